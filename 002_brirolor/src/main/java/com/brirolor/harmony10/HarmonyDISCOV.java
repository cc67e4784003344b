/*
 * Runs discovery through three client calls, a plain list, an extended list bounded by ip_lo and
 * ip_hi, and a callback form, and also answers an API version query with 1.1. Each client method
 * hands its arguments to a matching inner Thread subclass. With a null ticket it creates its own
 * ticket, starts the thread, calls block and then join, and takes its return code from
 * check_progress. With a caller's ticket it clears server_handle, starts the thread and returns 0
 * at once. Each thread's run calls the matching server-side method on the enclosing instance,
 * which collects results in a Vector and copies them into element 0 of the caller's output arrays.
 */
package com.brirolor.harmony10;

import com.brirolor.harmony_bridge.BridgeDISCOV;
import com.brirolor.harmony_core.HarmonyDiscoveredFiery;
import com.brirolor.harmony_core.HarmonyDiscoveryCallback;
import com.brirolor.harmony_core.HarmonyNBTicket;

import java.util.Vector;

public class HarmonyDISCOV {

	//-- nonblocking_thread--------------

	public class trpc_nonblocking_DISCOV_getFieryList extends Thread {
			HarmonyNBTicket nbticket;
			/**
			 * Zero sends run to this class's own discovery method, and any other value sends it to
			 * BridgeDISCOV; getFieryList passes 0 on both paths.
			 */
			int trpc_use_backwards;
			int timeout_seconds;
			/**
			 * These are out-parameters: run replaces element 0 of names and of ip_addresses with
			 * one byte array per discovered entry, and writes the count into num_fierys[0].
			 */
			byte[][][] names;
			byte[][][] ip_addresses;
			int[] num_fierys;

			public void free(){
				names = null;
				ip_addresses = null;
				nbticket = null;
			}

			public trpc_nonblocking_DISCOV_getFieryList(int timeout_seconds, byte[][][] names, byte[][][] ip_addresses, int[] num_fierys,
				HarmonyNBTicket nbticket, int trpc_use_backwards){
				super("trpc_nonblocking_DISCOV_getFieryList_thread");

				this.timeout_seconds = timeout_seconds;
				this.names = names;
				this.ip_addresses = ip_addresses;
				this.num_fierys = num_fierys;
				this.nbticket = nbticket;
				this.trpc_use_backwards = trpc_use_backwards;
			}
			public void run() {
				int Ret = 0;
				if (this.trpc_use_backwards == 0)
					Ret = HarmonyDISCOV.this.trpc_blocking_DISCOV_getFieryList(this.timeout_seconds,this.names,this.ip_addresses,this.num_fierys,this.nbticket);
				else
					Ret = (new BridgeDISCOV()).getFieryList(this.timeout_seconds,this.names,this.ip_addresses,this.num_fierys,this.nbticket);
				// The return code reaches the caller only through finished(Ret); a thread built
				// with a null ticket drops it.
				if (nbticket != null)
					nbticket.finished(Ret);
				// This clears the arrays and the ticket after the work is done, so the finished
				// Thread object no longer holds them; num_fierys is left referenced.
				this.free();
			}
		};
	

	/*
	 * --------------------------------------
	 * client side
	 * --------------------------------------
	 */
public int getFieryList(int timeout_seconds, byte[][][] names, byte[][][] ip_addresses, int[] num_fierys, HarmonyNBTicket nbticket){
		// On the nonblocking path this stays 0, and the real return code goes to the caller's
		// ticket instead.
		int rc = 0;
		int trpc_use_backwards = 0;
		// preamble
		if (nbticket == null){
			// blocking
			if (trpc_use_backwards == 0){
				/*
				 * standard trpc version
				 */
				HarmonyNBTicket worker_nbticket = new HarmonyNBTicket();
				Thread worker_trpc = new trpc_nonblocking_DISCOV_getFieryList(timeout_seconds,names,ip_addresses,num_fierys,
					worker_nbticket, trpc_use_backwards);
				worker_trpc.start();
				worker_nbticket.block();
				worker_nbticket.cancel();
				try{
					// join ensures the worker thread has ended, and the output arrays are fully
					// written, before the status is read from the ticket.
					worker_trpc.join();
				}
				catch(InterruptedException e){ }
				worker_trpc = null;
				double[] progress = new double[1];
				int[] donecount = new int[1];
				int[] status = new int[1];
				worker_nbticket.check_progress(progress, donecount, status);
				// rc takes the status read from the ticket after the worker has called
				// finished(Ret); on the server-side path Ret is always 0.
				rc = status[0];
				worker_nbticket = null;
			}
		}
		else{
			// nonblocking
			/*
			 * standard trpc version
			 */
			nbticket.server_handle = null;
			// start returns at once, so the output arrays are filled later on the worker thread
			// and may still be unset when this method returns.
			Thread server_trpc = new trpc_nonblocking_DISCOV_getFieryList(timeout_seconds,names,ip_addresses,num_fierys, (HarmonyNBTicket)nbticket, trpc_use_backwards);
			server_trpc.start();
			server_trpc = null;
		}
		return rc;
	}
	/*
	 * --------------------------------------
	 * server side
	 * --------------------------------------
	 */
	
