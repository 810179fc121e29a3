/*
 * First-run guide screen with two fixed pages, where the selection on the first page feeds the
 * subscription page. initViews colors the pager and builds the pages and adapter. It also wires
 * the skip text view to analytics tracking and the login screen, fades that view in and triggers a
 * feed prefetch. The activity stays registered with EventBusHelper from onCreate to onDestroy.
 * Page index 1 is treated as the subscription page throughout.
 */
package com.weltatix.jike.business.guide;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.b.a.b.b_2;
import com.weltatix.jike.R;
import com.weltatix.jike.global.Navigator;
import com.weltatix.jike.global.event.EventBusHelper;
import com.weltatix.jike.helper.ViewHelper;
import com.weltatix.jike.ktx.common.ColorUtils;
import com.weltatix.jike.model.api.Analytics;
import com.weltatix.jike.model.api.FeedApi;
import com.weltatix.jike.ui.activity.JActivity;
import com.weltatix.jike.view.widget.JViewPager;
import com.weltatix.jike.view.widget.ViewAnimations;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends JActivity {

    @BindView
    JViewPager mViewPager;
    @BindView
    TextView mTvSkipGuide;

    private FirstGuidePage firstPage;
    private SubscriptionGuidePage subscriptionPage;
    private PagerHelper pagerHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so the activity is on the event bus only while
        // it exists.
        EventBusHelper.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mViewPager.setBackgroundColor(ColorUtils.getColor(context(), R.color.jike_background_white));

        initPager();

        // The two consumers record the guide_already_has_account event with this page name and
        // then start the login screen.
        b_2.c(mTvSkipGuide).b((Consumer<Object>) o -> Analytics.track(Analytics.createEvent("guide_already_has_account", getPageName())))
                .b((Consumer<Object>) o -> Navigator.startLogin(this))
                .g();

        ViewAnimations.fadeIn(mTvSkipGuide);

        FeedApi.prefetch().g();
    }

    private void initPager() {
        List<View> pages = new ArrayList<>();

        // The adapter reads pages each time it is called, so filling the list after the adapter is
        // created but before setAdapter is enough.
        PagerAdapter adapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The same view object is both added and returned, which isViewFromObject relies
                // on when it compares by identity.
                container.addView(pages.get(position));
                return pages.get(position);
            }
        };

        firstPage = new FirstGuidePage(mViewPager);
        subscriptionPage = new SubscriptionGuidePage(this, mViewPager);

        // The order of adding fixes the indexes: 0 is the first page and 1 the subscription page,
        // as the listener and onBackPressed assume.
        pages.add(firstPage.getView());
        pages.add(subscriptionPage.getView());

        mViewPager.setAdapter(adapter);
        mViewPager.setCanScroll(false);

        pagerHelper = new PagerHelper(this);
        pagerHelper.attach(mViewPager);

        mViewPager.a(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void b(int position) {
                // The subscription page is filled from what was picked on the first page
                if (position == 1) {
                    subscriptionPage.update(firstPage.getSelection());
                }
            }
        });
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected void onEnterPage() {
        super.onEnterPage();
        ViewHelper.applyActivityStyle(this);
    }

    @Override
    public void onBackPressed() {
        // On the subscription page, back returns to the first page instead of leaving the screen.
        if (mViewPager.getCurrentItem() == 1) {
            mViewPager.setCurrentItem(0);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void finish() {
        // Every finish call is routed through performFinish instead of the framework's own finish.
        performFinish();
    }
}
