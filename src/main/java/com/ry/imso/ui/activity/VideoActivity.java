/*
 * Scans external storage on a worker thread for files whose extension is in the video list, lets
 * the user tick them and deletes the ticked ones. The scan fills videoList with Video entries and
 * sums their lengths into totalSize, then posts message 1 so the main thread inserts AdType
 * entries into the same list, builds the adapter and enables the controls. Ticks, made one at a
 * time through the adapter listener or all at once, keep chooseSize equal to the bytes of the
 * ticked files. A confirmed clean deletes the ticked files on another worker thread and removes
 * them from the list on the main thread. Three seconds later, message 2 subtracts chooseSize from
 * totalSize and resets the selection.
 */
package com.ry.imso.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ry.imso.R;
import com.ry.imso.ad.entity.AdType;
import com.ry.imso.entity.Video;
import com.ry.imso.ui.adapter.VideoManageAdapter;
import com.ry.imso.ui.base.BaseActivity;
import com.ry.imso.ui.dialog.CommonDialog;
import com.ry.imso.util.Tool;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VideoActivity extends BaseActivity {

    @BindView(R.id.toolbar_onBack) ImageView mBarBack;
    @BindView(R.id.toolbar_title) TextView mBarTitle;
    @BindView(R.id.recycler) RecyclerView mRecyclerView;
    @BindView(R.id.tv_size) TextView mTvSize;
    @BindView(R.id.tv_unit) TextView mTvUnit;
    @BindView(R.id.tv_hint) TextView mTvHint;
    @BindView(R.id.tv_choose_hint) TextView mTvChooseHint;
    @BindView(R.id.ll_clean) LinearLayout mClearLayout;
    @BindView(R.id.checkbox_all_choose) CheckBox mCheckbox;
    @BindView(R.id.skip) TextView skip;
    @BindView(R.id.rl_tool_layout)
    RelativeLayout rlToolLayout;
    @BindView(R.id.tv_quan)
    TextView tvQuan;

    private VideoManageAdapter mVideoManageAdapter;
    /**
     * Holds both Video rows and AdType placeholders, so the select-all and delete loops cast only
     * after an instanceof check; the scan thread appends to it before message 1, and after that
     * only the main thread changes it.
     */
    private List<Object> videoList = new ArrayList<>();
    /**
     * Each entry is compared with exact, case-sensitive equals against the file name from its last
     * dot onward, dot included: "clip.mp4" gives ".mp4" and matches, while "clip.MP4" gives ".MP4"
     * and matches none.
     */
    private String[] video = {".wmv", ".3gp", ".avi", ".flv", "gif", ".mkv", ".mov", ".mp4", ".mpg", ".rmvb", ".swf", ".vob", ".rtsp"};
    /**
     * Bytes of all found videos, shown through setFromatSize; only message 2 lowers it, after a
     * clean.
     */
    private double totalSize = 0;
    /**
     * Bytes of the ticked videos; message 2 must read it before resetting it to zero.
     */
    private double chooseSize = 0;
    private boolean isAllChoose = false;
    /**
     * Ad slots are at FIRST_AD_POSITION + ITEMS_PER_AD * i, measured in the list as it grows, so
     * with these values and 12 videos the ads land at indices 1, 6 and 11.
     */
    public static int FIRST_AD_POSITION = 1;
    public static int ITEMS_PER_AD = 5;
    private int adFlg = 1;
    /**
     * Created with the activity on the main thread, so handleMessage runs there and may touch
     * views; what 1 means is "scan finished" and what 2 means is "deletion finished".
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
                    mVideoManageAdapter.notifyDataSetChanged();
                    // Uses chooseSize before it is cleared two lines below; for example, 500 MB
                    // found and 120 MB deleted leaves 380 MB shown.
                    totalSize = totalSize - chooseSize;
                    setFromatSize();
                    chooseSize = 0;
                    isAllChoose = false;
                    mTvChooseHint.setText(" (已选择" + Tool.getFormatSize(chooseSize) + ")");
                    mCheckbox.setChecked(false);
                    new CommonDialog(VideoActivity.this, VideoActivity.this, "清理完成", null).show();

                    break;

                default:
                    break;
            }
        }
    };

    @Override
    protected int getContentId() {
        return R.layout.activity_video;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Walking the whole storage tree happens off the main thread. If listFiles on the root
        // returns null, for example when storage cannot be read, message 1 is never sent, so the
        // list is not built and the controls stay disabled from initWidget.
        new Thread(() -> {
            File[] files = new File(Environment.getExternalStorageDirectory().toString()).listFiles();
            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    checkFile(files[i]);
                }

                // Copied to a local because onDestroy can null the field while the scan is still
                // running.
                Handler handler = mHandler;
                if (handler != null) {
                    handler.obtainMessage(1).sendToTarget();
                }
            }
        }).start();

    }

    /**
     * Recurses depth-first: a non-null listFiles result means a directory, and each of its
     * children is checked in turn; anything else is tested as a file. It runs on the scan thread
     * and appends to videoList and totalSize without locking, and the main thread reads them only
     * after message 1.
     */
    private void checkFile(File file) {
        File[] cFiles = file.listFiles();
        if (cFiles != null) {
            for (int i = 0; i < cFiles.length; i++) {
                checkFile(cFiles[i]);
            }

        } else {
            // not directory
            if (file.isFile()) {
                int dotIndex = file.getName().lastIndexOf(".");// file extension
                // A name with no dot gives -1 and is skipped; a trailing dot such as "notes."
                // yields the type "." which matches no entry.
                if (dotIndex > -1 && dotIndex < (file.getName().length())) {

                    String type = file.getName().substring(dotIndex, file.getName().length());
                    if (type.equals(video[0])
                            || type.equals(video[1])
                            || type.equals(video[2])
                            || type.equals(video[3])
                            || type.equals(video[4])
                            || type.equals(video[5])
                            || type.equals(video[6])
                            || type.equals(video[7])
                            || type.equals(video[8])
                            || type.equals(video[9])
                            || type.equals(video[10])
                            || type.equals(video[11])
                            || type.equals(video[12])) {
                        Video m = new Video();
                        // Each found video starts unticked, and its byte length is added to the
                        // running total.
                        m.setCheck(false);
                        m.setFile(file);
                        videoList.add(m);
                        totalSize = totalSize + file.length();
                    }

                }
            }
        }
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mBarBack.setImageResource(R.drawable.icon_back_white);
        mBarTitle.setText(R.string.clear_video);
        mBarTitle.setTextColor(Color.WHITE);
        // Selection and clean controls stay disabled until initListView has the scan result.
        mCheckbox.setEnabled(false);
        mClearLayout.setEnabled(false);
        tvQuan.setEnabled(false);
    }

    /**
     * Runs on the main thread from message 1 once the scan has finished, so videoList holds only
     * Video entries when it starts.
     */
    private void initListView() {

        setFromatSize();
        // ad insertion mode
        switch (2) {
            case 1:
                for (int i = 0; i < videoList.size(); i++) {
                    if (i < 3) {
                        final int position = FIRST_AD_POSITION + ITEMS_PER_AD * i;
                        if (position < videoList.size()) {
                            AdType adType = new AdType();
                            adType.setType(1);
                            videoList.add(position, adType);
                        }
                    }
                }
                break;
            case 2:
                // Inserting while looping grows the list, and the i < 3 test caps the ads at
                // three. With 2 videos, position 1 gets an ad, giving video, ad, video; with 1
                // video no ad fits, because position 1 is not less than the size.
                for (int i = 0; i < videoList.size(); i++) {
                    if (i < 3) {
                        final int position = FIRST_AD_POSITION + ITEMS_PER_AD * i;
                        if (position < videoList.size()) {
                            AdType adType = new AdType();
                            adType.setType(2);
                            videoList.add(position, adType);
                        }
                    }
                }
                break;
            case 3:
                for (int i = 0; i < videoList.size(); i++) {
                    if (i < 6) {
                        final int position = FIRST_AD_POSITION + ITEMS_PER_AD * i;
                        if (position < videoList.size()) {
                            AdType adType = new AdType();
                            adType.setType(adFlg);
                            //switch ad type
                            if (adFlg == 1) {
                                adFlg = 2;
                            } else {
                                adFlg = 1;
                            }
                            videoList.add(position, adType);
                        }
                    }
                }
                break;
        }
        mVideoManageAdapter = new VideoManageAdapter(this, videoList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // 设置适配器
        mRecyclerView.setAdapter(mVideoManageAdapter);
        mVideoManageAdapter.notifyDataSetChanged();
        // The size counts ad entries too, but with no videos no ads are inserted, so zero means
        // nothing was found.
        if (videoList.size() == 0) {
            mTvHint.setText("没有可以清理的视频");
        } else {
            mTvHint.setVisibility(View.INVISIBLE);
        }
        mVideoManageAdapter.setListener(new VideoManageAdapter.OnClickListener() {
            @Override
            public void onClick(int position, boolean isChoose) {
                for (int i = 0; i < videoList.size(); i++) {
                    if (i == position) {
                        Video m = (Video) videoList.get(i);
                        if (isChoose) {
                            chooseSize = chooseSize + m.getFile().length();
                        } else {
                            chooseSize = chooseSize - m.getFile().length();
                        }

                        m.setCheck(isChoose);
                        mTvChooseHint.setText(" (已选择" + Tool.getFormatSize(chooseSize) + ")");
                    }

                }
            }

        });

        // Enabled only here, after the adapter exists, because the select-all path in
        // onViewClicked calls the adapter.
        mCheckbox.setEnabled(true);
        mClearLayout.setEnabled(true);
        tvQuan.setEnabled(true);
    }

    /**
     * Splits the formatted total into a number view and a unit view. KB is tested before the plain
     * B case because "KB" contains "B": "12.5MB" shows "12.5" with the unit "MB", and text with
     * none of the larger units has every "B" removed.
     */
    private void setFromatSize() {
        String formatSize = Tool.getFormatSize(totalSize);
        Log.e("debug", "formatSize = " + formatSize);
        mTvSize.setTextSize(42);
        mTvUnit.setVisibility(View.VISIBLE);
        if (formatSize.contains("KB")) {
            Log.e("debug", "contains(\"KB\") ");
            mTvUnit.setText("KB");
            mTvSize.setText(formatSize.replaceAll("KB", ""));
        } else if (formatSize.contains("MB")) {
            Log.e("debug", "contains(\"MB\") ");
            mTvUnit.setText("MB");
            mTvSize.setText(formatSize.replaceAll("MB", ""));
        } else if (formatSize.contains("GB")) {
            Log.e("debug", "contains(\"GB\") ");
            mTvUnit.setText("GB");
            mTvSize.setText(formatSize.replaceAll("GB", ""));
        } else if (formatSize.contains("TB")) {
            Log.e("debug", "contains(\"TB\") ");
            mTvUnit.setText("TB");
            mTvSize.setText(formatSize.replaceAll("TB", ""));
        } else {
            Log.e("debug", "contains(\"B\") ");
            mTvUnit.setText("B");
            mTvSize.setText(formatSize.replaceAll("B", ""));
        }
    }

    @OnClick({R.id.ll_clean, R.id.checkbox_all_choose, R.id.toolbar_onBack, R.id.tv_quan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_onBack:
                finish();
                break;
            case R.id.ll_clean:
                // With nothing ticked, a hint dialog is shown instead; on confirmation, deleteFile
                // runs on a new thread so file deletion stays off the main thread.
                if (chooseSize > 0) {
                    new CommonDialog(this, this, "确定要清理吗？", () -> new Thread(new Runnable() {
                        @Override
                        public void run() {
                            deleteFile();
                        }
                    }).start()).show();

                } else {
                    new CommonDialog(this, this, "请选择要清理的视频", null).show();
                }

                break;
            case R.id.checkbox_all_choose:
            case R.id.tv_quan:
                // Both the checkbox and tv_quan toggle isAllChoose. chooseSize is rebuilt from
                // zero so it matches the new state exactly, and setChecked keeps the checkbox in
                // step when tv_quan was the one tapped; AdType entries fail the instanceof test
                // and are skipped.
                chooseSize = 0;
                if (isAllChoose) {
                    isAllChoose = false;
                    mCheckbox.setChecked(false);
                    for (int i = 0; i < videoList.size(); i++) {
                        Object o = videoList.get(i);
                        if (o instanceof Video) {
                            Video m = (Video) o;
                            m.setCheck(false);
                        }

                    }
                } else {
                    isAllChoose = true;
                    mCheckbox.setChecked(true);
                    for (int i = 0; i < videoList.size(); i++) {
                        Object o = videoList.get(i);
                        if (o instanceof Video) {
                            Video m = (Video) o;

                            m.setCheck(true);
                            chooseSize = chooseSize + m.getFile().length();
                        }

                    }
                }
                mTvChooseHint.setText(" (已选择" + Tool.getFormatSize(chooseSize) + ")");
                mVideoManageAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Runs on the worker thread started from the confirm dialog: it reads the ticks in videoList,
     * deletes each ticked file and collects those entries for removal on the main thread.
     */
    final void deleteFile() {
        List<Video> removeList = new ArrayList<>();
        for (int i = 0; i < videoList.size(); i++) {
            Object o = videoList.get(i);
            if (o instanceof Video) {
                Video m = (Video) o;
                if (m.isCheck()) {
                    m.getFile().delete();
                    removeList.add(m);
                }
            }

        }
        // The list is changed on the main thread, where the adapter reads it, and the adapter is
        // told at once.
        runOnUiThread(() -> {
            videoList.removeAll(removeList);
            mVideoManageAdapter.notifyDataSetChanged();
        });
        // the activity may have been destroyed while files were being deleted
        Handler handler = mHandler;
        if (handler != null) {
            // The 3-second delay postpones the totals and the "done" dialog.
            handler.sendEmptyMessageDelayed(2, 3000);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping pending messages stops message 2 from updating views or opening a dialog once
        // the activity is gone; nulling the field makes the scan and delete threads skip their
        // posts.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }
}
