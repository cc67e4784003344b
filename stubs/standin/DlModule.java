package standin;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in answers for DL (download, API 1.4): a session collects one print job (its files)
 * and closeSession files it on its queue, here a list in memory. Job events 68501 (new),
 * 68503 (changed), 68507 (bytes received), 68505 (finished) and 68502 (removed) go to the
 * connections that registered for them. Codes: -2 bad credentials, -5 no such file,
 * -6 busy, -12 unknown session, -13 unknown queue.
 */
public class DlModule implements Module
{
	/** One job: its files in order (newSubFile starts the next). */
	public static class Job
	{
		public final String id, queue, title, user;
		public final List<ByteArrayOutputStream> files = new ArrayList<ByteArrayOutputStream>();

		Job(String id, String queue, String title, String user)
		{
			this.id = id;
			this.queue = queue;
			this.title = title;
			this.user = user;
			files.add(new ByteArrayOutputStream());
		}

		/** All bytes of the job, its files one after the other. */
		public synchronized byte[] bytes()
		{
			ByteArrayOutputStream all = new ByteArrayOutputStream();
			for (ByteArrayOutputStream f : files)
				all.write(f.toByteArray(), 0, f.size());
			return all.toByteArray();
		}

		synchronized int append(byte[] b)
		{
			files.get(files.size() - 1).write(b, 0, b.length);
			return bytes().length;
		}
	}

	/** The queues a session may name. */
	public final Set<String> queues = new LinkedHashSet<String>(Arrays.asList("print", "hold", "direct"));
	/** The jobs filed by closeSession, in that order. */
	public final List<Job> jobs = new ArrayList<Job>();
	/** The next this-many DL_writeBuffer calls answer busy (-6) and take nothing. */
	public int busy;
	final Map<Integer, Job> sessions = new HashMap<Integer, Job>();
	int nextHandle = 0x2710, nextJob = 1;
	PrintServer server;

	public void install(final PrintServer s)
	{
		server = s;
		s.on("DL_query_api_version", new Handler() {
			public int handle(Call c) {
				boolean minor = c.in.present(), major = c.in.present();
				c.out.tag(minor);
				if (minor)
					c.out.i32(4);
				c.out.tag(major);
				if (major)
					c.out.i32(1);
				return 0;
			}
		});
		s.on("DL_openSession", new Handler() {
			public int handle(Call c) {
				c.in.tag(); // handle wanted
				String pw = c.in.present() ? c.in.credential() : "";
				String user = c.in.present() ? c.in.credential() : "";
				String jobuser = c.in.optStr(), title = c.in.optStr(), queue = c.in.optStr();
				CoreModule core = s.module(CoreModule.class);
				int r = !core.checkPassword(user.length() == 0 ? "guest" : user, pw) ? -2
						: queue == null || !queues.contains(queue) ? -13 : 0;
				Job j = null;
				int h = 0;
				synchronized (DlModule.this) {
					if (r == 0) {
						j = new Job(String.valueOf(nextJob++), queue, title == null ? "" : title, jobuser == null ? user : jobuser);
						sessions.put(h = nextHandle++, j);
					}
				}
				c.out.i32(r).tag(r == 0);
				if (r == 0) {
					c.out.i32(h);
					event(68501, 0, 0, j, attributes("title", j.title, "user", j.user, "queue", queue, "state", "receiving"));
				}
				return 0;
			}
		});
		s.on("DL_writeBuffer", new Handler() {
			public int handle(Call c) {
				int n = c.in.i32();
				byte[] b = c.in.present() ? c.in.raw(n) : new byte[0];
				Job j = session(c.in.i32());
				synchronized (DlModule.this) {
					if (j != null && busy > 0) {
						busy--;
						c.out.i32(-6);
						return 0;
					}
				}
				if (c.in.w.enc)
					for (int i = 0; i < b.length; i++)
						b[i] ^= c.in.w.key;
				if (j != null)
					event(68507, j.append(b), 0, j, null);
				c.out.i32(j == null ? -12 : 0);
				return 0;
			}
		});
		s.on("DL_writeRemoteFile", new Handler() {
			public int handle(Call c) throws Exception {
				String path = c.in.optStr();
				Job j = session(c.in.i32());
				File f = path == null ? null : new File(path);
				int r = j == null ? -12 : f == null || !f.isFile() ? -5 : 0;
				if (r == 0)
					event(68507, j.append(Files.readAllBytes(f.toPath())), 0, j, null);
				c.out.i32(r);
				return 0;
			}
		});
		s.on("DL_newSubFile", new Handler() {
			public int handle(Call c) {
				Job j = session(c.in.i32());
				if (j != null)
					synchronized (j) {
						j.files.add(new ByteArrayOutputStream());
					}
				c.out.i32(j == null ? -12 : 0);
				return 0;
			}
		});
		s.on("DL_getJobID", new Handler() {
			public int handle(Call c) {
				boolean want = c.in.present();
				Job j = session(c.in.i32());
				c.out.i32(j == null ? -12 : 0).tag(want && j != null);
				if (want && j != null)
					c.out.str(j.id);
				return 0;
			}
		});
		Handler end = new Handler() {
			public int handle(Call c) {
				int h = c.in.i32();
				Job j;
				synchronized (DlModule.this) {
					j = sessions.remove(h);
					if (j != null && c.name.equals("DL_closeSession"))
						jobs.add(j);
				}
				c.out.i32(j == null ? -12 : 0);
				if (j == null)
					return 0;
				if (c.name.equals("DL_cancel")) {
					event(68502, 0, 0, j, new byte[0]);
					return 0;
				}
				int size = j.bytes().length;
				s.module(CoreModule.class).logJob(new String[][] { { "job id", j.id }, { "title", j.title },
						{ "user", j.user }, { "queue", j.queue }, { "size", String.valueOf(size) } });
				event(68503, 0, 0, j, zstr("state", "filed"));
				event(68505, 0, 0, j, null);
				return 0;
			}
		};
		s.on("DL_closeSession", end);
		s.on("DL_cancel", end);
	}

	synchronized Job session(int handle)
	{
		return sessions.get(handle);
	}

	/** The job with that ID among the filed jobs, or null. */
	public synchronized Job job(String id)
	{
		for (Job j : jobs)
			if (j.id.equals(id))
				return j;
		return null;
	}

	/** Pushes a job event; with extra == null the payload is the bare job ID, else "ID\0" + extra. */
	void event(int id, int p1, int p2, Job j, byte[] extra)
	{
		byte[] jid = j.id.getBytes();
		if (extra != null) {
			byte[] b = new byte[jid.length + 1 + extra.length];
			System.arraycopy(jid, 0, b, 0, jid.length);
			System.arraycopy(extra, 0, b, jid.length + 1, extra.length);
			jid = b;
		}
		server.notify(id, 0, p1, p2, jid);
	}

	static byte[] zstr(String... s)
	{
		ByteArrayOutputStream o = new ByteArrayOutputStream();
		for (String x : s) {
			o.write(x.getBytes(), 0, x.getBytes().length);
			o.write(0);
		}
		return o.toByteArray();
	}

	/** The packed list of 68501: key\0 value\0, "U\0" (unlocked), "T\0" (no sub-list), "P\0" or "N\0" (last). */
	static byte[] attributes(String... kv)
	{
		ByteArrayOutputStream o = new ByteArrayOutputStream();
		for (int i = 0; i < kv.length; i += 2) {
			byte[] p = zstr(kv[i], kv[i + 1], "U", "T", i + 2 < kv.length ? "P" : "N");
			o.write(p, 0, p.length);
		}
		return o.toByteArray();
	}
}
