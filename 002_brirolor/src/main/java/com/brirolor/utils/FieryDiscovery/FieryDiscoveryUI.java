/*
 * Builds a Swing panel that lists configured servers in a login panel with a button panel beneath
 * it, and passes user actions and server status changes on to the owning FieryDiscovery object.
 * The constructor reads a bit mask of options, loads a profile manager and jar resources that all
 * instances share, builds both child panels, fills the list, and may start a background thread
 * that polls monitored servers. doLayout fixes the child bounds and records the top-level Frame.
 * Arrow and Delete key presses reach the login panel through a key listener that addNotify
 * attaches to every descendant component. Most public methods just forward to the login panel or
 * to the FieryDiscovery object.
 */
package com.brirolor.utils.FieryDiscovery;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.UIManager;

public class FieryDiscoveryUI extends JPanel
{
	private static class SymKey
	        extends java.awt.event.KeyAdapter
	{
		public void keyTyped(java.awt.event.KeyEvent event)
		{
			int nKey = event.getKeyCode();
			if ( KeyEvent.VK_UP ==  nKey )
				adaptee.mFDLoginPanel.notifyArrowUp(event.getModifiers());

			if ( KeyEvent.VK_DOWN ==  nKey )
				adaptee.mFDLoginPanel.notifyArrowDown(event.getModifiers());

			if ( KeyEvent.VK_DELETE ==  nKey )
				adaptee.mFDLoginPanel.onRemove();
		}

		/**
		 * Up and Down pass the event's modifier flags to the login panel; Delete removes the
		 * current entry through the login panel.
		 */
		public void keyPressed(java.awt.event.KeyEvent event)
		{
			int nKey = event.getKeyCode();
			if ( KeyEvent.VK_UP ==  nKey )
				adaptee.mFDLoginPanel.notifyArrowUp(event.getModifiers());

			if ( KeyEvent.VK_DOWN ==  nKey )
				adaptee.mFDLoginPanel.notifyArrowDown(event.getModifiers());

			if ( KeyEvent.VK_DELETE ==  nKey )
				adaptee.mFDLoginPanel.onRemove();
		}

		SymKey(FieryDiscoveryUI adaptee)
		{
			this.adaptee = adaptee;
		}

		private FieryDiscoveryUI adaptee;
	}

	/**
     * Private class to handle asynchronous monitoring of fiery servers.
	 *
     */
	static class PingThread extends Thread
	{
		FieryDiscoveryUI mFieryDiscovery;
		Hashtable m_tStatusTable;

		public PingThread(FieryDiscoveryUI fieryDiscoveryUI)
		{
			m_tStatusTable = new Hashtable();
			mFieryDiscovery = fieryDiscoveryUI;
		}

		/**
		 * Polls every monitored server, then sleeps for two minutes (120000 ms). A server counts
		 * as up when getServerName returns non-null. m_tStatusTable keeps the last known state for
		 * each IP, so a change is reported only on a transition. A server that answers on its
		 * first check is recorded as up without a report. A server that fails its first check is
		 * reported as down, because a missing entry is treated like "was up". Example: server A
		 * fails on pass 1 and is reported down, then answers on pass 2 and is reported up.
		 */
		public void run()
		{
			try
			{
				long sleeptime = 1000*60*2;	// 2 minutes

				for ( ; ; )
				{
					String[] sMonitoredFierys = mFieryDiscovery.getMonitoredServerIPs();
					if ( sMonitoredFierys != null )
					{
						// check status for each monitored fiery
						for(int i=0; i<sMonitoredFierys.length; i++)
						{
							HarmonyQuerys hq = new HarmonyQuerys(sMonitoredFierys[i]);

							String s = hq.getServerName();
							if ( s != null )	// success
							{
								Boolean bStatus = (Boolean)m_tStatusTable.get(sMonitoredFierys[i]);
								if ( bStatus == null )
								{
									m_tStatusTable.put(sMonitoredFierys[i], Boolean.TRUE);
								}
								else if ( bStatus.equals(Boolean.FALSE) )	// if it was off-line before, report that it is now running
								{
									mFieryDiscovery.serverStatusChanged(sMonitoredFierys[i], true);
									m_tStatusTable.put(sMonitoredFierys[i], Boolean.TRUE);
								}
							}
							else	// no status returned.
							{
								Boolean bStatus = (Boolean)m_tStatusTable.get(sMonitoredFierys[i]);
								if ( bStatus == null || bStatus.equals(Boolean.TRUE) )	// if it was on-line before, report that it is now off-line
								{
									mFieryDiscovery.serverStatusChanged(sMonitoredFierys[i], false);
									m_tStatusTable.put(sMonitoredFierys[i], Boolean.FALSE);
								}
							}
						}
					}

					// sleep for some time
					try
					{
						// An interrupt only shortens this sleep, so the loop keeps running. Any
						// other exception reaches the outer catch and ends the thread after it is
						// logged.
						Thread.sleep(sleeptime);
					}
					catch ( InterruptedException e)
					{}
				}
			}
			catch(Exception e)
			{
				System.out.println("***** ERROR in PingThread ***** ");
				System.out.println(e.toString());
				e.printStackTrace();
			}
		}

	}	// PingThread

