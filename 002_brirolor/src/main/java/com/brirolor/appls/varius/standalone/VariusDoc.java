/*
 * Keeps the data behind a resource tree and a table: each connected server has a LevelCellManager
 * stored under its name, and the tree shows the server, a PPML class node, then that server's
 * first-level cells. Tree selection events drive selectActionPerformed, which counts the tokens in
 * the selected path string to find the depth. It then fills the table model with that level's
 * cells and pushes object counts and sizes to the main frame. addServer, refreshView and the
 * cache-removal methods reload from the server and bring the tree back in step. A separate
 * sequence connects the server handle, asks whether a password is needed and verifies it, and
 * cleanUp disconnects.
 */
package com.brirolor.appls.varius.standalone;

import com.brirolor.appls.varius.model.FirstLevelCell;
import com.brirolor.appls.varius.model.LevelCellManager;
import com.brirolor.appls.varius.model.SecondLevelCell;
import com.brirolor.appls.varius.model.TempLevelCell;
import com.brirolor.appls.varius.resource.VariusResource;
import com.brirolor.harmony10.HarmonyAUTH;
import com.brirolor.harmony10.HarmonyINIT;
import com.brirolor.harmony_core.HarmonyServerHandle;

import java.io.IOException;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

public class VariusDoc implements TreeExpansionListener, TreeSelectionListener{
    /**
     * Levels are token counts of the selected path string: root alone gives 1, root plus server
     * gives 2, adding the PPML node gives 3, and adding an environment gives 4.
     */
    private final int ENVIRONMENT_OBJ_LEVEL = 5;
    private final int ENVIRONMENT_LEVEL = 4;
    private final int PPML_LEVEL  = 3;
    private final int SERVER_LEVEL = 2;
    private final int SERVERS_LEVEL = 1;      /* i.e. VDP Servers level*/

    private LevelCellManager          mLevelCellManager;
    private Vector                    mTreeCellSelectionListeners;
    private Vector                    mServerListeners;
    private VariusResourcesTree       mTree;
    private JTable                    mTable;
    /**
     * Maps server name to its LevelCellManager; when it becomes empty, removeServer tells the
     * frame that no server is connected.
     */
    private Hashtable                 mServerLevelCellManagerTable;
    /**
     * Set only when an environment node is selected; removeCache and removeCacheSource act on it.
     */
    private FirstLevelCell            mCurrentVDPCell = null;         /* cell level is environment */
    private String                    mCurrentServer;
    private TreePath                  mCurrentPath;
    private HarmonyServerHandle       server_handle;
    private HarmonyINIT               init;
    private HarmonyAUTH               m_authClient;
    /**
     * False until isPasswordRequired sets it, so verfiyPassword accepts any password before that
     * call.
     */
    private boolean                   mNeedPassword;
    private String                    mUserLevel = "admin"; // the user string is hardcoded for now.

    private VariusMainFrame           mFrame;

    public VariusDoc(VariusMainFrame frame, VariusResourcesTree tree, JTable table) {
        this.mFrame = frame;
        this.mTree = tree;
        mTree.addTreeExpansionListener(this);
        mTree.addTreeSelectionListener(this);
        mServerLevelCellManagerTable = new Hashtable();
        mTreeCellSelectionListeners  = new Vector();
        this.mServerListeners = new Vector();
        this.mTable = table;
        server_handle = new HarmonyServerHandle();
        init = new HarmonyINIT();
        m_authClient = new HarmonyAUTH();
    }
    
    /**
     * The manager is replaced only after loading succeeds. On an IOException this returns false
     * with nothing reported.
     */
    private synchronized boolean connect(String server){
        // The new manager is loaded before it is assigned, so a failed load leaves
        // mLevelCellManager at its previous value.
        try{
            LevelCellManager manager = new LevelCellManager(server);
            manager.createFirstLevelCells();
            mLevelCellManager = manager;
            return true;
        }
        catch(IOException e){ 
		   // server is down; this is not reported to the user
		}
        return false;
	}

    // returns true if added server
    // returns false if could not find server
    public synchronized boolean addServer(String server){
      
        // addTreeServerNode reads mLevelCellManager, so it must run only after connect has just
        // succeeded and set it.
        if(connect(server)){
            addTreeServerNode(server);
            this.mCurrentServer = server;
            return true;
        }
        return false;
    }
    
