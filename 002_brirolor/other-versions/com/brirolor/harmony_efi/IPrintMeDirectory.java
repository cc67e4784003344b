/*
 * Serializes a directory listing, made of an array of folder records and an array of document
 * records, to and from an RPC byte buffer. Each element is handed to its own type's tally, encode
 * and decode methods. The tally method gives a byte count for sizing a buffer before encode writes
 * into it at a caller-chosen offset. Encode and decode each return the position just past the
 * struct, so calls can be chained. On the wire the document list comes before the folder list,
 * each written as a 4-byte count, a one-byte array marker and then its elements.
 */
package com.brirolor.harmony_efi;

import com.brirolor.harmony_core.EFRPCUtility;
import com.brirolor.harmony_core.HarmonyServerHandle;

public class IPrintMeDirectory
{    
	/**
	 * Folder records. Only the first sizeOfFolderList entries are tallied, encoded or decoded, and
	 * null entries are allowed.
	 */
	public IPrintMeFolderData[] folderList = null;
	/**
	 * Element count sent on the wire and used as the loop bound for folderList; it must not exceed
	 * folderList.length whenever folderList is non-null.
	 */
	public int sizeOfFolderList = 0;
	/**
	 * Document records, handled the same way as folderList but bounded by sizeOfDocList.
	 */
	public IPrintMeDocData[] docList = null;
	public int sizeOfDocList = 0;
	
	/**
	 * Returns the encoded byte count: for each list, one array marker and a 4-byte count, plus per
	 * element a one-byte struct prefix when dnavers is 2 or more and the element's own tally when
	 * it is not null. Folders are summed before documents, the reverse of the encode order, which
	 * leaves the total unchanged. Example with dnavers 2, folderList null and one document whose
	 * tally is 39: 1 + 4 + 1 + (1 + 39) + 4 = 50.
	 */
	public int trpc_CLIENT_tally_struct_IPrintMeDirectory_size(IPrintMeDirectory pPrintMeDir, int dnavers)
	{
		int iSize = 0;
		int iSubSize = 0;

		/* typedef struct IPrintMeDirectory_ {
		 *  
		 * 	int            sizeOfFolderList;
		 * 	IPrintMeFolderData  *folderList;
	     * 
		 * 	int                sizeOfDocList;
		 * 	IPrintMeDocData   *docList;
		 * 
		 * } IPrintMeDirectory;
	 	*/						

		// array prefix of folderList
		iSize++;

		if (pPrintMeDir.folderList != null)
		{
			for (int i = 0; i < pPrintMeDir.sizeOfFolderList; i++)
			{
				if (dnavers >= 2)
				{
					iSubSize++;			// struct prefix
				}

				if (pPrintMeDir.folderList[i] != null)
				{
					iSubSize += pPrintMeDir.folderList[i].trpc_CLIENT_tally_struct_IPrintMeFolderData_size(pPrintMeDir.folderList[i],
																						dnavers);
				}
				// iSubSize holds one element's bytes and is reset after being added, so the next
				// element starts from zero.
				iSize += iSubSize;
				iSubSize = 0;
			}
		}

		// sizeOfFolderList
		iSize += 4;

		// array prefix of docList
		iSize++;

		if (pPrintMeDir.docList != null)
		{
			for (int i = 0; i < pPrintMeDir.sizeOfDocList; i++)
			{
				if (dnavers >= 2)
				{
					iSubSize++;			// struct prefix
				}

				if (pPrintMeDir.docList[i] != null)
				{
					iSubSize += pPrintMeDir.docList[i].trpc_CLIENT_tally_struct_IPrintMeDocData_size(pPrintMeDir.docList[i],
																						dnavers);
				}
				iSize += iSubSize;
				iSubSize = 0;
			}
		}

		// sizeOfDocList
		iSize += 4;

		return iSize;
	}

