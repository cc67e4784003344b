/*
 * Converts a set of administration settings to and from the RPC byte layout: seven 32-bit
 * integers, four optional byte strings and an optional list of nested server records. The tally
 * method reports the size encode will write. Encode fills a caller-supplied buffer from a position
 * and returns the next free one, and decode reads the same layout back from a byte array. Each
 * nested server is handled by its own IPrintMeServerInfo tally, encode and decode methods, called
 * at the current position, so the outer and inner records form one continuous stream. The protocol
 * version adds per-entry list flags from version 2 and string encryption from version 10.
 */
package com.brirolor.harmony_efi;

import com.brirolor.harmony_core.EFRPCUtility;
import com.brirolor.harmony_core.HarmonyServerHandle;

public class IPrintMeAdminInfo
{
	public int printerAccessMode = 0;
	public int securityMode = 0;
	public int proxyType = 0;	
	public byte[] proxyUserName = null;
	public int proxyPortNumber = 0;
	public byte[] proxyServerName = null;	
	public byte[] harmonyUserName = null;
	public byte[] harmonyServerName = null;
	/**
	 * Number of list entries the encode and decode loops walk. Encode writes it ahead of the list,
	 * so serverList must have at least this many elements when encoding.
	 */
	public int numPrintMeServers = 0;
	/**
	 * A null list is sent as one 0 byte, and single entries may also be null.
	 */
	public IPrintMeServerInfo[] serverList = null;
	public int networkTimeout = 0;
	public int autoLogOutTime = 0;
	
	
	/**
	 * Sums 1 list flag byte. For each entry it adds 1 flag byte from version 2 on, plus the
	 * entry's own size if the entry is not null. Each of the four strings adds 1 flag byte, plus
	 * its length + 1 when present, and the seven integers add 28. Example: version 2, no strings,
	 * two entries with the second null gives 1 + (1 + S) + 1 + 4 + 28 = 35 + S, where S is the
	 * first entry's size.
	 */
	public int trpc_CLIENT_tally_struct_IPrintMeAdminInfo_size(IPrintMeAdminInfo i_printErrHandle, int i_hol_prot_ver_num)
	{
		// declare and initialize a local variable to hold the return value
		int retval = 0;

		// presence flag of serverList, followed by the entries
		retval += 1;

		if (i_printErrHandle.serverList != null)
		{
			// The loop is bounded by numPrintMeServers, not serverList.length, the same bound the
			// encoder uses.
			for (int i = 0; i < i_printErrHandle.numPrintMeServers; i++)
			{
				if (i_hol_prot_ver_num >= 2)
					retval += 1;

				if (i_printErrHandle.serverList[i] != null)
				{
					retval += i_printErrHandle.serverList[i].trpc_CLIENT_tally_struct_IPrintMeServerInfo_size(i_printErrHandle.serverList[i], i_hol_prot_ver_num);
				}
			}
		}

		// each string: presence flag, followed by the zero terminated string
		retval += 1;
		if (i_printErrHandle.harmonyServerName != null)
		{
			retval += (EFRPCUtility.bytestrlen(i_printErrHandle.harmonyServerName) + 1);
		}

		retval += 1;
		if (i_printErrHandle.harmonyUserName != null)
		{
			retval += (EFRPCUtility.bytestrlen(i_printErrHandle.harmonyUserName) + 1);
		}

		retval += 1;
		if (i_printErrHandle.proxyServerName != null)
		{
			retval += (EFRPCUtility.bytestrlen(i_printErrHandle.proxyServerName) + 1);
		}

		retval += 1;
		if (i_printErrHandle.proxyUserName != null)
		{
			retval += (EFRPCUtility.bytestrlen(i_printErrHandle.proxyUserName) + 1);
		}

		// Seven integers: printerAccessMode, securityMode, proxyType, proxyPortNumber,
		// numPrintMeServers, networkTimeout and autoLogOutTime.
		retval += (4
			 + 4
			 + 4
			 + 4
			 + 4
			 + 4
			 + 4);

		return retval;
	}

