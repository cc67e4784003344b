/*
 * Client-side stubs for three admin calls on a print session: setting the auto-logout time, the
 * network timeout and the proxy server. Each public adminSet method chooses a route. If the handle
 * is flagged backwards, the call goes through BridgePRINTME; otherwise it goes through a worker
 * Thread subclass whose run calls the matching trpc_blocking method. With no ticket, the caller
 * waits on a private HarmonyNBTicket and reads its result code; with a ticket, the worker is
 * queued on the server handle and 0 is returned at once. The blocking methods size and fill a byte
 * buffer, send it with m_socket.trpc_call, map transport failures to result codes and decode a
 * single int32 reply.
 */
package com.brirolor.harmony_efi;

import com.brirolor.harmony_bridge.BridgePRINTME;
import com.brirolor.harmony_core.EFRPCUtility;
import com.brirolor.harmony_core.HarmonyNBTicket;
import com.brirolor.harmony_core.HarmonyServerHandle;

/**
 * Has no fields of its own, so every call works only from its arguments and the server handle, and
 * one instance can serve several worker threads at once.
 */
public class HarmonyPRINTME
{



    /**
     * Routes like adminSetNetworkTimeout below, passing timeInMinutes unchanged to the bridge or
     * to the auto-logout worker thread; it returns 0 on the queued path and otherwise the status
     * the call produced.
     */
    public
    int adminSetAutoLogoutTime (HarmonyServerHandle auth_handle, IPrintMeSessionHandle auth_info, long timeInMinutes, HarmonyNBTicket auth_ticket)
    {
        int result = 0;
        boolean skip_fxn = false;
        // 0 sends the request straight to the server stub, 1 routes it through BridgePRINTME; a
        // null auth_handle leaves it at 0.
        int trpc_use_backwards = 0;

        // older servers are reached through the bridge
        if ( auth_handle != null && auth_handle.backwards ) trpc_use_backwards = 1;

        if ( skip_fxn == false )
        {
            // A null ticket means the caller wants the answer now; a non-null ticket means the
            // call is queued and its completion is reported through that ticket.
            if ( auth_ticket == null )
            {
                // go blocking because caller is ready to block
                if ( trpc_use_backwards != 0 )
                {

                    // On the bridge path the call runs on the caller's own thread with no worker,
                    // and the null ticket is passed along as is.
                    result = new BridgePRINTME ().adminSetAutoLogoutTime (auth_handle, auth_info, timeInMinutes, auth_ticket);
                }
                else
                {
                    // make "auth_ticket" here to receive completion
                    HarmonyNBTicket true_ticket = new HarmonyNBTicket ();

                    // start up thread to round-trip
                    Thread run_it = new trpc_nonblocking_PRINTME_adminSetAutoLogoutTime (this, auth_handle, auth_info, timeInMinutes, true_ticket, trpc_use_backwards);
                    run_it.start ();

                    // block until done
                    true_ticket.block ();
                    true_ticket.cancel ();
                    try
                    {
                        // wait for the thread to end
                        run_it.join ();
                        // If join is interrupted, the exception is dropped and the result is still
                        // read from the ticket below.
                        run_it = null;
                    }
                    catch ( InterruptedException e ) { };

                    // pick off status, ignore progress and throw away ticket
                    double [] progress = new double [1];
                    int [] status = new int [1];
                    int [] result_code = new int [1];
                    // Only result_code is used; progress and status are filled by check_progress
                    // but then discarded.
                    true_ticket.check_progress (progress, status, result_code);
                    true_ticket = null;
                    result = result_code [0];
                }
            }
            else
            {
                // make thread to run; it will transfer status back to ticket itself
                // put it where harmony_server can handle things for it
                result = 0;
                // auth_handle is dereferenced here, so a queued call needs a non-null handle; the
                // ticket gets the handle before the worker is queued. The 0 returned means only
                // that the request was queued, not that the server accepted it.
                auth_ticket.server_handle = auth_handle;
                auth_handle.addFunction (new trpc_nonblocking_PRINTME_adminSetAutoLogoutTime (this, auth_handle, auth_info, timeInMinutes, auth_ticket, trpc_use_backwards));
                // Only this method's reference is cleared; the queued worker keeps the ticket and
                // reports to it later.
                auth_ticket = null;
            }
        }

        return (result);
    }


