/*
 * Client stubs for four remote PRINTME calls: login, account profile, directory list and document
 * deletion. Each public entry method picks one of three paths. With no ticket and the handle's
 * backwards flag set, it calls BridgePRINTME directly. With no ticket otherwise, it starts a
 * helper thread and blocks on a private HarmonyNBTicket, then reads the result from it. With a
 * ticket, it hands the helper thread object to server_handle.addFunction and returns 0. The
 * trpc_blocking methods build a marker-prefixed input buffer, send it through the handle's socket
 * under the call's name, map failure statuses to result codes and decode the 32-bit result and any
 * returned struct.
 */
package com.brirolor.harmony_efi;

import com.brirolor.harmony_bridge.BridgePRINTME;
import com.brirolor.harmony_core.EFRPCUtility;
import com.brirolor.harmony_core.HarmonyNBTicket;
import com.brirolor.harmony_core.HarmonyServerHandle;

public class HarmonyPRINTME {

/**
 * Entry point for login. The result comes from the bridge, from the helper's ticket, or is 0 when
 * a ticket is given and the call is only queued. In the queued case the real result reaches the
 * caller's ticket later.
 */
public int userLoginPrintMeServer(HarmonyServerHandle server_handle, com.brirolor.harmony_efi.IPrintMeSessionHandle handle, byte[] websiteName, byte[] userName, byte[] userPassword, HarmonyNBTicket ticket) {
		int result = 0;
		boolean use_backwards = false;
		boolean use_nb = false;

		// A null server_handle leaves use_backwards false, so a blocking call with no handle goes
		// through the helper thread rather than the bridge.
		if (server_handle != null && server_handle.backwards != false) {
			use_backwards = true;
		}

		if (use_nb == false) {
			if (ticket == null) {
				/* Simple Blocking API */

				if (use_backwards) {
					/* Simple Blocking backwards API */

					com.brirolor.harmony_bridge.BridgePRINTME bridge_object = new com.brirolor.harmony_bridge.BridgePRINTME();
					// The ticket passed here is always null, because this branch runs only when
					// the caller gave none.
					result = bridge_object.userLoginPrintMeServer(server_handle, handle, websiteName, userName, userPassword, ticket);
				} else {
					/* Simple Blocking Harmony API: run the call on a helper thread and wait for it */

					HarmonyNBTicket helper_ticket = new HarmonyNBTicket();
					// This branch runs only when use_backwards is false, so the helper is always
					// built with 0 and takes its Harmony path, not the bridge.
					trpc_nonblocking_PRINTME_userLoginPrintMeServer helper_object = new trpc_nonblocking_PRINTME_userLoginPrintMeServer(this, server_handle, handle, websiteName, userName, userPassword, helper_ticket, use_backwards ? 1 : 0);

					Thread helper_thread = helper_object;
					// The thread is started before block so that the work completing the ticket is
					// already running while this thread waits.
					helper_thread.start();
					helper_ticket.block();
					helper_ticket.cancel();
					try {
						// Joining after the ticket is released means the helper's run method has
						// fully returned before its ticket is read. An interruption here is
						// ignored and the result is still read.
						helper_thread.join();
					} catch (InterruptedException ex) {
					}
					helper_object = null;

					// check_progress fills one-element arrays as out parameters. Only result_data
					// is used to form the return value.
					double[] progress_data = new double[1];
					int[] status_data = new int[1];
					int[] result_data = new int[1];

					helper_ticket.check_progress(progress_data, status_data, result_data);
					helper_ticket = null;

					result = result_data[0];
				}
			} else {
				/* Nonblocking API: the call is queued on the server handle */

				result = 0;

				// The caller's ticket is tied to the handle before the helper is queued.
				// server_handle must be non-null here because addFunction is called on it.
				ticket.server_handle = server_handle;
				server_handle.addFunction(new trpc_nonblocking_PRINTME_userLoginPrintMeServer(this, server_handle, handle, websiteName, userName, userPassword, ticket, use_backwards ? 1 : 0));
			}
		}

		return result;
	}

/**
 * Performs one synchronous account-profile call and returns its result code. A null handle returns
 * -12 at once, before a counter is read or any buffer is built. The input carries only presence
 * markers and the session handle. The profile itself comes back in the reply and is stored in
 * APF[0] when APF is non-null.
 */
public int trpc_blocking_PRINTME_userGetAccountProfile(HarmonyServerHandle server_handle, com.brirolor.harmony_efi.IPrintMeSessionHandle handle, com.brirolor.harmony_efi.IPrintMeAccountProfile[] APF, HarmonyNBTicket ticket) {

        final HarmonyServerHandle trpc_server_handle = server_handle;

	if (trpc_server_handle == null) {
		return -12;
	}

	// The per-call value is drawn from the handle after the null check, and is passed to trpc_call
	// along with the request.
	final long trpcidx = EFRPCUtility.getFishCounter(trpc_server_handle);

	final int trpc_version = trpc_server_handle.trpc_version;
	final int trpc_max_version = 6; // struct version passed to the decoder

	byte [] trpc_output = null;
	int tret_PRINTME_userGetAccountProfile = 0;

	{ // opening brace for trpc code

	// Read once and reused for both encoding the input and decoding the reply, so both sides of
	// the call use the same settings.
	int encrypt = trpc_server_handle.encrypt;
	boolean zero_terminate_strings = trpc_server_handle.zero_terminator;

	int trpc_insize = 0;
	byte [] trpc_input = null;

	int trpc_index;

	// Sizes are summed before anything is written. Only the total matters, so the order of these
	// additions need not match the order in which the bytes are written.
	trpc_insize += 1; // pointer marker for APF
	if (handle != null) {
		trpc_insize += handle.trpc_CLIENT_tally_struct_IPrintMeSessionHandle_size(handle, trpc_version);
	}
	trpc_insize += 1; // pointer marker for handle

        // This is always positive here, because the two marker bytes alone give at least 2, so the
        // array always exists before writing.
        if (trpc_insize > 0) {
		// Calculated size is positive, there is input data to be sent
		trpc_input = new byte[trpc_insize];
	}

	trpc_index = 0;

			// Pointer markers: 0 = null, 0x10 = present
			if (APF == null) {
				// Only a marker is sent for APF, telling the server whether the caller has
				// somewhere to store the profile. No profile data goes out.
				trpc_input[trpc_index++] = 0;

			} else {
				trpc_input[trpc_index++] = (byte)0x10;

			}
			// Example with a null handle: trpc_insize is 1 + 1 = 2, and the buffer becomes the APF
			// marker (0 or 0x10) followed by 0.
			if (handle == null) {
				trpc_input[trpc_index++] = 0;

			} else {
				trpc_input[trpc_index++] = (byte)0x10;

				// The encoder writes after the marker and returns the index just past what it
				// wrote, so trpc_index keeps tracking the write position.
				trpc_index = handle.trpc_CLIENT_encode_struct_IPrintMeSessionHandle_as_input(handle, trpc_version, trpc_input, trpc_index, trpc_server_handle, encrypt);

			}
	// A mismatch is only logged, and the request is still sent.
	if (trpc_index != trpc_insize) {
		// SANITY CHECK FAILED
		System.err.println("PRINTME_userGetAccountProfile: ERROR: input_index " + trpc_index + " != input_length " + trpc_insize);
	}

		// portsize carries the reply length on success, or the negative status on failure. The
		// later portsize >= 0 test alone decides whether the reply is decoded.
		int portsize = 0;

		{
			int[] trpc_status = new int[1];

			trpc_status[0] = 0;

			if (!false) {

				// With no socket the status becomes -88, which the table below turns into -12, the
				// same code returned for a null handle.
				if (trpc_server_handle.m_socket == null) {
					trpc_status[0] = -88;
					trpc_output = null;

				} else {
					// The status array is read after this call, so the call reports its transport
					// status through element 0.
					trpc_output = trpc_server_handle.m_socket.trpc_call("PRINTME_userGetAccountProfile", trpc_input, trpc_status, trpc_version, 1, 1, trpc_server_handle.timeout, 0, trpcidx, ticket);

				}
			} else {

						// Server has been terminated
						trpc_status[0] = -89;

				trpc_output = null;
			}

			// A null reply with a non-negative status is forced to -1030, which maps to -10. A
			// null reply therefore never reaches decoding.
			portsize = (trpc_output == null) ? 0 : trpc_output.length;
			if (trpc_output == null && (trpc_status[0] >= 0)) {
				// No reply and no error status
				trpc_status[0] = -1030;
			}

			// Example: status -4 gives -99 and -1035 gives -60. Any status not listed, such as -5,
			// gives -100. Because portsize takes the negative status, decoding is skipped.
			if (trpc_status[0] < 0) {

				// Map the transport status to a result code
				portsize = trpc_status[0];
				if (portsize == -2) {
					tret_PRINTME_userGetAccountProfile = -2;
				} else if (portsize == -4) {
					tret_PRINTME_userGetAccountProfile = -99;
				} else if (portsize == -90) {
					tret_PRINTME_userGetAccountProfile = -102;
				} else if (portsize == -1027) {
					tret_PRINTME_userGetAccountProfile = -103;
				} else if (portsize == -1030) {
					tret_PRINTME_userGetAccountProfile = -10;
				} else if (portsize == -1035) {
					tret_PRINTME_userGetAccountProfile = -60;
				} else if (portsize == -89) {
					tret_PRINTME_userGetAccountProfile = -41;
				} else if (portsize == -88) {
					tret_PRINTME_userGetAccountProfile = -12;
				} else {
					tret_PRINTME_userGetAccountProfile = -100;
				}

			}
		}

			if (portsize >= 0) {
				trpc_index = 0; // reset for decoding
				// The reply starts with the 4-byte result code, followed by one marker byte for
				// the profile.
				tret_PRINTME_userGetAccountProfile = EFRPCUtility.bufferToint32(trpc_output, trpc_index, trpc_version, trpc_server_handle, encrypt);			trpc_index += 4;
				// A marker of 0 sets APF[0] to null. Any other value creates a new profile and
				// decodes it in place, passing trpc_max_version as the struct version.
				if (APF != null) { // Need to store result in the ptr
					// Read a pointer from server for field APF
					if (trpc_output[trpc_index++] == 0) {
						APF[0] = null;

					} else {
						APF[0] = new IPrintMeAccountProfile();
						trpc_index = APF[0].trpc_CLIENT_decode_struct_IPrintMeAccountProfile_from_output(APF[0], zero_terminate_strings, trpc_version, trpc_output, trpc_index, 0, trpc_max_version, trpc_server_handle, encrypt);

					}
				} else { // No Destination, but still want to process
					// Read a pointer from server for field APF
					if (trpc_output[trpc_index++] != 0) {
						IPrintMeAccountProfile temp_value = null;
						temp_value = new IPrintMeAccountProfile();
						// With no destination, the profile is still decoded with flag 1 and then
						// dropped. This advances trpc_index past its bytes so the length check
						// below stays valid.
						trpc_index = temp_value.trpc_CLIENT_decode_struct_IPrintMeAccountProfile_from_output(temp_value, zero_terminate_strings, trpc_version, trpc_output, trpc_index, 1, trpc_max_version, trpc_server_handle, encrypt);
						temp_value = null;
					}
				}
				// Decoding must consume the reply exactly. Any leftover or overrun bytes log an
				// error, call the error handler and replace the decoded result with -3.
				if (trpc_index != portsize) {
					System.err.println("PRINTME_userGetAccountProfile: ERROR: output_index " + trpc_index + " != output_length " + portsize);

					server_error_handler_printme_0("PRINTME_userGetAccountProfile");
					tret_PRINTME_userGetAccountProfile = -3;
				}
			} // end of check for reply processing

	} // end opening brace for trpc code

	return tret_PRINTME_userGetAccountProfile;

}

