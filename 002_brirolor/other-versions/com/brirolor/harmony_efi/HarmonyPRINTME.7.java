/*
 * Client calls for three PRINTME admin operations, each sent as a remote call over the server
 * handle's socket. For each operation a blocking method packs the arguments into a byte buffer and
 * passes it to trpc_call. It then maps the transport status to a result code and reads back a
 * single 32-bit integer. A nested Thread subclass runs either that blocking method or the
 * BridgePRINTME equivalent and reports the result through a HarmonyNBTicket, and a public wrapper
 * picks the path. Without a caller ticket the wrapper waits for the result itself; with one it
 * hands the thread to the server handle and returns 0 at once.
 */
package com.brirolor.harmony_efi;

import com.brirolor.harmony_bridge.BridgePRINTME;
import com.brirolor.harmony_core.EFRPCUtility;
import com.brirolor.harmony_core.HarmonyNBTicket;
import com.brirolor.harmony_core.HarmonyServerHandle;

/**
 * Has no fields; the nested worker classes keep a reference to an instance only so they can call
 * its blocking methods.
 */
public class HarmonyPRINTME {
	
	//Start Function -- trpc_blocking_PRINTME_adminSetSecurityMode()
	
	public int trpc_blocking_PRINTME_adminSetSecurityMode(HarmonyServerHandle server_handle,
					      IPrintMeSessionHandle handle, int securityLevel, HarmonyNBTicket nbticket) {
	    // Declare and initialize our local variables.
	    int result = 0;
	    int input_length = 0;
	    int output_length = 0;

	    int input_index = 0;
	    int output_index = 0;

	    byte[] input = null;
	    byte[] output = null;

	    int     trpc_error = 0;
	    long    trpc_fish_counter = 0;
	    
	    // Value of the marker byte written instead of 0 ahead of an argument that is present.
	    int	me_struct_a = 16; /* signature structure start indicator */

	    /* A null server handle is a "client error" */
	    if (server_handle == null) {
			// Returned before any buffer work; a handle with no socket reaches the same -12 later,
			// through status -88.
			return -12;
	    }

	    // Read once per call and handed unchanged to trpc_call.
	    trpc_fish_counter = EFRPCUtility.getFishCounter(server_handle);

	    // The version and encrypt flag go to every encode and decode helper, so the request and
	    // the reply of one call use the same settings.
	    int trpc_version = server_handle.trpc_version;
	    int encrypt = server_handle.encrypt;
	    boolean zero_terminator = server_handle.zero_terminator;

	    /* ========================================== */
	    /* === FIGURE OUT THE DESIRED INPUT LENGTH === */
	    /* ========================================== */

	    input_length += 4*(0);

	    // One indicator byte always precedes the handle: 16 when a struct follows, 0 when the
	    // handle is null and no struct bytes are sent. With a tally of 20 bytes the request is
	    // 1+20+4 = 25 bytes; with a null handle it is 5.
	    input_length++; /* for indicator */
	    if (null != handle) {
	        input_length += handle.trpc_CLIENT_tally_struct_IPrintMeSessionHandle_size(handle, trpc_version);

	        input_length += 0;
	    }

	    /* add in the integer argument */	
	    input_length += 4;

	    /* =========================== */
	    /* === CREATE INPUT BUFFER === */
	    /* =========================== */

	    if (input_length > 0) {
		input = new byte[input_length];
	    }

	    /* Put values into our input buffer */
	    EFRPCUtility.int32ToBuffer(input, input_index, securityLevel, trpc_version, server_handle, encrypt);
	    // The integer takes bytes 0-3 and the handle indicator follows at byte 4; the write order
	    // below, not the order of the size sums, sets the layout.
	    input_index += 4;

	    if (null == handle) {
	        input[input_index++] = 0;
	    } else {
	        input[input_index++] = (byte)me_struct_a;
	        // The encoder returns the index just past the struct, which becomes the running write
	        // position.
	        input_index = handle.trpc_CLIENT_encode_struct_IPrintMeSessionHandle_as_input(handle, trpc_version, input, input_index, server_handle, encrypt);
	    }

	    // A mismatch means the tally and the encoder disagree on the struct size; it is only
	    // logged, and the request is still sent.
	    if (input_index != input_length) {
	        System.err.println("PRINTME_adminSetSecurityMode: ERROR: input_index " + input_index + " != input_length " + input_length);
	    }

	    /* ============================= */
	    /* === QUERY THE CORRECT ONC === */
	    /* ============================= */

	    /* the call writes its transport status into trpc_status[0] */
	    int[] trpc_status = new int[1];
	    // The status starts at 0 and can be set negative by the local checks below or by
	    // trpc_call; only a status still at 0 lets the call go out.
	    trpc_status[0] = 0;
	    if (trpc_error != 0) {
	        trpc_status[0] = -89;
	        output = null;
	    }

	    // With no socket no call is made, and the -88 status later maps to result -12.
	    if (server_handle.m_socket == null) {
	        trpc_status[0] = -88;
	        output = null;
	    }

	    if (trpc_status[0] == 0) {
	        // The reply buffer, or null, comes back as the return value, while the transport
	        // status is written into trpc_status[0].
	        output = server_handle.m_socket.trpc_call("PRINTME_adminSetSecurityMode", input, 
	        					  trpc_status, trpc_version, 1, 1, 
	        					  server_handle.timeout, 0, trpc_fish_counter,
	        					  nbticket);
	    }

	    /* reset our "output_length" variable... */
	    output_length = 0;

	    if (output != null) {
		output_length = output.length;
	    }
	    else {
		// A missing reply without an error status becomes -1030, so it maps to result -10 instead
		// of being parsed.
		if (trpc_status[0] >= 0) {
		    trpc_status[0] = -1030;
		}
	    }

	    /* map the status into the final result */
	    if (trpc_status[0] < 0) {
		// A negative status overwrites output_length, which keeps the reply from being parsed
		// below and also selects the result code; for example -1035 gives -60, and any status not
		// listed gives -100.
		output_length = trpc_status[0];

		if(output_length == -2)
		{
	                result = -2;
		}
		else if (output_length == -4)
		{
	                result = -99;
		}
		else if (output_length == -90)
		{
	                result = -102;
		}
		else if (output_length == -1027)
		{
	                result = -103;
		}
		else if (output_length == -1030)
		{
	                result = -10;
		}
		else if (output_length == -1035)
		{
	                result = -60;
		}
		else if (output_length == -89)
		{
	                result = -41;
		}
		else if (output_length == -88)
		{
	                result = -12;
		}
		else
		{
	                result = -100;
		}
	    }

	    /* ============================ */
	    /* === PROCESS OUTPUT BUFFER === */
	    /* ============================ */

	    if (output_length >= 0) {
		// Reached only when no negative status was set; the reply must be exactly one 32-bit
		// integer, and that integer becomes the result.
		result = EFRPCUtility.bufferToint32(output, output_index, trpc_version, server_handle, encrypt );
		output_index += 4;

		// Any other length, for example a 6-byte reply that leaves output_index at 4, is reported
		// through server_error_handler_printme_0 and replaces the decoded value with -3.
		if (output_index != output_length) {
		    System.err.println("PRINTME_adminSetSecurityMode: ERROR: output_index " + output_index + " != output_length " + output_length);
		    server_error_handler_printme_0("PRINTME_adminSetSecurityMode");
		    result = -3;
		}
	    }

	    return (result);
	}
	
