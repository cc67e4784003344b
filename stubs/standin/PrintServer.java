package standin;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * STAND-IN PRINT SERVER. Not the real server: a small in-memory replacement that
 * speaks the client's protocol on 127.0.0.1, for runs and tests.
 *
 * TCP 8021: the RPC framing written down in EFRPCSocket; each procedure name is
 * answered by a handler that the modules register (unknown names get -4).
 * TCP 8022: the notification channel NotMgr reads ("con : h/", "[con_ver]/v/",
 * then "[con_notify]/id/op/p1/p2/size/" + a 32-byte block + "/" + data + "/").
 *
 * Settings (system properties): standin.version (default 11), standin.host
 * (default 127.0.0.1). On the console, "notify id op p1 p2 [text]" pushes a
 * notification to the connections that registered for that id.
 */
public class PrintServer
{
	/** The groups of procedures; a class that is not there is skipped. */
	static final String[] MODULES = {
		"standin.CoreModule", "standin.DevModule", "standin.DlModule", "standin.ScanModule",
		"standin.EfiModule", "standin.DiscoveryModule", "standin.GlobObjModule", "standin.JobmModule",
	};

	public final int version;
	final Map<String, Handler> handlers = new HashMap<String, Handler>();
	final Map<Class<?>, Module> modules = new HashMap<Class<?>, Module>();
	final Map<Integer, Notifier> notifiers = new HashMap<Integer, Notifier>();
	private final Random random = new Random();
	private ServerSocket rpc, note;
	private int nextNotifier = 1000;

