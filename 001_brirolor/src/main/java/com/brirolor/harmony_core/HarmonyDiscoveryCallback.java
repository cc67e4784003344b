/*
 * Receives each discovered server through one notify method taking HarmonyDiscoveredFiery.
 */
package com.brirolor.harmony_core;

public interface HarmonyDiscoveryCallback
{
	void notify(HarmonyDiscoveredFiery fiery);
}
