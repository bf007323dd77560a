package com.cyvirel.antivirus.bean;

/**
 * An installed app as the cache scan reports it.
 */
public class AppInfo {
    private String packName;

    public String getPackName() {
        return packName;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }
}
