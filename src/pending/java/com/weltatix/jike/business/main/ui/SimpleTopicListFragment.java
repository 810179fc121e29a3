package com.weltatix.jike.business.main.ui;

import android.content.Intent;
import android.view.ViewGroup;

import com.weltatix.jike.R;
import com.weltatix.jike.business.core.viewholder.topic.BaseTopicViewHolder;
import com.weltatix.jike.business.core.viewholder.topic.SimpleTopicViewHolder;
import com.weltatix.jike.business.core.viewholder.topic.TopicViewHolder;
import com.weltatix.jike.core.scaffold.recyclerview.BaseViewHolder;
import com.weltatix.jike.core.util.ViewInflater;
import com.weltatix.jike.library.data.server.meta.topic.Topic;
import com.weltatix.jike.model.api.SimilarTopicApi;
import com.weltatix.jike.model.api.TopicFeedApi;
import com.weltatix.jike.ui.adapter.JAdapter;
import com.weltatix.jike.ui.adapter.SimpleItemAdapter;
import com.weltatix.jike.ui.fragment.JListFragment;
import com.weltatix.jike.view.JRecyclerView;
import com.weltatix.jike.view.widget.refresh.PullRefreshLayout;
import com.weltatix.jike.view.widget.refresh.RefreshLayout;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists only the topics with the given ids and shows no header row.
 */
public class SimpleTopicListFragment extends JListFragment {
    private List<String> topicIds = new ArrayList<>();

    @Override
    protected RefreshLayout createRefreshLayout() {
        return newRefreshLayout();
    }

    @Override
    public void readArguments(Intent intent) {
        // Null or empty ids add nothing. A second call appends to the list already held, so
        // duplicate ids are kept.
        ArrayList<String> ids = intent.getStringArrayListExtra("ids");
        if (ids != null && !ids.isEmpty()) {
            topicIds.addAll(ids);
        }
    }

    protected PullRefreshLayout newRefreshLayout() {
        return new PullRefreshLayout(getContext());
    }

    @Override
    protected JRecyclerView createTopicRecycler() {
        return new JRecyclerView<Topic>(getContext()) {

            @Override
            protected boolean isHeaderEnabled() {
                return false;
            }

            @Override
            protected Observable<List<Topic>> fetchTopics(int loadType) {
                // loadType is not forwarded, so every load asks for the same fixed set of ids.
                return SimilarTopicApi.listTopics(TopicFeedApi.builder().ids(topicIds).build());
            }
        };
    }

    @Override
    protected JAdapter createTopicAdapter() {
        // The adapter is stored in topicAdapter as well as returned.
        return topicAdapter = new SimpleItemAdapter(R.layout.list_item_simple_topic) {
            @Override
            protected BaseTopicViewHolder createTopicViewHolder(ViewGroup parent) {
                return createTopicHolder(parent);
            }

            @Override
            protected BaseViewHolder onCreateViewHolder(ViewGroup parent) {
                return createTopicHolder(parent);
            }

            protected TopicViewHolder createTopicHolder(ViewGroup parent) {
                // Every row uses SimpleTopicViewHolder with list_item_simple_topic.
                return new SimpleTopicViewHolder(ViewInflater.inflate(parent.getContext(), layoutRes, parent), this);
            }
        };
    }
}
