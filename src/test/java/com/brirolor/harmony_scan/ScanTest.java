/*
 * Drives HarmonySCAN against the test server's scan module through one admin connection and one
 * scan session, both opened in connect and shared by all tests. Scans are started with key and
 * value pairs built by attrs and identified by the job id that initiateScan returns. Each is
 * checked against what the module holds. Tests that count jobs read the count just before acting,
 * because other tests leave their scans behind.
 */
package com.brirolor.harmony_scan;

import static org.junit.jupiter.api.Assertions.*;

import com.brirolor.harmony10.HarmonyINIT;
import com.brirolor.harmony_core.HarmonyNBTicket;
import com.brirolor.harmony_core.HarmonyServerHandle;
import com.brirolor.harmony_core.HarmonySessionHandle;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.ScanModule;
import standin.StandIn;

class ScanTest
{
	static final HarmonySCAN scan = new HarmonySCAN();
	static HarmonyServerHandle h = new HarmonyServerHandle();
	static HarmonySessionHandle s = new HarmonySessionHandle();
	static ScanModule module;

	@BeforeAll
	static void connect() throws Exception
	{
		module = StandIn.get().module(ScanModule.class);
		assertEquals(0, new HarmonyINIT().connectToServer("127.0.0.1".getBytes(), "admin".getBytes(), "secret".getBytes(), h, null));
		assertEquals(0, scan.openSession(h, s, null));
	}

	@AfterAll
	static void disconnect()
	{
		new HarmonyINIT().disconnectFromServer(h, null);
	}

	static ScanAttributes attrs(String... kv)
	{
		ScanAttributes a = new ScanAttributes();
		// Pairs are taken in order, key then value; an odd trailing key is dropped by the integer
		// division.
		a.n = kv.length / 2;
		a.key = new byte[a.n][];
		a.value = new byte[a.n][];
		for (int i = 0; i < a.n; i++) {
			a.key[i] = kv[2 * i].getBytes();
			a.value[i] = kv[2 * i + 1].getBytes();
		}
		return a;
	}

	static int start(String... kv)
	{
		int[] id = new int[1];
		assertEquals(0, scan.initiateScan(s, attrs(kv), id, null));
		return id[0];
	}

	static int count()
	{
		int[] n = new int[1];
		assertEquals(0, scan.getNumJobs(s, n, null));
		return n[0];
	}

	static void await(List<String> seen, String... wanted) throws InterruptedException
	{
		// Polls up to 100 times 50 ms, then asserts with the seen list as the failure message.
		for (int i = 0; i < 100 && !seen.containsAll(Arrays.asList(wanted)); i++)
			Thread.sleep(50);
		assertTrue(seen.containsAll(Arrays.asList(wanted)), seen.toString());
	}

	@Test
	void opensASessionWithTheConnectCredentials()
	{
		HarmonySessionHandle t = new HarmonySessionHandle();
		assertEquals(0, scan.openSession(h, t, null));
		// The new session points back to its connection, and the module records it under the
		// connect user.
		assertSame(h, t.server_handle);
		assertEquals("admin", module.sessions.get(t.secure_handle));
		assertEquals(0, scan.closeSession(t, null));
	}

	@Test
	void startsTwoScansCountsAndListsThem()
	{
		int before = count();
		int a = start("resolution", "600", "colormode", "gray"), b = start("resolution", "150");
		assertEquals(before + 2, count());
		ScanJobList[] list = new ScanJobList[1];
		assertEquals(0, scan.getJobList(s, list, null));
		ScanJob ja = null, jb = null;
		// Finds the two jobs by id, since the list also holds scans from other tests.
		for (ScanJob j : list[0].job) {
			ja = j.job_id == a ? j : ja;
			jb = j.job_id == b ? j : jb;
		}
		// Attribute values come back in the order given, so value[1] of the gray job is its
		// colormode.
		assertEquals("gray", new String(ja.attributes[0].value[1]));
		assertEquals("150", new String(jb.attributes[0].value[0]));
		assertTrue(new String(jb.username).startsWith("admin\0"));
		// Different resolutions, 600 and 150, must give different file sizes.
		assertNotEquals(ja.filesize, jb.filesize);
	}

