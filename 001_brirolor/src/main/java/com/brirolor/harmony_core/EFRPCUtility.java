package com.brirolor.harmony_core;

/**
 * Wire helpers shared by every generated call: fixed-width integers in network
 * (big-endian) order, zero-terminated strings, floats, and the byte cipher.
 *
 * Integers and strings are enciphered byte by byte when the call's version is
 * 10 or more and its encrypt flag is 1. The cipher is position-free: each byte
 * is XORed with the connection's key (agreed in the EFRPCSocket handshake), so
 * skipping over enciphered bytes never puts a decoder out of step.
 */
public class EFRPCUtility
{
	/**
	 * Only version 10 or above together with encrypt flag 1 enciphers. Version 9, or any flag
	 * other than 1, leaves the bytes plain.
	 */
	private static boolean ciphered(int ver, int enc)
	{
		return ver >= 10 && enc == 1;
	}

	public static byte encryptByte(byte b, HarmonyServerHandle h)
	{
		return (byte) (b ^ key(h));
	}

	public static byte decryptByte(byte b, HarmonyServerHandle h)
	{
		return (byte) (b ^ key(h));
	}

	/**
	 * A null handle, or a handle without a socket, gives key 0, and XOR with 0 leaves every byte
	 * unchanged.
	 */
	private static int key(HarmonyServerHandle h)
	{
		EFRPCSocket s = (h == null) ? null : h.m_socket;
		return (s == null) ? 0 : s.cipher_key;
	}

	/** The next value of the connection's call counter; sent with each request. */
	public static long getFishCounter(HarmonyServerHandle h)
	{
		EFRPCSocket s = (h == null) ? null : h.m_socket;
		return (s == null) ? 0L : s.nextFish();
	}

	/**
	 * Counts bytes up to the first 0. An array with no 0 is counted in full, so the result never
	 * exceeds s.length.
	 */
	public static int bytestrlen(byte[] s)
	{
		int n = 0;
		while (n < s.length && s[n] != 0)
			n++;
		return n;
	}

	/**
	 * Writes width bytes, most significant first, and drops any higher bits. For example,
	 * 0x00011170 at width 2 is written as 11 70.
	 */
	private static void put(byte[] buf, int idx, long v, int width, int ver, HarmonyServerHandle h, int enc)
	{
		for (int i = 0; i < width; i++) {
			byte b = (byte) (v >>> (8 * (width - 1 - i)));
			buf[idx + i] = ciphered(ver, enc) ? encryptByte(b, h) : b;
		}
	}

	private static long get(byte[] buf, int idx, int width, int ver, HarmonyServerHandle h, int enc)
	{
		long v = 0;
		for (int i = 0; i < width; i++) {
			byte b = ciphered(ver, enc) ? decryptByte(buf[idx + i], h) : buf[idx + i];
			// Masking with 0xFF stops a negative byte from filling the high bits. Bytes FF FF give
			// 65535 from bufferTouint16 and -1 from bufferToint16.
			v = (v << 8) | (b & 0xFF);
		}
		return v;
	}

	public static void int32ToBuffer(byte[] buf, int idx, int v, int ver, HarmonyServerHandle h, int enc)
	{
		put(buf, idx, v, 4, ver, h, enc);
	}

	public static void int16ToBuffer(byte[] buf, int idx, short v, int ver, HarmonyServerHandle h, int enc)
	{
		put(buf, idx, v, 2, ver, h, enc);
	}

	public static void uint16ToBuffer(byte[] buf, int idx, int v, int ver, HarmonyServerHandle h, int enc)
	{
		put(buf, idx, v, 2, ver, h, enc);
	}

	public static void uint32ToBuffer(byte[] buf, int idx, long v, int ver, HarmonyServerHandle h, int enc)
	{
		put(buf, idx, v, 4, ver, h, enc);
	}

	public static int bufferToint32(byte[] buf, int idx, int ver, HarmonyServerHandle h, int enc)
	{
		return (int) get(buf, idx, 4, ver, h, enc);
	}

	public static short bufferToint16(byte[] buf, int idx, int ver, HarmonyServerHandle h, int enc)
	{
		return (short) get(buf, idx, 2, ver, h, enc);
	}

	public static int bufferTouint16(byte[] buf, int idx, int ver, HarmonyServerHandle h, int enc)
	{
		return (int) get(buf, idx, 2, ver, h, enc);
	}

	public static long bufferTouint32(byte[] buf, int idx, int ver, HarmonyServerHandle h, int enc)
	{
		return get(buf, idx, 4, ver, h, enc);
	}

	/**
	 * Reads a zero-terminated string at idx (the presence tag is already read).
	 * consumed[0] gets the bytes read including the terminator; the result keeps
	 * the terminator when zt is true. Returns null when no terminator is found.
	 */
	public static byte[] bufferToString(byte[] buf, int idx, boolean zt, int ver, HarmonyServerHandle h, int[] consumed, int enc)
	{
		boolean cipher = ciphered(ver, enc);
		int n = 0;
		while (idx + n < buf.length && (cipher ? decryptByte(buf[idx + n], h) : buf[idx + n]) != 0)
			n++;
		// Without a terminator, consumed covers the rest of buf, so a caller that adds it lands
		// exactly at buf.length.
		if (idx + n >= buf.length) {
			consumed[0] = buf.length - idx;
			return null;
		}
		consumed[0] = n + 1;
		byte[] s = new byte[zt ? n + 1 : n];
		for (int i = 0; i < n; i++)
			s[i] = cipher ? decryptByte(buf[idx + i], h) : buf[idx + i];
		return s;
	}

	/** Below version 7 a float travels as text in a 64-byte slot, zero padded. */
	public static void float32ToBuffer(byte[] buf, int idx, float f)
	{
		// Text longer than 63 bytes is cut, so the 64-byte slot always ends in at least one 0.
		byte[] text = String.format("%s", Float.valueOf(f)).getBytes();
		for (int i = 0; i < 64; i++)
			buf[idx + i] = (i < text.length && i < 63) ? text[i] : 0;
	}

	public static float bufferTofloat32(byte[] buf, int idx)
	{
		int n = 0;
		// Stops at 64, so a slot with no 0 is still read within its bounds. Text that does not
		// parse gives 0.
		while (n < 64 && buf[idx + n] != 0)
			n++;
		try {
			return Float.parseFloat(new String(buf, idx, n).trim());
		} catch (NumberFormatException e) {
			return 0f;
		}
	}

	/** From version 7 on a float travels as its 4 IEEE-754 bytes. */
	public static void trpc_encode_float32(byte[] buf, int idx, float f)
	{
		// Version 0 and a null handle keep these four bytes plain whatever the call's flags are.
		put(buf, idx, Float.floatToIntBits(f), 4, 0, null, 0);
	}

	public static float trpc_decode_float32(byte[] buf, int idx)
	{
		return Float.intBitsToFloat((int) get(buf, idx, 4, 0, null, 0));
	}
}
