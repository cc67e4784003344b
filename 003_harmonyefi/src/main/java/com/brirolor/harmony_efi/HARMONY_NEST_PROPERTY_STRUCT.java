/*
 * Holds a nest's settings and status as public fields and converts them to and from a flat byte
 * layout through EFRPCUtility. The tally method sums the byte widths so a caller can size a
 * buffer. The encoder writes the fields into that buffer, and the decoder reads the same layout
 * back or steps over it. Encoder and decoder must agree on field order, and all three methods on
 * widths: fixed 2- and 4-byte numbers in reverse declaration order, with one variable-length
 * string in the middle behind a flag byte. version, handle and encrypt are handed to every utility
 * call, and they also decide how the string is written.
 */
package com.brirolor.harmony_efi;

import com.brirolor.harmony_core.EFRPCUtility;
import com.brirolor.harmony_core.HarmonyServerHandle;

/**
 * Instances are plain mutable holders, and the three methods work on their prop argument rather
 * than on this, so any instance can tally, encode or decode another.
 */
public class HARMONY_NEST_PROPERTY_STRUCT {

	public static final int AUTO = 1;
	public static final int MANUAL = 2;		

	/**
	 * checkTime takes 2 bytes on the wire, and nestStartTime and timeToNestCompletion take 4 each;
	 * every long field in the layout gets only 4 bytes, written through uint32ToBuffer and read
	 * back with bufferTouint32.
	 */
	public short checkTime = 0;
	public long nestStartTime = 0;
	public long timeToNestCompletion = 0;

	public short checkMaxWastedSpace = 0;
	public long maximumWastedSpaceAllowed = 0;
	public long currentWastedSpace = 0;

	public short checkMinLength = 0;
	/**
	 * Though declared int, minimumMediaLength and currentMediaLength take only 2 bytes each,
	 * written with uint16ToBuffer and read with bufferTouint16.
	 */
	public int minimumMediaLength = 0;
	public int currentMediaLength = 0;

	public long minimumSpaceBetweenJobsHorizontal  = 0;
	public long minimumSpaceBetweenJobsVertical  = 0;
	public long minimumSpaceBetweenBorderHorizontal  = 0; /*borderHorizontal*/
	public long minimumSpaceBetweenBorderVertical  = 0; /*borderVertical*/

	public short useCanvasSize = 0;

	public long canvasSizeX = 0;
	public long canvasSizeY = 0;

	public long paperWidth = 0;
	public short autoRotateImage = 0; 
	public short printJobTrailerInfo = 0;
	/**
	 * Sent as one flag byte, then bytestrlen(customInfo) bytes, then a zero terminator; null sends
	 * the flag byte 0 alone, and decoding a zero flag sets this back to null.
	 */
	public byte customInfo[] = null;

	public short nestRunning = 0;   /*Read only field to check nest is running or stopped*/
	public short careCanvasHeight = 0;   /*Read only field to check nest is times its canvas height */
	public short numColors = 0;

	public int printMode = 0;					// Set appropriate value 2 for pass by pass checkbox

	/**
	 * currentMediaUsage, currentMediaUsageWidth and printMode are the only ints sent as full
	 * 4-byte int32 values.
	 */
	public int currentMediaUsage = 0;
	public int currentMediaUsageWidth = 0;

	public short autoPlacementCheck = 0;	// 1 if Use Automatic placement present in preference else 0
	public short autoRotationCheck = 0;	// 1 if Use Automatic rotation present in preference else 0

