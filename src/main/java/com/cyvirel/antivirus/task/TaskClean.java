package com.cyvirel.antivirus.task;

import android.os.AsyncTask;

import com.cyvirel.antivirus.service.CleanerService;

import java.lang.reflect.Method;

/**
 * Frees the apps' caches for CleanerService.cleanCache (freeStorageAndNotify is the hidden
 * PackageManager method). Skeleton: the cleaning itself is not written yet.
 */
public class TaskClean extends AsyncTask<Void, Void, Void> {
    private Method mFreeStorageAndNotifyMethod;
    private CleanerService.OnCleanListener mOnCleanListener;

    public TaskClean(Method freeStorageAndNotifyMethod, CleanerService.OnCleanListener onCleanListener) {
        mFreeStorageAndNotifyMethod = freeStorageAndNotifyMethod;
        mOnCleanListener = onCleanListener;
    }

    public void setOnCleanListener(CleanerService.OnCleanListener onCleanListener) {
        mOnCleanListener = onCleanListener;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        return null;
    }

    public boolean isCleaning() {
        return getStatus() == Status.RUNNING;
    }
}
