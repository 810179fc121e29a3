/*
 * ButterKnife view binding for VideoController: the constructor assigns seven child views found in
 * source to the controller's fields, and unbind sets them back to null. VideoController calls
 * ButterKnife.bind on itself, and the library matches it to this class by name.
 */
package com.weltatix.jike.business.video.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public class VideoController_ViewBinding implements Unbinder {
  private VideoController target;

  public VideoController_ViewBinding(VideoController target, View source) {
    this.target = target;

    // mIvClose, mIvOpenSmall and mLayBottomController are plain Views, so no type check is made
    // for them.
    target.mIvClose = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose'");
    target.mIvOpenSmall = Utils.findRequiredView(source, R.id.iv_open_small, "field 'mIvOpenSmall'");
    target.mIvToggle = Utils.findRequiredViewAsType(source, R.id.iv_toggle, "field 'mIvToggle'", ImageView.class);
    target.mTvPlayTime = Utils.findRequiredViewAsType(source, R.id.tv_play_time, "field 'mTvPlayTime'", TextView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'mSeekBar'", SeekBar.class);
    target.mIvSwitchOrientation = Utils.findRequiredViewAsType(source, R.id.iv_switch_orientation, "field 'mIvSwitchOrientation'", ImageView.class);
    target.mLayBottomController = Utils.findRequiredView(source, R.id.lay_bottom_controller, "field 'mLayBottomController'");
  }

  @Override
  public void unbind() {
    VideoController target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvClose = null;
    target.mIvOpenSmall = null;
    target.mIvToggle = null;
    target.mTvPlayTime = null;
    target.mSeekBar = null;
    target.mIvSwitchOrientation = null;
    target.mLayBottomController = null;
  }
}
