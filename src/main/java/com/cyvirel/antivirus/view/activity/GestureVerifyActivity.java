package com.cyvirel.antivirus.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.cyvirel.antivirus.R;
import com.cyvirel.antivirus.databinding.ActivityGestureVerifyBinding;
import com.cyvirel.antivirus.db.AppInfoManager;
import com.cyvirel.antivirus.event.WrongVerifyEvent;
import com.cyvirel.antivirus.widget.GestureLockView;
import com.cyvirel.base_module.ActivityManager;
import com.cyvirel.base_module.base_class.BaseActivity;
import com.cyvirel.base_module.base_utils.SharePreferenceUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Checks the app-lock gesture before a locked app ("lock_from_apps", the package in
 * "lock_pack_name") or the lock screen itself ("lock_from_self") opens. The right gesture posts
 * WrongVerifyEvent(false) for the lock screen, or unlocks the app and records it as the last
 * unlocked one. Giving up posts WrongVerifyEvent(true) for the lock screen, or goes to the home
 * screen for an app.
 */
public class GestureVerifyActivity extends BaseActivity<ActivityGestureVerifyBinding> implements GestureLockView.OnGestureListener {
    private String mPackName;
    private String mFrom;

    @Override
    protected boolean enableTransparentStatus() {
        return false;
    }

    @Override
    protected boolean enableEventBus() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gesture_verify;
    }

    @Override
    protected void initActivity(Bundle savedInstanceState) {
        mPackName = getIntent().getStringExtra("lock_pack_name");
        mFrom = getIntent().getStringExtra("lock_from");
    }

    @Override
    protected void setListener() {
        mViewBinding.gestureView.setOnGestureListener(this);
    }

    @Override
    public void onGestureFinished(String gesture) {
        if (!TextUtils.equals(gesture, SharePreferenceUtils.getString(this, "gesture_password"))) {
            mViewBinding.gestureHint.setText(R.string.gesture_wrong);
            return;
        }
        if (TextUtils.equals(mFrom, "lock_from_apps")) {
            SharePreferenceUtils.saveLong(this, "last_unlock_time", System.currentTimeMillis());
            SharePreferenceUtils.saveString(this, "last_unlock_pack_name", mPackName);
            AppInfoManager.getInstance().enableLock(mPackName, false);
        } else {
            EventBus.getDefault().post(new WrongVerifyEvent(false));
        }
        ActivityManager.removeActivity(this);
    }

    @Override
    public void onBackPressed() {
        if (TextUtils.equals(mFrom, "lock_from_apps")) {
            // The locked app lies below this screen: leave to the home screen instead.
            startActivity(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else {
            EventBus.getDefault().post(new WrongVerifyEvent(true));
        }
        ActivityManager.removeActivity(this);
    }
}
