/*
 * Client-side stubs for a set of remote device operations. Each public entry returns an int status
 * and writes its results into one-element arrays the caller supplies. Most operations have three
 * cooperating parts. A public entry sends the call to BridgeDEV when the handle's backwards flag
 * is set, and otherwise wraps it in a worker thread. A nested Thread subclass runs the call and
 * reports its status to an HarmonyNBTicket through finished. A trpc_blocking_ method packs
 * arguments into a byte buffer, sends them through m_socket.trpc_call, maps a negative transport
 * status to an API code and decodes the reply. Without a ticket the entry makes a private one,
 * starts the worker, waits, joins it and reads the status back through check_progress. With a
 * caller's ticket it stores the handle on that ticket, hands the worker off and returns 0 at once.
 * Protocol version, encryption mode and string termination are read from the handle at the start
 * of each call and used for both encoding and decoding.
 */
package com.brirolor.harmony10;

import com.brirolor.harmony_bridge.BridgeDEV;
import com.brirolor.harmony_core.EFRPCUtility;
import com.brirolor.harmony_core.HarmonyDeviceCallback;
import com.brirolor.harmony_core.HarmonyDeviceInfo;
import com.brirolor.harmony_core.HarmonyNBTicket;
import com.brirolor.harmony_core.HarmonyServerHandle;
import com.brirolor.harmony_core.HarmonyTrayInfo;

/**
 * HarmonyDEV has no fields of its own. Every call takes its connection state from the
 * HarmonyServerHandle argument, so one instance can serve several handles. Workers keep a
 * reference back to it in their owner field only to reach its blocking methods.
 */
public class HarmonyDEV {

	/**
	 * Passes a null ticket, so trpc_physical_DEV_getNumDevices takes its waiting path; the
	 * nbticket given here is not forwarded. Whatever that path returns goes into num_devices[0]:
	 * the decoded count, 0 for a null handle or failed transport, or -3 for a reply of the wrong
	 * length. The method itself returns 0, so the worker that runs it always reports 0 to its
	 * ticket.
	 */
	int trpc_blocking_DEV_getNumDevices(HarmonyServerHandle _server_handle,
			int[] num_devices, HarmonyNBTicket nbticket) {
		{
			final int status = trpc_physical_DEV_getNumDevices( _server_handle, null );
			num_devices[0] = status;
			return 0;
		}
	}


	/**
	 * Registers the callback with the handle's do_dispatch_events and keeps it registered while
	 * this call stays blocked. With a ticket, the call waits in block_until_canceled and then
	 * unregisters the same callback before returning 0. Canceling that ticket is therefore the
	 * step that ends event delivery for this callback.
	 */
	int trpc_blocking_DEV_getEvents(HarmonyServerHandle _server_handle,
			HarmonyDeviceCallback callback, HarmonyNBTicket nbticket
	)
	{
	    _server_handle.do_dispatch_events.register_dev_watcher(callback);
	    if ( nbticket != null ) {
		nbticket.block_until_canceled();

	        _server_handle.do_dispatch_events.unregister_dev_watcher(callback);

		return 0;
	    }

	    // without a ticket the watcher stays registered forever
	    while ( true ) {
	        try {
		    // The sleep only keeps this thread alive. An InterruptedException is swallowed and the
		    // loop goes round again, so nothing returns from this path.
		    Thread.sleep(32767);
	        } catch ( InterruptedException e ) {}
	    }
	}


	/**
	 * Called by the decoders with the remote function name when a reply is not consumed to exactly
	 * its length. The body is empty, so the visible effects of a mismatch are the stderr line the
	 * caller prints and the -3 it returns.
	 */
	void server_error_handler_dev_0( String fname ) {
	}


	/**
	 * Prints the resource name to standard error and returns. It neither throws nor signals the
	 * caller in any other way.
	 */
	void resource_error_handler_dev_0( String resource_request_name ) {
		System.err.println("resource error :" + resource_request_name);
	}


	/**
	 * Worker for getNumDevices. Unlike most workers in this file, getNumDevices starts this one
	 * with start() on both its paths rather than handing it to addFunction. The num_devices array
	 * is shared with the caller, so the count written on this thread is what the caller later
	 * reads.
	 */
	public static class trpc_nonblocking_DEV_getNumDevices extends Thread {
		private final HarmonyDEV owner;
		HarmonyServerHandle server_handle;
		int[] num_devices;
		HarmonyNBTicket nbticket;
		/**
		 * Copied from the entry point when the worker is built. A value of 0 runs the local stub;
		 * any other value runs BridgeDEV. The choice is fixed for the life of the worker.
		 */
		int trpc_use_backwards;

		public trpc_nonblocking_DEV_getNumDevices( HarmonyDEV owner, HarmonyServerHandle _server_handle,
				int[] num_devices, HarmonyNBTicket nbticket, int trpc_use_backwards ) {
			super("trpc_nonblocking_DEV_getNumDevices_thread");
			this.owner = owner;
			this.server_handle = _server_handle;
			this.num_devices = num_devices;
			this.nbticket = nbticket;
			this.trpc_use_backwards = trpc_use_backwards;
		}

		/**
		 * Called last in run, after finished has published the status. From then on the worker no
		 * longer holds the handle or the ticket. The num_devices reference is left in place.
		 */
		public void free() {
			this.server_handle = null;
			this.nbticket = null;
		}

		/**
		 * The order of steps matters. The call writes num_devices[0] first, then finished(status)
		 * publishes on the ticket, then free drops references. Because all three happen on this
		 * thread in that order, the array is written before the ticket is finished.
		 */
		public void run() {
			int status = 0;
			if ( this.trpc_use_backwards == 0 ) {
				status = this.owner.trpc_blocking_DEV_getNumDevices( this.server_handle, this.num_devices, this.nbticket );
			} else {
				status = new BridgeDEV().getNumDevices( this.server_handle, this.num_devices, this.nbticket );
			}

			if ( this.nbticket != null ) {
				this.nbticket.finished( status );
			}
			this.free();
		}
	}


	/**
	 * A backwards handle with no ticket calls BridgeDEV directly on the caller's thread. Every
	 * other case goes through trpc_nonblocking_DEV_getNumDevices. With no ticket the call waits
	 * and returns the status the private ticket holds. With a caller ticket it returns 0
	 * immediately.
	 */
	public int getNumDevices( HarmonyServerHandle _server_handle, int num_devices[], HarmonyNBTicket nbticket ) {
		int use_backwards = 0;
		int disabled = 0;

		// A null handle never selects the bridge. It goes down the thread path instead, where
		// trpc_physical_DEV_getNumDevices returns 0, so num_devices[0] ends up 0.
		if ( _server_handle != null && _server_handle.backwards ) {
			use_backwards = 1;
		}

		if ( disabled == 0 ) {
			if ( nbticket == null ) {
				if ( use_backwards != 0 ) {
					return new BridgeDEV().getNumDevices( _server_handle, num_devices, nbticket );
				} else {
					// run the call on its own thread and wait for the ticket to finish
					final HarmonyNBTicket ticket = new HarmonyNBTicket();
					Thread thr = new trpc_nonblocking_DEV_getNumDevices( this, _server_handle, num_devices, ticket,
							use_backwards );

					thr.start();
					// block, cancel and join run in that order. Once join returns, the worker's
					// run, including its write to num_devices and its free call, has completed
					// before the result is read. An interrupt during join is ignored and the
					// method goes straight on to read the ticket.
					ticket.block();
					ticket.cancel();
					try {
						thr.join();
					} catch ( InterruptedException e ) {}

					final double[] progress = new double[1];
					final int[] state = new int[1];
					final int[] result = new int[1];
					// check_progress fills all three arrays. Only result[0] is returned; progress
					// and state are discarded.
					ticket.check_progress( progress, state, result );
					return result[0];
				}
			} else {
				// The handle is stored on the caller's ticket before the worker starts, and the
				// method returns 0 at once. The real status arrives later through the worker's
				// finished call. num_devices is filled on the worker thread, so it should not be
				// read until that ticket is finished.
				nbticket.server_handle = _server_handle;
				new trpc_nonblocking_DEV_getNumDevices( this, _server_handle, num_devices, nbticket,
						use_backwards ).start();
				return 0;
			}
		}
		return 0;
	}


	/**
	 * Sends DEV_getNumDevices with no request body and expects a reply holding exactly one 32-bit
	 * value, which becomes the result. Transport errors are not mapped to API codes here. A
	 * negative status leaves result at 0, so a failed call and a zero count come back the same. A
	 * reply of any length other than 4 bytes yields -3.
	 */
	public int trpc_physical_trpc_blocking_DEV_getNumDevices( HarmonyServerHandle _server_handle,
			HarmonyNBTicket nbticket ) {
		int result = 0;

		if ( _server_handle == null ) {
			return result;
		}

		// input_length stays 0 here, so input_buffer remains null and trpc_call receives a null
		// request body.
		byte[] input_buffer = null;
		byte[] output_buffer = null;
		int input_length = 0;
		int output_length = 0;
		int missing_param = 0;

		// The fishcounter, protocol version and encrypt mode are read once here. The same values
		// are then used for the request and for decoding the reply of this call.
		final long fishcounter = EFRPCUtility.getFishCounter( _server_handle );
		final int trpc_version = _server_handle.trpc_version;
		final int encrypt      = _server_handle.encrypt;

		int[] status = new int[1];
		int input_index = 0;
		int output_index = 0;

		if (input_length > 0) {
			input_buffer = new byte[input_length];
		}

		if (input_index != input_length) {
			System.err.println( "DEV_getNumDevices: ERROR: input_index " + input_index + " != input_length " + input_length );
		}

		status[0] = 0;
		if (missing_param != 0) {
			status[0] = -89;
			output_buffer = null;
		}
		// This check runs after the missing-parameter check. If both conditions hold, -88
		// overwrites -89.
		if (_server_handle.m_socket == null) {
			status[0] = -88;
			output_buffer = null;
		}
		if (status[0] == 0) {
			output_buffer = _server_handle.m_socket.trpc_call( "DEV_getNumDevices", input_buffer, status,
					trpc_version, 1, 17, _server_handle.timeout, 0, fishcounter, nbticket );
		}

		// A null reply that arrives with a non-negative status is turned into -1030. This
		// guarantees a null buffer never reaches the decoder with a success status.
		if (output_buffer != null) {
			output_length = output_buffer.length;
		} else if (status[0] >= 0) {
			status[0] = -1030;
		}

		// Copying a negative status into output_length makes the decode step below skip. The
		// method then returns result, which is still 0.
		if (status[0] < 0) {
			output_length = status[0];
		}

		if (output_length >= 0) {
			// Example: a 4-byte reply moves output_index to 4, which matches output_length 4, so
			// the decoded count is returned. A 6-byte reply also leaves output_index at 4, so the
			// mismatch branch logs, calls the handler and returns -3.
			result = EFRPCUtility.bufferToint32( output_buffer, output_index, trpc_version, _server_handle, encrypt );
			output_index += 4;

			if (output_index != output_length) {
				System.err.println( "DEV_getNumDevices: ERROR: output_index " + output_index + " != output_length " + output_length );
				this.server_error_handler_dev_0( "DEV_getNumDevices" );
				result = -3;
			}
		}

		return result;
	}


	/**
	 * Worker used only by trpc_physical_DEV_getNumDevices. It has no bridge branch: if
	 * trpc_use_backwards is non-zero, run skips the call and reports status 0.
	 */
	public static class trpc_physical_trpc_nonblocking_DEV_getNumDevices extends Thread {
		private final HarmonyDEV owner;
		HarmonyServerHandle server_handle;
		HarmonyNBTicket nbticket;
		int trpc_use_backwards;

		public trpc_physical_trpc_nonblocking_DEV_getNumDevices( HarmonyDEV owner, HarmonyServerHandle _server_handle,
				HarmonyNBTicket nbticket, int trpc_use_backwards ) {
			super("trpc_physical_trpc_nonblocking_DEV_getNumDevices_thread");
			this.owner = owner;
			this.server_handle = _server_handle;
			this.nbticket = nbticket;
			this.trpc_use_backwards = trpc_use_backwards;
		}

		public void free() {
			this.server_handle = null;
			this.nbticket = null;
		}

		/**
		 * The physical stub's return value, the count or -3, is passed to finished as the status.
		 * That status is how the count reaches trpc_physical_DEV_getNumDevices through
		 * check_progress.
		 */
		public void run() {
			int status = 0;
			if ( this.trpc_use_backwards == 0 ) {
				status = this.owner.trpc_physical_trpc_blocking_DEV_getNumDevices( this.server_handle, this.nbticket );
			}

			if ( this.nbticket != null ) {
				this.nbticket.finished( status );
			}
			this.free();
		}
	}


	/**
	 * use_backwards is a local fixed at 0, so this method never consults the handle's backwards
	 * flag. Without a ticket, a null handle returns 0 before any thread is made. Otherwise the
	 * worker goes to the handle's addFunction, and this method waits on the private ticket,
	 * cancels it and joins the worker. The count is returned as result[0] from check_progress.
	 */
	public int trpc_physical_DEV_getNumDevices( HarmonyServerHandle _server_handle, HarmonyNBTicket nbticket ) {
		int use_backwards = 0;

		if ( nbticket == null ) {
			if ( use_backwards == 0 ) {
				if ( _server_handle == null ) {
					return 0;
				}
				final HarmonyNBTicket ticket = new HarmonyNBTicket();
				Thread thr = new trpc_physical_trpc_nonblocking_DEV_getNumDevices( this, _server_handle, ticket,
						use_backwards );
				// The worker is handed to addFunction and is not started by this method. The block
				// and join calls that follow depend on the handle running it.
				_server_handle.addFunction( thr );
				ticket.block();
				ticket.cancel();
				try {
					thr.join();
				} catch ( InterruptedException e ) {}

				final double[] progress = new double[1];
				final int[] state = new int[1];
				final int[] result = new int[1];
				ticket.check_progress( progress, state, result );
				return result[0];
			}
		} else {
			// Returns 0 straight after queueing. The count reaches the caller only as the status
			// the worker passes to nbticket.finished.
			nbticket.server_handle = _server_handle;
			_server_handle.addFunction( new trpc_physical_trpc_nonblocking_DEV_getNumDevices( this, _server_handle,
					nbticket, use_backwards ) );
			return 0;
		}
		return 0;
	}


	/**
	 * Requests the device name list. The request is two presence bytes, one per out parameter, and
	 * either parameter may be null. The reply is read in the same order as the flags: a 32-bit
	 * return code, then the count, then the names, each element preceded by a presence byte from
	 * protocol 2 on. Example at protocol 2 with two names: 4 bytes for the code, 1 + 4 for the
	 * count, 1 for the list flag, then for each name 1 byte plus whatever bufferToString reports
	 * as consumed.
	 */
	public int trpc_blocking_DEV_getDeviceNameList( HarmonyServerHandle _server_handle, byte[][][] names,
			int[] num_names, HarmonyNBTicket nbticket ) {

		// A null handle returns -12 before anything is built. That is the same code a missing
		// socket maps to below.
		if ( _server_handle == null ) {
			return -12;
		}

		byte[] input_buffer = null;
		byte[] output_buffer = null;
		int input_length = 0;
		int output_length = 0;
		int trpc_error_result = 0;
		int missing_param = 0;
		// Default presence for list elements. Below protocol 2 no per-element byte is sent, so
		// this stays 16 and every element is decoded as a string.
		byte present = 16;

		final long fishcounter = EFRPCUtility.getFishCounter(_server_handle);
		final int trpc_version = _server_handle.trpc_version;
		final int encrypt      = _server_handle.encrypt;
		final boolean zt       = _server_handle.zero_terminator;

		int[] status = new int[1];
		int input_index = 0;
		int output_index = 0;

		// One byte for each out parameter, two in total. They are filled below with 0 for absent
		// or 16 for present.
		input_length++;
		input_length++;

		if (input_length > 0) {
			input_buffer = new byte[input_length];
		}

		// presence flags of the out parameters
		if (num_names == null) {
			input_buffer[input_index++] = 0;
		} else {
			input_buffer[input_index++] = 16;
		}
		if (names == null) {
			input_buffer[input_index++] = 0;
		} else {
			input_buffer[input_index++] = 16;
		}

		if (input_index != input_length) {
			System.err.println( "DEV_getDeviceNameList: ERROR: input_index " + input_index + " != input_length " + input_length );
		}

		status[0] = 0;
		if (missing_param != 0) {
			status[0] = -89;
			output_buffer = null;
		}
		if (_server_handle.m_socket == null) {
			status[0] = -88;
			output_buffer = null;
		}
		if (status[0] == 0) {
			output_buffer = _server_handle.m_socket.trpc_call( "DEV_getDeviceNameList", input_buffer, status,
					trpc_version, 1, 17, _server_handle.timeout, 0, fishcounter, nbticket );
		}

		if (output_buffer != null) {
			output_length = output_buffer.length;
		} else if (status[0] >= 0) {
			status[0] = -1030;
		}

		// map the transport status to an API error code
		int error_code = 0;
		if (status[0] < 0) {
			error_code = status[0];
			// Example: a null reply with status 0 became -1030 above and maps to -10 here. A
			// missing socket, -88, maps to -12. Any negative status not listed maps to -100.
			if (error_code == -2 ) {
				trpc_error_result = -2;
			} else if (error_code == -4) {
				trpc_error_result = -99;
			} else if ( error_code == -90 ) {
				trpc_error_result = -102;
			} else if ( error_code == -1027 ) {
				trpc_error_result = -103;
			} else if ( error_code == -1030 ) {
				trpc_error_result = -10;
			} else if ( error_code == -1035 ) {
				trpc_error_result = -60;
			} else if ( error_code == -89 ) {
				trpc_error_result = -41;
			} else if ( error_code == -88 ) {
				trpc_error_result = -12;
			} else {
				trpc_error_result = -100;
			}
		}

		// error_code is non-zero only for a negative transport status, so decoding runs only when
		// a reply arrived. The first 4 bytes are the server's own return code. They become the
		// result unless a later check replaces them with -3.
		if (error_code >= 0) {
			trpc_error_result = EFRPCUtility.bufferToint32(output_buffer, output_index, trpc_version, _server_handle, encrypt);
			output_index += 4;

			if (num_names != null) {
				// A zero presence byte means the server sent no count. num_names is then replaced
				// below by a fresh zeroed array, so the name loop runs no times, and the caller's
				// array is left untouched.
				if ( output_buffer[output_index++] == 0 ) {
					num_names = null;
				} else {
					num_names[0] = EFRPCUtility.bufferToint32(output_buffer, output_index, trpc_version, _server_handle, encrypt);
					output_index += 4;
					// Rejects a count larger than the bytes still unread. Example: output_length
					// 20 and output_index 9 after the count leave 11 bytes, so a count of 12 is
					// refused. num_names[0] is reset to 0 and -3 is returned before any name is
					// read.
					if (num_names[0] > output_length - output_index) {
						System.err.println( "DEV_getDeviceNameList: ERROR: num_names " + num_names[0] + " exceeds output_length " + output_length );
						num_names[0] = 0;
						this.server_error_handler_dev_0( "DEV_getDeviceNameList");
						return -3;
					}
				}
			} else if (output_buffer[output_index++] != 0) {
				num_names = new int[1];
				num_names[0] = EFRPCUtility.bufferToint32(output_buffer, output_index, trpc_version, _server_handle, encrypt);
				output_index += 4;
			}
			if (num_names == null) {
				num_names = new int[1];
			}

			if (names != null) {
				if (output_buffer[output_index++] != 0) {
					// A count of 0 or less leaves names[0] null. The loop below then runs no
					// times, so it never indexes the null array.
					if (num_names[0] <= 0) {
						names[0] = null;
					} else {
						names[0] = new byte[num_names[0]][];
					}
					for (int i1 = 0; i1 < num_names[0]; i1++) {
						// from protocol version 2 on every element has its own presence byte
						if (trpc_version >= 2) {
							present = output_buffer[output_index++];
						}
						if (present == 0) {
							names[0][i1] = null;
						} else {
							// The string length is only known once decoded. bufferToString reports
							// in consumed[0] how many bytes it used, and output_index moves by
							// exactly that amount.
							int[] consumed = new int[1];
							names[0][i1] = EFRPCUtility.bufferToString( output_buffer, output_index, zt,
									trpc_version, _server_handle, consumed, encrypt );
							output_index += consumed[0];
						}
					}
				} else {
					names[0] = null;
				}
			} else if (output_buffer[output_index++] != 0) {
				for (int i1 = 0; i1 < num_names[0]; i1++) {
					if (trpc_version >= 2) {
						present = output_buffer[output_index++];
					}
				}
			}

			// A leftover or overrun reply replaces the server's return code with -3, even though
			// names and num_names may already have been written.
			if (output_index != output_length) {
				System.err.println( "DEV_getDeviceNameList: ERROR: output_index " + output_index + " != output_length " + output_length );
				this.server_error_handler_dev_0( "DEV_getDeviceNameList");
				trpc_error_result = -3;
			}
		}

		return trpc_error_result;
	}


