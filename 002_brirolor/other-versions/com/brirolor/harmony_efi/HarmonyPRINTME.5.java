/*
 * Client stubs for three PRINTME remote calls: setting the admin password, reading the admin info
 * and setting the auto logout time. Each blocking method sizes a byte buffer and fills it with the
 * parameters, each prefixed by a marker byte. It sends the buffer with trpc_call on the server
 * handle's socket, turns a negative transport status into a return code, and decodes a 4-byte
 * result plus any output struct. Each call has a Thread subclass that runs the blocking stub, or
 * BridgePRINTME when the server handle's backwards flag is set, and reports the result to a
 * HarmonyNBTicket. The public wrappers either call the bridge directly, wait on a private ticket,
 * or queue the thread on the server handle under the caller's ticket.
 */
package com.brirolor.harmony_efi;

import com.brirolor.harmony_bridge.BridgePRINTME;
import com.brirolor.harmony_core.EFRPCUtility;
import com.brirolor.harmony_core.HarmonyNBTicket;
import com.brirolor.harmony_core.HarmonyServerHandle;

/**
 *  Client calls of the PRINTME remote interface
 */
public class HarmonyPRINTME 
{
	/**
	 * Sends both passwords and the session handle and returns the server's int result, or a
	 * negative local code when the transport fails. The buffer holds three marker bytes plus each
	 * present parameter's data, and the reply must be exactly 4 bytes.
	 */
	public int trpc_blocking_PRINTME_adminSetPassword(HarmonyServerHandle server_handle, IPrintMeSessionHandle handle, byte[] oldAdminPassword, byte[] newAdminPassword, HarmonyNBTicket nbticket)
	{
		int toReturn = 0;
		int in_buffer_index = 0;
		int ret_len = 0;
		int ret_buffer_index = 0;
		byte[] in_buffer = null;
		byte[] ret_buffer = null;
		int tlng_err = 0;
		int tlng_ptr = 0;
		int abort_flag = 0;
	
		HarmonyServerHandle server_handle_holder = server_handle;
	
		// Returns -12 before touching anything, the same code a missing socket maps to further
		// down.
		if (server_handle == null) return -12;
		// The value from getFishCounter is passed unchanged to trpc_call as its cacheId argument.
		long cacheId = EFRPCUtility.getFishCounter(server_handle_holder);
		// Version and encryption mode are read once, so the sizing pass, the filling pass and the
		// decoding all use the same wire format.
		int trpc_version = server_handle.trpc_version;
		int trpc_encrypt = server_handle.encrypt;
		boolean zeroTerminator = server_handle.zero_terminator;
	
	
		int in_buffer_size = 0;
		int tmp_size = 0;
	
		/* Estimating parameters buffer length: one marker byte per parameter plus its data */
		++in_buffer_size;
		tmp_size = 0;
		if (handle != null) {
			tmp_size = handle.trpc_CLIENT_tally_struct_IPrintMeSessionHandle_size(
					handle, trpc_version);
			in_buffer_size += tmp_size
					;
			tmp_size = 0;
			}
		++in_buffer_size;
		tmp_size = 0;
		if (oldAdminPassword != null) {
		    // A present password costs its bytestrlen plus one terminator byte; with bytestrlen 5
		    // and its marker byte it takes 1 + 5 + 1 = 7 bytes.
		    in_buffer_size += EFRPCUtility.bytestrlen(oldAdminPassword) + (
		    1) 
			         * (1);
		    tmp_size = 0;
			}
		++in_buffer_size;
		tmp_size = 0;
		if (newAdminPassword != null) {
		    in_buffer_size += EFRPCUtility.bytestrlen(newAdminPassword) + (
		    1) 
			         * (1);
		    tmp_size = 0;
			}
	
		in_buffer_size += 0;
		tmp_size=0;
	
	
		// The three marker bytes make the size at least 3, so the buffer is always allocated
		// before the filling code writes to it.
		if (in_buffer_size > 0) {
			in_buffer = new byte[in_buffer_size];
			}
	
		/* Filling up the parameters buffer; each parameter starts with a marker byte (0 = null, 16 = present) */
		in_buffer_index = 0;
		tmp_size = 0;
		// Parameters are written in the order new password, old password, handle, which is the
		// reverse of the sizing pass; the total is the same because the sizing only adds lengths.
		if (newAdminPassword == null) {
			in_buffer[in_buffer_index++] = (byte) (tlng_ptr);
			}
		else {
			in_buffer[in_buffer_index++] = (byte) 16;
			tmp_size = EFRPCUtility.bytestrlen(newAdminPassword);
			System.arraycopy(newAdminPassword, 0, in_buffer,
					in_buffer_index, tmp_size);
			// On version 10 or later with encryption on, the copied bytes and a zero terminator
			// are passed through encryptByte one at a time. Both branches advance the index by
			// bytestrlen plus one, matching the estimate.
			if ((trpc_version >= 10) && (trpc_encrypt == 1)) {
				in_buffer[in_buffer_index + tmp_size] = 0;	/* Insure that the last byte is written as 0 so that we get zero termination in decrypting */
				for (int m=in_buffer_index; m<(in_buffer_index+tmp_size+1); m++) {
					in_buffer[m] = EFRPCUtility.encryptByte(in_buffer[m], server_handle);
				}
				in_buffer_index = in_buffer_index + tmp_size + 1;
				}
				else {
					// Unencrypted path: the copied bytes are followed by a plain zero byte, so the
					// server sees a terminated string.
					in_buffer_index += tmp_size;
					in_buffer[in_buffer_index++] = '\0';
				}
		}
			tmp_size = 0;
			if (oldAdminPassword == null) {
				in_buffer[in_buffer_index++] = (byte) (tlng_ptr);
				}
			else {
				in_buffer[in_buffer_index++] = (byte) 16;
				tmp_size = EFRPCUtility.bytestrlen(oldAdminPassword);
				System.arraycopy(oldAdminPassword, 0, in_buffer,
						in_buffer_index, tmp_size);
				if ((trpc_version >= 10) && (trpc_encrypt == 1)) {
					in_buffer[in_buffer_index + tmp_size] = 0;	/* Insure that the last byte is written as 0 so that we get zero termination in decrypting */
					for (int m=in_buffer_index; m<(in_buffer_index+tmp_size+1); m++) {
						in_buffer[m] = EFRPCUtility.encryptByte(in_buffer[m], server_handle);
					}
					in_buffer_index = in_buffer_index + tmp_size + 1;
					}
					else {
						in_buffer_index += tmp_size;
						in_buffer[in_buffer_index++] = '\0';
					}
			}
				tmp_size = 0;
				if (handle == null) {
					in_buffer[in_buffer_index++] = (byte) (tlng_ptr);
					}
				else {
					in_buffer[in_buffer_index++] = (byte) 16;
					// The encoder writes the handle after its marker and returns the index just
					// past what it wrote. That must equal the size the tally method reported for
					// the total to match.
					in_buffer_index = handle
							.trpc_CLIENT_encode_struct_IPrintMeSessionHandle_as_input(
							handle, trpc_version, in_buffer, in_buffer_index, server_handle, trpc_encrypt);
					}
	
					in_buffer_index += tmp_size;
	
					// A size mismatch is only printed to standard error; the call still goes out
					// with the buffer as filled.
					if (in_buffer_index != in_buffer_size) {
						System.err.println("PRINTME_adminSetPassword: ERROR: input_index "
								+ in_buffer_index
								+ " != input_length "
								+ in_buffer_size);
	
					}
	
					/* Calling trpc_call */
					int[] status = new int[1];
					status[0] = 0;
	
					if (abort_flag != 0) {
						status[0] = -89;
						ret_buffer = null;
					}
	
					// Without a socket the status becomes -88, and the mapping below turns it into
					// -12.
					if (server_handle.m_socket == null) {
						status[0] = (-88);
						ret_buffer = null;
					} else if (status[0] == 0) {
						ret_buffer = server_handle.m_socket.trpc_call("PRINTME_adminSetPassword",
								in_buffer, status, trpc_version, 1, 1,
								server_handle.timeout, 0, cacheId, nbticket);
					}
	
					/* update the result length */
					if (ret_buffer == null) {
						// A null reply with a non-negative status is forced to -1030, so it is
						// treated as a failure and mapped to -10.
						if (status[0] >= 0)
							status[0] = (-1030);
					} else {
						ret_len = ret_buffer.length;
					}
	
					/* process tlng error from the server */
					if (status[0] < 0) {
						// Copying the negative status into ret_len makes the later ret_len >= 0
						// test skip decoding, so the mapped code below is what gets returned.
						tlng_err = status[0];
						ret_len = tlng_err;
	
						// Translates transport statuses into this interface's return codes; for
						// example -90 becomes -102 and -1035 becomes -60. Any status not listed
						// here becomes -100.
						if (tlng_err == (-2)) {
							toReturn = -2;
						} else if (tlng_err == (-4)) {
							toReturn = -99;
						} else if (tlng_err == (-90)) {
							toReturn = -102;
						} else if (tlng_err == (-1027)) {
							toReturn = -103;
						} else if (tlng_err == (-1030)) {
							toReturn = -10;
						} else if (tlng_err == (-1035)) {
							toReturn = -60;
						} else if (tlng_err == (-89)) {
							toReturn = -41;
						} else if (tlng_err == (-88)) {
							toReturn = -12;
						} else {
							toReturn = -100;
						}
					}
	
					// On success the first 4 bytes of the reply hold the server's int result,
					// decoded with the same version and encryption settings as the request.
					if (ret_len >= 0) {
						/* extract integer from buffer */
						toReturn = EFRPCUtility.bufferToint32(ret_buffer,
								ret_buffer_index, trpc_version, server_handle, trpc_encrypt);
						ret_buffer_index += 4;
	
						// The reply must be consumed exactly; any extra or missing bytes call
						// server_error_handler_printme_0 and replace the result with -3.
						if (ret_buffer_index != ret_len) {
							System.err.println("PRINTME_adminSetPassword: ERROR: output_index "
									+ ret_buffer_index
									+ " != output_length "
									+ ret_len);
							server_error_handler_printme_0("PRINTME_adminSetPassword");
							toReturn = -3;
						}
	
					}
	
					return toReturn;
				}

