package com.brirolor.harmony_efi;

import com.brirolor.harmony_bridge.BridgePMAP;
import com.brirolor.harmony_core.EFRPCUtility;
import com.brirolor.harmony_core.HarmonyNBTicket;
import com.brirolor.harmony_core.HarmonyServerHandle;
import com.brirolor.harmony_core.HarmonyServiceObj;

/**
 * Client side of the PMAP calls. Each call has an encoder, a Thread subclass and a public wrapper.
 * The encoder builds the request, sends it through handle.m_socket and decodes the reply. The
 * Thread subclass runs the encoder and reports the result on a ticket. The wrapper either waits on
 * a private ticket and returns the result, or returns 0 at once. The *Physical calls talk to the
 * server. The plain calls run the local stubs when the handle's backwards flag is off and
 * BridgePMAP when it is on.
 */
public class HarmonyPMAP {

    /**
     * Local implementation of the call; not available, always returns -100.
     */
    int trpc_blocking_PMAP_registerService (HarmonyServerHandle server_handle,byte[] name,byte[] ip,int port,HarmonyServiceObj[] service,HarmonyNBTicket nbticket) {
        // The plain wrappers below reach this stub whenever backwards is off or the handle is
        // null.
        return -100;
    }

    /**
     * Local implementation of the call; not available, always returns -100.
     */
    int trpc_blocking_PMAP_unregisterService (HarmonyServerHandle server_handle,HarmonyServiceObj service,HarmonyNBTicket nbticket) {
        return -100;
    }

    /**
     * Local implementation of the call; not available, always returns -100.
     */
    int trpc_blocking_PMAP_lookupService (HarmonyServerHandle server_handle,byte[] name,int instanceNum,byte[] ip,HarmonyServiceObj[] service,HarmonyNBTicket nbticket) {
        return -100;
    }

    /**
     * Local implementation of the call; not available, always returns -100.
     */
    int trpc_blocking_PMAP_numService (HarmonyServerHandle server_handle,byte[] ip,int port,int[] num,HarmonyNBTicket nbticket) {
        return -100;
    }

    /**
     * Local implementation of the call; not available, always returns -100.
     */
    int trpc_blocking_PMAP_numInstance (HarmonyServerHandle server_handle,byte[] name,byte[] ip,int port,int[] num,HarmonyNBTicket nbticket) {
        return -100;
    }

    /**
     * Local implementation of the call; not available, always returns -100.
     */
    int trpc_blocking_PMAP_lookupAllService (HarmonyServerHandle server_handle,byte[] name,byte[] ip,int port,HarmonyServiceObj[][] service,int[] num,HarmonyNBTicket nbticket) {
        return -100;
    }

    /**
     * This method handles trpc server errors.
     * By default, it does nothing.
     */
    void server_error_handler_pmap_0 (String msg) {
    }

    /**
     * This method handles trpc resource errors.
     * By default, it prints out errors on System.err.
     */
    void resource_error_handler_pmap_0 (String msg) {
        // Resource errors are only printed. No result code is changed here.
        System.err.println("resource error :" + msg);
    }

