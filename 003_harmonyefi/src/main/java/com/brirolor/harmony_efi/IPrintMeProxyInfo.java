package com.brirolor.harmony_efi;

import com.brirolor.harmony_core.EFRPCUtility;
import com.brirolor.harmony_core.HarmonyServerHandle;

/**
 * Wire form of proxy settings: an optional attribute block, two 32-bit ints and five optional
 * NUL-terminated byte strings.
 */
public class IPrintMeProxyInfo {

	public IPrintMeAttribute attr;
	public int proxyType;
	public byte[] proxyServerName;
	public int proxyPortNumber;
	public byte[] proxyUserName;
	public byte[] proxyPassword;
	public byte[] hostname;
	public byte[] proxyDomain;

	public IPrintMeProxyInfo(){
		proxyType = 0;					// Set by default
		proxyServerName = null;
		proxyPortNumber = 0;
		proxyUserName = null;
		proxyPassword = null;
		hostname = null;
		proxyDomain = null;
	}

	/**
	 * Worst-case encoded size. Each 32-bit int adds 4, and each pointer or string adds a marker
	 * byte, plus its length and a NUL when present. With all strings null and no attr this is
	 * 4+1+4+1+1+1+1+1, which is 14 bytes.
	 */
	public int trpc_CLIENT_tally_struct_IPrintMeProxyInfo_size(IPrintMeProxyInfo x, int version)
	{
		int total = 0;
		int ret = 0;

		total += 4;

		/* account for char* member */
		total++;
		if (x.proxyServerName != null) {
			ret = EFRPCUtility.bytestrlen(x.proxyServerName);
			total += ret + 1;
		}

		total += 4;

		/* account for char* member */
		total++;
		if (x.proxyUserName != null) {
			ret = EFRPCUtility.bytestrlen(x.proxyUserName);
			total += ret + 1;
		}

		/* account for char* member */
		total++;
		if (x.proxyPassword != null) {
			ret = EFRPCUtility.bytestrlen(x.proxyPassword);
			total += ret + 1;
		}

		/* account for char* member */
		total++;
		if (x.hostname != null) {
			ret = EFRPCUtility.bytestrlen(x.hostname);
			total += ret + 1;
		}

		/* account for char* member */
		total++;
		if (x.proxyDomain != null) {
			ret = EFRPCUtility.bytestrlen(x.proxyDomain);
			total += ret + 1;
		}

		/* account for ptr member */
		total++;
		if(x.attr != null)
			total += x.attr.trpc_CLIENT_tally_struct_IPrintMeAttribute_size(x.attr,version);

		return total;
	}

