package com.cyvirel.antivirus.bean;

import android.graphics.drawable.Drawable;

import com.jingya.antivirus.VirusResult;

/**
 * An installed app the virus scan found infected: its label, icon and the engine's result.
 */
public class VirusApp {
    private final String appName;
    private final Drawable icon;
    private final VirusResult result;

    public VirusApp(String appName, Drawable icon, VirusResult result) {
        this.appName = appName;
        this.icon = icon;
        this.result = result;
    }

    public String getAppName() {
        return appName;
    }

    public Drawable getIcon() {
        return icon;
    }

    public VirusResult getResult() {
        return result;
    }
}
