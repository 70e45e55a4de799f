/*
 * Fills QQCleanHomeActivity's view fields from its layout and routes eleven clickable views to its
 * single onClickView method. The constructor finds each view by id under a source view, casts it
 * and assigns it to the activity. Views that take clicks also get a debouncing listener and a
 * reference stored here. Five of those clickable views are bound for their click only and have no
 * activity field. unbind reverses all of this: it nulls the activity's fields and detaches every
 * listener. It may run only once.
 */
package com.quatatec.cleanking.ui.tool.qq.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatatec.cleanking.R;

public class QQCleanHomeActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the bindings. It becomes null in unbind, which is how a second unbind call
   * is rejected.
   */
  public QQCleanHomeActivity target;

  /**
   * The *View fields hold the eleven clickable views so that unbind can clear their listeners.
   * Each listener holds target, so the listeners must not outlive the binding.
   */
  public View tv1TopView;

  public View tv1FileView;

  public View tvDeleteView;

  public View tvSelect1View;

  public View ivGabcacheView;

  public View ivChatfileView;

  public View consAudView;

  public View ivBackView;

  public View consFileView;

  public View consPicView;

  public View consWxspView;

  @UiThread
  public QQCleanHomeActivity_ViewBinding(QQCleanHomeActivity target) {
    // Uses the decor view as the lookup root, which requires the activity's content to be inflated
    // first. Otherwise the required-view lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QQCleanHomeActivity_ViewBinding(final QQCleanHomeActivity target, View source) {
    this.target = target;

    target.tvGabsize = Utils.findRequiredViewAsType(source, R.id.tv_gabsize, "field 'tvGabsize'", TextView.class);
    target.tvGb = Utils.findRequiredViewAsType(source, R.id.tv_gb, "field 'tvGb'", TextView.class);
    target.relGasize = Utils.findRequiredViewAsType(source, R.id.rel_gasize, "field 'relGasize'", RelativeLayout.class);
    target.relSelects = Utils.findRequiredViewAsType(source, R.id.rel_selects, "field 'relSelects'", RelativeLayout.class);
    target.tv_ql = Utils.findRequiredViewAsType(source, R.id.tv_ql, "field 'tv_ql'", TextView.class);
    // Reused for each clickable element. The untyped view is kept for unbind, and a cast copy goes
    // into the activity's typed field.
    View view;
    view = Utils.findRequiredView(source, R.id.tv1_top, "field 'tv1Top' and method 'onClickView'");
    target.tv1Top = Utils.castView(view, R.id.tv1_top, "field 'tv1Top'", TextView.class);
    tv1TopView = view;
    // The debouncing listener blocks repeat clicks across all debounced views until its posted
    // re-enable runnable runs on the main thread. A quick double tap calls onClickView once,
    // passing the tapped view as p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.tvVideoSize = Utils.findRequiredViewAsType(source, R.id.tv_video_size, "field 'tvVideoSize'", TextView.class);
    target.tvPicSize = Utils.findRequiredViewAsType(source, R.id.tv_pic_size, "field 'tvPicSize'", TextView.class);
    target.tvFileSize = Utils.findRequiredViewAsType(source, R.id.tv_file_size, "field 'tvFileSize'", TextView.class);
    target.tvAudSize = Utils.findRequiredViewAsType(source, R.id.tv_aud_size, "field 'tvAudSize'", TextView.class);
    target.tvWxgabageSize = Utils.findRequiredViewAsType(source, R.id.tv_wxgabage_size, "field 'tvWxgabageSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv1_file, "field 'tv1File' and method 'onClickView'");
    target.tv1File = Utils.castView(view, R.id.tv1_file, "field 'tv1File'", TextView.class);
    tv1FileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onClickView'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select1, "field 'tvSelect1' and method 'onClickView'");
    target.tvSelect1 = Utils.castView(view, R.id.tv_select1, "field 'tvSelect1'", TextView.class);
    tvSelect1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.tvSelectSize = Utils.findRequiredViewAsType(source, R.id.tv_select_size, "field 'tvSelectSize'", TextView.class);
    target.tvVideoDes = Utils.findRequiredViewAsType(source, R.id.tv_video_des, "field 'tvVideoDes'", TextView.class);
    target.tvPicDes = Utils.findRequiredViewAsType(source, R.id.tv_pic_des, "field 'tvPicDes'", TextView.class);
    target.tvFileDes = Utils.findRequiredViewAsType(source, R.id.tv_file_des, "field 'tvFileDes'", TextView.class);
    target.tvAudDes = Utils.findRequiredViewAsType(source, R.id.tv_aud_des, "field 'tvAudDes'", TextView.class);
    target.iv_dun = Utils.findRequiredViewAsType(source, R.id.iv_dun, "field 'iv_dun'", ImageView.class);
    // This image view is both stored on the activity and clickable, unlike the scan-frame and hua
    // images nearby, which are bound as fields only.
    view = Utils.findRequiredView(source, R.id.iv_gabcache, "field 'ivGabcache' and method 'onClickView'");
    target.ivGabcache = Utils.castView(view, R.id.iv_gabcache, "field 'ivGabcache'", ImageView.class);
    ivGabcacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.ivScanFrame = Utils.findRequiredViewAsType(source, R.id.iv_scan_frame, "field 'ivScanFrame'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_chatfile, "field 'ivChatfile' and method 'onClickView'");
    target.ivChatfile = Utils.castView(view, R.id.iv_chatfile, "field 'ivChatfile'", ImageView.class);
    ivChatfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.ivHua3 = Utils.findRequiredViewAsType(source, R.id.iv_hua3, "field 'ivHua3'", ImageView.class);
    target.tvSelectAud = Utils.findRequiredViewAsType(source, R.id.tv_selectaud, "field 'tvSelectAud'", TextView.class);
    target.tvSelectPic = Utils.findRequiredViewAsType(source, R.id.tv_selectpic, "field 'tvSelectPic'", TextView.class);
    target.tvSelectVideo = Utils.findRequiredViewAsType(source, R.id.tv_selectvideo, "field 'tvSelectVideo'", TextView.class);
    target.tvSelectFile = Utils.findRequiredViewAsType(source, R.id.tv_selectfile, "field 'tvSelectFile'", TextView.class);
    target.ivHua1 = Utils.findRequiredViewAsType(source, R.id.iv_hua1, "field 'ivHua1'", ImageView.class);
    // consGabcache and consAllfiles only become fields on the activity and get no listener. Clicks
    // on them do not reach onClickView through this binding.
    target.consGabcache = Utils.findRequiredViewAsType(source, R.id.cons_gabcache, "field 'consGabcache'", ConstraintLayout.class);
    target.consAllfiles = Utils.findRequiredViewAsType(source, R.id.cons_allfiles, "field 'consAllfiles'", ConstraintLayout.class);
    target.lineSming = Utils.findRequiredViewAsType(source, R.id.line_sming, "field 'lineSming'", LinearLayout.class);
    target.lineSmed = Utils.findRequiredViewAsType(source, R.id.line_smed, "field 'lineSmed'", LinearLayout.class);
    // The remaining five clickables (cons_aud, iv_back, cons_file, cons_pic, cons_wxsp) are bound
    // for their click only. No activity field is assigned, so the *View fields here are their only
    // references.
    view = Utils.findRequiredView(source, R.id.cons_aud, "method 'onClickView'");
    consAudView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickView'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cons_file, "method 'onClickView'");
    consFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cons_pic, "method 'onClickView'");
    consPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cons_wxsp, "method 'onClickView'");
    consWxspView = view;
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
    // The local copy keeps the activity for the nulling below. Clearing this.target first makes
    // any later call throw IllegalStateException.
    QQCleanHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the field on the activity for every view bound as a field in the constructor. Activity
    // code running after unbind must expect null here.
    target.tvGabsize = null;
    target.tvGb = null;
    target.relGasize = null;
    target.relSelects = null;
    target.tv_ql = null;
    target.tv1Top = null;
    target.tvVideoSize = null;
    target.tvPicSize = null;
    target.tvFileSize = null;
    target.tvAudSize = null;
    target.tvWxgabageSize = null;
    target.tv1File = null;
    target.tvDelete = null;
    target.tvSelect1 = null;
    target.tvSelectSize = null;
    target.tvVideoDes = null;
    target.tvPicDes = null;
    target.tvFileDes = null;
    target.tvAudDes = null;
    target.iv_dun = null;
    target.ivGabcache = null;
    target.ivScanFrame = null;
    target.ivChatfile = null;
    target.ivHua3 = null;
    target.tvSelectAud = null;
    target.tvSelectPic = null;
    target.tvSelectVideo = null;
    target.tvSelectFile = null;
    target.ivHua1 = null;
    target.consGabcache = null;
    target.consAllfiles = null;
    target.lineSming = null;
    target.lineSmed = null;

    // Detaches all eleven listeners, including those on the five field-less views. The views then
    // no longer reach the activity through the anonymous listeners, and each stored reference is
    // dropped afterwards.
    tv1TopView.setOnClickListener(null);
    tv1TopView = null;
    tv1FileView.setOnClickListener(null);
    tv1FileView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    tvSelect1View.setOnClickListener(null);
    tvSelect1View = null;
    ivGabcacheView.setOnClickListener(null);
    ivGabcacheView = null;
    ivChatfileView.setOnClickListener(null);
    ivChatfileView = null;
    consAudView.setOnClickListener(null);
    consAudView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    consFileView.setOnClickListener(null);
    consFileView = null;
    consPicView.setOnClickListener(null);
    consPicView = null;
    consWxspView.setOnClickListener(null);
    consWxspView = null;
  }
}
