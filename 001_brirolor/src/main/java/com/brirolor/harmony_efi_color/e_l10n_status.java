package com.brirolor.harmony_efi_color;

/*
 * @struct e_l10n_status
 * 
 *  FIXME add configuration errors
 *
 *   Enumerated values
 *   <table>
 *    <tr><td>L10N_OK</td>        <td>0</td>  <td>Successful.</td></tr>
 *    <tr><td>L10N_PARAMERR</td>  <td>-1</td> <td>Incorrect Parameter: invalid, missing or inconsistent.</td></tr>
 *    <tr><td>L10N_NOMEMERR</td>  <td>-5</td> <td>Insufficient memory to complete this task, a factor of machine memory or a logic limitation.</td></tr>
 *    <tr><td>L10N_INVALID_HANDLE</td>  <td>-10</td> <td>Specified handle</td></tr>
 *    <tr><td>L10N_UNKNOWN_KEY</td>  <td>-14</td> <td>an unknown message key </td></tr>
 *    <tr><td>L10N_INVALID_LOCALE</td>  <td>-15</td> <td>No .po file for the specified locale, or </td></tr>
 *    <tr><td>L10N_INVALID_ENCODING</td>  <td>-16</td> <td>The locale-encoding could not be determined or the given encoding is </td></tr>
 *    <tr><td>L10N_INTERNAL_ERROR</td>  <td>-99</td> <td>Internal error: Harmony configuration problem, unexpected error.</td></tr>
 *    <tr><td>L10N_UNSUPPORTED</td>  <td>-100</td> <td>Invoked function not implemented yet.</td></tr>
 *   </table>
 *
 */
public class e_l10n_status {
	/**
	 * These codes reuse the color status numbers where the meaning matches (-1, -5, -10, -99,
	 * -100), so the gaps between them are deliberate.
	 */
	public static final int L10N_OK = 0;
	public static final int L10N_PARAMERR = -1;
	public static final int L10N_NOMEMERR = -5;
	public static final int L10N_INVALID_HANDLE = -10;
	/**
	 * UNKNOWN_KEY takes -14, which the color status enum uses for JOB_NOT_FOUND, so check which
	 * enum a code came from before mapping it.
	 */
	public static final int L10N_UNKNOWN_KEY = -14;
	public static final int L10N_INVALID_LOCALE = -15;
	public static final int L10N_INVALID_ENCODING = -16;
	public static final int L10N_INTERNAL_ERROR = -99;
	public static final int L10N_UNSUPPORTED = -100;
}
