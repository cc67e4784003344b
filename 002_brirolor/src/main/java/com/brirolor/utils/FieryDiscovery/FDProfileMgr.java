/*
 * Keeps per-application lists of configured and selected server entries in a Hashtable, which is
 * serialized as a whole to a profile file, and coordinates file access through two marker files
 * beside it. Construction reads the file and builds m_tConfigServerList, keyed by IP address, from
 * every stored list whose key ends in "_ConfigServers". It then takes this application's config
 * and selected vectors from the table, or starts empty ones. A load waits for the write marker to
 * clear and holds the read marker while reading. A save waits for both markers to clear and holds
 * the write marker while writing. Mutators change the in-memory vectors, and commit puts both
 * vectors back under the application's keys and writes the whole table.
 */
package com.brirolor.utils.FieryDiscovery;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class FDProfileMgr
{
    /**
     * Whole profile contents, read from and written to m_file; the keys this class uses are the
     * application type plus "_ConfigServers" or "_SelectedServers", each mapping to a Vector of
     * FDServerInfo.
     */
    private Hashtable m_tPrefObj = new Hashtable();
    String m_sAppType;
    File m_file;
    /**
     * IP-keyed index of config servers across all applications; it is never saved itself, but is
     * rebuilt from the stored lists at construction and updated by add2ConfigServer4App and
     * changeConfigServerInfo.
     */
    private Hashtable m_tConfigServerList = new Hashtable();
    private Vector m_tAppConfigServerList;  // vector to hold each application's fiery list
    /**
     * Its first element is the current selection that getASelectedServerIP4App and
     * getASelectedServerInfo4App return.
     */
    private Vector m_tAppSelectedServerList;  // vector to hold each application's fiery list
    /**
     * Marker files in the profile's directory: a present read marker means a load is in progress,
     * and a present write marker means a save is in progress.
     */
    File m_signalRead;
    File m_signalWrite;


    public FDProfileMgr(String sPath, String sFileName, String sApp)
    {
        System.out.println("sPath = " + sPath + "\tsFileName = " + sFileName);
        // With no file name, sPath is the full profile path; when that path has no parent, the
        // markers are created relative to the working directory.
        if(sFileName == null) {
          m_file = new File(sPath);
        } else {
          m_file = new File(sPath, sFileName);
        }
        String path = m_file.getParent();
        String nameR = "sgnlRd.fd";
        String nameW = "sgnlWr.fd";
        m_signalRead = new File( path, nameR);
        m_signalWrite = new File( path, nameW);
        m_sAppType = sApp;
        // The table must be loaded before the IP index and this application's vectors are taken
        // from it.
        updateInputStream();
        fillAllServersHashtable(); // m_tConfigServerList is left to the last configured server for that IP address, right now.
        // check if hashtable holds a Vector of config servers for the application m_sAppType
        m_tAppConfigServerList = (Vector)getPrefObj(m_sAppType+"_ConfigServers");

        // A missing key yields null, so a new application starts with an empty list that reaches
        // the table only on commit.
        if(m_tAppConfigServerList == null) { // if it does not have a vector of config servers then
           // make one
           m_tAppConfigServerList = new Vector();
        }
        // A vector found here is the same object held in the table, so edits to it change the
        // table directly.
        m_tAppSelectedServerList = (Vector)getPrefObj(m_sAppType+"_SelectedServers");
        if(m_tAppSelectedServerList == null) { // if it does not have a vector of selected servers then
           // make one
           m_tAppSelectedServerList = new Vector();
        }
        System.out.println("loading: num selected servers: "+m_tAppSelectedServerList.size());

    }

    public FDProfileMgr(String sProfile, String sApp)
    {
        this( sProfile, null, sApp);
    }

    /**
     * Replaces m_tPrefObj with the table read from the file; on any caught failure, such as a
     * missing file, the previous table is kept. Only m_tPrefObj changes; the application vectors
     * and the IP index keep their earlier contents.
     */
    public void updateInputStream(){

        // Waits for any save in progress before creating the read marker, which the finally block
        // removes whether or not the read succeeds.
        checkReadPermissions();
        try {
            setReadPermissionsNone();
            ObjectInputStream tInputStream = new ObjectInputStream( new FileInputStream(m_file));
            m_tPrefObj = (Hashtable) tInputStream.readObject();
            if(m_tPrefObj == null){
                m_tPrefObj = new Hashtable();
            }
            tInputStream.close();
        }
        catch (ClassNotFoundException e) {
            System.out.println( "ClassNotFoundException caught: e = " + e.toString());
        }
        catch(OptionalDataException e){
            System.out.println( "OptionalDataException caught: e = " + e.toString());
        }
        catch (FileNotFoundException e) {
            System.out.println( "FileNotFoundException caught: e = " + e.toString());
        }
        catch (IOException e) {
            System.out.println( "IOException occurred.: e = " + e.toString());
        } finally {
            setReadPermissionsOn();
        }
    }

    /**
     * Writes the whole table over the file, including entries for other applications loaded
     * earlier.
     */
    public void savePrefFile()
    {
        // Proceeds only when neither marker exists, then holds the write marker while writing; the
        // finally block removes it even if writing fails.
        checkWritePermissions();
        try {
            setWritePermissionsNone();
            FileOutputStream fos = new FileOutputStream(m_file);
            ObjectOutputStream tOutputStream = new ObjectOutputStream( fos);
            boolean bRead = m_file.canRead();
            bRead = m_file.canWrite();
            tOutputStream.writeObject( m_tPrefObj);
            tOutputStream.close();
            fos.close();
        }
        catch ( FileNotFoundException e) {
            System.out.println( "FileNotFoundException caught: e = " + e.toString());
        }
        catch ( IOException e) {
            System.out.println( "IOException occurred.: e = " + e.toString());
        }
        finally {
            setWritePermissionsOn();
        }
    }

    /**
     * Deletes the read marker, ending the hold a load places on saves.
     */
    private void setReadPermissionsOn() {
            if(m_signalRead.exists()){
                m_signalRead.delete();
            }
    }

    private void setWritePermissionsOn() {
            if(m_signalWrite.exists()){
                m_signalWrite.delete();
            }
    }

    /**
     * Creates the read marker as an empty serialization stream; the checks in this class only test
     * whether it exists.
     */
    private void setReadPermissionsNone() {
        try {
            ObjectOutputStream tOutputStream = new ObjectOutputStream( new FileOutputStream(m_signalRead));
            tOutputStream.close();
        }
        catch ( FileNotFoundException e) {
            System.out.println( "FileNotFoundException caught: e = " + e.toString());
        }
        catch ( IOException e) {
            System.out.println( "IOException occurred.: e = " + e.toString());
        }
    }

    private void setWritePermissionsNone() {
        try {
            ObjectOutputStream tOutputStream = new ObjectOutputStream( new FileOutputStream(m_signalWrite));
            tOutputStream.close();
        }
        catch ( FileNotFoundException e) {
            System.out.println( "FileNotFoundException caught: e = " + e.toString());
        }
        catch ( IOException e) {
            System.out.println( "IOException occurred.: e = " + e.toString());
        }
    }

    /**
     * Polls the write marker once a second, up to ten times; if it is still present after about
     * ten seconds, it is deleted and the load goes ahead anyway.
     */
    private void checkReadPermissions(){
        boolean bRet = false;
        for(int i=0; i<10; i++){
            if(!m_signalWrite.exists()){
                bRet = true;
                break;
            } else {
                try {
                    Thread.sleep(1000);
                } catch(InterruptedException ex) {
                    System.out.println("FieryDiscoveryThread sleep failed: e = " + ex.toString());
                }
            }
        }
        if(!bRet){
            m_signalWrite.delete();
        }
    }

    // we will need both locks to our hashtable not being used if
    // we will save the file, otherwise we might get an EOFException().
    private void checkWritePermissions(){
        boolean bRet = false;
        // Same ten one-second polls, but both markers must be absent; after the limit, any marker
        // still present is deleted and the save proceeds.
        for(int i=0; i<10; i++){
            if(!m_signalWrite.exists() && !m_signalRead.exists()){
                bRet = true;
                break;
            } else {
                try {
                    Thread.sleep(1000);
                } catch(InterruptedException ex) {
                    System.out.println("FieryDiscoveryThread sleep failed: e = " + ex.toString());
                }
            }
        }
        if(!bRet){
            if(m_signalWrite.exists()){
                m_signalWrite.delete();
            }
            if(m_signalRead.exists()){
                m_signalRead.delete();
            }
        }
    }

    private Object getPrefObj( String sig)
    {
        Object obj = m_tPrefObj.get( sig);
        return obj;
    }

    private void setPrefObj( String sig, Object obj)
    {
        // The table keeps a reference to the object, so later edits to a stored vector are visible
        // in the table even before the next put.
        if ( m_tPrefObj.get( sig) != null)
        {
            m_tPrefObj.remove( sig);
        }
        m_tPrefObj.put( sig, obj);
    }

    private void removePrefObj( String sig)
    {
        if ( m_tPrefObj.get( sig) != null)
        {
            m_tPrefObj.remove( sig);
        }
    }

    public String getPath2Profile() {
        return m_file.getPath();
    }

    /**
     * Distinct IPs across all applications' config servers, in Hashtable enumeration order, which
     * is unspecified.
     */
    public Vector getConfigServerIPList() {
        Vector tIPList = new Vector();
        Enumeration enumeration = m_tConfigServerList.keys();
        while ( enumeration.hasMoreElements()) {
            String sKey = (String) enumeration.nextElement();
            tIPList.addElement(sKey);
        }
        return tIPList;
    }

    /**
     * One entry per IP from the index, as the same objects held there.
     */
    public Vector getConfigServerInfoList() {
        Vector tServerInfoList = new Vector();
        Enumeration e = m_tConfigServerList.elements();
        while(e.hasMoreElements()){
            FDServerInfo tServerInfo;
            tServerInfo = (FDServerInfo)e.nextElement();
            if(tServerInfo != null) {
                tServerInfoList.addElement(tServerInfo);
            }
        }
        return tServerInfoList;
    }

    /**
     * Null entries are skipped and repeated IPs are kept once, in order of first appearance.
     */
    public Vector getConfigServerIPList4App() {
        Vector tIPList = new Vector();
        String sIP;
        Enumeration e = m_tAppConfigServerList.elements();
        while(e.hasMoreElements()){
            FDServerInfo tServerInfo;
            tServerInfo = (FDServerInfo)e.nextElement();
            if(tServerInfo != null) {
                sIP = tServerInfo.getIPAddress();
                if(!tIPList.contains(sIP)) {
                    tIPList.addElement(sIP);
                }
            }
        }
        return tIPList;
    }
    public Vector getConfigServerInfoList4App() {
        Vector serverInfoList = new Vector();
        Enumeration e = m_tAppConfigServerList.elements();
        while(e.hasMoreElements()){
            FDServerInfo serverInfo;
            serverInfo = (FDServerInfo)e.nextElement();
            if(serverInfo != null) {
                // Access types outside 0 to 6 are overwritten with 6 on the stored objects
                // themselves, so the change stays in the application list and is saved by the next
                // commit.
                if ((serverInfo.getAccessType() >= 0) && (serverInfo.getAccessType() <= 6)) {
                    // valid;
                }
                else {
                   // invalid, set to 6
                   serverInfo.setAccessType(6);
                }
                serverInfoList.addElement(serverInfo);
            }
        }
        return serverInfoList;
    }

    public Vector getSelectedServersIPList4App() {
        Vector tIPList = new Vector();
        String sIP;
        Enumeration e = m_tAppSelectedServerList.elements();
        while(e.hasMoreElements()){
            FDServerInfo tServerInfo;
            tServerInfo = (FDServerInfo)e.nextElement();
            if(tServerInfo != null) {
                sIP = tServerInfo.getIPAddress();
                if(!tIPList.contains(sIP)) {
                    tIPList.addElement(sIP);
                }
            }
        }
        return tIPList;
    }
    public Vector getSelectedServersInfoList4App() {
        Vector tServerInfoList = new Vector();
        Enumeration e = m_tAppSelectedServerList.elements();
        while(e.hasMoreElements()){
            FDServerInfo tServerInfo;
            tServerInfo = (FDServerInfo)e.nextElement();
            if(tServerInfo != null) {
                tServerInfoList.addElement(tServerInfo);
            }
        }
        return tServerInfoList;
    }

    /**
     * The front of the selected list is the current selection; setASelectedServerIP4App moves the
     * chosen server there.
     */
    public String getASelectedServerIP4App() {
        Vector tSelectedServers = getSelectedServersIPList4App();
        if (tSelectedServers.isEmpty()) return null;
        System.out.println("getASelectedServerIP4App returning: "+ (String)tSelectedServers.firstElement());
        return (String)tSelectedServers.firstElement();
    }
    public FDServerInfo getASelectedServerInfo4App() {
        Vector tSelectedServers = getSelectedServersInfoList4App();
        if (tSelectedServers.isEmpty()) return null;
        return (FDServerInfo)tSelectedServers.firstElement();
    }

    /**
     * Replaces entries by IP address: in the index only if that IP is already present, and in the
     * first matching entry of this application's config and selected lists, keeping their
     * positions. It then commits to disk.
     */
    public void changeConfigServerInfo(FDServerInfo tServerInfo) {
        // change listing in general list
        FDServerInfo tServerList = (FDServerInfo)m_tConfigServerList.get( tServerInfo.getIPAddress());
        if (tServerList != null) {
          m_tConfigServerList.put( tServerInfo.getIPAddress(), tServerInfo);
        }

        // change listing in config vector
        for (int ii=0; ii<m_tAppConfigServerList.size(); ii++) {
            tServerList = (FDServerInfo)m_tAppConfigServerList.elementAt(ii);
            if (tServerList.getIPAddress().equals(tServerInfo.getIPAddress())) {
                // Removing and then inserting at ii keeps the entry at the same position in the
                // list.
                m_tAppConfigServerList.removeElementAt(ii);
                m_tAppConfigServerList.insertElementAt(tServerInfo, ii);
                break;
            }
        }

        // change listing in selected vector
        for (int ii=0; ii<m_tAppSelectedServerList.size(); ii++) {
            tServerList = (FDServerInfo)m_tAppSelectedServerList.elementAt(ii);
            if (tServerList.getIPAddress().equals(tServerInfo.getIPAddress())) {
                System.out.println("change config selected: "+ tServerInfo.getIPAddress());
                m_tAppSelectedServerList.removeElementAt(ii);
                m_tAppSelectedServerList.insertElementAt(tServerInfo, ii);
                break;
            }
        }
        commit();
    }

    /**
     * Moves the server with this IP to the front of the selected list, or inserts the index entry
     * for it at the front; an IP unknown to both leaves the list as it is. The same IP is also
     * moved to the front of the config list. The selected vector is put into the table but is
     * written to the file only by commit.
     */
    public void setASelectedServerIP4App(String sIPAddress) {
        System.out.println("setASelectedServerIP4App: "+ sIPAddress);
        boolean bFound = false;
        if (!m_tAppSelectedServerList.isEmpty()) {
            for (int ii=0; ii< m_tAppSelectedServerList.size(); ii++) {
                FDServerInfo tSelectedServers = (FDServerInfo)m_tAppSelectedServerList.elementAt(ii);
                if (tSelectedServers.getIPAddress().equals(sIPAddress)) {
                    // Example: selected [A, B, C] with B chosen becomes [B, A, C].
                    if (ii != 0) {
                      m_tAppSelectedServerList.removeElementAt(ii);
                      m_tAppSelectedServerList.insertElementAt(tSelectedServers, 0);
                    }
                    bFound = true;
                    break;
                }
            }
        }
        if (!bFound) {
            // Falls back to the all-applications index, so a server configured only by another
            // application can become selected here.
            FDServerInfo tSelectedServers = (FDServerInfo)m_tConfigServerList.get( sIPAddress);
            if (tSelectedServers != null) {
                m_tAppSelectedServerList.insertElementAt(tSelectedServers, 0);
                System.out.println("insert selected: "+ tSelectedServers.getIPAddress());
            }
        }

        // check also in configured list - make that one first too

        if (!m_tAppConfigServerList.isEmpty()) {
            // Only reorders an existing entry; an IP absent from the config list is not added to
            // it.
            for (int ii=0; ii< m_tAppConfigServerList.size(); ii++) {
                FDServerInfo tSelectedServers = (FDServerInfo)m_tAppConfigServerList.elementAt(ii);
                if (tSelectedServers.getIPAddress().equals(sIPAddress)) {
                    if (ii != 0) {
                      m_tAppConfigServerList.removeElementAt(ii);
                      m_tAppConfigServerList.insertElementAt(tSelectedServers, 0);
                    }
                    break;
                }
            }
        }
        System.out.println("setASelectedServerIP4App: "+ sIPAddress);
        setPrefObj(m_sAppType+"_SelectedServers", m_tAppSelectedServerList);
    }
    /**
     * Refills the existing vector instead of replacing it, so a table entry holding this object
     * sees the new contents. newList must not be null; an empty list simply clears the selection.
     */
    public void resetSelected(Vector newList) {
        m_tAppSelectedServerList.removeAllElements();
        if (!newList.isEmpty()) {
           for (int ii=0; ii< newList.size(); ii++) {
              FDServerInfo tServerInfo = (FDServerInfo)newList.elementAt(ii);
              m_tAppSelectedServerList.addElement(tServerInfo);
           }
        }
    }
    /**
     * Same refill as resetSelected, for the config list; nothing is written until commit.
     */
    public void resetConfigured(Vector newList) {
        m_tAppConfigServerList.removeAllElements();
        if (!newList.isEmpty()) {
           for (int ii=0; ii< newList.size(); ii++) {
              FDServerInfo tServerInfo = (FDServerInfo)newList.elementAt(ii);
              m_tAppConfigServerList.addElement(tServerInfo);
           }
        }
    }
    /**
     * Appends only when no entry in this application's list has the same IP, and in that case also
     * makes it the index entry for that IP. Not saved until commit.
     */
    public void add2ConfigServer4App(FDServerInfo tServerInfo) {
        FDServerInfo tExistingServerInfo;
        boolean bExist = false;
        String sIP;
        Enumeration e = m_tAppConfigServerList.elements();
        while(e.hasMoreElements()){
            tExistingServerInfo = (FDServerInfo)e.nextElement();
            if(tExistingServerInfo != null) {
                sIP = tExistingServerInfo.getIPAddress();
                if(tServerInfo.getIPAddress().equals(sIP)) {
                    bExist = true;
                }
            }
        }
        if(!bExist) {
            m_tAppConfigServerList.addElement(tServerInfo);
            m_tConfigServerList.put( tServerInfo.getIPAddress(), tServerInfo);
        }
    }


// check if nickname is taken
    public boolean isNicknameTaken(String nickName) {
        FDServerInfo tServerInfo;
        if (m_tAppConfigServerList != null) {
          if (!m_tAppConfigServerList.isEmpty()) {
            Enumeration e = m_tAppConfigServerList.elements();
            while(e.hasMoreElements()){
                tServerInfo = (FDServerInfo)e.nextElement();
                if(tServerInfo != null) {
                    String nick = tServerInfo.getNickName();
                    if (nick != null) {
                       if (nickName.equals(nick)) {
                         return true;
                       }
                    }

                }
            }
          }

        }
        return false;
    }
   /**
    * Puts both application vectors under their keys, which makes a new application's lists part of
    * the table, then writes the whole table.
    */
   public void commit()
   {
      System.out.println("committing on m_tAppConfigServerList = "+m_tAppConfigServerList.size());
      setPrefObj(m_sAppType+"_ConfigServers",m_tAppConfigServerList);
      setPrefObj(m_sAppType+"_SelectedServers",m_tAppSelectedServerList);
      savePrefFile();
   }



    // store the info server list in an hash table
    private void fillAllServersHashtable() {

        // Indexes every entry of each list whose key ends in "_ConfigServers"; when two lists
        // share an IP, which one wins depends on the table's enumeration order.
        Enumeration enumeration = m_tPrefObj.keys();
        while ( enumeration.hasMoreElements()) {
            String sKey = (String) enumeration.nextElement();
            if (sKey.endsWith("_ConfigServers")) {
                Vector configServerList = (Vector)m_tPrefObj.get( sKey);
                FDServerInfo tServerInfo;
                if (configServerList != null) {
                    for (int ii=0; ii< configServerList.size(); ii++) {
                        tServerInfo = (FDServerInfo)configServerList.elementAt(ii);
                        m_tConfigServerList.put( tServerInfo.getIPAddress(), tServerInfo);
                    }
                }
            }
        }
    }
}