	/**
	 * Worker for getDeviceNameList. free releases the handle, the ticket and the names array, but
	 * keeps num_names.
	 */
	public static class trpc_nonblocking_DEV_getDeviceNameList extends Thread {
		private final HarmonyDEV owner;
		HarmonyServerHandle server_handle;
		byte[][][] names;
		int[] num_names;
		HarmonyNBTicket nbticket;
		int trpc_use_backwards;

		public trpc_nonblocking_DEV_getDeviceNameList( HarmonyDEV owner, HarmonyServerHandle _server_handle,
				byte[][][] names, int num_names[], HarmonyNBTicket nbticket, int trpc_use_backwards ) {
			super("trpc_nonblocking_DEV_getDeviceNameList_thread");
			this.owner = owner;
			this.server_handle = _server_handle;
			this.names = names;
			this.num_names = num_names;
			this.nbticket = nbticket;
			this.trpc_use_backwards = trpc_use_backwards;
		}

		public void free() {
			this.server_handle = null;
			this.names = null;
			this.nbticket = null;
		}

		public void run() {
			int status = 0;
			if ( this.trpc_use_backwards == 0 ) {
				status = this.owner.trpc_blocking_DEV_getDeviceNameList( this.server_handle, this.names,
						this.num_names, this.nbticket );
			} else {
				// In bridge mode, BridgeDEV receives the same caller arrays and ticket the local
				// stub would get. Its return value is reported through finished in the same way.
				status = new BridgeDEV().getDeviceNameList( this.server_handle, this.names, this.num_names,
						this.nbticket );
			}

			if ( this.nbticket != null ) {
				this.nbticket.finished( status );
			}
			this.free();
		}
	}


	/**
	 * Same routing as getNumDevices, except on the async path. There the worker goes to
	 * _server_handle.addFunction instead of being started by this method.
	 */
	public int getDeviceNameList( HarmonyServerHandle _server_handle, byte[][][] names, int num_names[],
			HarmonyNBTicket nbticket ) {
		int use_backwards = 0;
		int disabled = 0;

		if ( _server_handle != null && _server_handle.backwards ) {
			use_backwards = 1;
		}

		if ( disabled == 0 ) {
			if ( nbticket == null ) {
				if ( use_backwards != 0 ) {
					return new BridgeDEV().getDeviceNameList( _server_handle, names, num_names, nbticket );
				} else {
					final HarmonyNBTicket ticket = new HarmonyNBTicket();
					Thread thr = new trpc_nonblocking_DEV_getDeviceNameList( this, _server_handle, names, num_names,
							ticket, use_backwards );

					thr.start();
					ticket.block();
					ticket.cancel();
					try {
						thr.join();
					} catch ( InterruptedException e ) {}

					final double[] progress = new double[1];
					final int[] state = new int[1];
					final int[] result = new int[1];
					ticket.check_progress( progress, state, result );
					return result[0];
				}
			} else {
				nbticket.server_handle = _server_handle;
				// Queues the worker with addFunction and returns 0 whether or not the remote call
				// later succeeds. The real status comes through the caller's ticket.
				_server_handle.addFunction( new trpc_nonblocking_DEV_getDeviceNameList( this, _server_handle, names,
						num_names, nbticket, use_backwards ) );
				return 0;
			}
		}
		return 0;
	}


	/**
	 * Uses the same request layout, error mapping and reply decoding as
	 * trpc_blocking_DEV_getDeviceNameList. Only the remote name DEV_getPrettyDeviceNameList
	 * differs, so a format change has to be made in both.
	 */
	public int trpc_blocking_DEV_getPrettyDeviceNameList( HarmonyServerHandle _server_handle, byte[][][] names,
			int[] num_names, HarmonyNBTicket nbticket ) {

		if ( _server_handle == null ) {
			return -12;
		}

		byte[] input_buffer = null;
		byte[] output_buffer = null;
		int input_length = 0;
		int output_length = 0;
		int trpc_error_result = 0;
		int missing_param = 0;
		byte present = 16;

		final long fishcounter = EFRPCUtility.getFishCounter(_server_handle);
		final int trpc_version = _server_handle.trpc_version;
		final int encrypt      = _server_handle.encrypt;
		final boolean zt       = _server_handle.zero_terminator;

		int[] status = new int[1];
		int input_index = 0;
		int output_index = 0;

		input_length++;
		input_length++;

		if (input_length > 0) {
			input_buffer = new byte[input_length];
		}

		// Flags go out as num_names then names, the reverse of the argument order. The reply below
		// is read in that same order.
		if (num_names == null) {
			input_buffer[input_index++] = 0;
		} else {
			input_buffer[input_index++] = 16;
		}
		if (names == null) {
			input_buffer[input_index++] = 0;
		} else {
			input_buffer[input_index++] = 16;
		}

		if (input_index != input_length) {
			System.err.println( "DEV_getPrettyDeviceNameList: ERROR: input_index " + input_index + " != input_length " + input_length );
		}

		status[0] = 0;
		if (missing_param != 0) {
			status[0] = -89;
			output_buffer = null;
		}
		if (_server_handle.m_socket == null) {
			status[0] = -88;
			output_buffer = null;
		}
		if (status[0] == 0) {
			output_buffer = _server_handle.m_socket.trpc_call( "DEV_getPrettyDeviceNameList", input_buffer, status,
					trpc_version, 1, 17, _server_handle.timeout, 0, fishcounter, nbticket );
		}

		if (output_buffer != null) {
			output_length = output_buffer.length;
		} else if (status[0] >= 0) {
			status[0] = -1030;
		}

		int error_code = 0;
		if (status[0] < 0) {
			error_code = status[0];
			if (error_code == -2 ) {
				trpc_error_result = -2;
			} else if (error_code == -4) {
				trpc_error_result = -99;
			} else if ( error_code == -90 ) {
				trpc_error_result = -102;
			} else if ( error_code == -1027 ) {
				trpc_error_result = -103;
			} else if ( error_code == -1030 ) {
				trpc_error_result = -10;
			} else if ( error_code == -1035 ) {
				trpc_error_result = -60;
			} else if ( error_code == -89 ) {
				trpc_error_result = -41;
			} else if ( error_code == -88 ) {
				trpc_error_result = -12;
			} else {
				trpc_error_result = -100;
			}
		}

		if (error_code >= 0) {
			trpc_error_result = EFRPCUtility.bufferToint32(output_buffer, output_index, trpc_version, _server_handle, encrypt);
			output_index += 4;

			if (num_names != null) {
				if ( output_buffer[output_index++] == 0 ) {
					num_names = null;
				} else {
					num_names[0] = EFRPCUtility.bufferToint32(output_buffer, output_index, trpc_version, _server_handle, encrypt);
					output_index += 4;
					// Same bound as the plain name list: a count exceeding the unread reply bytes
					// stops decoding with -3 and resets the caller's count to 0.
					if (num_names[0] > output_length - output_index) {
						System.err.println( "DEV_getPrettyDeviceNameList: ERROR: num_names " + num_names[0] + " exceeds output_length " + output_length );
						num_names[0] = 0;
						this.server_error_handler_dev_0( "DEV_getPrettyDeviceNameList");
						return -3;
					}
				}
			} else if (output_buffer[output_index++] != 0) {
				num_names = new int[1];
				num_names[0] = EFRPCUtility.bufferToint32(output_buffer, output_index, trpc_version, _server_handle, encrypt);
				output_index += 4;
			}
			if (num_names == null) {
				num_names = new int[1];
			}

			if (names != null) {
				if (output_buffer[output_index++] != 0) {
					if (num_names[0] <= 0) {
						names[0] = null;
					} else {
						names[0] = new byte[num_names[0]][];
					}
					for (int i1 = 0; i1 < num_names[0]; i1++) {
						// Example at protocol 2 with three names where the middle one is absent:
						// presence bytes non-zero, 0, non-zero give names[0] = {s0, null, s2}, and
						// only two strings are consumed from the reply.
						if (trpc_version >= 2) {
							present = output_buffer[output_index++];
						}
						if (present == 0) {
							names[0][i1] = null;
						} else {
							int[] consumed = new int[1];
							names[0][i1] = EFRPCUtility.bufferToString( output_buffer, output_index, zt,
									trpc_version, _server_handle, consumed, encrypt );
							output_index += consumed[0];
						}
					}
				} else {
					names[0] = null;
				}
			} else if (output_buffer[output_index++] != 0) {
				for (int i1 = 0; i1 < num_names[0]; i1++) {
					if (trpc_version >= 2) {
						present = output_buffer[output_index++];
					}
				}
			}

			if (output_index != output_length) {
				System.err.println( "DEV_getPrettyDeviceNameList: ERROR: output_index " + output_index + " != output_length " + output_length );
				this.server_error_handler_dev_0( "DEV_getPrettyDeviceNameList");
				trpc_error_result = -3;
			}
		}

		return trpc_error_result;
	}


	/**
	 * Worker for getPrettyDeviceNameList. It has the same field and free pattern as the plain list
	 * worker.
	 */
	public static class trpc_nonblocking_DEV_getPrettyDeviceNameList extends Thread {
		private final HarmonyDEV owner;
		HarmonyServerHandle server_handle;
		byte[][][] names;
		int[] num_names;
		HarmonyNBTicket nbticket;
		int trpc_use_backwards;

		public trpc_nonblocking_DEV_getPrettyDeviceNameList( HarmonyDEV owner, HarmonyServerHandle _server_handle,
				byte[][][] names, int num_names[], HarmonyNBTicket nbticket, int trpc_use_backwards ) {
			super("trpc_nonblocking_DEV_getPrettyDeviceNameList_thread");
			this.owner = owner;
			this.server_handle = _server_handle;
			this.names = names;
			this.num_names = num_names;
			this.nbticket = nbticket;
			this.trpc_use_backwards = trpc_use_backwards;
		}

		public void free() {
			this.server_handle = null;
			this.names = null;
			this.nbticket = null;
		}

		public void run() {
			int status = 0;
			if ( this.trpc_use_backwards == 0 ) {
				status = this.owner.trpc_blocking_DEV_getPrettyDeviceNameList( this.server_handle, this.names,
						this.num_names, this.nbticket );
			} else {
				status = new BridgeDEV().getPrettyDeviceNameList( this.server_handle, this.names, this.num_names,
						this.nbticket );
			}

			if ( this.nbticket != null ) {
				this.nbticket.finished( status );
			}
			this.free();
		}
	}


	/**
	 * Entry for the pretty list. Bridge mode with no ticket runs BridgeDEV on the caller's thread;
	 * otherwise a worker runs the call.
	 */
	public int getPrettyDeviceNameList( HarmonyServerHandle _server_handle, byte[][][] names, int num_names[],
			HarmonyNBTicket nbticket ) {
		int use_backwards = 0;
		int disabled = 0;

		if ( _server_handle != null && _server_handle.backwards ) {
			use_backwards = 1;
		}

		if ( disabled == 0 ) {
			if ( nbticket == null ) {
				if ( use_backwards != 0 ) {
					return new BridgeDEV().getPrettyDeviceNameList( _server_handle, names, num_names, nbticket );
				} else {
					final HarmonyNBTicket ticket = new HarmonyNBTicket();
					Thread thr = new trpc_nonblocking_DEV_getPrettyDeviceNameList( this, _server_handle, names,
							num_names, ticket, use_backwards );

					thr.start();
					ticket.block();
					ticket.cancel();
					try {
						thr.join();
					} catch ( InterruptedException e ) {}

					final double[] progress = new double[1];
					final int[] state = new int[1];
					final int[] result = new int[1];
					ticket.check_progress( progress, state, result );
					return result[0];
				}
			} else {
				nbticket.server_handle = _server_handle;
				_server_handle.addFunction( new trpc_nonblocking_DEV_getPrettyDeviceNameList( this, _server_handle,
						names, num_names, nbticket, use_backwards ) );
				return 0;
			}
		}
		return 0;
	}


	/**
	 * Fetches a description string for an event id. The request is 5 bytes: the description flag,
	 * then id as a 32-bit value. description is required: if it is null, missing_param blocks the
	 * call, and -89 maps to -41, or to -12 when the socket is also missing.
	 */
	public int trpc_blocking_DEV_getDeviceEventDescription( HarmonyServerHandle _server_handle, int id,
			byte[][] description, HarmonyNBTicket nbticket ) {

		if ( _server_handle == null ) {
			return -12;
		}

		byte[] input_buffer = null;
		byte[] output_buffer = null;
		int input_length = 0;
		int output_length = 0;
		int trpc_error_result = 0;
		int missing_param = 0;

		final long fishcounter = EFRPCUtility.getFishCounter(_server_handle);
		final int trpc_version = _server_handle.trpc_version;
		final int encrypt      = _server_handle.encrypt;
		final boolean zt       = _server_handle.zero_terminator;

		int[] status = new int[1];
		int input_index = 0;
		int output_index = 0;

		input_length += 4;
		input_length++;

		if (input_length > 0) {
			input_buffer = new byte[input_length];
		}

		if (description == null) {
			missing_param = 1;
			input_buffer[input_index++] = 0;
		} else {
			input_buffer[input_index++] = 16;
		}
		// int32ToBuffer does not advance the index itself, so each 4-byte write is followed by an
		// explicit += 4.
		EFRPCUtility.int32ToBuffer(input_buffer, input_index, id, trpc_version, _server_handle, encrypt);
		input_index += 4;

		if (input_index != input_length) {
			System.err.println( "DEV_getDeviceEventDescription: ERROR: input_index " + input_index + " != input_length " + input_length );
		}

		status[0] = 0;
		if (missing_param != 0) {
			status[0] = -89;
			output_buffer = null;
		}
		if (_server_handle.m_socket == null) {
			status[0] = -88;
			output_buffer = null;
		}
		if (status[0] == 0) {
			output_buffer = _server_handle.m_socket.trpc_call( "DEV_getDeviceEventDescription", input_buffer, status,
					trpc_version, 1, 17, _server_handle.timeout, 0, fishcounter, nbticket );
		}

		if (output_buffer != null) {
			output_length = output_buffer.length;
		} else if (status[0] >= 0) {
			status[0] = -1030;
		}

		int error_code = 0;
		if (status[0] < 0) {
			error_code = status[0];
			if (error_code == -2 ) {
				trpc_error_result = -2;
			} else if (error_code == -4) {
				trpc_error_result = -99;
			} else if ( error_code == -90 ) {
				trpc_error_result = -102;
			} else if ( error_code == -1027 ) {
				trpc_error_result = -103;
			} else if ( error_code == -1030 ) {
				trpc_error_result = -10;
			} else if ( error_code == -1035 ) {
				trpc_error_result = -60;
			} else if ( error_code == -89 ) {
				trpc_error_result = -41;
			} else if ( error_code == -88 ) {
				trpc_error_result = -12;
			} else {
				trpc_error_result = -100;
			}
		}

		if (error_code >= 0) {
			trpc_error_result = EFRPCUtility.bufferToint32(output_buffer, output_index, trpc_version, _server_handle, encrypt);
			output_index += 4;

			// When a description array is given, a zero presence byte stores null in it rather
			// than keeping the previous content.
			if (description != null) {
				if ( output_buffer[output_index++] == 0 ) {
					description[0] = null;
				} else {
					int[] consumed = new int[1];
					description[0] = EFRPCUtility.bufferToString( output_buffer, output_index, zt, trpc_version,
							_server_handle, consumed, encrypt );
					output_index += consumed[0];
				}
			} else {
				output_index++;
			}

			if (output_index != output_length) {
				System.err.println( "DEV_getDeviceEventDescription: ERROR: output_index " + output_index + " != output_length " + output_length );
				this.server_error_handler_dev_0( "DEV_getDeviceEventDescription");
				trpc_error_result = -3;
			}
		}

		return trpc_error_result;
	}


