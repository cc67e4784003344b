package com.brirolor.harmony_efi;

import com.brirolor.harmony_core.EFRPCUtility;
import com.brirolor.harmony_core.HarmonyServerHandle;

public class IPrintMeServerInfo
{
    public byte[] name = null;

    public byte[] activationCode = null;

    public byte[] commonID = null;

    public int serverStatus = 0;

    public IPrintMeAttribute attr;

    public IPrintMeServerInfo()
    {
    }

    public int trpc_CLIENT_tally_struct_IPrintMeServerInfo_size(IPrintMeServerInfo this_IPrintMeServerInfo, int service_version)
    {
        int return_size = 0;
        return_size++; // name is a variable sized field
        if( this_IPrintMeServerInfo.name != null )
        {
            return_size += EFRPCUtility.bytestrlen(this_IPrintMeServerInfo.name) + 1;
        }
        return_size++; // activationCode is a variable sized field
        if( this_IPrintMeServerInfo.activationCode != null )
        {
            return_size += EFRPCUtility.bytestrlen(this_IPrintMeServerInfo.activationCode) + 1;
        }
        return_size++; // commonID is a variable sized field
        if( this_IPrintMeServerInfo.commonID != null )
        {
            return_size += EFRPCUtility.bytestrlen(this_IPrintMeServerInfo.commonID) + 1;
        }
        return_size+=4;
        return_size++; // attr is a variable sized field
        if( this_IPrintMeServerInfo.attr != null )
        {
            return_size += this_IPrintMeServerInfo.attr.trpc_CLIENT_tally_struct_IPrintMeAttribute_size(this_IPrintMeServerInfo.attr, service_version);
        }
        return return_size;
    }

    public int trpc_CLIENT_encode_struct_IPrintMeServerInfo_as_input(IPrintMeServerInfo this_IPrintMeServerInfo, int service_version, byte[] rpc_data, int rpc_index, HarmonyServerHandle server_handle, int userDataEncryption)
    {
        int temp_size = 0;
        if( this_IPrintMeServerInfo.attr == null )
        {
            rpc_data[rpc_index++] = 0; // NULL ptr
        }
        else
        {
            rpc_data[rpc_index++] = 0x10; // Non-NULL ptr
            rpc_index = this_IPrintMeServerInfo.attr.trpc_CLIENT_encode_struct_IPrintMeAttribute_as_input(this_IPrintMeServerInfo.attr, service_version, rpc_data, rpc_index, server_handle, userDataEncryption);}
        EFRPCUtility.int32ToBuffer(rpc_data, rpc_index, this_IPrintMeServerInfo.serverStatus, service_version, server_handle, userDataEncryption);
        rpc_index += 4;
        if( this_IPrintMeServerInfo.commonID == null )
        {
            rpc_data[rpc_index++] = 0; // NULL ptr
        }
        else
        {
            rpc_data[rpc_index++] = 0x10; // Non-NULL ptr
            temp_size = EFRPCUtility.bytestrlen(this_IPrintMeServerInfo.commonID);
            System.arraycopy(this_IPrintMeServerInfo.commonID, 0, rpc_data, rpc_index, temp_size);
            if( service_version >= 10 && userDataEncryption == 1 )
            {
                rpc_data[rpc_index+temp_size] = 0; // Null terminate before encrypting
                for(int i=rpc_index; i<rpc_index+temp_size+1; i++ )
                {
                    rpc_data[i] = EFRPCUtility.encryptByte(rpc_data[i],server_handle);
                }
                rpc_index += temp_size + 1;
            }
            else
            {
                rpc_index += temp_size;
                rpc_data[rpc_index++] = 0x00; // Null terminate the following string
            }
        }
        if( this_IPrintMeServerInfo.activationCode == null )
        {
            rpc_data[rpc_index++] = 0; // NULL ptr
        }
        else
        {
            rpc_data[rpc_index++] = 0x10; // Non-NULL ptr
            temp_size = EFRPCUtility.bytestrlen(this_IPrintMeServerInfo.activationCode);
            System.arraycopy(this_IPrintMeServerInfo.activationCode, 0, rpc_data, rpc_index, temp_size);
            if( service_version >= 10 && userDataEncryption == 1 )
            {
                rpc_data[rpc_index+temp_size] = 0; // Null terminate before encrypting
                for(int i=rpc_index; i<rpc_index+temp_size+1; i++ )
                {
                    rpc_data[i] = EFRPCUtility.encryptByte(rpc_data[i],server_handle);
                }
                rpc_index += temp_size + 1;
            }
            else
            {
                rpc_index += temp_size;
                rpc_data[rpc_index++] = 0x00; // Null terminate the following string
            }
        }
        if( this_IPrintMeServerInfo.name == null )
        {
            rpc_data[rpc_index++] = 0; // NULL ptr
        }
        else
        {
            rpc_data[rpc_index++] = 0x10; // Non-NULL ptr
            temp_size = EFRPCUtility.bytestrlen(this_IPrintMeServerInfo.name);
            System.arraycopy(this_IPrintMeServerInfo.name, 0, rpc_data, rpc_index, temp_size);
            if( service_version >= 10 && userDataEncryption == 1 )
            {
                rpc_data[rpc_index+temp_size] = 0; // Null terminate before encrypting
                for(int i=rpc_index; i<rpc_index+temp_size+1; i++ )
                {
                    rpc_data[i] = EFRPCUtility.encryptByte(rpc_data[i],server_handle);
                }
                return rpc_index+temp_size + 1;
            }
            else
            {
                rpc_index += temp_size;
                rpc_data[rpc_index++] = 0x00; // Null terminate the following string
            }
        }
        return rpc_index;
    }

