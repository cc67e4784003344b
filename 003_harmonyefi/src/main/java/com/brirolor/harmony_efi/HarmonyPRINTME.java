/*
 * Client stubs for the PRINTME remote calls. Each blocking method sizes and fills a byte buffer
 * with the arguments, sends it through server_handle.m_socket.trpc_call while holding the handle's
 * fish_state_mutex, and reads from the reply a 4-byte status (query_api_version has none) plus any
 * returned struct. Every call also has a Thread subclass whose run invokes either that blocking
 * method or the matching BridgePRINTME method and then signals HarmonyNBTicket.finished. The
 * public dispatcher calls the bridge directly when server_handle.backwards is set and no ticket is
 * given. Otherwise, without a ticket, it starts the worker on a private ticket, waits with block,
 * cancel and join, and takes the result from the third array given to check_progress. With a
 * caller's ticket it records the server handle on the ticket, queues the worker through
 * addFunction and returns 0 at once; client_api_version never contacts a server.
 */
package com.brirolor.harmony_efi;

import com.brirolor.harmony_bridge.BridgePRINTME;
import com.brirolor.harmony_core.EFRPCUtility;
import com.brirolor.harmony_core.HarmonyNBTicket;
import com.brirolor.harmony_core.HarmonyServerHandle;

/**
 * Remote PRINTME calls: blocking wire transfers, their background threads,
 * and the dispatching entry points.
 */
public class HarmonyPRINTME {
    /**
     * Opens a user session on the server. The request is a single byte saying whether handle is
     * non-null; the session struct only travels back in the reply, where it is decoded into
     * handle. The result is -12 for a null server_handle (returned before any lock is taken), a
     * mapped code when the transport fails, -3 when the reply length disagrees with what was
     * decoded, and otherwise the server's 4-byte status.
     */
    public int trpc_blocking_PRINTME_userOpenSession( HarmonyServerHandle server_handle, IPrintMeSessionHandle handle, HarmonyNBTicket nbticket ) {
        int return_value = 0;
        byte[] input_buffer = null;
        byte[] output_buffer=null;
        final HarmonyServerHandle server_ref = server_handle;
        boolean func_override = false;
        // Write position in input_buffer; after encoding it must equal blen, which the check
        // further down prints about if it does not.
        int boffset = 0;
        int out_index = 0;
        int out_len = 0;
        // blen is the full request size, summed before allocation so the encode steps write into a
        // buffer that already has exactly the right length.
        int blen = 0;
        if ( server_handle == null )
            return( -12 );

        // Reading the counter, encoding, calling and decoding all happen inside this lock, so no
        // other method of this class that locks the same handle's mutex can run in between.
        synchronized( server_ref.fish_state_mutex ) {
            // The fish counter is read once per call, under the lock, and handed to trpc_call as
            // it is.
            long fish_key = EFRPCUtility.getFishCounter(server_ref);
            // The version, encryption mode and zero_terminator flag are copied once here and used
            // both for encoding the request and for decoding the reply.
            int trpc_version = server_handle.trpc_version;
            int encrypt_method = server_handle.encrypt;
            boolean zeroes_terminate = server_handle.zero_terminator;
            blen += 1; // for record tag or pointer tag
            // With one marker byte and nothing else, blen is always 1 here, so the allocation
            // always happens and the marker write below never meets a null buffer.
            if( blen > 0 )
            {
                input_buffer = new byte[ blen ];
            }
            // 0 marks a null argument and 0x10 a present one; every optional argument in this
            // class is marked with this pair of values.
            if( handle == null ) {
                input_buffer[ boffset++ ] = ( byte )0;
            }
            else {
                input_buffer[ boffset++ ] = ( byte )0x10;
            }
            // A size mismatch is only printed to standard error; the request is still sent.
            if( boffset != blen )
                System.err.println( "PRINTME_userOpenSession: ERROR: input_index " + boffset + " != input_length " + blen );
            // The one-element array lets trpc_call hand a status back alongside its returned
            // buffer; 0 means no error so far.
            int[] dont_break_now = new int[ 1 ];
            dont_break_now[0] = 0;
            if( func_override ){
                dont_break_now[0] = -89;
                output_buffer = null;
            }
            // A missing socket sets -88, which the table below turns into -12, the same code a
            // null server handle gets.
            if( server_handle.m_socket == null ) {
                dont_break_now[ 0 ] = -88;
                output_buffer = null;
            }
            if( dont_break_now[ 0 ] == 0) {
                // trpc_call runs only while the status is still 0. It returns the reply bytes or
                // null, and the code afterwards reads dont_break_now[0] for any negative code left
                // there.
                output_buffer = server_handle.m_socket.trpc_call("PRINTME_userOpenSession", input_buffer, dont_break_now, trpc_version, 1, 2, server_handle.timeout, 0, fish_key, nbticket );
            }
            // The reply length is taken from the array itself. A null reply without a negative
            // status is forced to -1030, which maps to -10, so a missing reply always ends in a
            // negative result.
            if( output_buffer != null) out_len = output_buffer.length; else {
                if( dont_break_now[0] >= 0 ) {
                    dont_break_now[0] = -1030;// no output but no error reported
                }
            }
            if ( dont_break_now[ 0 ] < 0 ) {
                // Copying the negative status into out_len is what keeps the decode block below
                // from running, even if a buffer came back as well.
                out_len = dont_break_now[ 0 ];
                // Translation table shared by every status-returning call in this class: -2 stays
                // -2, -4 becomes -99, -90 becomes -102, -1027 becomes -103, -1030 becomes -10,
                // -1035 becomes -60, -89 becomes -41, -88 becomes -12, -87 becomes -24, and any
                // other negative value becomes -100.
                if ( out_len == -2 ) {
                    return_value = -2;
                }
                else if ( out_len == -4 ) {
                    return_value = -99;
                }
                else if ( out_len == -90 ) {
                    return_value = -102;
                }
                else if ( out_len == -1027 ) {
                    return_value = -103;
                }
                else if ( out_len == -1030 ) {
                    return_value = -10;
                }
                else if ( out_len == -1035 ) {
                    return_value = -60;
                }
                else if ( out_len == -89 ) {
                    return_value = -41;
                }
                else if ( out_len == -88 ) {
                    return_value = -12;
                }
                else if ( out_len == -87 ) {
                    return_value = -24;
                }
                else
                    return_value = -100;
            }
            if( out_len >= 0 ) { //call is complete
                // The first four reply bytes are the server's status, decoded with the same
                // version and encryption settings used for the request; out_index starts at 0.
                return_value = EFRPCUtility.bufferToint32(output_buffer, out_index, trpc_version, server_ref, encrypt_method );
                out_index += 4;
                // a zero tag means no session handle was returned
                if ( output_buffer[ out_index++ ] != ( byte )0 ) {
                    // The decoder is invoked on handle and returns the index just past the struct,
                    // so handle must be non-null whenever the server sends a nonzero marker. A
                    // full reply is 4 status bytes, 1 marker byte and the struct.
                    out_index = handle.trpc_CLIENT_decode_struct_IPrintMeSessionHandle_from_output(handle, zeroes_terminate, trpc_version, output_buffer, out_index, 0, 2, server_ref, encrypt_method);
                }
                // Leftover or missing bytes replace the server's status with -3, so a nonnegative
                // result also means the reply was consumed exactly.
                if( out_index != out_len )
                {
                    System.err.println( "PRINTME_userOpenSession: ERROR: output_index " + out_index + " != output_length " + out_len );
                    return_value = -3; //output length mismatch
                }
            }
        }
        return( return_value );
    }

    /**
     * Worker thread for PRINTME_userOpenSession. It carries the call's arguments, runs the call on
     * its own thread and signals the outcome on nbticket; userOpenSession either starts it on a
     * private ticket and waits, or hands it to server_handle.addFunction.
     */
    static public class trpc_nonblocking_PRINTME_userOpenSession
    extends Thread {
        HarmonyServerHandle server_handle;
        IPrintMeSessionHandle handle;
        HarmonyNBTicket nbticket;
        /**
         * Nonzero routes run to BridgePRINTME instead of the blocking stub; the dispatcher derives
         * it from server_handle.backwards.
         */
        int trpc_use_backwards;
        /**
         * This nested class is static, so it keeps the stub instance whose blocking method run
         * calls.
         */
        private final HarmonyPRINTME outer;

        public trpc_nonblocking_PRINTME_userOpenSession(HarmonyPRINTME parent, HarmonyServerHandle arg0_client_handle, IPrintMeSessionHandle arg1_handle, HarmonyNBTicket arg10_nbticket, int use_backwards ) {
                // The thread name carries the call name, so the worker can be told apart in thread
                // listings.
                super( "trpc_nonblocking_PRINTME_userOpenSession_thread" );
                this.outer = parent;
                server_handle = arg0_client_handle;
                this.handle = arg1_handle;
                this.nbticket = arg10_nbticket;
                this.trpc_use_backwards = use_backwards;
        }

        /**
         * Drops the object references once the outcome has been signalled, so a finished worker
         * that is still referenced somewhere does not keep the handles and ticket reachable.
         */
        public void free() {
                server_handle = null;
                this.handle = null;
                nbticket = null;
        }

        public void run() {
            int _trpc_ret = 0;
            // With trpc_use_backwards 0 the blocking stub does the work; otherwise the bridge
            // receives the same three arguments.
            if( trpc_use_backwards == 0 )
                _trpc_ret = outer.trpc_blocking_PRINTME_userOpenSession( server_handle, this.handle, nbticket );
            else {
                com.brirolor.harmony_bridge.BridgePRINTME bridge = new com.brirolor.harmony_bridge.BridgePRINTME();
                _trpc_ret = bridge.userOpenSession( server_handle, this.handle, nbticket );
            }
            // A null ticket means the result is simply discarded.
            if( nbticket != null ) {
                nbticket.finished( _trpc_ret );
            }
            // free runs after finished, so the ticket field is still set when it is signalled.
            free();
        }
    }

    /**
     * Entry point for PRINTME_userOpenSession. Without a ticket it returns the call's result; with
     * one it returns 0 at once and the result arrives later through that ticket.
     */
    public int userOpenSession( HarmonyServerHandle server_handle, IPrintMeSessionHandle arg1_handle, HarmonyNBTicket nbticket ) {
        int return_value = 0;
        int trpc_use_backwards = 0;
        final HarmonyServerHandle server_ref = server_handle;
        // A null server_handle leaves backwards off, so the worker path runs and the blocking stub
        // reports -12 through the private ticket.
        if( (server_handle != null) && ( server_ref.backwards ) )
            trpc_use_backwards = 1;
        if( nbticket == null ) {
            if( trpc_use_backwards != 0 ) {
                // Backwards mode without a ticket skips the worker and runs the bridge on the
                // caller's own thread.
                com.brirolor.harmony_bridge.BridgePRINTME bridge = new com.brirolor.harmony_bridge.BridgePRINTME();
                return_value = bridge.userOpenSession( server_handle, arg1_handle, nbticket );
            }
            else {
                // run the call on a worker thread and wait for its result
                HarmonyNBTicket ticket = new HarmonyNBTicket();
                // trpc_use_backwards is always 0 on this branch, so the worker runs the blocking
                // stub, never the bridge.
                Thread mythread = new trpc_nonblocking_PRINTME_userOpenSession( this, server_handle, arg1_handle, ticket, trpc_use_backwards );
                mythread.start();
                // The worker signals this private ticket with its result just before exiting;
                // block is called first, then cancel, and only then is the thread joined.
                ticket.block();
                ticket.cancel();
                try{
                // join makes sure the worker has finished run, including free, before the ticket
                // is read; an interrupt is swallowed and the ticket is read anyway.
                mythread.join();
                } catch( InterruptedException e ) {}
                mythread = null;
                double[] progress = new double[ 1 ];
                int[] first_valid_dont_break_now_field = new int[ 1 ];
                int[] first_valid_dont_break_now_field_index = new int[ 1 ];
                // Only the third array is used; its first element becomes the return value, while
                // progress and the second array are discarded.
                ticket.check_progress( progress, first_valid_dont_break_now_field, first_valid_dont_break_now_field_index );
                ticket = null;
                return_value = first_valid_dont_break_now_field_index[ 0 ];
            }
        }
        else{
            return_value = 0;
            // server_handle must be non-null here because addFunction is called on it; the ticket
            // records the handle before the worker is queued.
            nbticket.server_handle = server_handle;
            server_handle.addFunction(
                                      new trpc_nonblocking_PRINTME_userOpenSession(
                                                                                   this, server_handle, arg1_handle, nbticket, trpc_use_backwards ) );
        }
        return( return_value );
    }

    /**
     * Closes the user session held in handle. Unlike the open call, the session struct is encoded
     * into the request and the reply carries only the 4-byte status, so a reply of exactly 4 bytes
     * is the only length that keeps the server's code.
     */
    public int trpc_blocking_PRINTME_userCloseSession( HarmonyServerHandle server_handle, IPrintMeSessionHandle handle, HarmonyNBTicket nbticket ) {
        int return_value = 0;
        byte[] input_buffer = null;
        byte[] output_buffer=null;
        final HarmonyServerHandle server_ref = server_handle;
        boolean func_override = false;
        int boffset = 0;
        int out_index = 0;
        int out_len = 0;
        int blen = 0;
        if ( server_handle == null )
            return( -12 );

        // Same lock as the open call, so an open and a close on one server handle never overlap
        // inside these stubs.
        synchronized( server_ref.fish_state_mutex ) {
            long fish_key = EFRPCUtility.getFishCounter(server_ref);
            int trpc_version = server_handle.trpc_version;
            int encrypt_method = server_handle.encrypt;
            blen += 1; // for record tag or pointer tag
            if( handle != null ) {
                // The struct reports its own encoded size for this trpc_version; a null handle
                // adds nothing, leaving blen at 1.
                blen += handle.trpc_CLIENT_tally_struct_IPrintMeSessionHandle_size( handle, trpc_version );
            }
            if( blen > 0 )
            {
                input_buffer = new byte[ blen ];
            }
            if( handle == null ) {
                input_buffer[ boffset++ ] = ( byte )0;
            }
            else {
                input_buffer[ boffset++ ] = ( byte )0x10;
                // The encoder writes after the marker byte and returns the next free index, which
                // the check below compares with blen; a size method that disagrees with its
                // encoder shows up there.
                boffset = handle.trpc_CLIENT_encode_struct_IPrintMeSessionHandle_as_input( handle, trpc_version, input_buffer, boffset, server_ref, encrypt_method);
            }
            if( boffset != blen )
                System.err.println( "PRINTME_userCloseSession: ERROR: input_index " + boffset + " != input_length " + blen );
            int[] dont_break_now = new int[ 1 ];
            dont_break_now[0] = 0;
            if( func_override ){
                dont_break_now[0] = -89;
                output_buffer = null;
            }
            if( server_handle.m_socket == null ) {
                dont_break_now[ 0 ] = -88;
                output_buffer = null;
            }
            if( dont_break_now[ 0 ] == 0) {
                // Sending, status handling and the error table work as in
                // trpc_blocking_PRINTME_userOpenSession.
                output_buffer = server_handle.m_socket.trpc_call("PRINTME_userCloseSession", input_buffer, dont_break_now, trpc_version, 1, 2, server_handle.timeout, 0, fish_key, nbticket );
            }
            if( output_buffer != null) out_len = output_buffer.length; else {
                if( dont_break_now[0] >= 0 ) {
                    dont_break_now[0] = -1030;// no output but no error reported
                }
            }
            // A negative status is copied into out_len below, which keeps the 4-byte read from
            // touching a missing buffer.
            if ( dont_break_now[ 0 ] < 0 ) {
                out_len = dont_break_now[ 0 ];
                if ( out_len == -2 ) {
                    return_value = -2;
                }
                else if ( out_len == -4 ) {
                    return_value = -99;
                }
                else if ( out_len == -90 ) {
                    return_value = -102;
                }
                else if ( out_len == -1027 ) {
                    return_value = -103;
                }
                else if ( out_len == -1030 ) {
                    return_value = -10;
                }
                else if ( out_len == -1035 ) {
                    return_value = -60;
                }
                else if ( out_len == -89 ) {
                    return_value = -41;
                }
                else if ( out_len == -88 ) {
                    return_value = -12;
                }
                else if ( out_len == -87 ) {
                    return_value = -24;
                }
                else
                    return_value = -100;
            }
            if( out_len >= 0 ) { //call is complete
                return_value = EFRPCUtility.bufferToint32(output_buffer, out_index, trpc_version, server_ref, encrypt_method );
                out_index += 4;
                // No out arguments follow the status, so any extra byte turns the result into -3.
                if( out_index != out_len )
                {
                    System.err.println( "PRINTME_userCloseSession: ERROR: output_index " + out_index + " != output_length " + out_len );
                    return_value = -3; //output length mismatch
                }
            }
        }
        return( return_value );
    }

    /**
     * Worker thread for PRINTME_userCloseSession, started on a private ticket by userCloseSession
     * or queued through addFunction when the caller supplies a ticket.
     */
    static public class trpc_nonblocking_PRINTME_userCloseSession
    extends Thread {
        HarmonyServerHandle server_handle;
        IPrintMeSessionHandle handle;
        HarmonyNBTicket nbticket;
        int trpc_use_backwards;
        /**
         * The stub instance used by run; needed because this nested class is static.
         */
        private final HarmonyPRINTME outer;

        public trpc_nonblocking_PRINTME_userCloseSession(HarmonyPRINTME parent, HarmonyServerHandle arg0_client_handle, IPrintMeSessionHandle arg1_handle, HarmonyNBTicket arg10_nbticket, int use_backwards ) {
                super( "trpc_nonblocking_PRINTME_userCloseSession_thread" );
                this.outer = parent;
                server_handle = arg0_client_handle;
                this.handle = arg1_handle;
                this.nbticket = arg10_nbticket;
                this.trpc_use_backwards = use_backwards;
        }

        public void free() {
                server_handle = null;
                this.handle = null;
                nbticket = null;
        }

        /**
         * Runs the stub or the bridge, signals the code if a ticket is set, then clears its
         * references.
         */
        public void run() {
            int _trpc_ret = 0;
            if( trpc_use_backwards == 0 )
                _trpc_ret = outer.trpc_blocking_PRINTME_userCloseSession( server_handle, this.handle, nbticket );
            else {
                com.brirolor.harmony_bridge.BridgePRINTME bridge = new com.brirolor.harmony_bridge.BridgePRINTME();
                _trpc_ret = bridge.userCloseSession( server_handle, this.handle, nbticket );
            }
            if( nbticket != null ) {
                nbticket.finished( _trpc_ret );
            }
            free();
        }
    }

    /**
     * Entry point for PRINTME_userCloseSession, with the same three-way dispatch as
     * userOpenSession: a synchronous bridge call, a worker on a private ticket, or a queued worker
     * with an immediate 0.
     */
    public int userCloseSession( HarmonyServerHandle server_handle, IPrintMeSessionHandle arg1_handle, HarmonyNBTicket nbticket ) {
        int return_value = 0;
        int trpc_use_backwards = 0;
        final HarmonyServerHandle server_ref = server_handle;
        if( (server_handle != null) && ( server_ref.backwards ) )
            trpc_use_backwards = 1;
        if( nbticket == null ) {
            if( trpc_use_backwards != 0 ) {
                com.brirolor.harmony_bridge.BridgePRINTME bridge = new com.brirolor.harmony_bridge.BridgePRINTME();
                return_value = bridge.userCloseSession( server_handle, arg1_handle, nbticket );
            }
            else {
                // run the call on a worker thread and wait for its result
                HarmonyNBTicket ticket = new HarmonyNBTicket();
                // The worker receives the private ticket, never the caller's null one, so its
                // finished call is the one this method waits on.
                Thread mythread = new trpc_nonblocking_PRINTME_userCloseSession( this, server_handle, arg1_handle, ticket, trpc_use_backwards );
                mythread.start();
                ticket.block();
                ticket.cancel();
                try{
                mythread.join();
                } catch( InterruptedException e ) {}
                mythread = null;
                double[] progress = new double[ 1 ];
                int[] first_valid_dont_break_now_field = new int[ 1 ];
                int[] first_valid_dont_break_now_field_index = new int[ 1 ];
                ticket.check_progress( progress, first_valid_dont_break_now_field, first_valid_dont_break_now_field_index );
                ticket = null;
                // The result comes from the ticket, not from the worker object, whose fields free
                // has already cleared.
                return_value = first_valid_dont_break_now_field_index[ 0 ];
            }
        }
        else{
            return_value = 0;
            nbticket.server_handle = server_handle;
            // The queued worker keeps the caller's ticket; its finished call is how the close
            // result is delivered.
            server_handle.addFunction(
                                      new trpc_nonblocking_PRINTME_userCloseSession(
                                                                                   this, server_handle, arg1_handle, nbticket, trpc_use_backwards ) );
        }
        return( return_value );
    }

    /**
     * Logs a session in with three optional zero-terminated byte strings; only a 4-byte status
     * comes back. Size example below version 10: null handle, account "ab", null password and name
     * "xy" give 1 + (1+3) + 1 + (1+3) = 10 request bytes.
     */
    public int trpc_blocking_PRINTME_userLoginPrintMeServer( HarmonyServerHandle server_handle, IPrintMeSessionHandle handle, byte[] pmsAccountNum, byte[] pmsPassword, byte[] pmsName, HarmonyNBTicket nbticket ) {
        int return_value = 0;
        byte[] input_buffer = null;
        byte[] output_buffer=null;
        final HarmonyServerHandle server_ref = server_handle;
        boolean func_override = false;
        int boffset = 0;
        int out_index = 0;
        int out_len = 0;
        int blen = 0;
        if ( server_handle == null )
            return( -12 );

        synchronized( server_ref.fish_state_mutex ) {
            long fish_key = EFRPCUtility.getFishCounter(server_ref);
            int trpc_version = server_handle.trpc_version;
            int encrypt_method = server_handle.encrypt;
            // Sizes are summed in parameter order, but the bytes are written in reverse: name,
            // password, account, then handle. The length check only compares totals, so swapping
            // the write blocks would not be caught by it.
            blen += 1; // for record tag or pointer tag
            if( handle != null ) {
                blen += handle.trpc_CLIENT_tally_struct_IPrintMeSessionHandle_size( handle, trpc_version );
            }
            blen += 1; // for record tag or pointer tag
            if( pmsAccountNum != null )
            {
                // bytestrlen decides how many bytes of the array are sent; the extra one is the
                // terminator written during encoding, so array bytes beyond the counted length
                // never leave this method.
                blen += EFRPCUtility.bytestrlen( pmsAccountNum )+1; // +1 for null terminator
            }
            blen += 1; // for record tag or pointer tag
            if( pmsPassword != null )
            {
                blen += EFRPCUtility.bytestrlen( pmsPassword )+1; // +1 for null terminator
            }
            blen += 1; // for record tag or pointer tag
            if( pmsName != null )
            {
                blen += EFRPCUtility.bytestrlen( pmsName )+1; // +1 for null terminator
            }
            if( blen > 0 )
            {
                input_buffer = new byte[ blen ];
            }
            // pmsName comes first, so its marker byte sits at index 0.
            if( pmsName == null )
                input_buffer[ boffset++ ] = 0;
            else {
                input_buffer[ boffset++ ] = 0x10;
                int bytestr_len_tmp = EFRPCUtility.bytestrlen( pmsName );
                System.arraycopy( pmsName, 0, input_buffer, boffset, bytestr_len_tmp );
                // At trpc_version 0x0a or later with encrypt 1, the terminator is placed first and
                // every byte of the string plus terminator goes through encryptByte; otherwise the
                // bytes are copied as they are and a plain 0 follows. Either way boffset advances
                // by length + 1.
                if((trpc_version >= 0x0a) && ( encrypt_method == 1 ))
                {
                    // The terminator must be in place before the loop because the loop's range
                    // includes it and encrypts it too.
                    input_buffer[ boffset + bytestr_len_tmp] = 0;
                    for(int e=boffset;e<(boffset + bytestr_len_tmp + 1);e++)
                        input_buffer[ e ] = EFRPCUtility.encryptByte(input_buffer[ e ], server_ref);
                    boffset += bytestr_len_tmp+1;
                }
                else
                {
                    boffset +=  bytestr_len_tmp;
                    input_buffer[ boffset++ ] = 0; // null terminated
                }
            }
            // pmsPassword follows the name with the same marker, copy and terminator layout.
            if( pmsPassword == null )
                input_buffer[ boffset++ ] = 0;
            else {
                input_buffer[ boffset++ ] = 0x10;
                int bytestr_len_tmp = EFRPCUtility.bytestrlen( pmsPassword );
                System.arraycopy( pmsPassword, 0, input_buffer, boffset, bytestr_len_tmp );
                if((trpc_version >= 0x0a) && ( encrypt_method == 1 ))
                {
                    input_buffer[ boffset + bytestr_len_tmp] = 0;
                    for(int e=boffset;e<(boffset + bytestr_len_tmp + 1);e++)
                        input_buffer[ e ] = EFRPCUtility.encryptByte(input_buffer[ e ], server_ref);
                    boffset += bytestr_len_tmp+1;
                }
                else
                {
                    boffset +=  bytestr_len_tmp;
                    input_buffer[ boffset++ ] = 0; // null terminated
                }
            }
            // pmsAccountNum is third, in the same layout as the two strings before it.
            if( pmsAccountNum == null )
                input_buffer[ boffset++ ] = 0;
            else {
                input_buffer[ boffset++ ] = 0x10;
                int bytestr_len_tmp = EFRPCUtility.bytestrlen( pmsAccountNum );
                System.arraycopy( pmsAccountNum, 0, input_buffer, boffset, bytestr_len_tmp );
                if((trpc_version >= 0x0a) && ( encrypt_method == 1 ))
                {
                    input_buffer[ boffset + bytestr_len_tmp] = 0;
                    for(int e=boffset;e<(boffset + bytestr_len_tmp + 1);e++)
                        input_buffer[ e ] = EFRPCUtility.encryptByte(input_buffer[ e ], server_ref);
                    boffset += bytestr_len_tmp+1;
                }
                else
                {
                    boffset +=  bytestr_len_tmp;
                    input_buffer[ boffset++ ] = 0; // null terminated
                }
            }
            if( handle == null ) {
                input_buffer[ boffset++ ] = ( byte )0;
            }
            else {
                input_buffer[ boffset++ ] = ( byte )0x10;
                // The handle struct goes last; its encoder returns the index after it, which
                // should now equal blen.
                boffset = handle.trpc_CLIENT_encode_struct_IPrintMeSessionHandle_as_input( handle, trpc_version, input_buffer, boffset, server_ref, encrypt_method);
            }
            if( boffset != blen )
                System.err.println( "PRINTME_userLoginPrintMeServer: ERROR: input_index " + boffset + " != input_length " + blen );
            int[] dont_break_now = new int[ 1 ];
            dont_break_now[0] = 0;
            if( func_override ){
                dont_break_now[0] = -89;
                output_buffer = null;
            }
            if( server_handle.m_socket == null ) {
                dont_break_now[ 0 ] = -88;
                output_buffer = null;
            }
            if( dont_break_now[ 0 ] == 0) {
                // Reply handling matches the close call: status only, and -3 if any byte is left
                // over.
                output_buffer = server_handle.m_socket.trpc_call("PRINTME_userLoginPrintMeServer", input_buffer, dont_break_now, trpc_version, 1, 2, server_handle.timeout, 0, fish_key, nbticket );
            }
            if( output_buffer != null) out_len = output_buffer.length; else {
                if( dont_break_now[0] >= 0 ) {
                    dont_break_now[0] = -1030;// no output but no error reported
                }
            }
            if ( dont_break_now[ 0 ] < 0 ) {
                out_len = dont_break_now[ 0 ];
                if ( out_len == -2 ) {
                    return_value = -2;
                }
                else if ( out_len == -4 ) {
                    return_value = -99;
                }
                else if ( out_len == -90 ) {
                    return_value = -102;
                }
                else if ( out_len == -1027 ) {
                    return_value = -103;
                }
                else if ( out_len == -1030 ) {
                    return_value = -10;
                }
                else if ( out_len == -1035 ) {
                    return_value = -60;
                }
                else if ( out_len == -89 ) {
                    return_value = -41;
                }
                else if ( out_len == -88 ) {
                    return_value = -12;
                }
                else if ( out_len == -87 ) {
                    return_value = -24;
                }
                else
                    return_value = -100;
            }
            if( out_len >= 0 ) { //call is complete
                return_value = EFRPCUtility.bufferToint32(output_buffer, out_index, trpc_version, server_ref, encrypt_method );
                out_index += 4;
                if( out_index != out_len )
                {
                    System.err.println( "PRINTME_userLoginPrintMeServer: ERROR: output_index " + out_index + " != output_length " + out_len );
                    return_value = -3; //output length mismatch
                }
            }
        }
        return( return_value );
    }

