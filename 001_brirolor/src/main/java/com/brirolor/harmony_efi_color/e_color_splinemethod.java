package com.brirolor.harmony_efi_color;

/*
 * struct: s_color_spot_multi_resources
 * member_name: splinemethod
 *
 *    Specification of the spline method for the spot color editor.
 *   These constants are bitwise mutually exclusive flags to 
 *   specify a spline method. If more than one method is 
 *   simultaneously specified, PSHOP will be assumed.
 *   @cond NO_NOT_COMMENT
 *   Used by struct: s_color_spot_multi_resources.
 *   @endcond NO_NOT_COMMENT
 *
 *   Enumerated values
 *   <table>
 *    <tr>
 *     <td>COLR_SPLINE_METH_EFI_1</td>
 *     <td>1</td>
 *     <td>  Use spline translation method: 1 </td>
 *    </tr>
 *    <tr>
 *     <td>COLR_SPLINE_METH_PSHOP</td>
 *     <td>2</td>
 *     <td>   Use Photoshop compatible spline (default) </td>
 *    </tr>
 *   </table>
 *   
 */
public class e_color_splinemethod {
	/**
	 * The values are single bits, 1 and 2. When both are set, as 3, PSHOP is assumed per the
	 * description.
	 */
	public static final int COLR_SPLINE_METH_EFI_1 = 1;
	public static final int COLR_SPLINE_METH_PSHOP = 2;
}
