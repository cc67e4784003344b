package com.brirolor.harmony_efi;

import com.brirolor.harmony_bridge.BridgePRINTME;
import com.brirolor.harmony_core.EFRPCUtility;
import com.brirolor.harmony_core.HarmonyNBTicket;
import com.brirolor.harmony_core.HarmonyServerHandle;

/**
 * Remote PRINTME calls: blocking wire transfers, their background threads,
 * and the dispatching entry points.
 */
public class HarmonyPRINTME
{
	// ------------------------------------------------------------------------
	
	public int trpc_blocking_PRINTME_userGetAccountProfile(
		HarmonyServerHandle server_handle,
		IPrintMeSessionHandle handle,
		IPrintMeAccountProfile [] apf,
		HarmonyNBTicket nbticket)
	{
		final String trpc_function_name = "PRINTME_userGetAccountProfile";
		
		int trpc_return_value;
		int trpc_session_input_length;
		int trpc_session_input_index;
		int trpc_session_output_length;
		int trpc_session_output_index;
		byte [] trpc_session_input = null;
		byte [] trpc_session_output = null;
		int trpc_socket_result;
		long trpc_fish_counter;
		final boolean trpc_model = false;
		
		trpc_return_value = 0;
		trpc_session_input_length = 0;
		trpc_session_input_index = 0;
		trpc_session_output_length = 0;
		trpc_session_output_index = 0;
		trpc_session_input = null;
		trpc_session_output = null;
		trpc_socket_result = 0;
		
		if (server_handle == null)
		{
			return -12;
		}
		
		// Holds the mutex from reading the counter through decoding the reply, so calls sharing
		// one server handle cannot interleave their counter values or traffic on the socket.
		synchronized (server_handle.fish_state_mutex)
		{
			trpc_fish_counter = EFRPCUtility.getFishCounter(server_handle);
			
			final int trpc_version = server_handle.trpc_version;
			final int trpc_encrypt = server_handle.encrypt;
			final boolean trpc_swap = server_handle.zero_terminator;
			
			/* one presence marker byte per argument */
			trpc_session_input_length = 2;
			
			if (handle != null)
			{
				trpc_session_input_length += handle.trpc_CLIENT_tally_struct_IPrintMeSessionHandle_size(handle,trpc_version);
			}
			// The length is always at least 2 here, so the buffer is always allocated and the
			// marker writes below cannot hit a null array.
			if (trpc_session_input_length > 0)
			{
				trpc_session_input = new byte[trpc_session_input_length];
			}
			
			// Markers go in a fixed order the server decodes by position: apf first, then handle,
			// so the order must not change.
			if (apf == null)
			{
				trpc_session_input[trpc_session_input_index++] = 0x00;
			}
			else
			{
				trpc_session_input[trpc_session_input_index++] = 0x10;
			}
			
			if (handle == null)
			{
				trpc_session_input[trpc_session_input_index++] = 0x00;
			}
			else
			{
				trpc_session_input[trpc_session_input_index++] = 0x10;
				trpc_session_input_index = handle.trpc_CLIENT_encode_struct_IPrintMeSessionHandle_as_input
					(handle,trpc_version,trpc_session_input,trpc_session_input_index,server_handle,trpc_encrypt);
			}
			
			// A mismatch here means the tally and encode routines for the struct disagree. It is
			// only logged, and the call is still sent.
			if (trpc_session_input_index != trpc_session_input_length)
			{
				System.err.println("PRINTME_userGetAccountProfile" + ": " + "ERROR: input_index " + trpc_session_input_index + " != " + "input_length " + trpc_session_input_length);
			}
			
			int [] trpc_error_value = new int[1];
			trpc_error_value[0] = 0;
			if (trpc_model)
			{
				trpc_error_value[0] = -89;
				trpc_session_output = null;
			}
			if (server_handle.m_socket == null)
			{
				trpc_error_value[0] = -88;
				trpc_session_output = null;
			}
			if (trpc_error_value[0] == 0)
			{
				trpc_session_output = server_handle.m_socket.trpc_call(trpc_function_name,
					trpc_session_input,trpc_error_value,trpc_version,1,2,server_handle.timeout,0,trpc_fish_counter,nbticket);
			}
			
			if (trpc_session_output != null)
			{
				trpc_session_output_length = trpc_session_output.length;
			}
			else
			{
				// A null buffer with no error reported is still a failure; -1030 routes it to
				// return code -10 below.
				if (trpc_error_value[0] >= 0)
				{
					trpc_error_value[0] = -1030;
				}
			}
			// Translates transport error codes into caller-facing return codes; any code not
			// listed becomes -100. On success this value is overwritten by the status decoded from
			// the reply.
			if (trpc_error_value[0] < 0)
			{
				trpc_socket_result = trpc_error_value[0];
				// Storing the negative error code as the length is what keeps the decode block
				// below from running on a null buffer.
				trpc_session_output_length = trpc_socket_result;
				if (trpc_socket_result == -2)
				{
					trpc_return_value = -2;
				}
				else if (trpc_socket_result == -4)
				{
					trpc_return_value = -99;
				}
				else if (trpc_socket_result == -90)
				{
					trpc_return_value = -102;
				}
				else if (trpc_socket_result == -1027)
				{
					trpc_return_value = -103;
				}
				else if (trpc_socket_result == -1030)
				{
					trpc_return_value = -10;
				}
				else if (trpc_socket_result == -1035)
				{
					trpc_return_value = -60;
				}
				else if (trpc_socket_result == -89)
				{
					trpc_return_value = -41;
				}
				else if (trpc_socket_result == -88)
				{
					trpc_return_value = -12;
				}
				else if (trpc_socket_result == -87)
				{
					trpc_return_value = -24;
				}
				else
				{
					trpc_return_value = -100;
				}
			}
			
			// Also true on success with zero bytes of output, where bufferToint32 then reads past
			// an empty buffer; every error path above has already made this length negative, which
			// skips decoding.
			if (trpc_session_output_length >= 0)
			{
				// Every reply begins with a 4-byte status that becomes the return value unless the
				// length check below replaces it with -3.
				trpc_return_value = EFRPCUtility.bufferToint32(trpc_session_output,trpc_session_output_index,trpc_version,server_handle,trpc_encrypt);
				trpc_session_output_index += 4;
				
				if (apf != null)
				{
					// One presence byte comes before the optional struct; 0 means the server sent
					// no profile, so apf[0] is cleared rather than left as it was.
					if (trpc_session_output[trpc_session_output_index++] == 0)
					{
						apf[0] = null;
					}
					else
					{
						apf[0] = new IPrintMeAccountProfile();
						trpc_session_output_index = apf[0].trpc_CLIENT_decode_struct_IPrintMeAccountProfile_from_output
							(apf[0],trpc_swap,trpc_version,trpc_session_output,trpc_session_output_index,0,6,server_handle,trpc_encrypt);
					}
				}
				else
				{
					// Reached only when apf is null, so apf[0] throws NullPointerException
					// whenever the server sends a non-zero presence byte here; a zero byte skips
					// the decode and just consumes the marker.
					if (trpc_session_output[trpc_session_output_index++] != 0)
					{
						trpc_session_output_index = apf[0].trpc_CLIENT_decode_struct_IPrintMeAccountProfile_from_output
							(apf[0],trpc_swap,trpc_version,trpc_session_output,trpc_session_output_index,1,6,server_handle,trpc_encrypt);
					}
				}
				// Any bytes the decode did not consume, or an overrun, turn the result into -3
				// even if the server reported success.
				if (trpc_session_output_index != trpc_session_output_length)
				{
					System.err.println("PRINTME_userGetAccountProfile" + ": " + "ERROR: output_index " + trpc_session_output_index + " != " + "output_length " + trpc_session_output_length);
					trpc_return_value = -3;
				}
			}
		}
		
		return (trpc_return_value);
	}

