/*
 * Client-side stubs for three remote PRINTME calls (open session, close session and login) over a
 * tagged byte-buffer protocol. Each blocking method sizes and fills an input buffer, sends it
 * through the server handle's socket with trpc_call, maps a negative transport status to an error
 * code, and otherwise decodes a 4-byte return value from the reply. A nested Thread subclass per
 * call runs either that blocking method or the BridgePRINTME method of the same name, depending on
 * a backwards flag, and reports the result through the ticket's finished. The public
 * userOpenSession and userCloseSession wrappers choose between calling the bridge directly,
 * starting the thread and waiting on a private ticket, or queuing the thread with addFunction for
 * a caller-supplied ticket. Protocol version, encryption and the zero-terminator flag are read
 * from the server handle at the start of every blocking call.
 */
package com.brirolor.harmony_efi;

import com.brirolor.harmony_bridge.BridgePRINTME;
import com.brirolor.harmony_core.EFRPCUtility;
import com.brirolor.harmony_core.HarmonyNBTicket;
import com.brirolor.harmony_core.HarmonyServerHandle;

public class HarmonyPRINTME
{
    /**
     * Each blocking method calls this with its remote function name when the decoded reply length
     * does not match the reply size. The body is empty, so the stderr line printed before the call
     * and the -3 result are the only effects.
     */
    void server_error_handler_printme_0(java.lang.String errMessage) {}

    void resource_error_handler_printme_0(java.lang.String errMessage) {System.err.println("resource error :" + errMessage);}





//-----------------------------------------------------------------------------------------------------------------------

