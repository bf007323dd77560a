package com.cyvirel.antivirus.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import com.cyvirel.antivirus.R;
import com.cyvirel.antivirus.databinding.DialogAppSearchBinding;

/**
 * Searches the app list of the app lock by name. Skeleton: shows its layout, the search is not
 * written yet.
 */
public class AppSearchDialog extends Dialog {
    private DialogAppSearchBinding mViewBinding;

    public AppSearchDialog(Context context) {
        super(context);
        mViewBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_app_search, null, false);
        setContentView(mViewBinding.getRoot());
    }

    public void setDialogWidth(int width) {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = width;
            window.setAttributes(params);
        }
    }

    public void clearSearchContent() {
    }
}
