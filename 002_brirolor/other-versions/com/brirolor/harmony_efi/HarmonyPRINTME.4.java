/*
 * Client-side calls for three remote operations, "PRINTME_adminOpenSession",
 * "PRINTME_adminCloseSession" and "PRINTME_adminLoginPrintMeClient", which are sent over the
 * server handle's socket. Each operation has three parts. A trpc_blocking_ method packs the
 * arguments into a byte buffer, calls trpc_call, maps transport failures to return codes and
 * unpacks the reply. A Thread subclass runs that method, or the BridgePRINTME equivalent when the
 * handle's backwards flag is set, and reports the result to a ticket. A public entry point with no
 * ticket starts that thread on a private ticket, waits on it and reads the result back; with a
 * ticket it queues the thread on the server handle and returns 0 at once.
 */
package com.brirolor.harmony_efi;

import com.brirolor.harmony_bridge.BridgePRINTME;
import com.brirolor.harmony_core.EFRPCUtility;
import com.brirolor.harmony_core.HarmonyNBTicket;
import com.brirolor.harmony_core.HarmonyServerHandle;

/**
 * Holds no fields of its own, so each method works only through its arguments, and one instance
 * can act as owner for any number of worker threads at once.
 */
public class HarmonyPRINTME {

	/*
	Method:		 "PRINTME_adminOpenSession"
	Sends only the presence byte of the session handle; the server fills the handle in the reply.
	*/
	public int trpc_blocking_PRINTME_adminOpenSession(HarmonyServerHandle srvr_handle,
			IPrintMeSessionHandle sessionHandle, HarmonyNBTicket nbticket) {

		// trpc_return ends as one of three things: a mapped transport error, the 32-bit value the
		// server put at the front of its reply, or -3 when the reply length does not match what
		// was decoded.
		int trpc_return = 0;
		int input_length = 0;
		int input_parameter_count = 0;

		byte[] input = null; // buffer passed to encyrption to encode parms
		int output_length = 0;
		int output_index = 0;
		byte[] output = null; // buffer passed to encyrption to decode parms
		int fake_errnoit_to_zero = 0;

		// The same handle under a second name; it is the one passed to the id counter and, in the
		// other calls, to the encoding helpers.
		HarmonyServerHandle newsvrh = srvr_handle;

		// A null handle returns -12 before any id is taken. This is the same code a missing socket
		// produces further down through the -88 status.
		if (srvr_handle == null)
			return -12;

		// A fresh id is taken for every call that has a handle, even one that later stops at the
		// socket check, and it travels with the request into trpc_call.
		long functionID = EFRPCUtility.getFishCounter(newsvrh);
		int local_client_trpc_version, local_client_encryption;
		boolean local_client_zero_terminator;
		// Version, encryption flag and terminator flag are copied once into locals, so encoding
		// and decoding in this call all use the same settings even if the handle's fields change
		// meanwhile.
		local_client_trpc_version = srvr_handle.trpc_version;
		local_client_encryption = srvr_handle.encrypt;
		local_client_zero_terminator = srvr_handle.zero_terminator;

		// begin input parameter list
		input_length = 0;

		// presence byte of the session handle
		input_length++;

		// allocate input based on input length
		if(input_length > 0) {
			// For this call the buffer is exactly one byte, because only the presence marker of
			// the session handle is sent and none of its contents.
			input = new byte[input_length];
		}

		input_parameter_count = 0; // initialize input parms

		if(sessionHandle==null)
		{
			// Zero marks an absent handle; the server still answers, and the reply's own presence
			// byte decides whether anything is decoded.
			input[input_parameter_count++]=0; 
		}
		else
		{
			// 0x10 marks a present handle, so the server knows there is an object to fill on the
			// way back.
			input[input_parameter_count++]= (byte)0x10;
		}
			
		// A mismatch here is only logged, and the request is sent anyway with the buffer as built.
		if(input_parameter_count != input_length) {
			System.err.println("PRINTME_adminOpenSession: ERROR: input_index " + input_parameter_count + " != input_length " + input_length); 
		}

		// A one-element array lets trpc_call write the server or transport status back to this
		// method alongside the returned reply bytes.
		int[] trpc_serverrc = new int[1];
		trpc_serverrc[0] = 0;
		if (fake_errnoit_to_zero != 0)
		{
			trpc_serverrc[0] = -89;
			output = null;
		}
		// With no socket the status becomes -88, which skips the call and maps to -12 below,
		// matching the null-handle result.
		if (srvr_handle.m_socket == null)
		{
			trpc_serverrc[0] = -88;
			output = null;
		}
		if (trpc_serverrc[0] == 0)
		{
			// Sent only when no earlier step set a status. The method either returns the reply
			// bytes or returns null, and it may write a negative status into trpc_serverrc.
			output = srvr_handle.m_socket.trpc_call("PRINTME_adminOpenSession", input, trpc_serverrc,
					local_client_trpc_version, 1, 1, srvr_handle.timeout, 0, functionID, nbticket);
		}

		// calculate output length based on trpc_serverrc and output buffer
		if (output!=null)
		{
			output_length = output.length;
		}
		else
		{
			// A null reply with a non-negative status is forced to -1030, so a missing reply
			// always ends as an error; for example it becomes -10 below.
			if (trpc_serverrc[0] >= 0)
			{
				trpc_serverrc[0] = -1030;
			}
		}

		// calculate return code based on trpc_serverrc
		if (trpc_serverrc[0] < 0)
		{
			// The negative status is stored in output_length so that the decoding block below is
			// skipped. Known statuses map one to one: -4 gives -99 and -1035 gives -60. Any status
			// not listed, such as -5, gives -100.
			output_length = trpc_serverrc[0];
			if (output_length ==-2) {
			   	trpc_return = -2;}
			else if (output_length ==-4) {
			   	trpc_return = -99;} 
			else if (output_length ==-90) {
			   	trpc_return = -102;} 
			else if (output_length ==-1027) {
			   	trpc_return = -103;} 
			else if (output_length ==-1030) {
			   	trpc_return = -10;} 
			else if (output_length ==-1035) {
			   	trpc_return = -60;} 
			else if (output_length ==-89) {
			   	trpc_return = -41; } 
			else if (output_length ==-88) {
			   	trpc_return = -12; } 
			else
			{
				trpc_return = -100; // an unknown error from Harmony transport
			}
		}

		// Reached only when a reply arrived. Every reply starts with a 4-byte return value, which
		// becomes the result unless the length check below overrides it.
		if (output_length >= 0)
		{
			// begin process attribute return value
			trpc_return = EFRPCUtility.bufferToint32( output, output_index, local_client_trpc_version, srvr_handle, local_client_encryption);
			output_index += 4;
			// end process attribute return value

			// presence byte of the session handle, followed by the struct when present
			if (output[output_index++] != 0) {
				output_index = sessionHandle.trpc_CLIENT_decode_struct_IPrintMeSessionHandle_from_output(sessionHandle, local_client_zero_terminator, local_client_trpc_version, output, output_index, 0, 2, srvr_handle, local_client_encryption);
			}
			// Any difference between the bytes consumed and the reply length turns the result into
			// -3, even when the server returned success, and passes the call name to
			// server_error_handler_printme_0.
			if(output_index != output_length) {
				System.err.println("PRINTME_adminOpenSession: ERROR: output_index " + output_index + " != output_length " + output_length);
				server_error_handler_printme_0("PRINTME_adminOpenSession");
				trpc_return = -3;
			}
		}

		return(trpc_return);
	}

