/*
 * Connects VideoActivity's annotated fields to views in a layout root and routes the clicks of
 * four views to its onViewClicked. The constructor looks up each id, casts the view to the field's
 * type and assigns it, keeping the four clickable views in fields of their own. unbind reverses
 * this: it clears every bound field on the activity and detaches the click listeners, and it can
 * succeed only once.
 */
package com.ry.imso.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ry.imso.R;

public class VideoActivity_ViewBinding implements Unbinder {
  private VideoActivity target;

  /**
   * These four fields keep the back, clean, select-all and tv_quan views so unbind can detach
   * their listeners after the activity's fields are cleared.
   */
  private View view2131230982;

  private View view2131230862;

  private View view2131230787;

  private View view2131231154;

  @UiThread
  public VideoActivity_ViewBinding(VideoActivity target) {
    // Uses the window's decor view as the root, so it must run after the content view is set;
    // otherwise the required lookups find nothing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoActivity_ViewBinding(final VideoActivity target, View source) {
    this.target = target;

    View view;
    // The required lookup fails when the id is absent from the root, quoting this description. The
    // view is then kept for unbind and given a listener that forwards to onViewClicked, which
    // tells the four sources apart by id.
    view = Utils.findRequiredView(source, R.id.toolbar_onBack, "field 'mBarBack' and method 'onViewClicked'");
    target.mBarBack = Utils.castView(view, R.id.toolbar_onBack, "field 'mBarBack'", ImageView.class);
    view2131230982 = view;
    // The debouncing listener ignores repeat clicks that arrive in quick succession before the
    // first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mBarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mBarTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'mTvSize'", TextView.class);
    target.mTvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'mTvUnit'", TextView.class);
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
    target.mTvChooseHint = Utils.findRequiredViewAsType(source, R.id.tv_choose_hint, "field 'mTvChooseHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_clean, "field 'mClearLayout' and method 'onViewClicked'");
    target.mClearLayout = Utils.castView(view, R.id.ll_clean, "field 'mClearLayout'", LinearLayout.class);
    view2131230862 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox_all_choose, "field 'mCheckbox' and method 'onViewClicked'");
    target.mCheckbox = Utils.castView(view, R.id.checkbox_all_choose, "field 'mCheckbox'", CheckBox.class);
    view2131230787 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.skip = Utils.findRequiredViewAsType(source, R.id.skip, "field 'skip'", TextView.class);
    target.rlToolLayout = Utils.findRequiredViewAsType(source, R.id.rl_tool_layout, "field 'rlToolLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_quan, "field 'tvQuan' and method 'onViewClicked'");
    target.tvQuan = Utils.castView(view, R.id.tv_quan, "field 'tvQuan'", TextView.class);
    view2131231154 = view;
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
    VideoActivity target = this.target;
    // Clearing target first makes a second call throw instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarBack = null;
    target.mBarTitle = null;
    target.mRecyclerView = null;
    target.mTvSize = null;
    target.mTvUnit = null;
    target.mTvHint = null;
    target.mTvChooseHint = null;
    target.mClearLayout = null;
    target.mCheckbox = null;
    target.skip = null;
    target.rlToolLayout = null;
    target.tvQuan = null;

    // Detaching the listeners stops these views from holding the activity through the anonymous
    // listeners that reference it.
    view2131230982.setOnClickListener(null);
    view2131230982 = null;
    view2131230862.setOnClickListener(null);
    view2131230862 = null;
    view2131230787.setOnClickListener(null);
    view2131230787 = null;
    view2131231154.setOnClickListener(null);
    view2131231154 = null;
  }
}
