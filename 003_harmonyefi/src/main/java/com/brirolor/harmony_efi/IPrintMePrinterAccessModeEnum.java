/*
 * Integer codes for printer access mode: 0 enabled, 1 disabled.
 */
package com.brirolor.harmony_efi;

public interface IPrintMePrinterAccessModeEnum {
	public int IPRINTME_PRINTER_ACCESS_MODE_ENABLED		=0;
	public int IPRINTME_PRINTER_ACCESS_MODE_DISABLED		=1;
}
