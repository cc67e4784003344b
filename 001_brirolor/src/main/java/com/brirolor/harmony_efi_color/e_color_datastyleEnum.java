package com.brirolor.harmony_efi_color;

/**
 * <p> Data styles of channel data
 * */
public interface e_color_datastyleEnum {
 /**
  * @cond NO_NOT_COMMENT
  * Used by struct: s_color_acalagent_basic_data.
  * @endcond NO_NOT_COMMENT
  * <p>uncalibrated channel data
  * */
 public static final int COLR_DATASTYLE_UNCAL = 0;
 /**
  * <p>verify channel data
  * */
 public static final int COLR_DATASTYLE_VERIFY = 1;
 /**
  * <p>calibrated channel data
  * */
 public static final int COLR_DATASTYLE_SET = 2;
 /**
  * <p>calibrated header balancing strip data
  * */
 public static final int COLR_DATASTYLE_BETR = 3;
 /**
  * <p>Deferential Channel Error data. Not currently used.
  * */
 public static final int COLR_DATASTYLE_DEFG = 4;
 /**
  * <p>Fast and low quality calibrated channel data
  * */
 public static final int COLR_DATASTYLE_FAST = 5;
 /**
  * <p>Fast and low quality calibrated channel data
  * */
 public static final int COLR_DATASTYLE_GLOBAL = 6;
 /**
  * <p>Primary channel level data 
  * */
 public static final int COLR_DATASTYLE_MAIN = 7;
 /**
  * <p>Two-dimensional QSP data 
  * */
 public static final int COLR_DATASTYLE_S4X4 = 8;

}
