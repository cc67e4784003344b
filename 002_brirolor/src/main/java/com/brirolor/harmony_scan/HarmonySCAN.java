/*
 * Client stubs for scan remote calls sent over the socket of a HarmonyServerHandle. Each
 * trpc_blocking_SCAN_* method sizes a request, packs the arguments last-to-first behind presence
 * bytes (0 absent, 16 present), sends the request with m_socket.trpc_call, maps a negative
 * transport status to an API code, and unpacks the reply's by-reference outputs. Most public
 * methods call BridgeSCAN for handles marked backwards. Otherwise they run the stub on a Thread
 * subclass that reports through HarmonyNBTicket.finished. Without a caller ticket they wait on a
 * private ticket and read back its status; with one they return without waiting. The event methods
 * register a callback on do_dispatch_events instead of sending a request.
 */
package com.brirolor.harmony_scan;

import com.brirolor.harmony_bridge.BridgeSCAN;
import com.brirolor.harmony_core.EFRPCUtility;
import com.brirolor.harmony_core.HarmonyNBTicket;
import com.brirolor.harmony_core.HarmonyScanAlertCallback;
import com.brirolor.harmony_core.HarmonyScanCallback;
import com.brirolor.harmony_core.HarmonyServerHandle;
import com.brirolor.harmony_core.HarmonySessionHandle;

/**
 * Has no instance fields. Each stub keeps its state in locals, in the handles passed in, and in
 * its worker thread. The nested Thread classes hold the instance only to call back into its stub
 * methods.
 */
public class HarmonySCAN {

    public static final int MAX_USERNAME_LEN = 32;
    public static final int MAX_FILENAME_LEN = 32;
    public static final int MAX_CTIME_LEN = 32;


    /**
     * Opens a session with the credentials stored on server_handle rather than taking them as
     * arguments. A null server handle gives -12 without building a request. The nbticket argument
     * is not forwarded: the physical call gets null, so this method always waits on a private
     * ticket until the request has finished.
     */
    int trpc_blocking_SCAN_openSession(HarmonyServerHandle server_handle, HarmonySessionHandle p_handle,
                                       HarmonyNBTicket nbticket) 
    {
        if(server_handle == null) {
            return -12;
        }
        // Credentials come from server_handle.username and server_handle.password. A null ticket
        // makes trpc_physical_SCAN_openSession take its waiting path. p_handle is filled from the
        // reply, or refused when it is null.
        return trpc_physical_SCAN_openSession( server_handle,
                                               server_handle.username, server_handle.password,
                                               p_handle, null);
    }



    /**
     * Sends no request. It only registers callback with the handle's do_dispatch_events and keeps
     * it registered. With a ticket it waits until block_until_canceled returns, then unregisters
     * and returns 0. server_handle must be non-null, because it is dereferenced at once. getEvents
     * always supplies a ticket on its regular path, so the endless branch below is not reached
     * through getEvents.
     */
    int trpc_blocking_SCAN_getEvents(HarmonyServerHandle server_handle, HarmonyScanCallback callback,
                                     HarmonyNBTicket nbticket) 
    {
        // Never changed, so every return from this method yields 0.
        int status = 0;

        // register event callbacks
        server_handle.do_dispatch_events.register_scan_event_watcher(callback);
        // Ticket path: the registration lasts exactly as long as the wait. The same callback
        // reference is then passed to unregister.
        if(nbticket != null) {
            nbticket.block_until_canceled();
            server_handle.do_dispatch_events.unregister_scan_event_watcher(callback);            
            return status;
        }
        // Reached only when no ticket is given. The thread sleeps in 32767 ms steps forever and
        // swallows interrupts, so the method does not return and the callback stays registered.
        while(true) {
            try {
                Thread.sleep(32767);
            } catch(InterruptedException e) {
            }
        }
    }

    
    /**
     * Same pattern as trpc_blocking_SCAN_getEvents, but on the alert watcher list. getAlertEvents
     * passes null here for a blocking call on a regular handle, so that call reaches the endless
     * loop below.
     */
    int trpc_blocking_SCAN_getAlertEvents(HarmonyServerHandle server_handle, HarmonyScanAlertCallback callback,
                                          HarmonyNBTicket nbticket) 
    {
        int status = 0;

        // register event callbacks
        server_handle.do_dispatch_events.register_scan_alert_watcher(callback);
        // The alert callback is unregistered only on this ticket path, after block_until_canceled
        // returns.
        if(nbticket != null) {
            nbticket.block_until_canceled();
            server_handle.do_dispatch_events.unregister_scan_alert_watcher(callback);            
            return status;
        }
        // Reached from getAlertEvents when it is called with no ticket on a regular handle. It
        // sleeps in 32767 ms steps forever and ignores interrupts.
        while(true) {
            try {
                Thread.sleep(32767);
            } catch(InterruptedException e) {
            }
        }
    }

    /**
     * Called with the RPC name whenever a reply fails its layout check. The calling stub prints
     * its own stderr message and sets ret to -3 itself.
     */
    void server_error_handler_scan_0(String a_rpc_type) {
    }

    /**
     * Guards the raw copy in getData and getDataEx. p_length[0] must be non-negative, no larger
     * than data, and no larger than the reply bytes left after output_index. A null p_length or a
     * null data returns false. So a data block with no length, or with no buffer to receive it,
     * makes the caller return -3 before anything is copied.
     */
    private static boolean dataLengthFits(int[] p_length, byte[] data, int output_index, int output_length) {
        if( p_length == null || data == null ) return false;
        int len = p_length[0];
        // Example: a 100-byte reply read up to index 10 with a 64-byte data array accepts a len
        // from 0 to 64. A len of 91 is refused, as the reply holds only 90 more bytes.
        return len >= 0 && len <= data.length && len <= output_length - output_index;
    }

    /**
     * Writes the RPC type to stderr after a fixed prefix.
     */
    void resource_error_handler_scan_0(String a_rpc_type) {
        System.err.println(new String("resource error :"+a_rpc_type));
    }


    /**
     * Sends SCAN_openSession with explicit username and password bytes, and on success stores the
     * returned secure_handle in p_handle. A null p_handle is refused with -41 before any network
     * step, or with -12 when the handle also has no socket. Returns the server's code from the
     * reply, a mapped transport code, or -3 when the reply length does not match its contents.
     */
    public int trpc_physical_trpc_blocking_SCAN_openSession(HarmonyServerHandle server_handle, 
                          byte[] username, byte[] password, 
                          HarmonySessionHandle p_handle, HarmonyNBTicket nbticket)
    {
        
        /* trpc_physical_trpc_blocking_SCAN_openSession(): begin routine-specific declarations */
        int input_length = 0;
        int input_index = 0;
        int output_length = 0;
        int output_index = 0;
        byte [] input_buffer = null;
        byte [] output_buffer = null;
        int ret = 0;
        int ee = 0;
        // Set to 1 only when p_handle is null. It becomes status -89 below, which skips trpc_call.
        int null_handle = 0;

        // Version, encrypt and zero_terminator are copied from this handle once. Packing and
        // unpacking therefore use the same settings even if the handle changes during the call.
        HarmonyServerHandle use_server_handle = server_handle;
        long round_trip_ID = 0;
        int trpc_version = 0;
        int encrypt = 0;
        boolean zero_terminator = false;

        /* trpc_physical_trpc_blocking_SCAN_openSession(): end routine-specific declarations */


        if(use_server_handle == null) {
            return -12;
        }

        // A round-trip ID is taken from the handle for each call before packing, and is passed
        // unchanged to trpc_call.
        round_trip_ID = EFRPCUtility.getFishCounter(use_server_handle);
        trpc_version = use_server_handle.trpc_version;
        encrypt = use_server_handle.encrypt;
        zero_terminator = use_server_handle.zero_terminator;

        /* trpc_physical_trpc_blocking_SCAN_openSession(): begin input tally, init, packing */
        input_length += 1; // username
        // Tally: one presence byte per argument, plus, for each non-null string, its bytestrlen
        // length and one terminator. Example: username "abc" and password "xy" give 1 + 4 + 1 + 3
        // + 1 = 10 bytes.
        if( username != null ) input_length += EFRPCUtility.bytestrlen(username) + 1;
        input_length += 1; // password
        if( password != null ) input_length += EFRPCUtility.bytestrlen(password) + 1;
        // p_handle costs a single presence byte, because none of its contents are sent.
        input_length += 1; // p_handle

        // Three presence bytes are always counted, so input_length is at least 3 and the buffer
        // always exists.
        if(input_length > 0) {
            input_buffer = new byte[input_length];
        }

        // Packing starts from the last parameter: p_handle's presence byte first, then password,
        // then username.
        if(p_handle == null) {
            null_handle = 1;
            input_buffer[input_index++] = 0;
        } else {
            input_buffer[input_index++] = 16;
        }

        // A null password is sent as one 0 byte. A present one is sent as 16, then its bytes, then
        // a terminator: ee + 2 bytes in all.
        if(password == null) {
            input_buffer[input_index++] = 0;
        } else {
            input_buffer[input_index++] = 16;
            // ee is the same bytestrlen value the tally used, so the copy and the terminator fill
            // exactly the space counted for password.
            ee = EFRPCUtility.bytestrlen(password);
            System.arraycopy( password, 0, input_buffer, input_index, ee );
            // Strings are encrypted when trpc_version is 12 or more, or when it is 10 or 11 and
            // encrypt is 1; below 10 they go out plain. Example: version 11 with encrypt 0 sends
            // plain bytes, while version 12 with encrypt 0 still encrypts.
            if( ((trpc_version >= 10) && ( (trpc_version < 12) ? encrypt : 1 ) == 1) ) {
                // The terminator is written before the loop so that it is encrypted along with the
                // text. The loop covers ee + 1 bytes starting at input_index.
                input_buffer[input_index+ee] = 0;
                for(int i=input_index; i<input_index+ee+1; i++) {
                    input_buffer[i] = EFRPCUtility.encryptByte(input_buffer[i], use_server_handle);
                }
                // Both branches advance input_index by ee + 1, so the final index check holds
                // either way.
                input_index += (ee+1);
            } else {
                // Plain form: the copied text is followed by a literal 0 terminator.
                input_index += ee;
                input_buffer[input_index++] = 0;
            }
        }
        // Username follows the password with the same layout and encryption rule. Example: "abc"
        // sent plain becomes 16, 'a', 'b', 'c', 0, five bytes.
        if(username == null) {
            input_buffer[input_index++] = 0;
        } else {
            input_buffer[input_index++] = 16;
            ee = EFRPCUtility.bytestrlen(username);
            System.arraycopy( username, 0, input_buffer, input_index, ee );
            if( ((trpc_version >= 10) && ( (trpc_version < 12) ? encrypt : 1 ) == 1) ) {
                input_buffer[input_index+ee] = 0;
                for(int i=input_index; i<input_index+ee+1; i++) {
                    input_buffer[i] = EFRPCUtility.encryptByte(input_buffer[i], use_server_handle);
                }
                input_index += (ee+1);
            } else {
                input_index += ee;
                input_buffer[input_index++] = 0;
            }
        }

        // A mismatch is only printed, and the request is still sent. It can appear only if the
        // tally above and the packing disagree.
        if(input_index != input_length) { System.err.println("SCAN_openSession: ERROR: input_index "+input_index+" != input_length "+input_length); }
        /* trpc_physical_trpc_blocking_SCAN_openSession(): end input tally, init, packing */

        /*
         * Make the RPC and collect output
         */
        int[] status = new int[1];
        // status is a one-element array so that trpc_call can hand the transport status back to
        // this method.
        status[0] = 0;

        // Both pre-call failures leave status nonzero, which skips trpc_call. output_buffer stays
        // null, so decoding is skipped too.
        if( null_handle != 0 ) {
            status[0] = -89;
            output_buffer = null;
        }

        // This check runs after the p_handle check. When both fail, -88 overwrites -89 and the
        // caller sees -12 instead of -41.
        if(use_server_handle.m_socket == null) {
            status[0] = -88;
            output_buffer = null;
        }

        if( status[0] == 0 ) {
            // The only network step. The reply arrives as a byte array, and status[0] is inspected
            // afterwards to detect a failure.
            output_buffer = use_server_handle.m_socket.trpc_call( "SCAN_openSession", input_buffer, status, trpc_version, 1, 12, server_handle.timeout, 0, round_trip_ID, nbticket );
        }

        // A null reply with a non-negative status is treated as -1030, which the table below turns
        // into -10.
        if(output_buffer != null) {
            output_length = output_buffer.length;
        } else if(status[0] >= 0) {
            status[0] = -1030;
        }

        // map the transport status to an API error code
        if( status[0] < 0 ) { output_length = status[0];
          // Example: a status of -90 becomes -102, and any negative status not listed becomes
          // -100. output_length takes the negative status so that the decode block below is
          // skipped.
          if (output_length == -2) {
            ret = -2;
          } else if (output_length == -4) {
            ret = -99;
          } else if (output_length == -90) {
            ret = -102;
          } else if (output_length == -1027) {
            ret = -103;
          } else if (output_length == -1030) {
            ret = -10;
          } else if (output_length == -1035) {
            ret = -60;
          } else if (output_length == -89) {
            ret = -41;
          } else if (output_length == -88) {
            ret = -12;
          } else {
            ret = -100;
          }
        }

        // populate the session from the passed-in server handle
        if(p_handle != null) { p_handle.server_handle = server_handle; }

        // By this point p_handle has been linked to server_handle even if ret holds an error code.
        // Decoding runs only when a reply arrived, because on failure output_length holds the
        // negative status.
        if( output_length >= 0 ) {

            /*
             *    return code token
             */
            ret = EFRPCUtility.bufferToint32( output_buffer, output_index, trpc_version, use_server_handle, encrypt);
            // The first four bytes of every reply here are the server's return code. They are
            // decoded with the same version and encrypt inputs as the request.
            output_index += 4;

            /*
             *    SCAN_openSession -- p_handle -- passed-by-reference
             */
            
            if(output_buffer[output_index++] == 0) { p_handle = null;
            } else {
                // p_handle cannot be null here: a null p_handle set status -89 and skipped
                // decoding. The four bytes after the presence byte become its secure_handle, which
                // every later session stub sends back to the server.
                ee = output_index;


                p_handle.secure_handle = EFRPCUtility.bufferToint32( output_buffer, ee, trpc_version, use_server_handle, encrypt);
                ee += 4;


                // output_index now points past the secure_handle, ready for the length check.
                output_index = ee;
            }

            // A 9-byte reply (return code, presence 16, secure_handle) passes, and so does a
            // 5-byte reply (return code, presence 0). Any other length replaces the server's code
            // with -3.
            if(output_index != output_length) { System.err.println("SCAN_openSession: ERROR: output_index "+output_index+" != output_length "+output_length); server_error_handler_scan_0("SCAN_openSession"); ret = -3; }
        }

        // ret is the server's code on a well-formed reply, the mapped transport code on failure,
        // or -3.
        return ret;
    }

    
    /**
     * Thread that runs the physical open for trpc_physical_SCAN_openSession and reports the result
     * through its ticket. It is built there only with use_backwards 0; with any other value run
     * makes no call and finishes the ticket with 0.
     */
    public static class trpc_physical_trpc_nonblocking_SCAN_openSession extends Thread
    {

        /**
         * The HarmonySCAN whose physical stub run() calls. It is passed in because the nested
         * class is static.
         */
        private final HarmonySCAN scan;

        HarmonyServerHandle server_handle;
        byte[] username;
        byte[] password;
        HarmonySessionHandle p_handle;
        HarmonyNBTicket nbticket;
        /**
         * Only 0 triggers the physical call in run().
         */
        int trpc_use_backwards;

        /**
         * Captures every argument for use on the worker thread. The thread name identifies the
         * operation.
         */
        public trpc_physical_trpc_nonblocking_SCAN_openSession(final HarmonySCAN openSession, HarmonyServerHandle server_handle,
							       byte[] username, byte[] password, 
							       HarmonySessionHandle p_handle, HarmonyNBTicket nbticket, int use_backwards)
        {
            super("trpc_physical_trpc_nonblocking_SCAN_openSession_thread");
            this.scan = openSession;
            
            this.server_handle = server_handle;
            this.username = username;
            this.password = password;
            this.p_handle = p_handle;
            this.nbticket = nbticket;
            this.trpc_use_backwards = use_backwards;
        }
        /**
         * Drops the argument references. run() calls it last, after the ticket has received the
         * result.
         */
        public void free()
        {

            server_handle = null;
            username = null;
            password = null;
            p_handle = null;
            nbticket = null;

        }
        /**
         * Runs the physical open, hands ret to the ticket, then releases its references. With a
         * null nbticket the result is computed and discarded.
         */
        public void run()
        {
            int ret = 0;
            if(trpc_use_backwards == 0) {
                // do the regular trpc call
                ret = scan.trpc_physical_trpc_blocking_SCAN_openSession( server_handle,
                                                                  username, password, p_handle,
                                                                  nbticket);
            }
            // finished(ret) is how the result leaves this thread. The waiting code in
            // trpc_physical_SCAN_openSession reads it back through check_progress.
            if( nbticket != null ) { nbticket.finished(ret); }
            // Runs after finished, so the ticket has ret before the references are cleared.
            free();
        }

    };
    


    /**
     * Runs the physical open on a worker queued with server_handle.addFunction. With no ticket it
     * waits on a private ticket and returns the worker's result. With a ticket it records the
     * server handle on the ticket, queues the worker and returns 0, and the real result arrives
     * through nbticket.finished. server_handle must be non-null on both paths.
     */
    public int trpc_physical_SCAN_openSession(HarmonyServerHandle server_handle, byte[] username, byte[] password, HarmonySessionHandle p_handle, HarmonyNBTicket nbticket)
    {
        int ret = 0;
        // Always 0 here, so the worker always takes its physical path and the bridge is not used
        // from this method.
        int trpc_use_backwards = 0;

        if(nbticket == null) {
            // block for return
            if(trpc_use_backwards == 0) {
                // Private ticket used only to wait for the worker. It is discarded once its status
                // has been read.
                HarmonyNBTicket ticket = new HarmonyNBTicket();
                trpc_physical_trpc_nonblocking_SCAN_openSession trpcnb = new trpc_physical_trpc_nonblocking_SCAN_openSession(this, 
										     server_handle,
										     username, password,
										     p_handle,
										     ticket, trpc_use_backwards);
                // The worker is handed to the server handle's addFunction instead of being started
                // here. The wait below is on the ticket.
                server_handle.addFunction(trpcnb);
                // Order: block until the worker finishes the ticket, cancel the ticket, join the
                // worker, and only then read the result. InterruptedException from join is
                // ignored.
                ticket.block();
                ticket.cancel();
                try{
                    trpcnb.join();
		    }
                catch(InterruptedException e) {
                }
                trpcnb = null;

                double[] progress = new double[1];
                int[] unused = new int[1];
                int[] return_status = new int[1];
		
                // progress and unused are out-parameters that check_progress requires. Only
                // return_status is used afterwards.
                ticket.check_progress(progress, unused, return_status);
                ticket = null;
                // The ret the worker passed to finished.
                ret = return_status[0];
            }

        } else {
            // return via nonblocking ticket
            ret = 0;
            // Ties the caller's ticket to this server handle before the worker is queued.
            nbticket.server_handle = server_handle;
            trpc_physical_trpc_nonblocking_SCAN_openSession trpcnb = new trpc_physical_trpc_nonblocking_SCAN_openSession(this, server_handle, username, password, p_handle, nbticket, trpc_use_backwards);
            server_handle.addFunction(trpcnb);
            trpcnb = null;
        }
        // On the ticket path this is 0 regardless of how the call ends later.
        return ret;
    }



