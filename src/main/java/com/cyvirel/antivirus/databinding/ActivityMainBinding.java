/*
 * Gives typed access to the ViewPager and the TabLayout of an inflated activity_main tree, and
 * holds a MainActivity variable. The static inflate methods and bind produce instances, with bind
 * first checking that the root's tag names this layout. The setter stores the activity and sets
 * dirty bit 0, and invalidateAll sets bit 1. executeBindings clears both without changing any
 * view, since no expression reads the activity.
 */
package com.cyvirel.antivirus.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cyvirel.antivirus.R;
import com.cyvirel.antivirus.view.activity.MainActivity;

/**
 * Binding for the activity_main layout: the pager of the three pages and its icon tabs. The
 * variable main_activity (id 14) takes a MainActivity; the layout binds no expression to it.
 */
public class ActivityMainBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * main_vp takes slot 1 and main_tab slot 2, which is why the constructor casts bindings[2],
     * not bindings[1], to TabLayout.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TabLayout mainTab;
    @NonNull
    public final ViewPager mainVp;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private MainActivity mMainActivity;
    /**
     * Bit 0 (value 1) is the activity variable and bit 1 (value 2) a full rebind; -1 holds every
     * bit until invalidateAll runs in the constructor.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_vp, 1);
        sViewsWithIds.put(R.id.main_tab, 2);
    }

    public ActivityMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 3 slots: the root, the pager and the tabs.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        mainTab = ((TabLayout) bindings[2]);
        mainVp = ((ViewPager) bindings[1]);
        mboundView0 = ((LinearLayout) bindings[0]);
        // Clears the layout tag that bind matched, once mapping no longer needs it.
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityMainBinding>inflate(inflater, R.layout.activity_main,
                root,
                attachToRoot,
                bindingComponent);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, so bind receives the layout's own root and can
        // check its tag.
        return bind(inflater.inflate(R.layout.activity_main, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View view, DataBindingComponent bindingComponent) {
        // A mismatched or null tag throws, so a root from another layout is never wrapped.
        if (!"layout/activity_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityMainBinding(bindingComponent, view);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags with the full-rebind bit alone.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until the next executeBindings pass zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 14 (main_activity) is the only variable id this layout accepts.
        if (14 == variableId) {
            // A variable of another type fails this cast with ClassCastException; null is stored
            // as is.
            setMainActivity((MainActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setMainActivity(@Nullable MainActivity MainActivity) {
        // Written outside the lock; only the dirty bit is guarded.
        mMainActivity = MainActivity;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // Reports variable id 14 as changed, then schedules a rebind that has no view to update.
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Nullable
    public MainActivity getMainActivity() {
        return mMainActivity;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered (0 was passed to super), so there is never a change
        // to handle.
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Only clearing the flags matters here; the copy is not read afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
}
