/*
 * Sizes, writes and reads an attribute list, with its nested lists, in the RPC byte layout. The
 * tally method must give exactly the byte count that the encode method then writes, so the two
 * change together. Decoding reads the same order back and returns the index after the list, so
 * callers can go on into the rest of a reply. All three methods recurse into each non-null
 * subattrs entry with the same version, and from version 10 with encrypt set the encoded strings
 * are enciphered byte by byte.
 */
package com.brirolor.harmony_core;

/**
 * A list of key/value attributes, each possibly locked and with a nested list.
 *
 * Wire layout: int32 num_attributes, then four tagged arrays of num_attributes
 * elements: keys (strings), values (strings), locked (one raw byte each, 0 or 1)
 * and subattrs (nested lists). From version 2 every string or nested element has
 * its own presence byte.
 */
public class HarmonyAttributes
{
	public int num_attributes;
	public byte[][] keys;
	public byte[][] values;
	public boolean[] locked;
	public HarmonyAttributes[] subattrs;

	/**
	 * Sums the 4-byte count and, for each of the four arrays, a tag byte plus its elements.
	 * Example at version 2 with keys "ab" and null and the other arrays null: 4 + (1 + 1 + 3 + 1)
	 * + 1 + 1 + 1 = 13, the same bytes encode writes.
	 */
	public int trpc_CLIENT_tally_struct_HarmonyAttributes_size(HarmonyAttributes attrs, int version)
	{
		int n = 4;
		n += 1 + tallyStrings(attrs.keys, attrs.num_attributes, version);
		n += 1 + tallyStrings(attrs.values, attrs.num_attributes, version);
		n += 1;
		if (attrs.locked != null)
			n += attrs.num_attributes;
		n += 1;
		if (attrs.subattrs != null) {
			for (int i = 0; i < attrs.num_attributes; i++) {
				if (version >= 2)
					n++;
				if (attrs.subattrs[i] != null)
					n += trpc_CLIENT_tally_struct_HarmonyAttributes_size(attrs.subattrs[i], version);
			}
		}
		return n;
	}

	/**
	 * Gives 0 for a null array because the caller already counts the tag byte that encode writes
	 * for it.
	 */
	private static int tallyStrings(byte[][] s, int count, int version)
	{
		int n = 0;
		if (s == null)
			return 0;
		for (int i = 0; i < count; i++) {
			if (version >= 2)
				n++;
			if (s[i] != null)
				n += EFRPCUtility.bytestrlen(s[i]) + 1;
		}
		return n;
	}

	/**
	 * Writes into buf from index and returns the index after the list, so buf must have at least
	 * the room that the tally method reports.
	 */
	public int trpc_CLIENT_encode_struct_HarmonyAttributes_as_input(HarmonyAttributes attrs, int version, byte[] buf,
			int index, HarmonyServerHandle handle, int encrypt)
	{
		EFRPCUtility.int32ToBuffer(buf, index, attrs.num_attributes, version, handle, encrypt);
		index += 4;
		index = encodeStrings(attrs.keys, attrs.num_attributes, version, buf, index, handle, encrypt);
		index = encodeStrings(attrs.values, attrs.num_attributes, version, buf, index, handle, encrypt);
		if (attrs.locked == null) {
			buf[index++] = 0;
		} else {
			// Tag 16 marks a present array and tag 0 an absent one, the same convention that the
			// string arrays use.
			buf[index++] = 16;
			for (int i = 0; i < attrs.num_attributes; i++)
				buf[index++] = (byte) (attrs.locked[i] ? 1 : 0);
		}
		if (attrs.subattrs == null) {
			buf[index++] = 0;
		} else {
			buf[index++] = 16;
			for (int i = 0; i < attrs.num_attributes; i++) {
				HarmonyAttributes sub = attrs.subattrs[i];
				if (version >= 2)
					buf[index++] = (byte) (sub == null ? 0 : 16);
				if (sub != null)
					index = trpc_CLIENT_encode_struct_HarmonyAttributes_as_input(sub, version, buf, index, handle, encrypt);
			}
		}
		return index;
	}

