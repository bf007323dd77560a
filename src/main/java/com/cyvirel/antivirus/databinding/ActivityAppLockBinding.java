/*
 * Ties the activity_app_lock layout to its toolbar, tab strip, pager and an unnamed clickable
 * view, and routes that view's clicks to the AppLockActivity held as the variable. Setting the
 * variable or invalidating sets bits in mDirtyFlags and requests a rebind. executeBindings then
 * takes the bits and, if either is set, builds or reuses one OnClickListenerImpl aimed at the
 * current activity and installs it on mboundView1. The listener object is created once per binding
 * and only retargeted afterwards.
 */
package com.cyvirel.antivirus.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvirel.antivirus.R;
import com.cyvirel.antivirus.view.activity.AppLockActivity;

/**
 * Binding for the activity_app_lock layout: toolbar, the system/user tabs and their pager. The
 * variable appLock_activity (id 3) takes the AppLockActivity whose searchApps handles the
 * search view.
 */
public class ActivityAppLockBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TabLayout lockTab;
    @NonNull
    public final ViewPager lockVp;
    @Nullable
    private AppLockActivity mAppLockActivity;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    public final Toolbar topBar;
    /**
     * Bit 0 marks a new appLock_activity and bit 1 a full invalidation; the 0x3 mask in
     * executeBindings tests both.
     */
    private long mDirtyFlags = -1L;
    /**
     * Cached across passes so each rebind retargets one listener instead of allocating another.
     */
    private ActivityAppLockBinding.OnClickListenerImpl mAppLockActivitySearchAppsAndroidViewViewOnClickListener;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 goes to the view without an id that carries the click binding, so the id'd views
        // start at slot 2.
        sViewsWithIds.put(R.id.top_bar, 2);
        sViewsWithIds.put(R.id.lock_tab, 3);
        sViewsWithIds.put(R.id.lock_vp, 4);
    }

    public ActivityAppLockBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        lockTab = ((TabLayout) bindings[3]);
        lockVp = ((ViewPager) bindings[4]);
        mboundView0 = ((LinearLayout) bindings[0]);
        mboundView0.setTag(null);
        mboundView1 = ((TextView) bindings[1]);
        // Clears the tag on the click view, the one view besides the root that this binding writes
        // to.
        mboundView1.setTag(null);
        topBar = ((Toolbar) bindings[2]);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ActivityAppLockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAppLockBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityAppLockBinding>inflate(inflater, R.layout.activity_app_lock,
                root,
                attachToRoot,
                bindingComponent);
    }

    @NonNull
    public static ActivityAppLockBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAppLockBinding inflate(@NonNull LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_app_lock, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityAppLockBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAppLockBinding bind(@NonNull View view, DataBindingComponent bindingComponent) {
        // Throws for any view whose tag is not this layout's string, a null tag included, before
        // the constructor casts its children.
        if (!"layout/activity_app_lock_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityAppLockBinding(bindingComponent, view);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        // Bit 1 alone means all stale; the 0x3 test in executeBindings treats it like a new
        // variable.
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 3 (appLock_activity) is the only variable id this layout accepts.
        if (3 == variableId) {
            setAppLockActivity((AppLockActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * setVariable with id 3 also lands here, so both paths set bit 0, notify property id 3 and
     * request a rebind.
     */
    public void setAppLockActivity(@Nullable AppLockActivity AppLockActivity) {
        mAppLockActivity = AppLockActivity;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public AppLockActivity getAppLockActivity() {
        return mAppLockActivity;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taken and cleared under the lock, so a setter running during the pass keeps its bit
            // for the next rebind.
            mDirtyFlags = 0;
        }
        OnClickListenerImpl mAppLockActivitySearchAppsAndroidViewViewOnClickListenerJavaLangObjectNull = null;
        AppLockActivity appLockActivity = mAppLockActivity;

        // For example, setAppLockActivity(a) leaves bit 0 set, so this branch runs, setValue(a)
        // returns the listener, and clicks on mboundView1 reach a.searchApps.
        if ((dirtyFlags & 0x3L) != 0 && appLockActivity != null) {


            if (mAppLockActivitySearchAppsAndroidViewViewOnClickListener == null) {
                mAppLockActivitySearchAppsAndroidViewViewOnClickListener = new OnClickListenerImpl();
            }
            mAppLockActivitySearchAppsAndroidViewViewOnClickListenerJavaLangObjectNull = mAppLockActivitySearchAppsAndroidViewViewOnClickListener.setValue(appLockActivity);
        }
        // Also runs with a null appLockActivity, which clears the listeners.
        if ((dirtyFlags & 0x3L) != 0) {


            this.mboundView1.setOnClickListener(mAppLockActivitySearchAppsAndroidViewViewOnClickListenerJavaLangObjectNull);
        }
    }

    /**
     * Forwards clicks to AppLockActivity.searchApps; setValue returns null for a null target.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private AppLockActivity value;

        public OnClickListenerImpl setValue(AppLockActivity value) {
            this.value = value;
            return value == null ? null : this;
        }

        public void onClick(View arg0) {
            // Reads value at click time, so retargeting the cached listener through setValue
            // changes where later clicks go without reinstalling it.
            this.value.searchApps(arg0);

        }
    }
}