    public int trpc_blocking_PRINTME_userOpenSession(HarmonyServerHandle server_handle,
        IPrintMeSessionHandle _handle,
        HarmonyNBTicket nbTicket_0)
    {
        // result briefly holds the summed input size, and mylen is the running size that the final
        // input_index is checked against.
        int result = 0;
        int mylen = 0;
        int input_index = 0;
        int output_index = 0;
        int output_length = 0;

        byte[] input = null;
        byte[] output = null;

        int trpc_error = 0;

        // Written before each argument that is present, while a single 0 byte marks a null
        // argument. The server uses the tag to tell the two apart.
        int present_tag = 0x10;//means present for references

        boolean avoid_trpc_call = false; //never set here; skips the call when true

        // A null handle returns -12 before anything is built. This is the same code the status
        // mapping gives when the socket is missing (-88).
        if (server_handle==null) {
            return -12;
        }

        // Read once per call and passed unchanged to trpc_call.
        long fishCounter = EFRPCUtility.getFishCounter(server_handle);

        // These settings are taken from the handle once, so every encode and decode step in this
        // call uses the same version and encryption mode.
        int protocolVersion = server_handle.trpc_version;
        int encryption = server_handle.encrypt;
        boolean zeroterm = server_handle.zero_terminator;

        result=0;


        //get mylen for each object

        mylen = 0;
        
        // The handle contributes only its tag byte here. The input is therefore always exactly 1
        // byte: {0x10} for a non-null handle and {0} for a null one.
        mylen++;//this is for the tag for the handle


        // Moving the total into result and adding it back leaves mylen unchanged, so mylen is
        // still the full input size.
        result = mylen;
        mylen = 0;

        //now we have total size, so construct the arrays.


        mylen += result;

        // mylen is at least 1 at this point, so the array is always allocated before the tag is
        // written.
        if (mylen > 0) {
            input = new byte[mylen];
        }

        //only the presence tag is sent; the handle is filled from the output
        if (_handle== null) {
           input[input_index++] = 0;
        } else {
           input[input_index++] = (byte) present_tag;
        }


        // A mismatch is only printed. The call still goes ahead with the buffer as it stands.
        if (input_index != mylen) {
            System.err.println("PRINTME_userOpenSession: ERROR: input_index "+input_index+" != input_length "+mylen);
        }

        //trpc_call

        int httpStatus[] = new int[1];

        // httpStatus is a one-element array so that trpc_call can write the transport status back
        // to this method.
        httpStatus[0] = 0;
        output = null;


        if (avoid_trpc_call) {
            httpStatus[0] = -89;
            output = null;
        }

        // Checked after avoid_trpc_call, so -88 replaces -89 when both apply. In either case the
        // remote call is skipped because the status is no longer 0.
        if (server_handle.m_socket==null) {
           httpStatus[0] = -88;
           output = null;
        }


        // Only reached with a status of 0. The function name string selects the remote routine,
        // and the reply bytes come back as the return value.
        if (httpStatus[0] == 0) {
            output = server_handle.m_socket.trpc_call("PRINTME_userOpenSession",
                input,
                httpStatus,
                protocolVersion,
                1,
                1,
                server_handle.timeout,
                0,
                fishCounter,
                nbTicket_0);
        }
        output_index = 0;

        // A null reply whose status is not already negative is forced to -1030, which maps to -10.
        // A missing reply is therefore never decoded as success.
        if (output!= null) {
           output_length = output.length;
        } else {
           if (httpStatus[0] >= 0) {
              httpStatus[0] = -1030;
           }
        }

        //map the transport status to the call's error code
        if (httpStatus[0] < 0) {
                // For example, status -4 becomes -99 and -1030 becomes -10. Any negative status
                // not listed below becomes -100.
                output_length = httpStatus[0];
                if (httpStatus[0] == -2) {
                        trpc_error = -2;
                } else if (httpStatus[0] == -4) {
                        trpc_error = -99;
                } else if (httpStatus[0] == -90) {
                        trpc_error = -102;
                } else if (httpStatus[0] == -1027) {
                        trpc_error = -103;
                } else if (httpStatus[0] == -1030) {
                        trpc_error = -10;
                } else if (httpStatus[0] == -1035) {
                        trpc_error = -60;
                } else if (httpStatus[0] == -89) {
                        trpc_error = -41;
                } else if (httpStatus[0] == -88) {
                        trpc_error = -12;
                } else {
                        trpc_error = -100;
                }
        }



        //a negative length carries the failed status, so only a real reply is decoded
        if (output_length >= 0) {
            // The first 4 bytes of the reply are the remote return value. It replaces the 0 set
            // above and becomes this method's result unless the length check fails.
            trpc_error = EFRPCUtility.bufferToint32(output,output_index,
                protocolVersion,server_handle,encryption);
            output_index += 4;//ret val
        
            // The byte after the return value says whether the server sent a handle back.
            // Assigning null only changes the local parameter and leaves the caller's object as it
            // is. A non-zero tag decodes into the caller's object in place and returns the next
            // offset.
            if (output[output_index++] == 0) {//opaque tag
           		_handle = null;
            } else {
           		output_index = _handle.trpc_CLIENT_decode_struct_IPrintMeSessionHandle_from_output(_handle,
                    zeroterm,protocolVersion,output,output_index,0,2,server_handle,encryption);
            }

            // For example, a reply of 4 return bytes plus a 0 tag ends at index 5 and must be
            // exactly 5 bytes long. Any extra or missing bytes replace the result with -3.
            if (output_index != output_length) {
                System.err.println("PRINTME_userOpenSession: ERROR: output_index "+output_index+" != output_length "+output_length);
                server_error_handler_printme_0("PRINTME_userOpenSession");
                trpc_error = -3;
            }
        }


        return trpc_error;
    }


    /**
     * Each instance carries the arguments for a single call and performs it once in run.
     */
    public static class trpc_nonblocking_PRINTME_userOpenSession extends Thread
    {
        //runs the blocking call on its own thread for the nonblocking path

        HarmonyServerHandle server_handle;
        IPrintMeSessionHandle handle;
        HarmonyNBTicket nbticket;

        /**
         * 0 runs the blocking method on the outer instance, and any other value runs the
         * BridgePRINTME method instead.
         */
        int trpc_use_backwards;

        /**
         * The instance whose blocking method run invokes. The thread class is static, so it needs
         * this reference explicitly.
         */
        private final HarmonyPRINTME outer;

        public trpc_nonblocking_PRINTME_userOpenSession(HarmonyPRINTME outer, HarmonyServerHandle _server_handle,
            IPrintMeSessionHandle __handle, HarmonyNBTicket _nbTicket,
            int _trpc_use_backwards)
        {
            super("trpc_nonblocking_PRINTME_userOpenSession_thread");
            this.outer = outer;

            server_handle = _server_handle;
            handle = __handle;
            nbticket = _nbTicket;
            trpc_use_backwards = _trpc_use_backwards;

        }

        /**
         * Drops the references after the call so that a thread object still held elsewhere, for
         * example by the server handle, does not keep them alive.
         */
        public void free()
        {
            server_handle = null;
            handle = null;
            nbticket = null;

        }

