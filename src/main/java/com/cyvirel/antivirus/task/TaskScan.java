/*
 * Walks the installed applications off the main thread and measures each one's cache through
 * getCacheSize. Every app is reported to the listener with its position, but only apps with a
 * cache above zero are returned for onScanCompleted. onPreExecute tells the listener that the scan
 * began before any background work runs. The reflected method given to the constructor decides
 * which route getCacheSize takes; a null one sends every lookup to StorageStatsManager.
 */
package com.cyvirel.antivirus.task;

import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Process;

import com.cyvirel.antivirus.bean.AppInfo;
import com.cyvirel.antivirus.service.CleanerService;
import com.ry.imso.application.App;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Scans the installed apps' caches for CleanerService.scanCache and reports each app, then the
 * apps that hold a cache. Below O the hidden getPackageSizeInfo answers; from O on it is gone
 * (it throws), so the size comes from StorageStatsManager, as it does when the lookup failed.
 */
public class TaskScan extends AsyncTask<Void, Object, List<AppInfo>> {
    private Method mGetPackageSizeInfoMethod;
    private CleanerService.OnActionListener mOnActionListener;

    public TaskScan(Method getPackageSizeInfoMethod, CleanerService.OnActionListener onActionListener) {
        mGetPackageSizeInfoMethod = getPackageSizeInfoMethod;
        mOnActionListener = onActionListener;
    }

    public void setOnActionListener(CleanerService.OnActionListener onActionListener) {
        mOnActionListener = onActionListener;
    }

    @Override
    protected void onPreExecute() {
        mOnActionListener.onScanStarted(App.getContext());
    }

    @Override
    protected List<AppInfo> doInBackground(Void... voids) {
        Context context = App.getContext();
        PackageManager pm = context.getPackageManager();
        List<ApplicationInfo> apps = pm.getInstalledApplications(0);
        List<AppInfo> cached = new ArrayList<>();
        for (int i = 0; i < apps.size(); i++) {
            ApplicationInfo app = apps.get(i);
            AppInfo appInfo = new AppInfo();
            appInfo.setPackName(app.packageName);
            appInfo.setAppName(String.valueOf(app.loadLabel(pm)));
            appInfo.setIcon(app.loadIcon(pm));
            // One blocking lookup per app; the loop does not move on until the size is known, the
            // wait has timed out, or the lookup has failed.
            appInfo.setCacheSize(getCacheSize(context, pm, app));
            // Apps with a zero cache are dropped from the result but still reported below, so
            // progress counts every installed app.
            if (appInfo.getCacheSize() > 0) {
                cached.add(appInfo);
            }
            publishProgress(i + 1, apps.size(), appInfo);
        }
        return cached;
    }

    private long getCacheSize(Context context, PackageManager pm, ApplicationInfo app) {
        try {
            if (mGetPackageSizeInfoMethod != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                // The one-element array lets the anonymous observer hand its result back. The
                // latch lets this background thread wait for the callback, which arrives on a
                // binder thread.
                final long[] size = new long[1];
                final CountDownLatch latch = new CountDownLatch(1);
                mGetPackageSizeInfoMethod.invoke(pm, app.packageName, new IPackageStatsObserver.Stub() {
                    @Override
                    public void onGetStatsCompleted(PackageStats stats, boolean succeeded) {
                        // A failed or empty answer leaves the size at 0 but still releases the
                        // latch, so the wait ends at once.
                        if (succeeded && stats != null) {
                            size[0] = stats.cacheSize;
                        }
                        latch.countDown();
                    }
                });
                // The wait lasts at most two seconds. If the callback is later than that, the
                // method returns whatever size holds then, usually 0, and the late answer is lost.
                latch.await(2, TimeUnit.SECONDS);
                return size[0];
            }
            StorageStatsManager ssm = (StorageStatsManager) context.getSystemService(Context.STORAGE_STATS_SERVICE);
            // Looks up the app on its own storage volume for the current user and returns only the
            // cache part of its usage.
            return ssm.queryStatsForPackage(app.storageUuid, app.packageName, Process.myUserHandle()).getCacheBytes();
        } catch (Exception e) {
            // No stats for this app (not found, or not allowed): it holds no cache we can tell of.
            return 0;
        }
    }

    @Override
    protected void onProgressUpdate(Object... values) {
        mOnActionListener.onScanProgressUpdated(App.getContext(), (Integer) values[0], (Integer) values[1], (AppInfo) values[2]);
    }

    @Override
    protected void onPostExecute(List<AppInfo> apps) {
        mOnActionListener.onScanCompleted(App.getContext(), apps);
    }

    /**
     * True until onPostExecute has delivered the cached list.
     */
    public boolean isScanning() {
        return getStatus() == Status.RUNNING;
    }
}
