package standin;

import java.io.ByteArrayOutputStream;

/**
 * The stand-in's side of the RPC payload codec: big-endian integers, presence tags
 * and zero-terminated strings, enciphered byte by byte (XOR with the connection's
 * key) under the client's rule: version 10 or more and the encrypt flag set.
 */
public class Wire
{
	public final int version;
	public final boolean enc;
	final int key;

	public Wire(int version, boolean enc, int key)
	{
		this.version = version;
		this.enc = enc;
		this.key = key;
	}

	/** Reads a request's input. */
	public static class In
	{
		final Wire w;
		final byte[] b;
		public int pos;

		public In(Wire w, byte[] b)
		{
			this.w = w;
			this.b = b == null ? new byte[0] : b;
		}

		public int left()
		{
			return b.length - pos;
		}

		/** A raw byte, such as a presence tag (0 = absent). */
		public int tag()
		{
			return b[pos++];
		}

		public boolean present()
		{
			return tag() != 0;
		}

		long num(int width, boolean cipher)
		{
			long v = 0;
			for (int i = 0; i < width; i++) {
				int x = b[pos++];
				if (cipher)
					x ^= w.key;
				v = (v << 8) | (x & 0xFF);
			}
			return v;
		}

		public int i32()
		{
			return (int) num(4, w.enc);
		}

		public short i16()
		{
			return (short) num(2, w.enc);
		}

		public int u16()
		{
			return (int) num(2, w.enc);
		}

		public long u32()
		{
			return num(4, w.enc);
		}

		/** A zero-terminated string (its tag already read), deciphered when the rule says so. */
		public String str()
		{
			return str(w.enc);
		}

		/** A string that is enciphered from version 12 on even without the flag (DL/SCAN credentials). */
		public String credential()
		{
			return str(w.version >= 12 || w.enc);
		}

		public String str(boolean cipher)
		{
			ByteArrayOutputStream s = new ByteArrayOutputStream();
			for (;;) {
				int x = b[pos++];
				if (cipher)
					x ^= w.key;
				if ((x & 0xFF) == 0)
					break;
				s.write(x);
			}
			return new String(s.toByteArray());
		}

		/** A tagged string: null when absent. */
		public String optStr()
		{
			return present() ? str() : null;
		}

		public byte[] raw(int n)
		{
			byte[] r = new byte[n];
			System.arraycopy(b, pos, r, 0, n);
			pos += n;
			return r;
		}

		public float f32()
		{
			if (w.version >= 7)
				return Float.intBitsToFloat((int) num(4, false));
			int n = 0;
			while (n < 64 && b[pos + n] != 0)
				n++;
			float f = Float.parseFloat(new String(b, pos, n).trim());
			pos += 64;
			return f;
		}
	}

	/** Writes a reply's output. */
	public static class Out
	{
		final Wire w;
		final ByteArrayOutputStream o = new ByteArrayOutputStream();

		public Out(Wire w)
		{
			this.w = w;
		}

		public Out tag(boolean present)
		{
			o.write(present ? 16 : 0);
			return this;
		}

		public Out raw(byte[] r)
		{
			o.write(r, 0, r.length);
			return this;
		}

		public Out rawByte(int x)
		{
			o.write(x);
			return this;
		}

		Out num(long v, int width, boolean cipher)
		{
			for (int i = width - 1; i >= 0; i--) {
				int x = (int) (v >>> (8 * i));
				o.write(cipher ? x ^ w.key : x);
			}
			return this;
		}

		public Out i32(long v)
		{
			return num(v, 4, w.enc);
		}

		public Out i16(int v)
		{
			return num(v, 2, w.enc);
		}

		/** String bytes and a terminator, no tag. */
		public Out str(String s)
		{
			return str(s.getBytes());
		}

		public Out str(byte[] s)
		{
			for (byte x : s)
				o.write(w.enc ? x ^ w.key : x);
			o.write(w.enc ? w.key : 0);
			return this;
		}

		/** Tag, then the string when it is not null. */
		public Out optStr(String s)
		{
			tag(s != null);
			return s == null ? this : str(s);
		}

		/** Tag and a tagged int32 (an out parameter). */
		public Out outI32(long v)
		{
			return tag(true).i32(v);
		}

		public Out f32(float f)
		{
			if (w.version >= 7)
				return num(Float.floatToIntBits(f), 4, false);
			byte[] t = String.valueOf(f).getBytes();
			byte[] slot = new byte[64];
			System.arraycopy(t, 0, slot, 0, Math.min(63, t.length));
			return raw(slot);
		}

		public byte[] bytes()
		{
			return o.toByteArray();
		}
	}
}
