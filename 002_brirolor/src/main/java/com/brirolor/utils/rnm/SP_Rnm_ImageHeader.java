/*
 * Holds an image's size, margins, media size, coding and rotation as plain ints, with setters and
 * getters for the width, height, coding and rotation.
 */
package com.brirolor.utils.rnm;

/**
 * An RNM Image Header
 */
public class SP_Rnm_ImageHeader 
{

	protected int m_cx;

	protected int m_cy;

	protected int m_margin_x;

	protected int m_margin_y;

	protected int m_media_width;

	protected int m_media_height;

	protected int m_coding;

	protected int m_rotation;

	public SP_Rnm_ImageHeader()
	{
		m_cx = 0;
		m_cy = 0;
		m_margin_x = 0;
		m_margin_y = 0;
		m_media_width = 0;
		m_media_height = 0;
		m_coding = 0;
		m_rotation = 0;
	}
	
	/**
	 * Only the two dimensions are set here. The other fields still start at 0 through Java field
	 * defaults, the same as with the no-argument constructor.
	 */
	public SP_Rnm_ImageHeader(int cx, int cy)
	{
		m_cx = cx;
		m_cy = cy;
	}

	public void setCX(int cx)
	{
		m_cx = cx;
	}

	public void setCY(int cy)
	{
		m_cy = cy;
	}

	public void setCoding(int coding)
	{
		m_coding = coding;
	}
	
	public void setRotation(int rotation)
	{
		m_rotation = rotation;
	}

	public int getCX()
	{
		return m_cx;
	}
	public int getCY()
	{
		return m_cy;
	}
	public int getCoding()
	{
		return m_coding;
	}
	public int getRotation()
	{
		return m_rotation;
	}
};