        public void run()
        {
            int trpc_ret = 0;
            
            if (trpc_use_backwards == 0) {
                trpc_ret = outer.trpc_blocking_PRINTME_userOpenSession(server_handle,
                    handle,
                    nbticket);
            } else {
                trpc_ret = new BridgePRINTME().userOpenSession( server_handle,
                    handle,
                    nbticket);
            }

            // finished is the only channel for the result, both for the waiting wrapper and for
            // the holder of a caller-supplied ticket.
            if (nbticket!= null)
            {
                nbticket.finished(trpc_ret);
            }

            free();

        }


    }//end of trpc nb thread



    public int userOpenSession( HarmonyServerHandle server_handle,
        IPrintMeSessionHandle _handle,
        HarmonyNBTicket nbTicket)
    {
        int functionRetVal = 0;
        int try_backwards = 0;
        int done = 0;

        // With a null server handle the flag stays 0, so the no-ticket path runs the blocking
        // method, which returns -12.
        if (server_handle!= null) {
            if (server_handle.backwards) try_backwards = 1;
        }


        if (done == 0) {

            if (nbTicket == null) {//simplest, most standard

                // The backwards path with no ticket calls the bridge directly on the caller's
                // thread and creates no worker thread.
                if (try_backwards != 0) {
                	functionRetVal = new BridgePRINTME().userOpenSession( server_handle,
                    _handle,
                    nbTicket);

                } else {
                    // A private ticket lets the no-ticket path reuse the threaded code.
                    // try_backwards is 0 on this branch, so the thread always runs the blocking
                    // method.
                    HarmonyNBTicket ticket_wait = new HarmonyNBTicket();
                    Thread thread = new trpc_nonblocking_PRINTME_userOpenSession(this,server_handle,
                        _handle,ticket_wait,try_backwards);

                    thread.start();

                    // The block call waits on the ticket, and join then waits for run to finish.
                    // Because finished is called inside run, the result is set on the ticket
                    // before check_progress reads it.
                    ticket_wait.block();
                    ticket_wait.cancel();
                    try {
                        thread.join();
                    }
                    catch (InterruptedException ioe) {
                    }

                    nbTicket = null;

                    // These are one-element output arrays filled by check_progress. Only retval is
                    // used, as the wrapper's return value.
                    double[]  progress = new double[1];
                    int[]  state = new int[1];
                    int[]  retval = new int[1];

                    //get retval from ticket
                    ticket_wait.check_progress(progress,state,retval);

                    ticket_wait = null;
                    functionRetVal = retval[0];
                }

            } else {//using a ticket

                // With a caller's ticket the wrapper returns 0 at once. The remote result reaches
                // the caller later through that ticket's finished.
                functionRetVal = 0;
                nbTicket.server_handle = server_handle;
                // The thread object is handed to the server handle rather than started here, so
                // when it runs is decided by addFunction.
                server_handle.addFunction(new trpc_nonblocking_PRINTME_userOpenSession(this,server_handle,
                    _handle,nbTicket,try_backwards));

                // Clearing the local parameter does not affect the queued thread, which keeps its
                // own reference to the handle.
                _handle = null;

            }
        }

        return functionRetVal;
    }
//---------------------------------------------------------------------------------

