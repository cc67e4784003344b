/*
 * Integer codes for a proxy setting, from 0 for none through 4 for SOCKS5, with autodetect, HTTP
 * and SOCKS4 between.
 */
package com.brirolor.harmony_efi;

public class IPrintMeProxyType {
	public final static int IPRINTME_PROXY_TYPE_NONE = 0;
	public final static int IPRINTME_PROXY_TYPE_AUTODETECT = 1;
	public final static int IPRINTME_PROXY_TYPE_HTTP = 2;
	public final static int IPRINTME_PROXY_TYPE_SOCKS4 = 3;
	public final static int IPRINTME_PROXY_TYPE_SOCKS5 = 4;
}
