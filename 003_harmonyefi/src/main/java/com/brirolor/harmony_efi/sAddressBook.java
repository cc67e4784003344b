/*
 * Serializes a list of null-terminated byte strings whose length is numOfAddresses. Encode writes
 * the count, an outer marker, and then each entry. From version 2 each non-null entry gets its own
 * 0x10 marker, and a null entry is written as a single 0. The decode method reads the same order,
 * and the tally method gives the buffer size that encode needs.
 */
package com.brirolor.harmony_efi;

import com.brirolor.harmony_core.EFRPCUtility;
import com.brirolor.harmony_core.HarmonyServerHandle;

public class sAddressBook
{
    /**
     * Only the first numOfAddresses entries are sent, and entries may be null.
     */
    public byte[][] address = null;

    /**
     * Sent as 4 bytes before the list; every loop in the methods below runs this many times.
     */
    public int numOfAddresses = 0;

    public sAddressBook()
    {
    }

    /**
     * Counts the bytes encode writes. Example at version 2 with entries "ab" and null: 1 outer
     * marker, 1+3 for "ab", 1 for the null entry's marker, and 4 for the count, 10 in all.
     */
    public int trpc_CLIENT_tally_struct_sAddressBook_size(sAddressBook this_sAddressBook, int version)
    {
        int return_size = 0;
        return_size++; // address is a variable sized field
        if( this_sAddressBook.address != null )
        {
            for(int i1=0;i1<this_sAddressBook.numOfAddresses;i1++)
            {
                // A per-entry marker byte exists only from version 2.
                if( version >= 2 )
                {
                    return_size++;
                } // Space for pointer attribute
                if( this_sAddressBook.address[i1] != null )
                {
                    // The +1 covers the terminator written after each string.
                    return_size+=  EFRPCUtility.bytestrlen(this_sAddressBook.address[i1]) + 1;
                }
            }
        }
        return_size+=4;
        return return_size;
    }

    /**
     * Writes the book into buf from index and returns the next free index.
     */
    public int trpc_CLIENT_encode_struct_sAddressBook_as_input(sAddressBook this_sAddressBook, int version, byte[] buf, int index, HarmonyServerHandle handle, int encrypt)
    {
        int temp_size = 0;
        int i;
        // The count goes first so decode knows how many entries to expect.
        EFRPCUtility.int32ToBuffer(buf, index, this_sAddressBook.numOfAddresses, version, handle, encrypt);
        index += 4;
        if( this_sAddressBook.address == null )
        {
            buf[index++] = 0; // NULL ptr
        }
        else
        {
            buf[index++] = 0x10; // Non-NULL ptr
            for( i = 0; i < this_sAddressBook.numOfAddresses; i++)
            {
                if( this_sAddressBook.address[i] == null )
                {
                    buf[index++] = 0; // NULL ptr
                }
                else
                {
                    // Below version 2 no marker comes before a non-null entry, and the text starts
                    // right away.
                    if( version >= 2 )
                    {
                        buf[index] = 0x10; // Non-NULL ptr
                        index++;
                    }
                    temp_size = EFRPCUtility.bytestrlen(this_sAddressBook.address[i]);
                    System.arraycopy(this_sAddressBook.address[i], 0, buf, index, temp_size);
                    // From version 10 with encrypt set, the text and its terminator are encrypted
                    // together; either way index moves by temp_size+1.
                    if( version >= 10 && encrypt == 1 )
                    {
                        buf[index+temp_size] = 0; // Null terminate before encrypting
                        for(int i1=index; i1<index+temp_size+1; i1++ )
                        {
                            buf[i1] = EFRPCUtility.encryptByte(buf[i1],handle);
                        }
                        index += temp_size + 1;
                    }
                    else
                    {
                        index += temp_size;
                        buf[index++] = 0x00; // Null terminate the following string
                    }
                }
            }
        }
        return index;
    }

