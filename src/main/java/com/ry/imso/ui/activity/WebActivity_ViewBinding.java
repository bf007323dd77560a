/*
 * Binds WebActivity's toolbar, web view and text views from a root view into the activity's
 * fields, and routes clicks on the back icon to onViewClicked. The one-argument constructor uses
 * the window's decor view as that root. Each lookup throws if its id is missing, and the message
 * names the field. unbind clears every field and detaches the click listener, and it may run only
 * once.
 */
package com.ry.imso.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ry.imso.R;

public class WebActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a second unbind call is detected and rejected.
   */
  private WebActivity target;

  private View toolbarBackView;

  @UiThread
  public WebActivity_ViewBinding(WebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebActivity_ViewBinding(final WebActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_onBack, "field 'mToolbarBack' and method 'onViewClicked'");
    target.mToolbarBack = Utils.castView(view, R.id.toolbar_onBack, "field 'mToolbarBack'", ImageView.class);
    toolbarBackView = view;
    // DebouncingOnClickListener ignores a further click until the current one has been handled on
    // the main thread, so a burst of taps runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolLayout = Utils.findRequiredViewAsType(source, R.id.rl_tool_layout, "field 'mToolLayout'", RelativeLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.mTvYinsiTitle = Utils.findRequiredViewAsType(source, R.id.tv_yinsi_title, "field 'mTvYinsiTitle'", TextView.class);
    target.mTvYinsi = Utils.findRequiredViewAsType(source, R.id.tv_yinsi, "field 'mTvYinsi'", TextView.class);
    target.mTvYonghu = Utils.findRequiredViewAsType(source, R.id.tv_yonghu, "field 'mTvYonghu'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarBack = null;
    target.mToolbarTitle = null;
    target.mToolLayout = null;
    target.webView = null;
    target.mTvYinsiTitle = null;
    target.mTvYinsi = null;
    target.mTvYonghu = null;

    // Uses the kept view because target.mToolbarBack was already nulled above; removing the
    // listener also drops its reference to the activity.
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
  }
}
