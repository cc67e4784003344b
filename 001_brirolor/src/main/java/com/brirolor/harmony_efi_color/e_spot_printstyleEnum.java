package com.brirolor.harmony_efi_color;

/**
 * <p>  printstyle is either saturation or lightness.<br>
 * 
 */
public interface e_spot_printstyleEnum {
 /**
  * @cond NO_NOT_COMMENT
  * Used by struct: s_color_spot_printoptions.
  * @endcond NO_NOT_COMMENT
  * */
 public static final int SPOT_PRINT_W_SATURATION = 0;
 /**
  * Must stay equal to e_spot_printstyle.SPOT_PRINT_W_LIGHTNESS.
  */
 public static final int SPOT_PRINT_W_LIGHTNESS = 1;

}
