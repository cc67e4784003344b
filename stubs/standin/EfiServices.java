package standin;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Stand-in answers for PMAP (a service map: entries of name, physical server ip and port, and
 * instance number) and SFTP (sessions for the AUTH users; PutFile and SendFile copy the named
 * local file into the folder `dir`, under the remote path and name; GetLog writes the transfer
 * log to the named file, relative names under `dir`). Part of EfiModule, which installs it.
 *
 * Results: -15 no such service, -2 wrong user or password, -12 unknown SFTP session,
 * -5 local file not found.
 */
public class EfiServices
{
	public static class Service
	{
		public String name, ip;
		public int port, instance;

		boolean at(String ip, int port)
		{
			return (ip == null ? this.ip == null : ip.equals(this.ip)) && this.port == port;
		}
	}

	public final List<Service> map = new ArrayList<Service>();
	/** "ip:port" -> first instance number given out there (PMAP_initializePhysical); default 1. */
	public final Map<String, Integer> firstInstance = new HashMap<String, Integer>();
	/** SFTP session -> user name */
	public final Map<Integer, String> sftpSessions = new HashMap<Integer, String>();
	public final List<String> log = new ArrayList<String>();
	/** Where transfers land: system property standin.sftp, else a new temporary folder. */
	public Path dir;
	private int nextSession = 7000;
	private PrintServer server;

	void install(PrintServer s)
	{
		server = s;
		s.on("PMAP_initializePhysical", c -> {
			int port = c.in.i32();
			String ip = c.in.optStr();
			int first = c.in.u16();
			synchronized (map) {
				for (Iterator<Service> i = map.iterator(); i.hasNext();)
					if (i.next().at(ip, port))
						i.remove();
				firstInstance.put(ip + ":" + port, first);
			}
			c.out.i32(0);
			return 0;
		});
		s.on("PMAP_registerServicePhysical", c -> {
			boolean want = c.in.present();
			Service e = new Service();
			e.port = c.in.i32();
			e.ip = c.in.optStr();
			e.name = c.in.optStr();
			synchronized (map) {
				Integer first = firstInstance.get(e.ip + ":" + e.port);
				e.instance = first == null ? 1 : first;
				for (Service x : map)
					if (x.at(e.ip, e.port) && x.name.equals(e.name) && x.instance >= e.instance)
						e.instance = x.instance + 1;
				map.add(e);
			}
			c.out.i32(0);
			service(c.out, want ? e : null);
			return 0;
		});
		s.on("PMAP_unregisterServicePhysical", c -> {
			Service e = c.in.present() ? service(c.in) : null;
			boolean gone = false;
			synchronized (map) {
				for (Iterator<Service> i = map.iterator(); e != null && !gone && i.hasNext();) {
					Service x = i.next();
					if (x.at(e.ip, e.port) && x.name.equals(e.name) && x.instance == e.instance) {
						i.remove();
						gone = true;
					}
				}
			}
			c.out.i32(gone ? 0 : -15);
			return 0;
		});
		s.on("PMAP_lookupServicePhysical", c -> {
			boolean want = c.in.present();
			String ip = c.in.optStr();
			int instance = c.in.i32();
			String name = c.in.optStr();
			Service found = null;
			synchronized (map) {
				for (Service x : map)
					if (found == null && x.name.equals(name) && x.instance == instance && (ip == null || ip.equals(x.ip)))
						found = x;
			}
			c.out.i32(found == null ? -15 : 0);
			service(c.out, want ? found : null);
			return 0;
		});
		s.on("PMAP_lookupAllServicePhysical", c -> {
			boolean wantNum = c.in.present(), wantList = c.in.present();
			int port = c.in.i32();
			List<Service> all = select(c.in.optStr(), port, c.in.optStr());
			c.out.i32(0).tag(wantNum);
			if (wantNum)
				c.out.i32(all.size());
			c.out.tag(wantNum && wantList);
			if (wantNum && wantList)
				for (Service x : all)
					service(c.out, x);
			return 0;
		});
		s.on("PMAP_numServicePhysical", c -> {
			boolean want = c.in.present();
			int port = c.in.i32();
			count(c.out, want, select(c.in.optStr(), port, null));
			return 0;
		});
		s.on("PMAP_numInstancePhysical", c -> {
			boolean want = c.in.present();
			int port = c.in.i32();
			count(c.out, want, select(c.in.optStr(), port, c.in.optStr()));
			return 0;
		});

		s.on("SFTP_OpenSession", c -> {
			boolean want = c.in.present();
			c.in.i32(); // time-out
			c.in.optStr(); // server name
			String pw = c.in.optStr(), user = c.in.optStr();
			boolean ok = server.module(CoreModule.class).checkPassword(user, pw == null ? "" : pw);
			int id = 0;
			if (ok)
				synchronized (this) {
					id = nextSession++;
					sftpSessions.put(id, user);
				}
			c.out.i32(ok ? 0 : -2).tag(ok && want);
			if (ok && want)
				c.out.i32(id);
			return 0;
		});
		s.on("SFTP_CloseSession", c -> {
			c.in.tag();
			c.out.i32(sftpSessions.remove(c.in.i32()) == null ? -12 : 0);
			return 0;
		});
		s.on("SFTP_PutFile", c -> {
			c.in.tag();
			String user = sftpSessions.get(c.in.i32());
			c.in.i32(); // tries
			String file = c.in.optStr(), path = c.in.optStr(), local = c.in.optStr();
			c.out.i32(user == null ? -12 : copy("PUT " + user, local, path, file));
			return 0;
		});
		s.on("SFTP_SendFile", c -> {
			int r = -41;
			if (c.in.present()) {
				if (c.in.present())
					skipAttributes(c.in);
				c.in.i32(); // interval
				c.in.i32(); // time-out
				c.in.i32(); // tries
				String file = c.in.optStr(), path = c.in.optStr(), pw = c.in.optStr(), user = c.in.optStr();
				String host = c.in.optStr(), local = c.in.optStr();
				r = server.module(CoreModule.class).checkPassword(user, pw == null ? "" : pw)
						? copy("SEND " + user + "@" + host, local, path, file) : -2;
			}
			c.out.i32(r);
			return 0;
		});
		s.on("SFTP_GetLog", c -> {
			String name = c.in.optStr();
			synchronized (log) {
				Files.write(folder().resolve(name), log);
			}
			c.out.i32(0);
			return 0;
		});
	}

