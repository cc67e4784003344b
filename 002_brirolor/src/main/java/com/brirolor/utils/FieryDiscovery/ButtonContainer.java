/*
 * Builds a null-layout Swing panel with up to three optional buttons, each created only when its
 * label is non-null, all sharing one size, one font and the caller's action listener. doLayout
 * never resizes the buttons; it only moves them, anchoring each to the right and bottom edges so
 * they stay in the corner as the panel resizes.
 */
package com.brirolor.utils.FieryDiscovery;

import com.brirolor.awt.Constants;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

//---------------------------------------------------------------------  
// Panel holding up to three buttons aligned at its bottom right
public class ButtonContainer  extends JPanel implements ActionListener {
	public JButton			mLeftButton;
	public JButton			mCenterButton;
	public JButton			mRightButton;

	private Insets			mInsets;
	/**
	 * The insets are kept for doLayout, which reads their top value, so they must not be null; a
	 * null label leaves that button field null.
	 */
	public ButtonContainer(ActionListener actionListener,String leftButton,String centerButton,String rightButton,
									Insets insets){
		setLayout(null);
		mInsets							= insets;
		if (leftButton != null){
			mLeftButton					= new JButton(leftButton);
			mLeftButton.setSize(Constants.kPreferredButtonSizeMedium);
			mLeftButton.setFont(Constants.mPreferredFontForButtons);
			mLeftButton.addActionListener(actionListener);
			add(mLeftButton);
		}

		if (centerButton != null){
			mCenterButton				= new JButton(centerButton);
			mCenterButton.setSize(Constants.kPreferredButtonSizeMedium);
			mCenterButton.setFont(Constants.mPreferredFontForButtons);
			mCenterButton.addActionListener(actionListener);
			add(mCenterButton);
		}

		if (rightButton != null){
			mRightButton				= new JButton(rightButton);
			mRightButton.setSize(Constants.kPreferredButtonSizeMedium);
			mRightButton.setFont(Constants.mPreferredFontForButtons);
			mRightButton.addActionListener(actionListener);
			add(mRightButton);
		}
	}
	/**
	 * Right edges step inward by one button width plus 10 pixels: with a panel 400 wide and
	 * buttons 80 wide, the right button sits at x 305, the center at 215 and the left at 125. Each
	 * slot is fixed, so a missing center button leaves a gap.
	 */
	public void doLayout(){
		super.doLayout();
		if (mLeftButton != null)
			mLeftButton.setLocation(	getSize().width-3*Constants.kPreferredButtonSizeMedium.width-35,
										getSize().height-mLeftButton.getSize().height-10-mInsets.top);
		if (mCenterButton != null)
			mCenterButton.setLocation(	getSize().width-2*Constants.kPreferredButtonSizeMedium.width-25,
										getSize().height-mCenterButton.getSize().height-10-mInsets.top);
		if (mRightButton != null)
			mRightButton.setLocation(	getSize().width-1*Constants.kPreferredButtonSizeMedium.width-15,
										getSize().height-mRightButton.getSize().height-10-mInsets.top);
										 
	}
	public void actionPerformed(ActionEvent event) {
		Object object = event.getSource();
		if (object == null){
			System.out.println("actionPerformed(), mRefreshButton");
		}
	}
}    
//---------------------------------------------------------------------
