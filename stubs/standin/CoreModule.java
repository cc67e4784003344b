package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in answers for the connection-level calls: the INIT control calls, CON
 * (event interest), AUTH (a user table), SERVER_getInfo and the job log (ACCT).
 */
public class CoreModule implements Module
{
	/** user -> password; an empty password means none is needed. */
	public final Map<String, String> users = new LinkedHashMap<String, String>();
	public String name = "Stand-in", serverVersion = "1.0", serial = "SN-0001", locale = "en_US", timezone = "UTC";
	public long diskAvailable = 800000, diskTotal = 1000000, memoryTotal = 524288;
	/** The job log: one list of key/value pairs per record. */
	public final List<String[][]> jobLog = new ArrayList<String[][]>();
	PrintServer server;

	public void install(final PrintServer s)
	{
		server = s;
		users.put("admin", "secret");
		users.put("operator", "");
		users.put("guest", "");
		s.on("are_all_services_ready", new Handler() { public int handle(Call c) { return -7246; } });
		s.on("trpc_dedicated_thread", new Handler() { public int handle(Call c) { return -7248; } });
		s.on("trpc_encrypt", new Handler() { public int handle(Call c) { c.conn.encrypt = true; return 0; } });
		s.on("trpc_unencrypt", new Handler() { public int handle(Call c) { c.conn.encrypt = false; return 0; } });
		Handler con = new Handler() {
			public int handle(Call c) {
				int h = c.in.i32(), id = c.in.i32();
				boolean ok = s.interest(h, id, c.name.equals("CON_register_for_event"));
				c.out.i32(ok ? 0 : -12);
				return 0;
			}
		};
		s.on("CON_register_for_event", con);
		s.on("CON_deregister_for_event", con);
		s.on("AUTH_verifyPassword", new Handler() {
			public int handle(Call c) {
				String pw = c.in.present() ? c.in.credential() : "";
				String user = c.in.present() ? c.in.credential() : "";
				c.out.i32(checkPassword(user, pw) ? 0 : -2);
				return 0;
			}
		});
		s.on("AUTH_needPassword", new Handler() {
			public int handle(Call c) {
				int n = c.in.i32();
				c.in.tag();
				List<Integer> need = new ArrayList<Integer>();
				for (int i = 0; i < n; i++) {
					String u = c.in.optStr();
					String pw = u == null ? null : users.get(u);
					need.add(pw == null || pw.length() > 0 ? 1 : 0);
				}
				boolean want = c.in.present();
				c.out.i32(0).tag(want);
				if (want)
					for (int x : need)
						c.out.i32(x);
				return 0;
			}
		});
		s.on("SERVER_getInfo", new Handler() {
			public int handle(Call c) {
				boolean want = c.in.present();
				c.out.i32(0).tag(want);
				if (want) {
					synchronized (CoreModule.this) {
						c.out.optStr(name).optStr(serverVersion).optStr(serial).optStr(locale).optStr(timezone);
						c.out.i32(diskAvailable).i32(diskTotal).i32(memoryTotal);
					}
				}
				return 0;
			}
		});
		s.on("ACCT_getJobLogPortion", new Handler() {
			public int handle(Call c) {
				c.in.i32(); // session
				int start = c.in.i32(), count = c.in.i32();
				boolean wantLog = c.in.present(), wantCount = c.in.present();
				List<String[][]> part = new ArrayList<String[][]>();
				synchronized (jobLog) {
					for (int i = start; i >= 0 && i < jobLog.size() && part.size() < count; i++)
						part.add(jobLog.get(i));
				}
				c.out.i32(start < 0 ? -38 : 0);
				c.out.tag(wantCount);
				if (wantCount)
					c.out.i32(part.size());
				c.out.tag(wantLog);
				if (wantLog)
					for (String[][] rec : part)
						attributes(c.out.tag(true), rec);
				return 0;
			}
		});
	}

	public boolean checkPassword(String user, String password)
	{
		String pw = users.get(user);
		return pw != null && (pw.length() == 0 || pw.equals(password));
	}

	/** Writes key/value pairs in the HarmonyAttributes layout (no locks, no nested lists). */
	public static void attributes(Wire.Out o, String[][] kv)
	{
		o.i32(kv.length);
		for (int f = 0; f < 2; f++) {
			o.tag(true);
			for (String[] p : kv)
				o.tag(true).str(p[f]);
		}
		o.tag(false).tag(false);
	}

	/** Adds a record to the job log and tells the watchers (event 68793). */
	public void logJob(String[][] record)
	{
		int idx;
		synchronized (jobLog) {
			jobLog.add(record);
			idx = jobLog.size() - 1;
		}
		server.notify(68793, 0, 0, idx, new byte[0]);
	}

	/** Changes the server's name and tells the watchers (event 68508). */
	public void rename(String newName)
	{
		synchronized (this) {
			name = newName;
		}
		server.notify(68508, 0, 0, 0, new byte[0]);
	}
}
