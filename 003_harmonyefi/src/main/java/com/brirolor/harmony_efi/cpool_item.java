package com.brirolor.harmony_efi;

import com.brirolor.harmony_core.EFRPCUtility;
import com.brirolor.harmony_core.HarmonyServerHandle;

public class cpool_item
{
    public byte[] name = null;
    public int name_len = 0;
    public byte[] val = null;
    public int val_size = 0;
    public int val_cmpsize = 0;

    public cpool_item()
    {
    }

    public int trpc_CLIENT_tally_struct_cpool_item_size(cpool_item this_cpool_item, int service_version)
    {
        int return_size = 0;
        return_size++; // name is a variable sized field
        if( this_cpool_item.name != null )
        {
            return_size += this_cpool_item.name_len;
        }
        return_size+=4;
        return_size++; // val is a variable sized field
        if( this_cpool_item.val != null )
        {
            return_size += this_cpool_item.val_size;
        }
        return_size+=4;
        return_size+=4;
        return return_size;
    }

    public int trpc_CLIENT_encode_struct_cpool_item_as_input(cpool_item this_cpool_item, int service_version, byte[] rpc_data, int rpc_index, HarmonyServerHandle server_handle, int userDataEncryption)
    {
        int i;
        int j;
        EFRPCUtility.int32ToBuffer(rpc_data, rpc_index, this_cpool_item.val_cmpsize, service_version, server_handle, userDataEncryption);
        rpc_index += 4;
        EFRPCUtility.int32ToBuffer(rpc_data, rpc_index, this_cpool_item.val_size, service_version, server_handle, userDataEncryption);
        rpc_index += 4;
        if( this_cpool_item.val == null )
        {
            rpc_data[rpc_index++] = 0; // NULL ptr
        }
        else
        {
            rpc_data[rpc_index++] = 0x10; // Non-NULL ptr
            for( i = 0; i < this_cpool_item.val_size; i++, rpc_index++)
            {
                rpc_data[rpc_index] = this_cpool_item.val[i];
                if( service_version >= 10 && userDataEncryption == 1 )
                {
                    rpc_data[rpc_index] = EFRPCUtility.encryptByte(rpc_data[rpc_index],server_handle);
                }
            }
        }
        EFRPCUtility.int32ToBuffer(rpc_data, rpc_index, this_cpool_item.name_len, service_version, server_handle, userDataEncryption);
        rpc_index += 4;
        if( this_cpool_item.name == null )
        {
            rpc_data[rpc_index++] = 0; // NULL ptr
        }
        else
        {
            rpc_data[rpc_index++] = 0x10; // Non-NULL ptr
            for( j = 0; j < this_cpool_item.name_len; j++, rpc_index++)
            {
                rpc_data[rpc_index] = this_cpool_item.name[j];
                if( service_version >= 10 && userDataEncryption == 1 )
                {
                    rpc_data[rpc_index] = EFRPCUtility.encryptByte(rpc_data[rpc_index],server_handle);
                }
            }
        }
        return rpc_index;
    }

