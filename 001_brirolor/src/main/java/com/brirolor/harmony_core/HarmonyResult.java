package com.brirolor.harmony_core;

/**
 * Class maintains the constants that indicate
 * the result of Harmony APIs.
 */
public class HarmonyResult {

	//
	// Result for idhOfferCopy, see HarmonyJobEvent
	//

	// copy was successful
	public static final int HARMONY_RESULT_OK                                          = 0;
	// bad parameter
	public static final int HARMONY_RESULT_BAD_PARAM                                   = -1;
	// access is denied
	public static final int HARMONY_RESULT_ACCESS_DENIED                               = -2;
	// general system error
	public static final int HARMONY_RESULT_SYSTEM_ERROR                                = -3;
	// file not found
	public static final int HARMONY_RESULT_FILE_NOT_FOUND                              = -5;
	// source or destination are busy
	public static final int HARMONY_RESULT_BUSY                                        = -6;
	// the host can not be found on the network
	public static final int HARMONY_RESULT_HOST_NOT_FOUND                              = -7;
	// the host is currently unreachable
	public static final int HARMONY_RESULT_HOST_UNREACHABLE                            = -8;
	// connection to the host was successfully established, but then lost
	public static final int HARMONY_RESULT_CONNECTION_FAILED                           = -9;
	// bad protocol.  Bad protocol is in response to a new connection, improper response to a request, etc.
	public static final int HARMONY_RESULT_PROTOCOL_ERROR                              = -10;
	// the operation fails for an unknown reason
	public static final int HARMONY_RESULT_GENERAL_FAILURE                             = -11;
	// the provided field handle is not valid
	public static final int HARMONY_RESULT_INVALID_HANDLE                              = -12;
	/**
	 * Codes -13 and -14 continue the block of negative results that share one sequence. -4 is not
	 * assigned in this class, so a new code should not reuse a taken number just to fill that gap.
	 */
	public static final int HARMONY_RESULT_LP_NOT_FOUND                                = -13;
	/**
	 * Every value here must stay equal to the same-named constant in HarmonyResultEnum. Callers
	 * may compare a code from either type, and a mismatch would make the same failure read as two
	 * different results.
	 */
	public static final int HARMONY_RESULT_LP_EXISTS                                   = -14;
	
	/* must match IDHAA_GroupBindReturn codes */
	// the item is not found
	public static final int HARMONY_RESULT_ITEM_NOT_FOUND                              = -15;
	// bad device index
	public static final int HARMONY_RESULT_BAD_DEVICE_INDEX                            = -16;
	// scope undefined
	public static final int HARMONY_RESULT_NO_SUCH_SCOPE                               = -17;
	// the user attribute key was not found
	public static final int HARMONY_RESULT_KEY_NOT_FOUND                               = -18;
	// the user attribute value was not found
	public static final int HARMONY_RESULT_VALUE_NOT_FOUND                             = -19;
	// malformed attributes
	public static final int HARMONY_RESULT_MALFORMED_ATTRIBUTES                        = -20;
	// invalid scope
	public static final int HARMONY_RESULT_INVALID_SCOPE                               = -21;
	// group contraints violated
	public static final int HARMONY_RESULT_CONSTRAINTS_VIOLATED                        = -22;
	// device file database locked
	public static final int HARMONY_RESULT_FILE_LOCKED                                 = -23;
	/* end match IDHAA_GroupBindReturn codes */
	// out of system resources
	public static final int HARMONY_RESULT_OUT_OF_MEMORY							   = -24;
		