	/**
	 * Worker thread for adminSetPassword; it holds copies of the call's arguments so the call can
	 * run on its own thread or be queued with addFunction.
	 */
	public static class trpc_nonblocking_PRINTME_adminSetPassword extends Thread
	{
		HarmonyServerHandle 		server_handle;
		IPrintMeSessionHandle 		handle;
		byte[]		 		oldAdminPassword;
		byte[]		 		newAdminPassword;
		HarmonyNBTicket 		nbticket;
		int  trpc_use_backwards;
		private final HarmonyPRINTME 		harmonyPRINTME;

		public trpc_nonblocking_PRINTME_adminSetPassword(HarmonyPRINTME harmonyPRINTME, HarmonyServerHandle TsServerHandle, IPrintMeSessionHandle Handle, byte[] anOldAdminPassword, byte[] anNewAdminPassword, HarmonyNBTicket TsTicket, int tub)
		{
			super("trpc_nonblocking_PRINTME_adminSetPassword_thread");
			this.harmonyPRINTME = harmonyPRINTME;
			server_handle = TsServerHandle;
			handle = Handle;
			oldAdminPassword = anOldAdminPassword;
			newAdminPassword = anNewAdminPassword;
			nbticket = TsTicket;
			trpc_use_backwards = tub;
		}

