/*
 * Serializes one name/value pair whose byte arrays carry explicit lengths (name_len, val_size)
 * rather than terminators, along with val_cmpsize. The tally method sizes the buffer. The encode
 * method writes val_cmpsize, val_size, the val marker and bytes, name_len, and then the name
 * marker and bytes. The decode method reads that order back. Each length field comes before its
 * array, so the reader knows how many bytes to take.
 */
package com.brirolor.harmony_efi;

import com.brirolor.harmony_core.EFRPCUtility;
import com.brirolor.harmony_core.HarmonyServerHandle;

public class cpool_item
{
    public byte[] name = null;
    /**
     * Number of name bytes sent; name must hold at least this many when it is non-null.
     */
    public int name_len = 0;
    public byte[] val = null;
    /**
     * Number of val bytes sent; val must hold at least this many when it is non-null.
     */
    public int val_size = 0;
    public int val_cmpsize = 0;

    public cpool_item()
    {
    }

    /**
     * Counts the bytes encode writes. Example: name_len 5 and val_size 10 give 1+5 for name, 4 for
     * name_len, 1+10 for val, and 4 each for val_size and val_cmpsize, 29 in all.
     */
    public int trpc_CLIENT_tally_struct_cpool_item_size(cpool_item this_cpool_item, int version)
    {
        int return_size = 0;
        return_size++; // name is a variable sized field
        if( this_cpool_item.name != null )
        {
            // No terminator is counted: exactly name_len bytes are sent.
            return_size += this_cpool_item.name_len;
        }
        return_size+=4;
        return_size++; // val is a variable sized field
        if( this_cpool_item.val != null )
        {
            return_size += this_cpool_item.val_size;
        }
        // Four bytes each for val_size and val_cmpsize.
        return_size+=4;
        return_size+=4;
        return return_size;
    }

    /**
     * Writes the item into buf from index and returns the next free index. buf must have room for
     * the tally size.
     */
    public int trpc_CLIENT_encode_struct_cpool_item_as_input(cpool_item this_cpool_item, int version, byte[] buf, int index, HarmonyServerHandle handle, int encrypt)
    {
        int i;
        int j;
        EFRPCUtility.int32ToBuffer(buf, index, this_cpool_item.val_cmpsize, version, handle, encrypt);
        index += 4;
        EFRPCUtility.int32ToBuffer(buf, index, this_cpool_item.val_size, version, handle, encrypt);
        index += 4;
        // When val is null only the 0 marker is written, but val_size has already been sent, so
        // the receiver still gets the count.
        if( this_cpool_item.val == null )
        {
            buf[index++] = 0; // NULL ptr
        }
        else
        {
            buf[index++] = 0x10; // Non-NULL ptr
            // Each byte is copied one at a time and, from version 10 with encrypt set, encrypted
            // in place. index moves once per byte.
            for( i = 0; i < this_cpool_item.val_size; i++, index++)
            {
                buf[index] = this_cpool_item.val[i];
                if( version >= 10 && encrypt == 1 )
                {
                    buf[index] = EFRPCUtility.encryptByte(buf[index],handle);
                }
            }
        }
        EFRPCUtility.int32ToBuffer(buf, index, this_cpool_item.name_len, version, handle, encrypt);
        index += 4;
        if( this_cpool_item.name == null )
        {
            buf[index++] = 0; // NULL ptr
        }
        else
        {
            buf[index++] = 0x10; // Non-NULL ptr
            for( j = 0; j < this_cpool_item.name_len; j++, index++)
            {
                buf[index] = this_cpool_item.name[j];
                if( version >= 10 && encrypt == 1 )
                {
                    buf[index] = EFRPCUtility.encryptByte(buf[index],handle);
                }
            }
        }
        return index;
    }