    /**
     * Generic follow-up report after a reply-size mismatch; it only writes to stderr, and the
     * caller sets the -3 result itself.
     */
    private void
    server_error_handler_printme_0 (String fxn_name)
    {
        System.err.println (fxn_name + ": ERROR: reply length does not match the expected reply");
    }


    /**
     * Performs the whole request on the calling thread. Returns -12 at once for a null handle, a
     * mapped negative code when the transport fails, -3 when the reply is not exactly 4 bytes, and
     * otherwise the int32 the server sent back.
     */
    public
    int trpc_blocking_PRINTME_adminSetNetworkTimeout (HarmonyServerHandle auth_handle, IPrintMeSessionHandle auth_info, long timeout, HarmonyNBTicket auth_ticket)
    {
        int result = 0;

        byte [] input_buf = null;
        byte [] output_buf = null;

        int input_buf_size = 0;
        int output_buf_size = 0;

        int input_index = 0;
        int output_index = 0;

        int struct_tag;

        HarmonyServerHandle sh = auth_handle;
        if ( auth_handle == null ) return -12;
        int trpc_version = auth_handle.trpc_version;
        // The counter, version and encryption setting are read once from the handle and reused for
        // the encoding, the call and the decoding, so request and reply are handled with the same
        // settings.
        long fishcounter = EFRPCUtility.getFishCounter (sh);
        int encrypt_flag = auth_handle.encrypt;
        boolean zero_term_flag = auth_handle.zero_terminator;



	// set to fake a call to the harmony_server w/ a bad cancel result
	boolean fake_bad_cancel = false;
	int ret_code = 0;


        // Marker byte written before a value that is present; an absent value is sent as a single
        // 0 byte instead, so either case takes one header byte.
        struct_tag = 16;

        /* --- calc input_buf_size --- */
        input_buf_size++; // for "struct_tag" byte
        if ( auth_info != null )
        {
        	input_buf_size += auth_info.trpc_CLIENT_tally_struct_IPrintMeSessionHandle_size (auth_info, trpc_version);
        }
        // The size must equal what the encoding below writes: 1 header byte, the tallied struct
        // size when auth_info is set, and 4 bytes for timeout. With a null auth_info the buffer is
        // 5 bytes.
        input_buf_size += 4;

        /* --- now alloc input_buf, if needed --- */
        if ( input_buf_size > 0 )
        {
            input_buf = new byte [input_buf_size];
         }

        /* --- input parameters --- */
        EFRPCUtility.uint32ToBuffer (input_buf, input_index, timeout, trpc_version, auth_handle, encrypt_flag);
        // timeout is written first, at offset 0, ahead of the session handle, even though it
        // follows auth_info in the parameter list.
        input_index += 4;

        if ( auth_info == null )
        {
            // "pointer" is NULL
             input_buf [input_index++] = (byte) 0;
        }
        else
        {
            input_buf [input_index++] = (byte) struct_tag;
            // The struct encoder returns the next free index rather than a byte count, so its
            // result replaces input_index.
            input_index = auth_info.trpc_CLIENT_encode_struct_IPrintMeSessionHandle_as_input (auth_info, trpc_version, input_buf, input_index, auth_handle, encrypt_flag);
       }


        /* --- check that I hit the right input_buf_size with my input_index guesses --- */
        if ( input_index != input_buf_size )
            System.err.println ("PRINTME_adminSetNetworkTimeout: ERROR: input_index "+input_index+" != input_length "+input_buf_size);

        // One-element array so trpc_call can write its status back through the argument; 0 means
        // no error so far.
        int [] trpcret = new int [1];
        trpcret [0] = 0;

	// force an error
	if ( fake_bad_cancel == true )
        {
		// -89 passes through the same mapping as a real failure and ends as -41.
		trpcret [0] = -89;
		output_buf = null;
	}


        /* --- input buffer is now set up --- */

        /* --- do the round trip to the harmony_server side from here --- */

        if ( auth_handle.m_socket == null ) { trpcret [0] = -88; output_buf = null; }
        // The call is made only if no earlier step set an error; a missing socket gives -88, which
        // the mapping below turns into -12, the same code as a null handle.
        if ( trpcret [0] == 0 ) output_buf = auth_handle.m_socket.trpc_call ("PRINTME_adminSetNetworkTimeout", input_buf, trpcret, trpc_version, 1, 1, auth_handle.timeout, 0, fishcounter, auth_ticket);

        // net results:
        // trpcret holds
        //       >= 0  means an actual call took place
        if ( output_buf != null )
        {
		// The reply length is kept so that the code can later check that decoding consumed all of
		// it.
		output_buf_size = output_buf.length;
	}
        else
        {
		// just in case trpc_call forgot
		if ( trpcret [0] >= 0 )
		{
			// we got the call through successfully, but with a NULL output packet
			trpcret [0] = -1030;
		}
	}

        // holds these bad values:
        if ( trpcret [0] < 0 )
        {
             // Transport codes map to this method's result codes, for example -4 becomes -99 and
             // -1030 (no reply packet) becomes -10; any code not listed becomes -100.
             ret_code = trpcret [0]; // holds trpc status code

             if ( ret_code == -2 ) { result = 	-2; }
             else if ( ret_code == -4 ) { result = 	-99; }
             else if ( ret_code == -90 ) { result = 	-102; }
             else if ( ret_code == -1027 ) { result = 	-103; }
             else if ( ret_code == -1030 ) { result = 	-10; }
             else if ( ret_code == -1035 ) { result = 	-60; }
             else if ( ret_code == -89 ) { result = 	-41; }
             else if ( ret_code == -88 ) { result = 	-12; }
             else { result = -100; }
        }

        /* --- extract output parameters --- */
        if ( trpcret [0] >= 0 )
        {
            // The reply is expected to hold only the server's int32 result, so a 4-byte reply
            // leaves output_index equal to output_buf_size; any other length is logged and the
            // result is replaced by -3.
            result = EFRPCUtility.bufferToint32 (output_buf, output_index, trpc_version, auth_handle, encrypt_flag);
            output_index += 4;


            /* --- check that I hit the right output_buf_size with my output_index guesses --- */
            if ( output_index != output_buf_size )
            {
                System.err.println ("PRINTME_adminSetNetworkTimeout: ERROR: output_index "+output_index+" != output_length "+output_buf_size);
                server_error_handler_printme_0 ("PRINTME_adminSetNetworkTimeout");
                result = -3;
            }
        }

        // all done
        return (result);
    }


