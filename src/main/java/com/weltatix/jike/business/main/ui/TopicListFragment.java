/*
 * Shows a paging list of topics loaded from the API path passed in the arguments. Each response's
 * loadMoreKey is stored in a field and sent with the next page request. A request for offset 0
 * sends no key, so it starts over. The list only exists once createContentView has run, and both
 * onViewReady and onRefresh reload it.
 */
package com.weltatix.jike.business.main.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weltatix.jike.bu.main.ui.NewTopicListFragment;
import com.weltatix.jike.library.data.server.meta.topic.Topic;
import com.weltatix.jike.library.data.server.response.topic.TopicListResponse;
import com.weltatix.jike.library.mod_scaffold.ui.RgRecyclerView;
import com.weltatix.jike.ui.fragment.JFragment;

import java.util.List;

import app.net.NetworkManager;
import io.reactivex.Observable;

/**
 * The list of TopicListActivity: the topics that the API path under "topicListLoadMorePath" returns, a page at a
 * time, each page asked for with the loadMoreKey of the one before.
 */
public class TopicListFragment extends JFragment {

    private RgRecyclerView<Topic> list;
    private Object loadMoreKey;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        // The arguments must carry this path. With no arguments bundle this call throws.
        String path = getArguments().getString("topicListLoadMorePath");
        list = new RgRecyclerView<Topic>(inflater.getContext()) {
            @Override
            protected Observable<List<Topic>> loadPageData(int offset) {
                // Offset 0 means a first load or a refresh. After three pages, a refresh asks
                // again without a key instead of continuing from the third page's key.
                Object key = offset == 0 ? null : loadMoreKey;
                return NetworkManager.createCall(path, TopicListResponse.class)
                        .param("loadMoreKey", key)
                        .toObservable()
                        .map(response -> {
                            // The key is saved as a side effect of mapping the response. The next
                            // loadPageData call reads it, so pages have to arrive in order.
                            loadMoreKey = response.loadMoreKey();
                            return response.data;
                        });
            }
        };
        list.setAdapter(new NewTopicListFragment.TopicListAdapter());
        return list;
    }

    @Override
    public void onViewReady(View rootView, Bundle savedInstanceState) {
        // Loads the first page once the view exists.
        list.refreshData();
    }

    @Override
    protected void onRefresh() {
        list.refreshData();
    }
}
