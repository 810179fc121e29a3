/*
 * Lists recommended topics of one type in a list with swipe refresh, no load more and no refresh
 * header. newInstance stores the type in the arguments and onParseIntent reads it back. The
 * recycler view built in createRecyclerView uses the type both to request pages from
 * SimilarTopicApi and to read the cached list. Rows are shown as SimpleTopicViewHolder through a
 * SimpleItemAdapter. A DataListener given before the recycler view exists is held until
 * createRecyclerView picks it up.
 */
package com.weltatix.jike.business.main.ui.topicdetail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.weltatix.jike.R;
import com.weltatix.jike.business.core.viewholder.topic.BaseTopicViewHolder;
import com.weltatix.jike.business.core.viewholder.topic.SimpleTopicViewHolder;
import com.weltatix.jike.business.core.viewholder.topic.TopicViewHolder;
import com.weltatix.jike.core.AppCore;
import com.weltatix.jike.core.scaffold.recyclerview.BaseViewHolder;
import com.weltatix.jike.core.util.ResourceUtils;
import com.weltatix.jike.core.util.ViewInflater;
import com.weltatix.jike.library.data.server.meta.topic.Topic;
import com.weltatix.jike.data.server.response.topic.TopicListResponse;
import com.weltatix.jike.model.api.SimilarTopicApi;
import com.weltatix.jike.ui.adapter.JAdapter;
import com.weltatix.jike.ui.adapter.SimpleItemAdapter;
import com.weltatix.jike.ui.fragment.JListFragment;
import com.weltatix.jike.view.JRecyclerView;
import com.weltatix.jike.view.listener.DataListener;
import com.weltatix.jike.view.widget.LoadMoreKeyRecyclerView;
import com.weltatix.jike.view.widget.refresh.RefreshLayout;

import java.util.List;

public class RecommendTopicsFragment extends JListFragment {

    private String type;
    /**
     * Holds a listener that was set before the recycler view existed; createRecyclerView hands it
     * over once and then clears it.
     */
    private DataListener pendingDataListener;

    public static RecommendTopicsFragment newInstance(String type) {
        Bundle args = new Bundle();
        // The "type" key must match the one read in onParseIntent.
        args.putString("type", type);

        RecommendTopicsFragment fragment = new RecommendTopicsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onParseIntent(Intent intent) {
        super.onParseIntent(intent);

        // type stays null until this runs, and both requestPage and fetchCachedData read it.
        useArguments(bundle -> type = bundle.getString("type"));
    }

    @Override
    protected JRecyclerView createRecyclerView() {
        LoadMoreKeyRecyclerView<Topic, TopicListResponse> view = new LoadMoreKeyRecyclerView<Topic, TopicListResponse>(getContext()) {
            @Override
            protected io.reactivex.l<TopicListResponse> requestPage(Object loadMoreKey) {
                // Requests the page for the current type and passes loadMoreKey through unchanged.
                return SimilarTopicApi.fetchTopics(RecommendTopicsFragment.this.type, loadMoreKey);
            }

            @Override
            protected int getErrorMarginTop() {
                return ResourceUtils.getDimensionPixel(R.dimen.error_margin_top_with_header);
            }

            @Override
            protected io.reactivex.l<List<Topic>> fetchCachedData(int page) {
                // page is ignored, so every page number reads the same cached list for this type.
                return AppCore.cache().readList(SimilarTopicApi.cacheKey(RecommendTopicsFragment.this.type), Topic.class);
            }
        };
        // Child views cannot take focus, per Android's FOCUS_BLOCK_DESCENDANTS.
        view.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        view.setOverScrollMode(View.OVER_SCROLL_NEVER);
        if (pendingDataListener != null) {
            view.setDataListener(pendingDataListener);
            pendingDataListener = null;
        }
        return view;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    protected RefreshLayout createRefreshHeader() {
        return null;
    }

    /**
     * The drawable comes first, then the empty-list message string.
     */
    @Override
    protected int[] getEmptyViewRes() {
        return new int[]{R.drawable.placeholder_no_follower, R.string.empty_topic_discover_recommend};
    }

    @Override
    protected JAdapter createAdapter() {
        // The adapter is also stored in the inherited adapter field.
        return adapter = new SimpleItemAdapter(R.layout.list_item_simple_topic) {
            @Override
            protected BaseTopicViewHolder createBaseViewHolder(ViewGroup parent) {
                // Base and item holders are both created by createTopicViewHolder, so every row is
                // a SimpleTopicViewHolder.
                return createTopicViewHolder(parent);
            }

            @Override
            protected BaseViewHolder createItemViewHolder(ViewGroup parent) {
                return createTopicViewHolder(parent);
            }

            protected TopicViewHolder createTopicViewHolder(ViewGroup parent) {
                return new SimpleTopicViewHolder(ViewInflater.inflate(parent.getContext(), layoutRes, parent), this);
            }
        };
    }

    @Override
    protected boolean isSwipeRefreshEnabled() {
        return true;
    }

    /**
     * Applies the listener at once if the recycler view exists and otherwise keeps it for
     * createRecyclerView; a second call before that point replaces the first listener.
     */
    public void setDataListener(DataListener dataListener) {
        if (recyclerView != null) {
            recyclerView.setDataListener(dataListener);
        } else {
            pendingDataListener = dataListener;
        }
    }
}
