package com.weltatix.jike.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;

import com.weltatix.jike.R;
import com.weltatix.jike.model.api.TopicApi;
import com.weltatix.jike.model.bean.TopicObject;
import com.weltatix.jike.ui.adapter.TopicAdapter;
import com.weltatix.jike.ui.fragment.base.BaseFragment;
import com.weltatix.jike.view.JikeRecyclerView;

import java.util.List;

import rx.Observable;

/**
 * Written for this project from its caller (ui/activity TopicListActivity): the topics found at the
 * path in its "topicListLoadMorePath" argument, a page at a time, each row showing the topic's name.
 */
public class TopicListFragment extends BaseFragment {

    @Override
    public View createView(LayoutInflater inflater) {
        String path = getArguments().getString("topicListLoadMorePath");
        JikeRecyclerView<TopicObject> list = new JikeRecyclerView<TopicObject>(inflater.getContext()) {
            @Override
            protected Observable<List<TopicObject>> createRequest(int skip) {
                return TopicApi.listTopics(path, skip);
            }
        };
        list.setAdapter(new TopicAdapter(inflater.getContext(), R.layout.list_item_topic));
        list.refresh();
        return list;
    }
}
