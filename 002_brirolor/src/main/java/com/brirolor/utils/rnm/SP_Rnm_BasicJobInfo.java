/*
 * Decodes one fixed-layout job record from a byte buffer: two 32-bit integers, then three 32-byte
 * text fields, each turned into a String by SP_S_Rnm.TranslationPlusMap, with getters for the
 * three strings.
 */
package com.brirolor.utils.rnm;

/**
 * The Basic job information structure.
 */
public class SP_Rnm_BasicJobInfo 
{

	protected int m_utcUnixTime;

	protected int m_size;

	protected String m_Document;

	protected String m_UserName;

	protected String m_OutputDevice;


	public SP_Rnm_BasicJobInfo(byte [] buf)
	{
		this(buf, 0);
	}

	public SP_Rnm_BasicJobInfo(byte [] buf, int offset)
	{
		// Each text field takes 32 bytes whatever its content, so the record spans 104 bytes; from
		// offset 20 it reads bytes 20 through 123.
		final int MaxFileNameSizeInCWBClientSide = 32;

		m_utcUnixTime = SP_S_Rnm.bufferToInt_32bits(buf,offset);
		offset += 4;
		m_size = SP_S_Rnm.bufferToInt_32bits(buf,offset);
		offset += 4;
		m_Document = SP_S_Rnm.TranslationPlusMap(buf,offset,MaxFileNameSizeInCWBClientSide);
		offset += MaxFileNameSizeInCWBClientSide;
		m_UserName = SP_S_Rnm.TranslationPlusMap(buf,offset,MaxFileNameSizeInCWBClientSide);
		offset += MaxFileNameSizeInCWBClientSide;
		m_OutputDevice = SP_S_Rnm.TranslationPlusMap(buf,offset,MaxFileNameSizeInCWBClientSide);
		offset += MaxFileNameSizeInCWBClientSide;
	}

	public String getDocument()
	{
		return m_Document;
	}
	public String getUserName()
	{
		return m_UserName;
	}
	public String getOutputDevice()
	{
		return m_OutputDevice;
	}
};