	//
	// Results for localization-related functions
	//
	// parameter error
	public static final int HARMONY_RESULT_LOCL_PARMERR                                = -30;
	// error return from SRVLOCL code
	public static final int HARMONY_RESULT_LOCL_NOMEMERR                               = -31;
	// the passed handle passed in is not valid
	public static final int HARMONY_RESULT_LOCL_INVALID_HANDLE                         = -32;
	/**
	 * The localization codes occupy -30 through -37. Nothing between -25 and -29 is assigned, so
	 * that range is free without colliding with the GroupBind-matched block above.
	 */
	public static final int HARMONY_RESULT_LOCL_UNKNOWN_KEY                            = -33;
	/**
	 * Locale rejection sits between the key and encoding codes. Keep each number fixed once
	 * published, because callers compare against the literal value.
	 */
	public static final int HARMONY_RESULT_LOCL_INVALID_LOCALE                         = -34;
	/**
	 * Encoding errors are -35. Renumbering any member of this run would silently change meaning
	 * for code that stored or logged the raw integer.
	 */
	public static final int HARMONY_RESULT_LOCL_INVALID_ENCODING                       = -35;
	/**
	 * -36 marks an internal localization failure, distinct from HARMONY_RESULT_LOCL_UNSUPPORTED at
	 * -37.
	 */
	public static final int HARMONY_RESULT_LOCL_INTERNAL_ERROR                         = -36;
	// locale functionality not supported
	public static final int HARMONY_RESULT_LOCL_UNSUPPORTED                            = -37;
	/**
	 * -38 sits just after the localization run and before the job-related header, so it is not
	 * part of the job group even though it is adjacent.
	 */
	public static final int HARMONY_RESULT_OFFSET_OUT_OF_RANGE                         = -38;
	
	//
	// Results for job-related functions
	//
	public static final int HARMONY_RESULT_BAD_LIMIT                                   = -39;
	/**
	 * Job-related codes run -39 to -43 and then resume at -50. The values -44 to -49 are not
	 * assigned here.
	 */
	public static final int HARMONY_RESULT_ACTION_UNNECESSARY                          = -40;
	/**
	 * A null argument has its own code, -41, separate from HARMONY_RESULT_BAD_PARAM (-1). Checks
	 * for a bad parameter must test both if both cases matter.
	 */
	public static final int HARMONY_RESULT_PARAMETER_MAY_NOT_BE_NULL                   = -41;
	/**
	 * -42 continues the first job run. Like all failures in this class, it is strictly below
	 * HARMONY_RESULT_OK, so a "result < 0" test treats it as failure.
	 */
	public static final int HARMONY_RESULT_NO_DEFAULT                                  = -42;
	/**
	 * -43 is the last code before the jump to -50.
	 */
	public static final int HARMONY_RESULT_NO_CONSTRAINTS                              = -43;
	/**
	 * The second job run starts at -50. Keep new job codes inside -50 to -59, because -60 begins
	 * the timeout and ticket codes.
	 */
	public static final int HARMONY_RESULT_JOB_NOT_FOUND                               = -50;
	/**
	 * -51; the value is fixed for callers that compare raw integers.
	 */
	public static final int HARMONY_RESULT_BAD_PATH                                    = -51;
	/**
	 * -52; part of the -50 to -54 job run.
	 */
	public static final int HARMONY_RESULT_ARCHIVE_NOT_FOUND                           = -52;
	/**
	 * -53 is a job-level disk-full result. The scan disk-full code (-202) and scan alert 4 are
	 * separate values.
	 */
	public static final int HARMONY_RESULT_DISK_FULL                                   = -53;
	/**
	 * -54 is the last assigned job code before -60.
	 */
	public static final int HARMONY_RESULT_TAB_EXISTS                                  = -54;

	// process has timed out before replying
	public static final int HARMONY_RESULT_NO_RETURN                                   = -60;
	// ticket created with non-blocking server has already been used once to
	// get the latest server address, and shouldn't be used again
	public static final int HARMONY_RESULT_CANNOT_REUSE_NBTICKET                       = -61;
	
