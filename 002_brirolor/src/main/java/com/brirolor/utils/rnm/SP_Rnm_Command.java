/*
 * Carries an RNM command code plus a page id, job id and flags that callers set after
 * construction; only the code and the ignore flag can be read back through this class.
 */
package com.brirolor.utils.rnm;

import java.util.Vector;

/**
 * An RNM command and its parameters.
 */
public class SP_Rnm_Command 
{
	/**
	 * Codes run consecutively from 0 to 11.
	 */
	public final static int COMMAND_HOLDJOB = 0;
	public final static int COMMAND_RIPHOLDJOB = 1;
	public final static int COMMAND_REMOVERASTER = 2;
	public final static int COMMAND_PRINTJOB = 3;
	public final static int COMMAND_PRINTHOLDJOB = 4;
	public final static int COMMAND_ARCHIVEJOB = 5;
	public final static int COMMAND_DELETEJOB = 6;
	public final static int COMMAND_DUPLICATEJOB = 7;
	public final static int COMMAND_RENAMEJOB = 8;
	public final static int COMMAND_PROCESSJOBNEXT = 9;
	public final static int COMMAND_GETFSPAGE = 10;
	public final static int COMMAND_GETFSINFO = 11;

	protected int m_cmdCode;

	protected int m_currentCmd;

	protected int m_pageId;

	protected int m_jobId;

	protected boolean m_fPrint;
	
	protected boolean m_setArchive;
	
	protected boolean m_setFlag;

	protected boolean m_fIgnore;

	protected Vector<Integer> m_jobIdList;


	/**
	 * The constructor does not check the code against that range. Every other field keeps its Java
	 * default (0, false or null) until a setter assigns it.
	 */
	public SP_Rnm_Command(int cmdCode)
	{
		m_cmdCode = cmdCode;
	}

	public void setPageId(int pageId)
	{
		m_pageId = pageId;
	}

	public void setJobId(int jobId)
	{
		m_jobId = jobId;
	}

	public void setIgnore(boolean fIgnore)
	{
		m_fIgnore = fIgnore;
	}

	public void setArchive(boolean archive)
	{
		m_setArchive = archive;
	}
	
	public void setFlag(boolean flag)
	{
		m_setFlag = flag;
	}

	public int getCmdCode()
	{
		return m_cmdCode;
	}

	public boolean getIgnore()
	{
		return m_fIgnore;
	}

};
