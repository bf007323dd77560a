/*
 * Ties the activity_battery_saver layout to its app bar, battery view, scroll list, progress row,
 * count text, process container and clean button, and routes the button's clicks to the
 * BatterySaverActivity held as the variable. Setting the variable or invalidating sets bits in
 * mDirtyFlags and requests a rebind. executeBindings takes the bits and, when either is set,
 * points one cached OnClickListenerImpl at the current activity and installs it on clean, or
 * installs null when no activity is set. The other views are only exposed as fields; no expression
 * writes them.
 */
package com.cyvirel.antivirus.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvirel.antivirus.R;
import com.cyvirel.antivirus.view.activity.BatterySaverActivity;
import com.cyvirel.antivirus.widget.BatteryView;

/**
 * Binding for the activity_battery_saver layout: battery header, app list and the clean button.
 * The variable batterySaverActivity (id 7) takes the BatterySaverActivity whose clean handles
 * the button.
 */
public class ActivityBatterySaverBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final BatteryView batteryView;
    @NonNull
    public final Button clean;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final LinearLayout lltProcessContainer;
    @NonNull
    public final LinearLayout lltProgress;
    @Nullable
    private BatterySaverActivity mBatterySaverActivity;
    @NonNull
    private final CoordinatorLayout mboundView0;
    @NonNull
    public final TextView saveCount;
    @NonNull
    public final NestedScrollView svCache;
    @NonNull
    public final Toolbar toolBar;
    /**
     * Bit 0 marks a new batterySaverActivity and bit 1 a full invalidation, and the 0x3 mask tests
     * both; -1 at start sets every bit, so a pass is pending.
     */
    private long mDirtyFlags = -1L;
    /**
     * Kept across passes so each rebind retargets one listener rather than allocating a new one.
     */
    private ActivityBatterySaverBinding.OnClickListenerImpl mBatterySaverActivityCleanAndroidViewViewOnClickListener;

    static {
        sIncludes = null;
        // Slot 0 is the root and slot 1 the clean button, which this map does not list, so the
        // eight id'd views take slots 2 to 9 of the 10 mapped.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 2);
        sViewsWithIds.put(R.id.collapsing_toolbar, 3);
        sViewsWithIds.put(R.id.battery_view, 4);
        sViewsWithIds.put(R.id.tool_bar, 5);
        sViewsWithIds.put(R.id.sv_cache, 6);
        sViewsWithIds.put(R.id.llt_progress, 7);
        sViewsWithIds.put(R.id.save_count, 8);
        sViewsWithIds.put(R.id.llt_process_container, 9);
    }

    public ActivityBatterySaverBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        appBar = ((AppBarLayout) bindings[2]);
        batteryView = ((BatteryView) bindings[4]);
        clean = ((Button) bindings[1]);
        // Clears the tag on clean as well as on the root; they are the two views this binding
        // writes to.
        clean.setTag(null);
        collapsingToolbar = ((CollapsingToolbarLayout) bindings[3]);
        lltProcessContainer = ((LinearLayout) bindings[9]);
        lltProgress = ((LinearLayout) bindings[7]);
        mboundView0 = ((CoordinatorLayout) bindings[0]);
        mboundView0.setTag(null);
        saveCount = ((TextView) bindings[8]);
        svCache = ((NestedScrollView) bindings[6]);
        toolBar = ((Toolbar) bindings[5]);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ActivityBatterySaverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBatterySaverBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityBatterySaverBinding>inflate(inflater, R.layout.activity_battery_saver,
                root,
                attachToRoot,
                bindingComponent);
    }

    @NonNull
    public static ActivityBatterySaverBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBatterySaverBinding inflate(@NonNull LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and checks the root tag through bind.
        return bind(inflater.inflate(R.layout.activity_battery_saver, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityBatterySaverBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBatterySaverBinding bind(@NonNull View view, DataBindingComponent bindingComponent) {
        // Throws for a view whose tag is not this layout's string, a null tag included, before any
        // child is cast into a field.
        if (!"layout/activity_battery_saver_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityBatterySaverBinding(bindingComponent, view);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigning 2 marks everything stale; the 0x3 mask in executeBindings treats it the
            // same as a new variable.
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
        // 7 (batterySaverActivity) is the only variable id this layout accepts.
        if (7 == variableId) {
            // The cast throws ClassCastException for another type; null is accepted and leads to
            // clean losing its listener.
            setBatterySaverActivity((BatterySaverActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setBatterySaverActivity(@Nullable BatterySaverActivity BatterySaverActivity) {
        mBatterySaverActivity = BatterySaverActivity;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // Notifies property id 7, then schedules the pass that will find bit 0 set.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Nullable
    public BatterySaverActivity getBatterySaverActivity() {
        return mBatterySaverActivity;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copied and zeroed in one locked step, so a setter called during the pass sets a
            // fresh bit and triggers another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnClickListenerImpl mBatterySaverActivityCleanAndroidViewViewOnClickListenerJavaLangObjectNull = null;
        BatterySaverActivity batterySaverActivity = mBatterySaverActivity;

        // For example, setBatterySaverActivity(a) with a non-null a sets bit 0, so this branch
        // runs, setValue(a) returns the cached listener, and a tap on clean calls a.clean.
        if ((dirtyFlags & 0x3L) != 0 && batterySaverActivity != null) {


            if (mBatterySaverActivityCleanAndroidViewViewOnClickListener == null) {
                mBatterySaverActivityCleanAndroidViewViewOnClickListener = new OnClickListenerImpl();
            }
            // Reusing the listener keeps the same object installed on clean across retargets; only
            // its value field changes.
            mBatterySaverActivityCleanAndroidViewViewOnClickListenerJavaLangObjectNull = mBatterySaverActivityCleanAndroidViewViewOnClickListener.setValue(batterySaverActivity);
        }
        // Also runs with a null batterySaverActivity, which clears the listeners.
        if ((dirtyFlags & 0x3L) != 0) {


            this.clean.setOnClickListener(mBatterySaverActivityCleanAndroidViewViewOnClickListenerJavaLangObjectNull);
        }
    }

    /**
     * Forwards clicks to BatterySaverActivity.clean; setValue returns null for a null target.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private BatterySaverActivity value;

        public OnClickListenerImpl setValue(BatterySaverActivity value) {
            this.value = value;
            return value == null ? null : this;
        }

        public void onClick(View arg0) {
            // Reads value at click time, so a later setValue redirects clicks without reinstalling
            // the listener.
            this.value.clean(arg0);

        }
    }
}
