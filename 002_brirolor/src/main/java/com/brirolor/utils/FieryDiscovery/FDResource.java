/*
 * Picks a supported locale, loads the matching FDString bundle into static state and serves text
 * lookups from it, plus an OS check. The constructor sets the shared locale and bundle for every
 * caller, so getString needs a constructor to have run first.
 */
package com.brirolor.utils.FieryDiscovery;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class FDResource
{
	static Locale m_Current = Locale.getDefault();
	protected static ResourceBundle m_StringResource;
	private static boolean m_bMacOS = false;
	private static boolean m_bBundleSet;
	boolean m_bDebug = true;

	/**
	 * On a load failure the error is printed and the previous bundle stays in place, or null if
	 * none was ever loaded.
	 */
	public FDResource( Locale debugLocale )
	{			
		m_Current = getMatchingLocale( debugLocale );
	
		try
		{
			m_StringResource = ResourceBundle.getBundle( "com.brirolor.utils.FieryDiscovery.FDString", m_Current );
		}
		catch ( MissingResourceException e )
		{
			System.out.println( "Locale Strings not found for: " + m_Current.getLanguage() + "\nError:" + e.toString() );
			System.out.println( "MissingResourceException: class" + e.getClassName() + "\nKey:" + e.getKey() );
		}			
	}

	/**
	 * Only the language part counts: "fr_CA" gives Locale.FRENCH, "es" gives es_ES, and "zh" or an
	 * empty language gives Locale.ENGLISH.
	 */
	public Locale getMatchingLocale(Locale lLocale)
	{
		String sLanguage = lLocale.getLanguage();
		
		if( sLanguage == null || sLanguage.length() == 0 )
			return Locale.ENGLISH;
		else if( sLanguage.equalsIgnoreCase("fr") )
			return Locale.FRENCH;
		else if( sLanguage.equalsIgnoreCase("it") )
			return Locale.ITALIAN;	
		else if( sLanguage.equalsIgnoreCase("de") )
			return Locale.GERMAN;		
		else if( sLanguage.equalsIgnoreCase("es") )
			return new Locale("es", "ES");			
		else if( sLanguage.equalsIgnoreCase("pt") )
			return new Locale("pt", "PT");				
		else if( sLanguage.equalsIgnoreCase("ja") )
			return Locale.JAPANESE;		
		else if( sLanguage.equalsIgnoreCase("nl") )
			return new Locale("nl", "nl");					
		else
			return Locale.ENGLISH;						
	}

	public static boolean isMacOS()
	{
		// The flag starts false and is set to true only when the property contains "Mac".
		String sOS = System.getProperty("os.name");
		
		if( sOS != null )
		{
			if( sOS.indexOf("Mac") != -1 )
				m_bMacOS = true;	//'Macintosh', 'Mac OS'
		}
		
		return m_bMacOS;
	}

	public static String getString(String sKey)
	{
		try
		{
			return (String) m_StringResource.getObject(sKey);
		}
		catch (MissingResourceException e)
		{
			// A key absent from the bundle and its parents comes back unchanged, so the key text
			// itself is what the caller shows.
			return sKey;
		}
	}
}