	//
	// Results for SNMP operations
	//
	public static final int HARMONY_RESULT_SNMP_PDU_ERROR                              = -70;
	/**
	 * SNMP results occupy -70 to -75 contiguously. Adding one at -76 keeps the group a single
	 * range.
	 */
	public static final int HARMONY_RESULT_SNMP_TOO_BIG                                = -71;
	/**
	 * -72; keep the same value in HarmonyResultEnum.
	 */
	public static final int HARMONY_RESULT_SNMP_NO_SUCH_NAME                           = -72;
	/**
	 * -73; keep the same value in HarmonyResultEnum.
	 */
	public static final int HARMONY_RESULT_SNMP_BAD_VALUE                              = -73;
	/**
	 * -74; keep the same value in HarmonyResultEnum.
	 */
	public static final int HARMONY_RESULT_SNMP_READ_ONLY                              = -74;
	/**
	 * -75 closes the SNMP range.
	 */
	public static final int HARMONY_RESULT_SNMP_GENERAL_ERROR                          = -75;
		
	//
	// HM-related results
	//
	// operation is not supported
	public static final int HARMONY_RESULT_FUNCTION_NOT_COMPATIBLE                     = -99;
	// client version too old.  Means same as HARMONY_RESULT_FUNCTION_NOT_COMPATIBLE
	public static final int HARMONY_RESULT_FUNCTION_NOT_AVAILABLE                      = -100;
	// is asynchronous callback pending ?
	public static final int HARMONY_RESULT_PENDING                                     = -101;
	/**
	 * -102 is a timeout reported through this group. It is distinct from HARMONY_RESULT_NO_RETURN
	 * (-60) and the proxy timeouts (-315, -322).
	 */
	public static final int HARMONY_RESULT_TIMEOUT                                     = -102;
	/**
	 * -103 reports cancellation as a negative result. Because of that, a caller that treats only 0
	 * as success will count a cancel as failure.
	 */
	public static final int HARMONY_RESULT_CANCELED                                    = -103;
	/**
	 * -104 is separate from -99 and -100, which the comments above say mean the same thing as each
	 * other.
	 */
	public static final int HARMONY_RESULT_ACTION_NOT_SUPPORTED                        = -104;

	// this is returned if the registry key could not be opened by the Address Service
	public static final int HARMONY_RESULT_ADDRESS_DATABASE_OPEN_ERROR                 = -110;
	// this is returned if the registry key could not be written to by the Address Service
	public static final int HARMONY_RESULT_ADDRESS_DATABASE_WRITE_ERROR                = -111;
	// this is returned if the communication attempt to the address service failed
	public static final int HARMONY_RESULT_ADDRESS_SERVICE_ERROR                       = -112;
	// this is returned if the entry has previously been added
	public static final int HARMONY_RESULT_ADDRESS_DUPLICATE_ENTRY                     = -113;
	// this is returned if the address entry attempted to write to an already full address store.  Use this code
	// if the underlying platform does not allow dynamic growth of the address store
	public static final int HARMONY_RESULT_ADDRESS_DATABASE_FULL                       = -114;

	//
	// SFTP File service results
	//
	public static final int HARMONY_RESULT_SFTP_ADDRBOOK_ERROR                         = -120;
	// For "-retrieve" option
	public static final int HARMONY_RESULT_SFTP_ADDR_NOT_FOUND                         = -121;
	/**
	 * The SFTP address book codes run -120 to -123. They are separate from the address service
	 * codes -110 to -114, even where the names are similar.
	 */
	public static final int HARMONY_RESULT_SFTP_ADDRBOOK_FULL                          = -122;
	/**
	 * A duplicate SFTP entry returns -123, not HARMONY_RESULT_ADDRESS_DUPLICATE_ENTRY (-113).
	 */
	public static final int HARMONY_RESULT_SFTP_ADDRBOOK_DUPLICATE                     = -123;

	//
	// Scan results
	//
	public static final int HARMONY_RESULT_SCAN_DEST_NOT_SUPPORTED                     = -200;
	/**
	 * Scan results start at -200, well apart from the other groups. Keep them inside -200 to -299.
	 */
	public static final int HARMONY_RESULT_SCAN_DEST_FAILED                            = -201;
	/**
	 * -202 is the scan-side disk-full result, distinct from -53.
	 */
	public static final int HARMONY_RESULT_SCAN_DISK_PARTITION_FULL                    = -202;
	/**
	 * -203 is a negative result like the rest of this group. Only HARMONY_RESULT_OK is 0.
	 */
	public static final int HARMONY_RESULT_SCAN_IDLE                                   = -203;	

