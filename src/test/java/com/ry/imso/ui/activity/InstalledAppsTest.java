/*
 * Drives the software list, cache clean and software manager screens against packages registered
 * in Robolectric's package manager, pausing each screen's background read of the installed
 * packages so the test can check the screen while it loads and again after. GatedPackageManager
 * blocks any call made from a thread without a Looper on a shared static latch, and records that
 * thread. holdWorker arms a fresh latch and waits until a thread is recorded. finishWorker opens
 * the latch, joins the thread and drains the main looper. The two must be called in that order for
 * each load. install writes an apk of an exact length and registers cache stats, so every size and
 * total the screens show is known in advance.
 */
package com.ry.imso.ui.activity;

import android.app.ActivityManager;
import android.app.ApplicationPackageManager;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageDataObserver;
import android.content.pm.PackageInfo;
import android.graphics.drawable.AnimationDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.os.RemoteException;
import android.os.storage.StorageManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ry.imso.R;
import com.ry.imso.util.ByteTool;
import com.ry.imso.util.Tool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Installed apps, cache clean and the software manager on packages installed through
 * Robolectric's package manager: two user apps and a system app, each with an apk file of a known
 * size and cache stats. A worker's read of the installed packages waits at a gate, so each screen
 * is seen before and after its worker.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = InstalledAppsTest.GatedPackageManager.class)
public class InstalledAppsTest {

    /**
     * 2^30 bytes, kept as a long so that 3 * GB and 5 * GB do not overflow int arithmetic.
     */
    private static final long GB = 1L << 30;

    @Implements(value = ApplicationPackageManager.class, isInAndroidSdk = false)
    public static class GatedPackageManager extends ShadowApplicationPackageManager {
        /**
         * The starting count of zero makes await return at once, so a worker that starts outside
         * holdWorker is never held.
         */
        static CountDownLatch gate = new CountDownLatch(0);
        /**
         * Volatile because the worker thread writes it and the test thread polls it in holdWorker.
         */
        static volatile Thread worker;