    /**
     * Worker thread for PRINTME_userLoginPrintMeServer. It holds the three string arrays by
     * reference, and on the stub path they are read only when run encodes them, so their contents
     * at that moment are what gets sent.
     */
    static public class trpc_nonblocking_PRINTME_userLoginPrintMeServer
    extends Thread {
        HarmonyServerHandle server_handle;
        IPrintMeSessionHandle handle;
        byte[] pmsAccountNum;
        byte[] pmsPassword;
        byte[] pmsName;
        HarmonyNBTicket nbticket;
        int trpc_use_backwards;
        private final HarmonyPRINTME outer;

        public trpc_nonblocking_PRINTME_userLoginPrintMeServer(HarmonyPRINTME parent, HarmonyServerHandle arg0_client_handle, IPrintMeSessionHandle arg1_handle, byte[] arg2_pmsAccountNum, byte[] arg3_pmsPassword, byte[] arg4_pmsName, HarmonyNBTicket arg10_nbticket, int use_backwards ) {
                super( "trpc_nonblocking_PRINTME_userLoginPrintMeServer_thread" );
                this.outer = parent;
                server_handle = arg0_client_handle;
                this.handle = arg1_handle;
                this.pmsAccountNum = arg2_pmsAccountNum;
                this.pmsPassword = arg3_pmsPassword;
                this.pmsName = arg4_pmsName;
                this.nbticket = arg10_nbticket;
                this.trpc_use_backwards = use_backwards;
        }

        /**
         * Clears the three string references along with the handle and ticket.
         */
        public void free() {
                server_handle = null;
                this.handle = null;
                this.pmsAccountNum = null;
                this.pmsPassword = null;
                this.pmsName = null;
                nbticket = null;
        }

        public void run() {
            int _trpc_ret = 0;
            // The arguments reach the stub in parameter order; the stub itself does the reversal
            // when building the buffer.
            if( trpc_use_backwards == 0 )
                _trpc_ret = outer.trpc_blocking_PRINTME_userLoginPrintMeServer( server_handle, this.handle, this.pmsAccountNum, this.pmsPassword, this.pmsName, nbticket );
            else {
                com.brirolor.harmony_bridge.BridgePRINTME bridge = new com.brirolor.harmony_bridge.BridgePRINTME();
                _trpc_ret = bridge.userLoginPrintMeServer( server_handle, this.handle, this.pmsAccountNum, this.pmsPassword, this.pmsName, nbticket );
            }
            if( nbticket != null ) {
                nbticket.finished( _trpc_ret );
            }
            free();
        }
    }

    /**
     * Entry point for PRINTME_userLoginPrintMeServer; all three strings are passed by reference to
     * whichever path runs.
     */
    public int userLoginPrintMeServer( HarmonyServerHandle server_handle, IPrintMeSessionHandle arg1_handle, byte[] arg2_pmsAccountNum, byte[] arg3_pmsPassword, byte[] arg4_pmsName, HarmonyNBTicket nbticket ) {
        int return_value = 0;
        int trpc_use_backwards = 0;
        final HarmonyServerHandle server_ref = server_handle;
        if( (server_handle != null) && ( server_ref.backwards ) )
            trpc_use_backwards = 1;
        if( nbticket == null ) {
            if( trpc_use_backwards != 0 ) {
                com.brirolor.harmony_bridge.BridgePRINTME bridge = new com.brirolor.harmony_bridge.BridgePRINTME();
                return_value = bridge.userLoginPrintMeServer( server_handle, arg1_handle, arg2_pmsAccountNum, arg3_pmsPassword, arg4_pmsName, nbticket );
            }
            else {
                // run the call on a worker thread and wait for its result
                HarmonyNBTicket ticket = new HarmonyNBTicket();
                // With backwards off on this branch, the worker runs the blocking stub with the
                // private ticket.
                Thread mythread = new trpc_nonblocking_PRINTME_userLoginPrintMeServer( this, server_handle, arg1_handle, arg2_pmsAccountNum, arg3_pmsPassword, arg4_pmsName, ticket, trpc_use_backwards );
                mythread.start();
                ticket.block();
                ticket.cancel();
                try{
                mythread.join();
                } catch( InterruptedException e ) {}
                mythread = null;
                double[] progress = new double[ 1 ];
                int[] first_valid_dont_break_now_field = new int[ 1 ];
                int[] first_valid_dont_break_now_field_index = new int[ 1 ];
                ticket.check_progress( progress, first_valid_dont_break_now_field, first_valid_dont_break_now_field_index );
                ticket = null;
                // The login result is the first element of the third array filled by
                // check_progress.
                return_value = first_valid_dont_break_now_field_index[ 0 ];
            }
        }
        else{
            return_value = 0;
            nbticket.server_handle = server_handle;
            // Returns 0 right after queueing; the login result reaches the caller only through
            // nbticket.
            server_handle.addFunction(
                                      new trpc_nonblocking_PRINTME_userLoginPrintMeServer(
                                                                                   this, server_handle, arg1_handle, arg2_pmsAccountNum, arg3_pmsPassword, arg4_pmsName, nbticket, trpc_use_backwards ) );
        }
        return( return_value );
    }

	// ------------------------------------------------------------------------
	
	public int trpc_blocking_PRINTME_userGetAccountProfile(
		HarmonyServerHandle server_handle,
		IPrintMeSessionHandle handle,
		IPrintMeAccountProfile [] apf,
		HarmonyNBTicket nbticket)
	{
		// Fetches the account profile for a session into apf[0]. The request only says whether apf
		// is non-null; the reply carries the status, a marker byte and, when that byte is nonzero,
		// the profile struct.
		final String trpc_function_name = "PRINTME_userGetAccountProfile";
		
		int trpc_return_value;
		int trpc_session_input_length;
		int trpc_session_input_index;
		int trpc_session_output_length;
		int trpc_session_output_index;
		byte [] trpc_session_input = null;
		byte [] trpc_session_output = null;
		int trpc_socket_result;
		long trpc_fish_counter;
		final boolean trpc_model = false;
		
		trpc_return_value = 0;
		trpc_session_input_length = 0;
		trpc_session_input_index = 0;
		trpc_session_output_length = 0;
		trpc_session_output_index = 0;
		trpc_session_input = null;
		trpc_session_output = null;
		trpc_socket_result = 0;
		
		if (server_handle == null)
		{
			return -12;
		}
		
		// The whole exchange runs under the handle's mutex, as in the session calls.
		synchronized (server_handle.fish_state_mutex)
		{
			trpc_fish_counter = EFRPCUtility.getFishCounter(server_handle);
			
			final int trpc_version = server_handle.trpc_version;
			final int trpc_encrypt = server_handle.encrypt;
			// The zero_terminator flag is passed to the profile decoder; the request itself does
			// not use it.
			final boolean trpc_swap = server_handle.zero_terminator;
			
			/* one presence marker byte per argument */
			trpc_session_input_length = 2;
			
			if (handle != null)
			{
				// For a null handle the input is exactly the two marker bytes, apf's and handle's.
				trpc_session_input_length += handle.trpc_CLIENT_tally_struct_IPrintMeSessionHandle_size(handle,trpc_version);
			}
			if (trpc_session_input_length > 0)
			{
				trpc_session_input = new byte[trpc_session_input_length];
			}
			
			// apf's marker is written first and the handle last, reversing the parameter order as
			// the other calls do; apf's contents are never sent.
			if (apf == null)
			{
				trpc_session_input[trpc_session_input_index++] = 0x00;
			}
			else
			{
				trpc_session_input[trpc_session_input_index++] = 0x10;
			}
			
			if (handle == null)
			{
				trpc_session_input[trpc_session_input_index++] = 0x00;
			}
			else
			{
				trpc_session_input[trpc_session_input_index++] = 0x10;
				// The encoder returns the index after the struct, which must then equal the summed
				// length.
				trpc_session_input_index = handle.trpc_CLIENT_encode_struct_IPrintMeSessionHandle_as_input
					(handle,trpc_version,trpc_session_input,trpc_session_input_index,server_handle,trpc_encrypt);
			}
			
			if (trpc_session_input_index != trpc_session_input_length)
			{
				System.err.println("PRINTME_userGetAccountProfile" + ": " + "ERROR: input_index " + trpc_session_input_index + " != " + "input_length " + trpc_session_input_length);
			}
			
			int [] trpc_error_value = new int[1];
			trpc_error_value[0] = 0;
			if (trpc_model)
			{
				trpc_error_value[0] = -89;
				trpc_session_output = null;
			}
			if (server_handle.m_socket == null)
			{
				trpc_error_value[0] = -88;
				trpc_session_output = null;
			}
			if (trpc_error_value[0] == 0)
			{
				// Sent only while the status is 0; a null socket leaves -88, which maps to -12.
				trpc_session_output = server_handle.m_socket.trpc_call(trpc_function_name,
					trpc_session_input,trpc_error_value,trpc_version,1,2,server_handle.timeout,0,trpc_fish_counter,nbticket);
			}
			
			if (trpc_session_output != null)
			{
				trpc_session_output_length = trpc_session_output.length;
			}
			else
			{
				if (trpc_error_value[0] >= 0)
				{
					trpc_error_value[0] = -1030;
				}
			}
			if (trpc_error_value[0] < 0)
			{
				trpc_socket_result = trpc_error_value[0];
				// The negative code also becomes the output length, which keeps the decode block
				// from running.
				trpc_session_output_length = trpc_socket_result;
				if (trpc_socket_result == -2)
				{
					trpc_return_value = -2;
				}
				else if (trpc_socket_result == -4)
				{
					trpc_return_value = -99;
				}
				else if (trpc_socket_result == -90)
				{
					trpc_return_value = -102;
				}
				else if (trpc_socket_result == -1027)
				{
					trpc_return_value = -103;
				}
				else if (trpc_socket_result == -1030)
				{
					trpc_return_value = -10;
				}
				else if (trpc_socket_result == -1035)
				{
					trpc_return_value = -60;
				}
				else if (trpc_socket_result == -89)
				{
					trpc_return_value = -41;
				}
				else if (trpc_socket_result == -88)
				{
					trpc_return_value = -12;
				}
				else if (trpc_socket_result == -87)
				{
					trpc_return_value = -24;
				}
				else
				{
					trpc_return_value = -100;
				}
			}
			
			if (trpc_session_output_length >= 0)
			{
				// The status is read at index 0; the profile marker follows at index 4.
				trpc_return_value = EFRPCUtility.bufferToint32(trpc_session_output,trpc_session_output_index,trpc_version,server_handle,trpc_encrypt);
				trpc_session_output_index += 4;
				
				if (apf != null)
				{
					// A zero marker clears apf[0], so a profile left from an earlier call is not
					// mistaken for this call's result.
					if (trpc_session_output[trpc_session_output_index++] == 0)
					{
						apf[0] = null;
					}
					else
					{
						// A fresh object is made for each call rather than reusing whatever apf[0]
						// held.
						apf[0] = new IPrintMeAccountProfile();
						// Decoding into the kept object passes 0 where the skip path below passes
						// 1; the 6 is the same in both.
						trpc_session_output_index = apf[0].trpc_CLIENT_decode_struct_IPrintMeAccountProfile_from_output
							(apf[0],trpc_swap,trpc_version,trpc_session_output,trpc_session_output_index,0,6,server_handle,trpc_encrypt);
					}
				}
				else
				{
					// Reached only when apf is null: a profile the server sends is decoded into a
					// throwaway object to step past it; a zero byte just consumes the marker.
					if (trpc_session_output[trpc_session_output_index++] != 0)
					{
						IPrintMeAccountProfile skipProfile = new IPrintMeAccountProfile();
						trpc_session_output_index = skipProfile.trpc_CLIENT_decode_struct_IPrintMeAccountProfile_from_output
							(skipProfile,trpc_swap,trpc_version,trpc_session_output,trpc_session_output_index,1,6,server_handle,trpc_encrypt);
					}
				}
				// Worked example: status (4) + marker (1) + profile (n bytes) must equal the reply
				// length 5 + n, and a zero marker means a 5-byte reply. Anything else gives -3.
				if (trpc_session_output_index != trpc_session_output_length)
				{
					System.err.println("PRINTME_userGetAccountProfile" + ": " + "ERROR: output_index " + trpc_session_output_index + " != " + "output_length " + trpc_session_output_length);
					trpc_return_value = -3;
				}
			}
		}
		
		return (trpc_return_value);
	}

	/**
	 * Worker thread for PRINTME_userGetAccountProfile. It shares the caller's apf array, so the
	 * decoded profile lands in the caller's array rather than in the worker.
	 */
	public static class trpc_nonblocking_PRINTME_userGetAccountProfile extends Thread
	{
		HarmonyServerHandle server_handle;
		IPrintMeSessionHandle handle;
		IPrintMeAccountProfile [] apf;
		HarmonyNBTicket nbticket;
		int trpc_use_backwards;
		private final HarmonyPRINTME owner;

		public trpc_nonblocking_PRINTME_userGetAccountProfile(HarmonyPRINTME printme,
			HarmonyServerHandle server_handle2,
			IPrintMeSessionHandle handle2,
			IPrintMeAccountProfile [] apf2,
			HarmonyNBTicket nbticket2,
			int use_backwards)
		{
			super(new String("trpc_nonblocking_" + "PRINTME_userGetAccountProfile" + "_thread"));
			this.owner = printme;
			server_handle = server_handle2;
			handle = handle2;
			apf = apf2;
			nbticket = nbticket2;
			trpc_use_backwards = use_backwards;
		}
		
		public void free()
		{
			server_handle = null;
			handle = null;
			// Only the worker's reference to apf is dropped; the caller's array keeps the profile.
			apf = null;
			nbticket = null;
		}

		public void run()
		{
			int return_value = 0;
			// The stub and the bridge both receive the shared apf array.
			if (trpc_use_backwards == 0)
			{
				return_value = owner.trpc_blocking_PRINTME_userGetAccountProfile(server_handle,
					handle,
					apf,
					nbticket);
			}
			else
			{
				BridgePRINTME bridge = new BridgePRINTME();
				return_value = bridge.userGetAccountProfile(server_handle,
					handle,
					apf,
					nbticket);
			}
			
			if (nbticket != null)
			{
				nbticket.finished(return_value);
			}
			free();
		}
	}
	
	/**
	 * Entry point for PRINTME_userGetAccountProfile; dispatch follows the same rules as the user
	 * session calls.
	 */
	public int userGetAccountProfile(HarmonyServerHandle server_handle,
		IPrintMeSessionHandle handle,
		IPrintMeAccountProfile [] apf,
		HarmonyNBTicket nbticket)
	{
		int return_value = 0;
		int use_backwards = 0;
		int alias_index = 0;
		
		if ((server_handle != null) && (server_handle.backwards == true))
		{
			use_backwards = 1;
		}
		
		if (alias_index == 0)
		{
			if (nbticket == null)
			{
				if (use_backwards != 0)
				{
					BridgePRINTME bridge = new BridgePRINTME();
					return_value = bridge.userGetAccountProfile(server_handle,
						handle,
						apf,
						nbticket);
				}
				else
				{
					// Without a caller ticket the profile is already in apf[0] when this method
					// returns, because join waits for the worker to end.
					HarmonyNBTicket internal_ticket = new HarmonyNBTicket();
					trpc_nonblocking_PRINTME_userGetAccountProfile proxy =
						new trpc_nonblocking_PRINTME_userGetAccountProfile(this,
							server_handle,
							handle,
							apf,
							internal_ticket,
							use_backwards);
					
					proxy.start();
					internal_ticket.block();
					internal_ticket.cancel();
					try
					{
						proxy.join();
					}
					catch (InterruptedException e)
					{
						// ignored
					}
					proxy = null;
					double [] progress = new double[1];
					int [] cur_buf = new int[1];
					int [] ret_val = new int[1];
					internal_ticket.check_progress(progress,cur_buf,ret_val);
					internal_ticket = null;
					// ret_val carries the result code; the profile itself is only in apf.
					return_value = ret_val[0];
				}
			}
			else
			{
				return_value = 0;
				// With a ticket, apf[0] is written later, when the queued worker runs, so it
				// should be read only after the ticket reports the call finished.
				nbticket.server_handle = server_handle;
				trpc_nonblocking_PRINTME_userGetAccountProfile proxy =
					new trpc_nonblocking_PRINTME_userGetAccountProfile(this,
						server_handle,
						handle,
						apf,
						nbticket,
						use_backwards);
				
				server_handle.addFunction(proxy);
				proxy = null;
			}
		}
		return (return_value);
	}

	// ------------------------------------------------------------------------
	
	public int trpc_blocking_PRINTME_userGetDirectoryList(
		HarmonyServerHandle server_handle,
		IPrintMeSessionHandle handle,
		byte [] RootFolderID,
		IPrintMeDirectory [] dir,
		HarmonyNBTicket nbticket)
	{
		// Fetches a directory listing under RootFolderID. The request holds the dir marker, the
		// RootFolderID marker and string, and the handle marker and struct, in that order; the
		// reply is the status followed by an optional directory struct decoded into dir[0].
		final String trpc_function_name = "PRINTME_userGetDirectoryList";
		
		int trpc_return_value;
		int trpc_session_input_length;
		int trpc_session_input_index;
		int trpc_session_output_length;
		int trpc_session_output_index;
		byte [] trpc_session_input = null;
		byte [] trpc_session_output = null;
		int trpc_socket_result;
		long trpc_fish_counter;
		final boolean trpc_model = false;
		
		trpc_return_value = 0;
		trpc_session_input_length = 0;
		trpc_session_input_index = 0;
		trpc_session_output_length = 0;
		trpc_session_output_index = 0;
		trpc_session_input = null;
		trpc_session_output = null;
		trpc_socket_result = 0;
		
		if (server_handle == null)
		{
			return -12;
		}
		
		synchronized (server_handle.fish_state_mutex)
		{
			trpc_fish_counter = EFRPCUtility.getFishCounter(server_handle);
			
			final int trpc_version = server_handle.trpc_version;
			final int trpc_encrypt = server_handle.encrypt;
			final boolean trpc_swap = server_handle.zero_terminator;
			
			/* one presence marker byte per argument */
			trpc_session_input_length = 3;
			
			if (handle != null)
			{
				trpc_session_input_length += handle.trpc_CLIENT_tally_struct_IPrintMeSessionHandle_size(handle,trpc_version);
			}
			// Example below version 10: RootFolderID with bytestrlen 5 and a null handle gives 3 +
			// 5 + 1 = 9 request bytes.
			if (RootFolderID != null)
			{
				int trpc_field_length = EFRPCUtility.bytestrlen(RootFolderID);
				trpc_session_input_length += trpc_field_length + 1; /* for NULL terminator */
			}
			if (trpc_session_input_length > 0)
			{
				trpc_session_input = new byte[trpc_session_input_length];
			}
			
			// dir's marker comes first; only its presence is sent.
			if (dir == null)
			{
				trpc_session_input[trpc_session_input_index++] = 0x00;
			}
			else
			{
				trpc_session_input[trpc_session_input_index++] = 0x10;
			}
			
			if (RootFolderID == null)
			{
				trpc_session_input[trpc_session_input_index++] = 0x00;
			}
			else
			{
				trpc_session_input[trpc_session_input_index++] = 0x10;
				int trpc_field_length = EFRPCUtility.bytestrlen(RootFolderID);
				System.arraycopy(RootFolderID,0,trpc_session_input,trpc_session_input_index,trpc_field_length);
				// This test is the reverse of the one in the login call but selects the same
				// cases: below version 10 or encrypt other than 1 sends plain bytes, otherwise the
				// string and its terminator are encrypted.
				if (trpc_version < 10 || trpc_encrypt != 1)
				{
					trpc_session_input_index += trpc_field_length;
					trpc_session_input[trpc_session_input_index++] = 0;
				}
				else
				{
					// The terminator is written before the loop because the loop's bound includes
					// it.
					trpc_session_input[trpc_session_input_index+trpc_field_length] = 0;
					for (int trpc_counter = trpc_session_input_index; trpc_counter < trpc_session_input_index+trpc_field_length+1; trpc_counter ++)
					{
						trpc_session_input[trpc_counter] = EFRPCUtility.encryptByte(trpc_session_input[trpc_counter],server_handle);
					}
					// Both branches advance the index by the string length plus one.
					trpc_session_input_index += trpc_field_length + 1;
				}
			}
			
			if (handle == null)
			{
				trpc_session_input[trpc_session_input_index++] = 0x00;
			}
			else
			{
				trpc_session_input[trpc_session_input_index++] = 0x10;
				// The session struct goes last; its encoder returns the index the length check
				// uses.
				trpc_session_input_index = handle.trpc_CLIENT_encode_struct_IPrintMeSessionHandle_as_input
					(handle,trpc_version,trpc_session_input,trpc_session_input_index,server_handle,trpc_encrypt);
			}
			
			if (trpc_session_input_index != trpc_session_input_length)
			{
				System.err.println("PRINTME_userGetDirectoryList" + ": " + "ERROR: input_index " + trpc_session_input_index + " != " + "input_length " + trpc_session_input_length);
			}
			
			int [] trpc_error_value = new int[1];
			trpc_error_value[0] = 0;
			if (trpc_model)
			{
				trpc_error_value[0] = -89;
				trpc_session_output = null;
			}
			if (server_handle.m_socket == null)
			{
				trpc_error_value[0] = -88;
				trpc_session_output = null;
			}
			if (trpc_error_value[0] == 0)
			{
				trpc_session_output = server_handle.m_socket.trpc_call(trpc_function_name,
					trpc_session_input,trpc_error_value,trpc_version,1,2,server_handle.timeout,0,trpc_fish_counter,nbticket);
			}
			
			if (trpc_session_output != null)
			{
				trpc_session_output_length = trpc_session_output.length;
			}
			else
			{
				if (trpc_error_value[0] >= 0)
				{
					trpc_error_value[0] = -1030;
				}
			}
			if (trpc_error_value[0] < 0)
			{
				trpc_socket_result = trpc_error_value[0];
				// The negative code doubles as the output length, skipping the decode block.
				trpc_session_output_length = trpc_socket_result;
				if (trpc_socket_result == -2)
				{
					trpc_return_value = -2;
				}
				else if (trpc_socket_result == -4)
				{
					trpc_return_value = -99;
				}
				else if (trpc_socket_result == -90)
				{
					trpc_return_value = -102;
				}
				else if (trpc_socket_result == -1027)
				{
					trpc_return_value = -103;
				}
				else if (trpc_socket_result == -1030)
				{
					trpc_return_value = -10;
				}
				else if (trpc_socket_result == -1035)
				{
					trpc_return_value = -60;
				}
				else if (trpc_socket_result == -89)
				{
					trpc_return_value = -41;
				}
				else if (trpc_socket_result == -88)
				{
					trpc_return_value = -12;
				}
				else if (trpc_socket_result == -87)
				{
					trpc_return_value = -24;
				}
				else
				{
					trpc_return_value = -100;
				}
			}
			
			if (trpc_session_output_length >= 0)
			{
				// Same status read as the profile call; the directory marker sits at index 4.
				trpc_return_value = EFRPCUtility.bufferToint32(trpc_session_output,trpc_session_output_index,trpc_version,server_handle,trpc_encrypt);
				trpc_session_output_index += 4;
				
				if (dir != null)
				{
					if (trpc_session_output[trpc_session_output_index++] == 0)
					{
						// A zero marker stores null in dir[0], replacing anything left from an
						// earlier call.
						dir[0] = null;
					}
					else
					{
						// A new directory object per call; the decoder returns the index just past
						// it.
						dir[0] = new IPrintMeDirectory();
						trpc_session_output_index = dir[0].trpc_CLIENT_decode_struct_IPrintMeDirectory_from_output
							(dir[0],trpc_swap,trpc_version,trpc_session_output,trpc_session_output_index,0,6,server_handle,trpc_encrypt);
					}
				}
				else
				{
					// Reached only when dir is null: a directory the server sends is decoded into a
					// throwaway object to step past it; a zero byte only consumes the marker.
					if (trpc_session_output[trpc_session_output_index++] != 0)
					{
						IPrintMeDirectory skipDirectory = new IPrintMeDirectory();
						trpc_session_output_index = skipDirectory.trpc_CLIENT_decode_struct_IPrintMeDirectory_from_output
							(skipDirectory,trpc_swap,trpc_version,trpc_session_output,trpc_session_output_index,1,6,server_handle,trpc_encrypt);
					}
				}
				// A reply with no directory is exactly 5 bytes, status plus the zero marker; any
				// other mismatch gives -3.
				if (trpc_session_output_index != trpc_session_output_length)
				{
					System.err.println("PRINTME_userGetDirectoryList" + ": " + "ERROR: output_index " + trpc_session_output_index + " != " + "output_length " + trpc_session_output_length);
					trpc_return_value = -3;
				}
			}
		}
		
		return (trpc_return_value);
	}

	/**
	 * Worker thread for PRINTME_userGetDirectoryList; dir is shared with the caller and receives
	 * the decoded directory.
	 */
	public static class trpc_nonblocking_PRINTME_userGetDirectoryList extends Thread
	{
		HarmonyServerHandle server_handle;
		IPrintMeSessionHandle handle;
		byte [] RootFolderID;
		IPrintMeDirectory [] dir;
		HarmonyNBTicket nbticket;
		int trpc_use_backwards;
		private final HarmonyPRINTME owner;

		public trpc_nonblocking_PRINTME_userGetDirectoryList(HarmonyPRINTME printme,
			HarmonyServerHandle server_handle2,
			IPrintMeSessionHandle handle2,
			byte [] RootFolderID2,
			IPrintMeDirectory [] dir2,
			HarmonyNBTicket nbticket2,
			int use_backwards)
		{
			super(new String("trpc_nonblocking_" + "PRINTME_userGetDirectoryList" + "_thread"));
			this.owner = printme;
			server_handle = server_handle2;
			handle = handle2;
			RootFolderID = RootFolderID2;
			dir = dir2;
			nbticket = nbticket2;
			trpc_use_backwards = use_backwards;
		}
		
		public void free()
		{
			server_handle = null;
			handle = null;
			RootFolderID = null;
			// Only the worker's own reference to dir is dropped here.
			dir = null;
			nbticket = null;
		}

		public void run()
		{
			int return_value = 0;
			if (trpc_use_backwards == 0)
			{
				return_value = owner.trpc_blocking_PRINTME_userGetDirectoryList(server_handle,
					handle,
					RootFolderID,
					dir,
					nbticket);
			}
			else
			{
				BridgePRINTME bridge = new BridgePRINTME();
				return_value = bridge.userGetDirectoryList(server_handle,
					handle,
					RootFolderID,
					dir,
					nbticket);
			}
			
			if (nbticket != null)
			{
				nbticket.finished(return_value);
			}
			free();
		}
	}
	
