package com.brirolor.harmony10;

import static org.junit.jupiter.api.Assertions.*;

import com.brirolor.harmony_core.HarmonyNBTicket;
import com.brirolor.harmony_core.HarmonyServerHandle;
import com.brirolor.harmony_core.HarmonyServerInfo;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.StandIn;

class ConnectTest
{
	@BeforeAll
	static void server() throws Exception
	{
		StandIn.get();
	}

	@Test
	void connectsLogsInAndReadsServerInfo()
	{
		HarmonyServerHandle h = new HarmonyServerHandle();
		HarmonyINIT init = new HarmonyINIT();
		assertEquals(0, init.connectToServer("127.0.0.1".getBytes(), "admin".getBytes(), "secret".getBytes(), h, null));
		assertEquals(11, h.trpc_version);
		assertNotNull(h.do_dispatch_events);
		assertTrue(h.do_dispatch_events.isAlive());
		HarmonyServerInfo[] info = new HarmonyServerInfo[1];
		assertEquals(0, new HarmonySERVER().getInfo(h, info, null));
		assertEquals("Stand-in", new String(info[0].name));
		assertEquals(1000000, info[0].disk_total);
		assertEquals(0, init.disconnectFromServer(h, null));
		assertNull(h.m_socket);
	}
}