    public int trpc_blocking_PRINTME_userCloseSession(HarmonyServerHandle server_handle,
        IPrintMeSessionHandle _handle,
        HarmonyNBTicket nbTicket_0)
    {
        int result = 0;
        int mylen = 0;
        int input_index = 0;
        int output_index = 0;
        int output_length = 0;

        byte[] input = null;
        byte[] output = null;

        int trpc_error = 0;

        int present_tag = 0x10;//means present for references

        boolean avoid_trpc_call = false; //never set here; skips the call when true

        if (server_handle==null) {
            return -12;
        }

        long fishCounter = EFRPCUtility.getFishCounter(server_handle);

        int protocolVersion = server_handle.trpc_version;
        int encryption = server_handle.encrypt;
        boolean zeroterm = server_handle.zero_terminator;

        result=0;


        //get mylen for each object

        mylen = 0;
        
        mylen++;//this is for the tag for the handle
        // Unlike open session, the handle's contents are sent. The size is its tag byte plus
        // whatever the tally method reports for this protocol version.
        if (_handle!= null) {
        	mylen += _handle.trpc_CLIENT_tally_struct_IPrintMeSessionHandle_size(_handle,protocolVersion);
        }


        result = mylen;
        mylen = 0;

        //now we have total size, so construct the arrays.


        mylen += result;

        if (mylen > 0) {
            input = new byte[mylen];
        }

        if (_handle== null) {
           input[input_index++] = 0;
        } else {
           input[input_index++] = (byte) present_tag;
           // The encoder writes the handle's fields after the tag and returns the next free index.
           // That index is then compared with the tallied size.
           input_index = _handle.trpc_CLIENT_encode_struct_IPrintMeSessionHandle_as_input(_handle,protocolVersion,input,input_index,server_handle,encryption);
        }


        if (input_index != mylen) {
            System.err.println("PRINTME_userCloseSession: ERROR: input_index "+input_index+" != input_length "+mylen);
        }

        //trpc_call

        int httpStatus[] = new int[1];

        httpStatus[0] = 0;
        output = null;


        if (avoid_trpc_call) {
            httpStatus[0] = -89;
            output = null;
        }

        // As in open session, a missing socket yields -88, which maps to -12.
        if (server_handle.m_socket==null) {
           httpStatus[0] = -88;
           output = null;
        }


        // Both the avoid flag and a missing socket bypass this call by leaving a non-zero status.
        if (httpStatus[0] == 0) {
            output = server_handle.m_socket.trpc_call("PRINTME_userCloseSession",
                input,
                httpStatus,
                protocolVersion,
                1,
                1,
                server_handle.timeout,
                0,
                fishCounter,
                nbTicket_0);
        }
        // Decoding starts at the first reply byte.
        output_index = 0;

        if (output!= null) {
           output_length = output.length;
        } else {
           // A null reply with a non-negative status is treated as a transport failure (-1030,
           // which maps to -10).
           if (httpStatus[0] >= 0) {
              httpStatus[0] = -1030;
           }
        }

        //map the transport status to the call's error code
        if (httpStatus[0] < 0) {
                // The negative status goes into output_length so that the decode step below is
                // skipped.
                output_length = httpStatus[0];
                if (httpStatus[0] == -2) {
                        trpc_error = -2;
                } else if (httpStatus[0] == -4) {
                        trpc_error = -99;
                } else if (httpStatus[0] == -90) {
                        trpc_error = -102;
                } else if (httpStatus[0] == -1027) {
                        trpc_error = -103;
                } else if (httpStatus[0] == -1030) {
                        trpc_error = -10;
                } else if (httpStatus[0] == -1035) {
                        trpc_error = -60;
                } else if (httpStatus[0] == -89) {
                        trpc_error = -41;
                } else if (httpStatus[0] == -88) {
                        trpc_error = -12;
                } else {
                        trpc_error = -100;
                }
        }



        //a negative length carries the failed status, so only a real reply is decoded
        if (output_length >= 0) {
            // The reply holds only the 4-byte return value, so the check below requires the reply
            // to be exactly 4 bytes long.
            trpc_error = EFRPCUtility.bufferToint32(output,output_index,
                protocolVersion,server_handle,encryption);
            output_index += 4;//ret val

            if (output_index != output_length) {
                System.err.println("PRINTME_userCloseSession: ERROR: output_index "+output_index+" != output_length "+output_length);
                server_error_handler_printme_0("PRINTME_userCloseSession");
                trpc_error = -3;
            }
        }


        return trpc_error;
    }


    /**
     * Same pattern as the open-session thread, but running the close-session call.
     */
    public static class trpc_nonblocking_PRINTME_userCloseSession extends Thread
    {
        //runs the blocking call on its own thread for the nonblocking path

        HarmonyServerHandle server_handle;
        IPrintMeSessionHandle handle;
        HarmonyNBTicket nbticket;

        int trpc_use_backwards;

        private final HarmonyPRINTME outer;

        public trpc_nonblocking_PRINTME_userCloseSession(HarmonyPRINTME outer, HarmonyServerHandle _server_handle,
            IPrintMeSessionHandle __handle, HarmonyNBTicket _nbTicket,
            int _trpc_use_backwards)
        {
            super("trpc_nonblocking_PRINTME_userCloseSession_thread");
            this.outer = outer;

            server_handle = _server_handle;
            handle = __handle;
            nbticket = _nbTicket;
            trpc_use_backwards = _trpc_use_backwards;

        }

        public void free()
        {
            server_handle = null;
            handle = null;
            nbticket = null;

        }

