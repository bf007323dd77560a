package com.ry.imso.application;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.qq.e.comm.managers.setting.GlobalSetting;
import com.ry.imso.ad.config.TTAdManagerHolder;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

/**
 * Application subclass that keeps a static handle to itself, so getContext() returns null until
 * onCreate has run.
 */
public class App extends Application {

    private static Context sInstance;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs the extra dex files in this process before any of the app's classes load; a
        // class placed in a secondary dex is only loadable after this call.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
        UMConfigure.setLogEnabled(false);
        UMConfigure.setEncryptEnabled(false);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

        // Passes a channel number to the Tencent ad SDK's global settings before any ad is
        // requested.
        GlobalSetting.setChannel(9);

        /*1.初始化穿山甲*/
        TTAdManagerHolder.init(this);

    }
    public static Context getContext() {
        return sInstance;
    }
}
