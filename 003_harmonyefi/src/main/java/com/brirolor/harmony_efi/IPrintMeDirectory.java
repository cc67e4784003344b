/*
 * Holds a directory listing of folder records, document records and an optional attribute, and
 * converts it to and from the byte layout used for remote calls. The tally method sizes the
 * buffer, the encode method writes the attribute, the document list and then the folder list, and
 * the decode method reads them back in that same order, handing each nested record to its own
 * tally, encode and decode methods. Each optional value sits behind one presence byte, 0 for null
 * and 16 for present. Each list is preceded by a 4-byte count, and the version decides whether
 * non-null list entries carry their own flag byte.
 */
package com.brirolor.harmony_efi;

import com.brirolor.harmony_core.EFRPCUtility;
import com.brirolor.harmony_core.HarmonyServerHandle;

public class IPrintMeDirectory 
{
	/**
	 * Folder records; tally and encode walk only the first sizeOfFolderList entries, so a non-null
	 * array must be at least that long.
	 */
	public IPrintMeFolderData[]  folderList = null;
	/**
	 * Written as the folder list's 4-byte count; in skip mode decode loops over this current value
	 * instead of reading the count from the buffer.
	 */
	public int  sizeOfFolderList = 0 ;  // __counted dependent /* IPrintMeFolderData */
	public IPrintMeDocData[]  docList = null;
	public int  sizeOfDocList = 0 ;  // __counted dependent /* IPrintMeDocData */
	/**
	 * Optional nested attribute, encoded first behind its own presence byte.
	 */
	public IPrintMeAttribute attr; // __pointerneeded dependent

	/**
	 * Returns the byte count encode needs: a presence byte and a 4-byte count per list, one flag
	 * byte per entry from version 2 on plus each non-null entry's own size, and a presence byte
	 * plus the attribute's size. With both lists null and no attribute the result is 1+4+1+4+1 =
	 * 11, matching the 11 bytes encode writes in that case.
	 */
	public int trpc_CLIENT_tally_struct_IPrintMeDirectory_size(IPrintMeDirectory s,int version)
	{
		int result = 0;
		int pos = 0;

		result++;  // nullness
		if (s.folderList != null)
		{
			pos = 0;
		    // Folders are counted before documents although encode writes documents first; only
		    // the total is used.
		    for (int i=0; i < s.sizeOfFolderList; i++)
		    {
		    	if (version >= 2) 
		    		pos++;

		        if (s.folderList[i] != null)
		        {
		 			pos += s.folderList[i].trpc_CLIENT_tally_struct_IPrintMeFolderData_size(s.folderList[i],version);
		        }
		        result += pos;
			    pos = 0;
		    }
		}         
		result+= 4;  // int
		result+=1;
		if (s.docList != null)
		{
			pos = 0;
		    for (int i=0; i < s.sizeOfDocList; i++)
		    {
		    	if (version >= 2) 
		    		pos++;

		        if (s.docList[i] != null)
		        {
		 			pos += s.docList[i].trpc_CLIENT_tally_struct_IPrintMeDocData_size(s.docList[i],version);
		        }
		        result += pos;
			    pos = 0;
		   }
		}         
		result+= 4;  // int
		result+=1;
		if (s.attr != null)
		{
			result += s.attr.trpc_CLIENT_tally_struct_IPrintMeAttribute_size(s.attr,version);
		}
		return result;
	}

