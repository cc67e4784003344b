/*
 * Reports a fixed API version, 1.2, by running the work on a worker thread built from the inner
 * Thread subclass. With a null ticket, client_api_version makes its own ticket, starts the worker,
 * calls block and then join, and reads the ticket back through check_progress. With a caller's
 * ticket it starts the worker and returns at once, and run later calls finished on that ticket.
 * The worker calls the server-side method on the enclosing instance, which writes into element 0
 * of the two caller-supplied arrays.
 */
package com.brirolor.harmony10;

import com.brirolor.harmony_bridge.BridgeCOMMON;
import com.brirolor.harmony_core.HarmonyNBTicket;

public class HarmonyCOMMON {

	public final static int HARMONY_FALSE = 0;
	public final static int HARMONY_TRUE = 1;

	//-- nonblocking_thread--------------

	public class trpc_nonblocking_COMMON_client_api_version extends Thread {
			HarmonyNBTicket nbticket;
			/**
			 * Zero makes run call the enclosing HarmonyCOMMON's server-side method, and any other
			 * value makes it call BridgeCOMMON instead; client_api_version passes 0 on both its
			 * paths.
			 */
			int trpc_use_backwards;
			int[] major_version;
			int[] minor_version;

			public void free(){
				nbticket = null;
			}

			public trpc_nonblocking_COMMON_client_api_version(int[] major_version, int[] minor_version,
				HarmonyNBTicket nbticket, int trpc_use_backwards){
				super("trpc_nonblocking_COMMON_client_api_version_thread");

				this.major_version = major_version;
				this.minor_version = minor_version;
				this.nbticket = nbticket;
				this.trpc_use_backwards = trpc_use_backwards;
			}
			public void run() {
				if (this.trpc_use_backwards == 0)
					HarmonyCOMMON.this.trpc_blocking_COMMON_client_api_version(this.major_version,this.minor_version,this.nbticket);
				else
					(new BridgeCOMMON()).client_api_version(this.major_version,this.minor_version,this.nbticket);
				// The null check matters only for a thread built directly without a ticket,
				// because both paths in client_api_version pass a non-null one.
				if (nbticket != null)
					nbticket.finished();
				// Only the ticket reference is dropped here; the version arrays stay referenced by
				// the finished thread object.
				this.free();
			}
		};
	

	/*
	 * --------------------------------------
	 * client side
	 * --------------------------------------
	 */
	
	public void client_api_version(int major_version[], int minor_version[], HarmonyNBTicket nbticket){
		int trpc_use_backwards = 0;
		// preamble
		if (nbticket == null){
			// blocking
			if (trpc_use_backwards == 0){
				/*
				 * standard trpc version
				 */
				HarmonyNBTicket worker_nbticket = new HarmonyNBTicket();
				Thread worker_trpc = new trpc_nonblocking_COMMON_client_api_version(major_version,minor_version,
					worker_nbticket, trpc_use_backwards);
				worker_trpc.start();
				worker_nbticket.block();
				worker_nbticket.cancel();
				try{
					// join ensures the worker thread has ended, and so the version has been
					// written, before the ticket is read and this method returns.
					worker_trpc.join();
				}
				catch(InterruptedException e){ }
				worker_trpc = null;
				double[] progress = new double[1];
				int[] donecount = new int[1];
				int[] status = new int[1];
				worker_nbticket.check_progress(progress, donecount, status);
				worker_nbticket = null;
			}
		}
		else{
			// nonblocking
			/*
			 * standard trpc version
			 */
			nbticket.server_handle = null;
			Thread server_trpc = new trpc_nonblocking_COMMON_client_api_version(major_version,minor_version, (HarmonyNBTicket)nbticket, trpc_use_backwards);
			// start returns immediately, so the arrays are filled later on the worker thread and
			// may still be unset when this method returns.
			server_trpc.start();
			server_trpc = null;
		}
	}
	/*
	 * --------------------------------------
	 * server side
	 * --------------------------------------
	 */
	
	void trpc_blocking_COMMON_client_api_version(int major_version[], int minor_version[], HarmonyNBTicket nbticket){
			// major version
			major_version[0] = 1;
			// minor version
			minor_version[0] = 2;
			// Only element 0 of each array is written, so each needs at least one element or an
			// ArrayIndexOutOfBoundsException is thrown.
			return;
	}
	
	// error callbacks
	
	void server_error_handler_common_0( java.lang.String message){
		return;
	};
	void resource_error_handler_common_0( java.lang.String message){
		System.err.println("resource error :" + message);
		return;
	};


}
