package com.cyvirel.antivirus.view.activity;

import android.os.Bundle;

import com.cyvirel.antivirus.R;
import com.cyvirel.antivirus.databinding.ActivityJunkFilesBinding;
import com.cyvirel.base_module.base_class.BaseActivity;

/**
 * Junk files: app caches and junk files, by type, cleaned through CleanerService. Skeleton: opens on its layout, the work is not written yet.
 */
public class JunkFilesActivity extends BaseActivity<ActivityJunkFilesBinding> {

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
        return R.layout.activity_junk_files;
    }

    @Override
    protected void initActivity(Bundle savedInstanceState) {
    }

    @Override
    protected void setListener() {
    }
}
