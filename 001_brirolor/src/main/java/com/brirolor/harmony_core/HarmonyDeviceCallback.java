/*
 * Receives device events through one notify method taking a HarmonyDeviceEvent.
 */
package com.brirolor.harmony_core;

public interface HarmonyDeviceCallback
{
	void notify(HarmonyDeviceEvent event);
}
