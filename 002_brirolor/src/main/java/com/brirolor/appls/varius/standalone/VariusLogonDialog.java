package com.brirolor.appls.varius.standalone;

import com.brirolor.appls.varius.resource.VariusResource;
import com.brirolor.awt.EFWaitCursor;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPasswordField;

public class VariusLogonDialog extends JDialog {
  public static final int LOGON_SUCCEED = 1;
  public static final int USER_CANCEL = 2;
  public static final int INVALID_PASSWORD = 3;

  private VariusDoc mDoc;
  /**
   * The result starts as INVALID_PASSWORD, so a dialog closed by any path other than the two
   * handlers reports a failed logon rather than success.
   */
  private int mResult = INVALID_PASSWORD;
  private JPasswordField mPassword;
  private JButton mOK;
  private JButton mCancel;
  private JLabel mPasswordLabel;
  private JLabel mIconLabel;
  private JFrame mParent;

  private final int kWindowWidth = 442;
  private final int kWindowHeight = 113;
  boolean fComponentsAdjusted = false;

  class SymAction implements java.awt.event.ActionListener {
    public void actionPerformed(java.awt.event.ActionEvent event) {
      Object object = event.getSource();
      if (object == mOK) {
        mOK_ActionPerformed(event);
      }
      else if (object == mCancel) {
        mCancel_ActionPerformed(event);
      }
    }
  }

  /*
   SymWindow used for handle windows events
   */
  static class SymWindow extends java.awt.event.WindowAdapter {
    public void windowClosing(java.awt.event.WindowEvent event) {
      Object object = event.getSource();
      // Closing the window counts as a cancel, so getResult returns USER_CANCEL instead of the
      // initial INVALID_PASSWORD.
      if (object == dialog) {
        dialog.mCancel_ActionPerformed(null);
      }
    }

    SymWindow(VariusLogonDialog aDialog) {
      dialog = aDialog;
    }

    private final VariusLogonDialog dialog;
  }

  /*
   Function: VariusLogonDialog()
   Arguments:
      JFrame parent: The frame in which this dialog is associated.
      VariusDoc doc: The active document in this application.  It is used
                     for password verfication.
      String server: The server name shown in the dialog title.
   Usage:
   Creates the GUI components which forms the logon dialog,
   initializes the document and the parent frame for this dialog, and
   adds this dialog as a window listener in order to receive window close
   events from the window and handle them.
   */
  public VariusLogonDialog(JFrame parent, VariusDoc doc, String server) {
    super(parent, "", true);

    mDoc = doc;
    mParent = parent;

    setTitle(VariusResource.getString("Login and Password for ") + server);
    getContentPane().setLayout(null);

    setSize(kWindowWidth, kWindowHeight);
    setResizable(false);

    ImageIcon icon = new ImageIcon("com/brirolor/appls/varius/standalone/images/admin_a.jpg",
                                   "admin password icon");
    mIconLabel = new JLabel(VariusResource.getString("Admistrator"),
                            icon, JLabel.CENTER);
    mIconLabel.setVerticalTextPosition(JLabel.CENTER);
    mIconLabel.setHorizontalTextPosition(JLabel.LEFT);

    getContentPane().add(mIconLabel);

    mPasswordLabel = new JLabel(VariusResource.getString("Password"), JLabel.LEFT);
    getContentPane().add(mPasswordLabel);

    mPassword = new JPasswordField(13);
    getContentPane().add(mPassword);

    mOK = new JButton(VariusResource.getString("Login"));
    getContentPane().add(mOK);

    mCancel = new JButton(VariusResource.getString("Cancel"));
    getContentPane().add(mCancel);

    // SymAction routes button presses to their handlers based on the event source.
    SymAction aSymAction = new SymAction();
    mOK.addActionListener(aSymAction);
    mCancel.addActionListener(aSymAction);

    // Replace each given character with an asterisk(*).

    mPassword.setEchoChar('*');

    // addNotify here runs the insets adjustment once while the size is still kWindowWidth by
    // kWindowHeight; the fComponentsAdjusted flag stops a later peer creation from growing the
    // window again.
    this.addNotify();

    // SymWindow used for handle window events

    SymWindow aSymWindow = new SymWindow(this);
    this.addWindowListener(aSymWindow);

  }

