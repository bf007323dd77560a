package com.ry.imso.entity;

import android.graphics.drawable.Drawable;

/**
 * An installed app: label, package name, icon, version name, size in bytes and whether the user
 * installed it (false for system apps). Type 0 is an app row; 1 (Pangle) and 2 (Tencent) mark ad
 * rows, which carry nothing else.
 */
public class AppInfo {

    public boolean userApp;
    public String name;
    public String packagename;

    private Drawable icon;
    private String version;
    private long appSize;
    private int type;

    public boolean isUserApp() {
        return userApp;
    }

    public String getName() {
        return name;
    }

    public String getPackagename() {
        return packagename;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public long getAppSize() {
        return appSize;
    }

    public void setAppSize(long appSize) {
        this.appSize = appSize;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
