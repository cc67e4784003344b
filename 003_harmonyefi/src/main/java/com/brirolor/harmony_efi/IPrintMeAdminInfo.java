package com.brirolor.harmony_efi;

import com.brirolor.harmony_core.EFRPCUtility;
import com.brirolor.harmony_core.HarmonyServerHandle;

/**
 * Wire form of the IPrintMe admin settings. The tally, encode and decode methods must agree on
 * field order and marker bytes, so changing one means changing all three.
 */
public class IPrintMeAdminInfo extends java.lang.Object
{

	/**<p>
	 * Contains an array of MFDs list structures in the IPrintMe system.
	 * 
	 * @see     IPrintMeServerInfo
	 * 
	 */
	public IPrintMeServerInfo[] serverList=null;

	/**<p>
	 * Number of MFDs in the list.
	 * 
	 */
	public int numPrintMeServers=0;

	/**<p>
	 * Name of the Harmony IPrintMe server.
	 * 
	 */
	public byte[] harmonyServerName=null;

	/**<p>
	 * Name of the Harmony IPrintMe user.
	 * 
	 */
	public byte[] harmonyUserName=null;

	/**<p>
	 * IPrintMe proxy settings.
	 * 
	 */
	public IPrintMeProxyInfo proxyInfo;

	/**<p>
	 * Mode of printer access.
	 * 
	 */
	public int printerAccessMode=0;

	/**<p>
	 * Auto-diagnostic mode. This parameter is set to one of the
	 * following values:
	 * 
	 * 	-IPRINTME_AUTO_DIAGNOSTICS_MODE_ENABLED
	 * 
	 * 	-IPRINTME_AUTO_DIAGNOSTICS_MODE_DISABLED
	 * 
	 */
	public int autoDiagnosticsMode=0;

	/**<p>
	 * Auto-Logout time for inactive settings performed on the IPrintMe printer.
	 * 
	 */
	public int autoLogOutTime=0;

	/**<p>
	 * Network time out value between the IPrintMe Client and the Server.
	 * 
	 */
	public int networkTimeout=0;

	/**<p>
	 * Other IPrintMe settings.
	 * 
	 * @see     IPrintMeAttribute
	 * 
	 */
	public IPrintMeAttribute attr;

	/**
	 * Returns the byte count that encode needs for info at this version, so the caller can size
	 * buf. Each optional field costs one marker byte plus its data when present, and each of the
	 * four ints costs 4.
	 */
	public int trpc_CLIENT_tally_struct_IPrintMeAdminInfo_size(IPrintMeAdminInfo info, int version)
	{
		int size = 0;
		int i = 0;
		int arraySize = 0;
		int len = 0;
		size = 0;
		size ++; // adjusting for the pointer to data 
		if (info.serverList != null)
		{
			// for IPrintMeServerInfo[] serverList, offset = 4 
			arraySize = 0;
			// Only the first numPrintMeServers entries are counted, as in encode. From version 2
			// on, each entry also carries its own marker byte.
			for(i = 0; i < info.numPrintMeServers; i++)
			{
				// for IPrintMeServerInfo serverList, offset = 4 
				if (version >= 2)
				{
					arraySize ++; // adjusting for pointer to data of the array element 
				}
				if (info.serverList[i] != null)
					arraySize += info.serverList[i].trpc_CLIENT_tally_struct_IPrintMeServerInfo_size(info.serverList[i], version);
				size = size + arraySize; // array data size 
				arraySize = 0;
			}
		}
		// The 4-byte count is always written, even when serverList is null, so it is counted
		// outside the null check.
		arraySize = 0;
		arraySize += 4; // accounting for count bytes 
		size = size + arraySize; // total size of the array 
		len = 0;
		size ++; // adjusting for the pointer to data 
		// A string is written as its bytestrlen bytes plus a 0 terminator. For example, "abc"
		// costs 1 marker + 3 + 1 = 5 bytes.
		if (info.harmonyServerName != null)
		{
			len=0;
			// for single elements
			len += EFRPCUtility.bytestrlen(info.harmonyServerName);
			len++;
			size = size + len; // array data size bytes 
			len =0;
		}
		size ++; // adjusting for the pointer to data 
		if (info.harmonyUserName != null)
		{
			len=0;
			// for single elements
			len += EFRPCUtility.bytestrlen(info.harmonyUserName);
			len++;
			size = size + len; // array data size bytes 
			len =0;
		}
		size ++; // adjusting for the pointer to data 
		if (info.proxyInfo != null)
		{
			// for IPrintMeProxyInfo proxyInfo, offset = 4 
			size = size + info.proxyInfo.trpc_CLIENT_tally_struct_IPrintMeProxyInfo_size(info.proxyInfo, version);
		}
		size += 4; // scalar or enum value 
		size += 4; // scalar or enum value 
		size += 4; // scalar or enum value 
		size += 4; // scalar or enum value 
		size ++; // adjusting for the pointer to data 
		if (info.attr != null)
		{
			// for IPrintMeAttribute attr, offset = 4 
			size = size + info.attr.trpc_CLIENT_tally_struct_IPrintMeAttribute_size(info.attr, version);
		}
		return size;
	}