	//
	// iPrintMe Connector results (DRN Service)
	//
	// denty copies/duplex/b&w rights
	public static final int HARMONY_RESULT_IPRINTME_DRN_COPIES_DENIED                  = -301;
	// deny VSB at destination printer
	public static final int HARMONY_RESULT_IPRINTME_DRN_VSB_DENIED                     = -302;
	// document has expired
	public static final int HARMONY_RESULT_IPRINTME_DRN_EXPIRED                        = -303;
	// no record of the file is known by iPrint.me
	public static final int HARMONY_RESULT_IPRINTME_DRN_NOT_FOUND                      = -304;
	// PIN type denied
	public static final int HARMONY_RESULT_IPRINTME_DRN_PIN_DENIED                     = -305;
	// Server did not recognize the document id
	public static final int HARMONY_RESULT_IPRINTME_DRN_INVALID_DOC_ID                 = -306;

	//
	// iPrintMe Proxy Errors
	//
	public static final int HARMONY_RESULT_IPRINTME_PROXY_AUTO_DETECT_FAILED           = -307;
	/**
	 * Proxy errors continue straight on from the DRN codes, running -307 to -323 with no gaps. A
	 * new proxy code therefore belongs at -324.
	 */
	public static final int HARMONY_RESULT_IPRINTME_PROXY_ERROR                        = -308;
	/**
	 * -309; keep the same value in HarmonyResultEnum.
	 */
	public static final int HARMONY_RESULT_IPRINTME_PROXY_DENIED                       = -309;
	/**
	 * -310; distinct from HARMONY_RESULT_IPRINTME_BAD_RESPONSE (-381).
	 */
	public static final int HARMONY_RESULT_IPRINTME_PROXY_BAD_RESPONSE                 = -310;
	/**
	 * -311 is refusal by the proxy itself. -312 below is refusal by the host.
	 */
	public static final int HARMONY_RESULT_IPRINTME_PROXY_CONNECTION_REFUSED           = -311;
	/**
	 * -312; see -311.
	 */
	public static final int HARMONY_RESULT_IPRINTME_PROXY_HOST_CONNECTION_REFUSED      = -312;
	/**
	 * -313 is network-level. -314 is host-level.
	 */
	public static final int HARMONY_RESULT_IPRINTME_PROXY_NETWORK_UNREACHABLE          = -313;
	/**
	 * -314; distinct from the general HARMONY_RESULT_HOST_UNREACHABLE (-8).
	 */
	public static final int HARMONY_RESULT_IPRINTME_PROXY_HOST_UNREACHABLE             = -314;
	/**
	 * -315 is the proxy timeout. -322 below is the host timeout through the proxy.
	 */
	public static final int HARMONY_RESULT_IPRINTME_PROXY_TIMEOUT                      = -315;
	/**
	 * -316; keep the same value in HarmonyResultEnum.
	 */
	public static final int HARMONY_RESULT_IPRINTME_PROXY_WRONG_TYPE                   = -316;
	/**
	 * -317; keep the same value in HarmonyResultEnum.
	 */
	public static final int HARMONY_RESULT_IPRINTME_PROXY_BAD_SETTINGS                 = -317;
	/**
	 * -318 is the DNS failure. -319 is the DNS timeout.
	 */
	public static final int HARMONY_RESULT_IPRINTME_PROXY_DNS_FAILED                   = -318;
	/**
	 * -319; see -318.
	 */
	public static final int HARMONY_RESULT_IPRINTME_PROXY_DNS_TIMEOUT                  = -319;
	/**
	 * -320 means authentication is needed. -321 means it was refused.
	 */
	public static final int HARMONY_RESULT_IPRINTME_PROXY_AUTH_REQUIRED                = -320;
	/**
	 * -321; see -320.
	 */
	public static final int HARMONY_RESULT_IPRINTME_PROXY_AUTH_DENIED                  = -321;
	/**
	 * -322; see -315.
	 */
	public static final int HARMONY_RESULT_IPRINTME_PROXY_HOST_TIMEOUT                 = -322;
	/**
	 * -323 is the last proxy code.
	 */
	public static final int HARMONY_RESULT_IPRINTME_PROXY_LOST_CONNECTION              = -323;

