/*
 * Runs an app lock as a foreground service: a worker loop checks the foreground app every 500 ms
 * and, when a gesture is set and that app is marked locked, opens GestureVerifyActivity.
 * onStartCommand sets up the managers, the screen receiver and the notification before handing the
 * intent to onHandleIntent, whose loop runs while the static isRunning is true. The last unlocked
 * package and its unlock time are read from shared preferences each tick; that package is locked
 * again when another non-home app comes to the front, after one minute in it, or when the screen
 * turns off. onDestroy clears isRunning to end the loop and unregisters the receiver.
 */
package com.cyvirel.antivirus.service;

import android.app.ActivityManager;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.ry.imso.application.App;
import com.cyvirel.antivirus.R;
import com.cyvirel.antivirus.db.AppInfoManager;
import com.cyvirel.antivirus.view.activity.AntivirusActivity;
import com.cyvirel.antivirus.view.activity.CpuCoolerActivity;
import com.cyvirel.antivirus.view.activity.GestureVerifyActivity;
import com.cyvirel.antivirus.view.activity.JunkFilesActivity;
import com.cyvirel.antivirus.view.activity.MainActivity;
import com.cyvirel.antivirus.view.activity.MemoryCleanActivity;
import com.cyvirel.base_module.base_utils.SharePreferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class LockService extends IntentService {
    private ActivityManager mActivityManager;
    private AppInfoManager mInfoManager;
    /**
     * Public and static so other classes can see whether the loop is active; set again on every
     * start and cleared only in onDestroy.
     */
    public static boolean isRunning = false;
    /**
     * Written on the worker thread by the polling loop and read on the main thread by
     * ScreenOffReceiver.
     */
    private String savePackName;

    private ScreenOffReceiver mOffReceiver;
    private IntentFilter mFilter;

    public LockService() {
        super(LockService.class.getSimpleName());
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        isRunning = true;
        // Set before super.onStartCommand hands the intent to the worker thread, so onHandleIntent
        // finds both managers ready.
        mInfoManager = AppInfoManager.getInstance();
        mActivityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Registered on the first start only; onDestroy unregisters it.
        if (mOffReceiver == null) {
            mOffReceiver = new ScreenOffReceiver();
            mFilter = new IntentFilter();
            mFilter.addAction(Intent.ACTION_SCREEN_OFF);
            mFilter.addAction(Intent.ACTION_SCREEN_ON);
            registerReceiver(mOffReceiver, mFilter);
        }

        Intent nIntent = new Intent(this, MainActivity.class);
        Notification notification;
        // Notification.Builder is used from API 17 up; older versions fill the Notification fields
        // directly.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN){
            Notification.Builder builder;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                // Android 8.0 and up need a channel; its id, the class's simple name, must match
                // the one passed to the Builder below.
                NotificationChannel channel = new NotificationChannel(LockService.class.getSimpleName(),
                        getResources().getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
                channel.enableLights(true);
                channel.setLightColor(getResources().getColor(R.color.colorRed, null));
                channel.setShowBadge(false);

                NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                nm.createNotificationChannel(channel);
                builder = new Notification.Builder(App.getContext(), LockService.class.getSimpleName());
            }else {
                builder = new Notification.Builder(App.getContext());
            }
            notification = builder.setContentIntent(
                    PendingIntent.getActivity(this, 0, nIntent, PendingIntent.FLAG_UPDATE_CURRENT))
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_desk))
                    .setSmallIcon(R.drawable.ic_desk)
                    .setContentTitle(getResources().getString(R.string.app_name))
                    .setContentText(getResources().getString(R.string.running))
                    .setShowWhen(false)
                    .setContent(initNotificationLayout())
                    .build();
        }else {
            notification = new Notification();
            notification.contentIntent = PendingIntent.getActivity(this,0, nIntent, 0);
            notification.largeIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_desk);
            notification.icon = R.drawable.ic_desk;
            notification.tickerText = getResources().getString(R.string.running);
            notification.contentView = initNotificationLayout();
        }
        // FLAG_NO_CLEAR stops the user from swiping the notification away while the service stays
        // in the foreground.
        notification.flags = Notification.FLAG_NO_CLEAR | Notification.FLAG_FOREGROUND_SERVICE;
        // Each start reuses id 1001, so a repeated start replaces the notification instead of
        // adding a new one.
        startForeground(1001, notification);
        return super.onStartCommand(intent, flags, startId);
    }

    private RemoteViews initNotificationLayout() {
        RemoteViews notificationView = new RemoteViews(getPackageName(), R.layout.view_remote_notification);

        Intent intentJunkFile = new Intent(this, JunkFilesActivity.class);
        // All four PendingIntents use request code 0 but target different activities, so they stay
        // distinct and one click does not overwrite another.
        PendingIntent piJunkFile = PendingIntent.getActivity(this, 0, intentJunkFile, PendingIntent.FLAG_UPDATE_CURRENT);
        notificationView.setOnClickPendingIntent(R.id.remote_junk_file, piJunkFile);

        Intent intentCooler = new Intent(this, CpuCoolerActivity.class);
        PendingIntent piCooler = PendingIntent.getActivity(this, 0, intentCooler, PendingIntent.FLAG_UPDATE_CURRENT);
        notificationView.setOnClickPendingIntent(R.id.remote_cooler, piCooler);

        Intent intentAntivirus = new Intent(this, AntivirusActivity.class);
        PendingIntent piAntivirus = PendingIntent.getActivity(this, 0, intentAntivirus, PendingIntent.FLAG_UPDATE_CURRENT);
        notificationView.setOnClickPendingIntent(R.id.remote_anti_virus, piAntivirus);

        Intent intentBoost = new Intent(this, MemoryCleanActivity.class);
        PendingIntent piBoost = PendingIntent.getActivity(this, 0, intentBoost, PendingIntent.FLAG_UPDATE_CURRENT);
        notificationView.setOnClickPendingIntent(R.id.remote_phone_boost, piBoost);

        return notificationView;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    private boolean mIsOpenLock;

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // IntentService handles intents one at a time on a single worker thread, so later start
        // intents wait behind this loop until it ends.
        while (isRunning) {
            String packName = getLauncherTopApp(this, mActivityManager);
            // Empty names come from ticks where the foreground app could not be found; such ticks
            // only sleep.
            if (!(TextUtils.isEmpty(packName) || inWhiteList(packName))) { // 只要前台的进程不在白名单当中，那么就记录
                long unlockTime = SharePreferenceUtils.getLong(this, "last_unlock_time");
                savePackName = SharePreferenceUtils.getString(this, "last_unlock_pack_name");
                // 离开上次解锁的应用，或停留超过一分钟后，重新给它加锁
                if (!getHomeApps().contains(packName) && !TextUtils.isEmpty(packName) && !TextUtils.isEmpty(savePackName)) {
                    // Example: A was unlocked at time t; at t+30 s with A still in front nothing
                    // happens, at t+61 s A is locked again. Going to the home screen locks
                    // nothing.
                    if (TextUtils.equals(packName, savePackName) && System.currentTimeMillis() - unlockTime > 60 * 1000) {
                        mInfoManager.enableLock(savePackName, true);
                    }else if (!TextUtils.equals(packName, savePackName)) {
                        mInfoManager.enableLock(savePackName, true);
                    }
                }
                // Read on every tick, so turning the gesture on or off takes effect within one
                // poll.
                mIsOpenLock = SharePreferenceUtils.getBoolean(this, "has_set_gesture", false);
                if (mIsOpenLock && mInfoManager.isLocked(packName)) {
                    passwordLock(packName);
                }
                // Records the time each non-whitelisted foreground app was last seen, once per
                // tick.
                AppInfoManager.getInstance().updateTimeStamp(packName, System.currentTimeMillis());
            }
            try {
                // Sets the polling interval; after an interrupt the exception is printed and the
                // loop goes on.
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 如果是5.0及以下， 采用系统api获取
     * 如果是5.0以上，采用UsageStatsManager获取
     */
    @SuppressWarnings("deprecation")
    private String getLauncherTopApp(Context context, ActivityManager activityManager) {
        // API 21 and below read the top task directly; newer versions use the usage events of the
        // last 10 seconds.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            List<ActivityManager.RunningTaskInfo> appTasks = activityManager.getRunningTasks(1);
            if (null != appTasks && !appTasks.isEmpty()) {
                return appTasks.get(0).topActivity.getPackageName();
            }
        } else {
            UsageStatsManager sUsageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
            long endTime = System.currentTimeMillis();
            long beginTime = endTime - 10000;
            String result = "";
            UsageEvents.Event event = new UsageEvents.Event();
            UsageEvents usageEvents = sUsageStatsManager.queryEvents(beginTime, endTime);
            // Events come in time order, so after the loop result holds the latest resumed
            // package. If the app has not been resumed within the 10-second window, the result
            // stays empty.
            while (usageEvents.hasNextEvent()) {
                usageEvents.getNextEvent(event);
                //取最近一次切到前台的应用
                if (event.getEventType() == UsageEvents.Event.ACTIVITY_RESUMED) {
                    result = event.getPackageName();
                }
            }
            if (!TextUtils.isEmpty(result)) {
                return result;
            }
        }
        return "";
    }

    /**
     * 获得属于桌面的应用的应用包名称
     * @return 返回包含所有包名的字符串列表
     */
    private List<String> getHomeApps() {
        List<String> names = new ArrayList<>();
        PackageManager packageManager = getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        // Run on every tick, so a newly installed launcher is picked up without a restart.
        List<ResolveInfo> resolveInfo = packageManager.queryIntentActivities(intent, 0);
        for (ResolveInfo ri : resolveInfo) {
            names.add(ri.activityInfo.packageName);
        }
        return names;
    }
    //加锁
    private void passwordLock(String packageName) {
        Intent intent = new Intent(this, GestureVerifyActivity.class);
        intent.putExtra("lock_pack_name", packageName);
        intent.putExtra("lock_from", "lock_from_apps");
        // Needed because a Service context has no task of its own to start an activity into.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
    //白名单
    private boolean inWhiteList(String packName) {
        // Settings and this app are never locked or timestamped, so this app's own lock screen
        // never triggers a lock on itself.
        return TextUtils.equals(packName, "com.android.settings")
                || TextUtils.equals(packName, getPackageName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The loop sees this on its next check, within about 500 ms.
        isRunning = false;
        unregisterReceiver(mOffReceiver);
        stopForeground(true);
    }

    class ScreenOffReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // SCREEN_ON is also registered but ignored. On screen off, the last unlocked app is
            // locked again so it must be verified anew.
            if (TextUtils.equals(intent.getAction(), Intent.ACTION_SCREEN_OFF)){
                if (!TextUtils.isEmpty(savePackName)){
                    mInfoManager.enableLock(savePackName, true);
                }
            }
        }
    }
}
