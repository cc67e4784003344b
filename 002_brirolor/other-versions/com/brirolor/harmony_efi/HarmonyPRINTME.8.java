/*
 * Sends remote print-service calls through a server handle's socket: one call disables a PrintMe
 * server, one restarts a terminal, and one queries the server's API version; a fourth operation
 * reports a client version locally. Each remote operation is built in three layers. A blocking
 * method writes the arguments into a byte buffer, calls trpc_call and turns the reply or transport
 * status into a return code. A Thread subclass runs either that method or the matching
 * BridgePRINTME call. A public entry method runs the work through BridgePRINTME, through a started
 * thread that it waits on, or by queueing the thread on the server handle when the caller passes a
 * ticket.
 */
package com.brirolor.harmony_efi;

import com.brirolor.harmony_bridge.BridgePRINTME;
import com.brirolor.harmony_core.EFRPCUtility;
import com.brirolor.harmony_core.HarmonyNBTicket;
import com.brirolor.harmony_core.HarmonyServerHandle;

/**
 * The Thread subclasses are inner, non-static classes, so their run methods call the blocking
 * methods of the enclosing instance that created them.
 */
public class HarmonyPRINTME
{

    /**
     * Returns -12 at once for a null server handle. Otherwise it returns the server's 32-bit
     * reply, a negative code mapped from the transport status, or -3 when the reply has the wrong
     * length.
     */
    public int trpc_blocking_PRINTME_adminDisablePrintMeServer(HarmonyServerHandle server_handle, IPrintMeSessionHandle handle, byte[] pmsName, HarmonyNBTicket nbticket) 
    {
        int input_index = 0;
        int output_length = 0;
        int output_index = 0;
        byte [] input_buffer = null;
        byte [] output_buffer = null;
        int return_value = 0;
        int use_fish = 0;
        if (server_handle == null)
        {
            return -12;
        }
        // The counter, protocol version and encryption mode are read once here and used for both
        // encoding the request and decoding the reply.
        long fish_counter = EFRPCUtility.getFishCounter(server_handle);
        int trpc_version = server_handle.trpc_version ;
        int encryption_mode = server_handle.encrypt ;

        // Every argument takes one flag byte, followed by its data when it is not null
        int input_length = 0;
        input_length++;
        if (handle != null)
        {
            input_length += handle.trpc_CLIENT_tally_struct_IPrintMeSessionHandle_size(handle, trpc_version);
        }
        input_length++;
        if (pmsName != null)
        {
            // The extra byte holds the zero terminator that follows the name on the wire.
            input_length += EFRPCUtility.bytestrlen(pmsName) + 1;
        }
        // Both flag bytes are always counted, so input_length is at least 2 and the buffer exists
        // before the flag writes below.
        if (input_length > 0)
        {
            input_buffer = new byte[input_length];
        }

        // Sizes are tallied handle first, but the bytes go out name first and handle second. The
        // order of the sum does not matter. For example, with bytestrlen 3 and a null handle the
        // tally is 1+1+3+1 = 6, and the buffer is written as flag 16, three name bytes, 0, then
        // the null handle flag 0.
        if (pmsName == null) 
        {
            input_buffer[input_index++] = 0; //it's a null flag
        }
        else
        {
            input_buffer[input_index++] = 16; //it's non null flag
            int name_length = EFRPCUtility.bytestrlen(pmsName);
            System.arraycopy(pmsName, 0, input_buffer, input_index, name_length);
            // Both branches advance input_index by name_length+1. Only the encrypted branch passes
            // the name and its terminator through encryptByte byte by byte.
            if (trpc_version >= 10 && encryption_mode == 1)
            {
                // The terminating zero is encrypted together with the name
                input_buffer[input_index + name_length] = 0;
                for (int k = input_index; k < input_index + name_length + 1; k++)
                {
                    input_buffer[k] = EFRPCUtility.encryptByte(input_buffer[k], server_handle);
                }
                input_index += name_length + 1;
            }
            else
            {
                input_index += name_length;
                input_buffer[input_index++] = 0;
            }
        }

        if (handle == null) 
        {
            input_buffer[input_index++] = 0; //it's a null flag
        }
        else
        {
            input_buffer[input_index++] = 16; //it's non null flag
            // The encoder writes the handle after its flag and returns the index just past the
            // bytes it wrote, which must land exactly on input_length.
            input_index = handle.trpc_CLIENT_encode_struct_IPrintMeSessionHandle_as_input(handle, trpc_version, input_buffer, input_index, server_handle, encryption_mode);
        }

        // A size mismatch is only logged; the request is still sent.
        if (input_index != input_length)
        {
            System.err.println("PRINTME_adminDisablePrintMeServer: ERROR: input_index " + input_index + " != input_length " + input_length);
        }

        // A one-element array, so that trpc_call can write its status back to this method.
        int [] status = new int[1];
        status[0] = 0;
        if (use_fish != 0)
        {
            status[0] = -89;
            output_buffer = null;
        }
        // Checked after the previous test, so a missing socket overrides -89 with -88, which maps
        // to return code -12.
        if (server_handle.m_socket == null)
        {
            status[0] = -88;
            output_buffer = null;
        }
        if (status[0] == 0)
        {
            // Passes the operation name, the encoded arguments, the status slot, the protocol
            // version and the handle's timeout, together with the counter and the caller's ticket.
            output_buffer = server_handle.m_socket.trpc_call("PRINTME_adminDisablePrintMeServer", input_buffer, status, trpc_version, 1, 1, server_handle.timeout, 0, fish_counter, nbticket);
        }
        if (output_buffer != null)
        {
            output_length = output_buffer.length;
        }
        else if (status[0] >= 0)
        {
            status[0] = -1030;
        }

        // Map transport errors to return codes
        if (status[0] < 0)
        {
            // Copying the negative status into output_length makes the reply parse below skip. For
            // example, status -4 returns -99, and any unlisted negative such as -5 returns -100.
            output_length = status[0];
            if (output_length == -2) {
                return_value = -2;
            } else if (output_length == -4) {
                return_value = -99;
            } else if (output_length == -90) {
                return_value = -102;
            } else if (output_length == -1027) {
                return_value = -103;
            } else if (output_length == -1030) {
                return_value = -10;
            } else if (output_length == -1035) {
                return_value = -60;
            } else if (output_length == -89) {
                return_value = -41;
            } else if (output_length == -88) {
                return_value = -12;
            } else {
                return_value = -100;
            }
        }

        if (output_length >= 0)
        {
            //  Get the rv from the server
            return_value = EFRPCUtility.bufferToint32(output_buffer, output_index, trpc_version, server_handle, encryption_mode);
            output_index += 4; 
            if (output_index != output_length)
            {
                System.err.println("PRINTME_adminDisablePrintMeServer: ERROR: output_index "  + output_index + " != output_length " +  output_length);
                server_error_handler_printme_0("PRINTME_adminDisablePrintMeServer");
                // Any other reply length overrides the decoded value with -3, after logging and
                // calling server_error_handler_printme_0 with the operation name.
                return_value = -3;
            }
        }
        return return_value;
    }

