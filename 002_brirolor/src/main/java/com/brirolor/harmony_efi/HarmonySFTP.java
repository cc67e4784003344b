/*
 * Turns SFTP operations into remote procedure calls over a server handle's socket and decodes
 * their integer results. Each remote operation has three parts. A public entry point chooses a
 * path. A trpc_blocking_ method sizes a byte buffer, writes presence markers, integers and
 * zero-terminated strings into it, calls m_socket.trpc_call, and maps failure statuses to its own
 * return codes. A nested Thread subclass runs either that method or the matching BridgeSFTP call
 * and reports the result to an HarmonyNBTicket. The session handle links the calls: OpenSession
 * sets its server_handle and secure_handle, and CloseSession and PutFile read both, so a session
 * has to be opened first.
 */
package com.brirolor.harmony_efi;

import com.brirolor.harmony_bridge.BridgeSFTP;
import com.brirolor.harmony_core.EFRPCUtility;
import com.brirolor.harmony_core.HarmonyNBTicket;
import com.brirolor.harmony_core.HarmonyServerHandle;
import com.brirolor.harmony_core.HarmonySessionHandle;

public class HarmonySFTP {
    /**
     * Width in bytes of each encoded 32-bit integer. Both the size estimates and the read and
     * write cursors advance by this amount, which keeps the estimated length and the written
     * length in step.
     */
    private static final int int4_size = 4;

    /**
     * Reads a reply byte without going past the end: any index at or beyond buf.length yields 0,
     * which the decoders treat as an absent marker. For example, with a 4-byte reply, byteAt(out,
     * 4) returns 0, so a reply cut off right after its status word reads as carrying no optional
     * value.
     */
    private static byte byteAt(byte[] buf, int i) {
        return i < buf.length ? buf[i] : 0;
    }

    /**
     * Called with the procedure name once a reply's decoded length differs from its real length.
     * Its body is empty, so the stderr line printed just before the call is the only trace of the
     * mismatch.
     */
    void server_error_handler_sftp_0(String msg) {
    }

    /**
     * Prints the message to standard error after a fixed "resource error :" prefix.
     */
    void resource_error_handler_sftp_0(String msg) {
        System.err.println(new StringBuffer().append("resource error :").append(msg)
                .toString());
    }

    /**
     * Sends the timeout, server name, password and user name in one request. On success it stores
     * the session id from the reply into handle.secure_handle. Arguments go onto the wire in the
     * reverse of the parameter order: handle marker, timeout, svrName, password, userName. The
     * result is the server's status word, a mapped transport code, or -3 when the reply length
     * does not match what was decoded. The ticket is only passed on to trpc_call.
     */
    public int trpc_blocking_SFTP_OpenSession(HarmonyServerHandle server_handle, byte[] userName, byte[] password, byte[] svrName, int timeout, HarmonySessionHandle handle, HarmonyNBTicket ticket) {
        int trpc_version;
        int index = 0;
        int output_length = 0;
        int out_index = 0;
        int estimate_length = 0;
        byte[] merged = null;
        byte[] out = null;
        int return_value = 0;
        // presence marker written before an argument that is not null
        byte avail_char = 16;
        int remote_proc_call_status = 0;
        HarmonyServerHandle handleSrv = server_handle;
        // A null server handle returns -12 before anything is sized or sent. The same code is used
        // later when the socket is missing, so a caller sees both cases as -12.
        if (server_handle == null) {
            return -12;
        }
        // The request id is taken once, before the buffer is built, and is passed unchanged to
        // trpc_call.
        long trpc_request_id = EFRPCUtility.getFishCounter(handleSrv);
        trpc_version = server_handle.trpc_version;
        int encryptOn = server_handle.encrypt;
        boolean zero_terminator = server_handle.zero_terminator;
        // Each string argument costs one presence byte, plus its bytestrlen length and one
        // terminator when it is non-null. Worked example: userName of length 3, password of length
        // 5 and svrName null give 1+4, then 1+6, then 1, then 4 for the timeout and 1 for the
        // handle marker, 18 bytes in all.
        estimate_length++;
        if (userName != null) {
            int bufStrLength = EFRPCUtility.bytestrlen(userName);
            estimate_length += bufStrLength + 1;
        }
        estimate_length++;
        if (password != null) {
            int bufStrLength = EFRPCUtility.bytestrlen(password);
            estimate_length += bufStrLength + 1;
        }
        estimate_length++;
        if (svrName != null) {
            int bufStrLength = EFRPCUtility.bytestrlen(svrName);
            estimate_length += bufStrLength + 1;
        }
        // The timeout always takes a fixed four bytes and has no presence marker, because an int
        // cannot be absent.
        estimate_length += int4_size;
        int heap_size = 0;
        // presence byte of the session handle
        estimate_length++;
        // heap_size stays 0, so the buffer is exactly the estimate. Every write below has to land
        // inside it, and the index check after writing confirms that the estimate and the writes
        // agree.
        int input_length = estimate_length + heap_size;
        if (input_length > 0) {
            merged = new byte[input_length];
        }
        // A null handle is not rejected at once. A 0 marker is written and status -89 is kept, so
        // the remote call is skipped later and -41 is returned. The rest of the buffer is still
        // filled, so the length check further down passes.
        if (handle == null) {
            remote_proc_call_status = -89;
            merged[index++] = 0;
        } else {
            merged[index++] = avail_char;
        }
        // int32ToBuffer gets the version, server and encryption flag along with the value. It does
        // not move index itself, so the cursor is advanced explicitly right after.
        EFRPCUtility.int32ToBuffer(merged, index, timeout, trpc_version, handleSrv, encryptOn);
        index += int4_size;
        // All the string branches below follow one pattern. With trpc_version below 10 or
        // encryptOn other than 1, the bytes are copied and a plain 0 terminator is appended.
        // Otherwise the terminator is placed first, and then every byte including it goes through
        // encryptByte. For a 5-byte string copied at index 6, bytes 6 to 11 are transformed and
        // index ends at 12.
        if (svrName != null) {
            merged[index++] = avail_char;
            int svrNameStrLen = EFRPCUtility.bytestrlen(svrName);
            System.arraycopy(svrName, 0, merged, index, svrNameStrLen);
            if ((trpc_version < 10) || (encryptOn != 1)) {
                index += svrNameStrLen;
                merged[index++] = 0;
            } else {
                merged[index + svrNameStrLen] = 0;
                for (int i = index; i < index + svrNameStrLen + 1; i++) {
                    merged[i] = EFRPCUtility.encryptByte(merged[i], handleSrv);
                }
                index += svrNameStrLen + 1;
            }
        } else {
            // A null string costs only this single 0 marker, matching the one byte counted for it
            // in the estimate.
            merged[index++] = 0;
        }
        if (password != null) {
            merged[index++] = avail_char;
            int passwordStrLen = EFRPCUtility.bytestrlen(password);
            System.arraycopy(password, 0, merged, index, passwordStrLen);
            if ((trpc_version < 10) || (encryptOn != 1)) {
                index += passwordStrLen;
                merged[index++] = 0;
            } else {
                merged[index + passwordStrLen] = 0;
                for (int i = index; i < index + passwordStrLen + 1; i++) {
                    merged[i] = EFRPCUtility.encryptByte(merged[i], handleSrv);
                }
                index += passwordStrLen + 1;
            }
        } else {
            merged[index++] = 0;
        }
        if (userName != null) {
            merged[index++] = avail_char;
            int userNameStrLen = EFRPCUtility.bytestrlen(userName);
            System.arraycopy(userName, 0, merged, index, userNameStrLen);
            if ((trpc_version < 10) || (encryptOn != 1)) {
                index += userNameStrLen;
                merged[index++] = 0;
            } else {
                merged[index + userNameStrLen] = 0;
                for (int i = index; i < index + userNameStrLen + 1; i++) {
                    merged[i] = EFRPCUtility.encryptByte(merged[i], handleSrv);
                }
                index += userNameStrLen + 1;
            }
        } else {
            merged[index++] = 0;
        }
        // A mismatch is only printed. The request is still sent with whatever was written.
        if (index != input_length) {
            System.err.println(new StringBuffer().append("SFTP_OpenSession:").append(" ").append("ERROR:").append(" ").append("input_index").append(" ").append(index).append(" ").append("!=").append(" ").append("input_length").append(" ").append(input_length).toString());
        }
        // A one-element array lets trpc_call write its status back into the caller's variable.
        int[] call_status = new int[1];
        call_status[0] = 0;
        // A status found locally, here the null handle, stops the remote call from being made.
        if (remote_proc_call_status != 0) {
            call_status[0] = remote_proc_call_status;
            out = null;
        }
        // A missing socket overrides any earlier local status with -88. So a null handle on a
        // server without a socket reports -12 rather than -41.
        if (server_handle.m_socket == null) {
            call_status[0] = -88;
            out = null;
        }
        if (call_status[0] == 0) {
            // Apart from the procedure name, buffer and status array, trpc_call gets the version,
            // the constants 2, 1 and 0, the server's own timeout, the request id and the ticket.
            // The timeout argument of this method travels inside the buffer, not here.
            out = handleSrv.m_socket.trpc_call("SFTP_OpenSession", merged, call_status, trpc_version, 2, 1, server_handle.timeout, 0, trpc_request_id, ticket);
        }
        // A null reply with a non-negative status is forced to -1030. From here on, output_length
        // >= 0 holds only when out is non-null, so the decoding below never reads a null reply.
        if (out != null) {
            output_length = out.length;
        } else if (call_status[0] >= 0) {
            call_status[0] = -1030;
        }
        // Negative statuses are translated into this API's codes. For example, -1030 from a null
        // reply becomes -10, -88 from a missing socket becomes -12, and any code not listed
        // becomes -100. output_length takes the negative status, so the decoding block is skipped.
        if (call_status[0] < 0) {
            output_length = call_status[0];
            remote_proc_call_status = call_status[0];
            if (remote_proc_call_status == -2) {
                return_value = -2;
            } else if (remote_proc_call_status == -4) {
                return_value = -99;
            } else if (remote_proc_call_status == -90) {
                return_value = -102;
            } else if (remote_proc_call_status == -1027) {
                return_value = -103;
            } else if (remote_proc_call_status == -1030) {
                return_value = -10;
            } else if (remote_proc_call_status == -1035) {
                return_value = -60;
            } else if (remote_proc_call_status == -89) {
                return_value = -41;
            } else if (remote_proc_call_status == -88) {
                return_value = -12;
            } else {
                return_value = -100;
            }
        }
        // The handle is bound to the server before the reply is decoded, so it keeps that server
        // reference even when the call failed. CloseSession and PutFile later take their server
        // from this field.
        if (handle != null) {
            handle.server_handle = server_handle;
        }
        // Reply layout: a four-byte status, then a presence byte and, if that byte is non-zero,
        // the four-byte session id. A 9-byte reply decodes fully and out_index ends at 9. A 5-byte
        // reply with a non-zero marker pushes out_index to 9, fails the length check and yields
        // -3.
        if (output_length >= 0) {
            // The status word is read only when at least four bytes arrived. The cursor moves past
            // it either way, so any shorter reply ends in the mismatch path.
            if (output_length >= int4_size) {
                return_value = EFRPCUtility.bufferToint32(out, out_index, trpc_version, handleSrv, encryptOn);
            }
            out_index += int4_size;
            // byteAt returns 0 past the end, so a missing marker reads as absent. The cursor still
            // advances, so a reply of exactly four bytes ends at 5 and is reported as a mismatch.
            if (byteAt(out, out_index++) == 0) {
                byte[] byte_ptr = null;
            } else {
                // The session id is stored only when all four of its bytes are present. Otherwise
                // handle.secure_handle keeps its previous value while the cursor still moves on.
                if (out_index + int4_size <= output_length) {
                    handle.secure_handle = EFRPCUtility.bufferToint32(out, out_index, trpc_version, handleSrv, encryptOn);
                }
                out_index += int4_size;
            }
            // A length mismatch replaces whatever status was decoded with -3.
            if (out_index != output_length) {
                System.err.println(new StringBuffer().append("SFTP_OpenSession:").append(" ").append("ERROR:").append(" ").append("output_index").append(" ").append(out_index).append(" ").append("!=").append(" ").append("output_length").append(" ").append(output_length).toString());
                server_error_handler_sftp_0("SFTP_OpenSession");
                return_value = ((-3));
            }
        }
        return (return_value);
    }

