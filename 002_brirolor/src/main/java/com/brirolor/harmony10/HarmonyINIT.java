/*
 * Sets up and controls a connection held in a server handle: connect, disconnect, timeout,
 * readiness, dedicated-thread and encryption calls, plus a monitoring loop. Each operation has a
 * blocking method and a public wrapper. The wrapper either calls BridgeINIT directly or starts a
 * nested Thread subclass that keeps the arguments, runs the blocking method or its BridgeINIT
 * counterpart, reports to the ticket through finished, and then drops its references. With no
 * ticket the wrapper waits, joins the worker and reads the result back; with a ticket it returns 0
 * at once. Connecting sets the handle's backwards flag, which most later wrappers read to choose
 * the bridge or the direct path.
 */
package com.brirolor.harmony10;

import com.brirolor.harmony_bridge.BridgeINIT;
import com.brirolor.harmony_core.HarmonyNBTicket;
import com.brirolor.harmony_core.HarmonyServerHandle;

/**
 * Has no fields; the static nested worker classes keep a reference to an instance only so they can
 * call its blocking methods.
 */
public class HarmonyINIT
{
	/**
	 * Checks the handle and hostname, copies the credentials into the handle and fills defaults
	 * for negative numbers, then connects according to protocol. A null protocol tries a direct
	 * connection and falls back to the bridge with "rqm"; "rqm" goes straight to the bridge;
	 * "trpc" tries only the direct connection; any other value returns -1. Returns 0 on success,
	 * -41 for a null handle or hostname, -7 for a blank hostname, -11 when a trpc socket is not
	 * opened, and otherwise the code from the bridge or from the password check.
	 */
	int trpc_blocking_INIT_connectToNonStandardServer(
		byte[] hostname,
		byte[] username,
		byte[] password,
		byte[] protocol,
		int port,
		int trpc_version,
		int timeout_seconds,
		HarmonyServerHandle server_handle,
		HarmonyNBTicket ticket)
	{
		// Both early returns happen before any handle field is written, so a call rejected here
		// leaves the handle as it was.
		if (server_handle == null || hostname == null) {
			return (-41);
		}
		int ret = 0;
		boolean verify_password = false;

		// Verification is wanted only when the username is non-null, non-empty and its first byte
		// is not 0; for example, an array holding just the byte 0 counts as having no username, as
		// does an empty array.
		if (username != null && username.length > 0 && username[0] != 0) {
			verify_password = true;
		}

		// The bytes are decoded with the platform default charset and trimmed only for the blank
		// test; the stored hostname keeps its whitespace, so " host " is stored as " host ".
		if (! (new String(hostname)).trim().equals("")) {
			server_handle.hostname = new String(hostname);
		} else {
			return (-7);
		}
		// A null username is stored as a single zero byte, the same form the test above treats as
		// no username; otherwise the array is copied, so later changes to the caller's array do
		// not reach the handle.
		if (username == null) {
			server_handle.username = new byte[1];
			server_handle.username[0] = 0;
		} else {
			server_handle.username = new byte[username.length];
			System.arraycopy(username, 0, server_handle.username, 0, username.length);
		}
		// The password follows the same rule: null becomes one zero byte, and anything else is
		// copied byte for byte.
		if (password == null) {
			server_handle.password = new byte[1];
			server_handle.password[0] = 0;
		} else {
			server_handle.password = new byte[password.length];
			System.arraycopy(password, 0, server_handle.password, 0, password.length);
		}
		// Only negative values are replaced (timeout 32 seconds, port 8021, trpc version 11); zero
		// is kept as given, so a port of 0 is passed on unchanged.
		if (timeout_seconds < 0) {
			timeout_seconds = 32;
		}
		if (port < 0) {
			port = 8021;
		}
		if (trpc_version < 0) {
			trpc_version = 11;
		}
		// The handle's timeout is set on every connect from timeout_seconds, after any default
		// above has been applied.
		server_handle.timeout = timeout_seconds;
		// Both flags are reset before connecting, so a handle reused after a bridge connection or
		// a dedicated-thread request starts out direct and non-dedicated; the branches below set
		// backwards again when they use the bridge.
		server_handle.backwards = false;
		server_handle.dedicated_thread = false;
		// connect to server
		if (protocol == null) {
			// Unlike the "trpc" branch, this do_connect call passes true as its second argument; a
			// socket that is still null afterwards is treated as failure and triggers the bridge
			// fallback.
			server_handle.do_connect(port, true);
			if (server_handle.m_socket == null) {
				// backwards is set before the bridge is called, so the handle stays marked as a
				// bridge handle whatever the bridge returns.
				byte[] protocolrqm = (new String("rqm")).getBytes();
				server_handle.backwards = true;
				// The bridge gets the caller's original byte arrays, the port, version and timeout
				// after defaults, and null in place of the caller's ticket.
				ret = (new BridgeINIT()).connectToNonStandardServer(hostname, username, password, protocolrqm, port, trpc_version, timeout_seconds, server_handle, null);
			}
		} else if (protocol != null && (new String("rqm")).equals(new String(protocol))) {
			// An explicit "rqm" skips the direct attempt and also sets encrypt to 0, which the
			// null-protocol fallback does not do.
			server_handle.backwards = true;
			server_handle.encrypt = 0;
			ret = (new BridgeINIT()).connectToNonStandardServer(hostname, username, password, protocol, port, trpc_version, timeout_seconds, server_handle, null);
		} else if (protocol != null && (new String("trpc")).equals(new String(protocol))) {
			// An explicit "trpc" never falls back to the bridge; a missing socket yields -11.
			server_handle.do_connect(port, false);
			if (server_handle.m_socket == null) {
				ret = (-11);
			}
		} else {
			// By this point the hostname, credentials, timeout and flags have already been written
			// to the handle, so an unknown protocol leaves them changed even though it returns -1.
			return (-1);
		}
		// Only a successful connection is announced and then, when required, has its password
		// verified; the bridge checked it at its own login.
		if (ret == 0) {
			if (server_handle.backwards) {
				System.out.println("connected using bridge (R1.07.05)...");
			} else {
				// This method never assigns server_handle.trpc_version; the trpc_version argument,
				// including its default of 11, is passed only to the bridge calls.
				System.out.println("connected using trpc version "+server_handle.trpc_version+" (R1.07.05)...");
			}
			// The check runs only on direct connections. If it fails, the connection just opened
			// is closed and the check's code is returned, so a failed check does not leave the
			// socket open.
			if (verify_password && !server_handle.backwards) {
				ret = (new HarmonyAUTH()).verifyPassword(server_handle, username, password, null);
				if (ret != 0)
					server_handle.do_disconnect();
			}
		}
		return(ret);
	}

