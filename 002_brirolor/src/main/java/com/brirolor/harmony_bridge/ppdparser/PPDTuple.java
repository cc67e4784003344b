package com.brirolor.harmony_bridge.ppdparser;

/**
 * One option of a PPD main keyword, from its line: *Resolution 600dpi/600 DPI: "code".
 * Entry keyword "Resolution", tuple keyword "600dpi", tuple value (the translation) "600 DPI";
 * without a translation the value is the keyword.
 */
public class PPDTuple
{
	protected String m_EntryKeyword;
	protected String m_TupleKeyword;
	protected String m_TupleValue;

	public PPDTuple( String inLine )
	{
		// Only the text before the first colon is parsed; the quoted code after it is dropped.
		int colon = inLine.indexOf( ':' );
		String head = ( colon < 0 ? inLine : inLine.substring( 0, colon ) ).trim();
		// The keyword and the option are split at whichever comes first, a space or a tab.
		int sp = head.indexOf( ' ' ), tab = head.indexOf( '\t' );
		if ( sp < 0 || ( tab >= 0 && tab < sp ) )
			sp = tab;
		this.m_EntryKeyword = ( sp < 0 ? head : head.substring( 0, sp ) );
		if ( this.m_EntryKeyword.startsWith( "*" ) )
			this.m_EntryKeyword = this.m_EntryKeyword.substring( 1 );
		// A bare keyword such as "*Resolution:" gives an empty tuple keyword and value.
		String option = ( sp < 0 ? "" : head.substring( sp + 1 ).trim() );
		int slash = option.indexOf( '/' );
		this.m_TupleKeyword = ( slash < 0 ? option : option.substring( 0, slash ) );
		this.m_TupleValue = ( slash < 0 ? this.m_TupleKeyword : option.substring( slash + 1 ) );
	}

	public String getEntryKeyword()
	{
		return this.m_EntryKeyword;
	}

	public String getTupleKeyword()
	{
		return this.m_TupleKeyword;
	}

	public String getTupleValue()
	{
		return this.m_TupleValue;
	}

	/**
	 * getKeyword and getValue return the same fields as getTupleKeyword and getTupleValue.
	 */
	public String getKeyword()
	{
		return this.m_TupleKeyword;
	}

	public String getValue()
	{
		return this.m_TupleValue;
	}

	public void Dump()
	{
		System.out.println( "PPDTuple: Entry = " + m_EntryKeyword + "; Keyword = " + m_TupleKeyword + "; Value = " + m_TupleValue );
	}
}
