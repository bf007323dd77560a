/*
 * Tests MainActivity from launch: the launcher entry, the three tabs, the back key, the Me tab's
 * rows, the rate dialog on repeated starts, package removal and denied permissions. setUp, grant,
 * start and resetDatabase are also called from the other activity tests on an instance made with
 * new. Those callers must call setUp first, because grant and start read the app field that setUp
 * assigns.
 */
package com.cyvirel.antivirus.view.activity;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.cyvirel.antivirus.R;
import com.cyvirel.antivirus.ShowPrivacyActivity;
import com.cyvirel.antivirus.databinding.ActivityMainBinding;
import com.cyvirel.antivirus.databinding.ActivityTermServicesBinding;
import com.cyvirel.antivirus.databinding.FragmentMeBinding;
import com.cyvirel.antivirus.db.AppInfoManager;
import com.cyvirel.antivirus.entity.AppInfoEntity;
import com.cyvirel.antivirus.service.LockService;
import com.cyvirel.antivirus.util.GreenDaoUtil;
import com.cyvirel.antivirus.view.fragment.MeFragment;
import com.cyvirel.base_module.base_utils.SharePreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        resetDatabase();
    }

    /** The database singletons outlive a test; each test has a fresh app and data directory. */
    public static void resetDatabase() throws Exception {
        // Each listed class must declare a static field named sInstance, or getDeclaredField
        // throws NoSuchFieldException and setup fails. Setting it to null drops the instance held
        // from an earlier test.
        for (Class<?> c : new Class<?>[]{GreenDaoUtil.class, AppInfoManager.class}) {
            Field f = c.getDeclaredField("sInstance");
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    void grant() {
        // Grants external storage read and write plus phone state. Without them, start leads to a
        // permission request and a dialog instead of tabs, as the last test shows.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
    }

    /** Starts MainActivity through its own launcher entry, as the home screen does. */
    MainActivity start() {
        // The query is limited to this app's package, so the assertion below fails if MainActivity
        // is no longer declared as a launcher activity.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        Intent intent = null;
        for (ResolveInfo ri : app.getPackageManager().queryIntentActivities(launcher, 0)) {
            if (ri.activityInfo.name.equals(MainActivity.class.getName())) {
                intent = new Intent(launcher).setClassName(app, ri.activityInfo.name);
            }
        }
        assertNotNull("no launcher entry", intent);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Advances the main looper 1.1 s so work MainActivity posts with a delay has run before
        // the caller inspects it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        return activity;
    }

    /** Dialog buttons answer through a handler message. */
    private static void click(Dialog dialog) {
        ((android.support.v7.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ActivityMainBinding binding(MainActivity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return DataBindingUtil.getBinding(content.getChildAt(0));
    }

    @Test
    public void startShowsThreeTabsWithIconsAndStartsLockService() {
        grant();
        MainActivity activity = start();
        TabLayout tabs = binding(activity).mainTab;
        // Three tabs, each with an icon, and LockService is the next started service. The absent
        // dialog means a first start with permissions shows neither the permission nor the rate
        // dialog.
        assertEquals(3, tabs.getTabCount());
        for (int i = 0; i < 3; i++) {
            assertNotNull(tabs.getTabAt(i).getIcon());
        }
        assertEquals(LockService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void firstBackToastsAndStays() {
        grant();
        MainActivity activity = start();
        // A single back press only warns with a toast, and the activity keeps running.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(app.getString(R.string.exit_toast), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void meTabRows() throws Exception {
        grant();
        MainActivity activity = start();
        MeFragment me = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MeFragment) {
                me = (MeFragment) f;
            }
        }
        FragmentMeBinding b = DataBindingUtil.getBinding(me.getView());
        b.executePendingBindings();
        ShadowActivity shadow = shadowOf(activity);

        // row fetches the Me rows from the binding's private generated fields. mboundView2 opens
        // the user terms (flag "u") and mboundView3 the privacy statement (flag "p"). shownText
        // opens each page to check the text matches its flag.
        row(b, "mboundView2").performClick();
        Intent terms = shadow.getNextStartedActivity();
        assertEquals(ShowPrivacyActivity.class.getName(), terms.getComponent().getClassName());
        assertEquals("u", terms.getStringExtra("flag"));
        assertEquals(app.getString(R.string.av_user_terms), shownText(terms));
        row(b, "mboundView3").performClick();
        Intent privacy = shadow.getNextStartedActivity();
        assertEquals("p", privacy.getStringExtra("flag"));
        assertEquals(app.getString(R.string.av_privacy_statement), shownText(privacy));

        // tvMyads opens a store page by market URI, and mboundView4 composes a feedback mail with
        // ACTION_SENDTO.
        b.tvMyads.performClick();
        assertEquals("market://details?id=com.example.app", shadow.getNextStartedActivity().getDataString());
        row(b, "mboundView4").performClick();
        Intent mail = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:support@feedback.example", mail.getDataString());

        // mboundView1 opens the rate dialog, whose positive button points the store at this app's
        // own package.
        row(b, "mboundView1").performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=" + app.getPackageName(), shadow.getNextStartedActivity().getDataString());
        // From here Robolectric throws ActivityNotFoundException for intents no registered
        // activity resolves. With no market app present, both rate and tvMyads show the no_market
        // toast instead.
        shadowOf(app).checkActivities(true);
        row(b, "mboundView1").performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.no_market), ShadowToast.getTextOfLatestToast());
        // Clears the recorded toasts so the next assertion sees the toast from tvMyads, not the
        // one just shown.
        ShadowToast.reset();
        b.tvMyads.performClick();
        assertEquals(app.getString(R.string.no_market), ShadowToast.getTextOfLatestToast());
    }

    private static View row(FragmentMeBinding b, String field) throws Exception {
        Field f = FragmentMeBinding.class.getDeclaredField(field);
        f.setAccessible(true);
        return (View) f.get(b);
    }

    private static String shownText(Intent intent) {
        // Builds the privacy page from the given intent and returns the text its binding displays.
        ShowPrivacyActivity page = Robolectric.buildActivity(ShowPrivacyActivity.class, intent).setup().get();
        ViewGroup content = page.findViewById(android.R.id.content);
        ActivityTermServicesBinding binding = DataBindingUtil.getBinding(content.getChildAt(0));
        return binding.termsContent.getText().toString();
    }

    @Test
    public void rateDialogComesOnTheThirdStartUntilRated() {
        grant();
        List<Boolean> shown = new ArrayList<>();
        // Each pass is a new launch, and the launch count is kept in shared preferences, so the
        // rate dialog appears only on the third start.
        for (int i = 1; i <= 3; i++) {
            start();
            shown.add(ShadowDialog.getLatestDialog() != null);
        }
        assertEquals("[false, false, true]", shown.toString());
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());

        click(rate);

        // Setting the stored count to 22 makes the next start the 23rd. Since the user has rated,
        // the latest dialog stays the same object, meaning no new dialog was shown.
        SharePreferenceUtils.saveInt(app, "launcher_count", 22);
        Dialog rated = ShadowDialog.getLatestDialog();
        start();
        assertTrue("23rd start after rating", ShadowDialog.getLatestDialog() == rated);
    }

    @Test
    public void removedPackageLosesItsRecord() {
        for (String pkg : new String[]{"com.example.gone", "com.example.kept"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = pkg;
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        grant();
        start();
        // Removing com.example.gone deletes its record. A removal marked EXTRA_REPLACING is an
        // update and keeps com.example.kept.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.gone")));
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.kept"))
                .putExtra(Intent.EXTRA_REPLACING, true)); // an update
        // Delivers both broadcasts before the database is read.
        shadowOf(Looper.getMainLooper()).idle();

        List<String> names = new ArrayList<>();
        for (AppInfoEntity e : AppInfoManager.getInstance().getAllUserApp()) {
            names.add(e.getPackName());
        }
        assertFalse(names.contains("com.example.gone"));
        assertTrue(names.contains("com.example.kept"));
    }

    @Test
    public void deniedPermissionsShowTheDialogInsteadOfTabs() {
        // Nothing is granted here, so start leads to a request for the three permissions.
        MainActivity activity = start();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(3, request.requestedPermissions.length);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});

        // With all three denied, the dialog shows and no tab is added. Its positive button opens
        // this app's details page in system settings, started for a result.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(0, binding(activity).mainTab.getTabCount());
        click(dialog);
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
    }
}
