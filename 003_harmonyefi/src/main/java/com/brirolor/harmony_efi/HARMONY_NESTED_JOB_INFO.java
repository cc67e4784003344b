/*
 * Holds one nested job's placement and imaging values and converts them to and from a byte buffer
 * for an RPC exchange. The tally method gives the byte count the encoder writes, so a caller can
 * size the buffer before encoding. The encoder writes the fixed fields from printMode back to
 * pqmId, then a flag byte and the optional jobId string. The decoder reads the same layout in the
 * same order into sp, or in skip mode only walks over it. Each encode and decode method returns
 * the position just past the struct, which the caller can pass on as the next index.
 */
package com.brirolor.harmony_efi;

import com.brirolor.harmony_core.EFRPCUtility;
import com.brirolor.harmony_core.HarmonyServerHandle;

public class HARMONY_NESTED_JOB_INFO {
    /**
     * Sent last on the wire; null is encoded as a single zero flag byte with no string bytes after
     * it.
     */
    public byte[]                   jobId =             null;
    public short                    pqmId =             0;
    public int                      sectionNumber =     0;
    public int                      pageNumber =        0;
    public short                    xCoordinate =       0;
    public short                    yCoordinate =       0;
    public short                    verticalImageDimension =    0;
    public short                    horizontalImageDimension =  0;
    public short                    jobRotated =        0;
    public short                    xResolution =       0;
    public short                    yResolution =       0;
    public short                    mediaPointsX =      0;
    public short                    mediaPointsY =      0;
    public short                    numColors =         0;
    public short                    printMode =         0;

    public static final int MANUAL =       2;
    public static final int AUTO =         1;
  /**
   * Counts bytes as 1 flag byte plus, when jobId is non-null, its length up to the first zero byte
   * plus 1 terminator. The fixed part counted here is 2+4+4 plus eleven 2-byte fields, so jobId "AB"
   * gives 1+3+32 = 36.
   */
  public int  trpc_CLIENT_tally_struct_HARMONY_NESTED_JOB_INFO_size(HARMONY_NESTED_JOB_INFO sp, int version) {
    int cb = 0;
 cb++; 
    if (sp.jobId != null) {
   cb += 0 + (EFRPCUtility.bytestrlen(sp.jobId) + 1);  
    } 
    // These fixed-width counts come after the jobId count here, but the encoder writes them before
    // it; only the total has to match.
    cb += 2; 
    cb += 4; 
    cb += 4; 
    cb += 2; 
    cb += 2; 
    cb += 2; 
    cb += 2; 
    cb += 2; 
    cb += 2; 
    cb += 2; 
    cb += 2; 
    cb += 2; 
    cb += 2; 
    cb += 2; 

     return cb;
  }

