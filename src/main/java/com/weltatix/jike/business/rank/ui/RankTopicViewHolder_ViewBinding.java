/*
 * Extends the topic binding with tvRankIndex and ivRankIndex, looked up by R.id.tv_rank_index and
 * R.id.iv_rank_index after the parent bindings. findRequiredViewAsType throws if either view is
 * missing or has another type.
 */
package com.weltatix.jike.business.rank.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.business.core.viewholder.topic.TopicViewHolder_ViewBinding;

public class RankTopicViewHolder_ViewBinding extends TopicViewHolder_ViewBinding {
  private RankTopicViewHolder target;

  public RankTopicViewHolder_ViewBinding(RankTopicViewHolder target, View source) {
    super(target, source);
    this.target = target;

    target.tvRankIndex = Utils.findRequiredViewAsType(source, R.id.tv_rank_index, "field 'tvRankIndex'", TextView.class);
    target.ivRankIndex = Utils.findRequiredViewAsType(source, R.id.iv_rank_index, "field 'ivRankIndex'", ImageView.class);
  }
}
