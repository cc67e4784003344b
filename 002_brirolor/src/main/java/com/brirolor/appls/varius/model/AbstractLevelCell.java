package com.brirolor.appls.varius.model;

import java.text.DateFormat;
import java.util.Date;

/**
 * The base class for all file roll row data
 */
public abstract class AbstractLevelCell {

	/** The file name */
	private String mName;

	/**
	 * The total amount of disk space used by this file
	 */
	private FileSize mSourceSize;

	/**
	 * The total size of the cache that Harmony keeps on behalf of this file
	 */
	protected FileSize mCacheSize;

	/** Date and time the file was created in UNIX seconds */
	private long mDate;

	/** Indicates that the file has - or will NEVER have - any child caches */
	private boolean mIsTerminal;

	/**
	 * Indicates if this job can be deleted.
	 */
	private boolean mCanDelete;

	/**
	 * The file has been selected. The selection may either be for deletion, or for a print request, depending on the
	 * program mode.
	 */
	private boolean mIsSelected;

	/** Formatter for the date and time */
	private static DateFormat mDateFormat = DateFormat.getDateTimeInstance(DateFormat.SHORT,
	        DateFormat.LONG);

	/**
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
	 *            Indicates if the cell has been selected (checked)
	 */
	public AbstractLevelCell(String name, long sourceSize, long cacheSize, long date, boolean isTerminal,
	        boolean canDelete, boolean isSelected) {
		// Any name, including null, is accepted and kept as given; getOutput prints a null name as
		// "null".
		mName = name;
		// Each size is wrapped in its own FileSize, so removeCache changes only this cell's cache
		// object.
		mSourceSize = new FileSize(sourceSize);
		mCacheSize = new FileSize(cacheSize);
		mDate = date;
		mIsTerminal = isTerminal;
		mCanDelete = canDelete;
		mIsSelected = isSelected;
	}

	/**
	 * Return a single string that places all of the roll information together.
	 * 
	 * @return The information, as a formated string
	 */
	public String getOutput() {
		// getDate() is appended as a Date, so this uses Date.toString() rather than mDateFormat,
		// and a zero date prints as "null".
		String output = new StringBuffer(String.valueOf(mName)).append(" ").append(mSourceSize).append(" ").append(mCacheSize).append(
		        " ").append(getDate()).toString();

		return output;
	}

	/**
	 * Get the name
	 * 
	 * @return The name as a string
	 */
	public String getName() {
		return mName;
	}

	/**
	 * Get the cache size
	 * 
	 * @return the cache size
	 */
	public FileSize getCacheSize() {
		return mCacheSize;
	}

	/**
	 * Get the source size
	 * 
	 * @return the source size
	 */
	public FileSize getSourceSize() {
		return mSourceSize;
	}

	/**
	 * Get the total size
	 * 
	 * @return the cache+source
	 */
	public FileSize getTotalSize() {
		// This returns a new object on each call, so later cache removals do not change a total
		// that was already returned.
		return new FileSize(mCacheSize.getFileSize() + mSourceSize.getFileSize());
	}

	/**
	 * @return The date and time as a string
	 */
	public String getDateString() {
		// A zero date gives an empty string rather than a formatted epoch time.
		Date date = getDate();
		if (date != null) {
			// One formatter is shared by all cells for the SHORT date and LONG time style.
			return mDateFormat.format(date);
		}
		return "";
	}

	/**
	 * @return The date and time as a Date object
	 */
	public Date getDate() {
		// check the date time is valid
		if (mDate == 0) {
			// Zero means the time is unknown, so callers must handle a null Date.
			return null;
		}

		// java dates are in milliseconds from epoch
		long mils = mDate * 1000;
		// For example, 1000000000 seconds becomes 1000000000000 milliseconds.
		return new Date(mils);
	}
	
	
	/**
	 * Cache is internal FileSize object for a file, 
	 * so by setting object size to 0 indicates that the cache file has been deleted. 
	 */
	public void removeCache() {
		// This changes the same FileSize that getCacheSize() returns, so anyone holding it sees 0
		// afterwards.
		mCacheSize.setFileSize(0);
	}
}
