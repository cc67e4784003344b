package com.brirolor.utils.FieryDiscovery;

import com.brirolor.awt.Constants;

import java.awt.Color;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * This is the advanced search pane for the Fiery Discovery app.
 */
public class AdvancedPane extends JPanel implements ActionListener, ListSelectionListener
{
    /** This class prevents the selection objects in some lists from
        taking focus */
    public static class NoFocusList extends javax.swing.JList
    {
        private final AdvancedPane owner;
        public NoFocusList(AdvancedPane owner, DefaultListModel defaultListModel)
        {
            super(defaultListModel);
            this.owner = owner;
        }

        /**
         * Returning false keeps the list out of the Tab key order, so keyboard focus moves between
         * the address fields and buttons only.
         */
        public boolean isFocusTraversable()
        {
            return false;
        }
    }


    /** Command text. */
    private final String kAdd = "Add";
    private final String kRemove = "Remove";
    private final String kSearch = "Search";
    private final String kCancel = "Cancel";

    /** Reference back to the dialog that created this pane. */
    AdvancedDialog mAdvancedDialog;

    /** Is this pane supposed to be an "IP Range" or "IP Subnet" pane? True = IP Range, False = IP Subnet. */
    boolean mIsRangePane;

    /** The first IP address field on this pane. */
    IPAddressField mFirstIPAddressField;
    /** The second IP address field on this pane. */
    IPAddressField mSecondIPAddressField;
    /** The button container with the end buttons. */
    ButtonContainer mButtonContainer;
    /** The Add/Remove buttons. */
    JButton mAddButton;
    JButton mRemoveButton;
    /** The list model and JList object containing the current search ranges. */
    DefaultListModel mDefaultListModel;
    JList mSearchList;
    /** The searching status labels. */
    int mFound = 0;
    JLabel mFoundLabel;
    JLabel mLastFoundLabel;
    JLabel mProgressLabel;


