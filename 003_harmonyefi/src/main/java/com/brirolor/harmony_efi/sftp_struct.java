package com.brirolor.harmony_efi;

import com.brirolor.harmony_core.EFRPCUtility;
import com.brirolor.harmony_core.HarmonyAttributes;
import com.brirolor.harmony_core.HarmonyServerHandle;

/**
 * Marshals an SFTP request record for the RPC layer. The size tally, the encoder and the decoder
 * must agree byte for byte on the same layout, so a field added to one of them has to be added to
 * all three.
 */
public class sftp_struct {

	/**
	 * Returns the number of bytes that encoding this struct will write, so the caller can size the
	 * buffer. The order of the terms does not matter because they are only summed. With every
	 * reference field null, the tally is 6 string markers + 12 int bytes + 1 attribute marker =
	 * 19.
	 */
	public int trpc_CLIENT_tally_struct_sftp_struct_size(sftp_struct struct,
			int version) {
		int tally = 0;
		// This is the presence marker. It is counted even when the value is null, because the
		// encoder always writes it.
		tally += 1;

		if (struct.sFileName != null) {
			// This covers the string bytes plus one terminator. For a 3-byte name the field costs
			// 1 + 3 + 1 = 5 bytes.
			tally += (EFRPCUtility.bytestrlen(struct.sFileName) + 1);
		}

		tally += 1;

		if (struct.sServer != null) {
			tally += (EFRPCUtility.bytestrlen(struct.sServer) + 1);
		}

		tally += 1;

		if (struct.sUser != null) {
			tally += (EFRPCUtility.bytestrlen(struct.sUser) + 1);
		}

		tally += 1;

		if (struct.sPassword != null) {
			tally += (EFRPCUtility.bytestrlen(struct.sPassword) + 1);
		}

		tally += 1;

		if (struct.sRemotePath != null) {
			tally += (EFRPCUtility.bytestrlen(struct.sRemotePath) + 1);
		}

		tally += 1;

		if (struct.sRemoteFile != null) {
			tally += (EFRPCUtility.bytestrlen(struct.sRemoteFile) + 1);
		}

		// These are the fixed 4-byte slots for interval, timeout and numTry.
		tally += 4;
		tally += 4;
		tally += 4;
		tally += 1;

		if (struct.extra_parameters != null) {
			tally += struct.extra_parameters.trpc_CLIENT_tally_struct_HarmonyAttributes_size(
					struct.extra_parameters, version);
		}

		return tally;
	}

