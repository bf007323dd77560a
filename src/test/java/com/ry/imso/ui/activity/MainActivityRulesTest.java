/*
 * Checks the home screen's rules exactly at their edges. ShadowTool makes every random number
 * equal a chosen score, and Robolectric's clock is moved across the floating entry's start date.
 * Each check starts a new MainActivity, because both the score and the date are read when the
 * screen starts.
 */
package com.ry.imso.ui.activity;

import android.os.SystemClock;
import android.view.View;

import com.ry.imso.R;
import com.ry.imso.ad.util.Constants;
import com.ry.imso.util.Tool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.text.SimpleDateFormat;
import java.util.Locale;

import static org.junit.Assert.assertEquals;

/**
 * The home screen's rules at their edges: the score is fixed through a shadow of Tool's random
 * numbers, and Tool reads Robolectric's clock (its package is instrumented).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainActivityRulesTest.ShadowTool.class, instrumentedPackages = "com.ry.imso.util")
public class MainActivityRulesTest {

    /**
     * Every call returns score, whatever min and max are passed.
     */
    @Implements(Tool.class)
    public static class ShadowTool {
        static int score;

        @Implementation
        protected static int createRandomNum(int min, int max) {
            return score;
        }
    }

    @Test
    public void eachHintBandEndsWhereTheNextStarts() {
        // The pairs straddle each band edge: 59 and 60, 69 and 70, 85 and 86.
        int[][] cases = {{59, R.string.cation_more}, {60, R.string.danger}, {69, R.string.danger},
                {70, R.string.caton}, {85, R.string.caton}, {86, R.string.safe}};
        for (int[] c : cases) {
            ShadowTool.score = c[0];
            MainActivity activity = MainActivityTest.launch();
            assertEquals(c[0] + "", activity.mTvProgress.getText().toString());
            assertEquals("score " + c[0], activity.getString(c[1]), activity.mTvHit.getText().toString());
        }
    }

    @Test
    public void floatingEntryShowsFromItsDateOn() throws Exception {
        // The date constant is parsed as midnight in the default time zone.
        long date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(Constants.XUANFU_SHOW_DATE).getTime();
        // One millisecond before the date the entry is GONE. At the exact millisecond it is
        // VISIBLE, so the comparison includes the date itself.
        SystemClock.setCurrentTimeMillis(date - 1);
        assertEquals(View.GONE, MainActivityTest.launch().ivXuanfu.getVisibility());
        SystemClock.setCurrentTimeMillis(date);
        assertEquals(View.VISIBLE, MainActivityTest.launch().ivXuanfu.getVisibility());
    }
}
