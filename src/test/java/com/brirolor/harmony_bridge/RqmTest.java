/*
 * Runs the connect and download calls over the compatibility path against an OldServer started on
 * loopback for the class. connect asks for the rqm protocol by name. That sets backwards and a
 * SPRQMQuery handle, which BridgeSessionManager maps to a BridgeSession; disconnect must undo all
 * three. send writes one file through a HarmonyDL session and returns the single job that the
 * close or cancel added to the server's list.
 */
package com.brirolor.harmony_bridge;

import static org.junit.jupiter.api.Assertions.*;

import com.brirolor.harmony10.HarmonyDEV;
import com.brirolor.harmony10.HarmonyDL;
import com.brirolor.harmony10.HarmonyINIT;
import com.brirolor.harmony_bridge.rqmquery.SPRQMQuery;
import com.brirolor.harmony_bridge.tool.SPFieryDevice;
import com.brirolor.harmony_core.HarmonyNBTicket;
import com.brirolor.harmony_core.HarmonyServerHandle;
import com.brirolor.harmony_core.HarmonySessionHandle;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.OldServer;

/** The compatibility ("rqm") path against the older-server stand-in. */
class RqmTest
{
	static OldServer old;
	static final byte[] HOST = "127.0.0.1".getBytes();

	@BeforeAll
	static void start() throws Exception
	{
		old = new OldServer().start("127.0.0.1");
	}

	@AfterAll
	static void stop() throws Exception
	{
		old.stop();
	}

	static HarmonyServerHandle connect()
	{
		HarmonyServerHandle h = new HarmonyServerHandle();
		assertEquals(0, new HarmonyINIT().connectToNonStandardServer(HOST, "admin".getBytes(), "secret".getBytes(), "rqm".getBytes(), -1, -1, 5, h, null));
		return h;
	}

	static File file(String head, int size) throws Exception
	{
		byte[] b = new byte[size];
		// Fills the file with a repeating a to z pattern, then overwrites its start with the
		// header, so the size stays exactly as given.
		for (int i = 0; i < size; i++)
			b[i] = (byte) ('a' + i % 26);
		System.arraycopy(head.getBytes(), 0, b, 0, head.length());
		File f = File.createTempFile("rqm", ".ps");
		f.deleteOnExit();
		Files.write(f.toPath(), b);
		return f;
	}

	/** Sends one file to a queue and returns the job the server kept. */
	static OldServer.Job send(HarmonyServerHandle h, String queue, File f, boolean cancel) throws Exception
	{
		// Counting jobs first lets the test check that exactly one job was added and pick it by
		// index.
		int before = old.jobs.size();
		HarmonyDL dl = new HarmonyDL();
		HarmonySessionHandle s = new HarmonySessionHandle();
		assertEquals(0, dl.openSession(h, queue.getBytes(), "Report 7".getBytes(), "alice".getBytes(), s, null));
		assertEquals(0, dl.writeFile(s, f.getPath().getBytes(), null));
		assertEquals(0, cancel ? dl.cancel(s, null) : dl.closeSession(s, null));
		assertEquals(before + 1, old.jobs.size());
		return old.jobs.get(before);
	}

	@Test
	void connectsWithRqmAndDisconnects()
	{
		HarmonyServerHandle h = connect();
		assertTrue(h.backwards);
		SPRQMQuery q = (SPRQMQuery) h.RQMQueryHandle;
		BridgeSession s = BridgeSessionManager.findSession(q);
		assertEquals("Old stand-in", s.getServerInfo().name);
		assertEquals("Printer2", ((SPFieryDevice) s.getDeviceList().elementAt(1)).GetDeviceName());
		assertEquals(0, new HarmonyINIT().disconnectFromServer(h, null));
		assertNull(h.RQMQueryHandle);
		assertNull(BridgeSessionManager.findSession(q));
		assertFalse(h.backwards);
	}

