package com.brirolor.harmony_bridge.ppdparser;

/**
 * Strings of the PPD options display. The job strings name the page choices; index 2 is the
 * page-range choice, which EFPPDEntry.GetPPDOption maps to a sample range.
 */
public class PPDResource
{
	/**
	 * Callers index this array by position, so index 2 must stay the range choice.
	 */
	protected static final String[] m_JobString = { "All", "Current", "Range" };

	public static String[] getJobString()
	{
		return m_JobString;
	}
}
