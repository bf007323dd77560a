/*
 * Walks external storage depth-first on the background thread. Each match goes through
 * publishProgress to the listener on the main thread, and the full list arrives in onPostExecute.
 * The listener field is read when each callback runs, so setOnFileMatchingListener redirects the
 * rest of a running search.
 */
package com.cyvirel.antivirus.task;

import android.os.AsyncTask;
import android.os.Environment;

import com.cyvirel.antivirus.util.FileUtil;
import com.ry.imso.application.App;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Finds the files under external storage whose names end with one of the suffixes (any case,
 * e.g. ".log" matches "a.LOG" but not "catalog") for CleanerService.findFile.
 */
public class TaskFile extends AsyncTask<Void, File, List<File>> {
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
    protected List<File> doInBackground(Void... voids) {
        List<File> files = new ArrayList<>();
        match(Environment.getExternalStorageDirectory(), files);
        return files;
    }

    private void match(File dir, List<File> files) {
        File[] children = dir.listFiles();
        // listFiles gives null for unreadable or non-directory paths, and such a branch is
        // skipped.
        if (children == null) {
            return;
        }
        for (File file : children) {
            if (file.isDirectory()) {
                match(file, files);
                continue;
            }
            // Locale.US keeps the lowercasing independent of the device language.
            String name = file.getName().toLowerCase(Locale.US);
            for (String suffix : mSuffixArray) {
                // Each suffix is lowercased at comparison, so the array may hold any case.
                if (name.endsWith(suffix.toLowerCase(Locale.US))) {
                    files.add(file);
                    publishProgress(file);
                    // A file that matches several suffixes is added and reported once.
                    break;
                }
            }
        }
    }

    @Override
    protected void onProgressUpdate(File... values) {
        mOnFileMatchingListener.onFileMatched(App.getContext(), values[0]);
    }

    @Override
    protected void onPostExecute(List<File> files) {
        mOnFileMatchingListener.onMatchingCompleted(App.getContext(), files);
    }

    public boolean isMatching() {
        // False before execute and after the search ends.
        return getStatus() == Status.RUNNING;
    }
}