    /**
     * Holds the call arguments so the disable operation can run off the caller's thread and report
     * its result through the ticket.
     */
    public class trpc_nonblocking_PRINTME_adminDisablePrintMeServer extends Thread{

         HarmonyServerHandle server_handle;
         IPrintMeSessionHandle handle;
         byte[] pmsName;
         HarmonyNBTicket nbticket;
         /**
          * Zero runs the socket-based blocking method; any other value routes the call through
          * BridgePRINTME.
          */
         int trpc_use_backwards;

        public  trpc_nonblocking_PRINTME_adminDisablePrintMeServer(HarmonyServerHandle server_handle, IPrintMeSessionHandle handle, byte[]   pmsName, HarmonyNBTicket nbticket, int trpc_use_backwards){
            super("trpc_nonblocking_PRINTME_adminDisablePrintMeServer_thread");
            this.server_handle = server_handle;
            this.handle= handle;
            this.pmsName= pmsName;
            this.nbticket= nbticket;
            this.trpc_use_backwards = trpc_use_backwards;
        }
        /**
         * Drops the references to the handle, session, name and ticket after the call has
         * completed.
         */
        public void free()
    {
        this.server_handle = null ;
        this.handle=null;
        this.pmsName=null;
        this.nbticket=null;
            
    }
        public void run(){
            int rv;
            if (this.trpc_use_backwards == 0) {
                rv = trpc_blocking_PRINTME_adminDisablePrintMeServer(this.server_handle, this.handle, this.pmsName, this.nbticket);
            }
            else {
                rv = new BridgePRINTME().adminDisablePrintMeServer(server_handle, handle, pmsName, nbticket);
            }
            // The result must reach the ticket before free() clears nbticket; in the other order
            // the result would never be delivered.
            if (this.nbticket !=null){
        this.nbticket.finished (rv);
            }
            free();
        }

    }

