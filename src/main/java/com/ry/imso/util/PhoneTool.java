package com.ry.imso.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import com.ry.imso.entity.AppInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Installed apps and internal storage figures. getPackages reads every package, so callers run it
 * off the main thread.
 */
public class PhoneTool {

    /**
     * Every installed package as an AppInfo: label, package name, icon, version name, the size of
     * its installed package file and whether it is a user app (not flagged as system). Never
     * null.
     */
    public static List<AppInfo> getPackages(Context context) {
        PackageManager pm = context.getPackageManager();
        List<AppInfo> apps = new ArrayList<>();
        for (PackageInfo info : pm.getInstalledPackages(0)) {
            ApplicationInfo app = info.applicationInfo;
            AppInfo appInfo = new AppInfo();
            appInfo.packagename = info.packageName;
            appInfo.setVersion(info.versionName);
            if (app != null) {
                appInfo.name = app.loadLabel(pm).toString();
                appInfo.setIcon(app.loadIcon(pm));
                appInfo.userApp = (app.flags & ApplicationInfo.FLAG_SYSTEM) == 0;
                if (app.sourceDir != null) {
                    appInfo.setAppSize(new File(app.sourceDir).length());
                }
            } else {
                appInfo.name = info.packageName;
            }
            apps.add(appInfo);
        }
        return apps;
    }

    /**
     * Size of the internal storage (the data partition) in bytes.
     */
    public static long getTotalInternalMemorySize() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return stat.getBlockCountLong() * stat.getBlockSizeLong();
        }
        return (long) stat.getBlockCount() * stat.getBlockSize();
    }

    /**
     * Free bytes of the internal storage available to apps.
     */
    public static long getAvailableInternalMemorySize() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
        }
        return (long) stat.getAvailableBlocks() * stat.getBlockSize();
    }
}