	//
	// iPrintMe Connector results (PM Server Connector)
	//
	public static final int HARMONY_RESULT_IPRINTME_PMT_NOT_ACTIVATED                  = -350;
	/**
	 * The connector codes run -350 to -355 contiguously.
	 */
	public static final int HARMONY_RESULT_IPRINTME_NOT_CONNECTED_TO_PMSERVER          = -351;
	/**
	 * -352 is separate from -351. One refers to Harmony and the other to the PM server.
	 */
	public static final int HARMONY_RESULT_IPRINTME_NOT_CONNECTED_TO_HARMONY           = -352; // connection to Harmony was lost
	/**
	 * -353; keep the same value in HarmonyResultEnum.
	 */
	public static final int HARMONY_RESULT_IPRINTME_PRINTER_ACCESS_DISABLED            = -353;
	/**
	 * -354; keep the same value in HarmonyResultEnum.
	 */
	public static final int HARMONY_RESULT_IPRINTME_ADMIN_LOGGED_IN                    = -354;
	/**
	 * -355 is distinct from HARMONY_RESULT_IPRINTME_DRN_NOT_FOUND (-304).
	 */
	public static final int HARMONY_RESULT_IPRINTME_NOT_FOUND                          = -355;

	//
	// iPrintMe results (SOAP-related)
	//
	public static final int HARMONY_RESULT_IPRINTME_FOUND                              = -370;
	/**
	 * The SOAP-related codes run -370 to -382 contiguously, and all of them, including -370, are
	 * negative.
	 */
	public static final int HARMONY_RESULT_IPRINTME_UGLY                               = -371;
	/**
	 * -372; keep the same value in HarmonyResultEnum.
	 */
	public static final int HARMONY_RESULT_IPRINTME_UNSUPPORTED                        = -372;
	/**
	 * -373; keep the same value in HarmonyResultEnum.
	 */
	public static final int HARMONY_RESULT_IPRINTME_OUT_OF_RANGE                       = -373;
	/**
	 * -374; keep the same value in HarmonyResultEnum.
	 */
	public static final int HARMONY_RESULT_IPRINTME_RPC_ERROR                          = -374;
	// iPrintMe SOAP Errors
	public static final int HARMONY_RESULT_IPRINTME_VSB_SERVER                         = -375;
	/**
	 * -376; keep the same value in HarmonyResultEnum.
	 */
	public static final int HARMONY_RESULT_IPRINTME_DATA_STORE                         = -376;
	/**
	 * -377; keep the same value in HarmonyResultEnum.
	 */
	public static final int HARMONY_RESULT_IPRINTME_Q_MANAGER                          = -377;
	/**
	 * -378; keep the same value in HarmonyResultEnum.
	 */
	public static final int HARMONY_RESULT_IPRINTME_CORE_PRINTING                      = -378;
	/**
	 * -379; keep the same value in HarmonyResultEnum.
	 */
	public static final int HARMONY_RESULT_IPRINTME_CONVERT                            = -379;
	/**
	 * -380; keep the same value in HarmonyResultEnum.
	 */
	public static final int HARMONY_RESULT_IPRINTME_NO_RESPONSE                        = -380;
	/**
	 * -381; see also the proxy code -310.
	 */
	public static final int HARMONY_RESULT_IPRINTME_BAD_RESPONSE                       = -381;
	/**
	 * -382 is the last assigned code. A new SOAP code belongs at -383.
	 */
	public static final int HARMONY_RESULT_IPRINTME_UNKNOWN                            = -382;
}
