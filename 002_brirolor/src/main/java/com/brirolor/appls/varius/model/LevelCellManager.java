package com.brirolor.appls.varius.model;

import com.brirolor.harmony10.HarmonyINIT;
import com.brirolor.harmony_core.HarmonyServerHandle;
import com.brirolor.harmony_core.HarmonyServerInfo;
import com.brirolor.harmony_core.HarmonySessionHandle;
import com.brirolor.harmony_efi.GlobObj;
import com.brirolor.harmony_efi.GlobObjList;
import com.brirolor.harmony_efi.GlobObjPath;
import com.brirolor.harmony_efi.HarmonyGLOBOBJ;

import java.io.IOException;
import java.util.Vector;

/**
 * This class is responsible for creating Cells
 * 
 * Cells are a heterogeneous collection of FirstLevel and SecondLevel objects
 */
public class LevelCellManager {
	/**
	 * These are selectors for getSizes; any other value sums to 0.
	 */
	private static final int kCombinedTotal = 3;
	private static final int kSourceTotal = 2;
	private static final int kCacheTotal = 1;

	// ------------------------------TEST ZONE------------------------------
	private static boolean mTestMode = false;

	/** TESTING: The address of the Harmony server this program is to use */
	private String mServerAddress = "10.10.78.97";

	/** TESTING: The username used for connections to Harmony */
	private String mUserName = "";

	/** TESTING: The password used for connections to Harmony */
	private String mPassword = "";

	// ------------------------------TEST ZONE------------------------------

	/**
	 * The collection of FirstLevel objects found in the current processing spool. This is the list of "parent" rolls
	 */
	public Vector mFirstLevelCells = new Vector();

	/** The connection to the Harmony server */
	private HarmonySessionHandle mSession;

	/** Interface to Harmony GLOB functions */
	private HarmonyGLOBOBJ mGlob;

	/**
	 * Creates a manager that uses the default server address
	 */
	public LevelCellManager() {
	}

	/**
	 * Constructor requires the address of the server from the command line
	 */
	public LevelCellManager(String server) {
		mServerAddress = server;
	}

	/**
	 * Populates the mFirstLevelCells datamember with a list of all of the rolls in the Harmony processing spool. To be
	 * called everytime a refresh is required
	 */
	synchronized public void createFirstLevelCells() throws IOException {
		// The list is cleared first so that a refresh replaces the entries instead of appending
		// duplicates.
		mFirstLevelCells.removeAllElements();

		if (mTestMode) {
			getTestData(); // <--------------- TESTING
		} else {
			getData();
		}
	}

	/**
	 * @return The number of roll entries in the sequence
	 */
	public int size() {
		return mFirstLevelCells.size();
	}

	/**
	 * Gets the total size of all FirstLevelCells (Cache + Source)
	 * 
	 * @return The cumulation of the source and processed cache size
	 */
	public FileSize getTotal() {
		// All three totals cover first-level cells only; child cells are not added.
		return getSizes(kCombinedTotal);
	}

	/**
	 * Gets the total size of all FirstLevelCells (Source)
	 * 
	 * @return The cumulation of the source file size
	 */
	public FileSize getTotalSource() {
		return getSizes(kSourceTotal);
	}

	/**
	 * Gets the total size of all FirstLevelCells (Cache)
	 * 
	 * @return The cumulation of the cached file size
	 */
	public FileSize getTotalCache() {
		System.out.println("kCacheTotal =1");
		return getSizes(kCacheTotal);
	}

	/**
	 * Adds together all of the sizes defined by the sizeSelector and returns the results as a new FileSize object
	 * 
	 * @param sizeSelector
	 *            kCombinedTotal, kSourceTotal and kCacheTotal
	 * @return The results as a FileSize
	 */
	private FileSize getSizes(int sizeSelector) {
		long total = 0;
		FirstLevelCell firstLevelCell;

		for (int i = 0; i < mFirstLevelCells.size(); i++) {
			firstLevelCell = (FirstLevelCell) mFirstLevelCells.elementAt(i);
			if (sizeSelector == kCombinedTotal) {
				total += firstLevelCell.getTotalSize().getFileSize();

			} else if (sizeSelector == kSourceTotal) {
				total += firstLevelCell.getSourceSize().getFileSize();
			} else if (sizeSelector == kCacheTotal) {
				total += firstLevelCell.getCacheSize().getFileSize();
			}
		}
		return new FileSize(total);
	}