    /** Constructor. */
    public AdvancedPane(AdvancedDialog inAdvancedDialog, boolean inIsRange)
    {
        // Save the dialog reference
        mAdvancedDialog = inAdvancedDialog;

        // Save the pane type flag
        mIsRangePane = inIsRange;

        // Set the layout manager to null so we can do the layout
        setLayout(null);
        // With a null layout every child needs an explicit size and location; nothing is sized
        // automatically.
        setSize(Constants.kPreferredDialogSizeLargest);

        // Create the button container
        mButtonContainer = new ButtonContainer(this, null, FDResource.getString(kCancel), FDResource.getString(kSearch), new Insets(0, 0, 0, 0));
        // Search stays disabled until at least one range is in the list; each Add, Remove and
        // searchComplete() recomputes this.
        mButtonContainer.mRightButton.setEnabled(false);
        add(mButtonContainer);

        // Create the IP address fields
        if (mIsRangePane)
        {
            mFirstIPAddressField = new IPAddressField(this, null, 100);
            mSecondIPAddressField = new IPAddressField(this, null, 101);
        }
        else
        {
            mFirstIPAddressField = new IPAddressField(this, null, 100);
            // The third argument differs per pane kind (101 for the range end field, 102 for the
            // subnet mask field) and is passed straight to IPAddressField.
            mSecondIPAddressField = new IPAddressField(this, null, 102);
        }
        mFirstIPAddressField.setLocation(15, 30);
        // Children go into the button container, not this pane; doLayout() sizes the container to
        // the whole pane so these coordinates are pane-relative.
        mButtonContainer.add(mFirstIPAddressField);
        mSecondIPAddressField.setLocation(15, 80);
        mButtonContainer.add(mSecondIPAddressField);

        // Create the IP address labels
        JLabel firstLabel = null;
        JLabel secondLabel = null;
        if (mIsRangePane)
        {
            firstLabel = new JLabel(FDResource.getString("From IP"));
            secondLabel = new JLabel(FDResource.getString("To IP"));
        }
        else
        {
            firstLabel = new JLabel(FDResource.getString("From IP"));
            secondLabel = new JLabel(FDResource.getString("Subnet"));
        }
        firstLabel.setSize(Constants.kPreferredButtonSizeMedium);
        firstLabel.setLocation(15, 10);
        firstLabel.setFont(Constants.mPreferredFontForButtons);
        mButtonContainer.add(firstLabel);
        secondLabel.setSize(Constants.kPreferredButtonSizeMedium);
        secondLabel.setLocation(15, 60);
        secondLabel.setFont(Constants.mPreferredFontForButtons);
        mButtonContainer.add(secondLabel);

        // Create the Add button
        mAddButton = new JButton(FDResource.getString(kAdd));
        mAddButton.setSize(Constants.kPreferredButtonSizeMedium);
        mAddButton.setLocation(100, 120);
        mAddButton.setFont(Constants.mPreferredFontForButtons);
        mAddButton.addActionListener(this);
        mButtonContainer.add(mAddButton);

        // Create the Remove button
        mRemoveButton = new JButton(FDResource.getString(kRemove));
        mRemoveButton.setSize(Constants.kPreferredButtonSizeMedium);
        mRemoveButton.setLocation(100, 150);
        mRemoveButton.setFont(Constants.mPreferredFontForButtons);
        mRemoveButton.addActionListener(this);
        // Remove is enabled only while a list entry is selected; actionPerformed() and
        // valueChanged() keep this in step.
        mRemoveButton.setEnabled(false);
        mButtonContainer.add(mRemoveButton);

        // Create the searching found label
        mFoundLabel = new JLabel();
        mFoundLabel.setSize(Constants.kPreferredButtonSizeLargest);
        mFoundLabel.setLocation(15, 180);
        mFoundLabel.setFont(Constants.mPreferredFontForLabels);
        mFoundLabel.setVisible(false);
        mButtonContainer.add(mFoundLabel);

        // Create the searching last found label
        mLastFoundLabel = new JLabel();
        mLastFoundLabel.setSize(Constants.kPreferredButtonSizeLargest);
        mLastFoundLabel.setLocation(15, 196);
        mLastFoundLabel.setFont(Constants.mPreferredFontForLabels);
        mLastFoundLabel.setVisible(false);
        mButtonContainer.add(mLastFoundLabel);

        // Create the searching progress label
        mProgressLabel = new JLabel();
        mProgressLabel.setSize(Constants.kPreferredButtonSizeLargest);
        mProgressLabel.setLocation(15, 212);
        mProgressLabel.setFont(Constants.mPreferredFontForLabels);
        mProgressLabel.setVisible(false);
        mButtonContainer.add(mProgressLabel);

        // Create the search list label
        JLabel listLabel = new JLabel(FDResource.getString("IP Range"));
        listLabel.setSize(Constants.kPreferredButtonSizeMedium);
        listLabel.setLocation(200, 10);
        listLabel.setFont(Constants.mPreferredFontForButtons);
        mButtonContainer.add(listLabel);

        // Create the server list
        mDefaultListModel = new DefaultListModel();
        // Every list entry is a string of the form "first-second"; valueChanged() splits on the
        // first '-' and depends on that format.
        mSearchList = new NoFocusList(this, mDefaultListModel);
        mSearchList.setSize(180, 150);
        mSearchList.setLocation(200, 30);
        mSearchList.setFont(Constants.mPreferredFontForButtons);
        mSearchList.setBorder(BorderFactory.createLineBorder(Color.black));
        mSearchList.addListSelectionListener(this);
        mButtonContainer.add(mSearchList);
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
       The actionPerformed() method.
       @param inEvent The event object.
       */
    public void actionPerformed(ActionEvent inEvent)
    {
        String action = inEvent.getActionCommand();

        // Commands are compared by reference, not equals(), so this only matches if
        // FDResource.getString returns the same String instance as the button label.
        if (action == FDResource.getString(kAdd))
        {
            // Add an IP range to the list
            if (mIsRangePane)
            {
                String first = IPAddressField.validateIP(mFirstIPAddressField.getIPAddress());
                String second = IPAddressField.validateIP(mSecondIPAddressField.getIPAddress());
                // An entry is added only when both ends pass validateIP; otherwise the click is
                // silently ignored.
                if (first != null && second != null)
                {
                    String range = first + "-" + second;
                    mDefaultListModel.addElement (range);
                }
            }
            else
            {
                // Only null is checked here; the values themselves go unchecked into
                // getRangeFromIPSubnet().
                if (mFirstIPAddressField.getIPAddress() != null && mSecondIPAddressField.getIPAddress() != null)
                {
                    // Duplicates are not filtered, so the same range can be added to the list more
                    // than once.
                    String range = getRangeFromIPSubnet();
                    mDefaultListModel.addElement (range);
                }
            }

            // Make sure the search button is enable
            mButtonContainer.mRightButton.setEnabled(mDefaultListModel.getSize() != 0);
        }
        else if (action == FDResource.getString(kRemove))
        {
            // Remove the selected range from the list
            String searchObject = (String)mSearchList.getSelectedValue();
            if (searchObject != null)
            {
                // removeElement drops the first equal entry, so with duplicates one copy is
                // removed per click.
                mDefaultListModel.removeElement (searchObject);
            }

            // Make sure the search button is enable
            mButtonContainer.mRightButton.setEnabled(mDefaultListModel.getSize() != 0);
        }
        else if (action == FDResource.getString(kSearch))
        {
            //
            // Do the search
            //
            // Update the progress labels
            mFound = 0;
            mFoundLabel.setText(FDResource.getString("Server Search") + ": " + mFound);
            mFoundLabel.setVisible(true);
            mLastFoundLabel.setText("");
            mLastFoundLabel.setVisible(true);
            mProgressLabel.setText("");
            mProgressLabel.setVisible(true);

            // Grab the IP range search data
            Vector searchData = getIPRangeSearchData();

            // Execute the search
            mAdvancedDialog.mAutoSearchTabPane.searchProgress("");
            mAdvancedDialog.mAutoSearchTabPane.mRefreshButton.setEnabled(false);
            // The search is handed to the shared data model with a 15000 timeout; the dialog is
            // disposed right after, so progress reaches the tab pane, not these labels.
            mAdvancedDialog.mAutoSearchTabPane.mServerListDataModel.executeSearch(searchData, 15000);

            // Destroy the the advanced dialog
            mAdvancedDialog.mAutoSearchTabPane.mAdvancedDialog = null;
            mAdvancedDialog.setVisible(false);
            mAdvancedDialog.dispose();
            // After this the trailing selection update below still runs; it touches only the list
            // and Remove button, not the dialog.
            mAdvancedDialog = null;
        }
        else if (action == FDResource.getString(kCancel))
        {
            // Stop the search
            mAdvancedDialog.mAutoSearchTabPane.mServerListDataModel.stopSearch();

            // Destroy the the advanced dialog
            mAdvancedDialog.mAutoSearchTabPane.mAdvancedDialog = null;
            mAdvancedDialog.setVisible(false);
            mAdvancedDialog.dispose();
            mAdvancedDialog = null;
        }

        // Update buttons to reflect events
        String newSelection = (String)mSearchList.getSelectedValue();
        mRemoveButton.setEnabled(newSelection != null);

    }


    /**
       Count a found server and show it in the status labels.
       @param inFiery The FDServerInfo object.
    */
    public void addFiery(FDServerInfo inFiery)
    {
        // Update the found count and last found server
        mFound++;
        mFoundLabel.setText(FDResource.getString("Server Search") + ": " + mFound);
        mLastFoundLabel.setText(inFiery.getServerName() + " @ " + inFiery.getIPAddress());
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
       Search is complete.
    */
    public void searchComplete()
    {
        // Search is compete so reset the labels
        mFound = 0;
        mFoundLabel.setText("");
        mLastFoundLabel.setText("");
        mProgressLabel.setText("");

        // Make sure the search button is enable
        mButtonContainer.mRightButton.setEnabled(mDefaultListModel.getSize() != 0);
    }


    /**
       List selection changed method.
       @param inEvent The event object.
    */
    public void valueChanged(ListSelectionEvent inEvent)
    {
        // Working with the range list
        String newSelection = (String)mSearchList.getSelectedValue();
        if (newSelection != null)
        {
            // Assumes the entry contains '-'; an entry without it would make indexOf return -1 and
            // substring throw.
            String first = newSelection.substring(0, newSelection.indexOf("-"));
            String second = newSelection.substring(newSelection.indexOf("-") + 1);
            mFirstIPAddressField.setIPAddress(first);
            mSecondIPAddressField.setIPAddress(second);
        }

        // Update buttons to reflect events
        mRemoveButton.setEnabled(newSelection != null);
    }


    /**
       Handle when the focus is lost on the passed in IPAddressField.
       This routine handles the second IP address field in the IP range
       tab and the subnet mask field in the IP/subnet mask tab.
       @param inField The IPAddressField that lost focus.
    */
    public void focusLostOnIPAddress(IPAddressField inField)
    {
        if (mIsRangePane)
        {
            // Working with the range panel, default the second IP address field
            if (inField == mFirstIPAddressField)
            {
                // Default the second IP address
                String secondIPString = mSecondIPAddressField.getIPAddress();
                // Only an empty second field is filled in, so a value the user typed is never
                // overwritten.
                if (secondIPString == null || secondIPString.equals(""))
                {
                    // Create the default IP address string by taking the nnn.nnn.nnn. portion of the
                    // first IP address and appening 255 to it.
                    try
                    {
                        String firstIPString = inField.getIPAddress();
                        int first3BytesIndex = firstIPString.lastIndexOf('.');
                        if (first3BytesIndex != -1)
                        {
                            String first3Bytes = firstIPString.substring(0, first3BytesIndex + 1);
                            if (!first3Bytes.equals(""))
                            {
                                secondIPString = new String(first3Bytes + "255");
                                mSecondIPAddressField.setIPAddress(secondIPString);
                            }
                        }
                    }
                    catch (Exception e)
                    {
                        System.out.println(e.toString());
                        e.printStackTrace();
                    }
                }
            }
        }
        else
        {
            // Working with the subnet panel, default the subnet mask field
            if (inField == mFirstIPAddressField)
            {
                // Default the subnet mask field
                String maskString = mSecondIPAddressField.getIPAddress();
                if (maskString == null || maskString.equals(""))
                {
                    // Defaults the mask to a /24 only when the mask field is empty.
                    mSecondIPAddressField.setIPAddress("255.255.255.0");
                }
            }
        }
    }


    /**
       Get the valid IP addresses in the range to search for.
       @return a vector with ranges of IPs. For example: 203.0.113.10-203.0.113.15
    */
    public Vector getIPRangeSearchData()
    {
        // Create the search data
        Vector ipList = new Vector();

        // Copy each range from the list
	for (int i = 0; i < mDefaultListModel.getSize(); i++)
	{
	    String range = (String)mDefaultListModel.elementAt (i);
	    ipList.addElement (range);
	}

        // Return the data
        return ipList;
    }


    /**
       Get the range of IPs to be used from the IP address and subnet mask field.
       @return a string with ranges of IPs. For example: 203.0.113.10-203.0.113.15
    */
    public String getRangeFromIPSubnet()
    {
        String lowerAddress = new String();
        String upperAddress = new String();

        // Get the IP and subnet mask fields
        String[] IP = IPRangeList.getIPBytes (mFirstIPAddressField.getIPAddress());
	// Both addresses must split into at least four parts; each part is parsed with new Integer,
	// which throws on non-numeric text.
	String[] Mask = IPRangeList.getIPBytes (mSecondIPAddressField.getIPAddress());

        // Now calculate the lower and upper ranges
        for (int i = 0; i < 4; i++)
	{
	    int baseAddressPart = 0;
	    int hostPart = 0;
	    int baseAddressA = new Integer(IP[i]).intValue();
	    int baseAddressB = new Integer(Mask[i]).intValue();

            // Lower address calculation
            baseAddressPart = baseAddressA & baseAddressB;
	    lowerAddress = lowerAddress + new String(new Integer(baseAddressPart).toString());

	    // Upper address calculation
            hostPart = (~baseAddressB) & 0x000000FF;
            int upperAddressPart = baseAddressPart + hostPart;

	    // Adjust out of bounds numbers.
	    // Adjust negative numbers
	    if (upperAddressPart < 0)
		upperAddressPart = 0;
	    // Adjust numbers out of range
	    if (upperAddressPart > 255)
		upperAddressPart = 255;

	    // Add this IP part to the upper address
	    upperAddress = upperAddress + new String(new Integer(upperAddressPart).toString());

	    // Need to add the '.' delimiters between the IP address portions
	    if (i != 3)
	    {
		lowerAddress = lowerAddress + ".";
		upperAddress = upperAddress + ".";
	    }
	}

	// Build the range complete with the address range delimiter
	String range = lowerAddress + "-" + upperAddress;

        // Return the ranges
        return range;
    }


    /**
       Split an IP address into a vector of integers
       @param inIPStr the 203.0.113.1 representation of the IP.
       @return The vector containing the IP address bytes.
    */
    private Vector splitAddress(String inIPStr)
    {
        // Delimeter
	String dot = ".";

        //grab the length of the input string
        int len = inIPStr.length();

        // Vector of Integers to be returned
        Vector vec = new Vector();

	// Indexes of the IP's bytes within the string
	int dot1 = inIPStr.indexOf(dot, 0);
	int dot2 = inIPStr.indexOf(dot, dot1 + 1);
	int dot3 = inIPStr.indexOf(dot, dot2 + 1);

	// Grab each IP byte
	String IP1 = inIPStr.substring(0, dot1);
	String IP2 = inIPStr.substring(dot1 + 1, dot2);
	String IP3 = inIPStr.substring(dot2 + 1, dot3);
	String IP4 = inIPStr.substring(dot3 + 1, len);

	// Put each Integer into the vector
        vec.addElement(new Integer(IP1));
        vec.addElement(new Integer(IP2));
        vec.addElement(new Integer(IP3));
        vec.addElement(new Integer(IP4));

        // return the vector of IP address bytes
        return vec;
    }


    /** Calculate the bytes of the upper range IP address. */
    public int getValue(Integer inComp, Integer inMask)
    {
	int comp = inComp.intValue();
	int mask = inMask.intValue();

	// OR with the inverted mask sets all host bits; a negative result is shifted up by 256 to land
	// in a byte range when only the low bits matter.
	int retNum = comp | (~mask);
	if (retNum < 0)
	{
	    retNum += 256;
	}

	return retNum;
    }

}
