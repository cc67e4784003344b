package standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in answers for the DEV calls: a small in-memory model of the server's print
 * devices (trays, state, messages, current events, alignment values). Pausing,
 * resuming and printing a page push device event 68504 (param1 = event id,
 * param2 = device index, data = message).
 */
public class DevModule implements Module
{
	/** Device event ids (index) and their descriptions. */
	public static final String[] EVENTS = { null, "Paper low", "Paper out", "Paused", "Resumed", "Page printed", "Toner low", "Paper jam" };
	public static final int PAUSED = 3, RESUMED = 4, PRINTED = 5;
	/** The pages printPage knows (index = page). */
	public static final String[] PAGES = { "Test page", "Configuration page", "Font list" };

	public static class Tray
	{
		public String name, media;
		public int width, height, capacity, level;
		/** valA, valB, valC, then the duplex valA, valB, valC. */
		public final int[] alignment = new int[6];

		Tray(String name, String media, int w, int h, int cap, int level)
		{
			this.name = name; this.media = media; width = w; height = h; capacity = cap; this.level = level;
		}
	}

	public static class Device
	{
		public String name, pretty, status = "Idle", error;
		public int state; // 0 idle, 1 printing, 2 paused, 3 error
		public final List<Tray> trays = new ArrayList<Tray>();
		/** Current events: id and message. */
		public final List<Object[]> events = new ArrayList<Object[]>();

		Device(String name, String pretty)
		{
			this.name = name; this.pretty = pretty;
		}
	}

	public final List<Device> devices = new ArrayList<Device>();
	PrintServer server;

	public DevModule()
	{
		Device a = new Device("laser", "Office Laser");
		a.trays.add(new Tray("Tray 1", "Letter", 612, 792, 500, 420));
		a.trays.add(new Tray("Tray 2", "A4", 595, 842, 500, 30));
		a.events.add(new Object[] { 1, "Tray 2 paper low" });
		Device b = new Device("color", "Studio Color");
		b.trays.add(new Tray("Tray 1", "A4", 595, 842, 250, 0));
		b.trays.add(new Tray("Bypass", "A3", 842, 1191, 50, 10));
		b.state = 3;
		b.status = "Error";
		b.error = "Paper jam in Tray 1";
		b.events.add(new Object[] { 7, b.error });
		b.events.add(new Object[] { 6, "Toner low (cyan)" });
		devices.add(a);
		devices.add(b);
	}

	/** A handler for one device: the device index is the request's last int32. */
	interface DevHandler
	{
		int handle(Call c, Device d, int index) throws Exception;
	}

	/** Runs h for the device the request names, or answers -16 (bad device index) with the outputs absent. */
	void on(String name, final int outputs, final DevHandler h)
	{
		server.on(name, new Handler() {
			public int handle(Call c) throws Exception {
				c.in.pos = c.in.b.length - 4;
				int i = c.in.i32();
				c.in.pos = 0;
				synchronized (DevModule.this) {
					if (i >= 0 && i < devices.size())
						return h.handle(c, devices.get(i), i);
				}
				c.out.i32(-16);
				for (int k = 0; k < outputs; k++)
					c.out.tag(false);
				return 0;
			}
		});
	}

	void event(int index, int id, String msg)
	{
		server.notify(68504, 0, id, index, msg.getBytes());
	}