	/**
	 * Gets the first level cell name at the required index
	 * 
	 * @param index
	 *            The index into the cell collection
	 * @return The name of the cell found or <code>null</code>
	 */
	public String getCellName(int index) {
		String cellName = null;

		// An out-of-range index returns null instead of throwing.
		if ((index >= 0) && (index < mFirstLevelCells.size())) {
			FirstLevelCell firstLevelCell = (FirstLevelCell) mFirstLevelCells.elementAt(index);
			cellName = firstLevelCell.getName();
		}
		return cellName;
	}

	/**
	 * Gets the FirstLevel cell at the required index
	 * 
	 * @param index
	 *            The index into the cell collection
	 * @return The FirstLevel cell found or <code>null</code>
	 */
	public FirstLevelCell getCell(int index) {
		if ((index >= 0) && (index < mFirstLevelCells.size())) {
			return (FirstLevelCell) mFirstLevelCells.elementAt(index);
		}
		return null;
	}

	/**
	 * Gets the FirstLevel cell with the passed name, and optionally call the Harmony server to get all of the
	 * SecondLevel cells that are contained with the first.
	 * 
	 * @param name
	 *            The name of the cell to find
	 * @param callServer
	 *            If <code>true</code> then call the Harmony server and create the SecondLevel cells.
	 * @return The FirstLevel cell found or <code>null</code>
	 */
	public FirstLevelCell getCell(String name, boolean callServer) {
		FirstLevelCell flc = getCell(name);
		if (callServer) {
			if (flc == null) {
				return null;
			}
			// This can remove flc from mFirstLevelCells when the server no longer lists it, which
			// is why the lookup is repeated.
			createSecondLevelCell(flc);

			// Look up again, the cell is removed from the collection if it is no longer on the server
			flc = getCell(name);
		}
		return flc;
	}

	/**
	 * Finds a collection object that has the passed string as its name
	 * 
	 * @param name
	 *            The string to search for
	 * @return The collection object with the passed name, or <code>null</code> if not
	 */
	private FirstLevelCell getCell(String name) {
		for (int i = 0; i < mFirstLevelCells.size(); i++) {
			FirstLevelCell cell = (FirstLevelCell) mFirstLevelCells.elementAt(i);
			// The match is exact and case-sensitive, and the first match in list order wins.
			if (cell.getName().equals(name)) {
				return cell;
			}
		}
		return null;
	}

	// --------------------------------------------------------------------------
	// --------------------------------------------------------------------------

	/**
	 * Returns the formated string of a particular (by index number) cell sequence from the collection. The string is
	 * formated with line feeds ready to be printed to a console or text file
	 * 
	 * @param cellIndex
	 *            The 0 based index position of the cell to be returned
	 * @return The formated string
	 */
	private String getOutputAt(int cellIndex) {

		String output = null;

		if (cellIndex < mFirstLevelCells.size()) {
			FirstLevelCell vc = (FirstLevelCell) mFirstLevelCells.elementAt(cellIndex);
			output = vc.getOutput();
		}
		return output;

	}

