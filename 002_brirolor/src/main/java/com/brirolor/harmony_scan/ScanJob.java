package com.brirolor.harmony_scan;

import com.brirolor.harmony_core.EFRPCUtility;
import com.brirolor.harmony_core.HarmonyServerHandle;

public class ScanJob {
   public int job_id = 0;
   public byte username[] = new byte[ MAX_USERNAME_LEN];
   public byte filename[] = new byte[ MAX_FILENAME_LEN];
   public byte c_time[] = new byte[ MAX_CTIME_LEN];
   public int filesize = 0;
   public ScanAttributes attributes[] = new ScanAttributes[1];
   
   
   public static final int MAX_USERNAME_LEN = 32;
   public static final int MAX_FILENAME_LEN = 32;
   public static final int MAX_CTIME_LEN = 32;
   
   public int trpc_CLIENT_tally_struct_ScanJob_size( ScanJob sobj, int protocol_ver)
{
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
      temp_size = obj.attributes[p_index].trpc_CLIENT_tally_struct_ScanAttributes_size(obj.attributes[p_index], protocol_ver);
      total_size += temp_size;
   }
   
   temp_size = 0;

   return total_size;
}



   public int
trpc_CLIENT_encode_struct_ScanJob_as_input(ScanJob sobj, int protocol_ver,
                                  byte data[], int data_offset, HarmonyServerHandle serv, int encrypt_len)
{
   ScanJob obj = sobj;
   int p_index = 0;
   int p_data = data_offset;

   for( p_index = 0; p_index < 1; p_index ++) {
      p_data = obj.attributes[p_index].trpc_CLIENT_encode_struct_ScanAttributes_as_input(obj.attributes[p_index],
         protocol_ver, data, p_data, serv, encrypt_len);
   }
   
   {
      {
         int b;
         b = obj.filesize;
         EFRPCUtility.int32ToBuffer(data, p_data, b, protocol_ver, serv, encrypt_len);
         p_data  += 4;
      }
      
   }
   

   for (p_index = 0; p_index < MAX_CTIME_LEN; p_index++) {
	  data[p_data] =  obj.c_time[p_index];
	  if(protocol_ver >= 10 && encrypt_len == 1) {
		  data[p_data] = EFRPCUtility.encryptByte(data[p_data], serv);
	  }
      p_data++;
   }

  

   for (p_index = 0; p_index < MAX_FILENAME_LEN; p_index++) {
      data[p_data] =  obj.filename[p_index];
      
      if(protocol_ver >= 10 && encrypt_len == 1) {
    	  data[p_data] = EFRPCUtility.encryptByte(data[p_data], serv);
      }
      p_data++;
   }
  


   for (p_index = 0; p_index < MAX_USERNAME_LEN; p_index++) {
      data[p_data] =  obj.username[p_index];
      if( protocol_ver >= 10 && encrypt_len == 1) {
    	  data[p_data] = EFRPCUtility.encryptByte(data[p_data], serv);
      }
      p_data++;
   }
   

   {
      {
         int b;
         b = obj.job_id;
         EFRPCUtility.int32ToBuffer(data, p_data, b, protocol_ver, serv, encrypt_len);
         p_data  += 4;
      }
      
   }
   

   return p_data;
}



   public int
