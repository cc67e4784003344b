/*
 * Shows a modal AWT confirmation dialog with a multi-line message and up to three buttons, created
 * only for non-null labels. Each button, or closing the window, records YES, NO or CANCEL in
 * m_result and disposes the dialog. Because the dialog is modal, a caller that shows it with
 * setVisible(true) resumes only afterwards and then reads getResult. The colour and font setters
 * pass the value on to every button present and to the label.
 */
package com.brirolor.utils.FieryDiscovery;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

//---------------------------------------------------------------------  
// This class displays a dialog, which asks for confirmation
public class FDMessageBox extends Dialog {
	/**
	 * m_result starts at 0, so a dialog that is never answered reports NO.
	 */
	public static final int NO		= 0;
	public static final int YES		= 1;
	public static final int CANCEL	= -1;

	protected int     m_result;
	protected Frame   m_parent;
	protected Button  m_yes;
	protected Button  m_no;
	protected Button  m_cancel;
	protected FDMultiLineLabel m_label;
	protected boolean m_beep;

	static class SymButton extends Button {
	    private final FDMessageBox messageBox;

	    public SymButton(FDMessageBox messageBox, final String lbl) {
		super(lbl);

		this.messageBox = messageBox;
	    }

	    /**
	     * Both sizes are widened to at least 60 pixels so short labels like Yes still give buttons
	     * of a usable width.
	     */
	    public Dimension getMinimumSize() {
		Dimension dim = super.getMinimumSize();
		dim.width = Math.max(dim.width, 60);
		return dim;
	    }

	    public Dimension getPreferredSize() {
		Dimension dim = super.getPreferredSize();
		dim.width = Math.max(dim.width, 60);
		return dim;
	    }
	}

	static class SymWindow extends WindowAdapter {
	    private final FDMessageBox messageBox;

		/**
		 * Closing the window picks the last button present: Cancel if that button exists,
		 * otherwise No, otherwise Yes, so a one-button box closes as Yes.
		 */
		public void windowClosing(WindowEvent event)
		{
			Object object = event.getSource();
			if (object == messageBox) {
				if(messageBox.m_cancel!=null) messageBox.Cancel_ActionPerformed(null);
				else if(messageBox.m_no!=null) messageBox.No_ActionPerformed(null);
				else messageBox.Yes_ActionPerformed(null);
			}
		}

	    SymWindow(FDMessageBox messageBox) {
		this.messageBox = messageBox;
	    }
	}

	class SymAction  implements ActionListener  {
		public void actionPerformed(ActionEvent event) {
			if (event.getSource() == m_yes )
				Yes_ActionPerformed(event);
			else if (event.getSource() == m_no )
				No_ActionPerformed(event);
			else if (event.getSource() == m_cancel )
				Cancel_ActionPerformed(event);
		}
	}        

	public FDMessageBox(Frame parent, String title, String message, String yes) {
		this(parent,title,message,yes,null,null,true);
	}

	public FDMessageBox(Frame parent, String title, String message, String yes, String no) {
		this(parent,title,message,yes,no,null,true);
	}
        
	public FDMessageBox(Frame parent, String title, String message, String yes, String no, String cancel) {
		this(parent,title,message,yes,no,cancel,true);
	}
        
	/**
	 * beep chooses whether setVisibleAtScreenCenter sounds a beep; the shorter constructors all
	 * pass true and leave absent buttons null.
	 */
	public FDMessageBox(Frame parent, String title, String message, String yes, String no, String cancel, boolean beep) {
		super(parent, title, true);

		m_parent = parent;
		m_beep = beep;

		// create the layout
		setLayout(new BorderLayout(15, 5));

		m_label = new FDMultiLineLabel(message, 20, 15);
		add("Center", m_label);
            
		// create the buttons that can be interacted with
		SymAction lSymAction = new FDMessageBox.SymAction();
		addWindowListener(new FDMessageBox.SymWindow(this));

		Container p = new Container() {};
		p.setLayout(new FlowLayout(FlowLayout.CENTER, 15, 15));
            
		if (yes != null) {
			m_yes = new FDMessageBox.SymButton(this, yes);
			p.add(m_yes);
			m_yes.addActionListener(lSymAction);
			m_yes.requestFocus();
		}

		if (no != null) {
			m_no = new FDMessageBox.SymButton(this, no);
			p.add(m_no);
			m_no.addActionListener(lSymAction);
		}

		if ( cancel != null ) {
			m_cancel = new FDMessageBox.SymButton(this, cancel);
			p.add(m_cancel);
			m_cancel.addActionListener(lSymAction);
		}
            
		add("South",p);
		// pack sizes the dialog to its label and buttons before any centering, so getSize in
		// setVisible returns the packed size.
		pack();
		setResizable(false);
	}

