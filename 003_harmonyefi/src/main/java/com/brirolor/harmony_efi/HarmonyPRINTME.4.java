package com.brirolor.harmony_efi;

import com.brirolor.harmony_core.EFRPCUtility;
import com.brirolor.harmony_core.HarmonyNBTicket;
import com.brirolor.harmony_core.HarmonyServerHandle;

public class HarmonyPRINTME
{
    /**
     * Worker thread for adminOpenSession. It runs either the blocking call or the bridge call,
     * posts the status to the ticket, then drops its references.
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

        /**
         * Drops the references once the work is done so the finished thread holds nothing. Only
         * run() calls this, after finished().
         */
        public void free() {
            server_handle = null;

            handle = null;

            nbticket = null;
        }
        /**
         * trpc_blocking_PRINTME_adminOpenSession is called here when trpc_use_backwards is 0;
         * otherwise a new bridge object does the work.
         */
        public void run()
        {
            int my_status = 0;

	    if( trpc_use_backwards == 0 ) {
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

            // The ticket is told the status before free() clears the fields, because free() sets
            // nbticket to null.
            if( nbticket != null ) {
                nbticket.finished(my_status);
            }

            free();
        }
    }

    /**
     * Without a ticket this waits for a result. With a ticket it queues a worker on the server
     * handle and returns 0 straight away; the real status is then delivered through the ticket.
     */
    public int
    adminOpenSession                  (HarmonyServerHandle server_handle,
                                       IPrintMeSessionHandle handle,
                                       HarmonyNBTicket nbticket)
    {
        int status = 0;
	boolean use_backwards = false;
	boolean was_initiated = false;

	// A null server handle never takes the bridge path.
	if( ( server_handle != null ) && ( server_handle.backwards ) ) {
	    use_backwards = true;
	}

        if( ! was_initiated ) {
          if( nbticket == null ) {
	    if( use_backwards ) {
            	com.brirolor.harmony_bridge.BridgePRINTME bbbb = new com.brirolor.harmony_bridge.BridgePRINTME();
            	status = bbbb.adminOpenSession (server_handle, handle, nbticket );
            } else {
		// The blocking case still runs through a worker thread. It blocks on a private ticket,
		// then joins the thread so that finished() has run before the status is read.
		HarmonyNBTicket my_nbticket = new HarmonyNBTicket();
		Thread trpc_nbthread = new trpc_nonblocking_PRINTME_adminOpenSession(
                                               server_handle,
                                               handle,
                                               my_nbticket,
					       use_backwards ? 1 : 0 );
                trpc_nbthread.start();
                // block() returns once the worker posts its result; cancel() follows before the
                // join.
                my_nbticket.block();
                my_nbticket.cancel();
                // An interrupt during join is ignored, so the status may be read before the worker
                // finishes.
                try { trpc_nbthread.join(); } catch (InterruptedException e) {}
                trpc_nbthread = null;
                double [] progress = new double[1];
                int [] other_data = new int[1];
                int [] return_status = new int[1];
                // return_status[0] carries the value the worker passed to finished().
                my_nbticket.check_progress(progress, other_data, return_status);
                my_nbticket = null;
                status = return_status[0];
            }

          } else {
            status = 0;
            // The ticket is tied to this server handle before the worker is queued. A null
            // server_handle here throws NullPointerException.
            nbticket.server_handle = server_handle;
            server_handle.addFunction(new trpc_nonblocking_PRINTME_adminOpenSession(
                                               server_handle,
                                               handle,
                                               nbticket,
					       use_backwards ? 1 : 0 ));
          }
        }
        return status;
    }

