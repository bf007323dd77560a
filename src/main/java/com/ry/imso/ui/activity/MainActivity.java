/*
 * Shows the main cleaner screen. A random score from Tool.createRandomNum sets the progress ring
 * and the hint text. After a confirmation dialog, the clean button starts a Timer whose background
 * thread posts message 1 to mHandler every 100 ms. The handler raises the shared progress field on
 * the main thread until it passes 100, then stops the timer and posts message 2, which shows the
 * final value and changes the button label. The other tiles open their own activities, and back
 * must be pressed twice within two seconds to reach the exit dialog.
 */
package com.ry.imso.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ry.imso.R;
import com.ry.imso.ad.activity.TuiaActivity;
import com.ry.imso.ad.util.Constants;
import com.ry.imso.ad.util.SharedPreUtils;
import com.ry.imso.news.fragment.NewsActivity;
import com.ry.imso.ui.base.BaseActivity;
import com.ry.imso.ui.dialog.CommonDialog;
import com.ry.imso.ui.dialog.UserPolicyDialog;
import com.ry.imso.ui.view.CircularProgressView;
import com.ry.imso.util.Tool;

import java.util.Timer;
import java.util.TimerTask;

import pl.droidsonroids.gif.GifImageView;

public class MainActivity extends BaseActivity {
    @BindView(R.id.pb)
    CircularProgressView mProgressbar;
    @BindView(R.id.tv_progress)
    TextView mTvProgress;
    @BindView(R.id.tv_hit)
    TextView mTvHit;
    @BindView(R.id.btn_cleanAll)
    Button mBtnCleanAll;
    @BindView(R.id.iv_xuanfu)
    GifImageView ivXuanfu;

    private Button mBtnSoft;
    private Timer mTimer;
    /**
     * Seeded by initData and advanced by mHandler. It is only touched on the main thread, because
     * the timer thread just posts messages.
     */
    private int progress;
    private boolean isShowDaialog = false;

