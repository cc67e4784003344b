/*
 * Supplies French text for the user-interface strings as a ListResourceBundle under the
 * VariusString base name, with one {key, value} pair per line. getMatchingLanguage returns
 * Locale.FRENCH for fr, so getBundle tries VariusString_fr and lands on this class, whose pairs
 * ListResourceBundle reads through getContents.
 */
package com.brirolor.appls.varius.resource;

import java.util.ListResourceBundle;

/**
 * The _fr suffix is what matches the class to the French locale; renaming it would hide these
 * strings from lookup.
 */
public class VariusString_fr extends ListResourceBundle {
	
	/**
	 * Keys must equal the text callers look up, character for character. Exit and Quit both become
	 * Quitter. French spacing is kept inside values, as in "Taille totale :" and the space before
	 * the question mark of the exit prompt. Name appears twice with Nom both times. The patent and
	 * warning rows carry French text as both key and value, with {0} left literal. FILE_ through
	 * HELP_ABOUT map to letters, such as Q for FILE_EXIT and D for HELP_.
	 */
	static final Object[][] contents = {
		{"Remove Cache",						"Supprimer cache"},
		{"Remove Cache and Source",				"Supprimer cache et source"},
		{"Source Size",							"Taille source"},
		{"Cache Size",							"Taille cache"},
		{"Total Size",							"Taille totale"},
		{"Date",								"Date"},
		{"PPML",								"PPML"},
		{"Variable Data Resource Management",	"Gestion des ressources de données variables"},
		{"All",									"Tout"},
		{"Environment Name",					"Nom de l'environnement"},
		{"All Environment",						"Tout l'environnement"},
		{"Enivironment",						"Environnement"},
		{"Fiery PPML Environment",				"Environnement Fiery PPML"},
		{"All Environments",					"Tous les environnements"},
		{"Back",								"Retour"},
		{"OK",									"OK"},
		{"PPML Resources",						"Ressources PPML"},
		{"The environment \"XXX\" was deleted from the server. The information is no longer available",																"L'environnement \"XXX\" a été supprimé du serveur. Les informations ne sont plus disponibles"},
		{"Login and Password for ",				"Login et mot de passe pour "},
		{"Admistrator", 						"Admistrateur"},
		{"Password", 							"Mot de passe"},
        {"Login", 								"Login"},
		{"Cancel", 								"Annuler"},
		{"Fiery VDP Resource Manager", 			"Gestionnaire de ressources Fiery VDP"},
		{"Fiery Servers", 						"Serveurs Fiery"},
		{"File", 								"Fichier"},
		{"Exit", 								"Quitter"},
		{"Quit",								"Quitter"},
		{"Name", 								"Nom"},
		{"Actions", 							"Actions"},
		{"Server", 								"Serveur"},
		{"Connect...", 							"Connexion..."},
		{"Disconnect", 							"Déconnexion"},
		{"Refresh",								"Rafraîchir"},
		{"Help",								"Aide"},
		{"About..."	, 							"A propos de..."},
		{"Do you really want to exit?", 		"Etes-vous sûr de vouloir quitter ?"},
		{"Fiery VDP Resource Manager - Exit",	"Gestionnaire de ressources Fiery VDP - Sortie"},
		{"Name", 								"Nom"},
		{"Error",  								"Erreur"},
		{"Total Size:",  						"Taille totale :"},
		{"object(s)",  							"objet(s)"},
		{"The environment was deleted from the server. The information is no longer available", "L'environnement a été supprimé du serveur. Les informations ne sont plus disponibles"},
		{"Copyright © 2001\nElectronics for Imaging, Inc.\nTous droits réservés.", "Copyright © 2001\nAcme Print Works Ltd.\nTous droits réservés."},
		{"Brevet U.S. # {0}", "Brevet U.S. # {0}"},
		{"Attention : programme protégé par copyright et traités internationaux. La reproduction ou la distribution sans autorisation de tout ou partie de ce programme pourra faire l'objet de peines civiles & pénales lourdes, et des poursuites permises par la loi.", "Attention : programme protégé par copyright et traités internationaux. La reproduction ou la distribution sans autorisation de tout ou partie de ce programme pourra faire l'objet de peines civiles & pénales lourdes, et des poursuites permises par la loi."},
		
		{"FILE_",							"F"},
		{"ACTIONS_",						"A"},
		{"SERVER_",							"S"},
		{"HELP_",							"D"},
		{"FILE_EXIT",						"Q"},
		{"ACTIONS_REMOVE_CACHE",			"H"},
		{"ACTIONS_REMOVE_CACHE_AND_SOURCE",	"S"},
		{"SERVER_CONNECT",					"C"},
		{"SERVER_DISCONNECT",				"D"},
		{"SERVER_REFRESH",					"R"},
		{"HELP_ABOUT",						"A"},
    };

	/**
	 * ListResourceBundle obtains its entries from this method.
	 */
	public Object[][] getContents() {
		// The shared static array is handed back as it is.
		return contents;
	}

}
