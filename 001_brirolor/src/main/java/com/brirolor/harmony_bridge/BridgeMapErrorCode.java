/*
 * Turns a FieryServerException code into the HarmonyResult that the bridge calls return, as
 * BridgeINIT does in each of its catch blocks.
 */
package com.brirolor.harmony_bridge;

import com.brirolor.utils.netlayer.FieryServerException;

/** Maps the older server's netlayer codes (FieryServerException, 1001..1020) to HarmonyResult values. */
public class BridgeMapErrorCode {
	public static int mapErrorCodeToHarmonyResult(int code) {
		// Several netlayer codes share one result. For example, a READ_FAILED during GetServerInfo
		// and a SERVER_DEAD both come out as -9, so the caller cannot tell them apart.
		switch (code) {
		case FieryServerException.NO_ERROR:			return 0;
		case FieryServerException.PW_DECLINED:		return -2;	// ACCESS_DENIED
		case FieryServerException.SERVER_DEAD:
		case FieryServerException.NOT_CONNECTED:
		case FieryServerException.OPEN_FAILED:
		case FieryServerException.READ_FAILED:
		case FieryServerException.WRITE_FAILED:		return -9;	// CONNECTION_FAILED
		case FieryServerException.TIME_OUT:			return -102;	// TIMEOUT
		case FieryServerException.SERVICE_BUSY:		return -6;	// BUSY
		case FieryServerException.WRONG_VERSION:	return -99;	// FUNCTION_NOT_COMPATIBLE
		case FieryServerException.USER_CANCEL:		return -103;	// CANCELED
		case FieryServerException.NOT_FIERY:
		case FieryServerException.OVERFLOW_ERR:		return -10;	// PROTOCOL_ERROR
		case FieryServerException.MEM_ALLOC_ERR:	return -24;	// OUT_OF_MEMORY
		case FieryServerException.PARAM_ERR:		return -1;	// BAD_PARAM
		case FieryServerException.HOST_NOT_FOUND:	return -7;	// HOST_NOT_FOUND
		// Any code not listed, including one outside the netlayer range, becomes -11 rather than
		// passing through unchanged.
		default:									return -11;	// GENERAL_FAILURE
		}
	}
}