	/**
	 * Carries one call's arguments to a worker thread; run picks the trpc path when
	 * trpc_use_backwards is 0 and BridgePRINTME otherwise.
	 */
	public static class trpc_nonblocking_PRINTME_adminSetSecurityMode extends Thread
	{
	    HarmonyServerHandle server_handle;
	    IPrintMeSessionHandle handle;
	    int securityMode;
	    HarmonyNBTicket nbticket;
	    int trpc_use_backwards;
	    /**
	     * Instance whose blocking method run calls on the trpc path; the bridge path does not use
	     * it.
	     */
	    private final HarmonyPRINTME owner;
	    
	    public trpc_nonblocking_PRINTME_adminSetSecurityMode(HarmonyPRINTME printme, HarmonyServerHandle server_handle, IPrintMeSessionHandle handle,
								 int securityMode, HarmonyNBTicket nbticket, int trpc_use_backwards) {
		super("trpc_nonblocking_PRINTME_adminSetSecurityMode_thread");
		this.owner = printme;
		this.server_handle = server_handle;
		this.handle = handle;
		this.securityMode = securityMode;
		this.nbticket = nbticket;
		this.trpc_use_backwards = trpc_use_backwards;
	    }
	    
	    /**
	     * Drops the references held for the call; run calls it last, after the ticket has been
	     * given the result.
	     */
	    public void free() {
		server_handle = null;
		handle = null;
		nbticket = null;
	    }
	    
