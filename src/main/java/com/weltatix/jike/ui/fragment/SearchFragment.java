/*
 * Shows search results for one kind of item, topics or messages, chosen by the "type" argument.
 * initViews runs setupAdapter before setupList, because the list is handed that adapter and the
 * feedback footer is added to it. search stores the keyword, shows the progress bar and refreshes
 * the list. The list's request then calls the matching API with the keyword and a skip offset, and
 * on the first page switches to either the no-result view or the content. Touches on the list are
 * swallowed briefly while the keyboard is being closed.
 */
package com.weltatix.jike.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.weltatix.jike.R;
import com.weltatix.jike.model.api.MessageApi;
import com.weltatix.jike.model.api.TopicApi;
import com.weltatix.jike.model.bean.MessageObject;
import com.weltatix.jike.model.bean.TopicObject;
import com.weltatix.jike.model.tracking.DailyTracker;
import com.weltatix.jike.ui.adapter.MessageAdapter;
import com.weltatix.jike.ui.adapter.TopicAdapter;
import com.weltatix.jike.ui.fragment.base.BaseFragment;
import com.weltatix.jike.util.IntentUtil;
import com.weltatix.jike.view.JikeRecyclerView;
import com.weltatix.jike.view.holder.TopicViewHolder;

import java.util.List;

import app.util.KeyboardUtils;
import rx.Observable;

public class SearchFragment extends BaseFragment {
    @Bind(R.id.no_result)
    View mNoResult;
    @Bind(R.id.container)
    ViewGroup mContainer;
    @Bind(R.id.tv_feedback)
    View mTvFeedback;

    @Bind(R.id.progress_bar)
    View mProgressBar;
    /**
     * Read by createRequest on every page load, so it must hold the current query before the list
     * refreshes; null again after onDestroyView.
     */
    String keyword;
    private String type;
    /**
     * Set for 300 ms after a touch closed the keyboard; while set, the list's touch listener
     * consumes every event.
     */
    private boolean inputBlocked = false;

    @Override
    public View createView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_search, null);

        // consume touches so they don't reach the views underneath
        view.setOnTouchListener(SearchFragment::consumeTouch);
        return view;
    }

    static boolean consumeTouch(View v, MotionEvent event) {
        return true;
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        // Defaults to "type_topic" when the argument is missing; a value other than the two
        // handled types matches no case in either switch, so neither adapter nor recyclerView is
        // assigned.
        type = getArguments().getString("type", "type_topic");
        setupAdapter();
        setupList();
        mTvFeedback.setOnClickListener(this::onFeedbackClick);
    }

    final void onFeedbackClick(View v) {
        IntentUtil.startFeedback(getActivity());
    }

    private void setupAdapter() {
        switch (type) {
            case "type_topic":
                // The anonymous subclass makes isSearchMode return true and uses the
                // search-specific item layout.
                adapter = new TopicAdapter(getActivity(), R.layout.list_item_search_topic) {
                    @Override
                    protected boolean isSearchMode() {
                        return true;
                    }
                };
                break;
            case "type_message":
                adapter = new MessageAdapter(getActivity(), R.layout.list_item_message) {
                    @Override
                    protected boolean isSearchMode() {
                        return true;
                    }
                };
                break;
            default:
                break;
        }
    }

    private void setupList() {
        switch (type) {
            case "type_topic":
                recyclerView = new JikeRecyclerView<TopicObject>(getActivity()) {
                    @Override
                    protected Observable<List<TopicObject>> createRequest(int skip) {
                        // map runs handleResult on each loaded page before the list gets it; skip
                        // is the page offset, 0 for a fresh search.
                        return TopicApi.getInstance().searchTopics(keyword, skip).map(list -> handleResult(skip, list));
                    }

                    // Only the first page picks between the empty view and the content: skip 0
                    // with an empty adapter and an empty list shows no-result, while skip 20 with
                    // an empty list leaves the views unchanged. The list is returned as is.
                    private List handleResult(int skip, List list) {
                        if (skip == 0) {
                            if (getAdapter().isEmpty() && list.isEmpty()) {
                                showNoResult();
                            } else {
                                showContent();
                            }
                        }
                        return list;
                    }
                };
                break;
            case "type_message":
                recyclerView = new JikeRecyclerView<MessageObject>(getActivity()) {
                    @Override
                    protected Observable<List<MessageObject>> createRequest(int skip) {
                        return MessageApi.getInstance().searchMessages(keyword, skip).map(list -> handleResult(skip, list));
                    }

                    // Same first-page check as the topic list, applied to message results.
                    private List handleResult(int skip, List list) {
                        if (skip == 0) {
                            if (getAdapter().isEmpty() && list.isEmpty()) {
                                showNoResult();
                            } else {
                                showContent();
                            }
                        }
                        return list;
                    }
                };
                break;
            default:
                break;
        }
        // The feedback footer is added to the same adapter once the list shows it.
        recyclerView.setAdapter(adapter);
        setupFeedbackView();

        // The list is built in code, so it is placed into the bound container here.
        mContainer.addView(recyclerView);
        recyclerView.setOnTouchListener(this::onContainerTouch);
    }

    // hides the keyboard on the first touch and swallows touches for a short while
    final boolean onContainerTouch(View v, MotionEvent event) {
        // While the keyboard is open, each touch hides it, blocks input and posts unblockInput
        // after 300 ms; touches in that window return true and are consumed, later ones return
        // false and reach the list.
        if (getActivity() != null && KeyboardUtils.isKeyboardOpen(getActivity())) {
            KeyboardUtils.hideSoftInput(mProgressBar);

            inputBlocked = true;
            recyclerView.postDelayed(this::unblockInput, 300L);
        }

        return inputBlocked;
    }

    final void unblockInput() {
        inputBlocked = false;
    }

    private void setupFeedbackView() {
        View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.feedback, null);
        TopicViewHolder vh = new TopicViewHolder(footerView);
        vh.tvFeedback.setOnClickListener(this::onFooterFeedbackClick);
        adapter.addFooter(vh);
    }

    private void onFooterFeedbackClick(View v) {
        IntentUtil.startFeedback(getActivity());
    }

    /**
     * Hides both result views so only the progress bar is shown until handleResult reacts to the
     * first page.
     */
    private void showLoading() {
        mNoResult.setVisibility(View.GONE);
        mContainer.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);
    }

    final void showContent() {
        mNoResult.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.GONE);
        mContainer.setVisibility(View.VISIBLE);

        // Moves focus to the list once it is visible.
        recyclerView.requestFocus();
    }

    final void showNoResult() {
        mContainer.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.GONE);
        mNoResult.setVisibility(View.VISIBLE);
    }

    public void search(String keyword) {
        // Nothing happens, and the keyword is not stored, when the fragment is not attached.
        if (isAdded()) {
            showLoading();
            // The keyword is stored before refresh because the request built by the list reads it.
            this.keyword = keyword;
            DailyTracker.trackSearch(keyword);
            recyclerView.refresh();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A later search call sets the keyword again before the next request.
        keyword = null;
    }
}