        public void run()
        {
            int trpc_ret = 0;
            
            // 0 selects the local blocking encoder, and any other value selects the BridgePRINTME
            // method.
            if (trpc_use_backwards == 0) {
                trpc_ret = outer.trpc_blocking_PRINTME_userCloseSession(server_handle,
                    handle,
                    nbticket);
            } else {
                trpc_ret = new BridgePRINTME().userCloseSession( server_handle,
                    handle,
                    nbticket);
            }

            // Passes the result to whoever waits on or polls the ticket, then clears the
            // references.
            if (nbticket!= null)
            {
                nbticket.finished(trpc_ret);
            }

            free();

        }


    }//end of trpc nb thread



    public int userCloseSession( HarmonyServerHandle server_handle,
        IPrintMeSessionHandle _handle,
        HarmonyNBTicket nbTicket)
    {
        int functionRetVal = 0;
        int try_backwards = 0;
        int done = 0;

        // A handle with backwards set sends both the direct call and the worker thread to the
        // bridge.
        if (server_handle!= null) {
            if (server_handle.backwards) try_backwards = 1;
        }


        if (done == 0) {

            if (nbTicket == null) {//simplest, most standard

                // The direct bridge call runs on the caller's thread, with the ticket argument
                // null.
                if (try_backwards != 0) {
                	functionRetVal = new BridgePRINTME().userCloseSession( server_handle,
                    _handle,
                    nbTicket);

                } else {
                    // Same wait sequence as userOpenSession: start the thread, wait on the ticket
                    // and join, then read retval.
                    HarmonyNBTicket ticket_wait = new HarmonyNBTicket();
                    Thread thread = new trpc_nonblocking_PRINTME_userCloseSession(this,server_handle,
                        _handle,ticket_wait,try_backwards);

                    thread.start();

                    ticket_wait.block();
                    ticket_wait.cancel();
                    try {
                        thread.join();
                    }
                    catch (InterruptedException ioe) {
                    }

                    nbTicket = null;

                    double[]  progress = new double[1];
                    int[]  state = new int[1];
                    int[]  retval = new int[1];

                    //get retval from ticket
                    ticket_wait.check_progress(progress,state,retval);

                    ticket_wait = null;
                    functionRetVal = retval[0];
                }

            } else {//using a ticket

                // The result is delivered asynchronously through the caller's ticket, so 0 here
                // only means the call was queued.
                functionRetVal = 0;
                nbTicket.server_handle = server_handle;
                server_handle.addFunction(new trpc_nonblocking_PRINTME_userCloseSession(this,server_handle,
                    _handle,nbTicket,try_backwards));

                _handle = null;

            }
        }

        return functionRetVal;
    }
//---------------------------------------------------------------------------------

