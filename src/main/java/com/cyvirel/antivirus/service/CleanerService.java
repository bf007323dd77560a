/*
 * Provides junk-cleaning work to clients that bind to it, and returns itself through a local
 * binder so callers can call its methods directly. Each request builds a fresh background task and
 * stores it in a field, so the is... checks and getters report on the latest task of each kind.
 * The cache scan and clean tasks get platform methods that onCreate looks up by reflection, so
 * onCreate must run before scanCache or cleanCache. If the first lookup throws, the second is
 * skipped and both fields stay null.
 */
package com.cyvirel.antivirus.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.IPackageDataObserver;
import android.content.pm.IPackageStatsObserver;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.IBinder;

import com.cyvirel.antivirus.bean.AppInfo;
import com.cyvirel.antivirus.bean.AppProcessInfo;
import com.cyvirel.antivirus.task.TaskClean;
import com.cyvirel.antivirus.task.TaskFile;
import com.cyvirel.antivirus.task.TaskProcess;
import com.cyvirel.antivirus.task.TaskScan;
import com.cyvirel.antivirus.util.FileUtil;

import java.lang.reflect.Method;
import java.util.List;

/**
 * Holds no per-client state apart from the four task fields, which every bound client shares.
 */
public class CleanerService extends Service {
    private static final String TAG = CleanerService.class.getSimpleName();

    public static final String ACTION_CLEAN_AND_EXIT = "com.mdhlkj.antivirus.four.guonei2.CLEAN_AND_EXIT";

    private TaskScan taskScan;
    private TaskClean taskClean;
    private TaskProcess taskProcess;
    private TaskFile taskFile;

    private Method mGetPackageSizeInfoMethod;
    private Method mFreeStorageAndNotifyMethod;

    private CleanerServiceBinder mBinder;

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onCreate() {
        mBinder = new CleanerServiceBinder();

        try {
            // Looked up by name on the runtime PackageManager class, because these methods are
            // called through reflection rather than directly.
            mGetPackageSizeInfoMethod = getPackageManager().getClass().getMethod(
                    "getPackageSizeInfo", String.class, IPackageStatsObserver.class);

            mFreeStorageAndNotifyMethod = getPackageManager().getClass().getMethod(
                    "freeStorageAndNotify", long.class, IPackageDataObserver.class);

        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With the clean-and-exit action, only a cache scan is started; the no-op listener
        // discards its progress and results.
        String action = intent.getAction();
        if (action != null && action.equals(ACTION_CLEAN_AND_EXIT)) {
            scanCache(new OnActionListener() {

                @Override
                public void onScanStarted(Context context) {
                }

                @Override
                public void onScanProgressUpdated(Context context, int current, int max, AppInfo appInfo) {
                }

                @Override
                public void onScanCompleted(Context context, List<AppInfo> apps) {
                }
            });
        }
        // START_NOT_STICKY means the system does not recreate the service after killing it.
        return Service.START_NOT_STICKY;
    }

    public void scanCache(OnActionListener onActionListener) {
        // Every call makes a new task, so an earlier scan that is still running can no longer be
        // reached through taskScan.
        taskScan = new TaskScan(mGetPackageSizeInfoMethod, onActionListener);
        taskScan.setOnActionListener(onActionListener);
        // AsyncTask.execute throws IllegalStateException on a task that has already started; here
        // that is caught and printed.
        try {
            taskScan.execute();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public void cleanCache(OnCleanListener onCleanListener) {
        // An AsyncTask runs only once: any task already executed, running or not, is replaced.
        if (taskClean == null || taskClean.getStatus() != AsyncTask.Status.PENDING) {
            taskClean = new TaskClean(mFreeStorageAndNotifyMethod, onCleanListener);
        }
        taskClean.setOnCleanListener(onCleanListener);
        taskClean.execute();
    }
    //遍历进程
    public void scanProcess(OnScanProcessListener onScanProcessListener) {
        taskProcess = new TaskProcess(onScanProcessListener);
        taskProcess.setOnScanProcessListener(onScanProcessListener);
        taskProcess.execute();
    }

    //过滤文件
    public void findFile(String[] suffixArray, FileUtil.OnFileMatchingListener onFileMatchingListener) {

        taskFile = new TaskFile(onFileMatchingListener, suffixArray);
        taskFile.setOnFileMatchingListener(onFileMatchingListener);

        taskFile.execute();

    }

    /**
     * False before any scan was requested; otherwise the answer comes from the most recent
     * TaskScan only.
     */
    public boolean isScanning() {
        return taskScan != null && taskScan.isScanning();
    }

    public boolean isCleaning() {
        return taskClean != null && taskClean.isCleaning();
    }

    public boolean isMatching() {
        return taskFile != null && taskFile.isMatching();
    }

    public boolean isFinding() {
        return taskProcess != null && taskProcess.isFinding();
    }

    public TaskScan getTaskScan() {
        return taskScan;
    }

    public TaskClean getTaskClean() {
        return taskClean;
    }

    public TaskProcess getTaskProcess() {
        return taskProcess;
    }

    public TaskFile getTaskFile() {
        return taskFile;
    }

    /**
     * The Context argument lets receivers reach resources; current and max give scan progress
     * against the total count.
     */
    public interface OnActionListener {
        void onScanStarted(Context context);

        void onScanProgressUpdated(Context context, int current, int max, AppInfo appInfo);

        void onScanCompleted(Context context, List<AppInfo> apps);
    }

    public interface OnCleanListener {
        void onCleanStarted(Context context);

        void onCleanCompleted(Context context, long cacheSize);
    }

    public interface OnScanProcessListener {
        void onScanProgressUpdated(Context context, int current, int max, AppProcessInfo appProcessInfo);

        void onScanProcessCompleted(Context context, List<AppProcessInfo> processListInfo);
    }

    /**
     * Works as a plain Java reference, so it serves clients in the same process only.
     */
    public class CleanerServiceBinder extends Binder {

        public CleanerService getService() {
            return CleanerService.this;
        }
    }
}
