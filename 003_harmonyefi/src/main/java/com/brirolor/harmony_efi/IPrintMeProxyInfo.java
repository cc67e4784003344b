/*
 * Holds proxy settings (type, server, port, credentials, hostname, domain and an optional
 * attribute block) and serializes them for RPC. The tally method gives the buffer size. The
 * encoder writes the fields from a start index and returns the index after them, and the decoder
 * reads them back or steps over them. The tally sums the fields in declaration order while the
 * encoder and decoder use another order; only the total size has to match there, but encoder and
 * decoder order must be identical. Strings and attr carry a one-byte presence marker (0 absent, 16
 * present), and the two ints are fixed 4-byte fields.
 */
package com.brirolor.harmony_efi;

import com.brirolor.harmony_core.EFRPCUtility;
import com.brirolor.harmony_core.HarmonyServerHandle;

public class IPrintMeProxyInfo {

	public IPrintMeAttribute attr;
	/**
	 * Sent as a signed 4-byte int in the last position of the wire layout.
	 */
	public int proxyType;
	public byte[] proxyServerName;
	/**
	 * Sent as a signed 4-byte int between proxyUserName and proxyServerName on the wire.
	 */
	public int proxyPortNumber;
	public byte[] proxyUserName;
	/**
	 * Encoded like every other string: copied up to bytestrlen and passed through encryptByte only
	 * when version >= 10 and encrypt == 1.
	 */
	public byte[] proxyPassword;
	public byte[] hostname;
	public byte[] proxyDomain;

