package com.cyvirel.antivirus.event;

import com.cyvirel.antivirus.bean.BatteryChangedBean;

/**
 * A battery change, as the system's ACTION_BATTERY_CHANGED broadcast reports it.
 */
public class BatteryEvent {
    public BatteryChangedBean batteryChangedBean;

    public BatteryEvent(BatteryChangedBean batteryChangedBean) {
        this.batteryChangedBean = batteryChangedBean;
    }
}
