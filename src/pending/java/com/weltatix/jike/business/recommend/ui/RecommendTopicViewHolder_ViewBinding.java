/*
 * Extends the topic view holder binding with a close icon, a recommendation reason and a square
 * entry label for a RecommendTopicViewHolder, and inherits unbind from
 * TopicViewHolder_ViewBinding.
 */
package com.weltatix.jike.business.recommend.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.business.core.viewholder.topic.TopicViewHolder_ViewBinding;

public class RecommendTopicViewHolder_ViewBinding extends TopicViewHolder_ViewBinding {
    private RecommendTopicViewHolder target;

    public RecommendTopicViewHolder_ViewBinding(RecommendTopicViewHolder target, View view) {
        // The parent binds its fields first, and if one of its views is missing, the exception
        // stops construction before these lookups run.
        super(target, view);
        this.target = target;

        // The close icon comes from id iv_topic_close.
        target.ivClose = Utils.findRequiredViewAsType(view, R.id.iv_topic_close, "field 'ivClose'", ImageView.class);
        target.tvRecommendReason = Utils.findRequiredViewAsType(view, R.id.tv_recommend_reason, "field 'tvRecommendReason'", TextView.class);
        target.tvSquareEntry = Utils.findRequiredViewAsType(view, R.id.tv_square_entry, "field 'tvSquareEntry'", TextView.class);
    }
}