	/**
	 * Worker for getDeviceEventDescription. id is a copy taken at construction; description is the
	 * caller's array and receives the string.
	 */
	public static class trpc_nonblocking_DEV_getDeviceEventDescription extends Thread {
		private final HarmonyDEV owner;
		HarmonyServerHandle server_handle;
		int id;
		byte[][] description;
		HarmonyNBTicket nbticket;
		int trpc_use_backwards;

		public trpc_nonblocking_DEV_getDeviceEventDescription( HarmonyDEV owner, HarmonyServerHandle _server_handle,
				int id, byte[][] description, HarmonyNBTicket nbticket, int trpc_use_backwards ) {
			super("trpc_nonblocking_DEV_getDeviceEventDescription_thread");
			this.owner = owner;
			this.server_handle = _server_handle;
			this.id = id;
			this.description = description;
			this.nbticket = nbticket;
			this.trpc_use_backwards = trpc_use_backwards;
		}

		public void free() {
			this.server_handle = null;
			this.description = null;
			this.nbticket = null;
		}

		public void run() {
			int status = 0;
			if ( this.trpc_use_backwards == 0 ) {
				status = this.owner.trpc_blocking_DEV_getDeviceEventDescription( this.server_handle, this.id,
						this.description, this.nbticket );
			} else {
				status = new BridgeDEV().getDeviceEventDescription( this.server_handle, this.id, this.description,
						this.nbticket );
			}

			if ( this.nbticket != null ) {
				this.nbticket.finished( status );
			}
			this.free();
		}
	}


	/**
	 * Entry for the event description. Later changes to id by the caller do not affect a queued
	 * call, because the worker holds its own copy.
	 */
	public int getDeviceEventDescription( HarmonyServerHandle _server_handle, int id, byte[][] description,
			HarmonyNBTicket nbticket ) {
		int use_backwards = 0;
		int disabled = 0;

		if ( _server_handle != null && _server_handle.backwards ) {
			use_backwards = 1;
		}

		if ( disabled == 0 ) {
			if ( nbticket == null ) {
				if ( use_backwards != 0 ) {
					return new BridgeDEV().getDeviceEventDescription( _server_handle, id, description, nbticket );
				} else {
					final HarmonyNBTicket ticket = new HarmonyNBTicket();
					Thread thr = new trpc_nonblocking_DEV_getDeviceEventDescription( this, _server_handle, id,
							description, ticket, use_backwards );

					thr.start();
					ticket.block();
					ticket.cancel();
					try {
						thr.join();
					} catch ( InterruptedException e ) {}

					final double[] progress = new double[1];
					final int[] state = new int[1];
					final int[] result = new int[1];
					ticket.check_progress( progress, state, result );
					return result[0];
				}
			} else {
				nbticket.server_handle = _server_handle;
				_server_handle.addFunction( new trpc_nonblocking_DEV_getDeviceEventDescription( this, _server_handle,
						id, description, nbticket, use_backwards ) );
				return 0;
			}
		}
		return 0;
	}


	/**
	 * Reads one HarmonyDeviceInfo record for device_index. The request is 5 bytes: the info flag,
	 * then device_index. info may be null; a reply that still marks the record present is then
	 * walked through a throw-away object so that output_index reaches the end of the reply.
	 */
	public int trpc_blocking_DEV_getInfo( HarmonyServerHandle _server_handle, int device_index,
			HarmonyDeviceInfo[] info, HarmonyNBTicket nbticket ) {

		if ( _server_handle == null ) {
			return -12;
		}

		byte[] input_buffer = null;
		byte[] output_buffer = null;
		int input_length = 0;
		int output_length = 0;
		int trpc_error_result = 0;
		int missing_param = 0;

		final long fishcounter = EFRPCUtility.getFishCounter(_server_handle);
		final int trpc_version = _server_handle.trpc_version;
		final int encrypt      = _server_handle.encrypt;
		final boolean zt       = _server_handle.zero_terminator;

		int[] status = new int[1];
		int input_index = 0;
		int output_index = 0;

		input_length += 4;
		input_length++;

		if (input_length > 0) {
			input_buffer = new byte[input_length];
		}

		if (info == null) {
			input_buffer[input_index++] = 0;
		} else {
			input_buffer[input_index++] = 16;
		}
		EFRPCUtility.int32ToBuffer(input_buffer, input_index, device_index, trpc_version, _server_handle, encrypt);
		input_index += 4;

		if (input_index != input_length) {
			System.err.println( "DEV_getInfo: ERROR: input_index " + input_index + " != input_length " + input_length );
		}

		status[0] = 0;
		if (missing_param != 0) {
			status[0] = -89;
			output_buffer = null;
		}
		if (_server_handle.m_socket == null) {
			status[0] = -88;
			output_buffer = null;
		}
		if (status[0] == 0) {
			output_buffer = _server_handle.m_socket.trpc_call( "DEV_getInfo", input_buffer, status, trpc_version, 1,
					17, _server_handle.timeout, 0, fishcounter, nbticket );
		}

		if (output_buffer != null) {
			output_length = output_buffer.length;
		} else if (status[0] >= 0) {
			status[0] = -1030;
		}

		int error_code = 0;
		if (status[0] < 0) {
			error_code = status[0];
			if (error_code == -2 ) {
				trpc_error_result = -2;
			} else if (error_code == -4) {
				trpc_error_result = -99;
			} else if ( error_code == -90 ) {
				trpc_error_result = -102;
			} else if ( error_code == -1027 ) {
				trpc_error_result = -103;
			} else if ( error_code == -1030 ) {
				trpc_error_result = -10;
			} else if ( error_code == -1035 ) {
				trpc_error_result = -60;
			} else if ( error_code == -89 ) {
				trpc_error_result = -41;
			} else if ( error_code == -88 ) {
				trpc_error_result = -12;
			} else {
				trpc_error_result = -100;
			}
		}

		if (error_code >= 0) {
			trpc_error_result = EFRPCUtility.bufferToint32(output_buffer, output_index, trpc_version, _server_handle, encrypt);
			output_index += 4;

			if (info != null) {
				if ( output_buffer[output_index++] == 0 ) {
					info[0] = null;
				} else {
					info[0] = new HarmonyDeviceInfo();
					// The struct decoder returns the index just past the record, so output_index
					// is assigned, not incremented. It is called with 0 here, where the record is
					// kept, and with 1 in the skipInfo branch below.
					output_index = info[0].trpc_CLIENT_decode_struct_HarmonyDeviceInfo_from_output( info[0], zt,
							trpc_version, output_buffer, output_index, 0, 6, _server_handle, encrypt );
				}
			} else if (output_buffer[output_index++] != 0) {
				HarmonyDeviceInfo skipInfo = new HarmonyDeviceInfo();
				output_index = skipInfo.trpc_CLIENT_decode_struct_HarmonyDeviceInfo_from_output( skipInfo, zt,
						trpc_version, output_buffer, output_index, 1, 6, _server_handle, encrypt );
			}

			if (output_index != output_length) {
				System.err.println( "DEV_getInfo: ERROR: output_index " + output_index + " != output_length " + output_length );
				this.server_error_handler_dev_0( "DEV_getInfo");
				trpc_error_result = -3;
			}
		}

		return trpc_error_result;
	}


	/**
	 * Worker for getInfo. free drops the info array along with the handle and ticket.
	 */
	public static class trpc_nonblocking_DEV_getInfo extends Thread {
		private final HarmonyDEV owner;
		HarmonyServerHandle server_handle;
		int device_index;
		HarmonyDeviceInfo[] info;
		HarmonyNBTicket nbticket;
		int trpc_use_backwards;

		public trpc_nonblocking_DEV_getInfo( HarmonyDEV owner, HarmonyServerHandle _server_handle, int device_index,
				HarmonyDeviceInfo[] info, HarmonyNBTicket nbticket, int trpc_use_backwards ) {
			super("trpc_nonblocking_DEV_getInfo_thread");
			this.owner = owner;
			this.server_handle = _server_handle;
			this.device_index = device_index;
			this.info = info;
			this.nbticket = nbticket;
			this.trpc_use_backwards = trpc_use_backwards;
		}

		public void free() {
			this.server_handle = null;
			this.info = null;
			this.nbticket = null;
		}

		public void run() {
			int status = 0;
			if ( this.trpc_use_backwards == 0 ) {
				status = this.owner.trpc_blocking_DEV_getInfo( this.server_handle, this.device_index, this.info,
						this.nbticket );
			} else {
				status = new BridgeDEV().getInfo( this.server_handle, this.device_index, this.info, this.nbticket );
			}

			if ( this.nbticket != null ) {
				this.nbticket.finished( status );
			}
			this.free();
		}
	}


	/**
	 * Entry for getInfo. device_index is passed by value; the record appears in info[0] once the
	 * call completes.
	 */
	public int getInfo( HarmonyServerHandle _server_handle, int device_index, HarmonyDeviceInfo[] info,
			HarmonyNBTicket nbticket ) {
		int use_backwards = 0;
		int disabled = 0;

		if ( _server_handle != null && _server_handle.backwards ) {
			use_backwards = 1;
		}

		if ( disabled == 0 ) {
			if ( nbticket == null ) {
				if ( use_backwards != 0 ) {
					return new BridgeDEV().getInfo( _server_handle, device_index, info, nbticket );
				} else {
					final HarmonyNBTicket ticket = new HarmonyNBTicket();
					Thread thr = new trpc_nonblocking_DEV_getInfo( this, _server_handle, device_index, info, ticket,
							use_backwards );

					thr.start();
					ticket.block();
					ticket.cancel();
					try {
						thr.join();
					} catch ( InterruptedException e ) {}

					final double[] progress = new double[1];
					final int[] state = new int[1];
					final int[] result = new int[1];
					ticket.check_progress( progress, state, result );
					return result[0];
				}
			} else {
				nbticket.server_handle = _server_handle;
				_server_handle.addFunction( new trpc_nonblocking_DEV_getInfo( this, _server_handle, device_index,
						info, nbticket, use_backwards ) );
				return 0;
			}
		}
		return 0;
	}


	/**
	 * Fetches, for one device, two lists of equal length sized by num_events: a message string and
	 * a 32-bit event per entry. The request is 7 bytes: flags for num_events, messages and events
	 * in that order, then device_index. The reply is read in the same order.
	 */
	public int trpc_blocking_DEV_getCurrentEvents( HarmonyServerHandle _server_handle, int device_index,
			int[][] events, byte[][][] messages, int[] num_events, HarmonyNBTicket nbticket ) {

		if ( _server_handle == null ) {
			return -12;
		}

		byte[] input_buffer = null;
		byte[] output_buffer = null;
		int input_length = 0;
		int output_length = 0;
		int trpc_error_result = 0;
		int missing_param = 0;
		byte present = 16;

		final long fishcounter = EFRPCUtility.getFishCounter(_server_handle);
		final int trpc_version = _server_handle.trpc_version;
		final int encrypt      = _server_handle.encrypt;
		final boolean zt       = _server_handle.zero_terminator;

		int[] status = new int[1];
		int input_index = 0;
		int output_index = 0;

		input_length += 4;
		input_length++;
		input_length++;
		input_length++;

		if (input_length > 0) {
			input_buffer = new byte[input_length];
		}

		// all out parameters are required
		if (num_events == null) {
			missing_param = 1;
			input_buffer[input_index++] = 0;
		} else {
			input_buffer[input_index++] = 16;
		}
		if (messages == null) {
			missing_param = 1;
			input_buffer[input_index++] = 0;
		} else {
			input_buffer[input_index++] = 16;
		}
		if (events == null) {
			missing_param = 1;
			input_buffer[input_index++] = 0;
		} else {
			input_buffer[input_index++] = 16;
		}
		EFRPCUtility.int32ToBuffer(input_buffer, input_index, device_index, trpc_version, _server_handle, encrypt);
		input_index += 4;

		if (input_index != input_length) {
			System.err.println( "DEV_getCurrentEvents: ERROR: input_index " + input_index + " != input_length " + input_length );
		}

		status[0] = 0;
		// With any of the three out arrays null, no call is sent. The result is -41 after mapping,
		// or -12 when the socket is also missing, because that check runs second and overwrites
		// -89 with -88.
		if (missing_param != 0) {
			status[0] = -89;
			output_buffer = null;
		}
		if (_server_handle.m_socket == null) {
			status[0] = -88;
			output_buffer = null;
		}
		if (status[0] == 0) {
			output_buffer = _server_handle.m_socket.trpc_call( "DEV_getCurrentEvents", input_buffer, status,
					trpc_version, 1, 17, _server_handle.timeout, 0, fishcounter, nbticket );
		}

		if (output_buffer != null) {
			output_length = output_buffer.length;
		} else if (status[0] >= 0) {
			status[0] = -1030;
		}

		int error_code = 0;
		if (status[0] < 0) {
			error_code = status[0];
			if (error_code == -2 ) {
				trpc_error_result = -2;
			} else if (error_code == -4) {
				trpc_error_result = -99;
			} else if ( error_code == -90 ) {
				trpc_error_result = -102;
			} else if ( error_code == -1027 ) {
				trpc_error_result = -103;
			} else if ( error_code == -1030 ) {
				trpc_error_result = -10;
			} else if ( error_code == -1035 ) {
				trpc_error_result = -60;
			} else if ( error_code == -89 ) {
				trpc_error_result = -41;
			} else if ( error_code == -88 ) {
				trpc_error_result = -12;
			} else {
				trpc_error_result = -100;
			}
		}

		if (error_code >= 0) {
			trpc_error_result = EFRPCUtility.bufferToint32(output_buffer, output_index, trpc_version, _server_handle, encrypt);
			output_index += 4;

			if (num_events != null) {
				if ( output_buffer[output_index++] == 0 ) {
					num_events = null;
				} else {
					num_events[0] = EFRPCUtility.bufferToint32(output_buffer, output_index, trpc_version, _server_handle, encrypt);
					output_index += 4;
					// Example: a 40-byte reply with output_index 9 after the count leaves 31
					// bytes. A count of 32 is rejected with -3 before either list is read.
					if (num_events[0] > output_length - output_index) {
						System.err.println( "DEV_getCurrentEvents: ERROR: num_events " + num_events[0] + " exceeds output_length " + output_length );
						num_events[0] = 0;
						this.server_error_handler_dev_0( "DEV_getCurrentEvents");
						return -3;
					}
				}
			} else if (output_buffer[output_index++] != 0) {
				output_index += 4;
			}

			if (messages != null) {
				if (output_buffer[output_index++] != 0) {
					// A count of 0 or less leaves messages[0] null. The string loop then does not
					// run, so the null array is never indexed.
					if (num_events[0] <= 0) {
						messages[0] = null;
					} else {
						messages[0] = new byte[num_events[0]][];
					}
					for (int i1 = 0; i1 < num_events[0]; i1++) {
						if (trpc_version >= 2) {
							present = output_buffer[output_index++];
						}
						if (present == 0) {
							messages[0][i1] = null;
						} else {
							int[] consumed = new int[1];
							messages[0][i1] = EFRPCUtility.bufferToString( output_buffer, output_index, zt,
									trpc_version, _server_handle, consumed, encrypt );
							output_index += consumed[0];
						}
					}
				} else {
					messages[0] = null;
				}
			} else if (output_buffer[output_index++] != 0) {
				for (int i1 = 0; i1 < num_events[0]; i1++) {
					if (trpc_version >= 2) {
						present = output_buffer[output_index++];
					}
				}
			}

			if (events != null) {
				// Events carry no per-element presence byte; each is a plain 32-bit value.
				// Example: a present list with count 3 moves output_index by 1 + 12.
				if (output_buffer[output_index++] != 0) {
					if (num_events[0] <= 0) {
						events[0] = null;
					} else {
						events[0] = new int[num_events[0]];
					}
					for (int i1 = 0; i1 < num_events[0]; i1++) {
						events[0][i1] = EFRPCUtility.bufferToint32(output_buffer, output_index, trpc_version, _server_handle, encrypt);
						output_index += 4;
					}
				} else {
					events[0] = null;
				}
			} else if (output_buffer[output_index++] != 0) {
				for (int i1 = 0; i1 < num_events[0]; i1++) {
					output_index += 4;
				}
			}

			if (output_index != output_length) {
				System.err.println( "DEV_getCurrentEvents: ERROR: output_index " + output_index + " != output_length " + output_length );
				this.server_error_handler_dev_0( "DEV_getCurrentEvents");
				trpc_error_result = -3;
			}
		}

		return trpc_error_result;
	}


	/**
	 * Worker for getCurrentEvents. free clears messages but keeps the events and num_events
	 * references.
	 */
	public static class trpc_nonblocking_DEV_getCurrentEvents extends Thread {
		private final HarmonyDEV owner;
		HarmonyServerHandle server_handle;
		int device_index;
		int[][] events;
		byte[][][] messages;
		int[] num_events;
		HarmonyNBTicket nbticket;
		int trpc_use_backwards;

		public trpc_nonblocking_DEV_getCurrentEvents( HarmonyDEV owner, HarmonyServerHandle _server_handle,
				int device_index, int[][] events, byte[][][] messages, int[] num_events, HarmonyNBTicket nbticket,
				int trpc_use_backwards ) {
			super("trpc_nonblocking_DEV_getCurrentEvents_thread");
			this.owner = owner;
			this.server_handle = _server_handle;
			this.device_index = device_index;
			this.events = events;
			this.messages = messages;
			this.num_events = num_events;
			this.nbticket = nbticket;
			this.trpc_use_backwards = trpc_use_backwards;
		}