    private void addTreeServerNode(String server){
        /* if tree node doesn't exist, then create tree node for server;
		 * otherwise, synchronize tree structure with new content.
		 */
		DefaultMutableTreeNode serverNode = mTree.getServerNode(server);
		DefaultMutableTreeNode classNode;
        // A reconnect to the same server replaces the old manager under the same key.
        mServerLevelCellManagerTable.put(server, mLevelCellManager);
        if(serverNode == null){     /* i.e. serverTreeNode doesn't exsit */
			serverNode = mTree.addObject(null,server);
			String className = new String(VariusResource.getString("PPML"));
			classNode = mTree.addObject(serverNode, className);
            int firstLevelSize = mLevelCellManager.size();
			for(int ii=0; ii<firstLevelSize; ii++){
				String cellName = mLevelCellManager.getCellName(ii);
                mTree.addObject(classNode, cellName);
			}
        }
        else{                       /* i.e. serverTreeNode exists */
		    // Merges the old children with the new name list in order. For each old child, record
		    // marks the next unplaced new name. Searching from record, a match inserts the skipped
		    // names before the child; no match removes it. Example: old [A, C, D], new [A, B, C,
		    // E]: A matches and record becomes 1; C matches at 2, so B goes in before it and
		    // record becomes 3; D is not found and is removed; the tail loop appends E, giving [A,
		    // B, C, E].
		    int record = 0;         /** record the oldCellChildren index that is equal to the first level primitive string */
            classNode = (DefaultMutableTreeNode)serverNode.getChildAt(0);
            int firstLevelSize = mLevelCellManager.size();
            String[] strings = new String[firstLevelSize];
			for(int ii=0; ii<firstLevelSize; ii++){
				String cellName = mLevelCellManager.getCellName(ii);
                strings[ii] = cellName;
			}
			int numberOfOldChildren = classNode.getChildCount(); 
		    int numberOfNewlyAddedChildren = 0; 
			int numberOfRemovedOldChildren = 0; 
		    for(int ii=0; ii<numberOfOldChildren; ii++){
				// The current position of old child ii shifts right by each insertion and left by
				// each removal made so far.
				DefaultMutableTreeNode node= (DefaultMutableTreeNode)classNode.getChildAt(ii+numberOfNewlyAddedChildren-numberOfRemovedOldChildren);
				String name = (String)node.getUserObject();
				// When record equals firstLevelSize, every new name is already placed, so every
				// remaining old child is removed.
				if(record != firstLevelSize){
					int jj = record;
					for(; jj<firstLevelSize; jj++)
						if(name.equals(strings[jj]))
						{
							int n=0;
							for(int kk=record; kk<jj; kk++){
								String cellName = mLevelCellManager.getCellName(kk);
								mTree.addObject(classNode, cellName,
												ii+numberOfNewlyAddedChildren-numberOfRemovedOldChildren+n);
								n++;
							}
							numberOfNewlyAddedChildren+=n;
							record = jj+1;
							break;
						}
					// The search ran off the end without a match, so this old name is absent on
					// the server.
					if(jj == firstLevelSize){
						mTree.removeNode(node);
						numberOfRemovedOldChildren++;
					}
				}
				else{
					mTree.removeNode(node);
					numberOfRemovedOldChildren++;
				}
		    }
		    // Appends new names that come after the last matched old child.
		    for(int ii=record; ii<firstLevelSize; ii++)
			{
				String cellName = mLevelCellManager.getCellName(ii);
				mTree.addObject(classNode, cellName);
			}
        }
    }
    
    public void removeCurrentServer(){
        removeServer(this.mCurrentServer);
    }

    /**
     * The no-server check runs even when the server had no tree node, so the frame is told if the
     * table is already empty.
     */
    private void removeServer(String server){
        DefaultMutableTreeNode serverNode = mTree.getServerNode(server);
        if(serverNode!=null){
            mTree.removeNode(serverNode);
            mTree.selectRootNode();
            LevelCellManager manager = (LevelCellManager)mServerLevelCellManagerTable.get(server);
            mServerLevelCellManagerTable.remove(server);
        }
        if(mServerLevelCellManagerTable.size()==0) {
            noServerConnected();
        }
    }
    
    /**
     * Expansion events are only logged; expanding does not load anything.
     */
    public void treeExpanded(TreeExpansionEvent e) {
        System.out.println(new StringBuffer("Tree-expanded event detected:").append(e.getPath()).toString());
    }
    
    public void treeCollapsed(TreeExpansionEvent e) {
        System.out.println(new StringBuffer("Tree-Collapsed event detected:").append(e.getPath()).toString());
    }
        
    // TreeSelectionListener
    public void valueChanged(TreeSelectionEvent e) {
        
        /* ignore the event when no tree node is currently selected */
        DefaultMutableTreeNode node = mTree.getCurrentNode();
        // A selection change that leaves no current node, such as a cleared selection, is ignored.
        if(node==null){
            return;
        }
        mCurrentPath = e.getPath();
        selectActionPerformed();
    }
    
