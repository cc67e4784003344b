/*
 * Supplies the Spanish network-layer texts: twenty error messages at indexes 0x00 to 0x13, each
 * matching the error code named above its entry, and three status strings for sending, receiving
 * and parsing. Entries 4 and 5 carry the same printer-busy message. Constructing an instance
 * overwrites the static table shared by all NLStringResource subclasses. These texts are what
 * NLResource returns until another language is built.
 */
package com.brirolor.utils.netlayer;

// -------------------------------------------------------------------------
//	Class NLSpanishString
public class NLSpanishString extends NLStringResource
{
	/**
	 * The superclass constructor runs first and allocates fresh rows of 20 and 3 slots, so indexes
	 * here must stay within 0x00 to 0x13 and 0x00 to 0x02. A higher index would throw
	 * ArrayIndexOutOfBoundsException, and any slot left unassigned stays null for readers. The
	 * sending and receiving strings each hold two %s placeholders, the byte count first and the
	 * peer second, while the parsing string holds one placeholder followed by a % character.
	 */
	public NLSpanishString()
	{

	    //  kENoError (NET_ERROR_BASE + 0)
	    m_StringArray[STR_NETLAYERERR][ 0x0000 ] =
	        "No hay error.";

	    //  kEResourceError (NET_ERROR_BASE + 1)
	    m_StringArray[STR_NETLAYERERR][ 0x0001 ] =
	        "Error en la red.";

	    //  kENameServicePasswordError (NET_ERROR_BASE + 2)
	    m_StringArray[STR_NETLAYERERR][ 0x0002 ] =
	        "Contraseña incorrecta.";

	    //  kENameServiceServerError (NET_ERROR_BASE + 3)
	    m_StringArray[STR_NETLAYERERR][ 0x0003 ] =
	        "Servidor fuera de servicio.";

	    //  kENameServiceHostNotFound (NET_ERROR_BASE + 4)
		// see kENetServerNotFound
	    m_StringArray[STR_NETLAYERERR][ 0x0004 ] =
	        "Impresora ocupada o apagada. Revise estado de impresora y red e inténtelo otra vez.";

	    //  kENameServiceFQDomainName (NET_ERROR_BASE + 5)
		// see kENetServerNotFound
	    m_StringArray[STR_NETLAYERERR][ 0x0005 ] =
	        "Impresora ocupada o apagada. Revise estado de impresora y red e inténtelo otra vez.";

	    //  kENameServiceMessagingProtocol (NET_ERROR_BASE + 6)
	    m_StringArray[STR_NETLAYERERR][ 0x0006 ] =
	        "Versión incorrecta del software de capa de red.";

	    //  kEUserCancelled (NET_ERROR_BASE + 7)
	    m_StringArray[STR_NETLAYERERR][ 0x0007 ] =
	        "Transacciones canceladas por el usuario.";

	    //  kEConnectionIdAlreadyOpen (NET_ERROR_BASE + 8)
	    m_StringArray[STR_NETLAYERERR][ 0x0008 ] =
	        "Usted ya tiene una conexión abierta.";

	    //  kEConnectionIdLimitExceeded (NET_ERROR_BASE + 9)
	    m_StringArray[STR_NETLAYERERR][ 0x0009 ] =
	        "Está averiado el socket de la conexión de red";

	    //  kENonFieryNameServer (NET_ERROR_BASE + a)
	    m_StringArray[STR_NETLAYERERR][ 0x000a ] =
	        "El servidor conectado no es un Fiery.";

	    //  kESocketLimitExceeded (NET_ERROR_BASE + b)
	    m_StringArray[STR_NETLAYERERR][ 0x000b ] =
	        "Demasiadas identificaciones de sockets.";
	    
	    //  kEMemoryAllocError (NET_ERROR_BASE + c)
	    m_StringArray[STR_NETLAYERERR][ 0x000c ] =
	        "Error de asignación de memoria.";

	    //  kEBufferOverflow (NET_ERROR_BASE + d)
	    m_StringArray[STR_NETLAYERERR][ 0x000d ] =
	        "Desbordamiento de datos en transacción.";

	    //  kEParameter (NET_ERROR_BASE + e)
	    m_StringArray[STR_NETLAYERERR][ 0x000e ] =
	        "Error de parámetro.";

	    //  kENoConnectionError (NET_ERROR_BASE + f)
	    m_StringArray[STR_NETLAYERERR][ 0x000f ] =
	        "Error al abrir el socket de la red. Salga de WebSpooler y luego inicie de nuevo.";

	    //  kEReadError (NET_ERROR_BASE + g)
	    m_StringArray[STR_NETLAYERERR][ 0x0010 ] =
	        "Error al leer de la red.";

	    //  kEWriteError (NET_ERROR_BASE + h)
	    m_StringArray[STR_NETLAYERERR][ 0x0011 ] =
	         "Error al escribir a la red.";

	    //  kENetServerNotFound (NET_ERROR_BASE + i)
	    m_StringArray[STR_NETLAYERERR][ 0x0012 ] =
	        "Imposible encontrar el servidor. Revise estado servidor y red e inténtelo de nuevo.";

	    //  kECloseConnectionError (NET_ERROR_BASE + j)
	    m_StringArray[STR_NETLAYERERR][ 0x0013 ] =
	        "Error al cerrar el socket.";

	//---------------------------------------------------------------------
	//	The second table should be 3 status strings

		  // STAT_SENDING
        m_StringArray[STR_HOMEPAGE][ 0x0000 ] = "Enviando %s bytes al %s...";

          // STAT_RECVING
        m_StringArray[STR_HOMEPAGE][ 0x0001 ] = "Se recibieron %s bytes del %s";

          // STAT_PARSING
        m_StringArray[STR_HOMEPAGE][ 0x0002 ] = "Parsing... %s% done.";

    }
}
