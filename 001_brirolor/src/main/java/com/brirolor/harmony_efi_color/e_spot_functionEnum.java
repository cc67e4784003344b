package com.brirolor.harmony_efi_color;

/**
 * <p>   OBJ:
 * - Check: get swatch
 * - Edit: rename, update
 * PUB:
 * - Check: get swatch
 * - Edit: rename, update
 * - Add: Add non overprint, add overprint
 * - Add At: New before selected name
 * - Delete: Delete
*/
public interface e_spot_functionEnum {
 /**
  * @cond NO_NOT_COMMENT
  * Used by struct: s_color_spot_multi_spot_process.
  * @endcond NO_NOT_COMMENT
  * */
 public static final int SPOT_FUNC_GETSWATCH = 0;
 /**
  * These values must stay identical to e_spot_function, which carries the same names without
  * documentation.
  */
 public static final int SPOT_FUNC_EDIT = 1;
 public static final int SPOT_FUNC_ADD = 2;
 public static final int SPOT_FUNC_ADD_AT = 3;
 public static final int SPOT_FUNC_DELETE = 4;
 public static final int SPOT_FUNC_RENAME = 5;

}
