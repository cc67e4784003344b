package com.brirolor.harmony_core;

import java.util.Vector;

/** A session opened on a server: the server's handle for it, and bridge-side details. */
public class HarmonySessionHandle
{
	public HarmonyServerHandle server_handle;
	public int secure_handle;
	/**
	 * otherInfo is a raw Vector, so its elements are not type-checked.
	 */
	public Vector otherInfo;
}
