package com.brirolor.harmony_bridge;

import com.brirolor.harmony_bridge.tool.SPFieryJob;

import java.util.Vector;

/** Job attributes on the bridge path. */
public class BridgeJOBM {
	/** Adds the job's attributes to out as {key, value} pairs: "username" and "title". */
	public static void getKeyValueListFromFieryJob(Vector out, SPFieryJob job) {
		// Adds exactly two pairs, username first, then title. The values are whatever the job
		// returns.
		out.addElement(new String[] {"username", job.GetUserName()});
		out.addElement(new String[] {"title", job.GetJobTitle()});
	}
}
