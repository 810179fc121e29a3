/*
 * Shows the discover page's banners in a LoopPager and marks each banner read the first time its
 * page is selected. onCreate inflates and sizes the pager and registers the page callback. refresh
 * reads the cached "home_banners" list and, when it is non-empty, passes it to setupBanner, which
 * builds the looped views and the adapter. The page callback, onPause and the ReadTaskHost methods
 * all work through ReadMarkManager with this agent as host; the agent keeps one MarkReadTask and
 * posts runnables through the host activity.
 */
package com.weltatix.jike.business.main.ui.agent;

import android.support.annotation.Keep;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.c.a.g;
import com.bumptech.glide.load.m;
import com.weltatix.jike.R;
import com.weltatix.jike.business.readmark.task.MarkReadTask;
import com.weltatix.jike.business.readmark.ReadMarkManager;
import com.weltatix.jike.business.readmark.ReadTaskHost;
import com.weltatix.jike.business.banner.ui.BannerViewHolder;
import com.weltatix.jike.business.main.ui.agent.base.AgentHost;
import com.weltatix.jike.business.main.ui.agent.base.BaseAgent;
import com.weltatix.jike.business.main.ui.agent.base.Section;
import com.weltatix.jike.core.AppCore;
import com.weltatix.jike.core.domain.VoidResult;
import com.weltatix.jike.core.util.ActivityUtils;
import com.weltatix.jike.core.util.DisplayUtils;
import com.weltatix.jike.core.util.ScreenUtils;
import com.weltatix.jike.core.util.ViewInflater;
import com.weltatix.jike.library.data.server.meta.type.banner.Banner;
import com.weltatix.jike.glide.request.GlideRequests;
import com.weltatix.jike.model.api.BannerApi;
import com.weltatix.jike.model.api.PageNameHelper;
import com.weltatix.jike.ui.adapter.BannerPagerAdapter;
import com.weltatix.jike.view.widget.LoopPager;
import com.weltatix.jike.widget.transform.RoundCornerTransform;
import com.weltatix.jike.widget.view.ColorDrawableHelper;

import java.util.ArrayList;
import java.util.List;

@Keep
public class DiscoverBannerAgent extends BaseAgent implements ReadTaskHost {

    @BindView(R.id.view_pager)
    LoopPager loopPager;
    /**
     * Looped copy of the last non-empty banner list; pager positions index into it, so it is
     * replaced together with the adapter's views.
     */
    private List<Banner> bannerList = new ArrayList<>();
    /**
     * The single task slot for ReadTaskHost; setTask overwrites whatever was stored before.
     */
    private MarkReadTask markReadTask;

    public DiscoverBannerAgent(AgentHost host, Section section) {
        super(host, section);
    }

