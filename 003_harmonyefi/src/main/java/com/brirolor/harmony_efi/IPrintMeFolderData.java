package com.brirolor.harmony_efi;

import com.brirolor.harmony_core.EFRPCUtility;
import com.brirolor.harmony_core.HarmonyServerHandle;

/**
 * Wire form of a folder record: an optional attribute block, two 32-bit counts and three optional
 * NUL-terminated byte strings.
 */
public class IPrintMeFolderData {

	public IPrintMeAttribute attr;
	public long numFolders;
	public long numDocuments;
	public byte[] name;
	public byte[] parentFolderID;
	public byte[] folderID;

	public IPrintMeFolderData(){
		folderID = null;
		parentFolderID = null;
		name = null;
		numDocuments = 0;
		numFolders = 0;
	}

	/**
	 * Worst-case byte count for encoding x. Each pointer or string costs one marker byte, plus its
	 * length and a NUL when present. For example, folderID "abc" with everything else null gives
	 * 1+4, 1, 1, 4, 4 and 1, which is 16 bytes.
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

		// numFolders and numDocuments each take four bytes on the wire.
		total += 4;

		total += 4;

		/* account for ptr member */
		total++;
		if(x.attr != null)
			total += x.attr.trpc_CLIENT_tally_struct_IPrintMeAttribute_size(x.attr,version);

