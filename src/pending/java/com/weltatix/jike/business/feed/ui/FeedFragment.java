/*
 * Home feed tab: a paged list of FeedBean items fetched from FeedApi, with a cached list for
 * loading, shown under a collapsible app bar that holds a centered title and a search button.
 * createListView, createAdapter and createRefreshLayout supply the list parts, and createAdapter
 * maps each feed bean class to a layout and view holder. While n() has scheduled it, a repeating
 * task asks for the count of feeds newer than the first loaded message and posts a badge event,
 * and a completed refresh clears that state. The search button shows an animated guide until a
 * preference flag is set, and a tip pointing at it is shown once.
 */
package com.weltatix.jike.business.feed.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.TextViewCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.business.banner.ui.BannerViewHolder;
import com.weltatix.jike.business.core.viewholder.EmptyViewHolder;
import com.weltatix.jike.business.daily.ui.DailyViewHolder;
import com.weltatix.jike.business.push.PushHelper;
import com.weltatix.jike.business.search.logic.SearchEvent;
import com.weltatix.jike.business.search.logic.SearchOption;
import com.weltatix.jike.data.banner.BannerBean;
import com.weltatix.jike.data.feed.FeedBannerBean;
import com.weltatix.jike.data.feed.FeedBean;
import com.weltatix.jike.data.feed.FeedBulletinBean;
import com.weltatix.jike.data.feed.FeedDailyBean;
import com.weltatix.jike.data.feed.FeedListResponse;
import com.weltatix.jike.data.feed.FeedMessageBean;
import com.weltatix.jike.data.feed.FeedPopularMessageBean;
import com.weltatix.jike.data.feed.FeedRecommendMessageBean;
import com.weltatix.jike.data.feed.FeedTopicRecommendationBean;
import com.weltatix.jike.data.feed.FeedWeatherBean;
import com.weltatix.jike.data.message.MessageBean;
import com.weltatix.jike.event.RefreshEvent;
import com.weltatix.jike.event.badge.FeedBadgeEvent;
import com.weltatix.jike.global.EventBusHelper;
import com.weltatix.jike.global.JApp;
import com.weltatix.jike.global.Navigator;
import com.weltatix.jike.lib.config.ListConfig;
import com.weltatix.jike.lib.prompt.SnackbarUtil;
import com.weltatix.jike.lib.prompt.Toasts;
import com.weltatix.jike.lib.utils.AppDirs;
import com.weltatix.jike.lib.utils.DensityUtil;
import com.weltatix.jike.lib.utils.ViewUtils;
import com.weltatix.jike.model.api.ClickTracker;
import com.weltatix.jike.model.api.EventTracker;
import com.weltatix.jike.model.api.FeedApi;
import com.weltatix.jike.model.api.FeedCountApi;
import com.weltatix.jike.model.api.SettingsApi;
import com.weltatix.jike.rx.subscriber.DefaultSubscriber;
import com.weltatix.jike.rx.transformer.LifecycleTransformers;
import com.weltatix.jike.ui.adapter.JAdapter;
import com.weltatix.jike.ui.fragment.JListFragment;
import com.weltatix.jike.util.ChildRootUtil;
import com.weltatix.jike.util.StatusBarUtil;
import com.weltatix.jike.view.JListView;
import com.weltatix.jike.view.JRefreshLayout;
import com.weltatix.jike.view.widget.LinearLayoutManagerWithSmoothScroller;
import com.weltatix.jike.view.widget.PagedListView;
import com.weltatix.jike.widget.view.tip.TipBuilder;
import com.weltatix.jike.widget.view.tip.TipContent;

import org.greenrobot.eventbus.Subscribe;

import java.io.IOException;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import rx.Observable;

public class FeedFragment extends JListFragment {

    /**
     * Stays null until setupSearchButton runs; postSearchGuide and the SearchEvent handler check
     * for that.
     */
    ImageView searchButton;
    @BindView(R.id.fake_status_bar) View mFakeStatusBar;
    @BindView(R.id.lay_app_bar) AppBarLayout mLayAppBar;
    @BindView(R.id.toolbar) Toolbar mToolBar;

    /**
     * Kept as one Runnable instance so that removeTask cancels the exact task that postTask
     * queued.
     */
    private Runnable refreshTask = this::checkNewFeeds;

