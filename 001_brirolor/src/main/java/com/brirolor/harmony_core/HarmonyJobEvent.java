/*
 * Carries one job notification: server, JobID, event type, attributes, page number and bytes.
 */
package com.brirolor.harmony_core;

public class HarmonyJobEvent
{
	public HarmonyServerHandle server_handle;
	public byte[] JobID;
	public int event_type;
	public HarmonyAttributes attributes;
	public int page_number;
	public int bytes;
}
