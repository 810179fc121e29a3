/*
 * Fills nine view fields of MediaCardViewHolder from the item view at construction and nulls them
 * in unbind. Each lookup is required, so a layout lacking any of these ids fails in the
 * constructor rather than later when the holder uses the field. target is kept only so unbind can
 * reach the holder.
 */
package com.weltatix.jike.bu.media.card;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public final class MediaCardViewHolder_ViewBinding implements Unbinder {
  private MediaCardViewHolder target;

  public MediaCardViewHolder_ViewBinding(MediaCardViewHolder target, View source) {
    this.target = target;

    target.ivPicBackground = Utils.findRequiredViewAsType(source, R.id.ivPicBackground, "field 'ivPicBackground'", ImageView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.ivPic, "field 'ivPic'", ImageView.class);
    target.tvMusicInfo = Utils.findRequiredViewAsType(source, R.id.tvMusicInfo, "field 'tvMusicInfo'", TextView.class);
    target.tvMsgContent = Utils.findRequiredViewAsType(source, R.id.tvMsgContent, "field 'tvMsgContent'", TextView.class);
    target.tvMsgTopic = Utils.findRequiredViewAsType(source, R.id.tvMsgTopic, "field 'tvMsgTopic'", TextView.class);
    target.layBottomContainer = Utils.findRequiredViewAsType(source, R.id.layBottomContainer, "field 'layBottomContainer'", LinearLayout.class);
    target.ivPublisherAvatar = Utils.findRequiredViewAsType(source, R.id.ivPublisherAvatar, "field 'ivPublisherAvatar'", ImageView.class);
    target.ivPicPlay = Utils.findRequiredViewAsType(source, R.id.ivPicPlay, "field 'ivPicPlay'", ImageView.class);
    // circleProgressView is bound as an ImageView, so the layout view with this id must be an
    // ImageView or a subclass of it.
    target.circleProgressView = Utils.findRequiredViewAsType(source, R.id.circleProgressView, "field 'circleProgressView'", ImageView.class);
  }

  @Override
  public void unbind() {
    MediaCardViewHolder target = this.target;
    // target is read and cleared before the fields, so a second unbind throws here instead of
    // touching the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPicBackground = null;
    target.ivPic = null;
    target.tvMusicInfo = null;
    target.tvMsgContent = null;
    target.tvMsgTopic = null;
    target.layBottomContainer = null;
    target.ivPublisherAvatar = null;
    target.ivPicPlay = null;
    target.circleProgressView = null;
  }
}
