/*
 * Lists either the system apps or the user apps of AppInfoManager with lock switches, chosen by a
 * string kept in the fragment arguments. setType must be called before the fragment is created,
 * because initFragment reads the arguments to pick the list. Any value other than "system_type",
 * or no arguments at all, gives the user apps. refresh redraws the rows after locks change outside
 * the tab.
 */
package com.cyvirel.antivirus.view.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.cyvirel.antivirus.R;
import com.cyvirel.antivirus.databinding.FragmentAppLockBinding;
import com.cyvirel.antivirus.db.AppInfoManager;
import com.cyvirel.antivirus.view.adapter.AppLockAdapter;
import com.cyvirel.base_module.base_class.BaseFragment;

/**
 * One app-lock tab: the system apps ("system_type") or the user apps ("user_type") with their lock
 * switches.
 */
public class AppLockFragment extends BaseFragment<FragmentAppLockBinding> {
    private static final String BUNDLE_TYPE = "type";
    private AppLockAdapter mAdapter;

    /**
     * Sets which apps this tab lists, kept in the arguments.
     */
    public AppLockFragment setType(String type) {
        // A new Bundle replaces any earlier arguments. Arguments survive recreation, so the tab
        // keeps its type.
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
        AppInfoManager manager = AppInfoManager.getInstance();
        boolean system = getArguments() != null && "system_type".equals(getArguments().getString(BUNDLE_TYPE));
        // The list is fetched only here; refresh redraws rows from this same list and does not
        // fetch again.
        mAdapter = new AppLockAdapter(getActivity(), system ? manager.getAllSystemApp() : manager.getAllUserApp());
        mViewBinding.lockList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mViewBinding.lockList.setAdapter(mAdapter);
    }

    /**
     * Shows lock changes made elsewhere (the search dialog).
     */
    public void refresh() {
        // Null until initFragment has run, for example when the search dialog closes before this
        // tab's view exists.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void setListener() {
    }
}
