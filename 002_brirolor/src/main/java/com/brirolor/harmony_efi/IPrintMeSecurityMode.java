/*
 * Integer codes for a security mode: normal 0, never 1, always 2.
 */
package com.brirolor.harmony_efi;

public class IPrintMeSecurityMode {
	public final static int IPRINTME_SECURITY_MODE_NORMAL = 0;
	public final static int IPRINTME_SECURITY_MODE_NEVER = 1;
	public final static int IPRINTME_SECURITY_MODE_ALWAYS = 2;
}
