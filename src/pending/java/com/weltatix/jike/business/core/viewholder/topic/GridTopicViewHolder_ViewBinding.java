/*
 * ButterKnife binding for the grid topic card: after the parent binding fills the inherited topic
 * views, it looks up the required push icon by R.id.iv_topic_push as an ImageView.
 */
package com.weltatix.jike.business.core.viewholder.topic;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.weltatix.jike.R;

public class GridTopicViewHolder_ViewBinding extends TopicViewHolder_ViewBinding {
    private GridTopicViewHolder target;

    public GridTopicViewHolder_ViewBinding(GridTopicViewHolder target, View source) {
        // The parent constructor runs first, so inherited fields are set before the push icon.
        super(target, source);
        this.target = target;

        target.ivTopicPush = Utils.findRequiredViewAsType(source, R.id.iv_topic_push, "field 'ivTopicPush'", ImageView.class);
    }
}
