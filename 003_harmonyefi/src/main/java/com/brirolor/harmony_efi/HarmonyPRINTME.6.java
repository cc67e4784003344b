package com.brirolor.harmony_efi;

import com.brirolor.harmony_bridge.BridgePRINTME;
import com.brirolor.harmony_core.EFRPCUtility;
import com.brirolor.harmony_core.HarmonyNBTicket;
import com.brirolor.harmony_core.HarmonyServerHandle;

public class HarmonyPRINTME {

	/*
* trpc_nonblocking_Thread for PRINTME_adminSetAutoLogoutTime
*/
static public class trpc_nonblocking_PRINTME_adminSetAutoLogoutTime extends Thread {

	HarmonyServerHandle server_handle;
	IPrintMeSessionHandle handle;
	long logoutTime;
	HarmonyNBTicket nbticket;

	int trpc_use_backwards;

	private final HarmonyPRINTME printme;

	public trpc_nonblocking_PRINTME_adminSetAutoLogoutTime(
	HarmonyPRINTME printme,
	HarmonyServerHandle server_handle,
	IPrintMeSessionHandle handle,
	long logoutTime,
	HarmonyNBTicket nbticket,
			int _use_backwards) {
		super("trpc_nonblocking_PRINTME_adminSetAutoLogoutTime_thread");
		this.printme = printme;
		this.server_handle = server_handle;
		this.handle = handle;
		this.logoutTime = logoutTime;
		this.nbticket = nbticket;

		this.trpc_use_backwards = _use_backwards;
	}

	public void free() {
		this.server_handle = null;
		this.handle = null;
		this.nbticket = null;
	}

	public void run() {
		int status = 0;

		if( this.trpc_use_backwards == 0 ) {
			status = this.printme.trpc_blocking_PRINTME_adminSetAutoLogoutTime( 
	this.server_handle,
	this.handle,
	this.logoutTime,
	this.nbticket );
		}
		else {
			status = new BridgePRINTME().adminSetAutoLogoutTime ( 
	this.server_handle,
	this.handle,
	this.logoutTime,
	this.nbticket );
		}

		// The ticket is null when a caller builds this thread without one, so finished() is only
		// sent when a ticket is present.
		if( this.nbticket != null )
			this.nbticket.finished( status );

		// Fields are cleared after the result is reported, so the thread does not keep the handles
		// alive once it is done.
		this.free();
	}
}; /* class - trpc_nonblocking_PRINTME_adminSetAutoLogoutTime */


/*
* Function wrapper for PRINTME_adminSetAutoLogoutTime
*/
public int adminSetAutoLogoutTime( 
 HarmonyServerHandle	server_handle,
 IPrintMeSessionHandle	handle,
 long	log_out_time_seconds,
 HarmonyNBTicket	nbticket ) {
	int status = 0;

	boolean is_finished = false;

	boolean trpc_use_backwards = false;
	// A null server_handle keeps the tRPC path, and the blocking tRPC method then returns -12 for
	// it.
	if( server_handle != null && server_handle.backwards == true )
		trpc_use_backwards = true;

	Thread _nonblocking_PRINTME_adminSetAutoLogoutTime_thread = null;
	HarmonyNBTicket _nonblocking_PRINTME_adminSetAutoLogoutTime_ticket = null;

	if( is_finished ) { }

	else if( nbticket == null ) { /* blocking request */
		if( trpc_use_backwards ) {
			status =
			new BridgePRINTME().adminSetAutoLogoutTime ( 
	server_handle,
	handle,
	log_out_time_seconds,
	nbticket );
		}
		else {
			_nonblocking_PRINTME_adminSetAutoLogoutTime_ticket = new HarmonyNBTicket();

			/* Apply PRINTME_adminSetAutoLogoutTime nonblocking function for synch support */
			_nonblocking_PRINTME_adminSetAutoLogoutTime_thread = new HarmonyPRINTME.trpc_nonblocking_PRINTME_adminSetAutoLogoutTime
			( this,
	server_handle,
	handle,
	log_out_time_seconds,
	_nonblocking_PRINTME_adminSetAutoLogoutTime_ticket, trpc_use_backwards ? 1 : 0 );
			_nonblocking_PRINTME_adminSetAutoLogoutTime_thread.start();

			// block() waits for the worker to report, and join() makes sure it has exited before
			// the result is read from the ticket.
			_nonblocking_PRINTME_adminSetAutoLogoutTime_ticket.block();
			_nonblocking_PRINTME_adminSetAutoLogoutTime_ticket.cancel();

			try {
				_nonblocking_PRINTME_adminSetAutoLogoutTime_thread.join();
			} catch( InterruptedException e ) {}

			double completionRatio[] = new double[1];
			int finished[] = new int[1];
			int result[] = new int[1];

			// Only result[0] is used; the completion ratio and finished flag are read but never
			// looked at.
			_nonblocking_PRINTME_adminSetAutoLogoutTime_ticket.check_progress(  completionRatio, finished, result);

			/* Realease thread shell */
			_nonblocking_PRINTME_adminSetAutoLogoutTime_thread = null;
			_nonblocking_PRINTME_adminSetAutoLogoutTime_ticket = null;

			status = result[0];
		}
	}
	else { /* non-blocking mode */
		// Non-blocking mode returns 0 right away; the real status reaches the caller's ticket
		// later through finished().
		status = 0;
		// The ticket gets the server handle before the request is queued; server_handle must not
		// be null here, or addFunction throws.
		nbticket.server_handle = server_handle;
		/* queue the request as a service function on the server handle */
		server_handle.addFunction( new HarmonyPRINTME.trpc_nonblocking_PRINTME_adminSetAutoLogoutTime
			( this,
	server_handle,
	handle,
	log_out_time_seconds,
	nbticket,
 trpc_use_backwards ? 1 : 0 ));
		_nonblocking_PRINTME_adminSetAutoLogoutTime_thread = null;
		_nonblocking_PRINTME_adminSetAutoLogoutTime_ticket = null;
	}

	return status;
}; /* adminSetAutoLogoutTime */

