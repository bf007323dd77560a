/*
 * Covers the home screen's start-up, one-tap clean, exit and floating entry, and supplies helpers
 * the other screen tests use. launch checks that the manifest lists MainActivity as a launcher
 * entry, then starts it with that intent and drains the main looper. click pairs each tap with an
 * idle. agreed reads the stored policy flag, which the tests set up front when they do not test
 * the policy dialog.
 */
package com.ry.imso.ui.activity;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.ry.imso.R;
import com.ry.imso.ad.activity.TuiaActivity;
import com.ry.imso.ad.util.Constants;
import com.ry.imso.ad.util.SharedPreUtils;
import com.ry.imso.ui.dialog.CommonDialog;
import com.ry.imso.ui.dialog.UserPolicyDialog;
import com.ry.imso.util.Tool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Start, one-tap clean, exit and the floating entry on the home screen, started as the launcher
 * starts it. The exit dialog is never confirmed (it ends the process).
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Fails at once if MainActivity is not among the activities resolved for a launcher intent of
     * this package.
     */
    public static MainActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<String> entries = new ArrayList<>();
        for (ResolveInfo info : app.getPackageManager().queryIntentActivities(intent, 0)) {
            entries.add(info.activityInfo.name);
        }
        assertTrue(entries.contains(MainActivity.class.getName()));
        intent.setClassName(app, MainActivity.class.getName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Runs whatever start-up posted to the main looper, such as showing dialogs, before the
        // caller inspects the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static boolean agreed() {
        // The policy flag reads false until the user agrees; the policy test expects it to be set
        // only by the agree button.
        return SharedPreUtils.getInstance().getBoolean(Constants.IS_FIRST_START, false);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Clicks and idles, so ButterKnife's click debouncing is released before the next click. */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void startShowsScoreHintAndPolicyUntilAgreed() {
        MainActivity activity = launch();
        int score = Integer.parseInt(text(activity.getWindow().getDecorView(), R.id.tv_progress));
        // The score must lie in 40 to 95. The hint follows the same bands that
        // MainActivityRulesTest checks at their edges.
        assertTrue(score >= 40 && score <= 95);
        int hint = score < 60 ? R.string.cation_more : score < 70 ? R.string.danger
                : score <= 85 ? R.string.caton : R.string.safe;
        assertEquals(activity.getString(hint), activity.mTvHit.getText().toString());

        Dialog policy = latestDialog();
        assertTrue(policy instanceof UserPolicyDialog && policy.isShowing());
        // Disagreeing leaves the flag unset, so the next launch shows a new policy dialog.
        click(policy.findViewById(R.id.dialog_user_policy_disagree));
        assertFalse(agreed());
        launch();
        Dialog again = latestDialog();
        assertTrue(again instanceof UserPolicyDialog);
        assertNotSame(policy, again);

        click(again.findViewById(R.id.dialog_user_policy_agree));
        assertFalse(again.isShowing());
        assertTrue(agreed());
        // After agreeing, a launch shows no new dialog, so the latest dialog is still the one
        // agreed to.
        launch();
        assertSame(again, latestDialog());
    }

    @Test
    public void oneTapCleanClimbsPast100ThenDrops() throws InterruptedException {
        // Presetting the flag keeps the policy dialog from covering the clean dialogs.
        SharedPreUtils.getInstance().putBoolean(Constants.IS_FIRST_START, true);
        MainActivity activity = launch();
        String start = activity.mTvProgress.getText().toString();

        click(activity.mBtnCleanAll);
        Dialog confirm = latestDialog();
        assertEquals("确定要清理吗？", text(confirm.getWindow().getDecorView(), R.id.dialog_common_message));
        click(confirm.findViewById(R.id.dialog_common_cancel));
        // The wait covers both real time and the looper's clock, so any progress a cancelled clean
        // might still make would show.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(start, activity.mTvProgress.getText().toString());

        click(activity.mBtnCleanAll);
        click(latestDialog().findViewById(R.id.dialog_common_confirm));
        List<Integer> seen = new ArrayList<>();
        long end = System.currentTimeMillis() + 10000;
        // Polls until the button shows its after-clean label, for at most ten seconds of real
        // time, recording each new value shown.
        while (!"继续优化".equals(activity.mBtnCleanAll.getText().toString()) && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            int shown = Integer.parseInt(activity.mTvProgress.getText().toString());
            if (seen.isEmpty() || seen.get(seen.size() - 1) != shown) {
                seen.add(shown);
            }
        }
        // The last value is the settled score. The values before it must rise strictly and reach
        // 100, so the display climbs past 100 and then drops.
        int last = seen.remove(seen.size() - 1);
        assertEquals(100, (int) seen.get(seen.size() - 1));
        for (int i = 1; i < seen.size(); i++) {
            assertTrue(seen.toString(), seen.get(i) > seen.get(i - 1));
        }
        // The settled score must lie in 92 to 95.
        assertTrue(last >= 92 && last <= 95);
        Dialog done = latestDialog();
        assertTrue(done instanceof CommonDialog && done.isShowing());
        assertEquals("清理完成", text(done.getWindow().getDecorView(), R.id.dialog_common_message));
        click(done.findViewById(R.id.dialog_common_confirm));

        // Once cleaned, the button only shows a notice with the cancel button hidden.
        click(activity.mBtnCleanAll);
        Dialog hint = latestDialog();
        assertEquals("请选择下列专项进行深度优化", text(hint.getWindow().getDecorView(), R.id.dialog_common_message));
        assertEquals(View.GONE, hint.findViewById(R.id.dialog_common_cancel).getVisibility());
    }

    @Test
    public void closingTheScreenStopsARunningClean() throws InterruptedException {
        SharedPreUtils.getInstance().putBoolean(Constants.IS_FIRST_START, true);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        click(controller.get().mBtnCleanAll);
        click(latestDialog().findViewById(R.id.dialog_common_confirm));
        // Destroyed while the clean runs; after the idle and 300 ms of real time, no new message
        // has reached the main looper.
        controller.destroy();
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(300);
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
    }

    @Test
    public void backTwiceWithinTwoSecondsOpensExitDialog() {
        SharedPreUtils.getInstance().putBoolean(Constants.IS_FIRST_START, true);
        MainActivity activity = launch();
        KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        // The first back press shows a toast and no dialog. The second comes at once, well within
        // two seconds, and opens the exit dialog, which is left unconfirmed so the activity is not
        // finishing.
        assertTrue(activity.onKeyUp(KeyEvent.KEYCODE_BACK, up));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertEquals(null, latestDialog());
        assertTrue(activity.onKeyUp(KeyEvent.KEYCODE_BACK, up));
        Dialog exit = latestDialog();
        assertTrue(exit instanceof CommonDialog && exit.isShowing());
        assertEquals("确定要退出吗？", text(exit.getWindow().getDecorView(), R.id.dialog_common_message));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void floatingEntryOpensTuiaPage() {
        SharedPreUtils.getInstance().putBoolean(Constants.IS_FIRST_START, true);
        // Checks under the real clock that the floating entry's date has passed, so the entry is
        // expected to be visible.
        assertTrue(Tool.isDatePass());
        MainActivity activity = launch();
        assertEquals(View.VISIBLE, activity.ivXuanfu.getVisibility());
        assertNotNull(activity.ivXuanfu.getDrawable());
        click(activity.ivXuanfu);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(TuiaActivity.class.getName(), started.getComponent().getClassName());
    }
}
