/*
 * Holds the look settings shared across the UI: mutable static font families, styles and sizes,
 * the three Font objects built from them, and fixed Dimension presets for buttons, dialogs,
 * choices and edit text. The Font objects are built once from the fields when the class loads.
 * They are rebuilt only when setPreferredFont or setPreferredJFont runs, so changing a single
 * field by hand does not affect them. Callers should read the Font fields after calling a setter,
 * because any reference taken earlier still points to the old Font.
 */
package com.brirolor.awt;

import java.awt.Dimension;
import java.awt.Font;

/**	
 *	handy methods and other useful information.
 */
public class Constants {
	/**
	 * Final default style, copied into the button and label style fields below.
	 */
	public static final int Preferred_FONT_STYLE = Font.PLAIN;

	/**
	 * Public and mutable; setPreferredJFont sets each of these to 12 except mFontSize12, which it
	 * leaves unchanged.
	 */
	public static int mFontSize9 			= 9;
	public static int mFontSize10 		= 10;
	public static int mFontSize11 		= 11;
	public static int mFontSize12 		= 12;
	public static int mFontSize13 		= 13;
	public static int mFontSize14 		= 14;
	public static int mFontSize16 		= 16;
	
	public static int mPreferredFontStyleBold 		= Font.BOLD;
	
	/**
	 * Static initializers run in textual order, so this and the style and size fields must stay
	 * above the Font fields that read them.
	 */
	public static String mPreferredFontFamily			= new String("Arial");
	public static int mPreferredFontStyleForButtons 	= Preferred_FONT_STYLE;
	public static int mPreferredFontStyleForLabels 		= Preferred_FONT_STYLE;
	public static int mPreferredFontStyleForChoices 	= Font.BOLD;
	/**
	 * Copies the value of mFontSize11 at load time; a later change to mFontSize11 does not reach
	 * these size fields.
	 */
	public static int mPreferredFontSizeForButtons 		= mFontSize11;
	public static int mPreferredFontSizeForLabels 		= mFontSize11;
	public static int mPreferredFontSizeForChoices 		= mFontSize11;
 	/**
 	 * With the defaults this is Arial, plain, size 11; labels match it, while choices use Arial
 	 * bold 11.
 	 */
 	public static Font mPreferredFontForButtons = new Font(mPreferredFontFamily, mPreferredFontStyleForButtons, 
 																	mPreferredFontSizeForButtons);
 	public static Font mPreferredFontForLabels 	= new Font(mPreferredFontFamily, mPreferredFontStyleForLabels, 
 																	mPreferredFontSizeForLabels);
 	public static Font mPreferredFontForChoices = new Font(mPreferredFontFamily, mPreferredFontStyleForChoices, 
 																	mPreferredFontSizeForChoices);

	/**
	 * Stores each argument unchecked and then rebuilds all three Font objects from the new values.
	 */
	public static void setPreferredFont(String 	aFamily,
											int 	aPreferredFontStyleForButtons,
											int 	aPreferredFontSizeForButtons,
											int 	aPreferredFontStyleForLabels,
											int 	aPreferredFontSizeForLabels,
											int 	aPreferredFontStyleForChoices,
											int 	aPreferredFontSizeForChoices
								)
	{
	 	System.out.println( "Constants.setPreferredFont(), setting font family to: " + aFamily );
	 	
		// Must be assigned before the Font objects below are built, because new Font reads these
		// fields.
		mPreferredFontFamily 		= aFamily;
		
	 	mPreferredFontStyleForButtons 	= aPreferredFontStyleForButtons;
 		mPreferredFontStyleForLabels 		= aPreferredFontStyleForLabels;
 		mPreferredFontStyleForChoices 	= aPreferredFontStyleForChoices;
 		
		mPreferredFontSizeForButtons 		= aPreferredFontSizeForButtons;
		mPreferredFontSizeForLabels 		= aPreferredFontSizeForLabels;
		mPreferredFontSizeForChoices 		= aPreferredFontSizeForChoices;

 		// Each call creates new Font instances; components that already hold the earlier Font keep
 		// using it.
 		mPreferredFontForButtons = new Font(mPreferredFontFamily, mPreferredFontStyleForButtons, 
																mPreferredFontSizeForButtons);
 		mPreferredFontForLabels 	= new Font(mPreferredFontFamily, mPreferredFontStyleForLabels, 
 																mPreferredFontSizeForLabels);
 		mPreferredFontForChoices = new Font(mPreferredFontFamily, mPreferredFontStyleForChoices, 
 																mPreferredFontSizeForChoices);
	}
	
