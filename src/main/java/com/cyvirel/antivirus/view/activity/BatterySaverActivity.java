/*
 * Battery-saver screen. It shows the live battery level from BatteryEvent and lists up to nine
 * user apps loaded through greenDAO, sorted by lock time, with a slide-in animation while the
 * scroll view follows. Tapping clean slides the rows out, hides the list and the button, starts a
 * 30-second countdown keyed by TAG, opens ResultActivity with type 5 and closes. CodeEvent ticks
 * for the same TAG can also open the result screen, while canScanning ensures this happens once.
 * The battery receiver registered at start is released in onDestroy.
 */
package com.cyvirel.antivirus.view.activity;

import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvirel.antivirus.R;
import com.cyvirel.antivirus.bean.AppInfo;
import com.cyvirel.antivirus.databinding.ActivityBatterySaverBinding;
import com.cyvirel.antivirus.entity.AppInfoEntity;
import com.cyvirel.antivirus.entity.AppInfoEntityDao;
import com.cyvirel.antivirus.event.BatteryEvent;
import com.cyvirel.antivirus.event.CodeEvent;
import com.cyvirel.antivirus.util.BatteryUtil;
import com.cyvirel.antivirus.util.GreenDaoUtil;
import com.cyvirel.antivirus.util.TimeCountDownUtil;
import com.cyvirel.base_module.ActivityManager;
import com.cyvirel.base_module.base_class.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BatterySaverActivity extends BaseActivity<ActivityBatterySaverBinding> {
    /**
     * Key for the countdown timer and filter for CodeEvent, so ticks from timers registered under
     * other tags are ignored.
     */
    public static final String TAG = BatterySaverActivity.class.getSimpleName();
    /**
     * Guard so ResultActivity is launched at most once. Both launch paths clear it before or while
     * jumping away.
     */
    private boolean canScanning = true;
    private SimpleDateFormat simpleDateFormat;
    /**
     * Running count of rows added, shown in saveCount while the list is built.
     */
    private int totalProcess;
    /**
     * Apps loaded from the database; inflateData sorts this list in place and reads rows from the
     * front.
     */
    List<AppInfoEntity> appInfoEntities;

    @Override
    protected boolean enableTransparentStatus() {
        return false;
    }

    @Override
    protected boolean enableEventBus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_battery_saver;
    }

    @Override
    protected void initActivity(Bundle savedInstanceState) {
        // Registers a 30 000 ms countdown with a 1000 ms step under TAG. It is only started in
        // clean().
        TimeCountDownUtil.getInstance().setTimers(30 * 1000, 1000, TAG);
        appInfoEntities = new ArrayList<>();
        // Binding variable id 7 receives this activity for the layout's expressions.
        mViewBinding.setVariable(7, this);
        setSupportActionBar(mViewBinding.toolBar);
        ActionBar mActionBar = getSupportActionBar();
        if (mActionBar != null) {
            mActionBar.setDisplayHomeAsUpEnabled(true);
        }
        mViewBinding.collapsingToolbar.setTitle("");
        mActionBar.setTitle("");
        // Paired with BatteryUtil.unregister in onDestroy. Its events arrive in
        // onBatteryChangeedEvent.
        BatteryUtil.registerBatteryReceiver(this);
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // At most 15 rows with UserApp == true. inflateData runs only when the query returns a
        // list.
        List<AppInfoEntity> list = GreenDaoUtil.getInstance().getDaoSession().getAppInfoEntityDao().queryBuilder().where(AppInfoEntityDao.Properties.UserApp.eq(true)).limit(15).list();
        if (list != null) {
            appInfoEntities.addAll(list);
            inflateData();
        }
    }

    @Override
    protected void setListener() {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                ActivityManager.removeActivity(this);
                break;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BatteryUtil.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBatteryChangeedEvent(BatteryEvent event) {
        // Multiplying before dividing keeps integer precision. For example, level 45 and scale 50
        // give 4500 / 50 = 90, whereas 45 / 50 * 100 would give 0.
        int power = event.batteryChangedBean.level * 100 / event.batteryChangedBean.scale;
        mViewBinding.batteryView.setPower(power);
        mViewBinding.batteryView.setPluged(event.batteryChangedBean.pluged);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCodeEvent(CodeEvent event) {
        // A non-zero tick for this TAG opens the result screen once, because canScanning is
        // cleared first. A tick with time 0 re-arms the guard.
        if (TextUtils.equals(TAG, event.tag)) {
            if (event.time != 0) {
                if (canScanning) {
                    canScanning = false;
                    Intent intent = new Intent(this, ResultActivity.class);
                    intent.putExtra("type", 5);
                    startActivity(intent);
                    ActivityManager.removeActivity(this);
                }
            } else {
                canScanning = true;
            }
        }
    }

    /**
     * Builds the row views from appInfoEntities, then runs the entrance animation. The progress
     * area is hidden and the app bar collapsed first.
     */
    private void inflateData() {
        mViewBinding.lltProgress.setVisibility(View.GONE);
        mViewBinding.appBar.setExpanded(false, true);
        //按照锁定时间升序排序
        Collections.sort(appInfoEntities, new Comparator<AppInfoEntity>() {
            @Override
            public int compare(AppInfoEntity o1, AppInfoEntity o2) {
                return Long.compare(o1.getLockTime(), o2.getLockTime());
            }
        });
        // show a random number (5 to 9) of apps
        int value = (int) (Math.random() * 5) + 5;
        if (value == 0) value = 1;
        // Stops at whichever is smaller, value or the list size. With 3 loaded apps and value 8,
        // only 3 rows are added.
        for (int i = 0; i < value && i < appInfoEntities.size(); i++) {
            totalProcess++;
            mViewBinding.saveCount.setText(totalProcess + " " + getResources().getString(R.string.save_app_count));
            final AppInfoEntity entity = appInfoEntities.get(i);
            View view = getLayoutInflater().inflate(R.layout.view_app_cache_item, mViewBinding.lltProcessContainer, false);
            ImageView ivIcon = view.findViewById(R.id.app_icon);
            TextView tvTitle = view.findViewById(R.id.app_name);
            TextView tvCache = view.findViewById(R.id.app_size);

            ivIcon.setImageDrawable(entity.getIconDrawable(this));
            tvTitle.setText(entity.getAppName());
            // A lock time of 0 or less leaves the subtitle blank. Otherwise the hint is followed
            // by the date in yyyy-MM-dd form.
            if (entity.getLockTime() <= 0) {
                tvCache.setText("");
            } else {
                tvCache.setText(getResources().getString(R.string.save_app_use_hint) + " " + simpleDateFormat.format(entity.getLockTime()));
            }
            mViewBinding.lltProcessContainer.addView(view);

            // Each row asks for confirmation, then passes its own captured package name to
            // uninstallApp.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(BatterySaverActivity.this);
                    builder.setMessage(R.string.dialog_del_message);
                    builder.setPositiveButton(R.string.dialog_confirm, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            uninstallApp(entity.getPackName());
                        }
                    });
                    builder.setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }
            });
        }
        //第一次进来的动画效果
        Animation animation = AnimationUtils.loadAnimation(BatterySaverActivity.this, R.anim.translate_left_in);
        LayoutAnimationController lac = new LayoutAnimationController(animation);
        // Total length of the staggered slide-in: one child's duration times the number of
        // children. It is reused below so the scroll lasts as long.
        final long duration = animation.getDuration() * mViewBinding.lltProcessContainer.getChildCount();
        //define the order, index for the first one, reverse for reverse direction
        // try different order to realize amazing effect
        lac.setOrder(LayoutAnimationController.ORDER_NORMAL);
        //set the controller to layout container
        mViewBinding.lltProcessContainer.setLayoutAnimation(lac);
        //start layout animation, it will affect all the descendants
        mViewBinding.lltProcessContainer.startLayoutAnimation();

        mViewBinding.lltProcessContainer.setLayoutAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Scrolls svCache from 0 to the container height at a linear rate alongside the
                // rows appearing. Each scrollTo is posted to the scroll view's queue.
                ValueAnimator valueAnimator = ValueAnimator.ofInt(0, mViewBinding.lltProcessContainer.getHeight());
                valueAnimator.setDuration(duration);
                valueAnimator.setInterpolator(new LinearInterpolator());
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        final int value = (Integer) animation.getAnimatedValue();
                        mViewBinding.svCache.post(new Runnable() {
                            @Override
                            public void run() {
                                mViewBinding.svCache.scrollTo(0, value);
                            }
                        });
                    }
                });
                valueAnimator.start();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Looks up one app by package name. It is added only if it is a user app and not the excluded
     * package.
     */
    private void refreshData(AppInfo appInfo) {
        AppInfoEntity entity = GreenDaoUtil.getInstance().getDaoSession().getAppInfoEntityDao().queryBuilder().where(AppInfoEntityDao.Properties.PackName.eq(appInfo.getPackName())).unique();
        if (entity != null && entity.getUserApp() && !entity.getPackName().equals("com.mdhlkj.antivirus.four.guonei2")) {
            appInfoEntities.add(entity);
        }
    }

    private void uninstallApp(String pkgName) {
    }

    /**
     * Reset so the per-child callback starts hiding from child index 0 again.
     */
    public void clean(View view) {
        delCount = 0;
        Animation animation = AnimationUtils.loadAnimation(BatterySaverActivity.this, R.anim.translate_right_out);
        LayoutAnimationController lac = new LayoutAnimationController(animation);
        //define the order, index for the first one, reverse for reverse direction
        // try different order to realize amazing effect
        lac.setOrder(LayoutAnimationController.ORDER_NORMAL);
        //set the controller to layout container
        mViewBinding.lltProcessContainer.setLayoutAnimation(lac);
        //start layout animation, it will affect all the descendants
        mViewBinding.lltProcessContainer.startLayoutAnimation();
        // The listener is attached after the layout animation starts. Each end callback hides the
        // child at delCount and lowers the shown count, e.g. with 8 children, 3 ended animations
        // leave "5" in saveCount.
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mViewBinding.lltProcessContainer.getChildAt(delCount).setVisibility(View.INVISIBLE);
                delCount++;
                mViewBinding.saveCount.setText(mViewBinding.lltProcessContainer.getChildCount() - delCount + " " + getResources().getString(R.string.save_app_count));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Runs after all rows have slid out. It hides the list, slides the clean button away, then
        // jumps to the result screen.
        mViewBinding.lltProcessContainer.setLayoutAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mViewBinding.lltProcessContainer.setVisibility(View.GONE);
                Animation cleanButtonAnimation = AnimationUtils.loadAnimation(BatterySaverActivity.this, R.anim.translate_bottom_out);
                cleanButtonAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        mViewBinding.clean.setVisibility(View.GONE);
                        // Cleared after being set to GONE so the finished animation is no longer
                        // held on the view.
                        mViewBinding.clean.clearAnimation();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                mViewBinding.clean.startAnimation(cleanButtonAnimation);
                // Cleared before the timer starts, so its ticks cannot launch a second
                // ResultActivity from onCodeEvent.
                canScanning = false;
                TimeCountDownUtil.getInstance().getTimers(TAG).start();
                Intent intent = new Intent(BatterySaverActivity.this, ResultActivity.class);
                intent.putExtra("type", 5);
                startActivity(intent);
                ActivityManager.removeActivity(BatterySaverActivity.this);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Index of the next row to hide, shared between clean() and its animation callbacks.
     */
    int delCount = 0;
}