	int trpc_blocking_DISCOV_getFieryList(int timeout_seconds, byte[][][] names, byte[][][] ip_addresses, int[] num_fierys, HarmonyNBTicket nbticket){
			// The plain list passes no address bounds (null, null), true as the fifth argument and
			// no callback to discover_fierys.
			Vector servers = new Vector();
			discovery  finder = new discovery();
			finder.discover_fierys(timeout_seconds, servers, null, null, true, null, nbticket);
			// Example: if discovery leaves 3 entries in servers, num_fierys[0] becomes 3, and
			// names[0] and ip_addresses[0] are replaced by new arrays of length 3. Each output
			// array needs at least one element.
			num_fierys[0] = servers.size();
			names[0] = new byte [servers.size()][];
			ip_addresses[0] = new byte [servers.size()][];
			for (int x = 0; x < servers.size(); x++){
				// The cast requires discover_fierys to add only HarmonyDiscoveredFiery objects.
				// The byte arrays are stored by reference, not copied.
				HarmonyDiscoveredFiery disco = (HarmonyDiscoveredFiery)servers.elementAt(x);
				names[0][x] = disco.server_name;
				ip_addresses[0][x] = disco.ip_address;
			}
			// Clearing the Vector does not affect the results, because the output arrays hold
			// their own references to the byte arrays.
			servers.removeAllElements();
			servers = null;
			// The return value is 0 whatever discovery found, so an empty result shows only as
			// num_fierys[0] == 0.
			return 0;
	}
	
	int trpc_blocking_DISCOV_getFieryListEx(int timeout_seconds, HarmonyDiscoveredFiery fierys[][], 
			int[] num_fierys, byte ip_lo[], byte ip_hi[], HarmonyNBTicket nbticket){
			Vector servers = new Vector();
			discovery  finder = new discovery();
			// Unlike getFieryList, this passes the caller's ip_lo and ip_hi and false as the fifth
			// argument, and it returns the discovered objects themselves rather than their name
			// and address bytes.
			finder.discover_fierys(timeout_seconds, servers, ip_lo, ip_hi,false, null, nbticket);
			// fierys[0] is replaced by an array sized to the result; when nothing is found it is a
			// zero-length array, not null.
			fierys[0] = new HarmonyDiscoveredFiery[servers.size()];
			num_fierys[0] = servers.size();
			for (int x = 0; x < servers.size(); x++)
				fierys[0][x] = (HarmonyDiscoveredFiery)servers.elementAt(x);
			servers.removeAllElements();
			servers = null;
			return 0;
	}
	
	int trpc_blocking_DISCOV_getFieryListExCallback(int timeout_seconds, byte ip_lo[], byte ip_hi[],
		HarmonyDiscoveryCallback callback, HarmonyNBTicket nbticket){
			Vector servers = new Vector();
			discovery  finder = new discovery();
			// The servers Vector is cleared without being copied out, so results reach the caller
			// only through whatever discover_fierys does with the callback.
			finder.discover_fierys(timeout_seconds, servers, ip_lo, ip_hi, false, callback, nbticket);
			servers.removeAllElements();
			servers = null;
			return 0;
	}
	
	// error callbacks
	
	void server_error_handler_discov_0( java.lang.String message){
		return;
	};
	void resource_error_handler_discov_0( java.lang.String message){
		// Resource errors are only printed to standard error; nothing is rethrown or passed to a
		// ticket.
		System.err.println("resource error :" + message);
		return;
	};

	//-- nonblocking_thread--------------

	public class trpc_nonblocking_DISCOV_getFieryListEx extends Thread {
			HarmonyNBTicket nbticket;
			int trpc_use_backwards;
			int timeout_seconds;
			/**
			 * This is a single-element holder, and run replaces fierys[0] with the array of
			 * results.
			 */
			HarmonyDiscoveredFiery[][] fierys;
			int[] num_fierys;
			byte[] ip_lo;
			byte[] ip_hi;

			public void free(){
				fierys = null;
				ip_lo = null;
				ip_hi = null;
				nbticket = null;
			}

