package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in answers for the resource calls (GLOBOBJ_*, the layout written at the top of
 * HarmonyGLOBOBJ): a store of types ("ppml", "vipp"), each with environments, each with
 * elements of known source and cache sizes and dates. An environment's sizes are the sums of
 * its elements, its date the latest. DelSelectedElements drops the caches of the selected
 * objects under a path (cacheOnlySelected) or removes them.
 */
public class GlobObjModule implements Module
{
	/** One element: sizes in bytes, date in Unix seconds. */
	public static class Elem
	{
		public long src, cache, mtime;

		Elem(long src, long cache, long mtime)
		{
			this.src = src;
			this.cache = cache;
			this.mtime = mtime;
		}
	}

	/** type -> environment -> element -> sizes. */
	public final Map<String, Map<String, Map<String, Elem>>> store = new TreeMap<String, Map<String, Map<String, Elem>>>();
	int nextSession = 7001;

	public GlobObjModule()
	{
		long t = 1200000000L;
		put("ppml", "Brochures", "cover.pdf", 2400000, 800000, t);
		put("ppml", "Brochures", "inside.pdf", 5200000, 1900000, t + 3600);
		put("ppml", "Brochures", "logo.eps", 120000, 40000, t + 7200);
		put("ppml", "Mailing", "letter.ps", 350000, 90000, t + 86400);
		put("ppml", "Mailing", "envelope.ps", 64000, 16000, t + 90000);
		put("ppml", "Statements", "form.pdf", 1500000, 600000, t + 172800);
		put("vipp", "Invoices", "invoice.vpc", 80000, 20000, t + 259200);
		put("vipp", "Invoices", "logo.jdt", 30000, 10000, t + 262800);
		put("vipp", "Labels", "label.vpc", 45000, 12000, t + 345600);
	}

	public synchronized void put(String type, String env, String elem, long src, long cache, long mtime)
	{
		if (!store.containsKey(type))
			store.put(type, new TreeMap<String, Map<String, Elem>>());
		Map<String, Map<String, Elem>> envs = store.get(type);
		if (!envs.containsKey(env))
			envs.put(env, new TreeMap<String, Elem>());
		envs.get(env).put(elem, new Elem(src, cache, mtime));
	}

	/** The sums over some elements, as one element (date: the latest). */
	static Elem sum(Iterable<Elem> es)
	{
		Elem s = new Elem(0, 0, 0);
		for (Elem e : es) {
			s.src += e.src;
			s.cache += e.cache;
			s.mtime = Math.max(s.mtime, e.mtime);
		}
		return s;
	}

	/** The map of objects one level below path: types, environments or elements; null when the path is unknown. */
	@SuppressWarnings("unchecked")
	Map<String, ?> level(List<String> path)
	{
		Map<String, ?> m = store;
		for (String p : path) {
			Object next = m.get(p);
			if (!(next instanceof Map))
				return null;
			m = (Map<String, ?>) next;
		}
		return m;
	}

	@SuppressWarnings("unchecked")
	static Elem sizes(Object o)
	{
		if (o instanceof Elem)
			return (Elem) o;
		List<Elem> parts = new ArrayList<Elem>();
		for (Object v : ((Map<String, ?>) o).values())
			parts.add(sizes(v));
		return sum(parts);
	}

	static List<String> path(Wire.In in)
	{
		List<String> p = new ArrayList<String>();
		if (in.present())
			for (int n = in.i32(), i = 0; i < n; i++)
				p.add(in.optStr());
		return p;
	}

	/** Reads the session; true when this connection opened it and has not closed it. */
	static boolean session(Call c)
	{
		int h = c.in.present() ? c.in.i32() : 0;
		return Integer.valueOf(h).equals(c.conn.state.get("globobj"));
	}

	public void install(PrintServer s)
	{
		s.on("GLOBOBJ_openSession", new Handler() {
			public int handle(Call c) {
				boolean want = c.in.present();
				int h;
				synchronized (GlobObjModule.this) {
					h = nextSession++;
				}
				c.conn.state.put("globobj", h);
				c.out.i32(0).tag(want);
				if (want)
					c.out.i32(h);
				return 0;
			}
		});
		s.on("GLOBOBJ_closeSession", new Handler() {
			public int handle(Call c) {
				boolean ok = session(c);
				if (ok)
					c.conn.state.remove("globobj");
				c.out.i32(ok ? 0 : -12);
				return 0;
			}
		});
		s.on("GLOBOBJ_GetObjList", new Handler() {
			public int handle(Call c) {
				boolean ok = session(c);
				List<String> path = path(c.in);
				boolean want = c.in.present();
				synchronized (GlobObjModule.this) {
					Map<String, ?> m = ok ? level(path) : null;
					c.out.i32(!ok ? -12 : m == null ? -20 : 0).tag(want && m != null);
					if (!want || m == null)
						return 0;
					c.out.i32(m.size());
					for (Map.Entry<String, ?> e : m.entrySet()) {
						Elem z = sizes(e.getValue());
						boolean leaf = e.getValue() instanceof Elem;
						c.out.optStr(e.getKey()).i32(z.src).i32(z.cache).i32(z.mtime).i32((leaf ? 1 : 0) | 2);
					}
				}
				return 0;
			}
		});
		s.on("GLOBOBJ_DelSelectedElements", new Handler() {
			public int handle(Call c) {
				boolean ok = session(c);
				List<String> path = path(c.in);
				int n = c.in.i32(), result = ok ? 0 : -12;
				synchronized (GlobObjModule.this) {
					Map<String, ?> m = level(path);
					for (int i = 0; i < n; i++) {
						String name = c.in.optStr();
						int flags = c.in.i32();
						if (!ok || (flags & 4) == 0)
							continue;
						if (m == null || !m.containsKey(name))
							result = -20;
						else if ((flags & 8) == 0)
							m.remove(name);
						else
							dropCache(m.get(name));
					}
				}
				c.out.i32(result);
				return 0;
			}
		});
	}

	static void dropCache(Object o)
	{
		if (o instanceof Elem)
			((Elem) o).cache = 0;
		else
			for (Object v : ((Map<?, ?>) o).values())
				dropCache(v);
	}
}
