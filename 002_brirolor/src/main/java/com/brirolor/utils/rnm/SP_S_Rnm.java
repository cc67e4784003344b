package com.brirolor.utils.rnm;

import java.nio.charset.Charset;

import com.brirolor.utils.netlayer.FieryBuffer;

/**
 * Base of the RNM server messages: the whole message with its 8-byte header, the fields after it
 * read by the subclasses. Integers are big-endian (network order); text is the server's Mac
 * charset.
 */
public class SP_S_Rnm
{
	protected byte [] m_msg;

	public SP_S_Rnm(byte [] msg)
	{
		m_msg = msg;
	}

	public static int bufferToInt_32bits(byte [] buf, int offset)
	{
		// The & 0xFF keeps negative bytes from sign-extending; bytes 00 00 01 2C give 300.
		return ((buf[offset] & 0xFF) << 24) | ((buf[offset + 1] & 0xFF) << 16) | ((buf[offset + 2] & 0xFF) << 8) | (buf[offset + 3] & 0xFF);
	}

	/**
	 * Text of a fixed slot of len bytes, up to its first 0 byte, Mac characters mapped to Windows.
	 */
	public static String TranslationPlusMap(byte [] buf, int offset, int len)
	{
		int n = 0;
		// A slot with no 0 byte yields all len bytes.
		while (n < len && buf[offset + n] != 0)
			n++;
		byte [] b = new byte[n];
		for (int i = 0; i < n; i++)
			b[i] = (buf[offset + i] & 0x80) != 0 ? (byte)FieryBuffer.MacToWinTbl[buf[offset + i] + 128] : buf[offset + i];
		return new String(b, Charset.forName("windows-1252"));
	}
};
