/*
 * Builds a title-less dialog from a bound layout holding a search field above a list of lock rows.
 * Each text change trims and lower-cases the query, matches it against the names of user and
 * system apps from AppInfoManager, and replaces the rows with the matches. Switching a row writes
 * the lock through the shared adapter. When the dialog stops, every AppLockFragment in the hosting
 * activity is told to refresh so its switches match.
 */
package com.cyvirel.antivirus.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.cyvirel.antivirus.R;
import com.cyvirel.antivirus.databinding.DialogAppSearchBinding;
import com.cyvirel.antivirus.db.AppInfoManager;
import com.cyvirel.antivirus.entity.AppInfoEntity;
import com.cyvirel.antivirus.view.adapter.AppLockAdapter;
import com.cyvirel.antivirus.view.fragment.AppLockFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches the app list of the app lock by name (user and system apps, ignoring case) and toggles
 * the locks of the apps found; the tabs below show the changes once it closes.
 */
public class AppSearchDialog extends Dialog {
    private Context mContext;
    private DialogAppSearchBinding mViewBinding;
    private AppLockAdapter mAdapter;

    public AppSearchDialog(Context context) {
        super(context);
        mContext = context;
        // Must come before setContentView, because Android throws when a window feature is
        // requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mViewBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_app_search, null, false);
        mViewBinding.setVariable(4, this);
        setContentView(mViewBinding.getRoot());
        // Starts empty, so rows appear only once a query is typed.
        mAdapter = new AppLockAdapter(context, new ArrayList<AppInfoEntity>());
        mViewBinding.searchList.setLayoutManager(new LinearLayoutManager(context));
        mViewBinding.searchList.setAdapter(mAdapter);
        mViewBinding.searchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: "  Cam " becomes "cam", which matches an app named "Camera".
                search(s.toString().trim().toLowerCase());
            }
        });
    }

    private void search(String name) {
        List<AppInfoEntity> found = new ArrayList<>();
        // An empty query, including one made only of spaces, clears the list. Otherwise every app
        // would match, since every name contains the empty string.
        if (!name.isEmpty()) {
            // Copied into a new list so that adding the system apps does not touch the list
            // AppInfoManager returned.
            List<AppInfoEntity> apps = new ArrayList<>(AppInfoManager.getInstance().getAllUserApp());
            apps.addAll(AppInfoManager.getInstance().getAllSystemApp());
            for (AppInfoEntity app : apps) {
                // Apps with no name are skipped rather than throwing on toLowerCase.
                if (app.getAppName() != null && app.getAppName().toLowerCase().contains(name)) {
                    found.add(app);
                }
            }
        }
        mAdapter.updateApps(found);
    }

    /**
     * Changes only the width, and does nothing if the dialog has no window.
     */
    public void setDialogWidth(int width) {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = width;
            window.setAttributes(params);
        }
    }

    public void clearSearchContent() {
        mViewBinding.searchContent.setText("");
    }

    /**
     * The View parameter lets the layout bind this method as a click handler.
     */
    public void closeSearch(View view) {
        dismiss();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Fragments can only be found through a FragmentActivity context; with any other context
        // no tab is refreshed.
        if (mContext instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) mContext).getSupportFragmentManager().getFragments()) {
                if (fragment instanceof AppLockFragment) {
                    ((AppLockFragment) fragment).refresh();
                }
            }
        }
    }
}
