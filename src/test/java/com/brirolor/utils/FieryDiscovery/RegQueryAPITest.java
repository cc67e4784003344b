/*
 * Tests RegQueryAPI's code-base lookup against registry keys written through RegKey.main into a
 * temporary preferences store.
 */
package com.brirolor.utils.FieryDiscovery;

import static org.junit.jupiter.api.Assertions.*;

import com.ms.lang.RegKey;
import java.nio.file.Files;
import org.junit.jupiter.api.Test;

class RegQueryAPITest
{
	static {
		try {
			// Runs before any Preferences use, so each run starts from a fresh empty store and the
			// first lookup finds no keys.
			System.setProperty("java.util.prefs.userRoot", Files.createTempDirectory("prefs").toString());
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	@Test
	void findsTheCodeBaseThroughTheClassId() throws Exception
	{
		assertEquals("", new RegQueryAPI().getAbsoluteCodeBase(null));
		RegKey.main(new String[] { "2", "SOFTWARE\\Classes\\com.brirolor.utils.FieryDiscovery.FieryDiscovery\\CLSID", "", "{42}" });
		// CodeBase "file:C:\FD" is expected back without its file: prefix and with a trailing
		// backslash.
		RegKey.main(new String[] { "2", "SOFTWARE\\Classes\\CLSID\\{42}\\InprocServer32", "CodeBase", "file:C:\\FD" });
		assertEquals("C:\\FD\\", new RegQueryAPI().getAbsoluteCodeBase(null));
	}
}
