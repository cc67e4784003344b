package com.brirolor.utils.FieryDiscovery;

/**
 * Told by a HarmonySearcher when it found the server it looks for, and when it is done.
 */
public interface SearcherListener
{
	/**
	 * Takes an FDServerInfo, not the ServerInfo that discovery produces.
	 */
	public abstract void serverFound(FDServerInfo server);
	public abstract void searchComplete();
}
