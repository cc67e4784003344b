package com.brirolor.harmony_efi;

import com.brirolor.harmony_core.EFRPCUtility;
import com.brirolor.harmony_core.HarmonyServerHandle;

/**
 * Session handle record: three 32-bit ints and an optional message string.
 */
public class IPrintMeSessionHandle {

	public int handleID=0;
	public int userCode=0;
	public byte[] message=null;
	public int timeUsedLast=0;
	
	/**
	 * The message's presence byte is counted only when L_size is nonzero. Because 8 bytes are
	 * always counted before it, the byte is always counted. Example: message "hi" gives 4+4+1+3+4
	 * = 16.
	 */
	public int trpc_CLIENT_tally_struct_IPrintMeSessionHandle_size(IPrintMeSessionHandle v, int HARMONY_RPCVersion)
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
		if (L_size !=0) L_n+=1;
		if (v.message !=null)  L_n += EFRPCUtility.bytestrlen(v.message)+1;
		L_size += L_n;

		
		L_n = 0;
		L_n+=4;
		
		L_size += L_n;

		return L_size;
		
	}
	
	/**
	 * Wire order is timeUsedLast, message, userCode, handleID, the reverse of the declaration
	 * order. The decoder reads them in this same order.
	 */
	public int trpc_CLIENT_encode_struct_IPrintMeSessionHandle_as_input(IPrintMeSessionHandle v, int HARMONY_RPCVersion, byte[] buffer, int encode_at, HarmonyServerHandle handle, int encoding)
	{
		int x = encode_at;
		
		
		EFRPCUtility.int32ToBuffer(buffer, x, v.timeUsedLast, HARMONY_RPCVersion, handle, encoding);x+=4;
		
		// A null message is sent as one 0 byte; otherwise 0x10, its bytes, and a terminator, which
		// is encrypted with the bytes in the encrypted mode.
		if (v.message==null) {
			buffer[x++]=0;
			}
		else {
		     buffer[x++]=0x10 ;
			int L_n;
			L_n = EFRPCUtility.bytestrlen(v.message);
			System.arraycopy(v.message, 0, buffer, x, L_n);
			if (HARMONY_RPCVersion>=10 && encoding==1)
			{				
				//have to clear
				buffer[x+L_n]=0;
				for(int i = x; i < x+L_n+1; i++) {
					buffer[i] = EFRPCUtility.encryptByte(buffer[i],handle);
				}
				
				x += L_n+1;
			}
			else
			{
				x+=L_n;
				buffer[x++] = 0;
			}
		}
		
		EFRPCUtility.int32ToBuffer(buffer, x, v.userCode, HARMONY_RPCVersion, handle, encoding);x+=4;
		
		EFRPCUtility.int32ToBuffer(buffer, x, v.handleID, HARMONY_RPCVersion, handle, encoding);x+=4;

		return x;
	}
	
	/**
	 * Decodes in encoder order. With encoding other than 0 it only skips, and a present message
	 * advances by its presence byte alone.
	 */
	public int trpc_CLIENT_decode_struct_IPrintMeSessionHandle_from_output(IPrintMeSessionHandle v, boolean is_basic, int HARMONY_RPCVersion, byte[] buffer, int decode_at, int encoding, int output_flags, HarmonyServerHandle harmony_server_handle, int decode_time)
	{
		int x = decode_at;
		
		
		if ((output_flags&4) == 0)
		{
			if (encoding==0) 
			{
				
				v.timeUsedLast = (EFRPCUtility.bufferToint32(buffer, x, HARMONY_RPCVersion, harmony_server_handle, decode_time));x += 4;
				
				 if (buffer[x++]==0 ) {
					v.message = null;
					}
				else {
					{
						int [] temp_length=new int[1];
						v.message = EFRPCUtility.bufferToString(buffer,x,is_basic,HARMONY_RPCVersion,harmony_server_handle,temp_length, decode_time);
						x+=temp_length[0];
					}
				}
				
				v.userCode = (EFRPCUtility.bufferToint32(buffer, x, HARMONY_RPCVersion, harmony_server_handle, decode_time));x += 4;
				
				v.handleID = (EFRPCUtility.bufferToint32(buffer, x, HARMONY_RPCVersion, harmony_server_handle, decode_time));x += 4;

			}
			else 
			{
				
				
				x += 4;
				
				 if (buffer[x++]==0 ) {
					
					}
				else {
					{
						int [] temp_length=new int[1];
						EFRPCUtility.bufferToString(buffer,x,is_basic,HARMONY_RPCVersion,harmony_server_handle,temp_length, decode_time);
						x+=temp_length[0];
					}
				}
				
				x += 4;
				
				x += 4;
			}
		}
		else
		{
			if (encoding==0) 
			{
				
				v.timeUsedLast = (EFRPCUtility.bufferToint32(buffer, x, HARMONY_RPCVersion, harmony_server_handle, decode_time));x += 4;
				
				 if (buffer[x++]==0 ) {
					v.message = null;
					}
				else {
					{
						int [] temp_length=new int[1];
						v.message = EFRPCUtility.bufferToString(buffer,x,is_basic,HARMONY_RPCVersion,harmony_server_handle,temp_length, decode_time);
						x+=temp_length[0];
					}
				}
				
				v.userCode = (EFRPCUtility.bufferToint32(buffer, x, HARMONY_RPCVersion, harmony_server_handle, decode_time));x += 4;
				
				v.handleID = (EFRPCUtility.bufferToint32(buffer, x, HARMONY_RPCVersion, harmony_server_handle, decode_time));x += 4;

			}
			else 
			{
				
				
				x += 4;
				
				 if (buffer[x++]==0 ) {
					
					}
				else {
					{
						int [] temp_length=new int[1];
						EFRPCUtility.bufferToString(buffer,x,is_basic,HARMONY_RPCVersion,harmony_server_handle,temp_length, decode_time);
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
