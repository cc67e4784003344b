/*
 * Keeps the notification connection that HarmonyServerHandle opens once its RPC version is 11 or
 * higher, and reads the events the server pushes over it. NOTE_initialize must succeed first: it
 * opens a secure socket on port 8022, runs the handshake that yields this client's handle and,
 * from version 5, seeds the socket's fish states, then allocates the per-event interest flags.
 * Interest changes either by writing a request on this socket or by a registration call through
 * HarmonyCON that carries the handle. NOTE_getEvent parses one pushed event per call, and
 * NOTE_close drops the socket.
 */
package com.brirolor.harmony_core;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.SocketException;

//	Notification socket handling for the NOTE functions.
public class NotMgr {
    public static final int HANDSHAKE_TIMEOUT = 8000; // Time for handshake (8 seconds)
	private int handle;
	/**
	 * Returns the value handShake reads right after the greeting; it stays 0 until NOTE_initialize
	 * has succeeded.
	 */
	public int getHandle()
	{
		return handle;
	}

	
	/**
	 * Set by NOTE_initialize and set to null by NOTE_close; NOTE_getEvent checks for null and
	 * returns null, while the other methods use it directly.
	 */
	private EFSecureSocket m_socket;
	HarmonyServerHandle sh;

public NotMgr() {
}
		
public void NOTE_initialize (String hostname, HarmonyServerHandle handle) throws IOException
	{
	sh = handle;
	try {
		m_socket = new EFSecureSocket (hostname, 8022, true, 2048);
            m_socket.persist_in_spite_of_timeout = true;
		// open the socket and perform the connection handshake
		m_socket.open();
		handShake(handle.trpc_version);

		
		// The flags are allocated only after the handshake succeeds, so the interest methods need
		// a successful NOTE_initialize first.
		event_interest = new boolean [99999];
		for (int i = 0; i < 99999; i++) event_interest [i] = false;

           	}
	catch (IOException e)
	  	{
		System.out.println ("NOTE_initialize: IOException: " + e);
           	// The exception is logged and rethrown, so HarmonyServerHandle.do_connect catches it
           	// and disconnects.
           	throw e;
	}
	}


// "destructor"
public void NOTE_close ()
  	{
	if (m_socket != null) m_socket.close();
	m_socket = null;
	}


// pass the event id that you want to toggle
public void NOTE_toggleInterest (int eventid)
{
	String s;
	byte[] b;

	try {
		// syntax is [con_request]/ID/
		s = "[con_request]/" + Integer.toString (eventid) + "/";
		b = s.getBytes();
		m_socket.write (b);
		m_socket.flush();
		// The local flag flips only after write and flush succeed; on IOException the error is
		// logged and the flag keeps its old value. Example: toggling id 7 twice sends two requests
		// and leaves the flag as it began.
		event_interest[eventid] = !event_interest[eventid];
		}
	catch (IOException e)
		{
		System.out.println ("NOTE_toggleInterest: IOException: " + e);
		}

	}
public void NOTE_setInterest(int eventid)
	{
	// Registers through a remote call with this connection's handle, and only while the flag is
	// clear, so repeated calls for one id send one registration; the flag is set only after the
	// call returns.
	if (event_interest[eventid] == false)
		{
                        HarmonyCON con = new HarmonyCON();
                        con.trpc_physical_CON_register_for_event(sh,handle,eventid, (com.brirolor.harmony_core.HarmonyNBTicket)null);
                        event_interest[eventid] = true;
		}
	}
public void NOTE_unsetInterest(int eventid)
	{
	if (event_interest[eventid] == true)
		{
                        HarmonyCON con = new HarmonyCON();
							// Any failure of deregistration is ignored and the flag is cleared
							// regardless, so afterwards the local state shows no interest.
							try {
                            con.trpc_physical_CON_deregister_for_event(sh,handle,eventid, (com.brirolor.harmony_core.HarmonyNBTicket)null);
						} catch (Exception e) {}
                        event_interest[eventid] = false;
		}
	}

public NotMgrEvent NOTE_getEvent ()
  	{
	int nread, num;
	NotMgrEvent ev;
	String header;
	byte[] b;

	try {
		// read header up to first delimeter: "[con_notify]/"
		header = "[con_notify]/";
		b = new byte [header.length()];
		// Returns null without throwing when the socket is closed or fewer than the 13 header
		// bytes arrive; every later failure surfaces as an IOException and also ends in null.
		if (m_socket == null) return null;
		if (m_socket.read (b) != b.length) return null;

		if (header.equals (new String (b)))
			{
			// read contents of response:
			//   notificationid/operation/param1/param2/bufsize/message/buffer/

			ev = new NotMgrEvent ();
			ev.msg_type = 0;  // 0 means con_notify

			// Fields are read in wire order, each ended by '/'; only param1 and param2 may be
			// negative.
			ev.event_id = read_delimited_integer(0);
			ev.event_op = read_delimited_integer(0);
			ev.param1   = read_delimited_integer(1);  // param 1 and param 2 may be negative.
			ev.param2   = read_delimited_integer(1);
			ev.bufsize  = read_delimited_integer(0);

			// The message field has the length of the array NotMgrEvent allocates, and a short
			// read counts as a dropped connection. The single byte after it, and the one after the
			// buffer, are consumed without checking their value.
			num = m_socket.read (ev.extra_msg);
			if (num != ev.extra_msg.length) throw new IOException ("notmgr.NotMgrEvent: ERROR: connection with host dropped.");

			nread = m_socket.read();
			if (nread == -1) throw new IOException ("notmgr.NotMgrEvent: ERROR: connection with host dropped.");

			// bufsize was read with negatives refused, so read_buffer never gets a negative size.
			ev.buf = read_buffer(ev.bufsize);

			nread = m_socket.read();
			if (nread == -1) throw new IOException ("notmgr.NotMgrEvent: ERROR: connection with host dropped.");

			}
		else
			throw new IOException ("notmgr.NotMgrEvent (" + new String(b) + "): ERROR: unexpected response from host.");

		}

	catch (IOException e)
	  	{
		System.out.println ("NOTE_getEvent: IOException: " + e.toString());
		ev = null;
		}

	return ev;
	}


