package com.cyvirel.antivirus.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.cyvirel.antivirus.bean.BatteryChangedBean;
import com.cyvirel.antivirus.event.BatteryEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts a BatteryEvent for each battery change while registered (the first one at once, from the
 * sticky broadcast). The one receiver is registered on the application context, so a second
 * screen can replace, and a closing one release, the receiver another screen registered.
 */
public class BatteryUtil {
    private static BatteryReceiver sReceiver;

    public static void registerBatteryReceiver(Context context) {
        unregister(context);
        sReceiver = new BatteryReceiver();
        context.getApplicationContext().registerReceiver(sReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    public static void unregister(Context context) {
        if (sReceiver != null) {
            context.getApplicationContext().unregisterReceiver(sReceiver);
            sReceiver = null;
        }
    }

    static class BatteryReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
            boolean pluged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
            EventBus.getDefault().post(new BatteryEvent(new BatteryChangedBean(level, scale, pluged)));
        }
    }
}
