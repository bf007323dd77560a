package com.cyvirel.antivirus.task;

import android.os.AsyncTask;

import com.cyvirel.antivirus.util.FileUtil;

/**
 * Finds files by suffix for CleanerService.findFile. Skeleton: the search itself is not written
 * yet.
 */
public class TaskFile extends AsyncTask<Void, Void, Void> {
    private FileUtil.OnFileMatchingListener mOnFileMatchingListener;
    private String[] mSuffixArray;

    public TaskFile(FileUtil.OnFileMatchingListener onFileMatchingListener, String[] suffixArray) {
        mOnFileMatchingListener = onFileMatchingListener;
        mSuffixArray = suffixArray;
    }

    public void setOnFileMatchingListener(FileUtil.OnFileMatchingListener onFileMatchingListener) {
        mOnFileMatchingListener = onFileMatchingListener;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        return null;
    }

    public boolean isMatching() {
        return getStatus() == Status.RUNNING;
    }
}
