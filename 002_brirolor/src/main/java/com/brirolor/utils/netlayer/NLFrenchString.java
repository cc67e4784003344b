/*
 * French text for the same table layout as the English class. Row 0 holds error messages indexed
 * by error code minus 1000, and row 1 holds status templates. It depends on the superclass
 * constructor, which runs first, to have created m_StringArray.
 */
package com.brirolor.utils.netlayer;

public class NLFrenchString extends NLStringResource
{
	public NLFrenchString()
	{
    // Error string
    m_StringArray[0][0] = "Pas d\u0092erreur.";
    // Entry n serves error code 1000 + n, so this one serves GENERAL_ERR.
    m_StringArray[0][1] = "Erreur r\u00e9seau g\u00e9n\u00e9rale.";
    m_StringArray[0][2] = "Mot de passe refus\u00e9.";
    m_StringArray[0][3] = "Le serveur est d\u00e9j\u00e0 hors-service.";
    // The TIME_OUT and SERVICE_BUSY entries share one text, as they do in English.
    m_StringArray[0][4] = "Le p\u00e9riph\u00e9rique de sortie est occup\u00e9 ou \u00e9teint. V\u00e9rifiez son statut et le r\u00e9seau puis r\u00e9essayez.";
    m_StringArray[0][5] = "Le p\u00e9riph\u00e9rique de sortie est occup\u00e9 ou \u00e9teint. V\u00e9rifiez son statut et le r\u00e9seau puis r\u00e9essayez.";
    m_StringArray[0][6] = "Mauvaise version de la couche r\u00e9seau.";
    m_StringArray[0][7] = "Un utilisateur a annul\u00e9 les transactions.";
    m_StringArray[0][8] = "Une connexion est d\u00e9j\u00e0 ouverte.";
    m_StringArray[0][9] = "L'un des connecteurs r\u00e9seau est d\u00e9fectueux.";
    m_StringArray[0][10]= "Ce serveur n'est pas un Fiery.";
    m_StringArray[0][11]= "Il y a trop de num\u00e9ros d'identification pour les connecteurs r\u00e9seau.";
    m_StringArray[0][12]= "Erreur d\u0092allocation m\u00e9moire";
    m_StringArray[0][13]= "Les donn\u00e9es de cette transaction d\u00e9passent la capacit\u00e9 possible.";
    m_StringArray[0][14]= "Erreur de param\u00e8tre(s).";
    // Unlike the English entry 15, this one asks the user to quit the application and start it
    // again rather than to check the network.
    m_StringArray[0][15]= "Erreur d\u0092ouverture de socket r\u00e9seau. Quittez WebSpooler et recommencez.";
    m_StringArray[0][16] = "Erreur de lecture \u00e0 partir du r\u00e9seau.";
    m_StringArray[0][17] = "Erreur d\u0092\u00e9criture sur le r\u00e9seau.";
    m_StringArray[0][18] = "Serveur introuvable. "+
    "V\u00e9rifiez les connexions r\u00e9seau et r\u00e9essayez.";

    m_StringArray[0][19] = "Erreur de fermeture de socket.";


    // State string
	m_StringArray[1][0] = "Envoi de %s octets \u00e0 %s...";
	m_StringArray[1][1] = "%s octets re\u00e7us de %s";
        // The French word order puts the progress value before the trailing percent sign.
        m_StringArray[1][2] = "Analyse effectu\u00e9e \u00e0 %s%.";
	
	}
	
}
