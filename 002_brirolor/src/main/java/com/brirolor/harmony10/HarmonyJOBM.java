/*
 * Sends the three job-management remote calls. Each request buffer is built in the server handle's
 * protocol version, and each reply is checked against its exact expected length. openSession needs
 * only a server handle, and it fills the session handle with that server and the int32 handle from
 * the reply. setJobAttributes and closeSession send that stored handle, so openSession must come
 * first. Each call has a thread class that runs the blocking form and reports its status to a
 * ticket, and each public method hands a pair of those threads to HarmonyAUTH.dispatch.
 */
package com.brirolor.harmony10;

import com.brirolor.harmony_core.EFRPCUtility;
import com.brirolor.harmony_core.HarmonyAttributes;
import com.brirolor.harmony_core.HarmonyNBTicket;
import com.brirolor.harmony_core.HarmonyServerHandle;
import com.brirolor.harmony_core.HarmonySessionHandle;

/** Job management: JOBM_openSession, JOBM_setJobAttributes, JOBM_closeSession (API 1.1). */
public class HarmonyJOBM {

	/** Sends the request and maps the transport status; the reply, or null with the code in result[0]. */
	private static byte[] call( HarmonyServerHandle h, String name, byte[] input, int[] result, HarmonyNBTicket nbticket ) {
		// On transport failure HarmonyAUTH.call returns null and leaves its status in result[0]. A
		// non-null reply starts with the 4-byte result code, decoded here with the server's
		// version and encryption setting.
		byte[] output_buffer = HarmonyAUTH.call( h, name, input, result, nbticket );
		if ( output_buffer != null ) {
			result[0] = EFRPCUtility.bufferToint32( output_buffer, 0, h.trpc_version, h, h.encrypt );
		}
		return output_buffer;
	}

	/**
	 * Request: the presence byte of handle, then the password and user name of the server
	 * handle (ciphered like DL_openSession's). Reply: result code, a presence byte, the int32
	 * session handle.
	 */
	public int trpc_blocking_JOBM_openSession( HarmonyServerHandle _server_handle, HarmonySessionHandle handle,
			HarmonyNBTicket nbticket ) {
		// A missing server handle answers -12 and a missing session handle answers -41, before
		// anything is sent.
		if ( _server_handle == null ) {
			return -12;
		}
		if ( handle == null ) {
			return -41;
		}
		final int trpc_version = _server_handle.trpc_version;
		// Password and user name are always ciphered from version 12 on, and in versions 10 and 11
		// only when encrypt is 1. For example, version 11 with encrypt 0 sends them plain, while
		// version 12 with encrypt 0 ciphers them.
		final boolean cipher = trpc_version >= 10 && ( trpc_version >= 12 || _server_handle.encrypt == 1 );
		// The size is one presence byte plus the sizes string_size reports for each string, so
		// put_string must write exactly those sizes.
		byte[] input_buffer = new byte[1 + HarmonyAUTH.string_size( _server_handle.password )
				+ HarmonyAUTH.string_size( _server_handle.username )];
		input_buffer[0] = 16;
		// put_string returns the index after what it wrote, and the user name starts there.
		int input_index = HarmonyAUTH.put_string( input_buffer, 1, _server_handle.password, cipher, _server_handle );
		HarmonyAUTH.put_string( input_buffer, input_index, _server_handle.username, cipher, _server_handle );
		int[] result = new int[1];
		byte[] output_buffer = call( _server_handle, "JOBM_openSession", input_buffer, result, nbticket );
		// The server handle is bound before the reply is checked, so it stays set even when the
		// call fails, and later calls on this session handle then pass their null check.
		handle.server_handle = _server_handle;
		if ( output_buffer == null ) {
			return result[0];
		}
		// Index 4 skips the result code already decoded in call.
		int output_index = 4;
		// A zero presence byte leaves secure_handle unchanged and the index at 5. A non-zero one
		// reads the int32 handle, so a complete reply is 4 + 1 + 4 = 9 bytes.
		if ( output_index < output_buffer.length && output_buffer[output_index++] != 0 ) {
			handle.secure_handle = EFRPCUtility.bufferToint32( output_buffer, output_index, trpc_version,
					_server_handle, _server_handle.encrypt );
			output_index += 4;
		}
		// Any other length, trailing bytes included, answers -3 in place of the server's result
		// code, even if secure_handle was already stored.
		if ( output_index != output_buffer.length ) {
			System.err.println( "JOBM_openSession: ERROR: output_index " + output_index + " != output_length " + output_buffer.length );
			return -3;
		}
		return result[0];
	}

