/*
 * Binds the fragment_me layout to a MeFragment so that five text views forward their clicks to
 * methods of that fragment. The constructor maps six tagged views into slots 0 to 5, clears their
 * marker tags and marks the binding dirty. setMeFragment and invalidateAll set bits in mDirtyFlags
 * and request a rebind, and executeBindings reads and clears those bits under the instance lock
 * before attaching or clearing listeners. Five cached listener classes each hold the current
 * fragment and call one method on it. Of the bound views, only tvMyads is public.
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
import com.cyvirel.antivirus.view.fragment.MeFragment;

public class FragmentMeBinding extends ViewDataBinding {

    /**
     * There are no included layouts and no id-only views, so both lookup tables passed to
     * mapBindings are null.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @Nullable
    private MeFragment mMeFragment;
    /**
     * Public and also bound: executeBindings sets its click listener, and that listener calls
     * shareApp.
     */
    @NonNull
    public final TextView tvMyads;
    /**
     * Value 1 marks a new MeFragment and value 2 marks a full invalidation. The initial -1 keeps
     * hasPendingBindings true until the first pass.
     */
    private long mDirtyFlags = -1L;
    /**
     * Each listener is made on the first pass that has a fragment and is reused afterwards, with
     * only its target changed by setValue.
     */
    private FragmentMeBinding.OnClickListenerImpl mMeFragmentTermsServiceAndroidViewViewOnClickListener;
    private FragmentMeBinding.OnClickListenerImpl1 mMeFragmentShareAppAndroidViewViewOnClickListener;
    private FragmentMeBinding.OnClickListenerImpl2 mMeFragmentFeedbackAndroidViewViewOnClickListener;
    private FragmentMeBinding.OnClickListenerImpl3 mMeFragmentRateStarsAndroidViewViewOnClickListener;
    private FragmentMeBinding.OnClickListenerImpl4 mMeFragmentFeedbackOpinionsAndroidViewViewOnClickListener;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public FragmentMeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots hold the root in 0, four text views in 1 to 4 and tvMyads in 5. Each one is
        // found through its binding tag, which is cleared right after it is cast.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        mboundView0 = ((LinearLayout) bindings[0]);
        mboundView0.setTag(null);
        mboundView1 = ((TextView) bindings[1]);
        mboundView1.setTag(null);
        mboundView2 = ((TextView) bindings[2]);
        mboundView2.setTag(null);
        mboundView3 = ((TextView) bindings[3]);
        mboundView3.setTag(null);
        mboundView4 = ((TextView) bindings[4]);
        mboundView4.setTag(null);
        tvMyads = ((TextView) bindings[5]);
        tvMyads.setTag(null);
        // Lets a later lookup on the root view return this binding.
        setRootTag(root);
        // Schedules the first pass. Until setMeFragment is called, that pass sets every listener
        // to null.
        invalidateAll();
    }

    @NonNull
    public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentMeBinding>inflate(inflater, R.layout.fragment_me,
                root,
                attachToRoot,
                bindingComponent);
    }

    @NonNull
    public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated with no parent, then checked and wrapped by bind.
        return bind(inflater.inflate(R.layout.fragment_me, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentMeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMeBinding bind(@NonNull View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for version 0 of fragment_me is accepted. A null or different tag
        // throws a RuntimeException that includes the tag in its message.
        if (!"layout/fragment_me_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new FragmentMeBinding(bindingComponent, view);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending bits with 2, which still satisfies the 0x3 test in
            // executeBindings.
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
        // 15 is the only accepted variable id. An object of the wrong type under this id throws a
        // ClassCastException at the cast.
        if (15 == variableId) {
            setMeFragment((MeFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setMeFragment(@Nullable MeFragment MeFragment) {
        // The reference is written before the lock; only the flag update is guarded.
        mMeFragment = MeFragment;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // Property-change listeners hear about id 15 before the rebind is requested.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Nullable
    public MeFragment getMeFragment() {
        return mMeFragment;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields were registered (0 was passed to super), so this always reports no
        // change.
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and the reset happen together, so a change that arrives while bindings run
        // sets a bit again and schedules another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FragmentMeBinding.OnClickListenerImpl mMeFragmentTermsServiceAndroidViewViewOnClickListenerJavaLangObjectNull = null;
        FragmentMeBinding.OnClickListenerImpl1 mMeFragmentShareAppAndroidViewViewOnClickListenerJavaLangObjectNull = null;
        FragmentMeBinding.OnClickListenerImpl2 mMeFragmentFeedbackAndroidViewViewOnClickListenerJavaLangObjectNull = null;
        // Read once, so all five listeners get the same fragment within this pass.
        MeFragment meFragment = mMeFragment;
        FragmentMeBinding.OnClickListenerImpl3 mMeFragmentRateStarsAndroidViewViewOnClickListenerJavaLangObjectNull = null;
        FragmentMeBinding.OnClickListenerImpl4 mMeFragmentFeedbackOpinionsAndroidViewViewOnClickListenerJavaLangObjectNull = null;

        // For example, flags of 1 from setMeFragment give 1 & 3 = 1. With a non-null fragment,
        // each listener is then created on first use and retargeted through setValue.
        if ((dirtyFlags & 0x3L) != 0 && meFragment != null) {


            if (mMeFragmentTermsServiceAndroidViewViewOnClickListener == null) {
                mMeFragmentTermsServiceAndroidViewViewOnClickListener = new OnClickListenerImpl();
            }
            mMeFragmentTermsServiceAndroidViewViewOnClickListenerJavaLangObjectNull = mMeFragmentTermsServiceAndroidViewViewOnClickListener.setValue(meFragment);


            if (mMeFragmentShareAppAndroidViewViewOnClickListener == null) {
                mMeFragmentShareAppAndroidViewViewOnClickListener = new OnClickListenerImpl1();
            }
            mMeFragmentShareAppAndroidViewViewOnClickListenerJavaLangObjectNull = mMeFragmentShareAppAndroidViewViewOnClickListener.setValue(meFragment);


            if (mMeFragmentFeedbackAndroidViewViewOnClickListener == null) {
                mMeFragmentFeedbackAndroidViewViewOnClickListener = new OnClickListenerImpl2();
            }
            mMeFragmentFeedbackAndroidViewViewOnClickListenerJavaLangObjectNull = mMeFragmentFeedbackAndroidViewViewOnClickListener.setValue(meFragment);


            if (mMeFragmentRateStarsAndroidViewViewOnClickListener == null) {
                mMeFragmentRateStarsAndroidViewViewOnClickListener = new OnClickListenerImpl3();
            }
            mMeFragmentRateStarsAndroidViewViewOnClickListenerJavaLangObjectNull = mMeFragmentRateStarsAndroidViewViewOnClickListener.setValue(meFragment);


            if (mMeFragmentFeedbackOpinionsAndroidViewViewOnClickListener == null) {
                mMeFragmentFeedbackOpinionsAndroidViewViewOnClickListener = new OnClickListenerImpl4();
            }
            mMeFragmentFeedbackOpinionsAndroidViewViewOnClickListenerJavaLangObjectNull = mMeFragmentFeedbackOpinionsAndroidViewViewOnClickListener.setValue(meFragment);
        }
        // Runs for a null fragment too, in which case each view's listener is set to null.
        if ((dirtyFlags & 0x3L) != 0) {


            // View 1 calls rateStars, view 2 calls feedbackOpinions, view 3 calls termsService,
            // view 4 calls feedback, and tvMyads calls shareApp.
            this.mboundView1.setOnClickListener(mMeFragmentRateStarsAndroidViewViewOnClickListenerJavaLangObjectNull);
            this.mboundView2.setOnClickListener(mMeFragmentFeedbackOpinionsAndroidViewViewOnClickListenerJavaLangObjectNull);
            this.mboundView3.setOnClickListener(mMeFragmentTermsServiceAndroidViewViewOnClickListenerJavaLangObjectNull);
            this.mboundView4.setOnClickListener(mMeFragmentFeedbackAndroidViewViewOnClickListenerJavaLangObjectNull);
            this.tvMyads.setOnClickListener(mMeFragmentShareAppAndroidViewViewOnClickListenerJavaLangObjectNull);
        }
    }

    /**
     * Keeps the target fragment. setValue returns null for a null fragment so that no listener is
     * attached, and onClick passes the clicked view to termsService.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private MeFragment value;

        public OnClickListenerImpl setValue(MeFragment value) {
            this.value = value;
            return value == null ? null : this;
        }

        public void onClick(View arg0) {
            this.value.termsService(arg0);

        }
    }

    /**
     * Same scheme as OnClickListenerImpl, but it calls shareApp with the clicked view.
     */
    public static class OnClickListenerImpl1 implements View.OnClickListener {
        private MeFragment value;

        public OnClickListenerImpl1 setValue(MeFragment value) {
            this.value = value;
            return value == null ? null : this;
        }

        public void onClick(View arg0) {
            this.value.shareApp(arg0);

        }
    }

    /**
     * Same scheme as OnClickListenerImpl, but it calls feedback with the clicked view.
     */
    public static class OnClickListenerImpl2 implements View.OnClickListener {
        private MeFragment value;

        public OnClickListenerImpl2 setValue(MeFragment value) {
            this.value = value;
            return value == null ? null : this;
        }

        public void onClick(View arg0) {
            this.value.feedback(arg0);

        }
    }

    /**
     * Same scheme as OnClickListenerImpl, but it calls rateStars with the clicked view.
     */
    public static class OnClickListenerImpl3 implements View.OnClickListener {
        private MeFragment value;

        public OnClickListenerImpl3 setValue(MeFragment value) {
            this.value = value;
            return value == null ? null : this;
        }

        public void onClick(View arg0) {
            this.value.rateStars(arg0);

        }
    }

    /**
     * Same scheme as OnClickListenerImpl, but it calls feedbackOpinions with the clicked view.
     */
    public static class OnClickListenerImpl4 implements View.OnClickListener {
        private MeFragment value;

        public OnClickListenerImpl4 setValue(MeFragment value) {
            this.value = value;
            return value == null ? null : this;
        }

        public void onClick(View arg0) {
            this.value.feedbackOpinions(arg0);

        }
    }
}
