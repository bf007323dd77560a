/*
 * Wraps an inflated activity_gesture_set view tree so that callers reach the hint TextView and the
 * GestureLockView as typed fields. The static inflate methods either let DataBindingUtil inflate
 * the layout, or inflate it themselves and hand the root to bind, which checks the root's layout
 * tag before constructing. The constructor maps the views and then marks everything dirty. Setting
 * the activity variable also sets a dirty bit. executeBindings only clears the bits, because no
 * view reads the variable.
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
import com.cyvirel.antivirus.view.activity.GestureSetActivity;
import com.cyvirel.antivirus.widget.GestureLockView;

/**
 * Binding for the activity_gesture_set layout: the hint and the gesture grid. The variable
 * gestureSet_activity (id 10) takes the GestureSetActivity; no expression reads it.
 */
public class ActivityGestureSetBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0 is the root, so
     * the slots here are 1 and 2, and the casts in the constructor must use the same numbers.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView gestureHint;
    @NonNull
    public final GestureLockView gestureView;
    @Nullable
    private GestureSetActivity mGestureSetActivity;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Bit 0 (value 1) marks that the activity variable changed, and bit 1 (value 2) marks a full
     * rebind. Starting at -1 keeps every bit set until the constructor's invalidateAll narrows it
     * to 2.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gesture_hint, 1);
        sViewsWithIds.put(R.id.gesture_view, 2);
    }

    public ActivityGestureSetBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 3 is the slot count: the root plus the two id-mapped views.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        gestureHint = ((TextView) bindings[1]);
        gestureView = ((GestureLockView) bindings[2]);
        mboundView0 = ((LinearLayout) bindings[0]);
        // Once the views are mapped, the layout tag that bind checked is no longer needed, so it
        // is cleared before setRootTag runs.
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ActivityGestureSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGestureSetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityGestureSetBinding>inflate(inflater, R.layout.activity_gesture_set,
                root,
                attachToRoot,
                bindingComponent);
    }

    @NonNull
    public static ActivityGestureSetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGestureSetBinding inflate(@NonNull LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_gesture_set, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityGestureSetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGestureSetBinding bind(@NonNull View view, DataBindingComponent bindingComponent) {
        // A root inflated from another layout, or one with no tag, ends up here. A null tag never
        // equals the string, so the message then reads "view tag isn't correct on view:null".
        if (!"layout/activity_gesture_set_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityGestureSetBinding(bindingComponent, view);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because a full rebind covers the variable bit too.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings clears the flags, and true again after
            // each setter call or invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 10 (gestureSet_activity) is the only variable id this layout accepts.
        if (10 == variableId) {
            // A variable of another type fails this cast with ClassCastException; null passes and
            // clears the field.
            setGestureSetActivity((GestureSetActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setGestureSetActivity(@Nullable GestureSetActivity GestureSetActivity) {
        // The field is written outside the lock; only the flag update is synchronized.
        mGestureSetActivity = GestureSetActivity;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // Reports variable id 10 as changed to listeners of this binding, then schedules
        // executeBindings.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Nullable
    public GestureSetActivity getGestureSetActivity() {
        return mGestureSetActivity;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reads and zeroes the flags under the same lock the setters use, so a bit set after
            // this point survives to the next pass. The copy goes unused because nothing is bound.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
}
