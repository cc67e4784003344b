/*
 * Static helpers for query text. One reads the next token from an SPMyStrTokenizer as an integer
 * index and uses -1 for every failure. The other trims a free-text string step by step, and each
 * step works on the result of the one before.
 */
package com.brirolor.harmony_bridge.tool;

public class EIQueryTools {

    public EIQueryTools() {
    }

    /**
     * Returns -1 when no token remains, when the token is empty, or when it is not a valid int.
     * The parse error is also printed. A token of "-1" gives the same result as a failure.
     */
    public static int RQMValidateQuery(SPMyStrTokenizer helpTokens) {
        if (!helpTokens.hasMoreTokens())
            return -1;

        String queryIdxStr = helpTokens.nextToken();
        if (queryIdxStr.length() == 0)
            return -1;

        int temp = -1;
        try {
            int num = Integer.parseInt(queryIdxStr);
            temp = num;
        } catch (NumberFormatException nfe) {
            System.out.println((new StringBuilder()).append("error in ValidQuery function.").append(queryIdxStr).toString());
        }
        return temp;
    }

    // Cuts the text at "job" and "document", keeps what follows the first ';' and drops a "status:" prefix.
    public static String FilterText(String args) {
        int spIdx = args.indexOf("job");
        if (spIdx != -1) {
            String newStr = args.substring(0, spIdx);
            // Steps back over the ';' and ' ' characters just before the cut, so no separators are
            // left at the end. For example, "a; job" becomes "a".
            for (; spIdx > 0 && (newStr.charAt(spIdx - 1) == ';' || newStr.charAt(spIdx - 1) == ' '); spIdx--);
            args = newStr.substring(0, spIdx);
        }
        spIdx = args.indexOf("document");
        if (spIdx != -1) {
            String newStr = args.substring(0, spIdx);
            for (; spIdx > 0 && (newStr.charAt(spIdx - 1) == ';' || newStr.charAt(spIdx - 1) == ' '); spIdx--);
            args = newStr.substring(0, spIdx);
        }
        spIdx = args.indexOf(";");
        if (spIdx != -1) {
            String newStr = args.substring(spIdx + 1, args.length());
            // Skips the separators after the first ';'. For example, "host; status:idle" becomes
            // "status:idle", and the check below turns that into "idle".
            for (spIdx = 0; spIdx < newStr.length() && (newStr.charAt(spIdx) == ';' || newStr.charAt(spIdx) == ' '); spIdx++);
            if (spIdx < newStr.length())
                newStr = newStr.substring(spIdx, newStr.length());
            else
                newStr = "";
            args = newStr;
        }
        if (args.startsWith("status:"))
            args = args.substring("status:".length());
        return args;
    }
}
