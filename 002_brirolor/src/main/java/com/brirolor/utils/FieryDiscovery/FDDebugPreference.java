package com.brirolor.utils.FieryDiscovery;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Locale;
import java.util.StringTokenizer;

public class FDDebugPreference{
	private	Locale			m_locale;
	public FDDebugPreference(){
		m_locale		= Locale.getDefault();
		getDebugSettings();
	}
	/**
	 * Reads Language= and Country= from FDDebug.ini in the working directory, limited to its first
	 * 4096 bytes.
	 */
	private void getDebugSettings(){
		String  sLanguage			= null;
		String  sCountry			= null;

		// Open the file to see if we need to override
		try {
			// Read the file
			String  sFileBuffer		= null;
			byte[]  tBuf			= null;
			RandomAccessFile tFile	= new RandomAccessFile( "FDDebug.ini", "r" );
			long  iFileLen			= Math.min( 4096, tFile.length()); // shouldn't be more than 4k...
			tBuf					= new byte[(int)iFileLen];
			tFile.readFully( tBuf );
			tFile.close();
			sFileBuffer				= new String( tBuf );

			// Parse the file
			StringTokenizer tBufTokenizer = new StringTokenizer( sFileBuffer, "\r\n", false );
			while( tBufTokenizer.hasMoreTokens() ){
				String sLine		= tBufTokenizer.nextToken();
				int nIndex			= sLine.indexOf("=");

				if ( sLine.indexOf("Language=") != -1 )
					sLanguage		= sLine.substring( nIndex + 1 ).trim();
				else if ( sLine.indexOf("Country=") != -1 )
					sCountry		= sLine.substring( nIndex + 1 ).trim();

			}
			// The locale is replaced only when both keys are present; otherwise the system default
			// stays.
			if ( (sLanguage != null) && (sCountry != null) )
				m_locale			= new Locale( sLanguage, sCountry );
		} catch ( IOException ioe ) {
			// We don't care if file is not found, go with default values
		}
	}
	public Locale		getDebugLocale(){
		return m_locale;
	}
}
