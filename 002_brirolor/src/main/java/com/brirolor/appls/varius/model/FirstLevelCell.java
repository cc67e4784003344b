package com.brirolor.appls.varius.model;

import java.util.Vector;

/**
 * A top-level roll entry that holds its child SecondLevelCells and records whether it is PPML or
 * VIPP.
 */
public class FirstLevelCell extends AbstractLevelCell {

	private static boolean mTestMode = true;

	/** Levels can contain PPML or VIPP processing roots */
	public static int kPPMLData = 1;
	public static int kVIPPData = 2;
	
	private int mType = kPPMLData;

	/** The collection of child roll entries */
	public Vector mSecondLevelCells = new Vector();

	/**
	 * @param type
	 *            kPPMLData or kVIPPData
	 * @param name
	 *            The name of the cell
	 * @param sourceSize
	 *            Size of the source file
	 * @param cacheSize
	 *            Size of the processed cache
	 * @param date
	 *            The date as seconds from Unix time
	 * @param isTerminal
	 *            Indicates if the cell (not the job) can be updated
	 * @param canDelete
	 *            Indicates if the cell can be deleted
	 * @param isSelected
	 *            Indicates if the cell is selected
	 */
	public FirstLevelCell(int type, String name, long sourceSize, long cacheSize, long date, boolean isTerminal,
	        boolean canDelete, boolean isSelected) {
		super(name, sourceSize, cacheSize, date, isTerminal, canDelete, isSelected);

		// Callers treat any value other than kPPMLData as VIPP when building server paths, so
		// isVIPP and !isPPML can differ.
		mType = type;
	}

	public boolean isPPML() {
		return mType == kPPMLData;
	}

	public boolean isVIPP() {
		return mType == kVIPPData;
	}

	/**
	 * @return The roll information as formated string
	 */
	public String getOutput() {
		// -- print all first level roll information
		String output = super.getOutput();
		// The output has one line for this cell followed by one line for each child, in insertion
		// order.
		output = output.concat("\n");

		// -- print all second level roll information
		for (int i = 0; i < mSecondLevelCells.size(); i++) {
			// Only SecondLevelCell objects may be added to the public vector, or this cast throws.
			SecondLevelCell slc = (SecondLevelCell) mSecondLevelCells.elementAt(i);
			String s = slc.getOutput();
			output = output.concat(s);
			output = output.concat("\n");
		}
		return output;
	}

	/**
	 * Add a second level cell to the array of seconds
	 * 
	 * @param secondLevelCell
	 *            The cell to add
	 */
	public void addSecondLevelCell(SecondLevelCell secondLevelCell) {
		mSecondLevelCells.addElement(secondLevelCell);
	}

	public SecondLevelCell getSecondLevelCell(int index) {
		// An index out of range throws ArrayIndexOutOfBoundsException from the Vector.
		return (SecondLevelCell) mSecondLevelCells.elementAt(index);
	}

	public int size() {
		return mSecondLevelCells.size();
	}

	public void removeSecondLevelCell(SecondLevelCell secondLevelCell) {
		// Removing an element that is not present leaves the list unchanged.
		if (mSecondLevelCells.contains(secondLevelCell)) {
			mSecondLevelCells.removeElement(secondLevelCell);
		}
	}

	/**
	 * Cache is internal FileSize object for a file, so by setting its size to 0 indicates that the cache file has been
	 * deleted.
	 */
	public void removeCache() {
		// Clearing the cache cascades from the parent down to every child cell.
		super.removeCache();

		for (int ii = 0; ii < mSecondLevelCells.size(); ii++) {
			SecondLevelCell obj = (SecondLevelCell) mSecondLevelCells.elementAt(ii);
			obj.removeCache();
		}

	}
}
