/*
 * Supplies German display strings keyed by the English UI text. ResourceBundle.getBundle picks
 * this class for Locale.GERMAN, which FDResource.getMatchingLocale returns for any "de" language.
 * getContents hands the table to ListResourceBundle, which builds its lookup from it on first use.
 */
package com.brirolor.utils.FieryDiscovery;

import java.util.ListResourceBundle;

public class FDString_de extends ListResourceBundle
{
	/**
	 * Rows are {key, text}. "Enter1" and "Enter2" carry the two halves of one instruction sentence
	 * split across two keys. The repeated "Device Name" and "Name" rows hold identical text, so
	 * the later one overwriting the earlier changes nothing. Keys without a row here, such as "IP
	 * Address with Subnet", fall to parent bundles and then to the key itself via
	 * FDResource.getString.
	 */
	static final Object[][] contents = 
	{
		{"Add", "Hinzufügen"},
		{"Reset Login", "Anmeld. zurücksetzen"},
		{"Error", "Fehler"},
		{"OK", "OK"},
		{"Cancel", "Abbrechen"},
		{"Apply", "Übernehmen"},
		{"Remove", "Entfernen"},
		{"Yes", "Ja"},
		{"No", "Nein"},
		{"Close", "Schließen"},
		{"Modify...", "Ändern..."},
		{"Available Servers", "Verfügbare Server"},
		{"Advanced...", "Erweitert..."},		
		{"Refresh", "Auffrischen"},
		{"Server DNS Name", "Server DNS-Name"},
		{"(or IP address)", "(oder IP-Adresse)"},
		{"Edit My Server List", "Eigene Liste bearbeiten"},
		{"AutoSearch", "Autom. Suche"},
		{"Manual", "Manuell"},
		{"New Server", "Neuer Server"},
		{"Enter1", "Geben Sie den DNS-Namen bzw. die IP-Adresse exakt in der" },
		{"Enter2", "für den Server konfigurierten Form ein."},
		{"My Server List", "Eigene Liste"},
		{"Name", "Name"},
		{"Device Name", "Gerätename"},
		{"IP Address", "IP-Adresse"},
		{"The host is not reachable.  Do you still want to add to the list?", "Der Host ist nicht verfügbar. Wollen Sie ihn dennoch der Liste hinzufügen?"},
		{"The Server already exists in the list!", "Diesen Server gibt es schon in der Liste!"},
		{"Please select at least one Server", "Wählen Sie mind. einen Server."},
		{"Device Name", "Gerätename"},
		{"Use Nickname", "Kurznamen verwenden"},
		{"Name", "Name"},
		{"Modify Server Attributes", "Server Attribute ändern"},
		{"The nickname already exists!", "Diesen Kurznamen gibt es schon!"},
		{"Please enter nickname.", "Kurznamen eingeben."},
		{"Subnet", "Teilnetz"},
		{"From IP", "Von IP"},
		{"To IP", "Bis IP"},
		{"Search", "Suche"},
		{"Advanced Search", "Erweiterte Suche"},
		{"IP Range", "IP-Bereich"},
		{"Subnets", "Teilnetze"},
		{"IP Ranges / Subnets", "IP-Bereiche / Teilnetze"},
		{"Parameter Type", "Parametertyp"},
		{"Invalid Subnet value.", "Teilnetzwerk ungültig."},
		{"Searching for Servers.............", "Nach Servern suchen............."},
		{"Stop", "Stop"},
		{"Found so far:", "Bisher gefunden:"},
		{"Server Search", "Server Suche"},
		{"No Server Found.", "Keinen Server gefunden."},
		{"Unknown", "Unbekannt"},
		{"No Servers configured, please select a Server.", "Es ist noch kein Server konfiguriert. Bitte wählen Sie einen Server."},
		{"Warning", "Warnung"},
		{"online", "online"},
		{"offline", "offline"},			
	};

	public Object[][] getContents()
	{
		return contents;
	}
}
