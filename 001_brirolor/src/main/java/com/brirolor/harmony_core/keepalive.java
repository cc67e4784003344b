package com.brirolor.harmony_core;

// Sends a keepalive on the RPC socket roughly every 16 seconds
// until please_stop() is called.
public class keepalive extends Thread {
	EFRPCSocket handle;
	boolean done;

	public keepalive(EFRPCSocket h) {
		super("keepalive");
		handle = h;
	}
    
	public void run() {
		int i;
        
		for(; !done; ) {
            
			synchronized (handle.trpc_mutex) {
				handle.send_keepalive();
			}
            
			/* sleep in short slices so that we get out soon after
             * we're told that we're done.
             */
			for (i = 0; !done && i < 8; i++) {
				blind_sleep(2000);
			}
		}
	}

	public void please_stop() {
		synchronized (handle.trpc_mutex) {
			done = true;
		}
	}

	private void blind_sleep(long amt) {
		try {
			Thread.sleep(amt);
		} catch (InterruptedException e) {
		}
	}
}
