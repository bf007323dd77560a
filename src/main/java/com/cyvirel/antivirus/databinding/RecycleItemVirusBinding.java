/*
 * Wraps a list row whose only bound content is the included include_item_virus layout, and
 * forwards a VirusApp to it. setVirus stores the app and sets a dirty bit. executeBindings then
 * passes the app down to the child binding and runs the child's bindings at once, so parent and
 * child update in one pass. invalidateAll and hasPendingBindings also reach into the child, which
 * keeps the pair's pending state in step.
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

import com.cyvirel.antivirus.R;
import com.cyvirel.antivirus.bean.VirusApp;

/**
 * Binding for the recycle_item_virus layout: a row of the infected apps, which includes
 * include_item_virus and hands its variable virus (id 21, a VirusApp) on to it.
 */
public class RecycleItemVirusBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * The child binding that actually displays the app; mapBindings creates it from the include
     * declared in sIncludes.
     */
    @Nullable
    public final IncludeItemVirusBinding virusItem;
    @Nullable
    private VirusApp mVirus;
    private long mDirtyFlags = -1L;

    static {
        // Two slots, one for the root and one for the include; setIncludes says the root (index 0)
        // holds an include named include_item_virus, whose binding goes in slot 1 and is inflated
        // from R.layout.include_item_virus.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0,
                new String[]{"include_item_virus"},
                new int[]{1},
                new int[]{R.layout.include_item_virus});
        sViewsWithIds = null;
    }

    public RecycleItemVirusBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot 1 holds an IncludeItemVirusBinding rather than a view, because the include has its
        // own layout and binding.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        mboundView0 = ((LinearLayout) bindings[0]);
        mboundView0.setTag(null);
        virusItem = ((IncludeItemVirusBinding) bindings[1]);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static RecycleItemVirusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RecycleItemVirusBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<RecycleItemVirusBinding>inflate(inflater, R.layout.recycle_item_virus,
                root,
                attachToRoot,
                bindingComponent);
    }

    @NonNull
    public static RecycleItemVirusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RecycleItemVirusBinding inflate(@NonNull LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.recycle_item_virus, null, false), bindingComponent);
    }

    @NonNull
    public static RecycleItemVirusBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RecycleItemVirusBinding bind(@NonNull View view, DataBindingComponent bindingComponent) {
        if (!"layout/recycle_item_virus_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new RecycleItemVirusBinding(bindingComponent, view);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        // Invalidates the child too, so a full refresh of the row also redraws the icon, name and
        // hit count.
        virusItem.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A change queued only in the child still counts as pending for the row.
        if (virusItem.hasPendingBindings()) {
            return true;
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
        // Only stored here; the app reaches the child in executeBindings.
        mVirus = Virus;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VirusApp virus = mVirus;
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // Forwards only when a bit is set, so passes that changed nothing here skip the
            // child's setter; for example, after setVirus(app) the flags are 0x1 and the child
            // receives app.
            this.virusItem.setVirus(virus);
        }
        // Runs the child's pending bindings now, inside this pass, instead of waiting for the
        // child's own scheduled rebind.
        executeBindingsOn(virusItem);
    }
}
