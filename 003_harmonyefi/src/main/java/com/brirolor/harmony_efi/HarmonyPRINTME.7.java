package com.brirolor.harmony_efi;

import com.brirolor.harmony_bridge.BridgePRINTME;
import com.brirolor.harmony_core.EFRPCUtility;
import com.brirolor.harmony_core.HarmonyNBTicket;
import com.brirolor.harmony_core.HarmonyServerHandle;

public class HarmonyPRINTME
{
  /**
   * Worker that makes one adminSetPrinterAccessMode call, through the bridge when the server is
   * backwards, and reports the result to its ticket.
   */
  public static class trpc_nonblocking_PRINTME_adminSetPrinterAccessMode extends Thread {
    HarmonyServerHandle server_handle;
    IPrintMeSessionHandle handle;
    int printerMode;
    HarmonyNBTicket nbticket;
    int trpc_use_backwards;
    private final HarmonyPRINTME owner;

    public trpc_nonblocking_PRINTME_adminSetPrinterAccessMode(HarmonyPRINTME printme, HarmonyServerHandle na0, IPrintMeSessionHandle na1, int na2, HarmonyNBTicket na3, int backwards) {
      super("trpc_nonblocking_PRINTME_adminSetPrinterAccessMode_thread");
      owner = printme;
      server_handle = na0;
      handle = na1;
      printerMode = na2;
      nbticket = na3;
      trpc_use_backwards = backwards;
    }

    public void free() {
      server_handle = null;
      handle = null;
      nbticket= null;
    }

    public void run() {
      int trpc_result = 0;
      if (trpc_use_backwards == 0) {
        trpc_result = owner.trpc_blocking_PRINTME_adminSetPrinterAccessMode(server_handle, handle, printerMode, nbticket);
      }
      else {
      BridgePRINTME back = new BridgePRINTME();
        trpc_result = back.adminSetPrinterAccessMode(server_handle, handle, printerMode, nbticket);
      }

      // The result is reported only when a ticket was given, then references are dropped so a
      // finished job holds nothing.
      if (nbticket != null) {
        nbticket.finished(trpc_result);
      }
      free();
    }
  }


  /**
   * Sets the printer access mode. With a null ticket it blocks and returns the call's result. With
   * a ticket it queues the call on the server handle and returns 0. A null server handle is passed
   * on to the chosen path; it is not rejected here.
   */
  public int adminSetPrinterAccessMode(final HarmonyServerHandle server_handle, final IPrintMeSessionHandle na0, int na1, final HarmonyNBTicket nbticket) {
    int trpc_result = 0;
    int trpc_use_backwards = 0;
    boolean just_facade = false;

    if (server_handle != null)
    {
      if (server_handle.backwards)
      {
        trpc_use_backwards = 1;
      }
    }

    if (just_facade == false)
    {
      if (nbticket == null)
      {
        // A backwards server with no ticket calls the bridge directly on the caller's thread, with
        // no worker thread.
        if (trpc_use_backwards != 0) {
          BridgePRINTME back = new BridgePRINTME();
          trpc_result = back.adminSetPrinterAccessMode(server_handle, na0, na1, nbticket);
        }
        else {
          HarmonyNBTicket nbt = new HarmonyNBTicket();

          trpc_nonblocking_PRINTME_adminSetPrinterAccessMode thread = new trpc_nonblocking_PRINTME_adminSetPrinterAccessMode(this, server_handle, na0, na1, nbt, trpc_use_backwards);
          thread.start();

          // Wait for the worker to report through the ticket, then cancel it and join the thread,
          // so the ticket's final value is complete before it is read below.
          nbt.block();
          nbt.cancel();
          try {
            thread.join();
          }
          catch (InterruptedException e) {}
          thread = null;

          double [] percent_value = new double[1];
          int [] status = new int[1];
          int [] ending_value = new int[1];
          nbt.check_progress(percent_value, status, ending_value);
          nbt = null;

          // The blocking result is the ending value the worker passed to finished(), not a value
          // returned by the thread.
          trpc_result = ending_value[0];
        }
      }
      else
      {
        // Asynchronous path: the call returns 0 right away and the real result arrives later
        // through nbticket.finished().
        trpc_result = 0;
        // The ticket gets the server handle before the job is queued, so the ticket is already
        // linked to that server when the job runs.
        nbticket.server_handle = server_handle;
        server_handle.addFunction(new trpc_nonblocking_PRINTME_adminSetPrinterAccessMode(this, server_handle, na0, na1, nbticket, trpc_use_backwards));
      }
    }
    return(trpc_result);
  }


