package com.cyvirel.antivirus.view.activity;

import android.os.Bundle;

import com.cyvirel.antivirus.R;
import com.cyvirel.antivirus.databinding.ActivityAntivirusBinding;
import com.cyvirel.base_module.base_class.BaseActivity;

/**
 * Virus scan of the installed apps. Skeleton: opens on its layout, the work is not written yet.
 */
public class AntivirusActivity extends BaseActivity<ActivityAntivirusBinding> {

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
        return R.layout.activity_antivirus;
    }

    @Override
    protected void initActivity(Bundle savedInstanceState) {
    }

    @Override
    protected void setListener() {
    }
}
