/*
 * Network-layer failure carrying a numeric code. Codes are 0 for no error, or GENERAL_ERR (1001)
 * plus an offset, which covers 1001 through 1020. The message comes from NLResource at index code
 * minus 1000. For example, PW_DECLINED 1002 uses entry 2, which the English table sets to
 * "Password declined."
 */
package com.brirolor.utils.netlayer;

public class FieryServerException extends Exception {
    public static final int NO_ERROR         = 0;
    public static final int GENERAL_ERR      = 1001;
    public static final int PW_DECLINED      = GENERAL_ERR+1;
    public static final int SERVER_DEAD      = GENERAL_ERR+2;
    public static final int TIME_OUT         = GENERAL_ERR+3;
    public static final int SERVICE_BUSY     = GENERAL_ERR+4;
    public static final int WRONG_VERSION    = GENERAL_ERR+5;
    public static final int USER_CANCEL      = GENERAL_ERR+6;
    public static final int ALREADY_OPEN     = GENERAL_ERR+7;
    public static final int NOT_CONNECTED    = GENERAL_ERR+8;
    public static final int NOT_FIERY        = GENERAL_ERR+9;
    public static final int TOO_MANY_SOCKETS = GENERAL_ERR+10;
    public static final int MEM_ALLOC_ERR    = GENERAL_ERR+11;
    public static final int OVERFLOW_ERR     = GENERAL_ERR+12;
    public static final int PARAM_ERR        = GENERAL_ERR+13;
    public static final int OPEN_FAILED      = GENERAL_ERR+14;
    public static final int READ_FAILED      = GENERAL_ERR+15;
    public static final int WRITE_FAILED     = GENERAL_ERR+16;
    public static final int HOST_NOT_FOUND   = GENERAL_ERR+17;
    public static final int CLOSE_FAILED     = GENERAL_ERR+18;
    public static final int SOCKET_MISC      = GENERAL_ERR+19;
    
    int m_errorCode;

  /**
   * Uses GENERAL_ERR and, unlike the int constructor, prints nothing.
   */
  public FieryServerException(){
    m_errorCode = GENERAL_ERR;
  }

  public FieryServerException(int errorCode){
    m_errorCode = errorCode;
    // The message text follows the number with no separator in between.
    System.out.println("FieryServerException: "+String.valueOf(errorCode)+ GetErrorString(errorCode));
  }
  
  public int GetErrorCode(){
    return m_errorCode;
  }
  
  /**
   * 0 uses entry 0. Any other code whose code minus 1000 is below the table length uses that
   * entry. Anything else falls back to entry 1, the general error. For example, 1018 uses entry
   * 18.
   */
  public static String GetErrorString(int aErrorCode){
    if (aErrorCode == 0) {
      return NLResource.getNetlayerErrString(0);
    } else if (aErrorCode-1000 < NLResource.getNetlayerStringLen()) {
      return NLResource.getNetlayerErrString(aErrorCode-1000);
    } else {
      return NLResource.getNetlayerErrString(1);
    }
  }

  /**
   * The same mapping as the static form, applied to this exception's own code.
   */
  public String GetErrorString(){
    if (m_errorCode == 0) {
      return NLResource.getNetlayerErrString(0);
    } else if (m_errorCode-1000 < NLResource.getNetlayerStringLen()) {
      return NLResource.getNetlayerErrString(m_errorCode-1000);
    } else {
      return NLResource.getNetlayerErrString(1);
    }
  }



}