	public int trpc_blocking_PRINTME_adminSetNetworkTimeout( 
		HarmonyServerHandle	handle,
		IPrintMeSessionHandle	session_handle,
		long	request_timeout,
		HarmonyNBTicket	nbticket ) {

	long FISHCOUNTER = 0;

	/* Client function EFI-RPC */
	int status = 0;

	int input_length = 0;
	int output_length = 0;

	int input_index = 0;
	int output_index = 0;

	byte input_buffer[] = null;
	byte output_buffer[] = null;

	boolean skip_call = false;

	int trpc_version;
	int trpc_buffer_alignment = 16;

	/* no server handle: invalid server */
	if( handle == null ) {
		status = -12;
		return status;
	}

	// The whole encode, call and decode runs under fish_state_mutex, so calls on one server handle
	// are serialised and the counter read here matches the request it is sent with.
	synchronized( handle.fish_state_mutex ) {
		FISHCOUNTER = EFRPCUtility.getFishCounter( handle );

		trpc_version = handle.trpc_version;
		int encrypt = handle.encrypt;
		boolean zero_terminator = handle.zero_terminator;

		/* input routine */
		if(true){
			input_length =0;

	// Example: a null session_handle gives 1 marker byte plus 4 timeout bytes, so input_length is
	// 5 and the buffer is never empty.
	input_length += 1; /* session handle presence marker */

			if(session_handle != null) {
				input_length += session_handle.trpc_CLIENT_tally_struct_IPrintMeSessionHandle_size(session_handle, trpc_version); } 

			input_length += 4; /* request_timeout */

			if(input_length > 0 )
				input_buffer = new byte[input_length];
		}

	// request_timeout goes first on the wire as 4 bytes, before the session marker, even though
	// the length tally counts the marker first.
	EFRPCUtility.uint32ToBuffer(input_buffer, input_index, request_timeout, trpc_version, handle, encrypt );
	input_index += 4;

	if(session_handle == null ) {
		input_buffer[input_index++] = 0;
	}
	else {
		input_buffer[input_index++] = 0x10;
		input_index = session_handle.trpc_CLIENT_encode_struct_IPrintMeSessionHandle_as_input(session_handle, trpc_version, input_buffer, input_index, handle, encrypt);
	}

		// A size mismatch is only logged, and the call is still sent with the buffer as it was
		// encoded.
		if( input_index != input_length ) {
			System.err.println("PRINTME_adminSetNetworkTimeout: ERROR: input_index " + input_index + " != input_length " + input_length );
		}

		/* Dispatch client call and wait for reply */
		int recv_buffer[] = new int[1];

		recv_buffer[0] = 0;
		if( skip_call ) {
			output_buffer = null;
			recv_buffer[0] = -89;
		}
		if( handle.m_socket == null ) {
			output_buffer = null;
			recv_buffer[0] = -88;
		}

		if( recv_buffer[0] == 0 ) {
			output_buffer = handle.m_socket.trpc_call( "PRINTME_adminSetNetworkTimeout", input_buffer, recv_buffer, trpc_version, 1, 2, handle.timeout, 0, FISHCOUNTER, nbticket);
		}

		if(output_buffer != null) {
			output_length = output_buffer.length;
		}
		else {
			// A null reply that reports no error is forced to -1030, so every failed call falls
			// through to the error mapping below with a negative length.
			if( recv_buffer[0] >= 0 )
				recv_buffer[0] = -1030;
		}

		if(recv_buffer[0] < 0 ) {
			// output_length takes the negative transport code, which keeps the decode step below
			// from running on a null buffer.
			output_length = recv_buffer[0];
			/* map transport errors to PRINTME status codes */
			switch(output_length) {
			case -2:
				status = -2;
				break;
			case -4:
				status = -99;
				break;
			case -90:
				status = -102;
				break;
			case -1027:
				status = -103;
				break;
			case -1030:
				status = -10;
				break;
			case -1035:
				status = -60;
				break;
			case -89:
				status = -41;
				break;
			case -88:
				status = -12;
				break;
			case -87:
				status = -24;
				break;
			// Any transport code not listed maps to the general status -100.
			default:
				status = -100;
				break;
			}
		}

		// A good reply must be exactly one 4-byte int32 status; a longer or shorter reply is
		// reported as -3, even if a status could be read from it.
		if( output_length >= 0 ) {

	status = EFRPCUtility.bufferToint32( output_buffer, output_index, trpc_version, handle, encrypt );
	output_index += 4;

			// Example: a 4-byte reply leaves output_index at 4, matching output_length, and the
			// server status is returned as it is.
			if( output_index != output_length ) {
				System.err.println("PRINTME_adminSetNetworkTimeout: ERROR: output_index " + output_index + " != output_length " + output_length );
				status = -3;
			}
		}
	} /* synchronized mutex */
	return status;
} /* trpc_blocking_PRINTME_adminSetNetworkTimeout */

/*
* trpc_nonblocking_Thread for PRINTME_adminSetNetworkTimeout
*/
static public class trpc_nonblocking_PRINTME_adminSetNetworkTimeout extends Thread {

