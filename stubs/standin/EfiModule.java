package standin;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in answers for harmony_efi: PRINTME (print-me accounts with their folders and documents,
 * user and admin sessions, admin settings), and the query_api_version of PRINTME, PMAP, SFTP and
 * CPOOL (the interface version the request was framed with). PMAP and SFTP are in EfiServices.
 *
 * Results: -12 unknown or closed session, -2 wrong password or session kind / not logged in,
 * -355 unknown print-me server, -351 print-me server disabled, -306 unknown document,
 * -304/-305 unknown DRN / wrong DRN password, -353 printer access disabled.
 */
public class EfiModule implements Module
{
	public static class Doc
	{
		public String id, folder, name;
		public long pages, printed;
		public long[] lastPrinted = new long[6];

		Doc(String id, String folder, String name, long pages) { this.id = id; this.folder = folder; this.name = name; this.pages = pages; }
	}

	public static class Account
	{
		public String password, name, type, balance;
		public long quotaMax, quotaUsed;
		public long[] lastLogin = new long[6];
		/** folder id -> {parent id, name}; the root folder is "root". */
		public final Map<String, String[]> folders = new LinkedHashMap<String, String[]>();
		public final List<Doc> docs = new ArrayList<Doc>();
	}

	public static class Session
	{
		public final int id;
		public final boolean admin;
		public Account user;

		Session(int id, boolean admin) { this.id = id; this.admin = admin; }
	}

	/** print-me server name -> {status, common id, activation code} */
	public final Map<String, Object[]> servers = new LinkedHashMap<String, Object[]>();
	public final Map<String, Account> accounts = new LinkedHashMap<String, Account>();
	/** DRN -> {password, account number, document id} */
	public final Map<String, String[]> drns = new HashMap<String, String[]>();
	public final Map<Integer, Session> sessions = new ConcurrentHashMap<Integer, Session>();
	/** One line per requested document: "docID copies". */
	public final List<String> requests = new ArrayList<String>();
	public String adminPassword = "secret";
	public long networkTimeout = 30, autoLogOutTime = 600;
	public int autoDiagnosticsMode, printerAccessMode, networkAdapterNum, mustUseProxy, restarts, clientStarted = 1;
	/** Proxy: domain, hostname, password, user name, server name; null when none was set. */
	public String[] proxy;
	public int proxyPort, proxyType;
	public final EfiServices services = new EfiServices();
	private int nextSession = 100;
	private PrintServer server;

	public EfiModule()
	{
		servers.put("PMS-1", new Object[] { 1, "CID-0001", "ACT-1234" });
		Account a = new Account();
		a.password = "pm1001"; a.name = "Pat Guest"; a.type = "prepaid"; a.balance = "12.50"; a.quotaMax = 500; a.quotaUsed = 20;
		a.folders.put("F1", new String[] { "root", "Reports" });
		a.folders.put("F2", new String[] { "root", "Photos" });
		a.docs.add(new Doc("D1", "root", "Invoice.pdf", 2));
		a.docs.add(new Doc("D2", "root", "Letter.doc", 1));
		a.docs.add(new Doc("D3", "root", "Slides.ppt", 12));
		a.docs.add(new Doc("D4", "F1", "Q1.pdf", 5));
		accounts.put("1001", a);
		drns.put("DRN-7", new String[] { "4321", "1001", "D4" });
	}