    /**
     * Reads the layout the encode method writes and returns the index after it. With skip 0 it
     * stores the count and strings on this_sAddressBook; otherwise it only walks over the bytes.
     * Without flag bit 4 the existing address array is filled, so it must have room for
     * numOfAddresses entries. With bit 4 a new array is allocated.
     */
    public int trpc_CLIENT_decode_struct_sAddressBook_from_output(sAddressBook this_sAddressBook, boolean zt, int version, byte[] buf, int index, int skip, int flags, HarmonyServerHandle handle, int encrypt)
    {
        // A one-element array, so bufferToString can report how many bytes it consumed.
        int temp_size[] = new int[1];
        // Starts as present because versions below 2 send no per-entry marker, so every entry is
        // then read as a string.
        int pointer_present = 0x10;
        int i;
        if( (flags & 4) == 0 )
        {
            if( skip == 0 )
            {
                this_sAddressBook.numOfAddresses = EFRPCUtility.bufferToint32(buf, index, version, handle, encrypt);
                index += 4;
                if( buf[index++] != 0x00 )
                {
                    for( i = 0; i < this_sAddressBook.numOfAddresses; i++)
                    {
                        if( version >= 2 )
                        {
                            // From version 2 each entry's own marker is read; 0 means a null entry
                            // with no text.
                            pointer_present = buf[index++];
                        }
                        if( pointer_present == 0x00 )
                        {
                            this_sAddressBook.address[i] = null;
                        }
                        else
                        {
                            this_sAddressBook.address[i] =  EFRPCUtility.bufferToString(buf, index, zt, version, handle, temp_size, encrypt) ;
                            index += temp_size[0];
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
                // Skip mode steps over the 4-byte count without reading it, so the loop uses the
                // numOfAddresses already on the object.
                index += 4;
                if( buf[index++] != 0x00 )
                {
                    for( i = 0; i < this_sAddressBook.numOfAddresses; i++)
                    {
                        if( version >= 2 )
                        {
                            pointer_present = buf[index++];
                        }
                        if( pointer_present != 0x00 )
                        {
                            // Each present string is parsed only to learn how far to move index.
                            EFRPCUtility.bufferToString(buf, index, zt, version, handle, temp_size, encrypt);
                            index += temp_size[0];
                        }
                    }
                }
            }
        }
        else
        {
            if( skip == 0 )
            {
                this_sAddressBook.numOfAddresses = EFRPCUtility.bufferToint32(buf, index, version, handle, encrypt);
                index += 4;
                if( buf[index++] != 0x00 )
                {
                    // A count of zero or less gives null, and the loop below then runs no times.
                    if( this_sAddressBook.numOfAddresses <= 0 )
                    {
                        this_sAddressBook.address = null;
                    }
                    else
                    {
                    // The outer array is sized from the received count; each slot is then set from
                    // its own string or left null.
                    this_sAddressBook.address = new byte[this_sAddressBook.numOfAddresses][];
                    }
                    for( i = 0; i < this_sAddressBook.numOfAddresses; i++)
                    {
                    }
                    for( i = 0; i < this_sAddressBook.numOfAddresses; i++)
                    {
                        if( version >= 2 )
                        {
                            pointer_present = buf[index++];
                        }
                        if( pointer_present == 0x00 )
                        {
                            this_sAddressBook.address[i] = null;
                        }
                        else
                        {
                            this_sAddressBook.address[i] =  EFRPCUtility.bufferToString(buf, index, zt, version, handle, temp_size, encrypt) ;
                            index += temp_size[0];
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
                index += 4;
                if( buf[index++] != 0x00 )
                {
                    for( i = 0; i < this_sAddressBook.numOfAddresses; i++)
                    {
                        if( version >= 2 )
                        {
                            pointer_present = buf[index++];
                        }
                        if( pointer_present != 0x00 )
                        {
                            EFRPCUtility.bufferToString(buf, index, zt, version, handle, temp_size, encrypt);
                            index += temp_size[0];
                        }
                    }
                }
            }
        }
        return index;
    }
}
