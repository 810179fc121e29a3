/*
 * Home-screen banner agent. onCreate inflates the banner layout, binds its views with Butter Knife
 * and sets the pager's title, scroller and page margin. refresh starts from the FeedApi banner
 * stream and chains the local "banners" cache loader only while the pager shows nothing. It ties
 * the stream to the root view's lifecycle and passes results through isNotEmpty and then
 * showBanners. showBanners wraps the list with LoopPager, builds one view per wrapped bean and
 * puts them in the pager. Each banner view loads its picture and records a tracking event when
 * tapped.
 */
package com.weltatix.jike.ui.agent;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weltatix.jike.R;
import com.weltatix.jike.lib.util.RxTransformers;
import com.weltatix.jike.lib.util.LocalCache;
import com.weltatix.jike.lib.util.UiHandler;
import com.weltatix.jike.lib.framework.EmptySubscriber;
import com.weltatix.jike.lib.framework.image.ImageLoader;
import com.weltatix.jike.lib.framework.image.ImageOptions;
import com.weltatix.jike.model.api.EventTracker;
import com.weltatix.jike.model.api.FeedApi;
import com.weltatix.jike.model.bean.BannerBean;
import com.weltatix.jike.model.bean.SectionBean;
import com.weltatix.jike.ui.adapter.BannerPagerAdapter;
import com.weltatix.jike.ui.agent.base.Agent;
import com.weltatix.jike.ui.agent.base.AgentHost;
import com.weltatix.jike.view.holder.BannerViewHolder;
import com.weltatix.jike.view.widget.DiscoverTitle;
import com.weltatix.jike.view.widget.JikeViewPager;
import com.weltatix.jike.view.widget.LoopPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页 banner 板块
 */
public class HomeBannerAgent extends Agent {

    /**
     * The bound views are filled in by ButterKnife.bind in onCreate and set to null again when the
     * binding is unbound.
     */
    @BindView(R.id.lay_banner)
    View mBannerLayout;
    @BindView(R.id.view_pager)
    JikeViewPager mViewPager;
    @BindView(R.id.discover_title)
    DiscoverTitle mDiscoverTitle;

    public HomeBannerAgent(AgentHost host, SectionBean section) {
        super(host, section);
    }

    @Override
    public void onCreate() {
        View view = View.inflate(host.activity(), R.layout.layout_home_banner, getRootView());
        ButterKnife.bind(this, view);

        mDiscoverTitle.setContent("专题精选");
        mViewPager.setFixedScroller(800);
        mViewPager.setPageMargin((int) host.activity().getResources().getDimension(R.dimen.banner_page_margin));
    }

    @Override
    public void refresh() {
        rx.Observable<List<BannerBean>> netLoader = FeedApi.getBanners();
        rx.Observable<List<BannerBean>> cacheLoader = LocalCache.load("banners", BannerBean.class);
        // True when the pager has no adapter or zero pages, as on the first refresh. Once banners
        // are shown, later refreshes use only the network loader.
        boolean showCache = mViewPager.getAdapter() == null || mViewPager.getAdapter().getCount() == 0;
        netLoader = showCache ? netLoader.e(cacheLoader) : netLoader;
        netLoader.a(RxTransformers.bindLifecycle((com.e.a.a.a.a_2) UiHandler.lifecycleProvider(getRootView().getContext())))
                .b(HomeBannerAgent::isNotEmpty)
                .b(this::showBanners)
                .b(new EmptySubscriber());
    }

    /**
     * Returns false for an empty list, so an empty response does not replace the current banners.
     */
    static Boolean isNotEmpty(List<BannerBean> list) {
        return !list.isEmpty();
    }

    void showBanners(List<BannerBean> list) {
        // Views are built from the wrapped list, not the raw one, so the offscreen limit below
        // counts wrapped entries.
        List<BannerBean> bannerList = LoopPager.wrap(list);
        List<View> views = buildBannerViews(bannerList);

        if (mViewPager.getAdapter() == null) {
            mViewPager.setAdapter(new BannerPagerAdapter(views));
        } else {
            ((BannerPagerAdapter) mViewPager.getAdapter()).setViews(views);
        }

        mViewPager.setAdapter(new BannerPagerAdapter(buildBannerViews(bannerList)));
        // Setting the limit to the wrapped size keeps every banner page alive instead of
        // recreating pages while swiping.
        mViewPager.setOffscreenPageLimit(bannerList.size());
        mViewPager.setCurrentItem(2);
    }

    private List<View> buildBannerViews(List<BannerBean> bannerList) {
        List<View> views = new ArrayList<>();
        for (BannerBean bean : bannerList) {
            // Inflated against the pager with attachToRoot false, so the pager supplies the layout
            // params while the adapter does the attaching.
            View view = host.activity().getLayoutInflater().inflate(R.layout.lay_banner_item, mViewPager,  false);

            ImageView ivPic = (ImageView) view.findViewById(R.id.iv_pic);
            ImageLoader.display(ivPic, bean.pictureUrl, ImageOptions.builder().setCache(false).size(Integer.MIN_VALUE, Integer.MIN_VALUE).build());

            // Every bean gets the ref "PACKAGE_BANNER" before its click listener is set, so the
            // tracked bean carries that ref.
            bean.ref = "PACKAGE_BANNER";
            BannerViewHolder.setBannerListener(host.activity(), view, () -> recordBannerClick(bean));

            views.add(view);
        }
        return views;
    }

    /**
     * Reports the tapped bean to EventTracker and returns the same bean to the caller of the click
     * callback.
     */
    private static BannerBean recordBannerClick(BannerBean url) {
        EventTracker.trackBanner(url);
        return url;
    }

}