	/**
	 * Worker thread that performs one userGetAccountProfile call, through the bridge when
	 * use_backwards is non-zero, and then reports the result on the ticket.
	 */
	public static class trpc_nonblocking_PRINTME_userGetAccountProfile extends Thread
	{
		HarmonyServerHandle server_handle;
		IPrintMeSessionHandle handle;
		IPrintMeAccountProfile [] apf;
		HarmonyNBTicket nbticket;
		int trpc_use_backwards;
		private final HarmonyPRINTME owner;

		public trpc_nonblocking_PRINTME_userGetAccountProfile(HarmonyPRINTME printme,
			HarmonyServerHandle server_handle2,
			IPrintMeSessionHandle handle2,
			IPrintMeAccountProfile [] apf2,
			HarmonyNBTicket nbticket2,
			int use_backwards)
		{
			super(new String("trpc_nonblocking_" + "PRINTME_userGetAccountProfile" + "_thread"));
			this.owner = printme;
			server_handle = server_handle2;
			handle = handle2;
			apf = apf2;
			nbticket = nbticket2;
			trpc_use_backwards = use_backwards;
		}
		
		/**
		 * Drops references once the call is done, so a thread object that is still held does not
		 * keep the arguments or the ticket alive.
		 */
		public void free()
		{
			server_handle = null;
			handle = null;
			apf = null;
			nbticket = null;
		}

