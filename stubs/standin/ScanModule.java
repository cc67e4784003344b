package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in answers for the scan calls (SCAN_*): sessions checked against CoreModule's users,
 * scan jobs made by initiateScan from the attributes sent (their data is generated from those
 * attributes), page info, data read by offset, deleteJob, a small table of server attributes,
 * the scan status and the versions. Scan events 68797 (created), 68798 (deleted), 68799
 * (canceled), 68800 (failed) and 68801 (initiated) carry the job id as param1. Alerts (113,
 * 181-183, 68851, 68852) are pushed on request: PrintServer.notify or the console "notify" line.
 */
public class ScanModule implements Module
{
	/** One scan job: its attributes (key, value pairs), owner, time and generated data. */
	public static class Job
	{
		public int id;
		public String[][] attributes;
		public String user, time;
		public byte[] data;
	}

	public final Map<Integer, Job> jobs = new LinkedHashMap<Integer, Job>();
	/** secure handle -> user. */
	public final Map<Integer, String> sessions = new HashMap<Integer, String>();
	public final Map<String, String> serverAttributes = new LinkedHashMap<String, String>();
	public int status;
	private int nextJob = 1, nextSession = 0x5c01;
	PrintServer server;

	public void install(final PrintServer s)
	{
		server = s;
		serverAttributes.put("resolution", "300");
		serverAttributes.put("colormode", "color");
		serverAttributes.put("format", "raw");
		s.on("SCAN_openSession", new Handler() {
			public int handle(Call c) {
				boolean want = c.in.present();
				String pw = c.in.present() ? c.in.credential() : "";
				String user = c.in.present() ? c.in.credential() : "";
				boolean ok = s.module(CoreModule.class).checkPassword(user, pw);
				c.out.i32(ok ? 0 : -2).tag(ok && want);
				if (ok && want) {
					synchronized (ScanModule.this) {
						sessions.put(nextSession, user);
						c.out.i32(nextSession++);
					}
				}
				return 0;
			}
		});
		s.on("SCAN_closeSession", new Handler() {
			public int handle(Call c) {
				synchronized (ScanModule.this) {
					c.out.i32(sessions.remove(c.in.i32()) == null ? -12 : 0);
				}
				return 0;
			}
		});
		s.on("SCAN_getNumJobs", new Handler() {
			public int handle(Call c) {
				boolean want = c.in.present();
				synchronized (ScanModule.this) {
					int r = session(c);
					c.out.i32(r).tag(want && r == 0);
					if (want && r == 0)
						c.out.i32(jobs.size());
				}
				return 0;
			}
		});
		s.on("SCAN_getJobList", new Handler() {
			public int handle(Call c) {
				boolean want = c.in.present();
				synchronized (ScanModule.this) {
					int r = session(c);
					c.out.i32(r).tag(want && r == 0);
					if (want && r == 0) {
						c.out.i32(jobs.size()).tag(true);
						for (Job j : jobs.values()) {
							attributes(c.out, j.attributes, true, true);
							c.out.i32(j.data.length);
							fixed(c.out, j.time);
							fixed(c.out, "scan" + j.id + ".raw");
							fixed(c.out, j.user);
							c.out.i32(j.id);
						}
					}
				}
				return 0;
			}
		});
		Handler data = new Handler() {
			public int handle(Call c) {
				boolean wantLen = c.in.present();
				int asked = wantLen ? c.in.i32() : 0;
				boolean wantData = c.in.present();
				int offset = c.in.i32();
				boolean[] lists = new boolean[2];
				String[][] attr = c.in.present() ? attributes(c.in, lists) : null;
				int id = c.in.i32();
				synchronized (ScanModule.this) {
					int r = session(c);
					Job j = jobs.get(id);
					if (r == 0 && j == null)
						r = -50;
					else if (r == 0 && (offset < 0 || offset > j.data.length))
						r = -38;
					boolean send = r == 0 && wantLen;
					int n = send ? Math.max(0, Math.min(asked, j.data.length - offset)) : 0;
					c.out.i32(r).tag(send);
					if (send)
						c.out.i32(n);
					c.out.tag(send && wantData);
					if (send && wantData)
						for (int i = 0; i < n; i++)
							c.out.rawByte(c.out.w.enc ? j.data[offset + i] ^ c.out.w.key : j.data[offset + i]);
					if (c.name.equals("SCAN_getDataEx")) {
						// the caller's attributes are filled in place: same keys, values from the page info
						c.out.tag(attr != null && r == 0);
						if (attr != null && r == 0) {
							Map<String, String> page = pageInfo(j);
							for (String[] kv : attr)
								if (kv[0] != null && page.containsKey(kv[0]))
									kv[1] = page.get(kv[0]);
							attributes(c.out, attr, lists[0], lists[1]);
						}
					}
				}
				return 0;
			}
		};
		s.on("SCAN_getData", data);
		s.on("SCAN_getDataEx", data);
		s.on("SCAN_deleteJob", new Handler() {
			public int handle(Call c) {
				int id = c.in.i32();
				synchronized (ScanModule.this) {
					int r = session(c);
					if (r == 0 && jobs.remove(id) == null)
						r = -50;
					c.out.i32(r);
					if (r == 0)
						s.notify(68798, 0, id, 0, new byte[0]);
				}
				return 0;
			}
		});
		s.on("SCAN_initiateScan", new Handler() {
			public int handle(Call c) {
				boolean want = c.in.present();
				String[][] attr = c.in.present() ? attributes(c.in, new boolean[2]) : null;
				Job j = new Job();
				synchronized (ScanModule.this) {
					j.user = sessions.get(c.in.i32());
					int r = j.user == null ? -12 : 0;
					c.out.i32(r).tag(want && r == 0);
					if (r != 0)
						return 0;
					j.id = nextJob++;
					if (want)
						c.out.i32(j.id);
					j.attributes = attr != null ? attr : table(serverAttributes);
					j.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
					j.data = generate(j.attributes);
					jobs.put(j.id, j);
				}
				s.notify(68801, 0, j.id, 0, new byte[0]);
				s.notify(68797, 0, j.id, 0, new byte[0]);
				return 0;
			}
		});
		s.on("SCAN_getScanPageInfo", new Handler() {
			public int handle(Call c) {
				boolean want = c.in.present();
				int page = c.in.i32(), id = c.in.i32();
				synchronized (ScanModule.this) {
					int r = session(c);
					Job j = jobs.get(id);
					if (r == 0)
						r = j == null ? -50 : page != 0 ? -38 : 0;
					c.out.i32(r).tag(want && r == 0);
					if (want && r == 0)
						attributes(c.out, table(pageInfo(j)), true, true);
				}
				return 0;
			}
		});
		s.on("SCAN_serverAttributes", new Handler() {
			public int handle(Call c) {
				boolean want = c.in.present();
				synchronized (ScanModule.this) {
					int r = session(c);
					c.out.i32(r).tag(want && r == 0);
					if (want && r == 0)
						attributes(c.out, table(serverAttributes), true, true);
				}
				return 0;
			}
		});
		s.on("SCAN_getServerAttribute", new Handler() {
			public int handle(Call c) {
				boolean want = c.in.present();
				String key = c.in.optStr();
				synchronized (ScanModule.this) {
					int r = session(c);
					String v = serverAttributes.get(key);
					if (r == 0 && v == null)
						r = -18;
					c.out.i32(r).tag(want && r == 0);
					if (want && r == 0)
						c.out.str(v);
				}
				return 0;
			}
		});
		s.on("SCAN_setServerAttribute", new Handler() {
			public int handle(Call c) {
				String value = c.in.optStr(), key = c.in.optStr();
				synchronized (ScanModule.this) {
					int r = session(c);
					if (r == 0 && (key == null || value == null))
						r = -41;
					if (r == 0)
						serverAttributes.put(key, value);
					c.out.i32(r);
				}
				return 0;
			}
		});
		s.on("SCAN_setScanStatus", new Handler() {
			public int handle(Call c) {
				int st = c.in.i32();
				int last = 0;
				synchronized (ScanModule.this) {
					int r = session(c);
					if (r == 0 && (st < 0 || st > 3))
						r = -1;
					c.out.i32(r);
					if (r != 0)
						return 0;
					status = st;
					for (int id : jobs.keySet())
						last = id;
					if (st == 1)
						jobs.remove(last);
				}
				// CANCEL (1) drops the newest job, CANCEL_KEEP (2) keeps it, ERROR (3) fails it
				if (last != 0 && st > 0)
					s.notify(st == 3 ? 68800 : 68799, 0, last, 0, new byte[0]);
				return 0;
			}
		});
		s.on("SCAN_query_api_version", new Handler() {
			public int handle(Call c) {
				boolean minor = c.in.present(), major = c.in.present();
				c.out.tag(minor);
				if (minor)
					c.out.i32(12);
				c.out.tag(major);
				if (major)
					c.out.i32(1);
				return 0;
			}
		});
	}

