/*
 * Draws a lightweight image button that has an optional title and icon. It picks an active,
 * rollover, pressed or disabled image according to the mouse state. A release over the button
 * fires an ActionEvent carrying mActionCommand. Images come from a JarResources when one is set
 * and otherwise from the Toolkit, and setImages blocks until they finish loading. addNotify
 * attaches the Mouse and MouseMtn listeners and removeNotify detaches them; these listeners write
 * the transient flags that paint reads. paint renders into an off-screen image the size of the
 * component and copies it to the screen in one call.
 */
package com.brirolor.utils.FieryDiscovery;

import java.awt.AWTEventMulticaster;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.io.Serializable;

import javax.swing.JComponent;

public class QualityTextButton extends JComponent implements ActionListener {
	/**
	 * Passed as stringOffset, this value centers the title horizontally instead of placing it at a
	 * fixed x.
	 */
	public static final int CENTER_TEXT = -1;
	String mTitle;
	/**
	 * The title position is computed once, on the first paint, and neither setTitle nor a resize
	 * recomputes it.
	 */
	Point mTitlePos;
	static class Mouse extends MouseAdapter implements Serializable {
		private final QualityTextButton owner;
		public void mousePressed(MouseEvent e) {
			owner.mIsMousePressed = true;
			owner.repaint();
		}
		/**
		 * The action fires only if the press began on this button and the pointer is still over
		 * it; releasing elsewhere only repaints.
		 */
		public void mouseReleased(MouseEvent e) {
			if (owner.mIsMousePressed) {
				owner.mIsMousePressed = false;
				owner.repaint();
				if (owner.mIsMouseOver) {
					owner.sourceActionEvent();
				}
			}
		}
		/**
		 * Enter and exit repaint only when a distinct rollover image exists, which avoids useless
		 * redraws.
		 */
		public void mouseEntered(MouseEvent e) {
			owner.mIsMouseOver = true;
			if (owner.mIsTrueRollOver) {
				owner.repaint();
			}
		}
		public void mouseExited(MouseEvent e) {
			owner.mIsMouseOver = false;
			if (owner.mIsTrueRollOver) {
				owner.repaint();
			}
		}
		Mouse(QualityTextButton owner) {
			super();
			this.owner = owner;
		}
	}
	/**
	 * Moving without a button held clears both press flags, so a stale pressed state is dropped on
	 * the next plain move.
	 */
	class MouseMtn implements MouseMotionListener, Serializable {
		public void mouseMoved(MouseEvent e) {
			mIsMouseDrag = false;
			mIsMousePressed = false;
		}
		public void mouseDragged(MouseEvent e) {
			mIsMouseDrag = true;
		}
	}
	/**
	 * Gives the title's x offset in pixels, or CENTER_TEXT.
	 */
	int mStringOffset = 0;
	Font mFont;
	Color mColor;
	private Mouse mMouse = null;
	private MouseMtn mMouseMotion = null;
	
	protected transient boolean mIsMousePressed = false;
	protected transient boolean mIsMouseDrag = false;
	protected transient boolean mIsReleased = false;
	protected transient boolean mIsMouseOver = false;
	/**
	 * True when the rollover image differs from the active one; setImages sets it.
	 */
	protected transient boolean mIsTrueRollOver = false;
	
	boolean mIsCenterMode = false;
	
	String mActionCommand;
	ActionListener mActionListener = null;
	
	/**
	 * The off-screen buffer is recreated whenever the component size differs from mOSDimension.
	 */
	private Image mOSImage;
	private Dimension mOSDimension = new Dimension(0, 0);
	
	Image mActiveImage, mOverImage, mPressedImage, mDisabledImage;
	JarResources mJarResources;
	Image mIconImage;
	Point mIconImageLocation;
	
