/*
 * Wraps a server discovery user interface as an embeddable Swing panel that a host application
 * drives through public methods and observes through FDBeanEventListener callbacks. The host calls
 * initializeFDBean first: it starts discovery options and the debug window, resolves the package
 * path, loads resources and creates the single FieryDiscoveryUI that nearly every other method
 * delegates to, and showUI or openServerList then attach that UI to this panel. The UI reports
 * user actions through the protected notify methods, each of which packs its arguments into an
 * EventInfo and passes it to fireEvent. fireEvent starts a FireEventThread that calls the matching
 * callback on each registered listener. Most public methods run only when
 * FieryDiscoveryUI.mNeverThrowException is set, print any exception they catch, and return null,
 * false or -1 when the UI has not been created.
 */
package com.brirolor.utils.FieryDiscovery;

import com.brirolor.swing.DebugWindow;

import java.awt.Frame;
import java.util.Locale;
import java.util.Vector;

import javax.swing.JPanel;

public class FieryDiscovery extends JPanel
{

// ***** EVENT TYPES ******  
   protected final int SERVER_ADDED           = 100;
   /**
    * Each event type, including SERVER_ADDED above, is a final int set from a literal, so it is a
    * compile-time constant and can be used as a case label in FireEventThread.run; giving one a
    * non-constant initializer would stop that switch from compiling.
    */
   protected final int LOGIN_CLICKED          = 101;
   protected final int MONITOR_CLICKED        = 102;
   protected final int RIGHT_CLICKED          = 103;
   protected final int SERVER_STATUS_CHANGED  = 104;
   protected final int SERVER_SELECTED        = 105;

   protected final int CLOSED_MYFIERYLIST     = 106;
   protected final int OPENED_MYFIERYLIST     = 107;

   protected final int ADD_CLICKED            = 108;
   protected final int NOSERVER_SELECTED      = 109;

// path of the profile (INI) file
   protected String m_sPath2INI;
   /**
    * Static, so every instance shares one application type, and setting it through
    * initializeFDBean or setAppType on any instance changes it for all of them.
    */
   public static String mAppType;

   /**
    * Carries one event from a notify method to the listener thread; each constructor fills only
    * the fields its event needs, and the others keep their defaults of null, false or 0.
    */
   class EventInfo 
   { 
      int m_nType; 
      String m_sIP; 
      String [] m_sDeviceList; 
      boolean m_bVal;
      int m_nVal;
      String m_sVal;

      public EventInfo(int nType) 
         { m_nType = nType; }
      public EventInfo(int nType, String sIP, boolean bVal) 
      { 
         m_nType = nType; 
         m_sIP = sIP; 
         m_bVal = bVal; 
      }
      public EventInfo(int nType, String sIP, String[] sDeviceList) 
      { 
         m_nType = nType; 
         m_sDeviceList = sDeviceList; 
         m_sIP = sIP; 
      }
      public EventInfo(int nType, String sIP, String[] sDeviceList, boolean bVal) 
      { 
         m_nType = nType; 
         m_sDeviceList = sDeviceList; 
         m_sIP = sIP; 
         m_bVal = bVal; 
      }
      public EventInfo(int nType, String sIP, int nVal)
      { 
         m_nType = nType; 
         m_sIP = sIP; 
         m_nVal = nVal; 
      } 
      public EventInfo(int nType, String sIP, String[] sDeviceList, int nVal)
      { 
         m_nType = nType; 
         m_sDeviceList = sDeviceList; 
         m_sIP = sIP; 
         m_nVal = nVal; 
      }
      /**
       * Only this overload fills m_sVal, which the RIGHT_CLICKED case reads as the device name
       * passed to notifyClickOnADevice.
       */
      public EventInfo(int nType, String sIP, String sVal)
      { 
         m_nType = nType; 
         m_sIP = sIP; 
         m_sVal = sVal; 
      }
      /**
       * The getters return the raw field values, so a getter for a field that this event's
       * constructor did not set returns null, false or 0.
       */
      public int getType() { return m_nType; }
      public String getIPAddress() { return m_sIP; }
      public String [] getDeviceList() { return m_sDeviceList; }
      public int getIntVal() { return m_nVal; }
      public String getStrVal() { return m_sVal; }
      public boolean getBooleanVal() { return m_bVal; }
   }
   
// The list of listeners to our events
   protected  Vector tListeners = new Vector();

// delivers one event to every registered listener on its own thread
   class FireEventThread extends Thread
   {
      /**
       * The single event this thread delivers, fixed at construction and read once per listener.
       */
      private EventInfo m_info;

