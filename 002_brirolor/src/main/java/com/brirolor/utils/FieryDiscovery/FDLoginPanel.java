/*
 * Shows a fixed header row above a vertically scrolling stack of FieryLoginPanel rows, one per
 * server, and keeps each row's selection, access type and monitor state in step with FDProfileMgr
 * and the owning FieryDiscoveryUI. getConfiguredServers fills mFieryLoginPanels from the profile
 * manager, restores the saved selection and makes sure some row is selected. addFiery and
 * removeFiery change the list, and updateFDPanelList renumbers the rows so each row's index
 * matches its position in mFieryLoginPanels. Selection goes through selectItem, the arrow handlers
 * and selectFiery, which refresh the trash and reset buttons through updateButtons. Rows are found
 * by IP address, which is the key throughout.
 */
package com.brirolor.utils.FieryDiscovery;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Panel holding the header panel and a scrollable list of fiery login panels.
 */
public class FDLoginPanel extends JPanel implements IFierySearchNotify, SearcherListener
{
	/**
	 * Viewport content that reports its current size as both preferred and minimum size, so the
	 * scroll range follows whatever height FDLoginPanel.doLayout gives it with setSize rather than
	 * a size a layout manager computes.
	 */
	static class LoginPanel extends JPanel
	{
		private final FDLoginPanel fdLoginPanel;

		public LoginPanel(FDLoginPanel fdLoginPanel)
		{
		    this.fdLoginPanel = fdLoginPanel;
			// The owner replaces this null layout with a left-aligned FlowLayout right after
			// construction.
			setLayout(null);
		}

		public Dimension getPreferredSize()
		{
			return new Dimension(getSize().width, getSize().height);
		}

		public Dimension getMinimumSize()
		{
			return new Dimension(getSize().width, getSize().height);
		}
	}


    /**
     * Field selectors passed as the second argument of getServerList.
     */
    private final int SERVER_NAME = 0;
    private final int IP_ADDRESS = 1;
    private final int FD_INFO = 2;

	/**
	 * Filters passed as the first argument of getServerList; their values differ from the field
	 * selectors above.
	 */
	private final int MONITORED_SERVERS = 100;
	private final int UNMONITORED_SERVERS = 101;
	private final int ONLINE_SERVERS = 102;
	private final int OFFLINE_SERVERS = 103;
	private final int CONFIG_SERVERS = 104;

	/**
	 * Set to this in openServerList so the dialog thread can hand the panel to ServerListDialog.
	 */
	FDLoginPanel mFDLoginPanel;
  	private HeaderPanel mHeaderPanel;
   	private JScrollPane mScrollPane;
   	private LoginPanel mLoginPanel;
   	/**
   	 * When false, selectFiery and the plain branch of selectItem clear other rows first, and the
   	 * shift and ctrl branches of selectItem are not taken.
   	 */
   	public  boolean mMultipleSelectMode;
   	private FDProfileMgr mFDProfileMgr;
   	/**
   	 * Rows in display order; a row's getIndex() must equal its position here, because removeFiery
   	 * and selectItem index this vector with it.
   	 */
   	public Vector mFieryLoginPanels=new Vector();
   	/**
   	 * Keyed by IP address; addDevice writes into these entries and updateDone applies them to the
   	 * rows and then clears the table.
   	 */
   	protected Hashtable mNewInfoList=new Hashtable(); // temp info that are changed, but are not yet applied.
	/**
	 * Cleared for the duration of getConfiguredServers and set again at its end.
	 */
	private boolean mSave = true;
	private Dialog mDialog;

	private int m_nColumnMask;

	public FieryDiscoveryUI mFieryDiscoveryUI;

	private String m_sAppType;  // just stores app type;
	private String m_sPath2INI;	// stores the ini path;

	// Needed for harmony search
	private FDServerInfo mFoundFDServerInfo;


