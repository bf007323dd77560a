/*
 * Ties the activity_antivirus layout to its scan_app, scan_progress and virus_list views and to
 * one variable, and tracks pending changes in a bit set. The constructor collects the views into
 * slots, tags the root with this binding and calls invalidateAll. setAntivirusActivity and
 * invalidateAll set bits under the lock and request a rebind, and executeBindings later takes and
 * clears those bits. No view reads the variable, so a rebind changes no view.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyvirel.antivirus.R;
import com.cyvirel.antivirus.view.activity.AntivirusActivity;

/**
 * Binding for the activity_antivirus layout: scan status line, progress bar and the list of
 * infected apps. The variable antivirus_activity (id 1) takes an AntivirusActivity; no expression
 * uses it.
 */
public class ActivityAntivirusBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private AntivirusActivity mAntivirusActivity;
    @NonNull
    public final TextView scanApp;
    @NonNull
    public final ProgressBar scanProgress;
    @NonNull
    public final RecyclerView virusList;
    /**
     * Bit 0 (1) marks a new antivirus_activity and bit 1 (2) a full invalidation; starting at -1,
     * with every bit set, keeps hasPendingBindings true until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Gives each view id its slot in the array mapBindings returns; slot 0 is the root, so the
        // three views fill slots 1 to 3 of the 4 passed below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scan_app, 1);
        sViewsWithIds.put(R.id.scan_progress, 2);
        sViewsWithIds.put(R.id.virus_list, 3);
    }

    public ActivityAntivirusBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        mboundView0 = ((LinearLayout) bindings[0]);
        // Clears the layout tag string that bind checked, once the root has been mapped.
        mboundView0.setTag(null);
        scanApp = ((TextView) bindings[1]);
        scanProgress = ((ProgressBar) bindings[2]);
        virusList = ((RecyclerView) bindings[3]);
        setRootTag(root);
        // Marks everything stale and schedules the first executeBindings pass.
        invalidateAll();
    }

    @NonNull
    public static ActivityAntivirusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAntivirusBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityAntivirusBinding>inflate(inflater, R.layout.activity_antivirus,
                root,
                attachToRoot,
                bindingComponent);
    }

    @NonNull
    public static ActivityAntivirusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAntivirusBinding inflate(@NonNull LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and goes through bind, so the root's tag is checked before the
        // constructor runs.
        return bind(inflater.inflate(R.layout.activity_antivirus, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityAntivirusBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAntivirusBinding bind(@NonNull View view, DataBindingComponent bindingComponent) {
        // Rejects a view that was not inflated from this layout, such as one with another layout's
        // tag or no tag; calling equals on the literal keeps a null tag from throwing here.
        if (!"layout/activity_antivirus_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityAntivirusBinding(bindingComponent, view);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing: bit 1 alone stands for everything stale, so any earlier
            // bit can be dropped.
            mDirtyFlags = 2L;
        }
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
        // 1 (antivirus_activity) is the only variable id this layout accepts.
        if (1 == variableId) {
            // The cast throws ClassCastException if id 1 comes with an object of another type;
            // null passes.
            setAntivirusActivity((AntivirusActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setAntivirusActivity(@Nullable AntivirusActivity AntivirusActivity) {
        mAntivirusActivity = AntivirusActivity;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // Tells property listeners that id 1 changed, then schedules the pass that will find bit 0
        // set.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public AntivirusActivity getAntivirusActivity() {
        return mAntivirusActivity;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and zeroes the flags in one locked step, so bits set by a setter during the
            // pass are kept and lead to another rebind rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
}
