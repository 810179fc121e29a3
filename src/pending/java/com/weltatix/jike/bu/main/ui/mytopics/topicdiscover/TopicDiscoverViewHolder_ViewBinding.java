/*
 * For TopicDiscoverViewHolder, extends the simple topic view holder binding with one more required
 * TextView, looked up in the item view after the superclass constructor has bound its own fields.
 */
package com.weltatix.jike.bu.main.ui.mytopics.topicdiscover;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.weltatix.jike.bu.core.viewholder.topic.SimpleTopicViewHolder_ViewBinding;

public class TopicDiscoverViewHolder_ViewBinding extends SimpleTopicViewHolder_ViewBinding {
    /**
     * Holds the target with its concrete type; unbind is inherited.
     */
    private TopicDiscoverViewHolder target;

    public TopicDiscoverViewHolder_ViewBinding(TopicDiscoverViewHolder target, View view) {
        super(target, view);
        this.target = target;
        target.tvTopicIntro = Utils.findRequiredViewAsType(view, 2131363491, "field 'tvTopicIntro'", TextView.class);
    }
}
