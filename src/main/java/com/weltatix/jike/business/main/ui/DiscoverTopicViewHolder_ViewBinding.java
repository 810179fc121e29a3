/*
 * Binds the topic views of a discover-list view holder: the parent binding's constructor runs
 * first, then three views are looked up in the given source view and stored on the holder's
 * fields.
 */
package com.weltatix.jike.business.main.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.business.core.viewholder.topic.TopicViewHolder_ViewBinding;
import com.weltatix.jike.library.widget.view.poptext.PopTextView;

public final class DiscoverTopicViewHolder_ViewBinding extends TopicViewHolder_ViewBinding {
    private DiscoverTopicViewHolder target;

    public DiscoverTopicViewHolder_ViewBinding(DiscoverTopicViewHolder target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws if the id is absent from source, and the string names the field in
        // that error.
        target.tvTopicIntro = Utils.findRequiredViewAsType(source, R.id.tv_topic_intro, "field 'tvTopicIntro'", TextView.class);
        target.layTopicBadge = Utils.findRequiredView(source, R.id.lay_topic_badge, "field 'layTopicBadge'");
        target.tvTopicSubscribers = Utils.findRequiredViewAsType(source, R.id.tv_topic_subscribers, "field 'tvTopicSubscribers'", PopTextView.class);
    }
}
