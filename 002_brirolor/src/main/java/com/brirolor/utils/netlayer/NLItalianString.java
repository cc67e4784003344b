package com.brirolor.utils.netlayer;

//	=====================================================================
//
//	Abstract:
//		This class holds Netlayer-specific strings
//
//	=====================================================================

public class NLItalianString extends NLStringResource
{
	//---------------------------------------------------------------------
	//	The first table should be 20 net string errors
	
	public NLItalianString()
	{
	
		    //  kENoError (NET_ERROR_BASE + 0)
		    m_StringArray[STR_NETLAYERERR][ 0x0000 ] = "Nessun errore.";
	
		    //  kEResourceError (NET_ERROR_BASE + 1)
		    m_StringArray[STR_NETLAYERERR][ 0x0001 ] = "Errore generale della rete";
	
		    //  kENameServicePasswordError (NET_ERROR_BASE + 2)
		    m_StringArray[STR_NETLAYERERR][ 0x0002 ] = "Password non accettata";
	
		    //  kENameServiceServerError (NET_ERROR_BASE + 3)
		    m_StringArray[STR_NETLAYERERR][ 0x0003 ] = "Server già fuori servizio.";
	
		    //  kENameServiceHostNotFound (NET_ERROR_BASE + 4)
		    m_StringArray[STR_NETLAYERERR][ 0x0004 ] = "Il dispositivo è impegnato o spento. Controllarne lo stato e la rete, quindi riprovare.";
	
		    //  kENameServiceFQDomainName (NET_ERROR_BASE + 5)
		    m_StringArray[STR_NETLAYERERR][ 0x0005 ] = "Il dispositivo è impegnato o spento. Controllarne lo stato e la rete, quindi riprovare.";
	
		    //  kENameServiceMessagingProtocol (NET_ERROR_BASE + 6)
		    m_StringArray[STR_NETLAYERERR][ 0x0006 ] = "Versione errata del software di rete.";
	
		    //  kEUserCancelled (NET_ERROR_BASE + 7)
		    m_StringArray[STR_NETLAYERERR][ 0x0007 ] = "Transazioni annullate dall'utente.";
	
		    //  kEConnectionIdAlreadyOpen (NET_ERROR_BASE + 8)
		    m_StringArray[STR_NETLAYERERR][ 0x0008 ] = "Esiste già un collegamento aperto.";
	
		    //  kEConnectionIdLimitExceeded (NET_ERROR_BASE + 9)
		    m_StringArray[STR_NETLAYERERR][ 0x0009 ] = "Errore di connessione alla rete.";
	
		    //  kENonFieryNameServer (NET_ERROR_BASE + a)
		    m_StringArray[STR_NETLAYERERR][ 0x000a ] = "Il server collegato non è un Fiery.";
	
		    //  kESocketLimitExceeded (NET_ERROR_BASE + b)
		    m_StringArray[STR_NETLAYERERR][ 0x000b ] = "Numero eccessivo di ID di connessione.";
		    
		    //  kEMemoryAllocError (NET_ERROR_BASE + c)
		    m_StringArray[STR_NETLAYERERR][ 0x000c ] = "Errore di allocazione di memoria.";
	
		    //  kEBufferOverflow (NET_ERROR_BASE + d)
		    m_StringArray[STR_NETLAYERERR][ 0x000d ] = "Eccedenza di dati nella transazione.";
	
		    //  kEParameter (NET_ERROR_BASE + e)
		    m_StringArray[STR_NETLAYERERR][ 0x000e ] = "Errore di parametro.";
	
		    //  kENoConnectionError (NET_ERROR_BASE + f)
		    m_StringArray[STR_NETLAYERERR][ 0x000f ] = "Errore di connessione alla rete. Uscire da WebSpooler, quindi riprovare.";
	
		    //  kEReadError (NET_ERROR_BASE + g)
		    m_StringArray[STR_NETLAYERERR][ 0x0010 ] = "Errore di lettura dalla rete.";
	
		    //  kEWriteError (NET_ERROR_BASE + h)
		    m_StringArray[STR_NETLAYERERR][ 0x0011 ] = "Errore di scrittura sulla rete.";
	
		    //  kENetServerNotFound (NET_ERROR_BASE + i)
		    m_StringArray[STR_NETLAYERERR][ 0x0012 ] = "Impossibile trovare il server. Verificare i collegamenti della rete, quindi riprovare.";
	
		    //  kECloseConnectionError (NET_ERROR_BASE + j)
		    m_StringArray[STR_NETLAYERERR][ 0x0013 ] = "Errore di chiusura collegamento.";
		    
	//---------------------------------------------------------------------
	//	The second table should be 3 status strings
	
		      // STAT_SENDING
		    m_StringArray[STR_HOMEPAGE][ 0x0000 ] = "Invio di %s byte a %s...";
		    
		      // STAT_RECVING
		    m_StringArray[STR_HOMEPAGE][ 0x0001 ] = "Ricevuti %s byte da %s";
		    
		      // STAT_PARSING
		    m_StringArray[STR_HOMEPAGE][ 0x0002 ] = "Analisi... %s% completata.";
		    
	}
}
