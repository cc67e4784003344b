package com.brirolor.swing;

import java.io.OutputStream;
import java.io.PrintStream;

/**	
 *	Capture output sent to System.out and System.err and show it's own window
 */
public class DebugWindowStream extends PrintStream
{
	/**
	 * Instance variable responsible for keeping track of the
	 * UI Component responsible for displaying the textual strings
	 * sent out over the System.out channel
	 */
	private DebugWindow mDebugWindow;

	/**
	 * Main constructor, keeps track of its parent and
	 * passes the OutputStream argument to our parent.
	 * @param out
	 */
	public DebugWindowStream(OutputStream out, DebugWindow debugWindow)
  {
		// The wrapped stream is still the target for every print method not overridden here.
		super(out);
		mDebugWindow = debugWindow;
	}

	/**
	 * Called to send a text string to our parent who then
	 * re-directs the request for display somewhere else.
	 * @param str
	 */
	public void println(String str)
  {
		// This line goes only to the window and not to the wrapped stream, so it no longer reaches
		// the console.
		mDebugWindow.println(str);
	}

	/**
	 * Called to send a text string to our parent who then
	 * re-directs the request for display somewhere else.
	 * @param chars
	 */
	public void println(char[] chars)
  {
		mDebugWindow.println(new String(chars));
	}
}
