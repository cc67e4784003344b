package com.brirolor.harmony_efi_color;

/*
 * struct: s_color_acalagent_basic_data
 * member_name: datastyle
 *
 *   Data styles of channel data
 *   @cond NO_NOT_COMMENT
 *   Used by struct: s_color_acalagent_basic_data.
 *   @endcond NO_NOT_COMMENT
 *
 *   Enumerated values
 *   <table>
 *    <tr>
 *     <td>COLR_DATASTYLE_UNCAL</td>
 *     <td>0</td>
 *     <td>uncalibrated channel data</td>
 *    </tr>
 *    <tr>
 *     <td>COLR_DATASTYLE_VERIFY</td>
 *     <td>1</td>
 *     <td>verify channel data</td>
 *    </tr>
 *    <tr>
 *     <td>COLR_DATASTYLE_SET</td>
 *     <td>2</td>
 *     <td>calibrated channel data</td>
 *    </tr>
 *    <tr>
 *     <td>COLR_DATASTYLE_BETR</td>
 *     <td>3</td>
 *     <td>calibrated header balancing strip data</td>
 *    </tr>
 *    <tr>
 *     <td>COLR_DATASTYLE_DEFG</td>
 *     <td>4</td>
 *     <td>Deferential Channel Error data. Not currently used.</td>
 *    </tr>
 *    <tr>
 *     <td>COLR_DATASTYLE_FAST</td>
 *     <td>5</td>
 *     <td>Fast and low quality calibrated channel data</td>
 *    </tr>
 *    <tr>
 *     <td>COLR_DATASTYLE_GLOBAL</td>
 *     <td>6</td>
 *     <td>Fast and low quality calibrated channel data</td>
 *    </tr>
 *    <tr>
 *     <td>COLR_DATASTYLE_MAIN</td>
 *     <td>7</td>
 *     <td>Primary channel level data </td>
 *    </tr>
 *    <tr>
 *     <td>COLR_DATASTYLE_S4X4</td>
 *     <td>8</td>
 *     <td>Two-dimensional QSP data </td>
 *    </tr>
 *   </table>
 *
 */
public class e_color_datastyle {
    /**
     * Values are the raw integers carried in the datastyle member, so their order and gaps must
     * match the paired e_color_datastyleEnum interface exactly.
     */
    public static final int COLR_DATASTYLE_UNCAL = 0;
    public static final int COLR_DATASTYLE_VERIFY = 1;
    public static final int COLR_DATASTYLE_SET = 2;
    public static final int COLR_DATASTYLE_BETR = 3;
    /**
     * DEFG is still defined at 4 so that FAST and the later styles keep their numbers even though
     * the style itself is described as unused.
     */
    public static final int COLR_DATASTYLE_DEFG = 4;
    public static final int COLR_DATASTYLE_FAST = 5;
    /**
     * GLOBAL shares its description with FAST, yet it is a separate code and the two must not be
     * merged or renumbered.
     */
    public static final int COLR_DATASTYLE_GLOBAL = 6;
    public static final int COLR_DATASTYLE_MAIN = 7;
    public static final int COLR_DATASTYLE_S4X4 = 8;
}
