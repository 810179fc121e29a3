/*
 * A TopicMessageOriginalPostViewHolder whose only change is that shouldShowTime returns true.
 */
package com.weltatix.jike.business.feed.ui.neo;

import android.view.View;

import com.weltatix.jike.lib.framework.ViewHolderHost;

public class RecommendTopicMessageOriginalPostViewHolder extends TopicMessageOriginalPostViewHolder {

    public RecommendTopicMessageOriginalPostViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
    }

    @Override
    protected boolean shouldShowTime() {
        return true;
    }
}
