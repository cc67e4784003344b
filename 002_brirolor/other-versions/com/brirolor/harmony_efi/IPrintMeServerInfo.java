/*
 * Holds a server's record (name, activation code and common ID as optional byte strings, plus a
 * status integer) and moves it in and out of an RPC byte buffer. The tally method sizes a record,
 * the encode method writes it, and the decode method reads it or skips over it. Encode and decode
 * share one field order: the status as a signed four-byte value, then _commonID, _activationCode
 * and _name. Each string is a presence byte, optionally followed by its text and a zero
 * terminator.
 */
package com.brirolor.harmony_efi;

import com.brirolor.harmony_core.EFRPCUtility;
import com.brirolor.harmony_core.HarmonyServerHandle;

public class IPrintMeServerInfo {

	public byte[] _name=null;
	public byte[] _activationCode=null;
	public byte[] _commonID=null;
	public int _serverStatus=0;
	
	/**
	 * Adds one presence byte for each of the three strings, the bytestrlen length plus one
	 * terminator for each non-null string, and four bytes for the status. With all strings null
	 * the total is 3 + 4 = 7; a _commonID measured at 5 bytes raises it to 13.
	 */
	public int trpc_CLIENT_tally_struct_IPrintMeServerInfo_size(IPrintMeServerInfo v, int HARMONY_RPCVersion)
	{
		int L_size = 0;
		
		int L_n;
		
		L_n = 0;
		L_n+=1;
		if (v._name !=null)  L_n += EFRPCUtility.bytestrlen(v._name)+1;
		L_size += L_n;

		
		L_n = 0;
		L_n+=1;
		if (v._activationCode !=null)  L_n += EFRPCUtility.bytestrlen(v._activationCode)+1;
		L_size += L_n;

		
		L_n = 0;
		L_n+=1;
		if (v._commonID !=null)  L_n += EFRPCUtility.bytestrlen(v._commonID)+1;
		L_size += L_n;

		
		L_n = 0;
		L_n+=4;
		
		L_size += L_n;

		return L_size;
		
	}
	