      public FireEventThread (EventInfo aInfo)
      {
         m_info = aInfo;
      }

      /**
       * Runs on a new thread rather than the Swing event thread, so listener callbacks must not
       * assume they are on the UI thread. Because every event gets its own thread, two events
       * fired back to back may reach a listener in either order.
       */
      public void run()
      {
         System.out.println ("FireEventThread.run, event = " + m_info.getType());
         FDBeanEventListener listener;
         // The Vector is read when the thread runs, not when fireEvent was called, so a listener
         // added or removed in between is included or skipped to match the list at that moment.
         for (int i = 0; i < tListeners.size (); i++)
         {
            listener = (FDBeanEventListener) tListeners.elementAt(i);
            switch (m_info.getType())
            { 
               case MONITOR_CLICKED: listener.serverMonitorONOrOFF (m_info.getIPAddress(), m_info.getDeviceList(), m_info.getBooleanVal()); break;
               case RIGHT_CLICKED: listener.notifyClickOnADevice (m_info.getIPAddress(), m_info.getStrVal()); break;
               case SERVER_ADDED: listener.serverAddedOrRemoved (m_info.getIPAddress(), m_info.getBooleanVal()); break;
               case SERVER_STATUS_CHANGED: listener.serverStatusChanged (m_info.getIPAddress(), m_info.getBooleanVal()); break;
               case CLOSED_MYFIERYLIST:  listener.notifyEditMyFieryListClosed(); break;
               case ADD_CLICKED: listener.notifyAddClicked(); break;

               case LOGIN_CLICKED: listener.notifyLoginClicked (m_info.getIPAddress(), m_info.getDeviceList(), m_info.getIntVal()); break;
               case SERVER_SELECTED: listener.notifyServerSelected (m_info.getIPAddress(), m_info.getDeviceList()); break;
               case NOSERVER_SELECTED: listener.notifyNoServerSelected(); break;
               case OPENED_MYFIERYLIST: listener.notifyEditMyFieryListOpened(); break;
            }
         }
     }   
  }
  
   /**
    * Empty until initializeFDBean runs; after that it is shared by all instances, and later
    * initializations overwrite it.
    */
   static String mPackagePath = "";
   /**
    * Relative package directory, appended to the codebase for non-Java apps and used alone for
    * Java apps.
    */
   static String mPackagePathSuffix = "com/brirolor/utils/FieryDiscovery";
   public static String getPackagePath(){ return mPackagePath; }
   
   protected FieryDiscoveryUI m_UI;
   /**
    * Records whether m_UI has been added as a child of this panel, so that showUI and
    * openServerList add it only once.
    */
   protected boolean m_UIAdded ;

   /**
    * Uses absolute positioning at a fixed 500 by 460 size and stays hidden until showUI(true)
    * makes it visible.
    */
   public FieryDiscovery()
   {
      if (FieryDiscoveryUI.mLogCalls ) System.out.println("FieryDiscovery constructor");
      if (FieryDiscoveryUI.mLogCalls) System.out.println("FieryDiscovery = " + this);
      setLayout (null);
      setSize (500, 460);
      setVisible (false);
   }

   public static void main (String [] args)
   {
      // Stand-alone entry point that builds the bean and shows it inside a DriverFrame.
      new FieryDiscovery().initializeBean();
   }   

   private void initializeBean()
   {
      if (FieryDiscoveryUI.mLogCalls ) System.out.println("FieryDiscovery: initializeBean");
      // The frame is built before showUI so that the panel already has a host window when it
      // becomes visible.
      DriverFrame frame = new DriverFrame (this);
      showUI (true);
      frame.show();
   }

// *******************************
// methods:

// these methods are supposed to be called by applications