	/**
	 * Worker that performs one open-session call on its own thread. Its fields hold the arguments
	 * until run finishes and then are cleared.
	 */
	public static class trpc_nonblocking_PRINTME_adminOpenSession extends Thread {
		HarmonyServerHandle server_handle;
		IPrintMeSessionHandle sessionHandle;
		HarmonyNBTicket nbticket;
		private final HarmonyPRINTME
			  owner;
		/**
		 * Zero sends the call through the socket stub of the owner; nonzero routes it through
		 * BridgePRINTME instead.
		 */
		int trpc_use_backwards;
		/** CREATE a new blocking method in a THREAD */
		public trpc_nonblocking_PRINTME_adminOpenSession(HarmonyPRINTME owner,
				HarmonyServerHandle server_handle,
				IPrintMeSessionHandle sessionHandle,
				HarmonyNBTicket nbticket, int trpc_use_backwards) {
			super("trpc_nonblocking_PRINTME_adminOpenSession_thread");
			this.owner = owner;
			this.server_handle = server_handle;
			this.sessionHandle = sessionHandle;
			this.nbticket = nbticket;
			this.trpc_use_backwards = trpc_use_backwards;
		}

		/** drop the references once the call is done */
		public void free() {
			this.server_handle = null;
			this.sessionHandle = null;
			this.nbticket = null;
		}

