/*
 * Holds the two password RPCs and the plumbing that HarmonyACCT also uses. call sends a request
 * and maps transport failures to API results, put_string and string_size write and size tagged
 * strings, and dispatch runs a worker thread either to completion or by queueing it on the server
 * handle. Each public API method builds a blocking worker and a queued worker, and dispatch starts
 * only one of them. The blocking methods encode the request, pass it through call, then decode a
 * reply that must be consumed to its last byte.
 */
package com.brirolor.harmony10;

import com.brirolor.harmony_core.EFRPCUtility;
import com.brirolor.harmony_core.HarmonyNBTicket;
import com.brirolor.harmony_core.HarmonyServerHandle;

/** Password checks: AUTH_verifyPassword and AUTH_needPassword (API 1.1). */
public class HarmonyAUTH {

	/** Maps a transport status to an API result, as the sibling API classes do. */
	public static int map_transport_status( int error_code ) {
		// -2 passes through unchanged, listed codes map one to one (for example -4 becomes -99 and
		// -1030 becomes -10), and every other code becomes -100.
		switch ( error_code ) {
			case -2: return -2;
			case -4: return -99;
			case -90: return -102;
			case -1027: return -103;
			case -1030: return -10;
			case -1035: return -60;
			case -89: return -41;
			case -88: return -12;
			default: return -100;
		}
	}

	/** Sends the request; returns the reply, or null with status[0] holding the API result. */
	public static byte[] call( HarmonyServerHandle h, String name, byte[] input, int[] status, HarmonyNBTicket nbticket ) {
		// A missing socket is marked -88, which the mapping below turns into -12, the same result
		// that a null server handle gives.
		byte[] output_buffer = null;
		if ( h.m_socket == null ) {
			status[0] = -88;
		} else {
			output_buffer = h.m_socket.trpc_call( name, input, status, h.trpc_version, 1, 1, h.timeout, 0,
					EFRPCUtility.getFishCounter( h ), nbticket );
		}
		// A null reply with a non-negative status is forced to -1030, so every null return comes
		// with a negative mapped status that callers can return as it is.
		if ( output_buffer == null && status[0] >= 0 ) {
			status[0] = -1030;
		}
		if ( status[0] < 0 ) {
			status[0] = map_transport_status( status[0] );
			return null;
		}
		return output_buffer;
	}

	/** Writes a tag and a zero-terminated string; ciphered when cipher is set. Returns the new index. */
	static int put_string( byte[] buf, int index, byte[] s, boolean cipher, HarmonyServerHandle h ) {
		if ( s == null ) {
			buf[index++] = 0;
			return index;
		}
		buf[index++] = 16;
		int len = EFRPCUtility.bytestrlen( s );
		System.arraycopy( s, 0, buf, index, len );
		buf[index + len] = 0;
		if ( cipher ) {
			for ( int i = index; i < index + len + 1; i++ ) {
				buf[i] = EFRPCUtility.encryptByte( buf[i], h );
			}
		}
		return index + len + 1;
	}

	/**
	 * Matches put_string byte for byte: 1 for null, length + 2 otherwise, so "ab" needs 4.
	 */
	static int string_size( byte[] s ) {
		return 1 + ( s == null ? 0 : EFRPCUtility.bytestrlen( s ) + 1 );
	}

	/**
	 * Sends the password, then the user name; like DL_openSession's credentials they are
	 * ciphered from version 12, or from 10 with encrypt set. The reply is the result code:
	 * 0 when the password is right, -2 when it is wrong or the user unknown.
	 */
	public int trpc_blocking_AUTH_verifyPassword( HarmonyServerHandle _server_handle, byte[] username,
			byte[] password, HarmonyNBTicket nbticket ) {
		if ( _server_handle == null ) {
			return -12;
		}
		final int trpc_version = _server_handle.trpc_version;
		final int encrypt = _server_handle.encrypt;
		// At version 12 and above the strings are always ciphered, at 10 and 11 only with encrypt
		// set to 1, and below 10 never.
		final boolean cipher = trpc_version >= 10 && ( trpc_version >= 12 || encrypt == 1 );
		int[] status = new int[1];

		// The buffer is sized exactly from string_size, so put_string fills it completely.
		byte[] input_buffer = new byte[string_size( password ) + string_size( username )];
		int input_index = put_string( input_buffer, 0, password, cipher, _server_handle );
		input_index = put_string( input_buffer, input_index, username, cipher, _server_handle );

		byte[] output_buffer = call( _server_handle, "AUTH_verifyPassword", input_buffer, status, nbticket );
		if ( output_buffer == null ) {
			return status[0];
		}
		int result = EFRPCUtility.bufferToint32( output_buffer, 0, trpc_version, _server_handle, encrypt );
		// The reply must be exactly the 4-byte result, otherwise the call gives -3.
		if ( output_buffer.length != 4 ) {
			System.err.println( "AUTH_verifyPassword: ERROR: output_index 4 != output_length " + output_buffer.length );
			return -3;
		}
		return result;
	}

