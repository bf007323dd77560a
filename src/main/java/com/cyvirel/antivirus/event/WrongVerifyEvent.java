package com.cyvirel.antivirus.event;

/**
 * Outcome of the gesture check for the lock screen itself: finish true closes it, false means the
 * gesture was right.
 */
public class WrongVerifyEvent {
    private boolean finish;

    public WrongVerifyEvent(boolean finish) {
        this.finish = finish;
    }

    public boolean isFinish() {
        return finish;
    }
}
