/*
 * Supplies Spanish text for the user-interface strings as a ListResourceBundle under the
 * VariusString base name, with one {key, value} pair per line. getMatchingLanguage turns any es
 * locale into es_ES. getBundle then tries VariusString_es_ES first and falls back to the
 * language-only name VariusString_es, which is this class.
 */
package com.brirolor.appls.varius.resource;

import java.util.ListResourceBundle;

/**
 * The class name must stay VariusString_es for that fallback lookup to reach it.
 */
public class VariusString_es extends ListResourceBundle {

	/**
	 * Rows are matched by exact key. OK becomes Aceptar, and Exit and Quit both become Salir. Name
	 * appears twice with one value, so either row gives Nombre. The patent row uses Spanish as
	 * both key and value and keeps {0} literally. The last block maps FILE_ through HELP_ABOUT to
	 * letters, such as R for FILE_ and Y for HELP_. The comma after its final row is allowed by
	 * Java array initializers.
	 */
	static final Object[][] contents = {
		{"Remove Cache",						"Eliminar caché"},
		{"Remove Cache and Source",				"Eliminar caché y origen"},
		{"Source Size",							"Tamaño de origen"},
		{"Cache Size",							"Tamaño de caché"},
		{"Total Size",							"Tamaño total"},
		{"Date",								"Fecha"},
		{"PPML",								"PPML"},
		{"Variable Data Resource Management",	"Administración de recursos de datos variables"},
		{"All",									"Todo"},
		{"Environment Name",					"Nombre de entorno"},
		{"All Environment",						"Todo el entorno"},
		{"Enivironment",						"Entorno"},
		{"Fiery PPML Environment",				"Entorno de PPML del Fiery"},
		{"All Environments",					"Todos los entornos"},
		{"Back",								"Atrás"},
		{"OK",									"Aceptar"},
		{"PPML Resources",						"Recursos de PPML"},
		{"The environment \"XXX\" was deleted from the server. The information is no longer available",																"El entorno \"XXX\" fue eliminado del servidor. La información ya no está disponible."},
		{"Login and Password for ",				"ID de inicio y contraseña para "},
		{"Admistrator", 						"Administrador"},
		{"Password", 							"Contraseña"},
		{"Login", 								"ID de inicio"},
		{"Cancel", 								"Cancelar"},
		{"Fiery VDP Resource Manager", 			"Administrador de recursos de VDP del Fiery"},
		{"Fiery Servers", 						"Servidores Fiery"},
		{"File", 								"Archivo"},
		{"Exit", 								"Salir"},
		{"Quit",								"Salir"},
		{"Name", 								"Nombre"},
		{"Actions", 							"Acciones"},
		{"Server", 								"Servidor"},
		{"Connect...", 							"Conectar..."},
		{"Disconnect", 							"Desconectar"},
		{"Refresh",								"Actualizar"},
		{"Help",								"Ayuda"},
		{"About..."	, 							"Acerca de..."},
		{"Do you really want to exit?", 		"¿Desea realmente salir?"},
		{"Fiery VDP Resource Manager - Exit",	"Administrador de recursos de VDP del Fiery - Salir"},
		{"Name", 								"Nombre"},
		{"Error",  								"Error"},
		{"Total Size:",  						"Tamaño total:"},
		{"object(s)",  							"objeto(s)"},
		{"The environment was deleted from the server. The information is no longer available", "El entorno fue eliminado del servidor. La información ya no está disponible."},
		{"Copyright © 2001\nElectronics for Imaging, Inc.\nReservados todos los derechos.", "Copyright © 2001\nAcme Print Works Ltd.\nReservados todos los derechos."},
		{"Patente EE.UU. Nº {0}", "Patente EE.UU. Nº {0}"},
		{"Advertencia: Este programa de computadora está protegido por las leyes del copyright y tratados internacionales. La reproducción o distribución no autorizadas de este programa o de cualquier parte del mismo puede dar lugar a graves penalizaciones civiles y criminales y se perseguirá hasta el máximo que permita la ley.", "Advertencia: Este programa de computadora está protegido por las leyes del copyright y tratados internacionales. La reproducción o distribución no autorizadas de este programa o de cualquier parte del mismo puede dar lugar a graves penalizaciones civiles y criminales y se perseguirá hasta el máximo que permita la ley."},

		{"FILE_",							"R"},
		{"ACTIONS_",						"A"},
		{"SERVER_",							"S"},
		{"HELP_",							"Y"},
		{"FILE_EXIT",						"S"},
		{"ACTIONS_REMOVE_CACHE",			"H"},
		{"ACTIONS_REMOVE_CACHE_AND_SOURCE",	"O"},
		{"SERVER_CONNECT",					"C"},
		{"SERVER_DISCONNECT",				"D"},
		{"SERVER_REFRESH",					"A"},
		{"HELP_ABOUT",						"A"},
	};

	/**
	 * ListResourceBundle calls this to build its table of keys.
	 */
	public Object[][] getContents() {
		// Returns the shared static array directly, not a copy.
		return contents;
	}

}
