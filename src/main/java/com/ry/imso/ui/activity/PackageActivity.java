/*
 * Scans external storage on a background thread for files ending in .apk and lists them along with
 * inserted extra entries. The user can tick entries singly or all at once, and the ticked files
 * are deleted on another background thread. Results come back to the main thread through mHandler:
 * message 1 builds the list after the scan, and message 2 refreshes it three seconds after a
 * deletion. packageList is shared state that the scanner fills, PackageManageAdapter shows and
 * deleteFile prunes, while chooseSize counts ticked entries for the chosen/total hint.
 */
package com.ry.imso.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ry.imso.R;
import com.ry.imso.entity.Package;
import com.ry.imso.ui.adapter.PackageManageAdapter;
import com.ry.imso.ui.base.BaseActivity;
import com.ry.imso.ui.dialog.CommonDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 安装包清理
 */
public class PackageActivity extends BaseActivity {
    @BindView(R.id.toolbar_onBack)
    ImageView mBarBack;
    @BindView(R.id.toolbar_title)
    TextView mBarTitle;
    @BindView(R.id.rl_tool_layout)
    RelativeLayout rlToolLayout;
    @BindView(R.id.tv_quan)
    TextView mTvQuan;
    @BindView(R.id.checkbox_all_choose)
    CheckBox mCheckboxAllChoose;
    @BindView(R.id.btn_cleanAll)
    Button mBtnCleanAll;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_hint)
    TextView mTvHint;
    private PackageManageAdapter mPackageManageAdapter;
    /**
     * Set in onDestroy and polled throughout the scan, so the walk stops early and no message 1 is
     * posted after the activity is gone.
     */
    private volatile boolean stopThread = false;
    /**
     * Next entry type to insert; only the AD_TYPE 3 branch reads it, flipping between 1 and 2
     * after each insertion.
     */
    private int adFlg = 1;
    /**
     * Filled by MyRunnable and handed to PackageManageAdapter, so the positions the adapter
     * reports are indices into this list.
     */
    private List<Package> packageList = new ArrayList<>();
    private String[] packages = {".apk"};//安装包格式
    private int chooseSize = 0;//选择的文件数量
    private boolean isAllChoose = false;//是否全选标记
    @BindView(R.id.tv_choose_hint)
    TextView mTvChooseHint;

    /**
     * 第一个广告位置
     */
    public static int FIRST_AD_POSITION = 1;

    /**
     * 除第一个广告外，多少条数据展示一个广告
     */
    public static int ITEMS_PER_AD = 5;

    /**
     * 列表中广告的插入方式
     */
    private static final int AD_TYPE = 2;

    /**
     * Created on the thread that constructs the activity, so both cases run on the main thread,
     * where views may be touched.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    initListView();
                    break;
                case 2:
                    // Runs 3000 ms after deleteFile has removed the ticked items; the count goes
                    // back to 0 because every ticked item is gone.
                    mPackageManageAdapter.notifyDataSetChanged();
                    chooseSize = 0;
                    isAllChoose = false;
                    mCheckboxAllChoose.setChecked(false);
                    mTvChooseHint.setText(chooseSize + "/" + packageList.size());

                    new CommonDialog(PackageActivity.this,PackageActivity.this, "清理完成", null).show();
                    break;
            }
        }
    };

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The scan walks the whole storage tree, so it runs off the main thread and reports back
        // with message 1.
        new Thread(new MyRunnable()).start();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mBarBack.setImageResource(R.drawable.icon_back_black);
        mBarTitle.setText(R.string.clear_packages);
        rlToolLayout.setBackgroundColor(Color.WHITE);

        // Disabled until initListView has built the list, because onViewClicked uses
        // mPackageManageAdapter, which is null before then.
        mTvQuan.setEnabled(false);
        mCheckboxAllChoose.setEnabled(false);
        mBtnCleanAll.setEnabled(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Makes MyRunnable stop at its next check; a scan that has already finished is unaffected.
        // A pending message 2 is dropped.
        stopThread = true;
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 加载ListView
     */
    private void initListView() {
        // With AD_TYPE 2 only the second branch runs: for i of 0, 1 and 2 a type 2 entry goes to
        // index 1, 6 and 11, each only while that index is below the current size. With 8
        // packages, inserts land at 1 (size 9) and 6 (size 10); 11 is not below 10, so nothing is
        // added there.
        for (int i = 0; i < packageList.size(); i++) {
            if (AD_TYPE == 1) {
                if (i < 3) {
                    int position = FIRST_AD_POSITION + ITEMS_PER_AD * i;
                    if (position < packageList.size()) {
                        Package o = new Package();
                        o.setType(1);
                        o.setFile(new File(""));
                        packageList.add(position, o);
                    }
                }
            } else if (AD_TYPE == 2) {
                if (i < 3) {
                    int position = FIRST_AD_POSITION + ITEMS_PER_AD * i;
                    if (position < packageList.size()) {
                        Package o = new Package();
                        o.setType(2);
                        o.setFile(new File(""));
                        packageList.add(position, o);
                    }
                }
            } else if (AD_TYPE == 3) {
                if (i < 6) {
                    int position = FIRST_AD_POSITION + ITEMS_PER_AD * i;
                    if (position < packageList.size()) {
                        Package o = new Package();
                        o.setType(adFlg);
                        o.setFile(new File(""));
                        if (adFlg == 1) {
                            adFlg = 2;
                        } else {
                            adFlg = 1;
                        }
                        packageList.add(position, o);
                    }
                }
            }
        }
        mPackageManageAdapter = new PackageManageAdapter(this, packageList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mPackageManageAdapter);
        mPackageManageAdapter.notifyDataSetChanged();

        // With no packages found no entries are inserted either, so a size of 0 means the scan
        // found nothing.
        if (packageList.size() == 0) {
            mTvHint.setText("没有可以清理的安装包");
        } else {
            mTvHint.setVisibility(View.INVISIBLE);
        }
        mTvChooseHint.setText(chooseSize + "/" + packageList.size());
        // The adapter reports a position and its new tick state; the loop finds that index, moves
        // chooseSize by one and stores the state on the item so select-all and deleteFile see it.
        mPackageManageAdapter.setListener(new PackageManageAdapter.OnClickListener() {
            @Override
            public void onClick(int position, boolean isCheck) {
                for (int i = 0; i < packageList.size(); i++) {
                    if (i == position) {
                        if (isCheck) {
                            chooseSize++;
                        } else {
                            chooseSize--;
                        }
                        packageList.get(i).setCheck(isCheck);
                        mTvChooseHint.setText(chooseSize + "/" + packageList.size());
                        break;
                    }
                }
            }
        });

        // Enabled only here, once the adapter exists.
        mTvQuan.setEnabled(true);
        mCheckboxAllChoose.setEnabled(true);
        mBtnCleanAll.setEnabled(true);
    }

    /**
     * Depth-first walk from the external storage root, run on the thread started in initData,
     * which appends each match to packageList.
     */
    class MyRunnable implements Runnable {
        @Override
        public void run() {
            File[] array = new File(Environment.getExternalStorageDirectory().toString()).listFiles();
            // If the root cannot be listed, no message is sent, so initListView never runs and the
            // controls stay disabled.
            if (array != null) {
                for (int i = 0; i < array.length; i++) {
                    if (!stopThread) {
                        checkFile(array[i]);
                    }
                }
                if (!stopThread) {
                    mHandler.obtainMessage(1).sendToTarget();
                }
            }
        }

        /**
         * 检查文件
         */
        private void checkFile(File fileFrom) {
            // listFiles gives null for anything that is not a listable directory, so a null here
            // is treated as a possible file.
            File[] files = fileFrom.listFiles();
            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    if (!stopThread) {
                        checkFile(files[i]);
                    }
                }
            } else {
                if (fileFrom.isFile()) {
                    int dotIndex = fileFrom.getName().lastIndexOf(".");
                    // Example: for app.apk the last dot is at 3 and the suffix .apk matches, while
                    // a name with no dot gives -1 and is skipped. The comparison is exact, so .APK
                    // does not match.
                    if (dotIndex > -1 && dotIndex < fileFrom.getName().length()) {
                        if (!stopThread) {
                            if (fileFrom.getName().substring(dotIndex, fileFrom.getName().length()).equals(packages[0])) {
                                Package pack = new Package();
                                pack.setCheck(false);
                                pack.setFile(fileFrom);
                                packageList.add(pack);
                            }
                        }
                    }
                }
            }
        }
    }

    @OnClick({R.id.toolbar_onBack, R.id.tv_quan, R.id.checkbox_all_choose, R.id.btn_cleanAll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_onBack:
                finish();
                break;
            case R.id.tv_quan:
            case R.id.checkbox_all_choose:
                // The count is rebuilt from zero on every toggle. Clearing leaves it at 0, and
                // selecting all counts every entry in packageList, inserted ones included, so 10
                // entries read 10/10.
                chooseSize = 0;
                if (isAllChoose) {
                    isAllChoose = false;
                    mCheckboxAllChoose.setChecked(isAllChoose);
                    for (int i = 0; i < packageList.size(); i++) {
                        packageList.get(i).setCheck(false);
                    }
                } else {
                    isAllChoose = true;
                    mCheckboxAllChoose.setChecked(isAllChoose);
                    for (int i = 0; i < packageList.size(); i++) {
                        packageList.get(i).setCheck(true);
                        chooseSize++;
                    }
                }
                mTvChooseHint.setText(chooseSize + "/" + packageList.size());
                mPackageManageAdapter.notifyDataSetChanged();
                break;
            case R.id.btn_cleanAll:
                // Nothing is deleted unless at least one entry is ticked. The Runnable given to
                // the confirm dialog starts a new thread for deleteFile, keeping file deletion off
                // the main thread.
                if (chooseSize > 0) {
                    new CommonDialog(this,this, "确定要清理吗？", new Runnable() {
                        @Override
                        public void run() {
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    deleteFile();
                                }
                            }).start();
                        }
                    }).show();
                } else {
                    new CommonDialog(this,this, "请选择要清理的安装包", null).show();
                }
                break;
        }
    }

    /**
     * 删除所选文件
     */
    final void deleteFile() {
        // Ticked items are gathered first and removed with one removeAll after the loop, because
        // removing inside the loop would shift indices and skip the entry after each removal.
        List<Package> toBeCleanedItems = new ArrayList<>();
        for (int i = 0; i < packageList.size(); i++) {
            Package item = packageList.get(i);
            if (item.isCheck()) {
                item.getFile().delete();
                toBeCleanedItems.add(item);
            }
        }
        runOnUiThread(() -> {
            packageList.removeAll(toBeCleanedItems);
            mPackageManageAdapter.notifyDataSetChanged();
        });
        // The hint is refreshed by message 2 on the main thread, posted with a 3000 ms delay.
        mHandler.sendEmptyMessageDelayed(2, 3000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and hooks up the @OnClick method through
        // PackageActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_package;
    }
}
