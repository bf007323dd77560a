/*
 * Checks the battery saver screen: the battery level and charging state it draws, the app rows it
 * lists, and the clean button's path to the result screen. It also covers a second instance opened
 * after a clean. setUp reuses MainActivityTest's reset, clears the countdown singleton and
 * installs two labelled packages. open records every controller so tearDown can destroy it.
 * Results are read from the data binding, from private BatteryView fields and from the started
 * intents.
 */
package com.cyvirel.antivirus.view.activity;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvirel.antivirus.R;
import com.cyvirel.antivirus.databinding.ActivityBatterySaverBinding;
import com.cyvirel.antivirus.db.AppInfoManager;
import com.cyvirel.antivirus.event.CodeEvent;
import com.cyvirel.antivirus.util.TimeCountDownUtil;
import com.cyvirel.antivirus.view.fragment.ToolsFragment;
import com.cyvirel.antivirus.widget.BatteryView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BatterySaverActivityTest {
    private final MainActivityTest main = new MainActivityTest();
    private final List<ActivityController<BatterySaverActivity>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        main.setUp();
        // Clears the static sInstance so each test begins with a new countdown object rather than
        // one kept from an earlier test.
        Field f = TimeCountDownUtil.class.getDeclaredField("sInstance");
        f.setAccessible(true);
        f.set(null, null);
        for (String name : new String[]{"Notes", "Maps"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = "com.example." + name.toLowerCase();
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = info.packageName;
            info.applicationInfo.nonLocalizedLabel = name;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
    }

    @After
    public void tearDown() {
        // Destroys every opened activity so its teardown callbacks run before the next test.
        for (ActivityController<BatterySaverActivity> c : opened) {
            c.destroy();
        }
    }

    private BatterySaverActivity open(Intent intent) {
        ActivityController<BatterySaverActivity> c = Robolectric.buildActivity(BatterySaverActivity.class, intent);
        opened.add(c);
        return c.setup().get();
    }

    private static ActivityBatterySaverBinding binding(BatterySaverActivity a) {
        ViewGroup content = a.findViewById(android.R.id.content);
        return DataBindingUtil.getBinding(content.getChildAt(0));
    }

    private static List<String> rows(BatterySaverActivity a) {
        ViewGroup list = binding(a).lltProcessContainer;
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.app_name)).getText().toString());
        }
        return names;
    }

    /**
     * Sends a sticky ACTION_BATTERY_CHANGED with scale 50, so the screen reads level against 50.
     * Level 45 with AC plugged is shown as power 90 and charging.
     */
    private static void battery(int level, int plugged) {
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 50)
                .putExtra(BatteryManager.EXTRA_PLUGGED, plugged));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads a private BatteryView field by reflection; the name must match the declared field
     * exactly or getDeclaredField throws.
     */
    private static Object shown(BatterySaverActivity a, String field) throws Exception {
        Field f = BatteryView.class.getDeclaredField(field);
        f.setAccessible(true);
        return f.get(binding(a).batteryView);
    }

    /** Robolectric draws no window; layout animations run only in dispatchDraw, so draw the list. */
    private static void draw(BatterySaverActivity a) {
        ViewGroup list = binding(a).lltProcessContainer;
        // Each pass stamps the attach info's drawing time with the current uptime, draws into an
        // offscreen 320 x 480 bitmap and advances the looper 100 ms. Twenty passes cover about 2 s
        // of animation.
        Canvas canvas = new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 20; i++) {
            ReflectionHelpers.setField(ReflectionHelpers.getField(list, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
            list.draw(canvas);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void toolsTabShowsBatteryAndAppsAndCleanOpensResult() throws Exception {
        battery(45, BatteryManager.BATTERY_PLUGGED_AC);
        main.grant();
        MainActivity home = main.start();
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            // The first child of the tools tab is the battery saver entry.
            if (f instanceof ToolsFragment) {
                ((ViewGroup) f.getView()).getChildAt(0).performClick();
            }
        }
        BatterySaverActivity saver = open(shadowOf(home).getNextStartedActivity());
        assertEquals(90, shown(saver, "mPower"));
        assertEquals(true, shown(saver, "mPluged"));
        assertTrue(rows(saver).containsAll(List.of("Notes", "Maps")));

        binding(saver).clean.performClick();
        // The result intent is only looked for after drawing, because the clean animation runs
        // only while the list is drawn.
        draw(saver);
        Intent result = shadowOf(saver).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(5, result.getIntExtra("type", 0));
        // After cleaning, the list is hidden and the saver finishes as it opens the result of type
        // 5.
        assertEquals(View.GONE, binding(saver).lltProcessContainer.getVisibility());
        assertTrue(saver.isFinishing());
    }

    @Test
    public void reopenedDuringTheCountdownOpensTheResultOnceForItsOwnTagOnly() {
        BatterySaverActivity first = open(null);
        // An event carrying another screen's tag starts nothing here.
        EventBus.getDefault().post(new CodeEvent("MemoryCleanActivity", 1000));
        assertNull(shadowOf(first).getNextStartedActivity());
        binding(first).clean.performClick();
        draw(first);
        assertEquals(5, shadowOf(first).getNextStartedActivity().getIntExtra("type", 0));
        // Opened again after a clean, the new instance opens the result itself within a second and
        // finishes. The extra two seconds show that it does so only once.
        BatterySaverActivity again = open(null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(5, shadowOf(again).getNextStartedActivity().getIntExtra("type", 0));
        assertTrue(again.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void appRowsAreOrderedByLockTime() {
        // Notes gets the later stamp, yet Maps is listed just before it at the end, so rows follow
        // rising timestamp.
        AppInfoManager.getInstance().updateTimeStamp("com.example.notes", 2000);
        AppInfoManager.getInstance().updateTimeStamp("com.example.maps", 1000);
        BatterySaverActivity saver = open(null);
        List<String> rows = rows(saver);
        assertEquals(List.of("Maps", "Notes"), rows.subList(rows.size() - 2, rows.size()));
    }
}