	public int getResult() {
		return m_result;
	}

	public void setBackground(Color aClr) {
		if (m_yes != null) {
			m_yes.setBackground(aClr);
		}    
		if (m_no != null) {
			m_no.setBackground(aClr);
		}    
		if (m_cancel != null) {
			m_cancel.setBackground(aClr);
		}    

		m_label.setBackground(aClr);
		super.setBackground(aClr);
	}

	public void setForeground(Color aClr) {
		if (m_yes != null) {
			m_yes.setForeground(aClr);
		}    
		if (m_no != null) {
			m_no.setForeground(aClr);
		}
		if (m_cancel != null) {
			m_cancel.setForeground(aClr);
		}

		m_label.setForeground(aClr);
		super.setForeground(aClr);
	}

	public void setFont(Font aFont) {
		if (m_yes != null) {
			m_yes.setFont(aFont);
		}    
		if (m_no != null) {
			m_no.setFont(aFont);
		}    
		if (m_cancel != null) {
			m_cancel.setFont(aFont);
		}    

		m_label.setFont(aFont);
		super.setFont(aFont);
	}

	/**
	 * Centers like setVisible and then, when beep was requested, sounds the system beep before the
	 * dialog shows and blocks.
	 */
	public void setVisibleAtScreenCenter() {
		Dimension dim1 = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension dim2 = getSize();
		setLocation((dim1.width-dim2.width)/2, (dim1.height-dim2.height)/2);

		if(m_beep) Toolkit.getDefaultToolkit().beep();
		super.setVisible(true);
	}
        
	/**
	 * Only showing recenters: a 400 by 150 dialog on a 1920 by 1080 screen goes to 760, 465.
	 */
	public void setVisible(boolean b) {
		if(b) {
			Dimension dim1 = Toolkit.getDefaultToolkit().getScreenSize();
			Dimension dim2 = getSize();
			setLocation((dim1.width-dim2.width)/2, (dim1.height-dim2.height)/2);
		}
		super.setVisible(b);
	}
        
	/**
	 * Hiding before disposing ends the modal wait, so the caller continues after setVisible(true)
	 * with m_result already set.
	 */
	protected void exit() {
		setVisible(false);
		dispose();
	}

	public void Yes_ActionPerformed(ActionEvent evt) {
		m_result = YES;
		exit();
	}

	public void No_ActionPerformed(ActionEvent evt) {
		m_result = NO;
		exit();
	}

	public void Cancel_ActionPerformed(ActionEvent evt) {
		m_result = CANCEL;
		exit();
	}

	/**
	 * Adds 5 pixels above and below and 2 at each side to the frame decorations' insets, giving
	 * the content a margin.
	 */
	public Insets getInsets() {
		return new Insets(super.getInsets().top + 5, super.getInsets().left + 2,
			super.getInsets().bottom + 5, super.getInsets().right + 2);
	}

	/**
	 * Demonstration entry point: shows a three-button box, blocks until it is answered, then
	 * disposes the owner frame and exits.
	 */
	public static void main(String args[]) {
		Frame f = new Frame();
		FDMessageBox d = new FDMessageBox(f, "Help",
                                                       "The host you are trying to contact\n is not currently responding. Please try again later.",
                                                       "Yes", "No", "Cancel" );
		d.setVisible(true);
     
		switch(d.getResult()) {

		}
    
		// clean up
		f.dispose();
		System.exit(0);
	}        
}