    public int trpc_CLIENT_decode_struct_IPrintMeServerInfo_from_output(IPrintMeServerInfo this_IPrintMeServerInfo, boolean is_big_endian, int service_version, byte[] rpc_data, int rpc_index, int ptr_flag, int decryption_flags, HarmonyServerHandle server_handle, int userDataEncryption)
    {
        int temp_size[] = new int[1];
        if( (decryption_flags & 4) != 0 )
        {
            if( ptr_flag == 0 )
            {
                if( rpc_data[rpc_index++] == 0x00 )
                {
                    this_IPrintMeServerInfo.attr = null;
                }
                else
                {
                    this_IPrintMeServerInfo.attr = new IPrintMeAttribute();
                    rpc_index = this_IPrintMeServerInfo.attr.trpc_CLIENT_decode_struct_IPrintMeAttribute_from_output(this_IPrintMeServerInfo.attr, is_big_endian, service_version, rpc_data, rpc_index, 0, 4, server_handle, userDataEncryption);
                }
                this_IPrintMeServerInfo.serverStatus = EFRPCUtility.bufferToint32(rpc_data, rpc_index, service_version, server_handle, userDataEncryption);
                rpc_index += 4;
                if( rpc_data[rpc_index++] == 0x00 )
                {
                    this_IPrintMeServerInfo.commonID = null;
                }
                else
                {
                    this_IPrintMeServerInfo.commonID =  EFRPCUtility.bufferToString(rpc_data, rpc_index, is_big_endian, service_version, server_handle, temp_size, userDataEncryption);
                    rpc_index += temp_size[0];
                }
                if( rpc_data[rpc_index++] == 0x00 )
                {
                    this_IPrintMeServerInfo.activationCode = null;
                }
                else
                {
                    this_IPrintMeServerInfo.activationCode =  EFRPCUtility.bufferToString(rpc_data, rpc_index, is_big_endian, service_version, server_handle, temp_size, userDataEncryption);
                    rpc_index += temp_size[0];
                }
                if( rpc_data[rpc_index++] == 0x00 )
                {
                    this_IPrintMeServerInfo.name = null;
                }
                else
                {
                    this_IPrintMeServerInfo.name =  EFRPCUtility.bufferToString(rpc_data, rpc_index, is_big_endian, service_version, server_handle, temp_size, userDataEncryption);
                    rpc_index += temp_size[0];
                }
            }
            else
            {
                if( rpc_data[rpc_index++] != 0x00 )
                {
                    IPrintMeAttribute skipAttr = new IPrintMeAttribute();
                    rpc_index = skipAttr.trpc_CLIENT_decode_struct_IPrintMeAttribute_from_output(skipAttr, is_big_endian, service_version, rpc_data, rpc_index, 1, 4, server_handle, userDataEncryption);
                }
                rpc_index += 4;
                if( rpc_data[rpc_index++] != 0x00 )
                {
                    EFRPCUtility.bufferToString(rpc_data, rpc_index, is_big_endian, service_version, server_handle, temp_size, userDataEncryption);
                    rpc_index += temp_size[0];
                }
                if( rpc_data[rpc_index++] != 0x00 )
                {
                    EFRPCUtility.bufferToString(rpc_data, rpc_index, is_big_endian, service_version, server_handle, temp_size, userDataEncryption);
                    rpc_index += temp_size[0];
                }
                if( rpc_data[rpc_index++] != 0x00 )
                {
                    EFRPCUtility.bufferToString(rpc_data, rpc_index, is_big_endian, service_version, server_handle, temp_size, userDataEncryption);
                    rpc_index += temp_size[0];
                }
            }
        }
        else
        {
            if( ptr_flag == 0 )
            {
                if( rpc_data[rpc_index++] == 0x00 )
                {
                    this_IPrintMeServerInfo.attr = null;
                }
                else
                {
                    this_IPrintMeServerInfo.attr = new IPrintMeAttribute();
                    rpc_index = this_IPrintMeServerInfo.attr.trpc_CLIENT_decode_struct_IPrintMeAttribute_from_output(this_IPrintMeServerInfo.attr, is_big_endian, service_version, rpc_data, rpc_index, 0, 0, server_handle, userDataEncryption);
                }
                this_IPrintMeServerInfo.serverStatus = EFRPCUtility.bufferToint32(rpc_data, rpc_index, service_version, server_handle, userDataEncryption);
                rpc_index += 4;
                if( rpc_data[rpc_index++] == 0x00 )
                {
                    this_IPrintMeServerInfo.commonID = null;
                }
                else
                {
                    this_IPrintMeServerInfo.commonID =  EFRPCUtility.bufferToString(rpc_data, rpc_index, is_big_endian, service_version, server_handle, temp_size, userDataEncryption);
                    rpc_index += temp_size[0];
                }
                if( rpc_data[rpc_index++] == 0x00 )
                {
                    this_IPrintMeServerInfo.activationCode = null;
                }
                else
                {
                    this_IPrintMeServerInfo.activationCode =  EFRPCUtility.bufferToString(rpc_data, rpc_index, is_big_endian, service_version, server_handle, temp_size, userDataEncryption);
                    rpc_index += temp_size[0];
                }
                if( rpc_data[rpc_index++] == 0x00 )
                {
                    this_IPrintMeServerInfo.name = null;
                }
                else
                {
                    this_IPrintMeServerInfo.name =  EFRPCUtility.bufferToString(rpc_data, rpc_index, is_big_endian, service_version, server_handle, temp_size, userDataEncryption);
                    rpc_index += temp_size[0];
                }
            }
            else
            {
                if( rpc_data[rpc_index++] != 0x00 )
                {
                    rpc_index = this_IPrintMeServerInfo.attr.trpc_CLIENT_decode_struct_IPrintMeAttribute_from_output(this_IPrintMeServerInfo.attr, is_big_endian, service_version, rpc_data, rpc_index, 1, 0, server_handle, userDataEncryption);
                }
                rpc_index += 4;
                if( rpc_data[rpc_index++] != 0x00 )
                {
                    EFRPCUtility.bufferToString(rpc_data, rpc_index, is_big_endian, service_version, server_handle, temp_size, userDataEncryption);
                    rpc_index += temp_size[0];
                }
                if( rpc_data[rpc_index++] != 0x00 )
                {
                    EFRPCUtility.bufferToString(rpc_data, rpc_index, is_big_endian, service_version, server_handle, temp_size, userDataEncryption);
                    rpc_index += temp_size[0];
                }
                if( rpc_data[rpc_index++] != 0x00 )
                {
                    EFRPCUtility.bufferToString(rpc_data, rpc_index, is_big_endian, service_version, server_handle, temp_size, userDataEncryption);
                    rpc_index += temp_size[0];
                }
            }
        }
        return rpc_index;
    }
}
