/*
 * Holds one discovered server: its name, IP address, an ordered Vector of device names, a
 * nickname, a monitoring flag, an access type and login fields. Constructors fill these fields and
 * the other methods read or replace them. equals and addDevice compare device lists entry by
 * entry, and getDisplayName, getNumDevices and getDeviceStringArray derive display values from the
 * stored fields.
 */
package com.brirolor.utils.FieryDiscovery;

import java.io.Serializable;
import java.util.Vector;

public class FDServerInfo implements Serializable
{
	private String m_sServer;
	private Vector m_sDeviceList;
	private String m_sIPAddress;
	private boolean m_bMonitored = true;	//Whether the server is to be monitored or not
	private int m_nAccessType;
	private String m_sNickName;
	
	public String mLoginAs;
	public String mPassword;
	
	public FDServerInfo(String sServer, Vector sDeviceList, String sIPAddress, boolean bMonitored, int nAccessType, String sNickName)
	{
		m_sServer = sServer;
		m_sDeviceList = sDeviceList;
		m_sIPAddress = sIPAddress;
		m_bMonitored = bMonitored;
		m_nAccessType = nAccessType;
		m_sNickName = sNickName;
	}
	
	public FDServerInfo(String sServer, Vector sDeviceList, String sIPAddress, boolean bMonitored, int nAccessType)
	{
		this(sServer, sDeviceList, sIPAddress, bMonitored, nAccessType, null );
	}
	
    public FDServerInfo(String sServer, Vector sDeviceList, String sIPAddress)
	{
		// Defaults for a bare discovery result: not monitored, access type 0x6, no nickname.
		this(sServer, sDeviceList, sIPAddress, false, 0x6, null );
	}
	
	/**
	 * Fields are copied by reference, so the copy and the source share one device Vector and a
	 * later addDevice on either shows in both.
	 */
	public FDServerInfo( FDServerInfo info )
	{
		this.m_sServer = info.m_sServer;
		this.m_sDeviceList = info.m_sDeviceList;
		this.m_sIPAddress = info.m_sIPAddress;
		this.m_bMonitored = info.m_bMonitored;
		this.m_nAccessType = info.m_nAccessType;
		this.m_sNickName = info.m_sNickName;
		
		this.mLoginAs = info.mLoginAs;
		this.mPassword = info.mPassword;
	}

	/**
	 * Overloads rather than overrides Object.equals, so collections still compare by identity;
	 * only the server name and the device names in order count, while IP, nickname and flags are
	 * ignored.
	 */
	public boolean equals( FDServerInfo info )
	{
		if( !m_sServer.equals( info.m_sServer ))
			return false;
		final int len = m_sDeviceList.size();
		if( len != info.m_sDeviceList.size() )
			return false;
		for( int i = 0; i < len; ++i )
		{
			if( !m_sDeviceList.elementAt( i ).equals( info.m_sDeviceList.elementAt( i ) ) )
				return false;
		}	
		return true;
	}
	
	/**
	 * nIndex is 1-based. With list [A, B]: addDevice(C, 3) appends and returns true; addDevice(C,
	 * 9) also just appends at position 3; addDevice(X, 1) returns false since X differs from A;
	 * addDevice(A, 1) rewrites A and returns true. nIndex 0 gives index -1 and throws.
	 */
	public boolean addDevice( final String sDevice, final int nIndex )
	{
		final int i = nIndex-1;
		final int len = m_sDeviceList.size();
		if( i >= len )
		{
			m_sDeviceList.addElement( sDevice );
			return true;
		}
		else if( !m_sDeviceList.elementAt( i ).equals( sDevice ) )
			return false;
		else
		{
			m_sDeviceList.setElementAt( sDevice, i );
			return true;
		}			
	}

	public void setServerName(String serverName)
	{
		m_sServer = serverName;
	}
	
	public void setNickName(String sNickName)
	{
		m_sNickName = sNickName;
	}
	
	public String getNickName()
	{
		return m_sNickName;
	}
		
	//Return the nick name if set, otherwise return the server name for display purpose	
	public String getDisplayName()
	{
		if(m_sNickName != null )
			return m_sNickName;
		else
			return m_sServer;
	}
	
	public String getServerName()
	{
		return m_sServer;
	}
	
	public Vector getDeviceList()
	{ 
		return m_sDeviceList; 
	}
	
	public String[] getDeviceStringArray()
	{ 
		if( m_sDeviceList == null )
			return null;
		return FDUtils.VectorToArray( m_sDeviceList ); 
	}
	
	public int getNumDevices()
	{
		if( m_sDeviceList == null )
			return 0;
		return m_sDeviceList.size();	
	}
	
	/**
	 * Unlike getNumDevices, no null check is made before the list is handed on.
	 */
	public String getDeviceName()
	{
		final String sDelim = " / ";
		return FDUtils.VectorToString( m_sDeviceList, sDelim );		
	}
	
	public void setDeviceList(Vector sDeviceList)
	{ 
		m_sDeviceList = sDeviceList; 
	}
	
	public String getIPAddress()
	{ 
		return m_sIPAddress; 
	}
	
	public void setIPAddress(String sIPAddress)
	{ 
		m_sIPAddress = sIPAddress; 
	}
	
	public void setMonitorStatus(boolean bMonitored)
	{
		m_bMonitored = bMonitored;
	}
	
	public boolean getMonitorStatus()
	{
		return m_bMonitored;
	}	
	
	public void setAccessType(int nAccessType)
	{
		m_nAccessType = nAccessType;
	}
	
	public int getAccessType()
	{
		return m_nAccessType;
	}
}
