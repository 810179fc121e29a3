/*
 * Adds the subscribe view to the base topic binding, so a topic row gets its picture, content and
 * a TopicSubscribeTextView.
 */
package com.weltatix.jike.bu.core.viewholder.topic;

import android.view.View;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.widget.view.TopicSubscribeTextView;

public class TopicViewHolder_ViewBinding extends BaseTopicViewHolder_ViewBinding {
  private TopicViewHolder target;

  public TopicViewHolder_ViewBinding(TopicViewHolder target, View source) {
    // The BaseTopicViewHolder binding sets ivTopicPic and tvTopicContent first; this adds only
    // tvTopicSubscribe.
    super(target, source);

    // Subclasses such as SimpleTopicViewHolder_ViewBinding call this constructor through super
    // before binding their own views.
    this.target = target;

    target.tvTopicSubscribe = Utils.findRequiredViewAsType(source, R.id.tvTopicSubscribe, "field 'tvTopicSubscribe'", TopicSubscribeTextView.class);
  }
}