	// Reads size bytes in pieces so that memory grows only with the data actually received.
	private byte[] read_buffer(int size) throws IOException
		{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// A size of 0 gives an empty chunk, skips the loop and returns an empty array. Example:
		// size 20000 reads 8192, 8192, then 3616 bytes into a fresh array of that length.
		byte[] chunk = new byte [Math.min(size, 8192)];
		int remaining = size;
		while (remaining > 0)
			{
			int len = Math.min(remaining, chunk.length);
			byte[] part = (len == chunk.length) ? chunk : new byte [len];
			// Each piece must arrive in a single read, otherwise the event is abandoned as a
			// dropped connection.
			if (m_socket.read (part) != len) throw new IOException ("notmgr.NotMgrEvent: ERROR: connection with host dropped.");
			out.write(part, 0, len);
			remaining -= len;
			}
		return out.toByteArray();
		}

	int read_delimited_integer(int accept_negatives) throws IOException
		{
		int i;
		char c;
		String s = "";

		// At most 63 characters are read before the '/'. Example: "-12/" gives "-12" and returns
		// -12 when negatives are allowed; 63 characters with no '/' throw the overrun error; end
		// of stream stops reading and parses what was collected.
		for (i = 0; i < 63; i++)
			{
			int r = m_socket.read();
			if (r == -1) break;
			c = (char) r;
			if (c == '/') break;
			s = s + c;
			}

		if (s.length() >= 63) throw new IOException ("notmgr.NotMgrEvent (" + s + "): ERROR: buffer overrun while reading integer.");

		i = -1;
		// An empty field, as from a bare '/', fails parseInt and becomes an IOException.
		try { i = Integer.parseInt (s); }
		catch (NumberFormatException e) { throw new IOException ("notmgr.NotMgrEvent (" + s + "): ERROR: host returned invalid integer."); }
		if (accept_negatives == 0)
			if (i < 0) throw new IOException ("notmgr.NotMgrEvent (" + s + "): ERROR: host returned invalid (negative) integer.");

		return i;
		}

// Read the server's "con : " greeting and the connection handle
// If the server replies anything else, throw exception
private void handShake(int version) throws IOException
	{
	String str;

        // The socket timeout is lowered to HANDSHAKE_TIMEOUT only for the greeting, and the
        // finally block restores the saved value even when the greeting is wrong; a failure to
        // change it is only logged.
        int saved_timeout = 0;
        try
                {
                saved_timeout = m_socket.getTimeout();
                m_socket.setTimeout(HANDSHAKE_TIMEOUT);
                }
        catch (SocketException e)
                {
                System.err.println ("NotMgr: handShake: " + e);
                }
        byte[] b = new byte [("con : ").length()];
        try
                {
                m_socket.read (b);
                // The six greeting bytes must match exactly; the integer after them, up to '/',
                // becomes the handle.
                if (! ("con : ").equals (new String (b)))
                        throw new IOException ("handShake: out of patience (1)");
                handle = read_delimited_integer(0);

                }
        finally
                {
                try
                        {
                        m_socket.setTimeout(saved_timeout);
                        }
                catch (SocketException e)
                        {
                        System.err.println ("NotMgr: handShake: " + e);
                        }
                }
        // From version 5 the client sends its version and seeds the socket's fish states with one
        // step of harmony_fish_rand applied to the handle.
        if (version >= 5)
           {
           int fish_rand[]=new int[1];
           fish_rand[0]=handle;
           str = "[con_ver]/" + version +"/";
           byte[] ver_msg = str.getBytes();
           m_socket.write(ver_msg);
           fish_rand[0] = harmony_fish_rand(fish_rand);
           m_socket.initializeFishStates(fish_rand[0]);
           }
	}
        private int harmony_fish_rand(int[] seed)
        {
        // One step computes x XOR (x << 1), plus x >> 1, with int overflow wrapping, and also
        // stores the result back in seed[0]. Example: 6 gives 10 + 3 = 13.
        seed[0] = (seed[0]^(seed[0]<<1)) + (seed[0]>>1);
        return seed[0];
        }



	/**
	 * One flag per event id, indexed by the id itself, so ids run from 0 to 99998; null until
	 * NOTE_initialize completes the handshake.
	 */
	public boolean event_interest[];
	}
