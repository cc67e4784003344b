package com.brirolor.harmony_bridge.tool;

import com.brirolor.harmony_bridge.ppdparser.PPDManager;

/** One device (output engine) of an older server. */
public class SPFieryDevice {
	private final String m_name;
	/**
	 * Each device gets its own PPDManager, created once and returned by GetPPDInfo.
	 */
	private final PPDManager m_ppd = new PPDManager();

	public SPFieryDevice(String name) {
		m_name = name;
	}

	public String GetDeviceName() {
		return m_name;
	}

	public PPDManager GetPPDInfo() {
		return m_ppd;
	}
}
