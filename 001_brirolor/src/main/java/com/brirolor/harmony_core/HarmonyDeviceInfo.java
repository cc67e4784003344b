package com.brirolor.harmony_core;

/**
 * What DEV_getInfo reports about one print device.
 *
 * Wire layout: tagged strings name, pretty_name, status and error, then int32
 * state (0 idle, 1 printing, 2 paused, 3 error) and int32 num_trays.
 */
public class HarmonyDeviceInfo
{
	public byte[] name;
	public byte[] pretty_name;
	public byte[] status;
	public byte[] error;
	public int state;
	public int num_trays;

	/** Decodes into info and returns the index after it; with skip set the bytes are only stepped over. */
	public int trpc_CLIENT_decode_struct_HarmonyDeviceInfo_from_output(HarmonyDeviceInfo info, boolean zt, int version, byte[] buf,
			int index, int skip, int flags, HarmonyServerHandle handle, int encrypt)
	{
		// Each string is a presence byte and then a terminated string. When storing, an absent
		// field becomes null rather than keeping its old value.
		if (buf[index++] != 0) {
			int[] consumed = new int[1];
			byte[] v = EFRPCUtility.bufferToString(buf, index, zt, version, handle, consumed, encrypt);
			index += consumed[0];
			if (skip == 0)
				info.name = v;
		} else if (skip == 0) {
			info.name = null;
		}
		if (buf[index++] != 0) {
			int[] consumed = new int[1];
			byte[] v = EFRPCUtility.bufferToString(buf, index, zt, version, handle, consumed, encrypt);
			index += consumed[0];
			if (skip == 0)
				info.pretty_name = v;
		} else if (skip == 0) {
			info.pretty_name = null;
		}
		if (buf[index++] != 0) {
			int[] consumed = new int[1];
			byte[] v = EFRPCUtility.bufferToString(buf, index, zt, version, handle, consumed, encrypt);
			index += consumed[0];
			if (skip == 0)
				info.status = v;
		} else if (skip == 0) {
			info.status = null;
		}
		if (buf[index++] != 0) {
			int[] consumed = new int[1];
			byte[] v = EFRPCUtility.bufferToString(buf, index, zt, version, handle, consumed, encrypt);
			index += consumed[0];
			if (skip == 0)
				info.error = v;
		} else if (skip == 0) {
			info.error = null;
		}
		// The index moves by 4 whether or not the value is stored, so skipping stays in step.
		if (skip == 0)
			info.state = EFRPCUtility.bufferToint32(buf, index, version, handle, encrypt);
		index += 4;
		if (skip == 0)
			info.num_trays = EFRPCUtility.bufferToint32(buf, index, version, handle, encrypt);
		index += 4;
		// Example: four absent strings give 4 + 8 = 12 bytes in all.
		return index;
	}
}