	/**
	 * Entry point for PRINTME_userGetDirectoryList. With a ticket it returns 0 and dir[0] is only
	 * filled once the queued worker has run; without one, dir[0] is ready on return.
	 */
	public int userGetDirectoryList(HarmonyServerHandle server_handle,
		IPrintMeSessionHandle handle,
		byte [] RootFolderID,
		IPrintMeDirectory [] dir,
		HarmonyNBTicket nbticket)
	{
		int return_value = 0;
		int use_backwards = 0;
		int alias_index = 0;
		
		if ((server_handle != null) && (server_handle.backwards == true))
		{
			use_backwards = 1;
		}
		
		if (alias_index == 0)
		{
			if (nbticket == null)
			{
				if (use_backwards != 0)
				{
					BridgePRINTME bridge = new BridgePRINTME();
					return_value = bridge.userGetDirectoryList(server_handle,
						handle,
						RootFolderID,
						dir,
						nbticket);
				}
				else
				{
					HarmonyNBTicket internal_ticket = new HarmonyNBTicket();
					trpc_nonblocking_PRINTME_userGetDirectoryList proxy =
						new trpc_nonblocking_PRINTME_userGetDirectoryList(this,
							server_handle,
							handle,
							RootFolderID,
							dir,
							internal_ticket,
							use_backwards);
					
					// The worker carries the private ticket; with backwards off on this branch it
					// runs the blocking stub.
					proxy.start();
					internal_ticket.block();
					internal_ticket.cancel();
					try
					{
						proxy.join();
					}
					catch (InterruptedException e)
					{
						// ignored
					}
					proxy = null;
					double [] progress = new double[1];
					int [] cur_buf = new int[1];
					int [] ret_val = new int[1];
					internal_ticket.check_progress(progress,cur_buf,ret_val);
					internal_ticket = null;
					// The listing's result code is the first element of the third array.
					return_value = ret_val[0];
				}
			}
			else
			{
				return_value = 0;
				nbticket.server_handle = server_handle;
				trpc_nonblocking_PRINTME_userGetDirectoryList proxy =
					new trpc_nonblocking_PRINTME_userGetDirectoryList(this,
						server_handle,
						handle,
						RootFolderID,
						dir,
						nbticket,
						use_backwards);
				
				// Queueing requires a non-null server_handle, since addFunction is called on it.
				server_handle.addFunction(proxy);
				proxy = null;
			}
		}
		return (return_value);
	}

	// ------------------------------------------------------------------------
	
	public int trpc_blocking_PRINTME_userDeleteDocument(
		HarmonyServerHandle server_handle,
		IPrintMeSessionHandle handle,
		byte [] docID,
		HarmonyNBTicket nbticket)
	{
		// Deletes the document named by docID within a session. The request is the docID marker
		// and string followed by the handle marker and struct; the reply is the 4-byte status
		// only.
		final String trpc_function_name = "PRINTME_userDeleteDocument";
		
		int trpc_return_value;
		int trpc_session_input_length;
		int trpc_session_input_index;
		int trpc_session_output_length;
		int trpc_session_output_index;
		byte [] trpc_session_input = null;
		byte [] trpc_session_output = null;
		int trpc_socket_result;
		long trpc_fish_counter;
		final boolean trpc_model = false;
		
		trpc_return_value = 0;
		trpc_session_input_length = 0;
		trpc_session_input_index = 0;
		trpc_session_output_length = 0;
		trpc_session_output_index = 0;
		trpc_session_input = null;
		trpc_session_output = null;
		trpc_socket_result = 0;
		
		if (server_handle == null)
		{
			return -12;
		}
		
		synchronized (server_handle.fish_state_mutex)
		{
			trpc_fish_counter = EFRPCUtility.getFishCounter(server_handle);
			
			final int trpc_version = server_handle.trpc_version;
			final int trpc_encrypt = server_handle.encrypt;
			
			/* one presence marker byte per argument */
			trpc_session_input_length = 2;
			
			if (handle != null)
			{
				trpc_session_input_length += handle.trpc_CLIENT_tally_struct_IPrintMeSessionHandle_size(handle,trpc_version);
			}
			// Example below version 10: docID of bytestrlen 8 and a null handle gives 2 markers +
			// 8 + 1 terminator = 11 bytes.
			if (docID != null)
			{
				int trpc_field_length = EFRPCUtility.bytestrlen(docID);
				trpc_session_input_length += trpc_field_length + 1; /* for NULL terminator */
			}
			if (trpc_session_input_length > 0)
			{
				trpc_session_input = new byte[trpc_session_input_length];
			}
			
			// docID is written first and the handle last.
			if (docID == null)
			{
				trpc_session_input[trpc_session_input_index++] = 0x00;
			}
			else
			{
				trpc_session_input[trpc_session_input_index++] = 0x10;
				int trpc_field_length = EFRPCUtility.bytestrlen(docID);
				System.arraycopy(docID,0,trpc_session_input,trpc_session_input_index,trpc_field_length);
				// Plain copy with a trailing 0 unless trpc_version is 10 or more and encrypt is 1,
				// in which case the string and terminator go through encryptByte.
				if (trpc_version < 10 || trpc_encrypt != 1)
				{
					trpc_session_input_index += trpc_field_length;
					trpc_session_input[trpc_session_input_index++] = 0;
				}
				else
				{
					trpc_session_input[trpc_session_input_index+trpc_field_length] = 0;
					for (int trpc_counter = trpc_session_input_index; trpc_counter < trpc_session_input_index+trpc_field_length+1; trpc_counter ++)
					{
						trpc_session_input[trpc_counter] = EFRPCUtility.encryptByte(trpc_session_input[trpc_counter],server_handle);
					}
					trpc_session_input_index += trpc_field_length + 1;
				}
			}
			
			if (handle == null)
			{
				trpc_session_input[trpc_session_input_index++] = 0x00;
			}
			else
			{
				trpc_session_input[trpc_session_input_index++] = 0x10;
				// The handle's encoder returns the index after the struct, which should equal the
				// summed length.
				trpc_session_input_index = handle.trpc_CLIENT_encode_struct_IPrintMeSessionHandle_as_input
					(handle,trpc_version,trpc_session_input,trpc_session_input_index,server_handle,trpc_encrypt);
			}
			
			if (trpc_session_input_index != trpc_session_input_length)
			{
				System.err.println("PRINTME_userDeleteDocument" + ": " + "ERROR: input_index " + trpc_session_input_index + " != " + "input_length " + trpc_session_input_length);
			}
			
			int [] trpc_error_value = new int[1];
			trpc_error_value[0] = 0;
			if (trpc_model)
			{
				trpc_error_value[0] = -89;
				trpc_session_output = null;
			}
			if (server_handle.m_socket == null)
			{
				trpc_error_value[0] = -88;
				trpc_session_output = null;
			}
			if (trpc_error_value[0] == 0)
			{
				trpc_session_output = server_handle.m_socket.trpc_call(trpc_function_name,
					trpc_session_input,trpc_error_value,trpc_version,1,2,server_handle.timeout,0,trpc_fish_counter,nbticket);
			}
			
			if (trpc_session_output != null)
			{
				trpc_session_output_length = trpc_session_output.length;
			}
			else
			{
				if (trpc_error_value[0] >= 0)
				{
					trpc_error_value[0] = -1030;
				}
			}
			if (trpc_error_value[0] < 0)
			{
				trpc_socket_result = trpc_error_value[0];
				trpc_session_output_length = trpc_socket_result;
				if (trpc_socket_result == -2)
				{
					trpc_return_value = -2;
				}
				else if (trpc_socket_result == -4)
				{
					trpc_return_value = -99;
				}
				else if (trpc_socket_result == -90)
				{
					trpc_return_value = -102;
				}
				else if (trpc_socket_result == -1027)
				{
					trpc_return_value = -103;
				}
				else if (trpc_socket_result == -1030)
				{
					trpc_return_value = -10;
				}
				else if (trpc_socket_result == -1035)
				{
					trpc_return_value = -60;
				}
				else if (trpc_socket_result == -89)
				{
					trpc_return_value = -41;
				}
				else if (trpc_socket_result == -88)
				{
					trpc_return_value = -12;
				}
				else if (trpc_socket_result == -87)
				{
					trpc_return_value = -24;
				}
				else
				{
					trpc_return_value = -100;
				}
			}
			
			if (trpc_session_output_length >= 0)
			{
				trpc_return_value = EFRPCUtility.bufferToint32(trpc_session_output,trpc_session_output_index,trpc_version,server_handle,trpc_encrypt);
				trpc_session_output_index += 4;
				
				// Without out arguments, any reply other than exactly 4 bytes gives -3.
				if (trpc_session_output_index != trpc_session_output_length)
				{
					System.err.println("PRINTME_userDeleteDocument" + ": " + "ERROR: output_index " + trpc_session_output_index + " != " + "output_length " + trpc_session_output_length);
					trpc_return_value = -3;
				}
			}
		}
		
		return (trpc_return_value);
	}

	/**
	 * Worker thread for PRINTME_userDeleteDocument, carrying the docID array by reference until
	 * free.
	 */
	public static class trpc_nonblocking_PRINTME_userDeleteDocument extends Thread
	{
		HarmonyServerHandle server_handle;
		IPrintMeSessionHandle handle;
		byte [] docID;
		HarmonyNBTicket nbticket;
		int trpc_use_backwards;
		private final HarmonyPRINTME owner;

		public trpc_nonblocking_PRINTME_userDeleteDocument(HarmonyPRINTME printme,
			HarmonyServerHandle server_handle2,
			IPrintMeSessionHandle handle2,
			byte [] docID2,
			HarmonyNBTicket nbticket2,
			int use_backwards)
		{
			super(new String("trpc_nonblocking_" + "PRINTME_userDeleteDocument" + "_thread"));
			this.owner = printme;
			server_handle = server_handle2;
			handle = handle2;
			docID = docID2;
			nbticket = nbticket2;
			trpc_use_backwards = use_backwards;
		}
		
		public void free()
		{
			server_handle = null;
			handle = null;
			docID = null;
			nbticket = null;
		}

		public void run()
		{
			int return_value = 0;
			if (trpc_use_backwards == 0)
			{
				// On the stub path, docID is encoded only now, when the worker runs.
				return_value = owner.trpc_blocking_PRINTME_userDeleteDocument(server_handle,
					handle,
					docID,
					nbticket);
			}
			else
			{
				BridgePRINTME bridge = new BridgePRINTME();
				return_value = bridge.userDeleteDocument(server_handle,
					handle,
					docID,
					nbticket);
			}
			
			if (nbticket != null)
			{
				nbticket.finished(return_value);
			}
			free();
		}
	}

	// ------------------------------------------------------------------------



    /** userDeleteDocument (public interface) ******************/
    public int userDeleteDocument(HarmonyServerHandle server_handle, IPrintMeSessionHandle handle, byte[] docID, HarmonyNBTicket nbticket)
    /* docID:IN */
    {
        // Entry point for PRINTME_userDeleteDocument; result is overwritten on each path before
        // being returned.
        int result = 0;    /* my_result */
        int trpc_use_backwards = 0;
        int error_dummy = 0;
        /* check for backwards compatibility */
        if ((server_handle != null) && (server_handle.backwards)) {
            trpc_use_backwards = 1;
        }
        if (error_dummy == 0) {
            if (nbticket == null) {
                if (trpc_use_backwards != 0) {
                    result = new BridgePRINTME().userDeleteDocument(server_handle, handle, docID, nbticket);
                }
                else {
                    /* blocking call: run the worker thread with a private ticket and wait for it */
                    final HarmonyNBTicket auto_ticket = new HarmonyNBTicket();
                    // On this branch trpc_use_backwards is 0, so the worker runs the blocking stub
                    // with the private ticket.
                    final Thread my_thread = new trpc_nonblocking_PRINTME_userDeleteDocument(this, server_handle, handle, docID, auto_ticket, trpc_use_backwards);
                    my_thread.start();
                    auto_ticket.block();
                    auto_ticket.cancel();
                    // join runs after block and cancel; an interrupt is ignored and the result is
                    // read regardless.
                    try { my_thread.join(); } catch (InterruptedException e) {}
                    final double[] progress = new double[1];
                    final int[] state = new int[1];
                    final int[] nb_error = new int[1];
                    auto_ticket.check_progress(progress, state, nb_error);
                    // The first element of the third array is taken as the delete call's result.
                    result = nb_error[0];
                }
            } else {
                result = 0;
                nbticket.server_handle = server_handle;
                // After queueing, 0 is returned; the delete result comes through nbticket.
                server_handle.addFunction(new trpc_nonblocking_PRINTME_userDeleteDocument(this, server_handle, handle, docID, nbticket, trpc_use_backwards));
            }
        }
        return result;
    }


    /** PRINTME_userRequestDocument ******************/
    public int trpc_blocking_PRINTME_userRequestDocument(HarmonyServerHandle server_handle, IPrintMeSessionHandle handle, byte[] docID, long copies, HarmonyNBTicket nbticket)
    /* docID:IN */
    {
        // Sends a request for docID with a copy count, inside a session; the reply is status only.
        // The code returned at the end is my_result, not result.
        int result = 0;    /* accumulates the required buffer size */
        int input_length = 0;
        int input_index = 0;
        byte[] input_buffer = null;
        int output_length = 0;
        int output_index = 0;
        byte[] output_buffer = null;
        int my_result = 0;
        // The marker value written for every non-null pointer in this call.
        int tag = 0x10;
        final String proc_name = "PRINTME_userRequestDocument";
        long   fish_counter = 0;
        int last_write_thru_error = 0;
        if (server_handle == null) {
            return -12;
        }
        /* acquire fish mutex */
        synchronized(server_handle.fish_state_mutex) {
            fish_counter = EFRPCUtility.getFishCounter(server_handle);
            final int trpc_version = server_handle.trpc_version;
            final int encrypt  = server_handle.encrypt;
            final boolean zero_terminator = server_handle.zero_terminator;
            /*
            ** calculate the size of the input data
            */
            result++;                 // tag if optional
            // Sizes: 1 + handle struct, 1 + docID length + 1, then 4 for copies. Example with a
            // null handle and a 3-byte docID: 1 + 5 + 4 = 10 bytes.
            if (handle != null) {
                int result_stack = 0;
                result_stack += handle.trpc_CLIENT_tally_struct_IPrintMeSessionHandle_size(handle,trpc_version);
                result += result_stack;
            }
            result++;                 // tag if optional
            if (docID != null) {
                int result_stack = 0;
                result_stack += EFRPCUtility.bytestrlen(docID);
                result_stack += 1;     // null terminator
                result += result_stack;
            }
            /* uint32 copies */
            result += 4;
            // input_length starts at 0, so it simply takes the summed size.
            input_length += result;
            /*
            ** encode data
            */
            if (input_length > 0) {
               input_buffer = new byte[input_length];
            }
            // copies goes first, at index 0; uint32ToBuffer takes the long and writes the four
            // bytes that the index then skips, using the handle's version and encryption settings.
            EFRPCUtility.uint32ToBuffer(input_buffer, input_index, copies, trpc_version, server_handle, encrypt);
            input_index += 4;
            // docID follows the count, then the handle, reversing parameter order.
            if (docID == null) {
                input_buffer[input_index++] = 0;                 // tag if optional
            }
            else {
                input_buffer[input_index++] = (byte) tag;      // tag if optional
                final int count = EFRPCUtility.bytestrlen(docID);
                System.arraycopy(docID, 0, input_buffer, input_index, count);
                // Same rule as the other string arguments, written the positive way round: version
                // 10 or later with encrypt 1 encrypts the string and its terminator.
                if (trpc_version >= 10 && encrypt == 1) {
                    input_buffer[input_index + count] = 0;
                    for (int i = input_index; i < input_index + count + 1; i++) {
                        input_buffer[i] = EFRPCUtility.encryptByte(input_buffer[i], server_handle);
                    }
                    input_index += count + 1;
                } else {
                    input_index += count;
                    input_buffer[input_index++] = 0;
                }
            }
            if (handle == null) {
                input_buffer[input_index++] = 0;                 // tag if optional
            }
            else {
                input_buffer[input_index++] = (byte) tag;      // tag if optional
                input_index = handle.trpc_CLIENT_encode_struct_IPrintMeSessionHandle_as_input(handle,  trpc_version, input_buffer, input_index, server_handle, encrypt);
            }
            // Printed only; the request is sent even when the sizes disagree.
            if (input_index != input_length) {
                System.err.println(proc_name + ": ERROR: input_index " + input_index + " != input_length " + input_length);
            }
            final int[] error = new int[1];
            error[0] = 0;
            /*
            ** send data and receive reply
            */
            if (last_write_thru_error != 0) {
                error[0] = -89;  /* simulated failure */
                output_buffer = null;
            }
            if (server_handle.m_socket == null) {
                error[0] = -88;
                output_buffer = null;
            }
            if (error[0] == 0) {
                output_buffer = server_handle.m_socket.
                    trpc_call(proc_name, input_buffer, error, trpc_version,
                        1, 2, server_handle.timeout,
                    0, fish_counter, nbticket);
            }
            /* 
            ** decode reply
            */
            if (output_buffer != null) {
                output_length = output_buffer.length;
            }
            else if (error[0] >= 0) {
                error[0] = -1030;
            }
            if (error[0] < 0) {
               /* map transport errors to result codes */
               output_length = error[0];
               if (output_length == -2) {
                  my_result = -2;
               } else if (output_length == -4) {
                  my_result = -99;
               } else if (output_length == -90) {
                  my_result = -102;
               } else if (output_length == -1027) {
                  my_result = -103;
               } else if (output_length == -1030) {
                  my_result = -10;
               } else if (output_length == -1035) {
                  my_result = -60;
               } else if (output_length == -89) {
                  my_result = -41;
               } else if (output_length == -88) {
                  my_result = -12;
               } else if (output_length == -87) {
                  my_result = -24;
               } else {
                  my_result = -100;
               }
            }
            if (output_length >= 0) {
                /*
                ** decode data
                */
                my_result = EFRPCUtility.bufferToint32(output_buffer, output_index, trpc_version, server_handle, encrypt);
                output_index += 4;
                // A status-only reply: exactly 4 bytes, or -3.
                if (output_index != output_length) {
                    System.err.println(proc_name + ": ERROR: output_index " + output_index + " != output_length " + output_length);
                    my_result = -3;
                }
            }
        }
        return my_result;
    }


    /** Nonblocking PRINTME_userRequestDocument (public interface) ******************/
    public static class trpc_nonblocking_PRINTME_userRequestDocument extends Thread {
        /**
         * Worker fields for PRINTME_userRequestDocument; numCopies keeps the count as a long and
         * passes it through unchanged.
         */
        HarmonyServerHandle server_handle;
        IPrintMeSessionHandle handle;
        byte[] docID;
        long numCopies;
        HarmonyNBTicket   nbticket;
        int       trpc_use_backwards;
        /**
         * The stub instance whose blocking method run calls; this nested class is static.
         */
        private final HarmonyPRINTME owner;

        public trpc_nonblocking_PRINTME_userRequestDocument( HarmonyPRINTME owner,HarmonyServerHandle p_server_handle,  IPrintMeSessionHandle p_handle,  byte[] p_docID,  long p_numCopies,  HarmonyNBTicket p_nbticket,  int p_trpc_use_backwards )
            {
            super("trpc_nonblocking_PRINTME_userRequestDocument_thread");
                this.owner = owner;
            this.server_handle = p_server_handle;
            this.handle = p_handle;
            this.docID = p_docID;
            this.numCopies = p_numCopies;
            this.nbticket = p_nbticket;
            this.trpc_use_backwards = p_trpc_use_backwards;
            }

            /**
             * numCopies is a primitive and stays set; only the object references are cleared.
             */
            public void free() {
                server_handle = null;
                handle = null;
                docID = null;
                nbticket = null;
            }

            public void run() {
            int result;
            if (trpc_use_backwards == 0) {
                // The stub receives numCopies as its copies argument.
                result = owner.trpc_blocking_PRINTME_userRequestDocument(server_handle, handle, docID, numCopies, nbticket);
	    }
	    else {
                result = new BridgePRINTME().userRequestDocument(server_handle, handle, docID, numCopies, nbticket);
	    }
            if (nbticket != null) {
                nbticket.finished(result);
            }
            free();
        }
    } /* public class trpc_nonblocking_PRINTME_userRequestDocument extends Thread */


    /** userRequestDocument (public interface) ******************/
    public int userRequestDocument(HarmonyServerHandle server_handle, IPrintMeSessionHandle handle, byte[] docID, long copies, HarmonyNBTicket nbticket)
    /* docID:IN */
    {
        // Entry point for PRINTME_userRequestDocument; copies is passed along as a long on every
        // path.
        int result = 0;    /* my_result */
        int trpc_use_backwards = 0;
        int error_dummy = 0;
        /* check for backwards compatibility */
        if ((server_handle != null) && (server_handle.backwards)) {
            trpc_use_backwards = 1;
        }
        if (error_dummy == 0) {
            if (nbticket == null) {
                if (trpc_use_backwards != 0) {
                    result = new BridgePRINTME().userRequestDocument(server_handle, handle, docID, copies, nbticket);
                }
                else {
                    /* blocking call: run the worker thread with a private ticket and wait for it */
                    final HarmonyNBTicket auto_ticket = new HarmonyNBTicket();
                    // The worker gets the private ticket and, with backwards off, runs the
                    // blocking stub.
                    final Thread my_thread = new trpc_nonblocking_PRINTME_userRequestDocument(this, server_handle, handle, docID, copies, auto_ticket, trpc_use_backwards);
                    my_thread.start();
                    auto_ticket.block();
                    auto_ticket.cancel();
                    try { my_thread.join(); } catch (InterruptedException e) {}
                    final double[] progress = new double[1];
                    final int[] state = new int[1];
                    final int[] nb_error = new int[1];
                    auto_ticket.check_progress(progress, state, nb_error);
                    result = nb_error[0];
                }
            } else {
                result = 0;
                nbticket.server_handle = server_handle;
                // Queued with the caller's ticket; 0 is returned before the request is sent.
                server_handle.addFunction(new trpc_nonblocking_PRINTME_userRequestDocument(this, server_handle, handle, docID, copies, nbticket, trpc_use_backwards));
            }
        }
        return result;
    }


    /** PRINTME_userRequestDocumentByDRN ******************/
    public int trpc_blocking_PRINTME_userRequestDocumentByDRN(HarmonyServerHandle server_handle, byte[] drn, byte[] password, long copies, HarmonyNBTicket nbticket)
    /* drn:IN */
    /* password:IN */
    {
        // Requests a document by drn and password without a session handle. The request is copies
        // as 4 bytes, then the password marker and string, then the drn marker and string; the
        // reply is status only.
        int result = 0;    /* accumulates the required buffer size */
        int input_length = 0;
        int input_index = 0;
        byte[] input_buffer = null;
        int output_length = 0;
        int output_index = 0;
        byte[] output_buffer = null;
        int my_result = 0;
        int tag = 0x10;
        final String proc_name = "PRINTME_userRequestDocumentByDRN";
        long   fish_counter = 0;
        int last_write_thru_error = 0;
        if (server_handle == null) {
            return -12;
        }
        /* acquire fish mutex */
        synchronized(server_handle.fish_state_mutex) {
            fish_counter = EFRPCUtility.getFishCounter(server_handle);
            final int trpc_version = server_handle.trpc_version;
            final int encrypt  = server_handle.encrypt;
            final boolean zero_terminator = server_handle.zero_terminator;
            /*
            ** calculate the size of the input data
            */
            result++;                 // tag if optional
            // Example below version 10: a 6-byte drn with a null password gives 1 + 7 + 1 + 4 = 13
            // request bytes.
            if (drn != null) {
                int result_stack = 0;
                result_stack += EFRPCUtility.bytestrlen(drn);
                result_stack += 1;     // null terminator
                result += result_stack;
            }
            result++;                 // tag if optional
            if (password != null) {
                int result_stack = 0;
                result_stack += EFRPCUtility.bytestrlen(password);
                result_stack += 1;     // null terminator
                result += result_stack;
            }
            /* uint32 copies */
            result += 4;
            input_length += result;
            /*
            ** encode data
            */
            if (input_length > 0) {
               input_buffer = new byte[input_length];
            }
            // copies is written first at index 0, before either string.
            EFRPCUtility.uint32ToBuffer(input_buffer, input_index, copies, trpc_version, server_handle, encrypt);
            input_index += 4;
            // password is written before drn, reversing their order in the parameter list.
            if (password == null) {
                input_buffer[input_index++] = 0;                 // tag if optional
            }
            else {
                input_buffer[input_index++] = (byte) tag;      // tag if optional
                final int count = EFRPCUtility.bytestrlen(password);
                System.arraycopy(password, 0, input_buffer, input_index, count);
                // At version 10 or later with encrypt 1 the password and its terminator go through
                // encryptByte; otherwise they are copied plain.
                if (trpc_version >= 10 && encrypt == 1) {
                    input_buffer[input_index + count] = 0;
                    for (int i = input_index; i < input_index + count + 1; i++) {
                        input_buffer[i] = EFRPCUtility.encryptByte(input_buffer[i], server_handle);
                    }
                    input_index += count + 1;
                } else {
                    input_index += count;
                    input_buffer[input_index++] = 0;
                }
            }
            if (drn == null) {
                input_buffer[input_index++] = 0;                 // tag if optional
            }
            else {
                input_buffer[input_index++] = (byte) tag;      // tag if optional
                final int count = EFRPCUtility.bytestrlen(drn);
                System.arraycopy(drn, 0, input_buffer, input_index, count);
                // The drn string follows the same rule as the password.
                if (trpc_version >= 10 && encrypt == 1) {
                    input_buffer[input_index + count] = 0;
                    for (int i = input_index; i < input_index + count + 1; i++) {
                        input_buffer[i] = EFRPCUtility.encryptByte(input_buffer[i], server_handle);
                    }
                    input_index += count + 1;
                } else {
                    input_index += count;
                    input_buffer[input_index++] = 0;
                }
            }
            // With both strings and the count written, the index should equal input_length; a
            // mismatch is only printed.
            if (input_index != input_length) {
                System.err.println(proc_name + ": ERROR: input_index " + input_index + " != input_length " + input_length);
            }
            final int[] error = new int[1];
            error[0] = 0;
            /*
            ** send data and receive reply
            */
            if (last_write_thru_error != 0) {
                error[0] = -89;  /* simulated failure */
                output_buffer = null;
            }
            if (server_handle.m_socket == null) {
                error[0] = -88;
                output_buffer = null;
            }
            if (error[0] == 0) {
                output_buffer = server_handle.m_socket.
                    trpc_call(proc_name, input_buffer, error, trpc_version,
                        1, 2, server_handle.timeout,
                    0, fish_counter, nbticket);
            }
            /* 
            ** decode reply
            */
            if (output_buffer != null) {
                output_length = output_buffer.length;
            }
            else if (error[0] >= 0) {
                error[0] = -1030;
            }
            if (error[0] < 0) {
               /* map transport errors to result codes */
               output_length = error[0];
               if (output_length == -2) {
                  my_result = -2;
               } else if (output_length == -4) {
                  my_result = -99;
               } else if (output_length == -90) {
                  my_result = -102;
               } else if (output_length == -1027) {
                  my_result = -103;
               } else if (output_length == -1030) {
                  my_result = -10;
               } else if (output_length == -1035) {
                  my_result = -60;
               } else if (output_length == -89) {
                  my_result = -41;
               } else if (output_length == -88) {
                  my_result = -12;
               } else if (output_length == -87) {
                  my_result = -24;
               } else {
                  my_result = -100;
               }
            }
            if (output_length >= 0) {
                /*
                ** decode data
                */
                my_result = EFRPCUtility.bufferToint32(output_buffer, output_index, trpc_version, server_handle, encrypt);
                output_index += 4;
                // Exactly 4 reply bytes are expected; anything else gives -3.
                if (output_index != output_length) {
                    System.err.println(proc_name + ": ERROR: output_index " + output_index + " != output_length " + output_length);
                    my_result = -3;
                }
            }
        }
        return my_result;
    }


    /** Nonblocking PRINTME_userRequestDocumentByDRN (public interface) ******************/
    public static class trpc_nonblocking_PRINTME_userRequestDocumentByDRN extends Thread {
        /**
         * Worker fields for PRINTME_userRequestDocumentByDRN; the dispatcher's password argument
         * is stored as drnPassword.
         */
        HarmonyServerHandle server_handle;
        byte[] drn;
        byte[] drnPassword;
        long numCopies;
        HarmonyNBTicket   nbticket;
        int       trpc_use_backwards;
        private final HarmonyPRINTME owner;

