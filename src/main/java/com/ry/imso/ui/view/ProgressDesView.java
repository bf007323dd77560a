package com.ry.imso.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ry.imso.R;

/**
 * A titled usage bar: the title, a horizontal bar of the used share (0 to 100) and a line with a
 * text at each end (e.g. the free and the total amount).
 */
public class ProgressDesView extends LinearLayout {

    private final TextView mTvTitle;
    private final ProgressBar mProgressBar;
    private final TextView mTvLeft;
    private final TextView mTvRight;

    public ProgressDesView(Context context) {
        this(context, null);
    }

    public ProgressDesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_progress_des, this, true);
        mTvTitle = findViewById(R.id.progress_des_title);
        mProgressBar = findViewById(R.id.progress_des_bar);
        mTvLeft = findViewById(R.id.progress_des_left);
        mTvRight = findViewById(R.id.progress_des_right);
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    public void setTvLeft(String text) {
        mTvLeft.setText(text);
    }

    public void setTvRight(String text) {
        mTvRight.setText(text);
    }

    public void setProgress(int progress) {
        mProgressBar.setProgress(progress);
    }
}