    public int trpc_blocking_PRINTME_userLoginPrintMeServer(HarmonyServerHandle server_handle,
        IPrintMeSessionHandle _handle,
        byte[] _pmsAccountNum,
        byte[] _pmsPassword,
        byte[] _pmsName,
        HarmonyNBTicket nbTicket_0)
    {
        int result = 0;
        int mylen = 0;
        int input_index = 0;
        int output_index = 0;
        int output_length = 0;

        byte[] input = null;
        byte[] output = null;

        int trpc_error = 0;

        int present_tag = 0x10;//means present for references

        boolean avoid_trpc_call = false; //never set here; skips the call when true

        if (server_handle==null) {
            return -12;
        }

        long fishCounter = EFRPCUtility.getFishCounter(server_handle);

        int protocolVersion = server_handle.trpc_version;
        int encryption = server_handle.encrypt;
        boolean zeroterm = server_handle.zero_terminator;

        result=0;


        //get mylen for each object

        mylen = 0;
        
        mylen++;//this is for the tag for the handle
        if (_handle!= null) {
        	mylen += _handle.trpc_CLIENT_tally_struct_IPrintMeSessionHandle_size(_handle,protocolVersion);
        }
        // Each string costs a tag byte plus, when present, its bytestrlen length and one
        // terminator byte. For example, a null handle with strings of lengths 4, 6 and 3 gives 1 +
        // (1+1+4) + (1+1+6) + (1+1+3) = 20 bytes.
        mylen++;//tag for string
        if (_pmsAccountNum!= null) {
            mylen += (1+EFRPCUtility.bytestrlen(_pmsAccountNum));
        }

        mylen++;//tag for string
        if (_pmsPassword!= null) {
            mylen += (1+EFRPCUtility.bytestrlen(_pmsPassword));
        }

        mylen++;//tag for string
        if (_pmsName!= null) {
            mylen += (1+EFRPCUtility.bytestrlen(_pmsName));
        }


        result = mylen;
        mylen = 0;

        //now we have total size, so construct the arrays.


        mylen += result;

        if (mylen > 0) {
            input = new byte[mylen];
        }

        //arguments are written last to first: name, password, account, handle
        if (_pmsName== null) {
            input[input_index++] = 0;
        } else {
            input[input_index++] = (byte) present_tag;
            // Only bytestrlen bytes are copied from the source array, and the terminator is
            // written separately. This matches the 1+length added to the size above.
            int tempLen = EFRPCUtility.bytestrlen(_pmsName);
            System.arraycopy(_pmsName,0,input,input_index,tempLen);
            // With protocol 10 or later and encryption 1, the zero is written first and then every
            // byte after the tag, including the zero, is passed through encryptByte. The tag
            // itself stays plain. Both branches advance by tempLen+1, so the size tally holds
            // either way.
            if (protocolVersion>=10 && encryption==1) {
                //must zero at the end
                input[input_index+tempLen]=0;
                for (int j=input_index;j<input_index+tempLen+1;j++) {
                    input[j]=EFRPCUtility.encryptByte(input[j],server_handle);
                }
                input_index+=(tempLen+1);
            } else {
                input_index += tempLen;
                input[input_index++] = 0;//mk zero term
            }
        }

        // Same encoding as the name: tag, string bytes and zero, encrypted under the same
        // condition.
        if (_pmsPassword== null) {
            input[input_index++] = 0;
        } else {
            input[input_index++] = (byte) present_tag;
            int tempLen = EFRPCUtility.bytestrlen(_pmsPassword);
            System.arraycopy(_pmsPassword,0,input,input_index,tempLen);
            if (protocolVersion>=10 && encryption==1) {
                //must zero at the end
                input[input_index+tempLen]=0;
                for (int j=input_index;j<input_index+tempLen+1;j++) {
                    input[j]=EFRPCUtility.encryptByte(input[j],server_handle);
                }
                input_index+=(tempLen+1);
            } else {
                input_index += tempLen;
                input[input_index++] = 0;//mk zero term
            }
        }

        // Same encoding again for the account number, which is the last string before the handle.
        if (_pmsAccountNum== null) {
            input[input_index++] = 0;
        } else {
            input[input_index++] = (byte) present_tag;
            int tempLen = EFRPCUtility.bytestrlen(_pmsAccountNum);
            System.arraycopy(_pmsAccountNum,0,input,input_index,tempLen);
            if (protocolVersion>=10 && encryption==1) {
                //must zero at the end
                input[input_index+tempLen]=0;
                for (int j=input_index;j<input_index+tempLen+1;j++) {
                    input[j]=EFRPCUtility.encryptByte(input[j],server_handle);
                }
                input_index+=(tempLen+1);
            } else {
                input_index += tempLen;
                input[input_index++] = 0;//mk zero term
            }
        }

        // The handle goes last, as a tag followed by its encoded fields when present.
        if (_handle== null) {
           input[input_index++] = 0;
        } else {
           input[input_index++] = (byte) present_tag;
           input_index = _handle.trpc_CLIENT_encode_struct_IPrintMeSessionHandle_as_input(_handle,protocolVersion,input,input_index,server_handle,encryption);
        }


        // Equal only if every string's bytestrlen and the handle's tally matched what was actually
        // written.
        if (input_index != mylen) {
            System.err.println("PRINTME_userLoginPrintMeServer: ERROR: input_index "+input_index+" != input_length "+mylen);
        }

        //trpc_call

        int httpStatus[] = new int[1];

        httpStatus[0] = 0;
        output = null;


        if (avoid_trpc_call) {
            httpStatus[0] = -89;
            output = null;
        }

        // A missing socket gives -88 and thus a -12 result, the same as a null server handle.
        if (server_handle.m_socket==null) {
           httpStatus[0] = -88;
           output = null;
        }


        if (httpStatus[0] == 0) {
            output = server_handle.m_socket.trpc_call("PRINTME_userLoginPrintMeServer",
                input,
                httpStatus,
                protocolVersion,
                1,
                1,
                server_handle.timeout,
                0,
                fishCounter,
                nbTicket_0);
        }
        output_index = 0;

        if (output!= null) {
           output_length = output.length;
        } else {
           if (httpStatus[0] >= 0) {
              httpStatus[0] = -1030;
           }
        }

        //map the transport status to the call's error code
        if (httpStatus[0] < 0) {
                // The mapping is the same as in the other two calls, so the same error codes
                // appear for the same transport failures.
                output_length = httpStatus[0];
                if (httpStatus[0] == -2) {
                        trpc_error = -2;
                } else if (httpStatus[0] == -4) {
                        trpc_error = -99;
                } else if (httpStatus[0] == -90) {
                        trpc_error = -102;
                } else if (httpStatus[0] == -1027) {
                        trpc_error = -103;
                } else if (httpStatus[0] == -1030) {
                        trpc_error = -10;
                } else if (httpStatus[0] == -1035) {
                        trpc_error = -60;
                } else if (httpStatus[0] == -89) {
                        trpc_error = -41;
                } else if (httpStatus[0] == -88) {
                        trpc_error = -12;
                } else {
                        trpc_error = -100;
                }
        }



        //a negative length carries the failed status, so only a real reply is decoded
        if (output_length >= 0) {
            // The login reply is only the return value, so any reply that is not exactly 4 bytes
            // becomes -3.
            trpc_error = EFRPCUtility.bufferToint32(output,output_index,
                protocolVersion,server_handle,encryption);
            output_index += 4;//ret val

            if (output_index != output_length) {
                System.err.println("PRINTME_userLoginPrintMeServer: ERROR: output_index "+output_index+" != output_length "+output_length);
                server_error_handler_printme_0("PRINTME_userLoginPrintMeServer");
                trpc_error = -3;
            }
        }


        return trpc_error;
    }


