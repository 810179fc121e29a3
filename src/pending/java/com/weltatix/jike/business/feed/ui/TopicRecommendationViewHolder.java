/*
 * Shows a feed card holding a horizontal list of recommended topics that loads pages from
 * RecommendApi. onInitView builds that list in code, gives it an adapter of
 * RecommendTopicViewHolder items, and keeps bean.topics in step with the adapter, refreshing the
 * card when the adapter empties. It also wires scroll tracking, the overflow menu that dismisses
 * the card, and adapter registration in AdapterRegistry, which is removed when a JActivity is
 * destroyed. bind resets the list only when the bean's topics differ as a set from what is shown.
 */
package com.weltatix.jike.business.feed.ui;

import android.content.Context;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.d.a.b.a_2;
import com.weltatix.jike.R;
import com.weltatix.jike.base.rx.DefaultSubscriber;
import com.weltatix.jike.business.core.viewholder.JViewHolder;
import com.weltatix.jike.business.core.viewholder.topic.BaseTopicViewHolder;
import com.weltatix.jike.business.recommend.ui.RecommendTopicViewHolder;
import com.weltatix.jike.data.message.TopicRecommendationBean;
import com.weltatix.jike.data.topic.RecommendTopicBean;
import com.weltatix.jike.data.topic.RecommendTopicListResponse;
import com.weltatix.jike.global.AdapterRegistry;
import com.weltatix.jike.lib.framework.BaseViewHolder;
import com.weltatix.jike.lib.framework.ViewHolderHost;
import com.weltatix.jike.lib.ui.PopupMenuHelper;
import com.weltatix.jike.lib.util.ContextUtil;
import com.weltatix.jike.lib.util.DensityUtil;
import com.weltatix.jike.model.api.ClickTracker;
import com.weltatix.jike.model.api.RecommendApi;
import com.weltatix.jike.ui.activity.JActivity;
import com.weltatix.jike.ui.adapter.ListAdapter;
import com.weltatix.jike.ui.adapter.SingleLayoutAdapter;
import com.weltatix.jike.view.widget.TopicListView;
import com.weltatix.jike.view.widget.TouchHelper;

import java.util.List;

import rx.Observable;

/**
 * 话题推荐
 */

public class TopicRecommendationViewHolder extends JViewHolder<TopicRecommendationBean> {

    @BindView(R.id.iv_more)
    ImageView mIvMore;
    @BindView(R.id.lay_rv_container)
    ViewGroup mLayRvContainer;

    /**
     * Created in onInitView instead of coming from the layout, and added into mLayRvContainer.
     */
    private TopicListView<RecommendTopicBean, RecommendTopicListResponse> recyclerView;

