/*
 * Reads the Windows registry through com.ms.lang.RegKey to find the CodeBase registered for one
 * fixed COM class. The class's CLSID key yields a class ID, and that ID's InprocServer32 key holds
 * the CodeBase value. main prints the result of one call.
 */
package com.brirolor.utils.FieryDiscovery;

import com.ms.lang.RegKey;

public class RegQueryAPI
{    
    public static void main(String args[]) {
        System.out.println("Hello World");

        RegQueryAPI reg = new RegQueryAPI();
        String sCodeBase = null;
        
        sCodeBase = reg.getAbsoluteCodeBase("com.brirolor.utils.FieryDiscover.FieryDiscovery");
        System.out.println("sCodeBase = " + sCodeBase);
    }

    /**
     * Returns the CodeBase with everything up to and including its first colon removed and a
     * backslash appended. For example, "file:C:\app" becomes "C:\app\". Any missing value or
     * exception yields an empty string.
     */
    public String getAbsoluteCodeBase(String sClassName) 
    {
        RegKey reg = null;
        RegKey reg1 = null;
        
        String sCodeBase = null;
        String sClassID = "";
        
        try {
        
            // the key is fixed; the class name argument is not used
            String rootkey = "SOFTWARE\\Classes\\com.brirolor.utils.FieryDiscovery.FieryDiscovery\\CLSID";
            reg = new RegKey(2, rootkey, 1);
            System.out.println("RegKey OK:" + reg.toString());

	    String sDefValue = "";		    
	    sClassID = reg.getStringValue(sDefValue);
	    
	    if (sClassID != null && sClassID.length() != 0) {
		System.out.println("sClassID = " + sClassID);
	    } else {
	        System.out.println("CLSID value not found");	        
	        return "";
	    } 
	    
            // The second lookup is built from the class ID read above, so it runs only once that
            // ID is non-empty.
            reg1 = new RegKey(2, "SOFTWARE\\Classes\\CLSID\\" + sClassID + "\\InprocServer32");
            System.out.println("RegKey1 OK");
	    
	    String sValue = "CodeBase";		    
	    sCodeBase = reg1.getStringValue(sValue);
	    if (sCodeBase != null && sCodeBase.length() != 0) {
		System.out.println("sCodeBase = " + sCodeBase);
	    } else {		    
                System.out.println("CodeBase value not found");	        
	        return "";	
	    }
		    
	    // Only the first colon is cut, so a drive colon later in the path survives.
	    int nPos = sCodeBase.indexOf(":");
	    if (nPos != -1) {
		sCodeBase = sCodeBase.substring(nPos + 1);
	    }
	    sCodeBase += "\\";
	    System.out.println("sCodeBase = " + sCodeBase);
	    
        } catch(Exception e) {
            System.out.println("Exception e = " + e.toString());        
            return "";
        }
	return sCodeBase;
    }
}