	/**
	 * Request: a presence byte and the attributes (HarmonyAttributes layout), a presence byte and
	 * the job id string, the int32 session handle. Reply: result code.
	 */
	public int trpc_blocking_JOBM_setJobAttributes( HarmonySessionHandle handle, byte[] job_id, HarmonyAttributes attributes,
			HarmonyNBTicket nbticket ) {
		// Both the session handle and its bound server are required; if either is missing the call
		// answers -12.
		if ( handle == null || handle.server_handle == null ) {
			return -12;
		}
		if ( job_id == null || attributes == null ) {
			return -41;
		}
		HarmonyServerHandle h = handle.server_handle;
		final int trpc_version = h.trpc_version;
		// The size is the presence byte, the attributes encoded for this version, the job id
		// string, and 4 bytes for the session handle, which is written last.
		byte[] input_buffer = new byte[1 + attributes.trpc_CLIENT_tally_struct_HarmonyAttributes_size( attributes, trpc_version )
				+ HarmonyAUTH.string_size( job_id ) + 4];
		input_buffer[0] = 16;
		int input_index = attributes.trpc_CLIENT_encode_struct_HarmonyAttributes_as_input( attributes, trpc_version,
				input_buffer, 1, h, h.encrypt );
		// The job id is ciphered only when the version is at least 10 and encrypt is 1.
		input_index = HarmonyAUTH.put_string( input_buffer, input_index, job_id, trpc_version >= 10 && h.encrypt == 1, h );
		EFRPCUtility.int32ToBuffer( input_buffer, input_index, handle.secure_handle, trpc_version, h, h.encrypt );
		return result( h, "JOBM_setJobAttributes", input_buffer, nbticket );
	}

	/** Request: the int32 session handle. Reply: result code. */
	public int trpc_blocking_JOBM_closeSession( HarmonySessionHandle handle, HarmonyNBTicket nbticket ) {
		if ( handle == null || handle.server_handle == null ) {
			return -12;
		}
		HarmonyServerHandle h = handle.server_handle;
		byte[] input_buffer = new byte[4];
		// The whole request is the session handle, written as int32 at offset 0.
		EFRPCUtility.int32ToBuffer( input_buffer, 0, handle.secure_handle, h.trpc_version, h, h.encrypt );
		return result( h, "JOBM_closeSession", input_buffer, nbticket );
	}

	/** For the calls whose reply is the 4-byte result code alone. */
	private static int result( HarmonyServerHandle h, String name, byte[] input_buffer, HarmonyNBTicket nbticket ) {
		int[] result = new int[1];
		byte[] output_buffer = call( h, name, input_buffer, result, nbticket );
		// A null reply returns the transport code unchanged, and a reply of any length other than
		// 4 answers -3.
		if ( output_buffer != null && output_buffer.length != 4 ) {
			System.err.println( name + ": ERROR: output_index 4 != output_length " + output_buffer.length );
			return -3;
		}
		return result[0];
	}

	/**
	 * Runs the blocking openSession on its own thread and passes the status to the ticket, if
	 * there is one.
	 */
	public static class trpc_nonblocking_JOBM_openSession extends Thread {
		private final HarmonyJOBM owner;
		HarmonyServerHandle server_handle;
		HarmonySessionHandle handle;
		HarmonyNBTicket nbticket;

		public trpc_nonblocking_JOBM_openSession( HarmonyJOBM owner, HarmonyServerHandle _server_handle,
				HarmonySessionHandle handle, HarmonyNBTicket nbticket ) {
			super( "trpc_nonblocking_JOBM_openSession_thread" );
			this.owner = owner;
			this.server_handle = _server_handle;
			this.handle = handle;
			this.nbticket = nbticket;
		}

