/*
 * Runs off the main thread and turns each entry of the activity manager's running-process list
 * into an AppProcessInfo, skipping this app's own package. Each entry goes to the listener as it
 * is built, and the whole list goes to it at the end. The listener is read only in the main-thread
 * callbacks, so setOnScanProcessListener can redirect a task that is already running, but it must
 * be non-null by the time progress or completion arrives.
 */
package com.cyvirel.antivirus.task;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import com.cyvirel.antivirus.bean.AppProcessInfo;
import com.cyvirel.antivirus.service.CleanerService;
import com.ry.imso.application.App;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the running processes of other apps for CleanerService.scanProcess, one per package.
 * Since API 22 getRunningAppProcesses returns only the caller's own, so the list is then empty.
 */
public class TaskProcess extends AsyncTask<Void, Object, List<AppProcessInfo>> {
    private CleanerService.OnScanProcessListener mOnScanProcessListener;

    public TaskProcess(CleanerService.OnScanProcessListener onScanProcessListener) {
        mOnScanProcessListener = onScanProcessListener;
    }

    public void setOnScanProcessListener(CleanerService.OnScanProcessListener onScanProcessListener) {
        mOnScanProcessListener = onScanProcessListener;
    }

    @Override
    protected List<AppProcessInfo> doInBackground(Void... voids) {
        Context context = App.getContext();
        PackageManager pm = context.getPackageManager();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        List<AppProcessInfo> list = new ArrayList<>();
        if (processes == null) {
            return list;
        }
        for (int i = 0; i < processes.size(); i++) {
            ActivityManager.RunningAppProcessInfo process = processes.get(i);
            // The first entry of pkgList names the process, with processName as the fallback when
            // pkgList is null or empty; a process shared by several packages is listed under its
            // first one.
            String pkg = process.pkgList != null && process.pkgList.length > 0 ? process.pkgList[0] : process.processName;
            if (context.getPackageName().equals(pkg)) {
                continue;
            }
            AppProcessInfo info = new AppProcessInfo();
            info.packName = pkg;
            info.importance = process.importance;
            // A name that no installed package answers to keeps processName as its label and gets
            // no icon.
            try {
                ApplicationInfo app = pm.getApplicationInfo(pkg, 0);
                info.appName = String.valueOf(app.loadLabel(pm));
                info.icon = app.loadIcon(pm);
            } catch (PackageManager.NameNotFoundException e) {
                info.appName = process.processName;
            }
            list.add(info);
            // The values are (position, total, info), in the order onProgressUpdate casts them.
            // The total counts this app's own process as well, so after a skipped entry the
            // position jumps, e.g. 2 of 5 then 4 of 5.
            publishProgress(i + 1, processes.size(), info);
        }
        return list;
    }

    @Override
    protected void onProgressUpdate(Object... values) {
        mOnScanProcessListener.onScanProgressUpdated(App.getContext(), (Integer) values[0], (Integer) values[1], (AppProcessInfo) values[2]);
    }

    @Override
    protected void onPostExecute(List<AppProcessInfo> processes) {
        mOnScanProcessListener.onScanProcessCompleted(App.getContext(), processes);
    }

    /**
     * Status stays RUNNING from execute until onPostExecute has returned, so this is true until
     * the completed list has been delivered.
     */
    public boolean isFinding() {
        return getStatus() == Status.RUNNING;
    }
}
