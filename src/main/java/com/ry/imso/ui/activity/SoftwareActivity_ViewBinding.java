/*
 * Binds SoftwareActivity's back button, title, toolbar layout, RecyclerView and hint views to its
 * fields, and routes back-button clicks to onViewClicked. unbind nulls those fields, detaches the
 * click listener and forgets the target, so a second call throws IllegalStateException.
 */
package com.ry.imso.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ry.imso.R;

public class SoftwareActivity_ViewBinding implements Unbinder {
  private SoftwareActivity target;

  private View toolbarOnBackView;

  @UiThread
  public SoftwareActivity_ViewBinding(SoftwareActivity target) {
    // Searches from the decor view, so the layout has to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SoftwareActivity_ViewBinding(final SoftwareActivity target, View source) {
    this.target = target;

    View view;
    // One required lookup serves both the field and the click binding, so a missing back button
    // fails with a message naming both.
    view = Utils.findRequiredView(source, R.id.toolbar_onBack, "field 'mBarBack' and method 'onViewClicked'");
    target.mBarBack = Utils.castView(view, R.id.toolbar_onBack, "field 'mBarBack'", ImageView.class);
    toolbarOnBackView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so fast
    // taps do not call finish several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mBarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mBarTitle'", TextView.class);
    target.rlToolLayout = Utils.findRequiredViewAsType(source, R.id.rl_tool_layout, "field 'rlToolLayout'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SoftwareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarBack = null;
    target.mBarTitle = null;
    target.rlToolLayout = null;
    target.mRecyclerView = null;
    target.mTvHint = null;

    // Removing the listener leaves the view with no reference to the target activity.
    toolbarOnBackView.setOnClickListener(null);
    toolbarOnBackView = null;
  }
}
