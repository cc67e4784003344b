package com.brirolor.harmony_efi_color;

import com.brirolor.harmony_core.EFRPCUtility;
import com.brirolor.harmony_core.HarmonyServerHandle;

/*
 * @struct s_color_convert
 * @brief Input data type for methods "o_color_color_convert_list" and "o_color_color_convert".
 * @var s_color_convert.data_type
 * Specifies the color space.
 * <p>Possible color spaces are listed for each method.
 * @var s_color_convert.n_data
 * Specifies the number of items in the array "data".
 * <p>Depending on the color space, each item may contain one, two, three or four values.
 * <p>The order of the values within the list is fixed (see method description).
 * @var s_color_convert.data
 * Specifies the values to be converted.
 * <p>Depending on the color space, each item may contain one, two, three or four values.
 * <p>The order of the values within the list is fixed (see method description).
 *
 */
public class s_color_convert {

  public float[] data = null;                   /* specifies the values to be converted */
  public long n_data = 0;                          /* specifies the number of items */
  public byte[] data_type = null;                   /* specifies the color space */

  /**
   * Returns the number of bytes the encoder writes. With version 7 or later and n_data 3 the data
   * is 1+12, plus 4 for the count, plus 1 and the data_type string with its terminator.
   */
  public int trpc_CLIENT_tally_struct_s_color_convert_size(s_color_convert value, int version) {
    int size = 0;
    size++;                                     /* presence flag of data */
    if (value.data != null) {
      // The size is taken from n_data, not from data.length, so the two must agree before
      // encoding.
      int count = (int) (1 * value.n_data);
      int elementSize = 0;
      /* protocols before version 7 send floats as 64 byte text */
      if (version >= 7) {
        elementSize += 4;
      } else {
        elementSize += 64;
      }
      size += elementSize * count;
    }
    int countSize = 0;
    // The 4-byte count is counted whether data is null or not, matching the encoder, which always
    // writes n_data.
    countSize += 4;
    size += countSize;
    size++;                                     /* presence flag of data_type */
    if (value.data_type != null) {
      size += 0 + (EFRPCUtility.bytestrlen(value.data_type) + 1);
    }
    return size;
  }

  public int trpc_CLIENT_encode_struct_s_color_convert_as_input(s_color_convert value, int version, byte[] buf,
      int index, HarmonyServerHandle handle, int encrypt) {
    int pos = index;
    if (value.data_type == null) {
      buf[pos++] = 0;
    } else {
      // 16 marks a present field and 0 an absent one; the decoder only tests for non-zero.
      buf[pos++] = 16;
      int length = EFRPCUtility.bytestrlen(value.data_type);
      System.arraycopy(value.data_type, 0, buf, pos, length);
      // From version 10, with encryption on, the terminator is written before the loop so that it
      // is encrypted with the string; otherwise it is appended plain.
      if (version >= 10 && encrypt == 1) {
        buf[pos + length] = 0;
        for (int k = pos; k < pos + length + 1; k++) {
          buf[k] = EFRPCUtility.encryptByte(buf[k], handle);
        }
        pos += length + 1;
      } else {
        pos += length;
        buf[pos++] = 0;
      }
    }
    // n_data is written even when data is null, so a receiver always sees a count after the
    // data_type field.
    EFRPCUtility.uint32ToBuffer(buf, pos, value.n_data, version, handle, encrypt);
    pos += 4;
    if (value.data != null) {
      buf[pos++] = 16;
      // Exactly n_data elements are read from data, so data must hold at least that many.
      for (int k = 0; k < (int) value.n_data; k++) {
        if (version < 7) {
          // Before version 7 each float takes a fixed 64-byte text slot, and the buffer must have
          // room for all 64 bytes at every element.
          EFRPCUtility.float32ToBuffer(buf, pos, value.data[k]);
          /* the text form must use '.' as decimal separator */
          for (int c = 0; c < 64; c++) {
            if (buf[pos + c] == ',') {
              buf[pos + c] = '.';
            }
          }
        } else {
          EFRPCUtility.trpc_encode_float32(buf, pos, value.data[k]);
        }
        if (version >= 7) {
          pos += 4;
        } else {
          pos += 64;
        }
      }
      return pos;
    }
    buf[pos++] = 0;
    return pos;
  }

