/*
 * Client calls for a print backend that delete a stored document, or print a number of copies of
 * one chosen by document id or by DRN. Each public method picks one of three paths from
 * server_handle.backwards and from whether the caller passed a ticket. It can call BridgePRINTME
 * directly. It can run a worker thread and wait for it with a private ticket. Or it can queue the
 * worker on the server handle and return at once. Workers run either the bridge or a blocking
 * method that sizes and fills a byte buffer, sends it through m_socket.trpc_call, and maps the
 * transport status or decodes a 4-byte integer reply into the returned code.
 */
package com.brirolor.harmony_efi;

import com.brirolor.harmony_core.EFRPCUtility;
import com.brirolor.harmony_core.HarmonyNBTicket;
import com.brirolor.harmony_core.HarmonyServerHandle;

/**
 *  Interface to PRINT.ME backend.
 */

public class HarmonyPRINTME 
{
  /**
   * Worker that runs one delete call off the caller's thread and reports its integer result
   * through the ticket it was given.
   */
  public static class trpc_nonblocking_PRINTME_userDeleteDocument extends Thread
  {
    HarmonyServerHandle server_handle;
    IPrintMeSessionHandle handle;
    byte[] docID;
    HarmonyNBTicket nbticket;
    /**
     * 0 means run the blocking RPC on the outer instance; any other value means run the
     * BridgePRINTME call instead.
     */
    int trpc_use_backwards;
    private final HarmonyPRINTME outer;

    /**
     * Copies the reference to docID instead of cloning it, so the caller should not change that
     * array until the worker has run.
     */
    public trpc_nonblocking_PRINTME_userDeleteDocument(HarmonyPRINTME outer, HarmonyServerHandle server_handle, IPrintMeSessionHandle handle, byte[] docID, HarmonyNBTicket nbticket, int trpc_use_backwards)
    {
      super("trpc_nonblocking_PRINTME_userDeleteDocument_thread");
      this.outer = outer;
      this.server_handle = server_handle;
      this.handle = handle;
      this.docID = docID;
      this.nbticket = nbticket;
      this.trpc_use_backwards = trpc_use_backwards;
    }

    /**
     * Drops the references the worker holds once it is done. trpc_use_backwards and outer are
     * final or primitive and are left as they are.
     */
    public void free()
    {
      server_handle = null;
      handle = null;
      docID = null;
      nbticket = null;
    }

    public void run()
    {
      int ret = 0;
      // The flag is fixed when the worker is built, so the choice between the blocking method and
      // the bridge cannot change while the worker is queued.
      if (this.trpc_use_backwards == 0)
      {
        ret = outer.trpc_blocking_PRINTME_userDeleteDocument(server_handle, handle, docID, 
                                                                            nbticket
                                                                                   );
      }
      else
        ret = new com.brirolor.harmony_bridge.BridgePRINTME().userDeleteDocument(server_handle, handle, docID, nbticket);
      // Reporting through finished(ret) is how both the waiting caller and a queued ticket get the
      // result; a worker built with a null ticket just discards it.
      if (nbticket != null)
      {
        nbticket.finished(ret);
      }
      // Runs after finished(ret), so the ticket is told the result before the worker lets go of
      // its fields.
      free();
    }
  }

