/*
 * Wraps the GLOBOBJ calls as blocking methods: open a session, close it, list a path, and delete
 * selected elements. Each builds a Request, sends it through HarmonyAUTH.call and decodes the
 * reply by hand with a moving read index. Each returns a negative code for bad arguments,
 * status[0] when no reply came, -3 when the bytes read do not match the reply's length, and
 * otherwise the server's result. Thread classes wrap each blocking call and report its code to a
 * ticket through finish, and the public methods pass two such threads to HarmonyAUTH.dispatch.
 * openSession stores the server handle in the session, and the other calls read it from there.
 */
package com.brirolor.harmony_efi;

import com.brirolor.harmony10.HarmonyAUTH;
import com.brirolor.harmony_core.EFRPCUtility;
import com.brirolor.harmony_core.HarmonyNBTicket;
import com.brirolor.harmony_core.HarmonyServerHandle;
import com.brirolor.harmony_core.HarmonySessionHandle;

import java.io.ByteArrayOutputStream;

/**
 * Resource objects (GLOBOBJ API 1.1): a session, the listing of a path and the deletion of
 * selected elements (their cache, or cache and source).
 * Wire layout: a session is a tag and the int32 secure handle; a path a tag, int32 nLevels and
 * nLevels tagged strings; an object a tagged name, int32 source size, int32 cache size, uint32
 * mtime and int32 flags (1 terminal, 2 canDelete, 4 selected, 8 cacheOnlySelected). Integers
 * and strings are ciphered under the usual rule (version >= 10 and encrypt == 1). Every reply
 * starts with the int32 result.
 */
public class HarmonyGLOBOBJ {

	/** Request writer for one call. */
	static class Request extends ByteArrayOutputStream {
		/**
		 * Server handle whose trpc_version and encrypt decide how i32 and str cipher what they
		 * write.
		 */
		final HarmonyServerHandle h;

		Request( HarmonyServerHandle h ) {
			this.h = h;
		}

		/**
		 * A present value is marked by 16 and an absent one by 0; reply decoding treats any
		 * nonzero tag byte as present.
		 */
		Request tag( boolean present ) {
			write( present ? 16 : 0 );
			return this;
		}

		/**
		 * v goes out as the 4 bytes EFRPCUtility.int32ToBuffer lays down for this handle's version
		 * and encrypt setting.
		 */
		Request i32( int v ) {
			byte[] b = new byte[4];
			EFRPCUtility.int32ToBuffer( b, 0, v, h.trpc_version, h, h.encrypt );
			write( b, 0, 4 );
			return this;
		}

		/**
		 * A null string is a lone 0 tag. Otherwise the bytes up to bytestrlen go out, then a 0,
		 * each through encryptByte when trpc_version >= 10 and encrypt == 1; for example "ab"
		 * gives tag, a, b, 0, which is 4 bytes after the tag.
		 */
		Request str( byte[] s ) {
			tag( s != null );
			if ( s != null ) {
				int len = EFRPCUtility.bytestrlen( s );
				// The loop runs len + 1 times; the last pass writes the terminating 0.
				for ( int i = 0; i <= len; i++ ) {
					byte b = i < len ? s[i] : 0;
					write( h.trpc_version >= 10 && h.encrypt == 1 ? EFRPCUtility.encryptByte( b, h ) : b );
				}
			}
			return this;
		}

		/**
		 * A session is a present tag followed by its secure_handle, 5 bytes in all.
		 */
		Request session( HarmonySessionHandle s ) {
			return tag( true ).i32( s.secure_handle );
		}

		/**
		 * A 2-level path writes a tag, int32 2 and two tagged strings, while a null path is a
		 * single 0 tag with no count. subPaths must hold at least nLevels entries.
		 */
		Request path( GlobObjPath p ) {
			tag( p != null );
			if ( p != null ) {
				i32( p.nLevels );
				for ( int i = 0; i < p.nLevels; i++ ) {
					str( p.subPaths[i] );
				}
			}
			return this;
		}
	}

	/**
	 * Packs the booleans into the wire flags; canDelete and selected give 2 | 4 = 6, and
	 * GetObjList decodes the same bits.
	 */
	static int flags( GlobObj o ) {
		return ( o.terminal ? 1 : 0 ) | ( o.canDelete ? 2 : 0 ) | ( o.selected ? 4 : 0 ) | ( o.cacheOnlySelected ? 8 : 0 );
	}

