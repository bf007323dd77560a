/*
 * Connects BigFileActivity's bound fields to views found under a root view and routes clicks on
 * four of them to onViewClicked. The constructor looks up each view by id, casts it to the field's
 * type, and keeps the clickable ones so unbind can detach their listeners. unbind nulls every
 * field and listener and may run only once per binding.
 */
package com.ry.imso.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ry.imso.R;

public class BigFileActivity_ViewBinding implements Unbinder {
  private BigFileActivity target;

  /**
   * Held only so unbind can clear their click listeners.
   */
  private View viewToolbarBack;
  private View viewTvQuan;
  private View viewCheckboxAllChoose;
  private View viewCleanAll;

  @UiThread
  public BigFileActivity_ViewBinding(BigFileActivity target) {
    // With no root given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BigFileActivity_ViewBinding(final BigFileActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method served, for the error raised when the
    // lookup fails.
    view = Utils.findRequiredView(source, R.id.toolbar_onBack, "field 'mBarBack' and method 'onViewClicked'");
    target.mBarBack = Utils.castView(view, R.id.toolbar_onBack, "field 'mBarBack'", ImageView.class);
    viewToolbarBack = view;
    // Butter Knife's debouncing listener drops rapid repeat clicks before forwarding to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mBarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mBarTitle'", TextView.class);
    target.rlToolLayout = Utils.findRequiredViewAsType(source, R.id.rl_tool_layout, "field 'rlToolLayout'", RelativeLayout.class);
    target.mTvChooseHint = Utils.findRequiredViewAsType(source, R.id.tv_choose_hint, "field 'mTvChooseHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_quan, "field 'mTvQuan' and method 'onViewClicked'");
    target.mTvQuan = Utils.castView(view, R.id.tv_quan, "field 'mTvQuan'", TextView.class);
    viewTvQuan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox_all_choose, "field 'mCheckboxAllChoose' and method 'onViewClicked'");
    target.mCheckboxAllChoose = Utils.castView(view, R.id.checkbox_all_choose, "field 'mCheckboxAllChoose'", CheckBox.class);
    viewCheckboxAllChoose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_cleanAll, "field 'mBtnCleanAll' and method 'onViewClicked'");
    target.mBtnCleanAll = Utils.castView(view, R.id.btn_cleanAll, "field 'mBtnCleanAll'", Button.class);
    viewCleanAll = view;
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
    BigFileActivity target = this.target;
    // Clearing target first makes a second unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarBack = null;
    target.mBarTitle = null;
    target.rlToolLayout = null;
    target.mTvChooseHint = null;
    target.mTvQuan = null;
    target.mCheckboxAllChoose = null;
    target.mRecyclerView = null;
    target.mTvHint = null;
    target.mBtnCleanAll = null;

    viewToolbarBack.setOnClickListener(null);
    viewToolbarBack = null;
    viewTvQuan.setOnClickListener(null);
    viewTvQuan = null;
    viewCheckboxAllChoose.setOnClickListener(null);
    viewCheckboxAllChoose = null;
    viewCleanAll.setOnClickListener(null);
    viewCleanAll = null;
  }
}
