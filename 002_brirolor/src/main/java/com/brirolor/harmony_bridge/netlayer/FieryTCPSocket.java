package com.brirolor.harmony_bridge.netlayer;

import com.brirolor.harmony_bridge.BridgeRNMEventHandler;
import com.brirolor.utils.netlayer.FieryBuffer;
import com.brirolor.utils.netlayer.FieryQueue;
import com.brirolor.utils.netlayer.FieryServerException;
import com.brirolor.utils.netlayer.NLBridge;
import com.brirolor.utils.netlayer.NLResource;
import com.brirolor.utils.rnm.SP_Rnm_MessageBlock;

import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.ConnectException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * TCP connection to an older server. The older protocol's framing (not in the first commit, so
 * defined here):
 * - A message travels as one or more blocks: int32 data length, int32 flags (bit 0 = end of
 *   message), both big-endian, then the data. The reader joins blocks in an SP_Rnm_MessageBlock.
 * - Queue data connection, TCP QUEUE_PORT: the first message is the queue's FieryQueue connect
 *   string ("%direct_s_<device>\n", "%print_s_<device>\n", "%hold_s_<device>\n"); then the job is
 *   one message, its bytes in blocks, ended by an empty block with the end flag. The server answers
 *   one message: empty when it took the job, else the error text. A connection that closes before
 *   the end flag is a cancelled job.
 * - The command channel (SPRQMQuery) uses the same framing on its own port.
 * Failures are FieryServerExceptions with the netlayer codes.
 */
public class FieryTCPSocket {
	public static final int QUEUE_PORT = 8012;

	private Socket m_socket;
	private DataInputStream m_in;
	private DataOutputStream m_out;
	private final NLBridge m_bridge;
	private final String m_host;

	/** Opens the data connection to one queue of a device and sends its connect string. */
	public FieryTCPSocket(BridgeRNMEventHandler event_handler, String host, String deviceName, int queueType)
									throws FieryServerException {
		// A timeout of 0 lets reads on the data connection block with no time limit.
		this(event_handler, host, QUEUE_PORT, 0);
		Write(new FieryBuffer(new FieryQueue(host, deviceName, queueType).GetQueueConnectString()));
	}

	public FieryTCPSocket(NLBridge bridge, String host, int port, int timeout_ms) throws FieryServerException {
		m_bridge = bridge;
		m_host = host;
		try {
			m_socket = new Socket(host, port);
			// timeout_ms bounds each blocking read; a read that waits longer ends in TIME_OUT from
			// Read.
			m_socket.setSoTimeout(timeout_ms);
			// With Nagle's algorithm off, short request lines and end blocks go out at once
			// instead of waiting to be coalesced.
			m_socket.setTcpNoDelay(true);
			m_in = new DataInputStream(m_socket.getInputStream());
			// Buffered so that a block's length, flags and data leave together at the flush in
			// Write.
			m_out = new DataOutputStream(new BufferedOutputStream(m_socket.getOutputStream()));
		}
		catch (UnknownHostException e) {
			// These catches must stay ahead of the IOException catch, since both exceptions extend
			// it; otherwise they would report SOCKET_MISC.
			throw new FieryServerException(FieryServerException.HOST_NOT_FOUND);
		}
		catch (ConnectException e) {
			throw new FieryServerException(FieryServerException.OPEN_FAILED);
		}
		catch (IOException e) {
			throw new FieryServerException(FieryServerException.SOCKET_MISC);
		}
	}

	/** Sends the buffer's bytes as one block, flagged end of message when the buffer says so. */
	public synchronized void Write(FieryBuffer buf) throws FieryServerException {
		// Synchronized so that one block's header ints and data never interleave with another
		// thread's block.
		if (!IsOpen())
			throw new FieryServerException(FieryServerException.NOT_CONNECTED);
		try {
			m_out.writeInt(buf.GetCurrentLength());
			m_out.writeInt(buf.IsEndOfMessage() ? 1 : 0);
			m_out.write(buf.GetBuffer(), 0, buf.GetCurrentLength());
			m_out.flush();
		}
		catch (IOException e) {
			throw new FieryServerException(FieryServerException.WRITE_FAILED);
		}
	}

	/** Reads blocks up to the end of a message. getData() is null for an empty message. */
	public SP_Rnm_MessageBlock Read() throws FieryServerException {
		SP_Rnm_MessageBlock msg = new SP_Rnm_MessageBlock(0);
		try {
			// Blocks are appended until one carries the end flag; an empty final block only ends
			// the message.
			while (!msg.HasEOM()) {
				byte[] data = new byte[m_in.readInt()];
				int flags = m_in.readInt();
				// readFully waits for the whole block. A stream that ends mid-block raises
				// EOFException, reported as SERVER_DEAD.
				m_in.readFully(data);
				msg.AddData(data, data.length, (flags & 1) != 0);
			}
		}
		catch (SocketTimeoutException e) {
			// SocketTimeoutException and EOFException both extend IOException and must be caught
			// before it to keep their own codes.
			throw new FieryServerException(FieryServerException.TIME_OUT);
		}
		catch (EOFException e) {
			throw new FieryServerException(FieryServerException.SERVER_DEAD);
		}
		catch (IOException e) {
			throw new FieryServerException(FieryServerException.READ_FAILED);
		}
		if (m_bridge != null)
			m_bridge.showStatus(NLResource.getHomePageString()[1].replaceFirst("%s", String.valueOf(msg.getMsgLength())).replace("%s", m_host));
		return msg;
	}

	public void SetTimeout(int timeout_ms) {
		try {
			// On failure the old timeout stays in effect.
			m_socket.setSoTimeout(timeout_ms);
		}
		catch (IOException e) {
		}
	}

	public boolean IsOpen() {
		return m_socket != null && !m_socket.isClosed();
	}

	public void Close() {
		// Closing the socket also closes its streams; after that IsOpen is false and Write throws
		// NOT_CONNECTED.
		try {
			if (m_socket != null)
				m_socket.close();
		}
		catch (IOException e) {
		}
	}
}
