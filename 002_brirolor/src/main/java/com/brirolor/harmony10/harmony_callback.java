/*
 * Declares a callback type whose single method receives one string.
 */
package com.brirolor.harmony10;

public interface harmony_callback {

	public void notify(String in);

}