	    public void run() {
		int result = 0;
		if (trpc_use_backwards == 0) {
		    /* use trpc */
		    result = owner.trpc_blocking_PRINTME_adminSetSecurityMode(server_handle, handle, securityMode, nbticket);
		} else { 
		    /* use backwards */
		    result = new BridgePRINTME().adminSetSecurityMode(server_handle, handle, securityMode, nbticket);
		}
		
		// Both a caller's ticket and the private ticket made by the wrapper receive the result
		// here; when neither is set the result is discarded.
		if(nbticket != null)
			{
				nbticket.finished(result);
			}		
		
		free();
	    }
	}
	
	public int adminSetSecurityMode(HarmonyServerHandle server_handle, IPrintMeSessionHandle handle,
		       	int securityLevel, HarmonyNBTicket nbticket) {
    		int result = 0;
    		HarmonyNBTicket nbticketa = null;
    		boolean b_ticket_is_upstream = false;
    		
    		// The backwards flag on the server handle chooses between BridgePRINTME and the trpc
    		// code. A null server handle keeps the trpc path, whose blocking method then yields
    		// -12.
    		boolean trpc_use_backwards = false;
    		if (server_handle != null && server_handle.backwards) {
    		    trpc_use_backwards = true;
    		}
    	
    		// b_ticket_is_upstream is never set to true in this method, so this block always runs.
    		if(!b_ticket_is_upstream) {
    			/* if we have a ticket, we need to send the function to the proper server as a
    		    function, so that the progress of the nonblocking call is returned... */
		
    			if(nbticket == null)
    			{
					if (trpc_use_backwards) {
					    // Without a ticket, the bridge path runs on the caller's thread and its
					    // value is returned directly.
					    result = new BridgePRINTME().adminSetSecurityMode(server_handle, handle, securityLevel, (HarmonyNBTicket)null);
					} else {
					    // Without a ticket, the trpc path still runs on a worker thread, with a
					    // private ticket carrying the result back to this caller.
					    nbticketa = new HarmonyNBTicket();
					    Thread my_thread = (Thread)new HarmonyPRINTME.trpc_nonblocking_PRINTME_adminSetSecurityMode(this, server_handle, handle, securityLevel, nbticketa, (trpc_use_backwards ? 1 : 0));
			
					    my_thread.start();
					    // The caller waits on the ticket, then cancels it and joins the worker, so
					    // run has returned before check_progress reads the ticket, unless the join
					    // is interrupted.
					    nbticketa.block();
					    nbticketa.cancel();
					    try
					    {
						my_thread.join();
					    }
					    catch(InterruptedException e)
					    {
					    }
					
				            double[] percent_done = new double[1];
					    int[] error_or_status = new int [1];
					    int[] final_status = new int[1];
				
					    // final_status[0] filled by check_progress is returned as the result;
					    // percent_done and error_or_status are filled but not used.
					    nbticketa.check_progress(percent_done, error_or_status, final_status);

					    /* we are ready to finish off the ticket */
					    result = final_status[0];
					}
    			}
    			else
    			{
    				result = 0;    				
    				// With a caller ticket, the ticket is tied to the server handle and the worker
    				// is handed to addFunction. 0 is returned at once, and run later reports the
    				// result through nbticket.finished.
    				nbticket.server_handle = server_handle;
    				server_handle.addFunction(
							(Thread)new HarmonyPRINTME.trpc_nonblocking_PRINTME_adminSetSecurityMode(this, server_handle, handle, 
																 securityLevel, nbticket, (trpc_use_backwards ? 1 : 0)));
    			}
    		}
	    
	    	return (result);
	}
	
	//End -- Function trpc_blocking_PRINTME_adminSetSecurityMode()
	
