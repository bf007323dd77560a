/*
 * Scans every installed package for its cache size on a worker thread and lists the results, with
 * a header showing the package just measured. initWidget creates the adapter and calls initial,
 * which resets the state, starts the scan-line animation and runs getPhoneAllApplication on a new
 * thread. That loop calls getPkgSize for each package, which reads the cache size by reflection
 * below API 26 or through StorageStatsManager from API 26, and hands entries to mHandler on the
 * main thread. The scan thread needs packageManager and, for its API level, method or
 * storageStatsManager, all set in initData. The clean-all button asks PackageManager by reflection
 * to free storage, and mDataObserver reports the result as a toast.
 */
package com.ry.imso.ui.activity;

import android.annotation.SuppressLint;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageDataObserver;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.os.StatFs;
import android.os.SystemClock;
import android.os.UserHandle;
import android.support.annotation.RequiresApi;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ry.imso.R;
import com.ry.imso.entity.CacheInfo;
import com.ry.imso.ui.base.BaseActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CacheClearActivity extends BaseActivity {


    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.rl_tool_layout)
    RelativeLayout mToolLayout;
    @BindView(R.id.scan_line)
    ImageView iv_scan_line;
    @BindView(R.id.pb)
    ProgressBar pb;
    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.tv_appname)
    TextView tv_appname;
    @BindView(R.id.tv_cachesize)
    TextView tv_cachesize;
    @BindView(R.id.tv_cache_count)
    TextView tv_result;
    @BindView(R.id.iv_icon)
    ImageView iv_icon;
    @BindView(R.id.btn_cleanAll)
    Button btn_cleanAll;
    @BindView(R.id.bt_scan)
    Button btn_scan;
    @BindView(R.id.rl_content)
    RelativeLayout rl_content;
    @BindView(R.id.rl_result)
    RelativeLayout rl_result;

    // 缓存集合
    private List<CacheInfo> cacheList = new ArrayList<>();
    /**
     * Created on the first initWidget call; a later call only notifies it.
     */
    private CacheAdapter adapter;
    /**
     * Running total in bytes of all cache sizes in the current scan; reset by initial, added to in
     * getPkgSize, and shown by message 2.
     */
    private long cache_count = 0;


    // 集合页面更新页面
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        // Runs on the main looper so that messages from the scan thread can touch views.
        @Override
        public void handleMessage(Message msg) {
            // what 1 arrives once per package from getPkgSize with its CacheInfo in obj; what 2
            // arrives once, after the package loop ends.
            switch (msg.what) {
                case 1:
                    try {
                        adapter.notifyDataSetChanged();
                        // progress counts packages handed to getPkgSize so far, so the bar fills
                        // toward the max set from the package count.
                        pb.setProgress(progress);
                        CacheInfo cacheInfo = (CacheInfo) msg.obj;
                        iv_icon.setImageDrawable(cacheInfo.getIcon());
                        tv_appname.setText(cacheInfo.getAppName());
                        tv_cachesize.setText("缓存大小：" + Formatter.formatFileSize(CacheClearActivity.this, cacheInfo.getCacheSize()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;

                // Replaces the newest-first insertion order with CacheInfo's compareTo order, then
                // swaps the scanning panel for the totals panel.
                case 2:
                    // 排序
                    Collections.sort(cacheList);
                    adapter.notifyDataSetChanged();
                    // Sorting can move the rows, so the list scrolls back to its first row.
                    listView.smoothScrollToPosition(0);
                    rl_result.setVisibility(View.VISIBLE);
                    rl_content.setVisibility(View.INVISIBLE);
                    // The count is cacheList.size(), which includes packages whose cache is zero
                    // bytes.
                    tv_result.setText("总共有" + cacheList.size() + "个缓存文件,缓存大小" + Formatter.formatFileSize(CacheClearActivity.this, cache_count));

                    break;

            }
        }
    };
    /**
     * Packages started in the current scan; initial sets it to 0 and the scan thread increments
     * it.
     */
    private int progress = 0;

    /**
     * Chooses the size source by API level. Below 26 it looks up getPackageSizeInfo by reflection;
     * from 26 it takes StorageStatsManager and the UserHandle that every queryStatsForPackage call
     * uses.
     */
    @SuppressLint("NewApi")
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void initData(Bundle savedInstanceState) {
        packageManager = getPackageManager();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            try {
                method = PackageManager.class.getMethod("getPackageSizeInfo", String.class, IPackageStatsObserver.class);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
        } else {
            storageStatsManager = (StorageStatsManager) getSystemService(Context.STORAGE_STATS_SERVICE);
            userHandleForUid = UserHandle.getUserHandleForUid(-2);
        }

    }

    /**
     * Colors the toolbar and starts a scan. The adapter must exist before initial runs, because
     * initial notifies it.
     */
    @Override
    protected void initWidget() {
        mToolLayout.setBackgroundResource(R.color.colorPrimaryDark);
        mToolbarTitle.setText(R.string.cache_clear);
        mToolbarTitle.setTextColor(Color.WHITE);

        if (adapter == null) {
            adapter = new CacheAdapter();
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        listView.smoothScrollToPosition(adapter.getCount());
        initial();


    }

    /**
     * Clears progress, total and list, then starts the scan thread so the per-package sleeps stay
     * off the main thread. The scan button calls this too.
     */
    private void initial() {
        progress = 0;
        cache_count = 0;
        cacheList.clear();
        adapter.notifyDataSetChanged();
        startScanAniamtion();
        new Thread(new Runnable() {
            @Override
            public void run() {
                getPhoneAllApplication();
            }
        }).start();
    }

    //开始扫描动画
    private void startScanAniamtion() {
        // Moves the scan line from the parent's top to 80% of its height. Each leg lasts 800 ms, a
        // repeat count of -1 repeats it without end, and REVERSE runs every other leg backward.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT,
                0, Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT,
                0.8f);
        translateAnimation.setDuration(1600 / 2);
        translateAnimation.setRepeatCount(-1);
        translateAnimation.setRepeatMode(Animation.REVERSE);
        iv_scan_line.startAnimation(translateAnimation);
    }

    private PackageManager packageManager;
    /**
     * getPackageSizeInfo found by initData; used only below API 26.
     */
    private Method method;

    /**
     * Set in initData and used only from API 26.
     */
    private StorageStatsManager storageStatsManager;
    private UserHandle userHandleForUid;

    /**
     * Runs on the scan thread. It sets the bar's max to the package count, measures each package
     * with a 200 ms pause after it, then sends message 2. For example, 120 packages take at least
     * 24 seconds of sleeping alone. A reflection exception is printed, the pause is skipped for
     * that package, and the loop goes on.
     */
    private void getPhoneAllApplication() {
        // 计算出所有缓存内存大小
        List<PackageInfo> packageInfo = packageManager.getInstalledPackages(0);
        pb.setMax(packageInfo.size());
        for (PackageInfo packageInfoItem : packageInfo) {
            // Incremented before measuring, so the bar value that message 1 reads already counts
            // the current package.
            progress++;
            try {
                getPkgSize(getApplicationContext(), packageInfoItem);
                SystemClock.sleep(200);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

        }
        mHandler.sendEmptyMessage(2);
    }


    /**
     * Fills one CacheInfo for the package, posts its addition to cacheList and then what 1. Below API 26 the
     * observer fills the object asynchronously, so message 1 may carry it before its fields are
     * set.
     */
    public void getPkgSize(final Context context, PackageInfo info) throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        final CacheInfo cacheInfo = new CacheInfo();

        final String packageName = info.packageName;

        // Icon and label are loaded here on the scan thread and captured for whichever branch
        // fills the entry.
        final Drawable icon = info.applicationInfo.loadIcon(packageManager);

        final String apkname = info.applicationInfo.loadLabel(packageManager).toString();

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // The sizes come back through onGetStatsCompleted, not from invoke.
            method.invoke(context.getPackageManager(), packageName, new IPackageStatsObserver.Stub() {

                @Override
                public void onGetStatsCompleted(PackageStats pStats, boolean succeeded) throws RemoteException {
                    cacheInfo.setCacheSize(pStats.cacheSize);
                    cacheInfo.setAppName(apkname);
                    cacheInfo.setAppPackageName(packageName);
                    cacheInfo.setIcon(icon);
                    // Adds to the total that message 2 shows.
                    cache_count += pStats.cacheSize;
                    // Both branches insert the entry on the main thread, where the list reads it.
                    // Adding at index 0 keeps the newest package at the top until the final sort.
                    mHandler.post(() -> {
                    if (cacheList.size() > 0) {
                        cacheList.add(0, cacheInfo);
                    } else {
                        cacheList.add(cacheInfo);
                    }
                    });
                }
            });
        } else {
            try {
                // The app's storageUuid selects the volume that queryStatsForPackage reads.
                ApplicationInfo app = context.getPackageManager()
                        .getApplicationInfo(packageName, 0);
                // A synchronous query. Any exception here is printed and the package gets no list
                // entry, but message 1 below is still sent with the unfilled CacheInfo.
                StorageStats stats = storageStatsManager.queryStatsForPackage(app.storageUuid, packageName, userHandleForUid);
                long cacheSize = stats.getCacheBytes();
                cacheInfo.setCacheSize(cacheSize);
                cacheInfo.setAppName(apkname);
                cacheInfo.setAppPackageName(packageName);
                cacheInfo.setIcon(icon);
                cache_count += cacheSize;
                mHandler.post(() -> {
                if (cacheList.size() > 0) {
                    cacheList.add(0, cacheInfo);
                } else {
                    cacheList.add(cacheInfo);
                }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Handler messages run in order. On API 26 and above, the list insertion posted above
        // therefore runs before this header update for the same package.
        Message msg = mHandler.obtainMessage(1, cacheInfo);
        msg.sendToTarget();
    }


    /**
     * Reads cacheList directly, so each change to the list must happen on the main thread and be
     * followed by notifyDataSetChanged.
     */
    private class CacheAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return cacheList.size();
        }

        @Override
        public Object getItem(int position) {
            return cacheList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the id, so ids shift when the list is sorted.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            ViewHolder viewHolder;
            // Inflates a row only when no recycled view is passed in. The child views are kept in
            // a ViewHolder tag so reuse skips findViewById.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                view = LayoutInflater.from(CacheClearActivity.this).inflate(R.layout.item_clean_cache, null);
                viewHolder.ivIcon = view.findViewById(R.id.iv_icon);
                viewHolder.tvName = view.findViewById(R.id.tv_name);
                viewHolder.tvCacheSize = view.findViewById(R.id.tv_cache_size);
                viewHolder.ivDelete = view.findViewById(R.id.ib_delete);
                view.setTag(viewHolder);
            } else {
                view = convertView;
                viewHolder = (ViewHolder) view.getTag();
            }
            final CacheInfo cacheInfo = cacheList.get(position);
            viewHolder.tvName.setText(cacheInfo.getAppName());
            viewHolder.tvCacheSize.setText("缓存大小:" + Formatter.formatFileSize(CacheClearActivity.this, cacheInfo.getCacheSize()));
            viewHolder.ivIcon.setImageDrawable(cacheInfo.getIcon());
            // The delete icon appears only for a cache above zero bytes. INVISIBLE keeps the
            // icon's space in the layout.
            if (cacheInfo.getCacheSize() > 0) {
                viewHolder.ivDelete.setVisibility(View.VISIBLE);
            } else {
                viewHolder.ivDelete.setVisibility(View.INVISIBLE);
            }
            // A new listener is set on every bind so that a recycled row opens the details for the
            // package it now shows.
            viewHolder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the system app details screen for the package given in the package:
                    // URI.
                    Intent intent = new Intent();
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.setData(Uri.parse("package:" + cacheInfo.getAppPackageName()));
                    startActivity(intent);
                }
            });
            return view;
        }


        class ViewHolder {
            ImageView ivIcon;
            TextView tvName;
            TextView tvCacheSize;
            ImageView ivDelete;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and click handlers through CacheClearActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    /**
     * Clean-all first searches PackageManager's public methods for a two-parameter
     * freeStorageAndNotify. On the first match it requests Long.MAX_VALUE bytes and returns. The
     * StatFs path below runs only when no match is found.
     */
    @OnClick({R.id.btn_cleanAll, R.id.bt_scan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cleanAll:
                // 方式一
                for (final Method method : PackageManager.class.getMethods()) {
                    // The (long, IPackageDataObserver) overload: getMethods() lists the overloads in
                    // no fixed order, and the (String, long, IPackageDataObserver) one throws here.
                    if ("freeStorageAndNotify".equals(method.getName()) && method.getParameterTypes().length == 2) {
                        try {
                            method.invoke(packageManager, Long.MAX_VALUE, mDataObserver);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return;
                    }
                }


                try {
                    // Sized from the data partition's total blocks, not its free blocks.
                    final StatFs statFs = new StatFs(Environment.getDataDirectory()
                            .getAbsolutePath());
                    Class<?> type = packageManager.getClass();
                    Method method = type.getMethod("freeStorageAndNotify", long.class, IPackageDataObserver.class);
                    // Requested bytes are total blocks times block size of the data partition,
                    // multiplied as longs. For example, 1,000,000 × 4096 = 4,096,000,000,
                    // which is past the int range.
                    method.invoke(packageManager, (long) statFs.getBlockCount() * statFs.getBlockSize(), mDataObserver);
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;

            // Restarts the scan and brings back the scanning panel in place of the totals.
            case R.id.bt_scan:
                initial();
                rl_result.setVisibility(View.INVISIBLE);
                rl_content.setVisibility(View.VISIBLE);
                break;
            default:
                break;


        }
    }

    // 清楚缓存，获取每一个已安装的应用的结果
    private IPackageDataObserver.Stub mDataObserver = new IPackageDataObserver.Stub() {
        // Called after a free-storage request. The toast is posted to mHandler so it is shown from
        // the main thread, and it reports only succeeded, not packageName.
        @Override
        public void onRemoveCompleted(final String packageName, final boolean succeeded) throws RemoteException {
            mHandler.post(new Runnable() {
                @Override
                public void run() {

                    Toast.makeText(getApplicationContext(), "清楚状态： " + succeeded, Toast.LENGTH_SHORT).show();
                }
            });
        }
    };

    @Override
    protected int getContentId() {
        return R.layout.activity_cache_clear;
    }
}
