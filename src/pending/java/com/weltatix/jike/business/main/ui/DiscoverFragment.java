/*
 * Shows the discover screen: a search header, a scan button, a header of agents and a tabbed pager
 * of category pages inside a refreshable app bar. initView builds the three presenters and hooks
 * up the app bar, whose refresh listener runs refreshData. refreshData refreshes the header agents
 * and combines that with a category title load when needReloadCategories is set, or with a refresh
 * of the current page when it is not. A failed title load adds a retry view, and while that view
 * exists list events are not passed to the pages. Lifecycle callbacks go on to the header agents,
 * and the event bus registration lasts from onViewCreated to onDestroyView.
 */
package com.weltatix.jike.business.main.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.business.scan.ScanHelper;
import com.weltatix.jike.core.AppCore;
import com.weltatix.jike.core.functions.VoidResult;
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerViewEvents;
import com.weltatix.jike.core.util.AutoDisposeUtils;
import com.weltatix.jike.core.util.DisplayUtils;
import com.weltatix.jike.library.data.server.meta.category.CategoryTitle;
import com.weltatix.jike.event.ClearChatEvent;
import com.weltatix.jike.global.event.EventBusHelper;
import com.weltatix.jike.helper.EmptyStateViews;
import com.weltatix.jike.helper.ViewHelper;
import com.weltatix.jike.model.api.FeedApi;
import com.weltatix.jike.model.api.SimilarTopicApi;
import com.weltatix.jike.ui.fragment.JFragment;
import com.weltatix.jike.view.widget.appbarrefresh.RefreshAppBarLayout;

import org.greenrobot.eventbus.Subscribe;

import io.reactivex.Observable;

import java.util.List;

public class DiscoverFragment extends JFragment {

