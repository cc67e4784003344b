/*
 * Lets a caller cancel a running discovery through stopSearch alone.
 */
package com.brirolor.utils.FieryDiscovery;

public interface IFieryDiscovery {
	public void stopSearch();
}