		public void run() {
			int status = this.owner.trpc_blocking_JOBM_openSession( this.server_handle, this.handle, this.nbticket );
			if ( this.nbticket != null ) {
				this.nbticket.finished( status );
			}
			// References are cleared after the ticket is told, so the finished thread object no
			// longer holds the handles.
			this.server_handle = null;
			this.handle = null;
			this.nbticket = null;
		}
	}

	/**
	 * Runs the blocking setJobAttributes on its own thread, with the same ticket reporting as the
	 * openSession thread.
	 */
	public static class trpc_nonblocking_JOBM_setJobAttributes extends Thread {
		private final HarmonyJOBM owner;
		HarmonySessionHandle handle;
		byte[] job_id;
		HarmonyAttributes attributes;
		HarmonyNBTicket nbticket;

		public trpc_nonblocking_JOBM_setJobAttributes( HarmonyJOBM owner, HarmonySessionHandle handle, byte[] job_id,
				HarmonyAttributes attributes, HarmonyNBTicket nbticket ) {
			super( "trpc_nonblocking_JOBM_setJobAttributes_thread" );
			this.owner = owner;
			this.handle = handle;
			this.job_id = job_id;
			this.attributes = attributes;
			this.nbticket = nbticket;
		}

		public void run() {
			int status = this.owner.trpc_blocking_JOBM_setJobAttributes( this.handle, this.job_id, this.attributes, this.nbticket );
			if ( this.nbticket != null ) {
				this.nbticket.finished( status );
			}
			this.handle = null;
			this.nbticket = null;
		}
	}

	/**
	 * Runs the blocking closeSession on its own thread, with the same ticket reporting as the
	 * openSession thread.
	 */
	public static class trpc_nonblocking_JOBM_closeSession extends Thread {
		private final HarmonyJOBM owner;
		HarmonySessionHandle handle;
		HarmonyNBTicket nbticket;

		public trpc_nonblocking_JOBM_closeSession( HarmonyJOBM owner, HarmonySessionHandle handle, HarmonyNBTicket nbticket ) {
			super( "trpc_nonblocking_JOBM_closeSession_thread" );
			this.owner = owner;
			this.handle = handle;
			this.nbticket = nbticket;
		}

		public void run() {
			int status = this.owner.trpc_blocking_JOBM_closeSession( this.handle, this.nbticket );
			if ( this.nbticket != null ) {
				this.nbticket.finished( status );
			}
			this.handle = null;
			this.nbticket = null;
		}
	}

	/**
	 * Two threads for the same request, one bound to a fresh internal ticket and one to the
	 * caller's nbticket, go with both tickets to HarmonyAUTH.dispatch, and its result is returned.
	 */
	public int openSession( HarmonyServerHandle _server_handle, HarmonySessionHandle handle, HarmonyNBTicket nbticket ) {
		final HarmonyNBTicket ticket = new HarmonyNBTicket();
		return HarmonyAUTH.dispatch( _server_handle,
				new trpc_nonblocking_JOBM_openSession( this, _server_handle, handle, ticket ), ticket,
				new trpc_nonblocking_JOBM_openSession( this, _server_handle, handle, nbticket ), nbticket );
	}

	public int setJobAttributes( HarmonySessionHandle handle, byte[] job_id, HarmonyAttributes attributes, HarmonyNBTicket nbticket ) {
		final HarmonyNBTicket ticket = new HarmonyNBTicket();
		// A null session handle passes a null server handle to dispatch instead of failing here.
		HarmonyServerHandle h = handle == null ? null : handle.server_handle;
		return HarmonyAUTH.dispatch( h,
				new trpc_nonblocking_JOBM_setJobAttributes( this, handle, job_id, attributes, ticket ), ticket,
				new trpc_nonblocking_JOBM_setJobAttributes( this, handle, job_id, attributes, nbticket ), nbticket );
	}

	public int closeSession( HarmonySessionHandle handle, HarmonyNBTicket nbticket ) {
		final HarmonyNBTicket ticket = new HarmonyNBTicket();
		HarmonyServerHandle h = handle == null ? null : handle.server_handle;
		return HarmonyAUTH.dispatch( h,
				new trpc_nonblocking_JOBM_closeSession( this, handle, ticket ), ticket,
				new trpc_nonblocking_JOBM_closeSession( this, handle, nbticket ), nbticket );
	}
}
