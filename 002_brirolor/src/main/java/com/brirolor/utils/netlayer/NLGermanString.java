/*
 * German text for the same table layout. Row 0 holds error messages indexed by error code minus
 * 1000, and row 1 holds status templates. m_StringArray must already exist when this runs, and the
 * superclass constructor, which runs first, provides it.
 */
package com.brirolor.utils.netlayer;

public class NLGermanString extends NLStringResource
{
	public NLGermanString()
	{
        // Error string
        m_StringArray[0][0] = "Kein Fehler.";
        // Entry n serves error code 1000 + n.
        m_StringArray[0][1] = "Allgemeiner Netzwerkfehler";
        m_StringArray[0][2] = "Das Kennwort wurde nicht akzeptiert.";
        m_StringArray[0][3] = "Server ist bereits deaktiviert.";

        // Entries 4 and 5 share one text here as well.
        m_StringArray[0][4] = "Das Ausgabegerät ist belegt oder abgeschaltet. "+
        "Überprüfen Sie den Status und das Netzwerk und versuchen Sie es erneut.";
        m_StringArray[0][5] = "Das Ausgabegerät ist belegt oder abgeschaltet. "+
        "Überprüfen Sie den Status und das Netzwerk und versuchen Sie es erneut.";

        m_StringArray[0][6] = "Version der Vermittlungsschicht ist ungültig.";
        m_StringArray[0][7] = "Transaktionen durch Anwender abgebrochen.";
        m_StringArray[0][8] = "Es ist schon eine Verbindung geöffnet.";
        m_StringArray[0][9] = "Socket der Netzwerkverbindung ist defekt.";
        m_StringArray[0][10] = "Der verbundene Server ist kein Fiery XJ Server.";

        m_StringArray[0][11] = "Zu viele Socket-IDs.";
        m_StringArray[0][12] = "Speicherzuordnungsfehler.";
        m_StringArray[0][13] = "Datenüberlauf bei Transaktion";
        m_StringArray[0][14] = "Parameterfehler.";
        // Like the French entry 15, this asks for a restart of the application instead of a
        // network check.
        m_StringArray[0][15] = "Fehler beim Öffnen des Socket. "+
        "Beenden Sie WebSpooler, und starten Sie neu.";
        m_StringArray[0][16] = "Fehler beim Lesen im Netzwerk.";
        m_StringArray[0][17] = "Fehler beim Schreiben im Netzwerk.";
        m_StringArray[0][18] = "Server fehlt. "+
        "Prüfen Sie die Netzwerkverbindungen, und wiederholen Sie den Versuch.";
        m_StringArray[0][19] = "Fehler beim Schließen des Socket.";

        // State string
        m_StringArray[1][0] = "Senden: %s Byte an %s...";
        m_StringArray[1][1] = "Empfangen: %s Byte von %s";
        m_StringArray[1][2] = "Syntaxprüfung... %s% ok.";
        
        }
}
