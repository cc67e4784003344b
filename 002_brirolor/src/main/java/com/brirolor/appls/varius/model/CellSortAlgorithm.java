package com.brirolor.appls.varius.model;

import java.util.Vector;

/**
 * A class that contains the sorting algorithm
 */
public class CellSortAlgorithm {
	/**
	 * These values are passed as the order argument; only SORT_ASCENDING is tested, so any other
	 * value sorts descending.
	 */
	public static final int SORT_NONE = 0;
	public static final int SORT_ASCENDING = 1;
	public static final int SORT_DESENDING = 2;

	/**
	 * This marker overwrites an index once it has been used, so equal values map to distinct
	 * original positions.
	 */
	public static final String REPLACE = "%*%%%^*&$(*";

	/**
	 * Takes a string array, creates a list of numbers that tells the position of each sorted string from the left
	 * 
	 * @param order
	 *            SORT_ASCENDING, any other value sorts descending
	 * @param unSorted
	 *            The strings to sort
	 * @return The original indices in sorted order, or <code>null</code> if the array is null or empty
	 */

	public static Vector sortStrings(int order, String[] unSorted) {
		// Null and empty input both return null rather than an empty Vector, so callers must check
		// for null.
		if (unSorted == null) {
			return null;
		}

		int elementNumber = unSorted.length;

		if (elementNumber == 0) {
			return null;
		}

		// Check to see if the string is a numeric
		if (isAllIntegers(unSorted)) {
			return sortIntegers(order, toIntegers(unSorted));
		}

		// The caller's array is sorted on a copy and left unchanged; prev keeps the original order
		// for the index lookup.
		String[] strings = (String[]) unSorted.clone();
		Vector result = new Vector();
		Vector prev = new Vector();
		int ii, jj;

		// Create an array of string values for comparison values
		for (ii = 0; ii < elementNumber; ii++) {
			prev.addElement(strings[ii]);
		}

		String temp = "";

		// This is a quadratic exchange sort. A null element reaches compareTo and throws.
		if (order == SORT_ASCENDING) {
			for (ii = 0; ii < elementNumber; ii++) {
				for (jj = ii + 1; jj < elementNumber; jj++) {
					if (strings[ii].compareTo(strings[jj]) > 0) {
						temp = strings[jj];
						strings[jj] = strings[ii];
						strings[ii] = temp;
					}
				}
			}
		} else {
			for (ii = 0; ii < elementNumber; ii++) {
				for (jj = ii + 1; jj < elementNumber; jj++) {
					if (strings[ii].compareTo(strings[jj]) < 0) {
						temp = strings[jj];
						strings[jj] = strings[ii];
						strings[ii] = temp;
					}
				}
			}
		}

		int index;

		for (ii = 0; ii < elementNumber; ii++) {
			// indexOf finds the first unused match. For ["b","a","b"] in ascending order the
			// result is 1, 0, 2.
			index = prev.indexOf(strings[ii]);
			result.addElement(new Integer(index));
			// Marking the used slot makes the next equal value resolve to its later position.
			prev.setElementAt(REPLACE, index);
		}

		return result;
	}

	/**
	 * Takes a numeric array, creates a list of numbers that tells the position of each sorted number from the left
	 * 
	 * @param order
	 *            SORT_ASCENDING, any other value sorts descending
	 * @param unSorted
	 *            The numbers to sort
	 * @return The original indices in sorted order, or <code>null</code> if the array is null or empty
	 */
	public static Vector sortIntegers(int order, Integer[] unSorted) {
		if (unSorted == null) {
			return null;
		}

		int elementNumber = unSorted.length;

		if (elementNumber == 0) {
			return null;
		}

		Integer[] Integers = (Integer[]) unSorted.clone();
		Vector result = new Vector();
		Vector prev = new Vector();
		int ii, jj;

		// Create an array of integer values for comparison values
		for (ii = 0; ii < elementNumber; ii++) {
			prev.addElement(Integers[ii]);
		}

		if (order == SORT_ASCENDING) {
			for (ii = 0; ii < elementNumber; ii++) {
				for (jj = ii + 1; jj < elementNumber; jj++) {
					if (Integers[ii].intValue() > Integers[jj].intValue()) {
						Integer temp = Integers[jj];
						Integers[jj] = Integers[ii];
						Integers[ii] = temp;
					}
				}
			}
		} else {
			for (ii = 0; ii < elementNumber; ii++) {
				for (jj = ii + 1; jj < elementNumber; jj++) {
					if (Integers[ii].intValue() < Integers[jj].intValue()) {
						Integer temp = Integers[jj];
						Integers[jj] = Integers[ii];
						Integers[ii] = temp;
					}
				}
			}
		}

		int index;

		for (ii = 0; ii < elementNumber; ii++) {
			index = prev.indexOf(Integers[ii]);
			result.addElement(new Integer(index));
			// A String marker never equals an Integer, so indexOf skips the used slots here as
			// well.
			prev.setElementAt(REPLACE, index);
		}

		return result;
	}

	/**
	 * Does an analysis to determine if the string contains all numbers.
	 * 
	 * @return <code>true</code> if the string contains all integers, <code>false</code> if otherwise.
	 */
	private static boolean isAllIntegers(String[] unSorted) {
		int len = unSorted.length;

		String[] strings = (String[]) unSorted.clone();
		boolean intArray = false;

		try {
			for (int ii = 0; ii < len; ii++) {
				// parseInt throws NumberFormatException for null, so an array with a null element
				// falls back to string sorting.
				Integer.parseInt(strings[ii]);
			}

			return true;

		} catch (NumberFormatException e) {
			return false;
		}
	}

	private static Integer[] toIntegers(String[] strings) {
		if (strings == null || strings.length == 0) {
			return null;
		}

		int len = strings.length;
		Integer[] result = new Integer[len];

		try {
			for (int ii = 0; ii < len; ii++) {
				// This cannot fail after isAllIntegers succeeds, so the null return only matters
				// for other callers.
				result[ii] = new Integer(strings[ii]);
			}
		} catch (NumberFormatException e) {
			return null;
		}

		return result;
	}
}
