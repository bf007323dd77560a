/*
 * Finds image files on external storage, lists them with ad rows mixed in, and deletes the ones
 * the user checks. A background thread walks the storage tree, fills albumList and sums totalSize,
 * then posts message 1 so the main-thread handler builds the list and enables the controls. Row
 * checks and select-all keep chooseSize in step with the checked files. Clearing asks for
 * confirmation and deletes on another thread. Message 2 then updates the totals and resets the
 * selection state. The handler is the only route from worker threads back to the UI and is dropped
 * in onDestroy.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ry.imso.R;
import com.ry.imso.ad.entity.AdType;
import com.ry.imso.entity.Album;
import com.ry.imso.ui.adapter.AlbumManageAdapter;
import com.ry.imso.ui.base.BaseActivity;
import com.ry.imso.ui.dialog.CommonDialog;
import com.ry.imso.util.Tool;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AlbumActivity extends BaseActivity {

    /**
     * Ad slots in the mixed list: index FIRST_AD_POSITION, then every ITEMS_PER_AD further, so 1,
     * 6, 11 and so on.
     */
    public static int FIRST_AD_POSITION = 1;
    public static int ITEMS_PER_AD = 5;

    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_size)
    TextView mTvSize;
    @BindView(R.id.tv_unit)
    TextView mTvUnit;
    @BindView(R.id.tv_hint)
    TextView mTvHint;
    @BindView(R.id.tv_choose_hint)
    TextView mTvChooseHint;
    @BindView(R.id.ll_clean)
    LinearLayout mClearLayout;
    @BindView(R.id.checkbox_all_choose)
    CheckBox mCheckbox;
    @BindView(R.id.tv_quan)
    TextView tvQuan;
    @BindView(R.id.toolbar_onBack)
    ImageView mBarBack;
    @BindView(R.id.toolbar_title)
    TextView mBarTitle;

    /**
     * Holds Album rows and AdType rows; the scan thread appends to it before message 1, and only
     * the UI thread changes it afterwards.
     */
    private List<Object> albumList = new ArrayList<>(); //相册
    /**
     * Matched exactly against the name's suffix from the last dot, so case counts: ".JPG" or
     * ".jpeg" files are not listed.
     */
    private String[] img = {".jpg", ".png", ".gif", ".bmp"}; //图片文件格式
    private AlbumManageAdapter mAlbumManageAdapter; //适配器
    /**
     * Both sizes are byte sums of File.length(), formatted for display by Tool.getFormatSize.
     */
    private double totalSize = 0.0D; //SD卡已存储图片的总空间
    private double chooseSize = 0.0D; //单次选择清理的图片大小
    private boolean isAllChoose = false;


    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Scanning runs off the main thread because it recurses through the whole storage tree. If
        // the root cannot be listed, no message is sent and the controls stay disabled.
        new Thread(() -> {
            //遍历文件
            File sdFile = new File(Environment.getExternalStorageDirectory().toString());
            File[] files = sdFile.listFiles(); //获取SD卡文件列表
            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    checkFile(files[i]);
                }
                // The field is copied and checked because onDestroy sets it to null; a scan that
                // ends after the activity closes posts nothing.
                Handler handler = mHandler;
                if (handler != null) {
                    handler.obtainMessage(1).sendToTarget();
                }
            }
        }).start();
    }

    /**
     * 递归，根据文件后缀名，获取手机内所有图片文件
     */
    private void checkFile(File file) {
        // listFiles returns null for a plain file or an unreadable entry, so non-null means a
        // directory to recurse into; only null entries that are files are tested as images.
        File[] files = file.listFiles();
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                checkFile(files[i]);
            }
        } else {
            if (file.isFile()) {
                int dotIndex = file.getName().lastIndexOf(".");
                if (dotIndex > -1 && dotIndex < file.getName().length()) {
                    // For "photo.jpg" the last dot is at 5, giving ".jpg"; a name with no dot
                    // gives -1 and is skipped.
                    String extension = file.getName().substring(dotIndex, file.getName().length());
                    for (String value : img) {
                        if (extension.equals(value)) {
                            Album album = new Album();
                            album.setCheck(false);
                            album.setFile(file);
                            albumList.add(album);
                            totalSize += file.length();
                        }
                    }
                }
            }
        }
    }

    /**
     * The select and clear controls stay disabled until initListView has created the adapter that
     * their click handling uses.
     */
    @Override
    protected void initWidget() {
        super.initWidget();
        mBarBack.setImageResource(R.drawable.icon_back_white);
        mBarTitle.setText(R.string.clear_album);
        mBarTitle.setTextColor(Color.WHITE);
        mCheckbox.setEnabled(false);
        mClearLayout.setEnabled(false);
        tvQuan.setEnabled(false);
    }

    /**
     * Created on the main thread, so messages from the scan and delete threads run their UI work
     * here: 1 builds the list, 2 finishes a clear.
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
                    mAlbumManageAdapter.notifyDataSetChanged();
                    //清理完毕后展示新的总量
                    totalSize -= chooseSize;
                    setFromatSize();
                    //清理完毕后回到初始状态
                    chooseSize = 0.0D;
                    isAllChoose = false;
                    mTvChooseHint.setText(" (已选择" + Tool.getFormatSize(chooseSize) + ")");
                    mCheckbox.setChecked(false);

                    new CommonDialog(AlbumActivity.this,AlbumActivity.this, "清理完成",null).show();
                    break;
            }
        }
    };


    private void initListView() {
        setFromatSize();

        // With method fixed at 2, only the type-2 ad branch runs.
        int method = 2;
        switch (method) {
            case 1:
                for (int i = 0; i < albumList.size(); i++) {
                    if (i < 3) {
                        int position = FIRST_AD_POSITION + (i * ITEMS_PER_AD);
                        if (position < albumList.size()) {
                            AdType adType = new AdType();
                            adType.setType(1);
                            albumList.add(position, adType);
                        }
                    }
                }
                break;
            case 2:
                // The bound grows as ads are added, and only i of 0 to 2 insert. With 8 albums:
                // i=0 puts an ad at 1 (size 9), i=1 at 6 (size 10), and i=2 wants 11, which is not
                // below 10. That gives two ads, with four albums between them.
                for (int i = 0; i < albumList.size(); i++) {
                    if (i < 3) {
                        int position = FIRST_AD_POSITION + (i * ITEMS_PER_AD);
                        if (position < albumList.size()) {
                            AdType adType = new AdType();
                            adType.setType(2);
                            albumList.add(position, adType);
                        }
                    }
                }
                break;
            case 3://两种广告交替插入

                // Up to six ads at 1, 6, 11, 16, 21 and 26, alternating types 1 and 2 starting
                // from adFlg; adFlg persists, so a later run continues the alternation.
                for (int i = 0; i < albumList.size(); i++) {
                    if (i < 6) {
                        int position = FIRST_AD_POSITION + (i * ITEMS_PER_AD);
                        if (position < albumList.size()) {
                            AdType adType = new AdType();
                            adType.setType(adFlg);
                            if(adFlg==1){
                                adFlg =2;
                            }else{
                                adFlg =1;
                            }
                            albumList.add(position, adType);
                        }
                    }
                }
                break;
        }

        mAlbumManageAdapter = new AlbumManageAdapter(this, albumList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAlbumManageAdapter);
        mAlbumManageAdapter.notifyDataSetChanged();

        if (albumList.size() == 0) {
            mTvHint.setText("没有可以清理的图片");
        } else {
            mTvHint.setVisibility(View.INVISIBLE);
        }


        // Adds or subtracts the checked file's current length from chooseSize; position indexes
        // albumList with its ad rows included.
        mAlbumManageAdapter.setListener((position, isChecked) -> {
            for (int i = 0; i < albumList.size(); i++) {
                if (i == position) {
                    Album album = (Album) albumList.get(i);
                    if (isChecked) {
                        chooseSize += album.getFile().length();
                    } else {
                        chooseSize -= album.getFile().length();
                    }
                    album.setCheck(isChecked);
                    mTvChooseHint.setText(" (已选择" + Tool.getFormatSize(chooseSize) + ")");
                }
            }
        });
        mCheckbox.setEnabled(true);
        mClearLayout.setEnabled(true);
        tvQuan.setEnabled(true);
    }


    private void setFromatSize(){
        String formatSize = Tool.getFormatSize(totalSize);
        Log.e("debug","formatSize = "+formatSize);
        mTvSize.setTextSize(42);
        mTvUnit.setVisibility(View.VISIBLE);
        // Plain "B" is tested last because every other unit label also contains "B".
        if(formatSize.contains("KB")){
            Log.e("debug","contains(\"KB\") ");
            mTvUnit.setText("KB");
            mTvSize.setText(formatSize.replaceAll("KB", ""));
        }else if(formatSize.contains("MB")){
            Log.e("debug","contains(\"MB\") ");
            mTvUnit.setText("MB");
            mTvSize.setText(formatSize.replaceAll("MB", ""));
        }else if(formatSize.contains("GB")){
            Log.e("debug","contains(\"GB\") ");
            mTvUnit.setText("GB");
            mTvSize.setText(formatSize.replaceAll("GB", ""));
        }else if(formatSize.contains("TB")){
            Log.e("debug","contains(\"TB\") ");
            mTvUnit.setText("TB");
            mTvSize.setText(formatSize.replaceAll("TB", ""));
        }else {
            Log.e("debug","contains(\"B\") ");
            mTvUnit.setText("B");
            mTvSize.setText(formatSize.replaceAll("B", ""));
        }
    }


    @OnClick({R.id.toolbar_onBack,R.id.ll_clean, R.id.checkbox_all_choose, R.id.tv_quan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_onBack:
                finish();
                break;
            case R.id.tv_quan:
            case R.id.checkbox_all_choose:
                // Both controls toggle on isAllChoose rather than on the checkbox's own state. The
                // total is rebuilt from zero: the sum of every Album when selecting, 0 when
                // clearing. The checkbox is then forced to match.
                chooseSize = 0.0D;
                if (isAllChoose) {
                    isAllChoose = false;
                    mCheckbox.setChecked(false);
                    for (int i = 0; i < albumList.size(); i++) {
                        Object obj = albumList.get(i);
                        if (obj instanceof Album) {
                            ((Album) obj).setCheck(false);
                        }
                    }
                } else {
                    isAllChoose = true;
                    mCheckbox.setChecked(true);
                    for (int i = 0; i < albumList.size(); i++) {
                        Object obj = albumList.get(i);
                        if (obj instanceof Album) {
                            ((Album) obj).setCheck(true);
                            chooseSize += ((Album) obj).getFile().length();
                        }
                    }
                }
                mTvChooseHint.setText(" (已选择" + Tool.getFormatSize(chooseSize) + ")");
                mAlbumManageAdapter.notifyDataSetChanged();
                break;
            case R.id.ll_clean:
                // Clearing needs a nonzero selection; the dialog's confirm callback runs
                // deleteFile on a new thread, so deletes do not block the UI.
                if (chooseSize > 0) {
                    new CommonDialog(this, this, "确定要清理吗？", () ->
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                deleteFile();
                            }
                        }).start()
                            ).show();


                } else {

                    new CommonDialog(this,this, "请选择要清理的图片", null).show();
                }
                break;

        }
    }

    /**
     * 删除选中的文件
     */
    final void deleteFile() {

        // Runs on a worker thread. Checked files are deleted while the list is scanned, but their
        // rows are only gathered here and removed afterwards, so the indices of the loop over
        // albumList stay valid.
        List<Album> dataDeleted = new ArrayList<>();

        for (int i = 0; i < albumList.size(); i++) {
            Object obj = albumList.get(i);
            if (obj instanceof Album) {
                Album album = (Album) obj;
                if (album.isCheck()) {
                    album.getFile().delete();
                    dataDeleted.add(album);//本轮循环遍历的数据交付去集体删除
                }
            }
        }
        // Rows are removed on the UI thread because the adapter reads albumList there.
        runOnUiThread(() -> {
            albumList.removeAll(dataDeleted);//集体删除上文循环中记录并装入集合的文件数据
            mAlbumManageAdapter.notifyDataSetChanged();
        });
        Handler handler = mHandler;
        if (handler != null) {
            // The totals and the "done" dialog are posted 3000 ms later. onDestroy drops this
            // message if the activity closes first.
            handler.sendEmptyMessageDelayed(2, 3000);
        }
    }


    @Override
    protected int getContentId() {
        return R.layout.activity_album;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending messages are removed and the field nulled, so the worker threads' null checks
        // stop any further posts.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    /**
     * Ad type given to the next ad in the alternating mode; starts at 1.
     */
    private int adFlg = 1;
}
