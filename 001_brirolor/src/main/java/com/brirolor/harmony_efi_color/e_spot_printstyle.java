package com.brirolor.harmony_efi_color;

/*
 * struct: s_color_spot_printoptions
 * member_name: printstyle
 *
 *  printstyle is either saturation or lightness.<br>
 *
 *   <table>
 *    <tr>
 *     <td>SPOT_PRINT_W_SATURATION</td>
 *     <td>0</td>
 *    </tr>
 *    <tr>
 *     <td>SPOT_PRINT_W_LIGHTNESS</td>
 *     <td>1</td>
 *    </tr>
 *   </table>
 */
public class e_spot_printstyle {
	/**
	 * Two-valued style, where 0 means saturation is the zero-initialised value.
	 */
	public static final int SPOT_PRINT_W_SATURATION = 0;
	public static final int SPOT_PRINT_W_LIGHTNESS = 1;
}