    /**
     * Carries one adminSetNetworkTimeout request to a worker thread, which is either started by
     * the blocking wrapper or queued with addFunction; it reports its status only through the
     * ticket.
     */
    public static
    class trpc_nonblocking_PRINTME_adminSetNetworkTimeout
        extends Thread
    {
        HarmonyServerHandle server_handle = null;
        IPrintMeSessionHandle auth_info = null;
        long timeout = 0;
        HarmonyNBTicket nbticket = null;
        /**
         * 0 runs the outer blocking stub; any other value sends the request through a new
         * BridgePRINTME.
         */
        int trpc_use_backwards = 0;
        /**
         * Outer instance whose trpc_blocking method performs the round trip on this thread.
         */
        private final HarmonyPRINTME printme;

        public
        trpc_nonblocking_PRINTME_adminSetNetworkTimeout (HarmonyPRINTME printme, HarmonyServerHandle auth_handle, IPrintMeSessionHandle auth_info, long timeout, HarmonyNBTicket nbticket, int trpc_use_backwards)
        {
          super ("trpc_nonblocking_PRINTME_adminSetNetworkTimeout_thread");

          this.printme = printme;
          this.server_handle = auth_handle;
          this.auth_info = auth_info;
          this.timeout = timeout;
          this.nbticket = nbticket;
          this.trpc_use_backwards = trpc_use_backwards;
        }

        /**
         * Drops the references to the handle, session and ticket once run has reported, so a
         * finished thread object no longer holds them.
         */
        public void
        free ()
        {
            this.server_handle = null;
            this.auth_info = null;
            this.nbticket = null;
         }

        public void
        run ()
        {
            int result = 0;

            if ( this.trpc_use_backwards == 0 )
                result = printme.trpc_blocking_PRINTME_adminSetNetworkTimeout (server_handle, auth_info, timeout, nbticket);
            else
                result = new BridgePRINTME ().adminSetNetworkTimeout (server_handle, auth_info, timeout, nbticket);

            // finished is called after the round trip and before free, because free clears
            // nbticket; with a null ticket the report is skipped.
            if ( nbticket != null )
                nbticket.finished (result);
            free ();

            return;
        }
    }


