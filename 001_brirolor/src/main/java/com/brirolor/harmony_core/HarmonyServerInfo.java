package com.brirolor.harmony_core;

/** What HarmonySERVER.getInfo reports about a server. */
public class HarmonyServerInfo
{
	public byte[] name;
	public byte[] version;
	public byte[] serial_number;
	public byte[] locale;
	public byte[] timezone;
	/**
	 * The sizes are long, so values beyond the int range fit.
	 */
	public long disk_available;
	public long disk_total;
	public long memory_total;
}
