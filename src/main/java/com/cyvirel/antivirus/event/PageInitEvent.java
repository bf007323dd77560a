package com.cyvirel.antivirus.event;

/**
 * Outcome of the gesture setup: initial true means a gesture was set and the lock pages may be
 * built.
 */
public class PageInitEvent {
    private boolean initial;

    public PageInitEvent(boolean initial) {
        this.initial = initial;
    }

    public boolean isInitial() {
        return initial;
    }
}