    /**
     * Created on the main thread while the activity is constructed, so it handles messages on the
     * main looper. That is what lets the timer's background thread drive view updates, which may
     * only happen on the main thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    int step = Tool.createRandomNum(2, 2);
                    progress += step;
                    // Past 100 the value is clamped for display, then lowered by a second random
                    // amount that message 2 shows 1.5 s later. For example, 99 plus a step of 2
                    // gives 101, shown as 100; minus 6 leaves 94 for the final display.
                    if (progress > 100) {
                        progress = 100;
                        mProgressbar.setProgress(progress);
                        mTvProgress.setText(progress + "");
                        int num = Tool.createRandomNum(5, 8);
                        progress -= num;
                        // Cancelling here schedules no further 100 ms ticks, so nothing pushes the
                        // value back up after the final drop.
                        cancelTimer();
                        mHandler.sendEmptyMessageDelayed(2, 1500);
                        return;
                    }
                    mTvProgress.setText(progress + "");
                    mProgressbar.setProgress(progress);
                    break;
                case 2:
                    mTvProgress.setText(progress + "");
                    mProgressbar.setProgress(progress);
                    mTvHit.setText("清理完成，手机很健康");
                    // onViewClicked compares against this exact label to tell that a clean has
                    // already run.
                    mBtnCleanAll.setText("继续优化");
                    new CommonDialog(MainActivity.this, MainActivity.this, "清理完成", null).show();
                    break;
            }
        }
    };

    /**
     * Nulls the field after cancelling because a cancelled Timer cannot accept new tasks;
     * startClearAnimation then builds a fresh one.
     */
    private void cancelTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }


    @Override
    protected int getContentId() {
        return R.layout.activity_home;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The floating GIF entry is shown only when Tool.isDatePass() returns true; tapping it
        // opens TuiaActivity.
        if(Tool.isDatePass()){
            ivXuanfu.setVisibility(View.VISIBLE);
        }else{
            ivXuanfu.setVisibility(View.GONE);
        }
        // Seeds the score, and the checks below pick the hint. For example, 65 falls in the 60 to
        // 69 band and shows R.string.danger; 85 still gets R.string.caton, and only values above
        // 85 get R.string.safe.
        int pro = Tool.createRandomNum(40, 95);
        progress = pro;
        mProgressbar.setProgress(pro);
        mTvProgress.setText(pro + "");
        if (pro < 60) {
            isShowDaialog = true;
            mTvHit.setText(R.string.cation_more);
        }
        if (pro >= 60 && pro < 70) {
            isShowDaialog = true;
            mTvHit.setText(R.string.danger);
        }
        if (pro >= 70 && pro <= 85) {
            isShowDaialog = false;
            mTvHit.setText(R.string.caton);
        }
        if (pro > 85) {
            isShowDaialog = false;
            mTvHit.setText(R.string.safe);
        }
    }

    @OnClick({R.id.btn_cleanAll, R.id.iv_news, R.id.iv_setting, R.id.ll_png, R.id.ll_video, R.id.ll_application,
            R.id.ll_music, R.id.ll_file, R.id.ll_install, R.id.iv_xuanfu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cleanAll:
                // This label test relies on message 2 having set the text. After a finished clean,
                // the button only shows a hint dialog instead of running the animation again.
                if (mBtnCleanAll.getText().toString().equals("继续优化")) {
                    new CommonDialog(MainActivity.this, MainActivity.this, "请选择下列专项进行深度优化", null).show();
                } else {
                    // The animation starts only from the dialog's confirm callback, so cancelling
                    // leaves the timer untouched.
                    new CommonDialog(MainActivity.this, MainActivity.this, "确定要清理吗？", () -> startClearAnimation()).show();
                }
                break;
            case R.id.iv_xuanfu:
                startActivity(new Intent(MainActivity.this, TuiaActivity.class));
                break;
            case R.id.iv_news:
                startActivity(new Intent(MainActivity.this, NewsActivity.class));
                break;
            case R.id.iv_setting:
                startActivity(new Intent(MainActivity.this, SettingActivity.class));
                break;
            case R.id.ll_application:
                startActivity(new Intent(MainActivity.this, SoftwareActivity.class));
                break;
            case R.id.ll_music:
                startActivity(new Intent(MainActivity.this, MusicActivity.class));
                break;
            case R.id.ll_png:
                startActivity(new Intent(MainActivity.this, AlbumActivity.class));
                break;
            case R.id.ll_video:
                startActivity(new Intent(MainActivity.this, VideoActivity.class));
                break;
            case R.id.ll_file:
                startActivity(new Intent(MainActivity.this, BigFileActivity.class));
                break;
            case R.id.ll_install:
                startActivity(new Intent(MainActivity.this, PackageActivity.class));
                break;
        }
    }

    private void startClearAnimation() {
        mTvHit.setText("清理中请稍后");
        // Reuses an existing timer or creates one after cancelTimer cleared it. The task fires
        // first after 100 ms and then every 100 ms.
        if (mTimer == null)
            mTimer = new Timer();

        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer thread, so it only posts message 1 and leaves all view work to
                // mHandler.
                mHandler.obtainMessage(1).sendToTarget();
            }
        }, 100, 100);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // The policy dialog appears on every launch until true is stored under
        // Constants.IS_FIRST_START; a missing key counts as false.
        boolean isAgree = SharedPreUtils.getInstance().getBoolean(Constants.IS_FIRST_START, false);
        if (!isAgree) {
            new UserPolicyDialog(MainActivity.this, null).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Ties the @BindView fields and the @OnClick handler to the inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // A clean still running stops with the screen: no further ticks, and no pending message
        // shows its dialog on the closed window.
        cancelTimer();
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    /**
     * Time of the last back press that showed the toast. Starting at 0 means the first press
     * always lands in the toast branch.
     */
    private long firstTime = 0;

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            long secondTime = System.currentTimeMillis();
            // Presses more than 2000 ms apart only show the toast and restart the window. Presses
            // at t and t+1500 open the exit dialog, while presses at t and t+2500 show the toast
            // twice.
            if (secondTime - firstTime > 2000) {
                Toast.makeText(MainActivity.this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                firstTime = secondTime;
            } else {
                new CommonDialog(MainActivity.this, this, "确定要退出吗？", new CommonDialog.OnClickListener() {
                    @Override
                    public void onClick() {
                        // Ends the whole process rather than just finishing this activity.
                        System.exit(0);
                    }
                }).show();
            }
            // Returning true consumes the back key, so the default handling does not close the
            // activity.
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }
}
