/*
 * Builds a null-layout button strip for a FieryDiscoveryUI: an image trash button and a text Add
 * button, plus a Reset Login button when bit 0 of the column mask is set. SymAction routes clicks
 * to the UI's mFDLoginPanel, which opens the server list, removes or resets.
 */
package com.brirolor.utils.FieryDiscovery;

import com.brirolor.awt.Constants;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;

//---------------------------------------------------------------------  
public class FDButtonPanel  extends JPanel {  
	FieryDiscoveryUI		mFieryDiscoveryUI;
	private final int   	kGap						= 10;
	JButton					mResetButton;
	public JButton			mAddButton;
	public JButton			mTrashButton;
	public FDButtonPanel(FieryDiscoveryUI fieryDiscoveryUI,int nColumnMask ){  
		mFieryDiscoveryUI	= fieryDiscoveryUI;
		setLayout(				null );
		if ( (nColumnMask&1)!=0 ){
			mResetButton	= new JButton( FDResource.getString("Reset Login") );
			add( mResetButton );
			mResetButton.setBounds(			3,
											kGap,
											96,
											24 );
			// The reset button is built disabled and hidden, so it stays invisible until other
			// code shows it.
			mResetButton.enable( false );
			mResetButton.hide( );
		}

		int imWidth = 24;
		int imHeight = 24;
		// Icons load from paths under FieryDiscovery.mPackagePath; the rollover icon is the same
		// image as the normal one, and only the pressed state differs.
		mTrashButton					= new JButton(new ImageIcon(FieryDiscovery.mPackagePath+"/images/trash_u.gif") );
		mTrashButton.setRolloverIcon(new ImageIcon(FieryDiscovery.mPackagePath+"/images/trash_u.gif") );
		mTrashButton.setPressedIcon(new ImageIcon(FieryDiscovery.mPackagePath+"/images/trash_d.gif") );
		mTrashButton.setBounds(			87,
											kGap,
											imWidth,
											imHeight );
		mTrashButton.setEnabled( false );
		add( mTrashButton );
		
		mAddButton						= new JButton( FDResource.getString("Add") );
		// The Add button starts 4 pixels right of the 24-pixel trash button, at x 115, and shares
		// the same top gap.
		mAddButton.setBounds(			87+imWidth+4,
											kGap,
											84,
											24 );
		mAddButton.setFont(Constants.mPreferredFontForButtons);
		
		add( mAddButton );
		SymAction lSymAction			= new SymAction();
		if ( mResetButton != null )
			mResetButton.addActionListener(lSymAction );
		mAddButton.addActionListener(lSymAction );
		mTrashButton.addActionListener(lSymAction );
	}	   	
	class SymAction  implements ActionListener {
		public void actionPerformed(ActionEvent event) {
			Object object = event.getSource();
			if (object == mAddButton)
				mFieryDiscoveryUI.mFDLoginPanel.openServerList( FieryDiscoveryUI.mDiscoveryFrame );
			if (object == mTrashButton)
				mFieryDiscoveryUI.mFDLoginPanel.onRemove( );
			if (object == mResetButton)
				mFieryDiscoveryUI.mFDLoginPanel.onReset( );
		}
	}        
}
//---------------------------------------------------------------------
