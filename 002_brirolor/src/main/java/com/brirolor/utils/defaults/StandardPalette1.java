/*
 * Fixed RGB colors for the user interface: grays for backgrounds, bars and shadows, blues for
 * highlights, and one tint for each job state such as spooling, processing, printing, held or
 * error. Color objects cannot be changed, so these shared constants can be used from any thread.
 */
package com.brirolor.utils.defaults;

import java.awt.Color;

public class StandardPalette1 {
    public static final Color SP_VERYLIGHT_BK = new Color(222, 222, 222);
    public static final Color SP_BACKGROUND = new Color(192, 192, 192);
    /**
     * Has the same RGB value as SP_BACKGROUND, so a spooling row shows no tint against the
     * background.
     */
    public static final Color SP_SPOOLING      = new Color(192, 192, 192);
    public static final Color SP_GRAY_BAR_HL   = new Color(160, 160, 160);
    public static final Color SP_SPOOLED_HELD  = new Color(255, 255, 170);
    public static final Color SP_GRAY_BAR_C    = new Color(128, 128, 128);
    public static final Color SP_WAIT_PROCESS   = new Color(212, 223, 255);
    public static final Color SP_GRAY_BAR_SHADOW = new Color(90, 90, 90);
    /**
     * Sits between SP_GRAY_BAR_SHADOW and black in darkness, although its name does not follow the
     * SP_ pattern.
     */
    public static final Color kDarkGrayShadow 	   = new Color(64, 64, 64);
    public static final Color SP_PROCESSING    = new Color(127, 159, 255);
    /**
     * Has the same RGB value as SP_PROCESSING.
     */
    public static final Color SP_FRAMING_HL    = new Color(127, 159, 255);
    public static final Color SP_PROCESSING_HELD = new Color(255, 223, 0);
    public static final Color SP_BB_HL         = new Color(96, 112, 192);
    public static final Color SP_WAIT_PRINT     = new Color(222, 246, 224);
    public static final Color SP_SOLID_BLUE    = new Color(42, 63, 170);
    public static final Color SP_PRINTING      = new Color(170, 255, 170);
    public static final Color SP_DONE_PRINTING   = new Color(130, 255, 130);
    public static final Color SP_BLUE_SHADOW   = new Color(30, 44, 120);
    public static final Color SP_ACTIVE_ERROR_HL = new Color(255, 159, 170);
    public static final Color SP_ERROR     = new Color(255, 0, 0);
    public final static Color SP_LIGHT_YELLOW = new Color(250,251,200);

}
