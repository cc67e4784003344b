package com.brirolor.harmony_efi_color;

/*
 * struct: params
 * member_name: main_rc
 *
 *   Services return error status in return code om_f. The
 *   following codes will be returned.
 *   @cond NO_NOT_COMMENT
 *   Used by struct: o_color_icc_profile_get_state, o_color_server_account_create,
 *   o_color_server_account_modify, o_color_spot_delete, o_color_spot_rename,
 *   o_color_spot_getswatch, o_color_spot_multi_spot_process, o_color_spot_revert_to, o_color_channel_multi_cal,
 *   o_color_server_account_holder_create, o_color_server_chart_custom_create, o_color_server_chart_delete,
 *   o_color_server_chart_rename, o_color_server_chart_standard_create, o_color_server_instrument_modify,
 *   o_color_server_account_delete, o_color_server_account_holder_delete, o_color_server_account_holder_modify,
 *   o_color_server_chart_custom_modify, o_color_spot_rename_pf, o_color_server_account_holder_registrate,
 *   o_color_server_account_holder_unregistrate, o_color_server_account_holder_sync,
 *   o_color_server_account_holder_transfer, o_color_server_transaction_begin, o_color_server_transaction_commit,
 *   o_color_server_transaction_abort, o_color_spot_restore, o_color_spot_multi_spot_process_mttype, o_color_spot_spot_process,
 *   o_color_spot_spot_process_mttype, o_color_channel_cal, o_color_channel_select_cal, o_color_channel_save_cal,
 *   o_color_channel_find_factory_icc, o_color_channel_find_user_icc, o_color_channel_get_cal_results,
 *   o_color_channel_get_cal_settings, o_color_channel_get_channel_id, o_color_channel_get_channel_data,
 *   o_color_channel_get_channel_data_by_id, o_color_channel_get_verify_results, o_color_channel_iterate_channel_data,
 *   o_color_channel_iterate_verify_data, o_color_channel_rep_icc, o_color_channel_set_channel_data,
 *   o_color_global_curve_create, o_color_global_curve_delete, o_color_channel_set_channel_data_by_id,
 *   o_color_channel_set_cal_data, o_color_global_curve_export, o_color_global_curve_get_channel_data,
 *   o_color_global_curve_iterate, o_color_global_curve_list, o_color_global_curve_rename, o_color_global_curve_set_channel_data,
 *   o_color_global_curve_save, o_color_global_curve_verify, o_color_icc_profile_create, o_color_icc_profile_delete,
 *   o_color_icc_profile_find, o_color_icc_profile_get_access, o_color_icc_profile_get_colr_object,
 *   o_color_icc_profile_get_data, o_color_icc_profile_get_info, o_color_icc_profile_list, o_color_icc_profile_merge,
 *   o_color_icc_profile_objects_list, o_color_icc_profile_raw_data, o_color_icc_profile_release, o_color_icc_syslink_create,
 *   o_color_icc_syslink_delete, o_color_icc_syslink_find, o_color_icc_syslink_get_data, o_color_icc_syslink_modify,
 *   o_color_icc_syslink_release, o_color_channel_set_id, o_color_channel_unset_id, o_color_measured_data_set_custom_name,
 *   o_color_measured_data_unset_custom_name, o_color_pile, o_color_pile_most_neutral, o_color_quart, o_color_quart_most_neutral,
 *   o_color_octet, o_color_octet_most_neutral, o_color_hexadec, o_color_hexadec_most_neutral, o_color_dupe_data,
 *   o_color_dupe_data_by_id, o_color_acalagent_attribute_get, o_color_acalagent_attribute_set, o_color_acalagent_details_get,
 *   o_color_dupe_icc, o_color_dupe_icc_by_id, o_color_channel_rep_data, o_color_channel_rep_data_by_id,
 *   o_color_channel_rep_icc_by_id, o_color_channel_save_cal_by_id, o_color_dupe_icc_by_id_auto, o_color_dupe_icc_auto,
 *   o_color_invert_icc, o_color_global_curve_create_swap, o_color_profile_set_id, o_color_acalagent_details_set,
 *   o_color_channel_last_print_cal_data, o_color_channel_abort_cal, o_color_channel_cal_progress, o_color_target_point_get,
 *   o_color_target_point_set, o_color_3x4_get_points, o_color_3x4_filter, o_color_4x4_filter, o_color_4x4_inverse,
 *   o_color_global_curve_get_channel_data_m, o_color_global_curve_set_channel_data_m, o_color_global_curve_import,
 *   o_color_global_curve_make_unique, o_color_channel_cal_m, o_color_channel_set_channel_data_m, o_color_channel_set_cal_data_m,
 *   o_color_channel_get_channel_data_m, o_color_channel_rep_data_m, o_color_icc_profile_find_m, o_color_icc_profile_get_info_m,
 *   o_color_measured_data_set_custom_name_m, o_color_icc_profile_source_best, o_color_simulation_add_ga_data_m, 
 *   o_color_default_data, o_color_global_curve_default_data, o_color_invert_ga_data, o_color_simulation_cal_m, 
 *   o_color_dupe_ga_m, o_color_dupe_ga_by_id_m, o_color_dupe_ga_auto_m, o_color_dupe_ga_by_id_auto_m, o_color_simulation_create,
 *   o_color_add_custom_toc, o_color_simulation_get_previews\n,o_color_server_chart_custom_modify, o_color_icc_profile_merge, o_color_icc_profile_find_by_simu, o_color_icc_profile_get_monitor_info_by_proid, o_color_icc_profile_get_id_and_type.
 *   @endcond NO_NOT_COMMENT
 *
 *   Enumerated values
 *   <table>
 *    <tr>
 *     <td>COLR_OK</td>
 *     <td>0</td>
 *     <td>Successfull and complete.</td>
 *    </tr>
 *    <tr>
 *     <td>COLR_PARAMERR</td>
 *     <td>-1</td>
 *     <td>Incorrect Parameter: invalid, missing or inconsistent, see details.error.</td>
 *    </tr>
 *    <tr>
 *     <td>COLR_DIRERR</td>
 *     <td>-2</td>
 *     <td>Error reading directories or device.</td>
 *    </tr>
 *    <tr>
 *     <td>COLR_MISCERR</td>
 *     <td>-3</td>
 *     <td> A miscellaneous error of unknown origin.</td>
 *    </tr>
 *    <tr>
 *     <td>COLR_CALLERR</td>
 *     <td>-4</td>
 *     <td>Error while running external calibartion agent.</td>
 *    </tr>
 *    <tr>
 *     <td>COLR_NOMEMERR</td>
 *     <td>-5</td>
 *     <td>Insufficient memory to complete this task, a factor
 * of machine memory or a logical limitation.</td>
 *    </tr>
 *    <tr>
 *     <td>COLR_ACCESSERR</td>
 *     <td>-6</td>
 *     <td>Insufficient access rights for user.</td>
 *    </tr>
 *    <tr>
 *     <td>COLR_OBJECTERR</td>
 *     <td>-7</td>
 *     <td> error on color object.</td>
 *    </tr>
 *    <tr>
 *     <td>COLR_PASSWORDERR</td>
 *     <td>-8</td>
 *     <td> Wrong or expired password.</td>
 *    </tr>
 *    <tr>
 *     <td>COLR_INVALID_CLASS</td>
 *     <td>-9</td>
 *     <td> Specified class does not exist.</td>
 *    </tr>
 *    <tr>
 *     <td>COLR_INVALID_HANDLE</td>
 *     <td>-10</td>
 *     <td> Invalid server handle passed</td>
 *    </tr>
 *    <tr>
 *     <td>COLR_INVALID_ID</td>
 *     <td>-11</td>
 *     <td> Invalid object ID.</td>
 *    </tr>
 *    <tr>
 *     <td>COLR_INVALID_PROFILE</td>
 *     <td>-12</td>
 *     <td> Invalid or corrupt ICC profile.</td>
 *    </tr>
 *    <tr>
 *     <td>COLR_IN_USE</td>
 *     <td>-13</td>
 *     <td> Requested data is currently in use by antoher job</td>
 *    </tr>
 *    <tr>
 *     <td>COLR_JOB_NOT_FOUND</td>
 *     <td>-14</td>
 *     <td> Requested job ID does not exist</td>
 *    </tr>
 *    <tr>
 *     <td>COLR_SCAN_WAITING</td>
 *     <td>-20</td>
 *     <td> Scanner put the job into the queue.</td>
 *    </tr>
 *    <tr>
 *     <td>COLR_SCAN_IN_PROCESS</td>
 *     <td>-21</td>
 *     <td> Scanner is processing the job.</td>
 *    </tr>
 *    <tr>
 *     <td>COLR_ACAL_PROCESSING</td>
 *     <td>-22</td>
 *     <td> Autocal is processing data - code duplicated of
 * COLR_SCAN_IN_PROCESS, which otherwise
 * is reported when the status is retrieved.</td>
 *    </tr>
 *    <tr>
 *     <td>COLR_SAVING_ACAL_DATA</td>
 *     <td>-23</td>
 *     <td> Data is being written to the database
 * after calibration successfully finished.</td>
 *    </tr>
 *    <tr>
 *     <td>COLR_CANT_CANCEL</td>
 *     <td>-26</td>
 *     <td> run will not complete or cancellation cannot be initiated.</td>
 *    </tr>
 *    <tr>
 *     <td>COLR_SCAN_CANCELLING</td>
 *     <td>-27</td>
 *     <td> Service/tool is cancelling.</td>
 *    </tr>
 *    <tr>
 *     <td>COLR_SCAN_CANCELLED</td>
 *     <td>-28</td>
 *     <td> Job was qued but was canceled before the scanner picked the job up.</td>
 *    </tr>
 *    <tr>
 *     <td>COLR_SCANERR</td>
 *     <td>-29</td>
 *     <td> Error returned by the scanner instrument - further details are provided
 * by by the value of specific
 * public struct: s_color_measagent_details.
 * The value of
 * s_color_measagent_details.id
 * indicates the identity of the instrument the error occured on.
 * The value of
 * s_color_measagent_details.error encodes the actual error.</td>
 *    </tr>
 *    <tr>
 *     <td>COLR_INTERNAL_ERROR</td>
 *     <td>-99</td>
 *     <td> Internal error: Harmony configuration problem, unexpected error.</td>
 *    </tr>
 *    <tr>
 *     <td>COLR_UNSUPPORTED</td>
 *     <td>-100</td>
 *     <td> Invoked function not implemented yet.</td>
 *    </tr>
 *   </table>
 *   
 */
