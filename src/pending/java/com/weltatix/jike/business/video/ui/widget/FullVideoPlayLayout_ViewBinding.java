/*
 * Fills the view fields of FullVideoPlayLayout from a source view by id, and clears them on
 * unbind. The constructor runs twelve lookups. A missing id, or a view of the wrong class for a
 * typed lookup, makes the lookup throw with the quoted field name in the message. After unbind the
 * target reference is null, and a further unbind throws IllegalStateException.
 */
package com.weltatix.jike.business.video.ui.widget;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.business.video.ui.widget.controller.VideoController;

public class FullVideoPlayLayout_ViewBinding implements Unbinder {
  /**
   * Holds the layout until unbind; null marks the bindings as cleared.
   */
  private FullVideoPlayLayout target;

  public FullVideoPlayLayout_ViewBinding(FullVideoPlayLayout target, View source) {
    this.target = target;

    target.mLayRoot = Utils.findRequiredViewAsType(source, R.id.lay_root, "field 'mLayRoot'", ViewGroup.class);
    // mAnimView is the only field looked up as a plain View, with no type check.
    target.mAnimView = Utils.findRequiredView(source, R.id.anim_view, "field 'mAnimView'");
    target.mStatusIndicator = Utils.findRequiredViewAsType(source, R.id.status_indicator, "field 'mStatusIndicator'", VideoStatusIndicator.class);
    target.mLayVideo = Utils.findRequiredViewAsType(source, R.id.lay_video, "field 'mLayVideo'", VideoPlayLayout.class);
    target.mVideoController = Utils.findRequiredViewAsType(source, R.id.video_controller, "field 'mVideoController'", VideoController.class);
    target.mVolumeIndicator = Utils.findRequiredViewAsType(source, R.id.volume_indicator, "field 'mVolumeIndicator'", VolumeIndicator.class);
    target.mGestureIndicator = Utils.findRequiredViewAsType(source, R.id.gesture_indicator, "field 'mGestureIndicator'", GestureIndicator.class);
    // mGoWebIndicator is read from the id load_slow_indicator, so renaming either side must keep
    // this pairing in step with the layout file.
    target.mGoWebIndicator = Utils.findRequiredViewAsType(source, R.id.load_slow_indicator, "field 'mGoWebIndicator'", VideoGoWebIndicator.class);
    target.mIvCloseSmall = Utils.findRequiredViewAsType(source, R.id.iv_close_small, "field 'mIvCloseSmall'", ImageView.class);
    // The field receives the ViewStub itself; whatever it inflates later is not bound here.
    target.mLayTipStub = Utils.findRequiredViewAsType(source, R.id.lay_tip_stub, "field 'mLayTipStub'", ViewStub.class);
    target.mLayShare = Utils.findRequiredViewAsType(source, R.id.lay_share, "field 'mLayShare'", VideoShareLayout.class);
    target.mLayReplay = Utils.findRequiredViewAsType(source, R.id.lay_replay, "field 'mLayReplay'", VideoReplayLayout.class);
  }

  @Override
  public void unbind() {
    FullVideoPlayLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayRoot = null;
    target.mAnimView = null;
    target.mStatusIndicator = null;
    target.mLayVideo = null;
    target.mVideoController = null;
    target.mVolumeIndicator = null;
    target.mGestureIndicator = null;
    target.mGoWebIndicator = null;
    target.mIvCloseSmall = null;
    target.mLayTipStub = null;
    target.mLayShare = null;
    target.mLayReplay = null;
  }
}
