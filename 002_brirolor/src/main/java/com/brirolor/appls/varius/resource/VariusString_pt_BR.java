/*
 * Supplies the Brazilian Portuguese strings for the VariusString bundle family.
 * ResourceBundle.getBundle tries the pt_BR class first, then a pt class, then the base bundle, so
 * this class is chosen for a Portugal-neutral Brazil locale request. Its parent is the pt bundle
 * if one exists, and otherwise the base bundle. ListResourceBundle builds the lookup map from the
 * rows of contents on first use. Keys missing here pass to the parents, and getString throws
 * MissingResourceException when none has them.
 */
package com.brirolor.appls.varius.resource;

import java.util.ListResourceBundle;

/**
 * Lookups match keys character for character, so the rows keyed "Enivironment" and "Admistrator"
 * answer only to those exact strings, and the key ending in "para "-style trailing space, "Login
 * and Password for ", must be requested with that space. "Name" appears twice, both times as
 * "Nome"; the later row replaces the earlier in the map with the same text. The patent key keeps
 * its {0} placeholder in the value, so formatting is applied after lookup. The last row has no
 * trailing comma; Java accepts the initializer either way.
 */
public class VariusString_pt_BR
    extends ListResourceBundle
{
    //
    // Data
    //
    static final Object[][] contents = new Object[][] {
	{ "Remove Cache",                               "Remover cache" 					},
	{ "Remove Cache and Source",                    "Remover cache e origem" 				},
	{ "Source Size",                                "Tamanho da origem" 					},
	{ "Cache Size",                                 "Tamanho da cache" 					},
	{ "Total Size",                                 "Tamanho total" 					},
	{ "Date",                                       "Data" 							},
	{ "PPML",                                       "PPML" 							},
	{ "Variable Data Resource Management",          "Gerenciamento de recursos de dados variáveis" 	},
	{ "All",                     			"Tudo" 							},
	{ "Environment Name",       	                "Nome do ambiente" 					},
	{ "All Environment",        	                "Todo o ambiente" 					},
	{ "Enivironment",          	                "Ambiente" 						},
	{ "Fiery PPML Environment",                     "Ambiente PPML do Fiery" 				},
	{ "All Environments",       	                "Todos os ambientes" 					},
	{ "Back", "Atrás" 					        },
        { "OK",                                         "OK"                                                    },
	{ "PPML Resources", "Recursos PPML" 					        },
        { "The environment \"XXX\" was deleted from the server. The information is no longer available", "O ambiente \"XXX\" foi excluído do servidor. As informações não estão mais disponíveis" },
        { "Login and Password for ",                    "Login e senha para "       		        },
        { "Admistrator", 				"Admistrador" 					},
	{ "Password", 					"Senha" 					},
        { "Login", 					"Login" 					},
        { "Cancel", 					"Cancelar" 					},
        { "Fiery VDP Resource Manager", 		"Gerenciador de recursos VDP do Fiery"  	},
        { "Fiery Servers",                              "Servidores do Fiery"                           },
        { "File",                                       "Arquivo"                                       },
        { "Exit",                                       "Sair"                                          },
        { "Quit",                                       "Encerrar"                                      },
        { "Name",                                       "Nome"                                          },
        { "Actions",                                    "Ações"                                         },
        { "Server", 					"Servidor" 					},
        { "Connect...", 				"Conectar..." 					},
        { "Disconnect", 				"Desconectar" 			 	},
        { "Refresh", 					"Atualizar" 					},
        { "Help", 					"Ajuda" 					},
        { "About...", 					"Sobre..." 					},
        { "Do you really want to exit?", 		"Deseja realmente sair?" 			},
        { "Fiery VDP Resource Manager - Exit", 		"Gerenciador de recursos VDP do Fiery - Sair" 	},
        { "Name", 					"Nome" 						},
        { "Error", 					"Erro" 						},
        { "Total Size:", 				"Tamanho total:" 					},
        { "object(s)", 					"objeto(s)" 					},
        { "The environment was deleted from the server. The information is no longer available",  "O ambiente foi excluído do servidor. As informações não estão mais disponíveis" },
    	{ "Copyright \u00a9 2001\nElectronics for Imaging, Inc.\nTodos os direitos reservados.",
                                                        "Copyright \u00a9 2001\nAcme Output Corp.\nTodos os direitos reservados." },
        { "Patente # {0} dos EUA",                       "Patente # {0} dos EUA"                                },
        { "Aviso: Este programa está protegido por leis de copyright e tratados internacionais. A reprodução ou distribuição não autorizada deste programa, ou de qualquer parte dele, pode resultar em severas penalidades civis e criminais, e será executada no máximo permitido na lei.",
                                                        "Aviso: Este programa está protegido por leis de copyright e tratados internacionais. A reprodução ou distribuição não autorizada deste programa, ou de qualquer parte dele, pode resultar em severas penalidades civis e criminais, e será executada no máximo permitido na lei."},
        { "FILE_",                                      "A"                                                   },
        { "ACTIONS_",                                   "U"                                                   },
        { "SERVER_",                                    "S"                                                   },
        { "HELP_",                                      "D"                                                   },
        { "FILE_EXIT",                                  "S"                                                   },
        { "ACTIONS_REMOVE_CACHE",                       "H"                                                   },
        { "ACTIONS_REMOVE_CACHE_AND_SOURCE",            "G"                                                   },
        { "SERVER_CONNECT",                             "C"                                                   },
        { "SERVER_DISCONNECT",                          "D"                                                   },
        { "SERVER_REFRESH",                             "A"                                                   },
        { "HELP_ABOUT",                                 "S"                                                  }
   };
    //
    // Interface Method
    //
    public Object[][] getContents() {
        // Returns the shared static table itself. ListResourceBundle reads it to fill its map and
        // throws NullPointerException for a null key or value, so each row must hold two non-null
        // strings. The one-letter values under upper-case keys are not unique across groups. "S"
        // is returned for SERVER_, FILE_EXIT and HELP_ABOUT. "D" is returned for HELP_ and
        // SERVER_DISCONNECT. "A" is returned for FILE_ and SERVER_REFRESH. Callers that need
        // distinct letters must check this themselves.
        return contents;
    }
}
