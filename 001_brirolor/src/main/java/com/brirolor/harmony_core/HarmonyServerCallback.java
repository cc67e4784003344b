/*
 * Receives server events through one notify method taking a HarmonyServerEvent.
 */
package com.brirolor.harmony_core;

public interface HarmonyServerCallback
{
	void notify(HarmonyServerEvent event);
}
