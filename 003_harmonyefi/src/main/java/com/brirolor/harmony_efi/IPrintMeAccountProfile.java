package com.brirolor.harmony_efi;

import com.brirolor.harmony_core.EFRPCUtility;
import com.brirolor.harmony_core.HarmonyServerHandle;

/**
 * Account profile record carried over the RPC link. The byte arrays hold zero-terminated strings,
 * and null means the field is absent.
 */
public class IPrintMeAccountProfile {
	
	public byte[] name = null;
	public byte[] accountType = null; 
	public byte[] accountBalance = null;
	  
	/**
	 * Quota and last-login values are sent as unsigned 32-bit fields, even though they are held as
	 * long.
	 */
	public long QuotaUsed = 0;
	public long QuotaMax = 0;

	public IPrintMeAttribute attr;

	public long lastLoginYear = 0;
	public long lastLoginMonth = 0;
	public long lastLoginDay = 0;
	public long lastLoginHour = 0;
	public long lastLoginMinute = 0;
	public long lastLoginSecond = 0;
	/**
	 * Returns the bytes that the encode method will write, so callers can size pack_buf. Each
	 * optional field costs 1 presence byte, plus bytestrlen + 1 for a present string. The eight
	 * long fields cost 4 bytes each. Example: name "abc" with all other optional fields null gives
	 * 1+4 + 1 + 1 + 32 + 1 = 40.
	 */
	public int trpc_CLIENT_tally_struct_IPrintMeAccountProfile_size(IPrintMeAccountProfile tally_struct, int is_freecad)

	{
		int __tally = 0;;
		
		// This byte is the presence flag, counted whether or not name is set.
		__tally = __tally + 1;
		if (tally_struct.name != null)
		{
			__tally = __tally + 0;
			__tally = __tally + 0 + (EFRPCUtility.bytestrlen(tally_struct.name) + 1);
		}
		__tally = __tally + 1;
		if (tally_struct.accountType != null)
		{
			__tally = __tally + 0;
			__tally = __tally + 0 + (EFRPCUtility.bytestrlen(tally_struct.accountType) + 1);
		}
		__tally = __tally + 1;
		if (tally_struct.accountBalance != null)
		{
			__tally = __tally + 0;
			__tally = __tally + 0 + (EFRPCUtility.bytestrlen(tally_struct.accountBalance) + 1);
		}
		__tally = __tally + 0;
		__tally = __tally + 4;
		__tally = __tally + 0;
		__tally = __tally + 4;
		__tally = __tally + 0;
		__tally = __tally + 4;
		__tally = __tally + 0;
		__tally = __tally + 4;
		__tally = __tally + 0;
		__tally = __tally + 4;
		__tally = __tally + 0;
		__tally = __tally + 4;
		__tally = __tally + 0;
		__tally = __tally + 4;
		__tally = __tally + 0;
		__tally = __tally + 4;
		// Presence byte for attr. Its own size is added only when attr is non-null.
		__tally = __tally + 1;
		if (tally_struct.attr != null)
		{
			__tally = __tally + 0;
			__tally = __tally + 0 + tally_struct.attr.trpc_CLIENT_tally_struct_IPrintMeAttribute_size(tally_struct.attr, is_freecad);
		}
		return __tally;
	}

