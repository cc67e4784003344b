/*
 * Integer codes for proxy type, from 0 for none through 4 for SOCKS5.
 */
package com.brirolor.harmony_efi;

public interface IPrintMeProxyTypeEnum {
	public int IPRINTME_PROXY_TYPE_NONE			=0;
	public int IPRINTME_PROXY_TYPE_AUTODETECT	=1;
	public int IPRINTME_PROXY_TYPE_HTTP			=2;
	public int IPRINTME_PROXY_TYPE_SOCKS4		=3;
	public int IPRINTME_PROXY_TYPE_SOCKS5		=4;
}
