/*
 * Holds one colour-measurement dataset in public fields and converts it to and from a byte buffer
 * for a remote call. The tally method adds up the wire size member by member, using the same
 * widths the encoder writes. The encoder writes the members last-declared first and returns the
 * index just past them. The decoder reads that same reverse order back: into arrays the dataset
 * already owns when bit 4 of flags is clear, or into newly allocated arrays when it is set. With
 * skip nonzero it only steps over the bytes. Every array travels as a 4-byte count, a 1-byte
 * presence marker and its elements. The version decides float width (4 bytes from 7, 64 below) and
 * whether raw bytes are run through the handle's byte encryption (from 10).
 */
package com.brirolor.harmony_efi_color;

import com.brirolor.harmony_core.EFRPCUtility;
import com.brirolor.harmony_core.HarmonyServerHandle;

//* Class for s_color_dataset
//* Holds a dataset of color measurements: a number of repeats, each made of
//* a number of color-measurement sets, each of which holds a number of samples
//* for the source component levels. A dataset may also carry custom spline
//* control-points and user information (description, comments, instrument,
//* user name).
public class s_color_dataset {
	/**
	 * Leaves every count at zero and every pointer member null, except two fixed-size arrays.
	 * datetime gets 19 bytes and whitePoint 3 floats, because the encoder walks exactly those
	 * lengths with no null check. The decoder path with flag bit 4 clear also fills these two
	 * arrays in place rather than allocating them.
	 */
	public s_color_dataset(){
	this.version = 0;
	this.datetime = new byte[19];
	this.dataType = 0;
	this.description = null;
	this.dataStyle = 0;
	this.comments = null;
	this.instrument = null;
	this.sourceSpace = 0;
	this.measSpace = 0;
	this.measScale = 0;
	this.whitePoint = new float[3];
	this.attributes = null;
	this.attributes_dimension_1_size = 0;
	this.username = null;
	this.numRepeats = 0;
	this.numSetsPerRepeat = 0;
	this.origmax = null;
	this.origmax_dimension_1_size = 0;
	this.currentmax = null;
	this.currentmax_dimension_1_size = 0;
	this.numSamplesPerSet = null;
	this.numSamplesPerSet_dimension_1_size = 0;
	this.numSourceComponents = 0;
	this.numMeasComponents = 0;
	this.data = null;
	this.data_dimension_1_size = 0;
	this.numCusSplinePointsPerSet = null;
	this.numCusSplinePointsPerSet_dimension_1_size = 0;
	this.splineMethod = 0;
	this.cusSplinePoints = null;
	this.cusSplinePoints_dimension_1_size = 0;
	this.privateData = null;
	this.privateData_dimension_1_size = 0;
	this.reserved = null;
	this.reserved_dimension_1_size = 0;
}

/**
 * Measures the dataset passed in, not this object; the receiver's own fields are never read.
 * Scalars cost 4 bytes and datetime 19. A string costs a 1-byte marker, plus its bytestrlen length
 * and one terminator byte when present. An array costs a marker, a 4-byte count and its elements.
 * With every pointer member null the result is 124 bytes from version 7 and 304 below it. The gap
 * is whitePoint's 3 floats at 60 extra bytes each.
 */
public int trpc_CLIENT_tally_struct_s_color_dataset_size(s_color_dataset dataset, int version)
{
        int size = 0;
        // Holds the bytes of one attributes element before they join size; it is reset at the
        // start of every element.
        int struct_size = 0;        //temporary variable to keep track of tally within a struct

        //tally version
	size += 4;
	//tally datetime
	size += 19;
	//tally dataType
	size += 4;
	//tally description (marker + string)
	size += 1;
    // A present string adds its bytestrlen length plus one terminator byte. For example, if
    // bytestrlen reports 3, description costs 1 + 3 + 1 = 5 bytes with the marker. A null string
    // costs only the marker.
    if (dataset.description != null){size += EFRPCUtility.bytestrlen(dataset.description) + 1;
	}
	//tally dataStyle
	size += 4;
	//tally comments (marker + string)
	size += 1;
    if (dataset.comments != null){size += EFRPCUtility.bytestrlen(dataset.comments) + 1;
	}
	//tally instrument (marker + string)
	size += 1;
    if (dataset.instrument != null){size += EFRPCUtility.bytestrlen(dataset.instrument) + 1;
	}
	//tally sourceSpace
	size += 4;
	//tally measSpace
	size += 4;
	//tally measScale
	size += 4;
	//tally whitePoint
	if(version >= 7){
	    // From version 7 each float is a 4-byte binary value, so the white point takes 12 bytes.
	    // Earlier versions give every float a 64-byte field, making 192. No marker or count is
	    // added, because whitePoint is always sent as exactly three values.
	    size += 3 * 4;
	}else{
	    size += 3 * 64;
	}
	//tally attributes (marker + strings)
	size += 1;
	// Only the elements counted by attributes_dimension_1_size are measured, not
	// attributes.length. From version 2 each element adds its own 1-byte marker, so a null element
	// then costs just that byte. Example at version 2 with one element of bytestrlen 2 and one
	// null element: 1 + (1+2+1) + 1 + 4 = 10 bytes.
	if (dataset.attributes != null){
	    for(int i = 0; i < dataset.attributes_dimension_1_size; i++){
	        struct_size = 0;
	        if(version >= 2){
	           struct_size += 1;
	        }

	        if (dataset.attributes[i] != null){
	            struct_size += EFRPCUtility.bytestrlen(dataset.attributes[i]) + 1;
	        }
	        size += struct_size;
	    }
	}
	// The 4-byte count is added for every array member even when the array is null, because the
	// encoder writes the count ahead of the marker.
	size += 4;
	//tally username (marker + string)
	size += 1;
    if (dataset.username != null){size += EFRPCUtility.bytestrlen(dataset.username) + 1;
	}
	//tally numRepeats
	size += 4;
	//tally numSetsPerRepeat
	size += 4;
	//tally origmax
	size += 1;
	if (dataset.origmax != null){
	    // Float arrays scale with the float width. Ten elements cost 1 + 40 + 4 = 45 bytes from
	    // version 7 and 1 + 640 + 4 = 645 below it.
	    if(version >= 7){
	        size += dataset.origmax_dimension_1_size * 4;
	    }else{
	        size += dataset.origmax_dimension_1_size * 64;
	    }
	}
	size += 4;
	//tally currentmax
	size += 1;
	if (dataset.currentmax != null){
	    if(version >= 7){
	        size += dataset.currentmax_dimension_1_size * 4;
	    }else{
	        size += dataset.currentmax_dimension_1_size * 64;
	    }
	}
	size += 4;
	//tally numSamplesPerSet
	size += 1;
	if (dataset.numSamplesPerSet != null){
	    // Unsigned 32-bit counts stay 4 bytes each at every version, unlike the float arrays.
	    size += dataset.numSamplesPerSet_dimension_1_size * 4;
	}
	size += 4;
	//tally numSourceComponents
	size += 4;
	//tally numMeasComponents
	size += 4;
	//tally data
	size += 1;
	// data is sized like origmax: the float width times the counted element number, plus its
	// marker and count.
	if (dataset.data != null){
	    if(version >= 7){
	        size += dataset.data_dimension_1_size * 4;
	    }else{
	        size += dataset.data_dimension_1_size * 64;
	    }
	}
	size += 4;
	//tally numCusSplinePointsPerSet
	size += 1;
	if (dataset.numCusSplinePointsPerSet != null){
	    // Four bytes per element whatever the version, matching the uint32 writes in the encoder.
	    size += dataset.numCusSplinePointsPerSet_dimension_1_size * 4;
	}
	size += 4;
	//tally splineMethod
	size += 4;
	//tally cusSplinePoints
	size += 1;
	if (dataset.cusSplinePoints != null){
	    if(version >= 7){
	        size += dataset.cusSplinePoints_dimension_1_size * 4;
	    }else{
	        size += dataset.cusSplinePoints_dimension_1_size * 64;
	    }
	}
	size += 4;
	//tally privateData
	size += 1;
	if (dataset.privateData != null){
	    // Byte arrays cost one byte per counted element. Encryption from version 10 replaces each
	    // byte in place, so it does not change this size.
	    size += dataset.privateData_dimension_1_size * 1;
	}
	size += 4;
	//tally reserved
	size += 1;
	if (dataset.reserved != null){
	    size += dataset.reserved_dimension_1_size * 1;
	}
	// reserved is the last member tallied but the first one the encoder writes, since encoding
	// runs in reverse.
	size += 4;
        return size;
}

