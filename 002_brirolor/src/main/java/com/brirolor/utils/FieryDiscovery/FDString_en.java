/*
 * Supplies English display strings, chosen for Locale.ENGLISH, which FDResource.getMatchingLocale
 * returns for unlisted or empty languages. Most values equal their keys, so this table mainly
 * fixes the exact wording and spacing returned.
 */
package com.brirolor.utils.FieryDiscovery;

import java.util.ListResourceBundle;

public class FDString_en extends ListResourceBundle
{
	/**
	 * Several values carry leading and trailing spaces, as for "AutoSearch", "Manual", "Subnet"
	 * and "IP Range"; getString returns them unchanged, so the spaces reach whatever shows the
	 * text. Among the tables here, "IP Address with Subnet" has a row only in this one, while "IP
	 * Ranges / Subnets" has none here and resolves through parent bundles or comes back as the
	 * key. The duplicated "Device Name" and "Name" rows give identical values.
	 */
	static final Object[][] contents = 
	{
		{"Add", "Add"},
		{"Reset Login", "Reset Login"},
		{"Error", "Error"},
		{"OK", "OK"},
		{"Cancel", "Cancel"},
		{"Apply", "Apply"},
		{"Remove", "Remove"},
		{"Yes", "Yes"},
		{"No", "No"},
		{"Close", "Close"},
		{"Modify...", "Modify..."},
		{"Available Servers", "Available Servers"},
		{"Advanced...", "Advanced..."},
		{"Refresh", "Refresh"},
		{"Server DNS Name", "Server DNS Name"},
		{"(or IP address)", "(or IP address)"},
		{"Edit My Server List", "Edit My Server List"},
		{"AutoSearch", "  AutoSearch  "},
		{"Manual", "  Manual  "},
		{"New Server", "New Server"},
		{"Enter1", "Enter the Server DNS name or IP " },
		{"Enter2", "address exactly as configured on the Server."},
		{"My Server List", "My Server List"},
		{"Name", "Name"},
		{"Device Name", "Device Name"},
		{"IP Address", "IP Address"},
		{"The host is not reachable.  Do you still want to add to the list?", "The host is not reachable.  Do you still want to add to the list?"},
		{"The Server already exists in the list!", "The Server already exists in the list!"},
		{"Please select at least one Server", "Please select at least one Server"},
		{"Device Name", "Device Name"},
		{"Use Nickname", "Use Nickname"},
		{"Name", "Name"},
		{"Modify Server Attributes", "Modify Server Attributes"},
		{"The nickname already exists!", "The nickname already exists!"},
		{"Please enter nickname.", "Please enter nickname."},
		{"Subnet", " Subnet "},
		{"From IP", "From IP"},
		{"To IP", "To IP"},
		{"Search", "Search"},
		{"Advanced Search", "Advanced Search"},
		{"IP Range", "  IP Range  "},
		{"Subnets", "Subnets"},
		{"Parameter Type", "Parameter Type"},
		{"Invalid Subnet value.", "Invalid Subnet value."},
		{"Searching for Servers.............", "Searching for Servers............."},
		{"Stop", "Stop"},
		{"Found so far:", "Found so far:"},
		{"Server Search", "Server Search"},
		{"No Server Found.", "No Server Found."},
		{"Unknown", "Unknown"},
		{"No Servers configured, please select a Server.", "No Servers configured, please select a Server."},
		{"Warning", "Warning"},
		{"online", "online"},
		{"offline", "offline"},	
		{"IP Address with Subnet", "  IP Address with Subnet  "},
	};

	public Object[][] getContents()
	{
		return contents;
	}
}
