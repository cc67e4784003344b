/*
 * Parses a job-deleted message after handing it to the superclass constructor: five consecutive
 * 32-bit values give the job id, disk size and remainder, and memory size and remainder.
 */
package com.brirolor.utils.rnm;

public class SP_Rnm_PQMJobDeleted extends SP_S_Rnm
{
	protected int m_jobId;

	protected int m_diskSize;

	protected int m_diskRemain;

	protected int m_memSize;

	protected int m_memRemain;


	public SP_Rnm_PQMJobDeleted(byte [] msg)
	{
		super(msg);
		// The first 8 bytes are skipped. Fields sit at offsets 8, 12, 16, 20 and 24, so at least
		// 28 bytes are read.
		int pos = 8;
		m_jobId = SP_S_Rnm.bufferToInt_32bits(msg,pos);
		pos += 4;
		m_diskSize = SP_S_Rnm.bufferToInt_32bits(msg,pos);
		pos += 4;
		m_diskRemain = SP_S_Rnm.bufferToInt_32bits(msg,pos);
		pos += 4;
		m_memSize = SP_S_Rnm.bufferToInt_32bits(msg,pos);
		pos += 4;
		m_memRemain = SP_S_Rnm.bufferToInt_32bits(msg,pos);
	}


	public int getJobId()
	{
		return m_jobId;
	}

	public int getDiskSize()
	{
		return m_diskSize;
	}

	public int getDiskRemain()
	{
		return m_diskRemain;
	}

	public int getMemSize()
	{
		return m_memSize;
	}

	public int getMemRemain()
	{
		return m_memRemain;
	}
};
