package com.brirolor.harmony_efi;

import com.brirolor.harmony_core.EFRPCUtility;
import com.brirolor.harmony_core.HarmonyServerHandle;

/**
 * Wire form of the nest settings. The encoder and decoder walk the fields in reverse declaration
 * order, while the tally lists them in declaration order. Any field added or moved must change all
 * three methods together.
 */
public class HARMONY_NEST_PROPERTY_STRUCT {

	public static final int AUTO = 1;
	public static final int MANUAL = 2;		

	public short checkTime = 0;
	public long nestStartTime = 0;
	public long timeToNestCompletion = 0;

	public short checkMaxWastedSpace = 0;
	public long maximumWastedSpaceAllowed = 0;
	public long currentWastedSpace = 0;

	public short checkMinLength = 0;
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
	public byte customInfo[] = null;

	public short nestRunning = 0;   /*Read only field to check nest is running or stopped*/
	public short careCanvasHeight = 0;   /*Read only field to check nest is times its canvas height */
	public short numColors = 0;

	public int printMode = 0;					// Set appropriate value 2 for pass by pass checkbox

	public int currentMediaUsage = 0;
	public int currentMediaUsageWidth = 0;

	public short autoPlacementCheck = 0;	// 1 if Use Automatic placement present in preference else 0
	public short autoRotationCheck = 0;	// 1 if Use Automatic rotation present in preference else 0

	/* Returns the encoded size of the struct; the incoming tally is not carried over */
	public int trpc_CLIENT_tally_struct_HARMONY_NEST_PROPERTY_STRUCT_size( HARMONY_NEST_PROPERTY_STRUCT p1, int ctallysz)
	{
		int stallysz;

		ctallysz = 0;

		stallysz = 0;
		stallysz += 2; /* checkTime */
		ctallysz += stallysz;

		stallysz = 0;
		stallysz += 4; /* nestStartTime */
		ctallysz += stallysz;

		stallysz = 0;
		stallysz += 4; /* timeToNestCompletion */
		ctallysz += stallysz;

		stallysz = 0;
		stallysz += 2; /* checkMaxWastedSpace */
		ctallysz += stallysz;

		stallysz = 0;
		stallysz += 4; /* maximumWastedSpaceAllowed */
		ctallysz += stallysz;

		stallysz = 0;
		stallysz += 4; /* currentWastedSpace */
		ctallysz += stallysz;

		stallysz = 0;
		stallysz += 2; /* checkMinLength */
		ctallysz += stallysz;

		stallysz = 0;
		// minimumMediaLength and currentMediaLength are int in Java but take only 2 bytes on the
		// wire.
		stallysz += 2; /* minimumMediaLength */
		ctallysz += stallysz;

		stallysz = 0;
		stallysz += 2; /* currentMediaLength */
		ctallysz += stallysz;

		stallysz = 0;
		stallysz += 4; /* minimumSpaceBetweenJobsHorizontal  */
		ctallysz += stallysz;

		stallysz = 0;
		stallysz += 4; /* minimumSpaceBetweenJobsVertical  */
		ctallysz += stallysz;

		stallysz = 0;
		stallysz += 4; /* minimumSpaceBetweenBorderHorizontal  */
		ctallysz += stallysz;

		stallysz = 0;
		stallysz += 4; /* minimumSpaceBetweenBorderVertical  */
		ctallysz += stallysz;

		stallysz = 0;
		stallysz += 2; /* useCanvasSize */
		ctallysz += stallysz;

		stallysz = 0;
		stallysz += 4; /* canvasSizeX */
		ctallysz += stallysz;

		stallysz = 0;
		stallysz += 4; /* canvasSizeY */
		ctallysz += stallysz;

		stallysz = 0;
		stallysz += 4; /* paperWidth */
		ctallysz += stallysz;

		stallysz = 0;
		stallysz += 2; /* autoRotateImage */
		ctallysz += stallysz;

		stallysz = 0;
		stallysz += 2; /* printJobTrailerInfo */
		ctallysz += stallysz;

		// One flag byte is always counted. The string and its terminating zero are counted only
		// when customInfo is non-null.
		ctallysz++; /* NULL Pointer flag */
		if (p1.customInfo != null) {
			// bytestrlen counts up to the first zero byte, and the +1 covers the terminator the
			// encoder appends. Bytes after an embedded zero are neither counted nor sent.
			ctallysz += (EFRPCUtility.bytestrlen( p1.customInfo) + 1);
		}

		stallysz = 0;
		stallysz += 2; /* nestRunning */
		ctallysz += stallysz;

		stallysz = 0;
		stallysz += 2; /* careCanvasHeight */
		ctallysz += stallysz;

		stallysz = 0;
		stallysz += 2; /* numColors */
		ctallysz += stallysz;

		stallysz = 0;
		stallysz += 4; /* printMode */
		ctallysz += stallysz;

		stallysz = 0;
		stallysz += 4; /* currentMediaUsage */
		ctallysz += stallysz;

		stallysz = 0;
		stallysz += 4; /* currentMediaUsageWidth */
		ctallysz += stallysz;

		stallysz = 0;
		stallysz += 2; /* autoPlacementCheck */
		ctallysz += stallysz;

		stallysz = 0;
		stallysz += 2; /* autoRotationCheck */
		ctallysz += stallysz;

		return ctallysz;

	}