    /**
     * Without a ticket, the call completes before returning rv. With a ticket, it queues the work
     * on the server handle, returns 0 at once and delivers the real result later through the
     * ticket.
     */
    public int adminDisablePrintMeServer( HarmonyServerHandle server_handle, IPrintMeSessionHandle handle, byte[]   pmsName, HarmonyNBTicket nbticket)
    {
		int bridget = 0 ;
		int rv = 0;
		boolean use_fish = false;

		// A null server handle leaves bridget at 0, so the thread path runs and the blocking
		// method returns -12 through the private ticket.
		if (server_handle != null && server_handle.backwards) {
			bridget = 1;
		}
		if (use_fish == false) {
		    if (nbticket == null) {
		        if (bridget != 0) {
		            BridgePRINTME bridge=new BridgePRINTME();
		            rv = bridge.adminDisablePrintMeServer(server_handle, handle, pmsName, nbticket);
		        } else {
		            // A private ticket lets the synchronous path reuse the same thread class and
		            // read the result from the ticket.
		            HarmonyNBTicket my_nbticket = new HarmonyNBTicket ();
		            Thread L1=new trpc_nonblocking_PRINTME_adminDisablePrintMeServer(server_handle, handle, pmsName, my_nbticket, bridget);
		            L1.start();
		            // Waits on the ticket, then cancels it and joins the thread, so run(),
		            // including finished and free, has completed before the result is read.
		            my_nbticket.block ();
		            my_nbticket.cancel () ;
		            try
		            {
		                L1.join();
		            }
		            catch (InterruptedException ex)
		            {
		           
		            }

		            double progress []= new double[1];
		            int status_update []= new int[1];
		            int rv2 []= new int[1];

		            // Only rv2 is used; the progress and status slots are filled but discarded.
		            my_nbticket.check_progress (progress, status_update, rv2);
		            rv = rv2 [0];
		        }
		    }
		    else   {
		        rv = 0;
		        // The ticket records the handle, and the thread is passed to addFunction instead
		        // of being started here.
		        nbticket.server_handle = server_handle ;
		        server_handle.addFunction(new trpc_nonblocking_PRINTME_adminDisablePrintMeServer(server_handle, handle, pmsName, nbticket, bridget)) ;
		    }
		}
		return rv ;
    }