    /**
     * Reconnects the current server to resync its tree; if the server is unreachable, its node and
     * manager are dropped. It then rebuilds the table from mCurrentPath, so a node must have been
     * selected before.
     */
    public void refreshView(){
        if(mCurrentServer==null){
            return;
        }
        if(!addServer(mCurrentServer)){
            removeServer(mCurrentServer);
        }
        selectActionPerformed();
    }
	
    /**
     * Example: a path printed as "[root, srv, PPML, env1]" splits on commas and brackets into 4
     * tokens, "root", " srv", " PPML", " env1"; the leading spaces are why names are trimmed.
     */
    private synchronized void selectActionPerformed(){
	    VariusTableDataModel dataModel = (VariusTableDataModel)mTable.getModel();
	    String path = mCurrentPath.toString();
	    StringTokenizer st = new StringTokenizer(path, ",[]"); 
	    // Defaults before the level is known: cell actions off and server actions on; the root
	    // case below turns server actions off again.
	    cellSelected(false);
	    serverSelected(true);
	    int numberOfTokens = st.countTokens();
	    // if only one node is selected
	    if(numberOfTokens<=1){
	        // At the root no server is current, which also makes refreshView a no-op until a
	        // server node is chosen.
	        mCurrentServer = null;
	        mLevelCellManager = null;
	        serverSelected(false);
	        dataModel.setModelData(getRootLevelTableData());
	        return;
	    }
	    
	    // getToken consumes tokens from st, which is why the environment branch builds a fresh
	    // tokenizer before reading token 3.
	    mCurrentServer = getToken(st, 1);
	    if (mCurrentServer != null) 
	        mCurrentServer = mCurrentServer.trim();
	    mLevelCellManager = (LevelCellManager)(mServerLevelCellManagerTable.get(mCurrentServer));
	            
	    if(numberOfTokens == SERVER_LEVEL){ /* i.e. PPML module level */
	        dataModel.setModelData(getServerLevelTableData());
	        // The server level shows one summary row, so the object count is fixed at 1.
	        mFrame.setNumberOfObjects(1);     /*PPML is 1 cell*/
	        mFrame.setTotalSize(mLevelCellManager.getTotal());
	    }
	            
	    if(numberOfTokens == PPML_LEVEL){ /* i.e. Environment level */
	        int numberOfEnvironments = mLevelCellManager.size();
	        Vector firstLevelCells = new Vector();
	        for(int ii=0; ii<numberOfEnvironments; ii++){
	            String cellName = mLevelCellManager.getCellName(ii);
	            firstLevelCells.addElement(mLevelCellManager.getCell(cellName, false));
	        }
	        dataModel.setModelData(getTypeLevelTableData());  /* i.e. all VDP environments */
	        mFrame.setNumberOfObjects(mLevelCellManager.size());
	        mFrame.setTotalSize(mLevelCellManager.getTotal());
	        return;
	    }
	            
	    // Token 3 is the environment name, matched against the current manager's cell names.
	    if(numberOfTokens == ENVIRONMENT_LEVEL){ /* i.e. Environment Object level */
	        st = new StringTokenizer(path, ",[]");
	        String environment = getToken(st, 3);
	        if(environment != null)
	            environment = environment.trim();
	        int numberOfEnvironments = mLevelCellManager.size();
	        for(int ii=0; ii<numberOfEnvironments; ii++){
	            if(environment.equals(mLevelCellManager.getCellName(ii))){
	
	                /**
	                 * set mCurrentVDPCell and populate dataModel
	                 */
	                mCurrentVDPCell = mLevelCellManager.getCell(environment, true);
	                // A null cell means the server no longer has this environment; the tree node
	                // is removed and the root selected before the error is shown.
	                if(mCurrentVDPCell != null)
	                {
	                    dataModel.setModelData(getEnvironLevelTableData());   /* i.e. jobIds in the environment */
	                    cellSelected(true);
	                    mFrame.setNumberOfObjects(mCurrentVDPCell.size());
	                    mFrame.setTotalSize(mCurrentVDPCell.getTotalSize());
	
	               }
	               else 
		       {
                       //--- to make sure that the selectState of tree is also at root node.
                       mTree.removeCurrentNode();
                       mTree.selectRootNode();
		       showError(VariusResource.getString("The environment was deleted from the server. The information is no longer available"));
	               }
	               return;
	            }
	         }
		   //--- to make sure that the selectState of tree is also at root node.
		    mTree.selectRootNode();
		   // Reached when no cell name matches; the root is selected but the stale node stays in
		   // the tree.
		   showError(VariusResource.getString("The environment was deleted from the server. The information is no longer available"));
		   return;
		}
	}

    public void removeCache() {
		try {
			// With true the tree node is kept and the table is rebuilt from the same selection; an
			// IOException is treated as the environment having vanished.
			mLevelCellManager.deleteFirstLevelCell(mCurrentVDPCell, true);
			selectActionPerformed();
	    } catch (IOException e) {
		    // environment probably has been removed from server
		    mTree.removeCurrentNode();
		    mTree.selectRootNode();
		    showError(VariusResource.getString("The environment was deleted from the server. The information is no longer available"));
	    }
    }

