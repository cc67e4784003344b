package com.brirolor.harmony_bridge;

import com.brirolor.efc.util.EIResource;
import com.brirolor.utils.netlayer.NLBridge;
import com.brirolor.utils.rnm.Rnm_Events;

/** What the netlayer of one bridge connection reports to: status text, language, thread group. */
public class BridgeRNMEventHandler implements NLBridge {
	/**
	 * The thread group of whichever thread builds this handler, captured once. Each BridgeSession
	 * builds one.
	 */
	private final ThreadGroup m_group = Thread.currentThread().getThreadGroup();
	private String m_status = "";

	/** The command channel of this path carries no RNM events. */
	public Rnm_Events getRnm_Events() {
		return null;
	}

	public void showStatus(String pText) {
		// Only the latest status text is kept.
		m_status = pText;
	}

	public String getLanguageString() {
		// The current language index must be a valid index into EIResource.Languages.
		return EIResource.Languages[EIResource.getLanguage()];
	}

	public ThreadGroup getMainThreadGroup() {
		return m_group;
	}
}
