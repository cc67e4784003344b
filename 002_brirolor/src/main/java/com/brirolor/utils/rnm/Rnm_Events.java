package com.brirolor.utils.rnm;

/**
 * Implement this interface to receive messages and commands from the RNM.
 */
public interface Rnm_Events
{
    /**
    * This function is called when a raw message has been received from the RNM.
    * 
    * @param inBuf - the received message bytes
    */
   public void OnPostRnm_Events( byte [] inBuf);
   
   /**
    * Called when a relavent RNM command is received and a Properly cooked SP_Rnm_MessageBlock is handed 
    * to the caller
    * @param inMsg -  block to process 
    */
   public void OnPostCmd_Events( SP_Rnm_MessageBlock inMsg);
      
};