	/**
	 * attr is not assigned here and keeps its default null, so a new object encodes with a zero
	 * attr marker.
	 */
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
	 * Returns the byte count the encoder writes. For example, with everything null the total is 4
	 * + 1 + 4 + 1 + 1 + 1 + 1 + 1 = 14, and a 5-byte proxyServerName adds 6 for 20. Encryption
	 * does not change the count because the encoder writes ret + 1 bytes per string either way.
	 */
	public int trpc_CLIENT_tally_struct_IPrintMeProxyInfo_size(IPrintMeProxyInfo x, int version)
	{
		int total = 0;
		int ret = 0;

		// proxyType's 4 bytes are counted first here even though they are encoded last.
		total += 4;

		/* account for char* member */
		total++;
		if (x.proxyServerName != null) {
			ret = EFRPCUtility.bytestrlen(x.proxyServerName);
			total += ret + 1;
		}

		// proxyPortNumber's 4 bytes.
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
	 * Writes x at index and returns the new index. The wire order (attr, proxyDomain, hostname,
	 * proxyPassword, proxyUserName, proxyPortNumber, proxyServerName, proxyType) is the reverse of
	 * the tally order and must match the decoder exactly.
	 */
	public int trpc_CLIENT_encode_struct_IPrintMeProxyInfo_as_input(IPrintMeProxyInfo x ,int version, byte[] buf, int index, HarmonyServerHandle handle, int encrypt)
	{
		int pos = index;
		int ret = 0;
		int k = 0;
		// attr leads the wire layout, so its nested bytes sit right after the marker at the start
		// index.
		if (x.attr == null) {
			buf[pos++] = 0;
		} else {
			buf[pos++] = 16;
			pos = x.attr.trpc_CLIENT_encode_struct_IPrintMeAttribute_as_input(x.attr, version, buf, pos, handle,encrypt);
		}

		if (x.proxyDomain == null) {
			buf[pos++] = 0;
		} else {
			buf[pos++] = 16;
			ret = EFRPCUtility.bytestrlen(x.proxyDomain);
			System.arraycopy(x.proxyDomain, 0, buf, pos, ret);

			// In the encrypted path the terminator is placed first, then the string and its
			// terminator are encrypted together. Both paths advance pos by ret + 1, which matches
			// the tally.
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


		if (x.hostname == null) {
			buf[pos++] = 0;
		} else {
			buf[pos++] = 16;
			ret = EFRPCUtility.bytestrlen(x.hostname);
			System.arraycopy(x.hostname, 0, buf, pos, ret);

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


		if (x.proxyPassword == null) {
			buf[pos++] = 0;
		} else {
			buf[pos++] = 16;
			ret = EFRPCUtility.bytestrlen(x.proxyPassword);
			System.arraycopy(x.proxyPassword, 0, buf, pos, ret);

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


		if (x.proxyUserName == null) {
			buf[pos++] = 0;
		} else {
			buf[pos++] = 16;
			ret = EFRPCUtility.bytestrlen(x.proxyUserName);
			System.arraycopy(x.proxyUserName, 0, buf, pos, ret);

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


		// The port sits between proxyUserName and proxyServerName, and the decoder reads it at the
		// same point.
		EFRPCUtility.int32ToBuffer(buf, pos, x.proxyPortNumber, version, handle,encrypt);
		pos += 4;


		if (x.proxyServerName == null) {
			buf[pos++] = 0;
		} else {
			buf[pos++] = 16;
			ret = EFRPCUtility.bytestrlen(x.proxyServerName);
			System.arraycopy(x.proxyServerName, 0, buf, pos, ret);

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

		// proxyType fills the last 4 bytes of the record.
		EFRPCUtility.int32ToBuffer(buf, pos, x.proxyType, version, handle,encrypt);
		pos += 4;

		return pos;
	}

	/**
	 * Reads fields in the same order the encoder wrote them. When bit 4 of flags is clear, x.attr
	 * must already be non-null whenever its marker is set. A nonzero skip value only skips over
	 * the data.
	 */
	public int trpc_CLIENT_decode_struct_IPrintMeProxyInfo_from_output(IPrintMeProxyInfo x, boolean zt, int version, byte[] buf, int index, int skip, int flags, HarmonyServerHandle handle, int encrypt)
	{
		int pos = index;
		// bufferToString stores the number of bytes it consumed in ptrSize[0], and each string
		// read advances pos by that value.
		int[] ptrSize = new int[1];
		byte marker;

		// When flag 4 is clear, attr is decoded into the caller's existing object with flags 0.
		if ((flags & 4) == 0) {

			if (skip == 0) {
				marker = buf[pos++];
				if (marker == 0) {
					x.attr = null;
				} else {
					pos = x.attr.trpc_CLIENT_decode_struct_IPrintMeAttribute_from_output(x.attr, zt, version, buf, pos, 0, 0, handle, encrypt);
				}

				marker = buf[pos++];
				if (marker == 0) {
					x.proxyDomain = null;
				} else {
					x.proxyDomain = EFRPCUtility.bufferToString(buf,pos, zt, version, handle, ptrSize,encrypt);
					pos += ptrSize[0];
				}

				marker = buf[pos++];
				if (marker == 0) {
					x.hostname = null;
				} else {

					x.hostname = EFRPCUtility.bufferToString(buf,pos, zt, version, handle, ptrSize,encrypt);
					pos += ptrSize[0];
				}

				marker = buf[pos++];
				if (marker == 0) {
					x.proxyPassword = null;
				} else {

					x.proxyPassword = EFRPCUtility.bufferToString(buf,pos, zt, version, handle, ptrSize,encrypt);
					pos += ptrSize[0];
				}

				marker = buf[pos++];
				if (marker == 0) {
					x.proxyUserName = null;
				} else {
					x.proxyUserName = EFRPCUtility.bufferToString(buf,pos, zt, version, handle, ptrSize,encrypt);
					pos += ptrSize[0];
				}

				// Read with the signed int32 helper, matching int32ToBuffer on the encode side.
				x.proxyPortNumber = EFRPCUtility.bufferToint32(buf, pos, version, handle,encrypt);
				pos += 4;

				marker = buf[pos++];
				if (marker == 0) {
					x.proxyServerName = null;
				} else {

					x.proxyServerName = EFRPCUtility.bufferToString(buf,pos, zt, version, handle, ptrSize,encrypt);
					pos += ptrSize[0];
				}

				x.proxyType = EFRPCUtility.bufferToint32(buf, pos, version, handle,encrypt);
				pos += 4;
			} else {


				// Skip path: the markers decide whether to step over a string or attr, the fixed
				// ints are passed over by adding 4, and x's fields keep their values.
				marker = buf[pos++];
				if(marker == 0) {
					/* attr is NULL */
				} else {
					/* attr is Not NULL */
					pos = x.attr.trpc_CLIENT_decode_struct_IPrintMeAttribute_from_output(x.attr, zt, version, buf,pos, 1, 0, handle, encrypt);
				}


				marker = buf[pos++];
				if(marker == 0) {
					/* proxyDomain is NULL */
				}else {
					/* proxyDomain is Not NULL */
					EFRPCUtility.bufferToString(buf,pos, zt, version, handle, ptrSize,encrypt);
					pos += ptrSize[0];
				}


				marker = buf[pos++];
				if(marker == 0) {
					/* hostname is NULL */
				}else {
					/* hostname is Not NULL */
					EFRPCUtility.bufferToString(buf,pos, zt, version, handle, ptrSize,encrypt);
					pos += ptrSize[0];
				}


				marker = buf[pos++];
				if(marker == 0) {
					/* proxyPassword is NULL */
				}else {
					/* proxyPassword is Not NULL */
					EFRPCUtility.bufferToString(buf,pos, zt, version, handle, ptrSize,encrypt);
					pos += ptrSize[0];
				}


				marker = buf[pos++];
				if(marker == 0) {
					/* proxyUserName is NULL */
				}else {
					/* proxyUserName is Not NULL */
					EFRPCUtility.bufferToString(buf,pos, zt, version, handle, ptrSize,encrypt);
					pos += ptrSize[0];
				}

				// Steps past proxyPortNumber.
				pos += 4;


				marker = buf[pos++];
				if(marker == 0) {
					/* proxyServerName is NULL */
				}else {
					/* proxyServerName is Not NULL */
					EFRPCUtility.bufferToString(buf,pos, zt, version, handle, ptrSize,encrypt);
					pos += ptrSize[0];
				}
				// Steps past proxyType, leaving pos at the end of the record.
				pos += 4;

			}
		} else {

			// When flag 4 is set, a new IPrintMeAttribute is allocated if attr is present, and
			// flag 4 is forwarded to its decoder.
			if (skip == 0) {
				marker = buf[pos++];
				if(marker != 0){
					x.attr = new IPrintMeAttribute();
					pos = x.attr.trpc_CLIENT_decode_struct_IPrintMeAttribute_from_output(x.attr, zt, version, buf,pos, 0, 4, handle, encrypt);
				}else{
					x.attr = null;
				}

				marker = buf[pos++];
				if(marker != 0){
					x.proxyDomain = EFRPCUtility.bufferToString(buf,pos, zt, version, handle, ptrSize,encrypt);
					pos += ptrSize[0];
				} else {
					x.proxyDomain = null;
				}

				marker = buf[pos++];
				if(marker != 0){
					x.hostname = EFRPCUtility.bufferToString(buf,pos, zt, version, handle, ptrSize,encrypt);
					pos += ptrSize[0];
				} else {
					x.hostname = null;
				}

				marker = buf[pos++];
				if(marker != 0){
					x.proxyPassword = EFRPCUtility.bufferToString(buf,pos, zt, version, handle, ptrSize,encrypt);
					pos += ptrSize[0];
				} else {
					x.proxyPassword = null;
				}

				marker = buf[pos++];
				if(marker != 0){
					x.proxyUserName = EFRPCUtility.bufferToString(buf,pos, zt, version, handle, ptrSize,encrypt);
					pos += ptrSize[0];
				} else {
					x.proxyUserName = null;
				}

				x.proxyPortNumber = EFRPCUtility.bufferToint32(buf, pos, version, handle,encrypt);
				pos += 4;

				marker = buf[pos++];
				if(marker != 0){
					x.proxyServerName = EFRPCUtility.bufferToString(buf,pos, zt, version, handle, ptrSize,encrypt);
					pos += ptrSize[0];
				} else {
					x.proxyServerName = null;
				}

				x.proxyType = EFRPCUtility.bufferToint32(buf, pos, version, handle,encrypt);
				pos += 4;
			} else {
				marker = buf[pos++];
				if(marker != 0){
					// Decoding into a scratch object walks past the nested bytes while x.attr
					// stays as it was.
					IPrintMeAttribute skipAttr = new IPrintMeAttribute();
					pos = skipAttr.trpc_CLIENT_decode_struct_IPrintMeAttribute_from_output(skipAttr, zt, version, buf,pos, 1, 4, handle, encrypt);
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

				pos += 4;

				marker = buf[pos++];
				if(marker != 0){
					EFRPCUtility.bufferToString(buf,pos, zt, version, handle, ptrSize,encrypt);
					pos += ptrSize[0];
				}
				pos += 4;
			}
		}

		return pos;
	}
} //end of CLASS IPrintMeProxyInfo