	/**
	 * Writes info into buf starting at index and returns the position after the last byte. Fields
	 * go out in reverse of their declaration order: attr, the four ints, proxyInfo, user name,
	 * server name, count, then the list. Decode reads in this same order. A present value gets the
	 * marker 16 and a null one a single 0.
	 */
	public int trpc_CLIENT_encode_struct_IPrintMeAdminInfo_as_input(IPrintMeAdminInfo info, int version, byte[] buf, int index, HarmonyServerHandle handle, int encrypt)
	{
		int pos = 0;
		int len = 0;
		int i = 0;
		pos = index;
		if (info.attr == null)
		buf[pos++] = 0;
		else
		{
			// for IPrintMeAttribute attr, offset = 16 
			buf[pos++] = 16;
			// for IPrintMeAttribute attr, offset = 16 
			pos = info.attr.trpc_CLIENT_encode_struct_IPrintMeAttribute_as_input(info.attr, version, buf, pos, handle, encrypt);
		}

		// int32ToBuffer does not move pos, so each call is followed by an explicit 4-byte step.
		EFRPCUtility.int32ToBuffer(buf, pos, info.networkTimeout, version, handle, encrypt);
		pos = pos + 4;
		EFRPCUtility.int32ToBuffer(buf, pos, info.autoLogOutTime, version, handle,encrypt);
		pos = pos + 4;
		EFRPCUtility.int32ToBuffer(buf, pos, info.autoDiagnosticsMode, version, handle,encrypt);
		pos += 4;
		EFRPCUtility.int32ToBuffer(buf, pos, info.printerAccessMode, version, handle,encrypt);
		pos += 4;
		if (info.proxyInfo == null)
		buf[pos++] = 0;
		else
		{
			// for IPrintMeProxyInfo proxyInfo, offset = 16 
			buf[pos++] = 16;
			// for IPrintMeProxyInfo proxyInfo, offset = 16 
			pos = info.proxyInfo.trpc_CLIENT_encode_struct_IPrintMeProxyInfo_as_input(info.proxyInfo, version, buf, pos, handle, encrypt);
		}

		if(info.harmonyUserName == null)
		{
			buf[pos++] = 0;
		} 
		else 
		{
			buf[pos++] = 16;
			len = 0;
			// for single elements
			len = EFRPCUtility.bytestrlen(info.harmonyUserName);
			// Only bytestrlen bytes are copied. The terminator is added below in either branch, so
			// both advance pos by len+1.
			System.arraycopy(info.harmonyUserName, 0, buf, pos, len);
			// Terminate char* with 0
			
			if(version >= 10 && encrypt == 1)
			{
				buf[pos+len]=0;
				for(int count=pos;count<(pos+len+1);count++)
				{
					buf[count]=EFRPCUtility.encryptByte(buf[count],handle);
				}
				pos += len+1 ; 
				len=0;
			}
			else 
			{
				pos = pos + len; 
				len=0;
				buf[pos++]=0 ;
			}
		}
	
		if (info.harmonyServerName == null) 
		{
			buf[pos++] = 0;

		} else
		{
			buf[pos++] = 16;
			len = 0;
			// for single elements
			len = EFRPCUtility.bytestrlen(info.harmonyServerName);
			System.arraycopy(info.harmonyServerName, 0, buf, pos, len);
			// Terminate char* with 0
			
			if(version >= 10 && encrypt == 1)
			{
				buf[pos+len]=0;
				for(int count=pos;count<(pos+len+1);count++)
				{
					buf[count]=EFRPCUtility.encryptByte(buf[count],handle);
				}
				pos += len+1 ; 
				len=0;
			}
			else 
			{
				pos = pos + len; 
				len=0;
				buf[pos++]=0;
			}
		}
		// The count goes out before the list, and the loop runs to numPrintMeServers, so
		// serverList must hold at least that many entries.
		EFRPCUtility.int32ToBuffer(buf, pos, info.numPrintMeServers, version, handle,encrypt);
		pos = pos + 4;
		if(info.serverList != null)
		{
			buf[pos++] = 16;
			for (i = 0; i < info.numPrintMeServers; i++){
				if(info.serverList[i] == null){
					buf[pos++] = 0;
				}else{
					// for IPrintMeServerInfo serverList, offset = 16 
					if (version >= 2){
						// From version 2 on, every present element is preceded by its own 16
						// marker.
						buf[pos++] = 16;}
					// for IPrintMeServerInfo serverList, offset = 16 
					pos = info.serverList[i].trpc_CLIENT_encode_struct_IPrintMeServerInfo_as_input(info.serverList[i], version, buf, pos, handle, encrypt);
				}}
		} else
		{
			buf[pos++] = 0;
		}
		return pos;
	}

