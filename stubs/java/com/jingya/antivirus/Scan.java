package com.jingya.antivirus;

import java.io.Serializable;

/**
 * Minimal stand-in for the antivirus engine's per-engine scan entry (the engine's SDK is not
 * served): it carries only the key the result map files it under.
 */
public class Scan implements Serializable {
    private String key;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