	public void install(PrintServer s)
	{
		server = s;
		for (String p : new String[] { "PRINTME", "PMAP", "SFTP", "CPOOL" })
			s.on(p + "_query_api_version", c -> {
				boolean minor = c.in.present(), major = c.in.present();
				c.out.tag(minor);
				if (minor)
					c.out.i32(c.apiMinor);
				c.out.tag(major);
				if (major)
					c.out.i32(c.apiMajor);
				return 0;
			});
		s.on("PRINTME_userOpenSession", c -> open(c, false));
		s.on("PRINTME_adminOpenSession", c -> open(c, true));
		s.on("PRINTME_userCloseSession", c -> close(c, false));
		s.on("PRINTME_adminCloseSession", c -> close(c, true));
		s.on("PRINTME_userLoginPrintMeServer", c -> {
			String pms = c.in.optStr(), pw = c.in.optStr(), acct = c.in.optStr();
			Session ss = session(c);
			int r = check(ss, false, false);
			Object[] srv = servers.get(pms);
			Account a = accounts.get(acct);
			if (r == 0)
				r = srv == null ? -355 : !srv[0].equals(1) ? -351 : a == null || !a.password.equals(pw) ? -2 : 0;
			if (r == 0) {
				ss.user = a;
				a.lastLogin = now();
			}
			c.out.i32(r);
			return 0;
		});
		s.on("PRINTME_userGetAccountProfile", c -> {
			boolean want = c.in.present();
			Session ss = session(c);
			int r = check(ss, false, true);
			c.out.i32(r).tag(want && r == 0);
			if (want && r == 0) {
				Account a = ss.user;
				c.out.tag(false);
				for (long t : a.lastLogin)
					c.out.i32(t);
				c.out.i32(a.quotaMax).i32(a.quotaUsed).optStr(a.balance).optStr(a.type).optStr(a.name);
			}
			return 0;
		});
		s.on("PRINTME_userGetDirectoryList", c -> {
			boolean want = c.in.present();
			String root = c.in.optStr();
			Session ss = session(c);
			int r = check(ss, false, true);
			if (root == null)
				root = "root";
			if (r == 0 && !root.equals("root") && !ss.user.folders.containsKey(root))
				r = -15;
			c.out.i32(r).tag(want && r == 0);
			if (want && r == 0)
				directory(c.out, ss.user, root);
			return 0;
		});
		s.on("PRINTME_userDeleteDocument", c -> {
			String id = c.in.optStr();
			Session ss = session(c);
			int r = check(ss, false, true);
			Doc d = r == 0 ? doc(ss.user, id) : null;
			if (r == 0 && d == null)
				r = -306;
			if (d != null)
				ss.user.docs.remove(d);
			c.out.i32(r);
			return 0;
		});
		s.on("PRINTME_userRequestDocument", c -> {
			long copies = c.in.u32();
			String id = c.in.optStr();
			Session ss = session(c);
			int r = check(ss, false, true);
			c.out.i32(r != 0 ? r : request(ss.user, id, copies));
			return 0;
		});
		s.on("PRINTME_userRequestDocumentByDRN", c -> {
			long copies = c.in.u32();
			String pw = c.in.optStr(), drn = c.in.optStr();
			String[] d = drns.get(drn);
			c.out.i32(d == null ? -304 : !d[0].equals(pw) ? -305 : request(accounts.get(d[1]), d[2], copies));
			return 0;
		});
		s.on("PRINTME_adminRestartPrintMeTerminal", c -> admin(c, () -> { restarts++; clientStarted = 1; }));
		s.on("PRINTME_adminStartPrintMeClient", c -> {
			short start = c.in.i16();
			return admin(c, () -> clientStarted = start != 0 ? 1 : 0);
		});
		s.on("PRINTME_adminSetNetworkAdapterNum", c -> {
			int v = c.in.i32();
			return admin(c, () -> networkAdapterNum = v);
		});
		s.on("PRINTME_adminSetPrinterAccessMode", c -> {
			int v = c.in.i32();
			return admin(c, () -> printerAccessMode = v);
		});
		s.on("PRINTME_adminSetAutoDiagnosticsMode", c -> {
			int v = c.in.i32();
			return admin(c, () -> autoDiagnosticsMode = v);
		});
		s.on("PRINTME_adminSetAutoLogoutTime", c -> {
			long v = c.in.u32();
			return admin(c, () -> autoLogOutTime = v);
		});
		s.on("PRINTME_adminSetNetworkTimeout", c -> {
			long v = c.in.u32();
			return admin(c, () -> networkTimeout = v);
		});
		s.on("PRINTME_adminSetPassword", c -> {
			String nw = c.in.optStr(), old = c.in.optStr();
			Session ss = session(c);
			int r = check(ss, true, false);
			if (r == 0 && !adminPassword.equals(old))
				r = -2;
			if (r == 0)
				adminPassword = nw;
			c.out.i32(r);
			return 0;
		});
		s.on("PRINTME_adminSetProxyServer", c -> {
			short must = c.in.i16();
			String[] p = null;
			int port = 0, type = 0;
			if (c.in.present()) {
				if (c.in.present())
					skipAttr(c.in);
				p = new String[] { c.in.optStr(), c.in.optStr(), c.in.optStr(), c.in.optStr(), null };
				port = c.in.i32();
				p[4] = c.in.optStr();
				type = c.in.i32();
			}
			String[] fp = p;
			int fport = port, ftype = type;
			return admin(c, () -> { mustUseProxy = must; proxy = fp; proxyPort = fport; proxyType = ftype; });
		});
		s.on("PRINTME_adminEnablePrintMeServer", c -> enable(c, 1));
		// a disabled print-me server reports IPRINTME_SERVER_STATUS_DENIED
		s.on("PRINTME_adminDisablePrintMeServer", c -> enable(c, 6));
		s.on("PRINTME_adminGetAdminInfo", c -> {
			boolean want = c.in.present();
			Session ss = session(c);
			int r = check(ss, true, false);
			c.out.i32(r).tag(want && r == 0);
			if (want && r == 0)
				adminInfo(c.out);
			return 0;
		});
		services.install(s);
	}

	int open(Call c, boolean admin)
	{
		boolean want = c.in.present();
		Session ss;
		synchronized (this) {
			ss = new Session(nextSession++, admin);
			sessions.put(ss.id, ss);
		}
		c.out.i32(0).tag(want);
		if (want)
			c.out.i32(System.currentTimeMillis() / 1000).optStr(admin ? "admin session" : "user session").i32(admin ? 1 : 0).i32(ss.id);
		return 0;
	}