	/**
	 * Reads the layout written by encode and returns the position after it. With flag bit 4 clear,
	 * nested objects are decoded into instances already held in info, so attr, proxyInfo and the
	 * serverList entries must be allocated beforehand whenever their marker is non-zero. With the
	 * bit set, new instances are created. A non-zero skip only walks past the data to move pos and
	 * stores nothing.
	 */
	public int trpc_CLIENT_decode_struct_IPrintMeAdminInfo_from_output(IPrintMeAdminInfo info, boolean zt, int version, byte[] buf, int index, int skip, int flags, HarmonyServerHandle handle, int encrypt)
	{
		// Starts at 16 so that before version 2, where elements carry no marker, every element
		// counts as present.
		int present = 16;
		int pos = 0;
		int n = 0;
		pos = index;
		if ((flags & 4) == 0)
		{
			if(skip == 0)
			{
				// for array data before it was a pointer
				if (buf[pos++] == 0) 
					info.attr = null;
				else 
					pos = info.attr.trpc_CLIENT_decode_struct_IPrintMeAttribute_from_output(info.attr, zt, version, buf, pos, 0, 0, handle,encrypt);
				info.networkTimeout = EFRPCUtility.bufferToint32(buf, pos, version, handle,encrypt);
				pos = pos + 4;
				info.autoLogOutTime = EFRPCUtility.bufferToint32(buf, pos, version, handle,encrypt);
				pos = pos + 4;
				info.autoDiagnosticsMode = EFRPCUtility.bufferToint32(buf, pos, version, handle,encrypt);
				pos = pos + 4;
				info.printerAccessMode = EFRPCUtility.bufferToint32(buf, pos, version, handle,encrypt);
				pos += 4;

				// for Hpdr helper structs, before it was a pointer
				if (buf[pos++] == 0) 
					info.proxyInfo = null;
				else 
					pos = info.proxyInfo.trpc_CLIENT_decode_struct_IPrintMeProxyInfo_from_output(info.proxyInfo, zt, version, buf, pos, 0, 0, handle,encrypt);

				// for array data before it was a pointer, data curently in advance portion 
				if (buf[pos++] == 0) 
					info.harmonyUserName= null;
				else 
				{
					int values[]=new int[1];

					// bufferToString reports in values[0] how many bytes it consumed, and pos
					// moves by exactly that amount.
					info.harmonyUserName = EFRPCUtility.bufferToString(buf, pos, zt, version, handle, values, encrypt);

					pos = pos+ values[0] ;
				}

				// for array data before it was a pointer, data curently in advance portion 
				if (buf[pos++] == 0) 
					info.harmonyServerName= null;
				else 
				{
					int values[]=new int[1];
					info.harmonyServerName = EFRPCUtility.bufferToString(buf, pos, zt, version, handle, values, encrypt);
					pos = pos+ values[0] ;
				}
				info.numPrintMeServers = EFRPCUtility.bufferToint32(buf, pos, version, handle,encrypt);
				pos = pos + 4;
				// for array data before it was a pointer
				if(buf[pos++] != 0){
					// for array data before it was a pointer, data curently in advance portion 
					for(n = 0; n < info.numPrintMeServers; n++)
					{
						if (version >= 2) present = buf[pos++];
						if (present == 0) info.serverList[n] = null;
						else {
							// for IPrintMeServerInfo serverList, offset = 4 
							pos = info.serverList[n].trpc_CLIENT_decode_struct_IPrintMeServerInfo_from_output(info.serverList[n], zt, version, buf, pos, 0, 0, handle,encrypt);

						}
					}
				} else {
					info.serverList = null;}
			} else {
				if (buf[pos++] != 0){
					pos = info.attr.trpc_CLIENT_decode_struct_IPrintMeAttribute_from_output(info.attr, zt, version, buf, pos, 1, 0, handle,encrypt);
				}
				// The four ints are passed over unread, 4 bytes each.
				pos = pos + 4;
				pos = pos + 4;
				pos = pos + 4;
				pos = pos + 4;

				if (buf[pos++] != 0){
					pos = info.proxyInfo.trpc_CLIENT_decode_struct_IPrintMeProxyInfo_from_output(info.proxyInfo, zt, version, buf, pos, 1, 0, handle,encrypt);
				}
				// strings are only skipped in this pass
				if(buf[pos++]!=0){
					int valuesarr[]=new int[1];
					EFRPCUtility.bufferToString(buf, pos, zt, version, handle, valuesarr, encrypt);
					pos=pos+valuesarr[0];
				}
				if(buf[pos++]!=0){
					int valuesarr[]=new int[1];
					EFRPCUtility.bufferToString(buf, pos, zt, version, handle, valuesarr, encrypt);
					pos=pos+valuesarr[0];					
				}
				// The count is passed over unread, so this pass relies on the numPrintMeServers
				// already held in info from an earlier full decode.
				pos = pos + 4;
				if(buf[pos++]!=0){
					for (n = 0; n < info.numPrintMeServers; n++){
						if (version >= 2) present = buf[pos++];
						if (present != 0){
							pos = info.serverList[n].trpc_CLIENT_decode_struct_IPrintMeServerInfo_from_output(info.serverList[n], zt, version, buf, pos, 1, 0, handle,encrypt);
						}}
				}
			}
		}

		else{
			if (skip == 0) {
				if (buf[pos++] == 0) info.attr = null;
				else 
				{
					info.attr = new IPrintMeAttribute();
					pos = info.attr.trpc_CLIENT_decode_struct_IPrintMeAttribute_from_output(info.attr, zt, version, buf, pos, 0, 4, handle,encrypt);
				}

				info.networkTimeout = EFRPCUtility.bufferToint32(buf, pos, version, handle,encrypt);
				pos = pos + 4;

				info.autoLogOutTime = EFRPCUtility.bufferToint32(buf, pos, version, handle,encrypt);
				pos = pos + 4;

				info.autoDiagnosticsMode = EFRPCUtility.bufferToint32(buf, pos, version, handle,encrypt);
				pos = pos + 4;

				info.printerAccessMode = EFRPCUtility.bufferToint32(buf, pos, version, handle,encrypt);
				pos += 4;

				if (buf[pos++] == 0) 
					info.proxyInfo = null;
				else 
				{
					info.proxyInfo =new IPrintMeProxyInfo();

					pos = info.proxyInfo.trpc_CLIENT_decode_struct_IPrintMeProxyInfo_from_output(info.proxyInfo, zt, version, buf, pos, 0, 4, handle,encrypt);
				}

				if (buf[pos++] == 0) 
					info.harmonyUserName= null;
				else 
				{
					int values[]=new int[1];

					info.harmonyUserName = EFRPCUtility.bufferToString(buf, pos, zt, version, handle, values,encrypt);

					pos = pos+ values[0] ;
				}
				if (buf[pos++] == 0) 
					info.harmonyServerName= null;
				else 
				{
					int values[]=new int[1];
					info.harmonyServerName = EFRPCUtility.bufferToString(buf, pos, zt, version, handle, values,encrypt);
					pos = pos+ values[0] ;
				}
				info.numPrintMeServers = EFRPCUtility.bufferToint32(buf, pos, version, handle,encrypt);
				pos = pos + 4;
				// for array data before it was a pointer
				if(buf[pos++] != 0)
				{
					// A count of zero or less leaves serverList null, and the loops below then do
					// nothing.
					if (info.numPrintMeServers >0 )
						info.serverList = new IPrintMeServerInfo[info.numPrintMeServers]; 
					else
						info.serverList = null;

					for(int i = 0; i<info.numPrintMeServers; i++)
					{
						info.serverList[i] = new IPrintMeServerInfo();
					}

					// for array data before it was a pointer, data curently in advance portion 
					for(n = 0; n < info.numPrintMeServers; n++)
					{
						if (version >= 2) present = buf[pos++];
						if (present == 0) info.serverList[n] = null;
						else {
							// for IPrintMeServerInfo serverList, offset = 4 
							info.serverList[n] = new IPrintMeServerInfo();
							pos = info.serverList[n].trpc_CLIENT_decode_struct_IPrintMeServerInfo_from_output(info.serverList[n], zt, version, buf, pos, 0, 4, handle,encrypt);

						}
					}
				} else {
					info.serverList = null;
				}
			} else {
				if (buf[pos++] != 0){
					IPrintMeAttribute skipAttr = new IPrintMeAttribute();
					pos = skipAttr.trpc_CLIENT_decode_struct_IPrintMeAttribute_from_output(skipAttr, zt, version, buf, pos, 1, 4, handle,encrypt);
				}
				pos = pos + 4;

				pos = pos + 4;

				pos = pos + 4;

				pos = pos + 4;

				if (buf[pos++] != 0){
					IPrintMeProxyInfo skipProxyInfo = new IPrintMeProxyInfo();
					pos = skipProxyInfo.trpc_CLIENT_decode_struct_IPrintMeProxyInfo_from_output(skipProxyInfo, zt, version, buf, pos, 1, 4, handle,encrypt);
				}
				// strings are only skipped in this pass
				if(buf[pos++]!=0){
					int valuesarr[]=new int[1];
					EFRPCUtility.bufferToString(buf, pos, zt, version, handle, valuesarr, encrypt);
					pos=pos+valuesarr[0];
				}
				if(buf[pos++]!=0){
					int valuesarr[]=new int[1];
					EFRPCUtility.bufferToString(buf, pos, zt, version, handle, valuesarr, encrypt);
					pos=pos+valuesarr[0];
				}
				pos = pos + 4;
				if(buf[pos++]!=0){
					for (n = 0; n < info.numPrintMeServers; n++){
						if (version >= 2) present = buf[pos++];
						if (present != 0){
							pos = info.serverList[n].trpc_CLIENT_decode_struct_IPrintMeServerInfo_from_output(info.serverList[n], zt, version, buf, pos, 1, 4, handle,encrypt);
						}}
				}
			}
		}

		return pos;
	}

}
