/*
 * Checks how event_dispatcher, on a shared connection, routes server notifications to registered
 * watchers. One test renames the server and waits for the server watcher. The other registers a
 * Counter for every kind of event and fires a set of notifications. It checks both the total count
 * and that duplicate registrations are all removed.
 */
package com.brirolor.harmony10;

import static org.junit.jupiter.api.Assertions.*;

import com.brirolor.harmony_core.*;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.CoreModule;
import standin.PrintServer;
import standin.StandIn;

class EventsTest
{
	static PrintServer server;
	static HarmonyServerHandle h = new HarmonyServerHandle();

	@BeforeAll
	static void connect() throws Exception
	{
		server = StandIn.get();
		assertEquals(0, new HarmonyINIT().connectToServer("127.0.0.1".getBytes(), "operator".getBytes(), null, h, null));
	}

	@AfterAll
	static void disconnect()
	{
		new HarmonyINIT().disconnectFromServer(h, null);
	}

	@Test
	void serverEventReachesServerWatcher() throws Exception
	{
		final BlockingQueue<HarmonyServerEvent> got = new ArrayBlockingQueue<HarmonyServerEvent>(10);
		HarmonyServerCallback cb = new HarmonyServerCallback() {
			public void notify(HarmonyServerEvent e) { got.add(e); }
		};
		h.do_dispatch_events.register_server_watcher(cb);
		CoreModule core = server.module(CoreModule.class);
		core.rename("Renamed");
		// The finally block unregisters the watcher and restores the name, even if the poll times
		// out, so other tests see the server as before.
		try {
			assertEquals("Renamed", new String(got.poll(5, TimeUnit.SECONDS).server_info.name).replace("\0", ""));
		} finally {
			h.do_dispatch_events.unregister_server_watcher(cb);
			core.rename("Stand-in");
		}
	}

	/** Counts the events of every kind it is registered for. */
	static class Counter implements HarmonyJobCallback, HarmonyDeviceCallback, HarmonyServerCallback, HarmonyScanCallback,
			HarmonyScanAlertCallback, HarmonyAccountingCallback, HarmonyColorCallback
	{
		/**
		 * Shared by all seven notify overloads, so it holds one total across every kind.
		 */
		final AtomicInteger n = new AtomicInteger();
		public void notify(HarmonyJobEvent e) { n.incrementAndGet(); }
		public void notify(HarmonyDeviceEvent e) { n.incrementAndGet(); }
		public void notify(HarmonyServerEvent e) { n.incrementAndGet(); }
		public void notify(HarmonyScanEvent e) { n.incrementAndGet(); }
		public void notify(HarmonyScanAlert e) { n.incrementAndGet(); }
		public void notify(HarmonyAccountingEvent e) { n.incrementAndGet(); }
		public void notify(HarmonyColorEvent e) { n.incrementAndGet(); }
	}

	static void register(event_dispatcher d, Counter c)
	{
		d.register_job_watcher(false, c);
		d.register_dev_watcher(c);
		d.register_server_watcher(c);
		d.register_scan_event_watcher(c);
		d.register_scan_alert_watcher(c);
		// The accounting watcher is the only kind registered with a session handle; a fresh one is
		// passed here.
		d.register_acct_watcher(new HarmonySessionHandle(), c);
		d.register_colr_watcher(c);
	}

	static void unregister(event_dispatcher d, Counter c)
	{
		d.unregister_job_watcher(false, c);
		d.unregister_dev_watcher(c);
		d.unregister_server_watcher(c);
		d.unregister_scan_event_watcher(c);
		d.unregister_scan_alert_watcher(c);
		d.unregister_acct_watcher(c);
		d.unregister_colr_watcher(c);
	}

	@Test
	void unregisterRemovesEveryRegistrationOfEachKind() throws Exception
	{
		event_dispatcher d = h.do_dispatch_events;
		Counter twice = new Counter(), once = new Counter();
		register(d, twice);
		register(d, twice);
		// One unregister call after two registrations must remove both, which the zero count for
		// twice checks below.
		unregister(d, twice);
		register(d, once);
		// Seven pairs, each an event code and a value passed to server.notify. once must count
		// exactly seven events in all.
		int[][] events = { { 68505, 0 }, { 68504, 5 }, { 68508, 0 }, { 68797, 1 }, { 181, 0 }, { 68794, 0 }, { 65541, 6 } };
		for (int[] e : events)
			server.notify(e[0], 0, e[1], 0, "x".getBytes());
		// Polls up to 500 times 10 ms for all seven to arrive.
		for (int i = 0; i < 500 && once.n.get() < events.length; i++)
			Thread.sleep(10);
		unregister(d, once); // waits for the dispatch in progress
		assertEquals(events.length, once.n.get());
		assertEquals(0, twice.n.get());
	}
}
