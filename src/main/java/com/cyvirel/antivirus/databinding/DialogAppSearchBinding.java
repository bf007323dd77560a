/*
 * Connects the dialog_app_search layout to an AppSearchDialog so that clicks on the cancel text
 * view reach the dialog's closeSearch. Setting the dialog stores it, sets bit 0x1 and requests a
 * rebind, and invalidateAll sets bit 0x2. On the next executeBindings pass, either bit causes
 * mboundView1 to get the one shared OnClickListenerImpl aimed at the current dialog, or a null
 * listener when no dialog is set. The EditText and RecyclerView are exposed only as fields, and
 * nothing here reads the search text or fills the list.
 */
package com.cyvirel.antivirus.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvirel.antivirus.R;
import com.cyvirel.antivirus.view.dialog.AppSearchDialog;

/**
 * Binding for the dialog_app_search layout: the search field, the cancel text and the result list.
 * The variable appSearch_dialog (id 4) takes the AppSearchDialog whose closeSearch handles the
 * cancel text.
 */
public class DialogAppSearchBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final EditText searchContent;
    @NonNull
    public final RecyclerView searchList;
    @Nullable
    private AppSearchDialog mAppSearchDialog;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    private long mDirtyFlags = -1L;
    /**
     * Created lazily in executeBindings and reused across passes; only its target dialog changes.
     */
    private DialogAppSearchBinding.OnClickListenerImpl mAppSearchDialogCloseSearchAndroidViewViewOnClickListener;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // search_content and search_list are found by id at indices 2 and 3. Index 1 is the cancel
        // text view, which is mapped through its binding tag and not through this table.
        sViewsWithIds.put(R.id.search_content, 2);
        sViewsWithIds.put(R.id.search_list, 3);
    }

    public DialogAppSearchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots cover the root, the cancel text and the two views mapped by id.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        searchContent = ((EditText) bindings[2]);
        searchList = ((RecyclerView) bindings[3]);
        mboundView0 = ((LinearLayout) bindings[0]);
        mboundView0.setTag(null);
        mboundView1 = ((TextView) bindings[1]);
        // The cancel text view's tag is cleared as the root's was, since it was mapped by that
        // tag.
        mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static DialogAppSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogAppSearchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<DialogAppSearchBinding>inflate(inflater, R.layout.dialog_app_search,
                root,
                attachToRoot,
                bindingComponent);
    }

    @NonNull
    public static DialogAppSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogAppSearchBinding inflate(@NonNull LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.dialog_app_search, null, false), bindingComponent);
    }

    @NonNull
    public static DialogAppSearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogAppSearchBinding bind(@NonNull View view, DataBindingComponent bindingComponent) {
        if (!"layout/dialog_app_search_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new DialogAppSearchBinding(bindingComponent, view);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x2 alone still passes the 0x3 test in executeBindings, so the first pass after
            // construction always sets the cancel text view's listener, to null if no dialog is
            // set yet.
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
        // 4 (appSearch_dialog) is the only variable id this layout accepts.
        if (4 == variableId) {
            // Any other type fails this cast with ClassCastException; null is accepted and later
            // detaches the click listener.
            setAppSearchDialog((AppSearchDialog) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setAppSearchDialog(@Nullable AppSearchDialog AppSearchDialog) {
        mAppSearchDialog = AppSearchDialog;
        synchronized (this) {
            // Example: set after construction, the flags become 0x2 | 0x1 = 0x3, and both
            // executeBindings tests pass.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Nullable
    public AppSearchDialog getAppSearchDialog() {
        return mAppSearchDialog;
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
        // Stays null unless a dialog is set, and in that case mboundView1 gets null as its
        // listener.
        OnClickListenerImpl mAppSearchDialogCloseSearchAndroidViewViewOnClickListenerJavaLangObjectNull = null;
        AppSearchDialog appSearchDialog = mAppSearchDialog;

        // Both conditions are needed: a dirty bit, 0x1 or 0x2, and a dialog to aim the listener
        // at.
        if ((dirtyFlags & 0x3L) != 0 && appSearchDialog != null) {


            // Built once; later passes reuse the instance, so the view keeps the same listener
            // object.
            if (mAppSearchDialogCloseSearchAndroidViewViewOnClickListener == null) {
                mAppSearchDialogCloseSearchAndroidViewViewOnClickListener = new OnClickListenerImpl();
            }
            // setValue returns the listener itself here, because appSearchDialog was checked to be
            // non-null.
            mAppSearchDialogCloseSearchAndroidViewViewOnClickListenerJavaLangObjectNull = mAppSearchDialogCloseSearchAndroidViewViewOnClickListener.setValue(appSearchDialog);
        }
        // Also runs with a null appSearchDialog, which clears the listener.
        if ((dirtyFlags & 0x3L) != 0) {


            // If the dialog is replaced, setValue has already retargeted the shared listener, so
            // this call sets the same instance again.
            this.mboundView1.setOnClickListener(mAppSearchDialogCloseSearchAndroidViewViewOnClickListenerJavaLangObjectNull);
        }
    }

    /**
     * Forwards clicks to AppSearchDialog.closeSearch; setValue returns null for a null target.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private AppSearchDialog value;

        public OnClickListenerImpl setValue(AppSearchDialog value) {
            this.value = value;
            // Returning null for a null target lets a caller pass the result straight to
            // setOnClickListener to detach the view.
            return value == null ? null : this;
        }

        public void onClick(View arg0) {
            // value is the dialog from the latest binding pass; this binding only attaches the
            // listener after setValue has received a non-null dialog.
            this.value.closeSearch(arg0);

        }
    }
}
