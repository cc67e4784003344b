package com.brirolor.harmony_efi_color;

/*
 * struct: s_color_spot_multi_spot_process
 * member_name: spotfunc
 *
 *   OBJ:
 *     Check: get swatch
 *     Edit: rename, update
 *   PUB:
 *     Check: get swatch
 *     Edit: rename, update
 *     Add: Add non overprint, add overprint
 *     Add At: New before selected name
 *     Delete: Delete
 *
 */
public class e_spot_function {
	/**
	 * Numbers 0 to 5 follow the order of the operations in the header; RENAME comes last at 5 even
	 * though it is listed under Edit.
	 */
	public static final int SPOT_FUNC_GETSWATCH = 0;
	public static final int SPOT_FUNC_EDIT = 1;
	public static final int SPOT_FUNC_ADD = 2;
	public static final int SPOT_FUNC_ADD_AT = 3;
	public static final int SPOT_FUNC_DELETE = 4;
	public static final int SPOT_FUNC_RENAME = 5;
}
