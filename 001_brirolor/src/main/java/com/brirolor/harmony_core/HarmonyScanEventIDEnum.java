/*
 * Declares the same scan event constants as HarmonyScanEventID, with equal values, as fields of an
 * interface, which Java makes implicitly public, static and final.
 */
package com.brirolor.harmony_core;

/**
 * Class maintains the constants that identify
 * scan events.
 */
public interface HarmonyScanEventIDEnum {

	static final int MAX_SCAN_ATTR_VAL_LEN            = 80;
	static final int MAX_SCAN_ATTR_KEY_LEN            = 16;
	static final int MAX_CTIME_LEN                    = 32;
	static final int MAX_FILENAME_LEN                 = 32;
	static final int MAX_USERNAME_LEN                 = 32;
		
	/* Scan Event ID's */
	static final int HARMONY_EVENT_SCAN_CREATED               = 0;
	/**
	 * Event IDs run consecutively from 0, so CREATED is 0 and INITIATED is 5.
	 */
	static final int HARMONY_EVENT_SCAN_DELETED               = 1;
	static final int HARMONY_EVENT_SCAN_CANCELED              = 2;
	static final int HARMONY_EVENT_SCAN_FAILED                = 3;
	static final int HARMONY_EVENT_SCAN_INVALID               = 4;
	static final int HARMONY_EVENT_SCAN_INITIATED             = 5;
}
