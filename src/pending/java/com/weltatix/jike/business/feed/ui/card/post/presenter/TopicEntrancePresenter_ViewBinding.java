/*
 * Binds the text switcher, topic name, topic picture and action label of a topic entrance into a
 * TopicEntrancePresenter, and unbind sets those four fields back to null.
 */
package com.weltatix.jike.business.feed.ui.card.post.presenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.business.feed.ui.widget.TextSwitchView;

public final class TopicEntrancePresenter_ViewBinding implements Unbinder {
  private TopicEntrancePresenter target;

  public TopicEntrancePresenter_ViewBinding(TopicEntrancePresenter target, View source) {
    this.target = target;

    // Each lookup checks both presence and class, so a ts_content that isn't a TextSwitchView
    // fails here rather than at first use.
    target.tsContent = Utils.findRequiredViewAsType(source, R.id.ts_content, "field 'tsContent'", TextSwitchView.class);
    target.tvTopic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'tvTopic'", TextView.class);
    target.ivTopicPic = Utils.findRequiredViewAsType(source, R.id.iv_topic_pic, "field 'ivTopicPic'", ImageView.class);
    target.tvTopicAction = Utils.findRequiredViewAsType(source, R.id.tv_topic_action, "field 'tvTopicAction'", TextView.class);
  }

  @Override
  public void unbind() {
    TopicEntrancePresenter target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first means only the first unbind reaches the field resets.
    this.target = null;

    target.tsContent = null;
    target.tvTopic = null;
    target.ivTopicPic = null;
    target.tvTopicAction = null;
  }
}
