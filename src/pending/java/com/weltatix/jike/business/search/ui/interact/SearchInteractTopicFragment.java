/*
 * One page of the interact search pager. It lists topics through SimilarTopicApi, paged by a
 * load-more key: hot topics when the "data" category is the hot one, otherwise that category's
 * topics. When a "questionPreview" argument was given, a topic tap fills the preview and opens the
 * post creator; otherwise the topic goes back to the calling activity. The hot page also gets a
 * header that holds a not-submit choice (shown only without a preview) and up to three topics from
 * the local database. Every row comes from createTopicHolder, so taps behave the same everywhere.
 */
package com.weltatix.jike.business.search.ui.interact;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.weltatix.jike.R;
import com.weltatix.jike.business.personalupdate.create.PostCreator;
import com.weltatix.jike.business.personalupdate.domain.QuestionPreview;
import com.weltatix.jike.business.personalupdate.domain.SendingOriginalPost;
import com.weltatix.jike.business.search.ui.SearchInteractTopicViewHolder;
import com.weltatix.jike.core.util.ActivityUtils;
import com.weltatix.jike.core.util.ResourceUtils;
import com.weltatix.jike.core.util.ViewFinder;
import com.weltatix.jike.data.server.meta.dynamicconfig.DcTopicCategoryRank;
import com.weltatix.jike.library.data.server.meta.topic.Topic;
import com.weltatix.jike.data.server.response.topic.TopicListResponse;
import com.weltatix.jike.glide.request.GlideRequests;
import com.weltatix.jike.ktx.common.ColorUtils;
import com.weltatix.jike.model.api.Analytics;
import com.weltatix.jike.model.api.SimilarTopicApi;
import com.weltatix.jike.model.room.JAppDatabase;
import com.weltatix.jike.ui.adapter.JAdapter;
import com.weltatix.jike.ui.fragment.RecyclerFragment;
import com.weltatix.jike.library.widget.gradual.GradualLinearLayout;
import com.weltatix.jike.view.widget.LoadMoreKeyRecyclerView;
import com.weltatix.jike.widget.transform.RoundCornerTransform;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class SearchInteractTopicFragment extends RecyclerFragment {

    @BindView
    ViewGroup mContainer;
    @BindView
    View mIvShadow;

    /**
     * Non-null switches topic taps to filling this preview's topic and opening the post creator.
     */
    private QuestionPreview questionPreview;
    /**
     * When null, every fetch fails with a NullPointerException error, and no header is added.
     */
    private DcTopicCategoryRank category;

    @Override
    public void parseIntent(Intent intent) {
        super.parseIntent(intent);
        withArguments(bundle -> {
            category = bundle.getParcelable("data");
            questionPreview = bundle.getParcelable("questionPreview");
        });
    }

    @Override
    protected boolean isPagingEnabled() {
        return false;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_search_topic, container, false);
    }

    @Override
    public void setupViews(View rootView, Bundle savedInstanceState) {
        // The layout's shadow is hidden and its container set to white for this page.
        mIvShadow.setVisibility(View.GONE);
        mContainer.setBackgroundColor(ColorUtils.getColor(mContainer.getContext(), R.color.jike_background_white));
        recyclerView = new LoadMoreKeyRecyclerView<Topic, TopicListResponse>(getContext()) {
            @Override
            protected Observable<TopicListResponse> fetchPage(Object loadMoreKey) {
                // For example, a null category gives an error Observable, a hot category calls
                // listHotTopics, and any other category calls listCategoryTopics with its alias.
                // hasQuestionPreview() is passed in both calls.
                return category == null ? Observable.error(new NullPointerException("DcTopicCategoryRankDto can't be null")) :
                        hasHotCategory() ? SimilarTopicApi.listHotTopics(hasQuestionPreview(), loadMoreKey) :
                                SimilarTopicApi.listCategoryTopics(category.alias, hasQuestionPreview(), loadMoreKey);
            }
        };
        adapter = new JAdapter<SearchInteractTopicViewHolder, Topic>() {
            @Override
            protected SearchInteractTopicViewHolder createHolder(ViewGroup parent) {
                // List rows and header history rows share this factory, so they share the
                // preview-aware tap handling.
                return createTopicHolder(parent);
            }
        };
        recyclerView.getLinearLayoutManager().b(true);
        // Shares the fragment's recycledViewPool with this recycler.
        recyclerView.setRecycledViewPool(recycledViewPool);
        // Only the hot page gets the header, and it is added before the adapter is set on the
        // recycler.
        if (hasHotCategory()) {
            addHeader(adapter);
        }
        recyclerView.setAdapter(adapter);
        mContainer.addView(recyclerView);

        // Loading starts last, after the adapter, the header and the container are in place.
        recyclerView.load();
    }

    private SearchInteractTopicViewHolder createTopicHolder(ViewGroup parent) {
        return new SearchInteractTopicViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.list_item_search_interact, parent, false), adapter) {
            @Override
            protected void onTopicSelected(Topic topic) {
                if (hasQuestionPreview()) {
                    trackSelection();
                    assert (questionPreview != null);
                    // The chosen topic is written into the preview in place, then the preview is
                    // wrapped in a SendingOriginalPost for the post creator.
                    questionPreview.topic = topic;
                    PostCreator.open(SearchInteractTopicFragment.this.getHostContext(), new SendingOriginalPost(questionPreview), true);
                } else {
                    super.onTopicSelected(topic);
                }
            }
        };
    }

    private void addHeader(JAdapter adapter) {
        View header = LayoutInflater.from(getContext()).inflate(R.layout.layout_search_interact_header, recyclerView, false);
        // The header view is wrapped in a SearchInteractTopicViewHolder so the adapter can hold it
        // as a header.
        adapter.addHeaderHolder(new SearchInteractTopicViewHolder(header, adapter));

        ImageView ivNotSubmitTopic = ViewFinder.find(header, R.id.iv_not_submit_topic);
        TextView tvHistory = ViewFinder.find(header, R.id.tv_history);
        ViewGroup layHistoryContainer = ViewFinder.find(header, R.id.lay_history_container);

        GlideRequests.with(getContext())
                .load(R.drawable.placeholder_do_not_submit_to_topic)
                .transform(new RoundCornerTransform(ivNotSubmitTopic.getContext()))
                .into(ivNotSubmitTopic);
        GradualLinearLayout layNotSubmitTopic = ViewFinder.find(header, R.id.lay_not_submit_topic);
        layNotSubmitTopic.setBackgroundColor(ColorUtils.getColor(layNotSubmitTopic.getContext(), R.color.jike_background_white));
        // Without a preview, tapping the not-submit row sends a "topic" event with an empty title.
        // It returns a Topic with INVALID_ID and the localized not-submit text under the "topic"
        // extra, then finishes the activity.
        if (!hasQuestionPreview()) {
            layNotSubmitTopic.setVisibility(View.VISIBLE);
            RxView.clicks(layNotSubmitTopic)
                    .e(o -> {
                        Analytics.send(Analytics.event("topic_selection", getPageName())
                                .with("type", "topic", "title", ""));
                        Intent data = new Intent();
                        Topic topic = new Topic(Topic.INVALID_ID);
                        topic.setContent(ResourceUtils.getString(R.string.do_not_submit_to_topic));
                        data.putExtra("topic", topic);
                        ActivityUtils.toActivity(getHostContext()).setResult(Activity.RESULT_OK, data);
                        ActivityUtils.finish(getHostContext());
                    });
        } else {
            // With a preview, the default label and the not-submit row are both hidden.
            ViewFinder.find(header, R.id.tv_default).setVisibility(View.GONE);
            layNotSubmitTopic.setVisibility(View.GONE);
        }

        // show at most three recently used topics
        JAppDatabase.getInstance().topicDao().loadAll()
                .b((Function<Iterable<Topic>, Observable<Topic>>) Observable::fromIterable)
                .b(3L)
                .c(disposable -> {
                    // Rows left in the container are removed before new ones are added.
                    layHistoryContainer.removeAllViews();
                })
                .b(topic -> {
                    // A history row is not part of the adapter, so bindEvents, setData and bind
                    // are called by hand, in that order, on a holder built like a list row.
                    SearchInteractTopicViewHolder holder = createTopicHolder(layHistoryContainer);
                    layHistoryContainer.addView(holder.itemView);
                    holder.bindEvents();
                    holder.setData(topic);
                    // After addView the count already includes this row, so the first topic gets
                    // position 0 and the second gets 1.
                    holder.bind(topic, layHistoryContainer.getChildCount() - 1);
                })
                .d(() -> {
                    // When the database returned no topics, both the container and its history
                    // label are hidden.
                    layHistoryContainer.setVisibility(layHistoryContainer.getChildCount() == 0 ? View.GONE : View.VISIBLE);
                    tvHistory.setVisibility(layHistoryContainer.getChildCount() == 0 ? View.GONE : View.VISIBLE);
                })
                .g();
    }

    private boolean hasHotCategory() {
        // False for a null category, so a missing category neither gets the header nor calls
        // listHotTopics.
        return category != null && category.isHot();
    }

    private boolean hasQuestionPreview() {
        return questionPreview != null;
    }

    @Override
    protected void onRefreshData() {
        // Before setupViews the recycler is null and a refresh does nothing; after that the list
        // is reset and loaded again.
        if (recyclerView != null) {
            recyclerView.reset(true);
            recyclerView.load();
        }
    }
}
