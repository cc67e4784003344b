/*
 * Exposes a fixed set of server calls as instance methods that do no work: each int method ignores
 * its arguments and returns -100, and each void method returns at once. The class has no fields,
 * so instances share no state and calls can be made in any order without affecting one another. No
 * call needs an earlier one, such as a session open, to have run first. Array parameters are never
 * read or written, so values a caller placed in them are still there after the call.
 */
package com.brirolor.harmony_bridge;

import com.brirolor.harmony_core.HarmonyNBTicket;
import com.brirolor.harmony_core.HarmonyServerHandle;
import com.brirolor.harmony_core.HarmonySessionHandle;
import com.brirolor.harmony_efi.EfimStruct;

// Stub: every call does nothing and returns -100.
public class BridgeEFIM {
    /**
     * Nothing is stored into pbyFileMap, so a caller that checks its first slot after this call
     * finds whatever it held before; -100 is the only result returned.
     */
    public int getFileMapping(HarmonyServerHandle hServer, byte[] pbyFilePath, byte[][] pbyFileMap, HarmonyNBTicket nbTicket) {
        return -100;
    }
    /**
     * phSession is not touched, so the handle object keeps its prior state and cannot show whether
     * a session opened; only the return value reports the outcome.
     */
    public int OLD_DL_openSession(HarmonyServerHandle hServer, byte[] pszUsername, byte[] pszPassword, byte[] pszClientName, byte[] pszSessionKey, HarmonySessionHandle phSession, HarmonyNBTicket nbTicket) {
        return -100;
    }
    public int getPQMId(HarmonyServerHandle hServer, byte[] pszPath, int[] pusPQMId, HarmonyNBTicket nbTicket) {
        return -100;
    }
    public int createFileMapping(HarmonyServerHandle hServer, byte[] pbyFile, byte[][] pbyFileParams, HarmonyNBTicket nbTicket) {
        return -100;
    }
    /**
     * Neither pszResData nor pnDataLen is written, and nOffset, nBufLen and the flag arguments are
     * not checked, so a negative offset or a zero-length buffer gives the same -100 rather than an
     * exception.
     */
    public int readPPD(HarmonyServerHandle hServer, byte[] pszResName, int nOffset, byte[] pszResData, int[] pnDataLen, int nBufLen, int nFlags, int nImageType, boolean bIncludePaths, HarmonyNBTicket nbTicket) {
        return -100;
    }
    public int createBDP(HarmonyServerHandle hServer, byte[] pszBCPPath, byte[] pszPSPath, HarmonyNBTicket nbTicket) {
        return -100;
    }
    public int loclPPD(HarmonyServerHandle hServer, byte[] pszLocale, int nOffset, byte[] pszPPD, int[] pnDataLen, int nBufLen, HarmonyNBTicket nbTicket) {
        return -100;
    }
    public int testTRPCPIA(HarmonyServerHandle hServer, short[][] ppsTRPCPIADataDoNotChange, int[][] pnDurDoNotDelete, long[] plReqIdNeverChange, HarmonyNBTicket nbTicket) {
        return -100;
    }
    /**
     * Returns no status, so a caller cannot tell from this call whether anything was signalled.
     */
    public void signalSomething(HarmonyServerHandle hServer, byte[] pszLocale, int nNumber, HarmonyNBTicket nbTicket) {
    }
    /**
     * piMajor and piMinor keep their contents, so a caller passing new int[1] for each reads 0 and
     * 0 back; null for either does not throw because the arrays are never dereferenced.
     */
    public void query_api_version(HarmonyServerHandle hServer, int[] piMajor, int[] piMinor, HarmonyNBTicket nbTicket) {
    }
    public void client_api_version(int[] piMajor, int[] piMinor, HarmonyNBTicket nbTicket) {
    }
    public int enableRealFTDriveNames(HarmonyServerHandle hServer, int nTrayKey, boolean bEnable, HarmonyNBTicket nbTicket) {
        return -100;
    }
    public int unhideATTRKeys(HarmonyServerHandle hServer, int nFlags, HarmonyNBTicket nbTicket) {
        return -100;
    }
    public int getJobId(HarmonyServerHandle hServer, int nJobType, byte[][] pszJobIds, HarmonyNBTicket nbTicket) {
        return -100;
    }
    /**
     * No array length is checked here, so arrays of any size, or null, give -100.
     */
    public int testFloats(HarmonyServerHandle hServer, int[] pnCounts_lengthof3, float[] pfVals_lengthof3, double[] pdVals_lengthof2, int[] pcResNames, HarmonyNBTicket nbTicket) {
        return -100;
    }
    public int ignoreBuffer(HarmonyServerHandle hServer, byte[] pbyInput, int nInputLen, HarmonyNBTicket nbTicket) {
        return -100;
    }
    /**
     * This and the aps_, as_ and s_ calls below never read nCount, pnCount or the EfimStruct
     * arrays, so a count larger than the array length causes no index exception.
     */
    public int aps_i(HarmonyServerHandle hServer, EfimStruct[] pObjects, int nCount, HarmonyNBTicket nbTicket) {
        return -100;
    }
    public int aps_io(HarmonyServerHandle hServer, EfimStruct[] pObjects, int[] pnCount, HarmonyNBTicket nbTicket) {
        return -100;
    }
    public int aps_o(HarmonyServerHandle hServer, EfimStruct[] pObjects, int[] pnCount, HarmonyNBTicket nbTicket) {
        return -100;
    }
    public int aps_om(HarmonyServerHandle hServer, EfimStruct[][] ppObjects, int[] pnCount, HarmonyNBTicket nbTicket) {
        return -100;
    }
    public int as_i(HarmonyServerHandle hServer, EfimStruct[] pObject, int nCount, HarmonyNBTicket nbTicket) {
        return -100;
    }
    public int as_io(HarmonyServerHandle hServer, EfimStruct[] pObject, int[] pnCount, HarmonyNBTicket nbTicket) {
        return -100;
    }
    public int as_o(HarmonyServerHandle hServer, EfimStruct[] pObject, int[] pnCount, HarmonyNBTicket nbTicket) {
        return -100;
    }
    public int as_om(HarmonyServerHandle hServer, EfimStruct[][] ppObject, int[] pnCount, HarmonyNBTicket nbTicket) {
        return -100;
    }
    public int s_io(HarmonyServerHandle hServer, EfimStruct pObject, HarmonyNBTicket nbTicket) {
        return -100;
    }
    public int s_om(HarmonyServerHandle hServer, EfimStruct[] ppObject, HarmonyNBTicket nbTicket) {
        return -100;
    }
    public int addSecurePrintPassword(HarmonyServerHandle server_handle, int jobtype, byte[] psz_msg, HarmonyNBTicket nb_ticket) {
        return -100;
    }
    public int getNumPasswordSecuredJobs(HarmonyServerHandle server_handle, int jobType, int[] pnNumJobs, HarmonyNBTicket nb_ticket) {
        return -100;
    }
    public int getPasswordSecuredJobList(HarmonyServerHandle server_handle, int jobType, int numRequested, int startIndex, byte[][] ppszIDs, int[] pnNumReturned, HarmonyNBTicket nb_ticket) {
        return -100;
    }
    public int aai_io(HarmonyServerHandle hServer, int[][] pnCountAndValues, HarmonyNBTicket nbTicket) {
        return -100;
    }
    public int ai_io(HarmonyServerHandle hServer, int[] pnCountAndValues, HarmonyNBTicket nbTicket) {
        return -100;
    }
    public int af_io(HarmonyServerHandle hServer, float[] pfCountAndValues, HarmonyNBTicket nbTicket) {
        return -100;
    }
    public int afu_o(HarmonyServerHandle hServer, float[] pfCountAndValues, int[] pnCount, HarmonyNBTicket nbTicket) {
        return -100;
    }
    /**
     * Like trpcDebugInit, this has an empty body, so calling the two in either order, or only one
     * of them, has no effect.
     */
    public void trpcDebugFinish(HarmonyServerHandle hServer, HarmonyNBTicket nbTicket) {
    }
    public void trpcDebugInit(HarmonyServerHandle hServer, HarmonyNBTicket nbTicket) {
    }


}
