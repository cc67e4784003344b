package com.brirolor.harmony_bridge.tool;

import com.brirolor.harmony_bridge.ppdparser.PPDManager;
import com.brirolor.harmony_core.HarmonyAttributes;

import java.util.Vector;

/** A job this client sends to an older server's direct queue, with its attributes. */
public class SPFieryJob {
	/**
	 * Shared by all jobs; read and incremented only under the class lock in newJobID.
	 */
	private static int lastJobID = 0;

	private final String m_server, m_title, m_user, m_device, m_serial;
	private int m_jobID, m_pqmID, m_fileType;
	private String m_status = "";
	private Vector m_keys = new Vector(), m_values = new Vector();
	/** Attributes set one by one with setAttrKeyValue, to be sent with the job. */
	private final Vector m_setKeys = new Vector(), m_setValues = new Vector();

	public SPFieryJob(String server, String title, String user, String device, String serial_number) {
		m_server = server;
		m_title = title;
		m_user = user;
		m_device = device;
		m_serial = serial_number;
	}

	/** Gives the job the next id of this process. */
	public void newJobID() {
		synchronized (SPFieryJob.class) {
			// Pre-increment, so the first job gets 1; an id of 0 means neither newJobID nor
			// setJobID has run.
			m_jobID = ++lastJobID;
		}
	}

	public int GetJobID() {
		return m_jobID;
	}

	public void setJobID(int id) {
		m_jobID = id;
	}

	/** "<serial number>/<job id>", as BridgeSession.getFullJobID names unarchive jobs. */
	public String GetFullJobID() {
		return m_serial + "/" + m_jobID;
	}

	public String GetUserName() {
		return m_user;
	}

	public String GetJobTitle() {
		return m_title;
	}

	public void setJobStatusS(String status) {
		m_status = status;
	}

	public void setFileType(int type) {
		m_fileType = type;
	}

	public void setPQMID(int id) {
		m_pqmID = id;
	}

	public int getPQMID() {
		return m_pqmID;
	}

	/** list holds {key, value} String pairs (BridgeJOBM.getKeyValueListFromFieryJob). */
	public void setAttrKeyValueList(Vector list) {
		// Replaces the earlier list. Attributes from setAttrKeyValue are kept apart and stay as
		// they were.
		m_keys = new Vector();
		m_values = new Vector();
		for (int i = 0; i < list.size(); i++) {
			String[] kv = (String[]) list.elementAt(i);
			m_keys.addElement(kv[0]);
			m_values.addElement(kv[1]);
		}
	}

	public Vector getKeys() {
		return m_keys;
	}

	public Vector getValues() {
		return m_values;
	}

	public void setAttrKeyValue(String key, String value) {
		// Keys may repeat. Each call appends, and getSetAttributes returns every pair in call
		// order.
		m_setKeys.addElement(key);
		m_setValues.addElement(value);
	}

	public HarmonyAttributes getSetAttributes() {
		HarmonyAttributes a = new HarmonyAttributes();
		a.num_attributes = m_setKeys.size();
		a.keys = new byte[a.num_attributes][];
		a.values = new byte[a.num_attributes][];
		for (int i = 0; i < a.num_attributes; i++) {
			a.keys[i] = ((String) m_setKeys.elementAt(i)).getBytes();
			a.values[i] = ((String) m_setValues.elementAt(i)).getBytes();
		}
		return a;
	}

	/** The title last set with setAttrKeyValue("title", ...), else the job's title. */
	public String getTempTitle() {
		// lastIndexOf, so the latest title that was set wins.
		int i = m_setKeys.lastIndexOf("title");
		return i < 0 ? m_title : (String) m_setValues.elementAt(i);
	}

	/**
	 * PostScript lines carrying the attributes set with setAttrKeyValue, one "%%<key>: <value>"
	 * comment each; "" when none is set. The PPD is not read (PPDManager holds nothing).
	 */
	public String getDirectJobAttrCommands(PPDManager ppd) {
		String s = "";
		for (int i = 0; i < m_setKeys.size(); i++)
			s += "%%" + m_setKeys.elementAt(i) + ": " + m_setValues.elementAt(i) + "\r\n";
		return s;
	}
}
