/*
 * Receives job events through one notify method taking a HarmonyJobEvent.
 */
package com.brirolor.harmony_core;

public interface HarmonyJobCallback
{
	void notify(HarmonyJobEvent event);
}
