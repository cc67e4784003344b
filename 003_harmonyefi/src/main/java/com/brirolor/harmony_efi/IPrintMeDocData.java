/*
 * Holds one document record, made of three byte strings, eight unsigned 32-bit counters and an
 * optional attribute, and converts it to and from the remote-call byte layout. The tally method
 * sizes the record. The encode method writes the attribute, the counters from lastPrintedSecond to
 * timesPrinted, then name, folderID and docID, and decode reads them back in that order. Strings
 * and the attribute each sit behind a presence byte, 0 for null and 16 for present, and strings
 * are sent zero-terminated. The version, handle and encrypt arguments go to every integer and
 * string helper; at version 10 or above with encrypt equal to 1, encode itself encrypts each
 * string and its terminator.
 */
package com.brirolor.harmony_efi;

import com.brirolor.harmony_core.EFRPCUtility;
import com.brirolor.harmony_core.HarmonyServerHandle;

public class IPrintMeDocData 
{
	/**
	 * String fields are byte arrays; bytestrlen decides how many of their bytes are sent, and
	 * encode appends a 0 terminator.
	 */
	public byte[] docID = null;
	public byte[] folderID = null;
	public byte[] name = null;
	/**
	 * Counters are longs because each is sent as an unsigned 32-bit value taking 4 bytes.
	 */
	public long timesPrinted = 0;
	public long numPages = 0;
	public long lastPrintedYear = 0;
	public long lastPrintedMonth = 0;
	public long lastPrintedDay = 0;
	public long lastPrintedHour = 0;
	public long lastPrintedMinute = 0;
	public long lastPrintedSecond = 0;
	public IPrintMeAttribute attr; // __pointerneeded dependent

	/**
	 * Returns the bytes encode writes: a presence byte per string plus its bytestrlen length and a
	 * terminator, 4 bytes for each of the eight counters, and a presence byte plus the attribute's
	 * size. With all strings and the attribute null that is 3 + 32 + 1 = 36, and a name of "abc"
	 * adds 4.
	 */
	public int trpc_CLIENT_tally_struct_IPrintMeDocData_size(IPrintMeDocData s,int version)
	{
		int result = 0;

		result++;  // nullness
		if (s.docID != null)
		{
			result += EFRPCUtility.bytestrlen(s.docID) + 1; // __string
		}
		result++;  // nullness
		if (s.folderID != null)
		{
			result += EFRPCUtility.bytestrlen(s.folderID) + 1; // __string
		}
		result++;  // nullness
		if (s.name != null)
		{
			result += EFRPCUtility.bytestrlen(s.name) + 1; // __string
		}
		result+= 4;  // uint
		result+= 4;  // uint
		result+= 4;  // uint
		result+= 4;  // uint
		result+= 4;  // uint
		result+= 4;  // uint
		result+= 4;  // uint
		result+= 4;  // uint
		result+=1;
		if (s.attr != null)
		{
			result += s.attr.trpc_CLIENT_tally_struct_IPrintMeAttribute_size(s.attr,version);
		}
		return result;
	}