		public void free() {
			this.server_handle = null;
			this.messages = null;
			this.nbticket = null;
		}

		public void run() {
			int status = 0;
			if ( this.trpc_use_backwards == 0 ) {
				status = this.owner.trpc_blocking_DEV_getCurrentEvents( this.server_handle, this.device_index,
						this.events, this.messages, this.num_events, this.nbticket );
			} else {
				status = new BridgeDEV().getCurrentEvents( this.server_handle, this.device_index, this.events,
						this.messages, this.num_events, this.nbticket );
			}

			if ( this.nbticket != null ) {
				this.nbticket.finished( status );
			}
			this.free();
		}
	}


	/**
	 * Entry for getCurrentEvents. All three out arrays reach the worker unchanged, and the worker
	 * fills them before finishing its ticket.
	 */
	public int getCurrentEvents( HarmonyServerHandle _server_handle, int device_index, int[][] events,
			byte[][][] messages, int[] num_events, HarmonyNBTicket nbticket ) {
		int use_backwards = 0;
		int disabled = 0;

		if ( _server_handle != null && _server_handle.backwards ) {
			use_backwards = 1;
		}

		if ( disabled == 0 ) {
			if ( nbticket == null ) {
				if ( use_backwards != 0 ) {
					return new BridgeDEV().getCurrentEvents( _server_handle, device_index, events, messages,
							num_events, nbticket );
				} else {
					final HarmonyNBTicket ticket = new HarmonyNBTicket();
					Thread thr = new trpc_nonblocking_DEV_getCurrentEvents( this, _server_handle, device_index,
							events, messages, num_events, ticket, use_backwards );

					thr.start();
					ticket.block();
					ticket.cancel();
					try {
						thr.join();
					} catch ( InterruptedException e ) {}

					final double[] progress = new double[1];
					final int[] state = new int[1];
					final int[] result = new int[1];
					ticket.check_progress( progress, state, result );
					return result[0];
				}
			} else {
				nbticket.server_handle = _server_handle;
				_server_handle.addFunction( new trpc_nonblocking_DEV_getCurrentEvents( this, _server_handle,
						device_index, events, messages, num_events, nbticket, use_backwards ) );
				return 0;
			}
		}
		return 0;
	}


	/**
	 * Two optional string outs. The request flags go error_message first, then status_message,
	 * then device_index. Example with both present: 4 + (1 + bytes consumed for the error string)
	 * + (1 + bytes consumed for the status string) must equal the reply length, or the result
	 * becomes -3.
	 */
	public int trpc_blocking_DEV_getMessages( HarmonyServerHandle _server_handle, int device_index,
			byte[][] status_message, byte[][] error_message, HarmonyNBTicket nbticket ) {

		if ( _server_handle == null ) {
			return -12;
		}

		byte[] input_buffer = null;
		byte[] output_buffer = null;
		int input_length = 0;
		int output_length = 0;
		int trpc_error_result = 0;
		int missing_param = 0;

		final long fishcounter = EFRPCUtility.getFishCounter(_server_handle);
		final int trpc_version = _server_handle.trpc_version;
		final int encrypt      = _server_handle.encrypt;
		final boolean zt       = _server_handle.zero_terminator;

		int[] status = new int[1];
		int input_index = 0;
		int output_index = 0;

		input_length += 4;
		input_length++;
		input_length++;

		if (input_length > 0) {
			input_buffer = new byte[input_length];
		}

		if (error_message == null) {
			input_buffer[input_index++] = 0;
		} else {
			input_buffer[input_index++] = 16;
		}
		if (status_message == null) {
			input_buffer[input_index++] = 0;
		} else {
			input_buffer[input_index++] = 16;
		}
		EFRPCUtility.int32ToBuffer(input_buffer, input_index, device_index, trpc_version, _server_handle, encrypt);
		input_index += 4;

		if (input_index != input_length) {
			System.err.println( "DEV_getMessages: ERROR: input_index " + input_index + " != input_length " + input_length );
		}

		status[0] = 0;
		if (missing_param != 0) {
			status[0] = -89;
			output_buffer = null;
		}
		if (_server_handle.m_socket == null) {
			status[0] = -88;
			output_buffer = null;
		}
		if (status[0] == 0) {
			output_buffer = _server_handle.m_socket.trpc_call( "DEV_getMessages", input_buffer, status, trpc_version,
					1, 17, _server_handle.timeout, 0, fishcounter, nbticket );
		}

		if (output_buffer != null) {
			output_length = output_buffer.length;
		} else if (status[0] >= 0) {
			status[0] = -1030;
		}

		int error_code = 0;
		if (status[0] < 0) {
			error_code = status[0];
			if (error_code == -2 ) {
				trpc_error_result = -2;
			} else if (error_code == -4) {
				trpc_error_result = -99;
			} else if ( error_code == -90 ) {
				trpc_error_result = -102;
			} else if ( error_code == -1027 ) {
				trpc_error_result = -103;
			} else if ( error_code == -1030 ) {
				trpc_error_result = -10;
			} else if ( error_code == -1035 ) {
				trpc_error_result = -60;
			} else if ( error_code == -89 ) {
				trpc_error_result = -41;
			} else if ( error_code == -88 ) {
				trpc_error_result = -12;
			} else {
				trpc_error_result = -100;
			}
		}

		if (error_code >= 0) {
			trpc_error_result = EFRPCUtility.bufferToint32(output_buffer, output_index, trpc_version, _server_handle, encrypt);
			output_index += 4;

			if (error_message != null) {
				if ( output_buffer[output_index++] == 0 ) {
					error_message[0] = null;
				} else {
					int[] consumed = new int[1];
					error_message[0] = EFRPCUtility.bufferToString( output_buffer, output_index, zt, trpc_version,
							_server_handle, consumed, encrypt );
					output_index += consumed[0];
				}
			} else {
				// With no error_message array given, only the presence byte is stepped over. The
				// request sent 0 for this out, so the server was told it is absent.
				output_index++;
			}

			if (status_message != null) {
				if ( output_buffer[output_index++] == 0 ) {
					status_message[0] = null;
				} else {
					int[] consumed = new int[1];
					status_message[0] = EFRPCUtility.bufferToString( output_buffer, output_index, zt, trpc_version,
							_server_handle, consumed, encrypt );
					output_index += consumed[0];
				}
			} else {
				output_index++;
			}

			if (output_index != output_length) {
				System.err.println( "DEV_getMessages: ERROR: output_index " + output_index + " != output_length " + output_length );
				this.server_error_handler_dev_0( "DEV_getMessages");
				trpc_error_result = -3;
			}
		}

		return trpc_error_result;
	}


	/**
	 * Worker for getMessages. free clears both message arrays together with the handle and ticket.
	 */
	public static class trpc_nonblocking_DEV_getMessages extends Thread {
		private final HarmonyDEV owner;
		HarmonyServerHandle server_handle;
		int device_index;
		byte[][] status_message;
		byte[][] error_message;
		HarmonyNBTicket nbticket;
		int trpc_use_backwards;

		public trpc_nonblocking_DEV_getMessages( HarmonyDEV owner, HarmonyServerHandle _server_handle,
				int device_index, byte[][] status_message, byte[][] error_message, HarmonyNBTicket nbticket,
				int trpc_use_backwards ) {
			super("trpc_nonblocking_DEV_getMessages_thread");
			this.owner = owner;
			this.server_handle = _server_handle;
			this.device_index = device_index;
			this.status_message = status_message;
			this.error_message = error_message;
			this.nbticket = nbticket;
			this.trpc_use_backwards = trpc_use_backwards;
		}

		public void free() {
			this.server_handle = null;
			this.status_message = null;
			this.error_message = null;
			this.nbticket = null;
		}

		public void run() {
			int status = 0;
			if ( this.trpc_use_backwards == 0 ) {
				status = this.owner.trpc_blocking_DEV_getMessages( this.server_handle, this.device_index,
						this.status_message, this.error_message, this.nbticket );
			} else {
				status = new BridgeDEV().getMessages( this.server_handle, this.device_index, this.status_message,
						this.error_message, this.nbticket );
			}

			if ( this.nbticket != null ) {
				this.nbticket.finished( status );
			}
			this.free();
		}
	}


	/**
	 * Entry for getMessages. Either message array may be null; the blocking stub sends a 0 flag
	 * for a null one.
	 */
	public int getMessages( HarmonyServerHandle _server_handle, int device_index, byte[][] status_message,
			byte[][] error_message, HarmonyNBTicket nbticket ) {
		int use_backwards = 0;
		int disabled = 0;

		if ( _server_handle != null && _server_handle.backwards ) {
			use_backwards = 1;
		}

		if ( disabled == 0 ) {
			if ( nbticket == null ) {
				if ( use_backwards != 0 ) {
					return new BridgeDEV().getMessages( _server_handle, device_index, status_message, error_message,
							nbticket );
				} else {
					final HarmonyNBTicket ticket = new HarmonyNBTicket();
					Thread thr = new trpc_nonblocking_DEV_getMessages( this, _server_handle, device_index,
							status_message, error_message, ticket, use_backwards );

					thr.start();
					ticket.block();
					ticket.cancel();
					try {
						thr.join();
					} catch ( InterruptedException e ) {}

					final double[] progress = new double[1];
					final int[] state = new int[1];
					final int[] result = new int[1];
					ticket.check_progress( progress, state, result );
					return result[0];
				}
			} else {
				nbticket.server_handle = _server_handle;
				_server_handle.addFunction( new trpc_nonblocking_DEV_getMessages( this, _server_handle, device_index,
						status_message, error_message, nbticket, use_backwards ) );
				return 0;
			}
		}
		return 0;
	}


	/**
	 * The request is just device_index, 4 bytes, and the reply is only the 4-byte return code. Any
	 * other reply length gives -3.
	 */
	public int trpc_blocking_DEV_pause( HarmonyServerHandle _server_handle, int device_index,
			HarmonyNBTicket nbticket ) {

		if ( _server_handle == null ) {
			return -12;
		}

		byte[] input_buffer = null;
		byte[] output_buffer = null;
		int input_length = 0;
		int output_length = 0;
		int trpc_error_result = 0;
		int missing_param = 0;

		final long fishcounter = EFRPCUtility.getFishCounter(_server_handle);
		final int trpc_version = _server_handle.trpc_version;
		final int encrypt      = _server_handle.encrypt;

		int[] status = new int[1];
		int input_index = 0;
		int output_index = 0;

		input_length += 4;

		if (input_length > 0) {
			input_buffer = new byte[input_length];
		}

		EFRPCUtility.int32ToBuffer(input_buffer, input_index, device_index, trpc_version, _server_handle, encrypt);
		input_index += 4;

		if (input_index != input_length) {
			System.err.println( "DEV_pause: ERROR: input_index " + input_index + " != input_length " + input_length );
		}

		status[0] = 0;
		if (missing_param != 0) {
			status[0] = -89;
			output_buffer = null;
		}
		if (_server_handle.m_socket == null) {
			status[0] = -88;
			output_buffer = null;
		}
		if (status[0] == 0) {
			output_buffer = _server_handle.m_socket.trpc_call( "DEV_pause", input_buffer, status, trpc_version, 1, 17,
					_server_handle.timeout, 0, fishcounter, nbticket );
		}

		if (output_buffer != null) {
			output_length = output_buffer.length;
		} else if (status[0] >= 0) {
			status[0] = -1030;
		}

		int error_code = 0;
		if (status[0] < 0) {
			error_code = status[0];
			if (error_code == -2 ) {
				trpc_error_result = -2;
			} else if (error_code == -4) {
				trpc_error_result = -99;
			} else if ( error_code == -90 ) {
				trpc_error_result = -102;
			} else if ( error_code == -1027 ) {
				trpc_error_result = -103;
			} else if ( error_code == -1030 ) {
				trpc_error_result = -10;
			} else if ( error_code == -1035 ) {
				trpc_error_result = -60;
			} else if ( error_code == -89 ) {
				trpc_error_result = -41;
			} else if ( error_code == -88 ) {
				trpc_error_result = -12;
			} else {
				trpc_error_result = -100;
			}
		}

		if (error_code >= 0) {
			trpc_error_result = EFRPCUtility.bufferToint32(output_buffer, output_index, trpc_version, _server_handle, encrypt);
			output_index += 4;

			if (output_index != output_length) {
				System.err.println( "DEV_pause: ERROR: output_index " + output_index + " != output_length " + output_length );
				this.server_error_handler_dev_0( "DEV_pause");
				trpc_error_result = -3;
			}
		}

		return trpc_error_result;
	}


	/**
	 * Worker for pause. It carries only device_index besides the handle, ticket and mode.
	 */
	public static class trpc_nonblocking_DEV_pause extends Thread {
		private final HarmonyDEV owner;
		HarmonyServerHandle server_handle;
		int device_index;
		HarmonyNBTicket nbticket;
		int trpc_use_backwards;

		public trpc_nonblocking_DEV_pause( HarmonyDEV owner, HarmonyServerHandle _server_handle, int device_index,
				HarmonyNBTicket nbticket, int trpc_use_backwards ) {
			super("trpc_nonblocking_DEV_pause_thread");
			this.owner = owner;
			this.server_handle = _server_handle;
			this.device_index = device_index;
			this.nbticket = nbticket;
			this.trpc_use_backwards = trpc_use_backwards;
		}

		public void free() {
			this.server_handle = null;
			this.nbticket = null;
		}

		public void run() {
			int status = 0;
			if ( this.trpc_use_backwards == 0 ) {
				status = this.owner.trpc_blocking_DEV_pause( this.server_handle, this.device_index, this.nbticket );
			} else {
				status = new BridgeDEV().pause( this.server_handle, this.device_index, this.nbticket );
			}

			if ( this.nbticket != null ) {
				this.nbticket.finished( status );
			}
			this.free();
		}
	}


	/**
	 * Entry for pause. The return value on the blocking path is the server's code or a mapped
	 * transport code.
	 */
	public int pause( HarmonyServerHandle _server_handle, int device_index, HarmonyNBTicket nbticket ) {
		int use_backwards = 0;
		int disabled = 0;

		if ( _server_handle != null && _server_handle.backwards ) {
			use_backwards = 1;
		}

		if ( disabled == 0 ) {
			if ( nbticket == null ) {
				if ( use_backwards != 0 ) {
					return new BridgeDEV().pause( _server_handle, device_index, nbticket );
				} else {
					final HarmonyNBTicket ticket = new HarmonyNBTicket();
					Thread thr = new trpc_nonblocking_DEV_pause( this, _server_handle, device_index, ticket,
							use_backwards );

					thr.start();
					ticket.block();
					ticket.cancel();
					try {
						thr.join();
					} catch ( InterruptedException e ) {}

					final double[] progress = new double[1];
					final int[] state = new int[1];
					final int[] result = new int[1];
					ticket.check_progress( progress, state, result );
					return result[0];
				}
			} else {
				nbticket.server_handle = _server_handle;
				_server_handle.addFunction( new trpc_nonblocking_DEV_pause( this, _server_handle, device_index,
						nbticket, use_backwards ) );
				return 0;
			}
		}
		return 0;
	}


	/**
	 * Same shape as the pause stub: a 4-byte request holding device_index and a reply of exactly 4
	 * bytes. Only the remote name DEV_resume differs.
	 */
	public int trpc_blocking_DEV_resume( HarmonyServerHandle _server_handle, int device_index,
			HarmonyNBTicket nbticket ) {

		if ( _server_handle == null ) {
			return -12;
		}

		byte[] input_buffer = null;
		byte[] output_buffer = null;
		int input_length = 0;
		int output_length = 0;
		int trpc_error_result = 0;
		int missing_param = 0;

		final long fishcounter = EFRPCUtility.getFishCounter(_server_handle);
		final int trpc_version = _server_handle.trpc_version;
		final int encrypt      = _server_handle.encrypt;

		int[] status = new int[1];
		int input_index = 0;
		int output_index = 0;

		input_length += 4;

		if (input_length > 0) {
			input_buffer = new byte[input_length];
		}

		EFRPCUtility.int32ToBuffer(input_buffer, input_index, device_index, trpc_version, _server_handle, encrypt);
		input_index += 4;

		if (input_index != input_length) {
			System.err.println( "DEV_resume: ERROR: input_index " + input_index + " != input_length " + input_length );
		}

		status[0] = 0;
		if (missing_param != 0) {
			status[0] = -89;
			output_buffer = null;
		}
		if (_server_handle.m_socket == null) {
			status[0] = -88;
			output_buffer = null;
		}
		if (status[0] == 0) {
			output_buffer = _server_handle.m_socket.trpc_call( "DEV_resume", input_buffer, status, trpc_version, 1, 17,
					_server_handle.timeout, 0, fishcounter, nbticket );
		}

		if (output_buffer != null) {
			output_length = output_buffer.length;
		} else if (status[0] >= 0) {
			status[0] = -1030;
		}

		int error_code = 0;
		if (status[0] < 0) {
			error_code = status[0];
			if (error_code == -2 ) {
				trpc_error_result = -2;
			} else if (error_code == -4) {
				trpc_error_result = -99;
			} else if ( error_code == -90 ) {
				trpc_error_result = -102;
			} else if ( error_code == -1027 ) {
				trpc_error_result = -103;
			} else if ( error_code == -1030 ) {
				trpc_error_result = -10;
			} else if ( error_code == -1035 ) {
				trpc_error_result = -60;
			} else if ( error_code == -89 ) {
				trpc_error_result = -41;
			} else if ( error_code == -88 ) {
				trpc_error_result = -12;
			} else {
				trpc_error_result = -100;
			}
		}

		if (error_code >= 0) {
			trpc_error_result = EFRPCUtility.bufferToint32(output_buffer, output_index, trpc_version, _server_handle, encrypt);
			output_index += 4;

			if (output_index != output_length) {
				System.err.println( "DEV_resume: ERROR: output_index " + output_index + " != output_length " + output_length );
				this.server_error_handler_dev_0( "DEV_resume");
				trpc_error_result = -3;
			}
		}

		return trpc_error_result;
	}


