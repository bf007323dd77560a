/*
 * Binds the activity_term_services layout, which declares no variable, so the binding only exposes
 * its views. Both inflate paths end in bind, which accepts a view only when its tag equals this
 * layout's tag string. The constructor then takes the scroll view root and the termsContent text
 * view out of the tree. With no setter, mDirtyFlags changes only through invalidateAll and
 * executeBindings, and executeBindings never writes to termsContent.
 */
package com.cyvirel.antivirus.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cyvirel.antivirus.R;

/**
 * Binding for the activity_term_services layout: the scrolling text of the terms or the privacy
 * statement. It has no variable.
 */
public class ActivityTermServicesBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ScrollView mboundView0;
    @NonNull
    public final TextView termsContent;
    /**
     * -1L sets every bit until the constructor's invalidateAll replaces it with 0x1, the only bit
     * this layout uses.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Puts the view with id terms_content at index 1, next to the root at index 0, which is
        // why mapBindings gets a size of 2.
        sViewsWithIds.put(R.id.terms_content, 1);
    }

    public ActivityTermServicesBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        mboundView0 = ((ScrollView) bindings[0]);
        // Only the root's tag is cleared, because termsContent was found by its id and not by a
        // binding tag.
        mboundView0.setTag(null);
        termsContent = ((TextView) bindings[1]);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ActivityTermServicesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTermServicesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityTermServicesBinding>inflate(inflater, R.layout.activity_term_services,
                root,
                attachToRoot,
                bindingComponent);
    }

    @NonNull
    public static ActivityTermServicesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTermServicesBinding inflate(@NonNull LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and then reaches the same tag check as a view that is bound
        // directly.
        return bind(inflater.inflate(R.layout.activity_term_services, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityTermServicesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTermServicesBinding bind(@NonNull View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_term_services_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityTermServicesBinding(bindingComponent, view);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // With no variable, 0x1 is the single flag and stands for a full rebind.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                // True from construction until the first executeBindings pass clears the flags.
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
        // The constructor passes 0 observable fields to super, so no field change can arrive here.
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing under one lock keeps a concurrent invalidateAll from being
            // lost; the pass itself changes no view.
            mDirtyFlags = 0;
        }
        // batch finished
    }
}
