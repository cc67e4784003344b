package com.brirolor.appls.varius.standalone;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.MessageFormat;
import java.util.StringTokenizer;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JWindow;

//==========================================================
//
//  Class VariusAboutBox
//
//==========================================================

public class VariusAboutBox extends JWindow implements KeyListener {

	//----------------------------------------------------------------------
	//	Data Members
	//----------------------------------------------------------------------

	public static JFrame	mCallingFrame;

	/**
	 * Loaded through the AWT toolkit, which may finish loading the pixels later; passing this
	 * window as the image observer in paint lets it repaint as more pixels arrive.
	 */
	private Image mBackImg;

	private Rectangle 			mSubtitleRect;
	private String				mSubtitle;
	private Font				mSubtitleFont;

	private Rectangle			mCopyrightRect;
	private String				mCopyright;
	private Font				mCopyrightFont;

	private Rectangle 			mPatentRect;
	private String				mPatent;
	private Font				mPatentFont;

	private Rectangle 			mVersionRect;
	private Font				mVersionFont;
	/**
	 * Static, so every instance shares it and each constructor overwrites it; all boxes draw the
	 * version of the one built last.
	 */
	private static String 		mVersionString = "";

	private String 				mMessage;
	private Rectangle 			mMessageRect;

	private JTextArea			mLegal;
	private boolean             mKeyEscape;


	/**
	 * Substituted as argument {0} into the caller's patent pattern; the embedded newlines make
	 * drawRightAlignTextBlock put each pair of numbers on its own line.
	 */
	private static final String		US_PATENT_NUMBERS =
	"5,867,179  5,835,788\n"
	+"5,666,436  5,553,200\n"
	+"5,543,940  5,537,516\n"
	+"5,517,334  5,506,946\n"
	+"5,424,754  5,343,311\n"
	+"5,212,546  4,941,038\n"
	+"4,837,722  4,500,919";

	private final static String   FONTNAME_SANSSERIF = "SansSerif";

	/**
	 * 578 x 417 pixels; the legal area (x 33 to 495, y 362 to 410) lies inside these bounds.
	 */
	private final static int	WINDOW_SIZE_H  = 578;
	private final static int	WINDOW_SIZE_V  = 417;

    //----------------------------------------------------------------------
	//	Constructor
	//----------------------------------------------------------------------
	
public VariusAboutBox(JFrame aCallingFrame, String aCopyright, String aLegal, String aPatent, String aVersion, String aBitmapFileName) {
	super(aCallingFrame);

        mVersionString = aVersion;
        
		// Swing paints a top-level window through its root pane and never calls paint() below,
		// so the content pane does that drawing; the legal text area, its child, stays on top.
		setContentPane(new JPanel() {
			protected void paintComponent(Graphics g) {
				super.paintComponent(g);
				VariusAboutBox.this.paint(g);
			}
		});
		// Lay out the window and set its colors.
		getContentPane().setLayout(null);
		// With the null layout set just above, the legal text area keeps exactly the bounds given
		// to it later.
		setSize(WINDOW_SIZE_H, WINDOW_SIZE_V);
		setBackground(Color.lightGray);
		setForeground(Color.black);

	    mSubtitle = "";

	    mCopyright = aCopyright;

	    String sPatentFormat = aPatent;
        // aPatent is a MessageFormat pattern, so single quotes in it act as escapes and must be
        // doubled to appear; an empty pattern formats to an empty string, which the block helper
        // draws as nothing.
        MessageFormat tFormat = new MessageFormat(sPatentFormat);
        Object[] tMsgArgs = new Object[1];
        tMsgArgs[0] = (Object) US_PATENT_NUMBERS;
        mPatent = tFormat.format(tMsgArgs);

        mSubtitleFont  = new Font(FONTNAME_SANSSERIF, Font.BOLD | Font.ITALIC, 14);
	    mCopyrightFont = new Font(FONTNAME_SANSSERIF, Font.PLAIN, 10);
		mPatentFont	   = new Font(FONTNAME_SANSSERIF, Font.PLAIN, 9);
		mVersionFont   = new Font(FONTNAME_SANSSERIF, Font.BOLD, 12);
        Font   tLegalFont = new Font(FONTNAME_SANSSERIF, Font.PLAIN, 9);

		Point startingPoint = new Point(367, 170);

		mSubtitleRect  = new Rectangle(startingPoint.x, startingPoint.y, 313, 22);
	    mCopyrightRect = new Rectangle(startingPoint.x, startingPoint.y, 190, 70);
	    mPatentRect    = new Rectangle(startingPoint.x, startingPoint.y+40, 190, 85);

	    mVersionRect   = new Rectangle(startingPoint.x+132, startingPoint.y+135, 60, 22);

        Rectangle tLegalRect  = new Rectangle(33, 362, 462, 48);

     	// A release anywhere on the window hides it through the overridden setVisible, which skips
     	// the centring step when hiding.
     	this.addMouseListener(
  			new MouseAdapter() {
  				public void mouseReleased(MouseEvent e) {
  					setVisible(false);
  				}
  			}
  		);

  	    // Toolkit.getImage(String) treats the argument as a file name, so a relative path resolves
  	    // against the working directory.
  	    mBackImg = getImage(aBitmapFileName);

		// Legal Notice:
        mLegal = new JTextArea();
        mLegal.setText(aLegal);
        mLegal.setBounds(tLegalRect);
        mLegal.setFont(tLegalFont);
        // 192, 192, 192 is the same RGB as Color.lightGray, so the legal area blends with the
        // window background.
        mLegal.setBackground(new Color(192, 192, 192));
        mLegal.setLineWrap(true);
    	mLegal.setWrapStyleWord(true);

        getContentPane().add(mLegal);
	}