	/**
	 * Writes x at offset and returns the new offset. The wire order (attr, proxyDomain, hostname,
	 * proxyPassword, proxyUserName, proxyPortNumber, proxyServerName, proxyType) is the reverse of
	 * the tally order and must match the decoder exactly.
	 */
	public int trpc_CLIENT_encode_struct_IPrintMeProxyInfo_as_input(IPrintMeProxyInfo x ,int version, byte[] buff, int offset, HarmonyServerHandle h, int encode_as_string_values)
	{
		int size = offset;
		int ret = 0;
		int k = 0;
		if (x.attr == null) {
			buff[size++] = 0;
		} else {
			buff[size++] = 16;
			size = x.attr.trpc_CLIENT_encode_struct_IPrintMeAttribute_as_input(x.attr, version, buff, size, h,encode_as_string_values);
		}

		if (x.proxyDomain == null) {
			buff[size++] = 0;
		} else {
			buff[size++] = 16;
			ret = EFRPCUtility.bytestrlen(x.proxyDomain);
			System.arraycopy(x.proxyDomain, 0, buff, size, ret);

			// From version 10 on, with string encoding requested, the string and its NUL are run
			// through encryptByte. Otherwise they are written as plain bytes.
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


		if (x.hostname == null) {
			buff[size++] = 0;
		} else {
			buff[size++] = 16;
			ret = EFRPCUtility.bytestrlen(x.hostname);
			System.arraycopy(x.hostname, 0, buff, size, ret);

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


		if (x.proxyPassword == null) {
			buff[size++] = 0;
		} else {
			buff[size++] = 16;
			ret = EFRPCUtility.bytestrlen(x.proxyPassword);
			System.arraycopy(x.proxyPassword, 0, buff, size, ret);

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


		if (x.proxyUserName == null) {
			buff[size++] = 0;
		} else {
			buff[size++] = 16;
			ret = EFRPCUtility.bytestrlen(x.proxyUserName);
			System.arraycopy(x.proxyUserName, 0, buff, size, ret);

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


		// The port and the type are written as signed 32-bit values, while the folder counts use
		// the unsigned form.
		EFRPCUtility.int32ToBuffer(buff, size, x.proxyPortNumber, version, h,encode_as_string_values);
		size += 4;


		if (x.proxyServerName == null) {
			buff[size++] = 0;
		} else {
			buff[size++] = 16;
			ret = EFRPCUtility.bytestrlen(x.proxyServerName);
			System.arraycopy(x.proxyServerName, 0, buff, size, ret);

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

		EFRPCUtility.int32ToBuffer(buff, size, x.proxyType, version, h,encode_as_string_values);
		size += 4;

		return size;
	}

	/**
	 * Reads fields in the same order the encoder wrote them. When bit 4 of caller is clear, x.attr
	 * must already be non-null whenever its marker is set. A nonzero server value only skips over
	 * the data.
	 */
	public int trpc_CLIENT_decode_struct_IPrintMeProxyInfo_from_output(IPrintMeProxyInfo x, boolean c_localizable, int version, byte[] buff, int offset, int server, int caller, HarmonyServerHandle h, int decode_string)
	{
		int size = offset;
		int[] ptrSize = new int[1];
		byte bptr;

		if ((caller & 4) == 0) {

			if (server == 0) {
				bptr = buff[size++];
				if (bptr == 0) {
					x.attr = null;
				} else {
					size = x.attr.trpc_CLIENT_decode_struct_IPrintMeAttribute_from_output(x.attr, c_localizable, version, buff, size, 0, 0, h, decode_string);
				}

				bptr = buff[size++];
				if (bptr == 0) {
					x.proxyDomain = null;
				} else {
					x.proxyDomain = EFRPCUtility.bufferToString(buff,size, c_localizable, version, h, ptrSize,decode_string);
					size += ptrSize[0];
				}

				bptr = buff[size++];
				if (bptr == 0) {
					x.hostname = null;
				} else {

					x.hostname = EFRPCUtility.bufferToString(buff,size, c_localizable, version, h, ptrSize,decode_string);
					size += ptrSize[0];
				}

				bptr = buff[size++];
				if (bptr == 0) {
					x.proxyPassword = null;
				} else {

					x.proxyPassword = EFRPCUtility.bufferToString(buff,size, c_localizable, version, h, ptrSize,decode_string);
					size += ptrSize[0];
				}

				bptr = buff[size++];
				if (bptr == 0) {
					x.proxyUserName = null;
				} else {
					x.proxyUserName = EFRPCUtility.bufferToString(buff,size, c_localizable, version, h, ptrSize,decode_string);
					size += ptrSize[0];
				}

				x.proxyPortNumber = EFRPCUtility.bufferToint32(buff, size, version, h,decode_string);
				size += 4;

				bptr = buff[size++];
				if (bptr == 0) {
					x.proxyServerName = null;
				} else {

					x.proxyServerName = EFRPCUtility.bufferToString(buff,size, c_localizable, version, h, ptrSize,decode_string);
					size += ptrSize[0];
				}

				x.proxyType = EFRPCUtility.bufferToint32(buff, size, version, h,decode_string);
				size += 4;
			} else {


				bptr = buff[size++];
				if(bptr == 0) {
					/* attr is NULL */
				} else {
					/* attr is Not NULL */
					size = x.attr.trpc_CLIENT_decode_struct_IPrintMeAttribute_from_output(x.attr, c_localizable, version, buff,size, 1, 0, h, decode_string);
				}


				bptr = buff[size++];
				if(bptr == 0) {
					/* proxyDomain is NULL */
				}else {
					/* proxyDomain is Not NULL */
					EFRPCUtility.bufferToString(buff,size, c_localizable, version, h, ptrSize,decode_string);
					size += ptrSize[0];
				}


				bptr = buff[size++];
				if(bptr == 0) {
					/* hostname is NULL */
				}else {
					/* hostname is Not NULL */
					EFRPCUtility.bufferToString(buff,size, c_localizable, version, h, ptrSize,decode_string);
					size += ptrSize[0];
				}


				bptr = buff[size++];
				if(bptr == 0) {
					/* proxyPassword is NULL */
				}else {
					/* proxyPassword is Not NULL */
					EFRPCUtility.bufferToString(buff,size, c_localizable, version, h, ptrSize,decode_string);
					size += ptrSize[0];
				}


				bptr = buff[size++];
				if(bptr == 0) {
					/* proxyUserName is NULL */
				}else {
					/* proxyUserName is Not NULL */
					EFRPCUtility.bufferToString(buff,size, c_localizable, version, h, ptrSize,decode_string);
					size += ptrSize[0];
				}

				size += 4;


				bptr = buff[size++];
				if(bptr == 0) {
					/* proxyServerName is NULL */
				}else {
					/* proxyServerName is Not NULL */
					EFRPCUtility.bufferToString(buff,size, c_localizable, version, h, ptrSize,decode_string);
					size += ptrSize[0];
				}
				size += 4;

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

				bptr = buff[size++];
				if(bptr != 0){
					x.proxyDomain = EFRPCUtility.bufferToString(buff,size, c_localizable, version, h, ptrSize,decode_string);
					size += ptrSize[0];
				} else {
					x.proxyDomain = null;
				}

				bptr = buff[size++];
				if(bptr != 0){
					x.hostname = EFRPCUtility.bufferToString(buff,size, c_localizable, version, h, ptrSize,decode_string);
					size += ptrSize[0];
				} else {
					x.hostname = null;
				}

				bptr = buff[size++];
				if(bptr != 0){
					x.proxyPassword = EFRPCUtility.bufferToString(buff,size, c_localizable, version, h, ptrSize,decode_string);
					size += ptrSize[0];
				} else {
					x.proxyPassword = null;
				}

				bptr = buff[size++];
				if(bptr != 0){
					x.proxyUserName = EFRPCUtility.bufferToString(buff,size, c_localizable, version, h, ptrSize,decode_string);
					size += ptrSize[0];
				} else {
					x.proxyUserName = null;
				}

				x.proxyPortNumber = EFRPCUtility.bufferToint32(buff, size, version, h,decode_string);
				size += 4;

				bptr = buff[size++];
				if(bptr != 0){
					x.proxyServerName = EFRPCUtility.bufferToString(buff,size, c_localizable, version, h, ptrSize,decode_string);
					size += ptrSize[0];
				} else {
					x.proxyServerName = null;
				}

				x.proxyType = EFRPCUtility.bufferToint32(buff, size, version, h,decode_string);
				size += 4;
			} else {
				bptr = buff[size++];
				if(bptr != 0){
					IPrintMeAttribute skipAttr = new IPrintMeAttribute();
					size = skipAttr.trpc_CLIENT_decode_struct_IPrintMeAttribute_from_output(skipAttr, c_localizable, version, buff,size, 1, 4, h, decode_string);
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

				size += 4;

				bptr = buff[size++];
				if(bptr != 0){
					EFRPCUtility.bufferToString(buff,size, c_localizable, version, h, ptrSize,decode_string);
					size += ptrSize[0];
				}
				size += 4;
			}
		}

		return size;
	}
} //end of CLASS IPrintMeProxyInfo
