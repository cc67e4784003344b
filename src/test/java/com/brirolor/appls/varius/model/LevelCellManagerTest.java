/*
 * Tests LevelCellManager against file entries seeded into the GlobObjModule that StandIn.get()
 * supplies. The class-wide setup puts two files under the "ppml" area in the "Zz Test"
 * environment, each with a source size, cache size and time in seconds. The first test lists
 * environments, checks the sizes and dates they report, then deletes the cache and after it the
 * source. The second test removes an environment from the store behind the manager's back and
 * expects the delete to fail.
 */
package com.brirolor.appls.varius.model;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.GlobObjModule;
import standin.StandIn;

class LevelCellManagerTest
{
	/**
	 * Static and filled once, so every test shares it, including the "Zz Gone" entry the second
	 * test adds.
	 */
	static GlobObjModule store;

	@BeforeAll
	static void server() throws Exception
	{
		store = StandIn.get().module(GlobObjModule.class);
		store.put("ppml", "Zz Test", "a.pdf", 3000, 1000, 1300000000L);
		store.put("ppml", "Zz Test", "b.pdf", 5000, 2000, 1300003600L);
	}

	/**
	 * Rebuilds the first-level cells before each lookup, so the returned cell reflects the store
	 * as it is now rather than an earlier listing.
	 */
	FirstLevelCell list(LevelCellManager m) throws IOException
	{
		m.createFirstLevelCells();
		return m.getCell("Zz Test", true);
	}

	@Test
	void listsEnvironmentsAndRemovesCacheThenSource() throws IOException
	{
		LevelCellManager m = new LevelCellManager("127.0.0.1");
		FirstLevelCell env = list(m);
		// Positions are counted from the end, so other environments may come before these without
		// breaking the test.
		assertEquals("Zz Test", m.getCellName(m.size() - 3));
		assertEquals("Labels", m.getCellName(m.size() - 1));
		assertTrue(m.getCell(m.size() - 1).isVIPP());
		assertEquals(45000, m.getCell("Labels", true).getSourceSize().getFileSize());
		// 8000 is the sum of the two seeded source sizes, 3000 for a.pdf plus 5000 for b.pdf.
		assertEquals(8000, env.getSourceSize().getFileSize());
		assertEquals(2, env.size());
		assertEquals("b.pdf", env.getSecondLevelCell(1).getName());
		assertEquals(2000, env.getSecondLevelCell(1).getCacheSize().getFileSize());
		// The seeded time is in seconds, and getTime() reports milliseconds: 1300003600 × 1000 =
		// 1300003600000.
		assertEquals(1300003600000L, env.getSecondLevelCell(1).getDate().getTime());

		// With true, only the cache goes: after a fresh listing the cache size is 0 while the
		// total stays at the 8000 source bytes.
		m.deleteFirstLevelCell(env, true);
		env = list(m);
		assertEquals(0, env.getCacheSize().getFileSize());
		assertEquals(8000, env.getTotalSize().getFileSize());

		// With false, the source is removed as well, so the environment no longer lists and its
		// key is gone from the store.
		m.deleteFirstLevelCell(env, false);
		assertNull(list(m));
		assertFalse(store.store.get("ppml").containsKey("Zz Test"));
	}

	@Test
	void deletingAnEnvironmentGoneFromTheServerFails() throws IOException
	{
		LevelCellManager m = new LevelCellManager("127.0.0.1");
		store.put("ppml", "Zz Gone", "c.pdf", 100, 10, 1300000000L);
		m.createFirstLevelCells();
		FirstLevelCell gone = m.getCell("Zz Gone", false);
		// The store's monitor is held while its map is changed directly.
		synchronized (store) {
			store.store.get("ppml").remove("Zz Gone");
		}
		assertThrows(IOException.class, () -> m.deleteFirstLevelCell(gone, true));
		// The failed delete still drops the cell, since getCell now returns null without a new
		// listing.
		assertNull(m.getCell("Zz Gone", false));
	}
}