		public void run()
		{
			int return_value = 0;
			if (trpc_use_backwards == 0)
			{
				return_value = owner.trpc_blocking_PRINTME_userGetAccountProfile(server_handle,
					handle,
					apf,
					nbticket);
			}
			else
			{
				BridgePRINTME bridge = new BridgePRINTME();
				return_value = bridge.userGetAccountProfile(server_handle,
					handle,
					apf,
					nbticket);
			}
			
			// finished() must run after the call so that a caller waiting in block() is released
			// with this return value.
			if (nbticket != null)
			{
				nbticket.finished(return_value);
			}
			free();
		}
	}
	
	/**
	 * Entry point. With no ticket the call runs to completion before returning its result; with a
	 * ticket it is queued on the server handle, returns 0 at once, and the result is delivered
	 * later through the ticket.
	 */
	public int userGetAccountProfile(HarmonyServerHandle server_handle,
		IPrintMeSessionHandle handle,
		IPrintMeAccountProfile [] apf,
		HarmonyNBTicket nbticket)
	{
		int return_value = 0;
		int use_backwards = 0;
		int alias_index = 0;
		
		// A null server_handle falls through to the direct path, where the blocking call returns
		// -12.
		if ((server_handle != null) && (server_handle.backwards == true))
		{
			use_backwards = 1;
		}
		
		if (alias_index == 0)
		{
			if (nbticket == null)
			{
				// The bridge path runs synchronously on this thread with a null ticket, so no
				// worker is needed.
				if (use_backwards != 0)
				{
					BridgePRINTME bridge = new BridgePRINTME();
					return_value = bridge.userGetAccountProfile(server_handle,
						handle,
						apf,
						nbticket);
				}
				else
				{
					// Even the synchronous path runs on a worker thread; the internal ticket
					// carries the result back to this thread.
					HarmonyNBTicket internal_ticket = new HarmonyNBTicket();
					trpc_nonblocking_PRINTME_userGetAccountProfile proxy =
						new trpc_nonblocking_PRINTME_userGetAccountProfile(this,
							server_handle,
							handle,
							apf,
							internal_ticket,
							use_backwards);
					
					proxy.start();
					// Waits until the worker calls finished(). The join then makes sure the thread
					// has exited, including its free(), before the result is read.
					internal_ticket.block();
					internal_ticket.cancel();
					try
					{
						proxy.join();
					}
					catch (InterruptedException e)
					{
						// ignored
					}
					proxy = null;
					double [] progress = new double[1];
					int [] cur_buf = new int[1];
					int [] ret_val = new int[1];
					// Only ret_val is used; it holds the value the worker passed to finished().
					internal_ticket.check_progress(progress,cur_buf,ret_val);
					internal_ticket = null;
					return_value = ret_val[0];
				}
			}
			else
			{
				return_value = 0;
				// The ticket is tied to the handle before the worker is queued, so it is set by
				// the time the queued call runs.
				nbticket.server_handle = server_handle;
				trpc_nonblocking_PRINTME_userGetAccountProfile proxy =
					new trpc_nonblocking_PRINTME_userGetAccountProfile(this,
						server_handle,
						handle,
						apf,
						nbticket,
						use_backwards);
				
				server_handle.addFunction(proxy);
				proxy = null;
			}
		}
		return (return_value);
	}

