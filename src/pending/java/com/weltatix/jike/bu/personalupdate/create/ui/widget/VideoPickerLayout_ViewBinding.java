/*
 * Binds the video picker's close control as a plain View and its cover as an ImageView, and clears
 * both in unbind(), which may be called only once.
 */
package com.weltatix.jike.bu.personalupdate.create.ui.widget;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public final class VideoPickerLayout_ViewBinding implements Unbinder {
  private VideoPickerLayout target;

  public VideoPickerLayout_ViewBinding(VideoPickerLayout target, View view) {
    this.target = target;

    target.ivClose = Utils.findRequiredView(view, R.id.iv_close, "field 'ivClose'");
    // Throws if iv_cover is missing or is not an ImageView.
    target.ivCover = Utils.findRequiredViewAsType(view, R.id.iv_cover, "field 'ivCover'", ImageView.class);
  }

  @Override
  public void unbind() {
    VideoPickerLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.ivCover = null;
  }
}
