/*
 * Keeps two values: mRate, the rate the caller set, and mShowRate, the rate drawn, which a single
 * shared animator moves. setUsedRate writes the drawn value at once only when no animation is
 * running. A click plays the release from the drawn rate down to 0 and back up to the set rate.
 * The listener hears the start and, unless the animation is cancelled, the end, and clicks during
 * a release are ignored. onDraw paints a grey track, a blue arc scaled by mShowRate, and the
 * rounded percentage.
 */
package com.cyvirel.antivirus.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import java.util.Locale;

/**
 * The home memory gauge: a 270-degree arc filled to the given rate, with the rate in percent in
 * the middle. A tap plays the release animation (the arc empties and fills again) and tells the
 * listener when it starts and ends.
 */
public class ReleaseMemoryView extends View {
    /**
     * Canvas angles run clockwise from the positive x axis. Starting at 135 and sweeping 270
     * leaves the 90-degree gap at the bottom.
     */
    private static final float START_ANGLE = 135f;
    private static final float SWEEP_ANGLE = 270f;

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mArcRect = new RectF();

    /** The rate set from outside, 0..1. */
    private float mRate;
    /** The rate drawn now; it follows mRate through the animations. */
    private float mShowRate;
    private ValueAnimator mAnimator;
    private boolean mReleasing;
    private OnMemoryReleaseListener mListener;

    public ReleaseMemoryView(Context context) {
        this(context, null);
    }

    public ReleaseMemoryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReleaseMemoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        mTrackPaint.setStyle(Paint.Style.STROKE);
        mTrackPaint.setStrokeCap(Paint.Cap.ROUND);
        mTrackPaint.setStrokeWidth(10 * density);
        mTrackPaint.setColor(Color.parseColor("#FFE0E0E0"));
        // Copies the track's stroke style, width and cap, then changes only the colour.
        mArcPaint.set(mTrackPaint);
        mArcPaint.setColor(Color.parseColor("#FF1E88E5"));
        mTextPaint.setColor(Color.parseColor("#FF333333"));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(32 * density);
        setClickable(true);
    }

    /**
     * Sets the rate (0..1) drawn by the arc. A value that is not a number, as from a total memory
     * of 0, counts as 0; values outside 0..1 are clamped.
     */
    public void setUsedRate(float rate) {
        if (Float.isNaN(rate) || Float.isInfinite(rate)) {
            rate = 0f;
        }
        mRate = Math.max(0f, Math.min(1f, rate));
        // While an animation runs, only the target changes and the drawn value keeps following the
        // animator. For example, a release begun at 0.6 still returns to 0.6 if setUsedRate(0.4)
        // arrives midway. The next setUsedRate after it ends then snaps to the new value.
        if (mAnimator == null || !mAnimator.isRunning()) {
            mShowRate = mRate;
            invalidate();
        }
    }

    /**
     * Fills the arc from 0 to the rate.
     */
    public void startInitAnim() {
        // Runs from 0 to the rate set before this call; a setUsedRate during the one-second fill
        // does not change where it stops.
        animateRate(1000, 0f, mRate);
    }

    public void setOnMemoryReleaseListener(OnMemoryReleaseListener listener) {
        mListener = listener;
    }

    /**
     * Stops any animation without telling the listener; the view is not used again.
     */
    public void destroy() {
        // Cleared first, so the cancel below cannot reach the listener, even through
        // onAnimationEnd.
        mListener = null;
        if (mAnimator != null) {
            mAnimator.cancel();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the lift counts as a click. Returning true for every action keeps the down and move
        // events coming, so the up event arrives.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        super.performClick();
        // mReleasing blocks a second release until the first one ends or is cancelled.
        if (!mReleasing) {
            startRelease();
        }
        return true;
    }

    private void startRelease() {
        mReleasing = true;
        if (mListener != null) {
            mListener.onStartRelease();
        }
        // Three keyframes: for example, from a drawn 0.7 down to 0 and back to 0.7 over 1.5
        // seconds.
        ValueAnimator animator = animateRate(1500, mShowRate, 0f, mRate);
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean mCancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                mCancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Also cleared on cancel, since a cancel reaches onAnimationEnd too, so a later
                // tap can release again.
                mReleasing = false;
                if (!mCancelled && mListener != null) {
                    mListener.onEndRelease();
                }
            }
        });
    }

    private ValueAnimator animateRate(long duration, float... values) {
        // Each call cancels the previous animator. When that one was a release, its cancel flag
        // keeps onEndRelease from firing.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(values);
        mAnimator.setDuration(duration);
        mAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mShowRate = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
        return mAnimator;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (200 * getResources().getDisplayMetrics().density);
        // Asks for 200 dp when the size is free to choose; resolveSize lets an exact or smaller
        // parent size win.
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = mTrackPaint.getStrokeWidth() / 2;
        // Pulling the radius in by half the stroke keeps the round-capped arc inside the view.
        float radius = Math.min(getWidth(), getHeight()) / 2f - half;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        mArcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawArc(mArcRect, START_ANGLE, SWEEP_ANGLE, false, mTrackPaint);
        canvas.drawArc(mArcRect, START_ANGLE, SWEEP_ANGLE * mShowRate, false, mArcPaint);
        // Locale.US keeps ASCII digits whatever the device locale; for example, mShowRate 0.456
        // shows 46%.
        String text = String.format(Locale.US, "%d%%", Math.round(mShowRate * 100));
        // Ascent is negative, so this moves the baseline below cy by half the glyph height, which
        // centres the text vertically on cy.
        canvas.drawText(text, cx, cy - (mTextPaint.descent() + mTextPaint.ascent()) / 2, mTextPaint);
    }

    public interface OnMemoryReleaseListener {
        void onStartRelease();

        void onEndRelease();
    }
}