  /**
   *  Deletes the document with the given id.
   */
  public int userDeleteDocument(HarmonyServerHandle server_handle, IPrintMeSessionHandle handle, byte[] docID, HarmonyNBTicket nbticket) 
  {
    int ret = 0;
    boolean ok = true;
    int trpc_use_backwards = 0;
    // A null server_handle leaves the flag at 0. The worker path then starts a thread whose
    // blocking call sees the null handle.
    if (server_handle != null && server_handle.backwards) trpc_use_backwards = 1;
        if (ok)
        {
        // With no ticket the call is synchronous. The backwards bridge is called right here, and
        // the other route runs a worker and waits for it.
        if (nbticket == null)
        {
          if (trpc_use_backwards != 0)
          {
            ret = new com.brirolor.harmony_bridge.BridgePRINTME().userDeleteDocument(server_handle, handle, docID, nbticket);
          }
          else
          {
            // A private ticket lets the synchronous path reuse the same worker and finished(ret)
            // reporting as the queued path.
            HarmonyNBTicket ticket = new HarmonyNBTicket();
            trpc_nonblocking_PRINTME_userDeleteDocument nb_rt = 
              new trpc_nonblocking_PRINTME_userDeleteDocument(this, server_handle, handle, docID, ticket, trpc_use_backwards);
            nb_rt.start();
            // After block() returns, cancel() runs and then join() waits for the worker to end, so
            // run() and its finished call are complete before check_progress is read; an interrupt
            // during join is ignored.
            ticket.block();
            ticket.cancel();
            try { nb_rt.join(); } catch(InterruptedException ex) { }
            nb_rt = null;
            double[] pct_done = new double[1];
            int[] status = new int[1];
            int[] result = new int[1];
            // Only result[0] is used; the progress fraction and status filled in here are dropped.
            ticket.check_progress(pct_done, status, result);
            ticket = null;
            ret = result[0];
          }
        }
        else
        {
          // With a caller ticket the method returns 0 at once; the real result reaches the caller
          // later through that ticket's finished call.
          ret = 0;
          {
            // Dereferences server_handle, so this path requires a non-null handle. The ticket is
            // linked to the handle before the worker is given to addFunction.
            nbticket.server_handle = server_handle;
            server_handle.addFunction(new trpc_nonblocking_PRINTME_userDeleteDocument(this, server_handle, handle, docID, nbticket, trpc_use_backwards));
          }
        }
        }
    return ret;
  }

  /**
   * Worker for printing a document by id; it works like the delete worker but also carries the
   * copy count.
   */
  public static class trpc_nonblocking_PRINTME_userPrintDocumentByDocID extends Thread
  {
    HarmonyServerHandle server_handle;
    IPrintMeSessionHandle handle;
    byte[] docID;
    /**
     * Held as long because uint32ToBuffer later writes it as a 4-byte unsigned field.
     */
    long numCopies;
    HarmonyNBTicket nbticket;
    int trpc_use_backwards;
    private final HarmonyPRINTME outer;

    public trpc_nonblocking_PRINTME_userPrintDocumentByDocID(HarmonyPRINTME outer, HarmonyServerHandle server_handle, IPrintMeSessionHandle handle, byte[] docID, long numCopies, HarmonyNBTicket nbticket, int trpc_use_backwards)
    {
      super("trpc_nonblocking_PRINTME_userPrintDocumentByDocID_thread");
      this.outer = outer;
      this.server_handle = server_handle;
      this.handle = handle;
      this.docID = docID;
      this.numCopies = numCopies;
      this.nbticket = nbticket;
      this.trpc_use_backwards = trpc_use_backwards;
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
      int ret = 0;
      if (this.trpc_use_backwards == 0)
      {
        ret = outer.trpc_blocking_PRINTME_userPrintDocumentByDocID(server_handle, handle, docID, 
                                                                            numCopies, 
                                                                            nbticket
                                                                                   );
      }
      else
        ret = new com.brirolor.harmony_bridge.BridgePRINTME().userPrintDocumentByDocID(server_handle, handle, docID, numCopies, nbticket);
      if (nbticket != null)
      {
        nbticket.finished(ret);
      }
      free();
    }
  }

