/*
 * Runs a memory boost screen: it kills processes of service importance or lower, measures
 * available memory again and shows a result. It takes available and total memory from the starting
 * intent (see startCleanUp). If the last boost was under a minute ago it shows a result fragment
 * at once; otherwise MemoryCleanView runs its animation and calls back onStepOneStart, where
 * processes are killed and a MemCleanEvent is posted, and then onAllEnd. onAllEnd swaps the
 * animation view for the result container with two 2-second animations and saves the boost time
 * that gates the next run.
 */
package com.cyvirel.antivirus.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import com.cyvirel.antivirus.R;
import com.cyvirel.antivirus.databinding.ActivityMemoryCleanBinding;
import com.cyvirel.antivirus.event.MemCleanEvent;
import com.cyvirel.antivirus.util.AppUtil;
import com.cyvirel.antivirus.util.StorageUtil;
import com.cyvirel.antivirus.view.fragment.ResultFragment;
import com.cyvirel.antivirus.widget.MemoryCleanView;
import com.cyvirel.base_module.ActivityManager;
import com.cyvirel.base_module.base_class.BaseActivity;
import com.cyvirel.base_module.base_utils.LogUtils;
import com.cyvirel.base_module.base_utils.ScreenUtils;
import com.cyvirel.base_module.base_utils.SharePreferenceUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MemoryCleanActivity extends BaseActivity<ActivityMemoryCleanBinding> implements MemoryCleanView
        .OnCleanListener {
    /**
     * Start color for the cleaning animation when little memory is free; COLOR_HEAVY is chosen
     * below a free fraction of 0.4.
     */
    private static final int COLOR_LIGHT = Color.parseColor("#FFFFA31C");
    private static final int COLOR_HEAVY = Color.parseColor("#FFFF6754");

    /**
     * Available memory passed in by the caller, used for the start color and for the before/after
     * log.
     */
    private long mAvailBeforeClean;
    /**
     * Available memory read right after processes are killed; onAllEnd derives the shown result
     * from it.
     */
    private long mAvailAfterClean;
    private long mTotalMem;

    /**
     * Slides the cleaning view up and out while fading it; paired with mBottomIn, which brings the
     * result container in from below.
     */
    private AnimationSet mTopOut = new AnimationSet(true);
    private AnimationSet mBottomIn = new AnimationSet(true);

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
        return R.layout.activity_memory_clean;
    }

    @Override
    protected void initActivity(Bundle savedInstanceState) {
        // A missing extra reads as 0.
        mAvailBeforeClean = getIntent().getLongExtra("avail", 0);
        mTotalMem = getIntent().getLongExtra("total", 0);

        // A missing or zero total extra falls back to the device total, so the fraction below is
        // not divided by zero.
        if (mTotalMem == 0) {
            mTotalMem = AppUtil.getTotalMemory(this);
        }

        // Used as the fraction of memory free, e.g. 1.5 GB free of 3 GB gives 0.5. Below 0.4 (over
        // 0.6 in use) the heavy color is chosen.
        float fraction = mAvailBeforeClean * 1.0f / mTotalMem;

        setSupportActionBar(mViewBinding.topBar);
        ActionBar mActionBar = getSupportActionBar();
        if (mActionBar != null) {
            mActionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Run the cleaning animation only if the last boost is more than a minute ago
        if (System.currentTimeMillis() - SharePreferenceUtils.getLong(this, "last_boost") > 60 * 1000) {
            // The view starts its animation through connect(), which later calls onStepOneStart
            // and onAllEnd on this activity.
            mViewBinding.cleanMemory.setStartColor(fraction < 0.4f ? COLOR_HEAVY : COLOR_LIGHT);
            mViewBinding.cleanMemory.connect();
        } else {
            // Within a minute of the last boost nothing is killed; the result fragment is shown at
            // once with a size of 0 and false as its second argument.
            mViewBinding.memClean.setVisibility(View.GONE);
            mViewBinding.memContainer.setVisibility(View.VISIBLE);
            getSupportFragmentManager().beginTransaction().add(R.id.mem_container, ResultFragment
                    .newMemInstance(0, false)).commit();
        }

        // Moves up by a full screen height, from 0 to minus the screen height, so the view ends
        // fully off screen above.
        TranslateAnimation scanTranslate = new TranslateAnimation(0, 0, 0, -ScreenUtils.getScreenHeight(this));
        AlphaAnimation scanAlpha = new AlphaAnimation(1.0f, 0.0f);
        mTopOut.addAnimation(scanTranslate);
        mTopOut.addAnimation(scanAlpha);
        mTopOut.setDuration(2 * 1000);

        // Starts one screen height below its place and ends at offset 0.
        TranslateAnimation inTranslate = new TranslateAnimation(0, 0, ScreenUtils.getScreenHeight(this), 0);
        AlphaAnimation inAlpha = new AlphaAnimation(0.0f, 1.0f);
        mBottomIn.addAnimation(inTranslate);
        mBottomIn.addAnimation(inAlpha);
        mBottomIn.setDuration(2 * 1000);

        // The container must be visible before it can be seen sliding in; it was hidden unless the
        // recent-boost branch ran.
        mTopOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mViewBinding.memContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Hides the cleaning view only after both 2-second animations finish, so only the result
        // remains.
        mBottomIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mViewBinding.memClean.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    protected void setListener() {
        // Routes MemoryCleanView's step callbacks to onStepOneStart and onAllEnd.
        mViewBinding.cleanMemory.setOnCleanListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow removes this activity through the app's ActivityManager; true is returned
        // for every item, so no menu item reaches the default handling.
        if (item.getItemId() == android.R.id.home) {
            ActivityManager.removeActivity(this);
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with connect() in initActivity, telling the cleaning view to stop when the
        // activity goes away.
        mViewBinding.cleanMemory.disConnect();
    }

    /**
     * Opens this screen with the caller's memory figures under the "avail" and "total" extras that
     * initActivity reads.
     */
    public static void startCleanUp(Context context, long availMem, long totalMem) {
        Intent intent = new Intent(context, MemoryCleanActivity.class);
        intent.putExtra("avail", availMem);
        intent.putExtra("total", totalMem);
        context.startActivity(intent);
    }

    @Override
    public void onStepOneStart() {
        // getRunningAppProcesses may return null, which skips the loop and leaves only the
        // measurement below.
        android.app.ActivityManager am = (android.app.ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<android.app.ActivityManager.RunningAppProcessInfo> infoList = am.getRunningAppProcesses();

        if (infoList != null) {
            for (android.app.ActivityManager.RunningAppProcessInfo info : infoList) {
                LogUtils.e("processName: " + info.processName + ", importance: " + info.importance);

                // A larger importance value means less important, so this covers service,
                // background and cached processes, not foreground or visible ones.
                if (info.importance >= android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE) {
                    String[] pkgList = info.pkgList;

                    // Every package hosted by a matching process is asked to be killed except one
                    // fixed package name; killBackgroundProcesses requires the
                    // KILL_BACKGROUND_PROCESSES permission.
                    for (String pkg : pkgList) {
                        if (!TextUtils.equals(pkg, "com.mdhlkj.antivirus.four.guonei2")) {
                            am.killBackgroundProcesses(pkg);
                        }
                    }
                }
            }
        }

        // Measured right after the kill requests, so it shows whatever memory the system has freed
        // by then.
        mAvailAfterClean = AppUtil.getAvailMemory(this);

        LogUtils.e("Total: " + StorageUtil.convertStorage(mTotalMem));
        LogUtils.e("Before Kill Avail Mem is " + mAvailBeforeClean + ", After Kill Avail Mem is " + mAvailAfterClean +
                ", cleanedMem: " + (mAvailAfterClean - mAvailBeforeClean));

        // Broadcasts the new available and total memory so other screens can refresh their memory
        // display.
        EventBus.getDefault().post(new MemCleanEvent(mAvailAfterClean, mTotalMem));
    }

    @Override
    public void onAllEnd(long animTime) {
        mViewBinding.cleanResult.setVisibility(View.VISIBLE);
        AlphaAnimation aa = new AlphaAnimation(0.0f, 1.0f);
        aa.setDuration(500);
        mViewBinding.cleanResult.startAnimation(aa);
        // Passes the memory in use after cleaning, divided by 10: with 3000 total and 1000
        // available after cleaning, (3000 - 1000) / 10 = 200.
        showCleanResult((mTotalMem - mAvailAfterClean) / 10);
        // Recording the time here makes initActivity skip the animation if the screen is opened
        // again within 60 seconds.
        SharePreferenceUtils.saveLong(this, "last_boost", System.currentTimeMillis());
    }

    private void showCleanResult(long memSize) {
        mViewBinding.memClean.startAnimation(mTopOut);
        mViewBinding.memContainer.startAnimation(mBottomIn);

        // commitAllowingStateLoss lets the fragment be added even if the activity state has
        // already been saved when this animation callback arrives.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.mem_container, ResultFragment.newMemInstance(memSize, true)).commitAllowingStateLoss();
    }
}
