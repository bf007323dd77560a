/*
 * Binds an inflated activity_junk_files tree: typed fields for the clean button, the total
 * TextView and the rows' LinearLayout, plus wiring from the button's click to the activity
 * variable. Setting the variable stores it, sets dirty bit 0 and schedules a rebind.
 * executeBindings then reads the variable and, when bit 0 or the full-rebind bit 1 is set, gives
 * the button a listener that forwards to the activity's clean method. If the variable is null, it
 * removes the listener instead. One OnClickListenerImpl is created lazily and retargeted on each
 * pass.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvirel.antivirus.R;
import com.cyvirel.antivirus.view.activity.JunkFilesActivity;

/**
 * Binding for the activity_junk_files layout: the total, the rows' container and the clean
 * button. The variable junkFilesActivity (id 12) takes the JunkFilesActivity whose clean handles
 * the button.
 */
public class ActivityJunkFilesBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * junk_total and junk_container take slots 2 and 3. The button in slot 1 has no id entry here;
     * like the root, it carries a tag that the constructor clears after mapping.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button clean;
    @NonNull
    public final LinearLayout junkContainer;
    @NonNull
    public final TextView junkTotal;
    @Nullable
    private JunkFilesActivity mJunkFilesActivity;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Bit 0 (value 1) marks the variable and bit 1 (value 2) a full rebind; executeBindings tests
     * both with the mask 0x3.
     */
    private long mDirtyFlags = -1L;
    /**
     * Kept across passes, so repeated rebinds reuse one listener object rather than building a new
     * one each time.
     */
    private ActivityJunkFilesBinding.OnClickListenerImpl mJunkFilesActivityCleanAndroidViewViewOnClickListener;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.junk_total, 2);
        sViewsWithIds.put(R.id.junk_container, 3);
    }

    public ActivityJunkFilesBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 4 slots: the root, the button, the total and the container.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        clean = ((Button) bindings[1]);
        // The button's tag is cleared along with the root's, since both were located for binding.
        clean.setTag(null);
        junkContainer = ((LinearLayout) bindings[3]);
        junkTotal = ((TextView) bindings[2]);
        mboundView0 = ((LinearLayout) bindings[0]);
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ActivityJunkFilesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityJunkFilesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityJunkFilesBinding>inflate(inflater, R.layout.activity_junk_files,
                root,
                attachToRoot,
                bindingComponent);
    }

    @NonNull
    public static ActivityJunkFilesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityJunkFilesBinding inflate(@NonNull LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_junk_files, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityJunkFilesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityJunkFilesBinding bind(@NonNull View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_junk_files_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityJunkFilesBinding(bindingComponent, view);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 1, which is still enough for the 0x3 test in executeBindings to rewire
            // the button.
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
        // 12 (junkFilesActivity) is the only variable id this layout accepts.
        if (12 == variableId) {
            // A variable of another type fails this cast with ClassCastException; null is accepted
            // and leads to the listener being removed.
            setJunkFilesActivity((JunkFilesActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setJunkFilesActivity(@Nullable JunkFilesActivity JunkFilesActivity) {
        // Written outside the lock; executeBindings reads it later on the rebind pass.
        mJunkFilesActivity = JunkFilesActivity;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // Reports variable id 12 as changed, then schedules the pass that rewires the button.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Nullable
    public JunkFilesActivity getJunkFilesActivity() {
        return mJunkFilesActivity;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Stays null unless the activity is non-null, which is how a null variable ends up
        // clearing the click listener.
        OnClickListenerImpl mJunkFilesActivityCleanAndroidViewViewOnClickListenerJavaLangObjectNull = null;
        JunkFilesActivity junkFilesActivity = mJunkFilesActivity;

        // Example: the constructor leaves flags at 2, and a setter call before the pass ORs in 1
        // to make 3. Since 3 & 3 = 3, the listener is built; with flags 0, nothing here runs.
        if ((dirtyFlags & 0x3L) != 0 && junkFilesActivity != null) {


            if (mJunkFilesActivityCleanAndroidViewViewOnClickListener == null) {
                mJunkFilesActivityCleanAndroidViewViewOnClickListener = new OnClickListenerImpl();
            }
            // The activity is non-null here, so setValue retargets the shared listener and returns
            // it.
            mJunkFilesActivityCleanAndroidViewViewOnClickListenerJavaLangObjectNull = mJunkFilesActivityCleanAndroidViewViewOnClickListener.setValue(junkFilesActivity);
        }
        // Also runs with a null junkFilesActivity, which clears the listener.
        if ((dirtyFlags & 0x3L) != 0) {


            // Runs whenever the mask matched, so the button always ends up with either the current
            // listener or none.
            this.clean.setOnClickListener(mJunkFilesActivityCleanAndroidViewViewOnClickListenerJavaLangObjectNull);
        }
    }

    /**
     * Forwards clicks to JunkFilesActivity.clean; setValue returns null for a null target.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        /**
         * The last activity given to setValue; onClick calls through it.
         */
        private JunkFilesActivity value;

        public OnClickListenerImpl setValue(JunkFilesActivity value) {
            this.value = value;
            // Returning null for a null target lets the caller pass the result straight to
            // setOnClickListener to remove the listener.
            return value == null ? null : this;
        }

        public void onClick(View arg0) {
            // executeBindings calls setValue only with a non-null activity, so value is set
            // whenever the button delivers a click here.
            this.value.clean(arg0);

        }
    }
}
