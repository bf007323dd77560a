package com.cyvirel.antivirus.event;

/**
 * Memory figures after a boost, in bytes; the home gauge shows the free share.
 */
public class MemCleanEvent {
    private long avail;
    private long total;

    public MemCleanEvent(long avail, long total) {
        this.avail = avail;
        this.total = total;
    }

    /**
     * avail / total, NaN when the total is 0.
     */
    public float getAvailFraction() {
        return avail * 1.0f / total;
    }
}
