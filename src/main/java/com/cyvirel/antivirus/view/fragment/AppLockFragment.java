package com.cyvirel.antivirus.view.fragment;

import android.os.Bundle;

import com.cyvirel.antivirus.R;
import com.cyvirel.antivirus.databinding.FragmentAppLockBinding;
import com.cyvirel.base_module.base_class.BaseFragment;

/**
 * One app-lock tab: the system apps ("system_type") or the user apps ("user_type") with their lock
 * switches. Skeleton: opens on its layout, the list is not written yet.
 */
public class AppLockFragment extends BaseFragment<FragmentAppLockBinding> {
    private static final String BUNDLE_TYPE = "type";

    /**
     * Sets which apps this tab lists, kept in the arguments.
     */
    public AppLockFragment setType(String type) {
        Bundle args = new Bundle();
        args.putString(BUNDLE_TYPE, type);
        setArguments(args);
        return this;
    }

    @Override
    protected boolean enabledEventBus() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_app_lock;
    }

    @Override
    protected void initFragment(Bundle savedInstanceState) {
    }

    @Override
    protected void setListener() {
    }
}
