/*
 * Shows one ranked list of topics for the number of days that the hosting activity places in the
 * extras. onParseIntent stores that number in rankDays. setupViews then builds an adapter whose
 * holders are all RankTopicViewHolder, and a single-page list view that asks TopicApi for that
 * ranking. It adds the list to the container before starting the load. loadPage reads rankDays
 * each time it runs, so every load sends the value parsed from the extras.
 */
package com.weltatix.jike.business.rank.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.business.core.viewholder.topic.BaseTopicViewHolder;
import com.weltatix.jike.business.core.viewholder.topic.TopicViewHolder;
import com.weltatix.jike.data.topic.TopicBean;
import com.weltatix.jike.lib.framework.BaseViewHolder;
import com.weltatix.jike.network.api.TopicApi;
import com.weltatix.jike.ui.adapter.LayoutResAdapter;
import com.weltatix.jike.ui.fragment.BaseListFragment;
import com.weltatix.jike.view.PagingListView;

import java.util.List;

import rx.e_2;

public class TopicRankFragment extends BaseListFragment {

    @BindView
    ViewGroup mContainer;

    private int rankDays;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.layout_container, container, false);
    }

    @Override
    protected boolean isRefreshable() {
        return true;
    }

    @Override
    public void onParseIntent(Intent intent) {
        // The extras come from TopicRankActivity's setExtras; if the key is missing, getInt reads
        // it as 0.
        rankDays = getExtras().getInt("rankDaysExtra");
    }

    @Override
    public void setupViews(View view, Bundle savedInstanceState) {
        adapter = new LayoutResAdapter(R.layout.list_item_rank_topic) {
            @Override
            protected BaseViewHolder newHolder(ViewGroup parent) {
                // Both factory methods return the same ranking holder, so plain rows and topic
                // rows are built alike.
                return newRankHolder(parent);
            }

            @Override
            protected BaseTopicViewHolder newTopicHolder(ViewGroup parent) {
                return newRankHolder(parent);
            }

            protected TopicViewHolder newRankHolder(ViewGroup parent) {
                return new RankTopicViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false), this);
            }
        };

        listView = new PagingListView<TopicBean>(getHostContext()) {
            @Override
            protected e_2<List<TopicBean>> loadPage(int skip) {
                // The skip argument is ignored: every call asks for the whole ranking for
                // rankDays, which matches load-more being switched off below.
                return TopicApi.rankTopics(TopicRankFragment.this.rankDays);
            }

            @Override
            protected boolean isLoadMoreEnabled() {
                return false;
            }
        };
        listView.getLinearLayoutManager().b(true);
        listView.setRecycledViewPool(recycledViewPool);
        listView.setAdapter(adapter);
        mContainer.addView(listView);
        listView.startLoad();
    }


}
