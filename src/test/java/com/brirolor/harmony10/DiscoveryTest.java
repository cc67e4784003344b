package com.brirolor.harmony10;

import static org.junit.jupiter.api.Assertions.*;

import com.brirolor.harmony_core.HarmonyDiscoveredFiery;
import com.brirolor.harmony_core.HarmonyDiscoveryCallback;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.StandIn;

class DiscoveryTest
{
	@BeforeAll
	static void server() throws Exception
	{
		System.setProperty("harmony.discovery.broadcast", "127.0.0.1");
		StandIn.get();
	}

	@Test
	void findsTheStandInInARangeWithItsNames()
	{
		HarmonyDiscoveredFiery[][] found = new HarmonyDiscoveredFiery[1][];
		int[] n = new int[1];
		assertEquals(0, new HarmonyDISCOV().getFieryListEx(1, found, n, "127.0.0.0".getBytes(), "127.0.0.3".getBytes(), null));
		assertEquals(1, n[0]);
		assertEquals("127.0.0.1", new String(found[0][0].ip_address));
		assertEquals("Stand-in", new String(found[0][0].server_name));
		assertEquals("Stand-in Printer\0\0", new String(found[0][0].device_name));
		final List<String> told = new ArrayList<String>();
		new HarmonyDISCOV().getFieryListExCallback(1, "127.0.0.1".getBytes(), "127.0.0.1".getBytes(), new HarmonyDiscoveryCallback() {
			public void notify(HarmonyDiscoveredFiery f) { told.add(new String(f.server_name) + "@" + new String(f.ip_address)); }
		}, null);
		assertEquals("[Stand-in@127.0.0.1]", told.toString());
	}

	@Test
	void withoutARangeAsksTheAddressTheSettingNames() throws Exception
	{
		byte[][][] names = new byte[1][][], addresses = new byte[1][][];
		int[] n = new int[1];
		assertEquals(0, new HarmonyDISCOV().getFieryList(1, names, addresses, n, null));
		assertEquals(1, n[0]);
		assertEquals("127.0.0.1", new String(addresses[0][0]));
		// this form names each server by a reverse lookup of its address
		assertEquals(InetAddress.getByName("127.0.0.1").getHostName(), new String(names[0][0]));
	}

	@Test
	void aRangeWhereNothingAnswersFindsNone()
	{
		HarmonyDiscoveredFiery[][] found = new HarmonyDiscoveredFiery[1][];
		int[] n = new int[1];
		assertEquals(0, new HarmonyDISCOV().getFieryListEx(1, found, n, "127.0.0.2".getBytes(), "127.0.0.4".getBytes(), null));
		assertEquals(0, n[0]);
	}
}
