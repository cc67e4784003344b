package com.brirolor.harmony_efi;

import com.brirolor.harmony_core.EFRPCUtility;
import com.brirolor.harmony_core.HarmonyServerHandle;

public class IPrintMeDocData 
{
	public byte[] docID = null;
	public byte[] folderID = null;
	public byte[] name = null;
	public long timesPrinted = 0;
	public long numPages = 0;
	public long lastPrintedYear = 0;
	public long lastPrintedMonth = 0;
	public long lastPrintedDay = 0;
	public long lastPrintedHour = 0;
	public long lastPrintedMinute = 0;
	public long lastPrintedSecond = 0;
	public IPrintMeAttribute attr; // __pointerneeded dependent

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


	public int trpc_CLIENT_encode_struct_IPrintMeDocData_as_input(IPrintMeDocData s,int version,byte[] buf,int offset,HarmonyServerHandle hs,int dataModel)
	{
		int tendToLongString = offset;
		int count = 0;

		if (s.attr == null)
		{
			buf[tendToLongString++] = 0; // 0 value represents null pointer
		}
		else
		{
			buf[tendToLongString++] = 16; // 16 value represents !null pointer

			tendToLongString = s.attr.trpc_CLIENT_encode_struct_IPrintMeAttribute_as_input(s.attr,version,buf,tendToLongString,hs,dataModel);
		}
		EFRPCUtility.uint32ToBuffer(buf,tendToLongString,s.lastPrintedSecond,version,hs,dataModel);
		tendToLongString+=4;
		EFRPCUtility.uint32ToBuffer(buf,tendToLongString,s.lastPrintedMinute,version,hs,dataModel);
		tendToLongString+=4;
		EFRPCUtility.uint32ToBuffer(buf,tendToLongString,s.lastPrintedHour,version,hs,dataModel);
		tendToLongString+=4;
		EFRPCUtility.uint32ToBuffer(buf,tendToLongString,s.lastPrintedDay,version,hs,dataModel);
		tendToLongString+=4;
		EFRPCUtility.uint32ToBuffer(buf,tendToLongString,s.lastPrintedMonth,version,hs,dataModel);
		tendToLongString+=4;
		EFRPCUtility.uint32ToBuffer(buf,tendToLongString,s.lastPrintedYear,version,hs,dataModel);
		tendToLongString+=4;
		EFRPCUtility.uint32ToBuffer(buf,tendToLongString,s.numPages,version,hs,dataModel);
		tendToLongString+=4;
		EFRPCUtility.uint32ToBuffer(buf,tendToLongString,s.timesPrinted,version,hs,dataModel);
		tendToLongString+=4;
		if (s.name == null)
		{
			buf[tendToLongString++] = 0; // 0 value represents null pointer
	    }
		else
		{
			buf[tendToLongString++] = 16; // 16 value represents !null pointer
			count = EFRPCUtility.bytestrlen(s.name);
			System.arraycopy(s.name,0,buf,tendToLongString,count);
			if ( version >= 10  && dataModel == 1 )   // string and terminator are sent encrypted
			{
				count++;
				buf[tendToLongString + count - 1] = 0;
				for (int i=tendToLongString; i< tendToLongString + count; i++)
				{
					buf[i] = EFRPCUtility.encryptByte(buf[i],hs);
				}
				tendToLongString += count;
		    }
			else
			{
				tendToLongString += count;
				buf[tendToLongString++] = 0;
			}
		}
		if (s.folderID == null)
		{
			buf[tendToLongString++] = 0; // 0 value represents null pointer
	    }
		else
		{
			buf[tendToLongString++] = 16; // 16 value represents !null pointer
			count = EFRPCUtility.bytestrlen(s.folderID);
			System.arraycopy(s.folderID,0,buf,tendToLongString,count);
			if ( version >= 10  && dataModel == 1 )   // string and terminator are sent encrypted
			{
				count++;
				buf[tendToLongString + count - 1] = 0;
				for (int i=tendToLongString; i< tendToLongString + count; i++)
				{
					buf[i] = EFRPCUtility.encryptByte(buf[i],hs);
				}
				tendToLongString += count;
		    }
			else
			{
				tendToLongString += count;
				buf[tendToLongString++] = 0;
			}
		}
		if (s.docID == null)
		{
			buf[tendToLongString++] = 0; // 0 value represents null pointer
	    }
		else
		{
			buf[tendToLongString++] = 16; // 16 value represents !null pointer
			count = EFRPCUtility.bytestrlen(s.docID);
			System.arraycopy(s.docID,0,buf,tendToLongString,count);
			if ( version >= 10  && dataModel == 1 )   // string and terminator are sent encrypted
			{
				count++;
				buf[tendToLongString + count - 1] = 0;
				for (int i=tendToLongString; i< tendToLongString + count; i++)
				{
					buf[i] = EFRPCUtility.encryptByte(buf[i],hs);
				}
				tendToLongString += count;
		    }
			else
			{
				tendToLongString += count;
				buf[tendToLongString++] = 0;
			}
		}
        return(tendToLongString);
    }