	/** Sends the request; returns the reply, or null with status[0] holding the API result. */
	static byte[] call( HarmonyServerHandle h, String name, Request input, int[] status, HarmonyNBTicket nbticket ) {
		return HarmonyAUTH.call( h, name, input.toByteArray(), status, nbticket );
	}

	/**
	 * The reply must be consumed exactly; any mismatch is printed to stderr and replaces the
	 * result with -3.
	 */
	static int check_length( String name, int output_index, byte[] output_buffer, int result ) {
		if ( output_index != output_buffer.length ) {
			System.err.println( name + ": ERROR: output_index " + output_index + " != output_length " + output_buffer.length );
			return -3;
		}
		return result;
	}

	/** Request: the tag of session. Reply: result, a tag, the int32 secure handle. */
	public int trpc_blocking_GLOBOBJ_openSession( HarmonyServerHandle _server_handle, HarmonySessionHandle session,
			HarmonyNBTicket nbticket ) {
		// A null server handle gives -12 and a null session -41, and nothing is sent.
		if ( _server_handle == null ) {
			return -12;
		}
		if ( session == null ) {
			return -41;
		}
		int[] status = new int[1];
		byte[] out = call( _server_handle, "GLOBOBJ_openSession", new Request( _server_handle ).tag( true ), status, nbticket );
		// The session is bound to the server handle even when the call then fails, so later calls
		// can reach the server through it.
		session.server_handle = _server_handle;
		if ( out == null ) {
			return status[0];
		}
		int v = _server_handle.trpc_version, e = _server_handle.encrypt;
		int result = EFRPCUtility.bufferToint32( out, 0, v, _server_handle, e );
		// The index starts after the int32 result. The tag is read only if more bytes follow, so a
		// bare 4-byte reply passes check_length with i == 4.
		int i = 4;
		if ( out.length > i && out[i++] != 0 ) {
			session.secure_handle = EFRPCUtility.bufferToint32( out, i, v, _server_handle, e );
			i += 4;
		}
		return check_length( "GLOBOBJ_openSession", i, out, result );
	}

	/** Request: the session. Reply: result. */
	public int trpc_blocking_GLOBOBJ_closeSession( HarmonySessionHandle session, HarmonyNBTicket nbticket ) {
		// These calls take the server from the session; one that openSession never bound gives
		// -12.
		if ( session == null || session.server_handle == null ) {
			return -12;
		}
		HarmonyServerHandle h = session.server_handle;
		int[] status = new int[1];
		byte[] out = call( h, "GLOBOBJ_closeSession", new Request( h ).session( session ), status, nbticket );
		if ( out == null ) {
			return status[0];
		}
		// A close reply must be exactly the 4-byte result.
		return check_length( "GLOBOBJ_closeSession", 4, out, EFRPCUtility.bufferToint32( out, 0, h.trpc_version, h, h.encrypt ) );
	}