	//Start Function -- trpc_blocking_PRINTME_adminSetPrinterAccessMode()
	
	public int trpc_blocking_PRINTME_adminSetPrinterAccessMode(HarmonyServerHandle server_handle,
					      IPrintMeSessionHandle handle, int printerAccessMode, HarmonyNBTicket nbticket) {
	    // Declare and initialize our local variables.
	    int result = 0;
	    int input_length = 0;
	    int output_length = 0;

	    int input_index = 0;
	    int output_index = 0;

	    byte[] input = null;
	    byte[] output = null;

	    int     trpc_error = 0;
	    long    trpc_fish_counter = 0;
	    
	    int	me_struct_a = 16; /* signature structure start indicator */

	    /* A null server handle is a "client error" */
	    if (server_handle == null) {
			return -12;
	    }

	    trpc_fish_counter = EFRPCUtility.getFishCounter(server_handle);

	    int trpc_version = server_handle.trpc_version;
	    int encrypt = server_handle.encrypt;
	    boolean zero_terminator = server_handle.zero_terminator;

	    /* ========================================== */
	    /* === FIGURE OUT THE DESIRED INPUT LENGTH === */
	    /* ========================================== */

	    input_length += 4*(0);

	    // Built like the security-mode request: printerAccessMode as 4 bytes at bytes 0-3, then
	    // the handle indicator and struct, sized here as 1 + tally + 4.
	    input_length++; /* for indicator */
	    if (null != handle) {
	        input_length += handle.trpc_CLIENT_tally_struct_IPrintMeSessionHandle_size(handle, trpc_version);

	        input_length += 0;
	    }

	    /* add in the integer argument */	
	    input_length += 4;

	    /* =========================== */
	    /* === CREATE INPUT BUFFER === */
	    /* =========================== */

	    if (input_length > 0) {
		input = new byte[input_length];
	    }

	    /* Put values into our input buffer */
	    EFRPCUtility.int32ToBuffer(input, input_index, printerAccessMode, trpc_version, server_handle, encrypt);
	    input_index += 4;

	    if (null == handle) {
	        input[input_index++] = 0;
	    } else {
	        input[input_index++] = (byte)me_struct_a;
	        // The encoder's returned index must land on input_length, or the mismatch below is
	        // logged.
	        input_index = handle.trpc_CLIENT_encode_struct_IPrintMeSessionHandle_as_input(handle, trpc_version, input, input_index, server_handle, encrypt);
	    }

	    if (input_index != input_length) {
	        System.err.println("PRINTME_adminSetPrinterAccessMode: ERROR: input_index " + input_index + " != input_length " + input_length);
	    }

	    /* ============================= */
	    /* === QUERY THE CORRECT ONC === */
	    /* ============================= */

	    /* the call writes its transport status into trpc_status[0] */
	    int[] trpc_status = new int[1];
	    trpc_status[0] = 0;
	    if (trpc_error != 0) {
	        trpc_status[0] = -89;
	        output = null;
	    }

	    // No socket means no call, status -88 and result -12, the same as a null server handle.
	    if (server_handle.m_socket == null) {
	        trpc_status[0] = -88;
	        output = null;
	    }

	    if (trpc_status[0] == 0) {
	        output = server_handle.m_socket.trpc_call("PRINTME_adminSetPrinterAccessMode", input, 
	        					  trpc_status, trpc_version, 1, 1, 
	        					  server_handle.timeout, 0, trpc_fish_counter,
	        					  nbticket);
	    }

	    /* reset our "output_length" variable... */
	    output_length = 0;

	    if (output != null) {
		output_length = output.length;
	    }
	    else {
		// An empty reply with a non-negative status is forced to -1030 and so to result -10.
		if (trpc_status[0] >= 0) {
		    trpc_status[0] = -1030;
		}
	    }

	    /* map the status into the final result */
	    if (trpc_status[0] < 0) {
		// The same status table as adminSetSecurityMode; for instance -4 gives -99 and -90 gives
		// -102.
		output_length = trpc_status[0];

		if(output_length == -2)
		{
	                result = -2;
		}
		else if (output_length == -4)
		{
	                result = -99;
		}
		else if (output_length == -90)
		{
	                result = -102;
		}
		else if (output_length == -1027)
		{
	                result = -103;
		}
		else if (output_length == -1030)
		{
	                result = -10;
		}
		else if (output_length == -1035)
		{
	                result = -60;
		}
		else if (output_length == -89)
		{
	                result = -41;
		}
		else if (output_length == -88)
		{
	                result = -12;
		}
		else
		{
	                result = -100;
		}
	    }

	    /* ============================ */
	    /* === PROCESS OUTPUT BUFFER === */
	    /* ============================ */

	    if (output_length >= 0) {
		result = EFRPCUtility.bufferToint32(output, output_index, trpc_version, server_handle, encrypt );
		output_index += 4;

		// A reply of any length other than 4 bytes yields -3 after the error handler is called.
		if (output_index != output_length) {
		    System.err.println("PRINTME_adminSetPrinterAccessMode: ERROR: output_index " + output_index + " != output_length " + output_length);
		    server_error_handler_printme_0("PRINTME_adminSetPrinterAccessMode");
		    result = -3;
		}
	    }

	    return (result);
	}
	
