/*
 * Integer codes for a printer access mode: enabled is 0, disabled is 1.
 */
package com.brirolor.harmony_efi;

public class IPrintMePrinterAccessMode {
	public final static int IPRINTME_PRINTER_ACCESS_MODE_ENABLED = 0;
	public final static int IPRINTME_PRINTER_ACCESS_MODE_DISABLED = 1;
}