	/**
	 * Kept as long because it travels as an unsigned 32-bit value read by bufferTouint32, whose
	 * full range does not fit an int.
	 */
	public long version;        //versioning number of dataset

	//* Date and time of object creation.
	public byte[] datetime;

	/**
	 * Signed 32-bit code carried by int32ToBuffer and bufferToint32; this class never interprets
	 * its value, nor that of dataStyle.
	 */
	public int  dataType;

	//* Object description
	public byte[] description;

	public int  dataStyle;

	//* comments about the dataset
	public byte[] comments;

	//* instrument used to obtain measurements
	public byte[] instrument;

	public int  sourceSpace;    // space of source component levels

	public int  measSpace;      // space of measurements

	public int  measScale;      // scaling factors to use on measured data

	/**
	 * Always treated as exactly three floats. The encoder and decoders walk indices 0 to 2 with no
	 * marker or count, so it must not be null or shorter than three when encoding.
	 */
	public float[] whitePoint;               // color measurement white point

	/**
	 * Each element may be null independently of the outer array; from version 2 each element
	 * carries its own presence byte on the wire.
	 */
	public byte[][] attributes;              // attributes describing dataset.
	/**
	 * The encoder and tally trust this count rather than attributes.length, so it must not exceed
	 * the array's length. On decode it is overwritten from the buffer before the array marker is
	 * read.
	 */
	public int  attributes_dimension_1_size;

	//* name of the user who created this object
	public byte[] username;

	/**
	 * long for the same reason as version: the value is an unsigned 32-bit count that can exceed
	 * int's range.
	 */
	public long numRepeats;	   // number of repeat measurements

	public long numSetsPerRepeat;   // number of color-measurement sets per repeat

	/**
	 * Sent as floats whose width depends on the protocol version, like currentmax, data and
	 * cusSplinePoints.
	 */
	public float[] origmax;
	/**
	 * As with every *_dimension_1_size field, this count is written even when origmax is null. A
	 * decoded count of zero or less with a nonzero marker still leaves the array null on the
	 * allocating path.
	 */
	public int  origmax_dimension_1_size;

	public float[] currentmax;
	public int  currentmax_dimension_1_size;

	/**
	 * Stored as long values because each element is read through bufferTouint32, which yields an
	 * unsigned 32-bit quantity.
	 */
	public long[] numSamplesPerSet;	   // number of samples per measured color
	public int  numSamplesPerSet_dimension_1_size;

	// number of source color components
	public long numSourceComponents;

	public long numMeasComponents;	   // number of components in measurements

	/**
	 * Flat array of measurement floats; data_dimension_1_size, not the array's length, decides how
	 * many are sent.
	 */
	public float[] data;     // measurement data
	public int  data_dimension_1_size;

	// number of control-points for each spline
	public long[] numCusSplinePointsPerSet;
	public int  numCusSplinePointsPerSet_dimension_1_size;

	/**
	 * Plain signed 32-bit value with no marker; it sits between the two spline arrays in the wire
	 * order.
	 */
	public int  splineMethod;

	public float[] cusSplinePoints;
	/**
	 * Element count for cusSplinePoints; each counted element occupies 4 bytes from version 7 or
	 * 64 bytes below.
	 */
	public int  cusSplinePoints_dimension_1_size;

	//* private types of data
	public byte[] privateData;
	/**
	 * Byte count for privateData; each byte is encrypted individually on the wire from version 10
	 * when encryption is on.
	 */
	public int  privateData_dimension_1_size;

