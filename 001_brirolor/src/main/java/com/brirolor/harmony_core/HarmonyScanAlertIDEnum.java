package com.brirolor.harmony_core;

/**
 * Class maintains the constants that identify
 * scan alerts.
 */
public interface HarmonyScanAlertIDEnum {

	/**
	 * These limits must equal the other three scan types.
	 */
	static final int MAX_SCAN_ATTR_VAL_LEN            = 80;
	/**
	 * 16 for keys.
	 */
	static final int MAX_SCAN_ATTR_KEY_LEN            = 16;
	/**
	 * 32; the same in every copy.
	 */
	static final int MAX_CTIME_LEN                    = 32;
	/**
	 * 32; the same in every copy.
	 */
	static final int MAX_FILENAME_LEN                 = 32;
	/**
	 * 32; the same in every copy.
	 */
	static final int MAX_USERNAME_LEN                 = 32;
		
	/* Scan Alert ID's */
	static final int HARMONY_SCAN_ALERT_INVALID                    = 0;
	/* The five different kinds of scan alerts are listed below. */
	static final int HARMONY_SCAN_ALERT_ADF_JAM                    = 1;
	/**
	 * Alerts 1 to 4 are real alerts. 0 is invalid and 5 clears all.
	 */
	static final int HARMONY_SCAN_ALERT_EVENT_ADF_OPEN             = 2;
	/**
	 * 3; must equal HarmonyScanAlertID.
	 */
	static final int HARMONY_SCAN_ALERT_EVENT_ADF_FEEDER_EMPTY     = 3;
	/**
	 * 4; must equal HarmonyScanAlertID.
	 */
	static final int HARMONY_SCAN_ALERT_DISK_FULL                  = 4;
	/* the CLEAR_ALL option is used to clear all the current scanning alerts */
	static final int HARMONY_SCAN_ALERT_CLEAR_ALL                  = 5;
}
