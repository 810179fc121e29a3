/*
 * Builds the shared base for the feed screens: a list fragment with a pull-to-refresh header and a
 * FeedCardAdapterBase that maps each data class to a layout and view holder. Some classes register
 * two descriptors, and a selector reads TypeNeo.viewType() to choose between them. Subclasses
 * supply the recycler view and steer the shared code through hooks: isMessageStyleEnabled,
 * createFeedViewHolder, onAdapterReady, getFeedKey, onPullDownRefresh and onRefreshFinished. The
 * pullDownRefreshing flag is shared state: load starts and auto-triggered refreshes set it, and
 * the end of a refresh clears it. The fragment listens on the event bus from onViewCreated to
 * onDestroyView, and it saves the head of the list to the cache when the host activity is
 * finishing.
 */
package com.weltatix.jike.business.feed.ui;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.weltatix.jike.R;
import com.weltatix.jike.event.ClearChatEvent;
import com.weltatix.jike.business.banner.ui.BannerViewHolder;
import com.weltatix.jike.business.core.viewholder.EmptyViewHolder;
import com.weltatix.jike.business.core.viewholder.topic.HeadlineRecommendViewHolder;
import com.weltatix.jike.business.daily.ui.DailyViewHolder;
import com.weltatix.jike.business.feed.ui.card.CardDescriptor;
import com.weltatix.jike.business.feed.ui.card.FeedViewHolder;
import com.weltatix.jike.business.feed.ui.card.message.viewholder.MessageAnswerViewHolder;
import com.weltatix.jike.business.feed.ui.card.message.viewholder.MessageQuestionViewHolder;
import com.weltatix.jike.business.feed.ui.card.message.viewholder.MessageViewHolder;
import com.weltatix.jike.business.feed.ui.card.post.viewholder.OriginalPostViewHolder;
import com.weltatix.jike.business.feed.ui.card.post.viewholder.QuestionViewHolder;
import com.weltatix.jike.business.feed.ui.card.post.viewholder.RepostViewHolder;
import com.weltatix.jike.business.feed.ui.neo.BulletinViewHolder;
import com.weltatix.jike.business.feed.ui.neo.FeedCardAdapterBase;
import com.weltatix.jike.business.feed.ui.neo.TipCardViewHolder;
import com.weltatix.jike.core.AppCore;
import com.weltatix.jike.core.scaffold.multitype.ItemTypeSelector;
import com.weltatix.jike.core.scaffold.recyclerview.BaseViewHolder;
import com.weltatix.jike.core.scaffold.recyclerview.ViewHolderHost;
import com.weltatix.jike.core.util.ErrorHandlers;
import com.weltatix.jike.core.util.ResourceUtils;
import com.weltatix.jike.data.client.ClientData;
import com.weltatix.jike.data.server.meta.recommend.HeadLineRecommend;
import com.weltatix.jike.data.server.meta.recommend.RecommendAnswer;
import com.weltatix.jike.data.server.meta.recommend.RecommendOfficialMessage;
import com.weltatix.jike.data.server.meta.recommend.RecommendOriginalPost;
import com.weltatix.jike.data.server.meta.recommend.RecommendQuestion;
import com.weltatix.jike.library.data.server.meta.recommend.TopicRecommend;
import com.weltatix.jike.library.data.server.meta.recommend.UserRecommend;
import com.weltatix.jike.library.data.server.meta.type.Bulletin;
import com.weltatix.jike.data.server.meta.type.Daily;
import com.weltatix.jike.library.data.server.meta.type.SplitBar;
import com.weltatix.jike.library.data.server.meta.type.TypeNeo;
import com.weltatix.jike.data.server.meta.type.Weather;
import com.weltatix.jike.library.data.server.meta.type.banner.Banner;
import com.weltatix.jike.data.server.meta.type.message.Answer;
import com.weltatix.jike.data.server.meta.type.message.OfficialMessage;
import com.weltatix.jike.library.data.server.meta.type.message.OriginalPost;
import com.weltatix.jike.data.server.meta.type.message.Question;
import com.weltatix.jike.library.data.server.meta.type.message.Repost;
import com.weltatix.jike.global.eventbus.EventBusHelper;
import com.weltatix.jike.model.api.FeedApi;
import com.weltatix.jike.model.api.Analytics;
import com.weltatix.jike.network.DeviceUtil;
import com.weltatix.jike.ui.adapter.JAdapter;
import com.weltatix.jike.ui.fragment.JListFragment;
import com.weltatix.jike.view.widget.LinearLayoutManagerWithSmoothScroller;
import com.weltatix.jike.view.widget.MessageToast;
import com.weltatix.jike.view.widget.refresh.PullRefreshLayout;
import com.weltatix.jike.view.widget.refresh.RefreshLayout;

