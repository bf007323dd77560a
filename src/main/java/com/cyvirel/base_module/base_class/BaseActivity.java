/*
 * Sets up every screen in the same order: optional transparent status bar, content binding,
 * registration with ActivityManager and EventBus, then initActivity and setListener. On destroy it
 * undoes the EventBus and ActivityManager steps. Runtime permissions go through
 * onRuntimePermissionsAsk, which stores one listener and answers it either at once or from
 * onRequestPermissionsResult.
 */
package com.cyvirel.base_module.base_class;

import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.cyvirel.base_module.ActivityManager;
import com.cyvirel.base_module.PermissionListener;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the module's screens: the content is the data-binding layout getLayoutId names, the
 * screen is tracked by ActivityManager and, when enableEventBus says so, receives EventBus events
 * from before initActivity until it is destroyed.
 */
public abstract class BaseActivity<B extends ViewDataBinding> extends AppCompatActivity {
    /**
     * Request code that onRequestPermissionsResult matches; results for any other code reach only
     * the superclass.
     */
    private static final int PERMISSION_REQUEST = 0x100;

    protected B mViewBinding;
    private PermissionListener mPermissionListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStatusBarColor exists only from Lollipop, so older devices keep their normal status
        // bar even when the subclass asks for a transparent one.
        if (enableTransparentStatus() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // Set before initActivity, so subclasses can use mViewBinding there and in setListener.
        mViewBinding = DataBindingUtil.setContentView(this, getLayoutId());
        ActivityManager.addActivity(this);
        // EventBus throws when an object is registered twice, and also when it has no @Subscribe
        // methods, so a subclass returning true needs at least one.
        if (enableEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initActivity(savedInstanceState);
        setListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Checked rather than tied to enableEventBus, so a screen that registered itself some
        // other way is also unregistered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // By now the screen is finishing or destroyed, so ActivityManager only drops it from its
        // list.
        ActivityManager.removeActivity(this);
    }

    /**
     * Answers onGranted at once when every permission is already held; otherwise asks for the
     * missing ones and answers from onRequestPermissionsResult.
     */
    protected void onRuntimePermissionsAsk(String[] permissions, PermissionListener listener) {
        // Only one listener is held; a second ask before the first answer replaces it, and the
        // first caller then gets no answer.
        mPermissionListener = listener;
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // An empty permissions array also ends here, giving onGranted.
        if (missing.isEmpty()) {
            listener.onGranted();
        } else {
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), PERMISSION_REQUEST);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSION_REQUEST || mPermissionListener == null) {
            return;
        }
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // A result array shorter than permissions, as when the request is cancelled, counts
            // each unanswered permission as denied. Example: asking CAMERA and STORAGE with
            // results [GRANTED, DENIED] gives onDenied([STORAGE]).
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (denied.isEmpty()) {
            mPermissionListener.onGranted();
        } else {
            mPermissionListener.onDenied(denied);
        }
    }

    protected abstract boolean enableTransparentStatus();

    protected abstract boolean enableEventBus();

    protected abstract int getLayoutId();

    protected abstract void initActivity(Bundle savedInstanceState);

    protected abstract void setListener();
}