	/**
	 * Private class that cycles through the list, selecting each server in turn
	 * and toggling its monitor state.
	 */
	static class Selecto extends Thread
	{
		FieryDiscoveryUI mFieryDiscoveryUI;
		int mSelected;

		public Selecto(FieryDiscoveryUI fieryDiscoveryUI)
		{
			mSelected = 0;
			mFieryDiscoveryUI = fieryDiscoveryUI;
		}

		/**
		 * Every 5 seconds, selects the next login panel and sets its monitor state. The true/false
		 * flag alternates on each step, not per server. With three servers, pass one sets true,
		 * false, true, and pass two sets false, true, false. Vector.elementAt throws if the list
		 * is empty or has shrunk below mSelected.
		 */
		public void run()
		{
			boolean select = true;
			for (;;)
			{
				try
				{
					Thread.sleep(5000);
				}
				catch (InterruptedException ie)
				{
					;
				}

				FieryLoginPanel loginPanel = (FieryLoginPanel)mFieryDiscoveryUI.mFDLoginPanel.mFieryLoginPanels.elementAt(mSelected);
				String ipAddress = loginPanel.getServerInfo().getIPAddress();
				mFieryDiscoveryUI.selectFiery(ipAddress);
				mFieryDiscoveryUI.mFDLoginPanel.setMonitorState(ipAddress, select);
				select = !select;

				mSelected++;
				// Wraps back to the first panel after the last one. The size is read again on
				// every step, so additions to the list are picked up.
				if ( mSelected >= mFieryDiscoveryUI.mFDLoginPanel.mFieryLoginPanels.size() )
					mSelected = 0;
			}
		}
	}	// Selecto


	static class Renamo extends Thread
	{
		FieryDiscoveryUI mFieryDiscoveryUI;
		int mCounter;

		public Renamo(FieryDiscoveryUI fieryDiscoveryUI)
		{
			mCounter = 0;
			mFieryDiscoveryUI = fieryDiscoveryUI;
		}

		/**
		 * Every 5 seconds, renames the first server to its IP address followed by a counter that
		 * rises by one each time. firstElement throws if the list is empty.
		 */
		public void run()
		{
			for (;;)
			{
				FieryLoginPanel loginPanel = (FieryLoginPanel)mFieryDiscoveryUI.mFDLoginPanel.mFieryLoginPanels.firstElement();
				String ipAddress = loginPanel.getServerInfo().getIPAddress();
				mFieryDiscoveryUI.setServerNickName(ipAddress, ipAddress + mCounter++);

				try
				{
					Thread.sleep(5000);
				}
				catch (InterruptedException ie)
				{
					;
				}
			}
		}
	}	// Renamo