		/**
		 * Drops the references to the handles, passwords and ticket once the call has finished, so
		 * the thread object no longer holds them.
		 */
		public void free()
		{
			server_handle = null;
			handle = null;
			oldAdminPassword = null;
			newAdminPassword = null;
			nbticket = null;
		}

		/**
		 * Uses the local stub when trpc_use_backwards is 0, otherwise a fresh BridgePRINTME. The
		 * return code reaches callers only through the ticket's finished call.
		 */
		public void run()
		{
			int return_code = 0;
			if (trpc_use_backwards == 0) {
				return_code = harmonyPRINTME.trpc_blocking_PRINTME_adminSetPassword(server_handle, handle, oldAdminPassword, newAdminPassword, nbticket);
			} else {
				BridgePRINTME bridgePRINTME = new BridgePRINTME();
				return_code = bridgePRINTME.adminSetPassword(server_handle, handle, oldAdminPassword, newAdminPassword, nbticket);
			}
			// A null ticket is allowed; the result is then discarded.
			if (nbticket != null)
				nbticket.finished(return_code);
			free();
		}
	}
	
	/**
	 * Returns the call's result when no ticket is given. When a ticket is given it queues the work
	 * and returns 0 at once, and the real result later arrives through that ticket.
	 */
	public int adminSetPassword(HarmonyServerHandle TsServerHandle, IPrintMeSessionHandle handle, byte[] anOldAdminPassword, byte[] anNewAdminPassword, HarmonyNBTicket TsTicket)
	{
		int toReturn = 0;
	
		int trpc_use_backwards = 0;
	
		int toC = 0;
		trpc_nonblocking_PRINTME_adminSetPassword tp;
	
	
		// The backwards flag on the server handle selects BridgePRINTME instead of the local stub;
		// a null server handle keeps the local stub, which then returns -12.
		if (TsServerHandle != null && TsServerHandle.backwards)
		{
			trpc_use_backwards = 1;
		}
		if (toC == 0)
		{
			if (TsTicket == null)
			{
				if (trpc_use_backwards != 0)
				{
					BridgePRINTME bridgePRINTME = new BridgePRINTME();
					toReturn = bridgePRINTME.adminSetPassword(TsServerHandle, handle, anOldAdminPassword, anNewAdminPassword, TsTicket);
				}
				else
				{
					// With no caller ticket and no bridge, the call still runs on a worker thread,
					// using a private ticket that this method waits on.
					HarmonyNBTicket TsTicketer = new HarmonyNBTicket();
					tp = new trpc_nonblocking_PRINTME_adminSetPassword(this, TsServerHandle, handle, anOldAdminPassword, anNewAdminPassword, TsTicketer, trpc_use_backwards);
					tp.start();
					// block waits on the private ticket, and cancel is then called on it before
					// the thread is joined.
					TsTicketer.block();
					TsTicketer.cancel();
					try
					{
						// join makes sure the worker's run, including its finished and free calls,
						// has completed before the ticket is read; an interruption is ignored.
						tp.join();
					}
					catch (InterruptedException i)
					{
					}
					tp = null;
	
					double[] progress = new double[1];
					int[] prog_item_id = new int[1];
					int[] error = new int[1];
	
					// Only the error slot is used. It becomes the return value, and 0 there yields
					// 0.
					TsTicketer.check_progress(progress, prog_item_id, error);
	
					TsTicketer = null;
	
	
					if (error[0] == 0)
					{
	
	
						toReturn = 0;
					}
					else
					{
						toReturn = error[0];
					}
				}
			}
			else
			{
				toReturn = 0;
				// The caller's ticket is pointed at this server handle before the worker is
				// queued. TsServerHandle is dereferenced here, so a caller passing a ticket must
				// also pass a server handle.
				TsTicket.server_handle = TsServerHandle;
				TsServerHandle.addFunction(tp = new trpc_nonblocking_PRINTME_adminSetPassword(this, TsServerHandle, handle, anOldAdminPassword, anNewAdminPassword, TsTicket, trpc_use_backwards));
				tp = null;
			}
		}
	
		return toReturn;
	}
	
