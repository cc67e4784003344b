package com.brirolor.harmony_efi_color;

/**
 * <p> The space or format that this gamut is stored or represented in
 * */
public interface e_color_measspaceEnum {
 /**
  * @cond NO_NOT_COMMENT
  * Used by struct: s_color_gamut.
  * @endcond NO_NOT_COMMENT
  * */
 public static final int COLR_MEASSPACE_DENS_T_1 = 0;
 /**
  * Only DENS_T_1 carries the usage note; the rest of this interface must keep the same numbers as
  * the e_color_measspace class.
  */
 public static final int COLR_MEASSPACE_DENS_T_4 = 1;
 public static final int COLR_MEASSPACE_DENS_A_1 = 2;
 public static final int COLR_MEASSPACE_DENS_A_4 = 3;
 public static final int COLR_MEASSPACE_CIEXYZ = 4;
 public static final int COLR_MEASSPACE_CIELAB = 5;
 public static final int COLR_MEASSPACE_RGB = 6;
 public static final int COLR_MEASSPACE_VISCALLIMITS = 7;
 public static final int COLR_MEASSPACE_VISCALGRAY = 8;
 public static final int COLR_MEASSPACE_VISCALALL = 9;
 public static final int COLR_MEASSPACE_PERC_PERC = 10;

}
