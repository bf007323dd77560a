/*
 * Hosts the app's main screen: three fragments (home, tools, me) in a swipeable pager with icon
 * tabs, set up only after runtime permissions are settled. On creation it counts launches, listens
 * for uninstalled packages and asks for storage and phone-state permissions. A grant, or an older
 * platform, leads to pageInit, which builds the pager, starts LockService and may offer a rating
 * dialog. A denial shows a dialog leading to the settings screen, and returning from there asks
 * again through onActivityResult. Back is handled as a press-twice-to-exit gesture.
 */
package com.cyvirel.antivirus.view.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.cyvirel.antivirus.R;
import com.cyvirel.antivirus.databinding.ActivityMainBinding;
import com.cyvirel.antivirus.db.AppInfoManager;
import com.cyvirel.antivirus.service.LockService;
import com.cyvirel.antivirus.view.fragment.HomeFragment;
import com.cyvirel.antivirus.view.fragment.MeFragment;
import com.cyvirel.antivirus.view.fragment.ToolsFragment;
import com.cyvirel.antivirus.widget.RotateDownPageTransformer;
import com.cyvirel.base_module.ActivityManager;
import com.cyvirel.base_module.PermissionListener;
import com.cyvirel.base_module.base_adapter.BaseFragmentPagerAdapter;
import com.cyvirel.base_module.base_class.BaseActivity;
import com.cyvirel.base_module.base_utils.MiUiUtils;
import com.cyvirel.base_module.base_utils.SharePreferenceUtils;
import com.cyvirel.base_module.base_utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MainActivity extends BaseActivity<ActivityMainBinding> {
    /**
     * Registered in initActivity and unregistered in onDestroy, so package removals are only seen
     * while this activity exists.
     */
    private UninstalledReceiver mReceiver;
    private IntentFilter mFilter;

    /**
     * Set by a first back press and cleared by a 2-second timer; a second press while it is true
     * exits the app.
     */
    private boolean isReadyExit = false;
    /**
     * Order matters: page i shows fragments.get(i) and gets icon tabs[i], so these lists and
     * mTitles must stay the same length and order.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private BaseFragmentPagerAdapter mFragmentAdapter;
    private String[] mTitles = new String[3];
    private int[] tabs = {R.drawable.tab_home, R.drawable.tab_tools, R.drawable.tab_me};

    /**
     * Request code for both settings screens opened from the denial dialog; onActivityResult
     * matches it to ask for permissions again.
     */
    private static final int PERMISSION_GRANT = 1001;

    private AlertDialog mPermissionDialog;
    private AlertDialog mRateDialog;

    @Override
    protected boolean enableTransparentStatus() {
        return false;
    }

    @Override
    protected boolean enableEventBus() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initActivity(Bundle savedInstanceState) {
        fragments.add(new HomeFragment());
        fragments.add(new ToolsFragment());
        fragments.add(new MeFragment());

        mTitles[0] = "";
        mTitles[1] = "";
        mTitles[2] = "";

        // Matches only removals whose data URI uses the "package" scheme, which is how the system
        // reports the removed package name.
        mReceiver = new UninstalledReceiver();
        mFilter = new IntentFilter();
        mFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        mFilter.addDataScheme("package");
        registerReceiver(mReceiver, mFilter);
        // Adds one to the stored launch count on every creation of this activity; pageInit reads
        // it to decide whether to offer the rating dialog.
        SharePreferenceUtils.saveInt(this, "launcher_count", SharePreferenceUtils.getInt(this, "launcher_count") + 1);

        // The pager is not built here; permissionAsk reaches pageInit only after a grant, or at
        // once on versions before Android M.
        permissionAsk();
    }

    /**
     * Android M and later ask at runtime, so pageInit waits for the listener; older versions grant
     * at install and go straight to pageInit.
     */
    private void permissionAsk() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            onRuntimePermissionsAsk(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE},
                    new PermissionListener() {
                        @Override
                        public void onGranted() {
                            pageInit();
                        }

                        @Override
                        public void onDenied(List<String> deniedPermissions) {
                            // The positive button opens a settings screen for result; the negative
                            // button closes every activity and ends the process, so the app never
                            // runs without these permissions.
                            mPermissionDialog = new AlertDialog.Builder(MainActivity.this).setTitle(getResources()
                                    .getString(R.string.dialog_hint))
                                    .setMessage(getResources().getString(R.string.permission_denied_hint))
                                    .setPositiveButton(getResources().getString(R.string.yes), new DialogInterface
                                            .OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // On MIUI the vendor permission editor is tried first,
                                            // and only when some activity resolves that intent;
                                            // otherwise the standard app details screen below is
                                            // used.
                                            if (MiUiUtils.isMiUi(MainActivity.this)) {
                                                Intent miuiIntent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                                                miuiIntent.putExtra("extra_pkgname", getPackageName());
                                                List<ResolveInfo> resolveInfo = getPackageManager()
                                                        .queryIntentActivities(miuiIntent, PackageManager
                                                                .MATCH_DEFAULT_ONLY);
                                                if (resolveInfo.size() > 0) {
                                                    startActivityForResult(miuiIntent, PERMISSION_GRANT);
                                                    return;
                                                }
                                            }

                                            // Opens this app's details page in system settings,
                                            // addressed by a "package:" URI built from this app's
                                            // package name.
                                            Intent intent = new Intent("android.settings" +
                                                    ".APPLICATION_DETAILS_SETTINGS");
                                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                                            intent.setData(uri);
                                            startActivityForResult(intent, PERMISSION_GRANT);
                                        }
                                    }).setNegativeButton(getResources().getString(R.string.no), new DialogInterface
                                            .OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Finishes all tracked activities before
                                            // System.exit(0), so no screen is left on the back
                                            // stack when the process ends.
                                            ActivityManager.finishAll();
                                            System.exit(0);
                                        }
                                    }).create();
                            mPermissionDialog.show();
                        }
                    });
        } else {
            pageInit();
        }
    }

    @SuppressWarnings("ConstantConditions")
    private void pageInit() {
        // Each fragment becomes one page, and mTitles supplies the page titles the TabLayout uses
        // when it creates its tabs.
        mFragmentAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragments, mTitles);

        mViewBinding.mainVp.setAdapter(mFragmentAdapter);
        // A limit of 3 (mTitles.length) keeps all three pages alive while swiping, so fragments
        // are not rebuilt on each switch.
        mViewBinding.mainVp.setOffscreenPageLimit(mTitles.length);
        mViewBinding.mainTab.setupWithViewPager(mViewBinding.mainVp);
        mViewBinding.mainVp.setPageTransformer(true, new RotateDownPageTransformer());

        // Runs after setupWithViewPager, which has created one tab per page; setting icons earlier
        // would find no tabs.
        for (int i = 0; i < tabs.length; i++) {
            TabLayout.Tab tab = mViewBinding.mainTab.getTabAt(i);
            tab.setIcon(tabs[i]);
        }

        // Starts the lock service only when its static flag says it is not already running.
        if (!LockService.isRunning) {
            startService(new Intent(this, LockService.class));
        }

        // Offers the rating prompt on the 3rd, 13th and 23rd launch only, and never again once
        // has_rate is true. For example, a stored count of 13 with has_rate false shows it; a
        // count of 14 does not.
        if ((SharePreferenceUtils.getInt(this, "launcher_count") == 3 || SharePreferenceUtils.getInt(this,
                "launcher_count") == 13 || SharePreferenceUtils.getInt(this, "launcher_count") == 23) &&
                !SharePreferenceUtils.getBoolean(this, "has_rate", false)) {
            // The dialog cannot be cancelled by back or an outside tap, so the user must choose
            // yes or no.
            mRateDialog = new AlertDialog.Builder(this).setTitle(R.string.rate_dialog_hint).setMessage(R.string
                    .rate_dialog_text).setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // has_rate is saved as true before opening the store, so the prompt is not
                    // offered again even if no store app is found.
                    SharePreferenceUtils.saveBoolean(MainActivity.this, "has_rate", true);
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent marketIntent = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        startActivity(marketIntent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                        ToastUtils.showToast(MainActivity.this, getResources().getString(R.string.no_market));
                    }
                }
            }).setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Stores false, so the dialog may come back on a later matching launch count.
                    SharePreferenceUtils.saveBoolean(MainActivity.this, "has_rate", false);
                    mRateDialog.dismiss();
                }
            }).setCancelable(false).create();

            // Shows the rating dialog one second after the pager is set up.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // A window of a destroyed activity has no valid token.
                    if (!isDestroyed()) {
                        mRateDialog.show();
                    }
                }
            }, 1000);
        }
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the settings-screen request code is handled; on return the permission check runs
        // again and either builds the pager or shows the denial dialog again.
        switch (requestCode) {
            case PERMISSION_GRANT:
                permissionAsk();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mReceiver);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Every back press goes to exitBy2Click; super.onKeyDown is not called for any key.
            exitBy2Click();
        }
        return false;
    }

    private void exitBy2Click() {
        // First press: arm the flag, show the exit hint and start a 2-second timer that disarms
        // it. A second press within those 2 seconds takes the else branch.
        if (!isReadyExit) {
            isReadyExit = true;
            ToastUtils.showToast(this, getResources().getString(R.string.exit_toast));
            // The timer is subscribed on the io scheduler and its result delivered on the main
            // thread, where the flag is reset.
            Observable.timer(2, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread
                    ()).subscribe(new Consumer<Long>() {
                @Override
                public void accept(Long aLong) throws Exception {
                    isReadyExit = false;
                }
            });
        } else {
            ActivityManager.finishAll();
            System.exit(0);
        }
    }

    /**
     * Keeps the app-info store in line with the device by deleting the record of any package that
     * is uninstalled.
     */
    class UninstalledReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            // An update sends it too, with EXTRA_REPLACING; that app stays installed.
            if (TextUtils.equals(intent.getAction(), Intent.ACTION_PACKAGE_REMOVED)
                    && !intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
                // Data string has the form "package:<name>"
                String pkgName = intent.getDataString();
                // For "package:example.app", split(":")[1] is "example.app", which is then trimmed
                // and passed to deletePkgByName.
                AppInfoManager.getInstance().deletePkgByName(pkgName.split(":")[1].trim());
            }
        }
    }
}