	/**
	 * Worker for adminSetPrinterAccessMode; the mode value travels in printerMode and is passed
	 * unchanged to either path.
	 */
	public static class trpc_nonblocking_PRINTME_adminSetPrinterAccessMode extends Thread
	{
	    HarmonyServerHandle server_handle;
	    IPrintMeSessionHandle handle;
	    int printerMode;
	    HarmonyNBTicket nbticket;
	    int trpc_use_backwards;
	    private final HarmonyPRINTME owner;
	    
	    public trpc_nonblocking_PRINTME_adminSetPrinterAccessMode(HarmonyPRINTME printme, HarmonyServerHandle server_handle, IPrintMeSessionHandle handle,
								 int printerMode, HarmonyNBTicket nbticket, int trpc_use_backwards) {
		super("trpc_nonblocking_PRINTME_adminSetPrinterAccessMode_thread");
		this.owner = printme;
		this.server_handle = server_handle;
		this.handle = handle;
		this.printerMode = printerMode;
		this.nbticket = nbticket;
		this.trpc_use_backwards = trpc_use_backwards;
	    }
	    
	    public void free() {
		server_handle = null;
		handle = null;
		nbticket = null;
	    }
	    
	    public void run() {
		int result = 0;
		if (trpc_use_backwards == 0) {
		    /* use trpc */
		    result = owner.trpc_blocking_PRINTME_adminSetPrinterAccessMode(server_handle, handle, printerMode, nbticket);
		} else { 
		    /* use backwards */
		    result = new BridgePRINTME().adminSetPrinterAccessMode(server_handle, handle, printerMode, nbticket);
		}
		
		// Reports the result before free clears the ticket reference.
		if(nbticket != null)
			{
				nbticket.finished(result);
			}		
		
		free();
	    }
	}
	
	public int adminSetPrinterAccessMode(HarmonyServerHandle server_handle, IPrintMeSessionHandle handle,
		       	int printerAccessMode, HarmonyNBTicket nbticket) {
    		int result = 0;
    		HarmonyNBTicket nbticketa = null;
    		boolean b_ticket_is_upstream = false;
    		
    		boolean trpc_use_backwards = false;
    		if (server_handle != null && server_handle.backwards) {
    		    trpc_use_backwards = true;
    		}
    	
    		if(!b_ticket_is_upstream) {
    			/* if we have a ticket, we need to send the function to the proper server as a
    		    function, so that the progress of the nonblocking call is returned... */
		
    			if(nbticket == null)
    			{
					// Without a ticket, the bridge call is made directly and synchronously.
					if (trpc_use_backwards) {
					    result = new BridgePRINTME().adminSetPrinterAccessMode(server_handle, handle, printerAccessMode, (HarmonyNBTicket)null);
					} else {
					    // The private ticket lets this caller wait for the worker's result just as
					    // an asynchronous caller would.
					    nbticketa = new HarmonyNBTicket();
					    Thread my_thread = (Thread)new HarmonyPRINTME.trpc_nonblocking_PRINTME_adminSetPrinterAccessMode(this, server_handle, handle, printerAccessMode, nbticketa, (trpc_use_backwards ? 1 : 0));
			
					    my_thread.start();
					    // Waits on the ticket, then cancels it and joins the worker before reading
					    // the final status.
					    nbticketa.block();
					    nbticketa.cancel();
					    try
					    {
						my_thread.join();
					    }
					    catch(InterruptedException e)
					    {
					    }
					
				            double[] percent_done = new double[1];
					    int[] error_or_status = new int [1];
					    int[] final_status = new int[1];
				
					    nbticketa.check_progress(percent_done, error_or_status, final_status);

					    /* we are ready to finish off the ticket */
					    result = final_status[0];
					}
    			}
    			else
    			{
    				result = 0;    				
    				// The caller's ticket receives the result later; this call returns 0 right
    				// after handing the worker to addFunction.
    				nbticket.server_handle = server_handle;
    				server_handle.addFunction(
							(Thread)new HarmonyPRINTME.trpc_nonblocking_PRINTME_adminSetPrinterAccessMode(this, server_handle, handle, 
																 printerAccessMode, nbticket, (trpc_use_backwards ? 1 : 0)));
    			}
    		}
	    
	    	return (result);
	}
	