    /**
     * Runs one OpenSession on its own thread. run calls either the local blocking method or
     * BridgeSFTP, chosen by trpc_use_backwards. It passes the int result to nbticket.finished and
     * then drops its references through free.
     */
    public static class trpc_nonblocking_SFTP_OpenSession extends Thread {

        HarmonyServerHandle server_handle;

        byte[] userName;

        byte[] password;

        byte[] svrName;

        int timeout;

        HarmonySessionHandle handle;

        HarmonyNBTicket nbticket;

        /**
         * Non-zero sends run to BridgeSFTP. The entry point derives it from
         * server_handle.backwards when it builds the thread.
         */
        int trpc_use_backwards;

        /**
         * Instance whose blocking method run calls. free does not clear it.
         */
        private final HarmonySFTP owner;

        public trpc_nonblocking_SFTP_OpenSession(HarmonySFTP owner, HarmonyServerHandle or_server_handle, byte[] or_userName, byte[] or_password, byte[] or_svrName, int or_timeout, HarmonySessionHandle or_handle, HarmonyNBTicket or_nbticket, int or_trpc_use_backwards) {
            super("trpc_nonblocking_SFTP_OpenSession_thread");
            this.owner = owner;
            server_handle = or_server_handle;
            userName = or_userName;
            password = or_password;
            svrName = or_svrName;
            timeout = or_timeout;
            handle = or_handle;
            nbticket = or_nbticket;
            trpc_use_backwards = or_trpc_use_backwards;
        }

        /**
         * Clears the object references so the finished thread no longer holds the credentials,
         * server or session handle. timeout and trpc_use_backwards are primitives and stay as they
         * are.
         */
        public void free() {
            server_handle = null;
            userName = null;
            password = null;
            svrName = null;
            handle = null;
            nbticket = null;
        }

        /**
         * The result goes to the ticket before free runs, because free nulls nbticket. With a null
         * ticket the result is dropped.
         */
        public void run() {
            int ret = 0;

            if (trpc_use_backwards == 0) {
                ret = owner.trpc_blocking_SFTP_OpenSession(server_handle, userName, password, svrName, timeout, handle, nbticket);
            } else {
                ret = ((new BridgeSFTP()).OpenSession(server_handle, userName, password, svrName, timeout, handle, nbticket));
            }

            if (nbticket != null) {
                nbticket.finished(ret);
            }
            free();
        }
    }

