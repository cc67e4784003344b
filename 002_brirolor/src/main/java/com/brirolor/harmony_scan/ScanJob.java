/*
 * Serializes one scan job record: an integer id and file size, three fixed 32-byte text fields and
 * a one-slot array holding a ScanAttributes. Encoding writes the attributes first by calling into
 * ScanAttributes, then filesize, c_time, filename, username and job_id. Decoding reads them in
 * that same order, and each call takes and returns a running buffer offset. The tally adds a fixed
 * 104 bytes to the attributes size. From version 10 with encrypt equal to 1, the fixed fields are
 * encrypted byte by byte through the handle.
 */
package com.brirolor.harmony_scan;

import com.brirolor.harmony_core.EFRPCUtility;
import com.brirolor.harmony_core.HarmonyServerHandle;

public class ScanJob {
   public int job_id = 0;
   /**
    * These are fixed-width fields: all MAX_*_LEN bytes go into the buffer whatever they hold, with
    * no terminator added.
    */
   public byte username[] = new byte[ MAX_USERNAME_LEN];
   public byte filename[] = new byte[ MAX_FILENAME_LEN];
   public byte c_time[] = new byte[ MAX_CTIME_LEN];
   public int filesize = 0;
   /**
    * The single slot starts null. Tally, encode, and every decode path except the allocating one
    * call methods on attributes[0], so it must be set first.
    */
   public ScanAttributes attributes[] = new ScanAttributes[1];
   
   
   /**
    * These are static constants, so the field initializers above can use them despite coming
    * first; they repeat the limits declared in the other scan classes.
    */
   public static final int MAX_USERNAME_LEN = 32;
   public static final int MAX_FILENAME_LEN = 32;
   public static final int MAX_CTIME_LEN = 32;
   
   public int trpc_CLIENT_tally_struct_ScanJob_size( ScanJob sobj, int version)
{
   // Adds 4 for job_id, 32 each for username, filename and c_time, and 4 for filesize, giving 104,
   // then the attributes size. Example: with attributes tallying 13 bytes, the job tallies 117.
   ScanJob obj = sobj;
   int total_size = 0;
   int temp_size = 0;
   
   int p_index;
   
   // 4 bytes for an int32 field
   temp_size = 0;
   temp_size += 4;
   
   total_size += temp_size;
   temp_size = 0;

   // 32 bytes for string data
   temp_size = 0;
   temp_size += 1 * MAX_USERNAME_LEN;
   total_size += temp_size;
   temp_size = 0;
   
   // 32 bytes for string data
   temp_size = 0;
   temp_size += 1 * MAX_FILENAME_LEN;
   total_size += temp_size;
   temp_size = 0;
   
   // 32 bytes for string data
   temp_size = 0;
   temp_size += 1 * MAX_CTIME_LEN;
   total_size += temp_size;
   temp_size = 0;
   
   // 4 bytes for an int32 field
   temp_size = 0;
   temp_size += 4;
   
   total_size += temp_size;
   temp_size = 0;

   for( p_index = 0; p_index < 1; p_index ++) {
      temp_size = obj.attributes[p_index].trpc_CLIENT_tally_struct_ScanAttributes_size(obj.attributes[p_index], version);
      total_size += temp_size;
   }
   
   temp_size = 0;

   return total_size;
}