	public static class trpc_nonblocking_DEV_resume extends Thread {
		private final HarmonyDEV owner;
		HarmonyServerHandle server_handle;
		int device_index;
		HarmonyNBTicket nbticket;
		int trpc_use_backwards;

		public trpc_nonblocking_DEV_resume( HarmonyDEV owner, HarmonyServerHandle _server_handle, int device_index,
				HarmonyNBTicket nbticket, int trpc_use_backwards ) {
			super("trpc_nonblocking_DEV_resume_thread");
			this.owner = owner;
			this.server_handle = _server_handle;
			this.device_index = device_index;
			this.nbticket = nbticket;
			this.trpc_use_backwards = trpc_use_backwards;
		}

		public void free() {
			this.server_handle = null;
			this.nbticket = null;
		}

		public void run() {
			int status = 0;
			if ( this.trpc_use_backwards == 0 ) {
				status = this.owner.trpc_blocking_DEV_resume( this.server_handle, this.device_index, this.nbticket );
			} else {
				status = new BridgeDEV().resume( this.server_handle, this.device_index, this.nbticket );
			}

			if ( this.nbticket != null ) {
				this.nbticket.finished( status );
			}
			this.free();
		}
	}


	/**
	 * Entry for resume. It follows the same routing as pause.
	 */
	public int resume( HarmonyServerHandle _server_handle, int device_index, HarmonyNBTicket nbticket ) {
		int use_backwards = 0;
		int disabled = 0;

		if ( _server_handle != null && _server_handle.backwards ) {
			use_backwards = 1;
		}

		if ( disabled == 0 ) {
			if ( nbticket == null ) {
				if ( use_backwards != 0 ) {
					return new BridgeDEV().resume( _server_handle, device_index, nbticket );
				} else {
					final HarmonyNBTicket ticket = new HarmonyNBTicket();
					Thread thr = new trpc_nonblocking_DEV_resume( this, _server_handle, device_index, ticket,
							use_backwards );

					thr.start();
					ticket.block();
					ticket.cancel();
					try {
						thr.join();
					} catch ( InterruptedException e ) {}

					final double[] progress = new double[1];
					final int[] state = new int[1];
					final int[] result = new int[1];
					ticket.check_progress( progress, state, result );
					return result[0];
				}
			} else {
				nbticket.server_handle = _server_handle;
				_server_handle.addFunction( new trpc_nonblocking_DEV_resume( this, _server_handle, device_index,
						nbticket, use_backwards ) );
				return 0;
			}
		}
		return 0;
	}


	/**
	 * The request is 8 bytes: page first, then device_index, the reverse of the argument order.
	 * The reply must be exactly the 4-byte return code.
	 */
	public int trpc_blocking_DEV_printPage( HarmonyServerHandle _server_handle, int device_index, int page,
			HarmonyNBTicket nbticket ) {

		if ( _server_handle == null ) {
			return -12;
		}

		byte[] input_buffer = null;
		byte[] output_buffer = null;
		int input_length = 0;
		int output_length = 0;
		int trpc_error_result = 0;
		int missing_param = 0;

		final long fishcounter = EFRPCUtility.getFishCounter(_server_handle);
		final int trpc_version = _server_handle.trpc_version;
		final int encrypt      = _server_handle.encrypt;

		int[] status = new int[1];
		int input_index = 0;
		int output_index = 0;

		input_length += 4;
		input_length += 4;

		if (input_length > 0) {
			input_buffer = new byte[input_length];
		}

		// page is written before device_index. The server reads the fields in this buffer order,
		// not in the method's parameter order.
		EFRPCUtility.int32ToBuffer(input_buffer, input_index, page, trpc_version, _server_handle, encrypt);
		input_index += 4;
		EFRPCUtility.int32ToBuffer(input_buffer, input_index, device_index, trpc_version, _server_handle, encrypt);
		input_index += 4;

		if (input_index != input_length) {
			System.err.println( "DEV_printPage: ERROR: input_index " + input_index + " != input_length " + input_length );
		}

		status[0] = 0;
		if (missing_param != 0) {
			status[0] = -89;
			output_buffer = null;
		}
		if (_server_handle.m_socket == null) {
			status[0] = -88;
			output_buffer = null;
		}
		if (status[0] == 0) {
			output_buffer = _server_handle.m_socket.trpc_call( "DEV_printPage", input_buffer, status, trpc_version, 1,
					17, _server_handle.timeout, 0, fishcounter, nbticket );
		}

		if (output_buffer != null) {
			output_length = output_buffer.length;
		} else if (status[0] >= 0) {
			status[0] = -1030;
		}

		int error_code = 0;
		if (status[0] < 0) {
			error_code = status[0];
			if (error_code == -2 ) {
				trpc_error_result = -2;
			} else if (error_code == -4) {
				trpc_error_result = -99;
			} else if ( error_code == -90 ) {
				trpc_error_result = -102;
			} else if ( error_code == -1027 ) {
				trpc_error_result = -103;
			} else if ( error_code == -1030 ) {
				trpc_error_result = -10;
			} else if ( error_code == -1035 ) {
				trpc_error_result = -60;
			} else if ( error_code == -89 ) {
				trpc_error_result = -41;
			} else if ( error_code == -88 ) {
				trpc_error_result = -12;
			} else {
				trpc_error_result = -100;
			}
		}

		if (error_code >= 0) {
			trpc_error_result = EFRPCUtility.bufferToint32(output_buffer, output_index, trpc_version, _server_handle, encrypt);
			output_index += 4;

			if (output_index != output_length) {
				System.err.println( "DEV_printPage: ERROR: output_index " + output_index + " != output_length " + output_length );
				this.server_error_handler_dev_0( "DEV_printPage");
				trpc_error_result = -3;
			}
		}

		return trpc_error_result;
	}


	/**
	 * Worker for printPage. Both ints are copied at construction, so free has only references to
	 * release.
	 */
	public static class trpc_nonblocking_DEV_printPage extends Thread {
		private final HarmonyDEV owner;
		HarmonyServerHandle server_handle;
		int device_index;
		int page;
		HarmonyNBTicket nbticket;
		int trpc_use_backwards;

		public trpc_nonblocking_DEV_printPage( HarmonyDEV owner, HarmonyServerHandle _server_handle, int device_index,
				int page, HarmonyNBTicket nbticket, int trpc_use_backwards ) {
			super("trpc_nonblocking_DEV_printPage_thread");
			this.owner = owner;
			this.server_handle = _server_handle;
			this.device_index = device_index;
			this.page = page;
			this.nbticket = nbticket;
			this.trpc_use_backwards = trpc_use_backwards;
		}

		public void free() {
			this.server_handle = null;
			this.nbticket = null;
		}

		public void run() {
			int status = 0;
			if ( this.trpc_use_backwards == 0 ) {
				status = this.owner.trpc_blocking_DEV_printPage( this.server_handle, this.device_index, this.page,
						this.nbticket );
			} else {
				status = new BridgeDEV().printPage( this.server_handle, this.device_index, this.page, this.nbticket );
			}

			if ( this.nbticket != null ) {
				this.nbticket.finished( status );
			}
			this.free();
		}
	}


	/**
	 * Entry for printPage. page and device_index are copied into the worker on the thread path.
	 */
	public int printPage( HarmonyServerHandle _server_handle, int device_index, int page, HarmonyNBTicket nbticket ) {
		int use_backwards = 0;
		int disabled = 0;

		if ( _server_handle != null && _server_handle.backwards ) {
			use_backwards = 1;
		}

		if ( disabled == 0 ) {
			if ( nbticket == null ) {
				if ( use_backwards != 0 ) {
					return new BridgeDEV().printPage( _server_handle, device_index, page, nbticket );
				} else {
					final HarmonyNBTicket ticket = new HarmonyNBTicket();
					Thread thr = new trpc_nonblocking_DEV_printPage( this, _server_handle, device_index, page, ticket,
							use_backwards );

					thr.start();
					ticket.block();
					ticket.cancel();
					try {
						thr.join();
					} catch ( InterruptedException e ) {}

					final double[] progress = new double[1];
					final int[] state = new int[1];
					final int[] result = new int[1];
					ticket.check_progress( progress, state, result );
					return result[0];
				}
			} else {
				nbticket.server_handle = _server_handle;
				_server_handle.addFunction( new trpc_nonblocking_DEV_printPage( this, _server_handle, device_index,
						page, nbticket, use_backwards ) );
				return 0;
			}
		}
		return 0;
	}


	/**
	 * Sends two optional strings and two ints. Example with a 2-character pageSize and a null
	 * tray_name: 4 + 1 + 4 + 1 + 3 = 13 bytes. The layout is the pageSize flag, its 2 bytes and
	 * terminator, then duplex, the tray_name flag and device_index.
	 */
	public int trpc_blocking_DEV_printAlignmentPage( HarmonyServerHandle _server_handle, int device_index,
			byte[] tray_name, int duplex, byte[] pageSize, HarmonyNBTicket nbticket ) {

		if ( _server_handle == null ) {
			return -12;
		}

		byte[] input_buffer = null;
		byte[] output_buffer = null;
		int input_length = 0;
		int output_length = 0;
		int trpc_error_result = 0;
		int missing_param = 0;

		final long fishcounter = EFRPCUtility.getFishCounter(_server_handle);
		final int trpc_version = _server_handle.trpc_version;
		final int encrypt      = _server_handle.encrypt;

		int[] status = new int[1];
		int input_index = 0;
		int output_index = 0;

		// strings take a presence byte plus their zero terminated content
		input_length += 4;
		input_length++;
		if (tray_name != null) {
			// bytestrlen gives the number of bytes to copy. The extra 1 reserves the terminator
			// that both branches below write.
			input_length += EFRPCUtility.bytestrlen(tray_name) + 1;
		}
		input_length += 4;
		input_length++;
		if (pageSize != null) {
			input_length += EFRPCUtility.bytestrlen(pageSize) + 1;
		}

		if (input_length > 0) {
			input_buffer = new byte[input_length];
		}

		if (pageSize == null) {
			input_buffer[input_index++] = 0;
		} else {
			input_buffer[input_index++] = 16;
			int l1 = EFRPCUtility.bytestrlen(pageSize);
			System.arraycopy(pageSize,0,input_buffer,input_index,l1);

			// From protocol 10 with encrypt equal to 1, the terminator is written first and then
			// every string byte, terminator included, is passed through encryptByte. The presence
			// byte is left plain. Both branches advance input_index by length + 1, so the size
			// computed above stays exact.
			if (trpc_version >= 10 && encrypt==1) {
				input_buffer[input_index+l1] = 0;
				for(int i1 = input_index; i1 < input_index + l1 + 1; i1++) {
					input_buffer[i1] = EFRPCUtility.encryptByte(input_buffer[i1], _server_handle);
				}
				input_index += l1 + 1;
			} else {
				input_index += l1;
				input_buffer[input_index++] = 0;
			}
		}
		// duplex, tray_name and device_index follow, continuing the reverse argument order.
		EFRPCUtility.int32ToBuffer(input_buffer, input_index, duplex, trpc_version, _server_handle, encrypt);
		input_index += 4;
		if (tray_name == null) {
			input_buffer[input_index++] = 0;
		} else {
			input_buffer[input_index++] = 16;
			int l1 = EFRPCUtility.bytestrlen(tray_name);
			System.arraycopy(tray_name,0,input_buffer,input_index,l1);

			if (trpc_version >= 10 && encrypt==1) {
				input_buffer[input_index+l1] = 0;
				for(int i1 = input_index; i1 < input_index + l1 + 1; i1++) {
					input_buffer[i1] = EFRPCUtility.encryptByte(input_buffer[i1], _server_handle);
				}
				input_index += l1 + 1;
			} else {
				input_index += l1;
				input_buffer[input_index++] = 0;
			}
		}
		EFRPCUtility.int32ToBuffer(input_buffer, input_index, device_index, trpc_version, _server_handle, encrypt);
		input_index += 4;

		if (input_index != input_length) {
			System.err.println( "DEV_printAlignmentPage: ERROR: input_index " + input_index + " != input_length " + input_length );
		}

		status[0] = 0;
		if (missing_param != 0) {
			status[0] = -89;
			output_buffer = null;
		}
		if (_server_handle.m_socket == null) {
			status[0] = -88;
			output_buffer = null;
		}
		if (status[0] == 0) {
			output_buffer = _server_handle.m_socket.trpc_call( "DEV_printAlignmentPage", input_buffer, status,
					trpc_version, 1, 17, _server_handle.timeout, 0, fishcounter, nbticket );
		}

		if (output_buffer != null) {
			output_length = output_buffer.length;
		} else if (status[0] >= 0) {
			status[0] = -1030;
		}

		int error_code = 0;
		if (status[0] < 0) {
			error_code = status[0];
			if (error_code == -2 ) {
				trpc_error_result = -2;
			} else if (error_code == -4) {
				trpc_error_result = -99;
			} else if ( error_code == -90 ) {
				trpc_error_result = -102;
			} else if ( error_code == -1027 ) {
				trpc_error_result = -103;
			} else if ( error_code == -1030 ) {
				trpc_error_result = -10;
			} else if ( error_code == -1035 ) {
				trpc_error_result = -60;
			} else if ( error_code == -89 ) {
				trpc_error_result = -41;
			} else if ( error_code == -88 ) {
				trpc_error_result = -12;
			} else {
				trpc_error_result = -100;
			}
		}

		if (error_code >= 0) {
			trpc_error_result = EFRPCUtility.bufferToint32(output_buffer, output_index, trpc_version, _server_handle, encrypt);
			output_index += 4;

			if (output_index != output_length) {
				System.err.println( "DEV_printAlignmentPage: ERROR: output_index " + output_index + " != output_length " + output_length );
				this.server_error_handler_dev_0( "DEV_printAlignmentPage");
				trpc_error_result = -3;
			}
		}

		return trpc_error_result;
	}


	/**
	 * Worker for printAlignmentPage. free clears both string arrays along with the handle and
	 * ticket.
	 */
	public static class trpc_nonblocking_DEV_printAlignmentPage extends Thread {
		private final HarmonyDEV owner;
		HarmonyServerHandle server_handle;
		int device_index;
		byte[] tray_name;
		int duplex;
		byte[] pageSize;
		HarmonyNBTicket nbticket;
		int trpc_use_backwards;

		public trpc_nonblocking_DEV_printAlignmentPage( HarmonyDEV owner, HarmonyServerHandle _server_handle,
				int device_index, byte[] tray_name, int duplex, byte[] pageSize, HarmonyNBTicket nbticket,
				int trpc_use_backwards ) {
			super("trpc_nonblocking_DEV_printAlignmentPage_thread");
			this.owner = owner;
			this.server_handle = _server_handle;
			this.device_index = device_index;
			this.tray_name = tray_name;
			this.duplex = duplex;
			this.pageSize = pageSize;
			this.nbticket = nbticket;
			this.trpc_use_backwards = trpc_use_backwards;
		}

		public void free() {
			this.server_handle = null;
			this.tray_name = null;
			this.pageSize = null;
			this.nbticket = null;
		}

		public void run() {
			int status = 0;
			if ( this.trpc_use_backwards == 0 ) {
				status = this.owner.trpc_blocking_DEV_printAlignmentPage( this.server_handle, this.device_index,
						this.tray_name, this.duplex, this.pageSize, this.nbticket );
			} else {
				status = new BridgeDEV().printAlignmentPage( this.server_handle, this.device_index, this.tray_name,
						this.duplex, this.pageSize, this.nbticket );
			}

			if ( this.nbticket != null ) {
				this.nbticket.finished( status );
			}
			this.free();
		}
	}


	/**
	 * Entry for printAlignmentPage. Either string may be null and is then sent as a single 0 flag
	 * byte.
	 */
	public int printAlignmentPage( HarmonyServerHandle _server_handle, int device_index, byte[] tray_name,
			int duplex, byte[] pageSize, HarmonyNBTicket nbticket ) {
		int use_backwards = 0;
		int disabled = 0;

		if ( _server_handle != null && _server_handle.backwards ) {
			use_backwards = 1;
		}

		if ( disabled == 0 ) {
			if ( nbticket == null ) {
				if ( use_backwards != 0 ) {
					return new BridgeDEV().printAlignmentPage( _server_handle, device_index, tray_name, duplex,
							pageSize, nbticket );
				} else {
					final HarmonyNBTicket ticket = new HarmonyNBTicket();
					Thread thr = new trpc_nonblocking_DEV_printAlignmentPage( this, _server_handle, device_index,
							tray_name, duplex, pageSize, ticket, use_backwards );

					thr.start();
					ticket.block();
					ticket.cancel();
					try {
						thr.join();
					} catch ( InterruptedException e ) {}

					final double[] progress = new double[1];
					final int[] state = new int[1];
					final int[] result = new int[1];
					ticket.check_progress( progress, state, result );
					return result[0];
				}
			} else {
				nbticket.server_handle = _server_handle;
				_server_handle.addFunction( new trpc_nonblocking_DEV_printAlignmentPage( this, _server_handle,
						device_index, tray_name, duplex, pageSize, nbticket, use_backwards ) );
				return 0;
			}
		}
		return 0;
	}


