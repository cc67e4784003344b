package com.brirolor.harmony_efi_color;

/*
 * @struct e_color_icc_access
 * 
 *   Enumerate values describing access level of ICC profile data.
 *   @cond NO_NOT_COMMENT
 *   Used by: s_color_icc_object.
 *   @endcond NO_NOT_COMMENT
 *
 *   Enumerated values
 *   <table>
 *    <tr>
 *     <td>COLR_ICC_ACCESS_LOCK</td>
 *     <td>0</td>
 *     <td>No read or write access, object locked</td>
 *    </tr>
 *   <tr>
 *     <td>COLR_ICC_ACCESS_READ</td>
 *     <td>1</td>
 *     <td>Read-only access to object specified</td>
 *    </tr>
 *    <tr>
 *     <td>COLR_ICC_ACCESS_WRITE</td>
 *     <td>2</td>
 *     <td>Write and delete access to object specified</td>
 *    </tr>
 *   </table>
 *
 */
public class e_color_icc_access {
  /**
   * The access levels rise from 0 to 2, so LOCK is also what a zero-initialised field reads as.
   */
  public static final int COLR_ICC_ACCESS_LOCK = 0;
  public static final int COLR_ICC_ACCESS_READ = 1;
  public static final int COLR_ICC_ACCESS_WRITE = 2;
}