	/**
	 * Writes the struct into buf starting at index and returns the position just past the last
	 * byte written. The buffer must hold at least the tallied size. The write order is
	 * extra_parameters, then the three ints, then the strings in reverse declaration order. The
	 * decoder reads in exactly this order.
	 */
	public int trpc_CLIENT_encode_struct_sftp_struct_as_input(sftp_struct struct,
			int version, byte[] buf, int index,
			HarmonyServerHandle handle, int encrypt) {
		// Each optional value is preceded by a marker byte: 0x10 present, 0x00 null
		if (struct.extra_parameters == null) {
			buf[index++] = 0x00;
		} else {
			buf[index++] = 0x10;
			index = struct.extra_parameters.trpc_CLIENT_encode_struct_HarmonyAttributes_as_input(
					struct.extra_parameters, version, buf, index,
					handle, encrypt);
		}

		EFRPCUtility.int32ToBuffer(buf, index, struct.interval,
				version, handle, encrypt);
		index += 4;

		EFRPCUtility.int32ToBuffer(buf, index, struct.timeout,
				version, handle, encrypt);
		index += 4;

		EFRPCUtility.int32ToBuffer(buf, index, struct.numTry,
				version, handle, encrypt);
		index += 4;

		if (struct.sRemoteFile == null) {
			buf[index++] = 0x00;
		} else {
			buf[index++] = 0x10;
			int len = EFRPCUtility.bytestrlen(struct.sRemoteFile);
			// Only bytestrlen bytes are copied. The terminator is written separately below, so the
			// source array does not need to carry one.
			System.arraycopy(struct.sRemoteFile, 0, buf, index, len);

			// On the encrypted path, the terminator is placed before the loop so that it is
			// encrypted along with the text. Both paths advance index by len + 1, which keeps the
			// size tally valid whichever path runs.
			if ((version >= 10) && (encrypt == 0x1)) {
				buf[index + len] = 0x0;

				// Each byte is transformed in place within the range index through index + len, and
				// the marker byte is left unencrypted. Encrypting only the text would leave a
				// plain terminator and change what the peer receives.
				for (int i = index; i < (index + len + 1); i++) {
					buf[i] = EFRPCUtility.encryptByte(buf[i], handle);
				}

				index += (len + 1);
			} else {
				index += len;
				buf[index++] = 0x0;
			}
		}

		if (struct.sRemotePath == null) {
			buf[index++] = 0x00;
		} else {
			buf[index++] = 0x10;
			int len = EFRPCUtility.bytestrlen(struct.sRemotePath);
			System.arraycopy(struct.sRemotePath, 0, buf, index, len);

			if ((version >= 10) && (encrypt == 0x1)) {
				buf[index + len] = 0x0;

				for (int i = index; i < (index + len + 1); i++) {
					buf[i] = EFRPCUtility.encryptByte(buf[i], handle);
				}

				index += (len + 1);
			} else {
				index += len;
				buf[index++] = 0x0;
			}
		}

		if (struct.sPassword == null) {
			buf[index++] = 0x00;
		} else {
			buf[index++] = 0x10;
			int len = EFRPCUtility.bytestrlen(struct.sPassword);
			System.arraycopy(struct.sPassword, 0, buf, index, len);

			if ((version >= 10) && (encrypt == 0x1)) {
				buf[index + len] = 0x0;

				for (int i = index; i < (index + len + 1); i++) {
					buf[i] = EFRPCUtility.encryptByte(buf[i], handle);
				}

				index += (len + 1);
			} else {
				index += len;
				buf[index++] = 0x0;
			}
		}

		if (struct.sUser == null) {
			buf[index++] = 0x00;
		} else {
			buf[index++] = 0x10;
			int len = EFRPCUtility.bytestrlen(struct.sUser);
			System.arraycopy(struct.sUser, 0, buf, index, len);

			if ((version >= 10) && (encrypt == 0x1)) {
				buf[index + len] = 0x0;

				for (int i = index; i < (index + len + 1); i++) {
					buf[i] = EFRPCUtility.encryptByte(buf[i], handle);
				}

				index += (len + 1);
			} else {
				index += len;
				buf[index++] = 0x0;
			}
		}

		if (struct.sServer == null) {
			buf[index++] = 0x00;
		} else {
			buf[index++] = 0x10;
			int len = EFRPCUtility.bytestrlen(struct.sServer);
			System.arraycopy(struct.sServer, 0, buf, index, len);

			if ((version >= 10) && (encrypt == 0x1)) {
				buf[index + len] = 0x0;

				for (int i = index; i < (index + len + 1); i++) {
					buf[i] = EFRPCUtility.encryptByte(buf[i], handle);
				}

				index += (len + 1);
			} else {
				index += len;
				buf[index++] = 0x0;
			}
		}

		if (struct.sFileName == null) {
			buf[index++] = 0x00;
		} else {
			buf[index++] = 0x10;
			int len = EFRPCUtility.bytestrlen(struct.sFileName);
			System.arraycopy(struct.sFileName, 0, buf, index, len);

			if ((version >= 10) && (encrypt == 0x1)) {
				buf[index + len] = 0x0;

				for (int i = index; i < (index + len + 1); i++) {
					buf[i] = EFRPCUtility.encryptByte(buf[i], handle);
				}

				index += (len + 1);
			} else {
				index += len;
				buf[index++] = 0x0;
			}
		}

		return index;
	}