	/**
	 * Kept apart from JComponent's own enabled state because setEnabled does not call super. It
	 * controls painting and whether actions are forwarded.
	 */
	private boolean mIsEnabled = true;
	/**
	 * A sticky pressed state, set by toggle or setPressed, that is drawn with the pressed image
	 * whenever the mouse is not interacting.
	 */
	private boolean mIsPressed = false;
	
	
	/**
	 * A null font falls back to Arial plain 11, and the images and icon load immediately.
	 */
	public QualityTextButton(String title, Font font, int stringOffset, Color c, String buttonActive, String buttonOver, String buttonPressed, String buttonDisabled, String icon, Point iconLocation) {
		mTitle = title;
		mFont = font;
		mColor = c;
		mStringOffset = stringOffset;
		if (mFont == null) {
			mFont = new Font("Arial", Font.PLAIN, 11);
		}
		setImages(buttonActive, buttonOver, buttonPressed, buttonDisabled);
		setIcon(icon, iconLocation);
		
		mIsMousePressed = false;
		mIsReleased = true;
	}	
	/**
	 * Chains with all nulls and then reloads the images, because the first setImages ran before
	 * mJarResources was set and would have used the Toolkit.
	 */
	public QualityTextButton(JarResources jarResources, String buttonActive, String buttonOver, String buttonPressed, String buttonDisabled) {
		this(null, null, 0, null, null, null, null, null, null, null);
		mJarResources = jarResources;
		setImages(buttonActive, buttonOver, buttonPressed, buttonDisabled);
	}	
	/**
	 * Uses one image for the active, over and pressed states with a centered title; because over
	 * equals active, rollover repaints are off.
	 */
	public QualityTextButton(String buttonActive) {
		this(null, null, CENTER_TEXT, null, buttonActive, buttonActive, buttonActive, null, null, null);
	}
	/**
	 * The icon x is measured from the right edge: with width 100 and location (20, 5), paint draws
	 * the icon at (80, 5). A null location means (0, 0).
	 */
	public void setIcon(String icon, Point iconLocation) {
		if (mIconImage != null) {
			mIconImage.flush();
		}
		mIconImage = null;
		if (icon != null) {
			mIconImage = Toolkit.getDefaultToolkit().getImage(icon);
		}
		if (iconLocation != null) {
			mIconImageLocation = new Point(iconLocation);
		} else {
			mIconImageLocation = new Point(0,0);
		}
		repaint();
	}
	
	/**
	 * Flushes and clears all four images first, so a null name leaves that state without an image.
	 */
	public void setImages(String buttonActive, String buttonOver, String buttonPressed, String buttonDisabled) {
		if (mActiveImage != null) {
			mActiveImage.flush();
		}
		mActiveImage = null;
		if (mOverImage != null) {
			mOverImage.flush();
		}
		mOverImage = null;
		if (mPressedImage != null) {
			mPressedImage.flush();
		}
		mPressedImage = null;
		if (mDisabledImage != null) {
			mDisabledImage.flush();
		}
		mDisabledImage = null;
		
		if (mJarResources != null) {
			if (buttonActive != null) 	mActiveImage = mJarResources.getImage(buttonActive);
			if (buttonOver != null) 	mOverImage = mJarResources.getImage(buttonOver);
			if (buttonPressed != null)	mPressedImage = mJarResources.getImage(buttonPressed);
			if (buttonDisabled != null)	mDisabledImage = mJarResources.getImage(buttonDisabled);
		} else {
			if (buttonActive != null) 	mActiveImage = Toolkit.getDefaultToolkit().getImage(buttonActive);
			if (buttonOver != null) 	mOverImage = Toolkit.getDefaultToolkit().getImage(buttonOver);
			if (buttonPressed != null)	mPressedImage = Toolkit.getDefaultToolkit().getImage(buttonPressed);
			if (buttonDisabled != null)	mDisabledImage = Toolkit.getDefaultToolkit().getImage(buttonDisabled);
		}
		
		// For example, QualityTextButton("b.png") passes the same name as active and over, which
		// gives false. A null active name always gives true.
		if (buttonActive != null && (buttonActive.equals(buttonOver) || buttonOver == null)) {
			mIsTrueRollOver = false;
		} else {
			mIsTrueRollOver = true;
		}

		// wait for the images to load
		MediaTracker mediaTracker = new MediaTracker(this);
		// All images share ID 123, so one waitForID blocks until every one of them has loaded; an
		// interruption just ends the wait.
		if (mActiveImage != null)		mediaTracker.addImage(mActiveImage, 123);
		if (mOverImage != null)			mediaTracker.addImage(mOverImage, 123);
		if (mPressedImage != null)		mediaTracker.addImage(mPressedImage, 123);
		if (mDisabledImage != null)		mediaTracker.addImage(mDisabledImage, 123);
		try {
			mediaTracker.waitForID(123);
		} catch (InterruptedException e) {
		}
	}
	
