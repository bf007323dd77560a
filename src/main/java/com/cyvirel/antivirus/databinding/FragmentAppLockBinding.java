/*
 * Binds the fragment_app_lock layout: a root LinearLayout and the lockList RecyclerView, with no
 * variable. Whichever entry is used, inflate or bind, the root's tag must equal this layout's tag
 * string before the constructor runs. The constructor finds lockList by its id and schedules one
 * binding pass. That pass only clears mDirtyFlags, so nothing here sets the list's adapter or
 * layout manager.
 */
package com.cyvirel.antivirus.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cyvirel.antivirus.R;

/**
 * Binding for the fragment_app_lock layout: the list of apps with their lock switches, with no
 * variable.
 */
public class FragmentAppLockBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final RecyclerView lockList;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts fully dirty (-1L); the constructor's invalidateAll narrows this to 0x1.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // lock_list is mapped to slot 1; slot 0 holds the root.
        sViewsWithIds.put(R.id.lock_list, 1);
    }

    public FragmentAppLockBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 2 is one more than the highest slot used, 1.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        lockList = ((RecyclerView) bindings[1]);
        mboundView0 = ((LinearLayout) bindings[0]);
        // Only the root carried a binding tag; lockList was found by its id and keeps its own tag.
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static FragmentAppLockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAppLockBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentAppLockBinding>inflate(inflater, R.layout.fragment_app_lock,
                root,
                attachToRoot,
                bindingComponent);
    }

    @NonNull
    public static FragmentAppLockBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAppLockBinding inflate(@NonNull LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflation without a parent leaves the view detached; bind then checks its tag.
        return bind(inflater.inflate(R.layout.fragment_app_lock, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentAppLockBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAppLockBinding bind(@NonNull View view, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_app_lock_0".equals(view.getTag())) {
            // Fails for a null tag as well, since the comparison starts from the expected string.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new FragmentAppLockBinding(bindingComponent, view);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending flags with 0x1, this layout's only bit.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                // Stays true from construction until the first pass clears the flags.
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This layout declares no variable, so no id applies.
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered with super, so there is nothing to rebind on.
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are read and cleared in one synchronized step; nothing is bound from them
            // afterwards.
            mDirtyFlags = 0;
        }
        // batch finished
    }
}
