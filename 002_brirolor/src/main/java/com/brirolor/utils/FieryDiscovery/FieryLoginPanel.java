/*
 * Shows one discovered server as a row: an optional login image button, an optional monitor
 * checkbox, the server's display name and one label per device, all placed with absolute
 * coordinates. Bits 1, 2 and 4 of the column mask decide which of the three columns are added, and
 * they shift the x positions of the later columns. Button, checkbox and mouse events go back to
 * the parent FDLoginPanel through updateMonitorStatus, setAccessType, selectItem and
 * notifyClickOnADevice. The parent changes the row through setSelected, setServerInfo,
 * setLoginButton and setMonitorType, and doLayout sets the row height from the number of devices.
 */
package com.brirolor.utils.FieryDiscovery;

import com.brirolor.awt.Constants;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class FieryLoginPanel extends JPanel
   implements ActionListener, MouseListener
{
   // Class Constants
   public static final int kBaseHeight = 39;
   public static final int kServerLabelY = 2;
   public static final int kDeviceHeight = 16;
   /**
    * These x positions are static, so each constructor's writes carry over to every panel built
    * afterwards.
    */
   public static int mLoginButtonX = 5;
   public static int mMonitorButtonX = 53;
   public static int mServerLabelX = 78;

   // Instance Variables
   private JCheckBox mMonitorButton;
   private QualityTextButton mLoginButton;
   private JLabel mServerLabel;
   /**
    * Taken before any selection, so that setSelected(false) can restore the unselected colors.
    */
   private final Color mOriginalBackground;
   private final Color mOriginalForeground;
   private final Color selectedColor = new Color(220, 220, 220);
   private FDLoginPanel mFDLoginPanel;
   public  FDServerInfo mFDServerInfo;
   private boolean mIsSelected = false;
   private int m_nIndex;
   /**
    * Bit 1 shows the login button, bit 2 the monitor checkbox, and bit 4 the server name with its
    * device labels.
    */
   private int m_nColumnMask;
   /**
    * One JLabel per device, in device-list order; setDeviceLabels rebuilds it.
    */
   private Vector mDeviceLabels = new Vector();

   public FieryLoginPanel(
      FDLoginPanel parent,
      FDServerInfo fdInfo,
      int nIndex,
      int nColumnMask)
   {
      mFDLoginPanel = parent;
      mFDServerInfo = fdInfo;
      m_nIndex = nIndex;
      m_nColumnMask = nColumnMask;

      // With no layout manager, every child needs explicit bounds.
      setLayout(null);

      mOriginalBackground = getBackground();
      mOriginalForeground = getForeground();

      // BEGIN: Login Button
      if ((nColumnMask  & 1) != 0)
      {
         int imWidth = 42;
         int imHeight = 32;
         // mLoginButton is still null here, so setLoginButton creates it; that must happen before
         // setBounds.
         setLoginButton(fdInfo.getAccessType());
         mLoginButton.setBounds(
            mLoginButtonX, 3, imWidth,
            imHeight);
         add(mLoginButton);
         mLoginButton.addActionListener(this);
         // With the login column shown, the checkbox sits at x 53 and the name label starts there
         // too; the bit 2 block below then moves the label to 78.
         mMonitorButtonX = 53;
         mServerLabelX = mMonitorButtonX;
      }
      // END: Login Button

      // BEGIN: Monitor Button
      mMonitorButton = new JCheckBox(
         new ImageIcon(FieryDiscovery.mPackagePath + "/images/check_no.gif"));
      // The checkbox is always created, but it is added and listened to only when bit 2 is set.
      mMonitorButton.setSelectedIcon(
         new ImageIcon(FieryDiscovery.mPackagePath + "/images/check_yes.gif"));
      if ((nColumnMask  & 2) != 0)
      {
         int imWidth = 16;
         int imHeight = 16;
         mMonitorButton.setBounds(
            mMonitorButtonX, 3, imWidth,
            imHeight);
         mMonitorButton.setSelected(fdInfo.getMonitorStatus());
         add(mMonitorButton);
         mMonitorButton.addActionListener(this);
         mServerLabelX = 78;
      }
      // END: Monitor Button

      // BEGIN: Server Label
      mServerLabel = new JLabel(fdInfo.getDisplayName());
      mServerLabel.setFont(Constants.mPreferredFontForChoices);
      if ((nColumnMask & 4) != 0)
      {
         mServerLabel.setSize(Constants.kPreferredButtonSizeLarger);
         mServerLabel.setLocation(mServerLabelX, kServerLabelY);
         mServerLabel.addMouseListener(this);
         add(mServerLabel);
         // Device labels are built only when the name column is shown.
         setDeviceLabels();
      }
      // END: Server Label

      addMouseListener(this);
      doLayout();
   }


   public void doLayout()
   {
      // Adjust the height to the number of device labels
      int devices =mDeviceLabels.size();
      // The first device shares the base height. Example: 3 devices give 2, so the height is 39 +
      // 2*16 = 71; 0 or 1 device gives 39.
      if (--devices < 1)
         devices = 0;

      // When devices are hidden, the row collapses to the base height whatever the device count.
      if(!FieryDiscoveryUI.mShowDevices)
          devices = 0;

      // The label fills the row less its x offset and 30 pixels. Example: width 300 with x 78
      // gives 192.
      mServerLabel.setSize(
         getSize().width - mServerLabelX -30,
         mServerLabel.getSize().height);

      setSize(
         getSize().width,
         kBaseHeight + devices * kDeviceHeight);
   }


   public void setSize(Dimension d)
   {
      super.setSize(d);
   }


   public void setBounds(int x, int y, int width, int height)
   {
      super.setBounds(x, y, width, height);
   }


   public void paint(Graphics g)
   {
      super.paint(g);

      // A white line on top separates rows; the row at index 0 gets none.
      if (m_nIndex != 0)
      {
         g.setColor(Color.white);
         g.drawLine(0, 0, getSize().width, 0);
      }
   }


   public Dimension getPreferredSize()
   {
      // Preferred and minimum sizes both equal the current size, so a layout keeps the size
      // doLayout set.
      return(new Dimension(getSize()));
   }


   public Dimension getMinimumSize()
   {
      return(new Dimension(getSize()));
   }


   public void actionPerformed(ActionEvent event)
   {
      Object object = event.getSource();

      if (object == mMonitorButton)
      {
         // The new checked state is reported, keyed by the server's IP address.
         mFDLoginPanel.updateMonitorStatus(mFDServerInfo.getIPAddress(),
            mMonitorButton.isSelected());
      }

      if (object == mLoginButton)
      {
         onLoginButton(event);
      }
   }


   private void onLoginButton(ActionEvent event)
   {
      if(DiscoveryOptions.kUseDiscoveryLogin)
      {
         // Access types 0, 2 and 4 skip the dialog and request type 5. Any other type shows
         // LoginDialog and, once confirmed, stores the credentials and requests type 4. If
         // kUseDiscoveryLogin is off, only notifyLoginClicked runs.
         if ((mFDServerInfo.getAccessType() != 0)
         &&  (mFDServerInfo.getAccessType() != 2)
         &&  (mFDServerInfo.getAccessType() != 4)
         )
         {
            // we need to login this server
            LoginDialog loginDialog = new LoginDialog();
            loginDialog.show();
            // A declined dialog returns before notifyLoginClicked, so nothing changes.
            if (!loginDialog.mTryLogin)
                return;
            mFDServerInfo.mLoginAs = loginDialog.mLoginAs;
            mFDServerInfo.mPassword = loginDialog.mPassword;
            mFDLoginPanel.setAccessType(
               mFDServerInfo.getIPAddress(),
               4);
         }
         else
         {
            mFDLoginPanel.setAccessType(
               mFDServerInfo.getIPAddress(),
               5);
         }
      }
      mFDLoginPanel.mFieryDiscoveryUI.notifyLoginClicked(mFDServerInfo);
   }

   public void mouseClicked(MouseEvent event)
   {
   }

   public void mousePressed(MouseEvent event)
   {
      Object object = event.getSource();
      // Ctrl sets 0x02, and Shift sets 0x01 only without Ctrl, so Ctrl+Shift yields 0x02 alone.
      int nMask = 0;
      if (event.isControlDown())
      {
        nMask |= 0x02;
      }
      if (nMask == 0
      &&  event.isShiftDown())
      {
        nMask |= 0x01;
      }
            
      // Selection is reported before the device check below, which reads mIsSelected.
      mFDLoginPanel.selectItem(this, nMask, getIndex());

      int nDev = mFDServerInfo.getNumDevices();
      // With several devices, only a press on a label whose text equals a device label's text,
      // while the row is selected, notifies the parent. A press on the server name label also
      // counts when its text matches a device name. With one or no devices, any press on the row
      // notifies with the server's own device name.
      if (nDev > 1)
      {
         if (object instanceof JLabel)
         {
            String sDeviceName = ((JLabel)object).getText();

            for (int i = 0; i < mDeviceLabels.size(); i++)
            {
               JLabel deviceLabel = (JLabel)mDeviceLabels.elementAt(i);
               if (deviceLabel.getText().equals(sDeviceName)
               &&  mIsSelected == true)
               {
                  mFDLoginPanel.notifyClickOnADevice(mFDServerInfo.getIPAddress(), sDeviceName);
               }
            }
         } // JLabel
      }
      else
      {
         mFDLoginPanel.notifyClickOnADevice(mFDServerInfo.getIPAddress(), mFDServerInfo.getDeviceName());
      }
   }
   public void mouseReleased(MouseEvent event)
   {
   }

   public void mouseExited(MouseEvent e)
   {
   }

   public void mouseEntered(MouseEvent e)
   {
   }

   public int getIndex()
   {
      return(m_nIndex);
   }

   public void setIndex(int nIndex)
   {
      m_nIndex = nIndex;
   }

   public boolean getSelected()
   {
      return(mIsSelected);
   }

   public void setSelected(boolean select)
   {
      if (mIsSelected != select)
      {
         mIsSelected = select;

         if (mIsSelected)
         {
            // When selected, the name turns blue and the whole row turns light grey.
            mServerLabel.setForeground(Color.blue);
            setBackgroundRecursive(selectedColor);
         }
         else
         {
            // Deselecting resets the device label fonts and then restores the original colors on
            // all direct children.
            if (mFDServerInfo.getNumDevices() > 1)
            {
               for (int i = 0; i < mDeviceLabels.size(); i++)
               {
                  JLabel deviceLabel = (JLabel)mDeviceLabels.elementAt(i);

                  deviceLabel.setFont(Constants.mPreferredFontForLabels);
               }
            }

            setBackgroundRecursive(mOriginalBackground);
            setForegroundRecursive(mOriginalForeground);
         }
      }
   }


   public void setLoginButton(int nAccessType)
   {
      // Index 0 feeds the first two image arguments and index 2 the last two.
      String[] sImageFiles = new String[3];

      // Cases 0, 2 and 4 have a separate pressed image. Cases 1, 3 and 5 use one image for every
      // state. Any other value shows the none image.
      switch(nAccessType)
      {
         // combine up and hover for the operator and guest states
         case 0:
         {
            sImageFiles[ 0 ] = "login_oper_u.gif";
            sImageFiles[ 1 ] = "login_oper_u.gif";
            sImageFiles[ 2 ] = "login_oper_d.gif";
            break;
         }

         case 1:
         {
            sImageFiles[ 0 ] = "login_oper_gu.gif";
            sImageFiles[ 1 ] = "login_oper_gu.gif";
            sImageFiles[ 2 ] = "login_oper_gu.gif";
            break;
         }

         case 2:
         {
            sImageFiles[ 0 ] = "login_guest_u.gif";
            sImageFiles[ 1 ] = "login_guest_u.gif";
            sImageFiles[ 2 ] = "login_guest_d.gif";
            break;
         }

         case 3:
         {
            sImageFiles[ 0 ] = "login_guest_gu.gif";
            sImageFiles[ 1 ] = "login_guest_gu.gif";
            sImageFiles[ 2 ] = "login_guest_gu.gif";
            break;
         }

         case 4:
         {
            sImageFiles[ 0 ] = "login_admin_u.gif";
            sImageFiles[ 1 ] = "login_admin_u.gif";
            sImageFiles[ 2 ] = "login_admin_d.gif";
            break;
         }

         case 5:
         {
            sImageFiles[ 0 ] = "login_admin_gu.gif";
            sImageFiles[ 1 ] = "login_admin_gu.gif";
            sImageFiles[ 2 ] = "login_admin_gu.gif";
            break;
         }
         default:
         {
            sImageFiles[ 0 ] = "login_none_u.gif";
            sImageFiles[ 1 ] = "login_none_u.gif";
            sImageFiles[ 2 ] = "login_none_u.gif";
            break;
         }
      }

      // The first call builds the button. Later calls swap images on the same button, so its
      // bounds and listener stay in place.
      if (mLoginButton == null)
      {
         mLoginButton = new QualityTextButton(
            FieryDiscoveryUI.mJarResources,
            FieryDiscovery.mPackagePathSuffix + "/images/" +
            sImageFiles[ 0 ],
            FieryDiscovery.mPackagePathSuffix + "/images/" +
            sImageFiles[ 0 ],
            FieryDiscovery.mPackagePathSuffix + "/images/" +
            sImageFiles[ 2 ],
            FieryDiscovery.mPackagePathSuffix + "/images/" +
            sImageFiles[ 2 ]);
      }
      else
      {
         mLoginButton.setImages(
            FieryDiscovery.mPackagePathSuffix + "/images/" +
            sImageFiles[ 0 ],
            FieryDiscovery.mPackagePathSuffix + "/images/" +
            sImageFiles[ 0 ],
            FieryDiscovery.mPackagePathSuffix + "/images/" +
            sImageFiles[ 2 ],
            FieryDiscovery.mPackagePathSuffix + "/images/" +
            sImageFiles[ 2 ]);
      }

      mLoginButton.repaint();
   }

   /**
    * Returns true only when the requested state differs from the server's monitor flag; the box is
    * changed only when the monitor column is shown.
    */
   boolean setMonitorType(boolean bOn)
   {
      if (mFDServerInfo.getMonitorStatus() == bOn)
      {
         return(false);
      }
      if ( (m_nColumnMask & 2) != 0 )
      {
         mMonitorButton.setSelected(bOn);
         mMonitorButton.repaint();
      }
      return(true);
   }

   private void setForegroundRecursive(Color aColor)
   {
      Component comp;

      // Only direct children are reached; components nested inside them keep their colors.
      for (int ii = 0; ii < this.getComponentCount(); ii++ )
      {
         comp = this.getComponent(ii);

         comp.setForeground(aColor);
      }

      this.setForeground(aColor);
      repaint();
   }

   private void setBackgroundRecursive(Color aColor)
   {
      Component comp;

      for (int ii = 0; ii < this.getComponentCount(); ii++ )
      {
         comp = this.getComponent(ii);

         comp.setBackground(aColor);
      }

      this.setBackground(aColor);
      repaint();
   }

   private void setDeviceLabels()
   {
      // first, remove all labels
      // then, fill in labels with the string vector.
      JLabel deviceLabel;
      JLabel[] label;
      int nDev = 0;

      Vector deviceList = mFDServerInfo.getDeviceList();
      if (deviceList != null)
      {
         nDev = deviceList.size();
      }

      // A null or empty list returns before anything is removed, so the old labels stay.
      if ((deviceList == null) || (nDev == 0))
      {
         // leave the current labels unchanged
         return;
      }

      for (int i = 0; i < mDeviceLabels.size(); i++)
      {
         deviceLabel = (JLabel)mDeviceLabels.elementAt(i);
         remove(deviceLabel);
      }

      mDeviceLabels.removeAllElements();

      // With devices hidden, the old labels are removed and none are added, so doLayout yields the
      // base height.
      if(!FieryDiscoveryUI.mShowDevices)
          return;

      label = new JLabel[nDev];

      for (int i = 0; i < nDev; i++)
      {
         label[ i ] = new JLabel((String)deviceList.elementAt(i));
         label[ i ].setSize(Constants.kPreferredButtonSizeMedium);
         // Labels are indented 14 pixels past the name and spaced 16 apart. Example: i=1 with
         // mServerLabelX 78 lands at (92, 32).
         label[ i ].setLocation(mServerLabelX + 14, 16 + 16 * i);
         label[ i ].setFont(Constants.mPreferredFontForLabels);
         label[ i ].addMouseListener(this);

         add(label[ i ]);
         mDeviceLabels.addElement(label[ i ]);
      }
      return;
   }

   public FDServerInfo getServerInfo()
   {
      return( mFDServerInfo );
   }

   public void setServerInfo(
      FDServerInfo fdNewInfo)
   {
      mFDServerInfo = fdNewInfo;

      // The server info is replaced in every case, but the name and device labels refresh only
      // when bit 4 is set.
      if ((m_nColumnMask & 4) != 0)
      {
         mServerLabel.setText(mFDServerInfo.getDisplayName());
         setDeviceLabels();

         doLayout();
         repaint();
      }
   }
}
