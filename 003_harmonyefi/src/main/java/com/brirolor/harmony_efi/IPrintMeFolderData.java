/*
 * Carries a folder record (an optional attribute block, two counts and three byte strings) and
 * converts it to and from an RPC byte buffer. A caller sizes the buffer with the tally method. The
 * encoder then writes the fields from a start index and returns the next free index. The decoder
 * reads the same layout back, either filling x or only stepping past it. Every optional member is
 * preceded by a one-byte marker, 0 when absent and 16 when written, and each string is stored with
 * a terminating zero, so all three methods must agree field by field.
 */
package com.brirolor.harmony_efi;

import com.brirolor.harmony_core.EFRPCUtility;
import com.brirolor.harmony_core.HarmonyServerHandle;

public class IPrintMeFolderData {

	/**
	 * Optional nested block; when null it is sent as a single zero marker byte and nothing else.
	 */
	public IPrintMeAttribute attr;
	/**
	 * Held as a long but written and read as a 4-byte unsigned value through the uint32 helpers.
	 */
	public long numFolders;
	public long numDocuments;
	/**
	 * Only the first bytestrlen bytes are copied to the buffer, followed by a zero terminator.
	 */
	public byte[] name;
	public byte[] parentFolderID;
	public byte[] folderID;

	/**
	 * Strings start null and counts start at zero, and attr keeps its default null, so a new
	 * record encodes as three zero markers, two zero counts and one zero attr marker.
	 */
	public IPrintMeFolderData(){
		folderID = null;
		parentFolderID = null;
		name = null;
		numDocuments = 0;
		numFolders = 0;
	}

	/**
	 * Returns the exact byte count the encoder writes for x: one marker byte per optional member,
	 * length plus one terminator per present string, 4 per count, and the nested tally when attr
	 * is present. For example, with all strings and attr null the total is 3 + 4 + 4 + 1 = 12, and
	 * setting name to a 3-byte string adds 4 for 16. The version value only reaches the nested
	 * attr tally.
	 */
	public int trpc_CLIENT_tally_struct_IPrintMeFolderData_size(IPrintMeFolderData x, int version)
	{
		int total = 0;
		int ret = 0;

		/* account for char* member */
		total++;
		if (x.folderID != null) {
			ret = EFRPCUtility.bytestrlen(x.folderID);
			total += ret + 1;
		}

		/* account for char* member */
		total++;
		if (x.parentFolderID != null) {
			ret = EFRPCUtility.bytestrlen(x.parentFolderID);
			total += ret + 1;
		}

		/* account for char* member */
		total++;
		if (x.name != null) {
			ret = EFRPCUtility.bytestrlen(x.name);
			total += ret + 1;
		}

		// numFolders and numDocuments take 4 bytes each, whatever their long value.
		total += 4;

		total += 4;

		/* account for ptr member */
		total++;
		if(x.attr != null)
			total += x.attr.trpc_CLIENT_tally_struct_IPrintMeAttribute_size(x.attr,version);

		return total;
	}

