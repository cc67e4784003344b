/*
 * Receives color events through one notify method taking a HarmonyColorEvent.
 */
package com.brirolor.harmony_core;

public interface HarmonyColorCallback
{
	void notify(HarmonyColorEvent event);
}
