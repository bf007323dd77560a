/*
 * Binds SettingActivity's five fields from the source view and attaches debounced click listeners
 * to the back button and to the ll_yinsi, ll_user and ll_issue rows, all forwarding to
 * onViewClicked. The three rows get listeners but no fields, so only the View fields here keep
 * them for unbind. unbind clears fields and listeners exactly once and throws if it is repeated.
 */
package com.ry.imso.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ry.imso.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View view2131230982;

  private View view2131230873;

  private View view2131230871;

  private View view2131230865;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the decor view as the search root, so ids anywhere in the activity's content are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_onBack, "field 'mToolbarBack' and method 'onViewClicked'");
    target.mToolbarBack = Utils.castView(view, R.id.toolbar_onBack, "field 'mToolbarBack'", ImageView.class);
    view2131230982 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolLayout = Utils.findRequiredViewAsType(source, R.id.rl_tool_layout, "field 'mToolLayout'", RelativeLayout.class);
    target.mTvVersionCode = Utils.findRequiredViewAsType(source, R.id.tv_version_code, "field 'mTvVersionCode'", TextView.class);
    target.mFrameAdLayout = Utils.findRequiredViewAsType(source, R.id.frame_ad, "field 'mFrameAdLayout'", FrameLayout.class);
    // Only the click method needs this view, so findRequiredView is used without a cast; a missing
    // id still throws.
    view = Utils.findRequiredView(source, R.id.ll_yinsi, "method 'onViewClicked'");
    view2131230873 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user, "method 'onViewClicked'");
    view2131230871 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_issue, "method 'onViewClicked'");
    view2131230865 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A cleared target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarBack = null;
    target.mToolbarTitle = null;
    target.mToolLayout = null;
    target.mTvVersionCode = null;
    target.mFrameAdLayout = null;

    // Every view that got a listener is detached here, including the three rows the activity holds
    // no field for.
    view2131230982.setOnClickListener(null);
    view2131230982 = null;
    view2131230873.setOnClickListener(null);
    view2131230873 = null;
    view2131230871.setOnClickListener(null);
    view2131230871 = null;
    view2131230865.setOnClickListener(null);
    view2131230865 = null;
  }
}
