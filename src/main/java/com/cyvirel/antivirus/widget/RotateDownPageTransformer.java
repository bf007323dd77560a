package com.cyvirel.antivirus.widget;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Pages swing about their bottom centre while they slide: up to 20 degrees at one page away.
 */
public class RotateDownPageTransformer implements ViewPager.PageTransformer {
    private static final float ROT_MAX = 20.0f;

    @Override
    public void transformPage(View view, float position) {
        if (position < -1 || position > 1) {
            view.setRotation(0);
        } else {
            view.setPivotX(view.getMeasuredWidth() * 0.5f);
            view.setPivotY(view.getMeasuredHeight());
            view.setRotation(ROT_MAX * position);
        }
    }
}
