package com.brirolor.harmony_efi;

import com.brirolor.harmony_core.EFRPCUtility;
import com.brirolor.harmony_core.HarmonyServerHandle;

public class IPrintMeDirectory 
{
	public IPrintMeFolderData[]  folderList = null;
	public int  sizeOfFolderList = 0 ;  // __counted dependent /* IPrintMeFolderData */
	public IPrintMeDocData[]  docList = null;
	public int  sizeOfDocList = 0 ;  // __counted dependent /* IPrintMeDocData */
	public IPrintMeAttribute attr; // __pointerneeded dependent

	public int trpc_CLIENT_tally_struct_IPrintMeDirectory_size(IPrintMeDirectory s,int version)
	{
		int result = 0;
		int tendToLongString = 0;

		result++;  // nullness
		if (s.folderList != null)
		{
			tendToLongString = 0;
		    for (int i=0; i < s.sizeOfFolderList; i++)
		    {
		    	if (version >= 2) 
		    		tendToLongString++;

		        if (s.folderList[i] != null)
		        {
		 			tendToLongString += s.folderList[i].trpc_CLIENT_tally_struct_IPrintMeFolderData_size(s.folderList[i],version);
		        }
		        result += tendToLongString;
			    tendToLongString = 0;
		    }
		}         
		result+= 4;  // int
		result+=1;
		if (s.docList != null)
		{
			tendToLongString = 0;
		    for (int i=0; i < s.sizeOfDocList; i++)
		    {
		    	if (version >= 2) 
		    		tendToLongString++;

		        if (s.docList[i] != null)
		        {
		 			tendToLongString += s.docList[i].trpc_CLIENT_tally_struct_IPrintMeDocData_size(s.docList[i],version);
		        }
		        result += tendToLongString;
			    tendToLongString = 0;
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

	public int trpc_CLIENT_encode_struct_IPrintMeDirectory_as_input(IPrintMeDirectory s,int version,byte[] buf,int offset,HarmonyServerHandle hs,int dataModel)
	{
		int tendToLongString = offset;
		if (s.attr == null)
		{
			buf[tendToLongString++] = 0; // 0 value represents null pointer
		}
		else
		{
			buf[tendToLongString++] = 16; // 16 value represents !null pointer

			tendToLongString = s.attr.trpc_CLIENT_encode_struct_IPrintMeAttribute_as_input(s.attr,version,buf,tendToLongString,hs,dataModel);
		}
		EFRPCUtility.int32ToBuffer(buf,tendToLongString,s.sizeOfDocList,version,hs,dataModel);
		tendToLongString+=4;
		if (s.docList == null)
	    {
			buf[tendToLongString++] = 0; // 0 value represents null pointer
	    }
	    else
	    {
			buf[tendToLongString++] = 16; // 16 value represents !null pointer
		    for (int i=0; i < s.sizeOfDocList; i++)
		    {
		        if (s.docList[i] == null)
		        {
			        buf[tendToLongString++] = 0; // 0 value represents null pointer
		        }
		        else
		        {
				    if (version >= 2)
				    	  buf[tendToLongString++] = 16; // 16 value represents !null pointer

					tendToLongString = s.docList[i].trpc_CLIENT_encode_struct_IPrintMeDocData_as_input(s.docList[i],version,buf,tendToLongString,hs,dataModel);
		        }
		    }
	    }
		EFRPCUtility.int32ToBuffer(buf,tendToLongString,s.sizeOfFolderList,version,hs,dataModel);
		tendToLongString+=4;
		if (s.folderList == null)
	    {
			buf[tendToLongString++] = 0; // 0 value represents null pointer
	    }
	    else
	    {
			buf[tendToLongString++] = 16; // 16 value represents !null pointer
		    for (int i=0; i < s.sizeOfFolderList; i++)
		    {
		        if (s.folderList[i] == null)
		        {
			        buf[tendToLongString++] = 0; // 0 value represents null pointer
		        }
		        else
		        {
				    if (version >= 2)
				    	  buf[tendToLongString++] = 16; // 16 value represents !null pointer

					tendToLongString = s.folderList[i].trpc_CLIENT_encode_struct_IPrintMeFolderData_as_input(s.folderList[i],version,buf,tendToLongString,hs,dataModel);
		        }
		    }
	    }
        return(tendToLongString);
    }

	public int trpc_CLIENT_decode_struct_IPrintMeDirectory_from_output (IPrintMeDirectory s,boolean needAlloc, int version,byte[] buf,int offset,int dcnModel,int dataModel,HarmonyServerHandle hs,int functionCode)
	{
		int tendToLongString = offset;
		byte isNull = 16; // NonNull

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
				s.sizeOfDocList = EFRPCUtility.bufferToint32(buf,tendToLongString,version,hs,functionCode);
				tendToLongString+=4;
				if (buf[tendToLongString++] != 0)
				{
					for (int i=0; i < s.sizeOfDocList; i++)
					{
						if (version >= 2)
							isNull = buf[tendToLongString++];
						if (isNull == 0)
						{
							s.docList[i] = null;
						}
						else
						{
							tendToLongString = s.docList[i].trpc_CLIENT_decode_struct_IPrintMeDocData_from_output(s.docList[i],needAlloc,version,buf,tendToLongString,0,0,hs,functionCode);
						}
					}
				}
				else
				{
					s.docList = null;
				}
				s.sizeOfFolderList = EFRPCUtility.bufferToint32(buf,tendToLongString,version,hs,functionCode);
				tendToLongString+=4;
				if (buf[tendToLongString++] != 0)
				{
					for (int i=0; i < s.sizeOfFolderList; i++)
					{
						if (version >= 2)
							isNull = buf[tendToLongString++];
						if (isNull == 0)
						{
							s.folderList[i] = null;
						}
						else
						{
							tendToLongString = s.folderList[i].trpc_CLIENT_decode_struct_IPrintMeFolderData_from_output(s.folderList[i],needAlloc,version,buf,tendToLongString,0,0,hs,functionCode);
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
				if (buf[tendToLongString++] != 0)
				{
					tendToLongString = s.attr.trpc_CLIENT_decode_struct_IPrintMeAttribute_from_output(s.attr,needAlloc,version,buf,tendToLongString,1,0,hs,functionCode);
				}
				tendToLongString+=4;  // sizeOfDocList not decoded
				if (buf[tendToLongString++] != 0)
				{
					for (int i=0; i < s.sizeOfDocList; i++)
					{
						if (version >= 2)
							isNull = buf[tendToLongString++];
						if (isNull != 0)
						{
							tendToLongString = s.docList[i].trpc_CLIENT_decode_struct_IPrintMeDocData_from_output(s.docList[i],needAlloc,version,buf,tendToLongString,1,0,hs,functionCode);
						}
					}
				}
				tendToLongString+=4;  // sizeOfFolderList not decoded
				if (buf[tendToLongString++] != 0)
				{
					for (int i=0; i < s.sizeOfFolderList; i++)
					{
						if (version >= 2)
							isNull = buf[tendToLongString++];
						if (isNull != 0)
						{
							tendToLongString = s.folderList[i].trpc_CLIENT_decode_struct_IPrintMeFolderData_from_output(s.folderList[i],needAlloc,version,buf,tendToLongString,1,0,hs,functionCode);
						}
					}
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
			s.sizeOfDocList = EFRPCUtility.bufferToint32(buf,tendToLongString,version,hs,functionCode);
			tendToLongString+=4;
			if (buf[tendToLongString++] != 0)
			{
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
					s.docList[j] = new IPrintMeDocData();
				}
				for (int i=0; i < s.sizeOfDocList; i++)
				{
					if (version >= 2)
						isNull = buf[tendToLongString++];
					if (isNull == 0) 
					{
						s.docList[i] = null;
					}
					else
					{
						s.docList[i] = new IPrintMeDocData();
						tendToLongString = s.docList[i].trpc_CLIENT_decode_struct_IPrintMeDocData_from_output(s.docList[i],needAlloc,version,buf,tendToLongString,0,4,hs,functionCode);
					}
				}
			}
			else
			{
				s.docList = null;
			}
			s.sizeOfFolderList = EFRPCUtility.bufferToint32(buf,tendToLongString,version,hs,functionCode);
			tendToLongString+=4;
			if (buf[tendToLongString++] != 0)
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
						isNull = buf[tendToLongString++];
					if (isNull == 0) 
					{
						s.folderList[i] = null;
					}
					else
					{
						s.folderList[i] = new IPrintMeFolderData();
						tendToLongString = s.folderList[i].trpc_CLIENT_decode_struct_IPrintMeFolderData_from_output(s.folderList[i],needAlloc,version,buf,tendToLongString,0,4,hs,functionCode);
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
			if (buf[tendToLongString++] != 0)
			{
				IPrintMeAttribute skipAttr = new IPrintMeAttribute();
				tendToLongString = skipAttr.trpc_CLIENT_decode_struct_IPrintMeAttribute_from_output(skipAttr,needAlloc,version,buf,tendToLongString,1,4,hs,functionCode);
			}
			tendToLongString+=4;  // sizeOfDocList not decoded
			if (buf[tendToLongString++] != 0)
			{
				for (int i=0; i < s.sizeOfDocList; i++)
				{
					if (version >= 2)
						isNull = buf[tendToLongString++];
					if (isNull != 0)
					{
						tendToLongString = s.docList[i].trpc_CLIENT_decode_struct_IPrintMeDocData_from_output(s.docList[i],needAlloc,version,buf,tendToLongString,1,4,hs,functionCode);
					}
				}
			}
			tendToLongString+=4;  // sizeOfFolderList not decoded
			if (buf[tendToLongString++] != 0)
			{
				for (int i=0; i < s.sizeOfFolderList; i++)
				{
					if (version >= 2)
						isNull = buf[tendToLongString++];
					if (isNull != 0)
					{
						tendToLongString = s.folderList[i].trpc_CLIENT_decode_struct_IPrintMeFolderData_from_output(s.folderList[i],needAlloc,version,buf,tendToLongString,1,4,hs,functionCode);
					}
				}
			}
		}
		return (tendToLongString);
	}
}
