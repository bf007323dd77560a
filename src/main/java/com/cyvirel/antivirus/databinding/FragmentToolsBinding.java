/*
 * Connects the fragment_tools layout's clickable text row to a ToolsFragment, so that clicking the
 * row calls toBatterySaver. A caller inflates or binds the layout and passes the fragment through
 * setToolsFragment or setVariable. The base class later runs executeBindings, which reads the
 * dirty flags, retargets one cached OnClickListenerImpl and attaches it to the row. mDirtyFlags is
 * shared between the setters and executeBindings under the object's lock: bit 1 marks a new
 * fragment and bit 2 a full refresh.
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
import com.cyvirel.antivirus.view.fragment.ToolsFragment;

/**
 * Binding for the fragment_tools layout. The variable tools_fragment (id 20) takes the
 * ToolsFragment whose toBatterySaver handles the battery saver row.
 */
public class FragmentToolsBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @Nullable
    private ToolsFragment mToolsFragment;
    /**
     * Bit 1 (0x1) marks a changed tools_fragment and bit 2 (0x2) a full refresh; the constructor's
     * invalidateAll replaces the initial all-ones value with 2.
     */
    private long mDirtyFlags = -1L;
    /**
     * Created on first use and reused on later passes, so each rebind only retargets it instead of
     * allocating a new listener.
     */
    private FragmentToolsBinding.OnClickListenerImpl mToolsFragmentToBatterySaverAndroidViewViewOnClickListener;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public FragmentToolsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 tells the base class that this layout observes no observable fields, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0);
        // Collects the root (index 0) and the tagged text view (index 1) into a two-slot array;
        // their binding tags are then cleared, leaving only the root tag set by setRootTag.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        mboundView0 = ((LinearLayout) bindings[0]);
        mboundView0.setTag(null);
        mboundView1 = ((TextView) bindings[1]);
        mboundView1.setTag(null);
        // Stores this binding on the root so that it can be found again from the view.
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings pass sets the click listener state
        // even if no fragment is ever given.
        invalidateAll();
    }

    @NonNull
    public static FragmentToolsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentToolsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentToolsBinding>inflate(inflater, R.layout.fragment_tools,
                root,
                attachToRoot,
                bindingComponent);
    }

    @NonNull
    public static FragmentToolsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentToolsBinding inflate(@NonNull LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_tools, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentToolsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentToolsBinding bind(@NonNull View view, DataBindingComponent bindingComponent) {
        // The root of an inflated fragment_tools carries this tag; any other view, including one
        // with no tag, is rejected with a RuntimeException instead of being treated as this
        // layout.
        if (!"layout/fragment_tools_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new FragmentToolsBinding(bindingComponent, view);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, because bit 2 alone is enough to make executeBindings
            // refresh every bound view.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any remaining bit means executeBindings has not yet consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 20 (tools_fragment) is the only variable id this layout accepts.
        if (20 == variableId) {
            setToolsFragment((ToolsFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setToolsFragment(@Nullable ToolsFragment ToolsFragment) {
        mToolsFragment = ToolsFragment;
        synchronized (this) {
            // For example, flags of 0 become 0x1, which passes the 0x3 test in the next
            // executeBindings.
            mDirtyFlags |= 1L;
        }
        // Tells observers of this binding that property 20 changed, then asks for a rebind.
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Nullable
    public ToolsFragment getToolsFragment() {
        return mToolsFragment;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the flags in one locked step, so a change made while the views are
            // being updated sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnClickListenerImpl mToolsFragmentToBatterySaverAndroidViewViewOnClickListenerJavaLangObjectNull = null;
        ToolsFragment toolsFragment = mToolsFragment;

        // For example, after setToolsFragment(f) the flags are 0x1, so the cached listener is
        // created once and pointed at f.
        if ((dirtyFlags & 0x3L) != 0 && toolsFragment != null) {


            if (mToolsFragmentToBatterySaverAndroidViewViewOnClickListener == null) {
                mToolsFragmentToBatterySaverAndroidViewViewOnClickListener = new OnClickListenerImpl();
            }
            // setValue returns the listener itself for a non-null fragment and null otherwise.
            mToolsFragmentToBatterySaverAndroidViewViewOnClickListenerJavaLangObjectNull = mToolsFragmentToBatterySaverAndroidViewViewOnClickListener.setValue(toolsFragment);
        }
        // Also runs with a null toolsFragment, which clears the listeners.
        if ((dirtyFlags & 0x3L) != 0) {


            this.mboundView1.setOnClickListener(mToolsFragmentToBatterySaverAndroidViewViewOnClickListenerJavaLangObjectNull);
        }
    }

    /**
     * Forwards clicks to ToolsFragment.toBatterySaver; setValue returns null for a null target.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private ToolsFragment value;

        public OnClickListenerImpl setValue(ToolsFragment value) {
            this.value = value;
            // Returning null lets the binding pass null to setOnClickListener and remove the
            // handler, rather than attach a listener with no target.
            return value == null ? null : this;
        }

        public void onClick(View arg0) {
            // Calls toBatterySaver on the fragment last given to setValue, passing the clicked
            // view.
            this.value.toBatterySaver(arg0);

        }
    }
}