    /**
     * Public entry for opening a session. Without a ticket, the backwards flag sends the call to
     * BridgeSFTP on the caller's thread; otherwise a worker thread runs it with a private ticket
     * while the caller waits. With a ticket, the worker goes to server_handle.addFunction and 0
     * returns at once, and when the worker runs, its result goes to ticket.finished.
     */
    public int OpenSession(HarmonyServerHandle server_handle, byte[] userName, byte[] password, byte[] svrName, int timeout, HarmonySessionHandle handle, HarmonyNBTicket ticket) {
        int trpc_use_backwards;
        int trpc_blocking_return = 0;
        trpc_use_backwards = 0;
        // A null server handle leaves the flag at 0, so the blocking method's own null check
        // produces -12.
        if (server_handle != null) {
            if (server_handle.backwards) {
                trpc_use_backwards = 1;
            }
        }
        // trpc_blocking_return is still 0 here, so this block is always entered.
        if (trpc_blocking_return == 0) {
            if (ticket == null) {
                if (trpc_use_backwards != 0) {
                    trpc_blocking_return = ((new BridgeSFTP()).OpenSession(server_handle, userName, password, svrName, timeout, handle, ticket));
                } else {
                    // The caller waits for the call: start the worker, block on the private
                    // ticket, cancel it, then join. The join makes sure the worker has finished
                    // before the ticket is read.
                    HarmonyNBTicket nbticket = new HarmonyNBTicket();
                    trpc_nonblocking_SFTP_OpenSession t_thread = new trpc_nonblocking_SFTP_OpenSession(this, server_handle, userName, password, svrName, timeout, handle, nbticket, trpc_use_backwards);
                    t_thread.start();
                    nbticket.block();
                    nbticket.cancel();
                    try {
                        t_thread.join();
                    } catch (InterruptedException i_exc) {
                    }
                    t_thread = null;
                    double[] total_progress_scratch = new double[1];
                    int[] total_tasks_scratch = new int[1];
                    int[] tasks_remaining_scratch = new int[1];
                    // The value returned is whatever check_progress writes into its third array.
                    // The other two arrays are filled and then discarded.
                    nbticket.check_progress(total_progress_scratch, total_tasks_scratch, tasks_remaining_scratch);
                    total_progress_scratch = null;
                    total_tasks_scratch = null;
                    trpc_blocking_return = tasks_remaining_scratch[0];
                }
            } else {
                // The ticket records the server before the worker is queued on that server, so
                // both refer to the same server.
                trpc_blocking_return = 0;
                ticket.server_handle = server_handle;
                (server_handle).addFunction(new trpc_nonblocking_SFTP_OpenSession(this, server_handle, userName, password, svrName, timeout, handle, ticket, trpc_use_backwards));
            }
        }
        return (trpc_blocking_return);
    }

    /**
     * Ends a session by sending handle.secure_handle behind a presence byte, and returns the
     * server's four-byte status or a mapped error code. The server is read from
     * handle.server_handle, the field OpenSession sets, so the handle is dereferenced before
     * anything else.
     */
    public int trpc_blocking_SFTP_CloseSession(HarmonySessionHandle handle, HarmonyNBTicket ticket) {
        int trpc_version;
        int index = 0;
        int output_length = 0;
        int out_index = 0;
        int estimate_length = 0;
        byte[] merged = null;
        byte[] out = null;
        int return_value = 0;
        byte avail_char = 16;
        int remote_proc_call_status = 0;
        HarmonyServerHandle handleSrv = handle.server_handle;
        if (handle.server_handle == null) {
            return -12;
        }
        long trpc_request_id = EFRPCUtility.getFishCounter(handleSrv);
        trpc_version = handle.server_handle.trpc_version;
        int encryptOn = handle.server_handle.encrypt;
        boolean zero_terminator = handle.server_handle.zero_terminator;
        // Request size: one marker byte plus four bytes for the session id, 5 bytes when the
        // handle is present.
        estimate_length++;
        if (handle != null) {
            int handleNonZeroLen = 4;
            estimate_length += handleNonZeroLen;
        }
        int heap_size = 0;
        int input_length = estimate_length + heap_size;
        if (input_length > 0) {
            merged = new byte[input_length];
        }
        if (handle == null) {
            remote_proc_call_status = -89;
        }
        // The id is written through int32ToBuffer with the same version and encryption arguments
        // used for every other integer.
        if (handle != null) {
            merged[index++] = avail_char;
            EFRPCUtility.int32ToBuffer(merged, index, handle.secure_handle, trpc_version, handleSrv, encryptOn);
            index += int4_size;
        } else {
            merged[index++] = 0;
        }
        if (index != input_length) {
            System.err.println(new StringBuffer().append("SFTP_CloseSession:").append(" ").append("ERROR:").append(" ").append("input_index").append(" ").append(index).append(" ").append("!=").append(" ").append("input_length").append(" ").append(input_length).toString());
        }
        int[] call_status = new int[1];
        call_status[0] = 0;
        if (remote_proc_call_status != 0) {
            call_status[0] = remote_proc_call_status;
            out = null;
        }
        // As in OpenSession, a missing socket forces -88, which is mapped to -12 below.
        if (handle.server_handle.m_socket == null) {
            call_status[0] = -88;
            out = null;
        }
        if (call_status[0] == 0) {
            out = handleSrv.m_socket.trpc_call("SFTP_CloseSession", merged, call_status, trpc_version, 2, 1, handle.server_handle.timeout, 0, trpc_request_id, ticket);
        }
        if (out != null) {
            output_length = out.length;
        } else if (call_status[0] >= 0) {
            call_status[0] = -1030;
        }
        if (call_status[0] < 0) {
            output_length = call_status[0];
            remote_proc_call_status = call_status[0];
            if (remote_proc_call_status == -2) {
                return_value = -2;
            } else if (remote_proc_call_status == -4) {
                return_value = -99;
            } else if (remote_proc_call_status == -90) {
                return_value = -102;
            } else if (remote_proc_call_status == -1027) {
                return_value = -103;
            } else if (remote_proc_call_status == -1030) {
                return_value = -10;
            } else if (remote_proc_call_status == -1035) {
                return_value = -60;
            } else if (remote_proc_call_status == -89) {
                return_value = -41;
            } else if (remote_proc_call_status == -88) {
                return_value = -12;
            } else {
                return_value = -100;
            }
        }
        // The reply is expected to be exactly four bytes: the status is read from offset 0 and the
        // cursor ends at 4. Any other length prints the mismatch, calls the empty handler and
        // returns -3.
        if (output_length >= 0) {
            return_value = EFRPCUtility.bufferToint32(out, out_index, trpc_version, handleSrv, encryptOn);
            out_index += int4_size;
            if (out_index != output_length) {
                System.err.println(new StringBuffer().append("SFTP_CloseSession:").append(" ").append("ERROR:").append(" ").append("output_index").append(" ").append(out_index).append(" ").append("!=").append(" ").append("output_length").append(" ").append(output_length).toString());
                server_error_handler_sftp_0("SFTP_CloseSession");
                return_value = ((-3));
            }
        }
        return (return_value);
    }

    /**
     * Worker that runs one CloseSession and reports its int result to the ticket, with the same
     * dispatch and cleanup as the OpenSession worker.
     */
    public static class trpc_nonblocking_SFTP_CloseSession extends Thread {

        HarmonySessionHandle handle;

        HarmonyNBTicket nbticket;

        int trpc_use_backwards;

        private final HarmonySFTP owner;

        public trpc_nonblocking_SFTP_CloseSession(HarmonySFTP owner, HarmonySessionHandle or_handle, HarmonyNBTicket or_nbticket, int or_trpc_use_backwards) {
            super("trpc_nonblocking_SFTP_CloseSession_thread");
            this.owner = owner;
            handle = or_handle;
            nbticket = or_nbticket;
            trpc_use_backwards = or_trpc_use_backwards;
        }

        public void free() {
            handle = null;
            nbticket = null;
        }

        public void run() {
            int ret = 0;

            if (trpc_use_backwards == 0) {
                ret = owner.trpc_blocking_SFTP_CloseSession(handle, nbticket);
            } else {
                ret = ((new BridgeSFTP()).CloseSession(handle, nbticket));
            }

            if (nbticket != null) {
                nbticket.finished(ret);
            }
            free();
        }
    }

