/*
 * Supplies Italian display text for the discovery dialogs as a ListResourceBundle. Each row pairs
 * an English key with its Italian value. ResourceBundle.getBundle selects this class by its _it
 * suffix when the requested locale's language is Italian. Keys not listed here fall back to a
 * parent bundle, if one exists, under the usual ResourceBundle rules.
 */
package com.brirolor.utils.FieryDiscovery;

import java.util.ListResourceBundle;

public class FDString_it extends ListResourceBundle
{

	/**
	 * Each row must hold exactly a String key followed by its value, with neither one null,
	 * because ListResourceBundle builds its lookup map straight from these rows. "Device Name" and
	 * "Name" each appear twice with identical values, so the duplicates change no lookup result.
	 * Enter1 ends mid-sentence ("...o l'indirizzo") and Enter2 continues it ("IP esattamente..."),
	 * so the two form one prompt only when Enter1 is shown first.
	 */
	static final Object[][] contents=
	{

		{"Add","Aggiungi"},
		{"Reset Login","Ripristina login"},
		{"Error","Errore"},
		{"OK","OK"},
		{"Cancel","Annulla"},
		{"Apply","Applica"},
		{"Remove","Rimuovi"},
		{"Yes","S\u00ec"},
		{"No","No"},
		{"Close","Chiudi"},
		{"Modify...","Modifica..."},

// Search

		{"Available Servers","Server disponibili"},
		{"Advanced...","Avanzata..."},
		{"Refresh","Aggiorna"},

// Manually add Server

		{"Server DNS Name","Nome DNS Server"},
		{"(or IP address)","(o indirizzo IP)"},
		{"Edit My Server List","Modifica elenco personale Server"},
		{"AutoSearch","Ricerca automatica"},
		{"Manual","Manuale"},
		{"New Server","Nuovo Server"},
		{"Enter1","Immettere il nome DNS Server o l'indirizzo"},
		{"Enter2","IP esattamente come configurato su Server."},

// Edit Printer List

		{"My Server List","Elenco personale Server"},
		{"Name","Nome"},
		{"Device Name","Nome periferica"},
		{"IP Address", "Indirizzo IP"},
		{"The host is not reachable.  Do you still want to add to the list?","Host non raggiungibile. Aggiungere comunque all'elenco?"},
		{"The Server already exists in the list!","Server gi\u00e0 presente nell'elenco!"},
		{"Please select at least one Server","Selezionare almeno un'unit\u00e0 Server"},


// Modify Printer Attributes

		{"Device Name","Nome periferica"},
		{"Use Nickname","Usa soprannome"},
		{"Name","Nome"},
		{"Modify Server Attributes","Modifica attributi Server"},
		{"The nickname already exists!", "Soprannome gi\u00e0 esistente!"},
		{"Please enter nickname.", "Immettere soprannome."},

// Advanced Search

		{"Subnet","Sottorete"},
		{"From IP","Da IP"},
		{"To IP","A IP"},
		{"Search","Ricerca"},
		{"Advanced Search", "Ricerca avanzata"},
		{"IP Range","Indirizzi IP"},
		{"Subnets","Sottoreti"},
		{"IP Ranges / Subnets", "Indirizzi IP / Sottoreti"},
		{"Parameter Type", "Tipo parametro"},
		{"Invalid Subnet value.",	"Valore sottorete non valido."},

// Searching for Server

		{"Searching for Servers.............","Ricerca Server in corso............."},
		{"Stop", "Stop"},
		{"Found so far:", "Trovati:"},
		{"Server Search", "Ricerca Server"},
		{"No Server Found.", "Nessun Server trovato."},

// General

		{"Unknown","Sconosciuto"},
		{"No Servers configured, please select a Server.","Nessun Server configurato. Selezionare un'unit\u00e0 Server."},
		{"Warning", "Avvertenza"},
		{"online","online"},
		{"offline","offline"}

	};

	/**
	 * Returns the shared static array itself, not a copy. ListResourceBundle reads it when it
	 * first needs to build its key map.
	 */
	public Object [][] getContents()
	{
		return contents;
	}

}
