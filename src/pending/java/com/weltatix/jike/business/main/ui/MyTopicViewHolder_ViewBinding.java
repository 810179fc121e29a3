/*
 * Binds a topic list holder's views: the base topic binding runs first, then the recent-update
 * text and two icons are found in source and set on the holder.
 */
package com.weltatix.jike.business.main.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.business.core.viewholder.topic.BaseTopicViewHolder_ViewBinding;

public final class MyTopicViewHolder_ViewBinding extends BaseTopicViewHolder_ViewBinding {
    private MyTopicViewHolder target;

    public MyTopicViewHolder_ViewBinding(MyTopicViewHolder target, View source) {
        super(target, source);

        this.target = target;

        target.tvTopicRecentUpdate = Utils.findRequiredViewAsType(source, R.id.tv_topic_recent_update, "field 'tvTopicRecentUpdate'", TextView.class);
        // Both icons are required lookups typed as ImageView, so a missing id or another view
        // class throws here.
        target.ivTopicPush = Utils.findRequiredViewAsType(source, R.id.iv_topic_push, "field 'ivTopicPush'", ImageView.class);
        target.ivTopicSubscribeMore = Utils.findRequiredViewAsType(source, R.id.iv_topic_subscribe_more, "field 'ivTopicSubscribeMore'", ImageView.class);
    }
}
