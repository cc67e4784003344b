/*
 * A modal dialog with two tabs, one for an automatic server search and one for typing an address
 * by hand, centered on the screen when it is built. Each call to setVisible first reports the
 * opening or closing to the login panel's discovery UI and then shows or hides the dialog.
 * Switching tabs moves the Enter-key default button to the selected tab's right button. Leaving
 * the search tab also stops the running search. A static field holds the most recently built
 * dialog until dispose clears it.
 */
package com.brirolor.utils.FieryDiscovery;

import com.brirolor.awt.Constants;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class ServerListDialog extends JDialog implements ActionListener, ChangeListener{
    
    /**
     * Set as the last step of the constructor and set back to null in dispose, so it only refers
     * to a fully built dialog that has not been disposed.
     */
    public static ServerListDialog mServerListDialog;
    
    FDLoginPanel mFDLoginPanel;
    AutoSearchTabPane mAutoSearchTabPane;
    ManualIPTabPane mManualIPTabPane;
    JTabbedPane mTabbedPane;
    
    /**
     * fdLoginPanel must not be null, because setVisible reaches its mFieryDiscoveryUI on every
     * call.
     */
    public ServerListDialog (Frame f,FDLoginPanel fdLoginPanel){
        super(f);
       
        mFDLoginPanel = fdLoginPanel;
        setSize (Constants.kPreferredDialogSizeLargest);
	Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
	// Centers the dialog using its own size. For example, a 1280x1024 screen and a 600x400 dialog
	// give an origin of (340, 312).
	setLocation((screenSize.width  - getSize().width) / 2,(screenSize.height - getSize().height) / 2);
        
        setTitle(FDResource.getString("Available Servers"));
        // Because the dialog is modal, setVisible(true) does not return to its caller until the
        // dialog is hidden again.
        setModal(true);
	setResizable(false);
               
        mAutoSearchTabPane = new AutoSearchTabPane(this);
        mAutoSearchTabPane.setFont(Constants.mPreferredFontForButtons);

        mManualIPTabPane = new ManualIPTabPane(this);
        mManualIPTabPane.setFont(Constants.mPreferredFontForButtons);
        
	mTabbedPane = new JTabbedPane();
	mTabbedPane.setSize(Constants.kPreferredDialogSizeLargest);
	mTabbedPane.add(FDResource.getString("AutoSearch"), mAutoSearchTabPane);
	mTabbedPane.add(FDResource.getString("Manual"), mManualIPTabPane);
	mTabbedPane.setFont(Constants.mPreferredFontForChoices);
	// The listener is added only after both tabs exist, so stateChanged can always reach both
	// panes.
	mTabbedPane.addChangeListener(this);
 	getContentPane().add(mTabbedPane);
        
        //setting default button
        getRootPane().setDefaultButton(mAutoSearchTabPane.mButtonContainer.mRightButton);
        
        mServerListDialog = this;
        
    }

    /**
     * The notice is sent before super.setVisible. This means the "opened" notice goes out before a
     * modal show blocks. The "closed" notice is sent on every call with false, even if the dialog
     * is already hidden.
     */
    public void setVisible(boolean visible){
        
        if(visible){
            mFDLoginPanel.mFieryDiscoveryUI.notifyEditMyFieryListOpened();
        }
        else{
            mFDLoginPanel.mFieryDiscoveryUI.notifyEditMyFieryListClosed();
        }
        super.setVisible(visible);
    }
    
    /**
     * Clears the static reference before the window's resources are released.
     */
    public void dispose(){
        mServerListDialog = null;
        super.dispose();
        
    }
    
    /**
     * Takes no action for an event that has a source; it only prints a line when the source is
     * null.
     */
    public void actionPerformed(ActionEvent e){
        Object o = e.getSource();
       
        if(o == null){
            System.out.println("actionPerformed(), object is = "+o);
        }
        
    }
    
   /**
    * Index 0 is the automatic search tab and any other index is the manual tab, because of the
    * order in which the constructor added them.
    */
   public void stateChanged(ChangeEvent e) {
      
      int index = mTabbedPane.getSelectedIndex();
            if(index == 0){
                    getRootPane().setDefaultButton(mAutoSearchTabPane.mButtonContainer.mRightButton);
            }
            else{
                System.out.println("sending stop");
                // The search is stopped each time the manual tab is selected, and selecting tab 0
                // again does not start it.
                mAutoSearchTabPane.mServerListDataModel.stopSearch();
                getRootPane().setDefaultButton(mManualIPTabPane.mButtonContainer.mRightButton);
                mManualIPTabPane.mManualAddressField.mTextField.requestFocus();
            }
      
     
   }
    
}