	public PrintServer(int version)
	{
		this.version = version;
		for (String name : MODULES) {
			try {
				Module m = (Module) Class.forName(name).newInstance();
				modules.put(m.getClass(), m);
				m.install(this);
			} catch (ClassNotFoundException e) {
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
	}

	public void on(String procedure, Handler h)
	{
		handlers.put(procedure, h);
	}

	@SuppressWarnings("unchecked")
	public <M extends Module> M module(Class<M> c)
	{
		return (M) modules.get(c);
	}

	/** Opens both ports and serves them on background threads. */
	public PrintServer start(String host) throws IOException
	{
		InetAddress addr = InetAddress.getByName(host);
		rpc = new ServerSocket(8021, 50, addr);
		note = new ServerSocket(8022, 50, addr);
		daemon(new Runnable() { public void run() { acceptRpc(); } });
		daemon(new Runnable() { public void run() { acceptNote(); } });
		return this;
	}

	public void stop() throws IOException
	{
		rpc.close();
		note.close();
	}

	static void daemon(Runnable r)
	{
		Thread t = new Thread(r);
		t.setDaemon(true);
		t.start();
	}

	private void acceptRpc()
	{
		try {
			for (;;) {
				final Socket s = rpc.accept();
				daemon(new Runnable() { public void run() { new Conn(s).serve(); } });
			}
		} catch (IOException e) {
		}
	}

	private void acceptNote()
	{
		try {
			for (;;) {
				final Socket s = note.accept();
				daemon(new Runnable() { public void run() { greet(s); } });
			}
		} catch (IOException e) {
		}
	}

	/** One RPC connection: its negotiated version, cipher key and encrypt flag. */
	public class Conn
	{
		final Socket sock;
		public int version;
		public int key;
		public boolean encrypt = true;
		/** What a module keeps per connection (sessions, for example). */
		public final Map<String, Object> state = new HashMap<String, Object>();

		Conn(Socket s)
		{
			sock = s;
		}

		Wire wire()
		{
			return new Wire(version, version >= 10 && version < 12 && encrypt, key);
		}

		void serve()
		{
			try {
				DataInputStream in = new DataInputStream(sock.getInputStream());
				DataOutputStream out = new DataOutputStream(sock.getOutputStream());
				byte[] magic = new byte[4];
				in.readFully(magic);
				if (!"TRPC".equals(new String(magic)))
					return;
				version = Math.min(in.readInt(), PrintServer.this.version);
				do {
					key = random.nextInt(256);
				} while (key == 0);
				out.writeInt(version);
				out.writeByte(key);
				out.flush();
				for (;;) {
					in.readInt();
					byte[] n = new byte[in.readShort()];
					in.readFully(n);
					int id = in.readInt(), major = in.readInt(), minor = in.readInt();
					in.readInt(); // time-out
					in.readInt(); // output-sizes flag
					long fish = in.readLong();
					int ilen = in.readInt();
					byte[] input = ilen < 0 ? null : new byte[ilen];
					if (input != null)
						in.readFully(input);
					byte[] output = null;
					int status;
					String name = new String(n, "ISO-8859-1");
					Handler h = handlers.get(name);
					if (name.length() == 0) {
						status = 0;
					} else if (h == null) {
						status = -4;
					} else {
						Call c = new Call(PrintServer.this, this, name, major, minor, fish, input);
						try {
							status = h.handle(c);
						} catch (Exception e) {
							System.err.println("stand-in: " + name + ": " + e);
							status = -1030;
						}
						if (status >= 0)
							output = c.out.bytes();
					}
					out.writeInt(12 + (output == null ? 0 : output.length));
					out.writeInt(id);
					out.writeInt(status);
					out.writeInt(output == null ? -1 : output.length);
					if (output != null)
						out.write(output);
					out.flush();
				}
			} catch (IOException e) {
			} finally {
				try { sock.close(); } catch (IOException e) {}
			}
		}
	}

	/** One notification connection and the event ids it registered for. */
	public class Notifier
	{
		final Socket sock;
		final int handle;
		int key;
		final Set<Integer> interest = new HashSet<Integer>();

		Notifier(Socket s, int h)
		{
			sock = s;
			handle = h;
		}

		synchronized void send(byte[] plain) throws IOException
		{
			byte[] x = new byte[plain.length];
			for (int i = 0; i < x.length; i++)
				x[i] = (byte) (plain[i] ^ key);
			OutputStream o = sock.getOutputStream();
			o.write(x);
			o.flush();
		}
	}

	private void greet(Socket s)
	{
		Notifier n;
		synchronized (notifiers) {
			n = new Notifier(s, nextNotifier++);
		}
		try {
			n.send(("con : " + n.handle + "/").getBytes());
			if (version >= 5) {
				// the client answers "[con_ver]/<version>/" and switches its cipher on at once
				int h = n.handle;
				n.key = com.brirolor.harmony_core.EFSecureSocket.fishKey((h ^ (h << 1)) + (h >> 1));
			}
			synchronized (notifiers) {
				notifiers.put(n.handle, n);
			}
			while (s.getInputStream().read() >= 0)
				;
		} catch (IOException e) {
		} finally {
			synchronized (notifiers) {
				notifiers.remove(n.handle);
			}
			try { s.close(); } catch (IOException e) {}
		}
	}

	/** CON_register_for_event / CON_deregister_for_event. */
	public boolean interest(int handle, int event, boolean on)
	{
		synchronized (notifiers) {
			Notifier n = notifiers.get(handle);
			if (n == null)
				return false;
			if (on)
				n.interest.add(event);
			else
				n.interest.remove(event);
			return true;
		}
	}

	/** Pushes one notification to every connection that registered for its id. */
	public void notify(int id, int op, int p1, int p2, byte[] data)
	{
		byte[] head = ("[con_notify]/" + id + "/" + op + "/" + p1 + "/" + p2 + "/" + data.length + "/").getBytes();
		byte[] frame = new byte[head.length + 32 + 1 + data.length + 1];
		System.arraycopy(head, 0, frame, 0, head.length);
		frame[head.length + 32] = '/';
		System.arraycopy(data, 0, frame, head.length + 33, data.length);
		frame[frame.length - 1] = '/';
		Notifier[] all;
		synchronized (notifiers) {
			all = notifiers.values().toArray(new Notifier[0]);
		}
		for (Notifier n : all) {
			boolean wanted;
			synchronized (notifiers) {
				wanted = n.interest.contains(id);
			}
			if (wanted) {
				try {
					n.send(frame);
				} catch (IOException e) {
				}
			}
		}
	}

	public static void main(String[] args) throws Exception
	{
		int v = Integer.parseInt(System.getProperty("standin.version", "11"));
		String host = System.getProperty("standin.host", "127.0.0.1");
		PrintServer s = new PrintServer(v).start(host);
		System.out.println("stand-in print server on " + host + ":8021/8022, trpc version " + v);
		BufferedReader con = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = con.readLine()) != null; ) {
			String[] f = line.trim().split("\\s+", 6);
			if (f.length >= 5 && f[0].equals("notify")) {
				s.notify(Integer.parseInt(f[1]), Integer.parseInt(f[2]), Integer.parseInt(f[3]),
						Integer.parseInt(f[4]), f.length > 5 ? f[5].getBytes() : new byte[0]);
			}
		}
		for (;;)
			Thread.sleep(60000);
	}
}