   public void initializeFDBean (String sPath2INI, String sAppType, int nHeight, int nColumnMask, boolean bJavaApp)
   {
      if (FieryDiscoveryUI.mLogCalls )System.out.println("FieryDiscovery: initializeFDBean");
      // The whole setup is inside this guard, so when the flag is false the call does nothing and
      // m_UI stays null.
      if (FieryDiscoveryUI.mNeverThrowException)
      {
         try {
            DiscoveryOptions.startDiscoveryOptions();
            DebugWindow.startDebugWindow(false);
            // For a non-Java host, the codebase gets forward slashes and the suffix is appended
            // directly. For example, C:\app\lib\ becomes
            // C:/app/lib/com/brirolor/utils/FieryDiscovery, so the codebase needs a trailing
            // separator to form a valid directory.
            if (bJavaApp == false)
               mPackagePath = FormatPath(FDUtils.getAbsoluteCodebase ("com.brirolor.utils.FieryDiscovery.FieryDiscovery")) + mPackagePathSuffix;
            else mPackagePath = mPackagePathSuffix;
            if (FieryDiscoveryUI.mLogCalls) System.out.println("initializeFDBean(), mPackagePath = " + mPackagePath);
            Locale locale = Locale.getDefault();
            new FDResource(locale);
         // The path and type are overwritten on every call, but the null check below creates the
         // UI only on the first successful call, so a later call does not rebuild the UI with the
         // new values.
         m_sPath2INI = sPath2INI; mAppType = sAppType;
         if (m_UI == null) m_UI = new FieryDiscoveryUI (this, m_sPath2INI, mAppType, nHeight, nColumnMask);
      
      }
      catch(Exception e)  
      {
         System.out.println (e.toString());
         e.printStackTrace();
      }
      }
   }

   /**
    * Converts Windows separators to forward slashes, for example a\b\c to a/b/c; a null argument
    * throws NullPointerException, which initializeFDBean catches.
    */
   public String FormatPath(String sPath) 
   {
      String sFormattedPath=sPath.replace('\\','/');
     return sFormattedPath;
   }
   /**
    * Gives direct access to the UI, which is null before initializeFDBean has run.
    */
   public FieryDiscoveryUI getUI_2() { return m_UI; }   
   public void closeApp()
   {
      if (FieryDiscoveryUI.mLogCalls )System.out.println("closeApp()");
      if (FieryDiscoveryUI.mNeverThrowException)
      {
         try {
            // The profile is saved before the panels are hidden. Because both steps share one try
            // block, an exception while saving skips the hide calls.
            m_UI.saveProfile();
            m_UI.setVisible (false);
            setVisible (false);
         }
         catch(Exception e)  
         {
            System.out.println (e.toString());
            e.printStackTrace();
         }
      }
   }
   
   /**
    * Synchronized so that the contains check and the add happen as one step; a listener that
    * equals one already registered is ignored, so each listener receives an event once.
    */
   public synchronized void addFDBeanEventListener(FDBeanEventListener l)
   {
      if (FieryDiscoveryUI.mLogCalls )System.out.println("addFDBeanEventListener()");
      if (FieryDiscoveryUI.mNeverThrowException)
      {
         try {
            if(!tListeners.contains(l)) { tListeners.addElement(l); }
         }
         catch(Exception e)  
         {
            System.out.println (e.toString());
            e.printStackTrace();
         }
      }
   }


   public synchronized void removeFDBeanEventListener(FDBeanEventListener l)
   {
      if (FieryDiscoveryUI.mLogCalls )System.out.println("removeFDBeanEventListener()");
      if (FieryDiscoveryUI.mNeverThrowException)
      {
         try {
            // Removing a listener that was never added does nothing.
            if(tListeners.contains(l)) { tListeners.removeElement(l); }
         }
         catch(Exception e)  
         {
            System.out.println (e.toString());
            e.printStackTrace();
         }
      }
   }

   /**
    * The device name goes into the String-valued field, which FireEventThread hands to
    * notifyClickOnADevice on each listener.
    */
   protected void notifyClickOnADevice (String sIP, String sDevice)
   {
         fireEvent (new EventInfo (RIGHT_CLICKED, sIP, sDevice));
   }
   protected void notifyServerAddedOrRemoved (String sIP, boolean bAdded)
   {
         fireEvent (new EventInfo (SERVER_ADDED, sIP, bAdded));
   }
   protected void serverStatusChanged(String sIP, boolean bStatus)
   {
         fireEvent (new EventInfo (SERVER_STATUS_CHANGED, sIP, bStatus));
   }
   protected void notifyEditMyFieryListClosed()
   {
         fireEvent (new EventInfo (CLOSED_MYFIERYLIST));
   }
   
