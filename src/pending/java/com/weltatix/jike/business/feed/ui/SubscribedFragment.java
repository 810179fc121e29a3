/*
 * Root tab showing the subscribed feed in a ViewPager with a TabLayout, a toolbar and a sliding
 * indicator behind the tabs. A SubscribedPageHelper, created in onViewCreated, owns the pages. It
 * receives saved state, show and visibility changes, load-more callbacks and SubscribedFeedEvent
 * data, and it reads host visibility through isShowing. The fragment is registered with EventBus
 * from onCreate to onDestroy. After a NewPersonalUpdateEvent it shows the current user's avatar,
 * and tapping that avatar selects the second tab.
 */
package com.weltatix.jike.business.feed.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import org.greenrobot.eventbus.Subscribe;

import com.weltatix.jike.R;
import com.weltatix.jike.business.account.UserManager;
import com.weltatix.jike.business.personalupdate.data.PersonalUpdateParams;
import com.weltatix.jike.business.personalupdate.event.NewPersonalUpdateEvent;
import com.weltatix.jike.core.util.RxViews;
import com.weltatix.jike.data.user.UserDto;
import com.weltatix.jike.event.feed.SubscribedFeedEvent;
import com.weltatix.jike.global.EventBus;
import com.weltatix.jike.global.Navigator;
import com.weltatix.jike.lib.framework.listener.OnLoadMoreListener;
import com.weltatix.jike.lib.util.DensityUtil;
import com.weltatix.jike.lib.util.DeviceUtils;
import com.weltatix.jike.ui.fragment.BaseTabFragment;
import com.weltatix.jike.ui.image.AvatarLoader;
import com.weltatix.jike.util.StatusBarUtil;
import com.weltatix.jike.widget.drawable.IndicatorDrawable;

public class SubscribedFragment extends BaseTabFragment {
    @BindView
    View mIndicator;
    @BindView
    Toolbar mToolbar;
    @BindView
    ViewPager mViewPager;
    @BindView
    TabLayout mTabLayout;
    @BindView
    ImageView mIvNewPersonalUpdateAvatar;
    @BindView
    View mLaySearchEntry;

    private SubscribedPageHelper feedHelper;

    @Override
    protected boolean isRootPage() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_subscribed, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        setupIndicator();

        // The anonymous subclass ties the helper's visibility check to this fragment's isShowing.
        feedHelper = new SubscribedPageHelper(getContext()) {
            @Override
            protected boolean isHostVisible() {
                return SubscribedFragment.this.isShowing();
            }
        };
        feedHelper.init(view, getChildFragmentManager(), savedInstanceState);

        StatusBarUtil.setupToolbar(mToolbar, getContext());
        StatusBarUtil.fitStatusBar(mViewPager);

        RxViews.clicks(mLaySearchEntry)
                .e(o -> Navigator.openPersonalUpdate((Context) getActivity(), (PersonalUpdateParams) null));

        mIvNewPersonalUpdateAvatar.setOnClickListener(v -> {
            // Index 1 is the second tab. getTabAt returns null when there are fewer tabs, hence
            // the check.
            TabLayout.Tab tab = mTabLayout.getTabAt(1);
            if (tab != null) {
                tab.select();
            }
        });

        // Runs after the helper's init, so the TabLayout is measured with whatever that init set
        // up.
        alignIndicator();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration spans onCreate to onDestroy, which is longer than the view's life. That is
        // why the event handlers check view fields and feedHelper for null.
        EventBus.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.unregister(this);
    }

    private void setupIndicator() {
        // The radius is 20dp. alignIndicator takes twice that as the indicator width, so the two
        // values must change together.
        int radius = DensityUtil.dp2px(20.0F);
        IndicatorDrawable background = new IndicatorDrawable(radius, ContextCompat.getColor(getContext(), R.color.very_dark_gray_40));
        mIndicator.setBackground(background);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Progress is the page index plus the scroll fraction, e.g. halfway from page 0 to
                // page 1 gives 0.5.
                background.setProgress(position + positionOffset);
            }
        });
    }

    private void alignIndicator() {
        int screenWidth = DeviceUtils.getScreenWidth();
        // The TabLayout is measured by hand, capped at the screen size, because it has not been
        // laid out yet during onViewCreated.
        mTabLayout.measure(View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(DeviceUtils.getScreenHeight(getContext()), View.MeasureSpec.AT_MOST));
        int tabWidth = mTabLayout.getMeasuredWidth();
        int indicatorWidth = DensityUtil.dp2px(20.0F) * 2;
        // The tab width minus the indicator width is split into quarters, and each side margin
        // gets one quarter. E.g. a tab width of 720 and an indicator of 120 (20dp at 3x density,
        // doubled) gives a margin of 150.
        int margin = (tabWidth - indicatorWidth) / 4;
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mIndicator.getLayoutParams();
        params.rightMargin = margin;
        params.leftMargin = margin;
        mIndicator.requestLayout();
    }

    /**
     * Ignores out-of-range pages and calls made before the pager or its adapter exist. The page
     * switch is not animated.
     */
    public void selectPage(int page) {
        if (mViewPager != null && mViewPager.getAdapter() != null) {
            if (page >= 0 && page < mViewPager.getAdapter().getCount()) {
                mViewPager.setCurrentItem(page, false);
            }
        }
    }

    @Override
    public void onSaveState(Bundle outState) {
        super.onSaveState(outState);
        feedHelper.saveState(outState);
    }

    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }

    @Override
    public void addCallback(OnLoadMoreListener callback) {
        feedHelper.addOnLoadMoreListener(callback);
    }

    @Subscribe
    public void onEvent(NewPersonalUpdateEvent event) {
        if (mIvNewPersonalUpdateAvatar != null) {
            UserDto loginUser = UserManager.currentUser();
            // The avatar shows only when a user is logged in and is hidden otherwise.
            boolean visible = loginUser != null;
            mIvNewPersonalUpdateAvatar.setVisibility(visible ? View.VISIBLE : View.GONE);
            if (visible) {
                AvatarLoader.load(loginUser, mIvNewPersonalUpdateAvatar);
            }
        }
    }

    @Subscribe
    public void onEvent(SubscribedFeedEvent event) {
        // Events that arrive before onViewCreated creates the helper are dropped.
        if (feedHelper != null) {
            feedHelper.handleEvent(event.data);
        }
    }

    @Override
    public void onShow() {
        super.onShow();
        if (feedHelper != null) {
            feedHelper.onShow();
        }
    }

    @Override
    public String getTitle() {
        // Falls back to the base title until the helper exists and returns a non-empty title.
        return feedHelper != null && !TextUtils.isEmpty(feedHelper.getTitle())
                ? feedHelper.getTitle()
                : super.getTitle();
    }

    @Override
    public void onUserVisibilityChanged(boolean visible) {
        super.onUserVisibilityChanged(visible);
        // Visibility changes are ignored until onViewCreated has created the helper.
        if (feedHelper != null) {
            feedHelper.setUserVisible(visible);
        }
    }
}
