package standin;

import java.io.ByteArrayOutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in SNMP agent for discovery: answers SNMPv1 GETs (community "public") on UDP 161
 * of the stand-in's host with the server name (CoreModule's) and the device names, in the
 * GetResponse layout the client parses: the request's id and OID, the value last. A
 * device index past the last device, or any other OID, gets noSuchName. The socket is
 * bound when the module is installed (needs root, e.g. inside unshare -n).
 */
public class DiscoveryModule implements Module
{
	/** OID 1.3.6.1.4.1.2136.1.1.1.3.1.0: the server name. */
	static final byte[] SERVER_OID = { 0x2b, 6, 1, 4, 1, (byte) 0x90, 0x58, 1, 1, 1, 3, 1, 0 };
	/** OID 1.3.6.1.4.1.2136.1.3.2.1.1.4.n: the name of device n (from 1). */
	static final byte[] DEVICE_OID = { 0x2b, 6, 1, 4, 1, (byte) 0x90, 0x58, 1, 3, 2, 1, 1, 4 };

	/** The device names, used when no DevModule is there. */
	public final List<String> devices = new ArrayList<String>(Arrays.asList("Stand-in Printer"));
	PrintServer server;
	DatagramSocket socket;

	public void install(PrintServer s)
	{
		server = s;
		try {
			socket = new DatagramSocket(161, InetAddress.getByName(System.getProperty("standin.host", "127.0.0.1")));
		} catch (Exception e) {
			System.err.println("stand-in: no SNMP on UDP 161: " + e);
			return;
		}
		PrintServer.daemon(new Runnable() { public void run() { serve(); } });
	}

	public String serverName()
	{
		CoreModule core = server.module(CoreModule.class);
		synchronized (core) {
			return core.name;
		}
	}

	public List<String> deviceNames()
	{
		synchronized (devices) {
			return new ArrayList<String>(devices);
		}
	}

	void serve()
	{
		byte[] buf = new byte[1500];
		for (;;) {
			try {
				DatagramPacket p = new DatagramPacket(buf, buf.length);
				socket.receive(p);
				byte[] reply = answer(Arrays.copyOf(p.getData(), p.getLength()));
				if (reply != null)
					socket.send(new DatagramPacket(reply, reply.length, p.getSocketAddress()));
			} catch (Exception e) {
				if (socket.isClosed())
					return;
			}
		}
	}

	/** The reply to one datagram, or null when it is not a GET this agent reads. */
	byte[] answer(byte[] req)
	{
		try {
			Ber msg = new Ber(req, 0).into(0x30);
			byte[] version = msg.next(0x02), community = msg.next(0x04);
			Ber pdu = msg.into(0xa0);
			byte[] id = pdu.next(0x02);
			pdu.next(0x02);
			pdu.next(0x02);
			Ber bind = pdu.into(0x30).into(0x30);
			byte[] oid = bind.next(0x06);
			if (!"public".equals(new String(community)))
				return null;
			byte[] value = null;
			if (Arrays.equals(oid, SERVER_OID)) {
				value = serverName().getBytes();
			} else if (oid.length == DEVICE_OID.length + 1 && Arrays.equals(Arrays.copyOf(oid, DEVICE_OID.length), DEVICE_OID)) {
				List<String> names = deviceNames();
				int n = oid[DEVICE_OID.length];
				if (n >= 1 && n <= names.size())
					value = (names.get(n - 1) + "\0").getBytes();
			}
			byte[] varbind = tlv(0x30, tlv(0x06, oid), value == null ? new byte[] { 5, 0 } : tlv(0x04, value));
			byte[] status = { 2, 1, (byte) (value == null ? 2 : 0) }, index = { 2, 1, (byte) (value == null ? 1 : 0) };
			return tlv(0x30, tlv(0x02, version), tlv(0x04, community),
					tlv(0xa2, tlv(0x02, id), status, index, tlv(0x30, varbind)));
		} catch (RuntimeException e) {
			return null;
		}
	}

	/** One BER element: tag, length, then the parts. */
	static byte[] tlv(int tag, byte[]... parts)
	{
		ByteArrayOutputStream content = new ByteArrayOutputStream();
		for (byte[] p : parts)
			content.write(p, 0, p.length);
		ByteArrayOutputStream o = new ByteArrayOutputStream();
		o.write(tag);
		int n = content.size();
		if (n < 128) {
			o.write(n);
		} else {
			o.write(0x82);
			o.write(n >> 8);
			o.write(n);
		}
		o.write(content.toByteArray(), 0, n);
		return o.toByteArray();
	}

	/** Reads the BER elements of one constructed element in turn. */
	static class Ber
	{
		final byte[] b;
		int pos;

		Ber(byte[] b, int pos)
		{
			this.b = b;
			this.pos = pos;
		}

		/** The contents of the next element, which must carry this tag. */
		byte[] next(int tag)
		{
			if ((b[pos++] & 0xFF) != tag)
				throw new IllegalArgumentException("tag");
			int n = b[pos++] & 0xFF;
			if (n > 127) {
				int k = n & 0x7F;
				n = 0;
				while (k-- > 0)
					n = (n << 8) | (b[pos++] & 0xFF);
			}
			byte[] c = Arrays.copyOfRange(b, pos, pos + n);
			pos += n;
			return c;
		}

		Ber into(int tag)
		{
			return new Ber(next(tag), 0);
		}
	}
}