   protected void notifyAddClicked()
   {
      fireEvent (new EventInfo (ADD_CLICKED));
   }
   
   protected void notifyEditMyFieryListOpened()
   {
         fireEvent (new EventInfo (OPENED_MYFIERYLIST));
   }   



   /**
    * nStatus travels in the integer field, and serverStatusChanged and notifyMonitorStateChanged
    * use the boolean field instead.
    */
   protected void notifyLoginClicked(String sIP, String []sDeviceList, int nStatus)
   {
      fireEvent (new EventInfo (LOGIN_CLICKED, sIP, sDeviceList, nStatus));
   }
   protected void notifyServerSelected(String sIP, String []sDeviceList)
   {
      fireEvent (new EventInfo (SERVER_SELECTED, sIP, sDeviceList));
   }

   protected void notifyMonitorStateChanged(String sIP, String []sDeviceList, boolean bMonitored)
   {
      fireEvent (new EventInfo (MONITOR_CLICKED, sIP, sDeviceList, bMonitored));
   }
   
   protected void notifyNoServerSelected()
   {
      fireEvent (new EventInfo (NOSERVER_SELECTED));
   }

   /**
    * Like the other server-list getters, this returns null before initializeFDBean has created the
    * UI, so callers must handle null.
    */
   public String[] getOnlineServerNames()
   {
      if (FieryDiscoveryUI.mLogCalls) System.out.println("getOnlineServerNames()");
      if (FieryDiscoveryUI.mNeverThrowException)
      {
         try {
            if(m_UI == null) return null;
               return m_UI.getOnlineServerNames();
         }
         catch(Exception e)  
         {
            System.out.println (e.toString());
            e.printStackTrace();
         }
      }
      return null;
   }

   public String[] getOnlineServerIPs()
   {
      if (FieryDiscoveryUI.mLogCalls) System.out.println("getOnlineServerIPs()");
      if (FieryDiscoveryUI.mNeverThrowException)
      {
         try {
            if(m_UI == null) return null;
         }
         catch(Exception e)  
         {
            System.out.println (e.toString());
            e.printStackTrace();
         }
      }
      return m_UI.getOnlineServerIPs();
   }

   public String[] getOfflineServerNames ()
   {
      if (FieryDiscoveryUI.mLogCalls) System.out.println("getOfflineServerNames()");
      if (FieryDiscoveryUI.mNeverThrowException)
      {
         try {
            if(m_UI == null) return null;
         }
         catch(Exception e)  
         {
            System.out.println (e.toString());
            e.printStackTrace();
         }
      }
      return m_UI.getOfflineServerNames();
   }
   
   public String[] getOfflineServerIPs ()
   {
      if (FieryDiscoveryUI.mLogCalls) System.out.println("getOfflineServerIPs()");
      if (FieryDiscoveryUI.mNeverThrowException)
      {
         try {
            if(m_UI == null) return null;
         }
         catch(Exception e)  
         {
            System.out.println (e.toString());
            e.printStackTrace();
         }
      }
      return m_UI.getOfflineServerIPs();
   }
   
   public String[] getMonitoredServerNames ()
   {
      if (FieryDiscoveryUI.mLogCalls) System.out.println("getMonitoredServerNames()");
      if (FieryDiscoveryUI.mNeverThrowException)
      {
         try {
            if(m_UI == null) return null;
               return m_UI.getMonitoredServerNames();
         }
         catch(Exception e)  
         {
            System.out.println (e.toString());
            e.printStackTrace();
         }
      }
      return null;
   }
   
   public String[] getMonitoredServerIPs ()
   {
      if (FieryDiscoveryUI.mLogCalls) System.out.println("getMonitoredServerIPs()");
      if (FieryDiscoveryUI.mNeverThrowException)
      {
         try {
            if(m_UI == null)
               {
                  if (FieryDiscoveryUI.mLogCalls)
                     System.out.println("getMonitoredServerIPs(), m_UI is null");
                  return null;
               }
               return m_UI.getMonitoredServerIPs();
         }
         catch(Exception e)  
         {
            System.out.println (e.toString());
            e.printStackTrace();
         }
      }
      return null;
   }  

   public String[] getUnmonitoredServerNames ()
   {
      if (FieryDiscoveryUI.mLogCalls) System.out.println("getUnmonitoredServerNames()");
      if (FieryDiscoveryUI.mNeverThrowException)
      {
         try {
            if(m_UI == null) return null; 
               return m_UI.getUnmonitoredServerNames();
         }
         catch(Exception e)  
         {
            System.out.println (e.toString());
            e.printStackTrace();
         }
      }
      return null;
   }

