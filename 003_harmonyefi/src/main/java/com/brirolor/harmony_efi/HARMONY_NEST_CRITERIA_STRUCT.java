package com.brirolor.harmony_efi;

import com.brirolor.harmony_core.EFRPCUtility;
import com.brirolor.harmony_core.HarmonyServerHandle;

/**
 * Wire form of a key/value pair. Encode and decode handle keyValue before keyName, which is the
 * reverse of declaration order.
 */
public class HARMONY_NEST_CRITERIA_STRUCT {
    public byte[]                   keyName =          null;
    public byte[]                   keyValue =         null;

    /**
     * MANUAL and AUTO are not referenced by the code in this class.
     */
    public static final int MANUAL =       2;
    public static final int AUTO =         1;
  /**
   * Each string takes 1 flag byte, plus its length and 1 terminator when non-null. For keyName
   * "ab" and a null keyValue, that is 1+3+1 = 5, the same count encode writes.
   */
  public int  trpc_CLIENT_tally_struct_HARMONY_NEST_CRITERIA_STRUCT_size(HARMONY_NEST_CRITERIA_STRUCT sp, int version) {
    int cb = 0;
 cb++; 
    if (sp.keyName != null) {
   cb += 0 + (EFRPCUtility.bytestrlen(sp.keyName) + 1);  
    } 
 cb++; 
    if (sp.keyValue != null) {
   cb += 0 + (EFRPCUtility.bytestrlen(sp.keyValue) + 1);  
    } 

     return cb;
  }

  // Used when structure is an input ONLY
  public int trpc_CLIENT_encode_struct_HARMONY_NEST_CRITERIA_STRUCT_as_input(HARMONY_NEST_CRITERIA_STRUCT sp, int version, byte[] buf, int index, HarmonyServerHandle handle, int encrypt) {
     // Returns the offset after both strings. The buffer must have room for both flags and both
     // terminated strings.
     int pos = index;
 // keyValue must be written before keyName, because decode reads them in that order.
 if (null == sp.keyValue) {
     buf[pos] = 0;
     pos++;
 } else {
     buf[pos] = 16;
     pos++;
     // Only bytes before the first zero are copied.
     int varlen = EFRPCUtility.bytestrlen(sp.keyValue);
  System.arraycopy(sp.keyValue, 0, buf, pos, varlen);
     // In secure mode for version 10 and above, the terminator is encrypted together with the
     // text.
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
 // Same flag, copy and terminator rules as keyValue.
 if (null == sp.keyName) {
     buf[pos] = 0;
     pos++;
 } else {
     buf[pos] = 16;
     pos++;
     int varlen = EFRPCUtility.bytestrlen(sp.keyName);
  System.arraycopy(sp.keyName, 0, buf, pos, varlen);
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

    return pos;
  } // fnc


  // Used when structure is an output or is both an input AND an output
  public int trpc_CLIENT_decode_struct_HARMONY_NEST_CRITERIA_STRUCT_from_output(HARMONY_NEST_CRITERIA_STRUCT sp, boolean zt, int version, byte[] buf, int index, int skip, int flags, HarmonyServerHandle handle, int encrypt) {
    // Returns the offset just past both strings.
    int pos = index ;
    int marker = 0x10; // Temporary place-holder
     // Both branches of bit 0x4 in flags do the same work.
     if ((flags & 0x4) == 0) {
     if (skip == 0) {
    		// A flag of 0 yields null, so a null sent by the encoder comes back as null, not as an
    		// empty string.
    		marker = buf[pos];
    	pos += 1;
    
    	if (marker == 0) {
    		sp.keyValue =  null;
    } else {
    	int[] lenptr = new int[1];
      // lenptr[0] is set to the number of buffer bytes consumed, and pos moves by that amount.
      sp.keyValue =  EFRPCUtility.bufferToString(buf, pos, zt, version, handle, lenptr, encrypt);
    		pos += lenptr[0];
    }
    		marker = buf[pos];
    	pos += 1;
    
    	if (marker == 0) {
    		sp.keyName =  null;
    } else {
    	int[] lenptr = new int[1];
      sp.keyName =  EFRPCUtility.bufferToString(buf, pos, zt, version, handle, lenptr, encrypt);
    		pos += lenptr[0];
    }
    } else { // Size calculation mode only
        
    		// In size mode sp is left untouched; each string is read only to step pos past it.
    		marker = buf[pos];
    	pos += 1;
    
    	if (marker == 0) {
    		;
    } else {
    	int[] lenptr = new int[1];
      EFRPCUtility.bufferToString(buf, pos, zt, version, handle, lenptr, encrypt);
    		pos += lenptr[0];
    }
        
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
    		marker = buf[pos];
    	pos += 1;
    
    	if (marker == 0) {
    		sp.keyValue =  null;
    } else {
    	int[] lenptr = new int[1];
      sp.keyValue =  EFRPCUtility.bufferToString(buf, pos, zt, version, handle, lenptr, encrypt);
    		pos += lenptr[0];
    }
    
    		marker = buf[pos];
    	pos += 1;
    
    	if (marker == 0) {
    		sp.keyName =  null;
    } else {
    	int[] lenptr = new int[1];
      sp.keyName =  EFRPCUtility.bufferToString(buf, pos, zt, version, handle, lenptr, encrypt);
    		pos += lenptr[0];
    }
    
    } else { // Size calculation mode only
        
    		marker = buf[pos];
    	pos += 1;
    
    	if (marker == 0) {
    		;
    } else {
    	int[] lenptr = new int[1];
      EFRPCUtility.bufferToString(buf, pos, zt, version, handle, lenptr, encrypt);
    		pos += lenptr[0];
    }
        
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

    return pos;
  } // fnc

}