import org.greenrobot.eventbus.Subscribe;
import org.joor.ReflectException;

public abstract class FeedMessageFragment extends JListFragment {
    /**
     * Toast bar that subclasses use for server and refresh messages; it stays null until
     * onCreateViewInit runs.
     */
    protected MessageToast snackBar;

    /**
     * True from onLoadStart, or from a refresh triggered with auto set, until onRefreshEnd;
     * RecommendFragment sends it with each feed request.
     */
    protected boolean pullDownRefreshing = false;

    @Override
    protected RefreshLayout createRefreshView() {
        // Delegates so subclasses can swap the pull layout by overriding createPullRefreshLayout
        // alone.
        return createPullRefreshLayout();
    }

    @Override
    protected boolean isSwipeRefreshEnabled() {
        return false;
    }

    @Override
    protected boolean isStaticList() {
        return false;
    }

    @Override
    protected boolean hasDivider() {
        return true;
    }

    @Override
    public void onCreateViewInit(View view, Bundle savedInstanceState) {
        super.onCreateViewInit(view, savedInstanceState);
        // Runs after the super call so mContainer is already in place; the toast attaches to its
        // parent, and the cast throws ClassCastException if that parent is not a ViewGroup.
        snackBar = new MessageToast((ViewGroup) mContainer.getParent());
    }

    protected PullRefreshLayout createPullRefreshLayout() {
        return new PullRefreshLayout(getContext()) {
            @Override
            public void onRefreshTriggered(boolean auto) {
                // Only a trigger with auto true sets the flag and logs the "pulldown" event; other
                // triggers leave both untouched.
                if (auto) {
                    pullDownRefreshing = true;
                    Analytics.track("pulldown", getPageName());
                }
            }

            @Override
            public void onRefreshStart() {
                // The subclass hook runs before FeedApi.markRefresh, so it still sees the state
                // from before the refresh.
                onPullDownRefresh();
                FeedApi.markRefresh();
            }

            @Override
            public void onRefreshEnd() {
                // Cleared before the hook, so onRefreshFinished and any request it starts see
                // false.
                pullDownRefreshing = false;
                onRefreshFinished();
            }
        };
    }

