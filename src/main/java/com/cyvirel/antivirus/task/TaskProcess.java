package com.cyvirel.antivirus.task;

import android.os.AsyncTask;

import com.cyvirel.antivirus.service.CleanerService;

/**
 * Lists the running processes for CleanerService.scanProcess. Skeleton: the scan itself is not
 * written yet.
 */
public class TaskProcess extends AsyncTask<Void, Void, Void> {
    private CleanerService.OnScanProcessListener mOnScanProcessListener;

    public TaskProcess(CleanerService.OnScanProcessListener onScanProcessListener) {
        mOnScanProcessListener = onScanProcessListener;
    }

    public void setOnScanProcessListener(CleanerService.OnScanProcessListener onScanProcessListener) {
        mOnScanProcessListener = onScanProcessListener;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        return null;
    }

    public boolean isFinding() {
        return getStatus() == Status.RUNNING;
    }
}
