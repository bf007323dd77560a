/*
 * Wires MusicActivity's layout to its fields. The constructor looks up each required view in the
 * source view and casts it into the matching field. It also attaches debounced click listeners to
 * the back button and the clean layout, and both forward to onViewClicked. unbind reverses all of
 * this and may run only once, because a second call throws.
 */
package com.ry.imso.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ry.imso.R;

public class MusicActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, so null here marks the binding as already
   * released.
   */
  private MusicActivity target;

  /**
   * Kept only so unbind can detach the back button's click listener later.
   */
  private View view2131230982;

  private View view2131230862;

  @UiThread
  public MusicActivity_ViewBinding(MusicActivity target) {
    // Uses the window's decor view as the search root, so every id anywhere in the activity's
    // content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MusicActivity_ViewBinding(final MusicActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with a message naming the field and method if the id is missing, so
    // a layout without toolbar_onBack cannot bind with a null field.
    view = Utils.findRequiredView(source, R.id.toolbar_onBack, "field 'mBarBack' and method 'onViewClicked'");
    target.mBarBack = Utils.castView(view, R.id.toolbar_onBack, "field 'mBarBack'", ImageView.class);
    view2131230982 = view;
    // The back button and the clean layout share the target's single onViewClicked, which must
    // tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mBarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mBarTitle'", TextView.class);
    target.mTvTotalChoose = Utils.findRequiredViewAsType(source, R.id.tv_total_choose, "field 'mTvTotalChoose'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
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
    target.rlToolLayout = Utils.findRequiredViewAsType(source, R.id.rl_tool_layout, "field 'rlToolLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicActivity target = this.target;
    // Guards against a double unbind, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarBack = null;
    target.mBarTitle = null;
    target.mTvTotalChoose = null;
    target.mRecyclerView = null;
    target.mTvHint = null;
    target.mTvChooseHint = null;
    target.mClearLayout = null;
    target.rlToolLayout = null;

    // Removing the listeners drops the references these views hold to the target through the
    // anonymous listeners.
    view2131230982.setOnClickListener(null);
    view2131230982 = null;
    view2131230862.setOnClickListener(null);
    view2131230862 = null;
  }
}
