/*
 * Converts one account profile, an optional byte string plus six 32-bit date/time values, to and
 * from the byte layout used for RPC calls. The tally method gives the byte count the encode method
 * writes, so a caller can size output_buffer and then encode at a chosen position. The decode
 * method walks the same layout and returns the position just past it. Encode and decode pass the
 * protocol version, server handle and crypto flag on to the utility routines, so both sides must
 * use the same values for the bytes to line up.
 */
package com.brirolor.harmony_efi;

import com.brirolor.harmony_core.EFRPCUtility;
import com.brirolor.harmony_core.HarmonyServerHandle;

public class IPrintMeAccountProfile
{
	/**
	 * Only the first bytestrlen(name) bytes are sent, followed by a zero byte; a null name is sent
	 * as a single 0 flag byte with nothing after it.
	 */
	public byte[] name = null;
	public long lastLoginYear = 0;
	public long lastLoginMonth = 0;
	public long lastLoginDay = 0;
	public long lastLoginHour = 0;
	public long lastLoginMinute = 0;
	public long lastLoginSecond = 0;
	
	/**
	 * Counts 1 presence byte, the name bytes plus one terminator when present, and 24 bytes for
	 * the six integers. For a 5-byte name the result is 1 + 6 + 24 = 31; for a null name it is 1 +
	 * 24 = 25. The total must equal what the encoder writes.
	 */
	public int trpc_CLIENT_tally_struct_IPrintMeAccountProfile_size(IPrintMeAccountProfile val, int i_hol_prot_ver_num)
	{
		// declare and initialize a local variable to hold the return value
		int retval = 0;
	
		// presence flag of name, followed by the zero terminated string
		retval += 1;
		if (val.name != null)
		{
			retval += (EFRPCUtility.bytestrlen(val.name) + 1);
		}
	
		retval += (4
			  + 4
			  + 4
			  + 4
			  + 4
			  + 4);
	
		return retval;
	}
	

