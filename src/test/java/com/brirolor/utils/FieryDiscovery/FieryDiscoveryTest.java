/*
 * Tests server discovery: a HarmonyDiscovery thread reports progress, each server found and
 * completion to a listener that records them, and HarmonyQuerys asks a single address directly.
 * The broadcast system property is set before StandIn.get() runs. A last test checks how
 * FDUtils.updateDeviceList edits a " / "-separated device string in place.
 */
package com.brirolor.utils.FieryDiscovery;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Vector;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.StandIn;

class FieryDiscoveryTest
{
	@BeforeAll
	static void server() throws Exception
	{
		System.setProperty("harmony.discovery.broadcast", "127.0.0.1");
		StandIn.get();
	}

	static class Listener implements DiscoveryListener
	{
		/**
		 * The discovery thread appends to the list while the test thread reads it, so a
		 * copy-on-write list keeps reads from colliding with writes.
		 */
		final CopyOnWriteArrayList<String> heard = new CopyOnWriteArrayList<String>();
		/**
		 * Each event becomes one string, so a whole search can be compared in a single assertion.
		 */
		public void addServer(ServerInfo s) { heard.add(s.mName + " " + s.mDevices + " @" + s.mAddress); }
		public void searchProgress(String host) { heard.add("searching " + host); }
		public void searchComplete() { heard.add("done"); }
	}

	@Test
	void searchesTheLocalNetworkAndARange() throws Exception
	{
		Vector ranges = new Vector();
		ranges.add(HarmonySearcher.kSpecialKeyForLocalFierys);
		ranges.add("127.0.0.1-127.0.0.2");
		Listener l = new Listener();
		HarmonyDiscovery search = new HarmonyDiscovery(l, ranges, 1000);
		search.start();
		// The join gives up after 10 s, and a search still running then would show up as a shorter
		// list.
		search.join(10000);
		assertEquals("[searching 255.255.255.255, Stand-in [laser, color] @127.0.0.1, "
				+ "searching 127.0.0.1-127.0.0.2, Stand-in [laser, color] @127.0.0.1, done]", l.heard.toString());
	}

	@Test
	void aStoppedSearchEndsAtOnce() throws Exception
	{
		Listener l = new Listener();
		// The long timeout means only stopSearch can end the search within the 3 s join, and the
		// listener still receives "done" last.
		HarmonyDiscovery search = new HarmonyDiscovery(l, new ServerListDataModel(null).getAutoSearchParams(), 30000);
		search.start();
		Thread.sleep(300);
		search.stopSearch();
		search.join(3000);
		assertFalse(search.isAlive());
		assertEquals("done", l.heard.get(l.heard.size() - 1));
	}

	@Test
	void queriesOneServerAndGetsNullWhereNothingAnswers()
	{
		ServerInfo info = new HarmonyQuerys("127.0.0.1").getServerInfo();
		assertEquals("Stand-in", info.mName);
		assertEquals("127.0.0.1 [laser, color]", info.mAddress + " " + info.mDevices);
		assertNull(new HarmonyQuerys("127.0.0.2").getServerInfo());
		assertTrue(FieryDiscovery.isServerOnline("127.0.0.1"));
	}

	@Test
	void updatingTheDeviceListHandsBackTheNewList()
	{
		// A one-element array lets the method replace the string in place. Adding "mono" at index
		// 2, which equals the current count, appends it, while "copier" at index 0 replaces
		// "laser". Putting "color" where "color" already sits returns false and leaves the string
		// as it was.
		String[] devices = { "laser / color" };
		assertTrue(FDUtils.updateDeviceList(devices, "mono", 2));
		assertEquals("laser / color / mono", devices[0]);
		assertTrue(FDUtils.updateDeviceList(devices, "copier", 0));
		assertEquals("copier / color / mono", devices[0]);
		assertFalse(FDUtils.updateDeviceList(devices, "color", 1));
		assertEquals("copier / color / mono", devices[0]);
	}
}