	//End -- Function trpc_blocking_PRINTME_adminSetPrinterAccessMode()
	
	//Start Function -- trpc_blocking_PRINTME_adminEnablePrintMeServer()
	
	public int trpc_blocking_PRINTME_adminEnablePrintMeServer(HarmonyServerHandle server_handle,
					      IPrintMeSessionHandle handle, byte[]	pmsName, HarmonyNBTicket nbticket) {
	    // Declare and initialize our local variables.
	    int result = 0;
	    int input_length = 0;
	    int output_length = 0;

	    int input_index = 0;
	    int output_index = 0;

	    byte[] input = null;
	    byte[] output = null;

	    int     trpc_error = 0;
	    long    trpc_fish_counter = 0;
	    
	    int	me_struct_a = 16; /* signature structure start indicator */
	    // Holds the bytestrlen of pmsName, which is the number of name bytes copied before the
	    // terminator.
	    int	enc_str_len = 0;

	    /* A null server handle is a "client error" */
	    if (server_handle == null) {
			return -12;
	    }

	    trpc_fish_counter = EFRPCUtility.getFishCounter(server_handle);

	    int trpc_version = server_handle.trpc_version;
	    int encrypt = server_handle.encrypt;
	    boolean zero_terminator = server_handle.zero_terminator;

	    /* ========================================== */
	    /* === FIGURE OUT THE DESIRED INPUT LENGTH === */
	    /* ========================================== */

	    input_length += 4*(0);

	    // The handle indicator is counted first here, but the handle is written after the name
	    // below.
	    input_length++; /* for indicator */
	    if (null != handle) {
	        input_length += handle.trpc_CLIENT_tally_struct_IPrintMeSessionHandle_size(handle, trpc_version);

	        input_length += 0;
	    }

	   /* add in the other (non-fixed length) variables */
	    input_length++; /* for the indicator */
	    // A present name costs its bytestrlen plus one terminator byte after its own indicator;
	    // for a length of 3 that is 1+3+1 = 5 bytes, while a null name costs only the indicator.
	    // This operation sends no integer argument.
	    if (null != pmsName ) {
	        input_length += 0 + 
			(EFRPCUtility.bytestrlen(pmsName) + 1);

	        input_length += 0;
	    }

	    /* =========================== */
	    /* === CREATE INPUT BUFFER === */
	    /* =========================== */

	    if (input_length > 0) {
		input = new byte[input_length];
	    }

	    /* Put values into our input buffer */
	    
	    if (null == pmsName) {
	        // Unlike the other two requests, the name comes first and the handle second, so byte 0
	        // is the name's indicator.
	        input[input_index++] = 0;
	    } else {
	        input[input_index++] = (byte)me_struct_a;
		enc_str_len = EFRPCUtility.bytestrlen(pmsName);
		// Copies exactly enc_str_len bytes; the terminator is written separately in both branches
		// below, so no bytes of pmsName past that length are sent.
		System.arraycopy(pmsName, 0, input, input_index, enc_str_len);
		// For version 10 and above with encrypt equal to 1, the terminator is written first and
		// the name plus terminator pass through encryptByte in place, enc_str_len+1 bytes in all.
		// Otherwise both go out unchanged. Either way input_index advances by enc_str_len+1, which
		// matches the size sum.
		if (trpc_version >= 10 && encrypt == 1)
		{
		    input[input_index + enc_str_len] = (byte)0x0;
		    for (int ki=input_index; ki < input_index + enc_str_len+1; ki++) {
		    	input[ki] = EFRPCUtility.encryptByte(input[ki], server_handle);
		    }
		    input_index +=  (enc_str_len + 1);

		}
		else
		{
		    input_index += enc_str_len;
		    input[input_index++] = (byte)0x0; /* zero-terminated string */
		}
	    }

	    
	    if (null == handle) {
	        input[input_index++] = 0;
	    } else {
	        input[input_index++] = (byte)me_struct_a;
	        // The handle follows the name, so its offset depends on the name length: for a 3-byte
	        // name its indicator sits at byte 5 and the struct starts at byte 6.
	        input_index = handle.trpc_CLIENT_encode_struct_IPrintMeSessionHandle_as_input(handle, trpc_version, input, input_index, server_handle, encrypt);
	    }

	    // A size mismatch between the sums and the writes is only logged; the buffer is sent as
	    // built.
	    if (input_index != input_length) {
	        System.err.println("PRINTME_adminEnablePrintMeServer: ERROR: input_index " + input_index + " != input_length " + input_length);
	    }

	    /* ============================= */
	    /* === QUERY THE CORRECT ONC === */
	    /* ============================= */

	    /* the call writes its transport status into trpc_status[0] */
	    int[] trpc_status = new int[1];
	    trpc_status[0] = 0;
	    if (trpc_error != 0) {
	        trpc_status[0] = -89;
	        output = null;
	    }

	    // A missing socket skips the call and ends as result -12.
	    if (server_handle.m_socket == null) {
	        trpc_status[0] = -88;
	        output = null;
	    }

	    if (trpc_status[0] == 0) {
	        output = server_handle.m_socket.trpc_call("PRINTME_adminEnablePrintMeServer", input, 
	        					  trpc_status, trpc_version, 1, 1, 
	        					  server_handle.timeout, 0, trpc_fish_counter,
	        					  nbticket);
	    }

	    /* reset our "output_length" variable... */
	    output_length = 0;

	    if (output != null) {
		output_length = output.length;
	    }
	    else {
		if (trpc_status[0] >= 0) {
		    // A null reply without an error becomes -1030, which maps to -10.
		    trpc_status[0] = -1030;
		}
	    }

	    /* map the status into the final result */
	    if (trpc_status[0] < 0) {
		// The status table is the same for all three operations; -1027 gives -103 and -89 gives
		// -41.
		output_length = trpc_status[0];

		if(output_length == -2)
		{
	                result = -2;
		}
		else if (output_length == -4)
		{
	                result = -99;
		}
		else if (output_length == -90)
		{
	                result = -102;
		}
		else if (output_length == -1027)
		{
	                result = -103;
		}
		else if (output_length == -1030)
		{
	                result = -10;
		}
		else if (output_length == -1035)
		{
	                result = -60;
		}
		else if (output_length == -89)
		{
	                result = -41;
		}
		else if (output_length == -88)
		{
	                result = -12;
		}
		else
		{
	                result = -100;
		}
	    }

	    /* ============================ */
	    /* === PROCESS OUTPUT BUFFER === */
	    /* ============================ */

	    if (output_length >= 0) {
		result = EFRPCUtility.bufferToint32(output, output_index, trpc_version, server_handle, encrypt );
		output_index += 4;

		// The reply must hold exactly the 4-byte result; any other length gives -3.
		if (output_index != output_length) {
		    System.err.println("PRINTME_adminEnablePrintMeServer: ERROR: output_index " + output_index + " != output_length " + output_length);
		    server_error_handler_printme_0("PRINTME_adminEnablePrintMeServer");
		    result = -3;
		}
	    }

	    return (result);
	}
	