    @BindView(R.id.lay_search_container)
    View mLaySearchContainer;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.iv_scan)
    ImageView mIvScan;
    @BindView(R.id.toolbar_shadow)
    View mToolbarShadow;
    @BindView(R.id.lay_app_bar)
    RefreshAppBarLayout mAppbarLayout;
    @BindView(R.id.lay_header_container)
    ViewGroup mLayHeaderContainer;
    @BindView(R.id.tab_bottom_line)
    View mTabBottomLine;
    @BindView(R.id.lay_discover_container)
    ViewGroup mLayDiscoverContainer;

    /**
     * Null while no retry view is shown, which lets showEmptyView keep at most one and
     * hasEmptyView report it.
     */
    private View emptyView;
    private DiscoverPagePresenter pagePresenter;
    private DiscoverHeaderPresenter headerPresenter;
    private SearchHeaderPresenter searchHeaderPresenter;
    /**
     * Last applied expanded state, false at first, so updateHeaderState only acts on a change.
     */
    private boolean appBarExpanded;
    /**
     * Starts set, is set again by onTabReselected and is cleared by the next refreshData, so
     * category titles load on the first refresh and reload once per reselect.
     */
    private boolean needReloadCategories = true;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_discover, container, false);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        ViewHelper.adjustContainer(mLayDiscoverContainer);
        ViewHelper.adjustToolbar(mToolbar);
        searchHeaderPresenter = new SearchHeaderPresenter(view, getCoreActivity(), 1);
        // Passing this fragment lets the scan result come back to onActivityResult, where
        // ScanHelper.handleResult takes it.
        mIvScan.setOnClickListener(v -> ScanHelper.startScan(this, getCoreActivity()));
        // The null container means the header root is inflated without a parent, so it can be
        // added to mLayHeaderContainer below.
        headerPresenter = new DiscoverHeaderPresenter(getCoreActivity(), null);
        // No agents exist yet; the stored hint is what layoutAgents gives each agent it adds
        // later.
        headerPresenter.setUserVisibleHint(isVisibleToUser());
        mLayHeaderContainer.addView(headerPresenter.getRootView());
        // Kept hidden until category titles arrive in refreshData.
        headerPresenter.getRootView().setVisibility(View.GONE);
        pagePresenter = new DiscoverPagePresenter(getCoreActivity());
        pagePresenter.setup(view, getChildFragmentManager());

        // The listener ignores its arguments and re-reads isAppBarExpanded on every call;
        // updateHeaderState drops the calls that bring no change.
        mAppbarLayout.a((layout, verticalOffset) -> updateHeaderState(mAppbarLayout.isAppBarExpanded()));
        mAppbarLayout.setOnRefreshListener(this::refreshData);
    }

    private void refreshData() {
        FeedApi.notifyRefresh();
        // The header agents are refreshed on every call, whichever branch follows.
        Observable<? extends Object> source = headerPresenter.refreshAgents()
                .e(it -> VoidResult.INSTANCE);
        // Cleared before the request, so a failed load is not retried by later plain refreshes;
        // only another reselect or the empty view's retry retries it.
        if (needReloadCategories) {
            needReloadCategories = false;
            // Titles come from SimilarTopicApi; the lambda that reads the cached
            // discover_category_titles list throws on an empty list, so cached titles are passed
            // on only when there is at least one.
            source = source.a(SimilarTopicApi.listCategoryTitles()
                    .a(AutoDisposeUtils.transformer())
                    .d(data -> AppCore.cache()
                            .readList("discover_category_titles", CategoryTitle.class)
                            .b((List<CategoryTitle> categories) -> {
                                if (categories.isEmpty()) {
                                    throw new RuntimeException(data);
                                }

                                return Observable.b(categories);
                            })), (it, categories) -> {
                // Only this branch shows the header, so it stays hidden until a title list has
                // been obtained once.
                pagePresenter.updateCategories(categories);
                headerPresenter.getRootView()
                        .setVisibility(View.VISIBLE);
                return VoidResult.INSTANCE;
            }).a(err -> showEmptyView());
        } else {
            // The pair keeps the page's value; observeEmitter also starts a refresh of the current
            // page.
            source = source.a(pagePresenter.observeEmitter(), (it1, it2) -> it2);
        }
        // collapseRefresh is attached to the combined source, so the refresh header is collapsed
        // from this chain and not from the header or page code.
        source.d(() -> mAppbarLayout.collapseRefresh())
                .a(autoDispose())
                .a();
    }

    /**
     * Updates the app bar elevation, the toolbar shadow and the tab bottom line
     * when the expanded state of the app bar changes.
     */
    private void updateHeaderState(boolean appBarExpanded) {
        // Example: a first call with false matches the initial field and does nothing; a later
        // true sets 4dp, converted to pixels, on the app bar and hides the shadow and the tab
        // line, and a following false sets 0 and shows them again.
        if (this.appBarExpanded != appBarExpanded) {
            ViewCompat.a(mAppbarLayout, appBarExpanded ? DisplayUtils.dp2px(4.0F) : 0);
            mToolbarShadow.setVisibility(appBarExpanded ? View.GONE : View.VISIBLE);
            mTabBottomLine.setVisibility(appBarExpanded ? View.GONE : View.VISIBLE);
            this.appBarExpanded = appBarExpanded;
        }
    }

    private void showEmptyView() {
        if (emptyView == null) {
            // The retry removes the view first and sets needReloadCategories before refresh, so
            // the next refreshData loads the titles again.
            emptyView = EmptyStateViews.create(mLayDiscoverContainer, () -> {
                hideEmptyView();
                needReloadCategories = true;
                refresh();
            });
            mLayDiscoverContainer.addView(emptyView);
        }
    }

    private void hideEmptyView() {
        if (emptyView != null) {
            mLayDiscoverContainer.removeView(emptyView);
            // Cleared so that showEmptyView can create a new view if a retry fails again.
            emptyView = null;
        }
    }

    private boolean hasEmptyView() {
        return emptyView != null;
    }

    @Override
    protected void onFirstVisible() {
        refresh();
    }

    @Override
    protected void onTabReselected() {
        needReloadCategories = true;
        mAppbarLayout.expandRefresh();
    }

    @Override
    protected void onListEvent(RecyclerViewEvents.ListEvent event) {
        // While the retry view is up, list events are dropped and the pages are not touched.
        if (!hasEmptyView()) {
            // show the app bar again before forwarding the event to the pages
            if (mAppbarLayout.isRefreshHidden()) {
                mAppbarLayout.expandRefresh();
            } else {
                mAppbarLayout.setExpanded(true);
            }
            pagePresenter.handleListEvent(event);
        }
    }

    /**
     * Forwards the visibility to the agents of the header.
     */
    @Override
    protected void onUserVisibleChanged(boolean isVisibleToUser) {
        super.onUserVisibleChanged(isVisibleToUser);
        headerPresenter.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    protected boolean isSwipeRefreshEnabled() {
        return true;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with unregister in onDestroyView, so ClearChatEvent is only received while the
        // view exists.
        EventBusHelper.register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume, pause, stop and view destruction are each passed on to the header agents.
        headerPresenter.resumeAgents();
    }

    @Override
    public void onPause() {
        super.onPause();
        headerPresenter.pauseAgents();
    }

    @Override
    public void onStop() {
        super.onStop();
        headerPresenter.stopAgents();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusHelper.unregister(this);
        headerPresenter.destroyAgents();
        // The agents and the search header are torn down with the view, not with the fragment.
        searchHeaderPresenter.destroy();
    }

    @Subscribe
    public void onEvent(ClearChatEvent e) {
        // Only events flagged shouldRefresh cause a reload.
        if (e.shouldRefresh) {
            refresh();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The callback receives the scanned string and opens it for the current page.
        ScanHelper.handleResult(requestCode, resultCode, data, str -> ScanHelper.openResult(str, getCoreActivity(), getPage()));
    }
}