	/**
	 * Fetches the admin info for a session handle into adminInfo[0] and returns the server's int
	 * result. The request sends only the handle plus a marker saying whether an output slot was
	 * supplied.
	 */
	public int trpc_blocking_PRINTME_adminGetAdminInfo(HarmonyServerHandle server_handle, IPrintMeSessionHandle handle, IPrintMeAdminInfo[] adminInfo, HarmonyNBTicket nbticket)
	{
		int toReturn = 0;
		int in_buffer_index = 0;
		int ret_len = 0;
		int ret_buffer_index = 0;
		byte[] in_buffer = null;
		byte[] ret_buffer = null;
		int tlng_err = 0;
		int tlng_ptr = 0;
		int abort_flag = 0;
	
		HarmonyServerHandle server_handle_holder = server_handle;
	
		if (server_handle == null) return -12;
		long cacheId = EFRPCUtility.getFishCounter(server_handle_holder);
		int trpc_version = server_handle.trpc_version;
		int trpc_encrypt = server_handle.encrypt;
		boolean zeroTerminator = server_handle.zero_terminator;
	
	
		int in_buffer_size = 0;
		int tmp_size = 0;
	
		/* Estimating parameters buffer length: one marker byte per parameter plus its data */
		++in_buffer_size;
		tmp_size = 0;
			// Two marker bytes are counted, one for the adminInfo slot and one for the handle;
			// adminInfo itself adds no input data.
			++in_buffer_size;
			tmp_size = 0;
			if (handle != null) {
				tmp_size = handle.trpc_CLIENT_tally_struct_IPrintMeSessionHandle_size(
						handle, trpc_version);
				in_buffer_size += tmp_size
						;
				tmp_size = 0;
				}
	
			in_buffer_size += 0;
			tmp_size=0;
	
	
			if (in_buffer_size > 0) {
				in_buffer = new byte[in_buffer_size];
				}
			/* Filling up the parameters buffer; each parameter starts with a marker byte (0 = null, 16 = present) */
			in_buffer_index = 0;
			tmp_size = 0;
			// Only a marker is written for adminInfo: 0 when the array is null and 16 when the
			// caller wants the struct back. No struct bytes are sent.
			if (adminInfo == null) {
				in_buffer[in_buffer_index++] = (byte) (tlng_ptr);
				}
			else {
				in_buffer[in_buffer_index++] = (byte) 16;
				tmp_size = 0;
				}
				tmp_size = 0;
				if (handle == null) {
					in_buffer[in_buffer_index++] = (byte) (tlng_ptr);
					}
				else {
					in_buffer[in_buffer_index++] = (byte) 16;
					in_buffer_index = handle
							.trpc_CLIENT_encode_struct_IPrintMeSessionHandle_as_input(
							handle, trpc_version, in_buffer, in_buffer_index, server_handle, trpc_encrypt);
					}
	
					in_buffer_index += tmp_size;
	
					if (in_buffer_index != in_buffer_size) {
						System.err.println("PRINTME_adminGetAdminInfo: ERROR: input_index "
								+ in_buffer_index
								+ " != input_length "
								+ in_buffer_size);
	
					}
	
					/* Calling trpc_call */
					int[] status = new int[1];
					status[0] = 0;
	
					if (abort_flag != 0) {
						status[0] = -89;
						ret_buffer = null;
					}
	
					if (server_handle.m_socket == null) {
						status[0] = (-88);
						ret_buffer = null;
					} else if (status[0] == 0) {
						ret_buffer = server_handle.m_socket.trpc_call("PRINTME_adminGetAdminInfo",
								in_buffer, status, trpc_version, 1, 1,
								server_handle.timeout, 0, cacheId, nbticket);
					}
	
					/* update the result length */
					if (ret_buffer == null) {
						if (status[0] >= 0)
							status[0] = (-1030);
					} else {
						ret_len = ret_buffer.length;
					}
	
					/* process tlng error from the server */
					if (status[0] < 0) {
						tlng_err = status[0];
						ret_len = tlng_err;
	
						if (tlng_err == (-2)) {
							toReturn = -2;
						} else if (tlng_err == (-4)) {
							toReturn = -99;
						} else if (tlng_err == (-90)) {
							toReturn = -102;
						} else if (tlng_err == (-1027)) {
							toReturn = -103;
						} else if (tlng_err == (-1030)) {
							toReturn = -10;
						} else if (tlng_err == (-1035)) {
							toReturn = -60;
						} else if (tlng_err == (-89)) {
							toReturn = -41;
						} else if (tlng_err == (-88)) {
							toReturn = -12;
						} else {
							toReturn = -100;
						}
					}
	
					if (ret_len >= 0) {
						/* extract integer from buffer */
						toReturn = EFRPCUtility.bufferToint32(ret_buffer,
								ret_buffer_index, trpc_version, server_handle, trpc_encrypt);
						ret_buffer_index += 4;
			// After the 4-byte result, the reply has a flag byte, and a non-zero flag is followed
			// by an encoded IPrintMeAdminInfo.
			if (adminInfo != null)
			{
				// Reading the flag advances the index past it, so the struct decoder starts at the
				// first struct byte.
				boolean output_adminInfo = (ret_buffer[ret_buffer_index++] != 0);
				if (output_adminInfo == true)
				{
					// A new instance is created and filled in place; the decoder returns the index
					// after the struct, which the exact-length check below uses.
					adminInfo[0] = new IPrintMeAdminInfo();
					ret_buffer_index = adminInfo[0].trpc_CLIENT_decode_struct_IPrintMeAdminInfo_from_output(adminInfo[0], zeroTerminator, trpc_version,
						ret_buffer, ret_buffer_index, 0, 6, server_handle, trpc_encrypt);
			
				}
				else
				{
					// A zero flag means the server sent no struct, so any earlier value in the
					// slot is cleared.
					adminInfo[0] = null;
				}
			}
			else
			{
				boolean output_adminInfo = (ret_buffer[ret_buffer_index++] != 0);
				if (output_adminInfo == true)
				{
					ret_buffer_index = adminInfo[0].trpc_CLIENT_decode_struct_IPrintMeAdminInfo_from_output(adminInfo[0], zeroTerminator, trpc_version,
						ret_buffer, ret_buffer_index, 1, 6, server_handle, trpc_encrypt);
			
				}
			}
					if (ret_buffer_index != ret_len) {
						System.err.println("PRINTME_adminGetAdminInfo: ERROR: output_index "
								+ ret_buffer_index
								+ " != output_length "
								+ ret_len);
						server_error_handler_printme_0("PRINTME_adminGetAdminInfo");
						toReturn = -3;
					}
	
					}
	
					return toReturn;
				}

