/*
 * Draws a progress ring inside the view's padding. Each onDraw fits an oval to the padded bounds
 * and strokes the full circle with the track paint. It then strokes an arc over it, starting at
 * the top and running clockwise, whose sweep is mProgress percent of 360 degrees. setProgress
 * stores the value and invalidates, so the next draw shows it.
 */
package com.ry.imso.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.ry.imso.R;

/**
 * A ring that shows a progress of 0 to 100: a full track circle and, over it, an arc from the top
 * clockwise whose sweep is progress percent of the circle.
 */
public class CircularProgressView extends View {

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private int mProgress;

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both strokes are 10 density-independent pixels wide; at a density of 3 that is 30 px.
        float stroke = 10 * getResources().getDisplayMetrics().density;
        mTrackPaint.setStyle(Paint.Style.STROKE);
        mTrackPaint.setStrokeWidth(stroke);
        mTrackPaint.setColor(ContextCompat.getColor(context, R.color.imso_ring_track));
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(stroke);
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgressPaint.setColor(ContextCompat.getColor(context, R.color.imso_ring_progress));
    }

    /**
     * Sets the progress, out of 100, and redraws the ring.
     */
    public void setProgress(int progress) {
        mProgress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The oval is inset by half the stroke width because a stroke is centred on the oval's
        // edge; with a 30 px stroke, the edge sits 15 px in from each padded side so that the
        // stroke stays inside the padding.
        float half = mTrackPaint.getStrokeWidth() / 2;
        mOval.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        canvas.drawArc(mOval, 0, 360, false, mTrackPaint);
        // An angle of -90 is twelve o'clock; a progress of 25 gives 360f * 25 / 100 = 90 degrees,
        // ending at three o'clock, and the float multiply keeps fractions such as 3.6 degrees for
        // a progress of 1.
        canvas.drawArc(mOval, -90, 360f * mProgress / 100, false, mProgressPaint);
    }
}