	/**
	 * Same request layout and string encoding as trpc_blocking_DEV_printAlignmentPage. Only the
	 * remote name DEV_printAlignmentConfirmationPage differs.
	 */
	public int trpc_blocking_DEV_printAlignmentConfirmationPage( HarmonyServerHandle _server_handle,
			int device_index, byte[] tray_name, int duplex, byte[] pageSize, HarmonyNBTicket nbticket ) {

		if ( _server_handle == null ) {
			return -12;
		}

		byte[] input_buffer = null;
		byte[] output_buffer = null;
		int input_length = 0;
		int output_length = 0;
		int trpc_error_result = 0;
		int missing_param = 0;

		final long fishcounter = EFRPCUtility.getFishCounter(_server_handle);
		final int trpc_version = _server_handle.trpc_version;
		final int encrypt      = _server_handle.encrypt;

		int[] status = new int[1];
		int input_index = 0;
		int output_index = 0;

		input_length += 4;
		input_length++;
		if (tray_name != null) {
			input_length += EFRPCUtility.bytestrlen(tray_name) + 1;
		}
		input_length += 4;
		input_length++;
		if (pageSize != null) {
			input_length += EFRPCUtility.bytestrlen(pageSize) + 1;
		}

		if (input_length > 0) {
			input_buffer = new byte[input_length];
		}

		if (pageSize == null) {
			input_buffer[input_index++] = 0;
		} else {
			input_buffer[input_index++] = 16;
			int l1 = EFRPCUtility.bytestrlen(pageSize);
			System.arraycopy(pageSize,0,input_buffer,input_index,l1);

			// The same encryption rule as the other string fields: from protocol 10 with encrypt
			// 1, the bytes and terminator go through encryptByte, and otherwise the terminator is
			// written plain.
			if (trpc_version >= 10 && encrypt==1) {
				input_buffer[input_index+l1] = 0;
				for(int i1 = input_index; i1 < input_index + l1 + 1; i1++) {
					input_buffer[i1] = EFRPCUtility.encryptByte(input_buffer[i1], _server_handle);
				}
				input_index += l1 + 1;
			} else {
				input_index += l1;
				input_buffer[input_index++] = 0;
			}
		}
		EFRPCUtility.int32ToBuffer(input_buffer, input_index, duplex, trpc_version, _server_handle, encrypt);
		input_index += 4;
		if (tray_name == null) {
			input_buffer[input_index++] = 0;
		} else {
			input_buffer[input_index++] = 16;
			int l1 = EFRPCUtility.bytestrlen(tray_name);
			System.arraycopy(tray_name,0,input_buffer,input_index,l1);

			if (trpc_version >= 10 && encrypt==1) {
				input_buffer[input_index+l1] = 0;
				for(int i1 = input_index; i1 < input_index + l1 + 1; i1++) {
					input_buffer[i1] = EFRPCUtility.encryptByte(input_buffer[i1], _server_handle);
				}
				input_index += l1 + 1;
			} else {
				input_index += l1;
				input_buffer[input_index++] = 0;
			}
		}
		EFRPCUtility.int32ToBuffer(input_buffer, input_index, device_index, trpc_version, _server_handle, encrypt);
		input_index += 4;

		if (input_index != input_length) {
			System.err.println( "DEV_printAlignmentConfirmationPage: ERROR: input_index " + input_index + " != input_length " + input_length );
		}

		status[0] = 0;
		if (missing_param != 0) {
			status[0] = -89;
			output_buffer = null;
		}
		if (_server_handle.m_socket == null) {
			status[0] = -88;
			output_buffer = null;
		}
		if (status[0] == 0) {
			output_buffer = _server_handle.m_socket.trpc_call( "DEV_printAlignmentConfirmationPage", input_buffer,
					status, trpc_version, 1, 17, _server_handle.timeout, 0, fishcounter, nbticket );
		}

		if (output_buffer != null) {
			output_length = output_buffer.length;
		} else if (status[0] >= 0) {
			status[0] = -1030;
		}

		int error_code = 0;
		if (status[0] < 0) {
			error_code = status[0];
			if (error_code == -2 ) {
				trpc_error_result = -2;
			} else if (error_code == -4) {
				trpc_error_result = -99;
			} else if ( error_code == -90 ) {
				trpc_error_result = -102;
			} else if ( error_code == -1027 ) {
				trpc_error_result = -103;
			} else if ( error_code == -1030 ) {
				trpc_error_result = -10;
			} else if ( error_code == -1035 ) {
				trpc_error_result = -60;
			} else if ( error_code == -89 ) {
				trpc_error_result = -41;
			} else if ( error_code == -88 ) {
				trpc_error_result = -12;
			} else {
				trpc_error_result = -100;
			}
		}

		if (error_code >= 0) {
			trpc_error_result = EFRPCUtility.bufferToint32(output_buffer, output_index, trpc_version, _server_handle, encrypt);
			output_index += 4;

			if (output_index != output_length) {
				System.err.println( "DEV_printAlignmentConfirmationPage: ERROR: output_index " + output_index + " != output_length " + output_length );
				this.server_error_handler_dev_0( "DEV_printAlignmentConfirmationPage");
				trpc_error_result = -3;
			}
		}

		return trpc_error_result;
	}


	/**
	 * Worker for printAlignmentConfirmationPage. It has the same fields and free pattern as the
	 * printAlignmentPage worker.
	 */
	public static class trpc_nonblocking_DEV_printAlignmentConfirmationPage extends Thread {
		private final HarmonyDEV owner;
		HarmonyServerHandle server_handle;
		int device_index;
		byte[] tray_name;
		int duplex;
		byte[] pageSize;
		HarmonyNBTicket nbticket;
		int trpc_use_backwards;

		public trpc_nonblocking_DEV_printAlignmentConfirmationPage( HarmonyDEV owner,
				HarmonyServerHandle _server_handle, int device_index, byte[] tray_name, int duplex, byte[] pageSize,
				HarmonyNBTicket nbticket, int trpc_use_backwards ) {
			super("trpc_nonblocking_DEV_printAlignmentConfirmationPage_thread");
			this.owner = owner;
			this.server_handle = _server_handle;
			this.device_index = device_index;
			this.tray_name = tray_name;
			this.duplex = duplex;
			this.pageSize = pageSize;
			this.nbticket = nbticket;
			this.trpc_use_backwards = trpc_use_backwards;
		}

		public void free() {
			this.server_handle = null;
			this.tray_name = null;
			this.pageSize = null;
			this.nbticket = null;
		}

		public void run() {
			int status = 0;
			if ( this.trpc_use_backwards == 0 ) {
				status = this.owner.trpc_blocking_DEV_printAlignmentConfirmationPage( this.server_handle,
						this.device_index, this.tray_name, this.duplex, this.pageSize, this.nbticket );
			} else {
				status = new BridgeDEV().printAlignmentConfirmationPage( this.server_handle, this.device_index,
						this.tray_name, this.duplex, this.pageSize, this.nbticket );
			}

			if ( this.nbticket != null ) {
				this.nbticket.finished( status );
			}
			this.free();
		}
	}


	/**
	 * Entry for printAlignmentConfirmationPage. On the thread path the string arrays are shared
	 * with the worker, not copied.
	 */
	public int printAlignmentConfirmationPage( HarmonyServerHandle _server_handle, int device_index,
			byte[] tray_name, int duplex, byte[] pageSize, HarmonyNBTicket nbticket ) {
		int use_backwards = 0;
		int disabled = 0;

		if ( _server_handle != null && _server_handle.backwards ) {
			use_backwards = 1;
		}

		if ( disabled == 0 ) {
			if ( nbticket == null ) {
				if ( use_backwards != 0 ) {
					return new BridgeDEV().printAlignmentConfirmationPage( _server_handle, device_index, tray_name,
							duplex, pageSize, nbticket );
				} else {
					final HarmonyNBTicket ticket = new HarmonyNBTicket();
					Thread thr = new trpc_nonblocking_DEV_printAlignmentConfirmationPage( this, _server_handle,
							device_index, tray_name, duplex, pageSize, ticket, use_backwards );

					thr.start();
					ticket.block();
					ticket.cancel();
					try {
						thr.join();
					} catch ( InterruptedException e ) {}

					final double[] progress = new double[1];
					final int[] state = new int[1];
					final int[] result = new int[1];
					ticket.check_progress( progress, state, result );
					return result[0];
				}
			} else {
				nbticket.server_handle = _server_handle;
				_server_handle.addFunction( new trpc_nonblocking_DEV_printAlignmentConfirmationPage( this,
						_server_handle, device_index, tray_name, duplex, pageSize, nbticket, use_backwards ) );
				return 0;
			}
		}
		return 0;
	}


	/**
	 * The request is five 32-bit values, 20 bytes, and there are no out parameters. The reply must
	 * be exactly the 4-byte return code.
	 */
	public int trpc_blocking_DEV_setAlignmentValues( HarmonyServerHandle _server_handle, int device_index,
			int tray_num, int valA, int valB, int valC, HarmonyNBTicket nbticket ) {

		if ( _server_handle == null ) {
			return -12;
		}

		byte[] input_buffer = null;
		byte[] output_buffer = null;
		int input_length = 0;
		int output_length = 0;
		int trpc_error_result = 0;
		int missing_param = 0;

		final long fishcounter = EFRPCUtility.getFishCounter(_server_handle);
		final int trpc_version = _server_handle.trpc_version;
		final int encrypt      = _server_handle.encrypt;

		int[] status = new int[1];
		int input_index = 0;
		int output_index = 0;

		input_length += 4;
		input_length += 4;
		input_length += 4;
		input_length += 4;
		input_length += 4;

		if (input_length > 0) {
			input_buffer = new byte[input_length];
		}

		// parameters are written in reverse order
		EFRPCUtility.int32ToBuffer(input_buffer, input_index, valC, trpc_version, _server_handle, encrypt);
		input_index += 4;
		EFRPCUtility.int32ToBuffer(input_buffer, input_index, valB, trpc_version, _server_handle, encrypt);
		input_index += 4;
		EFRPCUtility.int32ToBuffer(input_buffer, input_index, valA, trpc_version, _server_handle, encrypt);
		input_index += 4;
		EFRPCUtility.int32ToBuffer(input_buffer, input_index, tray_num, trpc_version, _server_handle, encrypt);
		input_index += 4;
		EFRPCUtility.int32ToBuffer(input_buffer, input_index, device_index, trpc_version, _server_handle, encrypt);
		input_index += 4;

		if (input_index != input_length) {
			System.err.println( "DEV_setAlignmentValues: ERROR: input_index " + input_index + " != input_length " + input_length );
		}

		status[0] = 0;
		if (missing_param != 0) {
			status[0] = -89;
			output_buffer = null;
		}
		if (_server_handle.m_socket == null) {
			status[0] = -88;
			output_buffer = null;
		}
		if (status[0] == 0) {
			output_buffer = _server_handle.m_socket.trpc_call( "DEV_setAlignmentValues", input_buffer, status,
					trpc_version, 1, 17, _server_handle.timeout, 0, fishcounter, nbticket );
		}

		if (output_buffer != null) {
			output_length = output_buffer.length;
		} else if (status[0] >= 0) {
			status[0] = -1030;
		}

		int error_code = 0;
		if (status[0] < 0) {
			error_code = status[0];
			if (error_code == -2 ) {
				trpc_error_result = -2;
			} else if (error_code == -4) {
				trpc_error_result = -99;
			} else if ( error_code == -90 ) {
				trpc_error_result = -102;
			} else if ( error_code == -1027 ) {
				trpc_error_result = -103;
			} else if ( error_code == -1030 ) {
				trpc_error_result = -10;
			} else if ( error_code == -1035 ) {
				trpc_error_result = -60;
			} else if ( error_code == -89 ) {
				trpc_error_result = -41;
			} else if ( error_code == -88 ) {
				trpc_error_result = -12;
			} else {
				trpc_error_result = -100;
			}
		}

		if (error_code >= 0) {
			trpc_error_result = EFRPCUtility.bufferToint32(output_buffer, output_index, trpc_version, _server_handle, encrypt);
			output_index += 4;

			if (output_index != output_length) {
				System.err.println( "DEV_setAlignmentValues: ERROR: output_index " + output_index + " != output_length " + output_length );
				this.server_error_handler_dev_0( "DEV_setAlignmentValues");
				trpc_error_result = -3;
			}
		}

		return trpc_error_result;
	}


	/**
	 * Worker for setAlignmentValues. All five values are ints copied at construction.
	 */
	public static class trpc_nonblocking_DEV_setAlignmentValues extends Thread {
		private final HarmonyDEV owner;
		HarmonyServerHandle server_handle;
		int device_index;
		int tray_num;
		int valA;
		int valB;
		int valC;
		HarmonyNBTicket nbticket;
		int trpc_use_backwards;

		public trpc_nonblocking_DEV_setAlignmentValues( HarmonyDEV owner, HarmonyServerHandle _server_handle,
				int device_index, int tray_num, int valA, int valB, int valC, HarmonyNBTicket nbticket,
				int trpc_use_backwards ) {
			super("trpc_nonblocking_DEV_setAlignmentValues_thread");
			this.owner = owner;
			this.server_handle = _server_handle;
			this.device_index = device_index;
			this.tray_num = tray_num;
			this.valA = valA;
			this.valB = valB;
			this.valC = valC;
			this.nbticket = nbticket;
			this.trpc_use_backwards = trpc_use_backwards;
		}

		public void free() {
			this.server_handle = null;
			this.nbticket = null;
		}

		public void run() {
			int status = 0;
			if ( this.trpc_use_backwards == 0 ) {
				status = this.owner.trpc_blocking_DEV_setAlignmentValues( this.server_handle, this.device_index,
						this.tray_num, this.valA, this.valB, this.valC, this.nbticket );
			} else {
				status = new BridgeDEV().setAlignmentValues( this.server_handle, this.device_index, this.tray_num,
						this.valA, this.valB, this.valC, this.nbticket );
			}

			if ( this.nbticket != null ) {
				this.nbticket.finished( status );
			}
			this.free();
		}
	}


	/**
	 * Entry for setAlignmentValues. The five ints are passed through unchanged to the bridge or
	 * the worker.
	 */
	public int setAlignmentValues( HarmonyServerHandle _server_handle, int device_index, int tray_num, int valA,
			int valB, int valC, HarmonyNBTicket nbticket ) {
		int use_backwards = 0;
		int disabled = 0;

		if ( _server_handle != null && _server_handle.backwards ) {
			use_backwards = 1;
		}

		if ( disabled == 0 ) {
			if ( nbticket == null ) {
				if ( use_backwards != 0 ) {
					return new BridgeDEV().setAlignmentValues( _server_handle, device_index, tray_num, valA, valB,
							valC, nbticket );
				} else {
					final HarmonyNBTicket ticket = new HarmonyNBTicket();
					Thread thr = new trpc_nonblocking_DEV_setAlignmentValues( this, _server_handle, device_index,
							tray_num, valA, valB, valC, ticket, use_backwards );

					thr.start();
					ticket.block();
					ticket.cancel();
					try {
						thr.join();
					} catch ( InterruptedException e ) {}

					final double[] progress = new double[1];
					final int[] state = new int[1];
					final int[] result = new int[1];
					ticket.check_progress( progress, state, result );
					return result[0];
				}
			} else {
				nbticket.server_handle = _server_handle;
				_server_handle.addFunction( new trpc_nonblocking_DEV_setAlignmentValues( this, _server_handle,
						device_index, tray_num, valA, valB, valC, nbticket, use_backwards ) );
				return 0;
			}
		}
		return 0;
	}


	/**
	 * Adds an optional pageSize string in front of the five ints. Example with a 3-character
	 * pageSize: 20 + 1 + 4 = 25 bytes, the string block coming first, followed by valC, valB,
	 * valA, tray_num and device_index.
	 */
	public int trpc_blocking_DEV_setAlignmentValuesWithPageSize( HarmonyServerHandle _server_handle,
			int device_index, int tray_num, int valA, int valB, int valC, byte[] pageSize,
			HarmonyNBTicket nbticket ) {

		if ( _server_handle == null ) {
			return -12;
		}

		byte[] input_buffer = null;
		byte[] output_buffer = null;
		int input_length = 0;
		int output_length = 0;
		int trpc_error_result = 0;
		int missing_param = 0;

		final long fishcounter = EFRPCUtility.getFishCounter(_server_handle);
		final int trpc_version = _server_handle.trpc_version;
		final int encrypt      = _server_handle.encrypt;

		int[] status = new int[1];
		int input_index = 0;
		int output_index = 0;

		input_length += 4;
		input_length += 4;
		input_length += 4;
		input_length += 4;
		input_length += 4;
		input_length++;
		if (pageSize != null) {
			input_length += EFRPCUtility.bytestrlen(pageSize) + 1;
		}

		if (input_length > 0) {
			input_buffer = new byte[input_length];
		}

		if (pageSize == null) {
			input_buffer[input_index++] = 0;
		} else {
			input_buffer[input_index++] = 16;
			int l1 = EFRPCUtility.bytestrlen(pageSize);
			System.arraycopy(pageSize,0,input_buffer,input_index,l1);

			if (trpc_version >= 10 && encrypt==1) {
				input_buffer[input_index+l1] = 0;
				for(int i1 = input_index; i1 < input_index + l1 + 1; i1++) {
					input_buffer[i1] = EFRPCUtility.encryptByte(input_buffer[i1], _server_handle);
				}
				input_index += l1 + 1;
			} else {
				input_index += l1;
				input_buffer[input_index++] = 0;
			}
		}
		// The ints follow the string in reverse argument order, matching setAlignmentValues.
		EFRPCUtility.int32ToBuffer(input_buffer, input_index, valC, trpc_version, _server_handle, encrypt);
		input_index += 4;
		EFRPCUtility.int32ToBuffer(input_buffer, input_index, valB, trpc_version, _server_handle, encrypt);
		input_index += 4;
		EFRPCUtility.int32ToBuffer(input_buffer, input_index, valA, trpc_version, _server_handle, encrypt);
		input_index += 4;
		EFRPCUtility.int32ToBuffer(input_buffer, input_index, tray_num, trpc_version, _server_handle, encrypt);
		input_index += 4;
		EFRPCUtility.int32ToBuffer(input_buffer, input_index, device_index, trpc_version, _server_handle, encrypt);
		input_index += 4;

		if (input_index != input_length) {
			System.err.println( "DEV_setAlignmentValuesWithPageSize: ERROR: input_index " + input_index + " != input_length " + input_length );
		}

		status[0] = 0;
		if (missing_param != 0) {
			status[0] = -89;
			output_buffer = null;
		}
		if (_server_handle.m_socket == null) {
			status[0] = -88;
			output_buffer = null;
		}
		if (status[0] == 0) {
			output_buffer = _server_handle.m_socket.trpc_call( "DEV_setAlignmentValuesWithPageSize", input_buffer,
					status, trpc_version, 1, 17, _server_handle.timeout, 0, fishcounter, nbticket );
		}

		if (output_buffer != null) {
			output_length = output_buffer.length;
		} else if (status[0] >= 0) {
			status[0] = -1030;
		}

		int error_code = 0;
		if (status[0] < 0) {
			error_code = status[0];
			if (error_code == -2 ) {
				trpc_error_result = -2;
			} else if (error_code == -4) {
				trpc_error_result = -99;
			} else if ( error_code == -90 ) {
				trpc_error_result = -102;
			} else if ( error_code == -1027 ) {
				trpc_error_result = -103;
			} else if ( error_code == -1030 ) {
				trpc_error_result = -10;
			} else if ( error_code == -1035 ) {
				trpc_error_result = -60;
			} else if ( error_code == -89 ) {
				trpc_error_result = -41;
			} else if ( error_code == -88 ) {
				trpc_error_result = -12;
			} else {
				trpc_error_result = -100;
			}
		}

		if (error_code >= 0) {
			trpc_error_result = EFRPCUtility.bufferToint32(output_buffer, output_index, trpc_version, _server_handle, encrypt);
			output_index += 4;

			if (output_index != output_length) {
				System.err.println( "DEV_setAlignmentValuesWithPageSize: ERROR: output_index " + output_index + " != output_length " + output_length );
				this.server_error_handler_dev_0( "DEV_setAlignmentValuesWithPageSize");
				trpc_error_result = -3;
			}
		}

		return trpc_error_result;
	}


