/*
 * Gives a listener one method through which it receives a NotMgrEvent.
 */
package com.brirolor.harmony_core;

public interface event_callback
  	{
	public void notify (NotMgrEvent event);
	}
