/*
 * Passes all seven constructor values unchanged to AbstractLevelCell; removeCache sets the
 * inherited cache size to -1 through setFileSize.
 */
package com.brirolor.appls.varius.model;

public class SecondLevelCell extends AbstractLevelCell {
	public SecondLevelCell(
		String		name,
		long		sourceSize,
		long		cacheSize,
		long		date,
		boolean		isTerminal,
		boolean		canDelete,
		boolean		isSelected) {
		super(
			name,
			sourceSize,
			cacheSize,
			date,
			isTerminal,
			canDelete,
			isSelected
		);
	}

	public void removeCache() {
		mCacheSize.setFileSize(-1L);
	}
}