 /**
  * Thread that carries one account-profile call. The fields hold the arguments until run uses
  * them.
  */
 static public class trpc_nonblocking_PRINTME_userGetAccountProfile extends Thread {
	HarmonyServerHandle server_handle;
	com.brirolor.harmony_efi.IPrintMeSessionHandle handle;
	com.brirolor.harmony_efi.IPrintMeAccountProfile[] apf;
	HarmonyNBTicket nbticket;
	int trpc_use_backwards;

	/**
	 * Instance whose trpc_blocking method run calls when the backwards flag is 0.
	 */
	private final HarmonyPRINTME out;

	public trpc_nonblocking_PRINTME_userGetAccountProfile (HarmonyPRINTME out, HarmonyServerHandle server_handle, com.brirolor.harmony_efi.IPrintMeSessionHandle handle, com.brirolor.harmony_efi.IPrintMeAccountProfile[] apf, HarmonyNBTicket nbticket, int trpc_use_backwards) {
		super("trpc_nonblocking_PRINTME_userGetAccountProfile_thread");
		this.out = out;
		this.server_handle = server_handle;
		this.handle = handle;
		this.apf = apf;
		this.nbticket = nbticket;
		this.trpc_use_backwards = trpc_use_backwards;
	}

	/**
	 * Clears the argument references once run is done, so the thread object does not keep the
	 * handle, the profile array or the ticket reachable.
	 */
	public void free() {
		server_handle = null;
		handle = null;
		apf = null;
		nbticket = null;
	}

