package com.cyvirel.antivirus.task;

import android.content.pm.IPackageDataObserver;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.StatFs;

import com.cyvirel.antivirus.service.CleanerService;
import com.ry.imso.application.App;

import java.lang.reflect.Method;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Frees the apps' caches for CleanerService.cleanCache through the hidden freeStorageAndNotify
 * (asking for all the space, so every cache goes) and reports the bytes the data partition
 * gained. The call needs CLEAR_APP_CACHE, which apps no longer get from O on: it then fails, frees
 * nothing and 0 is reported.
 */
public class TaskClean extends AsyncTask<Void, Void, Long> {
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
    protected void onPreExecute() {
        mOnCleanListener.onCleanStarted(App.getContext());
    }

    @Override
    protected Long doInBackground(Void... voids) {
        String data = Environment.getDataDirectory().getAbsolutePath();
        long before = new StatFs(data).getAvailableBytes();
        try {
            final CountDownLatch latch = new CountDownLatch(1);
            mFreeStorageAndNotifyMethod.invoke(App.getContext().getPackageManager(), Long.MAX_VALUE,
                    new IPackageDataObserver.Stub() {
                        @Override
                        public void onRemoveCompleted(String packageName, boolean succeeded) {
                            latch.countDown();
                        }
                    });
            latch.await(3, TimeUnit.SECONDS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Math.max(0, new StatFs(data).getAvailableBytes() - before);
    }

    @Override
    protected void onPostExecute(Long cacheSize) {
        mOnCleanListener.onCleanCompleted(App.getContext(), cacheSize);
    }

    public boolean isCleaning() {
        return getStatus() == Status.RUNNING;
    }
}