    /**
     * Reads the layout the encode method writes and returns the index after the item. Without flag
     * bit 4 it copies into the val and name arrays already on the object, so they must be at least
     * val_size and name_len long. With bit 4 it allocates new arrays of the received sizes.
     */
    public int trpc_CLIENT_decode_struct_cpool_item_from_output(cpool_item this_cpool_item, boolean zt, int version, byte[] buf, int index, int skip, int flags, HarmonyServerHandle handle, int encrypt)
    {
        int j;
        if( (flags & 4) == 0 )
        {
            if( skip == 0 )
            {
                // The counts are read first because the copy loops below depend on them.
                this_cpool_item.val_cmpsize = EFRPCUtility.bufferToint32(buf, index, version, handle, encrypt);
                index += 4;
                this_cpool_item.val_size = EFRPCUtility.bufferToint32(buf, index, version, handle, encrypt);
                index += 4;
                if( buf[index++] != 0x00 )
                {
                    for( j = 0; j < this_cpool_item.val_size; j++, index++)
                    {
                        if( version >= 10 && encrypt == 1 )
                        {
                            this_cpool_item.val[j] = EFRPCUtility.decryptByte(buf[index],handle);
                        }
                        else
                        {
                            this_cpool_item.val[j] = buf[index] ;
                        }
                    }
                }
                else
                {
                    this_cpool_item.val = null;
                }
                this_cpool_item.name_len = EFRPCUtility.bufferToint32(buf, index, version, handle, encrypt);
                index += 4;
                if( buf[index++] != 0x00 )
                {
                    for( j = 0; j < this_cpool_item.name_len; j++, index++)
                    {
                        if( version >= 10 && encrypt == 1 )
                        {
                            this_cpool_item.name[j] = EFRPCUtility.decryptByte(buf[index],handle);
                        }
                        else
                        {
                            this_cpool_item.name[j] = buf[index] ;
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
                // Skip mode reads no values; index moves 4 for each length field and 1 for each
                // marker byte.
                index += 4;
                index += 4;
                if( buf[index++] != 0x00 )
                {
                    for( j = 0; j < this_cpool_item.val_size; j++)
                    {
                    }
                }
                index += 4;
                if( buf[index++] != 0x00 )
                {
                    for( j = 0; j < this_cpool_item.name_len; j++)
                    {
                    }
                }
            }
        }
        else
        {
            if( skip == 0 )
            {
                this_cpool_item.val_cmpsize = EFRPCUtility.bufferToint32(buf, index, version, handle, encrypt);
                index += 4;
                this_cpool_item.val_size = EFRPCUtility.bufferToint32(buf, index, version, handle, encrypt);
                index += 4;
                if( buf[index++] != 0x00 )
                {
                    // A count of zero or less gives null, and the copy loop then runs no times.
                    if( this_cpool_item.val_size <= 0 )
                    {
                        this_cpool_item.val = null;
                    }
                    else
                    {
                        // The array is sized from the received count, so it exactly fits the bytes
                        // that follow.
                        this_cpool_item.val = new byte[this_cpool_item.val_size];
                    }
                    for( j = 0; j < this_cpool_item.val_size; j++)
                    {
                    }
                    for( j = 0; j < this_cpool_item.val_size; j++, index++)
                    {
                        if( version >= 10 && encrypt == 1 )
                        {
                            this_cpool_item.val[j] = EFRPCUtility.decryptByte(buf[index],handle);
                        }
                        else
                        {
                            this_cpool_item.val[j] = buf[index] ;
                        }
                    }
                }
                else
                {
                    this_cpool_item.val = null;
                }
                this_cpool_item.name_len = EFRPCUtility.bufferToint32(buf, index, version, handle, encrypt);
                index += 4;
                if( buf[index++] != 0x00 )
                {
                    // Same rule for name: a count of zero or less gives null and no bytes are
                    // copied.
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
                    for( j = 0; j < this_cpool_item.name_len; j++, index++)
                    {
                        if( version >= 10 && encrypt == 1 )
                        {
                            this_cpool_item.name[j] = EFRPCUtility.decryptByte(buf[index],handle);
                        }
                        else
                        {
                            this_cpool_item.name[j] = buf[index] ;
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
                index += 4;
                index += 4;
                if( buf[index++] != 0x00 )
                {
                    for( j = 0; j < this_cpool_item.val_size; j++)
                    {
                    }
                }
                index += 4;
                if( buf[index++] != 0x00 )
                {
                    for( j = 0; j < this_cpool_item.name_len; j++)
                    {
                    }
                }
            }
        }
        return index;
    }
}