	/**
	 * Writes fields in reverse order of their declaration: attr, the six lastLogin values from
	 * second up to year, QuotaMax, QuotaUsed, then accountBalance, accountType and name. The
	 * decode method must read them in exactly this order. Returns the index just past the last
	 * byte written. pack_buf must hold at least the size from the tally method, counted from
	 * pack_index.
	 */
	public int trpc_CLIENT_encode_struct_IPrintMeAccountProfile_as_input(IPrintMeAccountProfile encode_struct, int is_freecad, byte[] pack_buf, int pack_index, HarmonyServerHandle plt,int pt2)
	{
		int __current_position = pack_index;
		/* encoding union attr*/
		if (encode_struct.attr == null) {
			// Presence byte: 0x00 means null and nothing follows. 0x10 means the struct follows.
			// Decode treats any nonzero byte as present.
			pack_buf[__current_position++] = (byte)((int)0x00);
		} else {
			pack_buf[__current_position++] = (byte)((int)0x10);
			__current_position = encode_struct.attr.trpc_CLIENT_encode_struct_IPrintMeAttribute_as_input(encode_struct.attr, is_freecad, pack_buf, __current_position,plt,pt2);
		}

		/* encoding long lastLoginSecond*/
		EFRPCUtility.uint32ToBuffer(pack_buf,__current_position, encode_struct.lastLoginSecond, is_freecad,plt,pt2);
		__current_position = __current_position + 4;

		/* encoding long lastLoginMinute*/
		EFRPCUtility.uint32ToBuffer(pack_buf,__current_position, encode_struct.lastLoginMinute, is_freecad,plt,pt2);
		__current_position = __current_position + 4;

		/* encoding long lastLoginHour*/
		EFRPCUtility.uint32ToBuffer(pack_buf,__current_position, encode_struct.lastLoginHour, is_freecad,plt,pt2);
		__current_position = __current_position + 4;

		/* encoding long lastLoginDay*/
		EFRPCUtility.uint32ToBuffer(pack_buf,__current_position, encode_struct.lastLoginDay, is_freecad,plt,pt2);
		__current_position = __current_position + 4;

		/* encoding long lastLoginMonth*/
		EFRPCUtility.uint32ToBuffer(pack_buf,__current_position, encode_struct.lastLoginMonth, is_freecad,plt,pt2);
		__current_position = __current_position + 4;

		/* encoding long lastLoginYear*/
		EFRPCUtility.uint32ToBuffer(pack_buf,__current_position, encode_struct.lastLoginYear, is_freecad,plt,pt2);
		__current_position = __current_position + 4;

		/* encoding long QuotaMax*/
		EFRPCUtility.uint32ToBuffer(pack_buf,__current_position, encode_struct.QuotaMax, is_freecad,plt,pt2);
		__current_position = __current_position + 4;

		/* encoding long QuotaUsed*/
		EFRPCUtility.uint32ToBuffer(pack_buf,__current_position, encode_struct.QuotaUsed, is_freecad,plt,pt2);
		__current_position = __current_position + 4;
		/* encoding union account_balance*/
		if (encode_struct.accountBalance == null) {
			pack_buf[__current_position++] = (byte)((int)0x00);
		} else {
			pack_buf[__current_position++] = (byte)((int)0x10);
			// Only bytes up to bytestrlen are copied. Anything after a zero byte inside the array
			// is therefore not sent, and a zero terminator is always written after the copied
			// bytes.
			int __len = EFRPCUtility.bytestrlen(encode_struct.accountBalance);
			/* encoding string as input for account_balance*/
			System.arraycopy(encode_struct.accountBalance,0, pack_buf, __current_position, __len);
			// Encryption applies only when is_freecad is at least 10 and pt2 is 1. The terminating
			// zero is then written first, so the loop covers __len + 1 bytes and encrypts the
			// terminator as well. Both branches advance by __len + 1, so the layout size is the
			// same either way.
			if ((is_freecad >= 10) && pt2 == 1)
			{
				pack_buf[__current_position + __len] = (byte)0;
				for( int j = __current_position; j < __current_position + __len + 1; j++)
				{
					pack_buf[j] = EFRPCUtility.encryptByte(pack_buf[j],plt);
				}
				__current_position = __current_position + 1 + __len;
			} 
			else
			{
				// Plain path: copy the bytes, then add one zero terminator, for __len + 1 bytes in
				// total.
				__current_position = __current_position + __len;
				pack_buf[__current_position++] = 0;
			}
		}
		/* encoding union account_type*/
		if (encode_struct.accountType == null) {
			pack_buf[__current_position++] = (byte)((int)0x00);
		} else {
			pack_buf[__current_position++] = (byte)((int)0x10);
			int __len = EFRPCUtility.bytestrlen(encode_struct.accountType);
			/* encoding string as input for account_type*/
			System.arraycopy(encode_struct.accountType,0, pack_buf, __current_position, __len);

			// Same encrypt-or-plain rule as accountBalance. Any change to one string field must be
			// matched in the others, or the encoded sizes will disagree.
			if ((is_freecad >= 10) && pt2 == 1)
			{
				pack_buf[__current_position + __len] = (byte)0;
				for( int j = __current_position; j < __current_position + __len + 1; j++)
				{
					pack_buf[j] = EFRPCUtility.encryptByte(pack_buf[j],plt);
				}
				__current_position = __current_position + 1 + __len;
			}
			else
			{
				__current_position = __current_position + __len;
				pack_buf[__current_position++] = 0;
			}
		}
		/* encoding union name*/
		if (encode_struct.name == null) {
			pack_buf[__current_position++] = (byte)((int)0x00);
		} else {
			pack_buf[__current_position++] = (byte)((int)0x10);
			int __len = EFRPCUtility.bytestrlen(encode_struct.name);
			/* encoding string as input for name*/
			System.arraycopy(encode_struct.name,0, pack_buf, __current_position, __len);

			if ((is_freecad >= 10) && pt2 == 1)
			{
				pack_buf[__current_position + __len] = (byte)0;
				for( int j = __current_position; j < __current_position + __len + 1; j++)
				{
					pack_buf[j] = EFRPCUtility.encryptByte(pack_buf[j],plt);
				}
				__current_position = __current_position + 1 + __len;
			} 
			else
			{
				__current_position = __current_position + __len;
				pack_buf[__current_position++] = 0;
			}
		}

		return __current_position;
	}

