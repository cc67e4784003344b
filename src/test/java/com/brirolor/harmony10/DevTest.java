/*
 * Exercises the HarmonyDEV device calls against the local test server from StandIn.get(), over one
 * operator connection that all tests share. Each call returns its results through one-element
 * arrays used as out-parameters and returns 0 on success. The helpers wrap the common reads and
 * assert that status. Tests that change device state either restore it or compare against a value
 * read just before, so their order does not matter.
 */
package com.brirolor.harmony10;

import static org.junit.jupiter.api.Assertions.*;

import com.brirolor.harmony_core.*;
import java.time.Duration;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.StandIn;

class DevTest
{
	static HarmonyServerHandle h = new HarmonyServerHandle();
	static HarmonyDEV dev = new HarmonyDEV();

	@BeforeAll
	static void connect() throws Exception
	{
		StandIn.get();
		assertEquals(0, new HarmonyINIT().connectToServer("127.0.0.1".getBytes(), "operator".getBytes(), null, h, null));
	}

	@AfterAll
	static void disconnect()
	{
		new HarmonyINIT().disconnectFromServer(h, null);
	}

	/**
	 * Fixed-size name buffers come back padded with NUL bytes, so these are stripped before text
	 * is compared.
	 */
	static String s(byte[] b)
	{
		return new String(b).replace("\0", "");
	}

	static HarmonyTrayInfo[] trays(int d)
	{
		// The outer array only carries the tray array back; the int[1] count is discarded and the
		// array length is used instead.
		HarmonyTrayInfo[][] t = new HarmonyTrayInfo[1][];
		assertEquals(0, dev.getTrayInfo(h, d, t, new int[1], null));
		return t[0];
	}

	static HarmonyDeviceInfo info(int d)
	{
		HarmonyDeviceInfo[] info = new HarmonyDeviceInfo[1];
		assertEquals(0, dev.getInfo(h, d, info, null));
		return info[0];
	}

	@Test
	void listsDeviceNamesAndPrettyNames()
	{
		byte[][][] names = new byte[1][][];
		int[] n = new int[1];
		assertEquals(0, dev.getDeviceNameList(h, names, n, null));
		assertEquals(2, n[0]);
		assertEquals("color", s(names[0][1]));
		// With a null count array the call must still return within five seconds rather than hang;
		// its status is not checked.
		assertTimeoutPreemptively(Duration.ofSeconds(5), () -> dev.getDeviceNameList(h, names, null, null));
		assertEquals(0, dev.getPrettyDeviceNameList(h, names, n, null));
		assertEquals("Office Laser", s(names[0][0]));
	}

	@Test
	void readsInfoTraysMessagesEventsAndDescription()
	{
		HarmonyDeviceInfo info = info(1);
		assertEquals("Studio Color", s(info.pretty_name));
		assertEquals(3, info.state);
		HarmonyTrayInfo[] t = trays(1);
		assertEquals(info.num_trays, t.length);
		assertEquals("Bypass", s(t[1].name));
		assertEquals(842, t[1].width);
		byte[][] status = new byte[1][], error = new byte[1][];
		assertEquals(0, dev.getMessages(h, 1, status, error, null));
		assertEquals("Paper jam in Tray 1", s(error[0]));
		int[][] ev = new int[1][];
		byte[][][] msg = new byte[1][][];
		int[] n = new int[1];
		assertEquals(0, dev.getCurrentEvents(h, 1, ev, msg, n, null));
		assertEquals(2, n[0]);
		assertEquals("Toner low (cyan)", s(msg[0][1]));
		byte[][] desc = new byte[1][];
		// The first current event code is looked up again, and its description matches the jam
		// that getMessages reported.
		assertEquals(0, dev.getDeviceEventDescription(h, ev[0][0], desc, null));
		assertEquals("Paper jam", s(desc[0]));
	}

	@Test
	void pauseReachesGetEventsCallbackAndResumeRestores() throws Exception
	{
		final BlockingQueue<HarmonyDeviceEvent> got = new ArrayBlockingQueue<HarmonyDeviceEvent>(10);
		HarmonyNBTicket ticket = new HarmonyNBTicket();
		assertEquals(0, dev.getEvents(h, new HarmonyDeviceCallback() {
			public void notify(HarmonyDeviceEvent e) { got.add(e); }
		}, ticket));
		// The ticketed getEvents returns before its watcher is in place. Pausing earlier could
		// send the event before anyone listens, so the test polls event_interest until it is set.
		while (!h.con.event_interest[68504])
			Thread.sleep(10);
		assertEquals(0, dev.pause(h, 0, null));
		HarmonyDeviceEvent e = got.poll(5, TimeUnit.SECONDS);
		assertEquals(3, e.ID);
		assertEquals("Paused", s(e.device_info.status));
		assertEquals(2, info(0).state);
		// Resuming brings device 0 back to an idle status for later tests.
		assertEquals(0, dev.resume(h, 0, null));
		assertEquals(4, got.poll(5, TimeUnit.SECONDS).ID);
		byte[][] status = new byte[1][];
		assertEquals(0, dev.getMessages(h, 0, status, new byte[1][], null));
		assertEquals("Idle", s(status[0]));
		// Cancelling the ticket and blocking on it must clear the interest entry that the watcher
		// set.
		ticket.cancel();
		ticket.block();
		assertFalse(h.con.event_interest[68504]);
	}

	@Test
	void printsAPageAndAnAlignmentPage()
	{
		// The level is read first because other tests also print on device 0; printing one page
		// must lower tray 0's level by exactly one.
		int level = trays(0)[0].level;
		assertEquals(0, dev.printPage(h, 0, 0, null));
		assertEquals(level - 1, trays(0)[0].level);
		assertEquals(0, dev.printAlignmentPage(h, 1, "Bypass".getBytes(), 1, "A3".getBytes(), null));
		assertEquals(0, dev.printAlignmentConfirmationPage(h, 1, "Bypass".getBytes(), 0, "A3".getBytes(), null));
	}

	@Test
	void alignmentValuesComeBackInTheTrayInfo()
	{
		// Arguments are device, tray, then values. Device 0 tray 1 gets 3, -2, 5 and its other
		// three slots read back as 0. The duplex call sets all six values on device 1 tray 0.
		assertEquals(0, dev.setAlignmentValuesWithPageSize(h, 0, 1, 3, -2, 5, "A4".getBytes(), null));
		assertArrayEquals(new int[] { 3, -2, 5, 0, 0, 0 }, trays(0)[1].alignment);
		assertEquals(0, dev.setDuplexAlignmentValuesWithPageSize(h, 1, 0, 1, 2, 3, 4, 5, 6, "A4".getBytes(), null));
		assertArrayEquals(new int[] { 1, 2, 3, 4, 5, 6 }, trays(1)[0].alignment);
	}

	@Test
	void unknownDeviceIndexIsRejected()
	{
		HarmonyDeviceInfo[] info = new HarmonyDeviceInfo[1];
		assertEquals(HarmonyResult.HARMONY_RESULT_BAD_DEVICE_INDEX, dev.getInfo(h, 7, info, null));
		assertNull(info[0]);
		assertEquals(HarmonyResult.HARMONY_RESULT_BAD_DEVICE_INDEX, dev.pause(h, -1, null));
	}
}