	/**
	 * Worker for adminEnablePrintMeServer; it keeps the pmsName array reference until free runs.
	 */
	public static class trpc_nonblocking_PRINTME_adminEnablePrintMeServer extends Thread
	{
	    HarmonyServerHandle server_handle;
	    IPrintMeSessionHandle handle;
	    byte[] pmsName;
	    HarmonyNBTicket nbticket;
	    int trpc_use_backwards;
	    private final HarmonyPRINTME owner;
	    
	    public trpc_nonblocking_PRINTME_adminEnablePrintMeServer(HarmonyPRINTME printme, HarmonyServerHandle server_handle, IPrintMeSessionHandle handle,
								 byte[] pmsName, HarmonyNBTicket nbticket, int trpc_use_backwards) {
		super("trpc_nonblocking_PRINTME_adminEnablePrintMeServer_thread");
		this.owner = printme;
		this.server_handle = server_handle;
		this.handle = handle;
		this.pmsName = pmsName;
		this.nbticket = nbticket;
		this.trpc_use_backwards = trpc_use_backwards;
	    }
	    
	    public void free() {
		server_handle = null;
		handle = null;
		// Unlike the other workers, free also drops the name buffer reference.
		pmsName = null;
		nbticket = null;
	    }
	    
	    public void run() {
		int result = 0;
		if (trpc_use_backwards == 0) {
		    /* use trpc */
		    result = owner.trpc_blocking_PRINTME_adminEnablePrintMeServer(server_handle, handle, pmsName, nbticket);
		} else { 
		    /* use backwards */
		    result = new BridgePRINTME().adminEnablePrintMeServer(server_handle, handle, pmsName, nbticket);
		}
		
		// The ticket gets the result from whichever path ran, before the references are cleared.
		if(nbticket != null)
			{
				nbticket.finished(result);
			}		
		
		free();
	    }
	}
	
