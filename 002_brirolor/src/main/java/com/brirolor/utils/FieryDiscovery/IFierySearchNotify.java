/*
 * Lets a search add servers or devices, check whether a server is listed, and signal completion.
 */
package com.brirolor.utils.FieryDiscovery;

public interface IFierySearchNotify {
	public boolean addFiery(FDServerInfo FDServerInfo);
	public boolean addDevice(String strIPAddress, String strLocation, int nType);
	public boolean isFieryInMyList(FDServerInfo fdServerInfo);
	public void updateDone();
}
