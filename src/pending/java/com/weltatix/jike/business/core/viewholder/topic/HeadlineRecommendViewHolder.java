/*
 * Feed row that hosts a horizontally scrolling strip of headline cards. initListeners builds a
 * JRecyclerView whose data comes only from the currently bound HeadLineRecommend, with no further
 * pages, and places it in the HorizontalScrollLayout. bind then fills the item list, from the item
 * or from a copy cached in KeyValueStore, and reloads the strip, so it relies on initListeners
 * having created recyclerView first. Horizontal swipes stop the outer list from intercepting
 * touches, and the first horizontal scroll beyond the touch slop is reported once per
 * HeadLineRecommend.
 */
package com.weltatix.jike.business.core.viewholder.topic;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.business.feed.ui.card.TypeViewHolder;
import com.weltatix.jike.business.recommend.ui.HeadlineAdapter;
import com.weltatix.jike.core.KeyValueStore;
import com.weltatix.jike.core.functions.Callback;
import com.weltatix.jike.core.scaffold.recyclerview.ViewHolderHost;
import com.weltatix.jike.core.util.ResourceUtils;
import com.weltatix.jike.data.server.meta.recommend.HeadLineRecommend;
import com.weltatix.jike.data.server.meta.recommend.item.RecommendHeadLine;
import com.weltatix.jike.model.api.TrackApi;
import com.weltatix.jike.view.JRecyclerView;
import com.weltatix.jike.view.widget.HorizontalScrollLayout;
import com.weltatix.jike.view.widget.TouchDirectionHelper;
import com.weltatix.jike.view.widget.snap.ScrollSnapHelper;

import java.util.Collections;
import java.util.List;

public class HeadlineRecommendViewHolder extends TypeViewHolder<HeadLineRecommend> {
    @BindView
    HorizontalScrollLayout layRvContainer;
    private final int touchSlop;
    private JRecyclerView<RecommendHeadLine> recyclerView;

    public HeadlineRecommendViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);

        ViewConfiguration vc = ViewConfiguration.get(itemView.getContext());
        // The density-scaled touch slop is the horizontal offset a scroll must pass before it
        // counts for tracking.
        touchSlop = vc.getScaledTouchSlop();
    }

    @Override
    public void initListeners() {
        super.initListeners();
        recyclerView = new JRecyclerView<RecommendHeadLine>(itemView.getContext()) {
            private TouchDirectionHelper touchHelper = new TouchDirectionHelper();

            @Override
            public boolean onInterceptTouchEvent(MotionEvent e) {
                // 根据触摸方向决定是否禁止父级拦截
                boolean disallow = touchHelper.isHorizontalSwipe(e);
                // A row not yet in a parent has nothing to tell, so the call is skipped.
                if (itemView.getParent() != null) {
                    itemView.getParent().requestDisallowInterceptTouchEvent(disallow);
                }
                return super.onInterceptTouchEvent(e);
            }

            @Override
            protected io.reactivex.l<List<RecommendHeadLine>> fetchData(int page) {
                // With no bound item the strip loads an empty list; otherwise it shows the item's
                // own list, including anything bind added from the cache.
                return io.reactivex.l.b(HeadlineRecommendViewHolder.this.getData() != null
                        ? HeadlineRecommendViewHolder.this.getData().items : Collections.emptyList());
            }

            @Override
            protected boolean getHasMore() {
                // The strip never pages: all cards come in the single load.
                return false;
            }
        };
        recyclerView.getLinearLayoutManager().b(0);
        int padding = ResourceUtils.getDimensionPixelSize(R.dimen.jike_list_common_padding);
        recyclerView.setPadding(padding, padding, padding, padding);
        // Padding on all sides with clipping off lets cards scroll through the padded edge instead
        // of being cut at it.
        recyclerView.setClipToPadding(false);
        recyclerView.a(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                //仅统计横向滑动
                if (recyclerView.computeHorizontalScrollOffset() > touchSlop && hasItem()) {
                    HeadLineRecommend headLineRecommend = getData();
                    if (!headLineRecommend.startScrollTracked) {
                        headLineRecommend.startScrollTracked = true;
                        TrackApi.trackScrollEvent(headLineRecommend, "recommend_front_page_scroll");
                    }
                }
            }
        });
        HeadlineAdapter adapter = new HeadlineAdapter();
        recyclerView.setAdapter(adapter);
        new ScrollSnapHelper()
                .attachToRecyclerView(recyclerView);

        layRvContainer.setContentView(recyclerView);
    }

    @Override
    public void bind(HeadLineRecommend item, int index) {
        // Items are bound before loading is finished and the strip reloaded, so the reload reads
        // the filled list.
        Callback<HeadLineRecommend> callback = headLineRecommend -> {
            bindItems(headLineRecommend);
            recyclerView.finishLoading();
            recyclerView.reload();
        };
        // A non-empty list replaces the cached copy before it is shown; an empty one is filled
        // from the cache by appending into the item's own list, and the strip only reloads once
        // the cached value arrives.
        if (!item.items.isEmpty()) {
            KeyValueStore.getInstance()
                    .put("home_headline_recommends", item.items);
            callback.call(item);
        } else {
            KeyValueStore.getInstance()
                    .get("home_headline_recommends", RecommendHeadLine.class)
                    .e(cached -> {
                        item.items.addAll(cached);
                        callback.call(item);
                    });
        }
    }
}
