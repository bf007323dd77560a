/*
 * Wires CacheClearActivity's view fields to the views found by id and sends clicks on both buttons
 * to onViewClicked through debouncing listeners. The button views are also kept in fields here, so
 * unbind can detach their listeners after it nulls the target's fields. unbind works once and
 * throws on a second call.
 */
package com.ry.imso.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ry.imso.R;

public class CacheClearActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then uses null to detect a second call.
   */
  private CacheClearActivity target;

  private View btnCleanAllView;
  private View btnScanView;

  @UiThread
  public CacheClearActivity_ViewBinding(CacheClearActivity target) {
    // Searches the decor view so that ids anywhere in the activity's window are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CacheClearActivity_ViewBinding(final CacheClearActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has a different type; the
    // quoted text names the field in that error.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolLayout = Utils.findRequiredViewAsType(source, R.id.rl_tool_layout, "field 'mToolLayout'", RelativeLayout.class);
    target.iv_scan_line = Utils.findRequiredViewAsType(source, R.id.scan_line, "field 'iv_scan_line'", ImageView.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    target.tv_appname = Utils.findRequiredViewAsType(source, R.id.tv_appname, "field 'tv_appname'", TextView.class);
    target.tv_cachesize = Utils.findRequiredViewAsType(source, R.id.tv_cachesize, "field 'tv_cachesize'", TextView.class);
    target.tv_result = Utils.findRequiredViewAsType(source, R.id.tv_cache_count, "field 'tv_result'", TextView.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    // Buttons go through findRequiredView and then castView so that the same view also receives
    // the click listener.
    view = Utils.findRequiredView(source, R.id.btn_cleanAll, "field 'btn_cleanAll' and method 'onViewClicked'");
    target.btn_cleanAll = Utils.castView(view, R.id.btn_cleanAll, "field 'btn_cleanAll'", Button.class);
    btnCleanAllView = view;
    // DebouncingOnClickListener ignores a click that comes too soon after the previous one and
    // otherwise calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_scan, "field 'btn_scan' and method 'onViewClicked'");
    target.btn_scan = Utils.castView(view, R.id.bt_scan, "field 'btn_scan'", Button.class);
    btnScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl_content = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rl_content'", RelativeLayout.class);
    target.rl_result = Utils.findRequiredViewAsType(source, R.id.rl_result, "field 'rl_result'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CacheClearActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so any later unbind fails the check above.
    this.target = null;

    target.mToolbarTitle = null;
    target.mToolLayout = null;
    target.iv_scan_line = null;
    target.pb = null;
    target.listView = null;
    target.tv_appname = null;
    target.tv_cachesize = null;
    target.tv_result = null;
    target.iv_icon = null;
    target.btn_cleanAll = null;
    target.btn_scan = null;
    target.rl_content = null;
    target.rl_result = null;

    // Removing the listeners drops their references to the activity.
    btnCleanAllView.setOnClickListener(null);
    btnCleanAllView = null;
    btnScanView.setOnClickListener(null);
    btnScanView = null;
  }
}
