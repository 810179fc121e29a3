/*
 * Hosts a two-page pager with a tab strip for topics and messages, and keeps the selected tab, the
 * current page and the toolbar menu in step. Pager listeners update the menu and the tab when the
 * page changes, and the tab listener moves the pager and clears a pending tip. The fragment stays
 * on the event bus for its whole life to refresh the current page, toggle the message badge and
 * show a tip. Menu items open the hot, category or search screens.
 */
package com.weltatix.jike.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;

import com.weltatix.jike.R;
import com.weltatix.jike.core.event.BadgeVisibleEvent;
import com.weltatix.jike.core.event.RefreshEvent;
import com.weltatix.jike.core.event.TipEvent;
import com.weltatix.jike.ui.adapter.TabPagerAdapter;
import com.weltatix.jike.ui.fragment.base.BaseFragment;
import com.weltatix.jike.util.IntentUtil;
import com.weltatix.jike.util.TipHelper;
import com.weltatix.jike.view.widget.JikeViewPager;
import com.weltatix.jikelib.framework.EventBus;

public class HomeFragment extends BaseFragment {
    @Bind(R.id.tab_layout)
    TabLayout mTabLayout;
    @Bind(R.id.real_tab_content)
    JikeViewPager mViewPager;

    private TabPagerAdapter pagerAdapter;
    private View badgeView;
    private Menu menu;


    @Override
    protected boolean shouldShowToolbar() {
        return true;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is paired with unregister in onDestroy, so the onEvent methods receive events only
        // while the fragment exists.
        EventBus.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().unregister(this);
    }

    @Override
    public View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_home, null);
    }

    @Override
    public void setupView(View parent, @Nullable Bundle savedInstanceState) {
        setupViewPager(savedInstanceState);
        setupTabs();
        setHasOptionsMenu(true);
    }

    private void setupViewPager(Bundle savedInstanceState) {
        pagerAdapter = new TabPagerAdapter<>(getChildFragmentManager());
        // Restore runs before the defaults are added, so the two pages are added only when nothing
        // was restored and are never doubled.
        if (savedInstanceState != null) {
            pagerAdapter.restoreState(savedInstanceState);
        }
        if (pagerAdapter.getCount() == 0) {
            pagerAdapter.addFragment(new TopicFragment(), getString(R.string.tab_topic));
            pagerAdapter.addFragment(new MessageFragment(), getString(R.string.tab_message));
        }

        mViewPager.setAdapter(pagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // menu stays null until onCreateOptionsMenu stores it, so early page changes skip
                // the update.
                if (menu != null) {
                    updateHotMenu(position);
                }
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // pagerAdapter is null until setupView has run.
        if (pagerAdapter != null && pagerAdapter.shouldSaveState()) {
            pagerAdapter.saveState(outState);
        }
    }

    private void setupTabs() {
        TabLayout.Tab tab1 = mTabLayout.newTab();
        mTabLayout.addTab(tab1);
        tab1.setCustomView(R.layout.tab_topic);

        View tab2View = LayoutInflater.from(getActivity()).inflate(R.layout.tab_message, null);
        // The badge view is kept so a BadgeVisibleEvent can show or hide it later.
        badgeView = tab2View.findViewById(R.id.iv_badge);
        TabLayout.Tab tab2 = mTabLayout.newTab();
        mTabLayout.addTab(tab2);
        tab2.setCustomView(tab2View);
        // The first added tab is already selected, so going to 1 and back to 0 gives tab 0 a real
        // selection change after both custom views are set. The listener is attached afterwards,
        // so this neither moves the pager nor dismisses the tip.
        selectTab(1);
        selectTab(0);
        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Dismisses the tip that the TipEvent handler shows under the same key.
                TipHelper.dismissTip("tip_tab_message");
                mViewPager.setCurrentItem(tab.getPosition(), true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                pagerAdapter.getFragment(tab.getPosition()).setupScrollListener();
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // This guard breaks the loop: a tab click moves the pager, and the pager's
                // callback then finds that tab already selected.
                if (position != mTabLayout.getSelectedTabPosition()) {
                    mTabLayout.getTabAt(position).select();
                }
            }
        });
    }

    public void selectTab(int index) {
        if (mTabLayout.getSelectedTabPosition() != index) {
            mTabLayout.getTabAt(index).select();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (isAdded()) {
            this.menu = menu;
            inflater.inflate(R.menu.home, menu);
            // Page 0 maps to 0 and every other page to 1. With no pager yet it falls back to 0.
            updateHotMenu(mViewPager != null && mViewPager.getCurrentItem() != 0 ? 1 : 0);
        }
    }

    // the hot menu is shown on every page but the first, the category menu only on the first
    private void updateHotMenu(int index) {
        boolean visible = index == 0;
        // findItem returns null when the menu has no such item, and then the update is skipped.
        if (menu.findItem(R.id.menu_hot) != null) {
            menu.findItem(R.id.menu_hot).setEnabled(!visible);
            menu.findItem(R.id.menu_hot).setVisible(!visible);
        }
        updateCategoryMenu(visible);

    }

    private void updateCategoryMenu(boolean visible) {
        if (menu.findItem(R.id.menu_category) != null) {
            menu.findItem(R.id.menu_category).setEnabled(visible);
            menu.findItem(R.id.menu_category).setVisible(visible);
        }
    }

    /**
     * The page always changes with smooth scrolling, and anim only decides whether refreshTab
     * runs. refreshTab is posted to the tab strip's queue, so it runs after this call returns.
     * Nothing happens before the pager is bound.
     */
    public void switchTab(int index, boolean anim) {
        if (mViewPager != null) {
            mViewPager.setCurrentItem(index, true);
            if (anim) {
                mTabLayout.post(() -> refreshTab(index));
            }
        }
    }

    final void refreshTab(int index) {
        pagerAdapter.getFragment(index).setupScrollListener();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_hot:
                IntentUtil.startHotActivity(getActivity());
                return true;

            case R.id.menu_category:
                IntentUtil.startCategoryActivity(getActivity());
                return true;

            case R.id.menu_search:
                // Tells the search screen which page it was opened from: type_topic for page 0,
                // type_message for any other page.
                String searchFrom = mViewPager.getCurrentItem() == 0 ? "type_topic" : "type_message";
                IntentUtil.startSearchActivity(getActivity(), searchFrom, null);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public void onEvent(RefreshEvent event) {
        if (pagerAdapter != null && mTabLayout != null) {
            // Refreshes only the selected tab's page. The guards keep events that arrive before
            // setup from touching an unset adapter or tab strip.
            pagerAdapter.getFragment(mTabLayout.getSelectedTabPosition()).refresh();
        }
    }

    public void onEvent(BadgeVisibleEvent event) {
        if (badgeView != null) {
            badgeView.setVisibility(event.isVisible() ? View.VISIBLE : View.INVISIBLE);
        }
    }

    // tips about 'subscribe'
    public void onEvent(TipEvent event) {
        // Only the tip_subscribe key shows a tip. The tip is anchored to the message tab's view
        // and stored under the key that tab selection dismisses.
        if ("tip_subscribe".equals(event.key) && mTabLayout != null) {
            TipHelper.showTip(mTabLayout.findViewById(R.id.lay_tab_message), "tip_tab_message", "在这里接收消息，\n我们提前配置好了一些热门主题", 51);
        }
    }


}
