package com.brirolor.harmony_core;

/**
 * A service entry of the service map (PMAP): its name, the address and port it is reached at,
 * and its instance number among services of the same name.
 *
 * Wire layout: S name; S ip; int32 port; int32 instance_num (S = presence byte, then the
 * bytes and a 0 terminator, enciphered under the usual rule).
 */
public class HarmonyServiceObj
{
	public byte[] name;
	public byte[] ip;
	public int port;
	public int instance_num;

	public int trpc_CLIENT_tally_struct_HarmonyServiceObj_size(HarmonyServiceObj s, int version)
	{
		// Two presence bytes plus two int32 values. Example: name "ab" and ip null give 10 + 3 =
		// 13 bytes.
		int n = 2 + 8;
		if (s.name != null)
			n += EFRPCUtility.bytestrlen(s.name) + 1;
		if (s.ip != null)
			n += EFRPCUtility.bytestrlen(s.ip) + 1;
		return n;
	}

	public int trpc_CLIENT_encode_struct_HarmonyServiceObj_as_input(HarmonyServiceObj s, int version, byte[] buf, int index,
			HarmonyServerHandle handle, int encrypt)
	{
		index = encodeString(s.name, version, buf, index, handle, encrypt);
		index = encodeString(s.ip, version, buf, index, handle, encrypt);
		EFRPCUtility.int32ToBuffer(buf, index, s.port, version, handle, encrypt);
		EFRPCUtility.int32ToBuffer(buf, index + 4, s.instance_num, version, handle, encrypt);
		return index + 8;
	}

	private static int encodeString(byte[] s, int version, byte[] buf, int index, HarmonyServerHandle handle, int encrypt)
	{
		if (s == null) {
			buf[index++] = 0;
			return index;
		}
		buf[index++] = 16;
		int len = EFRPCUtility.bytestrlen(s);
		System.arraycopy(s, 0, buf, index, len);
		buf[index + len] = 0;
		// Bytes and terminator are enciphered together; the presence byte never is.
		if (version >= 10 && encrypt == 1)
			for (int k = index; k < index + len + 1; k++)
				buf[k] = EFRPCUtility.encryptByte(buf[k], handle);
		return index + len + 1;
	}

	/** Decodes into s and returns the index after the entry; with skip set the bytes are only stepped over. */
	public int trpc_CLIENT_decode_struct_HarmonyServiceObj_from_output(HarmonyServiceObj s, boolean zt, int version, byte[] buf,
			int index, int skip, int flags, HarmonyServerHandle handle, int encrypt)
	{
		byte[][] str = new byte[2][];
		// Strings are read even when skipping, because only reading them moves index past them.
		for (int i = 0; i < 2; i++) {
			if (buf[index++] == 0)
				continue;
			int[] consumed = new int[1];
			str[i] = EFRPCUtility.bufferToString(buf, index, zt, version, handle, consumed, encrypt);
			index += consumed[0];
		}
		// An absent string is stored as null.
		if (skip == 0) {
			s.name = str[0];
			s.ip = str[1];
			s.port = EFRPCUtility.bufferToint32(buf, index, version, handle, encrypt);
			s.instance_num = EFRPCUtility.bufferToint32(buf, index + 4, version, handle, encrypt);
		}
		// The two int32 values are stepped over whether or not they are stored.
		return index + 8;
	}
}
