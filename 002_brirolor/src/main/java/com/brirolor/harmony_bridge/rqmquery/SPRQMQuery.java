package com.brirolor.harmony_bridge.rqmquery;

import com.brirolor.harmony_bridge.BridgeMapErrorCode;
import com.brirolor.harmony_bridge.netlayer.FieryTCPSocket;
import com.brirolor.harmony_core.HarmonyNBTicket;
import com.brirolor.utils.netlayer.FieryBuffer;
import com.brirolor.utils.netlayer.FieryServerException;
import com.brirolor.utils.rnm.SP_Rnm_MessageBlock;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * Command channel to an older server (the "rqm" protocol). Defined here, since the first commit
 * does not hold it:
 * - TCP PORT, framed as FieryTCPSocket says (blocks of int32 length, int32 flags, data).
 * - A request is one message: the command and its arguments separated by tabs, a newline, then
 *   the command's data if it has any. A reply is one message of tab-separated fields, the first
 *   a status: 0, or a netlayer error code (FieryServerException, 1001..1020).
 * - The first request is "Login", user, password; a refused login answers 1002 (PW_DECLINED).
 * Requests and the reply fields after the status:
 *   GetServerInfo: name, serial number, 1/0 for PDF accepted. GetDeviceList: device names.
 *   GetWhatQueueExist device: "1"/"0" for its direct, print and hold queues.
 *   PrepareUnarchive: a new unarchive job name (dcn). PutArchiveBuffer "dcn section 0" + data;
 *   PutArchiveFile "dcn 0 0" + the file. NewUnArchiveJob "dcn 2 0" closes the job into the hold
 *   queue; SetJobScript dcn script; InsertJob dcn n1 n2 (BridgeDL: 1 9999) moves it to the print
 *   queue; DestroyJob dcn deletes it.
 */
public class SPRQMQuery {
	public static final int PORT = 8011;
	public static final int BUF_SIZE = 48*1024;

	private final FieryTCPSocket m_socket;
	private boolean m_canHandlePDF;

	public SPRQMQuery(String host, String user, String password, int timeout_seconds) throws FieryServerException {
		// The timeout is given in seconds; the socket takes milliseconds, so 30 becomes 30000.
		m_socket = new FieryTCPSocket(null, host, PORT, timeout_seconds*1000);
		try {
			Query("Login\t" + user + "\t" + password, null);
		}
		catch (FieryServerException fse) {
			// A refused or failed login closes the socket before rethrowing, so a failed
			// constructor leaves no open connection.
			m_socket.Close();
			throw fse;
		}
	}

	/** Sends one request (its data, if any, in the same message) and returns the reply's fields. */
	private synchronized String[] Call(String request, byte[] data) throws FieryServerException {
		// getBytes uses the platform default charset, so the bytes sent for non-ASCII arguments
		// depend on the JVM's encoding.
		byte[] line = (request + "\n").getBytes();
		// Without data, the request line alone ends the message; with data, one more block follows
		// and carries the end flag.
		m_socket.Write(new FieryBuffer(line, line.length, data == null));
		if (data != null)
			m_socket.Write(new FieryBuffer(data, data.length, true));
		return Reply();
	}

	private String[] Reply() throws FieryServerException {
		SP_Rnm_MessageBlock msg = m_socket.Read();
		// An empty message becomes [""], whose Status is NOT_FIERY. The limit -1 keeps trailing
		// empty fields.
		return (msg.getData() == null ? "" : new String(msg.getData(), 0, msg.getMsgLength())).split("\t", -1);
	}

	private static int Status(String[] reply) {
		try {
			return Integer.parseInt(reply[0]);
		}
		catch (NumberFormatException e) {
			// A first field that is not a number, an empty one included, is reported as NOT_FIERY.
			return FieryServerException.NOT_FIERY;
		}
	}

	/** The reply's fields after the status; a non-zero status throws. */
	private String[] Query(String request, byte[] data) throws FieryServerException {
		String[] f = Call(request, data);
		if (Status(f) != 0)
			throw new FieryServerException(Status(f));
		// split always yields at least one field, so rest is empty at worst.
		String[] rest = new String[f.length - 1];
		System.arraycopy(f, 1, rest, 0, rest.length);
		return rest;
	}