	public void install(PrintServer s)
	{
		server = s;
		s.on("DEV_getNumDevices", new Handler() {
			public int handle(Call c) { synchronized (DevModule.this) { c.out.i32(devices.size()); } return 0; }
		});
		Handler names = new Handler() {
			public int handle(Call c) {
				boolean wantN = c.in.present(), wantNames = c.in.present(), pretty = c.name.contains("Pretty");
				synchronized (DevModule.this) {
					c.out.i32(0).tag(wantN);
					if (wantN)
						c.out.i32(devices.size());
					c.out.tag(wantNames);
					if (wantNames)
						for (Device d : devices)
							c.out.optStr(pretty ? d.pretty : d.name);
				}
				return 0;
			}
		};
		s.on("DEV_getDeviceNameList", names);
		s.on("DEV_getPrettyDeviceNameList", names);
		s.on("DEV_getDeviceEventDescription", new Handler() {
			public int handle(Call c) {
				boolean want = c.in.present();
				int id = c.in.i32();
				String d = id > 0 && id < EVENTS.length ? EVENTS[id] : null;
				c.out.i32(d == null ? -15 : 0).optStr(want ? d : null);
				return 0;
			}
		});
		s.on("DEV_query_api_version", new Handler() {
			public int handle(Call c) {
				boolean minor = c.in.present(), major = c.in.present();
				c.out.tag(minor);
				if (minor)
					c.out.i32(17);
				c.out.tag(major);
				if (major)
					c.out.i32(1);
				return 0;
			}
		});
		on("DEV_getInfo", 1, new DevHandler() {
			public int handle(Call c, Device d, int i) {
				boolean want = c.in.present();
				c.out.i32(0).tag(want);
				if (want)
					c.out.optStr(d.name).optStr(d.pretty).optStr(d.status).optStr(d.error).i32(d.state).i32(d.trays.size());
				return 0;
			}
		});
		on("DEV_getTrayInfo", 2, new DevHandler() {
			public int handle(Call c, Device d, int i) {
				boolean wantN = c.in.present(), want = c.in.present();
				c.out.i32(0).tag(wantN);
				if (wantN)
					c.out.i32(d.trays.size());
				c.out.tag(want);
				if (want)
					for (Tray t : d.trays) {
						c.out.tag(true).optStr(t.name).optStr(t.media).i32(t.width).i32(t.height).i32(t.capacity).i32(t.level);
						for (int v : t.alignment)
							c.out.i32(v);
					}
				return 0;
			}
		});
		on("DEV_getMessages", 2, new DevHandler() {
			public int handle(Call c, Device d, int i) {
				boolean wantErr = c.in.present(), wantStatus = c.in.present();
				c.out.i32(0).optStr(wantErr ? (d.error == null ? "" : d.error) : null).optStr(wantStatus ? d.status : null);
				return 0;
			}
		});
		on("DEV_getCurrentEvents", 3, new DevHandler() {
			public int handle(Call c, Device d, int i) {
				boolean wantN = c.in.present(), wantMsg = c.in.present(), wantEv = c.in.present();
				c.out.i32(0).tag(wantN);
				if (wantN)
					c.out.i32(d.events.size());
				c.out.tag(wantMsg);
				if (wantMsg)
					for (Object[] e : d.events)
						c.out.optStr((String) e[1]);
				c.out.tag(wantEv);
				if (wantEv)
					for (Object[] e : d.events)
						c.out.i32((Integer) e[0]);
				return 0;
			}
		});
		DevHandler pause = new DevHandler() {
			public int handle(Call c, Device d, int i) {
				boolean on = c.name.equals("DEV_pause");
				if ((d.state == 2) == on) {
					c.out.i32(-40); // action unnecessary
					return 0;
				}
				if (on) {
					d.events.add(new Object[] { PAUSED, "Paused by operator" });
				} else {
					for (int k = d.events.size() - 1; k >= 0; k--)
						if ((Integer) d.events.get(k)[0] == PAUSED)
							d.events.remove(k);
				}
				d.state = on ? 2 : d.error != null ? 3 : 0;
				d.status = on ? "Paused" : d.error != null ? "Error" : "Idle";
				c.out.i32(0);
				event(i, on ? PAUSED : RESUMED, d.pretty + (on ? " paused" : " resumed"));
				return 0;
			}
		};
		on("DEV_pause", 0, pause);
		on("DEV_resume", 0, pause);
		on("DEV_printPage", 0, new DevHandler() {
			public int handle(Call c, Device d, int i) {
				int page = c.in.i32();
				if (page < 0 || page >= PAGES.length) {
					c.out.i32(-1);
					return 0;
				}
				c.out.i32(print(i, d.trays.get(0), PAGES[page]));
				return 0;
			}
		});
		DevHandler alignPage = new DevHandler() {
			public int handle(Call c, Device d, int i) {
				String size = c.in.optStr();
				int duplex = c.in.i32();
				Tray t = tray(d, c.in.optStr());
				if (t == null) {
					c.out.i32(-15);
					return 0;
				}
				String what = c.name.endsWith("ConfirmationPage") ? "Alignment confirmation page " + Arrays.toString(t.alignment) : "Alignment page";
				c.out.i32(print(i, t, what + ", " + size + (duplex != 0 ? ", duplex" : "")));
				return 0;
			}
		};
		on("DEV_printAlignmentPage", 0, alignPage);
		on("DEV_printAlignmentConfirmationPage", 0, alignPage);
		DevHandler align = new DevHandler() {
			public int handle(Call c, Device d, int i) {
				if (!c.name.equals("DEV_setAlignmentValues"))
					c.in.optStr(); // page size
				int[] v = new int[c.name.contains("Duplex") ? 6 : 3];
				for (int k = v.length - 1; k >= 0; k--)
					v[k] = c.in.i32();
				int tray = c.in.i32();
				if (tray < 0 || tray >= d.trays.size()) {
					c.out.i32(-15);
					return 0;
				}
				System.arraycopy(v, 0, d.trays.get(tray).alignment, 0, v.length);
				c.out.i32(0);
				return 0;
			}
		};
		on("DEV_setAlignmentValues", 0, align);
		on("DEV_setAlignmentValuesWithPageSize", 0, align);
		on("DEV_setDuplexAlignmentValuesWithPageSize", 0, align);
	}

	static Tray tray(Device d, String name)
	{
		for (Tray t : d.trays)
			if (t.name.equals(name))
				return t;
		return null;
	}

	/** Prints one sheet from the tray and tells the watchers. */
	int print(int i, Tray t, String what)
	{
		t.level = Math.max(0, t.level - 1);
		event(i, PRINTED, "Printed " + what + " from " + t.name);
		return 0;
	}
}