    /**
     * Sends PMAP_initializePhysical to the server and decodes the reply.
     * @param server_handle the server handle object
     * @param instance_num value sent as 16-bit field
     * @param phyServer_IP the ip address of the physical server
     * @param phyServer_port value sent as 32-bit field
     * @param nbticket non blocking ticket to check progress
     * @return result code of the call
     */
    public int trpc_physical_trpc_blocking_PMAP_initializePhysical (HarmonyServerHandle server_handle,
                                                                    int instance_num,byte[] phyServer_IP,int phyServer_port,HarmonyNBTicket nbticket) {
        int clnt_native_out_int0;
        int input_size = 0;
        int input_index = 0, output_length = 0, output_index = 0;
        byte[] input_data = null, output_data = null;
        int trpc_return = 0, func_arch_type = 16;
        long fishcount_val;

        // The null check comes before any field of the handle is read, and a null handle returns
        // -12 without sending anything.
        HarmonyServerHandle handle = server_handle;
        if(server_handle == null ) {
            return -12;
        }

        fishcount_val = EFRPCUtility.getFishCounter(handle);

        int trpc_version = handle.trpc_version;
        int encrypt=handle.encrypt;
        boolean zero_terminator = handle.zero_terminator;
        //------------------ GET MSG LENGTH --------------
        input_size += 2;
        // Length pass: 2 bytes for instance_num, 1 tag byte, the IP with its terminator, and 4
        // bytes for the port. A 9-byte IP gives 2+1+10+4 = 17 bytes; a null IP gives 7.
        input_size++;
        if(phyServer_IP != null) input_size += EFRPCUtility.bytestrlen(phyServer_IP) + 1;
        input_size += 4;
        //----------- END GET MSG LENGTH --------------

        //------------- CREATE AND FILL THE INPUT MSG BUFFER ------------
        if(input_size > 0) input_data = new byte[input_size];
        // Wire order is port, IP, then instance_num. instance_num goes out as 16 bits here, while
        // lookupServicePhysical sends its instance number as 32 bits.
        EFRPCUtility.int32ToBuffer(input_data,input_index,phyServer_port,trpc_version,handle,encrypt);
        input_index += 4;
        // A string goes out as a tag byte, 16 when present and 0 when null. A present string
        // follows it with its bytestrlen bytes and one zero byte; a null string is the tag alone.
        if(phyServer_IP==null) input_data[input_index++] = 0;
        else {
            input_data[input_index++] = (byte)func_arch_type;
            int byte_string_len = EFRPCUtility.bytestrlen(phyServer_IP);
            // Only bytestrlen bytes are copied from the array, and the terminator is always added
            // here rather than taken from the caller's data.
            System.arraycopy(phyServer_IP,0,input_data,input_index,byte_string_len);
            // The string is encrypted only when trpc_version is 10 or more and encrypt is 1. In
            // that case the terminator is written first, so all len+1 bytes, terminator included,
            // pass through encryptByte. Otherwise everything is sent plain. Both branches advance
            // by len+1, which matches the length pass.
            if((trpc_version >= 10) && (encrypt==1)) {
                input_data[input_index+byte_string_len] = (byte)0; // catch debug case
                for(int loop=input_index; loop < input_index+byte_string_len+1;loop++) {input_data[loop] = EFRPCUtility.encryptByte(input_data[loop],handle);};
                input_index += byte_string_len + 1;

            }
            else {
                input_index += byte_string_len;
                input_data[input_index++] = (byte)0; // to catch debug case of non-terminated byte string
            }
        }
        EFRPCUtility.uint16ToBuffer(input_data,input_index,instance_num,trpc_version,handle,encrypt);
        input_index += 2;
        // check debug case
        if(input_index != input_size) { System.err.println("PMAP_initializePhysical: ERROR: input_index " + input_index + " != input_length " + input_size);}
        //-------------- END CREATE AND FILL THE INPUT MSG BUFFER ----------

        int[] error_code = new int[1];
        error_code[0] = 0;
        // The flag is a constant false. When true, the socket is never used and the result becomes
        // -41.
        boolean DEBUG_NO_RUN_TRPC = false;
        if(DEBUG_NO_RUN_TRPC) {
            error_code[0] = -89;
            output_data = null;
        }
        // This is checked after the debug flag, so with no socket -88 replaces -89.
        if(handle.m_socket==null) {
            error_code[0] = -88;
            output_data = null;
        }
        if( error_code[0] == 0 ) {
            // trpc_call runs only when neither check above set a code. A negative value it leaves
            // in error_code[0] is treated as failure below.
            output_data = handle.m_socket.trpc_call("PMAP_initializePhysical",input_data,error_code,trpc_version,1,2,handle.timeout,0,fishcount_val,nbticket);
        }

        if(output_data != null) output_length = output_data.length;
        else {
            // A null reply without a negative code is forced to -1030. It then takes the error
            // path and yields -10 instead of reaching the decoder with no data.
            if(error_code[0] >= 0) error_code[0] = -1030;
        }

        // check if the trpc call caught an error
        if(error_code[0] < 0) {
            // Storing the negative code in output_length is what makes the decode block below
            // skip.
            output_length = error_code[0]; // output length invalid so check for error messages
            // A missing socket (-88) ends as -12, the same value returned for a null handle. A
            // missing reply (-1030) ends as -10. Any code not listed ends as -100, the same value
            // the local stubs return.
            if(output_length == -2) trpc_return = -2;
            else if(output_length == -4) trpc_return = -99;
            else if(output_length == -90) trpc_return = -102;
            else if(output_length == -1027) trpc_return = -103;
            else if(output_length == -1030) trpc_return = -10;
            else if(output_length == -1035) trpc_return = -60;
            else if(output_length == -89) trpc_return = -41;
            else if(output_length == -88) trpc_return = -12;
            else trpc_return = -100;
        } // end if

        // The reply for this call is just the 4-byte int32 result. A longer reply gives -3 instead
        // of the server's value.
        if(output_length >= 0) {
//---------- DECODE AND FILL THE OUTPUT DATA -----------------------------------
            int int_0;
            int_0 = EFRPCUtility.bufferToint32(output_data,output_index,trpc_version,handle,encrypt);
            output_index += 4; clnt_native_out_int0 = int_0;

            //----------- CHECK BUFFER OVERFLOW --------------
            if(output_index != output_length) {
                System.err.println("PMAP_initializePhysical: ERROR: output_index " + output_index + " != output_length " + output_length);
                // A length mismatch overrides the server's result with -3.
                // server_error_handler_pmap_0 does nothing by default, so the printed line is the
                // only trace.
                server_error_handler_pmap_0("PMAP_initializePhysical"); trpc_return = -3;}
            else trpc_return = clnt_native_out_int0;
        } // end if output_length
    return trpc_return;
}
    /**
     * Thread that runs PMAP_initializePhysical and reports the result on its ticket.
     */
    public static class trpc_physical_trpc_nonblocking_PMAP_initializePhysical extends Thread {
        HarmonyServerHandle server_handle;
        int instance_num;
        byte[] phyServer_IP;
        int phyServer_port;
        HarmonyNBTicket nbticket;
        int trpc_use_backwards;
        private final HarmonyPMAP pmap;
        public trpc_physical_trpc_nonblocking_PMAP_initializePhysical (HarmonyPMAP hPmap, HarmonyServerHandle server_handle,
                                                                       int instance_num,byte[] phyServer_IP,int phyServer_port,HarmonyNBTicket nbticket,int trpc_use_backwards) {
            super("trpc_physical_trpc_nonblocking_PMAP_initializePhysical_thread");
            this.pmap = hPmap;
            this.server_handle = server_handle;
            this.instance_num = instance_num;
            this.phyServer_IP = phyServer_IP;
            this.phyServer_port = phyServer_port;
            this.nbticket = nbticket;
            this.trpc_use_backwards = trpc_use_backwards;
    }
        public void free() {
            server_handle =null;
            phyServer_IP = null;
            nbticket = null;
    }
        public void run() {
           int trpc_blocking_PMAP_initializePhysical_return = 0;
            // The wrapper below always passes 0 here. A nonzero value would skip the call and
            // report 0 on the ticket.
            if(trpc_use_backwards == 0) {
                trpc_blocking_PMAP_initializePhysical_return = pmap.trpc_physical_trpc_blocking_PMAP_initializePhysical(server_handle,instance_num,phyServer_IP,phyServer_port,nbticket);
            }

            // call finish function on non blocking ticket
            if(nbticket != null) {nbticket.finished(trpc_blocking_PMAP_initializePhysical_return);} // end if
            // free runs after the ticket is told, so the finished thread object no longer holds
            // the handle, IP buffer or ticket.
            free();
    }
}
    /**
     * Runs PMAP_initializePhysical on the server handle's queue.
     * @param server_handle the server handle object
     * @param instance_num value sent as 16-bit field
     * @param phyServer_IP the ip address of the physical server
     * @param phyServer_port value sent as 32-bit field
     * @param nbticket non blocking ticket to check progress. Put null if it is a blocking call.
     * @return result code of the call, or 0 for a non blocking call
     */
    public int trpc_physical_PMAP_initializePhysical(HarmonyServerHandle server_handle, int instance_num,byte[] phyServer_IP, int phyServer_port,HarmonyNBTicket nbticket) {
        int RPCreturn = 0;
        int trpc_use_backwards = 0;
        trpc_physical_trpc_nonblocking_PMAP_initializePhysical thisThread;
        HarmonyNBTicket blockingNbticket;
        // A null ticket selects the blocking path. A private ticket is created so the caller can
        // wait on the worker.
        if(nbticket == null) { // blocking call from client
            blockingNbticket = new HarmonyNBTicket();
            thisThread = new trpc_physical_trpc_nonblocking_PMAP_initializePhysical(this,server_handle,instance_num,phyServer_IP,phyServer_port,blockingNbticket,trpc_use_backwards);
            // The worker is handed to server_handle.addFunction rather than started here, so
            // server_handle must not be null on this path.
            server_handle.addFunction(thisThread);
            blockingNbticket.block();
            // The ticket is cancelled, then the thread is joined, so the result is normally read
            // after the worker has ended. An interrupted join is ignored, and the result is then
            // read without waiting further.
            blockingNbticket.cancel(); try {thisThread.join();} catch(InterruptedException e) {}
            double[] progress = new double[1]; int[] outArray = new int[1]; int[] error_code = new int[1];
            blockingNbticket.check_progress(progress,outArray,error_code);
            // The value returned is whatever check_progress leaves in error_code[0]. progress and
            // outArray are discarded.
            RPCreturn = error_code[0];
        }
        else { // non blocking call from client
            RPCreturn = 0;
            // The ticket records the handle before the worker is queued. The wrapper returns 0 at
            // once, and the real result arrives through nbticket.finished.
            nbticket.server_handle = server_handle;
            server_handle.addFunction(new trpc_physical_trpc_nonblocking_PMAP_initializePhysical(this,server_handle,instance_num,phyServer_IP,phyServer_port,nbticket,trpc_use_backwards));
        }
        return RPCreturn;
}
    /**
     * Sends PMAP_registerServicePhysical to the server and decodes the reply.
     * @param server_handle the server handle object
     * @param servName name of the service
     * @param phyServer_IP the ip address of the physical server
     * @param phyServer_port the port number of the physical server
     * @param service receives the registered service object
     * @param nbticket non blocking ticket to check progress
     * @return result code of the call
     */
    public int trpc_physical_trpc_blocking_PMAP_registerServicePhysical(HarmonyServerHandle server_handle, byte[] servName,byte[] phyServer_IP,int phyServer_port,HarmonyServiceObj[] service,HarmonyNBTicket nbticket) {
        int clnt_native_out_int0;
        int input_size = 0;
        int input_index = 0, output_length = 0, output_index = 0;
        byte[] input_data = null, output_data = null;
        int trpc_return = 0, func_arch_type = 16;
        long fishcount_val;

        HarmonyServerHandle handle = server_handle;
        if(server_handle == null ) {
            return -12;
        }

        fishcount_val = EFRPCUtility.getFishCounter(handle);

        int trpc_version = handle.trpc_version;
        int encrypt=handle.encrypt;
        boolean zero_terminator = handle.zero_terminator;
        //------------------ GET MSG LENGTH --------------
        input_size++;
        if(servName != null) input_size += EFRPCUtility.bytestrlen(servName) + 1;
        input_size++;
        if(phyServer_IP != null) input_size += EFRPCUtility.bytestrlen(phyServer_IP) + 1;
        input_size += 4;
        // Length pass: name tag plus name and terminator, IP tag plus IP and terminator, 4 for the
        // port, and 1 tag byte for the service out array. A 5-byte name and a 9-byte IP give
        // 1+6+1+10+4+1 = 23 bytes; with both null the request is 7 bytes.
        input_size ++;
        //----------- END GET MSG LENGTH --------------

        //------------- CREATE AND FILL THE INPUT MSG BUFFER ------------
        if(input_size > 0) input_data = new byte[input_size];
        // The service array is an out parameter. Only its tag is sent, telling the server whether
        // to return the object.
        if(service==null) input_data[input_index++] = 0;
        else {
            input_data[input_index++] = (byte)func_arch_type;
        }
        // Wire order is service tag, port, IP, then name.
        EFRPCUtility.int32ToBuffer(input_data,input_index,phyServer_port,trpc_version,handle,encrypt);
        input_index += 4;
        if(phyServer_IP==null) input_data[input_index++] = 0;
        else {
            input_data[input_index++] = (byte)func_arch_type;
            int byte_string_len = EFRPCUtility.bytestrlen(phyServer_IP);
            System.arraycopy(phyServer_IP,0,input_data,input_index,byte_string_len);
            // Same string encoding as in PMAP_initializePhysical: encryption covers the
            // terminator, and both branches advance by len+1.
            if((trpc_version >= 10) && (encrypt==1)) {
                input_data[input_index+byte_string_len] = (byte)0; // catch debug case
                for(int loop=input_index; loop < input_index+byte_string_len+1;loop++) {input_data[loop] = EFRPCUtility.encryptByte(input_data[loop],handle);};
                input_index += byte_string_len + 1;

            }
            else {
                input_index += byte_string_len;
                input_data[input_index++] = (byte)0; // to catch debug case of non-terminated byte string
            }
        }
        if(servName==null) input_data[input_index++] = 0;
        else {
            input_data[input_index++] = (byte)func_arch_type;
            int byte_string_len = EFRPCUtility.bytestrlen(servName);
            System.arraycopy(servName,0,input_data,input_index,byte_string_len);
            if((trpc_version >= 10) && (encrypt==1)) {
                input_data[input_index+byte_string_len] = (byte)0; // catch debug case
                for(int loop=input_index; loop < input_index+byte_string_len+1;loop++) {input_data[loop] = EFRPCUtility.encryptByte(input_data[loop],handle);};
                input_index += byte_string_len + 1;

            }
            else {
                input_index += byte_string_len;
                input_data[input_index++] = (byte)0; // to catch debug case of non-terminated byte string
            }
        }
        // check debug case
        if(input_index != input_size) { System.err.println("PMAP_registerServicePhysical: ERROR: input_index " + input_index + " != input_length " + input_size);}
        //-------------- END CREATE AND FILL THE INPUT MSG BUFFER ----------

        int[] error_code = new int[1];
        error_code[0] = 0;
        boolean DEBUG_NO_RUN_TRPC = false;
        if(DEBUG_NO_RUN_TRPC) {
            error_code[0] = -89;
            output_data = null;
        }
        if(handle.m_socket==null) {
            error_code[0] = -88;
            output_data = null;
        }
        if( error_code[0] == 0 ) {
            output_data = handle.m_socket.trpc_call("PMAP_registerServicePhysical",input_data,error_code,trpc_version,1,2,handle.timeout,0,fishcount_val,nbticket);
        }

        if(output_data != null) output_length = output_data.length;
        else {
            if(error_code[0] >= 0) error_code[0] = -1030;
        }

        // check if the trpc call caught an error
        if(error_code[0] < 0) {
            output_length = error_code[0]; // output length invalid so check for error messages
            if(output_length == -2) trpc_return = -2;
            else if(output_length == -4) trpc_return = -99;
            else if(output_length == -90) trpc_return = -102;
            else if(output_length == -1027) trpc_return = -103;
            else if(output_length == -1030) trpc_return = -10;
            else if(output_length == -1035) trpc_return = -60;
            else if(output_length == -89) trpc_return = -41;
            else if(output_length == -88) trpc_return = -12;
            else trpc_return = -100;
        } // end if

        if(output_length >= 0) {
//---------- DECODE AND FILL THE OUTPUT DATA -----------------------------------
            int int_0;
            int_0 = EFRPCUtility.bufferToint32(output_data,output_index,trpc_version,handle,encrypt);
            output_index += 4; clnt_native_out_int0 = int_0;
            // The reply is the int32 result, a tag byte, then the encoded service struct when the
            // tag is nonzero.
            if(service != null) {
                // A zero tag writes null into service[0], so a value the caller left there is not
                // kept.
                if(output_data[output_index++] == 0) service[0] = null;
                else {
                    service[0] = new HarmonyServiceObj();
                    //----------- DECODE AND FILL STRUCT --------------
                    output_index=service[0].trpc_CLIENT_decode_struct_HarmonyServiceObj_from_output(service[0],zero_terminator,trpc_version,output_data,output_index,0,6,handle,encrypt);
                }
            }
            else {
                // With no service array the struct is still decoded, into a throwaway object, only
                // to move output_index past it so the length check holds.
                HarmonyServiceObj skipService = new HarmonyServiceObj();
                if(output_data[output_index++] != 0) output_index=skipService.trpc_CLIENT_decode_struct_HarmonyServiceObj_from_output(skipService,zero_terminator,trpc_version,output_data,output_index,1,6,handle,encrypt);
            }
            //----------- CHECK BUFFER OVERFLOW --------------
            if(output_index != output_length) {
                System.err.println("PMAP_registerServicePhysical: ERROR: output_index " + output_index + " != output_length " + output_length);
                server_error_handler_pmap_0("PMAP_registerServicePhysical"); trpc_return = -3;}
            else trpc_return = clnt_native_out_int0;
        } // end if output_length
    return trpc_return;
}
    /**
     * Thread that runs PMAP_registerServicePhysical and reports the result on its ticket.
     */
    public static class trpc_physical_trpc_nonblocking_PMAP_registerServicePhysical extends Thread {
        HarmonyServerHandle server_handle;
        byte[] servName;
        byte[] phyServer_IP;
        int phyServer_port;
        HarmonyServiceObj[] service;
        HarmonyNBTicket nbticket;
        int trpc_use_backwards;
        private final HarmonyPMAP pmap;
        public trpc_physical_trpc_nonblocking_PMAP_registerServicePhysical (HarmonyPMAP hPmap, HarmonyServerHandle server_handle,
                                                                            byte[] servName,byte[] phyServer_IP,int phyServer_port,HarmonyServiceObj[] service,HarmonyNBTicket nbticket,int trpc_use_backwards) {
            super("trpc_physical_trpc_nonblocking_PMAP_registerServicePhysical_thread");
            this.pmap = hPmap;
            this.server_handle = server_handle;
            this.servName = servName;
            this.phyServer_IP = phyServer_IP;
            this.phyServer_port = phyServer_port;
            this.service = service;
            this.nbticket = nbticket;
            this.trpc_use_backwards = trpc_use_backwards;
        }
        public void free() {
            server_handle =null;
            servName = null;
            phyServer_IP = null;
            service = null;
            nbticket = null;
        }
        public void run() {
            int trpc_blocking_PMAP_registerServicePhysical_return = 0;
            if(trpc_use_backwards == 0) {
                // The wrapper always passes 0 here, so the encoder always runs.
                trpc_blocking_PMAP_registerServicePhysical_return = pmap.trpc_physical_trpc_blocking_PMAP_registerServicePhysical(server_handle,servName,phyServer_IP,phyServer_port,service,nbticket);
            }

            // call finish function on non blocking ticket
            if(nbticket != null) {nbticket.finished(trpc_blocking_PMAP_registerServicePhysical_return);} // end if
            // free clears every reference the thread holds once the ticket has been told.
            free();
        }
    }
    /**
     * Runs PMAP_registerServicePhysical on the server handle's queue.
     * @param server_handle the server handle object
     * @param servName name of the service
     * @param phyServer_IP the ip address of the physical server
     * @param phyServer_port the port number of the physical server
     * @param service receives the registered service object
     * @param nbticket non blocking ticket to check progress. Put null if it is a blocking call.
     * @return result code of the call, or 0 for a non blocking call
     */
    public int trpc_physical_PMAP_registerServicePhysical(HarmonyServerHandle server_handle, byte[] servName,byte[] phyServer_IP, int phyServer_port,HarmonyServiceObj[] service,HarmonyNBTicket nbticket) {
        int RPCreturn = 0;
        int trpc_use_backwards = 0;
        trpc_physical_trpc_nonblocking_PMAP_registerServicePhysical thisThread;
        HarmonyNBTicket blockingNbticket;
        if(nbticket == null) { // blocking call from client
            blockingNbticket = new HarmonyNBTicket();
            // server_handle must not be null here, because addFunction is called on it directly.
            thisThread = new trpc_physical_trpc_nonblocking_PMAP_registerServicePhysical(this,server_handle,servName,phyServer_IP,phyServer_port,service,blockingNbticket,trpc_use_backwards);
            server_handle.addFunction(thisThread);
            blockingNbticket.block();
            // As with the other blocking wrappers, the result is read after cancel and join. An
            // interrupted join is ignored.
            blockingNbticket.cancel(); try {thisThread.join();} catch(InterruptedException e) {}
            double[] progress = new double[1]; int[] outArray = new int[1]; int[] error_code = new int[1];
            blockingNbticket.check_progress(progress,outArray,error_code);
            RPCreturn = error_code[0];
        }
        else { // non blocking call from client
            RPCreturn = 0;
            // The wrapper returns 0 at once, and the real result arrives through
            // nbticket.finished.
            nbticket.server_handle = server_handle;
            server_handle.addFunction(new trpc_physical_trpc_nonblocking_PMAP_registerServicePhysical(this,server_handle,servName,phyServer_IP,phyServer_port,service,nbticket,trpc_use_backwards));
        }
        return RPCreturn;
}

    /**
     * This is the thread class to register service.
     */
    public static class trpc_nonblocking_PMAP_registerService extends Thread {
        HarmonyServerHandle server_handle;
        byte[] name;
        byte[] ip;
        int port;
        HarmonyServiceObj[] service;
        HarmonyNBTicket nbticket;
        int trpc_use_backwards;
        private final HarmonyPMAP pmap;
        public trpc_nonblocking_PMAP_registerService (HarmonyPMAP hPmap, HarmonyServerHandle server_handle,
                                                      byte[] name,byte[] ip,int port,HarmonyServiceObj[] service,HarmonyNBTicket nbticket,int trpc_use_backwards) {
            super("trpc_nonblocking_PMAP_registerService_thread");
            this.pmap = hPmap;
            this.server_handle = server_handle;
            this.name = name;
            this.ip = ip;
            this.port = port;
            this.service = service;
            this.nbticket = nbticket;
            this.trpc_use_backwards = trpc_use_backwards;
    }
        public void free() {
            server_handle =null;
            name = null;
            ip = null;
            service = null;
            nbticket = null;
    }
        public void run() {
           int trpc_blocking_PMAP_registerService_return = 0;
            // With backwards off this runs the local stub, so the ticket receives -100.
            if(trpc_use_backwards == 0) {
                trpc_blocking_PMAP_registerService_return = pmap.trpc_blocking_PMAP_registerService(server_handle,name,ip,port,service,nbticket);
            }
            else {
                // A fresh BridgePMAP is created for each call.
                trpc_blocking_PMAP_registerService_return = (new BridgePMAP()).registerService(server_handle,name,ip,port,service,nbticket);
            } // end else
            // call finish function on non blocking ticket
            if(nbticket != null) {nbticket.finished(trpc_blocking_PMAP_registerService_return);} // end if
            free();
    }
}

