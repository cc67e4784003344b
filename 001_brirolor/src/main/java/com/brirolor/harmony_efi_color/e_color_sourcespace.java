package com.brirolor.harmony_efi_color;

/*
 * struct: s_color_acalagent_basic_data
 * member_name: sourcespace
 *
 *   The space that the data is calibrated for. This enumeration describes the number of colorants that is used while a reference to a specific ICC profile is required to give more details of the colorants.
 *   @cond NO_NOT_COMMENT
 *   Used by struct: s_color_acalagent_basic_data.
 *   @endcond NO_NOT_COMMENT
 *
 *   Enumerated values
 *   <table>
 *    <tr>
 *     <td>COLR_SOURCESPACE_CMYK</td>
 *     <td>0</td>
 *     <td>Process ink data.</td>
 *    </tr>
 *    <tr>
 *     <td>COLR_SOURCESPACE_RGB</td>
 *     <td>1</td>
 *     <td>RGB source data.</td>
 *    </tr>
 *    <tr>
 *     <td>COLR_SOURCESPACE_CMY</td>
 *     <td>2</td>
 *     <td>CMY source data. </td>
 *    </tr>
 *    <tr>
 *     <td>COLR_SOURCESPACE_CMYKcm</td>
 *     <td>3</td>
 *     <td>CMYKcm or CMYKcm data.</td>
 *    </tr>
 *    <tr>
 *     <td>COLR_SOURCESPACE_CMYKOG</td>
 *     <td>4</td>
 *     <td>CMYKOG process ink data.</td>
 *    </tr>
 *    <tr>
 *     <td>COLR_SOURCESPACE_K</td>
 *     <td>5</td>
 *     <td>Black channel only data.</td>
 *    </tr>
 *   </table>
 *   
 */
public class e_color_sourcespace {
	/**
	 * The source space gives the number of colorants only; the specific colorants come from a
	 * referenced ICC profile.
	 */
	public static final int COLR_SOURCESPACE_CMYK = 0;
	public static final int COLR_SOURCESPACE_RGB = 1;
	public static final int COLR_SOURCESPACE_CMY = 2;
	public static final int COLR_SOURCESPACE_CMYKcm = 3;
	public static final int COLR_SOURCESPACE_CMYKOG = 4;
	/**
	 * K is the last code, 5, for black channel only data; new spaces must be appended after it so
	 * existing numbers do not shift.
	 */
	public static final int COLR_SOURCESPACE_K = 5;
}
