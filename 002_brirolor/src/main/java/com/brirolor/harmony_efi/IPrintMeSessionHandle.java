/*
 * Holds a session's record (three integers and an optional message) and converts it to and from an
 * RPC byte buffer. The encode method writes timeUsedLast, the message, userCode and handleID in
 * that order. The decode method reads or skips them in the same order and returns the offset after
 * the record. The tally method gives the byte count a record needs.
 */
package com.brirolor.harmony_efi;

import com.brirolor.harmony_core.EFRPCUtility;
import com.brirolor.harmony_core.HarmonyServerHandle;

public class IPrintMeSessionHandle {

	public int handleID=0;
	public int userCode=0;
	public byte[] message=null;
	public int timeUsedLast=0;
	
	public int trpc_CLIENT_tally_struct_IPrintMeSessionHandle_size(IPrintMeSessionHandle v, int version)
	{
		int L_size = 0;
		
		int L_n;
		
		L_n = 0;
		L_n+=4;
		
		L_size += L_n;

		
		L_n = 0;
		L_n+=4;
		
		L_size += L_n;

		
		L_n = 0;
		// L_size is already 8 from the two integers here, so the presence byte is always counted;
		// with a null message the total is 4 + 4 + 1 + 4 = 13, matching what the encode method
		// writes.
		if (L_size !=0) L_n+=1;
		if (v.message !=null)  L_n += EFRPCUtility.bytestrlen(v.message)+1;
		L_size += L_n;

		
		L_n = 0;
		L_n+=4;
		
		L_size += L_n;

		return L_size;
		
	}
	
	public int trpc_CLIENT_encode_struct_IPrintMeSessionHandle_as_input(IPrintMeSessionHandle v, int version, byte[] buf, int index, HarmonyServerHandle handle, int encrypt)
	{
		int x = index;
		
		
		EFRPCUtility.int32ToBuffer(buf, x, v.timeUsedLast, version, handle, encrypt);x+=4;
		
		if (v.message==null) {
			buf[x++]=0;
			}
		else {
		     buf[x++]=0x10 ;
			int L_n;
			L_n = EFRPCUtility.bytestrlen(v.message);
			System.arraycopy(v.message, 0, buf, x, L_n);
			// With version 10 or later and encrypt set to 1, the zero terminator is placed before
			// the loop so it is encrypted together with the text.
			if (version>=10 && encrypt==1)
			{				
				//have to clear
				buf[x+L_n]=0;
				for(int i = x; i < x+L_n+1; i++) {
					buf[i] = EFRPCUtility.encryptByte(buf[i],handle);
				}
				
				x += L_n+1;
			}
			else
			{
				x+=L_n;
				buf[x++] = 0;
			}
		}
		
		EFRPCUtility.int32ToBuffer(buf, x, v.userCode, version, handle, encrypt);x+=4;
		
		EFRPCUtility.int32ToBuffer(buf, x, v.handleID, version, handle, encrypt);x+=4;

		return x;
	}
	
	/**
	 * Decodes in encoder order. With skip other than 0 it only skips, and a present message
	 * advances by its presence byte alone.
	 */
	public int trpc_CLIENT_decode_struct_IPrintMeSessionHandle_from_output(IPrintMeSessionHandle v, boolean zt, int version, byte[] buf, int index, int skip, int flags, HarmonyServerHandle handle, int encrypt)
	{
		int x = index;
		
		
		if ((flags&4) == 0)
		{
			if (skip==0) 
			{
				
				v.timeUsedLast = (EFRPCUtility.bufferToint32(buf, x, version, handle, encrypt));x += 4;
				
				 if (buf[x++]==0 ) {
					v.message = null;
					}
				else {
					{
						int [] temp_length=new int[1];
						v.message = EFRPCUtility.bufferToString(buf,x,zt,version,handle,temp_length, encrypt);
						x+=temp_length[0];
					}
				}
				
				v.userCode = (EFRPCUtility.bufferToint32(buf, x, version, handle, encrypt));x += 4;
				
				v.handleID = (EFRPCUtility.bufferToint32(buf, x, version, handle, encrypt));x += 4;

			}
			else 
			{
				
				
				x += 4;
				
				 // On the skip path a present message still goes through bufferToString, so x also
				 // moves past the text by the length written to temp_length.
				 if (buf[x++]==0 ) {
					
					}
				else {
					{
						int [] temp_length=new int[1];
						EFRPCUtility.bufferToString(buf,x,zt,version,handle,temp_length, encrypt);
						x+=temp_length[0];
					}
				}
				
				x += 4;
				
				x += 4;
			}
		}
		else
		{
			if (skip==0) 
			{
				
				v.timeUsedLast = (EFRPCUtility.bufferToint32(buf, x, version, handle, encrypt));x += 4;
				
				 if (buf[x++]==0 ) {
					v.message = null;
					}
				else {
					{
						int [] temp_length=new int[1];
						v.message = EFRPCUtility.bufferToString(buf,x,zt,version,handle,temp_length, encrypt);
						x+=temp_length[0];
					}
				}
				
				v.userCode = (EFRPCUtility.bufferToint32(buf, x, version, handle, encrypt));x += 4;
				
				v.handleID = (EFRPCUtility.bufferToint32(buf, x, version, handle, encrypt));x += 4;

			}
			else 
			{
				
				
				x += 4;
				
				 if (buf[x++]==0 ) {
					
					}
				else {
					{
						int [] temp_length=new int[1];
						EFRPCUtility.bufferToString(buf,x,zt,version,handle,temp_length, encrypt);
						x+=temp_length[0];
					}
				}
				
				x += 4;
				
				x += 4;
			}
			
		}
		return x;
	}
	
}
