/*
 * Builds and runs the main window of a desktop tool that shows discovered servers in a tree on the
 * left, their resources in a table on the right, and a status strip underneath, all placed by hand
 * because the content pane has no layout manager. The constructor builds the menus, wires the
 * listeners and starts a shared FieryDiscovery instance that reports server events back to this
 * frame through FDBeanEventListener. Menu actions pass through SymAction to private handlers,
 * which delegate to VariusDoc or FieryDiscovery. After the frame is shown, init reconnects to
 * previously monitored servers and then disables the selection-dependent menu items. Dragging the
 * gap between tree and table changes mTreeWidth and re-runs doLayout.
 */
package com.brirolor.appls.varius.standalone;

import com.apple.mrj.MRJAboutHandler;
import com.apple.mrj.MRJApplicationUtils;
import com.brirolor.appls.varius.model.FileSize;
import com.brirolor.appls.varius.resource.VariusResource;
import com.brirolor.utils.FieryDiscovery.FDBeanEventListener;
import com.brirolor.utils.FieryDiscovery.FieryDiscovery;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

/**
 * Acts as both the application window and the discovery listener, so discovery callbacks and menu
 * handlers share mDoc and the same FieryDiscovery instance.
 */
public class VariusMainFrame extends JFrame implements FDBeanEventListener {
    private VariusDoc mDoc;
    private VariusResourcesTree treePanel;
    private StatusPanel statusPanel;

    /**
     * Static, so each new frame's constructor replaces the instance used by every handler here.
     */
    private static FieryDiscovery mFieryDiscovery;

    private VariusResourcesTable resourceTable;
    private JScrollPane mTableScrollPane;
    private VariusTableDataModel resourceData;
    private VariusResource mVariusResource;
    /**
     * Width of the tree in pixels; dragging the splitter changes it, and doLayout and mouseMoved
     * both read it.
     */
    private int mTreeWidth = 165;
    private int mTreeLeftMargin = 5;
    /**
     * Gap between tree and table; mouseMoved treats it, plus one pixel on each side, as the drag
     * handle.
     */
    private int mSpace = 5;
    private boolean mDragged;
    private String kVersion = "1.0.006";
    private VariusAboutBox mAboutBox;

    /**
     * Guards addNotify so the size is adjusted for insets and the menu bar only once, even if the
     * peer is created again.
     */
    boolean frameSizeAdjusted = false;
    FileDialog saveFileDialog = new FileDialog(this);
    JMenuBar JMenuBar1 = new JMenuBar();
    JMenu fileMenu = new JMenu();
    JSeparator JSeparator1 = new JSeparator();
    JMenuItem exitItem = new JMenuItem();
    JMenu actionsMenu = new JMenu();
    JMenuItem removeCacheItem = new JMenuItem();
    JMenuItem removeCacheAndSourceItem = new JMenuItem();
    JMenu helpMenu = new JMenu();
    JMenuItem aboutItem = new JMenuItem();
    JMenu serverMenu = new JMenu();
    JMenuItem connectItem = new JMenuItem();
    JMenuItem disconnectItem = new JMenuItem();
    JMenuItem refreshItem = new JMenuItem();

    static class SymWindow extends WindowAdapter {
        private final VariusMainFrame mainFrame;

        /**
         * Closing the window asks for confirmation like the Exit item; any exception is swallowed
         * so the window stays open.
         */
        public void windowClosing(WindowEvent event) {
            try {
                mainFrame.exitApplication();
            } catch (Exception ignored) {
            }
        }

        SymWindow(VariusMainFrame mainFrame) {
            this.mainFrame = mainFrame;
        }
    }

    static class SymMouse extends MouseAdapter {
        private final VariusMainFrame mainFrame;