	/**
	 * Writes p1 into buf starting at encIndex and returns the index just past the last byte. buf
	 * needs at least the tally size free from encIndex. Every numeric write passes version, handle
	 * and mode, so its byte form may depend on them.
	 */
	public int trpc_CLIENT_encode_struct_HARMONY_NEST_PROPERTY_STRUCT_as_input( HARMONY_NEST_PROPERTY_STRUCT p1, int version, byte []buf, int encIndex, HarmonyServerHandle svrHandle_, int versionMode )
	{
		int p2;
		int lv1;




		p2 = encIndex;


		// The first field written is the last one declared. The decoder reads in this same order.
		EFRPCUtility.int16ToBuffer( buf, p2, p1.autoRotationCheck, version, svrHandle_, versionMode ); p2 += 2;

		EFRPCUtility.int16ToBuffer( buf, p2, p1.autoPlacementCheck, version, svrHandle_, versionMode ); p2 += 2;

		EFRPCUtility.int32ToBuffer( buf, p2, p1.currentMediaUsageWidth, version, svrHandle_, versionMode ); p2 += 4;

		EFRPCUtility.int32ToBuffer( buf, p2, p1.currentMediaUsage, version, svrHandle_, versionMode ); p2 += 4;

		EFRPCUtility.int32ToBuffer( buf, p2, p1.printMode, version, svrHandle_, versionMode ); p2 += 4;

		EFRPCUtility.int16ToBuffer( buf, p2, p1.numColors, version, svrHandle_, versionMode ); p2 += 2;

		EFRPCUtility.int16ToBuffer( buf, p2, p1.careCanvasHeight, version, svrHandle_, versionMode ); p2 += 2;

		EFRPCUtility.int16ToBuffer( buf, p2, p1.nestRunning, version, svrHandle_, versionMode ); p2 += 2;


		// Presence flag: 0 means null, and 0x10 means a string follows. The decoder tests only for
		// zero.
		if(p1.customInfo == null)
		{
			buf[p2++] = 0; 
		}
		else
		{
			buf[p2++] = (byte)0x10; /*non-null string*/
			lv1 = EFRPCUtility.bytestrlen(p1.customInfo);                                        
			// Only the bytes before the first zero are copied.
			System.arraycopy(p1.customInfo, 0, buf, p2, lv1); 

			// In this mode the terminator is placed first, and then the text and terminator are
			// encrypted byte by byte. Both branches advance p2 by lv1 + 1, so the layout length
			// does not change with the mode.
			if( version >= 10 && versionMode == 1)
			{
				buf[p2+lv1] = 0;
				for(int i=p2; i<p2+lv1+1; i++)
				{
					buf[i] = EFRPCUtility.encryptByte(buf[i],svrHandle_);
				}
				p2 +=lv1+1;
			}
			else
			{
				p2 += lv1;
				buf[p2++] = 0;                                                  
			}



		}


		EFRPCUtility.int16ToBuffer( buf, p2, p1.printJobTrailerInfo, version, svrHandle_, versionMode ); p2 += 2;

		EFRPCUtility.int16ToBuffer( buf, p2, p1.autoRotateImage, version, svrHandle_, versionMode ); p2 += 2;

		// Java long fields go out through 4-byte unsigned writers, so only values that fit in 32
		// bits round-trip.
		EFRPCUtility.uint32ToBuffer( buf, p2, p1.paperWidth, version, svrHandle_, versionMode ); p2 += 4;

		EFRPCUtility.uint32ToBuffer( buf, p2, p1.canvasSizeY, version, svrHandle_, versionMode ); p2 += 4;

		EFRPCUtility.uint32ToBuffer( buf, p2, p1.canvasSizeX, version, svrHandle_, versionMode ); p2 += 4;

		EFRPCUtility.int16ToBuffer( buf, p2, p1.useCanvasSize, version, svrHandle_, versionMode ); p2 += 2;

		EFRPCUtility.uint32ToBuffer( buf, p2, p1.minimumSpaceBetweenBorderVertical, version, svrHandle_, versionMode ); p2 += 4;

		EFRPCUtility.uint32ToBuffer( buf, p2, p1.minimumSpaceBetweenBorderHorizontal, version, svrHandle_, versionMode ); p2 += 4;

		EFRPCUtility.uint32ToBuffer( buf, p2, p1.minimumSpaceBetweenJobsVertical, version, svrHandle_, versionMode ); p2 += 4;

		EFRPCUtility.uint32ToBuffer( buf, p2, p1.minimumSpaceBetweenJobsHorizontal, version, svrHandle_, versionMode ); p2 += 4;

		// The int media lengths go out as 2-byte unsigned values.
		EFRPCUtility.uint16ToBuffer( buf, p2, p1.currentMediaLength, version, svrHandle_, versionMode ); p2 += 2;

		EFRPCUtility.uint16ToBuffer( buf, p2, p1.minimumMediaLength, version, svrHandle_, versionMode ); p2 += 2;

		EFRPCUtility.int16ToBuffer( buf, p2, p1.checkMinLength, version, svrHandle_, versionMode ); p2 += 2;

		EFRPCUtility.uint32ToBuffer( buf, p2, p1.currentWastedSpace, version, svrHandle_, versionMode ); p2 += 4;

		EFRPCUtility.uint32ToBuffer( buf, p2, p1.maximumWastedSpaceAllowed, version, svrHandle_, versionMode ); p2 += 4;

		EFRPCUtility.int16ToBuffer( buf, p2, p1.checkMaxWastedSpace, version, svrHandle_, versionMode ); p2 += 2;

		EFRPCUtility.uint32ToBuffer( buf, p2, p1.timeToNestCompletion, version, svrHandle_, versionMode ); p2 += 4;

		EFRPCUtility.uint32ToBuffer( buf, p2, p1.nestStartTime, version, svrHandle_, versionMode ); p2 += 4;

		EFRPCUtility.int16ToBuffer( buf, p2, p1.checkTime, version, svrHandle_, versionMode ); p2 += 2;
		
		
		return p2;

	}