  /**
   * Same three-way dispatch as userDeleteDocument. With no ticket the result is the server's code;
   * with a ticket it is 0 and the real code arrives through the ticket.
   */
  public int userPrintDocumentByDocID(HarmonyServerHandle server_handle, IPrintMeSessionHandle handle, byte[] docID, long numberOfCopies, HarmonyNBTicket nbticket) 
  {
    int ret = 0;
    boolean ok = true;
    int trpc_use_backwards = 0;
    if (server_handle != null && server_handle.backwards) trpc_use_backwards = 1;
        if (ok)
        {
        if (nbticket == null)
        {
          if (trpc_use_backwards != 0)
          {
            ret = new com.brirolor.harmony_bridge.BridgePRINTME().userPrintDocumentByDocID(server_handle, handle, docID, numberOfCopies, nbticket);
          }
          else
          {
            // Private ticket for the synchronous worker route; it is dropped after its result has
            // been read.
            HarmonyNBTicket ticket = new HarmonyNBTicket();
            trpc_nonblocking_PRINTME_userPrintDocumentByDocID nb_rt = 
              new trpc_nonblocking_PRINTME_userPrintDocumentByDocID(this, server_handle, handle, docID, numberOfCopies, ticket, trpc_use_backwards);
            nb_rt.start();
            ticket.block();
            ticket.cancel();
            try { nb_rt.join(); } catch(InterruptedException ex) { }
            nb_rt = null;
            double[] pct_done = new double[1];
            int[] status = new int[1];
            int[] result = new int[1];
            ticket.check_progress(pct_done, status, result);
            ticket = null;
            ret = result[0];
          }
        }
        else
        {
          ret = 0;
          {
            // Requires a non-null server_handle; the caller's ticket is bound to it before the
            // worker is queued.
            nbticket.server_handle = server_handle;
            server_handle.addFunction(new trpc_nonblocking_PRINTME_userPrintDocumentByDocID(this, server_handle, handle, docID, numberOfCopies, nbticket, trpc_use_backwards));
          }
        }
        }
    return ret;
  }

