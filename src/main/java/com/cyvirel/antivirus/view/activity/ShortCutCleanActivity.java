/*
 * Runs a standalone boost screen launched without the base activity class: it draws under
 * transparent system bars, spins an image, and asks the system to kill background processes when
 * the spin starts. When the 5-second spin ends it shows a completion toast and finishes itself one
 * second later with a scale and fade transition.
 */
package com.cyvirel.antivirus.view.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.cyvirel.antivirus.R;
import com.cyvirel.base_module.base_utils.LogUtils;
import com.cyvirel.base_module.base_utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Implements the animation listener itself, so the rotation's start and end drive the kill step
 * and the exit.
 */
public class ShortCutCleanActivity extends AppCompatActivity implements Animation.AnimationListener {
    private ImageView mCleanIm;
    private RotateAnimation mRotateAnimation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
//        Status bar's translucence setting
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // On KitKat only, the status bar is made translucent with a window flag, because
            // transparent bar colors need Lollipop.
            WindowManager.LayoutParams winParams = getWindow().getAttributes();
            winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            getWindow().setAttributes(winParams);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets the layout extend under the status and navigation bars, which are then made
            // fully transparent.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |  View
                    .SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setNavigationBarColor(Color.TRANSPARENT);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            if (getSupportActionBar() != null) {
                getSupportActionBar().hide();
            }
        }

//        Screen orientation setting
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // The screen is locked to portrait only on versions before Android O.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.activity_short_cut_clean);

        mCleanIm = findViewById(R.id.clean_im);

        // 5400 degrees is 15 full turns (5400 / 360) about the image center, run at a constant
        // speed over 5 seconds.
        mRotateAnimation = new RotateAnimation(0f, 5400f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mRotateAnimation.setDuration(5 * 1000);
        mRotateAnimation.setInterpolator(new LinearInterpolator());
        mCleanIm.startAnimation(mRotateAnimation);
        // The listener is attached before the first frame is drawn, so onAnimationStart still
        // fires for this run.
        mRotateAnimation.setAnimationListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any toast still showing when the screen closes.
        ToastUtils.cancelToast();
    }

    @Override
    public void onAnimationStart(Animation animation) {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> infoList = am.getRunningAppProcesses();

        if (infoList != null) {
            for (ActivityManager.RunningAppProcessInfo info : infoList) {
                LogUtils.e("processName: " + info.processName + ", importance: " + info.importance);

                // Foreground has the smallest importance value, so every listed process passes
                // this check.
                if (info.importance >= ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    String[] pkgList = info.pkgList;

                    for (String pkg : pkgList) {
                        // As in the memory clean screen, one fixed package name is never passed to
                        // killBackgroundProcesses.
                        if (!TextUtils.equals(pkg, "com.mdhlkj.antivirus.four.guonei2")) {
                            am.killBackgroundProcesses(pkg);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        ToastUtils.showToast(this, getResources().getString(R.string.boost_completed));

        // The Rx timer emits off the main thread, so finish and overridePendingTransition are
        // moved back to the main thread.
        Observable.timer(1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                // The pending transition must be set right after finish() to replace the default
                // exit animation.
                finish();
                overridePendingTransition(R.anim.scale_alpha_in, R.anim.scale_alpha_out);
            }
        });
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
