/*
 * Holds a job log summary as strings. The constructor takes ten values from the front of a Vector,
 * removing each one as it goes, and adds fixed values for the skip count, sort field and sort
 * direction. Dump prints every field to standard output. No value is parsed or checked, so each
 * field keeps exactly the text it received.
 */
package com.brirolor.harmony_bridge.tool;

import java.util.Vector;

public class SPJobLogHeader {

    /**
     * Prints the fields two per line, in the same order the constructor reads them, and ends with
     * a line holding a single space.
     */
    public void Dump() {
        System.out.println("Job Log Header:");
        System.out.println((new StringBuilder()).append("m_Skip = ").append(m_Skip).append("; m_NumEntries = ").append(m_NumEntries).toString());
        System.out.println((new StringBuilder()).append("m_EarliestEntry = ").append(m_EarliestEntry).append("; m_LastestEntry = ").append(m_LastestEntry).toString());
        System.out.println((new StringBuilder()).append("m_TotalProcessing = ").append(m_TotalProcessing).append("; m_TotalPrintTime = ").append(m_TotalPrintTime).toString());
        System.out.println((new StringBuilder()).append("m_TotalOriginals = ").append(m_TotalOriginals).append("; m_TotalColor = ").append(m_TotalColor).toString());
        System.out.println((new StringBuilder()).append("m_TotalBW = ").append(m_TotalBW).append("; m_TotalPages = ").append(m_TotalPages).toString());
        System.out.println((new StringBuilder()).append("m_GenTime = ").append(m_GenTime).append("; m_SortField = ").append(m_SortField).toString());
        System.out.println((new StringBuilder()).append("m_SortDir = ").append(m_SortDir).toString());
        System.out.println(" ");
    }

    /**
     * Changes the caller's Vector. Each value is read at index 0 and then removed, so after the
     * call the vector starts at what was its eleventh element. A 12-element vector is left with 2.
     * With fewer than ten elements, elementAt throws ArrayIndexOutOfBoundsException. An element
     * that is not a String throws ClassCastException.
     */
    public SPJobLogHeader(Vector data) {
        // m_Skip, m_SortField and m_SortDir are set to constants and never taken from data.
        m_Skip = "13";
        m_NumEntries = (String)data.elementAt(0);
        data.removeElementAt(0);
        m_EarliestEntry = (String)data.elementAt(0);
        data.removeElementAt(0);
        m_LastestEntry = (String)data.elementAt(0);
        data.removeElementAt(0);
        m_TotalProcessing = (String)data.elementAt(0);
        data.removeElementAt(0);
        m_TotalPrintTime = (String)data.elementAt(0);
        data.removeElementAt(0);
        m_TotalOriginals = (String)data.elementAt(0);
        data.removeElementAt(0);
        m_TotalColor = (String)data.elementAt(0);
        data.removeElementAt(0);
        m_TotalBW = (String)data.elementAt(0);
        data.removeElementAt(0);
        m_TotalPages = (String)data.elementAt(0);
        data.removeElementAt(0);
        // m_GenTime is the tenth and last value taken from data.
        m_GenTime = (String)data.elementAt(0);
        data.removeElementAt(0);
        m_SortField = "Date";
        m_SortDir = "Ascending";
    }

    String m_Skip;
    String m_NumEntries;
    String m_EarliestEntry;
    String m_LastestEntry;
    String m_TotalProcessing;
    String m_TotalPrintTime;
    String m_TotalOriginals;
    String m_TotalColor;
    String m_TotalBW;
    String m_TotalPages;
    String m_GenTime;
    String m_SortField;
    String m_SortDir;
}