  /**
   * Sends one print-by-id request and returns either the server's 32-bit return value or a
   * negative code from the status mapping. It sizes the buffer first and then fills it, and the
   * two passes must add up to the same byte count.
   */
  public int trpc_blocking_PRINTME_userPrintDocumentByDocID( HarmonyServerHandle server_handle, IPrintMeSessionHandle handle, byte[] docID, long numberOfCopies, HarmonyNBTicket nbticket )
  {
    /** These variables are used with trpc_call() */
    int trpc_version;
    // i_temp is a scratch count, added into input_length after each field is tallied and then
    // reset.
    int i_temp;
    int input_length;
    int input_index;
    int output_length;
    int output_index;
    byte[] input;
    byte[] output;
    int var_encrypt;
    int ret = 0;
    /** No server handle to call */
    if (server_handle == null)
    {
      return -12;
    }
    // Read once per call and passed unchanged to trpc_call.
    long fish = EFRPCUtility.getFishCounter(server_handle);
    trpc_version = server_handle.trpc_version;
    var_encrypt = server_handle.encrypt;
    boolean var_zero_terminator = server_handle.zero_terminator;
    output_index = 0;
    output_length = 0;
    input_index = 0;
    i_temp = 0;
    input_length = 0;
    /** Tally up the sizes */
    input_length += i_temp;
    i_temp = 0;
    /** Tally byte array char* header */
    input_length += 1;
    // A docID takes a 1-byte header plus its bytestrlen bytes plus a terminator; for example, a
    // 3-byte id takes 1+3+1 = 5 bytes, and a null one takes just the header.
    if (docID != null)
    {
      /** Tally byte array char* length */
      input_length += (EFRPCUtility.bytestrlen(docID)+1);
      /** Tally raw byte array length */
      i_temp = 0;
    }
    /** Tally remaining data */
    i_temp += 4;
    // Adds the 4 bytes for numberOfCopies, which is tallied here but written first in the buffer.
    input_length += i_temp;
    i_temp = 0;
    /** Tally struct IPrintMeSessionHandle header */
    input_length += 1;
    // A null handle costs only its 1-byte header; otherwise the struct reports its own encoded
    // size for this trpc_version.
    if (handle != null)
    {
      /** Tally struct IPrintMeSessionHandle length */
      i_temp = handle.trpc_CLIENT_tally_struct_IPrintMeSessionHandle_size(handle, trpc_version);
    }
    /** Tally remaining data */
    input_length += i_temp;
    i_temp = 0;
    // Fields are written in the order numberOfCopies, docID, handle, which differs from the order
    // they were tallied in; only the total has to match.
    if (input_length > 0) input = new byte[input_length]; else input = null;
    /** Prepare the input buffer */
    EFRPCUtility.uint32ToBuffer(input, input_index, numberOfCopies, trpc_version, server_handle, var_encrypt);
    // The copy count always takes 4 bytes, whether or not var_encrypt is set.
    input_index += 4;
    // Header 0 marks a null string; header 16 marks a string that follows.
    if (docID == null)
    {
      input[input_index++] = 0;
    } else
    {
      input[input_index++] = 16;
      // bytestrlen sets how many bytes are copied, so only the bytes before the first terminator
      // are sent even if docID is longer.
      i_temp = EFRPCUtility.bytestrlen(docID);
      System.arraycopy  (docID, 0, input, input_index, i_temp);
      // From trpc_version 10, with encrypt set to 1, the string bytes and the terminator are all
      // passed through encryptByte; otherwise they are copied plain with a plain zero terminator.
      if ((trpc_version >= 10) && (var_encrypt == 1))
      {
        input[input_index+i_temp] = 0;
        for (int i=input_index; i<input_index+i_temp+1; i++)
          input[i] = com.brirolor.harmony_core.EFRPCUtility.encryptByte(input[i], server_handle);
        // Both branches advance by i_temp+1, which matches the length+1 counted in the tally.
        input_index += i_temp+1;
      } else
      {
        input_index += i_temp;
        input[input_index++] = 0;
      }
    }
    if (handle == null)
    {
      input[input_index++] = 0;
    } else
    {
      // The struct encoder writes after the header and returns the next free index, which replaces
      // input_index.
      input[input_index++] = 16;
      /** Prepare struct IPrintMeSessionHandle */
      input_index = handle.trpc_CLIENT_encode_struct_IPrintMeSessionHandle_as_input( handle, trpc_version, input, input_index, server_handle, var_encrypt);
    }
    // A size mismatch is only printed to standard error, and the request is still sent.
    if (input_index != input_length)
    {
       System.err.println("PRINTME_userPrintDocumentByDocID: ERROR: input_index " + input_index + " != input_length " + input_length);
    }
    /** Call the server */
    output = null;
    int[] trpc_status = new int[1];
    trpc_status[0] = 0;
    // A missing socket is marked with status -88 before any call, so it goes through the same
    // status mapping and returns -12.
    if (server_handle.m_socket == null) trpc_status[0] = -88;
    // The literal procedure name identifies the remote call; the request, fish counter, server
    // timeout and caller's ticket are passed with it.
    if (trpc_status[0] == 0 && server_handle.m_socket != null) output = server_handle.m_socket.trpc_call("PRINTME_userPrintDocumentByDocID", input, trpc_status, trpc_version, 1,1, server_handle.timeout, 0, fish, nbticket);
      /** No reply without an error status counts as not ready */
      if (output != null) output_length = output.length;
      else if (trpc_status[0] >= 0) trpc_status[0] = -1030;
    // A negative status becomes output_length, which skips the reply decode below; the chain maps
    // each known status to a return code, for example -1030 to -10 and any unlisted negative
    // status to -100.
    if (trpc_status[0] < 0)
    {
      /** Communications erred */
      output_length = trpc_status[0];
      if (trpc_status[0] == -2)
        ret = -2;
      else if (trpc_status[0] == -4)
        ret = -99;
      else if (trpc_status[0] == -90)
        ret = -102;
      else if (trpc_status[0] == -1027)
        ret = -103;
      else if (trpc_status[0] == -1030)
        ret = -10;
      else if (trpc_status[0] == -1035)
        ret = -60;
      else if (trpc_status[0] == -89)
        ret = -41;
      else if (trpc_status[0] == -88)
        ret = -12;
      else
        ret = -100;
    }
    // Only a reply with a nonnegative status gets here; the return value is read as one 4-byte
    // integer starting at offset 0.
    if (output_length >= 0)
    {
        /** Process the returned buffer */
        /** Read return value from the stream */
        ret = EFRPCUtility.bufferToint32(output, output_index, trpc_version, server_handle, var_encrypt);
        output_index += 4;
      // The reply must be exactly those 4 bytes. Any other length is reported,
      // server_error_handler_printme_0 is called with the procedure name, and -3 overrides the
      // value just read.
      if (output_index != output_length)
      {
         System.err.println("PRINTME_userPrintDocumentByDocID: ERROR: output_index " + output_index + " != output_length " + output_length);
        server_error_handler_printme_0( "PRINTME_userPrintDocumentByDocID" );
        ret = -3;
      }
    }
    // Either the decoded server value, a mapped transport code, or -3, as set above.
    return ret;
  }

