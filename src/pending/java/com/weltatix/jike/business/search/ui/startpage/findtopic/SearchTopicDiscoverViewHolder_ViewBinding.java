/*
 * Binds the topic intro TextView of a SearchTopicDiscoverViewHolder on top of the views that
 * SimpleTopicViewHolder_ViewBinding binds from the same item view, and uses the parent's unbind
 * unchanged.
 */
package com.weltatix.jike.business.search.ui.startpage.findtopic;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.business.core.viewholder.topic.SimpleTopicViewHolder_ViewBinding;

public class SearchTopicDiscoverViewHolder_ViewBinding extends SimpleTopicViewHolder_ViewBinding {
    private SearchTopicDiscoverViewHolder target;

    public SearchTopicDiscoverViewHolder_ViewBinding(SearchTopicDiscoverViewHolder target,
                                                     View view) {
        // The parent's lookups run first and may throw before tv_topic_intro is searched.
        super(target, view);
        this.target = target;

        target.tvTopicIntro = Utils.findRequiredViewAsType(view, R.id.tv_topic_intro, "field 'tvTopicIntro'", TextView.class);
    }
}