  // Used when structure is an input ONLY
  public int trpc_CLIENT_encode_struct_HARMONY_NESTED_JOB_INFO_as_input(HARMONY_NESTED_JOB_INFO sp, int version, byte[] buf, int index, HarmonyServerHandle handle, int encrypt) {
     // pos is an absolute offset into buf, and the caller must leave room from index for at least
     // the tallied size, or the writes throw ArrayIndexOutOfBoundsException.
     int pos = index;
 // Fields go out in reverse of their declaration order, printMode first and jobId last. The
 // decoder reads them in this same order, so the two methods must change together.
 EFRPCUtility.int16ToBuffer(buf, pos, sp.printMode, version, handle, encrypt);
    pos += 2;
 EFRPCUtility.int16ToBuffer(buf, pos, sp.numColors, version, handle, encrypt);
    pos += 2;
 EFRPCUtility.int16ToBuffer(buf, pos, sp.mediaPointsY, version, handle, encrypt);
    pos += 2;
 EFRPCUtility.int16ToBuffer(buf, pos, sp.mediaPointsX, version, handle, encrypt);
    pos += 2;
 EFRPCUtility.int16ToBuffer(buf, pos, sp.yResolution, version, handle, encrypt);
    pos += 2;
 EFRPCUtility.int16ToBuffer(buf, pos, sp.xResolution, version, handle, encrypt);
    pos += 2;
 EFRPCUtility.int16ToBuffer(buf, pos, sp.jobRotated, version, handle, encrypt);
    pos += 2;
 EFRPCUtility.int16ToBuffer(buf, pos, sp.horizontalImageDimension, version, handle, encrypt);
    pos += 2;
 EFRPCUtility.int16ToBuffer(buf, pos, sp.verticalImageDimension, version, handle, encrypt);
    pos += 2;
 EFRPCUtility.int16ToBuffer(buf, pos, sp.yCoordinate, version, handle, encrypt);
    pos += 2;
 EFRPCUtility.int16ToBuffer(buf, pos, sp.xCoordinate, version, handle, encrypt);
    pos += 2;
 EFRPCUtility.int32ToBuffer(buf, pos, sp.pageNumber, version, handle, encrypt);
    pos += 4;
 EFRPCUtility.int32ToBuffer(buf, pos, sp.sectionNumber, version, handle, encrypt);
    pos += 4;
 EFRPCUtility.int16ToBuffer(buf, pos, sp.pqmId, version, handle, encrypt);
    pos += 2;

 // A zero flag byte marks an absent jobId, and the decoder maps a zero marker back to null.
 if (null == sp.jobId) {
     buf[pos] = 0;
     pos++;
 } else {
     // Flag 16 marks a present string; the flag byte itself is written raw and is not passed
     // through encryptByte.
     buf[pos] = 16;
     pos++;
     // varlen does not count the terminator; both branches below write the terminator separately.
     int varlen = EFRPCUtility.bytestrlen(sp.jobId);
  System.arraycopy(sp.jobId, 0, buf, pos, varlen);
     // With version 10 or later and encrypt equal to 1, the terminator is placed first so it is
     // encrypted together with the string, varlen+1 bytes in all. Otherwise the string is copied
     // as is and a plain zero follows. Either branch advances pos by varlen+1.
     if (version >= 10 && encrypt == 1) {
     buf[pos+varlen] = 0 ; // this is encoded as well - keep this behaviour
     for (int i= pos; i< pos + varlen + 1; i++) buf[i] = EFRPCUtility.encryptByte(buf[i], handle);
     pos += varlen + 1;
     } else {
     pos += varlen;
     buf[pos] = 0;
     pos = pos + 1;
     }
 }

    // Example: jobId "AB" gives 32 fixed bytes, 1 flag byte, 2 string bytes and 1 terminator, so
    // pos ends at index+36, matching the tally.
    return pos;
  } // fnc