	// ------------------------------------------------------------------------
	
	public int trpc_blocking_PRINTME_userGetDirectoryList(
		HarmonyServerHandle server_handle,
		IPrintMeSessionHandle handle,
		byte [] RootFolderID,
		IPrintMeDirectory [] dir,
		HarmonyNBTicket nbticket)
	{
		final String trpc_function_name = "PRINTME_userGetDirectoryList";
		
		int trpc_return_value;
		int trpc_session_input_length;
		int trpc_session_input_index;
		int trpc_session_output_length;
		int trpc_session_output_index;
		byte [] trpc_session_input = null;
		byte [] trpc_session_output = null;
		int trpc_socket_result;
		long trpc_fish_counter;
		final boolean trpc_model = false;
		
		trpc_return_value = 0;
		trpc_session_input_length = 0;
		trpc_session_input_index = 0;
		trpc_session_output_length = 0;
		trpc_session_output_index = 0;
		trpc_session_input = null;
		trpc_session_output = null;
		trpc_socket_result = 0;
		
		if (server_handle == null)
		{
			return -12;
		}
		
		synchronized (server_handle.fish_state_mutex)
		{
			trpc_fish_counter = EFRPCUtility.getFishCounter(server_handle);
			
			final int trpc_version = server_handle.trpc_version;
			final int trpc_encrypt = server_handle.encrypt;
			final boolean trpc_swap = server_handle.zero_terminator;
			
			/* one presence marker byte per argument */
			trpc_session_input_length = 3;
			
			if (handle != null)
			{
				trpc_session_input_length += handle.trpc_CLIENT_tally_struct_IPrintMeSessionHandle_size(handle,trpc_version);
			}
			if (RootFolderID != null)
			{
				// Only the bytes before the first zero count; one extra byte holds the terminator
				// that is always written.
				int trpc_field_length = EFRPCUtility.bytestrlen(RootFolderID);
				trpc_session_input_length += trpc_field_length + 1; /* for NULL terminator */
			}
			if (trpc_session_input_length > 0)
			{
				trpc_session_input = new byte[trpc_session_input_length];
			}
			
			// Only the presence of dir is sent; the directory itself comes back in the reply.
			if (dir == null)
			{
				trpc_session_input[trpc_session_input_index++] = 0x00;
			}
			else
			{
				trpc_session_input[trpc_session_input_index++] = 0x10;
			}
			
			if (RootFolderID == null)
			{
				trpc_session_input[trpc_session_input_index++] = 0x00;
			}
			else
			{
				trpc_session_input[trpc_session_input_index++] = 0x10;
				int trpc_field_length = EFRPCUtility.bytestrlen(RootFolderID);
				// The copy uses the measured length, not the array length, so anything after the
				// first zero byte is never sent.
				System.arraycopy(RootFolderID,0,trpc_session_input,trpc_session_input_index,trpc_field_length);
				// Strings go as plain text unless the protocol version is 10 or higher and
				// encryption mode is 1.
				if (trpc_version < 10 || trpc_encrypt != 1)
				{
					trpc_session_input_index += trpc_field_length;
					trpc_session_input[trpc_session_input_index++] = 0;
				}
				else
				{
					// The terminator is written before the loop so that it is encrypted along with
					// the text; for "abc", bytes 0 to 3 are encrypted and the index moves ahead by
					// 4.
					trpc_session_input[trpc_session_input_index+trpc_field_length] = 0;
					for (int trpc_counter = trpc_session_input_index; trpc_counter < trpc_session_input_index+trpc_field_length+1; trpc_counter ++)
					{
						trpc_session_input[trpc_counter] = EFRPCUtility.encryptByte(trpc_session_input[trpc_counter],server_handle);
					}
					trpc_session_input_index += trpc_field_length + 1;
				}
			}
			
			if (handle == null)
			{
				trpc_session_input[trpc_session_input_index++] = 0x00;
			}
			else
			{
				trpc_session_input[trpc_session_input_index++] = 0x10;
				trpc_session_input_index = handle.trpc_CLIENT_encode_struct_IPrintMeSessionHandle_as_input
					(handle,trpc_version,trpc_session_input,trpc_session_input_index,server_handle,trpc_encrypt);
			}
			
			if (trpc_session_input_index != trpc_session_input_length)
			{
				System.err.println("PRINTME_userGetDirectoryList" + ": " + "ERROR: input_index " + trpc_session_input_index + " != " + "input_length " + trpc_session_input_length);
			}
			
			int [] trpc_error_value = new int[1];
			trpc_error_value[0] = 0;
			if (trpc_model)
			{
				trpc_error_value[0] = -89;
				trpc_session_output = null;
			}
			if (server_handle.m_socket == null)
			{
				trpc_error_value[0] = -88;
				trpc_session_output = null;
			}
			if (trpc_error_value[0] == 0)
			{
				trpc_session_output = server_handle.m_socket.trpc_call(trpc_function_name,
					trpc_session_input,trpc_error_value,trpc_version,1,2,server_handle.timeout,0,trpc_fish_counter,nbticket);
			}
			
			if (trpc_session_output != null)
			{
				trpc_session_output_length = trpc_session_output.length;
			}
			else
			{
				if (trpc_error_value[0] >= 0)
				{
					trpc_error_value[0] = -1030;
				}
			}
			if (trpc_error_value[0] < 0)
			{
				trpc_socket_result = trpc_error_value[0];
				trpc_session_output_length = trpc_socket_result;
				if (trpc_socket_result == -2)
				{
					trpc_return_value = -2;
				}
				else if (trpc_socket_result == -4)
				{
					trpc_return_value = -99;
				}
				else if (trpc_socket_result == -90)
				{
					trpc_return_value = -102;
				}
				else if (trpc_socket_result == -1027)
				{
					trpc_return_value = -103;
				}
				else if (trpc_socket_result == -1030)
				{
					trpc_return_value = -10;
				}
				else if (trpc_socket_result == -1035)
				{
					trpc_return_value = -60;
				}
				else if (trpc_socket_result == -89)
				{
					trpc_return_value = -41;
				}
				else if (trpc_socket_result == -88)
				{
					trpc_return_value = -12;
				}
				else if (trpc_socket_result == -87)
				{
					trpc_return_value = -24;
				}
				else
				{
					trpc_return_value = -100;
				}
			}
			
			if (trpc_session_output_length >= 0)
			{
				trpc_return_value = EFRPCUtility.bufferToint32(trpc_session_output,trpc_session_output_index,trpc_version,server_handle,trpc_encrypt);
				trpc_session_output_index += 4;
				
				if (dir != null)
				{
					// A zero presence byte means no directory was returned, and dir[0] is set to
					// null.
					if (trpc_session_output[trpc_session_output_index++] == 0)
					{
						dir[0] = null;
					}
					else
					{
						dir[0] = new IPrintMeDirectory();
						trpc_session_output_index = dir[0].trpc_CLIENT_decode_struct_IPrintMeDirectory_from_output
							(dir[0],trpc_swap,trpc_version,trpc_session_output,trpc_session_output_index,0,6,server_handle,trpc_encrypt);
					}
				}
				else
				{
					// Reached only when dir is null, so dir[0] throws NullPointerException
					// whenever the server sends a non-zero presence byte; a zero byte only
					// consumes the marker.
					if (trpc_session_output[trpc_session_output_index++] != 0)
					{
						trpc_session_output_index = dir[0].trpc_CLIENT_decode_struct_IPrintMeDirectory_from_output
							(dir[0],trpc_swap,trpc_version,trpc_session_output,trpc_session_output_index,1,6,server_handle,trpc_encrypt);
					}
				}
				// Leftover or overrun bytes in the reply replace the server status with -3.
				if (trpc_session_output_index != trpc_session_output_length)
				{
					System.err.println("PRINTME_userGetDirectoryList" + ": " + "ERROR: output_index " + trpc_session_output_index + " != " + "output_length " + trpc_session_output_length);
					trpc_return_value = -3;
				}
			}
		}
		
		return (trpc_return_value);
	}

