package com.brirolor.harmony_efi;

import com.brirolor.harmony_bridge.BridgePRINTME;
import com.brirolor.harmony_core.EFRPCUtility;
import com.brirolor.harmony_core.HarmonyNBTicket;
import com.brirolor.harmony_core.HarmonyServerHandle;

/**
 * Client stubs for the PRINTME calls. Each call has a blocking marshaller, a worker thread, and a
 * public entry point that either waits for the result or queues the worker on a ticket.
 */
public class HarmonyPRINTME {
	/**
	 * Sends the PRINTME_adminDisablePrintMeServer request over the server socket.
	 *
	 * <b>Parameters</b>
	 * <dl>
	 * <dt><i>sess </i></dt>
	 * <dd>A handle to the Print Me  IPrintMeSession  object, or null.</dd>
	 * <dt><i>printMeServerName </i></dt>
	 * <dd>The Print Me server name, zero terminated, or null.</dd>
	 * </dl>
	 * Returns the status code of the call, or -12 if the server handle is null.
	 */
	public int trpc_blocking_PRINTME_adminDisablePrintMeServer (
			HarmonyServerHandle server_handle,
			IPrintMeSessionHandle sess,
			byte[] printMeServerName,
			HarmonyNBTicket ticket/*=null*/)
	{
		int return_value = 0;
		int input_index = 0;
		int output_length = 0;
		int output_index = 0;
		byte [] inputBuffer = null;
		byte [] outputBuffer = null;
		int status = 0;
		final int client_will_do_RPC = 16;
		int serialize_data_ok = 0;
		int input_length = 0;
		long fish_counter = (long)0;
		int trpc_version;
		int encrypt;
		boolean zero_terminator;
		HarmonyServerHandle sh;

		sh = server_handle;
		if (sh == null) {
			return -12;
		}
		 // The whole marshal, call and unmarshal sequence holds the handle's mutex. The counter,
		 // version and encryption settings read here therefore stay consistent for this one
		 // request, and concurrent calls on the same handle are serialized.
		 synchronized(sh.fish_state_mutex) {
			fish_counter = EFRPCUtility.getFishCounter(sh);

			trpc_version = sh.trpc_version;
			encrypt = sh.encrypt;
			zero_terminator = sh.zero_terminator;

			input_length += 0;

			// One presence-flag byte is always reserved per argument: 0 when the argument is null,
			// 16 when a value follows.
			input_length++;
			if (sess != null) {
				input_length += sess.trpc_CLIENT_tally_struct_IPrintMeSessionHandle_size(sess, trpc_version);
				input_length += 0;
			}

			input_length++;
			if (printMeServerName != null) {

				// One extra byte for the zero terminator. A name of 5 bytes costs 1 flag + 5 + 1 =
				// 7 bytes here.
				input_length += EFRPCUtility.bytestrlen(printMeServerName) + 1;
				input_length += 0;
			}

			// Every argument adds at least its flag byte, so input_length is never 0 here and the
			// buffer is always allocated. The null branch cannot be reached.
			if (input_length > 0) {
				inputBuffer = new byte[input_length];
			} else {
				inputBuffer = null;
			}
			// The name is written before the session even though its length was tallied second.
			// This wire order must match the server's argument order; only the totals have to
			// agree.
			if (printMeServerName == null) {
				inputBuffer[input_index++] = 0;
			} else {
				int len;

				inputBuffer[input_index++] = client_will_do_RPC;
				len = EFRPCUtility.bytestrlen(printMeServerName);
				System.arraycopy(printMeServerName, 0, inputBuffer, input_index, len);

				if (trpc_version >= 10 && encrypt == 1) {
					inputBuffer[input_index + len] = (byte)0;
					// Under protocol version 10 and up with encryption on, the terminator is
					// written before the loop so that the trailing zero is encrypted along with
					// the name bytes (len+1 bytes in all). Otherwise the zero goes out
					// unencrypted.
					for (int i = input_index; i < input_index + len+1 ; i++) {
						inputBuffer[i] = EFRPCUtility.encryptByte(inputBuffer[i], sh);
					}
					input_index += len+1;
				} else {
					input_index += len;
					inputBuffer[input_index++] = (byte)0;
				}
			}
			if (sess == null) {
				inputBuffer[input_index++] = 0;
			} else {
				inputBuffer[input_index++] = client_will_do_RPC;
				input_index = sess.trpc_CLIENT_encode_struct_IPrintMeSessionHandle_as_input(
						sess, trpc_version, inputBuffer, input_index, sh, encrypt);
			} 

			serialize_data_ok = 1;

			// A mismatch is only logged; the call still goes out with the buffer as filled.
			if (input_index != input_length) {
				System.err.println("PRINTME_adminDisablePrintMeServer: ERROR: input_index "+input_index+
						" != input_length "+input_length);
			}
			
			/* now make the call and unmarshal the output args */
			{
				int[] status_p = new int[1];
				status_p[0] = 0;

				if (serialize_data_ok == 0) {
					status_p[0] = -89;
					outputBuffer = null;
				}
				if (sh.m_socket == null) {
					status_p[0] = -88;
					outputBuffer = null;      
				}
				if (status_p[0] == 0) {
					outputBuffer = sh.m_socket
							.trpc_call("PRINTME_adminDisablePrintMeServer",
									inputBuffer, status_p, trpc_version, 1, 2,
									sh.timeout, 0, fish_counter,
									ticket);
				}
				// A null reply with no error status is turned into -1030. This keeps output_length
				// from staying 0 and reading a missing buffer below.
				if (outputBuffer != null) {
					output_length = outputBuffer.length;
				} else {
					if (status_p[0] >= 0) {
						status_p[0] = -1030;
					}
				}

				// A negative transport status is copied into output_length so that the decode
				// block below is skipped. The switch maps transport codes to API status codes, and
				// any unlisted code becomes -100.
				if (status_p[0] < 0) {
					output_length = status_p[0];
					// map the transport error to the returned status code
					switch (status_p[0]) {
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


				// The reply must be exactly one 4-byte status word. Any other length yields -3,
				// even though a status was decoded.
				if (output_length >= 0) {
					status = EFRPCUtility.bufferToint32(outputBuffer, output_index, trpc_version, sh, encrypt);
					output_index += 4;

					if (output_index != output_length) {
						System.err.println("PRINTME_adminDisablePrintMeServer: ERROR: output_index "+output_index+
								" != output_length "+output_length);
						status = -3;
					}
				} 
			}
			return_value = status;
		}
		return return_value;
	}

	/**
	 * Worker for adminDisablePrintMeServer. It runs either the socket call or the bridge call,
	 * reports the result through the ticket, then drops its references.
	 */
	public static class trpc_nonblocking_PRINTME_adminDisablePrintMeServer extends Thread 
	{
		HarmonyServerHandle server_handle;
		IPrintMeSessionHandle sess;
		byte[] printMeServerName;
		HarmonyNBTicket nbticket;
		int trpc_use_backwards;
		private final HarmonyPRINTME owner;

		public trpc_nonblocking_PRINTME_adminDisablePrintMeServer(HarmonyPRINTME owner, HarmonyServerHandle server_handle, 
				IPrintMeSessionHandle sess, 
				byte[] printMeServerName, 
				HarmonyNBTicket nbticket,
				int trpc_use_backwards
		)
		{
			super("trpc_nonblocking_PRINTME_adminDisablePrintMeServer"+"_thread");
			this.owner = owner;
			this.server_handle = server_handle;
			this.sess = sess;
			this.printMeServerName = printMeServerName;
			this.nbticket = nbticket;
			this.trpc_use_backwards = trpc_use_backwards;
		}
		public void free()
		{
			this.server_handle = null;
			this.sess = null;
			this.printMeServerName = null;
			this.nbticket = null;
		}

		public void run()
		{
			int retval = 0;
			if (this.trpc_use_backwards == 0) {
				retval = 
					this.owner.trpc_blocking_PRINTME_adminDisablePrintMeServer (this.server_handle, this.sess, this.printMeServerName , this.nbticket);
			} else {
				retval = new com.brirolor.harmony_bridge.BridgePRINTME().adminDisablePrintMeServer(this.server_handle, this.sess, this.printMeServerName , this.nbticket);
			}
			// The result reaches the caller only through the ticket. With a null ticket the return
			// value is discarded.
			if( this.nbticket != null ) {
				this.nbticket.finished(retval);
			}
			free();
		} 
	}


	/**
	 * Disables the specified Print Me server.
	 * @param serverHandle  A handle to the PRINTME server for this admin instance.
	 * @param sess  A handle to the Print Me  IPrintMeSession  object.
	 * @param printMeServerName  The Print Me server name.
	 * @param nbticket  Ticket for a non-blocking call, or null to wait for the result.
	 * @return The status code of the call; 0 when queued on a ticket.
	 */
	public int adminDisablePrintMeServer(
			HarmonyServerHandle serverHandle,
			IPrintMeSessionHandle sess, /* in */
			byte[] printMeServerName, /* in */
			HarmonyNBTicket nbticket/*=null*/
	)
	{
		short mode = 0;
		int return_val = 0;
		int trpc_use_backwards = 0; 

		// A handle flagged backwards routes every call through BridgePRINTME instead of the socket
		// marshaller.
		if (serverHandle != null && serverHandle.backwards) {
			trpc_use_backwards = 1;
		}
		// mode is fixed at 0, so only this branch ever runs.
		if (mode == 0) { // synchronous.
			if (nbticket == null) {
				if (trpc_use_backwards != 0 ) { // we are synchronous
					return_val = 
						new com.brirolor.harmony_bridge.BridgePRINTME().adminDisablePrintMeServer (serverHandle, sess, printMeServerName, nbticket);
				} else {
					HarmonyNBTicket nbt_ex;
					nbt_ex = new HarmonyNBTicket();

					// the NB part simulates the synchronous call
					Thread this_thread = new trpc_nonblocking_PRINTME_adminDisablePrintMeServer(
							this,
							serverHandle, sess, printMeServerName,  nbt_ex, trpc_use_backwards);
					// Start thread 
					this_thread.start();
					// block returns after the worker calls finished. join then makes sure the
					// worker has also completed free() before the result is read.
					nbt_ex.block(); // should get finished call back.
					nbt_ex.cancel(); // just in case, dont want to do twice.
					try {
						// An interrupt during join is swallowed and the result is still read from
						// the ticket.
						this_thread.join();
					} catch (InterruptedException ex) {

					}
					this_thread = null;
					double[] progress_output = new double[1];
					int[] bms_status = new int[1]; 
					int[] return_int = new int[1]; 
					// Only return_int is used. The progress and status outputs are filled to
					// satisfy the call's signature.
					nbt_ex.check_progress(progress_output, bms_status, return_int);
					nbticket = null;
					return_val = return_int[0];
				}
			} else {
				return_val = 0;
				// The ticket is bound to the handle before queuing. The caller gets 0 at once and
				// reads the real status from the ticket later. serverHandle must be non-null here,
				// or this line throws.
				nbticket.server_handle = serverHandle;

				serverHandle.addFunction( new trpc_nonblocking_PRINTME_adminDisablePrintMeServer(
						this,
						serverHandle, sess, printMeServerName,  nbticket,
						trpc_use_backwards
				) );
			}
		}
		return return_val;
	}

	/**
	 * Sends the PRINTME_adminRestartPrintMeTerminal request over the server socket.
	 *
	 * <b>Parameters</b>
	 * <dl>
	 * <dt><i>sess </i></dt>
	 * <dd>A handle to the Print Me  IPrintMeSession  object, or null.</dd>
	 * </dl>
	 * Returns the status code of the call, or -12 if the server handle is null.
	 */
	public int  trpc_blocking_PRINTME_adminRestartPrintMeTerminal (
			HarmonyServerHandle server_handle,
			IPrintMeSessionHandle sess,
			HarmonyNBTicket ticket/*=null*/)
	{
		int return_value = 0;
		int input_index = 0;
		int output_length = 0;
		int output_index = 0;
		byte [] inputBuffer = null;
		byte [] outputBuffer = null;
		int status = 0;
		final int client_will_do_RPC = 16;
		int serialize_data_ok = 0;
		int input_length = 0;
		long fish_counter = (long)0;
		int trpc_version;
		int encrypt;
		boolean zero_terminator;
		HarmonyServerHandle sh;

		sh = server_handle;
		if (sh == null) {
			return -12;
		}
		 synchronized(sh.fish_state_mutex) {
			fish_counter = EFRPCUtility.getFishCounter(sh);

			trpc_version = sh.trpc_version;
			encrypt = sh.encrypt;
			zero_terminator = sh.zero_terminator;

			input_length += 0;

			// One flag byte for the session argument, plus its encoded size when it is present.
			input_length++;
			if (sess != null) {
				input_length += sess.trpc_CLIENT_tally_struct_IPrintMeSessionHandle_size(sess, trpc_version);
				input_length += 0;
			}

			// input_length is at least 1, so the buffer is always allocated.
			if (input_length > 0) {
				inputBuffer = new byte[input_length];
			} else {
				inputBuffer = null;
			}
			if (sess == null) {
				inputBuffer[input_index++] = 0;
			} else {
				inputBuffer[input_index++] = client_will_do_RPC;
				input_index = sess.trpc_CLIENT_encode_struct_IPrintMeSessionHandle_as_input(
						sess, trpc_version, inputBuffer, input_index, sh, encrypt);
			}

			serialize_data_ok = 1;
			if (input_index != input_length) {
				System.err.println("PRINTME_adminRestartPrintMeTerminal: ERROR: input_index "+input_index+
						" != input_length "+input_length);
			}

			{
				int[] status_p = new int[1];
				status_p[0] = 0;
				if (serialize_data_ok == 0) {
					status_p[0] = -89;
					outputBuffer = null;
				}
				if (sh.m_socket == null) {
					status_p[0] = -88;
					outputBuffer = null;      
				}
				if (status_p[0] == 0) {
					outputBuffer = sh.m_socket.trpc_call(
							"PRINTME_adminRestartPrintMeTerminal",
							inputBuffer, 
							status_p,
							trpc_version, 
							1,
							2,
							sh.timeout, 0, fish_counter, ticket);
				}
				if (outputBuffer != null) {
					output_length = outputBuffer.length;
				} else {
					if (status_p[0] >= 0) {
						status_p[0] = -1030;
					} 
				}
				if (status_p[0] < 0) {
					output_length = status_p[0];
					// map the transport error to the returned status code
					switch (status_p[0]) {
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

				
				// The reply must be exactly the 4-byte status word; anything else gives -3.
				if (output_length >= 0) {
					status = EFRPCUtility.bufferToint32(outputBuffer, output_index, trpc_version, sh, encrypt);
					output_index += 4;

					if (output_index != output_length) {
						System.err.println("PRINTME_adminRestartPrintMeTerminal: ERROR: output_index "+output_index+
								" != output_length "+output_length);
						status = -3;
					}
				} 
			}
			return_value = status;
		}
		return return_value;
	}

	/**
	 * Worker for adminRestartPrintMeTerminal, with the same lifecycle as the disable worker.
	 */
	public static class trpc_nonblocking_PRINTME_adminRestartPrintMeTerminal extends Thread 
	{
		HarmonyServerHandle server_handle;
		IPrintMeSessionHandle sess;
		HarmonyNBTicket nbticket;
		int trpc_use_backwards;
		private final HarmonyPRINTME owner;

		public trpc_nonblocking_PRINTME_adminRestartPrintMeTerminal(
				HarmonyPRINTME owner,
				HarmonyServerHandle server_handle, 
				IPrintMeSessionHandle sess, 
				HarmonyNBTicket nbticket,
				int trpc_use_backwards
		)
		{
			super("trpc_nonblocking_PRINTME_adminRestartPrintMeTerminal"+"_thread");
			this.owner = owner;
			this.server_handle = server_handle;
			this.sess = sess;
			this.nbticket = nbticket;
			this.trpc_use_backwards= trpc_use_backwards;
		}
		public void free()
		{
			this.server_handle = null;
			this.sess = null;
			this.nbticket = null;
		}
		public void run()
		{
			int retval = 0;
			if (this.trpc_use_backwards == 0) {
				retval = 
					this.owner.trpc_blocking_PRINTME_adminRestartPrintMeTerminal (
							this.server_handle, this.sess, this.nbticket);
			} else {
				retval = new com.brirolor.harmony_bridge.BridgePRINTME().adminRestartPrintMeTerminal(
						this.server_handle, this.sess,  this.nbticket);
			}
			if( this.nbticket != null ) {
				this.nbticket.finished(retval);
			}
			free();
		} 
	}


	/**
	 * Restarts the Print Me terminal of the specified session.
	 * @param serverHandle  A handle to the PRINTME server for this admin instance.
	 * @param sess  A handle to the Print Me  IPrintMeSession  object.
	 * @param nbticket  Ticket for a non-blocking call, or null to wait for the result.
	 * @return The status code of the call; 0 when queued on a ticket.
	 */
	public int adminRestartPrintMeTerminal(
			HarmonyServerHandle serverHandle,
			IPrintMeSessionHandle sess, /* in */
			HarmonyNBTicket nbticket/*=null*/
	)
	{
		short mode = 0;
		int return_val = 0;
		int trpc_use_backwards = 0; 

		if (serverHandle != null && serverHandle.backwards) {
			trpc_use_backwards = 1;
		}
		// mode is fixed at 0, so only this branch runs.
		if (mode == 0) { // synchronous.
			if (nbticket == null) {
				if (trpc_use_backwards != 0 ) { // we are synchronous
					return_val = 
						new com.brirolor.harmony_bridge.BridgePRINTME().adminRestartPrintMeTerminal (serverHandle, sess, nbticket);
				} else {
					HarmonyNBTicket nbt_ex = new HarmonyNBTicket();

					// the NB part simulates the synchronous call
					Thread this_thread = new trpc_nonblocking_PRINTME_adminRestartPrintMeTerminal(this, 
							serverHandle, sess, nbt_ex, trpc_use_backwards);
					// Start thread 
					this_thread.start();
					nbt_ex.block(); // should get finished call back.
					nbt_ex.cancel(); // just in case, dont want to do twice.
					try {
						this_thread.join();
					} catch (InterruptedException ex) {

					}
					this_thread = null;
					double[] progress_output = new double[1];
					int[] bms_status = new int[1]; 
					int[] return_int = new int[1]; 
					nbt_ex.check_progress(progress_output, bms_status, return_int);
					nbticket = null;
					return_val = return_int[0];
				}
			} else {
				return_val = 0;
				// Queued on the handle. The immediate return of 0 does not reflect the call's
				// outcome.
				nbticket.server_handle = serverHandle;
				serverHandle.addFunction( new trpc_nonblocking_PRINTME_adminRestartPrintMeTerminal(
						this,
						serverHandle, sess,  nbticket,
						trpc_use_backwards
				) );
			}
		}
		return return_val;
	}

	/**
	 * Queries the server-side API version over the server socket.
	 *
	 * <b>Parameters</b>
	 * <dl>
	 * <dt><i>major_version </i></dt>
	 * <dd>Receives the major version, if not null.</dd>
	 * <dt><i>minor_version </i></dt>
	 * <dd>Receives the minor version, if not null.</dd>
	 * </dl>
	 */
	public void trpc_blocking_PRINTME_query_api_version (
			HarmonyServerHandle server_handle, 
			int[] major_version,
			int[] minor_version,
			HarmonyNBTicket ticket/*=null*/)
	{
		int input_index = 0;
		int output_index = 0;
		int output_length = 0;
		byte [] inputBuffer = null;
		byte [] outputBuffer = null;
		final int client_will_do_RPC = 16;
		int serialize_data_ok = 0;
		int input_length = 0;
		long fish_counter = (long)0;
		int trpc_version;
		int encrypt;
		boolean zero_terminator;
		HarmonyServerHandle sh;

		sh = server_handle;
		if (sh == null) {
			return;
		}
		 synchronized(sh.fish_state_mutex) {
			fish_counter = EFRPCUtility.getFishCounter(sh);

			trpc_version = sh.trpc_version;
			encrypt = sh.encrypt;
			zero_terminator = sh.zero_terminator;

			input_length += 0;

			input_length++;

			input_length++;

			if (input_length > 0) {
				inputBuffer = new byte[input_length];
			} else {
				inputBuffer = null;
			}
			// Output-only arguments send just a flag byte: 16 asks the server to return that
			// value, 0 does not. Minor goes before major, and the reply follows the same order.
			if (minor_version == null) {
				inputBuffer[input_index++] = 0;
			} else {
				inputBuffer[input_index++] = client_will_do_RPC;
			} 

			if (major_version == null) {
				inputBuffer[input_index++] = 0;
			} else {
				inputBuffer[input_index++] = client_will_do_RPC;
			} 

			serialize_data_ok = 1;

			if (input_index != input_length) {
				System.err.println("PRINTME_query_api_version: ERROR: input_index "+input_index+
						" != input_length "+input_length);
			}

			/* now make the call and unmarshal the output args */
			{
				int[] status_p = new int[1];
				status_p[0] = 0;

				if (serialize_data_ok == 0) {
					status_p[0] = -89;
					outputBuffer = null;
				}
				if (sh.m_socket == null) {
					status_p[0] = -88;
					outputBuffer = null;      
				}
				if (status_p[0] == 0) {
					outputBuffer = sh.m_socket
							.trpc_call("PRINTME_query_api_version",
									inputBuffer, status_p, trpc_version, 1, 2,
									sh.timeout, 0, fish_counter,
									ticket);
				}
				if (outputBuffer != null) {
					output_length = outputBuffer.length;
				} else {
					if (status_p[0] >= 0) {
						status_p[0] = -1030;
					}
				}
				// On a transport error the outputs are left untouched, and this method has no way
				// to report the error.
				if (status_p[0] < 0) {
					output_length = status_p[0];
				} 


				if (output_length >= 0) {
					if (minor_version != null) {
						// Each reply value is preceded by a flag byte. A 0 flag means no int32
						// follows. A nonzero flag on an unwanted value still skips its 4 bytes so
						// the next field stays aligned.
						if (outputBuffer[output_index++] == 0) {
							// not sent by the server
						} else {
							minor_version[0] = EFRPCUtility.bufferToint32(outputBuffer, output_index, trpc_version, sh, encrypt);
							output_index += 4;
						}
					} else {
						if (outputBuffer[output_index++] == 0) {
							// do nothing //
						} else {
							output_index += 4;
						} 
					} 

					if (major_version != null) {
						if (outputBuffer[output_index++] == 0) {
							// not sent by the server
						} else {
							major_version[0] = EFRPCUtility.bufferToint32(outputBuffer, output_index, trpc_version, sh, encrypt);
							output_index += 4;
						}
					} else {
						if (outputBuffer[output_index++] == 0) {
							// do nothing //
						} else {
							output_index += 4;
						}   
					} 

					// A length mismatch is only logged; values already stored stay in the arrays.
					if (output_index != output_length) {
						System.err.println("PRINTME_query_api_version: ERROR: output_index "+output_index+
								" != output_length "+output_length);
					}
				} 
			}
		}
	}

	/**
	 * Worker for query_api_version. The version arrays are not cleared in free(), because the
	 * caller reads results from them.
	 */
	public static class trpc_nonblocking_PRINTME_query_api_version extends Thread 
	{
		HarmonyServerHandle server_handle;
		int[] major_version;
		int[] minor_version;
		HarmonyNBTicket nbticket;
		int trpc_use_backwards;
		private final HarmonyPRINTME owner;

		public trpc_nonblocking_PRINTME_query_api_version(
				HarmonyPRINTME owner,
				HarmonyServerHandle server_handle, 
				int[] major_version, 
				int[] minor_version, 
				HarmonyNBTicket nbticket,
				int trpc_use_backwards
		)
		{
			super("trpc_nonblocking_PRINTME_query_api_version"+"_thread");
			this.owner = owner;
			this.server_handle = server_handle;
			this.major_version = major_version;
			this.minor_version = minor_version;
			this.nbticket = nbticket;
			this.trpc_use_backwards = trpc_use_backwards;
		}
		public void free()
		{
			this.server_handle = null;
			this.nbticket = null;
		}
		public void run()
		{
			if (this.trpc_use_backwards == 0) {
				this.owner.trpc_blocking_PRINTME_query_api_version (this.server_handle, this.major_version, this.minor_version , this.nbticket);
			} else {
				new com.brirolor.harmony_bridge.BridgePRINTME().query_api_version(this.server_handle, this.major_version, this.minor_version, this.nbticket);
			}
			if( this.nbticket != null ) {
				// This call signals completion without a value; results travel in the arrays.
				this.nbticket.finished();
			}
			free();
		} 
	}


	/**
	 * Queries the server-side API version.
	 * @param serverHandle  A handle to the Print Me server for this admin instance.
	 * @param major_version  Receives the major version.
	 * @param minor_version  Receives the minor version.
	 * @param nbticket  Ticket for a non-blocking call, or null to wait for the result.
	 */
	public void query_api_version(
			HarmonyServerHandle serverHandle,
			int[] major_version, int[] minor_version,
			HarmonyNBTicket nbticket/*=null*/
	)
	{
		short mode = 0;
		int trpc_use_backwards = 0; 

		if (serverHandle != null && serverHandle.backwards) {
			trpc_use_backwards = 1;
		}
		if (mode == 0) { // synchronous.
			if (nbticket == null) {
				if (trpc_use_backwards != 0 ) { // we are synchronous
					new com.brirolor.harmony_bridge.BridgePRINTME().query_api_version (serverHandle, major_version, minor_version, nbticket);
				} else {
					HarmonyNBTicket nbt_ex = new HarmonyNBTicket();

					// the NB part simulates the synchronous call
					Thread this_thread = new trpc_nonblocking_PRINTME_query_api_version(this,
							serverHandle, major_version, minor_version, nbt_ex, trpc_use_backwards);
					// Start thread 
					this_thread.start();
					// After block and join, the arrays passed in hold whatever the worker stored.
					nbt_ex.block(); // should get finished call back.
					nbt_ex.cancel(); // just in case, dont want to do twice.
					try {
						this_thread.join();
					} catch (InterruptedException ex) {

					}
					this_thread = null;
					double[] progress_output = new double[1];
					int[] bms_status = new int[1]; 
					int[] return_int = new int[1]; 
					nbt_ex.check_progress(progress_output, bms_status, return_int);
					nbticket = null;
				}
			} else {
				nbticket.server_handle = serverHandle;
				serverHandle.addFunction(new trpc_nonblocking_PRINTME_query_api_version(
						this,
						serverHandle, major_version, minor_version, nbticket,
						trpc_use_backwards));
			}
		}
	}

	/**
	 * Worker thread that reports the client-side API version.
	 */
	public static class trpc_nonblocking_PRINTME_client_api_version extends Thread 
	{
		int[] major_version;
		int[] minor_version;
		HarmonyNBTicket nbticket;
		int trpc_use_backwards;
		private final HarmonyPRINTME owner;

		public trpc_nonblocking_PRINTME_client_api_version(
				HarmonyPRINTME owner,
				int[] major_version, 
				int[] minor_version, 
				HarmonyNBTicket nbticket,
				int trpc_use_backwards
		)
		{
			super("trpc_nonblocking_PRINTME_client_api_version"+"_thread");
			this.owner = owner;
			this.major_version = major_version;
			this.minor_version = minor_version;
			this.nbticket = nbticket;
			this.trpc_use_backwards = trpc_use_backwards;
		}
		public void free()
		{
			this.nbticket = null;
		}

		public void run()
		{
			
			if (this.trpc_use_backwards == 0) {
				this.owner.trpc_blocking_PRINTME_client_api_version (this.major_version, this.minor_version, this.nbticket);
			} else {
				new com.brirolor.harmony_bridge.BridgePRINTME().client_api_version(this.major_version, this.minor_version, this.nbticket);
			}
			if( this.nbticket != null ) {
				this.nbticket.finished();
			}
			free();
		} 
	}

	/**
	 * Reports the client-side API version.
	 * @param major_version  Receives the major version.
	 * @param minor_version  Receives the minor version.
	 * @param nbticket  Ticket for a non-blocking call, or null to wait for the result.
	 */
	public void client_api_version(
			int[] major_version, int[] minor_version,
			HarmonyNBTicket nbticket/*=null*/
	)
	{
		int trpc_use_backwards = 0; 
		short mode = 0; // synchronous
		
		if (mode == 0) {
			if (nbticket == null) {
				// trpc_use_backwards is always 0 here, so there is never a bridge path from this
				// method.
				if (trpc_use_backwards == 0 ) {
					HarmonyNBTicket nbt_ex = new HarmonyNBTicket();

					// the NB part simulates the synchronous call
					Thread this_thread = new trpc_nonblocking_PRINTME_client_api_version(this,
							major_version, minor_version, nbt_ex, trpc_use_backwards);
					// Start thread 
					this_thread.start();
					nbt_ex.block(); // should get finished call back.
					nbt_ex.cancel(); // just in case, dont want to do twice.
					try {
						this_thread.join();
					} catch (InterruptedException ex) {

					}
					this_thread = null;
					double[] progress_output = new double[1];
					int[] bms_status = new int[1]; 
					int[] return_int = new int[1]; 
					nbt_ex.check_progress(progress_output, bms_status, return_int);
					nbticket = null;
				}
			} else {
				// There is no server to queue on, so the ticket gets a null handle and the worker
				// thread is started directly.
				nbticket.server_handle = null;
				new trpc_nonblocking_PRINTME_client_api_version(this,
						major_version, minor_version, nbticket, 
						trpc_use_backwards).start();
			}
		}
	}

	// answered locally, in process, without a server call
	void trpc_blocking_PRINTME_client_api_version (
			int[] major_version,
			int[] minor_version,
			HarmonyNBTicket ticket/*=null*/)
	{
		major_version[0] = 1;
		minor_version[0] = 2;
	}
}
