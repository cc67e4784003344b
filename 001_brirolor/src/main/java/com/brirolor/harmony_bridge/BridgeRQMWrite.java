package com.brirolor.harmony_bridge;

import com.brirolor.harmony_bridge.netlayer.FieryTCPSocket;
import com.brirolor.utils.netlayer.FieryBuffer;
import com.brirolor.utils.netlayer.FieryServerException;
import com.brirolor.utils.netlayer.NLResource;
import com.brirolor.utils.rnm.SP_Rnm_MessageBlock;

/** Writes a job to one queue's data connection and reads the server's answer. */
public class BridgeRQMWrite {
	private final BridgeRNMEventHandler m_handler;
	private final FieryTCPSocket m_socket;
	private final String m_queueName;

	public BridgeRQMWrite(BridgeRNMEventHandler handler, FieryTCPSocket socket, String queueName) {
		m_handler = handler;
		m_socket = socket;
		m_queueName = queueName;
	}

	/** Writes the text's bytes; endOfJob marks the end of the job ("" with true only ends it). */
	public void WriteNetwork(String text, boolean endOfJob) throws FieryServerException {
		// Uses the platform default charset.
		byte[] b = text.getBytes();
		WriteNetwork(b, b.length, endOfJob);
	}

	public void WriteNetwork(byte[] data, int len, boolean endOfJob) throws FieryServerException {
		if (m_handler != null)
			m_handler.showStatus(NLResource.getHomePageString()[0].replaceFirst("%s", String.valueOf(len)).replace("%s", m_queueName));
		m_socket.Write(new FieryBuffer(data, len, endOfJob));
	}

	/** The server's answer as text; empty means the job was taken. macToWin converts 8-bit text. */
	public String ReadResponse(boolean macToWin) throws FieryServerException {
		SP_Rnm_MessageBlock msg = m_socket.Read();
		// A block with no data is treated as the job being taken.
		if (msg.getData() == null)
			return "";
		FieryBuffer buf = new FieryBuffer(msg.getData(), msg.getMsgLength(), true);
		// Conversion happens before GetString, so the text returned is already converted.
		if (macToWin)
			buf.TranslateMacToWin();
		return buf.GetString();
	}

	public boolean IsOpen() {
		return m_socket.IsOpen();
	}

	public void Close() {
		m_socket.Close();
	}
}
