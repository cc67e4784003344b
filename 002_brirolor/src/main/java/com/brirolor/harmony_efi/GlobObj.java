package com.brirolor.harmony_efi;

/** One resource object of a GLOBOBJ listing: sizes in bytes, mtime in Unix seconds. */
public class GlobObj
{
	public byte[] name = null;
	public long srcSize = 0;
	/**
	 * Sizes are read from int32 fields and mtime from a uint32, hence long.
	 */
	public long cacheSize = 0;
	public long mtime = 0;
	public boolean terminal = false;
	public boolean canDelete = false;
	public boolean selected = false;
	public boolean cacheOnlySelected = false;

	public GlobObj()
	{
	}
}