    public TopicRecommendationViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);

        // The scaled touch slop in pixels, the smallest horizontal offset that counts as a real
        // scroll for tracking.
        touchSlop = ViewConfiguration.get(itemView.getContext()).getScaledTouchSlop();
    }

    /**
     * Has no initializer, so the value set in the constructor is kept.
     */
    private int touchSlop;

    @Override
    public void onInitView() {
        super.onInitView();

        recyclerView = new TopicListView<RecommendTopicBean, RecommendTopicListResponse>(itemView.getContext()) {

            private TouchHelper touchHelper = new TouchHelper();

            @Override
            public boolean onInterceptTouchEvent(MotionEvent ev) {
                // On each intercept check, the enclosing parent is told whether to stay out of
                // this gesture, as TouchHelper decides, while this list's own interception result
                // stays unchanged.
                boolean disallow = touchHelper.shouldDisallowIntercept(ev);
                if (null != itemView.getParent()) {
                    itemView.getParent().requestDisallowInterceptTouchEvent(disallow);
                }
                return super.onInterceptTouchEvent(ev);
            }

            @Override
            protected Observable<RecommendTopicListResponse> loadPage(Object loadMoreKey) {
                // The key passed in comes from the bean through setLoadMoreKey in bind.
                return RecommendApi.loadTopics(loadMoreKey);
            }

        };
        recyclerView.getLinearLayoutManager().b(0);
        // With clipToPadding off, items scroll through the padding instead of being cut off at its
        // edge.
        recyclerView.setPadding(DensityUtil.dimen(R.dimen.jike_list_common_padding), 0, DensityUtil.dp(10.0F), 0);
        recyclerView.setClipToPadding(false);

        ListAdapter adapter = new SingleLayoutAdapter(R.layout.list_item_recommend_topic) {
            @Override
            protected BaseViewHolder onCreateViewHolder(ViewGroup parent) {
                return createTopicViewHolder(parent);
            }

            @Override
            protected BaseTopicViewHolder createTopicViewHolder(ViewGroup parent) {
                // Inflated without attaching to the parent, with the adapter passed as the item
                // holder's host.
                return new RecommendTopicViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(layoutId, parent, false), this);
            }

            @Override
            protected int getItemSpacing() {
                return DensityUtil.dp(10.0F);
            }

            @Override
            public boolean isLoadMoreEnabled() {
                return false;
            }
        };
        // While a bean is bound, an empty adapter makes the host refresh this card; otherwise the
        // adapter's items are copied into bean.topics, so the next bind finds the same set and
        // skips a reset.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void c(int positionStart, int itemCount) {
                if (hasBean()) {
                    if (adapter.isEmpty()) {
                        getHost().refreshItem(getPosition());
                    } else {
                        List<RecommendTopicBean> items = getBean().topics;
                        items.clear();
                        items.addAll(adapter.getItems());
                    }
                }
            }
        });
        // Only a JActivity gets the unregister action; in any other context the adapter stays
        // registered.
        Context activity = ContextUtil.unwrap(itemView.getContext());
        if (activity instanceof JActivity) {
            ((JActivity) activity).addOnDestroyAction(() -> AdapterRegistry.unregister(adapter));
        }
        recyclerView.setAdapter(adapter);
        recyclerView.a(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Offsets at or below the slop are ignored; with a slop of 24px, an offset of 10
                // records nothing.
                if (recyclerView.computeHorizontalScrollOffset() > touchSlop) {
                    if (hasBean()) {
                        TopicRecommendationBean bean = getBean();
                        if (!bean.startScrollTracked) {
                            bean.startScrollTracked = true;
                            ClickTracker.trackOnce("tab2_recommend_topic_scroll", "strategy", bean.strategy);
                        }
                        // Fires once per bean when the layout manager's reported position equals
                        // the final index, for example 4 when there are 5 items.
                        if (!bean.scrollLastTracked && TopicRecommendationViewHolder.this.recyclerView.getLinearLayoutManager().o() == adapter.getItemCount() - 1) {
                            bean.scrollLastTracked = true;
                            ClickTracker.trackOnce("tab2_recommend_topic_scroll", "max_num", adapter.getTotalNum(), "strategy", bean.strategy);
                        }
                    }
                }
            }
        });

        mLayRvContainer.addView(recyclerView);

        a_2.d(mIvMore).b(v -> showMenu(mIvMore)).b(new DefaultSubscriber<>());
        // This registration is paired with the unregister queued for activity destroy above.
        a_2.a(recyclerView).b(v -> AdapterRegistry.register(adapter)).b(new DefaultSubscriber<>());
    }

    private void showMenu(View anchor) {
        PopupMenu popup = PopupMenuHelper.createPopupMenu(anchor);
        popup.getMenuInflater().inflate(R.menu.topic_recommendation, popup.getMenu());
        popup.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.dismiss:
                    // The card is refreshed only after the close request emits, while the close
                    // event is tracked at once; true consumes the item and any other id returns
                    // false.
                    RecommendApi.closeRecommendation()
                            .b(v -> getHost().refreshItem(getPosition()))
                            .b(new DefaultSubscriber<>());
                    ClickTracker.trackEvent("tab2_recommend_close");
                    return true;
                default:
                    return false;
            }
        });
        PopupMenuHelper.show(popup);
    }

    @Override
    public void bind(TopicRecommendationBean bean, int position) {
        List<RecommendTopicBean> oldTopics = recyclerView.getAdapter().getItems();
        List<RecommendTopicBean> newTopics = bean.topics;
        // Comparing containment both ways ignores order, so old [A, B] and new [B, A] keep the
        // current list and its scroll; only a real difference resets data, page 0 and the
        // load-more key.
        if (!oldTopics.containsAll(newTopics) || !newTopics.containsAll(oldTopics)) {
            recyclerView.setData(newTopics);
            recyclerView.setPageIndex(0);
            recyclerView.setLoadMoreKey(bean.loadMoreKey);
        }

        // The flag lives on the bean, so the received event is sent once per bean, not once per
        // bind.
        if (!bean.tracked) {
            bean.tracked = true;
            ClickTracker.trackOnce("tab2_recommend_received", "strategy", bean.strategy);
        }
    }
}
