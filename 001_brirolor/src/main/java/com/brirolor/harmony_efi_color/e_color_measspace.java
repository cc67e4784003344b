package com.brirolor.harmony_efi_color;

/*
 * struct: s_color_gamut
 * member_name: space
 *
 *   The space or format that this gamut is stored or represented in
 *   @cond NO_NOT_COMMENT
 *   Used by struct: s_color_gamut.
 *   @endcond NO_NOT_COMMENT
 *
 *   Enumerated values
 *   <table>
 *    <tr>
 *     <td>COLR_MEASSPACE_DENS_T_1</td>
 *     <td>0</td>
 *     <td> </td>
 *    </tr>
 *   <tr>
 *    <td>COLR_MEASSPACE_DENS_T_4</td>
 *    <td>1</td>
 *    <td> </td>
 *   </tr>
 *   <tr>
 *    <td>COLR_MEASSPACE_DENS_A_1</td>
 *    <td>2</td>
 *    <td> </td>
 *   </tr>
 *   <tr>
 *    <td>COLR_MEASSPACE_DENS_A_4</td>
 *    <td>3</td>
 *    <td> </td>
 *   </tr>
 *   <tr>
 *    <td>COLR_MEASSPACE_CIEXYZ</td>
 *    <td>4</td>
 *    <td> </td>
 *   </tr>
 *   <tr>
 *    <td>COLR_MEASSPACE_CIELAB</td>
 *    <td>5</td>
 *    <td> </td>
 *   </tr>
 *   <tr>
 *    <td>COLR_MEASSPACE_RGB</td>
 *    <td>6</td>
 *    <td> </td>
 *   </tr>
 *   <tr>
 *    <td>COLR_MEASSPACE_VISCALLIMITS</td>
 *    <td>7</td>
 *    <td> </td>
 *   </tr>
 *   <tr>
 *    <td>COLR_MEASSPACE_VISCALGRAY</td>
 *    <td>8</td>
 *    <td> </td>
 *   </tr>
 *   <tr>
 *    <td>COLR_MEASSPACE_VISCALALL</td>
 *    <td>9</td>
 *    <td> </td>
 *   </tr>
 *   <tr>
 *    <td>COLR_MEASSPACE_PERC_PERC</td>
 *    <td>10</td>
 *    <td> </td>
 *   </tr>
 *   
 */
public class e_color_measspace {
	/**
	 * The table gives no descriptions, so the names are the only meaning shown; the numbers 0 to
	 * 10 must stay in step with e_color_measspaceEnum.
	 */
	public static final int COLR_MEASSPACE_DENS_T_1 = 0;
	public static final int COLR_MEASSPACE_DENS_T_4 = 1;
	public static final int COLR_MEASSPACE_DENS_A_1 = 2;
	public static final int COLR_MEASSPACE_DENS_A_4 = 3;
	/**
	 * The density spaces occupy 0 to 3; the colorimetric and VISCAL spaces follow without gaps.
	 */
	public static final int COLR_MEASSPACE_CIEXYZ = 4;
	public static final int COLR_MEASSPACE_CIELAB = 5;
	public static final int COLR_MEASSPACE_RGB = 6;
	public static final int COLR_MEASSPACE_VISCALLIMITS = 7;
	public static final int COLR_MEASSPACE_VISCALGRAY = 8;
	public static final int COLR_MEASSPACE_VISCALALL = 9;
	public static final int COLR_MEASSPACE_PERC_PERC = 10;
}
