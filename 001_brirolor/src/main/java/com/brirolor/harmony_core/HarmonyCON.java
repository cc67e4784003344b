/*
 * Sends the two event-subscription requests through one shared blocking helper. The helper encodes
 * two int32 arguments, calls the handle's socket and decodes a single int32 reply.
 */
package com.brirolor.harmony_core;

/**
 * Interest in notifications: CON_register_for_event and CON_deregister_for_event
 * (API 1.1) tell the server which event ids to push to the notification
 * connection conn_handle. Request: int32 conn_handle, int32 event_id. Reply: the
 * result code.
 */
public class HarmonyCON
{
	public int trpc_physical_CON_register_for_event(HarmonyServerHandle server_handle, int conn_handle, int event_id,
			HarmonyNBTicket nbticket)
	{
		return trpc_blocking_CON_call("CON_register_for_event", server_handle, conn_handle, event_id, nbticket);
	}

	public int trpc_physical_CON_deregister_for_event(HarmonyServerHandle server_handle, int conn_handle, int event_id,
			HarmonyNBTicket nbticket)
	{
		return trpc_blocking_CON_call("CON_deregister_for_event", server_handle, conn_handle, event_id, nbticket);
	}

	int trpc_blocking_CON_call(String name, HarmonyServerHandle server_handle, int conn_handle, int event_id,
			HarmonyNBTicket nbticket)
	{
		// A null server handle, and below a handle without a socket, both give -12 before anything
		// is sent.
		if (server_handle == null)
			return -12;
		final long fishcounter = EFRPCUtility.getFishCounter(server_handle);
		final int trpc_version = server_handle.trpc_version;
		final int encrypt = server_handle.encrypt;
		// The eight bytes hold conn_handle at offset 0 and event_id at offset 4, each written with
		// the handle's version and encrypt setting.
		byte[] input_buffer = new byte[8];
		EFRPCUtility.int32ToBuffer(input_buffer, 0, conn_handle, trpc_version, server_handle, encrypt);
		EFRPCUtility.int32ToBuffer(input_buffer, 4, event_id, trpc_version, server_handle, encrypt);
		int[] status = new int[1];
		EFRPCSocket socket = server_handle.m_socket;
		if (socket == null)
			return -12;
		byte[] output_buffer = socket.trpc_call(name, input_buffer, status, trpc_version, 1, 1,
				server_handle.timeout, 0, fishcounter, nbticket);
		// The reply must be exactly one int32. Otherwise the result is -100 if trpc_call left a
		// negative status, else -10.
		if (output_buffer == null || output_buffer.length != 4)
			return status[0] < 0 ? -100 : -10;
		return EFRPCUtility.bufferToint32(output_buffer, 0, trpc_version, server_handle, encrypt);
	}
}
