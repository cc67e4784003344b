/*
 * Callbacks a FieryDiscovery bean sends to registered listeners, as DriverFrame uses them: server
 * changes and monitoring, login and selection by IP with device lists, and list-editing button
 * events. Implementers must supply every method, even as empty bodies.
 */
package com.brirolor.utils.FieryDiscovery;

import java.util.EventListener;

public interface FDBeanEventListener extends EventListener {

	// Server status change notifications
	public void serverAddedOrRemoved( String sIP,boolean bAdded );
	public void serverStatusChanged( String sIP,boolean bOnline );

	// Server monitoring notification
	public void serverMonitorONOrOFF( String sIP,String[] sDeviceList, boolean bON );
	
	// login
	public void notifyLoginClicked( String sIP,String[] sDeviceList,int nAccessLevel );
	public void notifyServerSelected( String sIP,String[] sDeviceList );
	public void notifyClickOnADevice( String sIP,String sDevice );

	// button handling
	public void notifyEditMyFieryListClosed();
	public void notifyEditMyFieryListOpened();
	public void notifyAddClicked();
	
	// selection handling
	public void notifyNoServerSelected();
}
