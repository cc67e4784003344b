/*
 * Provides a dialog tab where the user types a host address and then either adds that host to the
 * owning dialog's login panel or closes the dialog. The constructor puts the address field and two
 * labels inside a ButtonContainer with Add and Close. keyReleased switches the container's center
 * button on and off as text appears or disappears. actionPerformed resolves the loopback address,
 * validates the address and queries it. If the host cannot be queried, it asks whether to keep it
 * anyway. It then hands an FDServerInfo to mFDLoginPanel and disposes the dialog.
 */
package com.brirolor.utils.FieryDiscovery;

import com.brirolor.awt.Constants;

import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class ManualIPTabPane extends JPanel implements ActionListener,  KeyListener {
    ServerListDialog mServerListDialog;
    ButtonContainer mButtonContainer;
    IPAddressField mManualAddressField;

    public ManualIPTabPane(ServerListDialog serverListDialog) {
        mServerListDialog = serverListDialog;
        // With a null layout every child needs an explicit size and location, which is why the
        // labels and field are placed by hand below.
        this.setLayout(null);
        this.setSize(Constants.kPreferredDialogSizeLargest);
 		mButtonContainer = new ButtonContainer(this, null, FDResource.getString("Add"), FDResource.getString("Close"), new Insets(0, 0, 0, 0));
 		// The center button starts disabled and is enabled only by keyReleased once a text field
 		// holds text.
 		mButtonContainer.mCenterButton.setEnabled(false);
        add(mButtonContainer);
        
        mManualAddressField = new IPAddressField(null, this, 100);
        mManualAddressField.setLocation(100,100);
        mButtonContainer.add(mManualAddressField);
        
        JLabel label = null;
        label = new JLabel(FDResource.getString("Enter1"));
        label.setSize(370, 20);
        label.setLocation(15, 40);
        label.setFont(Constants.mPreferredFontForButtons);
        mButtonContainer.add(label);

        label = new JLabel(FDResource.getString("Enter2"));
        label.setSize(370, 20);
        label.setLocation(15, 60);
        label.setFont(Constants.mPreferredFontForButtons);
        mButtonContainer.add(label);
    }

    /**
     * The null layout never sizes the container, so each layout pass stretches it to fill this
     * pane.
     */
    public void doLayout() {
        super.doLayout();
        mButtonContainer.setSize(getSize());
    }
    	
	public void keyPressed(KeyEvent event) {
	}
	/**
	 * Any JTextField that fires here enables the center button when it is non-empty and disables
	 * it when emptied, for example after a backspace clears it.
	 */
	public void keyReleased(KeyEvent event) {
		Object source = event.getSource();
		if (source instanceof JTextField) {
			String text = ((JTextField)source).getText();
			mButtonContainer.mCenterButton.setEnabled(text != null && text.length() > 0);
		}
	}
	public void keyTyped(KeyEvent event) {
	}
    
	public void actionPerformed(ActionEvent e) {
		String action = e.getActionCommand();
		if (action == FDResource.getString("Add")) {					
		    String ipAddress = mManualAddressField.getIPAddress();
			// Empty input beeps, disables the button, clears the field and stops without touching
			// the dialog.
			if (ipAddress == null || ipAddress.length() == 0) {
				Toolkit.getDefaultToolkit().beep();
				mButtonContainer.mCenterButton.enable(false);
				mManualAddressField.setIPAddress("");
				return;
			}
			if (ipAddress.equals("127.0.0.1")) {
				InetAddress hostAddress = null;
				try {
					hostAddress = InetAddress.getLocalHost();
					ipAddress = hostAddress.getHostAddress();
				} catch (UnknownHostException ex) {
					ex.printStackTrace();
				}
			}
			Vector deviceList = null;
			ServerInfo serverInfo = null;
			// A null result from validateIP skips the query, so serverInfo stays null and the user
			// gets the same prompt as for an unreachable host.
			String validAddress = IPAddressField.validateIP(ipAddress);
			if (validAddress != null) {
				HarmonyQuerys hq = new HarmonyQuerys(validAddress);
				serverInfo = hq.getServerInfo();
			}
			if (serverInfo == null) {
			    int result = JOptionPane.showConfirmDialog(FieryDiscoveryUI.getDiscoveryFrame(), FDResource.getString("The host is not reachable.  Do you still want to add to the list?"), FDResource.getString("IP Address"), JOptionPane.YES_NO_OPTION);
			    if (result == JOptionPane.YES_OPTION) {
			        // A confirmed unreachable host is built from the typed address alone, with no
			        // device list.
			        serverInfo = new ServerInfo(ipAddress, ipAddress, null);
			    }
			} else  {
			    deviceList = serverInfo.mDevices;
			}
			// A missing or empty device list becomes a single-space entry, so FDServerInfo always
			// receives at least one element.
			if (deviceList == null || deviceList.isEmpty()) {
			    deviceList = new Vector();  
			    deviceList.addElement(" ");
			}

			// serverInfo is null only when the user answered No, and in that case the dialog stays
			// open.
			if (serverInfo != null) {
			    FDServerInfo fdInfo = new FDServerInfo(serverInfo.mName, deviceList, serverInfo.mAddress);
			    mServerListDialog.mFDLoginPanel.addFiery(fdInfo);
		        mServerListDialog.setVisible(false);
		        mServerListDialog.dispose();
				
			}
		} else if (action == FDResource.getString("Close")) {
			// Close hides and disposes the dialog without adding anything.
			mServerListDialog.setVisible(false);
			mServerListDialog.dispose();
		}
	}
}
