/*
 * Runs on its own thread, polling a Harmony ticket every 200 ms until it stops reporting in
 * progress or the search is cancelled, and reports completion to the SearcherListener in a finally
 * block when run ends. As a HarmonyDiscoveryCallback, notify compares each discovered server's
 * name with the one held in the FDServerInfo. On a match it fills in the IP address, reports the
 * server as found and clears the shared mContinue flag, which ends the polling loop. stopSearch
 * clears the same flag from any thread.
 */
package com.brirolor.utils.FieryDiscovery;

import com.brirolor.harmony10.HarmonyDEV;
import com.brirolor.harmony10.HarmonyDISCOV;
import com.brirolor.harmony10.HarmonyINIT;
import com.brirolor.harmony10.HarmonyNB;
import com.brirolor.harmony_core.HarmonyDiscoveredFiery;
import com.brirolor.harmony_core.HarmonyDiscoveryCallback;
import com.brirolor.harmony_core.HarmonyNBTicket;

public class HarmonySearcher extends Thread implements HarmonyDiscoveryCallback{
	
	private FDServerInfo mFDServerInfo;
	private SearcherListener mSearcherListener;
	private IPRangeList mIPRangeList;
	
	public static String kSpecialKeyForLocalFierys = "255.255.255.255";
	public static int kNormalTimeout = 4;

	private HarmonyDISCOV mHarmonyDISCOV;
	private HarmonyDEV mHarmonyDEV;
	private HarmonyINIT mHarmonyINIT;
	
	/**
	 * Volatile because stopSearch and notify write it from other threads while the polling loop
	 * reads it.
	 */
	private volatile boolean mContinue = false;

	public HarmonySearcher ( FDServerInfo ServerInfo, SearcherListener Listener, IPRangeList IPRange )
	{
		mFDServerInfo   = ServerInfo;
		mSearcherListener = Listener;
		mIPRangeList         = IPRange;

		mHarmonyDISCOV  = new HarmonyDISCOV();
		
		mHarmonyDEV = new HarmonyDEV();
		mHarmonyINIT = new HarmonyINIT();
	}
	
	public void run()
	{
		try{
			HarmonyNB nb = null;
			HarmonyNBTicket ticket = null;
			int [] nbr = new int[1];
			// Set here, so a stopSearch call made before the thread starts does not keep polling
			// from beginning.
			mContinue = true;
			byte[] fromipv4Bytes = null;
			byte[] uptoipv4Bytes = null;
			@SuppressWarnings("unused")
			String fromipv4 = mIPRangeList.getStartIP();
			@SuppressWarnings("unused")
			String uptoipv4 = mIPRangeList.getEndIP();
			nb = new HarmonyNB();
			ticket = new HarmonyNBTicket();		
			float[] percent = new float[1];
			int result = 0;

			if (result != 0) {
				System.out.println("result: " + result);
			}

			// poll for completion
			do{
				try {
					Thread.sleep(200);
				} catch (InterruptedException e) {
					// do nothing
				}
				
				nb.checkTicket(ticket,percent, null, nbr);

			} while ((nbr[0] == -101) && mContinue); // -101 means in progress.

		} catch (Exception e) {
		}
		finally {
		// Let the listener know that the search is complete.
			mSearcherListener.searchComplete();
		}
	}

	public void stopSearch() {
		mContinue = false;
	}
	
	public void notify(HarmonyDiscoveredFiery discoveredFiery) {

		String ipAddress = new String(discoveredFiery.ip_address);
		String sName = new String(discoveredFiery.server_name);
		
		if (sName != null && sName.equals(mFDServerInfo.getServerName())) {
			mFDServerInfo.setIPAddress(ipAddress);
			mSearcherListener.serverFound(mFDServerInfo);
			mContinue = false;
		}
	}
}
