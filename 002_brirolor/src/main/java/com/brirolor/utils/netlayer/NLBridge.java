/*
 * Callbacks through which the network layer reaches its host: events, status text, language, and
 * thread group.
 */
package com.brirolor.utils.netlayer;

import com.brirolor.utils.rnm.Rnm_Events;

public interface NLBridge
{

    public Rnm_Events getRnm_Events();
    public void showStatus(String pText);

    public String getLanguageString();
    public ThreadGroup getMainThreadGroup();   
}
