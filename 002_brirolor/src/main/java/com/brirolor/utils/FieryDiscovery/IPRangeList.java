package com.brirolor.utils.FieryDiscovery;

import java.util.Vector;

/**
 * A range of addresses that differ only in the last field; counts and stepping never carry into
 * the third field.
 */
public class IPRangeList {
	String m_sStartIP;
	String m_sEndIP;
	int m_nRange;

	/**
	 * Constructor that takes a string that's formatted correctly (xxx.xxx.xxx.xxx - xxx)
	 */
	public IPRangeList (String sRange) {

		int nHyphenPos = sRange.indexOf(" - ");
		m_sStartIP = sRange.substring(0, nHyphenPos);
		// Skips past " - " to reach the end number.
		nHyphenPos = nHyphenPos + 3;  // 3 is for "space hyphen space"..
		m_sEndIP = sRange.substring(nHyphenPos);
		
		m_nRange = Integer.parseInt(m_sEndIP)-getLastField(m_sStartIP)+1;
		m_sEndIP = plugTheLastField(m_sStartIP, getLastField(m_sStartIP)+m_nRange-1);
	}
	
	public IPRangeList (String sStartIP, String sEndIP) {
		m_sStartIP = sStartIP;
		m_sEndIP = sEndIP;
		
		//We assume the IP's were validated by the caller so that sStartIP is smaller than sEndIP
		m_nRange = getLastField(m_sEndIP)-getLastField(sStartIP)+1;
	}
	
	public IPRangeList (String sStartIP , int nRange) {
		m_sStartIP = sStartIP;
		m_nRange = nRange;
		m_sEndIP = getEndIPFromStartIPAndRange(sStartIP, nRange);
		
	}
	/*
	 * This doesn't generate all the IP address in the range.  It just sets the member variables
	 */
	public IPRangeList (String serverAddress, boolean dontUse) {
		String startAddress = new String();
		String endAddress = new String();
		String[] serverAddressBytes = getIPBytes(serverAddress);
		
		for (int i = 0; i < 4; i++) {
			String partString = serverAddressBytes[i];
			// we wrap up the last byte with two special cases in mind.
			if (i != 3) {
				startAddress += partString;
				endAddress += partString;
				startAddress += ".";
				endAddress += ".";
			} else {
				startAddress += "0";
				endAddress += "255";
			}
		}
		m_sStartIP = startAddress;
		m_sEndIP = endAddress;
		
		//we assume the IP's were validated by the caller so that sStartIP is smaller than sEndIP
		m_nRange = getLastField(m_sEndIP)-getLastField(m_sStartIP)+1;
		
	}
	
	private int getLastField(String  sIP){
		
		int nStart = sIP.lastIndexOf('.');
		String sLastField = sIP.substring(nStart + 1, sIP.length());
		return Integer.parseInt(sLastField);
	}
	private String getEndIPFromStartIPAndRange(String sStartIP , int nRange) {
		int nEnd = getLastField(sStartIP)+nRange-1;
		return plugTheLastField(sStartIP, nEnd);
		
	}
	private String plugTheLastField(String  sIP, int nVal){
		
		int nStart = sIP.lastIndexOf('.');
		return sIP.substring(0, nStart+1)+nVal;
	}
	
	public String getStartIP () {
		return m_sStartIP;
	}
	public String getEndIP () {
		return m_sEndIP;
	}
	public int getNumIPInRange () {
		return m_nRange;
	}
	/**
	 * Start plus range-1 steps; the last field can pass 255 if the range is too large.
	 */
	public String[] getIPAddresses() {
		String sAllIPAddress[] = new String[m_nRange];
		String sIP = m_sStartIP;
		for (int i = 0; i < m_nRange; i++){
			sAllIPAddress[i] = sIP;
			sIP = getNextIP(sIP);
		}
		return sAllIPAddress;
	}
	
	/**
	 * If the range splits evenly, nDiv equal parts; else nDiv-1 parts of range/(nDiv-1) and a last
	 * part of the leftover. For 10 and 3: parts 5, 5, 0. nDiv of 1 with a leftover divides by
	 * zero.
	 */
	public Vector divideIPAddress (int nDiv){
		int nRange = 0;
		Vector tIPList = new Vector();
		String[] sIPList;
		int nReminder = m_nRange%nDiv;
		if (nReminder != 0){
			nRange = m_nRange/(nDiv -1);
			nReminder = m_nRange%(nDiv -1);
		}
		else{
			nRange = m_nRange/nDiv;
		}
		String sIP = m_sStartIP;
		for (int i = 0; i< nDiv; i++){
			// An even split gives the last part its full size; otherwise it takes the leftover.
			if (i==nDiv-1 && m_nRange%nDiv != 0){
				sIPList = new String[nReminder];
			}
			else{
				sIPList = new String[nRange];
			}
			for (int j = 0; j < sIPList.length; j++){
				sIPList[j]= sIP;
				sIP = getNextIP(sIP);
			}
			tIPList.addElement(sIPList);
		}
		return tIPList;
	}
	public String getNextIP(String sIP){
		
		String sReturnIP;
		int nStart = sIP.lastIndexOf('.');
		int nTemp = getLastField(sIP)+1;
		sReturnIP = sIP.substring(0, nStart+1)+nTemp;
		return sReturnIP;
	}
	/**
	 * Splits a dotted address into four strings; input with fewer than three dots throws.
	 */
	public static String[] getIPBytes ( String currentLocation) {

		int firstDot;
		int secondDot;
		int thirdDot;

                firstDot = currentLocation.indexOf(".", 0);
                secondDot = currentLocation.indexOf(".", firstDot+1);
                thirdDot = currentLocation.indexOf(".", secondDot+1);

                String[] subnets = new String[4];

                subnets[0] = currentLocation.substring(0, firstDot);
                subnets[1] = currentLocation.substring(firstDot+1, secondDot);
                subnets[2] = currentLocation.substring(secondDot+1, thirdDot);
                subnets[3] = currentLocation.substring(thirdDot+1, currentLocation.length());
                
		return subnets;
	}
	

}
