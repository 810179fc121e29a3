/*
 * Hosts two SearchFragment pages, topics and messages, behind tabs, reusing the search-history
 * layout, and sends a query to the page of the chosen tab. searchInTab selects the tab, stores the
 * query and posts the search onto that page's fragment. From then on, selecting a tab reruns the
 * stored query on that page. When its view is destroyed, it posts the current index as a
 * SearchTabEvent, which SearchHistoryFragment uses to show the same tab.
 */
package com.weltatix.jike.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;

import com.weltatix.jike.R;
import com.weltatix.jike.event.search.SearchTabEvent;
import com.weltatix.jike.ui.activity.SearchActivity;
import com.weltatix.jike.ui.adapter.TabPagerAdapter;
import com.weltatix.jike.ui.fragment.base.BaseFragment;
import com.weltatix.jike.view.widget.JikeViewPager;
import com.weltatix.jike.global.EventBusHelper;

public class SearchResultFragment extends BaseFragment {
    @Bind(R.id.search_tab)
    TabLayout mTabLayout;
    @Bind(R.id.search_viewPager)
    JikeViewPager mViewPager;

    private TabPagerAdapter<SearchFragment> pagerAdapter;
    /**
     * The last query sent; while it is non-empty, tab selections repeat the search on the new
     * page.
     */
    private String query;

    @Override
    public View createView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_search_history, null);
        return view;
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        // Unlike the history screen, setup runs on every view creation, building a new adapter and
        // adding tabs to the fresh strip.
        setupPager(savedInstanceState);
        setupTabs();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (pagerAdapter != null && pagerAdapter.canSaveState()) {
            pagerAdapter.saveFragments(outState);
        }
    }

    private void setupPager(Bundle savedInstanceState) {
        pagerAdapter = new TabPagerAdapter<>(getChildFragmentManager());
        if (savedInstanceState != null) {
            pagerAdapter.restoreState(savedInstanceState);
        }
        if (pagerAdapter.getCount() == 0) {
            SearchFragment topicFragment = new SearchFragment();
            SearchFragment messageFragment = new SearchFragment();
            Bundle bundleTopic = new Bundle();
            Bundle bundleMessage = new Bundle();
            bundleTopic.putString("type", "type_topic");
            bundleMessage.putString("type", "type_message");
            topicFragment.setArguments(bundleTopic);
            messageFragment.setArguments(bundleMessage);
            pagerAdapter.addFragment(topicFragment, getString(R.string.tab_topic_simple));
            pagerAdapter.addFragment(messageFragment, getString(R.string.tab_message_simple));
        }
        mViewPager.setAdapter(pagerAdapter);
    }

    private void setupTabs() {
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.tab_topic_simple));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.tab_message_simple));
        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mViewPager.setCurrentItem(tab.getPosition(), true);
                // For example, after searchInTab("x", 0), selecting tab 1 runs the search for "x"
                // on the message page.
                if (!TextUtils.isEmpty(query)) {
                    searchInTab(query, tab.getPosition());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // do nothing
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // do nothing
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The tab is selected only when it differs; the hint is the topic hint for page 0
                // and the message hint otherwise, and the cast requires the host to be a
                // SearchActivity.
                if (position != mTabLayout.getSelectedTabPosition()) {
                    mTabLayout.getTabAt(position).select();
                }
                ((SearchActivity) getActivity()).setQueryHint(getString(position == 0 ? R.string.search_hint_topic : R.string.search_hint_message));
            }
        });
    }

    public void searchInTab(String query, int position) {
        if (position != mTabLayout.getSelectedTabPosition()) {
            mTabLayout.getTabAt(position).select();
        }
        this.query = query;
        // The fragment is fetched now, but the search is posted so it runs after the tab and page
        // change are handled.
        SearchFragment fragment = pagerAdapter.getFragment(position);
        mViewPager.post(() -> searchOnFragment(fragment, query));
    }

    static void searchOnFragment(SearchFragment fragment, String query) {
        // SearchFragment.search ignores the call when that fragment is not attached.
        fragment.search(query);
    }

    public int getCurrentTabPosition() {
        // Returns -1 when no pager is bound.
        return mViewPager == null ? -1 : mViewPager.getCurrentItem();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        query = null;
        // The current index, 0 for topics and 1 for messages, goes out on the event bus so
        // SearchHistoryFragment can move its pager to the same tab.
        EventBusHelper.post(new SearchTabEvent(mViewPager.getCurrentItem()));
    }
}