	/**
	 * Uses fixed values: port 8021, no protocol (direct first, then the bridge), a 32-second
	 * timeout, and trpc version -1, which the method above replaces with 11.
	 */
	int trpc_blocking_INIT_connectToServer(
		byte[] hostname,
		byte[] username,
		byte[] password,
		HarmonyServerHandle server_handle,
		HarmonyNBTicket ticket)
	{
		int port = 8021;
		byte[] protocol = null;
		int timeout_seconds = 32;
		int trpc_version = -1;

		return trpc_blocking_INIT_connectToNonStandardServer(
			hostname,
			username,
			password,
			protocol,
			port,
			trpc_version,
			timeout_seconds,
			server_handle,
			ticket);
	}

	/**
	 * Returns 0 whenever do_disconnect returns normally; the handle's flags and stored credentials
	 * are left as they are.
	 */
	int trpc_blocking_INIT_disconnectFromServer(
		HarmonyServerHandle server_handle,
		HarmonyNBTicket ticket)
	{
		server_handle.do_disconnect();
		return 0;
	}

	/**
	 * Stores the value as given. Unlike the connect method, it does not replace a negative value
	 * with 32, so zero or negative timeouts are kept.
	 */
	int trpc_blocking_INIT_setTimeout(
		HarmonyServerHandle server_handle,
		int timeout_seconds,
		HarmonyNBTicket ticket)
	{
		server_handle.timeout = timeout_seconds;

		return 0;
	}

	/**
	 * The caller passes a one-element array as an output slot; element 0 receives the handle's
	 * timeout, and 0 is returned.
	 */
	int trpc_blocking_INIT_getTimeout(
		HarmonyServerHandle server_handle,
		int[] timeout_seconds,
		HarmonyNBTicket ticket)
	{
		timeout_seconds[0] = server_handle.timeout;

		return 0;
	}

	/**
	 * Opens a second connection on a new handle, using the monitored handle's hostname and stored
	 * credentials and the same kind of transport. It then repeats a password check as a probe,
	 * sleeping poll_seconds between probes, until a probe returns a code other than 0 or -2 or the
	 * ticket's cancel flag is seen. Returns the code that ended the loop, -103 on cancellation, or
	 * the connect failure code. The monitored handle itself is not used for the probes.
	 */
	int trpc_blocking_INIT_monitorServer(
		HarmonyServerHandle server_handle,
		int poll_seconds,
		int timeout_seconds,
		HarmonyNBTicket ticket)
	{
		int[] trpc_ret = new int[1];
		int ret = 0;
		// Values below 1 get defaults: 16 seconds between probes and a 32-second socket timeout;
		// for example, poll_seconds 0 becomes 16, so each sleep lasts 16000 ms.
		if (poll_seconds < 1) {
			poll_seconds = 16;
		}
		if (timeout_seconds < 1) {
			timeout_seconds = 32;
		}
		HarmonyAUTH auth_obj = new HarmonyAUTH();

		HarmonyServerHandle server = new HarmonyServerHandle();
		String protocol = "trpc";
		// Naming the protocol explicitly means a bridge handle is probed only over the bridge and
		// a direct handle only over trpc; neither falls back to the other.
		if (server_handle.backwards) {
			protocol = "rqm";
		}
		// The probe connection always uses port 8021, the default version and a 32-second connect
		// timeout, whatever the monitored handle was opened with. It goes through the public
		// wrapper with no ticket, so this call blocks until the connect finishes.
		ret = connectToNonStandardServer(
			server_handle.hostname.getBytes(), 
			server_handle.username,
			server_handle.password,
			protocol.getBytes(),
			8021,
			-1,
			32,
			server,
			null);
		if (ret == 0) {
			while (ret == 0) {
				// The socket timeout is set again in milliseconds before every probe; for example,
				// 32 seconds becomes 32000.
				server.m_socket.setTimeout(timeout_seconds*1000);
				// Each probe logs in with a fixed username and password instead of the stored
				// credentials; only the returned code matters.
				byte[] username = "guest".getBytes();
				byte[] password = "INIT_monitorServer".getBytes();
				ret = auth_obj.verifyPassword(server, username, password, null);
				// any other error ends the polling loop
				if (ret == 0 || ret == -2) {
					// Turning -2 into 0 keeps the while condition true, so that result counts as a
					// good probe.
					ret = 0;
					blind_sleep(poll_seconds*1000);
					// Cancellation is checked only after the sleep, so it can take up to
					// poll_seconds to take effect; with no ticket, the loop ends only when a probe
					// fails.
					if (ticket != null && ticket.cancel_flag) {
						ret = -103;
					}
				}
			}
			// Only the probe connection is closed, and only if it was opened; the monitored handle
			// stays connected.
			disconnectFromServer(server, null);
		}
		return ret;
	}

	/**
	 * An interrupt ends the sleep early and is otherwise ignored; catching InterruptedException
	 * leaves the thread's interrupt flag cleared, so the polling loop carries on.
	 */
	private void blind_sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException ie) {}
		
	}	

	void server_error_handler_init_0(String error_id_str)
	{
	}
	void resource_error_handler_init_0(String error_id_str)
	{
		System.err.println("resource error :"+error_id_str);
	}
	/**
	 * Sends "are_all_services_ready" with no arguments on the handle's direct socket and maps the
	 * single result: -7246 gives 0, -7245 gives -6, -1030 gives -10, and any other value gives
	 * -100. It dereferences m_socket, so the handle must hold a direct socket.
	 */
	int trpc_blocking_INIT_serverIsReady(
		HarmonyServerHandle server_handle,
		HarmonyNBTicket ticket)
	{
		int function_id = 0;
		int packet_id = 0;
		int ret;

		// The slot starts at 0, so if the call leaves it unchanged the mapping falls through to
		// -100.
		int [] result = {0};
	  	server_handle.m_socket.trpc_call("are_all_services_ready", null, result, server_handle.trpc_version, function_id, packet_id, 0, 0, 0L, null);

	 	if (result[0] == -7246)
		{
			ret = 0;
		}
		else if (result[0] == -7245)
		{
			ret = -6;
		}
		else if (result[0] == -1030)
		{
			ret = -10;
		}
		else
		{
			ret = -100;
		}
		return ret;

	}

	/**
	 * Asks over the direct socket for a dedicated thread. Only -7248 sets the handle's
	 * dedicated_thread flag and returns 0; -7249 returns -6 and leaves the flag alone; anything
	 * else returns -100.
	 */
	int trpc_blocking_INIT_useDedicatedThread(
		HarmonyServerHandle server_handle,
		HarmonyNBTicket ticket)
	{
		int function_id = 0;
		int packet_id = 0;
		int ret;

		int [] result = {0};
	  	server_handle.m_socket.trpc_call("trpc_dedicated_thread", null, result, server_handle.trpc_version, function_id, packet_id, 0, 0, 0L, null);


	 	if (result[0] == -7248)
		{
			ret = 0;
			server_handle.dedicated_thread = true;
		}
		else if (result[0] == -7249)
		{
			ret = -6;
		}
		else
		{
			ret = -100;
		}
		return ret;

	}

	/**
	 * Clears the handle's encrypt flag before sending "trpc_unencrypt". The reply written into
	 * trpc_ret is not read, and 0 is returned regardless.
	 */
	int trpc_blocking_INIT_unencrypt(
		HarmonyServerHandle server_handle,
		HarmonyNBTicket ticket)
	{
		int function_id = 0;
		int packet_id = 0;
		int[] trpc_ret = new int[1];
	 	server_handle.encrypt = 0;
		server_handle.m_socket.trpc_call("trpc_unencrypt", null, trpc_ret, server_handle.trpc_version, function_id, packet_id, 0, 0, 0L, null);
		return 0;

	}

	/**
	 * Mirrors the method above: encrypt becomes 1 before "trpc_encrypt" is sent, and 0 is returned
	 * without checking the reply.
	 */
	int trpc_blocking_INIT_encrypt(
		HarmonyServerHandle server_handle,
		HarmonyNBTicket ticket)
	{
		int function_id = 0;
		int packet_id = 0;
		int[] trpc_ret = new int[1];
	 	server_handle.encrypt = 1;
		server_handle.m_socket.trpc_call("trpc_encrypt", null, trpc_ret, server_handle.trpc_version, function_id, packet_id, 0, 0, 0L, null);
		return 0;

	}

	//non blocking runnable/thread to execute a function
		public static class trpc_nonblocking_INIT_connectToServer extends Thread
{
	/**
	 * The worker keeps the caller's byte arrays by reference, not as copies; the copy into the
	 * handle happens only when run reaches the blocking connect.
	 */
	byte[] hostname;
	byte[] username;
	byte[] password;
	HarmonyServerHandle handle;
	HarmonyNBTicket nbticket;
	/**
	 * Nonzero sends run to BridgeINIT.connectToServer; connectToServer in this class passes 0, so
	 * its worker uses the owner's blocking connect.
	 */
	int trpc_use_backwards;
	/**
	 * The nested class is static, so it needs this explicit reference to call the blocking method.
	 */
	private final HarmonyINIT owner;