	int close(Call c, boolean admin)
	{
		Session ss = session(c);
		int r = check(ss, admin, false);
		if (r == 0)
			sessions.remove(ss.id);
		c.out.i32(r);
		return 0;
	}

	/** Reads a tagged IPrintMeSessionHandle and finds its open session. */
	Session session(Call c)
	{
		if (!c.in.present())
			return null;
		c.in.i32();
		c.in.optStr();
		c.in.i32();
		return sessions.get(c.in.i32());
	}

	static int check(Session s, boolean admin, boolean loggedIn)
	{
		return s == null ? -12 : s.admin != admin || (loggedIn && s.user == null) ? -2 : 0;
	}

	interface Change { void apply(); }

	/** Reads the admin session that ends the request and applies the change when it is valid. */
	int admin(Call c, Change change)
	{
		int r = check(session(c), true, false);
		if (r == 0)
			change.apply();
		c.out.i32(r);
		return 0;
	}

	int enable(Call c, int status)
	{
		String name = c.in.optStr();
		int r = check(session(c), true, false);
		Object[] srv = servers.get(name);
		if (r == 0 && srv == null)
			r = -355;
		if (r == 0)
			srv[0] = status;
		c.out.i32(r);
		return 0;
	}

	static long[] now()
	{
		Calendar k = Calendar.getInstance();
		return new long[] { k.get(Calendar.SECOND), k.get(Calendar.MINUTE), k.get(Calendar.HOUR_OF_DAY),
				k.get(Calendar.DAY_OF_MONTH), k.get(Calendar.MONTH) + 1, k.get(Calendar.YEAR) };
	}

	static Doc doc(Account a, String id)
	{
		for (Doc d : a.docs)
			if (d.id.equals(id))
				return d;
		return null;
	}

	int request(Account a, String id, long copies)
	{
		Doc d = doc(a, id);
		if (printerAccessMode != 0)
			return -353;
		if (d == null)
			return -306;
		d.printed++;
		d.lastPrinted = now();
		requests.add(id + " " + copies);
		return 0;
	}

	static void directory(Wire.Out o, Account a, String root)
	{
		List<Doc> docs = new ArrayList<Doc>();
		for (Doc d : a.docs)
			if (d.folder.equals(root))
				docs.add(d);
		o.tag(false).i32(docs.size()).tag(true);
		for (Doc d : docs) {
			o.tag(true).tag(false);
			for (long t : d.lastPrinted)
				o.i32(t);
			o.i32(d.pages).i32(d.printed).optStr(d.name).optStr(d.folder).optStr(d.id);
		}
		List<String> sub = new ArrayList<String>();
		for (Map.Entry<String, String[]> f : a.folders.entrySet())
			if (f.getValue()[0].equals(root))
				sub.add(f.getKey());
		o.i32(sub.size()).tag(true);
		for (String id : sub) {
			int nf = 0, nd = 0;
			for (String[] f : a.folders.values())
				nf += f[0].equals(id) ? 1 : 0;
			for (Doc d : a.docs)
				nd += d.folder.equals(id) ? 1 : 0;
			o.tag(true).tag(false).i32(nf).i32(nd).optStr(a.folders.get(id)[1]).optStr(root).optStr(id);
		}
	}

	void adminInfo(Wire.Out o)
	{
		attrs(o, new String[][] { { "networkAdapterNum", "" + networkAdapterNum }, { "mustUseProxy", "" + mustUseProxy },
				{ "clientStarted", "" + clientStarted }, { "restarts", "" + restarts } }, 0);
		o.i32(networkTimeout).i32(autoLogOutTime).i32(autoDiagnosticsMode).i32(printerAccessMode).tag(proxy != null);
		if (proxy != null)
			o.tag(false).optStr(proxy[0]).optStr(proxy[1]).optStr(proxy[2]).optStr(proxy[3]).i32(proxyPort).optStr(proxy[4]).i32(proxyType);
		o.optStr("admin").optStr(server.module(CoreModule.class).name).i32(servers.size()).tag(true);
		for (Map.Entry<String, Object[]> e : servers.entrySet()) {
			Object[] v = e.getValue();
			o.tag(true).tag(false).i32((Integer) v[0]).optStr((String) v[1]).optStr((String) v[2]).optStr(e.getKey());
		}
	}

	/** Writes a tagged IPrintMeAttribute chain (next first, then value and name). */
	static void attrs(Wire.Out o, String[][] kv, int i)
	{
		o.tag(i < kv.length);
		if (i < kv.length) {
			attrs(o, kv, i + 1);
			o.optStr(kv[i][1]).optStr(kv[i][0]);
		}
	}

	static void skipAttr(Wire.In in)
	{
		if (in.present())
			skipAttr(in);
		in.optStr();
		in.optStr();
	}
}
