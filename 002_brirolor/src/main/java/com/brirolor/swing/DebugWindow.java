package com.brirolor.swing;

import com.brirolor.awt.Constants;
import com.brirolor.utils.FieryDiscovery.DiscoveryOptions;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**	
 *	Capture output sent to System.out and System.err and show it's own window
 */
public class DebugWindow extends JFrame implements ActionListener
{
	// static reference to self.
	private static DebugWindow mDebugWindow;

	/**
	 * Uses absolute layout, so children need explicit size and location, as the Clipper button
	 * gets.
	 */
	static class TopPanel extends JPanel
   {
		// attributes
		private final DebugWindow debugWindow;
		// operations
		public TopPanel(DebugWindow debugWindow)
      {
			this.debugWindow = debugWindow;
			this.setLayout(null);
		}
		public Dimension getPreferredSize()
      {
			// Keeps the current width and fixes the height to 30 so the NORTH region stays one
			// button high.
			return new Dimension(this.getSize().width, 30);
		}
		public Dimension getMinimumSize()
      {
			return new Dimension(this.getSize().width, 30);
		}
	}

	/**
	 * Instance variable responsible for keeping track of the
	 * textual strings sent out over the System.out
	 */
	private static JTextArea mJTextArea;

  // buttons
  private static JButton  mClipper;

	/**
	 * Builds the window and redirects System.out and System.err to it.
	 */
	public DebugWindow()
   {
		// The window and text area are held in statics, so a second instance replaces the text
		// area that all earlier streams write to.
		super("Mr. Monkey");

    TopPanel ourTopPanel = new TopPanel(this);
    this.getContentPane().add(ourTopPanel, BorderLayout.NORTH);
		mClipper = new JButton("Clipper");
		mClipper.setSize(Constants.kPreferredButtonSizeMedium);
		mClipper.setLocation(10,2);
		mClipper.setFont(Constants.mPreferredFontForButtons);
		mClipper.addActionListener(this);
		ourTopPanel.add(mClipper);

		mJTextArea = new JTextArea();
		mJTextArea.setLineWrap(false);
		JScrollPane jsp = new JScrollPane(mJTextArea);
		this.getContentPane().add(jsp, BorderLayout.CENTER);

		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		// Fills the screen width minus 50 and sits 40 above the bottom edge, for example at y 840
		// on a 1080 high screen.
		this.setSize(screen.width -50,200);

		this.setLocation(0, screen.height - this.getSize().height - 40);

		// Create a subclass of the PrintStream object for display in
		// this application
		System.setOut(new DebugWindowStream(System.out, this));
		System.setErr(new DebugWindowStream(System.err, this));
	}

	/**
	 * startDebugWindow(boolean)
	 * Useful when the JAR file is an executable and there is no console
	 * for std.out and std.err.
	 * Allows the option of seeing the console window.
	 */
  public static void startDebugWindow(boolean showWindow)
  {
    // if passed false then fall back to the option setting
    showWindow = showWindow || DiscoveryOptions.kUseSpecialDebugWindow;
    // Only the first call creates the window and prints the runtime details; later calls just show
    // it again.
    if (showWindow && (mDebugWindow == null))
    {
      // create the initial debug window
      mDebugWindow = new DebugWindow();
      System.out.println("Discovery version 1.1.031");
      // display runtime values for debugging
      System.out.println("java.version: " + System.getProperty("java.version"));
      System.out.println("java.vendor: " + System.getProperty("java.vendor"));
      System.out.println("java.class.version: " + System.getProperty("java.class.version"));
      System.out.println("java.class.path: " + System.getProperty("java.class.path"));

      // show the options
      DiscoveryOptions.printOptions();
    }
    // display the debug console window only if asked
    if (showWindow)
    {
      // A false argument with the option off neither creates nor shows the window.
      mDebugWindow.setVisible(true);
    }
  }

	/**
	 * stopDebugWindow()
	 * Prints a stack trace, then hides and disposes the debug window.
	 */
  public static void stopDebugWindow()
  {
	  // The trace shows who closed the window, and it is printed while System.err may still point
	  // into this window.
	  Exception e = new Exception();
	  e.printStackTrace();
		if (mDebugWindow != null)
    {
			mDebugWindow.setVisible(false);
			mDebugWindow.dispose();
			mDebugWindow = null;
		}
	}

	/**
	 * Instance Method for adding a line of text to the display.
	 * Called by the DebugWindowStream object.
	 * @param text
	 */
  public void println(String text)
  {
		// Text is dropped once stopDebugWindow has cleared the static, although the redirected
		// streams stay installed.
		if (mDebugWindow != null)
    {
			mJTextArea.append(text + "\n");
		}
	}

	/**
	 * actionPerformed(ActionEvent)
	 */
  public void actionPerformed(ActionEvent event)
  {
    Object object = event.getSource();

    if (object == mClipper)
    {
      // we need the contents of the text area
      String output = null;

      // get the user's selection
      output = mJTextArea.getSelectedText();

      // if none, then copy everything
      if (output == null)
      {
        // With no selection the whole log is saved.
        output = mJTextArea.getText();
      }

      // save it to a file, if possible
      PrintWriter pw = null;
      try
      {
          // open the file
          String fileName = "JavaOutput.java";
          // Written to the working directory, replacing any earlier copy; write failures are
          // silently ignored.
          File file = new File(fileName);
          if (file.exists())
          {
            file.delete();
          }
          // prepare the writer
          pw = new PrintWriter(new FileWriter(fileName), true);

          // write the entire string
          pw.println(output);

          // close the filestream
          pw.close();
      }
      catch(IOException e)
      {
      }
    }
  }
}
