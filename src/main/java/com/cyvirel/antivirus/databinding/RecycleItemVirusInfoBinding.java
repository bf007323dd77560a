/*
 * Shows one engine's result for a scanned app. The first text view shows the engine key; the
 * second shows either the engine's result in red when it detected something, or a clean message in
 * green when it did not. setSacn or setVariable stores the Scan and sets a dirty bit.
 * executeBindings reads the scan once and derives both the text and the colour from isDetected.
 * Extra bits 0x4 and 0x8 in the local copy of the flags record which branch applies, so the result
 * string is fetched only for a detection.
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
import com.jingya.antivirus.Scan;

/**
 * Binding for the recycle_item_virus_info layout: one engine's name and what it found. The
 * variable sacn (id 19) takes a Scan.
 */
public class RecycleItemVirusInfoBinding extends ViewDataBinding {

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
    @Nullable
    private Scan mSacn;
    /**
     * Bit 1 marks a new Scan and bit 2 a full refresh; bits 4 and 8 are set only on the local copy
     * inside executeBindings.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public RecycleItemVirusInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root and the two text views, found by binding tags that are cleared
        // once mapped.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        mboundView0 = ((LinearLayout) bindings[0]);
        mboundView0.setTag(null);
        mboundView1 = ((TextView) bindings[1]);
        mboundView1.setTag(null);
        mboundView2 = ((TextView) bindings[2]);
        mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static RecycleItemVirusInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RecycleItemVirusInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<RecycleItemVirusInfoBinding>inflate(inflater, R.layout.recycle_item_virus_info,
                root,
                attachToRoot,
                bindingComponent);
    }

    @NonNull
    public static RecycleItemVirusInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RecycleItemVirusInfoBinding inflate(@NonNull LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.recycle_item_virus_info, null, false), bindingComponent);
    }

    @NonNull
    public static RecycleItemVirusInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RecycleItemVirusInfoBinding bind(@NonNull View view, DataBindingComponent bindingComponent) {
        // Rejects any view that is not the root of an inflated recycle_item_virus_info, throwing a
        // RuntimeException that names the tag it found.
        if (!"layout/recycle_item_virus_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new RecycleItemVirusInfoBinding(bindingComponent, view);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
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
        // 19 (sacn) is the only variable id this layout accepts.
        if (19 == variableId) {
            setSacn((Scan) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSacn(@Nullable Scan Sacn) {
        // A null Scan is accepted and shows no key, with the clean message in green.
        mSacn = Sacn;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Nullable
    public Scan getSacn() {
        return mSacn;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock keeps a setSacn call made during the pass from
            // being lost.
            mDirtyFlags = 0;
        }
        Scan sacn = mSacn;
        String sacnKey = null;
        boolean sacnDetected = false;
        String sacnResult = null;
        String sacnDetectedSacnResultMboundView2AndroidStringVirusClean = null;
        int sacnDetectedMboundView2AndroidColorColorRedMboundView2AndroidColorAvGreen = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            // Without a Scan, the key stays null and detected stays false.
            if (sacn != null) {
                sacnKey = sacn.getKey();
                sacnDetected = sacn.isDetected();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                // 0x8 means detected and 0x4 not detected; only 0x8 is tested later, to decide
                // whether getResult is needed.
                if (sacnDetected) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            // getColorFromResource resolves the colour through the text view; red marks a
            // detection and av_green a clean result.
            sacnDetectedMboundView2AndroidColorColorRedMboundView2AndroidColorAvGreen = ((sacnDetected) ? (getColorFromResource(mboundView2, R.color.colorRed)) : (getColorFromResource(mboundView2, R.color.av_green)));
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {
            // For example, a Scan whose isDetected is true sets 0x8 above, so its result string is
            // read; with false the result stays null and is not shown.
            if (sacn != null) {
                sacnResult = sacn.getResult();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // A detected scan shows its own result text; every other case, including a null Scan,
            // shows the virus_clean string.
            sacnDetectedSacnResultMboundView2AndroidStringVirusClean = ((sacnDetected) ? (sacnResult) : (mboundView2.getResources().getString(R.string.virus_clean)));
            this.mboundView1.setText(sacnKey);
            this.mboundView2.setText(sacnDetectedSacnResultMboundView2AndroidStringVirusClean);
            // Colour and text depend on the same sacnDetected value, so red always comes with a
            // result string and green with the clean message.
            this.mboundView2.setTextColor(sacnDetectedMboundView2AndroidColorColorRedMboundView2AndroidColorAvGreen);
        }
    }
}
