/*
 * A byte array with a fill state, used as one unit of data for network reads and writes.
 * m_maxBufLen is the usable capacity and m_currentLen is the number of valid bytes. m_bufOffset is
 * where the next incoming bytes go, and UpdateLength moves both counters together. A termination
 * code tells the reader whether to wait for more data, and a flag marks the last piece of a
 * message. Two 128-entry tables rewrite every byte at 0x80 or above from one 8-bit character set
 * to the other.
 */
package com.brirolor.utils.netlayer;

public class FieryBuffer {
    
    // Termination reasons
    public static final int TERM_READNORMAL  = 0X00; // regular conditions
    /**
     * WillWaitForRead is true for every code except TERM_READPARTIAL, so TERM_UNDEFINED also
     * waits.
     */
    public static final int TERM_READWAIT    = 0X01; // read until data available
    public static final int TERM_READPARTIAL = 0X02; // read enough for a buffer full
    public static final int TERM_UNDEFINED   = 0XFF; // undefined

    public static final int DEFAULT_BUFSIZE = 4096;
    
    /**
     * Indexed by the unsigned byte value minus 128, so byte 0x80 uses entry 0 and byte 0xFF uses
     * entry 127.
     */
    public static final int[] MacToWinTbl = {
        196, 197, 199, 201, 209, 214, 220, 225, 224, 226, 228, 227, 229, 231, 233, 232, 
        234, 235, 237, 236, 238, 239, 241, 243, 242, 244, 246, 245, 250, 249, 251, 252, 
        160, 176, 162, 163, 167, 183, 166, 223, 216, 248, 153, 180, 168, 173, 198, 248, 
        176, 177, 178, 179, 165, 181, 182, 183, 184, 185, 182, 170, 186, 189, 230, 191, 
        191, 161, 172, 195, 131, 197, 198, 199, 200, 133, 160, 192, 195, 213, 198, 230, 
        173, 175, 210, 211, 145, 146, 247, 174, 255, 217, 47, 164, 171, 187, 222, 223, 
        161, 183, 184, 227, 228, 194, 202, 193, 203, 200, 205, 206, 207, 204, 211, 212, 
        240, 210, 218, 219, 217, 245, 94, 126, 175, 249, 183, 176, 184, 168, 184, 255
    };

    /**
     * Uses the same indexing as MacToWinTbl, for the opposite direction.
     */
    public static final int[] WinToMacTbl = {
        128, 129, 226, 196, 253, 201, 134, 135, 246, 137, 138, 220, 206, 141, 142, 143, 
        144, 212, 213, 34, 34, 225, 208, 209, 247, 170, 154, 221, 207, 157, 158, 217, 
        202, 224, 162, 163, 219, 180, 166, 164, 172, 169, 170, 171, 194, 208, 168, 209, 
        161, 177, 178, 179, 171, 181, 186, 248, 252, 185, 188, 187, 188, 189, 190, 191, 
        203, 231, 229, 204, 128, 129, 174, 130, 233, 131, 230, 232, 237, 234, 235, 236, 
        208, 132, 241, 238, 239, 205, 133, 120, 175, 244, 242, 243, 134, 221, 222, 167, 
        136, 135, 137, 139, 138, 140, 190, 141, 143, 142, 144, 145, 147, 146, 148, 149, 
        240, 150, 152, 151, 153, 155, 154, 214, 191, 157, 156, 158, 159, 253, 254, 216
    };

    /**
     * Can be null after the String constructor receives null, or can be an array supplied and
     * shared by the caller.
     */
    byte m_buf[] ;
    /**
     * Capacity used by GetFreeLength. It can be smaller than m_buf.length when the caller passes a
     * size.
     */
    int m_maxBufLen;
    int m_terminationCode;
    int m_currentLen;
    /**
     * Write position for the next read. It equals m_currentLen unless SetFreeOffset or
     * SetCurrentLength are used on their own.
     */
    int m_bufOffset;
    boolean m_isEndOfMessage;

  public FieryBuffer(){
    m_buf = new byte[DEFAULT_BUFSIZE];
    m_maxBufLen = DEFAULT_BUFSIZE;
    m_terminationCode = TERM_READNORMAL;
    m_currentLen = 0;
    m_bufOffset = 0;
    m_isEndOfMessage = false;
    
  }

