/*
 * Feed row that delays showing a similar-topic recommendation. bind only stores the topic from the
 * MessageSimilar item, and the layout, which is the item view itself, receives it on the next
 * visibility change after the base impression handling.
 */
package com.weltatix.jike.business.core.viewholder.message;

import android.view.View;

import com.weltatix.jike.business.feed.ui.card.FeedViewHolder;
import com.weltatix.jike.core.scaffold.recyclerview.ViewHolderHost;
import com.weltatix.jike.data.client.ClientData;
import com.weltatix.jike.data.server.meta.recommend.MessageSimilar;
import com.weltatix.jike.data.server.meta.recommend.RecommendSimilarTopic;
import com.weltatix.jike.view.widget.SimilarTopicLayout;

public class MessageSimilarViewHolder extends FeedViewHolder {

    private SimilarTopicLayout topicLayout;
    private RecommendSimilarTopic pendingTopic;

    public MessageSimilarViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
        // The item view must be a SimilarTopicLayout; any other view fails this cast when the
        // holder is built.
        topicLayout = (SimilarTopicLayout) itemView;
    }

    @Override
    public void bind(ClientData item, int index) {
        MessageSimilar messageSimilar = (MessageSimilar) item;
        pendingTopic = messageSimilar.recommendSimilarTopic;
    }

    @Override
    protected void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        // Applied on the first visibility change of either direction, even while unattached since
        // only the base call checks that, then cleared so later changes do not set it again until
        // the next bind.
        if (pendingTopic != null) {
            topicLayout.setRecommendSimilarTopic(pendingTopic);
            pendingTopic = null;
        }
    }
}
