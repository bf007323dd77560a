package com.cyvirel.antivirus.util;

import com.cyvirel.antivirus.db.AppInfoManager;
import com.cyvirel.antivirus.entity.DaoMaster;
import com.cyvirel.antivirus.entity.DaoSession;
import com.ry.imso.application.App;

/**
 * Opens the module's greenDAO database once per process, adding the records of the installed apps,
 * and hands out its session.
 */
public class GreenDaoUtil {
    private static final String DB_NAME = "antivirus.db";
    private static GreenDaoUtil sInstance;

    private DaoSession mDaoSession;

    private GreenDaoUtil() {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(App.getContext(), DB_NAME);
        mDaoSession = new DaoMaster(helper.getWritableDb()).newSession();
        AppInfoManager.addInstalledApps(App.getContext(), mDaoSession.getAppInfoEntityDao());
    }

    public static synchronized GreenDaoUtil getInstance() {
        if (sInstance == null) {
            sInstance = new GreenDaoUtil();
        }
        return sInstance;
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }
}
