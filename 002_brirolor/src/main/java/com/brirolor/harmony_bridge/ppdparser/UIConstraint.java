/*
 * Holds one PPD constraint pair, two keywords and two options, as four strings read back through
 * getters.
 */
package com.brirolor.harmony_bridge.ppdparser;

/**
 * A PPD *UIConstraints pair: option 1 of keyword 1 excludes option 2 of keyword 2.
 */
public class UIConstraint
{
	protected String m_Keyword1;
	protected String m_Option1;
	protected String m_Keyword2;
	protected String m_Option2;

	/**
	 * Stores the four strings as given, with no checks, so any of them may be null.
	 */
	public UIConstraint( String inKeyword1, String inOption1, String inKeyword2, String inOption2 )
	{
		this.m_Keyword1 = inKeyword1;
		this.m_Option1 = inOption1;
		this.m_Keyword2 = inKeyword2;
		this.m_Option2 = inOption2;
	}

	public String getKeyword1()
	{
		return this.m_Keyword1;
	}

	public String getOption1()
	{
		return this.m_Option1;
	}

	public String getKeyword2()
	{
		return this.m_Keyword2;
	}

	public String getOption2()
	{
		return this.m_Option2;
	}
}