    /**
     * Example on the direct path with no ticket: a null auth_handle leaves trpc_use_backwards at
     * 0, the worker's blocking call returns -12, finished passes -12 to the private ticket, and
     * check_progress hands it back as the result.
     */
    public
    int adminSetNetworkTimeout (HarmonyServerHandle auth_handle, IPrintMeSessionHandle auth_info, long timeout, HarmonyNBTicket auth_ticket)
    {
        int result = 0;
        boolean skip_fxn = false;
        // Unlike the queued path, the blocking path accepts a null handle, since the check happens
        // inside the blocking stub.
        int trpc_use_backwards = 0;

        // older servers are reached through the bridge
        if ( auth_handle != null && auth_handle.backwards ) trpc_use_backwards = 1;

        if ( skip_fxn == false )
        {
            if ( auth_ticket == null )
            {
                // go blocking because caller is ready to block
                if ( trpc_use_backwards != 0 )
                {

                    result = new BridgePRINTME ().adminSetNetworkTimeout (auth_handle, auth_info, timeout, auth_ticket);
                }
                else
                {
                    // make "auth_ticket" here to receive completion
                    HarmonyNBTicket true_ticket = new HarmonyNBTicket ();

                    // start up thread to round-trip
                    Thread run_it = new trpc_nonblocking_PRINTME_adminSetNetworkTimeout (this, auth_handle, auth_info, timeout, true_ticket, trpc_use_backwards);
                    // The worker reports its status to true_ticket through finished, and
                    // check_progress reads that status back below as result_code.
                    run_it.start ();

                    // block until done
                    true_ticket.block ();
                    true_ticket.cancel ();
                    try
                    {
                        // wait for the thread to end
                        run_it.join ();
                        run_it = null;
                    }
                    catch ( InterruptedException e ) { };

                    // pick off status, ignore progress and throw away ticket
                    double [] progress = new double [1];
                    int [] status = new int [1];
                    int [] result_code = new int [1];
                    true_ticket.check_progress (progress, status, result_code);
                    true_ticket = null;
                    result = result_code [0];
                }
            }
            else
            {
                // make thread to run; it will transfer status back to ticket itself
                // put it where harmony_server can handle things for it
                result = 0;
                // As in adminSetAutoLogoutTime, the 0 returned here only means the request was
                // queued.
                auth_ticket.server_handle = auth_handle;
                auth_handle.addFunction (new trpc_nonblocking_PRINTME_adminSetNetworkTimeout (this, auth_handle, auth_info, timeout, auth_ticket, trpc_use_backwards));
                auth_ticket = null;
            }
        }

        return (result);
    }


