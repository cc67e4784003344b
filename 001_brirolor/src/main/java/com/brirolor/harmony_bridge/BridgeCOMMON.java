package com.brirolor.harmony_bridge;

import com.brirolor.harmony_core.HarmonyNBTicket;

// Older servers have no COMMON calls; like the other bridges' version calls, this reports nothing.
public class BridgeCOMMON {
	/**
	 * Leaves both arrays untouched, so the caller's own values stand as the reported version.
	 */
	public void client_api_version(int[] major_version, int[] minor_version, HarmonyNBTicket nbticket) {
	}
}
