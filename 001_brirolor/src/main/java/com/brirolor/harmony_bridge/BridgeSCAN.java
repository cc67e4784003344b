/*
 * Offers scan session, job, page data, mailbox and saved-attribute operations as instance methods
 * that do no work: each int method returns -100 and the void version methods return at once. With
 * no fields, openSession does not need to precede the other calls, and no call changes a later
 * result. Callback objects are accepted but never invoked. Output arrays and attribute objects are
 * left exactly as passed.
 */
package com.brirolor.harmony_bridge;

import com.brirolor.harmony_core.HarmonyNBTicket;
import com.brirolor.harmony_core.HarmonyScanAlertCallback;
import com.brirolor.harmony_core.HarmonyScanCallback;
import com.brirolor.harmony_core.HarmonyServerHandle;
import com.brirolor.harmony_core.HarmonySessionHandle;
import com.brirolor.harmony_scan.ScanAttributes;
import com.brirolor.harmony_scan.ScanJobList;
import com.brirolor.harmony_scan.ScanSavedAttributesList;

// Stub: every call does nothing and returns -100.
public class BridgeSCAN {
    public void client_api_version(int[] piMajor, int[] piMinor, HarmonyNBTicket nbTicket) {
    }
    /**
     * Closing a handle that openSession never filled gives -100, the same as for any other handle.
     */
    public int closeSession(HarmonySessionHandle hSession, HarmonyNBTicket nbTicket) {
        return -100;
    }
    public int deleteJob(HarmonySessionHandle hSession, int nJobId, HarmonyNBTicket nbTicket) {
        return -100;
    }
    /**
     * phCallback is never called, so no alert event reaches the caller through it, and code
     * waiting on that callback is never woken by this class.
     */
    public int getAlertEvents(HarmonyServerHandle hServer, HarmonyScanAlertCallback phCallback, HarmonyNBTicket nbTicket) {
        return -100;
    }
    /**
     * pbyData and pnDataLen are not written, and nBufSize is not compared with pbyData.length, so
     * a buffer smaller than nBufSize raises no exception.
     */
    public int getData(HarmonySessionHandle hSession, int nJobId, ScanAttributes pScanPageAttr, int nBufSize, byte[] pbyData, int[] pnDataLen, HarmonyNBTicket nbTicket) {
        return -100;
    }
    /**
     * Returns the same -100 as getData for identical arguments.
     */
    public int getDataEx(HarmonySessionHandle hSession, int nJobId, ScanAttributes pScanPageAttr, int nBufSize, byte[] pbyData, int[] pnDataLen, HarmonyNBTicket nbTicket) {
        return -100;
    }
    public int getEvents(HarmonyServerHandle hServer, HarmonyScanCallback phCallback, HarmonyNBTicket nbTicket) {
        return -100;
    }
    public int getJobList(HarmonySessionHandle hSession, ScanJobList[] ppJobList, HarmonyNBTicket nbTicket) {
        return -100;
    }
    public int getNumJobs(HarmonySessionHandle hSession, int[] pnNumJobs, HarmonyNBTicket nbTicket) {
        return -100;
    }
    public int getScanPageInfo(HarmonySessionHandle hSession, int nJobId, int nPageNum, ScanAttributes[] ppScanAttr, HarmonyNBTicket nbTicket) {
        return -100;
    }
    public int getServerAttribute(HarmonySessionHandle hSession, byte[] pszAttrName, byte[] pszAttrVal, HarmonyNBTicket nbTicket) {
        return -100;
    }
    /**
     * pnJobId is not set, so a caller that reads pnJobId[0] to pass to getData or deleteJob gets
     * its own initial value, such as 0 from new int[1], and those calls return -100 too.
     */
    public int initiateScan(HarmonySessionHandle hSession, ScanAttributes pScanAttr, int[] pnJobId, HarmonyNBTicket nbTicket) {
        return -100;
    }
    public int openSession(HarmonyServerHandle hServer, HarmonySessionHandle phSession, HarmonyNBTicket nbTicket) {
        return -100;
    }
    public void query_api_version(HarmonyServerHandle hServer, int[] piMajor, int[] piMinor, HarmonyNBTicket nbTicket) {
    }
    public int serverAttributes(HarmonySessionHandle hSession, ScanAttributes[] ppScanAttr, HarmonyNBTicket nbTicket) {
        return -100;
    }
    public int setScanStatus(HarmonySessionHandle hSession, int nEvents, HarmonyNBTicket nbTicket) {
        return -100;
    }
    public int setServerAttribute(HarmonySessionHandle hSession, byte[] pszAttrName, byte[] pszAttrVal, HarmonyNBTicket nbTicket) {
        return -100;
    }

    /**
     * nStatus is not validated; any combination of job id and status returns -100.
     */
    public int cancelScan(HarmonySessionHandle hSession, int nJobId, int nStatus, HarmonyNBTicket nbTicket) {
        return -100;
    }
    public int deleteJobInMailbox(HarmonySessionHandle hSession, byte[] pszMailbox, byte[] pszUser, int nJobId, HarmonyNBTicket nbTicket) {
        return -100;
    }
    /**
     * The mailbox and user byte arrays are not decoded, so empty or null arrays lead to -100 like
     * any others.
     */
    public int getDataInMailbox(HarmonySessionHandle hSession, byte[] pszMailbox, byte[] pszUser, int nJobId, ScanAttributes pScanPageAttr, int nBufSize, byte[] pbyData, int[] pnDataLen, HarmonyNBTicket nbTicket) {
        return -100;
    }
    public int getJobListInMailbox(HarmonySessionHandle hSession, byte[] pszMailbox, byte[] pszUser, ScanJobList[] ppJobList, HarmonyNBTicket nbTicket) {
        return -100;
    }
    public int getNumJobsInMailbox(HarmonySessionHandle hSession, byte[] pszMailbox, byte[] pszUser, int[] pnNumJobs, HarmonyNBTicket nbTicket) {
        return -100;
    }
    public int getScanPageInfoInMailbox(HarmonySessionHandle hSession, byte[] pszMailbox, byte[] pszUser, int nJobId, int nPageNum, ScanAttributes[] ppScanAttr, HarmonyNBTicket nbTicket) {
        return -100;
    }
    public int deleteSavedAttributes(HarmonySessionHandle hSession, byte[] pszSAName, byte[] pszMailbox, byte[] pszUser, HarmonyNBTicket nbTicket) {
        return -100;
    }
    public int getSavedAttributes(HarmonySessionHandle hSession, byte[] pszTypeName, byte[] pszMailbox, byte[] pszUser, byte[] pszSadName, ScanAttributes[] ppSA, HarmonyNBTicket nbTicket) {
        return -100;
    }
    public int getSavedAttributesList(HarmonySessionHandle hSession, byte[] pszMailbox, byte[] pszUser, ScanSavedAttributesList[] ppSaStructArray, HarmonyNBTicket nbTicket) {
        return -100;
    }
    public int setSavedAttributes(HarmonySessionHandle hSession, byte[] pszTypeName, byte[] pszMailbox, byte[] pszUser, byte[] pszSadName, ScanAttributes pScanAttr, HarmonyNBTicket nbTicket) {
        return -100;
    }
    /**
     * pbIsJobIn[0] stays as passed, false for a new boolean[1], so it must not be taken as a real
     * answer; the returned code is the only result.
     */
    public int isJobInMailbox(HarmonySessionHandle hSession, byte[] pszMailbox, byte[] pszUser, int nJobId, boolean[] pbIsJobIn, HarmonyNBTicket nbTicket) {
        return -100;
    }

}