	/**
	 * Reads the layout written by the encoder, starting at decIndex, and returns the index just
	 * past it. The two branches on bit 4 of verifyInx are identical. When strGarbageChk is
	 * nonzero, nothing is read into p1, and fixed widths, the flag byte and any string are stepped over.
	 */
	public int trpc_CLIENT_decode_struct_HARMONY_NEST_PROPERTY_STRUCT_from_output(HARMONY_NEST_PROPERTY_STRUCT p1, boolean bLatinOutputEncoding, int version, byte []buf, int decIndex, int strGarbageChk, int verifyInx, HarmonyServerHandle svrHandle_, int versionMode)
	{
		int p2;
		// A one-element array, so bufferToString can report how many bytes of the string it
		// consumed.
		int lv[] = new int[1];

		p2 = decIndex;

		if((verifyInx & 4) != 4)
		{

			if( strGarbageChk == 0 )
			{
				p1.autoRotationCheck = EFRPCUtility.bufferToint16(buf, p2, version, svrHandle_, versionMode ); p2 += 2;

				p1.autoPlacementCheck = EFRPCUtility.bufferToint16(buf, p2, version, svrHandle_, versionMode ); p2 += 2;

				p1.currentMediaUsageWidth = EFRPCUtility.bufferToint32(buf, p2, version, svrHandle_, versionMode ); p2 += 4;

				p1.currentMediaUsage = EFRPCUtility.bufferToint32(buf, p2, version, svrHandle_, versionMode ); p2 += 4;

				p1.printMode = EFRPCUtility.bufferToint32(buf, p2, version, svrHandle_, versionMode ); p2 += 4;

				p1.numColors = EFRPCUtility.bufferToint16(buf, p2, version, svrHandle_, versionMode ); p2 += 2;

				p1.careCanvasHeight = EFRPCUtility.bufferToint16(buf, p2, version, svrHandle_, versionMode ); p2 += 2;

				p1.nestRunning = EFRPCUtility.bufferToint16(buf, p2, version, svrHandle_, versionMode ); p2 += 2;

				// The flag byte is consumed in either case. Any nonzero value means a string
				// follows.
				if(buf[p2++] == 0)
					p1.customInfo = null;
				else
				{
					p1.customInfo = EFRPCUtility.bufferToString(buf, p2, bLatinOutputEncoding, version, svrHandle_, lv, versionMode);
					// Advance past the string by the count reported through lv. A fixed width
					// cannot be used here because the string length varies.
					p2 += lv[0];
				}

				p1.printJobTrailerInfo = EFRPCUtility.bufferToint16(buf, p2, version, svrHandle_, versionMode ); p2 += 2;

				p1.autoRotateImage = EFRPCUtility.bufferToint16(buf, p2, version, svrHandle_, versionMode ); p2 += 2;

				// Unsigned 32-bit reads land in long fields, so values at or above 2^31 stay
				// positive.
				p1.paperWidth = EFRPCUtility.bufferTouint32(buf, p2, version, svrHandle_, versionMode ); p2 += 4;

				p1.canvasSizeY = EFRPCUtility.bufferTouint32(buf, p2, version, svrHandle_, versionMode ); p2 += 4;

				p1.canvasSizeX = EFRPCUtility.bufferTouint32(buf, p2, version, svrHandle_, versionMode ); p2 += 4;

				p1.useCanvasSize = EFRPCUtility.bufferToint16(buf, p2, version, svrHandle_, versionMode ); p2 += 2;

				p1.minimumSpaceBetweenBorderVertical = EFRPCUtility.bufferTouint32(buf, p2, version, svrHandle_, versionMode ); p2 += 4;

				p1.minimumSpaceBetweenBorderHorizontal = EFRPCUtility.bufferTouint32(buf, p2, version, svrHandle_, versionMode ); p2 += 4;

				p1.minimumSpaceBetweenJobsVertical = EFRPCUtility.bufferTouint32(buf, p2, version, svrHandle_, versionMode ); p2 += 4;

				p1.minimumSpaceBetweenJobsHorizontal = EFRPCUtility.bufferTouint32(buf, p2, version, svrHandle_, versionMode ); p2 += 4;

				// The 2-byte unsigned reads fill int fields.
				p1.currentMediaLength = EFRPCUtility.bufferTouint16(buf, p2, version, svrHandle_, versionMode ); p2 += 2;

				p1.minimumMediaLength = EFRPCUtility.bufferTouint16(buf, p2, version, svrHandle_, versionMode ); p2 += 2;

				p1.checkMinLength = EFRPCUtility.bufferToint16(buf, p2, version, svrHandle_, versionMode ); p2 += 2;

				p1.currentWastedSpace = EFRPCUtility.bufferTouint32(buf, p2, version, svrHandle_, versionMode ); p2 += 4;

				p1.maximumWastedSpaceAllowed = EFRPCUtility.bufferTouint32(buf, p2, version, svrHandle_, versionMode ); p2 += 4;

				p1.checkMaxWastedSpace = EFRPCUtility.bufferToint16(buf, p2, version, svrHandle_, versionMode ); p2 += 2;

				p1.timeToNestCompletion = EFRPCUtility.bufferTouint32(buf, p2, version, svrHandle_, versionMode ); p2 += 4;

				p1.nestStartTime = EFRPCUtility.bufferTouint32(buf, p2, version, svrHandle_, versionMode ); p2 += 4;

				p1.checkTime = EFRPCUtility.bufferToint16(buf, p2, version, svrHandle_, versionMode ); p2 += 2;
				
				
			}
			else
			{
				// Each step matches the width of the field in the read order: 2, 2, 4, 4, 4, 2, 2,
				// 2, then the flag byte.
				p2 += 2;

				p2 += 2;

				p2 += 4;

				p2 += 4;

				p2 += 4;

				p2 += 2;

				p2 += 2;

				p2 += 2;

				// bufferToString is called only to report through lv how many bytes the string takes.
				if(buf[p2++] != 0)
				{
					EFRPCUtility.bufferToString(buf, p2, bLatinOutputEncoding, version, svrHandle_, lv, versionMode);
					p2 += lv[0];
				}

				// The remaining widths follow the read order from printJobTrailerInfo through
				// checkTime.
				p2 += 2;

				p2 += 2;

				p2 += 4;

				p2 += 4;

				p2 += 4;

				p2 += 2;

				p2 += 4;

				p2 += 4;

				p2 += 4;

				p2 += 4;

				p2 += 2;

				p2 += 2;

				p2 += 2;

				p2 += 4;

				p2 += 4;

				p2 += 2;

				p2 += 4;

				p2 += 4;

				p2 += 2;
			}
		}
		else
		{
			if( strGarbageChk == 0 )   
			{
				p1.autoRotationCheck = EFRPCUtility.bufferToint16(buf, p2, version, svrHandle_, versionMode ); p2 += 2;

				p1.autoPlacementCheck = EFRPCUtility.bufferToint16(buf, p2, version, svrHandle_, versionMode ); p2 += 2;

				p1.currentMediaUsageWidth = EFRPCUtility.bufferToint32(buf, p2, version, svrHandle_, versionMode ); p2 += 4;

				p1.currentMediaUsage = EFRPCUtility.bufferToint32(buf, p2, version, svrHandle_, versionMode ); p2 += 4;

				p1.printMode = EFRPCUtility.bufferToint32(buf, p2, version, svrHandle_, versionMode ); p2 += 4;

				p1.numColors = EFRPCUtility.bufferToint16(buf, p2, version, svrHandle_, versionMode ); p2 += 2;

				p1.careCanvasHeight = EFRPCUtility.bufferToint16(buf, p2, version, svrHandle_, versionMode ); p2 += 2;

				p1.nestRunning = EFRPCUtility.bufferToint16(buf, p2, version, svrHandle_, versionMode ); p2 += 2;

				if(buf[p2++] == 0)
					p1.customInfo = null;
				else
				{
					p1.customInfo = EFRPCUtility.bufferToString(buf, p2, bLatinOutputEncoding, version, svrHandle_, lv, versionMode);
					p2 += lv[0];
				}

				p1.printJobTrailerInfo = EFRPCUtility.bufferToint16(buf, p2, version, svrHandle_, versionMode ); p2 += 2;

				p1.autoRotateImage = EFRPCUtility.bufferToint16(buf, p2, version, svrHandle_, versionMode ); p2 += 2;

				p1.paperWidth = EFRPCUtility.bufferTouint32(buf, p2, version, svrHandle_, versionMode ); p2 += 4;

				p1.canvasSizeY = EFRPCUtility.bufferTouint32(buf, p2, version, svrHandle_, versionMode ); p2 += 4;

				p1.canvasSizeX = EFRPCUtility.bufferTouint32(buf, p2, version, svrHandle_, versionMode ); p2 += 4;

				p1.useCanvasSize = EFRPCUtility.bufferToint16(buf, p2, version, svrHandle_, versionMode ); p2 += 2;

				p1.minimumSpaceBetweenBorderVertical = EFRPCUtility.bufferTouint32(buf, p2, version, svrHandle_, versionMode ); p2 += 4;

				p1.minimumSpaceBetweenBorderHorizontal = EFRPCUtility.bufferTouint32(buf, p2, version, svrHandle_, versionMode ); p2 += 4;

				p1.minimumSpaceBetweenJobsVertical = EFRPCUtility.bufferTouint32(buf, p2, version, svrHandle_, versionMode ); p2 += 4;

				p1.minimumSpaceBetweenJobsHorizontal = EFRPCUtility.bufferTouint32(buf, p2, version, svrHandle_, versionMode ); p2 += 4;

				p1.currentMediaLength = EFRPCUtility.bufferTouint16(buf, p2, version, svrHandle_, versionMode ); p2 += 2;

				p1.minimumMediaLength = EFRPCUtility.bufferTouint16(buf, p2, version, svrHandle_, versionMode ); p2 += 2;

				p1.checkMinLength = EFRPCUtility.bufferToint16(buf, p2, version, svrHandle_, versionMode ); p2 += 2;

				p1.currentWastedSpace = EFRPCUtility.bufferTouint32(buf, p2, version, svrHandle_, versionMode ); p2 += 4;

				p1.maximumWastedSpaceAllowed = EFRPCUtility.bufferTouint32(buf, p2, version, svrHandle_, versionMode ); p2 += 4;

				p1.checkMaxWastedSpace = EFRPCUtility.bufferToint16(buf, p2, version, svrHandle_, versionMode ); p2 += 2;

				p1.timeToNestCompletion = EFRPCUtility.bufferTouint32(buf, p2, version, svrHandle_, versionMode ); p2 += 4;

				p1.nestStartTime = EFRPCUtility.bufferTouint32(buf, p2, version, svrHandle_, versionMode ); p2 += 4;

				p1.checkTime = EFRPCUtility.bufferToint16(buf, p2, version, svrHandle_, versionMode ); p2 += 2;
				
				
			}
			else
			{
				p2 += 2;

				p2 += 2;

				p2 += 4;

				p2 += 4;

				p2 += 4;

				p2 += 2;

				p2 += 2;

				p2 += 2;

				if(buf[p2++] != 0)
				{
					EFRPCUtility.bufferToString(buf, p2, bLatinOutputEncoding, version, svrHandle_, lv, versionMode);
					p2 += lv[0];
				}

				p2 += 2;

				p2 += 2;

				p2 += 4;

				p2 += 4;

				p2 += 4;

				p2 += 2;

				p2 += 4;

				p2 += 4;

				p2 += 4;

				p2 += 4;

				p2 += 2;

				p2 += 2;

				p2 += 2;

				p2 += 4;

				p2 += 4;

				p2 += 2;

				p2 += 4;

				p2 += 4;

				p2 += 2;
			}
		}
		
		return p2;

	}

}
