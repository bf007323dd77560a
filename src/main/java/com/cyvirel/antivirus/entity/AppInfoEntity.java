package com.cyvirel.antivirus.entity;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Index;

/**
 * An installed app as the app lock and the battery saver keep it: whether it is a user app,
 * whether it is locked, and when it was last seen in front (lockTime, in milliseconds).
 */
@Entity
public class AppInfoEntity {
    @Id
    private Long id;
    @Index(unique = true)
    private String packName;
    private String appName;
    private boolean userApp;
    private boolean locked;
    private long lockTime;

    @Generated
    public AppInfoEntity(Long id, String packName, String appName, boolean userApp,
            boolean locked, long lockTime) {
        this.id = id;
        this.packName = packName;
        this.appName = appName;
        this.userApp = userApp;
        this.locked = locked;
        this.lockTime = lockTime;
    }

    @Generated
    public AppInfoEntity() {
    }

    /**
     * The app's icon from the package manager, or the system's default icon when the app is
     * gone.
     */
    public Drawable getIconDrawable(Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            return pm.getApplicationIcon(packName);
        } catch (PackageManager.NameNotFoundException e) {
            return pm.getDefaultActivityIcon();
        }
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPackName() {
        return this.packName;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }

    public String getAppName() {
        return this.appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public boolean getUserApp() {
        return this.userApp;
    }

    public void setUserApp(boolean userApp) {
        this.userApp = userApp;
    }

    public boolean getLocked() {
        return this.locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public long getLockTime() {
        return this.lockTime;
    }

    public void setLockTime(long lockTime) {
        this.lockTime = lockTime;
    }
}
