/*
 * Carries one accounting notification: its server, record index, event type and new record.
 */
package com.brirolor.harmony_core;

public class HarmonyAccountingEvent
{
	public HarmonyServerHandle server_handle;
	public int record_idx;
	public int event_type;
	public HarmonyAttributes new_record;
}