    /**
     * Entry for closing a session. The backwards flag is read from handle.server_handle, so the
     * handle has to be non-null. The paths are the same as in OpenSession: a direct bridge call, a
     * worker with a private ticket, or a worker queued on the server.
     */
    public int CloseSession(HarmonySessionHandle handle, HarmonyNBTicket ticket) {
        int trpc_use_backwards;
        int trpc_blocking_return = 0;
        trpc_use_backwards = 0;
        if (handle.server_handle != null) {
            if (handle.server_handle.backwards) {
                trpc_use_backwards = 1;
            }
        }
        if (trpc_blocking_return == 0) {
            if (ticket == null) {
                if (trpc_use_backwards != 0) {
                    trpc_blocking_return = ((new BridgeSFTP()).CloseSession(handle, ticket));
                } else {
                    HarmonyNBTicket nbticket = new HarmonyNBTicket();
                    trpc_nonblocking_SFTP_CloseSession t_thread = new trpc_nonblocking_SFTP_CloseSession(this, handle, nbticket, trpc_use_backwards);
                    t_thread.start();
                    nbticket.block();
                    nbticket.cancel();
                    try {
                        t_thread.join();
                    } catch (InterruptedException i_exc) {
                    }
                    t_thread = null;
                    double[] total_progress_scratch = new double[1];
                    int[] total_tasks_scratch = new int[1];
                    int[] tasks_remaining_scratch = new int[1];
                    nbticket.check_progress(total_progress_scratch, total_tasks_scratch, tasks_remaining_scratch);
                    total_progress_scratch = null;
                    total_tasks_scratch = null;
                    trpc_blocking_return = tasks_remaining_scratch[0];
                }
            } else {
                // With a caller ticket, 0 returns at once and the worker is queued on the
                // session's own server.
                trpc_blocking_return = 0;
                ticket.server_handle = handle.server_handle;
                trpc_nonblocking_SFTP_CloseSession t_thread = new trpc_nonblocking_SFTP_CloseSession(this, handle, ticket, trpc_use_backwards);
                (handle.server_handle).addFunction(t_thread);
            }
        }
        return (trpc_blocking_return);
    }

    /**
     * Sends one sftp_struct and returns the server's status. The struct sizes itself through
     * trpc_CLIENT_tally_struct_sftp_struct_size and writes itself through
     * trpc_CLIENT_encode_struct_sftp_struct_as_input, so the index check afterwards catches any
     * disagreement between those two methods.
     */
    public int trpc_blocking_SFTP_SendFile(HarmonyServerHandle server_handle, sftp_struct prtSFTP, HarmonyNBTicket ticket) {
        int trpc_version;
        int index = 0;
        int output_length = 0;
        int out_index = 0;
        int estimate_length = 0;
        byte[] merged = null;
        byte[] out = null;
        int return_value = 0;
        int remote_proc_call_status = 0;
        HarmonyServerHandle handleSrv = server_handle;
        if (server_handle == null) {
            return -12;
        }
        long trpc_request_id = EFRPCUtility.getFishCounter(handleSrv);
        trpc_version = server_handle.trpc_version;
        int encryptOn = server_handle.encrypt;
        boolean zero_terminator = server_handle.zero_terminator;
        estimate_length++;
        if (prtSFTP != null) {
            // The tally is computed for the connection's trpc_version, the same version passed to
            // the encoder. For example, a tally of 20 gives a 21-byte request: one marker byte
            // plus 20.
            int prtSFTPLength = prtSFTP.trpc_CLIENT_tally_struct_sftp_struct_size(prtSFTP, trpc_version);
            estimate_length += prtSFTPLength;
        }
        int heap_size = 0;
        int input_length = estimate_length + heap_size;
        if (input_length > 0) {
            merged = new byte[input_length];
        }
        // Defined here, after sizing, because only the encoding step needs the presence marker.
        byte avail_char = 16;
        if (prtSFTP != null) {
            merged[index++] = avail_char;
            // The encoder returns the next free index instead of moving a shared counter, so index
            // is replaced with what it returns.
            index = prtSFTP.trpc_CLIENT_encode_struct_sftp_struct_as_input(prtSFTP, trpc_version, merged, index, handleSrv, encryptOn);
        } else {
            merged[index++] = 0;
        }
        // A mismatch between the tally and the encoder is only printed. The buffer is sent as
        // written.
        if (index != input_length) {
            System.err.println(new StringBuffer().append("SFTP_SendFile:").append(" ").append("ERROR:").append(" ").append("input_index").append(" ").append(index).append(" ").append("!=").append(" ").append("input_length").append(" ").append(input_length).toString());
        }
        int[] call_status = new int[1];
        call_status[0] = 0;
        if (remote_proc_call_status != 0) {
            call_status[0] = remote_proc_call_status;
            out = null;
        }
        if (server_handle.m_socket == null) {
            call_status[0] = -88;
            out = null;
        }
        if (call_status[0] == 0) {
            out = handleSrv.m_socket.trpc_call("SFTP_SendFile", merged, call_status, trpc_version, 2, 1, server_handle.timeout, 0, trpc_request_id, ticket);
        }
        if (out != null) {
            output_length = out.length;
        } else if (call_status[0] >= 0) {
            call_status[0] = -1030;
        }
        if (call_status[0] < 0) {
            output_length = call_status[0];
            remote_proc_call_status = call_status[0];
            if (remote_proc_call_status == -2) {
                return_value = -2;
            } else if (remote_proc_call_status == -4) {
                return_value = -99;
            } else if (remote_proc_call_status == -90) {
                return_value = -102;
            } else if (remote_proc_call_status == -1027) {
                return_value = -103;
            } else if (remote_proc_call_status == -1030) {
                return_value = -10;
            } else if (remote_proc_call_status == -1035) {
                return_value = -60;
            } else if (remote_proc_call_status == -89) {
                return_value = -41;
            } else if (remote_proc_call_status == -88) {
                return_value = -12;
            } else {
                return_value = -100;
            }
        }
        // Only a four-byte status is expected back. The mismatch rule is the same as in
        // CloseSession.
        if (output_length >= 0) {
            return_value = EFRPCUtility.bufferToint32(out, out_index, trpc_version, handleSrv, encryptOn);
            out_index += int4_size;
            if (out_index != output_length) {
                System.err.println(new StringBuffer().append("SFTP_SendFile:").append(" ").append("ERROR:").append(" ").append("output_index").append(" ").append(out_index).append(" ").append("!=").append(" ").append("output_length").append(" ").append(output_length).toString());
                server_error_handler_sftp_0("SFTP_SendFile");
                return_value = ((-3));
            }
        }
        return (return_value);
    }

    /**
     * Worker that runs one SendFile through the local encoder or BridgeSFTP and reports the result
     * to its ticket.
     */
    public static class trpc_nonblocking_SFTP_SendFile extends Thread {

        HarmonyServerHandle server_handle;

        sftp_struct prtSFTP;

        HarmonyNBTicket nbticket;

        int trpc_use_backwards;

        private final HarmonySFTP owner;

        public trpc_nonblocking_SFTP_SendFile(HarmonySFTP owner, HarmonyServerHandle or_server_handle, sftp_struct or_prtSFTP, HarmonyNBTicket or_nbticket, int or_trpc_use_backwards) {
            super("trpc_nonblocking_SFTP_SendFile_thread");
            this.owner = owner;
            server_handle = or_server_handle;
            prtSFTP = or_prtSFTP;
            nbticket = or_nbticket;
            trpc_use_backwards = or_trpc_use_backwards;
        }

        /**
         * Drops the struct reference with the server and ticket once run is done.
         */
        public void free() {
            server_handle = null;
            prtSFTP = null;
            nbticket = null;
        }

        public void run() {
            int ret = 0;

            if (trpc_use_backwards == 0) {
                ret = owner.trpc_blocking_SFTP_SendFile(server_handle, prtSFTP, nbticket);
            } else {
                ret = ((new BridgeSFTP()).SendFile(server_handle, prtSFTP, nbticket));
            }

            if (nbticket != null) {
                nbticket.finished(ret);
            }
            free();
        }
    }

