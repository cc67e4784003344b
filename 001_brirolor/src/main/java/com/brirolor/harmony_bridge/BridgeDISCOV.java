/*
 * Server discovery is not offered on the bridge path: no search is made, and the timeout and
 * address range are ignored.
 */
package com.brirolor.harmony_bridge;

import com.brirolor.harmony_core.HarmonyDiscoveredFiery;
import com.brirolor.harmony_core.HarmonyDiscoveryCallback;
import com.brirolor.harmony_core.HarmonyNBTicket;

// Stub: every call does nothing and returns -100.
public class BridgeDISCOV {
    /**
     * No version is reported because major_version and minor_version are left untouched.
     */
    public void client_api_version(int[] major_version, int[] minor_version, HarmonyNBTicket nbticket) {
    }
    /**
     * names, ip_addresses and num_fierys keep the caller's values, so read them only after a 0
     * result.
     */
    public int getFieryList(int timeout_seconds, byte[][][] names, byte[][][] ip_addresses, int[] num_fierys, HarmonyNBTicket nbticket) {
        return -100;
    }
    public int getFieryListEx(int timeout_seconds, HarmonyDiscoveredFiery[][] fierys, int[] num_fierys, byte[] ip_lo, byte[] ip_hi, HarmonyNBTicket nbticket) {
        return -100;
    }
    /**
     * callback never runs, so a caller waiting for discovered servers must go by the -100 return.
     */
    public int getFieryListExCallback(int timeout_seconds, byte[] ip_lo, byte[] ip_hi, HarmonyDiscoveryCallback callback, HarmonyNBTicket nbticket) {
        return -100;
    }
}