	List<Service> select(String ip, int port, String name)
	{
		List<Service> r = new ArrayList<Service>();
		synchronized (map) {
			for (Service x : map)
				if (x.at(ip, port) && (name == null || name.length() == 0 || name.equals(x.name)))
					r.add(x);
		}
		return r;
	}

	static void count(Wire.Out o, boolean want, List<Service> found)
	{
		o.i32(0).tag(want);
		if (want)
			o.i32(found.size());
	}

	/** Writes a tagged HarmonyServiceObj: S name; S ip; int32 port; int32 instance_num. */
	static void service(Wire.Out o, Service e)
	{
		o.tag(e != null);
		if (e != null)
			o.optStr(e.name).optStr(e.ip).i32(e.port).i32(e.instance);
	}

	static Service service(Wire.In in)
	{
		Service e = new Service();
		e.name = in.optStr();
		e.ip = in.optStr();
		e.port = in.i32();
		e.instance = in.i32();
		return e;
	}

	synchronized Path folder() throws IOException
	{
		if (dir == null) {
			String p = System.getProperty("standin.sftp");
			dir = p != null ? Files.createDirectories(Paths.get(p)) : Files.createTempDirectory("standin-sftp");
		}
		return dir;
	}

	/** Copies local to dir/path/file (file defaults to the local name) and logs it. */
	int copy(String who, String local, String path, String file) throws IOException
	{
		Path src = local == null ? null : Paths.get(local);
		if (src == null || !Files.isRegularFile(src))
			return -5;
		Path to = folder().resolve(path == null ? "" : path.replaceFirst("^/+", ""));
		Files.createDirectories(to);
		to = to.resolve(file == null ? src.getFileName().toString() : file);
		Files.copy(src, to, StandardCopyOption.REPLACE_EXISTING);
		synchronized (log) {
			log.add(who + " " + src + " -> " + to + " " + Files.size(to) + " bytes");
		}
		return 0;
	}

	/** Steps over a HarmonyAttributes list (keys, values, locked flags, nested lists). */
	static void skipAttributes(Wire.In in)
	{
		int n = in.i32();
		for (int f = 0; f < 2; f++)
			if (in.present())
				for (int i = 0; i < n; i++)
					if (in.w.version < 2 || in.present())
						in.str();
		if (in.present())
			in.raw(n);
		if (in.present())
			for (int i = 0; i < n; i++)
				if (in.w.version < 2 || in.present())
					skipAttributes(in);
	}
}