	/**
	 * None of these setters repaints, so their changes show on the next paint.
	 */
	public void toggle() {
		mIsPressed = !mIsPressed;
	}
	public void setPressed(boolean b) {
		mIsPressed = b;
	}
	public void setEnabled(boolean b) {
		mIsEnabled = b;
	}
	public void setTitle(String title) {
		mTitle = title;
	}
	public void setActionCommand(String command) {
		mActionCommand = command;
	}
	public String getActionCommand() {
		return mActionCommand;
	}
	

	/**
	 * AWTEventMulticaster chains listeners immutably; synchronization keeps concurrent add and
	 * remove calls from losing entries.
	 */
	public synchronized void addActionListener(ActionListener l) {
		mActionListener = AWTEventMulticaster.add(mActionListener, l);
	}
	public synchronized void removeActionListener(ActionListener l) {
		mActionListener = AWTEventMulticaster.remove(mActionListener, l);
	}
	
	/**
	 * Forwards events from other sources to the registered listeners, but only while enabled.
	 */
	public void actionPerformed(ActionEvent event) {
		if (mActionListener != null && mIsEnabled) {
			mActionListener.actionPerformed(event);
		}
	}
	/**
	 * Builds the event with this button as its source and the current action command.
	 */
	public void sourceActionEvent() {
		if (mActionListener != null && mIsEnabled) {
			mActionListener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, mActionCommand));
		}
	}
	
	/**
	 * The null checks keep repeated addNotify calls from adding duplicate listeners; removeNotify
	 * nulls the fields so a later reattach creates fresh ones.
	 */
	public synchronized void addNotify() {
		super.addNotify();
		if (mMouse == null) {
			mMouse = new Mouse(this);
			addMouseListener(mMouse);
		}
		if (mMouseMotion == null) {
			mMouseMotion = new MouseMtn();
			addMouseMotionListener(mMouseMotion);
		}
	}
	
	public synchronized void removeNotify() {
		if (mMouse != null) {
			removeMouseListener(mMouse);
			mMouse = null;
		}
		if (mMouseMotion != null) {
			removeMouseMotionListener(mMouseMotion);
			mMouseMotion = null;
		}
		super.removeNotify();
	}

	/**
	 * Skips the default background clear and paints directly, since the buffer covers the whole
	 * area.
	 */
	public void update(Graphics g) {
		paint(g);
	}
	
	public void paint(Graphics g) {
		Graphics cg = g;
		Dimension dim = getSize();
		// create off screen buffer
		if ( mOSImage == null || dim.width != mOSDimension.width || dim.height != mOSDimension.height) {
			mOSImage = null;
			mOSDimension = dim;
			mOSImage = createImage(mOSDimension.width, mOSDimension.height);
		} 
		cg  =  mOSImage.getGraphics();
		
		if (mTitlePos == null && mFont != null) {
			FontMetrics fm = getFontMetrics(mFont);
			int textX = 0;
			if (mStringOffset == CENTER_TEXT) {
				// Example: width 100 and a title 40 pixels wide give textX 30; height 20, font
				// height 14 and ascent 11 give textY (20-14)/2+11 = 14.
				textX = (mTitle == null) ? 0 : (dim.width - fm.stringWidth(mTitle)) / 2;
			} else {
				textX = mStringOffset;
			}
			int textY = (dim.height - fm.getHeight()) / 2 + fm.getAscent();
			// Stored one pixel left, so the pressed state's +1,+1 draw puts the title one pixel
			// right of and below its normal spot, giving a pushed look.
			mTitlePos = new Point(textX - 1, textY);
		}
		int y = 0;
		int x = 0;
		if (mFont != null) {
			cg.setFont(mFont);
			if (mIsEnabled) {
				cg.setColor(mColor);
			} else {
				cg.setColor(Color.lightGray);
			}
		}
		
		// While pressed, hovering shows the pressed image and dragging off shows the rollover
		// image; if that image is missing, nothing new is drawn into the buffer.
		if (mIsMousePressed && mIsEnabled) {
			if (mIsMouseOver) {
				if (mPressedImage != null) {
					if (mIsCenterMode) {
						x += (dim.width - mPressedImage.getWidth(this)) / 2;
						y += (dim.height - mPressedImage.getHeight(this)) / 2;
					}
					cg.drawImage(mPressedImage, x, y, dim.width, dim.height, this);
					if (mTitle != null) {
						cg.drawString(mTitle, mTitlePos.x+1, mTitlePos.y+1);
					}
					if (mIconImage != null) {
						cg.drawImage(mIconImage, dim.width - mIconImageLocation.x, mIconImageLocation.y, this);
					}
				}
			} else {
				if (mOverImage != null) {
					if (mIsCenterMode) {
						x += (dim.width - mOverImage.getWidth(this)) / 2;
						y += (dim.height - mOverImage.getHeight(this)) / 2;
					}
					cg.drawImage(mOverImage, x, y, dim.width, dim.height, this);
					if (mTitle != null) {
						cg.drawString(mTitle, mTitlePos.x, mTitlePos.y);
					}
					if (mIconImage != null) {
						cg.drawImage(mIconImage, dim.width - mIconImageLocation.x, mIconImageLocation.y, this);
					}
				}
			}
		}
		else if (mIsMouseOver && mOverImage != null && mIsEnabled && !mIsPressed) {
			if (mIsCenterMode) {
				x += (dim.width - mOverImage.getWidth(this)) / 2;
				y += (dim.height - mOverImage.getHeight(this)) / 2;
			}
			cg.drawImage(mOverImage, x, y, dim.width, dim.height, this);
			if (mTitle != null) {
				cg.drawString(mTitle, mTitlePos.x, mTitlePos.y);
			}
			if (mIconImage != null) {
				cg.drawImage(mIconImage, dim.width - mIconImageLocation.x, mIconImageLocation.y, this);
			}
		} else {
			// The default state draws nothing unless an active image exists. Sticky-pressed uses
			// the pressed image, and a disabled button uses the disabled image only if one was
			// given.
			if (mActiveImage != null) {
				if (mIsCenterMode) {
					x += (dim.width - mActiveImage.getWidth(this)) / 2;
					y += (dim.height - mActiveImage.getHeight(this)) / 2;
				}
				if (mIsEnabled) { 
					if (mIsPressed) {
						cg.drawImage(mPressedImage, x, y, dim.width, dim.height, this);
					} else {
						cg.drawImage(mActiveImage, x, y, dim.width, dim.height, this);
					}
				} else {
					if (mDisabledImage != null) {
						cg.drawImage(mDisabledImage, x, y, dim.width, dim.height, this);
					}
				}	
				if (mTitle != null) {
					cg.drawString(mTitle, mTitlePos.x, mTitlePos.y);
				}
				if (mIconImage != null) {
					cg.drawImage(mIconImage, dim.width - mIconImageLocation.x, mIconImageLocation.y, this);
				}
			}
		}
		// Copying the finished buffer in one draw keeps partial frames off the screen.
		g.drawImage(mOSImage,0,0, this);
	}

}