   public String[] getUnmonitoredServerIPs ()
   {
      if (FieryDiscoveryUI.mLogCalls) System.out.println("getUnmonitoredServerIPs()");
      if (FieryDiscoveryUI.mNeverThrowException)
      {
         try {
            if(m_UI == null) return null; 
               return m_UI.getUnmonitoredServerIPs();
         }
         catch(Exception e)  
         {
            System.out.println (e.toString());
            e.printStackTrace();
         }
      }
      return null;
   }   
   public void setMonitorState(String sIP, boolean bMonitor)
   {
      if (FieryDiscoveryUI.mLogCalls) if (FieryDiscoveryUI.mLogCalls) System.out.println("setMonitorState()");
      if (FieryDiscoveryUI.mNeverThrowException)
      {
         try {
            if(m_UI == null) return ; 
            m_UI.mFDLoginPanel.setMonitorState (sIP, bMonitor);
         }
         catch(Exception e)  
         {
            System.out.println (e.toString());
            e.printStackTrace();
         }
      }
   }
   
   public String [] getConfigedServerIPs()
   {
      if (FieryDiscoveryUI.mLogCalls) System.out.println("getConfigedServerIPs()");
      if (FieryDiscoveryUI.mNeverThrowException)
      {
         try {
            if(m_UI == null) return null; 
               return m_UI.getConfigedServerIPs();
         }
         catch(Exception e)  
         {
            System.out.println (e.toString());
            e.printStackTrace();
         }
      }
      return null;
   }
   public String [] getConfigedServerNames()
   {
      if (FieryDiscoveryUI.mLogCalls) System.out.println("getConfigedServerNames()");
      if (FieryDiscoveryUI.mNeverThrowException)
      {
         try {
            if(m_UI == null) return null; 
               return m_UI.getConfigedServerNames();
         }
         catch(Exception e)  
         {
            System.out.println (e.toString());
            e.printStackTrace();
         }
      }
      return null;
   }
   /**
    * Goes through getServerInfo, so the result is null when there is no UI, when no info exists
    * for sIP, or when the lookup throws.
    */
   public String [] getDeviceList (String sIP)
   {
      if (FieryDiscoveryUI.mLogCalls) System.out.println("getDeviceList()");
      if (FieryDiscoveryUI.mNeverThrowException)
      {
         try {
            FDServerInfo fdInfo = getServerInfo (sIP);
            if(fdInfo == null) return null;
               return fdInfo.getDeviceStringArray();
         }
         catch(Exception e)  
         {
            System.out.println (e.toString());
            e.printStackTrace();
         }
      }
      return null;
   }

   public FDServerInfo getServerInfo(String sIP)
   {
      if (FieryDiscoveryUI.mLogCalls) System.out.println("getServerInfo()");
      if (FieryDiscoveryUI.mNeverThrowException)
      {
         try {
         if(m_UI == null) return null; 
            return m_UI.getServerInfo(sIP);
      }
      catch(Exception e)  
      {
         System.out.println (e.toString());
         e.printStackTrace();
      }
   }   
   return null;
   
}

   /*
   returns a 3-element array of String.  The first element is serverName.  The second element is IP address.  The third element is access type.
   */
      public String [] getCPPServerInfo  (String sIP)
   {
      if (FieryDiscoveryUI.mLogCalls) System.out.println("getCPPServerInfo()");
      if (FieryDiscoveryUI.mNeverThrowException)
      {
         try {
            // Unlike getServerInfo, this also returns null straight away for a null address.
            if(sIP == null || m_UI == null) return null;
            FDServerInfo fdInfo = m_UI.getServerInfo (sIP);
            if(fdInfo != null)
            {
               String [] sReturn = new String[3];
               sReturn [0] = fdInfo.getServerName();
               sReturn [1] = fdInfo.getIPAddress(); 
               // The numeric access type becomes its decimal text, for example 2 becomes "2",
               // which fills the third slot described above.
               sReturn [2] = Integer.toString (fdInfo.getAccessType());
               return sReturn;
            }
         }
         catch(Exception e)  
         {
            System.out.println (e.toString());
            e.printStackTrace();
         }
      }
      return null;
   }

//    sets the nick name of a server specified by the parameter, ipAddress.