    /**
     * Worker for the public openSession. The regular path goes through
     * trpc_blocking_SCAN_openSession, which queues a second worker and waits on it inside this
     * thread. The backwards path calls BridgeSCAN.openSession. Either result goes to
     * nbticket.finished.
     */
    public static class trpc_nonblocking_SCAN_openSession extends Thread
    {

        private final HarmonySCAN scan;


        HarmonyServerHandle server_handle;
        HarmonySessionHandle p_handle;
        HarmonyNBTicket nbticket;
        /**
         * Set by openSession from server_handle.backwards; nonzero selects the bridge.
         */
        int trpc_use_backwards;

        public trpc_nonblocking_SCAN_openSession(final HarmonySCAN openSession, HarmonyServerHandle server_handle, HarmonySessionHandle p_handle, HarmonyNBTicket nbticket, int use_backwards)
        {
            super("trpc_nonblocking_SCAN_openSession_thread");
            this.scan = openSession;
            
            this.server_handle = server_handle;
            this.p_handle = p_handle;
            this.nbticket = nbticket;
            this.trpc_use_backwards = use_backwards;
        }
        /**
         * Clears the handles and the ticket after the result has been reported.
         */
        public void free()
        {

            server_handle = null;
            p_handle = null;
            nbticket = null;

        }
        public void run()
        {
            int ret = 0;
            // Regular path. trpc_blocking_SCAN_openSession ignores the ticket it is given and
            // waits on its own private one.
            if(trpc_use_backwards == 0) {
                // do the regular trpc call
                ret = scan.trpc_blocking_SCAN_openSession( server_handle, p_handle, nbticket);
            } else {
                // call through the backwards bridge

                BridgeSCAN bridge_scan = new BridgeSCAN();
                // A fresh BridgeSCAN is created for each call and given the same handles and
                // ticket.
                ret = bridge_scan.openSession( server_handle, p_handle, nbticket);

            }
            // Null-checked because a caller can run this worker without a ticket; finished is the
            // only way out for the result.
            if( nbticket != null ) { nbticket.finished(ret); }
            free();
        }

    };
    
    /**
     * Opens a session using the credentials held on server_handle. Backwards handles with no
     * ticket call BridgeSCAN directly on the caller's thread; all other cases use a started
     * trpc_nonblocking_SCAN_openSession. Unlike closeSession and the job methods, the ticket path
     * here starts the thread itself rather than using addFunction. A null server_handle is
     * therefore accepted, and the ticket is finished with -12.
     */
    public int openSession(HarmonyServerHandle server_handle, HarmonySessionHandle p_handle, HarmonyNBTicket nbticket)
    {
        int ret = 0;
        int trpc_use_backwards = 0;


        // A null server_handle counts as not backwards. The regular path then reports -12 from
        // trpc_blocking_SCAN_openSession.
        if( ( server_handle != null )&&( server_handle.backwards ) ) {
            trpc_use_backwards = 1;
        }

        if(nbticket == null) {
            // block for return
            if(trpc_use_backwards != 0) {
                // call through the backwards bridge

                BridgeSCAN bridge_scan = new BridgeSCAN();
                // The blocking backwards call runs on the caller's thread and returns the bridge's
                // code directly; nbticket is null on this branch.
                ret = bridge_scan.openSession( server_handle, p_handle, nbticket);

            } else {
                // do the regular trpc call
                HarmonyNBTicket ticket = new HarmonyNBTicket();
                // The regular blocking path still runs on a started thread and waits on a private
                // ticket. The steps are: start, block until finished, cancel, join, then read the
                // code.
                trpc_nonblocking_SCAN_openSession trpcnb = new trpc_nonblocking_SCAN_openSession(this, server_handle, p_handle, ticket, trpc_use_backwards);
                trpcnb.start();
                ticket.block();
                ticket.cancel();
                try{
                    trpcnb.join();
                }
                catch(InterruptedException e) {

                }
                trpcnb = null;

                double[] progress = new double[1];
                int[] unused = new int[1];
                int[] return_status = new int[1];
                // return_status receives the ret that the worker passed to finished.
                ticket.check_progress(progress, unused, return_status);
                ticket = null;
                ret = return_status[0];
            }

        } else {
            // return via nonblocking ticket
            ret = 0;
            // The ticket records the server handle, which may be null on this path.
            nbticket.server_handle = server_handle;
            trpc_nonblocking_SCAN_openSession trpcnb = new trpc_nonblocking_SCAN_openSession(this, server_handle, p_handle, nbticket, trpc_use_backwards);
            // Started directly, so this path needs no server handle. The method returns 0, and the
            // real code reaches the caller through nbticket.finished.
            trpcnb.start();
            trpcnb = null;
        }
        return ret;
    }



    /**
     * Sends only the session's secure_handle, and the reply carries just the server's four-byte
     * return code. handle must be non-null. A handle whose server_handle is null gives -12 without
     * sending anything.
     */
    public int trpc_blocking_SCAN_closeSession( HarmonySessionHandle handle, HarmonyNBTicket nbticket)
    {
        
        /* trpc_blocking_SCAN_closeSession(): begin routine-specific declarations */
        int input_length = 0;
        int input_index = 0;
        int output_length = 0;
        int output_index = 0;
        byte [] input_buffer = null;
        byte [] output_buffer = null;
        int ret = 0;
        int null_handle = 0;

        // Read before the null check but used only after it.
        HarmonyServerHandle use_server_handle = handle.server_handle;
        long round_trip_ID = 0;
        int trpc_version = 0;
        int encrypt = 0;
        boolean zero_terminator = false;

        /* trpc_blocking_SCAN_closeSession(): end routine-specific declarations */


        if( handle.server_handle == null ) {
            return -12;
        }

        // All per-call settings come from the session's server handle, so a session keeps the
        // version and encryption of the server it was opened on.
        round_trip_ID = EFRPCUtility.getFishCounter(use_server_handle);
        trpc_version = handle.server_handle.trpc_version;
        encrypt = handle.server_handle.encrypt;
        zero_terminator = handle.server_handle.zero_terminator;

        /* trpc_blocking_SCAN_closeSession(): begin input tally, init, packing */
        input_length += 4; // secure_handle

        // The request is always exactly 4 bytes: the secure_handle.
        if(input_length > 0) {
            input_buffer = new byte[input_length];
        }


        // Integers are written with the same version, handle and encrypt inputs that bufferToint32
        // uses when it reads the reply.
        EFRPCUtility.int32ToBuffer( input_buffer, input_index, handle.secure_handle, trpc_version, use_server_handle, encrypt );
        input_index += 4;


        // Prints only. With a fixed 4-byte request the two values differ only if the packing above
        // is changed.
        if(input_index != input_length) { System.err.println("SCAN_closeSession: ERROR: input_index "+input_index+" != input_length "+input_length); }
        /* trpc_blocking_SCAN_closeSession(): end input tally, init, packing */

        /*
         * Make the RPC and collect output
         */
        int[] status = new int[1];
        status[0] = 0;

        if( null_handle != 0 ) {
            status[0] = -89;
            output_buffer = null;
        }

        // A session whose server has no socket fails with -88. The table maps it to -12, the same
        // code as a missing server handle.
        if(handle.server_handle.m_socket == null) {
            status[0] = -88;
            output_buffer = null;
        }

        if( status[0] == 0 ) {
            // The op name is SCAN_closeSession. Timeout and version come from the session's server
            // handle, and the given ticket is passed through unchanged.
            output_buffer = handle.server_handle.m_socket.trpc_call( "SCAN_closeSession", input_buffer, status, trpc_version, 1, 12, handle.server_handle.timeout, 0, round_trip_ID, nbticket );
        }

        if(output_buffer != null) {
            output_length = output_buffer.length;
        } else if(status[0] >= 0) {
            // A null reply with a non-negative status becomes -1030, which maps to -10.
            status[0] = -1030;
        }

        // map the transport status to an API error code
        if( status[0] < 0 ) { output_length = status[0];
          // The same mapping table is repeated in every stub that returns an int.
          if (output_length == -2) {
            ret = -2;
          } else if (output_length == -4) {
            ret = -99;
          } else if (output_length == -90) {
            ret = -102;
          } else if (output_length == -1027) {
            ret = -103;
          } else if (output_length == -1030) {
            ret = -10;
          } else if (output_length == -1035) {
            ret = -60;
          } else if (output_length == -89) {
            ret = -41;
          } else if (output_length == -88) {
            ret = -12;
          } else {
            ret = -100;
          }
        }

        // Decodes only on a reply. Exactly 4 reply bytes are expected.
        if( output_length >= 0 ) {

            /*
             *    return code token
             */
            ret = EFRPCUtility.bufferToint32( output_buffer, output_index, trpc_version, use_server_handle, encrypt);
            // Example: a 4-byte reply leaves ret as the server's code, while a 5-byte reply turns
            // it into -3.
            output_index += 4;

            if(output_index != output_length) { System.err.println("SCAN_closeSession: ERROR: output_index "+output_index+" != output_length "+output_length); server_error_handler_scan_0("SCAN_closeSession"); ret = -3; }
        }

        return ret;
    }


    /**
     * Worker for closeSession. It calls the blocking stub, or BridgeSCAN.closeSession when
     * use_backwards is nonzero, and reports the result to nbticket.
     */
    public static class trpc_nonblocking_SCAN_closeSession extends Thread
    {

        private final HarmonySCAN scan;


        HarmonySessionHandle handle;
        HarmonyNBTicket nbticket;
        /**
         * Nonzero selects the bridge in run().
         */
        int trpc_use_backwards;

        public trpc_nonblocking_SCAN_closeSession(final HarmonySCAN openSession, HarmonySessionHandle handle, HarmonyNBTicket nbticket, int use_backwards)
        {
            super("trpc_nonblocking_SCAN_closeSession_thread");
            this.scan = openSession;
            
            this.handle = handle;
            this.nbticket = nbticket;
            this.trpc_use_backwards = use_backwards;
        }
        /**
         * Clears handle and nbticket after the result has been reported.
         */
        public void free()
        {

            handle = null;
            nbticket = null;

        }
        public void run()
        {
            // Stays 0 only if neither call runs, which cannot happen because one branch is always
            // taken.
            int ret = 0;
            if(trpc_use_backwards == 0) {
                // do the regular trpc call
                ret = scan.trpc_blocking_SCAN_closeSession( handle, nbticket);
            } else {
                // call through the backwards bridge

                BridgeSCAN bridge_scan = new BridgeSCAN();
                // The bridge path receives the same session handle and ticket.
                ret = bridge_scan.closeSession( handle, nbticket);

            }
            // finished is the only channel back to a waiting caller, so it must come before
            // free().
            if( nbticket != null ) { nbticket.finished(ret); }
            free();
        }

    };
    
    /**
     * Closes a session. handle must be non-null, because it is dereferenced before any check.
     * Backwards handles with no ticket go straight to BridgeSCAN.closeSession. The ticket path
     * queues the worker with handle.server_handle.addFunction, so it also needs a non-null server
     * handle. The blocking path instead returns -12 for a null server handle.
     */
    public int closeSession(HarmonySessionHandle handle, HarmonyNBTicket nbticket)
    {
        int ret = 0;
        int trpc_use_backwards = 0;


        // A null server handle counts as not backwards.
        if( ( handle.server_handle != null )&&( handle.server_handle.backwards ) ) {
            trpc_use_backwards = 1;
        }

        if(nbticket == null) {
            // block for return
            if(trpc_use_backwards != 0) {
                // call through the backwards bridge

                BridgeSCAN bridge_scan = new BridgeSCAN();
                // Direct bridge call on the caller's thread, with a null ticket.
                ret = bridge_scan.closeSession( handle, nbticket);

            } else {
                // do the regular trpc call
                HarmonyNBTicket ticket = new HarmonyNBTicket();
                // Regular blocking path: threaded worker plus a private ticket, with the same
                // sequence as openSession.
                trpc_nonblocking_SCAN_closeSession trpcnb = new trpc_nonblocking_SCAN_closeSession(this, handle, ticket, trpc_use_backwards);
                trpcnb.start();
                ticket.block();
                ticket.cancel();
                try{
                    trpcnb.join();
                }
                catch(InterruptedException e) {

                }
                trpcnb = null;

                double[] progress = new double[1];
                int[] unused = new int[1];
                int[] return_status = new int[1];
                ticket.check_progress(progress, unused, return_status);
                ticket = null;
                // The result the worker passed to finished.
                ret = return_status[0];
            }

        } else {
            // return via nonblocking ticket
            ret = 0;
            // The ticket holder's server handle is the session's server handle.
            nbticket.server_handle = handle.server_handle;
            trpc_nonblocking_SCAN_closeSession trpcnb = new trpc_nonblocking_SCAN_closeSession(this, handle, nbticket, trpc_use_backwards);
            // The worker is queued on the session's server handle, and the method returns 0 at
            // once.
            handle.server_handle.addFunction( trpcnb);
            trpcnb = null;
        }
        return ret;
    }



    /**
     * Asks the server for a job count and writes it into p_num_jobs[0]. The request is 5 bytes: a
     * presence byte saying whether the caller wants the count, then secure_handle. The caller's
     * array is filled in place. If the server marks the count as absent, p_num_jobs[0] keeps its
     * old value.
     */
    public int trpc_blocking_SCAN_getNumJobs( HarmonySessionHandle handle, int[] p_num_jobs, HarmonyNBTicket nbticket)
    {
        
        /* trpc_blocking_SCAN_getNumJobs(): begin routine-specific declarations */
        int input_length = 0;
        int input_index = 0;
        int output_length = 0;
        int output_index = 0;
        byte [] input_buffer = null;
        byte [] output_buffer = null;
        int ret = 0;
        int null_handle = 0;

        HarmonyServerHandle use_server_handle = handle.server_handle;
        long round_trip_ID = 0;
        int trpc_version = 0;
        int encrypt = 0;
        boolean zero_terminator = false;

        /* trpc_blocking_SCAN_getNumJobs(): end routine-specific declarations */


        if( handle.server_handle == null ) {
            return -12;
        }

        round_trip_ID = EFRPCUtility.getFishCounter(use_server_handle);
        trpc_version = handle.server_handle.trpc_version;
        encrypt = handle.server_handle.encrypt;
        zero_terminator = handle.server_handle.zero_terminator;

        /* trpc_blocking_SCAN_getNumJobs(): begin input tally, init, packing */
        input_length += 4; // secure_handle
        // Presence byte only; the current p_num_jobs[0] is not sent.
        input_length += 1; // p_num_jobs

        if(input_length > 0) {
            input_buffer = new byte[input_length];
        }

        // This is the first packed field, ahead of secure_handle, because the request lists
        // arguments last-to-first.
        if(p_num_jobs == null) {
            input_buffer[input_index++] = 0;
        } else {
            input_buffer[input_index++] = 16;
        }

        // The secure_handle returned by openSession identifies the session to the server.
        EFRPCUtility.int32ToBuffer( input_buffer, input_index, handle.secure_handle, trpc_version, use_server_handle, encrypt );
        input_index += 4;


        // With a fixed 5-byte layout this prints only if the packing is changed.
        if(input_index != input_length) { System.err.println("SCAN_getNumJobs: ERROR: input_index "+input_index+" != input_length "+input_length); }
        /* trpc_blocking_SCAN_getNumJobs(): end input tally, init, packing */

        /*
         * Make the RPC and collect output
         */
        int[] status = new int[1];
        status[0] = 0;

        if( null_handle != 0 ) {
            status[0] = -89;
            output_buffer = null;
        }

        if(handle.server_handle.m_socket == null) {
            status[0] = -88;
            output_buffer = null;
        }

        if( status[0] == 0 ) {
            // Same call shape as closeSession, with the op name SCAN_getNumJobs.
            output_buffer = handle.server_handle.m_socket.trpc_call( "SCAN_getNumJobs", input_buffer, status, trpc_version, 1, 12, handle.server_handle.timeout, 0, round_trip_ID, nbticket );
        }

        if(output_buffer != null) {
            output_length = output_buffer.length;
        } else if(status[0] >= 0) {
            status[0] = -1030;
        }

        // map the transport status to an API error code
        if( status[0] < 0 ) { output_length = status[0];
          if (output_length == -2) {
            ret = -2;
          } else if (output_length == -4) {
            ret = -99;
          } else if (output_length == -90) {
            ret = -102;
          } else if (output_length == -1027) {
            ret = -103;
          } else if (output_length == -1030) {
            ret = -10;
          } else if (output_length == -1035) {
            ret = -60;
          } else if (output_length == -89) {
            ret = -41;
          } else if (output_length == -88) {
            ret = -12;
          } else {
            ret = -100;
          }
        }

        // Decoding reads the return code, then the count field.
        if( output_length >= 0 ) {

            /*
             *    return code token
             */
            ret = EFRPCUtility.bufferToint32( output_buffer, output_index, trpc_version, use_server_handle, encrypt);
            output_index += 4;

            /*
             *    SCAN_getNumJobs -- p_num_jobs -- passed-by-reference
             */
            
            if( p_num_jobs != null ) {
                // A server presence byte of 0 leaves the caller's array as it was. Setting the
                // local reference to null has no effect outside this method.
                if(output_buffer[output_index++] == 0) {
                    p_num_jobs = null;
                } else {
                    // The count is decoded with the same version and encrypt inputs as the return
                    // code.
                    p_num_jobs[0] = EFRPCUtility.bufferToint32( output_buffer, output_index, trpc_version, use_server_handle, encrypt);
                    output_index += 4;
                }
            } else if( output_buffer[output_index++] != 0 ) {
                 // If the caller passed null but the server still sent a count, its four bytes are
                 // skipped so that the length check below still balances.
                 output_index += 4;
            }
            // Example: 9 bytes with a count, 5 without. Any other length gives -3.
            if(output_index != output_length) { System.err.println("SCAN_getNumJobs: ERROR: output_index "+output_index+" != output_length "+output_length); server_error_handler_scan_0("SCAN_getNumJobs"); ret = -3; }
        }

        return ret;
    }