	/**
	 * Request: the session, the path, the tag of list. Reply: result, a tag, then int32 nElems
	 * and the objects. list[0] gets the objects under the path (objs null when there are none).
	 */
	public int trpc_blocking_GLOBOBJ_GetObjList( HarmonySessionHandle session, GlobObjPath path, GlobObjList[] list,
			HarmonyNBTicket nbticket ) {
		if ( session == null || session.server_handle == null ) {
			return -12;
		}
		HarmonyServerHandle h = session.server_handle;
		int v = h.trpc_version, e = h.encrypt;
		int[] status = new int[1];
		// The last tag tells the server whether the caller wants the list; with list null a
		// returned list is still decoded, then dropped.
		byte[] out = call( h, "GLOBOBJ_GetObjList", new Request( h ).session( session ).path( path ).tag( list != null ),
				status, nbticket );
		if ( out == null ) {
			return status[0];
		}
		int result = EFRPCUtility.bufferToint32( out, 0, v, h, e );
		int i = 4;
		if ( out.length > i && out[i++] != 0 ) {
			GlobObjList l = new GlobObjList();
			l.path = path;
			l.nElems = EFRPCUtility.bufferToint32( out, i, v, h, e );
			i += 4;
			// With nElems 0 objs stays null and the loop below does nothing.
			if ( l.nElems > 0 ) {
				l.objs = new GlobObj[l.nElems];
			}
			int[] consumed = new int[1];
			for ( int k = 0; k < l.nElems; k++ ) {
				GlobObj o = l.objs[k] = new GlobObj();
				// Each object starts with its name tag; consumed[0] gets the byte count
				// bufferToString read, so i moves past the name.
				if ( out[i++] != 0 ) {
					o.name = EFRPCUtility.bufferToString( out, i, false, v, h, consumed, e );
					i += consumed[0];
				}
				// The four int32 fields sit at i, i+4, i+8 and i+12, so an object without a name
				// takes 1 + 16 = 17 bytes.
				o.srcSize = EFRPCUtility.bufferToint32( out, i, v, h, e );
				o.cacheSize = EFRPCUtility.bufferToint32( out, i + 4, v, h, e );
				o.mtime = EFRPCUtility.bufferTouint32( out, i + 8, v, h, e );
				int f = EFRPCUtility.bufferToint32( out, i + 12, v, h, e );
				i += 16;
				o.terminal = ( f & 1 ) != 0;
				o.canDelete = ( f & 2 ) != 0;
				o.selected = ( f & 4 ) != 0;
				o.cacheOnlySelected = ( f & 8 ) != 0;
			}
			// list[0] is set only when the reply carried the list, and its path is the caller's
			// own object.
			if ( list != null ) {
				list[0] = l;
			}
		}
		return check_length( "GLOBOBJ_GetObjList", i, out, result );
	}

	/**
	 * Request: the session, the list's path, int32 nElems, then per object its tagged name and
	 * flags. The server deletes each selected object's cache, or, without cacheOnlySelected, its
	 * cache and source. Reply: result.
	 */
	public int trpc_blocking_GLOBOBJ_DelSelectedElements( HarmonySessionHandle session, GlobObjList list,
			HarmonyNBTicket nbticket ) {
		if ( session == null || session.server_handle == null ) {
			return -12;
		}
		// A null list gives -41, as a null session does in openSession.
		if ( list == null ) {
			return -41;
		}
		HarmonyServerHandle h = session.server_handle;
		// Mirrors what GetObjList decoded: the list's path and nElems, then for each object its
		// tagged name and flags(o). objs must hold nElems entries.
		Request in = new Request( h ).session( session ).path( list.path ).i32( list.nElems );
		for ( int k = 0; k < list.nElems; k++ ) {
			in.str( list.objs[k].name ).i32( flags( list.objs[k] ) );
		}
		int[] status = new int[1];
		byte[] out = call( h, "GLOBOBJ_DelSelectedElements", in, status, nbticket );
		if ( out == null ) {
			return status[0];
		}
		return check_length( "GLOBOBJ_DelSelectedElements", 4, out,
				EFRPCUtility.bufferToint32( out, 0, h.trpc_version, h, h.encrypt ) );
	}

	/**
	 * Runs the blocking openSession on its own thread and reports its code to nbticket; the other
	 * three thread classes follow the same pattern.
	 */
	public static class trpc_nonblocking_GLOBOBJ_openSession extends Thread {
		private final HarmonyGLOBOBJ owner;
		HarmonyServerHandle server_handle;
		HarmonySessionHandle session;
		HarmonyNBTicket nbticket;

		public trpc_nonblocking_GLOBOBJ_openSession( HarmonyGLOBOBJ owner, HarmonyServerHandle _server_handle,
				HarmonySessionHandle session, HarmonyNBTicket nbticket ) {
			super( "trpc_nonblocking_GLOBOBJ_openSession_thread" );
			this.owner = owner;
			this.server_handle = _server_handle;
			this.session = session;
			this.nbticket = nbticket;
		}

		public void run() {
			finish( nbticket, owner.trpc_blocking_GLOBOBJ_openSession( server_handle, session, nbticket ) );
		}
	}

	public static class trpc_nonblocking_GLOBOBJ_closeSession extends Thread {
		private final HarmonyGLOBOBJ owner;
		HarmonySessionHandle session;
		HarmonyNBTicket nbticket;

		public trpc_nonblocking_GLOBOBJ_closeSession( HarmonyGLOBOBJ owner, HarmonySessionHandle session,
				HarmonyNBTicket nbticket ) {
			super( "trpc_nonblocking_GLOBOBJ_closeSession_thread" );
			this.owner = owner;
			this.session = session;
			this.nbticket = nbticket;
		}

