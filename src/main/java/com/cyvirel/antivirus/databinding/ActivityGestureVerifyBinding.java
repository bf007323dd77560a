/*
 * Gives typed access to the hint TextView and the GestureLockView of an inflated
 * activity_gesture_verify tree. Instances come from the static inflate methods, or from bind on an
 * existing root whose tag names this layout. With no variable, the only state is a single dirty
 * bit, which invalidateAll sets and executeBindings clears without touching any view.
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
import com.cyvirel.antivirus.widget.GestureLockView;

/**
 * Binding for the activity_gesture_verify layout: the hint and the gesture grid, with no variable.
 */
public class ActivityGestureVerifyBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slot numbers must match the bindings[1] and bindings[2] casts in the constructor; slot 0 is
     * always the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView gestureHint;
    @NonNull
    public final GestureLockView gestureView;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts with every bit set. The invalidateAll call at the end of the constructor leaves only
     * bit 0, the one flag a layout without variables needs.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gesture_hint, 1);
        sViewsWithIds.put(R.id.gesture_view, 2);
    }

    public ActivityGestureVerifyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 3 slots: the root plus the hint and the grid.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        gestureHint = ((TextView) bindings[1]);
        gestureView = ((GestureLockView) bindings[2]);
        mboundView0 = ((LinearLayout) bindings[0]);
        // Clears the layout tag that bind checked, now that the views are mapped.
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ActivityGestureVerifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGestureVerifyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityGestureVerifyBinding>inflate(inflater, R.layout.activity_gesture_verify,
                root,
                attachToRoot,
                bindingComponent);
    }

    @NonNull
    public static ActivityGestureVerifyBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default binding component, as the other one-argument entry points do.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGestureVerifyBinding inflate(@NonNull LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the layout's own root is the view
        // that bind checks and wraps.
        return bind(inflater.inflate(R.layout.activity_gesture_verify, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityGestureVerifyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGestureVerifyBinding bind(@NonNull View view, DataBindingComponent bindingComponent) {
        // Any other tag, including null, throws here instead of mapping views from a different
        // layout.
        if (!"layout/activity_gesture_verify_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityGestureVerifyBinding(bindingComponent, view);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Value 1 is the only flag; there is no variable bit to keep.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction until the first executeBindings pass.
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
        // The constructor passes 0 observable fields to super, so there is nothing to react to,
        // and no change is ever reported.
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Zeroing under the lock ends the pending state that hasPendingBindings reports.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
}