	/**
	 * Writes s into buf from index and returns the position just past the last byte; buf must have
	 * the tally result's room from index on. The order here is attribute flag and body, document
	 * count, document flag and entries, folder count, folder flag and entries.
	 */
	public int trpc_CLIENT_encode_struct_IPrintMeDirectory_as_input(IPrintMeDirectory s,int version,byte[] buf,int index,HarmonyServerHandle handle,int encrypt)
	{
		int pos = index;
		if (s.attr == null)
		{
			buf[pos++] = 0; // 0 value represents null pointer
		}
		else
		{
			buf[pos++] = 16; // 16 value represents !null pointer

			pos = s.attr.trpc_CLIENT_encode_struct_IPrintMeAttribute_as_input(s.attr,version,buf,pos,handle,encrypt);
		}
		// The count is written even when docList is null, so the decoder always finds 4 bytes
		// here.
		EFRPCUtility.int32ToBuffer(buf,pos,s.sizeOfDocList,version,handle,encrypt);
		pos+=4;
		if (s.docList == null)
	    {
			buf[pos++] = 0; // 0 value represents null pointer
	    }
	    else
	    {
			buf[pos++] = 16; // 16 value represents !null pointer
		    for (int i=0; i < s.sizeOfDocList; i++)
		    {
		        // A null entry is marked with a 0 byte in every version, but a non-null entry gets
		        // its 16 flag only from version 2, so older versions write its body directly.
		        if (s.docList[i] == null)
		        {
			        buf[pos++] = 0; // 0 value represents null pointer
		        }
		        else
		        {
				    if (version >= 2)
				    	  buf[pos++] = 16; // 16 value represents !null pointer

					pos = s.docList[i].trpc_CLIENT_encode_struct_IPrintMeDocData_as_input(s.docList[i],version,buf,pos,handle,encrypt);
		        }
		    }
	    }
		EFRPCUtility.int32ToBuffer(buf,pos,s.sizeOfFolderList,version,handle,encrypt);
		pos+=4;
		if (s.folderList == null)
	    {
			buf[pos++] = 0; // 0 value represents null pointer
	    }
	    else
	    {
			buf[pos++] = 16; // 16 value represents !null pointer
		    for (int i=0; i < s.sizeOfFolderList; i++)
		    {
		        if (s.folderList[i] == null)
		        {
			        buf[pos++] = 0; // 0 value represents null pointer
		        }
		        else
		        {
				    if (version >= 2)
				    	  buf[pos++] = 16; // 16 value represents !null pointer

					pos = s.folderList[i].trpc_CLIENT_encode_struct_IPrintMeFolderData_as_input(s.folderList[i],version,buf,pos,handle,encrypt);
		        }
		    }
	    }
        return(pos);
    }

