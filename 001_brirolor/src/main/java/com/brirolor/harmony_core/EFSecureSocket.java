package com.brirolor.harmony_core;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;

/**
 * The notification channel (port 8022). Until initializeFishStates is called the
 * bytes travel plain; afterwards every byte read or written is XORed with a key
 * derived from the seed, which the server derives the same way.
 */
public class EFSecureSocket
{
	public boolean persist_in_spite_of_timeout;

	private final String host;
	private final int port;
	private final int bufsize;
	private Socket sock;
	private InputStream in;
	private OutputStream out;
	private int key;

	public EFSecureSocket(String host, int port, boolean nodelay, int bufsize)
	{
		this.host = host;
		this.port = port;
		this.bufsize = bufsize;
	}

	public void open() throws IOException
	{
		sock = new Socket();
		// The connect attempt gives up after 16000 ms. Reads wait without limit until setTimeout
		// is called.
		sock.connect(new InetSocketAddress(host, port), 16000);
		sock.setTcpNoDelay(true);
		in = new BufferedInputStream(sock.getInputStream(), bufsize);
		out = sock.getOutputStream();
	}

	/** The key of the stream cipher: the seed's four bytes folded into one. */
	public static int fishKey(int seed)
	{
		// Example: seed 0x01020304 gives 01 ^ 02 ^ 03 ^ 04 = 0x04. Before this is called the key
		// is 0, so traffic stays plain.
		return (seed ^ (seed >>> 8) ^ (seed >>> 16) ^ (seed >>> 24)) & 0xFF;
	}

	public void initializeFishStates(int seed)
	{
		key = fishKey(seed);
	}

	public int getTimeout() throws SocketException
	{
		return sock.getSoTimeout();
	}

	public void setTimeout(int ms) throws SocketException
	{
		sock.setSoTimeout(ms);
	}

	/**
	 * One byte, or -1 at the end of the stream. A read time-out closes the
	 * connection unless persist_in_spite_of_timeout is set; it throws either way.
	 */
	public int read() throws IOException
	{
		try {
			int b = in.read();
			// End of stream is tested before the XOR, so -1 is never confused with a decoded 0xFF
			// byte.
			return b < 0 ? -1 : (b ^ key) & 0xFF;
		} catch (SocketTimeoutException e) {
			if (!persist_in_spite_of_timeout)
				close();
			throw e;
		}
	}

	/** Fills b unless the stream ends first; returns the bytes read. */
	public int read(byte[] b) throws IOException
	{
		int n = 0;
		while (n < b.length) {
			int c = read();
			if (c < 0)
				break;
			b[n++] = (byte) c;
		}
		return n;
	}

	public void write(byte[] b) throws IOException
	{
		// Enciphers into a copy, so the caller's array is left as it was.
		byte[] x = new byte[b.length];
		for (int i = 0; i < b.length; i++)
			x[i] = (byte) (b[i] ^ key);
		out.write(x);
	}

	public void flush() throws IOException
	{
		out.flush();
	}

	public void close()
	{
		try {
			if (sock != null)
				sock.close();
		} catch (IOException e) {
		}
	}
}