  public int trpc_blocking_PRINTME_adminSetAutoDiagnosticsMode(HarmonyServerHandle server_handle, IPrintMeSessionHandle na0, int na1, HarmonyNBTicket nbticket) {
    int input_index = 0;
    int output_length = 0;
    int output_index = 0;
    byte[] input_buffer = null;
    byte[] output_buffer = null;
    int trpc_result = 0;
    int trpc_cancelled = 0;

    // A null server handle returns -12 (the same code as a missing socket) without taking the
    // lock.
    if (server_handle == null) {
      return -12;
    }

    // Reading the fish counter, building the request and making the call all happen under the
    // server's fish-state lock, so calls on one handle run one at a time.
    synchronized (server_handle.fish_state_mutex) {
      long fish_counter = EFRPCUtility.getFishCounter(server_handle);
      int trpc_version = server_handle.trpc_version;
      int encrypt = server_handle.encrypt;

      // presence byte for the session handle, then the struct itself, then the int argument
      int input_length = 0;
      input_length++;
      if (na0 != null) {
        input_length += na0.trpc_CLIENT_tally_struct_IPrintMeSessionHandle_size(na0, trpc_version);
      }
      input_length += 4;

      if (input_length > 0) {
        input_buffer = new byte[input_length];
      }

      // The int argument is written first and the presence byte plus struct come after it. The
      // tally above counts the same total, for example 4 + 1 = 5 bytes when the session handle is
      // null.
      EFRPCUtility.int32ToBuffer(input_buffer, input_index, na1, trpc_version, server_handle, encrypt);
      input_index += 4;

      if (na0 == null) {
        input_buffer[input_index++] = 0;
      }
      else {
        // Presence marker: 16 means the struct follows, 0 means the handle is absent and nothing
        // follows.
        input_buffer[input_index++] = 16;
        input_index = na0.trpc_CLIENT_encode_struct_IPrintMeSessionHandle_as_input(na0, trpc_version, input_buffer, input_index, server_handle, encrypt);
      }

      // A length mismatch is only logged; the request is still sent.
      if (input_index != input_length) {
        System.err.println("PRINTME_adminSetAutoDiagnosticsMode: ERROR: input_index " + input_index + " != input_length " + input_length);
      }

      int [] status = new int[1];
      status[0] = 0;
      if (trpc_cancelled != 0) {
        status[0] = -89;
        output_buffer = null;
      }
      // A missing socket is status -88, which the table below turns into result -12.
      if (server_handle.m_socket == null) {
        status[0] = -88;
        output_buffer = null;
      }
      if (status[0] == 0) {
        output_buffer = server_handle.m_socket.trpc_call("PRINTME_adminSetAutoDiagnosticsMode", input_buffer, status, trpc_version, 1, 2, server_handle.timeout, 0, fish_counter, nbticket);
      }

      // A null reply with a status that is not negative is treated as -1030, which maps to result
      // -10.
      if (output_buffer != null) {
        output_length = output_buffer.length;
      }
      else if (status[0] >= 0) {
        status[0] = -1030;
      }

      // map transport status codes to call result codes
      if (status[0] < 0) {
        output_length = status[0];
        if (output_length == -2) {
          trpc_result = -2;
        }
        else if (output_length == -4) {
          trpc_result = -99;
        }
        else if (output_length == -90) {
          trpc_result = -102;
        }
        else if (output_length == -1027) {
          trpc_result = -103;
        }
        else if (output_length == -1030) {
          trpc_result = -10;
        }
        else if (output_length == -1035) {
          trpc_result = -60;
        }
        else if (output_length == -89) {
          trpc_result = -41;
        }
        else if (output_length == -88) {
          trpc_result = -12;
        }
        else if (output_length == -87) {
          trpc_result = -24;
        }
        else {
          trpc_result = -100;
        }
      }

      // The reply must be exactly one 4-byte int; any other length gives -3 even though a value
      // was decoded.
      if (output_length >= 0) {
        trpc_result = EFRPCUtility.bufferToint32(output_buffer, output_index, trpc_version, server_handle, encrypt);
        output_index += 4;
        if (output_index != output_length) {
          System.err.println("PRINTME_adminSetAutoDiagnosticsMode: ERROR: output_index " + output_index + " != output_length " + output_length);
          trpc_result = -3;
        }
      }
    }
    return(trpc_result);
  }