	HarmonyServerHandle server_handle;
	IPrintMeSessionHandle handle;
	long timeout;
	HarmonyNBTicket nbticket;

	int trpc_use_backwards;

	private final HarmonyPRINTME printme;

	public trpc_nonblocking_PRINTME_adminSetNetworkTimeout(
	HarmonyPRINTME printme,
	HarmonyServerHandle server_handle,
	IPrintMeSessionHandle handle,
	long timeout,
	HarmonyNBTicket nbticket,
			int _use_backwards) {
		super("trpc_nonblocking_PRINTME_adminSetNetworkTimeout_thread");
		this.printme = printme;
		this.server_handle = server_handle;
		this.handle = handle;
		this.timeout = timeout;
		this.nbticket = nbticket;

		this.trpc_use_backwards = _use_backwards;
	}

	public void free() {
		this.server_handle = null;
		this.handle = null;
		this.nbticket = null;
	}

	public void run() {
		int status = 0;

		if( this.trpc_use_backwards == 0 ) {
			status = this.printme.trpc_blocking_PRINTME_adminSetNetworkTimeout( 
	this.server_handle,
	this.handle,
	this.timeout,
	this.nbticket );
		}
		else {
			status = new BridgePRINTME().adminSetNetworkTimeout ( 
	this.server_handle,
	this.handle,
	this.timeout,
	this.nbticket );
		}


		if( this.nbticket != null )
			this.nbticket.finished( status );

		this.free();
	}
}; /* class - trpc_nonblocking_PRINTME_adminSetNetworkTimeout */


/*
* Function wrapper for PRINTME_adminSetNetworkTimeout
*/
public int adminSetNetworkTimeout( 
 HarmonyServerHandle	server_handle,
 IPrintMeSessionHandle	handle,
 long	requested_timeout,
 HarmonyNBTicket	nbticket ) {
	int status = 0;

	boolean is_finished = false;

	boolean trpc_use_backwards = false;
	if( server_handle != null && server_handle.backwards == true )
		trpc_use_backwards = true;

	Thread _nonblocking_PRINTME_adminSetNetworkTimeout_thread = null;
	HarmonyNBTicket _nonblocking_PRINTME_adminSetNetworkTimeout_ticket = null;

	if( is_finished ) { }

	else if( nbticket == null ) { /* blocking request */
		if( trpc_use_backwards ) {
			status =
			new BridgePRINTME().adminSetNetworkTimeout ( 
	server_handle,
	handle,
	requested_timeout,
	nbticket );
		}
		else {
			_nonblocking_PRINTME_adminSetNetworkTimeout_ticket = new HarmonyNBTicket();

			/* Apply PRINTME_adminSetNetworkTimeout nonblocking function for synch support */
			_nonblocking_PRINTME_adminSetNetworkTimeout_thread = new HarmonyPRINTME.trpc_nonblocking_PRINTME_adminSetNetworkTimeout
			( this,
	server_handle,
	handle,
	requested_timeout,
	_nonblocking_PRINTME_adminSetNetworkTimeout_ticket, trpc_use_backwards ? 1 : 0 );
			_nonblocking_PRINTME_adminSetNetworkTimeout_thread.start();

			_nonblocking_PRINTME_adminSetNetworkTimeout_ticket.block();
			_nonblocking_PRINTME_adminSetNetworkTimeout_ticket.cancel();

			try {
				_nonblocking_PRINTME_adminSetNetworkTimeout_thread.join();
			} catch( InterruptedException e ) {}

			double completionRatio[] = new double[1];
			int finished[] = new int[1];
			int result[] = new int[1];

			_nonblocking_PRINTME_adminSetNetworkTimeout_ticket.check_progress(  completionRatio, finished, result);

			/* Realease thread shell */
			_nonblocking_PRINTME_adminSetNetworkTimeout_thread = null;
			_nonblocking_PRINTME_adminSetNetworkTimeout_ticket = null;

			status = result[0];
		}
	}
	else { /* non-blocking mode */
		status = 0;
		// The caller's ticket is tied to the server before the request is queued; a null
		// server_handle throws here.
		nbticket.server_handle = server_handle;
		/* queue the request as a service function on the server handle */
		server_handle.addFunction( new HarmonyPRINTME.trpc_nonblocking_PRINTME_adminSetNetworkTimeout
			( this,
	server_handle,
	handle,
	requested_timeout,
	nbticket,
 trpc_use_backwards ? 1 : 0 ));
		_nonblocking_PRINTME_adminSetNetworkTimeout_thread = null;
		_nonblocking_PRINTME_adminSetNetworkTimeout_ticket = null;
	}

	return status;
}; /* adminSetNetworkTimeout */

