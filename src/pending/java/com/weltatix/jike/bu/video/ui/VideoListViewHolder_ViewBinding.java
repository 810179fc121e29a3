/*
 * Fills a VideoListViewHolder's background image, play layout and controller fields from the item
 * view and clears them on unbind. All three lookups are required, so a missing id or a view of
 * another type fails when the binding is created.
 */
package com.weltatix.jike.bu.video.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.bu.video.ui.widget.VideoListController;
import com.weltatix.jike.video.ui.widget.VideoPlayLayout;

public class VideoListViewHolder_ViewBinding implements Unbinder {
  private VideoListViewHolder target;

  public VideoListViewHolder_ViewBinding(VideoListViewHolder target, View source) {
    this.target = target;

    target.ivBg = Utils.findRequiredViewAsType(source, R.id.ivBg, "field 'ivBg'", ImageView.class);
    target.layVideoPlay = Utils.findRequiredViewAsType(source, R.id.layVideoPlay, "field 'layVideoPlay'", VideoPlayLayout.class);
    target.layController = Utils.findRequiredViewAsType(source, R.id.layController, "field 'layController'", VideoListController.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoListViewHolder target = this.target;
    // A second unbind finds the target already dropped and throws rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBg = null;
    target.layVideoPlay = null;
    target.layController = null;
  }
}
