package com.cyvirel.antivirus.bean;

/**
 * Battery level out of scale, and whether a charger is plugged in.
 */
public class BatteryChangedBean {
    public int level;
    public int scale;
    public boolean pluged;

    public BatteryChangedBean(int level, int scale, boolean pluged) {
        this.level = level;
        this.scale = scale;
        this.pluged = pluged;
    }
}
