/*
 * Supplies Dutch display text for the discovery dialogs as a ListResourceBundle, where every row
 * maps an English key to its Dutch value. ResourceBundle.getBundle picks this class by its _nl
 * suffix for a Dutch locale. For keys not listed here it falls back to a parent bundle, if any.
 */
package com.brirolor.utils.FieryDiscovery;

import java.util.ListResourceBundle;

public class FDString_nl extends ListResourceBundle
{
	/**
	 * Rows must be two-element String pairs with no nulls, because ListResourceBundle builds its
	 * lookup map straight from them. "Device Name" and "Name" are listed twice with identical
	 * values, so lookups give the same text either way. Enter1 ends with a comma and Enter2
	 * finishes the sentence, so Enter1 must be displayed before Enter2 for the prompt to read
	 * correctly.
	 */
	static final Object[][] contents=
	{
		{"Add","Toevoegen"},
		{"Reset Login","Aanmeld. opnw instellen"},
		{"Error","Fout"},
		{"OK","OK"},
		{"Cancel","Annuleren"},
		{"Apply","Toepassen"},
		{"Remove","Verwijderen"},
		{"Yes","Ja"},
		{"No","Nee"},
		{"Close","Sluiten"},
		{"Modify...","Aanpassen..."},
// Search

		{"Available Servers","Beschikbare Server's"},
		{"Advanced...","Geavanceerd..."},
		{"Refresh","Vernieuwen"},
// Manually add Server
		{"Server DNS Name","DNS-naam van Server"},
		{"(or IP address)","(of IP-adres van Server)"},
		{"Edit My Server List","Mijn Server-lijst"},
		{"AutoSearch","Automatisch zoeken"},
		{"Manual","Handmatig"},
		{"New Server","Nieuwe Server"},
		{"Enter1","Typ de DNS-naam of het IP-adres,"},
		{"Enter2","precies zoals geconfigureerd op de Server."},
// Edit Printer List
		{"My Server List","Mijn Server-lijst"},
		{"Name","Naam"},
		{"Device Name","Apparaatnaam"},
		{"IP Address","IP-adres"},
		{"The host is not reachable.  Do you still want to add to the list?","De host is niet bereikbaar.  Wilt u deze nog steeds toevoegen aan de lijst?"},
		{"The Server already exists in the list!","De Server komt reeds in de lijst voor!"},
		{"Please select at least one Server","Selecteer ten minste \u00e9\u00e9n Server"},
// Modify Printer Attributes
		{"Device Name","Apparaatnaam"},
		{"Use Nickname","Bijnaam gebruiken"},
		{"Name","Naam"},
		{"Modify Server Attributes","Server-kenmerken aanpassen"},
		{"The nickname already exists!","De bijnaam bestaat al!"},
		{"Please enter nickname.", "Geef een bijnaam op."},

// Advanced Search

		{"Subnet","Subnet"},
		{"From IP","Van IP"},
		{"To IP","Naar IP"},
		{"Search","Zoeken"},
		{"Advanced Search", "Geavanceerde zoekopdracht"},
		{"IP Range","IP-bereik"},
		{"Subnets","Subnetten"},
		{"IP Ranges / Subnets", "IP-bereiken / subnetten"},
		{"Parameter Type", "Parametertype"},
		{"Invalid Subnet value.",	"Ongeldige subnetwaarde."},

// Searching for Server

		{"Searching for Servers.............","Bezig met zoeken naar Server's............."},
		{"Stop", "Stoppen"},
		{"Found so far:", "Reeds gevonden:"},
		{"Server Search", "Server zoeken"},
		{"No Server Found.", "Geen Server gevonden."},

// General

		{"Unknown","Onbekend"},
		{"No Servers configured, please select a Server.","Er zijn geen Server's geconfigureerd. Selecteer een Server."},
		{"Warning", "Waarschuwing"},
		{"online","on line"},
		{"offline","off line"}

	};

	/**
	 * Returns the shared static array, not a copy, for ListResourceBundle to read when it builds
	 * its key map.
	 */
	public Object [][] getContents()
	{
		return contents;
	}

}
