package com.brirolor.harmony_scan;

/**
 * The list of saved scan attribute sets that BridgeSCAN.getSavedAttributesList hands back
 * through its out-parameter; its callers read no member of it.
 */
public class ScanSavedAttributesList {
}
