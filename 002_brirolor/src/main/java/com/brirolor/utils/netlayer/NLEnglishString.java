/*
 * English text for NLStringResource's table. Row 0 holds error messages indexed by error code
 * minus 1000, and row 1 holds status templates with %s slots. The superclass constructor runs
 * first and must already have made m_StringArray large enough for these indices.
 */
package com.brirolor.utils.netlayer;

public class NLEnglishString extends NLStringResource
{
	public NLEnglishString()
	{
    // Error string
    m_StringArray[0][0] = "No error.";
    // Index 1 matches GENERAL_ERR 1001. From here on, entry n serves code 1000 + n.
    m_StringArray[0][1] = "General network error.";
    m_StringArray[0][2] = "Password declined.";
    m_StringArray[0][3] = "Server is dead already.";
    // Entries 4 and 5 serve TIME_OUT and SERVICE_BUSY and have identical text.
    m_StringArray[0][4] = new String("Output device is busy or turned off. "+
                 "Check status and network, then try again.");
    m_StringArray[0][5] = new String("Output device is busy or turned "+
                 "off. Check status and network, then try again.");
    m_StringArray[0][6] = "Wrong version of network layer software.";
    m_StringArray[0][7] = "User canceled transactions.";
    m_StringArray[0][8] = "You have a opened connection already.";
    // Entry 9 serves NOT_CONNECTED.
    m_StringArray[0][9] = "Socket of network connection is bad!";
    m_StringArray[0][10]= "The server connectted is not a fiery.";
    m_StringArray[0][11]= "Too many socket ids.";     
    m_StringArray[0][12]= "Memory allocation error";  
    m_StringArray[0][13]= "Data over flow in transaction.";
    m_StringArray[0][14]= "Parameter error.";
    m_StringArray[0][15]= new String("Open network socket error. "+
                                     "Check status and network, then try again.");
    m_StringArray[0][16]= "Error reading network.";
    m_StringArray[0][17]= "Error Writing network.";
    m_StringArray[0][18]= new String("Can't find server. "+
                                     "Check status and network, then try again.");
    // Entry 19 is the last one set and serves CLOSE_FAILED 1019. SOCKET_MISC, code 1020, would use
    // index 20, which none of these tables set.
    m_StringArray[0][19]= "Error closing socket.";

    
  	// State string
	m_StringArray[1][0] = "Sending %s bytes to %s...";
	// Going by the wording, the first %s is a byte count and the second is a peer.
	m_StringArray[1][1] = "Received %s bytes from %s";
    m_StringArray[1][2] = "Parsing... %s% done.";
    
	}
	
}
