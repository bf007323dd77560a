/*
 * Ties the activity_cpu_cooler layout to its cooling-state text and process container, and holds
 * one variable that no view reads. The constructor maps the three slots, tags the root with this
 * binding and calls invalidateAll. Setting the variable stores it without touching mDirtyFlags or
 * requesting a rebind, so only invalidateAll causes a pass, and that pass only clears the bits.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvirel.antivirus.R;
import com.cyvirel.antivirus.view.activity.CpuCoolerActivity;

/**
 * Binding for the activity_cpu_cooler layout: the cooling state and the processes' container.
 * The variable cpuCoolerActivity (id 9) takes the CpuCoolerActivity; no expression reads it.
 */
public class ActivityCpuCoolerBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView coolerState;
    @Nullable
    private CpuCoolerActivity mCpuCoolerActivity;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final LinearLayout processContainer;
    /**
     * Only bit 0 is used, meaning everything is stale; starting at -1 keeps hasPendingBindings
     * true until the first pass.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root, so cooler_state and process_container take slots 1 and 2 of the 3
        // passed to mapBindings.
        sViewsWithIds.put(R.id.cooler_state, 1);
        sViewsWithIds.put(R.id.process_container, 2);
    }

    public ActivityCpuCoolerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        coolerState = ((TextView) bindings[1]);
        mboundView0 = ((LinearLayout) bindings[0]);
        // Clears the layout tag string that bind checked on the root.
        mboundView0.setTag(null);
        processContainer = ((LinearLayout) bindings[2]);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ActivityCpuCoolerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCpuCoolerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityCpuCoolerBinding>inflate(inflater, R.layout.activity_cpu_cooler,
                root,
                attachToRoot,
                bindingComponent);
    }

    @NonNull
    public static ActivityCpuCoolerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCpuCoolerBinding inflate(@NonNull LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and goes through bind, so the root's tag is checked first.
        return bind(inflater.inflate(R.layout.activity_cpu_cooler, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityCpuCoolerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCpuCoolerBinding bind(@NonNull View view, DataBindingComponent bindingComponent) {
        // Rejects any view whose tag differs from this layout's string, a null tag included,
        // before the constructor casts children into fields.
        if (!"layout/activity_cpu_cooler_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityCpuCoolerBinding(bindingComponent, view);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // One bit suffices: the variable is never marked dirty, so a full invalidation is the
            // only change recorded.
            mDirtyFlags = 1L;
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
        // 9 (cpuCoolerActivity) is the only variable id this layout accepts.
        if (9 == variableId) {
            // A value of another type makes this cast throw ClassCastException; null is accepted
            // and stored.
            setCpuCoolerActivity((CpuCoolerActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setCpuCoolerActivity(@Nullable CpuCoolerActivity CpuCoolerActivity) {
        // Stores only, with no dirty bit, no notifyPropertyChanged(9) and no rebind request, so
        // hasPendingBindings and the views are unaffected.
        mCpuCoolerActivity = CpuCoolerActivity;
    }

    @Nullable
    public CpuCoolerActivity getCpuCoolerActivity() {
        return mCpuCoolerActivity;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copied and zeroed under the lock; with no expressions, reading the bits is the whole
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
}
