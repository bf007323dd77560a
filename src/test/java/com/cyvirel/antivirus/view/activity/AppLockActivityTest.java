/*
 * Exercises the app lock flow: setting a gesture, verifying it, and locking apps from the list and
 * from the search dialog. It also covers the paths that close the lock screen when the user backs
 * out or refuses usage access. reset clears the database and event bus singletons and installs two
 * labelled packages, and draw feeds touch strokes into the gesture grid. next consumes one started
 * intent per call and builds that activity, so it must be called once for each screen the code
 * opens, in order.
 */
package com.cyvirel.antivirus.view.activity;

import android.Manifest;
import android.app.*;
import android.content.*;
import android.content.pm.*;
import android.databinding.DataBindingUtil;
import android.os.*;
import android.provider.Settings;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.widget.*;

import com.cyvirel.antivirus.R;
import com.cyvirel.antivirus.db.AppInfoManager;
import com.cyvirel.antivirus.view.dialog.AppSearchDialog;
import com.cyvirel.base_module.base_utils.SharePreferenceUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.lang.reflect.Field;
import java.time.Duration;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppLockActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        reset(app);
    }

    /** Fresh DB singletons and event bus (they outlive a test); apps Notes and Bank. */
    public static void reset(Application app) throws Exception {
        MainActivityTest.resetDatabase();
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        for (String name : new String[]{"Notes", "Bank"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = "com.example." + name.toLowerCase();
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = info.packageName;
            info.applicationInfo.nonLocalizedLabel = name;
            shadowOf(app.getPackageManager()).installPackage(info);
        }
    }

    /** Draws the points (0-8, row by row) on the screen's gesture grid in one stroke. */
    public static void draw(Activity screen, String points) {
        shadowOf(Looper.getMainLooper()).idle();
        View grid = screen.findViewById(R.id.gesture_view);
        // Point p sits at column p % 3 and row p / 3, at the centre of its cell: with a 300-pixel
        // grid the cell is 100, so point 5 is touched at (250, 150).
        float cell = grid.getWidth() / 3f;
        int n = points.length();
        // Sends n + 1 events: DOWN on the first point, MOVE on each later point, and a final UP
        // that repeats the last point because the index is clamped to n - 1. For example, "0125"
        // gives DOWN 0, MOVE 1, 2, 5, UP 5. An empty string makes charAt(-1) throw.
        for (int i = 0; i <= n; i++) {
            int p = points.charAt(Math.min(i, n - 1)) - '0';
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == n ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, (p % 3 + .5f) * cell, (p / 3 + .5f) * cell, 0));
        }
    }

    private <T extends Activity> ActivityController<T> next(Class<T> cls) {
        // Advances the looper 10 ms so a start posted by the previous screen is recorded, then
        // takes the next started intent; the assertion fails if that intent names another class.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup();
    }

    private static AppLockActivity lock() {
        return Robolectric.buildActivity(AppLockActivity.class).setup().get();
    }

    private static TabLayout tabs(Activity lock) {
        return lock.findViewById(R.id.lock_tab);
    }

    /** The lock switch of the app name in the list, or in an AppLockActivity's user tab. */
    private static Switch row(Object list, String name) {
        if (list instanceof AppLockActivity) {
            // Fragment index 1 is the user-apps tab. Only rows the RecyclerView has laid out are
            // searched, so an app outside the visible rows is reported as not listed.
            list = ((AppLockActivity) list).getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.lock_list);
        }
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = (RecyclerView) list;
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.lock_app_name)).getText().toString())) {
                return row.findViewById(R.id.lock_switch);
            }
        }
        throw new AssertionError(name + " not listed");
    }

    public static boolean locked(String app) {
        return AppInfoManager.getInstance().isLocked("com.example." + app);
    }

    private static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Button clicks reach the dialog's listener through a main-looper message, which this idle
        // delivers.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void setGestureVerifyItAndLockApps() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment home = main.getSupportFragmentManager().getFragments().get(0); // HomeFragment
        DataBindingUtil.getBinding(home.getView()).executePendingBindings();
        View entry = ((ViewGroup) home.getView()).getChildAt(0); // the app lock entry

        entry.performClick();
        // With no gesture stored, the lock screen sends the user to GestureSetActivity; it is
        // destroyed here so only the setting screen stays live.
        next(AppLockActivity.class).pause().stop().destroy();
        GestureSetActivity set = next(GestureSetActivity.class).get();
        // The same pattern twice sets and confirms the gesture, after which the setting screen
        // finishes.
        draw(set, "0125");
        draw(set, "0125");
        assertTrue(set.isFinishing());

        entry.performClick();
        AppLockActivity lock = next(AppLockActivity.class).get();
        // Once a gesture exists, the lock screen asks for it instead. A wrong pattern keeps the
        // verify screen open and the stored one closes it.
        GestureVerifyActivity verify = next(GestureVerifyActivity.class).get();
        draw(verify, "0124");
        assertFalse(verify.isFinishing());
        draw(verify, "0125");
        assertTrue(verify.isFinishing());
        // Tab 1 shows the user-app count in parentheses.
        assertEquals(app.getString(R.string.tab_app_user) + "(3)", tabs(lock).getTabAt(1).getText());

        row(lock, "Notes").performClick();
        assertTrue(locked("notes") && !locked("bank"));

        lock.searchApps(null);
        AppSearchDialog search = (AppSearchDialog) ShadowDialog.getLatestDialog();
        ((EditText) search.findViewById(R.id.search_content)).setText("BAN");
        RecyclerView found = search.findViewById(R.id.search_list);
        // The uppercase query "BAN" still finds Bank, so the filter ignores case.
        assertEquals(1, found.getAdapter().getItemCount());
        row(found, "Bank").performClick();
        assertTrue(locked("bank"));
        search.closeSearch(null);
        // A lock made in the dialog shows in the main list once the search closes.
        assertTrue(row(lock, "Bank").isChecked());
    }

    @Test
    public void leavingAsksToSetOneMismatchStartsOverGivingUpCloses() {
        AppLockActivity lock = lock();
        ActivityController<GestureSetActivity> set = next(GestureSetActivity.class);
        draw(set.get(), "0125");
        set.get().onBackPressed();
        set.pause().stop().destroy();
        // Backing out of an unfinished gesture shows a dialog, and its positive answer opens a
        // fresh setting screen.
        answer(BUTTON_POSITIVE);
        GestureSetActivity again = next(GestureSetActivity.class).get();
        // Traced: 0125 is the first stroke and 0124 does not match it, so setting starts over. The
        // next two 0124 strokes set and confirm it, leaving 0124 stored.
        for (String points : new String[]{"0125", "0124", "0124", "0124"}) {
            draw(again, points);
        }
        assertEquals("0124", SharePreferenceUtils.getString(app, "gesture_password"));
        assertEquals(2, tabs(lock).getTabCount());

        AppLockActivity later = lock();
        // Backing out of verification closes the lock screen behind it.
        next(GestureVerifyActivity.class).get().onBackPressed();
        assertTrue(later.isFinishing());
    }

    @Test
    public void refusedUsageAccessCloses() {
        // Usage access is reported as refused. An activity is registered for the usage-access
        // settings intent so that starting it resolves.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), new ResolveInfo());

        AppLockActivity lock = lock();
        answer(BUTTON_POSITIVE);
        Intent asked = shadowOf(lock).getNextStartedActivity();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, asked.getAction());
        // Coming back from settings without the grant closes the lock screen, and declining the
        // dialog closes it too.
        shadowOf(lock).receiveResult(asked, Activity.RESULT_CANCELED, null);
        assertTrue(lock.isFinishing());
        AppLockActivity other = lock();
        answer(BUTTON_NEGATIVE);
        assertTrue(other.isFinishing());
    }
}
