/*
 * Home recommendation feed, paged by load-more key through BulletinApi.recommendFeeds with the
 * pull-down flag and the feed key. Cached items are loaded from the same key that the base onPause
 * writes to. Scrolling posts a PageScrollEvent each time the offset crosses into a new
 * screen-height page. When a refresh finishes and the list has more than two items, a topic guide
 * is scheduled that points at the first feed card's topic label.
 */
package com.weltatix.jike.business.feed.ui;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.weltatix.jike.R;
import com.weltatix.jike.business.guide.GuideTask;
import com.weltatix.jike.business.main.ui.event.PageScrollEvent;
import com.weltatix.jike.core.AppCore;
import com.weltatix.jike.core.util.ActivityUtils;
import com.weltatix.jike.core.util.DisplayUtils;
import com.weltatix.jike.core.util.ErrorHandlers;
import com.weltatix.jike.data.server.meta.recommend.HeadLineRecommend;
import com.weltatix.jike.library.data.server.meta.type.TypeNeo;
import com.weltatix.jike.library.data.server.response.TypeNeoListResponse;
import com.weltatix.jike.global.eventbus.EventBusHelper;
import com.weltatix.jike.model.api.BulletinApi;
import com.weltatix.jike.view.JRecyclerView;
import com.weltatix.jike.view.widget.LoadMoreKeyRecyclerView;
import com.weltatix.jike.widget.view.guide.GuideBuilder;
import com.weltatix.jike.widget.view.guide.GuideStyle;

import java.util.List;

public class RecommendFragment extends FeedMessageFragment {
    /**
     * Starts at 0, so no event is posted until the list scrolls past its first screen height.
     */
    private int lastPageIndex;

    @Override
    protected JRecyclerView createRecyclerView() {
        LoadMoreKeyRecyclerView<TypeNeo, TypeNeoListResponse> rv = new LoadMoreKeyRecyclerView<TypeNeo, TypeNeoListResponse>(getContext()) {
            @Override
            protected boolean shouldMergeLoadMore() {
                return false;
            }

            @Override
            protected io.reactivex.l<TypeNeoListResponse> requestByKey(Object loadMoreKey) {
                // Sends the current pullDownRefreshing value and the feed key; a non-empty
                // toastMessage in the response is shown in the snack bar.
                return BulletinApi.recommendFeeds(loadMoreKey, pullDownRefreshing, getFeedKey()).b(resp -> {
                    if (!TextUtils.isEmpty(resp.toastMessage)) {
                        snackBar.show(resp.toastMessage);
                    }
                });
            }

            @Override
            protected io.reactivex.l<List<TypeNeo>> fetchCachedData(int page) {
                // Loads from the key that onPause saves under when the activity finishes, so those
                // saved items come back; the page argument is ignored.
                return AppCore.getCache().load(getFeedKey(), TypeNeo.class);
            }

            @Override
            protected RecyclerView.LayoutManager onCreateLayoutManager() {
                return RecommendFragment.this.createLayoutManager();
            }
        };
        // Stops child views from taking focus, so focus stays on the list itself.
        rv.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        rv.c(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Skips the calculation while the height is 0, before layout, to avoid dividing by
                // zero.
                if (rv.getHeight() != 0) {
                    // Example: height 1000 and offset 2500 give page 2; the event fires once on
                    // entering page 2, not again until the page changes.
                    int pageIndex = rv.computeVerticalScrollOffset() / rv.getHeight();
                    if (pageIndex != lastPageIndex) {
                        EventBusHelper.post(new PageScrollEvent(pageIndex));
                        lastPageIndex = pageIndex;
                    }
                }
            }
        });
        return rv;
    }

    @Override
    protected String getFeedKey() {
        // Shared key for both the cache load above and the base save on finish.
        return "home_recommend_feeds";
    }

    @Override
    protected void onRefreshFinished() {
        // Replaces the empty base hook and runs after pullDownRefreshing has been cleared.
        showTopicGuide();
    }

    private void showTopicGuide() {
        // Needs more than two items; the guide is delayed 300 ms and then skipped if the fragment
        // is no longer active.
        if (listAdapter.getDataCount() > 2) {
            ActivityUtils.postDelayed(getActivity(), () -> {
                if (isActive()) {
                    new GuideTask(getActivity()) {
                        @Override
                        protected void showGuide() {
                            // Targets data index 0, or index 1 when the first item is a
                            // HeadLineRecommend, converted to an adapter position. If no view is
                            // found, or it has no tv_topic, nothing is shown.
                            View view = RecommendFragment.this.recyclerView.getLinearLayoutManager().c(RecommendFragment.this.listAdapter.toAdapterPosition(!(RecommendFragment.this.recyclerView.getAdapter().getItems().get(0) instanceof HeadLineRecommend) ? 0 : 1));
                            if (view != null) {
                                View target = view.findViewById(R.id.tv_topic);
                                if (target != null) {
                                    GuideBuilder.create()
                                            .target(target)
                                            .outsideTouchable(false)
                                            .highlightPadding(DisplayUtils.dp2px(4.0F))
                                            .highlightCorner(0)
                                            .onDismiss(() -> {
                                                // The one-time preference flag is set before the
                                                // request, so the launch permissions are asked for
                                                // at most once while that preference stays set.
                                                if (!AppCore.getPreferences().get("requested_launch_permission", false)) {
                                                    AppCore.getPreferences().put("requested_launch_permission", true);
                                                    AppCore.permissions().request(RecommendFragment.this.getHostActivity(), ErrorHandlers.LAUNCH).g();
                                                }
                                            })
                                            .addStyle(new GuideStyle() {
                                                @Override
                                                protected String getText() {
                                                    return "点击这里查看主题";
                                                }

                                                @Override
                                                public int getAnchor() {
                                                    return 4;
                                                }

                                                @Override
                                                public int getFitPosition() {
                                                    return 16;
                                                }

                                                @Override
                                                public int getXOffset() {
                                                    return 0;
                                                }

                                                @Override
                                                public int getYOffset() {
                                                    return 25;
                                                }
                                            }).build().show(RecommendFragment.this.getActivity());
                                }
                            }
                        }

                        @Override
                        protected String getGuideKey() {
                            // Key under which GuideTask tracks this guide, separate from the
                            // launch-permission preference.
                            return "user_guide_tip_recommend";
                        }
                    }.start();
                }
            }, 300L);
        }
    }
}
