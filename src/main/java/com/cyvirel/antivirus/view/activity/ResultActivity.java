/*
 * Hosts a single result fragment. On first creation it reads the "type" and "cacheSize" extras
 * from the starting intent and adds the fragment to the container. On recreation it adds nothing,
 * because the fragment manager restores the fragment it already holds.
 */
package com.cyvirel.antivirus.view.activity;

import android.os.Bundle;

import com.cyvirel.antivirus.R;
import com.cyvirel.antivirus.databinding.ActivityResultBinding;
import com.cyvirel.antivirus.view.fragment.ResultFragment;
import com.cyvirel.base_module.base_class.BaseActivity;

/**
 * Shows the result page (ResultFragment) of the kind the "type" extra names: 0 junk (with the
 * junk screen's "cacheSize", bytes freed), 2 CPU, 3 virus, 5 battery.
 */
public class ResultActivity extends BaseActivity<ActivityResultBinding> {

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
        return R.layout.activity_result;
    }

    @Override
    protected void initActivity(Bundle savedInstanceState) {
        mViewBinding.setVariable(17, this);
        // Skipping this on restore keeps a second fragment from being stacked over the restored
        // one.
        if (savedInstanceState == null) {
            // An absent extra gives -1, which reaches ResultFragment.newInstance unchanged.
            int type = getIntent().getIntExtra(ResultFragment.BUNDLE_TYPE, -1);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.result_container, ResultFragment.newInstance(type, getIntent().getLongExtra("cacheSize", 0))).commit();
        }
    }

    @Override
    protected void setListener() {
    }
}
