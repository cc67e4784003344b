package com.brirolor.harmony_efi;

import com.brirolor.harmony_core.EFRPCUtility;
import com.brirolor.harmony_core.HarmonyServerHandle;

/**
 * One name/value pair in a singly linked list through next. Sizing, encoding and decoding all
 * recurse along next, so call depth grows with the length of the chain.
 */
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

	/**
	 * Size of this attribute and every one after it: one marker byte per field, plus bytestrlen+1
	 * for each present string, plus the full size of the rest of the chain.
	 */
	public int trpc_CLIENT_tally_struct_IPrintMeAttribute_size(IPrintMeAttribute attr, int version)
	{
		int size = 0;
		int len = 0;
		size = 0;
		size ++; // adjusting for the pointer to data 
		if (attr.name != null)
		{
			len=0;
			// for single elements
			len += EFRPCUtility.bytestrlen(attr.name);
			len++;
			size = size + len; // array data size bytes 
			len =0;
		}
		size ++; // adjusting for the pointer to data 
		if (attr.value != null)
		{
			len=0;
			// for single elements
			len += EFRPCUtility.bytestrlen(attr.value);
			len++;
			size = size + len; // array data size bytes 
			len =0;
		}
		size ++; // adjusting for the pointer to data 
		if (attr.next != null)
		{
			// for IPrintMeAttribute next, offset = 4 
			size = size + attr.next.trpc_CLIENT_tally_struct_IPrintMeAttribute_size(attr.next, version);
		}
		return size;
	}

	/**
	 * Writes next first, then value, then name, which is the order decode expects. The whole tail
	 * of the list therefore comes before this node's own strings.
	 */
	public int trpc_CLIENT_encode_struct_IPrintMeAttribute_as_input(IPrintMeAttribute attr, int version, byte[] buf, int index, HarmonyServerHandle handle, int encrypt)
	{
		int pos = 0;
		int len = 0;
		pos = index;
		if (attr.next == null)
		buf[pos++] = 0;
		else
		{
			// for IPrintMeAttribute next, offset = 16 
			buf[pos++] = 16;
			// for IPrintMeAttribute next, offset = 16 
			pos = attr.next.trpc_CLIENT_encode_struct_IPrintMeAttribute_as_input(attr.next, version, buf, pos, handle, encrypt);
		}
		if (attr.value == null) 
		{
			buf[pos++] = 0;

		} else 
		{
			buf[pos++] =16;
			len = 0;
			// for single elements
			len = EFRPCUtility.bytestrlen(attr.value);
			System.arraycopy(attr.value, 0, buf, pos, len);
			// Terminate char* with 0
			
			if(version >= 10 && encrypt == 1)
			{
				// With version 10 or later and encryption on, the terminator is encrypted with the
				// text; otherwise it is written plain after the copy. Either way pos moves by
				// len+1.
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
		if (attr.name == null)
		buf[pos++] = 0;
		else {
			buf[pos++] = 16;
			len = 0;
			// for single elements
			len = EFRPCUtility.bytestrlen(attr.name);
			System.arraycopy(attr.name, 0, buf, pos, len);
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
		return pos;
	}

	/**
	 * With flag bit 4 clear, the next node is decoded into an existing object, which must then
	 * already be allocated; with the bit set, a new one is created. A non-zero skip only advances
	 * pos past this node and its tail.
	 */
	public int trpc_CLIENT_decode_struct_IPrintMeAttribute_from_output(IPrintMeAttribute attr, boolean zt, int version, byte[] buf, int index, int skip, int flags, HarmonyServerHandle handle, int encrypt)
	{
		int present = 16;
		int pos = 0;
		pos = index;
		if ((flags & 4) == 0)
		{
			if(skip == 0)
			{
				// for Hpdr helper structs, before it was a pointer
				if (buf[pos++] == 0) attr.next = null;
				else 
					pos = attr.next.trpc_CLIENT_decode_struct_IPrintMeAttribute_from_output(attr.next, zt, version, buf, pos, 0, 0, handle,encrypt);
				// for array data before it was a pointer, data curently in advance portion 
				if (buf[pos++] == 0) 
					attr.value= null;
				else 
				{
					int values[]=new int[1];

					attr.value = EFRPCUtility.bufferToString(buf, pos, zt, version, handle, values, encrypt);

					pos = pos+ values[0] ;
				}
				// for array data before it was a pointer, data curently in advance portion 
				if (buf[pos++] == 0) 
					attr.name= null;
				else 
				{
					int values[]=new int[1];

					attr.name = EFRPCUtility.bufferToString(buf, pos, zt, version, handle, values, encrypt);

					pos = pos+ values[0] ;
				}
			}
			else
			{
				if (buf[pos++] != 0){
					pos = attr.next.trpc_CLIENT_decode_struct_IPrintMeAttribute_from_output(attr.next, zt, version, buf, pos, 1, 0, handle,encrypt);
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
			}
		}
		else{
			if (skip == 0)
			{
				// for Hpdr helper structs, before it was a pointer
				if (buf[pos++] == 0) attr.next = null;
				else 
				{
					attr.next = new IPrintMeAttribute();
					pos = attr.next.trpc_CLIENT_decode_struct_IPrintMeAttribute_from_output(attr.next, zt, version, buf, pos, 0, 4, handle,encrypt);
				}
				// for array data before it was a pointer, data curently in advance portion 
				if (buf[pos++] == 0) 
					attr.value= null;
				else 
				{
					int values[]=new int[1];

					attr.value = EFRPCUtility.bufferToString(buf, pos, zt, version, handle, values,encrypt);

					pos = pos+ values[0] ;
				}
				// for array data before it was a pointer, data curently in advance portion 
				if (buf[pos++] == 0) 
					attr.name= null;
				else 
				{
					int values[]=new int[1];

					attr.name = EFRPCUtility.bufferToString(buf, pos, zt, version, handle, values,encrypt);

					pos = pos+ values[0] ;
				}
			}
			else
			{
				if (buf[pos++] != 0){
					IPrintMeAttribute skipNext = new IPrintMeAttribute();
					pos = skipNext.trpc_CLIENT_decode_struct_IPrintMeAttribute_from_output(skipNext, zt, version, buf, pos, 1, 4, handle,encrypt);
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
			}
		}

		return pos;
	}

}