	/**
	 * Reads a directory from buf at index and returns the position after it. Bit 4 of flags
	 * selects filling the objects already in s or allocating new ones; a nonzero skip only moves
	 * pos past the encoded data without storing it.
	 */
	public int trpc_CLIENT_decode_struct_IPrintMeDirectory_from_output (IPrintMeDirectory s,boolean zt, int version,byte[] buf,int index,int skip,int flags,HarmonyServerHandle handle,int encrypt)
	{
		int pos = index;
		// Before version 2 no per-entry flag is read, so this stays 16 and every entry is decoded
		// as present.
		byte isNull = 16; // NonNull

		if ((flags & 4) == 0)  // decode into the existing structs
		{
			if (skip == 0)
			{
				if (buf[pos++] == 0)
				{
					s.attr = null;
				}
				else
				{
					// Existing-struct mode expects s.attr, and each list entry up to the decoded
					// count, to already be non-null objects.
					pos = s.attr.trpc_CLIENT_decode_struct_IPrintMeAttribute_from_output(s.attr,zt,version,buf,pos,0,0,handle,encrypt);
				}
				s.sizeOfDocList = EFRPCUtility.bufferToint32(buf,pos,version,handle,encrypt);
				pos+=4;
				if (buf[pos++] != 0)
				{
					for (int i=0; i < s.sizeOfDocList; i++)
					{
						if (version >= 2)
							isNull = buf[pos++];
						if (isNull == 0)
						{
							s.docList[i] = null;
						}
						else
						{
							pos = s.docList[i].trpc_CLIENT_decode_struct_IPrintMeDocData_from_output(s.docList[i],zt,version,buf,pos,0,0,handle,encrypt);
						}
					}
				}
				else
				{
					s.docList = null;
				}
				s.sizeOfFolderList = EFRPCUtility.bufferToint32(buf,pos,version,handle,encrypt);
				pos+=4;
				if (buf[pos++] != 0)
				{
					for (int i=0; i < s.sizeOfFolderList; i++)
					{
						if (version >= 2)
							isNull = buf[pos++];
						if (isNull == 0)
						{
							s.folderList[i] = null;
						}
						else
						{
							pos = s.folderList[i].trpc_CLIENT_decode_struct_IPrintMeFolderData_from_output(s.folderList[i],zt,version,buf,pos,0,0,handle,encrypt);
						}
					}
				}
				else
				{
					s.folderList = null;
				}
			}
			else
			{
				if (buf[pos++] != 0)
				{
					pos = s.attr.trpc_CLIENT_decode_struct_IPrintMeAttribute_from_output(s.attr,zt,version,buf,pos,1,0,handle,encrypt);
				}
				// Skip mode steps over the 4-byte count and loops on the size already held in s,
				// so that size must match the buffer.
				pos+=4;  // sizeOfDocList not decoded
				if (buf[pos++] != 0)
				{
					for (int i=0; i < s.sizeOfDocList; i++)
					{
						if (version >= 2)
							isNull = buf[pos++];
						if (isNull != 0)
						{
							pos = s.docList[i].trpc_CLIENT_decode_struct_IPrintMeDocData_from_output(s.docList[i],zt,version,buf,pos,1,0,handle,encrypt);
						}
					}
				}
				pos+=4;  // sizeOfFolderList not decoded
				if (buf[pos++] != 0)
				{
					for (int i=0; i < s.sizeOfFolderList; i++)
					{
						if (version >= 2)
							isNull = buf[pos++];
						if (isNull != 0)
						{
							pos = s.folderList[i].trpc_CLIENT_decode_struct_IPrintMeFolderData_from_output(s.folderList[i],zt,version,buf,pos,1,0,handle,encrypt);
						}
					}
				}
			}
		}
		else if (skip == 0)  // new structs are allocated
		{
			if (buf[pos++] == 0)
			{
				s.attr = null;
			}
			else
			{
				s.attr = new IPrintMeAttribute();
				pos = s.attr.trpc_CLIENT_decode_struct_IPrintMeAttribute_from_output(s.attr,zt,version,buf,pos,0,4,handle,encrypt);
			}
			s.sizeOfDocList = EFRPCUtility.bufferToint32(buf,pos,version,handle,encrypt);
			pos+=4;
			if (buf[pos++] != 0)
			{
				// A count of zero or less leaves docList null, and the loops below then run no
				// times.
				if (s.sizeOfDocList <= 0)
				{
					s.docList = null;
				}
				else 
				{
					s.docList = new IPrintMeDocData[s.sizeOfDocList];
				}
				for (int j = 0; j < s.sizeOfDocList; j++)
				{
					// Every slot is prefilled here, and each present entry is replaced by another
					// fresh object below before it is decoded.
					s.docList[j] = new IPrintMeDocData();
				}
				for (int i=0; i < s.sizeOfDocList; i++)
				{
					if (version >= 2)
						isNull = buf[pos++];
					if (isNull == 0) 
					{
						s.docList[i] = null;
					}
					else
					{
						s.docList[i] = new IPrintMeDocData();
						pos = s.docList[i].trpc_CLIENT_decode_struct_IPrintMeDocData_from_output(s.docList[i],zt,version,buf,pos,0,4,handle,encrypt);
					}
				}
			}
			else
			{
				s.docList = null;
			}
			s.sizeOfFolderList = EFRPCUtility.bufferToint32(buf,pos,version,handle,encrypt);
			pos+=4;
			if (buf[pos++] != 0)
			{
				if (s.sizeOfFolderList <= 0)
				{
					s.folderList = null;
				}
				else 
				{
					s.folderList = new IPrintMeFolderData[s.sizeOfFolderList];
				}
				for (int j = 0; j < s.sizeOfFolderList; j++)
				{
					s.folderList[j] = new IPrintMeFolderData();
				}
				for (int i=0; i < s.sizeOfFolderList; i++)
				{
					if (version >= 2)
						isNull = buf[pos++];
					if (isNull == 0) 
					{
						s.folderList[i] = null;
					}
					else
					{
						s.folderList[i] = new IPrintMeFolderData();
						pos = s.folderList[i].trpc_CLIENT_decode_struct_IPrintMeFolderData_from_output(s.folderList[i],zt,version,buf,pos,0,4,handle,encrypt);
					}
				}
			}
			else
			{
				s.folderList = null;
			}
		}
		else
		{
			if (buf[pos++] != 0)
			{
				// A temporary attribute is built so its bytes can be parsed past without changing
				// s.attr.
				IPrintMeAttribute skipAttr = new IPrintMeAttribute();
				pos = skipAttr.trpc_CLIENT_decode_struct_IPrintMeAttribute_from_output(skipAttr,zt,version,buf,pos,1,4,handle,encrypt);
			}
			pos+=4;  // sizeOfDocList not decoded
			if (buf[pos++] != 0)
			{
				for (int i=0; i < s.sizeOfDocList; i++)
				{
					if (version >= 2)
						isNull = buf[pos++];
					if (isNull != 0)
					{
						pos = s.docList[i].trpc_CLIENT_decode_struct_IPrintMeDocData_from_output(s.docList[i],zt,version,buf,pos,1,4,handle,encrypt);
					}
				}
			}
			pos+=4;  // sizeOfFolderList not decoded
			if (buf[pos++] != 0)
			{
				for (int i=0; i < s.sizeOfFolderList; i++)
				{
					if (version >= 2)
						isNull = buf[pos++];
					if (isNull != 0)
					{
						pos = s.folderList[i].trpc_CLIENT_decode_struct_IPrintMeFolderData_from_output(s.folderList[i],zt,version,buf,pos,1,4,handle,encrypt);
					}
				}
			}
		}
		return (pos);
	}
}
