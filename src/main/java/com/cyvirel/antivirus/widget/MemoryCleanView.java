package com.cyvirel.antivirus.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * The boost animation: a disc in the start colour that shrinks away. connect() runs it once,
 * telling the listener when the first frame is drawn (step one) and when it has ended.
 */
public class MemoryCleanView extends View {
    private static final long ANIM_TIME = 3000;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator mAnimator;
    private OnCleanListener mListener;
    private float mProgress;
    private boolean mStepOneStarted;

    public MemoryCleanView(Context context) {
        this(context, null);
    }

    public MemoryCleanView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStartColor(int color) {
        mPaint.setColor(color);
        invalidate();
    }

    public void setOnCleanListener(OnCleanListener listener) {
        mListener = listener;
    }

    public void connect() {
        disConnect();
        mStepOneStarted = false;
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(ANIM_TIME);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mProgress = (Float) animation.getAnimatedValue();
                if (!mStepOneStarted && mListener != null) {
                    mStepOneStarted = true;
                    mListener.onStepOneStart();
                }
                invalidate();
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean mCancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                mCancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!mCancelled && mListener != null) {
                    mListener.onAllEnd(ANIM_TIME);
                }
            }
        });
        mAnimator.start();
    }

    /**
     * Stops the animation, if any, without telling the listener.
     */
    public void disConnect() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = Math.min(getWidth(), getHeight()) / 2f * (1f - mProgress);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, mPaint);
    }

    public interface OnCleanListener {
        void onStepOneStart();

        void onAllEnd(long animTime);
    }
}
