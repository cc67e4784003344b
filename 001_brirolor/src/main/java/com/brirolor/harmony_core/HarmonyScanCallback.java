/*
 * Receives scan events through one notify method taking a HarmonyScanEvent.
 */
package com.brirolor.harmony_core;

public interface HarmonyScanCallback
{
	void notify(HarmonyScanEvent event);
}
