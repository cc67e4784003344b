package com.brirolor.utils.FieryDiscovery;

import com.brirolor.awt.Constants;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * This is the tab pane class for the auto search tab with the Fiery Discovery app.
 */
public class AutoSearchTabPane extends JPanel implements ActionListener, ListSelectionListener
{
    /** Command text. */
    private final String kRefresh = "Refresh";
    private final String kAdvanced = "Advanced...";

    /** Reference back to the dialog that created this tab pane. */
    ServerListDialog mServerListDialog;
    /** Server list data model object. */
    ServerListDataModel mServerListDataModel;
    /** The button container with the end buttons. */
    ButtonContainer mButtonContainer;
    /** The data display table/list. */
    JTable mServerTable;
    /** The search progress label. */
    JLabel mProgressLabel;
    /** The refresh/advanced buttons. */
    JButton mRefreshButton;
    JButton mAdvancedButton;
    /** The advanced dialog. */
    AdvancedDialog mAdvancedDialog;


    /** Constructor. */
    public AutoSearchTabPane(ServerListDialog inServerListDialog)
    {
        // Save application reference
        mServerListDialog = inServerListDialog;

        // Set the layout manager to null so we can do the layout
        setLayout(null);
        // With a null layout the button container is sized in doLayout() to fill this pane.
        setSize(Constants.kPreferredDialogSizeLargest);

        // Create the button container
        mButtonContainer = new ButtonContainer(this, null, FDResource.getString("Add"), FDResource.getString("Close"), new Insets(0, 0, 0, 0));
        // Add stays disabled until a table row is selected; valueChanged() keeps it in step with
        // the selection.
        mButtonContainer.mCenterButton.setEnabled(false);
        add(mButtonContainer);

        // Create the Refresh button
        mRefreshButton = new JButton(FDResource.getString(kRefresh));
        mRefreshButton.setSize(Constants.kPreferredButtonSizeMedium);
        mRefreshButton.setLocation(160, 10);
        mRefreshButton.setFont(Constants.mPreferredFontForButtons);
        mRefreshButton.setEnabled (false);
        mRefreshButton.addActionListener(this);
        mButtonContainer.add(mRefreshButton);

        // Create the Advanced button
        mAdvancedButton = new JButton(FDResource.getString(kAdvanced));
        mAdvancedButton.setSize(Constants.kPreferredButtonSizeLarge);
        mAdvancedButton.setLocation(260, 10);
        mAdvancedButton.setFont(Constants.mPreferredFontForButtons);
        mAdvancedButton.addActionListener(this);
        mButtonContainer.add(mAdvancedButton);
        
        // Create the server list model
        mServerListDataModel = new ServerListDataModel(mServerListDialog);
        mServerTable = new JTable(mServerListDataModel);
        mServerTable.setCellSelectionEnabled(false);
        mServerTable.setFont(Constants.mPreferredFontForButtons);
        mServerTable.getTableHeader().setFont(Constants.mPreferredFontForButtons);
        mServerTable.getSelectionModel().addListSelectionListener(this);
        // The model keeps the table reference so it can drive the table while searches update.
        mServerListDataModel.setTable(mServerTable);
        JScrollPane jsp = new JScrollPane(mServerTable);
        jsp.setSize(380, 180);
        jsp.setLocation(5, 40);
        mButtonContainer.add(jsp, BorderLayout.CENTER);

        // Create the search progress label
        mProgressLabel = new JLabel();
        mProgressLabel.setSize(Constants.kPreferredButtonSizeLargest);
        mProgressLabel.setLocation(15, 230);
        mProgressLabel.setFont(Constants.mPreferredFontForLabels);
        mButtonContainer.add(mProgressLabel);

        // Do the initial search
        mServerListDataModel.executeSearch(mServerListDataModel.getAutoSearchParams(), 15000);
    }


    /**
       Lay out the pane and size the button container to fill it.
    */
    public void doLayout()
    {
        super.doLayout();

        // Now set the button container size
        mButtonContainer.setSize(getSize());
    }


    /**
       Update the search progress.
       @param inText The progress text.
       */
    public void searchProgress(String inText)
    {
        mProgressLabel.setText(inText);
    }


    /**
       The actionPerformed() method.
       @param inEvent The event object.
     */
    public void actionPerformed(ActionEvent inEvent)
    {
        String action = inEvent.getActionCommand();
        // Like the other commands, this compares by reference and relies on FDResource.getString
        // returning the same instance each time.
        if (action == FDResource.getString("Add"))
        {
            int rows = mServerTable.getSelectedRowCount();
            if (rows != 0)
            {
	        mServerListDialog.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                // Add the selected servers to the login panel
                int rowIndexSet[] = mServerTable.getSelectedRows();
                // Column 2 holds the IP, 0 the name and 1 the device vector; a change of column
                // order in the model must be mirrored here.
                for(int i = 0; i < rows; i ++)
                {
                    String newIP = (String)mServerListDataModel.getValueAt(rowIndexSet[i], 2);
                    String newName = (String)mServerListDataModel.getValueAt(rowIndexSet[i], 0);
                    Vector devices = (Vector)mServerListDataModel.getValueAt(rowIndexSet[i], 1);
                    FDServerInfo server = new FDServerInfo(newName, devices, newIP);
                    mServerListDialog.mFDLoginPanel.addFiery(server);
                }

                // Update the buttons
                mServerListDialog.mFDLoginPanel.checkSelection();
                mServerListDialog.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                mServerListDialog.setVisible(false);
                mServerListDialog.dispose();
            }
        }
        else if (action == FDResource.getString(kRefresh))
        {
            mRefreshButton.setEnabled(false);
            Vector searchData = mServerListDataModel.getRefreshSearchParams();
            // Refresh uses a shorter 10000 timeout than the initial and advanced searches; the
            // button stays disabled until re-enabled elsewhere.
            mServerListDataModel.executeSearch(searchData, 10000);
        }
        else if (action == FDResource.getString(kAdvanced))
        {
            // Stop the search
            mServerListDataModel.stopSearch();

            // Show the advanced search dialog
            mAdvancedDialog = new AdvancedDialog(this);
            // The dialog is modal, so this call blocks until Search or Cancel closes it.
            mAdvancedDialog.setVisible(true);
        }
        else if (action == FDResource.getString("Close"))
        {
            // Stop the search
            mServerListDataModel.stopSearch();
            mServerListDialog.setVisible(false);
            mServerListDialog.dispose();
        }
    }


    /**
       List selection changed method.
       @param inEvent The event object.
    */
    public void valueChanged(ListSelectionEvent inEvent)
    {
	mButtonContainer.mCenterButton.setEnabled(mServerTable.getSelectedRow() != -1);
    }

}
