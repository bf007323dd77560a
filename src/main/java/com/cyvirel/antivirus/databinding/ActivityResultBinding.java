/*
 * Connects the activity_result layout to a ResultActivity variable. The inflate overloads inflate
 * R.layout.activity_result and end in bind, and bind checks the root's layout tag before it builds
 * the binding. The constructor maps the one root view, stores the binding on it and calls
 * invalidateAll, so a first binding pass is always scheduled. Setters and invalidateAll set bits
 * in mDirtyFlags under the object's lock and request a rebind, and executeBindings later takes and
 * clears those bits without updating any view.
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
import android.widget.FrameLayout;

import com.cyvirel.antivirus.R;
import com.cyvirel.antivirus.view.activity.ResultActivity;

/**
 * Binding for the activity_result layout: its root is the container of the result page. The
 * variable resultActivity (id 17) takes a ResultActivity; no expression uses it.
 */
public class ActivityResultBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    private ResultActivity mResultActivity;
    @NonNull
    public final FrameLayout resultContainer;
    /**
     * Starts with every bit set. The constructor's invalidateAll replaces it with 0x2, and
     * setResultActivity adds 0x1, so a variable set after construction leaves 0x3.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ActivityResultBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Reads the view tree into an array of one slot, because the root at index 0 is the only
        // view this layout binds.
        Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        resultContainer = ((FrameLayout) bindings[0]);
        // Clears the layout tag that bind checked; setRootTag then stores the binding on the root
        // under its own key.
        resultContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ActivityResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityResultBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityResultBinding>inflate(inflater, R.layout.activity_result,
                root,
                attachToRoot,
                bindingComponent);
    }

    @NonNull
    public static ActivityResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityResultBinding inflate(@NonNull LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // A null parent with attachToRoot false means no parent layout params are applied before
        // the tag check in bind.
        return bind(inflater.inflate(R.layout.activity_result, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityResultBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityResultBinding bind(@NonNull View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_result_0".equals(view.getTag())) {
            // Thrown for any view not inflated from this layout, including a view whose tag is
            // null.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityResultBinding(bindingComponent, view);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any earlier bits are replaced by the full-rebind flag.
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
        // 17 (resultActivity) is the only variable id this layout accepts.
        if (17 == variableId) {
            // Any other type fails this cast with ClassCastException; null is accepted and clears
            // the field.
            setResultActivity((ResultActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setResultActivity(@Nullable ResultActivity ResultActivity) {
        mResultActivity = ResultActivity;
        synchronized (this) {
            // Set under the lock so that executeBindings, which reads and clears the flags in one
            // step, cannot lose this bit.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Nullable
    public ResultActivity getResultActivity() {
        return mResultActivity;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Cleared inside the lock, so a setter that runs during a pass leaves its bit for the
            // next pass.
            mDirtyFlags = 0;
        }
        // batch finished
    }
}
