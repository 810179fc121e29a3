/*
 * Topic feed list with pull-to-refresh. The refresh layout is a PullRefreshLayout obtained through
 * newRefreshLayout. The recycler loads topics from SimilarTopicApi.listTopics, using a
 * TopicFeedApi request that carries the load type. The adapter builds each row as a
 * DiscoverTopicViewHolder from list_item_topic, and both of its holder factories share
 * createTopicHolder.
 */
package com.weltatix.jike.business.main.ui;

import android.view.ViewGroup;

import com.weltatix.jike.R;
import com.weltatix.jike.business.core.viewholder.topic.BaseTopicViewHolder;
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

import java.util.List;

public class NewTopicListFragment extends JListFragment {

    @Override
    protected RefreshLayout createRefreshLayout() {
        // Delegating to newRefreshLayout lets a subclass override that one method to supply a
        // different PullRefreshLayout.
        return newRefreshLayout();
    }

    @Override
    protected JRecyclerView createTopicRecycler() {
        return new JRecyclerView<Topic>(hostContext()) {
            @Override
            protected Observable<List<Topic>> fetchTopics(int loadType) {
                // Each fetch forwards loadType inside the request, so refresh and load-more can
                // ask for different pages.
                return SimilarTopicApi.listTopics(TopicFeedApi.builder().loadType(loadType).build());
            }
        };
    }

    protected PullRefreshLayout newRefreshLayout() {
        // Built on the host context, like the recycler.
        return new PullRefreshLayout(hostContext());
    }

    @Override
    protected JAdapter createTopicAdapter() {
        return new SimpleItemAdapter(R.layout.list_item_topic) {
            @Override
            protected BaseTopicViewHolder createTopicViewHolder(ViewGroup parent) {
                return createTopicHolder(parent);
            }

            @Override
            protected BaseViewHolder onCreateViewHolder(ViewGroup parent) {
                // Both view-holder paths build the same holder through createTopicHolder.
                return createTopicHolder(parent);
            }

            protected TopicViewHolder createTopicHolder(ViewGroup parent) {
                // The adapter itself is passed as the holder's second argument.
                return new DiscoverTopicViewHolder(ViewInflater.inflate(parent.getContext(), layoutRes, parent), this);
            }

        };
    }
}