		/**
		 * The result of whichever path ran is handed to the ticket before free clears the fields.
		 * This ordering is what lets a thread waiting on the ticket wake with the finished value.
		 */
		public void run() {
			int trpc_blocking_return = 0;

			if (trpc_use_backwards==0) {
				trpc_blocking_return = owner.trpc_blocking_PRINTME_adminOpenSession(
					  this.server_handle, this.sessionHandle,this.nbticket);
			} else {
				trpc_blocking_return = new BridgePRINTME().adminOpenSession(
					  this.server_handle, this.sessionHandle, this.nbticket);
			}

			// tell Harmony nb method finished
			if (this.nbticket != null)
				this.nbticket.finished(trpc_blocking_return);
			// free up refs
			free();
		}
	}

	/** Without a ticket, runs the call on a sub thread and waits for it;
	 *  with a ticket, queues the call on the server handle and returns at once.
	 */
	public int adminOpenSession(HarmonyServerHandle server_handle,
			IPrintMeSessionHandle sessionHandle, HarmonyNBTicket nbticket) {
		int trpc_return = 0;
		int trpc_use_backwards = 0;

		if (server_handle!=null)
		{
		if (server_handle.backwards)
			trpc_use_backwards = 1;
		}

		// Blocking path. In backwards mode the bridge runs on the caller's own thread; otherwise
		// the socket call runs on a worker thread while the caller waits.
		if (nbticket==null)		
		{	// blocking
			if(trpc_use_backwards != 0)
			{
				trpc_return = new BridgePRINTME().adminOpenSession(server_handle, sessionHandle, nbticket);
			}
			else
			{
				// version that calls socket code on sub thread
				HarmonyNBTicket sockettk;
				// A private ticket just for this call; the worker reports to it, and the caller
				// both blocks on it and reads the result from it.
				sockettk = new HarmonyNBTicket();
				trpc_nonblocking_PRINTME_adminOpenSession nbclient = new trpc_nonblocking_PRINTME_adminOpenSession(this, server_handle,sessionHandle, sockettk, trpc_use_backwards);
				 // call nonblocking method
				nbclient.start();
	
				// block returns once the worker has signalled the ticket. cancel then releases the
				// ticket, and join waits for the worker to finish clearing its references before
				// the result is read.
				sockettk.block(); // block until Harmony nonblocking call completes
				sockettk.cancel(); // we must get done asap and cancel the ticket
				try {
					nbclient.join();
				} catch (InterruptedException e) { }
				// check answer from nonblocking method
				double[] trpc_execution_time = new double[1];
				int[] trpc_data_available = new int[1];
				int[] trpc_finished = new int[1];
				sockettk.check_progress( trpc_execution_time, trpc_data_available, trpc_finished);
				// The result comes from the third array that check_progress fills on the private
				// ticket, not from any value returned by the worker.
				trpc_return = trpc_finished[0];
			}
		}
		else		
		{	// non blocking, caller must call block
			// version that calls socket code on sub thread
			trpc_return=0;
			// The caller's ticket is told which server handle the call runs on before the worker
			// is queued, so the caller can later wait on it.
			nbticket.server_handle = server_handle;
			// addFunction only queues the worker, so the 0 returned means the call was queued; the
			// real result reaches the ticket once the worker runs.
			server_handle.addFunction(new trpc_nonblocking_PRINTME_adminOpenSession(this, server_handle,sessionHandle, nbticket, trpc_use_backwards));
		}

		// return value
		return trpc_return;
	}

