/*
 * Draws the fixed-height column header of a server list, placing labels and a check icon by
 * absolute position according to a column bit mask. paint adds a bottom border and 3-pixel
 * dividers at the recorded column edges, and brings the server-list and advanced dialogs to the
 * front whenever either is open.
 */
package com.brirolor.utils.FieryDiscovery;

import com.brirolor.awt.Constants;
import com.brirolor.utils.defaults.StandardPalette1;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class HeaderPanel extends JPanel{
	public static int kHeight = 16;
	int m_nColumn1;
	/**
	 * Starts at -30 so that, without the icon column, its dividers fall at x -30 to -28, outside
	 * the panel.
	 */
	int m_nColumn2 = -30;
	private Image mMonitorImage;
	public HeaderPanel(int nColumnMask) {
		setLayout(null);
		JLabel searchLabel;
		int x = 0;
		int y = 2;
		// Bit 1 reserves a 50-pixel first column, bit 2 adds a 21-pixel icon column and bit 4 adds
		// the Name label after them; for mask 7, m_nColumn1 is 50, m_nColumn2 is 71 and the label
		// starts at 76.
		if ((nColumnMask & 1) != 0) {
			searchLabel = new JLabel(" ");
			searchLabel.setBounds(x+3,y,45,12);
			searchLabel.setFont(Constants.mPreferredFontForLabels);
			add(searchLabel);
			x=x+50;
			m_nColumn1 = x;
		}
		if ((nColumnMask & 2) != 0) {
			int nImageWidth = 16;
			int nImageHeight = 16;
			String monitorPath = FieryDiscovery.mPackagePath+"/"+"images/check_icon.gif";
			mMonitorImage = Toolkit.getDefaultToolkit().getImage(monitorPath);
			MediaTracker mediaTracker = new MediaTracker(this);
			mediaTracker.addImage(mMonitorImage, 123);
			try {
				// Blocks the constructor until the icon has loaded or failed, so it is ready for
				// the first paint.
				mediaTracker.waitForID(123);
			} catch (InterruptedException ie) {
			}
			x = x+21;
			m_nColumn2 = x;
		}
		if ((nColumnMask & 4) != 0) {
			searchLabel = new JLabel(FDResource.getString("Name"));
			searchLabel.setBounds(x+5,y,100,12);
			searchLabel.setFont(Constants.mPreferredFontForLabels);
			add(searchLabel);
		}
	}
	public void paint(Graphics g) {
		super.paint(g);

		int kDividerPosition = 19;
		if (mMonitorImage != null) {
			// The icon is drawn at a fixed x of 54, which lands between the 50 and 71 dividers
			// only when bit 1 is also set.
			g.drawImage(mMonitorImage,54,1,null);
		}
		g.setColor( StandardPalette1.SP_GRAY_BAR_C);
		g.drawLine( 0, kHeight-2, getSize().width, kHeight-2);
		g.setColor(StandardPalette1.kDarkGrayShadow);
		g.drawLine( 0, kHeight-1, getSize().width, kHeight-1);
		g.setColor(Color.white);
		g.drawLine( 0, 	0, 0, kHeight-2);

		g.setColor( StandardPalette1.SP_GRAY_BAR_C);
		g.drawLine( m_nColumn1, 1, m_nColumn1, kDividerPosition);
		
		g.drawLine(m_nColumn2, 1, m_nColumn2, kDividerPosition);
		g.setColor(StandardPalette1.kDarkGrayShadow);
		g.drawLine( m_nColumn1+1, 1, m_nColumn1+1, kDividerPosition);
			
		
		g.drawLine(m_nColumn2+1, 1, m_nColumn2+1, kDividerPosition);
		g.setColor(Color.white);
		g.drawLine( m_nColumn1+2, 1, m_nColumn1+2, kDividerPosition);
			
		
		g.drawLine(m_nColumn2+2, 1, m_nColumn2+2, kDividerPosition);
		
		if (ServerListDialog.mServerListDialog != null) {
			ServerListDialog.mServerListDialog.toFront();
		}
		if (AdvancedDialog.mAdvancedDialog != null) {
			AdvancedDialog.mAdvancedDialog.toFront();
		}
	}
}
