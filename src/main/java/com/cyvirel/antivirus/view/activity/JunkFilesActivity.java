/*
 * Binds CleanerService and, once connected, starts a cache scan and a suffix file search together.
 * Both report into mSizes, where slot 0 is the app cache and slots 1 to 3 follow SUFFIXES, and
 * showSizes redraws every row after each report. The two completion flags gate the clean button,
 * so clean runs only with the service connected and both scans done. Cleaning has two stages: the
 * service frees the caches, then onCleanCompleted deletes the collected files and adds their
 * lengths to the freed bytes passed on.
 */
package com.cyvirel.antivirus.view.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;

import com.cyvirel.antivirus.R;
import com.cyvirel.antivirus.bean.AppInfo;
import com.cyvirel.antivirus.databinding.ActivityJunkFilesBinding;
import com.cyvirel.antivirus.databinding.ViewJunkTypeItemBinding;
import com.cyvirel.antivirus.service.CleanerService;
import com.cyvirel.antivirus.util.FileUtil;
import com.cyvirel.antivirus.util.StorageUtil;
import com.cyvirel.base_module.ActivityManager;
import com.cyvirel.base_module.base_class.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Junk files: through CleanerService it scans the app caches and the files with the junk
 * suffixes, showing the size found per type; once both scans end, clean frees the caches, deletes
 * the files and opens ResultActivity (type 0) with the bytes freed.
 */
public class JunkFilesActivity extends BaseActivity<ActivityJunkFilesBinding> implements ServiceConnection,
        CleanerService.OnActionListener, CleanerService.OnCleanListener, FileUtil.OnFileMatchingListener {
    /** Junk file suffixes; the file types' rows follow the app cache row in this order. */
    private static final String[] SUFFIXES = {".log", ".tmp", ".apk"};
    /**
     * Holds one more entry than SUFFIXES, for the app cache row at index 0. The rows and sizes
     * arrays take their length from here.
     */
    private static final int[] TYPES = {R.string.av_junk_app_cache, R.string.av_junk_log_files,
            R.string.av_junk_temp_files, R.string.av_junk_apk_files};

    private final ViewJunkTypeItemBinding[] mRows = new ViewJunkTypeItemBinding[TYPES.length];
    private final long[] mSizes = new long[TYPES.length];
    private final List<File> mFiles = new ArrayList<>();
    private CleanerService mService;
    private boolean mCacheScanned, mFilesMatched;

    @Override
    protected boolean enableTransparentStatus() {
        return false;
    }

    @Override
    protected boolean enableEventBus() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_junk_files;
    }

    @Override
    protected void initActivity(Bundle savedInstanceState) {
        setTitle(R.string.av_junk_files);
        mViewBinding.setVariable(12, this);
        for (int i = 0; i < TYPES.length; i++) {
            // Attached at inflation, so the rows appear in TYPES order.
            mRows[i] = ViewJunkTypeItemBinding.inflate(getLayoutInflater(), mViewBinding.junkContainer, true);
            mRows[i].junkType.setText(TYPES[i]);
        }
        bindService(new Intent(this, CleanerService.class), this, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbindService(this);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        // Kept so clean can reach the service later; it is cleared on disconnect.
        mService = ((CleanerService.CleanerServiceBinder) binder).getService();
        mService.scanCache(this);
        mService.findFile(SUFFIXES, this);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        mService = null;
    }

    @Override
    public void onScanStarted(Context context) {
    }

    @Override
    public void onScanProgressUpdated(Context context, int current, int max, AppInfo appInfo) {
        // Every scanned app is added, those without a cache adding 0, so the row ends at the sum
        // of all caches found.
        mSizes[0] += appInfo.getCacheSize();
        showSizes();
    }

    @Override
    public void onScanCompleted(Context context, List<AppInfo> apps) {
        mCacheScanned = true;
        showSizes();
    }

    @Override
    public void onFileMatched(Context context, File file) {
        for (int i = 0; i < SUFFIXES.length; i++) {
            // Suffixes are compared in lower case and the first match wins, e.g. Crash.LOG counts
            // in slot 1 (.log). A file matching no suffix is neither sized nor kept for deletion.
            if (file.getName().toLowerCase(Locale.US).endsWith(SUFFIXES[i])) {
                mSizes[i + 1] += file.length();
                mFiles.add(file);
                break;
            }
        }
        showSizes();
    }

    @Override
    public void onMatchingCompleted(Context context, List<File> files) {
        mFilesMatched = true;
        showSizes();
    }

    /** Shows each type's size and the total; the clean button appears once both scans ended. */
    private void showSizes() {
        // For example, a cache of 1048576 bytes and logs of 524288 bytes give a total of 1572864
        // bytes, shown as 1.5 MB.
        long total = 0;
        for (int i = 0; i < TYPES.length; i++) {
            mRows[i].junkSize.setText(StorageUtil.convertStorage(mSizes[i]));
            total += mSizes[i];
        }
        mViewBinding.junkTotal.setText(StorageUtil.convertStorage(total));
        // Both completions can come in either order; the button appears on whichever call finds
        // both flags set.
        if (mCacheScanned && mFilesMatched) {
            mViewBinding.clean.setVisibility(View.VISIBLE);
        }
    }

    public void clean(View view) {
        // INVISIBLE hides the button so a second tap cannot start another clean, while its space
        // in the layout is kept.
        mViewBinding.clean.setVisibility(View.INVISIBLE);
        mService.cleanCache(this);
    }

    @Override
    public void onCleanStarted(Context context) {
    }

    @Override
    public void onCleanCompleted(Context context, long cacheSize) {
        for (File file : mFiles) {
            // The length is read before deleting, since a deleted file reports 0, and it is
            // counted only if the delete succeeds. For example, 2048 cache bytes plus a deleted
            // 1024-byte .tmp file sends 3072.
            long length = file.length();
            if (file.delete()) {
                cacheSize += length;
            }
        }
        Intent intent = new Intent(this, ResultActivity.class);
        intent.putExtra("type", 0);
        // The result page reads the total freed, caches and files together, under this key.
        intent.putExtra("cacheSize", cacheSize);
        startActivity(intent);
        ActivityManager.removeActivity(this);
    }
}