        public trpc_nonblocking_PRINTME_userRequestDocumentByDRN( HarmonyPRINTME owner,HarmonyServerHandle p_server_handle,  byte[] p_drn,  byte[] p_drnPassword,  long p_numCopies,  HarmonyNBTicket p_nbticket,  int p_trpc_use_backwards )
            {
            super("trpc_nonblocking_PRINTME_userRequestDocumentByDRN_thread");
                this.owner = owner;
            this.server_handle = p_server_handle;
            this.drn = p_drn;
            this.drnPassword = p_drnPassword;
            this.numCopies = p_numCopies;
            this.nbticket = p_nbticket;
            this.trpc_use_backwards = p_trpc_use_backwards;
            }

            public void free() {
                server_handle = null;
                drn = null;
                drnPassword = null;
                nbticket = null;
            }

            public void run() {
            int result;
            if (trpc_use_backwards == 0) {
                // drnPassword is passed in the stub's password position.
                result = owner.trpc_blocking_PRINTME_userRequestDocumentByDRN(server_handle, drn, drnPassword, numCopies, nbticket);
	    }
	    else {
                result = new BridgePRINTME().userRequestDocumentByDRN(server_handle, drn, drnPassword, numCopies, nbticket);
	    }
            if (nbticket != null) {
                nbticket.finished(result);
            }
            free();
        }
    } /* public class trpc_nonblocking_PRINTME_userRequestDocumentByDRN extends Thread */


    /** userRequestDocumentByDRN (public interface) ******************/
    public int userRequestDocumentByDRN(HarmonyServerHandle server_handle, byte[] drn, byte[] password, long copies, HarmonyNBTicket nbticket)
    /* drn:IN */
    /* password:IN */
    {
        // Entry point for PRINTME_userRequestDocumentByDRN; no session handle is involved on any
        // path.
        int result = 0;    /* my_result */
        int trpc_use_backwards = 0;
        int error_dummy = 0;
        /* check for backwards compatibility */
        if ((server_handle != null) && (server_handle.backwards)) {
            trpc_use_backwards = 1;
        }
        if (error_dummy == 0) {
            if (nbticket == null) {
                if (trpc_use_backwards != 0) {
                    result = new BridgePRINTME().userRequestDocumentByDRN(server_handle, drn, password, copies, nbticket);
                }
                else {
                    /* blocking call: run the worker thread with a private ticket and wait for it */
                    final HarmonyNBTicket auto_ticket = new HarmonyNBTicket();
                    // The worker gets the private ticket and, with backwards off on this branch,
                    // runs the blocking stub.
                    final Thread my_thread = new trpc_nonblocking_PRINTME_userRequestDocumentByDRN(this, server_handle, drn, password, copies, auto_ticket, trpc_use_backwards);
                    my_thread.start();
                    auto_ticket.block();
                    auto_ticket.cancel();
                    try { my_thread.join(); } catch (InterruptedException e) {}
                    final double[] progress = new double[1];
                    final int[] state = new int[1];
                    final int[] nb_error = new int[1];
                    auto_ticket.check_progress(progress, state, nb_error);
                    result = nb_error[0];
                }
            } else {
                result = 0;
                nbticket.server_handle = server_handle;
                // Queueing needs a non-null server_handle, since addFunction is called on it.
                server_handle.addFunction(new trpc_nonblocking_PRINTME_userRequestDocumentByDRN(this, server_handle, drn, password, copies, nbticket, trpc_use_backwards));
            }
        }
        return result;
    }


    /** PRINTME_adminOpenSession ******************/
    public int trpc_blocking_PRINTME_adminOpenSession(HarmonyServerHandle server_handle, IPrintMeSessionHandle handle, HarmonyNBTicket nbticket)
    /* handle:OUT */
    {
        // Opens an admin session. As with userOpenSession, the request is only handle's marker
        // byte and the reply is the status, a marker and, when that marker is nonzero, the session
        // struct decoded into handle.
        int result = 0;    /* accumulates the required buffer size */
        int input_length = 0;
        int input_index = 0;
        byte[] input_buffer = null;
        int output_length = 0;
        int output_index = 0;
        byte[] output_buffer = null;
        int my_result = 0;
        int tag = 0x10;
        final String proc_name = "PRINTME_adminOpenSession";
        long   fish_counter = 0;
        int last_write_thru_error = 0;
        if (server_handle == null) {
            return -12;
        }
        /* acquire fish mutex */
        synchronized(server_handle.fish_state_mutex) {
            fish_counter = EFRPCUtility.getFishCounter(server_handle);
            final int trpc_version = server_handle.trpc_version;
            final int encrypt  = server_handle.encrypt;
            final boolean zero_terminator = server_handle.zero_terminator;
            /*
            ** calculate the size of the input data
            */
            result++;                 // tag if optional
            // input_length ends at 1, so the buffer always exists.
            input_length += result;
            /*
            ** encode data
            */
            if (input_length > 0) {
               input_buffer = new byte[input_length];
            }
            // Only the presence of handle is sent; its contents are not.
            if (handle == null) {
                input_buffer[input_index++] = 0;                 // tag if optional
            }
            else {
                input_buffer[input_index++] = (byte) tag;      // tag if optional
            }
            if (input_index != input_length) {
                System.err.println(proc_name + ": ERROR: input_index " + input_index + " != input_length " + input_length);
            }
            final int[] error = new int[1];
            error[0] = 0;
            /*
            ** send data and receive reply
            */
            if (last_write_thru_error != 0) {
                error[0] = -89;  /* simulated failure */
                output_buffer = null;
            }
            if (server_handle.m_socket == null) {
                error[0] = -88;
                output_buffer = null;
            }
            if (error[0] == 0) {
                output_buffer = server_handle.m_socket.
                    trpc_call(proc_name, input_buffer, error, trpc_version,
                        1, 2, server_handle.timeout,
                    0, fish_counter, nbticket);
            }
            /* 
            ** decode reply
            */
            if (output_buffer != null) {
                output_length = output_buffer.length;
            }
            else if (error[0] >= 0) {
                error[0] = -1030;
            }
            if (error[0] < 0) {
               /* map transport errors to result codes */
               output_length = error[0];
               if (output_length == -2) {
                  my_result = -2;
               } else if (output_length == -4) {
                  my_result = -99;
               } else if (output_length == -90) {
                  my_result = -102;
               } else if (output_length == -1027) {
                  my_result = -103;
               } else if (output_length == -1030) {
                  my_result = -10;
               } else if (output_length == -1035) {
                  my_result = -60;
               } else if (output_length == -89) {
                  my_result = -41;
               } else if (output_length == -88) {
                  my_result = -12;
               } else if (output_length == -87) {
                  my_result = -24;
               } else {
                  my_result = -100;
               }
            }
            if (output_length >= 0) {
                /*
                ** decode data
                */
                my_result = EFRPCUtility.bufferToint32(output_buffer, output_index, trpc_version, server_handle, encrypt);
                output_index += 4;
                // A zero marker leaves handle untouched; a nonzero marker needs a non-null handle
                // because the decoder is invoked on it.
                if (output_buffer[output_index++] == 0) {
                    /* session handle not returned */
                }
                else {
                    output_index = handle.trpc_CLIENT_decode_struct_IPrintMeSessionHandle_from_output(handle,  zero_terminator, trpc_version, output_buffer, output_index, 0, 2, server_handle, encrypt);
                }
                // A reply without a struct is exactly 5 bytes; with one, 5 plus the struct size.
                if (output_index != output_length) {
                    System.err.println(proc_name + ": ERROR: output_index " + output_index + " != output_length " + output_length);
                    my_result = -3;
                }
            }
        }
        return my_result;
    }


    /**
     * Non-static inner worker for PRINTME_adminOpenSession. It calls the enclosing instance's
     * blocking method directly, so it needs no owner field and can only be created through an
     * instance of HarmonyPRINTME.
     */
    public class trpc_nonblocking_PRINTME_adminOpenSession extends Thread
    {
        HarmonyServerHandle server_handle;
        IPrintMeSessionHandle handle;
        HarmonyNBTicket nbticket;
	int trpc_use_backwards;

        public
        trpc_nonblocking_PRINTME_adminOpenSession
                                         (HarmonyServerHandle server_handle,
                                          IPrintMeSessionHandle handle,
                                          HarmonyNBTicket nbticket,
                                          int trpc_use_backwards)
        {
            super("trpc_nonblocking_PRINTME_adminOpenSession_thread");
            this.server_handle = server_handle;
            this.handle = handle;
            this.nbticket = nbticket;
	    this.trpc_use_backwards = trpc_use_backwards;
        }

        public void free() {
            server_handle = null;

            handle = null;

            nbticket = null;
        }
        public void run()
        {
            int my_status = 0;

	    if( trpc_use_backwards == 0 ) {
		// The call resolves to the enclosing instance's blocking stub.
		my_status = trpc_blocking_PRINTME_adminOpenSession(
                                               server_handle,
                                               handle,
                                               nbticket );
	    } else {
		com.brirolor.harmony_bridge.BridgePRINTME bbbb = new com.brirolor.harmony_bridge.BridgePRINTME();
		my_status = bbbb.adminOpenSession(
                                               server_handle,
                                               handle,
                                               nbticket );
	    }

            if( nbticket != null ) {
                nbticket.finished(my_status);
            }

            free();
        }
    }

    /**
     * Entry point for PRINTME_adminOpenSession; use_backwards is a boolean here and is turned into
     * 1 or 0 for the worker.
     */
    public int
    adminOpenSession                  (HarmonyServerHandle server_handle,
                                       IPrintMeSessionHandle handle,
                                       HarmonyNBTicket nbticket)
    {
        int status = 0;
	boolean use_backwards = false;
	boolean was_initiated = false;

	if( ( server_handle != null ) && ( server_handle.backwards ) ) {
	    use_backwards = true;
	}

        if( ! was_initiated ) {
          if( nbticket == null ) {
	    if( use_backwards ) {
            	com.brirolor.harmony_bridge.BridgePRINTME bbbb = new com.brirolor.harmony_bridge.BridgePRINTME();
            	status = bbbb.adminOpenSession (server_handle, handle, nbticket );
            } else {
		HarmonyNBTicket my_nbticket = new HarmonyNBTicket();
		// The worker is created without an explicit owner; being an inner class it binds to this
		// instance.
		Thread trpc_nbthread = new trpc_nonblocking_PRINTME_adminOpenSession(
                                               server_handle,
                                               handle,
                                               my_nbticket,
					       use_backwards ? 1 : 0 );
                trpc_nbthread.start();
                my_nbticket.block();
                my_nbticket.cancel();
                try { trpc_nbthread.join(); } catch (InterruptedException e) {}
                trpc_nbthread = null;
                double [] progress = new double[1];
                int [] other_data = new int[1];
                int [] return_status = new int[1];
                my_nbticket.check_progress(progress, other_data, return_status);
                my_nbticket = null;
                // The admin open result is the first element of the third array.
                status = return_status[0];
            }

          } else {
            status = 0;
            nbticket.server_handle = server_handle;
            // The queued worker also binds to this instance and keeps the caller's ticket.
            server_handle.addFunction(new trpc_nonblocking_PRINTME_adminOpenSession(
                                               server_handle,
                                               handle,
                                               nbticket,
					       use_backwards ? 1 : 0 ));
          }
        }
        return status;
    }

    public int
    trpc_blocking_PRINTME_adminCloseSession(
                                       HarmonyServerHandle server_handle,
                                       IPrintMeSessionHandle handle,
                                       HarmonyNBTicket nbticket)
    {
        // Closes an admin session: sends handle's marker and struct and reads back only the
        // status.
        int return_value = 0;
        int odd_bit=0;
        int input_len=0;
        int output_len=0;
        int input_indx=0;
        int output_indx=0;
        byte [] input_data = null;
        byte [] output_data = null;

        if( server_handle == null ) {
            return -12;
        }

        synchronized( server_handle.fish_state_mutex ) {
           // The fish counter is read under the handle's mutex, as in every server call here.
           long fish_msg_counter = EFRPCUtility.getFishCounter( server_handle );

            {

	        int use_trpc_version = 0;
	        int use_encrypt = 0;
	        boolean use_zero_term = false;
                /* ENCODING */

                input_len = 0;

                use_trpc_version = server_handle.trpc_version;
                use_encrypt = server_handle.encrypt;
                use_zero_term = server_handle.zero_terminator;

        		{/* presence marker plus the struct, if any */
				// One byte for the marker, plus the struct size when handle is non-null.
				input_len += 1 + 0;
                if( handle != null ) {
                    input_len+=
                        handle.trpc_CLIENT_tally_struct_IPrintMeSessionHandle_size(
                            handle, use_trpc_version);
                }
                } 
        		

                input_len += 0 + 0;

                /* ALLOCATE ENCODE BUFFER */
                if( input_len > 0 ) {
                    input_data = new byte[input_len];
                }

                /** BEGIN: ENCODING THE STRUCT *handle */
		if( handle == null ) {
    		    input_data[ input_indx++ ] = 0;
		} else {
    		    // 16 is the same marker value written as 0x10 elsewhere.
    		    input_data[ input_indx++ ] = 16;
                    input_indx = handle.trpc_CLIENT_encode_struct_IPrintMeSessionHandle_as_input(
                                            handle,
                                            use_trpc_version,
                                            input_data,
                                            input_indx,
                                            server_handle,
                                            use_encrypt );
                }


                if( input_indx != input_len ) {
                    System.err.println( "PRINTME_adminCloseSession: ERROR: input_index " + input_indx
                                        + " != input_length " + input_len );
                }

                /* RPC CALL */

	        int [] status_code = new int[1];
    	        status_code[0] = 0;

                if( odd_bit != 0 ) {
		    status_code[0] = -89;
		    output_data = null;
		}

                if( server_handle.m_socket == null ) {
		    status_code[0] = -88;
		    output_data = null;
		}

		if( status_code[0] == 0 ) {

        		    output_data = server_handle.m_socket.trpc_call(
                        "PRINTME_adminCloseSession",
                        input_data,
                        status_code,
                        use_trpc_version,
                        1,
                        2,
                        server_handle.timeout,
                        0,
                        fish_msg_counter,
                        nbticket );
		}

                /* DECODING */

                if( output_data != null ) {
                    output_len = output_data.length;
                } else if( status_code[0] >= 0 ) { 
                    /* THIS SHOULD NOT HAPPEN*/
                    status_code[0] = -1030;
                }
                if( status_code[0] < 0 ) {
                    output_len = status_code[0];
                    /* map the transport status to a result code */
                    if( status_code[0] == -0x02 ) {
                        return_value = -2;
                    } else if( status_code[0] == -0x04 ) {
                        return_value = -99;
                    } else if( status_code[0] == -0x5A ) {
                        return_value = -102;
                    } else if( status_code[0] == -0x403 ) {
                        return_value = -103;
                    } else if( status_code[0] == -0x406 ) {
                        return_value = -10;
                    } else if( status_code[0] == -0x40B ) {
                        return_value = -60;
                    } else if( status_code[0] == -0x59 ) {
                        return_value = -41;
                    } else if( status_code[0] == -0x58 ) {
                        return_value = -12;
                    } else if( status_code[0] == -0x57 ) {
                        return_value = -24;
                    } else {
                        return_value = -100;
                    }
                }
                if( output_len >= 0 ) {
		    output_indx = 0;

		    return_value = EFRPCUtility.bufferToint32(
                           output_data,
                           output_indx,
                           use_trpc_version,
                           server_handle,
                           use_encrypt);
		    output_indx += 4;
		    // Anything other than exactly 4 reply bytes gives -3.
		    if( output_indx != output_len ) {
                        System.err.println( "PRINTME_adminCloseSession: ERROR: output_index " + output_indx
                                            + " != output_length " + output_len );
		        return_value = -3;
		    }
                }
            }
        }

        return return_value;
    }

    /**
     * Non-static inner worker for PRINTME_adminCloseSession; run calls the enclosing object's
     * blocking method.
     */
    public class trpc_nonblocking_PRINTME_adminCloseSession extends Thread
    {
        HarmonyServerHandle server_handle;
        IPrintMeSessionHandle handle;
        HarmonyNBTicket nbticket;
	int trpc_use_backwards;

        public
        trpc_nonblocking_PRINTME_adminCloseSession
                                         (HarmonyServerHandle server_handle,
                                          IPrintMeSessionHandle handle,
                                          HarmonyNBTicket nbticket,
                                          int trpc_use_backwards)
        {
            super("trpc_nonblocking_PRINTME_adminCloseSession_thread");
            this.server_handle = server_handle;
            this.handle = handle;
            this.nbticket = nbticket;
	    this.trpc_use_backwards = trpc_use_backwards;
        }

        public void free() {
            server_handle = null;

            handle = null;

            nbticket = null;
        }
        public void run()
        {
            int my_status = 0;

	    if( trpc_use_backwards == 0 ) {
		my_status = trpc_blocking_PRINTME_adminCloseSession(
                                               server_handle,
                                               handle,
                                               nbticket );
	    } else {
		com.brirolor.harmony_bridge.BridgePRINTME bbbb = new com.brirolor.harmony_bridge.BridgePRINTME();
		my_status = bbbb.adminCloseSession(
                                               server_handle,
                                               handle,
                                               nbticket );
	    }

            if( nbticket != null ) {
                nbticket.finished(my_status);
            }

            free();
        }
    }

    /**
     * Entry point for PRINTME_adminCloseSession, dispatching like adminOpenSession.
     */
    public int
    adminCloseSession                  (HarmonyServerHandle server_handle,
                                       IPrintMeSessionHandle handle,
                                       HarmonyNBTicket nbticket)
    {
        int status = 0;
	boolean use_backwards = false;
	boolean was_initiated = false;

	if( ( server_handle != null ) && ( server_handle.backwards ) ) {
	    use_backwards = true;
	}

        if( ! was_initiated ) {
          if( nbticket == null ) {
	    if( use_backwards ) {
            	com.brirolor.harmony_bridge.BridgePRINTME bbbb = new com.brirolor.harmony_bridge.BridgePRINTME();
            	status = bbbb.adminCloseSession (server_handle, handle, nbticket );
            } else {
		HarmonyNBTicket my_nbticket = new HarmonyNBTicket();
		Thread trpc_nbthread = new trpc_nonblocking_PRINTME_adminCloseSession(
                                               server_handle,
                                               handle,
                                               my_nbticket,
					       use_backwards ? 1 : 0 );
                trpc_nbthread.start();
                my_nbticket.block();
                my_nbticket.cancel();
                try { trpc_nbthread.join(); } catch (InterruptedException e) {}
                trpc_nbthread = null;
                double [] progress = new double[1];
                int [] other_data = new int[1];
                int [] return_status = new int[1];
                my_nbticket.check_progress(progress, other_data, return_status);
                my_nbticket = null;
                // The close result is the first element of the third array.
                status = return_status[0];
            }

          } else {
            status = 0;
            nbticket.server_handle = server_handle;
            server_handle.addFunction(new trpc_nonblocking_PRINTME_adminCloseSession(
                                               server_handle,
                                               handle,
                                               nbticket,
					       use_backwards ? 1 : 0 ));
          }
        }
        return status;
    }

    public int
    trpc_blocking_PRINTME_adminStartPrintMeClient(
                                       HarmonyServerHandle server_handle,
                                       IPrintMeSessionHandle handle,
                                       short start,
                                       HarmonyNBTicket nbticket)
    {
        // Sends a 16-bit start value and the session handle; the reply is the status only. start
        // is written at index 0, followed by the handle marker and struct.
        int return_value = 0;
        int odd_bit=0;
        int input_len=0;
        int output_len=0;
        int input_indx=0;
        int output_indx=0;
        byte [] input_data = null;
        byte [] output_data = null;

        if( server_handle == null ) {
            return -12;
        }

        synchronized( server_handle.fish_state_mutex ) {
           long fish_msg_counter = EFRPCUtility.getFishCounter( server_handle );

            {

	        int use_trpc_version = 0;
	        int use_encrypt = 0;
	        boolean use_zero_term = false;
                /* ENCODING */

                input_len = 0;

                use_trpc_version = server_handle.trpc_version;
                use_encrypt = server_handle.encrypt;
                use_zero_term = server_handle.zero_terminator;

        		{/* presence marker plus the struct, if any */
				input_len += 1 + 0;
                if( handle != null ) {
                    input_len+=
                        handle.trpc_CLIENT_tally_struct_IPrintMeSessionHandle_size(
                            handle, use_trpc_version);
                }
                } 
        		

                		{/* short start */
				// Two bytes for the short. Example with a null handle: 1 + 2 = 3 request bytes.
				input_len += 2;
				}

                input_len += 0 + 0;

                /* ALLOCATE ENCODE BUFFER */
                if( input_len > 0 ) {
                    input_data = new byte[input_len];
                }

                /**  ENCODING HERE short start */
	            EFRPCUtility.int16ToBuffer( 
                            input_data,
                        input_indx,
                                start,
                        use_trpc_version,
			server_handle, 
                        use_encrypt );
	            // The index moves by 2, matching the bytes reserved above for start.
	            input_indx += 2;

                /** BEGIN: ENCODING THE STRUCT *handle */
		if( handle == null ) {
    		    // The handle marker follows the short, at index 2.
    		    input_data[ input_indx++ ] = 0;
		} else {
    		    input_data[ input_indx++ ] = 16;
                    input_indx = handle.trpc_CLIENT_encode_struct_IPrintMeSessionHandle_as_input(
                                            handle,
                                            use_trpc_version,
                                            input_data,
                                            input_indx,
                                            server_handle,
                                            use_encrypt );
                }


                if( input_indx != input_len ) {
                    System.err.println( "PRINTME_adminStartPrintMeClient: ERROR: input_index " + input_indx
                                        + " != input_length " + input_len );
                }

                /* RPC CALL */

	        int [] status_code = new int[1];
    	        status_code[0] = 0;

                if( odd_bit != 0 ) {
		    status_code[0] = -89;
		    output_data = null;
		}

                if( server_handle.m_socket == null ) {
		    status_code[0] = -88;
		    output_data = null;
		}

		if( status_code[0] == 0 ) {

        		    output_data = server_handle.m_socket.trpc_call(
                        "PRINTME_adminStartPrintMeClient",
                        input_data,
                        status_code,
                        use_trpc_version,
                        1,
                        2,
                        server_handle.timeout,
                        0,
                        fish_msg_counter,
                        nbticket );
		}

                /* DECODING */

                if( output_data != null ) {
                    output_len = output_data.length;
                } else if( status_code[0] >= 0 ) { 
                    /* THIS SHOULD NOT HAPPEN*/
                    status_code[0] = -1030;
                }
                if( status_code[0] < 0 ) {
                    output_len = status_code[0];
                    /* map the transport status to a result code */
                    if( status_code[0] == -0x02 ) {
                        return_value = -2;
                    } else if( status_code[0] == -0x04 ) {
                        return_value = -99;
                    } else if( status_code[0] == -0x5A ) {
                        return_value = -102;
                    } else if( status_code[0] == -0x403 ) {
                        return_value = -103;
                    } else if( status_code[0] == -0x406 ) {
                        return_value = -10;
                    } else if( status_code[0] == -0x40B ) {
                        return_value = -60;
                    } else if( status_code[0] == -0x59 ) {
                        return_value = -41;
                    } else if( status_code[0] == -0x58 ) {
                        return_value = -12;
                    } else if( status_code[0] == -0x57 ) {
                        return_value = -24;
                    } else {
                        return_value = -100;
                    }
                }
                if( output_len >= 0 ) {
		    output_indx = 0;

		    return_value = EFRPCUtility.bufferToint32(
                           output_data,
                           output_indx,
                           use_trpc_version,
                           server_handle,
                           use_encrypt);
		    output_indx += 4;
		    // Only a 4-byte status is expected; any other length gives -3.
		    if( output_indx != output_len ) {
                        System.err.println( "PRINTME_adminStartPrintMeClient: ERROR: output_index " + output_indx
                                            + " != output_length " + output_len );
		        return_value = -3;
		    }
                }
            }
        }

        return return_value;
    }

    /**
     * Non-static inner worker for PRINTME_adminStartPrintMeClient; start is kept as a short and
     * passed through unchanged.
     */
    public class trpc_nonblocking_PRINTME_adminStartPrintMeClient extends Thread
    {
        HarmonyServerHandle server_handle;
        IPrintMeSessionHandle handle;
        short start;
        HarmonyNBTicket nbticket;
	int trpc_use_backwards;

        public
        trpc_nonblocking_PRINTME_adminStartPrintMeClient
                                         (HarmonyServerHandle server_handle,
                                          IPrintMeSessionHandle handle,
                                          short start,
                                          HarmonyNBTicket nbticket,
                                          int trpc_use_backwards)
        {
            super("trpc_nonblocking_PRINTME_adminStartPrintMeClient_thread");
            this.server_handle = server_handle;
            this.handle = handle;
            this.start = start;
            this.nbticket = nbticket;
	    this.trpc_use_backwards = trpc_use_backwards;
        }

        public void free() {
            server_handle = null;

            handle = null;

            nbticket = null;
        }
        public void run()
        {
            int my_status = 0;

	    if( trpc_use_backwards == 0 ) {
		my_status = trpc_blocking_PRINTME_adminStartPrintMeClient(
                                               server_handle,
                                               handle,
                                               start,
                                               nbticket );
	    } else {
		com.brirolor.harmony_bridge.BridgePRINTME bbbb = new com.brirolor.harmony_bridge.BridgePRINTME();
		my_status = bbbb.adminStartPrintMeClient(
                                               server_handle,
                                               handle,
                                               start,
                                               nbticket );
	    }

            if( nbticket != null ) {
                nbticket.finished(my_status);
            }

            free();
        }
    }

    /**
     * Entry point for PRINTME_adminStartPrintMeClient; start reaches the stub or the bridge
     * unchanged on every path.
     */
    public int
    adminStartPrintMeClient                  (HarmonyServerHandle server_handle,
                                       IPrintMeSessionHandle handle,
                                       short start,
                                       HarmonyNBTicket nbticket)
    {
        int status = 0;
	boolean use_backwards = false;
	boolean was_initiated = false;

	if( ( server_handle != null ) && ( server_handle.backwards ) ) {
	    use_backwards = true;
	}

        if( ! was_initiated ) {
          if( nbticket == null ) {
	    if( use_backwards ) {
            	com.brirolor.harmony_bridge.BridgePRINTME bbbb = new com.brirolor.harmony_bridge.BridgePRINTME();
            	status = bbbb.adminStartPrintMeClient (server_handle, handle, start, nbticket );
            } else {
		HarmonyNBTicket my_nbticket = new HarmonyNBTicket();
		Thread trpc_nbthread = new trpc_nonblocking_PRINTME_adminStartPrintMeClient(
                                               server_handle,
                                               handle,
                                               start,
                                               my_nbticket,
					       use_backwards ? 1 : 0 );
                trpc_nbthread.start();
                my_nbticket.block();
                my_nbticket.cancel();
                try { trpc_nbthread.join(); } catch (InterruptedException e) {}
                trpc_nbthread = null;
                double [] progress = new double[1];
                int [] other_data = new int[1];
                int [] return_status = new int[1];
                my_nbticket.check_progress(progress, other_data, return_status);
                my_nbticket = null;
                // The result is the first element of the third array.
                status = return_status[0];
            }

          } else {
            status = 0;
            nbticket.server_handle = server_handle;
            server_handle.addFunction(new trpc_nonblocking_PRINTME_adminStartPrintMeClient(
                                               server_handle,
                                               handle,
                                               start,
                                               nbticket,
					       use_backwards ? 1 : 0 ));
          }
        }
        return status;
    }