	/**
	 * Reads fields in the same order the encoder writes them and returns the new position. The
	 * Bit 0x4 of flags selects whether extra_parameters is freshly allocated before it is
	 * decoded. When the flag is clear, the existing extra_parameters object is filled in place. A
	 * zero marker byte sets the matching field to null.
	 */
	public int trpc_CLIENT_decode_struct_sftp_struct_from_output(
			sftp_struct struct, boolean zt, int version,
			byte[] buf, int index, int skip, int flags,
			HarmonyServerHandle handle, int encrypt) {
		if ((flags & 0x00000004) == 0x0) {
			if (skip == 0) {
				// Any nonzero marker counts as present, not just 0x10.
				if (buf[index++] == 0) {
					struct.extra_parameters = null;
				} else {
					// The nested decode is passed an allocation flag of 0x0, matching the outer
					// branch.
					index = struct.extra_parameters.trpc_CLIENT_decode_struct_HarmonyAttributes_from_output(
							struct.extra_parameters, zt, version,
							buf, index, 0, 0x0, handle, encrypt);
				}

				struct.interval = EFRPCUtility.bufferToint32(buf, index,
						version, handle, encrypt);
				index += 4;

				struct.timeout = EFRPCUtility.bufferToint32(buf, index,
						version, handle, encrypt);
				index += 4;

				struct.numTry = EFRPCUtility.bufferToint32(buf, index,
						version, handle, encrypt);
				index += 4;

				if (buf[index++] == 0) {
					struct.sRemoteFile = null;
				} else {
					int[] dataLen = new int[1];
					// dataLen receives the number of bytes consumed from the buffer. The returned
					// value does not give that count, so the string length cannot be used to
					// advance index.
					struct.sRemoteFile = EFRPCUtility.bufferToString(buf,
							index, zt, version, handle, dataLen,
							encrypt);
					index += dataLen[0];
				}

				if (buf[index++] == 0) {
					struct.sRemotePath = null;
				} else {
					int[] dataLen = new int[1];
					struct.sRemotePath = EFRPCUtility.bufferToString(buf,
							index, zt, version, handle, dataLen,
							encrypt);
					index += dataLen[0];
				}

				if (buf[index++] == 0) {
					struct.sPassword = null;
				} else {
					int[] dataLen = new int[1];
					struct.sPassword = EFRPCUtility.bufferToString(buf,
							index, zt, version, handle, dataLen,
							encrypt);
					index += dataLen[0];
				}

				if (buf[index++] == 0) {
					struct.sUser = null;
				} else {
					int[] dataLen = new int[1];
					struct.sUser = EFRPCUtility.bufferToString(buf, index,
							zt, version, handle, dataLen, encrypt);
					index += dataLen[0];
				}

				if (buf[index++] == 0) {
					struct.sServer = null;
				} else {
					int[] dataLen = new int[1];
					struct.sServer = EFRPCUtility.bufferToString(buf, index,
							zt, version, handle, dataLen, encrypt);
					index += dataLen[0];
				}

				if (buf[index++] == 0) {
					struct.sFileName = null;
				} else {
					int[] dataLen = new int[1];
					struct.sFileName = EFRPCUtility.bufferToString(buf, index,
							zt, version, handle, dataLen, encrypt);
					index += dataLen[0];
				}
			} else {
				// When skip is nonzero, the markers and fixed-width ints are stepped over
				// without assigning any fields. The strings advance index by the byte count that
				// bufferToString reports, and the decoded values are discarded.
				if (buf[index++] == 0) {
				} else {
					index = struct.extra_parameters.trpc_CLIENT_decode_struct_HarmonyAttributes_from_output(
							struct.extra_parameters, zt, version,
							buf, index, 1, 0x0, handle, encrypt);
				}

				// These steps skip the three 4-byte ints in the order interval, timeout, numTry.
				index += 4;
				index += 4;
				index += 4;

				if (buf[index++] == 0) {
				} else {
					index += skippedStringLength(buf, index, zt, version, handle, encrypt);
				}

				if (buf[index++] == 0) {
				} else {
					index += skippedStringLength(buf, index, zt, version, handle, encrypt);
				}

				if (buf[index++] == 0) {
				} else {
					index += skippedStringLength(buf, index, zt, version, handle, encrypt);
				}

				if (buf[index++] == 0) {
				} else {
					index += skippedStringLength(buf, index, zt, version, handle, encrypt);
				}

				if (buf[index++] == 0) {
				} else {
					index += skippedStringLength(buf, index, zt, version, handle, encrypt);
				}

				if (buf[index++] == 0) {
				} else {
					index += skippedStringLength(buf, index, zt, version, handle, encrypt);
				}
			}
		} else {
			if (skip == 0) {
				if (buf[index++] == 0) {
					struct.extra_parameters = null;
				} else {
					// A new HarmonyAttributes is created here because this branch is taken when
					// flags has 0x4 set. The flag is passed on to the nested decode.
					struct.extra_parameters = new HarmonyAttributes();
					index = struct.extra_parameters.trpc_CLIENT_decode_struct_HarmonyAttributes_from_output(
							struct.extra_parameters, zt, version,
							buf, index, 0, 0x4, handle, encrypt);
				}

				struct.interval = EFRPCUtility.bufferToint32(buf, index,
						version, handle, encrypt);
				index += 4;

				struct.timeout = EFRPCUtility.bufferToint32(buf, index,
						version, handle, encrypt);
				index += 4;

				struct.numTry = EFRPCUtility.bufferToint32(buf, index,
						version, handle, encrypt);
				index += 4;

				if (buf[index++] == 0) {
					struct.sRemoteFile = null;
				} else {
					int[] dataLen = new int[1];
					struct.sRemoteFile = EFRPCUtility.bufferToString(buf,
							index, zt, version, handle, dataLen,
							encrypt);
					index += dataLen[0];
				}

				if (buf[index++] == 0) {
					struct.sRemotePath = null;
				} else {
					int[] dataLen = new int[1];
					struct.sRemotePath = EFRPCUtility.bufferToString(buf,
							index, zt, version, handle, dataLen,
							encrypt);
					index += dataLen[0];
				}

				if (buf[index++] == 0) {
					struct.sPassword = null;
				} else {
					int[] dataLen = new int[1];
					struct.sPassword = EFRPCUtility.bufferToString(buf,
							index, zt, version, handle, dataLen,
							encrypt);
					index += dataLen[0];
				}

				if (buf[index++] == 0) {
					struct.sUser = null;
				} else {
					int[] dataLen = new int[1];
					struct.sUser = EFRPCUtility.bufferToString(buf, index,
							zt, version, handle, dataLen, encrypt);
					index += dataLen[0];
				}

				if (buf[index++] == 0) {
					struct.sServer = null;
				} else {
					int[] dataLen = new int[1];
					struct.sServer = EFRPCUtility.bufferToString(buf, index,
							zt, version, handle, dataLen, encrypt);
					index += dataLen[0];
				}

				if (buf[index++] == 0) {
					struct.sFileName = null;
				} else {
					int[] dataLen = new int[1];
					struct.sFileName = EFRPCUtility.bufferToString(buf, index,
							zt, version, handle, dataLen, encrypt);
					index += dataLen[0];
				}
			} else {
				if (buf[index++] == 0) {
				} else {
					// The nested decode is given skip 1 and the allocation flag, so it also
					// walks its own bytes without filling fields at the top level.
					index = struct.extra_parameters.trpc_CLIENT_decode_struct_HarmonyAttributes_from_output(
							struct.extra_parameters, zt, version,
							buf, index, 1, 0x4, handle, encrypt);
				}

				index += 4;
				index += 4;
				index += 4;

				if (buf[index++] == 0) {
				} else {
					index += skippedStringLength(buf, index, zt, version, handle, encrypt);
				}

				if (buf[index++] == 0) {
				} else {
					index += skippedStringLength(buf, index, zt, version, handle, encrypt);
				}

				if (buf[index++] == 0) {
				} else {
					index += skippedStringLength(buf, index, zt, version, handle, encrypt);
				}

				if (buf[index++] == 0) {
				} else {
					index += skippedStringLength(buf, index, zt, version, handle, encrypt);
				}

				if (buf[index++] == 0) {
				} else {
					index += skippedStringLength(buf, index, zt, version, handle, encrypt);
				}

				if (buf[index++] == 0) {
				} else {
					index += skippedStringLength(buf, index, zt, version, handle, encrypt);
				}
			}
		}

		return index;
	}