	/**
	 * Gets all of the data from Harmony and populates the collection with FirstLevelCells for the PPML and VIPP roots
	 */
	synchronized private void getData() throws IOException {
		// Every connect must be paired with disconnect, which clears mGlob and mSession.
		connect(); // ---------------------------------------
		int result;

		// List all first level elements
		GlobObjPath globObjPath = new GlobObjPath();
		GlobObjList[] objLists = new GlobObjList[1];
		// An empty path lists the type roots; each object of the returned list names one type.
		result = mGlob.GetObjList(mSession, globObjPath, objLists, null);

		if (result == 0) {
			// holds a list of all PPML or VIPP cells
			GlobObjList cellList;
			// The type of objects that will be created, VIPP or PPML
			int cellType;
			// Cell list has root elements where type is either "ppml" or "vipp"
			GlobObjList typeObjList = objLists[0];

			for (int i = 0; i < typeObjList.objs.length; i++) {
				// list all elements having path matching glob pattern

				// Any type name other than "ppml" is treated as VIPP.
				String type = new String(typeObjList.objs[i].name);
				cellType = FirstLevelCell.kPPMLData;
				if (!type.equals("ppml"))
					cellType = FirstLevelCell.kVIPPData;

				// get all of the PPML or VIPP jobs
				globObjPath.subPaths = new byte[1][];
				// The path is reused with the type name as the single level, so the query lists
				// the jobs under that type.
				globObjPath.subPaths[0] = typeObjList.objs[i].name;
				globObjPath.nLevels = 1;

				GlobObjList[] cellLists = new GlobObjList[1];
				result = mGlob.GetObjList(mSession, globObjPath, cellLists, null);
				if (result == 0) {
					// A null object array means the type has no jobs, and nothing is added for it.
					if (cellLists[0].objs != null) {
						cellList = cellLists[0];
						getFirstLevelCell(cellList, cellType);
					}
				}
			}
		}
		disconnect(); // --------------------------------------
	}

	/**
	 * Gets a list of all roots for the passed list and creates 1st level cells
	 * 
	 * @param cellList
	 *            A list of VIPP or PPML roots
	 * @param cellType
	 *            Is the cell processing VIPP or PPML data
	 */
	synchronized public void getFirstLevelCell(GlobObjList cellList, int cellType) throws IOException {
		String[] strings = new String[cellList.objs.length];

		// list the constituent objects
		for (int j = 0; j < cellList.objs.length; j++) {
			GlobObj cellObj = (GlobObj) cellList.objs[j];
			strings[j] = new String(cellObj.name);
		}

		// -------------------------------------------------------------- SLOW
		// sort the elements in ascending order

		Vector order = CellSortAlgorithm.sortStrings(CellSortAlgorithm.SORT_ASCENDING, strings);
		// --------------------------------------------------------------- SLOW

		// create the cells in the sorted order of names
		int index;
		Integer tIndex;
		String cellName;
		FirstLevelCell flc;

		// This assumes a non-empty list, because sortStrings returns null for an empty array.
		for (int ii = 0; ii < order.size(); ii++) {
			tIndex = (Integer) order.elementAt(ii);

			index = tIndex.intValue();
			GlobObj cellObj = (GlobObj) cellList.objs[index];
			cellName = strings[index];

			// Create the roots using the time returns in UNIX seconds. Java will convert this to a human date/time
			flc = new FirstLevelCell(cellType, cellName, cellObj.srcSize, cellObj.cacheSize, cellObj.mtime,
			        cellObj.terminal, cellObj.canDelete, cellObj.selected);
			mFirstLevelCells.addElement(flc);

		}
	}