	/**
	 * Reads fields in the same order the encode method writes them and returns the index just past
	 * them. When from_sub is 0, values are stored into dec. Otherwise the fields are stepped over
	 * without being stored.
	 */
	public int trpc_CLIENT_decode_struct_IPrintMeAccountProfile_from_output(IPrintMeAccountProfile dec, boolean is_unicode, int is_freecad, byte[] pack_buf, int pack_index, int from_sub, int arg_in_union, HarmonyServerHandle plt, int pt2)
	{
		int __current_position = pack_index;
		
		// Bit 0x4 of arg_in_union picks the branch. The only difference is that this branch
		// expects dec.attr to exist already, while the other branch allocates a new
		// IPrintMeAttribute and passes 4 down as arg_in_union.
		if ((arg_in_union & 0x4) == 0) {


			/* decoding union attr */
			if (from_sub == 0) {

				// A zero byte means attr was null on the sender side.
				if (pack_buf[__current_position++] == (byte)((int)0x0)) {
					dec.attr = null;
				}
				else {
					__current_position = dec.attr.trpc_CLIENT_decode_struct_IPrintMeAttribute_from_output(dec.attr, is_unicode, is_freecad, pack_buf, __current_position, 0, 0, plt, pt2);
				}
			} else {
				// In the skip path a present attr is still decoded, with from_sub set to 1,
				// because its length is only known by walking it.
				if (pack_buf[__current_position++] != (byte)((int)0x0)) {
					__current_position = dec.attr.trpc_CLIENT_decode_struct_IPrintMeAttribute_from_output(dec.attr, is_unicode, is_freecad, pack_buf, __current_position, 1, 0, plt, pt2);
				}
			}
			/* decoding long lastLoginSecond  from output */
			if (from_sub == 0) {
				// Each long takes exactly 4 bytes on the wire through uint32ToBuffer and
				// bufferTouint32, so only values that fit in 32 bits round-trip.
				dec.lastLoginSecond = EFRPCUtility.bufferTouint32(pack_buf, __current_position, is_freecad,plt,pt2);
				__current_position = __current_position + 4;
			} else {
				__current_position = __current_position + 4;
			}

			/* decoding long lastLoginMinute  from output */
			if (from_sub == 0) {
				dec.lastLoginMinute = EFRPCUtility.bufferTouint32(pack_buf, __current_position, is_freecad,plt,pt2);
				__current_position = __current_position + 4;
			} else {
				__current_position = __current_position + 4;
			}

			/* decoding long lastLoginHour  from output */
			if (from_sub == 0) {
				dec.lastLoginHour = EFRPCUtility.bufferTouint32(pack_buf, __current_position, is_freecad,plt,pt2);
				__current_position = __current_position + 4;
			} else {
				__current_position = __current_position + 4;
			}

			/* decoding long lastLoginDay  from output */
			if (from_sub == 0) {
				dec.lastLoginDay = EFRPCUtility.bufferTouint32(pack_buf, __current_position, is_freecad,plt,pt2);
				__current_position = __current_position + 4;
			} else {
				__current_position = __current_position + 4;
			}

			/* decoding long lastLoginMonth  from output */
			if (from_sub == 0) {
				dec.lastLoginMonth = EFRPCUtility.bufferTouint32(pack_buf, __current_position, is_freecad,plt,pt2);
				__current_position = __current_position + 4;
			} else {
				__current_position = __current_position + 4;
			}

			/* decoding long lastLoginYear  from output */
			if (from_sub == 0) {
				dec.lastLoginYear = EFRPCUtility.bufferTouint32(pack_buf, __current_position, is_freecad,plt,pt2);
				__current_position = __current_position + 4;
			} else {
				__current_position = __current_position + 4;
			}

			/* decoding long QuotaMax*/
			if (from_sub == 0) {
				dec.QuotaMax = EFRPCUtility.bufferTouint32(pack_buf, __current_position, is_freecad,plt,pt2);
				__current_position = __current_position + 4;
			} else {
				__current_position = __current_position + 4;
			}
			/* decoding long QuotaUsed*/
			if (from_sub == 0) {
				dec.QuotaUsed = EFRPCUtility.bufferTouint32(pack_buf, __current_position, is_freecad,plt,pt2);
				__current_position = __current_position + 4;
			} else {
				__current_position = __current_position + 4;

			}

			/* decoding union account_balance */
			if (from_sub == 0) {

				// A zero presence byte clears the field, so a value left over in dec does not
				// survive a null on the wire.
				if (pack_buf[__current_position++] == (byte)((int)0x0)) {
					dec.accountBalance = null;
				} else {
					int[] lena = new int[1];				  
					// bufferToString reports the bytes it consumed through lena[0]. That count,
					// not the string length, moves the cursor, since the encoded size depends on
					// is_unicode.
					dec.accountBalance = EFRPCUtility.bufferToString(pack_buf,__current_position, is_unicode, is_freecad,plt, lena,pt2);
					__current_position = __current_position + lena[0];
				}
			} else {
				if (pack_buf[__current_position++] != (byte)((int)0x0)) {
					int[] lena = new int[1];
					EFRPCUtility.bufferToString(pack_buf, __current_position, is_unicode, is_freecad, plt, lena, pt2);
					__current_position = __current_position + lena[0];
				}
			}

			/* decoding union account_type */
			if (from_sub == 0) {

				if (pack_buf[__current_position++] == (byte)((int)0x0)) {
					dec.accountType = null;
				} else {
					int[] lena = new int[1];				  
					dec.accountType = EFRPCUtility.bufferToString(pack_buf,__current_position, is_unicode, is_freecad,plt,lena,pt2);
					__current_position = __current_position + lena[0]; 
				}
			} else {
				if (pack_buf[__current_position++] != (byte)((int)0x0)) {
					int[] lena = new int[1];
					EFRPCUtility.bufferToString(pack_buf, __current_position, is_unicode, is_freecad, plt, lena, pt2);
					__current_position = __current_position + lena[0];
				}
			}

			/* decoding union name */
			if (from_sub == 0) {

				if (pack_buf[__current_position++] == (byte)((int)0x0)) {
					dec.name = null;
				} else {
					int[] lena = new int[1];			  
					dec.name = EFRPCUtility.bufferToString(pack_buf, __current_position, is_unicode, is_freecad,plt,lena,pt2);
					__current_position = __current_position + lena[0];		   
				}
			} else {
				if (pack_buf[__current_position++] != (byte)((int)0x0)) {
					int[] lena = new int[1];
					EFRPCUtility.bufferToString(pack_buf, __current_position, is_unicode, is_freecad, plt, lena, pt2);
					__current_position = __current_position + lena[0];
				}
			}
		} else {

			if (from_sub == 0) {

				if (pack_buf[__current_position++] == (byte)((int)0x0)) {
					dec.attr = null;
				} else {
					// This branch creates a fresh attr before decoding into it, so any earlier
					// dec.attr is replaced.
					dec.attr = new IPrintMeAttribute();
					__current_position =dec.attr.trpc_CLIENT_decode_struct_IPrintMeAttribute_from_output(dec.attr, is_unicode, is_freecad, pack_buf, __current_position, 0, 4, plt,pt2);
				}
			} else {
				if (pack_buf[__current_position++] != (byte)((int)0x0)) {
					// In the skip path attr is walked with from_sub set to 1, only to advance the
					// cursor.
					IPrintMeAttribute skipAttr = new IPrintMeAttribute();
					__current_position = skipAttr.trpc_CLIENT_decode_struct_IPrintMeAttribute_from_output(skipAttr, is_unicode, is_freecad, pack_buf, __current_position, 1, 4, plt, pt2);
				}
			}
			/* decoding long lastLoginSecond  from output */
			if (from_sub == 0) {
				dec.lastLoginSecond = EFRPCUtility.bufferTouint32(pack_buf, __current_position, is_freecad,plt,pt2);
				__current_position = __current_position + 4;
			} else {
				__current_position = __current_position + 4;
			}

			/* decoding long lastLoginMinute  from output */
			if (from_sub == 0) {
				dec.lastLoginMinute = EFRPCUtility.bufferTouint32(pack_buf, __current_position, is_freecad,plt,pt2);
				__current_position = __current_position + 4;
			} else {
				__current_position = __current_position + 4;
			}

			/* decoding long lastLoginHour  from output */
			if (from_sub == 0) {
				dec.lastLoginHour = EFRPCUtility.bufferTouint32(pack_buf, __current_position, is_freecad,plt,pt2);
				__current_position = __current_position + 4;
			} else {
				__current_position = __current_position + 4;
			}

			/* decoding long lastLoginDay  from output */
			if (from_sub == 0) {
				dec.lastLoginDay = EFRPCUtility.bufferTouint32(pack_buf, __current_position, is_freecad,plt,pt2);
				__current_position = __current_position + 4;

			} else {
				__current_position = __current_position + 4;
			}

			/* decoding long lastLoginMonth  from output */
			if (from_sub == 0) {
				dec.lastLoginMonth = EFRPCUtility.bufferTouint32(pack_buf, __current_position, is_freecad,plt,pt2 );
				__current_position = __current_position + 4;
			} else {
				__current_position = __current_position + 4;
			}

			/* decoding long lastLoginYear */
			if (from_sub == 0) {
				dec.lastLoginYear = EFRPCUtility.bufferTouint32(pack_buf, __current_position, is_freecad,plt,pt2);
				__current_position = __current_position + 4;
			} else {
				__current_position = __current_position + 4;

			}

			/* decoding long QuotaMax*/
			if (from_sub == 0) {
				dec.QuotaMax = EFRPCUtility.bufferTouint32(pack_buf, __current_position, is_freecad,plt,pt2);
				__current_position = __current_position + 4;
			} else {
				__current_position = __current_position + 4;
			}
			/* decoding long QuotaUsed*/
			if (from_sub == 0) {
				dec.QuotaUsed = EFRPCUtility.bufferTouint32(pack_buf, __current_position, is_freecad,plt,pt2);
				__current_position = __current_position + 4;
			} else {
				__current_position = __current_position + 4;
			}

			/* decoding union account_balance */
			if (from_sub == 0) {
				{

					if (pack_buf[__current_position++] == (byte)((int)0x0)) {
						dec.accountBalance = null;
					} else {
						int[] lena  = new int[1];				   
						dec.accountBalance = EFRPCUtility.bufferToString(pack_buf, __current_position, is_unicode, is_freecad,plt,lena,pt2);
						__current_position = __current_position + lena[0];
					}
				}
			} else {
				if (pack_buf[__current_position++] != (byte)((int)0x0)) {
					int[] lena = new int[1];
					EFRPCUtility.bufferToString(pack_buf, __current_position, is_unicode, is_freecad, plt, lena, pt2);
					__current_position = __current_position + lena[0];
				}
			}

			/* decoding union account_type */
			if (from_sub == 0) {

				if (pack_buf[__current_position++] == (byte)((int)0x0)) {
					dec.accountType = null;
				} else {
					int[] lena = new int[1];			  
					dec.accountType = EFRPCUtility.bufferToString(pack_buf, __current_position, is_unicode, is_freecad,plt,lena,pt2);
					__current_position = __current_position + lena[0];		   
				}

			} else {
				if (pack_buf[__current_position++] != (byte)((int)0x0)) {
					int[] lena = new int[1];
					EFRPCUtility.bufferToString(pack_buf, __current_position, is_unicode, is_freecad, plt, lena, pt2);
					__current_position = __current_position + lena[0];
				}
			}

			/* decoding union name */
			if (from_sub == 0) {

				if (pack_buf[__current_position++] == (byte)((int)0x0)) {
					dec.name = null;
				} else {

					int[] lena = new int[1];			   
					dec.name = EFRPCUtility.bufferToString(pack_buf, __current_position, is_unicode, is_freecad,plt,lena,pt2);
					__current_position = __current_position + lena[0];		   
				}
			} else {
				if (pack_buf[__current_position++] != (byte)((int)0x0)) {
					int[] lena = new int[1];
					EFRPCUtility.bufferToString(pack_buf, __current_position, is_unicode, is_freecad, plt, lena, pt2);
					__current_position = __current_position + lena[0];
				}
			}
		}
		return __current_position;
	}
}