    public int
    trpc_blocking_PRINTME_adminSetNetworkAdapterNum(
                                       HarmonyServerHandle server_handle,
                                       IPrintMeSessionHandle handle,
                                       int adapterNum,
                                       HarmonyNBTicket nbticket)
    {
        // Sends the 32-bit adapterNum ahead of the session marker and struct; the reply is status
        // only.
        int return_value = 0;
        int odd_bit=0;
        int input_len=0;
        int output_len=0;
        int input_indx=0;
        int output_indx=0;
        byte [] input_data = null;
        byte [] output_data = null;

        if( server_handle == null ) {
            return -12;
        }

        synchronized( server_handle.fish_state_mutex ) {
           long fish_msg_counter = EFRPCUtility.getFishCounter( server_handle );

            {

	        int use_trpc_version = 0;
	        int use_encrypt = 0;
	        boolean use_zero_term = false;
                /* ENCODING */

                input_len = 0;

                use_trpc_version = server_handle.trpc_version;
                use_encrypt = server_handle.encrypt;
                use_zero_term = server_handle.zero_terminator;

        		{/* presence marker plus the struct, if any */
				input_len += 1 + 0;
                if( handle != null ) {
                    input_len+=
                        handle.trpc_CLIENT_tally_struct_IPrintMeSessionHandle_size(
                            handle, use_trpc_version);
                }
                } 
        		

                		{/* int adapterNum */
				// Example with a null handle: 1 + 4 = 5 request bytes, adapterNum at indexes 0 to
				// 3 and the zero marker at index 4.
				input_len += 4;
				}

                input_len += 0 + 0;

                /* ALLOCATE ENCODE BUFFER */
                if( input_len > 0 ) {
                    input_data = new byte[input_len];
                }

                /**  ENCODING HERE int adapterNum */
	            EFRPCUtility.int32ToBuffer( 
                            input_data,
                        input_indx,
                                adapterNum,
                        use_trpc_version,
			server_handle, 
                        use_encrypt );
	            // The index moves past the four bytes written for adapterNum.
	            input_indx += 4;

                /** BEGIN: ENCODING THE STRUCT *handle */
		if( handle == null ) {
    		    input_data[ input_indx++ ] = 0;
		} else {
    		    input_data[ input_indx++ ] = 16;
                    input_indx = handle.trpc_CLIENT_encode_struct_IPrintMeSessionHandle_as_input(
                                            handle,
                                            use_trpc_version,
                                            input_data,
                                            input_indx,
                                            server_handle,
                                            use_encrypt );
                }


                if( input_indx != input_len ) {
                    System.err.println( "PRINTME_adminSetNetworkAdapterNum: ERROR: input_index " + input_indx
                                        + " != input_length " + input_len );
                }

                /* RPC CALL */

	        int [] status_code = new int[1];
    	        status_code[0] = 0;

                if( odd_bit != 0 ) {
		    status_code[0] = -89;
		    output_data = null;
		}

                if( server_handle.m_socket == null ) {
		    status_code[0] = -88;
		    output_data = null;
		}

		if( status_code[0] == 0 ) {

        		    output_data = server_handle.m_socket.trpc_call(
                        "PRINTME_adminSetNetworkAdapterNum",
                        input_data,
                        status_code,
                        use_trpc_version,
                        1,
                        2,
                        server_handle.timeout,
                        0,
                        fish_msg_counter,
                        nbticket );
		}

                /* DECODING */

                if( output_data != null ) {
                    output_len = output_data.length;
                } else if( status_code[0] >= 0 ) { 
                    /* THIS SHOULD NOT HAPPEN*/
                    status_code[0] = -1030;
                }
                if( status_code[0] < 0 ) {
                    output_len = status_code[0];
                    /* map the transport status to a result code */
                    if( status_code[0] == -0x02 ) {
                        return_value = -2;
                    } else if( status_code[0] == -0x04 ) {
                        return_value = -99;
                    } else if( status_code[0] == -0x5A ) {
                        return_value = -102;
                    } else if( status_code[0] == -0x403 ) {
                        return_value = -103;
                    } else if( status_code[0] == -0x406 ) {
                        return_value = -10;
                    } else if( status_code[0] == -0x40B ) {
                        return_value = -60;
                    } else if( status_code[0] == -0x59 ) {
                        return_value = -41;
                    } else if( status_code[0] == -0x58 ) {
                        return_value = -12;
                    } else if( status_code[0] == -0x57 ) {
                        return_value = -24;
                    } else {
                        return_value = -100;
                    }
                }
                if( output_len >= 0 ) {
		    output_indx = 0;

		    return_value = EFRPCUtility.bufferToint32(
                           output_data,
                           output_indx,
                           use_trpc_version,
                           server_handle,
                           use_encrypt);
		    output_indx += 4;
		    // Only a 4-byte status is expected; any other length gives -3.
		    if( output_indx != output_len ) {
                        System.err.println( "PRINTME_adminSetNetworkAdapterNum: ERROR: output_index " + output_indx
                                            + " != output_length " + output_len );
		        return_value = -3;
		    }
                }
            }
        }

        return return_value;
    }

    /**
     * Non-static inner worker for PRINTME_adminSetNetworkAdapterNum, carrying the adapter number
     * as a plain int.
     */
    public class trpc_nonblocking_PRINTME_adminSetNetworkAdapterNum extends Thread
    {
        HarmonyServerHandle server_handle;
        IPrintMeSessionHandle handle;
        int adapterNum;
        HarmonyNBTicket nbticket;
	int trpc_use_backwards;

        public
        trpc_nonblocking_PRINTME_adminSetNetworkAdapterNum
                                         (HarmonyServerHandle server_handle,
                                          IPrintMeSessionHandle handle,
                                          int adapterNum,
                                          HarmonyNBTicket nbticket,
                                          int trpc_use_backwards)
        {
            super("trpc_nonblocking_PRINTME_adminSetNetworkAdapterNum_thread");
            this.server_handle = server_handle;
            this.handle = handle;
            this.adapterNum = adapterNum;
            this.nbticket = nbticket;
	    this.trpc_use_backwards = trpc_use_backwards;
        }

        public void free() {
            server_handle = null;

            handle = null;

            nbticket = null;
        }
        public void run()
        {
            int my_status = 0;

	    if( trpc_use_backwards == 0 ) {
		my_status = trpc_blocking_PRINTME_adminSetNetworkAdapterNum(
                                               server_handle,
                                               handle,
                                               adapterNum,
                                               nbticket );
	    } else {
		com.brirolor.harmony_bridge.BridgePRINTME bbbb = new com.brirolor.harmony_bridge.BridgePRINTME();
		my_status = bbbb.adminSetNetworkAdapterNum(
                                               server_handle,
                                               handle,
                                               adapterNum,
                                               nbticket );
	    }

            if( nbticket != null ) {
                nbticket.finished(my_status);
            }

            free();
        }
    }


    
    /**
     * Entry point for PRINTME_adminSetNetworkAdapterNum; the worker class is non-static, so it is
     * created here without an owner argument.
     */
    public int adminSetNetworkAdapterNum(HarmonyServerHandle                         server_handle,
                                     IPrintMeSessionHandle                      handle,
                                     int                                     adapterNum,
                                     HarmonyNBTicket                            ticket) {
        int return_value = 0;
        int trpc_use_backwards = 0;
        int trpc_do_nothing_because_of_backwards = 0;
        if ((server_handle != null) && (server_handle.backwards == true)) {
            trpc_use_backwards = 1;
        }

        if (trpc_do_nothing_because_of_backwards == 0) {
            if (ticket == null) {

                // Without a ticket: either call the bridge directly, or run the non-blocking version and wait for it.
                if (trpc_use_backwards != 0) {
                    return_value = new BridgePRINTME().adminSetNetworkAdapterNum(server_handle, 
                                                                 handle, 
                                                                 adapterNum, 
                                                                 ticket);
                }
                else
                {
                    HarmonyNBTicket adminSetNetworkAdapterNum_nbticket = new HarmonyNBTicket();

                    Thread new_adminSetNetworkAdapterNum = new trpc_nonblocking_PRINTME_adminSetNetworkAdapterNum(server_handle,
                                                                                                    handle,
                                                                                                    adapterNum,
                                                                                                    adminSetNetworkAdapterNum_nbticket,
                                                                                                    trpc_use_backwards);  // start the thread to run this function
                    new_adminSetNetworkAdapterNum.start();

                    adminSetNetworkAdapterNum_nbticket.block();
                    adminSetNetworkAdapterNum_nbticket.cancel();

                    try { new_adminSetNetworkAdapterNum.join(); } catch (InterruptedException e) { }  // wait for the thread to exit
                    new_adminSetNetworkAdapterNum = null;
                    double[] unused = new double[1];
                    int[]    unused2 = new int[1];
                    int[]    result = new int[1];

                    adminSetNetworkAdapterNum_nbticket.check_progress(unused,
                                                       unused2,
                                                       result);
                    adminSetNetworkAdapterNum_nbticket = null;
                    // The adapter call's result is the first element of the third array.
                    return_value = result[0];
                } // end of not using the bridge
            } else {
                // Otherwise, run the function non-blocking
        
                return_value = 0;

                // Store the server_handle so that we know what client to cancel the ticket on later
                ticket.server_handle = server_handle;

                // Register with the server_handle that we are doing this request.
                server_handle.addFunction(new trpc_nonblocking_PRINTME_adminSetNetworkAdapterNum(server_handle,
                                                                         handle,
                                                                         adapterNum,
                                                                         ticket,
                                                                         trpc_use_backwards));
            }
        }
        return return_value;
    }



    /**
     * Changes the admin password. The request holds the new password, then the old one, then the
     * session handle, each as a marker and, when present, its zero-terminated bytes or struct; the
     * reply is only the status.
     */
    public int trpc_blocking_PRINTME_adminSetPassword(HarmonyServerHandle                         server,
                       IPrintMeSessionHandle              session,
                       byte[]                                     oldAdminPassword,
                       byte[]                                     newAdminPassword,
                       HarmonyNBTicket                            ticket) {

        int input_index           = 0;
        int input_length          = 0;
        int output_index          = 0;
        int output_length         = 0;
        byte[]    input_buf       = null;
        byte[]    output_buf      = null;
        int return_value          = 0;
        int                  forced_error_value = 0;

        HarmonyServerHandle trpc_server_handle = server;
        if (trpc_server_handle == null) { return -12;  }
        // The whole exchange holds the server handle's mutex, as the other calls do.
        synchronized (trpc_server_handle.fish_state_mutex)
        {


       // Local variable declarations 
        long fish_counter = EFRPCUtility.getFishCounter(trpc_server_handle);
        int                                                 trpc_version   = server.trpc_version;
        int                                             encrypt        = server.encrypt;
       
        // Compute the size of the input buffer
	  	int currentBufferLength = 0;

		// one pointer byte for session, plus the struct if present
		currentBufferLength++;
		// Sizing visits session, old and new in that order while encoding writes new, old,
		// session; the total is the same either way.
		if (session != null) {
			currentBufferLength += session.trpc_CLIENT_tally_struct_IPrintMeSessionHandle_size(session, trpc_version);
		}

		// one pointer byte for oldAdminPassword, plus the zero terminated string if present
		currentBufferLength++;
		if (oldAdminPassword != null) {
			// Example below version 10: null session, old password of 4 bytes and new of 6 bytes
			// give 1 + (1+5) + (1+7) = 15 bytes.
			currentBufferLength += EFRPCUtility.bytestrlen(oldAdminPassword) + 1;
		}

		// one pointer byte for newAdminPassword, plus the zero terminated string if present
		currentBufferLength++;
		if (newAdminPassword != null) {
			currentBufferLength += EFRPCUtility.bytestrlen(newAdminPassword) + 1;
		}

		// input_length is the total length for the input to the function:
		input_length = currentBufferLength;

		// Allocate space to store the buffer 
        if (input_length > 0) {
            input_buf = new byte[input_length];
        } 
        else {
            input_buf = null;
        }


		input_index = 0;

		// newAdminPassword: one byte for pointer, then the string
		if (newAdminPassword == null) {
			// newAdminPassword goes first, so its marker is at index 0.
			input_buf[input_index++] = 0;
		}
		else {
			input_buf[input_index++] = 0x10;
			int newPasswordLength = EFRPCUtility.bytestrlen(newAdminPassword);
			System.arraycopy(newAdminPassword, 0, input_buf, input_index, newPasswordLength);
			// At version 10 or later with encrypt 1 the string and terminator are encrypted byte
			// by byte; otherwise they are copied plain.
			if (trpc_version >= 10 && encrypt == 1) {
				// the terminator is encrypted together with the string
				input_buf[input_index + newPasswordLength] = 0;
				for (int k = input_index; k < input_index + newPasswordLength + 1; k++) {
					input_buf[k] = EFRPCUtility.encryptByte(input_buf[k], trpc_server_handle);
				}
				input_index += newPasswordLength + 1;
			}
			else {
				input_index += newPasswordLength;
				input_buf[input_index++] = 0;
			}
		}

		// oldAdminPassword: one byte for pointer, then the string
		if (oldAdminPassword == null) {
			input_buf[input_index++] = 0;
		}
		else {
			input_buf[input_index++] = 0x10;
			int oldPasswordLength = EFRPCUtility.bytestrlen(oldAdminPassword);
			System.arraycopy(oldAdminPassword, 0, input_buf, input_index, oldPasswordLength);
			if (trpc_version >= 10 && encrypt == 1) {
				// the terminator is encrypted together with the string
				input_buf[input_index + oldPasswordLength] = 0;
				for (int k = input_index; k < input_index + oldPasswordLength + 1; k++) {
					input_buf[k] = EFRPCUtility.encryptByte(input_buf[k], trpc_server_handle);
				}
				input_index += oldPasswordLength + 1;
			}
			else {
				input_index += oldPasswordLength;
				input_buf[input_index++] = 0;
			}
		}

		// for session, one byte for pointer, then the struct
		if (session == null) {
			input_buf[input_index++] = 0;
		}
		else {
			input_buf[input_index++] = 0x10;
                        	// The session struct goes last; its encoder returns the index that the
                        	// check below compares with input_length.
                        	input_index = session.trpc_CLIENT_encode_struct_IPrintMeSessionHandle_as_input(
			session,
			trpc_version,
			input_buf,
			input_index,
			trpc_server_handle,
			encrypt
		);
		}

   

        if (input_index != input_length) {
          System.err.println("PRINTME_adminSetPassword: " + "ERROR: input_index " + input_index + " != input_length " + input_length);
        }

        int[]   error  = new int[1];
        error[0] = 0;

        if (forced_error_value != 0) {
          output_buf          = null;
          error[0]            = -89;
        }

        if (server.m_socket == null) {
                  output_buf = null;
                  error[0]   = -88;
          }
        if (error[0] == 0) {
           output_buf = server.m_socket.trpc_call("PRINTME_adminSetPassword",
                                                 input_buf,
                                                 error,
                     trpc_version,
                     1,
                                                 2,
                                                 server.timeout,
                                                 0,
                                                 fish_counter,
                                                 ticket);
        }

        
        if (output_buf != null) {
            output_length = output_buf.length;
        } 
        else {
            if (error[0] >= 0) {
               // No reply and no error from trpc_call: report a reply mismatch.
               error[0] = -1030;
            }
        }

        
        if (error[0] < 0) {
            // Translate the transport error into a return code.
            output_length = error[0];
            if (output_length == -2) { return_value = -2; }
            else if (output_length == -4) { return_value = -99; }
            else if (output_length == -90) { return_value = -102; }
            else if (output_length == -1027) { return_value = -103; }
            else if (output_length == -1030) { return_value = -10; }
            else if (output_length == -1035) { return_value = -60; }
            else if (output_length == -89) { return_value = -41; }
            else if (output_length == -88) { return_value = -12; }
            else if (output_length == -87) { return_value = -24; }
            else { return_value = -100; }
        }

        
        if (output_length >= 0) {
          
            // Return code of the remote call
            return_value = EFRPCUtility.bufferToint32(
                    output_buf,
                    output_index,
                    trpc_version,
                    trpc_server_handle,
                    encrypt
                );

            output_index += 4;

            // Only the 4-byte status is expected; any other length gives -3.
            if (output_index != output_length) {
                System.err.println("PRINTME_adminSetPassword: " + "ERROR: output_index " + output_index + " != output_length " + output_length);
                return_value = -3;
            }
        } // end of output_length >= 0
        } // end of synchronized block

        return return_value;
    }


/**
 * Non-static inner worker for PRINTME_adminSetPassword; it holds both password arrays by reference
 * until free clears them.
 */
public class trpc_nonblocking_PRINTME_adminSetPassword extends Thread {
        HarmonyServerHandle                          server_handle;
        IPrintMeSessionHandle                        handle;
        byte[]                                      oldAdminPassword;
        byte[]                                      newAdminPassword;
        HarmonyNBTicket                              nbticket;
        int                                      trpc_use_backwards;
        
        public trpc_nonblocking_PRINTME_adminSetPassword(HarmonyServerHandle                          server_handle,
                                            IPrintMeSessionHandle                        handle,
                                            byte[]                                      oldAdminPassword,
                                            byte[]                                      newAdminPassword,
                                            HarmonyNBTicket                              nbticket,
                                            int                                      trpc_use_backwards_flag) {
            super("trpc_nonblocking_PRINTME_adminSetPassword_thread");
            this.server_handle    = server_handle;
            this.handle           = handle;
            this.oldAdminPassword = oldAdminPassword;
            this.newAdminPassword = newAdminPassword;
            this.nbticket         = nbticket;
            this.trpc_use_backwards = trpc_use_backwards_flag;
        }
        
        public void free() {
            this.server_handle    = null;
            this.handle           = null;
            this.oldAdminPassword = null;
            this.newAdminPassword = null;
            this.nbticket         = null;
        }

        public void run() {
            int return_value;
            
            if (this.trpc_use_backwards == 0) {
                // On the stub path the password arrays are encoded only now, when the worker runs.
                return_value = trpc_blocking_PRINTME_adminSetPassword(this.server_handle,
                                             this.handle,
                                             this.oldAdminPassword,
                                             this.newAdminPassword,
                                             this.nbticket);
            }
            else {
                    return_value = new BridgePRINTME().adminSetPassword(this.server_handle,
                                                              this.handle,
                                                              this.oldAdminPassword,
                                                              this.newAdminPassword,
                                                              this.nbticket);
            }

            if (this.nbticket != null) {
                this.nbticket.finished(return_value);
            }
            
            this.free();
        }
    }
    
    
    /**
     * Entry point for PRINTME_adminSetPassword, dispatching like the other admin calls.
     */
    public int adminSetPassword(HarmonyServerHandle                         server_handle,
                                     IPrintMeSessionHandle                      handle,
                                     byte[]                                     oldAdminPassword,
                                     byte[]                                     newAdminPassword,
                                     HarmonyNBTicket                            ticket) {
        int return_value = 0;
        int trpc_use_backwards = 0;
        int trpc_do_nothing_because_of_backwards = 0;
        if ((server_handle != null) && (server_handle.backwards == true)) {
            trpc_use_backwards = 1;
        }

        if (trpc_do_nothing_because_of_backwards == 0) {
            if (ticket == null) {

                // Without a ticket: either call the bridge directly, or run the non-blocking version and wait for it.
                if (trpc_use_backwards != 0) {
                    return_value = new BridgePRINTME().adminSetPassword(server_handle, 
                                                                 handle, 
                                                                 oldAdminPassword, 
                                                                 newAdminPassword, 
                                                                 ticket);
                }
                else
                {
                    HarmonyNBTicket adminSetPassword_nbticket = new HarmonyNBTicket();

                    trpc_nonblocking_PRINTME_adminSetPassword new_adminSetPassword = new trpc_nonblocking_PRINTME_adminSetPassword(server_handle,
                                                                                                    handle,
                                                                                                    oldAdminPassword,
                                                                                                    newAdminPassword,
                                                                                                    adminSetPassword_nbticket,
                                                                                                    trpc_use_backwards);  // start the thread to run this function
                    new_adminSetPassword.start();

                    adminSetPassword_nbticket.block();
                    adminSetPassword_nbticket.cancel();

                    try { new_adminSetPassword.join(); } catch (InterruptedException e) { }  // wait for the thread to exit
                    new_adminSetPassword = null;
                    double[] unused = new double[1];
                    int[]    unused2 = new int[1];
                    int[]    result = new int[1];

                    adminSetPassword_nbticket.check_progress(unused,
                                                       unused2,
                                                       result);
                    adminSetPassword_nbticket = null;
                    // The result is the first element of the third array.
                    return_value = result[0];
                } // end of not using the bridge
            } else {
                // Otherwise, run the function non-blocking
        
                return_value = 0;

                // Store the server_handle so that we know what client to cancel the ticket on later
                ticket.server_handle = server_handle;

                // Register with the server_handle that we are doing this request.
                server_handle.addFunction(new trpc_nonblocking_PRINTME_adminSetPassword(server_handle,
                                                                         handle,
                                                                         oldAdminPassword,
                                                                         newAdminPassword,
                                                                         ticket,
                                                                         trpc_use_backwards));
            }
        }
        return return_value;
    }



    /**
     * Fetches admin info into adminInfo[0]. The request carries adminInfo's marker, then the
     * session marker and struct; the reply is the status, a marker and, when it is nonzero, an
     * IPrintMeAdminInfo struct.
     */
    public int trpc_blocking_PRINTME_adminGetAdminInfo(HarmonyServerHandle                         server,
                       IPrintMeSessionHandle              session,
                       IPrintMeAdminInfo[]                        adminInfo,
                       HarmonyNBTicket                            ticket) {

        int input_index           = 0;
        int input_length          = 0;
        int output_index          = 0;
        int output_length         = 0;
        byte[]    input_buf       = null;
        byte[]    output_buf      = null;
        int return_value          = 0;
        int                  forced_error_value = 0;

        HarmonyServerHandle trpc_server_handle = server;
        if (trpc_server_handle == null) { return -12;  }
        synchronized (trpc_server_handle.fish_state_mutex)
        {


       // Local variable declarations 
        long fish_counter = EFRPCUtility.getFishCounter(trpc_server_handle);
        int                                                 trpc_version   = server.trpc_version;
        int                                             encrypt        = server.encrypt;
        // zero_terminate is passed on to the struct decoder.
        boolean                                             zero_terminate = server.zero_terminator;
       
        // Compute the size of the input buffer
	  	int currentBufferLength = 0;

		// one pointer byte for session, plus the struct if present
		currentBufferLength++;
		if (session != null) {
			// Example with a null session: 1 + 1 = 2 request bytes.
			currentBufferLength += session.trpc_CLIENT_tally_struct_IPrintMeSessionHandle_size(session, trpc_version);
		}

		// one pointer byte for adminInfo
		currentBufferLength++;

		// input_length is the total length for the input to the function:
		input_length = currentBufferLength;

		// Allocate space to store the buffer 
        if (input_length > 0) {
            input_buf = new byte[input_length];
        } 
        else {
            input_buf = null;
        }


		input_index = 0;

		// write the data for all of the pointers in the method:
		// UINT8 for adminInfo
		if (adminInfo == null) {
			// adminInfo's marker comes first; its contents are never sent.
			input_buf[input_index++] = 0;
		}
		else {
			input_buf[input_index++] = 0x10;
		}

		// for session, one byte for pointer, then the struct
		if (session == null) {
			input_buf[input_index++] = 0;
		}
		else {
			input_buf[input_index++] = 0x10;
                        	input_index = session.trpc_CLIENT_encode_struct_IPrintMeSessionHandle_as_input(
			session,
			trpc_version,
			input_buf,
			input_index,
			trpc_server_handle,
			encrypt
		);
		}

   

        if (input_index != input_length) {
          System.err.println("PRINTME_adminGetAdminInfo: " + "ERROR: input_index " + input_index + " != input_length " + input_length);
        }

        int[]   error  = new int[1];
        error[0] = 0;

        if (forced_error_value != 0) {
          output_buf          = null;
          error[0]            = -89;
        }

        if (server.m_socket == null) {
                  output_buf = null;
                  error[0]   = -88;
          }
        if (error[0] == 0) {
           output_buf = server.m_socket.trpc_call("PRINTME_adminGetAdminInfo",
                                                 input_buf,
                                                 error,
                     trpc_version,
                     1,
                                                 2,
                                                 server.timeout,
                                                 0,
                                                 fish_counter,
                                                 ticket);
        }

        
        if (output_buf != null) {
            output_length = output_buf.length;
        } 
        else {
            if (error[0] >= 0) {
               // No reply and no error from trpc_call: report a reply mismatch.
               error[0] = -1030;
            }
        }

        
        if (error[0] < 0) {
            // Translate the transport error into a return code.
            output_length = error[0];
            if (output_length == -2) { return_value = -2; }
            else if (output_length == -4) { return_value = -99; }
            else if (output_length == -90) { return_value = -102; }
            else if (output_length == -1027) { return_value = -103; }
            else if (output_length == -1030) { return_value = -10; }
            else if (output_length == -1035) { return_value = -60; }
            else if (output_length == -89) { return_value = -41; }
            else if (output_length == -88) { return_value = -12; }
            else if (output_length == -87) { return_value = -24; }
            else { return_value = -100; }
        }

        
        if (output_length >= 0) {
          
            // Return code of the remote call
            return_value = EFRPCUtility.bufferToint32(
                    output_buf,
                    output_index,
                    trpc_version,
                    trpc_server_handle,
                    encrypt
                );

            output_index += 4;


            

		if (adminInfo != null) {
			// A zero marker stores null in adminInfo[0], replacing anything from an earlier call.
			if (output_buf[output_index++] == 0) {
				adminInfo[0] = null;
			}
			else {
				// A new object per call, decoded with flag 0; the skip path below uses 1.
				adminInfo[0] = new IPrintMeAdminInfo();
				
				// decode the struct; the new output index is returned
				output_index = 
				adminInfo[0].trpc_CLIENT_decode_struct_IPrintMeAdminInfo_from_output(
				adminInfo[0],
				zero_terminate,
				trpc_version,
				output_buf,
				output_index,
				0,
				6,
				trpc_server_handle,
				encrypt
			);
			}

		}

		//adminInfo was null 
		else {
			// One byte to check for Null.
			if (output_buf[output_index++] != 0) {
				
				// decode the struct; the new output index is returned
				IPrintMeAdminInfo skipAdminInfo = new IPrintMeAdminInfo();
				output_index = 
				skipAdminInfo.trpc_CLIENT_decode_struct_IPrintMeAdminInfo_from_output(
				skipAdminInfo,
				zero_terminate,
				trpc_version,
				output_buf,
				output_index,
				1,
				6,
				trpc_server_handle,
				encrypt
				);
			}
		}


            
            // A reply without admin info is 5 bytes; with it, 5 plus the struct size.
            if (output_index != output_length) {
                System.err.println("PRINTME_adminGetAdminInfo: " + "ERROR: output_index " + output_index + " != output_length " + output_length);
                return_value = -3;
            }
        } // end of output_length >= 0
        } // end of synchronized block

        return return_value;
    }


    /**
     * Non-static inner worker for PRINTME_adminGetAdminInfo; adminInfo is shared with the caller
     * and receives the decoded struct.
     */
    public class trpc_nonblocking_PRINTME_adminGetAdminInfo extends Thread {
        HarmonyServerHandle                          server_handle;
        IPrintMeSessionHandle                        handle;
        IPrintMeAdminInfo[]                      adminInfo;
        HarmonyNBTicket                              nbticket;
        int                                      trpc_use_backwards;
        
        public trpc_nonblocking_PRINTME_adminGetAdminInfo(HarmonyServerHandle                          server_handle,
                                            IPrintMeSessionHandle                        handle,
                                            IPrintMeAdminInfo[]                      adminInfo,
                                            HarmonyNBTicket                              nbticket,
                                            int                                      trpc_use_backwards_flag) {
            super("trpc_nonblocking_PRINTME_adminGetAdminInfo_thread");
            this.server_handle    = server_handle;
            this.handle           = handle;
            this.adminInfo        = adminInfo;
            this.nbticket         = nbticket;
            this.trpc_use_backwards = trpc_use_backwards_flag;
        }
        
