package com.brirolor.harmony_bridge;

import com.brirolor.harmony_core.HarmonyNBTicket;
import com.brirolor.harmony_core.HarmonyServerHandle;

// Connection calls for older servers (the "rqm" path).
public class BridgeINIT {
	public int connectToServer(byte[] param9_hostname, byte[] param11_username, byte[] param13_password, HarmonyServerHandle param15_handle, HarmonyNBTicket nbticket) {
		return -100;
	}
	public int connectToNonStandardServer(byte[] param9_hostname, byte[] param11_username, byte[] param13_password, byte[] param15_protocol, int param17_port, int param19_trpc_version, int param21_timeout_seconds, HarmonyServerHandle param23_handle, HarmonyNBTicket nbticket) {
		return -100;
	}
	public int disconnectFromServer(HarmonyServerHandle param9_handle, HarmonyNBTicket nbticket) {
		return -100;
	}
	public int getTimeout(HarmonyServerHandle param9_handle, int[] param11_timeout_seconds, HarmonyNBTicket nbticket) {
		return -100;
	}
	public int setTimeout(HarmonyServerHandle param9_handle, int param11_timeout_seconds, HarmonyNBTicket nbticket) {
		return -100;
	}
	public int monitorServer(HarmonyServerHandle param9_handle, int param11_poll_seconds, int param13_timeout_seconds, HarmonyNBTicket nbticket) {
		return -100;
	}
	public int serverIsReady(HarmonyServerHandle param9_handle, HarmonyNBTicket nbticket) {
		return -100;
	}
	public int useDedicatedThread(HarmonyServerHandle param9_handle, HarmonyNBTicket nbticket) {
		return -100;
	}
	public int unencrypt(HarmonyServerHandle param9_handle, HarmonyNBTicket nbticket) {
		return -100;
	}
	public int encrypt(HarmonyServerHandle param9_handle, HarmonyNBTicket nbticket) {
		return -100;
	}
	public void client_api_version(int[] param9_major_version, int[] param11_minor_version, HarmonyNBTicket nbticket) {
	}
}