	/**
	 * Worker thread for userGetDirectoryList; it follows the same ticket and bridge rules as the
	 * profile worker.
	 */
	public static class trpc_nonblocking_PRINTME_userGetDirectoryList extends Thread
	{
		HarmonyServerHandle server_handle;
		IPrintMeSessionHandle handle;
		byte [] RootFolderID;
		IPrintMeDirectory [] dir;
		HarmonyNBTicket nbticket;
		int trpc_use_backwards;
		private final HarmonyPRINTME owner;

		public trpc_nonblocking_PRINTME_userGetDirectoryList(HarmonyPRINTME printme,
			HarmonyServerHandle server_handle2,
			IPrintMeSessionHandle handle2,
			byte [] RootFolderID2,
			IPrintMeDirectory [] dir2,
			HarmonyNBTicket nbticket2,
			int use_backwards)
		{
			super(new String("trpc_nonblocking_" + "PRINTME_userGetDirectoryList" + "_thread"));
			this.owner = printme;
			server_handle = server_handle2;
			handle = handle2;
			RootFolderID = RootFolderID2;
			dir = dir2;
			nbticket = nbticket2;
			trpc_use_backwards = use_backwards;
		}
		
		public void free()
		{
			server_handle = null;
			handle = null;
			RootFolderID = null;
			dir = null;
			nbticket = null;
		}

