/*
 * Scans external storage on a background thread for files larger than 100 MB, lists them with
 * placeholder entries mixed in, and lets the user select and delete them. MyRunnable fills
 * bigFiles off the main thread, then posts message 1 to mHandler, which calls initListView on the
 * main thread to build the adapter and enable the selection controls. Selection lives in each
 * BigFile's check flag and in chooseSize, which the item listener and the select-all toggle keep
 * in step with the "chosen/total" hint. deleteFile runs on its own thread, removes entries on the
 * UI thread and posts message 2 three seconds later to reset the selection. stopThread, set in
 * onDestroy, halts the scan and suppresses its final message.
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
import butterknife.OnClick;

import com.ry.imso.R;
import com.ry.imso.entity.BigFile;
import com.ry.imso.ui.adapter.BigFileAdapter;
import com.ry.imso.ui.base.BaseActivity;
import com.ry.imso.ui.dialog.CommonDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BigFileActivity extends BaseActivity {

    @BindView(R.id.toolbar_onBack)
    ImageView mBarBack;
    @BindView(R.id.toolbar_title)
    TextView mBarTitle;
    @BindView(R.id.rl_tool_layout)
    RelativeLayout rlToolLayout;
    @BindView(R.id.tv_choose_hint)
    TextView mTvChooseHint;
    @BindView(R.id.tv_quan)
    TextView mTvQuan;
    @BindView(R.id.checkbox_all_choose)
    CheckBox mCheckboxAllChoose;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;

    private BigFileAdapter mBigFileAdapter;
    @BindView(R.id.tv_hint)
    TextView mTvHint;
    @BindView(R.id.btn_cleanAll)
    Button mBtnCleanAll;

    /**
     * Placeholders go at FIRST_AD_POSITION + ITEMS_PER_AD * i, which is positions 1, 6 and 11 for
     * the first three values of i.
     */
    public static int FIRST_AD_POSITION = 1;
    public static int ITEMS_PER_AD = 5;
    /**
     * Only case 3 of initListView reads this; it flips between 1 and 2 after each insert, so
     * placeholder types alternate.
     */
    private int adFlg = 1;

    /**
     * Volatile because the main thread sets it in onDestroy while the scan thread polls it.
     */
    private volatile boolean stopThread = false;
    private List<BigFile> bigFiles = new ArrayList<>();
    /**
     * Count of checked entries, shown as the numerator of the hint; the total it is shown against
     * includes placeholder entries.
     */
    private int chooseSize = 0;

    /**
     * Changed only by the select-all controls, not by single-item clicks.
     */
    private boolean isAllChoose = false;

    @Override
    protected int getContentId() {
        return R.layout.activity_package;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The list is built later, when the scan posts message 1.
        Thread thread = new Thread(new MyRunnable());
        thread.start();
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        mBarBack.setImageResource(R.drawable.icon_back_black);
        mBarTitle.setText(R.string.clear_big_file);
        rlToolLayout.setBackgroundColor(Color.WHITE);

        // These stay disabled until initListView enables them, so selecting or cleaning cannot run
        // before bigFiles and mBigFileAdapter exist.
        mTvQuan.setEnabled(false);
        mCheckboxAllChoose.setEnabled(false);
        mBtnCleanAll.setEnabled(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the scan; removing queued messages also drops a pending message 1 or the delayed
        // message 2, so neither touches views after destruction.
        stopThread = true;
        mHandler.removeCallbacksAndMessages(null);
    }

    private void initListView() {
        // Fixed at 2, so only the second case runs.
        int adType = 2;

        // Insert placeholder entries of the given type at FIRST_AD_POSITION + ITEMS_PER_AD * i
        switch (adType) {
            case 1:
                for (int i = 0; i < bigFiles.size(); i++) {
                    if (i < 3) {
                        // The loop bound and size grow with each insert. With 4 files: i=0 gives
                        // position 1 < 4, insert (size 5); i=1 gives 6, which is not < 5, so
                        // nothing more is inserted.
                        int position = (FIRST_AD_POSITION) + (ITEMS_PER_AD * i);
                        if (position < bigFiles.size()) {
                            BigFile bigFile = new BigFile();
                            bigFile.setType(1);
                            bigFile.setFile(new File(""));
                            bigFiles.add(position, bigFile);
                        }
                    }
                }
                break;
            case 2:
                for (int i = 0; i < bigFiles.size(); i++) {
                    if (i < 3) {
                        int position = (FIRST_AD_POSITION) + (ITEMS_PER_AD * i);
                        if (position < bigFiles.size()) {
                            BigFile bigFile = new BigFile();
                            bigFile.setType(2);
                            bigFile.setFile(new File(""));
                            bigFiles.add(position, bigFile);
                        }
                    }
                }
                break;
            case 3:
                for (int i = 0; i < bigFiles.size(); i++) {
                    // This case allows up to six placeholders instead of three.
                    if (i < 6) {
                        int position = (FIRST_AD_POSITION) + (ITEMS_PER_AD * i);
                        if (position < bigFiles.size()) {
                            BigFile bigFile = new BigFile();
                            bigFile.setType(adFlg);
                            bigFile.setFile(new File(""));
                            if (adFlg == 1) {
                                adFlg = 2;
                            } else {
                                adFlg = 1;
                            }
                            bigFiles.add(position, bigFile);
                        }
                    }
                }
                break;
        }
        mBigFileAdapter = new BigFileAdapter(this, bigFiles);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mRecyclerView.setAdapter(mBigFileAdapter);

        mBigFileAdapter.notifyDataSetChanged();

        if (bigFiles.size() == 0) {
            mTvHint.setText("没有可以清理的大文件");
        } else {
            mTvHint.setVisibility(View.INVISIBLE);
        }

        mTvChooseHint.setText(chooseSize + "/" + bigFiles.size());

        // The adapter reports an index and its new checked state; the loop updates the count and
        // the entry's flag for that index only.
        mBigFileAdapter.setListener(new BigFileAdapter.OnClickListener() {
            @Override
            public void onClick(int index, boolean isChecked) {
                for (int i = 0; i < bigFiles.size(); i++) {
                    if (i == index) {
                        if (isChecked) {
                            chooseSize++;
                        } else {
                            chooseSize--;
                        }
                        bigFiles.get(i).setCheck(isChecked);
                        mTvChooseHint.setText(chooseSize + "/" + bigFiles.size());
                    }
                }
            }
        });

        mTvQuan.setEnabled(true);
        mCheckboxAllChoose.setEnabled(true);
        mBtnCleanAll.setEnabled(true);
    }

    @OnClick({R.id.toolbar_onBack, R.id.tv_quan, R.id.checkbox_all_choose, R.id.btn_cleanAll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_onBack:
                finish();
                break;
            case R.id.tv_quan:
            case R.id.checkbox_all_choose:
                // The count is rebuilt from zero either way. The branch follows isAllChoose rather
                // than the checkbox, and setChecked keeps the checkbox in line when the text label
                // is tapped.
                chooseSize = 0;
                if (isAllChoose) {
                    isAllChoose = false;
                    mCheckboxAllChoose.setChecked(false);
                    for (int i = 0; i < bigFiles.size(); i++) {
                        bigFiles.get(i).setCheck(false);
                    }
                } else {
                    isAllChoose = true;
                    mCheckboxAllChoose.setChecked(true);
                    for (int i = 0; i < bigFiles.size(); i++) {
                        bigFiles.get(i).setCheck(true);
                        chooseSize++;
                    }
                }
                mTvChooseHint.setText(chooseSize + "/" + bigFiles.size());
                mBigFileAdapter.notifyDataSetChanged();
                break;
            case R.id.btn_cleanAll:
                // With a selection, the confirm dialog's callback starts deleteFile on a new
                // thread; without one, a dialog with a null callback only prompts.
                if (chooseSize > 0) {
                    new CommonDialog(BigFileActivity.this, this, "确定要清理吗？", () ->
                    {
                        Thread thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                deleteFile();
                            }
                        });
                        thread.start();

                    }).show();
                } else {
                    new CommonDialog(BigFileActivity.this, this, "请选择要清理的大文件", null).show();
                }
                break;

        }
    }

    class MyRunnable implements Runnable {

        @Override
        public void run() {
            // If the root cannot be listed, listFiles returns null and no message is sent, so the
            // list is never built and the controls stay disabled.
            File file = new File(Environment.getExternalStorageDirectory().toString());
            File[] childFile = file.listFiles();
            if (childFile != null) {
                for (int i = 0; i < childFile.length; i++) {
                    if (!stopThread) {
                        checkFile(childFile[i]);
                    }
                }
                if (!stopThread) {
                    mHandler.obtainMessage(1).sendToTarget();//初始化填充数据
                }
            }
        }

        /**
         * listFiles is non-null only for a readable directory, so directories recurse and leaves
         * are tested; an empty directory yields an empty array and adds nothing. 104857600 bytes
         * is 100 × 1024 × 1024.
         */
        private void checkFile(File file) {
            File[] childFile = file.listFiles();
            if (childFile != null) {
                for (int i = 0; i < childFile.length; i++) {
                    if (!stopThread) {
                        checkFile(childFile[i]);
                    }
                }
            } else {
                if (file.isFile()) {
                    if (!stopThread) {
                        // files larger than 100 MB
                        if (file.length() > 104857600L) {
                            BigFile bigFile = new BigFile();
                            bigFile.setCheck(false);
                            bigFile.setFile(file);
                            bigFiles.add(bigFile);
                        }
                    }
                }
            }
        }
    }

    /**
     * Created without a Looper argument, so it is bound to the thread that builds the activity,
     * the main thread, where both messages touch views.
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
                    mBigFileAdapter.notifyDataSetChanged();
                    // Every checked entry has been removed by now, so the count restarts at zero.
                    chooseSize = 0;
                    isAllChoose = false;
                    mCheckboxAllChoose.setChecked(false);
                    mTvChooseHint.setText(chooseSize + "/" + bigFiles.size());
                    new CommonDialog(BigFileActivity.this, BigFileActivity.this, "清理完成", null).show();
                    break;
            }
        }
    };

    /**
     * Runs on a background thread: deletes every checked entry's file, then drops those entries
     * from bigFiles on the main thread.
     */
    final void deleteFile() {
        // The result of delete is not checked; every checked entry is removed from the list
        // whether or not its file went away.
        List<BigFile> bigFileList = new ArrayList<>();
        for (int i = 0; i < bigFiles.size(); i++) {
            BigFile bigFile = bigFiles.get(i);
            if (bigFile.isCheck()) {
                File file = bigFile.getFile();
                file.delete();
                bigFileList.add(bigFile);
            }
        }

        // The adapter holds bigFiles, so the removal and notify run on the UI thread together.
        runOnUiThread(() -> {
            bigFiles.removeAll(bigFileList);
            mBigFileAdapter.notifyDataSetChanged();
        });

        // The count reset and completion dialog arrive on the main thread 3000 ms later.
        mHandler.sendEmptyMessageDelayed(2, 3000);
    }
}
