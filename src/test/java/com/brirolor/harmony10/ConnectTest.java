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
	final HarmonyINIT init = new HarmonyINIT();

	@BeforeAll
	static void server() throws Exception
	{
		StandIn.get();
	}

	/**
	 * Fails the test unless connectToServer returns 0; passwordTableAnswersNeedAndVerify connects
	 * with an empty user and password.
	 */
	HarmonyServerHandle connect(String user, String password)
	{
		HarmonyServerHandle h = new HarmonyServerHandle();
		assertEquals(0, init.connectToServer("127.0.0.1".getBytes(), user.getBytes(), password.getBytes(), h, null));
		return h;
	}

	@Test
	void connectsLogsInAndReadsServerInfo()
	{
		HarmonyServerHandle h = connect("admin", "secret");
		// A connected handle has trpc version 11 and a live dispatch thread, and disconnecting
		// clears m_socket.
		assertEquals(11, h.trpc_version);
		assertTrue(h.do_dispatch_events.isAlive());
		HarmonyServerInfo[] info = new HarmonyServerInfo[1];
		assertEquals(0, new HarmonySERVER().getInfo(h, info, null));
		assertEquals("Stand-in", new String(info[0].name));
		assertEquals(1000000, info[0].disk_total);
		assertEquals(0, init.disconnectFromServer(h, null));
		assertNull(h.m_socket);
	}

	@Test
	void wrongPasswordIsRefusedAndDropsTheConnection()
	{
		HarmonyServerHandle h = new HarmonyServerHandle();
		// A wrong password makes connectToServer return -2 and leaves no socket.
		assertEquals(-2, init.connectToServer("127.0.0.1".getBytes(), "admin".getBytes(), "guess".getBytes(), h, null));
		assertNull(h.m_socket);
	}

	@Test
	void nothingListeningFailsCleanly()
	{
		HarmonyServerHandle h = new HarmonyServerHandle();
		// A failed connect leaves neither socket nor packager on the handle.
		assertNotEquals(0, init.connectToServer("127.0.0.2".getBytes(), null, null, h, null));
		assertNull(h.m_socket);
		assertNull(h.packager);
	}

	@Test
	void passwordTableAnswersNeedAndVerify()
	{
		HarmonyServerHandle h = connect("", "");
		HarmonyAUTH auth = new HarmonyAUTH();
		boolean[] need = new boolean[2];
		// needPassword fills one boolean per user, with the count passed in an int array: admin
		// needs a password, guest does not. An unknown user makes verifyPassword return -2.
		assertEquals(0, auth.needPassword(h, new byte[][] { "admin".getBytes(), "guest".getBytes() }, need, new int[] { 2 }, null));
		assertTrue(need[0]);
		assertFalse(need[1]);
		assertEquals(0, auth.verifyPassword(h, "admin".getBytes(), "secret".getBytes(), null));
		assertEquals(-2, auth.verifyPassword(h, "nobody".getBytes(), "secret".getBytes(), null));
		init.disconnectFromServer(h, null);
	}

	@Test
	void controlCallsAndEncryptionSwitch()
	{
		HarmonyServerHandle h = connect("admin", "secret");
		assertEquals(0, init.serverIsReady(h, null));
		assertEquals(0, init.useDedicatedThread(h, null));
		assertTrue(h.dedicated_thread);
		int[] t = new int[1];
		assertEquals(0, init.getTimeout(h, t, null));
		// The timeout reads 32 before setTimeout and 5 after it.
		assertEquals(32, t[0]);
		assertEquals(0, init.setTimeout(h, 5, null));
		assertEquals(0, init.getTimeout(h, t, null));
		assertEquals(5, t[0]);
		// getInfo must work both with encryption off and after encrypt switches it back on.
		assertEquals(0, init.unencrypt(h, null));
		assertEquals(0, h.encrypt);
		HarmonyServerInfo[] info = new HarmonyServerInfo[1];
		assertEquals(0, new HarmonySERVER().getInfo(h, info, null));
		assertEquals(0, init.encrypt(h, null));
		assertEquals(0, new HarmonySERVER().getInfo(h, info, null));
		assertEquals("SN-0001", new String(info[0].serial_number));
		init.disconnectFromServer(h, null);
	}

	@Test
	void ticketCallsReportThroughTheTicket() throws Exception
	{
		HarmonyServerHandle h = new HarmonyServerHandle();
		HarmonyNBTicket ticket = new HarmonyNBTicket();
		// With a ticket the call returns 0 at once; the real outcome comes from block() and then
		// check_progress's result array.
		assertEquals(0, init.connectToServer("127.0.0.1".getBytes(), null, null, h, ticket));
		ticket.block();
		int[] res = new int[1];
		ticket.check_progress(new double[1], new int[1], res);
		assertEquals(0, res[0]);

		HarmonyNBTicket monitor = new HarmonyNBTicket();
		assertEquals(0, init.monitorServer(h, 1, 1, monitor));
		Thread.sleep(1500);
		// After 1.5 s the monitor still reports -101, and after cancel and block it reports -103.
		assertEquals(-101, monitor.check_progress(null, null, res));
		monitor.cancel();
		monitor.block();
		assertEquals(-103, monitor.check_progress(null, null, res));

		HarmonyNBTicket info = new HarmonyNBTicket();
		HarmonyServerInfo[] si = new HarmonyServerInfo[1];
		assertEquals(0, new HarmonySERVER().getInfo(h, si, info));
		info.block();
		assertEquals(0, info.check_progress(null, null, res));
		assertNotNull(si[0]);
		init.disconnectFromServer(h, null);
	}

	@Test
	void timedOutAndCancelledCallsLeaveTheConnectionUsable() throws Exception
	{
		// TEST_slow waits 1.5 s before replying 7. The first trpc_call gets -90 and a call on an
		// already cancelled ticket gets -1027, yet getInfo on the same connection still succeeds
		// afterwards.
		StandIn.get().on("TEST_slow", c -> { Thread.sleep(1500); c.out.i32(7); return 0; });
		HarmonyServerHandle h = connect("admin", "secret");
		int[] status = new int[1];
		assertNull(h.m_socket.trpc_call("TEST_slow", null, status, h.trpc_version, 1, 1, 1, 0, 0L, null));
		assertEquals(-90, status[0]);
		HarmonyNBTicket ticket = new HarmonyNBTicket();
		ticket.cancel();
		assertNull(h.m_socket.trpc_call("TEST_slow", null, status, h.trpc_version, 1, 1, 0, 0, 0L, ticket));
		assertEquals(-1027, status[0]);
		h.want_zero_terminator(true);
		HarmonyServerInfo[] info = new HarmonyServerInfo[1];
		assertEquals(0, new HarmonySERVER().getInfo(h, info, null));
		assertEquals("Stand-in\0", new String(info[0].name));
		init.disconnectFromServer(h, null);
	}

	@Test
	void unknownProcedureMapsToNotCompatible()
	{
		HarmonyServerHandle h = connect("admin", "secret");
		int[] status = new int[1];
		// An unknown procedure name gives a null reply with status -4.
		assertNull(h.m_socket.trpc_call("NO_such_call", new byte[0], status, h.trpc_version, 1, 1, 0, 0, 0L, null));
		assertEquals(-4, status[0]);
		init.disconnectFromServer(h, null);
	}
}
