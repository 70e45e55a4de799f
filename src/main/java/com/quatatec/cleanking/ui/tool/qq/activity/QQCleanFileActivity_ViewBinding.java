/*
 * Binds the layout views of QQCleanFileActivity into that activity's fields and sends their clicks
 * to its onClickView method. The constructor looks up each view by resource id under a source
 * view, casts it to the field's type and assigns it on the target. Ten clickable views also get a
 * debouncing listener that forwards to target.onClickView. Those ten views are kept in this
 * object's fields so that unbind can detach the listeners later. Call unbind at most once, after
 * construction. Afterwards the activity's view fields are null.
 */
package com.quatatec.cleanking.ui.tool.qq.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatatec.cleanking.R;

public class QQCleanFileActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled in. unbind sets it to null, and a second unbind call detects that
   * null.
   */
  public QQCleanFileActivity target;

  /**
   * Each *View field keeps one clickable view found in the constructor so that unbind can remove
   * its listener. Every listener captures target, so a listener left attached would keep the
   * activity reachable from its view.
   */
  public View tvDeleteView;

  public View tvSelectTodayView;

  public View tvSelectYestodayView;

  public View tvSelectMonthView;

  public View tvSelectHalfyearView;

  public View consMonthView;

  public View consYestodayView;

  public View consHalfyearView;

  public View consTodayView;

  public View ivBackView;

  @UiThread
  public QQCleanFileActivity_ViewBinding(QQCleanFileActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    // Otherwise the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QQCleanFileActivity_ViewBinding(final QQCleanFileActivity target, View source) {
    this.target = target;

    // The findRequiredView* and castView calls throw if the id is absent or the view is not of the
    // requested class. The quoted text only names the field or method in that error message.
    target.recycleViewToday = Utils.findRequiredViewAsType(source, R.id.recycle_view_today, "field 'recycleViewToday'", RecyclerView.class);
    target.recycleViewYestoday = Utils.findRequiredViewAsType(source, R.id.recycle_view_yestoday, "field 'recycleViewYestoday'", RecyclerView.class);
    target.recycleViewMonth = Utils.findRequiredViewAsType(source, R.id.recycle_view_month, "field 'recycleViewMonth'", RecyclerView.class);
    target.recycleViewHalfyear = Utils.findRequiredViewAsType(source, R.id.recycle_view_halfyear, "field 'recycleViewHalfyear'", RecyclerView.class);
    target.cb_checkall = Utils.findRequiredViewAsType(source, R.id.cb_checkall, "field 'cb_checkall'", TextView.class);
    // One variable is reused for every clickable element. It is fetched untyped first so that the
    // same instance can be cast into the target field and also stored for unbind.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tv_delete' and method 'onClickView'");
    target.tv_delete = Utils.castView(view, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    tvDeleteView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until a runnable it
    // posts to the main thread turns clicking back on. A rapid double tap therefore runs
    // onClickView once, with the clicked view passed as p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // The select controls and the row containers further down all share the one onClickView. The
    // view passed as p0 is the only sign of which control fired.
    view = Utils.findRequiredView(source, R.id.tv_select_today, "field 'tvSelectToday' and method 'onClickView'");
    target.tvSelectToday = Utils.castView(view, R.id.tv_select_today, "field 'tvSelectToday'", TextView.class);
    tvSelectTodayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.tvSizeToday = Utils.findRequiredViewAsType(source, R.id.tv_size_today, "field 'tvSizeToday'", TextView.class);
    target.tvSizeYestoday = Utils.findRequiredViewAsType(source, R.id.tv_size_yestoday, "field 'tvSizeYestoday'", TextView.class);
    target.tvSizeMonth = Utils.findRequiredViewAsType(source, R.id.tv_size_month, "field 'tvSizeMonth'", TextView.class);
    target.tvSizeHalfyear = Utils.findRequiredViewAsType(source, R.id.tv_size_halfyear, "field 'tvSizeHalfyear'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_select_yestoday, "field 'tvSelectYestoday' and method 'onClickView'");
    target.tvSelectYestoday = Utils.castView(view, R.id.tv_select_yestoday, "field 'tvSelectYestoday'", TextView.class);
    tvSelectYestodayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_month, "field 'tvSelectMonth' and method 'onClickView'");
    target.tvSelectMonth = Utils.castView(view, R.id.tv_select_month, "field 'tvSelectMonth'", TextView.class);
    tvSelectMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_halfyear, "field 'tvSelectHalfyear' and method 'onClickView'");
    target.tvSelectHalfyear = Utils.castView(view, R.id.tv_select_halfyear, "field 'tvSelectHalfyear'", TextView.class);
    tvSelectHalfyearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.ivArrowToday = Utils.findRequiredViewAsType(source, R.id.iv_arrow_today, "field 'ivArrowToday'", ImageView.class);
    target.ivArrowHalfyear = Utils.findRequiredViewAsType(source, R.id.iv_arrow_halfyear, "field 'ivArrowHalfyear'", ImageView.class);
    target.ivArrowYestoday = Utils.findRequiredViewAsType(source, R.id.iv_arrow_yestoday, "field 'ivArrowYestoday'", ImageView.class);
    target.ivArrowMonth = Utils.findRequiredViewAsType(source, R.id.iv_arrow_month, "field 'ivArrowMonth'", ImageView.class);
    // The four cons_* containers are clickable as well and route to the same handler as the select
    // text views. They are also stored as typed ConstraintLayout fields on the activity.
    view = Utils.findRequiredView(source, R.id.cons_today, "field 'consToday' and method 'onClickView'");
    target.consToday = Utils.castView(view, R.id.cons_today, "field 'consToday'", ConstraintLayout.class);
    consTodayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cons_yestoday, "field 'consYestoday' and method 'onClickView'");
    target.consYestoday = Utils.castView(view, R.id.cons_yestoday, "field 'consYestoday'", ConstraintLayout.class);
    consYestodayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cons_month, "field 'consMonth' and method 'onClickView'");
    target.consMonth = Utils.castView(view, R.id.cons_month, "field 'consMonth'", ConstraintLayout.class);
    consMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cons_halfyear, "field 'consHalfyear' and method 'onClickView'");
    target.consHalfyear = Utils.castView(view, R.id.cons_halfyear, "field 'consHalfyear'", ConstraintLayout.class);
    consHalfyearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.layoutNotNet = Utils.findRequiredViewAsType(source, R.id.layout_not_net, "field 'layoutNotNet'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    // iv_back is bound only for its click. No activity field receives it, so ivBackView is the
    // only reference to it, and unbind has no target field to clear for it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickView'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // this.target is cleared before anything else, so a repeated call hits the null check and
    // throws IllegalStateException instead of running the cleanup twice.
    QQCleanFileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to its layout views. Any activity code
    // that touches them after unbind will see null.
    target.recycleViewToday = null;
    target.recycleViewYestoday = null;
    target.recycleViewMonth = null;
    target.recycleViewHalfyear = null;
    target.cb_checkall = null;
    target.tv_delete = null;
    target.tvSelectToday = null;
    target.tvSizeToday = null;
    target.tvSizeYestoday = null;
    target.tvSizeMonth = null;
    target.tvSizeHalfyear = null;
    target.tvSelectYestoday = null;
    target.tvSelectMonth = null;
    target.tvSelectHalfyear = null;
    target.ivArrowToday = null;
    target.ivArrowHalfyear = null;
    target.ivArrowYestoday = null;
    target.ivArrowMonth = null;
    target.consToday = null;
    target.consYestoday = null;
    target.consMonth = null;
    target.consHalfyear = null;
    target.layoutNotNet = null;
    target.scrollView = null;

    // Each of the ten listeners set in the constructor is detached before its stored view is
    // dropped. Removing the listener breaks the link from the view back to the activity.
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    tvSelectTodayView.setOnClickListener(null);
    tvSelectTodayView = null;
    tvSelectYestodayView.setOnClickListener(null);
    tvSelectYestodayView = null;
    tvSelectMonthView.setOnClickListener(null);
    tvSelectMonthView = null;
    tvSelectHalfyearView.setOnClickListener(null);
    tvSelectHalfyearView = null;
    consTodayView.setOnClickListener(null);
    consTodayView = null;
    consYestodayView.setOnClickListener(null);
    consYestodayView = null;
    consMonthView.setOnClickListener(null);
    consMonthView = null;
    consHalfyearView.setOnClickListener(null);
    consHalfyearView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
