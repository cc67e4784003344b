/*
 * Receives a replacement list of discovered servers as an untyped Vector.
 */
package com.brirolor.utils.FieryDiscovery;

import java.util.Vector;

public interface IFierySearch {

	public void updateFieryList(Vector vNewFieryList);
}
