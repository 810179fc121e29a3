package com.weltatix.jike.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import org.greenrobot.eventbus.Subscribe;

import com.weltatix.jike.R;
import com.weltatix.jike.business.push.PushBadgeHelper;
import com.weltatix.jike.event.RefreshEvent;
import com.weltatix.jike.event.message.ReadEvent;
import com.weltatix.jike.event.message.UnreadCountEvent;
import com.weltatix.jike.global.EventBusHelper;
import com.weltatix.jike.global.SearchNavigator;
import com.weltatix.jike.lib.config.ListConfig;
import com.weltatix.jike.lib.util.MessageCache;
import com.weltatix.jike.lib.util.LifecycleUtil;
import com.weltatix.jike.lib.rx.ErrorSubscriber;
import com.weltatix.jike.lib.framework.BaseViewHolder;
import com.weltatix.jike.model.api.HomeTabTracker;
import com.weltatix.jike.model.api.MessageApi;
import com.weltatix.jike.model.bean.MessageBean;
import com.weltatix.jike.model.bean.option.SearchOptionBean;
import com.weltatix.jike.view.JikeRefreshLayout;
import com.weltatix.jike.view.MessageListView;
import com.weltatix.jike.view.holder.message.MessageViewHolder;
import com.weltatix.jike.view.holder.message.TopicMessageViewHolder;
import com.weltatix.jike.view.widget.PopularEntryLayout;
import com.weltatix.jike.ui.adapter.BaseMessageAdapter;
import com.weltatix.jike.ui.adapter.SimpleMessageAdapter;
import com.weltatix.jike.ui.fragment.base.BaseFragment;

import java.util.Iterator;
import java.util.List;

/**
 * Message box tab. A ReadEvent sets needsRefresh, which the next visible resume or visibility
 * change consumes. While resumed, the newest message is marked read every 15 seconds.
 */
public class MessageFragment extends BaseFragment {

    protected JikeRefreshLayout refreshLayout;
    PopularEntryLayout popularEntryLayout;
    @BindView
    ViewGroup mContainer;
    @BindView
    Toolbar mToolBar;
    boolean hasUnread = false;
    boolean needsRefresh = false;