public class e_color_status {
	/**
	 * COLR_OK is the only non-negative code, so callers can treat any negative return as a failure
	 * or a pending state.
	 */
	public static final int COLR_OK = 0;
	public static final int COLR_PARAMERR = -1;
	public static final int COLR_DIRERR = -2;
	public static final int COLR_MISCERR = -3;
	public static final int COLR_CALLERR = -4;
	public static final int COLR_NOMEMERR = -5;
	public static final int COLR_ACCESSERR = -6;
	public static final int COLR_OBJECTERR = -7;
	public static final int COLR_PASSWORDERR = -8;
	public static final int COLR_INVALID_CLASS = -9;
	public static final int COLR_INVALID_HANDLE = -10;
	public static final int COLR_INVALID_ID = -11;
	public static final int COLR_INVALID_PROFILE = -12;
	public static final int COLR_IN_USE = -13;
	public static final int COLR_JOB_NOT_FOUND = -14;
	/**
	 * Codes from -20 to -28 report the progress of queued scan or calibration work rather than
	 * hard failures; a caller polling status sees them before the final result.
	 */
	public static final int COLR_SCAN_WAITING = -20;
	public static final int COLR_SCAN_IN_PROCESS = -21;
	/**
	 * ACAL_PROCESSING duplicates the meaning of SCAN_IN_PROCESS and is reported in a different
	 * context, so callers waiting on work should accept either.
	 */
	public static final int COLR_ACAL_PROCESSING = -22;
	public static final int COLR_SAVING_ACAL_DATA = -23;
	/**
	 * -24 and -25 are unassigned here, so CANT_CANCEL sits at -26 and those gaps must not be
	 * reused casually.
	 */
	public static final int COLR_CANT_CANCEL = -26;
	public static final int COLR_SCAN_CANCELLING = -27;
	public static final int COLR_SCAN_CANCELLED = -28;
	/**
	 * SCANERR alone is not enough to explain the failure; the instrument id and the actual error
	 * are found in s_color_measagent_details.
	 */
	public static final int COLR_SCANERR = -29;
	/**
	 * -99 and -100 share their numbers and meaning with L10N_INTERNAL_ERROR and L10N_UNSUPPORTED
	 * in e_l10n_status.
	 */
	public static final int COLR_INTERNAL_ERROR = -99;
	public static final int COLR_UNSUPPORTED = -100;
}
