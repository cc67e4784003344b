package com.brirolor.harmony_bridge.ppdparser;

/** The PPD of one device. No PPD is read on the bridge path, so it holds nothing yet. */
public class PPDManager {
}
