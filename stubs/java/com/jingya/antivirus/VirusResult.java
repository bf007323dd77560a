package com.jingya.antivirus;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the antivirus engine's result for one app (the engine's SDK is not served): the
 * scan entries by engine name.
 */
public class VirusResult implements Serializable {
    private Map<String, Scan> scans = new LinkedHashMap<>();

    public Map<String, Scan> getScans() {
        return scans;
    }

    /** How many engines detected the file. */
    public int getPositives() {
        int positives = 0;
        for (Scan scan : scans.values()) {
            if (scan.isDetected()) {
                positives++;
            }
        }
        return positives;
    }
}
