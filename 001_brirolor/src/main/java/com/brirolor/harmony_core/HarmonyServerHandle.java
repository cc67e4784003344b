package com.brirolor.harmony_core;

import java.io.IOException;
import java.util.Vector;

/**
 * Holds one client connection: RPC socket, notification manager, event dispatcher and a packager
 * thread that runs queued calls one at a time in arrival order.
 */
public class HarmonyServerHandle
	{
	public boolean zero_terminator;
	public boolean backwards;
	public boolean dedicated_thread;
	public int encrypt;
	public Boolean fish_state_mutex;
	/**
	 * Worker thread that takes queued Thread objects and calls run() on each in turn, so queued
	 * work never runs concurrently; it exits when the queue returns null.
	 */
	public static class Packager extends Thread {
		private Queue queue;
		private final HarmonyServerHandle owner;

		public Packager(HarmonyServerHandle shandle) {
			owner = shandle;
			queue = owner.new Queue();
		}

		public void run() {
			Thread f;

			for (;;) {
				f = queue.getFunction();
				if (f == null)
					return;
				// run() is called directly, not start(), so each job runs on this packager thread.
				f.run();
			}
		}

		public void addFunction(Thread f) {
			queue.addFunction(f);
		}

		public void done() {
			queue.done();
		}
	};

	public Object RQMQueryHandle;
	public EFRPCSocket m_socket;

	public int trpc_version;
	public int timeout;
	/**
	 * Connects at once on the default port; a failed connect leaves m_socket null and prints the
	 * error instead of throwing.
	 */
	public HarmonyServerHandle(String host)
		{
		hostname = host;
		zero_terminator = false; // do not default
		backwards = false;
		dedicated_thread = false;
		encrypt = 1;
		fish_state_mutex = new Boolean(true);
		do_connect(true);

		}
	public HarmonyServerHandle()
		{
		zero_terminator = false; // do not default
		backwards = false;
		encrypt = 1;
		dedicated_thread = false;
		fish_state_mutex = new Boolean(true);
		}
	/**
	 * The packager is started before the socket opens, so a failed connect still goes through
	 * do_disconnect to stop and join it.
	 */
	public void do_connect(int inport, boolean do_throw)
		{
		try {
			packager = new Packager(this);
			packager.start();
			m_socket= new EFRPCSocket(hostname,inport,true,16000,this);

			if (m_socket != null)
				{
				trpc_version = m_socket.trpc_version;
				// Versions 11 and up also open the notification channel; 12 and up turn encryption
				// off.
				if (trpc_version >= 11)
					{
					if (trpc_version >= 12)
						encrypt = 0;
					con = new NotMgr();
					con.NOTE_initialize(hostname, this);
					do_dispatch_events = new event_dispatcher(this);
					do_dispatch_events.start();
					}
				else if (do_throw)
					{
					do_disconnect();
					encrypt = 0; // Not encoded by default
					}
				}
			else
				{
				do_disconnect();
				encrypt = 0; // Not encoded by default
				}
			}
		catch	(IOException e)
			{
			System.err.println("connect to " + hostname + " failed : " + e.toString());
			do_disconnect();
			encrypt = 0; // Not encoded by default
			m_socket = null;
			}
		catch (Exception e)
			{
			System.err.println("connect to " + hostname + " failed : " + e.toString());
			do_disconnect();
			encrypt = 0; // Not encoded by default
			m_socket = null;
			}
		}
	/**
	 * Always uses port 8021; the notification channel uses 8022.
	 */
	public void do_connect(boolean do_throw)
		{
		port = 8021;
		do_connect(port, do_throw);
		}
	/**
	 * Stops the packager first and waits for it, so queued calls finish before the socket closes.
	 * Then it resets the flags to the constructor defaults, with encrypt back at 1.
	 */
	public void do_disconnect()
		{
		if (packager != null)
			{
			packager.done();
			try {
				packager.join();
				}
			catch (InterruptedException e)
				{
				}
			packager = null;
			}

		try {
			if (m_socket != null)
				m_socket.close();
			}
		catch (IOException e)
			{
			System.err.println("disconnect from " + hostname + " failed : " + e.toString());
			}
		m_socket = null;
		if (con != null)
			con.NOTE_close();
		con = null;
		zero_terminator = false; // do not default
		backwards = false;
		encrypt = 1;
		dedicated_thread = false;
		}

	public void want_zero_terminator(boolean b)
		{
		zero_terminator = b;
		}

	/**
	 * Calls are silently dropped when no packager is running, for example after a disconnect.
	 */
	public void addFunction(Thread f)
		{
		if (packager != null)
			packager.addFunction(f);
		}

	/**
	 * FIFO of pending jobs; every method synchronizes on the queue itself.
	 */
	class Queue {
		private Vector v;
		private boolean done;

		public Queue() {
			v = new Vector();
			done = false;
		}

		public synchronized void addFunction(Thread w) {
			v.addElement(w);
			notify(); // got another -- wake someone up!
		}

		public synchronized Thread getFunction() {
			Thread f;

			/*
			 * While we're alive, we wait on a queue. if we want to die, we
			 * return null.
			 * 
			 * The "done" flag allows you to tell the packager thread to die.
			 */
			while (v.isEmpty() && !done) {
				// Keep waiting until a job arrives or done is set; a spurious wakeup or interrupt
				// with an empty queue waits again.
				try {
					wait();
				} catch (InterruptedException e) {
				}
			}
			if (v.isEmpty())
				return null; // we got nothing... just die
			f = (Thread) v.elementAt(0);
			v.removeElementAt(0);
			return f;
		}

		/**
		 * Jobs still queued are handed out before null is returned, so done() drains the queue
		 * rather than dropping it.
		 */
		public synchronized void done() {
			done = true;
			notify(); // let packager thread wake up to true death.
		}
	}

	public String hostname;
	public byte[] username;
	public byte[] password;
	public int port;

	public Packager packager;

	
	public NotMgr con; // Connection to correct port
	public event_dispatcher do_dispatch_events;

	}
