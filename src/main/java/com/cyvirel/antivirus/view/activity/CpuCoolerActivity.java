/*
 * Binds CleanerService when created and, once connected, asks it for a process scan with this
 * screen as listener. Progress for each process is ignored; only the completed list is used. That
 * list is drawn as rows with a slide-in animation, and COOL_TIME later the same list decides which
 * packages to stop before the result page replaces this one. The service stays bound until
 * onDestroy.
 */
package com.cyvirel.antivirus.view.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvirel.antivirus.R;
import com.cyvirel.antivirus.bean.AppProcessInfo;
import com.cyvirel.antivirus.databinding.ActivityCpuCoolerBinding;
import com.cyvirel.antivirus.service.CleanerService;
import com.cyvirel.base_module.ActivityManager;
import com.cyvirel.base_module.base_class.BaseActivity;

import java.util.List;

/**
 * CPU cooler: scans the running processes through CleanerService and shows them while cooling
 * (COOL_TIME), then stops the background ones (importance SERVICE or less important) and opens
 * ResultActivity with type 2.
 */
public class CpuCoolerActivity extends BaseActivity<ActivityCpuCoolerBinding> implements ServiceConnection,
        CleanerService.OnScanProcessListener {
    /**
     * Delay in milliseconds between showing the process list and stopping the processes.
     */
    private static final long COOL_TIME = 3000;

    private android.app.ActivityManager mActivityManager;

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
        return R.layout.activity_cpu_cooler;
    }

    @Override
    protected void initActivity(Bundle savedInstanceState) {
        setTitle(R.string.av_cpu_cooler);
        mViewBinding.setVariable(9, this);
        // Fully qualified because the ActivityManager imported here is the module's screen stack,
        // not the system service.
        mActivityManager = (android.app.ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        bindService(new Intent(this, CleanerService.class), this, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the bindService in initActivity.
        unbindService(this);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        ((CleanerService.CleanerServiceBinder) binder).getService().scanProcess(this);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }

    @Override
    public void onScanProgressUpdated(Context context, int current, int max, AppProcessInfo appProcessInfo) {
    }

    @Override
    public void onScanProcessCompleted(Context context, final List<AppProcessInfo> processListInfo) {
        // The count is the scanned list's size; this app's own process is never in it.
        mViewBinding.coolerState.setText(getString(R.string.av_cooler_cooling, processListInfo.size()));
        for (AppProcessInfo info : processListInfo) {
            // Inflated without attaching so each row gets the container's layout params, then
            // added by hand.
            View view = getLayoutInflater().inflate(R.layout.view_app_cache_item, mViewBinding.processContainer, false);
            ((ImageView) view.findViewById(R.id.app_icon)).setImageDrawable(info.icon);
            ((TextView) view.findViewById(R.id.app_name)).setText(info.appName);
            mViewBinding.processContainer.addView(view);
        }
        mViewBinding.processContainer.setLayoutAnimation(new LayoutAnimationController(
                AnimationUtils.loadAnimation(this, R.anim.translate_left_in)));
        mViewBinding.processContainer.startLayoutAnimation();
        mViewBinding.processContainer.postDelayed(new Runnable() {
            @Override
            public void run() {
                // If the screen was left during the delay, nothing is stopped and no result page
                // opens.
                if (isFinishing()) {
                    return;
                }
                for (AppProcessInfo info : processListInfo) {
                    // Larger importance values mean less important processes. Foreground (100) and
                    // visible (200) are spared, while service (300) and cached (400) are stopped.
                    if (info.importance >= android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE) {
                        mActivityManager.killBackgroundProcesses(info.packName);
                    }
                }
                Intent intent = new Intent(CpuCoolerActivity.this, ResultActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
                ActivityManager.removeActivity(CpuCoolerActivity.this);
            }
        }, COOL_TIME);
    }
}