		public void run() {
			finish( nbticket, owner.trpc_blocking_GLOBOBJ_closeSession( session, nbticket ) );
		}
	}

	public static class trpc_nonblocking_GLOBOBJ_GetObjList extends Thread {
		private final HarmonyGLOBOBJ owner;
		HarmonySessionHandle session;
		GlobObjPath path;
		GlobObjList[] list;
		HarmonyNBTicket nbticket;

		public trpc_nonblocking_GLOBOBJ_GetObjList( HarmonyGLOBOBJ owner, HarmonySessionHandle session, GlobObjPath path,
				GlobObjList[] list, HarmonyNBTicket nbticket ) {
			super( "trpc_nonblocking_GLOBOBJ_GetObjList_thread" );
			this.owner = owner;
			this.session = session;
			this.path = path;
			this.list = list;
			this.nbticket = nbticket;
		}

		public void run() {
			finish( nbticket, owner.trpc_blocking_GLOBOBJ_GetObjList( session, path, list, nbticket ) );
		}
	}

	public static class trpc_nonblocking_GLOBOBJ_DelSelectedElements extends Thread {
		private final HarmonyGLOBOBJ owner;
		HarmonySessionHandle session;
		GlobObjList list;
		HarmonyNBTicket nbticket;

		public trpc_nonblocking_GLOBOBJ_DelSelectedElements( HarmonyGLOBOBJ owner, HarmonySessionHandle session,
				GlobObjList list, HarmonyNBTicket nbticket ) {
			super( "trpc_nonblocking_GLOBOBJ_DelSelectedElements_thread" );
			this.owner = owner;
			this.session = session;
			this.list = list;
			this.nbticket = nbticket;
		}

		public void run() {
			finish( nbticket, owner.trpc_blocking_GLOBOBJ_DelSelectedElements( session, list, nbticket ) );
		}
	}

	/**
	 * A null ticket means no one waits, so the code is dropped.
	 */
	static void finish( HarmonyNBTicket nbticket, int status ) {
		if ( nbticket != null ) {
			nbticket.finished( status );
		}
	}

	/**
	 * Builds two threads for the same call, one reporting to a new local ticket and one to the
	 * caller's nbticket, and lets HarmonyAUTH.dispatch choose between them and return the code.
	 */
	public int openSession( HarmonyServerHandle _server_handle, HarmonySessionHandle session, HarmonyNBTicket nbticket ) {
		final HarmonyNBTicket ticket = new HarmonyNBTicket();
		return HarmonyAUTH.dispatch( _server_handle, new trpc_nonblocking_GLOBOBJ_openSession( this, _server_handle, session, ticket ),
				ticket, new trpc_nonblocking_GLOBOBJ_openSession( this, _server_handle, session, nbticket ), nbticket );
	}

	public int closeSession( HarmonySessionHandle session, HarmonyNBTicket nbticket ) {
		final HarmonyNBTicket ticket = new HarmonyNBTicket();
		// session.server_handle is read here, before any thread starts, so a null session throws
		// instead of returning -12.
		return HarmonyAUTH.dispatch( session.server_handle, new trpc_nonblocking_GLOBOBJ_closeSession( this, session, ticket ), ticket,
				new trpc_nonblocking_GLOBOBJ_closeSession( this, session, nbticket ), nbticket );
	}

	public int GetObjList( HarmonySessionHandle session, GlobObjPath path, GlobObjList[] list, HarmonyNBTicket nbticket ) {
		final HarmonyNBTicket ticket = new HarmonyNBTicket();
		return HarmonyAUTH.dispatch( session.server_handle, new trpc_nonblocking_GLOBOBJ_GetObjList( this, session, path, list, ticket ),
				ticket, new trpc_nonblocking_GLOBOBJ_GetObjList( this, session, path, list, nbticket ), nbticket );
	}

	public int DelSelectedElements( HarmonySessionHandle session, GlobObjList list, HarmonyNBTicket nbticket ) {
		final HarmonyNBTicket ticket = new HarmonyNBTicket();
		return HarmonyAUTH.dispatch( session.server_handle, new trpc_nonblocking_GLOBOBJ_DelSelectedElements( this, session, list, ticket ),
				ticket, new trpc_nonblocking_GLOBOBJ_DelSelectedElements( this, session, list, nbticket ), nbticket );
	}
}