	/**
	 * Centring runs on every show, so the box is re-centred even if it was moved; a window larger
	 * than the screen gets negative coordinates.
	 */
	public void setVisible(boolean b) {
		if (b) {
			// Center this window on the screen Before Showing
			Dimension  dim1  = Toolkit.getDefaultToolkit().getScreenSize();
			Dimension  dim2  = this.getSize();
			this.setLocation((dim1.width - dim2.width)/2, (dim1.height - dim2.height)/2);
		}
		super.setVisible(b);
	}

	/**
	 * addNotify runs again whenever the native peer is recreated; without this guard the listener
	 * would be added twice and each key release handled twice.
	 */
	private boolean  addNotifyCalled = false;

	public void addNotify() {
		super.addNotify();
		if (addNotifyCalled)
			return;

		this.addKeyListener(this);

		Component[] components = this.getComponents();
		for (int i=0; i<components.length; i++) {
			components[i].addKeyListener(this);
		}

		// Asks for focus so that key releases reach this listener and can close the box.
		this.requestFocus();

		addNotifyCalled = true;
	}

	/**
	 * aRect must be set whenever aMsg is non-null, because paint reads the rectangle as soon as
	 * the message is non-null.
	 */
	public void setMessage(String aMsg, Rectangle aRect) {
		mMessage = aMsg;
		mMessageRect = aRect;
	}

	public void keyPressed(KeyEvent e) { 
		System.out.println("yo");
	}
	
	
	/**
	 * Hides on any key release unless the escape flag is set; in that case the flag is cleared and
	 * only this one release is swallowed.
	 */
	public void keyReleased(KeyEvent e) {

		if (mKeyEscape) {
			setKeyEscape(false);
		} else {
			this.setVisible(false);
		}
	}
	
	/**
	 * While true, the next key release is consumed without hiding the window.
	 */
	public void setKeyEscape(boolean b) {
		this.mKeyEscape = b;
	}

	
	public void keyTyped(KeyEvent e)
	{
		System.out.println("yo");
	}

	/**
	 *  paint()
	 */
	public void paint(Graphics g) {

		// The image is drawn first so the text that follows lands on top; g comes from the content
		// pane, so coordinates are relative to it.
		g.drawImage(mBackImg, this.getInsets().left, this.getInsets().top, this);

		drawRightAlignText(g, mSubtitle, mSubtitleRect, Color.yellow,  mSubtitleFont);
		drawRightAlignTextBlock(g, mCopyright, mCopyrightRect, Color.white,  mCopyrightFont);
		drawRightAlignTextBlock(g, mPatent, mPatentRect, Color.white, mPatentFont);
	  	drawRightAlignText(g, mVersionString, mVersionRect, Color.white, mVersionFont);
        if (mMessage != null) {
            drawRightAlignText(g, mMessage, mMessageRect, Color.white, mVersionFont);
        }

        mLegal.repaint();

	}

    public Image getImage(String aStr) {
	    return getToolkit().getImage(aStr);
    }

	private void drawRightAlignText(Graphics g, String sText, Rectangle tRect, Color tColor, Font tFont) {
 		g.setColor(tColor);
  		g.setFont(tFont);
  		FontMetrics tMetrics = g.getFontMetrics();
		// Right alignment: for the version box (x 499, width 60) and a 40-pixel string, the text
		// starts at 499 + 60 - 40 = 519.
		int iLineLeft = tRect.x + tRect.width - tMetrics.stringWidth(sText);
		// Adding the ascent to the rectangle's top puts the top of the glyphs at the rectangle's
		// top edge instead of the baseline.
		int iLineBase = tRect.y  + tMetrics.getAscent();
		g.drawString(sText, iLineLeft, iLineBase);
	}

	private void drawRightAlignTextBlock(Graphics g, String sText, Rectangle tRect, Color tColor, Font tFont) {
 		g.setColor(tColor);
  		g.setFont(tFont);
  		FontMetrics tMetrics = g.getFontMetrics();

		int iLineRight  = tRect.x + tRect.width;
		int iLineTop    = tRect.y;
		int iLineHeight = tMetrics.getHeight();

        // Split the text into lines at each newline
  		StringTokenizer tInfoTkzr = new StringTokenizer(sText, "\n");
  		// StringTokenizer skips empty tokens, so consecutive newlines collapse and blank lines
  		// take no vertical space.
  		while (tInfoTkzr.hasMoreTokens()) {
  			String sLine = tInfoTkzr.nextToken();
  			if (sLine.length() > 0) {
  				int iLineLeft = iLineRight - tMetrics.stringWidth(sLine);
  				int iLineBase = iLineTop  + tMetrics.getAscent();
  				g.drawString(sLine, iLineLeft, iLineBase);
  			}
  			// Each drawn line moves down by the font's full line height (ascent, descent and
  			// leading).
  			iLineTop += iLineHeight;
  		}
  	}


    public static void main(String argv[])
    {
        JFrame frame = new JFrame();
        VariusAboutBox ab = new VariusAboutBox( frame,
                                         "",
                                         "Warning: This computer program is protected by copyright law and international treaties. "+
 				                        "Unauthorized reproduction or distribution of this program, or any portion of it, may result "+
				                        "in severe civil and criminal penalties, and will be prosecuted to the maximum extent permissible by laws.",
                                          "",
                                          "1.0.001",
                                          "com/brirolor/appls/varius/standalone/images/FieryVDPSplash.jpg");

        ab.setVisible(true);
    }
}