  /**
   * Worker for printing by DRN. It carries two byte strings and a copy count, but no session
   * handle.
   */
  public static class trpc_nonblocking_PRINTME_userPrintDocumentByDRN extends Thread
  {
    HarmonyServerHandle server_handle;
    byte[] drn;
    byte[] drnPassword;
    long numCopies;
    HarmonyNBTicket nbticket;
    int trpc_use_backwards;
    private final HarmonyPRINTME outer;

    /**
     * drn and drnPassword are stored by reference, so the arrays should stay unchanged until the
     * worker has run.
     */
    public trpc_nonblocking_PRINTME_userPrintDocumentByDRN(HarmonyPRINTME outer, HarmonyServerHandle server_handle, byte[] drn, byte[] drnPassword, long numCopies, HarmonyNBTicket nbticket, int trpc_use_backwards)
    {
      super("trpc_nonblocking_PRINTME_userPrintDocumentByDRN_thread");
      this.outer = outer;
      this.server_handle = server_handle;
      this.drn = drn;
      this.drnPassword = drnPassword;
      this.numCopies = numCopies;
      this.nbticket = nbticket;
      this.trpc_use_backwards = trpc_use_backwards;
    }

    public void free()
    {
      server_handle = null;
      drn = null;
      drnPassword = null;
      nbticket = null;
    }

    public void run()
    {
      int ret = 0;
      if (this.trpc_use_backwards == 0)
      {
        ret = outer.trpc_blocking_PRINTME_userPrintDocumentByDRN(server_handle, drn, drnPassword, 
                                                                            numCopies, 
                                                                            nbticket
                                                                                   );
      }
      else
        ret = new com.brirolor.harmony_bridge.BridgePRINTME().userPrintDocumentByDRN(server_handle, drn, drnPassword, numCopies, nbticket);
      if (nbticket != null)
      {
        nbticket.finished(ret);
      }
      free();
    }
  }

  /**
   * Same dispatch as the other public calls. It takes no session handle, so server_handle is the
   * only object it needs beyond the two strings.
   */
  public int userPrintDocumentByDRN(HarmonyServerHandle server_handle, byte[] drn, byte[] drnPassword, long numberOfCopies, HarmonyNBTicket nbticket) 
  {
    int ret = 0;
    boolean ok = true;
    int trpc_use_backwards = 0;
    if (server_handle != null && server_handle.backwards) trpc_use_backwards = 1;
        if (ok)
        {
        if (nbticket == null)
        {
          if (trpc_use_backwards != 0)
          {
            ret = new com.brirolor.harmony_bridge.BridgePRINTME().userPrintDocumentByDRN(server_handle, drn, drnPassword, numberOfCopies, nbticket);
          }
          else
          {
            // Private ticket for the synchronous route; the result comes back through finished and
            // check_progress, as in the other calls.
            HarmonyNBTicket ticket = new HarmonyNBTicket();
            trpc_nonblocking_PRINTME_userPrintDocumentByDRN nb_rt = 
              new trpc_nonblocking_PRINTME_userPrintDocumentByDRN(this, server_handle, drn, drnPassword, numberOfCopies, ticket, trpc_use_backwards);
            nb_rt.start();
            ticket.block();
            ticket.cancel();
            try { nb_rt.join(); } catch(InterruptedException ex) { }
            nb_rt = null;
            double[] pct_done = new double[1];
            int[] status = new int[1];
            int[] result = new int[1];
            ticket.check_progress(pct_done, status, result);
            ticket = null;
            ret = result[0];
          }
        }
        else
        {
          ret = 0;
          {
            // Requires a non-null server_handle; ties the caller's ticket to it, then queues the
            // worker and returns 0.
            nbticket.server_handle = server_handle;
            server_handle.addFunction(new trpc_nonblocking_PRINTME_userPrintDocumentByDRN(this, server_handle, drn, drnPassword, numberOfCopies, nbticket, trpc_use_backwards));
          }
        }
        }
    return ret;
  }

