/*
 * Hosts three topic ranking pages, for 7, 30 and 90 days, as tabs over a pager. onCreate builds or
 * restores the pager's fragments through setupPages and then links the tab strip to the pager.
 * onSaveInstanceState writes the adapter's state so that the next setupPages restores it instead
 * of creating new pages. Menu clicks go to the page that is currently showing.
 */
package com.weltatix.jike.business.rank.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.au;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.activity.JActivity;
import com.weltatix.jike.ui.adapter.TabPagerAdapter;
import com.weltatix.jike.util.ViewUtils;
import com.weltatix.jike.view.widget.JViewPager;

public class TopicRankActivity extends JActivity {

    @BindView
    TabLayout mTabLayout;
    @BindView
    JViewPager mViewPager;

    private TabPagerAdapter<TopicRankFragment> pagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rank_topic;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupPages(savedInstanceState);
        // This runs after setupPages has attached the adapter, because the tabs take their titles
        // from the adapter of the pager they are linked to.
        mTabLayout.setupWithViewPager(mViewPager);
        ViewUtils.toggle(findViewById(R.id.lay_content_child), false);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (pagerAdapter != null) {
            pagerAdapter.saveInstanceState(outState);
        }
    }

    private void setupPages(Bundle savedInstanceState) {
        pagerAdapter = new TabPagerAdapter<>(getSupportFragmentManager());
        // Restoring first lets a recreated activity keep its saved fragments, and the count check
        // below then skips building a second set.
        if (savedInstanceState != null) {
            pagerAdapter.restoreInstanceState(savedInstanceState);
        }

        if (pagerAdapter.getFragmentCount() == 0) {
            TopicRankFragment sevenDayFragment = new TopicRankFragment();
            TopicRankFragment thirtyDayFragment = new TopicRankFragment();
            TopicRankFragment ninetyDayFragment = new TopicRankFragment();

            Bundle sevenExtra = new Bundle();
            Bundle thirtyExtra = new Bundle();
            Bundle ninetyExtra = new Bundle();

            // TopicRankFragment reads this same key back, so both places must spell it alike; the
            // pages land at positions 0, 1 and 2 for 7, 30 and 90 days.
            sevenExtra.putInt("rankDaysExtra", 7);
            thirtyExtra.putInt("rankDaysExtra", 30);
            ninetyExtra.putInt("rankDaysExtra", 90);

            sevenDayFragment.setExtras(sevenExtra);
            thirtyDayFragment.setExtras(thirtyExtra);
            ninetyDayFragment.setExtras(ninetyExtra);

            pagerAdapter.addFragment(sevenDayFragment, getString(R.string.tab_7_days));
            pagerAdapter.addFragment(thirtyDayFragment, getString(R.string.tab_30_days));
            pagerAdapter.addFragment(ninetyDayFragment, getString(R.string.tab_90_days));
        }

        mViewPager.setAdapter(pagerAdapter);
    }


    @Override
    public void onMenuItemClick(au.m item) {
        pagerAdapter.getFragment(mViewPager.getCurrentItem()).onMenuItemClick(item);
    }
}
