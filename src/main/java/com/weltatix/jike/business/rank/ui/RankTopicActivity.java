/*
 * Shows the topic rank as three tab pages. Each page is a RankTopicFragment told its index through
 * the "tabIndex" argument and titled from AppConfig's topicRank titles. The tab strip is tied to
 * the pager after the adapter is set, and refresh completion is routed to the fragment on the
 * current page.
 */
package com.weltatix.jike.business.rank.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerCallbacks.ListEvent;
import com.weltatix.jike.helper.ViewHelper;
import com.weltatix.jike.global.AppConfig;
import com.weltatix.jike.ui.adapter.TabFragmentAdapter;
import com.weltatix.jike.ui.activity.JActivity;
import com.weltatix.jike.view.widget.JViewPager;

public class RankTopicActivity extends JActivity {

    @BindView
    JViewPager mViewPager;
    @BindView
    TabLayout mTabLayout;

    private TabFragmentAdapter<RankTopicFragment> tabAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rank_topic;
    }

    @Override
    public void onCreateWithLayout(Bundle savedInstanceState) {
        setupTabs();
        mTabLayout.setupWithViewPager(mViewPager);
    }

    private void setupTabs() {
        tabAdapter = new TabFragmentAdapter<>(getSupportFragmentManager());
        for (int i = 0; i < 3; i++) {
            RankTopicFragment rankTopicFragment = new RankTopicFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("tabIndex", i);
            rankTopicFragment.setArguments(bundle);
            // The title stays an empty string whenever reading the configured entry throws for any
            // reason, so a tab is still added for each index.
            String title = "";
            try {
                title = AppConfig.instance().base.topicRank.titles.get(i);
            } catch (Exception e) {
                // swallow
            }
            tabAdapter.addFragment(rankTopicFragment, title);
        }
        mViewPager.setAdapter(tabAdapter);
        // Keeps every other page in memory: with three pages the limit is 2, so switching tabs
        // does not tear down any tab's fragment view.
        mViewPager.setOffscreenPageLimit(tabAdapter.getCount() - 1);
    }

    @Override
    public void finishRefresh(ListEvent event) {
        tabAdapter.getFragment(mViewPager.getCurrentItem()).finishRefreshIfVisible(event);
    }

    @Override
    protected void applyContainerInsets() {
        super.applyContainerInsets();
        ViewHelper.adjustContainer(findViewById(R.id.lay_container));
    }
}
