/*
 * Presents administrator and user operations as instance methods with no effect: each int method
 * returns -100 whatever it is given, and the two version methods return without writing anything.
 * No fields are declared, so open, login and close calls do not depend on each other and may be
 * made in any order, any number of times. Handles, byte arrays and output arrays are never
 * inspected, so null arguments do not cause exceptions.
 */
package com.brirolor.harmony_bridge;

import com.brirolor.harmony_core.HarmonyNBTicket;
import com.brirolor.harmony_core.HarmonyServerHandle;
import com.brirolor.harmony_efi.IPrintMeAccountProfile;
import com.brirolor.harmony_efi.IPrintMeAdminInfo;
import com.brirolor.harmony_efi.IPrintMeDirectory;
import com.brirolor.harmony_efi.IPrintMeProxyInfo;
import com.brirolor.harmony_efi.IPrintMeSessionHandle;

// Stub: every call does nothing and returns -100.
public class BridgePRINTME {
    /**
     * phSession is left as passed; closing a session that was never opened gives the same -100 as
     * closing one twice.
     */
    public int adminCloseSession(HarmonyServerHandle hServer, IPrintMeSessionHandle phSession, HarmonyNBTicket nbTicket) {
        return -100;
    }
    public int adminDisablePrintMeServer(HarmonyServerHandle hServer, IPrintMeSessionHandle hSession, byte[] pszMsg, HarmonyNBTicket nbTicket) {
        return -100;
    }
    public int adminEnablePrintMeServer(HarmonyServerHandle hServer, IPrintMeSessionHandle hSession, byte[] pszMsg, HarmonyNBTicket nbTicket) {
        return -100;
    }
    /**
     * pAdminInfo is not filled, so its first slot keeps whatever the caller put there, which is
     * null for a newly allocated array.
     */
    public int adminGetAdminInfo(HarmonyServerHandle hServer, IPrintMeSessionHandle hSession, IPrintMeAdminInfo[] pAdminInfo, HarmonyNBTicket nbTicket) {
        return -100;
    }
    /**
     * lNowTime is ignored, so zero, negative or future times all produce -100.
     */
    public int adminLoginPrintMeClient(HarmonyServerHandle hServer, IPrintMeSessionHandle hSession, byte[] pszClientName, byte[] pszMsg, long lNowTime, HarmonyNBTicket nbTicket) {
        return -100;
    }
    /**
     * No session is created and phSession is not modified, so a later admin call that passes it
     * still gets -100 rather than a handle error.
     */
    public int adminOpenSession(HarmonyServerHandle hServer, IPrintMeSessionHandle phSession, HarmonyNBTicket nbTicket) {
        return -100;
    }
    public int adminRestartPrintMeTerminal(HarmonyServerHandle hServer, IPrintMeSessionHandle hSession, HarmonyNBTicket nbTicket) {
        return -100;
    }
    public int adminSetAutoLogoutTime(HarmonyServerHandle hServer, IPrintMeSessionHandle hSession, long lTime, HarmonyNBTicket nbTicket) {
        return -100;
    }
    public int adminSetNetworkTimeout(HarmonyServerHandle hServer, IPrintMeSessionHandle hSession, long lTimeout, HarmonyNBTicket nbTicket) {
        return -100;
    }
    public int adminSetPassword(HarmonyServerHandle hServer, IPrintMeSessionHandle hSession, byte[] pszMsg1, byte[] pszMsg2, HarmonyNBTicket nbTicket) {
        return -100;
    }
    public int adminSetPrinterAccessMode(HarmonyServerHandle hServer, IPrintMeSessionHandle hSession, int nPrinterAccessMode, HarmonyNBTicket nbTicket) {
        return -100;
    }
    /**
     * Neither pProxyInfo nor nServerPort is read, so a null proxy or a negative port gives -100
     * just as other values would.
     */
    public int adminSetProxyServer(HarmonyServerHandle hServer, IPrintMeSessionHandle hSession, IPrintMeProxyInfo pProxyInfo, short nServerPort, HarmonyNBTicket nbTicket) {
        return -100;
    }
    public int adminSetSecurityMode(HarmonyServerHandle hServer, IPrintMeSessionHandle hSession, int nSecurityMode, HarmonyNBTicket nbTicket) {
        return -100;
    }
    /**
     * piMajor and piMinor are not written, so a version check that reads them afterwards sees the
     * caller's initial values, for example 0 and 0 from new int[1].
     */
    public void client_api_version(int[] piMajor, int[] piMinor, HarmonyNBTicket nbTicket) {
    }
    public void query_api_version(HarmonyServerHandle hServer, int[] piMajor, int[] piMinor, HarmonyNBTicket nbTicket) {
    }
    public int userCloseSession(HarmonyServerHandle hServer, IPrintMeSessionHandle hSession, HarmonyNBTicket nbTicket) {
        return -100;
    }
    public int userDeleteDocument(HarmonyServerHandle hServer, IPrintMeSessionHandle hSession, byte[] pszMsg, HarmonyNBTicket nbTicket) {
        return -100;
    }
    public int userGetAccountProfile(HarmonyServerHandle hServer, IPrintMeSessionHandle hSession, IPrintMeAccountProfile[] pAccountProfile, HarmonyNBTicket nbTicket) {
        return -100;
    }
    /**
     * pDirectory receives no entries; a caller iterating it after this call sees only what it put
     * in.
     */
    public int userGetDirectoryList(HarmonyServerHandle hServer, IPrintMeSessionHandle hSession, byte[] pszMsg, IPrintMeDirectory[] pDirectory, HarmonyNBTicket nbTicket) {
        return -100;
    }
    public int userLoginPrintMeServer(HarmonyServerHandle hServer, IPrintMeSessionHandle hSession, byte[] pszMsg1, byte[] pszMsg2, byte[] pszMsg3, HarmonyNBTicket nbTicket) {
        return -100;
    }
    public int userOpenSession(HarmonyServerHandle hServer, IPrintMeSessionHandle phSession, HarmonyNBTicket nbTicket) {
        return -100;
    }
    public int userRequestDocument(HarmonyServerHandle hServer, IPrintMeSessionHandle hSession, byte[] pszMsg, long lParam, HarmonyNBTicket nbTicket) {
        return -100;
    }
    /**
     * Unlike userRequestDocument this takes no session handle, and it still returns -100 for any
     * inputs.
     */
    public int userRequestDocumentByDRN(HarmonyServerHandle hServer, byte[] pszMsg1, byte[] pszMsg2, long lParam, HarmonyNBTicket nbTicket) {
        return -100;
    }
    public int adminSetAutoDiagnosticsMode(HarmonyServerHandle hServer, IPrintMeSessionHandle hSession, int nAutoDx, HarmonyNBTicket nbTicket) {
        return -100;
    }
    public int adminSetNetworkAdapterNum(HarmonyServerHandle hServer, IPrintMeSessionHandle hSession, int nNetworkAdapterNum, HarmonyNBTicket nbTicket) {
        return -100;
    }
    public int adminStartPrintMeClient(HarmonyServerHandle hServer, IPrintMeSessionHandle hSession, short nPaellaClientType, HarmonyNBTicket nbTicket) {
        return -100;
    }
}