	public static boolean mLogCalls = true;
	public static boolean mNeverThrowException = true;
	public static final String kVersionString = "1.1.031";
	public static final int kDefaultWidth = 224;
	public static final int kDefaultHeight = 350;
	/**
	 * Option bits for the constructor's mask. kNoPingThread (bit 8) stops the polling thread from
	 * starting. The other bits choose columns or turn off look-and-feel and device display.
	 */
	public static final int kNoPingThread = 1 << 8;	// 256
	public static final int kAccessColumn = 1;
	public static final int kMonitorColumn = 1 << 1;
	public static final int kNameColumn = 1 << 2;
	public static final int kDontSetNativeLookAndFeelColumn = 1 << 3;
	public static final int kDontShowDevicesColumn = 1 << 4;

	public static final int MINIMUM_UI_WIDTH = kDefaultWidth;
	public static final int MINIMUM_UI_HEIGHT = 130;
	public static final int BUTTON_PANEL_HEIGHT = 50;

	private PingThread m_pingThread;
	private boolean m_bPing;
	/**
	 * Static, so it is shared by all instances. This class only ever clears it, when the
	 * kDontShowDevicesColumn bit is set.
	 */
	public static boolean mShowDevices = true;
	public static FDProfileMgr mFDProfileMgr;
    public static JarResources mJarResources;
	private String m_sPath2INI;
	private String m_sAppType;

	private Vector tListeners = new Vector();

	private FieryDiscovery mFieryDiscovery;

	private Selecto mSelecto;

	public static int trips;



	public FieryDiscoveryUI(FieryDiscovery fieryDiscovery, String sPath2INI, String sAppType)
	{
		this(fieryDiscovery, sPath2INI, sAppType, kDefaultHeight);
	}

	public FieryDiscoveryUI(FieryDiscovery fieryDiscovery, String sPath2INI, String sAppType, int nHeight)
	{
		this(fieryDiscovery, sPath2INI, sAppType, nHeight, FieryDiscoveryUI.kAccessColumn | FieryDiscoveryUI.kMonitorColumn | FieryDiscoveryUI.kNameColumn);
	}

	/**
	 * m_bPing is computed from the raw mask before -1 is replaced by the default column set. A
	 * mask of -1 has every bit set, so -1 & 256 is non-zero: no ping thread starts, the native
	 * look and feel is not set, and devices are hidden.
	 */
	public FieryDiscoveryUI(FieryDiscovery fieryDiscovery, String sPath2INI, String sAppType, int nHeight, int nColumnMask)
	{
		mFieryDiscovery = fieryDiscovery;
		m_sPath2INI = sPath2INI;
		m_sAppType = sAppType;
		m_bPing = (kNoPingThread & nColumnMask) == 0;
		m_nColumnMask = nColumnMask == -1 ? kAccessColumn | kMonitorColumn | kNameColumn : nColumnMask;	// by default, show everything
		m_SymKey = new SymKey(this);

        // The jar is loaded once for all instances. discovery.jar is looked up in the working
        // directory first, with libraries/discovery.jar as the fallback.
        if ( mJarResources == null )
        {
            String discoveryJar = "discovery.jar";
            File f = new File(discoveryJar);
            if ( !f.exists() )
            {
                discoveryJar = "libraries/discovery.jar";
            }
            mJarResources = new JarResources(discoveryJar, true);
        }

		if ( (nColumnMask & kDontSetNativeLookAndFeelColumn) == 0 )
 		{
			System.out.println("FieryDiscoveryUI, setLookAndFeel");

			try
			{
				UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
			}
			catch ( Exception e )
			{
				System.out.println(e.toString());
				e.printStackTrace();
			}
		}

		// hide the devices when the client asks for it
		if ( (nColumnMask & kDontShowDevicesColumn) != 0 )
			mShowDevices = false;

		// this establishes UI behavior according to INI file on disk (it's okay to call this multiple times)
		loadFDPrefMgr();

		// children are positioned explicitly in doLayout()
		setLayout(null);

		// set the default size here; the client may set it explicitly later
		setSize(kDefaultWidth, nHeight);

		// create a panel for the string grid/jtable and add it
		setVisible(false);
        // m_bMultipleSelectMode is still false at this point, because only setMultipleSelectMode
        // or setMultipleMode change it later.
        mFDLoginPanel = new FDLoginPanel(this, m_nColumnMask, m_bMultipleSelectMode, mFDProfileMgr, m_sAppType, m_sPath2INI);
		mFDLoginPanel.setSize(10, 10);	// it will be resized later...
		mFDLoginPanel.doLayout();
		add(mFDLoginPanel);

		// Create a panel for the buttons
		mFDButtonPanel = new FDButtonPanel(this, m_nColumnMask);
		mFDButtonPanel.setSize(10, 10);	// it will be resized later...
		add(mFDButtonPanel);

		// Fills the server list before the ping thread starts, so the first poll has monitored IPs
		// to read.
		mFDLoginPanel.getConfiguredServers();
		if ( m_bPing )
		{
			// Create and start the thread which checks each monitored server
			m_pingThread = new PingThread(this);
			m_pingThread.start();
		}

		// With the default width of 224, this asks for 194, which setUIWidth raises back to the
		// 224 minimum.
		int w = getUIWidth()-30;
		setUIWidth(w);	// sets and then redraws
		doLayout();

	}	// constructor

