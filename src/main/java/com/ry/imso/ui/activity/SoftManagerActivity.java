/*
 * Shows RAM and storage usage bars, loads the installed apps on a worker thread and lists them,
 * and offers a popup for each app to launch, share, uninstall or open its settings page.
 * initWidget fills the two bars from fields that computeRom and computeSD set in initData, and it
 * starts a frame animation that the handler stops. The worker thread hands the package list to the
 * main thread through message 0 on mHandler, and the handler then builds the list and its tap
 * listener. A tap stores the chosen entry in appinfo, which each popup action reads, and onClick
 * closes the popup after any action.
 */
package com.ry.imso.ui.activity;

import android.app.ActivityManager;
import android.app.ActivityManager.MemoryInfo;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ry.imso.R;
import com.ry.imso.entity.AppInfo;
import com.ry.imso.ui.base.BaseActivity;
import com.ry.imso.ui.view.ProgressDesView;
import com.ry.imso.util.ByteTool;
import com.ry.imso.util.PhoneTool;
import com.ry.imso.util.Tool;

import java.util.ArrayList;
import java.util.List;

public class SoftManagerActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Entry chosen by the last list tap. It is set before the popup opens and read by each popup
     * action, so it is null until the first tap.
     */
    private AppInfo appinfo;
    private List<AppInfo> userAppInfos;
    private List<AppInfo> systemAppInfos;
    /**
     * Full package list. The worker thread writes it, and the main thread reads it only after
     * message 0 arrives. The adapter and the tap listener both index into it, so a row position
     * and a list index always match.
     */
    private List<AppInfo> infos;

    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.rl_tool_layout)
    RelativeLayout mToolLayout;
    @BindView(R.id.pdv_rom)
    ProgressDesView mRom;
    @BindView(R.id.pdv_sd)
    ProgressDesView mSd;
    @BindView(R.id.iv_loading)
    ImageView mIvLoading;
    @BindView(R.id.tv_loading)
    TextView mTvLoading;
    @BindView(R.id.ll_loading)
    LinearLayout mLoading;
    @BindView(R.id.appsize)
    TextView mTvAppSize;
    @BindView(R.id.list_view)
    ListView mListView;


    /**
     * Runs on the main thread; message 0 means the package scan finished, so the loading animation
     * stops and the list of every app read, with its popup on a tap, and the size label appear.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                frameAnimation.stop();
                mLoading.setVisibility(View.INVISIBLE);
                mListView.setVisibility(View.VISIBLE);
                mTvAppSize.setVisibility(View.VISIBLE);
                // The adapter wraps infos itself, so each row position is the same index that the
                // tap listener reads.
                mListView.setAdapter(new ArrayAdapter<AppInfo>(SoftManagerActivity.this, R.layout.item_soft, infos) {
                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        // Reuses a recycled row when the list passes one and inflates item_soft
                        // only otherwise. Every field is overwritten below, so no old row data
                        // stays visible.
                        View view = convertView != null ? convertView : getLayoutInflater().inflate(R.layout.item_soft, parent, false);
                        AppInfo info = getItem(position);
                        ((ImageView) view.findViewById(R.id.iv_icon)).setImageDrawable(info.getIcon());
                        ((TextView) view.findViewById(R.id.tv_name)).setText(info.getName());
                        ((TextView) view.findViewById(R.id.tv_version)).setText(info.getVersion());
                        ((TextView) view.findViewById(R.id.tv_size)).setText(Tool.getFormatSize(info.getAppSize()));
                        return view;
                    }
                });
                // Opening a new popup closes any earlier one, because showPopupWindow calls
                // dismissPopupWindow first.
                mListView.setOnItemClickListener((parent, view, position, id) -> {
                    appinfo = infos.get(position);
                    showPopupWindow(view, parent);
                });
            }
        }
    };
    @Override
    protected int getContentId() {
        return R.layout.activity_soft_manager;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // initWidget reads the fields these two calls set (totals, free amounts and percentages),
        // so they have to be computed before it runs.
        computeRom();
        computeSD();

        userAppInfos = new ArrayList<>();
        systemAppInfos = new ArrayList<>();

        // Package scanning runs off the main thread. Results reach the UI only through mHandler,
        // and no view is touched here.
        new Thread(new Runnable() {
            @Override
            public void run() {
                SoftManagerActivity.this.infos = PhoneTool.getPackages(SoftManagerActivity.this);
                userAppInfos = new ArrayList<>();
                systemAppInfos = new ArrayList<>();

                // Each entry lands in exactly one of the two lists, chosen by its userApp flag.
                for (AppInfo a : SoftManagerActivity.this.infos) {
                    if (a.userApp) {
                        userAppInfos.add(a);
                    } else {
                        systemAppInfos.add(a);
                    }
                }
                // 页面可能已销毁，此时 mHandler 已被置空
                Handler handler = mHandler;
                if (handler != null) {
                    handler.obtainMessage(0).sendToTarget();
                }
            }
        }).start();

    }

    /**
     * Percentages (0 to 100) and byte counts shown by the storage and memory bars. computeSD and
     * computeRom set them.
     */
    private int progressSD;
    private  long availableSD;
    private long totalSD;
    private  int progressRom;
    private long availRom;
    private long totalRom;
    private void computeSD() {
        Log.e("debug", "外部存储是否可用 = " + Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()));

        // Both values are internal storage sizes from PhoneTool. The external storage state above
        // is only logged.
        totalSD = PhoneTool.getTotalInternalMemorySize();
        availableSD = PhoneTool.getAvailableInternalMemorySize();

        // Gives the used share rounded to the nearest percent, because adding 0.5 before the int
        // cast rounds. For example, a total of 3 with 1 available gives 66.67 + 0.5 = 67.17, so
        // 67. If total and available are both 0, the float division gives NaN, which the cast
        // turns into 0.
        progressSD=(int) ((totalSD-availableSD)*100F/totalSD + 0.5f);
    }

    private void computeRom() {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        MemoryInfo info = new MemoryInfo();
        // getMemoryInfo fills the passed object in place. totalMem and availMem are byte counts of
        // device RAM.
        am.getMemoryInfo(info);
        totalRom =info.totalMem;
        availRom =info.availMem;
        // Uses the same rounding as computeSD. For example, 4 GB total with 1 GB available gives
        // 75.0 + 0.5 = 75.5, so 75.
        progressRom =(int)((totalRom-availRom)*100F/totalRom + 0.5f);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mToolLayout.setBackgroundResource(R.color.colorPrimaryDark);
        mToolbarTitle.setText(R.string.soft_manager);
        mToolbarTitle.setTextColor(Color.WHITE);

        // Each bar gets a title, free and total text formatted by ByteTool.byteToString, and the
        // rounded percentage as its progress.
        mRom.setTitle("内存");
        mRom.setTvLeft("可用内存" + ByteTool.byteToString(availRom));
        mRom.setTvRight("总内存" + ByteTool.byteToString(totalRom));
        mRom.setProgress(progressRom);
        mSd.setTitle("存储");
        mSd.setTvLeft("可用存储" + ByteTool.byteToString(availableSD));
        mSd.setTvRight("总存储" + ByteTool.byteToString(totalSD));
        mSd.setProgress(progressSD);


        Drawable loadingDrawableOne = getResources().getDrawable(R.mipmap.progress_loading_image_01);
        Drawable loadingDrawableTwo = getResources().getDrawable(R.mipmap.progress_loading_image_02);
        // Builds a two-frame loop at 150 ms per frame, sets it as the loading image's background
        // and starts it at once. The handler stops it when the package list is ready.
        frameAnimation = new AnimationDrawable();
        //为frameAnimation添加帧
        frameAnimation.addFrame(loadingDrawableOne, 150);
        frameAnimation.addFrame(loadingDrawableTwo, 150);
        //true表示这个动画是播放一次就结束，false的话表示可以重复播放
        frameAnimation.setOneShot(false);
        mIvLoading.setBackgroundDrawable(frameAnimation);
        frameAnimation.start();
    }
    private AnimationDrawable frameAnimation;
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping queued messages and nulling the field means a scan that ends after destruction
        // finds no handler and posts nothing. The list is then never built on a destroyed
        // activity.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    @Override
    public void onClick(View v) {
        // Only the four popup items register this listener. Any click, matched here or not, closes
        // the popup afterwards.
        switch(v.getId()){
            case R.id.start:
                startApplication();
                break;
            case R.id.share:
                shareApplication();
                break;
            case R.id.uninstall:
                uninstallApplication();
                break;
            case R.id.setting:
                viewAppDetail();
                break;
        }
        dismissPopupWindow();
    }
    /**
     * The popup currently open, or null.
     */
    private PopupWindow popupWindow;

    private void showPopupWindow(View anchor, AdapterView<?> parent) {
        View contentView = View.inflate(this, R.layout.popup_item, null);
        TextView start = ButterKnife.findById(contentView,R.id.start);
        TextView share = ButterKnife.findById(contentView,R.id.share);
        TextView setting = ButterKnife.findById(contentView,R.id.setting);
        TextView uninstall = ButterKnife.findById(contentView, R.id.uninstall);
        if(!appinfo.isUserApp()){// 如果是系统应用， 不能运行、 卸载
            start.setVisibility(View.GONE);
            uninstall.setVisibility(View.GONE);
        }
        start.setOnClickListener(this);
        share.setOnClickListener(this);
        uninstall.setOnClickListener(this);
        setting.setOnClickListener(this);
        // Closes any previous popup so only one is open at a time.
        dismissPopupWindow();
        popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The popup is shifted 150 px right and moved up by the row's height, so it sits over the
        // tapped row rather than below it.
        popupWindow.showAsDropDown(anchor, 150, -anchor.getHeight());
        // The popup grows from half size with its pivot at the left edge and vertical middle,
        // while fading from 0.5 to full opacity, both over 200 ms. Passing false lets each
        // animation keep its own interpolator.
        ScaleAnimation sa = new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0.5f);
        sa.setDuration(200);
        AlphaAnimation aa = new AlphaAnimation(0.5f, 1.0f);
        aa.setDuration(200);
        AnimationSet as = new AnimationSet(false);
        as.addAnimation(sa);
        as.addAnimation(aa);
        contentView.startAnimation(as);
    }

    private void dismissPopupWindow() {
        if(popupWindow!=null && popupWindow.isShowing()){
            popupWindow.dismiss();
            // The field is nulled only when the popup was showing. A popup that is already gone
            // stays referenced until the next showPopupWindow replaces it.
            popupWindow=null;
        }
    }

    /**
     * 分享软件
     */
    private void shareApplication() {
        // Sends plain text with the app name and a store link built from the package name.
        // startActivity is called directly, with no chooser.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, "向你推荐一款好玩好用的软件：" +appinfo.name+",下载地址：https://play.google.com/store/apps/details?id="+appinfo.packagename);
        startActivity(intent);
    }

    /**
     * 启动软件
     */
    private void startApplication() {
        PackageManager manager = getPackageManager();
        // getLaunchIntentForPackage returns null for a package with no launcher activity, and then
        // nothing starts.
        Intent intent = manager.getLaunchIntentForPackage(appinfo.getPackagename());
        if (intent != null) {
            startActivity(intent);
        }
    }
    private void uninstallApplication() {
        Log.e("debug", "appinfo.isUserApp() = " + appinfo.isUserApp());
        Log.e("debug", "appinfo.getPackagename() " + appinfo.getPackagename());
        // The popup already hides uninstall for system apps, and this check applies the same rule
        // again here.
        if(appinfo.isUserApp()){
            try {
                Log.e("debug", "checkApplication(appinfo.getPackagename()) " + checkApplication(appinfo.getPackagename()));
                // The package is looked up again so that a package already removed does not open
                // the uninstall screen. ACTION_DELETE with a package: URI asks the system to show
                // its own uninstall confirmation.
                if (checkApplication(appinfo.getPackagename()) == true) {
                    Uri packageURI = Uri.parse("package:"+appinfo.getPackagename());
                    Intent uninstallIntent = new Intent(Intent.ACTION_DELETE,packageURI);
                    SoftManagerActivity.this.startActivity(uninstallIntent);
                } else {
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else
            return;                             // 非用户的应用不提供卸载
    }

    /**
     * 打开软件信息
     */
    private void viewAppDetail() {
        // Opens the system app details page for the selected package.
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" +appinfo.packagename ));
        startActivity(intent);
    }

    /**
     * Returns true when the package manager knows the package. It returns false for null, empty or
     * unknown names.
     */
    public boolean checkApplication(String packageName) {
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            // 获取指定包名的程序的应用信息
            getPackageManager().getApplicationInfo(
                    packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }


}