	@Test
	void readsPageInfoAndTheDataInPieces()
	{
		int id = start("resolution", "300", "format", "tiff");
		ScanAttributes[] page = new ScanAttributes[1];
		assertEquals(0, scan.getScanPageInfo(s, id, 0, page, null));
		assertEquals("tiff", new String(page[0].value[1]));
		ByteArrayOutputStream got = new ByteArrayOutputStream();
		byte[] buf = new byte[100];
		int[] len = { 100 };
		// The first read takes up to 100 bytes from offset 0, and len is set to how many came
		// back.
		assertEquals(0, scan.getData(s, id, null, 0, buf, len, null));
		got.write(buf, 0, len[0]);
		ScanAttributes ex = attrs("bytes", "?");
		// Each later read starts at the count so far and the loop stops when a read returns 0
		// bytes. len is reset each time because the call overwrites it.
		do {
			len[0] = 100;
			assertEquals(0, scan.getDataEx(s, id, ex, got.size(), buf, len, null));
			got.write(buf, 0, len[0]);
		} while (len[0] > 0);
		assertArrayEquals(module.jobs.get(id).data, got.toByteArray());
		// The bytes attribute, passed in as '?', comes back holding the total data size.
		assertEquals(String.valueOf(got.size()), new String(ex.value[0]));
	}

	@Test
	void deletesAJob()
	{
		int id = start("resolution", "75");
		int before = count();
		assertEquals(0, scan.deleteJob(s, id, null));
		assertEquals(before - 1, count());
		assertEquals(-50, scan.deleteJob(s, id, null));
	}

	@Test
	void setsThenGetsAServerAttribute()
	{
		assertEquals(0, scan.setServerAttribute(s, "destination".getBytes(), "mailbox7".getBytes(), null));
		byte[] value = new byte[16];
		assertEquals(0, scan.getServerAttribute(s, "destination".getBytes(), value, null));
		assertEquals("mailbox7", new String(value, 0, 8));
	}

	@Test
	void scanEventsAndAlertsReachTheirCallbacks() throws Exception
	{
		final List<String> seen = Collections.synchronizedList(new ArrayList<String>());
		HarmonyNBTicket events = new HarmonyNBTicket(), alerts = new HarmonyNBTicket();
		assertEquals(0, scan.getEvents(h, e -> seen.add("event " + e.ID + " " + e.scan_job_index), events));
		assertEquals(0, scan.getAlertEvents(h, a -> seen.add("alert " + a.ID + " " + new String(a.message).trim()), alerts));
		// the watchers register on their own threads: knock until both answer
		for (int i = 0; i < 100 && !seen.containsAll(Arrays.asList("event 2 0", "alert 1 jam")); i++) {
			StandIn.get().notify(68799, 0, 0, 0, new byte[0]);
			StandIn.get().notify(181, 0, 0, 0, "jam".getBytes());
			Thread.sleep(50);
		}
		int id = start("resolution", "200");
		assertEquals(0, scan.deleteJob(s, id, null));
		// Starting and then deleting a scan must produce events 5, 0 and 1 for its id.
		await(seen, "event 5 " + id, "event 0 " + id, "event 1 " + id, "alert 1 jam");
		events.cancel();
		alerts.cancel();
		events.block();
		alerts.block();
		assertEquals(0, events.result);
		assertEquals(0, alerts.result);
		seen.clear();
		// Once both tickets are cancelled and blocked, a further alert must no longer reach the
		// callback.
		StandIn.get().notify(181, 0, 0, 0, "jam".getBytes());
		Thread.sleep(200);
		assertFalse(seen.contains("alert 1 jam"));
	}

	@Test
	void refusesDataLongerThanTheBuffer()
	{
		int id = start("resolution", "100");
		byte[] small = new byte[10];
		int[] len = { 50 };
		// Asking for 50 bytes into a 10-byte buffer returns -3, keeps len at 50 and writes
		// nothing.
		assertEquals(-3, scan.getData(s, id, null, 0, small, len, null));
		assertEquals(50, len[0]);
		assertArrayEquals(new byte[10], small);
	}

	@Test
	void refusesAClosedSessionAndAWrongPassword()
	{
		HarmonySessionHandle t = new HarmonySessionHandle();
		assertEquals(0, scan.openSession(h, t, null));
		assertEquals(0, scan.closeSession(t, null));
		assertEquals(-12, scan.getNumJobs(t, new int[1], null));
		// Opens through the physical call with explicit credentials so a wrong password can be
		// tried; it gives -2.
		assertEquals(-2, scan.trpc_physical_SCAN_openSession(h, "admin".getBytes(), "wrong".getBytes(), new HarmonySessionHandle(), null));
	}
}
