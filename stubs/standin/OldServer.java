package standin;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * STAND-IN OLDER SERVER, for the compatibility ("rqm") path. Not the real server: a small
 * in-memory replacement that speaks the older protocol as SPRQMQuery and FieryTCPSocket write it
 * down (blocks of int32 length, int32 flags with bit 0 = end of message, data), on 127.0.0.1
 * (setting standin.host):
 *  TCP 8011: command channel. Login, server info, device list, which queues a device has, and
 *   the unarchive commands: a job built in sections (4 = title/user/device, 0 = data), closed
 *   into the hold queue, inserted into the print queue or destroyed.
 *  TCP 8012: queue data connections ("%direct_s_<device>\n" ... then the job).
 * Every job it receives is kept in {@link #jobs}; with -Dstandin.old.dir=<folder> its data is also
 * written there (job-<n>.<queue>). Users: admin/secret, operator and guest without password, and
 * the empty user name.
 */
public class OldServer
{
	public static final int COMMAND_PORT = 8011, QUEUE_PORT = 8012;

	/** A received job. state: "held", "printed" or "deleted". */
	public static class Job
	{
		public String queue, device, title, user, state, script;
		public final ByteArrayOutputStream data = new ByteArrayOutputStream();

		public String toString()
		{
			return queue + " " + device + " '" + title + "' by '" + user + "', " + data.size() + " bytes, " + state;
		}
	}

	public String name = "Old stand-in", serial = "OLD-0001";
	public boolean pdf = true;
	public final Map<String, String> users = new LinkedHashMap<String, String>();
	/** device -> has direct, print, hold queue. */
	public final Map<String, boolean[]> devices = new LinkedHashMap<String, boolean[]>();
	/** The jobs received, in order of arrival. */
	public final List<Job> jobs = new ArrayList<Job>();
	private final Map<String, Job> unarchive = new HashMap<String, Job>();
	private int nextDcn = 1;
	private ServerSocket command, queue;

	public OldServer()
	{
		users.put("", "");
		users.put("admin", "secret");
		users.put("operator", "");
		users.put("guest", "");
		devices.put("Printer1", new boolean[] { true, true, true });
		devices.put("Printer2", new boolean[] { false, true, true });
	}

	public OldServer start(String host) throws IOException
	{
		InetAddress addr = InetAddress.getByName(host);
		command = new ServerSocket(COMMAND_PORT, 50, addr);
		queue = new ServerSocket(QUEUE_PORT, 50, addr);
		accept(command, true);
		accept(queue, false);
		return this;
	}

	public void stop() throws IOException
	{
		command.close();
		queue.close();
	}

	private void accept(final ServerSocket ss, final boolean commands)
	{
		PrintServer.daemon(new Runnable() { public void run() {
			try {
				for (;;) {
					final Socket s = ss.accept();
					PrintServer.daemon(new Runnable() { public void run() { serve(s, commands); } });
				}
			} catch (IOException e) {
			}
		} });
	}

	static byte[] read(DataInputStream in) throws IOException
	{
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		for (int flags = 0; (flags & 1) == 0; ) {
			byte[] d = new byte[in.readInt()];
			flags = in.readInt();
			in.readFully(d);
			b.write(d);
		}
		return b.toByteArray();
	}

	static void write(DataOutputStream out, String text) throws IOException
	{
		byte[] d = text.getBytes("ISO-8859-1");
		out.writeInt(d.length);
		out.writeInt(1);
		out.write(d);
		out.flush();
	}

	private void serve(Socket s, boolean commands)
	{
		try {
			DataInputStream in = new DataInputStream(new BufferedInputStream(s.getInputStream()));
			DataOutputStream out = new DataOutputStream(new BufferedOutputStream(s.getOutputStream()));
			if (commands) {
				boolean loggedIn = false;
				for (;;) {
					String m = new String(read(in), "ISO-8859-1");
					int nl = m.indexOf('\n');
					String[] f = m.substring(0, nl).split("\t", -1);
					if (f[0].equals("Login")) {
						String pw = users.get(f[1]);
						loggedIn = pw != null && (pw.length() == 0 || pw.equals(f[2]));
						write(out, loggedIn ? "0" : "1002");
					} else {
						write(out, loggedIn ? answer(f, m.substring(nl + 1).getBytes("ISO-8859-1")) : "1009");
					}
				}
			}
			queueJob(in, out);
		} catch (IOException e) {
		} finally {
			try { s.close(); } catch (IOException e) {}
		}
	}

	/** One queue connection: the connect string, then the job up to its end; a cut-off job is dropped. */
	private void queueJob(DataInputStream in, DataOutputStream out) throws IOException
	{
		Matcher m = Pattern.compile("%(direct|print|hold)_s_(.*)\n").matcher(new String(read(in), "ISO-8859-1"));
		Job j = new Job();
		byte[] data;
		try {
			data = read(in);
		} catch (EOFException e) {
			return;
		}
		j.data.write(data);
		boolean[] q = m.matches() ? devices.get(m.group(2)) : null;
		int k = q == null ? -1 : "direct print hold".indexOf(m.group(1)) / 6;
		if (k < 0 || !q[k]) {
			write(out, "queue not available");
			return;
		}
		j.queue = m.group(1);
		j.device = m.group(2);
		String text = new String(data, "ISO-8859-1");
		j.title = header(text, "%%Title: ");
		j.user = header(text, "%%For: ");
		j.state = k == 2 ? "held" : "printed";
		arrived(j);
		write(out, "");
	}

	private static String header(String text, String key)
	{
		Matcher m = Pattern.compile("(?m)^" + Pattern.quote(key) + "(.*?)\r?$").matcher(text);
		return m.find() ? m.group(1) : null;
	}

	private void arrived(Job j) throws IOException
	{
		int n;
		synchronized (jobs) {
			jobs.add(j);
			n = jobs.size();
		}
		System.out.println("old stand-in: job " + n + ": " + j);
		String dir = System.getProperty("standin.old.dir");
		if (dir != null) {
			FileOutputStream f = new FileOutputStream(dir + "/job-" + n + "." + j.queue);
			j.data.writeTo(f);
			f.close();
		}
	}

	/** A command's reply: status 0 and its fields, or a netlayer error code (1014 bad parameter). */
	private synchronized String answer(String[] f, byte[] data) throws IOException
	{
		String c = f[0];
		if (c.equals("GetServerInfo"))
			return "0\t" + name + "\t" + serial + "\t" + (pdf ? 1 : 0);
		if (c.equals("GetDeviceList")) {
			String r = "0";
			for (String d : devices.keySet())
				r += "\t" + d;
			return r;
		}
		if (c.equals("GetWhatQueueExist")) {
			boolean[] q = devices.get(f[1]);
			return q == null ? "1014" : "0\t" + (q[0] ? 1 : 0) + "\t" + (q[1] ? 1 : 0) + "\t" + (q[2] ? 1 : 0);
		}
		if (c.equals("PrepareUnarchive")) {
			String dcn = "unarc" + nextDcn++;
			unarchive.put(dcn, new Job());
			return "0\t" + dcn;
		}
		String[] o = f.length > 1 ? f[1].split(" ") : new String[] { "" };
		Job j = unarchive.get(o[0]);
		if (j == null)
			return "1014";
		if (c.equals("PutArchiveBuffer") && o[1].equals("4")) {
			String[] t = new String(data, "ISO-8859-1").split("\r?\n", -1);
			j.title = t[0];
			j.user = t[1];
			j.device = t[5];
		} else if (c.equals("PutArchiveBuffer") && (o[1].equals("16") || o[1].equals("17"))) {
			if (data.length < 36 + 132)
				return "1014";
		} else if (c.equals("PutArchiveFile") && o[1].equals("0")) {
			j.data.write(data);
		} else if (c.equals("NewUnArchiveJob") && j.state == null) {
			j.queue = "hold";
			j.state = "held";
			arrived(j);
		} else if (c.equals("SetJobScript")) {
			j.script = f[2];
		} else if (c.equals("InsertJob") && "held".equals(j.state)) {
			j.queue = "print";
			j.state = "printed";
		} else if (c.equals("DestroyJob")) {
			j.state = "deleted";
			unarchive.remove(o[0]);
		} else {
			return "1014";
		}
		return "0";
	}

	public static void main(String[] args) throws Exception
	{
		String host = System.getProperty("standin.host", "127.0.0.1");
		new OldServer().start(host);
		System.out.println("stand-in older server on " + host + ":" + COMMAND_PORT + " (commands) and " + QUEUE_PORT + " (queues)");
		for (;;)
			Thread.sleep(60000);
	}
}
