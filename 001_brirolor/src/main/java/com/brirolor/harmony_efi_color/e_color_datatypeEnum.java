package com.brirolor.harmony_efi_color;

/**
 * <p> The data type of the input values.
 * */
public interface e_color_datatypeEnum {
 /**
  * <p>Measured data.
  * */
 public static final int COLR_DATATYPE_MEASUREMENT = 0;
 /**
  * <p>Goal (aim) data.
  * */
 public static final int COLR_DATATYPE_GOAL = 1;
 /**
  * <p>Simulated data.
  * */
 public static final int COLR_DATATYPE_SIMULATION = 2;

}
