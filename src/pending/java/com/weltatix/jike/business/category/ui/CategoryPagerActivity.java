/*
 * Runs a tabbed pager of topic fragments, one per category. An "all topics" entry is always put at
 * index 0, so tab, page and list positions match. Categories come from the intent or, if it
 * carried none, from the category API before the pager is built. Each page change is delayed and
 * then animates a colour expansion, a crossfade between two background image views and an icon
 * swap. Avatar drawables are kept in a per-URL cache. On restore, the pager is rebuilt from saved
 * fragment state instead of being refetched. App bar offset callbacks separately fade a scrim in
 * or out as the header collapses or expands.
 */
package com.weltatix.jike.business.category.ui;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.au;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.request.target.Target;
import com.weltatix.jike.R;
import com.weltatix.jike.core.rx.EmptySubscriber;
import com.weltatix.jike.data.category.CategoryBean;
import com.weltatix.jike.lib.framework.anim.AnimatorEndListener;
import com.weltatix.jike.lib.framework.image.ImageLoader;
import com.weltatix.jike.lib.framework.image.ImageRequestListener;
import com.weltatix.jike.lib.util.ScreenUtils;
import com.weltatix.jike.lib.util.UriUtils;
import com.weltatix.jike.network.api.CategoryApi;
import com.weltatix.jike.ui.activity.JActivity;
import com.weltatix.jike.ui.adapter.FragmentPagerAdapter;
import com.weltatix.jike.util.AnimUtils;
import com.weltatix.jike.util.ColorUtils;
import com.weltatix.jike.util.ViewUtils;
import com.weltatix.jike.view.widget.ExpandView;
import com.weltatix.jike.view.widget.JViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class CategoryPagerActivity extends JActivity {
    /**
     * Index 0 holds the synthetic "all" entry once parseIntent has run, and each later index is
     * also that category's page position.
     */
    private ArrayList<CategoryBean> categories = new ArrayList<>();
    /**
     * Page to open first, counted after the "all" entry has been inserted.
     */
    private int currentIndex;
    @BindView(R.id.animView)
    ExpandView mExpandView;
    @BindView(R.id.fake_scrim)
    View mFakeScrim;
    @BindView(R.id.iv_bg)
    ImageView mIvBg;
    @BindView(R.id.iv_bg_2)
    ImageView mIvBg2;
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.lay_appbar)
    AppBarLayout mLayAppbar;
    @BindView(R.id.lay_progress)
    View mLayProgress;
    @BindView(R.id.tabs)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    JViewPager mViewPager;
    private FragmentPagerAdapter<CategoryTopicFragment> pagerAdapter;
    /**
     * Kept so that a new scrim fade is not started while one is still running.
     */
    private ObjectAnimator scrimAnimator;
    /**
     * True when mIvBg is the visible background; the next page's picture then loads into mIvBg2.
     */
    private boolean showingFirstBg;
    /**
     * Keyed by avatar URL, so categories sharing a URL share one drawable.
     */
    private Map<String, Drawable> iconCache = new HashMap<>();
    /**
     * Updated only when a scrim animation starts, so it tracks the last animated state rather than
     * the live offset.
     */
    private boolean isCollapsed;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_category_pager;
    }

    @Override
    public boolean parseIntent(Intent i) {
        // Defaults to 0, the "all" page, when the extra is absent.
        this.currentIndex = i.getIntExtra("categoryPagerInitIndex", 0);
        ArrayList<CategoryBean> data = i.getParcelableArrayListExtra("categoryListData");
        if (data != null) {
            this.categories.addAll(data);
        }
        // This must run after the intent list is added, because it shifts currentIndex to account
        // for the entry it prepends.
        addAllCategoryItem();
        // Always accepts the intent, even with no category list, since the list can be fetched
        // later.
        return true;
    }

    @Override
    protected boolean isTranslucent() {
        return false;
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    private void addAllCategoryItem() {
        // The index is shifted only when intent categories exist. For example, a requested index 2
        // becomes 3 once "all" sits at 0. With no categories, the index stays 0 and points at
        // "all".
        if (!this.categories.isEmpty()) {
            this.currentIndex++;
        }
        CategoryBean item = new CategoryBean();
        item.id = 0;
        item.name = "全部";
        item.pictureUrl = UriUtils.fromResource(this, R.drawable.bg_category_all_topics).toString();
        item.avatarUrl = UriUtils.fromResource(this, R.drawable.ic_category_all_topics).toString();
        this.categories.add(0, item);
    }

    @Override
    public void initViews() {
        adjustToolbar(this.mToolbar, this.mTabLayout);
        this.mLayAppbar.a(this::onAppBarOffsetChanged);
    }

    void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        assert this.mToolbar != null;
        // The header counts as collapsed once its visible height is no more than the toolbar's.
        // For example, an app bar of 600 with a toolbar of 200 collapses at offset -400, because
        // 600 - 400 = 200.
        boolean shouldCollapse = appBarLayout.getHeight() + verticalOffset <= this.mToolbar.getHeight();
        // A state change that arrives while the fade is running is skipped. It is picked up on the
        // first offset callback after the fade ends.
        if ((this.scrimAnimator == null || !this.scrimAnimator.isRunning()) && shouldCollapse != this.isCollapsed) {
            this.isCollapsed = shouldCollapse;
            this.scrimAnimator = ObjectAnimator.ofFloat(this.mFakeScrim, "alpha", new float[]{shouldCollapse ? 0.0f : 1.0f, shouldCollapse ? 1.0f : 0.0f});
            this.scrimAnimator.start();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On restore, the pager is rebuilt from the saved fragment state without any network
        // request. Value 8 is View.GONE.
        if (savedInstanceState != null) {
            this.mLayProgress.setVisibility(8);
            setupViewPager(savedInstanceState);
            this.mTabLayout.setupWithViewPager(this.mViewPager);
            bindPageListener();
            return;
        }
        // A size of 1 means only the "all" entry exists, because the intent carried no categories.
        // The list is then fetched, and loadCategories runs after the fetch instead.
        if (this.categories.size() == 1) {
            CategoryApi.listCategories().b(this::addCategories).b(new EmptySubscriber());
        } else {
            loadCategories();
        }
    }

    void addCategories(List<CategoryBean> categoryList) {
        this.categories.addAll(categoryList);
        loadCategories();
    }

    private void loadCategories() {
        this.mLayProgress.setVisibility(8);
        // Preloads every category's avatar into iconCache, so later page switches can usually set
        // the icon without loading it.
        Observable.a(this.categories).c(this::loadAvatarIcon);
        setupViewPager(null);
        this.mTabLayout.setupWithViewPager(this.mViewPager);
        bindPageListener();
    }

    void loadAvatarIcon(CategoryBean data) {
        ImageLoader.with(this).load(data.avatarUrl).fetch(drawable -> cacheIconDrawable(data, drawable));
    }

    void cacheIconDrawable(CategoryBean item, Drawable resource) {
        // The first drawable stored for a URL wins, so a preload finishing after showIcon has
        // cached that URL does not replace it.
        if (!this.iconCache.containsKey(item.avatarUrl)) {
            this.iconCache.put(item.avatarUrl, resource);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The adapter is null while the category fetch is still pending, and nothing is saved
        // then.
        if (this.pagerAdapter != null) {
            this.pagerAdapter.saveState(outState);
        }
    }

    private void showIcon(int position) {
        String url = this.categories.get(position).avatarUrl;
        if (this.iconCache.containsKey(url)) {
            this.mIvIcon.setImageDrawable(this.iconCache.get(url));
        } else {
            final String str = url;
            // On a cache miss, the image loads straight into the icon view and the result is
            // stored under the URL for the next visit.
            ImageLoader.with(this).load(url).listener(new ImageRequestListener<String, Drawable>() {
                @Override
                public boolean onResourceReady(Drawable resource, String model, Target<Drawable> target,
                        boolean isFromMemoryCache, boolean isFirstResource) {
                    CategoryPagerActivity.this.iconCache.put(str, resource);
                    return false;
                }
            }).into(this.mIvIcon);
        }
    }

    private void adjustToolbar(Toolbar toolbar, TabLayout tabLayout) {
        // Once the tabs are measured, grow the toolbar so the tabs fit below it.
        tabLayout.post(() -> {
            int height = tabLayout.getHeight();
            CollapsingToolbarLayout.LayoutParams layoutParams = (CollapsingToolbarLayout.LayoutParams) toolbar.getLayoutParams();
            layoutParams.height += height;
            toolbar.setLayoutParams(layoutParams);
            // The top padding clears the status bar, and the bottom padding keeps the toolbar's
            // content above the tabs that overlap its extra height.
            ViewUtils.setPadding(toolbar, 0, ScreenUtils.getStatusBarHeight(), 0, height);
        });
    }

    private void setupViewPager(Bundle savedInstanceState) {
        this.pagerAdapter = new FragmentPagerAdapter<>(getSupportFragmentManager());
        if (savedInstanceState != null) {
            this.pagerAdapter.restoreState(savedInstanceState);
        }
        // Fragments are added only when restore produced none, so restored pages are not
        // duplicated. Adding them in list order keeps page i tied to categories[i].
        if (this.pagerAdapter.getFragmentCount() == 0) {
            Observable.a(this.categories).c(this::addTopicFragment);
        }
        this.mViewPager.setAdapter(this.pagerAdapter);
        selectPage(this.currentIndex);
    }

    void addTopicFragment(CategoryBean categoryBean) {
        CategoryTopicFragment f = new CategoryTopicFragment();
        Bundle args = new Bundle();
        // The "all" entry passes id 0.
        args.putInt("id", categoryBean.id);
        f.b(args);
        this.pagerAdapter.addFragment(f, categoryBean.name);
    }

    private void scheduleSelectPage(int position) {
        // Positions past the category list are ignored. Valid positions get their colour and are
        // handled after a 300 ms delay.
        if (this.categories.size() > position) {
            int color = ColorUtils.getColorByIndex(position);
            runDelayed(() -> onPageScrolled(color, position), 300L);
        }
    }

    void onPageScrolled(int color, int position) {
        // The scrim takes the new colour only after the expand animation completes.
        this.mExpandView.expand(color, () -> setScrimColor(color));
        // The picture loads into whichever background view is currently hidden, and swapBackground
        // then reveals it.
        ImageLoader.with(this).load(this.categories.get(position).pictureUrl).into(this.showingFirstBg ? this.mIvBg2 : this.mIvBg);
        swapBackground();
        // The icon is replaced from the cache or loader in the middle of the fade.
        AnimUtils.fadeSwitch(this.mIvIcon, () -> onPageSelected(position));
    }

    void setScrimColor(int color) {
        this.mFakeScrim.setBackgroundColor(color);
    }

    void onPageSelected(int i) {
        showIcon(i);
    }

    private void swapBackground() {
        View fade;
        View show;
        // The local names are reversed relative to their roles. The view set to alpha 1 is passed
        // as crossfadeViews' fading view. Starting from showingFirstBg true, the flag becomes
        // false, mIvBg (alpha 1) fades out and mIvBg2 (alpha 0) fades in with the new picture.
        this.showingFirstBg = !this.showingFirstBg;
        if (this.showingFirstBg) {
            fade = this.mIvBg;
        } else {
            fade = this.mIvBg2;
        }
        if (this.showingFirstBg) {
            show = this.mIvBg2;
        } else {
            show = this.mIvBg;
        }
        fade.setAlpha(0.0f);
        show.setAlpha(1.0f);
        crossfadeViews(show, fade);
    }

    private void bindPageListener() {
        // Each position reported by the pager's callback goes through scheduleSelectPage.
        this.mViewPager.a(new ViewPager.j() {
            @Override
            public void b(int position) {
                CategoryPagerActivity.this.scheduleSelectPage(position);
            }
        });
    }

    private void selectPage(int i) {
        this.mViewPager.setCurrentItem(i);
        // The initial picture goes into mIvBg, matching the flag.
        this.showingFirstBg = true;
        ImageLoader.with(this).load(this.categories.get(i).pictureUrl).into(this.mIvBg);
        showIcon(i);
        int color = ColorUtils.getColorByIndex(i);
        this.mFakeScrim.setBackgroundColor(color);
        // The scrim is assumed to be collapsed, so if the header starts expanded, the first offset
        // callback fades the scrim out.
        this.isCollapsed = true;
        this.mExpandView.setColor(color);
    }

    @Override
    public void bindTopicMenu(au.m m) {
        // Nothing is bound before the pager exists; after that, the menu goes to the current
        // page's fragment.
        if (this.pagerAdapter != null && this.mViewPager != null) {
            this.pagerAdapter.getFragment(this.mViewPager.getCurrentItem()).bindTopicMenu(m);
        }
    }

    private void crossfadeViews(final View fade, final View show) {
        // Any crossfade still running on either view is ended first, so rapid page changes never
        // leave two animators driving the same view's alpha.
        if (fade.getTag(R.id.auto_recommend_topic_animator) != null) {
            Animator pre = (Animator) fade.getTag(R.id.auto_recommend_topic_animator);
            if (pre.isRunning()) {
                pre.end();
            }
        }
        if (show.getTag(R.id.auto_recommend_topic_animator) != null) {
            Animator pre = (Animator) show.getTag(R.id.auto_recommend_topic_animator);
            if (pre.isRunning()) {
                pre.end();
            }
        }
        // The fade-out is driven manually through an update listener so that its progress can
        // trigger the fade-in partway through.
        ValueAnimator a = ValueAnimator.ofFloat(new float[]{1.0f, 0.0f});
        fade.setTag(R.id.auto_recommend_topic_animator, a);
        Animator b = ObjectAnimator.ofFloat(show, "alpha", new float[]{0.0f, 1.0f});
        show.setTag(R.id.auto_recommend_topic_animator, b);
        a.addUpdateListener(animation -> {
            float value = (Float) animation.getAnimatedValue();
            fade.setAlpha(value);
            // Start fading in the other view once this one is half gone.
            if (value < 0.5 && !b.isStarted()) {
                b.start();
            }
        });
        a.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Both views are made visible (0 is View.VISIBLE), because the previous crossfade
                // may have left one of them GONE.
                fade.setVisibility(0);
                show.setVisibility(0);
            }
        });
        b.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Once the fade-in finishes, the faded view is removed from layout (GONE), and
                // only the new background remains.
                fade.setVisibility(8);
                show.setVisibility(0);
            }
        });
        a.start();
    }
}