	public int trpc_blocking_PRINTME_adminSetProxyServer( 
		HarmonyServerHandle	handle,
		IPrintMeSessionHandle	session_handle,
		IPrintMeProxyInfo	proxy_info,
		short	must_use_proxy,
		HarmonyNBTicket	nbticket ) {

	long FISHCOUNTER = 0;

	/* Client function EFI-RPC */
	int status = 0;

	int input_length = 0;
	int output_length = 0;

	int input_index = 0;
	int output_index = 0;

	byte input_buffer[] = null;
	byte output_buffer[] = null;

	boolean skip_call = false;

	int trpc_version;
	int trpc_buffer_alignment = 16;

	/* no server handle: invalid server */
	if( handle == null ) {
		status = -12;
		return status;
	}

	synchronized( handle.fish_state_mutex ) {
		FISHCOUNTER = EFRPCUtility.getFishCounter( handle );

		trpc_version = handle.trpc_version;
		int encrypt = handle.encrypt;
		boolean zero_terminator = handle.zero_terminator;

		/* input routine */
		if(true){
			input_length =0;

	input_length += 1; /* session handle presence marker */

			if(session_handle != null) {
				input_length += session_handle.trpc_CLIENT_tally_struct_IPrintMeSessionHandle_size(session_handle, trpc_version); } 

	input_length += 1; /* proxy info presence marker */

			if(proxy_info != null) {
				input_length += proxy_info.trpc_CLIENT_tally_struct_IPrintMeProxyInfo_size(proxy_info, trpc_version); } 

			input_length += 2; /* must_use_proxy */

			if(input_length > 0 )
				input_buffer = new byte[input_length];
		}

	EFRPCUtility.int16ToBuffer(input_buffer, input_index, must_use_proxy, trpc_version, handle, encrypt );
	input_index += 2;

	if(proxy_info == null ) {
		// A null proxy_info still writes its marker and finishes encoding, but skip_call then
		// stops the socket call and the caller gets status -41 (transport code -89).
		input_buffer[input_index++] = 0;
		skip_call = true;
	}
	else {
		input_buffer[input_index++] = 0x10;
		input_index = proxy_info.trpc_CLIENT_encode_struct_IPrintMeProxyInfo_as_input(proxy_info, trpc_version, input_buffer, input_index, handle, encrypt);
	}

	if(session_handle == null ) {
		input_buffer[input_index++] = 0;
	}
	else {
		input_buffer[input_index++] = 0x10;
		input_index = session_handle.trpc_CLIENT_encode_struct_IPrintMeSessionHandle_as_input(session_handle, trpc_version, input_buffer, input_index, handle, encrypt);
	}

		if( input_index != input_length ) {
			System.err.println("PRINTME_adminSetProxyServer: ERROR: input_index " + input_index + " != input_length " + input_length );
		}

		/* Dispatch client call and wait for reply */
		int recv_buffer[] = new int[1];

		recv_buffer[0] = 0;
		// skip_call is checked before the socket check, so a null socket overrides it and -88
		// (status -12) wins over -89.
		if( skip_call ) {
			output_buffer = null;
			recv_buffer[0] = -89;
		}
		if( handle.m_socket == null ) {
			output_buffer = null;
			recv_buffer[0] = -88;
		}

		if( recv_buffer[0] == 0 ) {
			output_buffer = handle.m_socket.trpc_call( "PRINTME_adminSetProxyServer", input_buffer, recv_buffer, trpc_version, 1, 2, handle.timeout, 0, FISHCOUNTER, nbticket);
		}

		if(output_buffer != null) {
			output_length = output_buffer.length;
		}
		else {
			if( recv_buffer[0] >= 0 )
				recv_buffer[0] = -1030;
		}

		if(recv_buffer[0] < 0 ) {
			output_length = recv_buffer[0];
			/* map transport errors to PRINTME status codes */
			switch(output_length) {
			case -2:
				status = -2;
				break;
			case -4:
				status = -99;
				break;
			case -90:
				status = -102;
				break;
			case -1027:
				status = -103;
				break;
			case -1030:
				status = -10;
				break;
			case -1035:
				status = -60;
				break;
			case -89:
				status = -41;
				break;
			case -88:
				status = -12;
				break;
			case -87:
				status = -24;
				break;
			default:
				status = -100;
				break;
			}
		}

		if( output_length >= 0 ) {

	status = EFRPCUtility.bufferToint32( output_buffer, output_index, trpc_version, handle, encrypt );
	output_index += 4;

			if( output_index != output_length ) {
				System.err.println("PRINTME_adminSetProxyServer: ERROR: output_index " + output_index + " != output_length " + output_length );
				status = -3;
			}
		}
	} /* synchronized mutex */
	return status;
} /* trpc_blocking_PRINTME_adminSetProxyServer */

/*
* trpc_nonblocking_Thread for PRINTME_adminSetProxyServer
*/
static public class trpc_nonblocking_PRINTME_adminSetProxyServer extends Thread {