trpc_CLIENT_decode_struct_ScanJob_from_output( ScanJob sobj, boolean is_byte_array, int protocol_ver, byte data[], int data_offset,
                                  int is_multi, int combine_options, HarmonyServerHandle serv, int encrypt_len)
{
   ScanJob obj = sobj;
   int p_data = data_offset;
   int p_index;
   byte flag;

   flag = 16;

   if((combine_options & 4 ) == 0 ) { /* enable bi */

      if( is_multi == 0) {

         for( p_index = 0; p_index < 1; p_index ++) {
            p_data = obj.attributes[p_index].trpc_CLIENT_decode_struct_ScanAttributes_from_output(
               obj.attributes[p_index], is_byte_array, protocol_ver, data, p_data, 0, 0, serv, encrypt_len);
         }

         {
            {
               obj.filesize =  EFRPCUtility.bufferToint32( data, p_data, protocol_ver, serv, encrypt_len );
               p_data += 4;

            }

         }

         for (p_index = 0; p_index < MAX_CTIME_LEN; p_index++) {
        	if(protocol_ver >= 10 && encrypt_len == 1) {
        		byte b = EFRPCUtility.decryptByte(data[p_data], serv);
        		obj.c_time[p_index] =  b;
        	}
        	else
            obj.c_time[p_index] =  data[p_data];
            p_data++;

         }

         for (p_index = 0; p_index < MAX_FILENAME_LEN; p_index++) {
            if(protocol_ver >= 10 && encrypt_len == 1) {
        		byte b = EFRPCUtility.decryptByte(data[p_data], serv);
        		obj.filename[p_index] =  b;
        	} 
            else
            	obj.filename[p_index] =  data[p_data];
            p_data++;

         }

         for (p_index = 0; p_index < MAX_USERNAME_LEN; p_index++) {
            if(protocol_ver >= 10 && encrypt_len == 1) {
        		byte b = EFRPCUtility.decryptByte(data[p_data], serv);
        		obj.username[p_index] =  b;
        	} 
            else
            	obj.username[p_index] =  data[p_data];
            p_data++;

         }

         {
            {
               obj.job_id =  EFRPCUtility.bufferToint32( data, p_data, protocol_ver, serv, encrypt_len);
               p_data += 4;

            }

         }
      } else {
         for( p_index = 0; p_index < 1; p_index ++) {
            p_data = obj.attributes[p_index].trpc_CLIENT_decode_struct_ScanAttributes_from_output(
               obj.attributes[p_index], is_byte_array, protocol_ver, data, p_data,1, 0, serv, encrypt_len);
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

         if( is_multi == 0) {

            obj.attributes = new ScanAttributes[1];
            for( p_index = 0; p_index < 1; p_index ++) {
               obj.attributes[p_index] = new ScanAttributes();
            }

            for( p_index = 0; p_index < 1; p_index ++) {
               p_data = obj.attributes[p_index].trpc_CLIENT_decode_struct_ScanAttributes_from_output(
                  obj.attributes[p_index], is_byte_array, protocol_ver, data, p_data, 0, 4, serv, encrypt_len);
            }

            {

               {
                  obj.filesize =  EFRPCUtility.bufferToint32( data, p_data, protocol_ver, serv, encrypt_len );
                  p_data += 4;

               }

            }

            obj.c_time = new byte[ MAX_CTIME_LEN];
            for (p_index = 0; p_index < MAX_CTIME_LEN; p_index++) {

            }

            for (p_index = 0; p_index < MAX_CTIME_LEN; p_index++) {
            	
	            if(protocol_ver >= 10 && encrypt_len == 1) {
	            byte b = EFRPCUtility.decryptByte(data[p_data], serv);
	            	obj.c_time[p_index] =  b;
	            } 
	            else
	            obj.c_time[p_index] =  data[p_data];
	            p_data++;
	
	         }

            obj.filename = new byte[ MAX_FILENAME_LEN];
            for (p_index = 0; p_index < MAX_FILENAME_LEN; p_index++) {

            }

            for (p_index = 0; p_index < MAX_FILENAME_LEN; p_index++) {
            	if(protocol_ver >= 10 && encrypt_len == 1) {
	            byte b = EFRPCUtility.decryptByte(data[p_data], serv);
	            	obj.filename[p_index] =  b;
	            } 
	            else
            	obj.filename[p_index] =  data[p_data];
	            
	            p_data++;
	
	         }

            obj.username = new byte[ MAX_USERNAME_LEN];
            for (p_index = 0; p_index < MAX_USERNAME_LEN; p_index++) {

            }

            for (p_index = 0; p_index < MAX_USERNAME_LEN; p_index++) {
            	if(protocol_ver >= 10 && encrypt_len == 1) { 
            		byte b = EFRPCUtility.decryptByte(data[p_data], serv);
            		obj.username[p_index] =  b;
            	}
            	else
            		obj.username[p_index] =  data[p_data];
            	
	            p_data++;
	
	         }

            {

               {
                  obj.job_id =  EFRPCUtility.bufferToint32( data, p_data, protocol_ver, serv, encrypt_len );
                  p_data += 4;

               }

            }
         } else {

            for( p_index = 0; p_index < 1; p_index ++) {
               p_data = obj.attributes[p_index].trpc_CLIENT_decode_struct_ScanAttributes_from_output(
                  obj.attributes[p_index], is_byte_array, protocol_ver, data, p_data,1, 4, serv, encrypt_len);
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
