/*
 * Lists the user-installed apps in a RecyclerView with ad entries mixed in, and opens the system
 * details page for a tapped entry. initData starts MyRunnable, which reads the packages on a
 * worker thread, splits them into user and system lists and posts message 0. The handler then
 * calls initRecyclerView on the main thread. initRecyclerView inserts ad AppInfo objects into
 * userAppInfos, hands that same list to SoftManageAdapter and sets the tap listener. The toolbar
 * back button finishes the activity.
 */
package com.ry.imso.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ry.imso.R;
import com.ry.imso.entity.AppInfo;
import com.ry.imso.ui.adapter.SoftManageAdapter;
import com.ry.imso.ui.base.BaseActivity;
import com.ry.imso.util.PhoneTool;

import java.util.ArrayList;
import java.util.List;

public class SoftwareActivity extends BaseActivity {


    /**
     * MyRunnable fills these on the worker thread. userAppInfos later also holds the inserted ad
     * entries, so its indexes include them.
     */
    private List<AppInfo> userAppInfos;
    private List<AppInfo> systemAppInfos;
    private List<AppInfo> infos;

    @BindView(R.id.toolbar_onBack)
    ImageView mBarBack;
    @BindView(R.id.toolbar_title)
    TextView mBarTitle;
    @BindView(R.id.rl_tool_layout)
    RelativeLayout rlToolLayout;

    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;

    private SoftManageAdapter mSoftManageAdapter;

    private int adFlg = 1;  // 混合广告时交替使用的广告类型（1 或 2）

    public static int FIRST_AD_POSITION = 1;  //代表广告开始出现的位置
    public static int ITEMS_PER_AD = 5;       //代表广告出现的间隔

    /**
     * Main-thread handler. Message 0 means the scan finished and userAppInfos is ready.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                initRecyclerView();
            }
        }
    };

    @Override
    protected int getContentId() {
        return R.layout.activity_unstall_soft;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        userAppInfos = new ArrayList<>();
        systemAppInfos = new ArrayList<>();
        // MyRunnable replaces both lists with fresh ones before filling them.
        new Thread(new MyRunnable()).start();
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        mBarBack.setImageResource(R.drawable.icon_back_black);
        mBarTitle.setText(R.string.clear_soft);
        rlToolLayout.setBackgroundColor(Color.WHITE);
    }

    @OnClick(R.id.toolbar_onBack)
    public void onViewClicked() {
        finish();
    }


    class MyRunnable implements Runnable {
        @Override
        public void run() {
            SoftwareActivity.this.infos = PhoneTool.getPackages(SoftwareActivity.this);
            userAppInfos = new ArrayList<AppInfo>();
            systemAppInfos = new ArrayList<AppInfo>();

            // Each app goes to exactly one list by its userApp flag, and only userAppInfos is
            // shown.
            for (AppInfo a : SoftwareActivity.this.infos) {
                if (a.userApp) {
                    userAppInfos.add(a);
                } else {
                    systemAppInfos.add(a);
                }
            }

            // Hands control back to the main thread, and views are touched only in the handler.
            mHandler.obtainMessage(0).sendToTarget();
        }
    }

    private void initRecyclerView() {
        // The constant 2 picks the branch that inserts type-2 ad entries.
        switch (2) {

            case 1:

                for (int i = 0; i < userAppInfos.size(); i++) {
                    if (i < 3) {
                        int index = FIRST_AD_POSITION + ITEMS_PER_AD * i;
                        if (index < userAppInfos.size()) {
                            AppInfo app = new AppInfo();
                            app.setType(1);
                            userAppInfos.add(index, app);
                        }
                    }
                }
                break;
            case 2:

                // Insertion points are 1, 6 and 11 (FIRST_AD_POSITION + ITEMS_PER_AD * i for i <
                // 3). Each is used only if it is below the current size, which grows with every
                // insert. With 10 apps, index 1 < 10 gives size 11, index 6 < 11 gives 12, and
                // index 11 < 12 gives 13. With 3 apps, only index 1 fits.
                for (int i = 0; i < userAppInfos.size(); i++) {
                    if (i < 3) {
                        int index = FIRST_AD_POSITION + ITEMS_PER_AD * i;
                        if (index < userAppInfos.size()) {
                            AppInfo app = new AppInfo();
                            app.setType(2);
                            userAppInfos.add(index, app);
                        }
                    }
                }
                break;
            case 3:
                for (int i = 0; i < userAppInfos.size(); i++) {
                    if (i < 3 * 2) {
                        int index = FIRST_AD_POSITION + ITEMS_PER_AD * i;
                        if (index < userAppInfos.size()) {
                            AppInfo app = new AppInfo();
                            app.setType(adFlg);
                            if (adFlg == 1) {
                                adFlg = 2;
                            } else {
                                adFlg = 1;
                            }
                            userAppInfos.add(index, app);
                        }
                    }
                }

                break;
            default:
                break;

        }

        // The adapter receives userAppInfos itself, ad entries included.
        mSoftManageAdapter = new SoftManageAdapter(this, userAppInfos);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mSoftManageAdapter);

        mSoftManageAdapter.notifyDataSetChanged();

        mSoftManageAdapter.notifyDataSetChanged();
        // With no entries the hint shows a no-data message, and otherwise it is hidden.
        if (userAppInfos.size() == 0) {
            mTvHint.setText("暂无应用数据");
        } else {
            mTvHint.setVisibility(View.INVISIBLE);
        }

        mSoftManageAdapter.setListener(new SoftManageAdapter.OnClickListener() {
            @Override
            public void onClick(int position) {
                // The tapped position is looked up in userAppInfos, the list given to the adapter.
                viewAppDetail(userAppInfos.get(position));
            }
        });
    }


    /**
     * 打开软件信息
     */
    private void viewAppDetail(AppInfo appInfo) {
        // Opens the system settings page for the entry's package name.
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + appInfo.getPackagename()));
        startActivity(intent);
    }

    /**
     * Hint view that initRecyclerView uses to show the no-data message or to hide it.
     */
    @BindView(R.id.tv_hint)
    TextView mTvHint;
}
