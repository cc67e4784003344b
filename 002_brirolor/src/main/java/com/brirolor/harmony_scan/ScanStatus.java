/*
 * Holds integer scan status codes 0 to 3, N_SCAN_STATUS as their count of 4, and the shared
 * 32-byte field limits.
 */
package com.brirolor.harmony_scan;

public class ScanStatus {

	
	public static final int SCAN_STATUS_OK = 0;
	public static final int SCAN_STATUS_CANCEL = 1;
	public static final int SCAN_STATUS_CANCEL_KEEP = 2;
	public static final int SCAN_STATUS_ERROR = 3;
	public static final int N_SCAN_STATUS = 4;
	
	public static final int MAX_USERNAME_LEN = 32;
	public static final int MAX_FILENAME_LEN = 32;
	public static final int MAX_CTIME_LEN = 32;
	
}