    /**
     * This method is to be called by users directly to register a service.
     * @param server_handle the server handle object
     * @param servName name of the service
     * @param ip ip address of the service
     * @param port port of the service
     * @param service the service object to be registered
     * @param nbticket non blocking ticket to check progress. Put null if it is a blocking call.
     * @return result code of the call, or 0 for a non blocking call
     */
    public int registerService(HarmonyServerHandle server_handle, byte[] servName,byte[] ip, int port,HarmonyServiceObj[] service,HarmonyNBTicket nbticket) {
        int RPCreturn = 0;
        int trpc_use_backwards = 0;
        // backwards is read only when a handle is given. With a null handle the native path runs
        // and the local stub returns -100.
        if(server_handle != null && server_handle.backwards) trpc_use_backwards = 1;
        trpc_nonblocking_PMAP_registerService thisThread;
        HarmonyNBTicket blockingNbticket;
        if(nbticket == null) { // blocking call from client
            // In backwards mode a blocking call runs BridgePMAP on the calling thread, with the
            // null ticket passed through, and no worker thread is created.
            if(trpc_use_backwards != 0) { RPCreturn =  (new BridgePMAP()).registerService(server_handle,servName,ip,port,service,nbticket);}
            else {  // run the call natively
                blockingNbticket = new HarmonyNBTicket(); thisThread = new trpc_nonblocking_PMAP_registerService(this,server_handle,servName,ip,port,service,blockingNbticket,trpc_use_backwards);
                // The worker is started directly rather than queued on the handle as the *Physical
                // calls do.
                thisThread.start();blockingNbticket.block();
                // The result is read after cancel and join. An interrupted join is ignored.
                blockingNbticket.cancel(); try {thisThread.join();} catch(InterruptedException e) {}
                double[] progress = new double[1]; int[] outArray = new int[1]; int[] error_code = new int[1];
                blockingNbticket.check_progress(progress,outArray,error_code);
                // The value returned is whatever check_progress leaves in error_code[0].
                RPCreturn =  error_code[0];}
        }
        else { // non blocking call from client
            RPCreturn = 0;
            // The non-blocking path starts a thread even in backwards mode, and that thread calls
            // BridgePMAP. The wrapper returns 0 at once.
            nbticket.server_handle = server_handle;
            thisThread = new trpc_nonblocking_PMAP_registerService(this,server_handle,servName,ip,port,service,nbticket,trpc_use_backwards);
            thisThread.start();
        }
        return RPCreturn;
}
    /**
     * Sends PMAP_unregisterServicePhysical to the server and decodes the reply.
     * @param server_handle the server handle object
     * @param service the service object to be unregistered
     * @param nbticket non blocking ticket to check progress
     * @return result code of the call
     */
    public int trpc_physical_trpc_blocking_PMAP_unregisterServicePhysical(HarmonyServerHandle server_handle, HarmonyServiceObj service,HarmonyNBTicket nbticket) {
        int clnt_native_out_int0;
        int input_size = 0;
        int input_index = 0, output_length = 0, output_index = 0;
        byte[] input_data = null, output_data = null;
        int trpc_return = 0, func_arch_type = 16;
        long fishcount_val;

        HarmonyServerHandle handle = server_handle;
        if(server_handle == null ) {
            return -12;
        }

        fishcount_val = EFRPCUtility.getFishCounter(handle);

        int trpc_version = handle.trpc_version;
        int encrypt=handle.encrypt;
        boolean zero_terminator = handle.zero_terminator;
        //------------------ GET MSG LENGTH --------------
        input_size++;
        // The length is 1 tag byte plus whatever the struct tally reports for this trpc_version. A
        // null service makes the request a single zero byte.
        if(service != null) input_size += service.trpc_CLIENT_tally_struct_HarmonyServiceObj_size(service,trpc_version);
        //----------- END GET MSG LENGTH --------------

        //------------- CREATE AND FILL THE INPUT MSG BUFFER ------------
        if(input_size > 0) input_data = new byte[input_size];
        if(service==null) input_data[input_index++] = 0;
        else {
            input_data[input_index++] = (byte)func_arch_type;
            // The encoder returns the index just past the struct, which must equal input_size for
            // the check below to stay quiet.
            input_index=service.trpc_CLIENT_encode_struct_HarmonyServiceObj_as_input(service,trpc_version,input_data,input_index,handle,encrypt);
        }
        // check debug case
        if(input_index != input_size) { System.err.println("PMAP_unregisterServicePhysical: ERROR: input_index " + input_index + " != input_length " + input_size);}
        //-------------- END CREATE AND FILL THE INPUT MSG BUFFER ----------

        int[] error_code = new int[1];
        error_code[0] = 0;
        boolean DEBUG_NO_RUN_TRPC = false;
        if(DEBUG_NO_RUN_TRPC) {
            error_code[0] = -89;
            output_data = null;
        }
        if(handle.m_socket==null) {
            error_code[0] = -88;
            output_data = null;
        }
        if( error_code[0] == 0 ) {
            output_data = handle.m_socket.trpc_call("PMAP_unregisterServicePhysical",input_data,error_code,trpc_version,1,2,handle.timeout,0,fishcount_val,nbticket);
        }

        if(output_data != null) output_length = output_data.length;
        else {
            if(error_code[0] >= 0) error_code[0] = -1030;
        }

        // check if the trpc call caught an error
        if(error_code[0] < 0) {
            output_length = error_code[0]; // output length invalid so check for error messages
            if(output_length == -2) trpc_return = -2;
            else if(output_length == -4) trpc_return = -99;
            else if(output_length == -90) trpc_return = -102;
            else if(output_length == -1027) trpc_return = -103;
            else if(output_length == -1030) trpc_return = -10;
            else if(output_length == -1035) trpc_return = -60;
            else if(output_length == -89) trpc_return = -41;
            else if(output_length == -88) trpc_return = -12;
            else trpc_return = -100;
        } // end if

        // The reply is only the 4-byte int32 result. A longer reply gives -3.
        if(output_length >= 0) {
//---------- DECODE AND FILL THE OUTPUT DATA -----------------------------------
            int int_0;
            int_0 = EFRPCUtility.bufferToint32(output_data,output_index,trpc_version,handle,encrypt);
            output_index += 4; clnt_native_out_int0 = int_0;
            //----------- CHECK BUFFER OVERFLOW --------------
            if(output_index != output_length) {
                System.err.println("PMAP_unregisterServicePhysical: ERROR: output_index " + output_index + " != output_length " + output_length);
                // A length mismatch replaces the server's result with -3.
                server_error_handler_pmap_0("PMAP_unregisterServicePhysical"); trpc_return = -3;}
            else trpc_return = clnt_native_out_int0;
        } // end if output_length
    return trpc_return;
}
    /**
     * Thread that runs PMAP_unregisterServicePhysical and reports the result on its ticket.
     */
    public static class trpc_physical_trpc_nonblocking_PMAP_unregisterServicePhysical extends Thread {
        HarmonyServerHandle server_handle;
        HarmonyServiceObj service;
        HarmonyNBTicket nbticket;
        int trpc_use_backwards;
        private final HarmonyPMAP pmap;
        public trpc_physical_trpc_nonblocking_PMAP_unregisterServicePhysical (HarmonyPMAP hPmap, HarmonyServerHandle server_handle,
                                                                              HarmonyServiceObj service,HarmonyNBTicket nbticket,int trpc_use_backwards) {
            super("trpc_physical_trpc_nonblocking_PMAP_unregisterServicePhysical_thread");
            this.pmap = hPmap;
            this.server_handle = server_handle;
            this.service = service;
            this.nbticket = nbticket;
            this.trpc_use_backwards = trpc_use_backwards;
        }
        public void free() {
            server_handle =null;
            service = null;
            nbticket = null;
        }
        public void run() {
            int trpc_blocking_PMAP_unregisterServicePhysical_return = 0;
            if(trpc_use_backwards == 0) {
                // The wrapper always passes 0 here, so the encoder always runs.
                trpc_blocking_PMAP_unregisterServicePhysical_return = pmap.trpc_physical_trpc_blocking_PMAP_unregisterServicePhysical(server_handle,service,nbticket);
            }

            // call finish function on non blocking ticket
            if(nbticket != null) {nbticket.finished(trpc_blocking_PMAP_unregisterServicePhysical_return);} // end if
            free();
        }
    }
    /**
     * Runs PMAP_unregisterServicePhysical on the server handle's queue.
     * @param server_handle the server handle object
     * @param service the service object to be unregistered
     * @param nbticket non blocking ticket to check progress. Put null if it is a blocking call.
     * @return result code of the call, or 0 for a non blocking call
     */
    public int trpc_physical_PMAP_unregisterServicePhysical(HarmonyServerHandle server_handle, HarmonyServiceObj service,HarmonyNBTicket nbticket) {
        int RPCreturn = 0;
        int trpc_use_backwards = 0;
        trpc_physical_trpc_nonblocking_PMAP_unregisterServicePhysical thisThread;
        HarmonyNBTicket blockingNbticket;
        if(nbticket == null) { // blocking call from client
            blockingNbticket = new HarmonyNBTicket();
            thisThread = new trpc_physical_trpc_nonblocking_PMAP_unregisterServicePhysical(this,server_handle,service,blockingNbticket,trpc_use_backwards);
            // server_handle must not be null here, because addFunction is called on it directly.
            server_handle.addFunction(thisThread);
            blockingNbticket.block();
            // The result is read after cancel and join. An interrupted join is ignored.
            blockingNbticket.cancel(); try {thisThread.join();} catch(InterruptedException e) {}
            double[] progress = new double[1]; int[] outArray = new int[1]; int[] error_code = new int[1];
            blockingNbticket.check_progress(progress,outArray,error_code);
            RPCreturn = error_code[0];
        }
        else { // non blocking call from client
            RPCreturn = 0;
            // The wrapper returns 0 at once, and the real result arrives through
            // nbticket.finished.
            nbticket.server_handle = server_handle;
            server_handle.addFunction(new trpc_physical_trpc_nonblocking_PMAP_unregisterServicePhysical(this,server_handle,service,nbticket,trpc_use_backwards));
        }
        return RPCreturn;
}

