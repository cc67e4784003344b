package com.brirolor.harmony_efi;

/** A path of nLevels names (type, environment, ...); nLevels 0 is the root. */
public class GlobObjPath
{
	public byte[][] subPaths = null;
	/**
	 * Only the first nLevels entries of subPaths are sent.
	 */
	public int nLevels = 0;

	public GlobObjPath()
	{
	}
}
