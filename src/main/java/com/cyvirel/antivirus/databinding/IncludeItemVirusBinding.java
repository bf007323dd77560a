/*
 * Shows one infected app in include_item_virus: its icon, its name and a formatted count of
 * positive detections taken from the app's VirusResult. setVirus or setVariable stores the
 * VirusApp and sets a dirty bit. executeBindings later reads the app once, derives all three
 * values and writes them to the views together. RecycleItemVirusBinding drives this binding as its
 * included child: it passes on its own virus and runs these bindings within its own pass.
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
import android.widget.TextView;

import com.cyvirel.antivirus.R;
import com.cyvirel.antivirus.bean.VirusApp;
import com.jingya.antivirus.VirusResult;

/**
 * Binding for the include_item_virus layout: an infected app's icon, name and how many engines
 * detected it. The variable virus (id 21) takes a VirusApp.
 */
public class IncludeItemVirusBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @Nullable
    private VirusApp mVirus;
    /**
     * Bit 1 marks a new virus and bit 2 a full refresh; executeBindings tests both together with
     * the mask 0x3.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public IncludeItemVirusBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root, the image view and two text views, found by their binding tags,
        // which are cleared once mapped.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        mboundView0 = ((LinearLayout) bindings[0]);
        mboundView0.setTag(null);
        mboundView1 = ((ImageView) bindings[1]);
        mboundView1.setTag(null);
        mboundView2 = ((TextView) bindings[2]);
        mboundView2.setTag(null);
        mboundView3 = ((TextView) bindings[3]);
        mboundView3.setTag(null);
        setRootTag(root);
        // Forces a first pass, so the row shows its empty state (no icon, no name, zero hits)
        // before any app is set.
        invalidateAll();
    }

    @NonNull
    public static IncludeItemVirusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IncludeItemVirusBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<IncludeItemVirusBinding>inflate(inflater, R.layout.include_item_virus,
                root,
                attachToRoot,
                bindingComponent);
    }

    @NonNull
    public static IncludeItemVirusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IncludeItemVirusBinding inflate(@NonNull LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.include_item_virus, null, false), bindingComponent);
    }

    @NonNull
    public static IncludeItemVirusBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IncludeItemVirusBinding bind(@NonNull View view, DataBindingComponent bindingComponent) {
        // Rejects any view that is not the root of an inflated include_item_virus, throwing a
        // RuntimeException that names the tag it found.
        if (!"layout/include_item_virus_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new IncludeItemVirusBinding(bindingComponent, view);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Setting 2 makes the next pass rebuild all three views.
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
        // 21 (virus) is the only variable id this layout accepts.
        if (21 == variableId) {
            setVirus((VirusApp) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVirus(@Nullable VirusApp Virus) {
        // A null app is accepted and shows as no icon, no name and zero hits.
        mVirus = Virus;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // Signals observers that property 21 changed before asking for the rebind.
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Nullable
    public VirusApp getVirus() {
        return mVirus;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags under the lock means a setVirus call made during the
            // pass sets a new bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VirusApp virus = mVirus;
        android.graphics.drawable.Drawable virusIcon = null;
        String virusAppName = null;
        VirusResult virusResult = null;
        int virusResultPositives = 0;
        String mboundView3AndroidStringVirusHitsVirusResultPositives = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null app leaves the icon, name and result at null and the count at 0.
            if (virus != null) {
                virusIcon = virus.getIcon();
                virusAppName = virus.getAppName();
                virusResult = virus.getResult();
            }
            // A VirusApp without a result also yields 0 positives.
            if (virusResult != null) {
                virusResultPositives = virusResult.getPositives();
            }
            // Formats the string with the count as its argument, for example
            // getString(R.string.virus_hits, 3) for three positive engines, so the text matches
            // the number just read.
            mboundView3AndroidStringVirusHitsVirusResultPositives = mboundView3.getResources().getString(R.string.virus_hits, virusResultPositives);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // All three values come from the one app read into the local at the start of the pass,
            // so the views cannot mix data from two apps.
            this.mboundView1.setImageDrawable(virusIcon);
            this.mboundView2.setText(virusAppName);
            this.mboundView3.setText(mboundView3AndroidStringVirusHitsVirusResultPositives);
        }
    }
}
