/*
 * Shows recommended topics in a horizontal list inside a message row. initView builds the adapter
 * once and stores it as a tag on the item view, and bindRecommend fetches it from that tag to set
 * the title and topics, while bindData does nothing for this row. The adapter receives EventCenter
 * events only while the row is attached.
 */
package com.weltatix.jike.view.holder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.weltatix.jike.R;
import com.weltatix.jike.model.bean.MessageObject;
import com.weltatix.jike.model.response.RecommendTopicResponseItem;
import com.weltatix.jike.ui.adapter.RecommendTopicAdapter;
import com.weltatix.jikelib.framework.EventCenter;

public class MessageRecommendViewHolder extends MessageViewHolder {
    @Bind(R.id.tv_recommend_topics_title)
    TextView tvRecommendTopicsTitle;
    @Bind(R.id.rv_recommend)
    RecyclerView rvRecommend;

    public MessageRecommendViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(MessageObject data, int index) {
        //do noting
    }

    @Override
    public void initView() {
        final RecommendTopicAdapter adapter = new RecommendTopicAdapter(itemView.getContext(), R.layout.list_item_recommend);
        LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false);
        rvRecommend.setLayoutManager(layoutManager);
        rvRecommend.setAdapter(adapter);
        // bindRecommend reads the adapter back through this tag, so it binds nothing until
        // initView has run.
        itemView.setTag(R.id.msg_topic_recommend_adapter, adapter);

        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {

            @Override
            public void onViewAttachedToWindow(View v) {
                // Registering on attach and unregistering on detach ties the adapter's event
                // subscription to the row being in the window.
                EventCenter.getInstance().register(adapter);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                EventCenter.getInstance().unregister(adapter);
            }
        });
    }

    @Override
    public void bindRecommend(RecommendTopicResponseItem topics) {
        RecommendTopicAdapter topicAdapter = (RecommendTopicAdapter) itemView.getTag(R.id.msg_topic_recommend_adapter);
        if (topicAdapter != null) {
            tvRecommendTopicsTitle.setText(topics.title);
            topicAdapter.setTopics(topics.topics);
            // The holder is reused for other data, so the list is reset to its first topic.
            rvRecommend.scrollToPosition(0);
        }
    }
}
