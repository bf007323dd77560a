package com.cyvirel.antivirus.util;

import android.os.CountDownTimer;

import com.cyvirel.antivirus.event.CodeEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * Countdown timers by tag. Each tick posts CodeEvent(tag, milliseconds left) and the end posts
 * CodeEvent(tag, 0).
 */
public class TimeCountDownUtil {
    private static TimeCountDownUtil sInstance;

    private final Map<String, CountDownTimer> mTimers = new HashMap<>();

    public static synchronized TimeCountDownUtil getInstance() {
        if (sInstance == null) {
            sInstance = new TimeCountDownUtil();
        }
        return sInstance;
    }

    /**
     * Registers the timer under tag, once: a screen opened again while its countdown runs must
     * still get the ticks. It runs once started, and may be started again after it finishes.
     */
    public void setTimers(long millisInFuture, long countDownInterval, final String tag) {
        if (mTimers.containsKey(tag)) {
            return;
        }
        mTimers.put(tag, new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                EventBus.getDefault().post(new CodeEvent(tag, millisUntilFinished));
            }

            @Override
            public void onFinish() {
                EventBus.getDefault().post(new CodeEvent(tag, 0));
            }
        });
    }

    public CountDownTimer getTimers(String tag) {
        return mTimers.get(tag);
    }
}