	/**
	 * From the FirstLevel object, get all of the SecondLevels that are found under it on the server. If the FirstLevel
	 * no longer exists on the server, it is removed from the collection.
	 * 
	 * @param flc
	 *            The FirstLevel object from which a link list of SecondLevel objects are to be obtained and used to
	 *            populate the object
	 */
	synchronized public void createSecondLevelCell(FirstLevelCell flc) {
		// The old children are cleared so that a repeated call rebuilds them rather than adding
		// more.
		if (flc.mSecondLevelCells != null) {
			flc.mSecondLevelCells.removeAllElements();
			flc.mSecondLevelCells = null;
		}

		// create a new vector to hold the second level cells
		flc.mSecondLevelCells = new Vector();

		String type = "ppml";
		if (!flc.isPPML())
			type = "vipp";

		try {
			connect(); // ---------------------------------------

			GlobObjPath globObjPath = new GlobObjPath();
			globObjPath.subPaths = new byte[2][];
			globObjPath.subPaths[0] = type.getBytes();
			globObjPath.subPaths[1] = flc.getName().getBytes();
			globObjPath.nLevels = 2;

			// test to see if the element exists
			GlobObjList[] objLists = new GlobObjList[1];
			// Level 1 lists the jobs under the type, which is how the existence check is made
			// before reading the children.
			globObjPath.nLevels = 1;
			boolean elementExists = false;
			GlobObjList[] cellLists = new GlobObjList[1];
			GlobObjList cellList;
			String cellName;
			int result;

			result = mGlob.GetObjList(mSession, globObjPath, cellLists, null);
			cellList = cellLists[0];

			if (cellList.objs != null) {
				for (int j = 0; j < cellList.objs.length; j++) {
					GlobObj cellObj = (GlobObj) cellList.objs[j];
					cellName = new String(cellObj.name);

					if (cellName.equals(flc.getName())) {
						elementExists = true;
						break;
					}
				}
			}

			if (!elementExists) {
				// A job that is missing is handled like a connection failure: both reach the catch
				// and remove flc.
				throw new IOException("LevelCellManager.getSecondLevelCell(), FirstLevelCell not there");
			}

			// The same path at two levels lists the children of this job.
			globObjPath.nLevels = 2;
			result = mGlob.GetObjList(mSession, globObjPath, objLists, null);

			GlobObjList objList = objLists[0];

			if (objList.objs != null) {
				for (int k = 0; k < objList.objs.length; k++) {
					GlobObj obj = (GlobObj) objList.objs[k];

					SecondLevelCell vco = new SecondLevelCell(new String(obj.name), obj.srcSize, obj.cacheSize,
					        obj.mtime, obj.terminal, obj.canDelete, obj.selected);
					flc.addSecondLevelCell(vco);
				}
			}
		} catch (IOException e) {
			// Any IOException, including a failed connect, drops the cell from the collection.
			mFirstLevelCells.removeElement(flc);
		}

		finally {

			// disconnect also runs after a failed connect; it then finds mGlob null and only logs
			// a message.
			disconnect(); // --------------------------------------
		}

	}

	// ------------------------------------------------------------------------
	// ------------------------------------------------------------------------

	/**
	 * Open a harmony server connection
	 * 
	 * @throws IOException
	 *             If the connection or the session cannot be opened
	 */
	synchronized private void connect() throws IOException {
		mSession = new HarmonySessionHandle();
		HarmonyServerHandle serverHandle = new HarmonyServerHandle();
		HarmonyINIT init = new HarmonyINIT();

		// Each operation opens a new connection with the stored address and credentials.
		int result = init.connectToServer(mServerAddress.getBytes(), mUserName.getBytes(), mPassword.getBytes(),
		        serverHandle, null);
		if (result != 0) {
			throw new IOException("LevelCellManager.getData(), connectToServer");
		}

		HarmonyServerInfo[] info = new HarmonyServerInfo[1];
		mGlob = new HarmonyGLOBOBJ();
		result = mGlob.openSession(serverHandle, mSession, null);
		if (result != 0) {
			// Both fields are cleared so that the later disconnect does not close a session that
			// never opened.
			mGlob = null;
			mSession = null;
			throw new IOException("LevelCellManager.openSession(), connectToServer");
		}
	}

	/**
	 * Close the existing harmony server connection
	 */
	synchronized private void disconnect() {
		if (mGlob != null) {
			mGlob.closeSession(mSession, null);
			mGlob = null;
			mSession = null;
		} else {
			// This is reached when disconnect runs without a successful connect.
			System.out.println("*** Error ***, unmatched connect/disconnect");
		}
	}