    /**
     * Worker for getNumJobs. It carries p_num_jobs so that the blocking stub can fill the caller's
     * array from this thread.
     */
    public static class trpc_nonblocking_SCAN_getNumJobs extends Thread
    {

        private final HarmonySCAN scan;


        HarmonySessionHandle handle;
        int[] p_num_jobs;
        HarmonyNBTicket nbticket;
        int trpc_use_backwards;

        public trpc_nonblocking_SCAN_getNumJobs(final HarmonySCAN openSession, HarmonySessionHandle handle, int[] p_num_jobs, HarmonyNBTicket nbticket, int use_backwards)
        {
            super("trpc_nonblocking_SCAN_getNumJobs_thread");
            this.scan = openSession;
            
            this.handle = handle;
            this.p_num_jobs = p_num_jobs;
            this.nbticket = nbticket;
            this.trpc_use_backwards = use_backwards;
        }
        public void free()
        {

            handle = null;
            nbticket = null;

        }
        /**
         * Runs one of the two calls, reports ret, then clears the handle and the ticket.
         */
        public void run()
        {
            int ret = 0;
            if(trpc_use_backwards == 0) {
                // do the regular trpc call
                ret = scan.trpc_blocking_SCAN_getNumJobs( handle, p_num_jobs, nbticket);
            } else {
                // call through the backwards bridge

                BridgeSCAN bridge_scan = new BridgeSCAN();
                // The bridge writes into the same p_num_jobs array.
                ret = bridge_scan.getNumJobs( handle, p_num_jobs, nbticket);

            }
            if( nbticket != null ) { nbticket.finished(ret); }
            free();
        }

    };
    
    /**
     * Public count query, routed as in closeSession. The count is written before finished is
     * called, so a ticket holder can read p_num_jobs[0] once the ticket reports.
     */
    public int getNumJobs(HarmonySessionHandle handle, int[] p_num_jobs, HarmonyNBTicket nbticket)
    {
        int ret = 0;
        int trpc_use_backwards = 0;


        if( ( handle.server_handle != null )&&( handle.server_handle.backwards ) ) {
            trpc_use_backwards = 1;
        }

        if(nbticket == null) {
            // block for return
            if(trpc_use_backwards != 0) {
                // call through the backwards bridge

                BridgeSCAN bridge_scan = new BridgeSCAN();
                ret = bridge_scan.getNumJobs( handle, p_num_jobs, nbticket);

            } else {
                // do the regular trpc call
                HarmonyNBTicket ticket = new HarmonyNBTicket();
                // p_num_jobs is shared with the worker. The blocking sequence returns only after
                // the worker has filled it and been joined.
                trpc_nonblocking_SCAN_getNumJobs trpcnb = new trpc_nonblocking_SCAN_getNumJobs(this, handle, p_num_jobs, ticket, trpc_use_backwards);
                trpcnb.start();
                ticket.block();
                ticket.cancel();
                try{
                    trpcnb.join();
                }
                catch(InterruptedException e) {

                }
                trpcnb = null;

                double[] progress = new double[1];
                int[] unused = new int[1];
                int[] return_status = new int[1];
                ticket.check_progress(progress, unused, return_status);
                ticket = null;
                ret = return_status[0];
            }

        } else {
            // return via nonblocking ticket
            ret = 0;
            nbticket.server_handle = handle.server_handle;
            trpc_nonblocking_SCAN_getNumJobs trpcnb = new trpc_nonblocking_SCAN_getNumJobs(this, handle, p_num_jobs, nbticket, trpc_use_backwards);
            // The ticket path returns 0 before the count arrives; p_num_jobs is written later on
            // the worker thread.
            handle.server_handle.addFunction( trpcnb);
            trpcnb = null;
        }
        return ret;
    }



    /**
     * Fetches the job list into pp_job_list[0] as a new ScanJobList built from the reply. The
     * request holds a presence byte for pp_job_list, then secure_handle, 5 bytes in all. A reply
     * presence byte of 0 stores null in pp_job_list[0].
     */
    public int trpc_blocking_SCAN_getJobList( HarmonySessionHandle handle, ScanJobList[] pp_job_list, HarmonyNBTicket nbticket)
    {
        
        /* trpc_blocking_SCAN_getJobList(): begin routine-specific declarations */
        int input_length = 0;
        int input_index = 0;
        int output_length = 0;
        int output_index = 0;
        byte [] input_buffer = null;
        byte [] output_buffer = null;
        int ret = 0;
        int null_handle = 0;

        HarmonyServerHandle use_server_handle = handle.server_handle;
        long round_trip_ID = 0;
        int trpc_version = 0;
        int encrypt = 0;
        boolean zero_terminator = false;

        /* trpc_blocking_SCAN_getJobList(): end routine-specific declarations */


        if( handle.server_handle == null ) {
            return -12;
        }

        round_trip_ID = EFRPCUtility.getFishCounter(use_server_handle);
        trpc_version = handle.server_handle.trpc_version;
        encrypt = handle.server_handle.encrypt;
        zero_terminator = handle.server_handle.zero_terminator;

        /* trpc_blocking_SCAN_getJobList(): begin input tally, init, packing */
        input_length += 4; // secure_handle
        input_length += 1; // pp_job_list

        if(input_length > 0) {
            input_buffer = new byte[input_length];
        }

        // Tells the server whether the caller wants the list back; only this byte depends on
        // pp_job_list.
        if(pp_job_list == null) {
            input_buffer[input_index++] = 0;
        } else {
            input_buffer[input_index++] = 16;
        }

        // secure_handle closes the request, as in every session stub here.
        EFRPCUtility.int32ToBuffer( input_buffer, input_index, handle.secure_handle, trpc_version, use_server_handle, encrypt );
        input_index += 4;


        if(input_index != input_length) { System.err.println("SCAN_getJobList: ERROR: input_index "+input_index+" != input_length "+input_length); }
        /* trpc_blocking_SCAN_getJobList(): end input tally, init, packing */

        /*
         * Make the RPC and collect output
         */
        int[] status = new int[1];
        status[0] = 0;

        if( null_handle != 0 ) {
            status[0] = -89;
            output_buffer = null;
        }

        if(handle.server_handle.m_socket == null) {
            status[0] = -88;
            output_buffer = null;
        }

        if( status[0] == 0 ) {
            // Op name SCAN_getJobList. The reply length varies with the size of the encoded list.
            output_buffer = handle.server_handle.m_socket.trpc_call( "SCAN_getJobList", input_buffer, status, trpc_version, 1, 12, handle.server_handle.timeout, 0, round_trip_ID, nbticket );
        }

        if(output_buffer != null) {
            output_length = output_buffer.length;
        } else if(status[0] >= 0) {
            status[0] = -1030;
        }

        // map the transport status to an API error code
        if( status[0] < 0 ) { output_length = status[0];
          if (output_length == -2) {
            ret = -2;
          } else if (output_length == -4) {
            ret = -99;
          } else if (output_length == -90) {
            ret = -102;
          } else if (output_length == -1027) {
            ret = -103;
          } else if (output_length == -1030) {
            ret = -10;
          } else if (output_length == -1035) {
            ret = -60;
          } else if (output_length == -89) {
            ret = -41;
          } else if (output_length == -88) {
            ret = -12;
          } else {
            ret = -100;
          }
        }

        if( output_length >= 0 ) {

            /*
             *    return code token
             */
            ret = EFRPCUtility.bufferToint32( output_buffer, output_index, trpc_version, use_server_handle, encrypt);
            // After the code come a presence byte and, if that byte is nonzero, the encoded list.
            output_index += 4;

            /*
             *    SCAN_getJobList -- pp_job_list -- passed-by-reference
             */
            
            if( pp_job_list != null ) {
                if(output_buffer[output_index++] == 0) {
                    // The server sent no list, so the caller's slot becomes null and any earlier
                    // value there is overwritten.
                    pp_job_list[0] = null;
                } else {
                    // A new ScanJobList is made on each call. An object already in pp_job_list[0]
                    // is replaced, not reused.
                    pp_job_list[0] = new ScanJobList();
                    // The struct decoder returns the index just past the list, so the final length
                    // check covers its variable size.
                    output_index = pp_job_list[0].trpc_CLIENT_decode_struct_ScanJobList_from_output( pp_job_list[0], zero_terminator, trpc_version, output_buffer, output_index, 0, 6, use_server_handle, encrypt);
                }
            } else if( output_buffer[output_index++] != 0 ) {
                 // With no caller array, the list is still decoded, into a throwaway object and
                 // with 1 where the line above passes 0, so that output_index moves past it.
                 ScanJobList skipJobList = new ScanJobList();
                 output_index = skipJobList.trpc_CLIENT_decode_struct_ScanJobList_from_output( skipJobList, zero_terminator, trpc_version, output_buffer, output_index, 1, 6, use_server_handle, encrypt);
            }
            // Catches a list encoding that does not end exactly at the end of the reply.
            if(output_index != output_length) { System.err.println("SCAN_getJobList: ERROR: output_index "+output_index+" != output_length "+output_length); server_error_handler_scan_0("SCAN_getJobList"); ret = -3; }
        }

        return ret;
    }


    /**
     * Worker for getJobList. It fills pp_job_list[0] on its own thread before finishing the
     * ticket.
     */
    public static class trpc_nonblocking_SCAN_getJobList extends Thread
    {

        private final HarmonySCAN scan;


        HarmonySessionHandle handle;
        ScanJobList[] pp_job_list;
        HarmonyNBTicket nbticket;
        int trpc_use_backwards;

        public trpc_nonblocking_SCAN_getJobList(final HarmonySCAN openSession, HarmonySessionHandle handle, ScanJobList[] pp_job_list, HarmonyNBTicket nbticket, int use_backwards)
        {
            super("trpc_nonblocking_SCAN_getJobList_thread");
            this.scan = openSession;
            
            this.handle = handle;
            this.pp_job_list = pp_job_list;
            this.nbticket = nbticket;
            this.trpc_use_backwards = use_backwards;
        }
        public void free()
        {

            handle = null;
            pp_job_list = null;
            nbticket = null;

        }
        /**
         * Runs one of the two calls, reports ret, then clears its references, including the array.
         */
        public void run()
        {
            int ret = 0;
            if(trpc_use_backwards == 0) {
                // do the regular trpc call
                ret = scan.trpc_blocking_SCAN_getJobList( handle, pp_job_list, nbticket);
            } else {
                // call through the backwards bridge

                BridgeSCAN bridge_scan = new BridgeSCAN();
                // The bridge receives the same pp_job_list array to fill.
                ret = bridge_scan.getJobList( handle, pp_job_list, nbticket);

            }
            if( nbticket != null ) { nbticket.finished(ret); }
            free();
        }

    };
    
    /**
     * Public list query, routed as in closeSession. On the blocking path pp_job_list[0] holds the
     * new list, or null, when the method returns.
     */
    public int getJobList(HarmonySessionHandle handle, ScanJobList[] pp_job_list, HarmonyNBTicket nbticket)
    {
        int ret = 0;
        int trpc_use_backwards = 0;


        if( ( handle.server_handle != null )&&( handle.server_handle.backwards ) ) {
            trpc_use_backwards = 1;
        }

        if(nbticket == null) {
            // block for return
            if(trpc_use_backwards != 0) {
                // call through the backwards bridge

                BridgeSCAN bridge_scan = new BridgeSCAN();
                ret = bridge_scan.getJobList( handle, pp_job_list, nbticket);

            } else {
                // do the regular trpc call
                HarmonyNBTicket ticket = new HarmonyNBTicket();
                // The array is shared with the worker and is final once join has returned.
                trpc_nonblocking_SCAN_getJobList trpcnb = new trpc_nonblocking_SCAN_getJobList(this, handle, pp_job_list, ticket, trpc_use_backwards);
                trpcnb.start();
                ticket.block();
                ticket.cancel();
                try{
                    trpcnb.join();
                }
                catch(InterruptedException e) {

                }
                trpcnb = null;

                double[] progress = new double[1];
                int[] unused = new int[1];
                int[] return_status = new int[1];
                ticket.check_progress(progress, unused, return_status);
                ticket = null;
                ret = return_status[0];
            }

        } else {
            // return via nonblocking ticket
            ret = 0;
            nbticket.server_handle = handle.server_handle;
            trpc_nonblocking_SCAN_getJobList trpcnb = new trpc_nonblocking_SCAN_getJobList(this, handle, pp_job_list, nbticket, trpc_use_backwards);
            // Ticket path: pp_job_list[0] is set later, on the worker thread.
            handle.server_handle.addFunction( trpcnb);
            trpcnb = null;
        }
        return ret;
    }



    /**
     * Reads a block of job data into data. p_length[0] is sent in the request and overwritten by
     * the length in the reply, while data itself goes out only as a presence byte. Fields are
     * packed in this order: p_length, data, offset, p_attributes, job_id, secure_handle. Returns
     * -3 at once if the returned length fits neither the data array nor the rest of the reply.
     */
    public int trpc_blocking_SCAN_getData( HarmonySessionHandle handle, int job_id, ScanAttributes p_attributes, int offset, byte[] data, int[] p_length, HarmonyNBTicket nbticket)
    {
        
        /* trpc_blocking_SCAN_getData(): begin routine-specific declarations */
        int input_length = 0;
        int input_index = 0;
        int output_length = 0;
        int output_index = 0;
        byte [] input_buffer = null;
        byte [] output_buffer = null;
        int ret = 0;
        int null_handle = 0;

        HarmonyServerHandle use_server_handle = handle.server_handle;
        long round_trip_ID = 0;
        int trpc_version = 0;
        int encrypt = 0;
        boolean zero_terminator = false;

        /* trpc_blocking_SCAN_getData(): end routine-specific declarations */


        if( handle.server_handle == null ) {
            return -12;
        }

        round_trip_ID = EFRPCUtility.getFishCounter(use_server_handle);
        trpc_version = handle.server_handle.trpc_version;
        encrypt = handle.server_handle.encrypt;
        zero_terminator = handle.server_handle.zero_terminator;

        /* trpc_blocking_SCAN_getData(): begin input tally, init, packing */
        input_length += 4; // secure_handle
        // Example: with p_attributes null and p_length non-null, the request is 4 + 4 + 1 + 4 + 1
        // + 1 + 4 = 19 bytes.
        input_length += 4; // job_id
        input_length += 1; // p_attributes
        // The struct reports its own encoded size for this version. That size must match what its
        // encoder writes below.
        if( p_attributes != null ) input_length += p_attributes.trpc_CLIENT_tally_struct_ScanAttributes_size(p_attributes, trpc_version);
        input_length += 4; // offset
        input_length += 1; // data
        input_length += 1; // p_length
        // Four more bytes are counted only when p_length is given, because its value is sent.
        if( p_length != null ) input_length += 4;

        if(input_length > 0) {
            input_buffer = new byte[input_length];
        }

        // p_length is the one in/out value: its current p_length[0] goes out right after the
        // presence byte.
        if(p_length == null) {
            input_buffer[input_index++] = 0;
        } else {
            input_buffer[input_index++] = 16;
            EFRPCUtility.int32ToBuffer( input_buffer, input_index, p_length[0], trpc_version, use_server_handle, encrypt );
            input_index += 4;
        }

        // data contributes no bytes, only whether a buffer exists. The only size sent is
        // p_length[0].
        if(data == null) {
            input_buffer[input_index++] = 0;
        } else {
            input_buffer[input_index++] = 16;
        }

        // offset is sent as given, with no range check here.
        EFRPCUtility.int32ToBuffer( input_buffer, input_index, offset, trpc_version, use_server_handle, encrypt );
        input_index += 4;
        // A present struct writes itself and returns the next index. A tally that differs from
        // what it writes shows up in the index check below.
        if(p_attributes == null) {
            input_buffer[input_index++] = 0;
        } else {
            input_buffer[input_index++] = 16;
            input_index = p_attributes.trpc_CLIENT_encode_struct_ScanAttributes_as_input( p_attributes, trpc_version, input_buffer, input_index, use_server_handle, encrypt );
        }

        // job_id and then secure_handle end the request.
        EFRPCUtility.int32ToBuffer( input_buffer, input_index, job_id, trpc_version, use_server_handle, encrypt );
        input_index += 4;

        EFRPCUtility.int32ToBuffer( input_buffer, input_index, handle.secure_handle, trpc_version, use_server_handle, encrypt );
        input_index += 4;


        // In the tally example the packing reaches index 19. The check only prints if the two
        // values differ.
        if(input_index != input_length) { System.err.println("SCAN_getData: ERROR: input_index "+input_index+" != input_length "+input_length); }
        /* trpc_blocking_SCAN_getData(): end input tally, init, packing */

        /*
         * Make the RPC and collect output
         */
        int[] status = new int[1];
        status[0] = 0;

        if( null_handle != 0 ) {
            status[0] = -89;
            output_buffer = null;
        }

        if(handle.server_handle.m_socket == null) {
            status[0] = -88;
            output_buffer = null;
        }

        if( status[0] == 0 ) {
            // Op name SCAN_getData. The reply length depends on how many data bytes the server
            // returns.
            output_buffer = handle.server_handle.m_socket.trpc_call( "SCAN_getData", input_buffer, status, trpc_version, 1, 12, handle.server_handle.timeout, 0, round_trip_ID, nbticket );
        }

        if(output_buffer != null) {
            output_length = output_buffer.length;
        } else if(status[0] >= 0) {
            status[0] = -1030;
        }

        // map the transport status to an API error code
        if( status[0] < 0 ) { output_length = status[0];
          if (output_length == -2) {
            ret = -2;
          } else if (output_length == -4) {
            ret = -99;
          } else if (output_length == -90) {
            ret = -102;
          } else if (output_length == -1027) {
            ret = -103;
          } else if (output_length == -1030) {
            ret = -10;
          } else if (output_length == -1035) {
            ret = -60;
          } else if (output_length == -89) {
            ret = -41;
          } else if (output_length == -88) {
            ret = -12;
          } else {
            ret = -100;
          }
        }

        // Decoding reads the return code, then p_length, then data.
        if( output_length >= 0 ) {

            /*
             *    return code token
             */
            ret = EFRPCUtility.bufferToint32( output_buffer, output_index, trpc_version, use_server_handle, encrypt);
            // p_length must be decoded before data, because it gives the number of data bytes that
            // follow.
            output_index += 4;

            /*
             *    SCAN_getData -- p_length -- passed-by-reference
             */
            
            if( p_length != null ) {
                if(output_buffer[output_index++] == 0) {
                    // The server sent no length, so only the local reference is dropped. A data
                    // block that follows then fails the fit check and returns -3.
                    p_length = null;
                } else {
                    // Overwrites the length the caller sent with the length from the server.
                    p_length[0] = EFRPCUtility.bufferToint32( output_buffer, output_index, trpc_version, use_server_handle, encrypt);
                    output_index += 4;
                }
            } else if( output_buffer[output_index++] != 0 ) {
                 // The caller gave no p_length, so the server's length is skipped. Any data block
                 // after it is refused by the fit check.
                 output_index += 4;
            }

            // Data arrives as a presence byte followed by exactly p_length[0] raw bytes; there is
            // no separate length of its own.
            if(output_buffer[output_index++] != 0) {
                // Failing the fit check returns -3 immediately, before the final index check, with
                // no bytes written to data.
                if( !dataLengthFits( p_length, data, output_index, output_length ) ) { System.err.println("SCAN_getData: ERROR: data length does not fit buffer"); server_error_handler_scan_0("SCAN_getData"); return -3; }
                // Bytes are decrypted only when trpc_version is 10 or more and encrypt is 1. With
                // presence 0, only the local data reference is nulled and the caller's array keeps
                // its contents. Example: a 20-byte reply is 4 + 1 + 4 (length 10) + 1 + 10 data
                // bytes, and the copy ends at index 20.
                for(int i=0;i<p_length[0];i++) { if( ( (trpc_version >= 10) ) && (encrypt == 1) ) { data[i]  = EFRPCUtility.decryptByte(output_buffer[output_index], use_server_handle); } else { data[i]  = output_buffer[output_index]; } output_index += 1; } } else { data = null; }
            // Reached after the copy. Trailing bytes after the data still give -3.
            if(output_index != output_length) { System.err.println("SCAN_getData: ERROR: output_index "+output_index+" != output_length "+output_length); server_error_handler_scan_0("SCAN_getData"); ret = -3; }
        }

        return ret;
    }