    /**
     * Same worker pattern as the network-timeout class, but it carries the proxy fields; the byte
     * arrays are the caller's own objects, held until free clears them.
     */
    public static
    class trpc_nonblocking_PRINTME_adminSetProxyServer
        extends Thread
    {
        HarmonyServerHandle server_handle = null;
        IPrintMeSessionHandle auth_info = null;
        /**
         * Byte strings are measured with bytestrlen when encoded, so only the bytes it counts are
         * sent, followed by a terminator the encoder adds.
         */
        byte [] pxyServerName = null;
        long pxyPortNum = 0;
        int pxyType = 0;
        byte [] pxyUserName = null;
        byte [] pxyPassword = null;
        HarmonyNBTicket nbticket = null;
        int trpc_use_backwards = 0;
        private final HarmonyPRINTME printme;

        public
        trpc_nonblocking_PRINTME_adminSetProxyServer (HarmonyPRINTME printme, HarmonyServerHandle auth_handle, IPrintMeSessionHandle auth_info, byte [] pxyServerName, long pxyPortNum, int pxyType, byte [] pxyUserName, byte [] pxyPassword, HarmonyNBTicket nbticket, int trpc_use_backwards)
        {
          super ("trpc_nonblocking_PRINTME_adminSetProxyServer_thread");

          this.printme = printme;
          this.server_handle = auth_handle;
          this.auth_info = auth_info;
          this.pxyServerName = pxyServerName;
          this.pxyPortNum = pxyPortNum;
          this.pxyType = pxyType;
          this.pxyUserName = pxyUserName;
          this.pxyPassword = pxyPassword;
          this.nbticket = nbticket;
          this.trpc_use_backwards = trpc_use_backwards;
        }

        public void
        free ()
        {
            this.server_handle = null;
            this.auth_info = null;
            this.pxyServerName = null;
            this.pxyUserName = null;
            this.pxyPassword = null;
            this.nbticket = null;
         }

        public void
        run ()
        {
            int result = 0;

            // The blocking stub runs here on the worker thread, so the caller is never blocked by
            // the network round trip on the queued path.
            if ( this.trpc_use_backwards == 0 )
                result = printme.trpc_blocking_PRINTME_adminSetProxyServer (server_handle, auth_info, pxyServerName, pxyPortNum, pxyType, pxyUserName, pxyPassword, nbticket);
            else
                result = new BridgePRINTME ().adminSetProxyServer (server_handle, auth_info, pxyServerName, pxyPortNum, pxyType, pxyUserName, pxyPassword, nbticket);

            if ( nbticket != null )
                nbticket.finished (result);
            free ();

            return;
        }
    }


