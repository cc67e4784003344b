/*
 * Loads images through the AWT toolkit, either relative to a base URL or from a subfolder of the
 * working directory, and blocks until they finish loading. The constructor that is used decides
 * the mode: a non-null m_imageURL means URL mode, otherwise the path is used. The class extends
 * Component only to supply the component that the MediaTracker needs.
 */
package com.brirolor.awt;

import java.awt.Component;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Vector;

/**	Utility to retrieve images from a URL or from user's working directory.
 */
public class EFImageRetriever extends Component
{
	protected URL m_imageURL;
	/**
	 * Stays null in URL mode; the String constructor sets it and leaves m_imageURL null.
	 */
	protected String m_imagePath = null;
	private MediaTracker m_tracker;
	
	//	constructors
	public EFImageRetriever(URL imageURL) 
	{
		m_imageURL = imageURL;
		m_tracker = new MediaTracker(this);
	}
	
	public EFImageRetriever(String imagePath) 
	{
		m_imagePath = System.getProperty("user.dir"); // current working directory
		// For example, working directory /home/u and "images" give /home/u/images.
		m_imagePath = m_imagePath + "/" + imagePath;
		m_tracker = new MediaTracker(this);
	}
	
	///////////////////////////////////////////////
	//	methods
	public Image getImage(String aFileName)
	{
		Image result = null;
		if (m_imageURL != null) {
			try {
				// The name is resolved against the base URL, so a relative name replaces the last
				// path segment of a base that has no trailing slash.
				result = Toolkit.getDefaultToolkit().getImage(new URL (m_imageURL, aFileName));
			}
			catch (MalformedURLException e) {
				return null;
			}
		}
		else {
			result = Toolkit.getDefaultToolkit().getImage(m_imagePath + "/" + aFileName);
		}
		// waitForAll also waits for every image added by earlier calls, because the tracker is
		// kept across calls.
		m_tracker.addImage(result, 0);
		try {
			m_tracker.waitForAll();
		}
		catch (Exception e) {
		}
		return result;
	}
	
	/**
	 * Returns images in the same order as the names, or null as soon as any name forms a bad URL.
	 */
	public Vector getImages(Vector aFileNames)
	{
		//  create a vector with all images in it.
		Vector resultVector = new Vector(aFileNames.size());
		
		Image image;
		String name;
		int i = 0;
		for (Enumeration names = aFileNames.elements();
			names.hasMoreElements(); i++)
		{
			name = (String) names.nextElement();
			if (m_imageURL != null) {
				try {
					image = Toolkit.getDefaultToolkit().getImage(new URL (m_imageURL, name));
				}
				catch (MalformedURLException e) {
					return null;
				}
			}
			else {
				image = Toolkit.getDefaultToolkit().getImage(m_imagePath + "/" + name);
			}
			resultVector.addElement(image);
			m_tracker.addImage(image, i);
		}
		
		/*	now wait until they are all loaded	*/
		try
		{
			m_tracker.waitForAll();
		}
		catch (Exception interruptedexception)
		{}
		
		return resultVector;
	}
}