	/** Reads the secure handle that ends every session call: 0, or -12 for no such session. */
	int session(Call c)
	{
		return sessions.containsKey(c.in.i32()) ? 0 : -12;
	}

	/** Page 0 of a job: its attributes, the page number and the byte count. */
	static Map<String, String> pageInfo(Job j)
	{
		Map<String, String> m = new LinkedHashMap<String, String>();
		for (String[] kv : j.attributes)
			if (kv[0] != null)
				m.put(kv[0], kv[1]);
		m.put("page", "0");
		m.put("bytes", String.valueOf(j.data.length));
		return m;
	}

	/** The scanned bytes: the attribute text, repeated 32 times, each round shifted by one. */
	static byte[] generate(String[][] attr)
	{
		StringBuilder t = new StringBuilder();
		for (String[] kv : attr)
			t.append(kv[0]).append('=').append(kv[1]).append('\n');
		byte[] text = t.toString().getBytes();
		byte[] d = new byte[text.length * 32];
		for (int i = 0; i < d.length; i++)
			d[i] = (byte) (text[i % text.length] + i / text.length);
		return d;
	}

	static String[][] table(Map<String, String> m)
	{
		List<String[]> l = new ArrayList<String[]>();
		for (Map.Entry<String, String> e : m.entrySet())
			l.add(new String[] { e.getKey(), e.getValue() });
		return l.toArray(new String[0][]);
	}

