/*
 * Robolectric tests of CleanerService and of the junk-file and CPU-cooler screens that the home
 * tab opens. setUp builds one service and registers its binder, so screens that bind to
 * CleanerService reach this same instance. Helpers write sized files under external storage,
 * install fake packages, open a screen by clicking a home binding field, and poll the main looper
 * until a condition holds. The tests follow a scan and clean through to the result page and check
 * that the cooler kills only the background process. They also check suffix matching in findFile
 * and cleanCache calls that are repeated or overlap.
 */
package com.cyvirel.antivirus.service;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Application;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.os.storage.StorageManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvirel.antivirus.R;
import com.cyvirel.antivirus.databinding.ActivityCpuCoolerBinding;
import com.cyvirel.antivirus.databinding.ActivityJunkFilesBinding;
import com.cyvirel.antivirus.databinding.FragmentHomeBinding;
import com.cyvirel.antivirus.util.FileUtil;
import com.cyvirel.antivirus.view.activity.CpuCoolerActivity;
import com.cyvirel.antivirus.view.activity.JunkFilesActivity;
import com.cyvirel.antivirus.view.activity.MainActivity;
import com.cyvirel.antivirus.view.activity.ResultActivity;

import com.cyvirel.antivirus.view.activity.MainActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
import static android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Junk files and CPU cooler from the home tab; CleanerService branches. */
@RunWith(RobolectricTestRunner.class)
public class CleanerServiceTest {
    private Application app;
    private CleanerService service;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        MainActivityTest.resetDatabase();
        // The permissions are granted up front so that the screens' permission checks pass without
        // a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        service = Robolectric.buildService(CleanerService.class).create().get();
        // From here on, a bindService call for this component connects to this service's binder,
        // so the test and the activities share one instance and its state.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, CleanerService.class), service.onBind(null));
    }

    /**
     * Tries up to 1000 times, sleeping 10 ms each time and then draining the main looper, which
     * delivers results that background work has posted to the UI thread; after about 10 s the
     * final assertTrue fails if the condition never held.
     */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 1000 && !done.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }

    /**
     * Writes size zero bytes at path under external storage and creates missing parent directories
     * first; for example, ("logs/a.log", 100) gives a 100-byte file.
     */
    private static File file(String path, int size) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    private ApplicationInfo install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        // The storage-stats shadow keys entries by uuid, package and user, so the uuid set here is
        // the one later passed to addStorageStats.
        info.applicationInfo.storageUuid = StorageManager.UUID_DEFAULT;
        shadowOf(app.getPackageManager()).installPackage(info);
        return info.applicationInfo;
    }

    /**
     * Sets up MainActivity, takes its first fragment as the home tab and reads that tab's data
     * binding. It then reads the private view field named by slot through reflection and clicks
     * it. Finally, it checks that the started intent targets type and builds that activity from
     * the intent.
     */
    private <T extends Activity> T fromHome(String slot, Class<T> type) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment home = main.getSupportFragmentManager().getFragments().get(0);
        FragmentHomeBinding b = DataBindingUtil.getBinding(home.getView());
        // Pending bindings are run first so that the binding's views hold their listeners before
        // the click.
        b.executePendingBindings();
        Field field = FragmentHomeBinding.class.getDeclaredField(slot);
        field.setAccessible(true);
        ((View) field.get(b)).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * The layout root is the first child of android.R.id.content, and DataBindingUtil returns the
     * binding attached to that root.
     */
    private static <B extends ViewDataBinding> B binding(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return DataBindingUtil.getBinding(content.getChildAt(0));
    }

    /**
     * A default of -1 makes a missing "type" extra fail the comparison.
     */
    private static Intent result(Activity activity, int type) {
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(type, result.getIntExtra("type", -1));
        return result;
    }

    @Test
    public void junkFilesScanThenClean() throws Exception {
        StorageStats stats = new StorageStats();
        stats.cacheBytes = 8192;
        shadowOf(app.getSystemService(StorageStatsManager.class)).addStorageStats(
                install("com.example.cached").storageUuid, "com.example.cached", Process.myUserHandle(), stats);
        // Junk consists of 8192 cache bytes of one package plus three files of 100, 200 and 300
        // bytes, four rows in all.
        File[] junk = {file("logs/a.log", 100), file("b.tmp", 200), file("Download/c.apk", 300)};

        final JunkFilesActivity activity = fromHome("mboundView2", JunkFilesActivity.class);
        final ActivityJunkFilesBinding b = binding(activity);
        // The clean button appears only after the scan; the test uses it as the signal that the
        // scan is over.
        waitFor(() -> b.clean.getVisibility() == View.VISIBLE);
        String[] sizes = {"8.0 KB", "100 B", "200 B", "300 B"};
        for (int i = 0; i < sizes.length; i++) {
            assertEquals(sizes[i], ((TextView) b.junkContainer.getChildAt(i).findViewById(R.id.junk_size)).getText().toString());
        }
        // 8192 + 600 = 8792 bytes, that is 8792 / 1024 = 8.586 KB, shown as "8.6 KB".
        assertEquals("8.6 KB", b.junkTotal.getText().toString());

        b.clean.performClick();
        waitFor(() -> activity.isFinishing());
        Intent result = result(activity, 0);
        // The reported size is 600, the three files alone, without the 8192 cache bytes; the
        // result page then shows the hint followed by " 600 B".
        assertEquals(600, result.getLongExtra("cacheSize", -1));
        for (File f : junk) {
            assertFalse(f.exists());
        }
        ResultActivity page = Robolectric.buildActivity(ResultActivity.class, result).setup().get();
        assertEquals(app.getString(R.string.result_hint) + " 600 B",
                ((TextView) page.findViewById(R.id.app_name)).getText().toString());
    }

    @Test
    public void cpuCoolerStopsOnlyBackgroundOnes() throws Exception {
        install("com.example.bg");
        android.app.ActivityManager am = app.getSystemService(android.app.ActivityManager.class);
        // The processes are this app in the foreground, com.example.bg as cached and
        // com.example.fg in the foreground.
        shadowOf(am).setProcesses(Arrays.asList(process(app.getPackageName(), IMPORTANCE_FOREGROUND),
                process("com.example.bg", IMPORTANCE_CACHED), process("com.example.fg", IMPORTANCE_FOREGROUND)));

        CpuCoolerActivity activity = fromHome("mboundView3", CpuCoolerActivity.class);
        final ActivityCpuCoolerBinding b = binding(activity);
        waitFor(() -> b.processContainer.getChildCount() == 2);
        assertEquals(app.getString(R.string.av_cooler_cooling, 2), b.coolerState.getText().toString());
        // No screen has started yet, because the cooling step runs after a delay.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Moving the main looper clock on by 3 s runs the delayed step; the shadow then reports
        // com.example.bg as the package passed to killBackgroundProcesses, and the result screen
        // starts with type 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("com.example.bg", shadowOf(am).getBackgroundPackage());
        result(activity, 2);
    }

    private static RunningAppProcessInfo process(String pkg, int importance) {
        RunningAppProcessInfo info = new RunningAppProcessInfo();
        info.processName = pkg;
        info.importance = importance;
        return info;
    }

    @Test
    public void findFileMatchesSuffixAnyCaseOnly() throws Exception {
        // A.LOG matches ".log" in any case and in a nested folder; "catalog" ends in "log" without
        // the dot, and in "a.log.txt" the ".log" sits in the middle, so neither of those is
        // listed.
        File match = file("d/e/A.LOG", 1);
        file("catalog", 1);
        file("a.log.txt", 1);
        final List<List<File>> done = new ArrayList<>();
        service.findFile(new String[]{".log"}, new FileUtil.OnFileMatchingListener() {
            @Override
            public void onFileMatched(Context context, File file) {
            }

            @Override
            public void onMatchingCompleted(Context context, List<File> files) {
                done.add(files);
            }
        });
        // onMatchingCompleted gives the whole list at once, which is what the test compares.
        waitFor(() -> !done.isEmpty());
        assertEquals(Arrays.asList(match), done.get(0));
    }

    @Test
    public void secondCleanOnSameServiceCompletes() throws Exception {
        final List<Long> completed = new ArrayList<>();
        CleanerService.OnCleanListener listener = new CleanerService.OnCleanListener() {
            @Override
            public void onCleanStarted(Context context) {
            }

            @Override
            public void onCleanCompleted(Context context, long cacheSize) {
                completed.add(cacheSize);
            }
        };
        service.cleanCache(listener);
        waitFor(() -> completed.size() == 1);
        service.cleanCache(listener);
        service.cleanCache(listener); // while the second still runs
        // Three completions are needed, so a cleanCache made while another is still running must
        // also report its end.
        waitFor(() -> completed.size() == 3);
    }
}
