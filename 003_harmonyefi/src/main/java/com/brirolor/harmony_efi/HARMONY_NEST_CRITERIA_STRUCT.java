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
  public int  trpc_CLIENT_tally_struct_HARMONY_NEST_CRITERIA_STRUCT_size(HARMONY_NEST_CRITERIA_STRUCT inbuf_ptr, int version) {
    int cb = 0;
 cb++; 
    if (inbuf_ptr.keyName != null) {
   cb += 0 + (EFRPCUtility.bytestrlen(inbuf_ptr.keyName) + 1);  
    } 
 cb++; 
    if (inbuf_ptr.keyValue != null) {
   cb += 0 + (EFRPCUtility.bytestrlen(inbuf_ptr.keyValue) + 1);  
    } 

     return cb;
  }

  // Used when structure is an input ONLY
  public int trpc_CLIENT_encode_struct_HARMONY_NEST_CRITERIA_STRUCT_as_input(HARMONY_NEST_CRITERIA_STRUCT sp, int version, byte[] buffer, int index, HarmonyServerHandle efserver, int is_secure) {
     // Returns the offset after both strings. The buffer must have room for both flags and both
     // terminated strings.
     int ib = index;
 // keyValue must be written before keyName, because decode reads them in that order.
 if (null == sp.keyValue) {
     buffer[ib] = 0;
     ib++;
 } else {
     buffer[ib] = 16;
     ib++;
     // Only bytes before the first zero are copied.
     int varlen = EFRPCUtility.bytestrlen(sp.keyValue);
  System.arraycopy(sp.keyValue, 0, buffer, ib, varlen);
     // In secure mode for version 10 and above, the terminator is encrypted together with the
     // text.
     if (version >= 10 && is_secure == 1) {
     buffer[ib+varlen] = 0 ; // this is encoded as well - keep this behaviour
     for (int i= ib; i< ib + varlen + 1; i++) buffer[i] = EFRPCUtility.encryptByte(buffer[i], efserver);
     ib += varlen + 1;
     } else {
     ib += varlen;
     buffer[ib] = 0;
     ib = ib + 1;
     }
 }
 // Same flag, copy and terminator rules as keyValue.
 if (null == sp.keyName) {
     buffer[ib] = 0;
     ib++;
 } else {
     buffer[ib] = 16;
     ib++;
     int varlen = EFRPCUtility.bytestrlen(sp.keyName);
  System.arraycopy(sp.keyName, 0, buffer, ib, varlen);
     if (version >= 10 && is_secure == 1) {
     buffer[ib+varlen] = 0 ; // this is encoded as well - keep this behaviour
     for (int i= ib; i< ib + varlen + 1; i++) buffer[i] = EFRPCUtility.encryptByte(buffer[i], efserver);
     ib += varlen + 1;
     } else {
     ib += varlen;
     buffer[ib] = 0;
     ib = ib + 1;
     }
 }

    return ib;
  } // fnc


  // Used when structure is an output or is both an input AND an output
  public int trpc_CLIENT_decode_struct_HARMONY_NEST_CRITERIA_STRUCT_from_output(HARMONY_NEST_CRITERIA_STRUCT sp, boolean C, int version, byte[] buffer, int index, int struct_end_mode, int OUT_P, HarmonyServerHandle efserver, int is_secure) {
    // Returns the offset just past both strings.
    int ib = index ;
    int auxil = 0x10; // Temporary place-holder
     // Both branches of bit 0x4 in OUT_P do the same work.
     if ((OUT_P & 0x4) == 0) {
     if (struct_end_mode == 0) {
    		// A flag of 0 yields null, so a null sent by the encoder comes back as null, not as an
    		// empty string.
    		auxil = buffer[ib];
    	ib += 1;
    
    	if (auxil == 0) {
    		sp.keyValue =  null;
    } else {
    	int[] lenptr = new int[1];
      // lenptr[0] is set to the number of buffer bytes consumed, and ib moves by that amount.
      sp.keyValue =  EFRPCUtility.bufferToString(buffer, ib, C, version, efserver, lenptr, is_secure);
    		ib += lenptr[0];
    }
    		auxil = buffer[ib];
    	ib += 1;
    
    	if (auxil == 0) {
    		sp.keyName =  null;
    } else {
    	int[] lenptr = new int[1];
      sp.keyName =  EFRPCUtility.bufferToString(buffer, ib, C, version, efserver, lenptr, is_secure);
    		ib += lenptr[0];
    }
    } else { // Size calculation mode only
        
    		// In size mode sp is left untouched; each string is read only to step ib past it.
    		auxil = buffer[ib];
    	ib += 1;
    
    	if (auxil == 0) {
    		;
    } else {
    	int[] lenptr = new int[1];
      EFRPCUtility.bufferToString(buffer, ib, C, version, efserver, lenptr, is_secure);
    		ib += lenptr[0];
    }
        
    		auxil = buffer[ib];
    	ib += 1;
    
    	if (auxil == 0) {
    		;
    } else {
    	int[] lenptr = new int[1];
      EFRPCUtility.bufferToString(buffer, ib, C, version, efserver, lenptr, is_secure);
    		ib += lenptr[0];
    }
       } // else, size calculation mode or 'input only'
    } else {
     if (struct_end_mode == 0) {
    		auxil = buffer[ib];
    	ib += 1;
    
    	if (auxil == 0) {
    		sp.keyValue =  null;
    } else {
    	int[] lenptr = new int[1];
      sp.keyValue =  EFRPCUtility.bufferToString(buffer, ib, C, version, efserver, lenptr, is_secure);
    		ib += lenptr[0];
    }
    
    		auxil = buffer[ib];
    	ib += 1;
    
    	if (auxil == 0) {
    		sp.keyName =  null;
    } else {
    	int[] lenptr = new int[1];
      sp.keyName =  EFRPCUtility.bufferToString(buffer, ib, C, version, efserver, lenptr, is_secure);
    		ib += lenptr[0];
    }
    
    } else { // Size calculation mode only
        
    		auxil = buffer[ib];
    	ib += 1;
    
    	if (auxil == 0) {
    		;
    } else {
    	int[] lenptr = new int[1];
      EFRPCUtility.bufferToString(buffer, ib, C, version, efserver, lenptr, is_secure);
    		ib += lenptr[0];
    }
        
    		auxil = buffer[ib];
    	ib += 1;
    
    	if (auxil == 0) {
    		;
    } else {
    	int[] lenptr = new int[1];
      EFRPCUtility.bufferToString(buffer, ib, C, version, efserver, lenptr, is_secure);
    		ib += lenptr[0];
    }
      	} // else, size calculation mode or 'input only'
    }

    return ib;
  } // fnc

}