    /**
     * Entry for SendFile. The backwards flag comes from server_handle, and null or ticket handling
     * follows the same three paths as OpenSession.
     */
    public int SendFile(HarmonyServerHandle server_handle, sftp_struct prtSFTP, HarmonyNBTicket ticket) {
        int trpc_use_backwards;
        int trpc_blocking_return = 0;
        trpc_use_backwards = 0;
        if (server_handle != null) {
            if (server_handle.backwards) {
                trpc_use_backwards = 1;
            }
        }
        if (trpc_blocking_return == 0) {
            if (ticket == null) {
                if (trpc_use_backwards != 0) {
                    trpc_blocking_return = ((new BridgeSFTP()).SendFile(server_handle, prtSFTP, ticket));
                } else {
                    HarmonyNBTicket nbticket = new HarmonyNBTicket();
                    trpc_nonblocking_SFTP_SendFile t_thread = new trpc_nonblocking_SFTP_SendFile(this, server_handle, prtSFTP, nbticket, trpc_use_backwards);
                    t_thread.start();
                    nbticket.block();
                    nbticket.cancel();
                    try {
                        t_thread.join();
                    } catch (InterruptedException i_exc) {
                    }
                    t_thread = null;
                    double[] total_progress_scratch = new double[1];
                    int[] total_tasks_scratch = new int[1];
                    int[] tasks_remaining_scratch = new int[1];
                    nbticket.check_progress(total_progress_scratch, total_tasks_scratch, tasks_remaining_scratch);
                    total_progress_scratch = null;
                    total_tasks_scratch = null;
                    trpc_blocking_return = tasks_remaining_scratch[0];
                }
            } else {
                trpc_blocking_return = 0;
                ticket.server_handle = server_handle;
                (server_handle).addFunction(new trpc_nonblocking_SFTP_SendFile(this, server_handle, prtSFTP, ticket, trpc_use_backwards));
            }
        }
        return (trpc_blocking_return);
    }

    /**
     * Uploads a file within a session. The request carries the session id, then numTry, then
     * remoteFile, remotePath and localFile, the strings in the reverse of the parameter order. The
     * result is the server's four-byte status or a mapped code. Worked size: a remotePath of
     * length 4 with both other strings null and a handle present gives 1 + (1+5) + 1 + 4 + (1+4) =
     * 17 bytes.
     */
    public int trpc_blocking_SFTP_PutFile(byte[] localFile, byte[] remotePath, byte[] remoteFile, int numTry, HarmonySessionHandle handle, HarmonyNBTicket ticket) {
        int trpc_version;
        int index = 0;
        int output_length = 0;
        int out_index = 0;
        int estimate_length = 0;
        byte[] merged = null;
        byte[] out = null;
        int return_value = 0;
        byte avail_char = 16;
        int remote_proc_call_status = 0;
        // The server, version and encryption settings all come from the session, so the handle is
        // read before anything else.
        HarmonyServerHandle handleSrv = handle.server_handle;
        if (handle.server_handle == null) {
            return -12;
        }
        long trpc_request_id = EFRPCUtility.getFishCounter(handleSrv);
        trpc_version = handle.server_handle.trpc_version;
        int encryptOn = handle.server_handle.encrypt;
        boolean zero_terminator = handle.server_handle.zero_terminator;
        // Each string is counted as one marker byte plus its bytestrlen length and a terminator
        // when non-null, in the same order as OpenSession.
        estimate_length++;
        if (localFile != null) {
            int bufStrLength = EFRPCUtility.bytestrlen(localFile);
            estimate_length += bufStrLength + 1;
        }
        estimate_length++;
        if (remotePath != null) {
            int bufStrLength = EFRPCUtility.bytestrlen(remotePath);
            estimate_length += bufStrLength + 1;
        }
        estimate_length++;
        if (remoteFile != null) {
            int bufStrLength = EFRPCUtility.bytestrlen(remoteFile);
            estimate_length += bufStrLength + 1;
        }
        // numTry always occupies four bytes with no marker.
        estimate_length += int4_size;
        int heap_size = 0;
        // This marker byte and the following four id bytes match the handle block written first
        // below.
        estimate_length++;
        if (handle != null) {
            int handleNonZeroLen = 4;
            estimate_length += handleNonZeroLen;
        }
        int input_length = estimate_length + heap_size;
        if (input_length > 0) {
            merged = new byte[input_length];
        }
        if (handle == null) {
            remote_proc_call_status = -89;
        }
        if (handle != null) {
            merged[index++] = avail_char;
            EFRPCUtility.int32ToBuffer(merged, index, handle.secure_handle, trpc_version, handleSrv, encryptOn);
            index += int4_size;
        } else {
            merged[index++] = 0;
        }
        // numTry follows the session id directly, with no presence byte.
        EFRPCUtility.int32ToBuffer(merged, index, numTry, trpc_version, handleSrv, encryptOn);
        index += int4_size;
        // remoteFile, remotePath and localFile use the shared string pattern: a plain copy with a
        // 0 terminator below version 10 or without encryption, otherwise copy, terminate and pass
        // each byte through encryptByte.
        if (remoteFile != null) {
            merged[index++] = avail_char;
            int remoteFileStrLen = EFRPCUtility.bytestrlen(remoteFile);
            System.arraycopy(remoteFile, 0, merged, index, remoteFileStrLen);
            if ((trpc_version < 10) || (encryptOn != 1)) {
                index += remoteFileStrLen;
                merged[index++] = 0;
            } else {
                merged[index + remoteFileStrLen] = 0;
                for (int i = index; i < index + remoteFileStrLen + 1; i++) {
                    merged[i] = EFRPCUtility.encryptByte(merged[i], handleSrv);
                }
                index += remoteFileStrLen + 1;
            }
        } else {
            merged[index++] = 0;
        }
        if (remotePath != null) {
            merged[index++] = avail_char;
            int remotePathStrLen = EFRPCUtility.bytestrlen(remotePath);
            System.arraycopy(remotePath, 0, merged, index, remotePathStrLen);
            if ((trpc_version < 10) || (encryptOn != 1)) {
                index += remotePathStrLen;
                merged[index++] = 0;
            } else {
                merged[index + remotePathStrLen] = 0;
                for (int i = index; i < index + remotePathStrLen + 1; i++) {
                    merged[i] = EFRPCUtility.encryptByte(merged[i], handleSrv);
                }
                index += remotePathStrLen + 1;
            }
        } else {
            merged[index++] = 0;
        }
        if (localFile != null) {
            merged[index++] = avail_char;
            int localFileStrLen = EFRPCUtility.bytestrlen(localFile);
            System.arraycopy(localFile, 0, merged, index, localFileStrLen);
            if ((trpc_version < 10) || (encryptOn != 1)) {
                index += localFileStrLen;
                merged[index++] = 0;
            } else {
                merged[index + localFileStrLen] = 0;
                for (int i = index; i < index + localFileStrLen + 1; i++) {
                    merged[i] = EFRPCUtility.encryptByte(merged[i], handleSrv);
                }
                index += localFileStrLen + 1;
            }
        } else {
            merged[index++] = 0;
        }
        // Only printed; the request is still sent.
        if (index != input_length) {
            System.err.println(new StringBuffer().append("SFTP_PutFile:").append(" ").append("ERROR:").append(" ").append("input_index").append(" ").append(index).append(" ").append("!=").append(" ").append("input_length").append(" ").append(input_length).toString());
        }
        int[] call_status = new int[1];
        call_status[0] = 0;
        if (remote_proc_call_status != 0) {
            call_status[0] = remote_proc_call_status;
            out = null;
        }
        // A session whose server has no socket yields -88, mapped to -12.
        if (handle.server_handle.m_socket == null) {
            call_status[0] = -88;
            out = null;
        }
        if (call_status[0] == 0) {
            out = handleSrv.m_socket.trpc_call("SFTP_PutFile", merged, call_status, trpc_version, 2, 1, handle.server_handle.timeout, 0, trpc_request_id, ticket);
        }
        if (out != null) {
            output_length = out.length;
        } else if (call_status[0] >= 0) {
            call_status[0] = -1030;
        }
        if (call_status[0] < 0) {
            output_length = call_status[0];
            remote_proc_call_status = call_status[0];
            if (remote_proc_call_status == -2) {
                return_value = -2;
            } else if (remote_proc_call_status == -4) {
                return_value = -99;
            } else if (remote_proc_call_status == -90) {
                return_value = -102;
            } else if (remote_proc_call_status == -1027) {
                return_value = -103;
            } else if (remote_proc_call_status == -1030) {
                return_value = -10;
            } else if (remote_proc_call_status == -1035) {
                return_value = -60;
            } else if (remote_proc_call_status == -89) {
                return_value = -41;
            } else if (remote_proc_call_status == -88) {
                return_value = -12;
            } else {
                return_value = -100;
            }
        }
        // The reply has to be exactly the four-byte status. Any extra or missing bytes turn the
        // result into -3.
        if (output_length >= 0) {
            return_value = EFRPCUtility.bufferToint32(out, out_index, trpc_version, handleSrv, encryptOn);
            out_index += int4_size;
            if (out_index != output_length) {
                System.err.println(new StringBuffer().append("SFTP_PutFile:").append(" ").append("ERROR:").append(" ").append("output_index").append(" ").append(out_index).append(" ").append("!=").append(" ").append("output_length").append(" ").append(output_length).toString());
                server_error_handler_sftp_0("SFTP_PutFile");
                return_value = ((-3));
            }
        }
        return (return_value);
    }