        @Override
        @Implementation
        public List<PackageInfo> getInstalledPackages(int flags) {
            // Robolectric's main thread has a Looper, so calls the activity makes during setup
            // pass straight through, and only background threads wait.
            if (Looper.myLooper() == null) {  // a worker thread
                worker = Thread.currentThread();
                try {
                    // The wait ends after ten seconds even if the latch stays closed, so a missed
                    // countDown slows the test but does not hang it.
                    gate.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
            // Delegates to Robolectric, so the worker gets the packages registered by install.
            return super.getInstalledPackages(flags);
        }

        /** Answers a free-storage request as the system does, through the observer. */
        @Implementation
        protected void freeStorageAndNotify(long size, IPackageDataObserver observer) {
            try {
                // The observer is called on the calling thread with a null package name and
                // success set to true, which is why the clean-all toast in
                // scansCachesSortsLargestFirstAndCleans ends with true.
                observer.onRemoveCompleted(null, true);
            } catch (RemoteException e) {
                throw new AssertionError(e);
            }
        }
    }

    private final Context context = RuntimeEnvironment.getApplication();

    /** Runs start, which starts a worker, and returns once the worker waits at the gate. */
    private static void holdWorker(Runnable start) throws InterruptedException {
        // A new latch is needed each time, because a latch that has been counted down stays open.
        // Clearing worker makes the poll below wait for the thread this start creates, not the
        // previous one.
        GatedPackageManager.gate = new CountDownLatch(1);
        GatedPackageManager.worker = null;
        start.run();
        // Polls every 5 ms for at most 2000 rounds, about ten seconds.
        for (int i = 0; i < 2000 && GatedPackageManager.worker == null; i++) Thread.sleep(5);
    }

    /** Lets the worker run to its end, then hands its messages to the main thread. */
    private static void finishWorker() throws InterruptedException {
        // Opens the gate, gives the worker up to ten seconds to end, then runs the messages it
        // posted to the main looper so the screen shows the final result.
        GatedPackageManager.gate.countDown();
        GatedPackageManager.worker.join(10000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The package gets the label "L-" + pkg and the version "v-" + pkg, so assertions can tell a
     * label from a version or a package name.
     */
    private void install(String pkg, boolean system, int apkBytes, long cacheBytes) throws Exception {
        File apk = File.createTempFile(pkg, ".apk");
        apk.deleteOnExit();
        try (RandomAccessFile file = new RandomAccessFile(apk, "rw")) {
            // setLength makes the temp file exactly apkBytes long, which is the size the screens
            // are expected to format.
            file.setLength(apkBytes);
        }
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.versionName = "v-" + pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = "L-" + pkg;
        // FLAG_SYSTEM marks the system app that the software list leaves out and the software
        // manager keeps.
        info.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        info.applicationInfo.sourceDir = apk.getPath();
        // Uses the same UUID as the stats registered below, so a stats lookup by the app's storage
        // UUID finds them.
        info.applicationInfo.storageUuid = StorageManager.UUID_DEFAULT;
        shadowOf(context.getPackageManager()).installPackage(info);
        StorageStats stats = new StorageStats();
        stats.cacheBytes = cacheBytes;
        shadowOf(context.getSystemService(StorageStatsManager.class)).addStorageStats(
                StorageManager.UUID_DEFAULT, pkg, Process.myUserHandle(), stats);
    }

    /**
     * Cache sizes: sys 3 GB, user1 2 GB, user2 0. Apk sizes: user1 3000 bytes, sys 5000, user2
     * 2048.
     */
    private void installThree() throws Exception {
        install("com.a.user1", false, 3000, 2 * GB);
        install("com.b.sys", true, 5000, 3 * GB);
        install("com.c.user2", false, 2048, 0);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void listsUserAppsWithAdRowsAndOpensDetails() throws Exception {
        installThree();
        MainActivity home = MainActivityTest.launch();
        MainActivityTest.click(home.findViewById(R.id.ll_application));
        Intent started = shadowOf(home).getNextStartedActivity();
        SoftwareActivity[] activity = new SoftwareActivity[1];
        // The activity is built inside holdWorker, so setup runs on the main thread while its
        // worker waits at the gate.
        holdWorker(() -> activity[0] = Robolectric.buildActivity(SoftwareActivity.class, started).setup().get());
        finishWorker();
        assertEquals(View.INVISIBLE, activity[0].mTvHint.getVisibility());

        RecyclerView list = activity[0].mRecyclerView;
        List<String> names = new ArrayList<>();
        View user2Row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Rows without tv_name are ad rows and are skipped; only children that are laid out
            // are checked.
            if (row.findViewById(R.id.tv_name) == null) continue;  // ad row
            names.add(text(row, R.id.tv_name));
            if (text(row, R.id.tv_name).equals("L-com.c.user2")) user2Row = row;
        }
        // With one ad row, every app row except one should be on screen.
        assertEquals(list.getAdapter().getItemCount() - 1, names.size());  // one ad row, at 1
        assertTrue(names.contains("L-com.a.user1"));
        assertFalse(names.contains("L-com.b.sys"));
        assertEquals("v-com.c.user2", text(user2Row, R.id.tv_version));
        // The size comes from the apk file length, 2048 bytes.
        assertEquals(Tool.getFormatSize(2048), text(user2Row, R.id.tv_size));

        user2Row.performClick();
        Intent details = shadowOf(activity[0]).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", details.getAction());
        assertEquals("package:com.c.user2", details.getDataString());
    }

    @Test
    public void scansCachesSortsLargestFirstAndCleans() throws Exception {
        installThree();
        // Five more apps with 1 MB of cache each make eight apps and 5 MB on top of the three.
        for (int i = 0; i < 5; i++) install("com.d.more" + i, false, 1024, 1L << 20);
        CacheClearActivity[] started = new CacheClearActivity[1];
        holdWorker(() -> started[0] = Robolectric.buildActivity(CacheClearActivity.class,
                new Intent(context, CacheClearActivity.class)).setup().get());
        CacheClearActivity activity = started[0];
        for (int round = 0; round < 2; round++) {  // the second round is bt_scan's rescan
            // rl_content is visible while the scan is held at the gate.
            assertEquals(View.VISIBLE, activity.rl_content.getVisibility());
            // The gate is opened without finishWorker, so the loop below can step the main looper
            // while the worker still runs and the progress it posts is handled.
            GatedPackageManager.gate.countDown();
            while (GatedPackageManager.worker.isAlive()) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));  // the list lays out while the scan runs
            }
            // By this point the worker has ended, so the countDown and join in finishWorker return
            // at once; what remains is the final idle.
            finishWorker();
            assertEquals(View.VISIBLE, activity.rl_result.getVisibility());
            // A full bar shows that every package was counted.
            assertEquals(activity.pb.getMax(), activity.pb.getProgress());
            // 2 GB + 3 GB + 5 MB + 0: past the int range; the app itself has no stats and is left out
            assertEquals("总共有8个缓存文件,缓存大小" + Formatter.formatFileSize(context, 5 * GB + (5L << 20)),
                    activity.tv_result.getText().toString());
            ListView list = activity.listView;
            // Largest cache first: sys (3 GB) comes before user1 (2 GB).
            assertEquals("L-com.b.sys", text(list.getChildAt(0), R.id.tv_name));
            assertEquals("L-com.a.user1", text(list.getChildAt(1), R.id.tv_name));
            // Position 7 is the last of the eight apps, possibly off screen, so its row is built
            // straight from the adapter. It is user2, with zero cache, and has no delete button.
            View last = list.getAdapter().getView(7, null, list);
            assertEquals("L-com.c.user2", text(last, R.id.tv_name));
            assertEquals(View.INVISIBLE, last.findViewById(R.id.ib_delete).getVisibility());
            // After the first round, a rescan through btn_scan re-arms the gate, and the loop
            // repeats the same checks on the second scan.
            if (round == 0) holdWorker(activity.btn_scan::performClick);  // counts start again
        }
        // Delete on the top row (sys) opens the system details page for that package.
        activity.listView.getChildAt(0).findViewById(R.id.ib_delete).performClick();
        assertEquals("package:com.b.sys", shadowOf(activity).getNextStartedActivity().getDataString());

        // Clean-all goes through freeStorageAndNotify, which reports success.
        MainActivityTest.click(activity.btn_cleanAll);
        assertEquals("清楚状态： true", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void showsRoundedUsageAndLoadsUntilAppsAreRead() throws Exception {
        installThree();
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 3000;
        // Used memory is 2000 of 3000.
        memory.availMem = 1000;  // 66.7% used
        shadowOf(context.getSystemService(ActivityManager.class)).setMemoryInfo(memory);
        // 8 blocks in total and 5 available leaves 3 of 8 used.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 8, 5, 5);  // 37.5% used
        SoftManagerActivity[] started = new SoftManagerActivity[1];
        holdWorker(() -> started[0] = Robolectric.buildActivity(SoftManagerActivity.class,
                new Intent(context, SoftManagerActivity.class)).setup().get());
        SoftManagerActivity activity = started[0];

        View rom = activity.mRom;
        assertEquals("内存", text(rom, R.id.progress_des_title));
        assertEquals("可用内存" + ByteTool.byteToString(1000), text(rom, R.id.progress_des_left));
        assertEquals("总内存" + ByteTool.byteToString(3000), text(rom, R.id.progress_des_right));
        // 66.7% is shown rounded to 67.
        assertEquals(67, ((ProgressBar) rom.findViewById(R.id.progress_des_bar)).getProgress());
        View sd = activity.mSd;
        assertEquals("存储", text(sd, R.id.progress_des_title));
        // The expected total of 8 * 4096 assumes Robolectric's block size of 4096 bytes.
        assertEquals("总存储" + ByteTool.byteToString(8 * 4096), text(sd, R.id.progress_des_right));
        // 37.5% is shown rounded up to 38.
        assertEquals(38, ((ProgressBar) sd.findViewById(R.id.progress_des_bar)).getProgress());

        AnimationDrawable loading = (AnimationDrawable) activity.mIvLoading.getBackground();
        // The loading animation is built from two frames and runs while the worker is held, with
        // the list still hidden.
        assertEquals(R.mipmap.progress_loading_image_01, shadowOf(loading.getFrame(0)).getCreatedFromResId());
        assertEquals(R.mipmap.progress_loading_image_02, shadowOf(loading.getFrame(1)).getCreatedFromResId());
        assertTrue(loading.isRunning());
        assertEquals(View.INVISIBLE, activity.mListView.getVisibility());

        // After the worker ends, the list and app count appear, the loading view is hidden and the
        // animation stops.
        finishWorker();
        assertEquals(View.VISIBLE, activity.mListView.getVisibility());
        assertEquals(View.VISIBLE, activity.mTvAppSize.getVisibility());
        assertEquals(View.INVISIBLE, activity.mLoading.getVisibility());
        assertFalse(loading.isRunning());

        ListView list = activity.mListView;
        List<String> names = new ArrayList<>();
        // Rows are built through the adapter because not all of them may be laid out.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(text(list.getAdapter().getView(i, null, list), R.id.tv_name));
        }
        // Unlike the software list, this list includes the system app.
        assertTrue(names.containsAll(Arrays.asList("L-com.a.user1", "L-com.b.sys", "L-com.c.user2")));
        int user1 = names.indexOf("L-com.a.user1");
        View row = list.getAdapter().getView(user1, null, list);
        assertEquals("v-com.a.user1", text(row, R.id.tv_version));
        assertEquals(Tool.getFormatSize(3000), text(row, R.id.tv_size));
        // Clicking the row opens a popup; its setting entry opens the details page and closes the
        // popup.
        list.performItemClick(row, user1, user1);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.setting).performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", details.getAction());
        assertEquals("package:com.a.user1", details.getDataString());
        assertFalse(popup.isShowing());
    }
}
