/*
 * Connects VideoController's view fields to views inside a source layout and releases them again,
 * following Butter Knife's Unbinder contract. The constructor looks up each field by resource id
 * and assigns it straight onto the controller. unbind then clears every field, so the controller
 * stops holding those views. The constructor must run before the fields are used, and unbind can
 * run only once.
 */
package com.weltatix.jike.business.video.ui.widget.controller;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.business.video.ui.widget.VideoProgressController;

public final class VideoController_ViewBinding implements Unbinder {
  private VideoController target;

  public VideoController_ViewBinding(VideoController target, View source) {
    this.target = target;

    // A required lookup raises an error when the id is not found under source, and the quoted text
    // names the field in that error.
    target.layControllerTop = Utils.findRequiredView(source, R.id.lay_controller_top, "field 'layControllerTop'");
    target.ivClose = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose'");
    target.ivOpenSmall = Utils.findRequiredView(source, R.id.iv_open_small, "field 'ivOpenSmall'");
    // The AsType lookups also cast the found view to the given class, so a view of a different
    // kind fails here instead of later.
    target.layProgressController = Utils.findRequiredViewAsType(source, R.id.lay_progress_controller, "field 'layProgressController'", VideoProgressController.class);
    target.layForward = Utils.findRequiredView(source, R.id.lay_forward, "field 'layForward'");
    target.tvForwardTime = Utils.findRequiredViewAsType(source, R.id.tv_forward_time, "field 'tvForwardTime'", TextView.class);
    target.tvForwardDelta = Utils.findRequiredViewAsType(source, R.id.tv_forward_delta, "field 'tvForwardDelta'", TextView.class);
    target.layCenterController = Utils.findRequiredView(source, R.id.lay_center_controller, "field 'layCenterController'");
    target.loadingProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar_loading, "field 'loadingProgressBar'", ProgressBar.class);
    target.layReplay = Utils.findRequiredView(source, R.id.lay_replay, "field 'layReplay'");
    target.layLoadSlow = Utils.findRequiredView(source, R.id.lay_load_slow, "field 'layLoadSlow'");
    target.tvGoWeb = Utils.findRequiredViewAsType(source, R.id.tv_go_web, "field 'tvGoWeb'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoController target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared, so this binding no longer references the controller.
    this.target = null;

    // After this, any code on the controller that reads these fields sees null.
    target.layControllerTop = null;
    target.ivClose = null;
    target.ivOpenSmall = null;
    target.layProgressController = null;
    target.layForward = null;
    target.tvForwardTime = null;
    target.tvForwardDelta = null;
    target.layCenterController = null;
    target.loadingProgressBar = null;
    target.layReplay = null;
    target.layLoadSlow = null;
    target.tvGoWeb = null;
  }
}