  // Used when structure is an output or is both an input AND an output
  public int trpc_CLIENT_decode_struct_HARMONY_NESTED_JOB_INFO_from_output(HARMONY_NESTED_JOB_INFO sp, boolean zt, int version, byte[] buf, int index, int skip, int flags, HarmonyServerHandle handle, int encrypt) {
    // The returned pos is the offset just past the struct, so a caller can chain the next decode
    // from it.
    int pos = index ;
    // This initial value is overwritten from buf in every branch before it is tested.
    int marker = 0x10; // Temporary place-holder
     // Both branches of bit 0x4 in flags run the same steps.
     if ((flags & 0x4) == 0) {
     // A nonzero skip only advances pos and leaves sp unchanged.
     if (skip == 0) {
      // Each read takes the same version, handle and encrypt values the encoder used, and pos
      // moves by the field width of 2 or 4 bytes.
      sp.printMode =  EFRPCUtility.bufferToint16(buf, pos, version, handle, encrypt);
       pos += 2;
      sp.numColors =  EFRPCUtility.bufferToint16(buf, pos, version, handle, encrypt);
       pos += 2;
      sp.mediaPointsY =  EFRPCUtility.bufferToint16(buf, pos, version, handle, encrypt);
       pos += 2;
      sp.mediaPointsX =  EFRPCUtility.bufferToint16(buf, pos, version, handle, encrypt);
       pos += 2;
      sp.yResolution =  EFRPCUtility.bufferToint16(buf, pos, version, handle, encrypt);
       pos += 2;
      sp.xResolution =  EFRPCUtility.bufferToint16(buf, pos, version, handle, encrypt);
       pos += 2;
      sp.jobRotated =  EFRPCUtility.bufferToint16(buf, pos, version, handle, encrypt);
       pos += 2;
      sp.horizontalImageDimension =  EFRPCUtility.bufferToint16(buf, pos, version, handle, encrypt);
       pos += 2;
      sp.verticalImageDimension =  EFRPCUtility.bufferToint16(buf, pos, version, handle, encrypt);
       pos += 2;
      sp.yCoordinate =  EFRPCUtility.bufferToint16(buf, pos, version, handle, encrypt);
       pos += 2;
      sp.xCoordinate =  EFRPCUtility.bufferToint16(buf, pos, version, handle, encrypt);
       pos += 2;
      sp.pageNumber =  EFRPCUtility.bufferToint32(buf, pos, version, handle, encrypt);
       pos += 4;
      sp.sectionNumber =  EFRPCUtility.bufferToint32(buf, pos, version, handle, encrypt);
       pos += 4;
      sp.pqmId =  EFRPCUtility.bufferToint16(buf, pos, version, handle, encrypt);
       pos += 2;
    
    		// buf[pos] is a signed byte, but only zero versus nonzero matters: the encoder's 16,
    		// or any other nonzero value, leads to a string read.
    		marker = buf[pos];
    	pos += 1;
    
    	if (marker == 0) {
    		sp.jobId =  null;
    } else {
    	int[] lenptr = new int[1];
      // lenptr[0] receives the number of buffer bytes taken by the string, and pos moves by that
      // amount.
      sp.jobId =  EFRPCUtility.bufferToString(buf, pos, zt, version, handle, lenptr, encrypt);
    		pos += lenptr[0];
    }
    } else { // Size calculation mode only
           // Same widths and order as the read path, so pos reaches the jobId flag at the same
           // offset.
           pos += 2;
           pos += 2;
           pos += 2;
           pos += 2;
           pos += 2;
           pos += 2;
           pos += 2;
           pos += 2;
           pos += 2;
           pos += 2;
           pos += 2;
           pos += 4;
           pos += 4;
           pos += 2;
        
    		// The flag byte and string are still walked here because the string's length is only
    		// known by reading it; the decoded value is discarded and sp is not touched.
    		marker = buf[pos];
    	pos += 1;
    
    	if (marker == 0) {
    		;
    } else {
    	int[] lenptr = new int[1];
      EFRPCUtility.bufferToString(buf, pos, zt, version, handle, lenptr, encrypt);
    		pos += lenptr[0];
    }
       } // else, size calculation mode or 'input only'
    } else {
     if (skip == 0) {
      sp.printMode =  EFRPCUtility.bufferToint16(buf, pos, version, handle, encrypt);
       pos += 2;
      sp.numColors =  EFRPCUtility.bufferToint16(buf, pos, version, handle, encrypt);
       pos += 2;
      sp.mediaPointsY =  EFRPCUtility.bufferToint16(buf, pos, version, handle, encrypt);
       pos += 2;
      sp.mediaPointsX =  EFRPCUtility.bufferToint16(buf, pos, version, handle, encrypt);
       pos += 2;
      sp.yResolution =  EFRPCUtility.bufferToint16(buf, pos, version, handle, encrypt);
       pos += 2;
      sp.xResolution =  EFRPCUtility.bufferToint16(buf, pos, version, handle, encrypt);
       pos += 2;
      sp.jobRotated =  EFRPCUtility.bufferToint16(buf, pos, version, handle, encrypt);
       pos += 2;
      sp.horizontalImageDimension =  EFRPCUtility.bufferToint16(buf, pos, version, handle, encrypt);
       pos += 2;
      sp.verticalImageDimension =  EFRPCUtility.bufferToint16(buf, pos, version, handle, encrypt);
       pos += 2;
      sp.yCoordinate =  EFRPCUtility.bufferToint16(buf, pos, version, handle, encrypt);
       pos += 2;
      sp.xCoordinate =  EFRPCUtility.bufferToint16(buf, pos, version, handle, encrypt);
       pos += 2;
      sp.pageNumber =  EFRPCUtility.bufferToint32(buf, pos, version, handle, encrypt);
       pos += 4;
      sp.sectionNumber =  EFRPCUtility.bufferToint32(buf, pos, version, handle, encrypt);
       pos += 4;
      sp.pqmId =  EFRPCUtility.bufferToint16(buf, pos, version, handle, encrypt);
       pos += 2;
    
    		marker = buf[pos];
    	pos += 1;
    
    	if (marker == 0) {
    		sp.jobId =  null;
    } else {
    	int[] lenptr = new int[1];
      sp.jobId =  EFRPCUtility.bufferToString(buf, pos, zt, version, handle, lenptr, encrypt);
    		pos += lenptr[0];
    }
    
    } else { // Size calculation mode only
           pos += 2;
           pos += 2;
           pos += 2;
           pos += 2;
           pos += 2;
           pos += 2;
           pos += 2;
           pos += 2;
           pos += 2;
           pos += 2;
           pos += 2;
           pos += 4;
           pos += 4;
           pos += 2;
        
    		marker = buf[pos];
    	pos += 1;
    
    	if (marker == 0) {
    		;
    } else {
    	int[] lenptr = new int[1];
      EFRPCUtility.bufferToString(buf, pos, zt, version, handle, lenptr, encrypt);
    		pos += lenptr[0];
    }
      	} // else, size calculation mode or 'input only'
    }

    // With a null jobId this returns index+33, the 32 fixed bytes plus the zero flag byte.
    return pos;
  } // fnc

}