    /**
     * Encodes a presence marker plus the optional session handle, makes one RPC call and returns
     * the decoded 32-bit result, or a negative code for a failed transport or a reply of the wrong
     * length.
     */
    public int
    trpc_blocking_PRINTME_adminCloseSession(
                                       HarmonyServerHandle server_handle,
                                       IPrintMeSessionHandle handle,
                                       HarmonyNBTicket nbticket)
    {
        int return_value = 0;
        int odd_bit=0;
        int input_len=0;
        int output_len=0;
        int input_indx=0;
        int output_indx=0;
        byte [] input_data = null;
        byte [] output_data = null;

        // Without a server handle there is no lock or socket to use, so this returns -12 at once.
        if( server_handle == null ) {
            return -12;
        }

        // All encoding, the call and decoding run while holding fish_state_mutex, so calls that
        // share one server handle go out one at a time, each with the counter read just below.
        synchronized( server_handle.fish_state_mutex ) {
           // The counter is read inside the lock so that it belongs to this call alone; it is
           // passed unchanged to trpc_call.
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
				// One byte always holds the presence marker, whether or not a handle follows.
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
    		    // A null handle is sent as the single byte 0, with no struct after it.
    		    input_data[ input_indx++ ] = 0;
		} else {
    		    // Marker 16 means a struct follows; the encoder returns the index just past the
    		    // bytes it wrote.
    		    input_data[ input_indx++ ] = 16;
                    input_indx = handle.trpc_CLIENT_encode_struct_IPrintMeSessionHandle_as_input(
                                            handle,
                                            use_trpc_version,
                                            input_data,
                                            input_indx,
                                            server_handle,
                                            use_encrypt );
                }


                // The sizes tallied above must equal the bytes written. A mismatch is only logged,
                // and the call still goes out.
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

                // With no socket the status becomes -88 and no call is made; decoding maps -88
                // (-0x58) to -12.
                if( server_handle.m_socket == null ) {
		    status_code[0] = -88;
		    output_data = null;
		}

		if( status_code[0] == 0 ) {

        		    // trpc_call reports transport trouble by writing a negative value into
        		    // status_code[0], and passes on the ticket so a caller can follow progress.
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
                    // A null result with a status that is not negative is turned into -1030 below.
                    // That value is not in the table, so it maps to -100.
                    output_len = output_data.length;
                } else if( status_code[0] >= 0 ) { 
                    /* THIS SHOULD NOT HAPPEN*/
                    status_code[0] = -1030;
                }
                // A negative status is copied into output_len, which skips the reply decode below
                // and keeps the mapped result code. For example, -0x406 gives -10; any status not
                // listed gives -100.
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
                // The only reply is one 32-bit result. The decoded reply must be exactly 4 bytes
                // long; any other length is logged and the result becomes -3.
                if( output_len >= 0 ) {
		    output_indx = 0;

		    return_value = EFRPCUtility.bufferToint32(
                           output_data,
                           output_indx,
                           use_trpc_version,
                           server_handle,
                           use_encrypt);
		    output_indx += 4;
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
     * Worker thread for adminCloseSession. It reports the status to the ticket, then clears its
     * references.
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

            // The status is reported before free(), because free() clears the ticket field.
            if( nbticket != null ) {
                nbticket.finished(my_status);
            }

            free();
        }
    }

    /**
     * Without a ticket this blocks through a private ticket and worker. With a ticket it queues
     * the worker and returns 0; the ticket receives the status.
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
                // The method waits here for the worker, then joins it so the status read below is
                // final.
                my_nbticket.block();
                my_nbticket.cancel();
                try { trpc_nbthread.join(); } catch (InterruptedException e) {}
                trpc_nbthread = null;
                double [] progress = new double[1];
                int [] other_data = new int[1];
                int [] return_status = new int[1];
                my_nbticket.check_progress(progress, other_data, return_status);
                my_nbticket = null;
                status = return_status[0];
            }

          } else {
            status = 0;
            // The ticket is bound to the server handle before the worker is queued. A null
            // server_handle here throws NullPointerException.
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

    /**
     * Same message shape as close session plus a 2-byte short. The result is the server's 32-bit
     * reply or a mapped negative code.
     */
    public int
    trpc_blocking_PRINTME_adminStartPrintMeClient(
                                       HarmonyServerHandle server_handle,
                                       IPrintMeSessionHandle handle,
                                       short start,
                                       HarmonyNBTicket nbticket)
    {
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
           // The counter is read inside the lock so that it belongs to this call alone; it is
           // passed unchanged to trpc_call.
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
				// The short takes 2 bytes. With a handle of size S the buffer is 1 + S + 2 bytes;
				// a null handle gives 3.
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
	            input_indx += 2;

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
     * Worker thread for adminStartPrintMeClient; start is captured at construction.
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
     * The same blocking-or-queued dispatch as adminOpenSession; the value of start is passed on
     * unchanged.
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
                // The method waits here for the worker, then joins it so the status read below is
                // final.
                my_nbticket.block();
                my_nbticket.cancel();
                try { trpc_nbthread.join(); } catch (InterruptedException e) {}
                trpc_nbthread = null;
                double [] progress = new double[1];
                int [] other_data = new int[1];
                int [] return_status = new int[1];
                my_nbticket.check_progress(progress, other_data, return_status);
                my_nbticket = null;
                status = return_status[0];
            }

          } else {
            status = 0;
            // The ticket is bound to the server handle before the worker is queued. A null
            // server_handle here throws NullPointerException.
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

    /**
     * Same message shape as close session plus a 4-byte adapter number. The result is the server's
     * 32-bit reply or a mapped negative code.
     */
    public int
    trpc_blocking_PRINTME_adminSetNetworkAdapterNum(
                                       HarmonyServerHandle server_handle,
                                       IPrintMeSessionHandle handle,
                                       int adapterNum,
                                       HarmonyNBTicket nbticket)
    {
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
           // The counter is read inside the lock so that it belongs to this call alone; it is
           // passed unchanged to trpc_call.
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
				// The int takes 4 bytes. With a handle of size S the buffer is 1 + S + 4 bytes; a
				// null handle gives 5.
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
     * Worker thread for adminSetNetworkAdapterNum; adapterNum is captured at construction.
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

            // The status is reported before free(), because free() clears the ticket field.
            if( nbticket != null ) {
                nbticket.finished(my_status);
            }

            free();
        }
    }

}
