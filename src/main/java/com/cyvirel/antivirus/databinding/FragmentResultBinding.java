/*
 * Binds the fragment_result layout to a ResultFragment variable and exposes its scroll view and
 * the content container for the result rows. The inflate overloads and bind both reach the
 * constructor only for a view tagged with this layout's tag string. The constructor maps three
 * views, keeps the root private and schedules a first pass through invalidateAll.
 * setResultFragment and invalidateAll mark bits in mDirtyFlags under the lock and request a
 * rebind, and executeBindings clears them without filling lltContentContainer, which callers fill
 * through the public field.
 */
package com.cyvirel.antivirus.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cyvirel.antivirus.R;
import com.cyvirel.antivirus.view.fragment.ResultFragment;

/**
 * Binding for the fragment_result layout: the scroll view and the container of the result rows.
 * The variable resultFragment (id 18) takes a ResultFragment; no expression uses it.
 */
public class FragmentResultBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout lltContentContainer;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private ResultFragment mResultFragment;
    @NonNull
    public final NestedScrollView svResult;
    /**
     * -1L until the constructor runs; afterwards 0x2 marks a full rebind and 0x1 a new fragment
     * value.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // sv_result goes to slot 1 and llt_content_container to slot 2; the root keeps slot 0.
        sViewsWithIds.put(R.id.sv_result, 1);
        sViewsWithIds.put(R.id.llt_content_container, 2);
    }

    public FragmentResultBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots cover the root and the two views mapped by id.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        lltContentContainer = ((LinearLayout) bindings[2]);
        mboundView0 = ((LinearLayout) bindings[0]);
        // The root's layout tag is removed after mapping; the two id-mapped views keep their tags.
        mboundView0.setTag(null);
        svResult = ((NestedScrollView) bindings[1]);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static FragmentResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentResultBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentResultBinding>inflate(inflater, R.layout.fragment_result,
                root,
                attachToRoot,
                bindingComponent);
    }

    @NonNull
    public static FragmentResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentResultBinding inflate(@NonNull LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached, with no parent, and passes through the same tag check as bind.
        return bind(inflater.inflate(R.layout.fragment_result, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentResultBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentResultBinding bind(@NonNull View view, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_result_0".equals(view.getTag())) {
            // A view from another layout would break the casts in the constructor, so it is
            // refused here first.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new FragmentResultBinding(bindingComponent, view);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x2, dropping any 0x1 still pending, since a full rebind covers it.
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
        // 18 (resultFragment) is the only variable id this layout accepts.
        if (18 == variableId) {
            // A value of any other type throws ClassCastException; null clears the stored
            // fragment.
            setResultFragment((ResultFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setResultFragment(@Nullable ResultFragment ResultFragment) {
        // Stored outside the lock; only the flag change is synchronized.
        mResultFragment = ResultFragment;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // Listeners added with addOnPropertyChangedCallback are told about id 18 before the rebind
        // is requested.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Nullable
    public ResultFragment getResultFragment() {
        return mResultFragment;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock means a setter that runs during the pass marks the next
            // pass; the flags read here drive no view update.
            mDirtyFlags = 0;
        }
        // batch finished
    }
}
