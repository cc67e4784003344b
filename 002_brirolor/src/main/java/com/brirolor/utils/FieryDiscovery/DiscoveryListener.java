/*
 * Callback contract for discovery: each server found, each host being probed, then completion.
 */
package com.brirolor.utils.FieryDiscovery;

public interface DiscoveryListener
{
	public abstract void addServer(ServerInfo server);
	public abstract void searchProgress(String host);
	public abstract void searchComplete();
}
