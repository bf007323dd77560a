/*
 * Inflates each page's content binding in onCreateView, then runs initFragment and setListener on
 * it. EventBus registration spans onCreate to onDestroy. That is longer than the view's life, so
 * an event can arrive before onCreateView has set mViewBinding.
 */
package com.cyvirel.base_module.base_class;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the module's pages: the view is the data-binding layout getLayoutId names. The binding
 * stays valid through onDestroy, and the page receives EventBus events while it exists when
 * enabledEventBus says so.
 */
public abstract class BaseFragment<B extends ViewDataBinding> extends Fragment {
    protected B mViewBinding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (enabledEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        mViewBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        // Runs on every onCreateView, so a page that gets its view again after going to the back
        // stack runs its setup again on a fresh binding.
        initFragment(savedInstanceState);
        setListener();
        return mViewBinding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Checked rather than tied to enabledEventBus, so a page registered some other way is also
        // unregistered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    protected abstract boolean enabledEventBus();

    protected abstract int getLayoutId();

    protected abstract void initFragment(Bundle savedInstanceState);

    protected abstract void setListener();
}