  public int trpc_CLIENT_decode_struct_s_color_convert_from_output(s_color_convert value, boolean zt, int version,
      byte[] buf, int index, int skip, int flags, HarmonyServerHandle handle, int encrypt) {
    int pos = index;
    // Flag bit 4 set means the decoder allocates a fresh array; clear means it fills the caller's
    // existing array.
    if ((flags & 4) == 0) {
      if (skip == 0) {
        if (buf[pos++] == 0) {
          value.data_type = null;
        } else {
          int[] consumed = new int[1];
          value.data_type = EFRPCUtility.bufferToString(buf, pos, zt, version, handle, consumed, encrypt);
          pos += consumed[0];
        }
        value.n_data = EFRPCUtility.bufferTouint32(buf, pos, version, handle, encrypt);
        pos += 4;
        // When the decoder fills the caller's array, a null array with a positive count fails
        // here, and a short array is rejected by the length check below.
        if (buf[pos++] != 0) {
          /* data must already be allocated by the caller here */
          checkDataCount(value.n_data, version, buf, pos);
          if (value.data != null && value.n_data > value.data.length) {
            throw new IllegalArgumentException("data count exceeds allocated array: " + value.n_data);
          }
          for (int k = 0; k < (int) value.n_data; k++) {
            if (version < 7) {
              // Commas in the received text are rewritten in place, so this decode changes the
              // caller's buffer.
              for (int c = 0; c < 64; c++) {
                if (buf[pos + c] == ',') {
                  buf[pos + c] = '.';
                }
              }
              value.data[k] = EFRPCUtility.bufferTofloat32(buf, pos);
            } else {
              value.data[k] = EFRPCUtility.trpc_decode_float32(buf, pos);
            }
            if (version >= 7) {
              pos += 4;
            } else {
              pos += 64;
            }
          }
          return pos;
        }
        value.data = null;
      } else {
        // The skip branches step over the fields without storing them.
        if (buf[pos++] != 0) {
          int[] consumed = new int[1];
          EFRPCUtility.bufferToString(buf, pos, zt, version, handle, consumed, encrypt);
          pos += consumed[0];
        }
        long n = EFRPCUtility.bufferTouint32(buf, pos, version, handle, encrypt);
        pos += 4;
        if (buf[pos++] != 0) {
          pos += (int) n * (version >= 7 ? 4 : 64);
          return pos;
        }
      }
    } else if (skip == 0) {
      if (buf[pos++] == 0) {
        value.data_type = null;
      } else {
        int[] consumed = new int[1];
        value.data_type = EFRPCUtility.bufferToString(buf, pos, zt, version, handle, consumed, encrypt);
        pos += consumed[0];
      }
      value.n_data = EFRPCUtility.bufferTouint32(buf, pos, version, handle, encrypt);
      pos += 4;
      if (buf[pos++] != 0) {
        checkDataCount(value.n_data, version, buf, pos);
        // A count of zero leaves data null, not an empty array, so callers must check for null.
        if (value.n_data <= 0L) {
          value.data = null;
        } else {
          value.data = new float[(int) value.n_data];
        }
        for (int k = 0; k < value.n_data; k++) {}
        for (int k = 0; k < (int) value.n_data; k++) {
          if (version < 7) {
            for (int c = 0; c < 64; c++) {
              if (buf[pos + c] == ',') {
                buf[pos + c] = '.';
              }
            }
            value.data[k] = EFRPCUtility.bufferTofloat32(buf, pos);
          } else {
            value.data[k] = EFRPCUtility.trpc_decode_float32(buf, pos);
          }
          if (version >= 7) {
            pos += 4;
          } else {
            pos += 64;
          }
        }
        return pos;
      }
      value.data = null;
    } else {
      if (buf[pos++] != 0) {
        int[] consumed = new int[1];
        EFRPCUtility.bufferToString(buf, pos, zt, version, handle, consumed, encrypt);
        pos += consumed[0];
      }
      long n = EFRPCUtility.bufferTouint32(buf, pos, version, handle, encrypt);
      pos += 4;
      if (buf[pos++] != 0) {
        pos += (int) n * (version >= 7 ? 4 : 64);
        return pos;
      }
    }
    return pos;
  }

  private static void checkDataCount(long count, int version, byte[] buffer, int pos) {
    int elementSize = version >= 7 ? 4 : 64;
    // The division keeps the check free of int overflow for large counts, and a count that exceeds
    // int range is rejected before any later cast.
    if (count < 0L || count > (long) (buffer.length - pos) / elementSize) {
      throw new IllegalArgumentException("invalid data count: " + count);
    }
  }
}
