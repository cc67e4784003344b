package com.brirolor.harmony_efi;

import com.brirolor.harmony_bridge.BridgePRINTME;
import com.brirolor.harmony_core.EFRPCUtility;
import com.brirolor.harmony_core.HarmonyNBTicket;
import com.brirolor.harmony_core.HarmonyServerHandle;

/**
 * Client-side stubs for the PRINTME remote procedures. Each public call either runs inline, runs
 * on a worker thread the caller waits for, or is queued on the server handle when the caller
 * supplies a ticket.
 */
public class HarmonyPRINTME {


    /** userDeleteDocument (public interface) ******************/
    public int userDeleteDocument(HarmonyServerHandle server_handle, IPrintMeSessionHandle handle, byte[] docID, HarmonyNBTicket nbticket)
    /* docID:IN */
    {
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
                    final Thread my_thread = new trpc_nonblocking_PRINTME_userDeleteDocument(this, server_handle, handle, docID, auto_ticket, trpc_use_backwards);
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
                server_handle.addFunction(new trpc_nonblocking_PRINTME_userDeleteDocument(this, server_handle, handle, docID, nbticket, trpc_use_backwards));
            }
        }
        return result;
    }


    /** PRINTME_userRequestDocument ******************/
    public int trpc_blocking_PRINTME_userRequestDocument(HarmonyServerHandle server_handle, IPrintMeSessionHandle handle, byte[] docID, long copies, HarmonyNBTicket nbticket)
    /* docID:IN */
    {
        int result = 0;    /* accumulates the required buffer size */
        int input_length = 0;
        int input_index = 0;
        byte[] input_buffer = null;
        int output_length = 0;
        int output_index = 0;
        byte[] output_buffer = null;
        int my_result = 0;
        int tag = 0x10;
        final String proc_name = "PRINTME_userRequestDocument";
        long   fish_counter = 0;
        int last_write_thru_error = 0;
        // A missing server handle returns -12 before the mutex is taken. This is the same code
        // that is returned below when the socket is absent.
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
            input_length += result;
            /*
            ** encode data
            */
            if (input_length > 0) {
               input_buffer = new byte[input_length];
            }
            // The copies field goes first on the wire even though the size was tallied last. The
            // size only depends on the set of fields, so the tally order doesn't matter, but the
            // encode order must match what the server decodes.
            EFRPCUtility.uint32ToBuffer(input_buffer, input_index, copies, trpc_version, server_handle, encrypt);
            input_index += 4;
            // Optional strings are sent as a one-byte tag, 0 for absent or 0x10 for present,
            // followed by the bytes and a zero terminator. For example, docID "AB" takes 1 + 2 + 1
            // = 4 bytes.
            if (docID == null) {
                input_buffer[input_index++] = 0;                 // tag if optional
            }
            else {
                input_buffer[input_index++] = (byte) tag;      // tag if optional
                final int count = EFRPCUtility.bytestrlen(docID);
                System.arraycopy(docID, 0, input_buffer, input_index, count);
                // On encrypted links at version 10 or later, the terminator is written before the
                // loop so that it is encrypted along with the text. Otherwise it is appended in
                // clear. Both branches advance input_index by count + 1, which keeps the tally in
                // line.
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
            // The session handle is encoded after docID, although its size was counted first. Its
            // struct encoder returns the next free index.
            if (handle == null) {
                input_buffer[input_index++] = 0;                 // tag if optional
            }
            else {
                input_buffer[input_index++] = (byte) tag;      // tag if optional
                input_index = handle.trpc_CLIENT_encode_struct_IPrintMeSessionHandle_as_input(handle,  trpc_version, input_buffer, input_index, server_handle, encrypt);
            }
            // A mismatch here only logs a message. The buffer is still sent, so any change to the
            // tally must be matched by the same change in the encoder.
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
            // With no socket, the call is skipped and the result becomes -12 through the mapping
            // below.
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
            // Negative transport codes are copied into output_length so that the decode step below
            // is skipped. Any code not listed here becomes -100.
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
            // The reply must be exactly one 4-byte int32. Any extra or missing bytes turn the
            // result into -3.
            if (output_length >= 0) {
                /*
                ** decode data
                */
                my_result = EFRPCUtility.bufferToint32(output_buffer, output_index, trpc_version, server_handle, encrypt);
                output_index += 4;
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
        HarmonyServerHandle server_handle;
        IPrintMeSessionHandle handle;
        byte[] docID;
        long numCopies;
        HarmonyNBTicket   nbticket;
        int       trpc_use_backwards;
        private final HarmonyPRINTME owner;

        /**
         * The byte arrays are kept by reference, so the caller must not change them until the
         * thread has run.
         */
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
             * Clears the references once the call is done, so a thread object that is kept alive
             * after finishing does not keep the session, the document id or the ticket reachable.
             */
            public void free() {
                server_handle = null;
                handle = null;
                docID = null;
                nbticket = null;
            }

            /**
             * Runs the blocking stub on this thread, or the bridge when in backwards mode. It
             * reports the result through the ticket if there is one, then drops its references.
             */
            public void run() {
            int result;
            if (trpc_use_backwards == 0) {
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
        int result = 0;    /* my_result */
        int trpc_use_backwards = 0;
        int error_dummy = 0;
        /* check for backwards compatibility */
        if ((server_handle != null) && (server_handle.backwards)) {
            trpc_use_backwards = 1;
        }
        if (error_dummy == 0) {
            // In backwards mode without a ticket, the bridge is called directly on the caller's
            // thread with a null ticket.
            if (nbticket == null) {
                if (trpc_use_backwards != 0) {
                    result = new BridgePRINTME().userRequestDocument(server_handle, handle, docID, copies, nbticket);
                }
                else {
                    /* blocking call: run the worker thread with a private ticket and wait for it */
                    final HarmonyNBTicket auto_ticket = new HarmonyNBTicket();
                    final Thread my_thread = new trpc_nonblocking_PRINTME_userRequestDocument(this, server_handle, handle, docID, copies, auto_ticket, trpc_use_backwards);
                    // The private ticket lets this caller wait for the worker thread. block()
                    // returns once the worker reports finished, cancel() and join() make sure the
                    // thread has stopped, and the result is then read back from the ticket's error
                    // slot.
                    my_thread.start();
                    auto_ticket.block();
                    auto_ticket.cancel();
                    // An interrupt during join is ignored, so the result is still read from the
                    // ticket afterwards.
                    try { my_thread.join(); } catch (InterruptedException e) {}
                    final double[] progress = new double[1];
                    final int[] state = new int[1];
                    final int[] nb_error = new int[1];
                    auto_ticket.check_progress(progress, state, nb_error);
                    result = nb_error[0];
                }
            } else {
                // Queued calls return 0 right away. server_handle is dereferenced here without a
                // null check, unlike the blocking path, which returns -12 for a null handle.
                result = 0;
                // Binds the caller's ticket to this server before the call is queued.
                nbticket.server_handle = server_handle;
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
            // The order on the wire is copies, then password, then drn. This is the reverse of the
            // parameter order and of the tally.
            EFRPCUtility.uint32ToBuffer(input_buffer, input_index, copies, trpc_version, server_handle, encrypt);
            input_index += 4;
            if (password == null) {
                input_buffer[input_index++] = 0;                 // tag if optional
            }
            else {
                input_buffer[input_index++] = (byte) tag;      // tag if optional
                final int count = EFRPCUtility.bytestrlen(password);
                System.arraycopy(password, 0, input_buffer, input_index, count);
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
        HarmonyServerHandle server_handle;
        byte[] drn;
        /**
         * The password is held in this thread object until run() finishes and free() clears the
         * reference.
         */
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
                result = owner.trpc_blocking_PRINTME_userRequestDocumentByDRN(server_handle, drn, drnPassword, numCopies, nbticket);
	    }
	    else {
                // Backwards mode passes the same arguments to the bridge instead of the encoded
                // call.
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
                server_handle.addFunction(new trpc_nonblocking_PRINTME_userRequestDocumentByDRN(this, server_handle, drn, password, copies, nbticket, trpc_use_backwards));
            }
        }
        return result;
    }


    /** PRINTME_adminOpenSession ******************/
    public int trpc_blocking_PRINTME_adminOpenSession(HarmonyServerHandle server_handle, IPrintMeSessionHandle handle, HarmonyNBTicket nbticket)
    /* handle:OUT */
    {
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
            // A single tag byte makes up the whole request.
            input_length += result;
            /*
            ** encode data
            */
            if (input_length > 0) {
               input_buffer = new byte[input_length];
            }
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
                // A reply tag of 0 means no session data follows, and the handle is left
                // untouched.
                if (output_buffer[output_index++] == 0) {
                    /* session handle not returned */
                }
                else {
                    // Filled in place from the reply. The decoder returns the index just past the
                    // struct, and that index must match the reply length.
                    output_index = handle.trpc_CLIENT_decode_struct_IPrintMeSessionHandle_from_output(handle,  zero_terminator, trpc_version, output_buffer, output_index, 0, 2, server_handle, encrypt);
                }
                // Trailing or missing bytes after the optional handle give -3. By this point the
                // handle may already be partly filled.
                if (output_index != output_length) {
                    System.err.println(proc_name + ": ERROR: output_index " + output_index + " != output_length " + output_length);
                    my_result = -3;
                }
            }
        }
        return my_result;
    }

}
