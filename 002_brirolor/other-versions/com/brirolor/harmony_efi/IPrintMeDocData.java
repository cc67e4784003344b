/*
 * Serializes one document record, made of three optional byte strings and eight unsigned 32-bit
 * numbers, to and from an RPC byte buffer. The tally method gives the encoded byte count. Encode
 * writes the record at a given offset and decode reads it back, and each returns the position just
 * past the record so the directory code can chain elements. On the wire the eight 4-byte numbers
 * come first, in reverse declaration order from lastPrintedSecond to timesPrinted. Then follow
 * name, folderID and docID, each as a one-byte marker (0 for null, 16 for present) and, when
 * present, its bytes and one terminating byte.
 */
package com.brirolor.harmony_efi;

import com.brirolor.harmony_core.EFRPCUtility;
import com.brirolor.harmony_core.HarmonyServerHandle;

public class IPrintMeDocData
{    
	/**
	 * Byte strings whose encoded length comes from EFRPCUtility.bytestrlen. Only bytes up to that
	 * length are sent, and encode appends one terminator byte.
	 */
	public byte[] docID = null;
	public byte[] folderID = null;
	public byte[] name = null;

	/**
	 * Each number is sent as a 4-byte unsigned value through uint32ToBuffer and read back with
	 * bufferTouint32; a long can hold any unsigned 32-bit value.
	 */
	public long timesPrinted = 0;
	public long numPages = 0;
	public long lastPrintedYear = 0;
	public long lastPrintedMonth = 0;
	public long lastPrintedDay = 0;
	public long lastPrintedHour = 0;
	public long lastPrintedMinute = 0;
	public long lastPrintedSecond = 0;
	
	/**
	 * Byte count of the encoded record: per string one marker byte, plus its bytestrlen length and
	 * one terminator when it is not null, then 8 × 4 bytes for the numbers. Example with docID and
	 * folderID null and a name of length 3: 1 + 1 + (1 + 3 + 1) + 32 = 39. dnavers does not change
	 * the result, since the encrypted path of encode writes the same iLen + 1 bytes.
	 */
	public int trpc_CLIENT_tally_struct_IPrintMeDocData_size (IPrintMeDocData pPrintMeDoc, int dnavers)
	{
		int iSize = 0;

		/* prefix of docID */
		iSize++;

		if (pPrintMeDoc.docID != null)
		{
			iSize += EFRPCUtility.bytestrlen (pPrintMeDoc.docID) + 1;
		}

		/* prefix of folderID */
		iSize++;

		if (pPrintMeDoc.folderID != null)
		{
			iSize += EFRPCUtility.bytestrlen (pPrintMeDoc.folderID) + 1;
		}

		/* prefix of name */
		iSize++;

		if (pPrintMeDoc.name != null)
		{
			iSize += EFRPCUtility.bytestrlen (pPrintMeDoc.name) + 1;
		}

		// The eight numbers, listed in the order encode writes them.
		iSize += 4;		// lastPrintedSecond
		iSize += 4;		// lastPrintedMinute
		iSize += 4;		// lastPrintedHour
		iSize += 4;		// lastPrintedDay
		iSize += 4;		// lastPrintedMonth
		iSize += 4;		// lastPrintedYear
		iSize += 4;		// numPages
		iSize += 4;		// timesPrinted

		return iSize;
	}