    /**
     * Holds the handle and the three string arrays for one login call. No public wrapper for login
     * is defined here, so instances are created directly by callers.
     */
    public static class trpc_nonblocking_PRINTME_userLoginPrintMeServer extends Thread
    {
        //runs the blocking call on its own thread for the nonblocking path

        HarmonyServerHandle server_handle;
        IPrintMeSessionHandle handle;
        /**
         * The arrays are stored by reference, not copied, so changes made to them before the
         * thread runs are seen by the call.
         */
        byte[] pmsAccountNum;
        byte[] pmsPassword;
        byte[] pmsName;
        HarmonyNBTicket nbticket;

        int trpc_use_backwards;

        private final HarmonyPRINTME outer;

        public trpc_nonblocking_PRINTME_userLoginPrintMeServer(HarmonyPRINTME outer, HarmonyServerHandle _server_handle,
            IPrintMeSessionHandle __handle, byte[] __pmsAccountNum,
            byte[] __pmsPassword, byte[] __pmsName, HarmonyNBTicket _nbTicket,
            int _trpc_use_backwards)
        {
            super("trpc_nonblocking_PRINTME_userLoginPrintMeServer_thread");
            this.outer = outer;

            server_handle = _server_handle;
            handle = __handle;
            pmsAccountNum = __pmsAccountNum;
            pmsPassword = __pmsPassword;
            pmsName = __pmsName;
            nbticket = _nbTicket;
            trpc_use_backwards = _trpc_use_backwards;

        }

        /**
         * Also clears the credential arrays' references once the call is done.
         */
        public void free()
        {
            server_handle = null;
            handle = null;
            pmsAccountNum = null;
            pmsPassword = null;
            pmsName = null;
            nbticket = null;

        }

        public void run()
        {
            int trpc_ret = 0;
            
            // 0 encodes the login locally, and any other value passes the same arguments to
            // BridgePRINTME.
            if (trpc_use_backwards == 0) {
                trpc_ret = outer.trpc_blocking_PRINTME_userLoginPrintMeServer(server_handle,
                    handle,
                    pmsAccountNum,
                    pmsPassword,
                    pmsName,
                    nbticket);
            } else {
                trpc_ret = new BridgePRINTME().userLoginPrintMeServer( server_handle,
                    handle,
                    pmsAccountNum,
                    pmsPassword,
                    pmsName,
                    nbticket);
            }

            // A null ticket is allowed, in which case the result is simply dropped after the call.
            if (nbticket!= null)
            {
                nbticket.finished(trpc_ret);
            }

            free();

        }


    }//end of trpc nb thread



//---------------------------------------------------------------------------------
}
