package com.brirolor.harmony_efi_color;

/*
 * struct: s_color_measrange
 * member_name: scale
 *
 *   The scale of measurements whithin a specific range.
 *   @cond NO_NOT_COMMENT
 *   Used by struct: s_color_measrange.
 *   @endcond NO_NOT_COMMENT
 *
 *   Enumerated values
 *   <table>
 *    <tr>
 *     <td>COLR_SCALE_RELATIVE</td>
 *     <td>1</td>
 *     <td> The value 0.0 means no ink (paper white) and anything else refers to the percentage of paper white which has to include 100.0. </td>
 *    </tr>
 *   <tr>
 *    <td>COLR_SCALE_ABSOLUTE</td>
 *    <td>2</td>
 *    <td> The data is measure in absolute units and does not require a paper base point of reference.
 *   <table>
 *   
 */
public class e_color_measscale {
	/**
	 * The scale starts at 1, not 0, so a zero field matches neither RELATIVE nor ABSOLUTE.
	 */
	public static final int COLR_SCALE_RELATIVE = 1;
	public static final int COLR_SCALE_ABSOLUTE = 2;
}