			public trpc_nonblocking_DISCOV_getFieryListEx(int timeout_seconds, HarmonyDiscoveredFiery[][] fierys, int[] num_fierys, byte[] ip_lo,
				byte[] ip_hi, HarmonyNBTicket nbticket, int trpc_use_backwards){
				super("trpc_nonblocking_DISCOV_getFieryListEx_thread");

				this.timeout_seconds = timeout_seconds;
				this.fierys = fierys;
				this.num_fierys = num_fierys;
				this.ip_lo = ip_lo;
				this.ip_hi = ip_hi;
				this.nbticket = nbticket;
				this.trpc_use_backwards = trpc_use_backwards;
			}
			public void run() {
				int Ret = 0;
				if (this.trpc_use_backwards == 0)
					Ret = HarmonyDISCOV.this.trpc_blocking_DISCOV_getFieryListEx(this.timeout_seconds,this.fierys,this.num_fierys,this.ip_lo,this.ip_hi,this.nbticket);
				else
					Ret = (new BridgeDISCOV()).getFieryListEx(this.timeout_seconds,this.fierys,this.num_fierys,this.ip_lo,this.ip_hi,this.nbticket);
				// The return code from either branch is passed on through finished(Ret) when a
				// ticket is present.
				if (nbticket != null)
					nbticket.finished(Ret);
				this.free();
			}
		};
	

	/*
	 * --------------------------------------
	 * client side
	 * --------------------------------------
	 */
public int getFieryListEx(int timeout_seconds, HarmonyDiscoveredFiery[][] fierys, int[] num_fierys, byte[] ip_lo, byte[] ip_hi,
	HarmonyNBTicket nbticket){
		// On the nonblocking path this stays 0, and the result arrives through the caller's ticket
		// instead.
		int rc = 0;
		int trpc_use_backwards = 0;
		// preamble
		if (nbticket == null){
			// blocking
			if (trpc_use_backwards == 0){
				/*
				 * standard trpc version
				 */
				HarmonyNBTicket worker_nbticket = new HarmonyNBTicket();
				Thread worker_trpc = new trpc_nonblocking_DISCOV_getFieryListEx(timeout_seconds,fierys,num_fierys,ip_lo,ip_hi,
					worker_nbticket, trpc_use_backwards);
				worker_trpc.start();
				worker_nbticket.block();
				worker_nbticket.cancel();
				try{
					// Waiting on join keeps fierys[0] and num_fierys[0] from being read before the
					// worker has written them.
					worker_trpc.join();
				}
				catch(InterruptedException e){ }
				worker_trpc = null;
				double[] progress = new double[1];
				int[] donecount = new int[1];
				int[] status = new int[1];
				worker_nbticket.check_progress(progress, donecount, status);
				rc = status[0];
				worker_nbticket = null;
			}
		}
		else{
			// nonblocking
			/*
			 * standard trpc version
			 */
			nbticket.server_handle = null;
			Thread server_trpc = new trpc_nonblocking_DISCOV_getFieryListEx(timeout_seconds,fierys,num_fierys,ip_lo,ip_hi, (HarmonyNBTicket)nbticket, trpc_use_backwards);
			// The call returns as soon as the thread starts, so fierys[0] is set only later on the
			// worker thread.
			server_trpc.start();
			server_trpc = null;
		}
		return rc;
	}

	//-- nonblocking_thread--------------

	public class trpc_nonblocking_DISCOV_getFieryListExCallback extends Thread {
			HarmonyNBTicket nbticket;
			int trpc_use_backwards;
			int timeout_seconds;
			byte[] ip_lo;
			byte[] ip_hi;
			/**
			 * The callback is held until free runs; on the nonblocking path discovery, and so any
			 * use of the callback, can happen after getFieryListExCallback has returned.
			 */
			HarmonyDiscoveryCallback callback;

			public void free(){
				ip_lo = null;
				ip_hi = null;
				callback = null;
				nbticket = null;
			}

			public trpc_nonblocking_DISCOV_getFieryListExCallback(int timeout_seconds, byte[] ip_lo, byte[] ip_hi, HarmonyDiscoveryCallback callback,
				HarmonyNBTicket nbticket, int trpc_use_backwards){
				super("trpc_nonblocking_DISCOV_getFieryListExCallback_thread");

				this.timeout_seconds = timeout_seconds;
				this.ip_lo = ip_lo;
				this.ip_hi = ip_hi;
				this.callback = callback;
				this.nbticket = nbticket;
				this.trpc_use_backwards = trpc_use_backwards;
			}
			public void run() {
				int Ret = 0;
				if (this.trpc_use_backwards == 0)
					Ret = HarmonyDISCOV.this.trpc_blocking_DISCOV_getFieryListExCallback(this.timeout_seconds,this.ip_lo,this.ip_hi,this.callback,this.nbticket);
				else
					Ret = (new BridgeDISCOV()).getFieryListExCallback(this.timeout_seconds,this.ip_lo,this.ip_hi,this.callback,this.nbticket);
				if (nbticket != null)
					nbticket.finished(Ret);
				this.free();
			}
		};
	