	/**
	 * Delete the first level cell/job/folder from under the current spool
	 * 
	 * If the "cacheOnly" is <code>true</code> then only the cache attached to the cell is to be deleted. If
	 * <code>false</code> then the source object is also to be deleted
	 * 
	 * @param firstLevel
	 *            The job to delete
	 * @param cacheOnly
	 *            is only the cache to be deleted
	 */
	synchronized public void deleteFirstLevelCell(FirstLevelCell firstLevel, boolean cacheOnly) throws IOException {
		boolean ok = false;

		if (!mFirstLevelCells.contains(firstLevel)) {
			// Only cells held by this manager can be deleted.
			throw new IOException("LevelCellManager.deleteFirstLevelCell()");
		}

		byte[] type = "ppml".getBytes();
		if (!firstLevel.isPPML()) {
			type = "vipp".getBytes();
		}

		// test to see if the element exists at this moment
		connect(); // ---------------------------------------
		GlobObjPath globObjPath = new GlobObjPath();
		globObjPath.subPaths = new byte[2][];
		globObjPath.subPaths[0] = type;
		globObjPath.subPaths[1] = firstLevel.getName().getBytes();
		// Level 1 lists every job of the type so that this job's presence can be checked.
		globObjPath.nLevels = 1;

		// test to see if the element exists
		boolean elementExists = false;
		GlobObjList[] cellLists = new GlobObjList[1];
		GlobObjList cellList;
		String cellName;
		int result;

		result = mGlob.GetObjList(mSession, globObjPath, cellLists, null);
		if (result != 0) {
			disconnect(); // --------------------------------------
			throw new IOException("LevelCellManager.deleteFirstLevelCell()");
		}
		cellList = cellLists[0];

		if (cellList.objs != null) {
			for (int j = 0; j < cellList.objs.length; j++) {
				GlobObj cellObj = (GlobObj) cellList.objs[j];
				cellName = new String(cellObj.name);

				if (cellName.equals(firstLevel.getName())) {
					elementExists = true;
					break;
				}
			}
		}

		// if the object does not exist on the server,
		// then remove from the list
		if (!elementExists) {
			// A job that is already gone on the server is removed locally, yet the method still
			// throws because ok stays false.
			mFirstLevelCells.removeElement(firstLevel);
		}

		// do normal delete otherwise
		else {
			// set GOB info
			GlobObj go = new GlobObj();
			go.name = firstLevel.getName().getBytes();
			go.selected = true;
			// When cacheOnly is true, only the cache is deleted on the server and the source is
			// kept.
			go.cacheOnlySelected = cacheOnly;

			// set GOBLIST info
			GlobObjList[] gol = new GlobObjList[1];
			gol[0] = new GlobObjList();
			gol[0].path = globObjPath;
			gol[0].objs = new GlobObj[1];
			gol[0].objs[0] = go;
			gol[0].nElems = 1;

			// do it!
			result = mGlob.DelSelectedElements(mSession, gol[0], null);

			if (result == 0) {
				ok = true;
				// After a cache-only delete the cell stays in the list, with its own cache and its
				// children's caches set to 0.
				if (cacheOnly) {
					// mark the cache of the cell and its children as removed
					firstLevel.removeCache();
				} else {
					mFirstLevelCells.removeElement(firstLevel);
				}
			}
		}

		disconnect(); // --------------------------------------
		// An exception is thrown after disconnect, for both a missing job and a failed server
		// delete.
		if (!ok) {
			throw new IOException("LevelCellManager.deleteFirstLevelCell()");
		}
	}