	/**
	 * Worker thread for adminGetAdminInfo. The same adminInfo array is used by the caller and the
	 * thread, so after the call the caller can read the struct from adminInfo[0].
	 */
	public static class trpc_nonblocking_PRINTME_adminGetAdminInfo extends Thread
	{
		HarmonyServerHandle 		server_handle;
		IPrintMeSessionHandle 		handle;
		IPrintMeAdminInfo[]		 		adminInfo;
		HarmonyNBTicket 		nbticket;
		int  trpc_use_backwards;
		private final HarmonyPRINTME 		harmonyPRINTME;

		public trpc_nonblocking_PRINTME_adminGetAdminInfo(HarmonyPRINTME harmonyPRINTME, HarmonyServerHandle TsServerHandle, IPrintMeSessionHandle Handle, IPrintMeAdminInfo[] anAdminInfo, HarmonyNBTicket TsTicket, int tub)
		{
			super("trpc_nonblocking_PRINTME_adminGetAdminInfo_thread");
			this.harmonyPRINTME = harmonyPRINTME;
			server_handle = TsServerHandle;
			handle = Handle;
			adminInfo = anAdminInfo;
			nbticket = TsTicket;
			trpc_use_backwards = tub;
		}

		public void free()
		{
			server_handle = null;
			handle = null;
			adminInfo = null;
			nbticket = null;
		}