    /**
     * Builds the request in a fixed order that differs from the parameter list: password, user
     * name, type, port, server name, then session handle. Results follow the same rules as the
     * network-timeout stub: -12 for a null handle, mapped transport codes, -3 for a reply that is
     * not 4 bytes, and otherwise the server's int32.
     */
    public
    int trpc_blocking_PRINTME_adminSetProxyServer (HarmonyServerHandle auth_handle, IPrintMeSessionHandle auth_info, byte [] pxyServerName, long pxyPortNum, int pxyType, byte [] pxyUserName, byte [] pxyPassword, HarmonyNBTicket auth_ticket)
    {
        int result = 0;

        byte [] input_buf = null;
        byte [] output_buf = null;

        int input_buf_size = 0;
        int output_buf_size = 0;

        int input_index = 0;
        int output_index = 0;

        int struct_tag;
        // Reused for each optional value: 0 when the value is null and is sent as a single 0 byte,
        // 1 when it is sent after a tag.
        int has_anything = 0;

        HarmonyServerHandle sh = auth_handle;
        if ( auth_handle == null ) return -12;
        int trpc_version = auth_handle.trpc_version;
        long fishcounter = EFRPCUtility.getFishCounter (sh);
        int encrypt_flag = auth_handle.encrypt;
        boolean zero_term_flag = auth_handle.zero_terminator;



	// set to fake a call to the harmony_server w/ a bad cancel result
	boolean fake_bad_cancel = false;
	int ret_code = 0;


        struct_tag = 16;

        /* --- calc input_buf_size --- */
        input_buf_size++; // for "struct_tag" byte
        if ( auth_info != null )
        {
        	input_buf_size += auth_info.trpc_CLIENT_tally_struct_IPrintMeSessionHandle_size (auth_info, trpc_version);
        }
        // A present string costs 1 tag byte, bytestrlen bytes and 1 terminator; a null string
        // costs 1 byte. Example: server "host", user "user", password "pw" and a null auth_info
        // give 1 + 6 + 4 + 4 + 6 + 4 = 25 bytes.
        input_buf_size++; // for "struct_tag" byte
        if ( pxyServerName != null )
        {
            input_buf_size += 1 + EFRPCUtility.bytestrlen (pxyServerName);
        }
        // 4 bytes each for pxyPortNum and pxyType; the sizes are summed in a different order from
        // the writes, which only matters for the total.
        input_buf_size += 4;
        input_buf_size += 4;
        input_buf_size++; // for "struct_tag" byte
        if ( pxyUserName != null )
        {
            input_buf_size += 1 + EFRPCUtility.bytestrlen (pxyUserName);
        }
        input_buf_size++; // for "struct_tag" byte
        if ( pxyPassword != null )
        {
            input_buf_size += 1 + EFRPCUtility.bytestrlen (pxyPassword);
        }

        /* --- now alloc input_buf, if needed --- */
        if ( input_buf_size > 0 )
        {
            input_buf = new byte [input_buf_size];
         }

        /* --- input parameters --- */
        if ( (pxyPassword == null)) has_anything = 0; else has_anything = 1;
        if ( has_anything == 0 )
        {
            // "pointer" is NULL
             input_buf [input_index++] = (byte) 0;
        }
        else
        {
            // Password goes first: a tag byte, then the bytestrlen bytes copied from the start of
            // pxyPassword.
            input_buf [input_index++] = (byte) struct_tag;
            int input_buf_tmp_len = EFRPCUtility.bytestrlen (pxyPassword);
            System.arraycopy (pxyPassword, 0, input_buf, input_index, input_buf_tmp_len);

            // At version 10 or later with encryption on, the terminator is placed first and then
            // all len+1 bytes, terminator included, are encrypted in place; otherwise the bytes go
            // out as copied, followed by a plain 0. Both branches advance input_index by len+1,
            // matching the size counted above.
            if ( trpc_version >= 10 && encrypt_flag == 1 )
            {
                input_buf [input_index + input_buf_tmp_len] = 0x00;

                // encode in place
                for ( int pos = input_index; pos < input_index + input_buf_tmp_len + 1; pos++ ) input_buf [pos] = EFRPCUtility.encryptByte (input_buf [pos], sh);

                input_index += input_buf_tmp_len + 1;
            }
            else
            {
                input_index += input_buf_tmp_len;
                input_buf [input_index++] = 0x00;
            }
         }

        if ( (pxyUserName == null)) has_anything = 0; else has_anything = 1;
        if ( has_anything == 0 )
        {
            // "pointer" is NULL
             input_buf [input_index++] = (byte) 0;
        }
        else
        {
            // User name uses the same tag, copy and terminator encoding as the password.
            input_buf [input_index++] = (byte) struct_tag;
            int input_buf_tmp_len = EFRPCUtility.bytestrlen (pxyUserName);
            System.arraycopy (pxyUserName, 0, input_buf, input_index, input_buf_tmp_len);

            if ( trpc_version >= 10 && encrypt_flag == 1 )
            {
                input_buf [input_index + input_buf_tmp_len] = 0x00;

                // encode in place
                for ( int pos = input_index; pos < input_index + input_buf_tmp_len + 1; pos++ ) input_buf [pos] = EFRPCUtility.encryptByte (input_buf [pos], sh);

                input_index += input_buf_tmp_len + 1;
            }
            else
            {
                input_index += input_buf_tmp_len;
                input_buf [input_index++] = 0x00;
            }
         }

        // Type is written signed with int32ToBuffer and port unsigned with uint32ToBuffer, 4 bytes
        // each, type before port.
        EFRPCUtility.int32ToBuffer (input_buf, input_index, pxyType, trpc_version, auth_handle, encrypt_flag);
        input_index += 4;

        EFRPCUtility.uint32ToBuffer (input_buf, input_index, pxyPortNum, trpc_version, auth_handle, encrypt_flag);
        input_index += 4;

        if ( (pxyServerName == null)) has_anything = 0; else has_anything = 1;
        if ( has_anything == 0 )
        {
            // "pointer" is NULL
             input_buf [input_index++] = (byte) 0;
        }
        else
        {
            // Server name uses the same string encoding as the password and user name.
            input_buf [input_index++] = (byte) struct_tag;
            int input_buf_tmp_len = EFRPCUtility.bytestrlen (pxyServerName);
            System.arraycopy (pxyServerName, 0, input_buf, input_index, input_buf_tmp_len);

            if ( trpc_version >= 10 && encrypt_flag == 1 )
            {
                input_buf [input_index + input_buf_tmp_len] = 0x00;

                // encode in place
                for ( int pos = input_index; pos < input_index + input_buf_tmp_len + 1; pos++ ) input_buf [pos] = EFRPCUtility.encryptByte (input_buf [pos], sh);

                input_index += input_buf_tmp_len + 1;
            }
            else
            {
                input_index += input_buf_tmp_len;
                input_buf [input_index++] = 0x00;
            }
         }

        if ( (auth_info == null)) has_anything = 0; else has_anything = 1;
        // The session handle comes last here, whereas the network-timeout request places it after
        // the timeout; in both cases it is a 0 byte when null, or a tag byte followed by the
        // encoder's output.
        if ( has_anything == 0 ) input_buf [input_index++] = (byte) 0x00;
        else
        {
            input_buf [input_index++] = (byte) struct_tag;
            input_index = auth_info.trpc_CLIENT_encode_struct_IPrintMeSessionHandle_as_input (auth_info, trpc_version, input_buf, input_index, auth_handle, encrypt_flag);
         }


        /* --- check that I hit the right input_buf_size with my input_index guesses --- */
        if ( input_index != input_buf_size )
            System.err.println ("PRINTME_adminSetProxyServer: ERROR: input_index "+input_index+" != input_length "+input_buf_size);

        int [] trpcret = new int [1];
        trpcret [0] = 0;

	// force an error
	if ( fake_bad_cancel == true )
        {
		trpcret [0] = -89;
		output_buf = null;
	}


        /* --- input buffer is now set up --- */

        /* --- do the round trip to the harmony_server side from here --- */

        if ( auth_handle.m_socket == null ) { trpcret [0] = -88; output_buf = null; }
        if ( trpcret [0] == 0 ) output_buf = auth_handle.m_socket.trpc_call ("PRINTME_adminSetProxyServer", input_buf, trpcret, trpc_version, 1, 1, auth_handle.timeout, 0, fishcounter, auth_ticket);

        // net results:
        // trpcret holds
        //       >= 0  means an actual call took place
        if ( output_buf != null )
        {
		output_buf_size = output_buf.length;
	}
        else
        {
		// just in case trpc_call forgot
		if ( trpcret [0] >= 0 )
		{
			// we got the call through successfully, but with a NULL output packet
			trpcret [0] = -1030;
		}
	}

        // holds these bad values:
        if ( trpcret [0] < 0 )
        {
             ret_code = trpcret [0]; // holds trpc status code

             // Same transport-to-result mapping as adminSetNetworkTimeout; for example -1035
             // becomes -60 and -90 becomes -102.
             if ( ret_code == -2 ) { result = 	-2; }
             else if ( ret_code == -4 ) { result = 	-99; }
             else if ( ret_code == -90 ) { result = 	-102; }
             else if ( ret_code == -1027 ) { result = 	-103; }
             else if ( ret_code == -1030 ) { result = 	-10; }
             else if ( ret_code == -1035 ) { result = 	-60; }
             else if ( ret_code == -89 ) { result = 	-41; }
             else if ( ret_code == -88 ) { result = 	-12; }
             else { result = -100; }
        }

        /* --- extract output parameters --- */
        if ( trpcret [0] >= 0 )
        {
            // A reply of exactly 4 bytes yields the server's result; a longer or shorter reply is
            // logged twice and turned into -3.
            result = EFRPCUtility.bufferToint32 (output_buf, output_index, trpc_version, auth_handle, encrypt_flag);
            output_index += 4;


            /* --- check that I hit the right output_buf_size with my output_index guesses --- */
            if ( output_index != output_buf_size )
            {
                System.err.println ("PRINTME_adminSetProxyServer: ERROR: output_index "+output_index+" != output_length "+output_buf_size);
                server_error_handler_printme_0 ("PRINTME_adminSetProxyServer");
                result = -3;
            }
        }

        // all done
        return (result);
    }


