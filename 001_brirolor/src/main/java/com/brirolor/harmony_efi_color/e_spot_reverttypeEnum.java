package com.brirolor.harmony_efi_color;

/**
 * <p> For this versions only delete all spots to factory
 * defaults or load the last save.<br><br>
 * 
 * ID comes from o_color_server_get_id. The
 * RP_REQ_SYS_LOAD_SPOT_DEFAULT
 * completes a Revert To Factory Defaults for the indicated
 * server. This will set the spots to the same values the
 * system had then spots were first loaded. Should
 * RP_REQ_SYS_LOAD_SPOT_DEFAULT
 * return an error, <i> no changes to the system spot
 * parameters will be made</i> within the equipment.
 * <p>
 * 
 * SPOT_REVERT_FACTORY
 * Revert to factory settings, first INSTALL value.
 * <p> 
 * SPOT_REVERT_LASTSAVE
 * Revert to last saved settings.
 * */
public interface e_spot_reverttypeEnum {
 /**
  * FACTORY is 0 and reverts to the first installed values. LASTSAVE is 1. Both must stay equal to
  * e_spot_reverttype.
  */
 public static final int SPOT_REVERT_FACTORY = 0;
 public static final int SPOT_REVERT_LASTSAVE = 1;

}