	/**
	 * Gives the login panel the full width less 2 pixels and the height less 50, and puts the
	 * 50-pixel button panel under it. At 224×350 the login panel is 222×300 at (1,1) and the
	 * button panel is 222×50 at (1,301). The 1-pixel inset keeps the border drawn in paint
	 * visible.
	 */
	public void doLayout()
	{
		super.doLayout();

		// Set location/size for login panel - leaving room for button panel
		mFDLoginPanel.setLocation(1, 1);	// don't overlay the frameRect
		mFDLoginPanel.setSize(getSize().width-2, getSize().height-BUTTON_PANEL_HEIGHT);

		// Set location/size for button panel
		mFDButtonPanel.setLocation(1, getSize().height-BUTTON_PANEL_HEIGHT+1);
		mFDButtonPanel.setSize(getSize().width-2, BUTTON_PANEL_HEIGHT);

		// remember the top-level Frame, if any, that contains the UI
		Component c0 = this;
		// Climbs the parent chain until getParent returns null. c1 ends on the outermost ancestor,
		// or on this panel if it has no parent.
		Component c1 = this;
		do
		{
			c1 = c0;
			c0 = c0.getParent();
		} while (null != c0);

		if ( c1 instanceof Frame )
			mDiscoveryFrame = (Frame)c1;
		else
			mDiscoveryFrame = null;
	}

	public static Frame mDiscoveryFrame;
	public static Frame getDiscoveryFrame()
	{
		Frame f = mDiscoveryFrame;
if ( true || f == null )
	f = new Frame();
		System.out.println("getDiscoveryFrame() = " + f);
		return f;
	}

	public void paint(Graphics g)
	{
		super.paint(g);

		// draw the border
		g.setColor(Color.black);
		g.drawRect(0, 0, getSize().width-1, getSize().height-1);
	}	// paint

	/**
	 * On show, moves the panel to the origin and has the profile manager refresh its input stream.
	 * Hiding skips both steps, which is why the constructor's setVisible(false) is harmless.
	 */
	public void setVisible(boolean b)
	{
		if ( b )
		{
			setLocation(0, 0);
			mFDProfileMgr.updateInputStream();
		}
		super.setVisible(b);
	}

	/**
	 * The key listener is attached only after the peer exists and the child panels are in place,
	 * so every descendant present at this point receives it.
	 */
	public void addNotify()
	{
		super.addNotify();
		addListenersRecursive(this, m_SymKey);
	}	// addNotify

	private SymKey m_SymKey;

	private boolean m_bMultipleSelectMode = false;
    public FDLoginPanel mFDLoginPanel;
    public FDButtonPanel mFDButtonPanel;

	public void setMultipleSelectMode(boolean bMode)
	{
		m_bMultipleSelectMode = bMode;
		mFDLoginPanel.setMultipleSelectMode(bMode);
	}


	/**
	 * This initializer runs before the constructor body, which then overwrites the value.
	 */
	private int m_nColumnMask = kAccessColumn | kMonitorColumn | kNameColumn;

