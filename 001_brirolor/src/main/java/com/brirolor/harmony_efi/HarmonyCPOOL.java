/*
 * Provides two version queries for the CPOOL interface, each as a blocking body, a Thread subclass
 * that runs it and then marks a ticket finished, and a public entry point. query_api_version asks
 * the server: the body sends one tag byte per out array, calls trpc_call under the handle's
 * fish_state_mutex, and decodes a 4-byte integer for each value the reply marks present.
 * client_api_version answers locally with 1 and 2. Without a ticket the entry points start the
 * worker thread and join it, so the call is synchronous; with a ticket they return at once and the
 * ticket reports completion.
 */
package com.brirolor.harmony_efi;

import com.brirolor.harmony_core.EFRPCUtility;
import com.brirolor.harmony_core.HarmonyNBTicket;
import com.brirolor.harmony_core.HarmonyServerHandle;

public class HarmonyCPOOL
	{

	public HarmonyCPOOL()
		{
		}

	/**
	 * Out values are written through element 0 of the arrays; on a null handle, a missing socket
	 * or a failed call they are left unchanged.
	 */
	public void trpc_blocking_CPOOL_query_api_version(
	HarmonyServerHandle handle,
	/*out*/ int[] major_version,
	/*out*/ int[] minor_version,
        HarmonyNBTicket nbticket)
        {
        int i;

        int input_length = 0;
        int output_length = 0;
        int[] server_status;

        byte[] input= null;
        byte[] output= null;

        int size;

        int optcode = 0;

        if (handle == null)
                return;
        // The fish counter is read and the call made while holding this handle's lock, so calls on
        // one handle run one at a time; each handle constructor builds its own Boolean lock
        // object, so different handles do not block each other.
        synchronized (handle.fish_state_mutex)
		{
                long fish_state = EFRPCUtility.getFishCounter(handle);
		// The handle's settings are copied once, so the whole call uses one version and one
		// encryption mode even if the handle changes meanwhile.
		int trpc_version = handle.trpc_version;
		int encrypt = handle.encrypt;
		boolean zero_terminator = handle.zero_terminator;


        //
        // initialize buffers
        //

        // calculate size required for input buffer

        input_length += 0;			// add size of input buffer
        input_length += 0;

        // Each out array needs only a one-byte tag on the way in, since the server supplies the
        // values; with no input data, input_length ends at 2.
        size = 1;
        input_length += size;		// add in size for minor_version tag
        input_length += size;		// add in size for major_version tag
        input_length += 0;	// add in size for non_major_version data
        input_length += 0;	// add in size for non_minor_version data

		{
		// input
	        // allocate required memory
        	if (input_length > 0)
                	input = new byte[input_length];
	        // Tags go out minor first, then major, the reverse of the parameter order: 0 marks a
	        // null array and 0x10 one that wants a value. Example: both arrays present gives the
	        // input {0x10, 0x10}.
	        i = 0;

        	// package minor_version
	        if (minor_version == null)
        	        // minor_version is NULL
                	input[i++] = 0;
	        else
        	  	// minor_version is not NULL
                	input[i++] = 0x10;


		// package major_version
		if (major_version == null)
		// major_version is NULL
		input[i++] = 0;
		else
		// major_version is not NULL
		input[i++] = 0x10;



                        // A count mismatch is only logged; the call still goes ahead.
                        if (i != input_length)
                                System.err.println ("CPOOL_query_api_version: ERROR: input_index " + i + " != input_length " + input_length);
                        }

		// "over the wire" part of function call goes here
		server_status = new int[1];
		// Status starts at 0; the checks below set a negative code instead of calling when the
		// socket is missing, and -1030 when the call returns no output without a negative status
		// of its own.
		server_status[0] = 0;
                                {
				// make the call to the server by calling the master dispatcher
				if (optcode != 0) { server_status[0] = -89; output = null; }
				if (handle.m_socket == null) { server_status[0] = -88; output = null; }
				// Only a zero status reaches the server; the status array is passed so trpc_call
				// can report its own code.
				if (server_status[0] == 0) output = handle.m_socket.trpc_call("CPOOL_query_api_version", input, server_status, trpc_version, 1, 2, handle.timeout, 0, fish_state, nbticket);
                                if (output != null) output_length = output.length; else if (server_status[0] >= 0) server_status[0] = -1030;
                                // A negative status becomes a negative length, which skips the
                                // unpacking below.
                                if (server_status[0] < 0) output_length = server_status[0];
				}
                        // Each reply field is a tag byte, followed by a 4-byte integer, decoded
                        // with the copied version and encryption, when the tag is non-zero.
                        // Example: both values present gives 1 + 4 + 1 + 4 = 10 bytes, matching
                        // output_length.
                        if (output_length >= 0)
                                {
                                // output
                                i = 0;

                                // unpack minor_version
                                if (minor_version != null)
                                        {
                                        // minor_version is not NULL
                                        if (output[i++] == 0)
                                                // minor_version is NULL
                                                minor_version = null;
                                        else
                                                {
                                                // minor_version is not NULL, copy server data
                                                minor_version[0] = EFRPCUtility.bufferToint32(output, i, trpc_version, handle, encrypt);
                                                // The index moves past the four value bytes; a zero
                                                // tag above only nulls the local reference, so the
                                                // caller's array keeps its previous value.
                                                i += 4;
                                                }
                                        }
                                else
                                        {
                                        // minor_version is NULL
                                        if (output[i++] != 0)
                                                {
                                                // server sent data although minor_version was NULL, skip it
                                                i += 4;
                                                }
                                        }

                                // unpack major_version
                                if (major_version != null)
                                        {
                                        // major_version is not NULL
                                        if (output[i++] == 0)
                                                // major_version is NULL
                                                major_version = null;
                                        else
                                                {
                                                // major_version is not NULL, copy server data
                                                major_version[0] = EFRPCUtility.bufferToint32(output, i, trpc_version, handle, encrypt);
                                                // Same layout as minor_version; after both fields
                                                // the index should stand exactly at output_length.
                                                i += 4;
                                                }
                                        }
                                else
                                        {
                                        // major_version is NULL
                                        if (output[i++] != 0)
                                                {
                                                // server sent data although major_version was NULL, skip it
                                                i += 4;
                                                }
                                        }

                                // A mismatch between bytes consumed and bytes received is only
                                // logged; values already decoded stay in the arrays.
                                if (i != output_length)
                                        System.err.println ("CPOOL_query_api_version: ERROR: output_index " + i + " != output_length " + output_length);
                                }

			}
	}

        /**
         * Worker that runs the blocking query on its own thread and then marks the ticket
         * finished; when built with backwards non-zero it skips the query but still marks the
         * ticket.
         */
        public static class trpc_nonblocking_CPOOL_query_api_version extends Thread
                {
                HarmonyServerHandle server_handle;
				int[] major_version;
				int[] minor_version;
                HarmonyNBTicket nbticket;
                int trpc_use_backwards;
                private final HarmonyCPOOL owner;

                public trpc_nonblocking_CPOOL_query_api_version(HarmonyCPOOL owner,
                                HarmonyServerHandle handle,
				int[]	major_version,
				int[]	minor_version,
                HarmonyNBTicket ticket,
                                int backwards)
					{
                        super("trpc_nonblocking_CPOOL_query_api_version_thread");
						this.owner = owner;
						server_handle = handle;
						this.major_version = major_version;
						this.minor_version = minor_version;
						nbticket = ticket;

						trpc_use_backwards = backwards;
						}
                 /**
                  * Drops the handle and ticket after run, so the finished thread holds no
                  * reference to them.
                  */
                 public void free()
                        {
                        server_handle = null;
                        nbticket = null;
                        }
                public void run()
                        {
                        if (trpc_use_backwards == 0)
	                        owner.trpc_blocking_CPOOL_query_api_version(server_handle, major_version, minor_version, nbticket);
                        else
                                {
				}
                        // finished() is called whether or not the query ran or succeeded, so the
                        // ticket reports completion, not success.
                        if (nbticket != null)
                                {
                                nbticket.finished();
                                }
                        free();
                        }
                }


	/**
	 * Chooses how to run the query from the ticket and the handle's backwards flag. With no ticket
	 * and backwards set, nothing runs and the arrays are left unchanged.
	 */
	public void query_api_version(
	HarmonyServerHandle server_handle,
	/*out*/ int[] major_version,
	/*out*/ int[] minor_version,
	HarmonyNBTicket nbticket)
		{
		boolean did_auto_blocking = false;
                boolean backwards_compatible = false;
		if (((server_handle) != null) && ((server_handle).backwards))
        		backwards_compatible = true;
       		if ((!did_auto_blocking))
                	{
	                if (nbticket == null)
					{
					if (!backwards_compatible)
                	        	{
                                	// The worker calls finished() on this private ticket at the
                                	// end of run, and the join below guarantees run has ended
                                	// before the caller reads the arrays.
                                	HarmonyNBTicket dummyticket =  new HarmonyNBTicket();
	                        	Thread t =
					new trpc_nonblocking_CPOOL_query_api_version(this, server_handle, major_version, minor_version, dummyticket, 0);
					t.start();

                                        dummyticket.block();
                                        dummyticket.cancel();
        	                        try {
					t.join();
					}
                                        catch (InterruptedException exc)
                                		{
						}
                                        t = null;
                                        double local_progress[] = new double[1];
                                        int local_cancelled[] = new int[1];
        	                        int local_finished[] = new int[1];
					dummyticket.check_progress(local_progress, local_cancelled, local_finished);
                                        dummyticket=null;
        	                        }
				} //end of if nb_ticket==null
	                else
	        		{
				// The ticket records the handle. With a handle, the worker goes onto its Packager
				// queue, whose thread calls run on each task in submission order, one at a time;
				// addFunction queues it only while the handle has a packager, which do_connect
				// creates and do_disconnect clears. With no handle a new thread starts, and its
				// blocking query returns at once.
				nbticket.server_handle = server_handle;
                        	if (server_handle == null)
                        		new trpc_nonblocking_CPOOL_query_api_version(this, server_handle, major_version, minor_version, nbticket, (backwards_compatible?1:0)).start();
                        	else
                        	server_handle.addFunction(new trpc_nonblocking_CPOOL_query_api_version(this, server_handle, major_version, minor_version, nbticket, (backwards_compatible?1:0)));
				}
			}
		}




        /**
         * Worker for the local version answer; like the query worker it marks the ticket finished
         * after run, and skips the work when backwards is non-zero.
         */
        public static class trpc_nonblocking_CPOOL_client_api_version extends Thread
                {
				int[] major_version;
				int[] minor_version;
                HarmonyNBTicket nbticket;
                int trpc_use_backwards;
                private final HarmonyCPOOL owner;

                public trpc_nonblocking_CPOOL_client_api_version(HarmonyCPOOL owner,
				int[]	major_version,
				int[]	minor_version,
						HarmonyNBTicket ticket,
                                int backwards)
                                        {
                        super("trpc_nonblocking_CPOOL_client_api_version_thread");
						this.owner = owner;
						this.major_version = major_version;
						this.minor_version = minor_version;
						nbticket = ticket;
						trpc_use_backwards = backwards;
						}
                 public void free()
                        {
                        nbticket = null;
                        }
                 public void run()
                        {
                        if (trpc_use_backwards == 0)
	                        owner.trpc_blocking_CPOOL_client_api_version(major_version, minor_version, nbticket);
                        else
                                {
				}
                        if (nbticket != null)
                                {
                                nbticket.finished();
                                }
                        free();
                        }
                }


	/**
	 * backwards_compatible stays false here, so a null ticket always runs the worker and waits for
	 * it, and a given ticket always gets a fresh thread.
	 */
	public void client_api_version(
				int[] major_version,
				int[] minor_version,
	HarmonyNBTicket nbticket)
		{
		boolean did_auto_blocking = false;
                boolean backwards_compatible = false;
		if ((!did_auto_blocking))
			{
			if (nbticket == null)
				{
				if (!backwards_compatible)
					{
                                	HarmonyNBTicket dummyticket =  new HarmonyNBTicket();
	                        	Thread t =
					new trpc_nonblocking_CPOOL_client_api_version(this, major_version, minor_version, dummyticket,0);
					t.start();

                                	dummyticket.block();
	                                dummyticket.cancel();
	                                try { t.join(); }
				     	catch (InterruptedException exc) { }
					t = null;
                                	double local_progress[] = new double[1];
                                	int local_cancelled[] = new int[1];
	                                int local_finished[] = new int[1];
					dummyticket.check_progress(local_progress, local_cancelled, local_finished);
                                	dummyticket=null;
					}
				}
			else
				{
		                // No server handle is involved, so the ticket's handle is cleared and the
		                // task never goes through a Packager queue.
		                nbticket.server_handle = null;
				new trpc_nonblocking_CPOOL_client_api_version(this, major_version, minor_version, nbticket, (backwards_compatible?1:0)).start();
				}
			}


		}

	/**
	 * Writes the fixed values 1 and 2 into element 0 of the arrays without contacting a server;
	 * both arrays must be non-null.
	 */
	void trpc_blocking_CPOOL_client_api_version(
	/*out*/ int[] major_version,
	/*out*/ int[] minor_version,
        HarmonyNBTicket nbticket)
        {
		major_version[0] = 1;
		minor_version[0] = 2;
        }

	}