  /**
   * Worker for adminSetAutoDiagnosticsMode; it follows the same rules as the access-mode worker.
   */
  public static class trpc_nonblocking_PRINTME_adminSetAutoDiagnosticsMode extends Thread {
    HarmonyServerHandle server_handle;
    IPrintMeSessionHandle handle;
    int autoDiagnosticsMode;
    HarmonyNBTicket nbticket;
    int trpc_use_backwards;
    private final HarmonyPRINTME owner;

    public trpc_nonblocking_PRINTME_adminSetAutoDiagnosticsMode(HarmonyPRINTME printme, HarmonyServerHandle na0, IPrintMeSessionHandle na1, int na2, HarmonyNBTicket na3, int backwards) {
      super("trpc_nonblocking_PRINTME_adminSetAutoDiagnosticsMode_thread");
      owner = printme;
      server_handle = na0;
      handle = na1;
      autoDiagnosticsMode = na2;
      nbticket = na3;
      trpc_use_backwards = backwards;
    }

    public void free() {
      server_handle = null;
      handle = null;
      nbticket= null;
    }

    public void run() {
      int trpc_result = 0;
      if (trpc_use_backwards == 0) {
        trpc_result = owner.trpc_blocking_PRINTME_adminSetAutoDiagnosticsMode(server_handle, handle, autoDiagnosticsMode, nbticket);
      }
      else {
      BridgePRINTME back = new BridgePRINTME();
        trpc_result = back.adminSetAutoDiagnosticsMode(server_handle, handle, autoDiagnosticsMode, nbticket);
      }

      if (nbticket != null) {
        nbticket.finished(trpc_result);
      }
      free();
    }
  }


  /**
   * Same dispatch as adminSetPrinterAccessMode: a null ticket blocks and returns the result, and a
   * ticket queues the call and returns 0.
   */
  public int adminSetAutoDiagnosticsMode(final HarmonyServerHandle server_handle, final IPrintMeSessionHandle na0, int na1, final HarmonyNBTicket nbticket) {
    int trpc_result = 0;
    int trpc_use_backwards = 0;
    boolean just_facade = false;

    if (server_handle != null)
    {
      if (server_handle.backwards)
      {
        trpc_use_backwards = 1;
      }
    }

    if (just_facade == false)
    {
      if (nbticket == null)
      {
        if (trpc_use_backwards != 0) {
          BridgePRINTME back = new BridgePRINTME();
          trpc_result = back.adminSetAutoDiagnosticsMode(server_handle, na0, na1, nbticket);
        }
        else {
          HarmonyNBTicket nbt = new HarmonyNBTicket();

          trpc_nonblocking_PRINTME_adminSetAutoDiagnosticsMode thread = new trpc_nonblocking_PRINTME_adminSetAutoDiagnosticsMode(this, server_handle, na0, na1, nbt, trpc_use_backwards);
          thread.start();

          // Block, cancel and join happen in this order so the ending value is final before
          // check_progress reads it.
          nbt.block();
          nbt.cancel();
          try {
            thread.join();
          }
          catch (InterruptedException e) {}
          thread = null;

          double [] percent_value = new double[1];
          int [] status = new int[1];
          int [] ending_value = new int[1];
          nbt.check_progress(percent_value, status, ending_value);
          nbt = null;

          trpc_result = ending_value[0];
        }
      }
      else
      {
        // Asynchronous path: returns 0 now, and the ticket receives the real result.
        trpc_result = 0;
        nbticket.server_handle = server_handle;
        server_handle.addFunction(new trpc_nonblocking_PRINTME_adminSetAutoDiagnosticsMode(this, server_handle, na0, na1, nbticket, trpc_use_backwards));
      }
    }
    return(trpc_result);
  }


