/*
 * A TopicOfficialMessageViewHolder that returns true from isAtSectionEdge; nothing else changes.
 */
package com.weltatix.jike.business.feed.ui.neo;

import android.view.View;

import com.weltatix.jike.lib.framework.ViewHolderHost;

public class RecommendTopicOfficialMessageViewHolder extends TopicOfficialMessageViewHolder {
    public RecommendTopicOfficialMessageViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
    }

    @Override
    protected boolean isAtSectionEdge() {
        return true;
    }
}
