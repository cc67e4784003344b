/*
 * Carries one color notification: server, handle, message bytes and message length.
 */
package com.brirolor.harmony_core;

public class HarmonyColorEvent
{
	public HarmonyServerHandle server_handle;
	public int handle;
	public byte[] message;
	public int message_length;
}
