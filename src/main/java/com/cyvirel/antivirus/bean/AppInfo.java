package com.cyvirel.antivirus.bean;

import android.graphics.drawable.Drawable;

/**
 * An installed app as the cache scan reports it: package, name, icon and cache size in bytes.
 */
public class AppInfo {
    private String packName;
    private String appName;
    private Drawable icon;
    private long cacheSize;

    public String getPackName() {
        return packName;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public long getCacheSize() {
        return cacheSize;
    }

    public void setCacheSize(long cacheSize) {
        this.cacheSize = cacheSize;
    }
}