    /**
     * Follows the same scheme as the disable call but sends only the session handle. With a null
     * handle the request is the single flag byte 0, so input_length is 1.
     */
    public int trpc_blocking_PRINTME_adminRestartPrintMeTerminal(HarmonyServerHandle server_handle, IPrintMeSessionHandle handle, HarmonyNBTicket nbticket) 
    {
        int input_index = 0;
        int output_length = 0;
        int output_index = 0;
        byte [] input_buffer = null;
        byte [] output_buffer = null;
        int return_value = 0;
        int use_fish = 0;
        if (server_handle == null)
        {
            return -12;
        }
        long fish_counter = EFRPCUtility.getFishCounter(server_handle);
        int trpc_version = server_handle.trpc_version ;
        int encryption_mode = server_handle.encrypt ;

        // Every argument takes one flag byte, followed by its data when it is not null
        int input_length = 0;
        input_length++;
        if (handle != null)
        {
            input_length += handle.trpc_CLIENT_tally_struct_IPrintMeSessionHandle_size(handle, trpc_version);
        }
        // input_length is at least 1 here, so the buffer is always allocated.
        if (input_length > 0)
        {
            input_buffer = new byte[input_length];
        }

        if (handle == null) 
        {
            input_buffer[input_index++] = 0; //it's a null flag
        }
        else
        {
            input_buffer[input_index++] = 16; //it's non null flag
            input_index = handle.trpc_CLIENT_encode_struct_IPrintMeSessionHandle_as_input(handle, trpc_version, input_buffer, input_index, server_handle, encryption_mode);
        }

        if (input_index != input_length)
        {
            System.err.println("PRINTME_adminRestartPrintMeTerminal: ERROR: input_index " + input_index + " != input_length " + input_length);
        }

        int [] status = new int[1];
        status[0] = 0;
        if (use_fish != 0)
        {
            status[0] = -89;
            output_buffer = null;
        }
        if (server_handle.m_socket == null)
        {
            status[0] = -88;
            output_buffer = null;
        }
        if (status[0] == 0)
        {
            // Transport status, error mapping and the 4-byte reply check that follow match the
            // disable call exactly.
            output_buffer = server_handle.m_socket.trpc_call("PRINTME_adminRestartPrintMeTerminal", input_buffer, status, trpc_version, 1, 1, server_handle.timeout, 0, fish_counter, nbticket);
        }
        if (output_buffer != null)
        {
            output_length = output_buffer.length;
        }
        else if (status[0] >= 0)
        {
            status[0] = -1030;
        }

        // Map transport errors to return codes
        if (status[0] < 0)
        {
            output_length = status[0];
            if (output_length == -2) {
                return_value = -2;
            } else if (output_length == -4) {
                return_value = -99;
            } else if (output_length == -90) {
                return_value = -102;
            } else if (output_length == -1027) {
                return_value = -103;
            } else if (output_length == -1030) {
                return_value = -10;
            } else if (output_length == -1035) {
                return_value = -60;
            } else if (output_length == -89) {
                return_value = -41;
            } else if (output_length == -88) {
                return_value = -12;
            } else {
                return_value = -100;
            }
        }

        // The reply must be exactly 4 bytes; any other length gives -3.
        if (output_length >= 0)
        {
            //  Get the rv from the server
            return_value = EFRPCUtility.bufferToint32(output_buffer, output_index, trpc_version, server_handle, encryption_mode);
            output_index += 4; 
            if (output_index != output_length)
            {
                System.err.println("PRINTME_adminRestartPrintMeTerminal: ERROR: output_index "  + output_index + " != output_length " +  output_length);
                server_error_handler_printme_0("PRINTME_adminRestartPrintMeTerminal");
                return_value = -3;
            }
        }
        return return_value;
    }

    /**
     * Carries the restart arguments for running on another thread, with the same ordering of
     * finished before free.
     */
    public class trpc_nonblocking_PRINTME_adminRestartPrintMeTerminal extends Thread{

         HarmonyServerHandle server_handle;
         IPrintMeSessionHandle handle;
         HarmonyNBTicket nbticket;
         int trpc_use_backwards;

        public  trpc_nonblocking_PRINTME_adminRestartPrintMeTerminal(HarmonyServerHandle server_handle, IPrintMeSessionHandle handle, HarmonyNBTicket nbticket, int trpc_use_backwards){
            super("trpc_nonblocking_PRINTME_adminRestartPrintMeTerminal_thread");
            this.server_handle = server_handle;
            this.handle= handle;
            this.nbticket= nbticket;
            this.trpc_use_backwards = trpc_use_backwards;
        }
        public void free()
    {
        this.server_handle = null ;
        this.handle=null;
        this.nbticket=null;
            
    }
        public void run(){
            int rv;
            if (this.trpc_use_backwards == 0) {
                rv = trpc_blocking_PRINTME_adminRestartPrintMeTerminal(this.server_handle, this.handle, this.nbticket);
            }
            else {
                rv = new BridgePRINTME().adminRestartPrintMeTerminal(server_handle, handle, nbticket);
            }
            if (this.nbticket !=null){
        this.nbticket.finished (rv);
            }
            free();
        }

    }