	/* Returns the encoded size of the struct; the incoming tally is not carried over */
	public int trpc_CLIENT_tally_struct_HARMONY_NEST_PROPERTY_STRUCT_size( HARMONY_NEST_PROPERTY_STRUCT prop, int version)
	{
		// size is cleared before each field and then added to the running total, so each block
		// stands alone and can be moved or removed without touching its neighbours.
		int size;

		// From here on, version serves as the running byte count, so inside this method it no
		// longer holds a protocol version.
		version = 0;

		size = 0;
		size += 2; /* checkTime */
		version += size;

		size = 0;
		size += 4; /* nestStartTime */
		version += size;

		size = 0;
		size += 4; /* timeToNestCompletion */
		version += size;

		size = 0;
		size += 2; /* checkMaxWastedSpace */
		version += size;

		size = 0;
		size += 4; /* maximumWastedSpaceAllowed */
		version += size;

		size = 0;
		size += 4; /* currentWastedSpace */
		version += size;

		size = 0;
		size += 2; /* checkMinLength */
		version += size;

		size = 0;
		size += 2; /* minimumMediaLength */
		version += size;

		size = 0;
		size += 2; /* currentMediaLength */
		version += size;

		size = 0;
		size += 4; /* minimumSpaceBetweenJobsHorizontal  */
		version += size;

		size = 0;
		size += 4; /* minimumSpaceBetweenJobsVertical  */
		version += size;

		size = 0;
		size += 4; /* minimumSpaceBetweenBorderHorizontal  */
		version += size;

		size = 0;
		size += 4; /* minimumSpaceBetweenBorderVertical  */
		version += size;

		size = 0;
		size += 2; /* useCanvasSize */
		version += size;

		size = 0;
		size += 4; /* canvasSizeX */
		version += size;

		size = 0;
		size += 4; /* canvasSizeY */
		version += size;

		size = 0;
		size += 4; /* paperWidth */
		version += size;

		size = 0;
		size += 2; /* autoRotateImage */
		version += size;

		size = 0;
		size += 2; /* printJobTrailerInfo */
		version += size;

		// The byte for the null flag always counts; a non-null string adds its bytestrlen length
		// plus 1 for the zero terminator, so a 5-byte string adds 1 + 5 + 1 = 7 bytes.
		version++; /* NULL Pointer flag */
		if (prop.customInfo != null) {
			version += (EFRPCUtility.bytestrlen( prop.customInfo) + 1);
		}

		size = 0;
		size += 2; /* nestRunning */
		version += size;

		size = 0;
		size += 2; /* careCanvasHeight */
		version += size;

		size = 0;
		size += 2; /* numColors */
		version += size;

		size = 0;
		size += 4; /* printMode */
		version += size;

		size = 0;
		size += 4; /* currentMediaUsage */
		version += size;

		size = 0;
		size += 4; /* currentMediaUsageWidth */
		version += size;

		size = 0;
		size += 2; /* autoPlacementCheck */
		version += size;

		size = 0;
		size += 2; /* autoRotationCheck */
		version += size;

		// Fields are summed in a different order from the encoder's, which does not change the
		// sum: 83 bytes with customInfo null, or 89 with a 5-byte string. A field added to or
		// widened in the encoder must be counted here too.
		return version;

	}


