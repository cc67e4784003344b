/*
 * Picks a supported locale, loads the VariusString resource bundle for it into static fields, and
 * answers lookups through the static getString, which returns the key itself when no bundle is
 * loaded or the key is missing. Because mCurrent and mStringResource are static, each constructor
 * call replaces the locale and bundle for every caller. Within this class only the constructor
 * loads the bundle, so getString echoes keys until a VariusResource is built.
 */
package com.brirolor.appls.varius.resource;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class VariusResource {
	public static Locale   mCurrent = Locale.getDefault();
	protected static ResourceBundle mStringResource;

	public VariusResource() {
		this(Locale.getDefault());
	}

public VariusResource(Locale locale)
{
	String tempStr	= "";
	// Unlisted languages resolve to English, so pt gives pt_BR and ko gives ENGLISH.
	mCurrent		= getMatchingLanguage(locale);

	try {
		mStringResource = ResourceBundle.getBundle("com.brirolor.appls.varius.resource.VariusString", mCurrent);
	} catch (MissingResourceException e) {
		System.out.println("Locale Strings not found for: " + mCurrent.getLanguage() +
		"\nError:" + e.toString());
		System.out.println("MissingResourceException: class " + e.getClassName() + "\nKey:" + e.getKey());
	}
}

public Locale getMatchingLanguage(Locale locale)
{
	String language = locale.getLanguage();

	if (language == null || language.length() == 0)
		return Locale.ENGLISH;

	if (language.equalsIgnoreCase("fr"))
		return Locale.FRENCH;

	if (language.equalsIgnoreCase("it"))
		return Locale.ITALIAN;

	if (language.equalsIgnoreCase("de"))
		return Locale.GERMAN;

	if (language.equalsIgnoreCase("es"))
		return new Locale("es", "ES");

	if (language.equalsIgnoreCase("nl"))
		return new Locale("nl", "NL");

	if (language.equalsIgnoreCase("pt"))
		return new Locale("pt", "BR");

	if (language.equalsIgnoreCase("ja"))
		return Locale.JAPANESE;

	return Locale.ENGLISH;
}

public static String getString(String key)
{
	String tempStr = "";

    if (mStringResource == null) {
        System.out.println("Resource Bundle is NULL: " + key);
        return key;
    }

	try {
		tempStr = (String) mStringResource.getObject(key);
	} catch (MissingResourceException e) {
		System.out.println("Strings not found for: " + key);
		return key;
	}
	return tempStr;
}

public static Locale getCurrentLocale()
{
	if (mCurrent == null) mCurrent = Locale.getDefault();
	return(mCurrent);
}
}
