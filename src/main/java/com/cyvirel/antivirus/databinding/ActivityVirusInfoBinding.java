/*
 * Binds the activity_virus_info layout, exposing its toolbar and list and holding a
 * VirusInfoActivity variable. The inflate overloads and bind converge on the constructor, but only
 * after bind has matched the root's tag to this layout. The constructor finds the toolbar and list
 * by their ids, keeps the root LinearLayout and schedules a first pass through invalidateAll.
 * setVirusInfoActivity and invalidateAll set bits in mDirtyFlags and request a rebind;
 * executeBindings consumes the bits and sets nothing on the toolbar or the list, so their contents
 * come from outside this binding.
 */
package com.cyvirel.antivirus.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cyvirel.antivirus.R;
import com.cyvirel.antivirus.view.activity.VirusInfoActivity;

/**
 * Binding for the activity_virus_info layout: toolbar and the list of engine results. The
 * variable virus_info_activity (id 22) takes a VirusInfoActivity; no expression uses it.
 */
public class ActivityVirusInfoBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private VirusInfoActivity mVirusInfoActivity;
    @NonNull
    public final Toolbar topBar;
    @NonNull
    public final RecyclerView virusList;
    /**
     * All bits are set until the constructor calls invalidateAll. After that, 0x1 marks a new
     * variable value and 0x2 a full rebind.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // top_bar and virus_list map to slots 1 and 2, after the root in slot 0.
        sViewsWithIds.put(R.id.top_bar, 1);
        sViewsWithIds.put(R.id.virus_list, 2);
    }

    public ActivityVirusInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots match the highest index used, 2, plus one.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        mboundView0 = ((LinearLayout) bindings[0]);
        // Removes the layout tag from the root once it has been mapped; the binding itself is
        // stored by setRootTag.
        mboundView0.setTag(null);
        topBar = ((Toolbar) bindings[1]);
        virusList = ((RecyclerView) bindings[2]);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ActivityVirusInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityVirusInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityVirusInfoBinding>inflate(inflater, R.layout.activity_virus_info,
                root,
                attachToRoot,
                bindingComponent);
    }

    @NonNull
    public static ActivityVirusInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityVirusInfoBinding inflate(@NonNull LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // With no parent given, the layout is inflated detached and then checked by bind like any
        // other view.
        return bind(inflater.inflate(R.layout.activity_virus_info, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityVirusInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityVirusInfoBinding bind(@NonNull View view, DataBindingComponent bindingComponent) {
        // Guards the casts in the constructor: a view from another layout would not have these
        // children at these slots.
        if (!"layout/activity_virus_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityVirusInfoBinding(bindingComponent, view);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Overwrites whatever bits were pending with 0x2, the full-rebind flag.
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
        // 22 (virus_info_activity) is the only variable id this layout accepts.
        if (22 == variableId) {
            // A non-null value that is not a VirusInfoActivity throws ClassCastException here,
            // after the id has matched.
            setVirusInfoActivity((VirusInfoActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVirusInfoActivity(@Nullable VirusInfoActivity VirusInfoActivity) {
        // Written outside the lock; only the flag update is synchronized.
        mVirusInfoActivity = VirusInfoActivity;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // Callbacks registered with addOnPropertyChangedCallback hear about id 22 before the
        // rebind is requested.
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Nullable
    public VirusInfoActivity getVirusInfoActivity() {
        return mVirusInfoActivity;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Flags are taken and reset together; since no expression reads the variable, the pass
            // ends without touching a view.
            mDirtyFlags = 0;
        }
        // batch finished
    }
}
