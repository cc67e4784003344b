/*
 * Holds process-wide discovery switches in static fields and fills them through
 * startDiscoveryOptions. A default for kUseNativeHarmonySearch comes from the java.vendor
 * property, then lines of a DiscoveryOptions.txt file in the working directory may override it and
 * the other flags. getBoolean turns each value text into a Boolean, and printOptions dumps the
 * current values to standard output.
 */
package com.brirolor.utils.FieryDiscovery;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Locale;
import java.util.StringTokenizer;

public class DiscoveryOptions{
	public	static boolean	kUseNativeHarmonySearch;
	public	static boolean	kCheckServerIPChange;
	public	static boolean	kUseSpecialDebugWindow;
	public	static boolean	kUseDiscoveryLogin;

	private	Locale			mLocale;

	private DiscoveryOptions(){
		mLocale				= Locale.getDefault();
	}
	public static void startDiscoveryOptions(){
		// The native Harmony search is only used on the Microsoft VM by default
		String sJavaVendorName	= System.getProperty("java.vendor");
		if ( sJavaVendorName.startsWith("Microsoft") )
			kUseNativeHarmonySearch	= true;
		else
			kUseNativeHarmonySearch	= false;

		// Open the file to see if we need to override
		try {
			// Read the file
			String  sFileBuffer		= null;
			byte[]  tBuf			= null;
			RandomAccessFile tFile	= new RandomAccessFile("DiscoveryOptions.txt", "r");
			// At most the first 4096 bytes are read; anything beyond is ignored, and a line cut at
			// that point is parsed as it stands.
			long  iFileLen			= Math.min( 4096, tFile.length()); // won't be more than 4k...
			tBuf					= new byte[(int)iFileLen];
			tFile.readFully( tBuf );
			tFile.close();
			sFileBuffer				= new String( tBuf );

			// Parse the file
			StringTokenizer tBufTokenizer = new StringTokenizer( sFileBuffer, "\r\n", false );
			while( tBufTokenizer.hasMoreTokens() )
			{
				Boolean value		= null;
				String sLine		= tBufTokenizer.nextToken();
				int nIndex			= sLine.indexOf("=");

				if ( sLine.indexOf("kUseNativeHarmonySearch=") != -1 )
				{
					String	  token	= sLine.substring( nIndex + 1 ).trim();
					value			= getBoolean(token);
					if (value != null)
						kUseNativeHarmonySearch = value.booleanValue();
				}
				else if ( sLine.indexOf("kCheckServerIPChange=") != -1 )
				{
					String	  token	= sLine.substring( nIndex + 1 ).trim();
					value			= getBoolean(token);
				}
				else if ( sLine.indexOf("kUseDiscoveryLogin=") != -1 )
				{
					String	  token	= sLine.substring( nIndex + 1 ).trim();
					value			= getBoolean(token);
					if (value != null)
						kUseDiscoveryLogin	= value.booleanValue();
				}
				else if ( sLine.indexOf("kUseSpecialDebugWindow=") != -1 )
				{
					String	  token	= sLine.substring( nIndex + 1 ).trim();
					value			= getBoolean(token);
					if (value != null)
						kUseSpecialDebugWindow	= value.booleanValue();
				}
			}
		} catch ( IOException ioe ){
			// We don't care if file is not found, go with default values
		}
		return;
	}
	/**
	 * Only the exact texts true and TRUE, or null, give true; anything else, including True, gives
	 * false, so callers never receive null from here.
	 */
	public static Boolean getBoolean(String s)
	{
		Boolean b = new Boolean(false);
		if ((s == null) || s.equals("true") || s.equals("TRUE"))
			b = new Boolean(true);
		return b;
	}
	public static void printOptions(){
		System.out.println("DebugOptions");
		System.out.println("kUseNativeHarmonySearch = "+kUseNativeHarmonySearch);
		System.out.println("kCheckServerIPChange = "+kCheckServerIPChange);
		System.out.println("kUseSpecialDebugWindow = "+kUseSpecialDebugWindow);
		System.out.println("kUseDiscoveryLogin = "+kUseDiscoveryLogin);
	}
}
