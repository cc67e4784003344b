package com.brirolor.harmony_efi_color;

/**
 * <p> ICC profile classifier.
 * */
public interface e_color_icc_typeEnum {
 /**
  * @cond NO_NOT_COMMENT
  * Used by: s_color_id_and_type, o_color_icc_profile_create.
  * @endcond NO_NOT_COMMENT
  * <p>Unknown ICC profile type.
  * */
 public static final int COLR_ICC_TYPE_UNKNOWN = 0;
 /**
  * <p>The profile is an RGB OR CMYK destination.
  * */
 public static final int COLR_ICC_TYPE_RGBSOURCE = 1;
 /**
  * <p>The profile is a CMYK simulation to CMYK destination.
  * */
 public static final int COLR_ICC_TYPE_SIMULATION = 2;
 /**
  * <p>The profile is a CMYK or RGB output to measurement space.
  * */
 public static final int COLR_ICC_TYPE_OUTPUT = 3;
 /**
  * <p>The profile contains one or more named colors.
  * */
 public static final int COLR_ICC_TYPE_NAMEDCOLOR = 4;

}
