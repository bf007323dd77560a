/*
 * Lists audio files found on external storage and deletes the ones the user checks. A background
 * MyRunnable walks the storage tree and fills musicList with entries whose extension matches the
 * music array. It then posts message 1, so mHandler builds the adapter on the main thread with
 * placeholder entries mixed in. Check changes from the adapter update chooseSize. The clean tile
 * confirms, deletes the checked files on another thread, drops their entries on the main thread,
 * and posts message 2 three seconds later to reset the count. stopThread, set in onDestroy, cuts
 * the scan short.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ry.imso.R;
import com.ry.imso.entity.Music;
import com.ry.imso.ui.adapter.MusicManageAdapter;
import com.ry.imso.ui.base.BaseActivity;
import com.ry.imso.ui.dialog.CommonDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MusicActivity extends BaseActivity {

    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    private MusicManageAdapter mMusicManageAdapter;
    /**
     * Read by the scan thread and set on the main thread in onDestroy. Once it is true, recursion
     * stops and message 1 is not posted.
     */
    private volatile boolean stopThread = false;
    /**
     * Filled by the scan thread and used by the main thread after message 1; deleteFile later
     * has it changed on the main thread.
     */
    private List<Music> musicList = new ArrayList<>();
    /**
     * Each entry includes the leading dot; checkFile compares against every index from 0 to 12.
     */
    private String[] music = {".cd", ".wav", ".mpeg", ".mp3", ".mpeg-4", ".midi", ".wma", ".vqf", ".amr", ".ape",
            ".flac", ".aac", ".m4a"};
    @BindView(R.id.ll_clean)
    LinearLayout mClearLayout;
    /**
     * Count of checked entries; the clean tile only prompts while it is 0.
     */
    private int chooseSize = 0;

    @BindView(R.id.tv_hint)
    TextView mTvHint;
    @BindView(R.id.tv_total_choose)
    TextView mTvTotalChoose;
    @BindView(R.id.tv_choose_hint)
    TextView mTvChooseHint;

    @BindView(R.id.toolbar_onBack)
    ImageView mBarBack;
    @BindView(R.id.toolbar_title)
    TextView mBarTitle;
    @BindView(R.id.rl_tool_layout)
    RelativeLayout rlToolLayout;

    private int adFlg = 1;//交替插入的广告类型

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        new Thread(new MyRunnable()).start();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mBarBack.setImageResource(R.drawable.icon_back_black);
        mBarTitle.setText(R.string.clear_music);
        rlToolLayout.setBackgroundColor(Color.WHITE);
        // Kept disabled until initListView has built the list, so cleaning cannot start on a
        // half-filled musicList.
        mClearLayout.setEnabled(false);
    }

    /**
     * Placeholders go at FIRST_AD_POSITION, then every ITEMS_PER_AD slots after it.
     */
    public static int FIRST_AD_POSITION = 1;
    public static int ITEMS_PER_AD = 5;

    class MyRunnable implements Runnable {
        @Override
        public void run() {
            File file = new File(Environment.getExternalStorageDirectory().toString());
            File[] files = file.listFiles();
            // If the storage root cannot be listed, the thread ends without posting message 1,
            // leaving the list unbuilt and the clean tile disabled.
            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    if (!stopThread)
                        checkFile(files[i]);
                }
            } else {
                return;
            }
            if (!stopThread)
                mHandler.obtainMessage(1).sendToTarget();
        }

        /**
         * Depth-first walk. listFiles gives null for plain files, so only the else branch inspects
         * names; unreadable directories also land there but fail isFile and are skipped.
         */
        private void checkFile(File file) {
            File[] childFiles = file.listFiles();
            if (childFiles != null) {
                for (int i = 0; i < childFiles.length; i++) {
                    if (!stopThread)
                        checkFile(childFiles[i]);
                }
            } else {
                if (file.isFile()) {

                    int index = file.getName().lastIndexOf(".");
                    if (index > -1 && index < file.getName().length()) {
                        if (!stopThread) {
                            // The suffix keeps the dot and runs to the end of the name: "a.b.mp3"
                            // yields ".mp3", while "song.MP3" yields ".MP3" and fails every
                            // case-sensitive equals test.
                            String suffix = file.getName().substring(index, file.getName().length());
                            if (suffix.equals(music[0]) || suffix.equals(music[1]) || suffix.equals(music[2]) || suffix.equals(music[3]) || suffix.equals(music[4]) || suffix.equals(music[5]) || suffix.equals(music[6]) || suffix.equals(music[7]) || suffix.equals(music[8]) || suffix.equals(music[9]) || suffix.equals(music[10]) || suffix.equals(music[11]) || suffix.equals(music[12])) {
                                // Each match starts unchecked and keeps its File for deleteFile.
                                Music entity = new Music();
                                entity.setCheck(false);
                                entity.setFile(file);
                                musicList.add(entity);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Raises the flag; the scan sees it at its next check and stops without posting to the
        // handler. A pending message 2 is dropped.
        stopThread = true;
        mHandler.removeCallbacksAndMessages(null);
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    initListView();
                    break;
                // Posted by deleteFile after the checked entries are removed, so resetting
                // chooseSize to 0 matches the list.
                case 2:
                    mMusicManageAdapter.notifyDataSetChanged();
                    chooseSize = 0;
                    mTvChooseHint.setText("(" + chooseSize + "个)");
                    mTvTotalChoose.setText("共： " + musicList.size() + "个");
                    new CommonDialog(MusicActivity.this, MusicActivity.this, "清理完成", null).show();
                    break;
            }
        }
    };

    private void initListView() {
        //开始原始数据与广告混合（固定使用方式2）
        switch (2) {
            case 1:
                for (int i = 0; i < musicList.size(); i++) {
                    if (i < 3) {
                        int p = FIRST_AD_POSITION + (ITEMS_PER_AD * i);
                        if (p < musicList.size()) {
                            Music music = new Music();
                            music.setType(1);
                            musicList.add(p, music);
                        }
                    }
                }
                break;
            case 2:
                // The bound rereads the size, so inserts extend it. With 7 files, i=0 inserts at 1
                // (size 8), i=1 inserts at 6 (size 9), and i=2 skips because 11 is not below 9.
                // With one file nothing is inserted, since 1 is not below 1.
                for (int i = 0; i < musicList.size(); i++) {
                    if (i < 3) {
                        int p = FIRST_AD_POSITION + (ITEMS_PER_AD * i);
                        if (p < musicList.size()) {
                            Music music = new Music();
                            music.setType(2);
                            musicList.add(p, music);
                        }
                    }
                }
                break;
            case 3:
                for (int i = 0; i < musicList.size(); i++) {
                    if (i < 6) {
                        int p = FIRST_AD_POSITION + (ITEMS_PER_AD * i);
                        if (p < musicList.size()) {
                            Music music = new Music();
                            music.setType(adFlg);
                            if (adFlg == 1) {
                                adFlg = 2;
                            } else {
                                adFlg = 1;
                            }
                            musicList.add(p, music);
                        }
                    }
                }
                break;
            default:
                break;
        }
        //结束原始数据与广告混合

        mMusicManageAdapter = new MusicManageAdapter(MusicActivity.this, musicList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(MusicActivity.this));
        mRecyclerView.setAdapter(mMusicManageAdapter);
        mMusicManageAdapter.notifyDataSetChanged();
        // Only an empty scan leaves the list empty, because placeholders are inserted only when
        // files exist.
        if (musicList.size() == 0) {
            mTvHint.setText("没有可以清理的音频");
        } else {
            mTvHint.setVisibility(View.INVISIBLE);
        }
        mTvTotalChoose.setText("共： " + musicList.size() + "个");
        // The loop only finds the entry at position. Each change moves chooseSize by one and
        // copies the flag into musicList so deleteFile sees it.
        mMusicManageAdapter.setListener((position, isCheck) -> {
            for (int i = 0; i < musicList.size(); i++) {
                if (i == position) {
                    if (isCheck) {
                        chooseSize++;
                    } else {
                        chooseSize--;
                    }
                    musicList.get(i).setCheck(isCheck);
                    mTvChooseHint.setText("(" + chooseSize + "个)");
                }
            }
        });
        // Enabled only once the adapter and listener exist.
        mClearLayout.setEnabled(true);
    }

    @OnClick({R.id.toolbar_onBack, R.id.ll_clean})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_onBack:
                finish();
                break;
            case R.id.ll_clean:
                // With nothing checked, only a prompt dialog appears.
                if (chooseSize > 0) {
                    new CommonDialog(MusicActivity.this, MusicActivity.this, "确定要清理吗？", () ->
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    deleteFile();
                                }
                            }).start()
                    ).show();

                } else {
                    new CommonDialog(MusicActivity.this, MusicActivity.this, "请选择要清理的音频", null).show();
                }
                break;
        }
    }

    /**
     * Deletes each checked file and collects its entry, then removes them all at once, since
     * removing inside the index loop would skip the following entry.
     */
    final void deleteFile() {
        List<Music> chooseList = new ArrayList<>();
        for (int i = 0; i < musicList.size(); i++) {
            Music music = musicList.get(i);
            if (music.isCheck()) {
                music.getFile().delete();
                chooseList.add(music);
            }
        }
        runOnUiThread(() -> {
            musicList.removeAll(chooseList);
            mMusicManageAdapter.notifyDataSetChanged();
        });
        // The 3000 ms delay holds back the completion dialog; message 2 then refreshes the adapter
        // on the main thread.
        mHandler.sendEmptyMessageDelayed(2, 3000);
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_music;
    }
}
