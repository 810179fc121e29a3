/*
 * Shows topic categories as tabbed, swipeable pages under a header whose background picture, icon,
 * status bar colour and scrim follow the selected category. Categories come from the launching
 * intent, and an all-topics entry is always put first; when the intent brings none, they are
 * fetched from CategoryApi and the pager is built once they arrive. Each page change waits 300 ms,
 * then expands a colour, crossfades between two stacked background views and switches the icon.
 * Icons are cached by URL, and on state restore the pager is rebuilt from saved fragments rather
 * than from the list.
 */
package com.weltatix.jike.ui.activity;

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
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import rx.Observable;
import rx.Subscription;

import app.util.StatusBarUtils;
import com.weltatix.jike.R;
import com.weltatix.jike.lib.helper.EmptySubscriber;
import com.weltatix.jike.core.anim.SimpleAnimatorListener;
import com.weltatix.jike.lib.helper.image.ImageLoader;
import com.weltatix.jike.lib.helper.image.ImageOptions;
import com.weltatix.jike.lib.util.ClipboardUtil;
import com.weltatix.jike.model.api.CategoryApi;
import com.weltatix.jike.data.category.CategoryBean;
import com.weltatix.jike.data.category.CategoryDto;
import com.weltatix.jike.ui.activity.base.BaseActivity;
import com.weltatix.jike.ui.adapter.FragmentListPagerAdapter;
import com.weltatix.jike.business.category.ui.CategoryTopicFragment;
import com.weltatix.jike.util.ColorUtils;
import com.weltatix.jike.view.widget.IconSwitcher;
import com.weltatix.jike.view.widget.ExpandView;
import com.weltatix.jike.view.widget.JViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CategoryPagerActivity extends BaseActivity {
    /**
     * Picks which of the two background views gets the next picture; swapBackgrounds flips it on
     * every page change.
     */
    private boolean bgSwapped;
    /**
     * Index 0 is always the all-topics entry added in addAllCategory, and pager positions index
     * straight into this list.
     */
    private ArrayList<CategoryBean> categories = new ArrayList<>();
    /**
     * Keyed by avatar URL; filled by the off-screen preload and by updateIcon when the icon is not
     * cached yet.
     */
    private Map<String, Drawable> iconCache = new HashMap<>();
    /**
     * Page to open first, already shifted to allow for the prepended all-topics entry.
     */
    private int initIndex;
    /**
     * Kept so a new scrim fade is not started while one is still running.
     */
    private ObjectAnimator scrimAnimator;
    /**
     * Last scrim state that was animated to, compared against each offset callback.
     */
    private boolean scrimShown;
    private Subscription categoriesSubscription;

    @BindView
    ExpandView mExpandView;
    @BindView
    View mFakeScrim;
    @BindView
    ImageView mIvBg;
    @BindView
    ImageView mIvBg2;
    @BindView
    ImageView mIvIcon;
    @BindView
    AppBarLayout mLayAppBar;
    @BindView
    View mLayProgress;
    @BindView
    TabLayout mTabLayout;
    @BindView
    JViewPager mViewPager;
    private FragmentListPagerAdapter<CategoryTopicFragment> adapter;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_category_pager;
    }

    @Override
    public void handleIntent(Intent intent) {
        // The extra is read before addAllCategory, which may shift it by one.
        initIndex = intent.getIntExtra("categoryPagerInitIndex", 0);
        ArrayList list = intent.getParcelableArrayListExtra("categoryListData");
        if (list != null) {
            categories.addAll(list);
        }
        // Runs after the intent list is copied, so the all entry lands in front of it.
        addAllCategory();
    }

    private void addAllCategory() {
        // Moves the index past the entry inserted at 0 so it still names the same category: index
        // 2 of five passed categories becomes 3. With no passed categories the index stays
        // unchanged, which keeps 0 on the all page.
        if (!categories.isEmpty()) {
            initIndex++;
        }
        CategoryBean all = new CategoryBean();
        all.id = 0;
        all.name = "全部";
        all.pictureUrl = ClipboardUtil.getResourceUri(this, R.drawable.bg_category_all_topics).toString();
        all.avatarUrl = ClipboardUtil.getResourceUri(this, R.drawable.ic_category_all_topics).toString();
        // Inserting at 0 makes the all entry page 0 and the first tab.
        categories.add(0, all);
    }

    @Override
    public void initViews() {
        // The toolbar can only be resized once the tab layout has a measured height.
        adjustToolbar(mToolbar, mTabLayout);
        mLayAppBar.addOnOffsetChangedListener((layout, verticalOffset) -> onOffsetChanged(layout, verticalOffset));
    }

    private void onOffsetChanged(AppBarLayout layout, int verticalOffset) {
        boolean shouldShowScrim;
        assert mToolbar != null;
        // verticalOffset becomes more negative as the bar collapses, so the sum is the height
        // still visible. With a 600 px bar and a 200 px toolbar, an offset of -400 leaves 200 ≤
        // 200 and the scrim is shown.
        if (verticalOffset + layout.getHeight() <= mToolbar.getHeight()) {
            shouldShowScrim = true;
        } else {
            shouldShowScrim = false;
        }
        // A change that arrives while a fade is running is skipped and is only picked up by a
        // later offset callback.
        if (scrimAnimator == null || !scrimAnimator.isRunning()) {
            if (shouldShowScrim != scrimShown) {
                // Recorded before the fade starts so repeated callbacks with the same state start
                // no second animation.
                scrimShown = shouldShowScrim;
                scrimAnimator = ObjectAnimator.ofFloat(mFakeScrim, "alpha",
                        new float[]{shouldShowScrim ? 0.0f : 1.0f, shouldShowScrim ? 1.0f : 0.0f});
                scrimAnimator.start();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On restore the pager is rebuilt from the saved fragments, with no network load and no
        // icon preload.
        if (savedInstanceState != null) {
            mLayProgress.setVisibility(View.GONE);
            setupAdapter(savedInstanceState);
            mTabLayout.setupWithViewPager(mViewPager);
            addPageListener();
        } else if (categories.size() == 1) {
            // A size of one means only the all entry is present, so the list is fetched and
            // onCategoriesLoaded builds the pager once it arrives.
            categoriesSubscription = CategoryApi.getInstance().getCategories().doOnNext(list -> onCategoriesLoaded(list)).subscribe(new EmptySubscriber<>());
        } else {
            // The intent already supplied categories, so the pager is built straight away.
            showCategories();
        }
    }

    @Override
    protected void onDestroy() {
        if (categoriesSubscription != null) {
            // Stops a pending fetch from calling onCategoriesLoaded, which touches views, after
            // the activity is gone.
            categoriesSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    private void onCategoriesLoaded(List<CategoryBean> categories) {
        // Appended after the all entry already at index 0.
        this.categories.addAll(categories);
        showCategories();
    }

    private void showCategories() {
        mLayProgress.setVisibility(View.GONE);
        // Off-screen view used only to load the icons into the cache
        ImageView iconView = new ImageView(this);
        // Each avatar is loaded through the same throwaway view only so that its callback fills
        // iconCache ahead of page changes.
        Observable.from(categories).forEach(category -> loadCategoryIcon(iconView, category));
        setupAdapter(null);
        mTabLayout.setupWithViewPager(mViewPager);
        addPageListener();
    }

    private void loadCategoryIcon(final ImageView target, final CategoryBean category) {
        ImageLoader.load(target, category.avatarUrl,
                ImageOptions.builder().keepDrawable(true).callback(drawable -> cacheIcon(category, drawable)).build());
    }

    private void cacheIcon(CategoryBean category, Drawable drawable) {
        // The first drawable delivered for a URL is kept; later loads of that URL do not replace
        // it here.
        if (!iconCache.containsKey(category.avatarUrl)) {
            iconCache.put(category.avatarUrl, drawable);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only saves when pages exist, so a restore with no saved pages falls back to building
        // them from categories.
        if (adapter != null && adapter.getCount() > 0) {
            adapter.saveFragments(outState);
        }
    }

    private void updateIcon(int position) {
        String url = categories.get(position).avatarUrl;
        // A cache hit sets the icon at once; a miss loads it and caches it through
        // setIconAndCache.
        if (iconCache.containsKey(url)) {
            mIvIcon.setImageDrawable(iconCache.get(url));
        } else {
            ImageLoader.load(mIvIcon, url,
                    ImageOptions.builder().keepDrawable(true).callback(drawable -> setIconAndCache(url, drawable)).build());
        }
    }

    private void setIconAndCache(String url, Drawable drawable) {
        mIvIcon.setImageDrawable(drawable);
        // Unlike cacheIcon, this overwrites any drawable already stored for the URL.
        iconCache.put(url, drawable);
    }

    private void adjustToolbar(final Toolbar toolbar, final TabLayout tabLayout) {
        tabLayout.post(() -> adjustToolbarHeight(tabLayout, toolbar));
    }

    static void adjustToolbarHeight(TabLayout tabLayout, Toolbar toolbar) {
        int height = tabLayout.getHeight();
        CollapsingToolbarLayout.LayoutParams params = (CollapsingToolbarLayout.LayoutParams) toolbar.getLayoutParams();
        // The tab height is added on top of the current height, so every call makes the toolbar
        // taller again; it runs once, from initViews. The same amount of bottom padding keeps the
        // toolbar content above the tabs.
        params.height += height;
        toolbar.setLayoutParams(params);
        toolbar.setPadding(0, 0, 0, height);
        toolbar.requestLayout();
    }

    private void setupAdapter(Bundle savedInstanceState) {
        adapter = new FragmentListPagerAdapter<>(getSupportFragmentManager());
        if (savedInstanceState != null) {
            adapter.restoreFragments(savedInstanceState);
        }
        // When restore yields no pages, or on a fresh start, one page is built per category in
        // list order, so pager positions match category indices.
        if (adapter.getCount() == 0) {
            Observable.from(categories).forEach(category -> addCategoryFragment(category));
        }
        mViewPager.setAdapter(adapter);
        // Applies the header state for the first page directly, since no page-selected callback
        // covers it.
        setCurrentCategory(initIndex);
    }

    private void addCategoryFragment(CategoryBean category) {
        CategoryTopicFragment fragment = new CategoryTopicFragment();
        Bundle args = new Bundle();
        // The built page reads its category as "data".
        CategoryDto data = new CategoryDto();
        data.id = category.id;
        args.putParcelable("data", data);
        fragment.setArguments(args);
        // The category name becomes the tab title.
        adapter.addFragment(fragment, category.name);
    }

    private void scheduleScrollTo(final int position) {
        // Guards the categories.get in onPageChanged against positions outside the list.
        if (categories.size() > position) {
            int color = ColorUtils.categoryColor(position);
            // The colour is fixed now, and the header update runs 300 ms later.
            runDelayed(() -> onPageChanged(color, position), 300L);
        }
    }

    private void onPageChanged(int color, int position) {
        // The scrim and status bar take the new colour only once the expansion completes.
        mExpandView.expand(color, () -> setScrimColor(color));
        // The new picture goes into the view that is currently hidden, just before swapBackgrounds
        // brings it forward.
        ImageLoader.load(this.bgSwapped ? mIvBg2 : mIvBg, categories.get(position).pictureUrl);
        swapBackgrounds();
        IconSwitcher.switchIcon(mIvIcon, () -> updateIconFor(position));
    }

    final void setScrimColor(int color) {
        StatusBarUtils.setStatusBarColor(this, color);
        mFakeScrim.setBackgroundColor(color);
    }

    final void updateIconFor(int nextPosition) {
        updateIcon(nextPosition);
    }

    private void swapBackgrounds() {
        this.bgSwapped = !this.bgSwapped;
        // After the flip, target is the view that just got the new picture; it starts transparent,
        // while last, holding the old picture, starts opaque.
        final ImageView target = this.bgSwapped ? mIvBg : mIvBg2;
        ImageView last = this.bgSwapped ? mIvBg2 : mIvBg;
        target.setAlpha(0.0f);
        last.setAlpha(1.0f);
        animateCrossfade(last, target);
    }

    private void addPageListener() {
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(final int position) {
                scheduleScrollTo(position);
            }
        });
    }

    private void setCurrentCategory(int position) {
        mViewPager.setCurrentItem(position);
        // Loads into the view that is showing, without a crossfade; onPageChanged loads into the
        // other one.
        ImageLoader.load(this.bgSwapped ? mIvBg : mIvBg2, categories.get(position).pictureUrl);
        updateIcon(position);
        int color = ColorUtils.categoryColor(position);
        StatusBarUtils.setStatusBarColor(this, color);
        mFakeScrim.setBackgroundColor(color);
        // Marks the scrim as shown, so an offset callback with the bar expanded fades it from 1 to
        // 0.
        scrimShown = true;
        mExpandView.prepareClear(color);
    }

    @Override
    public void addOnScrollListener(RecyclerView.OnScrollListener listener) {
        // Before the pager is built there is no page to forward to, so the listener is dropped.
        if (adapter != null && mViewPager != null) {
            adapter.getFragment(mViewPager.getCurrentItem()).addOnScrollListener(listener);
        }
    }

    private void animateCrossfade(final View showView, final View hideView) {
        // Any running crossfade on these views is ended first, which snaps it to its final alpha,
        // so a fast second page change starts from settled views.
        if (showView.getTag(R.id.auto_recommend_topic_animator) != null) {
            Animator showAnimator = (Animator) showView.getTag(R.id.auto_recommend_topic_animator);
            if (showAnimator.isRunning()) {
                showAnimator.end();
            }
        }
        if (hideView.getTag(R.id.auto_recommend_topic_animator) != null) {
            Animator hideAnimator = (Animator) hideView.getTag(R.id.auto_recommend_topic_animator);

            if (hideAnimator.isRunning()) {
                hideAnimator.end();
            }
        }
        // Despite its name, this animator takes showView's alpha from 1 down to 0 through
        // updateAlpha, while fadeOutAnimator brings hideView up from 0 to 1.
        ValueAnimator fadeInAnimator = ValueAnimator.ofFloat(new float[]{1.0f, 0.0f});
        showView.setTag(R.id.auto_recommend_topic_animator, fadeInAnimator);
        ObjectAnimator fadeOutAnimator = ObjectAnimator.ofFloat(hideView, "alpha", new float[]{0.0f, 1.0f});
        hideView.setTag(R.id.auto_recommend_topic_animator, fadeOutAnimator);
        fadeInAnimator.addUpdateListener(animation -> updateAlpha(showView, fadeOutAnimator, animation));
        fadeInAnimator.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                showView.setVisibility(View.VISIBLE);
                hideView.setVisibility(View.VISIBLE);
            }
        });
        fadeOutAnimator.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // When the fade finishes the old picture is removed from layout and the new one
                // stays visible.
                showView.setVisibility(View.GONE);
                hideView.setVisibility(View.VISIBLE);
            }
        });
        fadeInAnimator.start();
    }

    static void updateAlpha(View showView, Animator fadeOutAnimator, ValueAnimator animation) {
        float fraction = ((Float) animation.getAnimatedValue()).floatValue();
        showView.setAlpha(fraction);
        // The second fade starts once the first passes halfway: at a value of 0.4, hideView begins
        // to appear while showView is still partly visible. The isStarted check keeps it from
        // being started twice.
        if (((double) fraction) < 0.5d && !fadeOutAnimator.isStarted()) {
            fadeOutAnimator.start();
        }
    }
}
