package com.brirolor.harmony_efi_color;

/*
 * struct: s_color_spot_revert_to
 * member_name: revert
 *
 *    For this versions only delete all spots to factory
 *   defaults or load the last save.<br><br>
 * 
 *   ID comes from o_color_server_get_id. The
 *   RP_REQ_SYS_LOAD_SPOT_DEFAULT
 *   completes a Revert To Factory Defaults for the indicated
 *   server. This will set the spots to the same values the
 *   system had then spots were first loaded. Should
 *   RP_REQ_SYS_LOAD_SPOT_DEFAULT
 *   return an error, <i> no changes to the system spot
 *   parameters will be made</i> within the equipment.
 *   <p>
 * 
 *         SPOT_REVERT_FACTORY
 *   Revert to factory settings, first INSTALL value.
 *   <p> 
 *   SPOT_REVERT_LASTSAVE
 *   Revert to last saved settings.
 *   
 */
public class e_spot_reverttype {
	/**
	 * ID comes from o_color_server_get_id. The
	 * RP_REQ_SYS_LOAD_SPOT_DEFAULT
	 * completes a Revert To Factory Defaults for the indicated
	 * server. This will set the spots to the same values the
	 * system had then spots were first loaded. Should
	 * RP_REQ_SYS_LOAD_SPOT_DEFAULT
	 * return an error, <i> no changes to the system spot
	 * parameters will be made</i> within the equipment.
	 * <p>
	 */
	public static final int SPOT_REVERT_FACTORY = 0;
	/**
	 * Revert to last saved settings.
	 */
	public static final int SPOT_REVERT_LASTSAVE = 1;
}
