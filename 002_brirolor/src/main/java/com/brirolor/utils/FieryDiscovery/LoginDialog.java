/*
 * Shows a modal, screen-centred dialog with a password field and Cancel and Login buttons. Because
 * it is modal, showing it blocks until a button closes it. The caller then reads mTryLogin and
 * mPassword, and the login name stays fixed at "admin".
 */
package com.brirolor.utils.FieryDiscovery;

import com.brirolor.awt.Constants;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class LoginDialog extends JDialog  implements ActionListener, ChangeListener {
	ButtonContainer mButtonContainer;
	JTextField mTextField;

	// response flags
	public boolean mTryLogin = false;
	public String mLoginAs="admin";
	public String mPassword ="";
	

	public LoginDialog () {
		super();

		getContentPane().setLayout(null);
		setTitle(FDResource.getString("Login..."));
		setModal(true);
		setResizable(false);
		
		setSize(Constants.kPreferredDialogSizeLargest);
		
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		setLocation((screenSize.width - getSize().width) / 2,
					(screenSize.height - getSize().height) / 2);
		
		// The password field is added to the button container rather than the content pane, so its
		// location is relative to that container.
		mButtonContainer = new ButtonContainer(this, null, FDResource.getString("Cancel"), FDResource.getString("Login"), new Insets(40,40,40,40));
		// password entry field, placed inside the button container
		mTextField = new JPasswordField();
		mTextField.setSize(Constants.kPreferredButtonSizeLarge);
		mTextField.setLocation(20, 60);
		mButtonContainer.add(mTextField);
		
		getContentPane().add(mButtonContainer);
		// make the Login button the default.
		getRootPane().setDefaultButton(mButtonContainer.mRightButton);

	}
 	public void doLayout() {
 		super.doLayout();
 		// Keeps the button container filling the whole dialog each time the dialog is laid out.
 		mButtonContainer.setSize(getSize());
 	}
	
	// -------------------------------------------------------------------
	// ACTION LISTENERS

  	public void actionPerformed(ActionEvent e) {
  		Object o = e.getSource();
 		if (o == mButtonContainer.mCenterButton) {
			mTryLogin = false;
 		}
 		if (o == mButtonContainer.mRightButton) {
			mTryLogin = true;
			// On cancel, mPassword keeps its previous value, which is empty unless an earlier
			// Login set it; any action event then disposes the dialog.
			mPassword=mTextField.getText();
		}
		// close the dialog.
  		dispose();
  	}

	public void stateChanged(ChangeEvent e) {
	}


}