		public void run()
		{
			int return_code = 0;
			if (trpc_use_backwards == 0) {
				return_code = harmonyPRINTME.trpc_blocking_PRINTME_adminGetAdminInfo(server_handle, handle, adminInfo, nbticket);
			} else {
				BridgePRINTME bridgePRINTME = new BridgePRINTME();
				return_code = bridgePRINTME.adminGetAdminInfo(server_handle, handle, adminInfo, nbticket);
			}
			if (nbticket != null)
				nbticket.finished(return_code);
			free();
		}
	}
	
	/**
	 * Has the same three paths as adminSetPassword. With a caller ticket, adminInfo[0] is filled
	 * only after the queued worker runs, and that is signalled through the ticket.
	 */
	public int adminGetAdminInfo(HarmonyServerHandle TsServerHandle, IPrintMeSessionHandle handle, IPrintMeAdminInfo[] adminInfo, HarmonyNBTicket TsTicket)
	{
		int toReturn = 0;
	
		int trpc_use_backwards = 0;
	
		int toC = 0;
		trpc_nonblocking_PRINTME_adminGetAdminInfo tp;
	
	
		if (TsServerHandle != null && TsServerHandle.backwards)
		{
			trpc_use_backwards = 1;
		}
		if (toC == 0)
		{
			if (TsTicket == null)
			{
				if (trpc_use_backwards != 0)
				{
					BridgePRINTME bridgePRINTME = new BridgePRINTME();
					toReturn = bridgePRINTME.adminGetAdminInfo(TsServerHandle, handle, adminInfo, TsTicket);
				}
				else
				{
					HarmonyNBTicket TsTicketer = new HarmonyNBTicket();
					tp = new trpc_nonblocking_PRINTME_adminGetAdminInfo(this, TsServerHandle, handle, adminInfo, TsTicketer, trpc_use_backwards);
					tp.start();
					TsTicketer.block();
					TsTicketer.cancel();
					try
					{
						tp.join();
					}
					catch (InterruptedException i)
					{
					}
					tp = null;
	
					double[] progress = new double[1];
					int[] prog_item_id = new int[1];
					int[] error = new int[1];
	
					TsTicketer.check_progress(progress, prog_item_id, error);
	
					TsTicketer = null;
	
	
					if (error[0] == 0)
					{
	
	
						toReturn = 0;
					}
					else
					{
						toReturn = error[0];
					}
				}
			}
			else
			{
				toReturn = 0;
				TsTicket.server_handle = TsServerHandle;
				TsServerHandle.addFunction(tp = new trpc_nonblocking_PRINTME_adminGetAdminInfo(this, TsServerHandle, handle, adminInfo, TsTicket, trpc_use_backwards));
				tp = null;
			}
		}
	
		return toReturn;
	}
	
