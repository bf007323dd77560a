/*
 * Connects MainActivity's annotated fields and click handler to its layout. The constructor looks
 * up each view by ID in a source view, casts it and stores it on the activity. Ten views get
 * listeners that all forward to onViewClicked. The clicked views are also kept here so that unbind
 * can detach every listener and clear the activity's fields; a second unbind is refused.
 */
package com.ry.imso.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ry.imso.R;
import com.ry.imso.ui.view.CircularProgressView;

import pl.droidsonroids.gif.GifImageView;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; null marks the bindings as released.
   */
  private MainActivity target;

  /**
   * Kept only so unbind can remove the listeners later. The ll_ tiles and the icons have no
   * activity field, so these are their only references here.
   */
  private View btnCleanAllView;
  private View ivXuanfuView;
  private View llPngView;
  private View llVideoView;
  private View ivNewsView;
  private View llMusicView;
  private View llInstallView;
  private View llApplicationView;
  private View llFileView;
  private View ivSettingView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's window can be
    // found by ID.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the ID is missing or the view has another type; the
    // quoted text names the field in that error.
    target.mProgressbar = Utils.findRequiredViewAsType(source, R.id.pb, "field 'mProgressbar'", CircularProgressView.class);
    target.mTvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'mTvProgress'", TextView.class);
    target.mTvHit = Utils.findRequiredViewAsType(source, R.id.tv_hit, "field 'mTvHit'", TextView.class);
    // The view is fetched once, then cast for the field and also wired as a click source, which is
    // why the description names both.
    view = Utils.findRequiredView(source, R.id.btn_cleanAll, "field 'mBtnCleanAll' and method 'onViewClicked'");
    target.mBtnCleanAll = Utils.castView(view, R.id.btn_cleanAll, "field 'mBtnCleanAll'", Button.class);
    btnCleanAllView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // released on the main thread, so a rapid second tap does nothing.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_xuanfu, "field 'ivXuanfu' and method 'onViewClicked'");
    target.ivXuanfu = Utils.castView(view, R.id.iv_xuanfu, "field 'ivXuanfu'", GifImageView.class);
    ivXuanfuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Click-only views have no field on the activity; onViewClicked still gets their ID through
    // the view passed to doClick.
    view = Utils.findRequiredView(source, R.id.ll_png, "method 'onViewClicked'");
    llPngView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_video, "method 'onViewClicked'");
    llVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_news, "method 'onViewClicked'");
    ivNewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_music, "method 'onViewClicked'");
    llMusicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_install, "method 'onViewClicked'");
    llInstallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_application, "method 'onViewClicked'");
    llApplicationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_file, "method 'onViewClicked'");
    llFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onViewClicked'");
    ivSettingView = view;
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
    MainActivity target = this.target;
    // A second unbind fails fast instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The listeners captured the activity directly, so they are detached below; nulling this field
    // only marks the binder as spent.
    this.target = null;

    target.mProgressbar = null;
    target.mTvProgress = null;
    target.mTvHit = null;
    target.mBtnCleanAll = null;
    target.ivXuanfu = null;

    // Removing each listener drops the anonymous classes that hold the activity, and nulling the
    // view fields releases the views themselves.
    btnCleanAllView.setOnClickListener(null);
    btnCleanAllView = null;
    ivXuanfuView.setOnClickListener(null);
    ivXuanfuView = null;
    llPngView.setOnClickListener(null);
    llPngView = null;
    llVideoView.setOnClickListener(null);
    llVideoView = null;
    ivNewsView.setOnClickListener(null);
    ivNewsView = null;
    llMusicView.setOnClickListener(null);
    llMusicView = null;
    llInstallView.setOnClickListener(null);
    llInstallView = null;
    llApplicationView.setOnClickListener(null);
    llApplicationView = null;
    llFileView.setOnClickListener(null);
    llFileView = null;
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
  }
}
