package com.brirolor.harmony_efi;

/** A record passed to and from the EFIM bridge calls; the bridge reads no field of it. */
public class EfimStruct
{
}
