/*
 * Lists one tab of the topic rank: a JRecyclerView loads the ranked topics for tabIndex in a
 * single fetch with load-more disabled, and each row is a RankTopicViewHolder. tabIndex is read
 * from the fragment arguments in onIntentReceived and is used both for fetching and for the page
 * name. While scrolling, each new multiple of ten that the last visible rank reaches is reported
 * to analytics once.
 */
package com.weltatix.jike.business.rank.ui;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.business.core.viewholder.topic.BaseTopicViewHolder;
import com.weltatix.jike.business.core.viewholder.topic.TopicViewHolder;
import com.weltatix.jike.core.scaffold.recyclerview.BaseViewHolder;
import com.weltatix.jike.core.util.ViewInflater;
import com.weltatix.jike.library.data.server.meta.topic.Topic;
import com.weltatix.jike.model.api.SimilarTopicApi;
import com.weltatix.jike.model.api.Analytics;
import com.weltatix.jike.ui.adapter.SimpleItemAdapter;
import com.weltatix.jike.ui.fragment.RecyclerFragment;
import com.weltatix.jike.view.JRecyclerView;

import io.reactivex.Observable;

import java.util.List;

public class RankTopicFragment extends RecyclerFragment {

    /**
     * Highest rank already sent to analytics; it starts at 0, so the first report is at rank 10.
     */
    private int maxReportedRank;
    private int tabIndex;

    @BindView
    ViewGroup mContainer;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.layout_container, container, false);
    }

    @Override
    public void onIntentReceived(Intent intent) {
        tabIndex = getArguments().getInt("tabIndex");
    }

    @Override
    public void onViewReady(View view, Bundle savedInstanceState) {
        // Both view-holder factory hooks route to createViewHolder, so topic rows and plain item
        // rows are all built as RankTopicViewHolder, inflated from the adapter's layoutRes.
        adapter = new SimpleItemAdapter(R.layout.list_item_rank_topic) {
            @Override
            protected BaseTopicViewHolder createTopicViewHolder(ViewGroup parent) {
                return createViewHolder(parent);
            }

            @Override
            protected BaseViewHolder createItemViewHolder(ViewGroup parent) {
                return createViewHolder(parent);
            }

            protected TopicViewHolder createViewHolder(ViewGroup parent) {
                return new RankTopicViewHolder(ViewInflater.inflate(parent.getContext(), layoutRes, parent), this);
            }
        };
        recyclerView = new JRecyclerView<Topic>(getContext()) {
            @Override
            protected Observable<List<Topic>> fetchData(int skip) {
                return SimilarTopicApi.getRankTopics(tabIndex);
            }

            @Override
            protected boolean isLoadEnabled() {
                return false;
            }
        };
        // setRecycleChildrenOnDetach lets row views return to viewPool when the list is detached
        // from the window.
        recyclerView.getLinearLayoutManager().setRecycleChildrenOnDetach(true);
        // The adapter goes first: the list (core BaseRecyclerView) can't be asked for its adapter
        // before it has one, and setting the pool asks for it.
        recyclerView.setAdapter(adapter);
        recyclerView.setRecycledViewPool(viewPool);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Rank is one-based: if the last visible position is 19, maxRank is 20, which is
                // reported when above maxReportedRank; 21 to 29 are skipped until 30.
                int maxRank = RankTopicFragment.this.recyclerView.getLinearLayoutManager().findLastVisibleItemPosition() + 1;
                if (maxRank > maxReportedRank && maxRank % 10 == 0) {
                    Analytics.track(Analytics.event("topic_rank_view", getSourcePageName()).put("rank_number", maxRank));
                    maxReportedRank = maxRank;
                }
            }
        });
        mContainer.addView(recyclerView);
        recyclerView.reload();
    }

    protected boolean isPagingEnabled() {
        return false;
    }

    @Override
    public String getCurrentPageName() {
        // Tab index 0 gives TOPIC_RANK_1, so the names run from 1.
        return String.format("TOPIC_RANK_%s", tabIndex + 1);
    }
}