        public void free() {
            this.server_handle    = null;
            this.handle           = null;
            this.adminInfo        = null;
            this.nbticket         = null;
        }

        public void run() {
            int return_value;
            
            if (this.trpc_use_backwards == 0) {
                return_value = trpc_blocking_PRINTME_adminGetAdminInfo(this.server_handle,
                                             this.handle,
                                             this.adminInfo,
                                             this.nbticket);
            }
            else {
                    return_value = new BridgePRINTME().adminGetAdminInfo(this.server_handle,
                                                              this.handle,
                                                              this.adminInfo,
                                                              this.nbticket);
            }

            if (this.nbticket != null) {
                this.nbticket.finished(return_value);
            }
            
            this.free();
        }
    }
    
    
    /**
     * Entry point for PRINTME_adminGetAdminInfo. With a ticket, adminInfo[0] is written only when
     * the queued worker runs; without one it is ready on return.
     */
    public int adminGetAdminInfo(HarmonyServerHandle                         server_handle,
                                     IPrintMeSessionHandle                      handle,
                                     IPrintMeAdminInfo[]                        adminInfo,
                                     HarmonyNBTicket                            ticket) {
        int return_value = 0;
        int trpc_use_backwards = 0;
        int trpc_do_nothing_because_of_backwards = 0;
        if ((server_handle != null) && (server_handle.backwards == true)) {
            trpc_use_backwards = 1;
        }

        if (trpc_do_nothing_because_of_backwards == 0) {
            if (ticket == null) {

                // Without a ticket: either call the bridge directly, or run the non-blocking version and wait for it.
                if (trpc_use_backwards != 0) {
                    return_value = new BridgePRINTME().adminGetAdminInfo(server_handle, 
                                                                 handle, 
                                                                 adminInfo, 
                                                                 ticket);
                }
                else
                {
                    HarmonyNBTicket adminGetAdminInfo_nbticket = new HarmonyNBTicket();

                    trpc_nonblocking_PRINTME_adminGetAdminInfo new_adminGetAdminInfo = new trpc_nonblocking_PRINTME_adminGetAdminInfo(server_handle,
                                                                                                    handle,
                                                                                                    adminInfo,
                                                                                                    adminGetAdminInfo_nbticket,
                                                                                                    trpc_use_backwards);  // start the thread to run this function
                    new_adminGetAdminInfo.start();

                    adminGetAdminInfo_nbticket.block();
                    adminGetAdminInfo_nbticket.cancel();

                    try { new_adminGetAdminInfo.join(); } catch (InterruptedException e) { }  // wait for the thread to exit
                    new_adminGetAdminInfo = null;
                    double[] unused = new double[1];
                    int[]    unused2 = new int[1];
                    int[]    result = new int[1];

                    adminGetAdminInfo_nbticket.check_progress(unused,
                                                       unused2,
                                                       result);
                    adminGetAdminInfo_nbticket = null;
                    // The result code is the first element of the third array; the info itself is
                    // in adminInfo.
                    return_value = result[0];
                } // end of not using the bridge
            } else {
                // Otherwise, run the function non-blocking
        
                return_value = 0;

                // Store the server_handle so that we know what client to cancel the ticket on later
                ticket.server_handle = server_handle;

                // Register with the server_handle that we are doing this request.
                server_handle.addFunction(new trpc_nonblocking_PRINTME_adminGetAdminInfo(server_handle,
                                                                         handle,
                                                                         adminInfo,
                                                                         ticket,
                                                                         trpc_use_backwards));
            }
        }
        return return_value;
    }



    /**
     * Sends logoutTime as an unsigned 32-bit value at index 0, followed by the session marker and
     * struct; the reply is status only.
     */
    public int trpc_blocking_PRINTME_adminSetAutoLogoutTime(HarmonyServerHandle                         server,
                       IPrintMeSessionHandle              session,
                       long                          logoutTime,
                       HarmonyNBTicket                            ticket) {

        int input_index           = 0;
        int input_length          = 0;
        int output_index          = 0;
        int output_length         = 0;
        byte[]    input_buf       = null;
        byte[]    output_buf      = null;
        int return_value          = 0;
        int                  forced_error_value = 0;

        HarmonyServerHandle trpc_server_handle = server;
        if (trpc_server_handle == null) { return -12;  }
        synchronized (trpc_server_handle.fish_state_mutex)
        {


       // Local variable declarations 
        long fish_counter = EFRPCUtility.getFishCounter(trpc_server_handle);
        int                                                 trpc_version   = server.trpc_version;
        int                                             encrypt        = server.encrypt;
       
        // Compute the size of the input buffer
	  	int currentBufferLength = 0;

		// session: one pointer byte, plus the struct if present
		currentBufferLength++;
		if (session != null) {
			// Example with a null session: 1 + 4 = 5 bytes.
			currentBufferLength += session.trpc_CLIENT_tally_struct_IPrintMeSessionHandle_size(session, trpc_version);
		}

		// UINT32 logoutTime. 4 bytes at the start of the buffer
		currentBufferLength += 4;

		// input_length is the total length for the input to the function:
		input_length = currentBufferLength;

		// Allocate space to store the buffer 
        if (input_length > 0) {
            input_buf = new byte[input_length];
        } 
        else {
            input_buf = null;
        }


		input_index = 0;

		EFRPCUtility.uint32ToBuffer(
			input_buf,
			input_index,
			logoutTime,
			trpc_version,
			trpc_server_handle,
			encrypt
		);
        // After the 4 bytes, the session marker sits at index 4.
        input_index += 4;

		// for session, one byte for pointer, then the struct
		if (session == null) {
			input_buf[input_index++] = 0;
		}
		else {
			input_buf[input_index++] = 0x10;
                        	input_index = session.trpc_CLIENT_encode_struct_IPrintMeSessionHandle_as_input(
			session,
			trpc_version,
			input_buf,
			input_index,
			trpc_server_handle,
			encrypt
		);
		}

   

        if (input_index != input_length) {
          System.err.println("PRINTME_adminSetAutoLogoutTime: " + "ERROR: input_index " + input_index + " != input_length " + input_length);
        }

        int[]   error  = new int[1];
        error[0] = 0;

        if (forced_error_value != 0) {
          output_buf          = null;
          error[0]            = -89;
        }

        if (server.m_socket == null) {
                  output_buf = null;
                  error[0]   = -88;
          }
        if (error[0] == 0) {
           output_buf = server.m_socket.trpc_call("PRINTME_adminSetAutoLogoutTime",
                                                 input_buf,
                                                 error,
                     trpc_version,
                     1,
                                                 2,
                                                 server.timeout,
                                                 0,
                                                 fish_counter,
                                                 ticket);
        }

        
        if (output_buf != null) {
            output_length = output_buf.length;
        } 
        else {
            if (error[0] >= 0) {
               // No reply and no error from trpc_call: report a reply mismatch.
               error[0] = -1030;
            }
        }

        
        if (error[0] < 0) {
            // Translate the transport error into a return code.
            output_length = error[0];
            if (output_length == -2) { return_value = -2; }
            else if (output_length == -4) { return_value = -99; }
            else if (output_length == -90) { return_value = -102; }
            else if (output_length == -1027) { return_value = -103; }
            else if (output_length == -1030) { return_value = -10; }
            else if (output_length == -1035) { return_value = -60; }
            else if (output_length == -89) { return_value = -41; }
            else if (output_length == -88) { return_value = -12; }
            else if (output_length == -87) { return_value = -24; }
            else { return_value = -100; }
        }

        
        if (output_length >= 0) {
          
            // Return code of the remote call
            return_value = EFRPCUtility.bufferToint32(
                    output_buf,
                    output_index,
                    trpc_version,
                    trpc_server_handle,
                    encrypt
                );

            output_index += 4;

            // Only a 4-byte status is expected; any other length gives -3.
            if (output_index != output_length) {
                System.err.println("PRINTME_adminSetAutoLogoutTime: " + "ERROR: output_index " + output_index + " != output_length " + output_length);
                return_value = -3;
            }
        } // end of output_length >= 0
        } // end of synchronized block

        return return_value;
    }



	/*
* trpc_nonblocking_Thread for PRINTME_adminSetAutoLogoutTime
*/
static public class trpc_nonblocking_PRINTME_adminSetAutoLogoutTime extends Thread {

	/**
	 * Static worker fields for PRINTME_adminSetAutoLogoutTime; unlike the non-static admin workers
	 * above, it reaches the stub through the printme field.
	 */
	HarmonyServerHandle server_handle;
	IPrintMeSessionHandle handle;
	long logoutTime;
	HarmonyNBTicket nbticket;

	int trpc_use_backwards;

	private final HarmonyPRINTME printme;

	public trpc_nonblocking_PRINTME_adminSetAutoLogoutTime(
	HarmonyPRINTME printme,
	HarmonyServerHandle server_handle,
	IPrintMeSessionHandle handle,
	long logoutTime,
	HarmonyNBTicket nbticket,
			int _use_backwards) {
		super("trpc_nonblocking_PRINTME_adminSetAutoLogoutTime_thread");
		this.printme = printme;
		this.server_handle = server_handle;
		this.handle = handle;
		this.logoutTime = logoutTime;
		this.nbticket = nbticket;

		this.trpc_use_backwards = _use_backwards;
	}

	public void free() {
		this.server_handle = null;
		this.handle = null;
		// logoutTime is a primitive and stays set; only object references are cleared.
		this.nbticket = null;
	}

	public void run() {
		int status = 0;

		if( this.trpc_use_backwards == 0 ) {
			// The stub receives logoutTime unchanged as a long.
			status = this.printme.trpc_blocking_PRINTME_adminSetAutoLogoutTime( 
	this.server_handle,
	this.handle,
	this.logoutTime,
	this.nbticket );
		}
		else {
			status = new BridgePRINTME().adminSetAutoLogoutTime ( 
	this.server_handle,
	this.handle,
	this.logoutTime,
	this.nbticket );
		}

		if( this.nbticket != null )
			this.nbticket.finished( status );

		this.free();
	}
}; /* class - trpc_nonblocking_PRINTME_adminSetAutoLogoutTime */


/*
* Function wrapper for PRINTME_adminSetAutoLogoutTime
*/
public int adminSetAutoLogoutTime( 
 HarmonyServerHandle	server_handle,
 IPrintMeSessionHandle	handle,
 long	log_out_time_seconds,
 HarmonyNBTicket	nbticket ) {
	// Entry point for PRINTME_adminSetAutoLogoutTime; log_out_time_seconds is passed on as the
	// logout time.
	int status = 0;

	boolean is_finished = false;

	boolean trpc_use_backwards = false;
	if( server_handle != null && server_handle.backwards == true )
		trpc_use_backwards = true;

	// These locals hold the worker and private ticket only during the blocking path and are set to
	// null afterwards.
	Thread _nonblocking_PRINTME_adminSetAutoLogoutTime_thread = null;
	HarmonyNBTicket _nonblocking_PRINTME_adminSetAutoLogoutTime_ticket = null;

	if( is_finished ) { }

	else if( nbticket == null ) { /* blocking request */
		if( trpc_use_backwards ) {
			status =
			new BridgePRINTME().adminSetAutoLogoutTime ( 
	server_handle,
	handle,
	log_out_time_seconds,
	nbticket );
		}
		else {
			_nonblocking_PRINTME_adminSetAutoLogoutTime_ticket = new HarmonyNBTicket();

			/* Apply PRINTME_adminSetAutoLogoutTime nonblocking function for synch support */
			_nonblocking_PRINTME_adminSetAutoLogoutTime_thread = new HarmonyPRINTME.trpc_nonblocking_PRINTME_adminSetAutoLogoutTime
			( this,
	server_handle,
	handle,
	log_out_time_seconds,
	_nonblocking_PRINTME_adminSetAutoLogoutTime_ticket, trpc_use_backwards ? 1 : 0 );
			_nonblocking_PRINTME_adminSetAutoLogoutTime_thread.start();

			_nonblocking_PRINTME_adminSetAutoLogoutTime_ticket.block();
			_nonblocking_PRINTME_adminSetAutoLogoutTime_ticket.cancel();

			try {
				_nonblocking_PRINTME_adminSetAutoLogoutTime_thread.join();
			} catch( InterruptedException e ) {}

			double completionRatio[] = new double[1];
			int finished[] = new int[1];
			int result[] = new int[1];

			_nonblocking_PRINTME_adminSetAutoLogoutTime_ticket.check_progress(  completionRatio, finished, result);

			/* Realease thread shell */
			_nonblocking_PRINTME_adminSetAutoLogoutTime_thread = null;
			_nonblocking_PRINTME_adminSetAutoLogoutTime_ticket = null;

			// The result is the first element of the third array.
			status = result[0];
		}
	}
	else { /* non-blocking mode */
		status = 0;
		// Queued with the caller's ticket; 0 is returned at once.
		nbticket.server_handle = server_handle;
		/* queue the request as a service function on the server handle */
		server_handle.addFunction( new HarmonyPRINTME.trpc_nonblocking_PRINTME_adminSetAutoLogoutTime
			( this,
	server_handle,
	handle,
	log_out_time_seconds,
	nbticket,
 trpc_use_backwards ? 1 : 0 ));
		_nonblocking_PRINTME_adminSetAutoLogoutTime_thread = null;
		_nonblocking_PRINTME_adminSetAutoLogoutTime_ticket = null;
	}

	return status;
}; /* adminSetAutoLogoutTime */

	/**
	 * Sends request_timeout as an unsigned 32-bit value ahead of the session marker and struct;
	 * the reply is status only. Here the server handle is the parameter named handle and the
	 * session is session_handle.
	 */
	public int trpc_blocking_PRINTME_adminSetNetworkTimeout( 
		HarmonyServerHandle	handle,
		IPrintMeSessionHandle	session_handle,
		long	request_timeout,
		HarmonyNBTicket	nbticket ) {

	long FISHCOUNTER = 0;

	/* Client function EFI-RPC */
	int status = 0;

	int input_length = 0;
	int output_length = 0;

	int input_index = 0;
	int output_index = 0;

	byte input_buffer[] = null;
	byte output_buffer[] = null;

	boolean skip_call = false;

	int trpc_version;
	int trpc_buffer_alignment = 16;

	/* no server handle: invalid server */
	if( handle == null ) {
		status = -12;
		return status;
	}

	synchronized( handle.fish_state_mutex ) {
		FISHCOUNTER = EFRPCUtility.getFishCounter( handle );

		trpc_version = handle.trpc_version;
		int encrypt = handle.encrypt;
		boolean zero_terminator = handle.zero_terminator;

		/* input routine */
		if(true){
			input_length =0;

	// Example with a null session: 1 + 4 = 5 request bytes.
	input_length += 1; /* session handle presence marker */

			if(session_handle != null) {
				input_length += session_handle.trpc_CLIENT_tally_struct_IPrintMeSessionHandle_size(session_handle, trpc_version); } 

			input_length += 4; /* request_timeout */

			if(input_length > 0 )
				input_buffer = new byte[input_length];
		}

	// The timeout is written before the session even though it was sized after it.
	EFRPCUtility.uint32ToBuffer(input_buffer, input_index, request_timeout, trpc_version, handle, encrypt );
	input_index += 4;

	if(session_handle == null ) {
		input_buffer[input_index++] = 0;
	}
	else {
		input_buffer[input_index++] = 0x10;
		input_index = session_handle.trpc_CLIENT_encode_struct_IPrintMeSessionHandle_as_input(session_handle, trpc_version, input_buffer, input_index, handle, encrypt);
	}

		if( input_index != input_length ) {
			System.err.println("PRINTME_adminSetNetworkTimeout: ERROR: input_index " + input_index + " != input_length " + input_length );
		}

		/* Dispatch client call and wait for reply */
		int recv_buffer[] = new int[1];

		recv_buffer[0] = 0;
		if( skip_call ) {
			output_buffer = null;
			recv_buffer[0] = -89;
		}
		if( handle.m_socket == null ) {
			output_buffer = null;
			recv_buffer[0] = -88;
		}

		if( recv_buffer[0] == 0 ) {
			output_buffer = handle.m_socket.trpc_call( "PRINTME_adminSetNetworkTimeout", input_buffer, recv_buffer, trpc_version, 1, 2, handle.timeout, 0, FISHCOUNTER, nbticket);
		}

		if(output_buffer != null) {
			output_length = output_buffer.length;
		}
		else {
			if( recv_buffer[0] >= 0 )
				recv_buffer[0] = -1030;
		}

		if(recv_buffer[0] < 0 ) {
			output_length = recv_buffer[0];
			/* map transport errors to PRINTME status codes */
			switch(output_length) {
			case -2:
				status = -2;
				break;
			case -4:
				status = -99;
				break;
			case -90:
				status = -102;
				break;
			case -1027:
				status = -103;
				break;
			case -1030:
				status = -10;
				break;
			case -1035:
				status = -60;
				break;
			case -89:
				status = -41;
				break;
			case -88:
				status = -12;
				break;
			case -87:
				status = -24;
				break;
			default:
				status = -100;
				break;
			}
		}

		if( output_length >= 0 ) {

	status = EFRPCUtility.bufferToint32( output_buffer, output_index, trpc_version, handle, encrypt );
	output_index += 4;

			// Only a 4-byte status is expected; any other length gives -3.
			if( output_index != output_length ) {
				System.err.println("PRINTME_adminSetNetworkTimeout: ERROR: output_index " + output_index + " != output_length " + output_length );
				status = -3;
			}
		}
	} /* synchronized mutex */
	return status;
} /* trpc_blocking_PRINTME_adminSetNetworkTimeout */

/*
* trpc_nonblocking_Thread for PRINTME_adminSetNetworkTimeout
*/
static public class trpc_nonblocking_PRINTME_adminSetNetworkTimeout extends Thread {

	/**
	 * Static worker fields for PRINTME_adminSetNetworkTimeout; timeout holds the dispatcher's
	 * requested_timeout.
	 */
	HarmonyServerHandle server_handle;
	IPrintMeSessionHandle handle;
	long timeout;
	HarmonyNBTicket nbticket;

	int trpc_use_backwards;

	private final HarmonyPRINTME printme;

	public trpc_nonblocking_PRINTME_adminSetNetworkTimeout(
	HarmonyPRINTME printme,
	HarmonyServerHandle server_handle,
	IPrintMeSessionHandle handle,
	long timeout,
	HarmonyNBTicket nbticket,
			int _use_backwards) {
		super("trpc_nonblocking_PRINTME_adminSetNetworkTimeout_thread");
		this.printme = printme;
		this.server_handle = server_handle;
		this.handle = handle;
		this.timeout = timeout;
		this.nbticket = nbticket;

		this.trpc_use_backwards = _use_backwards;
	}

	public void free() {
		this.server_handle = null;
		this.handle = null;
		this.nbticket = null;
	}

	public void run() {
		int status = 0;

		if( this.trpc_use_backwards == 0 ) {
			status = this.printme.trpc_blocking_PRINTME_adminSetNetworkTimeout( 
	this.server_handle,
	this.handle,
	this.timeout,
	this.nbticket );
		}
		else {
			status = new BridgePRINTME().adminSetNetworkTimeout ( 
	this.server_handle,
	this.handle,
	this.timeout,
	this.nbticket );
		}


		if( this.nbticket != null )
			this.nbticket.finished( status );

		this.free();
	}
}; /* class - trpc_nonblocking_PRINTME_adminSetNetworkTimeout */


/*
* Function wrapper for PRINTME_adminSetNetworkTimeout
*/
public int adminSetNetworkTimeout( 
 HarmonyServerHandle	server_handle,
 IPrintMeSessionHandle	handle,
 long	requested_timeout,
 HarmonyNBTicket	nbticket ) {
	// Entry point for PRINTME_adminSetNetworkTimeout.
	int status = 0;

	boolean is_finished = false;

	boolean trpc_use_backwards = false;
	if( server_handle != null && server_handle.backwards == true )
		trpc_use_backwards = true;

	Thread _nonblocking_PRINTME_adminSetNetworkTimeout_thread = null;
	HarmonyNBTicket _nonblocking_PRINTME_adminSetNetworkTimeout_ticket = null;

	if( is_finished ) { }

	else if( nbticket == null ) { /* blocking request */
		if( trpc_use_backwards ) {
			status =
			new BridgePRINTME().adminSetNetworkTimeout ( 
	server_handle,
	handle,
	requested_timeout,
	nbticket );
		}
		else {
			_nonblocking_PRINTME_adminSetNetworkTimeout_ticket = new HarmonyNBTicket();

			/* Apply PRINTME_adminSetNetworkTimeout nonblocking function for synch support */
			_nonblocking_PRINTME_adminSetNetworkTimeout_thread = new HarmonyPRINTME.trpc_nonblocking_PRINTME_adminSetNetworkTimeout
			( this,
	server_handle,
	handle,
	requested_timeout,
	_nonblocking_PRINTME_adminSetNetworkTimeout_ticket, trpc_use_backwards ? 1 : 0 );
			_nonblocking_PRINTME_adminSetNetworkTimeout_thread.start();

			_nonblocking_PRINTME_adminSetNetworkTimeout_ticket.block();
			_nonblocking_PRINTME_adminSetNetworkTimeout_ticket.cancel();

			try {
				_nonblocking_PRINTME_adminSetNetworkTimeout_thread.join();
			} catch( InterruptedException e ) {}

			double completionRatio[] = new double[1];
			int finished[] = new int[1];
			int result[] = new int[1];

			_nonblocking_PRINTME_adminSetNetworkTimeout_ticket.check_progress(  completionRatio, finished, result);

			/* Realease thread shell */
			_nonblocking_PRINTME_adminSetNetworkTimeout_thread = null;
			_nonblocking_PRINTME_adminSetNetworkTimeout_ticket = null;

			// The result is the first element of the third array.
			status = result[0];
		}
	}
	else { /* non-blocking mode */
		status = 0;
		nbticket.server_handle = server_handle;
		/* queue the request as a service function on the server handle */
		server_handle.addFunction( new HarmonyPRINTME.trpc_nonblocking_PRINTME_adminSetNetworkTimeout
			( this,
	server_handle,
	handle,
	requested_timeout,
	nbticket,
 trpc_use_backwards ? 1 : 0 ));
		_nonblocking_PRINTME_adminSetNetworkTimeout_thread = null;
		_nonblocking_PRINTME_adminSetNetworkTimeout_ticket = null;
	}

	return status;
}; /* adminSetNetworkTimeout */

	/**
	 * Sends must_use_proxy as 16 bits, then the proxy_info marker and struct, then the session
	 * marker and struct; the reply is status only.
	 */
	public int trpc_blocking_PRINTME_adminSetProxyServer( 
		HarmonyServerHandle	handle,
		IPrintMeSessionHandle	session_handle,
		IPrintMeProxyInfo	proxy_info,
		short	must_use_proxy,
		HarmonyNBTicket	nbticket ) {

	long FISHCOUNTER = 0;

	/* Client function EFI-RPC */
	int status = 0;

	int input_length = 0;
	int output_length = 0;

	int input_index = 0;
	int output_index = 0;

	byte input_buffer[] = null;
	byte output_buffer[] = null;

	boolean skip_call = false;

	int trpc_version;
	int trpc_buffer_alignment = 16;

	/* no server handle: invalid server */
	if( handle == null ) {
		status = -12;
		return status;
	}

	synchronized( handle.fish_state_mutex ) {
		FISHCOUNTER = EFRPCUtility.getFishCounter( handle );

		trpc_version = handle.trpc_version;
		int encrypt = handle.encrypt;
		boolean zero_terminator = handle.zero_terminator;

		/* input routine */
		if(true){
			input_length =0;

	input_length += 1; /* session handle presence marker */

			if(session_handle != null) {
				input_length += session_handle.trpc_CLIENT_tally_struct_IPrintMeSessionHandle_size(session_handle, trpc_version); } 

	input_length += 1; /* proxy info presence marker */

			if(proxy_info != null) {
				// Example with both structs null: 1 + 1 + 2 = 4 request bytes.
				input_length += proxy_info.trpc_CLIENT_tally_struct_IPrintMeProxyInfo_size(proxy_info, trpc_version); } 

			input_length += 2; /* must_use_proxy */

			if(input_length > 0 )
				input_buffer = new byte[input_length];
		}

	// must_use_proxy is written at index 0, then proxy_info, then the session, reversing parameter
	// order.
	EFRPCUtility.int16ToBuffer(input_buffer, input_index, must_use_proxy, trpc_version, handle, encrypt );
	input_index += 2;

	if(proxy_info == null ) {
		input_buffer[input_index++] = 0;
	}
	else {
		input_buffer[input_index++] = 0x10;
		// proxy_info's encoder returns the index after its struct, where the session marker then
		// goes.
		input_index = proxy_info.trpc_CLIENT_encode_struct_IPrintMeProxyInfo_as_input(proxy_info, trpc_version, input_buffer, input_index, handle, encrypt);
	}

	if(session_handle == null ) {
		input_buffer[input_index++] = 0;
	}
	else {
		input_buffer[input_index++] = 0x10;
		input_index = session_handle.trpc_CLIENT_encode_struct_IPrintMeSessionHandle_as_input(session_handle, trpc_version, input_buffer, input_index, handle, encrypt);
	}

		if( input_index != input_length ) {
			System.err.println("PRINTME_adminSetProxyServer: ERROR: input_index " + input_index + " != input_length " + input_length );
		}

		/* Dispatch client call and wait for reply */
		int recv_buffer[] = new int[1];

		recv_buffer[0] = 0;
		if( skip_call ) {
			output_buffer = null;
			recv_buffer[0] = -89;
		}
		if( handle.m_socket == null ) {
			output_buffer = null;
			recv_buffer[0] = -88;
		}

		if( recv_buffer[0] == 0 ) {
			output_buffer = handle.m_socket.trpc_call( "PRINTME_adminSetProxyServer", input_buffer, recv_buffer, trpc_version, 1, 2, handle.timeout, 0, FISHCOUNTER, nbticket);
		}

		if(output_buffer != null) {
			output_length = output_buffer.length;
		}
		else {
			if( recv_buffer[0] >= 0 )
				recv_buffer[0] = -1030;
		}

		if(recv_buffer[0] < 0 ) {
			output_length = recv_buffer[0];
			/* map transport errors to PRINTME status codes */
			switch(output_length) {
			case -2:
				status = -2;
				break;
			case -4:
				status = -99;
				break;
			case -90:
				status = -102;
				break;
			case -1027:
				status = -103;
				break;
			case -1030:
				status = -10;
				break;
			case -1035:
				status = -60;
				break;
			case -89:
				status = -41;
				break;
			case -88:
				status = -12;
				break;
			case -87:
				status = -24;
				break;
			default:
				status = -100;
				break;
			}
		}

		if( output_length >= 0 ) {

	status = EFRPCUtility.bufferToint32( output_buffer, output_index, trpc_version, handle, encrypt );
	output_index += 4;

			// Only a 4-byte status is expected; any other length gives -3.
			if( output_index != output_length ) {
				System.err.println("PRINTME_adminSetProxyServer: ERROR: output_index " + output_index + " != output_length " + output_length );
				status = -3;
			}
		}
	} /* synchronized mutex */
	return status;
} /* trpc_blocking_PRINTME_adminSetProxyServer */

/*
* trpc_nonblocking_Thread for PRINTME_adminSetProxyServer
*/
static public class trpc_nonblocking_PRINTME_adminSetProxyServer extends Thread {

	/**
	 * Static worker fields for PRINTME_adminSetProxyServer; proxyInfo is held by reference until
	 * free clears it.
	 */
	HarmonyServerHandle server_handle;
	IPrintMeSessionHandle handle;
	IPrintMeProxyInfo proxyInfo;
	short mustUseProxy;
	HarmonyNBTicket nbticket;

	int trpc_use_backwards;

	private final HarmonyPRINTME printme;