    /**
     * Worker for getData. It carries the caller's data and p_length arrays, which the blocking
     * stub fills from this thread.
     */
    public static class trpc_nonblocking_SCAN_getData extends Thread
    {

        private final HarmonySCAN scan;


        HarmonySessionHandle handle;
        int job_id;
        ScanAttributes p_attributes;
        int offset;
        byte[] data;
        int[] p_length;
        HarmonyNBTicket nbticket;
        int trpc_use_backwards;

        public trpc_nonblocking_SCAN_getData(final HarmonySCAN openSession, HarmonySessionHandle handle, int job_id, ScanAttributes p_attributes, int offset, byte[] data, int[] p_length, HarmonyNBTicket nbticket, int use_backwards)
        {
            super("trpc_nonblocking_SCAN_getData_thread");
            this.scan = openSession;
            
            this.handle = handle;
            this.job_id = job_id;
            this.p_attributes = p_attributes;
            this.offset = offset;
            this.data = data;
            this.p_length = p_length;
            this.nbticket = nbticket;
            this.trpc_use_backwards = use_backwards;
        }
        /**
         * Clears handle, attributes, data and ticket after the result has been reported.
         */
        public void free()
        {

            handle = null;
            p_attributes = null;
            data = null;
            nbticket = null;

        }
        /**
         * Runs one of the two calls with the captured arguments, reports ret, then clears
         * references.
         */
        public void run()
        {
            int ret = 0;
            if(trpc_use_backwards == 0) {
                // do the regular trpc call
                ret = scan.trpc_blocking_SCAN_getData( handle, job_id, p_attributes, offset, data, p_length, nbticket);
            } else {
                // call through the backwards bridge

                BridgeSCAN bridge_scan = new BridgeSCAN();
                // The bridge receives the same data and p_length arrays to fill.
                ret = bridge_scan.getData( handle, job_id, p_attributes, offset, data, p_length, nbticket);

            }
            if( nbticket != null ) { nbticket.finished(ret); }
            free();
        }

    };
    
    /**
     * Public data read, routed as in closeSession. The data and p_length[0] written on the worker
     * are complete before finished is called, so a ticket holder should read them only after the
     * ticket reports.
     */
    public int getData(HarmonySessionHandle handle, int job_id, ScanAttributes p_attributes, int offset, byte[] data, int[] p_length, HarmonyNBTicket nbticket)
    {
        int ret = 0;
        int trpc_use_backwards = 0;


        if( ( handle.server_handle != null )&&( handle.server_handle.backwards ) ) {
            trpc_use_backwards = 1;
        }

        if(nbticket == null) {
            // block for return
            if(trpc_use_backwards != 0) {
                // call through the backwards bridge

                BridgeSCAN bridge_scan = new BridgeSCAN();
                ret = bridge_scan.getData( handle, job_id, p_attributes, offset, data, p_length, nbticket);

            } else {
                // do the regular trpc call
                HarmonyNBTicket ticket = new HarmonyNBTicket();
                // data and p_length are shared with the worker and fully written before join
                // returns.
                trpc_nonblocking_SCAN_getData trpcnb = new trpc_nonblocking_SCAN_getData(this, handle, job_id, p_attributes, offset, data, p_length, ticket, trpc_use_backwards);
                trpcnb.start();
                ticket.block();
                ticket.cancel();
                try{
                    trpcnb.join();
                }
                catch(InterruptedException e) {

                }
                trpcnb = null;

                double[] progress = new double[1];
                int[] unused = new int[1];
                int[] return_status = new int[1];
                ticket.check_progress(progress, unused, return_status);
                ticket = null;
                ret = return_status[0];
            }

        } else {
            // return via nonblocking ticket
            ret = 0;
            nbticket.server_handle = handle.server_handle;
            trpc_nonblocking_SCAN_getData trpcnb = new trpc_nonblocking_SCAN_getData(this, handle, job_id, p_attributes, offset, data, p_length, nbticket, trpc_use_backwards);
            // Ticket path: the arrays are written later, on the worker thread, and the method
            // returns 0 now.
            handle.server_handle.addFunction( trpcnb);
            trpcnb = null;
        }
        return ret;
    }



    /**
     * Same request and data handling as trpc_blocking_SCAN_getData, sent under the op name
     * SCAN_getDataEx. The reply has one more field: after the data, the server sends attributes,
     * which are decoded in place into the ScanAttributes object the caller passed.
     */
    public int trpc_blocking_SCAN_getDataEx( HarmonySessionHandle handle, int job_id, ScanAttributes p_attributes, int offset, byte[] data, int[] p_length, HarmonyNBTicket nbticket)
    {
        
        /* trpc_blocking_SCAN_getDataEx(): begin routine-specific declarations */
        int input_length = 0;
        int input_index = 0;
        int output_length = 0;
        int output_index = 0;
        byte [] input_buffer = null;
        byte [] output_buffer = null;
        int ret = 0;
        int null_handle = 0;

        HarmonyServerHandle use_server_handle = handle.server_handle;
        long round_trip_ID = 0;
        int trpc_version = 0;
        int encrypt = 0;
        boolean zero_terminator = false;

        /* trpc_blocking_SCAN_getDataEx(): end routine-specific declarations */


        if( handle.server_handle == null ) {
            return -12;
        }

        round_trip_ID = EFRPCUtility.getFishCounter(use_server_handle);
        trpc_version = handle.server_handle.trpc_version;
        encrypt = handle.server_handle.encrypt;
        zero_terminator = handle.server_handle.zero_terminator;

        /* trpc_blocking_SCAN_getDataEx(): begin input tally, init, packing */
        input_length += 4; // secure_handle
        // Same tally as trpc_blocking_SCAN_getData. Only the reply, not the request, carries the
        // extra attributes.
        input_length += 4; // job_id
        input_length += 1; // p_attributes
        if( p_attributes != null ) input_length += p_attributes.trpc_CLIENT_tally_struct_ScanAttributes_size(p_attributes, trpc_version);
        input_length += 4; // offset
        input_length += 1; // data
        input_length += 1; // p_length
        if( p_length != null ) input_length += 4;

        if(input_length > 0) {
            input_buffer = new byte[input_length];
        }

        // Packing order and contents match trpc_blocking_SCAN_getData field for field.
        if(p_length == null) {
            input_buffer[input_index++] = 0;
        } else {
            input_buffer[input_index++] = 16;
            EFRPCUtility.int32ToBuffer( input_buffer, input_index, p_length[0], trpc_version, use_server_handle, encrypt );
            input_index += 4;
        }

        if(data == null) {
            input_buffer[input_index++] = 0;
        } else {
            input_buffer[input_index++] = 16;
        }

        EFRPCUtility.int32ToBuffer( input_buffer, input_index, offset, trpc_version, use_server_handle, encrypt );
        input_index += 4;
        if(p_attributes == null) {
            input_buffer[input_index++] = 0;
        } else {
            input_buffer[input_index++] = 16;
            input_index = p_attributes.trpc_CLIENT_encode_struct_ScanAttributes_as_input( p_attributes, trpc_version, input_buffer, input_index, use_server_handle, encrypt );
        }

        EFRPCUtility.int32ToBuffer( input_buffer, input_index, job_id, trpc_version, use_server_handle, encrypt );
        input_index += 4;

        EFRPCUtility.int32ToBuffer( input_buffer, input_index, handle.secure_handle, trpc_version, use_server_handle, encrypt );
        input_index += 4;


        if(input_index != input_length) { System.err.println("SCAN_getDataEx: ERROR: input_index "+input_index+" != input_length "+input_length); }
        /* trpc_blocking_SCAN_getDataEx(): end input tally, init, packing */

        /*
         * Make the RPC and collect output
         */
        int[] status = new int[1];
        status[0] = 0;

        if( null_handle != 0 ) {
            status[0] = -89;
            output_buffer = null;
        }

        if(handle.server_handle.m_socket == null) {
            status[0] = -88;
            output_buffer = null;
        }

        if( status[0] == 0 ) {
            // Only the op name differs from the request that getData sends.
            output_buffer = handle.server_handle.m_socket.trpc_call( "SCAN_getDataEx", input_buffer, status, trpc_version, 1, 12, handle.server_handle.timeout, 0, round_trip_ID, nbticket );
        }

        if(output_buffer != null) {
            output_length = output_buffer.length;
        } else if(status[0] >= 0) {
            status[0] = -1030;
        }

        // map the transport status to an API error code
        if( status[0] < 0 ) { output_length = status[0];
          if (output_length == -2) {
            ret = -2;
          } else if (output_length == -4) {
            ret = -99;
          } else if (output_length == -90) {
            ret = -102;
          } else if (output_length == -1027) {
            ret = -103;
          } else if (output_length == -1030) {
            ret = -10;
          } else if (output_length == -1035) {
            ret = -60;
          } else if (output_length == -89) {
            ret = -41;
          } else if (output_length == -88) {
            ret = -12;
          } else {
            ret = -100;
          }
        }

        if( output_length >= 0 ) {

            /*
             *    return code token
             */
            ret = EFRPCUtility.bufferToint32( output_buffer, output_index, trpc_version, use_server_handle, encrypt);
            // Decoding reads the return code, then p_length, data and attributes.
            output_index += 4;

            /*
             *    SCAN_getDataEx -- p_length -- passed-by-reference
             */

            if( p_length != null ) {

                if(output_buffer[output_index++] == 0) {
                    p_length = null;
                } else {
                    // The server's length replaces the caller's and decides how many data bytes
                    // follow.
                    p_length[0] = EFRPCUtility.bufferToint32( output_buffer, output_index, trpc_version, use_server_handle, encrypt);
                    output_index += 4;
                }
            } else if( output_buffer[output_index++] != 0 ) {

                 // No caller p_length: the length is skipped, and a following data block fails the
                 // fit check.
                 output_index += 4;


            }

            // Data block: presence byte, then p_length[0] bytes.
            if(output_buffer[output_index++] != 0) {

                // Same fit rule as getData: the data must fit both the data array and the
                // remaining reply bytes, otherwise -3 is returned at once.
                if( !dataLengthFits( p_length, data, output_index, output_length ) ) { System.err.println("SCAN_getDataEx: ERROR: data length does not fit buffer"); server_error_handler_scan_0("SCAN_getDataEx"); return -3; }
                for(int i=0;i<p_length[0];i++) {
                    // Decrypted per byte when trpc_version is 10 or more and encrypt is 1,
                    // otherwise copied as is.
                    if( ( (trpc_version >= 10) ) && (encrypt == 1) ) { data[i]  = EFRPCUtility.decryptByte(output_buffer[output_index], use_server_handle); } else { data[i]  = output_buffer[output_index]; }
                    output_index += 1;
                }
            } else {
                // No data block: only the local reference is nulled, and the caller's array keeps
                // its contents.
                data = null;
            }

            // Trailing attributes field: a presence byte, then the encoded struct.
            if(output_buffer[output_index++] == 0) { p_attributes = null; } else {

                // Decodes into the object the caller passed rather than a new one, so a nonzero
                // presence byte here needs a non-null p_attributes. The decoder returns the index
                // after the struct.
                output_index = p_attributes.trpc_CLIENT_decode_struct_ScanAttributes_from_output( p_attributes, zero_terminator, trpc_version, output_buffer, output_index, 0, 3, use_server_handle, encrypt);
            }
            // Example with 10 data bytes: 4 + 1 + 4 + 1 + 10 + 1 plus the struct size must equal
            // the reply length, otherwise -3.
            if(output_index != output_length) { System.err.println("SCAN_getDataEx: ERROR: output_index "+output_index+" != output_length "+output_length); server_error_handler_scan_0("SCAN_getDataEx"); ret = -3; }
        }

        return ret;
    }


    /**
     * Worker for getDataEx. It carries data, p_length and p_attributes, all of which the blocking
     * stub may write from this thread.
     */
    public static class trpc_nonblocking_SCAN_getDataEx extends Thread
    {

        private final HarmonySCAN scan;


        HarmonySessionHandle handle;
        int job_id;
        ScanAttributes p_attributes;
        int offset;
        byte[] data;
        int[] p_length;
        HarmonyNBTicket nbticket;
        int trpc_use_backwards;

        public trpc_nonblocking_SCAN_getDataEx(final HarmonySCAN openSession, HarmonySessionHandle handle, int job_id, ScanAttributes p_attributes, int offset, byte[] data, int[] p_length, HarmonyNBTicket nbticket, int use_backwards)
        {
            super("trpc_nonblocking_SCAN_getDataEx_thread");
            this.scan = openSession;
            
            this.handle = handle;
            this.job_id = job_id;
            this.p_attributes = p_attributes;
            this.offset = offset;
            this.data = data;
            this.p_length = p_length;
            this.nbticket = nbticket;
            this.trpc_use_backwards = use_backwards;
        }
        public void free()
        {

            handle = null;
            p_attributes = null;
            data = null;
            nbticket = null;

        }
        /**
         * Runs one of the two calls, reports ret, then clears its references.
         */
        public void run()
        {
            int ret = 0;
            if(trpc_use_backwards == 0) {
                // do the regular trpc call
                ret = scan.trpc_blocking_SCAN_getDataEx( handle, job_id, p_attributes, offset, data, p_length, nbticket);
            } else {
                // call through the backwards bridge

                BridgeSCAN bridge_scan = new BridgeSCAN();
                // The bridge receives the same arrays and attributes object.
                ret = bridge_scan.getDataEx( handle, job_id, p_attributes, offset, data, p_length, nbticket);

            }
            if( nbticket != null ) { nbticket.finished(ret); }
            free();
        }

    };
    
    /**
     * Public extended read, routed as in closeSession. data, p_length[0] and the fields of
     * p_attributes are all written before finished is called.
     */
    public int getDataEx(HarmonySessionHandle handle, int job_id, ScanAttributes p_attributes, int offset, byte[] data, int[] p_length, HarmonyNBTicket nbticket)
    {
        int ret = 0;
        int trpc_use_backwards = 0;


        if( ( handle.server_handle != null )&&( handle.server_handle.backwards ) ) {
            trpc_use_backwards = 1;
        }

        if(nbticket == null) {
            // block for return
            if(trpc_use_backwards != 0) {
                // call through the backwards bridge

                BridgeSCAN bridge_scan = new BridgeSCAN();
                ret = bridge_scan.getDataEx( handle, job_id, p_attributes, offset, data, p_length, nbticket);

            } else {
                // do the regular trpc call
                HarmonyNBTicket ticket = new HarmonyNBTicket();
                // The arrays and the attributes object are shared with the worker and are final
                // once join returns.
                trpc_nonblocking_SCAN_getDataEx trpcnb = new trpc_nonblocking_SCAN_getDataEx(this, handle, job_id, p_attributes, offset, data, p_length, ticket, trpc_use_backwards);
                trpcnb.start();
                ticket.block();
                ticket.cancel();
                try{
                    trpcnb.join();
                }
                catch(InterruptedException e) {

                }
                trpcnb = null;

                double[] progress = new double[1];
                int[] unused = new int[1];
                int[] return_status = new int[1];
                ticket.check_progress(progress, unused, return_status);
                ticket = null;
                ret = return_status[0];
            }

        } else {
            // return via nonblocking ticket
            ret = 0;
            nbticket.server_handle = handle.server_handle;
            trpc_nonblocking_SCAN_getDataEx trpcnb = new trpc_nonblocking_SCAN_getDataEx(this, handle, job_id, p_attributes, offset, data, p_length, nbticket, trpc_use_backwards);
            // Ticket path: the outputs are written later, on the worker thread.
            handle.server_handle.addFunction( trpcnb);
            trpcnb = null;
        }
        return ret;
    }



