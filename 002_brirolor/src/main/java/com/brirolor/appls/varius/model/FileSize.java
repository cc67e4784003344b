package com.brirolor.appls.varius.model;

/**
 * A class that can display an integer number as an truncated giga, mega, kilo or bytes string. The size is of format:
 * 
 * 0.0GB, 0.0MB, 0KB or 0B.
 */
public class FileSize {

	/**
	 * The amount of disk space used by this file
	 */
	protected long mFileSize;

	/**
	 * To be used by toString(), tells the class to find the best size units to use, this depends on the actual file size
	 */
	public static final long kAnyBytes = 0;

	/**
	 * To be used in toString(), forces the class to create a string with the number representing the number of bytes
	 */
	public static final long kBytes = 1;

	/**
	 * To be used in toString(), forces the class to create a string with the number representing the number of K bytes.
	 */
	public static final long kKBytes = 1024;

	/**
	 * To be used in toString(), forces the class to create a string with the number representing the number of M bytes
	 */
	public static final long kMBytes = 1024 * 1024;

	/**
	 * To be used in toString(), forces the class to create a string with the number representing the number of G bytes
	 */
	public static final long kGBytes = 1024 * 1024 * 1024;

	/** A string for "B" */
	private static final String kBytesString = "B";

	/** A string for "KB" */
	private static final String kKBytesString = "KB";

	/** A string for "MB" */
	private static final String kMBytesString = "MB";

	/** A string for "GB" */
	private static final String kGBytesString = "GB";

	/** Returned for a known size when a unit other than KB, MB, GB or any is requested */
	private static final String kOneKBytesString = "~1KB";

	/**
	 * A size showing for unknown file that has no size
	 */
	private static final String kNotAvailableString = "-";

	/**
	 * Creates an instance of the class and stores the size
	 * 
	 * @param fileSize
	 *            The file size
	 */
	public FileSize(long fileSize) {
		mFileSize = fileSize;
	}

	/**
	 * Gets the file size in bytes
	 * 
	 * @return The file size as an integer
	 */
	public long getFileSize() {
		return mFileSize;
	}

	/**
	 * Sets the file size in bytes
	 * 
	 * @param fileSize
	 *            , as an integer
	 */
	public void setFileSize(long fileSize) {
		mFileSize = fileSize;
	}

	/**
	 * Return the best string for the stored size. Where the Giga or Mega byte size is possible, it will be returned, else
	 * the Kilo byte size will be retuned, else the number of bytes.
	 * 
	 * @return The size as a string
	 */
	public String toString() {
		// This is the automatic unit choice: GB, MB or KB only when the size is strictly above one
		// unit, otherwise plain bytes.
		return toString(kAnyBytes);
	}

	/**
	 * Return the best string for the stored size and force the returned string to be of the specific units
	 * 
	 * @param unitRequest
	 *            <code>kAnyBytes</code>, <code>kKBytes</code>, <code>kMBytes</code> or <code>kGBytes</code>
	 * @return The size as a string
	 */
	public String toString(long unitRequest) {
		double temp;

		// check big units first
		if ((mFileSize > kGBytes) && (unitRequest == kAnyBytes) || (mFileSize >= 0) && (unitRequest == kGBytes)) {
			temp = (double) mFileSize / (double) kGBytes;
			// For example, 1610612736 bytes gives 1.5 at one decimal, so the result is "1.5GB".
			return new StringBuffer(getPrecisionString(temp, 1)).append(kGBytesString).toString();
		}

		// check big units first
		if ((mFileSize > kMBytes) && (unitRequest == kAnyBytes) || (mFileSize >= 0) && (unitRequest == kMBytes)) {
			temp = (double) mFileSize / (double) kMBytes;
			return new StringBuffer(getPrecisionString(temp, 1)).append(kMBytesString).toString();
		}

		// check little units next
		if ((mFileSize > kKBytes) && (unitRequest == kAnyBytes) || (mFileSize >= 0) && (unitRequest == kKBytes)) {
			temp = (double) mFileSize / (double) kKBytes;
			// Kilobytes are shown as whole numbers. For example, 1536 bytes gives 1.5, which
			// rounds to "2KB".
			return new StringBuffer(getPrecisionString(temp, 0)).append(kKBytesString).toString();
		}

		// Only negative sizes get past this check and fall through to "-".
		if (mFileSize >= 0) {
			if (unitRequest == kAnyBytes) {
				return new StringBuffer(String.valueOf(mFileSize)).append(kBytesString).toString();
			} else {
				// Forcing kBytes, or any value that is not a known unit, lands here for every
				// non-negative size.
				return kOneKBytesString;

			}
		}

		// return default string, this is to be used when the file size can not be obtained.
		// this is NOT the same as no file
		return kNotAvailableString;

	}

	// ------------------------------UTILS ----------------------------------

	public static String getPrecisionString(double value, int precisionDigit) {
		// add 1/2 so that the truncation to int below rounds to the nearest value

		for (int ii = 0; ii < precisionDigit; ii++) {
			// The value is scaled so that the kept digits become the integer part. For example,
			// 1.46 with one digit becomes 14.6.
			value *= 10;
		}
		// Adding one half before the int cast rounds to the nearest value. For example, 14.6 + 0.5
		// gives 15, printed as "1.5".
		value += 0.5;

		int dValue = (int) value;
		String tString = String.valueOf(dValue);

		StringBuffer sBuf = new StringBuffer();
		// When the rounded integer has no more digits than precisionDigit, the integer part is
		// empty. For example, 0.04 with one digit prints ".0".
		sBuf.append(tString.substring(0, tString.length() - precisionDigit));

		if (precisionDigit > 0) {
			sBuf.append(".");
			sBuf.append(tString.substring(tString.length() - precisionDigit));
		}

		return new String(sBuf);
	}
}