	/**
	 * Writes prop into buf starting at index and returns the index just past the last byte. buf
	 * needs at least the tally size free from index. Every numeric write passes version, handle
	 * and mode, so its byte form may depend on them.
	 */
	public int trpc_CLIENT_encode_struct_HARMONY_NEST_PROPERTY_STRUCT_as_input( HARMONY_NEST_PROPERTY_STRUCT prop, int version, byte []buf, int index, HarmonyServerHandle handle, int encrypt )
	{
		int pos;
		int lv1;




		// pos advances by each field's width after its write, so it always points at the next free
		// byte.
		pos = index;


		// Fields go out in reverse declaration order, from autoRotationCheck to checkTime, and the
		// decoder reads them in exactly this order.
		EFRPCUtility.int16ToBuffer( buf, pos, prop.autoRotationCheck, version, handle, encrypt ); pos += 2;

		EFRPCUtility.int16ToBuffer( buf, pos, prop.autoPlacementCheck, version, handle, encrypt ); pos += 2;

		EFRPCUtility.int32ToBuffer( buf, pos, prop.currentMediaUsageWidth, version, handle, encrypt ); pos += 4;

		EFRPCUtility.int32ToBuffer( buf, pos, prop.currentMediaUsage, version, handle, encrypt ); pos += 4;

		EFRPCUtility.int32ToBuffer( buf, pos, prop.printMode, version, handle, encrypt ); pos += 4;

		EFRPCUtility.int16ToBuffer( buf, pos, prop.numColors, version, handle, encrypt ); pos += 2;

		EFRPCUtility.int16ToBuffer( buf, pos, prop.careCanvasHeight, version, handle, encrypt ); pos += 2;

		EFRPCUtility.int16ToBuffer( buf, pos, prop.nestRunning, version, handle, encrypt ); pos += 2;


		// A single 0 byte marks a missing string; no text or terminator follows it.
		if(prop.customInfo == null)
		{
			buf[pos++] = 0; 
		}
		else
		{
			// The decoder treats any nonzero flag as a present string, so on the read side only
			// zero versus nonzero matters.
			buf[pos++] = (byte)0x10; /*non-null string*/
			// lv1 is the text length without the terminator; it bounds both the copy and the
			// encryption loop below.
			lv1 = EFRPCUtility.bytestrlen(prop.customInfo);                                        
			// The text is first copied as is; the branch below then either encrypts it in place or
			// leaves it plain.
			System.arraycopy(prop.customInfo, 0, buf, pos, lv1); 

			// In this mode the terminator is placed first, and then the text and terminator are
			// encrypted byte by byte. Both branches advance pos by lv1 + 1, so the layout length
			// does not change with the mode.
			if( version >= 10 && encrypt == 1)
			{
				buf[pos+lv1] = 0;
				for(int i=pos; i<pos+lv1+1; i++)
				{
					buf[i] = EFRPCUtility.encryptByte(buf[i],handle);
				}
				pos +=lv1+1;
			}
			else
			{
				// Below version 10, or when encrypt is not 1, the text and its zero terminator
				// stay plain, even though the numeric writes still receive encrypt.
				pos += lv1;
				buf[pos++] = 0;                                                  
			}



		}


		// The fixed fields resume at whatever offset the string left, so every field from here on
		// shifts with the string's length.
		EFRPCUtility.int16ToBuffer( buf, pos, prop.printJobTrailerInfo, version, handle, encrypt ); pos += 2;

		EFRPCUtility.int16ToBuffer( buf, pos, prop.autoRotateImage, version, handle, encrypt ); pos += 2;

		// paperWidth and the other long fields that follow each get 4 bytes through
		// uint32ToBuffer.
		EFRPCUtility.uint32ToBuffer( buf, pos, prop.paperWidth, version, handle, encrypt ); pos += 4;

		EFRPCUtility.uint32ToBuffer( buf, pos, prop.canvasSizeY, version, handle, encrypt ); pos += 4;

		EFRPCUtility.uint32ToBuffer( buf, pos, prop.canvasSizeX, version, handle, encrypt ); pos += 4;

		EFRPCUtility.int16ToBuffer( buf, pos, prop.useCanvasSize, version, handle, encrypt ); pos += 2;

		EFRPCUtility.uint32ToBuffer( buf, pos, prop.minimumSpaceBetweenBorderVertical, version, handle, encrypt ); pos += 4;

		EFRPCUtility.uint32ToBuffer( buf, pos, prop.minimumSpaceBetweenBorderHorizontal, version, handle, encrypt ); pos += 4;

		EFRPCUtility.uint32ToBuffer( buf, pos, prop.minimumSpaceBetweenJobsVertical, version, handle, encrypt ); pos += 4;

		EFRPCUtility.uint32ToBuffer( buf, pos, prop.minimumSpaceBetweenJobsHorizontal, version, handle, encrypt ); pos += 4;

		// These two int fields are written through uint16ToBuffer in 2 bytes each, matching the
		// widths the tally counts.
		EFRPCUtility.uint16ToBuffer( buf, pos, prop.currentMediaLength, version, handle, encrypt ); pos += 2;

		EFRPCUtility.uint16ToBuffer( buf, pos, prop.minimumMediaLength, version, handle, encrypt ); pos += 2;

		EFRPCUtility.int16ToBuffer( buf, pos, prop.checkMinLength, version, handle, encrypt ); pos += 2;

		EFRPCUtility.uint32ToBuffer( buf, pos, prop.currentWastedSpace, version, handle, encrypt ); pos += 4;

		EFRPCUtility.uint32ToBuffer( buf, pos, prop.maximumWastedSpaceAllowed, version, handle, encrypt ); pos += 4;

		EFRPCUtility.int16ToBuffer( buf, pos, prop.checkMaxWastedSpace, version, handle, encrypt ); pos += 2;

		EFRPCUtility.uint32ToBuffer( buf, pos, prop.timeToNestCompletion, version, handle, encrypt ); pos += 4;

		EFRPCUtility.uint32ToBuffer( buf, pos, prop.nestStartTime, version, handle, encrypt ); pos += 4;

		EFRPCUtility.int16ToBuffer( buf, pos, prop.checkTime, version, handle, encrypt ); pos += 2;
		
		
		// pos minus index equals the tally: with index 10 and customInfo null the result is 10 +
		// 83 = 93.
		return pos;

	}

