/*
 * Shows topic rankings for 7, 30 and 90 days as three TopicRankFragment tabs in a view pager
 * linked to a tab layout. The adapter is rebuilt in each onCreate. Fragments saved in
 * onSaveInstanceState are restored first, and new ones are created only when none came back.
 * Scroll listeners are forwarded to the fragment of the tab currently shown.
 */
package com.weltatix.jike.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.activity.base.BaseActivity;
import com.weltatix.jike.ui.adapter.CategoryFragmentAdapter;
import com.weltatix.jike.ui.fragment.TopicRankFragment;
import com.weltatix.jike.view.widget.JikeViewPager;

public class TopicRankActivity extends BaseActivity {

    @BindView
    JikeViewPager mViewPager;
    @BindView
    TabLayout mTabLayout;

    private CategoryFragmentAdapter<TopicRankFragment> fragmentAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rank_topic;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupFragments(savedInstanceState);
        // Must follow setupFragments, because the tab layout takes its tabs from the adapter
        // already set on the pager.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Nothing is saved before the adapter exists or while it holds no fragments.
        if (fragmentAdapter != null && fragmentAdapter.hasFragments()) {
            fragmentAdapter.saveFragments(outState);
        }
    }

    private void setupFragments(Bundle savedInstanceState) {
        fragmentAdapter = new CategoryFragmentAdapter<>(getSupportFragmentManager());
        if (savedInstanceState != null) {
            fragmentAdapter.restoreFragments(savedInstanceState);
        }

        // Zero on a fresh start or when nothing was restored. Restored fragments keep their own
        // arguments, so the three tabs are never added twice.
        if (fragmentAdapter.getCount() == 0) {
            // 7 天topic排行
            TopicRankFragment topicRankFragment7d = new TopicRankFragment();

            // 30 天topic排行
            TopicRankFragment topicRankFragment30d = new TopicRankFragment();

            // 90 天topic排行
            TopicRankFragment topicRankFragment90d = new TopicRankFragment();

            Bundle bundle7d = new Bundle();
            Bundle bundle30d = new Bundle();
            Bundle bundle90d = new Bundle();

            // The three tabs differ only in this value: 7, 30 or 90 under rankDaysExtra.
            bundle7d.putInt("rankDaysExtra", 7);
            bundle30d.putInt("rankDaysExtra", 30);
            bundle90d.putInt("rankDaysExtra", 90);

            topicRankFragment7d.setArguments(bundle7d);
            topicRankFragment30d.setArguments(bundle30d);
            topicRankFragment90d.setArguments(bundle90d);

            fragmentAdapter.addFragment(topicRankFragment7d, getString(R.string.tab_7_days));
            fragmentAdapter.addFragment(topicRankFragment30d, getString(R.string.tab_30_days));
            fragmentAdapter.addFragment(topicRankFragment90d, getString(R.string.tab_90_days));
        }
        mViewPager.setAdapter(fragmentAdapter);
    }

    @Override
    public void addScrollListener(RecyclerView.OnScrollListener listener) {
        // Only the fragment on the current page receives the listener; fragments on other tabs are
        // not given it.
        fragmentAdapter.getFragment(mViewPager.getCurrentItem()).addScrollListener(listener);
    }
}