  /**
   * Sends one print-by-DRN request. The buffer holds the copy count and two header-tagged strings,
   * and the reply is handled as in the print-by-id call.
   */
  public int trpc_blocking_PRINTME_userPrintDocumentByDRN( HarmonyServerHandle server_handle, byte[] drn, byte[] drnPassword, long numberOfCopies, HarmonyNBTicket nbticket )
  {
    /** These variables are used with trpc_call() */
    int trpc_version;
    int i_temp;
    int input_length;
    int input_index;
    int output_length;
    int output_index;
    byte[] input;
    byte[] output;
    int var_encrypt;
    // Stays 0 unless a transport status maps it or the reply is decoded.
    int ret = 0;
    /** No server handle to call */
    if (server_handle == null)
    {
      return -12;
    }
    // Fish counter taken once and passed only to trpc_call.
    long fish = EFRPCUtility.getFishCounter(server_handle);
    trpc_version = server_handle.trpc_version;
    var_encrypt = server_handle.encrypt;
    boolean var_zero_terminator = server_handle.zero_terminator;
    output_index = 0;
    output_length = 0;
    input_index = 0;
    i_temp = 0;
    input_length = 0;
    /** Tally up the sizes */
    input_length += i_temp;
    i_temp = 0;
    /** Tally byte array char* header */
    input_length += 1;
    // Each string costs a 1-byte header plus its length plus a terminator when present. For
    // example, a 5-byte drn and a 3-byte password give 1+6 + 1+4 + 4 = 16 bytes with the copy
    // count.
    if (drn != null)
    {
      /** Tally byte array char* length */
      input_length += (EFRPCUtility.bytestrlen(drn)+1);
      /** Tally raw byte array length */
      i_temp = 0;
    }
    /** Tally remaining data */
    input_length += i_temp;
    i_temp = 0;
    /** Tally byte array char* header */
    input_length += 1;
    // Same sizing rule as drn; a null password costs only its header byte.
    if (drnPassword != null)
    {
      /** Tally byte array char* length */
      input_length += (EFRPCUtility.bytestrlen(drnPassword)+1);
      /** Tally raw byte array length */
      i_temp = 0;
    }
    /** Tally remaining data */
    i_temp += 4;
    // Adds the 4-byte copy count, which is written first.
    input_length += i_temp;
    i_temp = 0;
    // input_length is at least 6 here, two headers plus the 4-byte count, so the buffer is always
    // allocated.
    if (input_length > 0) input = new byte[input_length]; else input = null;
    /** Prepare the input buffer */
    EFRPCUtility.uint32ToBuffer(input, input_index, numberOfCopies, trpc_version, server_handle, var_encrypt);
    // The wire order is count, then drnPassword, then drn, which is the reverse of the order of
    // the string parameters.
    input_index += 4;
    // Header 0 for a null password; 16 means a terminated string follows.
    if (drnPassword == null)
    {
      input[input_index++] = 0;
    } else
    {
      input[input_index++] = 16;
      i_temp = EFRPCUtility.bytestrlen(drnPassword);
      System.arraycopy  (drnPassword, 0, input, input_index, i_temp);
      // Same rule as for docID: for trpc_version 10 or above with encrypt 1, the string and its
      // terminator are encrypted byte by byte.
      if ((trpc_version >= 10) && (var_encrypt == 1))
      {
        input[input_index+i_temp] = 0;
        for (int i=input_index; i<input_index+i_temp+1; i++)
          input[i] = com.brirolor.harmony_core.EFRPCUtility.encryptByte(input[i], server_handle);
        input_index += i_temp+1;
      } else
      {
        input_index += i_temp;
        input[input_index++] = 0;
      }
    }
    // drn is written last, after the password.
    if (drn == null)
    {
      input[input_index++] = 0;
    } else
    {
      // Only bytestrlen(drn) bytes are copied, plus one terminator.
      input[input_index++] = 16;
      i_temp = EFRPCUtility.bytestrlen(drn);
      System.arraycopy  (drn, 0, input, input_index, i_temp);
      // Both branches advance input_index by length+1, keeping the fill in step with the tally.
      if ((trpc_version >= 10) && (var_encrypt == 1))
      {
        input[input_index+i_temp] = 0;
        for (int i=input_index; i<input_index+i_temp+1; i++)
          input[i] = com.brirolor.harmony_core.EFRPCUtility.encryptByte(input[i], server_handle);
        input_index += i_temp+1;
      } else
      {
        input_index += i_temp;
        input[input_index++] = 0;
      }
    }
    // Only logs a mismatch; the call continues with the buffer as filled.
    if (input_index != input_length)
    {
       System.err.println("PRINTME_userPrintDocumentByDRN: ERROR: input_index " + input_index + " != input_length " + input_length);
    }
    /** Call the server */
    output = null;
    int[] trpc_status = new int[1];
    trpc_status[0] = 0;
    // With no socket the status becomes -88, and the mapping below turns it into -12.
    if (server_handle.m_socket == null) trpc_status[0] = -88;
    // The remote procedure name must match the server's; the timeout comes from the handle and the
    // caller's ticket is passed through.
    if (trpc_status[0] == 0 && server_handle.m_socket != null) output = server_handle.m_socket.trpc_call("PRINTME_userPrintDocumentByDRN", input, trpc_status, trpc_version, 1,1, server_handle.timeout, 0, fish, nbticket);
      /** No reply without an error status counts as not ready */
      if (output != null) output_length = output.length;
      else if (trpc_status[0] >= 0) trpc_status[0] = -1030;
    // Any failed transport status, including the -1030 set above for a missing reply, is turned
    // into a return code, and output_length goes negative so no decode is tried.
    if (trpc_status[0] < 0)
    {
      /** Communications erred */
      output_length = trpc_status[0];
      if (trpc_status[0] == -2)
        ret = -2;
      else if (trpc_status[0] == -4)
        ret = -99;
      else if (trpc_status[0] == -90)
        ret = -102;
      else if (trpc_status[0] == -1027)
        ret = -103;
      else if (trpc_status[0] == -1030)
        ret = -10;
      else if (trpc_status[0] == -1035)
        ret = -60;
      else if (trpc_status[0] == -89)
        ret = -41;
      else if (trpc_status[0] == -88)
        ret = -12;
      else
        ret = -100;
    }
    // A successful reply is expected to hold exactly one 4-byte return value.
    if (output_length >= 0)
    {
        /** Process the returned buffer */
        /** Read return value from the stream */
        ret = EFRPCUtility.bufferToint32(output, output_index, trpc_version, server_handle, var_encrypt);
        // output_index now counts the bytes used, which is compared with the reply length.
        output_index += 4;
      if (output_index != output_length)
      {
         System.err.println("PRINTME_userPrintDocumentByDRN: ERROR: output_index " + output_index + " != output_length " + output_length);
        server_error_handler_printme_0( "PRINTME_userPrintDocumentByDRN" );
        // Any reply longer or shorter than 4 bytes is treated as an error, so -3 replaces the
        // decoded value.
        ret = -3;
      }
    }
    // Returns the server value, a mapped transport code, or -3.
    return ret;
  }

}
