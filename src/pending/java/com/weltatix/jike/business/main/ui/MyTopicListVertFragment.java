/*
 * Subscribed-topic list variant. The recycler fetches subscribed topics from SimilarTopicApi in
 * the sort order kept in preferences, and can read subscriptions from the local "subscriptions"
 * cache. The adapter builds MyTopicViewHolder rows from list_item_my_topic. It also listens for
 * TopicSubscriptionEvent, letting the base adapter handle each event before removing any topic
 * whose raw subscription status is 0.
 */
package com.weltatix.jike.business.main.ui;

import android.view.ViewGroup;

import com.weltatix.jike.R;
import com.weltatix.jike.event.topic.TopicSubscriptionEvent;
import com.weltatix.jike.business.core.viewholder.topic.BaseTopicViewHolder;
import com.weltatix.jike.core.AppCore;
import com.weltatix.jike.core.scaffold.recyclerview.BaseViewHolder;
import com.weltatix.jike.core.util.ViewInflater;
import com.weltatix.jike.library.data.server.meta.topic.Topic;
import com.weltatix.jike.model.api.SimilarTopicApi;
import com.weltatix.jike.ui.adapter.JAdapter;
import com.weltatix.jike.ui.adapter.SimpleItemAdapter;
import com.weltatix.jike.view.JRecyclerView;

import org.greenrobot.eventbus.Subscribe;

import io.reactivex.Observable;

import java.util.List;

public class MyTopicListVertFragment extends MyTopicListFragment {

    @Override
    protected JRecyclerView createTopicRecycler() {
        return new JRecyclerView<Topic>(getContext()) {
            @Override
            protected Observable<List<Topic>> fetchTopics(int loadType) {
                // The stored preference is an index into SORT_TYPES, defaulting to 0, the first
                // entry. A stored index outside the array throws ArrayIndexOutOfBoundsException.
                int nSortType = AppCore.prefs().get("subscribed_topic_sort_type", 0);
                String sortType = SimilarTopicApi.SORT_TYPES[nSortType];
                // loadType is passed through unchanged, so paging is left to the API call.
                return SimilarTopicApi.listSubscribedTopics(loadType, sortType);
            }

            @Override
            protected Observable<List<Topic>> fetchSubscriptions(int lastScore) {
                // lastScore is ignored; every call returns the whole cached "subscriptions" list
                // as Topic objects.
                return AppCore.cache().readList("subscriptions", Topic.class);
            }
        };
    }

    @Override
    protected JAdapter createTopicAdapter() {
        return new SimpleItemAdapter(R.layout.list_item_my_topic) {

            @Override
            protected BaseViewHolder onCreateViewHolder(ViewGroup parent) {
                // Both view-holder paths build the same MyTopicViewHolder.
                return createTopicViewHolder(parent);
            }

            @Override
            protected BaseTopicViewHolder createTopicViewHolder(ViewGroup parent) {
                return new MyTopicViewHolder(ViewInflater.inflate(parent.getContext(), layoutRes, parent), this);
            }

            @Override
            @Subscribe
            public void onEvent(TopicSubscriptionEvent event) {
                // The base handling runs first, so its effects apply before any removal.
                super.onEvent(event);
                // A raw status of 0 removes that topic from the adapter; every other value keeps
                // the list as it is.
                switch (event.topic.subscribedStatusRawValue) {
                    case 0:
                        removeItem(event.topic);
                        break;
                    default:
                        break;
                }
            }
        };
    }

}