    /**
     * Unlike open, close sends the full session handle struct to the server and reads back only a
     * return value.
     */
    public int trpc_blocking_PRINTME_adminCloseSession(HarmonyServerHandle srvr_handle, IPrintMeSessionHandle sessionhandle, HarmonyNBTicket nbticket) {
            
            int trpc_return = 0;
            int input_length = 0;
            int input_parameter_count = 0;
            
            byte[] input = null; // buffer passed to encyrption to encode parms
            int output_length = 0;
            int output_index = 0;
            byte[] output = null; // buffer passed to encyrption to decode parms
            int fake_errnoit_to_zero = 0;
            
            HarmonyServerHandle newsvrh = srvr_handle;
            
            if (srvr_handle == null)
                    return -12;

            long functionID = EFRPCUtility.getFishCounter(newsvrh);
            int local_client_trpc_version, local_client_encryption;
            local_client_trpc_version = srvr_handle.trpc_version;
            // No terminator flag is copied here, since nothing in the reply is decoded as a
            // struct.
            local_client_encryption = srvr_handle.encrypt;

            // begin input parameter list
            input_length = 0;

            // presence byte plus the session handle struct
            input_length++;
            // The struct size comes from the handle's own tally method, so the buffer is one
            // presence byte plus exactly what its encoder will write.
            if (sessionhandle != null) {
                input_length += sessionhandle.trpc_CLIENT_tally_struct_IPrintMeSessionHandle_size(sessionhandle, local_client_trpc_version);
            }
            
            if(input_length > 0) {
                input = new byte[input_length];
            }

            
            input_parameter_count = 0; // initialize input parms

            if(sessionhandle==null) {
                input[input_parameter_count++]=0;
            } else {
                    input[input_parameter_count++]= 0x10;
                    // The encoder writes the struct right after the marker and returns the next
                    // free index. That index must reach input_length, or the mismatch is logged.
                    input_parameter_count = sessionhandle.trpc_CLIENT_encode_struct_IPrintMeSessionHandle_as_input(sessionhandle, 
                            local_client_trpc_version, input, input_parameter_count, newsvrh, local_client_encryption);
            }
            
            if(input_parameter_count != input_length) {
                System.err.println("PRINTME_adminCloseSession: ERROR: input_index " + input_parameter_count + " != input_length " + input_length); 
            }

            int[] trpc_serverrc = new int[1];
            trpc_serverrc[0] = 0;
            if (fake_errnoit_to_zero != 0) {
                trpc_serverrc[0] = -89;
                output = null;
            }
            if (srvr_handle.m_socket == null) {
                trpc_serverrc[0] = -88;
                output = null;
            }
            if (trpc_serverrc[0] == 0) {
                output = srvr_handle.m_socket.trpc_call("PRINTME_adminCloseSession", input, trpc_serverrc,
                        local_client_trpc_version, 1, 1, srvr_handle.timeout, 0, functionID, nbticket);
            }

            if (output!=null)
                    output_length = output.length;
            else {
                // A missing reply with a non-negative status becomes -1030 and therefore -10,
                // exactly as in the open call.
                if (trpc_serverrc[0] >= 0)
                    trpc_serverrc[0] = -1030;
            }

            if (trpc_serverrc[0] < 0) {
                    output_length = trpc_serverrc[0];
                    if (output_length ==-2) { trpc_return = -2;} 
                    else if (output_length ==-4) { trpc_return = -99;} 
                    else if (output_length ==-90) { trpc_return = -102;} 
                    else if (output_length ==-1027) { trpc_return = -103;} 
                    else if (output_length ==-1030) { trpc_return = -10;} 
                    else if (output_length ==-1035) { trpc_return = -60;} 
                    else if (output_length ==-89) { trpc_return = -41; } 
                    else if (output_length ==-88) { trpc_return = -12; } 
                    else {
                            trpc_return = -100; // an unknown error from Harmony transport
                    }
            }

            // A valid close reply is exactly the 4-byte return value. Any extra or missing bytes
            // turn the result into -3.
            if (output_length >= 0)
            {	// begin attribute processing here
                    trpc_return = EFRPCUtility.bufferToint32( output, output_index, local_client_trpc_version, srvr_handle, local_client_encryption);
                    output_index += 4;

                    if(output_index != output_length) {
                            System.err.println("PRINTME_adminCloseSession: ERROR: output_index " + output_index + " != output_length " + output_length);
                            server_error_handler_printme_0("PRINTME_adminCloseSession");
                            trpc_return = -3;
                    }
            }

            return(trpc_return);
    }

    /**
     * Same worker pattern as the open call: it runs the close call on its own thread and reports
     * the result to the ticket before clearing its fields.
     */
    public static class trpc_nonblocking_PRINTME_adminCloseSession extends Thread {
            HarmonyServerHandle server_handle;
            IPrintMeSessionHandle sessionHandle;
            HarmonyNBTicket nbticket;
            private final HarmonyPRINTME owner;
            int trpc_use_backwards;

