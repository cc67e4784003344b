package com.brirolor.harmony_bridge;

import com.brirolor.harmony_bridge.rqmquery.SPRQMQuery;
import com.brirolor.harmony_bridge.tool.SPFieryDevice;
import com.brirolor.harmony_core.EFRPCUtility;
import com.brirolor.harmony_core.HarmonyNBTicket;
import com.brirolor.harmony_core.HarmonyServerHandle;
import com.brirolor.utils.netlayer.FieryServerException;

import java.util.Vector;

/**
 * Connection calls for older servers (the "rqm" path): the connection is an SPRQMQuery command
 * channel (its port and login are written down there), kept in handle.RQMQueryHandle, with a
 * BridgeSession in BridgeSessionManager. The port and trpc version given to connect are those of
 * the RPC path and are not used.
 */
public class BridgeINIT {
	private static String text(byte[] b) {
		// Only the first EFRPCUtility.bytestrlen(b) bytes become text, using the default charset;
		// null gives an empty string.
		return b == null ? "" : new String(b, 0, EFRPCUtility.bytestrlen(b));
	}

	public int connectToServer(byte[] param9_hostname, byte[] param11_username, byte[] param13_password, HarmonyServerHandle param15_handle, HarmonyNBTicket nbticket) {
		// "rqm", 8021 and -1 only fill the signature, since the port and trpc version go unused on
		// this path. The wait is 32 seconds.
		return connectToNonStandardServer(param9_hostname, param11_username, param13_password, "rqm".getBytes(), 8021, -1, 32, param15_handle, nbticket);
	}

	/** Logs in, reads the server info and device list, and registers the session. */
	public int connectToNonStandardServer(byte[] param9_hostname, byte[] param11_username, byte[] param13_password, byte[] param15_protocol, int param17_port, int param19_trpc_version, int param21_timeout_seconds, HarmonyServerHandle param23_handle, HarmonyNBTicket nbticket) {
		SPRQMQuery query = null;
		try {
			// Only the host name is trimmed; user name and password are passed as given.
			query = new SPRQMQuery(text(param9_hostname).trim(), text(param11_username), text(param13_password), param21_timeout_seconds);
			String[] info = query.GetServerInfo();
			String[] names = query.GetDeviceList();
			Vector devices = new Vector();
			for (int i = 0; i < names.length; i++)
				devices.addElement(new SPFieryDevice(names[i]));
			// info[0] is taken as the name and info[1] as the serial number. The session is added
			// only after every query has succeeded.
			BridgeSessionManager.addSession(new BridgeSession(query, info[0], info[1], devices));
		}
		catch (FieryServerException fse) {
			// query is still null when the SPRQMQuery constructor threw; otherwise the opened
			// channel is closed here.
			if (query != null)
				query.Close();
			return BridgeMapErrorCode.mapErrorCodeToHarmonyResult(fse.GetErrorCode());
		}
		// The handle is written only on success. On any failure it is left as passed, with no
		// packager started.
		param23_handle.RQMQueryHandle = query;
		// Calls with a ticket are queued on the handle's packager.
		param23_handle.packager = new HarmonyServerHandle.Packager(param23_handle);
		param23_handle.packager.start();
		return 0;
	}

	/** Drops the session, closes the channel, and resets the handle as the RPC disconnect does. */
	public int disconnectFromServer(HarmonyServerHandle param9_handle, HarmonyNBTicket nbticket) {
		SPRQMQuery query = (SPRQMQuery) param9_handle.RQMQueryHandle;
		// -12 when the handle was never connected or is already disconnected.
		if (query == null)
			return -12;
		// The session is removed while its channel is still open, and the handle is cleared last.
		BridgeSessionManager.removeSession(query);
		query.Close();
		param9_handle.RQMQueryHandle = null;
		param9_handle.do_disconnect();
		return 0;
	}

	public int getTimeout(HarmonyServerHandle param9_handle, int[] param11_timeout_seconds, HarmonyNBTicket nbticket) {
		// Reads back the value setTimeout stored; the array must have at least one element.
		param11_timeout_seconds[0] = param9_handle.timeout;
		return 0;
	}

	/** Also bounds each wait for an answer of the older server (0 = no bound). */
	public int setTimeout(HarmonyServerHandle param9_handle, int param11_timeout_seconds, HarmonyNBTicket nbticket) {
		param9_handle.timeout = param11_timeout_seconds;
		if (param9_handle.RQMQueryHandle != null)
			((SPRQMQuery) param9_handle.RQMQueryHandle).SetTimeout(param11_timeout_seconds);
		return 0;
	}

	/**
	 * Like the RPC form: logs in again on a private channel and asks for the server info every
	 * poll_seconds until a request fails (its code is returned) or the ticket is cancelled (-103).
	 */
	public int monitorServer(HarmonyServerHandle param9_handle, int param11_poll_seconds, int param13_timeout_seconds, HarmonyNBTicket nbticket) {
		// A poll of 0 or less falls back to 16 seconds, and a timeout of 0 or less to 32.
		int poll = param11_poll_seconds < 1 ? 16 : param11_poll_seconds;
		int timeout = param13_timeout_seconds < 1 ? 32 : param13_timeout_seconds;
		SPRQMQuery query = null;
		int ret = 0;
		try {
			// Opens a channel of its own from the handle's hostname, username and password, which
			// must already be set. It is closed on every exit below.
			query = new SPRQMQuery(param9_handle.hostname.trim(), text(param9_handle.username), text(param9_handle.password), timeout);
			while (ret == 0) {
				query.GetServerInfo();
				try {
					// An interrupt only ends the sleep early.
					Thread.sleep(poll*1000L);
				} catch (InterruptedException ie) {}
				// The ticket is checked only after a request and a full poll, so cancelling can
				// take up to poll seconds to show.
				if (nbticket != null && nbticket.cancel_flag)
					ret = -103;
			}
		}
		catch (FieryServerException fse) {
			ret = BridgeMapErrorCode.mapErrorCodeToHarmonyResult(fse.GetErrorCode());
		}
		if (query != null)
			query.Close();
		return ret;
	}

	/** 0 when the older server answers, else the mapped error. */
	public int serverIsReady(HarmonyServerHandle param9_handle, HarmonyNBTicket nbticket) {
		// -12 when not connected.
		if (param9_handle.RQMQueryHandle == null)
			return -12;
		try {
			((SPRQMQuery) param9_handle.RQMQueryHandle).GetServerInfo();
			return 0;
		}
		catch (FieryServerException fse) {
			return BridgeMapErrorCode.mapErrorCodeToHarmonyResult(fse.GetErrorCode());
		}
	}

	/** Older servers have no dedicated threads. */
	public int useDedicatedThread(HarmonyServerHandle param9_handle, HarmonyNBTicket nbticket) {
		return -100;
	}

	/** The older protocol is never enciphered. */
	public int unencrypt(HarmonyServerHandle param9_handle, HarmonyNBTicket nbticket) {
		// Always succeeds.
		param9_handle.encrypt = 0;
		return 0;
	}

	public int encrypt(HarmonyServerHandle param9_handle, HarmonyNBTicket nbticket) {
		return -100;
	}

	public void client_api_version(int[] param9_major_version, int[] param11_minor_version, HarmonyNBTicket nbticket) {
		// This bridge's INIT calls report version 1.1.
		param9_major_version[0] = 1;
		param11_minor_version[0] = 1;
	}
}
