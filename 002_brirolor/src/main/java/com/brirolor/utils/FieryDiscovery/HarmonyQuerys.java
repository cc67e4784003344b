package com.brirolor.utils.FieryDiscovery;

import com.brirolor.harmony10.HarmonyDEV;
import com.brirolor.harmony10.HarmonyINIT;
import com.brirolor.harmony10.HarmonySERVER;
import com.brirolor.harmony_core.HarmonyServerHandle;
import com.brirolor.harmony_core.HarmonyServerInfo;

import java.util.Vector;

/**
 * Asks one server for its name and device names through the API. Each call connects,
 * asks and disconnects, so it blocks; null means the server did not answer.
 */
public class HarmonyQuerys
{
	private String mAddress;

	public HarmonyQuerys(String sIP)
	{
		mAddress = sIP;
	}

	public ServerInfo getServerInfo()
	{
		HarmonyServerHandle handle = new HarmonyServerHandle();
		HarmonyINIT init = new HarmonyINIT();
		// A nonzero result means there is no connection, so there is nothing to disconnect.
		if (init.connectToServer(mAddress.getBytes(), null, null, handle, null) != 0)
			return null;
		try {
			HarmonyServerInfo[] info = new HarmonyServerInfo[1];
			if (new HarmonySERVER().getInfo(handle, info, null) != 0 || info[0] == null)
				return null;
			// A server that cannot list its devices is still there; its list stays empty.
			Vector devices = new Vector();
			byte[][][] names = new byte[1][][];
			int[] count = new int[1];
			// count[0] says how many names came back, and null entries are skipped.
			if (new HarmonyDEV().getDeviceNameList(handle, names, count, null) == 0 && names[0] != null)
				for (int i = 0; i < count[0]; i++)
					if (names[0][i] != null)
						devices.addElement(new String(names[0][i]));
			// The address is the one asked for, not one the server reports.
			return new ServerInfo(new String(info[0].name), mAddress, devices);
		} finally {
			// Runs on every path after a successful connect, including the null returns.
			init.disconnectFromServer(handle, null);
		}
	}

	public String getServerName()
	{
		ServerInfo info = getServerInfo();
		// A full connect, query and disconnect, just for the name.
		return info == null ? null : info.mName;
	}
}