    /**
     * This is the thread class to unregister service.
     */
    public static class trpc_nonblocking_PMAP_unregisterService extends Thread {
        HarmonyServerHandle server_handle;
        HarmonyServiceObj service;
        HarmonyNBTicket nbticket;
        int trpc_use_backwards;
        private final HarmonyPMAP pmap;
        public trpc_nonblocking_PMAP_unregisterService (HarmonyPMAP hPmap, HarmonyServerHandle server_handle,
                                                        HarmonyServiceObj service,HarmonyNBTicket nbticket,int trpc_use_backwards) {
            super("trpc_nonblocking_PMAP_unregisterService_thread");
            this.pmap = hPmap;
            this.server_handle = server_handle;
            this.service = service;
            this.nbticket = nbticket;
            this.trpc_use_backwards = trpc_use_backwards;
    }
        public void free() {
            server_handle =null;
            service = null;
            nbticket = null;
    }
        public void run() {
           int trpc_blocking_PMAP_unregisterService_return = 0;
            if(trpc_use_backwards == 0) {
                // With backwards off this runs the local stub, so the ticket receives -100.
                trpc_blocking_PMAP_unregisterService_return = pmap.trpc_blocking_PMAP_unregisterService(server_handle,service,nbticket);
            }
            else {
                trpc_blocking_PMAP_unregisterService_return = (new BridgePMAP()).unregisterService(server_handle,service,nbticket);
            } // end else
            // call finish function on non blocking ticket
            if(nbticket != null) {nbticket.finished(trpc_blocking_PMAP_unregisterService_return);} // end if
            free();
    }
}
    /**
     * This method is to be called by users directly to unregister a service.
     * @param server_handle the server handle object
     * @param service the service object to be unregistered
     * @param nbticket non blocking ticket to check progress. Put null if it is a blocking call.
     * @return result code of the call, or 0 for a non blocking call
     */
    public int unregisterService(HarmonyServerHandle server_handle, HarmonyServiceObj service,HarmonyNBTicket nbticket) {
        int RPCreturn = 0;
        int trpc_use_backwards = 0;
        // backwards is read only when a handle is given. With a null handle the native path runs
        // and the local stub returns -100.
        if(server_handle != null && server_handle.backwards) trpc_use_backwards = 1;
        trpc_nonblocking_PMAP_unregisterService thisThread;
        HarmonyNBTicket blockingNbticket;
        if(nbticket == null) { // blocking call from client
            // In backwards mode a blocking call runs BridgePMAP on the calling thread and no
            // worker thread is created.
            if(trpc_use_backwards != 0) { RPCreturn =  (new BridgePMAP()).unregisterService(server_handle,service,nbticket);}
            else {  // run the call natively
                blockingNbticket = new HarmonyNBTicket(); thisThread = new trpc_nonblocking_PMAP_unregisterService(this,server_handle,service,blockingNbticket,trpc_use_backwards);
                // The worker is started directly rather than queued on the handle.
                thisThread.start();blockingNbticket.block();
                blockingNbticket.cancel(); try {thisThread.join();} catch(InterruptedException e) {}
                double[] progress = new double[1]; int[] outArray = new int[1]; int[] error_code = new int[1];
                blockingNbticket.check_progress(progress,outArray,error_code);
                // The value returned is whatever check_progress leaves in error_code[0].
                RPCreturn =  error_code[0];}
        }
        else { // non blocking call from client
            RPCreturn = 0;
            // The wrapper returns 0 at once, and the result arrives through nbticket.finished.
            nbticket.server_handle = server_handle;
            thisThread = new trpc_nonblocking_PMAP_unregisterService(this,server_handle,service,nbticket,trpc_use_backwards);
            thisThread.start();
        }
        return RPCreturn;
}
    /**
     * Sends PMAP_lookupServicePhysical to the server and decodes the reply.
     * @param server_handle the server handle object
     * @param servName name of the service
     * @param instance_num the instance number of the service
     * @param phyServer_IP ip address of the server
     * @param service receives the service object found
     * @param nbticket non blocking ticket to check progress
     * @return result code of the call
     */
    public int trpc_physical_trpc_blocking_PMAP_lookupServicePhysical(HarmonyServerHandle server_handle, byte[] servName,int instance_num,byte[] phyServer_IP,HarmonyServiceObj[] service,HarmonyNBTicket nbticket) {
        int clnt_native_out_int0;
        int input_size = 0;
        int input_index = 0, output_length = 0, output_index = 0;
        byte[] input_data = null, output_data = null;
        int trpc_return = 0, func_arch_type = 16;
        long fishcount_val;

        HarmonyServerHandle handle = server_handle;
        if(server_handle == null ) {
            return -12;
        }

        fishcount_val = EFRPCUtility.getFishCounter(handle);

        int trpc_version = handle.trpc_version;
        int encrypt=handle.encrypt;
        boolean zero_terminator = handle.zero_terminator;
        //------------------ GET MSG LENGTH --------------
        input_size++;
        if(servName != null) input_size += EFRPCUtility.bytestrlen(servName) + 1;
        input_size += 4;
        input_size++;
        if(phyServer_IP != null) input_size += EFRPCUtility.bytestrlen(phyServer_IP) + 1;
        // Length pass: name tag plus name and terminator, 4 for instance_num, IP tag plus IP and
        // terminator, and 1 tag byte for the service out array. A 5-byte name and a 9-byte IP give
        // 1+6+4+1+10+1 = 23 bytes.
        input_size ++;
        //----------- END GET MSG LENGTH --------------

        //------------- CREATE AND FILL THE INPUT MSG BUFFER ------------
        if(input_size > 0) input_data = new byte[input_size];
        // Wire order is service tag, IP, instance_num as a full int32, then name.
        if(service==null) input_data[input_index++] = 0;
        else {
            input_data[input_index++] = (byte)func_arch_type;
        }
        if(phyServer_IP==null) input_data[input_index++] = 0;
        else {
            input_data[input_index++] = (byte)func_arch_type;
            int byte_string_len = EFRPCUtility.bytestrlen(phyServer_IP);
            System.arraycopy(phyServer_IP,0,input_data,input_index,byte_string_len);
            // Same string encoding as in PMAP_initializePhysical: encryption covers the
            // terminator, and both branches advance by len+1.
            if((trpc_version >= 10) && (encrypt==1)) {
                input_data[input_index+byte_string_len] = (byte)0; // catch debug case
                for(int loop=input_index; loop < input_index+byte_string_len+1;loop++) {input_data[loop] = EFRPCUtility.encryptByte(input_data[loop],handle);};
                input_index += byte_string_len + 1;

            }
            else {
                input_index += byte_string_len;
                input_data[input_index++] = (byte)0; // to catch debug case of non-terminated byte string
            }
        }
        EFRPCUtility.int32ToBuffer(input_data,input_index,instance_num,trpc_version,handle,encrypt);
        input_index += 4;
        if(servName==null) input_data[input_index++] = 0;
        else {
            input_data[input_index++] = (byte)func_arch_type;
            int byte_string_len = EFRPCUtility.bytestrlen(servName);
            System.arraycopy(servName,0,input_data,input_index,byte_string_len);
            if((trpc_version >= 10) && (encrypt==1)) {
                input_data[input_index+byte_string_len] = (byte)0; // catch debug case
                for(int loop=input_index; loop < input_index+byte_string_len+1;loop++) {input_data[loop] = EFRPCUtility.encryptByte(input_data[loop],handle);};
                input_index += byte_string_len + 1;

            }
            else {
                input_index += byte_string_len;
                input_data[input_index++] = (byte)0; // to catch debug case of non-terminated byte string
            }
        }
        // check debug case
        if(input_index != input_size) { System.err.println("PMAP_lookupServicePhysical: ERROR: input_index " + input_index + " != input_length " + input_size);}
        //-------------- END CREATE AND FILL THE INPUT MSG BUFFER ----------

        int[] error_code = new int[1];
        error_code[0] = 0;
        boolean DEBUG_NO_RUN_TRPC = false;
        if(DEBUG_NO_RUN_TRPC) {
            error_code[0] = -89;
            output_data = null;
        }
        if(handle.m_socket==null) {
            error_code[0] = -88;
            output_data = null;
        }
        if( error_code[0] == 0 ) {
            output_data = handle.m_socket.trpc_call("PMAP_lookupServicePhysical",input_data,error_code,trpc_version,1,2,handle.timeout,0,fishcount_val,nbticket);
        }

        if(output_data != null) output_length = output_data.length;
        else {
            if(error_code[0] >= 0) error_code[0] = -1030;
        }

        // check if the trpc call caught an error
        if(error_code[0] < 0) {
            output_length = error_code[0]; // output length invalid so check for error messages
            if(output_length == -2) trpc_return = -2;
            else if(output_length == -4) trpc_return = -99;
            else if(output_length == -90) trpc_return = -102;
            else if(output_length == -1027) trpc_return = -103;
            else if(output_length == -1030) trpc_return = -10;
            else if(output_length == -1035) trpc_return = -60;
            else if(output_length == -89) trpc_return = -41;
            else if(output_length == -88) trpc_return = -12;
            else trpc_return = -100;
        } // end if

        if(output_length >= 0) {
//---------- DECODE AND FILL THE OUTPUT DATA -----------------------------------
            int int_0;
            int_0 = EFRPCUtility.bufferToint32(output_data,output_index,trpc_version,handle,encrypt);
            output_index += 4; clnt_native_out_int0 = int_0;
            // The reply is the int32 result, a tag byte, then the encoded service struct when the
            // tag is nonzero.
            if(service != null) {
                // A zero tag writes null into service[0], so a value the caller left there is not
                // kept.
                if(output_data[output_index++] == 0) service[0] = null;
                else {
                    service[0] = new HarmonyServiceObj();
                    //----------- DECODE AND FILL STRUCT --------------
                    output_index=service[0].trpc_CLIENT_decode_struct_HarmonyServiceObj_from_output(service[0],zero_terminator,trpc_version,output_data,output_index,0,6,handle,encrypt);
                }
            }
            else {
                // With no service array the struct is still decoded, into a throwaway object, only
                // to move output_index past it.
                HarmonyServiceObj skipService = new HarmonyServiceObj();
                if(output_data[output_index++] != 0) output_index=skipService.trpc_CLIENT_decode_struct_HarmonyServiceObj_from_output(skipService,zero_terminator,trpc_version,output_data,output_index,1,6,handle,encrypt);
            }
            //----------- CHECK BUFFER OVERFLOW --------------
            if(output_index != output_length) {
                System.err.println("PMAP_lookupServicePhysical: ERROR: output_index " + output_index + " != output_length " + output_length);
                server_error_handler_pmap_0("PMAP_lookupServicePhysical"); trpc_return = -3;}
            else trpc_return = clnt_native_out_int0;
        } // end if output_length
    return trpc_return;
}
    /**
     * Thread that runs PMAP_lookupServicePhysical and reports the result on its ticket.
     */
    public static class trpc_physical_trpc_nonblocking_PMAP_lookupServicePhysical extends Thread {
        HarmonyServerHandle server_handle;
        byte[] servName;
        int instance_num;
        byte[] phyServer_IP;
        HarmonyServiceObj[] service;
        HarmonyNBTicket nbticket;
        int trpc_use_backwards;
        private final HarmonyPMAP pmap;
        public trpc_physical_trpc_nonblocking_PMAP_lookupServicePhysical (HarmonyPMAP hPmap, HarmonyServerHandle server_handle,
                                                                          byte[] servName,int instance_num,byte[] phyServer_IP,HarmonyServiceObj[] service,HarmonyNBTicket nbticket,int trpc_use_backwards) {
            super("trpc_physical_trpc_nonblocking_PMAP_lookupServicePhysical_thread");
            this.pmap = hPmap;
            this.server_handle = server_handle;
            this.servName = servName;
            this.instance_num = instance_num;
            this.phyServer_IP = phyServer_IP;
            this.service = service;
            this.nbticket = nbticket;
            this.trpc_use_backwards = trpc_use_backwards;
    }
        public void free() {
            server_handle =null;
            servName = null;
            phyServer_IP = null;
            service = null;
            nbticket = null;
    }
        public void run() {
           int trpc_blocking_PMAP_lookupServicePhysical_return = 0;
            if(trpc_use_backwards == 0) {
                trpc_blocking_PMAP_lookupServicePhysical_return = pmap.trpc_physical_trpc_blocking_PMAP_lookupServicePhysical(server_handle,servName,instance_num,phyServer_IP,service,nbticket);
            }

            // call finish function on non blocking ticket
            if(nbticket != null) {nbticket.finished(trpc_blocking_PMAP_lookupServicePhysical_return);} // end if
            free();
    }
}

    /**
     * Runs PMAP_lookupServicePhysical on the server handle's queue.
     * @param server_handle the server handle object
     * @param servName name of the service
     * @param instance_num instance number of the service
     * @param phyServer_IP ip address of the server
     * @param service receives the service object found
     * @param nbticket non blocking ticket to check progress. Put null if it is a blocking call.
     * @return result code of the call, or 0 for a non blocking call
     */
    public int trpc_physical_PMAP_lookupServicePhysical(HarmonyServerHandle server_handle, byte[] servName, int instance_num,byte[] phyServer_IP, HarmonyServiceObj[] service,HarmonyNBTicket nbticket) {
        int RPCreturn = 0;
        int trpc_use_backwards = 0;
        trpc_physical_trpc_nonblocking_PMAP_lookupServicePhysical thisThread;
        HarmonyNBTicket blockingNbticket;
        if(nbticket == null) { // blocking call from client
            blockingNbticket = new HarmonyNBTicket();
            thisThread = new trpc_physical_trpc_nonblocking_PMAP_lookupServicePhysical(this,server_handle,servName,instance_num,phyServer_IP,service,blockingNbticket,trpc_use_backwards);
            // server_handle must not be null here, because addFunction is called on it directly.
            server_handle.addFunction(thisThread);
            blockingNbticket.block();
            // The result is read after cancel and join. An interrupted join is ignored.
            blockingNbticket.cancel(); try {thisThread.join();} catch(InterruptedException e) {}
            double[] progress = new double[1]; int[] outArray = new int[1]; int[] error_code = new int[1];
            blockingNbticket.check_progress(progress,outArray,error_code);
            RPCreturn = error_code[0];
        }
        else { // non blocking call from client
            RPCreturn = 0;
            nbticket.server_handle = server_handle;
            server_handle.addFunction(new trpc_physical_trpc_nonblocking_PMAP_lookupServicePhysical(this,server_handle,servName,instance_num,phyServer_IP,service,nbticket,trpc_use_backwards));
        }
        return RPCreturn;
}

    /**
     * This is the thread class to lookup a service from harmony server.
     */
    public static class trpc_nonblocking_PMAP_lookupService extends Thread {
        HarmonyServerHandle server_handle;
        byte[] name;
        int instance_num;
        byte[] ip;
        HarmonyServiceObj[] service;
        HarmonyNBTicket nbticket;
        int trpc_use_backwards;
        private final HarmonyPMAP pmap;
        public trpc_nonblocking_PMAP_lookupService (HarmonyPMAP hPmap, HarmonyServerHandle server_handle,
                                                    byte[] name,int instance_num,byte[] ip,HarmonyServiceObj[] service,HarmonyNBTicket nbticket,int trpc_use_backwards) {
            super("trpc_nonblocking_PMAP_lookupService_thread");
            this.pmap = hPmap;
            this.server_handle = server_handle;
            this.name = name;
            this.instance_num = instance_num;
            this.ip = ip;
            this.service = service;
            this.nbticket = nbticket;
            this.trpc_use_backwards = trpc_use_backwards;
        }
        public void free() {
            server_handle =null;
            name = null;
            ip = null;
            service = null;
            nbticket = null;
        }
        public void run() {
            int trpc_blocking_PMAP_lookupService_return = 0;
            if(trpc_use_backwards == 0) {
                // With backwards off this runs the local stub, so the ticket receives -100.
                trpc_blocking_PMAP_lookupService_return = pmap.trpc_blocking_PMAP_lookupService(server_handle,name,instance_num,ip,service,nbticket);
            }
            else {
                trpc_blocking_PMAP_lookupService_return = (new BridgePMAP()).lookupService(server_handle,name,instance_num,ip,service,nbticket);
            } // end else
            // call finish function on non blocking ticket
            if(nbticket != null) {nbticket.finished(trpc_blocking_PMAP_lookupService_return);} // end if
            free();
    }
}
    /**
     * This is the method to be called by clients directly to lookup a service.
     * @param server_handle the server handle object
     * @param servName name of the service
     * @param instance_num instance number of the service
     * @param phyServer_IP ip address of the server
     * @param service receives the service object found
     * @param nbticket non blocking ticket to check progress. Put null if it is a blocking call.
     * @return result code of the call, or 0 for a non blocking call
     */
    public int lookupService(HarmonyServerHandle server_handle, byte[] servName, int instance_num,byte[] phyServer_IP, HarmonyServiceObj[] service,HarmonyNBTicket nbticket) {
        int RPCreturn = 0;
        int trpc_use_backwards = 0;
        // backwards is read only when a handle is given. With a null handle the native path runs
        // and the local stub returns -100.
        if(server_handle != null && server_handle.backwards) trpc_use_backwards = 1;
        trpc_nonblocking_PMAP_lookupService thisThread;
        HarmonyNBTicket blockingNbticket;
        if(nbticket == null) { // blocking call from client
            // In backwards mode a blocking call runs BridgePMAP on the calling thread and no
            // worker thread is created.
            if(trpc_use_backwards != 0) { RPCreturn =  (new BridgePMAP()).lookupService(server_handle,servName,instance_num,phyServer_IP,service,nbticket);}
            else {  // run the call natively
                blockingNbticket = new HarmonyNBTicket(); thisThread = new trpc_nonblocking_PMAP_lookupService(this,server_handle,servName,instance_num,phyServer_IP,service,blockingNbticket,trpc_use_backwards);
                // The worker is started directly rather than queued on the handle.
                thisThread.start();blockingNbticket.block();
                blockingNbticket.cancel(); try {thisThread.join();} catch(InterruptedException e) {}
                double[] progress = new double[1]; int[] outArray = new int[1]; int[] error_code = new int[1];
                blockingNbticket.check_progress(progress,outArray,error_code);
                // The value returned is whatever check_progress leaves in error_code[0].
                RPCreturn =  error_code[0];}
        }
        else { // non blocking call from client
            RPCreturn = 0;
            // The wrapper returns 0 at once, and the result arrives through nbticket.finished.
            nbticket.server_handle = server_handle;
            thisThread = new trpc_nonblocking_PMAP_lookupService(this,server_handle,servName,instance_num,phyServer_IP,service,nbticket,trpc_use_backwards);
            thisThread.start();
        }
        return RPCreturn;
}

