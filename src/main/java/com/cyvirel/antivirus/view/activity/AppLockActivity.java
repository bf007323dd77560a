/*
 * Gates the app-lock screen behind a gesture password. On API 21 and below it only shows a warning
 * and closes. Otherwise a stored flag decides the path: with a gesture set it opens
 * GestureVerifyActivity, and without one it needs usage-access permission (requested through
 * system settings) before opening GestureSetActivity. The two app tabs are built only when an
 * EventBus event arrives: a WrongVerifyEvent that does not ask to finish, or a PageInitEvent
 * marked initial. Every refusal path closes the activity through ActivityManager.removeActivity.
 */
package com.cyvirel.antivirus.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.view.MenuItem;
import android.view.View;

import com.cyvirel.antivirus.R;
import com.cyvirel.antivirus.databinding.ActivityAppLockBinding;
import com.cyvirel.antivirus.db.AppInfoManager;
import com.cyvirel.antivirus.event.PageInitEvent;
import com.cyvirel.antivirus.event.WrongVerifyEvent;
import com.cyvirel.antivirus.util.LockUtil;
import com.cyvirel.antivirus.view.dialog.AppSearchDialog;
import com.cyvirel.antivirus.view.fragment.AppLockFragment;
import com.cyvirel.base_module.ActivityManager;
import com.cyvirel.base_module.base_adapter.BaseFragmentPagerAdapter;
import com.cyvirel.base_module.base_class.BaseActivity;
import com.cyvirel.base_module.base_utils.ScreenUtils;
import com.cyvirel.base_module.base_utils.SharePreferenceUtils;
import com.cyvirel.base_module.base_utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppLockActivity extends BaseActivity<ActivityAppLockBinding> {
    /**
     * Request code that onActivityResult matches to recognise the return from the usage-access
     * settings screen.
     */
    private static final int RESULT_ACTION_USAGE_ACCESS_SETTINGS = 1001;
    /**
     * Pager pages in tab order, system apps first and user apps second, paired by index with
     * mTitle.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Tab titles: index 0 is the system tab and index 1 the user tab, matching the order of
     * fragments.
     */
    private String[] mTitle = new String[2];
    private BaseFragmentPagerAdapter fragmentPagerAdapter;
    private AppSearchDialog mSearchDialog;
    private AlertDialog mPermissionDialog;
    private AlertDialog mNoPassDialog;
    private AlertDialog mSdkVersionAlertDialog;

    @Override
    protected boolean enableTransparentStatus() {
        return false;
    }

    @Override
    protected boolean enableEventBus() {
        // Must stay true: the pages are only built from the @Subscribe handlers below, so without
        // EventBus the pager would stay empty.
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_app_lock;
    }

    @Override
    protected void initActivity(Bundle savedInstanceState) {
        // Binding variable id 3 receives this activity, so layout expressions can reach its public
        // methods.
        mViewBinding.setVariable(3, this);
        setSupportActionBar(mViewBinding.topBar);
        ActionBar mActionBar = getSupportActionBar();
        if (mActionBar != null) {
            mActionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Devices at Lollipop or lower are refused. The OK button closes the activity, and the
        // return skips isNeedSetPass so no gesture screen is started.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            mSdkVersionAlertDialog = new AlertDialog.Builder(this)
                    .setTitle(getResources().getString(R.string.dialog_hint))
                    .setMessage(getResources().getString(R.string.sdk_low_warn))
                    .setPositiveButton(getResources().getString(R.string.dialog_ensure), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mSdkVersionAlertDialog.dismiss();
                            ActivityManager.removeActivity(AppLockActivity.this);
                        }
                    }).create();
            mSdkVersionAlertDialog.show();
            return;
        }

        isNeedSetPass();
    }

    /**
     * 初始化界面
     */
    public void initPages() {
        // The type strings tell each AppLockFragment which app group to list. They must stay in
        // the same order as the titles set below.
        fragments.add(new AppLockFragment().setType("system_type"));
        fragments.add(new AppLockFragment().setType("user_type"));

        // Titles carry the current count, e.g. a label plus "(12)" when AppInfoManager reports 12
        // system apps at the moment this runs.
        mTitle[0] = getResources().getString(R.string.tab_app_system) +
                "(" + AppInfoManager.getInstance().getAllSystemApp().size() + ")";
        mTitle[1] = getResources().getString(R.string.tab_app_user) +
                "(" + AppInfoManager.getInstance().getAllUserApp().size() + ")";

        fragmentPagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragments, mTitle);

        // A limit of 2 keeps both tabs attached, so switching tabs does not recreate either
        // fragment.
        mViewBinding.lockVp.setOffscreenPageLimit(2);
        mViewBinding.lockVp.setAdapter(fragmentPagerAdapter);
        mViewBinding.lockTab.setupWithViewPager(mViewBinding.lockVp);
    }

    /**
     * Outcome of the verification screen: isFinish true closes this activity, otherwise
     * verification passed and the tabs are built.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishThis(final WrongVerifyEvent event) {
        if (event.isFinish()) {
            ActivityManager.removeActivity(this);
        } else {
            initPages();
        }
    }

    /**
     * Outcome of the password-setup flow: an initial event builds the tabs. Any other event asks
     * whether to set a password, and refusing closes the activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setPassSucceed(PageInitEvent event) {
        if (event.isInitial()) {
            initPages();
        } else {
            //提醒用户是否设置密码
            mNoPassDialog = new AlertDialog.Builder(this)
                    .setTitle(getResources().getString(R.string.dialog_hint))
                    .setMessage(getResources().getString(R.string.no_pass))
                    .setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mNoPassDialog.dismiss();
                            startActivity(new Intent(AppLockActivity.this, GestureSetActivity.class));
                        }
                    }).setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mNoPassDialog.dismiss();
                            // 未设置密码直接关闭
                            ActivityManager.removeActivity(AppLockActivity.this);
                        }
                    }).create();
            mNoPassDialog.show();
        }
    }

    /**
     * Reads "has_set_gesture" (default false) to choose between verifying an existing gesture and
     * creating a new one.
     */
    private void isNeedSetPass() {
        boolean hasSetGesture = SharePreferenceUtils.getBoolean(this, "has_set_gesture", false);

        if (hasSetGesture) {
            // Posting on a Handler defers the launch until after initActivity has returned; the 10
            // ms delay is the only wait.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(AppLockActivity.this, GestureVerifyActivity.class);
                    // Extras tell the verify screen which package is being unlocked and that the
                    // request comes from this screen itself.
                    intent.putExtra("lock_pack_name", "com.mdhlkj.antivirus.four.guonei2");
                    intent.putExtra("lock_from", "lock_from_self");
                    startActivity(intent);
                }
            }, 10);
        } else {
            // Goes straight to gesture setup when usage access is already granted or
            // LockUtil.hasUsageAccessSettings returns false. The permission dialog appears only when both
            // checks fail.
            if (LockUtil.isStatAccessPermissionSet(this) || !LockUtil.hasUsageAccessSettings(this)) {
                startActivity(new Intent(this, GestureSetActivity.class));
            } else {
                mPermissionDialog = new AlertDialog.Builder(this)
                        .setTitle(getResources().getString(R.string.lock_permission_hint))
                        .setMessage(getResources().getString(R.string.lock_permission_explanation))
                        .setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                                startActivityForResult(intent, RESULT_ACTION_USAGE_ACCESS_SETTINGS);
                            }
                        }).setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mPermissionDialog.dismiss();
                                ActivityManager.removeActivity(AppLockActivity.this);
                            }
                        }).setCancelable(false).create();
                mPermissionDialog.show();
            }
        }
    }

    @Override
    protected void setListener() {

    }

    /**
     * resultCode is not consulted; the permission is re-read through LockUtil. If it is still
     * missing, a toast is shown and the activity closes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == RESULT_ACTION_USAGE_ACCESS_SETTINGS) {
            if (LockUtil.isStatAccessPermissionSet(this)) {
                startActivity(new Intent(this, GestureSetActivity.class));
            } else {
                ToastUtils.showToast(this, getResources().getString(R.string.no_lock_permission));
                ActivityManager.removeActivity(this);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up arrow closes the activity, but true is returned for every item, so no
        // selection reaches the superclass.
        if (item.getItemId() == android.R.id.home) {
            ActivityManager.removeActivity(this);
        }
        return true;
    }

    /**
     * A new dialog is created on every call, sized to the full screen width. Its search text is
     * cleared after show, so no earlier query remains.
     */
    public void searchApps(View view) {
        mSearchDialog = new AppSearchDialog(this);
        mSearchDialog.setDialogWidth(ScreenUtils.getScreenWidth(this));
        mSearchDialog.show();
        mSearchDialog.clearSearchContent();
    }
}
