/*
 * Holds one app's cache details, filled through setters. Ordering uses cacheSize alone, so two
 * apps with equal sizes compare as 0 whatever their names.
 */
package com.ry.imso.entity;

import android.graphics.drawable.Drawable;

/**
 * One app's cache: its label, package name, icon and cache size in bytes. Lists sort the largest
 * cache first.
 */
public class CacheInfo implements Comparable<CacheInfo> {

    private String appName;
    private String appPackageName;
    private Drawable icon;
    private long cacheSize;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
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

    @Override
    public int compareTo(CacheInfo other) {
        // Compares other to this, so larger sizes come first. Example: this=5, other=9 gives
        // compare(9, 5) = 1, placing this after other. Long.compare also avoids the overflow that
        // subtracting two longs could give.
        return Long.compare(other.cacheSize, cacheSize);
    }
}
