package com.cyvirel.base_module;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open BaseActivity screens so one can be closed by name and all of them at exit.
 */
public class ActivityManager {
    private static final List<Activity> sActivities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        sActivities.add(activity);
    }

    /**
     * Drops the screen from the list and closes it. A screen already finishing or destroyed (as
     * when BaseActivity.onDestroy calls this) is only dropped.
     */
    public static void removeActivity(Activity activity) {
        sActivities.remove(activity);
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            activity.finish();
        }
    }

    public static void finishAll() {
        for (Activity activity : new ArrayList<>(sActivities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        sActivities.clear();
    }
}