   public boolean setServerNickName(String ipAddress, String newNickName) 
   {
      if (FieryDiscoveryUI.mLogCalls) System.out.println("setServerNickName(), ipAddress = " + ipAddress + " newNickName = " + newNickName);
      if (FieryDiscoveryUI.mNeverThrowException)
      {
         try {
            if(m_UI == null) return false; 
            // Returns false when the UI does not exist or when the UI call throws; otherwise it
            // passes on the UI's own result.
            return m_UI.setServerNickName (ipAddress, newNickName);

         }
         catch(Exception e)  
         {
            System.out.println (e.toString());
            e.printStackTrace();
         }
      }
      return false;
   }
         
      public String [] getDialogNames ()
   {
      if (FieryDiscoveryUI.mLogCalls) System.out.println("getDialogNames()");
      if (FieryDiscoveryUI.mNeverThrowException)
      {
         try {
            // The order is fixed: index 0 is the advanced search dialog and index 1 is the server
            // list editor, each looked up by its English key in FDResource.
            String [] sDlgnamesList = new String [2];
            sDlgnamesList [0] = FDResource.getString ("Advanced Search");
            sDlgnamesList [1] = FDResource.getString ("Edit My Server List");
            return sDlgnamesList ;
         }
         catch(Exception e)  
         {
            System.out.println (e.toString());
            e.printStackTrace();
         }
      }
      return null;
   }
   public int getAccessType(String sIP)
   {
      if (FieryDiscoveryUI.mNeverThrowException)
      {
         try {
            // -1 means there is no UI or the lookup failed, so callers must treat it as "unknown"
            // rather than as a real access type.
            if(m_UI == null) return -1; 
            return m_UI.mFDLoginPanel.getAccessType(sIP);
         }
         catch(Exception e)  
         {
            System.out.println (e.toString());
            e.printStackTrace();
         }
      }
      return -1;
   }
   public void setAccessType(String sIP, int nAccessType)
   {
      if (FieryDiscoveryUI.mLogCalls) System.out.println("setAccessType(), sIP = " + sIP + " nAccessType = " + nAccessType);
      if (FieryDiscoveryUI.mNeverThrowException)
      {
         try {
            if(m_UI == null) return; 
            m_UI.mFDLoginPanel.setAccessType (sIP, nAccessType);
         }
         catch(Exception e)  
         {
            System.out.println (e.toString());
            e.printStackTrace();
         }
      }
   }

   public String [] getSelectedServerIPs()
   {
      if (FieryDiscoveryUI.mLogCalls) System.out.println("getSelectedServerIPs()");
      if (FieryDiscoveryUI.mNeverThrowException)
      {
         try {
            if(m_UI == null) return null; 
            return m_UI.mFDLoginPanel.getSelectedServerIPs();
         }
         catch(Exception e)  
         {
            System.out.println (e.toString());
            e.printStackTrace();
         }
      }
      return null;
   }

   /**
    * Switching into multiple mode only updates the UI. Switching out of it reduces a selection of
    * several servers by calling selectFiery(null).
    */
   public void setMultipleMode (boolean bMode)
   {
      if (FieryDiscoveryUI.mLogCalls) System.out.println("setMultipleMode()");
      if (FieryDiscoveryUI.mNeverThrowException)
      {
         try {
            if(m_UI != null)
               m_UI.setMultipleMode (bMode);
            if(bMode) return;
            String [] selectedServers = getSelectedServerIPs();
            if(selectedServers == null) return;
            int nSelected = selectedServers.length;
            // For example, with three servers selected and bMode false, nSelected is 3, so
            // selectFiery(null) runs; with one server selected the selection is left as it is.
            if(nSelected > 1) selectFiery (null);      
         }
         catch(Exception e)  
         {
            System.out.println (e.toString());
            e.printStackTrace();
         }
      }
   }

   public int getUIWidth()
   {
      if (FieryDiscoveryUI.mLogCalls) System.out.println("getUIWidth()");
      if (FieryDiscoveryUI.mNeverThrowException)
      {
         try {
            if (m_UI != null)
            {
              int width = m_UI.getUIWidth();
              // This line prints the width whenever the UI exists, even when call logging is off.
              System.out.println("getUIWidth(), returns = " + width);
              return width;
            }
            return -1;
         }
         catch(Exception e)  
         {
            System.out.println (e.toString());
            e.printStackTrace();
         }
      }
      return -1;
   }