            public trpc_nonblocking_PRINTME_adminCloseSession(HarmonyPRINTME owner,
                            HarmonyServerHandle server_handle,
                            IPrintMeSessionHandle sessionHandle,
                            HarmonyNBTicket nbticket, int trpc_use_backwards) {
                    super("trpc_nonblocking_PRINTME_adminCloseSession_thread");
                    this.owner = owner;
                    this.server_handle = server_handle;
                    this.sessionHandle = sessionHandle;
                    this.nbticket = nbticket;
                    this.trpc_use_backwards = trpc_use_backwards;
            }

            public void free() {
                    this.server_handle = null;
                    this.sessionHandle = null;
                    this.nbticket = null;
            }

            public void run() {

                    int trpc_blocking_return = 0;

                    if (trpc_use_backwards==0) {
                            trpc_blocking_return = owner.trpc_blocking_PRINTME_adminCloseSession(
                                    this.server_handle, this.sessionHandle,this.nbticket);
                    } else {
                            trpc_blocking_return = new BridgePRINTME().adminCloseSession(
                                    this.server_handle, this.sessionHandle, this.nbticket);
                    }

                    // With no ticket the result is dropped, and the fields are still cleared.
                    if (this.nbticket != null)
                            this.nbticket.finished(trpc_blocking_return);
                    free();
            }
    }

    public int adminCloseSession(HarmonyServerHandle server_handle,
                    IPrintMeSessionHandle sessionHandle, HarmonyNBTicket nbticket) {
            int trpc_return = 0;
            int trpc_use_backwards = 0;

            if (server_handle!=null) {
                if (server_handle.backwards) {
                    trpc_use_backwards = 1;
                }
            }

            // Blocking close works the same way as blocking open: the bridge runs directly in
            // backwards mode, otherwise a private ticket and worker thread are used and the result
            // is read back from that ticket.
            if (nbticket==null)                // blocking
            {
                    if(trpc_use_backwards != 0)
                    {
                            trpc_return = new BridgePRINTME().adminCloseSession(server_handle, sessionHandle, nbticket);
                    }
                    else
                    {
                            // version that calls socket code on sub thread
                            HarmonyNBTicket sockettk;
                            sockettk = new HarmonyNBTicket();
                            trpc_nonblocking_PRINTME_adminCloseSession nbclient = new trpc_nonblocking_PRINTME_adminCloseSession(this, server_handle,sessionHandle, sockettk, trpc_use_backwards);
                            nbclient.start(); // call nonblocking method

                                sockettk.block(); // block until Harmony nonblocking call completes
                                sockettk.cancel(); // we must get done asap and cancel the ticket

                                try {
                                        nbclient.join();
                                } catch (InterruptedException e) { }

                                // check answer from nonblocking method
                                double[] trpc_execution_time = new double[1];
                                int[] trpc_data_available = new int[1];
                                int[] trpc_finished = new int[1];
                                sockettk.check_progress( trpc_execution_time, trpc_data_available, trpc_finished);
                                trpc_return = trpc_finished[0];
                    }
            }
            else		
            {	        // non blocking, caller must call block
                    // version that calls socket code on sub thread
                    trpc_return=0;
                    // Non-blocking close: the handle is recorded on the caller's ticket and the
                    // worker is queued. The 0 returned says nothing about the server's answer.
                    nbticket.server_handle = server_handle;

                    server_handle.addFunction(new trpc_nonblocking_PRINTME_adminCloseSession(this, server_handle,sessionHandle, nbticket, trpc_use_backwards));
            }

            // return value
            return trpc_return;
    }

