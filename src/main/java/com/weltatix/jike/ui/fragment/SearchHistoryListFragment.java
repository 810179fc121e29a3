/*
 * Lists stored search history for one type, given by the "type" argument, with pages loaded from
 * the local database through DbAccessor using a skip offset. initViews creates the adapter before
 * the list, because the list is handed that adapter and the clear-history footer is added to it,
 * then the first page loads at once. Tapping the footer clears the stored history of this type and
 * reloads the list when that completes; errors are only logged.
 */
package com.weltatix.jike.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import butterknife.Bind;

import com.weltatix.jike.R;
import com.weltatix.jike.model.bean.SearchHistoryObject;
import com.weltatix.jike.model.db.DbAccessor;
import com.weltatix.jike.ui.adapter.SearchHistoryAdapter;
import com.weltatix.jike.ui.fragment.base.BaseFragment;
import com.weltatix.jike.view.JikeRecyclerView;
import com.weltatix.jike.view.holder.SearchHistoryListViewHolder;
import com.weltatix.jike.core.log.Logger;
import com.weltatix.jike.lib.util.DensityUtil;
import com.weltatix.jikelib.ui.ActionSubscriber;

import java.util.List;

import app.searchhistory.SearchHistoryDao;
import app.util.KeyboardUtils;
import rx.Observable;

public class SearchHistoryListFragment extends BaseFragment {
    private String type;
    private boolean inputBlocked = false;
    @Bind(R.id.container)
    protected ViewGroup mContainer;

    @Override
    public View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_list, null);
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        // No default applies here, so a missing argument leaves type null, and it is passed on
        // unchanged to load and clear.
        type = getArguments().getString("type");
        setupAdapter();
        setupList();
    }

    private void setupAdapter() {
        adapter = new SearchHistoryAdapter(getActivity(), R.layout.list_item_search_history);
    }

    private void setupList() {
        createRecyclerView();
        mContainer.addView(recyclerView);
    }

    private void createRecyclerView() {
        recyclerView = new JikeRecyclerView<SearchHistoryObject>(getActivity()) {
            @Override
            protected Observable<List<SearchHistoryObject>> createRequest(int skip) {
                // A new DbAccessor is created for every page request.
                return new DbAccessor(SearchHistoryDao.class).load(type, skip);
            }
        };
        recyclerView.setAdapter(adapter);
        recyclerView.setOnTouchListener(this::onContainerTouch);
        addFooter();
        // The first page loads as soon as the list is built, without waiting for any query.
        recyclerView.refresh();
    }

    // hides the keyboard on the first touch and swallows touches for a short while
    private boolean onContainerTouch(View v, MotionEvent event) {
        // Each touch while the keyboard is open posts another 300 ms unblock; touches after it
        // return false and reach the list.
        if (getActivity() != null && KeyboardUtils.isKeyboardOpen(getActivity())) {
            KeyboardUtils.hideSoftInput(recyclerView);

            inputBlocked = true;
            recyclerView.postDelayed(this::unblockInput, 300L);
        }
        return inputBlocked;
    }

    final void unblockInput() {
        inputBlocked = false;
    }

    private void addFooter() {
        View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.search_history_list_footer, null);
        // The footer spans the full width and is 60 dp high, converted to pixels by DensityUtil.
        footerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(60.0F)));
        SearchHistoryListViewHolder vh = new SearchHistoryListViewHolder(footerView);
        adapter.addFooter(vh);
        // The whole footer view is the click target.
        footerView.setOnClickListener(this::onFooterClick);
    }

    private void onFooterClick(View v) {
        // The list is refreshed only after the clear completes; on error, logError writes the
        // message and the rows stay as they are.
        new DbAccessor(SearchHistoryDao.class).clear(type)
            .doOnCompleted(this::refreshList)
            .doOnError(SearchHistoryListFragment::logError)
            .subscribe(new ActionSubscriber<>());
    }

    final void refreshList() {
        recyclerView.refresh();
    }

    static void logError(Object error) {
        Logger.e(error.toString());
    }
}
