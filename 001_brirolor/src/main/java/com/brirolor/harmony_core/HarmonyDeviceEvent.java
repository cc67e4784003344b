/*
 * Carries one device notification: server, ID, message bytes and device info.
 */
package com.brirolor.harmony_core;

public class HarmonyDeviceEvent
{
	public HarmonyServerHandle server_handle;
	public int ID;
	public byte[] message;
	public HarmonyDeviceInfo device_info;
}