	/**
	 * Traverses all FirstLevels and searches for the one that contains the passed SecondLevel and if found delete it
	 * 
	 * If the "cacheOnly" is <code>true</code> then only the cache attached to the cell is to be deleted. If
	 * <code>false</code> then the source object is also to be deleted
	 * 
	 * @param cell
	 *            The child object
	 * @param cacheOnly
	 *            is only the cache to be deleted
	 */
	private void deleteSecondLevelCell(SecondLevelCell cell, boolean cacheOnly) {
		FirstLevelCell firstLevel = null;
		SecondLevelCell secondLevel = null;

		// Search all of the first levels, and
		// for each one of those, search all of the cell's children
		for (int i = 0; i < mFirstLevelCells.size(); i++) {
			firstLevel = (FirstLevelCell) mFirstLevelCells.elementAt(i);
			for (int j = 0; j < firstLevel.size(); j++) {
				SecondLevelCell check = firstLevel.getSecondLevelCell(j);
				// Cells are matched with equals. Once a match is found in one first level, the
				// outer loop stops at that parent.
				if (check.equals(cell)) {
					secondLevel = check;
				}
			}
			// keep the first level that contains the cell
			if (secondLevel != null) {
				break;
			}
		}

		// the secondLevel was never in the collection, so take no action
		if (secondLevel == null) {
			return;
		}

		// call the main delete second level cell functions
		deleteSecondLevelCell(firstLevel, secondLevel, cacheOnly);
	}

	/**
	 * Deletes the passed SecondLevel under the passed FirstLevel on the server and, on success, removes it from the
	 * FirstLevel
	 * 
	 * @param firstLevel
	 *            The parent object
	 * @param secondLevel
	 *            The child object to delete
	 * @param cacheOnly
	 *            is only the cache to be deleted
	 * @return always <code>false</code>
	 */
	private boolean deleteSecondLevelCell(FirstLevelCell firstLevel, SecondLevelCell secondLevel, boolean cacheOnly) {
		// Create the full path object
		byte[] type = "ppml".getBytes();
		if (!firstLevel.isPPML()) {
			type = "vipp".getBytes();
		}

		byte[] level = firstLevel.getName().getBytes();

		try {
			connect(); // ---------------------------------------

			GlobObjPath globObjPath = new GlobObjPath();
			globObjPath.subPaths = new byte[2][];
			globObjPath.subPaths[0] = type;
			globObjPath.subPaths[1] = level;
			// Two levels address the children of the job, with the child named in go.
			globObjPath.nLevels = 2;

			// set GOB info
			GlobObj go = new GlobObj();
			go.name = secondLevel.getName().getBytes();
			go.selected = true;

			// set GOBLIST info
			GlobObjList gol = new GlobObjList();
			gol.path = globObjPath;
			gol.objs = new GlobObj[1];
			gol.objs[0] = go;
			gol.nElems = 1;

			// do it!
			int result = mGlob.DelSelectedElements(mSession, gol, null);

			// The child is removed locally only after the server reports success; it is not
			// removed on failure.
			if (result == 0) {
				// remove cell from collection
				firstLevel.removeSecondLevelCell(secondLevel);
			}

			disconnect(); // --------------------------------------

		} catch (IOException e) {
			// Handled by default code below
		}
		// The return value does not report success; callers must check the child list instead.
		return false;
	}

	// ------------------------------------------------------------------------
	// --------------------------TEST ZONE-------------------------------------

	/**
	 * Fill in the roll information with dummy data
	 */
	synchronized public void getTestData() {

		// Zero dates in this test data display as empty date strings.
		FirstLevelCell flc = new FirstLevelCell(FirstLevelCell.kPPMLData, "Conifer Trees", 20000000, 2200000, 0L,
		        false, true, false);
		flc.addSecondLevelCell(new SecondLevelCell("Pine", 20000000, 2200000, 0L, false, true, false));
		flc.addSecondLevelCell(new SecondLevelCell("Plum", 40000000, 3300000, 0L, false, true, false));
		mFirstLevelCells.addElement(flc);

		flc = new FirstLevelCell(FirstLevelCell.kPPMLData, "Fruit", 20000000, 2200000, 0L, false, true, false);
		flc.addSecondLevelCell(new SecondLevelCell("Apple", 20000000, 2200000, 0L, false, true, false));
		flc.addSecondLevelCell(new SecondLevelCell("Nana", 40000000, 3300000, 0L, false, true, false));
		mFirstLevelCells.addElement(flc);

	}
}
