/*
 * Adds one callback for debug text to the network layer's host callbacks.
 */
package com.brirolor.utils.defaults;

import com.brirolor.utils.netlayer.NLBridge;

public interface DisplayInterface extends NLBridge
{
	public void showDebug(String pDebugData);

}
