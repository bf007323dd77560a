package com.cyvirel.base_module.base_utils;

import android.content.Context;
import android.os.Build;

/**
 * Tells whether the device runs Xiaomi's MIUI, which has its own permission editor.
 */
public class MiUiUtils {

    public static boolean isMiUi(Context context) {
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
