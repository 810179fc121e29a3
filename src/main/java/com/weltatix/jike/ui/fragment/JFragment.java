/*
 * Base fragment that ties its host JActivity, list visibility and analytics together. onCreateView
 * lets the subclass build and fill the content, then tags page names and hides the recycler.
 * onResume, onPause, onVisibilityChanged and setVisibleToUser then show or hide the recycler and
 * record page views as visibility changes. A lazy first load is triggered at most once per attach,
 * when the fragment is user-visible while resumed. Page names come from Analytics and fall back to
 * the host activity when inheritsParentPage holds.
 */
package com.weltatix.jike.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.weltatix.jike.R;
import com.weltatix.jike.library.mod_scaffold.CoreActivity;
import com.weltatix.jike.core.CoreFragment;
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerCallbacks.ListEvent;
import com.weltatix.jike.global.PageTrackable;
import com.weltatix.jike.model.api.Analytics;
import com.weltatix.jike.ui.adapter.JAdapter;
import com.weltatix.jike.ui.activity.JActivity;
import com.weltatix.jike.ui.page.PageInfoProvider;
import com.weltatix.jike.ui.page.PageUtils;
import com.weltatix.jike.view.JRecyclerView;
import com.sensorsdata.analytics.android.sdk.SensorsDataTrackFragmentAppViewScreen;

import java.util.Map;

@SensorsDataTrackFragmentAppViewScreen
public abstract class JFragment extends CoreFragment implements PageTrackable, PageInfoProvider {

    protected JRecyclerView recyclerView;
    protected JAdapter adapter;
    protected View rootView;
    /**
     * Set by triggerFirstLoad whether or not onFirstLoad actually runs; reset in onDetach.
     */
    private boolean hasLoaded = false;
    /**
     * Whether the parent of this fragment is visible to the user
     */
    protected boolean parentVisibleToUser = true;

    @Override
    public CoreActivity getCoreActivity() {
        return getJActivity();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host can pass parentVisibleToUser=false in the arguments to start hidden; a missing
        // key means visible.
        consumeArguments(args -> parentVisibleToUser = args.getBoolean("parentVisibleToUser", true));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View contentView = createContentView(inflater, container);
        // Binding happens before onViewReady so bound fields are usable there.
        ButterKnife.bind(this, contentView);
        rootView = contentView;
        onViewReady(contentView, savedInstanceState);
        // Tags are set after onViewReady, so subclass setup is done before names are read.
        rootView.setTag(R.id.source_page_name, getSourcePageName());
        rootView.setTag(R.id.current_page_name, getCurrentPageName());
        // The recycler starts hidden; onResume or updateVisibility turns it on.
        if (recyclerView != null) {
            recyclerView.setVisibleToUser(false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // rootView is kept in a field, so it is detached from its old parent when the view is
        // destroyed.
        if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    public abstract View createContentView(LayoutInflater inflater, ViewGroup container);

    public abstract void onViewReady(View rootView, Bundle savedInstanceState);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment reads its host's intent.
        Intent intent = getActivity().getIntent();
        onIntentReceived(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // With inheritsParentPage true (the default), each resume records a page view even when
        // isUserVisible is false.
        if (shouldTrackVisibility()) {
            Analytics.trackPageView(this);
            setRecyclerVisible(true);
        }
        if (isUserVisible()) {
            triggerFirstLoad();
        }
    }

    private boolean shouldTrackVisibility() {
        return inheritsParentPage() || isUserVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (shouldTrackVisibility()) {
            setRecyclerVisible(false);
        }
    }

    protected void setRecyclerVisible(boolean visible) {
        if (recyclerView != null) {
            recyclerView.setVisibleToUser(visible);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the flag lets a re-attached fragment run its first load again.
        hasLoaded = false;
    }

    public final JActivity getJActivity() {
        return (JActivity) super.getCoreActivity();
    }

    /**
     * Called on onCreate().
     */
    public void onIntentReceived(Intent intent) {
    }

    public final void refreshIfVisible() {
        // Only isAlive() is checked here, not visibility.
        if (isAlive()) {
            onRefresh();
        }
    }

    public final void loadMoreIfVisible() {
        if (isAlive()) {
            onLoadMore();
        }
    }

    public final void finishRefreshIfVisible(ListEvent event) {
        if (isAlive()) {
            finishRefresh(event);
        }
    }

    protected void onRefresh() {
    }

    protected void onLoadMore() {
        // By default, loading more does a full refresh.
        refreshIfVisible();
    }

    protected void finishRefresh(ListEvent event) {
        if (isAlive() && recyclerView != null) {
            recyclerView.scrollToTop();
            if (event != null) {
                event.onComplete(false);
            }
        }
    }

    /**
     * 是否继承父页面显示, 默认继承, 当前 fragment 页面的打点
     */
    protected boolean inheritsParentPage() {
        return true;
    }

    @Override
    protected void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        // Covers a fragment that becomes visible after it has already resumed.
        if (visible && isResumed()) {
            triggerFirstLoad();
        }
        // Only non-inheriting fragments track their own visibility here, and only after their
        // first load.
        if (!inheritsParentPage() && isLoaded()) {
            updateVisibility();
        }
    }

    /**
     * Indicate the visibility of parent
     */
    public void setVisibleToUser(boolean visibleToUser) {
        // Called by the parent; the fragment is visible only when both this flag and its own
        // visibility hold.
        parentVisibleToUser = visibleToUser;
        this.updateVisibility();
    }

    private void updateVisibility() {
        boolean visible = this.isUserVisible();
        if (visible) {
            Analytics.trackPageView(this);
        }
        setRecyclerVisible(visible);
    }

    @Override
    public boolean isUserVisible() {
        return parentVisibleToUser && super.isUserVisible();
    }

    @Override
    public String getPageId() {
        return null;
    }

    @Override
    public Map<String, Object> getPageProperties() {
        return null;
    }

    protected boolean shouldLoadOnFirstVisible() {
        return false;
    }

    private void triggerFirstLoad() {
        // Example: shouldLoadOnFirstVisible false gives hasLoaded true and no call, since
        // JListFragment already loaded in onViewReady; true gives one onFirstLoad call, and later
        // triggers do nothing.
        if (!isLoaded()) {
            hasLoaded = true;
            if (shouldLoadOnFirstVisible()) {
                onFirstLoad();
            }
        }
    }

    protected void onFirstLoad() {
    }

    protected boolean isLoaded() {
        return hasLoaded;
    }

    @Override
    public String getSourcePageName() {
        // An empty activity source name falls back to this fragment's current name.
        if (inheritsParentPage() && getJActivity() != null) {
            String sourcePageName = getJActivity().getSourcePageName();
            if (!TextUtils.isEmpty(sourcePageName)) {
                return sourcePageName;
            }
        }
        return getCurrentPageName();
    }

    protected PageInfoProvider getParentPageProvider() {
        return inheritsParentPage() ? getJActivity() : null;
    }

    @Override
    public String getCurrentPageName() {
        // An empty analytics name falls back to the host activity's name when inheriting, and
        // stays empty otherwise.
        String res = Analytics.getPageName(this);
        if (TextUtils.isEmpty(res)) {
            PageInfoProvider provider = getParentPageProvider();
            if (provider != null) {
                res = provider.getCurrentPageName();
            }
        }
        return res;
    }

    @Override
    public boolean isPageTrackingEnabled() {
        return PageUtils.isPageTrackingEnabled(this);
    }
}