	/**
	 * The ticket is completed with finished(retval) before free() clears it. Helpers built by
	 * userGetAccountProfile always receive a non-null ticket.
	 */
	public void run() {
		int retval = 0;

		if (trpc_use_backwards == 0) {
			retval = out.trpc_blocking_PRINTME_userGetAccountProfile(server_handle, handle, apf, nbticket);
		} else {
			com.brirolor.harmony_bridge.BridgePRINTME bridge_object = new com.brirolor.harmony_bridge.BridgePRINTME();
			retval = bridge_object.userGetAccountProfile(server_handle, handle, apf, nbticket);
		}
		if (nbticket != null) {
			nbticket.finished(retval);
		}

		free();
	}
}

/**
 * Same three-path dispatch as the login entry. On the helper path the profile is written into APF
 * by trpc_blocking_PRINTME_userGetAccountProfile before the ticket reports its result.
 */
public int userGetAccountProfile(HarmonyServerHandle server_handle, com.brirolor.harmony_efi.IPrintMeSessionHandle handle, com.brirolor.harmony_efi.IPrintMeAccountProfile[] APF, HarmonyNBTicket ticket) {
		int result = 0;
		boolean use_backwards = false;
		boolean use_nb = false;

		if (server_handle != null && server_handle.backwards != false) {
			use_backwards = true;
		}

		if (use_nb == false) {
			if (ticket == null) {
				/* Simple Blocking API */

				if (use_backwards) {
					/* Simple Blocking backwards API */

					com.brirolor.harmony_bridge.BridgePRINTME bridge_object = new com.brirolor.harmony_bridge.BridgePRINTME();
					result = bridge_object.userGetAccountProfile(server_handle, handle, APF, ticket);
				} else {
					/* Simple Blocking Harmony API: run the call on a helper thread and wait for it */

					HarmonyNBTicket helper_ticket = new HarmonyNBTicket();
					// use_backwards is always false in this branch, so the helper is built with 0.
					trpc_nonblocking_PRINTME_userGetAccountProfile helper_object = new trpc_nonblocking_PRINTME_userGetAccountProfile(this, server_handle, handle, APF, helper_ticket, use_backwards ? 1 : 0);

					Thread helper_thread = helper_object;
					helper_thread.start();
					helper_ticket.block();
					helper_ticket.cancel();
					try {
						helper_thread.join();
					} catch (InterruptedException ex) {
					}
					helper_object = null;

					double[] progress_data = new double[1];
					int[] status_data = new int[1];
					int[] result_data = new int[1];

					helper_ticket.check_progress(progress_data, status_data, result_data);
					helper_ticket = null;

					result = result_data[0];
				}
			} else {
				/* Nonblocking API: the call is queued on the server handle */

				result = 0;

				ticket.server_handle = server_handle;
				// The helper receives the caller's APF array, so the profile lands in it when the
				// queued call runs.
				server_handle.addFunction(new trpc_nonblocking_PRINTME_userGetAccountProfile(this, server_handle, handle, APF, ticket, use_backwards ? 1 : 0));
			}
		}

		return result;
	}

/**
 * Performs one synchronous directory-list call. The input is a directory marker, then RootFolderID
 * as a marker plus bytes plus a terminator, then the handle marker and encoded handle. A null
 * server handle returns -12 before any buffer is built.
 */
public int trpc_blocking_PRINTME_userGetDirectoryList(HarmonyServerHandle server_handle, com.brirolor.harmony_efi.IPrintMeSessionHandle handle, byte[] RootFolderID, com.brirolor.harmony_efi.IPrintMeDirectory[] directory, HarmonyNBTicket ticket) {

        final HarmonyServerHandle trpc_server_handle = server_handle;

	if (trpc_server_handle == null) {
		return -12;
	}

	final long trpcidx = EFRPCUtility.getFishCounter(trpc_server_handle);

	final int trpc_version = trpc_server_handle.trpc_version;
	final int trpc_max_version = 6; // struct version passed to the decoder

	byte [] trpc_output = null;
	int tret_PRINTME_userGetDirectoryList = 0;

	{ // opening brace for trpc code

	int encrypt = trpc_server_handle.encrypt;
	boolean zero_terminate_strings = trpc_server_handle.zero_terminator;

	int trpc_insize = 0;
	byte [] trpc_input = null;

	int trpc_index, trpc_len;

		trpc_insize += 1; // pointer marker for directory
		if (handle != null) {
			trpc_insize += handle.trpc_CLIENT_tally_struct_IPrintMeSessionHandle_size(handle, trpc_version);
		}
		trpc_insize += 1; // pointer marker for handle
		if (RootFolderID != null) {
			// Example with a 3-byte RootFolderID and a null handle: 1 + 1 + (3 + 1) + 1 = 7 bytes.
			// The buffer becomes the directory marker, 0x10, the 3 bytes, 0, and finally 0 for the
			// absent handle.
			trpc_insize += EFRPCUtility.bytestrlen(RootFolderID) + 1; // bytes + terminator
		}
		trpc_insize += 1; // pointer marker for RootFolderID

        if (trpc_insize > 0) {
		// Calculated size is positive, there is input data to be sent
		trpc_input = new byte[trpc_insize];
	}

	trpc_index = 0;

			// Pointer markers: 0 = null, 0x10 = present
			if (directory == null) {
				trpc_input[trpc_index++] = 0;

			} else {
				trpc_input[trpc_index++] = (byte)0x10;

			}
			if (RootFolderID == null) {
				// Null Pointer
				trpc_input[trpc_index++] = 0;
			} else {
			// Output a NON-null pointer
			trpc_input[trpc_index++] = (byte)0x10;
			trpc_len = EFRPCUtility.bytestrlen(RootFolderID); // get the length of the bytes

			// Only trpc_len bytes are copied. The terminator is written separately in whichever
			// branch runs below.
			System.arraycopy(RootFolderID, 0, trpc_input, trpc_index, trpc_len);

			// With version 10 or above and encrypt equal to 1, the terminator is placed first so
			// the loop encrypts trpc_len + 1 bytes, including it. Both branches advance the index
			// by trpc_len + 1.
			if (trpc_version >= 10 && encrypt == 1) {
				// Encrypt the bytes together with their terminator
				trpc_input[trpc_index + trpc_len] = 0;
			for (int i=trpc_index; i < trpc_index + trpc_len + 1; i++) {
				trpc_input[i] = EFRPCUtility.encryptByte(trpc_input[i], trpc_server_handle);
				}
				// Moving Index
				trpc_index += trpc_len + 1;
				}
 else {
				// Moving Index past the bytes, then write the terminator
				trpc_index += trpc_len;
				// Without encryption the terminator is written as a plain 0 after the bytes.
				trpc_input[trpc_index++] = 0;
				}

			}
			if (handle == null) {
				trpc_input[trpc_index++] = 0;

			} else {
				trpc_input[trpc_index++] = (byte)0x10;

				trpc_index = handle.trpc_CLIENT_encode_struct_IPrintMeSessionHandle_as_input(handle, trpc_version, trpc_input, trpc_index, trpc_server_handle, encrypt);

			}
	if (trpc_index != trpc_insize) {
		// SANITY CHECK FAILED
		System.err.println("PRINTME_userGetDirectoryList: ERROR: input_index " + trpc_index + " != input_length " + trpc_insize);
	}

		int portsize = 0;

		{
			int[] trpc_status = new int[1];

			trpc_status[0] = 0;

			if (!false) {

				if (trpc_server_handle.m_socket == null) {
					trpc_status[0] = -88;
					trpc_output = null;

				} else {
					trpc_output = trpc_server_handle.m_socket.trpc_call("PRINTME_userGetDirectoryList", trpc_input, trpc_status, trpc_version, 1, 1, trpc_server_handle.timeout, 0, trpcidx, ticket);

				}
			} else {

						// Server has been terminated
						trpc_status[0] = -89;

				trpc_output = null;
			}

			// Same status handling as the account-profile call: a null reply with no error status
			// becomes -1030, which maps to -10.
			portsize = (trpc_output == null) ? 0 : trpc_output.length;
			if (trpc_output == null && (trpc_status[0] >= 0)) {
				// No reply and no error status
				trpc_status[0] = -1030;
			}

			if (trpc_status[0] < 0) {

				// Map the transport status to a result code
				portsize = trpc_status[0];
				if (portsize == -2) {
					tret_PRINTME_userGetDirectoryList = -2;
				} else if (portsize == -4) {
					tret_PRINTME_userGetDirectoryList = -99;
				} else if (portsize == -90) {
					tret_PRINTME_userGetDirectoryList = -102;
				} else if (portsize == -1027) {
					tret_PRINTME_userGetDirectoryList = -103;
				} else if (portsize == -1030) {
					tret_PRINTME_userGetDirectoryList = -10;
				} else if (portsize == -1035) {
					tret_PRINTME_userGetDirectoryList = -60;
				} else if (portsize == -89) {
					tret_PRINTME_userGetDirectoryList = -41;
				} else if (portsize == -88) {
					tret_PRINTME_userGetDirectoryList = -12;
				} else {
					tret_PRINTME_userGetDirectoryList = -100;
				}

			}
		}

			if (portsize >= 0) {
				trpc_index = 0; // reset for decoding
				// The reply holds a 4-byte result and then one marker byte for the directory
				// struct.
				tret_PRINTME_userGetDirectoryList = EFRPCUtility.bufferToint32(trpc_output, trpc_index, trpc_version, trpc_server_handle, encrypt);			trpc_index += 4;
				if (directory != null) { // Need to store result in the ptr
					// Read a pointer from server for field directory
					if (trpc_output[trpc_index++] == 0) {
						directory[0] = null;

					} else {
						directory[0] = new IPrintMeDirectory();
						// The returned directory is decoded into a new object in directory[0]. A
						// zero marker leaves directory[0] null instead.
						trpc_index = directory[0].trpc_CLIENT_decode_struct_IPrintMeDirectory_from_output(directory[0], zero_terminate_strings, trpc_version, trpc_output, trpc_index, 0, trpc_max_version, trpc_server_handle, encrypt);

					}
				} else { // No Destination, but still want to process
					// Read a pointer from server for field directory
					if (trpc_output[trpc_index++] != 0) {
						IPrintMeDirectory temp_value = null;
						temp_value = new IPrintMeDirectory();
						// The directory is decoded with flag 1 and discarded only to move the
						// index, so the exact-length check can still pass.
						trpc_index = temp_value.trpc_CLIENT_decode_struct_IPrintMeDirectory_from_output(temp_value, zero_terminate_strings, trpc_version, trpc_output, trpc_index, 1, trpc_max_version, trpc_server_handle, encrypt);
						temp_value = null;
					}
				}
				// A length mismatch overrides the result with -3 after logging and calling the
				// error handler.
				if (trpc_index != portsize) {
					System.err.println("PRINTME_userGetDirectoryList: ERROR: output_index " + trpc_index + " != output_length " + portsize);

					server_error_handler_printme_0("PRINTME_userGetDirectoryList");
					tret_PRINTME_userGetDirectoryList = -3;
				}
			} // end of check for reply processing

	} // end opening brace for trpc code

	return tret_PRINTME_userGetDirectoryList;

}

