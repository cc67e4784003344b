/*
 * Service registry calls for the bridge path. No service is registered, looked up or counted, and
 * neither hServer nor any name, address or port is read, so a null handle is accepted.
 */
package com.brirolor.harmony_bridge;

import com.brirolor.harmony_core.HarmonyNBTicket;
import com.brirolor.harmony_core.HarmonyServerHandle;
import com.brirolor.harmony_core.HarmonyServiceObj;

// Stub: every call does nothing and returns -100; out-parameters keep the caller's values.
public class BridgePMAP {
    /**
     * pService[0] is not filled, so a later unregisterService has no object from here to pass.
     */
    public int registerService(HarmonyServerHandle hServer, byte[] pszName, byte[] pszIP, int nPort, HarmonyServiceObj[] pService, HarmonyNBTicket nbTicket) {
        return -100;
    }
    public int unregisterService(HarmonyServerHandle hServer, HarmonyServiceObj service, HarmonyNBTicket nbTicket) {
        return -100;
    }
    public int lookupService(HarmonyServerHandle hServer, byte[] pszName, int nInstance, byte[] pszIP, HarmonyServiceObj[] pService, HarmonyNBTicket nbTicket) {
        return -100;
    }
    /**
     * ppServices and pnNum stay unchanged, so a count read after -100 is the caller's own starting
     * value.
     */
    public int lookupAllService(HarmonyServerHandle hServer, byte[] pszName, byte[] pszIP, int nPort, HarmonyServiceObj[][] ppServices, int[] pnNum, HarmonyNBTicket nbTicket) {
        return -100;
    }
    public int numService(HarmonyServerHandle hServer, byte[] pszIP, int nPort, int[] pnNum, HarmonyNBTicket nbTicket) {
        return -100;
    }
    public int numInstance(HarmonyServerHandle hServer, byte[] pszName, byte[] pszIP, int nPort, int[] pnNum, HarmonyNBTicket nbTicket) {
        return -100;
    }
    /**
     * piMajor and piMinor are not written, and nbTicket is ignored like everywhere in this class.
     */
    public void query_api_version(HarmonyServerHandle hServer, int[] piMajor, int[] piMinor, HarmonyNBTicket nbTicket) {
    }
    public void client_api_version(int[] piMajor, int[] piMinor, HarmonyNBTicket nbTicket) {
    }
}
