package com.brirolor.appls.varius.model;

/** A row made up for display only, such as the totals of a whole type; it is on no server. */
public class TempLevelCell extends AbstractLevelCell {
	public TempLevelCell(String name, long sourceSize, long cacheSize, long date) {
		// All three boolean flags are false for every row of this kind.
		super(name, sourceSize, cacheSize, date, false, false, false);
	}
}
