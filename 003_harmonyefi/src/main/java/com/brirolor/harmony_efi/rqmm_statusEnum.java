/*
 * The same rqmm constants as an interface for implementing classes.
 */
package com.brirolor.harmony_efi;

public interface rqmm_statusEnum
{
    int JOB_TEMPLATE_NAME_LEN = 64;
    int RQMM_OK = 0;
    int RQMM_ERR = -1; /**< Generic error value */
}