	/**
	 * Worker for setAlignmentValuesWithPageSize. free releases the pageSize array.
	 */
	public static class trpc_nonblocking_DEV_setAlignmentValuesWithPageSize extends Thread {
		private final HarmonyDEV owner;
		HarmonyServerHandle server_handle;
		int device_index;
		int tray_num;
		int valA;
		int valB;
		int valC;
		byte[] pageSize;
		HarmonyNBTicket nbticket;
		int trpc_use_backwards;

		public trpc_nonblocking_DEV_setAlignmentValuesWithPageSize( HarmonyDEV owner,
				HarmonyServerHandle _server_handle, int device_index, int tray_num, int valA, int valB, int valC,
				byte[] pageSize, HarmonyNBTicket nbticket, int trpc_use_backwards ) {
			super("trpc_nonblocking_DEV_setAlignmentValuesWithPageSize_thread");
			this.owner = owner;
			this.server_handle = _server_handle;
			this.device_index = device_index;
			this.tray_num = tray_num;
			this.valA = valA;
			this.valB = valB;
			this.valC = valC;
			this.pageSize = pageSize;
			this.nbticket = nbticket;
			this.trpc_use_backwards = trpc_use_backwards;
		}

		public void free() {
			this.server_handle = null;
			this.pageSize = null;
			this.nbticket = null;
		}

		public void run() {
			int status = 0;
			if ( this.trpc_use_backwards == 0 ) {
				status = this.owner.trpc_blocking_DEV_setAlignmentValuesWithPageSize( this.server_handle,
						this.device_index, this.tray_num, this.valA, this.valB, this.valC, this.pageSize,
						this.nbticket );
			} else {
				status = new BridgeDEV().setAlignmentValuesWithPageSize( this.server_handle, this.device_index,
						this.tray_num, this.valA, this.valB, this.valC, this.pageSize, this.nbticket );
			}

			if ( this.nbticket != null ) {
				this.nbticket.finished( status );
			}
			this.free();
		}
	}


	/**
	 * Entry for setAlignmentValuesWithPageSize. pageSize may be null and is then sent as one 0
	 * byte.
	 */
	public int setAlignmentValuesWithPageSize( HarmonyServerHandle _server_handle, int device_index, int tray_num,
			int valA, int valB, int valC, byte[] pageSize, HarmonyNBTicket nbticket ) {
		int use_backwards = 0;
		int disabled = 0;

		if ( _server_handle != null && _server_handle.backwards ) {
			use_backwards = 1;
		}

		if ( disabled == 0 ) {
			if ( nbticket == null ) {
				if ( use_backwards != 0 ) {
					return new BridgeDEV().setAlignmentValuesWithPageSize( _server_handle, device_index, tray_num,
							valA, valB, valC, pageSize, nbticket );
				} else {
					final HarmonyNBTicket ticket = new HarmonyNBTicket();
					Thread thr = new trpc_nonblocking_DEV_setAlignmentValuesWithPageSize( this, _server_handle,
							device_index, tray_num, valA, valB, valC, pageSize, ticket, use_backwards );

					thr.start();
					ticket.block();
					ticket.cancel();
					try {
						thr.join();
					} catch ( InterruptedException e ) {}

					final double[] progress = new double[1];
					final int[] state = new int[1];
					final int[] result = new int[1];
					ticket.check_progress( progress, state, result );
					return result[0];
				}
			} else {
				nbticket.server_handle = _server_handle;
				_server_handle.addFunction( new trpc_nonblocking_DEV_setAlignmentValuesWithPageSize( this,
						_server_handle, device_index, tray_num, valA, valB, valC, pageSize, nbticket,
						use_backwards ) );
				return 0;
			}
		}
		return 0;
	}


	/**
	 * Eight ints and an optional pageSize. Example with a null pageSize: 8 × 4 + 1 = 33 bytes. The
	 * string block comes first, then duplex_valC, duplex_valB, duplex_valA, valC, valB, valA,
	 * tray_num and device_index.
	 */
	public int trpc_blocking_DEV_setDuplexAlignmentValuesWithPageSize( HarmonyServerHandle _server_handle,
			int device_index, int tray_num, int valA, int valB, int valC, int duplex_valA, int duplex_valB,
			int duplex_valC, byte[] pageSize, HarmonyNBTicket nbticket ) {

		if ( _server_handle == null ) {
			return -12;
		}

		byte[] input_buffer = null;
		byte[] output_buffer = null;
		int input_length = 0;
		int output_length = 0;
		int trpc_error_result = 0;
		int missing_param = 0;

		final long fishcounter = EFRPCUtility.getFishCounter(_server_handle);
		final int trpc_version = _server_handle.trpc_version;
		final int encrypt      = _server_handle.encrypt;

		int[] status = new int[1];
		int input_index = 0;
		int output_index = 0;

		input_length += 4;
		input_length += 4;
		input_length += 4;
		input_length += 4;
		input_length += 4;
		input_length += 4;
		input_length += 4;
		input_length += 4;
		input_length++;
		if (pageSize != null) {
			input_length += EFRPCUtility.bytestrlen(pageSize) + 1;
		}

		if (input_length > 0) {
			input_buffer = new byte[input_length];
		}

		if (pageSize == null) {
			input_buffer[input_index++] = 0;
		} else {
			input_buffer[input_index++] = 16;
			int l1 = EFRPCUtility.bytestrlen(pageSize);
			System.arraycopy(pageSize,0,input_buffer,input_index,l1);

			if (trpc_version >= 10 && encrypt==1) {
				input_buffer[input_index+l1] = 0;
				for(int i1 = input_index; i1 < input_index + l1 + 1; i1++) {
					input_buffer[i1] = EFRPCUtility.encryptByte(input_buffer[i1], _server_handle);
				}
				input_index += l1 + 1;
			} else {
				input_index += l1;
				input_buffer[input_index++] = 0;
			}
		}
		// The duplex values come before the plain ones, and each group runs C, B, A, so the whole
		// int block is in reverse argument order.
		EFRPCUtility.int32ToBuffer(input_buffer, input_index, duplex_valC, trpc_version, _server_handle, encrypt);
		input_index += 4;
		EFRPCUtility.int32ToBuffer(input_buffer, input_index, duplex_valB, trpc_version, _server_handle, encrypt);
		input_index += 4;
		EFRPCUtility.int32ToBuffer(input_buffer, input_index, duplex_valA, trpc_version, _server_handle, encrypt);
		input_index += 4;
		EFRPCUtility.int32ToBuffer(input_buffer, input_index, valC, trpc_version, _server_handle, encrypt);
		input_index += 4;
		EFRPCUtility.int32ToBuffer(input_buffer, input_index, valB, trpc_version, _server_handle, encrypt);
		input_index += 4;
		EFRPCUtility.int32ToBuffer(input_buffer, input_index, valA, trpc_version, _server_handle, encrypt);
		input_index += 4;
		EFRPCUtility.int32ToBuffer(input_buffer, input_index, tray_num, trpc_version, _server_handle, encrypt);
		input_index += 4;
		EFRPCUtility.int32ToBuffer(input_buffer, input_index, device_index, trpc_version, _server_handle, encrypt);
		input_index += 4;

		if (input_index != input_length) {
			System.err.println( "DEV_setDuplexAlignmentValuesWithPageSize: ERROR: input_index " + input_index + " != input_length " + input_length );
		}

		status[0] = 0;
		if (missing_param != 0) {
			status[0] = -89;
			output_buffer = null;
		}
		if (_server_handle.m_socket == null) {
			status[0] = -88;
			output_buffer = null;
		}
		if (status[0] == 0) {
			output_buffer = _server_handle.m_socket.trpc_call( "DEV_setDuplexAlignmentValuesWithPageSize",
					input_buffer, status, trpc_version, 1, 17, _server_handle.timeout, 0, fishcounter, nbticket );
		}

		if (output_buffer != null) {
			output_length = output_buffer.length;
		} else if (status[0] >= 0) {
			status[0] = -1030;
		}

		int error_code = 0;
		if (status[0] < 0) {
			error_code = status[0];
			if (error_code == -2 ) {
				trpc_error_result = -2;
			} else if (error_code == -4) {
				trpc_error_result = -99;
			} else if ( error_code == -90 ) {
				trpc_error_result = -102;
			} else if ( error_code == -1027 ) {
				trpc_error_result = -103;
			} else if ( error_code == -1030 ) {
				trpc_error_result = -10;
			} else if ( error_code == -1035 ) {
				trpc_error_result = -60;
			} else if ( error_code == -89 ) {
				trpc_error_result = -41;
			} else if ( error_code == -88 ) {
				trpc_error_result = -12;
			} else {
				trpc_error_result = -100;
			}
		}

		if (error_code >= 0) {
			trpc_error_result = EFRPCUtility.bufferToint32(output_buffer, output_index, trpc_version, _server_handle, encrypt);
			output_index += 4;

			if (output_index != output_length) {
				System.err.println( "DEV_setDuplexAlignmentValuesWithPageSize: ERROR: output_index " + output_index + " != output_length " + output_length );
				this.server_error_handler_dev_0( "DEV_setDuplexAlignmentValuesWithPageSize");
				trpc_error_result = -3;
			}
		}

		return trpc_error_result;
	}


	/**
	 * Worker for setDuplexAlignmentValuesWithPageSize. The eight ints are copied; only pageSize is
	 * shared with the caller.
	 */
	public static class trpc_nonblocking_DEV_setDuplexAlignmentValuesWithPageSize extends Thread {
		private final HarmonyDEV owner;
		HarmonyServerHandle server_handle;
		int device_index;
		int tray_num;
		int valA;
		int valB;
		int valC;
		int duplex_valA;
		int duplex_valB;
		int duplex_valC;
		byte[] pageSize;
		HarmonyNBTicket nbticket;
		int trpc_use_backwards;

		public trpc_nonblocking_DEV_setDuplexAlignmentValuesWithPageSize( HarmonyDEV owner,
				HarmonyServerHandle _server_handle, int device_index, int tray_num, int valA, int valB, int valC,
				int duplex_valA, int duplex_valB, int duplex_valC, byte[] pageSize, HarmonyNBTicket nbticket,
				int trpc_use_backwards ) {
			super("trpc_nonblocking_DEV_setDuplexAlignmentValuesWithPageSize_thread");
			this.owner = owner;
			this.server_handle = _server_handle;
			this.device_index = device_index;
			this.tray_num = tray_num;
			this.valA = valA;
			this.valB = valB;
			this.valC = valC;
			this.duplex_valA = duplex_valA;
			this.duplex_valB = duplex_valB;
			this.duplex_valC = duplex_valC;
			this.pageSize = pageSize;
			this.nbticket = nbticket;
			this.trpc_use_backwards = trpc_use_backwards;
		}

		public void free() {
			this.server_handle = null;
			this.pageSize = null;
			this.nbticket = null;
		}

		public void run() {
			int status = 0;
			if ( this.trpc_use_backwards == 0 ) {
				status = this.owner.trpc_blocking_DEV_setDuplexAlignmentValuesWithPageSize( this.server_handle,
						this.device_index, this.tray_num, this.valA, this.valB, this.valC, this.duplex_valA,
						this.duplex_valB, this.duplex_valC, this.pageSize, this.nbticket );
			} else {
				status = new BridgeDEV().setDuplexAlignmentValuesWithPageSize( this.server_handle, this.device_index,
						this.tray_num, this.valA, this.valB, this.valC, this.duplex_valA, this.duplex_valB,
						this.duplex_valC, this.pageSize, this.nbticket );
			}

			if ( this.nbticket != null ) {
				this.nbticket.finished( status );
			}
			this.free();
		}
	}


	/**
	 * Entry for setDuplexAlignmentValuesWithPageSize. It routes the same way as the other set
	 * methods.
	 */
	public int setDuplexAlignmentValuesWithPageSize( HarmonyServerHandle _server_handle, int device_index,
			int tray_num, int valA, int valB, int valC, int duplex_valA, int duplex_valB, int duplex_valC,
			byte[] pageSize, HarmonyNBTicket nbticket ) {
		int use_backwards = 0;
		int disabled = 0;

		if ( _server_handle != null && _server_handle.backwards ) {
			use_backwards = 1;
		}

		if ( disabled == 0 ) {
			if ( nbticket == null ) {
				if ( use_backwards != 0 ) {
					return new BridgeDEV().setDuplexAlignmentValuesWithPageSize( _server_handle, device_index,
							tray_num, valA, valB, valC, duplex_valA, duplex_valB, duplex_valC, pageSize, nbticket );
				} else {
					final HarmonyNBTicket ticket = new HarmonyNBTicket();
					Thread thr = new trpc_nonblocking_DEV_setDuplexAlignmentValuesWithPageSize( this, _server_handle,
							device_index, tray_num, valA, valB, valC, duplex_valA, duplex_valB, duplex_valC, pageSize,
							ticket, use_backwards );

					thr.start();
					ticket.block();
					ticket.cancel();
					try {
						thr.join();
					} catch ( InterruptedException e ) {}

					final double[] progress = new double[1];
					final int[] state = new int[1];
					final int[] result = new int[1];
					ticket.check_progress( progress, state, result );
					return result[0];
				}
			} else {
				nbticket.server_handle = _server_handle;
				_server_handle.addFunction( new trpc_nonblocking_DEV_setDuplexAlignmentValuesWithPageSize( this,
						_server_handle, device_index, tray_num, valA, valB, valC, duplex_valA, duplex_valB,
						duplex_valC, pageSize, nbticket, use_backwards ) );
				return 0;
			}
		}
		return 0;
	}