    /**
     * Sends a session handle, two zero-terminated byte strings and a 4-byte logout time, and reads
     * back only a return value.
     */
    public int trpc_blocking_PRINTME_adminLoginPrintMeClient(HarmonyServerHandle 				srvr_handle, IPrintMeSessionHandle             sessionHandle, byte[] pmcAdminUserName, byte[] pmcAdminPassword, long       logOutUserTimeIn, HarmonyNBTicket                      nbticket) {

            int trpc_return = 0;
            int input_length = 0;
            int input_parameter_count = 0;

            byte[] input = null; // buffer passed to encyrption to encode parms
            int output_length = 0;
            int output_index = 0;
            byte[] output = null; // buffer passed to encyrption to decode parms
            int fake_errnoit_to_zero = 0;

            HarmonyServerHandle newsvrh = srvr_handle;

            if (srvr_handle == null)
                    {return -12;}

            long functionID = EFRPCUtility.getFishCounter(newsvrh);
            int local_client_trpc_version, local_client_encryption;
            local_client_trpc_version = srvr_handle.trpc_version;
            local_client_encryption = srvr_handle.encrypt;

            // begin input parameter list
            input_length = 0;

            // presence byte plus the session handle struct
            input_length++;
            if (sessionHandle != null) {
                input_length += sessionHandle.trpc_CLIENT_tally_struct_IPrintMeSessionHandle_size(sessionHandle, local_client_trpc_version);
            }

            // presence byte plus zero terminated user name
            input_length++;
            if (pmcAdminUserName != null) {
                    // The length given by bytestrlen is what gets copied below; the extra byte
                    // reserved here holds the zero written after the copied bytes.
                    input_length += EFRPCUtility.bytestrlen(pmcAdminUserName) + 1;
            }
            
            // presence byte plus zero terminated password
            input_length++;
            if (pmcAdminPassword != null) {
                    input_length += EFRPCUtility.bytestrlen(pmcAdminPassword) + 1;
            }

            // logout time
            input_length += 4;

            if(input_length > 0) {
                input = new byte[input_length];
            }

            input_parameter_count = 0; // initialize input parms
            // The write order differs from the sizing order: time first, then password, user name
            // and session handle. Only the total has to match, but the server reads the fields in
            // this written order, so changing the order changes the request.
            EFRPCUtility.uint32ToBuffer( input,input_parameter_count, logOutUserTimeIn, local_client_trpc_version, newsvrh, local_client_encryption);
            input_parameter_count += 4;


            if(pmcAdminPassword==null) {
                input[input_parameter_count++]=0; 
            } else {
                    input[input_parameter_count++]= (byte)0x10;
                    int str_len = EFRPCUtility.bytestrlen(pmcAdminPassword);
                    System.arraycopy(pmcAdminPassword, 0, input, input_parameter_count, str_len);
                    // Either branch advances the index by str_len + 1, so the sizing above holds
                    // whether or not encryption applies. Encryption is used only for version 10 or
                    // later with the encrypt flag equal to 1.
                    if (local_client_trpc_version >= 10 && local_client_encryption == 1) {
                            // the string and its terminator are sent encrypted
                            input[input_parameter_count + str_len] = 0;
                            // Each of the str_len copied bytes and the terminator after them is
                            // passed through encryptByte in place, using the server handle.
                            for (int index = input_parameter_count; index < input_parameter_count + str_len + 1; index++) {
                                    input[index] = EFRPCUtility.encryptByte(input[index], newsvrh);
                            }
                            input_parameter_count +=	str_len + 1;
                    } else {
                            // In the clear path the bytes stay as copied and the zero terminator
                            // follows them.
                            input_parameter_count += str_len;
                            input[input_parameter_count++] = 0;
                    }
            }

            // The user name is written with the same marker, copy, terminator and encryption rules
            // as the password just above.
            if(pmcAdminUserName==null) {
                input[input_parameter_count++]=0; 
            } else {
                    input[input_parameter_count++]= (byte)0x10;
                    int str_len = EFRPCUtility.bytestrlen(pmcAdminUserName);
                    System.arraycopy(pmcAdminUserName, 0, input, input_parameter_count, str_len);
                    if (local_client_trpc_version >= 10 && local_client_encryption == 1) {
                            // the string and its terminator are sent encrypted
                            input[input_parameter_count + str_len] = 0;
                            for (int index = input_parameter_count; index < input_parameter_count + str_len + 1; index++) {
                                    input[index] = EFRPCUtility.encryptByte(input[index], newsvrh);
                            }
                            input_parameter_count +=	str_len + 1;
                    } else {
                            input_parameter_count += str_len;
                            input[input_parameter_count++] = 0;
                    }
            }

            // The session handle goes last: a zero marker alone, or 0x10 followed by the struct
            // written by its encoder.
            if(sessionHandle == null)
            {
                    input[input_parameter_count++]=0; 
            }
            else
            {
                    input[input_parameter_count++]= (byte)0x10;
                    input_parameter_count = sessionHandle.trpc_CLIENT_encode_struct_IPrintMeSessionHandle_as_input(sessionHandle, local_client_trpc_version, input, input_parameter_count, newsvrh, local_client_encryption);
            }
            
            // Only logged; a short tally would show up here, since the writes follow a different
            // order from the sizing.
            if(input_parameter_count != input_length) {
                System.err.println("PRINTME_adminLoginPrintMeClient: ERROR: input_index " + input_parameter_count + " != input_length " + input_length); 
            }

            int[] trpc_serverrc = new int[1];
            trpc_serverrc[0] = 0;
            if (fake_errnoit_to_zero != 0)
            {
                    trpc_serverrc[0] = -89;
                    output = null;
            }
            if (srvr_handle.m_socket == null)
            {
                    trpc_serverrc[0] = -88;
                    output = null;
            }
            if (trpc_serverrc[0] == 0)
            {
                    output = srvr_handle.m_socket.trpc_call("PRINTME_adminLoginPrintMeClient", input, trpc_serverrc,
                            local_client_trpc_version, 1, 1, srvr_handle.timeout, 0, functionID, nbticket);
            }

            if (output!=null)
            {
                output_length = output.length;
            }
            else
            {
                if (trpc_serverrc[0] >= 0)
                {
                        // A missing reply with a non-negative status becomes -1030 and therefore
                        // maps to -10.
                        trpc_serverrc[0] = -1030;
                }
            }

            // calculate return code based on trpc_serverrc
            if (trpc_serverrc[0] < 0)
            {
                    output_length = trpc_serverrc[0];
                    if (output_length ==-2) 
                    { 
                        trpc_return = -2;
                    }
                    else if (output_length ==-4)
                    {
                        trpc_return = -99;
                    } 
                    else if (output_length ==-90) 
                    { 
                        trpc_return = -102;
                    } 
                    else if (output_length ==-1027) 
                    { 
                        trpc_return = -103;
                    }
                    else if (output_length ==-1030) 
                    { 
                        trpc_return = -10;
                    }
                    else if (output_length ==-1035) 
                    { 
                        trpc_return = -60;
                    }
                    else if (output_length ==-89) 
                    { 
                        trpc_return = -41;
                    } 
                    else if (output_length ==-88) 
                    { 
                        trpc_return = -12;
                    } 
                    else
                    {
                            trpc_return = -100; // an unknown error from Harmony transport
                    }
            }

            // A valid login reply is just the 4-byte return value. Any other length gives -3 and
            // hands the call name to the error handler.
            if (output_length >= 0)
            {
                    // begin process attribute return value
                    trpc_return = EFRPCUtility.bufferToint32(output, output_index, local_client_trpc_version, srvr_handle, local_client_encryption);
                    output_index += 4;

                    if(output_index != output_length) {
                            System.err.println("PRINTME_adminLoginPrintMeClient: ERROR: output_index " + output_index + " != output_length " + output_length);
                            server_error_handler_printme_0("PRINTME_adminLoginPrintMeClient");
                            trpc_return = -3;
                    }
            }

            return(trpc_return);
    }

