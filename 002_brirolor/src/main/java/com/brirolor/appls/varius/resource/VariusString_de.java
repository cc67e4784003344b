/*
 * Supplies German text for the user-interface strings as a ListResourceBundle under the
 * VariusString base name that VariusResource loads, with getContents as the only source of its
 * entries. Locale.GERMAN, which getMatchingLanguage returns for de, leads getBundle to this class.
 */
package com.brirolor.appls.varius.resource;

import java.util.ListResourceBundle;

/**
 * The _de suffix in the class name is what ties it to the German locale.
 */
public class VariusString_de extends ListResourceBundle
{
  /**
   * Rows are {key, value} pairs looked up by exact key. Exit and Quit both map to Beenden, so two
   * different English keys show the same German word. Name is listed twice with the same value.
   * The patent and warning rows have German text as both key and value, and their {0} placeholder
   * survives lookup unchanged. Single-letter rows such as FILE_ D and FILE_EXIT B are specific to
   * this language.
   */
  static final Object[][] contents = { { "Remove Cache", "Cache entfernen" }, { "Remove Cache and Source", "Cache & Quelle entfernen" }, { "Source Size", "Quelle - Größe" }, { "Cache Size", "Cache - Größe" }, { "Total Size", "Gesamtgröße" }, { "Date", "Datum" }, { "PPML", "PPML" }, { "Variable Data Resource Management", "VDP Ressourcenmanagement" }, { "All", "Alles" }, { "Environment Name", "Umgebungsname" }, { "All Environment", "Gesamte Umgebung" }, { "Enivironment", "Umgebung" }, { "Fiery PPML Environment", "Fiery PPML-Umgebung" }, { "All Environments", "Alle Umgebungen" }, { "Back", "Zurück" }, { "OK", "OK" }, { "PPML Resources", "PPML-Ressourcen" }, { "The environment \"XXX\" was deleted from the server. The information is no longer available", "Die Umgebung \"XXX\" wurde vom Server gelöscht. Die Angaben sind nicht mehr verfügbar." }, { "Login and Password for ", "Anmeldung und Kennwort für " }, { "Admistrator", "Administrator" }, { "Password", "Kennwort" }, { "Login", "Anmelden" }, { "Cancel", "Abbrechen" }, { "Fiery VDP Resource Manager", "Fiery VDP Ressourcenmanagement" }, { "Fiery Servers", "Fiery Server" }, { "File", "Datei" }, { "Exit", "Beenden" }, { "Quit", "Beenden" }, { "Name", "Name" }, { "Actions", "Aktionen" }, { "Server", "Server" }, { "Connect...", "Verbinden..." }, { "Disconnect", "Verbindung trennen" }, { "Refresh", "Aktualisieren" }, { "Help", "Hilfe" }, { "About...", "Info über..." }, { "Do you really want to exit?", "Wollen Sie wirklich beenden?" }, { "Fiery VDP Resource Manager - Exit", "Fiery VDP Resource Manager - Beenden" }, { "Name", "Name" }, { "Error", "Fehler" }, { "Total Size:", "Gesamtgröße:" }, { "object(s)", "Objekt(e)" }, { "The environment was deleted from the server. The information is no longer available", "Die Umgebung wurde vom Server gelöscht. Die Angaben sind nicht mehr verfügbar." }, { "Copyright © 2001\nElectronics for Imaging, Inc.\nAlle Rechte vorbehalten.", "Copyright © 2001\nAcme Print Works Ltd.\nAlle Rechte vorbehalten." }, { "US-Patent # {0}", "US-Patent # {0}" }, { "Warnung: Dieses Computerprogramm ist durch Copyright und internationale Verträge geschützt. Die unbefugte Reproduktion oder Weitergabe des Programms oder Teilen davon wird im weitest möglichen gesetzlichen Rahmen zivil- und strafrechtlich verfolgt.", "Warnung: Dieses Computerprogramm ist durch Copyright und internationale Verträge geschützt. Die unbefugte Reproduktion oder Weitergabe des Programms oder Teilen davon wird im weitest möglichen gesetzlichen Rahmen zivil- und strafrechtlich verfolgt." }, { "FILE_", "D" }, { "ACTIONS_", "A" }, { "SERVER_", "S" }, { "HELP_", "F" }, { "FILE_EXIT", "B" }, { "ACTIONS_REMOVE_CACHE", "H" }, { "ACTIONS_REMOVE_CACHE_AND_SOURCE", "U" }, { "SERVER_CONNECT", "V" }, { "SERVER_DISCONNECT", "T" }, { "SERVER_REFRESH", "A" }, { "HELP_ABOUT", "I" } };
	/**
	 * Called by ListResourceBundle to load its entries.
	 */
	public Object[][] getContents()
	{
		// static final fixes the array reference only, so the shared rows are returned as they
		// are.
		return contents;
	}
}
