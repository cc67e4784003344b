/*
 * Round-trips s_color_convert, s_color_swatch and s_color_dataset through their tally, encode and
 * decode methods at versions 6 and 11. Each test sizes the buffer with tally and expects encode to
 * fill it exactly. It then decodes into a fresh record twice, with the flag after the offset set
 * to 1 and then 0, and compares the fields.
 */
package com.brirolor.harmony_efi_color;

import static org.junit.jupiter.api.Assertions.*;

import com.brirolor.harmony_core.HarmonyServerHandle;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

// Each record encoded and decoded back through its own methods: below version 7 floats travel as
// 64-byte text, from 7 as 4 bytes; at 11 the encrypt == 1 branches run. The skip pass must end
// where the record ends.
class ColorRecordsTest
{
	/**
	 * A fresh handle whose encrypt field is passed to every encode and decode as it stands.
	 */
	final HarmonyServerHandle h = new HarmonyServerHandle();

	@ParameterizedTest
	@ValueSource(ints = {6, 11})
	void convert(int ver)
	{
		s_color_convert c = new s_color_convert();
		c.data_type = "Lab".getBytes();
		c.n_data = 3;
		c.data = new float[] {50.5f, -12.25f, 3f};
		byte[] buf = new byte[c.trpc_CLIENT_tally_struct_s_color_convert_size(c, ver)];
		// Three floats take 192 bytes as text below version 7 and 12 bytes from 7 on. The rest of
		// the record adds 10 bytes in both cases, giving 202 and 22.
		assertEquals(ver < 7 ? 202 : 22, buf.length);
		assertEquals(buf.length, c.trpc_CLIENT_encode_struct_s_color_convert_as_input(c, ver, buf, 0, h, h.encrypt));
		s_color_convert d = new s_color_convert();
		assertEquals(buf.length, d.trpc_CLIENT_decode_struct_s_color_convert_from_output(d, false, ver, buf, 0, 1, 4, h, h.encrypt));
		assertEquals(buf.length, d.trpc_CLIENT_decode_struct_s_color_convert_from_output(d, false, ver, buf, 0, 0, 4, h, h.encrypt));
		assertEquals("Lab", new String(d.data_type));
		assertArrayEquals(c.data, d.data);
	}

	@ParameterizedTest
	@ValueSource(ints = {6, 11})
	void swatch(int ver)
	{
		s_color_swatch s = new s_color_swatch();
		s.cmyk = new short[] {0, 100, 90, -1};
		s.Lab = new int[] {4800, 7000, 65000};
		s.tint = 50;
		System.arraycopy("Warm Red".getBytes(), 0, s.swatchName, 0, 8);
		byte[] buf = new byte[s.trpc_CLIENT_tally_struct_s_color_swatch_size(s, ver)];
		// Encode and both decodes must return the same 43 bytes at either version. cmyk holds a
		// negative entry and Lab a value above the signed 16-bit range.
		assertEquals(43, s.trpc_CLIENT_encode_struct_s_color_swatch_as_input(s, ver, buf, 0, h, h.encrypt));
		s_color_swatch d = new s_color_swatch();
		assertEquals(43, d.trpc_CLIENT_decode_struct_s_color_swatch_from_output(d, false, ver, buf, 0, 1, 4, h, h.encrypt));
		assertEquals(43, d.trpc_CLIENT_decode_struct_s_color_swatch_from_output(d, false, ver, buf, 0, 0, 4, h, h.encrypt));
		assertArrayEquals(s.cmyk, d.cmyk);
		assertArrayEquals(s.Lab, d.Lab);
		assertEquals(50, d.tint);
		assertArrayEquals(s.swatchName, d.swatchName);
	}

	@ParameterizedTest
	@ValueSource(ints = {6, 11})
	void dataset(int ver)
	{
		s_color_dataset s = new s_color_dataset();
		s.version = 3;
		s.datetime = "2024-05-06 07:08:09".getBytes();
		s.dataType = 2;
		s.description = "press check".getBytes();
		s.comments = "two repeats".getBytes();
		s.instrument = "ES-1000".getBytes();
		s.measSpace = 1;
		s.whitePoint = new float[] {96.42f, 100f, 82.49f};
		s.attributes = new byte[][] {"paper=gloss".getBytes(), "ink=std".getBytes()};
		// Each array has a dimension size field that must match its length.
		s.attributes_dimension_1_size = 2;
		s.username = "operator".getBytes();
		s.numRepeats = 2;
		s.origmax = new float[] {1.5f};
		s.origmax_dimension_1_size = 1;
		// The second count is above the signed 32-bit range, which checks that long values survive
		// the trip.
		s.numSamplesPerSet = new long[] {4, 4000000000L};
		s.numSamplesPerSet_dimension_1_size = 2;
		// Floats are compared exactly, so the text form below version 7 must round-trip them
		// without loss, including 1e6 and negatives.
		s.data = new float[] {0.25f, -7.5f, 1e6f};
		s.data_dimension_1_size = 3;
		s.splineMethod = 5;
		// A negative byte checks that private data keeps its sign.
		s.privateData = new byte[] {1, -2, 3};
		s.privateData_dimension_1_size = 3;
		byte[] buf = new byte[s.trpc_CLIENT_tally_struct_s_color_dataset_size(s, ver)];
		assertEquals(buf.length, s.trpc_CLIENT_encode_struct_s_color_dataset_as_input(s, ver, buf, 0, h, h.encrypt));
		s_color_dataset d = new s_color_dataset();
		assertEquals(buf.length, d.trpc_CLIENT_decode_struct_s_color_dataset_from_output(d, false, ver, buf, 0, 1, 4, h, h.encrypt));
		assertEquals(buf.length, d.trpc_CLIENT_decode_struct_s_color_dataset_from_output(d, false, ver, buf, 0, 0, 4, h, h.encrypt));
		assertEquals(3, d.version);
		assertEquals("2024-05-06 07:08:09", new String(d.datetime));
		assertEquals("press check|two repeats|ES-1000|operator|ink=std",
			String.join("|", new String(d.description), new String(d.comments), new String(d.instrument), new String(d.username), new String(d.attributes[1])));
		assertArrayEquals(s.whitePoint, d.whitePoint);
		assertArrayEquals(s.origmax, d.origmax);
		assertArrayEquals(s.numSamplesPerSet, d.numSamplesPerSet);
		assertArrayEquals(s.data, d.data);
		assertArrayEquals(s.privateData, d.privateData);
		// Fields never set, currentmax and reserved, decode back as null.
		assertNull(d.currentmax);
		assertNull(d.reserved);
		assertEquals(2, d.numRepeats);
		assertEquals(5, d.splineMethod);
		assertEquals(1, d.measSpace);
	}
}
