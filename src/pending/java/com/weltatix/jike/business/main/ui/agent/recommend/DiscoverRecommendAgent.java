/*
 * Builds a discover-page section that shows a horizontal row of new topics and a "more" link.
 * onCreate inflates the section layout into the agent's root view, binds the container and the
 * link, and then sets up the list. The list is a paged recycler view that fetches topics from the
 * network or from a cache and never loads a second page. refresh later reloads that same list, so
 * it depends on onCreate having run first. The list is handed to the scroll container and attached
 * through SnapHelperAttacher.
 */
package com.weltatix.jike.business.main.ui.agent.recommend;

import android.support.annotation.Keep;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weltatix.jike.R;
import com.weltatix.jike.business.main.ui.agent.base.AgentContext;
import com.weltatix.jike.business.main.ui.agent.base.BaseAgent;
import com.weltatix.jike.network.api.SimilarTopicApi;
import com.weltatix.jike.network.api.TopicListRequest;
import com.weltatix.jike.core.AppContext;
import com.weltatix.jike.core.rx.RxViews;
import com.weltatix.jike.data.discover.SectionDto;
import com.weltatix.jike.data.topic.TopicDto;
import com.weltatix.jike.global.Navigator;
import com.weltatix.jike.lib.util.DensityUtil;
import com.weltatix.jike.ui.adapter.ListAdapter;
import com.weltatix.jike.view.PagedRecyclerView;
import com.weltatix.jike.view.widget.HorizontalScrollLayout;
import com.weltatix.jike.view.widget.TouchHelper;
import com.weltatix.jike.view.widget.helper.SnapHelperAttacher;

import io.reactivex.h_2;

import java.util.List;

@Keep
public class DiscoverRecommendAgent extends BaseAgent {
    @BindView(R.id.lay_container)
    HorizontalScrollLayout mLayContainer;
    @BindView(R.id.tv_more)
    TextView mTvMore;

    private PagedRecyclerView mRecyclerView;
    private ListAdapter mAdapter;

    public DiscoverRecommendAgent(AgentContext host, SectionDto sectionDto) {
        super(host, sectionDto);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Binding must come before setupRv and the click hookup below, because both use the bound
        // container and link; passing the root view to inflate attaches the layout to it.
        ButterKnife.bind(this, View.inflate(host.getContext(), R.layout.layout_discover_recommend_entry, getRootView()));

        setupRv();

        // Each click on the link opens the full topic list with the NEW_TOPIC_MORE tag.
        RxViews.clicks(mTvMore).b(o ->
                Navigator.openTopicList(host.getContext(), 0, null, "NEW_TOPIC_MORE")
        ).e();
    }

    @Override
    public void refresh() {
        // Delegates to the list's reload; mRecyclerView is set only once onCreate has run setupRv,
        // so calling this earlier would hit a null field.
        mRecyclerView.reload();
    }

    private void setupRv() {
        mRecyclerView = new PagedRecyclerView<TopicDto>(host.getContext()) {

            private TouchHelper interceptHelper = new TouchHelper();

            @Override
            public boolean onInterceptTouchEvent(MotionEvent event) {
                // For each event, the helper decides whether the parent should be kept from
                // intercepting, and the parent is told so before the list makes its own default
                // interception decision.
                boolean intercept = interceptHelper.shouldDisallowIntercept(event);
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(intercept);
                }
                return super.onInterceptTouchEvent(event);
            }

            @Override
            protected h_2<List<TopicDto>> loadRemote(int skip) {
                // Each request asks for NEW_TOPIC topics starting at the given skip offset.
                return SimilarTopicApi.listTopics(
                        TopicListRequest.builder().skip(skip).type("NEW_TOPIC").build()
                );
            }

            @Override
            protected h_2<List<TopicDto>> loadCache(int skip) {
                // The skip offset is ignored: the cache returns the whole stored home_topics list
                // from JikeCachesFile whatever page is asked for.
                return AppContext.cacheManager().readList("JikeCachesFile", "home_topics", TopicDto.class);
            }

            @Override
            protected boolean supportsLoadMore() {
                // Returning false limits the row to its first page.
                return false;
            }
        };
        mRecyclerView.getLinearLayoutManager().b(0);
        // Left padding uses the shared list padding and right padding is 10dp; with clipToPadding
        // turned off on the next line, items scroll through the padding instead of being cut at
        // its edge.
        mRecyclerView.setPadding(DensityUtil.dimenPx(R.dimen.jike_list_common_padding), 0, DensityUtil.dp2px(10.0F), 0);
        mRecyclerView.setClipToPadding(false);
        new SnapHelperAttacher().attachToRecyclerView(mRecyclerView);

        mAdapter = new DiscoverAdapter() {
            @Override
            public void onDataRefreshed() {
                super.onDataRefreshed();
                // After new data arrives, c(0) is called on the list only when the adapter has
                // items; an empty refresh skips it.
                if (mAdapter.getItemCount() != 0) {
                    recyclerView.c(0);
                }
            }
        };
        mRecyclerView.setAdapter(mAdapter);

        // The container is told which view scrolls inside it.
        mLayContainer.setScrollView(mRecyclerView);

        // The first load happens here during onCreate, so the row fills without waiting for
        // refresh.
        mRecyclerView.reload();
    }
}
