/*
 * Keeps one record per installed package in the greenDAO table and answers lock and timestamp
 * questions by package name. The static addInstalledApps fills the table through a DAO it is
 * given. The instance methods use the shared DAO: each looks the row up by packName with find, and
 * writes go back with update. Instance methods lock on the singleton, while getInstance locks on
 * the class.
 */
package com.cyvirel.antivirus.db;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.cyvirel.antivirus.entity.AppInfoEntity;
import com.cyvirel.antivirus.entity.AppInfoEntityDao;
import com.cyvirel.antivirus.util.GreenDaoUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The records of the installed apps (AppInfoEntity). Opening the database (GreenDaoUtil) adds a
 * record for every installed package that has none, as the battery saver reads the table
 * directly; records already there keep their lock flag and time. Called from the main thread and
 * from LockService's worker, hence synchronized.
 */
public class AppInfoManager {
    private static AppInfoManager sInstance;

    private final AppInfoEntityDao mDao;

    private AppInfoManager() {
        mDao = GreenDaoUtil.getInstance().getDaoSession().getAppInfoEntityDao();
    }

    public static synchronized AppInfoManager getInstance() {
        if (sInstance == null) {
            sInstance = new AppInfoManager();
        }
        return sInstance;
    }

    /**
     * Static and given its DAO, so it needs no AppInfoManager instance.
     */
    public static void addInstalledApps(Context context, AppInfoEntityDao dao) {
        PackageManager pm = context.getPackageManager();
        List<AppInfoEntity> added = new ArrayList<>();
        for (PackageInfo info : pm.getInstalledPackages(0)) {
            ApplicationInfo app = info.applicationInfo;
            // Packages with no application info are skipped as well.
            if (app == null || dao.queryBuilder().where(AppInfoEntityDao.Properties.PackName.eq(info.packageName)).unique() != null) {
                continue;
            }
            // For example, flags with FLAG_SYSTEM set give userApp false; the value is stored once
            // and is not refreshed here.
            boolean userApp = (app.flags & ApplicationInfo.FLAG_SYSTEM) == 0;
            // A null id lets greenDAO assign the key; new apps start unlocked with lockTime 0.
            added.add(new AppInfoEntity(null, info.packageName, app.loadLabel(pm).toString(), userApp, false, 0));
        }
        // All new rows go in one transaction after the loop.
        dao.insertInTx(added);
    }

    private AppInfoEntity find(String pkg) {
        // Returns null when no row matches; the unique index on packName allows at most one row.
        return mDao.queryBuilder().where(AppInfoEntityDao.Properties.PackName.eq(pkg)).unique();
    }

    public synchronized void deletePkgByName(String pkg) {
        AppInfoEntity entity = find(pkg);
        if (entity != null) {
            mDao.delete(entity);
        }
    }

    public synchronized List<AppInfoEntity> getAllSystemApp() {
        return mDao.queryBuilder().where(AppInfoEntityDao.Properties.UserApp.eq(false)).list();
    }

    public synchronized List<AppInfoEntity> getAllUserApp() {
        return mDao.queryBuilder().where(AppInfoEntityDao.Properties.UserApp.eq(true)).list();
    }

    /**
     * A package with no row is ignored, so it cannot be locked until a row exists.
     */
    public synchronized void enableLock(String pkg, boolean lock) {
        AppInfoEntity entity = find(pkg);
        if (entity != null) {
            entity.setLocked(lock);
            mDao.update(entity);
        }
    }

    public synchronized boolean isLocked(String pkg) {
        AppInfoEntity entity = find(pkg);
        // Unknown packages count as unlocked.
        return entity != null && entity.getLocked();
    }

    /**
     * Records when the app was last seen in front.
     */
    public synchronized void updateTimeStamp(String pkg, long timeMillis) {
        AppInfoEntity entity = find(pkg);
        if (entity != null) {
            entity.setLockTime(timeMillis);
            mDao.update(entity);
        }
    }
}
