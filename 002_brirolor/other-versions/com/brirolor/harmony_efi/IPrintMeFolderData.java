/*
 * Holds one folder's record (three optional byte strings and two counts) and converts it to and
 * from a flat RPC byte buffer. The tally method gives the number of bytes a record needs. The
 * encode method writes the record at an offset and returns the offset after it, and the decode
 * method reads a record back from the same layout. That layout is the two counts as four-byte
 * values, then name, parentFolderID and folderID, each a presence byte optionally followed by its
 * bytes and a zero terminator. Encode and decode must keep one field order; the tally only sums
 * sizes.
 */
package com.brirolor.harmony_efi;

import com.brirolor.harmony_core.EFRPCUtility;
import com.brirolor.harmony_core.HarmonyServerHandle;

public class IPrintMeFolderData {

	public byte[] folderID=null;
	public byte[] parentFolderID=null;
	public byte[] name=null;
	/**
	 * Each count is held as a long but takes four bytes on the wire, written by uint32ToBuffer and
	 * read by bufferTouint32.
	 */
	public long numDocuments=0;
	public long numFolders=0;
	
	/**
	 * Counts one presence byte per string field and, when the field is non-null, the length
	 * bytestrlen reports plus one terminator byte; each count adds four bytes. With all strings
	 * null the result is 3 + 4 + 4 = 11, and a name of bytestrlen 3 adds 4 more, giving 15.
	 * HARMONY_RPCVersion does not change the result.
	 */
	public int trpc_CLIENT_tally_struct_IPrintMeFolderData_size(IPrintMeFolderData v, int HARMONY_RPCVersion)
	{
		int L_size = 0;
		
		int L_n;
		
		L_n = 0;
		L_n+=1;
		if (v.folderID !=null)  L_n += EFRPCUtility.bytestrlen(v.folderID)+1;
		L_size += L_n;

		
		L_n = 0;
		L_n+=1;
		if (v.parentFolderID !=null)  L_n += EFRPCUtility.bytestrlen(v.parentFolderID)+1;
		L_size += L_n;

		
		L_n = 0;
		L_n+=1;
		if (v.name !=null)  L_n += EFRPCUtility.bytestrlen(v.name)+1;
		L_size += L_n;

		
		L_n = 0;
		L_n+=4;
		
		L_size += L_n;

		
		L_n = 0;
		L_n+=4;
		
		L_size += L_n;

		return L_size;
		
	}
	
