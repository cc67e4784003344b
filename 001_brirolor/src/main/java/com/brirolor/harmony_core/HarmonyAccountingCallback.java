/*
 * Receives accounting events through one notify method taking a HarmonyAccountingEvent.
 */
package com.brirolor.harmony_core;

public interface HarmonyAccountingCallback
{
	void notify(HarmonyAccountingEvent event);
}