	/**
	 * Writes the six time values seconds first, which is the reverse of field order, then a flag
	 * byte (0 for null, 0x10 otherwise), then the name and a zero terminator. It returns the new
	 * position. From pos, output_buffer needs room for the tally size.
	 */
	public int trpc_CLIENT_encode_struct_IPrintMeAccountProfile_as_input(
		IPrintMeAccountProfile val,
		int i_hol_prot_ver_num,
		byte[] output_buffer,
		int pos,
		HarmonyServerHandle hdlServerHandle,
		int crypt_output)
	{
		
		EFRPCUtility.uint32ToBuffer(output_buffer, pos, val.lastLoginSecond, i_hol_prot_ver_num, hdlServerHandle, crypt_output); pos = pos + 4;
	
		EFRPCUtility.uint32ToBuffer(output_buffer, pos, val.lastLoginMinute, i_hol_prot_ver_num, hdlServerHandle, crypt_output); pos = pos + 4;
	
		EFRPCUtility.uint32ToBuffer(output_buffer, pos, val.lastLoginHour, i_hol_prot_ver_num, hdlServerHandle, crypt_output); pos = pos + 4;
	
		EFRPCUtility.uint32ToBuffer(output_buffer, pos, val.lastLoginDay, i_hol_prot_ver_num, hdlServerHandle, crypt_output); pos = pos + 4;
	
		EFRPCUtility.uint32ToBuffer(output_buffer, pos, val.lastLoginMonth, i_hol_prot_ver_num, hdlServerHandle, crypt_output); pos = pos + 4;
	
		EFRPCUtility.uint32ToBuffer(output_buffer, pos, val.lastLoginYear, i_hol_prot_ver_num, hdlServerHandle, crypt_output); pos = pos + 4;
	
	
		if (val.name == null)
		{
			output_buffer[pos++] = (byte) 0;
	
		}
		else
		{
			output_buffer[pos++] = (byte) 0x10;
	
			int temp_len = EFRPCUtility.bytestrlen(val.name);
	
			System.arraycopy(val.name, 0, output_buffer, pos, temp_len);	
			// From version 10 with crypt_output 1, the terminator is stored first so the loop runs
			// encryptByte over the name and the terminator together. Both paths move pos temp_len
			// + 1 past the string start.
			if (( i_hol_prot_ver_num >= 10) && (crypt_output == 1))
			{
				output_buffer[pos+temp_len] = 0;
				for(int idxByte = pos; idxByte < (pos+temp_len+1); ++idxByte)
				{
					output_buffer[idxByte] = EFRPCUtility.encryptByte(output_buffer[idxByte], hdlServerHandle);					
				}
				pos += (temp_len + 1);
			}
			else
			{			
				pos += temp_len;
				output_buffer[pos++] = 0;
			}
		}
	
		return pos;
	}
	

	
	/**
	 * With data_type 0 the values read are stored into val; any other data_type only advances pos.
	 * Here both sides of the free_mask 0x04 test do the same reads.
	 */
	public int trpc_CLIENT_decode_struct_IPrintMeAccountProfile_from_output(
		IPrintMeAccountProfile val,
		boolean free_string,
		int i_hol_prot_ver_num,
		byte[] data,
		int pos,
		int data_type,
		int free_mask,
		HarmonyServerHandle hdlHarmonyServerHandle,
		int crypto_mode)
	{		
			
		if ((free_mask & 0x04) == 0) 
		{			
			if (data_type == 0) 
			{
				val.lastLoginSecond = EFRPCUtility.bufferTouint32(data, pos, i_hol_prot_ver_num, hdlHarmonyServerHandle, crypto_mode); pos = pos + 4;
				val.lastLoginMinute = EFRPCUtility.bufferTouint32(data, pos, i_hol_prot_ver_num, hdlHarmonyServerHandle, crypto_mode); pos = pos + 4;
				val.lastLoginHour = EFRPCUtility.bufferTouint32(data, pos, i_hol_prot_ver_num, hdlHarmonyServerHandle, crypto_mode); pos = pos + 4;
				val.lastLoginDay = EFRPCUtility.bufferTouint32(data, pos, i_hol_prot_ver_num, hdlHarmonyServerHandle, crypto_mode); pos = pos + 4;
				val.lastLoginMonth = EFRPCUtility.bufferTouint32(data, pos, i_hol_prot_ver_num, hdlHarmonyServerHandle, crypto_mode); pos = pos + 4;
				val.lastLoginYear = EFRPCUtility.bufferTouint32(data, pos, i_hol_prot_ver_num, hdlHarmonyServerHandle, crypto_mode); pos = pos + 4;
			
				// A zero flag means no string follows. Otherwise bufferToString reads the string
				// at pos and reports how many bytes it took in data_len[0].
				byte name_eq_null = (byte)data[pos++];
	
				if (name_eq_null == 0)
				{
					val.name = null;
				}
				else
				{
					int[] data_len = new int[1];
					val.name = EFRPCUtility.bufferToString(
							data, pos, free_string,
							i_hol_prot_ver_num,
							hdlHarmonyServerHandle,
							data_len,
							crypto_mode);
					pos += data_len[0];
				}
			}
			else
			{
				// skip over the fields without reading them
				pos += 4;
				pos += 4;
				pos += 4;
				pos += 4;
				pos += 4;
				pos += 4;
			
				// No length is stored before the string, so even when skipping, bufferToString
				// must be called just to learn how far to move pos.
				byte name_eq_null = data[pos++];
				if (name_eq_null != 0)
				{
					int[] data_len = new int[1];
					EFRPCUtility.bufferToString(
							data, pos, free_string,
							i_hol_prot_ver_num,
							hdlHarmonyServerHandle,
							data_len,
							crypto_mode);
					pos += data_len[0];
				}
				
			}
		}
		else 
		{			
			if (data_type == 0) 
			{
				
				val.lastLoginSecond = EFRPCUtility.bufferTouint32(data, pos, i_hol_prot_ver_num, hdlHarmonyServerHandle, crypto_mode); pos = pos + 4;
				val.lastLoginMinute = EFRPCUtility.bufferTouint32(data, pos, i_hol_prot_ver_num, hdlHarmonyServerHandle, crypto_mode); pos = pos + 4;
				val.lastLoginHour = EFRPCUtility.bufferTouint32(data, pos, i_hol_prot_ver_num, hdlHarmonyServerHandle, crypto_mode); pos = pos + 4;
				val.lastLoginDay = EFRPCUtility.bufferTouint32(data, pos, i_hol_prot_ver_num, hdlHarmonyServerHandle, crypto_mode); pos = pos + 4;
				val.lastLoginMonth = EFRPCUtility.bufferTouint32(data, pos, i_hol_prot_ver_num, hdlHarmonyServerHandle, crypto_mode); pos = pos + 4;
				val.lastLoginYear = EFRPCUtility.bufferTouint32(data, pos, i_hol_prot_ver_num, hdlHarmonyServerHandle, crypto_mode); pos = pos + 4;

				byte name_eq_null = (byte)data[pos++];

				if (name_eq_null == 0)
				{					
					val.name = null;// just set a null value, if this is input parameter, nothing to decode from memory
				}
				else
				{
					int[] data_len = new int[1];
					val.name = EFRPCUtility.bufferToString(
							data, pos, free_string,
							i_hol_prot_ver_num,
							hdlHarmonyServerHandle,
							data_len,
							crypto_mode);
					pos += data_len[0];
				}

			}
			else
			{
				// skip over the fields without reading them
				pos += 4;
				pos += 4;
				pos += 4;
				pos += 4;
				pos += 4;
				pos += 4;
				
				byte name_eq_null = data[pos++]; 
	
				if (name_eq_null != 0)
				{
					int[] data_len = new int[1];
					EFRPCUtility.bufferToString(
							data, pos, free_string,
							i_hol_prot_ver_num,
							hdlHarmonyServerHandle,
							data_len,
							crypto_mode);
					pos += data_len[0];
				}
			}
		}

		return pos;
	}	
}