	/*
	 * --------------------------------------
	 * client side
	 * --------------------------------------
	 */
public int getFieryListExCallback(int timeout_seconds, byte[] ip_lo, byte[] ip_hi, HarmonyDiscoveryCallback callback, HarmonyNBTicket nbticket){
		int rc = 0;
		int trpc_use_backwards = 0;
		// preamble
		if (nbticket == null){
			// blocking
			if (trpc_use_backwards == 0){
				/*
				 * standard trpc version
				 */
				HarmonyNBTicket worker_nbticket = new HarmonyNBTicket();
				Thread worker_trpc = new trpc_nonblocking_DISCOV_getFieryListExCallback(timeout_seconds,ip_lo,ip_hi,callback,
					worker_nbticket, trpc_use_backwards);
				worker_trpc.start();
				worker_nbticket.block();
				worker_nbticket.cancel();
				try{
					// join ensures discovery, and every callback call made during it, has finished
					// before the status is read.
					worker_trpc.join();
				}
				catch(InterruptedException e){ }
				worker_trpc = null;
				double[] progress = new double[1];
				int[] donecount = new int[1];
				int[] status = new int[1];
				worker_nbticket.check_progress(progress, donecount, status);
				// There are no output arrays here, so this status is the only result the blocking
				// call returns directly.
				rc = status[0];
				worker_nbticket = null;
			}
		}
		else{
			// nonblocking
			/*
			 * standard trpc version
			 */
			nbticket.server_handle = null;
			Thread server_trpc = new trpc_nonblocking_DISCOV_getFieryListExCallback(timeout_seconds,ip_lo,ip_hi,callback, (HarmonyNBTicket)nbticket, trpc_use_backwards);
			// The thread starts and the method returns 0 at once; completion is reported later
			// through finished on the caller's ticket.
			server_trpc.start();
			server_trpc = null;
		}
		return rc;
	}

	//-- nonblocking_thread--------------

	public class trpc_nonblocking_DISCOV_client_api_version extends Thread {
			HarmonyNBTicket nbticket;
			int trpc_use_backwards;
			int[] major_version;
			int[] minor_version;

			public void free(){
				// Only the ticket is dropped; the version arrays stay referenced by the finished
				// thread.
				nbticket = null;
			}

			public trpc_nonblocking_DISCOV_client_api_version(int[] major_version, int[] minor_version,
				HarmonyNBTicket nbticket, int trpc_use_backwards){
				super("trpc_nonblocking_DISCOV_client_api_version_thread");

				this.major_version = major_version;
				this.minor_version = minor_version;
				this.nbticket = nbticket;
				this.trpc_use_backwards = trpc_use_backwards;
			}
			public void run() {
				if (this.trpc_use_backwards == 0)
					HarmonyDISCOV.this.trpc_blocking_DISCOV_client_api_version(this.major_version,this.minor_version,this.nbticket);
				else
					(new BridgeDISCOV()).client_api_version(this.major_version,this.minor_version,this.nbticket);
				// This version of finished takes no return code, because the version query
				// produces none.
				if (nbticket != null)
					nbticket.finished();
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
				Thread worker_trpc = new trpc_nonblocking_DISCOV_client_api_version(major_version,minor_version,
					worker_nbticket, trpc_use_backwards);
				worker_trpc.start();
				worker_nbticket.block();
				worker_nbticket.cancel();
				try{
					// join ensures the version has been written into the caller's arrays before
					// this method returns.
					worker_trpc.join();
				}
				catch(InterruptedException e){ }
				worker_trpc = null;
				double[] progress = new double[1];
				int[] donecount = new int[1];
				int[] status = new int[1];
				// No status is taken from the ticket, because the method returns nothing.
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
			Thread server_trpc = new trpc_nonblocking_DISCOV_client_api_version(major_version,minor_version, (HarmonyNBTicket)nbticket, trpc_use_backwards);
			// start returns at once, so the version arrays may still be unset when this method
			// returns.
			server_trpc.start();
			server_trpc = null;
		}
	}
	/*
	 * --------------------------------------
	 * server side
	 * --------------------------------------
	 */
	
	void trpc_blocking_DISCOV_client_api_version(int major_version[], int minor_version[], HarmonyNBTicket nbticket){
			// major version
			major_version[0] = 1;
			// minor version
			minor_version[0] = 1;
			// This reports version 1.1, unlike HarmonyCOMMON's 1.2, and writes only element 0 of
			// each array.
			return;
	}

}
