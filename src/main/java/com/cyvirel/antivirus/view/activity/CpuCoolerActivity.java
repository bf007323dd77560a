package com.cyvirel.antivirus.view.activity;

import android.os.Bundle;

import com.cyvirel.antivirus.R;
import com.cyvirel.antivirus.databinding.ActivityCpuCoolerBinding;
import com.cyvirel.base_module.base_class.BaseActivity;

/**
 * CPU cooler: the running processes, cooled by stopping the background ones. Skeleton: opens on its layout, the work is not written yet.
 */
public class CpuCoolerActivity extends BaseActivity<ActivityCpuCoolerBinding> {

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
        return R.layout.activity_cpu_cooler;
    }

    @Override
    protected void initActivity(Bundle savedInstanceState) {
    }

    @Override
    protected void setListener() {
    }
}