   public int
trpc_CLIENT_encode_struct_ScanJob_as_input(ScanJob sobj, int version,
                                  byte buf[], int index, HarmonyServerHandle handle, int encrypt)
{
   // Returns the offset past the job. The attributes come first here although they are tallied
   // last; this order must match the decoder, which reads attributes, filesize, c_time, filename,
   // username and job_id.
   ScanJob obj = sobj;
   int p_index = 0;
   int p_data = index;

   for( p_index = 0; p_index < 1; p_index ++) {
      p_data = obj.attributes[p_index].trpc_CLIENT_encode_struct_ScanAttributes_as_input(obj.attributes[p_index],
         version, buf, p_data, handle, encrypt);
   }
   
   {
      {
         int b;
         b = obj.filesize;
         EFRPCUtility.int32ToBuffer(buf, p_data, b, version, handle, encrypt);
         p_data  += 4;
      }
      
   }
   

   // All 32 c_time bytes are copied, including any after a terminator, so the source array must be
   // at least MAX_CTIME_LEN long.
   for (p_index = 0; p_index < MAX_CTIME_LEN; p_index++) {
	  buf[p_data] =  obj.c_time[p_index];
	  // Each byte is encrypted on its own after copying, so the field keeps its fixed 32-byte
	  // width.
	  if(version >= 10 && encrypt == 1) {
		  buf[p_data] = EFRPCUtility.encryptByte(buf[p_data], handle);
	  }
      p_data++;
   }

  

   for (p_index = 0; p_index < MAX_FILENAME_LEN; p_index++) {
      buf[p_data] =  obj.filename[p_index];
      
      if(version >= 10 && encrypt == 1) {
    	  buf[p_data] = EFRPCUtility.encryptByte(buf[p_data], handle);
      }
      p_data++;
   }
  


   for (p_index = 0; p_index < MAX_USERNAME_LEN; p_index++) {
      buf[p_data] =  obj.username[p_index];
      if( version >= 10 && encrypt == 1) {
    	  buf[p_data] = EFRPCUtility.encryptByte(buf[p_data], handle);
      }
      p_data++;
   }
   

   {
      {
         int b;
         b = obj.job_id;
         EFRPCUtility.int32ToBuffer(buf, p_data, b, version, handle, encrypt);
         p_data  += 4;
      }
      
   }
   

   return p_data;
}



