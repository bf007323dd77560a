/*
 * Exposes the toolbar, the MemoryCleanView and the other views of an inflated
 * activity_memory_clean tree as typed fields. Instances come from the static inflate methods, or
 * from bind on a root whose tag names this layout. A single dirty bit, set by invalidateAll and
 * cleared by executeBindings, is the only state, and binding updates no view.
 */
package com.cyvirel.antivirus.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvirel.antivirus.R;
import com.cyvirel.antivirus.widget.MemoryCleanView;

/**
 * Binding for the activity_memory_clean layout: the boost animation and the container of the
 * result page. It has no variable.
 */
public class ActivityMemoryCleanBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * The slots run 1 to 5 in the order the ids are put, and the constructor reads them by the
     * same numbers; for example, clean_memory is slot 3, cast as MemoryCleanView.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final MemoryCleanView cleanMemory;
    @NonNull
    public final TextView cleanResult;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final LinearLayout memClean;
    @NonNull
    public final FrameLayout memContainer;
    @NonNull
    public final Toolbar topBar;
    /**
     * Begins with all bits set; the constructor's invalidateAll then leaves just bit 0.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_bar, 1);
        sViewsWithIds.put(R.id.mem_clean, 2);
        sViewsWithIds.put(R.id.clean_memory, 3);
        sViewsWithIds.put(R.id.clean_result, 4);
        sViewsWithIds.put(R.id.mem_container, 5);
    }

    public ActivityMemoryCleanBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 6 slots: the root plus the five id-mapped views.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        cleanMemory = ((MemoryCleanView) bindings[3]);
        cleanResult = ((TextView) bindings[4]);
        mboundView0 = ((LinearLayout) bindings[0]);
        // Only the root's tag is cleared, because the other five views are found by id rather than
        // by tag.
        mboundView0.setTag(null);
        memClean = ((LinearLayout) bindings[2]);
        memContainer = ((FrameLayout) bindings[5]);
        topBar = ((Toolbar) bindings[1]);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ActivityMemoryCleanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMemoryCleanBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityMemoryCleanBinding>inflate(inflater, R.layout.activity_memory_clean,
                root,
                attachToRoot,
                bindingComponent);
    }

    @NonNull
    public static ActivityMemoryCleanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMemoryCleanBinding inflate(@NonNull LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // No parent and no attach, so the returned view is the layout root that bind checks.
        return bind(inflater.inflate(R.layout.activity_memory_clean, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityMemoryCleanBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMemoryCleanBinding bind(@NonNull View view, DataBindingComponent bindingComponent) {
        // Throws on any other tag, null included, before a single cast can fail on the wrong view
        // types.
        if (!"layout/activity_memory_clean_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityMemoryCleanBinding(bindingComponent, view);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Value 1 is the single flag of a layout with no variable.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings pass.
            if (mDirtyFlags != 0) {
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
        // super was given 0 observable fields, so nothing can change.
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Zeroing the flags under the lock ends the pending state; no view depends on them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
}
