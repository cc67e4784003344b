package com.brirolor.utils.FieryDiscovery;

import com.brirolor.harmony10.HarmonyDISCOV;
import com.brirolor.harmony_core.HarmonyDiscoveredFiery;
import com.brirolor.harmony_core.HarmonyDiscoveryCallback;
import com.brirolor.harmony_core.HarmonyNBTicket;

import java.util.Vector;

/**
 * One search for servers on its own thread: each entry of the list, an address range
 * "from-to" or HarmonySearcher.kSpecialKeyForLocalFierys (the local network), is searched
 * in turn through HarmonyDISCOV. Each server found, the range being searched and the end
 * (also after stopSearch) are told to the DiscoveryListener from this thread.
 */
public class HarmonyDiscovery extends Thread implements HarmonyDiscoveryCallback
{
	private DiscoveryListener mListener;
	private Vector mRanges;
	private int mTimeoutSeconds;
	private volatile HarmonyNBTicket mTicket;
	private volatile boolean mStopped;

	/** nTimeout in milliseconds, for each entry of the list. */
	public HarmonyDiscovery(DiscoveryListener listener, Vector ranges, int nTimeout)
	{
		super("HarmonyDiscovery");
		mListener = listener;
		mRanges = ranges;
		// nTimeout is in milliseconds but discovery takes whole seconds, never less than 1: 2500
		// gives 2, and 500 gives 1 rather than 0.
		mTimeoutSeconds = Math.max(1, nTimeout / 1000);
	}

	public void run()
	{
		try {
			HarmonyDISCOV discov = new HarmonyDISCOV();
			// A stop is seen between entries; the entry being searched is ended through its
			// ticket.
			for (int i = 0; i < mRanges.size() && !mStopped; i++) {
				String range = (String) mRanges.elementAt(i);
				mListener.searchProgress(range);
				byte[] lo = null, hi = null;
				// the local network: discovery's own default address
				if (!range.equals(HarmonySearcher.kSpecialKeyForLocalFierys)) {
					int dash = range.indexOf('-');
					lo = (dash < 0 ? range : range.substring(0, dash)).trim().getBytes();
					hi = dash < 0 ? lo : range.substring(dash + 1).trim().getBytes();
				}
				HarmonyNBTicket ticket = new HarmonyNBTicket();
				// The ticket is published before the stop check. A stopSearch racing with this
				// either finds the ticket and cancels it, or has already set mStopped.
				mTicket = ticket;
				if (mStopped)
					break;
				discov.getFieryListExCallback(mTimeoutSeconds, lo, hi, this, ticket);
				// Waits until this entry's discovery ends or is cancelled.
				ticket.block();
			}
		} finally {
			// In finally, so the listener hears the end even when discovery throws.
			mListener.searchComplete();
		}
	}

	public void stopSearch()
	{
		mStopped = true;
		HarmonyNBTicket ticket = mTicket;
		if (ticket != null)
			ticket.cancel();
	}

	public void notify(HarmonyDiscoveredFiery fiery)
	{
		// Servers still reported after a stop are dropped.
		if (mStopped)
			return;
		Vector devices = new Vector();
		if (fiery.device_name != null) {
			int start = 0;
			for (int i = 0; i < fiery.device_name.length; i++) {
				// device_name holds names ended by 0 bytes, and empty pieces are skipped:
				// "laser\0color\0\0" gives laser and color. Bytes after the last 0 are not taken.
				if (fiery.device_name[i] == 0) {
					if (i > start)
						devices.addElement(new String(fiery.device_name, start, i - start));
					start = i + 1;
				}
			}
		}
		mListener.addServer(new ServerInfo(new String(fiery.server_name), new String(fiery.ip_address), devices));
	}
}
