/*
 * Defines integer constants for scan events: length limits for scan attribute keys and values,
 * time strings, file names and user names, followed by event IDs numbered 0 through 5.
 */
package com.brirolor.harmony_core;

/**
 * Class maintains the constants that identify
 * scan events.
 */
public class  HarmonyScanEventID {
	/**
	 * These five limits carry the same values as the ones in HarmonyScanAlertID.
	 */
	public static final int MAX_SCAN_ATTR_VAL_LEN            = 80;
	public static final int MAX_SCAN_ATTR_KEY_LEN            = 16;
	public static final int MAX_CTIME_LEN                    = 32;
	public static final int MAX_FILENAME_LEN                 = 32;
	public static final int MAX_USERNAME_LEN                 = 32;
		
	/* Scan Event ID's */
	public static final int HARMONY_EVENT_SCAN_CREATED               = 0;
	public static final int HARMONY_EVENT_SCAN_DELETED               = 1;
	public static final int HARMONY_EVENT_SCAN_CANCELED              = 2;
	public static final int HARMONY_EVENT_SCAN_FAILED                = 3;
	public static final int HARMONY_EVENT_SCAN_INVALID               = 4;
	public static final int HARMONY_EVENT_SCAN_INITIATED             = 5;
}