  /*
   Function: doLayout()
   Arguments: N/A
   Usage:
   Layout all the components of this dialog
   */
  public void doLayout() {
    int leftSpace = 22;
    int imWidth = 249;
    int imHeight = 62;
    int yPos = 20;
    Dimension dim = getSize();

    // The icon label is centered by offset: with the 442 wide window this gives (442 - 129) / 2 -
    // 120 = 36.
    mIconLabel.setBounds( (dim.width - 129) / 2 - 120, 10, imWidth, imHeight);
    // All controls share one row; subtracting yPos from 98 and 102 moves the row up 20 pixels to
    // fit the 113 pixel height.
    mPasswordLabel.setBounds(leftSpace, 102 - yPos, 100, 15);
    mPassword.setBounds(leftSpace + 88, 98 - yPos, 118, 22);
    mOK.setBounds(leftSpace + 213, 98 - yPos, 90, 23);
    mCancel.setBounds(leftSpace + 317, 98 - yPos, 80, 23);

    super.doLayout();
  }

  /*
   Function: mOK_ActionPerformed(java.awt.event.ActionEvent event)
   Arguments:
      java.awt.event.ActionEvent event - the identifier of the action event
                                         generated by the "OK" button.
   Usage:
    - Calls the document's password verification with the entered password,
      showing a wait cursor while it runs.
      - If the password is accepted, set the result flag to LOGON_SUCCEED
        and dispose the dialog.
      - Otherwise return the focus to the password field.
   */
  void mOK_ActionPerformed(java.awt.event.ActionEvent event) {

    // Set cursor to hourglass

    EFWaitCursor cur = new EFWaitCursor(this);
    // The wait cursor is restored only if verification returns normally; an exception here would
    // leave it in place.
    boolean success = mDoc.verfiyPassword(mPassword.getText());

    // Set cursor back to default

    cur.restore();

    if (success) {
      // Set result flag to LOGON_SUCCEED, so user logon
      // procedure will continue when this dialog disposes.

      mResult = LOGON_SUCCEED;

      setVisible(false);
      dispose();

    }
    else {
      // On a rejected password the dialog stays open and mResult keeps its prior value, so the
      // user can retry.
      if (mPassword.isVisible()) {
        mPassword.requestFocus();
      }
    }
  }

  /*
   Function: mCancel_ActionPerformed(java.awt.event.ActionEvent event)
   Arguments:
      java.awt.event.ActionEvent event - the identifier of the action event
                                         generated by the "Cancel" button.
   Usage:
    - Sets the result flag to USER_CANCEL and disposes the dialog.
   */
  void mCancel_ActionPerformed(java.awt.event.ActionEvent event) {

    mResult = USER_CANCEL;

    setVisible(false);
    dispose();

  }

  /*
   Function: addNotify()
   Arguments: N/A
   Usage:
   Calculates sizes over all components, and call super addNotify method
   */
  public void addNotify() {

    // Record the size of the window prior to calculating insets

    Dimension d = getSize();
    // The size is read before super.addNotify because insets are only known once the peer exists.
    super.addNotify();

    if (fComponentsAdjusted) {
      return;
    }

    // Adjust components according to the insets

    setSize(getInsets().left + getInsets().right + d.width,
            getInsets().top + getInsets().bottom + d.height);

    Component[] components = getComponents();
    for (int i = 0; i < components.length; i++) {
      Point p = components[i].getLocation();

      p.translate(getInsets().left, getInsets().top);
      components[i].setLocation(p);
    }
    fComponentsAdjusted = true;
  }

  /*
   Function: setVisible(boolean)
   Arguments:
      boolean visible - whether the dialog should be shown.
   Usage:
   Calculates the location of this dialog, and call super setVisible method
   */
  public void setVisible(boolean visible) {

    if (visible) {

      // Center this dialog on the screen

      Dimension dim1 = Toolkit.getDefaultToolkit().getScreenSize();
      Dimension dim2 = this.getSize();

      // Centering uses the current size, so a dialog larger than the screen gets a negative
      // location.
      setLocation( (dim1.width - dim2.width) / 2, (dim1.height - dim2.height) / 2);
    }

    super.setVisible(visible);
  }

  /*
   Function: getResult()
   Arguments: N/A
   Usage:
   This method returns the mResult (logon result flag) to
   the caller.  The logon result flag keeps track of the
   user actions (e.g. Cancel, OK, etc.) occur in the logon dialog
   */
  public int getResult() {
    return (mResult);
  }

}
