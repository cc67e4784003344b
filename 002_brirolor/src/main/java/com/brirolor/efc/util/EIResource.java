/*
 * Keeps one static language choice and uses it to format and parse dates and times. The date order
 * depends on it: French, German, Italian, Spanish and English use day-month-year, while
 * EnglishOther, Japanese and any other value fall to month-day-year. compareDate uses separateMDY
 * to sort dates as year-month-day strings.
 */
package com.brirolor.efc.util;

import java.util.StringTokenizer;

/**	
 *	basic functions used for localization.
 */
public abstract class EIResource
{
	/**
	 * Starts at 0, EnglishOther, until setLanguageID is called.
	 */
	static private int LanguageID;

	static public final int EnglishOther = 0;
	static public final int French = 1;
	static public final int German = 2;
	static public final int Italian = 3;
	static public final int Japanese = 4;
	static public final int Spanish = 5;
	static public final int English = 6;
	static public final String[] Languages = new String[] {
													"EnglishOther", 
													"French",
													"German",
													"Italian",
													"Japanese",
													"Spanish",
													"English",
													};

	static public int getLanguage()  {
		return LanguageID;
	}

	static protected void setLanguageID(int aLanguage) {
		// Clamps the value into 0..6; for example 9 becomes 6 and -3 becomes 0.
		LanguageID = Math.min(Languages.length - 1, Math.max(0, aLanguage));
	}

	/**
	 * Day 7, month 3, year 99 under German gives "07.03.99"; under EnglishOther it gives
	 * "03/07/99".
	 */
	static public String formatDate(int aYear, int aMonth, int aDay)
	{
		char aSeparator = '/';

		switch (LanguageID)
		{
			case French:
				aSeparator = '/';
				break;
			case German:
				aSeparator = '.';
				break;
			case Italian:
				aSeparator = '/';
				break;
			case Spanish:
				aSeparator = '/';
				break;
			case English:
				aSeparator = '/';
				break;
			default:
				aSeparator = '/';
				// Returns early with month first, so the day-first return below is skipped for
				// EnglishOther and Japanese.
				return NormalizeString(aMonth) + aSeparator + NormalizeString(aDay) + aSeparator + NormalizeString(aYear) ;
		}
		return NormalizeString(aDay) + aSeparator + NormalizeString(aMonth) + aSeparator + NormalizeString(aYear) ;
	}

	/**
	 * Every language uses ':' because the switch has only a default.
	 */
	static public String formatTime(int aHour, int aMinute, int aSecond)
	{
		char aSeparator = '/';

		switch (LanguageID)
		{
			default:
				aSeparator = ':';
		}
		return NormalizeString(aHour) + aSeparator + NormalizeString(aMinute) + aSeparator + NormalizeString(aSecond) ;
	}

	static public String NormalizeString(int i)
	{
		String temp = String.valueOf(i);
		// Pads only 0..9; -5 stays "-5" and 123 stays "123".
		if (i < 10 && i >= 0) {
			temp = "0" + temp;
		}
		return temp ;
	}
	
	/**
	 * Splits on any of / . or -, reads the parts in the current language's order, and returns
	 * {year, month, day}. Missing parts become "" and extra parts are ignored.
	 */
	static public String[] separateMDY(String aDate)
	{
		String[] result = new String[3];
		String Month = "";
		String Day = "";
		String Year = "";
		StringTokenizer token = new StringTokenizer(aDate,"/.-");
		switch (LanguageID)
		{
			case French:
			case German:
			case Italian:
			case Spanish:
			case English:
				if (token.hasMoreTokens()) {
					Day = token.nextToken();
				}
				if (token.hasMoreTokens()) {
					Month = token.nextToken();
				}
				if (token.hasMoreTokens()) {
					Year = token.nextToken();
				}
				break;
				default:
					if (token.hasMoreTokens()) {
						Month = token.nextToken();
					}
					if (token.hasMoreTokens()) {
						Day = token.nextToken();
					}
					if (token.hasMoreTokens()) {
						Year = token.nextToken();
					}
				break;
		}		
		// Year first, so joining the parts gives a string that sorts by date.
		result[0] = Year;
		result[1] = Month;
		result[2] = Day;
		return result;
	}
	/**	compares (in date order)
		returns a negative value if date1 is less than date2
		0 if equal
		a positive value if date1 greater than date2
    */
	static public int compareDate(String date1, String date2)
	{
		String[] result = separateMDY(date1); 
		// A year string below "70" gets a "Z" prefix so that it sorts after "70".."99"; for
		// example "05" becomes "Z05". The comparison is per character, so all parts need equal
		// widths, such as the two digits NormalizeString gives.
		if ( result[0].compareTo("70") < 0){
			 result[0] = "Z" + result[0];
		}
		String newDate1 = result[0] + result[1] + result[2];
		result = separateMDY(date2); 
		if ( result[0].compareTo("70") < 0){
			 result[0] = "Z" + result[0];
		}
		String newDate2 = result[0] + result[1] + result[2];

		return newDate1.compareTo(newDate2);
	}
	
	/**
	 * Replaces only the first "%s"; for example ("Hi %s!", "Bo") gives "Hi Bo!". With no "%s" the
	 * format is returned unchanged.
	 */
	static public String formatString(String aFormat, String aArg)
	{
		//  assume only one arg
		int index = aFormat.indexOf("%s");
		if (index == -1) {
			return aFormat;
		}
		
		String str1 = aFormat.substring(0,index);
		str1 += aArg;
		String str2 = aFormat.substring(index+2,aFormat.length());
		str1 += str2;
		return str1;
	}
	
}