	public int trpc_CLIENT_decode_struct_IPrintMeDocData_from_output (IPrintMeDocData s,boolean needAlloc, int version,byte[] buf,int offset,int dcnModel,int dataModel,HarmonyServerHandle hs,int functionCode)
	{
		int tendToLongString = offset;

		if ((dataModel & 4) == 0)  // decode into the existing structs
		{
			if (dcnModel == 0)
			{
				if (buf[tendToLongString++] == 0)
				{
					s.attr = null;
				}
				else
				{
					tendToLongString = s.attr.trpc_CLIENT_decode_struct_IPrintMeAttribute_from_output(s.attr,needAlloc,version,buf,tendToLongString,0,0,hs,functionCode);
				}
				s.lastPrintedSecond = EFRPCUtility.bufferTouint32(buf,tendToLongString,version,hs,functionCode);
				tendToLongString+=4; // uint
				s.lastPrintedMinute = EFRPCUtility.bufferTouint32(buf,tendToLongString,version,hs,functionCode);
				tendToLongString+=4; // uint
				s.lastPrintedHour = EFRPCUtility.bufferTouint32(buf,tendToLongString,version,hs,functionCode);
				tendToLongString+=4; // uint
				s.lastPrintedDay = EFRPCUtility.bufferTouint32(buf,tendToLongString,version,hs,functionCode);
				tendToLongString+=4; // uint
				s.lastPrintedMonth = EFRPCUtility.bufferTouint32(buf,tendToLongString,version,hs,functionCode);
				tendToLongString+=4; // uint
				s.lastPrintedYear = EFRPCUtility.bufferTouint32(buf,tendToLongString,version,hs,functionCode);
				tendToLongString+=4; // uint
				s.numPages = EFRPCUtility.bufferTouint32(buf,tendToLongString,version,hs,functionCode);
				tendToLongString+=4; // uint
				s.timesPrinted = EFRPCUtility.bufferTouint32(buf,tendToLongString,version,hs,functionCode);
				tendToLongString+=4; // uint
				if (buf[tendToLongString++] == 0)
				{
					s.name = null;
				}
				else
				{
					int[] lengthRef = new int[1];
					s.name = EFRPCUtility.bufferToString (buf, tendToLongString, needAlloc, version, hs, lengthRef, functionCode);
					tendToLongString += lengthRef[0];
				}
				if (buf[tendToLongString++] == 0)
				{
					s.folderID = null;
				}
				else
				{
					int[] lengthRef = new int[1];
					s.folderID = EFRPCUtility.bufferToString (buf, tendToLongString, needAlloc, version, hs, lengthRef, functionCode);
					tendToLongString += lengthRef[0];
				}
				if (buf[tendToLongString++] == 0)
				{
					s.docID = null;
				}
				else
				{
					int[] lengthRef = new int[1];
					s.docID = EFRPCUtility.bufferToString (buf, tendToLongString, needAlloc, version, hs, lengthRef, functionCode);
					tendToLongString += lengthRef[0];
				}
			}
			else
			{
				if (buf[tendToLongString++] != 0)
				{
					tendToLongString = s.attr.trpc_CLIENT_decode_struct_IPrintMeAttribute_from_output(s.attr,needAlloc,version,buf,tendToLongString,1,0,hs,functionCode);
				}
				tendToLongString+=4;  // uint
				tendToLongString+=4;  // uint
				tendToLongString+=4;  // uint
				tendToLongString+=4;  // uint
				tendToLongString+=4;  // uint
				tendToLongString+=4;  // uint
				tendToLongString+=4;  // uint
				tendToLongString+=4;  // uint
				if (buf[tendToLongString++] != 0)
				{
					int[] lengthRef = new int[1];
					EFRPCUtility.bufferToString (buf, tendToLongString, needAlloc, version, hs, lengthRef, functionCode);
					tendToLongString += lengthRef[0];
				}
				if (buf[tendToLongString++] != 0)
				{
					int[] lengthRef = new int[1];
					EFRPCUtility.bufferToString (buf, tendToLongString, needAlloc, version, hs, lengthRef, functionCode);
					tendToLongString += lengthRef[0];
				}
				if (buf[tendToLongString++] != 0)
				{
					int[] lengthRef = new int[1];
					EFRPCUtility.bufferToString (buf, tendToLongString, needAlloc, version, hs, lengthRef, functionCode);
					tendToLongString += lengthRef[0];
				}
			}
		}
		else if (dcnModel == 0)  // new structs are allocated
		{
			if (buf[tendToLongString++] == 0)
			{
				s.attr = null;
			}
			else
			{
				s.attr = new IPrintMeAttribute();
				tendToLongString = s.attr.trpc_CLIENT_decode_struct_IPrintMeAttribute_from_output(s.attr,needAlloc,version,buf,tendToLongString,0,4,hs,functionCode);
			}
			s.lastPrintedSecond = EFRPCUtility.bufferTouint32(buf,tendToLongString,version,hs,functionCode);
			tendToLongString+=4; // uint
			s.lastPrintedMinute = EFRPCUtility.bufferTouint32(buf,tendToLongString,version,hs,functionCode);
			tendToLongString+=4; // uint
			s.lastPrintedHour = EFRPCUtility.bufferTouint32(buf,tendToLongString,version,hs,functionCode);
			tendToLongString+=4; // uint
			s.lastPrintedDay = EFRPCUtility.bufferTouint32(buf,tendToLongString,version,hs,functionCode);
			tendToLongString+=4; // uint
			s.lastPrintedMonth = EFRPCUtility.bufferTouint32(buf,tendToLongString,version,hs,functionCode);
			tendToLongString+=4; // uint
			s.lastPrintedYear = EFRPCUtility.bufferTouint32(buf,tendToLongString,version,hs,functionCode);
			tendToLongString+=4; // uint
			s.numPages = EFRPCUtility.bufferTouint32(buf,tendToLongString,version,hs,functionCode);
			tendToLongString+=4; // uint
			s.timesPrinted = EFRPCUtility.bufferTouint32(buf,tendToLongString,version,hs,functionCode);
			tendToLongString+=4; // uint
			if (buf[tendToLongString++] == 0)
			{
				s.name = null;
			}
			else
			{
				int[] lengthRef = new int[1];
				s.name = EFRPCUtility.bufferToString (buf, tendToLongString, needAlloc, version, hs, lengthRef, functionCode);
				tendToLongString += lengthRef[0];
			}
			if (buf[tendToLongString++] == 0)
			{
				s.folderID = null;
			}
			else
			{
				int[] lengthRef = new int[1];
				s.folderID = EFRPCUtility.bufferToString (buf, tendToLongString, needAlloc, version, hs, lengthRef, functionCode);
				tendToLongString += lengthRef[0];
			}
			if (buf[tendToLongString++] == 0)
			{
				s.docID = null;
			}
			else
			{
				int[] lengthRef = new int[1];
				s.docID = EFRPCUtility.bufferToString (buf, tendToLongString, needAlloc, version, hs, lengthRef, functionCode);
				tendToLongString += lengthRef[0];
			}
		}
		else
		{
			if (buf[tendToLongString++] != 0)
			{
				IPrintMeAttribute skipAttr = new IPrintMeAttribute();
				tendToLongString = skipAttr.trpc_CLIENT_decode_struct_IPrintMeAttribute_from_output(skipAttr,needAlloc,version,buf,tendToLongString,1,4,hs,functionCode);
			}
			tendToLongString+=4;  // uint
			tendToLongString+=4;  // uint
			tendToLongString+=4;  // uint
			tendToLongString+=4;  // uint
			tendToLongString+=4;  // uint
			tendToLongString+=4;  // uint
			tendToLongString+=4;  // uint
			tendToLongString+=4;  // uint
			if (buf[tendToLongString++] != 0)
			{
				int[] lengthRef = new int[1];
				EFRPCUtility.bufferToString (buf, tendToLongString, needAlloc, version, hs, lengthRef, functionCode);
				tendToLongString += lengthRef[0];
			}
			if (buf[tendToLongString++] != 0)
			{
				int[] lengthRef = new int[1];
				EFRPCUtility.bufferToString (buf, tendToLongString, needAlloc, version, hs, lengthRef, functionCode);
				tendToLongString += lengthRef[0];
			}
			if (buf[tendToLongString++] != 0)
			{
				int[] lengthRef = new int[1];
				EFRPCUtility.bufferToString (buf, tendToLongString, needAlloc, version, hs, lengthRef, functionCode);
				tendToLongString += lengthRef[0];
			}
		}
		return (tendToLongString);
	}

}
