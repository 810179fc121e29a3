/*
 * Extends the topic binding chain by one view: once the parent constructors have bound the
 * picture, content and subscribe views, tvTopicSubscribers is looked up as a PopTextView.
 */
package com.weltatix.jike.bu.core.viewholder.topic;

import android.view.View;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.widget.view.poptext.PopTextView;

public class SimpleTopicViewHolder_ViewBinding extends TopicViewHolder_ViewBinding {
  private SimpleTopicViewHolder target;

  public SimpleTopicViewHolder_ViewBinding(SimpleTopicViewHolder target, View source) {
    // The parent chain binds ivTopicPic, tvTopicContent and tvTopicSubscribe before
    // tvTopicSubscribers.
    super(target, source);

    this.target = target;

    // A missing id, or a view of another type, throws while this constructor runs.
    target.tvTopicSubscribers = Utils.findRequiredViewAsType(source, R.id.tvTopicSubscribers, "field 'tvTopicSubscribers'", PopTextView.class);
  }
}
