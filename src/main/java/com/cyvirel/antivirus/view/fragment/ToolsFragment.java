/*
 * Binds itself to the tools layout so a view there can call toBatterySaver, which opens the
 * battery saver screen.
 */
package com.cyvirel.antivirus.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cyvirel.antivirus.R;
import com.cyvirel.antivirus.databinding.FragmentToolsBinding;
import com.cyvirel.antivirus.view.activity.BatterySaverActivity;
import com.cyvirel.base_module.base_class.BaseFragment;

/**
 * Tools tab: the entry to the battery saver.
 */
public class ToolsFragment extends BaseFragment<FragmentToolsBinding> {

    @Override
    protected boolean enabledEventBus() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tools;
    }

    @Override
    protected void initFragment(Bundle savedInstanceState) {
        mViewBinding.setVariable(20, this);
    }

    @Override
    protected void setListener() {
    }

    /**
     * Public and taking a View so the layout binding can use it as a click handler. getActivity()
     * is null while the fragment is detached.
     */
    public void toBatterySaver(View view) {
        startActivity(new Intent(getActivity(), BatterySaverActivity.class));
    }
}
