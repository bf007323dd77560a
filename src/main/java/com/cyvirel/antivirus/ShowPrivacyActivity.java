/*
 * Picks the title and text resources to show from the launching intent and writes the text into
 * the terms_content view of the inflated layout.
 */
package com.cyvirel.antivirus;

import android.os.Bundle;
import android.text.TextUtils;

import com.cyvirel.antivirus.databinding.ActivityTermServicesBinding;
import com.cyvirel.base_module.base_class.BaseActivity;

/**
 * Shows one of the module's two texts: the user terms for flag "u", the privacy statement for
 * flag "p".
 */
public class ShowPrivacyActivity extends BaseActivity<ActivityTermServicesBinding> {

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
        return R.layout.activity_term_services;
    }

    @Override
    protected void initActivity(Bundle savedInstanceState) {
        // TextUtils.equals accepts null, so a missing extra, or any value other than "u" such as
        // "p" or "x", falls through to the privacy title and text.
        boolean userTerms = TextUtils.equals(getIntent().getStringExtra("flag"), "u");
        setTitle(userTerms ? R.string.av_user_terms_title : R.string.av_privacy_title);
        mViewBinding.termsContent.setText(userTerms ? R.string.av_user_terms : R.string.av_privacy_statement);
    }

    @Override
    protected void setListener() {
    }
}