    /**
     * Sends job_id then secure_handle, 8 bytes. The reply is only the four-byte return code.
     */
    public int trpc_blocking_SCAN_deleteJob( HarmonySessionHandle handle, int job_id, HarmonyNBTicket nbticket)
    {
        
        /* trpc_blocking_SCAN_deleteJob(): begin routine-specific declarations */
        int input_length = 0;
        int input_index = 0;
        int output_length = 0;
        int output_index = 0;
        byte [] input_buffer = null;
        byte [] output_buffer = null;
        int ret = 0;
        int null_handle = 0;

        HarmonyServerHandle use_server_handle = handle.server_handle;
        long round_trip_ID = 0;
        int trpc_version = 0;
        int encrypt = 0;
        boolean zero_terminator = false;

        /* trpc_blocking_SCAN_deleteJob(): end routine-specific declarations */


        if( handle.server_handle == null ) {
            return -12;
        }

        round_trip_ID = EFRPCUtility.getFishCounter(use_server_handle);
        trpc_version = handle.server_handle.trpc_version;
        encrypt = handle.server_handle.encrypt;
        zero_terminator = handle.server_handle.zero_terminator;

        /* trpc_blocking_SCAN_deleteJob(): begin input tally, init, packing */
        input_length += 4; // secure_handle
        input_length += 4; // job_id

        if(input_length > 0) {
            input_buffer = new byte[input_length];
        }


        // job_id first and secure_handle second, following the last-to-first packing.
        EFRPCUtility.int32ToBuffer( input_buffer, input_index, job_id, trpc_version, use_server_handle, encrypt );
        input_index += 4;

        EFRPCUtility.int32ToBuffer( input_buffer, input_index, handle.secure_handle, trpc_version, use_server_handle, encrypt );
        input_index += 4;


        if(input_index != input_length) { System.err.println("SCAN_deleteJob: ERROR: input_index "+input_index+" != input_length "+input_length); }
        /* trpc_blocking_SCAN_deleteJob(): end input tally, init, packing */

        /*
         * Make the RPC and collect output
         */
        int[] status = new int[1];
        status[0] = 0;

        if( null_handle != 0 ) {
            status[0] = -89;
            output_buffer = null;
        }

        if(handle.server_handle.m_socket == null) {
            status[0] = -88;
            output_buffer = null;
        }

        if( status[0] == 0 ) {
            // Op name SCAN_deleteJob.
            output_buffer = handle.server_handle.m_socket.trpc_call( "SCAN_deleteJob", input_buffer, status, trpc_version, 1, 12, handle.server_handle.timeout, 0, round_trip_ID, nbticket );
        }

        if(output_buffer != null) {
            output_length = output_buffer.length;
        } else if(status[0] >= 0) {
            status[0] = -1030;
        }

        // map the transport status to an API error code
        if( status[0] < 0 ) { output_length = status[0];
          if (output_length == -2) {
            ret = -2;
          } else if (output_length == -4) {
            ret = -99;
          } else if (output_length == -90) {
            ret = -102;
          } else if (output_length == -1027) {
            ret = -103;
          } else if (output_length == -1030) {
            ret = -10;
          } else if (output_length == -1035) {
            ret = -60;
          } else if (output_length == -89) {
            ret = -41;
          } else if (output_length == -88) {
            ret = -12;
          } else {
            ret = -100;
          }
        }

        if( output_length >= 0 ) {

            /*
             *    return code token
             */
            ret = EFRPCUtility.bufferToint32( output_buffer, output_index, trpc_version, use_server_handle, encrypt);
            // Exactly 4 reply bytes are expected; anything longer gives -3.
            output_index += 4;

            if(output_index != output_length) { System.err.println("SCAN_deleteJob: ERROR: output_index "+output_index+" != output_length "+output_length); server_error_handler_scan_0("SCAN_deleteJob"); ret = -3; }
        }

        return ret;
    }


    /**
     * Worker for deleteJob: blocking stub or bridge, then finished and free.
     */
    public static class trpc_nonblocking_SCAN_deleteJob extends Thread
    {

        private final HarmonySCAN scan;


        HarmonySessionHandle handle;
        int job_id;
        HarmonyNBTicket nbticket;
        int trpc_use_backwards;

        public trpc_nonblocking_SCAN_deleteJob(final HarmonySCAN openSession, HarmonySessionHandle handle, int job_id, HarmonyNBTicket nbticket, int use_backwards)
        {
            super("trpc_nonblocking_SCAN_deleteJob_thread");
            this.scan = openSession;
            
            this.handle = handle;
            this.job_id = job_id;
            this.nbticket = nbticket;
            this.trpc_use_backwards = use_backwards;
        }
        public void free()
        {

            handle = null;
            nbticket = null;

        }
        /**
         * Runs one of the two calls with the captured job_id, reports ret, then clears references.
         */
        public void run()
        {
            int ret = 0;
            if(trpc_use_backwards == 0) {
                // do the regular trpc call
                ret = scan.trpc_blocking_SCAN_deleteJob( handle, job_id, nbticket);
            } else {
                // call through the backwards bridge

                BridgeSCAN bridge_scan = new BridgeSCAN();
                ret = bridge_scan.deleteJob( handle, job_id, nbticket);

            }
            if( nbticket != null ) { nbticket.finished(ret); }
            free();
        }

    };
    
    /**
     * Public job delete, routed as in closeSession. handle must be non-null, and the ticket path
     * also needs a non-null server handle for addFunction.
     */
    public int deleteJob(HarmonySessionHandle handle, int job_id, HarmonyNBTicket nbticket)
    {
        int ret = 0;
        int trpc_use_backwards = 0;


        if( ( handle.server_handle != null )&&( handle.server_handle.backwards ) ) {
            trpc_use_backwards = 1;
        }

        if(nbticket == null) {
            // block for return
            if(trpc_use_backwards != 0) {
                // call through the backwards bridge

                BridgeSCAN bridge_scan = new BridgeSCAN();
                ret = bridge_scan.deleteJob( handle, job_id, nbticket);

            } else {
                // do the regular trpc call
                HarmonyNBTicket ticket = new HarmonyNBTicket();
                // Regular blocking path: threaded worker plus private ticket, returning the code
                // the worker reported.
                trpc_nonblocking_SCAN_deleteJob trpcnb = new trpc_nonblocking_SCAN_deleteJob(this, handle, job_id, ticket, trpc_use_backwards);
                trpcnb.start();
                ticket.block();
                ticket.cancel();
                try{
                    trpcnb.join();
                }
                catch(InterruptedException e) {

                }
                trpcnb = null;

                double[] progress = new double[1];
                int[] unused = new int[1];
                int[] return_status = new int[1];
                ticket.check_progress(progress, unused, return_status);
                ticket = null;
                ret = return_status[0];
            }

        } else {
            // return via nonblocking ticket
            ret = 0;
            nbticket.server_handle = handle.server_handle;
            trpc_nonblocking_SCAN_deleteJob trpcnb = new trpc_nonblocking_SCAN_deleteJob(this, handle, job_id, nbticket, trpc_use_backwards);
            // Ticket path: queued on the session's server handle, and the method returns 0 at
            // once.
            handle.server_handle.addFunction( trpcnb);
            trpcnb = null;
        }
        return ret;
    }



    /**
     * Looks up key on the server and copies the returned string into the caller's value array. The
     * request holds a presence byte for value, key as a terminated string, and secure_handle.
     * Returns -3 if the reply string has no buffer to land in or is longer than value.
     */
    public int trpc_blocking_SCAN_getServerAttribute( HarmonySessionHandle handle, byte[] key, byte[] value, HarmonyNBTicket nbticket)
    {
        
        /* trpc_blocking_SCAN_getServerAttribute(): begin routine-specific declarations */
        int input_length = 0;
        int input_index = 0;
        int output_length = 0;
        int output_index = 0;
        byte [] input_buffer = null;
        byte [] output_buffer = null;
        int ret = 0;
        int ee = 0;
        int null_handle = 0;

        HarmonyServerHandle use_server_handle = handle.server_handle;
        long round_trip_ID = 0;
        int trpc_version = 0;
        int encrypt = 0;
        boolean zero_terminator = false;

        /* trpc_blocking_SCAN_getServerAttribute(): end routine-specific declarations */


        if( handle.server_handle == null ) {
            return -12;
        }

        round_trip_ID = EFRPCUtility.getFishCounter(use_server_handle);
        trpc_version = handle.server_handle.trpc_version;
        encrypt = handle.server_handle.encrypt;
        zero_terminator = handle.server_handle.zero_terminator;

        /* trpc_blocking_SCAN_getServerAttribute(): begin input tally, init, packing */
        input_length += 4; // secure_handle
        input_length += 1; // key
        // Example: key "res" gives 4 + 1 + 4 + 1 = 10 bytes; a null key gives 6.
        if( key != null ) input_length += EFRPCUtility.bytestrlen(key) + 1;
        input_length += 1; // value

        if(input_length > 0) {
            input_buffer = new byte[input_length];
        }

        // Only the presence of value is sent; its size is not sent.
        if( value == null )  { input_buffer[input_index++] = 0; } else { input_buffer[input_index++] = 16; }

        if(key == null) {
            input_buffer[input_index++] = 0;
        } else {
            input_buffer[input_index++] = 16;
            // ee is the bytestrlen value the tally used, so the key fills exactly ee + 1 bytes
            // after its presence byte.
            ee = EFRPCUtility.bytestrlen(key);
            System.arraycopy( key, 0, input_buffer, input_index, ee );
            // Key bytes are encrypted only for version 10 or later with encrypt 1.
            // trpc_physical_trpc_blocking_SCAN_openSession also encrypts at version 12 and above
            // regardless of encrypt.
            if( (trpc_version >= 10) && (encrypt == 1) ) {
                // The terminator is placed before the loop so that it is encrypted with the text.
                input_buffer[input_index+ee] = 0;
                for(int i=input_index; i<input_index+ee+1; i++) {
                    input_buffer[i] = EFRPCUtility.encryptByte(input_buffer[i], use_server_handle);
                }
                input_index += (ee+1);
            } else {
                // Plain form: the text, then a literal 0.
                input_index += ee;
                input_buffer[input_index++] = 0;
            }
        }
        // secure_handle ends the request. In the example above this brings the index to 10.
        EFRPCUtility.int32ToBuffer( input_buffer, input_index, handle.secure_handle, trpc_version, use_server_handle, encrypt );
        input_index += 4;


        if(input_index != input_length) { System.err.println("SCAN_getServerAttribute: ERROR: input_index "+input_index+" != input_length "+input_length); }
        /* trpc_blocking_SCAN_getServerAttribute(): end input tally, init, packing */

        /*
         * Make the RPC and collect output
         */
        int[] status = new int[1];
        status[0] = 0;

        if( null_handle != 0 ) {
            status[0] = -89;
            output_buffer = null;
        }

        if(handle.server_handle.m_socket == null) {
            status[0] = -88;
            output_buffer = null;
        }

        if( status[0] == 0 ) {
            // Op name SCAN_getServerAttribute. The reply length depends on the returned string.
            output_buffer = handle.server_handle.m_socket.trpc_call( "SCAN_getServerAttribute", input_buffer, status, trpc_version, 1, 12, handle.server_handle.timeout, 0, round_trip_ID, nbticket );
        }

        if(output_buffer != null) {
            output_length = output_buffer.length;
        } else if(status[0] >= 0) {
            status[0] = -1030;
        }

        // map the transport status to an API error code
        if( status[0] < 0 ) { output_length = status[0];
          if (output_length == -2) {
            ret = -2;
          } else if (output_length == -4) {
            ret = -99;
          } else if (output_length == -90) {
            ret = -102;
          } else if (output_length == -1027) {
            ret = -103;
          } else if (output_length == -1030) {
            ret = -10;
          } else if (output_length == -1035) {
            ret = -60;
          } else if (output_length == -89) {
            ret = -41;
          } else if (output_length == -88) {
            ret = -12;
          } else {
            ret = -100;
          }
        }

        if( output_length >= 0 ) {

            /*
             *    return code token
             */
            ret = EFRPCUtility.bufferToint32( output_buffer, output_index, trpc_version, use_server_handle, encrypt);
            // After the code come a presence byte and, if it is nonzero, an encoded string.
            output_index += 4;

            // bufferToString returns the string and puts the number of reply bytes it used in
            // output_string_size[0]. The index advances by that count, not by the string's length.
            // The copy fills value from index 0 and leaves any later bytes as they were. A null
            // value with a present string returns -3 at once.
            if(output_buffer[output_index++] != 0) { { int[] output_string_size = new int[1]; byte[] output_string = EFRPCUtility.bufferToString( output_buffer, output_index, zero_terminator, trpc_version, use_server_handle, output_string_size, encrypt ); if( value == null || output_string == null || output_string.length > value.length ) { System.err.println("SCAN_getServerAttribute: ERROR: value length does not fit buffer"); server_error_handler_scan_0("SCAN_getServerAttribute"); return -3; } System.arraycopy( output_string, 0, value, 0, output_string.length ); output_index += output_string_size[0]; } } else { value = null; };
            // The index moved by output_string_size[0], so trailing bytes after the string give
            // -3.
            if(output_index != output_length) { System.err.println("SCAN_getServerAttribute: ERROR: output_index "+output_index+" != output_length "+output_length); server_error_handler_scan_0("SCAN_getServerAttribute"); ret = -3; }
        }

        return ret;
    }


    /**
     * Worker for getServerAttribute. It carries key, and value for the stub to fill.
     */
    public static class trpc_nonblocking_SCAN_getServerAttribute extends Thread
    {

        private final HarmonySCAN scan;


        HarmonySessionHandle handle;
        byte[] key;
        byte[] value;
        HarmonyNBTicket nbticket;
        int trpc_use_backwards;

        public trpc_nonblocking_SCAN_getServerAttribute(final HarmonySCAN openSession, HarmonySessionHandle handle, byte[] key, byte[] value, HarmonyNBTicket nbticket, int use_backwards)
        {
            super("trpc_nonblocking_SCAN_getServerAttribute_thread");
            this.scan = openSession;
            
            this.handle = handle;
            this.key = key;
            this.value = value;
            this.nbticket = nbticket;
            this.trpc_use_backwards = use_backwards;
        }
        public void free()
        {

            handle = null;
            key = null;
            value = null;
            nbticket = null;

        }
        /**
         * Runs one of the two calls, reports ret, then clears key, value, handle and ticket.
         */
        public void run()
        {
            int ret = 0;
            if(trpc_use_backwards == 0) {
                // do the regular trpc call
                ret = scan.trpc_blocking_SCAN_getServerAttribute( handle, key, value, nbticket);
            } else {
                // call through the backwards bridge

                BridgeSCAN bridge_scan = new BridgeSCAN();
                // The bridge receives the same key and value arrays.
                ret = bridge_scan.getServerAttribute( handle, key, value, nbticket);

            }
            if( nbticket != null ) { nbticket.finished(ret); }
            free();
        }

    };
    
    /**
     * Public attribute read, routed as in closeSession. value is filled in place and must be large
     * enough for the returned string.
     */
    public int getServerAttribute(HarmonySessionHandle handle, byte[] key, byte[] value, HarmonyNBTicket nbticket)
    {
        int ret = 0;
        int trpc_use_backwards = 0;


        if( ( handle.server_handle != null )&&( handle.server_handle.backwards ) ) {
            trpc_use_backwards = 1;
        }

        if(nbticket == null) {
            // block for return
            if(trpc_use_backwards != 0) {
                // call through the backwards bridge

                BridgeSCAN bridge_scan = new BridgeSCAN();
                ret = bridge_scan.getServerAttribute( handle, key, value, nbticket);

            } else {
                // do the regular trpc call
                HarmonyNBTicket ticket = new HarmonyNBTicket();
                // value is shared with the worker and is final once join returns.
                trpc_nonblocking_SCAN_getServerAttribute trpcnb = new trpc_nonblocking_SCAN_getServerAttribute(this, handle, key, value, ticket, trpc_use_backwards);
                trpcnb.start();
                ticket.block();
                ticket.cancel();
                try{
                    trpcnb.join();
                }
                catch(InterruptedException e) {

                }
                trpcnb = null;

                double[] progress = new double[1];
                int[] unused = new int[1];
                int[] return_status = new int[1];
                ticket.check_progress(progress, unused, return_status);
                ticket = null;
                ret = return_status[0];
            }

        } else {
            // return via nonblocking ticket
            ret = 0;
            nbticket.server_handle = handle.server_handle;
            trpc_nonblocking_SCAN_getServerAttribute trpcnb = new trpc_nonblocking_SCAN_getServerAttribute(this, handle, key, value, nbticket, trpc_use_backwards);
            // Ticket path: value is written later, on the worker thread.
            handle.server_handle.addFunction( trpcnb);
            trpcnb = null;
        }
        return ret;
    }



    /**
     * Starts a job described by p_attributes and returns its id in p_job_id[0]. Request: a
     * presence byte for p_job_id, a presence byte plus the encoded attributes, then secure_handle.
     * Reply: the return code, then a presence byte and a four-byte id.
     */
    public int trpc_blocking_SCAN_initiateScan( HarmonySessionHandle handle, ScanAttributes p_attributes, int[] p_job_id, HarmonyNBTicket nbticket)
    {
        
        /* trpc_blocking_SCAN_initiateScan(): begin routine-specific declarations */
        int input_length = 0;
        int input_index = 0;
        int output_length = 0;
        int output_index = 0;
        byte [] input_buffer = null;
        byte [] output_buffer = null;
        int ret = 0;
        int null_handle = 0;

        HarmonyServerHandle use_server_handle = handle.server_handle;
        long round_trip_ID = 0;
        int trpc_version = 0;
        int encrypt = 0;
        boolean zero_terminator = false;

        /* trpc_blocking_SCAN_initiateScan(): end routine-specific declarations */


        if( handle.server_handle == null ) {
            return -12;
        }

        round_trip_ID = EFRPCUtility.getFishCounter(use_server_handle);
        trpc_version = handle.server_handle.trpc_version;
        encrypt = handle.server_handle.encrypt;
        zero_terminator = handle.server_handle.zero_terminator;

        /* trpc_blocking_SCAN_initiateScan(): begin input tally, init, packing */
        input_length += 4; // secure_handle
        input_length += 1; // p_attributes
        // Example: with p_attributes null the request is 4 + 1 + 1 = 6 bytes. A present struct
        // adds the size it reports.
        if( p_attributes != null ) input_length += p_attributes.trpc_CLIENT_tally_struct_ScanAttributes_size(p_attributes, trpc_version);
        input_length += 1; // p_job_id

        if(input_length > 0) {
            input_buffer = new byte[input_length];
        }

        // p_job_id is sent as presence only, and its current value is not sent.
        if(p_job_id == null) {
            input_buffer[input_index++] = 0;
        } else {
            input_buffer[input_index++] = 16;
        }
        if(p_attributes == null) {
            input_buffer[input_index++] = 0;
        } else {
            input_buffer[input_index++] = 16;
            // The struct encoder returns the next index, so the size it writes must match the size
            // it reported to the tally.
            input_index = p_attributes.trpc_CLIENT_encode_struct_ScanAttributes_as_input( p_attributes, trpc_version, input_buffer, input_index, use_server_handle, encrypt );
        }

        // secure_handle ends the request.
        EFRPCUtility.int32ToBuffer( input_buffer, input_index, handle.secure_handle, trpc_version, use_server_handle, encrypt );
        input_index += 4;


        if(input_index != input_length) { System.err.println("SCAN_initiateScan: ERROR: input_index "+input_index+" != input_length "+input_length); }
        /* trpc_blocking_SCAN_initiateScan(): end input tally, init, packing */

        /*
         * Make the RPC and collect output
         */
        int[] status = new int[1];
        status[0] = 0;

        if( null_handle != 0 ) {
            status[0] = -89;
            output_buffer = null;
        }

        if(handle.server_handle.m_socket == null) {
            status[0] = -88;
            output_buffer = null;
        }

        if( status[0] == 0 ) {
            // Op name SCAN_initiateScan.
            output_buffer = handle.server_handle.m_socket.trpc_call( "SCAN_initiateScan", input_buffer, status, trpc_version, 1, 12, handle.server_handle.timeout, 0, round_trip_ID, nbticket );
        }

        if(output_buffer != null) {
            output_length = output_buffer.length;
        } else if(status[0] >= 0) {
            status[0] = -1030;
        }

        // map the transport status to an API error code
        if( status[0] < 0 ) { output_length = status[0];
          if (output_length == -2) {
            ret = -2;
          } else if (output_length == -4) {
            ret = -99;
          } else if (output_length == -90) {
            ret = -102;
          } else if (output_length == -1027) {
            ret = -103;
          } else if (output_length == -1030) {
            ret = -10;
          } else if (output_length == -1035) {
            ret = -60;
          } else if (output_length == -89) {
            ret = -41;
          } else if (output_length == -88) {
            ret = -12;
          } else {
            ret = -100;
          }
        }

        if( output_length >= 0 ) {

            /*
             *    return code token
             */
            ret = EFRPCUtility.bufferToint32( output_buffer, output_index, trpc_version, use_server_handle, encrypt);
            // After the code comes the id field.
            output_index += 4;

            /*
             *    SCAN_initiateScan -- p_job_id -- passed-by-reference
             */
            
            if( p_job_id != null ) {
                if(output_buffer[output_index++] == 0) {
                    // A server presence byte of 0 leaves the caller's array untouched; only the
                    // local reference changes.
                    p_job_id = null;
                } else {
                    // The id is decoded like the return code and written into the caller's array.
                    p_job_id[0] = EFRPCUtility.bufferToint32( output_buffer, output_index, trpc_version, use_server_handle, encrypt);
                    output_index += 4;
                }
            } else if( output_buffer[output_index++] != 0 ) {
                 // The caller gave no array, so the id's four bytes are skipped.
                 output_index += 4;
            }
            // Example: 9 bytes with an id, 5 without; anything else gives -3.
            if(output_index != output_length) { System.err.println("SCAN_initiateScan: ERROR: output_index "+output_index+" != output_length "+output_length); server_error_handler_scan_0("SCAN_initiateScan"); ret = -3; }
        }

        return ret;
    }