   public int getUIHeight()
   {
      if (FieryDiscoveryUI.mLogCalls) System.out.println("getUIHeight()");
      if (FieryDiscoveryUI.mNeverThrowException)
      {
         try {
            if (m_UI != null) return m_UI.getUIHeight();
            return -1;
         }
         catch(Exception e)  
         {
            System.out.println (e.toString());
            e.printStackTrace();
         }
      }
      return -1;
   }
   
   public int getUIMinimumHeight()
   {
      if (FieryDiscoveryUI.mLogCalls) System.out.println("getUIMinimumHeight()");
      if (FieryDiscoveryUI.mNeverThrowException)
      {
         try {
            if (m_UI != null) return m_UI.getUIMinimumHeight();
            return -1;
         }
         catch(Exception e)  
         {
            System.out.println (e.toString());
            e.printStackTrace();
         }
      }
      return -1;
   }

   public void setUIHeight(int nHeight)
   {
      if (FieryDiscoveryUI.mNeverThrowException)
      {
         try {
            if (m_UI != null) m_UI.setUIHeight (nHeight);
         }
         catch(Exception e)  
         {
            System.out.println (e.toString());
            e.printStackTrace();
         }
      }
   }

   public int getUIMinimumWidth()
   {
      if (FieryDiscoveryUI.mNeverThrowException)
      {
         try {
            if (m_UI != null) return m_UI.getUIMinimumWidth();
            return -1;
         }
         catch(Exception e)  
         {
            System.out.println (e.toString());
            e.printStackTrace();
         }
      }
      return -1;
   }
   public void setUIWidth(int nWidth)
   {
      if (FieryDiscoveryUI.mLogCalls) System.out.println("setUIWidth(), nWidth = " + nWidth);
      if (FieryDiscoveryUI.mNeverThrowException)
      {
         try {
            if (m_UI != null) m_UI.setUIWidth (nWidth);
         }
         catch(Exception e)  
         {
            System.out.println (e.toString());
            e.printStackTrace();
         }
      }
   }
   /**
    * Only logs, and only when call logging is enabled; it does not open anything.
    */
   public void activateEditMyFieryList()
   {
      if (FieryDiscoveryUI.mLogCalls) System.out.println("*** ERROR *** activateEditMyFieryList() not supported");
   }
 
   public void resetLogin(String sIP)
   {
      if (FieryDiscoveryUI.mLogCalls) System.out.println("resetLogin()");
      if (FieryDiscoveryUI.mNeverThrowException)
      {
         try {
            if (m_UI != null)
               m_UI.resetLogin (sIP);
         }
         catch(Exception e)  
         {
            System.out.println (e.toString());
            e.printStackTrace();
         }
      }
   }

   public void removeFiery(String sIP)
   {
      if (FieryDiscoveryUI.mLogCalls) System.out.println("removeFiery()");
      if (FieryDiscoveryUI.mNeverThrowException)
      {
         try {
            if(m_UI != null)          
               m_UI.removeFiery (sIP);
         }
         catch(Exception e)  
         {
            System.out.println (e.toString());
            e.printStackTrace();
         }
      }
   }
   
   public void setEnableAddButton (boolean enable)
   {
      if (FieryDiscoveryUI.mLogCalls) System.out.println("setEnableAddButton(), enable = " + enable);
      if (FieryDiscoveryUI.mNeverThrowException)
      {
         try {
            if(m_UI != null)
               m_UI.mFDButtonPanel.mAddButton.setEnabled (enable);
         }
         catch(Exception e)  
         {
            System.out.println (e.toString());
            e.printStackTrace();
         }
      }
   }

