/*
 * Binds the follower-count view for DiscoverRecommendViewHolder once the base topic binding has
 * filled the inherited fields.
 */
package com.weltatix.jike.business.main.ui.agent.recommend;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.business.core.viewholder.topic.BaseTopicViewHolder_ViewBinding;

public class DiscoverRecommendViewHolder_ViewBinding extends BaseTopicViewHolder_ViewBinding {
    private DiscoverRecommendViewHolder target;

    public DiscoverRecommendViewHolder_ViewBinding(DiscoverRecommendViewHolder target, View source) {
        super(target, source);
        this.target = target;

        // Binding fails here if the layout has no tv_followers view or that view is not a
        // TextView.
        target.mTvFollowers = Utils.findRequiredViewAsType(source, R.id.tv_followers, "field 'mTvFollowers'", TextView.class);
    }
}