    @Override
    protected JAdapter createAdapter() {
        // Adapter with no footer; each new item holder is first offered to the
        // createFeedViewHolder hook, and each items update is forwarded to onAdapterReady.
        FeedCardAdapterBase adapter = new FeedCardAdapterBase() {
            @Override
            protected boolean showsFooter() {
                return false;
            }

            @Override
            protected BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) throws ReflectException {
                return createFeedHolder(parent, viewType);
            }

            protected FeedViewHolder createFeedHolder(ViewGroup parent, int viewType) throws ReflectException {
                FeedViewHolder holder = createFeedViewHolder(parent, this, viewType);
                // A null from the hook means "no override": the holder is then built from the
                // descriptor registered for viewType.
                return holder == null ? (FeedViewHolder) super.onCreateItemViewHolder(parent, viewType) : holder;
            }

            @Override
            protected void onItemsUpdated() {
                // Lets subclasses edit the freshly updated item list; NearbyMessageFragment
                // inserts its location guide here.
                onAdapterReady(this);
            }
        };
        // Layout and holder each check location permission when they are asked for: granted gives
        // the weather layout with WeatherViewHolder, denied gives a stub layout with
        // EmptyViewHolder.
        adapter.register(Weather.class, new CardDescriptor(() -> AppCore.permissions().isGranted(ErrorHandlers.LOCATION) ? R.layout.layout_weather : R.layout.layout_stub, (v, host) -> AppCore.permissions().isGranted(ErrorHandlers.LOCATION) ? new WeatherViewHolder(v, host) : new EmptyViewHolder(v, host)));
        // Recommended and plain official messages share one layout and holder.
        adapter.register(RecommendOfficialMessage.class, new CardDescriptor(R.layout.list_item_message, MessageViewHolder::new));
        adapter.register(OfficialMessage.class, new CardDescriptor(R.layout.list_item_message, MessageViewHolder::new));
        // The anonymous subclass adds only card tracking under "daily" when the holder is created.
        adapter.register(Daily.class, new CardDescriptor(R.layout.list_item_feed_daily, (v, host) -> new DailyViewHolder(v, host, true) {
            @Override
            public void onCreated() {
                Analytics.trackCard(getData(), "daily");
            }
        }));
        adapter.register(Banner.class, new CardDescriptor(R.layout.list_item_banner, (view, host) -> new BannerViewHolder(view, host) {
            @Override
            public void onCreated() {
                Analytics.trackCard(getData(), "banner");
            }
        }));
        adapter.register(HeadLineRecommend.class, new CardDescriptor(R.layout.layout_headline_recommend, HeadlineRecommendViewHolder::new));
        adapter.register(UserRecommend.class, new CardDescriptor(R.layout.layout_horizontal_recommend, UserRecommendViewHolder::new));
        adapter.register(Repost.class, new CardDescriptor(R.layout.list_item_repost, RepostViewHolder::new));
        // Answer and RecommendAnswer share a layout and holder; RecommendAnswer is registered just
        // below.
        adapter.register(Answer.class, new CardDescriptor(R.layout.list_item_message_answer, MessageAnswerViewHolder::new));
        adapter.register(RecommendQuestion.class, new CardDescriptor(R.layout.list_item_message_question, MessageQuestionViewHolder::new));
        adapter.register(RecommendAnswer.class, new CardDescriptor(R.layout.list_item_message_answer, MessageAnswerViewHolder::new));
        // The split bar's onCreated tracks the bar's text; a tap on the bar (onItemClick) scrolls
        // to the top and refreshes.
        adapter.register(SplitBar.class, new CardDescriptor(R.layout.list_item_feed_divider, (v, host) -> new DividerViewHolder(v, host) {
            @Override
            public void onCreated() {
                // The cast holds because this descriptor is registered only for SplitBar data.
                Analytics.track("separation_bar", FeedMessageFragment.this.getPageName(), "separation_bar_content", ((SplitBar) getData()).text);
            }

            @Override
            public void onItemClick() {
                super.onItemClick();
                FeedMessageFragment.this.scrollToTopAndRefresh();
            }
        }) {
            // Every divider uses the alternate style, whatever its position.
            @Override
            protected boolean useAlternateStyle(FeedViewHolder holder, int position) {
                return true;
            }
        });
        // Multi-type cards are registered after the single-type ones, each group in its own
        // helper.
        registerCardTypes(adapter);
        return adapter;
    }

    private void registerCardTypes(FeedCardAdapterBase adapter) {
        registerTopicRecommendCards(adapter);
        registerOriginalPostCards(adapter);
        registerQuestionCards(adapter);
        registerBulletinCards(adapter);
    }

    private void registerTopicRecommendCards(FeedCardAdapterBase adapter) {
        // type 0 picks the first descriptor registered below, type 1 the second
        ItemTypeSelector<ClientData> typeSelector = (position, data) -> {
            int type = 0;
            if (data instanceof TypeNeo) {
                String viewType = ((TypeNeo) data).viewType();
                if ("SQUARE".equals(viewType)) {
                    type = 1;
                } else if ("TOPIC".equals(viewType)) {
                }
            }
            return type;
        };
        adapter.registerMultiType(TopicRecommend.class, new CardDescriptor(R.layout.layout_horizontal_recommend, TopicRecommendViewHolder::new), typeSelector);
        adapter.registerMultiType(TopicRecommend.class, new CardDescriptor(R.layout.layout_horizontal_recommend, SquareRecommendViewHolder::new), typeSelector);
    }

    private void registerOriginalPostCards(FeedCardAdapterBase adapter) {
        // Yields 1 only when viewType is exactly "MESSAGE_VIEW"; "POST_VIEW", other values, and
        // data that is not TypeNeo yield 0. OriginalPost and RecommendOriginalPost share this
        // selector, so both pick their message-layout descriptor in the same cases.
        ItemTypeSelector<ClientData> typeSelector = (position, data) -> {
            int type = 0;
            if (data instanceof TypeNeo) {
                String viewType = ((TypeNeo) data).viewType();
                if (!"POST_VIEW".equals(viewType) && "MESSAGE_VIEW".equals(viewType)) {
                    type = 1;
                }
            }
            return type;
        };
        adapter.registerMultiType(OriginalPost.class, new CardDescriptor(R.layout.list_item_original_post, OriginalPostViewHolder::new) {
            @Override
            protected boolean useAlternateStyle(FeedViewHolder holder, int position) {
                // Defers to the fragment hook: false in this base class, true in
                // NearbyMessageFragment.
                return isMessageStyleEnabled();
            }
        }, typeSelector);
        adapter.registerMultiType(OriginalPost.class, new CardDescriptor(R.layout.list_item_message, MessageViewHolder::new), typeSelector);
        adapter.registerMultiType(RecommendOriginalPost.class, new CardDescriptor(R.layout.list_item_original_post, OriginalPostViewHolder::new) {
            @Override
            protected boolean useAlternateStyle(FeedViewHolder holder, int position) {
                return isMessageStyleEnabled();
            }
        }, typeSelector);
        adapter.registerMultiType(RecommendOriginalPost.class, new CardDescriptor(R.layout.list_item_message, MessageViewHolder::new), typeSelector);
    }

    private void registerQuestionCards(FeedCardAdapterBase adapter) {
        // Same rule as for posts: 1 only for "MESSAGE_VIEW", which chooses between the question
        // card and the message-question card registered below.
        ItemTypeSelector<ClientData> typeSelector = (position, data) -> {
            int type = 0;
            if (data instanceof TypeNeo) {
                String viewType = ((TypeNeo) data).viewType();
                if (!"POST_VIEW".equals(viewType) && "MESSAGE_VIEW".equals(viewType)) {
                    type = 1;
                }
            }
            return type;
        };
        adapter.registerMultiType(Question.class, new CardDescriptor(R.layout.list_item_question, QuestionViewHolder::new) {
            @Override
            protected boolean useAlternateStyle(FeedViewHolder holder, int position) {
                // Follows the same fragment-level hook as the post cards.
                return isMessageStyleEnabled();
            }
        }, typeSelector);
        adapter.registerMultiType(Question.class, new CardDescriptor(R.layout.list_item_message_question, MessageQuestionViewHolder::new), typeSelector);
    }

    private void registerBulletinCards(FeedCardAdapterBase adapter) {
        // Yields 1 only when viewType is exactly "TIP_CARD"; "BULLETIN" and everything else yields
        // 0. This chooses between the bulletin layout and the tip-card layout.
        ItemTypeSelector<ClientData> typeSelector = (position, data) -> {
            int type = 0;
            if (data instanceof TypeNeo) {
                String viewType = ((TypeNeo) data).viewType();
                if (!"BULLETIN".equals(viewType) && "TIP_CARD".equals(viewType)) {
                    type = 1;
                }
            }
            return type;
        };
        adapter.registerMultiType(Bulletin.class, new CardDescriptor(R.layout.layout_bulletin, BulletinViewHolder::new), typeSelector);
        adapter.registerMultiType(Bulletin.class, new CardDescriptor(R.layout.layout_tip_card, TipCardViewHolder::new), typeSelector);
    }

    /**
     * Hook read by the post and question descriptors' useAlternateStyle; the default keeps the
     * plain style.
     */
    protected boolean isMessageStyleEnabled() {
        return false;
    }

    /**
     * Hook called after each adapter items update; the default does nothing.
     */
    protected void onAdapterReady(JAdapter adapter) {
    }

    /**
     * Hook for overriding holder creation; returning null keeps the registered descriptors in
     * charge.
     */
    protected FeedViewHolder createFeedViewHolder(ViewGroup parent, ViewHolderHost host, int viewType) {
        return null;
    }

    @Subscribe
    public void onEvent(ClearChatEvent e) {
        // Events arrive only while the fragment is registered, that is between onViewCreated and
        // onDestroyView, and a refresh runs only when the event asks for one.
        if (e.shouldRefresh) {
            refreshList();
        }
    }

    protected String getFeedKey() {
        // Cache key used both by the onPause save and by subclasses that load cached data;
        // RecommendFragment overrides it.
        return "";
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with the unregister in onDestroyView, so a recreated view registers again without
        // double registration.
        EventBusHelper.register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves only when the host activity is finishing and an adapter exists. It keeps the first
        // min(dataCount, maxCacheCount) items; for example, 50 items with a limit of 20 saves
        // items 0 to 19, and 5 items saves all 5.
        if (getHostActivity().isFinishing() && listAdapter != null) {
            AppCore.getCache().save(getFeedKey(), listAdapter.getItems().subList(0, Math.min(listAdapter.getDataCount(), DeviceUtil.maxCacheCount())));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusHelper.unregister(this);
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        // Load-more is off by default; PopularMessageFragment turns it on.
        return false;
    }

    @Override
    protected void onLoadStart() {
        // Set before the super call, so anything that super.onLoadStart triggers reads the flag as
        // true.
        pullDownRefreshing = true;
        super.onLoadStart();
    }

    protected void onPullDownRefresh() {
    }

    protected void onRefreshFinished() {
    }

    protected RecyclerView.LayoutManager createLayoutManager() {
        // Subclass recycler views obtain their layout manager here through onCreateLayoutManager;
        // the divider height is passed negated.
        return new LinearLayoutManagerWithSmoothScroller(getContext(), -ResourceUtils.getDimen(R.dimen.list_msg_divider_height));
    }
}
