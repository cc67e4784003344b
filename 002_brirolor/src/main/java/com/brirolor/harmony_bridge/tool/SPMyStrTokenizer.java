package com.brirolor.harmony_bridge.tool;

/**
 * Splits server reply text at any of the delimiter characters. Unlike java.util.StringTokenizer,
 * two delimiters in a row give an empty token, so empty fields keep their place; a delimiter at
 * the very end starts no further token.
 */
public class SPMyStrTokenizer {

    private final String m_str;
    private final String m_delims;
    private int m_pos;

    public SPMyStrTokenizer(String str, String delims) {
        m_str = str;
        m_delims = delims;
        m_pos = 0;
    }

    public boolean hasMoreTokens() {
        // Ends at the end of the string: "a,,b" gives "a", "", "b", while "a," gives only "a".
        return m_pos < m_str.length();
    }

    public String nextToken() {
        if (m_pos >= m_str.length())
            throw new java.util.NoSuchElementException();
        int end = m_pos;
        while (end < m_str.length() && m_delims.indexOf(m_str.charAt(end)) < 0)
            end++;
        String token = m_str.substring(m_pos, end);
        // Exactly one delimiter is skipped, so adjacent delimiters leave an empty token.
        m_pos = end + 1;
        return token;
    }
}
