package com.brirolor.harmony_core;

/**
 * Class maintains the constants that indicate
 * the result of Harmony APIs.
 */
public interface HarmonyResultEnum {

	//
	// Result for idhOfferCopy, see HarmonyJobEvent
	//

	// copy was successful
	static final int HARMONY_RESULT_OK                                          = 0;
	// bad parameter
	static final int HARMONY_RESULT_BAD_PARAM                                   = -1;
	// access is denied
	static final int HARMONY_RESULT_ACCESS_DENIED                               = -2;
	// general system error
	static final int HARMONY_RESULT_SYSTEM_ERROR                                = -3;
	// file not found
	static final int HARMONY_RESULT_FILE_NOT_FOUND                              = -5;
	// source or destination are busy
	static final int HARMONY_RESULT_BUSY                                        = -6;
	// the host can not be found on the network
	static final int HARMONY_RESULT_HOST_NOT_FOUND                              = -7;
	// the host is currently unreachable
	static final int HARMONY_RESULT_HOST_UNREACHABLE                            = -8;
	// connection to the host was successfully established, but then lost
	static final int HARMONY_RESULT_CONNECTION_FAILED                           = -9;
	// bad protocol.  Bad protocol is in response to a new connection, improper
	// response to a request, etc.
	static final int HARMONY_RESULT_PROTOCOL_ERROR                              = -10;
	// the operation fails for an unknown reason
	static final int HARMONY_RESULT_GENERAL_FAILURE                             = -11;
	// the provided field handle is not valid
	static final int HARMONY_RESULT_INVALID_HANDLE                              = -12;
	/**
	 * This interface repeats every value in HarmonyResult. Any change made in one type must be
	 * made identically in the other.
	 */
	static final int HARMONY_RESULT_LP_NOT_FOUND                                = -13;
	/**
	 * -14; must equal HarmonyResult.HARMONY_RESULT_LP_EXISTS.
	 */
	static final int HARMONY_RESULT_LP_EXISTS                                   = -14;
	
	/* must match IDHAA_GroupBindReturn codes */
	// the item is not found
	static final int HARMONY_RESULT_ITEM_NOT_FOUND                              = -15;
	// bad device index
	static final int HARMONY_RESULT_BAD_DEVICE_INDEX                            = -16;
	// scope undefined
	static final int HARMONY_RESULT_NO_SUCH_SCOPE                               = -17;
	// the user attribute key was not found
	static final int HARMONY_RESULT_KEY_NOT_FOUND                               = -18;
	// the user attribute value was not found
	static final int HARMONY_RESULT_VALUE_NOT_FOUND                             = -19;
	// malformed attributes
	static final int HARMONY_RESULT_MALFORMED_ATTRIBUTES                        = -20;
	// invalid scope
	static final int HARMONY_RESULT_INVALID_SCOPE                               = -21;
	// group contraints violated
	static final int HARMONY_RESULT_CONSTRAINTS_VIOLATED                        = -22;
	// device file database locked
	static final int HARMONY_RESULT_FILE_LOCKED                                 = -23;
	/* end match IDHAA_GroupBindReturn codes */
	// out of system resources
	static final int HARMONY_RESULT_OUT_OF_MEMORY							   = -24;
	
	//
	// Results for localization-related functions
	//
	// parameter error
	static final int HARMONY_RESULT_LOCL_PARMERR                                = -30;
	// error return from SRVLOCL code
	static final int HARMONY_RESULT_LOCL_NOMEMERR                               = -31;
	// the passed handle passed in is not valid
	static final int HARMONY_RESULT_LOCL_INVALID_HANDLE                         = -32;
	/**
	 * The localization run is -30 to -37, the same as in HarmonyResult.
	 */
	static final int HARMONY_RESULT_LOCL_UNKNOWN_KEY                            = -33;
	/**
	 * -34; must equal the class value.
	 */
	static final int HARMONY_RESULT_LOCL_INVALID_LOCALE                         = -34;
	/**
	 * -35; must equal the class value.
	 */
	static final int HARMONY_RESULT_LOCL_INVALID_ENCODING                       = -35;
	/**
	 * -36; must equal the class value.
	 */
	static final int HARMONY_RESULT_LOCL_INTERNAL_ERROR                         = -36;
	// locale functionality not supported
	static final int HARMONY_RESULT_LOCL_UNSUPPORTED                            = -37;
	/**
	 * -38 comes before the job-related group.
	 */
	static final int HARMONY_RESULT_OFFSET_OUT_OF_RANGE                         = -38;
	
