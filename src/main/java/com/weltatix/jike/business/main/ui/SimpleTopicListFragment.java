/*
 * Lists topics fetched by their ids. onIntentReceived gathers ids into topicIds. For every load,
 * the recycler's fetchData asks SimilarTopicApi.listTopics for exactly those ids. The adapter
 * builds each row as a SimpleTopicViewHolder inflated from list_item_simple_topic. topicIds is
 * read only when a fetch runs, so ids added before the first load are all included.
 */
package com.weltatix.jike.business.main.ui;

import android.content.Intent;
import android.view.ViewGroup;

import api.TopicOptions;

import com.weltatix.jike.R;
import com.weltatix.jike.business.core.viewholder.topic.BaseTopicViewHolder;
import com.weltatix.jike.business.core.viewholder.topic.SimpleTopicViewHolder;
import com.weltatix.jike.business.core.viewholder.topic.TopicViewHolder;
import com.weltatix.jike.core.scaffold.recyclerview.BaseViewHolder;
import com.weltatix.jike.core.util.ViewInflater;
import com.weltatix.jike.library.data.server.meta.topic.Topic;
import com.weltatix.jike.model.api.SimilarTopicApi;
import com.weltatix.jike.ui.adapter.JAdapter;
import com.weltatix.jike.ui.adapter.SimpleItemAdapter;
import com.weltatix.jike.ui.fragment.JListFragment;
import com.weltatix.jike.view.JRecyclerView;
import com.weltatix.jike.view.widget.refresh.RefreshLayout;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class SimpleTopicListFragment extends JListFragment {
    /**
     * Each intent carrying ids appends to this list without clearing it, so a repeated id list is
     * added twice.
     */
    private List<String> topicIds = new ArrayList<>();

    @Override
    protected RefreshLayout getRefreshLayout() {
        // No version's refresh layout is a RefreshLayout: the list refreshes itself.
        return null;
    }

    @Override
    public void onIntentReceived(Intent intent) {
        // A missing or empty extra leaves the current ids untouched.
        ArrayList<String> ids = intent.getStringArrayListExtra("ids");
        if (ids != null && !ids.isEmpty()) {
            topicIds.addAll(ids);
        }
    }

    @Override
    protected JRecyclerView createRecyclerView() {
        return new JRecyclerView<Topic>(getContext()) {

            @Override
            protected Observable<List<Topic>> fetchData(int loadType) {
                // loadType is ignored, so a refresh and a load-more send the same id request. The
                // list is read at call time, not when the recycler is built.
                return SimilarTopicApi.listTopics(TopicOptions.createBuilder().ids(topicIds).build());
            }
        };
    }

    @Override
    protected JAdapter createAdapter() {
        // The adapter is stored in adapter as well as returned.
        return adapter = new SimpleItemAdapter(R.layout.list_item_simple_topic) {
            @Override
            protected BaseTopicViewHolder createTopicViewHolder(ViewGroup parent) {
                // Both factory methods route through createTopicHolder, so whichever one the
                // adapter calls, it gets the same holder type.
                return createTopicHolder(parent);
            }

            @Override
            protected BaseViewHolder createItemViewHolder(ViewGroup parent) {
                return createTopicHolder(parent);
            }

            protected TopicViewHolder createTopicHolder(ViewGroup parent) {
                // The holder inflates layoutRes into parent without knowing the surrounding list,
                // and gets the adapter itself as its second argument.
                return new SimpleTopicViewHolder(ViewInflater.inflate(parent.getContext(), layoutRes, parent), this);
            }
        };
    }
}