		return total;
	}

	/**
	 * Writes x at offset and returns the offset just past it. The field order here (attr, counts,
	 * name, parentFolderID, folderID) is the wire order, and the decoder must follow the same
	 * order. buff must hold at least the tallied size.
	 */
	public int trpc_CLIENT_encode_struct_IPrintMeFolderData_as_input(IPrintMeFolderData x ,int version, byte[] buff, int offset, HarmonyServerHandle h, int encode_as_string_values)
	{
		int size = offset;
		int ret = 0;
		int k = 0;

		if (x.attr == null) {
			// A marker byte of 0 means null. Otherwise 16 is written before the value.
			buff[size++] = 0;
		} else {
			buff[size++] = 16;
			size = x.attr.trpc_CLIENT_encode_struct_IPrintMeAttribute_as_input(x.attr, version, buff, size, h,encode_as_string_values);
		}

		EFRPCUtility.uint32ToBuffer(buff, size, x.numFolders, version, h,encode_as_string_values);
		size += 4;

		EFRPCUtility.uint32ToBuffer(buff, size, x.numDocuments, version, h,encode_as_string_values);
		size += 4;

		if (x.name == null) {
			buff[size++] = 0;
		} else {
			buff[size++] = 16;
			ret = EFRPCUtility.bytestrlen(x.name);
			// Only the bytes up to the first NUL are copied. Anything after an embedded NUL is
			// dropped.
			System.arraycopy(x.name, 0, buff, size, ret);

			// From version 10 on, string values pass through encryptByte together with their
			// terminator. The NUL is placed first so that it is encrypted too. Either branch
			// advances by length+1.
			if ((version >= 10) && (encode_as_string_values == 1)) {
				buff[size + ret] = 0;
				for (k = size; k < size + ret + 1; k++) {
					buff[k] = EFRPCUtility.encryptByte(buff[k], h);
				}
				size += ret + 1;
			} else {
				size += ret;
				buff[size++] = 0;
			}
		}

		if (x.parentFolderID == null) {
			buff[size++] = 0;
		} else {
			buff[size++] = 16;
			ret = EFRPCUtility.bytestrlen(x.parentFolderID);
			System.arraycopy(x.parentFolderID, 0, buff, size, ret);

			if ((version >= 10) && (encode_as_string_values == 1)) {
				buff[size + ret] = 0;
				for (k = size; k < size + ret + 1; k++) {
					buff[k] = EFRPCUtility.encryptByte(buff[k], h);
				}
				size += ret + 1;
			} else {
				size += ret;
				buff[size++] = 0;
			}
		}

		if (x.folderID == null) {
			buff[size++] = 0;
		} else {
			buff[size++] = 16;
			ret = EFRPCUtility.bytestrlen(x.folderID);
			System.arraycopy(x.folderID, 0, buff, size, ret);

			if ((version >= 10) && (encode_as_string_values == 1)) {
				buff[size + ret] = 0;
				for (k = size; k < size + ret + 1; k++) {
					buff[k] = EFRPCUtility.encryptByte(buff[k], h);
				}
				size += ret + 1;
			} else {
				size += ret;
				buff[size++] = 0;
			}
		}

		return size;
	}

	/**
	 * Reads fields in the same order the encoder wrote them and returns the offset after them. If
	 * bit 4 of caller is clear, x.attr must already exist when its marker is nonzero. If the bit
	 * is set, a new attribute is created. With server nonzero, only the offset is advanced and no
	 * fields are assigned.
	 */
	public int trpc_CLIENT_decode_struct_IPrintMeFolderData_from_output(IPrintMeFolderData x, boolean c_localizable, int version, byte[] buff, int offset, int server, int caller, HarmonyServerHandle h, int decode_string)
	{
		int size = offset;
		int[] ptrSize = new int[1];
		byte bptr;


		if (( caller & 4) == 0) {
			if (server == 0) {
				bptr = buff[size++];
				if (bptr == 0) {
					x.attr = null;
				} else {
					size = x.attr.trpc_CLIENT_decode_struct_IPrintMeAttribute_from_output(x.attr, c_localizable, version, buff,size, 0, 0, h, decode_string);
				}


				x.numFolders = EFRPCUtility.bufferTouint32(buff, size, version, h,decode_string);
				size += 4;

				x.numDocuments = EFRPCUtility.bufferTouint32(buff, size, version, h,decode_string);
				size += 4;

				bptr =buff[size++];
				if (bptr == 0) {
					x.name = null;
				} else {
					x.name = EFRPCUtility.bufferToString(buff,size, c_localizable, version, h, ptrSize,decode_string);
					size += ptrSize[0];
				}

				bptr =buff[size++];
				if (bptr == 0) {
					x.parentFolderID = null;
				} else {
					x.parentFolderID = EFRPCUtility.bufferToString(buff,size, c_localizable, version, h, ptrSize,decode_string);
					size += ptrSize[0];
				}

				bptr =buff[size++];
				if (bptr == 0) {
					x.folderID = null;
				} else {
					x.folderID = EFRPCUtility.bufferToString(buff,size, c_localizable, version, h, ptrSize,decode_string);
					size += ptrSize[0];
				}


			} else {
				bptr = buff[size++];
				if(bptr == 0) {
				} else {
					size = x.attr.trpc_CLIENT_decode_struct_IPrintMeAttribute_from_output(x.attr, c_localizable, version, buff,size, 1, 0, h, decode_string);
				}
				// The two counts are skipped without being read.
				size += 4;
				size += 4;

				bptr = buff[size++];
				if(bptr == 0) {
					/* name is NULL */
				}else {
					/* name is Not NULL */
					EFRPCUtility.bufferToString(buff,size, c_localizable, version, h, ptrSize,decode_string);
					size += ptrSize[0];
				}


				bptr = buff[size++];
				if(bptr == 0) {
					/* parentFolderID is NULL */
				}else {
					/* parentFolderID is Not NULL */
					EFRPCUtility.bufferToString(buff,size, c_localizable, version, h, ptrSize,decode_string);
					size += ptrSize[0];
				}


				bptr = buff[size++];
				if(bptr == 0) {
					/* folderID is NULL */
				}else {
					/* folderID is Not NULL */
					EFRPCUtility.bufferToString(buff,size, c_localizable, version, h, ptrSize,decode_string);
					size += ptrSize[0];
				}
			}
		} else {
			if (server == 0) {
				bptr = buff[size++];
				if(bptr != 0){
					x.attr = new IPrintMeAttribute();
					size = x.attr.trpc_CLIENT_decode_struct_IPrintMeAttribute_from_output(x.attr, c_localizable, version, buff,size, 0, 4, h, decode_string);
				}else{
					x.attr = null;
				}

				x.numFolders = EFRPCUtility.bufferTouint32(buff, size, version, h,decode_string);
				size += 4;

				x.numDocuments = EFRPCUtility.bufferTouint32(buff, size, version, h,decode_string);
				size += 4;

				bptr = buff[size++];
				if(bptr != 0){
					x.name = EFRPCUtility.bufferToString(buff,size, c_localizable, version, h, ptrSize,decode_string);
					size += ptrSize[0];
				} else {
					x.name = null;
				}

				bptr = buff[size++];
				if(bptr != 0){
					x.parentFolderID = EFRPCUtility.bufferToString(buff,size, c_localizable, version, h, ptrSize,decode_string);
					size += ptrSize[0];
				} else {
					x.parentFolderID = null;
				}

				bptr = buff[size++];
				if(bptr != 0){
					x.folderID = EFRPCUtility.bufferToString(buff,size, c_localizable, version, h, ptrSize,decode_string);
					size += ptrSize[0];
				} else {
					x.folderID = null;
				}

			} else {
				bptr = buff[size++];
				if(bptr != 0){
					IPrintMeAttribute skipAttr = new IPrintMeAttribute();
					size = skipAttr.trpc_CLIENT_decode_struct_IPrintMeAttribute_from_output(skipAttr, c_localizable, version, buff,size, 1, 4, h, decode_string);
				}

				size += 4;
				size += 4;

				bptr = buff[size++];
				if(bptr != 0){
					EFRPCUtility.bufferToString(buff,size, c_localizable, version, h, ptrSize,decode_string);
					size += ptrSize[0];
				}
				bptr = buff[size++];
				if(bptr != 0){
					EFRPCUtility.bufferToString(buff,size, c_localizable, version, h, ptrSize,decode_string);
					size += ptrSize[0];
				}
				bptr = buff[size++];
				if(bptr != 0){
					EFRPCUtility.bufferToString(buff,size, c_localizable, version, h, ptrSize,decode_string);
					size += ptrSize[0];
				}

			}
		}


		return size;
	}
} //end of CLASS IPrintMeFolderData