    /**
     * Chooses among the bridge, a started thread with a private ticket, and queueing on the server
     * handle, in the same way as the disable entry method.
     */
    public int adminRestartPrintMeTerminal( HarmonyServerHandle server_handle, IPrintMeSessionHandle handle, HarmonyNBTicket nbticket)
    {
		int bridget = 0 ;
		int rv = 0;
		boolean use_fish = false;

		if (server_handle != null && server_handle.backwards) {
			bridget = 1;
		}
		if (use_fish == false) {
		    if (nbticket == null) {
		        if (bridget != 0) {
		            BridgePRINTME bridge=new BridgePRINTME();
		            rv = bridge.adminRestartPrintMeTerminal(server_handle, handle, nbticket);
		        } else {
		            HarmonyNBTicket my_nbticket = new HarmonyNBTicket ();
		            Thread L1=new trpc_nonblocking_PRINTME_adminRestartPrintMeTerminal(server_handle, handle, my_nbticket, bridget);
		            L1.start();
		            my_nbticket.block ();
		            my_nbticket.cancel () ;
		            try
		            {
		                L1.join();
		            }
		            catch (InterruptedException ex)
		            {
		           
		            }

		            double progress []= new double[1];
		            int status_update []= new int[1];
		            int rv2 []= new int[1];

		            my_nbticket.check_progress (progress, status_update, rv2);
		            rv = rv2 [0];
		        }
		    }
		    else   {
		        rv = 0;
		        nbticket.server_handle = server_handle ;
		        server_handle.addFunction(new trpc_nonblocking_PRINTME_adminRestartPrintMeTerminal(server_handle, handle, nbticket, bridget)) ;
		    }
		}
		return rv ;
    }

   /**
    * Returns nothing. Results reach the caller only through index 0 of the two arrays, and on any
    * transport failure neither array is written.
    */
   public void trpc_blocking_PRINTME_query_api_version(HarmonyServerHandle server_handle, int [] major_version, int [] minor_version, HarmonyNBTicket nbticket) 
    {
        int input_index = 0;
        int output_length = 0;
        int output_index = 0;
        byte [] input_buffer = null;
        byte [] output_buffer = null;
        int use_fish = 0;
        if (server_handle == null)
        {
            return;
        }
        long fish_counter = EFRPCUtility.getFishCounter(server_handle);
        int trpc_version = server_handle.trpc_version ;
        int encryption_mode = server_handle.encrypt ;

        // Only the null flags of the two output arguments are sent
        int input_length = 0;
        // No values are sent, only one flag byte for each output array, which tells the server
        // whether the caller wants that value.
        input_length++;
        input_length++;
        if (input_length > 0)
        {
            input_buffer = new byte[input_length];
        }

        // The flags go out minor first, then major, and the reply is read back in the same order.
        if (minor_version== null) 
        {
            input_buffer[input_index++]=(byte) 0x00; //it's a null flag
        }
        else
        {
            input_buffer[input_index++]=(byte) 0x10; //it's non null flag
        }
        if (major_version== null) 
        {
            input_buffer[input_index++]=(byte) 0x00; //it's a null flag
        }
        else
        {
            input_buffer[input_index++]=(byte) 0x10; //it's non null flag
        }

        if (input_index != input_length)
        {
            System.err.println("PRINTME_query_api_version: ERROR: input_index " + input_index + " != input_length " + input_length);
        }

        int [] status = new int[1];
        status[0] = 0;
        if (use_fish != 0)
        {
            status[0] = -89;
            output_buffer = null;
        }
        if (server_handle.m_socket == null)
        {
            status[0] = -88;
            output_buffer = null;
        }
        if (status[0] == 0)
        {
            output_buffer = server_handle.m_socket.trpc_call("PRINTME_query_api_version", input_buffer, status, trpc_version, 1, 1, server_handle.timeout, 0, fish_counter, nbticket);
        }
        if (output_buffer != null)
        {
            output_length = output_buffer.length;
        }
        else if (status[0] >= 0)
        {
            status[0] = -1030;
        }
        // A negative status becomes a negative output_length, so the parse below is skipped.
        if (status[0] < 0)
        {
            output_length = status[0];
        }

        // For each value, the reply holds a flag byte, followed by a 4-byte integer only when the
        // flag is nonzero.
        if (output_length >= 0)
        {
            //  Check the flag code to see if a value follows
            if (minor_version != null) 
            {
                if (output_buffer[output_index++] != 0)
                {
                    minor_version [0] = EFRPCUtility.bufferToint32(output_buffer, output_index, trpc_version, server_handle, encryption_mode);
                    output_index += 4; 
                }
            }
            else if (output_buffer[output_index++] != 0)
            {
                // The value is skipped when the caller passed no array, so that the major-version
                // flag is still read from the right offset.
                output_index += 4;
            }

            //  Check the flag code to see if a value follows
            if (major_version != null) 
            {
                if (output_buffer[output_index++] != 0)
                {
                    major_version [0] = EFRPCUtility.bufferToint32(output_buffer, output_index, trpc_version, server_handle, encryption_mode);
                    output_index += 4; 
                }
            }
            else if (output_buffer[output_index++] != 0)
            {
                output_index += 4;
            }

            // A full reply has 1+4+1+4 = 10 bytes; a minor value already stored is kept even if
            // the length then fails this check.
            if (output_index != output_length)
            {
                System.err.println("PRINTME_query_api_version: ERROR: output_index "  + output_index + " != output_length " +  output_length);
                server_error_handler_printme_0("PRINTME_query_api_version");
            }
        }
    }