	public trpc_nonblocking_PRINTME_adminSetProxyServer(
	HarmonyPRINTME printme,
	HarmonyServerHandle server_handle,
	IPrintMeSessionHandle handle,
	IPrintMeProxyInfo proxyInfo,
	short mustUseProxy,
	HarmonyNBTicket nbticket,
			int _use_backwards) {
		super("trpc_nonblocking_PRINTME_adminSetProxyServer_thread");
		this.printme = printme;
		this.server_handle = server_handle;
		this.handle = handle;
		this.proxyInfo = proxyInfo;
		this.mustUseProxy = mustUseProxy;
		this.nbticket = nbticket;

		this.trpc_use_backwards = _use_backwards;
	}

	public void free() {
		this.server_handle = null;
		this.handle = null;
		this.proxyInfo = null;
		this.nbticket = null;
	}

	public void run() {
		int status = 0;

		if( this.trpc_use_backwards == 0 ) {
			status = this.printme.trpc_blocking_PRINTME_adminSetProxyServer( 
	this.server_handle,
	this.handle,
	this.proxyInfo,
	this.mustUseProxy,
	this.nbticket );
		}
		else {
			status = new BridgePRINTME().adminSetProxyServer ( 
	this.server_handle,
	this.handle,
	this.proxyInfo,
	this.mustUseProxy,
	this.nbticket );
		}

		if( this.nbticket != null )
			this.nbticket.finished( status );

		this.free();
	}
}; /* class - trpc_nonblocking_PRINTME_adminSetProxyServer */


/*
* Function wrapper for PRINTME_adminSetProxyServer
*/
public int adminSetProxyServer( 
 HarmonyServerHandle	server_handle,
 IPrintMeSessionHandle	handle,
 IPrintMeProxyInfo	proxy_info,
 short	must_use_proxy,
 HarmonyNBTicket	nbticket ) {
	// Entry point for PRINTME_adminSetProxyServer.
	int status = 0;

	boolean is_finished = false;

	boolean trpc_use_backwards = false;
	if( server_handle != null && server_handle.backwards == true )
		trpc_use_backwards = true;

	Thread _nonblocking_PRINTME_adminSetProxyServer_thread = null;
	HarmonyNBTicket _nonblocking_PRINTME_adminSetProxyServer_ticket = null;

	if( is_finished ) { }

	else if( nbticket == null ) { /* blocking request */
		if( trpc_use_backwards ) {
			status =
			new BridgePRINTME().adminSetProxyServer ( 
	server_handle,
	handle,
	proxy_info,
	must_use_proxy,
	nbticket );
		}
		else {
			_nonblocking_PRINTME_adminSetProxyServer_ticket = new HarmonyNBTicket();

			/* Apply PRINTME_adminSetProxyServer nonblocking function for synch support */
			_nonblocking_PRINTME_adminSetProxyServer_thread = new HarmonyPRINTME.trpc_nonblocking_PRINTME_adminSetProxyServer
			( this,
	server_handle,
	handle,
	proxy_info,
	must_use_proxy,
	_nonblocking_PRINTME_adminSetProxyServer_ticket, trpc_use_backwards ? 1 : 0 );
			_nonblocking_PRINTME_adminSetProxyServer_thread.start();

			_nonblocking_PRINTME_adminSetProxyServer_ticket.block();
			_nonblocking_PRINTME_adminSetProxyServer_ticket.cancel();

			try {
				_nonblocking_PRINTME_adminSetProxyServer_thread.join();
			} catch( InterruptedException e ) {}

			double completionRatio[] = new double[1];
			int finished[] = new int[1];
			int result[] = new int[1];

			_nonblocking_PRINTME_adminSetProxyServer_ticket.check_progress(  completionRatio, finished, result);

			/* Realease thread shell */
			_nonblocking_PRINTME_adminSetProxyServer_thread = null;
			_nonblocking_PRINTME_adminSetProxyServer_ticket = null;

			// The result is the first element of the third array.
			status = result[0];
		}
	}
	else { /* non-blocking mode */
		status = 0;
		nbticket.server_handle = server_handle;
		/* queue the request as a service function on the server handle */
		server_handle.addFunction( new HarmonyPRINTME.trpc_nonblocking_PRINTME_adminSetProxyServer
			( this,
	server_handle,
	handle,
	proxy_info,
	must_use_proxy,
	nbticket,
 trpc_use_backwards ? 1 : 0 ));
		_nonblocking_PRINTME_adminSetProxyServer_thread = null;
		_nonblocking_PRINTME_adminSetProxyServer_ticket = null;
	}

	return status;
}; /* adminSetProxyServer */

	/**
	 * Sends access_mode as 32 bits, then the session marker and struct; the reply is status only.
	 */
	public int trpc_blocking_PRINTME_adminSetPrinterAccessMode( 
		HarmonyServerHandle	handle,
		IPrintMeSessionHandle	session_handle,
		int	access_mode,
		HarmonyNBTicket	nbticket ) {

	long FISHCOUNTER = 0;

	/* Client function EFI-RPC */
	int status = 0;

	int input_length = 0;
	int output_length = 0;

	int input_index = 0;
	int output_index = 0;

	byte input_buffer[] = null;
	byte output_buffer[] = null;

	boolean skip_call = false;

	int trpc_version;
	int trpc_buffer_alignment = 16;

	/* no server handle: invalid server */
	if( handle == null ) {
		status = -12;
		return status;
	}

	synchronized( handle.fish_state_mutex ) {
		FISHCOUNTER = EFRPCUtility.getFishCounter( handle );

		trpc_version = handle.trpc_version;
		int encrypt = handle.encrypt;
		boolean zero_terminator = handle.zero_terminator;

		/* input routine */
		if(true){
			input_length =0;

	input_length += 1; /* session handle presence marker */

			if(session_handle != null) {
				input_length += session_handle.trpc_CLIENT_tally_struct_IPrintMeSessionHandle_size(session_handle, trpc_version); } 

			// Example with a null session: 1 + 4 = 5 bytes.
			input_length += 4; /* access_mode */

			if(input_length > 0 )
				input_buffer = new byte[input_length];
		}

	// access_mode is written first, at index 0.
	EFRPCUtility.int32ToBuffer(input_buffer, input_index, access_mode, trpc_version, handle, encrypt );
	input_index += 4;

	if(session_handle == null ) {
		input_buffer[input_index++] = 0;
	}
	else {
		input_buffer[input_index++] = 0x10;
		input_index = session_handle.trpc_CLIENT_encode_struct_IPrintMeSessionHandle_as_input(session_handle, trpc_version, input_buffer, input_index, handle, encrypt);
	}

		if( input_index != input_length ) {
			System.err.println("PRINTME_adminSetPrinterAccessMode: ERROR: input_index " + input_index + " != input_length " + input_length );
		}

		/* Dispatch client call and wait for reply */
		int recv_buffer[] = new int[1];

		recv_buffer[0] = 0;
		if( skip_call ) {
			output_buffer = null;
			recv_buffer[0] = -89;
		}
		if( handle.m_socket == null ) {
			output_buffer = null;
			recv_buffer[0] = -88;
		}

		if( recv_buffer[0] == 0 ) {
			output_buffer = handle.m_socket.trpc_call( "PRINTME_adminSetPrinterAccessMode", input_buffer, recv_buffer, trpc_version, 1, 2, handle.timeout, 0, FISHCOUNTER, nbticket);
		}

		if(output_buffer != null) {
			output_length = output_buffer.length;
		}
		else {
			if( recv_buffer[0] >= 0 )
				recv_buffer[0] = -1030;
		}

		if(recv_buffer[0] < 0 ) {
			output_length = recv_buffer[0];
			/* map transport errors to PRINTME status codes */
			switch(output_length) {
			case -2:
				status = -2;
				break;
			case -4:
				status = -99;
				break;
			case -90:
				status = -102;
				break;
			case -1027:
				status = -103;
				break;
			case -1030:
				status = -10;
				break;
			case -1035:
				status = -60;
				break;
			case -89:
				status = -41;
				break;
			case -88:
				status = -12;
				break;
			case -87:
				status = -24;
				break;
			default:
				status = -100;
				break;
			}
		}

		if( output_length >= 0 ) {

	status = EFRPCUtility.bufferToint32( output_buffer, output_index, trpc_version, handle, encrypt );
	output_index += 4;

			if( output_index != output_length ) {
				System.err.println("PRINTME_adminSetPrinterAccessMode: ERROR: output_index " + output_index + " != output_length " + output_length );
				status = -3;
			}
		}
	} /* synchronized mutex */
	return status;
} /* trpc_blocking_PRINTME_adminSetPrinterAccessMode */


  /**
   * Static worker for PRINTME_adminSetPrinterAccessMode; printerMode holds the access mode.
   */
  public static class trpc_nonblocking_PRINTME_adminSetPrinterAccessMode extends Thread {
    HarmonyServerHandle server_handle;
    IPrintMeSessionHandle handle;
    int printerMode;
    HarmonyNBTicket nbticket;
    int trpc_use_backwards;
    private final HarmonyPRINTME owner;

    /**
     * The constructor's na0 is the server handle and na1 the session, one position later than the
     * dispatcher's na0 and na1.
     */
    public trpc_nonblocking_PRINTME_adminSetPrinterAccessMode(HarmonyPRINTME printme, HarmonyServerHandle na0, IPrintMeSessionHandle na1, int na2, HarmonyNBTicket na3, int backwards) {
      super("trpc_nonblocking_PRINTME_adminSetPrinterAccessMode_thread");
      owner = printme;
      server_handle = na0;
      handle = na1;
      printerMode = na2;
      nbticket = na3;
      trpc_use_backwards = backwards;
    }

    public void free() {
      server_handle = null;
      handle = null;
      nbticket= null;
    }

    public void run() {
      int trpc_result = 0;
      if (trpc_use_backwards == 0) {
        trpc_result = owner.trpc_blocking_PRINTME_adminSetPrinterAccessMode(server_handle, handle, printerMode, nbticket);
      }
      else {
      BridgePRINTME back = new BridgePRINTME();
        trpc_result = back.adminSetPrinterAccessMode(server_handle, handle, printerMode, nbticket);
      }

      if (nbticket != null) {
        nbticket.finished(trpc_result);
      }
      free();
    }
  }


  /**
   * Entry point for PRINTME_adminSetPrinterAccessMode; na0 is the session and na1 the access mode.
   */
  public int adminSetPrinterAccessMode(final HarmonyServerHandle server_handle, final IPrintMeSessionHandle na0, int na1, final HarmonyNBTicket nbticket) {
    int trpc_result = 0;
    int trpc_use_backwards = 0;
    boolean just_facade = false;

    if (server_handle != null)
    {
      if (server_handle.backwards)
      {
        trpc_use_backwards = 1;
      }
    }

    if (just_facade == false)
    {
      if (nbticket == null)
      {
        if (trpc_use_backwards != 0) {
          BridgePRINTME back = new BridgePRINTME();
          trpc_result = back.adminSetPrinterAccessMode(server_handle, na0, na1, nbticket);
        }
        else {
          HarmonyNBTicket nbt = new HarmonyNBTicket();

          trpc_nonblocking_PRINTME_adminSetPrinterAccessMode thread = new trpc_nonblocking_PRINTME_adminSetPrinterAccessMode(this, server_handle, na0, na1, nbt, trpc_use_backwards);
          thread.start();

          nbt.block();
          nbt.cancel();
          try {
            thread.join();
          }
          catch (InterruptedException e) {}
          thread = null;

          double [] percent_value = new double[1];
          int [] status = new int[1];
          int [] ending_value = new int[1];
          nbt.check_progress(percent_value, status, ending_value);
          nbt = null;

          // The result is the first element of the third array.
          trpc_result = ending_value[0];
        }
      }
      else
      {
        trpc_result = 0;
        nbticket.server_handle = server_handle;
        server_handle.addFunction(new trpc_nonblocking_PRINTME_adminSetPrinterAccessMode(this, server_handle, na0, na1, nbticket, trpc_use_backwards));
      }
    }
    return(trpc_result);
  }


  /**
   * Sends na1 as a 32-bit value followed by na0's marker and session struct; the reply is status
   * only.
   */
  public int trpc_blocking_PRINTME_adminSetAutoDiagnosticsMode(HarmonyServerHandle server_handle, IPrintMeSessionHandle na0, int na1, HarmonyNBTicket nbticket) {
    int input_index = 0;
    int output_length = 0;
    int output_index = 0;
    byte[] input_buffer = null;
    byte[] output_buffer = null;
    int trpc_result = 0;
    int trpc_cancelled = 0;

    if (server_handle == null) {
      return -12;
    }

    synchronized (server_handle.fish_state_mutex) {
      long fish_counter = EFRPCUtility.getFishCounter(server_handle);
      int trpc_version = server_handle.trpc_version;
      int encrypt = server_handle.encrypt;

      // presence byte for the session handle, then the struct itself, then the int argument
      int input_length = 0;
      input_length++;
      if (na0 != null) {
        input_length += na0.trpc_CLIENT_tally_struct_IPrintMeSessionHandle_size(na0, trpc_version);
      }
      // Example with a null na0: 1 + 4 = 5 bytes.
      input_length += 4;

      if (input_length > 0) {
        input_buffer = new byte[input_length];
      }

      // na1 goes first at index 0.
      EFRPCUtility.int32ToBuffer(input_buffer, input_index, na1, trpc_version, server_handle, encrypt);
      input_index += 4;

      if (na0 == null) {
        input_buffer[input_index++] = 0;
      }
      else {
        input_buffer[input_index++] = 16;
        input_index = na0.trpc_CLIENT_encode_struct_IPrintMeSessionHandle_as_input(na0, trpc_version, input_buffer, input_index, server_handle, encrypt);
      }

      if (input_index != input_length) {
        System.err.println("PRINTME_adminSetAutoDiagnosticsMode: ERROR: input_index " + input_index + " != input_length " + input_length);
      }

      int [] status = new int[1];
      status[0] = 0;
      if (trpc_cancelled != 0) {
        status[0] = -89;
        output_buffer = null;
      }
      if (server_handle.m_socket == null) {
        status[0] = -88;
        output_buffer = null;
      }
      if (status[0] == 0) {
        output_buffer = server_handle.m_socket.trpc_call("PRINTME_adminSetAutoDiagnosticsMode", input_buffer, status, trpc_version, 1, 2, server_handle.timeout, 0, fish_counter, nbticket);
      }

      if (output_buffer != null) {
        output_length = output_buffer.length;
      }
      else if (status[0] >= 0) {
        status[0] = -1030;
      }

      // map transport status codes to call result codes
      if (status[0] < 0) {
        output_length = status[0];
        if (output_length == -2) {
          trpc_result = -2;
        }
        else if (output_length == -4) {
          trpc_result = -99;
        }
        else if (output_length == -90) {
          trpc_result = -102;
        }
        else if (output_length == -1027) {
          trpc_result = -103;
        }
        else if (output_length == -1030) {
          trpc_result = -10;
        }
        else if (output_length == -1035) {
          trpc_result = -60;
        }
        else if (output_length == -89) {
          trpc_result = -41;
        }
        else if (output_length == -88) {
          trpc_result = -12;
        }
        else if (output_length == -87) {
          trpc_result = -24;
        }
        else {
          trpc_result = -100;
        }
      }

      if (output_length >= 0) {
        trpc_result = EFRPCUtility.bufferToint32(output_buffer, output_index, trpc_version, server_handle, encrypt);
        output_index += 4;
        // Only a 4-byte status is expected; any other length gives -3.
        if (output_index != output_length) {
          System.err.println("PRINTME_adminSetAutoDiagnosticsMode: ERROR: output_index " + output_index + " != output_length " + output_length);
          trpc_result = -3;
        }
      }
    }
    return(trpc_result);
  }


  /**
   * Static worker for PRINTME_adminSetAutoDiagnosticsMode; autoDiagnosticsMode holds the
   * dispatcher's na1.
   */
  public static class trpc_nonblocking_PRINTME_adminSetAutoDiagnosticsMode extends Thread {
    HarmonyServerHandle server_handle;
    IPrintMeSessionHandle handle;
    int autoDiagnosticsMode;
    HarmonyNBTicket nbticket;
    int trpc_use_backwards;
    private final HarmonyPRINTME owner;

    public trpc_nonblocking_PRINTME_adminSetAutoDiagnosticsMode(HarmonyPRINTME printme, HarmonyServerHandle na0, IPrintMeSessionHandle na1, int na2, HarmonyNBTicket na3, int backwards) {
      super("trpc_nonblocking_PRINTME_adminSetAutoDiagnosticsMode_thread");
      owner = printme;
      server_handle = na0;
      handle = na1;
      autoDiagnosticsMode = na2;
      nbticket = na3;
      trpc_use_backwards = backwards;
    }

    public void free() {
      server_handle = null;
      handle = null;
      nbticket= null;
    }

    public void run() {
      int trpc_result = 0;
      if (trpc_use_backwards == 0) {
        trpc_result = owner.trpc_blocking_PRINTME_adminSetAutoDiagnosticsMode(server_handle, handle, autoDiagnosticsMode, nbticket);
      }
      else {
      BridgePRINTME back = new BridgePRINTME();
        trpc_result = back.adminSetAutoDiagnosticsMode(server_handle, handle, autoDiagnosticsMode, nbticket);
      }

      if (nbticket != null) {
        nbticket.finished(trpc_result);
      }
      free();
    }
  }


  /**
   * Entry point for PRINTME_adminSetAutoDiagnosticsMode.
   */
  public int adminSetAutoDiagnosticsMode(final HarmonyServerHandle server_handle, final IPrintMeSessionHandle na0, int na1, final HarmonyNBTicket nbticket) {
    int trpc_result = 0;
    int trpc_use_backwards = 0;
    boolean just_facade = false;

    if (server_handle != null)
    {
      if (server_handle.backwards)
      {
        trpc_use_backwards = 1;
      }
    }

    if (just_facade == false)
    {
      if (nbticket == null)
      {
        if (trpc_use_backwards != 0) {
          BridgePRINTME back = new BridgePRINTME();
          trpc_result = back.adminSetAutoDiagnosticsMode(server_handle, na0, na1, nbticket);
        }
        else {
          HarmonyNBTicket nbt = new HarmonyNBTicket();

          trpc_nonblocking_PRINTME_adminSetAutoDiagnosticsMode thread = new trpc_nonblocking_PRINTME_adminSetAutoDiagnosticsMode(this, server_handle, na0, na1, nbt, trpc_use_backwards);
          thread.start();

          nbt.block();
          nbt.cancel();
          try {
            thread.join();
          }
          catch (InterruptedException e) {}
          thread = null;

          double [] percent_value = new double[1];
          int [] status = new int[1];
          int [] ending_value = new int[1];
          nbt.check_progress(percent_value, status, ending_value);
          nbt = null;

          trpc_result = ending_value[0];
        }
      }
      else
      {
        trpc_result = 0;
        nbticket.server_handle = server_handle;
        server_handle.addFunction(new trpc_nonblocking_PRINTME_adminSetAutoDiagnosticsMode(this, server_handle, na0, na1, nbticket, trpc_use_backwards));
      }
    }
    return(trpc_result);
  }


  /**
   * Sends na1 as a zero-terminated string, then na0's marker and session struct; the reply is
   * status only.
   */
  public int trpc_blocking_PRINTME_adminEnablePrintMeServer(HarmonyServerHandle server_handle, IPrintMeSessionHandle na0, byte[] na1, HarmonyNBTicket nbticket) {
    int input_index = 0;
    int output_length = 0;
    int output_index = 0;
    byte[] input_buffer = null;
    byte[] output_buffer = null;
    int trpc_result = 0;
    int trpc_cancelled = 0;

    if (server_handle == null) {
      return -12;
    }

    synchronized (server_handle.fish_state_mutex) {
      long fish_counter = EFRPCUtility.getFishCounter(server_handle);
      int trpc_version = server_handle.trpc_version;
      int encrypt = server_handle.encrypt;

      // presence bytes for both pointer arguments, plus their contents
      int input_length = 0;
      input_length++;
      if (na0 != null) {
        input_length += na0.trpc_CLIENT_tally_struct_IPrintMeSessionHandle_size(na0, trpc_version);
      }
      input_length++;
      if (na1 != null) {
        // Example below version 10: na1 of 4 bytes and a null na0 give 1 + 5 + 1 = 7 bytes.
        input_length += EFRPCUtility.bytestrlen(na1) + 1;
      }

      if (input_length > 0) {
        input_buffer = new byte[input_length];
      }

      if (na1 == null) {
        input_buffer[input_index++] = 0;
      }
      else {
        input_buffer[input_index++] = 16;
        int name_length = EFRPCUtility.bytestrlen(na1);
        System.arraycopy(na1, 0, input_buffer, input_index, name_length);
        // At version 10 or later with encrypt 1 the string and terminator are encrypted; otherwise
        // copied plain with a trailing 0.
        if (trpc_version >= 10 && encrypt == 1) {
          // the terminator is encrypted along with the string
          input_buffer[input_index + name_length] = 0;
          for (int k = input_index; k < input_index + name_length + 1; k++) {
            input_buffer[k] = EFRPCUtility.encryptByte(input_buffer[k], server_handle);
          }
          input_index += name_length + 1;
        }
        else {
          input_index += name_length;
          input_buffer[input_index++] = 0;
        }
      }

      if (na0 == null) {
        input_buffer[input_index++] = 0;
      }
      else {
        input_buffer[input_index++] = 16;
        input_index = na0.trpc_CLIENT_encode_struct_IPrintMeSessionHandle_as_input(na0, trpc_version, input_buffer, input_index, server_handle, encrypt);
      }

      if (input_index != input_length) {
        System.err.println("PRINTME_adminEnablePrintMeServer: ERROR: input_index " + input_index + " != input_length " + input_length);
      }

      int [] status = new int[1];
      status[0] = 0;
      if (trpc_cancelled != 0) {
        status[0] = -89;
        output_buffer = null;
      }
      if (server_handle.m_socket == null) {
        status[0] = -88;
        output_buffer = null;
      }
      if (status[0] == 0) {
        output_buffer = server_handle.m_socket.trpc_call("PRINTME_adminEnablePrintMeServer", input_buffer, status, trpc_version, 1, 2, server_handle.timeout, 0, fish_counter, nbticket);
      }

      if (output_buffer != null) {
        output_length = output_buffer.length;
      }
      else if (status[0] >= 0) {
        status[0] = -1030;
      }

      // map transport status codes to call result codes
      if (status[0] < 0) {
        output_length = status[0];
        if (output_length == -2) {
          trpc_result = -2;
        }
        else if (output_length == -4) {
          trpc_result = -99;
        }
        else if (output_length == -90) {
          trpc_result = -102;
        }
        else if (output_length == -1027) {
          trpc_result = -103;
        }
        else if (output_length == -1030) {
          trpc_result = -10;
        }
        else if (output_length == -1035) {
          trpc_result = -60;
        }
        else if (output_length == -89) {
          trpc_result = -41;
        }
        else if (output_length == -88) {
          trpc_result = -12;
        }
        else if (output_length == -87) {
          trpc_result = -24;
        }
        else {
          trpc_result = -100;
        }
      }

      if (output_length >= 0) {
        trpc_result = EFRPCUtility.bufferToint32(output_buffer, output_index, trpc_version, server_handle, encrypt);
        output_index += 4;
        // Only a 4-byte status is expected; any other length gives -3.
        if (output_index != output_length) {
          System.err.println("PRINTME_adminEnablePrintMeServer: ERROR: output_index " + output_index + " != output_length " + output_length);
          trpc_result = -3;
        }
      }
    }
    return(trpc_result);
  }


  /**
   * Static worker for PRINTME_adminEnablePrintMeServer; pmsName holds the dispatcher's na1.
   */
  public static class trpc_nonblocking_PRINTME_adminEnablePrintMeServer extends Thread {
    HarmonyServerHandle server_handle;
    IPrintMeSessionHandle handle;
    byte[] pmsName;
    HarmonyNBTicket nbticket;
    int trpc_use_backwards;
    private final HarmonyPRINTME owner;

    public trpc_nonblocking_PRINTME_adminEnablePrintMeServer(HarmonyPRINTME printme, HarmonyServerHandle na0, IPrintMeSessionHandle na1, byte[] na2, HarmonyNBTicket na3, int backwards) {
      super("trpc_nonblocking_PRINTME_adminEnablePrintMeServer_thread");
      owner = printme;
      server_handle = na0;
      handle = na1;
      pmsName = na2;
      nbticket = na3;
      trpc_use_backwards = backwards;
    }

    public void free() {
      server_handle = null;
      handle = null;
      pmsName = null;
      nbticket= null;
    }

    public void run() {
      int trpc_result = 0;
      if (trpc_use_backwards == 0) {
        trpc_result = owner.trpc_blocking_PRINTME_adminEnablePrintMeServer(server_handle, handle, pmsName, nbticket);
      }
      else {
      BridgePRINTME back = new BridgePRINTME();
        trpc_result = back.adminEnablePrintMeServer(server_handle, handle, pmsName, nbticket);
      }

      if (nbticket != null) {
        nbticket.finished(trpc_result);
      }
      free();
    }
  }


  /**
   * Entry point for PRINTME_adminEnablePrintMeServer.
   */
  public int adminEnablePrintMeServer(final HarmonyServerHandle server_handle, final IPrintMeSessionHandle na0, byte[] na1, final HarmonyNBTicket nbticket) {
    int trpc_result = 0;
    int trpc_use_backwards = 0;
    boolean just_facade = false;

    if (server_handle != null)
    {
      if (server_handle.backwards)
      {
        trpc_use_backwards = 1;
      }
    }

    if (just_facade == false)
    {
      if (nbticket == null)
      {
        if (trpc_use_backwards != 0) {
          BridgePRINTME back = new BridgePRINTME();
          trpc_result = back.adminEnablePrintMeServer(server_handle, na0, na1, nbticket);
        }
        else {
          HarmonyNBTicket nbt = new HarmonyNBTicket();

          trpc_nonblocking_PRINTME_adminEnablePrintMeServer thread = new trpc_nonblocking_PRINTME_adminEnablePrintMeServer(this, server_handle, na0, na1, nbt, trpc_use_backwards);
          thread.start();

          nbt.block();
          nbt.cancel();
          try {
            thread.join();
          }
          catch (InterruptedException e) {}
          thread = null;

          double [] percent_value = new double[1];
          int [] status = new int[1];
          int [] ending_value = new int[1];
          nbt.check_progress(percent_value, status, ending_value);
          nbt = null;

          trpc_result = ending_value[0];
        }
      }
      else
      {
        trpc_result = 0;
        nbticket.server_handle = server_handle;
        server_handle.addFunction(new trpc_nonblocking_PRINTME_adminEnablePrintMeServer(this, server_handle, na0, na1, nbticket, trpc_use_backwards));
      }
    }
    return(trpc_result);
  }