        /**
         * Cursor type 11 is Cursor.E_RESIZE_CURSOR and 0 is DEFAULT_CURSOR; entering the tree or
         * table resets a resize cursor left behind by the splitter hot zone.
         */
        public void mouseEntered(MouseEvent event) {
            Cursor mCurrentCursor = ((Component) mainFrame).getCursor();
            if (mCurrentCursor.getType() == 11)
                ((Frame) mainFrame).setCursor(0);
        }

        SymMouse(VariusMainFrame mainFrame) {
            this.mainFrame = mainFrame;
        }
    }

    class SymAction implements ActionListener {
        /**
         * Dispatches by source identity, so one listener instance serves every menu item; a source
         * not listed is ignored.
         */
        public void actionPerformed(ActionEvent event) {
            Object object = event.getSource();
            if (object == exitItem)
                exitItem_actionPerformed(event);
            else if (object == removeCacheItem)
                removeCacheItem_actionPerformed(event);
            else if (object == removeCacheAndSourceItem)
                removeCacheAndSourceItem_actionPerformed(event);
            else if (object == connectItem)
                connectItem_actionPerformed(event);
            else if (object == disconnectItem)
                disconnectItem_actionPerformed(event);
            else if (object == refreshItem)
                refreshItem_actionPerformed(event);
            else if (object == aboutItem)
                aboutItem_actionPerformed(event);
        }
    }

    static class SymMouseMotion extends MouseMotionAdapter {
        private final VariusMainFrame mainFrame;

        public void mouseMoved(MouseEvent event) {
            // Only events whose source is the frame itself are forwarded, so motion over child
            // components that receive their own events does not move the splitter.
            Object object = event.getSource();
            if (object == mainFrame)
                mainFrame.VariusMainFrame_mouseMoved(event);
        }

        public void mouseDragged(MouseEvent event) {
            Object object = event.getSource();
            if (object == mainFrame)
                mainFrame.VariusMainFrame_mouseDragged(event);
        }

        SymMouseMotion(VariusMainFrame mainFrame) {
            this.mainFrame = mainFrame;
        }
    }

    class TimeLimitedSystemEventHandler {

        private final long MAX_TIME_LAG = 250;

        /**
         * Accepts a timestamp at most 250 ms old: stamp 1000 with now 1200 gives 200 and true, now
         * 1300 gives 300 and false; a stamp in the future gives a negative lag and passes.
         */
        public boolean checkTimeLimit(long iTimeStamp) {
            long iCurTimeStamp = (new java.util.Date()).getTime();
            boolean bRet = ((iCurTimeStamp - iTimeStamp) <= MAX_TIME_LAG);
            return bRet;
        }
    }

    class VariusAboutHandler extends TimeLimitedSystemEventHandler implements EFAboutHandlerIntf {
        /**
         * Passes false for the escape-key flag, unlike the About menu item, which passes true.
         */
        public void doAbout(long iTimeStamp) {
            if (checkTimeLimit(iTimeStamp)) {
                loadAboutBox(false);
            }
        }
    }

