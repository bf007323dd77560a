/*
 * Binds nine views of SoftManagerActivity's layout to its annotated fields and releases them again
 * in unbind.
 */
package com.ry.imso.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ry.imso.R;
import com.ry.imso.ui.view.ProgressDesView;

public class SoftManagerActivity_ViewBinding implements Unbinder {
  private SoftManagerActivity target;

  @UiThread
  public SoftManagerActivity_ViewBinding(SoftManagerActivity target) {
    // Searches from the window's decor view, which contains the content view, so binding has to
    // come after the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SoftManagerActivity_ViewBinding(SoftManagerActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view is not of the given class. The quoted
    // field name goes into that error message.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolLayout = Utils.findRequiredViewAsType(source, R.id.rl_tool_layout, "field 'mToolLayout'", RelativeLayout.class);
    target.mRom = Utils.findRequiredViewAsType(source, R.id.pdv_rom, "field 'mRom'", ProgressDesView.class);
    target.mSd = Utils.findRequiredViewAsType(source, R.id.pdv_sd, "field 'mSd'", ProgressDesView.class);
    target.mIvLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mIvLoading'", ImageView.class);
    target.mTvLoading = Utils.findRequiredViewAsType(source, R.id.tv_loading, "field 'mTvLoading'", TextView.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'mLoading'", LinearLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListView.class);
    target.mTvAppSize = Utils.findRequiredViewAsType(source, R.id.appsize, "field 'mTvAppSize'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared before the fields, so a second unbind finds null and throws instead of
    // clearing twice.
    SoftManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mToolLayout = null;
    target.mRom = null;
    target.mSd = null;
    target.mIvLoading = null;
    target.mTvLoading = null;
    target.mLoading = null;
    target.mListView = null;
    target.mTvAppSize = null;
  }
}
