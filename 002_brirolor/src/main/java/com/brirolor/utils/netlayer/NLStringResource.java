/*
 * Holds the two-row static string table that language subclasses fill in their constructors and
 * the static getters read. Row 0 holds network error messages and row 1 holds status strings.
 */
package com.brirolor.utils.netlayer;

//	=====================================================================
//
//	Abstract:
//		This class holds Netlayer-specific strings
//
//	=====================================================================

public abstract class NLStringResource
{
	//	Constants
	static public final int		STR_NETLAYERERR	= 0;
	static public final int		STR_HOMEPAGE	= 1;
	
	//	Static members
	protected static String[][]	m_StringArray;		
	
	public static String[] getStringArray( int index )
	{
		return m_StringArray[ index ];
	}
	
	public NLStringResource()
	{
		// Every construction replaces the shared table, so the most recently built subclass
		// decides which language all getters return.
		m_StringArray		= new String[2][0];
		m_StringArray[0]	= new String[20];	// net error strings
		m_StringArray[1]	= new String[3];	// home page strings
	}
	
	public static String getNetlayerErrString( int index )
	{
		String[] errStrings = NLStringResource.getStringArray(NLStringResource.STR_NETLAYERERR);
		// An index outside 0 to 19 throws ArrayIndexOutOfBoundsException, since the index is used
		// as given.
		return (errStrings[ index ]);
	}
	
	public static int getNetlayerStringLen()
	{
		String[] errStrings = NLStringResource.getStringArray(NLStringResource.STR_NETLAYERERR);
		return (errStrings.length);
	}

	public static String[] getHomePageString( )
	{
		return (NLStringResource.getStringArray(NLStringResource.STR_HOMEPAGE));
	}
}
