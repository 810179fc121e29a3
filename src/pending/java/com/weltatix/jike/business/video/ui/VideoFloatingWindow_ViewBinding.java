/*
 * ButterKnife view binding for VideoFloatingWindow: the constructor finds nine child views in
 * source by id and assigns them straight to the window's fields, and unbind sets those same fields
 * back to null. Each id must exist in the inflated layout, and a binding object can be unbound
 * only once.
 */
package com.weltatix.jike.business.video.ui;

import android.view.TextureView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.weltatix.jike.R;
import com.weltatix.jike.business.video.ui.widget.GestureIndicator;
import com.weltatix.jike.business.video.ui.widget.VideoController;
import com.weltatix.jike.business.video.ui.widget.VideoGoWebIndicator;
import com.weltatix.jike.business.video.ui.widget.VideoStatusIndicator;
import com.weltatix.jike.business.video.ui.widget.VolumeIndicator;

public class VideoFloatingWindow_ViewBinding implements Unbinder {
  private VideoFloatingWindow target;

  public VideoFloatingWindow_ViewBinding(VideoFloatingWindow target, View source) {
    this.target = target;

    target.mVideoFrame = Utils.findRequiredViewAsType(source, R.id.video_frame, "field 'mVideoFrame'", AspectRatioFrameLayout.class);
    target.mTextureView = Utils.findRequiredViewAsType(source, R.id.texture_view, "field 'mTextureView'", TextureView.class);
    // mAnimView and mIvCloseSmall are looked up without a type check, so any View subclass fits
    // those ids.
    target.mAnimView = Utils.findRequiredView(source, R.id.anim_view, "field 'mAnimView'");
    target.mStatusIndicator = Utils.findRequiredViewAsType(source, R.id.status_indicator, "field 'mStatusIndicator'", VideoStatusIndicator.class);
    target.mIvCloseSmall = Utils.findRequiredView(source, R.id.iv_close_small, "field 'mIvCloseSmall'");
    target.mVideoController = Utils.findRequiredViewAsType(source, R.id.video_controller, "field 'mVideoController'", VideoController.class);
    target.mVolumeIndicator = Utils.findRequiredViewAsType(source, R.id.volume_indicator, "field 'mVolumeIndicator'", VolumeIndicator.class);
    target.mGestureIndicator = Utils.findRequiredViewAsType(source, R.id.gesture_indicator, "field 'mGestureIndicator'", GestureIndicator.class);
    // The mGoWebIndicator field is filled from the load_slow_indicator id; the field name and the
    // id differ.
    target.mGoWebIndicator = Utils.findRequiredViewAsType(source, R.id.load_slow_indicator, "field 'mGoWebIndicator'", VideoGoWebIndicator.class);
  }

  @Override
  public void unbind() {
    VideoFloatingWindow target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so this binding keeps no reference to the window
    // afterwards.
    this.target = null;

    target.mVideoFrame = null;
    target.mTextureView = null;
    target.mAnimView = null;
    target.mStatusIndicator = null;
    target.mIvCloseSmall = null;
    target.mVideoController = null;
    target.mVolumeIndicator = null;
    target.mGestureIndicator = null;
    target.mGoWebIndicator = null;
  }
}
