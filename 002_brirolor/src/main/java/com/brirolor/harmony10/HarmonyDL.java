package com.brirolor.harmony10;

import com.brirolor.harmony_bridge.BridgeDL;
import com.brirolor.harmony_core.EFRPCUtility;
import com.brirolor.harmony_core.HarmonyNBTicket;
import com.brirolor.harmony_core.HarmonyServerHandle;
import com.brirolor.harmony_core.HarmonySessionHandle;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class HarmonyDL {

	/**
	 * Each block sent to the server is 0x8000 * 4 = 131072 bytes; both trpc_blocking_DL_writeFile
	 * and trpc_blocking_DL_writeBuffer split their data into pieces of at most this size.
	 */
	public static final int DOWNLOAD_BLOCK_SIZE = 0x8000 * 4;

	/**
	 * Opens a download session through the physical call path, taking the username and password
	 * from the server handle rather than from the caller.
	 */
	int trpc_blocking_DL_openSession(HarmonyServerHandle server_handle,
			byte[] logical_printer, byte[] jobtitle, byte[] jobuser,
			HarmonySessionHandle handle, HarmonyNBTicket nbticket) {
		// The caller's nbticket is not passed on, so the physical call always runs synchronously
		// and the caller's ticket gets no progress or finish report from it; the session result is
		// returned directly.
		if (server_handle == null)
			return -12;
		return this.trpc_physical_DL_openSession(server_handle,
				logical_printer, jobtitle, jobuser, server_handle.username,
				server_handle.password, handle, null /* intentionally null */
		);
	}

	/**
	 * Streams a local file to the open session in blocks of DOWNLOAD_BLOCK_SIZE and returns 0 on
	 * success, -5 when the file cannot be opened, -3 on a read error, or the first nonzero code
	 * from a block write. Progress goes to nbticket, if given, after each block; a nonzero answer
	 * from update_progress stops the transfer after the current block.
	 */
	int trpc_blocking_DL_writeFile(HarmonySessionHandle handle, byte[] filename, HarmonyNBTicket nbticket) {
		int result = 0;
		boolean done = false;
		boolean user_cancelled = false;
		File f = null;

		try {
			// The file name bytes are turned into a path with the platform default charset, so
			// non-ASCII names depend on the running platform.
			f = new File(new String(filename));
			FileInputStream fis = new FileInputStream(f);
			// The length is read once before streaming. It is used only for the progress
			// percentage, and the loop itself runs until read returns no more data.
			long filelen = f.length();
			int filePosition = 0;
			while (!done) {
				// A fresh buffer is allocated for each block; the whole buffer is handed to the
				// write call together with buf_len, and only buf_len bytes of it count.
				byte[] buf = new byte[DOWNLOAD_BLOCK_SIZE];
				int buf_len = fis.read(buf, 0, DOWNLOAD_BLOCK_SIZE);
				// A read of 0 or -1 bytes ends the stream. An empty file therefore sends no block
				// at all and returns 0.
				if (buf_len < 1) {
					// end of file
					done = true;
				} else {
					// Retries the same block while the server answers -6 (busy), pausing 50 ms
					// between tries. Any other nonzero code ends the whole transfer after this
					// block, and that code becomes the method's result.
					User_Busy_loop: while (true) {
						result = trpc_physical_DL_writeBuffer(handle, buf,
								buf_len, null /* no nbticket */);
						// A server that keeps answering -6 keeps this loop retrying indefinitely;
						// nothing here limits the number of retries.
						if (result == -6) {
							// server busy
							blind_sleep(50);
							// and retry
						} else {
							if (result == 0) {
								// all is well
								break User_Busy_loop;
							} else {
								// catastrophic failure
								done = true;
								break User_Busy_loop;
							}
						}
					}
					// filePosition is an int, so the progress figure is exact only for files under
					// 2 GB; the block loop itself does not depend on it.
					filePosition += buf_len;

					// Progress is reported even for a block whose write failed, because done is
					// checked only at the top of the outer loop.
					if (nbticket != null) {
						double cur_pcnt = 0.0;
						// Guards against division by zero for a file reported as empty. Example:
						// after two full blocks of a 327680-byte file, 262144 / 327680 gives 80.0
						// percent.
						if (filelen > 0)
							cur_pcnt = ((double) 100 * (double) filePosition / (double) filelen);
						int cancel = nbticket.update_progress(cur_pcnt, 0); /*
																			 * progress_msg_code = 0
																			 */
						if (cancel != 0) {
							// A cancel stops further blocks, but blocks already written stay on
							// the server. result keeps the status of the last block written, so a
							// cancelled transfer can still return 0.
							user_cancelled = true;
							done = true;
						}
					}
				}
				// Dropping the reference lets the block buffer be collected before the next one is
				// allocated.
				buf = null;
				// this loop could be very tight. In case we are running
				// on a single processor, it would be a good thing to force
				// a context switch.
				Thread.yield();
			}
			// normal termination
			fis.close();
			// The stream is closed only on normal termination; the exception paths leave it to the
			// garbage collector.
			fis = null;
		} catch (FileNotFoundException fnf) {
			// Returned when the named file does not exist or cannot be opened.
			result = -5; // no file with that name
		} catch (IOException io) {
			// Any read failure in the middle of the file ends up here; blocks already sent are not
			// undone.
			System.out.println("Write FILE: IO exception\n");
			result = -3;
		}
		// The final 100 percent is sent whenever the user did not cancel, which includes the error
		// exits above.
		if (nbticket != null && user_cancelled == false)
			nbticket.update_progress(100.0, 0); // progress_msg_code == 0

		return result;
	}

	/**
	 * Sends a caller-supplied byte range to the session in slices of DOWNLOAD_BLOCK_SIZE. Each
	 * slice goes through the physical write path without a ticket, and progress is reported to
	 * nbticket by offset. Only the first length bytes of buffer are read.
	 */
	int trpc_blocking_DL_writeBuffer(HarmonySessionHandle handle,
			byte[] buffer, int length, HarmonyNBTicket nbticket) {
		boolean done = false;
		boolean user_cancelled = false;
		int offset = 0;
		// Starting at -1 means a call with length 0 sends nothing and returns -1, not 0.
		int result = -1; // which is != 0
		while (!done) {
			// The last slice is shortened to what remains. Example: length 300000 gives slices of
			// 131072, 131072 and 37856 bytes.
			int buf_len = DOWNLOAD_BLOCK_SIZE;
			if (offset + buf_len > length)
				buf_len = length - offset;
			// Reached once offset equals length, or right away when length is 0 or negative.
			if (buf_len < 1) {
				// end of chunk
				done = true;
			} else {
				// Each slice is copied into an array of its exact size, so the physical write
				// never sees bytes past the slice.
				byte[] buf = new byte[buf_len];
				System.arraycopy(buffer, offset, buf, 0, buf_len);
				// Same busy handling as in writeFile: -6 sleeps 50 ms and retries the same slice,
				// 0 moves on, and any other code stops after this slice and becomes the result.
				User_Busy_loop: while (true) {
					result = trpc_physical_DL_writeBuffer(handle, buf, buf_len,
							null /* no nbticket */);
					if (result == -6) {
						// server busy
						blind_sleep(50);
						// and retry
					} else {
						if (result == 0) {
							// all is well
							break User_Busy_loop;
						} else {
							// catastrophic failure
							done = true;
							break User_Busy_loop;
						}
					}
				}
				// offset advances even after a failed slice, so the progress figure below counts
				// that slice as sent.
				offset += buf_len;

				if (nbticket != null) {
					double cur_pcnt = 0.0;
					// Guards against a zero length, although the loop body is not reached in that
					// case. Example: offset 131072 of length 300000 reports about 43.69 percent.
					if (length > 0)
						cur_pcnt = ((double) 100 * (double) offset / (double) length);
					int cancel = nbticket.update_progress(cur_pcnt, 0); /*
																		 * progress_msg_code = 0
																		 */
					if (cancel != 0) {
						// After a cancel, result is the status of the last slice sent, so it may
						// be 0 even though the data was only partly written.
						user_cancelled = true;
						done = true;
					}
				}
				buf = null;
			}
			// this loop could be very tight. In case we are running
			// on a single processor, it would be a good thing to force
			// a context switch.
			Thread.yield();
		}
		// 100 percent is reported on every exit that was not a user cancel, including failures.
		if (nbticket != null && user_cancelled == false)
			nbticket.update_progress(100.0, 0); // progress_msg_code == 0
		return result;
	}

	/**
	 * Sleeps for the given time and ignores an interrupt. The interrupted status is cleared and
	 * not restored, so callers further up do not see it.
	 */
	void blind_sleep(long milliseconds) {
		try {
			Thread.sleep(milliseconds);
		} catch (InterruptedException ie) {
		}
	}

	/**
	 * Called after an output length mismatch; it does nothing, and the caller sets the -3 result
	 * itself.
	 */
	void server_error_handler_dl_0(String function_name) {
	}

	/**
	 * Writes the message to standard error.
	 */
	void resource_error_handler_dl_0(String error) {
		System.err.println("resource error :" + error);
	}

	// *********************************************************************************
	// HarmonyDL : trpc_physical_trpc_blocking_DL_openSession
	// This provides serialization support for the "openSession" RPC.
	//
	// DESCRIPTION:
	// Call the "DL_openSession" service method, and deserialize the
	// output parameters from the response.
	//
	// *********************************************************************************
	public int trpc_physical_trpc_blocking_DL_openSession(
			HarmonyServerHandle server_handle, byte[] logical_printer,
			byte[] jobtitle, byte[] jobuser, byte[] username, byte[] password,
			HarmonySessionHandle handle, HarmonyNBTicket nbticket) {

		// general variable definitions
		int result = 0;
		// Write position in input_buffer; at the end it must equal input_length or a mismatch is
		// printed.
		int input_index = 0;
		int output_length = 0;
		int output_index = 0;
		byte[] input_buffer = null;
		byte[] output_buffer = null;
		// One-element array so that trpc_call can report a transport status back through it.
		int[] application_level_error = new int[1];
		// Tag byte that marks a present argument; a null argument is sent as tag 0 with no
		// payload.
		int zero_terminate_tag_byte = (int) 0x010;
		// Set to 1 when handle is null, which skips the network call and yields -41.
		int logical_session_is_closed = 0;
		int baseElementCount;

		// PARAM: server_handle, I/O: (HarmonyServerHandle) the server
		// PARAM: logical_printer, I/O: (byte[]) the job ticket
		// PARAM: jobtitle, I/O: (byte[]) Title of the job
		// PARAM: jobuser, I/O: (byte[]) User who sent the job
		// PARAM: username, I/O: (byte[]) Username for security
		// PARAM: password, I/O: (byte[]) Password for security
		// PARAM: handle, O: (HarmonySessionHandle) service handle for session
		// PARAM: nbticket, I/O: Asynchronous Ticket (HarmonyNBTicket)

		// RETURN: application result, or a negative error code.
		input_buffer = null;
		output_buffer = null;
		baseElementCount = 0;
		// A null server handle returns -12 before anything else is touched, the same code used
		// when the server has no socket.
		if (server_handle == null)
			return -12;

		// Pick up all of the config bits at the same time from the
		// same place
		long fishCounter = EFRPCUtility.getFishCounter(server_handle);
		// Version, encryption flag and terminator setting are read once here, so the whole call
		// uses one consistent set even if the handle changes meanwhile.
		int trpc_version = server_handle.trpc_version;
		int encrypt_password = server_handle.encrypt;
		boolean zero_terminator = server_handle.zero_terminator;

		// Compute the size of the input buffer: one tag byte per argument,
		// plus the zero-terminated contents of each non-null string
		baseElementCount = baseElementCount + 1;
		// A present string costs its bytestrlen plus one terminator byte on top of its tag byte.
		// Example: printer "P1" (2), title "T" (1), jobuser "ab" (2), username "u" (1) and
		// password "pw" (2) give 6 tag bytes plus 3+2+3+2+3 = 19 bytes in all. With every argument
		// null the request is the 6 tag bytes.
		if (logical_printer != null)
			baseElementCount = baseElementCount
					+ EFRPCUtility.bytestrlen(logical_printer) + 1;
		baseElementCount = baseElementCount + 1;
		if (jobtitle != null)
			baseElementCount = baseElementCount
					+ EFRPCUtility.bytestrlen(jobtitle) + 1;
		baseElementCount = baseElementCount + 1;
		if (jobuser != null)
			baseElementCount = baseElementCount
					+ EFRPCUtility.bytestrlen(jobuser) + 1;
		baseElementCount = baseElementCount + 1;
		if (username != null)
			baseElementCount = baseElementCount
					+ EFRPCUtility.bytestrlen(username) + 1;
		baseElementCount = baseElementCount + 1;
		if (password != null)
			baseElementCount = baseElementCount
					+ EFRPCUtility.bytestrlen(password) + 1;
		// The session handle sends only a tag byte; its value comes back in the reply.
		baseElementCount = baseElementCount + 1; // handle tag byte

		// No arrays are sent with a length prefix, so nothing is added for them.
		int input_length = baseElementCount + /*
											 * total number of 1-dim arrays : 0
											 */0;
		// 0 tells trpc_call that no output sizes array comes with the request.
		int trpc_output_sizes_array_present = 0;
		// Allocate the input buffer
		if (input_length > 0)
			input_buffer = new byte[input_length];

		// Serialize the input buffer
		if (handle == null) {
			// A null handle still writes its tag so that the size check passes, but the call is
			// refused further down with -89.
			logical_session_is_closed = 1;
			input_buffer[input_index++] = (byte) 0;
		} else {
			input_buffer[input_index++] = (byte) 0x010;
		} // Tag byte for the session handle
		// Password and username are encrypted when trpc_version is at least 12, or when it is 10
		// or 11 and encrypt is 1. The other strings are encrypted only when the version is at
		// least 10 and encrypt is 1.
		if (password == null) {
			input_buffer[input_index++] = (byte) 0;
		} else {
			input_buffer[input_index++] = (byte) zero_terminate_tag_byte;
			int password_length = (EFRPCUtility.bytestrlen(password));
			// Only the bytes up to bytestrlen are copied, so anything past the first terminator in
			// the caller's array is not sent.
			System.arraycopy(password, 0, input_buffer, input_index,
					password_length);
			if ((trpc_version >= 10)
					&& (trpc_version >= 12 || encrypt_password == 1)) {
				// On the encrypted path the terminator is written first and then encrypted
				// together with the text, so the server sees length+1 encrypted bytes. Example: a
				// 2-byte password has 3 bytes passed through encryptByte.
				input_buffer[input_index + password_length] = (byte) 0;
				for (int i = input_index; i < input_index + password_length + 1; i++) {
					// encryptByte takes the server handle and is called one byte at a time in send
					// order; reordering or skipping bytes would give a different encrypted stream.
					input_buffer[i] = EFRPCUtility.encryptByte(
							input_buffer[i], server_handle);
				}
				input_index = input_index + password_length + 1;
			} else {
				// The plain path writes the terminator as a literal 0 after the copied bytes.
				input_index = input_index + password_length;
				input_buffer[input_index++] = (byte) 0;
			}
		} // Length and contents
		if (username == null) {
			input_buffer[input_index++] = (byte) 0;
		} else {
			input_buffer[input_index++] = (byte) zero_terminate_tag_byte;
			int username_length = (EFRPCUtility.bytestrlen(username));
			System.arraycopy(username, 0, input_buffer, input_index,
					username_length);
			// Same version and encryption rule as the password.
			if ((trpc_version >= 10)
					&& (trpc_version >= 12 || encrypt_password == 1)) {
				input_buffer[input_index + username_length] = (byte) 0;
				for (int i = input_index; i < input_index + username_length + 1; i++) {
					input_buffer[i] = EFRPCUtility.encryptByte(
							input_buffer[i], server_handle);
				}
				input_index = input_index + username_length + 1;
			} else {
				input_index = input_index + username_length;
				input_buffer[input_index++] = (byte) 0;
			}
		} // Length and contents
		if (jobuser == null) {
			input_buffer[input_index++] = (byte) 0;
		} else {
			input_buffer[input_index++] = (byte) zero_terminate_tag_byte;
			int jobuser_length = (EFRPCUtility.bytestrlen(jobuser));
			System.arraycopy(jobuser, 0, input_buffer, input_index,
					jobuser_length);
			// For jobuser, jobtitle and logical_printer only encrypt == 1 together with version 10
			// or above enables encryption; version 12 alone does not.
			if ((trpc_version >= 10)
					&& (encrypt_password == 1)) {
				input_buffer[input_index + jobuser_length] = (byte) 0;
				for (int i = input_index; i < input_index + jobuser_length + 1; i++) {
					input_buffer[i] = EFRPCUtility.encryptByte(
							input_buffer[i], server_handle);
				}
				input_index = input_index + jobuser_length + 1;
			} else {
				input_index = input_index + jobuser_length;
				input_buffer[input_index++] = (byte) 0;
			}
		} // Length and contents
		if (jobtitle == null) {
			input_buffer[input_index++] = (byte) 0;
		} else {
			input_buffer[input_index++] = (byte) zero_terminate_tag_byte;
			int jobtitle_length = (EFRPCUtility.bytestrlen(jobtitle));
			System.arraycopy(jobtitle, 0, input_buffer, input_index,
					jobtitle_length);
			if ((trpc_version >= 10)
					&& (encrypt_password == 1)) {
				input_buffer[input_index + jobtitle_length] = (byte) 0;
				for (int i = input_index; i < input_index + jobtitle_length + 1; i++) {
					input_buffer[i] = EFRPCUtility.encryptByte(
							input_buffer[i], server_handle);
				}
				input_index = input_index + jobtitle_length + 1;
			} else {
				input_index = input_index + jobtitle_length;
				input_buffer[input_index++] = (byte) 0;
			}
		} // Length and contents
		if (logical_printer == null) {
			input_buffer[input_index++] = (byte) 0;
		} else {
			input_buffer[input_index++] = (byte) zero_terminate_tag_byte;
			int logical_printer_length = (EFRPCUtility
					.bytestrlen(logical_printer));
			System.arraycopy(logical_printer, 0, input_buffer, input_index,
					logical_printer_length);
			if ((trpc_version >= 10)
					&& (encrypt_password == 1)) {
				input_buffer[input_index + logical_printer_length] = (byte) 0;
				for (int i = input_index; i < input_index
						+ logical_printer_length + 1; i++) {
					input_buffer[i] = EFRPCUtility.encryptByte(
							input_buffer[i], server_handle);
				}
				input_index = input_index + logical_printer_length + 1;
			} else {
				input_index = input_index + logical_printer_length;
				input_buffer[input_index++] = (byte) 0;
			}
		} // Length and contents
		// A mismatch is only printed; the request is still sent with whatever was written.
		if (input_index != input_length) {
			System.err
					.println("DL_openSession: ERROR: input_index "
							+ input_index + " != input_length "
							+ input_length);
		}

		// Transmit the input buffer, and receive the output buffer
		application_level_error[0] = 0;
		// A closed logical session (null handle) is turned into -89 before any socket is used.
		if (logical_session_is_closed == 1) {
			application_level_error[0] = -89;
			output_buffer = null;
		}

		// A missing socket gives -88, which is mapped to -12 below. This check comes after the -89
		// check, so with both conditions -88 wins.
		if (server_handle.m_socket == null) {
			application_level_error[0] = -88;
			output_buffer = null;
		}
		// The literal arguments 1 and 4 are passed unchanged to trpc_call in every call of this
		// class.
		if (application_level_error[0] == 0)
			output_buffer = server_handle.m_socket.trpc_call("DL_openSession",
					input_buffer, application_level_error, trpc_version, 1, 4,
					server_handle.timeout, trpc_output_sizes_array_present,
					fishCounter, nbticket);
		// A null reply with no negative status is still treated as failure: it is forced to -1030,
		// which maps to -10.
		if (output_buffer != null)
			output_length = output_buffer.length;
		else if (application_level_error[0] >= 0) {
			application_level_error[0] = -1030; // catastrophic
												// error
		}

		// map transport errors to API result codes
		if (application_level_error[0] < 0) {
			int ialec = application_level_error[0];
			// A negative output_length makes the reply-decoding block below be skipped.
			output_length = ialec;
			if (ialec == -2) {
				result = -2;
			} else if (ialec == -4) {
				result = -99;
			} else if (ialec == -90) {
				result = -102;
			} else if (ialec == -1027) {
				result = -103;
			} else if (ialec == -1030) {
				result = -10;
			} else if (ialec == -1035) {
				result = -60;
			} else if (ialec == -89) {
				result = -41;
			} else if (ialec == -88) {
				result = -12;
			} else {
				result = -100;
			}
		}

		// The handle is tied to this server before the reply is checked, so it carries
		// server_handle even when the open failed. Later calls on the handle use this
		// server_handle.
		if (handle != null)
			handle.server_handle = server_handle;

		// Reply layout: 4-byte result, a tag byte, and, if the tag is nonzero, a 4-byte
		// secure_handle. A full reply is 9 bytes and one without a handle is 5.
		if (output_length >= 0) {
			// if the output error code is ok, decode the return value
			// Deserialize the output parameter "return value" from the output
			// buffer
			result = (int) EFRPCUtility.bufferToint32(output_buffer,
					output_index, trpc_version, server_handle,
					encrypt_password);
			// Integers are decoded with the session's version and encryption flag, the same way
			// they are encoded in the requests.
			output_index = output_index + 4;

			// Deserialize the output parameter "handle" from the output buffer
			if (output_buffer[output_index++] == (byte) 0x000) {
			} else {
				// handle is known to be non-null here, because a null handle never reaches the
				// network call.
				handle.secure_handle = EFRPCUtility.bufferToint32(
						output_buffer, output_index, trpc_version,
						server_handle, encrypt_password);
				output_index = output_index + 4;
			}

			// A reply of unexpected length overrides the server's result with -3, even after
			// secure_handle has been stored.
			if (output_index != output_length) {
				System.err.println("DL_openSession: ERROR: output_index "
						+ output_index + " != output_length " + output_length);
				server_error_handler_dl_0("DL_openSession");
				result = -3;
			}
		}
		return result;
	}

	/**
	 * Worker thread for the physical open. It runs the blocking open, reports the result through
	 * nbticket, and then drops its references.
	 */
	public static class trpc_physical_trpc_nonblocking_DL_openSession extends
			Thread {
		/* instance variables */
		HarmonyServerHandle server_handle;
		byte[] logical_printer;
		byte[] jobtitle;
		byte[] jobuser;
		byte[] username;
		byte[] password;
		HarmonySessionHandle handle;
		HarmonyNBTicket nbticket;
		/**
		 * trpc_use_backwards is always 0 from the one caller shown. Any other value skips the
		 * call, and 0 is then reported as the result.
		 */
		int trpc_use_backwards;

		/*
		 * constructor. Passes on to the Thread primitive the name of the thread
		 */
		public trpc_physical_trpc_nonblocking_DL_openSession(
				HarmonyDL outer_harmony_client,
				HarmonyServerHandle server_handle, byte[] logical_printer,
				byte[] jobtitle, byte[] jobuser, byte[] username,
				byte[] password, HarmonySessionHandle handle,
				HarmonyNBTicket nbticket, int trpc_use_backwards) {
			super("trpc_physical_trpc_nonblocking_DL_openSession_thread");

			this.outer_harmony_client = outer_harmony_client;

			/* store component (keyword or positional) arguments in instance vars */
			this.server_handle = server_handle;
			this.logical_printer = logical_printer;
			this.jobtitle = jobtitle;
			this.jobuser = jobuser;
			this.username = username;
			this.password = password;
			this.handle = handle;
			this.nbticket = nbticket;
			this.trpc_use_backwards = trpc_use_backwards;
		}

		/**
		 * Clears all argument references, including the credential arrays, once the call has
		 * finished so that the thread object does not keep them alive.
		 */
		public void free() {
			server_handle = null;
			logical_printer = null;
			jobtitle = null;
			jobuser = null;
			username = null;
			password = null;
			handle = null;
			nbticket = null;
		}

		/*
		 * This thread's behavior is defined here. It overrides the default
		 * run() method of the Thread superclass
		 */
		public void run() {
			// Starts at 0 so that a skipped call reports success.
			int cancel = 0;
			if (trpc_use_backwards == 0) {
				cancel = outer_harmony_client
						.trpc_physical_trpc_blocking_DL_openSession(
								server_handle, logical_printer, jobtitle,
								jobuser, username, password, handle, nbticket);
			}
			// finished hands the result to whoever waits on the ticket; the synchronous wrappers
			// read it back with check_progress.
			if (nbticket != null)
				nbticket.finished(cancel);
			free();
		}

		private final HarmonyDL outer_harmony_client;
	}// end trpc_physical_trpc_nonblocking_DL_openSession

	/**
	 * Queues trpc_physical_trpc_blocking_DL_openSession on the server handle.
	 * Without an nbticket this waits for the call to finish and returns its
	 * result; with an nbticket it returns 0 at once and reports through the
	 * ticket.
	 */
	public int trpc_physical_DL_openSession(HarmonyServerHandle server_handle,
			byte[] logical_printer, byte[] jobtitle, byte[] jobuser,
			byte[] username, byte[] password, HarmonySessionHandle handle,
			HarmonyNBTicket nbticket) {
		// With an nbticket the method returns 0 at once; the real result arrives only through the
		// ticket.
		int result = 0;
		boolean trpc_use_backwards = false;
		if (trpc_use_backwards == false) {
			if (nbticket == null) {
				// synchronous invocation, run on the server handle's queue
				HarmonyNBTicket internal_ticket = new HarmonyNBTicket();
				trpc_physical_trpc_nonblocking_DL_openSession helper_thread = new trpc_physical_trpc_nonblocking_DL_openSession(
						this, server_handle, logical_printer, jobtitle,
						jobuser, username, password, handle,
						internal_ticket,
						trpc_use_backwards == false ? 0 : 1);
				// The work is queued on the server handle instead of being started here, so it
				// runs in the order the server handle keeps for its queued calls.
				server_handle.addFunction(helper_thread);
				// Returns once the worker has called finished; cancel afterwards only affects a
				// ticket that is already done.
				internal_ticket.block(); // that is, wait for completion of
											// blocking call.
				internal_ticket.cancel(); // at this point, we are done, so
											// cancel call is benign.
				try {
					// join waits for the thread to terminate. An interrupt is swallowed and the
					// result is read anyway.
					helper_thread.join();
				} catch (InterruptedException ie) {
				}
				helper_thread = null;
				double[] null_progress = new double[1];
				int[] internal_ticket_cancel_status = new int[1];
				int[] internal_ticket_status = new int[1];
				// The status slot holds the value the worker passed to finished, which is the
				// result of the open.
				internal_ticket.check_progress(null_progress,
						internal_ticket_cancel_status,
						internal_ticket_status);
				null_progress = null;
				result = internal_ticket_status[0];
				internal_ticket = null;
			} else { // asynchronous invocation or callback
				result = 0;
				// The ticket is bound to this server before the call is queued.
				nbticket.server_handle = server_handle;
				server_handle
						.addFunction(new trpc_physical_trpc_nonblocking_DL_openSession(
								this, server_handle, logical_printer,
								jobtitle, jobuser, username, password,
								handle, nbticket,
								trpc_use_backwards == false ? 0 : 1));
			}
		}
		return result;
	}

	/**
	 * Worker thread for the public openSession. It chooses the trpc path or BridgeDL by
	 * trpc_use_backwards, reports through nbticket, and then clears its fields.
	 */
	public static class trpc_nonblocking_DL_openSession extends Thread {
		/* instance variables */
		HarmonyServerHandle server_handle;
		byte[] logical_printer;
		byte[] jobtitle;
		byte[] jobuser;
		HarmonySessionHandle handle;
		HarmonyNBTicket nbticket;
		int trpc_use_backwards;

		/*
		 * constructor. Passes on to the Thread primitive the name of the thread
		 */
		public trpc_nonblocking_DL_openSession(
				HarmonyDL outer_harmony_client,
				HarmonyServerHandle server_handle, byte[] logical_printer,
				byte[] jobtitle, byte[] jobuser, HarmonySessionHandle handle,
				HarmonyNBTicket nbticket, int trpc_use_backwards) {
			super("trpc_nonblocking_DL_openSession_thread");

			this.outer_harmony_client = outer_harmony_client;

			/* store component (keyword or positional) arguments in instance vars */
			this.server_handle = server_handle;
			this.logical_printer = logical_printer;
			this.jobtitle = jobtitle;
			this.jobuser = jobuser;
			this.handle = handle;
			this.nbticket = nbticket;
			this.trpc_use_backwards = trpc_use_backwards;
		}

		public void free() {
			server_handle = null;
			logical_printer = null;
			jobtitle = null;
			jobuser = null;
			handle = null;
			nbticket = null;
		}

		/*
		 * This thread's behavior is defined here. It overrides the default
		 * run() method of the Thread superclass
		 */
		public void run() {
			int cancel;
			if (trpc_use_backwards == 0) {
				// The trpc path goes through trpc_blocking_DL_openSession, so the credentials
				// always come from the server handle.
				cancel = outer_harmony_client.trpc_blocking_DL_openSession(
						server_handle, logical_printer, jobtitle, jobuser,
						handle, nbticket);
			} else {
				// The compatibility path creates a new BridgeDL for each call.
				cancel = (new BridgeDL())
						.openSession(server_handle, logical_printer, jobtitle,
								jobuser, handle, nbticket);
			}
			if (nbticket != null)
				nbticket.finished(cancel);
			free();
		}

		private final HarmonyDL outer_harmony_client;
	}// end trpc_nonblocking_DL_openSession

	/**
	 * Public entry point for opening a session. A non-null server handle with backwards set
	 * chooses BridgeDL; otherwise the trpc path is used. Without nbticket it returns the result of
	 * the open; with nbticket it returns 0 and reports through the ticket.
	 */
	public int openSession(HarmonyServerHandle server_handle,
			byte[] logical_printer, byte[] jobtitle, byte[] jobuser,
			HarmonySessionHandle handle, HarmonyNBTicket nbticket) {
		int result = 0;
		boolean trpc_use_backwards = false;
		// A null server handle stays on the trpc path and there receives -12 from the blocking
		// open.
		if ((server_handle != null) && server_handle.backwards)
			trpc_use_backwards = true;
		if (trpc_use_backwards == false) {
			if (nbticket == null) { // synchronous invocation
				// Run the call on a helper thread and wait for it to finish.
				HarmonyNBTicket internal_ticket = new HarmonyNBTicket();
				trpc_nonblocking_DL_openSession helper_thread = new trpc_nonblocking_DL_openSession(
						this, server_handle, logical_printer, jobtitle,
						jobuser, handle, internal_ticket,
						trpc_use_backwards == false ? 0 : 1);
				// Unlike the physical variant, the helper here is started directly rather than
				// queued on the server handle.
				helper_thread.start();
				// Waits for the helper's finished call; the helper itself sends the request
				// through the queued physical path.
				internal_ticket.block(); // that is, wait for completion of
											// blocking call.
				internal_ticket.cancel(); // at this point, we are done, so
											// cancel call is benign.
				try {
					helper_thread.join();
				} catch (InterruptedException ie) {
				}

				helper_thread = null;
				double[] null_progress = new double[1];
				int[] internal_ticket_cancel_status = new int[1];
				int[] internal_ticket_status = new int[1];
				internal_ticket.check_progress(null_progress,
						internal_ticket_cancel_status,
						internal_ticket_status);
				null_progress = null;
				result = internal_ticket_status[0];
				internal_ticket = null;
			} else { // asynchronous invocation or callback
				// start idle-nonblocking thread
				result = 0;
				// This dereferences server_handle, so the asynchronous path needs a non-null
				// server handle even though the synchronous one does not.
				nbticket.server_handle = server_handle;
				trpc_nonblocking_DL_openSession an_asynch_thread = new trpc_nonblocking_DL_openSession(
						this, server_handle, logical_printer, jobtitle,
						jobuser, handle, nbticket,
						trpc_use_backwards == false ? 0 : 1);
				an_asynch_thread.start();
				an_asynch_thread = null;

			} // end of asynch machinery
		} else {
			// In compatibility mode the synchronous call runs on the caller's thread and does not
			// go through a helper.
			if (nbticket == null) { // synchronous invocation
				int sync_result = 0;
				sync_result = (new BridgeDL()).openSession(server_handle,
						logical_printer, jobtitle, jobuser, handle, nbticket);

				result = sync_result;
				sync_result = 0;
			} else { // asynchronous invocation or callback
				// start idle-nonblocking thread
				result = 0;
				nbticket.server_handle = server_handle;
				trpc_nonblocking_DL_openSession an_asynch_thread = new trpc_nonblocking_DL_openSession(
						this, server_handle, logical_printer, jobtitle,
						jobuser, handle, nbticket,
						trpc_use_backwards == false ? 0 : 1);
				an_asynch_thread.start();
				an_asynch_thread = null;
			}
		}
		return result;
	}

	/**
	 * Sends DL_cancel for the session. The request is just the 4-byte secure_handle, and the reply
	 * is a 4-byte result. Returns that result, a mapped transport code, -12 without a server, or
	 * -3 for a reply of the wrong size.
	 */
	public int trpc_blocking_DL_cancel(HarmonySessionHandle handle,
			HarmonyNBTicket nbticket) {

		// general variable definitions
		HarmonyServerHandle server_handle;
		int result = 0;
		int input_index = 0;
		int output_length = 0;
		int output_index = 0;
		byte[] input_buffer = null;
		byte[] output_buffer = null;
		int[] application_level_error = new int[1];
		int zero_terminate_tag_byte = (int) 0x010;
		int logical_session_is_closed = 0;
		int baseElementCount;

		// PARAM: handle, O: (HarmonySessionHandle) service handle for session
		// PARAM: nbticket, I/O: Asynchronous Ticket (HarmonyNBTicket)

		// RETURN: application result, or a negative error code.
		server_handle = handle.server_handle;
		input_buffer = null;
		output_buffer = null;
		baseElementCount = 0;
		// A session whose open never set server_handle is rejected with -12.
		if (handle.server_handle == null)
			return -12;

		// Pick up all of the config bits at the same time from the
		// same place
		long fishCounter = EFRPCUtility.getFishCounter(server_handle);
		int trpc_version = handle.server_handle.trpc_version;
		int encrypt_password = handle.server_handle.encrypt;
		boolean zero_terminator = handle.server_handle.zero_terminator;

		// Compute the size of the input buffer
		baseElementCount = baseElementCount + /*
											 * root data size, secure_handle : 4
											 */32 / 8;

		int input_length = baseElementCount + /*
											 * total number of 1-dim arrays : 0
											 */0;
		int trpc_output_sizes_array_present = 0;
		// Allocate the input buffer
		if (input_length > 0)
			input_buffer = new byte[input_length];

		// Serialize the input buffer

		// Copy field: handle.secure_handle to input_buffer
		EFRPCUtility.int32ToBuffer(input_buffer, input_index,
				handle.secure_handle, trpc_version, server_handle,
				encrypt_password);
		input_index = input_index + 4;

		if (input_index != input_length) {
			System.err.println("DL_cancel: ERROR: input_index " + input_index
					+ " != input_length " + input_length);
		}

		// Transmit the input buffer, and receive the output buffer
		application_level_error[0] = 0;
		// logical_session_is_closed is never set in this method, so only the socket check can
		// block the call.
		if (logical_session_is_closed == 1) {
			application_level_error[0] = -89;
			output_buffer = null;
		}

		if (server_handle.m_socket == null) {
			application_level_error[0] = -88;
			output_buffer = null;
		}
		if (application_level_error[0] == 0)
			output_buffer = server_handle.m_socket.trpc_call("DL_cancel",
					input_buffer, application_level_error, trpc_version, 1, 4,
					server_handle.timeout, trpc_output_sizes_array_present,
					fishCounter, nbticket);
		// A null reply without an error code counts as catastrophic: -1030, reported as -10.
		if (output_buffer != null)
			output_length = output_buffer.length;
		else if (application_level_error[0] >= 0) {
			application_level_error[0] = -1030; // catastrophic
												// error
		}

		// map transport errors to API result codes
		if (application_level_error[0] < 0) {
			int ialec = application_level_error[0];
			output_length = ialec;
			if (ialec == -2) {
				result = -2;
			} else if (ialec == -4) {
				result = -99;
			} else if (ialec == -90) {
				result = -102;
			} else if (ialec == -1027) {
				result = -103;
			} else if (ialec == -1030) {
				result = -10;
			} else if (ialec == -1035) {
				result = -60;
			} else if (ialec == -89) {
				result = -41;
			} else if (ialec == -88) {
				result = -12;
			} else {
				result = -100;
			}
		}

		// An exact 4-byte reply is expected; anything else gives -3.
		if (output_length >= 0) {
			// if the output error code is ok, decode the return value
			// Deserialize the output parameter "return value" from the output
			// buffer
			result = (int) EFRPCUtility.bufferToint32(output_buffer,
					output_index, trpc_version, server_handle,
					encrypt_password);
			output_index = output_index + 4;

			if (output_index != output_length) {
				System.err.println("DL_cancel: ERROR: output_index "
						+ output_index + " != output_length " + output_length);
				server_error_handler_dl_0("DL_cancel");
				result = -3;
			}
		}
		return result;
	}

	/**
	 * Worker thread for cancel: trpc or BridgeDL according to trpc_use_backwards, then a finished
	 * report and cleared fields.
	 */
	public static class trpc_nonblocking_DL_cancel extends Thread {
		/* instance variables */
		HarmonySessionHandle handle;
		HarmonyNBTicket nbticket;
		int trpc_use_backwards;

		/*
		 * constructor. Passes on to the Thread primitive the name of the thread
		 */
		public trpc_nonblocking_DL_cancel(HarmonyDL outer_harmony_client,
				HarmonySessionHandle handle, HarmonyNBTicket nbticket,
				int trpc_use_backwards) {
			super("trpc_nonblocking_DL_cancel_thread");

			this.outer_harmony_client = outer_harmony_client;

			/* store component (keyword or positional) arguments in instance vars */
			this.handle = handle;
			this.nbticket = nbticket;
			this.trpc_use_backwards = trpc_use_backwards;
		}

		public void free() {
			handle = null;
			nbticket = null;
		}

		/*
		 * This thread's behavior is defined here. It overrides the default
		 * run() method of the Thread superclass
		 */
		public void run() {
			int cancel;
			if (trpc_use_backwards == 0) {
				cancel = outer_harmony_client.trpc_blocking_DL_cancel(handle,
						nbticket);
			} else {
				cancel = (new BridgeDL()).cancel(handle, nbticket);
			}
			if (nbticket != null)
				nbticket.finished(cancel);
			free();
		}

		private final HarmonyDL outer_harmony_client;
	}// end trpc_nonblocking_DL_cancel

	/**
	 * Public cancel. handle must be non-null, because handle.server_handle is read at once.
	 * Without nbticket it returns the result; with nbticket it returns 0 and reports through the
	 * ticket.
	 */
	public int cancel(HarmonySessionHandle handle, HarmonyNBTicket nbticket) {
		int result = 0;
		boolean trpc_use_backwards = false;
		if ((handle.server_handle != null)
				&& handle.server_handle.backwards == true)
			trpc_use_backwards = true;
		if (trpc_use_backwards == false) {
			if (nbticket == null) { // synchronous invocation
				// Run the call on a helper thread and wait for it to finish.
				HarmonyNBTicket internal_ticket = new HarmonyNBTicket();
				trpc_nonblocking_DL_cancel helper_thread = new trpc_nonblocking_DL_cancel(
						this, handle, internal_ticket,
						trpc_use_backwards == false ? 0 : 1);
				helper_thread.start();
				internal_ticket.block(); // that is, wait for completion of
											// blocking call.
				internal_ticket.cancel(); // at this point, we are done, so
											// cancel call is benign.
				try {
					helper_thread.join();
				} catch (InterruptedException ie) {
				}

				helper_thread = null;
				double[] null_progress = new double[1];
				int[] internal_ticket_cancel_status = new int[1];
				int[] internal_ticket_status = new int[1];
				internal_ticket.check_progress(null_progress,
						internal_ticket_cancel_status,
						internal_ticket_status);
				null_progress = null;
				result = internal_ticket_status[0];
				internal_ticket = null;
			} else { // asynchronous invocation or callback
				result = 0;
				// The asynchronous path also dereferences handle.server_handle, so a session with
				// no server throws here instead of returning -12.
				nbticket.server_handle = handle.server_handle;
				trpc_nonblocking_DL_cancel an_asynch_thread = new trpc_nonblocking_DL_cancel(
						this, handle, nbticket,
						trpc_use_backwards == false ? 0 : 1);
				// queue the call on the server handle
				handle.server_handle.addFunction(an_asynch_thread);
				an_asynch_thread = null;

			} // end of asynch machinery
		} else {
			if (nbticket == null) { // synchronous invocation
				int sync_result = 0;
				sync_result = (new BridgeDL()).cancel(handle, nbticket);
				result = sync_result;
				sync_result = 0;
			} else { // asynchronous invocation or callback
				result = 0;
				nbticket.server_handle = handle.server_handle;
				trpc_nonblocking_DL_cancel an_asynch_thread = new trpc_nonblocking_DL_cancel(
						this, handle, nbticket,
						trpc_use_backwards == false ? 0 : 1);
				// queue the call on the server handle
				handle.server_handle.addFunction(an_asynch_thread);
				an_asynch_thread = null;
			}
		}
		return result;
	}

	/**
	 * Sends DL_closeSession with the 4-byte secure_handle and returns the 4-byte result or a
	 * mapped error. It does not clear handle.server_handle or secure_handle.
	 */
	public int trpc_blocking_DL_closeSession(HarmonySessionHandle handle,
			HarmonyNBTicket nbticket) {

		// general variable definitions
		HarmonyServerHandle server_handle;
		int result = 0;
		int input_index = 0;
		int output_length = 0;
		int output_index = 0;
		byte[] input_buffer = null;
		byte[] output_buffer = null;
		int[] application_level_error = new int[1];
		int zero_terminate_tag_byte = (int) 0x010;
		int logical_session_is_closed = 0;
		int baseElementCount;

		// PARAM: handle, O: (HarmonySessionHandle) service handle for session
		// PARAM: nbticket, I/O: Asynchronous Ticket (HarmonyNBTicket)

		// RETURN: application result, or a negative error code.
		server_handle = handle.server_handle;
		input_buffer = null;
		output_buffer = null;
		baseElementCount = 0;
		// A handle without a server returns -12 without contacting anything.
		if (handle.server_handle == null)
			return -12;

		// Pick up all of the config bits at the same time from the
		// same place
		long fishCounter = EFRPCUtility.getFishCounter(server_handle);
		int trpc_version = handle.server_handle.trpc_version;
		int encrypt_password = handle.server_handle.encrypt;
		boolean zero_terminator = handle.server_handle.zero_terminator;

		// Compute the size of the input buffer
		baseElementCount = baseElementCount + /*
											 * root data size, secure_handle : 4
											 */32 / 8;

		int input_length = baseElementCount + /*
											 * total number of 1-dim arrays : 0
											 */0;
		int trpc_output_sizes_array_present = 0;
		// Allocate the input buffer
		if (input_length > 0)
			input_buffer = new byte[input_length];

		// Serialize the input buffer

		// Copy field: handle.secure_handle to input_buffer
		EFRPCUtility.int32ToBuffer(input_buffer, input_index,
				handle.secure_handle, trpc_version, server_handle,
				encrypt_password);
		input_index = input_index + 4;

		if (input_index != input_length) {
			System.err.println("DL_closeSession: ERROR: input_index "
					+ input_index + " != input_length " + input_length);
		}

		// Transmit the input buffer, and receive the output buffer
		application_level_error[0] = 0;
		if (logical_session_is_closed == 1) {
			application_level_error[0] = -89;
			output_buffer = null;
		}

		if (server_handle.m_socket == null) {
			application_level_error[0] = -88;
			output_buffer = null;
		}
		if (application_level_error[0] == 0)
			output_buffer = server_handle.m_socket
					.trpc_call("DL_closeSession", input_buffer,
							application_level_error, trpc_version, 1, 4,
							server_handle.timeout,
							trpc_output_sizes_array_present, fishCounter,
							nbticket);
		if (output_buffer != null)
			output_length = output_buffer.length;
		else if (application_level_error[0] >= 0) {
			application_level_error[0] = -1030; // catastrophic
												// error
		}

		// map transport errors to API result codes
		if (application_level_error[0] < 0) {
			int ialec = application_level_error[0];
			output_length = ialec;
			if (ialec == -2) {
				result = -2;
			} else if (ialec == -4) {
				result = -99;
			} else if (ialec == -90) {
				result = -102;
			} else if (ialec == -1027) {
				result = -103;
			} else if (ialec == -1030) {
				result = -10;
			} else if (ialec == -1035) {
				result = -60;
			} else if (ialec == -89) {
				result = -41;
			} else if (ialec == -88) {
				result = -12;
			} else {
				result = -100;
			}
		}

		// Only a 4-byte reply counts as well-formed.
		if (output_length >= 0) {
			// if the output error code is ok, decode the return value
			// Deserialize the output parameter "return value" from the output
			// buffer
			result = (int) EFRPCUtility.bufferToint32(output_buffer,
					output_index, trpc_version, server_handle,
					encrypt_password);
			output_index = output_index + 4;

			if (output_index != output_length) {
				System.err.println("DL_closeSession: ERROR: output_index "
						+ output_index + " != output_length " + output_length);
				server_error_handler_dl_0("DL_closeSession");
				result = -3;
			}
		}
		return result;
	}

	/**
	 * Worker thread for closeSession, following the same pattern as the other workers.
	 */
	public static class trpc_nonblocking_DL_closeSession extends Thread {
		/* instance variables */
		HarmonySessionHandle handle;
		HarmonyNBTicket nbticket;
		int trpc_use_backwards;

		/*
		 * constructor. Passes on to the Thread primitive the name of the thread
		 */
		public trpc_nonblocking_DL_closeSession(
				HarmonyDL outer_harmony_client,
				HarmonySessionHandle handle, HarmonyNBTicket nbticket,
				int trpc_use_backwards) {
			super("trpc_nonblocking_DL_closeSession_thread");

			this.outer_harmony_client = outer_harmony_client;

			/* store component (keyword or positional) arguments in instance vars */
			this.handle = handle;
			this.nbticket = nbticket;
			this.trpc_use_backwards = trpc_use_backwards;
		}

		public void free() {
			handle = null;
			nbticket = null;
		}

		/*
		 * This thread's behavior is defined here. It overrides the default
		 * run() method of the Thread superclass
		 */
		public void run() {
			int cancel;
			if (trpc_use_backwards == 0) {
				cancel = outer_harmony_client.trpc_blocking_DL_closeSession(
						handle, nbticket);
			} else {
				cancel = (new BridgeDL()).closeSession(handle, nbticket);
			}
			if (nbticket != null)
				nbticket.finished(cancel);
			free();
		}

		private final HarmonyDL outer_harmony_client;
	}// end trpc_nonblocking_DL_closeSession

	/**
	 * Public closeSession. handle must be non-null; backwards on its server chooses BridgeDL. Only
	 * the asynchronous paths need a non-null server handle up front.
	 */
	public int closeSession(HarmonySessionHandle handle,
			HarmonyNBTicket nbticket) {
		int result = 0;
		boolean trpc_use_backwards = false;
		if ((handle.server_handle != null)
				&& handle.server_handle.backwards == true)
			trpc_use_backwards = true;
		if (trpc_use_backwards == false) {
			if (nbticket == null) { // synchronous invocation
				// Run the call on a helper thread and wait for it to finish.
				HarmonyNBTicket internal_ticket = new HarmonyNBTicket();
				trpc_nonblocking_DL_closeSession helper_thread = new trpc_nonblocking_DL_closeSession(
						this, handle, internal_ticket,
						trpc_use_backwards == false ? 0 : 1);
				helper_thread.start();
				internal_ticket.block(); // that is, wait for completion of
											// blocking call.
				internal_ticket.cancel(); // at this point, we are done, so
											// cancel call is benign.
				try {
					helper_thread.join();
				} catch (InterruptedException ie) {
				}

				helper_thread = null;
				double[] null_progress = new double[1];
				int[] internal_ticket_cancel_status = new int[1];
				int[] internal_ticket_status = new int[1];
				internal_ticket.check_progress(null_progress,
						internal_ticket_cancel_status,
						internal_ticket_status);
				null_progress = null;
				result = internal_ticket_status[0];
				internal_ticket = null;
			} else { // asynchronous invocation or callback
				result = 0;
				nbticket.server_handle = handle.server_handle;
				trpc_nonblocking_DL_closeSession an_asynch_thread = new trpc_nonblocking_DL_closeSession(
						this, handle, nbticket,
						trpc_use_backwards == false ? 0 : 1);
				// queue the call on the server handle
				handle.server_handle.addFunction(an_asynch_thread);
				an_asynch_thread = null;

			} // end of asynch machinery
		} else {
			if (nbticket == null) { // synchronous invocation
				int sync_result = 0;
				sync_result = (new BridgeDL()).closeSession(handle, nbticket);
				result = sync_result;
				sync_result = 0;
			} else { // asynchronous invocation or callback
				result = 0;
				nbticket.server_handle = handle.server_handle;
				trpc_nonblocking_DL_closeSession an_asynch_thread = new trpc_nonblocking_DL_closeSession(
						this, handle, nbticket,
						trpc_use_backwards == false ? 0 : 1);
				// queue the call on the server handle
				handle.server_handle.addFunction(an_asynch_thread);
				an_asynch_thread = null;
			}
		}
		return result;
	}

	/**
	 * Asks the server for the job id of the session. The request is a tag byte showing whether
	 * job_id was supplied, followed by the 4-byte secure_handle. The reply is a 4-byte result, a
	 * tag byte and, if the tag is nonzero, a string copied into job_id.
	 */
	public int trpc_blocking_DL_getJobID(HarmonySessionHandle handle,
			byte[] job_id, HarmonyNBTicket nbticket) {

		// general variable definitions
		HarmonyServerHandle server_handle;
		int result = 0;
		int input_index = 0;
		int output_length = 0;
		int output_index = 0;
		byte[] input_buffer = null;
		byte[] output_buffer = null;
		int[] application_level_error = new int[1];
		int zero_terminate_tag_byte = (int) 0x010;
		int logical_session_is_closed = 0;
		int baseElementCount;

		// PARAM: handle, O: (HarmonySessionHandle) service handle for session
		// PARAM: job_id, O: (byte[]) receives the job id
		// PARAM: nbticket, I/O: Asynchronous Ticket (HarmonyNBTicket)

		// RETURN: application result, or a negative error code.
		server_handle = handle.server_handle;
		input_buffer = null;
		output_buffer = null;
		baseElementCount = 0;
		if (handle.server_handle == null)
			return -12;

		// Pick up all of the config bits at the same time from the
		// same place
		long fishCounter = EFRPCUtility.getFishCounter(server_handle);
		int trpc_version = handle.server_handle.trpc_version;
		int encrypt_password = handle.server_handle.encrypt;
		boolean zero_terminator = handle.server_handle.zero_terminator;

		// Compute the size of the input buffer
		baseElementCount = baseElementCount + /*
											 * root data size, secure_handle : 4
											 */32 / 8;
		// One extra byte for the job_id tag, which makes the request 5 bytes long.
		baseElementCount = baseElementCount + 1;

		int input_length = baseElementCount + /*
											 * total number of 1-dim arrays : 0
											 */0;
		int trpc_output_sizes_array_present = 0;
		// Allocate the input buffer
		if (input_length > 0)
			input_buffer = new byte[input_length];

		// Serialize the input buffer
		if (job_id == null) {
			input_buffer[input_index++] = (byte) 0;
		} else {
			input_buffer[input_index++] = (byte) 0x010;
		} // Tag byte for the job id

		// Copy field: handle.secure_handle to input_buffer
		EFRPCUtility.int32ToBuffer(input_buffer, input_index,
				handle.secure_handle, trpc_version, server_handle,
				encrypt_password);
		input_index = input_index + 4;

		if (input_index != input_length) {
			System.err.println("DL_getJobID: ERROR: input_index " + input_index
					+ " != input_length " + input_length);
		}

		// Transmit the input buffer, and receive the output buffer
		application_level_error[0] = 0;
		if (logical_session_is_closed == 1) {
			application_level_error[0] = -89;
			output_buffer = null;
		}

		if (server_handle.m_socket == null) {
			application_level_error[0] = -88;
			output_buffer = null;
		}
		if (application_level_error[0] == 0)
			output_buffer = server_handle.m_socket.trpc_call("DL_getJobID",
					input_buffer, application_level_error, trpc_version, 1, 4,
					server_handle.timeout, trpc_output_sizes_array_present,
					fishCounter, nbticket);
		if (output_buffer != null)
			output_length = output_buffer.length;
		else if (application_level_error[0] >= 0) {
			application_level_error[0] = -1030; // catastrophic
												// error
		}

		// map transport errors to API result codes
		if (application_level_error[0] < 0) {
			int ialec = application_level_error[0];
			output_length = ialec;
			if (ialec == -2) {
				result = -2;
			} else if (ialec == -4) {
				result = -99;
			} else if (ialec == -90) {
				result = -102;
			} else if (ialec == -1027) {
				result = -103;
			} else if (ialec == -1030) {
				result = -10;
			} else if (ialec == -1035) {
				result = -60;
			} else if (ialec == -89) {
				result = -41;
			} else if (ialec == -88) {
				result = -12;
			} else {
				result = -100;
			}
		}

		if (output_length >= 0) {
			// if the output error code is ok, decode the return value
			// Deserialize the output parameter "return value" from the output
			// buffer
			result = (int) EFRPCUtility.bufferToint32(output_buffer,
					output_index, trpc_version, server_handle,
					encrypt_password);
			output_index = output_index + 4;

			// Deserialize the output parameter "job_id" from the output buffer
			if (output_buffer[output_index++] == (byte) 0x000) {
			} else {
				int[] job_id_str_length = new int[1];
				// bufferToString reports through job_id_str_length how many reply bytes it
				// consumed, and that count can differ from the returned array's length.
				byte[] job_id_str = EFRPCUtility.bufferToString(output_buffer,
						output_index, zero_terminator,
						trpc_version, server_handle, job_id_str_length,
						encrypt_password);
				// job_id must be non-null and at least as long as the decoded string; otherwise
				// arraycopy throws and the call does not return normally. No terminator is added,
				// so bytes beyond the string keep their old contents.
				System.arraycopy(job_id_str, 0, job_id, 0, job_id_str.length);

				output_index = output_index + job_id_str_length[0];
			}

			// Any trailing or missing bytes set the result to -3 even though job_id was already
			// filled.
			if (output_index != output_length) {
				System.err.println("DL_getJobID: ERROR: output_index "
						+ output_index + " != output_length " + output_length);
				server_error_handler_dl_0("DL_getJobID");
				result = -3;
			}
		}
		return result;
	}

	/**
	 * Worker thread for getJobID; job_id is filled in place by the call it runs.
	 */
	public static class trpc_nonblocking_DL_getJobID extends Thread {
		/* instance variables */
		HarmonySessionHandle handle;
		byte[] job_id;
		HarmonyNBTicket nbticket;
		int trpc_use_backwards;

		/*
		 * constructor. Passes on to the Thread primitive the name of the thread
		 */
		public trpc_nonblocking_DL_getJobID(HarmonyDL outer_harmony_client,
				HarmonySessionHandle handle, byte[] job_id,
				HarmonyNBTicket nbticket, int trpc_use_backwards) {
			super("trpc_nonblocking_DL_getJobID_thread");

			this.outer_harmony_client = outer_harmony_client;

			/* store component (keyword or positional) arguments in instance vars */
			this.handle = handle;
			this.job_id = job_id;
			this.nbticket = nbticket;
			this.trpc_use_backwards = trpc_use_backwards;
		}

		public void free() {
			handle = null;
			job_id = null;
			nbticket = null;
		}

		/*
		 * This thread's behavior is defined here. It overrides the default
		 * run() method of the Thread superclass
		 */
		public void run() {
			int cancel;
			if (trpc_use_backwards == 0) {
				cancel = outer_harmony_client.trpc_blocking_DL_getJobID(handle,
						job_id, nbticket);
			} else {
				cancel = (new BridgeDL())
						.getJobID(handle, job_id, nbticket);
			}
			if (nbticket != null)
				nbticket.finished(cancel);
			free();
		}

		private final HarmonyDL outer_harmony_client;
	}// end trpc_nonblocking_DL_getJobID

	/**
	 * Public getJobID. handle must be non-null; the job_id array supplied by the caller receives
	 * the id, and in the asynchronous mode it is written only by the time the ticket finishes.
	 */
	public int getJobID(HarmonySessionHandle handle, byte[] job_id,
			HarmonyNBTicket nbticket) {
		int result = 0;
		boolean trpc_use_backwards = false;
		if ((handle.server_handle != null)
				&& handle.server_handle.backwards == true)
			trpc_use_backwards = true;
		if (trpc_use_backwards == false) {
			if (nbticket == null) { // synchronous invocation
				// Run the call on a helper thread and wait for it to finish.
				HarmonyNBTicket internal_ticket = new HarmonyNBTicket();
				trpc_nonblocking_DL_getJobID helper_thread = new trpc_nonblocking_DL_getJobID(
						this, handle, job_id, internal_ticket,
						trpc_use_backwards == false ? 0 : 1);
				helper_thread.start();
				internal_ticket.block(); // that is, wait for completion of
											// blocking call.
				internal_ticket.cancel(); // at this point, we are done, so
											// cancel call is benign.
				try {
					helper_thread.join();
				} catch (InterruptedException ie) {
				}

				helper_thread = null;
				double[] null_progress = new double[1];
				int[] internal_ticket_cancel_status = new int[1];
				int[] internal_ticket_status = new int[1];
				internal_ticket.check_progress(null_progress,
						internal_ticket_cancel_status,
						internal_ticket_status);
				null_progress = null;
				result = internal_ticket_status[0];
				internal_ticket = null;
			} else { // asynchronous invocation or callback
				result = 0;
				nbticket.server_handle = handle.server_handle;
				trpc_nonblocking_DL_getJobID an_asynch_thread = new trpc_nonblocking_DL_getJobID(
						this, handle, job_id, nbticket,
						trpc_use_backwards == false ? 0 : 1);
				// queue the call on the server handle
				handle.server_handle.addFunction(an_asynch_thread);
				an_asynch_thread = null;

			} // end of asynch machinery
		} else {
			if (nbticket == null) { // synchronous invocation
				int sync_result = 0;
				sync_result = (new BridgeDL()).getJobID(handle,
						job_id, nbticket);
				result = sync_result;
				sync_result = 0;
			} else { // asynchronous invocation or callback
				result = 0;
				nbticket.server_handle = handle.server_handle;
				trpc_nonblocking_DL_getJobID an_asynch_thread = new trpc_nonblocking_DL_getJobID(
						this, handle, job_id, nbticket,
						trpc_use_backwards == false ? 0 : 1);
				// queue the call on the server handle
				handle.server_handle.addFunction(an_asynch_thread);
				an_asynch_thread = null;
			}
		}
		return result;
	}

	/**
	 * Worker thread for the public writeBuffer: the chunking trpc path or BridgeDL, then a
	 * finished report and cleared fields.
	 */
	public static class trpc_nonblocking_DL_writeBuffer extends Thread {
		/* instance variables */
		HarmonySessionHandle handle;
		byte[] buf;
		int length;
		HarmonyNBTicket nbticket;
		int trpc_use_backwards;

		/*
		 * constructor. Passes on to the Thread primitive the name of the thread
		 */
		public trpc_nonblocking_DL_writeBuffer(
				HarmonyDL outer_harmony_client,
				HarmonySessionHandle handle, byte[] buf, int length,
				HarmonyNBTicket nbticket, int trpc_use_backwards) {
			super("trpc_nonblocking_DL_writeBuffer_thread");

			this.outer_harmony_client = outer_harmony_client;

			/* store component (keyword or positional) arguments in instance vars */
			this.handle = handle;
			this.buf = buf;
			this.length = length;
			this.nbticket = nbticket;
			this.trpc_use_backwards = trpc_use_backwards;
		}

		public void free() {
			handle = null;
			buf = null;
			nbticket = null;
		}

		/*
		 * This thread's behavior is defined here. It overrides the default
		 * run() method of the Thread superclass
		 */
		public void run() {
			int cancel;
			if (trpc_use_backwards == 0) {
				cancel = outer_harmony_client.trpc_blocking_DL_writeBuffer(handle,
						buf, length, nbticket);
			} else {
				cancel = (new BridgeDL())
						.writeBuffer(handle, buf, length, nbticket);
			}
			if (nbticket != null)
				nbticket.finished(cancel);
			free();
		}

		private final HarmonyDL outer_harmony_client;
	}// end trpc_nonblocking_DL_writeBuffer

	/**
	 * Public writeBuffer. Without nbticket it waits and returns the status; with nbticket it
	 * returns 0 at once. buf is not copied, so the caller must not change it before the ticket
	 * finishes.
	 */
	public int writeBuffer(HarmonySessionHandle handle, byte[] buf,
			int length, HarmonyNBTicket nbticket) {
		int result = 0;
		boolean trpc_use_backwards = false;
		if ((handle.server_handle != null)
				&& handle.server_handle.backwards == true)
			trpc_use_backwards = true;
		if (trpc_use_backwards == false) {
			if (nbticket == null) { // synchronous invocation
				// Run the call on a helper thread and wait for it to finish.
				HarmonyNBTicket internal_ticket = new HarmonyNBTicket();
				trpc_nonblocking_DL_writeBuffer helper_thread = new trpc_nonblocking_DL_writeBuffer(
						this, handle, buf, length, internal_ticket,
						trpc_use_backwards == false ? 0 : 1);
				helper_thread.start();
				internal_ticket.block(); // that is, wait for completion of
											// blocking call.
				internal_ticket.cancel(); // at this point, we are done, so
											// cancel call is benign.
				try {
					helper_thread.join();
				} catch (InterruptedException ie) {
				}

				helper_thread = null;
				double[] null_progress = new double[1];
				int[] internal_ticket_cancel_status = new int[1];
				int[] internal_ticket_status = new int[1];
				internal_ticket.check_progress(null_progress,
						internal_ticket_cancel_status,
						internal_ticket_status);
				null_progress = null;
				result = internal_ticket_status[0];
				internal_ticket = null;
			} else { // asynchronous invocation or callback
				// start idle-nonblocking thread
				result = 0;
				nbticket.server_handle = handle.server_handle;
				trpc_nonblocking_DL_writeBuffer an_asynch_thread = new trpc_nonblocking_DL_writeBuffer(
						this, handle, buf, length, nbticket,
						trpc_use_backwards == false ? 0 : 1);
				// The asynchronous writeBuffer is started directly instead of being queued, unlike
				// cancel and closeSession.
				an_asynch_thread.start();
				an_asynch_thread = null;

			} // end of asynch machinery
		} else {
			if (nbticket == null) { // synchronous invocation
				int sync_result = 0;
				sync_result = (new BridgeDL()).writeBuffer(handle,
						buf, length, nbticket);
				result = sync_result;
				sync_result = 0;
			} else { // asynchronous invocation or callback
				// start idle-nonblocking thread
				result = 0;
				nbticket.server_handle = handle.server_handle;
				trpc_nonblocking_DL_writeBuffer an_asynch_thread = new trpc_nonblocking_DL_writeBuffer(
						this, handle, buf, length, nbticket,
						trpc_use_backwards == false ? 0 : 1);
				an_asynch_thread.start();
				an_asynch_thread = null;
			}
		}
		return result;
	}

	/**
	 * Sends one DL_writeBuffer request. Layout: 4-byte length, a tag byte, length raw bytes if buf
	 * is present, then the 4-byte secure_handle. Example: length 10 gives 4+1+10+4 = 19 bytes; a
	 * null buf gives 9 bytes with the length still sent.
	 */
	public int trpc_physical_trpc_blocking_DL_writeBuffer(
			HarmonySessionHandle handle, byte[] buf, int length,
			HarmonyNBTicket nbticket) {

		// general variable definitions
		HarmonyServerHandle server_handle;
		int result = 0;
		int input_index = 0;
		int output_length = 0;
		int output_index = 0;
		byte[] input_buffer = null;
		byte[] output_buffer = null;
		int[] application_level_error = new int[1];
		int zero_terminate_tag_byte = (int) 0x010;
		int logical_session_is_closed = 0;
		int baseElementCount;

		// PARAM: handle, O: (HarmonySessionHandle) service handle for session
		// PARAM: buf, I: byte stream for download
		// PARAM: length, I: length of buf being written
		// PARAM: nbticket, I/O: Asynchronous Ticket (HarmonyNBTicket)

		// RETURN: application result, or a negative error code.
		server_handle = handle.server_handle;
		input_buffer = null;
		output_buffer = null;
		baseElementCount = 0;
		// A handle without a server returns -12.
		if (handle.server_handle == null)
			return -12;

		// Pick up all of the config bits at the same time from the
		// same place
		long fishCounter = EFRPCUtility.getFishCounter(server_handle);
		int trpc_version = handle.server_handle.trpc_version;
		int encrypt_password = handle.server_handle.encrypt;
		boolean zero_terminator = handle.server_handle.zero_terminator;

		// Compute the size of the input buffer
		baseElementCount = baseElementCount + /*
											 * root data size, length : 4
											 */32 / 8;
		baseElementCount = baseElementCount + 1;
		// Sizing trusts length, not buf.length: buf must hold at least length bytes, or the copy
		// below throws.
		if (buf != null)
			baseElementCount = baseElementCount
					+ /* sizeof byte * buf : 1 each */length;
		// The second 4 bytes are for the secure_handle that follows the data.
		baseElementCount = baseElementCount + /*
											 * root data size, secure_handle : 4
											 */32 / 8;

		int input_length = baseElementCount + /*
											 * total number of 1-dim arrays : 0
											 */0;
		int trpc_output_sizes_array_present = 0;
		// Allocate the input buffer
		if (input_length > 0)
			input_buffer = new byte[input_length];

		// Serialize the input buffer

		// Copy field: length to input_buffer
		EFRPCUtility.int32ToBuffer(input_buffer, input_index, length,
				trpc_version, server_handle, encrypt_password);
		input_index = input_index + 4;

		if (buf == null) {
			input_buffer[input_index++] = (byte) 0;
		} else {
			// The tag here only marks the array as present; no terminator follows the data.
			input_buffer[input_index++] = (byte) zero_terminate_tag_byte;

			// Copy array: buf to input_buffer

			for (int i = 0; i < length; ++i, input_index += 1) {
				input_buffer[input_index] = buf[i];
				if ((trpc_version >= 10)
						&& (encrypt_password == 1)) {
					input_buffer[input_index] = EFRPCUtility.encryptByte(
							input_buffer[input_index], server_handle);
				}
			}
		}

		// Copy field: handle.secure_handle to input_buffer
		EFRPCUtility.int32ToBuffer(input_buffer, input_index,
				handle.secure_handle, trpc_version, server_handle,
				encrypt_password);
		input_index = input_index + 4;

		if (input_index != input_length) {
			System.err.println("DL_writeBuffer: ERROR: input_index "
					+ input_index + " != input_length " + input_length);
		}

		// Transmit the input buffer, and receive the output buffer
		application_level_error[0] = 0;
		if (logical_session_is_closed == 1) {
			application_level_error[0] = -89;
			output_buffer = null;
		}

		if (server_handle.m_socket == null) {
			application_level_error[0] = -88;
			output_buffer = null;
		}
		if (application_level_error[0] == 0)
			output_buffer = server_handle.m_socket.trpc_call("DL_writeBuffer",
					input_buffer, application_level_error, trpc_version, 1, 4,
					server_handle.timeout, trpc_output_sizes_array_present,
					fishCounter, nbticket);
		if (output_buffer != null)
			output_length = output_buffer.length;
		else if (application_level_error[0] >= 0) {
			application_level_error[0] = -1030; // catastrophic
												// error
		}

		// map transport errors to API result codes
		if (application_level_error[0] < 0) {
			int ialec = application_level_error[0];
			output_length = ialec;
			if (ialec == -2) {
				result = -2;
			} else if (ialec == -4) {
				result = -99;
			} else if (ialec == -90) {
				result = -102;
			} else if (ialec == -1027) {
				result = -103;
			} else if (ialec == -1030) {
				result = -10;
			} else if (ialec == -1035) {
				result = -60;
			} else if (ialec == -89) {
				result = -41;
			} else if (ialec == -88) {
				result = -12;
			} else {
				result = -100;
			}
		}

		// An exact 4-byte reply is expected; -6 in it is the busy code that the chunking loops
		// retry on.
		if (output_length >= 0) {
			// if the output error code is ok, decode the return value
			// Deserialize the output parameter "return value" from the output
			// buffer
			result = (int) EFRPCUtility.bufferToint32(output_buffer,
					output_index, trpc_version, server_handle,
					encrypt_password);
			output_index = output_index + 4;

			if (output_index != output_length) {
				System.err.println("DL_writeBuffer: ERROR: output_index "
						+ output_index + " != output_length " + output_length);
				server_error_handler_dl_0("DL_writeBuffer");
				result = -3;
			}
		}
		return result;
	}

	/**
	 * Worker thread for a single physical write. It is always queued on the server handle and
	 * never uses BridgeDL.
	 */
	public static class trpc_physical_trpc_nonblocking_DL_writeBuffer extends
			Thread {
		/* instance variables */
		HarmonySessionHandle handle;
		byte[] buf;
		int length;
		HarmonyNBTicket nbticket;
		int trpc_use_backwards;

		/*
		 * constructor. Passes on to the Thread primitive the name of the thread
		 */
		public trpc_physical_trpc_nonblocking_DL_writeBuffer(
				HarmonyDL outer_harmony_client,
				HarmonySessionHandle handle, byte[] buf, int length,
				HarmonyNBTicket nbticket, int trpc_use_backwards) {
			super("trpc_physical_trpc_nonblocking_DL_writeBuffer_thread");

			this.outer_harmony_client = outer_harmony_client;

			/* store component (keyword or positional) arguments in instance vars */
			this.handle = handle;
			this.buf = buf;
			this.length = length;
			this.nbticket = nbticket;
			this.trpc_use_backwards = trpc_use_backwards;
		}

		public void free() {
			handle = null;
			buf = null;
			nbticket = null;
		}

		/*
		 * This thread's behavior is defined here. It overrides the default
		 * run() method of the Thread superclass
		 */
		public void run() {
			// Defaults to 0, so if trpc_use_backwards were ever nonzero the write would be skipped
			// and reported as success.
			int cancel = 0;
			if (trpc_use_backwards == 0) {
				cancel = outer_harmony_client
						.trpc_physical_trpc_blocking_DL_writeBuffer(handle, buf,
								length, nbticket);
			}
			if (nbticket != null)
				nbticket.finished(cancel);
			free();
		}

		private final HarmonyDL outer_harmony_client;
	}// end trpc_physical_trpc_nonblocking_DL_writeBuffer

	/**
	 * Runs one physical write through the server handle's queue. Without nbticket it waits and
	 * returns the server status; with one it returns 0. handle and handle.server_handle must be
	 * non-null on both paths.
	 */
	public int trpc_physical_DL_writeBuffer(HarmonySessionHandle handle,
			byte[] buf, int length, HarmonyNBTicket nbticket) {
		int result = 0;
		boolean trpc_use_backwards = false;
		if (trpc_use_backwards == false) {
			if (nbticket == null) {
				// synchronous invocation, run on the server handle's queue
				HarmonyNBTicket internal_ticket = new HarmonyNBTicket();
				trpc_physical_trpc_nonblocking_DL_writeBuffer helper_thread = new trpc_physical_trpc_nonblocking_DL_writeBuffer(
						this, handle, buf, length, internal_ticket,
						trpc_use_backwards == false ? 0 : 1);
				// Queuing rather than starting keeps the block writes in the order the server
				// handle gives to its queued calls; the chunking loops depend on blocks arriving
				// in sequence.
				handle.server_handle.addFunction(helper_thread);
				internal_ticket.block(); // that is, wait for completion of
											// blocking call.
				internal_ticket.cancel(); // at this point, we are done, so
											// cancel call is benign.
				try {
					helper_thread.join();
				} catch (InterruptedException ie) {
				}
				helper_thread = null;
				double[] null_progress = new double[1];
				int[] internal_ticket_cancel_status = new int[1];
				int[] internal_ticket_status = new int[1];
				internal_ticket.check_progress(null_progress,
						internal_ticket_cancel_status,
						internal_ticket_status);
				null_progress = null;
				result = internal_ticket_status[0];
				internal_ticket = null;
			} else { // asynchronous invocation or callback
				result = 0;
				nbticket.server_handle = handle.server_handle;
				handle.server_handle
						.addFunction(new trpc_physical_trpc_nonblocking_DL_writeBuffer(
								this, handle, buf, length, nbticket,
								trpc_use_backwards == false ? 0 : 1));
			}
		}
		return result;
	}

	/**
	 * Worker thread for writeFile: a local file stream on the trpc path or the BridgeDL
	 * equivalent, then a finished report.
	 */
	public static class trpc_nonblocking_DL_writeFile extends Thread {
		/* instance variables */
		HarmonySessionHandle handle;
		byte[] fileName;
		HarmonyNBTicket nbticket;
		int trpc_use_backwards;

		/*
		 * constructor. Passes on to the Thread primitive the name of the thread
		 */
		public trpc_nonblocking_DL_writeFile(
				HarmonyDL outer_harmony_client,
				HarmonySessionHandle handle, byte[] fileName,
				HarmonyNBTicket nbticket, int trpc_use_backwards) {
			super("trpc_nonblocking_DL_writeFile_thread");

			this.outer_harmony_client = outer_harmony_client;

			/* store component (keyword or positional) arguments in instance vars */
			this.handle = handle;
			this.fileName = fileName;
			this.nbticket = nbticket;
			this.trpc_use_backwards = trpc_use_backwards;
		}

		public void free() {
			handle = null;
			fileName = null;
			nbticket = null;
		}

		/*
		 * This thread's behavior is defined here. It overrides the default
		 * run() method of the Thread superclass
		 */
		public void run() {
			int cancel;
			if (trpc_use_backwards == 0) {
				cancel = outer_harmony_client.trpc_blocking_DL_writeFile(handle,
						fileName, nbticket);
			} else {
				cancel = (new BridgeDL()).writeFile(handle,
						fileName, nbticket);
			}
			if (nbticket != null)
				nbticket.finished(cancel);
			free();
		}

		private final HarmonyDL outer_harmony_client;
	}// end trpc_nonblocking_DL_writeFile

	/**
	 * Public writeFile. The file is read on a helper thread; without nbticket the caller waits and
	 * gets the status, with nbticket it gets 0 and progress reports.
	 */
	public int writeFile(HarmonySessionHandle handle, byte[] filename,
			HarmonyNBTicket nbticket) {
		int result = 0;
		boolean trpc_use_backwards = false;
		if ((handle.server_handle != null)
				&& handle.server_handle.backwards == true)
			trpc_use_backwards = true;
		if (trpc_use_backwards == false) {
			if (nbticket == null) { // synchronous invocation
				// Run the call on a helper thread and wait for it to finish.
				HarmonyNBTicket internal_ticket = new HarmonyNBTicket();
				trpc_nonblocking_DL_writeFile helper_thread = new trpc_nonblocking_DL_writeFile(
						this, handle, filename, internal_ticket,
						trpc_use_backwards == false ? 0 : 1);
				helper_thread.start();
				internal_ticket.block(); // that is, wait for completion of
											// blocking call.
				internal_ticket.cancel(); // at this point, we are done, so
											// cancel call is benign.
				try {
					helper_thread.join();
				} catch (InterruptedException ie) {
				}

				helper_thread = null;
				double[] null_progress = new double[1];
				int[] internal_ticket_cancel_status = new int[1];
				int[] internal_ticket_status = new int[1];
				internal_ticket.check_progress(null_progress,
						internal_ticket_cancel_status,
						internal_ticket_status);
				null_progress = null;
				result = internal_ticket_status[0];
				internal_ticket = null;
			} else { // asynchronous invocation or callback
				// start idle-nonblocking thread
				result = 0;
				nbticket.server_handle = handle.server_handle;
				trpc_nonblocking_DL_writeFile an_asynch_thread = new trpc_nonblocking_DL_writeFile(
						this, handle, filename, nbticket,
						trpc_use_backwards == false ? 0 : 1);
				an_asynch_thread.start();
				an_asynch_thread = null;

			} // end of asynch machinery
		} else {
			if (nbticket == null) { // synchronous invocation
				int sync_result = 0;
				sync_result = (new BridgeDL()).writeFile(handle,
						filename, nbticket);
				result = sync_result;
				sync_result = 0;
			} else { // asynchronous invocation or callback
				// start idle-nonblocking thread
				result = 0;
				nbticket.server_handle = handle.server_handle;
				trpc_nonblocking_DL_writeFile an_asynch_thread = new trpc_nonblocking_DL_writeFile(
						this, handle, filename, nbticket,
						trpc_use_backwards == false ? 0 : 1);
				an_asynch_thread.start();
				an_asynch_thread = null;
			}
		}
		return result;
	}

	/**
	 * Asks the server to write to a path on its side. Layout: tag byte, zero-terminated path if
	 * present, then the 4-byte secure_handle. Example: path "a/b" (3 bytes) gives 1+3+1+4 = 9
	 * bytes; a null path gives 5.
	 */
	public int trpc_blocking_DL_writeRemoteFile(HarmonySessionHandle handle,
			byte[] filepath, HarmonyNBTicket nbticket) {

		// general variable definitions
		HarmonyServerHandle server_handle;
		int result = 0;
		int input_index = 0;
		int output_length = 0;
		int output_index = 0;
		byte[] input_buffer = null;
		byte[] output_buffer = null;
		int[] application_level_error = new int[1];
		int zero_terminate_tag_byte = (int) 0x010;
		int logical_session_is_closed = 0;
		int baseElementCount;

		// PARAM: handle, O: (HarmonySessionHandle) service handle for session
		// PARAM: filepath, I: file to instruct the server to write to
		// PARAM: nbticket, I/O: Asynchronous Ticket (HarmonyNBTicket)

		// RETURN: application result, or a negative error code.
		server_handle = handle.server_handle;
		input_buffer = null;
		output_buffer = null;
		baseElementCount = 0;
		if (handle.server_handle == null)
			return -12;

		// Pick up all of the config bits at the same time from the
		// same place
		long fishCounter = EFRPCUtility.getFishCounter(server_handle);
		int trpc_version = handle.server_handle.trpc_version;
		int encrypt_password = handle.server_handle.encrypt;
		boolean zero_terminator = handle.server_handle.zero_terminator;

		// Compute the size of the input buffer
		baseElementCount = baseElementCount + /*
											 * root data size, secure_handle : 4
											 */32 / 8;
		baseElementCount = baseElementCount + 1;
		if (filepath != null)
			baseElementCount = baseElementCount
					+ EFRPCUtility.bytestrlen(filepath) + 1;

		int input_length = baseElementCount + /*
											 * total number of 1-dim arrays : 0
											 */0;
		int trpc_output_sizes_array_present = 0;
		// Allocate the input buffer
		if (input_length > 0)
			input_buffer = new byte[input_length];

		// Serialize the input buffer
		if (filepath == null) {
			input_buffer[input_index++] = (byte) 0;
		} else {
			// The path is encrypted together with its terminator only when the version is at least
			// 10 and encrypt is 1.
			input_buffer[input_index++] = (byte) zero_terminate_tag_byte;
			int filepath_length = (EFRPCUtility.bytestrlen(filepath));
			System.arraycopy(filepath, 0, input_buffer, input_index,
					filepath_length);
			if ((trpc_version >= 10)
					&& (encrypt_password == 1)) {
				input_buffer[input_index + filepath_length] = (byte) 0;
				for (int i = input_index; i < input_index + filepath_length + 1; i++) {
					input_buffer[i] = EFRPCUtility.encryptByte(
							input_buffer[i], server_handle);
				}
				input_index = input_index + filepath_length + 1;
			} else {
				input_index = input_index + filepath_length;
				input_buffer[input_index++] = (byte) 0;
			}
		}

		// Copy field: handle.secure_handle to input_buffer
		EFRPCUtility.int32ToBuffer(input_buffer, input_index,
				handle.secure_handle, trpc_version, server_handle,
				encrypt_password);
		input_index = input_index + 4;

		if (input_index != input_length) {
			System.err.println("DL_writeRemoteFile: ERROR: input_index "
					+ input_index + " != input_length " + input_length);
		}

		// Transmit the input buffer, and receive the output buffer
		application_level_error[0] = 0;
		if (logical_session_is_closed == 1) {
			application_level_error[0] = -89;
			output_buffer = null;
		}

		if (server_handle.m_socket == null) {
			application_level_error[0] = -88;
			output_buffer = null;
		}
		if (application_level_error[0] == 0)
			output_buffer = server_handle.m_socket
					.trpc_call("DL_writeRemoteFile", input_buffer,
							application_level_error, trpc_version, 1, 4,
							server_handle.timeout,
							trpc_output_sizes_array_present, fishCounter,
							nbticket);
		if (output_buffer != null)
			output_length = output_buffer.length;
		else if (application_level_error[0] >= 0) {
			application_level_error[0] = -1030; // catastrophic
												// error
		}

		// map transport errors to API result codes
		if (application_level_error[0] < 0) {
			int ialec = application_level_error[0];
			output_length = ialec;
			if (ialec == -2) {
				result = -2;
			} else if (ialec == -4) {
				result = -99;
			} else if (ialec == -90) {
				result = -102;
			} else if (ialec == -1027) {
				result = -103;
			} else if (ialec == -1030) {
				result = -10;
			} else if (ialec == -1035) {
				result = -60;
			} else if (ialec == -89) {
				result = -41;
			} else if (ialec == -88) {
				result = -12;
			} else {
				result = -100;
			}
		}

		if (output_length >= 0) {
			// if the output error code is ok, decode the return value
			// Deserialize the output parameter "return value" from the output
			// buffer
			result = (int) EFRPCUtility.bufferToint32(output_buffer,
					output_index, trpc_version, server_handle,
					encrypt_password);
			output_index = output_index + 4;

			// Only a 4-byte reply counts as well-formed.
			if (output_index != output_length) {
				System.err.println("DL_writeRemoteFile: ERROR: output_index "
						+ output_index + " != output_length " + output_length);
				server_error_handler_dl_0("DL_writeRemoteFile");
				result = -3;
			}
		}
		return result;
	}

	/**
	 * Worker thread for writeRemoteFile.
	 */
	public static class trpc_nonblocking_DL_writeRemoteFile extends Thread {
		/* instance variables */
		HarmonySessionHandle handle;
		byte[] filePath;
		HarmonyNBTicket nbticket;
		int trpc_use_backwards;

		/*
		 * constructor. Passes on to the Thread primitive the name of the thread
		 */
		public trpc_nonblocking_DL_writeRemoteFile(
				HarmonyDL outer_harmony_client,
				HarmonySessionHandle handle, byte[] filePath,
				HarmonyNBTicket nbticket, int trpc_use_backwards) {
			super("trpc_nonblocking_DL_writeRemoteFile_thread");

			this.outer_harmony_client = outer_harmony_client;

			/* store component (keyword or positional) arguments in instance vars */
			this.handle = handle;
			this.filePath = filePath;
			this.nbticket = nbticket;
			this.trpc_use_backwards = trpc_use_backwards;
		}

		public void free() {
			handle = null;
			filePath = null;
			nbticket = null;
		}

		/*
		 * This thread's behavior is defined here. It overrides the default
		 * run() method of the Thread superclass
		 */
		public void run() {
			int cancel;
			if (trpc_use_backwards == 0) {
				cancel = outer_harmony_client
						.trpc_blocking_DL_writeRemoteFile(handle, filePath,
								nbticket);
			} else {
				cancel = (new BridgeDL()).writeRemoteFile(
						handle, filePath, nbticket);
			}
			if (nbticket != null)
				nbticket.finished(cancel);
			free();
		}

		private final HarmonyDL outer_harmony_client;
	}// end trpc_nonblocking_DL_writeRemoteFile

	/**
	 * Public writeRemoteFile. handle must be non-null; the asynchronous call is queued on the
	 * server handle.
	 */
	public int writeRemoteFile(HarmonySessionHandle handle,
			byte[] filepath, HarmonyNBTicket nbticket) {
		int result = 0;
		boolean trpc_use_backwards = false;
		if ((handle.server_handle != null)
				&& handle.server_handle.backwards == true)
			trpc_use_backwards = true;
		if (trpc_use_backwards == false) {
			if (nbticket == null) { // synchronous invocation
				// Run the call on a helper thread and wait for it to finish.
				HarmonyNBTicket internal_ticket = new HarmonyNBTicket();
				trpc_nonblocking_DL_writeRemoteFile helper_thread = new trpc_nonblocking_DL_writeRemoteFile(
						this, handle, filepath, internal_ticket,
						trpc_use_backwards == false ? 0 : 1);
				helper_thread.start();
				internal_ticket.block(); // that is, wait for completion of
											// blocking call.
				internal_ticket.cancel(); // at this point, we are done, so
											// cancel call is benign.
				try {
					helper_thread.join();
				} catch (InterruptedException ie) {
				}

				helper_thread = null;
				double[] null_progress = new double[1];
				int[] internal_ticket_cancel_status = new int[1];
				int[] internal_ticket_status = new int[1];
				internal_ticket.check_progress(null_progress,
						internal_ticket_cancel_status,
						internal_ticket_status);
				null_progress = null;
				result = internal_ticket_status[0];
				internal_ticket = null;
			} else { // asynchronous invocation or callback
				result = 0;
				nbticket.server_handle = handle.server_handle;
				trpc_nonblocking_DL_writeRemoteFile an_asynch_thread = new trpc_nonblocking_DL_writeRemoteFile(
						this, handle, filepath, nbticket,
						trpc_use_backwards == false ? 0 : 1);
				// queue the call on the server handle
				handle.server_handle.addFunction(an_asynch_thread);
				an_asynch_thread = null;

			} // end of asynch machinery
		} else {
			if (nbticket == null) { // synchronous invocation
				int sync_result = 0;
				sync_result = (new BridgeDL()).writeRemoteFile(
						handle, filepath, nbticket);
				result = sync_result;
				sync_result = 0;
			} else { // asynchronous invocation or callback
				result = 0;
				nbticket.server_handle = handle.server_handle;
				trpc_nonblocking_DL_writeRemoteFile an_asynch_thread = new trpc_nonblocking_DL_writeRemoteFile(
						this, handle, filepath, nbticket,
						trpc_use_backwards == false ? 0 : 1);
				// queue the call on the server handle
				handle.server_handle.addFunction(an_asynch_thread);
				an_asynch_thread = null;
			}
		}
		return result;
	}

	/**
	 * Sends DL_newSubFile with the 4-byte secure_handle and returns the 4-byte result or a mapped
	 * error.
	 */
	public int trpc_blocking_DL_newSubFile(HarmonySessionHandle handle,
			HarmonyNBTicket nbticket) {

		// general variable definitions
		HarmonyServerHandle server_handle;
		int result = 0;
		int input_index = 0;
		int output_length = 0;
		int output_index = 0;
		byte[] input_buffer = null;
		byte[] output_buffer = null;
		int[] application_level_error = new int[1];
		int zero_terminate_tag_byte = (int) 0x010;
		int logical_session_is_closed = 0;
		int baseElementCount;

		// PARAM: handle, O: (HarmonySessionHandle) service handle for session
		// PARAM: nbticket, I/O: Asynchronous Ticket (HarmonyNBTicket)

		// RETURN: application result, or a negative error code.
		server_handle = handle.server_handle;
		input_buffer = null;
		output_buffer = null;
		baseElementCount = 0;
		if (handle.server_handle == null)
			return -12;

		// Pick up all of the config bits at the same time from the
		// same place
		long fishCounter = EFRPCUtility.getFishCounter(server_handle);
		int trpc_version = handle.server_handle.trpc_version;
		int encrypt_password = handle.server_handle.encrypt;
		boolean zero_terminator = handle.server_handle.zero_terminator;

		// Compute the size of the input buffer
		baseElementCount = baseElementCount + /*
											 * root data size, secure_handle : 4
											 */32 / 8;

		int input_length = baseElementCount + /*
											 * total number of 1-dim arrays : 0
											 */0;
		int trpc_output_sizes_array_present = 0;
		// Allocate the input buffer
		if (input_length > 0)
			input_buffer = new byte[input_length];

		// Serialize the input buffer

		// Copy field: handle.secure_handle to input_buffer
		EFRPCUtility.int32ToBuffer(input_buffer, input_index,
				handle.secure_handle, trpc_version, server_handle,
				encrypt_password);
		input_index = input_index + 4;

		if (input_index != input_length) {
			System.err.println("DL_newSubFile: ERROR: input_index "
					+ input_index + " != input_length " + input_length);
		}

		// Transmit the input buffer, and receive the output buffer
		application_level_error[0] = 0;
		if (logical_session_is_closed == 1) {
			application_level_error[0] = -89;
			output_buffer = null;
		}

		if (server_handle.m_socket == null) {
			application_level_error[0] = -88;
			output_buffer = null;
		}
		if (application_level_error[0] == 0)
			output_buffer = server_handle.m_socket
					.trpc_call("DL_newSubFile", input_buffer,
							application_level_error, trpc_version, 1, 4,
							server_handle.timeout,
							trpc_output_sizes_array_present, fishCounter,
							nbticket);
		if (output_buffer != null)
			output_length = output_buffer.length;
		else if (application_level_error[0] >= 0) {
			application_level_error[0] = -1030; // catastrophic
												// error
		}

		// map transport errors to API result codes
		if (application_level_error[0] < 0) {
			int ialec = application_level_error[0];
			output_length = ialec;
			if (ialec == -2) {
				result = -2;
			} else if (ialec == -4) {
				result = -99;
			} else if (ialec == -90) {
				result = -102;
			} else if (ialec == -1027) {
				result = -103;
			} else if (ialec == -1030) {
				result = -10;
			} else if (ialec == -1035) {
				result = -60;
			} else if (ialec == -89) {
				result = -41;
			} else if (ialec == -88) {
				result = -12;
			} else {
				result = -100;
			}
		}

		if (output_length >= 0) {
			// if the output error code is ok, decode the return value
			// Deserialize the output parameter "return value" from the output
			// buffer
			result = (int) EFRPCUtility.bufferToint32(output_buffer,
					output_index, trpc_version, server_handle,
					encrypt_password);
			output_index = output_index + 4;

			if (output_index != output_length) {
				System.err.println("DL_newSubFile: ERROR: output_index "
						+ output_index + " != output_length " + output_length);
				server_error_handler_dl_0("DL_newSubFile");
				result = -3;
			}
		}
		return result;
	}

	/**
	 * Worker thread for newSubFile.
	 */
	public static class trpc_nonblocking_DL_newSubFile extends Thread {
		/* instance variables */
		HarmonySessionHandle handle;
		HarmonyNBTicket nbticket;
		int trpc_use_backwards;

		/*
		 * constructor. Passes on to the Thread primitive the name of the thread
		 */
		public trpc_nonblocking_DL_newSubFile(HarmonyDL outer_harmony_client,
				HarmonySessionHandle handle, HarmonyNBTicket nbticket,
				int trpc_use_backwards) {
			super("trpc_nonblocking_DL_newSubFile_thread");

			this.outer_harmony_client = outer_harmony_client;

			/* store component (keyword or positional) arguments in instance vars */
			this.handle = handle;
			this.nbticket = nbticket;
			this.trpc_use_backwards = trpc_use_backwards;
		}

		public void free() {
			handle = null;
			nbticket = null;
		}

		/*
		 * This thread's behavior is defined here. It overrides the default
		 * run() method of the Thread superclass
		 */
		public void run() {
			int cancel;
			if (trpc_use_backwards == 0) {
				cancel = outer_harmony_client
						.trpc_blocking_DL_newSubFile(handle, nbticket);
			} else {
				cancel = (new BridgeDL()).newSubFile(handle,
						nbticket);
			}
			if (nbticket != null)
				nbticket.finished(cancel);
			free();
		}

		private final HarmonyDL outer_harmony_client;
	}// end trpc_nonblocking_DL_newSubFile

	/**
	 * Public newSubFile. handle must be non-null; backwards on its server chooses BridgeDL.
	 */
	public int newSubFile(HarmonySessionHandle handle, HarmonyNBTicket nbticket) {
		int result = 0;
		boolean trpc_use_backwards = false;
		if ((handle.server_handle != null)
				&& handle.server_handle.backwards == true)
			trpc_use_backwards = true;
		if (trpc_use_backwards == false) {
			if (nbticket == null) { // synchronous invocation
				// Run the call on a helper thread and wait for it to finish.
				HarmonyNBTicket internal_ticket = new HarmonyNBTicket();
				trpc_nonblocking_DL_newSubFile helper_thread = new trpc_nonblocking_DL_newSubFile(
						this, handle, internal_ticket,
						trpc_use_backwards == false ? 0 : 1);
				helper_thread.start();
				internal_ticket.block(); // that is, wait for completion of
											// blocking call.
				internal_ticket.cancel(); // at this point, we are done, so
											// cancel call is benign.
				try {
					helper_thread.join();
				} catch (InterruptedException ie) {
				}

				helper_thread = null;
				double[] null_progress = new double[1];
				int[] internal_ticket_cancel_status = new int[1];
				int[] internal_ticket_status = new int[1];
				internal_ticket.check_progress(null_progress,
						internal_ticket_cancel_status,
						internal_ticket_status);
				null_progress = null;
				result = internal_ticket_status[0];
				internal_ticket = null;
			} else { // asynchronous invocation or callback
				result = 0;
				nbticket.server_handle = handle.server_handle;
				trpc_nonblocking_DL_newSubFile an_asynch_thread = new trpc_nonblocking_DL_newSubFile(
						this, handle, nbticket,
						trpc_use_backwards == false ? 0 : 1);
				// queue the call on the server handle
				handle.server_handle.addFunction(an_asynch_thread);
				an_asynch_thread = null;

			} // end of asynch machinery
		} else {
			if (nbticket == null) { // synchronous invocation
				int sync_result = 0;
				sync_result = (new BridgeDL()).newSubFile(handle,
						nbticket);
				result = sync_result;
				sync_result = 0;
			} else { // asynchronous invocation or callback
				result = 0;
				nbticket.server_handle = handle.server_handle;
				trpc_nonblocking_DL_newSubFile an_asynch_thread = new trpc_nonblocking_DL_newSubFile(
						this, handle, nbticket,
						trpc_use_backwards == false ? 0 : 1);
				// queue the call on the server handle
				handle.server_handle.addFunction(an_asynch_thread);
				an_asynch_thread = null;
			}
		}
		return result;
	}

	/**
	 * Asks the server for its API version. The request is two tag bytes, minor first, showing
	 * which outputs are wanted. Nothing is returned, so failures are silent and the arrays keep
	 * their old values.
	 */
	public void trpc_blocking_DL_query_api_version(
			HarmonyServerHandle server_handle, int[] major_version,
			int[] minor_version, HarmonyNBTicket nbticket) {

		// general variable definitions
		int input_index = 0;
		int output_length = 0;
		int output_index = 0;
		byte[] input_buffer = null;
		byte[] output_buffer = null;
		int[] application_level_error = new int[1];
		int zero_terminate_tag_byte = (int) 0x010;
		int logical_session_is_closed = 0;
		int baseElementCount = 0;

		// PARAM: server_handle, I: the server
		// PARAM: major_version, O: major_version
		// PARAM: minor_version, O: minor_version
		// PARAM: nbticket, I/O: Asynchronous Ticket (HarmonyNBTicket)

		// RETURN: nothing
		if (server_handle == null)
			return;

		// Pick up all of the config bits at the same time from the
		// same place
		long fishCounter = EFRPCUtility.getFishCounter(server_handle);
		int trpc_version = server_handle.trpc_version;
		int encrypt_password = server_handle.encrypt;
		boolean zero_terminator = server_handle.zero_terminator;

		// Compute the size of the input buffer
		baseElementCount = baseElementCount + 1;
		baseElementCount = baseElementCount + 1;

		int input_length = baseElementCount + /*
											 * total number of 1-dim arrays : 0
											 */0;
		int trpc_output_sizes_array_present = 0;
		// Allocate the input buffer
		if (input_length > 0)
			input_buffer = new byte[input_length];

		// Serialize the input buffer
		if (minor_version == null) {
			input_buffer[input_index++] = (byte) 0;
		} else {
			input_buffer[input_index++] = (byte) zero_terminate_tag_byte;
		} // Tag byte for minor_version
		if (major_version == null) {
			input_buffer[input_index++] = (byte) 0;
		} else {
			input_buffer[input_index++] = (byte) zero_terminate_tag_byte;
		} // Tag byte for major_version
		if (input_index != input_length) {
			System.err
					.println("DL_query_api_version: ERROR: input_index "
							+ input_index + " != input_length "
							+ input_length);
		}

		// Transmit the input buffer, and receive the output buffer
		application_level_error[0] = 0;
		if (logical_session_is_closed == 1) {
			application_level_error[0] = -89;
			output_buffer = null;
		}

		if (server_handle.m_socket == null) {
			application_level_error[0] = -88;
			output_buffer = null;
		}
		if (application_level_error[0] == 0)
			output_buffer = server_handle.m_socket.trpc_call(
					"DL_query_api_version", input_buffer,
					application_level_error, trpc_version, 1, 4,
					server_handle.timeout, trpc_output_sizes_array_present,
					fishCounter, nbticket);
		if (output_buffer != null)
			output_length = output_buffer.length;
		else if (application_level_error[0] >= 0) {
			application_level_error[0] = -1030; // catastrophic
												// error
		}

		// There is no error mapping here: a negative status only skips decoding.
		if (application_level_error[0] < 0) {
			output_length = application_level_error[0];
		}

		if (output_length >= 0) {
			// Deserialize the output parameter "minor_version" from the output
			// buffer
			if (minor_version != null) {
				if (output_buffer[output_index++] == (byte) 0x000) {
				} else {
					minor_version[0] = (int) EFRPCUtility.bufferToint32(
							output_buffer, output_index, trpc_version,
							server_handle, encrypt_password);
					output_index = output_index + 4;
				}
			} else if (output_buffer[output_index++] != (byte) 0x000)
				output_index = output_index + 4;

			// Deserialize the output parameter "major_version" from the output
			// buffer
			if (major_version != null) {
				if (output_buffer[output_index++] == (byte) 0x000) {
				} else {
					major_version[0] = (int) EFRPCUtility.bufferToint32(
							output_buffer, output_index, trpc_version,
							server_handle, encrypt_password);
					output_index = output_index + 4;
				}
			} else if (output_buffer[output_index++] != (byte) 0x000)
				output_index = output_index + 4;

			// A size mismatch is only reported; values already decoded stay in the arrays.
			if (output_index != output_length) {
				System.err
						.println("DL_query_api_version: ERROR: output_index "
								+ output_index + " != output_length "
								+ output_length);
				server_error_handler_dl_0("DL_query_api_version");
			}
		}
	}

	/**
	 * Worker thread for query_api_version; there is no result value, so finished is called without
	 * one.
	 */
	public static class trpc_nonblocking_DL_query_api_version extends Thread {
		/* instance variables */
		HarmonyServerHandle server_handle;
		int[] major_version;
		int[] minor_version;
		HarmonyNBTicket nbticket;
		int trpc_use_backwards;

		/*
		 * constructor. Passes on to the Thread primitive the name of the thread
		 */
		public trpc_nonblocking_DL_query_api_version(
				HarmonyDL outer_harmony_client,
				HarmonyServerHandle server_handle, int[] major_version,
				int[] minor_version, HarmonyNBTicket nbticket,
				int trpc_use_backwards) {
			super("trpc_nonblocking_DL_query_api_version_thread");

			this.outer_harmony_client = outer_harmony_client;

			/* store component (keyword or positional) arguments in instance vars */
			this.server_handle = server_handle;
			this.major_version = major_version;
			this.minor_version = minor_version;
			this.nbticket = nbticket;
			this.trpc_use_backwards = trpc_use_backwards;
		}

		/**
		 * The version arrays are not cleared because they belong to the caller.
		 */
		public void free() {
			server_handle = null;
			nbticket = null;
		}

		/*
		 * This thread's behavior is defined here. It overrides the default
		 * run() method of the Thread superclass
		 */
		public void run() {
			if (trpc_use_backwards == 0) {
				outer_harmony_client.trpc_blocking_DL_query_api_version(
						server_handle, major_version, minor_version, nbticket);
			} else {
				(new BridgeDL()).query_api_version(
						server_handle, major_version, minor_version, nbticket);
			}
			if (nbticket != null)
				nbticket.finished();
			free();
		}

		private final HarmonyDL outer_harmony_client;
	}// end trpc_nonblocking_DL_query_api_version

	/**
	 * Public query_api_version. The results come back through the one-element arrays; in the
	 * asynchronous mode they are valid only after the ticket finishes. The asynchronous paths need
	 * a non-null server handle.
	 */
	public void query_api_version(HarmonyServerHandle server_handle,
			int[] major_version, int[] minor_version, HarmonyNBTicket nbticket) {
		boolean trpc_use_backwards = false;
		if ((server_handle != null) && server_handle.backwards == true)
			trpc_use_backwards = true;
		if (trpc_use_backwards == false) {
			if (nbticket == null) { // synchronous invocation
				// Run the call on a helper thread and wait for it to finish.
				HarmonyNBTicket internal_ticket = new HarmonyNBTicket();
				trpc_nonblocking_DL_query_api_version helper_thread = new trpc_nonblocking_DL_query_api_version(
						this, server_handle, major_version, minor_version,
						internal_ticket,
						trpc_use_backwards == false ? 0 : 1);
				helper_thread.start();
				internal_ticket.block(); // that is, wait for completion of
											// blocking call.
				internal_ticket.cancel(); // at this point, we are done, so
											// cancel call is benign.
				try {
					helper_thread.join();
				} catch (InterruptedException ie) {
				}

				helper_thread = null;
				double[] null_progress = new double[1];
				int[] internal_ticket_cancel_status = new int[1];
				int[] internal_ticket_status = new int[1];
				internal_ticket.check_progress(null_progress,
						internal_ticket_cancel_status,
						internal_ticket_status);
				null_progress = null;
				// The ticket status is read but ignored, because this call has no result to
				// return.
				internal_ticket = null;
			} else { // asynchronous invocation or callback
				nbticket.server_handle = server_handle;
				trpc_nonblocking_DL_query_api_version an_asynch_thread = new trpc_nonblocking_DL_query_api_version(
						this, server_handle, major_version, minor_version,
						nbticket, trpc_use_backwards == false ? 0 : 1);
				// queue the call on the server handle
				server_handle.addFunction(an_asynch_thread);
				an_asynch_thread = null;

			} // end of asynch machinery
		} else {
			if (nbticket == null) { // synchronous invocation
				(new BridgeDL()).query_api_version(server_handle,
						major_version, minor_version, nbticket);
			} else { // asynchronous invocation or callback
				nbticket.server_handle = server_handle;
				trpc_nonblocking_DL_query_api_version an_asynch_thread = new trpc_nonblocking_DL_query_api_version(
						this, server_handle, major_version, minor_version,
						nbticket, trpc_use_backwards == false ? 0 : 1);
				// queue the call on the server handle
				server_handle.addFunction(an_asynch_thread);
				an_asynch_thread = null;
			}
		}
	}

	/**
	 * Worker thread that reports the client-side API version without contacting any server.
	 */
	public static class trpc_nonblocking_DL_client_api_version extends Thread {
		/* instance variables */
		int[] major_version;
		int[] minor_version;
		HarmonyNBTicket nbticket;
		int trpc_use_backwards;

		/*
		 * constructor. Passes on to the Thread primitive the name of the thread
		 */
		public trpc_nonblocking_DL_client_api_version(
				HarmonyDL outer_harmony_client, int[] major_version,
				int[] minor_version, HarmonyNBTicket nbticket,
				int trpc_use_backwards) {
			super("trpc_nonblocking_DL_client_api_version_thread");

			this.outer_harmony_client = outer_harmony_client;

			/* store component (keyword or positional) arguments in instance vars */
			this.major_version = major_version;
			this.minor_version = minor_version;
			this.nbticket = nbticket;
			this.trpc_use_backwards = trpc_use_backwards;
		}

		public void free() {
			nbticket = null;
		}

		/*
		 * This thread's behavior is defined here. It overrides the default
		 * run() method of the Thread superclass
		 */
		public void run() {
			if (trpc_use_backwards == 0) {
				outer_harmony_client.trpc_blocking_DL_client_api_version(
						major_version, minor_version, nbticket);
			} else {
				(new BridgeDL()).client_api_version(major_version,
						minor_version, nbticket);
			}
			if (nbticket != null)
				nbticket.finished();
			free();
		}

		private final HarmonyDL outer_harmony_client;
	}// end trpc_nonblocking_DL_client_api_version

	/**
	 * Reports the client library's API version through the arrays. The flag is fixed at false, so
	 * BridgeDL is never used here.
	 */
	public void client_api_version(int[] major_version, int[] minor_version,
			HarmonyNBTicket nbticket) {
		boolean trpc_use_backwards = false;
		if (trpc_use_backwards == false) {
			if (nbticket == null) { // synchronous invocation
				// Run the call on a helper thread and wait for it to finish.
				HarmonyNBTicket internal_ticket = new HarmonyNBTicket();
				trpc_nonblocking_DL_client_api_version helper_thread = new trpc_nonblocking_DL_client_api_version(
						this, major_version, minor_version,
						internal_ticket,
						trpc_use_backwards == false ? 0 : 1);
				helper_thread.start();
				internal_ticket.block(); // that is, wait for completion of
											// blocking call.
				internal_ticket.cancel(); // at this point, we are done, so
											// cancel call is benign.
				try {
					helper_thread.join();
				} catch (InterruptedException ie) {
				}

				helper_thread = null;
				double[] null_progress = new double[1];
				int[] internal_ticket_cancel_status = new int[1];
				int[] internal_ticket_status = new int[1];
				internal_ticket.check_progress(null_progress,
						internal_ticket_cancel_status,
						internal_ticket_status);
				null_progress = null;
				internal_ticket = null;
			} else { // asynchronous invocation or callback
				// start idle-nonblocking thread
				nbticket.server_handle = null;
				trpc_nonblocking_DL_client_api_version an_asynch_thread = new trpc_nonblocking_DL_client_api_version(
						this, major_version, minor_version, nbticket,
						trpc_use_backwards == false ? 0 : 1);
				an_asynch_thread.start();
				an_asynch_thread = null;

			} // end of asynch machinery
		}
	}

	/**
	 * Fills the client version as 1.4 without any network call. Both arrays must be non-null with
	 * at least one element.
	 */
	void trpc_blocking_DL_client_api_version(int[] client_major_version,
			int[] client_minor_version, HarmonyNBTicket nbticket) {
		client_major_version[0] = 1;
		client_minor_version[0] = 4;
	}
}
