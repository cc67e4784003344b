package com.brirolor.harmony_bridge;

import com.brirolor.harmony_bridge.rqmquery.SPRQMQuery;
import com.brirolor.harmony_bridge.tool.SPFieryJob;

import java.util.Vector;

/** State of one bridge connection: its query channel, server info, devices and jobs. */
public class BridgeSession {
	/** What the older server says of itself at connect. */
	public static class ServerInfo {
		public String name;
		public String serial_number;
	}

	/** Receives job added (1) / removed (2) events when m_doJobEvent is set. */
	public interface JobEventListener {
		void postBridgeJobEvent(SPFieryJob job, int what);
	}

	/**
	 * False at construction, so no job events are posted until it is set. m_document must be
	 * non-null once it is.
	 */
	public boolean m_doJobEvent;
	public JobEventListener m_document;

	private final SPRQMQuery m_query;
	private final ServerInfo m_serverInfo = new ServerInfo();
	private final Vector m_deviceList;
	/**
	 * One handler per session, so status text and thread group belong to this connection.
	 */
	private final BridgeRNMEventHandler m_eventHandler = new BridgeRNMEventHandler();
	private final BridgeJobListManager m_jobs = new BridgeJobListManager();
	/**
	 * Kept apart from m_jobs, so the same id can appear in both lists.
	 */
	private final BridgeJobListManager m_localJobs = new BridgeJobListManager();

	/** deviceList holds SPFieryDevice entries. */
	public BridgeSession(SPRQMQuery query, String name, String serial_number, Vector deviceList) {
		m_query = query;
		m_serverInfo.name = name;
		m_serverInfo.serial_number = serial_number;
		// The vector is kept as given, not copied, so later changes by the caller show here.
		m_deviceList = deviceList;
	}

	public SPRQMQuery getQuery() {
		return m_query;
	}

	public ServerInfo getServerInfo() {
		return m_serverInfo;
	}

	public Vector getDeviceList() {
		return m_deviceList;
	}

	public BridgeRNMEventHandler getBridgeRNMEventHandler() {
		return m_eventHandler;
	}

	/** Jobs the server reported. */
	public BridgeJobListManager getJobListManager() {
		return m_jobs;
	}

	/** Jobs this client is sending. */
	public BridgeJobListManager getLocalJobListManager() {
		return m_localJobs;
	}

	/** The full id of an unarchive job: "<serial number>/<job name>". */
	public String getFullJobID(String dcn) {
		// Serial "S1" and name "a.ps" give "S1/a.ps". A null serial gives "null/a.ps".
		return m_serverInfo.serial_number + "/" + dcn;
	}
}
