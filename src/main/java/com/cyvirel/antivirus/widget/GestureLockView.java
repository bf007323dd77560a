/*
 * Turns a touch drag into a string of point digits. Every event records the finger position. Down
 * and move events add any point not yet chosen that lies within a third of a cell of the finger.
 * Up hands the string to the listener and resets, while any other action, such as cancel, drops
 * it. onDraw paints lines between the chosen points in order, a line from the last one to the
 * finger, and every point, drawn larger when chosen.
 */
package com.cyvirel.antivirus.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.cyvirel.antivirus.R;

/**
 * The gesture lock: a 3x3 grid of points numbered 0 to 8 row by row. A touch drag selects each
 * point it passes, once; lifting the finger reports the selected points in order, e.g. "0125",
 * and clears the grid.
 */
public class GestureLockView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Holds the chosen digits in order. A digit's presence here is also what marks a point as
     * chosen, which limits each point to one use.
     */
    private final StringBuilder mSelected = new StringBuilder();
    private OnGestureListener mListener;
    private float mTouchX, mTouchY;

    public GestureLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
    }

    public void setOnGestureListener(OnGestureListener listener) {
        mListener = listener;
    }

    /**
     * Cells are square and sized by the shorter side, so on a non-square view the grid sits at the
     * top-left rather than centred.
     */
    private float cell() {
        return Math.min(getWidth(), getHeight()) / 3f;
    }

    private float pointX(int index) {
        // Column is index % 3, measured at the cell centre; for example, point 5 is in column 2,
        // at x = 2.5 cells.
        return (index % 3 + 0.5f) * cell();
    }

    private float pointY(int index) {
        // Row is index / 3; for example, point 5 is in row 1, at y = 1.5 cells.
        return (index / 3 + 0.5f) * cell();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mTouchX = event.getX();
        mTouchY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mSelected.setLength(0);
                // falls through: the point under the finger counts at once
            case MotionEvent.ACTION_MOVE:
                for (int i = 0; i < 9; i++) {
                    String point = String.valueOf(i);
                    if (mSelected.indexOf(point) < 0
                            && Math.hypot(mTouchX - pointX(i), mTouchY - pointY(i)) < cell() / 3) {
                        mSelected.append(point);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                String gesture = mSelected.toString();
                mSelected.setLength(0);
                // A tap that touches no point reports nothing.
                if (!gesture.isEmpty() && mListener != null) {
                    mListener.onGestureFinished(gesture);
                }
                break;
            default:
                mSelected.setLength(0);
        }
        // Every event redraws so the trailing line follows the finger. Returning true keeps the
        // rest of the gesture coming to this view.
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.av_primary));
        for (int i = 1; i < mSelected.length(); i++) {
            // Digits are turned back into indices by subtracting '0'.
            int from = mSelected.charAt(i - 1) - '0', to = mSelected.charAt(i) - '0';
            canvas.drawLine(pointX(from), pointY(from), pointX(to), pointY(to), mPaint);
        }
        if (mSelected.length() > 0) {
            int last = mSelected.charAt(mSelected.length() - 1) - '0';
            canvas.drawLine(pointX(last), pointY(last), mTouchX, mTouchY, mPaint);
        }
        for (int i = 0; i < 9; i++) {
            boolean selected = mSelected.indexOf(String.valueOf(i)) >= 0;
            mPaint.setColor(ContextCompat.getColor(getContext(), selected ? R.color.av_primary : R.color.av_text_gray));
            // Chosen points have radius cell/6 and the others cell/9; with 100 px cells that is
            // about 16.7 px against 11.1 px.
            canvas.drawCircle(pointX(i), pointY(i), cell() / (selected ? 6 : 9), mPaint);
        }
    }

    public interface OnGestureListener {
        void onGestureFinished(String gesture);
    }
}
