/*
 * Assigns the four view fields of VideoGoWebIndicator by id on construction and sets them back to
 * null on unbind. A missing or wrongly typed view makes its lookup throw, and unbinding twice
 * throws IllegalStateException.
 */
package com.weltatix.jike.business.video.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public class VideoGoWebIndicator_ViewBinding implements Unbinder {
  private VideoGoWebIndicator target;

  public VideoGoWebIndicator_ViewBinding(VideoGoWebIndicator target, View source) {
    this.target = target;

    // mLayGoWeb is looked up as a plain View; it is the panel that initView gives a rounded
    // background.
    target.mLayGoWeb = Utils.findRequiredView(source, R.id.lay_go_web, "field 'mLayGoWeb'");
    target.mTvGo = Utils.findRequiredViewAsType(source, R.id.tv_go, "field 'mTvGo'", TextView.class);
    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", ImageView.class);
    target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_go_web_close, "field 'mIvClose'", ImageView.class);
  }

  @Override
  public void unbind() {
    VideoGoWebIndicator target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayGoWeb = null;
    target.mTvGo = null;
    target.mIvImg = null;
    target.mIvClose = null;
  }
}