	/**
	 * Writes s into buf from index and returns the position after it; buf needs the tally result's
	 * room from index on. The counters go out in the reverse of their declaration order, and
	 * decode reads them in that same reversed order.
	 */
	public int trpc_CLIENT_encode_struct_IPrintMeDocData_as_input(IPrintMeDocData s,int version,byte[] buf,int index,HarmonyServerHandle handle,int encrypt)
	{
		int pos = index;
		int count = 0;

		if (s.attr == null)
		{
			buf[pos++] = 0; // 0 value represents null pointer
		}
		else
		{
			buf[pos++] = 16; // 16 value represents !null pointer

			pos = s.attr.trpc_CLIENT_encode_struct_IPrintMeAttribute_as_input(s.attr,version,buf,pos,handle,encrypt);
		}
		EFRPCUtility.uint32ToBuffer(buf,pos,s.lastPrintedSecond,version,handle,encrypt);
		pos+=4;
		EFRPCUtility.uint32ToBuffer(buf,pos,s.lastPrintedMinute,version,handle,encrypt);
		pos+=4;
		EFRPCUtility.uint32ToBuffer(buf,pos,s.lastPrintedHour,version,handle,encrypt);
		pos+=4;
		EFRPCUtility.uint32ToBuffer(buf,pos,s.lastPrintedDay,version,handle,encrypt);
		pos+=4;
		EFRPCUtility.uint32ToBuffer(buf,pos,s.lastPrintedMonth,version,handle,encrypt);
		pos+=4;
		EFRPCUtility.uint32ToBuffer(buf,pos,s.lastPrintedYear,version,handle,encrypt);
		pos+=4;
		EFRPCUtility.uint32ToBuffer(buf,pos,s.numPages,version,handle,encrypt);
		pos+=4;
		EFRPCUtility.uint32ToBuffer(buf,pos,s.timesPrinted,version,handle,encrypt);
		pos+=4;
		if (s.name == null)
		{
			buf[pos++] = 0; // 0 value represents null pointer
	    }
		else
		{
			buf[pos++] = 16; // 16 value represents !null pointer
			// For a name of "abc", count is 3. The encrypted branch raises count to 4, sets the
			// fourth byte to the terminator and encrypts all four. The plain branch writes the
			// three bytes and then a 0. Both paths advance pos by 4 after the flag byte.
			count = EFRPCUtility.bytestrlen(s.name);
			System.arraycopy(s.name,0,buf,pos,count);
			// The bytes are copied into buf first and then encrypted in place there, so the array
			// in s.name keeps its plain bytes.
			if ( version >= 10  && encrypt == 1 )   // string and terminator are sent encrypted
			{
				count++;
				buf[pos + count - 1] = 0;
				for (int i=pos; i< pos + count; i++)
				{
					buf[i] = EFRPCUtility.encryptByte(buf[i],handle);
				}
				pos += count;
		    }
			else
			{
				pos += count;
				buf[pos++] = 0;
			}
		}
		if (s.folderID == null)
		{
			buf[pos++] = 0; // 0 value represents null pointer
	    }
		else
		{
			buf[pos++] = 16; // 16 value represents !null pointer
			count = EFRPCUtility.bytestrlen(s.folderID);
			System.arraycopy(s.folderID,0,buf,pos,count);
			if ( version >= 10  && encrypt == 1 )   // string and terminator are sent encrypted
			{
				count++;
				buf[pos + count - 1] = 0;
				for (int i=pos; i< pos + count; i++)
				{
					buf[i] = EFRPCUtility.encryptByte(buf[i],handle);
				}
				pos += count;
		    }
			else
			{
				pos += count;
				buf[pos++] = 0;
			}
		}
		if (s.docID == null)
		{
			buf[pos++] = 0; // 0 value represents null pointer
	    }
		else
		{
			buf[pos++] = 16; // 16 value represents !null pointer
			count = EFRPCUtility.bytestrlen(s.docID);
			System.arraycopy(s.docID,0,buf,pos,count);
			if ( version >= 10  && encrypt == 1 )   // string and terminator are sent encrypted
			{
				count++;
				buf[pos + count - 1] = 0;
				for (int i=pos; i< pos + count; i++)
				{
					buf[i] = EFRPCUtility.encryptByte(buf[i],handle);
				}
				pos += count;
		    }
			else
			{
				pos += count;
				buf[pos++] = 0;
			}
		}
        return(pos);
    }

