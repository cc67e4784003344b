/*
 * Holds one server record (three byte strings, a status integer and a nested IPrintMeAttribute)
 * and converts it to and from the RPC byte layout. The tally method gives the buffer size the
 * encode method needs. The encode method writes the record at index, and the decode method reads
 * the same layout back. Both return the index just past the record, so callers can chain fields.
 * The wire order is attr, serverStatus, commonID, activationCode, name, and each nullable field is
 * led by a marker byte: 0 for null, 0x10 otherwise.
 */
package com.brirolor.harmony_efi;

import com.brirolor.harmony_core.EFRPCUtility;
import com.brirolor.harmony_core.HarmonyServerHandle;

public class IPrintMeServerInfo
{
    /**
     * Sent as text up to the length bytestrlen reports, plus one terminator byte. A null value is
     * sent as a lone 0 marker.
     */
    public byte[] name = null;

    public byte[] activationCode = null;

    public byte[] commonID = null;

    /**
     * Always sent as 4 bytes through int32ToBuffer, with no marker byte.
     */
    public int serverStatus = 0;

    /**
     * Encoded first on the wire; its own tally, encode and decode methods handle its bytes.
     */
    public IPrintMeAttribute attr;

    public IPrintMeServerInfo()
    {
    }

    /**
     * Counts the bytes the encode method writes, so the caller can size buf. Example: name "abc"
     * with every other field null gives (1+3+1) for name, 1 each for the activationCode and
     * commonID markers, 4 for serverStatus and 1 for the attr marker, 12 in all.
     */
    public int trpc_CLIENT_tally_struct_IPrintMeServerInfo_size(IPrintMeServerInfo this_IPrintMeServerInfo, int version)
    {
        int return_size = 0;
        // The marker byte is counted whether or not the field is null.
        return_size++; // name is a variable sized field
        if( this_IPrintMeServerInfo.name != null )
        {
            // The +1 covers the terminator byte that encode writes after the text.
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
        // Four bytes for serverStatus.
        return_size+=4;
        return_size++; // attr is a variable sized field
        if( this_IPrintMeServerInfo.attr != null )
        {
            // version is passed on so the attribute counts its own layout for the same version.
            return_size += this_IPrintMeServerInfo.attr.trpc_CLIENT_tally_struct_IPrintMeAttribute_size(this_IPrintMeServerInfo.attr, version);
        }
        return return_size;
    }

    /**
     * Writes the record into buf from index and returns the next free index. buf must hold at
     * least the tally size from index on. The order of the steps here, not the field declaration
     * order, defines the layout that decode expects, so both must change together.
     */
    public int trpc_CLIENT_encode_struct_IPrintMeServerInfo_as_input(IPrintMeServerInfo this_IPrintMeServerInfo, int version, byte[] buf, int index, HarmonyServerHandle handle, int encrypt)
    {
        int temp_size = 0;
        // A null attr costs only the 0 marker; decode then reads no attribute body.
        if( this_IPrintMeServerInfo.attr == null )
        {
            buf[index++] = 0; // NULL ptr
        }
        else
        {
            buf[index++] = 0x10; // Non-NULL ptr
            index = this_IPrintMeServerInfo.attr.trpc_CLIENT_encode_struct_IPrintMeAttribute_as_input(this_IPrintMeServerInfo.attr, version, buf, index, handle, encrypt);}
        // int32ToBuffer gets version, handle and encrypt so the integer follows the same
        // encryption rule. index is moved by hand because the call's result is not used.
        EFRPCUtility.int32ToBuffer(buf, index, this_IPrintMeServerInfo.serverStatus, version, handle, encrypt);
        index += 4;
        if( this_IPrintMeServerInfo.commonID == null )
        {
            buf[index++] = 0; // NULL ptr
        }
        else
        {
            buf[index++] = 0x10; // Non-NULL ptr
            // temp_size is the text length without a terminator, so only those bytes are copied.
            temp_size = EFRPCUtility.bytestrlen(this_IPrintMeServerInfo.commonID);
            System.arraycopy(this_IPrintMeServerInfo.commonID, 0, buf, index, temp_size);
            // From version 10 with encrypt set, the terminator is written first and encrypted
            // along with the text, so temp_size+1 bytes go through encryptByte. Otherwise a plain
            // 0 follows the text. Either way index moves by temp_size+1; for example "abc" uses 1
            // marker byte plus 4 bytes.
            if( version >= 10 && encrypt == 1 )
            {
                buf[index+temp_size] = 0; // Null terminate before encrypting
                for(int i=index; i<index+temp_size+1; i++ )
                {
                    buf[i] = EFRPCUtility.encryptByte(buf[i],handle);
                }
                index += temp_size + 1;
            }
            else
            {
                index += temp_size;
                buf[index++] = 0x00; // Null terminate the following string
            }
        }
        // Same marker, copy and terminator steps as commonID.
        if( this_IPrintMeServerInfo.activationCode == null )
        {
            buf[index++] = 0; // NULL ptr
        }
        else
        {
            buf[index++] = 0x10; // Non-NULL ptr
            temp_size = EFRPCUtility.bytestrlen(this_IPrintMeServerInfo.activationCode);
            System.arraycopy(this_IPrintMeServerInfo.activationCode, 0, buf, index, temp_size);
            if( version >= 10 && encrypt == 1 )
            {
                buf[index+temp_size] = 0; // Null terminate before encrypting
                for(int i=index; i<index+temp_size+1; i++ )
                {
                    buf[i] = EFRPCUtility.encryptByte(buf[i],handle);
                }
                index += temp_size + 1;
            }
            else
            {
                index += temp_size;
                buf[index++] = 0x00; // Null terminate the following string
            }
        }
        // name is the last field on the wire.
        if( this_IPrintMeServerInfo.name == null )
        {
            buf[index++] = 0; // NULL ptr
        }
        else
        {
            buf[index++] = 0x10; // Non-NULL ptr
            temp_size = EFRPCUtility.bytestrlen(this_IPrintMeServerInfo.name);
            System.arraycopy(this_IPrintMeServerInfo.name, 0, buf, index, temp_size);
            if( version >= 10 && encrypt == 1 )
            {
                buf[index+temp_size] = 0; // Null terminate before encrypting
                for(int i=index; i<index+temp_size+1; i++ )
                {
                    buf[i] = EFRPCUtility.encryptByte(buf[i],handle);
                }
                // Returning here gives the same index the end of the method would give.
                return index+temp_size + 1;
            }
            else
            {
                index += temp_size;
                buf[index++] = 0x00; // Null terminate the following string
            }
        }
        return index;
    }

    /**
     * Reads the layout the encode method writes, starting at index, and returns the index after
     * it. With skip 0 it fills this_IPrintMeServerInfo; otherwise it only walks over the bytes. If
     * bit 4 of flags is set, flags 4 is passed to the attr decode, else 0; apart from that the two
     * halves do the same work.
     */
    public int trpc_CLIENT_decode_struct_IPrintMeServerInfo_from_output(IPrintMeServerInfo this_IPrintMeServerInfo, boolean zt, int version, byte[] buf, int index, int skip, int flags, HarmonyServerHandle handle, int encrypt)
    {
        // A one-element array, so bufferToString can hand back how many bytes it read; index is
        // advanced by that count.
        int temp_size[] = new int[1];
        if( (flags & 4) != 0 )
        {
            if( skip == 0 )
            {
                // Marker 0 means null; any other value means an attribute body follows.
                if( buf[index++] == 0x00 )
                {
                    this_IPrintMeServerInfo.attr = null;
                }
                else
                {
                    // A fresh attribute object is made before decoding into it, so any earlier
                    // attr is replaced.
                    this_IPrintMeServerInfo.attr = new IPrintMeAttribute();
                    index = this_IPrintMeServerInfo.attr.trpc_CLIENT_decode_struct_IPrintMeAttribute_from_output(this_IPrintMeServerInfo.attr, zt, version, buf, index, 0, 4, handle, encrypt);
                }
                // Read after the attribute because the attribute body sits between its marker and
                // this integer.
                this_IPrintMeServerInfo.serverStatus = EFRPCUtility.bufferToint32(buf, index, version, handle, encrypt);
                index += 4;
                if( buf[index++] == 0x00 )
                {
                    this_IPrintMeServerInfo.commonID = null;
                }
                else
                {
                    // bufferToString also receives zt, version, handle and encrypt, and it reports
                    // the consumed length through temp_size.
                    this_IPrintMeServerInfo.commonID =  EFRPCUtility.bufferToString(buf, index, zt, version, handle, temp_size, encrypt);
                    index += temp_size[0];
                }
                if( buf[index++] == 0x00 )
                {
                    this_IPrintMeServerInfo.activationCode = null;
                }
                else
                {
                    this_IPrintMeServerInfo.activationCode =  EFRPCUtility.bufferToString(buf, index, zt, version, handle, temp_size, encrypt);
                    index += temp_size[0];
                }
                if( buf[index++] == 0x00 )
                {
                    this_IPrintMeServerInfo.name = null;
                }
                else
                {
                    this_IPrintMeServerInfo.name =  EFRPCUtility.bufferToString(buf, index, zt, version, handle, temp_size, encrypt);
                    index += temp_size[0];
                }
            }
            else
            {
                // Skip mode still decodes the nested attribute into a throwaway object, since its
                // length is only found by parsing it.
                if( buf[index++] != 0x00 )
                {
                    IPrintMeAttribute skipAttr = new IPrintMeAttribute();
                    index = skipAttr.trpc_CLIENT_decode_struct_IPrintMeAttribute_from_output(skipAttr, zt, version, buf, index, 1, 4, handle, encrypt);
                }
                // serverStatus has a fixed 4 bytes, so it is stepped over without reading.
                index += 4;
                if( buf[index++] != 0x00 )
                {
                    // The string is decoded only to learn its length through temp_size; the result
                    // is discarded.
                    EFRPCUtility.bufferToString(buf, index, zt, version, handle, temp_size, encrypt);
                    index += temp_size[0];
                }
                if( buf[index++] != 0x00 )
                {
                    EFRPCUtility.bufferToString(buf, index, zt, version, handle, temp_size, encrypt);
                    index += temp_size[0];
                }
                if( buf[index++] != 0x00 )
                {
                    EFRPCUtility.bufferToString(buf, index, zt, version, handle, temp_size, encrypt);
                    index += temp_size[0];
                }
            }
        }
        else
        {
            if( skip == 0 )
            {
                if( buf[index++] == 0x00 )
                {
                    this_IPrintMeServerInfo.attr = null;
                }
                else
                {
                    this_IPrintMeServerInfo.attr = new IPrintMeAttribute();
                    index = this_IPrintMeServerInfo.attr.trpc_CLIENT_decode_struct_IPrintMeAttribute_from_output(this_IPrintMeServerInfo.attr, zt, version, buf, index, 0, 0, handle, encrypt);
                }
                this_IPrintMeServerInfo.serverStatus = EFRPCUtility.bufferToint32(buf, index, version, handle, encrypt);
                index += 4;
                if( buf[index++] == 0x00 )
                {
                    this_IPrintMeServerInfo.commonID = null;
                }
                else
                {
                    this_IPrintMeServerInfo.commonID =  EFRPCUtility.bufferToString(buf, index, zt, version, handle, temp_size, encrypt);
                    index += temp_size[0];
                }
                if( buf[index++] == 0x00 )
                {
                    this_IPrintMeServerInfo.activationCode = null;
                }
                else
                {
                    this_IPrintMeServerInfo.activationCode =  EFRPCUtility.bufferToString(buf, index, zt, version, handle, temp_size, encrypt);
                    index += temp_size[0];
                }
                if( buf[index++] == 0x00 )
                {
                    this_IPrintMeServerInfo.name = null;
                }
                else
                {
                    this_IPrintMeServerInfo.name =  EFRPCUtility.bufferToString(buf, index, zt, version, handle, temp_size, encrypt);
                    index += temp_size[0];
                }
            }
            else
            {
                if( buf[index++] != 0x00 )
                {
                    // This skip path decodes into the existing attr, so attr must be non-null
                    // whenever the marker is non-zero.
                    index = this_IPrintMeServerInfo.attr.trpc_CLIENT_decode_struct_IPrintMeAttribute_from_output(this_IPrintMeServerInfo.attr, zt, version, buf, index, 1, 0, handle, encrypt);
                }
                index += 4;
                if( buf[index++] != 0x00 )
                {
                    EFRPCUtility.bufferToString(buf, index, zt, version, handle, temp_size, encrypt);
                    index += temp_size[0];
                }
                if( buf[index++] != 0x00 )
                {
                    EFRPCUtility.bufferToString(buf, index, zt, version, handle, temp_size, encrypt);
                    index += temp_size[0];
                }
                if( buf[index++] != 0x00 )
                {
                    EFRPCUtility.bufferToString(buf, index, zt, version, handle, temp_size, encrypt);
                    index += temp_size[0];
                }
            }
        }
        return index;
    }
}
