/*
 * Supplies French display strings for Locale.FRENCH, which FDResource.getMatchingLocale returns
 * for any "fr" language, including regional ones such as "fr_CA". getContents returns the table
 * that ListResourceBundle reads on lookup.
 */
package com.brirolor.utils.FieryDiscovery;

import java.util.ListResourceBundle;

public class FDString_fr extends ListResourceBundle
{

	/**
	 * Each row pairs an English key with its French text. The key must match the argument given to
	 * FDResource.getString exactly, including case and punctuation such as the trailing dots in
	 * "Searching for Servers.............". Duplicate "Device Name" and "Name" rows carry
	 * identical text, so the later one leaves results unchanged. "IP Address with Subnet" has no
	 * row, so lookups for it try parent bundles and otherwise return the key itself.
	 */
	static final Object[][] contents = 
	{
		{"Add", "Ajouter"},
		{"Reset Login", "Réinit. connexion"},
		{"Error", "Erreur"},
		{"OK", "OK"},
		{"Cancel", "Annuler"},
		{"Apply", "Appliquer"},
		{"Remove", "Enlever"},
		{"Yes", "Oui"},
		{"No", "Non"},
		{"Close", "Fermer"},
		{"Modify...", "Modifier..."},
		{"Available Servers", "Servers disponibles"},
		{"Advanced...", "Options..."},
		{"Refresh", "Rafraîchir"},
		{"Server DNS Name", "Nom DNS du Server"},
		{"(or IP address)", "(ou adresse IP)"},
		{"Edit My Server List", "Modifier Ma Liste Server"},
		{"AutoSearch", "Automatique"},
		{"Manual", "Manuelle"},
		{"New Server", "Nouveau Server"},
		{"Enter1", "Entrez le nom DNS ou l'adresse IP du Server"},
		{"Enter2", "exactement comme il est configuré sur le Server."},
		{"My Server List", "Ma liste Server"},
		{"Name", "Nom"},
		{"Device Name", "Nom périph"},
		{"IP Address", "Adresse IP"},
		{"The host is not reachable.  Do you still want to add to the list?", "Impossible d'atteindre l'hôte. Voulez-vous continuer à alimenter la liste?"},
		{"The Server already exists in the list!", "Ce Server se trouve déjà dans la liste !"},
		{"Please select at least one Server", "Veuillez sélectionner au moins un Server"},
		{"Device Name", "Nom périph"},
		{"Use Nickname", "Utiliser surnom"},
		{"Name", "Nom"},
		{"Modify Server Attributes", "Modifier attributs Server"},
		{"The nickname already exists!", "Ce surnom existe déjà !"},
		{"Please enter nickname.", "Veuillez entrer un surnom."},
		{"Subnet", "Sous-réseau"},
		{"From IP", "De IP"},
		{"To IP", "Vers IP"},
		{"Search", "Rech."},
		{"Advanced Search", "Recherche avancée"},
		{"IP Range", "Liste IP"},
		{"Subnets", "Sous-réseaux"},
		{"IP Ranges / Subnets", "Listes IP / Sous-réseaux"},
		{"Parameter Type", "Type paramètre"},
		{"Invalid Subnet value.", "Valeur sous-réseau incorrecte."},
		{"Searching for Servers.............", "Recherche des Servers en cours............."},
		{"Stop", "Arrêter"},
		{"Found so far:", "Server trouvés jusqu'ici :"},
		{"Server Search", "Recherche de Server"},
		{"No Server Found.", "Aucun Server trouvé."},
		{"Unknown", "Inconnu"},
		{"No Servers configured, please select a Server.", "Aucun serveur Server n\u0092est configuré. Veuillez en sélectionner un."},
		{"Warning", "Attention"},
		{"online", "online"},
		{"offline", "offline"},	
	};

	/**
	 * Returns the shared static array itself, not a copy.
	 */
	public Object[][] getContents()
	{
	return contents;
	}
}
