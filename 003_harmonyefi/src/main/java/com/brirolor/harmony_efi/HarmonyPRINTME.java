package com.brirolor.harmony_efi;

import com.brirolor.harmony_core.EFRPCUtility;
import com.brirolor.harmony_core.HarmonyNBTicket;
import com.brirolor.harmony_core.HarmonyServerHandle;

public class HarmonyPRINTME {
    public int trpc_blocking_PRINTME_userOpenSession( HarmonyServerHandle server_handle, IPrintMeSessionHandle handle, HarmonyNBTicket nbticket ) {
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
            boolean zeroes_terminate = server_handle.zero_terminator;
            blen += 1; // for record tag or pointer tag
            if( blen > 0 )
            {
                input_buffer = new byte[ blen ];
            }
            if( handle == null ) {
                input_buffer[ boffset++ ] = ( byte )0;
            }
            else {
                input_buffer[ boffset++ ] = ( byte )0x10;
            }
            if( boffset != blen )
                System.err.println( "PRINTME_userOpenSession: ERROR: input_index " + boffset + " != input_length " + blen );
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
                output_buffer = server_handle.m_socket.trpc_call("PRINTME_userOpenSession", input_buffer, dont_break_now, trpc_version, 1, 2, server_handle.timeout, 0, fish_key, nbticket );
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
                // a zero tag means no session handle was returned
                if ( output_buffer[ out_index++ ] != ( byte )0 ) {
                    out_index = handle.trpc_CLIENT_decode_struct_IPrintMeSessionHandle_from_output(handle, zeroes_terminate, trpc_version, output_buffer, out_index, 0, 2, server_ref, encrypt_method);
                }
                if( out_index != out_len )
                {
                    System.err.println( "PRINTME_userOpenSession: ERROR: output_index " + out_index + " != output_length " + out_len );
                    return_value = -3; //output length mismatch
                }
            }
        }
        return( return_value );
    }

    static public class trpc_nonblocking_PRINTME_userOpenSession
    extends Thread {
        HarmonyServerHandle server_handle;
        IPrintMeSessionHandle handle;
        HarmonyNBTicket nbticket;
        int trpc_use_backwards;
        private final HarmonyPRINTME outer;

        public trpc_nonblocking_PRINTME_userOpenSession(HarmonyPRINTME parent, HarmonyServerHandle arg0_client_handle, IPrintMeSessionHandle arg1_handle, HarmonyNBTicket arg10_nbticket, int use_backwards ) {
                super( "trpc_nonblocking_PRINTME_userOpenSession_thread" );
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

        public void run() {
            int _trpc_ret = 0;
            if( trpc_use_backwards == 0 )
                _trpc_ret = outer.trpc_blocking_PRINTME_userOpenSession( server_handle, this.handle, nbticket );
            else {
                com.brirolor.harmony_bridge.BridgePRINTME bridge = new com.brirolor.harmony_bridge.BridgePRINTME();
                _trpc_ret = bridge.userOpenSession( server_handle, this.handle, nbticket );
            }
            if( nbticket != null ) {
                nbticket.finished( _trpc_ret );
            }
            free();
        }
    }

    public int userOpenSession( HarmonyServerHandle server_handle, IPrintMeSessionHandle arg1_handle, HarmonyNBTicket nbticket ) {
        int return_value = 0;
        int trpc_use_backwards = 0;
        final HarmonyServerHandle server_ref = server_handle;
        if( (server_handle != null) && ( server_ref.backwards ) )
            trpc_use_backwards = 1;
        if( nbticket == null ) {
            if( trpc_use_backwards != 0 ) {
                com.brirolor.harmony_bridge.BridgePRINTME bridge = new com.brirolor.harmony_bridge.BridgePRINTME();
                return_value = bridge.userOpenSession( server_handle, arg1_handle, nbticket );
            }
            else {
                // run the call on a worker thread and wait for its result
                HarmonyNBTicket ticket = new HarmonyNBTicket();
                Thread mythread = new trpc_nonblocking_PRINTME_userOpenSession( this, server_handle, arg1_handle, ticket, trpc_use_backwards );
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
                return_value = first_valid_dont_break_now_field_index[ 0 ];
            }
        }
        else{
            return_value = 0;
            nbticket.server_handle = server_handle;
            server_handle.addFunction(
                                      new trpc_nonblocking_PRINTME_userOpenSession(
                                                                                   this, server_handle, arg1_handle, nbticket, trpc_use_backwards ) );
        }
        return( return_value );
    }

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

        synchronized( server_ref.fish_state_mutex ) {
            long fish_key = EFRPCUtility.getFishCounter(server_ref);
            int trpc_version = server_handle.trpc_version;
            int encrypt_method = server_handle.encrypt;
            blen += 1; // for record tag or pointer tag
            if( handle != null ) {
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
                output_buffer = server_handle.m_socket.trpc_call("PRINTME_userCloseSession", input_buffer, dont_break_now, trpc_version, 1, 2, server_handle.timeout, 0, fish_key, nbticket );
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
                    System.err.println( "PRINTME_userCloseSession: ERROR: output_index " + out_index + " != output_length " + out_len );
                    return_value = -3; //output length mismatch
                }
            }
        }
        return( return_value );
    }

    static public class trpc_nonblocking_PRINTME_userCloseSession
    extends Thread {
        HarmonyServerHandle server_handle;
        IPrintMeSessionHandle handle;
        HarmonyNBTicket nbticket;
        int trpc_use_backwards;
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
                return_value = first_valid_dont_break_now_field_index[ 0 ];
            }
        }
        else{
            return_value = 0;
            nbticket.server_handle = server_handle;
            server_handle.addFunction(
                                      new trpc_nonblocking_PRINTME_userCloseSession(
                                                                                   this, server_handle, arg1_handle, nbticket, trpc_use_backwards ) );
        }
        return( return_value );
    }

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
            blen += 1; // for record tag or pointer tag
            if( handle != null ) {
                blen += handle.trpc_CLIENT_tally_struct_IPrintMeSessionHandle_size( handle, trpc_version );
            }
            blen += 1; // for record tag or pointer tag
            if( pmsAccountNum != null )
            {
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
            if( pmsName == null )
                input_buffer[ boffset++ ] = 0;
            else {
                input_buffer[ boffset++ ] = 0x10;
                int bytestr_len_tmp = EFRPCUtility.bytestrlen( pmsName );
                System.arraycopy( pmsName, 0, input_buffer, boffset, bytestr_len_tmp );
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
                return_value = first_valid_dont_break_now_field_index[ 0 ];
            }
        }
        else{
            return_value = 0;
            nbticket.server_handle = server_handle;
            server_handle.addFunction(
                                      new trpc_nonblocking_PRINTME_userLoginPrintMeServer(
                                                                                   this, server_handle, arg1_handle, arg2_pmsAccountNum, arg3_pmsPassword, arg4_pmsName, nbticket, trpc_use_backwards ) );
        }
        return( return_value );
    }
}
