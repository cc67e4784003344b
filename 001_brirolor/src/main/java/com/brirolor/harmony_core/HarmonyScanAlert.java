/*
 * Carries one scan alert: server, ID, scan job index and optional message.
 */
package com.brirolor.harmony_core;

public class HarmonyScanAlert
{
	public HarmonyServerHandle server_handle;
	public int ID;
	public int scan_job_index;
	public int has_message;
	public byte[] message;
	public int message_len;
}