    /**
     * Sends PMAP_lookupAllServicePhysical to the server and decodes the reply.
     * @param server_handle the server handle object
     * @param servName name of the service
     * @param phyServer_IP IP address of the server
     * @param phyServer_port port of the server
     * @param serviceList receives the array of services found at the server
     * @param numService receives the number of services
     * @param nbticket non blocking ticket to check progress
     * @return result code of the call
     */
    public int trpc_physical_trpc_blocking_PMAP_lookupAllServicePhysical(HarmonyServerHandle server_handle, byte[] servName,byte[] phyServer_IP,int phyServer_port,HarmonyServiceObj[][] serviceList,int[] numService,HarmonyNBTicket nbticket) {
        int clnt_native_out_int0;
        int input_size = 0;
        int input_index = 0, output_length = 0, output_index = 0;
        byte[] input_data = null, output_data = null;
        int trpc_return = 0, func_arch_type = 16;
        long fishcount_val;

        HarmonyServerHandle handle = server_handle;
        if(server_handle == null ) {
            return -12;
        }

        fishcount_val = EFRPCUtility.getFishCounter(handle);

        int trpc_version = handle.trpc_version;
        int encrypt=handle.encrypt;
        boolean zero_terminator = handle.zero_terminator;
        //------------------ GET MSG LENGTH --------------
        input_size++;
        if(servName != null) input_size += EFRPCUtility.bytestrlen(servName) + 1;
        input_size++;
        if(phyServer_IP != null) input_size += EFRPCUtility.bytestrlen(phyServer_IP) + 1;
        // Length pass: a tag for the name plus name bytes and terminator, a tag for the IP plus IP
        // bytes and terminator, 4 for the port, and one tag byte for each out array. With a 5-byte
        // name and a 9-byte IP this is 1+6+1+10+4+1+1 = 24 bytes.
        input_size += 4;
        input_size ++;
        input_size ++;
        //----------- END GET MSG LENGTH --------------

        //------------- CREATE AND FILL THE INPUT MSG BUFFER ------------
        if(input_size > 0) input_data = new byte[input_size];
        // Out parameters send only a tag byte: 16 when the caller supplied an array to receive the
        // value, 0 when not. No value bytes follow.
        if((numService==null)){
            input_data[input_index++] = (byte)0;}
        else {
            input_data[input_index++] = (byte)func_arch_type;
            // out variable case
        }
        if((serviceList==null)){
            input_data[input_index++] = (byte)0;}
        else {
            input_data[input_index++] = (byte)func_arch_type;
            // out variable case
        }
        // Wire order is numService tag, serviceList tag, port, IP, then name. This differs from
        // the order of the length pass, which only has to reach the same total.
        EFRPCUtility.int32ToBuffer(input_data,input_index,phyServer_port,trpc_version,handle,encrypt);
        input_index += 4;
        if(phyServer_IP==null) input_data[input_index++] = 0;
        else {
            input_data[input_index++] = (byte)func_arch_type;
            int byte_string_len = EFRPCUtility.bytestrlen(phyServer_IP);
            System.arraycopy(phyServer_IP,0,input_data,input_index,byte_string_len);
            // Same string encoding as in PMAP_initializePhysical: encryption covers the
            // terminator, and both branches advance by len+1.
            if((trpc_version >= 10) && (encrypt==1)) {
                input_data[input_index+byte_string_len] = (byte)0; // catch debug case
                for(int loop=input_index; loop < input_index+byte_string_len+1;loop++) {input_data[loop] = EFRPCUtility.encryptByte(input_data[loop],handle);};
                input_index += byte_string_len + 1;

            }
            else {
                input_index += byte_string_len;
                input_data[input_index++] = (byte)0; // to catch debug case of non-terminated byte string
            }
        }
        if(servName==null) input_data[input_index++] = 0;
        else {
            input_data[input_index++] = (byte)func_arch_type;
            int byte_string_len = EFRPCUtility.bytestrlen(servName);
            System.arraycopy(servName,0,input_data,input_index,byte_string_len);
            if((trpc_version >= 10) && (encrypt==1)) {
                input_data[input_index+byte_string_len] = (byte)0; // catch debug case
                for(int loop=input_index; loop < input_index+byte_string_len+1;loop++) {input_data[loop] = EFRPCUtility.encryptByte(input_data[loop],handle);};
                input_index += byte_string_len + 1;

            }
            else {
                input_index += byte_string_len;
                input_data[input_index++] = (byte)0; // to catch debug case of non-terminated byte string
            }
        }
        // check debug case
        if(input_index != input_size) { System.err.println("PMAP_lookupAllServicePhysical: ERROR: input_index " + input_index + " != input_length " + input_size);}
        //-------------- END CREATE AND FILL THE INPUT MSG BUFFER ----------

        int[] error_code = new int[1];
        error_code[0] = 0;
        boolean DEBUG_NO_RUN_TRPC = false;
        if(DEBUG_NO_RUN_TRPC) {
            error_code[0] = -89;
            output_data = null;
        }
        if(handle.m_socket==null) {
            error_code[0] = -88;
            output_data = null;
        }
        if( error_code[0] == 0 ) {
            output_data = handle.m_socket.trpc_call("PMAP_lookupAllServicePhysical",input_data,error_code,trpc_version,1,2,handle.timeout,0,fishcount_val,nbticket);
        }

        if(output_data != null) output_length = output_data.length;
        else {
            if(error_code[0] >= 0) error_code[0] = -1030;
        }

        // check if the trpc call caught an error
        if(error_code[0] < 0) {
            output_length = error_code[0]; // output length invalid so check for error messages
            if(output_length == -2) trpc_return = -2;
            else if(output_length == -4) trpc_return = -99;
            else if(output_length == -90) trpc_return = -102;
            else if(output_length == -1027) trpc_return = -103;
            else if(output_length == -1030) trpc_return = -10;
            else if(output_length == -1035) trpc_return = -60;
            else if(output_length == -89) trpc_return = -41;
            else if(output_length == -88) trpc_return = -12;
            else trpc_return = -100;
        } // end if

        if(output_length >= 0) {
//---------- DECODE AND FILL THE OUTPUT DATA -----------------------------------
            int int_0;
            int_0 = EFRPCUtility.bufferToint32(output_data,output_index,trpc_version,handle,encrypt);
            output_index += 4; clnt_native_out_int0 = int_0;
            // The count comes before the list: a tag byte, then an int32 only when the tag is
            // nonzero.
            if(numService != null) {
                // A zero tag only clears the local reference. The caller's numService[0] keeps
                // whatever it held before.
                if(output_data[output_index++] == 0) numService = null;
                else {
                    numService[0] = EFRPCUtility.bufferToint32(output_data,output_index,trpc_version,handle,encrypt);
                    output_index += 4;
                }
            }
            else {
                // When the caller gave no numService array, a count the server sent anyway is
                // stepped over, 4 bytes, so the list still lines up.
                if(output_data[output_index++] != 0) output_index += 4;
            }
            if(serviceList != null) {
                // The element count is read from numService[0], which was filled a few bytes
                // earlier from this same reply. A serviceList request therefore needs a numService
                // array, and the reply must carry the count with a nonzero tag.
                if(output_data[output_index++] != 0) {
                    // every element takes at least one byte of the reply
                    if(numService[0] > output_length - output_index) {
                        System.err.println("PMAP_lookupAllServicePhysical: ERROR: service count " + numService[0] + " exceeds output_length " + output_length);
                        server_error_handler_pmap_0("PMAP_lookupAllServicePhysical");
                        // This early return skips the final length check and leaves serviceList[0]
                        // as it was.
                        return -3;
                    }
                    // A zero or negative count yields a null list, and neither loop below runs.
                    if(numService[0] <= 0) serviceList[0] = null;
                    else {
                        serviceList[0] = new HarmonyServiceObj[numService[0]];
                    }
                    for(int j0=0; j0 < numService[0];j0++) {serviceList[0][j0] = new HarmonyServiceObj();}
                    // Each element is an optional tag byte followed by the encoded struct when the
                    // tag is nonzero. The decoder returns the index just past the struct, so
                    // elements are read back to back with no padding.
                    for(int eleTotal=0; eleTotal < numService[0];eleTotal++) {
                        // element tags are only sent from trpc version 2 on; otherwise every element is present
                        int tagdata_contin = func_arch_type;
                        if(trpc_version >= 2) {
                            // The tag is a signed byte, so any nonzero value, negative ones
                            // included, counts as present.
                            tagdata_contin = output_data[output_index++];
                        }
                        // A zero tag leaves null in that slot and replaces the object created by
                        // the fill loop above.
                        if(tagdata_contin == 0) serviceList[0][eleTotal] = null;
                        else {
                            serviceList[0][eleTotal] = new HarmonyServiceObj();
                            //----------- DECODE AND FILL STRUCT --------------
                            output_index=serviceList[0][eleTotal].trpc_CLIENT_decode_struct_HarmonyServiceObj_from_output(serviceList[0][eleTotal],zero_terminator,trpc_version,output_data,output_index,0,6,handle,encrypt);
                        }
                    }// end for
                } // end if
                else serviceList[0] = null;
            }
            else {
                if(output_data[output_index++] != 0) {
                    for(int eleTotal=0; eleTotal < numService[0];eleTotal++) {
                        int tagdata_contin = func_arch_type;
                        if(trpc_version >= 2) {
                            tagdata_contin = (int)output_data[output_index++];
                        }
                        if(tagdata_contin != 0) {
                            //----------- DECODE AND FILL STRUCT --------------
                            output_index=serviceList[0][eleTotal].trpc_CLIENT_decode_struct_HarmonyServiceObj_from_output(serviceList[0][eleTotal],zero_terminator,trpc_version,output_data,output_index,1,6,handle,encrypt);
                        }
                    }// end for
                } // end if
            }
            //----------- CHECK BUFFER OVERFLOW --------------
            if(output_index != output_length) {
                // Any bytes left over, or an overrun by the element decoding, replaces the
                // server's result with -3.
                System.err.println("PMAP_lookupAllServicePhysical: ERROR: output_index " + output_index + " != output_length " + output_length);
                server_error_handler_pmap_0("PMAP_lookupAllServicePhysical"); trpc_return = -3;}
            else trpc_return = clnt_native_out_int0;
        } // end if output_length
    return trpc_return;
}
    /**
     * Thread that runs PMAP_lookupAllServicePhysical and reports the result on its ticket.
     */
    public static class trpc_physical_trpc_nonblocking_PMAP_lookupAllServicePhysical extends Thread {
        HarmonyServerHandle server_handle;
        byte[] servName;
        byte[] phyServer_IP;
        int phyServer_port;
        HarmonyServiceObj[][] serviceList;
        int[] numService;
        HarmonyNBTicket nbticket;
        int trpc_use_backwards;
        private final HarmonyPMAP pmap;
        public trpc_physical_trpc_nonblocking_PMAP_lookupAllServicePhysical (HarmonyPMAP hPmap, HarmonyServerHandle server_handle,
                                                                             byte[] servName,byte[] phyServer_IP,int phyServer_port,HarmonyServiceObj[][] serviceList,int[] numService,HarmonyNBTicket nbticket,int trpc_use_backwards) {
            super("trpc_physical_trpc_nonblocking_PMAP_lookupAllServicePhysical_thread");
            this.pmap = hPmap;
            this.server_handle = server_handle;
            this.servName = servName;
            this.phyServer_IP = phyServer_IP;
            this.phyServer_port = phyServer_port;
            this.serviceList = serviceList;
            this.numService = numService;
            this.nbticket = nbticket;
            this.trpc_use_backwards = trpc_use_backwards;
        }
        public void free() {
            server_handle =null;
            servName = null;
            phyServer_IP = null;
            // numService is not cleared here, but serviceList is.
            serviceList = null;
            nbticket = null;
        }
        public void run() {
            int trpc_blocking_PMAP_lookupAllServicePhysical_return = 0;
            if(trpc_use_backwards == 0) {
                trpc_blocking_PMAP_lookupAllServicePhysical_return = pmap.trpc_physical_trpc_blocking_PMAP_lookupAllServicePhysical(server_handle,servName,phyServer_IP,phyServer_port,serviceList,numService,nbticket);
            }

            // call finish function on non blocking ticket
            if(nbticket != null) {nbticket.finished(trpc_blocking_PMAP_lookupAllServicePhysical_return);} // end if
            free();
        }
    }

    /**
     * Runs PMAP_lookupAllServicePhysical on the server handle's queue.
     * @param server_handle the server handle object
     * @param servName name of the service
     * @param phyServer_IP IP address of the server
     * @param phyServer_port port of the server
     * @param serviceList receives the array of services found at the server
     * @param numService receives the number of services
     * @param nbticket non blocking ticket to check progress. Put null if it is a blocking call.
     * @return result code of the call, or 0 for a non blocking call
     */
    public int trpc_physical_PMAP_lookupAllServicePhysical(HarmonyServerHandle server_handle, byte[] servName,byte[] phyServer_IP, int phyServer_port,HarmonyServiceObj[][] serviceList, int[] numService,HarmonyNBTicket nbticket) {
        int RPCreturn = 0;
        int trpc_use_backwards = 0;
        trpc_physical_trpc_nonblocking_PMAP_lookupAllServicePhysical thisThread;
        HarmonyNBTicket blockingNbticket;
        if(nbticket == null) { // blocking call from client
            blockingNbticket = new HarmonyNBTicket();
            thisThread = new trpc_physical_trpc_nonblocking_PMAP_lookupAllServicePhysical(this,server_handle,servName,phyServer_IP,phyServer_port,serviceList,numService,blockingNbticket,trpc_use_backwards);
            // server_handle must not be null here, because addFunction is called on it directly.
            server_handle.addFunction(thisThread);
            blockingNbticket.block();
            // The result is read after cancel and join. An interrupted join is ignored.
            blockingNbticket.cancel(); try {thisThread.join();} catch(InterruptedException e) {}
            double[] progress = new double[1]; int[] outArray = new int[1]; int[] error_code = new int[1];
            blockingNbticket.check_progress(progress,outArray,error_code);
            RPCreturn = error_code[0];
        }
        else { // non blocking call from client
            RPCreturn = 0;
            nbticket.server_handle = server_handle;
            server_handle.addFunction(new trpc_physical_trpc_nonblocking_PMAP_lookupAllServicePhysical(this,server_handle,servName,phyServer_IP,phyServer_port,serviceList,numService,nbticket,trpc_use_backwards));
        }
        return RPCreturn;
}