	/**
	 * Reads the layout written by the encoder, starting at index, and returns the index just
	 * past it. The two branches on bit 4 of flags are identical. When skip is
	 * nonzero, nothing is read into prop, and fixed widths, the flag byte and any string are stepped over.
	 */
	public int trpc_CLIENT_decode_struct_HARMONY_NEST_PROPERTY_STRUCT_from_output(HARMONY_NEST_PROPERTY_STRUCT prop, boolean zt, int version, byte []buf, int index, int skip, int flags, HarmonyServerHandle handle, int encrypt)
	{
		int pos;
		// lv is a one-element array so that bufferToString can hand back how many bytes the string
		// took.
		int lv[] = new int[1];

		pos = index;

		// Only the value 4 in flags is tested here; other bits in flags do not change the path.
		if((flags & 4) != 4)
		{

			// skip == 0 reads each field into prop; any other value only advances pos by the same
			// widths.
			if( skip == 0 )
			{
				prop.autoRotationCheck = EFRPCUtility.bufferToint16(buf, pos, version, handle, encrypt ); pos += 2;

				prop.autoPlacementCheck = EFRPCUtility.bufferToint16(buf, pos, version, handle, encrypt ); pos += 2;

				prop.currentMediaUsageWidth = EFRPCUtility.bufferToint32(buf, pos, version, handle, encrypt ); pos += 4;

				prop.currentMediaUsage = EFRPCUtility.bufferToint32(buf, pos, version, handle, encrypt ); pos += 4;

				prop.printMode = EFRPCUtility.bufferToint32(buf, pos, version, handle, encrypt ); pos += 4;

				prop.numColors = EFRPCUtility.bufferToint16(buf, pos, version, handle, encrypt ); pos += 2;

				prop.careCanvasHeight = EFRPCUtility.bufferToint16(buf, pos, version, handle, encrypt ); pos += 2;

				prop.nestRunning = EFRPCUtility.bufferToint16(buf, pos, version, handle, encrypt ); pos += 2;

				// The flag byte is consumed before the test, so pos sits on the first text byte
				// when bufferToString starts. A zero flag replaces any earlier customInfo with
				// null.
				if(buf[pos++] == 0)
					prop.customInfo = null;
				else
				{
					// pos advances by the count reported in lv[0], not by the length of the
					// returned array; zt goes to bufferToString unchanged.
					prop.customInfo = EFRPCUtility.bufferToString(buf, pos, zt, version, handle, lv, encrypt);
					pos += lv[0];
				}

				prop.printJobTrailerInfo = EFRPCUtility.bufferToint16(buf, pos, version, handle, encrypt ); pos += 2;

				prop.autoRotateImage = EFRPCUtility.bufferToint16(buf, pos, version, handle, encrypt ); pos += 2;

				// bufferTouint32 fills the long fields, each from 4 bytes.
				prop.paperWidth = EFRPCUtility.bufferTouint32(buf, pos, version, handle, encrypt ); pos += 4;

				prop.canvasSizeY = EFRPCUtility.bufferTouint32(buf, pos, version, handle, encrypt ); pos += 4;

				prop.canvasSizeX = EFRPCUtility.bufferTouint32(buf, pos, version, handle, encrypt ); pos += 4;

				prop.useCanvasSize = EFRPCUtility.bufferToint16(buf, pos, version, handle, encrypt ); pos += 2;

				prop.minimumSpaceBetweenBorderVertical = EFRPCUtility.bufferTouint32(buf, pos, version, handle, encrypt ); pos += 4;

				prop.minimumSpaceBetweenBorderHorizontal = EFRPCUtility.bufferTouint32(buf, pos, version, handle, encrypt ); pos += 4;

				prop.minimumSpaceBetweenJobsVertical = EFRPCUtility.bufferTouint32(buf, pos, version, handle, encrypt ); pos += 4;

				prop.minimumSpaceBetweenJobsHorizontal = EFRPCUtility.bufferTouint32(buf, pos, version, handle, encrypt ); pos += 4;

				// bufferTouint16 fills these int fields from 2 bytes each.
				prop.currentMediaLength = EFRPCUtility.bufferTouint16(buf, pos, version, handle, encrypt ); pos += 2;

				prop.minimumMediaLength = EFRPCUtility.bufferTouint16(buf, pos, version, handle, encrypt ); pos += 2;

				prop.checkMinLength = EFRPCUtility.bufferToint16(buf, pos, version, handle, encrypt ); pos += 2;

				prop.currentWastedSpace = EFRPCUtility.bufferTouint32(buf, pos, version, handle, encrypt ); pos += 4;

				prop.maximumWastedSpaceAllowed = EFRPCUtility.bufferTouint32(buf, pos, version, handle, encrypt ); pos += 4;

				prop.checkMaxWastedSpace = EFRPCUtility.bufferToint16(buf, pos, version, handle, encrypt ); pos += 2;

				prop.timeToNestCompletion = EFRPCUtility.bufferTouint32(buf, pos, version, handle, encrypt ); pos += 4;

				prop.nestStartTime = EFRPCUtility.bufferTouint32(buf, pos, version, handle, encrypt ); pos += 4;

				// checkTime is the last field the encoder writes, so pos now sits just past the
				// struct.
				prop.checkTime = EFRPCUtility.bufferToint16(buf, pos, version, handle, encrypt ); pos += 2;
				
				
			}
			else
			{
				// Skip widths follow the read order: 2, 2, 4, 4, 4, 2, 2, 2 for autoRotationCheck
				// through nestRunning. A width changed in a read path must be changed here and in
				// the other branch's skip path as well.
				pos += 2;

				pos += 2;

				pos += 4;

				pos += 4;

				pos += 4;

				pos += 2;

				pos += 2;

				pos += 2;

				// bufferToString is called only to report through lv how many bytes the string takes.
				if(buf[pos++] != 0)
				{
					EFRPCUtility.bufferToString(buf, pos, zt, version, handle, lv, encrypt);
					pos += lv[0];
				}

				// After the string come printJobTrailerInfo 2, autoRotateImage 2, paperWidth 4,
				// canvasSizeY 4, canvasSizeX 4 and useCanvasSize 2.
				pos += 2;

				pos += 2;

				pos += 4;

				pos += 4;

				pos += 4;

				pos += 2;

				// The four spacing fields, border vertical and horizontal and then jobs vertical
				// and horizontal, take 4 bytes each.
				pos += 4;

				pos += 4;

				pos += 4;

				pos += 4;

				// Next come currentMediaLength 2, minimumMediaLength 2 and checkMinLength 2, then
				// currentWastedSpace 4, maximumWastedSpaceAllowed 4, checkMaxWastedSpace 2,
				// timeToNestCompletion 4, nestStartTime 4 and checkTime 2.
				pos += 2;

				pos += 2;

				pos += 2;

				pos += 4;

				pos += 4;

				pos += 2;

				pos += 4;

				pos += 4;

				// With no string, this skip path advances 83 bytes in total, the same as the tally
				// for a null customInfo.
				pos += 2;
			}
		}
		else
		{
			// This is the branch for flags containing 4; since the encoder writes a single layout,
			// its reads and skips have to stay in step with the branch above.
			if( skip == 0 )   
			{
				prop.autoRotationCheck = EFRPCUtility.bufferToint16(buf, pos, version, handle, encrypt ); pos += 2;

				prop.autoPlacementCheck = EFRPCUtility.bufferToint16(buf, pos, version, handle, encrypt ); pos += 2;

				prop.currentMediaUsageWidth = EFRPCUtility.bufferToint32(buf, pos, version, handle, encrypt ); pos += 4;

				prop.currentMediaUsage = EFRPCUtility.bufferToint32(buf, pos, version, handle, encrypt ); pos += 4;

				prop.printMode = EFRPCUtility.bufferToint32(buf, pos, version, handle, encrypt ); pos += 4;

				prop.numColors = EFRPCUtility.bufferToint16(buf, pos, version, handle, encrypt ); pos += 2;

				prop.careCanvasHeight = EFRPCUtility.bufferToint16(buf, pos, version, handle, encrypt ); pos += 2;

				prop.nestRunning = EFRPCUtility.bufferToint16(buf, pos, version, handle, encrypt ); pos += 2;

				if(buf[pos++] == 0)
					prop.customInfo = null;
				else
				{
					prop.customInfo = EFRPCUtility.bufferToString(buf, pos, zt, version, handle, lv, encrypt);
					pos += lv[0];
				}

				prop.printJobTrailerInfo = EFRPCUtility.bufferToint16(buf, pos, version, handle, encrypt ); pos += 2;

				prop.autoRotateImage = EFRPCUtility.bufferToint16(buf, pos, version, handle, encrypt ); pos += 2;

				prop.paperWidth = EFRPCUtility.bufferTouint32(buf, pos, version, handle, encrypt ); pos += 4;

				prop.canvasSizeY = EFRPCUtility.bufferTouint32(buf, pos, version, handle, encrypt ); pos += 4;

				prop.canvasSizeX = EFRPCUtility.bufferTouint32(buf, pos, version, handle, encrypt ); pos += 4;

				prop.useCanvasSize = EFRPCUtility.bufferToint16(buf, pos, version, handle, encrypt ); pos += 2;

				prop.minimumSpaceBetweenBorderVertical = EFRPCUtility.bufferTouint32(buf, pos, version, handle, encrypt ); pos += 4;

				prop.minimumSpaceBetweenBorderHorizontal = EFRPCUtility.bufferTouint32(buf, pos, version, handle, encrypt ); pos += 4;

				prop.minimumSpaceBetweenJobsVertical = EFRPCUtility.bufferTouint32(buf, pos, version, handle, encrypt ); pos += 4;

				prop.minimumSpaceBetweenJobsHorizontal = EFRPCUtility.bufferTouint32(buf, pos, version, handle, encrypt ); pos += 4;

				prop.currentMediaLength = EFRPCUtility.bufferTouint16(buf, pos, version, handle, encrypt ); pos += 2;

				prop.minimumMediaLength = EFRPCUtility.bufferTouint16(buf, pos, version, handle, encrypt ); pos += 2;

				prop.checkMinLength = EFRPCUtility.bufferToint16(buf, pos, version, handle, encrypt ); pos += 2;

				prop.currentWastedSpace = EFRPCUtility.bufferTouint32(buf, pos, version, handle, encrypt ); pos += 4;

				prop.maximumWastedSpaceAllowed = EFRPCUtility.bufferTouint32(buf, pos, version, handle, encrypt ); pos += 4;

				prop.checkMaxWastedSpace = EFRPCUtility.bufferToint16(buf, pos, version, handle, encrypt ); pos += 2;

				prop.timeToNestCompletion = EFRPCUtility.bufferTouint32(buf, pos, version, handle, encrypt ); pos += 4;

				prop.nestStartTime = EFRPCUtility.bufferTouint32(buf, pos, version, handle, encrypt ); pos += 4;

				prop.checkTime = EFRPCUtility.bufferToint16(buf, pos, version, handle, encrypt ); pos += 2;
				
				
			}
			else
			{
				// The widths are the same as in the other skip path, so starting at index 0 with a
				// zero string flag returns 83.
				pos += 2;

				pos += 2;

				pos += 4;

				pos += 4;

				pos += 4;

				pos += 2;

				pos += 2;

				pos += 2;

				// As in the other skip path, a zero flag means the string took just that one byte.
				if(buf[pos++] != 0)
				{
					EFRPCUtility.bufferToString(buf, pos, zt, version, handle, lv, encrypt);
					pos += lv[0];
				}

				pos += 2;

				pos += 2;

				pos += 4;

				pos += 4;

				pos += 4;

				pos += 2;

				pos += 4;

				pos += 4;

				pos += 4;

				pos += 4;

				pos += 2;

				pos += 2;

				pos += 2;

				pos += 4;

				pos += 4;

				pos += 2;

				pos += 4;

				pos += 4;

				pos += 2;
			}
		}
		
		// The returned offset is the first byte after this struct, where a caller can go on
		// reading whatever follows in the buffer.
		return pos;

	}

}
