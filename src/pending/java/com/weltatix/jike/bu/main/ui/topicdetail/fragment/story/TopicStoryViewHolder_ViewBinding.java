/*
 * Binds three views of a topic story row, one image, an avatar image and a username text, to
 * fields of TopicStoryViewHolder when constructed, and nulls them in unbind. Each lookup is
 * required, so a row layout missing any of these ids fails in this constructor.
 */
package com.weltatix.jike.bu.main.ui.topicdetail.fragment.story;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public final class TopicStoryViewHolder_ViewBinding implements Unbinder {
  private TopicStoryViewHolder target;

  public TopicStoryViewHolder_ViewBinding(TopicStoryViewHolder target, View source) {
    this.target = target;

    target.ivPic = Utils.findRequiredViewAsType(source, R.id.ivPic, "field 'ivPic'", ImageView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tvUsername, "field 'tvUsername'", TextView.class);
  }

  @Override
  public void unbind() {
    TopicStoryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.ivAvatar = null;
    target.tvUsername = null;
  }
}
