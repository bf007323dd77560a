/*
 * Drives settings, the feedback form and the two agreement pages, opening each one the way a tap
 * on the previous screen asks for it. open taps a view, checks which screen the started intent
 * names, and builds that screen from the intent. Every test presets the policy flag so the home
 * screen shows no policy dialog over its buttons.
 */
package com.ry.imso.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.ry.imso.R;
import com.ry.imso.ad.util.Constants;
import com.ry.imso.ad.util.SharedPreUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Settings, feedback and the agreement pages, reached from the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Before
    public void agreed() {
        SharedPreUtils.getInstance().putBoolean(Constants.IS_FIRST_START, true);
    }

    /** Taps the view and starts the screen it asked for, as Android would. */
    static <T extends Activity> T open(Activity from, int id, Class<T> screen) {
        MainActivityTest.click(from.findViewById(id));
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static SettingActivity settings() {
        return open(MainActivityTest.launch(), R.id.iv_setting, SettingActivity.class);
    }

    @Test
    public void settingsShowVersionAndAnEmptyAdSlot() {
        SettingActivity settings = settings();
        assertEquals("设置", settings.mToolbarTitle.getText().toString());
        assertEquals("1.0", settings.mTvVersionCode.getText().toString());
        // No ad view is added to the ad slot in the test environment.
        assertEquals(0, settings.mFrameAdLayout.getChildCount());
        MainActivityTest.click(settings.mToolbarBack);
        assertTrue(settings.isFinishing());
    }

    @Test
    public void feedbackNeedsTextThenClearsBothFields() {
        IssueHelpActivity help = open(settings(), R.id.ll_issue, IssueHelpActivity.class);
        View commit = help.findViewById(R.id.btn_commit);
        // An empty suggestion is refused with a toast.
        MainActivityTest.click(commit);
        assertEquals("请输入您的意见或建议", ShadowToast.getTextOfLatestToast());

        help.mEtInputSuggestion.setText("清理很快");
        help.mEtInputContact.setText("user@example.com");
        // The counter counts only the suggestion's four characters; the contact field is not
        // counted.
        assertEquals("4/150", help.mTvCount.getText().toString());
        MainActivityTest.click(commit);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals("", help.mEtInputSuggestion.getText().toString());
        assertEquals("", help.mEtInputContact.getText().toString());
        assertEquals("0/150", help.mTvCount.getText().toString());
    }

    @Test
    public void feedbackCounterStopsAt150AndWarnsPastIt() {
        IssueHelpActivity help = Robolectric.buildActivity(IssueHelpActivity.class).setup().get();
        // 150 copies of one character, made by replacing the array's NUL characters. A counter at
        // the limit shows no toast.
        help.mEtInputSuggestion.setText(new String(new char[150]).replace('\0', '字'));
        assertEquals("150/150", help.mTvCount.getText().toString());
        assertNull(ShadowToast.getTextOfLatestToast());
        // One character past the limit keeps the counter at 150/150 and shows the limit warning.
        help.mEtInputSuggestion.append("!");
        assertEquals("150/150", help.mTvCount.getText().toString());
        assertEquals("150字以内", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void agreementAndPrivacyPagesShowTheirTextAndBackCloses() {
        SettingActivity settings = settings();
        WebActivity user = open(settings, R.id.ll_user, WebActivity.class);
        assertEquals("用户协议", user.mToolbarTitle.getText().toString());
        assertEquals(View.VISIBLE, user.mTvYonghu.getVisibility());
        assertEquals(View.GONE, user.mTvYinsi.getVisibility());
        assertEquals(user.getString(R.string.imso_user_agreement_text), user.mTvYonghu.getText().toString());
        MainActivityTest.click(user.mToolbarBack);
        assertTrue(user.isFinishing());

        WebActivity privacy = open(settings, R.id.ll_yinsi, WebActivity.class);
        assertEquals("隐私声明", privacy.mToolbarTitle.getText().toString());
        assertEquals(View.VISIBLE, privacy.mTvYinsi.getVisibility());
        assertEquals(View.GONE, privacy.mTvYonghu.getVisibility());
        assertEquals(privacy.getString(R.string.imso_privacy_text), privacy.mTvYinsi.getText().toString());
        // A key other than back leaves the page open; back finishes it.
        privacy.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(privacy.isFinishing());
        privacy.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(privacy.isFinishing());
    }
}