	/**
	 * Sends the PRINTME_adminDisablePrintMeServer request over the server socket.
	 *
	 * <b>Parameters</b>
	 * <dl>
	 * <dt><i>sess </i></dt>
	 * <dd>A handle to the Print Me  IPrintMeSession  object, or null.</dd>
	 * <dt><i>printMeServerName </i></dt>
	 * <dd>The Print Me server name, zero terminated, or null.</dd>
	 * </dl>
	 * Returns the status code of the call, or -12 if the server handle is null.
	 */
	public int trpc_blocking_PRINTME_adminDisablePrintMeServer (
			HarmonyServerHandle server_handle,
			IPrintMeSessionHandle sess,
			byte[] printMeServerName,
			HarmonyNBTicket ticket/*=null*/)
	{
		int return_value = 0;
		int input_index = 0;
		int output_length = 0;
		int output_index = 0;
		byte [] inputBuffer = null;
		byte [] outputBuffer = null;
		int status = 0;
		// client_will_do_RPC is 16, the same marker value as 0x10 elsewhere.
		final int client_will_do_RPC = 16;
		// serialize_data_ok becomes 1 once encoding is done, so the -89 branch below does not fire
		// after a complete encode.
		int serialize_data_ok = 0;
		int input_length = 0;
		long fish_counter = (long)0;
		int trpc_version;
		int encrypt;
		boolean zero_terminator;
		HarmonyServerHandle sh;

		sh = server_handle;
		if (sh == null) {
			return -12;
		}
		 synchronized(sh.fish_state_mutex) {
			fish_counter = EFRPCUtility.getFishCounter(sh);

			trpc_version = sh.trpc_version;
			encrypt = sh.encrypt;
			zero_terminator = sh.zero_terminator;

			input_length += 0;

			input_length++;
			if (sess != null) {
				input_length += sess.trpc_CLIENT_tally_struct_IPrintMeSessionHandle_size(sess, trpc_version);
				input_length += 0;
			}

			input_length++;
			if (printMeServerName != null) {

				// Example below version 10: null sess and a 7-byte name give 1 + 1 + 8 = 10 bytes.
				input_length += EFRPCUtility.bytestrlen(printMeServerName) + 1;
				input_length += 0;
			}

			if (input_length > 0) {
				inputBuffer = new byte[input_length];
			} else {
				inputBuffer = null;
			}
			// printMeServerName goes first, then sess, reversing parameter order.
			if (printMeServerName == null) {
				inputBuffer[input_index++] = 0;
			} else {
				int len;

				inputBuffer[input_index++] = client_will_do_RPC;
				len = EFRPCUtility.bytestrlen(printMeServerName);
				System.arraycopy(printMeServerName, 0, inputBuffer, input_index, len);

				// At version 10 or later with encrypt 1 the name and terminator go through
				// encryptByte; otherwise they are copied plain.
				if (trpc_version >= 10 && encrypt == 1) {
					inputBuffer[input_index + len] = (byte)0;
					for (int i = input_index; i < input_index + len+1 ; i++) {
						inputBuffer[i] = EFRPCUtility.encryptByte(inputBuffer[i], sh);
					}
					input_index += len+1;
				} else {
					input_index += len;
					inputBuffer[input_index++] = (byte)0;
				}
			}
			if (sess == null) {
				inputBuffer[input_index++] = 0;
			} else {
				inputBuffer[input_index++] = client_will_do_RPC;
				input_index = sess.trpc_CLIENT_encode_struct_IPrintMeSessionHandle_as_input(
						sess, trpc_version, inputBuffer, input_index, sh, encrypt);
			} 

			serialize_data_ok = 1;

			if (input_index != input_length) {
				System.err.println("PRINTME_adminDisablePrintMeServer: ERROR: input_index "+input_index+
						" != input_length "+input_length);
			}
			
			/* now make the call and unmarshal the output args */
			{
				int[] status_p = new int[1];
				status_p[0] = 0;

				if (serialize_data_ok == 0) {
					status_p[0] = -89;
					outputBuffer = null;
				}
				if (sh.m_socket == null) {
					status_p[0] = -88;
					outputBuffer = null;      
				}
				if (status_p[0] == 0) {
					outputBuffer = sh.m_socket
							.trpc_call("PRINTME_adminDisablePrintMeServer",
									inputBuffer, status_p, trpc_version, 1, 2,
									sh.timeout, 0, fish_counter,
									ticket);
				}
				if (outputBuffer != null) {
					output_length = outputBuffer.length;
				} else {
					if (status_p[0] >= 0) {
						status_p[0] = -1030;
					}
				}

				if (status_p[0] < 0) {
					output_length = status_p[0];
					// map the transport error to the returned status code
					switch (status_p[0]) {
					case -2:
						status = -2;
						break;
					case -4:
						status = -99;
						break;
					case -90:
						status = -102;
						break;
					case -1027:
						status = -103;
						break;
					case -1030:
						status = -10;
						break;
					case -1035:
						status = -60;
						break;
					case -89:
						status = -41;
						break;
					case -88:
						status = -12;
						break;
					case -87:
						status = -24;
						break;
					default:
						status = -100;
						break;
					}
				} 


				if (output_length >= 0) {
					status = EFRPCUtility.bufferToint32(outputBuffer, output_index, trpc_version, sh, encrypt);
					output_index += 4;

					if (output_index != output_length) {
						System.err.println("PRINTME_adminDisablePrintMeServer: ERROR: output_index "+output_index+
								" != output_length "+output_length);
						status = -3;
					}
				} 
			}
			// return_value takes status inside the lock and is returned after leaving it.
			return_value = status;
		}
		return return_value;
	}

	/**
	 * Static worker for PRINTME_adminDisablePrintMeServer.
	 */
	public static class trpc_nonblocking_PRINTME_adminDisablePrintMeServer extends Thread 
	{
		HarmonyServerHandle server_handle;
		IPrintMeSessionHandle sess;
		byte[] printMeServerName;
		HarmonyNBTicket nbticket;
		int trpc_use_backwards;
		private final HarmonyPRINTME owner;

		public trpc_nonblocking_PRINTME_adminDisablePrintMeServer(HarmonyPRINTME owner, HarmonyServerHandle server_handle, 
				IPrintMeSessionHandle sess, 
				byte[] printMeServerName, 
				HarmonyNBTicket nbticket,
				int trpc_use_backwards
		)
		{
			super("trpc_nonblocking_PRINTME_adminDisablePrintMeServer"+"_thread");
			this.owner = owner;
			this.server_handle = server_handle;
			this.sess = sess;
			this.printMeServerName = printMeServerName;
			this.nbticket = nbticket;
			this.trpc_use_backwards = trpc_use_backwards;
		}
		public void free()
		{
			this.server_handle = null;
			this.sess = null;
			this.printMeServerName = null;
			this.nbticket = null;
		}

		public void run()
		{
			int retval = 0;
			if (this.trpc_use_backwards == 0) {
				retval = 
					this.owner.trpc_blocking_PRINTME_adminDisablePrintMeServer (this.server_handle, this.sess, this.printMeServerName , this.nbticket);
			} else {
				retval = new com.brirolor.harmony_bridge.BridgePRINTME().adminDisablePrintMeServer(this.server_handle, this.sess, this.printMeServerName , this.nbticket);
			}
			if( this.nbticket != null ) {
				this.nbticket.finished(retval);
			}
			free();
		} 
	}


	/**
	 * Disables the specified Print Me server.
	 * @param serverHandle  A handle to the PRINTME server for this admin instance.
	 * @param sess  A handle to the Print Me  IPrintMeSession  object.
	 * @param printMeServerName  The Print Me server name.
	 * @param nbticket  Ticket for a non-blocking call, or null to wait for the result.
	 * @return The status code of the call; 0 when queued on a ticket.
	 */
	public int adminDisablePrintMeServer(
			HarmonyServerHandle serverHandle,
			IPrintMeSessionHandle sess, /* in */
			byte[] printMeServerName, /* in */
			HarmonyNBTicket nbticket/*=null*/
	)
	{
		short mode = 0;
		int return_val = 0;
		int trpc_use_backwards = 0; 

		if (serverHandle != null && serverHandle.backwards) {
			trpc_use_backwards = 1;
		}
		if (mode == 0) { // synchronous.
			if (nbticket == null) {
				if (trpc_use_backwards != 0 ) { // we are synchronous
					return_val = 
						new com.brirolor.harmony_bridge.BridgePRINTME().adminDisablePrintMeServer (serverHandle, sess, printMeServerName, nbticket);
				} else {
					HarmonyNBTicket nbt_ex;
					nbt_ex = new HarmonyNBTicket();

					// the NB part simulates the synchronous call
					Thread this_thread = new trpc_nonblocking_PRINTME_adminDisablePrintMeServer(
							this,
							serverHandle, sess, printMeServerName,  nbt_ex, trpc_use_backwards);
					// Start thread 
					this_thread.start();
					nbt_ex.block(); // should get finished call back.
					nbt_ex.cancel(); // just in case, dont want to do twice.
					try {
						this_thread.join();
					} catch (InterruptedException ex) {

					}
					this_thread = null;
					double[] progress_output = new double[1];
					int[] bms_status = new int[1]; 
					int[] return_int = new int[1]; 
					nbt_ex.check_progress(progress_output, bms_status, return_int);
					nbticket = null;
					// The result is the first element of the third array.
					return_val = return_int[0];
				}
			} else {
				return_val = 0;
				// Queueing needs a non-null serverHandle, since addFunction is called on it.
				nbticket.server_handle = serverHandle;

				serverHandle.addFunction( new trpc_nonblocking_PRINTME_adminDisablePrintMeServer(
						this,
						serverHandle, sess, printMeServerName,  nbticket,
						trpc_use_backwards
				) );
			}
		}
		return return_val;
	}

	/**
	 * Sends the PRINTME_adminRestartPrintMeTerminal request over the server socket.
	 *
	 * <b>Parameters</b>
	 * <dl>
	 * <dt><i>sess </i></dt>
	 * <dd>A handle to the Print Me  IPrintMeSession  object, or null.</dd>
	 * </dl>
	 * Returns the status code of the call, or -12 if the server handle is null.
	 */
	public int  trpc_blocking_PRINTME_adminRestartPrintMeTerminal (
			HarmonyServerHandle server_handle,
			IPrintMeSessionHandle sess,
			HarmonyNBTicket ticket/*=null*/)
	{
		// Restarts the terminal for a session: the request is sess's marker and struct only, and
		// the reply is the status.
		int return_value = 0;
		int input_index = 0;
		int output_length = 0;
		int output_index = 0;
		byte [] inputBuffer = null;
		byte [] outputBuffer = null;
		int status = 0;
		final int client_will_do_RPC = 16;
		int serialize_data_ok = 0;
		int input_length = 0;
		long fish_counter = (long)0;
		int trpc_version;
		int encrypt;
		boolean zero_terminator;
		HarmonyServerHandle sh;

		sh = server_handle;
		if (sh == null) {
			return -12;
		}
		 synchronized(sh.fish_state_mutex) {
			fish_counter = EFRPCUtility.getFishCounter(sh);

			trpc_version = sh.trpc_version;
			encrypt = sh.encrypt;
			zero_terminator = sh.zero_terminator;

			input_length += 0;

			input_length++;
			if (sess != null) {
				input_length += sess.trpc_CLIENT_tally_struct_IPrintMeSessionHandle_size(sess, trpc_version);
				input_length += 0;
			}

			// input_length is 1 plus the struct size, so the buffer is always allocated.
			if (input_length > 0) {
				inputBuffer = new byte[input_length];
			} else {
				inputBuffer = null;
			}
			if (sess == null) {
				inputBuffer[input_index++] = 0;
			} else {
				inputBuffer[input_index++] = client_will_do_RPC;
				input_index = sess.trpc_CLIENT_encode_struct_IPrintMeSessionHandle_as_input(
						sess, trpc_version, inputBuffer, input_index, sh, encrypt);
			}

			serialize_data_ok = 1;
			if (input_index != input_length) {
				System.err.println("PRINTME_adminRestartPrintMeTerminal: ERROR: input_index "+input_index+
						" != input_length "+input_length);
			}

			{
				int[] status_p = new int[1];
				status_p[0] = 0;
				if (serialize_data_ok == 0) {
					status_p[0] = -89;
					outputBuffer = null;
				}
				if (sh.m_socket == null) {
					status_p[0] = -88;
					outputBuffer = null;      
				}
				if (status_p[0] == 0) {
					outputBuffer = sh.m_socket.trpc_call(
							"PRINTME_adminRestartPrintMeTerminal",
							inputBuffer, 
							status_p,
							trpc_version, 
							1,
							2,
							sh.timeout, 0, fish_counter, ticket);
				}
				if (outputBuffer != null) {
					output_length = outputBuffer.length;
				} else {
					if (status_p[0] >= 0) {
						status_p[0] = -1030;
					} 
				}
				if (status_p[0] < 0) {
					output_length = status_p[0];
					// map the transport error to the returned status code
					switch (status_p[0]) {
					case -2:
						status = -2;
						break;
					case -4:
						status = -99;
						break;
					case -90:
						status = -102;
						break;
					case -1027:
						status = -103;
						break;
					case -1030:
						status = -10;
						break;
					case -1035:
						status = -60;
						break;
					case -89:
						status = -41;
						break;
					case -88:
						status = -12;
						break;
					case -87:
						status = -24;
						break;
					default:
						status = -100;
						break;
					}
				} 

				
				if (output_length >= 0) {
					status = EFRPCUtility.bufferToint32(outputBuffer, output_index, trpc_version, sh, encrypt);
					output_index += 4;

					// Only a 4-byte status is expected; any other length gives -3.
					if (output_index != output_length) {
						System.err.println("PRINTME_adminRestartPrintMeTerminal: ERROR: output_index "+output_index+
								" != output_length "+output_length);
						status = -3;
					}
				} 
			}
			return_value = status;
		}
		return return_value;
	}

	/**
	 * Static worker for PRINTME_adminRestartPrintMeTerminal.
	 */
	public static class trpc_nonblocking_PRINTME_adminRestartPrintMeTerminal extends Thread 
	{
		HarmonyServerHandle server_handle;
		IPrintMeSessionHandle sess;
		HarmonyNBTicket nbticket;
		int trpc_use_backwards;
		private final HarmonyPRINTME owner;

		public trpc_nonblocking_PRINTME_adminRestartPrintMeTerminal(
				HarmonyPRINTME owner,
				HarmonyServerHandle server_handle, 
				IPrintMeSessionHandle sess, 
				HarmonyNBTicket nbticket,
				int trpc_use_backwards
		)
		{
			super("trpc_nonblocking_PRINTME_adminRestartPrintMeTerminal"+"_thread");
			this.owner = owner;
			this.server_handle = server_handle;
			this.sess = sess;
			this.nbticket = nbticket;
			this.trpc_use_backwards= trpc_use_backwards;
		}
		public void free()
		{
			this.server_handle = null;
			this.sess = null;
			this.nbticket = null;
		}
		public void run()
		{
			int retval = 0;
			if (this.trpc_use_backwards == 0) {
				retval = 
					this.owner.trpc_blocking_PRINTME_adminRestartPrintMeTerminal (
							this.server_handle, this.sess, this.nbticket);
			} else {
				retval = new com.brirolor.harmony_bridge.BridgePRINTME().adminRestartPrintMeTerminal(
						this.server_handle, this.sess,  this.nbticket);
			}
			if( this.nbticket != null ) {
				this.nbticket.finished(retval);
			}
			free();
		} 
	}


	/**
	 * Restarts the Print Me terminal of the specified session.
	 * @param serverHandle  A handle to the PRINTME server for this admin instance.
	 * @param sess  A handle to the Print Me  IPrintMeSession  object.
	 * @param nbticket  Ticket for a non-blocking call, or null to wait for the result.
	 * @return The status code of the call; 0 when queued on a ticket.
	 */
	public int adminRestartPrintMeTerminal(
			HarmonyServerHandle serverHandle,
			IPrintMeSessionHandle sess, /* in */
			HarmonyNBTicket nbticket/*=null*/
	)
	{
		// Entry point for PRINTME_adminRestartPrintMeTerminal.
		short mode = 0;
		int return_val = 0;
		int trpc_use_backwards = 0; 

		if (serverHandle != null && serverHandle.backwards) {
			trpc_use_backwards = 1;
		}
		if (mode == 0) { // synchronous.
			if (nbticket == null) {
				if (trpc_use_backwards != 0 ) { // we are synchronous
					return_val = 
						new com.brirolor.harmony_bridge.BridgePRINTME().adminRestartPrintMeTerminal (serverHandle, sess, nbticket);
				} else {
					HarmonyNBTicket nbt_ex = new HarmonyNBTicket();

					// the NB part simulates the synchronous call
					Thread this_thread = new trpc_nonblocking_PRINTME_adminRestartPrintMeTerminal(this, 
							serverHandle, sess, nbt_ex, trpc_use_backwards);
					// Start thread 
					this_thread.start();
					nbt_ex.block(); // should get finished call back.
					nbt_ex.cancel(); // just in case, dont want to do twice.
					try {
						this_thread.join();
					} catch (InterruptedException ex) {

					}
					this_thread = null;
					double[] progress_output = new double[1];
					int[] bms_status = new int[1]; 
					int[] return_int = new int[1]; 
					nbt_ex.check_progress(progress_output, bms_status, return_int);
					nbticket = null;
					// The result is the first element of the third array.
					return_val = return_int[0];
				}
			} else {
				return_val = 0;
				nbticket.server_handle = serverHandle;
				serverHandle.addFunction( new trpc_nonblocking_PRINTME_adminRestartPrintMeTerminal(
						this,
						serverHandle, sess,  nbticket,
						trpc_use_backwards
				) );
			}
		}
		return return_val;
	}

	/**
	 * Queries the server-side API version over the server socket.
	 *
	 * <b>Parameters</b>
	 * <dl>
	 * <dt><i>major_version </i></dt>
	 * <dd>Receives the major version, if not null.</dd>
	 * <dt><i>minor_version </i></dt>
	 * <dd>Receives the minor version, if not null.</dd>
	 * </dl>
	 */
	public void trpc_blocking_PRINTME_query_api_version (
			HarmonyServerHandle server_handle, 
			int[] major_version,
			int[] minor_version,
			HarmonyNBTicket ticket/*=null*/)
	{
		// Nothing is returned: a null server handle just returns, and transport errors leave both
		// arrays untouched, with no code reported to the caller.
		int input_index = 0;
		int output_index = 0;
		int output_length = 0;
		byte [] inputBuffer = null;
		byte [] outputBuffer = null;
		final int client_will_do_RPC = 16;
		int serialize_data_ok = 0;
		int input_length = 0;
		long fish_counter = (long)0;
		int trpc_version;
		int encrypt;
		boolean zero_terminator;
		HarmonyServerHandle sh;

		sh = server_handle;
		if (sh == null) {
			return;
		}
		 synchronized(sh.fish_state_mutex) {
			fish_counter = EFRPCUtility.getFishCounter(sh);

			trpc_version = sh.trpc_version;
			encrypt = sh.encrypt;
			zero_terminator = sh.zero_terminator;

			input_length += 0;

			// Two marker bytes, one per out array; no other input.
			input_length++;

			input_length++;

			if (input_length > 0) {
				inputBuffer = new byte[input_length];
			} else {
				inputBuffer = null;
			}
			// minor_version's marker is first, major_version's second.
			if (minor_version == null) {
				inputBuffer[input_index++] = 0;
			} else {
				inputBuffer[input_index++] = client_will_do_RPC;
			} 

			if (major_version == null) {
				inputBuffer[input_index++] = 0;
			} else {
				inputBuffer[input_index++] = client_will_do_RPC;
			} 

			serialize_data_ok = 1;

			if (input_index != input_length) {
				System.err.println("PRINTME_query_api_version: ERROR: input_index "+input_index+
						" != input_length "+input_length);
			}

			/* now make the call and unmarshal the output args */
			{
				int[] status_p = new int[1];
				status_p[0] = 0;

				if (serialize_data_ok == 0) {
					status_p[0] = -89;
					outputBuffer = null;
				}
				if (sh.m_socket == null) {
					status_p[0] = -88;
					outputBuffer = null;      
				}
				if (status_p[0] == 0) {
					outputBuffer = sh.m_socket
							.trpc_call("PRINTME_query_api_version",
									inputBuffer, status_p, trpc_version, 1, 2,
									sh.timeout, 0, fish_counter,
									ticket);
				}
				if (outputBuffer != null) {
					output_length = outputBuffer.length;
				} else {
					if (status_p[0] >= 0) {
						status_p[0] = -1030;
					}
				}
				// A negative status only stops decoding; there is no mapping table, since no code
				// is returned.
				if (status_p[0] < 0) {
					output_length = status_p[0];
				} 


				// No 4-byte status leads this reply; it starts with minor_version's marker.
				if (output_length >= 0) {
					if (minor_version != null) {
						if (outputBuffer[output_index++] == 0) {
							// not sent by the server
						} else {
							// A nonzero marker is followed by a 4-byte value; with both values
							// present the reply is 1+4+1+4 = 10 bytes, and with only the major one
							// it is 1+1+4 = 6.
							minor_version[0] = EFRPCUtility.bufferToint32(outputBuffer, output_index, trpc_version, sh, encrypt);
							output_index += 4;
						}
					} else {
						if (outputBuffer[output_index++] == 0) {
							// do nothing //
						} else {
							// With no array to fill, the 4 bytes are still stepped over so
							// major_version's marker is read at the right index.
							output_index += 4;
						} 
					} 

					if (major_version != null) {
						if (outputBuffer[output_index++] == 0) {
							// not sent by the server
						} else {
							major_version[0] = EFRPCUtility.bufferToint32(outputBuffer, output_index, trpc_version, sh, encrypt);
							output_index += 4;
						}
					} else {
						if (outputBuffer[output_index++] == 0) {
							// do nothing //
						} else {
							output_index += 4;
						}   
					} 

					// A length mismatch is only printed; there is no status to set.
					if (output_index != output_length) {
						System.err.println("PRINTME_query_api_version: ERROR: output_index "+output_index+
								" != output_length "+output_length);
					}
				} 
			}
		}
	}

	/**
	 * Worker for PRINTME_query_api_version; the version arrays are shared with the caller and are
	 * not cleared by free.
	 */
	public static class trpc_nonblocking_PRINTME_query_api_version extends Thread 
	{
		HarmonyServerHandle server_handle;
		int[] major_version;
		int[] minor_version;
		HarmonyNBTicket nbticket;
		int trpc_use_backwards;
		private final HarmonyPRINTME owner;

		public trpc_nonblocking_PRINTME_query_api_version(
				HarmonyPRINTME owner,
				HarmonyServerHandle server_handle, 
				int[] major_version, 
				int[] minor_version, 
				HarmonyNBTicket nbticket,
				int trpc_use_backwards
		)
		{
			super("trpc_nonblocking_PRINTME_query_api_version"+"_thread");
			this.owner = owner;
			this.server_handle = server_handle;
			this.major_version = major_version;
			this.minor_version = minor_version;
			this.nbticket = nbticket;
			this.trpc_use_backwards = trpc_use_backwards;
		}
		public void free()
		{
			this.server_handle = null;
			this.nbticket = null;
		}
		public void run()
		{
			if (this.trpc_use_backwards == 0) {
				this.owner.trpc_blocking_PRINTME_query_api_version (this.server_handle, this.major_version, this.minor_version , this.nbticket);
			} else {
				new com.brirolor.harmony_bridge.BridgePRINTME().query_api_version(this.server_handle, this.major_version, this.minor_version, this.nbticket);
			}
			if( this.nbticket != null ) {
				// finished is called without a code, as this call produces none.
				this.nbticket.finished();
			}
			free();
		} 
	}


	/**
	 * Queries the server-side API version.
	 * @param serverHandle  A handle to the Print Me server for this admin instance.
	 * @param major_version  Receives the major version.
	 * @param minor_version  Receives the minor version.
	 * @param nbticket  Ticket for a non-blocking call, or null to wait for the result.
	 */
	public void query_api_version(
			HarmonyServerHandle serverHandle,
			int[] major_version, int[] minor_version,
			HarmonyNBTicket nbticket/*=null*/
	)
	{
		// Entry point for PRINTME_query_api_version. With no ticket the arrays are filled once
		// join returns; with a ticket they are filled whenever the queued worker runs.
		short mode = 0;
		int trpc_use_backwards = 0; 

		if (serverHandle != null && serverHandle.backwards) {
			trpc_use_backwards = 1;
		}
		if (mode == 0) { // synchronous.
			if (nbticket == null) {
				if (trpc_use_backwards != 0 ) { // we are synchronous
					new com.brirolor.harmony_bridge.BridgePRINTME().query_api_version (serverHandle, major_version, minor_version, nbticket);
				} else {
					HarmonyNBTicket nbt_ex = new HarmonyNBTicket();

					// the NB part simulates the synchronous call
					Thread this_thread = new trpc_nonblocking_PRINTME_query_api_version(this,
							serverHandle, major_version, minor_version, nbt_ex, trpc_use_backwards);
					// Start thread 
					this_thread.start();
					nbt_ex.block(); // should get finished call back.
					nbt_ex.cancel(); // just in case, dont want to do twice.
					try {
						this_thread.join();
					} catch (InterruptedException ex) {

					}
					this_thread = null;
					double[] progress_output = new double[1];
					int[] bms_status = new int[1]; 
					int[] return_int = new int[1]; 
					nbt_ex.check_progress(progress_output, bms_status, return_int);
					nbticket = null;
				}
			} else {
				nbticket.server_handle = serverHandle;
				// Queueing needs a non-null serverHandle, since addFunction is called on it.
				serverHandle.addFunction(new trpc_nonblocking_PRINTME_query_api_version(
						this,
						serverHandle, major_version, minor_version, nbticket,
						trpc_use_backwards));
			}
		}
	}

	/**
	 * Worker thread that reports the client-side API version.
	 */
	public static class trpc_nonblocking_PRINTME_client_api_version extends Thread 
	{
		/**
		 * Worker for client_api_version; it has no server handle.
		 */
		int[] major_version;
		int[] minor_version;
		HarmonyNBTicket nbticket;
		int trpc_use_backwards;
		private final HarmonyPRINTME owner;

		public trpc_nonblocking_PRINTME_client_api_version(
				HarmonyPRINTME owner,
				int[] major_version, 
				int[] minor_version, 
				HarmonyNBTicket nbticket,
				int trpc_use_backwards
		)
		{
			super("trpc_nonblocking_PRINTME_client_api_version"+"_thread");
			this.owner = owner;
			this.major_version = major_version;
			this.minor_version = minor_version;
			this.nbticket = nbticket;
			this.trpc_use_backwards = trpc_use_backwards;
		}
		public void free()
		{
			this.nbticket = null;
		}

		public void run()
		{
			
			// Started from client_api_version, trpc_use_backwards is always 0, so the local method
			// runs.
			if (this.trpc_use_backwards == 0) {
				this.owner.trpc_blocking_PRINTME_client_api_version (this.major_version, this.minor_version, this.nbticket);
			} else {
				new com.brirolor.harmony_bridge.BridgePRINTME().client_api_version(this.major_version, this.minor_version, this.nbticket);
			}
			if( this.nbticket != null ) {
				this.nbticket.finished();
			}
			free();
		} 
	}

	/**
	 * Reports the client-side API version.
	 * @param major_version  Receives the major version.
	 * @param minor_version  Receives the minor version.
	 * @param nbticket  Ticket for a non-blocking call, or null to wait for the result.
	 */
	public void client_api_version(
			int[] major_version, int[] minor_version,
			HarmonyNBTicket nbticket/*=null*/
	)
	{
		// trpc_use_backwards and mode are fixed at 0 here, so without a ticket the worker path
		// runs, and with a ticket the worker is started directly instead of being queued on a
		// server handle.
		int trpc_use_backwards = 0; 
		short mode = 0; // synchronous
		
		if (mode == 0) {
			if (nbticket == null) {
				if (trpc_use_backwards == 0 ) {
					HarmonyNBTicket nbt_ex = new HarmonyNBTicket();

					// the NB part simulates the synchronous call
					Thread this_thread = new trpc_nonblocking_PRINTME_client_api_version(this,
							major_version, minor_version, nbt_ex, trpc_use_backwards);
					// Start thread 
					this_thread.start();
					nbt_ex.block(); // should get finished call back.
					nbt_ex.cancel(); // just in case, dont want to do twice.
					try {
						this_thread.join();
					} catch (InterruptedException ex) {

					}
					this_thread = null;
					double[] progress_output = new double[1];
					int[] bms_status = new int[1]; 
					int[] return_int = new int[1]; 
					nbt_ex.check_progress(progress_output, bms_status, return_int);
					nbticket = null;
				}
			} else {
				// The ticket gets a null server handle because no server is involved; the thread
				// is started here rather than passed to addFunction.
				nbticket.server_handle = null;
				new trpc_nonblocking_PRINTME_client_api_version(this,
						major_version, minor_version, nbticket, 
						trpc_use_backwards).start();
			}
		}
	}

	// answered locally, in process, without a server call
	void trpc_blocking_PRINTME_client_api_version (
			int[] major_version,
			int[] minor_version,
			HarmonyNBTicket ticket/*=null*/)
	{
		// Both arrays must be non-null with at least one element, or the worker thread throws
		// before the ticket is signalled.
		major_version[0] = 1;
		minor_version[0] = 2;
	}
}