    /**
     * Worker for initiateScan. It carries p_job_id for the stub to fill.
     */
    public static class trpc_nonblocking_SCAN_initiateScan extends Thread
    {

        private final HarmonySCAN scan;


        HarmonySessionHandle handle;
        ScanAttributes p_attributes;
        int[] p_job_id;
        HarmonyNBTicket nbticket;
        int trpc_use_backwards;

        public trpc_nonblocking_SCAN_initiateScan(final HarmonySCAN openSession, HarmonySessionHandle handle, ScanAttributes p_attributes, int[] p_job_id, HarmonyNBTicket nbticket, int use_backwards)
        {
            super("trpc_nonblocking_SCAN_initiateScan_thread");
            this.scan = openSession;
            
            this.handle = handle;
            this.p_attributes = p_attributes;
            this.p_job_id = p_job_id;
            this.nbticket = nbticket;
            this.trpc_use_backwards = use_backwards;
        }
        public void free()
        {

            handle = null;
            p_attributes = null;
            nbticket = null;

        }
        /**
         * Runs one of the two calls, reports ret, then clears handle, attributes and ticket.
         */
        public void run()
        {
            int ret = 0;
            if(trpc_use_backwards == 0) {
                // do the regular trpc call
                ret = scan.trpc_blocking_SCAN_initiateScan( handle, p_attributes, p_job_id, nbticket);
            } else {
                // call through the backwards bridge

                BridgeSCAN bridge_scan = new BridgeSCAN();
                // The bridge receives the same attributes and id array.
                ret = bridge_scan.initiateScan( handle, p_attributes, p_job_id, nbticket);

            }
            if( nbticket != null ) { nbticket.finished(ret); }
            free();
        }

    };
    
    /**
     * Public job start, routed as in closeSession. On the blocking path p_job_id[0] is set when
     * the method returns; on the ticket path it is set before finished.
     */
    public int initiateScan(HarmonySessionHandle handle, ScanAttributes p_attributes, int[] p_job_id, HarmonyNBTicket nbticket)
    {
        int ret = 0;
        int trpc_use_backwards = 0;


        if( ( handle.server_handle != null )&&( handle.server_handle.backwards ) ) {
            trpc_use_backwards = 1;
        }

        if(nbticket == null) {
            // block for return
            if(trpc_use_backwards != 0) {
                // call through the backwards bridge

                BridgeSCAN bridge_scan = new BridgeSCAN();
                ret = bridge_scan.initiateScan( handle, p_attributes, p_job_id, nbticket);

            } else {
                // do the regular trpc call
                HarmonyNBTicket ticket = new HarmonyNBTicket();
                // p_job_id is shared with the worker and is final once join returns.
                trpc_nonblocking_SCAN_initiateScan trpcnb = new trpc_nonblocking_SCAN_initiateScan(this, handle, p_attributes, p_job_id, ticket, trpc_use_backwards);
                trpcnb.start();
                ticket.block();
                ticket.cancel();
                try{
                    trpcnb.join();
                }
                catch(InterruptedException e) {

                }
                trpcnb = null;

                double[] progress = new double[1];
                int[] unused = new int[1];
                int[] return_status = new int[1];
                ticket.check_progress(progress, unused, return_status);
                ticket = null;
                ret = return_status[0];
            }

        } else {
            // return via nonblocking ticket
            ret = 0;
            nbticket.server_handle = handle.server_handle;
            trpc_nonblocking_SCAN_initiateScan trpcnb = new trpc_nonblocking_SCAN_initiateScan(this, handle, p_attributes, p_job_id, nbticket, trpc_use_backwards);
            // Ticket path: queued on the session's server handle, and the method returns 0 at
            // once.
            handle.server_handle.addFunction( trpcnb);
            trpcnb = null;
        }
        return ret;
    }



    /**
     * Request: a presence byte for pp_attributes, then page, job_id and secure_handle, 13 bytes in
     * all. The reply is decoded like trpc_blocking_SCAN_getJobList, but into a new ScanAttributes
     * in pp_attributes[0].
     */
    public int trpc_blocking_SCAN_getScanPageInfo( HarmonySessionHandle handle, int job_id, int page, ScanAttributes[] pp_attributes, HarmonyNBTicket nbticket)
    {
        
        /* trpc_blocking_SCAN_getScanPageInfo(): begin routine-specific declarations */
        int input_length = 0;
        int input_index = 0;
        int output_length = 0;
        int output_index = 0;
        byte [] input_buffer = null;
        byte [] output_buffer = null;
        int ret = 0;
        int null_handle = 0;

        HarmonyServerHandle use_server_handle = handle.server_handle;
        long round_trip_ID = 0;
        int trpc_version = 0;
        int encrypt = 0;
        boolean zero_terminator = false;

        /* trpc_blocking_SCAN_getScanPageInfo(): end routine-specific declarations */


        if( handle.server_handle == null ) {
            return -12;
        }

        round_trip_ID = EFRPCUtility.getFishCounter(use_server_handle);
        trpc_version = handle.server_handle.trpc_version;
        encrypt = handle.server_handle.encrypt;
        zero_terminator = handle.server_handle.zero_terminator;

        /* trpc_blocking_SCAN_getScanPageInfo(): begin input tally, init, packing */
        input_length += 4; // secure_handle
        input_length += 4; // job_id
        input_length += 4; // page
        // Presence byte only; the request is fixed at 13 bytes.
        input_length += 1; // pp_attributes

        if(input_length > 0) {
            input_buffer = new byte[input_length];
        }

        if(pp_attributes == null) {
            input_buffer[input_index++] = 0;
        } else {
            input_buffer[input_index++] = 16;
        }

        // page, then job_id, then secure_handle: the reverse of the parameter order.
        EFRPCUtility.int32ToBuffer( input_buffer, input_index, page, trpc_version, use_server_handle, encrypt );
        input_index += 4;

        EFRPCUtility.int32ToBuffer( input_buffer, input_index, job_id, trpc_version, use_server_handle, encrypt );
        input_index += 4;

        EFRPCUtility.int32ToBuffer( input_buffer, input_index, handle.secure_handle, trpc_version, use_server_handle, encrypt );
        input_index += 4;


        // With a fixed layout this prints only if the packing is changed.
        if(input_index != input_length) { System.err.println("SCAN_getScanPageInfo: ERROR: input_index "+input_index+" != input_length "+input_length); }
        /* trpc_blocking_SCAN_getScanPageInfo(): end input tally, init, packing */

        /*
         * Make the RPC and collect output
         */
        int[] status = new int[1];
        status[0] = 0;

        if( null_handle != 0 ) {
            status[0] = -89;
            output_buffer = null;
        }

        if(handle.server_handle.m_socket == null) {
            status[0] = -88;
            output_buffer = null;
        }

        if( status[0] == 0 ) {
            // Op name SCAN_getScanPageInfo.
            output_buffer = handle.server_handle.m_socket.trpc_call( "SCAN_getScanPageInfo", input_buffer, status, trpc_version, 1, 12, handle.server_handle.timeout, 0, round_trip_ID, nbticket );
        }

        if(output_buffer != null) {
            output_length = output_buffer.length;
        } else if(status[0] >= 0) {
            status[0] = -1030;
        }

        // map the transport status to an API error code
        if( status[0] < 0 ) { output_length = status[0];
          if (output_length == -2) {
            ret = -2;
          } else if (output_length == -4) {
            ret = -99;
          } else if (output_length == -90) {
            ret = -102;
          } else if (output_length == -1027) {
            ret = -103;
          } else if (output_length == -1030) {
            ret = -10;
          } else if (output_length == -1035) {
            ret = -60;
          } else if (output_length == -89) {
            ret = -41;
          } else if (output_length == -88) {
            ret = -12;
          } else {
            ret = -100;
          }
        }

        if( output_length >= 0 ) {

            /*
             *    return code token
             */
            ret = EFRPCUtility.bufferToint32( output_buffer, output_index, trpc_version, use_server_handle, encrypt);
            // After the code come a presence byte and, if it is nonzero, an encoded
            // ScanAttributes.
            output_index += 4;

            /*
             *    SCAN_getScanPageInfo -- pp_attributes -- passed-by-reference
             */
            
            if( pp_attributes != null ) {
                if(output_buffer[output_index++] == 0) {
                    // No attributes in the reply: the caller's slot becomes null, overwriting any
                    // earlier value.
                    pp_attributes[0] = null;
                } else {
                    // A new object is made on each call, replacing whatever pp_attributes[0] held.
                    pp_attributes[0] = new ScanAttributes();
                    output_index = pp_attributes[0].trpc_CLIENT_decode_struct_ScanAttributes_from_output( pp_attributes[0], zero_terminator, trpc_version, output_buffer, output_index, 0, 6, use_server_handle, encrypt);
                }
            } else if( output_buffer[output_index++] != 0 ) {
                 // No caller array: the struct is decoded into a throwaway object with 1 in place
                 // of 0, which only moves output_index past it.
                 ScanAttributes skipAttributes = new ScanAttributes();
                 output_index = skipAttributes.trpc_CLIENT_decode_struct_ScanAttributes_from_output( skipAttributes, zero_terminator, trpc_version, output_buffer, output_index, 1, 6, use_server_handle, encrypt);
            }
            // Any bytes left after the struct give -3.
            if(output_index != output_length) { System.err.println("SCAN_getScanPageInfo: ERROR: output_index "+output_index+" != output_length "+output_length); server_error_handler_scan_0("SCAN_getScanPageInfo"); ret = -3; }
        }

        return ret;
    }


    /**
     * Worker for getScanPageInfo. It carries job_id, page and the output array.
     */
    public static class trpc_nonblocking_SCAN_getScanPageInfo extends Thread
    {

        private final HarmonySCAN scan;


        HarmonySessionHandle handle;
        int job_id;
        int page;
        ScanAttributes[] pp_attributes;
        HarmonyNBTicket nbticket;
        int trpc_use_backwards;

        public trpc_nonblocking_SCAN_getScanPageInfo(final HarmonySCAN openSession, HarmonySessionHandle handle, int job_id, int page, ScanAttributes[] pp_attributes, HarmonyNBTicket nbticket, int use_backwards)
        {
            super("trpc_nonblocking_SCAN_getScanPageInfo_thread");
            this.scan = openSession;
            
            this.handle = handle;
            this.job_id = job_id;
            this.page = page;
            this.pp_attributes = pp_attributes;
            this.nbticket = nbticket;
            this.trpc_use_backwards = use_backwards;
        }
        public void free()
        {

            handle = null;
            pp_attributes = null;
            nbticket = null;

        }
        /**
         * Runs one of the two calls, reports ret, then clears its references.
         */
        public void run()
        {
            int ret = 0;
            if(trpc_use_backwards == 0) {
                // do the regular trpc call
                ret = scan.trpc_blocking_SCAN_getScanPageInfo( handle, job_id, page, pp_attributes, nbticket);
            } else {
                // call through the backwards bridge

                BridgeSCAN bridge_scan = new BridgeSCAN();
                // The bridge receives the same job_id, page and output array.
                ret = bridge_scan.getScanPageInfo( handle, job_id, page, pp_attributes, nbticket);

            }
            if( nbticket != null ) { nbticket.finished(ret); }
            free();
        }

    };
    
    /**
     * Public page query, routed as in closeSession. pp_attributes[0] holds the page attributes, or
     * null, once the result is reported.
     */
    public int getScanPageInfo(HarmonySessionHandle handle, int job_id, int page, ScanAttributes[] pp_attributes, HarmonyNBTicket nbticket)
    {
        int ret = 0;
        int trpc_use_backwards = 0;


        if( ( handle.server_handle != null )&&( handle.server_handle.backwards ) ) {
            trpc_use_backwards = 1;
        }

        if(nbticket == null) {
            // block for return
            if(trpc_use_backwards != 0) {
                // call through the backwards bridge

                BridgeSCAN bridge_scan = new BridgeSCAN();
                ret = bridge_scan.getScanPageInfo( handle, job_id, page, pp_attributes, nbticket);

            } else {
                // do the regular trpc call
                HarmonyNBTicket ticket = new HarmonyNBTicket();
                // The output array is shared with the worker and is final once join returns.
                trpc_nonblocking_SCAN_getScanPageInfo trpcnb = new trpc_nonblocking_SCAN_getScanPageInfo(this, handle, job_id, page, pp_attributes, ticket, trpc_use_backwards);
                trpcnb.start();
                ticket.block();
                ticket.cancel();
                try{
                    trpcnb.join();
                }
                catch(InterruptedException e) {

                }
                trpcnb = null;

                double[] progress = new double[1];
                int[] unused = new int[1];
                int[] return_status = new int[1];
                ticket.check_progress(progress, unused, return_status);
                ticket = null;
                ret = return_status[0];
            }

        } else {
            // return via nonblocking ticket
            ret = 0;
            nbticket.server_handle = handle.server_handle;
            trpc_nonblocking_SCAN_getScanPageInfo trpcnb = new trpc_nonblocking_SCAN_getScanPageInfo(this, handle, job_id, page, pp_attributes, nbticket, trpc_use_backwards);
            // Ticket path: pp_attributes[0] is set later, on the worker thread.
            handle.server_handle.addFunction( trpcnb);
            trpcnb = null;
        }
        return ret;
    }



    /**
     * Sends a 5-byte request (presence byte, secure_handle). The reply is decoded into a new
     * ScanAttributes in pp_attributes[0], as in getScanPageInfo.
     */
    public int trpc_blocking_SCAN_serverAttributes( HarmonySessionHandle handle, ScanAttributes[] pp_attributes, HarmonyNBTicket nbticket)
    {
        
        /* trpc_blocking_SCAN_serverAttributes(): begin routine-specific declarations */
        int input_length = 0;
        int input_index = 0;
        int output_length = 0;
        int output_index = 0;
        byte [] input_buffer = null;
        byte [] output_buffer = null;
        int ret = 0;
        int null_handle = 0;

        HarmonyServerHandle use_server_handle = handle.server_handle;
        long round_trip_ID = 0;
        int trpc_version = 0;
        int encrypt = 0;
        boolean zero_terminator = false;

        /* trpc_blocking_SCAN_serverAttributes(): end routine-specific declarations */


        if( handle.server_handle == null ) {
            return -12;
        }

        round_trip_ID = EFRPCUtility.getFishCounter(use_server_handle);
        trpc_version = handle.server_handle.trpc_version;
        encrypt = handle.server_handle.encrypt;
        zero_terminator = handle.server_handle.zero_terminator;

        /* trpc_blocking_SCAN_serverAttributes(): begin input tally, init, packing */
        input_length += 4; // secure_handle
        input_length += 1; // pp_attributes

        if(input_length > 0) {
            input_buffer = new byte[input_length];
        }

        // Only this byte depends on pp_attributes.
        if(pp_attributes == null) {
            input_buffer[input_index++] = 0;
        } else {
            input_buffer[input_index++] = 16;
        }

        EFRPCUtility.int32ToBuffer( input_buffer, input_index, handle.secure_handle, trpc_version, use_server_handle, encrypt );
        input_index += 4;


        if(input_index != input_length) { System.err.println("SCAN_serverAttributes: ERROR: input_index "+input_index+" != input_length "+input_length); }
        /* trpc_blocking_SCAN_serverAttributes(): end input tally, init, packing */

        /*
         * Make the RPC and collect output
         */
        int[] status = new int[1];
        status[0] = 0;

        if( null_handle != 0 ) {
            status[0] = -89;
            output_buffer = null;
        }

        if(handle.server_handle.m_socket == null) {
            status[0] = -88;
            output_buffer = null;
        }

        if( status[0] == 0 ) {
            // Op name SCAN_serverAttributes.
            output_buffer = handle.server_handle.m_socket.trpc_call( "SCAN_serverAttributes", input_buffer, status, trpc_version, 1, 12, handle.server_handle.timeout, 0, round_trip_ID, nbticket );
        }

        if(output_buffer != null) {
            output_length = output_buffer.length;
        } else if(status[0] >= 0) {
            status[0] = -1030;
        }

        // map the transport status to an API error code
        if( status[0] < 0 ) { output_length = status[0];
          if (output_length == -2) {
            ret = -2;
          } else if (output_length == -4) {
            ret = -99;
          } else if (output_length == -90) {
            ret = -102;
          } else if (output_length == -1027) {
            ret = -103;
          } else if (output_length == -1030) {
            ret = -10;
          } else if (output_length == -1035) {
            ret = -60;
          } else if (output_length == -89) {
            ret = -41;
          } else if (output_length == -88) {
            ret = -12;
          } else {
            ret = -100;
          }
        }

        if( output_length >= 0 ) {

            /*
             *    return code token
             */
            ret = EFRPCUtility.bufferToint32( output_buffer, output_index, trpc_version, use_server_handle, encrypt);
            // After the code come a presence byte and, if it is nonzero, the struct.
            output_index += 4;

            /*
             *    SCAN_serverAttributes -- pp_attributes -- passed-by-reference
             */
            
            if( pp_attributes != null ) {
                if(output_buffer[output_index++] == 0) {
                    // No attributes in the reply: the caller's slot becomes null.
                    pp_attributes[0] = null;
                } else {
                    // A new object replaces whatever pp_attributes[0] held.
                    pp_attributes[0] = new ScanAttributes();
                    output_index = pp_attributes[0].trpc_CLIENT_decode_struct_ScanAttributes_from_output( pp_attributes[0], zero_terminator, trpc_version, output_buffer, output_index, 0, 6, use_server_handle, encrypt);
                }
            } else if( output_buffer[output_index++] != 0 ) {
                 // The struct is decoded only to skip it when the caller gave no array.
                 ScanAttributes skipAttributes = new ScanAttributes();
                 output_index = skipAttributes.trpc_CLIENT_decode_struct_ScanAttributes_from_output( skipAttributes, zero_terminator, trpc_version, output_buffer, output_index, 1, 6, use_server_handle, encrypt);
            }
            // Any bytes left after the struct give -3.
            if(output_index != output_length) { System.err.println("SCAN_serverAttributes: ERROR: output_index "+output_index+" != output_length "+output_length); server_error_handler_scan_0("SCAN_serverAttributes"); ret = -3; }
        }

        return ret;
    }


