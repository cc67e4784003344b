package com.brirolor.harmony_core;

/**
 * Class maintains the constants that identify
 * scan alerts.
 */
public class  HarmonyScanAlertID {
	/**
	 * These length limits are repeated in three other types and in HarmonyScanAlertIDEnum. Keep
	 * all copies equal so buffers sized from any of them agree.
	 */
	public static final int MAX_SCAN_ATTR_VAL_LEN            = 80;
	/**
	 * 16 for keys and 80 for values.
	 */
	public static final int MAX_SCAN_ATTR_KEY_LEN            = 16;
	/**
	 * 32; the same in all four scan types.
	 */
	public static final int MAX_CTIME_LEN                    = 32;
	/**
	 * 32; the same in all four scan types.
	 */
	public static final int MAX_FILENAME_LEN                 = 32;
	/**
	 * 32; the same in all four scan types.
	 */
	public static final int MAX_USERNAME_LEN                 = 32;
		
	/* Scan Alert ID's */
	public static final int HARMONY_SCAN_ALERT_INVALID                    = 0;
	/* The five different kinds of scan alerts are listed below. */
	public static final int HARMONY_SCAN_ALERT_ADF_JAM                    = 1;
	/**
	 * Alert IDs 1 to 4 are the real alerts. 0 is invalid and 5 clears every current alert.
	 */
	public static final int HARMONY_SCAN_ALERT_EVENT_ADF_OPEN             = 2;
	/**
	 * 3; must equal HarmonyScanAlertIDEnum.
	 */
	public static final int HARMONY_SCAN_ALERT_EVENT_ADF_FEEDER_EMPTY     = 3;
	/**
	 * 4 is an alert ID, not the result code -53 or -202.
	 */
	public static final int HARMONY_SCAN_ALERT_DISK_FULL                  = 4;
	/* the CLEAR_ALL option is used to clear all the current scanning alerts */
	public static final int HARMONY_SCAN_ALERT_CLEAR_ALL                  = 5;
}
