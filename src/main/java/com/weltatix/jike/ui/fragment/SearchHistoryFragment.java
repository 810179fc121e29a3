/*
 * Hosts two search-history lists, topics and messages, in a pager with a matching tab strip.
 * initViews builds the pager adapter, restoring its child fragments from saved state when any
 * exist, then adds the two tabs and keeps tab and page selection in step both ways. The fragment
 * is registered on the event bus from onCreate to onDestroy, and a SearchTabEvent moves the pager
 * to the posted index. Each page change also sets the host activity's search hint for the selected
 * type.
 */
package com.weltatix.jike.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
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

import org.greenrobot.eventbus.Subscribe;

public class SearchHistoryFragment extends BaseFragment {
    @Bind(R.id.search_tab)
    TabLayout mTabLayout;
    @Bind(R.id.search_viewPager)
    JikeViewPager mViewPager;

    /**
     * Kept on the fragment instance, so it can outlive a recreated view; initViews checks it
     * before building again.
     */
    private TabPagerAdapter<SearchHistoryListFragment> pagerAdapter;

    @Override
    public View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_search_history, null);
    }

    @Override
    protected boolean shouldTrackPage() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusHelper.register(this);
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        // Setup runs when no adapter exists yet or the tab strip has no tabs, as with a freshly
        // inflated view, so tabs are not added twice to the same strip.
        if (pagerAdapter == null || mTabLayout.getTabCount() == 0) {
            setupPager(savedInstanceState);
            setupTabs();
            // A "type_message" argument opens the second page; posting delays the switch until
            // after this setup pass.
            if ("type_message".equals(getArguments().getString("type"))) {
                mViewPager.post(this::selectMessageTab);
            }
        }
    }

    final void selectMessageTab() {
        // Index 1 is the message list, added second in setupPager.
        mViewPager.setCurrentItem(1, true);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Child fragments are written to the bundle only when the adapter reports it can save
        // them.
        if (pagerAdapter != null && pagerAdapter.canSaveState()) {
            pagerAdapter.saveFragments(outState);
        }
    }

    private void setupPager(Bundle savedInstanceState) {
        pagerAdapter = new TabPagerAdapter<>(getChildFragmentManager());
        if (savedInstanceState != null) {
            // restoreState may refill the adapter with the fragments saved earlier, so the count
            // check below creates new lists only when nothing came back.
            pagerAdapter.restoreState(savedInstanceState);
        }
        if (pagerAdapter.getCount() == 0) {
            SearchHistoryListFragment topicFragment = new SearchHistoryListFragment();
            SearchHistoryListFragment repostFragment = new SearchHistoryListFragment();
            Bundle bundle = new Bundle();
            Bundle bundle1 = new Bundle();
            bundle.putString("type", "type_topic");
            bundle1.putString("type", "type_message");
            topicFragment.setArguments(bundle);
            repostFragment.setArguments(bundle1);
            // The order of addFragment fixes page indices, 0 for topics and 1 for messages,
            // matching the tabs and the hint choice.
            pagerAdapter.addFragment(topicFragment, getString(R.string.tab_topic_simple));
            pagerAdapter.addFragment(repostFragment, getString(R.string.tab_message_simple));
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
                // The tab is selected only when it differs, so a page change started by a tab does
                // not select that tab again.
                if (position != mTabLayout.getSelectedTabPosition()) {
                    mTabLayout.getTabAt(position).select();
                }
                // getString and getActivity need an attached fragment; the hint is the topic hint
                // for page 0 and the message hint for any other page, and the cast requires the
                // host to be a SearchActivity.
                if (isAdded()) {
                    ((SearchActivity) getActivity()).setQueryHint(getString(position == 0 ? R.string.search_hint_topic : R.string.search_hint_message));
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    public int getCurrentTabPosition() {
        // Returns -1 when no pager is bound.
        return mViewPager == null ? -1 : mViewPager.getCurrentItem();
    }

    @Subscribe
    public void onEvent(SearchTabEvent event) {
        // Ignored when the pager is gone or already on that index; otherwise the change is posted
        // to the pager's queue.
        if (mViewPager == null || event.position == mViewPager.getCurrentItem()) {
            return;
        }
        mViewPager.post(() -> scrollToTab(event));
    }

    private void scrollToTab(SearchTabEvent event) {
        mViewPager.setCurrentItem(event.position, true);
    }
}
