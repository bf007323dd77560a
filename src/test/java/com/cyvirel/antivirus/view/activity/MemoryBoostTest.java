/*
 * Robolectric tests of the memory boost. Each setUp registers one cached background process with
 * the shadow ActivityManager and reports 1 GB free of 4 GB. Tests then start activities from
 * intents, advance the main looper with idle, and read results from the ResultFragment rows and
 * from the home gauge's private rate. The shadow ActivityManager is shared state: memory() changes
 * what later memory reads return, and getBackgroundPackage reports the package last passed to
 * killBackgroundProcesses, or null when none was. The stored "last_boost" time decides the path: a
 * recent one shows the completed page without killing, otherwise a boost runs and stores a new
 * time.
 */
package com.cyvirel.antivirus.view.activity;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvirel.antivirus.R;
import com.cyvirel.antivirus.view.fragment.HomeFragment;
import com.cyvirel.antivirus.view.fragment.ResultFragment;
import com.cyvirel.base_module.base_utils.SharePreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Memory boost, result pages and the boost shortcut. */
@RunWith(RobolectricTestRunner.class)
public class MemoryBoostTest {
    /**
     * Built from a long literal so 4 * GB (4294967296) does not overflow int arithmetic.
     */
    private static final long GB = 1024L * 1024 * 1024;
    private Application app;
    private ShadowActivityManager am;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        MainActivityTest.resetDatabase();
        am = shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE));
        ActivityManager.RunningAppProcessInfo bg = new ActivityManager.RunningAppProcessInfo();
        bg.processName = "com.example.bg";
        bg.pkgList = new String[]{"com.example.bg"};
        // Cached importance marks it as a background process; the boost tests expect this package
        // name back from getBackgroundPackage.
        bg.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        am.setProcesses(Collections.singletonList(bg));
        // 1 GB of 4 GB available gives the gauge rate of 0.25 asserted after launch.
        memory(1);
    }

    /**
     * Total stays 4 GB, so availGb alone sets the ratio: memory(3) gives 3/4 = 0.75.
     */
    private void memory(long availGb) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.totalMem = 4 * GB;
        info.availMem = availGb * GB;
        am.setMemoryInfo(info);
    }

    /**
     * Moves the main looper's clock forward by ms and runs every task that falls due in that span,
     * so delayed posts and timed animations finish.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Takes the first ResultFragment attached to the activity and returns the app_name text of
     * child i of its content container, or null when no ResultFragment is attached. Row 0 carries
     * the head text and, in the shortcut test, row 1 carries the shortcut entry.
     */
    private static TextView row(FragmentActivity activity, int i) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ResultFragment) {
                ViewGroup rows = f.getView().findViewById(R.id.llt_content_container);
                return rows.getChildAt(i).findViewById(R.id.app_name);
            }
        }
        return null;
    }

    /**
     * Reads the private float mRate of the boost view by reflection; getDeclaredField searches
     * only the view's own class, so a field declared in a superclass would throw
     * NoSuchFieldException.
     */
    private static float gauge(HomeFragment home) throws Exception {
        Field f = home.getView().findViewById(R.id.boost).getClass().getDeclaredField("mRate");
        f.setAccessible(true);
        return f.getFloat(home.getView().findViewById(R.id.boost));
    }

    @Test
    public void homeGaugeBoostKillsUpdatesGaugeAndShowsReleasedSize() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        // Resolves the manifest's launcher entries and keeps the one naming MainActivity, so the
        // activity starts with the same intent a launcher tap sends; start stays null if none
        // matches.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        Intent start = null;
        for (ResolveInfo ri : app.getPackageManager().queryIntentActivities(launcher, 0)) {
            if (ri.activityInfo.name.equals(MainActivity.class.getName())) {
                start = new Intent(launcher).setClassName(app, ri.activityInfo.name);
            }
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class, start).setup().get();
        // Runs work posted with delays during startup before the fragments and gauge are
        // inspected.
        idle(1100);
        HomeFragment home = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                home = (HomeFragment) f;
            }
        }
        assertEquals(0.25f, gauge(home), 1e-6);
        home.getView().findViewById(R.id.boost).performClick();
        // 1.6 s of looper time is advanced before the started intent is read, covering a delayed
        // start.
        idle(1600);
        Intent boost = shadowOf(main).getNextStartedActivity();
        assertEquals(MemoryCleanActivity.class.getName(), boost.getComponent().getClassName());

        // Set before the clean activity runs, so the memory read after the boost sees 3 GB free
        // and the gauge should move from 0.25 to 0.75.
        memory(3);
        MemoryCleanActivity clean = Robolectric.buildActivity(MemoryCleanActivity.class, boost).setup().get();
        // Robolectric's idle frames run the whole animation during setup.
        idle(100);
        assertEquals("com.example.bg", am.getBackgroundPackage());
        assertEquals("MemCleanEvent reached the gauge", 0.75f, gauge(home), 1e-6);
        assertEquals(app.getString(R.string.release_result) + " 102.4 MB", row(clean, 0).getText().toString());
        assertEquals(View.VISIBLE, clean.findViewById(R.id.clean_result).getVisibility());
        // A positive timestamp shows the boost recorded its time, the value the one-minute check
        // in the next test reads.
        assertTrue(SharePreferenceUtils.getLong(app, "last_boost") > 0);
    }

    @Test
    public void boostWithinAMinuteShowsCompletedAtOnceWithoutKilling() {
        // 50 seconds ago, inside the one-minute window, so no process should be killed.
        SharePreferenceUtils.saveLong(app, "last_boost", System.currentTimeMillis() - 50 * 1000);
        // As the notification's boost button starts it: no extras.
        ActivityController<MemoryCleanActivity> c = Robolectric.buildActivity(MemoryCleanActivity.class,
                new Intent(app, MemoryCleanActivity.class)).setup();
        idle(4000);
        assertEquals(View.GONE, c.get().findViewById(R.id.mem_clean).getVisibility());
        assertEquals(app.getString(R.string.boost_completed), row(c.get(), 0).getText().toString());
        // Null means killBackgroundProcesses was never called.
        assertNull(am.getBackgroundPackage());
        c.destroy();
    }

    @Test
    public void resultActivityHeadTextPerType() {
        // Types and expected heads pair by index: type 0 appends the cache size, 1536 bytes / 1024
        // = 1.5 KB; types 2 and 3 show fixed strings; type 5 shows the hint without a size even
        // though cacheSize is passed.
        int[] types = {0, 2, 3, 5};
        String[] heads = {app.getString(R.string.result_hint) + " 1.5 KB", app.getString(R.string.result_cpu_cooler_hint),
                app.getString(R.string.no_virus), app.getString(R.string.result_hint)};
        for (int i = 0; i < types.length; i++) {
            Intent intent = new Intent(app, ResultActivity.class).putExtra("type", types[i]).putExtra("cacheSize", 1536L);
            ResultActivity page = Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
            assertEquals("type " + types[i], heads[i], row(page, 0).getText().toString());
        }
    }

    @Test
    public void shortcutRowCreatesShortcutThatBoostsAndCloses() throws Exception {
        // A boost stored just now makes the activity open straight on the completed page, where
        // row 1 is the shortcut entry.
        SharePreferenceUtils.saveLong(app, "last_boost", System.currentTimeMillis());
        MemoryCleanActivity clean = Robolectric.buildActivity(MemoryCleanActivity.class,
                new Intent(app, MemoryCleanActivity.class)).setup().get();
        TextView shortcutRow = row(clean, 1);
        assertEquals(app.getString(R.string.short_cut), shortcutRow.getText().toString());
        shortcutRow.performClick();
        assertEquals(app.getString(R.string.short_succeed_oreo), ShadowToast.getTextOfLatestToast());
        List<ShortcutInfo> shortcuts = app.getSystemService(ShortcutManager.class).getPinnedShortcuts();
        assertEquals("pinned to the home screen", 1, shortcuts.size());
        Intent target = shortcuts.get(0).getIntent();
        assertEquals(ShortCutCleanActivity.class.getName(), target.getComponent().getClassName());
        // A second visit after pinning must hide the shortcut row rather than offer it again.
        MemoryCleanActivity again = Robolectric.buildActivity(MemoryCleanActivity.class,
                new Intent(app, MemoryCleanActivity.class)).setup().get();
        assertTrue("no second shortcut row", row(again, 1).getVisibility() == View.GONE);

        // Launches the pinned shortcut's own intent; 5.1 s of looper time lets its boost kill the
        // cached process and show the completed toast.
        ShortCutCleanActivity spin = Robolectric.buildActivity(ShortCutCleanActivity.class, target).setup().get();
        idle(5100);
        assertEquals("com.example.bg", am.getBackgroundPackage());
        assertEquals(app.getString(R.string.boost_completed), ShadowToast.getTextOfLatestToast());
        // Up to 100 rounds of 50 ms real sleep plus 50 ms of looper time: the sleep lets other
        // threads post their work and the idle runs it, until the activity is finishing.
        for (int i = 0; i < 100 && !spin.isFinishing(); i++) {
            Thread.sleep(50);
            idle(50);
        }
        assertTrue(spin.isFinishing());
    }
}