	HarmonyServerHandle server_handle;
	IPrintMeSessionHandle handle;
	IPrintMeProxyInfo proxyInfo;
	short mustUseProxy;
	HarmonyNBTicket nbticket;

	int trpc_use_backwards;

	private final HarmonyPRINTME printme;

	public trpc_nonblocking_PRINTME_adminSetProxyServer(
	HarmonyPRINTME printme,
	HarmonyServerHandle server_handle,
	IPrintMeSessionHandle handle,
	IPrintMeProxyInfo proxyInfo,
	short mustUseProxy,
	HarmonyNBTicket nbticket,
			int _use_backwards) {
		super("trpc_nonblocking_PRINTME_adminSetProxyServer_thread");
		this.printme = printme;
		this.server_handle = server_handle;
		this.handle = handle;
		this.proxyInfo = proxyInfo;
		this.mustUseProxy = mustUseProxy;
		this.nbticket = nbticket;

		this.trpc_use_backwards = _use_backwards;
	}

	public void free() {
		this.server_handle = null;
		this.handle = null;
		this.proxyInfo = null;
		this.nbticket = null;
	}

	public void run() {
		int status = 0;

		if( this.trpc_use_backwards == 0 ) {
			status = this.printme.trpc_blocking_PRINTME_adminSetProxyServer( 
	this.server_handle,
	this.handle,
	this.proxyInfo,
	this.mustUseProxy,
	this.nbticket );
		}
		else {
			status = new BridgePRINTME().adminSetProxyServer ( 
	this.server_handle,
	this.handle,
	this.proxyInfo,
	this.mustUseProxy,
	this.nbticket );
		}

		if( this.nbticket != null )
			this.nbticket.finished( status );

		this.free();
	}
}; /* class - trpc_nonblocking_PRINTME_adminSetProxyServer */


/*
* Function wrapper for PRINTME_adminSetProxyServer
*/
public int adminSetProxyServer( 
 HarmonyServerHandle	server_handle,
 IPrintMeSessionHandle	handle,
 IPrintMeProxyInfo	proxy_info,
 short	must_use_proxy,
 HarmonyNBTicket	nbticket ) {
	int status = 0;

	boolean is_finished = false;

	boolean trpc_use_backwards = false;
	if( server_handle != null && server_handle.backwards == true )
		trpc_use_backwards = true;

	Thread _nonblocking_PRINTME_adminSetProxyServer_thread = null;
	HarmonyNBTicket _nonblocking_PRINTME_adminSetProxyServer_ticket = null;

	if( is_finished ) { }

	else if( nbticket == null ) { /* blocking request */
		if( trpc_use_backwards ) {
			status =
			new BridgePRINTME().adminSetProxyServer ( 
	server_handle,
	handle,
	proxy_info,
	must_use_proxy,
	nbticket );
		}
		else {
			_nonblocking_PRINTME_adminSetProxyServer_ticket = new HarmonyNBTicket();

			/* Apply PRINTME_adminSetProxyServer nonblocking function for synch support */
			_nonblocking_PRINTME_adminSetProxyServer_thread = new HarmonyPRINTME.trpc_nonblocking_PRINTME_adminSetProxyServer
			( this,
	server_handle,
	handle,
	proxy_info,
	must_use_proxy,
	_nonblocking_PRINTME_adminSetProxyServer_ticket, trpc_use_backwards ? 1 : 0 );
			_nonblocking_PRINTME_adminSetProxyServer_thread.start();

			_nonblocking_PRINTME_adminSetProxyServer_ticket.block();
			_nonblocking_PRINTME_adminSetProxyServer_ticket.cancel();

			try {
				_nonblocking_PRINTME_adminSetProxyServer_thread.join();
			} catch( InterruptedException e ) {}

			double completionRatio[] = new double[1];
			int finished[] = new int[1];
			int result[] = new int[1];

			_nonblocking_PRINTME_adminSetProxyServer_ticket.check_progress(  completionRatio, finished, result);

			/* Realease thread shell */
			_nonblocking_PRINTME_adminSetProxyServer_thread = null;
			_nonblocking_PRINTME_adminSetProxyServer_ticket = null;

			status = result[0];
		}
	}
	else { /* non-blocking mode */
		status = 0;
		// Returns 0 at once; a null proxy_info is only found later and comes back as -41 through
		// the ticket.
		nbticket.server_handle = server_handle;
		/* queue the request as a service function on the server handle */
		server_handle.addFunction( new HarmonyPRINTME.trpc_nonblocking_PRINTME_adminSetProxyServer
			( this,
	server_handle,
	handle,
	proxy_info,
	must_use_proxy,
	nbticket,
 trpc_use_backwards ? 1 : 0 ));
		_nonblocking_PRINTME_adminSetProxyServer_thread = null;
		_nonblocking_PRINTME_adminSetProxyServer_ticket = null;
	}

	return status;
}; /* adminSetProxyServer */