	//* reserved for future use
	public byte[] reserved;
	/**
	 * Byte count for reserved. This is the first value in the encoded stream, because members go
	 * out in reverse declaration order.
	 */
	public int  reserved_dimension_1_size;


/**
 * Writes the dataset into buf from index and returns the index one past the last byte written, so
 * buf must already have room. Integers go through int32ToBuffer or uint32ToBuffer, which also
 * receive version, handle and encrypt. Raw bytes and strings pass through encryptByte only when
 * version is 10 or above and encrypt is 1. Floats are written without the encryption arguments.
 * The output ends with datetime and then the dataset's version, because members are emitted
 * last-declared first.
 */
public int    trpc_CLIENT_encode_struct_s_color_dataset_as_input(s_color_dataset dataset ,
        int    version, byte[] buf, int    index, HarmonyServerHandle    handle,
        int    encrypt){
    int encode_index = index;
    //Members are encoded in reverse order of declaration
    //Encode the reserved
    EFRPCUtility.int32ToBuffer(buf, encode_index, dataset.reserved_dimension_1_size, version, handle, encrypt);
    encode_index += 4;
    if (dataset.reserved != null)
    {
        // pointer marker present.
        buf[encode_index++] = (byte)0x10;
        // A present array is flagged with 0x10 and a null one with 0x00; the decoders test only
        // zero versus nonzero. Each counted byte is copied and, from version 10 with encrypt equal
        // to 1, replaced by its encrypted value.
        for(int i = 0; i < dataset.reserved_dimension_1_size; i++){
            buf[encode_index] = dataset.reserved[i];
            if((version >= 10) && (encrypt == 1)){
                buf[encode_index] = EFRPCUtility.encryptByte(buf[encode_index], handle);
            }
            encode_index++;
        }
    }
    else
    {
        // Null array: only the zero marker follows the count, with no element bytes.
        buf[encode_index++] = (byte)0x00;
    }
    //Encode the privateData
    EFRPCUtility.int32ToBuffer(buf, encode_index, dataset.privateData_dimension_1_size, version, handle, encrypt);
    encode_index += 4;
    if (dataset.privateData != null)
    {
        buf[encode_index++] = (byte)0x10;
        for(int i = 0; i < dataset.privateData_dimension_1_size; i++){
            buf[encode_index] = dataset.privateData[i];
            if((version >= 10) && (encrypt == 1)){
                buf[encode_index] = EFRPCUtility.encryptByte(buf[encode_index], handle);
            }
            encode_index++;
        }
    }
    else
    {
        buf[encode_index++] = (byte)0x00;
    }
    //Encode the cusSplinePoints
    EFRPCUtility.int32ToBuffer(buf, encode_index, dataset.cusSplinePoints_dimension_1_size, version, handle, encrypt);
    encode_index += 4;
    if (dataset.cusSplinePoints != null)
    {
        buf[encode_index++] = (byte)0x10;
        for(int i = 0; i < dataset.cusSplinePoints_dimension_1_size; i++){
            // Below version 7, float32ToBuffer writes each float into a 64-byte field, and every
            // comma in that field becomes a dot. The decoder applies the same rewrite before
            // parsing, so both sides agree on the decimal separator. From version 7,
            // trpc_encode_float32 writes 4 bytes instead.
            if(version < 7){
                EFRPCUtility.float32ToBuffer(buf, encode_index, dataset.cusSplinePoints[i]);
                for(int j=0 ; j<64  ; j++)
                {
                    if(buf[encode_index+j]==','){
                        buf[encode_index+j]='.';
                    }
                }
            }else{
                EFRPCUtility.trpc_encode_float32(buf, encode_index, dataset.cusSplinePoints[i]);
            }

            // The index advances by the full field width regardless of how much of the field was
            // used, keeping the 64-byte slots aligned with what the decoder expects.
            if(version >= 7){
                encode_index += 4;
            }else{
                encode_index += 64;
            }
        }
    }
    else
    {
        buf[encode_index++] = (byte)0x00;
    }
    //Encode the splineMethod
    EFRPCUtility.int32ToBuffer(buf, encode_index, dataset.splineMethod, version, handle, encrypt);
    encode_index += 4;
    //Encode the numCusSplinePointsPerSet
    EFRPCUtility.int32ToBuffer(buf, encode_index, dataset.numCusSplinePointsPerSet_dimension_1_size, version, handle, encrypt);
    encode_index += 4;
    if (dataset.numCusSplinePointsPerSet != null)
    {
        buf[encode_index++] = (byte)0x10;
        for(int i = 0; i < dataset.numCusSplinePointsPerSet_dimension_1_size; i++){
            // Each element is written as an unsigned 32-bit value taken from the long array; the
            // width is 4 bytes at every version.
            EFRPCUtility.uint32ToBuffer(buf, encode_index, dataset.numCusSplinePointsPerSet[i], version, handle, encrypt);
            encode_index += 4;
        }
    }
    else
    {
        buf[encode_index++] = (byte)0x00;
    }
    //Encode the data
    EFRPCUtility.int32ToBuffer(buf, encode_index, dataset.data_dimension_1_size, version, handle, encrypt);
    encode_index += 4;
    if (dataset.data != null)
    {
        buf[encode_index++] = (byte)0x10;
        for(int i = 0; i < dataset.data_dimension_1_size; i++){
            if(version < 7){
                EFRPCUtility.float32ToBuffer(buf, encode_index, dataset.data[i]);
                for(int j=0 ; j<64  ; j++)
                {
                    if(buf[encode_index+j]==','){
                        buf[encode_index+j]='.';
                    }
                }
            }else{
                EFRPCUtility.trpc_encode_float32(buf, encode_index, dataset.data[i]);
            }

            if(version >= 7){
                encode_index += 4;
            }else{
                encode_index += 64;
            }
        }
    }
    else
    {
        buf[encode_index++] = (byte)0x00;
    }
    //Encode the numMeasComponents
    EFRPCUtility.uint32ToBuffer(buf, encode_index, dataset.numMeasComponents, version, handle, encrypt);
    encode_index += 4;
    //Encode the numSourceComponents
    EFRPCUtility.uint32ToBuffer(buf, encode_index, dataset.numSourceComponents, version, handle, encrypt);
    encode_index += 4;
    //Encode the numSamplesPerSet
    EFRPCUtility.int32ToBuffer(buf, encode_index, dataset.numSamplesPerSet_dimension_1_size, version, handle, encrypt);
    encode_index += 4;
    if (dataset.numSamplesPerSet != null)
    {
        buf[encode_index++] = (byte)0x10;
        for(int i = 0; i < dataset.numSamplesPerSet_dimension_1_size; i++){
            EFRPCUtility.uint32ToBuffer(buf, encode_index, dataset.numSamplesPerSet[i], version, handle, encrypt);
            encode_index += 4;
        }
    }
    else
    {
        buf[encode_index++] = (byte)0x00;
    }
    //Encode the currentmax
    EFRPCUtility.int32ToBuffer(buf, encode_index, dataset.currentmax_dimension_1_size, version, handle, encrypt);
    encode_index += 4;
    if (dataset.currentmax != null)
    {
        buf[encode_index++] = (byte)0x10;
        for(int i = 0; i < dataset.currentmax_dimension_1_size; i++){
            if(version < 7){
                EFRPCUtility.float32ToBuffer(buf, encode_index, dataset.currentmax[i]);
                for(int j=0 ; j<64  ; j++)
                {
                    if(buf[encode_index+j]==','){
                        buf[encode_index+j]='.';
                    }
                }
            }else{
                EFRPCUtility.trpc_encode_float32(buf, encode_index, dataset.currentmax[i]);
            }

            if(version >= 7){
                encode_index += 4;
            }else{
                encode_index += 64;
            }
        }
    }
    else
    {
        buf[encode_index++] = (byte)0x00;
    }
    //Encode the origmax
    EFRPCUtility.int32ToBuffer(buf, encode_index, dataset.origmax_dimension_1_size, version, handle, encrypt);
    encode_index += 4;
    if (dataset.origmax != null)
    {
        buf[encode_index++] = (byte)0x10;
        for(int i = 0; i < dataset.origmax_dimension_1_size; i++){
            if(version < 7){
                EFRPCUtility.float32ToBuffer(buf, encode_index, dataset.origmax[i]);
                for(int j=0 ; j<64  ; j++)
                {
                    if(buf[encode_index+j]==','){
                        buf[encode_index+j]='.';
                    }
                }
            }else{
                EFRPCUtility.trpc_encode_float32(buf, encode_index, dataset.origmax[i]);
            }

            if(version >= 7){
                encode_index += 4;
            }else{
                encode_index += 64;
            }
        }
    }
    else
    {
        buf[encode_index++] = (byte)0x00;
    }
    //Encode the numSetsPerRepeat
    EFRPCUtility.uint32ToBuffer(buf, encode_index, dataset.numSetsPerRepeat, version, handle, encrypt);
    encode_index += 4;
    //Encode the numRepeats
    EFRPCUtility.uint32ToBuffer(buf, encode_index, dataset.numRepeats, version, handle, encrypt);
    encode_index += 4;
    //Encode the username
    if (dataset.username == null)
    {
            // A null string writes only the 0x00 marker. Strings carry no count, because their end
            // is found by the terminator.
            buf[encode_index++] = (byte)0x00;
    }
    else
    {
            // pointer marker present.
            buf[encode_index++] = (byte)0x10;
            // Copies bytestrlen bytes from username, then a single zero terminator follows on both
            // branches below.
            int username_size = EFRPCUtility.bytestrlen(dataset.username);
            System.arraycopy(dataset.username, 0, buf, encode_index, username_size);

            // With encryption, the terminator is placed first and then encrypted along with the
            // text, so username_size + 1 bytes are processed. Both paths advance the index by
            // username_size + 1. For example, a name whose bytestrlen is 5 takes 1 marker byte
            // plus 6 bytes.
            if((version >= 10) && (encrypt == 1)){
                buf[encode_index+username_size] = '\0';//Encrypt \0
                for ( int i = encode_index; i< encode_index + username_size + 1; i++)
                {
                    buf[i] = EFRPCUtility.encryptByte(buf[i], handle);
                }
                encode_index+= username_size + 1;
            }
            else
            {
                encode_index+= username_size;
                buf[encode_index++] = '\0';
            }
    }
    //Encode the attributes
    EFRPCUtility.int32ToBuffer(buf, encode_index, dataset.attributes_dimension_1_size, version, handle, encrypt);
    encode_index += 4;
    if (dataset.attributes != null)
    {
        buf[encode_index++] = (byte)0x10;
        // A null element writes a 0x00 byte at every version. A present element gets a 0x10 marker
        // only from version 2; below that its text starts immediately after the previous element.
        for(int j = 0; j < dataset.attributes_dimension_1_size; j++){
            if(dataset.attributes[j] == null)
            {
                    buf[encode_index++] = (byte)0x00;
            }
            else{
                    if(version >= 2){
                        buf[encode_index++] = (byte)0x10;
                    }
                    // Same copy-then-terminate pattern as the single strings: bytestrlen bytes
                    // plus one zero byte. All of them are encrypted together when version is 10 or
                    // above and encrypt is 1.
                    int attributes_size = EFRPCUtility.bytestrlen(dataset.attributes[j]);
                    System.arraycopy(dataset.attributes[j], 0, buf, encode_index, attributes_size);
                    if((version >= 10) && (encrypt == 1)){
                        buf[encode_index + attributes_size] = '\0';//Encrypt \0
                        for(int i = encode_index; i< encode_index + attributes_size + 1; i++)
                        {
                            buf[i] = EFRPCUtility.encryptByte(buf[i], handle);
                        }
                        encode_index += attributes_size + 1;
                    }
                    else
                    {
                        encode_index += attributes_size;
                        buf[encode_index++] = '\0';
                    }
            }
        }
    }
    else
    {
        buf[encode_index++] = (byte)0x00;
    }
    //Encode the whitePoint
    for(int i = 0; i < 3; i++){
        if(version < 7){
            EFRPCUtility.float32ToBuffer(buf, encode_index, dataset.whitePoint[i]);
            for(int j=0 ; j<64  ; j++)
            {
                if(buf[encode_index+j]==','){
                    buf[encode_index+j]='.';
                }
            }
        }else{
            EFRPCUtility.trpc_encode_float32(buf, encode_index, dataset.whitePoint[i]);
        }

        if(version >= 7){
            encode_index += 4;
        }else{
            encode_index += 64;
        }
    }
    //Encode the measScale
    EFRPCUtility.int32ToBuffer(buf, encode_index, dataset.measScale, version, handle, encrypt);
    encode_index += 4;
    //Encode the measSpace
    EFRPCUtility.int32ToBuffer(buf, encode_index, dataset.measSpace, version, handle, encrypt);
    encode_index += 4;
    //Encode the sourceSpace
    EFRPCUtility.int32ToBuffer(buf, encode_index, dataset.sourceSpace, version, handle, encrypt);
    encode_index += 4;
    //Encode the instrument
    if (dataset.instrument == null)
    {
            buf[encode_index++] = (byte)0x00;
    }
    else
    {
            buf[encode_index++] = (byte)0x10;
            // instrument, comments and description follow the username layout: a marker, the
            // bytestrlen bytes, then one terminator, encrypted together from version 10 with
            // encrypt equal to 1.
            int instrument_size = EFRPCUtility.bytestrlen(dataset.instrument);
            System.arraycopy(dataset.instrument, 0, buf, encode_index, instrument_size);

            if((version >= 10) && (encrypt == 1)){
                buf[encode_index+instrument_size] = '\0';//Encrypt \0
                for ( int i = encode_index; i< encode_index + instrument_size + 1; i++)
                {
                    buf[i] = EFRPCUtility.encryptByte(buf[i], handle);
                }
                encode_index+= instrument_size + 1;
            }
            else
            {
                encode_index+= instrument_size;
                buf[encode_index++] = '\0';
            }
    }
    //Encode the comments
    if (dataset.comments == null)
    {
            buf[encode_index++] = (byte)0x00;
    }
    else
    {
            buf[encode_index++] = (byte)0x10;
            int comments_size = EFRPCUtility.bytestrlen(dataset.comments);
            System.arraycopy(dataset.comments, 0, buf, encode_index, comments_size);

            if((version >= 10) && (encrypt == 1)){
                buf[encode_index+comments_size] = '\0';//Encrypt \0
                for ( int i = encode_index; i< encode_index + comments_size + 1; i++)
                {
                    buf[i] = EFRPCUtility.encryptByte(buf[i], handle);
                }
                encode_index+= comments_size + 1;
            }
            else
            {
                encode_index+= comments_size;
                buf[encode_index++] = '\0';
            }
    }
    //Encode the dataStyle
    EFRPCUtility.int32ToBuffer(buf, encode_index, dataset.dataStyle, version, handle, encrypt);
    encode_index += 4;
    //Encode the description
    if (dataset.description == null)
    {
            buf[encode_index++] = (byte)0x00;
    }
    else
    {
            buf[encode_index++] = (byte)0x10;
            int description_size = EFRPCUtility.bytestrlen(dataset.description);
            System.arraycopy(dataset.description, 0, buf, encode_index, description_size);

            if((version >= 10) && (encrypt == 1)){
                buf[encode_index+description_size] = '\0';//Encrypt \0
                for ( int i = encode_index; i< encode_index + description_size + 1; i++)
                {
                    buf[i] = EFRPCUtility.encryptByte(buf[i], handle);
                }
                encode_index+= description_size + 1;
            }
            else
            {
                encode_index+= description_size;
                buf[encode_index++] = '\0';
            }
    }
    //Encode the dataType
    EFRPCUtility.int32ToBuffer(buf, encode_index, dataset.dataType, version, handle, encrypt);
    encode_index += 4;
    //Encode the datetime
    for(int i = 0; i < 19; i++){
        // datetime is a fixed 19-byte field with no marker or count. Each byte is encrypted on its
        // own when version is 10 or above and encrypt is 1.
        buf[encode_index] = dataset.datetime[i];
        if((version >= 10) && (encrypt == 1)){
            buf[encode_index] = EFRPCUtility.encryptByte(buf[encode_index], handle);
        }
        encode_index++;
    }
    //Encode the version
    EFRPCUtility.uint32ToBuffer(buf, encode_index, dataset.version, version, handle, encrypt);
    encode_index += 4;
    // With all pointer members null at version 7 or above this returns index + 124, the same
    // figure the tally gives for that dataset.
    return encode_index;
}

/**
 * Reads a dataset written in the encoder's order from buf at index and returns the index just past
 * it. Bit 4 of flags chooses the storage: clear means counted arrays are filled in the arrays the
 * dataset already holds, set means each is allocated from the decoded count. A nonzero skip stores
 * nothing and only walks over the bytes. zt is passed unchanged to bufferToString for every
 * string. version and encrypt select float width and byte decryption as they do on encode.
 */
public int    trpc_CLIENT_decode_struct_s_color_dataset_from_output(s_color_dataset dataset ,
        boolean    zt , int    version , byte[] buf ,
        int    index , int    skip , int    flags , HarmonyServerHandle  handle ,
        int    encrypt){
    //index is the beginning of the struct data
    //decode_index will be used to read the buffer
    int    decode_index = index;
    // Starts nonzero so that below version 2, where attribute elements carry no marker, every
    // element is read as a string. From version 2 it is overwritten from the buffer for each
    // element.
    byte   marker = (byte)0x10;

  //flag 4 clear: arrays are decoded into the storage already held by the dataset
  if ((flags & 4) == 0)
  {
    // Nothing is allocated on this path. Each non-null array must already be at least as long as
    // the count read from the buffer, or the writes overrun it. whitePoint and datetime must also
    // already hold 3 floats and 19 bytes, as the constructor provides.
    if (skip == 0)//read the entire struct, not just an individual array element
    {
        dataset.reserved_dimension_1_size = EFRPCUtility.bufferToint32(buf, decode_index, version, handle, encrypt);
        decode_index += 4;
        // A zero marker sets the field to null, dropping any storage the caller supplied. The
        // count read just before still stays in the size field.
        if (buf[decode_index++] != 0)//Array NOT NULL
        {
            for(int i = 0; i < dataset.reserved_dimension_1_size; i++){
                // From version 10 with encrypt equal to 1, each byte is decrypted individually,
                // mirroring the per-byte encryption on encode.
                if((version >= 10) && (encrypt == 1)){
                    byte decrypted_byte = EFRPCUtility.decryptByte(buf[decode_index], handle);
                    dataset.reserved[i] = decrypted_byte;
                }else{
                    dataset.reserved[i] = buf[decode_index];
                }
                decode_index++;
            }
        }
        else
        {
            dataset.reserved = null;
        }
        // privateData is read with the same count, marker and per-byte decryption as reserved.
        dataset.privateData_dimension_1_size = EFRPCUtility.bufferToint32(buf, decode_index, version, handle, encrypt);
        decode_index += 4;
        if (buf[decode_index++] != 0)//Array NOT NULL
        {
            for(int i = 0; i < dataset.privateData_dimension_1_size; i++){
                if((version >= 10) && (encrypt == 1)){
                    byte decrypted_byte = EFRPCUtility.decryptByte(buf[decode_index], handle);
                    dataset.privateData[i] = decrypted_byte;
                }else{
                    dataset.privateData[i] = buf[decode_index];
                }
                decode_index++;
            }
        }
        else
        {
            dataset.privateData = null;
        }
        dataset.cusSplinePoints_dimension_1_size = EFRPCUtility.bufferToint32(buf, decode_index, version, handle, encrypt);
        decode_index += 4;
        if (buf[decode_index++] != 0)//Array NOT NULL
        {
            for(int i = 0; i < dataset.cusSplinePoints_dimension_1_size; i++){
                // Below version 7 the commas in the 64-byte field are rewritten to dots inside buf
                // itself before bufferTofloat32 parses it, so the caller's buffer is modified by
                // decoding.
                if(version < 7){
                    for(int j=0 ; j<64  ; j++)
                    {
                        if(buf[decode_index+j]==','){
                            buf[decode_index+j]='.';
                        }
                    }
                    dataset.cusSplinePoints[i] = EFRPCUtility.bufferTofloat32(buf, decode_index);
                }else{
                    dataset.cusSplinePoints[i] = EFRPCUtility.trpc_decode_float32(buf, decode_index);
                }

                // Advancing by the full field width keeps the next element aligned, whether or not
                // the parsed text filled the field.
                if(version >= 7){
                    decode_index += 4;
                }else{
                    decode_index += 64;
                }
            }
        }
        else
        {
            dataset.cusSplinePoints = null;
        }
        // splineMethod has no marker; its four bytes are read directly between the two spline
        // arrays.
        dataset.splineMethod = EFRPCUtility.bufferToint32(buf, decode_index, version, handle, encrypt);
        decode_index += 4;
        dataset.numCusSplinePointsPerSet_dimension_1_size = EFRPCUtility.bufferToint32(buf, decode_index, version, handle, encrypt);
        decode_index += 4;
        if (buf[decode_index++] != 0)//Array NOT NULL
        {
            for(int i = 0; i < dataset.numCusSplinePointsPerSet_dimension_1_size; i++){
                // bufferTouint32 returns the unsigned 32-bit count as a long, so values above
                // int's maximum survive intact.
                dataset.numCusSplinePointsPerSet[i] = EFRPCUtility.bufferTouint32(buf, decode_index, version, handle, encrypt);
                decode_index += 4;
            }
        }
        else
        {
            dataset.numCusSplinePointsPerSet = null;
        }
        // data is decoded with the same float rules as cusSplinePoints, into the existing data
        // array.
        dataset.data_dimension_1_size = EFRPCUtility.bufferToint32(buf, decode_index, version, handle, encrypt);
        decode_index += 4;
        if (buf[decode_index++] != 0)//Array NOT NULL
        {
            for(int i = 0; i < dataset.data_dimension_1_size; i++){
                if(version < 7){
                    for(int j=0 ; j<64  ; j++)
                    {
                        if(buf[decode_index+j]==','){
                            buf[decode_index+j]='.';
                        }
                    }
                    dataset.data[i] = EFRPCUtility.bufferTofloat32(buf, decode_index);
                }else{
                    dataset.data[i] = EFRPCUtility.trpc_decode_float32(buf, decode_index);
                }

                if(version >= 7){
                    decode_index += 4;
                }else{
                    decode_index += 64;
                }
            }
        }
        else
        {
            dataset.data = null;
        }
        // numMeasComponents then numSourceComponents, each an unsigned 32-bit scalar.
        dataset.numMeasComponents = EFRPCUtility.bufferTouint32(buf, decode_index, version, handle, encrypt);
        decode_index += 4;
        dataset.numSourceComponents = EFRPCUtility.bufferTouint32(buf, decode_index, version, handle, encrypt);
        decode_index += 4;
        dataset.numSamplesPerSet_dimension_1_size = EFRPCUtility.bufferToint32(buf, decode_index, version, handle, encrypt);
        decode_index += 4;
        if (buf[decode_index++] != 0)//Array NOT NULL
        {
            for(int i = 0; i < dataset.numSamplesPerSet_dimension_1_size; i++){
                dataset.numSamplesPerSet[i] = EFRPCUtility.bufferTouint32(buf, decode_index, version, handle, encrypt);
                decode_index += 4;
            }
        }
        else
        {
            dataset.numSamplesPerSet = null;
        }
        // currentmax and origmax below repeat the in-place float decoding.
        dataset.currentmax_dimension_1_size = EFRPCUtility.bufferToint32(buf, decode_index, version, handle, encrypt);
        decode_index += 4;
        if (buf[decode_index++] != 0)//Array NOT NULL
        {
            for(int i = 0; i < dataset.currentmax_dimension_1_size; i++){
                if(version < 7){
                    for(int j=0 ; j<64  ; j++)
                    {
                        if(buf[decode_index+j]==','){
                            buf[decode_index+j]='.';
                        }
                    }
                    dataset.currentmax[i] = EFRPCUtility.bufferTofloat32(buf, decode_index);
                }else{
                    dataset.currentmax[i] = EFRPCUtility.trpc_decode_float32(buf, decode_index);
                }

                if(version >= 7){
                    decode_index += 4;
                }else{
                    decode_index += 64;
                }
            }
        }
        else
        {
            dataset.currentmax = null;
        }
        dataset.origmax_dimension_1_size = EFRPCUtility.bufferToint32(buf, decode_index, version, handle, encrypt);
        decode_index += 4;
        if (buf[decode_index++] != 0)//Array NOT NULL
        {
            for(int i = 0; i < dataset.origmax_dimension_1_size; i++){
                if(version < 7){
                    for(int j=0 ; j<64  ; j++)
                    {
                        if(buf[decode_index+j]==','){
                            buf[decode_index+j]='.';
                        }
                    }
                    dataset.origmax[i] = EFRPCUtility.bufferTofloat32(buf, decode_index);
                }else{
                    dataset.origmax[i] = EFRPCUtility.trpc_decode_float32(buf, decode_index);
                }

                if(version >= 7){
                    decode_index += 4;
                }else{
                    decode_index += 64;
                }
            }
        }
        else
        {
            dataset.origmax = null;
        }
        // numSetsPerRepeat precedes numRepeats on the wire, matching the encoder's reverse order.
        dataset.numSetsPerRepeat = EFRPCUtility.bufferTouint32(buf, decode_index, version, handle, encrypt);
        decode_index += 4;
        dataset.numRepeats = EFRPCUtility.bufferTouint32(buf, decode_index, version, handle, encrypt);
        decode_index += 4;
        if(buf[decode_index++] == 0)
        {
            dataset.username = null;
        }
        else{
            // Strings carry no count. bufferToString reports how many bytes it consumed through
            // bytes_to_skip[0], and the index advances by exactly that.
            int[] bytes_to_skip = new int[1];
            dataset.username = EFRPCUtility.bufferToString(buf, decode_index, zt, version, handle, bytes_to_skip, encrypt);
            decode_index += bytes_to_skip[0];
        }
        dataset.attributes_dimension_1_size = EFRPCUtility.bufferToint32(buf, decode_index, version, handle, encrypt);
        decode_index += 4;
        if (buf[decode_index++] != 0)//Array NOT NULL
        {
            // From version 2 each element's own marker byte decides between null and a string.
            // Below version 2 marker keeps its starting value, so every element is parsed as a
            // string.
            for(int i = 0; i < dataset.attributes_dimension_1_size; i++){
                if(version >= 2){
                    marker = buf[decode_index++];
                }
                if(marker == 0)
                {
                    dataset.attributes[i] = null;
                }else{
                    int[] bytes_to_skip = new int[1];
                    dataset.attributes[i] = EFRPCUtility.bufferToString(buf, decode_index, zt, version, handle, bytes_to_skip, encrypt);
                    decode_index += bytes_to_skip[0];
                }
            }
        }
        else
        {
            dataset.attributes = null;
        }
        // whitePoint is filled in place, three floats with no marker, using the version's float
        // width.
        for(int i = 0; i < 3; i++){
            if(version < 7){
                for(int j=0 ; j<64  ; j++)
                {
                    if(buf[decode_index+j]==','){
                        buf[decode_index+j]='.';
                    }
                }
                dataset.whitePoint[i] = EFRPCUtility.bufferTofloat32(buf, decode_index);
            }else{
                dataset.whitePoint[i] = EFRPCUtility.trpc_decode_float32(buf, decode_index);
            }

            if(version >= 7){
                decode_index += 4;
            }else{
                decode_index += 64;
            }
        }
        // measScale, measSpace and sourceSpace are plain signed 32-bit reads.
        dataset.measScale = EFRPCUtility.bufferToint32(buf, decode_index, version, handle, encrypt);
        decode_index += 4;
        dataset.measSpace = EFRPCUtility.bufferToint32(buf, decode_index, version, handle, encrypt);
        decode_index += 4;
        dataset.sourceSpace = EFRPCUtility.bufferToint32(buf, decode_index, version, handle, encrypt);
        decode_index += 4;
        // instrument, comments and description are each read as an optional string behind a
        // one-byte marker.
        if(buf[decode_index++] == 0)
        {
            dataset.instrument = null;
        }
        else{
            int[] bytes_to_skip = new int[1];
            dataset.instrument = EFRPCUtility.bufferToString(buf, decode_index, zt, version, handle, bytes_to_skip, encrypt);
            decode_index += bytes_to_skip[0];
        }
        if(buf[decode_index++] == 0)
        {
            dataset.comments = null;
        }
        else{
            int[] bytes_to_skip = new int[1];
            dataset.comments = EFRPCUtility.bufferToString(buf, decode_index, zt, version, handle, bytes_to_skip, encrypt);
            decode_index += bytes_to_skip[0];
        }
        // dataStyle sits between the comments and description strings.
        dataset.dataStyle = EFRPCUtility.bufferToint32(buf, decode_index, version, handle, encrypt);
        decode_index += 4;
        if(buf[decode_index++] == 0)
        {
            dataset.description = null;
        }
        else{
            int[] bytes_to_skip = new int[1];
            dataset.description = EFRPCUtility.bufferToString(buf, decode_index, zt, version, handle, bytes_to_skip, encrypt);
            decode_index += bytes_to_skip[0];
        }
        dataset.dataType = EFRPCUtility.bufferToint32(buf, decode_index, version, handle, encrypt);
        decode_index += 4;
        // datetime is copied into the existing 19-byte array, decrypting byte by byte from version
        // 10 when encrypt is 1.
        for(int i = 0; i < 19; i++){
            if((version >= 10) && (encrypt == 1)){
               byte decrypted_byte = EFRPCUtility.decryptByte(buf[decode_index], handle);
               dataset.datetime[i] = decrypted_byte;
            }else{
               dataset.datetime[i] = buf[decode_index];
            }
            decode_index++;
        }
        dataset.version = EFRPCUtility.bufferTouint32(buf, decode_index, version, handle, encrypt);
        // The dataset's version occupies the final four bytes, so the returned index points just
        // past them.
        return decode_index + 4;
    }
    else// skip != 0
    {
    // the skip pass reads each array's count from the buffer
    int n = EFRPCUtility.bufferToint32(buf, decode_index, version, handle, encrypt);
    decode_index += 4;
    if (buf[decode_index++] != 0)//Array NOT NULL
    {
        decode_index += n;
    }
    // Skips privateData's n bytes, as was done for reserved.
    n = EFRPCUtility.bufferToint32(buf, decode_index, version, handle, encrypt);
    decode_index += 4;
    if (buf[decode_index++] != 0)//Array NOT NULL
    {
        decode_index += n;
    }
    n = EFRPCUtility.bufferToint32(buf, decode_index, version, handle, encrypt);
    decode_index += 4;
    if (buf[decode_index++] != 0)//Array NOT NULL
    {
        // Ten spline points skip 40 bytes from version 7 and 640 below it.
        decode_index += n * ((version >= 7) ? 4 : 64);
    }
    // Steps over splineMethod, which has no marker.
    decode_index += 4;
    n = EFRPCUtility.bufferToint32(buf, decode_index, version, handle, encrypt);
    decode_index += 4;
    if (buf[decode_index++] != 0)//Array NOT NULL
    {
        // numCusSplinePointsPerSet advances 4 bytes per counted element.
        for(int i = 0; i < n; i++){
            decode_index += 4;
        }
    }
    n = EFRPCUtility.bufferToint32(buf, decode_index, version, handle, encrypt);
    decode_index += 4;
    if (buf[decode_index++] != 0)//Array NOT NULL
    {
        // Skips the float data array with the same width rule.
        decode_index += n * ((version >= 7) ? 4 : 64);
    }
    // Steps over numMeasComponents and then numSourceComponents.
    decode_index += 4;
    decode_index += 4;
    n = EFRPCUtility.bufferToint32(buf, decode_index, version, handle, encrypt);
    decode_index += 4;
    if (buf[decode_index++] != 0)//Array NOT NULL
    {
        // numSamplesPerSet advances 4 bytes per counted element.
        for(int i = 0; i < n; i++){
            decode_index += 4;
        }
    }
    n = EFRPCUtility.bufferToint32(buf, decode_index, version, handle, encrypt);
    decode_index += 4;
    if (buf[decode_index++] != 0)//Array NOT NULL
    {
        // currentmax, then origmax below, skipped by the float width.
        decode_index += n * ((version >= 7) ? 4 : 64);
    }
    n = EFRPCUtility.bufferToint32(buf, decode_index, version, handle, encrypt);
    decode_index += 4;
    if (buf[decode_index++] != 0)//Array NOT NULL
    {
        decode_index += n * ((version >= 7) ? 4 : 64);
    }
    // Steps over numSetsPerRepeat and numRepeats.
    decode_index += 4;
    decode_index += 4;
    // A string cannot be skipped by arithmetic, so bufferToString still parses username. Its
    // result is discarded, and only bytes_to_skip is used.
    if (buf[decode_index++] != 0)
    {
        int[] bytes_to_skip = new int[1];
        EFRPCUtility.bufferToString(buf, decode_index, zt, version, handle, bytes_to_skip, encrypt);
        decode_index += bytes_to_skip[0];
    }
    n = EFRPCUtility.bufferToint32(buf, decode_index, version, handle, encrypt);
    decode_index += 4;
    if (buf[decode_index++] != 0)//Array NOT NULL
    {
        // Attribute elements are skipped one by one, because each string's length is found only by
        // parsing it. marker follows the same version-2 rule as the full read.
        for(int i = 0; i < n; i++){
            if(version >= 2){
                marker = buf[decode_index++];
            }
            if(marker != 0)
            {
                int[] bytes_to_skip = new int[1];
                EFRPCUtility.bufferToString(buf, decode_index, zt, version, handle, bytes_to_skip, encrypt);
                decode_index += bytes_to_skip[0];
            }
        }
    }
    // whitePoint's three floats, then measScale, measSpace and sourceSpace at 4 bytes each.
    decode_index += 3 * ((version >= 7) ? 4 : 64);
    decode_index += 4;
    decode_index += 4;
    decode_index += 4;
    // instrument, then comments, each skipped only when its marker is nonzero.
    if (buf[decode_index++] != 0)
    {
        int[] bytes_to_skip = new int[1];
        EFRPCUtility.bufferToString(buf, decode_index, zt, version, handle, bytes_to_skip, encrypt);
        decode_index += bytes_to_skip[0];
    }
    if (buf[decode_index++] != 0)
    {
        int[] bytes_to_skip = new int[1];
        EFRPCUtility.bufferToString(buf, decode_index, zt, version, handle, bytes_to_skip, encrypt);
        decode_index += bytes_to_skip[0];
    }
    // Steps over dataStyle before the description string.
    decode_index += 4;
    if (buf[decode_index++] != 0)
    {
        int[] bytes_to_skip = new int[1];
        EFRPCUtility.bufferToString(buf, decode_index, zt, version, handle, bytes_to_skip, encrypt);
        decode_index += bytes_to_skip[0];
    }
    // dataType, then the fixed 19-byte datetime; the return adds the final 4-byte version.
    decode_index += 4;
    decode_index += 19;
    return decode_index + 4;
    }
  }
    // Reached only when bit 4 of flags is set, since both paths of the block above return. Each
    // counted array is allocated from the decoded count, replacing whatever storage the dataset
    // held.
    if (skip == 0)//read the entire struct, allocating the array storage
    {
        dataset.reserved_dimension_1_size = EFRPCUtility.bufferToint32(buf, decode_index, version, handle, encrypt);
        decode_index += 4;
        if (buf[decode_index++] != 0)//Array NOT NULL
        {
            // A nonzero marker with a count of zero or less leaves the array null. The fill loop
            // then runs no iterations, so a present but empty array decodes the same as an absent
            // one.
            if(dataset.reserved_dimension_1_size<=0){
                dataset.reserved = null;
            }else{
                // Sized exactly to the decoded count, so the fill loop cannot overrun it.
                dataset.reserved = new byte[dataset.reserved_dimension_1_size];
            }
            for(int i = 0; i < dataset.reserved_dimension_1_size; i++){}
            for(int i = 0; i < dataset.reserved_dimension_1_size; i++){
                // Byte-by-byte fill with optional decryption, identical to the in-place path.
                if((version >= 10) && (encrypt == 1)){
                    byte decrypted_byte = EFRPCUtility.decryptByte(buf[decode_index], handle);
                    dataset.reserved[i] = decrypted_byte;
                }else{
                    dataset.reserved[i] = buf[decode_index];
                }
                decode_index++;
            }
        }
        else
        {
            dataset.reserved = null;
        }
        dataset.privateData_dimension_1_size = EFRPCUtility.bufferToint32(buf, decode_index, version, handle, encrypt);
        decode_index += 4;
        if (buf[decode_index++] != 0)//Array NOT NULL
        {
            if(dataset.privateData_dimension_1_size<=0){
                dataset.privateData = null;
            }else{
                // privateData is allocated and filled exactly like reserved.
                dataset.privateData = new byte[dataset.privateData_dimension_1_size];
            }
            for(int i = 0; i < dataset.privateData_dimension_1_size; i++){}
            for(int i = 0; i < dataset.privateData_dimension_1_size; i++){
                if((version >= 10) && (encrypt == 1)){
                    byte decrypted_byte = EFRPCUtility.decryptByte(buf[decode_index], handle);
                    dataset.privateData[i] = decrypted_byte;
                }else{
                    dataset.privateData[i] = buf[decode_index];
                }
                decode_index++;
            }
        }
        else
        {
            dataset.privateData = null;
        }
        dataset.cusSplinePoints_dimension_1_size = EFRPCUtility.bufferToint32(buf, decode_index, version, handle, encrypt);
        decode_index += 4;
        if (buf[decode_index++] != 0)//Array NOT NULL
        {
            if(dataset.cusSplinePoints_dimension_1_size<=0){
                dataset.cusSplinePoints = null;
            }else{
                // A new float array per call; each element is parsed with the version's float
                // width, and buf is rewritten comma-to-dot below version 7.
                dataset.cusSplinePoints = new float[dataset.cusSplinePoints_dimension_1_size];
            }
            for(int i = 0; i < dataset.cusSplinePoints_dimension_1_size; i++){}
            for(int i = 0; i < dataset.cusSplinePoints_dimension_1_size; i++){
                if(version < 7){
                    for(int j=0 ; j<64  ; j++)
                    {
                        if(buf[decode_index+j]==','){
                            buf[decode_index+j]='.';
                        }
                    }
                    dataset.cusSplinePoints[i] = EFRPCUtility.bufferTofloat32(buf, decode_index);
                }else{
                    dataset.cusSplinePoints[i] = EFRPCUtility.trpc_decode_float32(buf, decode_index);
                }

                if(version >= 7){
                    decode_index += 4;
                }else{
                    decode_index += 64;
                }
            }
        }
        else
        {
            dataset.cusSplinePoints = null;
        }
        // splineMethod is read directly, with no allocation involved.
        dataset.splineMethod = EFRPCUtility.bufferToint32(buf, decode_index, version, handle, encrypt);
        decode_index += 4;
        dataset.numCusSplinePointsPerSet_dimension_1_size = EFRPCUtility.bufferToint32(buf, decode_index, version, handle, encrypt);
        decode_index += 4;
        if (buf[decode_index++] != 0)//Array NOT NULL
        {
            if(dataset.numCusSplinePointsPerSet_dimension_1_size<=0){
                dataset.numCusSplinePointsPerSet = null;
            }else{
                // Allocated as long values so each unsigned 32-bit count keeps its full range.
                dataset.numCusSplinePointsPerSet = new long[dataset.numCusSplinePointsPerSet_dimension_1_size];
            }
            for(int i = 0; i < dataset.numCusSplinePointsPerSet_dimension_1_size; i++){}
            for(int i = 0; i < dataset.numCusSplinePointsPerSet_dimension_1_size; i++){
                dataset.numCusSplinePointsPerSet[i] = EFRPCUtility.bufferTouint32(buf, decode_index, version, handle, encrypt);
                decode_index += 4;
            }
        }
        else
        {
            dataset.numCusSplinePointsPerSet = null;
        }
        dataset.data_dimension_1_size = EFRPCUtility.bufferToint32(buf, decode_index, version, handle, encrypt);
        decode_index += 4;
        if (buf[decode_index++] != 0)//Array NOT NULL
        {
            if(dataset.data_dimension_1_size<=0){
                dataset.data = null;
            }else{
                // data is allocated from its decoded count before the float fill.
                dataset.data = new float[dataset.data_dimension_1_size];
            }
            for(int i = 0; i < dataset.data_dimension_1_size; i++){}
            for(int i = 0; i < dataset.data_dimension_1_size; i++){
                if(version < 7){
                    for(int j=0 ; j<64  ; j++)
                    {
                        if(buf[decode_index+j]==','){
                            buf[decode_index+j]='.';
                        }
                    }
                    dataset.data[i] = EFRPCUtility.bufferTofloat32(buf, decode_index);
                }else{
                    dataset.data[i] = EFRPCUtility.trpc_decode_float32(buf, decode_index);
                }

                if(version >= 7){
                    decode_index += 4;
                }else{
                    decode_index += 64;
                }
            }
        }
        else
        {
            dataset.data = null;
        }
        // numMeasComponents and numSourceComponents are plain unsigned reads.
        dataset.numMeasComponents = EFRPCUtility.bufferTouint32(buf, decode_index, version, handle, encrypt);
        decode_index += 4;
        dataset.numSourceComponents = EFRPCUtility.bufferTouint32(buf, decode_index, version, handle, encrypt);
        decode_index += 4;
        dataset.numSamplesPerSet_dimension_1_size = EFRPCUtility.bufferToint32(buf, decode_index, version, handle, encrypt);
        decode_index += 4;
        if (buf[decode_index++] != 0)//Array NOT NULL
        {
            if(dataset.numSamplesPerSet_dimension_1_size<=0){
                dataset.numSamplesPerSet = null;
            }else{
                // numSamplesPerSet is allocated like numCusSplinePointsPerSet, then filled 4 bytes
                // per element.
                dataset.numSamplesPerSet = new long[dataset.numSamplesPerSet_dimension_1_size];
            }
            for(int i = 0; i < dataset.numSamplesPerSet_dimension_1_size; i++){}
            for(int i = 0; i < dataset.numSamplesPerSet_dimension_1_size; i++){
                dataset.numSamplesPerSet[i] = EFRPCUtility.bufferTouint32(buf, decode_index, version, handle, encrypt);
                decode_index += 4;
            }
        }
        else
        {
            dataset.numSamplesPerSet = null;
        }
        dataset.currentmax_dimension_1_size = EFRPCUtility.bufferToint32(buf, decode_index, version, handle, encrypt);
        decode_index += 4;
        if (buf[decode_index++] != 0)//Array NOT NULL
        {
            if(dataset.currentmax_dimension_1_size<=0){
                dataset.currentmax = null;
            }else{
                // currentmax and origmax below get fresh float arrays sized from their counts.
                dataset.currentmax = new float[dataset.currentmax_dimension_1_size];
            }
            for(int i = 0; i < dataset.currentmax_dimension_1_size; i++){}
            for(int i = 0; i < dataset.currentmax_dimension_1_size; i++){
                if(version < 7){
                    for(int j=0 ; j<64  ; j++)
                    {
                        if(buf[decode_index+j]==','){
                            buf[decode_index+j]='.';
                        }
                    }
                    dataset.currentmax[i] = EFRPCUtility.bufferTofloat32(buf, decode_index);
                }else{
                    dataset.currentmax[i] = EFRPCUtility.trpc_decode_float32(buf, decode_index);
                }

                if(version >= 7){
                    decode_index += 4;
                }else{
                    decode_index += 64;
                }
            }
        }
        else
        {
            dataset.currentmax = null;
        }
        dataset.origmax_dimension_1_size = EFRPCUtility.bufferToint32(buf, decode_index, version, handle, encrypt);
        decode_index += 4;
        if (buf[decode_index++] != 0)//Array NOT NULL
        {
            if(dataset.origmax_dimension_1_size<=0){
                dataset.origmax = null;
            }else{
                dataset.origmax = new float[dataset.origmax_dimension_1_size];
            }
            for(int i = 0; i < dataset.origmax_dimension_1_size; i++){}
            for(int i = 0; i < dataset.origmax_dimension_1_size; i++){
                if(version < 7){
                    for(int j=0 ; j<64  ; j++)
                    {
                        if(buf[decode_index+j]==','){
                            buf[decode_index+j]='.';
                        }
                    }
                    dataset.origmax[i] = EFRPCUtility.bufferTofloat32(buf, decode_index);
                }else{
                    dataset.origmax[i] = EFRPCUtility.trpc_decode_float32(buf, decode_index);
                }

                if(version >= 7){
                    decode_index += 4;
                }else{
                    decode_index += 64;
                }
            }
        }
        else
        {
            dataset.origmax = null;
        }
        // numSetsPerRepeat then numRepeats, both unsigned.
        dataset.numSetsPerRepeat = EFRPCUtility.bufferTouint32(buf, decode_index, version, handle, encrypt);
        decode_index += 4;
        dataset.numRepeats = EFRPCUtility.bufferTouint32(buf, decode_index, version, handle, encrypt);
        decode_index += 4;
        if(buf[decode_index++] == 0)
        {
            dataset.username = null;
        }
        else{
            int[] bytes_to_skip = new int[1];
            // Takes the byte array returned by bufferToString, advancing by the bytes it reports
            // consumed.
            dataset.username = EFRPCUtility.bufferToString(buf, decode_index, zt, version, handle, bytes_to_skip, encrypt);
            decode_index += bytes_to_skip[0];
        }
        dataset.attributes_dimension_1_size = EFRPCUtility.bufferToint32(buf, decode_index, version, handle, encrypt);
        decode_index += 4;
        if (buf[decode_index++] != 0)//Array NOT NULL
        {
            if(dataset.attributes_dimension_1_size<=0){
                dataset.attributes = null;
            }else{
                // Only the outer array is allocated here. Each present element becomes the array
                // that bufferToString returns, and null elements stay null.
                dataset.attributes = new byte[dataset.attributes_dimension_1_size][];
            }
            for(int i = 0; i < dataset.attributes_dimension_1_size; i++){}
            for(int i = 0; i < dataset.attributes_dimension_1_size; i++){
                if(version >= 2){
                    marker = buf[decode_index++];
                }
                if(marker == 0)
                {
                    dataset.attributes[i] = null;
                }else{
                    int[] bytes_to_skip = new int[1];
                    dataset.attributes[i] = EFRPCUtility.bufferToString(buf, decode_index, zt, version, handle, bytes_to_skip, encrypt);
                    decode_index += bytes_to_skip[0];
                }
            }
        }
        else
        {
            dataset.attributes = null;
        }
        // whitePoint is reallocated so this path does not depend on caller storage, then filled
        // with three floats.
        dataset.whitePoint = new float[3];
        for(int i = 0; i < 3; i++){}
        for(int i = 0; i < 3; i++){
            if(version < 7){
                for(int j=0 ; j<64  ; j++)
                {
                    if(buf[decode_index+j]==','){
                        buf[decode_index+j]='.';
                    }
                }
                dataset.whitePoint[i] = EFRPCUtility.bufferTofloat32(buf, decode_index);
            }else{
                dataset.whitePoint[i] = EFRPCUtility.trpc_decode_float32(buf, decode_index);
            }

            if(version >= 7){
                decode_index += 4;
            }else{
                decode_index += 64;
            }
        }
        // measScale, measSpace and sourceSpace are read as signed 32-bit values.
        dataset.measScale = EFRPCUtility.bufferToint32(buf, decode_index, version, handle, encrypt);
        decode_index += 4;
        dataset.measSpace = EFRPCUtility.bufferToint32(buf, decode_index, version, handle, encrypt);
        decode_index += 4;
        dataset.sourceSpace = EFRPCUtility.bufferToint32(buf, decode_index, version, handle, encrypt);
        decode_index += 4;
        // instrument, comments and description follow the same optional-string reads as the
        // in-place path.
        if(buf[decode_index++] == 0)
        {
            dataset.instrument = null;
        }
        else{
            int[] bytes_to_skip = new int[1];
            dataset.instrument = EFRPCUtility.bufferToString(buf, decode_index, zt, version, handle, bytes_to_skip, encrypt);
            decode_index += bytes_to_skip[0];
        }
        if(buf[decode_index++] == 0)
        {
            dataset.comments = null;
        }
        else{
            int[] bytes_to_skip = new int[1];
            dataset.comments = EFRPCUtility.bufferToString(buf, decode_index, zt, version, handle, bytes_to_skip, encrypt);
            decode_index += bytes_to_skip[0];
        }
        dataset.dataStyle = EFRPCUtility.bufferToint32(buf, decode_index, version, handle, encrypt);
        decode_index += 4;
        if(buf[decode_index++] == 0)
        {
            dataset.description = null;
        }
        else{
            int[] bytes_to_skip = new int[1];
            dataset.description = EFRPCUtility.bufferToString(buf, decode_index, zt, version, handle, bytes_to_skip, encrypt);
            decode_index += bytes_to_skip[0];
        }
        dataset.dataType = EFRPCUtility.bufferToint32(buf, decode_index, version, handle, encrypt);
        decode_index += 4;
        // datetime gets a fresh 19-byte array before its bytes are copied or decrypted.
        dataset.datetime = new byte[19];
        for(int i = 0; i < 19; i++){}
        for(int i = 0; i < 19; i++){
            if((version >= 10) && (encrypt == 1)){
               byte decrypted_byte = EFRPCUtility.decryptByte(buf[decode_index], handle);
               dataset.datetime[i] = decrypted_byte;
            }else{
               dataset.datetime[i] = buf[decode_index];
            }
            decode_index++;
        }
        // The dataset's version comes last, and the returned index points just past its four
        // bytes.
        dataset.version = EFRPCUtility.bufferTouint32(buf, decode_index, version, handle, encrypt);
        return decode_index + 4;
    }
    // skip != 0
    // the skip pass reads each array's count from the buffer
    int n = EFRPCUtility.bufferToint32(buf, decode_index, version, handle, encrypt);
    decode_index += 4;
    if (buf[decode_index++] != 0)//Array NOT NULL
    {
        decode_index += n;
    }
    // privateData skipped by n bytes when present.
    n = EFRPCUtility.bufferToint32(buf, decode_index, version, handle, encrypt);
    decode_index += 4;
    if (buf[decode_index++] != 0)//Array NOT NULL
    {
        decode_index += n;
    }
    n = EFRPCUtility.bufferToint32(buf, decode_index, version, handle, encrypt);
    decode_index += 4;
    if (buf[decode_index++] != 0)//Array NOT NULL
    {
        // cusSplinePoints skipped by n times 4 or 64 bytes, depending on the version.
        decode_index += n * ((version >= 7) ? 4 : 64);
    }
    // splineMethod, with no marker.
    decode_index += 4;
    n = EFRPCUtility.bufferToint32(buf, decode_index, version, handle, encrypt);
    decode_index += 4;
    if (buf[decode_index++] != 0)//Array NOT NULL
    {
        // numCusSplinePointsPerSet advances 4 bytes per element.
        for(int i = 0; i < n; i++){
            decode_index += 4;
        }
    }
    n = EFRPCUtility.bufferToint32(buf, decode_index, version, handle, encrypt);
    decode_index += 4;
    if (buf[decode_index++] != 0)//Array NOT NULL
    {
        // The float data array is skipped by the same width rule.
        decode_index += n * ((version >= 7) ? 4 : 64);
    }
    // numMeasComponents and numSourceComponents.
    decode_index += 4;
    decode_index += 4;
    n = EFRPCUtility.bufferToint32(buf, decode_index, version, handle, encrypt);
    decode_index += 4;
    if (buf[decode_index++] != 0)//Array NOT NULL
    {
        // numSamplesPerSet advances 4 bytes per element.
        for(int i = 0; i < n; i++){
            decode_index += 4;
        }
    }
    n = EFRPCUtility.bufferToint32(buf, decode_index, version, handle, encrypt);
    decode_index += 4;
    if (buf[decode_index++] != 0)//Array NOT NULL
    {
        // currentmax, then origmax below, both float arrays.
        decode_index += n * ((version >= 7) ? 4 : 64);
    }
    n = EFRPCUtility.bufferToint32(buf, decode_index, version, handle, encrypt);
    decode_index += 4;
    if (buf[decode_index++] != 0)//Array NOT NULL
    {
        decode_index += n * ((version >= 7) ? 4 : 64);
    }
    // numSetsPerRepeat and numRepeats.
    decode_index += 4;
    decode_index += 4;
    // username is parsed only to learn its length.
    if (buf[decode_index++] != 0)
    {
        int[] bytes_to_skip = new int[1];
        EFRPCUtility.bufferToString(buf, decode_index, zt, version, handle, bytes_to_skip, encrypt);
        decode_index += bytes_to_skip[0];
    }
    // Attribute strings are walked element by element using the version-2 marker rule.
    n = EFRPCUtility.bufferToint32(buf, decode_index, version, handle, encrypt);
    decode_index += 4;
    if (buf[decode_index++] != 0)//Array NOT NULL
    {
        for(int i = 0; i < n; i++){
            if(version >= 2){
                marker = buf[decode_index++];
            }
            if(marker != 0)
            {
                int[] bytes_to_skip = new int[1];
                EFRPCUtility.bufferToString(buf, decode_index, zt, version, handle, bytes_to_skip, encrypt);
                decode_index += bytes_to_skip[0];
            }
        }
    }
    // whitePoint's three floats, then the three 4-byte space and scale fields.
    decode_index += 3 * ((version >= 7) ? 4 : 64);
    decode_index += 4;
    decode_index += 4;
    decode_index += 4;
    // instrument, then comments, each parsed only for its length.
    if (buf[decode_index++] != 0)
    {
        int[] bytes_to_skip = new int[1];
        EFRPCUtility.bufferToString(buf, decode_index, zt, version, handle, bytes_to_skip, encrypt);
        decode_index += bytes_to_skip[0];
    }
    if (buf[decode_index++] != 0)
    {
        int[] bytes_to_skip = new int[1];
        EFRPCUtility.bufferToString(buf, decode_index, zt, version, handle, bytes_to_skip, encrypt);
        decode_index += bytes_to_skip[0];
    }
    // dataStyle, then the optional description.
    decode_index += 4;
    if (buf[decode_index++] != 0)
    {
        int[] bytes_to_skip = new int[1];
        EFRPCUtility.bufferToString(buf, decode_index, zt, version, handle, bytes_to_skip, encrypt);
        decode_index += bytes_to_skip[0];
    }
    // dataType, then the 19 datetime bytes and the 4-byte version, which end the struct.
    decode_index += 4;
    decode_index += 19;
    decode_index += 4;
    return decode_index;
}

}
