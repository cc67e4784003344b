package com.brirolor.harmony_core;

/**
 * Ticket of one call: it carries the result back from the thread that ran the
 * call, reports progress, and lets the caller cancel.
 */
public class HarmonyNBTicket
{
	public HarmonyServerHandle server_handle;
	public boolean cancel_flag;
	public int result;

	private boolean done;
	private double progress;
	private int message;

	/** Waits until the call has finished. */
	public synchronized void block()
	{
		while (!done) {
			// An interrupt ends the wait early, so block can return before the call has finished.
			try { wait(); } catch (InterruptedException e) { return; }
		}
	}

	/** Waits until the ticket is cancelled. */
	public synchronized void block_until_canceled()
	{
		while (!cancel_flag) {
			try { wait(); } catch (InterruptedException e) { return; }
		}
	}

	public synchronized void cancel()
	{
		cancel_flag = true;
		// notifyAll wakes any block waiter too, but block keeps waiting until done is set.
		notifyAll();
	}

	public synchronized void finished(int ret)
	{
		result = ret;
		finished();
	}

	public synchronized void finished()
	{
		done = true;
		// Progress is forced to 100 on finishing, whatever the last update reported.
		progress = 100.0;
		notifyAll();
	}

	/**
	 * Reads the state of the call: percent done, the last message code, and the
	 * result, which is -101 (pending) until the call has finished. Returns the same.
	 */
	public synchronized int check_progress(double[] percent, int[] msg, int[] res)
	{
		int r = done ? result : -101;
		if (percent != null) percent[0] = progress;
		if (msg != null) msg[0] = message;
		if (res != null) res[0] = r;
		return r;
	}

	/** Records progress; a non-zero answer tells the worker that the call was cancelled. */
	public synchronized int update_progress(double percent, int msg)
	{
		progress = percent;
		message = msg;
		return cancel_flag ? 1 : 0;
	}
}
