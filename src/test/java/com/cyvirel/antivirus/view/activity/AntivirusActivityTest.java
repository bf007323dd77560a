/*
 * Drives the virus scan end to end under Robolectric. Fake packages are installed whose files hold
 * either the EICAR string or plain text, and the scan is run from the home screen or started
 * directly. Results are read back from the views and from the intents the activities start.
 * awaitScan waits for the background scan and texts flattens a row's visible text for the
 * assertions.
 */
package com.cyvirel.antivirus.view.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvirel.antivirus.databinding.FragmentHomeBinding;
import com.cyvirel.antivirus.view.fragment.HomeFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AntivirusActivityTest {
    /**
     * Written as-is into a fake package file; the first test expects the scan to flag exactly that
     * package and to show its engines on the detail page.
     */
    private static final String EICAR = "X5O!P%@AP[4\\PZX54(P^)7CC)7}$EICAR-STANDARD-ANTIVIRUS-TEST-FILE!$H+H*";

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Creates a real file in the temporary folder so the scanner has bytes to read through
     * sourceDir, then registers a package that points at it. The label is the name after the
     * 12-character prefix, so "com.example.eicar" is listed as "eicar"; a name shorter than 12
     * characters makes substring throw.
     */
    private void install(String pkg, String content) throws Exception {
        File apk = dir.newFile(pkg + ".apk");
        Files.write(apk.toPath(), content.getBytes(StandardCharsets.US_ASCII));
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = pkg.substring(12);
        info.applicationInfo.sourceDir = apk.getPath();
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /** Idles the main looper until the scan's worker has answered (or gives up after ~5 s). */
    private static RecyclerView.Adapter<?> awaitScan(Activity activity, RecyclerView list) throws Exception {
        // Stops at whichever comes first: the adapter gets a row, or the activity finishes (the
        // nothing-found path). The real sleep gives the worker thread time while idleFor advances
        // the main looper.
        for (int i = 0; i < 500 && list.getAdapter().getItemCount() == 0 && !activity.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        return list.getAdapter();
    }

    /**
     * Depth-first join of every TextView's text in child order, each followed by '|'. A view that
     * is neither a TextView nor a ViewGroup adds nothing, so a row showing "eicar" and then "2 …"
     * yields "eicar|2 …|".
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            sb.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return sb.toString();
    }

    @Test
    public void homeScanListsTheEicarAppAndShowsItsEngines() throws Exception {
        install("com.example.eicar", EICAR);
        install("com.example.clean", "just an ordinary package file");
        // Reuses MainActivityTest to reset the database singletons, grant the storage and phone
        // permissions and launch MainActivity through its launcher entry.
        MainActivityTest main = new MainActivityTest();
        main.setUp();
        main.grant();
        MainActivity home = main.start();
        HomeFragment fragment = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                fragment = (HomeFragment) f;
            }
        }
        FragmentHomeBinding b = DataBindingUtil.getBinding(fragment.getView());
        b.executePendingBindings();
        // The antivirus entry is reached through the binding's private generated field, so
        // executePendingBindings above runs before it is clicked.
        Field antivirus = FragmentHomeBinding.class.getDeclaredField("mboundView4");
        antivirus.setAccessible(true);
        ((View) antivirus.get(b)).performClick();

        AntivirusActivity scan = Robolectric.buildActivity(AntivirusActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView list = scan.findViewById(com.cyvirel.antivirus.R.id.virus_list);
        // Exactly one row, so the plain-text package must not be listed.
        assertEquals(1, awaitScan(scan, list).getItemCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View row = list.getChildAt(0);
        assertTrue(texts(row), texts(row).startsWith("eicar|2 "));
        row.performClick();

        Intent info = shadowOf(app).getNextStartedActivity();
        assertEquals(VirusInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("eicar", info.getStringExtra("title"));
        VirusInfoActivity page = Robolectric.buildActivity(VirusInfoActivity.class, info).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        String shown = texts(page.findViewById(com.cyvirel.antivirus.R.id.virus_list));
        // Each engine name is followed by its detection name, so two engines give four texts.
        assertEquals("HashList-SHA256|EICAR-Test-File|HashList-MD5|EICAR.TestFile|", shown);
    }

    @Test
    public void nothingFoundOpensTheNoVirusResult() throws Exception {
        install("com.example.clean", "just an ordinary package file");
        AntivirusActivity scan = Robolectric.buildActivity(AntivirusActivity.class).setup().get();
        awaitScan(scan, scan.findViewById(com.cyvirel.antivirus.R.id.virus_list));
        assertTrue(scan.isFinishing());
        Intent result = shadowOf(app).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(3, result.getIntExtra("type", -1));
    }
}
