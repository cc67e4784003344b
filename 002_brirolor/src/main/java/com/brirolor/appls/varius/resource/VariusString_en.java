/*
 * Supplies the English user-interface strings as a ListResourceBundle under the VariusString base
 * name, where nearly every key maps to the same text. getMatchingLanguage falls back to
 * Locale.ENGLISH for unlisted languages, so getBundle looks for this class in those cases too, and
 * getString then returns English text rather than the bare key.
 */
package com.brirolor.appls.varius.resource;

import java.util.ListResourceBundle;

/**
 * Named with the _en suffix so that a locale whose language is en resolves to it.
 */
public class VariusString_en extends ListResourceBundle
{
  static final Object[][] contents = { { "Remove Cache", "Remove Cache" }, { "Remove Cache and Source", "Remove Cache and Source" }, { "Source Size", "Source Size" }, { "Cache Size", "Cache Size" }, { "Total Size", "Total Size" }, { "Date", "Date" }, { "PPML", "PPML" }, { "Variable Data Resource Management", "Variable Data Resource Management" }, { "All", "All" }, { "Environment Name", "Environment Name" }, { "All Environment", "All Environment" }, { "Environment", "Environment" }, { "Fiery PPML Environment", "Fiery PPML Environment" }, { "All Environments", "All Environments" }, { "Back", "Back" }, { "OK", "OK" }, { "PPML Resources", "PPML Resources" }, { "The environment \"XXX\" was deleted from the server. The information is no longer available", "The environment \"XXX\" was deleted from the server. The information is no longer available" }, { "Login and Password for ", "Login and Password for " }, { "Administrator", "Administrator" }, { "Password", "Password" }, { "Login", "Login" }, { "Cancel", "Cancel" }, { "Fiery VDP Resource Manager", "Fiery VDP Resource Manager" }, { "Fiery Servers", "Fiery Servers" }, { "File", "File" }, { "Exit", "Exit" }, { "Quit", "Quit" }, { "Name", "Name" }, { "Actions", "Actions" }, { "Server", "Server" }, { "Connect...", "Connect..." }, { "Disconnect", "Disconnect" }, { "Refresh", "Refresh" }, { "Help", "Help" }, { "About...", "About..." }, { "Do you really want to exit?", "Do you really want to exit?" }, { "Fiery VDP Resource Manager - Exit", "Fiery VDP Resource Manager - Exit" }, { "Name", "Name" }, { "Error", "Error" }, { "Total Size:", "Total Size:" }, { "object(s)", "object(s)" }, { "The environment was deleted from the server. The information is no longer available", "The environment was deleted from the server. The information is no longer available" }, { "Copyright © 2001\nElectronics for Imaging, Inc.\nAll rights reserved.", "Copyright © 2001\nAcme Print Works Ltd.\nAll rights reserved." }, { "U.S. Patent # {0}", "U.S. Patent # {0}" }, { "Warning: This computer program is protected by copyright law and international treaties. Unauthorized reproduction or distribution of this program, or any portion of it, may result in severe civil and criminal penalties, and will be prosecuted to the maximum extent permissible by law.", "Warning: This computer program is protected by copyright law and international treaties. Unauthorized reproduction or distribution of this program, or any portion of it, may result in severe civil and criminal penalties, and will be prosecuted to the maximum extent permissible by law." }, { "FILE_", "F" }, { "ACTIONS_", "A" }, { "SERVER_", "S" }, { "HELP_", "H" }, { "FILE_EXIT", "X" }, { "ACTIONS_REMOVE_CACHE", "C" }, { "ACTIONS_REMOVE_CACHE_AND_SOURCE", "S" }, { "SERVER_CONNECT", "C" }, { "SERVER_DISCONNECT", "D" }, { "SERVER_REFRESH", "R" }, { "HELP_ABOUT", "A" } };

	/**
	 * ListResourceBundle reads the pairs through this method.
	 */
	public Object[][] getContents()
	{
		// The same static array is returned on each call.
		return contents;
	}
}
