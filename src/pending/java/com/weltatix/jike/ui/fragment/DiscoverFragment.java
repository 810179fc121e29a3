/*
 * Builds the discover tab: a toolbar and a topic list whose header comes from
 * DiscoverHeaderPresenter. The toolbar has a title that opens the newsletter, a centred icon and a
 * search menu. Pages come from TopicApi. requestCache serves the list saved under "home_topics",
 * which onStop overwrites with up to one page of current data. Lifecycle calls, visibility changes
 * and refresh start and end go on to the header presenter, and a HomeRefreshEvent from the event
 * bus scrolls to the top and refreshes.
 */
package com.weltatix.jike.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.business.player.PlayerManager;
import com.weltatix.jike.event.HomeRefreshEvent;
import com.weltatix.jike.global.EventBusHelper;
import com.weltatix.jike.global.Router;
import com.weltatix.jike.lib.config.ApiHost;
import com.weltatix.jike.lib.framework.BaseViewHolder;
import com.weltatix.jike.lib.rx.EmptySubscriber;
import com.weltatix.jike.lib.util.DimensionUtils;
import com.weltatix.jike.lib.util.LocalCache;
import com.weltatix.jike.model.api.EventTracker;
import com.weltatix.jike.model.api.TopicApi;
import com.weltatix.jike.model.bean.TopicBean;
import com.weltatix.jike.model.bean.option.SearchOptionBean;
import com.weltatix.jike.model.bean.option.TopicOptionBean;
import com.weltatix.jike.ui.adapter.BaseListAdapter;
import com.weltatix.jike.ui.adapter.TopicAdapter;
import com.weltatix.jike.ui.presenter.DiscoverHeaderPresenter;
import com.weltatix.jike.ui.presenter.MediaPlayerPresenter;
import com.weltatix.jike.util.ScreenUtils;
import com.weltatix.jike.view.BaseRecyclerView;
import com.weltatix.jike.view.JikeRefreshLayout;
import com.weltatix.jike.view.holder.topic.BaseTopicViewHolder;
import com.weltatix.jike.view.holder.topic.HomeTopicViewHolder;
import com.weltatix.jike.view.holder.topic.TopicViewHolder;

import org.greenrobot.eventbus.Subscribe;

import java.util.List;

public class DiscoverFragment extends JikeListFragment {

    /**
     * Created in initPresenters; every forwarding call checks it for null, so callbacks that come
     * before initView are skipped.
     */
    DiscoverHeaderPresenter headerPresenter;
    /**
     * Plays media inside the header's container; destroyed in onDestroy.
     */
    private MediaPlayerPresenter playerPresenter;

    @Override
    protected boolean useViewBinding() {
        return true;
    }

