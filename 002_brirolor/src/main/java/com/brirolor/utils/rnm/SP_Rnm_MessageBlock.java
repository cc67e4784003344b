package com.brirolor.utils.rnm;

/**
 * Holds the data and state of an RNM message.
 */
public class SP_Rnm_MessageBlock
{

    protected int m_muLen;

    protected int m_muFlags;

    protected SP_Rnm_Command m_command;

    protected byte [] m_Data;

    protected int m_muBytesNeeded;

    protected int m_muBytesUsed;

    /**
     * The read position in m_Data. incBytesUsed moves it in step with m_muBytesUsed, and setData
     * resets both.
     */
    protected int m_startOffset = 0;

    public SP_Rnm_MessageBlock()
    {
       
    }
    
    /**
     * constructor SP_Rnm_MessageBlock with a length
     * @param muLen
     */
    public SP_Rnm_MessageBlock(int muLen)
    {
        m_muLen = muLen;
    }

    // Setters
    /**
     * set the length 
     * @param len
     */
    public void setMsgLength(int len)
    {
        this.m_muLen = len;
    }

    /**
     * set the flag
     * @param flag
     */
    public void setFlag(int flag)
    {
        this.m_muFlags = flag;
    }

    /**
     * set the command
     * @param rnmCommand
    */
    public void setRnmCommand(SP_Rnm_Command rnmCommand)
    {
        this.m_command = rnmCommand;
    }

    /**
     * set the data
     * @param msg
     */
    public void setData(byte [] msg)
    {
        // Replacing the buffer resets the read position and used count. Length and flags stay as
        // they were, so the caller must set them.
        m_Data = msg;
        m_startOffset = 0;
        m_muBytesUsed = 0;
    }

    /**
     * set the bytes needed
     * @param bytesNeeded
     */
    public void setBytesNeeded(int bytesNeeded)
    {
        m_muBytesNeeded = bytesNeeded;
    }

    /**
     * set the bytes used
     * @param bytesUsed
     */
    public void setBytesUsed(int bytesUsed)
    {
        m_muBytesUsed = bytesUsed;
    }

    /**
     * Increment the bytes used count and adjust the start offset.
     * @param bytesUsed
     */
    public void incBytesUsed(int bytesUsed)
    {
        m_muBytesUsed += bytesUsed;
        m_startOffset += bytesUsed;
    }

    // Getters

    public int getStartOffset()
    {
        return m_startOffset;
    }

    public int getMsgLength()
    {
        return m_muLen;
    }

    public int getFlag()
    {
        return m_muFlags;
    }

    public SP_Rnm_Command getRnmCommand()
    {
        return m_command;
    }

    public byte [] getData()
    {
        return m_Data;
    }

    public int getBytesNeeded()
    {
        return m_muBytesNeeded;
    }

    public int getBytesUsed()
    {
        return m_muBytesUsed;
    }

    /**
     * AddData add some data to  m_Data length, being of length inBufLen.
     * if inIsEOM, then set the end of message flag on m_muFlags  
     * @param inBuf
     * @param inBufLen
     * @param inIsEOM
     */
    public void AddData(byte [] inBuf, int inBufLen, boolean inIsEOM)
    {
        // A zero or negative length adds nothing, but the end-of-message flag below is still
        // applied.
        if (inBufLen > 0)
        {
            if (this.m_Data == null)
            {
                // The first chunk is kept by reference, not copied. The length becomes inBufLen
                // even if inBuf is longer.
                this.m_Data = inBuf;
                this.m_muLen = inBufLen;
                this.m_startOffset = 0;
                this.m_muBytesUsed = 0;
            }
            else
            {
               
                   // Later chunks join the first m_muLen bytes held so far with the first inBufLen
                   // bytes of inBuf. For example, 100 + 40 gives a 140-byte buffer with the read
                   // position unchanged.
                   byte [] tempBuf = new byte[this.m_muLen + inBufLen];
                   System.arraycopy(this.m_Data,0,tempBuf,0,this.m_muLen);
                   System.arraycopy(inBuf,0,tempBuf,this.m_muLen,inBufLen);
                   this.m_Data = tempBuf;
                   this.m_muLen = tempBuf.length;
            }
        }

        if (inIsEOM)
        {
            // Bit 0 marks end of message. AddData only ever sets it; only setFlag can clear it.
            m_muFlags |= 0x01;
        }
    }

    /**
     * HasEOM() return true if we have an end of message flg set
     * @return
     */

    public boolean HasEOM()
    {
        return ((m_muFlags & 0x01) != 0) ? true : false;
    }

};