	public trpc_nonblocking_INIT_connectToServer(
		HarmonyINIT owner,
		byte[] param9_hostname,
		byte[] param11_username,
		byte[] param13_password,
		HarmonyServerHandle param15_handle,
		HarmonyNBTicket nbticket,
		int trpc_use_backwards)
	{
		super("trpc_nonblocking_INIT_connectToServer_thread");
		this.owner = owner;
		this.hostname = param9_hostname;
		this.username = param11_username;
		this.password = param13_password;
		this.handle = param15_handle;
		this.nbticket = nbticket;
		this.trpc_use_backwards = trpc_use_backwards;
	}

	/**
	 * Clears the references to the credentials, handle and ticket, so the finished thread object
	 * no longer keeps them reachable.
	 */
	public void free()
	{
		this.hostname = null;
		this.username = null;
		this.password = null;
		this.handle = null;
		this.nbticket = null;
	}

	/**
	 * The result goes to the ticket before free clears the reference; a null ticket is allowed and
	 * only skips the report.
	 */
	public void run()
	{
		int ret = 0;
		if (this.trpc_use_backwards != 0)
			ret = (new BridgeINIT()).connectToServer(this.hostname, this.username, this.password, this.handle, this.nbticket);
		else
			ret = this.owner.trpc_blocking_INIT_connectToServer(this.hostname, this.username, this.password, this.handle, this.nbticket);
		if (this.nbticket != null) {
			this.nbticket.finished(ret);
		}
		free();
	}
}

	/**
	 * Runs connectToServer on a worker thread. With no ticket it creates a private one, waits on
	 * it, cancels it, joins the worker and returns the code read from check_progress. With a
	 * ticket it clears the ticket's server_handle, starts the worker and returns 0 at once, and
	 * the real result comes through the ticket.
	 */
	public int connectToServer(
		byte[] param9_hostname,
		byte[] param11_username,
		byte[] param13_password,
		HarmonyServerHandle param15_handle,
		HarmonyNBTicket nbticket)
	{
		int ret = 0;
		// Connect requests always start on the direct path here; the choice between direct and
		// bridge is made inside the blocking connect according to protocol.
		int trpc_use_backwards = 0;
		int trpc_use_bridge = 0;
		if (trpc_use_bridge != 0)
		{
		}
		else
		{
		if (nbticket == null)
		{
			if (trpc_use_backwards == 0)
			{
				HarmonyNBTicket new_ticket = new HarmonyNBTicket();
				HarmonyNBTicket tmp_ticket = new_ticket;
				Thread runner = new trpc_nonblocking_INIT_connectToServer(this, param9_hostname, param11_username, param13_password, param15_handle, tmp_ticket, trpc_use_backwards);
				runner.start();
				// The order is block, cancel, then join; the join makes sure the worker's run,
				// including its finished call, has ended before check_progress is read.
				new_ticket.block();
				new_ticket.cancel();
				try {runner.join();} catch (InterruptedException ie) {}
				runner = null;
				{
					double[] progress = new double[1];
					int[] function_id = new int[1];
					int[] trpc_ret = new int[1];
					// Only the third output becomes the return value; progress and function id are
					// discarded.
					new_ticket.check_progress(progress, function_id, trpc_ret);
					ret = trpc_ret[0];
				};
				new_ticket = null;
				tmp_ticket = null;
			}
		} 
		else
		{
			ret = 0;
			// No handle is recorded on the ticket for a connect, whereas the later wrappers store
			// the handle they were given.
			nbticket.server_handle = null;
			Thread runner = new trpc_nonblocking_INIT_connectToServer(this, param9_hostname, param11_username, param13_password, param15_handle, nbticket, trpc_use_backwards);
			runner.start();
			runner = null;
		} //if (nbticket == null)
		} //if (trpc_use_bridge != 0)
		return ret;
	}

	/**
	 * Writes 1 and 1 into element 0 of the two output arrays; no server is contacted and nothing
	 * is returned.
	 */
	void trpc_blocking_INIT_client_api_version(
		int[] major_version,
		int[] minor_version,
		HarmonyNBTicket ticket)
	{
		major_version[0] = 1;
		minor_version[0] = 1;
	}

	
		/**
		 * Worker thread for connectToNonStandardServer. It also carries protocol, port, version
		 * and timeout, and otherwise behaves like the connectToServer worker.
		 */
		public static class trpc_nonblocking_INIT_connectToNonStandardServer extends Thread
		{
			byte[] hostname;
			byte[] username;
			byte[] password;
			byte[] protocol;
			int port;
			int trpc_version;
			int timeout_seconds;
			HarmonyServerHandle handle;
			HarmonyNBTicket nbticket;
			int trpc_use_backwards;
			private final HarmonyINIT owner;

			public trpc_nonblocking_INIT_connectToNonStandardServer(
				HarmonyINIT owner,
				byte[] param9_hostname,
				byte[] param11_username,
				byte[] param13_password,
				byte[] param15_protocol,
				int param17_port,
				int param19_trpc_version,
				int param21_timeout_seconds,
				HarmonyServerHandle param23_handle,
				HarmonyNBTicket nbticket,
				int trpc_use_backwards)
			{
				super("trpc_nonblocking_INIT_connectToNonStandardServer_thread");
				this.owner = owner;
				this.hostname = param9_hostname;
				this.username = param11_username;
				this.password = param13_password;
				this.protocol = param15_protocol;
				this.port = param17_port;
				this.trpc_version = param19_trpc_version;
				this.timeout_seconds = param21_timeout_seconds;
				this.handle = param23_handle;
				this.nbticket = nbticket;
				this.trpc_use_backwards = trpc_use_backwards;
			}

			public void free()
			{
				this.hostname = null;
				this.username = null;
				this.password = null;
				this.protocol = null;
				this.handle = null;
				this.nbticket = null;
			}

			public void run()
			{
				int ret = 0;

				// When trpc_use_backwards is nonzero, the whole connect and its ticket go to the
				// bridge; otherwise the blocking method chooses by protocol and may still reach
				// the bridge itself, with a null ticket.
				if (this.trpc_use_backwards != 0)
					ret = (new BridgeINIT()).connectToNonStandardServer(this.hostname, this.username, this.password, this.protocol, this.port, this.trpc_version, this.timeout_seconds, this.handle, this.nbticket);
				else
					ret = this.owner.trpc_blocking_INIT_connectToNonStandardServer(this.hostname, this.username, this.password, this.protocol, this.port, this.trpc_version, this.timeout_seconds, this.handle, this.nbticket);
				if (this.nbticket != null) {
					this.nbticket.finished(ret);
				}
				free();
			}
		}

		/**
		 * Uses the same sync and async handling as connectToServer and passes every parameter on
		 * unchanged; negative port, version and timeout are replaced later, inside the blocking
		 * method.
		 */
		public int connectToNonStandardServer(
		byte[] param9_hostname,
		byte[] param11_username,
		byte[] param13_password,
		byte[] param15_protocol,
		int param17_port,
		int param19_trpc_version,
		int param21_timeout_seconds,
		HarmonyServerHandle param23_handle,
		HarmonyNBTicket nbticket)
	{
		int ret = 0;
		int trpc_use_backwards = 0;
		int trpc_use_bridge = 0;
		if (trpc_use_bridge != 0)
		{

		}
		else
		{//else do sync/async
		if (nbticket == null)
		{//sync
			if (trpc_use_backwards == 0)
			{//forward sync call
				HarmonyNBTicket new_ticket = new HarmonyNBTicket();
				HarmonyNBTicket tmp_ticket = new_ticket;
				Thread runner = new trpc_nonblocking_INIT_connectToNonStandardServer(this, param9_hostname, param11_username, param13_password, param15_protocol, param17_port, param19_trpc_version, param21_timeout_seconds, param23_handle, tmp_ticket, trpc_use_backwards);
				runner.start();
				// The calling thread waits here until the connect finishes; monitorServer relies
				// on this when it opens its probe connection with no ticket.
				new_ticket.block();
				new_ticket.cancel();
				try {runner.join();} catch (InterruptedException ie) {}
				runner = null;
				{
					double[] progress = new double[1];
					int[] function_id = new int[1];
					int[] trpc_ret = new int[1];
					new_ticket.check_progress(progress, function_id, trpc_ret);
					ret = trpc_ret[0];
				};
				new_ticket = null;
				tmp_ticket = null;
			}
		} //sync
		else
		{//async
			ret = 0;
			nbticket.server_handle = null;
			Thread runner = new trpc_nonblocking_INIT_connectToNonStandardServer(this, param9_hostname, param11_username, param13_password, param15_protocol, param17_port, param19_trpc_version, param21_timeout_seconds, param23_handle, nbticket, trpc_use_backwards);
			runner.start();
			runner = null;
		} //end of async
		}//end of else do sync/async
		return ret;
	}

	
		/**
		 * Worker thread for disconnectFromServer. Its bridge branch runs when the wrapper found
		 * the handle's backwards flag set and a ticket was given.
		 */
		public static class trpc_nonblocking_INIT_disconnectFromServer extends Thread
		{
			HarmonyServerHandle handle;
			HarmonyNBTicket nbticket;
			int trpc_use_backwards;
			private final HarmonyINIT owner;

			public trpc_nonblocking_INIT_disconnectFromServer(
				HarmonyINIT owner,
				HarmonyServerHandle param9_handle,
				HarmonyNBTicket nbticket,
				int trpc_use_backwards)
			{
				super("trpc_nonblocking_INIT_disconnectFromServer_thread");
				this.owner = owner;
				this.handle = param9_handle;
				this.nbticket = nbticket;
				this.trpc_use_backwards = trpc_use_backwards;
			}

			public void free()
			{
				this.handle = null;
				this.nbticket = null;
			}

			public void run()
			{
				int ret = 0;

				if (this.trpc_use_backwards != 0)
					ret = (new BridgeINIT()).disconnectFromServer(this.handle, this.nbticket);
				else
					ret = this.owner.trpc_blocking_INIT_disconnectFromServer(this.handle, this.nbticket);

				if (this.nbticket != null) {
					this.nbticket.finished(ret);
				}
				free();
			}
		}

		/**
		 * Chooses the path from the handle's backwards flag. With no ticket, a bridge handle is
		 * disconnected on the calling thread and a direct handle goes through a worker and a
		 * private ticket. With a ticket, either kind runs on a worker and 0 is returned at once.
		 */
		public int disconnectFromServer(
		HarmonyServerHandle param9_handle,
		HarmonyNBTicket nbticket)
	{
		int ret = 0;
		int trpc_use_backwards = 0;
		int trpc_use_bridge = 0;
		// A null handle is not rejected; it counts as direct and is passed on as null.
		if (param9_handle != null)
		{
			if (param9_handle.backwards == true)
				trpc_use_backwards = 1;
		}
		if (trpc_use_bridge != 0)
		{

		}
		else
		{//else do sync/async
		if (nbticket == null)
		{//sync
			if (trpc_use_backwards != 0)
			{//backwards sync call
				ret = (new BridgeINIT()).disconnectFromServer(param9_handle, nbticket);
			}
			else
			{//forward sync call
				HarmonyNBTicket new_ticket = new HarmonyNBTicket();
				HarmonyNBTicket tmp_ticket = new_ticket;
				Thread runner = new trpc_nonblocking_INIT_disconnectFromServer(this, param9_handle, tmp_ticket, trpc_use_backwards);
				runner.start();
				new_ticket.block();
				new_ticket.cancel();
				try {runner.join();} catch (InterruptedException ie) {}
				runner = null;
				{
					double[] progress = new double[1];
					int[] function_id = new int[1];
					int[] trpc_ret = new int[1];
					new_ticket.check_progress(progress, function_id, trpc_ret);
					ret = trpc_ret[0];
				};
				new_ticket = null;
				tmp_ticket = null;
			}
		} //sync
		else
		{//async
			ret = 0;
			// Unlike a connect, the async path records the handle on the ticket before starting
			// the worker.
			nbticket.server_handle = param9_handle;
			Thread runner = new trpc_nonblocking_INIT_disconnectFromServer(this, param9_handle, nbticket, trpc_use_backwards);
			runner.start();
			runner = null;
		} //end of async
		}//end of else do sync/async
		// Clearing the parameter changes only this local variable; the caller's reference to the
		// handle is not affected.
		param9_handle = null;
		return ret;
	}

	
		/**
		 * Worker for getTimeout. On the direct path it writes element 0 of the caller's array
		 * before calling finished, so an async caller finds the value there only after the ticket
		 * completes.
		 */
		public static class trpc_nonblocking_INIT_getTimeout extends Thread
		{
			HarmonyServerHandle handle;
			int[] timeout_seconds;
			HarmonyNBTicket nbticket;
			int trpc_use_backwards;
			private final HarmonyINIT owner;

			public trpc_nonblocking_INIT_getTimeout(
				HarmonyINIT owner,
				HarmonyServerHandle param9_handle,
				int[] param11_timeout_seconds,
				HarmonyNBTicket nbticket,
				int trpc_use_backwards)
			{
				super("trpc_nonblocking_INIT_getTimeout_thread");
				this.owner = owner;
				this.handle = param9_handle;
				this.timeout_seconds = param11_timeout_seconds;
				this.nbticket = nbticket;
				this.trpc_use_backwards = trpc_use_backwards;
			}

			public void free()
			{
				this.handle = null;
				this.nbticket = null;
			}

			public void run()
			{
				int ret = 0;

				if (this.trpc_use_backwards != 0)
					ret = (new BridgeINIT()).getTimeout(this.handle, this.timeout_seconds, this.nbticket);
				else
					ret = this.owner.trpc_blocking_INIT_getTimeout(this.handle, this.timeout_seconds, this.nbticket);

				if (this.nbticket != null) {
					this.nbticket.finished(ret);
				}
				free();
			}
		}

		/**
		 * Reads the timeout into element 0 of the given array, using the bridge for a backwards
		 * handle. With a ticket the array is filled later by the worker, and the returned 0 says
		 * nothing about the outcome.
		 */
		public int getTimeout(
		HarmonyServerHandle param9_handle,
		int[] param11_timeout_seconds,
		HarmonyNBTicket nbticket)
	{
		int ret = 0;
		int trpc_use_backwards = 0;
		int trpc_use_bridge = 0;
		// The handle is not checked beyond this; a null handle takes the direct path and reaches
		// the blocking method as null.
		if (param9_handle != null)
		{
			if (param9_handle.backwards == true)
				trpc_use_backwards = 1;
		}
		if (trpc_use_bridge != 0)
		{

		}
		else
		{//else do sync/async
		if (nbticket == null)
		{//sync
			if (trpc_use_backwards != 0)
			{//backwards sync call
				ret = (new BridgeINIT()).getTimeout(param9_handle, param11_timeout_seconds, nbticket);
			}
			else
			{//forward sync call
				HarmonyNBTicket new_ticket = new HarmonyNBTicket();
				HarmonyNBTicket tmp_ticket = new_ticket;
				Thread runner = new trpc_nonblocking_INIT_getTimeout(this, param9_handle, param11_timeout_seconds, tmp_ticket, trpc_use_backwards);
				runner.start();
				new_ticket.block();
				new_ticket.cancel();
				try {runner.join();} catch (InterruptedException ie) {}
				runner = null;
				{
					double[] progress = new double[1];
					int[] function_id = new int[1];
					int[] trpc_ret = new int[1];
					new_ticket.check_progress(progress, function_id, trpc_ret);
					ret = trpc_ret[0];
				};
				new_ticket = null;
				tmp_ticket = null;
			}
		} //sync
		else
		{//async
			ret = 0;
			nbticket.server_handle = param9_handle;
			Thread runner = new trpc_nonblocking_INIT_getTimeout(this, param9_handle, param11_timeout_seconds, nbticket, trpc_use_backwards);
			runner.start();
			runner = null;
		} //end of async
		}//end of else do sync/async
		param9_handle = null;
		return ret;
	}

	
		/**
		 * Worker for setTimeout; the timeout is an int copied at construction, so later changes by
		 * the caller do not affect it.
		 */
		public static class trpc_nonblocking_INIT_setTimeout extends Thread
		{
			HarmonyServerHandle handle;
			int timeout_seconds;
			HarmonyNBTicket nbticket;
			int trpc_use_backwards;
			private final HarmonyINIT owner;

			public trpc_nonblocking_INIT_setTimeout(
				HarmonyINIT owner,
				HarmonyServerHandle param9_handle,
				int param11_timeout_seconds,
				HarmonyNBTicket nbticket,
				int trpc_use_backwards)
			{
				super("trpc_nonblocking_INIT_setTimeout_thread");
				this.owner = owner;
				this.handle = param9_handle;
				this.timeout_seconds = param11_timeout_seconds;
				this.nbticket = nbticket;
				this.trpc_use_backwards = trpc_use_backwards;
			}

			public void free()
			{
				this.handle = null;
				this.nbticket = null;
			}

			public void run()
			{
				int ret = 0;

				if (this.trpc_use_backwards != 0)
					ret = (new BridgeINIT()).setTimeout(this.handle, this.timeout_seconds, this.nbticket);
				else
					ret = this.owner.trpc_blocking_INIT_setTimeout(this.handle, this.timeout_seconds, this.nbticket);

				if (this.nbticket != null) {
					this.nbticket.finished(ret);
				}
				free();
			}
		}

		/**
		 * Stores a new timeout using the same routing as getTimeout. The value is passed on
		 * unchanged, so on the direct path zero or negative values are stored as given.
		 */
		public int setTimeout(
		HarmonyServerHandle param9_handle,
		int param11_timeout_seconds,
		HarmonyNBTicket nbticket)
	{
		int ret = 0;
		int trpc_use_backwards = 0;
		int trpc_use_bridge = 0;
		if (param9_handle != null)
		{
			if (param9_handle.backwards == true)
				trpc_use_backwards = 1;
		}
		if (trpc_use_bridge != 0)
		{

		}
		else
		{//else do sync/async
		if (nbticket == null)
		{//sync
			if (trpc_use_backwards != 0)
			{//backwards sync call
				ret = (new BridgeINIT()).setTimeout(param9_handle, param11_timeout_seconds, nbticket);
			}
			else
			{//forward sync call
				HarmonyNBTicket new_ticket = new HarmonyNBTicket();
				HarmonyNBTicket tmp_ticket = new_ticket;
				Thread runner = new trpc_nonblocking_INIT_setTimeout(this, param9_handle, param11_timeout_seconds, tmp_ticket, trpc_use_backwards);
				runner.start();
				new_ticket.block();
				new_ticket.cancel();
				try {runner.join();} catch (InterruptedException ie) {}
				runner = null;
				{
					double[] progress = new double[1];
					int[] function_id = new int[1];
					int[] trpc_ret = new int[1];
					new_ticket.check_progress(progress, function_id, trpc_ret);
					ret = trpc_ret[0];
				};
				new_ticket = null;
				tmp_ticket = null;
			}
		} //sync
		else
		{//async
			ret = 0;
			nbticket.server_handle = param9_handle;
			Thread runner = new trpc_nonblocking_INIT_setTimeout(this, param9_handle, param11_timeout_seconds, nbticket, trpc_use_backwards);
			runner.start();
			runner = null;
		} //end of async
		}//end of else do sync/async
		param9_handle = null;
		return ret;
	}

	
		/**
		 * Worker for monitorServer. On the direct path it runs for the whole polling loop, so with
		 * a ticket it stays alive until a probe fails or the ticket's cancel flag is set.
		 */
		public static class trpc_nonblocking_INIT_monitorServer extends Thread
		{
			HarmonyServerHandle handle;
			int poll_seconds;
			int timeout_seconds;
			HarmonyNBTicket nbticket;
			int trpc_use_backwards;
			private final HarmonyINIT owner;

			public trpc_nonblocking_INIT_monitorServer(
				HarmonyINIT owner,
				HarmonyServerHandle param9_handle,
				int param11_poll_seconds,
				int param13_timeout_seconds,
				HarmonyNBTicket nbticket,
				int trpc_use_backwards)
			{
				super("trpc_nonblocking_INIT_monitorServer_thread");
				this.owner = owner;
				this.handle = param9_handle;
				this.poll_seconds = param11_poll_seconds;
				this.timeout_seconds = param13_timeout_seconds;
				this.nbticket = nbticket;
				this.trpc_use_backwards = trpc_use_backwards;
			}

			public void free()
			{
				this.handle = null;
				this.nbticket = null;
			}

			public void run()
			{
				int ret = 0;

				if (this.trpc_use_backwards != 0)
					ret = (new BridgeINIT()).monitorServer(this.handle, this.poll_seconds, this.timeout_seconds, this.nbticket);
				else
					ret = this.owner.trpc_blocking_INIT_monitorServer(this.handle, this.poll_seconds, this.timeout_seconds, this.nbticket);

				if (this.nbticket != null) {
					this.nbticket.finished(ret);
				}
				free();
			}
		}

		/**
		 * With no ticket, the caller is held until monitoring ends. With a ticket, the worker
		 * passes that same ticket to the blocking loop, and setting its cancel_flag is how the
		 * loop is stopped.
		 */
		public int monitorServer(
		HarmonyServerHandle param9_handle,
		int param11_poll_seconds,
		int param13_timeout_seconds,
		HarmonyNBTicket nbticket)
	{
		int ret = 0;
		int trpc_use_backwards = 0;
		int trpc_use_bridge = 0;
		if (param9_handle != null)
		{
			if (param9_handle.backwards == true)
				trpc_use_backwards = 1;
		}
		if (trpc_use_bridge != 0)
		{

		}
		else
		{//else do sync/async
		if (nbticket == null)
		{//sync
			if (trpc_use_backwards != 0)
			{//backwards sync call
				ret = (new BridgeINIT()).monitorServer(param9_handle, param11_poll_seconds, param13_timeout_seconds, nbticket);
			}
			else
			{//forward sync call
				HarmonyNBTicket new_ticket = new HarmonyNBTicket();
				HarmonyNBTicket tmp_ticket = new_ticket;
				Thread runner = new trpc_nonblocking_INIT_monitorServer(this, param9_handle, param11_poll_seconds, param13_timeout_seconds, tmp_ticket, trpc_use_backwards);
				runner.start();
				new_ticket.block();
				new_ticket.cancel();
				try {runner.join();} catch (InterruptedException ie) {}
				runner = null;
				{
					double[] progress = new double[1];
					int[] function_id = new int[1];
					int[] trpc_ret = new int[1];
					new_ticket.check_progress(progress, function_id, trpc_ret);
					ret = trpc_ret[0];
				};
				new_ticket = null;
				tmp_ticket = null;
			}
		} //sync
		else
		{//async
			ret = 0;
			// The ticket records the monitored handle; the probe connection the loop opens is a
			// separate handle that the caller never sees.
			nbticket.server_handle = param9_handle;
			Thread runner = new trpc_nonblocking_INIT_monitorServer(this, param9_handle, param11_poll_seconds, param13_timeout_seconds, nbticket, trpc_use_backwards);
			runner.start();
			runner = null;
		} //end of async
		}//end of else do sync/async
		param9_handle = null;
		return ret;
	}

	
		/**
		 * Worker for serverIsReady; on the direct path its code is one of the four values the
		 * blocking method maps.
		 */
		public static class trpc_nonblocking_INIT_serverIsReady extends Thread
		{
			HarmonyServerHandle handle;
			HarmonyNBTicket nbticket;
			int trpc_use_backwards;
			private final HarmonyINIT owner;

			public trpc_nonblocking_INIT_serverIsReady(
				HarmonyINIT owner,
				HarmonyServerHandle param9_handle,
				HarmonyNBTicket nbticket,
				int trpc_use_backwards)
			{
				super("trpc_nonblocking_INIT_serverIsReady_thread");
				this.owner = owner;
				this.handle = param9_handle;
				this.nbticket = nbticket;
				this.trpc_use_backwards = trpc_use_backwards;
			}

			public void free()
			{
				this.handle = null;
				this.nbticket = null;
			}

			public void run()
			{
				int ret = 0;

				if (this.trpc_use_backwards != 0)
					ret = (new BridgeINIT()).serverIsReady(this.handle, this.nbticket);
				else
					ret = this.owner.trpc_blocking_INIT_serverIsReady(this.handle, this.nbticket);

				if (this.nbticket != null) {
					this.nbticket.finished(ret);
				}
				free();
			}
		}

		/**
		 * Runs the readiness check with the shared routing. The direct path needs a handle holding
		 * a connected m_socket and yields 0, -6, -10 or -100.
		 */
		public int serverIsReady(
		HarmonyServerHandle param9_handle,
		HarmonyNBTicket nbticket)
	{
		int ret = 0;
		int trpc_use_backwards = 0;
		int trpc_use_bridge = 0;
		if (param9_handle != null)
		{
			if (param9_handle.backwards == true)
				trpc_use_backwards = 1;
		}
		if (trpc_use_bridge != 0)
		{

		}
		else
		{//else do sync/async
		if (nbticket == null)
		{//sync
			if (trpc_use_backwards != 0)
			{//backwards sync call
				ret = (new BridgeINIT()).serverIsReady(param9_handle, nbticket);
			}
			else
			{//forward sync call
				HarmonyNBTicket new_ticket = new HarmonyNBTicket();
				HarmonyNBTicket tmp_ticket = new_ticket;
				Thread runner = new trpc_nonblocking_INIT_serverIsReady(this, param9_handle, tmp_ticket, trpc_use_backwards);
				runner.start();
				new_ticket.block();
				new_ticket.cancel();
				try {runner.join();} catch (InterruptedException ie) {}
				runner = null;
				{
					double[] progress = new double[1];
					int[] function_id = new int[1];
					int[] trpc_ret = new int[1];
					new_ticket.check_progress(progress, function_id, trpc_ret);
					ret = trpc_ret[0];
				};
				new_ticket = null;
				tmp_ticket = null;
			}
		} //sync
		else
		{//async
			ret = 0;
			nbticket.server_handle = param9_handle;
			Thread runner = new trpc_nonblocking_INIT_serverIsReady(this, param9_handle, nbticket, trpc_use_backwards);
			runner.start();
			runner = null;
		} //end of async
		}//end of else do sync/async
		param9_handle = null;
		return ret;
	}

	
		/**
		 * Worker for useDedicatedThread; on the direct path a successful run leaves the handle's
		 * dedicated_thread flag set to true.
		 */
		public static class trpc_nonblocking_INIT_useDedicatedThread extends Thread
		{
			HarmonyServerHandle handle;
			HarmonyNBTicket nbticket;
			int trpc_use_backwards;
			private final HarmonyINIT owner;

			public trpc_nonblocking_INIT_useDedicatedThread(
				HarmonyINIT owner,
				HarmonyServerHandle param9_handle,
				HarmonyNBTicket nbticket,
				int trpc_use_backwards)
			{
				super("trpc_nonblocking_INIT_useDedicatedThread_thread");
				this.owner = owner;
				this.handle = param9_handle;
				this.nbticket = nbticket;
				this.trpc_use_backwards = trpc_use_backwards;
			}

			public void free()
			{
				this.handle = null;
				this.nbticket = null;
			}

			public void run()
			{
				int ret = 0;

				if (this.trpc_use_backwards != 0)
					ret = (new BridgeINIT()).useDedicatedThread(this.handle, this.nbticket);
				else
					ret = this.owner.trpc_blocking_INIT_useDedicatedThread(this.handle, this.nbticket);

				if (this.nbticket != null) {
					this.nbticket.finished(ret);
				}
				free();
			}
		}

		/**
		 * Requests a dedicated thread with the shared routing. On the direct path, a later connect
		 * on the same handle sets dedicated_thread back to false.
		 */
		public int useDedicatedThread(
		HarmonyServerHandle param9_handle,
		HarmonyNBTicket nbticket)
	{
		int ret = 0;
		int trpc_use_backwards = 0;
		int trpc_use_bridge = 0;
		if (param9_handle != null)
		{
			if (param9_handle.backwards == true)
				trpc_use_backwards = 1;
		}
		if (trpc_use_bridge != 0)
		{

		}
		else
		{//else do sync/async
		if (nbticket == null)
		{//sync
			if (trpc_use_backwards != 0)
			{//backwards sync call
				ret = (new BridgeINIT()).useDedicatedThread(param9_handle, nbticket);
			}
			else
			{//forward sync call
				HarmonyNBTicket new_ticket = new HarmonyNBTicket();
				HarmonyNBTicket tmp_ticket = new_ticket;
				Thread runner = new trpc_nonblocking_INIT_useDedicatedThread(this, param9_handle, tmp_ticket, trpc_use_backwards);
				runner.start();
				new_ticket.block();
				new_ticket.cancel();
				try {runner.join();} catch (InterruptedException ie) {}
				runner = null;
				{
					double[] progress = new double[1];
					int[] function_id = new int[1];
					int[] trpc_ret = new int[1];
					new_ticket.check_progress(progress, function_id, trpc_ret);
					ret = trpc_ret[0];
				};
				new_ticket = null;
				tmp_ticket = null;
			}
		} //sync
		else
		{//async
			ret = 0;
			nbticket.server_handle = param9_handle;
			Thread runner = new trpc_nonblocking_INIT_useDedicatedThread(this, param9_handle, nbticket, trpc_use_backwards);
			runner.start();
			runner = null;
		} //end of async
		}//end of else do sync/async
		param9_handle = null;
		return ret;
	}

	
		/**
		 * Worker for unencrypt; on the direct path the handle's encrypt flag is cleared as soon as
		 * run starts the blocking method.
		 */
		public static class trpc_nonblocking_INIT_unencrypt extends Thread
		{
			HarmonyServerHandle handle;
			HarmonyNBTicket nbticket;
			int trpc_use_backwards;
			private final HarmonyINIT owner;

			public trpc_nonblocking_INIT_unencrypt(
				HarmonyINIT owner,
				HarmonyServerHandle param9_handle,
				HarmonyNBTicket nbticket,
				int trpc_use_backwards)
			{
				super("trpc_nonblocking_INIT_unencrypt_thread");
				this.owner = owner;
				this.handle = param9_handle;
				this.nbticket = nbticket;
				this.trpc_use_backwards = trpc_use_backwards;
			}

			public void free()
			{
				this.handle = null;
				this.nbticket = null;
			}

			public void run()
			{
				int ret = 0;

				if (this.trpc_use_backwards != 0)
					ret = (new BridgeINIT()).unencrypt(this.handle, this.nbticket);
				else
					ret = this.owner.trpc_blocking_INIT_unencrypt(this.handle, this.nbticket);

				if (this.nbticket != null) {
					this.nbticket.finished(ret);
				}
				free();
			}
		}

		/**
		 * Uses the shared routing. On the direct path the result is 0 and encrypt is 0 whatever
		 * the server answers; a bridge handle gets the bridge's own code.
		 */
		public int unencrypt(
		HarmonyServerHandle param9_handle,
		HarmonyNBTicket nbticket)
	{
		int ret = 0;
		int trpc_use_backwards = 0;
		int trpc_use_bridge = 0;
		if (param9_handle != null)
		{
			if (param9_handle.backwards == true)
				trpc_use_backwards = 1;
		}
		if (trpc_use_bridge != 0)
		{

		}
		else
		{//else do sync/async
		if (nbticket == null)
		{//sync
			if (trpc_use_backwards != 0)
			{//backwards sync call
				ret = (new BridgeINIT()).unencrypt(param9_handle, nbticket);
			}
			else
			{//forward sync call
				HarmonyNBTicket new_ticket = new HarmonyNBTicket();
				HarmonyNBTicket tmp_ticket = new_ticket;
				Thread runner = new trpc_nonblocking_INIT_unencrypt(this, param9_handle, tmp_ticket, trpc_use_backwards);
				runner.start();
				new_ticket.block();
				new_ticket.cancel();
				try {runner.join();} catch (InterruptedException ie) {}
				runner = null;
				{
					double[] progress = new double[1];
					int[] function_id = new int[1];
					int[] trpc_ret = new int[1];
					new_ticket.check_progress(progress, function_id, trpc_ret);
					ret = trpc_ret[0];
				};
				new_ticket = null;
				tmp_ticket = null;
			}
		} //sync
		else
		{//async
			ret = 0;
			nbticket.server_handle = param9_handle;
			Thread runner = new trpc_nonblocking_INIT_unencrypt(this, param9_handle, nbticket, trpc_use_backwards);
			runner.start();
			runner = null;
		} //end of async
		}//end of else do sync/async
		param9_handle = null;
		return ret;
	}

	
		/**
		 * Worker for encrypt; on the direct path the handle's encrypt flag is set to 1 before the
		 * request is sent.
		 */
		public static class trpc_nonblocking_INIT_encrypt extends Thread
		{
			HarmonyServerHandle handle;
			HarmonyNBTicket nbticket;
			int trpc_use_backwards;
			private final HarmonyINIT owner;

			public trpc_nonblocking_INIT_encrypt(
				HarmonyINIT owner,
				HarmonyServerHandle param9_handle,
				HarmonyNBTicket nbticket,
				int trpc_use_backwards)
			{
				super("trpc_nonblocking_INIT_encrypt_thread");
				this.owner = owner;
				this.handle = param9_handle;
				this.nbticket = nbticket;
				this.trpc_use_backwards = trpc_use_backwards;
			}

			public void free()
			{
				this.handle = null;
				this.nbticket = null;
			}

			public void run()
			{
				int ret = 0;

				if (this.trpc_use_backwards != 0)
					ret = (new BridgeINIT()).encrypt(this.handle, this.nbticket);
				else
					ret = this.owner.trpc_blocking_INIT_encrypt(this.handle, this.nbticket);

				if (this.nbticket != null) {
					this.nbticket.finished(ret);
				}
				free();
			}
		}

		/**
		 * Uses the same routing as unencrypt. On the direct path it always reports 0, and the
		 * encrypt flag is 1 afterwards whatever the server replied.
		 */
		public int encrypt(
		HarmonyServerHandle param9_handle,
		HarmonyNBTicket nbticket)
	{
		int ret = 0;
		int trpc_use_backwards = 0;
		int trpc_use_bridge = 0;
		if (param9_handle != null)
		{
			if (param9_handle.backwards == true)
				trpc_use_backwards = 1;
		}
		if (trpc_use_bridge != 0)
		{

		}
		else
		{//else do sync/async
		if (nbticket == null)
		{//sync
			if (trpc_use_backwards != 0)
			{//backwards sync call
				ret = (new BridgeINIT()).encrypt(param9_handle, nbticket);
			}
			else
			{//forward sync call
				HarmonyNBTicket new_ticket = new HarmonyNBTicket();
				HarmonyNBTicket tmp_ticket = new_ticket;
				Thread runner = new trpc_nonblocking_INIT_encrypt(this, param9_handle, tmp_ticket, trpc_use_backwards);
				runner.start();
				new_ticket.block();
				new_ticket.cancel();
				try {runner.join();} catch (InterruptedException ie) {}
				runner = null;
				{
					double[] progress = new double[1];
					int[] function_id = new int[1];
					int[] trpc_ret = new int[1];
					new_ticket.check_progress(progress, function_id, trpc_ret);
					ret = trpc_ret[0];
				};
				new_ticket = null;
				tmp_ticket = null;
			}
		} //sync
		else
		{//async
			ret = 0;
			nbticket.server_handle = param9_handle;
			Thread runner = new trpc_nonblocking_INIT_encrypt(this, param9_handle, nbticket, trpc_use_backwards);
			runner.start();
			runner = null;
		} //end of async
		}//end of else do sync/async
		param9_handle = null;
		return ret;
	}

	
		/**
		 * Unlike the other workers it produces no result code, so it calls finished with no
		 * argument, and free clears only the ticket, leaving the output arrays referenced.
		 */
		public static class trpc_nonblocking_INIT_client_api_version extends Thread
		{
			int[] major_version;
			int[] minor_version;
			HarmonyNBTicket nbticket;
			int trpc_use_backwards;
			private final HarmonyINIT owner;

			public trpc_nonblocking_INIT_client_api_version(
				HarmonyINIT owner,
				int[] param9_major_version,
				int[] param11_minor_version,
				HarmonyNBTicket nbticket,
				int trpc_use_backwards)
			{
				super("trpc_nonblocking_INIT_client_api_version_thread");
				this.owner = owner;
				this.major_version = param9_major_version;
				this.minor_version = param11_minor_version;
				this.nbticket = nbticket;
				this.trpc_use_backwards = trpc_use_backwards;
			}

			public void free()
			{
				this.nbticket = null;
			}

			public void run()
			{
				if (this.trpc_use_backwards != 0)
					new BridgeINIT().client_api_version(this.major_version, this.minor_version, this.nbticket);
				else
					this.owner.trpc_blocking_INIT_client_api_version(this.major_version, this.minor_version, this.nbticket);

				if (this.nbticket != null) {
					this.nbticket.finished();
				}
				free();
			}
		}

		/**
		 * Always uses a worker thread. With no ticket, both arrays are filled before this returns
		 * because the worker is joined; check_progress is still called, but its outputs are
		 * ignored.
		 */
		public void client_api_version(
		int[] param9_major_version,
		int[] param11_minor_version,
		HarmonyNBTicket nbticket)
	{
		int trpc_use_backwards = 0;
		int trpc_use_bridge = 0;
		if (trpc_use_bridge != 0)
		{

		}
		else
		{//else do sync/async
		if (nbticket == null)
		{//sync
			if (trpc_use_backwards == 0)
			{//forward sync call
				HarmonyNBTicket new_ticket = new HarmonyNBTicket();
				HarmonyNBTicket tmp_ticket = new_ticket;
				Thread runner = new trpc_nonblocking_INIT_client_api_version(this, param9_major_version, param11_minor_version, tmp_ticket, trpc_use_backwards);
				runner.start();
				new_ticket.block();
				new_ticket.cancel();
				try {runner.join();} catch (InterruptedException ie) {}
				runner = null;
				{
					double[] progress = new double[1];
					int[] function_id = new int[1];
					int[] trpc_ret = new int[1];
					new_ticket.check_progress(progress, function_id, trpc_ret);
				};
				new_ticket = null;
				tmp_ticket = null;
			}
		} //sync
		else
		{//async
			// No handle is involved here, so the ticket's server_handle is cleared before the
			// worker starts.
			nbticket.server_handle = null;
			Thread runner = new trpc_nonblocking_INIT_client_api_version(this, param9_major_version, param11_minor_version, nbticket, trpc_use_backwards);
			runner.start();
			runner = null;
		} //end of async
		}//end of else do sync/async
	}

	
}
