/*
 * Carries one scan notification: its server, ID and scan job index.
 */
package com.brirolor.harmony_core;

public class HarmonyScanEvent
{
	public HarmonyServerHandle server_handle;
	public int ID;
	public int scan_job_index;
}