    /**
     * True while a positive new-feed count is pending; checkNewFeeds skips its request while this
     * is set, and onRefreshCompleted clears it.
     */
    boolean showingNewFeeds = false;
    private AppBarScrollListener appBarListener;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_feed, container, false);
    }

    @Override
    protected boolean applyTopPadding() {
        return false;
    }

    @Override
    protected boolean hasDivider() {
        return false;
    }

    @Override
    public void setupViews(View rootView, Bundle savedInstanceState) {
        super.setupViews(rootView, savedInstanceState);
        setupToolbar();


        // Top padding that lets the first item start below the overlaid toolbar; with a
        // translucent status bar, the fake status bar view is resized to the bar's height and that
        // height is added as well.
        int abovePadding = AppDirs.actionBarHeight(activity());
        if (StatusBarUtil.isTranslucent()) {
            mFakeStatusBar.getLayoutParams().height = AppDirs.statusBarHeight();
            abovePadding += AppDirs.statusBarHeight();
        }
        // With clipToPadding off, items scroll up through the padded area behind the app bar
        // instead of being cut off at its edge.
        listView.setClipToPadding(false);
        listView.setPadding(0, abovePadding, 0, 0);
        appBarListener = new AppBarScrollListener(mLayAppBar);
        listView.addOnScrollListener(appBarListener);

        // The spinner's end offset is abovePadding plus one status bar height; for example, a 56px
        // action bar and a 24px translucent status bar give 56 + 24 + 24 = 104px.
        refreshLayout.setProgressViewOffset(false, 0, abovePadding + AppDirs.statusBarHeight());
    }

    @SuppressLint("PrivateResource")
    private void setupToolbar() {
        mToolBar.setOnClickListener(v -> scrollToTop((RecyclerView.m) null));
        TextView tvTitle = new TextView(activity());
        // The title is added as its own TextView child with centered layout gravity instead of
        // going through the toolbar's title.
        tvTitle.setText("\u6d88\u606f\u76d2\u5b50");
        Toolbar.LayoutParams lp = new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        TextViewCompat.setTextAppearance(tvTitle, R.style.Base_TextAppearance_Widget_AppCompat_Toolbar_Title);
        mToolBar.addView(tvTitle, lp);

        ChildRootUtil.attach(mToolBar, d());

        setupSearchButton();
    }

    private void setupSearchButton() {
       // Inflating with a parent attaches the layout and returns the toolbar itself, so findById
       // searches the whole toolbar for the icon view.
       searchButton = (ImageView) ViewUtils.findById(LayoutInflater.from(c())
                .inflate(R.layout.layout_custom_action_right_button, mToolBar), R.id.iv_action_btn);
        sizeSearchButton();
        searchButton.setOnClickListener(v -> {
            EventTracker.track("home_tab_message");
            ClickTracker.trackClick("tab2_search");
            Navigator.startSearch(c(),
                    SearchOption.builder().hint(c().getString(R.string.search_hint_tab)).build());
        });
        if (JApp.preferences().get("search_activity_showed", false)) {
            searchButton.setImageResource(R.drawable.ic_search_black_24dp);
        } else {
            // The GIF is loaded in a post to the button's queue; if decoding the raw resource
            // throws IOException, the plain icon is used instead.
            searchButton.post(() -> {
                try {
                    GifDrawable guideDrawable = new GifDrawable(c().getResources(), R.raw.search_entry_guide);
                    // FIT_XY stretches the GIF to fill the box that sizeSearchButton computed.
                    searchButton.setScaleType(ImageView.ScaleType.FIT_XY);
                    searchButton.setImageDrawable(guideDrawable);
                } catch (IOException e) {
                    searchButton.setImageResource(R.drawable.ic_search_black_24dp);
                }
            });
        }
    }

    // Keeps the 24dp icon centered while the button still meets its minimum size.
    private void sizeSearchButton() {
        ViewGroup.LayoutParams lp = searchButton.getLayoutParams();
        int desiredSize = DensityUtil.dp2px(24f);
        int pl = searchButton.getPaddingLeft();
        int pt = searchButton.getPaddingTop();
        int pr = searchButton.getPaddingRight();
        int pb = searchButton.getPaddingBottom();

        // Width and height follow the same rule: if icon plus padding is below the minimum, the
        // view keeps the minimum and the shortfall is split between the two paddings; otherwise
        // the view is exactly icon plus padding. For example, a 72px icon with no padding and a
        // 144px minimum adds 36px left and right and keeps the width at 144.
        int desiredWidth = desiredSize + pl + pr;
        int desiredHeight = desiredSize + pt + pb;
        int minVW = searchButton.getMinimumWidth();
        int minVH = searchButton.getMinimumHeight();
        int w = minVW;
        int h = minVH;

        if (desiredWidth < minVW) {
            // Integer division drops one pixel of an odd shortfall; for example, an extra of 5
            // adds 2 to each side.
            int extraW = minVW - desiredWidth;
            pr += extraW / 2;
            pl += extraW / 2;
        } else {
            w = desiredWidth;
        }
        if (desiredHeight < minVH) {
            int extraH = minVH - desiredHeight;
            pb += extraH / 2;
            pt += extraH / 2;
        } else {
            h = desiredHeight;
        }

        lp.width = w;
        lp.height = h;
        searchButton.setPadding(pl, pt, pr, pb);
        searchButton.requestLayout();
    }

    @Override
    public void d(boolean isCurrent) {
        super.d(isCurrent);
        postSearchGuide();
    }

    private void postSearchGuide() {
        // No tip is shown before the search button exists or while this tab is not current.
        if (!isCurrentTab() || searchButton == null) {
            return;
        }
        // The check runs later from the button's queue, so isShowing is tested again then. The
        // flag is written before the tip is built, which limits it to one attempt.
        searchButton.post(() -> {
            if (isShowing() && !JApp.preferences().get("search_entry_guide_showed", false)) {
                JApp.preferences().put("search_entry_guide_showed", true);
                // The app bar is expanded at once, without animation, so the anchor button is on
                // screen when the tip is placed.
                mLayAppBar.setExpanded(true, false);
                new TipBuilder()
                        .translucentStatusBar(StatusBarUtil.isTranslucent())
                        .anchor(searchButton)
                        .delay(200)
                        .duration(2000)
                        .showTimes(1)
                        .enterAnim(R.anim.fade_zoom_in)
                        .exitAnim(R.anim.fade_zoom_out)
                        .content(new TipContent() {
                            @Override
                            protected String text() {
                                return "\u70b9\u51fb\u641c\u4f60\u611f\u5174\u8da3\u7684\u8bcd\uff0c\u53ef\u80fd\u6709\u60ca\u559c\u5662";
                            }

                            @Override
                            public int arrowDirection() {
                                return 4;
                            }

                            @Override
                            public int gravity() {
                                return 48;
                            }

                            @Override
                            public int offsetX() {
                                return -20;
                            }

                            @Override
                            public int offsetY() {
                                return 25;
                            }
                        })
                        .build()
                        .show(activity());
            }
        });


    }

    @Override
    protected boolean isTabFragment() {
        return true;
    }

    @Override
    protected JRefreshLayout createRefreshLayout() {
        return new JRefreshLayout<FeedBean>(c()) {
            @Override
            protected void onRefreshStateChanged(boolean isRefreshing) {
                // Runs only when refreshing starts, not when it ends: it records the pull refresh
                // and passes -1 to setBadgeCount.
                if (isRefreshing) {
                    EventTracker.trackFrom("TAB2_REFRESH", "pull");
                    ClickTracker.track("tab2_refresh", "refresh");
                    PushHelper.setBadgeCount(FeedFragment.this.activity(), -1);
                }
            }

            @Override
            protected void onRefreshCompleted() {
                // After a refresh completes, the pending flag is cleared so that checkNewFeeds
                // makes requests again, and a badge event with count 0 is posted.
                showingNewFeeds = false;
                EventBusHelper.post(new FeedBadgeEvent(0));
            }
        };
    }

    @Override
    protected JListView createListView() {
        return new PagedListView<FeedBean, FeedListResponse>(c()) {
            @Override
            protected Observable<FeedListResponse> fetch(Object loadKey) {
                return FeedApi.fetch(loadKey);
            }

            @Override
            protected Observable<List<FeedBean>> loadCache(int page) {
                // page is ignored, so every call returns the whole list that o() saved under the
                // same file and key.
                return JApp.caches()
                        .loadList("JikeCachesFile", "home_feeds", FeedBean.class);
            }

            @Override
            protected RecyclerView.LayoutManager createLayoutManager() {
                return new LinearLayoutManagerWithSmoothScroller(getContext(), -getResources().getDimensionPixelSize(R.dimen.list_msg_divider_height));
            }

            @Override
            public void scrollToTop(RecyclerView.m target) {
                // The app bar expands with animation first, and the scroll follows 150 ms later
                // through postDelayed.
                mLayAppBar.setExpanded(true, true);
                postDelayed(() -> super.scrollToTop(target), 150);
            }
        };
    }

    @Override
    protected JAdapter createAdapter() {
        FeedAdapter adapter = new FeedAdapter() {
            @Override
            public void updateHeaders() {
                // The guide header is added only while key 1 has no header, only while the guide
                // flag is true (true when unset), and only after more than five launches; for
                // example, a launch count of 6 qualifies and 5 does not.
                if (!hasHeader(1)
                        && JApp.preferences().get("need_tab2_weather_guide", true)
                        && JApp.preferences().get("global_app_launch_count", 0) > 5) {
                    View guideView = LayoutInflater.from(FeedFragment.this.c()).inflate(R.layout.layout_weather_guide, recyclerView, false);
                    View posActionView = guideView.findViewById(R.id.tv_action_positive);
                    View negActionView = guideView.findViewById(R.id.tv_action_negative);
                    ViewUtils.setRoundBackground(posActionView, ContextCompat.getColor(FeedFragment.this.c(), R.color.soft_blue), DensityUtil.dp2px(4f));
                    ViewUtils.setRoundBackground(negActionView, ContextCompat.getColor(FeedFragment.this.c(), R.color.grayish_blue_bd), DensityUtil.dp2px(4f));
                    // Both buttons clear the guide flag and remove header 1 before changing the
                    // weather setting, so later updateHeaders calls do not add the guide again;
                    // they differ only in the value passed to setWeatherEnabled and in the message
                    // shown, with declining offering a snackbar that opens settings.
                    com.d.a.b.a_2.d(negActionView)
                            .doOnNext(v -> {
                                ClickTracker.track("tab2_weather_guide", false);
                                EventTracker.track("WEATHER_GUIDE", false);
                                JApp.preferences().put("need_tab2_weather_guide", false);
                                removeHeader(1, true);
                                SettingsApi.setWeatherEnabled(FeedFragment.this.activity(), false);
                                SnackbarUtil.show(recyclerView,
                                        "\u4f60\u53ef\u4ee5\u968f\u65f6\u5728\u8bbe\u7f6e\u91cc\u6253\u5f00\u5929\u6c14\u529f\u80fd",
                                        FeedFragment.this.e(R.string.go_setting),
                                        view -> Navigator.startSettings(FeedFragment.this.c()));
                            })
                            .subscribe(new DefaultSubscriber());
                    com.d.a.b.a_2.d(posActionView)
                            .doOnNext(v -> {
                                ClickTracker.track("tab2_weather_guide", true);
                                EventTracker.track("WEATHER_GUIDE", true);
                                JApp.preferences().put("need_tab2_weather_guide", false);
                                removeHeader(1, true);
                                SettingsApi.setWeatherEnabled(FeedFragment.this.activity(), true);
                                Toasts.show("\u5373\u523b\u4e4b\u540e\u5c06\u4e3a\u4f60\u663e\u793a\u5929\u6c14\u4fe1\u606f");
                            })
                            .subscribe(new DefaultSubscriber());
                    addHeader(1, new FeedViewHolder(guideView, this, null));

                    ClickTracker.trackExposure("tab2_weather_guide_received");
                }
                super.updateHeaders();
            }

            @Override
            protected boolean showFooter() {
                return false;
            }
        };
        // Weather rows read the same flag: while the guide is pending, they inflate a stub layout
        // with an EmptyViewHolder, so weather stays hidden until either guide button sets the flag
        // false.
        adapter.register(FeedWeatherBean.class, new FeedItemType(
                () -> !JApp.preferences().get("need_tab2_weather_guide", true)
                        ? R.layout.layout_weather : R.layout.layout_stub,
                (view, host) -> !JApp.preferences().get("need_tab2_weather_guide", true)
                        ? new WeatherViewHolder(view, host) : new EmptyViewHolder(view, host)));
        adapter.register(FeedMessageBean.class, new FeedItemType(R.layout.list_item_topic_message, TopicMessageViewHolder::new));
        adapter.register(FeedPopularMessageBean.class, new FeedItemType(R.layout.layout_popular_entry, PopularEntryViewHolder::new));
        // The daily and banner holders are subclassed only to add click tracking; the banner
        // holder casts item() to BannerBean to read its id.
        adapter.register(FeedDailyBean.class, new FeedItemType(R.layout.list_item_feed_daily,
                (view, host) -> new DailyViewHolder(view, host) {
                    @Override
                    protected void onItemClick() {
                        EventTracker.trackFrom("DAILY_ENTRY", "feed");
                        ClickTracker.track("tab2_daily", new Object[]{"title", item().getTitle()});
                    }
                }));
        adapter.register(FeedBannerBean.class, new FeedItemType(R.layout.list_item_banner,
                (view, host) -> new BannerViewHolder(view, host) {
                    @Override
                    protected void onItemClick() {
                        ClickTracker.track("tab2_banner", new Object[]{"extra_id", ((BannerBean) item()).id});
                    }
                }));
        adapter.register(FeedBulletinBean.class, new FeedItemType(R.layout.layout_bulletin, BulletinViewHolder::new));
        adapter.register(FeedTopicRecommendationBean.class, new FeedItemType(R.layout.layout_topic_recommendation, TopicRecommendationViewHolder::new));
        adapter.register(FeedRecommendMessageBean.class, new FeedItemType(R.layout.list_item_message_recommendation, MessageRecommendationViewHolder::new));
        return adapter;
    }

    @Subscribe
    public void onEvent(RefreshEvent event) {
        refresh();
    }

    @Subscribe
    public void onEvent(SearchEvent event) {
        // Any SearchEvent replaces the GIF guide with the plain icon; the null check covers events
        // that arrive before setupSearchButton has run.
        if (searchButton != null) {
            searchButton.setImageResource(R.drawable.ic_search_black_24dp);
        }
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
        // Registered here and unregistered in q(), so the two @Subscribe handlers receive events
        // only between those calls.
        EventBusHelper.register(this);
    }

    @Override
    public void n() {
        super.n();
        // Starts the repeating new-feed check and retries the search tip.
        scheduleRefresh();
        postSearchGuide();
    }

    @Override
    public void o() {
        super.o();
        // Cancels the pending check so no count request starts after this point.
        removeTask(refreshTask);
        // The cache is written only when the activity is finishing, capped at
        // ListConfig.maxCacheCount() items; for example, 50 items with a cap of 20 save the first
        // 20, and 5 items save all 5. loadCache reads this same file and key.
        if (activity().isFinishing() && adapter != null) {
            JApp.caches().save(
                "JikeCachesFile", "home_feeds", adapter.getData().subList(0, Math.min(adapter.getDataCount(), ListConfig.maxCacheCount())));
        }
    }

    @Override
    public void q() {
        super.q();
        EventBusHelper.unregister(this);
    }

    @Override
    protected boolean showEmptyView() {
        return false;
    }

    final void scheduleRefresh() {
        // Removing the task before posting it keeps scheduleRefresh from queueing a second copy
        // when it is called from both n() and checkNewFeeds.
        removeTask(refreshTask);
        postTask(refreshTask, 15000);
    }

    // Asks for the number of feeds newer than the newest loaded message, then reschedules itself.
    private void checkNewFeeds() {
        // 0 means no message was found, and then no count request is made.
        int messageId = 0;
        // The request is skipped while a page is loading or a count is already pending, but the
        // task is still rescheduled at the end.
        if (!listView.getAdapter().isLoading() && !showingNewFeeds) {
            // The scan goes from the top and stops at the first MESSAGE item whose entity is a
            // MessageBean; for example, items [BANNER, MESSAGE 812, MESSAGE 790] give 812.
            for (int i = 0; i < adapter.getDataCount(); i++) {
                FeedBean bean = (FeedBean) adapter.getItem(i);
                if ("MESSAGE".equals(bean.type) && bean.entity() instanceof MessageBean) {
                    messageId = ((MessageBean) bean.entity()).messageId;
                    break;
                }
            }
            if (messageId > 0) {
                FeedCountApi.countNew(messageId)
                        .compose(LifecycleTransformers.bindTo(lifecycle()))
                        .doOnNext(count -> {
                            // A count of 0 leaves the flag false and posts no badge; any positive
                            // count pauses further requests until a refresh completes.
                            showingNewFeeds = count > 0;
                            if (count > 0) {
                                EventBusHelper.post(new FeedBadgeEvent(count));
                            }
                        })
                        .subscribe(new DefaultSubscriber());
            }
        }
        // Runs whether or not a request was made, so the check keeps repeating until o() removes
        // the task.
        scheduleRefresh();
    }

}