	/**
	 * Shared by keys and values: one tag byte, then for each element an optional presence byte and
	 * the bytes with a 0 terminator.
	 */
	private static int encodeStrings(byte[][] s, int count, int version, byte[] buf, int index,
			HarmonyServerHandle handle, int encrypt)
	{
		if (s == null) {
			buf[index++] = 0;
			return index;
		}
		buf[index++] = 16;
		for (int i = 0; i < count; i++) {
			if (version >= 2)
				buf[index++] = (byte) (s[i] == null ? 0 : 16);
			if (s[i] == null)
				continue;
			int len = EFRPCUtility.bytestrlen(s[i]);
			System.arraycopy(s[i], 0, buf, index, len);
			// The terminator is written here rather than copied, so exactly len bytes come from
			// s[i].
			buf[index + len] = 0;
			// The range runs to index + len inclusive, so the terminator is enciphered too, and
			// the length is unchanged, which keeps the tally valid.
			if (version >= 10 && encrypt == 1) {
				for (int k = index; k < index + len + 1; k++)
					buf[k] = EFRPCUtility.encryptByte(buf[k], handle);
			}
			index += len + 1;
		}
		return index;
	}

	/**
	 * Decodes into attrs and returns the index after the list. With skip set the
	 * bytes are only stepped over; with flags & 4 the arrays are allocated here.
	 */
	public int trpc_CLIENT_decode_struct_HarmonyAttributes_from_output(HarmonyAttributes attrs, boolean zt, int version,
			byte[] buf, int index, int skip, int flags, HarmonyServerHandle handle, int encrypt)
	{
		// With skip set no field of attrs is written, but index advances exactly as in a real
		// decode.
		boolean store = skip == 0;
		int count = EFRPCUtility.bufferToint32(buf, index, version, handle, encrypt);
		index += 4;
		if (store)
			attrs.num_attributes = count;
		// Pass 0 reads keys and pass 1 reads values; both use the same tagged layout.
		for (int field = 0; field < 2; field++) {
			boolean present = buf[index++] != 0;
			byte[][] s = null;
			if (present && store) {
				// Reuses the caller's existing array unless flags has bit 4 or the array is null.
				// Entries whose presence byte is 0 are not touched, so a reused array keeps its
				// old value there.
				s = ((flags & 4) != 0 || (field == 0 ? attrs.keys : attrs.values) == null)
						? new byte[count][] : (field == 0 ? attrs.keys : attrs.values);
			}
			if (present) {
				for (int i = 0; i < count; i++) {
					if (version >= 2 && buf[index++] == 0)
						continue;
					// bufferToString reports in consumed how many bytes it read, and that count is
					// the only way the index advances past the string.
					int[] consumed = new int[1];
					byte[] v = EFRPCUtility.bufferToString(buf, index, zt, version, handle, consumed, encrypt);
					index += consumed[0];
					if (store)
						s[i] = v;
				}
			}
			// When the tag byte is 0, s stays null, so the stored array is cleared.
			if (store) {
				if (field == 0)
					attrs.keys = s;
				else
					attrs.values = s;
			}
		}
		if (buf[index++] != 0) {
			// The bytes are read even in skip mode, so the index stays aligned with the rest of
			// the reply.
			boolean[] l = new boolean[count];
			for (int i = 0; i < count; i++)
				l[i] = buf[index++] != 0;
			if (store)
				attrs.locked = l;
		} else if (store) {
			attrs.locked = null;
		}
		if (buf[index++] != 0) {
			HarmonyAttributes[] subs = new HarmonyAttributes[count];
			for (int i = 0; i < count; i++) {
				if (version >= 2 && buf[index++] == 0)
					continue;
				HarmonyAttributes sub = new HarmonyAttributes();
				// Nested lists get the same skip and flags, so in skip mode they are stepped over
				// and not kept.
				index = trpc_CLIENT_decode_struct_HarmonyAttributes_from_output(sub, zt, version, buf, index, skip, flags, handle, encrypt);
				subs[i] = sub;
			}
			if (store)
				attrs.subattrs = subs;
		} else if (store) {
			attrs.subattrs = null;
		}
		return index;
	}
}