	/**
	 * Sends a session handle and a logout time and returns the server's int result. The time takes
	 * 4 bytes in the request and comes before the handle's marker.
	 */
	public int trpc_blocking_PRINTME_adminSetAutoLogoutTime(HarmonyServerHandle server_handle, IPrintMeSessionHandle handle, long logoutTime, HarmonyNBTicket nbticket)
	{
		int toReturn = 0;
		int in_buffer_index = 0;
		int ret_len = 0;
		int ret_buffer_index = 0;
		byte[] in_buffer = null;
		byte[] ret_buffer = null;
		int tlng_err = 0;
		int tlng_ptr = 0;
		int abort_flag = 0;
	
		HarmonyServerHandle server_handle_holder = server_handle;
	
		if (server_handle == null) return -12;
		long cacheId = EFRPCUtility.getFishCounter(server_handle_holder);
		int trpc_version = server_handle.trpc_version;
		int trpc_encrypt = server_handle.encrypt;
		boolean zeroTerminator = server_handle.zero_terminator;
	
	
		int in_buffer_size = 0;
		int tmp_size = 0;
	
		/* Estimating parameters buffer length: marker byte and data of the handle, plus 4 bytes for the time */
		++in_buffer_size;
		tmp_size = 0;
			if (handle != null) {
				tmp_size = handle.trpc_CLIENT_tally_struct_IPrintMeSessionHandle_size(
						handle, trpc_version);
				in_buffer_size += tmp_size
						;
				tmp_size = 0;
				}
			// The time always takes 4 bytes, so the size is 1 + 4 with no handle, or 1 + 4 + the
			// tally size with one.
			tmp_size += 4;
			in_buffer_size += tmp_size;
			in_buffer_size += 0;
			tmp_size=0;
	
	
			if (in_buffer_size > 0) {
				in_buffer = new byte[in_buffer_size];
				}
			/* Filling up the parameters buffer */
			in_buffer_index = 0;
			tmp_size = 0;
			tmp_size = 4;
			// The long is written through uint32ToBuffer into 4 bytes at offset 0, with the same
			// version and encryption settings as the handle.
			EFRPCUtility.uint32ToBuffer(in_buffer, in_buffer_index,
					logoutTime, trpc_version, server_handle, trpc_encrypt);
			in_buffer_index += tmp_size;
				tmp_size = 0;
				if (handle == null) {
					in_buffer[in_buffer_index++] = (byte) (tlng_ptr);
					}
				else {
					// The handle's marker follows the 4 time bytes, so the marker sits at offset
					// 4.
					in_buffer[in_buffer_index++] = (byte) 16;
					in_buffer_index = handle
							.trpc_CLIENT_encode_struct_IPrintMeSessionHandle_as_input(
							handle, trpc_version, in_buffer, in_buffer_index, server_handle, trpc_encrypt);
					}
	
					in_buffer_index += tmp_size;
	
					if (in_buffer_index != in_buffer_size) {
						System.err.println("PRINTME_adminSetAutoLogoutTime: ERROR: input_index "
								+ in_buffer_index
								+ " != input_length "
								+ in_buffer_size);
	
					}
	
					/* Calling trpc_call */
					int[] status = new int[1];
					status[0] = 0;
	
					if (abort_flag != 0) {
						status[0] = -89;
						ret_buffer = null;
					}
	
					if (server_handle.m_socket == null) {
						status[0] = (-88);
						ret_buffer = null;
					} else if (status[0] == 0) {
						ret_buffer = server_handle.m_socket.trpc_call("PRINTME_adminSetAutoLogoutTime",
								in_buffer, status, trpc_version, 1, 1,
								server_handle.timeout, 0, cacheId, nbticket);
					}
	
					/* update the result length */
					if (ret_buffer == null) {
						if (status[0] >= 0)
							status[0] = (-1030);
					} else {
						ret_len = ret_buffer.length;
					}
	
					/* process tlng error from the server */
					if (status[0] < 0) {
						tlng_err = status[0];
						ret_len = tlng_err;
	
						if (tlng_err == (-2)) {
							toReturn = -2;
						} else if (tlng_err == (-4)) {
							toReturn = -99;
						} else if (tlng_err == (-90)) {
							toReturn = -102;
						} else if (tlng_err == (-1027)) {
							toReturn = -103;
						} else if (tlng_err == (-1030)) {
							toReturn = -10;
						} else if (tlng_err == (-1035)) {
							toReturn = -60;
						} else if (tlng_err == (-89)) {
							toReturn = -41;
						} else if (tlng_err == (-88)) {
							toReturn = -12;
						} else {
							toReturn = -100;
						}
					}
	
					// This reply carries no output struct, so it must be exactly the 4-byte
					// result; any other length gives -3.
					if (ret_len >= 0) {
						/* extract integer from buffer */
						toReturn = EFRPCUtility.bufferToint32(ret_buffer,
								ret_buffer_index, trpc_version, server_handle, trpc_encrypt);
						ret_buffer_index += 4;
	
						if (ret_buffer_index != ret_len) {
							System.err.println("PRINTME_adminSetAutoLogoutTime: ERROR: output_index "
									+ ret_buffer_index
									+ " != output_length "
									+ ret_len);
							server_error_handler_printme_0("PRINTME_adminSetAutoLogoutTime");
							toReturn = -3;
						}
	
					}
	
					return toReturn;
				}