 /**
  * Thread that carries one directory-list call. The field dir receives the caller's directory
  * array.
  */
 static public class trpc_nonblocking_PRINTME_userGetDirectoryList extends Thread {
	HarmonyServerHandle server_handle;
	com.brirolor.harmony_efi.IPrintMeSessionHandle handle;
	byte[] RootFolderID;
	com.brirolor.harmony_efi.IPrintMeDirectory[] dir;
	HarmonyNBTicket nbticket;
	int trpc_use_backwards;

	private final HarmonyPRINTME out;

	public trpc_nonblocking_PRINTME_userGetDirectoryList (HarmonyPRINTME out, HarmonyServerHandle server_handle, com.brirolor.harmony_efi.IPrintMeSessionHandle handle, byte[] RootFolderID, com.brirolor.harmony_efi.IPrintMeDirectory[] dir, HarmonyNBTicket nbticket, int trpc_use_backwards) {
		super("trpc_nonblocking_PRINTME_userGetDirectoryList_thread");
		this.out = out;
		this.server_handle = server_handle;
		this.handle = handle;
		this.RootFolderID = RootFolderID;
		this.dir = dir;
		this.nbticket = nbticket;
		this.trpc_use_backwards = trpc_use_backwards;
	}

	public void free() {
		server_handle = null;
		handle = null;
		RootFolderID = null;
		dir = null;
		nbticket = null;
	}