  public int trpc_blocking_PRINTME_adminEnablePrintMeServer(HarmonyServerHandle server_handle, IPrintMeSessionHandle na0, byte[] na1, HarmonyNBTicket nbticket) {
    int input_index = 0;
    int output_length = 0;
    int output_index = 0;
    byte[] input_buffer = null;
    byte[] output_buffer = null;
    int trpc_result = 0;
    int trpc_cancelled = 0;

    if (server_handle == null) {
      return -12;
    }

    synchronized (server_handle.fish_state_mutex) {
      long fish_counter = EFRPCUtility.getFishCounter(server_handle);
      int trpc_version = server_handle.trpc_version;
      int encrypt = server_handle.encrypt;

      // presence bytes for both pointer arguments, plus their contents
      int input_length = 0;
      input_length++;
      if (na0 != null) {
        input_length += na0.trpc_CLIENT_tally_struct_IPrintMeSessionHandle_size(na0, trpc_version);
      }
      input_length++;
      if (na1 != null) {
        // The string is counted up to its terminator, plus one byte for a zero terminator, for
        // example a 3-byte name takes 1 + 3 + 1 = 5 bytes including its presence byte.
        input_length += EFRPCUtility.bytestrlen(na1) + 1;
      }

      if (input_length > 0) {
        input_buffer = new byte[input_length];
      }

      // The name is encoded before the session handle, each with its own presence byte (16
      // present, 0 absent).
      if (na1 == null) {
        input_buffer[input_index++] = 0;
      }
      else {
        input_buffer[input_index++] = 16;
        int name_length = EFRPCUtility.bytestrlen(na1);
        // Only bytes before the terminator are copied; anything after it in na1 is not sent.
        System.arraycopy(na1, 0, input_buffer, input_index, name_length);
        // At version 10 or later with encrypt == 1, the name and its terminator are each encrypted
        // byte by byte. Otherwise the terminator is written as a plain 0.
        if (trpc_version >= 10 && encrypt == 1) {
          // the terminator is encrypted along with the string
          input_buffer[input_index + name_length] = 0;
          for (int k = input_index; k < input_index + name_length + 1; k++) {
            input_buffer[k] = EFRPCUtility.encryptByte(input_buffer[k], server_handle);
          }
          input_index += name_length + 1;
        }
        else {
          input_index += name_length;
          input_buffer[input_index++] = 0;
        }
      }

      if (na0 == null) {
        input_buffer[input_index++] = 0;
      }
      else {
        input_buffer[input_index++] = 16;
        input_index = na0.trpc_CLIENT_encode_struct_IPrintMeSessionHandle_as_input(na0, trpc_version, input_buffer, input_index, server_handle, encrypt);
      }

      // Only logged; the call proceeds regardless.
      if (input_index != input_length) {
        System.err.println("PRINTME_adminEnablePrintMeServer: ERROR: input_index " + input_index + " != input_length " + input_length);
      }

      int [] status = new int[1];
      status[0] = 0;
      if (trpc_cancelled != 0) {
        status[0] = -89;
        output_buffer = null;
      }
      if (server_handle.m_socket == null) {
        status[0] = -88;
        output_buffer = null;
      }
      if (status[0] == 0) {
        output_buffer = server_handle.m_socket.trpc_call("PRINTME_adminEnablePrintMeServer", input_buffer, status, trpc_version, 1, 2, server_handle.timeout, 0, fish_counter, nbticket);
      }

      if (output_buffer != null) {
        output_length = output_buffer.length;
      }
      else if (status[0] >= 0) {
        status[0] = -1030;
      }

      // map transport status codes to call result codes
      if (status[0] < 0) {
        output_length = status[0];
        if (output_length == -2) {
          trpc_result = -2;
        }
        else if (output_length == -4) {
          trpc_result = -99;
        }
        else if (output_length == -90) {
          trpc_result = -102;
        }
        else if (output_length == -1027) {
          trpc_result = -103;
        }
        else if (output_length == -1030) {
          trpc_result = -10;
        }
        else if (output_length == -1035) {
          trpc_result = -60;
        }
        else if (output_length == -89) {
          trpc_result = -41;
        }
        else if (output_length == -88) {
          trpc_result = -12;
        }
        else if (output_length == -87) {
          trpc_result = -24;
        }
        else {
          trpc_result = -100;
        }
      }

      // Exactly 4 reply bytes are expected; any other length yields -3.
      if (output_length >= 0) {
        trpc_result = EFRPCUtility.bufferToint32(output_buffer, output_index, trpc_version, server_handle, encrypt);
        output_index += 4;
        if (output_index != output_length) {
          System.err.println("PRINTME_adminEnablePrintMeServer: ERROR: output_index " + output_index + " != output_length " + output_length);
          trpc_result = -3;
        }
      }
    }
    return(trpc_result);
  }


