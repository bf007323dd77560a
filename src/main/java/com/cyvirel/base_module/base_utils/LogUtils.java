package com.cyvirel.base_module.base_utils;

import android.util.Log;

/**
 * Error-level logging under the module's tag.
 */
public class LogUtils {
    private static final String TAG = "base_module";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
