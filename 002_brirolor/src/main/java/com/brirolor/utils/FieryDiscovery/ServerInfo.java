package com.brirolor.utils.FieryDiscovery;

import java.util.Vector;

/**
 * What a query or a search learned about one server: its name, its address and its
 * device names (Strings; null when not known).
 */
public class ServerInfo
{
	public String mName;
	public String mAddress;
	public Vector mDevices;

	/**
	 * Keeps the given objects as they are; the Vector is the caller's own.
	 */
	public ServerInfo(String sName, String sAddress, Vector devices)
	{
		mName = sName;
		mAddress = sAddress;
		mDevices = devices;
	}
}
