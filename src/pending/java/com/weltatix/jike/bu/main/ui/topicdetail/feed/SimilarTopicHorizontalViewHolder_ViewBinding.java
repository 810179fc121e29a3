/*
 * Same pattern for SimilarTopicHorizontalViewHolder: the superclass binds the shared horizontal
 * holder fields, then titleDivider is looked up as a required plain View.
 */
package com.weltatix.jike.bu.main.ui.topicdetail.feed;

import android.view.View;

import butterknife.internal.Utils;

import com.weltatix.jike.bu.feed.ui.horizontal.SimpleHorizontalViewHolder_ViewBinding;

public final class SimilarTopicHorizontalViewHolder_ViewBinding extends SimpleHorizontalViewHolder_ViewBinding {
    private SimilarTopicHorizontalViewHolder target;

    public SimilarTopicHorizontalViewHolder_ViewBinding(SimilarTopicHorizontalViewHolder target, View view) {
        super(target, view);
        this.target = target;
        // Throws at bind time if the item view lacks this id.
        target.titleDivider = Utils.findRequiredView(view, 2131363129, "field 'titleDivider'");
    }
}
