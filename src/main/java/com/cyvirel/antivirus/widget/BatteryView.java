/*
 * Draws a battery icon from two caller-set values: a level in percent and whether the charger is
 * plugged in. Each setter only stores its value and requests a redraw. onDraw lays out a stroked
 * body, a solid cap on the right, and an inner fill whose width is proportional to the level.
 */
package com.cyvirel.antivirus.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A battery drawn as an outline with a cap, filled to the level in percent: green while plugged
 * in or above 20, red below.
 */
public class BatteryView extends View {
    private final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mPower;
    private boolean mPluged;

    public BatteryView(Context context) {
        this(context, null);
    }

    public BatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mFramePaint.setStyle(Paint.Style.STROKE);
        // A 3 dp stroke converted to pixels, for example 9 px at density 3.
        mFramePaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        mFramePaint.setColor(Color.WHITE);
        mFillPaint.setStyle(Paint.Style.FILL);
    }

    public void setPower(int power) {
        mPower = power;
        invalidate();
    }

    public void setPluged(boolean pluged) {
        mPluged = pluged;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = mFramePaint.getStrokeWidth();
        float capWidth = getWidth() / 12f;
        // The body ends where the cap begins. Half the stroke is kept inside so the outline is not
        // clipped at the edge.
        float bodyRight = getWidth() - capWidth - stroke / 2;
        mRect.set(stroke / 2, stroke / 2, bodyRight, getHeight() - stroke / 2);
        canvas.drawRect(mRect, mFramePaint);
        mFillPaint.setColor(Color.WHITE);
        // The cap covers the middle third of the height, from bodyRight to the right edge.
        canvas.drawRect(bodyRight, getHeight() / 3f, getWidth(), getHeight() * 2 / 3f, mFillPaint);
        // At exactly 20 percent and unplugged, the fill is red.
        mFillPaint.setColor(mPluged || mPower > 20 ? Color.parseColor("#FF43A047") : Color.parseColor("#FFE53935"));
        float inner = stroke * 1.5f;
        // Example: width 120 at density 1 gives stroke 3, cap 10, bodyRight 108.5 and inner 4.5.
        // At 50 percent, fillRight = 4.5 + 99.5 * 0.5 = 54.25. Levels outside 0..100 are drawn as
        // given.
        float fillRight = inner + (bodyRight - 2 * inner) * mPower / 100f;
        canvas.drawRect(inner, inner, fillRight, getHeight() - inner, mFillPaint);
    }
}
