/*
 * Identifies one queue by server name, device name and queue kind. GetQueueConnectString turns the
 * kind and the device name into a one-line selector that ends with a newline.
 */
package com.brirolor.utils.netlayer;

public class FieryQueue {
    
    /**
     * XJQ_UNKNOWN has no case of its own in GetQueueConnectString, so it gets the print form.
     */
    public static final int XJQ_UNKNOWN  = 0;
    public static final int XJQ_DIRECT   = 1;
    public static final int XJQ_ACTIVE   = 2;
    public static final int XJQ_HOLD     = 3;
    public static final int XJQ_APP      = 4;
    
    String m_deviceName;
    String m_serverName;
    int m_queueKind;
    
  /**
   * Empty names, and the active (print) kind.
   */
  public FieryQueue (){
    m_deviceName = new String ("");
    m_serverName = new String ("");
    m_queueKind = XJQ_ACTIVE;   
  }

  public FieryQueue (String serverName, String deviceName, int queueKind){
    m_serverName = serverName;
    m_deviceName = deviceName;
    m_queueKind = queueKind;
  }

  public String GetServerName(){
    return m_serverName;
  }

  public void SetServerName(String serverName){
    m_serverName = serverName;
  }
  
  public String GetDeviceName(){
    return m_deviceName;
  }
  
  public void SetDeviceName(String deviceName){
    m_deviceName = deviceName;
  }
  
  public int GetQueueKind(){
    return m_queueKind;
  }
  
  public void SetQueueKind(int queueKind){
    m_queueKind = queueKind;
  }

  /**
   * For device "lp1" and XJQ_HOLD this gives "%hold_s_lp1\n". XJQ_APP ignores the device name. A
   * null device name is added as the text "null".
   */
  public String GetQueueConnectString(){
    String str;
    switch (m_queueKind){
    case XJQ_DIRECT:
      str = "%direct_s_"+m_deviceName+"\n";
      break;
    case XJQ_HOLD:
      str = "%hold_s_"+m_deviceName+"\n";
      break;
    case XJQ_APP:
      str = "%tcpip-appqueue\n";
      break;
    case XJQ_ACTIVE:
    default: // go with print when undefined
      str = "%print_s_"+m_deviceName+"\n";
      break;
    }
    return new String(str);
  }
}