	// step into a container and recursively add the keyListener to any components in the container
	private void addListenersRecursive(Container aCtnr, KeyListener aListener)
	{
		for ( int ii = 0; ii < aCtnr.getComponentCount(); ii++ )
		{
			Component comp = aCtnr.getComponent(ii);
			if ( comp instanceof Container )
				addListenersRecursive((Container)comp, aListener);
			else
			{
				// we have no way to tell if this has been added before
				comp.removeKeyListener(aListener);
				comp.addKeyListener(aListener);
			}
		}

		// now add listener to the parent container
		aCtnr.removeKeyListener(aListener);
		aCtnr.addKeyListener(aListener);
	}


	/**
	 * Collects the FDServerInfo of every configured panel and of every selected panel. It then
	 * replaces both lists in the profile manager before commit writes them out. An empty list
	 * passes an empty Vector.
	 */
	public void saveProfile()
	{
		// harvest state, then tell pref mgr to write it
		Vector configured = mFDLoginPanel.mFieryLoginPanels;
		Vector configuredInfos = new Vector();

		if ( !configured.isEmpty() )
		{
			for(int i=0; i<configured.size(); i++)
			{
				FieryLoginPanel lp = (FieryLoginPanel)configured.elementAt(i);
				FDServerInfo fdInfo = lp.getServerInfo();
				configuredInfos.addElement(fdInfo);
			}
		}

		Vector selected = mFDLoginPanel.getSelected();
		Vector selectedInfos = new Vector();

		if ( !selected.isEmpty() )
		{
			for(int i=0; i<selected.size(); i++)
			{
				FieryLoginPanel lp = (FieryLoginPanel)selected.elementAt(i);
				FDServerInfo fdInfo = lp.getServerInfo();
				selectedInfos.addElement(fdInfo);
			}
		}

		mFDProfileMgr.resetConfigured(configuredInfos);
		mFDProfileMgr.resetSelected(selectedInfos);
		mFDProfileMgr.commit();
	}

	/**
	 * Static, so the last values entered are kept across instances.
	 */
	public static String mLastLoginAs;
	public static String mLastPassword;

	/**
	 * Records the login name and password in the static fields before forwarding the IP, device
	 * names and access type to the FieryDiscovery object.
	 */
	public void notifyLoginClicked(FDServerInfo fdInfo)
	{
		mLastLoginAs = fdInfo.mLoginAs;
		mLastPassword = fdInfo.mPassword;

		String[] array = fdInfo.getDeviceStringArray();
		mFieryDiscovery.notifyLoginClicked(fdInfo.getIPAddress(), array, fdInfo.getAccessType());
	}

	public void notifyAddClicked()
	{
		mFieryDiscovery.notifyAddClicked();
	}

	public void notifyServerSelected(FDServerInfo fdInfo)
	{
		String[] array = fdInfo.getDeviceStringArray();
		mFieryDiscovery.notifyServerSelected(fdInfo.getIPAddress(), array);
	}

	public void notifyClickOnADevice(String sIP, String sDevice)
	{
		mFieryDiscovery.notifyClickOnADevice(sIP, sDevice);
	}

	public void notifyServerAddedOrRemoved(String sIP, boolean bAdded)
	{
		mFieryDiscovery.notifyServerAddedOrRemoved(sIP, bAdded);
	}

	public void notifyMonitorStateChanged(FDServerInfo fdInfo, boolean bMonitored)
	{
		String[] array = fdInfo.getDeviceStringArray();
		mFieryDiscovery.notifyMonitorStateChanged(fdInfo.getIPAddress(), array, bMonitored);
	}

	/**
	 * Called from the ping thread, not the event thread.
	 */
	public void serverStatusChanged(String sIP, boolean bStatus)
	{
		mFieryDiscovery.serverStatusChanged(sIP, bStatus);
	}

	public void notifyEditMyFieryListClosed()
	{
		mFieryDiscovery.notifyEditMyFieryListClosed();
	}

	public void notifyEditMyFieryListOpened()
	{
		mFieryDiscovery.notifyEditMyFieryListOpened();
	}