	/**
	 * Writes x at index and returns the index just past it. The field order here (attr, counts,
	 * name, parentFolderID, folderID) is the wire order, and the decoder must follow the same
	 * order. buf must hold at least the tallied size.
	 */
	public int trpc_CLIENT_encode_struct_IPrintMeFolderData_as_input(IPrintMeFolderData x ,int version, byte[] buf, int index, HarmonyServerHandle handle, int encrypt)
	{
		int pos = index;
		int ret = 0;
		int k = 0;

		// The marker is written before the nested bytes so the decoder knows whether attr data
		// follows.
		if (x.attr == null) {
			buf[pos++] = 0;
		} else {
			buf[pos++] = 16;
			pos = x.attr.trpc_CLIENT_encode_struct_IPrintMeAttribute_as_input(x.attr, version, buf, pos, handle,encrypt);
		}

		// The counts sit after attr and before the strings. uint32ToBuffer also receives version,
		// handle and encrypt, so any encoding those select is applied inside it.
		EFRPCUtility.uint32ToBuffer(buf, pos, x.numFolders, version, handle,encrypt);
		pos += 4;

		EFRPCUtility.uint32ToBuffer(buf, pos, x.numDocuments, version, handle,encrypt);
		pos += 4;

		if (x.name == null) {
			buf[pos++] = 0;
		} else {
			buf[pos++] = 16;
			ret = EFRPCUtility.bytestrlen(x.name);
			System.arraycopy(x.name, 0, buf, pos, ret);

			// Both branches emit ret + 1 bytes, which keeps the tally correct. In the encrypted
			// branch the terminator is written first so that it passes through encryptByte
			// together with the string bytes.
			if ((version >= 10) && (encrypt == 1)) {
				buf[pos + ret] = 0;
				for (k = pos; k < pos + ret + 1; k++) {
					buf[k] = EFRPCUtility.encryptByte(buf[k], handle);
				}
				pos += ret + 1;
			} else {
				pos += ret;
				buf[pos++] = 0;
			}
		}

		if (x.parentFolderID == null) {
			buf[pos++] = 0;
		} else {
			buf[pos++] = 16;
			ret = EFRPCUtility.bytestrlen(x.parentFolderID);
			System.arraycopy(x.parentFolderID, 0, buf, pos, ret);

			if ((version >= 10) && (encrypt == 1)) {
				buf[pos + ret] = 0;
				for (k = pos; k < pos + ret + 1; k++) {
					buf[k] = EFRPCUtility.encryptByte(buf[k], handle);
				}
				pos += ret + 1;
			} else {
				pos += ret;
				buf[pos++] = 0;
			}
		}

		if (x.folderID == null) {
			buf[pos++] = 0;
		} else {
			buf[pos++] = 16;
			ret = EFRPCUtility.bytestrlen(x.folderID);
			System.arraycopy(x.folderID, 0, buf, pos, ret);

			if ((version >= 10) && (encrypt == 1)) {
				buf[pos + ret] = 0;
				for (k = pos; k < pos + ret + 1; k++) {
					buf[k] = EFRPCUtility.encryptByte(buf[k], handle);
				}
				pos += ret + 1;
			} else {
				pos += ret;
				buf[pos++] = 0;
			}
		}

		return pos;
	}