	/**
	 * Reads a list of HarmonyTrayInfo records for one device. Both out arrays are required, so a
	 * null one stops the call with -41 after mapping. The request is 6 bytes: the num_trays flag,
	 * the infos flag, then device_index.
	 */
	public int trpc_blocking_DEV_getTrayInfo( HarmonyServerHandle _server_handle, int device_index,
			HarmonyTrayInfo[][] infos, int[] num_trays, HarmonyNBTicket nbticket ) {

		if ( _server_handle == null ) {
			return -12;
		}

		byte[] input_buffer = null;
		byte[] output_buffer = null;
		int input_length = 0;
		int output_length = 0;
		int trpc_error_result = 0;
		int missing_param = 0;
		byte present = 16;

		final long fishcounter = EFRPCUtility.getFishCounter(_server_handle);
		final int trpc_version = _server_handle.trpc_version;
		final int encrypt      = _server_handle.encrypt;
		final boolean zt       = _server_handle.zero_terminator;

		int[] status = new int[1];
		int input_index = 0;
		int output_index = 0;

		input_length += 4;
		input_length++;
		input_length++;

		if (input_length > 0) {
			input_buffer = new byte[input_length];
		}

		// both out parameters are required
		if (num_trays == null) {
			missing_param = 1;
			input_buffer[input_index++] = 0;
		} else {
			input_buffer[input_index++] = 16;
		}
		if (infos == null) {
			missing_param = 1;
			input_buffer[input_index++] = 0;
		} else {
			input_buffer[input_index++] = 16;
		}
		EFRPCUtility.int32ToBuffer(input_buffer, input_index, device_index, trpc_version, _server_handle, encrypt);
		input_index += 4;

		if (input_index != input_length) {
			System.err.println( "DEV_getTrayInfo: ERROR: input_index " + input_index + " != input_length " + input_length );
		}

		status[0] = 0;
		if (missing_param != 0) {
			status[0] = -89;
			output_buffer = null;
		}
		if (_server_handle.m_socket == null) {
			status[0] = -88;
			output_buffer = null;
		}
		if (status[0] == 0) {
			output_buffer = _server_handle.m_socket.trpc_call( "DEV_getTrayInfo", input_buffer, status, trpc_version,
					1, 17, _server_handle.timeout, 0, fishcounter, nbticket );
		}

		if (output_buffer != null) {
			output_length = output_buffer.length;
		} else if (status[0] >= 0) {
			status[0] = -1030;
		}

		int error_code = 0;
		if (status[0] < 0) {
			error_code = status[0];
			if (error_code == -2 ) {
				trpc_error_result = -2;
			} else if (error_code == -4) {
				trpc_error_result = -99;
			} else if ( error_code == -90 ) {
				trpc_error_result = -102;
			} else if ( error_code == -1027 ) {
				trpc_error_result = -103;
			} else if ( error_code == -1030 ) {
				trpc_error_result = -10;
			} else if ( error_code == -1035 ) {
				trpc_error_result = -60;
			} else if ( error_code == -89 ) {
				trpc_error_result = -41;
			} else if ( error_code == -88 ) {
				trpc_error_result = -12;
			} else {
				trpc_error_result = -100;
			}
		}

		if (error_code >= 0) {
			trpc_error_result = EFRPCUtility.bufferToint32(output_buffer, output_index, trpc_version, _server_handle, encrypt);
			output_index += 4;

			if (num_trays != null) {
				if ( output_buffer[output_index++] == 0 ) {
					num_trays = null;
				} else {
					num_trays[0] = EFRPCUtility.bufferToint32(output_buffer, output_index, trpc_version, _server_handle, encrypt);
					output_index += 4;
					// A count larger than the unread bytes returns -3 before any tray is decoded,
					// and the caller's count is reset to 0.
					if (num_trays[0] > output_length - output_index) {
						System.err.println( "DEV_getTrayInfo: ERROR: num_trays " + num_trays[0] + " exceeds output_length " + output_length );
						num_trays[0] = 0;
						this.server_error_handler_dev_0( "DEV_getTrayInfo");
						return -3;
					}
				}
			} else if (output_buffer[output_index++] != 0) {
				output_index += 4;
			}

			if (infos != null) {
				if (output_buffer[output_index++] != 0) {
					if (num_trays[0] <= 0) {
						infos[0] = null;
					} else {
						infos[0] = new HarmonyTrayInfo[num_trays[0]];
					}
					// Every slot first gets a new HarmonyTrayInfo. The next loop then replaces
					// each present slot with a freshly decoded record and sets each absent slot to
					// null.
					for (int i1 = 0; i1 < num_trays[0]; i1++) {
						infos[0][i1] = new HarmonyTrayInfo();
					}
					for (int i1 = 0; i1 < num_trays[0]; i1++) {
						if (trpc_version >= 2) {
							present = output_buffer[output_index++];
						}
						if (present == 0) {
							infos[0][i1] = null;
						} else {
							infos[0][i1] = new HarmonyTrayInfo();
							// The decoder returns the index after the record, so output_index is
							// reassigned. Example at protocol 2 with two trays where only the
							// first is present: one record is decoded, and the second slot ends up
							// null after a single 0 byte.
							output_index = infos[0][i1].trpc_CLIENT_decode_struct_HarmonyTrayInfo_from_output(
									infos[0][i1], zt, trpc_version, output_buffer, output_index, 0, 6,
									_server_handle, encrypt );
						}
					}
				} else {
					infos[0] = null;
				}
			} else if (output_buffer[output_index++] != 0) {
				for (int i1 = 0; i1 < num_trays[0]; i1++) {
					if (trpc_version >= 2) {
						present = output_buffer[output_index++];
					}
					if (present != 0) {
						output_index = infos[0][i1].trpc_CLIENT_decode_struct_HarmonyTrayInfo_from_output(
								infos[0][i1], zt, trpc_version, output_buffer, output_index, 1, 6,
								_server_handle, encrypt );
					}
				}
			}

			if (output_index != output_length) {
				System.err.println( "DEV_getTrayInfo: ERROR: output_index " + output_index + " != output_length " + output_length );
				this.server_error_handler_dev_0( "DEV_getTrayInfo");
				trpc_error_result = -3;
			}
		}

		return trpc_error_result;
	}


	/**
	 * Worker for getTrayInfo. Its tray_info field is what the entry passes as infos.
	 */
	public static class trpc_nonblocking_DEV_getTrayInfo extends Thread {
		private final HarmonyDEV owner;
		HarmonyServerHandle server_handle;
		int device_index;
		HarmonyTrayInfo[][] tray_info;
		int[] num_trays;
		HarmonyNBTicket nbticket;
		int trpc_use_backwards;

		public trpc_nonblocking_DEV_getTrayInfo( HarmonyDEV owner, HarmonyServerHandle _server_handle,
				int device_index, HarmonyTrayInfo[][] tray_info, int[] num_trays, HarmonyNBTicket nbticket,
				int trpc_use_backwards ) {
			super("trpc_nonblocking_DEV_getTrayInfo_thread");
			this.owner = owner;
			this.server_handle = _server_handle;
			this.device_index = device_index;
			this.tray_info = tray_info;
			this.num_trays = num_trays;
			this.nbticket = nbticket;
			this.trpc_use_backwards = trpc_use_backwards;
		}

		public void free() {
			this.server_handle = null;
			this.tray_info = null;
			this.nbticket = null;
		}

		public void run() {
			int status = 0;
			if ( this.trpc_use_backwards == 0 ) {
				status = this.owner.trpc_blocking_DEV_getTrayInfo( this.server_handle, this.device_index,
						this.tray_info, this.num_trays, this.nbticket );
			} else {
				status = new BridgeDEV().getTrayInfo( this.server_handle, this.device_index, this.tray_info,
						this.num_trays, this.nbticket );
			}

			if ( this.nbticket != null ) {
				this.nbticket.finished( status );
			}
			this.free();
		}
	}


	/**
	 * Entry for getTrayInfo. On the thread path, infos and num_trays are filled on the worker
	 * before its ticket is finished.
	 */
	public int getTrayInfo( HarmonyServerHandle _server_handle, int device_index, HarmonyTrayInfo[][] infos,
			int[] num_trays, HarmonyNBTicket nbticket ) {
		int use_backwards = 0;
		int disabled = 0;

		if ( _server_handle != null && _server_handle.backwards ) {
			use_backwards = 1;
		}

		if ( disabled == 0 ) {
			if ( nbticket == null ) {
				if ( use_backwards != 0 ) {
					return new BridgeDEV().getTrayInfo( _server_handle, device_index, infos, num_trays, nbticket );
				} else {
					final HarmonyNBTicket ticket = new HarmonyNBTicket();
					Thread thr = new trpc_nonblocking_DEV_getTrayInfo( this, _server_handle, device_index, infos,
							num_trays, ticket, use_backwards );

					thr.start();
					ticket.block();
					ticket.cancel();
					try {
						thr.join();
					} catch ( InterruptedException e ) {}

					final double[] progress = new double[1];
					final int[] state = new int[1];
					final int[] result = new int[1];
					ticket.check_progress( progress, state, result );
					return result[0];
				}
			} else {
				nbticket.server_handle = _server_handle;
				_server_handle.addFunction( new trpc_nonblocking_DEV_getTrayInfo( this, _server_handle, device_index,
						infos, num_trays, nbticket, use_backwards ) );
				return 0;
			}
		}
		return 0;
	}


	/**
	 * Worker for getEvents. Its run stays inside the blocking stub for as long as the callback is
	 * meant to receive events.
	 */
	public static class trpc_nonblocking_DEV_getEvents extends Thread {
		private final HarmonyDEV owner;
		HarmonyServerHandle server_handle;
		HarmonyDeviceCallback callback;
		HarmonyNBTicket nbticket;
		int trpc_use_backwards;

		public trpc_nonblocking_DEV_getEvents( HarmonyDEV owner, HarmonyServerHandle _server_handle,
				HarmonyDeviceCallback callback, HarmonyNBTicket nbticket, int trpc_use_backwards ) {
			super("trpc_nonblocking_DEV_getEvents_thread");
			this.owner = owner;
			this.server_handle = _server_handle;
			this.callback = callback;
			this.nbticket = nbticket;
			this.trpc_use_backwards = trpc_use_backwards;
		}

		public void free() {
			this.server_handle = null;
			this.callback = null;
			this.nbticket = null;
		}

		public void run() {
			int status = 0;
			if ( this.trpc_use_backwards == 0 ) {
				status = this.owner.trpc_blocking_DEV_getEvents( this.server_handle, this.callback, this.nbticket );
			} else {
				status = new BridgeDEV().getEvents( this.server_handle, this.callback, this.nbticket );
			}

			if ( this.nbticket != null ) {
				this.nbticket.finished( status );
			}
			this.free();
		}
	}


	/**
	 * With a caller ticket, the worker is started directly, not through addFunction, and the
	 * method returns 0 at once. The callback then stays registered until that ticket is canceled.
	 */
	public int getEvents( HarmonyServerHandle _server_handle, HarmonyDeviceCallback callback,
			HarmonyNBTicket nbticket ) {
		int use_backwards = 0;
		int disabled = 0;

		if ( _server_handle != null && _server_handle.backwards ) {
			use_backwards = 1;
		}

		if ( disabled == 0 ) {
			if ( nbticket == null ) {
				if ( use_backwards != 0 ) {
					return new BridgeDEV().getEvents( _server_handle, callback, nbticket );
				} else {
					// The private ticket goes to the worker, which registers the callback and
					// waits in block_until_canceled. The cancel call that follows block on this
					// thread is what ends that wait, so the worker can unregister and join can
					// return.
					final HarmonyNBTicket ticket = new HarmonyNBTicket();
					Thread thr = new trpc_nonblocking_DEV_getEvents( this, _server_handle, callback, ticket,
							use_backwards );

					thr.start();
					ticket.block();
					ticket.cancel();
					try {
						thr.join();
					} catch ( InterruptedException e ) {}

					final double[] progress = new double[1];
					final int[] state = new int[1];
					final int[] result = new int[1];
					ticket.check_progress( progress, state, result );
					return result[0];
				}
			} else {
				nbticket.server_handle = _server_handle;
				new trpc_nonblocking_DEV_getEvents( this, _server_handle, callback, nbticket, use_backwards ).start();
				return 0;
			}
		}
		return 0;
	}


	/**
	 * Asks the server for its API version. There is no leading return code in the reply: it holds
	 * only a presence byte and a 32-bit value for minor, then the same for major. Example with
	 * both present: 1 + 4 + 1 + 4 = 10 bytes. Errors are not reported to the caller, because the
	 * method returns nothing.
	 */
	public void trpc_blocking_DEV_query_api_version( HarmonyServerHandle _server_handle, int[] major_version,
			int[] minor_version, HarmonyNBTicket nbticket ) {

		if ( _server_handle == null ) {
			return;
		}

		byte[] input_buffer = null;
		byte[] output_buffer = null;
		int input_length = 0;
		int output_length = 0;
		int missing_param = 0;

		final long fishcounter = EFRPCUtility.getFishCounter(_server_handle);
		final int trpc_version = _server_handle.trpc_version;
		final int encrypt      = _server_handle.encrypt;

		int[] status = new int[1];
		int input_index = 0;
		int output_index = 0;

		input_length++;
		input_length++;

		if (input_length > 0) {
			input_buffer = new byte[input_length];
		}

		if (minor_version == null) {
			input_buffer[input_index++] = 0;
		} else {
			input_buffer[input_index++] = 16;
		}
		if (major_version == null) {
			input_buffer[input_index++] = 0;
		} else {
			input_buffer[input_index++] = 16;
		}

		if (input_index != input_length) {
			System.err.println( "DEV_query_api_version: ERROR: input_index " + input_index + " != input_length " + input_length );
		}

		status[0] = 0;
		if (missing_param != 0) {
			status[0] = -89;
			output_buffer = null;
		}
		if (_server_handle.m_socket == null) {
			status[0] = -88;
			output_buffer = null;
		}
		if (status[0] == 0) {
			output_buffer = _server_handle.m_socket.trpc_call( "DEV_query_api_version", input_buffer, status,
					trpc_version, 1, 17, _server_handle.timeout, 0, fishcounter, nbticket );
		}

		if (output_buffer != null) {
			output_length = output_buffer.length;
		} else if (status[0] >= 0) {
			status[0] = -1030;
		}

		// A negative status makes output_length negative. Decoding is skipped, and both version
		// arrays keep whatever the caller put in them.
		if (status[0] < 0) {
			output_length = status[0];
		}

		if (output_length >= 0) {
			if (minor_version != null) {
				// A zero presence byte leaves minor_version[0] unchanged rather than clearing it.
				if ( output_buffer[output_index++] != 0 ) {
					minor_version[0] = EFRPCUtility.bufferToint32(output_buffer, output_index, trpc_version, _server_handle, encrypt);
					output_index += 4;
				}
			} else if (output_buffer[output_index++] != 0) {
				output_index += 4;
			}

			if (major_version != null) {
				if ( output_buffer[output_index++] != 0 ) {
					major_version[0] = EFRPCUtility.bufferToint32(output_buffer, output_index, trpc_version, _server_handle, encrypt);
					output_index += 4;
				}
			} else if (output_buffer[output_index++] != 0) {
				output_index += 4;
			}

			// A length mismatch is logged and passed to the handler. Because the method is void,
			// the caller gets no signal of it.
			if (output_index != output_length) {
				System.err.println( "DEV_query_api_version: ERROR: output_index " + output_index + " != output_length " + output_length );
				this.server_error_handler_dev_0( "DEV_query_api_version" );
			}
		}
	}


	/**
	 * Worker for query_api_version. There is no status to report, so it calls finished with no
	 * argument.
	 */
	public static class trpc_nonblocking_DEV_query_api_version extends Thread {
		private final HarmonyDEV owner;
		HarmonyServerHandle server_handle;
		int[] major_version;
		int[] minor_version;
		HarmonyNBTicket nbticket;
		int trpc_use_backwards;

		public trpc_nonblocking_DEV_query_api_version( HarmonyDEV owner, HarmonyServerHandle _server_handle,
				int[] major_version, int[] minor_version, HarmonyNBTicket nbticket, int trpc_use_backwards ) {
			super("trpc_nonblocking_DEV_query_api_version_thread");
			this.owner = owner;
			this.server_handle = _server_handle;
			this.major_version = major_version;
			this.minor_version = minor_version;
			this.nbticket = nbticket;
			this.trpc_use_backwards = trpc_use_backwards;
		}

		public void free() {
			this.server_handle = null;
			this.nbticket = null;
		}

		public void run() {
			if ( this.trpc_use_backwards == 0 ) {
				this.owner.trpc_blocking_DEV_query_api_version( this.server_handle, this.major_version,
						this.minor_version, this.nbticket );
			} else {
				new BridgeDEV().query_api_version( this.server_handle, this.major_version, this.minor_version,
						this.nbticket );
			}

			if ( this.nbticket != null ) {
				this.nbticket.finished();
			}
			this.free();
		}
	}


	/**
	 * Void entry. On the blocking path, check_progress is called with throw-away arrays and its
	 * output is ignored. Results are visible only in major_version and minor_version.
	 */
	public void query_api_version( HarmonyServerHandle _server_handle, int[] major_version, int[] minor_version,
			HarmonyNBTicket nbticket ) {
		int use_backwards = 0;
		int disabled = 0;

		if ( _server_handle != null && _server_handle.backwards ) {
			use_backwards = 1;
		}

		if ( disabled == 0 ) {
			if ( nbticket == null ) {
				if ( use_backwards != 0 ) {
					new BridgeDEV().query_api_version( _server_handle, major_version, minor_version, nbticket );
				} else {
					final HarmonyNBTicket ticket = new HarmonyNBTicket();
					Thread thr = new trpc_nonblocking_DEV_query_api_version( this, _server_handle, major_version,
							minor_version, ticket, use_backwards );

					thr.start();
					ticket.block();
					ticket.cancel();
					try {
						thr.join();
					} catch ( InterruptedException e ) {}

					ticket.check_progress( new double[1], new int[1], new int[1] );
				}
			} else {
				nbticket.server_handle = _server_handle;
				_server_handle.addFunction( new trpc_nonblocking_DEV_query_api_version( this, _server_handle,
						major_version, minor_version, nbticket, use_backwards ) );
			}
		}
	}


	/**
	 * Worker for client_api_version. It has no server handle field, because the value is produced
	 * locally.
	 */
	public static class trpc_nonblocking_DEV_client_api_version extends Thread {
		private final HarmonyDEV owner;
		int[] major_version;
		int[] minor_version;
		HarmonyNBTicket nbticket;
		int trpc_use_backwards;

		public trpc_nonblocking_DEV_client_api_version( HarmonyDEV owner, int[] major_version, int[] minor_version,
				HarmonyNBTicket nbticket, int trpc_use_backwards ) {
			super("trpc_nonblocking_DEV_client_api_version_thread");
			this.owner = owner;
			this.major_version = major_version;
			this.minor_version = minor_version;
			this.nbticket = nbticket;
			this.trpc_use_backwards = trpc_use_backwards;
		}

		public void free() {
			this.nbticket = null;
		}

		public void run() {
			if ( this.trpc_use_backwards == 0 ) {
				this.owner.trpc_blocking_DEV_client_api_version( this.major_version, this.minor_version,
						this.nbticket );
			} else {
				new BridgeDEV().client_api_version( this.major_version, this.minor_version, this.nbticket );
			}

			if ( this.nbticket != null ) {
				this.nbticket.finished();
			}
			this.free();
		}
	}


	/**
	 * Reports the client's own API version. Even though no server call is made, it goes through a
	 * worker and ticket like the remote calls. major_version and minor_version must both be
	 * non-null, because the worker writes index 0 of each.
	 */
	public void client_api_version( int[] major_version, int[] minor_version, HarmonyNBTicket nbticket ) {
		int use_backwards = 0;

		if ( nbticket == null ) {
			if ( use_backwards == 0 ) {
				final HarmonyNBTicket ticket = new HarmonyNBTicket();
				Thread thr = new trpc_nonblocking_DEV_client_api_version( this, major_version, minor_version, ticket,
						use_backwards );

				thr.start();
				ticket.block();
				ticket.cancel();
				try {
					thr.join();
				} catch ( InterruptedException e ) {}

				ticket.check_progress( new double[1], new int[1], new int[1] );
			}
		} else {
			// the client version is local, no server is involved
			nbticket.server_handle = null;
			new trpc_nonblocking_DEV_client_api_version( this, major_version, minor_version, nbticket,
					use_backwards ).start();
		}
	}


	/**
	 * Returns major 1 and minor 17. These are the same literals passed as two of the arguments to
	 * every trpc_call in this file.
	 */
	void trpc_blocking_DEV_client_api_version( int[] major_version, int[] minor_version, HarmonyNBTicket nbticket ) {
		major_version[0] = 1;
		minor_version[0] = 17;
	}
}
