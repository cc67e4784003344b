/*
 * Supplies the Dutch strings for the VariusString bundle family; ResourceBundle.getBundle selects
 * this class for a Dutch locale. ListResourceBundle converts the rows of contents into a
 * key-to-text map on first lookup. Keys are English interface texts or upper-case identifiers. Any
 * key absent here resolves through the parent bundles, ending in MissingResourceException from
 * getString when no bundle has it.
 */
package com.brirolor.appls.varius.resource;

import java.util.ListResourceBundle;

/**
 * Keys are matched exactly, so the rows keyed "Environent Name", "Enivironment" and "Admistrator"
 * are found only by those exact strings; a lookup spelled any other way falls through to the
 * parent bundles. "Name" is listed twice with the same value "Naam", and because later rows
 * replace earlier ones in the map, the result is unchanged. The patent row keeps its {0}
 * placeholder and the deleted-environment row keeps its XXX token, so substitution has to happen
 * after lookup.
 */
public class VariusString_nl
    extends ListResourceBundle
{
    //
    // Data
    //
    static final Object[][] contents = new Object[][] {
	{ "Remove Cache",                               "Cache verwijderen" 				},
	{ "Remove Cache and Source",                    "Cache en bron verwijderen" 			},
	{ "Source Size",                                "Brongrootte" 					},
	{ "Cache Size",                                 "Cache-grootte" 				},
	{ "Total Size",                                 "Totale grootte" 				},
	{ "Date",                                       "Datum" 					},
	{ "PPML",                                       "PPML" 						},
	{ "Variable Data Resource Management",          "Bronbeheer variabele gegevens" 		},
	{ "All",                     			"Alles" 					},
	{ "Environent Name",       	                "Omgevingsnaam" 				},
	{ "All Environment",        	                "Alle omgevingen" 				},
	{ "Enivironment",          	                "Omgeving" 					},
	{ "Fiery PPML Environment",                     "Fiery PPML-omgeving" 				},
        { "All Environments",       	                "Alle omgevingen" 				},
        { "Back", "Terug" 					        },
        { "OK", "OK" },
	{ "PPML Resources", "PPML-bronnen" 					        },
        { "The environment \"XXX\" was deleted from the server. The information is no longer available", "De omgeving \"XXX\" is van de server verwijderd. De informatie is niet meer beschikbaar." },
        { "Login and Password for ",                    "Aanmeldnaam en wachtwoord voor "               },
        { "Admistrator", 				"Beheerder" 					},
	{ "Password", 					"Wachtwoord" 					},
        { "Login", 					"Aanmeldnaam" 					},
        { "Cancel", 					"Annuleren" 					},
        { "Fiery VDP Resource Manager", 		"Fiery VDP-bronbeheer" 				},
        { "Fiery Servers",                              "Fiery-servers" 				},
        { "File",                                       "Bestand"                     			},
        { "Exit",                                       "Afsluiten" 					},
        { "Quit",                                       "Stop" 						},
        { "Name",                                       "Naam" 					        },
        { "Actions",                                    "Acties" 					        },
        { "Server", 					"Server" 					},
        { "Connect...", 				"Verbinden..." 					},
        { "Disconnect", 				"Verbinding verbreken" 				},
        { "Refresh", 					"Vernieuwen" 					},
        { "Help", 					"Help" 		  				},
        { "About...", 					"Info..." 					},
        { "Do you really want to exit?", 		"Weet u zeker dat u wilt afsluiten?" 		},
        { "Fiery VDP Resource Manager - Exit", 		"Fiery VDP-bronbeheer - Afsluiten" 		},
        { "Name", 					"Naam" 						},
        { "Error", 					"Fout" 						},
        { "Total Size:", 				"Totale grootte:" 					},
        { "object(s)", 					"object(en)" 					},
        { "The environment was deleted from the server. The information is no longer available",  "De omgeving is van de server verwijderd. De informatie is niet meer beschikbaar." },
        { "Copyright \u00a9 2001\nElectronics For Imaging, Inc.\nAlle rechten voorbehouden.",
                                                        "Copyright \u00a9 2001\nAcme Output Corp.\nAlle rechten voorbehouden." },
        { "U.S. Patent # {0}",                          "U.S. Patent # {0}"                                },
        { "Waarschuwing: Dit computerprogramma is beschermd door het auteursrecht en door internationale verdragen. Onrechtmatige verveelvoudiging of distributie van dit programma, of een gedeelte ervan, zal met alle beschikbare juridische middelen worden bestreden en kan leiden tot zeer zware straffen.",
          					"Waarschuwing: Dit computerprogramma is beschermd door het auteursrecht en door internationale verdragen. Onrechtmatige verveelvoudiging of distributie van dit programma, of een gedeelte ervan, zal met alle beschikbare juridische middelen worden bestreden en kan leiden tot zeer zware straffen."},
        { "FILE_",                                      "B"                                                   },
        { "ACTIONS_",                                   "A"                                                   },
        { "SERVER_",                                    "S"                                                   },
        { "HELP_",                                      "H"                                                   },
        { "FILE_EXIT",                                  "A"                                                   },
        { "ACTIONS_REMOVE_CACHE",                       "H"                                                   },
        { "ACTIONS_REMOVE_CACHE_AND_SOURCE",            "B"                                                   },
        { "SERVER_CONNECT",                             "V"                                                   },
        { "SERVER_DISCONNECT",                          "B"                                                   },
        { "SERVER_REFRESH",                             "W"                                                   },
        { "HELP_ABOUT",                                 "I"                                                   },
   };
    //
    // Interface Method
    //
    public Object[][] getContents() {
        // Returns the shared static table, not a copy; ListResourceBundle reads it when building
        // its lookup map and throws NullPointerException on a null key or value. The single-letter
        // values under upper-case keys repeat across groups. For example, "B" serves FILE_,
        // ACTIONS_REMOVE_CACHE_AND_SOURCE and SERVER_DISCONNECT, and "A" serves ACTIONS_ and
        // FILE_EXIT. Any uniqueness between these letters is therefore left to the code that reads
        // them.
        return contents;
    }
}
