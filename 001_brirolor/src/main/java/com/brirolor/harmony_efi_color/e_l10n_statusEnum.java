package com.brirolor.harmony_efi_color;

/**
 * <p> FIXME add configuration errors
*/
public interface e_l10n_statusEnum {
 /**
  * <p>Successful.
  * */
 public static final int L10N_OK = 0;
 /**
  * <p>Incorrect Parameter: invalid, missing or inconsistent.
  * */
 public static final int L10N_PARAMERR = -1;
 /**
  * <p>Insufficient memory to complete this task, a factor of machine memory or a logic limitation.
  * */
 public static final int L10N_NOMEMERR = -5;
 /**
  * <p>Specified handle
  * */
 public static final int L10N_INVALID_HANDLE = -10;
 /**
  * <p>an unknown message key 
  * */
 public static final int L10N_UNKNOWN_KEY = -14;
 /**
  * <p>No .po file for the specified locale, or 
  * */
 public static final int L10N_INVALID_LOCALE = -15;
 /**
  * <p>The locale-encoding could not be determined or the given encoding is 
  * */
 public static final int L10N_INVALID_ENCODING = -16;
 /**
  * <p>Internal error: Harmony configuration problem, unexpected error.
  * */
 public static final int L10N_INTERNAL_ERROR = -99;
 /**
  * <p>Invoked function not implemented yet.
  * */
 public static final int L10N_UNSUPPORTED = -100;

}
