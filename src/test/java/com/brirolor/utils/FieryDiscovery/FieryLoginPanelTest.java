package com.brirolor.utils.FieryDiscovery;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Vector;
import org.junit.jupiter.api.Test;

class FieryLoginPanelTest
{
	/** The resource manager shows no monitor column, yet must be able to stop monitoring a server. */
	@Test
	void monitoringChangesWithoutTheMonitorColumn()
	{
		// Must be set before AWT starts, so the panel can be built without a display.
		System.setProperty("java.awt.headless", "true");
		FieryLoginPanel row = new FieryLoginPanel(null, new FDServerInfo("Stand-in", new Vector(), "127.0.0.1", true, 6), 0, 0);
		assertFalse(row.setMonitorType(true));
		assertTrue(row.setMonitorType(false));
	}
}