	/** For the calls that answer a result code: the status mapped to a HarmonyResult. */
	private int Result(String request, byte[] data) throws FieryServerException {
		return BridgeMapErrorCode.mapErrorCodeToHarmonyResult(Status(Call(request, data)));
	}

	/** [name, serial number]; also learns whether the server takes PDF. */
	public String[] GetServerInfo() throws FieryServerException {
		String[] f = Query("GetServerInfo", null);
		// f[2] is the PDF flag. m_canHandlePDF stays false until this call succeeds.
		m_canHandlePDF = f[2].equals("1");
		return f;
	}

	public String[] GetDeviceList() throws FieryServerException {
		return Query("GetDeviceList", null);
	}

	public boolean GetCanHandlePDF() {
		return m_canHandlePDF;
	}

	/** Adds three Strings, "1" or "0", for the device's direct, print and hold queues. */
	public void GetWhatQueueExist(String deviceName, Vector queues) throws FieryServerException {
		String[] f = Query("GetWhatQueueExist\t" + deviceName, null);
		// Added in the order direct, print, hold; callers index the Vector by that order.
		for (int i = 0; i < 3; i++)
			queues.addElement(f[i]);
	}

	/** Puts the new unarchive job's name in dcn[0]. */
	public int PrepareUnarchive(Vector dcn) throws FieryServerException {
		// Unlike Query, a non-zero status is returned mapped instead of thrown, and dcn gets
		// nothing.
		String[] f = Call("PrepareUnarchive", null);
		if (Status(f) == 0)
			dcn.addElement(f[1]);
		return BridgeMapErrorCode.mapErrorCodeToHarmonyResult(Status(f));
	}

	public int PutArchiveBuffer(String options, byte[] buffer) throws FieryServerException {
		return Result("PutArchiveBuffer\t" + options, buffer);
	}

	/**
	 * Streams the file after the request line. -5 when it cannot be read; a cancel on the ticket
	 * ends the data early and answers -103.
	 */
	public synchronized int PutArchiveFile(String path, String options, HarmonyNBTicket ticket) throws FieryServerException {
		File file = new File(path);
		FileInputStream in = null;
		// ret records a local failure (-5 or -103) and wins over the server's status.
		int ret = 0;
		try {
			in = new FileInputStream(file);
			byte[] line = ("PutArchiveFile\t" + options + "\n").getBytes();
			m_socket.Write(new FieryBuffer(line, line.length, false));
			byte[] buf = new byte[BUF_SIZE];
			long sent = 0;
			// The loop stops at end of file, or once a cancel has set ret.
			for (int n; ret == 0 && (n = in.read(buf)) > 0; ) {
				m_socket.Write(new FieryBuffer(buf, n, false));
				sent += n;
				// Progress tops out at 99: 24 KB sent of 96 KB gives 24.75. An empty file sends no
				// data block, so a length of 0 is never divided by.
				if (ticket != null && ticket.update_progress(99.0*sent/file.length(), 0) != 0)
					ret = -103;
			}
		}
		catch (IOException e) {
			// in is null only when the file could not be opened. Nothing was written yet, so -5
			// returns without waiting for a reply.
			if (in == null)
				return -5;
			ret = -5;
		}
		finally {
			try { if (in != null) in.close(); } catch (IOException e) {}
		}
		// The end block goes out even after a cancel or a read error, so the message is always
		// complete and the reply read below always comes.
		m_socket.Write(new FieryBuffer(new byte[0], 0, true));
		int status = BridgeMapErrorCode.mapErrorCodeToHarmonyResult(Status(Reply()));
		return ret != 0 ? ret : status;
	}

	public int NewUnArchiveJob(String options) throws FieryServerException {
		return Result("NewUnArchiveJob\t" + options, null);
	}

	public int DestroyJob(String dcn) throws FieryServerException {
		return Result("DestroyJob\t" + dcn, null);
	}

	public int SetJobScript(String dcn, String script) throws FieryServerException {
		return Result("SetJobScript\t" + dcn + "\t" + script, null);
	}

	public int InsertJob(String dcn, String first, String last) throws FieryServerException {
		return Result("InsertJob\t" + dcn + "\t" + first + "\t" + last, null);
	}

	public void SetTimeout(int timeout_seconds) {
		m_socket.SetTimeout(timeout_seconds*1000);
	}

	public void Close() {
		m_socket.Close();
	}
}
