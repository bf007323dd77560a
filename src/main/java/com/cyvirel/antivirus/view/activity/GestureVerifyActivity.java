package com.cyvirel.antivirus.view.activity;

import android.os.Bundle;

import com.cyvirel.antivirus.R;
import com.cyvirel.antivirus.databinding.ActivityGestureVerifyBinding;
import com.cyvirel.base_module.base_class.BaseActivity;

/**
 * Checks the app-lock gesture before a locked app (or the lock screen itself) opens. Skeleton: opens on its layout, the work is not written yet.
 */
public class GestureVerifyActivity extends BaseActivity<ActivityGestureVerifyBinding> {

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
    }

    @Override
    protected void setListener() {
    }
}
