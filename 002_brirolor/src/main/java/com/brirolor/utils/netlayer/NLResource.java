/*
 * Selects the language for the network-layer strings and offers static lookups into them. Choosing
 * a language, by index or by name, records the ID through EIResource and builds the matching
 * NLStringResource subclass. That subclass's constructor refills the static table that every
 * getter here reads through NLStringResource, so all callers see the language chosen last.
 */
package com.brirolor.utils.netlayer;

import com.brirolor.efc.util.EIResource;

//	=====================================================================
//
//	Abstract:
//		This class extends the base EIResource class. It holds the singleton
//		strings for the network layer.
//
//	=====================================================================

public class NLResource extends EIResource
{
	protected static NLStringResource	m_StringResource = new NLEnglishString();
	
	public NLResource( int languageID )
	{
		setLanguage( languageID );
	}
	
	
		public NLResource()
	{
		this( EIResource.getLanguage() );
	}
	
	public static String[] getStringArray( int index )
	{
		return NLStringResource.getStringArray( index );
	}
	
	public static void setLanguage( String language )
	{
		if ( language == null )
		{
			language = EIResource.Languages[0];
		}
		
		// A name matches only by exact equals. A null name is treated as the first entry, and a
		// name with no match selects ID 0.
		for ( int i = 0; i < EIResource.Languages.length; i++ )
		{
			if ( EIResource.Languages[i].equals( language ) )
			{
				setLanguage( i );
				return;
			}
		}
		setLanguage( 0 );
	}
	
	
	public static void setLanguage( int languageID )
	{
		// The ID is stored before the switch so the default branch can overwrite it. For example,
		// ID 9 is stored, reset to 0, then falls through to case 0 and loads English; ID 6 also
		// loads English.
		EIResource.setLanguageID( languageID );

		switch ( languageID )
		{
		default:
			// unknown IDs fall back to English
			EIResource.setLanguageID( 0 );
		case 0: // English
		case 6:
			m_StringResource = new NLEnglishString();
			break;
		case 1: // French
			m_StringResource = new NLFrenchString();
			break;
		case 2:	// German
			m_StringResource = new NLGermanString();
			break;
		case 3:	// Italian
			m_StringResource = new NLItalianString();
			break;
		case 4: // Japanese
			m_StringResource = new NLJapaneseString();
			break;
		case 5: // Spanish
			m_StringResource = new NLSpanishString();
			break;
		}
	}
	
	public static String getNetlayerErrString( int index )
	{
		return (NLStringResource.getNetlayerErrString(index));
	}
	
	public static int getNetlayerStringLen()
	{
		return (NLStringResource.getNetlayerStringLen());
	}
	
	public static String[] getHomePageString()
	{
		return (NLStringResource.getHomePageString());
	}
	
		
}