	/**
	 * Worker thread for adminSetAutoLogoutTime; it runs the local stub or BridgePRINTME according
	 * to trpc_use_backwards and reports the result to the ticket.
	 */
	public static class trpc_nonblocking_PRINTME_adminSetAutoLogoutTime extends Thread
	{
		HarmonyServerHandle 		server_handle;
		IPrintMeSessionHandle 		handle;
		long		 		logoutTime;
		HarmonyNBTicket 		nbticket;
		int  trpc_use_backwards;
		private final HarmonyPRINTME 		harmonyPRINTME;

		public trpc_nonblocking_PRINTME_adminSetAutoLogoutTime(HarmonyPRINTME harmonyPRINTME, HarmonyServerHandle TsServerHandle, IPrintMeSessionHandle Handle, long aLogoutTime, HarmonyNBTicket TsTicket, int tub)
		{
			super("trpc_nonblocking_PRINTME_adminSetAutoLogoutTime_thread");
			this.harmonyPRINTME = harmonyPRINTME;
			server_handle = TsServerHandle;
			handle = Handle;
			logoutTime = aLogoutTime;
			nbticket = TsTicket;
			trpc_use_backwards = tub;
		}

		/**
		 * logoutTime is a primitive, so only the three references are cleared.
		 */
		public void free()
		{
			server_handle = null;
			handle = null;
			nbticket = null;
		}

		/**
		 * As in the other workers, the return code is passed only to the ticket, and the
		 * references are dropped when the call ends.
		 */
		public void run()
		{
			int return_code = 0;
			if (trpc_use_backwards == 0) {
				return_code = harmonyPRINTME.trpc_blocking_PRINTME_adminSetAutoLogoutTime(server_handle, handle, logoutTime, nbticket);
			} else {
				BridgePRINTME bridgePRINTME = new BridgePRINTME();
				return_code = bridgePRINTME.adminSetAutoLogoutTime(server_handle, handle, logoutTime, nbticket);
			}
			if (nbticket != null)
				nbticket.finished(return_code);
			free();
		}
	}
	
}