	/**
	 * Returns the offset just past the last byte written, so the caller can encode further values
	 * there. buffer must hold at least the tally method's count of bytes after encode_at, or a
	 * write runs past its end and Java throws ArrayIndexOutOfBoundsException.
	 */
	public int trpc_CLIENT_encode_struct_IPrintMeFolderData_as_input(IPrintMeFolderData v, int HARMONY_RPCVersion, byte[] buffer, int encode_at, HarmonyServerHandle handle, int encoding)
	{
		int x = encode_at;
		
		
		EFRPCUtility.uint32ToBuffer(buffer, x, v.numFolders, HARMONY_RPCVersion, handle, encoding);x+=4;
		
		EFRPCUtility.uint32ToBuffer(buffer, x, v.numDocuments, HARMONY_RPCVersion, handle, encoding);x+=4;
		
		// A null field becomes a single zero byte; a present one starts with the marker 0x10,
		// which stays outside the encryptByte loop below.
		if (v.name==null) {
			buffer[x++]=0;
			}
		else {
		     buffer[x++]=0x10 ;
			int L_n;
			L_n = EFRPCUtility.bytestrlen(v.name);
			System.arraycopy(v.name, 0, buffer, x, L_n);
			// Both branches advance x by L_n + 1 for the text and its terminator; under version 10
			// or later with encoding 1, the terminator is set before the loop so it is encrypted
			// along with the text.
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
		
		if (v.parentFolderID==null) {
			buffer[x++]=0;
			}
		else {
		     buffer[x++]=0x10 ;
			int L_n;
			L_n = EFRPCUtility.bytestrlen(v.parentFolderID);
			System.arraycopy(v.parentFolderID, 0, buffer, x, L_n);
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
		
		if (v.folderID==null) {
			buffer[x++]=0;
			}
		else {
		     buffer[x++]=0x10 ;
			int L_n;
			L_n = EFRPCUtility.bytestrlen(v.folderID);
			System.arraycopy(v.folderID, 0, buffer, x, L_n);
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
	 * Reads a record laid out as the encode method writes it and returns the offset after it. With
	 * encoding 0 the values are stored into v, a zero presence byte making that field null; with
	 * any other value the same bytes are stepped over and v keeps its old values.
	 */
	public int trpc_CLIENT_decode_struct_IPrintMeFolderData_from_output(IPrintMeFolderData v, boolean is_basic, int HARMONY_RPCVersion, byte[] buffer, int decode_at, int encoding, int output_flags, HarmonyServerHandle harmony_server_handle, int decode_time)
	{
		int x = decode_at;
		
		
		// Both settings of bit value 4 in output_flags run the same field sequence, so a change to
		// the layout has to be made in each branch.
		if ((output_flags&4) == 0)
		{
			if (encoding==0) 
			{
				
				v.numFolders = (EFRPCUtility.bufferTouint32(buffer, x, HARMONY_RPCVersion, harmony_server_handle, decode_time));x += 4;
				
				v.numDocuments = (EFRPCUtility.bufferTouint32(buffer, x, HARMONY_RPCVersion, harmony_server_handle, decode_time));x += 4;
				
				 if (buffer[x++]==0 ) {
					v.name = null;
					}
				else {
					{
						// temp_length is a one-element array that bufferToString fills with the
						// bytes it consumed, which is how x moves past a string of unknown length.
						int [] temp_length=new int[1];
						v.name = EFRPCUtility.bufferToString(buffer,x,is_basic,HARMONY_RPCVersion,harmony_server_handle,temp_length, decode_time);
						x+=temp_length[0];
					}
				}
				
				 if (buffer[x++]==0 ) {
					v.parentFolderID = null;
					}
				else {
					{
						int [] temp_length=new int[1];
						v.parentFolderID = EFRPCUtility.bufferToString(buffer,x,is_basic,HARMONY_RPCVersion,harmony_server_handle,temp_length, decode_time);
						x+=temp_length[0];
					}
				}
				
				 if (buffer[x++]==0 ) {
					v.folderID = null;
					}
				else {
					{
						int [] temp_length=new int[1];
						v.folderID = EFRPCUtility.bufferToString(buffer,x,is_basic,HARMONY_RPCVersion,harmony_server_handle,temp_length, decode_time);
						x+=temp_length[0];
					}
				}

			}
			else 
			{
				
				
				// The skip path advances over the counts, and for present strings it adds
				// the consumed length reported through temp_length.
				x += 4;
				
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
			if (encoding==0) 
			{
				
				v.numFolders = (EFRPCUtility.bufferTouint32(buffer, x, HARMONY_RPCVersion, harmony_server_handle, decode_time));x += 4;
				
				v.numDocuments = (EFRPCUtility.bufferTouint32(buffer, x, HARMONY_RPCVersion, harmony_server_handle, decode_time));x += 4;
				
				 if (buffer[x++]==0 ) {
					v.name = null;
					}
				else {
					{
						int [] temp_length=new int[1];
						v.name = EFRPCUtility.bufferToString(buffer,x,is_basic,HARMONY_RPCVersion,harmony_server_handle,temp_length, decode_time);
						x+=temp_length[0];
					}
				}
				
				 if (buffer[x++]==0 ) {
					v.parentFolderID = null;
					}
				else {
					{
						int [] temp_length=new int[1];
						v.parentFolderID = EFRPCUtility.bufferToString(buffer,x,is_basic,HARMONY_RPCVersion,harmony_server_handle,temp_length, decode_time);
						x+=temp_length[0];
					}
				}
				
				 if (buffer[x++]==0 ) {
					v.folderID = null;
					}
				else {
					{
						int [] temp_length=new int[1];
						v.folderID = EFRPCUtility.bufferToString(buffer,x,is_basic,HARMONY_RPCVersion,harmony_server_handle,temp_length, decode_time);
						x+=temp_length[0];
					}
				}

			}
			else 
			{
				
				
				x += 4;
				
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