	/** ScanAttributes as the client encodes them: n, the values, then the keys (tag per element). */
	static String[][] attributes(Wire.In in, boolean[] lists)
	{
		String[][] kv = new String[in.i32()][2];
		for (int f = 1; f >= 0; f--) {
			lists[1 - f] = in.present();
			for (int i = 0; lists[1 - f] && i < kv.length; i++)
				kv[i][f] = in.optStr();
		}
		return kv;
	}

	/** Writes ScanAttributes; values and keys each go out only when their list is present. */
	static void attributes(Wire.Out o, String[][] kv, boolean values, boolean keys)
	{
		o.i32(kv.length);
		for (int f = 1; f >= 0; f--) {
			boolean on = f == 1 ? values : keys;
			o.tag(on);
			for (int i = 0; on && i < kv.length; i++)
				o.optStr(kv[i][f]);
		}
	}

	/** A 32-byte zero-padded field, enciphered byte by byte under the connection's rule. */
	static void fixed(Wire.Out o, String s)
	{
		byte[] b = new byte[32];
		byte[] t = (s == null ? "" : s).getBytes();
		System.arraycopy(t, 0, b, 0, Math.min(31, t.length));
		for (byte x : b)
			o.rawByte(o.w.enc ? x ^ o.w.key : x);
	}
}