   public int
trpc_CLIENT_decode_struct_ScanJob_from_output( ScanJob sobj, boolean zt, int version, byte buf[], int index,
                                  int skip, int flags, HarmonyServerHandle handle, int encrypt)
{
   // Reads a job at index and returns the offset past it. With flags bit 4 clear, fields are
   // filled into the objects already present. With bit 4 set, a new ScanAttributes and new byte
   // arrays are created before filling. A non-zero skip moves past the record without storing
   // anything.
   ScanJob obj = sobj;
   int p_data = index;
   int p_index;
   byte flag;

   flag = 16;

   if((flags & 4 ) == 0 ) { /* enable bi */

      if( skip == 0) {

         for( p_index = 0; p_index < 1; p_index ++) {
            // Passes its own skip and a literal flags of 0 down, so the attributes are decoded
            // into the existing attributes[0] and its existing key and value arrays.
            p_data = obj.attributes[p_index].trpc_CLIENT_decode_struct_ScanAttributes_from_output(
               obj.attributes[p_index], zt, version, buf, p_data, 0, 0, handle, encrypt);
         }

         {
            {
               obj.filesize =  EFRPCUtility.bufferToint32( buf, p_data, version, handle, encrypt );
               p_data += 4;

            }

         }

         for (p_index = 0; p_index < MAX_CTIME_LEN; p_index++) {
        	// Per-byte decryption mirrors the encoder's per-byte encryption under the same version
        	// and encrypt test.
        	if(version >= 10 && encrypt == 1) {
        		byte b = EFRPCUtility.decryptByte(buf[p_data], handle);
        		obj.c_time[p_index] =  b;
        	}
        	else
            obj.c_time[p_index] =  buf[p_data];
            p_data++;

         }

         for (p_index = 0; p_index < MAX_FILENAME_LEN; p_index++) {
            if(version >= 10 && encrypt == 1) {
        		byte b = EFRPCUtility.decryptByte(buf[p_data], handle);
        		obj.filename[p_index] =  b;
        	} 
            else
            	obj.filename[p_index] =  buf[p_data];
            p_data++;

         }

         for (p_index = 0; p_index < MAX_USERNAME_LEN; p_index++) {
            if(version >= 10 && encrypt == 1) {
        		byte b = EFRPCUtility.decryptByte(buf[p_data], handle);
        		obj.username[p_index] =  b;
        	} 
            else
            	obj.username[p_index] =  buf[p_data];
            p_data++;

         }

         {
            {
               obj.job_id =  EFRPCUtility.bufferToint32( buf, p_data, version, handle, encrypt);
               p_data += 4;

            }

         }
      } else {
         // Skip mode still has ScanAttributes walk its strings, since their lengths vary. Only the
         // fixed parts below are skipped by count: 4 + 32 + 32 + 32 + 4 = 104 bytes.
         for( p_index = 0; p_index < 1; p_index ++) {
            p_data = obj.attributes[p_index].trpc_CLIENT_decode_struct_ScanAttributes_from_output(
               obj.attributes[p_index], zt, version, buf, p_data,1, 0, handle, encrypt);
         }

         {
            /* skip the value, it is not required */
            {
               p_data += 4;
            }
         }


         for (p_index = 0; p_index < MAX_CTIME_LEN; p_index++) {
            p_data++;
         }


         for (p_index = 0; p_index < MAX_FILENAME_LEN; p_index++) {
            p_data++;
         }


         for (p_index = 0; p_index < MAX_USERNAME_LEN; p_index++) {
            p_data++;
         }

         {
            /* skip the value, it is not required */
            {
               p_data += 4;
            }

         }

      }
   } else { /* disable bi */
      {

         if( skip == 0) {

            // A fresh ScanAttributes replaces any existing one, and flags 4 makes it allocate its
            // own key and value arrays, so this path needs no prior setup.
            obj.attributes = new ScanAttributes[1];
            for( p_index = 0; p_index < 1; p_index ++) {
               obj.attributes[p_index] = new ScanAttributes();
            }

            for( p_index = 0; p_index < 1; p_index ++) {
               p_data = obj.attributes[p_index].trpc_CLIENT_decode_struct_ScanAttributes_from_output(
                  obj.attributes[p_index], zt, version, buf, p_data, 0, 4, handle, encrypt);
            }

            {

               {
                  obj.filesize =  EFRPCUtility.bufferToint32( buf, p_data, version, handle, encrypt );
                  p_data += 4;

               }

            }

            // New arrays replace the old ones, so references held elsewhere to the previous arrays
            // keep their old contents.
            obj.c_time = new byte[ MAX_CTIME_LEN];
            for (p_index = 0; p_index < MAX_CTIME_LEN; p_index++) {

            }

            for (p_index = 0; p_index < MAX_CTIME_LEN; p_index++) {
            	
	            if(version >= 10 && encrypt == 1) {
	            byte b = EFRPCUtility.decryptByte(buf[p_data], handle);
	            	obj.c_time[p_index] =  b;
	            } 
	            else
	            obj.c_time[p_index] =  buf[p_data];
	            p_data++;
	
	         }

            obj.filename = new byte[ MAX_FILENAME_LEN];
            for (p_index = 0; p_index < MAX_FILENAME_LEN; p_index++) {

            }

            for (p_index = 0; p_index < MAX_FILENAME_LEN; p_index++) {
            	if(version >= 10 && encrypt == 1) {
	            byte b = EFRPCUtility.decryptByte(buf[p_data], handle);
	            	obj.filename[p_index] =  b;
	            } 
	            else
            	obj.filename[p_index] =  buf[p_data];
	            
	            p_data++;
	
	         }

            obj.username = new byte[ MAX_USERNAME_LEN];
            for (p_index = 0; p_index < MAX_USERNAME_LEN; p_index++) {

            }

            for (p_index = 0; p_index < MAX_USERNAME_LEN; p_index++) {
            	if(version >= 10 && encrypt == 1) { 
            		byte b = EFRPCUtility.decryptByte(buf[p_data], handle);
            		obj.username[p_index] =  b;
            	}
            	else
            		obj.username[p_index] =  buf[p_data];
            	
	            p_data++;
	
	         }

            {

               {
                  obj.job_id =  EFRPCUtility.bufferToint32( buf, p_data, version, handle, encrypt );
                  p_data += 4;

               }

            }
         } else {

            // Here attributes[0] must already exist, since skipping calls a method on it and this
            // branch creates nothing.
            for( p_index = 0; p_index < 1; p_index ++) {
               p_data = obj.attributes[p_index].trpc_CLIENT_decode_struct_ScanAttributes_from_output(
                  obj.attributes[p_index], zt, version, buf, p_data,1, 4, handle, encrypt);
            }

            {
               /* skip the value, it is not required */
               {
                  p_data += 4;
               }
            }


            for (p_index = 0; p_index < MAX_CTIME_LEN; p_index++) {
               p_data++;
            }


            for (p_index = 0; p_index < MAX_FILENAME_LEN; p_index++) {
               p_data++;
            }


            for (p_index = 0; p_index < MAX_USERNAME_LEN; p_index++) {
               p_data++;
            }

            {
               /* skip the value, it is not required */
               {
                  p_data += 4;
               }

            }
         }
      }

   }
   return p_data;
}


}
