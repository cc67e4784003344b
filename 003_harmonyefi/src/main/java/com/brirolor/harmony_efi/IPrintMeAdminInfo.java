package com.brirolor.harmony_efi;

import com.brirolor.harmony_core.EFRPCUtility;
import com.brirolor.harmony_core.HarmonyServerHandle;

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

	public int trpc_CLIENT_tally_struct_IPrintMeAdminInfo_size(IPrintMeAdminInfo param1, int param2)
	{
		int work_2 = 0;
		int loopcount_3 = 0;
		int subarraysize_4 = 0;
		int len_5 = 0;
		work_2 = 0;
		work_2 ++; // adjusting for the pointer to data 
		if (param1.serverList != null)
		{
			// for IPrintMeServerInfo[] serverList, offset = 4 
			subarraysize_4 = 0;
			for(loopcount_3 = 0; loopcount_3 < param1.numPrintMeServers; loopcount_3++)
			{
				// for IPrintMeServerInfo serverList, offset = 4 
				if (param2 >= 2)
				{
					subarraysize_4 ++; // adjusting for pointer to data of the array element 
				}
				if (param1.serverList[loopcount_3] != null)
					subarraysize_4 += param1.serverList[loopcount_3].trpc_CLIENT_tally_struct_IPrintMeServerInfo_size(param1.serverList[loopcount_3], param2);
				work_2 = work_2 + subarraysize_4; // array data size 
				subarraysize_4 = 0;
			}
		}
		subarraysize_4 = 0;
		subarraysize_4 += 4; // accounting for count bytes 
		work_2 = work_2 + subarraysize_4; // total size of the array 
		len_5 = 0;
		work_2 ++; // adjusting for the pointer to data 
		if (param1.harmonyServerName != null)
		{
			len_5=0;
			// for single elements
			len_5 += EFRPCUtility.bytestrlen(param1.harmonyServerName);
			len_5++;
			work_2 = work_2 + len_5; // array data size bytes 
			len_5 =0;
		}
		work_2 ++; // adjusting for the pointer to data 
		if (param1.harmonyUserName != null)
		{
			len_5=0;
			// for single elements
			len_5 += EFRPCUtility.bytestrlen(param1.harmonyUserName);
			len_5++;
			work_2 = work_2 + len_5; // array data size bytes 
			len_5 =0;
		}
		work_2 ++; // adjusting for the pointer to data 
		if (param1.proxyInfo != null)
		{
			// for IPrintMeProxyInfo proxyInfo, offset = 4 
			work_2 = work_2 + param1.proxyInfo.trpc_CLIENT_tally_struct_IPrintMeProxyInfo_size(param1.proxyInfo, param2);
		}
		work_2 += 4; // scalar or enum value 
		work_2 += 4; // scalar or enum value 
		work_2 += 4; // scalar or enum value 
		work_2 += 4; // scalar or enum value 
		work_2 ++; // adjusting for the pointer to data 
		if (param1.attr != null)
		{
			// for IPrintMeAttribute attr, offset = 4 
			work_2 = work_2 + param1.attr.trpc_CLIENT_tally_struct_IPrintMeAttribute_size(param1.attr, param2);
		}
		return work_2;
	}

	public int trpc_CLIENT_encode_struct_IPrintMeAdminInfo_as_input(IPrintMeAdminInfo param1, int param2, byte[] param3_4, int param5, HarmonyServerHandle param6, int param7)
	{
		int offset_8 = 0;
		int len_9 = 0;
		int loopcount_10 = 0;
		offset_8 = param5;
		if (param1.attr == null)
		param3_4[offset_8++] = 0;
		else
		{
			// for IPrintMeAttribute attr, offset = 16 
			param3_4[offset_8++] = 16;
			// for IPrintMeAttribute attr, offset = 16 
			offset_8 = param1.attr.trpc_CLIENT_encode_struct_IPrintMeAttribute_as_input(param1.attr, param2, param3_4, offset_8, param6, param7);
		}

		EFRPCUtility.int32ToBuffer(param3_4, offset_8, param1.networkTimeout, param2, param6, param7);
		offset_8 = offset_8 + 4;
		EFRPCUtility.int32ToBuffer(param3_4, offset_8, param1.autoLogOutTime, param2, param6,param7);
		offset_8 = offset_8 + 4;
		EFRPCUtility.int32ToBuffer(param3_4, offset_8, param1.autoDiagnosticsMode, param2, param6,param7);
		offset_8 += 4;
		EFRPCUtility.int32ToBuffer(param3_4, offset_8, param1.printerAccessMode, param2, param6,param7);
		offset_8 += 4;
		if (param1.proxyInfo == null)
		param3_4[offset_8++] = 0;
		else
		{
			// for IPrintMeProxyInfo proxyInfo, offset = 16 
			param3_4[offset_8++] = 16;
			// for IPrintMeProxyInfo proxyInfo, offset = 16 
			offset_8 = param1.proxyInfo.trpc_CLIENT_encode_struct_IPrintMeProxyInfo_as_input(param1.proxyInfo, param2, param3_4, offset_8, param6, param7);
		}

		if(param1.harmonyUserName == null)
		{
			param3_4[offset_8++] = 0;
		} 
		else 
		{
			param3_4[offset_8++] = 16;
			len_9 = 0;
			// for single elements
			len_9 = EFRPCUtility.bytestrlen(param1.harmonyUserName);
			System.arraycopy(param1.harmonyUserName, 0, param3_4, offset_8, len_9);
			// Terminate char* with 0
			
			if(param2 >= 10 && param7 == 1)
			{
				param3_4[offset_8+len_9]=0;
				for(int count=offset_8;count<(offset_8+len_9+1);count++)
				{
					param3_4[count]=EFRPCUtility.encryptByte(param3_4[count],param6);
				}
				offset_8 += len_9+1 ; 
				len_9=0;
			}
			else 
			{
				offset_8 = offset_8 + len_9; 
				len_9=0;
				param3_4[offset_8++]=0 ;
			}
		}
	
		if (param1.harmonyServerName == null) 
		{
			param3_4[offset_8++] = 0;

		} else
		{
			param3_4[offset_8++] = 16;
			len_9 = 0;
			// for single elements
			len_9 = EFRPCUtility.bytestrlen(param1.harmonyServerName);
			System.arraycopy(param1.harmonyServerName, 0, param3_4, offset_8, len_9);
			// Terminate char* with 0
			
			if(param2 >= 10 && param7 == 1)
			{
				param3_4[offset_8+len_9]=0;
				for(int count=offset_8;count<(offset_8+len_9+1);count++)
				{
					param3_4[count]=EFRPCUtility.encryptByte(param3_4[count],param6);
				}
				offset_8 += len_9+1 ; 
				len_9=0;
			}
			else 
			{
				offset_8 = offset_8 + len_9; 
				len_9=0;
				param3_4[offset_8++]=0;
			}
		}
		EFRPCUtility.int32ToBuffer(param3_4, offset_8, param1.numPrintMeServers, param2, param6,param7);
		offset_8 = offset_8 + 4;
		if(param1.serverList != null)
		{
			param3_4[offset_8++] = 16;
			for (loopcount_10 = 0; loopcount_10 < param1.numPrintMeServers; loopcount_10++){
				if(param1.serverList[loopcount_10] == null){
					param3_4[offset_8++] = 0;
				}else{
					// for IPrintMeServerInfo serverList, offset = 16 
					if (param2 >= 2){
						param3_4[offset_8++] = 16;}
					// for IPrintMeServerInfo serverList, offset = 16 
					offset_8 = param1.serverList[loopcount_10].trpc_CLIENT_encode_struct_IPrintMeServerInfo_as_input(param1.serverList[loopcount_10], param2, param3_4, offset_8, param6, param7);
				}}
		} else
		{
			param3_4[offset_8++] = 0;
		}
		return offset_8;
	}

	public int trpc_CLIENT_decode_struct_IPrintMeAdminInfo_from_output(IPrintMeAdminInfo param1, boolean param2, int param3, byte[] param4_5, int param6, int param7, int param8, HarmonyServerHandle param9, int param12)
	{
		int deref_value_13 = 16;
		int offset_14 = 0;
		int loopcount_16 = 0;
		offset_14 = param6;
		if ((param8 & 4) == 0)
		{
			if(param7 == 0)
			{
				// for array data before it was a pointer
				if (param4_5[offset_14++] == 0) 
					param1.attr = null;
				else 
					offset_14 = param1.attr.trpc_CLIENT_decode_struct_IPrintMeAttribute_from_output(param1.attr, param2, param3, param4_5, offset_14, 0, 0, param9,param12);
				param1.networkTimeout = EFRPCUtility.bufferToint32(param4_5, offset_14, param3, param9,param12);
				offset_14 = offset_14 + 4;
				param1.autoLogOutTime = EFRPCUtility.bufferToint32(param4_5, offset_14, param3, param9,param12);
				offset_14 = offset_14 + 4;
				param1.autoDiagnosticsMode = EFRPCUtility.bufferToint32(param4_5, offset_14, param3, param9,param12);
				offset_14 = offset_14 + 4;
				param1.printerAccessMode = EFRPCUtility.bufferToint32(param4_5, offset_14, param3, param9,param12);
				offset_14 += 4;

				// for Hpdr helper structs, before it was a pointer
				if (param4_5[offset_14++] == 0) 
					param1.proxyInfo = null;
				else 
					offset_14 = param1.proxyInfo.trpc_CLIENT_decode_struct_IPrintMeProxyInfo_from_output(param1.proxyInfo, param2, param3, param4_5, offset_14, 0, 0, param9,param12);

				// for array data before it was a pointer, data curently in advance portion 
				if (param4_5[offset_14++] == 0) 
					param1.harmonyUserName= null;
				else 
				{
					int values[]=new int[1];

					param1.harmonyUserName = EFRPCUtility.bufferToString(param4_5, offset_14, param2, param3, param9, values, param12);

					offset_14 = offset_14+ values[0] ;
				}

				// for array data before it was a pointer, data curently in advance portion 
				if (param4_5[offset_14++] == 0) 
					param1.harmonyServerName= null;
				else 
				{
					int values[]=new int[1];
					param1.harmonyServerName = EFRPCUtility.bufferToString(param4_5, offset_14, param2, param3, param9, values, param12);
					offset_14 = offset_14+ values[0] ;
				}
				param1.numPrintMeServers = EFRPCUtility.bufferToint32(param4_5, offset_14, param3, param9,param12);
				offset_14 = offset_14 + 4;
				// for array data before it was a pointer
				if(param4_5[offset_14++] != 0){
					// for array data before it was a pointer, data curently in advance portion 
					for(loopcount_16 = 0; loopcount_16 < param1.numPrintMeServers; loopcount_16++)
					{
						if (param3 >= 2) deref_value_13 = param4_5[offset_14++];
						if (deref_value_13 == 0) param1.serverList[loopcount_16] = null;
						else {
							// for IPrintMeServerInfo serverList, offset = 4 
							offset_14 = param1.serverList[loopcount_16].trpc_CLIENT_decode_struct_IPrintMeServerInfo_from_output(param1.serverList[loopcount_16], param2, param3, param4_5, offset_14, 0, 0, param9,param12);

						}
					}
				} else {
					param1.serverList = null;}
			} else {
				if (param4_5[offset_14++] != 0){
					offset_14 = param1.attr.trpc_CLIENT_decode_struct_IPrintMeAttribute_from_output(param1.attr, param2, param3, param4_5, offset_14, 1, 0, param9,param12);
				}
				offset_14 = offset_14 + 4;
				offset_14 = offset_14 + 4;
				offset_14 = offset_14 + 4;
				offset_14 = offset_14 + 4;

				if (param4_5[offset_14++] != 0){
					offset_14 = param1.proxyInfo.trpc_CLIENT_decode_struct_IPrintMeProxyInfo_from_output(param1.proxyInfo, param2, param3, param4_5, offset_14, 1, 0, param9,param12);
				}
				// strings are only skipped in this pass
				if(param4_5[offset_14++]!=0){
					int valuesarr[]=new int[1];
					EFRPCUtility.bufferToString(param4_5, offset_14, param2, param3, param9, valuesarr, param12);
					offset_14=offset_14+valuesarr[0];
				}
				if(param4_5[offset_14++]!=0){
					int valuesarr[]=new int[1];
					EFRPCUtility.bufferToString(param4_5, offset_14, param2, param3, param9, valuesarr, param12);
					offset_14=offset_14+valuesarr[0];					
				}
				offset_14 = offset_14 + 4;
				if(param4_5[offset_14++]!=0){
					for (loopcount_16 = 0; loopcount_16 < param1.numPrintMeServers; loopcount_16++){
						if (param3 >= 2) deref_value_13 = param4_5[offset_14++];
						if (deref_value_13 != 0){
							offset_14 = param1.serverList[loopcount_16].trpc_CLIENT_decode_struct_IPrintMeServerInfo_from_output(param1.serverList[loopcount_16], param2, param3, param4_5, offset_14, 1, 0, param9,param12);
						}}
				}
			}
		}

		else{
			if (param7 == 0) {
				if (param4_5[offset_14++] == 0) param1.attr = null;
				else 
				{
					param1.attr = new IPrintMeAttribute();
					offset_14 = param1.attr.trpc_CLIENT_decode_struct_IPrintMeAttribute_from_output(param1.attr, param2, param3, param4_5, offset_14, 0, 4, param9,param12);
				}

				param1.networkTimeout = EFRPCUtility.bufferToint32(param4_5, offset_14, param3, param9,param12);
				offset_14 = offset_14 + 4;

				param1.autoLogOutTime = EFRPCUtility.bufferToint32(param4_5, offset_14, param3, param9,param12);
				offset_14 = offset_14 + 4;

				param1.autoDiagnosticsMode = EFRPCUtility.bufferToint32(param4_5, offset_14, param3, param9,param12);
				offset_14 = offset_14 + 4;

				param1.printerAccessMode = EFRPCUtility.bufferToint32(param4_5, offset_14, param3, param9,param12);
				offset_14 += 4;

				if (param4_5[offset_14++] == 0) 
					param1.proxyInfo = null;
				else 
				{
					param1.proxyInfo =new IPrintMeProxyInfo();

					offset_14 = param1.proxyInfo.trpc_CLIENT_decode_struct_IPrintMeProxyInfo_from_output(param1.proxyInfo, param2, param3, param4_5, offset_14, 0, 4, param9,param12);
				}

				if (param4_5[offset_14++] == 0) 
					param1.harmonyUserName= null;
				else 
				{
					int values[]=new int[1];

					param1.harmonyUserName = EFRPCUtility.bufferToString(param4_5, offset_14, param2, param3, param9, values,param12);

					offset_14 = offset_14+ values[0] ;
				}
				if (param4_5[offset_14++] == 0) 
					param1.harmonyServerName= null;
				else 
				{
					int values[]=new int[1];
					param1.harmonyServerName = EFRPCUtility.bufferToString(param4_5, offset_14, param2, param3, param9, values,param12);
					offset_14 = offset_14+ values[0] ;
				}
				param1.numPrintMeServers = EFRPCUtility.bufferToint32(param4_5, offset_14, param3, param9,param12);
				offset_14 = offset_14 + 4;
				// for array data before it was a pointer
				if(param4_5[offset_14++] != 0)
				{
					if (param1.numPrintMeServers >0 )
						param1.serverList = new IPrintMeServerInfo[param1.numPrintMeServers]; 
					else
						param1.serverList = null;

					for(int i = 0; i<param1.numPrintMeServers; i++)
					{
						param1.serverList[i] = new IPrintMeServerInfo();
					}

					// for array data before it was a pointer, data curently in advance portion 
					for(loopcount_16 = 0; loopcount_16 < param1.numPrintMeServers; loopcount_16++)
					{
						if (param3 >= 2) deref_value_13 = param4_5[offset_14++];
						if (deref_value_13 == 0) param1.serverList[loopcount_16] = null;
						else {
							// for IPrintMeServerInfo serverList, offset = 4 
							param1.serverList[loopcount_16] = new IPrintMeServerInfo();
							offset_14 = param1.serverList[loopcount_16].trpc_CLIENT_decode_struct_IPrintMeServerInfo_from_output(param1.serverList[loopcount_16], param2, param3, param4_5, offset_14, 0, 4, param9,param12);

						}
					}
				} else {
					param1.serverList = null;
				}
			} else {
				if (param4_5[offset_14++] != 0){
					IPrintMeAttribute skipAttr = new IPrintMeAttribute();
					offset_14 = skipAttr.trpc_CLIENT_decode_struct_IPrintMeAttribute_from_output(skipAttr, param2, param3, param4_5, offset_14, 1, 4, param9,param12);
				}
				offset_14 = offset_14 + 4;

				offset_14 = offset_14 + 4;

				offset_14 = offset_14 + 4;

				offset_14 = offset_14 + 4;

				if (param4_5[offset_14++] != 0){
					IPrintMeProxyInfo skipProxyInfo = new IPrintMeProxyInfo();
					offset_14 = skipProxyInfo.trpc_CLIENT_decode_struct_IPrintMeProxyInfo_from_output(skipProxyInfo, param2, param3, param4_5, offset_14, 1, 4, param9,param12);
				}
				// strings are only skipped in this pass
				if(param4_5[offset_14++]!=0){
					int valuesarr[]=new int[1];
					EFRPCUtility.bufferToString(param4_5, offset_14, param2, param3, param9, valuesarr, param12);
					offset_14=offset_14+valuesarr[0];
				}
				if(param4_5[offset_14++]!=0){
					int valuesarr[]=new int[1];
					EFRPCUtility.bufferToString(param4_5, offset_14, param2, param3, param9, valuesarr, param12);
					offset_14=offset_14+valuesarr[0];
				}
				offset_14 = offset_14 + 4;
				if(param4_5[offset_14++]!=0){
					for (loopcount_16 = 0; loopcount_16 < param1.numPrintMeServers; loopcount_16++){
						if (param3 >= 2) deref_value_13 = param4_5[offset_14++];
						if (deref_value_13 != 0){
							offset_14 = param1.serverList[loopcount_16].trpc_CLIENT_decode_struct_IPrintMeServerInfo_from_output(param1.serverList[loopcount_16], param2, param3, param4_5, offset_14, 1, 4, param9,param12);
						}}
				}
			}
		}

		return offset_14;
	}

}