	//
	// Results for job-related functions
	//
	static final int HARMONY_RESULT_BAD_LIMIT                                   = -39;
	/**
	 * The job codes are -39 to -43 and then -50 to -54.
	 */
	static final int HARMONY_RESULT_ACTION_UNNECESSARY                          = -40;
	/**
	 * -41 is distinct from BAD_PARAM (-1).
	 */
	static final int HARMONY_RESULT_PARAMETER_MAY_NOT_BE_NULL                   = -41;
	/**
	 * -42; must equal the class value.
	 */
	static final int HARMONY_RESULT_NO_DEFAULT                                  = -42;
	/**
	 * -43 is the last code before the jump to -50.
	 */
	static final int HARMONY_RESULT_NO_CONSTRAINTS                              = -43;
	/**
	 * -50 starts the second job run.
	 */
	static final int HARMONY_RESULT_JOB_NOT_FOUND                               = -50;
	/**
	 * -51; must equal the class value.
	 */
	static final int HARMONY_RESULT_BAD_PATH                                    = -51;
	/**
	 * -52; must equal the class value.
	 */
	static final int HARMONY_RESULT_ARCHIVE_NOT_FOUND                           = -52;
	/**
	 * -53 is distinct from scan code -202.
	 */
	static final int HARMONY_RESULT_DISK_FULL                                   = -53;
	/**
	 * -54 is the last job code before -60.
	 */
	static final int HARMONY_RESULT_TAB_EXISTS                                  = -54;

	// process has timed out before replying
	static final int HARMONY_RESULT_NO_RETURN                                   = -60;
	// ticket created with non-blocking server has already been used once to
	// get the latest server address, and shouldn't be used again
	static final int HARMONY_RESULT_CANNOT_REUSE_NBTICKET                       = -61;
	
	//
	// Results for SNMP operations
	//
	static final int HARMONY_RESULT_SNMP_PDU_ERROR                              = -70;
	/**
	 * SNMP occupies -70 to -75.
	 */
	static final int HARMONY_RESULT_SNMP_TOO_BIG                                = -71;
	/**
	 * -72; must equal the class value.
	 */
	static final int HARMONY_RESULT_SNMP_NO_SUCH_NAME                           = -72;
	/**
	 * -73; must equal the class value.
	 */
	static final int HARMONY_RESULT_SNMP_BAD_VALUE                              = -73;
	/**
	 * -74; must equal the class value.
	 */
	static final int HARMONY_RESULT_SNMP_READ_ONLY                              = -74;
	/**
	 * -75 closes the SNMP range.
	 */
	static final int HARMONY_RESULT_SNMP_GENERAL_ERROR                          = -75;
		
	//
	// HM-related results
	//
	// operation is not supported
	static final int HARMONY_RESULT_FUNCTION_NOT_COMPATIBLE                     = -99;
	// client version too old.  Means same as HARMONY_RESULT_FUNCTION_NOT_COMPATIBLE
	static final int HARMONY_RESULT_FUNCTION_NOT_AVAILABLE                      = -100;
	// is asynchronous callback pending ?
	static final int HARMONY_RESULT_PENDING                                     = -101;
	/**
	 * -102 is distinct from -60 and from the proxy timeouts.
	 */
	static final int HARMONY_RESULT_TIMEOUT                                     = -102;
	/**
	 * -103 is a cancel and is negative, so "result < 0" tests treat it as failure.
	 */
	static final int HARMONY_RESULT_CANCELED                                    = -103;
	/**
	 * -104; must equal the class value.
	 */
	static final int HARMONY_RESULT_ACTION_NOT_SUPPORTED                        = -104;

