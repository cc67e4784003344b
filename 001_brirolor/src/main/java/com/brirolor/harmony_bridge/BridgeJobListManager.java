package com.brirolor.harmony_bridge;

import com.brirolor.harmony_bridge.tool.SPFieryJob;

import java.util.Hashtable;

/** The jobs a bridge connection knows, keyed by job id (or by the key given). */
public class BridgeJobListManager {
	private final Hashtable jobs = new Hashtable();

	public void addJob(SPFieryJob job) {
		addJobWithKey(job, job.GetJobID());
	}

	public void addJobWithKey(SPFieryJob job, int key) {
		// A job with a key already present replaces the earlier one.
		jobs.put(new Integer(key), job);
	}

	public SPFieryJob getJob(int key) {
		// null when no job has this key.
		return (SPFieryJob) jobs.get(new Integer(key));
	}

	public void removeJob(int key) {
		// An absent key is a no-op.
		jobs.remove(new Integer(key));
	}
}
