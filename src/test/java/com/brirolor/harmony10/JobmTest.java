/*
 * Opens a job-management session on a fresh admin connection and sets one attribute on a job. It
 * checks that the server recorded it, then that a second close fails.
 */
package com.brirolor.harmony10;

import static org.junit.jupiter.api.Assertions.*;

import com.brirolor.harmony_core.HarmonyAttributes;
import com.brirolor.harmony_core.HarmonyServerHandle;
import com.brirolor.harmony_core.HarmonySessionHandle;
import org.junit.jupiter.api.Test;
import standin.JobmModule;
import standin.StandIn;

class JobmTest
{
	@Test
	void setsJobAttributesInASession() throws Exception
	{
		JobmModule m = StandIn.get().module(JobmModule.class);
		HarmonyServerHandle h = new HarmonyServerHandle();
		assertEquals(0, new HarmonyINIT().connectToServer("127.0.0.1".getBytes(), "admin".getBytes(), "secret".getBytes(), h, null));
		HarmonyJOBM jobm = new HarmonyJOBM();
		HarmonySessionHandle s = new HarmonySessionHandle();
		assertEquals(0, jobm.openSession(h, s, null));
		HarmonyAttributes a = new HarmonyAttributes();
		// num_attributes tells how many entries of keys and values are sent.
		a.num_attributes = 1;
		a.keys = new byte[][] { "num copies".getBytes() };
		a.values = new byte[][] { "3".getBytes() };
		assertEquals(0, jobm.setJobAttributes(s, "SN-0001/12".getBytes(), a, null));
		assertEquals("3", m.attributes.get("SN-0001/12").get("num copies"));
		assertEquals(0, jobm.closeSession(s, null));
		// The session is already closed, so the second close returns -12.
		assertEquals(-12, jobm.closeSession(s, null));
		new HarmonyINIT().disconnectFromServer(h, null);
	}
}