	// buffer is dest
	// pdir is src
	// returns the position in buffer after the encoded struct
	public int trpc_CLIENT_encode_struct_IPrintMeDirectory_as_input (IPrintMeDirectory pdir,
												int dnavers,
												byte[] buffer,
												int offset,
												HarmonyServerHandle dnahandle,
												int in_streams )
	{
		// The document list is written first as count, then marker, then elements; the decoder
		// must read in this same order.
		int iPos = offset;

		EFRPCUtility.int32ToBuffer(buffer, iPos, pdir.sizeOfDocList, dnavers, dnahandle, in_streams);
		iPos += 4;

		if (pdir.docList != null)
		{
			// 16 marks a present array, and the loop then writes one entry per counted element.
			buffer[iPos++] = 16;		// array prefix
			for (int i = 0; i < pdir.sizeOfDocList; i++)
			{
				if (pdir.docList[i] == null)
				{
					// A null element is always a single 0 byte whatever dnavers is, while a
					// non-null element gets a 16 prefix only from dnavers 2 upward.
					buffer[iPos++] = 0;		// struct null
				}
				else
				{
					if (dnavers >= 2)
					{
						buffer[iPos++] = 16;	// struct prefix
					}
					// The child encoder writes at iPos and returns the position after its bytes,
					// which becomes the next write position.
					iPos = pdir.docList[i].trpc_CLIENT_encode_struct_IPrintMeDocData_as_input(pdir.docList[i],
															dnavers,
															buffer,
															iPos,
															dnahandle,
															in_streams);
				}
			}
		}
		else
		{
			buffer[iPos++] = 0;		// array null
		}

		// The folder list follows with the same layout as the document list.
		EFRPCUtility.int32ToBuffer(buffer, iPos, pdir.sizeOfFolderList, dnavers, dnahandle, in_streams);
		iPos += 4;

		if (pdir.folderList != null)
		{
			buffer[iPos++] = 16;		// array prefix
			for (int i = 0; i < pdir.sizeOfFolderList; i++)
			{
				if (pdir.folderList[i] == null)
				{
					buffer[iPos++] = 0;		// struct null
				}
				else
				{
					if (dnavers >= 2)
					{
						buffer[iPos++] = 16;	// struct prefix
					}
					iPos = pdir.folderList[i].trpc_CLIENT_encode_struct_IPrintMeFolderData_as_input(pdir.folderList[i],
															dnavers,
															buffer,
															iPos,
															dnahandle,
															in_streams);
				}
			}
		}
		else
		{
			buffer[iPos++] = 0;		// array null
		}

		return iPos;
	}