    /**
     * Worker for serverAttributes. It carries the output array.
     */
    public static class trpc_nonblocking_SCAN_serverAttributes extends Thread
    {

        private final HarmonySCAN scan;


        HarmonySessionHandle handle;
        ScanAttributes[] pp_attributes;
        HarmonyNBTicket nbticket;
        int trpc_use_backwards;

        public trpc_nonblocking_SCAN_serverAttributes(final HarmonySCAN openSession, HarmonySessionHandle handle, ScanAttributes[] pp_attributes, HarmonyNBTicket nbticket, int use_backwards)
        {
            super("trpc_nonblocking_SCAN_serverAttributes_thread");
            this.scan = openSession;
            
            this.handle = handle;
            this.pp_attributes = pp_attributes;
            this.nbticket = nbticket;
            this.trpc_use_backwards = use_backwards;
        }
        public void free()
        {

            handle = null;
            pp_attributes = null;
            nbticket = null;

        }
        /**
         * Runs one of the two calls, reports ret, then clears its references.
         */
        public void run()
        {
            int ret = 0;
            if(trpc_use_backwards == 0) {
                // do the regular trpc call
                ret = scan.trpc_blocking_SCAN_serverAttributes( handle, pp_attributes, nbticket);
            } else {
                // call through the backwards bridge

                BridgeSCAN bridge_scan = new BridgeSCAN();
                // The bridge receives the same output array.
                ret = bridge_scan.serverAttributes( handle, pp_attributes, nbticket);

            }
            if( nbticket != null ) { nbticket.finished(ret); }
            free();
        }

    };
    
    /**
     * Public query for the server's attributes, routed as in closeSession.
     */
    public int serverAttributes(HarmonySessionHandle handle, ScanAttributes[] pp_attributes, HarmonyNBTicket nbticket)
    {
        int ret = 0;
        int trpc_use_backwards = 0;


        if( ( handle.server_handle != null )&&( handle.server_handle.backwards ) ) {
            trpc_use_backwards = 1;
        }

        if(nbticket == null) {
            // block for return
            if(trpc_use_backwards != 0) {
                // call through the backwards bridge

                BridgeSCAN bridge_scan = new BridgeSCAN();
                ret = bridge_scan.serverAttributes( handle, pp_attributes, nbticket);

            } else {
                // do the regular trpc call
                HarmonyNBTicket ticket = new HarmonyNBTicket();
                // The output array is shared with the worker and is final once join returns.
                trpc_nonblocking_SCAN_serverAttributes trpcnb = new trpc_nonblocking_SCAN_serverAttributes(this, handle, pp_attributes, ticket, trpc_use_backwards);
                trpcnb.start();
                ticket.block();
                ticket.cancel();
                try{
                    trpcnb.join();
                }
                catch(InterruptedException e) {

                }
                trpcnb = null;

                double[] progress = new double[1];
                int[] unused = new int[1];
                int[] return_status = new int[1];
                ticket.check_progress(progress, unused, return_status);
                ticket = null;
                ret = return_status[0];
            }

        } else {
            // return via nonblocking ticket
            ret = 0;
            nbticket.server_handle = handle.server_handle;
            trpc_nonblocking_SCAN_serverAttributes trpcnb = new trpc_nonblocking_SCAN_serverAttributes(this, handle, pp_attributes, nbticket, trpc_use_backwards);
            // Ticket path: queued on the session's server handle, and the method returns 0 at
            // once.
            handle.server_handle.addFunction( trpcnb);
            trpcnb = null;
        }
        return ret;
    }



    /**
     * Sends value, then key, as terminated strings, followed by secure_handle. The reply is only
     * the return code.
     */
    public int trpc_blocking_SCAN_setServerAttribute( HarmonySessionHandle handle, byte[] key, byte[] value, HarmonyNBTicket nbticket)
    {
        
        /* trpc_blocking_SCAN_setServerAttribute(): begin routine-specific declarations */
        int input_length = 0;
        int input_index = 0;
        int output_length = 0;
        int output_index = 0;
        byte [] input_buffer = null;
        byte [] output_buffer = null;
        int ret = 0;
        int ee = 0;
        int null_handle = 0;

        HarmonyServerHandle use_server_handle = handle.server_handle;
        long round_trip_ID = 0;
        int trpc_version = 0;
        int encrypt = 0;
        boolean zero_terminator = false;

        /* trpc_blocking_SCAN_setServerAttribute(): end routine-specific declarations */


        if( handle.server_handle == null ) {
            return -12;
        }

        round_trip_ID = EFRPCUtility.getFishCounter(use_server_handle);
        trpc_version = handle.server_handle.trpc_version;
        encrypt = handle.server_handle.encrypt;
        zero_terminator = handle.server_handle.zero_terminator;

        /* trpc_blocking_SCAN_setServerAttribute(): begin input tally, init, packing */
        input_length += 4; // secure_handle
        input_length += 1; // key
        if( key != null ) input_length += EFRPCUtility.bytestrlen(key) + 1;
        input_length += 1; // value
        // Example: key "a" and value "bc" give 4 + (1 + 1 + 1) + (1 + 2 + 1) = 11 bytes. A null
        // string costs one byte.
        if( value != null ) input_length += EFRPCUtility.bytestrlen(value) + 1;

        if(input_length > 0) {
            input_buffer = new byte[input_length];
        }

        // value is packed first, following the last-to-first order.
        if(value == null) {
            input_buffer[input_index++] = 0;
        } else {
            input_buffer[input_index++] = 16;
            ee = EFRPCUtility.bytestrlen(value);
            System.arraycopy( value, 0, input_buffer, input_index, ee );
            // Encrypted only for version 10 or later with encrypt 1. The terminator is written
            // before the loop so that it is covered too.
            if( (trpc_version >= 10) && (encrypt == 1) ) {
                input_buffer[input_index+ee] = 0;
                for(int i=input_index; i<input_index+ee+1; i++) {
                    input_buffer[i] = EFRPCUtility.encryptByte(input_buffer[i], use_server_handle);
                }
                // Both branches advance by ee + 1, so the index check holds either way.
                input_index += (ee+1);
            } else {
                input_index += ee;
                input_buffer[input_index++] = 0;
            }
        }
        // key follows with the same layout and rule.
        if(key == null) {
            input_buffer[input_index++] = 0;
        } else {
            input_buffer[input_index++] = 16;
            ee = EFRPCUtility.bytestrlen(key);
            System.arraycopy( key, 0, input_buffer, input_index, ee );
            if( (trpc_version >= 10) && (encrypt == 1) ) {
                input_buffer[input_index+ee] = 0;
                for(int i=input_index; i<input_index+ee+1; i++) {
                    input_buffer[i] = EFRPCUtility.encryptByte(input_buffer[i], use_server_handle);
                }
                input_index += (ee+1);
            } else {
                input_index += ee;
                input_buffer[input_index++] = 0;
            }
        }
        // secure_handle ends the request, bringing the example above to 11 bytes.
        EFRPCUtility.int32ToBuffer( input_buffer, input_index, handle.secure_handle, trpc_version, use_server_handle, encrypt );
        input_index += 4;


        if(input_index != input_length) { System.err.println("SCAN_setServerAttribute: ERROR: input_index "+input_index+" != input_length "+input_length); }
        /* trpc_blocking_SCAN_setServerAttribute(): end input tally, init, packing */

        /*
         * Make the RPC and collect output
         */
        int[] status = new int[1];
        status[0] = 0;

        if( null_handle != 0 ) {
            status[0] = -89;
            output_buffer = null;
        }

        if(handle.server_handle.m_socket == null) {
            status[0] = -88;
            output_buffer = null;
        }

        if( status[0] == 0 ) {
            // Op name SCAN_setServerAttribute.
            output_buffer = handle.server_handle.m_socket.trpc_call( "SCAN_setServerAttribute", input_buffer, status, trpc_version, 1, 12, handle.server_handle.timeout, 0, round_trip_ID, nbticket );
        }

        if(output_buffer != null) {
            output_length = output_buffer.length;
        } else if(status[0] >= 0) {
            status[0] = -1030;
        }

        // map the transport status to an API error code
        if( status[0] < 0 ) { output_length = status[0];
          if (output_length == -2) {
            ret = -2;
          } else if (output_length == -4) {
            ret = -99;
          } else if (output_length == -90) {
            ret = -102;
          } else if (output_length == -1027) {
            ret = -103;
          } else if (output_length == -1030) {
            ret = -10;
          } else if (output_length == -1035) {
            ret = -60;
          } else if (output_length == -89) {
            ret = -41;
          } else if (output_length == -88) {
            ret = -12;
          } else {
            ret = -100;
          }
        }

        if( output_length >= 0 ) {

            /*
             *    return code token
             */
            ret = EFRPCUtility.bufferToint32( output_buffer, output_index, trpc_version, use_server_handle, encrypt);
            // Exactly 4 reply bytes are expected; anything longer gives -3.
            output_index += 4;

            if(output_index != output_length) { System.err.println("SCAN_setServerAttribute: ERROR: output_index "+output_index+" != output_length "+output_length); server_error_handler_scan_0("SCAN_setServerAttribute"); ret = -3; }
        }

        return ret;
    }


    /**
     * Worker for setServerAttribute. It carries the key and value arrays.
     */
    public static class trpc_nonblocking_SCAN_setServerAttribute extends Thread
    {

        private final HarmonySCAN scan;


        HarmonySessionHandle handle;
        byte[] key;
        byte[] value;
        HarmonyNBTicket nbticket;
        int trpc_use_backwards;

        public trpc_nonblocking_SCAN_setServerAttribute(final HarmonySCAN openSession, HarmonySessionHandle handle, byte[] key, byte[] value, HarmonyNBTicket nbticket, int use_backwards)
        {
            super("trpc_nonblocking_SCAN_setServerAttribute_thread");
            this.scan = openSession;
            
            this.handle = handle;
            this.key = key;
            this.value = value;
            this.nbticket = nbticket;
            this.trpc_use_backwards = use_backwards;
        }
        public void free()
        {

            handle = null;
            key = null;
            value = null;
            nbticket = null;

        }
        /**
         * Runs one of the two calls, reports ret, then clears its references.
         */
        public void run()
        {
            int ret = 0;
            if(trpc_use_backwards == 0) {
                // do the regular trpc call
                ret = scan.trpc_blocking_SCAN_setServerAttribute( handle, key, value, nbticket);
            } else {
                // call through the backwards bridge

                BridgeSCAN bridge_scan = new BridgeSCAN();
                // The bridge receives the same key and value.
                ret = bridge_scan.setServerAttribute( handle, key, value, nbticket);

            }
            if( nbticket != null ) { nbticket.finished(ret); }
            free();
        }

    };
    
    /**
     * Public attribute write, routed as in closeSession. key and value are read through
     * bytestrlen, so only their text up to that length is sent.
     */
    public int setServerAttribute(HarmonySessionHandle handle, byte[] key, byte[] value, HarmonyNBTicket nbticket)
    {
        int ret = 0;
        int trpc_use_backwards = 0;


        if( ( handle.server_handle != null )&&( handle.server_handle.backwards ) ) {
            trpc_use_backwards = 1;
        }

        if(nbticket == null) {
            // block for return
            if(trpc_use_backwards != 0) {
                // call through the backwards bridge

                BridgeSCAN bridge_scan = new BridgeSCAN();
                ret = bridge_scan.setServerAttribute( handle, key, value, nbticket);

            } else {
                // do the regular trpc call
                HarmonyNBTicket ticket = new HarmonyNBTicket();
                // Regular blocking path: threaded worker plus private ticket.
                trpc_nonblocking_SCAN_setServerAttribute trpcnb = new trpc_nonblocking_SCAN_setServerAttribute(this, handle, key, value, ticket, trpc_use_backwards);
                trpcnb.start();
                ticket.block();
                ticket.cancel();
                try{
                    trpcnb.join();
                }
                catch(InterruptedException e) {

                }
                trpcnb = null;

                double[] progress = new double[1];
                int[] unused = new int[1];
                int[] return_status = new int[1];
                ticket.check_progress(progress, unused, return_status);
                ticket = null;
                ret = return_status[0];
            }

        } else {
            // return via nonblocking ticket
            ret = 0;
            nbticket.server_handle = handle.server_handle;
            trpc_nonblocking_SCAN_setServerAttribute trpcnb = new trpc_nonblocking_SCAN_setServerAttribute(this, handle, key, value, nbticket, trpc_use_backwards);
            // Ticket path: queued on the session's server handle, and the method returns 0 at
            // once.
            handle.server_handle.addFunction( trpcnb);
            trpcnb = null;
        }
        return ret;
    }



    /**
     * Sends new_status, then secure_handle, 8 bytes. The reply is only the return code.
     */
    public int trpc_blocking_SCAN_setScanStatus( HarmonySessionHandle handle, int new_status, HarmonyNBTicket nbticket)
    {
        
        /* trpc_blocking_SCAN_setScanStatus(): begin routine-specific declarations */
        int input_length = 0;
        int input_index = 0;
        int output_length = 0;
        int output_index = 0;
        byte [] input_buffer = null;
        byte [] output_buffer = null;
        int ret = 0;
        int null_handle = 0;

        HarmonyServerHandle use_server_handle = handle.server_handle;
        long round_trip_ID = 0;
        int trpc_version = 0;
        int encrypt = 0;
        boolean zero_terminator = false;

        /* trpc_blocking_SCAN_setScanStatus(): end routine-specific declarations */


        if( handle.server_handle == null ) {
            return -12;
        }

        round_trip_ID = EFRPCUtility.getFishCounter(use_server_handle);
        trpc_version = handle.server_handle.trpc_version;
        encrypt = handle.server_handle.encrypt;
        zero_terminator = handle.server_handle.zero_terminator;

        /* trpc_blocking_SCAN_setScanStatus(): begin input tally, init, packing */
        input_length += 4; // secure_handle
        input_length += 4; // new_status

        if(input_length > 0) {
            input_buffer = new byte[input_length];
        }


        // new_status goes first, following the last-to-first order.
        EFRPCUtility.int32ToBuffer( input_buffer, input_index, new_status, trpc_version, use_server_handle, encrypt );
        input_index += 4;

        EFRPCUtility.int32ToBuffer( input_buffer, input_index, handle.secure_handle, trpc_version, use_server_handle, encrypt );
        input_index += 4;


        if(input_index != input_length) { System.err.println("SCAN_setScanStatus: ERROR: input_index "+input_index+" != input_length "+input_length); }
        /* trpc_blocking_SCAN_setScanStatus(): end input tally, init, packing */

        /*
         * Make the RPC and collect output
         */
        int[] status = new int[1];
        status[0] = 0;

        if( null_handle != 0 ) {
            status[0] = -89;
            output_buffer = null;
        }

        if(handle.server_handle.m_socket == null) {
            status[0] = -88;
            output_buffer = null;
        }

        if( status[0] == 0 ) {
            // Op name SCAN_setScanStatus.
            output_buffer = handle.server_handle.m_socket.trpc_call( "SCAN_setScanStatus", input_buffer, status, trpc_version, 1, 12, handle.server_handle.timeout, 0, round_trip_ID, nbticket );
        }

        if(output_buffer != null) {
            output_length = output_buffer.length;
        } else if(status[0] >= 0) {
            status[0] = -1030;
        }

        // map the transport status to an API error code
        if( status[0] < 0 ) { output_length = status[0];
          if (output_length == -2) {
            ret = -2;
          } else if (output_length == -4) {
            ret = -99;
          } else if (output_length == -90) {
            ret = -102;
          } else if (output_length == -1027) {
            ret = -103;
          } else if (output_length == -1030) {
            ret = -10;
          } else if (output_length == -1035) {
            ret = -60;
          } else if (output_length == -89) {
            ret = -41;
          } else if (output_length == -88) {
            ret = -12;
          } else {
            ret = -100;
          }
        }

        if( output_length >= 0 ) {

            /*
             *    return code token
             */
            ret = EFRPCUtility.bufferToint32( output_buffer, output_index, trpc_version, use_server_handle, encrypt);
            // Exactly 4 reply bytes are expected.
            output_index += 4;

            if(output_index != output_length) { System.err.println("SCAN_setScanStatus: ERROR: output_index "+output_index+" != output_length "+output_length); server_error_handler_scan_0("SCAN_setScanStatus"); ret = -3; }
        }

        return ret;
    }


    /**
     * Worker for setScanStatus: blocking stub or bridge, then finished and free.
     */
    public static class trpc_nonblocking_SCAN_setScanStatus extends Thread
    {

        private final HarmonySCAN scan;


        HarmonySessionHandle handle;
        int new_status;
        HarmonyNBTicket nbticket;
        int trpc_use_backwards;

        public trpc_nonblocking_SCAN_setScanStatus(final HarmonySCAN openSession, HarmonySessionHandle handle, int new_status, HarmonyNBTicket nbticket, int use_backwards)
        {
            super("trpc_nonblocking_SCAN_setScanStatus_thread");
            this.scan = openSession;
            
            this.handle = handle;
            this.new_status = new_status;
            this.nbticket = nbticket;
            this.trpc_use_backwards = use_backwards;
        }
        public void free()
        {

            handle = null;
            nbticket = null;

        }
        /**
         * Runs one of the two calls with the captured status, reports ret, then clears references.
         */
        public void run()
        {
            int ret = 0;
            if(trpc_use_backwards == 0) {
                // do the regular trpc call
                ret = scan.trpc_blocking_SCAN_setScanStatus( handle, new_status, nbticket);
            } else {
                // call through the backwards bridge

                BridgeSCAN bridge_scan = new BridgeSCAN();
                ret = bridge_scan.setScanStatus( handle, new_status, nbticket);

            }
            if( nbticket != null ) { nbticket.finished(ret); }
            free();
        }

    };
    
