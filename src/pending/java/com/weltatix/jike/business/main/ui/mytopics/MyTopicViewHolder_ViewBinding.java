/*
 * Fills two extra view fields of a MyTopicViewHolder from its item view, after the base topic
 * holder binding has filled its own fields from the same source view.
 */
package com.weltatix.jike.business.main.ui.mytopics;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.business.core.viewholder.topic.BaseTopicViewHolder_ViewBinding;

public class MyTopicViewHolder_ViewBinding extends BaseTopicViewHolder_ViewBinding {
    private MyTopicViewHolder target;

    public MyTopicViewHolder_ViewBinding(MyTopicViewHolder target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws if the id is absent or the view is not of the requested class.
        target.tvSubContent = Utils.findRequiredViewAsType(source, R.id.tv_sub_content, "field 'tvSubContent'", TextView.class);
        target.ivTopicSubscribeMore = Utils.findRequiredViewAsType(source, R.id.iv_topic_subscribe_more, "field 'ivTopicSubscribeMore'", ImageView.class);
    }
}
