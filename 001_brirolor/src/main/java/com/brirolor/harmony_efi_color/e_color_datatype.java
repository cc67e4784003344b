package com.brirolor.harmony_efi_color;

/*
 * struct: s_color_acalagent_table_param_input_group
 * member_name: datatype
 *
 *   The data type of the input values.
 *
 *   Enumerated values
 *   <table>
 *    <tr>
 *     <td>COLR_DATATYPE_MEASUREMENT</td>
 *     <td>0</td>
 *     <td>Measured data.</td>
 *    </tr>
 *    <tr>
 *     <td>COLR_DATATYPE_GOAL</td>
 *     <td>1</td>
 *     <td>Goal (aim) data.</td>
 *    </tr>
 *    <tr>
 *     <td>COLR_DATATYPE_SIMULATION</td>
 *     <td>2</td>
 *     <td>Simulated data.</td>
 *    </tr>
 *   </table>
 *
 */
public class e_color_datatype {
    /**
     * These three codes mirror e_color_datatypeEnum one for one, and any added type must take the
     * next free number in both places.
     */
    public static final int COLR_DATATYPE_MEASUREMENT = 0;
    public static final int COLR_DATATYPE_GOAL = 1;
    public static final int COLR_DATATYPE_SIMULATION = 2;
}