  /**
   * Worker for adminEnablePrintMeServer. It keeps the name array until free() runs after the
   * result is reported.
   */
  public static class trpc_nonblocking_PRINTME_adminEnablePrintMeServer extends Thread {
    HarmonyServerHandle server_handle;
    IPrintMeSessionHandle handle;
    byte[] pmsName;
    HarmonyNBTicket nbticket;
    int trpc_use_backwards;
    private final HarmonyPRINTME owner;

    public trpc_nonblocking_PRINTME_adminEnablePrintMeServer(HarmonyPRINTME printme, HarmonyServerHandle na0, IPrintMeSessionHandle na1, byte[] na2, HarmonyNBTicket na3, int backwards) {
      super("trpc_nonblocking_PRINTME_adminEnablePrintMeServer_thread");
      owner = printme;
      server_handle = na0;
      handle = na1;
      pmsName = na2;
      nbticket = na3;
      trpc_use_backwards = backwards;
    }

    public void free() {
      server_handle = null;
      handle = null;
      pmsName = null;
      nbticket= null;
    }

    public void run() {
      int trpc_result = 0;
      if (trpc_use_backwards == 0) {
        trpc_result = owner.trpc_blocking_PRINTME_adminEnablePrintMeServer(server_handle, handle, pmsName, nbticket);
      }
      else {
      BridgePRINTME back = new BridgePRINTME();
        trpc_result = back.adminEnablePrintMeServer(server_handle, handle, pmsName, nbticket);
      }

      if (nbticket != null) {
        nbticket.finished(trpc_result);
      }
      free();
    }
  }


  /**
   * Enables the server named by na1, a zero-terminated byte string. A null ticket blocks until the
   * result is known, and a ticket queues the call and returns 0.
   */
  public int adminEnablePrintMeServer(final HarmonyServerHandle server_handle, final IPrintMeSessionHandle na0, byte[] na1, final HarmonyNBTicket nbticket) {
    int trpc_result = 0;
    int trpc_use_backwards = 0;
    boolean just_facade = false;

    if (server_handle != null)
    {
      if (server_handle.backwards)
      {
        trpc_use_backwards = 1;
      }
    }

    if (just_facade == false)
    {
      if (nbticket == null)
      {
        if (trpc_use_backwards != 0) {
          BridgePRINTME back = new BridgePRINTME();
          trpc_result = back.adminEnablePrintMeServer(server_handle, na0, na1, nbticket);
        }
        else {
          HarmonyNBTicket nbt = new HarmonyNBTicket();

          trpc_nonblocking_PRINTME_adminEnablePrintMeServer thread = new trpc_nonblocking_PRINTME_adminEnablePrintMeServer(this, server_handle, na0, na1, nbt, trpc_use_backwards);
          thread.start();

          // The result is read from the ticket only after the worker has been joined.
          nbt.block();
          nbt.cancel();
          try {
            thread.join();
          }
          catch (InterruptedException e) {}
          thread = null;

          double [] percent_value = new double[1];
          int [] status = new int[1];
          int [] ending_value = new int[1];
          nbt.check_progress(percent_value, status, ending_value);
          nbt = null;

          trpc_result = ending_value[0];
        }
      }
      else
      {
        // The queued job reports its result through nbticket; the 0 returned here is not that
        // result.
        trpc_result = 0;
        nbticket.server_handle = server_handle;
        server_handle.addFunction(new trpc_nonblocking_PRINTME_adminEnablePrintMeServer(this, server_handle, na0, na1, nbticket, trpc_use_backwards));
      }
    }
    return(trpc_result);
  }


}