	/**
	 * Asks, for each of the first num[0] user names, whether it needs a password; the answers
	 * go to need. Request: int32 count, a presence byte, the names (each tagged),
	 * the presence byte of need. Reply: result code, a presence byte, then an int32 (0 or 1)
	 * per name.
	 */
	public int trpc_blocking_AUTH_needPassword( HarmonyServerHandle _server_handle, byte[][] users,
			boolean[] need, int[] num, HarmonyNBTicket nbticket ) {
		if ( _server_handle == null ) {
			return -12;
		}
		if ( users == null || need == null || num == null ) {
			return -41;
		}
		final int trpc_version = _server_handle.trpc_version;
		final int encrypt = _server_handle.encrypt;
		// Unlike verifyPassword, names here are ciphered only when version is at least 10 and
		// encrypt is 1, whatever the version.
		final boolean cipher = trpc_version >= 10 && encrypt == 1;
		int[] status = new int[1];
		// num[0] sets how many entries are sent; users and need must each hold at least that many.
		int count = num[0];

		// Fixed part: the 4-byte count and the two presence bytes. Example with users "ab" and
		// "c": 6 + 4 + 3 = 13 bytes.
		int input_length = 4 + 1 + 1;
		for ( int i = 0; i < count; i++ ) {
			input_length += string_size( users[i] );
		}
		byte[] input_buffer = new byte[input_length];
		EFRPCUtility.int32ToBuffer( input_buffer, 0, count, trpc_version, _server_handle, encrypt );
		int input_index = 4;
		input_buffer[input_index++] = 16;
		for ( int i = 0; i < count; i++ ) {
			input_index = put_string( input_buffer, input_index, users[i], cipher, _server_handle );
		}
		input_buffer[input_index++] = 16;

		byte[] output_buffer = call( _server_handle, "AUTH_needPassword", input_buffer, status, nbticket );
		if ( output_buffer == null ) {
			return status[0];
		}
		int result = EFRPCUtility.bufferToint32( output_buffer, 0, trpc_version, _server_handle, encrypt );
		int output_index = 4;
		// When the presence byte is 0, need is left unchanged.
		if ( output_buffer[output_index++] != 0 ) {
			// Checked before the loop, so every int32 read stays inside the reply.
			if ( output_buffer.length - output_index < 4 * count ) {
				return -3;
			}
			for ( int i = 0; i < count; i++ ) {
				// Any non-zero int32 counts as needing a password.
				need[i] = EFRPCUtility.bufferToint32( output_buffer, output_index, trpc_version, _server_handle, encrypt ) != 0;
				output_index += 4;
			}
		}
		// Leftover bytes after the answers make the reply malformed (-3), even though need has
		// already been filled.
		if ( output_index != output_buffer.length ) {
			System.err.println( "AUTH_needPassword: ERROR: output_index " + output_index + " != output_length " + output_buffer.length );
			return -3;
		}
		return result;
	}

	/**
	 * Worker thread: runs verifyPassword's blocking call and passes its result to the ticket
	 * through finished.
	 */
	public static class trpc_nonblocking_AUTH_verifyPassword extends Thread {
		private final HarmonyAUTH owner;
		HarmonyServerHandle server_handle;
		byte[] username;
		byte[] password;
		HarmonyNBTicket nbticket;

