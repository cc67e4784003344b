/*
 * File transfer over SFTP is not available on the bridge path. No connection is opened and no
 * local or remote file is touched.
 */
package com.brirolor.harmony_bridge;

import com.brirolor.harmony_core.HarmonyNBTicket;
import com.brirolor.harmony_core.HarmonyServerHandle;
import com.brirolor.harmony_core.HarmonySessionHandle;
import com.brirolor.harmony_efi.sftp_struct;

// Stub: every call does nothing and returns -100; the session handle is left as passed.
public class BridgeSFTP {
    /**
     * phSession is not filled in. A following PutFile or CloseSession therefore receives an
     * unopened handle, and both return -100 as well.
     */
    public int OpenSession(HarmonyServerHandle hServer, byte[] pszUser, byte[] pszPassword, byte[] pszServer, int nTimeout, HarmonySessionHandle phSession, HarmonyNBTicket nbTicket) {
        return -100;
    }
    public int CloseSession(HarmonySessionHandle hSession, HarmonyNBTicket nbTicket) {
        return -100;
    }
    public int SendFile(HarmonyServerHandle hServer, sftp_struct pSFTP, HarmonyNBTicket nbTicket) {
        return -100;
    }
    /**
     * nTry is ignored: no attempt is made, so there is nothing to retry.
     */
    public int PutFile(byte[] pszLocalFile, byte[] pszRemotePath, byte[] pszRemoteFile, int nTry, HarmonySessionHandle hSession, HarmonyNBTicket nbTicket) {
        return -100;
    }
    /**
     * pszLogFile is not written, so no transfer log exists to read back.
     */
    public int GetLog(HarmonyServerHandle hServer, byte[] pszLogFile, HarmonyNBTicket nbTicket) {
        return -100;
    }
    public void query_api_version(HarmonyServerHandle hServer, int[] piMajor, int[] piMinor, HarmonyNBTicket nbTicket) {
    }
    public void client_api_version(int[] piMajor, int[] piMinor, HarmonyNBTicket nbTicket) {
    }
}