	/**
	 * Wire order is printerAccessMode, securityMode, proxyType, proxyUserName, proxyPortNumber,
	 * proxyServerName, harmonyUserName, harmonyServerName, numPrintMeServers, the server list,
	 * networkTimeout, autoLogOutTime. This differs from field order, and decode reads in exactly
	 * this order. It returns the position after the last byte.
	 */
	public int trpc_CLIENT_encode_struct_IPrintMeAdminInfo_as_input(
		IPrintMeAdminInfo val,
		int i_hol_prot_ver_num,
		byte[] output_buffer,
		int pos,
		HarmonyServerHandle hdlServerHandle,
		int crypt_output)
	{
		
		EFRPCUtility.int32ToBuffer(output_buffer, pos, val.printerAccessMode, i_hol_prot_ver_num, hdlServerHandle, crypt_output); pos = pos + 4;

		EFRPCUtility.int32ToBuffer(output_buffer, pos, val.securityMode, i_hol_prot_ver_num, hdlServerHandle, crypt_output); pos = pos + 4;

		EFRPCUtility.int32ToBuffer(output_buffer, pos, val.proxyType, i_hol_prot_ver_num, hdlServerHandle, crypt_output); pos = pos + 4;

		// Each string is a flag byte (0 when null, 0x10 otherwise), then its bytestrlen bytes,
		// then a zero byte.
		if (val.proxyUserName == null)
		{
			output_buffer[pos++] = 0;

		}
		else
		{
			output_buffer[pos++] = (byte) 0x10;

			int temp_len = EFRPCUtility.bytestrlen(val.proxyUserName);			
			
			System.arraycopy(val.proxyUserName, 0, output_buffer, pos, temp_len);		
			// From version 10 with crypt_output 1, the terminator is stored before the loop so
			// encryptByte covers it too. Both paths move pos by temp_len + 1.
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

		// The port comes between the two proxy strings on the wire, so moving this call would
		// shift every later field.
		EFRPCUtility.int32ToBuffer(output_buffer, pos, val.proxyPortNumber, i_hol_prot_ver_num, hdlServerHandle, crypt_output); pos = pos + 4;

	
		if (val.proxyServerName == null)
		{
			output_buffer[pos++] = 0;

		}
		else
		{
			output_buffer[pos++] = (byte) 0x10;

			int temp_len = EFRPCUtility.bytestrlen(val.proxyServerName);
			System.arraycopy(val.proxyServerName, 0, output_buffer, pos, temp_len);	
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

		if (val.harmonyUserName == null)
		{
			output_buffer[pos++] = 0;

		}
		else
		{
			output_buffer[pos++] = (byte) 0x10;

			int temp_len = EFRPCUtility.bytestrlen(val.harmonyUserName);
			System.arraycopy(val.harmonyUserName, 0, output_buffer, pos, temp_len);	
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

		if (val.harmonyServerName == null)
		{
			output_buffer[pos++] = 0;

		}
		else
		{
			output_buffer[pos++] = 0x10;

			int temp_len = EFRPCUtility.bytestrlen(val.harmonyServerName);			
			System.arraycopy(val.harmonyServerName, 0, output_buffer, pos, temp_len);	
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

		// The count is written even when serverList is null, so the decoder always finds it ahead
		// of the list flag.
		EFRPCUtility.int32ToBuffer(output_buffer, pos, val.numPrintMeServers, i_hol_prot_ver_num, hdlServerHandle, crypt_output); pos = pos + 4;
	
		if (val.serverList != null)
		{
			output_buffer[pos++] = (byte) 0x10;
			// A null entry is written as one 0 byte. A present entry gets a 0x10 marker only from
			// version 2 on, followed by its own encoding.
			for (int i = 0; i < val.numPrintMeServers; i++)
			{
				if (val.serverList[i] == null)
				{
					output_buffer[pos++] = 0;

				}
				else
				{
					// Before version 2 a present entry has no marker, so its record starts right
					// after the previous entry's bytes.
					if (i_hol_prot_ver_num >= 2)
					{
						output_buffer[pos++] = (byte) 0x10;
					}
					pos = val.serverList[i].trpc_CLIENT_encode_struct_IPrintMeServerInfo_as_input(
						val.serverList[i],
						i_hol_prot_ver_num,
						output_buffer,
						pos,
						hdlServerHandle,
						crypt_output);
				}
			}
		}
		else
		{
			// No entry bytes follow this 0 flag.
			output_buffer[pos++] = 0;
		}

		EFRPCUtility.int32ToBuffer(output_buffer, pos,val.networkTimeout, i_hol_prot_ver_num, hdlServerHandle, crypt_output); pos = pos + 4;

		EFRPCUtility.int32ToBuffer(output_buffer, pos, val.autoLogOutTime, i_hol_prot_ver_num, hdlServerHandle, crypt_output); pos = pos + 4;

		return pos;
	}

	/**
	 * Returns the position after the record. data_type 0 stores values into val; any other
	 * data_type only advances pos. Bit 0x04 of free_mask picks the list path: when clear, entries
	 * decode into the objects already in val.serverList; when set, a new array is built. Nested
	 * records get data_type 0 when storing and 1 when skipping, with free_mask 0 or 4 to match
	 * this path.
	 */
	public int trpc_CLIENT_decode_struct_IPrintMeAdminInfo_from_output(
		IPrintMeAdminInfo val,
		boolean free_string,
		int i_hol_prot_ver_num,
		byte[] data,
		int pos,
		int data_type,
		int free_mask,
		HarmonyServerHandle hdlHarmonyServerHandle,
		int crypto_mode)
	{
		byte server_eq_null;

		if ((free_mask & 0x04) == 0)
		{
			if (data_type == 0)
			{
				val.printerAccessMode = EFRPCUtility.bufferToint32(data, pos, i_hol_prot_ver_num, hdlHarmonyServerHandle, crypto_mode); pos = pos + 4;
				val.securityMode = EFRPCUtility.bufferToint32(data, pos, i_hol_prot_ver_num, hdlHarmonyServerHandle, crypto_mode); pos = pos + 4;
				val.proxyType = EFRPCUtility.bufferToint32(data, pos, i_hol_prot_ver_num, hdlHarmonyServerHandle, crypto_mode); pos = pos + 4;

				// Zero means the string is absent. Otherwise bufferToString reads it and reports
				// its byte length in data_len[0].
				byte proxyUserName_eq_null = (byte) data[pos++];

				if (proxyUserName_eq_null == 0)
				{					
					val.proxyUserName = null;// just set a null value, if this is input parameter, nothing to decode from memory
				}
				else
				{
					int[] data_len = new int[1];
					val.proxyUserName = EFRPCUtility.bufferToString(
							data, pos, free_string,
							i_hol_prot_ver_num,
							hdlHarmonyServerHandle,
							data_len,
							crypto_mode);
					pos += data_len[0];
				}

				val.proxyPortNumber = EFRPCUtility.bufferToint32(data, pos, i_hol_prot_ver_num, hdlHarmonyServerHandle, crypto_mode); pos = pos + 4;

				byte proxyServerName_eq_null = (byte) data[pos++];

				if (proxyServerName_eq_null == 0)
				{					
					val.proxyServerName = null;// just set a null value, if this is input parameter, nothing to decode from memory
				}
				else
				{
					int[] data_len = new int[1];
					val.proxyServerName = EFRPCUtility.bufferToString(
							data, pos, free_string,
							i_hol_prot_ver_num,
							hdlHarmonyServerHandle,
							data_len,
							crypto_mode);
					pos += data_len[0];
				}

				byte harmonyUserName_eq_null = (byte) data[pos++];
				if (harmonyUserName_eq_null == 0)
				{					
					val.harmonyUserName = null;// just set a null value, if this is input parameter, nothing to decode from memory
				}
				else
				{
					int[] data_len = new int[1];
					val.harmonyUserName = EFRPCUtility.bufferToString(
							data, pos, free_string,
							i_hol_prot_ver_num,
							hdlHarmonyServerHandle,
							data_len,
							crypto_mode);
					pos += data_len[0];
				}

				byte harmonyServerName_eq_null = data[pos++];
				if (harmonyServerName_eq_null == 0)
				{					
					val.harmonyServerName = null;// just set a null value, if this is input parameter, nothing to decode from memory
				}
				else
				{
					int[] data_len = new int[1];
					val.harmonyServerName = EFRPCUtility.bufferToString(
							data, pos, free_string,
							i_hol_prot_ver_num,
							hdlHarmonyServerHandle,
							data_len,
							crypto_mode);
					pos += data_len[0];
				}

				// The count comes from the stream, and the loop below uses it.
				val.numPrintMeServers = EFRPCUtility.bufferToint32(data, pos, i_hol_prot_ver_num, hdlHarmonyServerHandle, crypto_mode); pos = pos + 4;

				server_eq_null = data[pos++];

				// On this path nothing is allocated. val.serverList must already hold a non-null
				// object at each index up to the count just read, and each is decoded in place.
				if (server_eq_null != 0)
				{
					for (int i = 0; i < val.numPrintMeServers; i++)
					{
						byte ith_eq_null = 0;

						// Before version 2 there is no per-entry byte, so each entry is treated as
						// present.
						if (i_hol_prot_ver_num >= 2)
						{
							ith_eq_null = data[pos++];
						}
						else
						{
							ith_eq_null = 1;
						}

						if (ith_eq_null == 0)
						{
							val.serverList[i] = null;
						}
						else
						{
							// free_mask 0 keeps the nested record on the same in-place path as
							// this one.
							pos = val.serverList[i].trpc_CLIENT_decode_struct_IPrintMeServerInfo_from_output(
									val.serverList[i],
									free_string,
									i_hol_prot_ver_num,
									data,
									pos,
									0,
									0,
									hdlHarmonyServerHandle,
									crypto_mode);
						}
					}
				}
				else
				{
					// A zero list flag means no entries follow, and the array is dropped.
					val.serverList = null;
				}

				// These two integers end the record, after the whole list.
				val.networkTimeout = EFRPCUtility.bufferToint32(data, pos, i_hol_prot_ver_num, hdlHarmonyServerHandle, crypto_mode); pos = pos + 4;
				val.autoLogOutTime = EFRPCUtility.bufferToint32(data, pos, i_hol_prot_ver_num, hdlHarmonyServerHandle, crypto_mode); pos = pos + 4;
			}
			else
			{
				// skip over the fields without reading them
				pos += 4;
				pos += 4;
				pos += 4;

				// proxyUserName
				if (data[pos++] != 0)
				{
					// Strings have no length prefix, so bufferToString is called only to learn how
					// many bytes to skip.
					int[] data_len_arr = new int[1];
					EFRPCUtility.bufferToString(data, pos, free_string, i_hol_prot_ver_num, hdlHarmonyServerHandle, data_len_arr, crypto_mode);
					pos += data_len_arr[0];
				}

				pos += 4;

				// proxyServerName
				if (data[pos++] != 0)
				{
					int[] data_len_arr = new int[1];
					EFRPCUtility.bufferToString(data, pos, free_string, i_hol_prot_ver_num, hdlHarmonyServerHandle, data_len_arr, crypto_mode);
					pos += data_len_arr[0];
				}

				// harmonyUserName
				if (data[pos++] != 0)
				{
					int[] data_len_arr = new int[1];
					EFRPCUtility.bufferToString(data, pos, free_string, i_hol_prot_ver_num, hdlHarmonyServerHandle, data_len_arr, crypto_mode);
					pos += data_len_arr[0];
				}

				// harmonyServerName
				if (data[pos++] != 0)
				{
					int[] data_len_arr = new int[1];
					EFRPCUtility.bufferToString(data, pos, free_string, i_hol_prot_ver_num, hdlHarmonyServerHandle, data_len_arr, crypto_mode);
					pos += data_len_arr[0];
				}

				// The count is stepped over, not read. The loop below therefore uses the value
				// already in val.numPrintMeServers and the existing val.serverList entries to
				// measure each nested record, called with data_type 1.
				pos += 4;
				server_eq_null =  data[pos++];

				if (server_eq_null != 0)
				{
					for (int i = 0; i < val.numPrintMeServers; i++)
					{
						byte ith_eq_null = 1;

						if (i_hol_prot_ver_num >= 2)
						{
							ith_eq_null = data[pos++];
						}

						if (ith_eq_null != 0)
						{
							pos = val.serverList[i].trpc_CLIENT_decode_struct_IPrintMeServerInfo_from_output(
								val.serverList[i],
								free_string,
								i_hol_prot_ver_num,
								data,
								pos,
								1,
								0,
								hdlHarmonyServerHandle,
								crypto_mode);
						}
					}
				}

				pos += 4;
				pos += 4;
			}
		}
		else
		{
			// Same wire order as above, but the server list is rebuilt from the stream instead of
			// reusing val's objects.
			if (data_type == 0)
			{
				val.printerAccessMode = EFRPCUtility.bufferToint32(data, pos, i_hol_prot_ver_num, hdlHarmonyServerHandle, crypto_mode); pos = pos + 4;
				val.securityMode = EFRPCUtility.bufferToint32(data, pos, i_hol_prot_ver_num, hdlHarmonyServerHandle, crypto_mode); pos = pos + 4;
				val.proxyType = EFRPCUtility.bufferToint32(data, pos, i_hol_prot_ver_num, hdlHarmonyServerHandle, crypto_mode); pos = pos + 4;
			
				byte proxyUserName_eq_null = (byte) data[pos++];	

				if (proxyUserName_eq_null == 0)
				{					
					val.proxyUserName = null;// just set a null value, if this is input parameter, nothing to decode from memory
				}
				else
				{
					int[] data_len = new int[1];
					val.proxyUserName = EFRPCUtility.bufferToString(
							data, pos, free_string,
							i_hol_prot_ver_num,
							hdlHarmonyServerHandle,
							data_len,
							crypto_mode);
					pos += data_len[0];
				}

				val.proxyPortNumber = EFRPCUtility.bufferToint32(data, pos, i_hol_prot_ver_num, hdlHarmonyServerHandle, crypto_mode); pos = pos + 4;

				byte proxyServerName_eq_null = (byte) data[pos++];	

				if (proxyServerName_eq_null == 0)
				{					
					val.proxyServerName = null;// just set a null value, if this is input parameter, nothing to decode from memory
				}
				else
				{
					int[] data_len = new int[1];
					val.proxyServerName = EFRPCUtility.bufferToString(
							data, pos, free_string,
							i_hol_prot_ver_num,
							hdlHarmonyServerHandle,
							data_len,
							crypto_mode);
					pos += data_len[0];
				}

				byte harmonyUserName_eq_null = (byte) data[pos++];	

				if (harmonyUserName_eq_null == 0)
				{					
					val.harmonyUserName = null;// just set a null value, if this is input parameter, nothing to decode from memory
				}
				else
				{
					int[] data_len = new int[1];
					val.harmonyUserName = EFRPCUtility.bufferToString(
							data, pos, free_string,
							i_hol_prot_ver_num,
							hdlHarmonyServerHandle,
							data_len,
							crypto_mode);
					pos += data_len[0];
				}

				byte harmonyServerName_eq_null = (byte) data[pos++];
				
				if (harmonyServerName_eq_null == 0)
				{					
					val.harmonyServerName = null;// just set a null value, if this is input parameter, nothing to decode from memory
				}
				else
				{
					int[] data_len = new int[1];
					val.harmonyServerName = EFRPCUtility.bufferToString(
							data, pos, free_string,
							i_hol_prot_ver_num,
							hdlHarmonyServerHandle,
							data_len,
							crypto_mode);
					pos += data_len[0];
				}

				val.numPrintMeServers = EFRPCUtility.bufferToint32(data, pos, i_hol_prot_ver_num, hdlHarmonyServerHandle, crypto_mode); pos = pos + 4;

				server_eq_null = (byte) data[pos++];

				if (server_eq_null != 0)
				{
					// When the count is zero or negative, serverList stays null. Both loops then
					// run zero times, so no element is touched.
					if (val.numPrintMeServers <= 0 )
					{
						val.serverList = null;
					}
					else
					{
						val.serverList = new IPrintMeServerInfo[val.numPrintMeServers];
					}

					// create an entry for every server before decoding
					for (int i = 0; i < val.numPrintMeServers; i++)
					{
						val.serverList[i] = new IPrintMeServerInfo();				
					}	
						
					// Each present entry gets another new object before decoding, and each absent
					// one is set to null. Every slot ends as either null or a freshly decoded
					// record.
					for (int i = 0; i < val.numPrintMeServers; i++)
					{
						byte ith_eq_null = 1;

						if (i_hol_prot_ver_num >= 2)
						{
							ith_eq_null = (byte) data[pos++];							
						}

						if (ith_eq_null == 0)
						{
							val.serverList[i] = null;
						}
						else
						{
							val.serverList[i] = new IPrintMeServerInfo();
							// free_mask 4 sends each nested record down the same rebuilding path
							// as this one.
							pos = val.serverList[i].trpc_CLIENT_decode_struct_IPrintMeServerInfo_from_output(
									val.serverList[i],
									free_string,
									i_hol_prot_ver_num,
									data,
									pos,
									0,
									4,
									hdlHarmonyServerHandle,
									crypto_mode);
						}
					}
				}
				else
				{
					val.serverList = null;
				}

				// The record ends with these two integers, as in the encoder.
				val.networkTimeout = EFRPCUtility.bufferToint32(data, pos, i_hol_prot_ver_num, hdlHarmonyServerHandle, crypto_mode); pos = pos + 4;
				val.autoLogOutTime = EFRPCUtility.bufferToint32(data, pos, i_hol_prot_ver_num, hdlHarmonyServerHandle, crypto_mode); pos = pos + 4;
			}
			else
			{
				// skip over the fields without reading them
				pos += 4;
				pos += 4;
				pos += 4;

				// proxyUserName
				if (data[pos++] != 0)
				{
					int[] data_len_arr = new int[1];
					EFRPCUtility.bufferToString(data, pos, free_string, i_hol_prot_ver_num, hdlHarmonyServerHandle, data_len_arr, crypto_mode);
					pos += data_len_arr[0];
				}

				pos += 4;

				// proxyServerName
				if (data[pos++] != 0)
				{
					int[] data_len_arr = new int[1];
					EFRPCUtility.bufferToString(data, pos, free_string, i_hol_prot_ver_num, hdlHarmonyServerHandle, data_len_arr, crypto_mode);
					pos += data_len_arr[0];
				}

				// harmonyUserName
				if (data[pos++] != 0)
				{
					int[] data_len_arr = new int[1];
					EFRPCUtility.bufferToString(data, pos, free_string, i_hol_prot_ver_num, hdlHarmonyServerHandle, data_len_arr, crypto_mode);
					pos += data_len_arr[0];
				}

				// harmonyServerName
				if (data[pos++] != 0)
				{
					int[] data_len_arr = new int[1];
					EFRPCUtility.bufferToString(data, pos, free_string, i_hol_prot_ver_num, hdlHarmonyServerHandle, data_len_arr, crypto_mode);
					pos += data_len_arr[0];
				}

				// As in the other skip branch, the count is stepped over, so the loop depends on
				// val.numPrintMeServers and the existing val.serverList entries. Nested records
				// are skipped with data_type 1 and free_mask 4.
				pos += 4;
				server_eq_null = (byte) data[pos++];

				if (server_eq_null != 0)
				{
					for (int i = 0; i < val.numPrintMeServers; i++)
					{
						byte ith_eq_null = 1;

						if (i_hol_prot_ver_num >= 2)
						{
							ith_eq_null = (byte) data[pos++];
						}

						if (ith_eq_null != 0)
						{
							pos = val.serverList[i].trpc_CLIENT_decode_struct_IPrintMeServerInfo_from_output(
								val.serverList[i],
								free_string,
								i_hol_prot_ver_num,
								data,
								pos,
								1,
								4,
								hdlHarmonyServerHandle,
								crypto_mode);
						}
					}
				}
				pos += 4;
				pos += 4;
			}
		}

		return pos;
	}
	
	
}