    /**
     * Runs the version query on its own thread; the caller's arrays are kept in fields so the
     * results land in them.
     */
    public class trpc_nonblocking_PRINTME_query_api_version extends Thread{

         HarmonyServerHandle server_handle;
          
         int [] major_version;
         int [] minor_version;
          
         HarmonyNBTicket nbticket;
         int trpc_use_backwards;


        public  trpc_nonblocking_PRINTME_query_api_version(HarmonyServerHandle server_handle, int [] major_version, int [] minor_version, HarmonyNBTicket nbticket, int trpc_use_backwards){
            super("trpc_nonblocking_PRINTME_query_api_version_thread");
            this.server_handle = server_handle;
            this.major_version = major_version;
            this.minor_version = minor_version;
            
            this.nbticket= nbticket;
            this.trpc_use_backwards = trpc_use_backwards;
        }
        /**
         * Only the handle and ticket are cleared; the two version arrays stay referenced.
         */
        public void free()
    {
        this.server_handle = null ;
        this.nbticket=null;
            
    }
        public void run(){
            if (this.trpc_use_backwards == 0) {
                        trpc_blocking_PRINTME_query_api_version(this.server_handle, this.major_version, this.minor_version, this.nbticket);
            }
            else{
                BridgePRINTME b=new BridgePRINTME();
                b.query_api_version (server_handle, major_version, minor_version, nbticket);
            }

             if (this.nbticket !=null){
         // finished is called without a result because the query returns its values through the
         // arrays.
         this.nbticket.finished ();
            }
             free();
        }

    }


    /**
     * query_api_version() queries the current API numbers
     * 
     * @param HarmonyServerHandle server_handle (a valid server handle)
     * @param int [] major_version
     * @param int [] minor_version
     */