	// this is returned if the registry key could not be opened by the Address Service
	static final int HARMONY_RESULT_ADDRESS_DATABASE_OPEN_ERROR                 = -110;
	// this is returned if the registry key could not be written to by the Address Service
	static final int HARMONY_RESULT_ADDRESS_DATABASE_WRITE_ERROR                = -111;
	// this is returned if the communication attempt to the address service failed
	static final int HARMONY_RESULT_ADDRESS_SERVICE_ERROR                       = -112;
	// this is returned if the entry has previously been added
	static final int HARMONY_RESULT_ADDRESS_DUPLICATE_ENTRY                     = -113;
	// this is returned if the address entry attempted to write to an already full address store.  Use this code
	// if the underlying platform does not allow dynamic growth of the address store
	static final int HARMONY_RESULT_ADDRESS_DATABASE_FULL                       = -114;

	//
	// SFTP File service results
	//
	static final int HARMONY_RESULT_SFTP_ADDRBOOK_ERROR                         = -120;
	// For "-retrieve" option
	static final int HARMONY_RESULT_SFTP_ADDR_NOT_FOUND                         = -121;
	/**
	 * The SFTP codes are -120 to -123, separate from the address service codes.
	 */
	static final int HARMONY_RESULT_SFTP_ADDRBOOK_FULL                          = -122;
	/**
	 * -123, not -113.
	 */
	static final int HARMONY_RESULT_SFTP_ADDRBOOK_DUPLICATE                     = -123;

	//
	// Scan results
	//
	static final int HARMONY_RESULT_SCAN_DEST_NOT_SUPPORTED                     = -200;
	/**
	 * Scan results are kept inside -200 to -299.
	 */
	static final int HARMONY_RESULT_SCAN_DEST_FAILED                            = -201;
	/**
	 * -202 is distinct from -53.
	 */
	static final int HARMONY_RESULT_SCAN_DISK_PARTITION_FULL                    = -202;
	/**
	 * -203; must equal the class value.
	 */
	static final int HARMONY_RESULT_SCAN_IDLE                                   = -203;	

	//
	// iPrintMe Connector results (DRN Service)
	//
	// denty copies/duplex/b&w rights
	static final int HARMONY_RESULT_IPRINTME_DRN_COPIES_DENIED                  = -301;
	// deny VSB at destination printer
	static final int HARMONY_RESULT_IPRINTME_DRN_VSB_DENIED                     = -302;
	// document has expired
	static final int HARMONY_RESULT_IPRINTME_DRN_EXPIRED                        = -303;
	// no record of the file is known by iPrint.me
	static final int HARMONY_RESULT_IPRINTME_DRN_NOT_FOUND                      = -304;
	// PIN type denied
	static final int HARMONY_RESULT_IPRINTME_DRN_PIN_DENIED                     = -305;
	// Server did not recognize the document id
	static final int HARMONY_RESULT_IPRINTME_DRN_INVALID_DOC_ID                 = -306;

	//
	// iPrintMe Proxy Errors
	//
	static final int HARMONY_RESULT_IPRINTME_PROXY_AUTO_DETECT_FAILED           = -307;
	/**
	 * Proxy errors run -307 to -323 contiguously.
	 */
	static final int HARMONY_RESULT_IPRINTME_PROXY_ERROR                        = -308;
	/**
	 * -309; must equal the class value.
	 */
	static final int HARMONY_RESULT_IPRINTME_PROXY_DENIED                       = -309;
	/**
	 * -310 is distinct from -381.
	 */
	static final int HARMONY_RESULT_IPRINTME_PROXY_BAD_RESPONSE                 = -310;
	/**
	 * -311 is the proxy refusing. -312 is the host refusing.
	 */
	static final int HARMONY_RESULT_IPRINTME_PROXY_CONNECTION_REFUSED           = -311;
	/**
	 * -312; see -311.
	 */
	static final int HARMONY_RESULT_IPRINTME_PROXY_HOST_CONNECTION_REFUSED      = -312;
	/**
	 * -313 is network-level. -314 is host-level.
	 */
	static final int HARMONY_RESULT_IPRINTME_PROXY_NETWORK_UNREACHABLE          = -313;
	/**
	 * -314 is distinct from -8.
	 */
	static final int HARMONY_RESULT_IPRINTME_PROXY_HOST_UNREACHABLE             = -314;
	/**
	 * -315 is the proxy timeout. -322 is the host timeout.
	 */
	static final int HARMONY_RESULT_IPRINTME_PROXY_TIMEOUT                      = -315;
	/**
	 * -316; must equal the class value.
	 */
	static final int HARMONY_RESULT_IPRINTME_PROXY_WRONG_TYPE                   = -316;
	/**
	 * -317; must equal the class value.
	 */
	static final int HARMONY_RESULT_IPRINTME_PROXY_BAD_SETTINGS                 = -317;
	/**
	 * -318 is the DNS failure. -319 is the DNS timeout.
	 */
	static final int HARMONY_RESULT_IPRINTME_PROXY_DNS_FAILED                   = -318;
	/**
	 * -319; see -318.
	 */
	static final int HARMONY_RESULT_IPRINTME_PROXY_DNS_TIMEOUT                  = -319;
	/**
	 * -320 means authentication is needed. -321 means it was refused.
	 */
	static final int HARMONY_RESULT_IPRINTME_PROXY_AUTH_REQUIRED                = -320;
	/**
	 * -321; see -320.
	 */
	static final int HARMONY_RESULT_IPRINTME_PROXY_AUTH_DENIED                  = -321;
	/**
	 * -322; see -315.
	 */
	static final int HARMONY_RESULT_IPRINTME_PROXY_HOST_TIMEOUT                 = -322;
	/**
	 * -323 is the last proxy code.
	 */
	static final int HARMONY_RESULT_IPRINTME_PROXY_LOST_CONNECTION              = -323;