   public void setEnableRemoveButton (boolean enable)
   {
      if (FieryDiscoveryUI.mLogCalls) System.out.println("setEnableRemoveButton(), enable = " + enable);
      if (FieryDiscoveryUI.mNeverThrowException)
      {
         try {
            if(m_UI != null)
               m_UI.mFDButtonPanel.mTrashButton.setEnabled (enable);
         }
         catch(Exception e)  
         {
            System.out.println (e.toString());
            e.printStackTrace();
         }
      }
   }
   public   void notifyServerListChanged()
   {
      // trips is incremented inside the logging expression, so the counter only advances while
      // mLogCalls is true.
      if (FieryDiscoveryUI.mLogCalls) System.out.println("notifyServerListChanged(), trips = " + FieryDiscoveryUI.trips++);
      if (FieryDiscoveryUI.mNeverThrowException)
      {
         try {
            m_UI.mFDLoginPanel.notifyServerListChanged();
         }
         catch(Exception e)  
         {
            System.out.println (e.toString());
            e.printStackTrace();
         }
      }
   }
   public void showUI (boolean show)
   {
      if(FieryDiscoveryUI.mLogCalls) System.out.println ("showUI(), show = " + show);
      if(FieryDiscoveryUI.mNeverThrowException)
      {
            try{                                                                       
               // The debug window is started or stopped together with the panel's visibility.
               if(show) DebugWindow.startDebugWindow(false);
               else
                  DebugWindow.stopDebugWindow();             
               // The UI is added once at the top-left corner, because the null layout gives no
               // automatic placement.
               if(!m_UIAdded)
               {
                  m_UI.setLocation (0, 0);           
                  add (m_UI);
                  m_UIAdded = true;
               }              
               if(m_UI != null) m_UI.setVisible(show);
               setVisible (show);
               // Needed after adding a child to a null-layout container so that Swing lays it out
               // and repaints it.
               validate();   
            }
            catch(Exception e)
            {
               // Only a fixed message is printed here, without the exception or its stack trace.
               System.out.println("Exception in showUI()");
            }      
         }
      if(FieryDiscoveryUI.mLogCalls) System.out.println("showUI(), completed");
   }

   public void openServerList(Frame parent)    
   {
      // Needs both the profile path and the application type, which initializeFDBean or the
      // setters below provide; if either is null or empty, the call returns silently.
      if(m_sPath2INI == null || m_sPath2INI.length() == 0 || mAppType == null || mAppType.length() == 0 ) return;

      if (FieryDiscoveryUI.mNeverThrowException)
      {
         try {
            // Uses the same one-time attachment as showUI, so the list can be opened even if
            // showUI was never called.
            if(!m_UIAdded)
            {
               m_UI.setLocation (0, 0);           
               add (m_UI);
               m_UIAdded = true;
            }              

            m_UI.mFDLoginPanel.openServerList(parent);
            validate();
         }
         catch(Exception e)  
         {
            System.out.println (e.toString());
            e.printStackTrace();
         }
      }
   }
   
   public void selectFiery (String sIP)
   {
      if (FieryDiscoveryUI.mLogCalls) System.out.println("selectFiery(), sIP = " + sIP);
      if (FieryDiscoveryUI.mNeverThrowException)
      {
         try {
            // A null sIP is passed through unchanged; setMultipleMode relies on this to reduce a
            // multiple selection.
            m_UI.selectFiery (sIP);
         }
         catch(Exception e)  
         {
            System.out.println (e.toString());
            e.printStackTrace();
         }
      }
   }
      /**
       * Static and independent of the UI. It makes its own query object for the address and treats
       * any non-null ServerInfo reply as online, and it returns false when the query throws or the
       * flag is off.
       */
      public static boolean isServerOnline(String sIP)
   {
      if (FieryDiscoveryUI.mNeverThrowException)
      {
         try {
            HarmonyQuerys hq = new HarmonyQuerys (sIP);
            ServerInfo serverInfo = hq.getServerInfo();
            return serverInfo != null;
         }
         catch(Exception e)  
         {
            System.out.println (e.toString());
            e.printStackTrace();
         }
      }
      return false;
 }
   
   /**
    * Package-private setters, so code in the same package can supply the values that
    * openServerList requires without a full initializeFDBean.
    */
   void setProfilePath (String sPath2INI)        {m_sPath2INI = sPath2INI;}
   /**
    * Writes the static field, so the change applies to every instance.
    */
   void setAppType (String sAppType)          {mAppType = sAppType;}
      // ***** end of UI methods ********

	protected void fireEvent (EventInfo evtInfo)
	{
		// if we have no listeners, do nothing...
		if(tListeners != null && !tListeners.isEmpty())
		{
         // A new thread is started for each event only when at least one listener is registered,
         // and the caller returns without waiting for delivery.
         FireEventThread thread = new FireEventThread (evtInfo);
         thread.start();
		}
	}
}
