/*
 * Supplies the Italian strings for the VariusString resource bundle family.
 * ResourceBundle.getBundle selects this class for an Italian locale. ListResourceBundle turns the
 * key/value rows of the contents table into a lookup map the first time a key is requested on this
 * bundle. Keys are either English interface texts or upper-case identifiers, and each row maps one
 * key to the text returned for it. A key missing here is looked up in the parent bundles of the
 * chain, and getString throws MissingResourceException when no bundle in the chain holds it.
 */
package com.brirolor.appls.varius.resource;

import java.util.ListResourceBundle;

/**
 * Only getContents is supplied here; ResourceBundle itself handles locale selection, caching and
 * the parent chain. Lookups match keys by exact string equality, so spelling, case, escaped quotes
 * and trailing spaces all count, as in the key ending in "for ", whose value also ends in a space.
 * "Name" appears in two rows; ListResourceBundle puts rows into its map in order, so the later row
 * replaces the earlier, and the result stays "Nome". Several keys share a value: "Exit" and "Quit"
 * both give "Esci", and "Help" and "HELP_" both give "?".
 */
public class VariusString_it
    extends ListResourceBundle
{
    //
    // Data
    //
    static final Object[][] contents = new Object[][] {
	{ "Remove Cache",                               "Rimuovi cache" 						},
	{ "Remove Cache and Source",                    "Rimuovi cache e origine" 					},
	{ "Source Size",                                "Dimensione origine" 					},
	{ "Cache Size",                                 "Dimensione cache" 						},
	{ "Total Size",                                 "Dimensione totale" 					},
	{ "Date",                                       "Data" 							},
	{ "PPML",                                       "PPML" 							},
	{ "Variable Data Resource Management",          "Gestione risorse dati variabili" 				},
	{ "All",                     			"Tutto" 							},
	{ "Environment Name",       	                "Nome ambiente" 					},
	{ "All Environment",        	                "Tutto l'ambiente" 					},
	{ "Environment",          	                "Ambiente" 						},
	{ "Fiery PPML Environment",                     "Ambiente Fiery PPML" 					},
	{ "All Environments",       	                "Tutti gli ambienti" 					},
        { "Back",                                       "Indietro" 					        },
        { "OK",                                         "OK"                                                    },
	{ "PPML Resources",                             "Risorse PPML" 					        },
        { "The environment \"XXX\" was deleted from the server. The information is no longer available", "L'ambiente \"XXX\" è stato cancellato dal server. Le informazioni non sono più disponibili" },
        { "Login and Password for ",                    "Login e password per "                                 },
        { "Administrator",                              "Amministratore"                                        },
        { "Password",                                   "Password"                                              },
        { "Login",                                      "Login"                                                 },
        { "Cancel",                                     "Annulla"                                               },
        { "Fiery VDP Resource Manager",                 "Gestione risorse stampa dati variabili Fiery"          },
        { "Fiery Servers",                              "Server Fiery"                                          },
        { "File",                                       "File"                                                  },
        { "Exit",                                       "Esci"                                                  },
        { "Quit",                                       "Esci"                                                  },
        { "Name",                                       "Nome"                                                  },
        { "Actions",                                    "Azioni"                                                },
        { "Server",                                     "Server"                                                },
        { "Connect...",                                 "Collega..."                                            },
        { "Disconnect",                                 "Scollega"                                              },
        { "Refresh",                                    "Aggiorna"                                              },
        { "Help",                                       "?"                                       },
        { "About...",                                   "Informazioni su..."                                    },
        { "Do you really want to exit?",                "Si desidera davvero uscire?"                           },
        { "Fiery VDP Resource Manager - Exit",          "Gestione risorse stampa dati variabili Fiery - Esci"   },
        { "Name",                                       "Nome"                                                  },
        { "Error",                                      "Errore"                                                },
        { "Total Size:",                                "Dimensione totale:"                                    },
        { "object(s)",                                  "oggetti"                                               },
        { "The environment was deleted from the server. The information is no longer available",  "L'ambiente è stato cancellato dal server. Le informazioni non sono più disponibili" },
        { "Copyright \u00a9 2001\nElectronics For Imaging, Inc.\nTutti i diritti riservati.",
                                                        "Copyright \u00a9 2001\nAcme Output Corp.\nTutti i diritti riservati." },
    	{ "Brevetto USA n. {0}",				"Brevetto USA n. {0}" },
        { "Avvertenza: Questo programma è tutelato dalle leggi sul copyright e dalle disposizioni dei trattati internazionali. La riproduzione o distribuzione non autorizzata di questo programma, o parte di esso, sarà perseguibile civilmente e penalmente. ",
          						"Avvertenza: Questo programma è tutelato dalle leggi sul copyright e dalle disposizioni dei trattati internazionali. La riproduzione o distribuzione non autorizzata di questo programma, o parte di esso, sarà perseguibile civilmente e penalmente. "},
        { "FILE_",                                      "R"                                                   },
        { "ACTIONS_",                                   "A"                                                   },
        { "SERVER_",                                    "S"                                                   },
        { "HELP_",                                      "?"                                                   },
        { "FILE_EXIT",                                  "E"                                                   },
        { "ACTIONS_REMOVE_CACHE",                       "H"                                                   },
        { "ACTIONS_REMOVE_CACHE_AND_SOURCE",            "G"                                                   },
        { "SERVER_CONNECT",                             "C"                                                   },
        { "SERVER_DISCONNECT",                          "S"                                                   },
        { "SERVER_REFRESH",                             "A"                                                   },
        { "HELP_ABOUT",                                 "I"                                                   },
   };
    //
    // Interface Method
    //
    public Object[][] getContents() {
        // Returns the shared static table itself, not a copy. ListResourceBundle reads it when
        // building its lookup map and throws NullPointerException on any null key or value, so
        // every row must hold two non-null strings. Placeholders stay untouched: the {0} in the
        // patent row and the XXX token in the deleted-environment row appear in the values exactly
        // as in the keys, so any substitution must happen after lookup. The upper-case keys map to
        // single letters that repeat across groups; for example, "S" serves both SERVER_ and
        // SERVER_DISCONNECT.
        return contents;
    }
}
