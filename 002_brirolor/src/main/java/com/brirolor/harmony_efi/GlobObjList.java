package com.brirolor.harmony_efi;

/** The objects found under one path; objs is null when there are none. */
public class GlobObjList
{
	public GlobObjPath path = null;
	public GlobObj[] objs = null;
	/**
	 * The count the server sent. objs has that many entries when it is above zero.
	 */
	public int nElems = 0;

	public GlobObjList()
	{
	}
}
