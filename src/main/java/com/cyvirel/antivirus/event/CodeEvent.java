package com.cyvirel.antivirus.event;

/**
 * A countdown tick of the timer registered under tag: time is the milliseconds left, 0 when it
 * has finished.
 */
public class CodeEvent {
    public String tag;
    public long time;

    public CodeEvent(String tag, long time) {
        this.tag = tag;
        this.time = time;
    }
}