    @Override
    public void onCreate() {
        // Inflates the banner layout into the agent's root view and binds loopPager; every pager
        // call below needs that binding.
        ButterKnife.bind(this, ViewInflater.inflateInto(host.getActivity(), R.layout.layout_discover_banner, getRootView()));

        loopPager.setFixedScroller(800);
        loopPager.setPageMargin(-(int) host.getActivity().getResources()
                .getDimension(R.dimen.banner_page_margin));
        // Sizes come from the screen width: at 1080 px the height is (int) 371.52 = 371 px, the
        // margin is 144 px and the width is 1080 - 2 * 144 = 792 px.
        loopPager.getLayoutParams().height = (int) (ScreenUtils.getScreenWidth() * 0.344F);
        loopPager.setClipChildren(false);
        int margin = (int) (ScreenUtils.getScreenWidth() * 0.13333334f);
        loopPager.getLayoutParams().width = ScreenUtils
                .getScreenWidth() - margin * 2;
        loopPager.a(true, new ScaleTransformer());
        loopPager.requestLayout();
        loopPager.a(new ViewPager.j() {
            @Override
            public void b(int position) {
                // Positions outside bannerList are ignored, which also covers a callback that
                // arrives while the list is still empty.
                if (position >= 0 && position < bannerList.size()) {
                    // Any pending read task for this agent is cancelled first, so only the banner
                    // now shown can be marked.
                    ReadMarkManager.getInstance().cancel(DiscoverBannerAgent.this);
                    Banner banner = bannerList.get(position);
                    // readMarked stops a banner from being marked again when the user pages back
                    // to it.
                    if (!banner.readMarked) {
                        ReadMarkManager.getInstance().markRead(DiscoverBannerAgent.this, banner);
                        banner.readMarked = true;
                    }
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Drops any read mark still pending for this agent while it is paused.
        ReadMarkManager.getInstance().cancel(this);
    }

    @Override
    public io.reactivex.l<Object> refresh() {
        // The lambda ignores the fetched responses and reads the cached list under "home_banners"
        // instead; the final result is always VoidResult.INSTANCE.
        return BannerApi.fetchBanners().d(bannerResponses -> {
            return AppCore.cache().readList("home_banners", Banner.class);
        }).b((io.reactivex.c.f<List<Banner>>) banners -> {
            // An empty list leaves the current pages and bannerList as they were.
            if (!banners.isEmpty()) {
                io.reactivex.l.a(banners)
                        .d((io.reactivex.c.f<Banner>) banner -> banner.setPageName(PageNameHelper.getPageName(loopPager),
                                PageNameHelper.getSubPageName(loopPager)));
                setupBanner(banners);
            }
        }).c(banners -> VoidResult.INSTANCE);
    }

    private void setupBanner(List<Banner> banners) {
        bannerList = LoopPager.toLoopList(banners);
        List<View> bannerViews = getBannerViews(bannerList);
        // The first call creates the adapter; later refreshes reuse it and only swap its views.
        if (loopPager.getAdapter() == null) {
            loopPager.setAdapter(new BannerPagerAdapter(bannerViews));
        } else {
            ((BannerPagerAdapter) loopPager.getAdapter()).setViews(bannerViews);
        }
        // Asks the pager to keep as many off-screen pages as there are looped items.
        loopPager.setOffscreenPageLimit(bannerList.size());
        loopPager.setCurrentItem(2);
    }

    @Override
    public void setUserVisibleHint(boolean isVisible) {
        loopPager.setUserVisibleHint(isVisible);
    }

    /**
     * Builds one view per looped banner in list order, so view i shows bannerList.get(i).
     */
    private List<View> getBannerViews(List<Banner> banners) {
        List<View> list = new ArrayList<>();
        for (final Banner banner : banners) {
            //noinspection ConstantConditions
            final View view = host.getActivity().getLayoutInflater().inflate(R.layout
                    .layout_banner_item, loopPager, false);
            ImageView imageView = (ImageView) view.findViewById(R.id.iv_pic);
            // The picture is loaded with two transforms, the second rounding the corners by 10 dp.
            GlideRequests.with(imageView.getContext())
                    .load(banner.picture.picUrl)
                    .transforms(new m[]{new g(), new RoundCornerTransform(view.getContext(), DisplayUtils.dpToPx(10.0F))})
                    .into(imageView);
            ColorDrawableHelper.create()
                    .radius(10.0F)
                    .shadowAlpha(.5f)
                    .shadowRadius(4.0F)
                    .apply(view);
            // The item supplier recomputes needAnim on every call: it is true only while this
            // view's child index in the pager equals the current item. The second supplier builds
            // the tracking data tagged "banner".
            BannerViewHolder.bind(view, () -> {
                //noinspection ConstantConditions
                banner.needAnim = (loopPager.indexOfChild(view) == loopPager.getCurrentItem());
                return banner;
            }, () -> PageNameHelper.buildTrack(banner, "banner"));
            list.add(view);
        }
        return list;
    }

    /**
     * ReadTaskHost timing is routed through the host activity by ActivityUtils.
     */
    @Override
    public void postDelayed(Runnable runnable, long mills) {
        ActivityUtils.postDelayed(host.getActivity(), runnable, mills);
    }

    @Override
    public void removeCallbacks(Runnable runnable) {
        ActivityUtils.removeCallbacks(host.getActivity(), runnable);
    }

    @Override
    public void setTask(MarkReadTask task) {
        markReadTask = task;
    }

    @Override
    public Object getTask() {
        return markReadTask;
    }

    @Override
    public void clearTask() {
        markReadTask = null;
    }

    /**
     * Scales a page by its offset from the centre. Position is clamped to [-1, 1], and the scale
     * falls linearly from 1 at 0 to 0.8 at ±1; for example, 0.5 gives 0.8 + 0.2 * 0.5 = 0.9, and 3
     * is clamped to 1, giving 0.8.
     */
    private class ScaleTransformer implements ViewPager.g {
        @Override
        public void a(View page, float position) {
            if (position < -1)
                position = -1;
            else if (position > 1)
                position = 1;

            float f = 0.8f;
            float scaleFactor = f + (1 - f) * (1 - Math.abs(position));

            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);
        }
    }
}
