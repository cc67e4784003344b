package com.brirolor.utils.FieryDiscovery;

/**
 *  Class that contains information about the query to fiery
 *
 */
public class AsyncQueryInfo
{
    // The IP address that this query is for.
    private String sIP;
    // The function ID that identifies what this query is for.
    private int nFunctionID;
    // The request ID that identifies this query
    private int nReqID;
    // The caller for this operation.
    private Object theCaller;

    /**
     *  Constructor
     */
    public AsyncQueryInfo(String sIP, int nFunctionID, int nReqID, Object theCaller)
    {
        // Plain holder; all fields are set once here and only read back through the getters.
        this.sIP = sIP;
        this.nFunctionID = nFunctionID;
        this.nReqID = nReqID;
        this.theCaller = theCaller;
    }

    //
    // Methods to get the private data
    //
    public String getIPAddress()    { return sIP; }
    public int getFunctionID()      { return nFunctionID; }
    public int getReqID()           { return nReqID; }
    public Object getCaller()       { return theCaller; }
}
