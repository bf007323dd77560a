/*
 * Drives a two-step flow from GestureLockView callbacks. The first drawing is held, a second
 * drawing equal to it is saved and closes the screen, and a different one clears the held drawing
 * so the user starts over. mGestureSet records success, so onDestroy can tell a confirmed exit
 * from an abandoned one.
 */
package com.cyvirel.antivirus.view.activity;

import android.os.Bundle;

import com.cyvirel.antivirus.R;
import com.cyvirel.antivirus.databinding.ActivityGestureSetBinding;
import com.cyvirel.antivirus.event.PageInitEvent;
import com.cyvirel.antivirus.widget.GestureLockView;
import com.cyvirel.base_module.ActivityManager;
import com.cyvirel.base_module.base_class.BaseActivity;
import com.cyvirel.base_module.base_utils.SharePreferenceUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Sets the app-lock gesture: drawn once, then again to confirm. A match is stored under
 * "gesture_password" with "has_set_gesture" true and posts PageInitEvent(true); leaving without
 * one posts PageInitEvent(false).
 */
public class GestureSetActivity extends BaseActivity<ActivityGestureSetBinding> implements GestureLockView.OnGestureListener {
    /**
     * The first drawing, waiting for its confirmation; null before it.
     */
    private String mFirstGesture;
    /**
     * True only after a confirmed match has been saved.
     */
    private boolean mGestureSet;

    @Override
    protected boolean enableTransparentStatus() {
        return false;
    }

    @Override
    protected boolean enableEventBus() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gesture_set;
    }

    @Override
    protected void initActivity(Bundle savedInstanceState) {
        mViewBinding.setVariable(10, this);
    }

    @Override
    protected void setListener() {
        // Without this listener, drawings never reach onGestureFinished.
        mViewBinding.gestureView.setOnGestureListener(this);
    }

    @Override
    public void onGestureFinished(String gesture) {
        if (mFirstGesture == null) {
            mFirstGesture = gesture;
            mViewBinding.gestureHint.setText(R.string.gesture_again);
        } else if (mFirstGesture.equals(gesture)) {
            SharePreferenceUtils.saveString(this, "gesture_password", gesture);
            SharePreferenceUtils.saveBoolean(this, "has_set_gesture", true);
            mGestureSet = true;
            EventBus.getDefault().post(new PageInitEvent(true));
            ActivityManager.removeActivity(this);
        } else {
            // A mismatch does not keep either drawing. For example, A then B resets the flow, and
            // the next drawing becomes the new first one.
            mFirstGesture = null;
            mViewBinding.gestureHint.setText(R.string.gesture_mismatch);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // isFinishing excludes destruction for a configuration change, and mGestureSet excludes
        // the close after a saved match, so false is posted only when the user leaves without a
        // gesture.
        if (!mGestureSet && isFinishing()) {
            EventBus.getDefault().post(new PageInitEvent(false));
        }
    }
}
