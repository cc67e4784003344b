/*
 * Wraps one text field in a fixed 160 by 26 panel for entering an IP address. It forwards the
 * field's key events to an optional outside listener and tells the owning AdvancedPane when focus
 * leaves the field. Static helpers normalise an address through InetAddress and test for a
 * positive integer.
 */
package com.brirolor.utils.FieryDiscovery;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.net.InetAddress;
import java.net.UnknownHostException;

import javax.swing.JPanel;
import javax.swing.JTextField;

public class IPAddressField extends JPanel implements KeyListener, FocusListener {
	public static final int kFromIP = 100;
	public static final int kToIP = 101;
	public static final int kSubnetMask = 102;
		
	JTextField mTextField;
	int mType;
	AdvancedPane mAdvancedPane;
	KeyListener mKeyListener;

	public IPAddressField(AdvancedPane advancedPane, KeyListener keyListener, int type) {
		mAdvancedPane = advancedPane;
		mKeyListener = keyListener;
		mType = type;
		setLayout(null);
		
		
		setSize(160, 26);
		mTextField = new JTextField();
		mTextField.setBounds(0,0,160,24);
		add (mTextField);
		mTextField.addKeyListener(this);		
		mTextField.addFocusListener(this);

	}
	// Focus Listener and events
	public void focusGained(FocusEvent e) {
		e.getSource();
	}
	/**
	 *  This happens when the user left the IPAddress field.
	 *  The entered text is validated and the pane is notified.
	 */
	public void focusLost(FocusEvent e) {
		Object source = e.getSource();
		// Reacts only to the inner text field, the one component this listener is registered on.
		if (source.equals(mTextField)) {
			String newValue = mTextField.getText(); 
			validateIP(newValue);
			if (mAdvancedPane != null) {
				mAdvancedPane.focusLostOnIPAddress(this);
			}
		}
		
	}
	// Key Listeners and events
	public void keyPressed(KeyEvent e) {
		if (mKeyListener != null) { mKeyListener.keyPressed(e); }
	}
	public void keyReleased(KeyEvent e) {
		if (mKeyListener != null) { mKeyListener.keyReleased(e); }
	}
	public void keyTyped(KeyEvent e) {
		if (mKeyListener != null) { mKeyListener.keyTyped(e); }
	}
	
	public static String validateIP(String strIPAddress) {
		String strReturnValue = null;
		try {
			// getByName also accepts host names and may perform a name lookup; input that cannot
			// be resolved makes the method return null instead of throwing.
			InetAddress ina = InetAddress.getByName(strIPAddress);
			strReturnValue = ina.getHostAddress();
        } catch (UnknownHostException uhe) {
        }
        return strReturnValue;
	}
	private boolean validateInput(char ch) {
		// check all chars. each char can be:
		// digit, alpha, and punctuation.
		return true;
	}
	public String getIPAddress() {
		String value = mTextField.getText();
		return value;
	}
	/**
	 * value must not be null, since its length is used to put the caret at the end with nothing
	 * selected.
	 */
	public void setIPAddress(String value) {
		mTextField.setText(value);
        mTextField.select(0,0);
        mTextField.setCaretPosition(value.length());
	}
	
	/**
	 * True only for text that parses as an int greater than zero: "12" gives true, while "0",
	 * "-3", "abc" and numbers beyond int range give false.
	 */
	public boolean isNonEmptyInteger(String value) {
		if (value == null) {
			return false;
		}
		else {
			try {
				Integer whatIsIt = Integer.parseInt(value);
				if (whatIsIt.intValue() > 0) {
					return true;
				}
			} catch (java.lang.NumberFormatException exp) {
				return false;
			}
		}
		return false;
	}
}
