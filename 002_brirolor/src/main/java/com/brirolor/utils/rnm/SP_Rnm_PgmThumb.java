/*
 * Parses a thumbnail message: nine 32-bit values starting at byte 8 give storage figures, a
 * preview selector, a return code, job and page ids and the payload length, then that many bytes
 * are copied into a new array.
 */
package com.brirolor.utils.rnm;

public class SP_Rnm_PgmThumb extends SP_S_Rnm
{

	protected int m_diskSize;

	protected int m_diskRemain;

	protected int m_memSize;

	protected int m_memRemain;

	protected int m_whichPreview;

	protected int m_retCode;

	protected int m_jobId;

	protected int m_pageId;

	protected int m_dataSize;

	protected byte [] m_data;


	public SP_Rnm_PgmThumb(byte [] msg)
	{
		super(msg);
		// The header integers sit at offsets 8 through 40, so the payload starts at byte 44.
		int pos = 8;
		m_diskSize = SP_S_Rnm.bufferToInt_32bits(msg,pos);
		pos += 4;
		m_diskRemain = SP_S_Rnm.bufferToInt_32bits(msg,pos);
		pos += 4;
		m_memSize = SP_S_Rnm.bufferToInt_32bits(msg,pos);
		pos += 4;
		m_memRemain = SP_S_Rnm.bufferToInt_32bits(msg,pos);
		pos += 4;
		m_whichPreview = SP_S_Rnm.bufferToInt_32bits(msg,pos);
		pos += 4;
		m_retCode = SP_S_Rnm.bufferToInt_32bits(msg,pos);
		pos += 4;
		m_jobId = SP_S_Rnm.bufferToInt_32bits(msg,pos);
		pos += 4;
		m_pageId = SP_S_Rnm.bufferToInt_32bits(msg,pos);
		pos += 4;
		m_dataSize = SP_S_Rnm.bufferToInt_32bits(msg,pos);
		pos += 4;
		// Transfer the data
		m_data = new byte[this.m_dataSize];
		// With m_dataSize 100, bytes 44 through 143 are copied. A message shorter than 44 +
		// m_dataSize makes this throw IndexOutOfBoundsException, and a negative size has already
		// failed at the allocation above.
		System.arraycopy(msg,pos,m_data,0,this.m_dataSize);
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
	
	public int getWhichPreview()
	{
		return m_whichPreview;
	}
	public int getRetCode()
	{
		return m_retCode;
	}
	public int getJobId()
	{
		return m_jobId;
	}
	public int getPageId()
	{
		return m_pageId;
	}
	public int getDataSize()
	{
		return m_dataSize;
	}
	/**
	 * Returns the internal array itself, so changes the caller makes to it show in this object.
	 */
	public byte [] getData()
	{
		return m_data;
	}
};
