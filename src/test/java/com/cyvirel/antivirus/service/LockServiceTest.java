/*
 * Runs LockService's polling loop on its own thread against Robolectric's usage-stats shadow.
 * inFront adds resume events with rising times, and started polls the application's started
 * activities. A locked package coming to the front must open GestureVerifyActivity; back goes
 * home, and the right gesture unlocks the package. Leaving it for another app locks it again.
 */
package com.cyvirel.antivirus.service;

import android.app.Application;
import android.app.usage.*;
import android.content.*;

import com.cyvirel.antivirus.db.AppInfoManager;
import com.cyvirel.antivirus.view.activity.GestureVerifyActivity;
import com.cyvirel.base_module.base_utils.SharePreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ServiceController;

import java.util.function.Supplier;

import static com.cyvirel.antivirus.view.activity.AppLockActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LockServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private long time;

    /** pkg comes to the front (the loop reads the last ten seconds of usage events). */
    private void inFront(String pkg) {
        // Each event is at least 10 ms after the previous one and at most a second old, so it
        // falls inside the loop's window and orders after earlier events even when two calls come
        // within the same millisecond.
        time = Math.max(time + 10, System.currentTimeMillis() - 1000);
        shadowOf((UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE))
                .addEvent(pkg, time, UsageEvents.Event.ACTIVITY_RESUMED);
    }

    /** Polls for up to ms (the loop passes every 500 ms) until what it gives is neither null nor false. */
    private static <T> T within(long ms, Supplier<T> check) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        T got;
        // For example, with ms 1200 and no start, it gives null after about 1.2 s, which spans two
        // passes of the loop.
        while (((got = check.get()) == null || Boolean.FALSE.equals(got)) && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        return got;
    }

    private Intent started(long ms) throws InterruptedException {
        return within(ms, shadowOf(app)::getNextStartedActivity);
    }

    @Test
    public void lockedAppInFrontAsksForTheGestureAndIsLockedAgainOnceLeft() throws Exception {
        reset(app);
        SharePreferenceUtils.saveBoolean(app, "has_set_gesture", true);
        SharePreferenceUtils.saveString(app, "gesture_password", "0125");
        AppInfoManager.getInstance().enableLock("com.example.bank", true);
        // As started by the app: onStartCommand sets isRunning and the loop runs on the service's own thread.
        ServiceController<LockService> service = Robolectric.buildService(LockService.class).create().startCommand(0, 1);
        try {
            inFront("com.example.notes");
            assertNull(started(1200));
            inFront("com.example.bank");
            Intent verify = started(5000);
            assertEquals(GestureVerifyActivity.class.getName(), verify.getComponent().getClassName());
            assertEquals("com.example.bank", verify.getStringExtra("lock_pack_name"));
            assertEquals("lock_from_apps", verify.getStringExtra("lock_from"));
            // The sleep lets the loop see this app in front; clearing the queued starts means the
            // next check sees only the home intent from the back press.
            inFront(app.getPackageName()); // the verify screen, over the bank
            Thread.sleep(1200);
            shadowOf(app).clearNextStartedActivities();
            Robolectric.buildActivity(GestureVerifyActivity.class, verify).setup().get().onBackPressed();
            assertTrue(shadowOf(app).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));

            draw(Robolectric.buildActivity(GestureVerifyActivity.class, verify).setup().get(), "0125");
            assertFalse(locked("bank"));
            inFront(app.getPackageName());
            // Once unlocked, neither this app nor the bank in front brings the verify screen back.
            assertNull(started(1200));
            inFront("com.example.bank");
            assertNull(started(1200));
            assertFalse(locked("bank"));
            inFront("com.example.notes");
            assertTrue(within(5000, () -> locked("bank")));
        } finally {
            service.destroy(); // onDestroy sets isRunning false: the loop ends after its pass
            // The join waits for the service's worker thread to leave the loop, so the flag
            // checked below is final.
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                if (thread.getName().equals("IntentService[LockService]")) {
                    thread.join(5000);
                }
            }
            assertFalse(LockService.isRunning);
        }
    }
}
