package com.brirolor.harmony_efi_color;

import com.brirolor.harmony_core.EFRPCUtility;
import com.brirolor.harmony_core.HarmonyServerHandle;

public class s_color_swatch  {
		public byte[] swatchName;
		public short tint;
		public int[] Lab;
		public short[] cmyk;

		public s_color_swatch() {
			swatchName = new byte[32];
			tint = 0;
			Lab = new int[3];
			cmyk = new short[4];
		}

/**
 * 
 * Tally method to determine the host size of this structure
 * 
 * @param swatch Structure to measure
 * @param version Negotiated revision between client and server
 * 
 * @return int - number in bytes of the host-size of the structure
 **/
		public int trpc_CLIENT_tally_struct_s_color_swatch_size(s_color_swatch swatch, int version) {
			// Size is fixed and ignores both arguments: 32 + 1 + 6 + 4 = 43 bytes, the same count
			// the encoder writes.
			int trpc_CLIENT_tally_struct_s_color_swatch_size = 0;
			trpc_CLIENT_tally_struct_s_color_swatch_size += 1 * 32; // swatchName
			trpc_CLIENT_tally_struct_s_color_swatch_size += 1; // tint
			trpc_CLIENT_tally_struct_s_color_swatch_size += 2 * 3; // Lab
			trpc_CLIENT_tally_struct_s_color_swatch_size += 1 * 4; // cmyk
			return trpc_CLIENT_tally_struct_s_color_swatch_size;
		};


/**
 * Function to convert an instance of a harmony structure s_color_swatch from a struct of host-os native components to rpc argument list byte codes (or out args)
 * 
 * @param swatch Structure to byte-ify
 * @param version Negotiated revision between client and server
 * @param buf Serialized data buffer
 * @param index Current index of the buf
 * @param handle Server handle used to encrypt the serialized bytes
 * @param encrypt 1 if the bytes must be encrypted
 * 
 * @return int - index in buf after the serialized form of the s_color_swatch
 **/
		public int trpc_CLIENT_encode_struct_s_color_swatch_as_input(s_color_swatch swatch, int version, byte[] buf, int index, HarmonyServerHandle handle, int encrypt) {
			int ret_val = 0;
			{
							int i;
				// Wire order is cmyk, Lab, tint, then swatchName, the reverse of field
				// declaration. The decoder reads in this same order, so both must change together.
				for( i=0; i<4; i++ ) 
				{
					// Only the low 8 bits of each cmyk value are sent, so values outside -128..127
					// do not come back unchanged.
					buf[index] = (byte)swatch.cmyk[i];
					// Each byte is encrypted in place only when the revision is 10 or later and
					// encrypt is exactly 1. Any other flag value sends plain bytes.
					if (version >= 10 && encrypt == 1) 
					{
						buf[index] = EFRPCUtility.encryptByte(buf[index], handle);
					}
					index++;
				}
						for( i=0; i<3; i++ ) 
				{
					// Each Lab entry takes two bytes and the helper applies the same encryption
					// rule, so index moves by 2 per entry.
					EFRPCUtility.uint16ToBuffer(buf, index, swatch.Lab[i], version, handle, encrypt);
					index += 2;
				}
						buf[index] = (byte)swatch.tint;
				if (version >= 10 && encrypt == 1) 
				{
					buf[index] = EFRPCUtility.encryptByte(buf[index], handle);
				}
				index++;
						// All 32 name bytes are always sent, so swatchName must hold at least 32
						// entries.
						for( i=0; i<32; i++ ) 
				{
					buf[index] = swatch.swatchName[i];
					if (version >= 10 && encrypt == 1) 
					{
						buf[index] = EFRPCUtility.encryptByte(buf[index], handle);
					}
					index++;
				}
						ret_val = index;
			}
			return ret_val;
		};



	/**
	 * Decodes an s_color_swatch from buf starting at index and returns the index after it.
	 * When bit 4 of flags is set, the arrays are allocated anew before being filled.
	 **/
	public int trpc_CLIENT_decode_struct_s_color_swatch_from_output(s_color_swatch swatch, boolean zt, int version, final byte[] buf, int index, int skip, int flags, HarmonyServerHandle handle, int encrypt) {
		int ret_val;
		{
			int i;
			if( skip == 0 ) 
			{
				// Without the flag, the existing arrays are filled in place and must already have
				// the full lengths 4, 3 and 32.
				if( ( flags & 4 ) != 0)
				{
					swatch.cmyk = new short[4];
					for(i=0; i<4; i++) {
					}
				}
				for(i=0; i<4; i++) {
					if (version >= 10 && encrypt == 1) 
					{
						swatch.cmyk[i] = (short)EFRPCUtility.decryptByte(buf[index], handle);
					}
					else
					{
						// The byte is sign-extended, so a sent value of 200 is read back as -56.
						swatch.cmyk[i] = (short)buf[index];
					}
					index++;
				}

				if( ( flags & 4 ) != 0)
				{
					swatch.Lab = new int[3];
					for(i=0; i<3; i++) {
					}
				}
				for(i=0; i<3; i++) {
					swatch.Lab[i] = EFRPCUtility.bufferTouint16(buf, index, version, handle, encrypt);
					index += 2;
				}

				if (version >= 10 && encrypt == 1) 
				{
					swatch.tint = (short)EFRPCUtility.decryptByte(buf[index], handle);
				}
				else
				{
					swatch.tint = (short)buf[index];
				}
				index++;

				if( ( flags & 4 ) != 0)
				{
					swatch.swatchName = new byte[32];
					for(i=0; i<32; i++) {
					}
				}
				for(i=0; i<32; i++) {
					if (version >= 10 && encrypt == 1) 
					{
						swatch.swatchName[i] = EFRPCUtility.decryptByte(buf[index], handle);
					}
					else
					{
						swatch.swatchName[i] = buf[index];
					}
					index++;
				}
			}
			else 
			{
				// Skip cmyk, Lab, tint and swatchName
				index += 4;
				index += 2 * 3;
				index += 1;
				index += 32;
			}
			ret_val = index;
		} 
		return ret_val;
	}

}