    public void query_api_version( HarmonyServerHandle server_handle, int [] major_version, int [] minor_version, HarmonyNBTicket nbticket)
    {
    		// The dispatch matches the other entry methods, but nothing is returned, so
    		// check_progress is called with throwaway arrays.
    		int bridget = 0 ;
    		boolean use_fish = false;

    		if (server_handle != null && server_handle.backwards) {
    			bridget = 1;
    		}
    		if (use_fish == false) {
    		    if (nbticket == null) {
    		        if (bridget != 0) {
    		            BridgePRINTME bridge=new BridgePRINTME();
    		            bridge.query_api_version(server_handle, major_version,minor_version, nbticket);
    		        } else {
    		            HarmonyNBTicket my_nbticket = new HarmonyNBTicket ();
    		            Thread L1=new trpc_nonblocking_PRINTME_query_api_version(server_handle, major_version, minor_version, my_nbticket, bridget);
    		            L1.start();
    		            my_nbticket.block ();
    		            my_nbticket.cancel () ;
    		            try
    		            {
    		                L1.join();
    		            }
    		            catch (InterruptedException ex)
    		            {
    		           
    		            }

    		            my_nbticket.check_progress (new double[1], new int[1], new int[1]);
    		        }
    		    }
    		    else   {
    		        // The ticket is given the handle, and the thread is queued on it without
    		        // waiting for the result.
    		        nbticket.server_handle = server_handle ;
    		        server_handle.addFunction(new trpc_nonblocking_PRINTME_query_api_version(server_handle, major_version, minor_version, nbticket, bridget)) ;
    		    }
    		}
   	}

    
     /**
      * Runs the local client-version report on its own thread; it takes no server handle.
      */
     public class trpc_nonblocking_PRINTME_client_api_version extends Thread{
          

         int [] major_version;
         int [] minor_version;
         HarmonyNBTicket nbticket;
         int trpc_use_backwards;

        public  trpc_nonblocking_PRINTME_client_api_version(int [] major_version, int [] minor_version, HarmonyNBTicket nbticket, int trpc_use_backwards){
            super("trpc_nonblocking_PRINTME_client_api_version_thread");
            this.major_version = major_version;
            this.minor_version = minor_version;
            this.nbticket= nbticket;
            this.trpc_use_backwards = trpc_use_backwards;
        }
        public void free()
    {
        this.nbticket=null;
            
    }
        public void run(){
         if (this.trpc_use_backwards == 0) {
              trpc_blocking_PRINTME_client_api_version(this.major_version, this.minor_version, this.nbticket);
         } else {
             BridgePRINTME b=new BridgePRINTME();
             b.client_api_version(major_version, minor_version, nbticket);
         }

          if (this.nbticket !=null){
           this.nbticket.finished ();
         }
          free();
        }

    }

    /**
     * Needs no connection. The report always runs through the socket-free blocking method, either
     * on a thread the caller waits for or, when a ticket is given, on a thread started directly.
     */
    public void client_api_version(int [] major_version, int [] minor_version, HarmonyNBTicket nbticket)
    {
         if (0 == 0) {
                 if (nbticket == null) {
                   if (0== 0) {
                             HarmonyNBTicket my_nbticket = new HarmonyNBTicket ();
                              Thread L1=new trpc_nonblocking_PRINTME_client_api_version(major_version, minor_version, my_nbticket, 0);
                              L1.start();
                              my_nbticket.block ();
                              my_nbticket.cancel () ;
                              try
                              {
                                  L1.join();
                              }
                              catch (InterruptedException ex)
                              {
                             
                              }

                              my_nbticket.check_progress (new double[1], new int[1], new int[1]);
                    }
              }
               else   {
                   // No server handle exists for this call, so the ticket is given null, and the
                   // thread is started here rather than queued through addFunction.
                   nbticket.server_handle = null ;
       
                  new trpc_nonblocking_PRINTME_client_api_version(major_version, minor_version, nbticket, 0).start();
              }
         }
    }
    /**
     * Writes index 0 of both arrays, so each must be non-null with at least one element.
     */
    void trpc_blocking_PRINTME_client_api_version(int [] major_version, int [] minor_version, HarmonyNBTicket nbticket) 
    {
	// Integer.valueOf("1").intValue() parses the string to 1, so both the major and minor versions
	// are reported as 1.
	major_version[0]=Integer.valueOf("1").intValue();
	minor_version[0]=Integer.valueOf("1").intValue();
    }
  
}