    /**
     * Public status change, routed as in closeSession.
     */
    public int setScanStatus(HarmonySessionHandle handle, int new_status, HarmonyNBTicket nbticket)
    {
        int ret = 0;
        int trpc_use_backwards = 0;


        if( ( handle.server_handle != null )&&( handle.server_handle.backwards ) ) {
            trpc_use_backwards = 1;
        }

        if(nbticket == null) {
            // block for return
            if(trpc_use_backwards != 0) {
                // call through the backwards bridge

                BridgeSCAN bridge_scan = new BridgeSCAN();
                ret = bridge_scan.setScanStatus( handle, new_status, nbticket);

            } else {
                // do the regular trpc call
                HarmonyNBTicket ticket = new HarmonyNBTicket();
                // Regular blocking path: threaded worker plus private ticket.
                trpc_nonblocking_SCAN_setScanStatus trpcnb = new trpc_nonblocking_SCAN_setScanStatus(this, handle, new_status, ticket, trpc_use_backwards);
                trpcnb.start();
                ticket.block();
                ticket.cancel();
                try{
                    trpcnb.join();
                }
                catch(InterruptedException e) {

                }
                trpcnb = null;

                double[] progress = new double[1];
                int[] unused = new int[1];
                int[] return_status = new int[1];
                ticket.check_progress(progress, unused, return_status);
                ticket = null;
                ret = return_status[0];
            }

        } else {
            // return via nonblocking ticket
            ret = 0;
            nbticket.server_handle = handle.server_handle;
            trpc_nonblocking_SCAN_setScanStatus trpcnb = new trpc_nonblocking_SCAN_setScanStatus(this, handle, new_status, nbticket, trpc_use_backwards);
            // Ticket path: queued on the session's server handle, and the method returns 0 at
            // once.
            handle.server_handle.addFunction( trpcnb);
            trpcnb = null;
        }
        return ret;
    }



    /**
     * Worker that holds an event registration on its own thread. The regular path keeps the
     * callback registered until nbticket is canceled, then reports 0 through finished.
     */
    public static class trpc_nonblocking_SCAN_getEvents extends Thread
    {

        private final HarmonySCAN scan;


        HarmonyServerHandle server_handle;
        HarmonyScanCallback callback;
        HarmonyNBTicket nbticket;
        int trpc_use_backwards;

        public trpc_nonblocking_SCAN_getEvents(final HarmonySCAN openSession, HarmonyServerHandle server_handle, HarmonyScanCallback callback, HarmonyNBTicket nbticket, int use_backwards)
        {
            super("trpc_nonblocking_SCAN_getEvents_thread");
            this.scan = openSession;
            
            this.server_handle = server_handle;
            this.callback = callback;
            this.nbticket = nbticket;
            this.trpc_use_backwards = use_backwards;
        }
        public void free()
        {

            server_handle = null;
            callback = null;
            nbticket = null;

        }
        /**
         * Runs the registration, or the bridge, then finishes the ticket and clears references.
         */
        public void run()
        {
            int ret = 0;
            if(trpc_use_backwards == 0) {
                // do the regular trpc call
                ret = scan.trpc_blocking_SCAN_getEvents( server_handle, callback, nbticket);
            } else {
                // call through the backwards bridge

                BridgeSCAN bridge_scan = new BridgeSCAN();
                // The bridge receives the same server handle, callback and ticket.
                ret = bridge_scan.getEvents( server_handle, callback, nbticket);

            }
            if( nbticket != null ) { nbticket.finished(ret); }
            free();
        }

    };
    
    /**
     * Regular handles always get a ticket here, either a private one or the caller's, so
     * trpc_blocking_SCAN_getEvents does not reach its endless loop through this method.
     * server_handle must be non-null on the regular path. Blocking backwards handles call
     * BridgeSCAN.getEvents directly.
     */
    public int getEvents(HarmonyServerHandle server_handle, HarmonyScanCallback callback, HarmonyNBTicket nbticket)
    {
        int ret = 0;
        int trpc_use_backwards = 0;


        // A null server_handle counts as not backwards.
        if( ( server_handle != null )&&( server_handle.backwards ) ) {
            trpc_use_backwards = 1;
        }

        if(nbticket == null) {
            // block for return
            if(trpc_use_backwards != 0) {
                // call through the backwards bridge

                BridgeSCAN bridge_scan = new BridgeSCAN();
                ret = bridge_scan.getEvents( server_handle, callback, nbticket);

            } else {
                // do the regular trpc call
                HarmonyNBTicket ticket = new HarmonyNBTicket();
                // Blocking regular path: start the worker, block on the private ticket, cancel it
                // and join. The worker unregisters the callback once block_until_canceled returns.
                trpc_nonblocking_SCAN_getEvents trpcnb = new trpc_nonblocking_SCAN_getEvents(this, server_handle, callback, ticket, trpc_use_backwards);
                trpcnb.start();
                ticket.block();
                ticket.cancel();
                try{
                    trpcnb.join();
                }
                catch(InterruptedException e) {

                }
                trpcnb = null;

                double[] progress = new double[1];
                int[] unused = new int[1];
                int[] return_status = new int[1];
                ticket.check_progress(progress, unused, return_status);
                ticket = null;
                // The code the worker passed to finished.
                ret = return_status[0];
            }

        } else {
            // return via nonblocking ticket
            ret = 0;
            nbticket.server_handle = server_handle;
            trpc_nonblocking_SCAN_getEvents trpcnb = new trpc_nonblocking_SCAN_getEvents(this, server_handle, callback, nbticket, trpc_use_backwards);
            // Started directly, not through addFunction. The method returns 0, and the callback
            // stays registered until the caller's ticket is canceled.
            trpcnb.start();
            trpcnb = null;
        }
        return ret;
    }

    /**
     * Same dispatch as getEvents, for the alert watcher list: old-server handles go through the
     * bridge; with a ticket the call runs on its own thread and finishes the ticket.
     */
    public int getAlertEvents(final HarmonyServerHandle server_handle, final HarmonyScanAlertCallback callback, final HarmonyNBTicket nbticket)
    {
        // Computed once and captured by the anonymous thread below, so a later change to
        // server_handle.backwards does not affect a call already started.
        final boolean backwards = ( server_handle != null )&&( server_handle.backwards );
        if(nbticket == null) {
            // No ticket: the call runs on the caller's thread. On a regular handle it reaches the
            // endless wait in trpc_blocking_SCAN_getAlertEvents, so it does not return.
            return backwards ? new BridgeSCAN().getAlertEvents( server_handle, callback, null)
                             : trpc_blocking_SCAN_getAlertEvents( server_handle, callback, null);
        }
        // Ticket path: record the handle on the ticket, then start an anonymous thread.
        nbticket.server_handle = server_handle;
        new Thread("trpc_nonblocking_SCAN_getAlertEvents_thread") {
            public void run() {
                // The caller's own ticket is passed down, so the alert callback stays registered
                // until that ticket is canceled. The resulting code goes to finished.
                nbticket.finished(backwards ? new BridgeSCAN().getAlertEvents( server_handle, callback, nbticket)
                                            : trpc_blocking_SCAN_getAlertEvents( server_handle, callback, nbticket));
            }
        }.start();
        // Returns as soon as the thread has been started.
        return 0;
    }



    /**
     * Reads the server's API version into major_version[0] and minor_version[0]. It returns
     * nothing: a null handle or a transport failure leaves both arrays as they were, and a length
     * mismatch is only printed, after any fields already decoded. The reply has no return-code
     * token and starts directly with the minor_version field.
     */
    public void trpc_blocking_SCAN_query_api_version( HarmonyServerHandle handle, int[] major_version, int[] minor_version, HarmonyNBTicket nbticket)
    {
        
        /* trpc_blocking_SCAN_query_api_version(): begin routine-specific declarations */
        int input_length = 0;
        int input_index = 0;
        int output_length = 0;
        int output_index = 0;
        byte [] input_buffer = null;
        byte [] output_buffer = null;
        int null_handle = 0;

        HarmonyServerHandle use_server_handle = handle;
        long round_trip_ID = 0;
        int trpc_version = 0;
        int encrypt = 0;
        boolean zero_terminator = false;

        /* trpc_blocking_SCAN_query_api_version(): end routine-specific declarations */


        if( handle == null ) {
            // Null handle: returns at once with the arrays untouched.
            return;
        }

        round_trip_ID = EFRPCUtility.getFishCounter(use_server_handle);
        trpc_version = handle.trpc_version;
        encrypt = handle.encrypt;
        zero_terminator = handle.zero_terminator;

        /* trpc_blocking_SCAN_query_api_version(): begin input tally, init, packing */
        input_length += 1; // major_version
        // Two presence bytes and nothing else, so the request is 2 bytes.
        input_length += 1; // minor_version

        if(input_length > 0) {
            input_buffer = new byte[input_length];
        }

        // minor_version goes first, following the last-to-first order.
        if(minor_version == null) {
            input_buffer[input_index++] = 0;
        } else {
            input_buffer[input_index++] = 16;
        }
        if(major_version == null) {
            input_buffer[input_index++] = 0;
        } else {
            input_buffer[input_index++] = 16;
        }
        if(input_index != input_length) { System.err.println("SCAN_query_api_version: ERROR: input_index "+input_index+" != input_length "+input_length); }
        /* trpc_blocking_SCAN_query_api_version(): end input tally, init, packing */

        /*
         * Make the RPC and collect output
         */
        int[] status = new int[1];
        status[0] = 0;

        if( null_handle != 0 ) {
            status[0] = -89;
            output_buffer = null;
        }

        if(handle.m_socket == null) {
            status[0] = -88;
            output_buffer = null;
        }

        if( status[0] == 0 ) {
            // Op name SCAN_query_api_version, sent on the server handle's own socket.
            output_buffer = handle.m_socket.trpc_call( "SCAN_query_api_version", input_buffer, status, trpc_version, 1, 12, handle.timeout, 0, round_trip_ID, nbticket );
        }

        if(output_buffer != null) {
            output_length = output_buffer.length;
        } else if(status[0] >= 0) {
            status[0] = -1030;
        }

        // There is no mapping table here. A negative status only makes output_length negative,
        // which skips decoding.
        if( status[0] < 0 ) { output_length = status[0];

        }

        // Decoding starts at index 0, with the minor_version field.
        if( output_length >= 0 ) {

            /*
             *    SCAN_query_api_version -- minor_version -- passed-by-reference
             */
            
            if( minor_version != null ) {
                if(output_buffer[output_index++] == 0) {
                    // Absent in the reply: the caller's array keeps its value.
                    minor_version = null;
                } else {
                    minor_version[0] = EFRPCUtility.bufferToint32( output_buffer, output_index, trpc_version, use_server_handle, encrypt);
                    output_index += 4;
                }
            } else if( output_buffer[output_index++] != 0 ) {
                 // The caller gave no minor array, so its four bytes are skipped.
                 output_index += 4;
            }

            /*
             *    SCAN_query_api_version -- major_version -- passed-by-reference
             */
            
            if( major_version != null ) {
                // major_version follows with the same layout.
                if(output_buffer[output_index++] == 0) {
                    major_version = null;
                } else {
                    major_version[0] = EFRPCUtility.bufferToint32( output_buffer, output_index, trpc_version, use_server_handle, encrypt);
                    output_index += 4;
                }
            } else if( output_buffer[output_index++] != 0 ) {
                 output_index += 4;
            }
            // Example: with both arrays given and both values present, the reply is 1 + 4 + 1 + 4
            // = 10 bytes. A mismatch prints and calls the handler but changes no return value.
            if(output_index != output_length) { System.err.println("SCAN_query_api_version: ERROR: output_index "+output_index+" != output_length "+output_length); server_error_handler_scan_0("SCAN_query_api_version");  }
        }

    }


    /**
     * Worker for query_api_version. It carries both output arrays.
     */
    public static class trpc_nonblocking_SCAN_query_api_version extends Thread
    {

        private final HarmonySCAN scan;


        HarmonyServerHandle server_handle;
        int[] major_version;
        int[] minor_version;
        HarmonyNBTicket nbticket;
        int trpc_use_backwards;

        public trpc_nonblocking_SCAN_query_api_version(final HarmonySCAN openSession, HarmonyServerHandle server_handle, int[] major_version, int[] minor_version, HarmonyNBTicket nbticket, int use_backwards)
        {
            super("trpc_nonblocking_SCAN_query_api_version_thread");
            this.scan = openSession;
            
            this.server_handle = server_handle;
            this.major_version = major_version;
            this.minor_version = minor_version;
            this.nbticket = nbticket;
            this.trpc_use_backwards = use_backwards;
        }
        public void free()
        {

            server_handle = null;
            nbticket = null;

        }
        /**
         * Runs one of the two calls, finishes the ticket without a code, then clears the handle
         * and the ticket.
         */
        public void run()
        {
            if(trpc_use_backwards == 0) {
                // do the regular trpc call
                scan.trpc_blocking_SCAN_query_api_version( server_handle, major_version, minor_version, nbticket);
            } else {
                // call through the backwards bridge

                BridgeSCAN bridge_scan = new BridgeSCAN();
                bridge_scan.query_api_version( server_handle, major_version, minor_version, nbticket);

            }
            // finished() takes no code here, since the stub returns none.
            if( nbticket != null ) { nbticket.finished(); }
            free();
        }

    };
    
    /**
     * Public version query. The blocking path discards return_status because the method is void.
     * The ticket path uses server_handle.addFunction, so server_handle must be non-null there.
     */
    public void query_api_version(HarmonyServerHandle server_handle, int[] major_version, int[] minor_version, HarmonyNBTicket nbticket)
    {
        int trpc_use_backwards = 0;


        // A null server_handle counts as not backwards.
        if( ( server_handle != null )&&( server_handle.backwards ) ) {
            trpc_use_backwards = 1;
        }

        if(nbticket == null) {
            // block for return
            if(trpc_use_backwards != 0) {
                // call through the backwards bridge

                BridgeSCAN bridge_scan = new BridgeSCAN();
                bridge_scan.query_api_version( server_handle, major_version, minor_version, nbticket);

            } else {
                // do the regular trpc call
                HarmonyNBTicket ticket = new HarmonyNBTicket();
                // The arrays are shared with the worker and are final once join returns.
                trpc_nonblocking_SCAN_query_api_version trpcnb = new trpc_nonblocking_SCAN_query_api_version(this, server_handle, major_version, minor_version, ticket, trpc_use_backwards);
                trpcnb.start();
                ticket.block();
                ticket.cancel();
                try{
                    trpcnb.join();
                }
                catch(InterruptedException e) {

                }
                trpcnb = null;

                double[] progress = new double[1];
                int[] unused = new int[1];
                int[] return_status = new int[1];
                // Called to complete the ticket sequence; its status is not used.
                ticket.check_progress(progress, unused, return_status);
                ticket = null;
            }

        } else {
            // return via nonblocking ticket
            nbticket.server_handle = server_handle;
            trpc_nonblocking_SCAN_query_api_version trpcnb = new trpc_nonblocking_SCAN_query_api_version(this, server_handle, major_version, minor_version, nbticket, trpc_use_backwards);
            // Ticket path: queued on the server handle, with the arrays written later on the
            // worker.
            server_handle.addFunction( trpcnb);
            trpcnb = null;
        }

    }


    /**
     * Worker for client_api_version. No handle is involved, only the two output arrays.
     */
    public static class trpc_nonblocking_SCAN_client_api_version extends Thread
    {

        private final HarmonySCAN scan;


        int[] major_version;
        int[] minor_version;
        HarmonyNBTicket nbticket;
        int trpc_use_backwards;

        public trpc_nonblocking_SCAN_client_api_version(final HarmonySCAN openSession, int[] major_version, int[] minor_version, HarmonyNBTicket nbticket, int use_backwards)
        {
            super("trpc_nonblocking_SCAN_client_api_version_thread");
            this.scan = openSession;
            
            this.major_version = major_version;
            this.minor_version = minor_version;
            this.nbticket = nbticket;
            this.trpc_use_backwards = use_backwards;
        }
        public void free()
        {

            nbticket = null;

        }
        /**
         * Runs the local version call, finishes the ticket without a code, then clears the ticket.
         */
        public void run()
        {
            if(trpc_use_backwards == 0) {
                // do the regular local call
                scan.trpc_blocking_SCAN_client_api_version( major_version, minor_version, nbticket);
            } else {
                // call through the backwards bridge

                BridgeSCAN bridge_scan = new BridgeSCAN();
                // The bridge branch exists in the worker, but client_api_version always passes 0.
                bridge_scan.client_api_version( major_version, minor_version, nbticket);

            }
            if( nbticket != null ) { nbticket.finished(); }
            free();
        }

    };
    
    /**
     * Reports the client-side version; no server takes part. Both paths use a started worker. The
     * blocking path waits on a private ticket, and the ticket path clears nbticket.server_handle
     * and returns at once.
     */
    public void client_api_version(int[] major_version, int[] minor_version, HarmonyNBTicket nbticket)
    {
        // never backwards
        int trpc_use_backwards = 0;


        if(nbticket == null) {
            // block for return
            HarmonyNBTicket ticket = new HarmonyNBTicket();
            // Same blocking sequence as the other stubs: start, block, cancel, join.
            trpc_nonblocking_SCAN_client_api_version trpcnb = new trpc_nonblocking_SCAN_client_api_version(this, major_version, minor_version, ticket, trpc_use_backwards);
            trpcnb.start();
            ticket.block();
            ticket.cancel();
            try{
                trpcnb.join();
            }
            catch(InterruptedException e) {

            }
            trpcnb = null;

            double[] progress = new double[1];
            int[] unused = new int[1];
            int[] return_status = new int[1];
            ticket.check_progress(progress, unused, return_status);
            ticket = null;

        } else {
            // return via nonblocking ticket
            nbticket.server_handle = null;
            // Started directly, since there is no server handle to queue on.
            trpc_nonblocking_SCAN_client_api_version trpcnb = new trpc_nonblocking_SCAN_client_api_version(this, major_version, minor_version, nbticket, trpc_use_backwards);
            trpcnb.start();
            trpcnb = null;
        }

    }

    /**
     * Local call that writes major 1 and minor 12. Both arrays must be non-null and have at least
     * one element.
     */
    void trpc_blocking_SCAN_client_api_version( int[] major_version, int[] minor_version, HarmonyNBTicket nbticket)
    { // this is a local call
        major_version[0] = 1;
        minor_version[0] = 12;
    }
}
