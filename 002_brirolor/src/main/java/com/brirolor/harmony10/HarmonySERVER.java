/*
 * Sends SERVER_getInfo and decodes its reply into a new HarmonyServerInfo stored in info[0]. The
 * blocking method builds the request and parses the reply. A thread class wraps it for ticket use,
 * and getInfo hands a pair of those threads to HarmonyAUTH.dispatch.
 */
package com.brirolor.harmony10;

import com.brirolor.harmony_core.EFRPCUtility;
import com.brirolor.harmony_core.HarmonyNBTicket;
import com.brirolor.harmony_core.HarmonyServerHandle;
import com.brirolor.harmony_core.HarmonyServerInfo;

/** Server information: SERVER_getInfo (API 1.1). */
public class HarmonySERVER {

	/**
	 * Request: the presence byte of info. Reply: result code, a presence byte, then the
	 * tagged strings name, version, serial number, locale and time zone, and the uint32
	 * values disk available, disk total and memory total (kilobytes).
	 */
	public int trpc_blocking_SERVER_getInfo( HarmonyServerHandle _server_handle, HarmonyServerInfo[] info,
			HarmonyNBTicket nbticket ) {
		if ( _server_handle == null ) {
			return -12;
		}
		if ( info == null ) {
			return -41;
		}
		final int trpc_version = _server_handle.trpc_version;
		final int encrypt = _server_handle.encrypt;
		// Whether this server's strings carry a zero terminator; it is passed to bufferToString.
		final boolean zt = _server_handle.zero_terminator;
		int[] status = new int[1];
		// The request is only the presence byte for info, which the null check above guarantees is
		// present.
		byte[] input_buffer = { 16 };

		byte[] output_buffer = HarmonyAUTH.call( _server_handle, "SERVER_getInfo", input_buffer, status, nbticket );
		if ( output_buffer == null ) {
			return status[0];
		}
		int result = EFRPCUtility.bufferToint32( output_buffer, 0, trpc_version, _server_handle, encrypt );
		int output_index = 4;
		// With a zero presence byte nothing is parsed and info[0] is left as it was.
		if ( output_index < output_buffer.length && output_buffer[output_index++] != 0 ) {
			HarmonyServerInfo si = new HarmonyServerInfo();
			byte[][] text = new byte[5][];
			for ( int i = 0; i < 5; i++ ) {
				// Each of the five strings has its own presence byte. An absent string stays null,
				// and a present one advances the index by the byte count bufferToString reports in
				// consumed.
				if ( output_buffer[output_index++] != 0 ) {
					int[] consumed = new int[1];
					text[i] = EFRPCUtility.bufferToString( output_buffer, output_index, zt, trpc_version,
							_server_handle, consumed, encrypt );
					output_index += consumed[0];
				}
			}
			si.name = text[0];
			si.version = text[1];
			si.serial_number = text[2];
			si.locale = text[3];
			si.timezone = text[4];
			// Three uint32 values follow, 12 bytes in all, so with all five strings absent a
			// complete reply is 4 + 1 + 5 + 12 = 22 bytes.
			si.disk_available = EFRPCUtility.bufferTouint32( output_buffer, output_index, trpc_version, _server_handle, encrypt );
			output_index += 4;
			si.disk_total = EFRPCUtility.bufferTouint32( output_buffer, output_index, trpc_version, _server_handle, encrypt );
			output_index += 4;
			si.memory_total = EFRPCUtility.bufferTouint32( output_buffer, output_index, trpc_version, _server_handle, encrypt );
			output_index += 4;
			info[0] = si;
		}
		// A length mismatch answers -3 in place of the server's result, even though info[0] may
		// already be set.
		if ( output_index != output_buffer.length ) {
			System.err.println( "SERVER_getInfo: ERROR: output_index " + output_index + " != output_length " + output_buffer.length );
			return -3;
		}
		return result;
	}

	public static class trpc_nonblocking_SERVER_getInfo extends Thread {
		private final HarmonySERVER owner;
		HarmonyServerHandle server_handle;
		HarmonyServerInfo[] info;
		HarmonyNBTicket nbticket;

		public trpc_nonblocking_SERVER_getInfo( HarmonySERVER owner, HarmonyServerHandle _server_handle,
				HarmonyServerInfo[] info, HarmonyNBTicket nbticket ) {
			super( "trpc_nonblocking_SERVER_getInfo_thread" );
			this.owner = owner;
			this.server_handle = _server_handle;
			this.info = info;
			this.nbticket = nbticket;
		}

		/**
		 * Reports the status to the ticket, then drops the server handle and ticket.
		 */
		public void run() {
			int status = this.owner.trpc_blocking_SERVER_getInfo( this.server_handle, this.info, this.nbticket );
			if ( this.nbticket != null ) {
				this.nbticket.finished( status );
			}
			this.server_handle = null;
			this.nbticket = null;
		}
	}

	/**
	 * Builds one thread with a fresh ticket and one with the caller's, and passes both with their
	 * tickets to HarmonyAUTH.dispatch.
	 */
	public int getInfo( HarmonyServerHandle _server_handle, HarmonyServerInfo[] info, HarmonyNBTicket nbticket ) {
		final HarmonyNBTicket ticket = new HarmonyNBTicket();
		return HarmonyAUTH.dispatch( _server_handle,
				new trpc_nonblocking_SERVER_getInfo( this, _server_handle, info, ticket ), ticket,
				new trpc_nonblocking_SERVER_getInfo( this, _server_handle, info, nbticket ), nbticket );
	}
}
