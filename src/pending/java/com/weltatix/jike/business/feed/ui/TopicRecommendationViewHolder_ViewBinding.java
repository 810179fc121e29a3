/*
 * Binds the two views of TopicRecommendationViewHolder by id and clears them again in unbind. The
 * lookups throw if a view is missing or has the wrong type.
 */
package com.weltatix.jike.business.feed.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public class TopicRecommendationViewHolder_ViewBinding implements Unbinder {
    private TopicRecommendationViewHolder target;

    public TopicRecommendationViewHolder_ViewBinding(TopicRecommendationViewHolder target, View source) {
        this.target = target;

        target.mIvMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'mIvMore'", ImageView.class);
        target.mLayRvContainer = Utils.findRequiredViewAsType(source, R.id.lay_rv_container, "field 'mLayRvContainer'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        TopicRecommendationViewHolder target = this.target;
        // target is cleared before the fields, so a second call to unbind throws instead of
        // running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvMore = null;
        target.mLayRvContainer = null;
    }
}
