/*
 * Adds the topic row's picture, title and topic block to the message fields that NotifyCloseAction
 * binds, and clears them after it in unbind.
 */
package com.weltatix.jike.view.holder.message;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Finder;

import com.weltatix.jike.R;

public class TopicMessageViewHolder_ViewBinding<T extends TopicMessageViewHolder> extends NotifyCloseAction<T> {
  public TopicMessageViewHolder_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.ivMessageTopicPic = finder.findRequiredViewAsType(source, R.id.iv_message_topic_pic, "field 'ivMessageTopicPic'", ImageView.class);
    target.tvMessageTitle = finder.findRequiredViewAsType(source, R.id.tv_message_title, "field 'tvMessageTitle'", TextView.class);
    target.layMessageTopic = finder.findRequiredView(source, R.id.lay_message_topic, "field 'layMessageTopic'");
  }

  @Override
  public void unbind() {
    // Read before super.unbind, which sets this.target to null. If the bindings were already
    // cleared, super.unbind throws and these fields stay untouched.
    T target = this.target;
    super.unbind();

    target.ivMessageTopicPic = null;
    target.tvMessageTitle = null;
    target.layMessageTopic = null;
  }
}
