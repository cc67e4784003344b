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
	 * Returns the bytes that the encode method will write, so callers can size buf. Each
	 * optional field costs 1 presence byte, plus bytestrlen + 1 for a present string. The eight
	 * long fields cost 4 bytes each. Example: name "abc" with all other optional fields null gives
	 * 1+4 + 1 + 1 + 32 + 1 = 40.
	 */
	public int trpc_CLIENT_tally_struct_IPrintMeAccountProfile_size(IPrintMeAccountProfile profile, int version)

	{
		int size = 0;;
		
		// This byte is the presence flag, counted whether or not name is set.
		size = size + 1;
		if (profile.name != null)
		{
			size = size + 0;
			size = size + 0 + (EFRPCUtility.bytestrlen(profile.name) + 1);
		}
		size = size + 1;
		if (profile.accountType != null)
		{
			size = size + 0;
			size = size + 0 + (EFRPCUtility.bytestrlen(profile.accountType) + 1);
		}
		size = size + 1;
		if (profile.accountBalance != null)
		{
			size = size + 0;
			size = size + 0 + (EFRPCUtility.bytestrlen(profile.accountBalance) + 1);
		}
		size = size + 0;
		size = size + 4;
		size = size + 0;
		size = size + 4;
		size = size + 0;
		size = size + 4;
		size = size + 0;
		size = size + 4;
		size = size + 0;
		size = size + 4;
		size = size + 0;
		size = size + 4;
		size = size + 0;
		size = size + 4;
		size = size + 0;
		size = size + 4;
		// Presence byte for attr. Its own size is added only when attr is non-null.
		size = size + 1;
		if (profile.attr != null)
		{
			size = size + 0;
			size = size + 0 + profile.attr.trpc_CLIENT_tally_struct_IPrintMeAttribute_size(profile.attr, version);
		}
		return size;
	}

	/**
	 * Writes fields in reverse order of their declaration: attr, the six lastLogin values from
	 * second up to year, QuotaMax, QuotaUsed, then accountBalance, accountType and name. The
	 * decode method must read them in exactly this order. Returns the index just past the last
	 * byte written. buf must hold at least the size from the tally method, counted from
	 * index.
	 */
	public int trpc_CLIENT_encode_struct_IPrintMeAccountProfile_as_input(IPrintMeAccountProfile profile, int version, byte[] buf, int index, HarmonyServerHandle handle,int encrypt)
	{
		int pos = index;
		/* encoding union attr*/
		if (profile.attr == null) {
			// Presence byte: 0x00 means null and nothing follows. 0x10 means the struct follows.
			// Decode treats any nonzero byte as present.
			buf[pos++] = 0x00;
		} else {
			buf[pos++] = 0x10;
			pos = profile.attr.trpc_CLIENT_encode_struct_IPrintMeAttribute_as_input(profile.attr, version, buf, pos,handle,encrypt);
		}

		/* encoding long lastLoginSecond*/
		EFRPCUtility.uint32ToBuffer(buf,pos, profile.lastLoginSecond, version,handle,encrypt);
		pos = pos + 4;

		/* encoding long lastLoginMinute*/
		EFRPCUtility.uint32ToBuffer(buf,pos, profile.lastLoginMinute, version,handle,encrypt);
		pos = pos + 4;

		/* encoding long lastLoginHour*/
		EFRPCUtility.uint32ToBuffer(buf,pos, profile.lastLoginHour, version,handle,encrypt);
		pos = pos + 4;

		/* encoding long lastLoginDay*/
		EFRPCUtility.uint32ToBuffer(buf,pos, profile.lastLoginDay, version,handle,encrypt);
		pos = pos + 4;

		/* encoding long lastLoginMonth*/
		EFRPCUtility.uint32ToBuffer(buf,pos, profile.lastLoginMonth, version,handle,encrypt);
		pos = pos + 4;

		/* encoding long lastLoginYear*/
		EFRPCUtility.uint32ToBuffer(buf,pos, profile.lastLoginYear, version,handle,encrypt);
		pos = pos + 4;

		/* encoding long QuotaMax*/
		EFRPCUtility.uint32ToBuffer(buf,pos, profile.QuotaMax, version,handle,encrypt);
		pos = pos + 4;

		/* encoding long QuotaUsed*/
		EFRPCUtility.uint32ToBuffer(buf,pos, profile.QuotaUsed, version,handle,encrypt);
		pos = pos + 4;
		/* encoding union account_balance*/
		if (profile.accountBalance == null) {
			buf[pos++] = 0x00;
		} else {
			buf[pos++] = 0x10;
			// Only bytes up to bytestrlen are copied. Anything after a zero byte inside the array
			// is therefore not sent, and a zero terminator is always written after the copied
			// bytes.
			int len = EFRPCUtility.bytestrlen(profile.accountBalance);
			/* encoding string as input for account_balance*/
			System.arraycopy(profile.accountBalance,0, buf, pos, len);
			// Encryption applies only when version is at least 10 and encrypt is 1. The terminating
			// zero is then written first, so the loop covers __len + 1 bytes and encrypts the
			// terminator as well. Both branches advance by __len + 1, so the layout size is the
			// same either way.
			if ((version >= 10) && encrypt == 1)
			{
				buf[pos + len] = 0;
				for( int j = pos; j < pos + len + 1; j++)
				{
					buf[j] = EFRPCUtility.encryptByte(buf[j],handle);
				}
				pos = pos + 1 + len;
			} 
			else
			{
				// Plain path: copy the bytes, then add one zero terminator, for __len + 1 bytes in
				// total.
				pos = pos + len;
				buf[pos++] = 0;
			}
		}
		/* encoding union account_type*/
		if (profile.accountType == null) {
			buf[pos++] = 0x00;
		} else {
			buf[pos++] = 0x10;
			int len = EFRPCUtility.bytestrlen(profile.accountType);
			/* encoding string as input for account_type*/
			System.arraycopy(profile.accountType,0, buf, pos, len);

			// Same encrypt-or-plain rule as accountBalance. Any change to one string field must be
			// matched in the others, or the encoded sizes will disagree.
			if ((version >= 10) && encrypt == 1)
			{
				buf[pos + len] = 0;
				for( int j = pos; j < pos + len + 1; j++)
				{
					buf[j] = EFRPCUtility.encryptByte(buf[j],handle);
				}
				pos = pos + 1 + len;
			}
			else
			{
				pos = pos + len;
				buf[pos++] = 0;
			}
		}
		/* encoding union name*/
		if (profile.name == null) {
			buf[pos++] = 0x00;
		} else {
			buf[pos++] = 0x10;
			int len = EFRPCUtility.bytestrlen(profile.name);
			/* encoding string as input for name*/
			System.arraycopy(profile.name,0, buf, pos, len);

			if ((version >= 10) && encrypt == 1)
			{
				buf[pos + len] = 0;
				for( int j = pos; j < pos + len + 1; j++)
				{
					buf[j] = EFRPCUtility.encryptByte(buf[j],handle);
				}
				pos = pos + 1 + len;
			} 
			else
			{
				pos = pos + len;
				buf[pos++] = 0;
			}
		}

		return pos;
	}

	/**
	 * Reads fields in the same order the encode method writes them and returns the index just past
	 * them. When skip is 0, values are stored into profile. Otherwise the fields are stepped over
	 * without being stored.
	 */
	public int trpc_CLIENT_decode_struct_IPrintMeAccountProfile_from_output(IPrintMeAccountProfile profile, boolean zt, int version, byte[] buf, int index, int skip, int flags, HarmonyServerHandle handle, int encrypt)
	{
		int pos = index;
		
		// Bit 0x4 of flags picks the branch. The only difference is that this branch
		// expects profile.attr to exist already, while the other branch allocates a new
		// IPrintMeAttribute and passes 4 down as flags.
		if ((flags & 0x4) == 0) {


			/* decoding union attr */
			if (skip == 0) {

				// A zero byte means attr was null on the sender side.
				if (buf[pos++] == 0x0) {
					profile.attr = null;
				}
				else {
					pos = profile.attr.trpc_CLIENT_decode_struct_IPrintMeAttribute_from_output(profile.attr, zt, version, buf, pos, 0, 0, handle, encrypt);
				}
			} else {
				// In the skip path a present attr is still decoded, with skip set to 1,
				// because its length is only known by walking it.
				if (buf[pos++] != 0x0) {
					pos = profile.attr.trpc_CLIENT_decode_struct_IPrintMeAttribute_from_output(profile.attr, zt, version, buf, pos, 1, 0, handle, encrypt);
				}
			}
			/* decoding long lastLoginSecond  from output */
			if (skip == 0) {
				// Each long takes exactly 4 bytes on the wire through uint32ToBuffer and
				// bufferTouint32, so only values that fit in 32 bits round-trip.
				profile.lastLoginSecond = EFRPCUtility.bufferTouint32(buf, pos, version,handle,encrypt);
				pos = pos + 4;
			} else {
				pos = pos + 4;
			}

			/* decoding long lastLoginMinute  from output */
			if (skip == 0) {
				profile.lastLoginMinute = EFRPCUtility.bufferTouint32(buf, pos, version,handle,encrypt);
				pos = pos + 4;
			} else {
				pos = pos + 4;
			}

			/* decoding long lastLoginHour  from output */
			if (skip == 0) {
				profile.lastLoginHour = EFRPCUtility.bufferTouint32(buf, pos, version,handle,encrypt);
				pos = pos + 4;
			} else {
				pos = pos + 4;
			}

			/* decoding long lastLoginDay  from output */
			if (skip == 0) {
				profile.lastLoginDay = EFRPCUtility.bufferTouint32(buf, pos, version,handle,encrypt);
				pos = pos + 4;
			} else {
				pos = pos + 4;
			}

			/* decoding long lastLoginMonth  from output */
			if (skip == 0) {
				profile.lastLoginMonth = EFRPCUtility.bufferTouint32(buf, pos, version,handle,encrypt);
				pos = pos + 4;
			} else {
				pos = pos + 4;
			}

			/* decoding long lastLoginYear  from output */
			if (skip == 0) {
				profile.lastLoginYear = EFRPCUtility.bufferTouint32(buf, pos, version,handle,encrypt);
				pos = pos + 4;
			} else {
				pos = pos + 4;
			}

			/* decoding long QuotaMax*/
			if (skip == 0) {
				profile.QuotaMax = EFRPCUtility.bufferTouint32(buf, pos, version,handle,encrypt);
				pos = pos + 4;
			} else {
				pos = pos + 4;
			}
			/* decoding long QuotaUsed*/
			if (skip == 0) {
				profile.QuotaUsed = EFRPCUtility.bufferTouint32(buf, pos, version,handle,encrypt);
				pos = pos + 4;
			} else {
				pos = pos + 4;

			}

			/* decoding union account_balance */
			if (skip == 0) {

				// A zero presence byte clears the field, so a value left over in profile does not
				// survive a null on the wire.
				if (buf[pos++] == 0x0) {
					profile.accountBalance = null;
				} else {
					int[] lena = new int[1];				  
					// bufferToString reports the bytes it consumed through lena[0]. That count,
					// not the string length, moves the cursor, since the encoded size depends on
					// zt.
					profile.accountBalance = EFRPCUtility.bufferToString(buf,pos, zt, version,handle, lena,encrypt);
					pos = pos + lena[0];
				}
			} else {
				if (buf[pos++] != 0x0) {
					int[] lena = new int[1];
					EFRPCUtility.bufferToString(buf, pos, zt, version, handle, lena, encrypt);
					pos = pos + lena[0];
				}
			}

			/* decoding union account_type */
			if (skip == 0) {

				if (buf[pos++] == 0x0) {
					profile.accountType = null;
				} else {
					int[] lena = new int[1];				  
					profile.accountType = EFRPCUtility.bufferToString(buf,pos, zt, version,handle,lena,encrypt);
					pos = pos + lena[0]; 
				}
			} else {
				if (buf[pos++] != 0x0) {
					int[] lena = new int[1];
					EFRPCUtility.bufferToString(buf, pos, zt, version, handle, lena, encrypt);
					pos = pos + lena[0];
				}
			}

			/* decoding union name */
			if (skip == 0) {

				if (buf[pos++] == 0x0) {
					profile.name = null;
				} else {
					int[] lena = new int[1];			  
					profile.name = EFRPCUtility.bufferToString(buf, pos, zt, version,handle,lena,encrypt);
					pos = pos + lena[0];		   
				}
			} else {
				if (buf[pos++] != 0x0) {
					int[] lena = new int[1];
					EFRPCUtility.bufferToString(buf, pos, zt, version, handle, lena, encrypt);
					pos = pos + lena[0];
				}
			}
		} else {

			if (skip == 0) {

				if (buf[pos++] == 0x0) {
					profile.attr = null;
				} else {
					// This branch creates a fresh attr before decoding into it, so any earlier
					// profile.attr is replaced.
					profile.attr = new IPrintMeAttribute();
					pos =profile.attr.trpc_CLIENT_decode_struct_IPrintMeAttribute_from_output(profile.attr, zt, version, buf, pos, 0, 4, handle,encrypt);
				}
			} else {
				if (buf[pos++] != 0x0) {
					// In the skip path attr is walked with skip set to 1, only to advance the
					// cursor.
					IPrintMeAttribute skipAttr = new IPrintMeAttribute();
					pos = skipAttr.trpc_CLIENT_decode_struct_IPrintMeAttribute_from_output(skipAttr, zt, version, buf, pos, 1, 4, handle, encrypt);
				}
			}
			/* decoding long lastLoginSecond  from output */
			if (skip == 0) {
				profile.lastLoginSecond = EFRPCUtility.bufferTouint32(buf, pos, version,handle,encrypt);
				pos = pos + 4;
			} else {
				pos = pos + 4;
			}

			/* decoding long lastLoginMinute  from output */
			if (skip == 0) {
				profile.lastLoginMinute = EFRPCUtility.bufferTouint32(buf, pos, version,handle,encrypt);
				pos = pos + 4;
			} else {
				pos = pos + 4;
			}

			/* decoding long lastLoginHour  from output */
			if (skip == 0) {
				profile.lastLoginHour = EFRPCUtility.bufferTouint32(buf, pos, version,handle,encrypt);
				pos = pos + 4;
			} else {
				pos = pos + 4;
			}

			/* decoding long lastLoginDay  from output */
			if (skip == 0) {
				profile.lastLoginDay = EFRPCUtility.bufferTouint32(buf, pos, version,handle,encrypt);
				pos = pos + 4;

			} else {
				pos = pos + 4;
			}

			/* decoding long lastLoginMonth  from output */
			if (skip == 0) {
				profile.lastLoginMonth = EFRPCUtility.bufferTouint32(buf, pos, version,handle,encrypt );
				pos = pos + 4;
			} else {
				pos = pos + 4;
			}

			/* decoding long lastLoginYear */
			if (skip == 0) {
				profile.lastLoginYear = EFRPCUtility.bufferTouint32(buf, pos, version,handle,encrypt);
				pos = pos + 4;
			} else {
				pos = pos + 4;

			}

			/* decoding long QuotaMax*/
			if (skip == 0) {
				profile.QuotaMax = EFRPCUtility.bufferTouint32(buf, pos, version,handle,encrypt);
				pos = pos + 4;
			} else {
				pos = pos + 4;
			}
			/* decoding long QuotaUsed*/
			if (skip == 0) {
				profile.QuotaUsed = EFRPCUtility.bufferTouint32(buf, pos, version,handle,encrypt);
				pos = pos + 4;
			} else {
				pos = pos + 4;
			}

			/* decoding union account_balance */
			if (skip == 0) {
				{

					if (buf[pos++] == 0x0) {
						profile.accountBalance = null;
					} else {
						int[] lena  = new int[1];				   
						profile.accountBalance = EFRPCUtility.bufferToString(buf, pos, zt, version,handle,lena,encrypt);
						pos = pos + lena[0];
					}
				}
			} else {
				if (buf[pos++] != 0x0) {
					int[] lena = new int[1];
					EFRPCUtility.bufferToString(buf, pos, zt, version, handle, lena, encrypt);
					pos = pos + lena[0];
				}
			}

			/* decoding union account_type */
			if (skip == 0) {

				if (buf[pos++] == 0x0) {
					profile.accountType = null;
				} else {
					int[] lena = new int[1];			  
					profile.accountType = EFRPCUtility.bufferToString(buf, pos, zt, version,handle,lena,encrypt);
					pos = pos + lena[0];		   
				}

			} else {
				if (buf[pos++] != 0x0) {
					int[] lena = new int[1];
					EFRPCUtility.bufferToString(buf, pos, zt, version, handle, lena, encrypt);
					pos = pos + lena[0];
				}
			}

			/* decoding union name */
			if (skip == 0) {

				if (buf[pos++] == 0x0) {
					profile.name = null;
				} else {

					int[] lena = new int[1];			   
					profile.name = EFRPCUtility.bufferToString(buf, pos, zt, version,handle,lena,encrypt);
					pos = pos + lena[0];		   
				}
			} else {
				if (buf[pos++] != 0x0) {
					int[] lena = new int[1];
					EFRPCUtility.bufferToString(buf, pos, zt, version, handle, lena, encrypt);
					pos = pos + lena[0];
				}
			}
		}
		return pos;
	}
}
