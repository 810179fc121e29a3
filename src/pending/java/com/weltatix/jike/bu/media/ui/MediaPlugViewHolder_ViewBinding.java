/*
 * Binds the container, media title text, GIF image, topic label and three control views of
 * MediaPlugViewHolder, and clears all seven in unbind. Four fields take the untyped lookup and
 * stay plain Views, so the holder can use only View methods on them without a cast.
 */
package com.weltatix.jike.bu.media.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public final class MediaPlugViewHolder_ViewBinding implements Unbinder {
  private MediaPlugViewHolder target;

  public MediaPlugViewHolder_ViewBinding(MediaPlugViewHolder target, View source) {
    this.target = target;

    // Field names and ids differ: layContainer reads R.id.flContainer and viewCloseExpand below
    // reads R.id.closeExpand, so renaming either id in the layout must be matched here.
    target.layContainer = Utils.findRequiredView(source, R.id.flContainer, "field 'layContainer'");
    target.tvMediaTitleArtist = Utils.findRequiredViewAsType(source, R.id.tvMediaTitleArtist, "field 'tvMediaTitleArtist'", TextView.class);
    target.ivGif = Utils.findRequiredViewAsType(source, R.id.ivGif, "field 'ivGif'", ImageView.class);
    target.tvTopic = Utils.findRequiredViewAsType(source, R.id.tvTopic, "field 'tvTopic'", TextView.class);
    target.viewCloseExpand = Utils.findRequiredView(source, R.id.closeExpand, "field 'viewCloseExpand'");
    target.ivClose = Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose'");
    target.ivLink = Utils.findRequiredView(source, R.id.ivLink, "field 'ivLink'");
  }

  @Override
  public void unbind() {
    MediaPlugViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layContainer = null;
    target.tvMediaTitleArtist = null;
    target.ivGif = null;
    target.tvTopic = null;
    target.viewCloseExpand = null;
    target.ivClose = null;
    target.ivLink = null;
  }
}
