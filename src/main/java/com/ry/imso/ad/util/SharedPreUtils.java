package com.ry.imso.ad.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.ry.imso.application.App;

/**
 * The app's preferences (file "imso_config"), reached without a Context: it takes App's, so it
 * works once App.onCreate has run.
 */
public class SharedPreUtils {

    private static final String NAME = "imso_config";
    private static final SharedPreUtils INSTANCE = new SharedPreUtils();

    public static SharedPreUtils getInstance() {
        return INSTANCE;
    }

    private SharedPreferences preferences() {
        return App.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences().getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }
}