    public void removeCacheSource() {
    	try {
			// With false the environment's tree node is removed and the root selected, so nothing
			// stays selected on it.
			mLevelCellManager.deleteFirstLevelCell(mCurrentVDPCell, false);
			mTree.removeCurrentNode();
			mTree.selectRootNode();
    	} catch (IOException e) {
		    // environment probably has been removed from server
		    mTree.removeCurrentNode();
		    mTree.selectRootNode();
		    showError(VariusResource.getString("The environment was deleted from the server. The information is no longer available"));
        }
    }
    
    /**
     * index is zero-based among the tokens still left; out of range it returns null without
     * consuming anything, otherwise it consumes index + 1 tokens. Example: 4 tokens and index 3
     * skip three and return the fourth.
     */
    private String getToken(StringTokenizer st, int index){
        if(index<0||index>st.countTokens()-1)
            return null;
        for(int ii=0; ii<index; ii++)
            st.nextToken();
        return st.nextToken();
    }
    /**
     * The root level has no table rows.
     */
    private Vector getRootLevelTableData(){
        Vector results = new Vector();
        return results;
    }
    private Vector getServerLevelTableData(){
        Vector results = new Vector();
        if(mLevelCellManager==null)
            return results;
            
        // One synthetic row named PPML holding the server's total source and cache file sizes; the
        // last field is always 0 here.
        TempLevelCell cell = new TempLevelCell("PPML",
                                               mLevelCellManager.getTotalSource().getFileSize(),
                                               mLevelCellManager.getTotalCache().getFileSize(),
                                               0L);
        results.addElement(cell);			       
        return results;
    }
    private Vector getTypeLevelTableData(){
        Vector results = new Vector();
        if(mLevelCellManager==null)
            return results;
        for(int i=0; i<mLevelCellManager.size(); i++){
            FirstLevelCell cell = mLevelCellManager.getCell(i);
            results.addElement(cell);
        }
        return results;
    }
    private Vector getEnvironLevelTableData(){
        Vector results = new Vector();
        if(mLevelCellManager==null)
            return results;
        if(mCurrentVDPCell==null)
            return results;
        for(int i=0; i<mCurrentVDPCell.size(); i++){
            SecondLevelCell cell = mCurrentVDPCell.getSecondLevelCell(i);
            results.addElement(cell);
        }
        return results;
    }
    
    private void cellSelected(boolean selected){
        mFrame.cellSelected(selected);
    }
    
    private void serverSelected(boolean selected){
        mFrame.serverSelected(selected);
    }
    
    private void noServerConnected(){
        mFrame.noServerConnected();
    }
    
    /**
     * Relies on isPasswordRequired having connected server_handle first; any nonzero code from the
     * auth client counts as a wrong password, and strings are converted with the platform default
     * charset.
     */
    public boolean verfiyPassword(String password){
    	
    	if(!mNeedPassword) {
    	    return true;
    	}
    	
    	int result = m_authClient.verifyPassword(server_handle, mUserLevel.getBytes(), password.getBytes(), null);
    	if(result != 0)
	   return false;
	else 
	   return true;
    }

    public boolean isPasswordRequired(String serverAddress)throws IOException{
    	// Each call connects the shared server_handle again, and later password checks use that
    	// handle.
    	int r = init.connectToServer(serverAddress.getBytes(),	null, null, server_handle, null);
    	if (r != 0) {
        	throw new IOException("Error connecting to server");
        }
        
        // Out-parameter arrays: the single user name is sent in userNames, num holds the count of
        // 1, and temp[0] receives the answer.
        byte[][] userNames = new byte[1][0]; 
        int[] num = new int[1]; // currently num = 1
    	num[0] = 1;
        boolean[] temp = new boolean[1];
        
        userNames[0] = mUserLevel.getBytes();
        
        int rc = m_authClient.needPassword(server_handle, userNames, temp, num, null);
        if (rc != 0) {
            // If the query fails, a password is assumed to be needed, so verfiyPassword will not
            // accept everything afterwards.
            mNeedPassword = true;
            throw new IOException("Error querying password requirement");
        }
        mNeedPassword = temp[0];
    	return mNeedPassword;
    }
   	
    public void cleanUp() {
  	  if(init != null) {
  		init.disconnectFromServer(server_handle, null);
  		// Nulling init makes a second cleanUp harmless, but isPasswordRequired must not be called
  		// afterwards because it uses init.
  		init = null;
  	  }
    }
    private void showError(String errMsg){
        mFrame.showError(errMsg);
    }
   
}
