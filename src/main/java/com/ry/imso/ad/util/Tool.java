package com.ry.imso.ad.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Screen and version figures for the ad slots and the settings screen.
 */
public class Tool {

    /**
     * Width of the screen in pixels.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Pixels to dp, rounded.
     */
    public static int px2dip(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * The app's version as shown to the user (its versionName), or "" if it cannot be read. A
     * String, since the caller puts it straight into setText.
     */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
