/*
 * Fills a TopicRecommendViewHolder's more icon and scroll container from the source view, and
 * clears both on unbind. A missing id or a view of the wrong type makes construction throw.
 */
package com.weltatix.jike.business.feed.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.view.widget.HorizontalScrollLayout;

public class TopicRecommendViewHolder_ViewBinding implements Unbinder {
    private TopicRecommendViewHolder target;

    /**
     * Both views are required. The container is bound as a HorizontalScrollLayout.
     */
    public TopicRecommendViewHolder_ViewBinding(TopicRecommendViewHolder target, View source) {
        this.target = target;

        target.mIvMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'mIvMore'", ImageView.class);
        target.mLayRvContainer = Utils.findRequiredViewAsType(source, R.id.lay_rv_container, "field 'mLayRvContainer'", HorizontalScrollLayout.class);
    }

    @Override
    public void unbind() {
        TopicRecommendViewHolder target = this.target;
        // A null target means unbind already ran, so a second call throws. Target is dropped
        // before its two fields are nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvMore = null;
        target.mLayRvContainer = null;
    }
}