	private int skippedStringLength(byte[] bufData, int pos, boolean bHarmony,
			int protoVersion, HarmonyServerHandle server, int sslEnabled) {
		int[] dataLen = new int[1];
		EFRPCUtility.bufferToString(bufData, pos, bHarmony, protoVersion,
				server, dataLen, sslEnabled);
		return dataLen[0];
	}

	/**
	 * These keys are used for SFTP settings. They are plain strings, so callers must match them
	 * exactly, including the spelling of each key.
	 */
	public static final String SFTP_ABK_RECORD_ID = "sftp_address_book_recode_id";

	public static final String SFTP_OPEN_LINK = "sftp_open_link";

	public static final String SFTP_PASSIVE_MODE = "sftp_passive_mode";

	public static final String SFTP_PROXY_ENABLED = "sftp_proxy_enabled";

	public static final String SFTP_PORT = "sftp_port";

	public static final String SFTP_REMOTE_PATH = "sftp_remote_path";

	public static final String SFTP_SERVER_IP = "sftp_server_ip";

	public static final String SFTP_SERVER_NAME = "sftp_server_name";

	public static final String SFTP_PASSWORD = "sftp_password";

	public static final String SFTP_USER_NAME = "sftp_username";

	/**
	 * The string fields are raw byte arrays rather than Java Strings, and their length is taken
	 * with bytestrlen. A null field is encoded as a lone 0x00 marker.
	 */
	public byte[] sFileName = null;

	public byte[] sServer = null;

	public byte[] sUser = null;

	public byte[] sPassword = null;

	public byte[] sRemotePath = null;

	public byte[] sRemoteFile = null;

	/**
	 * numTry, timeout and interval are each sent as a 4-byte int through int32ToBuffer. The byte
	 * order depends on version and the server handle.
	 */
	public int numTry = 0;

	public int timeout = 0;

	public int interval = 0;

	/**
	 * extra_parameters is null by default. The decoder only fills it without allocating when bit
	 * 0x4 of flags is clear.
	 */
	public HarmonyAttributes extra_parameters;

}