	//
	// iPrintMe Connector results (PM Server Connector)
	//
	static final int HARMONY_RESULT_IPRINTME_PMT_NOT_ACTIVATED                  = -350;
	/**
	 * The connector codes run -350 to -355.
	 */
	static final int HARMONY_RESULT_IPRINTME_NOT_CONNECTED_TO_PMSERVER          = -351;
	/**
	 * -352 is separate from -351.
	 */
	static final int HARMONY_RESULT_IPRINTME_NOT_CONNECTED_TO_HARMONY           = -352; // connection to Harmony was lost
	/**
	 * -353; must equal the class value.
	 */
	static final int HARMONY_RESULT_IPRINTME_PRINTER_ACCESS_DISABLED            = -353;
	/**
	 * -354; must equal the class value.
	 */
	static final int HARMONY_RESULT_IPRINTME_ADMIN_LOGGED_IN                    = -354;
	/**
	 * -355 is distinct from -304.
	 */
	static final int HARMONY_RESULT_IPRINTME_NOT_FOUND                          = -355;

	//
	// iPrintMe results (SOAP-related)
	//
	static final int HARMONY_RESULT_IPRINTME_FOUND                              = -370;
	/**
	 * The SOAP codes run -370 to -382, and all are negative.
	 */
	static final int HARMONY_RESULT_IPRINTME_UGLY                               = -371;
	/**
	 * -372; must equal the class value.
	 */
	static final int HARMONY_RESULT_IPRINTME_UNSUPPORTED                        = -372;
	/**
	 * -373; must equal the class value.
	 */
	static final int HARMONY_RESULT_IPRINTME_OUT_OF_RANGE                       = -373;
	/**
	 * -374; must equal the class value.
	 */
	static final int HARMONY_RESULT_IPRINTME_RPC_ERROR                          = -374;
	// iPrintMe SOAP Errors
	static final int HARMONY_RESULT_IPRINTME_VSB_SERVER                         = -375;
	/**
	 * -376; must equal the class value.
	 */
	static final int HARMONY_RESULT_IPRINTME_DATA_STORE                         = -376;
	/**
	 * -377; must equal the class value.
	 */
	static final int HARMONY_RESULT_IPRINTME_Q_MANAGER                          = -377;
	/**
	 * -378; must equal the class value.
	 */
	static final int HARMONY_RESULT_IPRINTME_CORE_PRINTING                      = -378;
	/**
	 * -379; must equal the class value.
	 */
	static final int HARMONY_RESULT_IPRINTME_CONVERT                            = -379;
	/**
	 * -380; must equal the class value.
	 */
	static final int HARMONY_RESULT_IPRINTME_NO_RESPONSE                        = -380;
	/**
	 * -381 is distinct from -310.
	 */
	static final int HARMONY_RESULT_IPRINTME_BAD_RESPONSE                       = -381;
	/**
	 * -382 is the last assigned code.
	 */
	static final int HARMONY_RESULT_IPRINTME_UNKNOWN                            = -382;
}
