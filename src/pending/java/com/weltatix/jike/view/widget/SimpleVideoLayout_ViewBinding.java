/*
 * Wires a SimpleVideoLayout's auto-play video container, picture and icon from its source view,
 * and releases them on unbind. The container and picture are looked up with their concrete types,
 * while the icon is bound as a plain View with no type check. Any missing id throws at bind time,
 * and unbind throws if it was already called.
 */
package com.weltatix.jike.view.widget;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.video.ui.widget.VideoAutoPlayLayout;

public final class SimpleVideoLayout_ViewBinding implements Unbinder {
  private com.weltatix.jike.view.widget.SimpleVideoLayout target;

  public SimpleVideoLayout_ViewBinding(com.weltatix.jike.view.widget.SimpleVideoLayout target, View source) {
    this.target = target;

    target.layAutoPlayVideo = Utils.findRequiredViewAsType(source, R.id.lay_auto_play_video, "field 'layAutoPlayVideo'", VideoAutoPlayLayout.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.ivIcon = Utils.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
  }

  @Override
  public void unbind() {
    com.weltatix.jike.view.widget.SimpleVideoLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layAutoPlayVideo = null;
    target.ivPic = null;
    target.ivIcon = null;
  }
}