    /**
     * This is the thread class to lookup all the services on specified harmony server
     */
    public static class trpc_nonblocking_PMAP_lookupAllService extends Thread {
        HarmonyServerHandle server_handle;
        byte[] servName;
        byte[] ip;
        int port;
        HarmonyServiceObj[][] serviceList;
        int[] numService;
        HarmonyNBTicket nbticket;
        int trpc_use_backwards;
        private final HarmonyPMAP pmap;
        public trpc_nonblocking_PMAP_lookupAllService (HarmonyPMAP hPmap, HarmonyServerHandle server_handle,
                                                       byte[] servName,byte[] ip,int port,HarmonyServiceObj[][] serviceList,int[] numService,HarmonyNBTicket nbticket,int trpc_use_backwards) {
            super("trpc_nonblocking_PMAP_lookupAllService_thread");
            this.pmap = hPmap;
            this.server_handle = server_handle;
            this.servName = servName;
            this.ip = ip;
            this.port = port;
            this.serviceList = serviceList;
            this.numService = numService;
            this.nbticket = nbticket;
            this.trpc_use_backwards = trpc_use_backwards;
    }
        public void free() {
            server_handle =null;
            servName = null;
            ip = null;
            serviceList = null;
            nbticket = null;
    }
        public void run() {
           int trpc_blocking_PMAP_lookupAllService_return = 0;
            if(trpc_use_backwards == 0) {
                // With backwards off this runs the local stub, so the ticket receives -100 and
                // neither array is written.
                trpc_blocking_PMAP_lookupAllService_return = pmap.trpc_blocking_PMAP_lookupAllService(server_handle,servName,ip,port,serviceList,numService,nbticket);
            }
            else {
                trpc_blocking_PMAP_lookupAllService_return = (new BridgePMAP()).lookupAllService(server_handle,servName,ip,port,serviceList,numService,nbticket);
            } // end else
            // call finish function on non blocking ticket
            if(nbticket != null) {nbticket.finished(trpc_blocking_PMAP_lookupAllService_return);} // end if
            free();
    }
}

    /**
     * This is the method called by client directly to lookup all the services on specified harmony server
     * @param server_handle the server handle object
     * @param servName name of the service
     * @param ip IP address of the server
     * @param port port of the server
     * @param serviceList receives the array of services found at the server
     * @param numService receives the number of services
     * @param nbticket non blocking ticket to check progress. Put null if it is a blocking call.
     * @return result code of the call, or 0 for a non blocking call
     */
    public int lookupAllService(HarmonyServerHandle server_handle, byte[] servName,byte[] ip, int port,HarmonyServiceObj[][] serviceList, int[] numService,HarmonyNBTicket nbticket) {
        int RPCreturn = 0;
        int trpc_use_backwards = 0;
        // backwards is read only when a handle is given. With a null handle the native path runs
        // and the local stub returns -100.
        if(server_handle != null && server_handle.backwards) trpc_use_backwards = 1;
        trpc_nonblocking_PMAP_lookupAllService thisThread;
        HarmonyNBTicket blockingNbticket;
        if(nbticket == null) { // blocking call from client
            // In backwards mode a blocking call runs BridgePMAP on the calling thread and no
            // worker thread is created.
            if(trpc_use_backwards != 0) { RPCreturn =  (new BridgePMAP()).lookupAllService(server_handle,servName,ip,port,serviceList,numService,nbticket);}
            else {  // run the call natively
                blockingNbticket = new HarmonyNBTicket(); thisThread = new trpc_nonblocking_PMAP_lookupAllService(this,server_handle,servName,ip,port,serviceList,numService,blockingNbticket,trpc_use_backwards);
                // The worker is started directly rather than queued on the handle.
                thisThread.start();blockingNbticket.block();
                blockingNbticket.cancel(); try {thisThread.join();} catch(InterruptedException e) {}
                double[] progress = new double[1]; int[] outArray = new int[1]; int[] error_code = new int[1];
                blockingNbticket.check_progress(progress,outArray,error_code);
                // The value returned is whatever check_progress leaves in error_code[0].
                RPCreturn =  error_code[0];}
        }
        else { // non blocking call from client
            RPCreturn = 0;
            // The wrapper returns 0 at once, and the result arrives through nbticket.finished.
            nbticket.server_handle = server_handle;
            thisThread = new trpc_nonblocking_PMAP_lookupAllService(this,server_handle,servName,ip,port,serviceList,numService,nbticket,trpc_use_backwards);
            thisThread.start();
        }
        return RPCreturn;
}

    /**
     * Sends PMAP_numServicePhysical to the server and decodes the reply.
     * @param server_handle the server handle object
     * @param phyServer_IP ip address of the server
     * @param phyServer_port port of the server
     * @param num receives the number of services
     * @param nbticket non blocking ticket to check progress
     * @return result code of the call
     */
    public int trpc_physical_trpc_blocking_PMAP_numServicePhysical(HarmonyServerHandle server_handle, byte[] phyServer_IP,int phyServer_port,int[] num,HarmonyNBTicket nbticket) {
        int clnt_native_out_int0;
        int input_size = 0;
        int input_index = 0, output_length = 0, output_index = 0;
        byte[] input_data = null, output_data = null;
        int trpc_return = 0, func_arch_type = 16;
        long fishcount_val;

        HarmonyServerHandle handle = server_handle;
        if(server_handle == null ) {
            return -12;
        }

        fishcount_val = EFRPCUtility.getFishCounter(handle);

        int trpc_version = handle.trpc_version;
        int encrypt=handle.encrypt;
        boolean zero_terminator = handle.zero_terminator;
        //------------------ GET MSG LENGTH --------------
        input_size++;
        if(phyServer_IP != null) input_size += EFRPCUtility.bytestrlen(phyServer_IP) + 1;
        input_size += 4;
        // Length pass: IP tag plus IP and terminator, 4 for the port, and 1 tag byte for num. A
        // 9-byte IP gives 1+10+4+1 = 16 bytes.
        input_size ++;
        //----------- END GET MSG LENGTH --------------

        //------------- CREATE AND FILL THE INPUT MSG BUFFER ------------
        if(input_size > 0) input_data = new byte[input_size];
        // Wire order is num tag, port, then IP. The num tag tells the server whether a count is
        // wanted.
        if(num==null) input_data[input_index++] = 0;
        else {
            input_data[input_index++] = (byte)func_arch_type;
        }
        EFRPCUtility.int32ToBuffer(input_data,input_index,phyServer_port,trpc_version,handle,encrypt);
        input_index += 4;
        if(phyServer_IP==null) input_data[input_index++] = 0;
        else {
            input_data[input_index++] = (byte)func_arch_type;
            int byte_string_len = EFRPCUtility.bytestrlen(phyServer_IP);
            System.arraycopy(phyServer_IP,0,input_data,input_index,byte_string_len);
            // Same string encoding as in PMAP_initializePhysical: encryption covers the
            // terminator, and both branches advance by len+1.
            if((trpc_version >= 10) && (encrypt==1)) {
                input_data[input_index+byte_string_len] = (byte)0; // catch debug case
                for(int loop=input_index; loop < input_index+byte_string_len+1;loop++) {input_data[loop] = EFRPCUtility.encryptByte(input_data[loop],handle);};
                input_index += byte_string_len + 1;

            }
            else {
                input_index += byte_string_len;
                input_data[input_index++] = (byte)0; // to catch debug case of non-terminated byte string
            }
        }
        // check debug case
        if(input_index != input_size) { System.err.println("PMAP_numServicePhysical: ERROR: input_index " + input_index + " != input_length " + input_size);}
        //-------------- END CREATE AND FILL THE INPUT MSG BUFFER ----------

        int[] error_code = new int[1];
        error_code[0] = 0;
        boolean DEBUG_NO_RUN_TRPC = false;
        if(DEBUG_NO_RUN_TRPC) {
            error_code[0] = -89;
            output_data = null;
        }
        if(handle.m_socket==null) {
            error_code[0] = -88;
            output_data = null;
        }
        if( error_code[0] == 0 ) {
            output_data = handle.m_socket.trpc_call("PMAP_numServicePhysical",input_data,error_code,trpc_version,1,2,handle.timeout,0,fishcount_val,nbticket);
        }

        if(output_data != null) output_length = output_data.length;
        else {
            if(error_code[0] >= 0) error_code[0] = -1030;
        }

        // check if the trpc call caught an error
        if(error_code[0] < 0) {
            output_length = error_code[0]; // output length invalid so check for error messages
            if(output_length == -2) trpc_return = -2;
            else if(output_length == -4) trpc_return = -99;
            else if(output_length == -90) trpc_return = -102;
            else if(output_length == -1027) trpc_return = -103;
            else if(output_length == -1030) trpc_return = -10;
            else if(output_length == -1035) trpc_return = -60;
            else if(output_length == -89) trpc_return = -41;
            else if(output_length == -88) trpc_return = -12;
            else trpc_return = -100;
        } // end if

        if(output_length >= 0) {
//---------- DECODE AND FILL THE OUTPUT DATA -----------------------------------
            int int_0;
            int_0 = EFRPCUtility.bufferToint32(output_data,output_index,trpc_version,handle,encrypt);
            output_index += 4; clnt_native_out_int0 = int_0;
            // The reply is the int32 result, a tag byte and, when the tag is nonzero, an int32
            // count. That is 9 bytes with the count and 5 without it.
            if(num != null) {
                // A zero tag only clears the local reference. The caller's num[0] keeps its
                // previous value.
                if(output_data[output_index++] == 0) num = null;
                else {
                    num[0] = EFRPCUtility.bufferToint32(output_data,output_index,trpc_version,handle,encrypt);
                    output_index += 4;
                }
            }
            else {
                // Without a num array, a count the server sent anyway is stepped over, 4 bytes, so
                // the length check still holds.
                if(output_data[output_index++] != 0) output_index += 4;
            }
            //----------- CHECK BUFFER OVERFLOW --------------
            if(output_index != output_length) {
                System.err.println("PMAP_numServicePhysical: ERROR: output_index " + output_index + " != output_length " + output_length);
                server_error_handler_pmap_0("PMAP_numServicePhysical"); trpc_return = -3;}
            else trpc_return = clnt_native_out_int0;
        } // end if output_length
    return trpc_return;
}
    /**
     * Thread that runs PMAP_numServicePhysical and reports the result on its ticket.
     */
    public static class trpc_physical_trpc_nonblocking_PMAP_numServicePhysical extends Thread {
        HarmonyServerHandle server_handle;
        byte[] phyServer_IP;
        int phyServer_port;
        int[] num;
        HarmonyNBTicket nbticket;
        int trpc_use_backwards;
        private final HarmonyPMAP pmap;
        public trpc_physical_trpc_nonblocking_PMAP_numServicePhysical (HarmonyPMAP hPmap, HarmonyServerHandle server_handle,
                                                                       byte[] phyServer_IP,int phyServer_port,int[] num,HarmonyNBTicket nbticket,int trpc_use_backwards) {
            super("trpc_physical_trpc_nonblocking_PMAP_numServicePhysical_thread");
            this.pmap = hPmap;
            this.server_handle = server_handle;
            this.phyServer_IP = phyServer_IP;
            this.phyServer_port = phyServer_port;
            this.num = num;
            this.nbticket = nbticket;
            this.trpc_use_backwards = trpc_use_backwards;
        }
        public void free() {
            server_handle =null;
            phyServer_IP = null;
            nbticket = null;
        }
        public void run() {
            int trpc_blocking_PMAP_numServicePhysical_return = 0;
            if(trpc_use_backwards == 0) {
                trpc_blocking_PMAP_numServicePhysical_return = pmap.trpc_physical_trpc_blocking_PMAP_numServicePhysical(server_handle,phyServer_IP,phyServer_port,num,nbticket);
            }

            // call finish function on non blocking ticket
            if(nbticket != null) {nbticket.finished(trpc_blocking_PMAP_numServicePhysical_return);} // end if
            free();
        }
    }

    /**
     * Runs PMAP_numServicePhysical on the server handle's queue.
     * @param server_handle the server handle object
     * @param phyServer_IP ip address of the server
     * @param phyServer_port port of the server
     * @param num receives the number of services
     * @param nbticket non blocking ticket to check progress. Put null if it is a blocking call.
     * @return result code of the call, or 0 for a non blocking call
     */
    public int trpc_physical_PMAP_numServicePhysical(HarmonyServerHandle server_handle, byte[] phyServer_IP, int phyServer_port,int[] num, HarmonyNBTicket nbticket) {
        int RPCreturn = 0;
        int trpc_use_backwards = 0;
        trpc_physical_trpc_nonblocking_PMAP_numServicePhysical thisThread;
        HarmonyNBTicket blockingNbticket;
        if(nbticket == null) { // blocking call from client
            blockingNbticket = new HarmonyNBTicket();
            thisThread = new trpc_physical_trpc_nonblocking_PMAP_numServicePhysical(this,server_handle,phyServer_IP,phyServer_port,num,blockingNbticket,trpc_use_backwards);
            // server_handle must not be null here, because addFunction is called on it directly.
            server_handle.addFunction(thisThread);
            blockingNbticket.block();
            // The result is read after cancel and join. An interrupted join is ignored.
            blockingNbticket.cancel(); try {thisThread.join();} catch(InterruptedException e) {}
            double[] progress = new double[1]; int[] outArray = new int[1]; int[] error_code = new int[1];
            blockingNbticket.check_progress(progress,outArray,error_code);
            RPCreturn = error_code[0];
        }
        else { // non blocking call from client
            RPCreturn = 0;
            nbticket.server_handle = server_handle;
            server_handle.addFunction(new trpc_physical_trpc_nonblocking_PMAP_numServicePhysical(this,server_handle,phyServer_IP,phyServer_port,num,nbticket,trpc_use_backwards));
        }
        return RPCreturn;
}

