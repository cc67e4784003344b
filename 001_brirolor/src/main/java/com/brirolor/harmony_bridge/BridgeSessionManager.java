/*
 * Process-wide registry that connects each open SPRQMQuery channel to its BridgeSession state.
 */
package com.brirolor.harmony_bridge;

import com.brirolor.harmony_bridge.rqmquery.SPRQMQuery;

import java.util.Vector;

/** The bridge connections of this process, one BridgeSession per SPRQMQuery. */
public class BridgeSessionManager {
	private static final Vector sessions = new Vector();

	public static void addSession(BridgeSession session) {
		sessions.addElement(session);
	}

	/**
	 * Matches by reference (==), so only the exact SPRQMQuery object registered at connect finds
	 * its session. The first match wins.
	 */
	public static synchronized BridgeSession findSession(SPRQMQuery query) {
		for (int i = 0; i < sessions.size(); i++) {
			BridgeSession s = (BridgeSession) sessions.elementAt(i);
			if (s.getQuery() == query)
				return s;
		}
		return null;
	}

	/**
	 * Runs in BridgeINIT's disconnect before the channel is closed.
	 */
	public static synchronized void removeSession(SPRQMQuery query) {
		sessions.removeElement(findSession(query));
	}
}
