/*
 * Fetches a slice of the server's job log, blocking or on a worker thread. The blocking method
 * builds a fixed request, sends it through HarmonyAUTH.call and decodes the record count and
 * records into the caller's one-element out-arrays. getJobLogPortion wraps that method in the
 * thread class and lets HarmonyAUTH.dispatch either wait for the result or queue the call on the
 * server handle.
 */
package com.brirolor.harmony10;

import com.brirolor.harmony_core.EFRPCUtility;
import com.brirolor.harmony_core.HarmonyAttributes;
import com.brirolor.harmony_core.HarmonyNBTicket;
import com.brirolor.harmony_core.HarmonyServerHandle;
import com.brirolor.harmony_core.HarmonySessionHandle;

/** The server's job log: ACCT_getJobLogPortion (API 1.1). */
public class HarmonyACCT {

	/**
	 * Reads up to count records of the job log from start_idx. Request: the session's
	 * secure handle, start_idx and count (int32 each), the presence bytes of log and
	 * num_records. Reply: result code, a presence byte and the int32 number of records,
	 * a presence byte and the records (each a tagged HarmonyAttributes).
	 */
	public int trpc_blocking_ACCT_getJobLogPortion( HarmonySessionHandle session, HarmonyAttributes[][] log,
			int[] num_records, int start_idx, int count, HarmonyNBTicket nbticket ) {
		// A missing session or server handle gives -12, and a missing out-array gives -41, all
		// before any request is built.
		if ( session == null || session.server_handle == null ) {
			return -12;
		}
		if ( log == null || num_records == null ) {
			return -41;
		}
		final HarmonyServerHandle _server_handle = session.server_handle;
		final int trpc_version = _server_handle.trpc_version;
		final int encrypt = _server_handle.encrypt;
		final boolean zt = _server_handle.zero_terminator;
		int[] status = new int[1];

		// The request holds three int32 values at offsets 0, 4 and 8, then the presence bytes of
		// log and num_records at offsets 12 and 13.
		byte[] input_buffer = new byte[14];
		EFRPCUtility.int32ToBuffer( input_buffer, 0, session.secure_handle, trpc_version, _server_handle, encrypt );
		EFRPCUtility.int32ToBuffer( input_buffer, 4, start_idx, trpc_version, _server_handle, encrypt );
		EFRPCUtility.int32ToBuffer( input_buffer, 8, count, trpc_version, _server_handle, encrypt );
		input_buffer[12] = 16;
		input_buffer[13] = 16;

		byte[] output_buffer = HarmonyAUTH.call( _server_handle, "ACCT_getJobLogPortion", input_buffer, status, nbticket );
		// HarmonyAUTH.call has already mapped the transport failure to an API result in status[0].
		if ( output_buffer == null ) {
			return status[0];
		}
		int result = EFRPCUtility.bufferToint32( output_buffer, 0, trpc_version, _server_handle, encrypt );
		int output_index = 4;
		int n = 0;
		if ( output_buffer[output_index++] != 0 ) {
			n = EFRPCUtility.bufferToint32( output_buffer, output_index, trpc_version, _server_handle, encrypt );
			output_index += 4;
			// Each record takes at least its presence byte, so a count above the bytes left cannot
			// fit and is rejected as -3 before log is allocated.
			if ( n < 0 || n > output_buffer.length - output_index ) {
				return -3;
			}
		}
		// When the count's presence byte is 0, n stays 0, so num_records becomes 0.
		num_records[0] = n;
		if ( output_buffer[output_index++] != 0 ) {
			log[0] = new HarmonyAttributes[n];
			for ( int i = 0; i < n; i++ ) {
				if ( output_buffer[output_index++] != 0 ) {
					log[0][i] = new HarmonyAttributes();
					// Flag 4 makes the decoder allocate fresh key and value arrays in each new
					// record.
					output_index = log[0][i].trpc_CLIENT_decode_struct_HarmonyAttributes_from_output( log[0][i], zt,
							trpc_version, output_buffer, output_index, 0, 4, _server_handle, encrypt );
				}
			}
		}
		// The reply must be used up exactly; leftover bytes give -3 even though num_records and
		// log have already been filled.
		if ( output_index != output_buffer.length ) {
			System.err.println( "ACCT_getJobLogPortion: ERROR: output_index " + output_index + " != output_length " + output_buffer.length );
			return -3;
		}
		return result;
	}

	/**
	 * Worker thread: runs the blocking call with the stored arguments and passes its result to the
	 * ticket through finished.
	 */
	public static class trpc_nonblocking_ACCT_getJobLogPortion extends Thread {
		private final HarmonyACCT owner;
		HarmonySessionHandle session;
		HarmonyAttributes[][] log;
		int[] num_records;
		int start_idx;
		int count;
		HarmonyNBTicket nbticket;

		public trpc_nonblocking_ACCT_getJobLogPortion( HarmonyACCT owner, HarmonySessionHandle session,
				HarmonyAttributes[][] log, int[] num_records, int start_idx, int count, HarmonyNBTicket nbticket ) {
			super( "trpc_nonblocking_ACCT_getJobLogPortion_thread" );
			this.owner = owner;
			this.session = session;
			this.log = log;
			this.num_records = num_records;
			this.start_idx = start_idx;
			this.count = count;
			this.nbticket = nbticket;
		}

		public void run() {
			int status = this.owner.trpc_blocking_ACCT_getJobLogPortion( this.session, this.log, this.num_records,
					this.start_idx, this.count, this.nbticket );
			// Without a ticket the result of the call is dropped.
			if ( this.nbticket != null ) {
				this.nbticket.finished( status );
			}
			this.session = null;
			this.nbticket = null;
		}
	}

	/**
	 * Builds two workers with the same arguments. If nbticket is null, the one bound to a private
	 * ticket runs and the caller gets the call's result. Otherwise the one bound to nbticket is
	 * queued and 0 is returned at once.
	 */
	public int getJobLogPortion( HarmonySessionHandle session, HarmonyAttributes[][] log, int[] num_records,
			int start_idx, int count, HarmonyNBTicket nbticket ) {
		final HarmonyServerHandle _server_handle = session == null ? null : session.server_handle;
		final HarmonyNBTicket ticket = new HarmonyNBTicket();
		return HarmonyAUTH.dispatch( _server_handle,
				new trpc_nonblocking_ACCT_getJobLogPortion( this, session, log, num_records, start_idx, count, ticket ), ticket,
				new trpc_nonblocking_ACCT_getJobLogPortion( this, session, log, num_records, start_idx, count, nbticket ), nbticket );
	}
}
