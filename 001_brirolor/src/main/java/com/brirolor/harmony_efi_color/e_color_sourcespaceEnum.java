package com.brirolor.harmony_efi_color;

/**
 * <p> The space that the data is calibrated for. This enumeration describes the number of colorants that is used while a reference to a specific ICC profile is required to give more details of the colorants.
 * */
public interface e_color_sourcespaceEnum {
 /**
  * @cond NO_NOT_COMMENT
  * Used by struct: s_color_acalagent_basic_data.
  * @endcond NO_NOT_COMMENT
  * <p>Process ink data.
  * */
 public static final int COLR_SOURCESPACE_CMYK = 0;
 /**
  * <p>RGB source data.
  * */
 public static final int COLR_SOURCESPACE_RGB = 1;
 /**
  * <p>CMY source data. 
  * */
 public static final int COLR_SOURCESPACE_CMY = 2;
 /**
  * <p>CMYKcm or CMYKcm data.
  * */
 public static final int COLR_SOURCESPACE_CMYKcm = 3;
 /**
  * <p>CMYKOG process ink data.
  * */
 public static final int COLR_SOURCESPACE_CMYKOG = 4;
 /**
  * <p>Black channel only data.
  * */
 public static final int COLR_SOURCESPACE_K = 5;

}
