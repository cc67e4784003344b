/*
 * Carries one server notification: server, ID, server info and an untyped rip_info.
 */
package com.brirolor.harmony_core;

public class HarmonyServerEvent
{
	public HarmonyServerHandle server_handle;
	public int ID;
	public HarmonyServerInfo server_info;
	public Object rip_info;
}
