/*
 * Binds the extra views of a DiscoverTopicViewHolder: the superclass constructor binds the
 * inherited fields first, then three more required views are looked up by numeric resource id in
 * the same item view.
 */
package com.weltatix.jike.bu.main.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.weltatix.jike.bu.core.viewholder.topic.TopicViewHolder_ViewBinding;
import com.weltatix.jike.widget.view.poptext.PopTextView;

public final class DiscoverTopicViewHolder_ViewBinding extends TopicViewHolder_ViewBinding {
    private DiscoverTopicViewHolder target;

    public DiscoverTopicViewHolder_ViewBinding(DiscoverTopicViewHolder target, View view) {
        // Runs before the lookups below, so the inherited fields are already set when this class
        // adds its own.
        super(target, view);
        this.target = target;
        target.tvTopicIntro = Utils.findRequiredViewAsType(view, 2131363491, "field 'tvTopicIntro'", TextView.class);
        target.layTopicBadge = Utils.findRequiredView(view, 2131362688, "field 'layTopicBadge'");
        target.tvTopicSubscribers = Utils.findRequiredViewAsType(view, 2131363495, "field 'tvTopicSubscribers'", PopTextView.class);
    }
}
