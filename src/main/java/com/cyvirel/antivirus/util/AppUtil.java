/*
 * Each public getter fills a fresh MemoryInfo through getMemoryInfo and reads one field of it, so
 * every call queries the system anew.
 */
package com.cyvirel.antivirus.util;

import android.app.ActivityManager;
import android.content.Context;

/**
 * The device's memory, in bytes, as the activity manager reports it.
 */
public class AppUtil {

    private static ActivityManager.MemoryInfo getMemoryInfo(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return info;
    }

    public static long getTotalMemory(Context context) {
        return getMemoryInfo(context).totalMem;
    }

    public static long getAvailMemory(Context context) {
        return getMemoryInfo(context).availMem;
    }
}
