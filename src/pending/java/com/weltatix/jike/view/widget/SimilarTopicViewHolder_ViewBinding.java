/*
 * Extends the topic view holder binding with the subscriber-count text and the close icon of a
 * similar-topic item. The parent binding runs first in the constructor. unbind clears this class's
 * two fields before calling super.unbind, so a repeated unbind throws here before it reaches the
 * parent.
 */
package com.weltatix.jike.view.widget;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.business.core.viewholder.topic.TopicViewHolder_ViewBinding;
import com.weltatix.jike.widget.view.poptext.PopTextView;

public class SimilarTopicViewHolder_ViewBinding extends TopicViewHolder_ViewBinding {
  /**
   * Held apart from the parent's own target so this class can detect its own second unbind.
   */
  private SimilarTopicViewHolder target;

  public SimilarTopicViewHolder_ViewBinding(SimilarTopicViewHolder target, View source) {
    super(target, source);
    this.target = target;

    target.tvTopicSubscribers = Utils.findRequiredViewAsType(source, R.id.tv_topic_subscribers, "field 'tvTopicSubscribers'", PopTextView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_topic_close, "field 'ivClose'", ImageView.class);
  }

  @Override
  public void unbind() {
    SimilarTopicViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopicSubscribers = null;
    target.ivClose = null;

    super.unbind();
  }
}