    @BindView
    Toolbar mToolBar;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.layout_container_with_action_bar, container, false);
    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        // The superclass setup runs first: initToolbar uses the bound mToolBar, and initPresenters
        // reads listView and listAdapter.
        super.initView(rootView, savedInstanceState);
        initToolbar();
        initPresenters();
    }

    @Override
    protected boolean showDivider() {
        return false;
    }

    @Override
    protected JikeRefreshLayout createRefreshLayout() {
        return new JikeRefreshLayout<TopicBean>(getContext()) {
            @Override
            protected void onPullRefresh(boolean byUser) {
                if (byUser) {
                    EventTracker.trackEvent("TAB1_REFRESH", "pull");
                }
            }

            @Override
            protected void onRefreshStart() {
                if (headerPresenter != null) {
                    headerPresenter.resumeAgents();
                }
            }

            @Override
            protected void onRefreshEnd() {
                if (headerPresenter != null) {
                    headerPresenter.onListRefreshEnd();
                }
            }
        };
    }

    @Override
    protected BaseRecyclerView createRecyclerView() {
        return new BaseRecyclerView<TopicBean>(getContext()) {
            @Override
            protected rx.l<List<TopicBean>> requestData(int offset) {
                // skip is offset plus 4, so a request at offset 0 skips 4 topics and one at offset
                // 20 skips 24.
                TopicOptionBean option = TopicOptionBean.createBuilder().skip(offset + 4)
                        .ref("NEW_TOPIC_MORE").build();
                return TopicApi.listTopics(option);
            }

            // skip is not used here; this always returns the whole list that onStop last saved.
            @Override
            protected rx.l<List<TopicBean>> requestCache(int skip) {
                // 返回本地使用过的缓存
                return LocalCache.load("home_topics", TopicBean.class);
            }
        };
    }

    @Override
    protected BaseListAdapter createAdapter() {
        return new TopicAdapter(R.layout.list_item_topic) {
            @Override
            protected BaseViewHolder createItemViewHolder(ViewGroup parent) {
                return createTopicViewHolder(parent);
            }

            @Override
            protected BaseTopicViewHolder createTopicHolder(ViewGroup container) {
                return createTopicViewHolder(container);
            }

            protected TopicViewHolder createTopicViewHolder(ViewGroup container) {
                return new HomeTopicViewHolder(LayoutInflater.from(container.getContext()).inflate(layoutResId, container, false), this);
            }

            // No footer row is added below the topics.
            @Override
            protected boolean showFooter() {
                return false;
            }
        };
    }

    private TopicAdapter getTopicAdapter() {
        return (TopicAdapter) listAdapter;
    }

    private void initPresenters() {
        // Order matters: the header presenter needs listView, the player presenter needs the
        // header's container, and the adapter header needs the header's root view.
        headerPresenter = new DiscoverHeaderPresenter(getHostActivity(), listView);
        headerPresenter.inflateView(getContentView());
        playerPresenter = new MediaPlayerPresenter(headerPresenter.getLayContainer(), PlayerManager.getInstance(getContext()));
        // The header view is wrapped in a plain TopicViewHolder so the adapter can hold it as a
        // header.
        getTopicAdapter().addHeader(new TopicViewHolder(headerPresenter.getRootView2(), getTopicAdapter()));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (headerPresenter != null) {
            // Lets the header know when the tab becomes visible or hidden.
            headerPresenter.setUserVisible(isVisibleToUser);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy; onEvent receives HomeRefreshEvent only while
        // registered.
        EventBusHelper.register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (headerPresenter != null) {
            headerPresenter.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (headerPresenter != null) {
            headerPresenter.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (headerPresenter != null) {
            headerPresenter.onStop();
        }
        // 缓存列表
        if (listAdapter != null) {
            // Keeps at most one page: with 50 items and a page size of 20, subList(0, 20) keeps
            // the first 20; with 5 items it keeps all 5.
            List cached = listAdapter.getData().subList(0, Math.min(listAdapter.getDataCount(), ApiHost.getPageSize()));
            LocalCache.save("home_topics", cached);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters first, so no HomeRefreshEvent reaches the fragment while its presenters are
        // torn down.
        EventBusHelper.unregister(this);
        if (headerPresenter != null) {
            headerPresenter.onDestroy();
        }
        if (playerPresenter != null) {
            playerPresenter.destroy();
        }
    }

    private void initToolbar() {
        addTitleView();

        mToolBar.inflateMenu(R.menu.search);
        // Menu clicks go to handleMenuItem, and a click on the toolbar itself goes to
        // onToolbarClick.
        mToolBar.setOnMenuItemClickListener(this::handleMenuItem);
        mToolBar.setOnClickListener(this::onToolbarClick);

        // 在居中添加一个jike小图标
        ImageView jikeIcon = new ImageView(getHostActivity());
        jikeIcon.setImageResource(R.drawable.home_title);
        Toolbar.LayoutParams iconParams = new Toolbar.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        iconParams.gravity = Gravity.CENTER;
        mToolBar.addView(jikeIcon, iconParams);
    }

    private boolean handleMenuItem(MenuItem item) {
        // Only the search item is consumed; returning false leaves other items unhandled.
        switch (item.getItemId()) {
            case R.id.menu_search:
                EventTracker.trackSearchEntry("home_tab_discovery");
                Router.startSearch(getContext(), SearchOptionBean.createBuilder(SearchOptionBean.Type.TOPIC).build());
                return true;
            default:
                return false;
        }
    }

    private void onToolbarClick(View v) {
        // Passes no listener, so the list only scrolls and no refresh follows.
        scrollToTop((RecyclerView.OnScrollListener) null);
    }

    private void addTitleView() {
        LinearLayout titleLayout = new LinearLayout(getHostActivity());
        // 10dp of horizontal padding on each side of the title block.
        int padding = DimensionUtils.dp2px(10f);
        titleLayout.setPadding(padding, 0, padding, 0);
        titleLayout.setGravity(Gravity.CENTER);

        TextView title = new TextView(getHostActivity());
        title.setText("小报");
        title.setTextColor(Color.BLACK);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        title.setGravity(Gravity.CENTER);
        int padding1 = DimensionUtils.dp2px(5f);
        title.setPadding(padding1, padding1, padding1, padding1);
        titleLayout.addView(title);
        ScreenUtils.adaptTextSize(title);

        Toolbar.LayoutParams layoutParams = new Toolbar.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Clearing the content insets lets the title layout start at the toolbar's edge.
        mToolBar.setContentInsetsAbsolute(0, 0);
        mToolBar.addView(titleLayout, layoutParams);
        com.c.a.b.a_2.c(titleLayout).b(this::onHomeClick).b(new EmptySubscriber<>());
    }

    /**
     * Takes Void to match the handler passed in addTitleView; tracks the entry, then opens the
     * newsletter screen.
     */
    private void onHomeClick(Void aVoid) {
        EventTracker.trackNewsletterEntry("home");
        Router.startNewsletter(getHostActivity());
    }

    @Subscribe
    public void onEvent(HomeRefreshEvent event){
        scrollToTopAndRefresh();
    }
}