    /**
     * Worker that runs one PutFile and delivers its int result to the ticket.
     */
    public static class trpc_nonblocking_SFTP_PutFile extends Thread {

        byte[] localFile;

        byte[] remotePath;

        byte[] remoteFile;

        int numTry;

        HarmonySessionHandle handle;

        HarmonyNBTicket nbticket;

        int trpc_use_backwards;

        private final HarmonySFTP owner;

        public trpc_nonblocking_SFTP_PutFile(HarmonySFTP owner, byte[] or_localFile, byte[] or_remotePath, byte[] or_remoteFile, int or_numTry, HarmonySessionHandle or_handle, HarmonyNBTicket or_nbticket, int or_trpc_use_backwards) {
            super("trpc_nonblocking_SFTP_PutFile_thread");
            this.owner = owner;
            localFile = or_localFile;
            remotePath = or_remotePath;
            remoteFile = or_remoteFile;
            numTry = or_numTry;
            handle = or_handle;
            nbticket = or_nbticket;
            trpc_use_backwards = or_trpc_use_backwards;
        }

        /**
         * Clears the three file-name arrays together with the handle and ticket. numTry is a
         * primitive and stays.
         */
        public void free() {
            localFile = null;
            remotePath = null;
            remoteFile = null;
            handle = null;
            nbticket = null;
        }

        public void run() {
            int ret = 0;

            if (trpc_use_backwards == 0) {
                ret = owner.trpc_blocking_SFTP_PutFile(localFile, remotePath, remoteFile, numTry, handle, nbticket);
            } else {
                ret = ((new BridgeSFTP()).PutFile(localFile, remotePath, remoteFile, numTry, handle, nbticket));
            }

            if (nbticket != null) {
                nbticket.finished(ret);
            }
            free();
        }
    }

    /**
     * Entry for PutFile. The backwards flag is taken from the session's server, so handle must be
     * non-null, and handle.server_handle must be non-null on the queued path, where addFunction is
     * called on it.
     */
    public int PutFile(byte[] localFile, byte[] remotePath, byte[] remoteFile, int numTry, HarmonySessionHandle handle, HarmonyNBTicket ticket) {
        int trpc_use_backwards;
        int trpc_blocking_return = 0;
        trpc_use_backwards = 0;
        if (handle.server_handle != null) {
            if (handle.server_handle.backwards) {
                trpc_use_backwards = 1;
            }
        }
        if (trpc_blocking_return == 0) {
            if (ticket == null) {
                if (trpc_use_backwards != 0) {
                    trpc_blocking_return = ((new BridgeSFTP()).PutFile(localFile, remotePath, remoteFile, numTry, handle, ticket));
                } else {
                    HarmonyNBTicket nbticket = new HarmonyNBTicket();
                    trpc_nonblocking_SFTP_PutFile t_thread = new trpc_nonblocking_SFTP_PutFile(this, localFile, remotePath, remoteFile, numTry, handle, nbticket, trpc_use_backwards);
                    t_thread.start();
                    nbticket.block();
                    nbticket.cancel();
                    try {
                        t_thread.join();
                    } catch (InterruptedException i_exc) {
                    }
                    t_thread = null;
                    double[] total_progress_scratch = new double[1];
                    int[] total_tasks_scratch = new int[1];
                    int[] tasks_remaining_scratch = new int[1];
                    nbticket.check_progress(total_progress_scratch, total_tasks_scratch, tasks_remaining_scratch);
                    total_progress_scratch = null;
                    total_tasks_scratch = null;
                    trpc_blocking_return = tasks_remaining_scratch[0];
                }
            } else {
                trpc_blocking_return = 0;
                ticket.server_handle = handle.server_handle;
                trpc_nonblocking_SFTP_PutFile t_thread = new trpc_nonblocking_SFTP_PutFile(this, localFile, remotePath, remoteFile, numTry, handle, ticket, trpc_use_backwards);
                (handle.server_handle).addFunction(t_thread);
            }
        }
        return (trpc_blocking_return);
    }

    /**
     * Asks the server about one log file name and returns its status. The only argument is an
     * optional string, so the request is the marker alone or the marker, the name and a
     * terminator. For a name of length 8 that is 1+8+1 = 10 bytes.
     */
    public int trpc_blocking_SFTP_GetLog(HarmonyServerHandle server_handle, byte[] logFileName, HarmonyNBTicket ticket) {
        int trpc_version;
        int index = 0;
        int output_length = 0;
        int out_index = 0;
        int estimate_length = 0;
        byte[] merged = null;
        byte[] out = null;
        int return_value = 0;
        int remote_proc_call_status = 0;
        HarmonyServerHandle handleSrv = server_handle;
        if (server_handle == null) {
            return -12;
        }
        long trpc_request_id = EFRPCUtility.getFishCounter(handleSrv);
        trpc_version = server_handle.trpc_version;
        int encryptOn = server_handle.encrypt;
        boolean zero_terminator = server_handle.zero_terminator;
        estimate_length++;
        if (logFileName != null) {
            int bufStrLength = EFRPCUtility.bytestrlen(logFileName);
            estimate_length += bufStrLength + 1;
        }
        int heap_size = 0;
        int input_length = estimate_length + heap_size;
        if (input_length > 0) {
            merged = new byte[input_length];
        }
        // Declared after sizing, since only the encoding needs it.
        byte avail_char = 16;
        if (logFileName != null) {
            merged[index++] = avail_char;
            int logFileNameStrLen = EFRPCUtility.bytestrlen(logFileName);
            System.arraycopy(logFileName, 0, merged, index, logFileNameStrLen);
            // The string is encrypted together with its terminator only when trpc_version is at
            // least 10 and encryptOn is 1.
            if ((trpc_version < 10) || (encryptOn != 1)) {
                index += logFileNameStrLen;
                merged[index++] = 0;
            } else {
                merged[index + logFileNameStrLen] = 0;
                for (int i = index; i < index + logFileNameStrLen + 1; i++) {
                    merged[i] = EFRPCUtility.encryptByte(merged[i], handleSrv);
                }
                index += logFileNameStrLen + 1;
            }
        } else {
            merged[index++] = 0;
        }
        if (index != input_length) {
            System.err.println(new StringBuffer().append("SFTP_GetLog:").append(" ").append("ERROR:").append(" ").append("input_index").append(" ").append(index).append(" ").append("!=").append(" ").append("input_length").append(" ").append(input_length).toString());
        }
        int[] call_status = new int[1];
        call_status[0] = 0;
        if (remote_proc_call_status != 0) {
            call_status[0] = remote_proc_call_status;
            out = null;
        }
        if (server_handle.m_socket == null) {
            call_status[0] = -88;
            out = null;
        }
        if (call_status[0] == 0) {
            out = handleSrv.m_socket.trpc_call("SFTP_GetLog", merged, call_status, trpc_version, 2, 1, server_handle.timeout, 0, trpc_request_id, ticket);
        }
        if (out != null) {
            output_length = out.length;
        } else if (call_status[0] >= 0) {
            call_status[0] = -1030;
        }
        if (call_status[0] < 0) {
            output_length = call_status[0];
            remote_proc_call_status = call_status[0];
            if (remote_proc_call_status == -2) {
                return_value = -2;
            } else if (remote_proc_call_status == -4) {
                return_value = -99;
            } else if (remote_proc_call_status == -90) {
                return_value = -102;
            } else if (remote_proc_call_status == -1027) {
                return_value = -103;
            } else if (remote_proc_call_status == -1030) {
                return_value = -10;
            } else if (remote_proc_call_status == -1035) {
                return_value = -60;
            } else if (remote_proc_call_status == -89) {
                return_value = -41;
            } else if (remote_proc_call_status == -88) {
                return_value = -12;
            } else {
                return_value = -100;
            }
        }
        // The same four-byte reply rule applies: the status is read at offset 0 and any other
        // length gives -3.
        if (output_length >= 0) {
            return_value = EFRPCUtility.bufferToint32(out, out_index, trpc_version, handleSrv, encryptOn);
            out_index += int4_size;
            if (out_index != output_length) {
                System.err.println(new StringBuffer().append("SFTP_GetLog:").append(" ").append("ERROR:").append(" ").append("output_index").append(" ").append(out_index).append(" ").append("!=").append(" ").append("output_length").append(" ").append(output_length).toString());
                server_error_handler_sftp_0("SFTP_GetLog");
                return_value = ((-3));
            }
        }
        return (return_value);
    }

