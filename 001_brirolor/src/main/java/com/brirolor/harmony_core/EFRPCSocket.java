package com.brirolor.harmony_core;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * The RPC connection to a server (port 8021).
 *
 * Framing (all integers big-endian):
 *  handshake  client: "TRPC", int32 highest version it speaks (MAX_VERSION)
 *             server: int32 version to use (at most the client's), int8 cipher key
 *  request    int32 length of the rest, int16 name length, name bytes,
 *             int32 request id, int32 api major, int32 api minor, int32 timeout seconds,
 *             int32 output-sizes flag, int64 fish counter, int32 input length (-1: none), input
 *  reply      int32 length of the rest, int32 request id, int32 status,
 *             int32 output length (-1: none), output
 * A request with an empty name is a keepalive; its reply carries no output.
 * A status below 0 is the server's error (-2 access denied, -4 not compatible,
 * or an INIT control code such as -7246); the output is then absent.
 */
public class EFRPCSocket
{
	public static final int MAX_VERSION = 12;

	public int trpc_version;
	public final Object trpc_mutex = new Object();
	int cipher_key;

	private final Socket sock;
	private final DataInputStream in;
	private final DataOutputStream out;
	private final keepalive pinger;
	private int next_request = 1;
	private long fish;
	private int timeout_ms;

	public EFRPCSocket(String host, int port, boolean nodelay, int bufsize, HarmonyServerHandle handle) throws IOException
	{
		sock = new Socket();
		// Connecting and the handshake each wait at most 16 s. After the handshake, reads block
		// until a call sets a deadline.
		sock.connect(new InetSocketAddress(host, port), 16000);
		sock.setTcpNoDelay(nodelay);
		in = new DataInputStream(new BufferedInputStream(sock.getInputStream(), bufsize));
		out = new DataOutputStream(new BufferedOutputStream(sock.getOutputStream()));
		sock.setSoTimeout(16000);
		try {
			out.writeBytes("TRPC");
			out.writeInt(MAX_VERSION);
			out.flush();
			trpc_version = in.readInt();
			// Read as a signed byte, so keys 128..255 arrive as -128..-1.
			cipher_key = in.readByte();
			sock.setSoTimeout(0);
		} catch (IOException e) {
			// Closed here because no object is returned that could close it later.
			sock.close();
			throw e;
		}
		pinger = new keepalive(this);
		// A daemon thread, so the keepalive alone never keeps the JVM running.
		pinger.setDaemon(true);
		pinger.start();
	}

	synchronized long nextFish()
	{
		// Pre-increment, so the first value handed out is 1.
		return ++fish;
	}

	/** Read time-out for replies, in milliseconds; 0 waits for ever. */
	public void setTimeout(int ms)
	{
		timeout_ms = ms;
	}

	public void close() throws IOException
	{
		pinger.please_stop();
		sock.close();
	}

	public void send_keepalive()
	{
		int[] status = new int[1];
		// Takes trpc_mutex like any call, so it waits behind a call already in progress. Its
		// status is dropped.
		trpc_call("", null, status, trpc_version, 0, 0, 0, 0, 0L, null);
	}

	/**
	 * Sends one request and waits for its reply. Returns the reply's output, or
	 * null with status[0] set: the server's code, -90 after timeout_seconds (or the
	 * socket's time-out), -1027 when the ticket is cancelled, -1035 when the
	 * connection ends, -1030 for a reply that breaks the framing.
	 */
	public byte[] trpc_call(String name, byte[] input, int[] status, int version, int api_major, int api_minor,
			int timeout_seconds, int sizes_flag, long fish_counter, HarmonyNBTicket ticket)
	{
		synchronized (trpc_mutex) {
			// Ids rise by one per call on this socket, starting at 1. They let late replies to
			// abandoned calls be told apart.
			int id = next_request++;
			try {
				// ISO-8859-1 gives one byte per char, so n.length equals the name's length for
				// chars below 256.
				byte[] n = name.getBytes("ISO-8859-1");
				// Counts every byte after the length field: 2 + name + five int32s (20) + fish (8)
				// + input length (4) + input. For name "x" with no input, that is 2+1+20+8+4 = 35.
				int len = 2 + n.length + 4 * 5 + 8 + 4 + (input == null ? 0 : input.length);
				out.writeInt(len);
				out.writeShort(n.length);
				out.write(n);
				out.writeInt(id);
				out.writeInt(api_major);
				out.writeInt(api_minor);
				out.writeInt(timeout_seconds);
				out.writeInt(sizes_flag);
				out.writeLong(fish_counter);
				out.writeInt(input == null ? -1 : input.length);
				if (input != null)
					out.write(input);
				out.flush();
			} catch (IOException e) {
				status[0] = -1035;
				return null;
			}
			// A call's own timeout_seconds wins over setTimeout; 5 gives 5000 ms. When both are 0
			// there is no deadline.
			long limit = timeout_seconds > 0 ? timeout_seconds * 1000L : timeout_ms;
			long deadline = limit > 0 ? System.currentTimeMillis() + limit : Long.MAX_VALUE;
			try {
				for (;;) {
					int len = readWaiting(ticket, deadline, status);
					if (len < 0)
						return null;
					int rid = in.readInt();
					int st = in.readInt();
					int olen = in.readInt();
					// 12 bytes (id, status, output length) are already read, so output can be at
					// most len - 12; -1 means no output.
					if (olen < -1 || olen > len - 12) {
						status[0] = -1030;
						return null;
					}
					byte[] output = olen < 0 ? null : new byte[olen];
					if (output != null)
						in.readFully(output);
					// The whole reply is read before it is skipped, so the stream stays on a frame
					// boundary.
					if (rid != id)
						continue; // the late reply of a call that was given up
					status[0] = st;
					// On an error status any output is dropped.
					return st < 0 ? null : output;
				}
			} catch (IOException e) {
				status[0] = -1035;
				return null;
			}
		}
	}

	/** Waits for the next reply's length, watching the ticket and the deadline. */
	private int readWaiting(HarmonyNBTicket ticket, long deadline, int[] status) throws IOException
	{
		for (;;) {
			if (ticket != null && ticket.cancel_flag) {
				status[0] = -1027;
				return -1;
			}
			long left = deadline - System.currentTimeMillis();
			if (left <= 0) {
				status[0] = -90;
				return -1;
			}
			// Waits in slices of at most 200 ms, so cancellation and the deadline are seen while
			// blocked.
			sock.setSoTimeout((int) Math.min(200, left));
			// If a slice ends partway through the length, reset puts back the bytes already read,
			// so none are lost.
			in.mark(4);
			try {
				int len = in.readInt();
				// Once the length has arrived, the rest of the frame is read with no time-out.
				sock.setSoTimeout(0);
				return len;
			} catch (InterruptedIOException e) {
				in.reset();
			}
		}
	}
}
