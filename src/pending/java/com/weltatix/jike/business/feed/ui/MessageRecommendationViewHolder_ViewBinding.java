/*
 * Binds the seven extra views of MessageRecommendationViewHolder by id. The superclass binding
 * runs first, so inherited fields are set before these. The findRequiredView calls throw if a view
 * is missing or has the wrong type. Each lookup fills the holder field of the same name.
 */
package com.weltatix.jike.business.feed.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.business.core.viewholder.message.TopicMessageViewHolder_ViewBinding;

public class MessageRecommendationViewHolder_ViewBinding extends TopicMessageViewHolder_ViewBinding {
    /**
     * Kept so the binding can refer back to the holder it filled.
     */
    private MessageRecommendationViewHolder target;

    public MessageRecommendationViewHolder_ViewBinding(MessageRecommendationViewHolder target, View source) {
        super(target, source);

        this.target = target;

        target.mTvRecommendTitle = Utils.findRequiredViewAsType(source, R.id.tv_recommend_title, "field 'mTvRecommendTitle'", TextView.class);
        target.mLayAction = Utils.findRequiredView(source, R.id.lay_action, "field 'mLayAction'");
        target.mLaySubscribe = Utils.findRequiredView(source, R.id.lay_subscribe, "field 'mLaySubscribe'");
        target.mIvSubscribe = Utils.findRequiredViewAsType(source, R.id.iv_subscribe, "field 'mIvSubscribe'", ImageView.class);
        target.mTvSubscribe = Utils.findRequiredViewAsType(source, R.id.tv_subscribe, "field 'mTvSubscribe'", TextView.class);
        target.mIvDropDown = Utils.findRequiredViewAsType(source, R.id.iv_drop_down, "field 'mIvDropDown'", ImageView.class);
        target.mLayTopic = Utils.findRequiredView(source, R.id.lay_topic, "field 'mLayTopic'");
    }
}
