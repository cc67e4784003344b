/*
 * Status values and a name length limit for rqmm calls.
 */
package com.brirolor.harmony_efi;

public class rqmm_status
{
    public static final int JOB_TEMPLATE_NAME_LEN = 64;
    public static final int RQMM_OK = 0;
    public static final int RQMM_ERR = -1; /**< Generic error value */
}
