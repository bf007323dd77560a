package com.jingya.antivirus;

import java.io.Serializable;

/**
 * Stand-in for the antivirus engine's per-engine scan entry (the engine's SDK is not served): the
 * key the result map files it under and the name the engine detected the file as, if any.
 */
public class Scan implements Serializable {
    private String key;
    private String result;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public boolean isDetected() {
        return result != null;
    }

    /** The detection name, or null when this engine found nothing. */
    public String getResult() {
        return result;
    }

    void setResult(String result) {
        this.result = result;
    }
}
