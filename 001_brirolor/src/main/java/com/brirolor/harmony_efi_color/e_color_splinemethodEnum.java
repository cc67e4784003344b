package com.brirolor.harmony_efi_color;

/**
 * <p>    Specification of the spline method for the spot color editor.
 * These constants are bitwise mutually exclusive flags to 
 * specify a spline method. If more than one method is 
 * simultaneously specified, PSHOP will be assumed.
*/
public interface e_color_splinemethodEnum {
 /**
  * @cond NO_NOT_COMMENT
  * Used by struct: s_color_spot_multi_resources.
  * @endcond NO_NOT_COMMENT
  * <p>  Use spline translation method: 1 
  * */
 public static final int COLR_SPLINE_METH_EFI_1 = 1;
 /**
  * <p>   Use Photoshop compatible spline (default) 
  * */
 public static final int COLR_SPLINE_METH_PSHOP = 2;

}