		public void run()
		{
			int return_value = 0;
			if (trpc_use_backwards == 0)
			{
				return_value = owner.trpc_blocking_PRINTME_userGetDirectoryList(server_handle,
					handle,
					RootFolderID,
					dir,
					nbticket);
			}
			else
			{
				BridgePRINTME bridge = new BridgePRINTME();
				return_value = bridge.userGetDirectoryList(server_handle,
					handle,
					RootFolderID,
					dir,
					nbticket);
			}
			
			if (nbticket != null)
			{
				nbticket.finished(return_value);
			}
			free();
		}
	}
	
	/**
	 * Same dispatch rules as userGetAccountProfile: block when there is no ticket, otherwise queue
	 * the call and return 0.
	 */
	public int userGetDirectoryList(HarmonyServerHandle server_handle,
		IPrintMeSessionHandle handle,
		byte [] RootFolderID,
		IPrintMeDirectory [] dir,
		HarmonyNBTicket nbticket)
	{
		int return_value = 0;
		int use_backwards = 0;
		int alias_index = 0;
		
		if ((server_handle != null) && (server_handle.backwards == true))
		{
			use_backwards = 1;
		}
		
		if (alias_index == 0)
		{
			if (nbticket == null)
			{
				if (use_backwards != 0)
				{
					BridgePRINTME bridge = new BridgePRINTME();
					return_value = bridge.userGetDirectoryList(server_handle,
						handle,
						RootFolderID,
						dir,
						nbticket);
				}
				else
				{
					HarmonyNBTicket internal_ticket = new HarmonyNBTicket();
					trpc_nonblocking_PRINTME_userGetDirectoryList proxy =
						new trpc_nonblocking_PRINTME_userGetDirectoryList(this,
							server_handle,
							handle,
							RootFolderID,
							dir,
							internal_ticket,
							use_backwards);
					
					proxy.start();
					// Waits for finished(), then joins so the worker has fully finished before
					// ret_val is read.
					internal_ticket.block();
					internal_ticket.cancel();
					try
					{
						proxy.join();
					}
					catch (InterruptedException e)
					{
						// ignored
					}
					proxy = null;
					double [] progress = new double[1];
					int [] cur_buf = new int[1];
					int [] ret_val = new int[1];
					internal_ticket.check_progress(progress,cur_buf,ret_val);
					internal_ticket = null;
					return_value = ret_val[0];
				}
			}
			else
			{
				return_value = 0;
				nbticket.server_handle = server_handle;
				trpc_nonblocking_PRINTME_userGetDirectoryList proxy =
					new trpc_nonblocking_PRINTME_userGetDirectoryList(this,
						server_handle,
						handle,
						RootFolderID,
						dir,
						nbticket,
						use_backwards);
				
				server_handle.addFunction(proxy);
				proxy = null;
			}
		}
		return (return_value);
	}

