package com.brirolor.utils.FieryDiscovery;

import java.awt.Frame;
import java.util.StringTokenizer;
import java.util.Vector;

public class FDUtils
{
	public FDUtils()
	{
	}
	
	/**
	 * Treats an empty user.name the same as an unset one, so callers only need to check for null.
	 */
	public static String getUserName()
	{
		String User = System.getProperty("user.name");
		if(User == null || User.length() == 0)
			User = null;
		return User;
	}	
	/**
	 * Reads the first 4 bytes of the string in the platform encoding as a big-endian 32-bit
	 * two's-complement int. A null string gives -1, and a string that encodes to fewer than 4
	 * bytes throws ArrayIndexOutOfBoundsException. For example, bytes 00 00 01 02 give 258.
	 */
	public static int getIntegerValue(String sResponses)
	{
		if( sResponses == null)
			return -1; //-1 means we don't know the integer value.

		boolean bNegative    = false;	
		String  sVal    = new String();
		int		nValue	= 0;
		int		nStrLen	= 0;
 		int		nVal	= 0;
		byte[]	byteVal	= sResponses.getBytes();

		for(int i=0; i < 4; i++)
		{
			nVal = byteVal[i];
			// Only runs on the last byte when the first byte had its top bit set.
			if(i == 3 && bNegative) { nVal--; }		//adjustment for negative number
			String sTemp = Integer.toBinaryString(nVal);
			String sBinStr = new String();

			// For a negative byte, toBinaryString yields 32 bits starting with "1", which is how
			// the sign is detected here.
			if(i==0 && sTemp.length() == 32 && sTemp.startsWith("1")){ bNegative = true; }
			nStrLen = sTemp.length();
			// Keeps only the low 8 bits of a sign-extended byte, for example 0xFF gives
			// "11111111".
			if( nStrLen > 8 )
				sTemp = sTemp.substring( nStrLen-8);
			else if( nStrLen != 8)
			{
				// Left-pads with zeros to 8 bits, so "101" becomes "00000101".
				for(int j = 0; j< 8 - nStrLen; j++)
					sBinStr += "0";
			}
			sBinStr += sTemp;
			sVal += sBinStr;
		}
		if( sVal.startsWith("1"))
		{
			//invert all bits, then negate the result
			char[]	charArray = sVal.toCharArray();
			// Flips all 32 bits, then negates the result, to turn a two's-complement pattern into
			// its negative value.
			for(int i=0; i < 32; i++)
			{
				if(charArray[i] == '0')
					charArray[i] = '1';
				else
					charArray[i] = '0';
			}
			String sComplement = new String(charArray);
			Integer nInteger = Integer.valueOf( sComplement, 2);
			nValue = nInteger.intValue();
			// Equivalent to nValue = -nValue.
			nValue -= nValue * 2;
			// A zero last byte needs a borrow from the higher bytes that the adjustment above omits.
			if(byteVal[3] == 0) { nValue -= 256; }
			return nValue;
		}
		Integer cNum = Integer.valueOf( sVal, 2);	//get value back from Binary mode
		nValue = cNum.intValue();
		return nValue;
	}

	/**
	 * Replaces control bytes 1 to 31 with spaces so that trim removes them, while NUL bytes and
	 * high bytes pass through unchanged. A null argument throws NullPointerException.
	 */
	public static String getTrimedString(String sResponses)
	{
		byte[]  byteVal = sResponses.getBytes();

		for(int i=0; i < byteVal.length; i++)
		{
			if(byteVal[i] > 0 && byteVal[i] < 0x20)
				byteVal[i] = 0x20;
		}
		String new_sResponses = new String(byteVal);
	 	return new_sResponses.trim();
	}