	/**
	 * Runs the blocking stub or the bridge, depending on trpc_use_backwards. It then reports the
	 * result on the ticket when one is present, and clears its references.
	 */
	public void run() {
		int retval = 0;

		if (trpc_use_backwards == 0) {
			retval = out.trpc_blocking_PRINTME_userGetDirectoryList(server_handle, handle, RootFolderID, dir, nbticket);
		} else {
			com.brirolor.harmony_bridge.BridgePRINTME bridge_object = new com.brirolor.harmony_bridge.BridgePRINTME();
			retval = bridge_object.userGetDirectoryList(server_handle, handle, RootFolderID, dir, nbticket);
		}
		if (nbticket != null) {
			nbticket.finished(retval);
		}

		free();
	}
}

/**
 * Same dispatch as the other entries. On the queued path, directory[0] is filled only when the
 * helper runs later, not before this method returns.
 */
public int userGetDirectoryList(HarmonyServerHandle server_handle, com.brirolor.harmony_efi.IPrintMeSessionHandle handle, byte[] RootFolderID, com.brirolor.harmony_efi.IPrintMeDirectory[] directory, HarmonyNBTicket ticket) {
		int result = 0;
		boolean use_backwards = false;
		boolean use_nb = false;

		if (server_handle != null && server_handle.backwards != false) {
			use_backwards = true;
		}

		if (use_nb == false) {
			if (ticket == null) {
				/* Simple Blocking API */

				if (use_backwards) {
					/* Simple Blocking backwards API */

					com.brirolor.harmony_bridge.BridgePRINTME bridge_object = new com.brirolor.harmony_bridge.BridgePRINTME();
					result = bridge_object.userGetDirectoryList(server_handle, handle, RootFolderID, directory, ticket);
				} else {
					/* Simple Blocking Harmony API: run the call on a helper thread and wait for it */

					HarmonyNBTicket helper_ticket = new HarmonyNBTicket();
					// The helper's backwards argument is always 0 here, because this is the
					// non-backwards branch.
					trpc_nonblocking_PRINTME_userGetDirectoryList helper_object = new trpc_nonblocking_PRINTME_userGetDirectoryList(this, server_handle, handle, RootFolderID, directory, helper_ticket, use_backwards ? 1 : 0);

					Thread helper_thread = helper_object;
					helper_thread.start();
					helper_ticket.block();
					helper_ticket.cancel();
					try {
						helper_thread.join();
					} catch (InterruptedException ex) {
					}
					helper_object = null;

					double[] progress_data = new double[1];
					int[] status_data = new int[1];
					int[] result_data = new int[1];

					helper_ticket.check_progress(progress_data, status_data, result_data);
					helper_ticket = null;

					result = result_data[0];
				}
			} else {
				/* Nonblocking API: the call is queued on the server handle */

				result = 0;

				ticket.server_handle = server_handle;
				server_handle.addFunction(new trpc_nonblocking_PRINTME_userGetDirectoryList(this, server_handle, handle, RootFolderID, directory, ticket, use_backwards ? 1 : 0));
			}
		}

		return result;
	}

/**
 * Performs one synchronous delete call. It sends the DocumentID string and the session handle, and
 * takes back only a 4-byte result. This stub has no struct to decode, so it reads no struct
 * version or string-termination setting.
 */
public int trpc_blocking_PRINTME_userDeleteDocument(HarmonyServerHandle server_handle, com.brirolor.harmony_efi.IPrintMeSessionHandle handle, byte[] DocumentID, HarmonyNBTicket ticket) {

        final HarmonyServerHandle trpc_server_handle = server_handle;

	if (trpc_server_handle == null) {
		return -12;
	}

	final long trpcidx = EFRPCUtility.getFishCounter(trpc_server_handle);

	final int trpc_version = trpc_server_handle.trpc_version;

	byte [] trpc_output = null;
	int tret_PRINTME_userDeleteDocument = 0;

	{ // opening brace for trpc code

	int encrypt = trpc_server_handle.encrypt;

	int trpc_insize = 0;
	byte [] trpc_input = null;

	int trpc_index, trpc_len;

		trpc_insize += 1; // pointer marker for handle
		if (handle != null) {
			trpc_insize += handle.trpc_CLIENT_tally_struct_IPrintMeSessionHandle_size(handle, trpc_version);
		}
		// Example with a 5-byte DocumentID and a null handle: 1 + 1 + (5 + 1) = 8 bytes. The
		// buffer becomes 0x10, the 5 bytes, 0, and then 0 for the handle marker.
		trpc_insize += 1; // pointer marker for DocumentID
		if (DocumentID != null) {
			trpc_insize += EFRPCUtility.bytestrlen(DocumentID) + 1; // bytes + terminator
		}

        if (trpc_insize > 0) {
		// Calculated size is positive, there is input data to be sent
		trpc_input = new byte[trpc_insize];
	}

	trpc_index = 0;

			// Pointer markers: 0 = null, 0x10 = present
			if (DocumentID == null) {
				// Null Pointer
				trpc_input[trpc_index++] = 0;
			} else {
			// Output a NON-null pointer
			trpc_input[trpc_index++] = (byte)0x10;
			trpc_len = EFRPCUtility.bytestrlen(DocumentID); // get the length of the bytes

			System.arraycopy(DocumentID, 0, trpc_input, trpc_index, trpc_len);

			// Same terminator rule as RootFolderID: with version 10 or above and encrypt 1, the
			// terminator is set before encryption so it is encrypted too.
			if (trpc_version >= 10 && encrypt == 1) {
				// Encrypt the bytes together with their terminator
				trpc_input[trpc_index + trpc_len] = 0;
			for (int i=trpc_index; i < trpc_index + trpc_len + 1; i++) {
				trpc_input[i] = EFRPCUtility.encryptByte(trpc_input[i], trpc_server_handle);
				}
				// Moving Index
				trpc_index += trpc_len + 1;
				}
 else {
				// Moving Index past the bytes, then write the terminator
				trpc_index += trpc_len;
				trpc_input[trpc_index++] = 0;
				}

			}
			// The handle is written after DocumentID, even though its size was counted first. Only
			// the total size has to match.
			if (handle == null) {
				trpc_input[trpc_index++] = 0;

			} else {
				trpc_input[trpc_index++] = (byte)0x10;

				trpc_index = handle.trpc_CLIENT_encode_struct_IPrintMeSessionHandle_as_input(handle, trpc_version, trpc_input, trpc_index, trpc_server_handle, encrypt);

			}
	if (trpc_index != trpc_insize) {
		// SANITY CHECK FAILED
		System.err.println("PRINTME_userDeleteDocument: ERROR: input_index " + trpc_index + " != input_length " + trpc_insize);
	}

		int portsize = 0;

		{
			int[] trpc_status = new int[1];

			trpc_status[0] = 0;

			if (!false) {

				if (trpc_server_handle.m_socket == null) {
					trpc_status[0] = -88;
					trpc_output = null;

				} else {
					trpc_output = trpc_server_handle.m_socket.trpc_call("PRINTME_userDeleteDocument", trpc_input, trpc_status, trpc_version, 1, 1, trpc_server_handle.timeout, 0, trpcidx, ticket);

				}
			} else {

						// Server has been terminated
						trpc_status[0] = -89;

				trpc_output = null;
			}

			portsize = (trpc_output == null) ? 0 : trpc_output.length;
			if (trpc_output == null && (trpc_status[0] >= 0)) {
				// No reply and no error status
				trpc_status[0] = -1030;
			}

			// The same status-to-result table as the other stubs, so a missing socket again yields
			// -12.
			if (trpc_status[0] < 0) {

				// Map the transport status to a result code
				portsize = trpc_status[0];
				if (portsize == -2) {
					tret_PRINTME_userDeleteDocument = -2;
				} else if (portsize == -4) {
					tret_PRINTME_userDeleteDocument = -99;
				} else if (portsize == -90) {
					tret_PRINTME_userDeleteDocument = -102;
				} else if (portsize == -1027) {
					tret_PRINTME_userDeleteDocument = -103;
				} else if (portsize == -1030) {
					tret_PRINTME_userDeleteDocument = -10;
				} else if (portsize == -1035) {
					tret_PRINTME_userDeleteDocument = -60;
				} else if (portsize == -89) {
					tret_PRINTME_userDeleteDocument = -41;
				} else if (portsize == -88) {
					tret_PRINTME_userDeleteDocument = -12;
				} else {
					tret_PRINTME_userDeleteDocument = -100;
				}

			}
		}

			if (portsize >= 0) {
				trpc_index = 0; // reset for decoding
				// The reply must be exactly the 4-byte result. Any longer or shorter reply is
				// replaced by -3 after the index check below.
				tret_PRINTME_userDeleteDocument = EFRPCUtility.bufferToint32(trpc_output, trpc_index, trpc_version, trpc_server_handle, encrypt);			trpc_index += 4;
				if (trpc_index != portsize) {
					System.err.println("PRINTME_userDeleteDocument: ERROR: output_index " + trpc_index + " != output_length " + portsize);

					server_error_handler_printme_0("PRINTME_userDeleteDocument");
					tret_PRINTME_userDeleteDocument = -3;
				}
			} // end of check for reply processing

	} // end opening brace for trpc code

	return tret_PRINTME_userDeleteDocument;

}

}