    public int trpc_CLIENT_decode_struct_cpool_item_from_output(cpool_item this_cpool_item, boolean is_big_endian, int service_version, byte[] rpc_data, int rpc_index, int ptr_flag, int decryption_flags, HarmonyServerHandle server_handle, int userDataEncryption)
    {
        int j;
        if( (decryption_flags & 4) == 0 )
        {
            if( ptr_flag == 0 )
            {
                this_cpool_item.val_cmpsize = EFRPCUtility.bufferToint32(rpc_data, rpc_index, service_version, server_handle, userDataEncryption);
                rpc_index += 4;
                this_cpool_item.val_size = EFRPCUtility.bufferToint32(rpc_data, rpc_index, service_version, server_handle, userDataEncryption);
                rpc_index += 4;
                if( rpc_data[rpc_index++] != 0x00 )
                {
                    for( j = 0; j < this_cpool_item.val_size; j++, rpc_index++)
                    {
                        if( service_version >= 10 && userDataEncryption == 1 )
                        {
                            this_cpool_item.val[j] = EFRPCUtility.decryptByte(rpc_data[rpc_index],server_handle);
                        }
                        else
                        {
                            this_cpool_item.val[j] = rpc_data[rpc_index] ;
                        }
                    }
                }
                else
                {
                    this_cpool_item.val = null;
                }
                this_cpool_item.name_len = EFRPCUtility.bufferToint32(rpc_data, rpc_index, service_version, server_handle, userDataEncryption);
                rpc_index += 4;
                if( rpc_data[rpc_index++] != 0x00 )
                {
                    for( j = 0; j < this_cpool_item.name_len; j++, rpc_index++)
                    {
                        if( service_version >= 10 && userDataEncryption == 1 )
                        {
                            this_cpool_item.name[j] = EFRPCUtility.decryptByte(rpc_data[rpc_index],server_handle);
                        }
                        else
                        {
                            this_cpool_item.name[j] = rpc_data[rpc_index] ;
                        }
                    }
                }
                else
                {
                    this_cpool_item.name = null;
                }
            }
            else
            {
                rpc_index += 4;
                rpc_index += 4;
                if( rpc_data[rpc_index++] != 0x00 )
                {
                    for( j = 0; j < this_cpool_item.val_size; j++)
                    {
                    }
                }
                rpc_index += 4;
                if( rpc_data[rpc_index++] != 0x00 )
                {
                    for( j = 0; j < this_cpool_item.name_len; j++)
                    {
                    }
                }
            }
        }
        else
        {
            if( ptr_flag == 0 )
            {
                this_cpool_item.val_cmpsize = EFRPCUtility.bufferToint32(rpc_data, rpc_index, service_version, server_handle, userDataEncryption);
                rpc_index += 4;
                this_cpool_item.val_size = EFRPCUtility.bufferToint32(rpc_data, rpc_index, service_version, server_handle, userDataEncryption);
                rpc_index += 4;
                if( rpc_data[rpc_index++] != 0x00 )
                {
                    if( this_cpool_item.val_size <= 0 )
                    {
                        this_cpool_item.val = null;
                    }
                    else
                    {
                        this_cpool_item.val = new byte[this_cpool_item.val_size];
                    }
                    for( j = 0; j < this_cpool_item.val_size; j++)
                    {
                    }
                    for( j = 0; j < this_cpool_item.val_size; j++, rpc_index++)
                    {
                        if( service_version >= 10 && userDataEncryption == 1 )
                        {
                            this_cpool_item.val[j] = EFRPCUtility.decryptByte(rpc_data[rpc_index],server_handle);
                        }
                        else
                        {
                            this_cpool_item.val[j] = rpc_data[rpc_index] ;
                        }
                    }
                }
                else
                {
                    this_cpool_item.val = null;
                }
                this_cpool_item.name_len = EFRPCUtility.bufferToint32(rpc_data, rpc_index, service_version, server_handle, userDataEncryption);
                rpc_index += 4;
                if( rpc_data[rpc_index++] != 0x00 )
                {
                    if( this_cpool_item.name_len <= 0 )
                    {
                        this_cpool_item.name = null;
                    }
                    else
                    {
                        this_cpool_item.name = new byte[this_cpool_item.name_len];
                    }
                    for( j = 0; j < this_cpool_item.name_len; j++)
                    {
                    }
                    for( j = 0; j < this_cpool_item.name_len; j++, rpc_index++)
                    {
                        if( service_version >= 10 && userDataEncryption == 1 )
                        {
                            this_cpool_item.name[j] = EFRPCUtility.decryptByte(rpc_data[rpc_index],server_handle);
                        }
                        else
                        {
                            this_cpool_item.name[j] = rpc_data[rpc_index] ;
                        }
                    }
                }
                else
                {
                    this_cpool_item.name = null;
                }
            }
            else
            {
                rpc_index += 4;
                rpc_index += 4;
                if( rpc_data[rpc_index++] != 0x00 )
                {
                    for( j = 0; j < this_cpool_item.val_size; j++)
                    {
                    }
                }
                rpc_index += 4;
                if( rpc_data[rpc_index++] != 0x00 )
                {
                    for( j = 0; j < this_cpool_item.name_len; j++)
                    {
                    }
                }
            }
        }
        return rpc_index;
    }
}
