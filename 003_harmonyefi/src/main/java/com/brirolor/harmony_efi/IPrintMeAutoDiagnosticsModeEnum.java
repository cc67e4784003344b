package com.brirolor.harmony_efi;

/**
 * Same values as IPrintMeAutoDiagnosticsMode; keep the two in step.
 */
public interface IPrintMeAutoDiagnosticsModeEnum{

    /**<p>
     * Auto Diagnostics mode - enabled.
     * 
     */
    public static final int IPRINTME_AUTO_DIAGNOSTICS_MODE_ENABLED         = 0;

    /**<p>
     * Auto Diagnostics mode - disabled.
     * 
     */
    public static final int IPRINTME_AUTO_DIAGNOSTICS_MODE_DISABLED        = 1;

}
