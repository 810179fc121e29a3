/*
 * Search panel that builds, on the first search start, a paged topic list whose header shows
 * recent history topics and a "do not submit to a topic" option. onSearchStart creates the list
 * only once. refresh resets the list and reloads history, but does nothing before the list exists.
 * History topics are read from SearchHistoryStore and drawn as item views added straight into the
 * header's history container, not through the adapter. Tapping the option sends a placeholder
 * topic back to the hosting activity and closes it.
 */
package com.weltatix.jike.business.search.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weltatix.fastglide.request.ImageRequests;
import com.weltatix.jike.R;
import com.weltatix.jike.business.search.domain.SearchEvent;
import com.weltatix.jike.business.search.domain.SearchHistoryStore;
import com.weltatix.jike.business.search.ui.SearchInteractTopicViewHolder;
import com.weltatix.jike.data.topic.TopicDto;
import com.weltatix.jike.data.topic.TopicListResponseDto;
import com.weltatix.jike.lib.framework.BaseViewHolder;
import com.weltatix.jike.lib.image.load.transform.ImageTransformation;
import com.weltatix.jike.lib.util.ContextUtil;
import com.weltatix.jike.net.api.SimilarTopicApi;
import com.weltatix.jike.ui.adapter.ListAdapter;
import com.weltatix.jike.view.PagedRecyclerView;
import com.weltatix.jike.view.widget.MessageListView;
import com.weltatix.jike.widget.view.base.BaseFrameLayout;

import io.reactivex.h_2;

public class SearchHistoryListLayout extends BaseFrameLayout implements SearchHistoryView {

    /**
     * Null until onSearchStart runs; refresh checks it so that nothing happens before the list
     * exists.
     */
    private PagedRecyclerView topicList;
    /**
     * Holds the paged topics; it is also handed to every holder made by createHolder, including
     * the history rows.
     */
    private ListAdapter<SearchInteractTopicViewHolder, TopicDto> historyAdapter;

    @BindView
    TextView tvHistory;
    @BindView
    ViewGroup layHistoryContainer;
    @BindView
    View layNotSubmitTopic;
    @BindView
    ImageView ivNotSubmitTopic;

    public SearchHistoryListLayout(Context context) {
        this(context, null, 0);
    }

    public SearchHistoryListLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.list_background));
    }

    private void initList() {
        // Each page comes from SimilarTopicApi, keyed by the last item already loaded.
        topicList = new MessageListView<TopicDto, TopicListResponseDto>(getContext()) {
            @Override
            protected h_2<TopicListResponseDto> loadPage(Object lastItem) {
                return SimilarTopicApi.getTopics(lastItem);
            }
        };
        historyAdapter = new ListAdapter<SearchInteractTopicViewHolder, TopicDto>() {

            @Override
            protected BaseViewHolder createItemHolder(ViewGroup parent) {
                return createHolder(parent);
            }
        };
        // The header is added before the adapter is set, and setupHeader inflates against
        // topicList, so topicList must be assigned first.
        setupHeader(historyAdapter);
        topicList.setAdapter(historyAdapter);
        addView(topicList);
    }

    private void setupHeader(ListAdapter<SearchInteractTopicViewHolder, TopicDto> historyAdapter) {
        // Inflated with attachToRoot false, so the header holder added to the adapter owns the
        // view.
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.layout_search_interact_header, topicList, false);
        historyAdapter.addHeaderHolder(new SearchInteractTopicViewHolder(headerView, historyAdapter));
        // Binds tvHistory, layHistoryContainer, layNotSubmitTopic and ivNotSubmitTopic from the
        // header, so loadHistory relies on this having run.
        ButterKnife.bind(this, headerView);

        ImageRequests.with(getContext())
                .load(Integer.valueOf(R.drawable.placeholder_do_not_submit_to_topic))
                .transform(new ImageTransformation())
                .into(ivNotSubmitTopic);
        com.c.a.b.b_2.c(layNotSubmitTopic)
                .e(clicked -> {
                    // returns a placeholder topic meaning "do not submit to a topic"
                    Intent intent = new Intent();
                    // This topic, with id "-1" and the localized label, is returned under the
                    // "topic" extra with RESULT_OK, and then the host activity finishes.
                    TopicDto topic = new TopicDto("-1");
                    topic.setContent(getContext().getString(R.string.do_not_submit_to_topic));
                    intent.putExtra("topic", topic);
                    ContextUtil.toActivity(getContext()).setResult(Activity.RESULT_OK, intent);
                    ContextUtil.toActivity(getContext()).finish();
                });
    }

    @Override
    public void refresh() {
        if (topicList != null) {
            topicList.reset();
            loadHistory();
        }
    }

    @Override
    public void loadHistory() {
        // The lambda that receives the disposable empties layHistoryContainer, so reloading
        // replaces the old rows instead of adding to them.
        new SearchHistoryStore().loadTopics()
                .b(topics -> topics)
                .c(3L)
                .c(disposable -> layHistoryContainer.removeAllViews())
                .b(topic -> {
                    // Each topic's holder is inflated against the container, added to it, then set
                    // up. The index passed to bindData is that of the child just added, so the
                    // first topic gets 0.
                    SearchInteractTopicViewHolder holder = createHolder(layHistoryContainer);
                    layHistoryContainer.addView(holder.itemView);
                    holder.onCreated();
                    holder.setItem(topic);
                    holder.bindData(topic, layHistoryContainer.getChildCount() - 1);
                })
                .b(() -> {
                    // Hides both the container and the history title when the container has no
                    // children, and shows both otherwise.
                    layHistoryContainer.setVisibility(layHistoryContainer.getChildCount() == 0 ? View.GONE : View.VISIBLE);
                    tvHistory.setVisibility(layHistoryContainer.getChildCount() != 0 ? View.VISIBLE : View.GONE);
                })
                .e();
    }

    private SearchInteractTopicViewHolder createHolder(ViewGroup parent) {
        // Inflates list_item_search_interact without attaching it; the caller adds the view itself
        // or lets the adapter place it.
        return new SearchInteractTopicViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.list_item_search_interact, parent, false), historyAdapter);
    }

    @Override
    public void onSearchStart(SearchEvent event) {
        if (topicList == null) {
            initList();
        }
    }
}
