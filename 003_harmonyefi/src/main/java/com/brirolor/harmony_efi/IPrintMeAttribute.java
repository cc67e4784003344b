package com.brirolor.harmony_efi;

import com.brirolor.harmony_core.EFRPCUtility;
import com.brirolor.harmony_core.HarmonyServerHandle;

public class IPrintMeAttribute extends java.lang.Object
{

	/**<p>
	 * Name of the IPrintMe attribute.
	 * 
	 */
	public byte[] name=null;

	/**<p>
	 * Attribute value.
	 * 
	 */
	public byte[] value=null;

	/**<p>
	 * A pointer to a next attribute.
	 * 
	 */
	public IPrintMeAttribute next;

	public int trpc_CLIENT_tally_struct_IPrintMeAttribute_size(IPrintMeAttribute param1, int param2)
	{
		int work_2 = 0;
		int len_3 = 0;
		work_2 = 0;
		work_2 ++; // adjusting for the pointer to data 
		if (param1.name != null)
		{
			len_3=0;
			// for single elements
			len_3 += EFRPCUtility.bytestrlen(param1.name);
			len_3++;
			work_2 = work_2 + len_3; // array data size bytes 
			len_3 =0;
		}
		work_2 ++; // adjusting for the pointer to data 
		if (param1.value != null)
		{
			len_3=0;
			// for single elements
			len_3 += EFRPCUtility.bytestrlen(param1.value);
			len_3++;
			work_2 = work_2 + len_3; // array data size bytes 
			len_3 =0;
		}
		work_2 ++; // adjusting for the pointer to data 
		if (param1.next != null)
		{
			// for IPrintMeAttribute next, offset = 4 
			work_2 = work_2 + param1.next.trpc_CLIENT_tally_struct_IPrintMeAttribute_size(param1.next, param2);
		}
		return work_2;
	}

	public int trpc_CLIENT_encode_struct_IPrintMeAttribute_as_input(IPrintMeAttribute param1, int param2, byte[] param3_4, int param5, HarmonyServerHandle param6, int param7)
	{
		int offset_8 = 0;
		int len_9 = 0;
		offset_8 = param5;
		if (param1.next == null)
		param3_4[offset_8++] = 0;
		else
		{
			// for IPrintMeAttribute next, offset = 16 
			param3_4[offset_8++] = 16;
			// for IPrintMeAttribute next, offset = 16 
			offset_8 = param1.next.trpc_CLIENT_encode_struct_IPrintMeAttribute_as_input(param1.next, param2, param3_4, offset_8, param6, param7);
		}
		if (param1.value == null) 
		{
			param3_4[offset_8++] = 0;

		} else 
		{
			param3_4[offset_8++] =16;
			len_9 = 0;
			// for single elements
			len_9 = EFRPCUtility.bytestrlen(param1.value);
			System.arraycopy(param1.value, 0, param3_4, offset_8, len_9);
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
		if (param1.name == null)
		param3_4[offset_8++] = 0;
		else {
			param3_4[offset_8++] = 16;
			len_9 = 0;
			// for single elements
			len_9 = EFRPCUtility.bytestrlen(param1.name);
			System.arraycopy(param1.name, 0, param3_4, offset_8, len_9);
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
		return offset_8;
	}

	public int trpc_CLIENT_decode_struct_IPrintMeAttribute_from_output(IPrintMeAttribute param1, boolean param2, int param3, byte[] param4_5, int param6, int param7, int param8, HarmonyServerHandle param9, int param12)
	{
		int deref_value_13 = 16;
		int offset_14 = 0;
		offset_14 = param6;
		if ((param8 & 4) == 0)
		{
			if(param7 == 0)
			{
				// for Hpdr helper structs, before it was a pointer
				if (param4_5[offset_14++] == 0) param1.next = null;
				else 
					offset_14 = param1.next.trpc_CLIENT_decode_struct_IPrintMeAttribute_from_output(param1.next, param2, param3, param4_5, offset_14, 0, 0, param9,param12);
				// for array data before it was a pointer, data curently in advance portion 
				if (param4_5[offset_14++] == 0) 
					param1.value= null;
				else 
				{
					int values[]=new int[1];

					param1.value = EFRPCUtility.bufferToString(param4_5, offset_14, param2, param3, param9, values, param12);

					offset_14 = offset_14+ values[0] ;
				}
				// for array data before it was a pointer, data curently in advance portion 
				if (param4_5[offset_14++] == 0) 
					param1.name= null;
				else 
				{
					int values[]=new int[1];

					param1.name = EFRPCUtility.bufferToString(param4_5, offset_14, param2, param3, param9, values, param12);

					offset_14 = offset_14+ values[0] ;
				}
			}
			else
			{
				if (param4_5[offset_14++] != 0){
					offset_14 = param1.next.trpc_CLIENT_decode_struct_IPrintMeAttribute_from_output(param1.next, param2, param3, param4_5, offset_14, 1, 0, param9,param12);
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
			}
		}
		else{
			if (param7 == 0)
			{
				// for Hpdr helper structs, before it was a pointer
				if (param4_5[offset_14++] == 0) param1.next = null;
				else 
				{
					param1.next = new IPrintMeAttribute();
					offset_14 = param1.next.trpc_CLIENT_decode_struct_IPrintMeAttribute_from_output(param1.next, param2, param3, param4_5, offset_14, 0, 4, param9,param12);
				}
				// for array data before it was a pointer, data curently in advance portion 
				if (param4_5[offset_14++] == 0) 
					param1.value= null;
				else 
				{
					int values[]=new int[1];

					param1.value = EFRPCUtility.bufferToString(param4_5, offset_14, param2, param3, param9, values,param12);

					offset_14 = offset_14+ values[0] ;
				}
				// for array data before it was a pointer, data curently in advance portion 
				if (param4_5[offset_14++] == 0) 
					param1.name= null;
				else 
				{
					int values[]=new int[1];

					param1.name = EFRPCUtility.bufferToString(param4_5, offset_14, param2, param3, param9, values,param12);

					offset_14 = offset_14+ values[0] ;
				}
			}
			else
			{
				if (param4_5[offset_14++] != 0){
					IPrintMeAttribute skipNext = new IPrintMeAttribute();
					offset_14 = skipNext.trpc_CLIENT_decode_struct_IPrintMeAttribute_from_output(skipNext, param2, param3, param4_5, offset_14, 1, 4, param9,param12);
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
			}
		}

		return offset_14;
	}

}
