package standin;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in answers for job management (JOBM): sessions per connection, and the attributes set
 * on each job id, kept in {@link #attributes}.
 */
public class JobmModule implements Module
{
	/** job id -> key -> value, as set by JOBM_setJobAttributes. */
	public final Map<String, Map<String, String>> attributes = new LinkedHashMap<String, Map<String, String>>();
	private int nextSession = 1;

	public void install(final PrintServer s)
	{
		s.on("JOBM_openSession", new Handler() {
			public int handle(Call c) {
				boolean want = c.in.present();
				String pw = c.in.present() ? c.in.credential() : "";
				String user = c.in.present() ? c.in.credential() : "";
				if (user.length() > 0 && !s.module(CoreModule.class).checkPassword(user, pw)) {
					c.out.i32(-2).tag(false);
					return 0;
				}
				int id;
				synchronized (JobmModule.this) {
					id = nextSession++;
				}
				sessions(c).add(id);
				c.out.i32(0).tag(want);
				if (want)
					c.out.i32(id);
				return 0;
			}
		});
		s.on("JOBM_setJobAttributes", new Handler() {
			public int handle(Call c) {
				Map<String, String> kv = new LinkedHashMap<String, String>();
				if (c.in.present())
					read(c.in, kv);
				String job = c.in.optStr();
				boolean open = sessions(c).contains(c.in.i32());
				if (open && job != null) {
					synchronized (attributes) {
						if (!attributes.containsKey(job))
							attributes.put(job, new LinkedHashMap<String, String>());
						attributes.get(job).putAll(kv);
					}
				}
				c.out.i32(!open ? -12 : job == null ? -41 : 0);
				return 0;
			}
		});
		s.on("JOBM_closeSession", new Handler() {
			public int handle(Call c) {
				c.out.i32(sessions(c).remove(c.in.i32()) ? 0 : -12);
				return 0;
			}
		});
	}

	@SuppressWarnings("unchecked")
	static Set<Integer> sessions(Call c)
	{
		if (!c.conn.state.containsKey("jobm"))
			c.conn.state.put("jobm", new HashSet<Integer>());
		return (Set<Integer>) c.conn.state.get("jobm");
	}

	/** Reads a list in the HarmonyAttributes layout into kv (nested lists are read and dropped). */
	static void read(Wire.In in, Map<String, String> kv)
	{
		int n = in.i32();
		String[][] f = new String[2][n];
		for (int k = 0; k < 2; k++)
			if (in.present())
				for (int i = 0; i < n; i++)
					f[k][i] = in.w.version < 2 || in.present() ? in.str() : null;
		if (in.present())
			in.raw(n);
		if (in.present())
			for (int i = 0; i < n; i++)
				if (in.w.version < 2 || in.present())
					read(in, new LinkedHashMap<String, String>());
		for (int i = 0; i < n; i++)
			if (f[0][i] != null)
				kv.put(f[0][i], f[1][i]);
	}
}