	// reserveFlag bit 4 set: the arrays are allocated while decoding
	// funcNum != 0: the stream is skipped into the existing arrays
	public int trpc_CLIENT_decode_struct_IPrintMeDirectory_from_output (IPrintMeDirectory pdir,
														boolean fStringAsStream,
														int dnavers,
														byte[] io,
														int iOutStart,
														int funcNum,
														int reserveFlag,
														HarmonyServerHandle dnaHandle,
														int protocolType)
	{
		int iPos = iOutStart;
		// With dnavers below 2 no per-element marker is read, so mbufType stays 16 and every
		// counted element is decoded as present.
		byte mbufType = 16;

		// Without the mask value 4, values go into arrays and element objects the caller already
		// allocated: each array must hold at least its decoded count, with a non-null object at
		// every index the stream marks present.
		if ((reserveFlag & 4) == 0)
		{
			if (funcNum == 0)
			{
				// The count replaces the field before the loop, so the loop follows the stream
				// rather than the object's previous count.
				pdir.sizeOfDocList = EFRPCUtility.bufferToint32(io, iPos, dnavers, dnaHandle, protocolType);
				iPos += 4;
				if (io[iPos++] != 0)
				{
					for (int i = 0; i < pdir.sizeOfDocList; i++)
					{
						if (dnavers >= 2)
						{
							mbufType = io[iPos++];
						}
						if (mbufType == 0)
						{
							pdir.docList[i] = null;
						}
						else
						{
							iPos = pdir.docList[i].trpc_CLIENT_decode_struct_IPrintMeDocData_from_output(pdir.docList[i],
									fStringAsStream, dnavers, io, iPos, 0, 0, dnaHandle, protocolType);
						}
					}
				}
				else
				{
					// A 0 array marker drops the list, but sizeOfDocList keeps the count just
					// decoded.
					pdir.docList = null;
				}

				pdir.sizeOfFolderList = EFRPCUtility.bufferToint32(io, iPos, dnavers, dnaHandle, protocolType);
				iPos += 4;
				if (io[iPos++] != 0)
				{
					for (int i = 0; i < pdir.sizeOfFolderList; i++)
					{
						if (dnavers >= 2)
						{
							mbufType = io[iPos++];
						}
						if (mbufType == 0)
						{
							pdir.folderList[i] = null;
						}
						else
						{
							iPos = pdir.folderList[i].trpc_CLIENT_decode_struct_IPrintMeFolderData_from_output(pdir.folderList[i],
									fStringAsStream, dnavers, io, iPos, 0, 0, dnaHandle, protocolType);
						}
					}
				}
				else
				{
					pdir.folderList = null;
				}
			}
			else
			{
				// Skip mode steps over the stream's counts and loops on the counts already in the
				// object, so those must match the stream. Children get funcNum 1 so they advance
				// without storing.
				iPos += 4;
				if (io[iPos++] != 0)
				{
					for (int i = 0; i < pdir.sizeOfDocList; i++)
					{
						if (dnavers >= 2)
						{
							mbufType = io[iPos++];
						}
						// A null element has only its marker byte to step over.
						if (mbufType != 0)
						{
							iPos = pdir.docList[i].trpc_CLIENT_decode_struct_IPrintMeDocData_from_output(pdir.docList[i],
									fStringAsStream, dnavers, io, iPos, 1, 0, dnaHandle, protocolType);
						}
					}
				}

				iPos += 4;
				if (io[iPos++] != 0)
				{
					for (int i = 0; i < pdir.sizeOfFolderList; i++)
					{
						if (dnavers >= 2)
						{
							mbufType = io[iPos++];
						}
						if (mbufType != 0)
						{
							iPos = pdir.folderList[i].trpc_CLIENT_decode_struct_IPrintMeFolderData_from_output(pdir.folderList[i],
									fStringAsStream, dnavers, io, iPos, 1, 0, dnaHandle, protocolType);
						}
					}
				}
			}
		}
		else if (funcNum == 0)
		{
			// Allocating mode: each array is created from its decoded count, and children are
			// passed reserveFlag 4.
			pdir.sizeOfDocList = EFRPCUtility.bufferToint32(io, iPos, dnavers, dnaHandle, protocolType);
			iPos += 4;
			if (io[iPos++] != 0)
			{
				// A count of 0 or less leaves the array null, and both loops below then run zero
				// times.
				if (pdir.sizeOfDocList <= 0)
				{
					pdir.docList = null;
				}
				else
				{
					pdir.docList = new IPrintMeDocData[pdir.sizeOfDocList];
				}
				// Every slot is filled first; the next loop then replaces each with a fresh object
				// or null according to its marker.
				for (int citerator = 0; citerator < pdir.sizeOfDocList; citerator++)
				{
					pdir.docList[citerator] = new IPrintMeDocData();
				}
				for (int citerator = 0; citerator < pdir.sizeOfDocList; citerator++)
				{
					if (dnavers >= 2)
					{
						mbufType = io[iPos++];
					}
					if (mbufType == 0)
					{
						pdir.docList[citerator] = null;
					}
					else
					{
						pdir.docList[citerator] = new IPrintMeDocData();
						iPos = pdir.docList[citerator].trpc_CLIENT_decode_struct_IPrintMeDocData_from_output(pdir.docList[citerator],
								fStringAsStream, dnavers, io, iPos, 0, 4, dnaHandle, protocolType);
					}
				}
			}
			else
			{
				pdir.docList = null;
			}

			pdir.sizeOfFolderList = EFRPCUtility.bufferToint32(io, iPos, dnavers, dnaHandle, protocolType);
			iPos += 4;
			if (io[iPos++] != 0)
			{
				if (pdir.sizeOfFolderList <= 0)
				{
					pdir.folderList = null;
				}
				else
				{
					pdir.folderList = new IPrintMeFolderData[pdir.sizeOfFolderList];
				}
				for (int citerator = 0; citerator < pdir.sizeOfFolderList; citerator++)
				{
					pdir.folderList[citerator] = new IPrintMeFolderData();
				}
				for (int citerator = 0; citerator < pdir.sizeOfFolderList; citerator++)
				{
					if (dnavers >= 2)
					{
						mbufType = io[iPos++];
					}
					if (mbufType == 0)
					{
						pdir.folderList[citerator] = null;
					}
					else
					{
						pdir.folderList[citerator] = new IPrintMeFolderData();
						iPos = pdir.folderList[citerator].trpc_CLIENT_decode_struct_IPrintMeFolderData_from_output(pdir.folderList[citerator],
								fStringAsStream, dnavers, io, iPos, 0, 4, dnaHandle, protocolType);
					}
				}
			}
			else
			{
				pdir.folderList = null;
			}
		}
		else
		{
			// Skip mode under the allocation flag steps the same way as above, passing funcNum 1
			// and reserveFlag 4 to children.
			iPos += 4;
			if (io[iPos++] != 0)
			{
				for (int i = 0; i < pdir.sizeOfDocList; i++)
				{
					if (dnavers >= 2)
					{
						mbufType = io[iPos++];
					}
					if (mbufType != 0)
					{
						iPos = pdir.docList[i].trpc_CLIENT_decode_struct_IPrintMeDocData_from_output(pdir.docList[i],
								fStringAsStream, dnavers, io, iPos, 1, 4, dnaHandle, protocolType);
					}
				}
			}

			iPos += 4;
			if (io[iPos++] != 0)
			{
				for (int i = 0; i < pdir.sizeOfFolderList; i++)
				{
					if (dnavers >= 2)
					{
						mbufType = io[iPos++];
					}
					if (mbufType != 0)
					{
						iPos = pdir.folderList[i].trpc_CLIENT_decode_struct_IPrintMeFolderData_from_output(pdir.folderList[i],
								fStringAsStream, dnavers, io, iPos, 1, 4, dnaHandle, protocolType);
					}
				}
			}
		}
		// Position after both lists, from which the caller continues decoding.
		return iPos;
	}
}
