/*
 * Runs one chained animation. connect posts a start runnable, and startSteps builds two value
 * animators played one after the other in an AnimatorSet. Their update callbacks write mAngle, the
 * disc colour and mCheck, which onDraw reads to paint the disc, the fading blades and the growing
 * check mark. disConnect cancels both the pending runnable and a running set, so calling connect
 * again restarts from zero instead of overlapping.
 */
package com.cyvirel.antivirus.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * The boost animation in two steps. Step one: a fan spins on a disc whose colour turns from the
 * start colour to the clean colour (the caller kills processes when it starts). Step two: the fan
 * fades and a check mark is drawn. connect() starts it once the view is attached, so a listener
 * set right after connect() still hears both steps; onAllEnd gets the whole animation time.
 */
public class MemoryCleanView extends View {
    /**
     * Durations in milliseconds; their sum, 3300, is the value onAllEnd receives.
     */
    private static final long STEP_ONE_TIME = 2500;
    private static final long STEP_TWO_TIME = 800;
    private static final int CLEAN_COLOR = Color.parseColor("#FF1E88E5");

    private final Paint mDiscPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFanPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCheckPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mFanRect = new RectF();
    /**
     * The colour the disc fades from in step one. It defaults to the clean colour, so without
     * setStartColor the disc colour does not change.
     */
    private int mStartColor = CLEAN_COLOR;
    private float mAngle;
    private float mCheck;
    private AnimatorSet mAnimSet;
    private OnCleanListener mListener;

    /**
     * Kept in a field so that disConnect can remove the very runnable that connect posted.
     */
    private final Runnable mStart = new Runnable() {
        @Override
        public void run() {
            startSteps();
        }
    };

    public MemoryCleanView(Context context) {
        this(context, null);
    }

    public MemoryCleanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDiscPaint.setColor(CLEAN_COLOR);
        mFanPaint.setColor(Color.WHITE);
        mCheckPaint.setColor(Color.WHITE);
        mCheckPaint.setStyle(Paint.Style.STROKE);
        mCheckPaint.setStrokeCap(Paint.Cap.ROUND);
        mCheckPaint.setStrokeWidth(8 * getResources().getDisplayMetrics().density);
    }

    public void setStartColor(int color) {
        mStartColor = color;
        mDiscPaint.setColor(color);
        invalidate();
    }

    public void setOnCleanListener(OnCleanListener listener) {
        mListener = listener;
    }

    public void connect() {
        // Cancels any earlier run first, so repeated connect calls never run two sets at once.
        disConnect();
        post(mStart);
    }

    /**
     * Stops the animation, if any (also one not yet started), without telling the listener.
     */
    public void disConnect() {
        removeCallbacks(mStart);
        if (mAnimSet != null) {
            mAnimSet.cancel();
            mAnimSet = null;
        }
    }

    private void startSteps() {
        // Resets the drawing state, so a restart begins with the fan unturned and no check mark.
        mAngle = 0;
        mCheck = 0;
        final ArgbEvaluator argb = new ArgbEvaluator();
        ValueAnimator stepOne = ValueAnimator.ofFloat(0f, 1f).setDuration(STEP_ONE_TIME);
        stepOne.setInterpolator(new AccelerateDecelerateInterpolator());
        stepOne.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float f = animation.getAnimatedFraction();
                // Four full turns over step one; at fraction 0.5, mAngle is 720.
                mAngle = 1440f * f;
                // The fraction is already eased by the interpolator, so colour and rotation change
                // slowly at both ends.
                mDiscPaint.setColor((Integer) argb.evaluate(f, mStartColor, CLEAN_COLOR));
                invalidate();
            }
        });
        stepOne.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (mListener != null) {
                    mListener.onStepOneStart();
                }
            }
        });
        // Step two keeps the default interpolator. Its value, from 0 to 1, drives both the blade
        // fade and the check mark.
        ValueAnimator stepTwo = ValueAnimator.ofFloat(0f, 1f).setDuration(STEP_TWO_TIME);
        stepTwo.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mCheck = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimSet = new AnimatorSet();
        mAnimSet.playSequentially(stepOne, stepTwo);
        mAnimSet.addListener(new AnimatorListenerAdapter() {
            // Set on cancel, which the framework follows with onAnimationEnd. The flag stops a
            // cancelled run from being reported as finished.
            private boolean mCancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                mCancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!mCancelled && mListener != null) {
                    mListener.onAllEnd(STEP_ONE_TIME + STEP_TWO_TIME);
                }
            }
        });
        mAnimSet.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = Math.min(cx, cy);
        canvas.drawCircle(cx, cy, r, mDiscPaint);
        // Three blades, fading out while the check mark is drawn.
        mFanPaint.setAlpha((int) (200 * (1f - mCheck)));
        mFanRect.set(cx - r * 0.7f, cy - r * 0.7f, cx + r * 0.7f, cy + r * 0.7f);
        for (int i = 0; i < 3; i++) {
            // Each blade is a 40-degree wedge; the three are spaced 120 degrees apart and turned
            // together by mAngle.
            canvas.drawArc(mFanRect, mAngle + i * 120, 40, true, mFanPaint);
        }
        if (mCheck > 0) {
            // The check's corners are offsets from the centre in fractions of the radius: the left
            // end, the bottom corner, then the upper right end.
            float x0 = cx - r * 0.35f, y0 = cy, x1 = cx - r * 0.1f, y1 = cy + r * 0.25f;
            float x2 = cx + r * 0.4f, y2 = cy - r * 0.3f;
            // The first stroke takes the first 40 percent of step two and the second stroke the
            // remaining 60 percent. At mCheck 0.7, a is 1 and b is 0.5, so the second stroke is
            // half drawn.
            float a = Math.min(1f, mCheck / 0.4f);
            canvas.drawLine(x0, y0, x0 + (x1 - x0) * a, y0 + (y1 - y0) * a, mCheckPaint);
            if (mCheck > 0.4f) {
                float b = (mCheck - 0.4f) / 0.6f;
                canvas.drawLine(x1, y1, x1 + (x2 - x1) * b, y1 + (y2 - y1) * b, mCheckPaint);
            }
        }
    }

    public interface OnCleanListener {
        void onStepOneStart();

        void onAllEnd(long animTime);
    }
}
