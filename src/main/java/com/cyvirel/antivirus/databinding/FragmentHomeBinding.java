/*
 * Binds the fragment_home layout to a HomeFragment so that five views forward their clicks to that
 * fragment. Construction maps the inflated hierarchy into slot-indexed views, clears their marker
 * tags and marks everything dirty. setHomeFragment or invalidateAll then set bits in mDirtyFlags
 * and request a rebind, and executeBindings later reads and clears those bits under the instance
 * lock before attaching or detaching the listeners. Five small listener classes are each created
 * once and cached; each holds the current fragment and calls one of its methods on click. Three
 * views that have only an id are exposed as public fields, and the binding pass never touches
 * them.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvirel.antivirus.R;
import com.cyvirel.antivirus.view.fragment.HomeFragment;
import com.cyvirel.antivirus.widget.ReleaseMemoryView;

public class FragmentHomeBinding extends ViewDataBinding {

    /**
     * This hierarchy has no included layouts, so mapBindings receives null for includes.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding slots 6, 7 and 8 for views that have an id but no bound expression.
     * Slots 0 to 5 are found by their binding tags instead.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Public so the fragment can reach these id-only views directly. executeBindings never changes
     * them.
     */
    @NonNull
    public final ReleaseMemoryView boost;
    @NonNull
    public final RelativeLayout boostLl;
    @NonNull
    public final LinearLayout llAd;
    /**
     * Slots 0 to 5 hold the root and the five clickable views that executeBindings wires up.
     */
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @Nullable
    private HomeFragment mHomeFragment;
    /**
     * Value 1 marks a new HomeFragment and value 2 marks a full invalidation. The starting value
     * -1 sets every bit, so hasPendingBindings reports true until the first pass runs.
     */
    private long mDirtyFlags = -1L;
    /**
     * Each listener is created lazily on the first pass that has a fragment and is reused
     * afterwards. Only its target is swapped, through setValue.
     */
    private FragmentHomeBinding.OnClickListenerImpl mHomeFragmentToCpuCoolerAndroidViewViewOnClickListener;
    private FragmentHomeBinding.OnClickListenerImpl1 mHomeFragmentToJunkFilesAndroidViewViewOnClickListener;
    private FragmentHomeBinding.OnClickListenerImpl2 mHomeFragmentToAntivirusAndroidViewViewOnClickListener;
    private FragmentHomeBinding.OnClickListenerImpl3 mHomeFragmentToAppLockAndroidViewViewOnClickListener;
    private FragmentHomeBinding.OnClickListenerImpl4 mHomeFragmentPhoneBoostAndroidViewViewOnClickListener;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.boost_ll, 6);
        sViewsWithIds.put(R.id.boost, 7);
        sViewsWithIds.put(R.id.ll_ad, 8);
    }

    public FragmentHomeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Nine slots cover the root, the five tagged views and the three id-only views. The cast
        // indexes below must agree with these slot numbers and with sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        boost = ((ReleaseMemoryView) bindings[7]);
        boostLl = ((RelativeLayout) bindings[6]);
        llAd = ((LinearLayout) bindings[8]);
        mboundView0 = ((RelativeLayout) bindings[0]);
        // Clears the marker tag that mapBindings used to locate this view.
        mboundView0.setTag(null);
        mboundView1 = ((ImageView) bindings[1]);
        mboundView1.setTag(null);
        mboundView2 = ((TextView) bindings[2]);
        mboundView2.setTag(null);
        mboundView3 = ((TextView) bindings[3]);
        mboundView3.setTag(null);
        mboundView4 = ((TextView) bindings[4]);
        mboundView4.setTag(null);
        mboundView5 = ((TextView) bindings[5]);
        mboundView5.setTag(null);
        // Stores this binding on the root, so a later lookup by that view returns this object.
        setRootTag(root);
        // Marks everything dirty and schedules the first executeBindings. If no fragment has been
        // set yet, that pass attaches null listeners.
        invalidateAll();
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentHomeBinding>inflate(inflater, R.layout.fragment_home,
                root,
                attachToRoot,
                bindingComponent);
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // The view is inflated with no parent and then goes through bind, so its root tag is
        // checked like any other view's.
        return bind(inflater.inflate(R.layout.fragment_home, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View view, DataBindingComponent bindingComponent) {
        // The root must carry the layout tag for version 0 of fragment_home. Any other view,
        // including one whose tag is null, is rejected with a RuntimeException.
        if (!"layout/fragment_home_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new FragmentHomeBinding(bindingComponent, view);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending value 1 is replaced. Value 2 on its own still
            // passes the 0x3 test in executeBindings, for example 2 & 3 = 2.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts, including the initial -1 before the first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 11 is the only variable id this binding accepts, and any other id returns false. An
        // object under id 11 that is not a HomeFragment fails the cast with a ClassCastException.
        if (11 == variableId) {
            setHomeFragment((HomeFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setHomeFragment(@Nullable HomeFragment HomeFragment) {
        // The reference is written outside the lock; only the dirty bit is guarded.
        mHomeFragment = HomeFragment;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // Notifies property-change listeners with the same id 11 before requesting the rebind.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Nullable
    public HomeFragment getHomeFragment() {
        return mHomeFragment;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super constructor was given 0 observed local fields, so there is no field change to
        // react to.
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags in one locked step. A setHomeFragment call that arrives
        // during this pass therefore sets its bit afresh and triggers another pass, rather than
        // being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These locals start as null, so a null fragment leaves every view without a listener.
        OnClickListenerImpl mHomeFragmentToCpuCoolerAndroidViewViewOnClickListenerJavaLangObjectNull = null;
        // Reading the field once keeps all five listeners pointing at the same fragment, even if
        // the field changes mid-pass.
        HomeFragment homeFragment = mHomeFragment;
        OnClickListenerImpl1 mHomeFragmentToJunkFilesAndroidViewViewOnClickListenerJavaLangObjectNull = null;
        OnClickListenerImpl2 mHomeFragmentToAntivirusAndroidViewViewOnClickListenerJavaLangObjectNull = null;
        OnClickListenerImpl3 mHomeFragmentToAppLockAndroidViewViewOnClickListenerJavaLangObjectNull = null;
        OnClickListenerImpl4 mHomeFragmentPhoneBoostAndroidViewViewOnClickListenerJavaLangObjectNull = null;

        // On a fresh binding the flags are -1, and after invalidateAll they are 2; both pass the
        // 0x3 test. With a non-null fragment, each cached listener is created if needed and then
        // retargeted.
        if ((dirtyFlags & 0x3L) != 0 && homeFragment != null) {


            if (mHomeFragmentToCpuCoolerAndroidViewViewOnClickListener == null) {
                mHomeFragmentToCpuCoolerAndroidViewViewOnClickListener = new OnClickListenerImpl();
            }
            // setValue returns the listener itself here, because the fragment is non-null.
            mHomeFragmentToCpuCoolerAndroidViewViewOnClickListenerJavaLangObjectNull = mHomeFragmentToCpuCoolerAndroidViewViewOnClickListener.setValue(homeFragment);


            if (mHomeFragmentToJunkFilesAndroidViewViewOnClickListener == null) {
                mHomeFragmentToJunkFilesAndroidViewViewOnClickListener = new OnClickListenerImpl1();
            }
            mHomeFragmentToJunkFilesAndroidViewViewOnClickListenerJavaLangObjectNull = mHomeFragmentToJunkFilesAndroidViewViewOnClickListener.setValue(homeFragment);


            if (mHomeFragmentToAntivirusAndroidViewViewOnClickListener == null) {
                mHomeFragmentToAntivirusAndroidViewViewOnClickListener = new OnClickListenerImpl2();
            }
            mHomeFragmentToAntivirusAndroidViewViewOnClickListenerJavaLangObjectNull = mHomeFragmentToAntivirusAndroidViewViewOnClickListener.setValue(homeFragment);


            if (mHomeFragmentToAppLockAndroidViewViewOnClickListener == null) {
                mHomeFragmentToAppLockAndroidViewViewOnClickListener = new OnClickListenerImpl3();
            }
            mHomeFragmentToAppLockAndroidViewViewOnClickListenerJavaLangObjectNull = mHomeFragmentToAppLockAndroidViewViewOnClickListener.setValue(homeFragment);


            if (mHomeFragmentPhoneBoostAndroidViewViewOnClickListener == null) {
                mHomeFragmentPhoneBoostAndroidViewViewOnClickListener = new OnClickListenerImpl4();
            }
            mHomeFragmentPhoneBoostAndroidViewViewOnClickListenerJavaLangObjectNull = mHomeFragmentPhoneBoostAndroidViewViewOnClickListener.setValue(homeFragment);
        }
        // This block also runs with a null fragment, and then passes null to clear each click
        // listener.
        if ((dirtyFlags & 0x3L) != 0) {


            // View 1 calls toAppLock, view 2 calls toJunkFiles, view 3 calls toCpuCooler, view 4
            // calls toAntivirus and view 5 calls phoneBoost.
            this.mboundView1.setOnClickListener(mHomeFragmentToAppLockAndroidViewViewOnClickListenerJavaLangObjectNull);
            this.mboundView2.setOnClickListener(mHomeFragmentToJunkFilesAndroidViewViewOnClickListenerJavaLangObjectNull);
            this.mboundView3.setOnClickListener(mHomeFragmentToCpuCoolerAndroidViewViewOnClickListenerJavaLangObjectNull);
            this.mboundView4.setOnClickListener(mHomeFragmentToAntivirusAndroidViewViewOnClickListenerJavaLangObjectNull);
            this.mboundView5.setOnClickListener(mHomeFragmentPhoneBoostAndroidViewViewOnClickListenerJavaLangObjectNull);
        }
    }
    /**
     * Holds the fragment to call on click. For a null fragment, setValue returns null, so the
     * caller detaches the listener instead of attaching one with no target. onClick passes the
     * clicked view to toCpuCooler.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private HomeFragment value;

        public OnClickListenerImpl setValue(HomeFragment value) {
            this.value = value;
            return value == null ? null : this;
        }

        public void onClick(View arg0) {
            this.value.toCpuCooler(arg0);

        }
    }

    /**
     * Same scheme as OnClickListenerImpl, but it forwards the clicked view to toJunkFiles.
     */
    public static class OnClickListenerImpl1 implements View.OnClickListener {
        private HomeFragment value;

        public OnClickListenerImpl1 setValue(HomeFragment value) {
            this.value = value;
            return value == null ? null : this;
        }

        public void onClick(View arg0) {
            this.value.toJunkFiles(arg0);

        }
    }

    /**
     * Same scheme as OnClickListenerImpl, but it forwards the clicked view to toAntivirus.
     */
    public static class OnClickListenerImpl2 implements View.OnClickListener {
        private HomeFragment value;

        public OnClickListenerImpl2 setValue(HomeFragment value) {
            this.value = value;
            return value == null ? null : this;
        }

        public void onClick(View arg0) {
            this.value.toAntivirus(arg0);

        }
    }

    /**
     * Same scheme as OnClickListenerImpl, but it forwards the clicked view to toAppLock.
     */
    public static class OnClickListenerImpl3 implements View.OnClickListener {
        private HomeFragment value;

        public OnClickListenerImpl3 setValue(HomeFragment value) {
            this.value = value;
            return value == null ? null : this;
        }

        public void onClick(View arg0) {
            this.value.toAppLock(arg0);

        }
    }

    /**
     * Same scheme as OnClickListenerImpl, but it forwards the clicked view to phoneBoost.
     */
    public static class OnClickListenerImpl4 implements View.OnClickListener {
        private HomeFragment value;

        public OnClickListenerImpl4 setValue(HomeFragment value) {
            this.value = value;
            return value == null ? null : this;
        }

        public void onClick(View arg0) {
            this.value.phoneBoost(arg0);

        }
    }
}
