/*
 * Reads four consecutive 32-bit values from byte 8 of a server-capability message and exposes the
 * rotation flag and new-archive value.
 */
package com.brirolor.utils.rnm;

public class SP_Rnm_ServerCap extends SP_S_Rnm
{
	protected int m_deviceType;

	protected int m_tnRotation;

	protected int m_platform;

	protected int m_newArchive;

	protected String m_cwsSetupKey;

	public SP_Rnm_ServerCap(byte [] msg)
	{
		super(msg);
		// Fields sit at offsets 8, 12, 16 and 20, so at least 24 bytes are read.
		int pos = 8;
		m_deviceType = SP_S_Rnm.bufferToInt_32bits(msg, pos);
		pos += 4;
		m_tnRotation = SP_S_Rnm.bufferToInt_32bits(msg, pos);
		pos += 4;
		m_platform = SP_S_Rnm.bufferToInt_32bits(msg,pos);
		pos += 4;
		m_newArchive = SP_S_Rnm.bufferToInt_32bits(msg,pos);
		pos += 4;
	}

	public int getRotationFlag()
	{
		return m_tnRotation;
	}

	public int getNewArchive()
	{
		return m_newArchive;
	}
};
