/*
 * Serializes a pair of byte-string arrays, key and value, which share the element count n, to and
 * from an RPC byte buffer through EFRPCUtility. The tally method gives the encoded size so a
 * caller can size the buffer. The encoder writes the count, then value, then key, and the decoder
 * reads them back in that same order. Each method works from a running offset that callers chain
 * across structures. From version 2 each element carries a presence byte, and from version 10 with
 * encrypt equal to 1 the string bytes are encrypted through the handle.
 */
package com.brirolor.harmony_scan;

import com.brirolor.harmony_core.EFRPCUtility;
import com.brirolor.harmony_core.HarmonyServerHandle;

public class ScanAttributes {

public static final int MAX_CTIME_LEN = 32;
public static final int MAX_FILENAME_LEN = 32;
public static final int MAX_USERNAME_LEN = 32;
	
/**
 * Both arrays are walked for their first n entries, so each non-null array must hold at least n
 * elements; n is also the count written to the buffer.
 */
public byte[][] key = null;
public byte[][] value = null;
public int n = 0;

//---<di>-------------------------------------------------------------------------
public int 
trpc_CLIENT_tally_struct_ScanAttributes_size(ScanAttributes sobj, int version )
{
   // Returns the number of bytes the encoder writes for obj. That is one flag byte per array, then
   // per element an optional presence byte (version 2 and up) plus the string length and its
   // terminator, then 4 bytes for the count. Example at version 2 with n of 2, value null and
   // bytestrlen giving 2 and 1 for the keys: key section 1 + (1+3) + (1+2) = 8, value section 1,
   // count 4, total 13.
   ScanAttributes obj = sobj;
   int total_size = 0;
   int temp_size = 0;
   
   int p_index;
   
   // flag for NULL
   total_size += 1;
   
   // The flag byte above is counted whether or not the array exists, because the encoder writes a
   // flag in both cases.
   if(obj.key != null) {
      temp_size = 0;
      for(p_index = 0; p_index < obj.n; p_index ++) {
         if(version >= 2) {
            // A null element adds only this presence byte, and below version 2 it adds nothing.
            temp_size += 1; // presence of data   
         }
         if(obj.key[p_index] != null) {
          // The +1 covers the zero terminator the encoder writes after the copied bytes.
          temp_size += EFRPCUtility.bytestrlen(obj.key[p_index]) + 1;
         }
         total_size += temp_size;
         temp_size = 0;
      }
   }
   // flag for NULL
   total_size += 1;
   
   if(obj.value != null) {
      temp_size = 0;
      for(p_index = 0; p_index < obj.n; p_index ++) {
         if(version >= 2) {
            temp_size += 1; // presence of data   
         }
         if(obj.value[p_index] != null) {
          temp_size += EFRPCUtility.bytestrlen(obj.value[p_index]) + 1;
         }
         total_size += temp_size;
         temp_size = 0;
      }
   }

    // 4 bytes for the int32 count
    temp_size = 0;
    // The count is added last here, though the encoder writes it first; only the total matters for
    // sizing.
    temp_size += 4;

    total_size += temp_size;
   
    temp_size = 0;

   return total_size;
}
//---</di>-------------------------------------------------------------------------


//---<enc>-------------------------------------------------------------------------
public int
trpc_CLIENT_encode_struct_ScanAttributes_as_input(ScanAttributes sobj, int version, 
                                  byte[] buf, int index, HarmonyServerHandle handle, int encrypt )
{
   // Writes obj into buf from index on and returns the offset just past the last byte written,
   // which the caller passes on as the next index. buf must already have room from index on for
   // the size the tally method reports.
   ScanAttributes obj = sobj;
   int p_index = 0;
   int p_data = index;
   

   {
      int b;
      b = obj.n;
      // The count goes through int32ToBuffer with version, handle and encrypt, so its byte layout
      // and any encryption are left to that utility.
      EFRPCUtility.int32ToBuffer(buf, p_data, b, version, handle, encrypt);
      p_data += 4;
   }

   
   if(obj.value != null) {
      // 16 marks a present array; the decoder only tests the flag for non-zero.
      buf[p_data ++] = 16; // next is not null
      for( p_index = 0; p_index < obj.n; p_index ++ ) {
         // A null element becomes a single 0 byte with no string after it.
         if(  obj.value[p_index] == null) {
            buf[p_data++] = 0;  // null ptr
            continue;
         }
         if(version >= 2) {
            buf[p_data++] = 16; // next is not null
         }
         // Only bytestrlen bytes are copied, so anything past that length in the source is
         // dropped; both branches below then advance p_data by len + 1 to include a terminator.
         int len = EFRPCUtility.bytestrlen(obj.value[p_index]);
         System.arraycopy(obj.value[p_index],0, buf, p_data, len);
         // With encryption the terminator is written first and then encrypted along with the text,
         // one byte at a time through the handle. Example: len 3 at p_data 10 encrypts bytes 10
         // through 13 and leaves p_data at 14.
         if( version >= 10 && encrypt == 1 ) {
                 buf[p_data+len] = 0;
                for(int i = p_data; i < p_data + len + 1 ; i ++ ) {
                    buf[i] = EFRPCUtility.encryptByte(buf[i], handle);
                }

                p_data += (len+1);
         } 
         else {
            p_data += len;
            buf[p_data++] = 0;
         }
      }
   }
   else {
      buf[p_data ++] = 0;  // null ptr
   }
   
   // The key array follows the value array and uses the same flag, per-element and terminator
   // rules.
   if( obj.key != null) {
      buf[p_data ++] = 16; // next is not null
      for( p_index = 0; p_index < obj.n; p_index ++ ) {
         if(obj.key[p_index] == null) {
            buf[p_data++] = 0; // null ptr
            continue;
         }
         if(version >= 2) {
            buf[p_data++] = 16; // next is not null
         }
         int len = EFRPCUtility.bytestrlen(obj.key[p_index]);
         System.arraycopy(obj.key[p_index],0, buf, p_data, len);
         if( version >= 10 && encrypt == 1 ) {
                buf[p_data+len] = 0;
                for(int i = p_data; i < p_data + len + 1; i ++ ) {
                    buf[i] = EFRPCUtility.encryptByte(buf[i], handle);
                }
                p_data += (len+1);
          } else {
            p_data += len;
            buf[p_data++] = 0;
          }
      }
   } else {
       buf[p_data ++] = 0;  // null ptr
   }
   return p_data;
}

//---</enc>-------------------------------------------------------------------------


//---<dec>-------------------------------------------------------------------------
public int
trpc_CLIENT_decode_struct_ScanAttributes_from_output(ScanAttributes sobj, boolean zt, int version, byte[] buf, int index,
                                  int skip, int flags,HarmonyServerHandle handle, int encrypt)
{
   // Reads what the encoder wrote, starting at index, and returns the offset after it. A non-zero
   // skip only advances past the data without storing it. zt is handed unchanged to
   // bufferToString. data_len receives how many buffer bytes each string took, and that count
   // moves p_data forward.
   ScanAttributes obj = sobj;
   int p_data = index;
   int[] data_len;
   int p_index;
   byte flag;

   flag = 16;

   // With bit value 4 of flags clear, elements are stored into the key and value arrays already on
   // obj. Both must be non-null and hold at least the decoded n entries, or an index error
   // follows. A 0 array flag sets that array to null instead.
   if ((flags & 4) == 0) { /* enable bi*/
    
      if( skip == 0) {
         {
            obj.n = EFRPCUtility.bufferToint32( buf, p_data, version, handle, encrypt);
            p_data += 4;
         }
         flag = buf[p_data ++];
         if( flag != 0) {
            for( p_index = 0; p_index < obj.n; p_index ++ ) {
               // Below version 2 there is no per-element byte, so flag keeps the non-zero array
               // flag and every element is read as a string.
               if(version >= 2) {
                   flag = buf[p_data ++];   
                }
               if(flag == 0) {
                  obj.value[p_index] = null;
               } else {
                  data_len = new int[1];
                  obj.value[p_index] = EFRPCUtility.bufferToString( buf, p_data, zt, version, handle, data_len, encrypt );
                  p_data += data_len[0];
               }
            }
         } else {
            obj.value = null;
         }
         // The key array is read after the value array, matching the encoder's order.
         flag = buf[p_data ++];
         if( flag != 0) {
            for( p_index = 0; p_index < obj.n; p_index ++ ) {
               if(version >= 2) {
                     flag = buf[p_data ++];
               }
               if(flag == 0) {
                  obj.key[p_index] = null;
               }  else {
                  data_len = new int[1];
                  obj.key[p_index] = EFRPCUtility.bufferToString( buf, p_data, zt, version, handle, data_len, encrypt );
                  p_data += data_len[0];
               }
            }
         } else {
            obj.key = null;
         }
      } else {

         /* skip the count, its value is not required */
         {
            // Skip mode does not read the count, so the loops below run over the n already held in
            // obj; it must equal the n in the buffer for the offset to land correctly.
            p_data += 4;
         }
         flag = buf[p_data ++];
         if( flag != 0) {
            for( p_index = 0; p_index < obj.n; p_index ++ ) {
               if(version >= 2) {
                  flag = buf[p_data ++];
               }
               if(flag == 0) {
               } else {
                  data_len = new int[1];
                  // The string is parsed only to learn its byte length through data_len, and the
                  // result is discarded.
                  EFRPCUtility.bufferToString( buf, p_data, zt, version, handle, data_len, encrypt );
                 p_data += data_len[0];
               }
            }
         }
         flag = buf[p_data ++];
         if( flag != 0) {
            for( p_index = 0; p_index < obj.n; p_index ++ ) {
               if(version >= 2) {
                  flag = buf[p_data ++];
               }
               if(flag == 0) {
               } else {
                  data_len = new int[1];
                  EFRPCUtility.bufferToString( buf, p_data, zt, version, handle, data_len, encrypt );
                  p_data += data_len[0];
               }
            }
         }
      }
   } else {

      {

         if( skip == 0) {

            {
               obj.n = EFRPCUtility.bufferToint32( buf, p_data, version, handle, encrypt );
               p_data += 4;
            }
            flag = buf[p_data ++];
            if( flag != 0) {
               // With bit 4 set, a fresh array of the decoded size n is created. An n of 0 or less
               // leaves the array null and the loop does not run, though the flag byte has already
               // been consumed.
               if(obj.n <= 0) {
                  obj.value = null;
               } else {
                  obj.value = new byte[obj.n][];
               }
               for( p_index = 0; p_index < obj.n; p_index ++ ) {
               }

               for( p_index = 0; p_index < obj.n; p_index ++ ) {
                  if(version >= 2) {
                     flag = buf[p_data ++];
                  }
                  if(flag == 0) {
                     obj.value[p_index] = null;
                  } else {
                     data_len = new int[1];
                     obj.value[p_index] = EFRPCUtility.bufferToString( buf, p_data, zt, version, handle, data_len, encrypt );
                     p_data += data_len[0];
                  }
               }
            } else {
               obj.value = null;
            }

            flag = buf[p_data ++];
            if( flag != 0) {
               if(obj.n <= 0) {
                  obj.key = null;
               } else {
                  obj.key = new byte[obj.n][];
               }
               for( p_index = 0; p_index < obj.n; p_index ++ ) {
               }

               for( p_index = 0; p_index < obj.n; p_index ++ ) {
                  if(version >= 2) {
                     flag = buf[p_data ++];
                  }
                  if(flag == 0) {
                     obj.key[p_index] = null;
                  } else {
                     data_len = new int[1];
                     obj.key[p_index] = EFRPCUtility.bufferToString( buf, p_data, zt, version, handle, data_len, encrypt );
                     p_data += data_len[0];
                  }
               }
            } else {
               obj.key = null;
            }
         } else {

            /* skip the count, its value is not required */
            {
               p_data += 4;
            }

            flag = buf[p_data ++];
            if( flag != 0) {
               for( p_index = 0; p_index < obj.n; p_index ++ ) {
                  if(version >= 2) {
                     flag = buf[p_data ++];
                  }
                  if(flag == 0) {
                  } else {
                     data_len = new int[1];
                     EFRPCUtility.bufferToString( buf, p_data, zt, version, handle, data_len, encrypt );
                     p_data += data_len[0];
                  }
               }
            }

            flag = buf[p_data ++];
            if( flag != 0) {
               for( p_index = 0; p_index < obj.n; p_index ++ ) {
                  if(version >= 2) {
                     flag = buf[p_data ++];
                  }
                  if(flag == 0) {
                  } else {
                     data_len = new int[1];
                     EFRPCUtility.bufferToString( buf, p_data, zt, version, handle, data_len, encrypt );
                     p_data += data_len[0];
                  }
               }
            }
         }
      }
   }
	    return p_data;
}
//---</dec>-------------------------------------------------------------------------


}
