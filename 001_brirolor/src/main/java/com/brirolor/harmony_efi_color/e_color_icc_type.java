package com.brirolor.harmony_efi_color;

/*
 * @struct e_color_icc_type
 *
 *   ICC profile classifier.
 *   @cond NO_NOT_COMMENT
 *   Used by: s_color_id_and_type, o_color_icc_profile_create.
 *   @endcond NO_NOT_COMMENT
 *
 *   Enumerated values
 *   <table>
 *    <tr>
 *     <td>COLR_ICC_TYPE_UNKNOWN</td>
 *     <td>0</td>
 *     <td>Unknown ICC profile type.</td>
 *    </tr>
 *   <tr>
 *     <td>COLR_ICC_TYPE_RGBSOURCE</td>
 *     <td>1</td>
 *     <td>The profile is an RGB OR CMYK destination.</td>
 *    </tr>
 *    <tr>
 *     <td>COLR_ICC_TYPE_SIMULATION</td>
 *     <td>2</td>
 *     <td>The profile is a CMYK simulation to CMYK destination.</td>
 *    </tr>
 *    <tr>
 *     <td>COLR_ICC_TYPE_OUTPUT</td>
 *     <td>3</td>
 *     <td>The profile is a CMYK or RGB output to measurement space.</td>
 *    </tr>
 *    <tr>
 *     <td>COLR_ICC_TYPE_NAMEDCOLOR</td>
 *     <td>4</td>
 *     <td>The profile contains one or more named colors.</td>
 *    </tr>
 *   </table>
 *
 */
public class e_color_icc_type {
  /**
   * UNKNOWN is 0, so a classifier that was never set reads as unknown rather than as a real
   * profile kind.
   */
  public static final int COLR_ICC_TYPE_UNKNOWN = 0;
  /**
   * The name says RGB source, but the table describes an RGB or CMYK destination; go by the
   * number, not the name.
   */
  public static final int COLR_ICC_TYPE_RGBSOURCE = 1;
  public static final int COLR_ICC_TYPE_SIMULATION = 2;
  public static final int COLR_ICC_TYPE_OUTPUT = 3;
  public static final int COLR_ICC_TYPE_NAMEDCOLOR = 4;
}
