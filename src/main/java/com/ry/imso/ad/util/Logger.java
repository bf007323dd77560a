/*
 * Writes one message to logcat at debug level under the caller's tag.
 */
package com.ry.imso.ad.util;

import android.util.Log;

/**
 * Debug log output.
 */
public class Logger {

    public static void outPut(String tag, String msg) {
        Log.d(tag, msg);
    }
}