	@Test
	void fallsBackToTheOlderServerWhenNoRpcServerListens()
	{
		HarmonyServerHandle h = new HarmonyServerHandle();
		// No protocol is named here and nothing serves the standard form, so connect falls back to
		// the bridge. backwards is set, m_socket stays null, and a bridge session is still
		// registered.
		assertEquals(0, new HarmonyINIT().connectToNonStandardServer(HOST, null, null, null, 8029, -1, 5, h, null));
		assertTrue(h.backwards);
		assertNull(h.m_socket);
		assertNotNull(BridgeSessionManager.findSession((SPRQMQuery) h.RQMQueryHandle));
		assertEquals(0, new HarmonyINIT().disconnectFromServer(h, null));
	}

	@Test
	void sendsPostScriptToTheDirectQueue() throws Exception
	{
		HarmonyServerHandle h = connect();
		File f = file("%!PS-Adobe-3.0\n", 120000);
		OldServer.Job j = send(h, "direct", f, false);
		// The direct queue keeps 49 bytes more than the 120000 sent, 120049 in all, so only the
		// tail is compared with the file.
		assertTrue(j.toString().startsWith("direct Printer1 'Report 7' by 'alice', 120049 bytes, printed"));
		byte[] got = j.data.toByteArray(), want = Files.readAllBytes(f.toPath());
		assertArrayEquals(want, Arrays.copyOfRange(got, got.length - want.length, got.length));
		new HarmonyINIT().disconnectFromServer(h, null);
	}

	@Test
	void sendsAFileToThePrintQueue() throws Exception
	{
		HarmonyServerHandle h = connect();
		File f = file("%!PS-Adobe-3.0\n", 70000);
		OldServer.Job j = send(h, "Printer2 print", f, false);
		// Here the queue string names device Printer2 and then the print queue, and the job holds
		// exactly the 70000 bytes sent.
		assertEquals("print Printer2 'Report 7' by 'alice', 70000 bytes, printed", j.toString());
		assertArrayEquals(Files.readAllBytes(f.toPath()), j.data.toByteArray());
		new HarmonyINIT().disconnectFromServer(h, null);
	}

	@Test
	void cancelDeletesTheHeldJob() throws Exception
	{
		HarmonyServerHandle h = connect();
		OldServer.Job j = send(h, "hold", file("%!PS-Adobe-3.0\n", 100), true);
		// send cancels instead of closing, and on the hold queue that leaves the job marked
		// deleted.
		assertEquals("deleted", j.state);
		new HarmonyINIT().disconnectFromServer(h, null);
	}

	@Test
	void otherApisAnswerFunctionNotAvailable()
	{
		HarmonyServerHandle h = connect();
		// Calls outside the bridge's set return -100 on a compatibility connection.
		assertEquals(-100, new HarmonyDEV().getNumDevices(h, new int[1], null));
		new HarmonyINIT().disconnectFromServer(h, null);
	}

	@Test
	void ticketedCallsRunOnABridgeConnection() throws Exception
	{
		HarmonyServerHandle h = connect();
		HarmonyDL dl = new HarmonyDL();
		HarmonySessionHandle s = new HarmonySessionHandle();
		assertEquals(0, dl.openSession(h, "hold".getBytes(), "T".getBytes(), "bob".getBytes(), s, null));
		HarmonyNBTicket t = new HarmonyNBTicket();
		// The ticketed close returns 0; block waits for it to finish, and result carries its final
		// status.
		assertEquals(0, dl.closeSession(s, t));
		t.block();
		assertEquals(0, t.result);
		assertEquals("held", old.jobs.get(old.jobs.size() - 1).state);
		new HarmonyINIT().disconnectFromServer(h, null);
	}

	@Test
	void refusedLoginAndUnknownQueue()
	{
		HarmonyServerHandle h = new HarmonyServerHandle();
		// A wrong password gives -2 and leaves no query handle behind.
		assertEquals(-2, new HarmonyINIT().connectToNonStandardServer(HOST, "admin".getBytes(), "wrong".getBytes(), "rqm".getBytes(), -1, -1, 5, h, null));
		assertNull(h.RQMQueryHandle);
		h = connect();
		// The device name followed by direct is refused with -13, although direct alone and
		// Printer2 print are both accepted above.
		assertEquals(-13, new HarmonyDL().openSession(h, "Printer2 direct".getBytes(), "T".getBytes(), "u".getBytes(), new HarmonySessionHandle(), null));
		new HarmonyINIT().disconnectFromServer(h, null);
	}
}
