package com.brirolor.harmony_core;

/** One notification read from the event channel (port 8022). */
public class NotMgrEvent
{
	/** Length of the fixed message block that follows the numeric fields of each notification. */
	public static final int EXTRA_MSG_LENGTH = 32;

	public int msg_type;
	public int event_id;
	public int event_op;
	public int param1;
	public int param2;
	public int bufsize;
	public byte[] buf;
	/**
	 * extra_msg is allocated at full length, and its bytes start as 0.
	 */
	public byte[] extra_msg = new byte[EXTRA_MSG_LENGTH];
}