    /**
     * Routes a proxy update the way adminSetNetworkTimeout does; the worker keeps the caller's
     * byte arrays themselves, so on the queued path any change the caller makes to them before the
     * worker encodes would be sent.
     */
    public
    int adminSetProxyServer (HarmonyServerHandle auth_handle, IPrintMeSessionHandle auth_info, byte [] pxyServerName, long pxyPortNum, int pxyType, byte [] pxyUserName, byte [] pxyPassword, HarmonyNBTicket auth_ticket)
    {
        int result = 0;
        boolean skip_fxn = false;
        int trpc_use_backwards = 0;

        // older servers are reached through the bridge
        if ( auth_handle != null && auth_handle.backwards ) trpc_use_backwards = 1;

        if ( skip_fxn == false )
        {
            if ( auth_ticket == null )
            {
                // go blocking because caller is ready to block
                if ( trpc_use_backwards != 0 )
                {

                    // The bridge call runs on the caller's thread with the null ticket, and its
                    // return value is the result.
                    result = new BridgePRINTME ().adminSetProxyServer (auth_handle, auth_info, pxyServerName, pxyPortNum, pxyType, pxyUserName, pxyPassword, auth_ticket);
                }
                else
                {
                    // make "auth_ticket" here to receive completion
                    HarmonyNBTicket true_ticket = new HarmonyNBTicket ();

                    // start up thread to round-trip
                    Thread run_it = new trpc_nonblocking_PRINTME_adminSetProxyServer (this, auth_handle, auth_info, pxyServerName, pxyPortNum, pxyType, pxyUserName, pxyPassword, true_ticket, trpc_use_backwards);
                    run_it.start ();

                    // block until done
                    true_ticket.block ();
                    true_ticket.cancel ();
                    try
                    {
                        // wait for the thread to end
                        run_it.join ();
                        run_it = null;
                    }
                    catch ( InterruptedException e ) { };

                    // pick off status, ignore progress and throw away ticket
                    double [] progress = new double [1];
                    int [] status = new int [1];
                    int [] result_code = new int [1];
                    true_ticket.check_progress (progress, status, result_code);
                    true_ticket = null;
                    result = result_code [0];
                }
            }
            else
            {
                // make thread to run; it will transfer status back to ticket itself
                // put it where harmony_server can handle things for it
                result = 0;
                auth_ticket.server_handle = auth_handle;
                // The worker is handed to the server handle, which runs it later; its status
                // reaches the caller only through auth_ticket.
                auth_handle.addFunction (new trpc_nonblocking_PRINTME_adminSetProxyServer (this, auth_handle, auth_info, pxyServerName, pxyPortNum, pxyType, pxyUserName, pxyPassword, auth_ticket, trpc_use_backwards));
                auth_ticket = null;
            }
        }

        return (result);
    }

}
