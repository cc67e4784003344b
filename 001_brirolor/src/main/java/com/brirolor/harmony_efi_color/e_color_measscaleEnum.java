package com.brirolor.harmony_efi_color;

/**
 * <p> The scale of measurements whithin a specific range.
 * */
public interface e_color_measscaleEnum {
 /**
  * @cond NO_NOT_COMMENT
  * Used by struct: s_color_measrange.
  * @endcond NO_NOT_COMMENT
  * <p> The value 0.0 means no ink (paper white) and anything else refers to the percentage of paper white which has to include 100.0. 
  * */
 public static final int COLR_SCALE_RELATIVE = 1;
 /**
  * <p> The data is measure in absolute units and does not require a paper base point of reference.
  * */
 public static final int COLR_SCALE_ABSOLUTE = 2;

}