    /**
     * Worker that runs one GetLog and reports its result to the ticket.
     */
    public static class trpc_nonblocking_SFTP_GetLog extends Thread {

        HarmonyServerHandle server_handle;

        byte[] logFileName;

        HarmonyNBTicket nbticket;

        int trpc_use_backwards;

        private final HarmonySFTP owner;

        public trpc_nonblocking_SFTP_GetLog(HarmonySFTP owner, HarmonyServerHandle or_server_handle, byte[] or_logFileName, HarmonyNBTicket or_nbticket, int or_trpc_use_backwards) {
            super("trpc_nonblocking_SFTP_GetLog_thread");
            this.owner = owner;
            server_handle = or_server_handle;
            logFileName = or_logFileName;
            nbticket = or_nbticket;
            trpc_use_backwards = or_trpc_use_backwards;
        }

        public void free() {
            server_handle = null;
            logFileName = null;
            nbticket = null;
        }

        public void run() {
            int ret = 0;

            if (trpc_use_backwards == 0) {
                ret = owner.trpc_blocking_SFTP_GetLog(server_handle, logFileName, nbticket);
            } else {
                ret = ((new BridgeSFTP()).GetLog(server_handle, logFileName, nbticket));
            }

            if (nbticket != null) {
                nbticket.finished(ret);
            }
            free();
        }
    }

    /**
     * Entry for GetLog, with the same three paths as the other entry points: a direct bridge call,
     * a worker with a private ticket, or a worker queued on the server with 0 returned at once.
     */
    public int GetLog(HarmonyServerHandle server_handle, byte[] logFileName, HarmonyNBTicket ticket) {
        int trpc_use_backwards;
        int trpc_blocking_return = 0;
        trpc_use_backwards = 0;
        if (server_handle != null) {
            if (server_handle.backwards) {
                trpc_use_backwards = 1;
            }
        }
        if (trpc_blocking_return == 0) {
            if (ticket == null) {
                if (trpc_use_backwards != 0) {
                    trpc_blocking_return = ((new BridgeSFTP()).GetLog(server_handle, logFileName, ticket));
                } else {
                    HarmonyNBTicket nbticket = new HarmonyNBTicket();
                    trpc_nonblocking_SFTP_GetLog t_thread = new trpc_nonblocking_SFTP_GetLog(this, server_handle, logFileName, nbticket, trpc_use_backwards);
                    t_thread.start();
                    nbticket.block();
                    nbticket.cancel();
                    try {
                        t_thread.join();
                    } catch (InterruptedException i_exc) {
                    }
                    t_thread = null;
                    double[] total_progress_scratch = new double[1];
                    int[] total_tasks_scratch = new int[1];
                    int[] tasks_remaining_scratch = new int[1];
                    nbticket.check_progress(total_progress_scratch, total_tasks_scratch, tasks_remaining_scratch);
                    total_progress_scratch = null;
                    total_tasks_scratch = null;
                    trpc_blocking_return = tasks_remaining_scratch[0];
                }
            } else {
                trpc_blocking_return = 0;
                ticket.server_handle = server_handle;
                (server_handle).addFunction(new trpc_nonblocking_SFTP_GetLog(this, server_handle, logFileName, ticket, trpc_use_backwards));
            }
        }
        return (trpc_blocking_return);
    }

    /**
     * Fetches the server's API version into element 0 of the caller's arrays and returns nothing.
     * The request carries only two presence bytes, minor first, telling the server which values
     * are wanted. On any failure the arrays are left as they were, because no status code is
     * returned.
     */
    public void trpc_blocking_SFTP_query_api_version(HarmonyServerHandle server_handle, int[] major_version, int[] minor_version, HarmonyNBTicket ticket) {
        int trpc_version;
        int index = 0;
        int output_length = 0;
        int out_index = 0;
        int estimate_length = 0;
        byte[] merged = null;
        byte[] out = null;
        byte avail_char = 16;
        int remote_proc_call_status = 0;
        HarmonyServerHandle handleSrv = server_handle;
        // A null server simply returns and leaves both arrays as they were.
        if (server_handle == null) {
            return;
        }
        long trpc_request_id = EFRPCUtility.getFishCounter(handleSrv);
        trpc_version = server_handle.trpc_version;
        int encryptOn = server_handle.encrypt;
        boolean zero_terminator = server_handle.zero_terminator;
        // Two bytes, one per out-array, and no payload.
        estimate_length++;
        estimate_length++;
        int heap_size = 0;
        int input_length = estimate_length + heap_size;
        if (input_length > 0) {
            merged = new byte[input_length];
        }
        if (minor_version != null) {
            merged[index++] = avail_char;
        } else {
            merged[index++] = 0;
        }
        if (major_version != null) {
            merged[index++] = avail_char;
        } else {
            merged[index++] = 0;
        }
        if (index != input_length) {
            System.err.println(new StringBuffer().append("SFTP_query_api_version:").append(" ").append("ERROR:").append(" ").append("input_index").append(" ").append(index).append(" ").append("!=").append(" ").append("input_length").append(" ").append(input_length).toString());
        }
        int[] call_status = new int[1];
        call_status[0] = 0;
        if (remote_proc_call_status != 0) {
            call_status[0] = remote_proc_call_status;
            out = null;
        }
        if (server_handle.m_socket == null) {
            call_status[0] = -88;
            out = null;
        }
        if (call_status[0] == 0) {
            out = handleSrv.m_socket.trpc_call("SFTP_query_api_version", merged, call_status, trpc_version, 2, 1, server_handle.timeout, 0, trpc_request_id, ticket);
        }
        if (out != null) {
            output_length = out.length;
        } else if (call_status[0] >= 0) {
            call_status[0] = -1030;
        }
        // This method returns void, so a failing status is not mapped to a code. The negative
        // output_length only skips decoding.
        if (call_status[0] < 0) {
            output_length = call_status[0];
        }
        // The reply repeats the request's order: a presence byte for minor, then four bytes if it
        // is non-zero, then the same for major. A full reply is 10 bytes, and 2 bytes when the
        // server sends neither value.
        if (output_length >= 0) {
            if ((minor_version != null)) {
                if (byteAt(out, out_index++) == 0) {
                    byte[] byte_ptr = null;
                } else {
                    // A value is stored only when all four of its bytes arrived. The cursor moves
                    // regardless, so a short reply ends in the mismatch report.
                    if (out_index + int4_size <= output_length) {
                        minor_version[0] = EFRPCUtility.bufferToint32(out, out_index, trpc_version, handleSrv, encryptOn);
                    }
                    out_index += int4_size;
                }
            } else if (byteAt(out, out_index++) != 0) {
                // skip a value nobody asked for
                out_index += int4_size;
            }
            if ((major_version != null)) {
                if (byteAt(out, out_index++) == 0) {
                    byte[] byte_ptr = null;
                } else {
                    if (out_index + int4_size <= output_length) {
                        major_version[0] = EFRPCUtility.bufferToint32(out, out_index, trpc_version, handleSrv, encryptOn);
                    }
                    out_index += int4_size;
                }
            } else if (byteAt(out, out_index++) != 0) {
                // An unrequested major value that the server sent anyway is stepped over, so the
                // final length check still balances.
                out_index += int4_size;
            }
            // A mismatch is printed and passed to the handler. Values already stored in the arrays
            // stay there.
            if (out_index != output_length) {
                System.err.println(new StringBuffer().append("SFTP_query_api_version:").append(" ").append("ERROR:").append(" ").append("output_index").append(" ").append(out_index).append(" ").append("!=").append(" ").append("output_length").append(" ").append(output_length).toString());
                server_error_handler_sftp_0("SFTP_query_api_version");
            }
        }
    }

