/*
 * Sends print jobs through HarmonyDL sessions to the test server and checks what its download
 * module filed. Each test opens the session s, writes a buffer or a file, then closes or cancels
 * it. A close files the job, which filed then finds by title. JUnit makes a new instance per test,
 * so d and s are fresh each time while the admin connection h is shared.
 */
package com.brirolor.harmony10;

import static org.junit.jupiter.api.Assertions.*;

import com.brirolor.harmony_core.HarmonyJobCallback;
import com.brirolor.harmony_core.HarmonyJobEvent;
import com.brirolor.harmony_core.HarmonyNBTicket;
import com.brirolor.harmony_core.HarmonyServerHandle;
import com.brirolor.harmony_core.HarmonySessionHandle;
import java.io.File;
import java.nio.file.Files;
import java.util.*;
import org.junit.jupiter.api.*;
import standin.DlModule;
import standin.StandIn;

class DownloadTest
{
	static HarmonyServerHandle h = new HarmonyServerHandle();
	static DlModule dl;
	final HarmonyDL d = new HarmonyDL();
	final HarmonySessionHandle s = new HarmonySessionHandle();

	@BeforeAll
	static void connect() throws Exception
	{
		dl = StandIn.get().module(DlModule.class);
		assertEquals(0, new HarmonyINIT().connectToServer("127.0.0.1".getBytes(), "admin".getBytes(), "secret".getBytes(), h, null));
	}

	@AfterAll
	static void disconnect()
	{
		new HarmonyINIT().disconnectFromServer(h, null);
	}

	static DlModule.Job filed(String title)
	{
		// Walks the job list under the module's lock; null means no job with that title was filed.
		synchronized (dl) {
			for (DlModule.Job j : dl.jobs)
				if (j.title.equals(title))
					return j;
		}
		return null;
	}

	int open(String queue, String title, String user)
	{
		return d.openSession(h, queue.getBytes(), title.getBytes(), user.getBytes(), s, null);
	}

	@Test
	void sendsBufferThroughBusyAndReadsJobId() throws Exception
	{
		final List<Integer> seen = Collections.synchronizedList(new ArrayList<Integer>());
		h.do_dispatch_events.register_job_watcher(false, new HarmonyJobCallback() {
			public void notify(HarmonyJobEvent e) { seen.add(e.event_type); }
		});
		assertEquals(0, open("print", "Buffer job", "alice"));
		// Makes the server answer busy twice. writeBuffer must get through both answers and still
		// return 0, leaving the counter at 0.
		dl.busy = 2;
		assertEquals(0, d.writeBuffer(s, "hello, printer".getBytes(), 14, null));
		assertEquals(0, dl.busy);
		byte[] id = new byte[16];
		assertEquals(0, d.getJobID(s, id, null));
		assertEquals(0, d.closeSession(s, null));
		DlModule.Job j = filed("Buffer job");
		assertEquals(new String(id).trim(), j.id);
		assertEquals("alice", j.user);
		assertEquals("hello, printer", new String(j.bytes()));
		// Waits up to 50 times 20 ms for the four job events, which arrive asynchronously.
		for (int i = 0; i < 50 && seen.size() < 4; i++)
			Thread.sleep(20);
		assertEquals(Arrays.asList(1, 4, 3, 2), seen); // new, bytes, changed, finished
	}

	@Test
	void sendsFileInBlocksWithProgress() throws Exception
	{
		byte[] data = new byte[300000];
		new Random(1).nextBytes(data);
		File f = File.createTempFile("job", ".bin");
		Files.write(f.toPath(), data);
		final List<Double> progress = new ArrayList<Double>();
		HarmonyNBTicket t = new HarmonyNBTicket() {
			public synchronized int update_progress(double p, int m) { progress.add(p); return super.update_progress(p, m); }
		};
		assertEquals(0, open("hold", "File job", "bob"));
		assertEquals(0, d.writeFile(s, f.getPath().getBytes(), t));
		t.block();
		assertEquals(0, t.result);
		// The expected values step by 131072 bytes. 131072 and 262144 of 300000 give about 43.69
		// and 87.38 percent, and the last block gives 100. One more 100.0 follows.
		assertEquals(Arrays.asList(100.0 * 131072 / 300000, 100.0 * 262144 / 300000, 100.0, 100.0), progress);
		assertEquals(0, d.newSubFile(s, null));
		// Starts a second file in the same job and sends the same path again, so the job ends up
		// holding two copies.
		assertEquals(0, d.writeRemoteFile(s, f.getPath().getBytes(), null));
		assertEquals(0, d.closeSession(s, null));
		DlModule.Job j = filed("File job");
		assertEquals("bob", j.user);
		assertEquals("hold", j.queue);
		assertEquals(2, j.files.size());
		assertArrayEquals(data, j.files.get(0).toByteArray());
		assertArrayEquals(data, j.files.get(1).toByteArray());
	}

	@Test
	void cancelledJobDoesNotArrive()
	{
		assertEquals(0, open("print", "Cancelled job", "carol"));
		assertEquals(0, d.writeBuffer(s, "xyz".getBytes(), 3, null));
		assertEquals(0, d.cancel(s, null));
		// After cancel the session is gone, so closing it returns -12 and no job is filed.
		assertEquals(-12, d.closeSession(s, null));
		assertNull(filed("Cancelled job"));
	}

	@Test
	void cancellingTheTicketStopsWriteFile() throws Exception
	{
		File f = File.createTempFile("job", ".bin");
		Files.write(f.toPath(), new byte[300000]);
		HarmonyNBTicket t = new HarmonyNBTicket() {
			// Cancels from inside the first progress report, so only one block reaches the server;
			// closeSession still files that partial job.
			public synchronized int update_progress(double p, int m) { cancel(); return super.update_progress(p, m); }
		};
		assertEquals(0, open("print", "Stopped job", "dave"));
		d.writeFile(s, f.getPath().getBytes(), t);
		t.block();
		assertEquals(0, d.closeSession(s, null));
		assertEquals(HarmonyDL.DOWNLOAD_BLOCK_SIZE, filed("Stopped job").bytes().length);
	}

	@Test
	void unknownQueueAndSessionAreRefused()
	{
		// The queue is refused, so s is never opened and closing it gives -12.
		assertEquals(-13, open("nowhere", "Lost job", "erin"));
		assertEquals(-12, d.closeSession(s, null));
		assertEquals(-5, d.writeFile(s, "/no/such/file".getBytes(), null));
	}
}
