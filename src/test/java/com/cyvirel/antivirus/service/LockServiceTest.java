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

import java.lang.reflect.Field;

import static com.cyvirel.antivirus.view.activity.AppLockActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LockServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private LockService service;
    private long time;

    /** pkg comes to the front; one pass of the service's loop; what it started. */
    private Intent inFront(String pkg) {
        time = Math.max(time + 10, System.currentTimeMillis() - 5000);
        shadowOf((UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE))
                .addEvent(pkg, time, UsageEvents.Event.ACTIVITY_RESUMED);
        service.checkTopApp();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void lockedAppInFrontAsksForTheGestureAndIsLockedAgainOnceLeft() throws Exception {
        reset(app);
        // No onStartCommand: it would start the endless loop.
        service = Robolectric.buildService(LockService.class).create().get();
        Field manager = LockService.class.getDeclaredField("mInfoManager");
        manager.setAccessible(true);
        manager.set(service, AppInfoManager.getInstance());
        SharePreferenceUtils.saveBoolean(app, "has_set_gesture", true);
        SharePreferenceUtils.saveString(app, "gesture_password", "0125");
        AppInfoManager.getInstance().enableLock("com.example.bank", true);

        assertNull(inFront("com.example.notes"));
        Intent verify = inFront("com.example.bank");
        assertEquals(GestureVerifyActivity.class.getName(), verify.getComponent().getClassName());
        assertEquals("com.example.bank", verify.getStringExtra("lock_pack_name"));
        assertEquals("lock_from_apps", verify.getStringExtra("lock_from"));
        Robolectric.buildActivity(GestureVerifyActivity.class, verify).setup().get().onBackPressed();
        assertTrue(shadowOf(app).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));

        draw(Robolectric.buildActivity(GestureVerifyActivity.class, verify).setup().get(), "0125");
        assertFalse(locked("bank"));
        assertNull(inFront(app.getPackageName()));
        assertNull(inFront("com.example.bank"));
        assertFalse(locked("bank"));
        inFront("com.example.notes");
        assertTrue(locked("bank"));
    }
}