    /**
     * Worker for the login call. The two byte arrays are stored by reference, so if a queued
     * call's arrays are overwritten before it runs, the new contents are what gets encoded.
     */
    public static class trpc_nonblocking_PRINTME_adminLoginPrintMeClient extends Thread {
            HarmonyServerHandle server_handle;
            IPrintMeSessionHandle sessionHandle;
            byte[] pmcAdminUserName;
            byte[] pmcAdminPassword;
            long logOutUserTime;
            HarmonyNBTicket nbticket;
            private final HarmonyPRINTME owner;
            int trpc_use_backwards;

            public trpc_nonblocking_PRINTME_adminLoginPrintMeClient(HarmonyPRINTME owner,
                            HarmonyServerHandle server_handle,
                            IPrintMeSessionHandle sessionHandle,
                            byte[] pmcAdminUserName, byte[] pmcAdminPassword,
                            long logOutUserTime,
                            HarmonyNBTicket nbticket, int trpc_use_backwards) {
                    super("trpc_nonblocking_PRINTME_adminLoginPrintMeClient_thread");
                    this.owner = owner;
                    this.server_handle = server_handle;
                    this.sessionHandle = sessionHandle;
                    this.pmcAdminUserName = pmcAdminUserName;
                    this.pmcAdminPassword = pmcAdminPassword;
                    this.logOutUserTime = logOutUserTime;
                    this.nbticket = nbticket;
                    this.trpc_use_backwards = trpc_use_backwards;
            }