  /**
   * Takes the low 8 bits of each character, as the deprecated String.getBytes(int,int,byte[],int)
   * does. For example, "abc" gives capacity 3, length 3, free length 0, and end of message set.
   */
  public FieryBuffer(String aString){
    if (aString == null) {
      m_buf = null;
      m_maxBufLen = 0;
      m_terminationCode = TERM_READNORMAL;
      m_currentLen= 0;
      m_bufOffset = 0;
      m_isEndOfMessage = false;
    } else {
      m_buf = new byte[aString.length()];
      m_maxBufLen = aString.length();
      aString.getBytes(0,m_maxBufLen,m_buf,0);
      m_terminationCode = TERM_UNDEFINED;
      m_currentLen = m_maxBufLen;
      m_bufOffset = 0;
      m_isEndOfMessage = true;
    }
  }
  
  /**
   * Wraps the caller's array without copying it, as an empty buffer ready to receive. maxSize must
   * not exceed myBuf.length.
   */
  public FieryBuffer(byte myBuf[],int maxSize,int termCode){
    m_buf = myBuf;
    m_maxBufLen = maxSize;
    m_terminationCode = termCode;
    m_currentLen = 0;
    m_bufOffset = 0;
    m_isEndOfMessage = false;
  }
  
  /**
   * Wraps an array that already holds dataLen bytes, so the buffer starts full with no free space.
   */
  public FieryBuffer (byte myBuf[],int dataLen,boolean isEndOfMessage){
    m_buf = myBuf;
    m_maxBufLen = dataLen;
    m_terminationCode = TERM_UNDEFINED;
    m_currentLen = dataLen;
    m_bufOffset = 0;
    m_isEndOfMessage = isEndOfMessage;
  }

  public byte[] GetBuffer(){
    return m_buf;
  }
  
  public int GetMaxBufSize(){
    return m_maxBufLen;
  }
  
  public int GetTerminationCode(){
    return m_terminationCode;
  }
  
  public int GetCurrentLength(){
    return m_currentLen;
  }

  public int GetFreeOffset(){
    return m_bufOffset;
  }

  /**
   * With capacity 4096 and 1000 bytes held, this returns 3096.
   */
  public int GetFreeLength(){
    return (m_maxBufLen - m_currentLen);
  }

  public boolean IsEndOfMessage(){
    return m_isEndOfMessage;
  }

  public boolean WillWaitForRead(){
    return m_terminationCode != TERM_READPARTIAL;
  }

  public void SetCurrentLength(int newLen){
    m_currentLen = newLen;
  }
  
  public void SetFreeOffset(int newOffset){
    m_bufOffset = newOffset;      
  }
  
  public void SetEndOfMessage(boolean eomState){
    m_isEndOfMessage = eomState;
  }
  
  /**
   * Call this after writing addedLength bytes at GetFreeOffset, so the count and the next write
   * position move forward together.
   */
  public void UpdateLength(int addedLength){
    m_currentLen += addedLength;
    m_bufOffset += addedLength;
  }

  public void ResetLength(){
    m_currentLen = 0;
    m_bufOffset = 0;
  }

  public String GetString(){
      // With a high byte of 0, each byte becomes the character 0–255 with the same value. This
      // reverses the String constructor for the first m_currentLen bytes.
      String str = new String(m_buf,0,0,m_currentLen);
      return str;
  }

  public String toString(){
    // Gives text such as: 3 bytes: 'abc'.
    return (new String(m_currentLen+" bytes: '"+ new String(m_buf,0,0,m_currentLen) +"'"));
  }

  /**
   * Throws away the old array and its contents. The termination code and the end-of-message flag
   * are kept unchanged.
   */
  public void SetBufLength(int aLength){
    m_buf = new byte[aLength];
    m_maxBufLen = aLength;
    m_currentLen = m_bufOffset = 0;
  }
  
    public void TranslateMacToWin()
    {
        // Goes through the whole array, not only the m_currentLen valid bytes, and leaves bytes
        // below 0x80 as they are. A null m_buf throws NullPointerException.
        for (int ii = 0; ii < m_buf.length; ii++){
            if ((m_buf[ii] & 0x80) != 0)
                 m_buf[ii] = (byte)MacToWinTbl[m_buf[ii] + 128];
        }   
        return;
    }
    
    public void TranslateWinToMac()
    {
        // Uses the same walk and indexing as TranslateMacToWin, with the reverse table.
        for (int ii = 0; ii < m_buf.length; ii++){
            if ((m_buf[ii] & 0x80) != 0)
                 m_buf[ii] = (byte)WinToMacTbl[m_buf[ii] + 128];
        }   
        return;
    }

}
