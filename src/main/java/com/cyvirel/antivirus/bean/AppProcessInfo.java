package com.cyvirel.antivirus.bean;

import android.graphics.drawable.Drawable;

/**
 * A running process as the process scan reports it: its package, the app's name and icon, and
 * its importance (ActivityManager.RunningAppProcessInfo, larger is less important).
 */
public class AppProcessInfo {
    public String packName;
    public String appName;
    public Drawable icon;
    public int importance;
}
