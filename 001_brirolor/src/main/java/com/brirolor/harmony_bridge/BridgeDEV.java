/*
 * Device calls for the bridge path to older servers: no request reaches the server, and the
 * handle, index, tray and page arguments are ignored. No output array is written, so a caller
 * keeps whatever it put in num_devices, names, info, events and the other out-parameters, and must
 * check each result against -100 before reading them. The two version calls are void and write
 * nothing either.
 */
package com.brirolor.harmony_bridge;

import com.brirolor.harmony_core.HarmonyDeviceCallback;
import com.brirolor.harmony_core.HarmonyDeviceInfo;
import com.brirolor.harmony_core.HarmonyNBTicket;
import com.brirolor.harmony_core.HarmonyServerHandle;
import com.brirolor.harmony_core.HarmonyTrayInfo;

// Older servers have no device calls: every call returns -100 (FUNCTION_NOT_AVAILABLE).
public class BridgeDEV {
	/**
	 * num_devices[0] is not set. BridgeSession holds the device list read at connect, but nothing
	 * here reads it.
	 */
	public int getNumDevices(HarmonyServerHandle _server_handle, int num_devices[], HarmonyNBTicket nbticket) {
		return -100;
	}
	public int getDeviceNameList(HarmonyServerHandle _server_handle, byte[][][] names, int num_names[], HarmonyNBTicket nbticket) {
		return -100;
	}
	public int getPrettyDeviceNameList(HarmonyServerHandle _server_handle, byte[][][] names, int num_names[], HarmonyNBTicket nbticket) {
		return -100;
	}
	public int getDeviceEventDescription(HarmonyServerHandle _server_handle, int id, byte[][] description, HarmonyNBTicket nbticket) {
		return -100;
	}
	public int getInfo(HarmonyServerHandle _server_handle, int device_index, HarmonyDeviceInfo[] info, HarmonyNBTicket nbticket) {
		return -100;
	}
	/**
	 * events, messages and num_events stay as passed, so a loop bounded by num_events[0] would run
	 * on the caller's own starting value.
	 */
	public int getCurrentEvents(HarmonyServerHandle _server_handle, int device_index, int[][] events, byte[][][] messages, int[] num_events, HarmonyNBTicket nbticket) {
		return -100;
	}
	public int getMessages(HarmonyServerHandle _server_handle, int device_index, byte[][] status_message, byte[][] error_message, HarmonyNBTicket nbticket) {
		return -100;
	}
	public int pause(HarmonyServerHandle _server_handle, int device_index, HarmonyNBTicket nbticket) {
		return -100;
	}
	public int resume(HarmonyServerHandle _server_handle, int device_index, HarmonyNBTicket nbticket) {
		return -100;
	}
	public int printPage(HarmonyServerHandle _server_handle, int device_index, int page, HarmonyNBTicket nbticket) {
		return -100;
	}
	/**
	 * No page is printed and tray_name, duplex and pageSize are never read, so null arrays pass
	 * without error.
	 */
	public int printAlignmentPage(HarmonyServerHandle _server_handle, int device_index, byte[] tray_name, int duplex, byte[] pageSize, HarmonyNBTicket nbticket) {
		return -100;
	}
	public int printAlignmentConfirmationPage(HarmonyServerHandle _server_handle, int device_index, byte[] tray_name, int duplex, byte[] pageSize, HarmonyNBTicket nbticket) {
		return -100;
	}
	/**
	 * The alignment values are not stored anywhere, so a later getTrayInfo still returns -100.
	 */
	public int setAlignmentValues(HarmonyServerHandle _server_handle, int device_index, int tray_num, int valA, int valB, int valC, HarmonyNBTicket nbticket) {
		return -100;
	}
	public int setAlignmentValuesWithPageSize(HarmonyServerHandle _server_handle, int device_index, int tray_num, int valA, int valB, int valC, byte[] pageSize, HarmonyNBTicket nbticket) {
		return -100;
	}
	public int setDuplexAlignmentValuesWithPageSize(HarmonyServerHandle _server_handle, int device_index, int tray_num, int valA, int valB, int valC, int duplex_valA, int duplex_valB, int duplex_valC, byte[] pageSize, HarmonyNBTicket nbticket) {
		return -100;
	}
	public int getTrayInfo(HarmonyServerHandle _server_handle, int device_index, HarmonyTrayInfo[][] infos, int[] num_trays, HarmonyNBTicket nbticket) {
		return -100;
	}
	/**
	 * callback is never invoked and nothing is registered, so the call returns at once instead of
	 * waiting for events.
	 */
	public int getEvents(HarmonyServerHandle _server_handle, HarmonyDeviceCallback callback, HarmonyNBTicket nbticket) {
		return -100;
	}
	/**
	 * major_version and minor_version keep the caller's values. BridgeINIT.client_api_version is
	 * the bridge call that does report a version (1.1).
	 */
	public void query_api_version(HarmonyServerHandle _server_handle, int[] major_version, int[] minor_version, HarmonyNBTicket nbticket) {
	}
	public void client_api_version(int[] major_version, int[] minor_version, HarmonyNBTicket nbticket) {
	}
}
