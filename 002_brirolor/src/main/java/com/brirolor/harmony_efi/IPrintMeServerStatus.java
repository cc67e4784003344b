/*
 * Seven integer codes, 0 through 6, for a server's state, covering activation, whether users can
 * log in, network and server problems, a key mismatch and denial.
 */
package com.brirolor.harmony_efi;

public class IPrintMeServerStatus {
	public final static int IPRINTME_SERVER_STATUS_ACTIVATION_REQUIRED = 0; // Server has not yet been activated, hence it requires activation
	public final static int IPRINTME_SERVER_STATUS_USERS_CAN_LOG_IN = 1;
	public final static int IPRINTME_SERVER_STATUS_ACTIVATION_PENDING = 2;
	public final static int IPRINTME_SERVER_STATUS_NETWORK_PROBLEM = 3;
	public final static int IPRINTME_SERVER_STATUS_SERVER_PROBLEM = 4;
	public final static int IPRINTME_SERVER_STATUS_KEY_MISMATCH = 5;
	public final static int IPRINTME_SERVER_STATUS_DENIED = 6;
}
