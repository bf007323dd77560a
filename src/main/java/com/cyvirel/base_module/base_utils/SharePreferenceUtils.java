/*
 * Every read and write goes to one private file named by FILE_NAME; a write is applied to memory
 * at once and saved to disk in the background.
 */
package com.cyvirel.base_module.base_utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The module's settings, kept in one private preferences file. Missing numbers read as 0 and a
 * missing string as "".
 */
public class SharePreferenceUtils {
    /**
     * Renaming this file leaves all values saved so far unread.
     */
    private static final String FILE_NAME = "base_module_config";

    /**
     * Fetched again on each call; Android keeps one instance per file name, so this does not
     * reload the file.
     */
    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static int getInt(Context context, String key) {
        // A stored 0 and a missing key read the same.
        return getSp(context).getInt(key, 0);
    }

    public static void saveInt(Context context, String key, int value) {
        // apply() returns before the disk write, but a getInt right after already sees the new
        // value.
        getSp(context).edit().putInt(key, value).apply();
    }

    /**
     * The only getter that takes the caller's default.
     */
    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getSp(context).getBoolean(key, defValue);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        getSp(context).edit().putBoolean(key, value).apply();
    }

    public static long getLong(Context context, String key) {
        return getSp(context).getLong(key, 0);
    }

    public static void saveLong(Context context, String key, long value) {
        getSp(context).edit().putLong(key, value).apply();
    }

    public static String getString(Context context, String key) {
        return getSp(context).getString(key, "");
    }

    public static void saveString(Context context, String key, String value) {
        getSp(context).edit().putString(key, value).apply();
    }
}
