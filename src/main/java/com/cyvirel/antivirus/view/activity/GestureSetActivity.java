package com.cyvirel.antivirus.view.activity;

import android.os.Bundle;

import com.cyvirel.antivirus.R;
import com.cyvirel.antivirus.databinding.ActivityGestureSetBinding;
import com.cyvirel.base_module.base_class.BaseActivity;

/**
 * Sets the app-lock gesture (drawn twice). Skeleton: opens on its layout, the work is not written yet.
 */
public class GestureSetActivity extends BaseActivity<ActivityGestureSetBinding> {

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
        return R.layout.activity_gesture_set;
    }

    @Override
    protected void initActivity(Bundle savedInstanceState) {
    }

    @Override
    protected void setListener() {
    }
}