	/**
	 * Returns the offset after the record so the next value can be encoded there; buffer must hold
	 * the tally method's count of bytes from encode_at. The status goes through the signed
	 * int32ToBuffer, where the folder record's counts use the unsigned form.
	 */
	public int trpc_CLIENT_encode_struct_IPrintMeServerInfo_as_input(IPrintMeServerInfo v, int HARMONY_RPCVersion, byte[] buffer, int encode_at, HarmonyServerHandle handle, int encoding)
	{
		int x = encode_at;
		
		
		EFRPCUtility.int32ToBuffer(buffer, x, v._serverStatus, HARMONY_RPCVersion, handle, encoding);x+=4;
		
		if (v._commonID==null) {
			buffer[x++]=0;
			}
		else {
		     // The decoder only tests this byte against zero, so the 0x10 marker simply reads as
		     // present.
		     buffer[x++]=0x10 ;
			int L_n;
			L_n = EFRPCUtility.bytestrlen(v._commonID);
			System.arraycopy(v._commonID, 0, buffer, x, L_n);
			// Under version 10 or later with encoding 1, the copied text and its terminator are
			// encrypted in place byte by byte; the marker byte ahead of them is left plain.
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
		
		if (v._activationCode==null) {
			buffer[x++]=0;
			}
		else {
		     buffer[x++]=0x10 ;
			int L_n;
			L_n = EFRPCUtility.bytestrlen(v._activationCode);
			System.arraycopy(v._activationCode, 0, buffer, x, L_n);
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
		
		if (v._name==null) {
			buffer[x++]=0;
			}
		else {
		     buffer[x++]=0x10 ;
			int L_n;
			L_n = EFRPCUtility.bytestrlen(v._name);
			System.arraycopy(v._name, 0, buffer, x, L_n);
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

		return x;
	}
	
	/**
	 * Returns decode_at plus the bytes the record takes. Only encoding 0 assigns into v; any other
	 * value walks the same layout without storing, leaving v as it was.
	 */
	public int trpc_CLIENT_decode_struct_IPrintMeServerInfo_from_output(IPrintMeServerInfo v, boolean is_basic, int HARMONY_RPCVersion, byte[] buffer, int decode_at, int encoding, int output_flags, HarmonyServerHandle harmony_server_handle, int decode_time)
	{
		int x = decode_at;
		
		
		if ((output_flags&4) == 0)
		{
			if (encoding==0) 
			{
				
				v._serverStatus = (EFRPCUtility.bufferToint32(buffer, x, HARMONY_RPCVersion, harmony_server_handle, decode_time));x += 4;
				
				 // A zero presence byte sets the field to null, so decoding into a reused object
				 // clears a string left from an earlier record.
				 if (buffer[x++]==0 ) {
					v._commonID = null;
					}
				else {
					{
						int [] temp_length=new int[1];
						v._commonID = EFRPCUtility.bufferToString(buffer,x,is_basic,HARMONY_RPCVersion,harmony_server_handle,temp_length, decode_time);
						x+=temp_length[0];
					}
				}
				
				 if (buffer[x++]==0 ) {
					v._activationCode = null;
					}
				else {
					{
						int [] temp_length=new int[1];
						v._activationCode = EFRPCUtility.bufferToString(buffer,x,is_basic,HARMONY_RPCVersion,harmony_server_handle,temp_length, decode_time);
						x+=temp_length[0];
					}
				}
				
				 if (buffer[x++]==0 ) {
					v._name = null;
					}
				else {
					{
						int [] temp_length=new int[1];
						v._name = EFRPCUtility.bufferToString(buffer,x,is_basic,HARMONY_RPCVersion,harmony_server_handle,temp_length, decode_time);
						x+=temp_length[0];
					}
				}

			}
			else 
			{
				
				
				// Here a present string is read only to learn its length, so the offset
				// advances past the whole field.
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
				
				 if (buffer[x++]==0 ) {
					
					}
				else {
					{
						int [] temp_length=new int[1];
						EFRPCUtility.bufferToString(buffer,x,is_basic,HARMONY_RPCVersion,harmony_server_handle,temp_length, decode_time);
						x+=temp_length[0];
					}
				}
				
				 if (buffer[x++]==0 ) {
					
					}
				else {
					{
						int [] temp_length=new int[1];
						EFRPCUtility.bufferToString(buffer,x,is_basic,HARMONY_RPCVersion,harmony_server_handle,temp_length, decode_time);
						x+=temp_length[0];
					}
				}
			}
		}
		else
		{
			// Takes the same per-field steps as the branch above when bit value 4 of output_flags
			// is set, so layout changes belong in both.
			if (encoding==0) 
			{
				
				v._serverStatus = (EFRPCUtility.bufferToint32(buffer, x, HARMONY_RPCVersion, harmony_server_handle, decode_time));x += 4;
				
				 if (buffer[x++]==0 ) {
					v._commonID = null;
					}
				else {
					{
						int [] temp_length=new int[1];
						v._commonID = EFRPCUtility.bufferToString(buffer,x,is_basic,HARMONY_RPCVersion,harmony_server_handle,temp_length, decode_time);
						x+=temp_length[0];
					}
				}
				
				 if (buffer[x++]==0 ) {
					v._activationCode = null;
					}
				else {
					{
						int [] temp_length=new int[1];
						v._activationCode = EFRPCUtility.bufferToString(buffer,x,is_basic,HARMONY_RPCVersion,harmony_server_handle,temp_length, decode_time);
						x+=temp_length[0];
					}
				}
				
				 if (buffer[x++]==0 ) {
					v._name = null;
					}
				else {
					{
						int [] temp_length=new int[1];
						v._name = EFRPCUtility.bufferToString(buffer,x,is_basic,HARMONY_RPCVersion,harmony_server_handle,temp_length, decode_time);
						x+=temp_length[0];
					}
				}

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
				
				 if (buffer[x++]==0 ) {
					
					}
				else {
					{
						int [] temp_length=new int[1];
						EFRPCUtility.bufferToString(buffer,x,is_basic,HARMONY_RPCVersion,harmony_server_handle,temp_length, decode_time);
						x+=temp_length[0];
					}
				}
				
				 if (buffer[x++]==0 ) {
					
					}
				else {
					{
						int [] temp_length=new int[1];
						EFRPCUtility.bufferToString(buffer,x,is_basic,HARMONY_RPCVersion,harmony_server_handle,temp_length, decode_time);
						x+=temp_length[0];
					}
				}
			}
			
		}
		return x;
	}
	
}
