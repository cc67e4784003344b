package com.brirolor.harmony_core;

//	An object is "busy"  when the connection thread has asked it to do something
//	and the server has not yet responded.

public class mutex_type
  	{
	public mutex_type ()
	  	{
		busy = false;
		}
	public mutex_type (boolean b)
		{
		busy = b;
		}
	public boolean busy;
	}