	/**
	 * Switches every setting to Osaka, plain, size 12, and rebuilds the three fonts the same way
	 * setPreferredFont does.
	 */
	public static void setPreferredJFont() {
		System.out.println( "Constants.setPreferredJFont(), setting font family to: Osaka" );
		mPreferredFontFamily = "Osaka";

    mFontSize9         = 12;
    mFontSize10        = 12;
    mFontSize11        = 12;
    mFontSize13        = 12;
    mFontSize14        = 12;
    mFontSize16        = 12;

		// Makes code that applies mPreferredFontStyleBold draw plain text from now on.
		mPreferredFontStyleBold		= Font.PLAIN;

    mPreferredFontStyleForButtons   = Font.PLAIN;
    mPreferredFontStyleForLabels    = Font.PLAIN;
    mPreferredFontStyleForChoices   = Font.PLAIN;

    mPreferredFontSizeForButtons    = 12;
    mPreferredFontSizeForLabels     = 12;
    mPreferredFontSizeForChoices    = 12;
    mFontSize13 = 12;


		// Rebuilt only after every field is set, so the fonts get Osaka at 12 plain.
		mPreferredFontForButtons = new Font(mPreferredFontFamily, mPreferredFontStyleForButtons,
                                                                mPreferredFontSizeForButtons);
		mPreferredFontForLabels  = new Font(mPreferredFontFamily, mPreferredFontStyleForLabels,
                                                                mPreferredFontSizeForLabels);
		mPreferredFontForChoices = new Font(mPreferredFontFamily, mPreferredFontStyleForChoices,
                                                                mPreferredFontSizeForChoices);

	}
	

///////////////////////////////// sizes
	public static final Dimension kPreferredEditTextSizeTiny 			= new Dimension( 40, 20);
	/**
	 * final fixes only the reference; Dimension keeps public width and height fields, and every
	 * user shares this one instance.
	 */
	public static final Dimension kPreferredButtonSizeTiny 				= new Dimension( 50, 25);
	public static final Dimension kPreferredButtonSizeSmall 			= new Dimension( 75, 25);
	public static final Dimension kPreferredButtonSizeMedium 			= new Dimension( 90, 25);
	public static final Dimension kPreferredButtonSizeLarge 			= new Dimension(125, 25);
	public static final Dimension kPreferredButtonSizeLarger 			= new Dimension(150, 25);
	public static final Dimension kPreferredButtonSizeLargest 		= new Dimension(200, 25);
	public static final Dimension kPreferredButtonSizeLargester 	= new Dimension(225, 25);
	public static final Dimension kPreferredButtonSizeHuge 				= new Dimension(300, 25);
	/**
	 * Values are width, height in pixels; for example 200 by 150.
	 */
	public static final Dimension kPreferredDialogSizeSmall 			= new Dimension(200,150);
	public static final Dimension kPreferredDialogSizeMedium 			= new Dimension(260,180);
	public static final Dimension kPreferredDialogSizeLarge				= new Dimension(320,240);
	public static final Dimension kPreferredDialogSizeLarger			= new Dimension(360,270);
	public static final Dimension kPreferredDialogSizeLargest 		= new Dimension(400,340);
	public static final Dimension kPreferredDialogSizeLargester 	= new Dimension(450,340);
	public static final Dimension kPreferredDialogSizeHuge 				= new Dimension(480,400);
	public static final Dimension kPreferredChoiceSizeTiny 				= new Dimension(120, 20);
	public static final Dimension kPreferredChoiceSizeSmall 			= new Dimension(177, 20);
}
