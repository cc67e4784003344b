package com.brirolor.harmony10;

import com.brirolor.harmony_core.HarmonyNBTicket;

/**
 * Reads the state of a ticket for callers that poll it: percent done, the last message
 * code and the result, which is -101 while the call is still running. No server call.
 */
public class HarmonyNB
{
	public int checkTicket(HarmonyNBTicket nbticket, float[] percent, int[] message, int[] status)
	{
		// check_progress fills a double; it is narrowed to float only when the caller passed a
		// percent array.
		double[] done = new double[1];
		int rc = nbticket.check_progress(done, message, status);
		if (percent != null)
			percent[0] = (float) done[0];
		return rc;
	}
}
