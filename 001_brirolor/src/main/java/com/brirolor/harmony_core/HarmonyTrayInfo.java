package com.brirolor.harmony_core;

/**
 * One input tray of a print device, as DEV_getTrayInfo reports it.
 *
 * Wire layout: tagged strings name and media, then int32 width and height
 * (points), capacity and level (sheets), then the six int32 alignment values
 * (valA, valB, valC, duplex valA, valB, valC) that DEV_set*AlignmentValues* stored.
 */
public class HarmonyTrayInfo
{
	public byte[] name;
	public byte[] media;
	public int width;
	public int height;
	public int capacity;
	public int level;
	/**
	 * Decoding writes into this array rather than replacing it, so it must keep six entries.
	 */
	public int[] alignment = new int[6];

	/** Decodes into info and returns the index after it; with skip set the bytes are only stepped over. */
	public int trpc_CLIENT_decode_struct_HarmonyTrayInfo_from_output(HarmonyTrayInfo info, boolean zt, int version, byte[] buf,
			int index, int skip, int flags, HarmonyServerHandle handle, int encrypt)
	{
		// An absent string is stored as null, not left unchanged.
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
				info.media = v;
		} else if (skip == 0) {
			info.media = null;
		}
		if (skip == 0)
			info.width = EFRPCUtility.bufferToint32(buf, index, version, handle, encrypt);
		index += 4;
		if (skip == 0)
			info.height = EFRPCUtility.bufferToint32(buf, index, version, handle, encrypt);
		index += 4;
		if (skip == 0)
			info.capacity = EFRPCUtility.bufferToint32(buf, index, version, handle, encrypt);
		index += 4;
		if (skip == 0)
			info.level = EFRPCUtility.bufferToint32(buf, index, version, handle, encrypt);
		index += 4;
		// The four sizes and six alignment values take a fixed 40 bytes after the strings, whether
		// stored or skipped.
		for (int i = 0; i < 6; i++, index += 4)
			if (skip == 0)
				info.alignment[i] = EFRPCUtility.bufferToint32(buf, index, version, handle, encrypt);
		return index;
	}
}
