package com.apple.mrj;

/**
 * Stand-in for the Mac runtime's application hooks. Registering only keeps the handler: there is
 * no application menu with an About item here, so nothing calls it.
 */
public class MRJApplicationUtils
{
	static MRJAboutHandler aboutHandler;

	public static void registerAboutHandler(MRJAboutHandler handler)
	{
		aboutHandler = handler;
	}
}