    /**
     * Components are created and sized before the frame is made visible, and mDoc is built only
     * after the table has its model and column models.
     */
    public VariusMainFrame() {
        super();
        mVariusResource = new VariusResource();
        setJMenuBar(JMenuBar1);
        setTitle(VariusResource.getString("Fiery VDP Resource Manager"));
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        // A null layout means every child is placed by the overridden doLayout.
        getContentPane().setLayout(null);
        // This is the content size; addNotify later grows it by the insets and the menu bar
        // height.
        setSize(700, 456);
        setVisible(false);

        treePanel = new VariusResourcesTree(VariusResource.getString("Fiery Servers"));
        getContentPane().add(treePanel);

        statusPanel = new StatusPanel(this);
        getContentPane().add(statusPanel);

        setIconImage(Toolkit.getDefaultToolkit().getImage("com/brirolor/appls/varius/standalone/images/FieryVDP.jpg"));

        resourceTable = new VariusResourcesTable();
        resourceTable.setPreferredScrollableViewportSize(new Dimension(200, 200));
        mTableScrollPane = JTable.createScrollPaneForTable(resourceTable);
        mTableScrollPane.setMinimumSize(new Dimension(200, 200));
        getContentPane().add(mTableScrollPane);
        resourceData = new VariusTableDataModel(new Vector());
        resourceTable.setModel(resourceData);
        resourceTable.initializeColumnModels();
        mDoc = new VariusDoc(this, treePanel, resourceTable);

        // Any os.name containing "Mac" switches to Mac menus: Quit with Ctrl+Q instead of Exit, no
        // mnemonics, and no About item.
        boolean isMac = false;
        String os = System.getProperty("os.name");
        if (os.indexOf("Mac") != -1) {
            isMac = true;
        }

        fileMenu.setText(VariusResource.getString("File"));
        fileMenu.setActionCommand("File");
        if (!isMac)
        	fileMenu.setMnemonic(getMnemonics("FILE_"));
        JMenuBar1.add(fileMenu);
        fileMenu.add(JSeparator1);
        if (isMac) {
            exitItem.setText(VariusResource.getString("Quit"));
            exitItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Q, ActionEvent.CTRL_MASK));
        } else {
            exitItem.setText(VariusResource.getString("Exit"));
            exitItem.setMnemonic(getMnemonics("FILE_EXIT"));
        }

        exitItem.setActionCommand("Exit");
        fileMenu.add(exitItem);
        actionsMenu.setText(VariusResource.getString("Actions"));
        actionsMenu.setActionCommand("Actions");
        if (!isMac)        
        	actionsMenu.setMnemonic(getMnemonics("ACTIONS_"));
        JMenuBar1.add(actionsMenu);
        // 4 is SwingConstants.RIGHT, so the text sits to the right of any icon.
        removeCacheItem.setHorizontalTextPosition(4);
        removeCacheItem.setText(VariusResource.getString("Remove Cache"));
        removeCacheItem.setActionCommand("Remove Cache");
        removeCacheItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_H, ActionEvent.CTRL_MASK));
        if (!isMac)        
        	removeCacheItem.setMnemonic(getMnemonics("ACTIONS_REMOVE_CACHE"));
        actionsMenu.add(removeCacheItem);
        removeCacheAndSourceItem.setHorizontalTextPosition(4);
        removeCacheAndSourceItem.setText(VariusResource.getString("Remove Cache and Source"));
        
        removeCacheAndSourceItem.setActionCommand("Remove Cache and Source");
        removeCacheAndSourceItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M, ActionEvent.CTRL_MASK));
        if (!isMac)
        	removeCacheAndSourceItem.setMnemonic(getMnemonics("ACTIONS_REMOVE_CACHE_AND_SOURCE"));
        actionsMenu.add(removeCacheAndSourceItem);
        serverMenu.setText(VariusResource.getString("Server"));
        serverMenu.setActionCommand("Server");
        if (!isMac)
        	serverMenu.setMnemonic(getMnemonics("SERVER_"));
        JMenuBar1.add(serverMenu);
        connectItem.setHorizontalTextPosition(4);
        connectItem.setText(VariusResource.getString("Connect..."));
        connectItem.setActionCommand("Connect...");
        connectItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_K, ActionEvent.CTRL_MASK));
        if (!isMac)
        	connectItem.setMnemonic(getMnemonics("SERVER_CONNECT"));
        serverMenu.add(connectItem);
        disconnectItem.setHorizontalTextPosition(4);
        disconnectItem.setText(VariusResource.getString("Disconnect"));
        disconnectItem.setActionCommand("Disconnect");
        disconnectItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_D, ActionEvent.CTRL_MASK));
        if (!isMac)
        	disconnectItem.setMnemonic(getMnemonics("SERVER_DISCONNECT"));
        serverMenu.add(disconnectItem);
        refreshItem.setHorizontalTextPosition(4);
        refreshItem.setText(VariusResource.getString("Refresh"));
        refreshItem.setActionCommand("Refresh");
        refreshItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, ActionEvent.CTRL_MASK));
        if (!isMac)
        	refreshItem.setMnemonic(getMnemonics("SERVER_REFRESH"));
        serverMenu.add(refreshItem);
        helpMenu.setText(VariusResource.getString("Help"));
        helpMenu.setActionCommand("Help");
        if (!isMac)
        	helpMenu.setMnemonic(getMnemonics("HELP_"));
        JMenuBar1.add(helpMenu);
        // On Mac the About box is reached only through the MRJ About handler registered at the end
        // of this constructor.
        if (!isMac) {
            aboutItem.setHorizontalTextPosition(4);
            aboutItem.setText(VariusResource.getString("About..."));
            aboutItem.setActionCommand("About...");
            aboutItem.setMnemonic(getMnemonics("HELP_ABOUT"));
            helpMenu.add(aboutItem);
        }
        SymWindow aSymWindow = new SymWindow(this);
        addWindowListener(aSymWindow);
        SymAction lSymAction = new SymAction();
        exitItem.addActionListener(lSymAction);

        connectItem.addActionListener(lSymAction);
        disconnectItem.addActionListener(lSymAction);
        refreshItem.addActionListener(lSymAction);
        removeCacheItem.addActionListener(lSymAction);
        removeCacheAndSourceItem.addActionListener(lSymAction);
        aboutItem.addActionListener(lSymAction);
        SymMouseMotion aSymMouseMotion = new SymMouseMotion(this);
        addMouseMotionListener(aSymMouseMotion);
        SymMouse aSymMouse = new SymMouse(this);
        // Mouse-enter listeners go on the table and tree so the splitter cursor is reset when the
        // pointer moves over them.
        mTableScrollPane.addMouseListener(aSymMouse);
        treePanel.addMouseListener(aSymMouse);


        mFieryDiscovery = new FieryDiscovery();
        // The arguments are passed to the discovery bean as they stand; this frame registers as
        // its listener right after.
        mFieryDiscovery.initializeFDBean(System.getProperty("user.dir"),
                "CWPT", 390, 1, false);
        mFieryDiscovery.addFDBeanEventListener(this);
        VariusAboutHandler tAboutHdlr = new VariusAboutHandler();
        // Created with a null handler and given the real one afterwards through setHandler; until
        // then handleAbout does nothing.
        EFMacAboutHandler macAboutHandler = new EFMacAboutHandler(null);
        MRJApplicationUtils.registerAboutHandler(macAboutHandler);
        macAboutHandler.setHandler(tAboutHdlr);
    }

    public VariusMainFrame(String sTitle) {
        // Runs the full default setup first, then replaces the localized title.
        this();
        setTitle(sTitle);
    }

    public static void main(String args[]) {
        try {

            try {
                // A look-and-feel failure is ignored and Swing's default look is kept.
                UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
            } catch (Exception ignore) {
            }
            VariusMainFrame mainFrame = new VariusMainFrame();

            // The frame is shown before init, so the logon and server-list dialogs opened while
            // reconnecting have a visible owner.
            mainFrame.setVisible(true);
            mainFrame.init();
        } catch (Throwable t) {
            // Any failure during startup, including errors, prints the trace and ends the process
            // with status 1.
            t.printStackTrace();
            System.exit(1);
        }
    }

    private void init() {
        // Menu items depending on a selected cell or server start disabled, after the reconnect
        // attempts.
        establishOldConnections();
        cellSelected(false);
        serverSelected(false);
    }

    private int getMnemonics(String key) {
        // Uses the first character of the localized string as the mnemonic key code; an empty
        // value makes charAt(0) throw, and that propagates out of the constructor.
        String value = VariusResource.getString(key);
        char c = (char) value.charAt(0);
        return ((int) c);
    }

    private void establishOldConnections() {

        // Each stored server is opened as an old connection, so a failed one has monitoring turned
        // off in openConnection. The list is then read again; if every server dropped out, the
        // server list opens just as when none were stored.
        String[] servers = mFieryDiscovery.getMonitoredServerIPs();
        if ((servers == null) || (servers.length <= 0)) {
            noServerConnected();
            return;
        }

        for (int ii = 0; ii < servers.length; ii++) {
            openConnection(servers[ii], false);
        }
        servers = mFieryDiscovery.getMonitoredServerIPs();
        if ((servers != null) && (servers.length != 0))
            return;
        noServerConnected();
    }

    public void doLayout() {
        // Worked example: frame 700x500, insets top 22 and bottom 0, menu bar 20 high gives
        // treeHeightMargin 22+0+10+20 = 52 and a tree and table height of 500-52-20 = 428.
        Dimension size = getSize();
        Insets ins = getInsets();
        JMenuBar menuBar = getRootPane().getJMenuBar();
        int menuBarHeight = 0;
        if (menuBar != null)
            menuBarHeight = menuBar.getPreferredSize().height;
        int treeTopMargin = 10;
        int statusHeight = 20;
        int treeHeightMargin = ins.top + ins.bottom + treeTopMargin + statusHeight;
        treePanel.setBounds(mTreeLeftMargin, treeTopMargin, mTreeWidth, size.height - treeHeightMargin - menuBarHeight);
        treePanel.revalidate();
        // Table x is 5+165+5 = 175, and its width 700-5-175 = 520 leaves a right margin equal to
        // the left one.
        mTableScrollPane.setBounds(
                mTreeLeftMargin + mTreeWidth + mSpace, 
                treeTopMargin, 
                size.width - mTreeLeftMargin - (mTreeLeftMargin + mTreeWidth + mSpace),
                size.height - treeHeightMargin - menuBarHeight);
        // The status strip starts right below the tree: in the example 500-52-20+10 = 438.
        statusPanel.setBounds(mTreeLeftMargin, size.height - treeHeightMargin - menuBarHeight + treeTopMargin, size.width - mTreeLeftMargin, statusHeight);
        super.doLayout();
    }

    public void addNotify() {
        // The size is read before super.addNotify because the insets are known only once the peer
        // exists.
        Dimension size = getSize();
        super.addNotify();
        if (frameSizeAdjusted)
            return;
        frameSizeAdjusted = true;
        JMenuBar menuBar = getRootPane().getJMenuBar();
        int menuBarHeight = 0;
        if (menuBar != null)
            menuBarHeight = menuBar.getPreferredSize().height;
        Insets insets = getInsets();
        // Adds the insets and menu bar height so the content keeps the size set in the
        // constructor; with a 1024x768 screen and a resulting 710x500 frame, the centring below
        // places it at (157, 134).
        setSize(insets.left + insets.right + size.width, insets.top + insets.bottom + size.height + menuBarHeight);
        size = getSize();
        Toolkit tk = Toolkit.getDefaultToolkit();
        Dimension dim = tk.getScreenSize();
        setLocation((dim.width - size.width) / 2, (dim.height - size.height) / 2);
    }

    private void exitApplication() {
        try {
            Toolkit toolkit = Toolkit.getDefaultToolkit();
            toolkit.beep();
            // The dialog blocks until closed; getValue returns the chosen option object, or null
            // if the dialog was closed without a choice. 3 is QUESTION_MESSAGE and 0 is
            // YES_NO_OPTION, replaced here by the two custom options.
            Object[] options = new Object[2];
            options[0] = "OK";
            options[1] = "Cancel";
            JOptionPane pane = new JOptionPane(VariusResource.getString("Do you really want to exit?"), 3, 0, null, options);
            JDialog dlg = pane.createDialog(this, VariusResource.getString("Fiery VDP Resource Manager - Exit"));
            dlg.setResizable(false);
            dlg.setSize(320, 120);
            dlg.show();
            Object selectedValue = pane.getValue();
            // Only OK cleans up the document and ends the process; Cancel, closing the dialog or
            // any exception leaves the application running.
            if (selectedValue != null && selectedValue.equals(options[0])) {
                mDoc.cleanUp();
                setVisible(false);
                dispose();
                System.exit(0);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Shows the object count and total size side by side with fixed geometry; the main frame sets
     * its bounds in doLayout.
     */
    static class StatusPanel extends JPanel {
        private final VariusMainFrame mainFrame;
        private JLabel mNumberLabel;
        private JLabel mSizeLabel;

        public StatusPanel(VariusMainFrame mainFrame) {
            this.mainFrame = mainFrame;
            mNumberLabel = new JLabel();
            mSizeLabel = new JLabel();
            setLayout(null);
            add(mNumberLabel);
            add(mSizeLabel);
            setVisible(true);
        }

        private String getNumberOfObjectsString(int tNumberOfObjects) {
            // Produces text such as "3 object(s)".
            return (new StringBuffer(String.valueOf(String.valueOf(tNumberOfObjects)))).append(" object(s)").toString();
        }

        private String getTotalSizeString(FileSize tTotalSize) {
            return (new StringBuffer("Total Size: ")).append(tTotalSize.toString()).toString();
        }

        /**
         * Minimum size is fixed to the preferred 400x20 so the strip does not shrink below it.
         */
        public Dimension getMinimumSize() {
            return getPreferredSize();
        }

        public Dimension getPreferredSize() {
            return new Dimension(400, 20);
        }

        public void setNubmberOfObjects(int n) {
            mNumberLabel.setText(getNumberOfObjectsString(n));
            repaint();
        }

        public void setTotalSize(FileSize tTotalSize) {
            mSizeLabel.setText(getTotalSizeString(tTotalSize));
            repaint();
        }

        public void doLayout() {
            // Count label takes the first 150 pixels and the size label the rest; on a 600-pixel
            // strip that leaves 450.
            mNumberLabel.setBounds(0, 0, 150, 20);
            Dimension size = getSize();
            mSizeLabel.setBounds(150, 0, size.width - 150, 20);
            super.doLayout();
        }
    }

    private void removeCacheItem_actionPerformed(ActionEvent event) {
        mDoc.removeCache();
    }

    private void removeCacheAndSourceItem_actionPerformed(ActionEvent event) {
        mDoc.removeCacheSource();
    }

    private void connectItem_actionPerformed(ActionEvent event) {
        // Opens the discovery server list with this frame as owner; a server added there comes
        // back through serverAddedOrRemoved.
        mFieryDiscovery.openServerList(this);
    }

    private void disconnectItem_actionPerformed(ActionEvent event) {
        mDoc.removeCurrentServer();
    }

    private void refreshItem_actionPerformed(ActionEvent event) {
        mDoc.refreshView();
    }

    private void exitItem_actionPerformed(ActionEvent event) {
        try {
            exitApplication();
        } catch (Exception e) {
        }
    }

    private void aboutItem_actionPerformed(ActionEvent event) {
        // True enables closing with Escape when opened from the menu.
        loadAboutBox(true);
    }

    private void loadAboutBox(boolean bKeyEsc) {
        // The box is built once and reused; while it is already visible a second request does
        // nothing.
        if (mAboutBox == null) {
            String sCopyright = VariusResource.getString("Copyright \u00A9 2001\nElectronics for Imaging, Inc.\nAll rights reserved.");
            String sWarning = VariusResource.getString("Warning: This computer program is protected by copyright law and international treaties. Unauthorized reproduction or distribution of this program, or any portion of it, may result in severe civil and criminal penalties, and will be prosecuted to the maximum extent permissible by law.");
            String sPatent = VariusResource.getString("U.S. Patent # {0}");
            mAboutBox = new VariusAboutBox(this, sCopyright, sWarning,
                    sPatent, kVersion, 
                    "com/brirolor/appls/varius/standalone/images/FieryVDPSplash.jpg");

            mAboutBox.setKeyEscape(bKeyEsc);
            mAboutBox.setVisible(true);
            mAboutBox.requestFocus();
        } else {
            if (mAboutBox.isVisible())
                return;
            mAboutBox.setKeyEscape(bKeyEsc);
            mAboutBox.setVisible(true);
            mAboutBox.requestFocus();
        }
    }

    /**
     * Most discovery callbacks below only log their name; serverAddedOrRemoved and
     * notifyLoginClicked act on the event.
     */
    public void notifyEditMyFieryListClosed() {
        System.out.println("notifyEditMyFieryListClosed()");
    }

    public void notifyEditMyFieryListOpened() {
        System.out.println("notifyEditMyFieryListOpened()");
    }

    /**
     * Opens a connection for additions only, as a new server connection.
     */
    public void serverAddedOrRemoved(String serverAddress, boolean added) {
        if (added)
            openConnection(serverAddress, true);
    }

    public void serverStatusChanged(String sServer, boolean bOnline) {
        System.out.println(new StringBuffer("serverStatusChanged(), removing server: ").append(sServer).toString());
    }

    public void serverMonitorONOrOFF(String serverAddress, String[] deviceList, boolean serverMonitor) {
        System.out.println("serverMonitorONOrOFF");
    }

    public void notifyAddClicked() {
        System.out.println("notifyAddClicked()");
    }

    public void notifyLoginClicked(String serverAddress, String[] deviceList, int status) {
        System.out.println("notifyLoginClicked");
        // Logging in from the discovery list turns on monitoring for that server.
        mFieryDiscovery.setMonitorState(serverAddress, true);
    }

    public void notifyServerSelected(String serverAddress, String[] ignoredDeviceList) {
        System.out.println("notifyServerSelected");
    }

    public void notifyClickOnADevice(String sIP, String sDevice) {
        System.out.println("notifyClickOnADevice");
    }

    public void notifyRightClickOnADevice(String sIP, String sDevice) {
        System.out.println("notifyRightClickOnADevice");
    }

    public void notifyNoServerSelected() {
        System.out.println("notifyNoServerSelected()");
    }

    public void VariusMainFrame_mouseDragged(MouseEvent event) {
        int eventX = event.getX();
        // The tree width follows the pointer: dragging to x = 205 gives 205-5 = 200, and the
        // layout is redone at once.
        mTreeWidth = eventX - mTreeLeftMargin;
        doLayout();
    }

    public void VariusMainFrame_mouseMoved(MouseEvent event) {
        Point mP = event.getPoint();
        Insets ins = getInsets();
        JMenuBar menuBar = getRootPane().getJMenuBar();
        int mBarHeight = 0;
        if (menuBar != null)
            mBarHeight = menuBar.getPreferredSize().height;
        // Mouse points are in frame coordinates while the tree's location is in content pane
        // coordinates, so the top inset and menu bar height are added.
        int topY = treePanel.getLocation().y + mBarHeight + ins.top;
        // With width 165 the hot zone starts at x = 5+165-1 = 169 and is 5+2 = 7 wide, covering
        // the gap plus one pixel on either side.
        Rectangle rec = new Rectangle(mTreeLeftMargin + mTreeWidth - 1, topY, mSpace + 2, treePanel.getSize().height);

        if (rec.contains(mP)) {
            // 11 is Cursor.E_RESIZE_CURSOR, shown while over the splitter; elsewhere the default
            // cursor (0) is restored.
            setCursor(11);
        } else
            ((Frame) this).setCursor(0);
    }

    public void cellSelected(boolean bSelected) {
        // Cache removal items are enabled only while a table cell is selected.
        removeCacheItem.setEnabled(bSelected);
        removeCacheAndSourceItem.setEnabled(bSelected);
    }

    public void serverSelected(boolean bSelected) {
        // Refresh and Disconnect are enabled only while a server is selected.
        refreshItem.setEnabled(bSelected);
        disconnectItem.setEnabled(bSelected);
    }

    public void noServerConnected() {
        // Passes null because the connect handler does not use its event.
        connectItem_actionPerformed(null);
    }

    private void openConnection(String ipList, boolean bNewServerConnection) {
        try {
            // While the dialog result is neither 1 nor 2 the dialog is shown again; 2 returns
            // without adding the server, 1 ends the loop and goes on to addServer.
            if (mDoc.isPasswordRequired(ipList)) {
                VariusLogonDialog aDialog = new VariusLogonDialog(this, mDoc, ipList);
                boolean bCont = true;
                do {
                    aDialog.setVisible(true);
                    int iResult = aDialog.getResult();
                    if (iResult == 2) {
                        aDialog = null;
                        return;
                    } else if (iResult == 1) {
                        aDialog = null;
                        bCont = false;
                    }
                } while (bCont);
            }
            boolean retVal = mDoc.addServer(ipList);
            // A new server is monitored only if it was added; an old one that fails to add is
            // dropped from monitoring. closeApp runs after either case.
            if (retVal && bNewServerConnection) {
                mFieryDiscovery.setMonitorState(ipList, true);
            }
            if (!retVal && !bNewServerConnection) {
                mFieryDiscovery.setMonitorState(ipList, false);
            }
            mFieryDiscovery.closeApp();
        } catch (IOException ie) {
            // On an I/O error only an old connection has monitoring turned off and closeApp
            // called; a new one is left as it was.
            if (!bNewServerConnection) {
                mFieryDiscovery.setMonitorState(ipList, false);
                mFieryDiscovery.closeApp();
            }
        }
    }

    public void showError(String errMsg) {
        // A null parent shows the error dialog over a default frame instead of this window.
        JOptionPane.showMessageDialog(null, errMsg, VariusResource.getString("Error"), JOptionPane.ERROR_MESSAGE);
    }

    public void setNumberOfObjects(int n) {
        statusPanel.setNubmberOfObjects(n);
    }

    public void setTotalSize(FileSize tTotalSize) {
        statusPanel.setTotalSize(tTotalSize);
    }

    interface EFAboutHandlerIntf {
        /**
         * Receives the time at which the About request was raised, for the lag check in
         * TimeLimitedSystemEventHandler.
         */
        void doAbout(long iTimeStamp);
    }

    class EFMacAboutHandler implements MRJAboutHandler {
        EFAboutHandlerIntf m_tHandler;

        public EFMacAboutHandler(EFAboutHandlerIntf tHandler) {
            setHandler(tHandler);
        }

        public void setHandler(EFAboutHandlerIntf tHandler) {
            m_tHandler = tHandler;
        }

        public void handleAbout() {

            if (m_tHandler != null) {
                // The notifier stamps the current time when its run executes, and run is called
                // here directly, on the caller's thread.
                EFMacAboutNotifier tNotifier = new EFMacAboutNotifier(VariusMainFrame.this, m_tHandler);
                tNotifier.run();
            }
        }
    }

    public static class EFMacAboutNotifier extends Thread {
        private final VariusMainFrame mainFrame;
        public EFMacAboutNotifier(VariusMainFrame mainFrame, EFAboutHandlerIntf tHandler) {
            this.mainFrame = mainFrame;
            m_tHandler = tHandler;

        }

        public void run() {
            // The timestamp is taken at this point, so the lag measured by checkTimeLimit is only
            // the time doAbout takes to reach it.
            m_tHandler.doAbout((new java.util.Date()).getTime());
        }

        EFAboutHandlerIntf m_tHandler;
    }
}