	/**
	 * Reports whether a change was needed; the updated list is handed back in sDevice[0].
	 */
	public static boolean updateDeviceList(String[] sDevice, String sDeviceName, int nIndex)
	{
		boolean bUpdate = false;
		Vector sDeviceList = getDeviceList(sDevice[0]);
		if(nIndex >= sDeviceList.size())
		{
			//new DeviceName (append it)
			sDevice[0]  += " / "+ sDeviceName;		//append new one
			bUpdate = true;
		}
		else
		{
			//check if it already exists
			if(!sDeviceList.elementAt(nIndex).equals(sDeviceName))
			{
				sDeviceList.setElementAt(sDeviceName, nIndex);	//just update the new device name
				sDevice[0] = VectorToString(sDeviceList, " / ");
				bUpdate = true;
			}
		}
		return bUpdate;
	}

	public static Vector getDeviceList(String sDevice)
	{
		boolean bMultipleDevice = false;
		Vector vDeviceList = new Vector();
		// StringTokenizer treats each of ' ' and '/' as a separate delimiter, so a device name
		// containing a space is split into several entries.
		StringTokenizer tBufTokenizer	= new StringTokenizer(sDevice, " / ", false);
		while (tBufTokenizer.hasMoreTokens())
		{
			String aDevice = tBufTokenizer.nextToken();
			System.out.println(aDevice);
			vDeviceList.addElement( aDevice );
			bMultipleDevice = true;
		}
		return vDeviceList;
	}

	public static void displayDebugMsg(String sMsg)
	{
		FDMessageBox errorDlg = new FDMessageBox(new Frame(), "Debug", sMsg, "OK");
		errorDlg.setVisible(true);
	}

	/**
		get the current package path and name where packages
		xxx.yyy.zzz.aClass require getPackagePathName(Class.class)
	**/
	public static String getPackagePathName(Class aClass)
	{
		try
		{
			String sPackagePath = aClass.toString();
			sPackagePath = sPackagePath.substring(sPackagePath.indexOf(" ")+1, sPackagePath.lastIndexOf("."));
			/*
				this package path may be "xxx.yyy.zzz"
			*/
			sPackagePath = sPackagePath.replace( '.', '/');		// all "." are replaced by "/"
			return sPackagePath;		//get the xxx/yyy/zzz path
		}
		catch(StringIndexOutOfBoundsException e)
		{
			return null;
		}
	}
//------------------------------------------------------------------------
	static RegQueryAPI m_RegAPI = new RegQueryAPI();
	static String m_sAbsoluteCodebase = "";
	/**
	 * Asks the registry API only once and caches the result. An empty result is not cached, so it
	 * is asked again on the next call. Under any other VM it returns "".
	 */
	public static String getAbsoluteCodebase(String sClass)
	{
		if(!isMSVM())	//only works with MS virtual machine
			return "";
		else if(m_sAbsoluteCodebase.equals(""))
			m_sAbsoluteCodebase = m_RegAPI.getAbsoluteCodeBase(sClass);
		return m_sAbsoluteCodebase;
	}
	public static boolean isMSVM()
	{
		String vm = System.getProperty("java.vendor");
		// Throws NullPointerException if java.vendor is unset.
		if (vm.equals("Microsoft Corp."))
			return true;
		else
			return false;
	}
//----------------------------------------------------------------------
	public static String[] VectorToArray(Vector vect)
	{
		// Returns null, not an empty array, when the vector is empty.
		String[] array = null;
		int nDev = vect.size();
		if(nDev > 0)
		{
			array = new String[nDev];
			vect.copyInto(array);
		}
		return array;
	}

	/**
	 * An empty or null vector gives two spaces, not an empty string.
	 */
	public static String VectorToString(Vector array, String delim)
	{
		String str = "  ";
		int nSize;
		// check if array data exists
		if (array != null && (nSize = array.size()) > 0)
		{
			str = (String) array.elementAt(0);

			for(int i=1; i< array.size(); i++)
				str += delim + array.elementAt(i);
			return str;
		}
		else
			return str;
	}
}
