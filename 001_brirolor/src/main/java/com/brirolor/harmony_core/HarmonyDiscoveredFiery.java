package com.brirolor.harmony_core;

/**
 * One server found by discovery: its name, its address (dotted text) and its device
 * names, each ended by a 0 byte, the list ended by one more 0.
 */
public class HarmonyDiscoveredFiery
{
	/**
	 * All fields are raw byte arrays, not Java strings.
	 */
	public byte[] server_name;
	public byte[] ip_address;
	public byte[] device_name;
}