	// ------------------------------------------------------------------------
	
	public int trpc_blocking_PRINTME_userDeleteDocument(
		HarmonyServerHandle server_handle,
		IPrintMeSessionHandle handle,
		byte [] docID,
		HarmonyNBTicket nbticket)
	{
		final String trpc_function_name = "PRINTME_userDeleteDocument";
		
		int trpc_return_value;
		int trpc_session_input_length;
		int trpc_session_input_index;
		int trpc_session_output_length;
		int trpc_session_output_index;
		byte [] trpc_session_input = null;
		byte [] trpc_session_output = null;
		int trpc_socket_result;
		long trpc_fish_counter;
		final boolean trpc_model = false;
		
		trpc_return_value = 0;
		trpc_session_input_length = 0;
		trpc_session_input_index = 0;
		trpc_session_output_length = 0;
		trpc_session_output_index = 0;
		trpc_session_input = null;
		trpc_session_output = null;
		trpc_socket_result = 0;
		
		if (server_handle == null)
		{
			return -12;
		}
		
		synchronized (server_handle.fish_state_mutex)
		{
			trpc_fish_counter = EFRPCUtility.getFishCounter(server_handle);
			
			final int trpc_version = server_handle.trpc_version;
			final int trpc_encrypt = server_handle.encrypt;
			
			/* one presence marker byte per argument */
			trpc_session_input_length = 2;
			
			if (handle != null)
			{
				trpc_session_input_length += handle.trpc_CLIENT_tally_struct_IPrintMeSessionHandle_size(handle,trpc_version);
			}
			if (docID != null)
			{
				int trpc_field_length = EFRPCUtility.bytestrlen(docID);
				trpc_session_input_length += trpc_field_length + 1; /* for NULL terminator */
			}
			if (trpc_session_input_length > 0)
			{
				trpc_session_input = new byte[trpc_session_input_length];
			}
			
			// A null docID sends only the 0x00 marker and no string bytes, which matches leaving
			// it out of the tally above.
			if (docID == null)
			{
				trpc_session_input[trpc_session_input_index++] = 0x00;
			}
			else
			{
				trpc_session_input[trpc_session_input_index++] = 0x10;
				int trpc_field_length = EFRPCUtility.bytestrlen(docID);
				System.arraycopy(docID,0,trpc_session_input,trpc_session_input_index,trpc_field_length);
				// Under version 10 or higher with encryption mode 1, the text and its terminator
				// are encrypted byte by byte in place after the copy.
				if (trpc_version < 10 || trpc_encrypt != 1)
				{
					trpc_session_input_index += trpc_field_length;
					trpc_session_input[trpc_session_input_index++] = 0;
				}
				else
				{
					trpc_session_input[trpc_session_input_index+trpc_field_length] = 0;
					for (int trpc_counter = trpc_session_input_index; trpc_counter < trpc_session_input_index+trpc_field_length+1; trpc_counter ++)
					{
						trpc_session_input[trpc_counter] = EFRPCUtility.encryptByte(trpc_session_input[trpc_counter],server_handle);
					}
					trpc_session_input_index += trpc_field_length + 1;
				}
			}
			
			if (handle == null)
			{
				trpc_session_input[trpc_session_input_index++] = 0x00;
			}
			else
			{
				trpc_session_input[trpc_session_input_index++] = 0x10;
				trpc_session_input_index = handle.trpc_CLIENT_encode_struct_IPrintMeSessionHandle_as_input
					(handle,trpc_version,trpc_session_input,trpc_session_input_index,server_handle,trpc_encrypt);
			}
			
			if (trpc_session_input_index != trpc_session_input_length)
			{
				System.err.println("PRINTME_userDeleteDocument" + ": " + "ERROR: input_index " + trpc_session_input_index + " != " + "input_length " + trpc_session_input_length);
			}
			
			int [] trpc_error_value = new int[1];
			trpc_error_value[0] = 0;
			if (trpc_model)
			{
				trpc_error_value[0] = -89;
				trpc_session_output = null;
			}
			if (server_handle.m_socket == null)
			{
				trpc_error_value[0] = -88;
				trpc_session_output = null;
			}
			if (trpc_error_value[0] == 0)
			{
				trpc_session_output = server_handle.m_socket.trpc_call(trpc_function_name,
					trpc_session_input,trpc_error_value,trpc_version,1,2,server_handle.timeout,0,trpc_fish_counter,nbticket);
			}
			
			if (trpc_session_output != null)
			{
				trpc_session_output_length = trpc_session_output.length;
			}
			else
			{
				if (trpc_error_value[0] >= 0)
				{
					trpc_error_value[0] = -1030;
				}
			}
			if (trpc_error_value[0] < 0)
			{
				trpc_socket_result = trpc_error_value[0];
				trpc_session_output_length = trpc_socket_result;
				if (trpc_socket_result == -2)
				{
					trpc_return_value = -2;
				}
				else if (trpc_socket_result == -4)
				{
					trpc_return_value = -99;
				}
				else if (trpc_socket_result == -90)
				{
					trpc_return_value = -102;
				}
				else if (trpc_socket_result == -1027)
				{
					trpc_return_value = -103;
				}
				else if (trpc_socket_result == -1030)
				{
					trpc_return_value = -10;
				}
				else if (trpc_socket_result == -1035)
				{
					trpc_return_value = -60;
				}
				else if (trpc_socket_result == -89)
				{
					trpc_return_value = -41;
				}
				else if (trpc_socket_result == -88)
				{
					trpc_return_value = -12;
				}
				else if (trpc_socket_result == -87)
				{
					trpc_return_value = -24;
				}
				else
				{
					trpc_return_value = -100;
				}
			}
			
			// The reply carries only the 4-byte status, so any other length produces -3.
			if (trpc_session_output_length >= 0)
			{
				trpc_return_value = EFRPCUtility.bufferToint32(trpc_session_output,trpc_session_output_index,trpc_version,server_handle,trpc_encrypt);
				trpc_session_output_index += 4;
				
				if (trpc_session_output_index != trpc_session_output_length)
				{
					System.err.println("PRINTME_userDeleteDocument" + ": " + "ERROR: output_index " + trpc_session_output_index + " != " + "output_length " + trpc_session_output_length);
					trpc_return_value = -3;
				}
			}
		}
		
		return (trpc_return_value);
	}

