package com.cyvirel.antivirus.task;

import android.os.AsyncTask;

import com.cyvirel.antivirus.service.CleanerService;

import java.lang.reflect.Method;

/**
 * Scans the installed apps' caches for CleanerService.scanCache (getPackageSizeInfo is the hidden
 * PackageManager method). Skeleton: the scan itself is not written yet.
 */
public class TaskScan extends AsyncTask<Void, Void, Void> {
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
    protected Void doInBackground(Void... voids) {
        return null;
    }

    public boolean isScanning() {
        return getStatus() == Status.RUNNING;
    }
}