    public FDLoginPanel(FieryDiscoveryUI caller, int nColumnMask, boolean bMultipleSelectMode, FDProfileMgr prefMgr, String sAppType, String sPath2INI)
    {
        mFieryDiscoveryUI=caller; // parent panel.
    	m_sAppType=sAppType;
    	m_sPath2INI=sPath2INI;
		mMultipleSelectMode=bMultipleSelectMode;
		mFDProfileMgr=prefMgr;
        m_nColumnMask=nColumnMask;

        // Null layout because doLayout places the header and the scroll pane by hand.
        setLayout(null);

    	mHeaderPanel=new HeaderPanel(nColumnMask);
        add(mHeaderPanel);
        mLoginPanel= new LoginPanel(this);

		// Zero gaps and full-width rows (set in doLayout) make FlowLayout wrap every row onto its
		// own line, so the rows stack vertically with no space between them.
		mLoginPanel.setLayout(new FlowLayout(FlowLayout.LEFT,0,0));
		// No horizontal scrollbar is needed because doLayout makes every row as wide as this
		// panel.
		mScrollPane=new JScrollPane(mLoginPanel, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		add(mScrollPane);
	}

	private boolean mAddNotifyCalled = false;
	/**
	 * scrollSelectedToVisible does nothing until this flag is set, so a selection made while the
	 * panel is being built is scrolled into view once the panel is added to a displayable
	 * hierarchy.
	 */
	public void addNotify()
	{
		super.addNotify();

		mAddNotifyCalled = true;
		// get scrollbars in correct position
		scrollSelectedToVisible();
	}

	/**
	 * Places the header at the top with the fixed HeaderPanel.kHeight, widens every row to the
	 * panel width, then sizes mLoginPanel so the scroll range reaches the bottom of the last row;
	 * for example, three 40-pixel rows at y 0, 40 and 80 give a content height of 120.
	 */
	public void doLayout()
	{
		super.doLayout();

	    mHeaderPanel.setLocation(0,0);
    	mHeaderPanel.setSize(getSize().width, HeaderPanel.kHeight);

		int panelY = 0 ;
	    for(int i=0;i<mFieryLoginPanels.size();i++)
		{
			FieryLoginPanel fieryLoginPanel = (FieryLoginPanel)mFieryLoginPanels.elementAt(i);
			fieryLoginPanel.setSize(getSize().width, fieryLoginPanel.getSize().height);
		}
	    // Row locations come from the FlowLayout, so it must run before the last row's location is
	    // read below.
	    mLoginPanel.doLayout();

        if(!mFieryLoginPanels.isEmpty())
    	{
			FieryLoginPanel lastPanel = (FieryLoginPanel)mFieryLoginPanels.lastElement();
			mLoginPanel.setSize(getSize().width, lastPanel.getLocation().y + lastPanel.getSize().height);
    	}

	    mScrollPane.setLocation(0,mHeaderPanel.getHeight());
	    // The height comes from the parent FieryDiscoveryUI, minus the header and a fixed 50
	    // pixels, not from this panel's own height.
	    mScrollPane.setSize(getSize().width, mFieryDiscoveryUI.getSize().height - mHeaderPanel.getHeight() - 50);
	    mScrollPane.doLayout();
  	}

   	/**
   	 * Linear scan by exact string match on the IP address; returns null when no row matches.
   	 */
   	public FieryLoginPanel getLoginPanel(String serverAddress)
   	{
       	for(int i=0;i<mFieryLoginPanels.size();i++)
       	{
           	FieryLoginPanel fieryLoginPanel=(FieryLoginPanel)mFieryLoginPanels.elementAt(i);
	        String panelAddress=fieryLoginPanel.getServerInfo().getIPAddress();
			if( panelAddress.equals(serverAddress))
				return fieryLoginPanel;
        }
		return null;
    }

	/**
	 * Rebuilds the rows from the profile manager; each old row is removed from mLoginPanel before
	 * the vector is cleared, otherwise it would stay on screen as a child that is no longer
	 * tracked.
	 */
	public void notifyServerListChanged()
	{
        //delete all existing fiery login panels
        for(int i=0;i<mFieryLoginPanels.size();i++)
       	{
           	FieryLoginPanel fieryLoginPanel=(FieryLoginPanel)mFieryLoginPanels.elementAt(i);
           	mLoginPanel.remove(fieryLoginPanel);
        }
       	mFieryLoginPanels.removeAllElements();

		getConfiguredServers();
   		doLayout();
   		repaint();
	}

	/**
	 * Adds rows with bNotify false and asks for the select, layout and scroll pass only on the
	 * last row, so that work happens once. Example: configured A, B, C with saved selection [B]
	 * ends with B selected, because addFiery first selects C and the restore step clears it; with
	 * no saved selection, C stays selected and checkSelection does nothing.
	 */
	public void getConfiguredServers()
   	{
		mSave = false;

	   	Vector configuredServers=this.mFDProfileMgr.getConfigServerInfoList4App();
	   	Vector lostServers = new Vector();

	   	HarmonyDiscovery hd = null;

		if (!configuredServers.isEmpty())
		{
			for (int i = 0; i < configuredServers.size(); i++)
			{
				boolean found = true;
			    FDServerInfo serverInfo=(FDServerInfo)configuredServers.elementAt(i);

			    boolean kCheckServerIPChange = DiscoveryOptions.kCheckServerIPChange;
			    // the server check is switched off here
			    if(false)
			    {
					found = checkServer(hd, serverInfo);
				}

			    if(found)
			    	addFiery(serverInfo,false,i == (configuredServers.size()-1));
			    else
			    {
			    	lostServers.addElement(serverInfo);
			    }
			}
		}
		if(!lostServers.isEmpty())
		{
			int result=0;
			if(result==0) // search
			{
				System.out.println("searching for " + java.lang.Integer.toString(lostServers.size()) + " lost servers");

				// Each search blocks inside findServer until the searcher finishes; only a server
				// reported through serverFound is added, and only the last one in the list
				// triggers the repaint path.
				for(int i=0;i<lostServers.size();i++)
			    {
			         FDServerInfo serverInfo=(FDServerInfo)lostServers.elementAt(i);
                     mFoundFDServerInfo = null;
				     findServer(serverInfo);
				     if(mFoundFDServerInfo != null)
			    	     addFiery(mFoundFDServerInfo,false,i == (lostServers.size()-1));
				}
			}
		}


		if (mFieryLoginPanels.size() < 15)
		{
			int	nSwitch = 0;
	    	if (nSwitch != 0)
	    	{
				for ( int i = 0; i < 15; i++)
				{
					Vector devices = new Vector();

					devices.addElement("fake");
					FDServerInfo  serverInfo = new FDServerInfo("Server " + i, devices,"10.100.250." + i);

					addFiery(serverInfo,false,false );
				}
			}
		}

   		// deselectAll runs first so the saved list replaces the selection addFiery made; in
   		// single-select mode each selectFiery clears the previous one, so the last saved IP wins.
   		Vector vSelectedServers = mFDProfileMgr.getSelectedServersIPList4App();
		if(!vSelectedServers.isEmpty())
		{
			deselectAll();
			for(int ii=0; ii<vSelectedServers.size(); ii++)
			{
				String sFiery = (String)vSelectedServers.elementAt(ii);
				selectFiery(sFiery);
			}
		}
		// Selects the first row if the restore left nothing selected.
		checkSelection();
		mSave = true;
	}

	/**
	 * Changes only how later selections behave; rows already selected stay selected.
	 */
	public void setMultipleSelectMode(boolean bMode)
	{
		mMultipleSelectMode= bMode;
	}

	/**
	 * Stores the monitor flag on the row's server info and tells the owning UI; a null or empty IP
	 * is ignored.
	 */
	protected void updateMonitorStatus(String sIP, boolean bMonitored)
	{
		if((sIP == null)||(sIP.length() == 0))
		    return;

		FDServerInfo info = (getLoginPanel(sIP)).getServerInfo();

		if(info != null)
		{
		   info.setMonitorStatus(bMonitored);
		   mFieryDiscoveryUI.notifyMonitorStateChanged(info, bMonitored);
		}
	}

	/**
	 * Changes only the pending copy in mNewInfoList, not the row, and returns false when no
	 * pending entry exists for the IP; the change shows after updateDone.
	 */
	public boolean addDevice(String sIP, String sDevice, int nIndex)
	{
		FDServerInfo info = (FDServerInfo)mNewInfoList.get(sIP);
        if(info==null)
        	return false;
		return info.addDevice(sDevice, nIndex);
	}
	/**
	 * For each pending entry that is not equal to the row's current info, installs it on the row
	 * and persists it through serverInfoChanged without repainting, then validates and repaints
	 * once if anything changed; the pending table is cleared in every case.
	 */
	public void updateDone()
	{
		boolean bChange=false;
		for(Enumeration e=mNewInfoList.keys();e.hasMoreElements();)
		{
			String sKey=(String)e.nextElement();
			FDServerInfo info=(FDServerInfo)mNewInfoList.get(sKey);
			FDServerInfo oldInfo = getLoginPanel(sKey).getServerInfo();
			if(oldInfo!=null  &&  oldInfo.equals(info))
				continue;
			getLoginPanel(sKey).setServerInfo(info);

			serverInfoChanged(info, false);
			bChange=true;
		}
		if(bChange)
		{
			validate();
			repaint();
		}
		mNewInfoList.clear();
	}
    public boolean isFieryInMyList(FDServerInfo fdInfo)
	{
	     FieryLoginPanel fieryLoginPanel = getLoginPanel(fdInfo.getIPAddress());
		 if(fieryLoginPanel == null)
		     return false;
		 return true;
	}

	/**
	 * Callback from the searcher started in findServer; if it reports more than once, only the
	 * last report is kept.
	 */
	public void serverFound(FDServerInfo fsi)
	{
		mFoundFDServerInfo=fsi;
	}

	/**
	 * Left empty because findServer already waits for the searcher with join.
	 */
	public void searchComplete()
	{
	}

   	/**
   	 * Runs only when DiscoveryOptions.kCheckServerIPChange is set; searches an IPRangeList built
   	 * from the server's last known address and blocks the calling thread until the searcher's join
   	 * returns. Exceptions are printed and swallowed, leaving mFoundFDServerInfo as the caller set
   	 * it.
   	 */
   	public void findServer(FDServerInfo serverInfo)
    {
		if(DiscoveryOptions.kCheckServerIPChange)
		{
    		try
      	    {
               	String startingAddress=serverInfo.getIPAddress();
               	IPRangeList rangeList=new IPRangeList(startingAddress,true);

			    HarmonySearcher hs=new HarmonySearcher(serverInfo,this, rangeList);
		        hs.start();
		     	// wait for it to finish
           	    hs.join();
			}
		    catch(Exception e)
		    {
		    System.out.println(e.toString());
		    e.printStackTrace();
		    }
		 }
	}
	public boolean checkServer(HarmonyDiscovery hd, FDServerInfo serverInfo)
	{
		boolean found = false;
		if(DiscoveryOptions.kCheckServerIPChange)
		{
    		String serverName = null;

			if((serverName != null)&&(serverName.equals(serverInfo.getServerName())))
			     found = true;
		}
		return found;
	}

   	/**
   	 * Public form that also notifies the owning UI and selects, lays out and scrolls to the new
   	 * row.
   	 */
   	public boolean addFiery(FDServerInfo serverInfo)
	{
		return addFiery(serverInfo, true, true);
	}

   	/**
   	 * Returns true only when a new row was created; an IP that already has a row gets no second
   	 * row, yet bNotify still sends the added notification. The new row's index is the current
   	 * size, which keeps index equal to position.
   	 */
   	synchronized private boolean  addFiery(FDServerInfo serverInfo, boolean bNotify, boolean repaint)
	{
		boolean found = false;
		FieryLoginPanel fieryLoginPanel = getLoginPanel(serverInfo.getIPAddress());
		if (fieryLoginPanel==null)
		{
            fieryLoginPanel = new FieryLoginPanel(this, serverInfo, mFieryLoginPanels.size(), m_nColumnMask);
            mLoginPanel.add(fieryLoginPanel);
			mFieryLoginPanels.addElement(fieryLoginPanel);
			if (repaint)
			{
				selectFiery(serverInfo.getIPAddress());
				doLayout();
				scrollSelectedToVisible();
				repaint();
			}
			found=true;
		}

		if (bNotify)
			mFieryDiscoveryUI.notifyServerAddedOrRemoved(serverInfo.getIPAddress(), true);

		return found;
	}

	/**
	 * Selects the first row when rows exist but none is selected; with no rows it does nothing.
	 */
	public synchronized void checkSelection()
	{
        // if nothing is selected -- select the first
		Vector selected = getSelected();
		if((selected.size()==0)&&(mFieryLoginPanels.size()>0))
		{
		    FieryLoginPanel fieryLoginPanel = (FieryLoginPanel)mFieryLoginPanels.firstElement();
		    FDServerInfo fdServerInfo = fieryLoginPanel.getServerInfo();
		    selectFiery(fdServerInfo.getIPAddress());
		}
	}


   	/**
   	 * Replaces the info on the first row with the same IP and saves it through
   	 * mFDProfileMgr.changeConfigServerInfo; when no row matches, nothing is stored and only the
   	 * optional repaint runs.
   	 */
   	public synchronized void serverInfoChanged(FDServerInfo fdNewInfo, boolean bRepaint)
	{
		for(int i=0;i<mFieryLoginPanels.size();i++)
		{
	       	FieryLoginPanel fieryLoginPanel=(FieryLoginPanel)mFieryLoginPanels.elementAt(i);
			FDServerInfo serverInfo = fieryLoginPanel.getServerInfo();

			if( (serverInfo.getIPAddress()).equals(fdNewInfo.getIPAddress()))
			{
				// found the matching server
			    fieryLoginPanel.setServerInfo(fdNewInfo);
				mFDProfileMgr.changeConfigServerInfo(fdNewInfo);
				break;
    		 }
		}
		if(bRepaint)
		{
			validate();
			repaint();
		}
	}

   	/**
   	 * Same exact-match lookup by IP as getLoginPanel; null when absent.
   	 */
   	private FieryLoginPanel getFieryLoginPanel(String sIP)
	{
		for(int i=0;i<mFieryLoginPanels.size();i++)
		{
	       	FieryLoginPanel fieryLoginPanel=(FieryLoginPanel)mFieryLoginPanels.elementAt(i);
			FDServerInfo serverInfo = fieryLoginPanel.getServerInfo();
			if( (serverInfo.getIPAddress()).equals(sIP))
			{
				return fieryLoginPanel;
			}
		}
		return null;
	}

	/**
	 * Works on a snapshot of the selected rows, so removing rows does not shift the loop.
	 * removeFiery drops only rows whose access type is 1, 3, 5 or 6, so other selected rows stay.
	 * The owner hears notifyNoServerSelected only when the list ends up empty.
	 */
	public synchronized void onRemove()
	{
		if(mFieryLoginPanels.isEmpty())
			return;
		Vector selected = getSelected();
		for(int i=0;i<selected.size();i++)
		{
	       	FieryLoginPanel fieryLoginPanel=(FieryLoginPanel)selected.elementAt(i);
			if(fieryLoginPanel.getSelected())
			{
		    	FDServerInfo serverInfo = fieryLoginPanel.getServerInfo();
		    	removeFiery(serverInfo.getIPAddress());
		    }
		}
		if(mFieryLoginPanels.size()==0) // no servers left
			mFieryDiscoveryUI.notifyNoServerSelected();
	}

	/**
	 * Builds a new vector on every call, in display order; never null, empty when nothing is
	 * selected.
	 */
	public synchronized Vector getSelected()
	{
		Vector selected = new Vector();

		for(int i=0;i<mFieryLoginPanels.size();i++)
		{
	       	FieryLoginPanel fieryLoginPanel=(FieryLoginPanel)mFieryLoginPanels.elementAt(i);
			if(fieryLoginPanel.getSelected())
				selected.addElement(fieryLoginPanel);
		}
		return selected;
	}

	/**
	 * Reset is enabled when any selected row has access type 1, 3 or 5, and trash also for types 6
	 * and -1; the loop stops at the first 1, 3 or 5 because both flags are then true. Example: a
	 * selection with types 6 and 3 enables trash from the 6 and both buttons from the 3. The reset
	 * button may be absent and is then skipped.
	 */
	public synchronized void updateButtons()
	{
		// check button states for enabled/disabled
		boolean bEnableTrashButton = false;
		boolean bEnableResetButton = false;

		Vector selected = getSelected(); // does not return null
		if(!selected.isEmpty())
		{
			for(int i=0; i<selected.size(); i++)
			{
				FieryLoginPanel lp = (FieryLoginPanel)selected.elementAt(i);
				FDServerInfo serverInfo= lp.getServerInfo();

				int nAccessType = serverInfo.getAccessType();
				if(nAccessType==1
				|| nAccessType==5
				|| nAccessType==3)
				{
					bEnableResetButton = true;
					bEnableTrashButton = true;
				    break;
				}
				if(nAccessType==6)
	            	bEnableTrashButton = true;
				if(nAccessType==-1)
					bEnableTrashButton = true;
			}
		}
	      if (mFieryDiscoveryUI.mFDButtonPanel.mResetButton != null)
          mFieryDiscoveryUI.mFDButtonPanel.mResetButton.setEnabled(bEnableResetButton);
	      mFieryDiscoveryUI.mFDButtonPanel.mTrashButton.setEnabled(bEnableTrashButton);

		repaint();
	}

	/**
	 * Sets every selected row of access type 1, 3 or 5 to 6 through setAccessType, which also
	 * updates the row's login button and the button states.
	 */
	public synchronized void onReset()
	{
		if(mFieryLoginPanels.isEmpty())
			return;

		Vector selected = getSelected();
		for(int i=0;i<selected.size();i++)
		{
	       	FieryLoginPanel fieryLoginPanel=(FieryLoginPanel)selected.elementAt(i);
		    FDServerInfo serverInfo = fieryLoginPanel.getServerInfo();

		    if(serverInfo.getAccessType()==5
		    || serverInfo.getAccessType()==3
		    || serverInfo.getAccessType()==1	)
		     	setAccessType(serverInfo.getIPAddress(), 6);
		}
	}

	/**
	 * Passes the click straight to the owning UI.
	 */
	public void notifyClickOnADevice(String sIP, String sDevice)
	{
		mFieryDiscoveryUI.notifyClickOnADevice(sIP, sDevice);
	}

	/**
	 * Acts on the topmost selected row only: the row above becomes selected through selectItem
	 * with the same modifiers, and setSelected(true) afterwards keeps it selected even where a
	 * ctrl toggle would have cleared it. Nothing moves when the topmost row is already first.
	 */
	public synchronized void notifyArrowUp(int nModifierMask)
	{
		for(int i=0;i<mFieryLoginPanels.size();i++)
		{
	       	FieryLoginPanel fieryLoginPanel=(FieryLoginPanel)mFieryLoginPanels.elementAt(i);
	       	FDServerInfo serverInfo = fieryLoginPanel.getServerInfo();

            if(fieryLoginPanel.getSelected())
            {
           		if(i!=0  )
           		{
                    FieryLoginPanel prevPanel = (FieryLoginPanel)mFieryLoginPanels.elementAt(i-1);
					selectItem(prevPanel, nModifierMask, i-1);
					prevPanel.setSelected(true);

                  //scroll the selection if needed (i.e. it's above the visible portion)

					Component[] components = mLoginPanel.getComponents();

					// Indexing mLoginPanel's children with i-1 relies on their order matching
					// mFieryLoginPanels, which holds because rows are added to both in the same
					// order.
					Point p = components[i-1].getLocation();
					Dimension compDim = components[i-1].getSize();

					// get the scroll pane's current position
					Point scrollPos = new Point(0,0);
	         		scrollPos.y = mScrollPane.getVerticalScrollBar().getModel().getValue();

	         		Dimension dim = mScrollPane.getViewport().getSize();

	         		int jj =  p.y+compDim.height;
	         		// Scrolls only when the row is wholly above the view; e.g. a 40-pixel row at y
	         		// 40 with scroll value 100 has its bottom at 80, which is at most 100, so the
	         		// value becomes 40. A partly visible row is not scrolled.
	         		if ( jj <=scrollPos.y) {
				    	mScrollPane.getVerticalScrollBar().getModel().setValue(p.y);
					}
				}
				break;
			}
	   	}
	    repaint();
	}

	/**
	 * Mirror of notifyArrowUp for the row below the topmost selected row; the last row has no row
	 * below, so nothing moves.
	 */
	public synchronized void notifyArrowDown(int nModifierMask)
	{
		for(int i=0;i<mFieryLoginPanels.size();i++)
		{
	       	FieryLoginPanel fieryLoginPanel=(FieryLoginPanel)mFieryLoginPanels.elementAt(i);
	       	FDServerInfo serverInfo = fieryLoginPanel.getServerInfo();

            if(fieryLoginPanel.getSelected())
            {
           		if(i<mFieryLoginPanels.size()-1)
           		{
                    FieryLoginPanel nextPanel = (FieryLoginPanel)mFieryLoginPanels.elementAt(i+1);
					selectItem(nextPanel, nModifierMask, i+1);
					nextPanel.setSelected(true);

					//scroll the selection if needed
					Component[] components = mLoginPanel.getComponents();

					Point p = components[i+1].getLocation();

					// get the scroll pane's current position
					Point scrollPos = new Point(0,0);
					scrollPos.y = mScrollPane.getVerticalScrollBar().getModel().getValue();

          			Dimension dim = mScrollPane.getViewport().getSize();
					// Scrolls only when the row's top is at or below the bottom of the view; e.g.
					// a 200-pixel viewport at value 0 and a row at y 200 set the value to 200,
					// which puts that row at the top.
					if (p.y >= dim.height + scrollPos.y) {
				    	mScrollPane.getVerticalScrollBar().getModel().setValue(p.y);
					}
				}
				break;
			}
	   	}
	    repaint();
	}

    /**
     * nMask 1 means shift and 2 means ctrl, and both are honored only in multiple-select mode; any
     * other mask replaces the selection with this row.
     */
    public synchronized void selectItem(FieryLoginPanel fieryLoginPanel, int nMask, int nIndex)
   	{
   		Vector selected = getSelected();

   		if(nMask==1 && mMultipleSelectMode) // shift: select a range
   		{
	   		if(!selected.isEmpty())
	   		{
                // The anchor is the lowest selected row in display order. Example: rows 2 and 4
                // selected and shift on row 7 gives nStart min(4, 7) = 4, widened by getMinIndex
                // to 2, so the range starts at row 2. Rows outside the range keep their state.
                FieryLoginPanel prevPanel = (FieryLoginPanel)selected.elementAt(selected.size()-1);
		    	int nStart = Math.min(prevPanel.getIndex(), nIndex);
		    	int nEnd = Math.max(prevPanel.getIndex(), nIndex);

		    	nStart = Math.min(nStart, getMinIndex()); // needed for shift up arrow
		    	nEnd = Math.max(nEnd, getMaxIndex()); // needed for shift down arrow

		    	for(int i=nStart;i<=nEnd;i++)
		    	{
		        	FieryLoginPanel lp = (FieryLoginPanel)mFieryLoginPanels.elementAt(i);
		            lp.setSelected(true);
		            FDServerInfo serverInfo = lp.getServerInfo();
					mFieryDiscoveryUI.notifyServerSelected(serverInfo);
  				}
	   		}
	   		else
	   		{
            	fieryLoginPanel.setSelected(true);
	            FDServerInfo serverInfo = fieryLoginPanel.getServerInfo();
				mFieryDiscoveryUI.notifyServerSelected(serverInfo);
	   		}
		}
   		else if(nMask==2 && mMultipleSelectMode) // ctrl: toggle the item
   		{
	   		boolean bAlreadySelected = false;
  	 		// The index is stepped back after removal so the element that moves into slot i is
  	 		// still checked.
  	 		for(int i=0; i<selected.size(); i++)
	   		{
	       		FieryLoginPanel lp = (FieryLoginPanel)selected.elementAt(i);
	       		if(lp==fieryLoginPanel)
	       		{
	       			bAlreadySelected = true;
	       			lp.setSelected(false);
	       			selected.removeElementAt(i--);
	       		}
			}
			if(!bAlreadySelected)
			{
	            fieryLoginPanel.setSelected(true);
	            FDServerInfo serverInfo = fieryLoginPanel.getServerInfo();
				mFieryDiscoveryUI.notifyServerSelected(serverInfo);
			}
	   		updateButtons();
	   		// Returns here because updateButtons has already run for the toggle.
	   		return;
   		}
   		else
   		{
   			// In single-select mode clicking the selected row changes nothing and sends no
   			// notification; in multiple-select mode the selection is cleared and this row is
   			// selected and reported again.
   			if(fieryLoginPanel.getSelected() && !mMultipleSelectMode)
    			return; // already selected

			deselectAll();

	        fieryLoginPanel.setSelected(true);
	        FDServerInfo serverInfo = fieryLoginPanel.getServerInfo();
			mFieryDiscoveryUI.notifyServerSelected(serverInfo);
		}
		updateButtons();
   	}

   	/**
   	 * Sends no notification and does not refresh the buttons; callers do that after choosing what
   	 * to select.
   	 */
   	private void deselectAll()
   	{
		for(int i=0;i<mFieryLoginPanels.size();i++)
		{
       		FieryLoginPanel fieryLoginPanel=(FieryLoginPanel)mFieryLoginPanels.elementAt(i);
       		if(fieryLoginPanel.getSelected())
   	    		fieryLoginPanel.setSelected(false);
		}
   	}

   	/**
   	 * Selects the row for an IP and tells the owning UI; an unknown IP or an already selected row
   	 * returns without touching the buttons. In multiple-select mode the row is added to the
   	 * current selection.
   	 */
   	public void selectFiery(String ipAddress)
	{
	    if((ipAddress == null)||(ipAddress.length() == 0))
	    {
	    	// an empty address deselects everything without selecting anything else.
		    deselectAll ();
			updateButtons();
		    return;
		}
		FieryLoginPanel fieryLoginPanel = getFieryLoginPanel(ipAddress);
		if(fieryLoginPanel == null)
		    return;
		if(fieryLoginPanel.getSelected())
		    return;
        if(!mMultipleSelectMode)
			deselectAll();
        fieryLoginPanel.setSelected(true);
		mFieryDiscoveryUI.notifyServerSelected(fieryLoginPanel.getServerInfo());
		updateButtons();
	}

   	/**
   	 * Scrolls the viewport to the first selected row in display order; does nothing before
   	 * addNotify or with nothing selected.
   	 */
   	private void scrollSelectedToVisible()
   	{
   		if ( mAddNotifyCalled)
   		{
   			Vector selected = getSelected();
			if(!selected.isEmpty())
			{
	        		FieryLoginPanel fieryLoginPanel = (FieryLoginPanel)selected.firstElement();
	       			Rectangle panelRect=fieryLoginPanel.getBounds();
	       			mScrollPane.getViewport().scrollRectToVisible(panelRect);
			}
		}
	}

   	/**
   	 * Renumbers rows after a removal; e.g. removing row 1 of rows 0 to 3 moves the old rows 2 and
   	 * 3 to positions 1 and 2, and setIndex gives them those numbers so later
   	 * removeElementAt(getIndex()) and shift ranges hit the right rows.
   	 */
   	private void updateFDPanelList()
   	{
	    for(int i=0;i<mFieryLoginPanels.size();i++)
		{
	        FieryLoginPanel lp = (FieryLoginPanel)mFieryLoginPanels.elementAt(i);
	    	lp.setIndex(i);
	    }
   	}

   	/**
   	 * Returns Integer.MAX_VALUE when nothing is selected; selectItem only calls it when the
   	 * selection is not empty.
   	 */
   	private int getMinIndex()
   	{
   		Vector selected = getSelected();
   		int nMin = Integer.MAX_VALUE;

   		for(int i=0;i<selected.size();i++)
		{
        	FieryLoginPanel fieryLoginPanel=(FieryLoginPanel)selected.elementAt(i);
        	nMin = Math.min(fieryLoginPanel.getIndex(), nMin);
   	    }
		return nMin;
   	}

   	private int getMaxIndex()
   	{
   		Vector selected = getSelected();
   		int nMax = Integer.MIN_VALUE;

   		for(int i=0;i<selected.size();i++)
		{
        	FieryLoginPanel fieryLoginPanel=(FieryLoginPanel)selected.elementAt(i);
        	nMax = Math.min(fieryLoginPanel.getIndex(), nMax);
   	    }
		return nMax;
   	}

   	/**
   	 * Does nothing without a profile manager; otherwise creates and shows ServerListDialog on a
   	 * new thread, so this method returns at once. A null parent falls back to
   	 * FieryDiscoveryUI.mDiscoveryFrame.
   	 */
   	public void openServerList(Frame parent)
   	{
   		if((mFDProfileMgr == null) )
   			return;

   		mFDLoginPanel = this;

		Thread thread = new Thread()
		{
			public void run()
			{
				Frame p = parent;
				if(p == null)
				     p = FieryDiscoveryUI.mDiscoveryFrame;
    			ServerListDialog sld = new ServerListDialog(p, mFDLoginPanel);
				sld.setVisible(true);
			}
		};
		thread.start();
	}

	  /**
	   * Same reset to access type 6 as onReset, for one IP; only the setAccessType call is under
	   * the if, so the two validate calls run whenever the row exists.
	   */
	  public void resetLogin(String sIP)
	  {
	    FieryLoginPanel fieryLoginPanel = getFieryLoginPanel(sIP);
	    if(fieryLoginPanel != null)
	    {
		       FDServerInfo serverInfo = fieryLoginPanel.getServerInfo();
		       if(serverInfo.getAccessType()==5
		       || serverInfo.getAccessType()==3
		       || serverInfo.getAccessType()==1	)
			         setAccessType(serverInfo.getIPAddress(), 6);
		 		   mLoginPanel.validate();
				   validate();
	    }
	  }

    /**
     * Removes the row only for access types 1, 3, 5 and 6, shrinking mLoginPanel by the row's
     * preferred height before doLayout recomputes it. Removal uses the row's index, then renumbers
     * the rest. Whether or not a row was removed, an empty selection moves to the first remaining
     * row and the buttons are refreshed.
     */
    public void removeFiery(String sIP)
	{
		FieryLoginPanel fieryLoginPanel = getFieryLoginPanel(sIP);
		if(fieryLoginPanel != null)
		{
	    	FDServerInfo serverInfo = fieryLoginPanel.getServerInfo();
		    int nAccessType = serverInfo.getAccessType();
		    if(nAccessType==5
		    || nAccessType==3
		    || nAccessType==1
		    || nAccessType==6	)
		    {
				mLoginPanel.remove(fieryLoginPanel);
				mLoginPanel.setSize(mLoginPanel.getSize().width, mLoginPanel.getSize().height - fieryLoginPanel.getPreferredSize().height);
		     	mFieryLoginPanels.removeElementAt(fieryLoginPanel.getIndex());
		     	updateFDPanelList();
		     	doLayout();
    		    mFieryDiscoveryUI.notifyServerAddedOrRemoved(serverInfo.getIPAddress(), false);
			}
	    }
	    Vector selected = getSelected();
	    if(selected.isEmpty()  &&  !mFieryLoginPanels.isEmpty())
	    {
	          FieryLoginPanel selectPanel = (FieryLoginPanel)mFieryLoginPanels.firstElement();
		      FDServerInfo serverInfo = selectPanel.getServerInfo();
		      selectFiery(serverInfo.getIPAddress());
		      scrollSelectedToVisible();
	    }
	    updateButtons();
	    repaint();
   	}

	public void serverOnline(String sIP)
	{
		String sNickname = null;
		FieryLoginPanel fieryLoginPanel = getFieryLoginPanel(sIP);
		if(fieryLoginPanel != null)
		    sNickname = fieryLoginPanel.getServerInfo().getDisplayName();
	}

	/**
	 * Each of these getters pairs a filter with a field selector and relies on getServerList for
	 * the filtering.
	 */
	public String[] getOnlineServerNames()
	{
	    return getServerList(ONLINE_SERVERS, SERVER_NAME);
	}

	public String[] getOnlineServerIPs()
	{
	    return getServerList(ONLINE_SERVERS, IP_ADDRESS);
	}

	public String[] getOfflineServerNames()
	{
	    return getServerList(OFFLINE_SERVERS, SERVER_NAME);
	}

	public String[] getOfflineServerIPs()
	{
	    return getServerList(OFFLINE_SERVERS, IP_ADDRESS);
	}

	public String[] getMonitoredServerNames()
	{
	    return getServerList(MONITORED_SERVERS, SERVER_NAME);
	}

	public String[] getMonitoredServerIPs()
	{
	    return getServerList(MONITORED_SERVERS, IP_ADDRESS);
	}

	public String[] getUnmonitoredServerNames()
	{
	    return getServerList(UNMONITORED_SERVERS, SERVER_NAME);
	}

	public String[] getUnmonitoredServerIPs()
	{
	    return getServerList(UNMONITORED_SERVERS, IP_ADDRESS);
	}

	/**
	 * The stored monitor flag changes only when the row's setMonitorType reports a change; unlike
	 * updateMonitorStatus, the owning UI is not notified.
	 */
	public void setMonitorState(String sIP, boolean monitor)
	{
		if((sIP == null)||(sIP.length() == 0))
		    return;

		FieryLoginPanel fieryLoginPanel = getFieryLoginPanel(sIP);
		if(fieryLoginPanel != null)
		{
			FDServerInfo info = fieryLoginPanel.getServerInfo();
		    if(info != null)
		    {
		     	boolean change = fieryLoginPanel.setMonitorType(monitor);
			    if(change)
		     	   info.setMonitorStatus(monitor);
			}
		}
	}

 	public String[] getConfigedServerIPs()
	{
	    return getServerList(CONFIG_SERVERS, IP_ADDRESS);
	}

 	public String[] getConfigedServerNames()
	{
	    return getServerList(CONFIG_SERVERS, SERVER_NAME);
	}

	/**
	 * Updates the stored access type, the row's login button and the button states together; a
	 * null, empty or unknown IP changes nothing.
	 */
	public void setAccessType(String sIP, int nAccessType)
	{
		if((sIP == null)||(sIP.length() == 0))
		    return;

		FieryLoginPanel fieryLoginPanel = getFieryLoginPanel(sIP);
		if(fieryLoginPanel != null)
		{
			FDServerInfo info = fieryLoginPanel.getServerInfo();
		    info.setAccessType(nAccessType);
		    fieryLoginPanel.setLoginButton(nAccessType);
		    updateButtons();
		}
	}

	/**
	 * Returns -1 for a null, empty or unknown IP, the same value updateButtons treats as a stored
	 * access type, so callers cannot tell the two apart.
	 */
	public int getAccessType(String sIP)
	{
		if((sIP == null)||(sIP.length() == 0))
		    return -1;

		FieryLoginPanel fieryLoginPanel = getFieryLoginPanel(sIP);
		if(fieryLoginPanel != null)
		{
			FDServerInfo info = fieryLoginPanel.getServerInfo();
		    return info.getAccessType();
		}
		return -1;
	}


	/**
	 * Null when no row has this IP.
	 */
	public FDServerInfo getServerInfo(String sIP)
	{
		FieryLoginPanel fieryLoginPanel = getFieryLoginPanel(sIP);
		if(fieryLoginPanel != null)
		{
			FDServerInfo info = fieryLoginPanel.getServerInfo();
		    return info;
		}
		return null;
	}

	/**
	 * Null or empty arguments and unknown IPs return false; otherwise a new FDServerInfo is built
	 * from the current one with the nickname set and passed to serverInfoChanged, which updates
	 * the row, saves it to the profile manager and repaints.
	 */
	public boolean setServerNickName(String ipAddress, String newNickName)
	{
	   	   if((ipAddress==null)||(newNickName==null))
	   	   	   return false;
	 	   if(ipAddress.equals("")||newNickName.equals(""))
	 	   	   return false;

		   for(int i=0;i<mFieryLoginPanels.size();i++)
		   {
			   FieryLoginPanel fieryLoginPanel = (FieryLoginPanel)mFieryLoginPanels.elementAt(i);
			   FDServerInfo serverInfo = fieryLoginPanel.getServerInfo();
			   if((serverInfo.getIPAddress()).equals(ipAddress))
			   {
			       FDServerInfo changedserverInfo = new FDServerInfo(serverInfo);
               	   changedserverInfo.setNickName(newNickName);
                   serverInfoChanged(changedserverInfo,true);

				   return true;
			   }
		   }
		   return false;
	}

	/**
	 * Returns null, not an empty array, when nothing is selected; otherwise the IPs in display
	 * order.
	 */
	public String[] getSelectedServerIPs()
	{
	    Vector selected = getSelected();
	    if(selected.isEmpty())
	        return null;
	    String[] sSelectedServers = new String[selected.size()];
	    for(int i=0;i<selected.size();i++)
		{
	       	FieryLoginPanel fieryLoginPanel=(FieryLoginPanel)selected.elementAt(i);
	       	FDServerInfo serverInfo= fieryLoginPanel.getServerInfo();
            sSelectedServers[i]=serverInfo.getIPAddress();
        }
		return sSelectedServers;
	}


	/**
	 * Walks the rows in display order and returns the requested field of each row that passes the
	 * filter; an empty array when none match. Online and offline tests create a HarmonyQuerys per
	 * row in the calling thread and count a non-null ServerInfo as online. Example: rows monitored
	 * true, false, true give two IPs for the monitored filter.
	 */
	private String[] getServerList(int nType, int nRequested)
	{
	    Vector vFierys = new Vector();

	    for(int i=0;i<mFieryLoginPanels.size();i++)
		{
	       	FieryLoginPanel fieryLoginPanel=(FieryLoginPanel)mFieryLoginPanels.elementAt(i);
			String serverAddress=fieryLoginPanel.getServerInfo().getIPAddress();
	        FDServerInfo info = fieryLoginPanel.getServerInfo();
		    boolean bTest = false;

		    switch(nType)
			{
				case MONITORED_SERVERS:
		        	 bTest = info.getMonitorStatus();
		        	 break;
		        case UNMONITORED_SERVERS:
					 bTest = !info.getMonitorStatus();
					 break;
	            case ONLINE_SERVERS:
        	         {
		        		HarmonyQuerys hq = new HarmonyQuerys(serverAddress);
						ServerInfo serverInfo = hq.getServerInfo();
		        		bTest = serverInfo!=null;
		        	 }
			      	 break;
			    case OFFLINE_SERVERS:
			    	 {
		        		HarmonyQuerys hq = new HarmonyQuerys(serverAddress);
						ServerInfo serverInfo = hq.getServerInfo();
		        		bTest = serverInfo==null;
		        	 }
					 break;
			    case CONFIG_SERVERS:
					 bTest = true;
					 break;
			}
			if(bTest)
			{
			    switch(nRequested)
		     	{
				    case SERVER_NAME:
				    	 vFierys.addElement(info.getServerName());
	          		   	 break;
				    case IP_ADDRESS:
						 vFierys.addElement(info.getIPAddress());
	          		   	 break;
          		}
			}
		}
	   	String[] sServerList = new String[vFierys.size()];
		vFierys.copyInto(sServerList);
		return sServerList;
	}

	public void paint(Graphics g)
	{
		super.paint(g);
	}
}