	public void notifyNoServerSelected()
	{
		mFieryDiscovery.notifyNoServerSelected();
	}

	public String[] getOnlineServerNames()
	{
		return mFDLoginPanel.getOnlineServerNames();
	}

	public String[] getOnlineServerIPs()
	{
		return mFDLoginPanel.getOnlineServerIPs();
	}

	public String[] getOfflineServerNames()
	{
		return mFDLoginPanel.getOfflineServerNames();
	}

	public String[] getOfflineServerIPs()
	{
		return mFDLoginPanel.getOfflineServerIPs();
	}

	public String[] getMonitoredServerNames()
	{
		return mFDLoginPanel.getMonitoredServerNames();
	}

	public String[] getMonitoredServerIPs()
	{
		return mFDLoginPanel.getMonitoredServerIPs();
	}

	public String[] getUnmonitoredServerNames()
	{
		return mFDLoginPanel.getUnmonitoredServerNames();
	}

	public String[] getUnmonitoredServerIPs()
	{
		return mFDLoginPanel.getUnmonitoredServerIPs();
	}

	public String[] getConfigedServerIPs()
	{
		return mFDLoginPanel.getConfigedServerIPs();
	}

	public String[] getConfigedServerNames()
	{
		return mFDLoginPanel.getConfigedServerNames();
	}

	public FDServerInfo getServerInfo(String sIP)
	{
		return mFDLoginPanel.getServerInfo(sIP);
	}

	public boolean setServerNickName(String ipAddress, String newNickName)
	{
		return mFDLoginPanel.setServerNickName(ipAddress, newNickName);
	}

	public int getUIWidth()
	{
		return getSize().width;
	}

	public int getUIHeight()
	{
		return getSize().height;
	}

	public void resetLogin(String sIP)
	{
		mFDLoginPanel.resetLogin(sIP);
	}

	public void removeFiery(String sIP)
	{
		mFDLoginPanel.removeFiery(sIP);
	}

	/**
	 * Raises heights below 130 to 130; for example, 100 becomes 130.
	 */
	public void setUIHeight(int height)
	{
		height = height > MINIMUM_UI_HEIGHT ? height : MINIMUM_UI_HEIGHT;
		setSize(getSize().width, height);
	}

	/**
	 * Raises widths below 224 to 224, then lays out the child panels again and repaints.
	 */
	public void setUIWidth(int width)
	{
		width = width > MINIMUM_UI_WIDTH ? width : MINIMUM_UI_WIDTH;
		setSize(width, getSize().height);
		doLayout();		// lay out the child panels for the new width
		repaint();
	}

	public int getUIMinimumHeight()
	{
		return MINIMUM_UI_HEIGHT;
	}

	public int getUIMinimumWidth()
	{
		return MINIMUM_UI_WIDTH;
	}

	public void onRemove()
	{
		mFDLoginPanel.onRemove();
	}

	public void onReset()
	{
		mFDLoginPanel.onReset();
	}

	public void setMultipleMode(boolean bMode)
	{
		m_bMultipleSelectMode = bMode;
		mFDLoginPanel.setMultipleSelectMode(bMode);
	}

	public void selectFiery(String sIP)
	{
		mFDLoginPanel.selectFiery(sIP);
	}

	/**
	 * The profile manager is static: the first instance creates it, and later instances only
	 * refresh its input stream. When os.name contains "Mac", the directory and the file name
	 * FDList.ini are passed separately. On other systems they are joined with the platform
	 * separator.
	 */
	private void loadFDPrefMgr()
	{
		if ( mFDProfileMgr == null )
		{
			String sPath2App = m_sPath2INI;

			if ( -1 != System.getProperty("os.name").indexOf("Mac") )
				mFDProfileMgr = new FDProfileMgr(sPath2App, "FDList.ini", m_sAppType);
			else
			{
				sPath2App = sPath2App + File.separatorChar + "FDList.ini";
				mFDProfileMgr = new FDProfileMgr(sPath2App, m_sAppType);
			}
		}
		else
			mFDProfileMgr.updateInputStream();
	}

}	// FieryDiscoveryUI