    /**
     * Worker that runs one API version query through the local method or BridgeSFTP. The results
     * land in the caller's arrays, so the ticket gets finished() with no value.
     */
    public static class trpc_nonblocking_SFTP_query_api_version extends Thread {

        HarmonyServerHandle server_handle;

        int[] major_version;

        int[] minor_version;

        HarmonyNBTicket nbticket;

        int trpc_use_backwards;

        private final HarmonySFTP owner;

        public trpc_nonblocking_SFTP_query_api_version(HarmonySFTP owner, HarmonyServerHandle or_server_handle, int[] or_major_version, int[] or_minor_version, HarmonyNBTicket or_nbticket, int or_trpc_use_backwards) {
            super("trpc_nonblocking_SFTP_query_api_version_thread");
            this.owner = owner;
            server_handle = or_server_handle;
            major_version = or_major_version;
            minor_version = or_minor_version;
            nbticket = or_nbticket;
            trpc_use_backwards = or_trpc_use_backwards;
        }

        /**
         * Clears only the server and the ticket. The arrays stay referenced because the caller
         * reads its results from them.
         */
        public void free() {
            server_handle = null;
            nbticket = null;
        }

        public void run() {
            if (trpc_use_backwards == 0) {
                owner.trpc_blocking_SFTP_query_api_version(server_handle, major_version, minor_version, nbticket);
            } else {
                (new BridgeSFTP()).query_api_version(server_handle, major_version, minor_version, nbticket);
            }

            if (nbticket != null) {
                nbticket.finished();
            }
            free();
        }
    }

    /**
     * Entry for the server API version query. The results come back only through the arrays. On
     * the waiting path, the check_progress output is read and then discarded, because there is
     * nothing to return.
     */
    public void query_api_version(HarmonyServerHandle server_handle, int[] major_version, int[] minor_version, HarmonyNBTicket ticket) {
        int trpc_use_backwards;
        int trpc_blocking_return = 0;
        trpc_use_backwards = 0;
        if (server_handle != null) {
            if (server_handle.backwards) {
                trpc_use_backwards = 1;
            }
        }
        if (trpc_blocking_return == 0) {
            if (ticket == null) {
                if (trpc_use_backwards != 0) {
                    (new BridgeSFTP()).query_api_version(server_handle, major_version, minor_version, ticket);
                } else {
                    HarmonyNBTicket nbticket = new HarmonyNBTicket();
                    trpc_nonblocking_SFTP_query_api_version t_thread = new trpc_nonblocking_SFTP_query_api_version(this, server_handle, major_version, minor_version, nbticket, trpc_use_backwards);
                    t_thread.start();
                    nbticket.block();
                    nbticket.cancel();
                    try {
                        t_thread.join();
                    } catch (InterruptedException i_exc) {
                    }
                    t_thread = null;
                    double[] total_progress_scratch = new double[1];
                    int[] total_tasks_scratch = new int[1];
                    int[] tasks_remaining_scratch = new int[1];
                    nbticket.check_progress(total_progress_scratch, total_tasks_scratch, tasks_remaining_scratch);
                    total_progress_scratch = null;
                    total_tasks_scratch = null;
                }
            } else {
                // The worker is queued on server_handle, and the caller learns of completion
                // through the ticket and reads the arrays afterwards.
                ticket.server_handle = server_handle;
                (server_handle).addFunction(new trpc_nonblocking_SFTP_query_api_version(this, server_handle, major_version, minor_version, ticket, trpc_use_backwards));
            }
        }
    }

    /**
     * Worker for the client-side version. run calls the local method, which writes constants and
     * sends no request.
     */
    public static class trpc_nonblocking_SFTP_client_api_version extends Thread {

        int[] major_version;

        int[] minor_version;

        HarmonyNBTicket nbticket;

        int trpc_use_backwards;

        private final HarmonySFTP owner;

        public trpc_nonblocking_SFTP_client_api_version(HarmonySFTP owner, int[] or_major_version, int[] or_minor_version, HarmonyNBTicket or_nbticket, int or_trpc_use_backwards) {
            super("trpc_nonblocking_SFTP_client_api_version_thread");
            this.owner = owner;
            major_version = or_major_version;
            minor_version = or_minor_version;
            nbticket = or_nbticket;
            trpc_use_backwards = or_trpc_use_backwards;
        }

        /**
         * Clears only the ticket. The arrays stay, because the caller reads the result from them.
         */
        public void free() {
            nbticket = null;
        }

        public void run() {
            if (trpc_use_backwards == 0) {
                owner.trpc_blocking_SFTP_client_api_version(major_version, minor_version, nbticket);
            } else {
                (new BridgeSFTP()).client_api_version(major_version, minor_version, nbticket);
            }

            if (nbticket != null) {
                nbticket.finished();
            }
            free();
        }
    }

    /**
     * Reports the client library's own version without contacting any server. trpc_use_backwards
     * is fixed at 0 here, so the worker always runs the local method. Without a ticket the caller
     * waits on a private ticket; with one, the worker thread is started directly, since there is
     * no server to queue it on.
     */
    public void client_api_version(int[] major_version, int[] minor_version, HarmonyNBTicket ticket) {
        int trpc_use_backwards;
        int trpc_blocking_return = 0;
        trpc_use_backwards = 0;
        if (trpc_blocking_return == 0) {
            if (ticket == null) {
                if (trpc_use_backwards == 0) {
                    HarmonyNBTicket nbticket = new HarmonyNBTicket();
                    trpc_nonblocking_SFTP_client_api_version t_thread = new trpc_nonblocking_SFTP_client_api_version(this, major_version, minor_version, nbticket, trpc_use_backwards);
                    t_thread.start();
                    nbticket.block();
                    nbticket.cancel();
                    try {
                        t_thread.join();
                    } catch (InterruptedException i_exc) {
                    }
                    t_thread = null;
                    double[] total_progress_scratch = new double[1];
                    int[] total_tasks_scratch = new int[1];
                    int[] tasks_remaining_scratch = new int[1];
                    nbticket.check_progress(total_progress_scratch, total_tasks_scratch, tasks_remaining_scratch);
                    total_progress_scratch = null;
                    total_tasks_scratch = null;
                }
            } else {
                // There is no server, so the ticket's server_handle is set to null and the thread
                // is started at once instead of going through addFunction.
                ticket.server_handle = null;
                (new trpc_nonblocking_SFTP_client_api_version(this, major_version, minor_version, ticket, trpc_use_backwards)).start();
            }
        }
    }

    /**
     * Writes the fixed pair major 2, minor 1 into element 0 of the arrays. Both arrays have to be
     * non-null with at least one element. The ticket is not used.
     */
    void trpc_blocking_SFTP_client_api_version(int[] major_version, int[] minor_version, HarmonyNBTicket ticket) {
        major_version[0] = 2;
        minor_version[0] = 1;
    }
}
