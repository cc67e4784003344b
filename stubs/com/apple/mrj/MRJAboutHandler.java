package com.apple.mrj;

/** Stand-in for the Mac runtime's About callback (no such runtime on this JDK). */
public interface MRJAboutHandler
{
	void handleAbout();
}