	/**
	 * Reads a record from buf at index in encode's field order and returns the position after it.
	 * Bit 4 of flags chooses between decoding into the existing s.attr and allocating a new one; a
	 * nonzero skip parses past the record without storing anything.
	 */
	public int trpc_CLIENT_decode_struct_IPrintMeDocData_from_output (IPrintMeDocData s,boolean zt, int version,byte[] buf,int index,int skip,int flags,HarmonyServerHandle handle,int encrypt)
	{
		int pos = index;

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
					// Existing-struct mode needs s.attr to be non-null already whenever the
					// presence byte is nonzero.
					pos = s.attr.trpc_CLIENT_decode_struct_IPrintMeAttribute_from_output(s.attr,zt,version,buf,pos,0,0,handle,encrypt);
				}
				s.lastPrintedSecond = EFRPCUtility.bufferTouint32(buf,pos,version,handle,encrypt);
				pos+=4; // uint
				s.lastPrintedMinute = EFRPCUtility.bufferTouint32(buf,pos,version,handle,encrypt);
				pos+=4; // uint
				s.lastPrintedHour = EFRPCUtility.bufferTouint32(buf,pos,version,handle,encrypt);
				pos+=4; // uint
				s.lastPrintedDay = EFRPCUtility.bufferTouint32(buf,pos,version,handle,encrypt);
				pos+=4; // uint
				s.lastPrintedMonth = EFRPCUtility.bufferTouint32(buf,pos,version,handle,encrypt);
				pos+=4; // uint
				s.lastPrintedYear = EFRPCUtility.bufferTouint32(buf,pos,version,handle,encrypt);
				pos+=4; // uint
				s.numPages = EFRPCUtility.bufferTouint32(buf,pos,version,handle,encrypt);
				pos+=4; // uint
				s.timesPrinted = EFRPCUtility.bufferTouint32(buf,pos,version,handle,encrypt);
				pos+=4; // uint
				if (buf[pos++] == 0)
				{
					s.name = null;
				}
				else
				{
					// bufferToString reports the number of bytes it consumed through this
					// one-element array, so pos can move past the string.
					int[] lengthRef = new int[1];
					s.name = EFRPCUtility.bufferToString (buf, pos, zt, version, handle, lengthRef, encrypt);
					pos += lengthRef[0];
				}
				if (buf[pos++] == 0)
				{
					s.folderID = null;
				}
				else
				{
					int[] lengthRef = new int[1];
					s.folderID = EFRPCUtility.bufferToString (buf, pos, zt, version, handle, lengthRef, encrypt);
					pos += lengthRef[0];
				}
				if (buf[pos++] == 0)
				{
					s.docID = null;
				}
				else
				{
					int[] lengthRef = new int[1];
					s.docID = EFRPCUtility.bufferToString (buf, pos, zt, version, handle, lengthRef, encrypt);
					pos += lengthRef[0];
				}
			}
			else
			{
				if (buf[pos++] != 0)
				{
					pos = s.attr.trpc_CLIENT_decode_struct_IPrintMeAttribute_from_output(s.attr,zt,version,buf,pos,1,0,handle,encrypt);
				}
				// Skip mode steps over the eight 4-byte counters without reading them.
				pos+=4;  // uint
				pos+=4;  // uint
				pos+=4;  // uint
				pos+=4;  // uint
				pos+=4;  // uint
				pos+=4;  // uint
				pos+=4;  // uint
				pos+=4;  // uint
				if (buf[pos++] != 0)
				{
					int[] lengthRef = new int[1];
					// The string is still parsed to learn its length, but the result is dropped.
					EFRPCUtility.bufferToString (buf, pos, zt, version, handle, lengthRef, encrypt);
					pos += lengthRef[0];
				}
				if (buf[pos++] != 0)
				{
					int[] lengthRef = new int[1];
					EFRPCUtility.bufferToString (buf, pos, zt, version, handle, lengthRef, encrypt);
					pos += lengthRef[0];
				}
				if (buf[pos++] != 0)
				{
					int[] lengthRef = new int[1];
					EFRPCUtility.bufferToString (buf, pos, zt, version, handle, lengthRef, encrypt);
					pos += lengthRef[0];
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
				// Allocation mode creates the attribute before decoding into it and passes flags 4
				// down to the nested decoder.
				s.attr = new IPrintMeAttribute();
				pos = s.attr.trpc_CLIENT_decode_struct_IPrintMeAttribute_from_output(s.attr,zt,version,buf,pos,0,4,handle,encrypt);
			}
			s.lastPrintedSecond = EFRPCUtility.bufferTouint32(buf,pos,version,handle,encrypt);
			pos+=4; // uint
			s.lastPrintedMinute = EFRPCUtility.bufferTouint32(buf,pos,version,handle,encrypt);
			pos+=4; // uint
			s.lastPrintedHour = EFRPCUtility.bufferTouint32(buf,pos,version,handle,encrypt);
			pos+=4; // uint
			s.lastPrintedDay = EFRPCUtility.bufferTouint32(buf,pos,version,handle,encrypt);
			pos+=4; // uint
			s.lastPrintedMonth = EFRPCUtility.bufferTouint32(buf,pos,version,handle,encrypt);
			pos+=4; // uint
			s.lastPrintedYear = EFRPCUtility.bufferTouint32(buf,pos,version,handle,encrypt);
			pos+=4; // uint
			s.numPages = EFRPCUtility.bufferTouint32(buf,pos,version,handle,encrypt);
			pos+=4; // uint
			s.timesPrinted = EFRPCUtility.bufferTouint32(buf,pos,version,handle,encrypt);
			pos+=4; // uint
			if (buf[pos++] == 0)
			{
				s.name = null;
			}
			else
			{
				int[] lengthRef = new int[1];
				s.name = EFRPCUtility.bufferToString (buf, pos, zt, version, handle, lengthRef, encrypt);
				pos += lengthRef[0];
			}
			if (buf[pos++] == 0)
			{
				s.folderID = null;
			}
			else
			{
				int[] lengthRef = new int[1];
				s.folderID = EFRPCUtility.bufferToString (buf, pos, zt, version, handle, lengthRef, encrypt);
				pos += lengthRef[0];
			}
			if (buf[pos++] == 0)
			{
				s.docID = null;
			}
			else
			{
				int[] lengthRef = new int[1];
				s.docID = EFRPCUtility.bufferToString (buf, pos, zt, version, handle, lengthRef, encrypt);
				pos += lengthRef[0];
			}
		}
		else
		{
			if (buf[pos++] != 0)
			{
				// A temporary attribute gives the nested decoder an object to parse into while s
				// stays unchanged.
				IPrintMeAttribute skipAttr = new IPrintMeAttribute();
				pos = skipAttr.trpc_CLIENT_decode_struct_IPrintMeAttribute_from_output(skipAttr,zt,version,buf,pos,1,4,handle,encrypt);
			}
			pos+=4;  // uint
			pos+=4;  // uint
			pos+=4;  // uint
			pos+=4;  // uint
			pos+=4;  // uint
			pos+=4;  // uint
			pos+=4;  // uint
			pos+=4;  // uint
			// Each string's presence byte is still read, because its length is only known by
			// parsing it.
			if (buf[pos++] != 0)
			{
				int[] lengthRef = new int[1];
				EFRPCUtility.bufferToString (buf, pos, zt, version, handle, lengthRef, encrypt);
				pos += lengthRef[0];
			}
			if (buf[pos++] != 0)
			{
				int[] lengthRef = new int[1];
				EFRPCUtility.bufferToString (buf, pos, zt, version, handle, lengthRef, encrypt);
				pos += lengthRef[0];
			}
			if (buf[pos++] != 0)
			{
				int[] lengthRef = new int[1];
				EFRPCUtility.bufferToString (buf, pos, zt, version, handle, lengthRef, encrypt);
				pos += lengthRef[0];
			}
		}
		return (pos);
	}

}