	/**
	 * Reads fields in the same order the encoder wrote them and returns the index after them. If
	 * bit 4 of flags is clear, x.attr must already exist when its marker is nonzero. If the bit
	 * is set, a new attribute is created. With skip nonzero, only the index is advanced and no
	 * fields are assigned.
	 */
	public int trpc_CLIENT_decode_struct_IPrintMeFolderData_from_output(IPrintMeFolderData x, boolean zt, int version, byte[] buf, int index, int skip, int flags, HarmonyServerHandle handle, int encrypt)
	{
		int pos = index;
		// A one-element array through which bufferToString reports how many buffer bytes it
		// consumed; pos advances by that amount after each string.
		int[] ptrSize = new int[1];
		byte marker;


		// When flag 4 is clear, attr is decoded into the caller's existing object and the nested
		// call gets flags 0.
		if (( flags & 4) == 0) {
			if (skip == 0) {
				marker = buf[pos++];
				if (marker == 0) {
					x.attr = null;
				} else {
					pos = x.attr.trpc_CLIENT_decode_struct_IPrintMeAttribute_from_output(x.attr, zt, version, buf,pos, 0, 0, handle, encrypt);
				}


				x.numFolders = EFRPCUtility.bufferTouint32(buf, pos, version, handle,encrypt);
				pos += 4;

				x.numDocuments = EFRPCUtility.bufferTouint32(buf, pos, version, handle,encrypt);
				pos += 4;

				marker =buf[pos++];
				if (marker == 0) {
					x.name = null;
				} else {
					x.name = EFRPCUtility.bufferToString(buf,pos, zt, version, handle, ptrSize,encrypt);
					pos += ptrSize[0];
				}

				marker =buf[pos++];
				if (marker == 0) {
					x.parentFolderID = null;
				} else {
					x.parentFolderID = EFRPCUtility.bufferToString(buf,pos, zt, version, handle, ptrSize,encrypt);
					pos += ptrSize[0];
				}

				marker =buf[pos++];
				if (marker == 0) {
					x.folderID = null;
				} else {
					x.folderID = EFRPCUtility.bufferToString(buf,pos, zt, version, handle, ptrSize,encrypt);
					pos += ptrSize[0];
				}


			} else {
				// Skip path: only the markers are read, to learn whether a string or attr is
				// present, and each payload is stepped over; x's fields keep their values.
				marker = buf[pos++];
				if(marker == 0) {
				} else {
					pos = x.attr.trpc_CLIENT_decode_struct_IPrintMeAttribute_from_output(x.attr, zt, version, buf,pos, 1, 0, handle, encrypt);
				}
				// Steps over the two 4-byte counts without decoding them.
				pos += 4;
				pos += 4;

				marker = buf[pos++];
				if(marker == 0) {
					/* name is NULL */
				}else {
					/* name is Not NULL */
					EFRPCUtility.bufferToString(buf,pos, zt, version, handle, ptrSize,encrypt);
					pos += ptrSize[0];
				}


				marker = buf[pos++];
				if(marker == 0) {
					/* parentFolderID is NULL */
				}else {
					/* parentFolderID is Not NULL */
					EFRPCUtility.bufferToString(buf,pos, zt, version, handle, ptrSize,encrypt);
					pos += ptrSize[0];
				}


				marker = buf[pos++];
				if(marker == 0) {
					/* folderID is NULL */
				}else {
					/* folderID is Not NULL */
					EFRPCUtility.bufferToString(buf,pos, zt, version, handle, ptrSize,encrypt);
					pos += ptrSize[0];
				}
			}
		} else {
			// When flag 4 is set, a fresh IPrintMeAttribute is allocated for a nonzero marker and
			// flag 4 is passed down to its decoder.
			if (skip == 0) {
				marker = buf[pos++];
				if(marker != 0){
					x.attr = new IPrintMeAttribute();
					pos = x.attr.trpc_CLIENT_decode_struct_IPrintMeAttribute_from_output(x.attr, zt, version, buf,pos, 0, 4, handle, encrypt);
				}else{
					x.attr = null;
				}

				x.numFolders = EFRPCUtility.bufferTouint32(buf, pos, version, handle,encrypt);
				pos += 4;

				x.numDocuments = EFRPCUtility.bufferTouint32(buf, pos, version, handle,encrypt);
				pos += 4;

				marker = buf[pos++];
				if(marker != 0){
					x.name = EFRPCUtility.bufferToString(buf,pos, zt, version, handle, ptrSize,encrypt);
					pos += ptrSize[0];
				} else {
					x.name = null;
				}

				marker = buf[pos++];
				if(marker != 0){
					x.parentFolderID = EFRPCUtility.bufferToString(buf,pos, zt, version, handle, ptrSize,encrypt);
					pos += ptrSize[0];
				} else {
					x.parentFolderID = null;
				}

				marker = buf[pos++];
				if(marker != 0){
					x.folderID = EFRPCUtility.bufferToString(buf,pos, zt, version, handle, ptrSize,encrypt);
					pos += ptrSize[0];
				} else {
					x.folderID = null;
				}

			} else {
				marker = buf[pos++];
				if(marker != 0){
					// A throwaway object serves only to walk past the nested bytes, so x.attr is
					// not modified.
					IPrintMeAttribute skipAttr = new IPrintMeAttribute();
					pos = skipAttr.trpc_CLIENT_decode_struct_IPrintMeAttribute_from_output(skipAttr, zt, version, buf,pos, 1, 4, handle, encrypt);
				}

				pos += 4;
				pos += 4;

				marker = buf[pos++];
				if(marker != 0){
					EFRPCUtility.bufferToString(buf,pos, zt, version, handle, ptrSize,encrypt);
					pos += ptrSize[0];
				}
				marker = buf[pos++];
				if(marker != 0){
					EFRPCUtility.bufferToString(buf,pos, zt, version, handle, ptrSize,encrypt);
					pos += ptrSize[0];
				}
				marker = buf[pos++];
				if(marker != 0){
					EFRPCUtility.bufferToString(buf,pos, zt, version, handle, ptrSize,encrypt);
					pos += ptrSize[0];
				}

			}
		}


		return pos;
	}
} //end of CLASS IPrintMeFolderData