		public trpc_nonblocking_AUTH_verifyPassword( HarmonyAUTH owner, HarmonyServerHandle _server_handle,
				byte[] username, byte[] password, HarmonyNBTicket nbticket ) {
			super( "trpc_nonblocking_AUTH_verifyPassword_thread" );
			this.owner = owner;
			this.server_handle = _server_handle;
			this.username = username;
			this.password = password;
			this.nbticket = nbticket;
		}

		public void run() {
			int status = this.owner.trpc_blocking_AUTH_verifyPassword( this.server_handle, this.username,
					this.password, this.nbticket );
			if ( this.nbticket != null ) {
				this.nbticket.finished( status );
			}
			this.server_handle = null;
			this.nbticket = null;
		}
	}

	/**
	 * Worker thread: runs needPassword's blocking call and passes its result to the ticket through
	 * finished.
	 */
	public static class trpc_nonblocking_AUTH_needPassword extends Thread {
		private final HarmonyAUTH owner;
		HarmonyServerHandle server_handle;
		byte[][] users;
		boolean[] need;
		int[] num;
		HarmonyNBTicket nbticket;

		public trpc_nonblocking_AUTH_needPassword( HarmonyAUTH owner, HarmonyServerHandle _server_handle,
				byte[][] users, boolean[] need, int[] num, HarmonyNBTicket nbticket ) {
			super( "trpc_nonblocking_AUTH_needPassword_thread" );
			this.owner = owner;
			this.server_handle = _server_handle;
			this.users = users;
			this.need = need;
			this.num = num;
			this.nbticket = nbticket;
		}

		public void run() {
			int status = this.owner.trpc_blocking_AUTH_needPassword( this.server_handle, this.users, this.need,
					this.num, this.nbticket );
			if ( this.nbticket != null ) {
				this.nbticket.finished( status );
			}
			this.server_handle = null;
			this.nbticket = null;
		}
	}

	/** Runs a worker: without a ticket it waits and returns the result, with one it queues the call. */
	public static int dispatch( HarmonyServerHandle _server_handle, Thread sync_worker, HarmonyNBTicket own_ticket,
			Thread queued_worker, HarmonyNBTicket nbticket ) {
		// Synchronous path: the worker calls finished on own_ticket, block waits for that, and
		// join makes sure run has returned. check_progress then yields the stored result, not
		// -101, whenever run completed normally.
		if ( nbticket == null ) {
			sync_worker.start();
			own_ticket.block();
			own_ticket.cancel();
			try {
				sync_worker.join();
			} catch ( InterruptedException e ) {}
			final double[] progress = new double[1];
			final int[] state = new int[1];
			final int[] result = new int[1];
			own_ticket.check_progress( progress, state, result );
			return result[0];
		}
		// Queued path: 0 only means that the call was handed to addFunction, and the real result
		// arrives through nbticket.finished. _server_handle must be non-null here.
		nbticket.server_handle = _server_handle;
		_server_handle.addFunction( queued_worker );
		return 0;
	}

	/**
	 * Same two-worker pattern as getJobLogPortion: the private ticket serves the blocking case,
	 * and nbticket the queued one.
	 */
	public int verifyPassword( HarmonyServerHandle _server_handle, byte[] username, byte[] password,
			HarmonyNBTicket nbticket ) {
		final HarmonyNBTicket ticket = new HarmonyNBTicket();
		return dispatch( _server_handle,
				new trpc_nonblocking_AUTH_verifyPassword( this, _server_handle, username, password, ticket ), ticket,
				new trpc_nonblocking_AUTH_verifyPassword( this, _server_handle, username, password, nbticket ), nbticket );
	}

	/**
	 * num[0] is read only when the worker runs, so in the queued case it must not change until
	 * nbticket reports the call finished.
	 */
	public int needPassword( HarmonyServerHandle _server_handle, byte[][] users, boolean[] need, int[] num,
			HarmonyNBTicket nbticket ) {
		final HarmonyNBTicket ticket = new HarmonyNBTicket();
		return dispatch( _server_handle,
				new trpc_nonblocking_AUTH_needPassword( this, _server_handle, users, need, num, ticket ), ticket,
				new trpc_nonblocking_AUTH_needPassword( this, _server_handle, users, need, num, nbticket ), nbticket );
	}
}