	/**
	 * Worker thread for userDeleteDocument.
	 */
	public static class trpc_nonblocking_PRINTME_userDeleteDocument extends Thread
	{
		HarmonyServerHandle server_handle;
		IPrintMeSessionHandle handle;
		byte [] docID;
		HarmonyNBTicket nbticket;
		int trpc_use_backwards;
		private final HarmonyPRINTME owner;

		public trpc_nonblocking_PRINTME_userDeleteDocument(HarmonyPRINTME printme,
			HarmonyServerHandle server_handle2,
			IPrintMeSessionHandle handle2,
			byte [] docID2,
			HarmonyNBTicket nbticket2,
			int use_backwards)
		{
			super(new String("trpc_nonblocking_" + "PRINTME_userDeleteDocument" + "_thread"));
			this.owner = printme;
			server_handle = server_handle2;
			handle = handle2;
			docID = docID2;
			nbticket = nbticket2;
			trpc_use_backwards = use_backwards;
		}
		
		public void free()
		{
			server_handle = null;
			handle = null;
			docID = null;
			nbticket = null;
		}

		public void run()
		{
			int return_value = 0;
			if (trpc_use_backwards == 0)
			{
				return_value = owner.trpc_blocking_PRINTME_userDeleteDocument(server_handle,
					handle,
					docID,
					nbticket);
			}
			else
			{
				BridgePRINTME bridge = new BridgePRINTME();
				return_value = bridge.userDeleteDocument(server_handle,
					handle,
					docID,
					nbticket);
			}
			
			// A null ticket means nobody is waiting, and the result is dropped.
			if (nbticket != null)
			{
				nbticket.finished(return_value);
			}
			free();
		}
	}

	// ------------------------------------------------------------------------
}