    // polls the unread count while the fragment is resumed
    private Runnable refreshRunnable = this::markLatestMessageRead;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_message, container, false);
    }

    @Override
    protected boolean hasBottomPadding() {
        return false;
    }

    @Override
    public void setupView(View view, Bundle savedInstanceState) {
        // The adapter is built before it is set on the list. The refresh layout wraps the list
        // before it joins the container and gets refreshed.
        refreshLayout = createRefreshLayout();
        listView = createListView();
        messageAdapter = createMessageAdapter();
        listView.setAdapter(messageAdapter);
        refreshLayout.setRecyclerView(listView);
        mContainer.addView(refreshLayout);
        refreshLayout.refresh();
        setupToolbar();
    }

    private void setupToolbar() {
        mToolBar.inflateMenu(R.menu.search);
        mToolBar.setOnMenuItemClickListener(this::handleMenuItem);
        mToolBar.setOnClickListener(this::onToolbarClicked);
        TextView txtTitle = new TextView(this.hostContext());
        txtTitle.setText("消息盒子");
        // -2 is WRAP_CONTENT and gravity 17 is CENTER, so the title sits centred in the toolbar.
        Toolbar.LayoutParams lp = new Toolbar.LayoutParams(-2, -2);
        lp.gravity = 17;
        txtTitle.setTextAppearance(hostContext(), R.style.Base_TextAppearance_Widget_AppCompat_Toolbar_Title);
        mToolBar.addView(txtTitle, lp);
    }

    private boolean handleMenuItem(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.menu_search:
                HomeTabTracker.track("home_tab_message");
                SearchNavigator.open(this.getContext(), SearchOptionBean.createBuilder(SearchOptionBean.Type.MESSAGE).build());
                return true;
            default:
                return false;
        }
    }

    private void onToolbarClicked(View view) {
        this.addScrollListener((RecyclerView.OnScrollListener) null);
    }

    @Override
    public void refresh() {
        if (this.refreshLayout != null) {
            this.refreshLayout.getRecyclerView().addScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    if (newState == 0 && !recyclerView.canScrollVertically(-1)) {
                        refreshLayout.refresh();
                    }

                }
            });
        }

    }

    @Override
    protected boolean isRefreshable() {
        return true;
    }

    protected JikeRefreshLayout createRefreshLayout() {
        return new JikeRefreshLayout<MessageBean>(getContext()) {
            @Override
            protected void onRefresh() {
                // Each refresh clears the unread flag, the badge and the posted unread count
                // before the popular entry reloads.
                hasUnread = false;
                PushBadgeHelper.updateBadge(getContext(), -1);
                EventBusHelper.getBus().post(new UnreadCountEvent(0));
                if (popularEntryLayout != null) {
                    popularEntryLayout.loadMessage();
                }
            }

            @Override
            protected void onDataLoaded() {
                this.locateTargetMessage();
            }

            // Runs only while visible. The "id" argument is removed once read, so later loads do
            // not scroll again. Only the first matching bean is used.
            private void locateTargetMessage() {
                if (MessageFragment.this.isUserVisible()) {
                    String id = MessageFragment.this.arguments().getString("id");
                    if (!TextUtils.isEmpty(id)) {
                        MessageFragment.this.arguments().remove("id");
                        Iterator iterator = getRecyclerView().getAdapter().getData().iterator();

                        MessageBean bean;
                        while (iterator.hasNext()) {
                            bean = (MessageBean) iterator.next();
                            if (id.equals(bean.id)) {
                                final MessageBean bean2 = bean;
                                int position = getRecyclerView().getAdapter().indexOf(bean);
                                if (position >= 0) {
                                    boolean hasDivider = false;
                                    if (getRecyclerView().getAdapter().hasHeader() && position == 1) {
                                        hasDivider = true;
                                    }

                                    // a target right behind the header scrolls to the top instead
                                    getRecyclerView().scrollTo(hasDivider ? 0 : position, new RecyclerView.OnScrollListener() {
                                        @Override
                                        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                                            // When the scroll settles, the listener removes itself
                                            // and the bean is flagged. Its index is looked up
                                            // again rather than reusing position before its row is
                                            // rebound.
                                            if (newState == 0) {
                                                recyclerView.removeOnScrollListener(this);
                                                bean2.pendingLocate = true;
                                                getRecyclerView().getAdapter().notifyItemUpdated(getRecyclerView().getAdapter().indexOf(bean2));
                                            }

                                        }
                                    });
                                }
                                break;
                            }
                        }

                    }
                }
            }
        };
    }

    protected MessageListView createListView() {
        return new MessageListView<MessageBean>(getContext()) {
            @Override
            protected rx.c_2<List<MessageBean>> fetchPage(int page) {
                return MessageApi.getMessages(page);
            }

            @Override
            protected rx.c_2<List<MessageBean>> fetchCache(int page) {
                return MessageCache.getList("home_messages", MessageBean.class);
            }
        };
    }

    protected BaseMessageAdapter createMessageAdapter() {
        // Created before the adapter so addHeaders can wrap it as header 0. onRefresh reads it
        // too.
        this.popularEntryLayout = new PopularEntryLayout(this.getContext());
        return new SimpleMessageAdapter(R.layout.list_item_topic_message) {
            @Override
            protected MessageViewHolder createViewHolder(ViewGroup parent) {
                return new TopicMessageViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false), this);
            }

            @Override
            protected BaseViewHolder onCreateViewHolder(ViewGroup parent) {
                return this.createViewHolder(parent);
            }

            @Subscribe
            public void onEvent(ReadEvent event) {
                MessageFragment.this.needsRefresh = true;
            }

            @Override
            protected boolean isLoadMoreEnabled() {
                return false;
            }

            @Override
            public void addHeaders() {
                // Slot 0 holds the popular entry and is added once. The guide goes into slot 1
                // only while "need_tab2_guide" is true (default true) and the slot is empty.
                if (!this.hasHeader()) {
                    this.addHeader(new MessageViewHolder(MessageFragment.this.popularEntryLayout, this));
                }

                if (MessageCache.getPrefs().getBoolean("need_tab2_guide", Boolean.valueOf(true)).booleanValue() && !this.hasHeaderAt(1)) {
                    View v = LayoutInflater.from(MessageFragment.this.getContext()).inflate(R.layout.layout_tab2_guide, this.parent, false);
                    com.c.a.b.a_2.c(v.findViewById(R.id.btn_hide)).b(this::onTabGuideDismissed).b(new ErrorSubscriber());
                    this.addHeaderAt(1, new MessageViewHolder(v, this));
                }

                super.addHeaders();
            }

            // Storing false keeps the guide from returning on later addHeaders calls. The slot 1
            // header is then dropped and the list redrawn.
            private void onTabGuideDismissed(Void aVoid) {
                MessageCache.getPrefs().putBoolean("need_tab2_guide", Boolean.valueOf(false));
                this.removeHeaderAt(1);
                this.notifyDataUpdated();
            }
        };
    }

    @Subscribe
    public void onEvent(RefreshEvent event) {
        this.refresh();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusHelper.register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // needsRefresh is cleared only when visible. Otherwise it stays set for setUserVisibleHint
        // to handle.
        if (this.isUserVisible() && this.needsRefresh) {
            this.needsRefresh = false;
            this.listView.reload();
        }

        // Polling restarts on every resume and stops in onPause.
        this.scheduleRefresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.removeRefreshCallback(this.refreshRunnable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
        if (this.messageAdapter != null) {
            // Saves the first min(getMaxCount(), maxCacheSize()) items for fetchCache. For
            // example, limits 100 and 50 keep 50.
            MessageCache.put("home_messages", this.messageAdapter.getData().subList(0, Math.min(this.messageAdapter.getMaxCount(), ListConfig.maxCacheSize())));
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (this.isUserVisible() && this.needsRefresh) {
            this.needsRefresh = false;
            this.refresh();
        }

    }

    private void scheduleRefresh() {
        // Removing first leaves at most one pending callback, so repeated resumes do not stack
        // polls.
        this.removeRefreshCallback(this.refreshRunnable);
        this.postRefreshDelayed(this.refreshRunnable, 15000L);
    }

    final void markLatestMessageRead() {
        // Skipped when the list is empty or unread messages are already known. Otherwise item 0 is
        // marked read and the returned count updates hasUnread. The result is bound to the
        // fragment lifecycle.
        if (!this.listView.getAdapter().isDataEmpty() && !this.hasUnread) {
            MessageApi.markRead(((MessageBean) this.messageAdapter.getItem(0)).messageId).a(LifecycleUtil.bind(this.lifecycleEvent())).b(this::updateUnreadCount).b(new ErrorSubscriber());
        }

        // Reschedules itself either way, so polling continues until onPause removes the callback.
        this.scheduleRefresh();
    }

    private void updateUnreadCount(Integer count) {
        // A positive count stops further markRead calls until a refresh clears hasUnread. Zero is
        // not posted, since onRefresh already posts 0.
        this.hasUnread = count.intValue() > 0;
        if (count.intValue() > 0) {
            EventBusHelper.getBus().post(new UnreadCountEvent(count));
        }

    }
}
