package com.weltatix.jike.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.adapter.ListAdapter;
import com.weltatix.jike.ui.fragment.base.BaseFragment;
import com.weltatix.jike.view.JikeRecyclerView;
import com.weltatix.jike.view.JikeRefreshLayout;

/**
 * Base for list pages. Subclasses supply a refresh layout, a recycler view and a list adapter, and
 * this class wires them into a shared container, starts an initial refresh and shows an
 * empty-state text whenever the adapter reports no items. Every adapter change is funnelled into
 * one isEmpty check. A scroll listener can also be attached that refreshes once scrolling stops at
 * the top.
 */
public abstract class JikeListFragment extends BaseFragment {

    @Bind(R.id.container)
    protected ViewGroup mContainer;
    @Bind(R.id.tv_empty)
    protected TextView mTvEmpty;

    protected JikeRefreshLayout refreshLayout;
    /**
     * Every range callback delegates to onChanged, so inserts, removals, moves and edits all
     * re-check emptiness. For example, removing the last item shows the empty text.
     */
    protected RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            setEmptyVisible(getAdapter().isEmpty());
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            onChanged();
        }
    };

    @Override
    public View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_list, null);
    }

    @Override
    public void setupView(View view, Bundle savedInstanceState) {
        // The factories run in this order once per view setup. The refresh starts last, after the
        // observer, the adapter and the container are all in place.
        refreshLayout = createRefreshLayout();
        recyclerView = createRecyclerView();
        adapter = createAdapter();
        adapter.registerAdapterDataObserver(dataObserver);
        recyclerView.setAdapter(adapter);
        refreshLayout.setRecyclerView(recyclerView);
        mContainer.addView(refreshLayout);
        refreshLayout.refreshIfIdle();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTvEmpty.setText(getEmptyText());
    }

    /**
     * Subclasses override this to set the empty-state message, which onViewCreated applies once.
     */
    protected String getEmptyText() {
        return "";
    }

    @Override
    public void setEmptyVisible(boolean visible) {
        mTvEmpty.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setupScrollListener() {
        // This is skipped before setupView has built the refresh layout. HomeFragment calls this
        // method on tab reselect and on animated tab switches.
        if (refreshLayout != null) {
            refreshLayout.getRecyclerView().a(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    // refresh once scrolling has stopped at the top
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(-1)) {
                        refreshLayout.refreshIfIdle();
                    }
                }
            });
        }
    }

    /**
     * Narrows the adapter to ListAdapter so the observer can call isEmpty.
     */
    private ListAdapter getAdapter() {
        return adapter;
    }

    protected abstract JikeRefreshLayout createRefreshLayout();

    protected abstract JikeRecyclerView createRecyclerView();

    protected abstract ListAdapter createAdapter();
}