            /**
             * Clears every reference, including both byte arrays. The logout time is a primitive
             * and is left in place.
             */
            public void free() {
                    this.server_handle = null;
                    this.sessionHandle = null;
                    this.pmcAdminUserName = null;
                    this.pmcAdminPassword = null;
                    this.nbticket = null;
            }

            /**
             * Passes all stored arguments to the socket stub or to the bridge, then reports the
             * result to the ticket before clearing the fields.
             */
            public void run() {

                    int trpc_blocking_return = 0;

                    if (trpc_use_backwards==0) {
                            trpc_blocking_return = owner.trpc_blocking_PRINTME_adminLoginPrintMeClient(
                                    this.server_handle, 
                                    this.sessionHandle, 
                                    this.pmcAdminUserName,
                                    this.pmcAdminPassword, 
                                    this.logOutUserTime, 
                                    this.nbticket);
                    } else {	
                        trpc_blocking_return = new BridgePRINTME().adminLoginPrintMeClient(
                                        this.server_handle, 
                                        this.sessionHandle, 
                                        this.pmcAdminUserName,
                                        this.pmcAdminPassword,
                                        this.logOutUserTime,
                                        this.nbticket);
                    }

                    if (this.nbticket != null) {
                            this.nbticket.finished(trpc_blocking_return);
                    }
                    free();
            }
    }

    /**
     * Entry point for login. It chooses between the bridge, the waiting worker-thread path and the
     * queued path, using the same rules as the open and close entry points.
     */
    public int adminLoginPrintMeClient(HarmonyServerHandle server_handle,
                IPrintMeSessionHandle sessionHandle,
                byte[] pmcAdminUserName, byte[] pmcAdminPassword,
                long logOutUserTime,
                HarmonyNBTicket nbticket) {
            int trpc_return = 0;
            int trpc_use_backwards = 0;

            if (server_handle!=null)
            {
                if (server_handle.backwards)
                {
                    trpc_use_backwards = 1;
                }
            }

            // Blocking login in the socket case waits on a private ticket and reads the result
            // back from it, so the caller never touches the worker thread's fields.
            if (nbticket==null)	// blocking
            {
                    if(trpc_use_backwards != 0)
                    {
                            trpc_return = new BridgePRINTME().adminLoginPrintMeClient(server_handle, 
                            sessionHandle, pmcAdminUserName, pmcAdminPassword, logOutUserTime,	
                            nbticket);
                    }
                    else
                    {
                            // version that calls socket code on sub thread
                            HarmonyNBTicket sockettk;
                            sockettk = new HarmonyNBTicket();
                            trpc_nonblocking_PRINTME_adminLoginPrintMeClient nbclient = 
                                    new trpc_nonblocking_PRINTME_adminLoginPrintMeClient(this,
                                    server_handle, sessionHandle, pmcAdminUserName, pmcAdminPassword,
                                    logOutUserTime, sockettk, trpc_use_backwards);
                            nbclient.start(); // call nonblocking method
                            sockettk.block(); // block until Harmony nonblocking call completes
                            // Cancel comes only after block has returned, once the worker has
                            // already reported through the ticket.
                            sockettk.cancel(); // we must get done asap and cancel the ticket
                            try {
                                    nbclient.join();
                            } catch (InterruptedException e) { }
                            // check answer from nonblocking method
                            double[] trpc_execution_time = new double[1];
                            int[] trpc_data_available = new int[1];
                            int[] trpc_finished = new int[1];
                            sockettk.check_progress( trpc_execution_time, trpc_data_available, trpc_finished);
                            trpc_return = trpc_finished[0];
                    }
            }
            else		
            {	
                    // non blocking, caller must call block
                    // version that calls socket code on sub thread
                    trpc_return=0;
                    // The caller's ticket gets the server handle, and the worker is queued with
                    // the caller's own arrays and ticket; the 0 below means only that the call was
                    // queued.
                    nbticket.server_handle = server_handle;
                    server_handle.addFunction(new trpc_nonblocking_PRINTME_adminLoginPrintMeClient(
                            this, server_handle,sessionHandle, pmcAdminUserName, pmcAdminPassword,
                            logOutUserTime, nbticket, trpc_use_backwards));
            }

            return trpc_return;
    }
}
