package com.brirolor.utils.rnm;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.ByteBuffer;
import org.junit.jupiter.api.Test;

// RNM messages as they arrive: an 8-byte header, then big-endian fields and fixed text slots in the
// server's Mac charset.
class RnmMessagesTest
{
	@Test
	void readsThumbnailAndJobInfoFromMessageBytes()
	{
		// 8 header bytes, nine 4-byte fields (36) and 3 data bytes: 44 + 3 = 47.
		ByteBuffer b = ByteBuffer.allocate(44 + 3);
		// The first header int, 47, equals the whole message length.
		b.putInt(47).putInt(0x21);
		for (int v : new int[] {1000, 400, 64, 32, 1, 0, 77, 2, 3})
			b.putInt(v);
		b.put(new byte[] {9, 8, 7});
		SP_Rnm_PgmThumb t = new SP_Rnm_PgmThumb(b.array());
		// Disk remaining is the second field, job ID the seventh and page ID the eighth.
		assertEquals(400, t.getDiskRemain());
		assertEquals(77, t.getJobId());
		assertEquals(2, t.getPageId());
		assertArrayEquals(new byte[] {9, 8, 7}, t.getData());

		// An 8-byte header, then 96 bytes of text slots. The document slot starts at offset 8 and
		// the user slot at offset 40.
		byte[] info = new byte[8 + 96];
		ByteBuffer.wrap(info).putInt(1700000000).putInt(5120);
		byte[] doc = {'R', (byte) 0x8A, 's', 'u', 'm', 'e', '.', 'p', 's'};  // Mac 0x8A is a-umlaut
		System.arraycopy(doc, 0, info, 8, doc.length);
		System.arraycopy("guest".getBytes(), 0, info, 40, 5);
		SP_Rnm_BasicJobInfo j = new SP_Rnm_BasicJobInfo(info);
		assertEquals("R\u00e4sume.ps", j.getDocument());
		assertEquals("guest", j.getUserName());
		// The output device slot is left all zero and reads as "".
		assertEquals("", j.getOutputDevice());
	}
}