    /**
     * This is the thread class used to find the number of services for specified server
     */
    public static class trpc_nonblocking_PMAP_numService extends Thread {
        HarmonyServerHandle server_handle;
        byte[] ip;
        int port;
        int[] num;
        HarmonyNBTicket nbticket;
        int trpc_use_backwards;
        private final HarmonyPMAP pmap;
        public trpc_nonblocking_PMAP_numService (HarmonyPMAP hPmap, HarmonyServerHandle server_handle,
                                                 byte[] ip,int port,int[] num,HarmonyNBTicket nbticket,int trpc_use_backwards) {
            super("trpc_nonblocking_PMAP_numService_thread");
            this.pmap = hPmap;
            this.server_handle = server_handle;
            this.ip = ip;
            this.port = port;
            this.num = num;
            this.nbticket = nbticket;
            this.trpc_use_backwards = trpc_use_backwards;
    }
        public void free() {
            server_handle =null;
            ip = null;
            nbticket = null;
    }
        public void run() {
           int trpc_blocking_PMAP_numService_return = 0;
            if(trpc_use_backwards == 0) {
                // With backwards off this runs the local stub, so the ticket receives -100 and num
                // is not written.
                trpc_blocking_PMAP_numService_return = pmap.trpc_blocking_PMAP_numService(server_handle,ip,port,num,nbticket);
            }
            else {
                trpc_blocking_PMAP_numService_return = (new BridgePMAP()).numService(server_handle,ip,port,num,nbticket);
            } // end else
            // call finish function on non blocking ticket
            if(nbticket != null) {nbticket.finished(trpc_blocking_PMAP_numService_return);} // end if
            free();
    }
}

    /**
     * This is the method to find the number of services for specified server
     */
    public int numService(HarmonyServerHandle server_handle, byte[] ip, int port,int[] num, HarmonyNBTicket nbticket) {
        int RPCreturn = 0;
        int trpc_use_backwards = 0;
        // backwards is read only when a handle is given. With a null handle the native path runs
        // and the local stub returns -100.
        if(server_handle != null && server_handle.backwards) trpc_use_backwards = 1;
        trpc_nonblocking_PMAP_numService thisThread;
        HarmonyNBTicket blockingNbticket;
        if(nbticket == null) { // blocking call from client
            // In backwards mode a blocking call runs BridgePMAP on the calling thread and no
            // worker thread is created.
            if(trpc_use_backwards != 0) { RPCreturn =  (new BridgePMAP()).numService(server_handle,ip,port,num,nbticket);}
            else {  // run the call natively
                blockingNbticket = new HarmonyNBTicket(); thisThread = new trpc_nonblocking_PMAP_numService(this,server_handle,ip,port,num,blockingNbticket,trpc_use_backwards);
                // The worker is started directly rather than queued on the handle.
                thisThread.start();blockingNbticket.block();
                blockingNbticket.cancel(); try {thisThread.join();} catch(InterruptedException e) {}
                double[] progress = new double[1]; int[] outArray = new int[1]; int[] error_code = new int[1];
                blockingNbticket.check_progress(progress,outArray,error_code);
                // The value returned is whatever check_progress leaves in error_code[0].
                RPCreturn =  error_code[0];}
        }
        else { // non blocking call from client
            RPCreturn = 0;
            // The wrapper returns 0 at once, and the result arrives through nbticket.finished.
            nbticket.server_handle = server_handle;
            thisThread = new trpc_nonblocking_PMAP_numService(this,server_handle,ip,port,num,nbticket,trpc_use_backwards);
            thisThread.start();
        }
        return RPCreturn;
}
    /**
     * Sends PMAP_numInstancePhysical to the server and decodes the reply.
     * @param server_handle the server handle object
     * @param servName name of the service
     * @param phyServer_IP IP address of the server
     * @param phyServer_port port of the server
     * @param num receives the number of instances
     * @param nbticket non blocking ticket to check progress
     * @return result code of the call
     */
    public int trpc_physical_trpc_blocking_PMAP_numInstancePhysical(HarmonyServerHandle server_handle, byte[] servName,byte[] phyServer_IP,int phyServer_port,int[] num,HarmonyNBTicket nbticket) {
        int clnt_native_out_int0;
        int input_size = 0;
        int input_index = 0, output_length = 0, output_index = 0;
        byte[] input_data = null, output_data = null;
        int trpc_return = 0, func_arch_type = 16;
        long fishcount_val;

        HarmonyServerHandle handle = server_handle;
        if(server_handle == null ) {
            return -12;
        }

        fishcount_val = EFRPCUtility.getFishCounter(handle);

        int trpc_version = handle.trpc_version;
        int encrypt=handle.encrypt;
        boolean zero_terminator = handle.zero_terminator;
        //------------------ GET MSG LENGTH --------------
        input_size++;
        if(servName != null) input_size += EFRPCUtility.bytestrlen(servName) + 1;
        input_size++;
        if(phyServer_IP != null) input_size += EFRPCUtility.bytestrlen(phyServer_IP) + 1;
        input_size += 4;
        // Length pass: name tag plus name and terminator, IP tag plus IP and terminator, 4 for the
        // port, and 1 tag byte for num. A 5-byte name and a 9-byte IP give 1+6+1+10+4+1 = 23
        // bytes.
        input_size ++;
        //----------- END GET MSG LENGTH --------------

        //------------- CREATE AND FILL THE INPUT MSG BUFFER ------------
        if(input_size > 0) input_data = new byte[input_size];
        // Wire order is num tag, port, IP, then name.
        if(num==null) input_data[input_index++] = 0;
        else {
            input_data[input_index++] = (byte)func_arch_type;
        }
        EFRPCUtility.int32ToBuffer(input_data,input_index,phyServer_port,trpc_version,handle,encrypt);
        input_index += 4;
        if(phyServer_IP==null) input_data[input_index++] = 0;
        else {
            input_data[input_index++] = (byte)func_arch_type;
            int byte_string_len = EFRPCUtility.bytestrlen(phyServer_IP);
            System.arraycopy(phyServer_IP,0,input_data,input_index,byte_string_len);
            // Same string encoding as in PMAP_initializePhysical: encryption covers the
            // terminator, and both branches advance by len+1.
            if((trpc_version >= 10) && (encrypt==1)) {
                input_data[input_index+byte_string_len] = (byte)0; // catch debug case
                for(int loop=input_index; loop < input_index+byte_string_len+1;loop++) {input_data[loop] = EFRPCUtility.encryptByte(input_data[loop],handle);};
                input_index += byte_string_len + 1;

            }
            else {
                input_index += byte_string_len;
                input_data[input_index++] = (byte)0; // to catch debug case of non-terminated byte string
            }
        }
        if(servName==null) input_data[input_index++] = 0;
        else {
            input_data[input_index++] = (byte)func_arch_type;
            int byte_string_len = EFRPCUtility.bytestrlen(servName);
            System.arraycopy(servName,0,input_data,input_index,byte_string_len);
            if((trpc_version >= 10) && (encrypt==1)) {
                input_data[input_index+byte_string_len] = (byte)0; // catch debug case
                for(int loop=input_index; loop < input_index+byte_string_len+1;loop++) {input_data[loop] = EFRPCUtility.encryptByte(input_data[loop],handle);};
                input_index += byte_string_len + 1;

            }
            else {
                input_index += byte_string_len;
                input_data[input_index++] = (byte)0; // to catch debug case of non-terminated byte string
            }
        }
        // check debug case
        if(input_index != input_size) { System.err.println("PMAP_numInstancePhysical: ERROR: input_index " + input_index + " != input_length " + input_size);}
        //-------------- END CREATE AND FILL THE INPUT MSG BUFFER ----------

        int[] error_code = new int[1];
        error_code[0] = 0;
        boolean DEBUG_NO_RUN_TRPC = false;
        if(DEBUG_NO_RUN_TRPC) {
            error_code[0] = -89;
            output_data = null;
        }
        if(handle.m_socket==null) {
            error_code[0] = -88;
            output_data = null;
        }
        if( error_code[0] == 0 ) {
            output_data = handle.m_socket.trpc_call("PMAP_numInstancePhysical",input_data,error_code,trpc_version,1,2,handle.timeout,0,fishcount_val,nbticket);
        }

        if(output_data != null) output_length = output_data.length;
        else {
            if(error_code[0] >= 0) error_code[0] = -1030;
        }

        // check if the trpc call caught an error
        if(error_code[0] < 0) {
            output_length = error_code[0]; // output length invalid so check for error messages
            if(output_length == -2) trpc_return = -2;
            else if(output_length == -4) trpc_return = -99;
            else if(output_length == -90) trpc_return = -102;
            else if(output_length == -1027) trpc_return = -103;
            else if(output_length == -1030) trpc_return = -10;
            else if(output_length == -1035) trpc_return = -60;
            else if(output_length == -89) trpc_return = -41;
            else if(output_length == -88) trpc_return = -12;
            else trpc_return = -100;
        } // end if

        if(output_length >= 0) {
//---------- DECODE AND FILL THE OUTPUT DATA -----------------------------------
            int int_0;
            int_0 = EFRPCUtility.bufferToint32(output_data,output_index,trpc_version,handle,encrypt);
            output_index += 4; clnt_native_out_int0 = int_0;
            // The reply is the int32 result, a tag byte and, when the tag is nonzero, an int32
            // count. That is 9 bytes with the count and 5 without it.
            if(num != null) {
                // A zero tag only clears the local reference. The caller's num[0] keeps its
                // previous value.
                if(output_data[output_index++] == 0) num = null;
                else {
                    num[0] = EFRPCUtility.bufferToint32(output_data,output_index,trpc_version,handle,encrypt);
                    output_index += 4;
                }
            }
            else {
                // Without a num array, a count the server sent anyway is stepped over so the
                // length check still holds.
                if(output_data[output_index++] != 0) output_index += 4;
            }
            //----------- CHECK BUFFER OVERFLOW --------------
            if(output_index != output_length) {
                System.err.println("PMAP_numInstancePhysical: ERROR: output_index " + output_index + " != output_length " + output_length);
                server_error_handler_pmap_0("PMAP_numInstancePhysical"); trpc_return = -3;}
            else trpc_return = clnt_native_out_int0;
        } // end if output_length
    return trpc_return;
}
    /**
     * Thread that runs PMAP_numInstancePhysical and reports the result on its ticket.
     */
    public static class trpc_physical_trpc_nonblocking_PMAP_numInstancePhysical extends Thread {
        HarmonyServerHandle server_handle;
        byte[] servName;
        byte[] phyServer_IP;
        int phyServer_port;
        int[] num;
        HarmonyNBTicket nbticket;
        int trpc_use_backwards;
        private final HarmonyPMAP pmap;
        public trpc_physical_trpc_nonblocking_PMAP_numInstancePhysical (HarmonyPMAP hPmap, HarmonyServerHandle server_handle,
                                                                        byte[] servName,byte[] phyServer_IP,int phyServer_port,int[] num,HarmonyNBTicket nbticket,int trpc_use_backwards) {
            super("trpc_physical_trpc_nonblocking_PMAP_numInstancePhysical_thread");
            this.pmap = hPmap;
            this.server_handle = server_handle;
            this.servName = servName;
            this.phyServer_IP = phyServer_IP;
            this.phyServer_port = phyServer_port;
            this.num = num;
            this.nbticket = nbticket;
            this.trpc_use_backwards = trpc_use_backwards;
    }
        public void free() {
            server_handle =null;
            servName = null;
            phyServer_IP = null;
            nbticket = null;
    }
        public void run() {
           int trpc_blocking_PMAP_numInstancePhysical_return = 0;
            if(trpc_use_backwards == 0) {
                trpc_blocking_PMAP_numInstancePhysical_return = pmap.trpc_physical_trpc_blocking_PMAP_numInstancePhysical(server_handle,servName,phyServer_IP,phyServer_port,num,nbticket);
            }

            // call finish function on non blocking ticket
            if(nbticket != null) {nbticket.finished(trpc_blocking_PMAP_numInstancePhysical_return);} // end if
            free();
    }
}
    /**
     * Runs PMAP_numInstancePhysical on the server handle's queue.
     * @param server_handle the server handle object
     * @param servName name of the service
     * @param phyServer_IP IP address of the server
     * @param phyServer_port port of the server
     * @param num receives the number of instances
     * @param nbticket non blocking ticket to check progress. Put null if it is a blocking call.
     * @return result code of the call, or 0 for a non blocking call
     */
    public int trpc_physical_PMAP_numInstancePhysical(HarmonyServerHandle server_handle, byte[] servName, byte[] phyServer_IP, int phyServer_port,int[] num, HarmonyNBTicket nbticket) {
        int RPCreturn = 0;
        int trpc_use_backwards = 0;
        trpc_physical_trpc_nonblocking_PMAP_numInstancePhysical thisThread;
        HarmonyNBTicket blockingNbticket;
        if(nbticket == null) { // blocking call from client
            blockingNbticket = new HarmonyNBTicket();
            thisThread = new trpc_physical_trpc_nonblocking_PMAP_numInstancePhysical(this,server_handle,servName,phyServer_IP,phyServer_port,num,blockingNbticket,trpc_use_backwards);
            // server_handle must not be null here, because addFunction is called on it directly.
            server_handle.addFunction(thisThread);
            blockingNbticket.block();
            // The result is read after cancel and join. An interrupted join is ignored.
            blockingNbticket.cancel(); try {thisThread.join();} catch(InterruptedException e) {}
            double[] progress = new double[1]; int[] outArray = new int[1]; int[] error_code = new int[1];
            blockingNbticket.check_progress(progress,outArray,error_code);
            RPCreturn = error_code[0];
        }
        else { // non blocking call from client
            RPCreturn = 0;
            nbticket.server_handle = server_handle;
            server_handle.addFunction(new trpc_physical_trpc_nonblocking_PMAP_numInstancePhysical(this,server_handle,servName,phyServer_IP,phyServer_port,num,nbticket,trpc_use_backwards));
        }
        return RPCreturn;
}

