package com.brirolor.utils.FieryDiscovery;

import com.brirolor.awt.Constants;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * This dialog is the advanced search dialog for the Fiery Discovery app.
 * It contains a tabbed pane and this class creates the dialog with the IP range
 * and subnet option tabs.
 *
 * The panes are defined in the AdvancedPane class.
 */
public class AdvancedDialog extends JDialog implements ActionListener, ChangeListener
{
    /** The reference to the one instance. */
    public static AdvancedDialog mAdvancedDialog;

    /** Reference back to the AutoSearchTabPane that created this dialog. */
    AutoSearchTabPane mAutoSearchTabPane;
    /** The IP address range pane. */
    AdvancedPane mIPRangePane;
    /** The IP address w/ subnet mask pane. */
    AdvancedPane mIPAddressWithSubnetPane;
    /** The tabbed pane. */
    JTabbedPane mTabbedPane;


    /** Constructor. */
    public AdvancedDialog(AutoSearchTabPane inAutoSearchTabPane)
    {
        // Save application reference and set up member variables
        mAutoSearchTabPane = inAutoSearchTabPane;
        // The dialog is modal, so the constructor of the caller blocks in setVisible(true) until
        // the dialog is hidden or disposed.
        setTitle(FDResource.getString("Advanced Search"));
        setModal(true);
        setResizable(false);
        setSize(Constants.kPreferredDialogSizeLargest);

        // Center the dialog on the screen
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // Centers using the size set just above; for a dialog 400 wide on a 1280 wide screen the
        // left edge is (1280 - 400) / 2 = 640 - 200 = 440.
        setLocation((screenSize.width - getSize().width) / 2, (screenSize.height - getSize().height) / 2);

        // Create the panes
        mIPRangePane = new AdvancedPane(this, true);
        // The boolean picks the pane kind: true builds the IP range pane, false the IP address
        // with subnet mask pane.
        mIPAddressWithSubnetPane = new AdvancedPane(this, false);

        // Create the tabbed pane
        mTabbedPane = new JTabbedPane();
        mTabbedPane.setSize(Constants.kPreferredDialogSizeLargest);
        mTabbedPane.add(FDResource.getString("IP Range"), mIPRangePane);
        mTabbedPane.add(FDResource.getString("Subnet"), mIPAddressWithSubnetPane);
        mTabbedPane.setFont(Constants.mPreferredFontForChoices);
        // Registered after both tabs are added, so adding tabs does not trigger setDefaults()
        // before the panes are in place.
        mTabbedPane.addChangeListener(this);
        getContentPane().add(mTabbedPane);

        // Set the default button
        getRootPane().setDefaultButton(mIPRangePane.mButtonContainer.mRightButton);
        mIPRangePane.mFirstIPAddressField.mTextField.requestFocus();

        // Save the instance of this class
        mAdvancedDialog = this;
    }


    /** Show or hide the dialog. */
    public void setVisible(boolean inDoShow)
    {
        super.setVisible(inDoShow);
    }
    /** Clear the instance reference and clean up the dialog. */
    public void dispose()
    {
        // Clearing the static reference here means it is null once the dialog is gone, whichever
        // path disposed it.
        mAdvancedDialog = null;
        super.dispose();
    }


    /**
       Lay out the dialog, then set the default button for the selected tab.
    */
    public void doLayout()
    {
        super.doLayout();
        // Runs on every layout pass, so the default button and focus are reapplied after each
        // resize or revalidation.
        setDefaults();
    }


    /**
       The actionPerformed() method.
       @param inEvent The event object.
     */
    public void actionPerformed(ActionEvent inEvent)
    {
        Object object = inEvent.getSource();
        if (object == null)
            System.out.println("actionPerformed(), object is = " + object);
    }


    /**
       The ChangeListener.stateChanged() method.
       @param inEvent The event object.
    */
    public void stateChanged(ChangeEvent inEvent)
    {
        setDefaults();
    }


    /**
       Set the default button based on which pane is selected.
    */
    public void setDefaults()
    {
        // Set the default button and component based on tab selected
        int index = mTabbedPane.getSelectedIndex();
        // Any index other than 0, including -1 when no tab is selected, is treated as the subnet
        // tab.
        if (index == 0)
        {
            getRootPane().setDefaultButton(mIPRangePane.mButtonContainer.mRightButton);
            mIPRangePane.mFirstIPAddressField.mTextField.requestFocus();
        }
        else
        {
            getRootPane().setDefaultButton(mIPAddressWithSubnetPane.mButtonContainer.mRightButton);
            mIPAddressWithSubnetPane.mFirstIPAddressField.mTextField.requestFocus();
        }
    }

}
