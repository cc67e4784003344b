package com.brirolor.harmony_efi_color;

/**
 * <p> Services return error status in return code om_f. The
 * following codes will be returned.
 * */
public interface e_color_statusEnum {
 /**
  * @cond NO_NOT_COMMENT
  * Used by struct: o_color_icc_profile_get_state, o_color_server_account_create,
  * o_color_server_account_modify, o_color_spot_delete, o_color_spot_rename,
  * o_color_spot_getswatch, o_color_spot_multi_spot_process, o_color_spot_revert_to, o_color_channel_multi_cal,
  * o_color_server_account_holder_create, o_color_server_chart_custom_create, o_color_server_chart_delete,
  * o_color_server_chart_rename, o_color_server_chart_standard_create, o_color_server_instrument_modify,
  * o_color_server_account_delete, o_color_server_account_holder_delete, o_color_server_account_holder_modify,
  * o_color_server_chart_custom_modify, o_color_spot_rename_pf, o_color_server_account_holder_registrate,
  * o_color_server_account_holder_unregistrate, o_color_server_account_holder_sync,
  * o_color_server_account_holder_transfer, o_color_server_transaction_begin, o_color_server_transaction_commit,
  * o_color_server_transaction_abort, o_color_spot_restore, o_color_spot_multi_spot_process_mttype, o_color_spot_spot_process,
  * o_color_spot_spot_process_mttype, o_color_channel_cal, o_color_channel_select_cal, o_color_channel_save_cal,
  * o_color_channel_find_factory_icc, o_color_channel_find_user_icc, o_color_channel_get_cal_results,
  * o_color_channel_get_cal_settings, o_color_channel_get_channel_id, o_color_channel_get_channel_data,
  * o_color_channel_get_channel_data_by_id, o_color_channel_get_verify_results, o_color_channel_iterate_channel_data,
  * o_color_channel_iterate_verify_data, o_color_channel_rep_icc, o_color_channel_set_channel_data,
  * o_color_global_curve_create, o_color_global_curve_delete, o_color_channel_set_channel_data_by_id,
  * o_color_channel_set_cal_data, o_color_global_curve_export, o_color_global_curve_get_channel_data,
  * o_color_global_curve_iterate, o_color_global_curve_list, o_color_global_curve_rename, o_color_global_curve_set_channel_data,
  * o_color_global_curve_save, o_color_global_curve_verify, o_color_icc_profile_create, o_color_icc_profile_delete,
  * o_color_icc_profile_find, o_color_icc_profile_get_access, o_color_icc_profile_get_colr_object,
  * o_color_icc_profile_get_data, o_color_icc_profile_get_info, o_color_icc_profile_list, o_color_icc_profile_merge,
  * o_color_icc_profile_objects_list, o_color_icc_profile_raw_data, o_color_icc_profile_release, o_color_icc_syslink_create,
  * o_color_icc_syslink_delete, o_color_icc_syslink_find, o_color_icc_syslink_get_data, o_color_icc_syslink_modify,
  * o_color_icc_syslink_release, o_color_channel_set_id, o_color_channel_unset_id, o_color_measured_data_set_custom_name,
  * o_color_measured_data_unset_custom_name, o_color_pile, o_color_pile_most_neutral, o_color_quart, o_color_quart_most_neutral,
  * o_color_octet, o_color_octet_most_neutral, o_color_hexadec, o_color_hexadec_most_neutral, o_color_dupe_data,
  * o_color_dupe_data_by_id, o_color_acalagent_attribute_get, o_color_acalagent_attribute_set, o_color_acalagent_details_get,
  * o_color_dupe_icc, o_color_dupe_icc_by_id, o_color_channel_rep_data, o_color_channel_rep_data_by_id,
  * o_color_channel_rep_icc_by_id, o_color_channel_save_cal_by_id, o_color_dupe_icc_by_id_auto, o_color_dupe_icc_auto,
  * o_color_invert_icc, o_color_global_curve_create_swap, o_color_profile_set_id, o_color_acalagent_details_set,
  * o_color_channel_last_print_cal_data, o_color_channel_abort_cal, o_color_channel_cal_progress, o_color_target_point_get,
  * o_color_target_point_set, o_color_3x4_get_points, o_color_3x4_filter, o_color_4x4_filter, o_color_4x4_inverse,
  * o_color_global_curve_get_channel_data_m, o_color_global_curve_set_channel_data_m, o_color_global_curve_import,
  * o_color_global_curve_make_unique, o_color_channel_cal_m, o_color_channel_set_channel_data_m, o_color_channel_set_cal_data_m,
  * o_color_channel_get_channel_data_m, o_color_channel_rep_data_m, o_color_icc_profile_find_m, o_color_icc_profile_get_info_m,
  * o_color_measured_data_set_custom_name_m, o_color_icc_profile_source_best, o_color_simulation_add_ga_data_m, 
  * o_color_default_data, o_color_global_curve_default_data, o_color_invert_ga_data, o_color_simulation_cal_m, 
  * o_color_dupe_ga_m, o_color_dupe_ga_by_id_m, o_color_dupe_ga_auto_m, o_color_dupe_ga_by_id_auto_m, o_color_simulation_create,
  * o_color_add_custom_toc, o_color_simulation_get_previews\n,o_color_server_chart_custom_modify, o_color_icc_profile_merge, o_color_icc_profile_find_by_simu, o_color_icc_profile_get_monitor_info_by_proid, o_color_icc_profile_get_id_and_type.
  * @endcond NO_NOT_COMMENT
  * <p>Successfull and complete.
  * */
 public static final int COLR_OK = 0;
 /**
  * <p>Incorrect Parameter: invalid, missing or inconsistent, see details.error.
  * */
 public static final int COLR_PARAMERR = -1;
 /**
  * <p>Error reading directories or device.
  * */
 public static final int COLR_DIRERR = -2;
 /**
  * <p> A miscellaneous error of unknown origin.
  * */
 public static final int COLR_MISCERR = -3;
 /**
  * <p>Error while running external calibartion agent.
  * */
 public static final int COLR_CALLERR = -4;
 /**
  * <p>Insufficient memory to complete this task, a factor
  * of machine memory or a logical limitation.
  * */
 public static final int COLR_NOMEMERR = -5;
 /**
  * <p>Insufficient access rights for user.
  * */
 public static final int COLR_ACCESSERR = -6;
 /**
  * <p> error on color object.
  * */
 public static final int COLR_OBJECTERR = -7;
 /**
  * <p> Wrong or expired password.
  * */
 public static final int COLR_PASSWORDERR = -8;
 /**
  * <p> Specified class does not exist.
  * */
 public static final int COLR_INVALID_CLASS = -9;
 /**
  * <p> Invalid server handle passed
  * */
 public static final int COLR_INVALID_HANDLE = -10;
 /**
  * <p> Invalid object ID.
  * */
 public static final int COLR_INVALID_ID = -11;
 /**
  * <p> Invalid or corrupt ICC profile.
  * */
 public static final int COLR_INVALID_PROFILE = -12;
 /**
  * <p> Requested data is currently in use by antoher job
  * */
 public static final int COLR_IN_USE = -13;
 /**
  * <p> Requested job ID does not exist
  * */
 public static final int COLR_JOB_NOT_FOUND = -14;
 /**
  * <p> Scanner put the job into the queue.
  * */
 public static final int COLR_SCAN_WAITING = -20;
 /**
  * <p> Scanner is processing the job.
  * */
 public static final int COLR_SCAN_IN_PROCESS = -21;
 /**
  * <p> Autocal is processing data - code duplicated of
  * COLR_SCAN_IN_PROCESS, which otherwise
  * is reported when the status is retrieved.
  * */
 public static final int COLR_ACAL_PROCESSING = -22;
 /**
  * <p> Data is being written to the database
  * after calibration successfully finished.
  * */
 public static final int COLR_SAVING_ACAL_DATA = -23;
 /**
  * <p> run will not complete or cancellation cannot be initiated.
  * */
 public static final int COLR_CANT_CANCEL = -26;
 /**
  * <p> Service/tool is cancelling.
  * */
 public static final int COLR_SCAN_CANCELLING = -27;
 /**
  * <p> Job was qued but was canceled before the scanner picked the job up.
  * */
 public static final int COLR_SCAN_CANCELLED = -28;
 /**
  * <p> Error returned by the scanner instrument - further details are provided
  * by by the value of specific
  * public struct: s_color_measagent_details.
  * The value of
  * s_color_measagent_details.id
  * indicates the identity of the instrument the error occured on.
  * The value of
  * s_color_measagent_details.error encodes the actual error.
  * */
 public static final int COLR_SCANERR = -29;
 /**
  * <p> Internal error: Harmony configuration problem, unexpected error.
  * */
 public static final int COLR_INTERNAL_ERROR = -99;
 /**
  * <p> Invoked function not implemented yet.
  * */
 public static final int COLR_UNSUPPORTED = -100;

}