	public int adminEnablePrintMeServer(HarmonyServerHandle server_handle, IPrintMeSessionHandle handle,
		       	byte[] pmsName, HarmonyNBTicket nbticket) {
    		int result = 0;
    		HarmonyNBTicket nbticketa = null;
    		boolean b_ticket_is_upstream = false;
    		
    		boolean trpc_use_backwards = false;
    		if (server_handle != null && server_handle.backwards) {
    		    trpc_use_backwards = true;
    		}
    	
    		if(!b_ticket_is_upstream) {
    			/* if we have a ticket, we need to send the function to the proper server as a
    		    function, so that the progress of the nonblocking call is returned... */
		
    			if(nbticket == null)
    			{
					if (trpc_use_backwards) {
					    // Without a ticket, the bridge handles the name synchronously on the
					    // caller's thread.
					    result = new BridgePRINTME().adminEnablePrintMeServer(server_handle, handle, pmsName, (HarmonyNBTicket)null);
					} else {
					    nbticketa = new HarmonyNBTicket();
					    // A private ticket and a worker thread are used even for this synchronous
					    // call, so the result comes back the same way as on the asynchronous path.
					    Thread my_thread = (Thread)new HarmonyPRINTME.trpc_nonblocking_PRINTME_adminEnablePrintMeServer(this, server_handle, handle, pmsName, nbticketa, (trpc_use_backwards ? 1 : 0));
			
					    my_thread.start();
					    // The ticket is waited on and cancelled, then the worker is joined before
					    // check_progress is read.
					    nbticketa.block();
					    nbticketa.cancel();
					    try
					    {
						my_thread.join();
					    }
					    catch(InterruptedException e)
					    {
					    }
					
				            double[] percent_done = new double[1];
					    int[] error_or_status = new int [1];
					    int[] final_status = new int[1];
				
					    nbticketa.check_progress(percent_done, error_or_status, final_status);

					    /* we are ready to finish off the ticket */
					    result = final_status[0];
					}
    			}
    			else
    			{
    				result = 0;    				
    				// Ties the caller's ticket to this server handle before the worker is handed
    				// to addFunction; 0 is returned at once.
    				nbticket.server_handle = server_handle;
    				server_handle.addFunction(
							(Thread)new HarmonyPRINTME.trpc_nonblocking_PRINTME_adminEnablePrintMeServer(this, server_handle, handle, 
																 pmsName, nbticket, (trpc_use_backwards ? 1 : 0)));
    			}
    		}
	    
	    	return (result);
	}
	
	//End -- Function trpc_blocking_PRINTME_adminEnablePrintMeServer()
	
}
