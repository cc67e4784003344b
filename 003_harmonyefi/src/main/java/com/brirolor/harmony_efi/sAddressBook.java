package com.brirolor.harmony_efi;

import com.brirolor.harmony_core.EFRPCUtility;
import com.brirolor.harmony_core.HarmonyServerHandle;

public class sAddressBook
{
    public byte[][] address = null;

    public int numOfAddresses = 0;

    public sAddressBook()
    {
    }

    public int trpc_CLIENT_tally_struct_sAddressBook_size(sAddressBook this_sAddressBook, int service_version)
    {
        int return_size = 0;
        return_size++; // address is a variable sized field
        if( this_sAddressBook.address != null )
        {
            for(int i1=0;i1<this_sAddressBook.numOfAddresses;i1++)
            {
                if( service_version >= 2 )
                {
                    return_size++;
                } // Space for pointer attribute
                if( this_sAddressBook.address[i1] != null )
                {
                    return_size+=  EFRPCUtility.bytestrlen(this_sAddressBook.address[i1]) + 1;
                }
            }
        }
        return_size+=4;
        return return_size;
    }

    public int trpc_CLIENT_encode_struct_sAddressBook_as_input(sAddressBook this_sAddressBook, int service_version, byte[] rpc_data, int rpc_index, HarmonyServerHandle server_handle, int userDataEncryption)
    {
        int temp_size = 0;
        int i;
        EFRPCUtility.int32ToBuffer(rpc_data, rpc_index, this_sAddressBook.numOfAddresses, service_version, server_handle, userDataEncryption);
        rpc_index += 4;
        if( this_sAddressBook.address == null )
        {
            rpc_data[rpc_index++] = 0; // NULL ptr
        }
        else
        {
            rpc_data[rpc_index++] = 0x10; // Non-NULL ptr
            for( i = 0; i < this_sAddressBook.numOfAddresses; i++)
            {
                if( this_sAddressBook.address[i] == null )
                {
                    rpc_data[rpc_index++] = 0; // NULL ptr
                }
                else
                {
                    if( service_version >= 2 )
                    {
                        rpc_data[rpc_index] = 0x10; // Non-NULL ptr
                        rpc_index++;
                    }
                    temp_size = EFRPCUtility.bytestrlen(this_sAddressBook.address[i]);
                    System.arraycopy(this_sAddressBook.address[i], 0, rpc_data, rpc_index, temp_size);
                    if( service_version >= 10 && userDataEncryption == 1 )
                    {
                        rpc_data[rpc_index+temp_size] = 0; // Null terminate before encrypting
                        for(int i1=rpc_index; i1<rpc_index+temp_size+1; i1++ )
                        {
                            rpc_data[i1] = EFRPCUtility.encryptByte(rpc_data[i1],server_handle);
                        }
                        rpc_index += temp_size + 1;
                    }
                    else
                    {
                        rpc_index += temp_size;
                        rpc_data[rpc_index++] = 0x00; // Null terminate the following string
                    }
                }
            }
        }
        return rpc_index;
    }

    public int trpc_CLIENT_decode_struct_sAddressBook_from_output(sAddressBook this_sAddressBook, boolean is_big_endian, int service_version, byte[] rpc_data, int rpc_index, int ptr_flag, int decryption_flags, HarmonyServerHandle server_handle, int userDataEncryption)
    {
        int temp_size[] = new int[1];
        int pointer_present = 0x10;
        int i;
        if( (decryption_flags & 4) == 0 )
        {
            if( ptr_flag == 0 )
            {
                this_sAddressBook.numOfAddresses = EFRPCUtility.bufferToint32(rpc_data, rpc_index, service_version, server_handle, userDataEncryption);
                rpc_index += 4;
                if( rpc_data[rpc_index++] != 0x00 )
                {
                    for( i = 0; i < this_sAddressBook.numOfAddresses; i++)
                    {
                        if( service_version >= 2 )
                        {
                            pointer_present = rpc_data[rpc_index++];
                        }
                        if( pointer_present == 0x00 )
                        {
                            this_sAddressBook.address[i] = null;
                        }
                        else
                        {
                            this_sAddressBook.address[i] =  EFRPCUtility.bufferToString(rpc_data, rpc_index, is_big_endian, service_version, server_handle, temp_size, userDataEncryption) ;
                            rpc_index += temp_size[0];
                        }
                    }
                }
                else
                {
                    this_sAddressBook.address = null;
                }
            }
            else
            {
                rpc_index += 4;
                if( rpc_data[rpc_index++] != 0x00 )
                {
                    for( i = 0; i < this_sAddressBook.numOfAddresses; i++)
                    {
                        if( service_version >= 2 )
                        {
                            pointer_present = rpc_data[rpc_index++];
                        }
                        if( pointer_present != 0x00 )
                        {
                            EFRPCUtility.bufferToString(rpc_data, rpc_index, is_big_endian, service_version, server_handle, temp_size, userDataEncryption);
                            rpc_index += temp_size[0];
                        }
                    }
                }
            }
        }
        else
        {
            if( ptr_flag == 0 )
            {
                this_sAddressBook.numOfAddresses = EFRPCUtility.bufferToint32(rpc_data, rpc_index, service_version, server_handle, userDataEncryption);
                rpc_index += 4;
                if( rpc_data[rpc_index++] != 0x00 )
                {
                    if( this_sAddressBook.numOfAddresses <= 0 )
                    {
                        this_sAddressBook.address = null;
                    }
                    else
                    {
                    this_sAddressBook.address = new byte[this_sAddressBook.numOfAddresses][];
                    }
                    for( i = 0; i < this_sAddressBook.numOfAddresses; i++)
                    {
                    }
                    for( i = 0; i < this_sAddressBook.numOfAddresses; i++)
                    {
                        if( service_version >= 2 )
                        {
                            pointer_present = rpc_data[rpc_index++];
                        }
                        if( pointer_present == 0x00 )
                        {
                            this_sAddressBook.address[i] = null;
                        }
                        else
                        {
                            this_sAddressBook.address[i] =  EFRPCUtility.bufferToString(rpc_data, rpc_index, is_big_endian, service_version, server_handle, temp_size, userDataEncryption) ;
                            rpc_index += temp_size[0];
                        }
                    }
                }
                else
                {
                    this_sAddressBook.address = null;
                }
            }
            else
            {
                rpc_index += 4;
                if( rpc_data[rpc_index++] != 0x00 )
                {
                    for( i = 0; i < this_sAddressBook.numOfAddresses; i++)
                    {
                        if( service_version >= 2 )
                        {
                            pointer_present = rpc_data[rpc_index++];
                        }
                        if( pointer_present != 0x00 )
                        {
                            EFRPCUtility.bufferToString(rpc_data, rpc_index, is_big_endian, service_version, server_handle, temp_size, userDataEncryption);
                            rpc_index += temp_size[0];
                        }
                    }
                }
            }
        }
        return rpc_index;
    }
}