	// returns the position in buffer after the encoded struct
	public int trpc_CLIENT_encode_struct_IPrintMeDocData_as_input (
												IPrintMeDocData pdoc,	// in
												int dnavers,
												byte[] buffer,
												int offsetInBuffer,
												HarmonyServerHandle dnahandle,		// in
												int in_streams						// in
												)
	{
		// Each number is written by uint32ToBuffer at iPos, and this method advances iPos by 4
		// itself.
		int iPos = offsetInBuffer;

		/*
		 * typedef struct IPrintMeDocData_ {
		 * 
		 * 	char                  *docID;
		 * 	char                  *folderID;
		 * 	char                  *name;
		 * 
		 * 	unsigned int           timesPrinted;
		 * 	unsigned int           numPages;
		 * 	unsigned int           lastPrintedYear;
		 * 	unsigned int           lastPrintedMonth;
		 * 	unsigned int           lastPrintedDay;
		 * 	unsigned int           lastPrintedHour;
		 * 	unsigned int           lastPrintedMinute;
		 * 	unsigned int           lastPrintedSecond;
		 * 
		 * } IPrintMeDocData;
		 */

		EFRPCUtility.uint32ToBuffer (buffer, iPos, pdoc.lastPrintedSecond, dnavers, dnahandle, in_streams);
		iPos += 4;

		EFRPCUtility.uint32ToBuffer (buffer, iPos, pdoc.lastPrintedMinute, dnavers, dnahandle, in_streams);
		iPos += 4;

		EFRPCUtility.uint32ToBuffer (buffer, iPos, pdoc.lastPrintedHour, dnavers, dnahandle, in_streams);
		iPos += 4;

		EFRPCUtility.uint32ToBuffer (buffer, iPos, pdoc.lastPrintedDay, dnavers, dnahandle, in_streams);
		iPos += 4;

		EFRPCUtility.uint32ToBuffer (buffer, iPos, pdoc.lastPrintedMonth, dnavers, dnahandle, in_streams);
		iPos += 4;

		EFRPCUtility.uint32ToBuffer (buffer, iPos, pdoc.lastPrintedYear, dnavers, dnahandle, in_streams);
		iPos += 4;

		EFRPCUtility.uint32ToBuffer (buffer, iPos, pdoc.numPages, dnavers, dnahandle, in_streams);
		iPos += 4;

		EFRPCUtility.uint32ToBuffer (buffer, iPos, pdoc.timesPrinted, dnavers, dnahandle, in_streams);
		iPos += 4;

		// Strings go in the order name, folderID, docID, which the decoder mirrors.
		if (pdoc.name == null)
		{
			buffer[iPos++] = 0;		// string null
		}
		else
		{
			// 16 marks a present string. Its bytes follow with no length field in between, only a
			// trailing terminator.
			buffer[iPos++] = 16;	// string prefix
			int iLen = EFRPCUtility.bytestrlen (pdoc.name);
			// Copies only the counted bytes; the destination must have room for iLen plus the
			// terminator.
			System.arraycopy (pdoc.name, 0, buffer, iPos, iLen);
			// Encryption applies from dnavers 10 when in_streams is 1. Both branches advance iPos
			// by iLen + 1.
			if (dnavers >= 10 && in_streams == 1)
			{
				// the string and its terminator are sent encrypted
				buffer[iPos + iLen] = 0;
				// encryptByte is applied in place, one byte at a time with the handle, over the
				// copied bytes and the terminator just set.
				for (int iCurr = iPos; iCurr < iPos + iLen + 1; iCurr++)
				{
					buffer[iCurr] = EFRPCUtility.encryptByte(buffer[iCurr], dnahandle);
				}
				iPos += iLen + 1;
			}
			else
			{
				// Plain path: the terminator stays a literal 0.
				iPos += iLen;
				buffer[iPos++] = 0;
			}
		}

		if (pdoc.folderID == null)
		{
			buffer[iPos++] = 0;		// string null
		}
		else
		{
			buffer[iPos++] = 16;	// string prefix
			int iLen = EFRPCUtility.bytestrlen (pdoc.folderID);
			System.arraycopy (pdoc.folderID, 0, buffer, iPos, iLen);
			// Same encryption rule as for name.
			if (dnavers >= 10 && in_streams == 1)
			{
				buffer[iPos + iLen] = 0;
				for (int iCurr = iPos; iCurr < iPos + iLen + 1; iCurr++)
				{
					buffer[iCurr] = EFRPCUtility.encryptByte(buffer[iCurr], dnahandle);
				}
				iPos += iLen + 1;
			}
			else
			{
				iPos += iLen;
				buffer[iPos++] = 0;
			}
		}

		if (pdoc.docID == null)
		{
			buffer[iPos++] = 0;		// string null
		}
		else
		{
			buffer[iPos++] = 16;	// string prefix
			int iLen = EFRPCUtility.bytestrlen (pdoc.docID);
			System.arraycopy (pdoc.docID, 0, buffer, iPos, iLen);
			if (dnavers >= 10 && in_streams == 1)
			{
				buffer[iPos + iLen] = 0;
				for (int iCurr = iPos; iCurr < iPos + iLen + 1; iCurr++)
				{
					buffer[iCurr] = EFRPCUtility.encryptByte(buffer[iCurr], dnahandle);
				}
				iPos += iLen + 1;
			}
			else
			{
				iPos += iLen;
				buffer[iPos++] = 0;
			}
		}

		// Position after docID's last byte, the end of the record.
		return iPos;
	}

	
	/**
	 * Reads the record in encode order into pdoc. With funcNum 0 the values are stored. With any
	 * other funcNum the bytes are stepped over and pdoc's fields are left unchanged. Both branches
	 * of reserveFlag run the same steps, so the mask value 4 does not change what this method
	 * does.
	 */
	public int trpc_CLIENT_decode_struct_IPrintMeDocData_from_output (
														IPrintMeDocData pdoc,
														boolean fStringAsStream,
														int dnavers,
														byte[] pInputStream,		// in
														int iStartPosInStream,
														int funcNum,
														int reserveFlag,
														HarmonyServerHandle dnahandle,		// in
														int protocolType
														)
	{
		int iPos = iStartPosInStream;

		if ((reserveFlag & 4) == 0)
		{
			if (funcNum == 0)
			{
				// bufferTouint32 reads 4 bytes at iPos; the position is advanced here, not by the
				// helper.
				pdoc.lastPrintedSecond = EFRPCUtility.bufferTouint32 (pInputStream, iPos, dnavers, dnahandle, protocolType);
				iPos += 4;
				pdoc.lastPrintedMinute = EFRPCUtility.bufferTouint32 (pInputStream, iPos, dnavers, dnahandle, protocolType);
				iPos += 4;
				pdoc.lastPrintedHour = EFRPCUtility.bufferTouint32 (pInputStream, iPos, dnavers, dnahandle, protocolType);
				iPos += 4;
				pdoc.lastPrintedDay = EFRPCUtility.bufferTouint32 (pInputStream, iPos, dnavers, dnahandle, protocolType);
				iPos += 4;
				pdoc.lastPrintedMonth = EFRPCUtility.bufferTouint32 (pInputStream, iPos, dnavers, dnahandle, protocolType);
				iPos += 4;
				pdoc.lastPrintedYear = EFRPCUtility.bufferTouint32 (pInputStream, iPos, dnavers, dnahandle, protocolType);
				iPos += 4;
				pdoc.numPages = EFRPCUtility.bufferTouint32 (pInputStream, iPos, dnavers, dnahandle, protocolType);
				iPos += 4;
				pdoc.timesPrinted = EFRPCUtility.bufferTouint32 (pInputStream, iPos, dnavers, dnahandle, protocolType);
				iPos += 4;

				// Marker 0 means null, and no bytes follow for this string.
				if (pInputStream[iPos++] == 0)
				{
					pdoc.name = null;
				}
				else
				{
					// The one-element array is an out-parameter: bufferToString stores the number
					// of bytes it consumed there, and that count moves iPos past the string.
					int[] mSize = new int[1];
					pdoc.name = EFRPCUtility.bufferToString (pInputStream, iPos, fStringAsStream, dnavers, dnahandle, mSize, protocolType);
					iPos += mSize[0];
				}

				if (pInputStream[iPos++] == 0)
				{
					pdoc.folderID = null;
				}
				else
				{
					int[] mSize = new int[1];
					pdoc.folderID = EFRPCUtility.bufferToString (pInputStream, iPos, fStringAsStream, dnavers, dnahandle, mSize, protocolType);
					iPos += mSize[0];
				}

				if (pInputStream[iPos++] == 0)
				{
					pdoc.docID = null;
				}
				else
				{
					int[] mSize = new int[1];
					pdoc.docID = EFRPCUtility.bufferToString (pInputStream, iPos, fStringAsStream, dnavers, dnahandle, mSize, protocolType);
					iPos += mSize[0];
				}
			}
			else
			{
				// Skip path: the eight numbers take 32 bytes, which are stepped over without
				// reading.
				iPos += 4;		// lastPrintedSecond
				iPos += 4;		// lastPrintedMinute
				iPos += 4;		// lastPrintedHour
				iPos += 4;		// lastPrintedDay
				iPos += 4;		// lastPrintedMonth
				iPos += 4;		// lastPrintedYear
				iPos += 4;		// numPages
				iPos += 4;		// timesPrinted

				if (pInputStream[iPos++] != 0)
				{
					int[] mSize = new int[1];
					// Called only for the byte count it reports; the returned value is discarded,
					// so pdoc's strings keep their current values.
					EFRPCUtility.bufferToString (pInputStream, iPos, fStringAsStream, dnavers, dnahandle, mSize, protocolType);
					iPos += mSize[0];
				}
				if (pInputStream[iPos++] != 0)
				{
					int[] mSize = new int[1];
					EFRPCUtility.bufferToString (pInputStream, iPos, fStringAsStream, dnavers, dnahandle, mSize, protocolType);
					iPos += mSize[0];
				}
				if (pInputStream[iPos++] != 0)
				{
					int[] mSize = new int[1];
					EFRPCUtility.bufferToString (pInputStream, iPos, fStringAsStream, dnavers, dnahandle, mSize, protocolType);
					iPos += mSize[0];
				}
			}
		}
		else if (funcNum == 0)
		{
			// Same steps as the read without the flag above.
			pdoc.lastPrintedSecond = EFRPCUtility.bufferTouint32 (pInputStream, iPos, dnavers, dnahandle, protocolType);
			iPos += 4;
			pdoc.lastPrintedMinute = EFRPCUtility.bufferTouint32 (pInputStream, iPos, dnavers, dnahandle, protocolType);
			iPos += 4;
			pdoc.lastPrintedHour = EFRPCUtility.bufferTouint32 (pInputStream, iPos, dnavers, dnahandle, protocolType);
			iPos += 4;
			pdoc.lastPrintedDay = EFRPCUtility.bufferTouint32 (pInputStream, iPos, dnavers, dnahandle, protocolType);
			iPos += 4;
			pdoc.lastPrintedMonth = EFRPCUtility.bufferTouint32 (pInputStream, iPos, dnavers, dnahandle, protocolType);
			iPos += 4;
			pdoc.lastPrintedYear = EFRPCUtility.bufferTouint32 (pInputStream, iPos, dnavers, dnahandle, protocolType);
			iPos += 4;
			pdoc.numPages = EFRPCUtility.bufferTouint32 (pInputStream, iPos, dnavers, dnahandle, protocolType);
			iPos += 4;
			pdoc.timesPrinted = EFRPCUtility.bufferTouint32 (pInputStream, iPos, dnavers, dnahandle, protocolType);
			iPos += 4;

			if (pInputStream[iPos++] == 0)
			{
				pdoc.name = null;
			}
			else
			{
				int[] mSize = new int[1];
				pdoc.name = EFRPCUtility.bufferToString (pInputStream, iPos, fStringAsStream, dnavers, dnahandle, mSize, protocolType);
				iPos += mSize[0];
			}

			if (pInputStream[iPos++] == 0)
			{
				pdoc.folderID = null;
			}
			else
			{
				int[] mSize = new int[1];
				pdoc.folderID = EFRPCUtility.bufferToString (pInputStream, iPos, fStringAsStream, dnavers, dnahandle, mSize, protocolType);
				iPos += mSize[0];
			}

			if (pInputStream[iPos++] == 0)
			{
				pdoc.docID = null;
			}
			else
			{
				int[] mSize = new int[1];
				pdoc.docID = EFRPCUtility.bufferToString (pInputStream, iPos, fStringAsStream, dnavers, dnahandle, mSize, protocolType);
				iPos += mSize[0];
			}
		}
		else
		{
			// Same steps as the skip without the flag above.
			iPos += 4;		// lastPrintedSecond
			iPos += 4;		// lastPrintedMinute
			iPos += 4;		// lastPrintedHour
			iPos += 4;		// lastPrintedDay
			iPos += 4;		// lastPrintedMonth
			iPos += 4;		// lastPrintedYear
			iPos += 4;		// numPages
			iPos += 4;		// timesPrinted

			if (pInputStream[iPos++] != 0)
			{
				int[] mSize = new int[1];
				EFRPCUtility.bufferToString (pInputStream, iPos, fStringAsStream, dnavers, dnahandle, mSize, protocolType);
				iPos += mSize[0];
			}
			if (pInputStream[iPos++] != 0)
			{
				int[] mSize = new int[1];
				EFRPCUtility.bufferToString (pInputStream, iPos, fStringAsStream, dnavers, dnahandle, mSize, protocolType);
				iPos += mSize[0];
			}
			if (pInputStream[iPos++] != 0)
			{
				int[] mSize = new int[1];
				EFRPCUtility.bufferToString (pInputStream, iPos, fStringAsStream, dnavers, dnahandle, mSize, protocolType);
				iPos += mSize[0];
			}
		}

		// Position after the last string, where the directory decoder continues with the next
		// element.
		return iPos;
	}

}