    /**
     * This is the thread class used to find the number of service instances
     * for specified service at the server
     */
    public static class trpc_nonblocking_PMAP_numInstance extends Thread {
        HarmonyServerHandle server_handle;
        byte[] name;
        byte[] ip;
        int port;
        int[] num;
        HarmonyNBTicket nbticket;
        int trpc_use_backwards;
        private final HarmonyPMAP pmap;
        public trpc_nonblocking_PMAP_numInstance (HarmonyPMAP hPmap, HarmonyServerHandle server_handle,
                                                  byte[] name,byte[] ip,int port,int[] num,HarmonyNBTicket nbticket,int trpc_use_backwards) {
            super("trpc_nonblocking_PMAP_numInstance_thread");
            this.pmap = hPmap;
            this.server_handle = server_handle;
            this.name = name;
            this.ip = ip;
            this.port = port;
            this.num = num;
            this.nbticket = nbticket;
            this.trpc_use_backwards = trpc_use_backwards;
    }
        public void free() {
            server_handle =null;
            name = null;
            ip = null;
            nbticket = null;
    }
        public void run() {
           int trpc_blocking_PMAP_numInstance_return = 0;
            if(trpc_use_backwards == 0) {
                // With backwards off this runs the local stub, so the ticket receives -100 and num
                // is not written.
                trpc_blocking_PMAP_numInstance_return = pmap.trpc_blocking_PMAP_numInstance(server_handle,name,ip,port,num,nbticket);
            }
            else {
                trpc_blocking_PMAP_numInstance_return = (new BridgePMAP()).numInstance(server_handle,name,ip,port,num,nbticket);
            } // end else
            // call finish function on non blocking ticket
            if(nbticket != null) {nbticket.finished(trpc_blocking_PMAP_numInstance_return);} // end if
            free();
    }
}

    /**
     * This is the method used to find the number of service instances
     * for specified service at the server
     */
    public int numInstance(HarmonyServerHandle server_handle, byte[] name,byte[] ip, int port,int[] num,HarmonyNBTicket nbticket) {
        int RPCreturn = 0;
        int trpc_use_backwards = 0;
        // backwards is read only when a handle is given. With a null handle the native path runs
        // and the local stub returns -100.
        if(server_handle != null && server_handle.backwards) trpc_use_backwards = 1;
        trpc_nonblocking_PMAP_numInstance thisThread;
        HarmonyNBTicket blockingNbticket;
        if(nbticket == null) { // blocking call from client
            // In backwards mode a blocking call runs BridgePMAP on the calling thread and no
            // worker thread is created.
            if(trpc_use_backwards != 0) { RPCreturn =  (new BridgePMAP()).numInstance(server_handle,name,ip,port,num,nbticket);}
            else {  // run the call natively
                blockingNbticket = new HarmonyNBTicket(); thisThread = new trpc_nonblocking_PMAP_numInstance(this,server_handle,name,ip,port,num,blockingNbticket,trpc_use_backwards);
                // The worker is started directly rather than queued on the handle.
                thisThread.start();blockingNbticket.block();
                blockingNbticket.cancel(); try {thisThread.join();} catch(InterruptedException e) {}
                double[] progress = new double[1]; int[] outArray = new int[1]; int[] error_code = new int[1];
                blockingNbticket.check_progress(progress,outArray,error_code);
                // The value returned is whatever check_progress leaves in error_code[0].
                RPCreturn =  error_code[0];}
        }
        else { // non blocking call from client
            RPCreturn = 0;
            // The wrapper returns 0 at once, and the result arrives through nbticket.finished.
            nbticket.server_handle = server_handle;
            thisThread = new trpc_nonblocking_PMAP_numInstance(this,server_handle,name,ip,port,num,nbticket,trpc_use_backwards);
            thisThread.start();
        }
        return RPCreturn;
}

    /**
     * This method is called to query the RPC API version.
     * @param server_handle the server handle object
     * @param majorVersion major version of the API
     * @param minorVersion minor version of the API
     * @param nbticket non blocking ticket to check progress
     */
    public void trpc_blocking_PMAP_query_api_version (HarmonyServerHandle server_handle,int[] majorVersion,int[] minorVersion,HarmonyNBTicket nbticket) {
        int input_size = 0;
        int input_index = 0, output_length = 0, output_index = 0;
        byte[] input_data = null, output_data = null;
        int func_arch_type = 16;
        long fishcount_val;

        HarmonyServerHandle handle = server_handle;
        // A null handle returns silently. The method has no result code, so nothing signals the
        // failure.
        if(server_handle == null ) {
            return;
        }

        fishcount_val = EFRPCUtility.getFishCounter(handle);

        int trpc_version = handle.trpc_version;
        int encrypt=handle.encrypt;
        boolean zero_terminator = handle.zero_terminator;
        //------------------ GET MSG LENGTH --------------
        input_size++;
        // The request is only the two out tags, 2 bytes in total.
        input_size++;
        //----------- END GET MSG LENGTH --------------

        //------------- CREATE AND FILL THE INPUT MSG BUFFER ------------
        if(input_size > 0) input_data = new byte[input_size];
        // Wire order is minor first, then major, the reverse of the parameter order. The reply
        // uses the same order.
        if((minorVersion==null)){
            input_data[input_index++] = (byte)0;}
        else {
            input_data[input_index++] = (byte)func_arch_type;
            // out variable case
        }
        if((majorVersion==null)){
            input_data[input_index++] = (byte)0;}
        else {
            input_data[input_index++] = (byte)func_arch_type;
            // out variable case
        }
        // check debug case
        if(input_index != input_size) { System.err.println("PMAP_query_api_version: ERROR: input_index " + input_index + " != input_length " + input_size);}
        //-------------- END CREATE AND FILL THE INPUT MSG BUFFER ----------

        int[] error_code = new int[1];
        error_code[0] = 0;
        boolean DEBUG_NO_RUN_TRPC = false;
        if(DEBUG_NO_RUN_TRPC) {
            error_code[0] = -89;
            output_data = null;
        }
        if(handle.m_socket==null) {
            error_code[0] = -88;
            output_data = null;
        }
        if( error_code[0] == 0 ) {
            output_data = handle.m_socket.trpc_call("PMAP_query_api_version",input_data,error_code,trpc_version,1,2,handle.timeout,0,fishcount_val,nbticket);
        }

        if(output_data != null) output_length = output_data.length;
        else {
            if(error_code[0] >= 0) error_code[0] = -1030;
        }

        // check if the trpc call caught an error
        if(error_code[0] < 0) {
            // Unlike the other calls, errors are not mapped to a result. A failed call simply
            // leaves both arrays untouched.
            output_length = error_code[0]; // output length invalid, nothing is decoded
        } // end if

        // The reply has no leading result int32. Each version is a tag byte followed by an int32
        // when the tag is nonzero, so the reply runs from 2 bytes up to 1+4+1+4 = 10.
        if(output_length >= 0) {
//---------- DECODE AND FILL THE OUTPUT DATA -----------------------------------
            if(minorVersion != null) {
                // A zero tag only clears the local reference. The caller's array keeps its
                // previous value.
                if(output_data[output_index++] == 0) minorVersion = null;
                else {
                    minorVersion[0] = EFRPCUtility.bufferToint32(output_data,output_index,trpc_version,handle,encrypt);
                    output_index += 4;
                }
            }
            else {
                // A value the caller did not ask for is still stepped over, 4 bytes, so the next
                // field lines up.
                if(output_data[output_index++] != 0) output_index += 4;
            }
            if(majorVersion != null) {
                if(output_data[output_index++] == 0) majorVersion = null;
                else {
                    majorVersion[0] = EFRPCUtility.bufferToint32(output_data,output_index,trpc_version,handle,encrypt);
                    output_index += 4;
                }
            }
            else {
                if(output_data[output_index++] != 0) output_index += 4;
            }
            //----------- CHECK BUFFER OVERFLOW --------------
            if(output_index != output_length) {
                System.err.println("PMAP_query_api_version: ERROR: output_index " + output_index + " != output_length " + output_length);
                // A mismatch is only reported. Values already written into the arrays stay.
                server_error_handler_pmap_0("PMAP_query_api_version"); }
        } // end if output_length
}

    /**
     * This is the thread class called to get the API version.
     */
    public static class trpc_nonblocking_PMAP_query_api_version extends Thread {
        HarmonyServerHandle server_handle;
        int[] major_version;
        int[] minor_version;
        HarmonyNBTicket nbticket;
        int trpc_use_backwards;
        private final HarmonyPMAP pmap;
        public trpc_nonblocking_PMAP_query_api_version (HarmonyPMAP hPmap, HarmonyServerHandle server_handle,
                                                        int[] major_version,int[] minor_version,HarmonyNBTicket nbticket,int trpc_use_backwards) {
            super("trpc_nonblocking_PMAP_query_api_version_thread");
            this.pmap = hPmap;
            this.server_handle = server_handle;
            this.major_version = major_version;
            this.minor_version = minor_version;
            this.nbticket = nbticket;
            this.trpc_use_backwards = trpc_use_backwards;
    }
        public void free() {
            server_handle =null;
            nbticket = null;
    }
        public void run() {
            // This is the only worker whose ticket is finished without a value, because the
            // versions come back through the arrays.
            if(trpc_use_backwards == 0) {
                pmap.trpc_blocking_PMAP_query_api_version(server_handle,major_version,minor_version,nbticket);
            }
            else {
                (new BridgePMAP()).query_api_version(server_handle,major_version,minor_version,nbticket);
            } // end else
            // call finish function on non blocking ticket
            if(nbticket != null) {nbticket.finished();} // end if
            free();
    }
}

    /**
     * This method is called to query the RPC API version.
     * @param server_handle the server handle object
     * @param majorVersion major version of the API
     * @param minorVersion minor version of the API
     * @param nbticket non blocking ticket to check progress. Put null if it is a blocking call.
     */
    public void query_api_version(HarmonyServerHandle server_handle, int[] majorVersion, int[] minorVersion,HarmonyNBTicket nbticket) {
        int trpc_use_backwards = 0;
        if(server_handle != null && server_handle.backwards) trpc_use_backwards = 1;
        trpc_nonblocking_PMAP_query_api_version thisThread;
        HarmonyNBTicket blockingNbticket;
        if(nbticket == null) { // blocking call from client
            // In backwards mode a blocking call runs BridgePMAP on the calling thread and no
            // worker thread is created.
            if(trpc_use_backwards != 0) {  (new BridgePMAP()).query_api_version(server_handle,majorVersion,minorVersion,nbticket);}
            else {  // run the call natively
                blockingNbticket = new HarmonyNBTicket(); thisThread = new trpc_nonblocking_PMAP_query_api_version(this,server_handle,majorVersion,minorVersion,blockingNbticket,trpc_use_backwards);
                // The blocking path starts its own thread.
                thisThread.start();blockingNbticket.block();
                blockingNbticket.cancel(); try {thisThread.join();} catch(InterruptedException e) {}
                double[] progress = new double[1]; int[] outArray = new int[1]; int[] error_code = new int[1];
                // The progress values are read and then dropped. The caller gets the versions only
                // through the arrays.
                blockingNbticket.check_progress(progress,outArray,error_code);
            }
        }
        else { // non blocking call from client
            nbticket.server_handle = server_handle;
            // The non-blocking path queues the worker on the handle rather than starting it, so
            // server_handle must not be null here even though the blocking path accepts null.
            server_handle.addFunction(new trpc_nonblocking_PMAP_query_api_version(this,server_handle,majorVersion,minorVersion,nbticket,trpc_use_backwards));
        }
}

    /**
     * This is the thread class called to get client api version.
     */
    public static class trpc_nonblocking_PMAP_client_api_version extends Thread {
        int[] major_version;
        int[] minor_version;
        HarmonyNBTicket nbticket;
        int trpc_use_backwards;
        private final HarmonyPMAP pmap;
        public trpc_nonblocking_PMAP_client_api_version (HarmonyPMAP hPmap,
                                                         int[] major_version,int[] minor_version,HarmonyNBTicket nbticket,int trpc_use_backwards) {
            super("trpc_nonblocking_PMAP_client_api_version_thread");
            this.pmap = hPmap;
            this.major_version = major_version;
            this.minor_version = minor_version;
            this.nbticket = nbticket;
            this.trpc_use_backwards = trpc_use_backwards;
    }
        public void free() {
            nbticket = null;
    }
        public void run() {
            if(trpc_use_backwards == 0) {
                pmap.trpc_blocking_PMAP_client_api_version(major_version,minor_version,nbticket);
            }
            else {
                (new BridgePMAP()).client_api_version(major_version,minor_version,nbticket);
            } // end else
            // call finish function on non blocking ticket
            if(nbticket != null) {nbticket.finished();} // end if
            free();
    }
}

    /**
     * This is the method called to get client api version.
     */
    public void client_api_version(int[] major_version, int[] minor_version,HarmonyNBTicket nbticket) {
        // This is always 0, so the BridgePMAP branch of the worker is never taken from this
        // wrapper.
        int trpc_use_backwards = 0;
        trpc_nonblocking_PMAP_client_api_version thisThread;
        HarmonyNBTicket blockingNbticket;
        if(nbticket == null) { // blocking call from client
            blockingNbticket = new HarmonyNBTicket(); thisThread = new trpc_nonblocking_PMAP_client_api_version(this,major_version,minor_version,blockingNbticket,trpc_use_backwards);
            thisThread.start();blockingNbticket.block();
            // The result is read after cancel and join. An interrupted join is ignored, and the
            // values are then read without waiting further.
            blockingNbticket.cancel(); try {thisThread.join();} catch(InterruptedException e) {}
            double[] progress = new double[1]; int[] outArray = new int[1]; int[] error_code = new int[1];
            blockingNbticket.check_progress(progress,outArray,error_code);
        }
        else { // non blocking call from client
            // No server is involved, so the ticket is given no handle.
            nbticket.server_handle = null;
            thisThread = new trpc_nonblocking_PMAP_client_api_version(this,major_version,minor_version,nbticket,trpc_use_backwards);
            thisThread.start();
        }
}
/**
 * Returns fixed values without contacting any server. Both arrays must be non-null and hold at
 * least one element.
 */
void trpc_blocking_PMAP_client_api_version(int[] major_version, int[] minor_version,HarmonyNBTicket nbticket) {
    // Major version 1 and minor version 2 together make client API version 1.2.
    major_version[0] = 1;
    minor_version[0] = 2;
}
}