	public int trpc_blocking_PRINTME_adminSetPrinterAccessMode( 
		HarmonyServerHandle	handle,
		IPrintMeSessionHandle	session_handle,
		int	access_mode,
		HarmonyNBTicket	nbticket ) {

	long FISHCOUNTER = 0;

	/* Client function EFI-RPC */
	int status = 0;

	int input_length = 0;
	int output_length = 0;

	int input_index = 0;
	int output_index = 0;

	byte input_buffer[] = null;
	byte output_buffer[] = null;

	boolean skip_call = false;

	int trpc_version;
	int trpc_buffer_alignment = 16;

	/* no server handle: invalid server */
	if( handle == null ) {
		status = -12;
		return status;
	}

	synchronized( handle.fish_state_mutex ) {
		FISHCOUNTER = EFRPCUtility.getFishCounter( handle );

		trpc_version = handle.trpc_version;
		int encrypt = handle.encrypt;
		boolean zero_terminator = handle.zero_terminator;

		/* input routine */
		if(true){
			input_length =0;

	input_length += 1; /* session handle presence marker */

			if(session_handle != null) {
				input_length += session_handle.trpc_CLIENT_tally_struct_IPrintMeSessionHandle_size(session_handle, trpc_version); } 

			input_length += 4; /* access_mode */

			if(input_length > 0 )
				input_buffer = new byte[input_length];
		}

	// access_mode is written as a signed int32 first, then the session marker byte and struct; the
	// layout is the same as for adminSetNetworkTimeout.
	EFRPCUtility.int32ToBuffer(input_buffer, input_index, access_mode, trpc_version, handle, encrypt );
	input_index += 4;

	if(session_handle == null ) {
		input_buffer[input_index++] = 0;
	}
	else {
		input_buffer[input_index++] = 0x10;
		input_index = session_handle.trpc_CLIENT_encode_struct_IPrintMeSessionHandle_as_input(session_handle, trpc_version, input_buffer, input_index, handle, encrypt);
	}

		if( input_index != input_length ) {
			System.err.println("PRINTME_adminSetPrinterAccessMode: ERROR: input_index " + input_index + " != input_length " + input_length );
		}

		/* Dispatch client call and wait for reply */
		int recv_buffer[] = new int[1];

		recv_buffer[0] = 0;
		if( skip_call ) {
			output_buffer = null;
			recv_buffer[0] = -89;
		}
		if( handle.m_socket == null ) {
			output_buffer = null;
			recv_buffer[0] = -88;
		}

		if( recv_buffer[0] == 0 ) {
			// Every method here passes the same fixed arguments to trpc_call after the version (1,
			// 2, the handle timeout, 0), so only the name and the buffer differ between calls.
			output_buffer = handle.m_socket.trpc_call( "PRINTME_adminSetPrinterAccessMode", input_buffer, recv_buffer, trpc_version, 1, 2, handle.timeout, 0, FISHCOUNTER, nbticket);
		}

		if(output_buffer != null) {
			output_length = output_buffer.length;
		}
		else {
			if( recv_buffer[0] >= 0 )
				recv_buffer[0] = -1030;
		}

		if(recv_buffer[0] < 0 ) {
			output_length = recv_buffer[0];
			/* map transport errors to PRINTME status codes */
			switch(output_length) {
			case -2:
				status = -2;
				break;
			case -4:
				status = -99;
				break;
			case -90:
				status = -102;
				break;
			case -1027:
				status = -103;
				break;
			case -1030:
				status = -10;
				break;
			case -1035:
				status = -60;
				break;
			case -89:
				status = -41;
				break;
			case -88:
				status = -12;
				break;
			case -87:
				status = -24;
				break;
			default:
				status = -100;
				break;
			}
		}

		if( output_length >= 0 ) {

	status = EFRPCUtility.bufferToint32( output_buffer, output_index, trpc_version, handle, encrypt );
	output_index += 4;

			if( output_index != output_length ) {
				System.err.println("PRINTME_adminSetPrinterAccessMode: ERROR: output_index " + output_index + " != output_length " + output_length );
				status = -3;
			}
		}
	} /* synchronized mutex */
	return status;
} /* trpc_blocking_PRINTME_adminSetPrinterAccessMode */

}
