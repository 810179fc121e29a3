/*
 * Shows one pager page per category, each a CategoryTopicFragment, under a collapsing header whose
 * picture, icon and scrim color follow the selected page. handleIntent copies the category list
 * and start index from the intent and puts a synthetic "all" entry at index 0. onCreateWithLayout
 * then restores fragments from saved state, fetches categories when the intent gave none, or
 * builds the pages at once. The page listener is added only after the adapter and first page are
 * set, so later page changes run scheduleColorUpdate, which cross-fades between two background
 * image views.
 */
package com.weltatix.jike.business.category.ui;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.target.Target;
import com.weltatix.fastglide.request.FastGlide;
import com.weltatix.jike.R;
import com.weltatix.jike.data.category.CategoryDto;
import com.weltatix.jike.core.anim.SimpleAnimatorListener;
import com.weltatix.jike.lib.util.ClipboardUtil;
import com.weltatix.jike.model.api.BannerApi;
import com.weltatix.jike.ui.activity.JActivity;
import com.weltatix.jike.util.ColorUtils;
import com.weltatix.jike.view.widget.ExpandView;
import com.weltatix.jike.view.widget.IconSwitcher;
import com.weltatix.jike.view.widget.JViewPager;
import app.uikit.AnimatorUtils;
import app.util.RxUtils;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CategoryDetailActivity extends JActivity
{

    @BindView
    ImageView mIvBg;
    @BindView
    ImageView mIvBg2;
    @BindView
    ImageView mIvIcon;
    @BindView
    AppBarLayout mLayAppbar;
    @BindView
    TabLayout mTabLayout;
    @BindView
    ExpandView mExpandView;
    @BindView
    View mFakeScrim;
    @BindView
    View mLayProgress;
    @BindView
    JViewPager mViewPager;

    /**
     * False means mIvBg2 is the background in view and mIvBg is the one the next swap fades in;
     * swapBackgrounds flips it.
     */
    boolean altBgShown;

    ArrayList<CategoryDto> categories = new ArrayList<>();
    private String refSource;

    /**
     * Page chosen in createAdapter; addAllCategory shifts it by one when intent entries exist so
     * it still names the same category.
     */
    private int currentIndex;
    com.weltatix.jike.ui.adapter.FragmentListPagerAdapter<CategoryTopicFragment> pagerAdapter;

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_category_pager;
    }

    public int getStatusBarColor()
    {
        return androidx.core.content.ContextCompat.getColor(this, R.color.white);
    }

    @Override
    public boolean handleIntent(Intent intent)
    {
        currentIndex = intent.getIntExtra("categoryPagerInitIndex", 0);
        ArrayList<CategoryDto> list = intent.getParcelableArrayListExtra("categoryListData");
        // Without the extra only the "all" entry remains, which makes onCreateWithLayout fetch the
        // list.
        if (list != null)
        {
            categories.addAll(list);
        }
        refSource = intent.getStringExtra("ref");
        // Must run after the intent list is copied so the shift and the prepend line up. Example:
        // 5 entries with index 2 become 6 entries with index 3, still the same category.
        addAllCategory();
        return true;
    }

    @Override
    protected void setupToolbar(Toolbar toolbar)
    {
        super.setupToolbar(toolbar);
        toolbar.setTitle("");
    }

    protected boolean isToolbarDividerEnabled()
    {
        return false;
    }

    @Override
    protected boolean isSwipeBackEnabled()
    {
        return false;
    }

    private void addAllCategory()
    {
        if (!categories.isEmpty())
        {
            currentIndex++;
        }
        CategoryDto all = new CategoryDto();
        // Id 0 marks this entry; CategoryTopicFragment then queries by ref instead of by category
        // id.
        all.id = 0;
        all.name = "全部";
        all.pictureUrl = ClipboardUtil.getResourceUri(this, R.drawable.illustration_category_all_topics_bg).toString();
        all.avatarUrl = ClipboardUtil.getResourceUri(this, R.drawable.ic_category_big_choiceness).toString();
        all.ref = refSource;
        categories.add(0, all);
    }

    @Override
    public void onCreateWithLayout(Bundle savedInstanceState)
    {
        mLayAppbar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            // Example: a 600 px bar at offset -350 leaves 250 px; with a 112 px toolbar and 144 px
            // tabs the limit is 256, so it counts as collapsed.
            int visibleHeight = appBarLayout.getHeight() + verticalOffset;
            assert mToolbar != null;
            boolean collapsed = visibleHeight <= mToolbar.getHeight() + mTabLayout.getHeight();
            // An animator starts only when the state flips, not on every offset change; the
            // previous one is cancelled first so two animators don't drive the scrim's alpha at
            // once.
            if (collapsed != appBarCollapsed)
            {
                appBarCollapsed = collapsed;
                if (scrimAnimator != null)
                {
                    AnimatorUtils.cancel(scrimAnimator, false);
                }
                scrimAnimator = ObjectAnimator.ofFloat(mFakeScrim, "alpha", collapsed ? 0f : 1f, collapsed ? 1f : 0f);
                scrimAnimator.start();
            }
        });
        if (savedInstanceState != null)
        {
            mLayProgress.setVisibility(View.GONE);

            createAdapter(savedInstanceState);
            mTabLayout.setupWithViewPager(mViewPager);
            bindPageListener();
        }
        else if (categories.size() == 1)
        {
            // Only the "all" entry exists, so the list is fetched and pages are built when it
            // arrives. On error only page 0's picture, icon and color are applied; no adapter is
            // created and the progress view stays.
            BannerApi.listCategories()
                    .doOnNext(list -> {
                        categories.addAll(list);
                        populateTabs();
                    })
                    .doOnError(throwable -> selectPage(0))
                    .as(RxUtils.bindUntilDestroy(this)).subscribe();
        }
        else
        {
            populateTabs();
        }
    }

    /**
     * Hides the progress view and starts one icon prefetch per category into iconCache, then
     * builds the pager and tabs without waiting for those loads.
     */
    final void populateTabs()
    {
        mLayProgress.setVisibility(View.GONE);

        Observable.fromIterable(categories)
                .forEach(category -> FastGlide.with(this).load(category.avatarUrl).into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                    if (!iconCache.containsKey(category.avatarUrl))
                    {
                        iconCache.put(category.avatarUrl, drawable);
                    }
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }
                }));
        createAdapter(null);
        mTabLayout.setupWithViewPager(mViewPager);
        bindPageListener();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // The adapter is still null if state is saved while the fetch is pending; saved fragments
        // are read back by restoreFragments in createAdapter.
        if (pagerAdapter != null)
        {
            pagerAdapter.saveFragments(outState);
        }
    }

    Map<String, Drawable> iconCache = new HashMap<>();

    private void loadIcon(int selectedPage)
    {
        // A cached drawable is set at once; otherwise Glide loads into mIvIcon and the listener
        // stores the result for the next visit to this page.
        final String avatarUrl = categories.get(selectedPage).avatarUrl;
        if (iconCache.containsKey(avatarUrl))
        {
            mIvIcon.setImageDrawable(iconCache.get(avatarUrl));
        }
        else
        {
            FastGlide.with(this).load(avatarUrl).listener(new com.weltatix.fastglide.SimpleRequestListener<Drawable>()
            {


                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource)
                {
                    iconCache.put(avatarUrl, resource);
                    return super.onResourceReady(resource, model, target, dataSource, isFirstResource);
                }
            }).into(mIvIcon);
        }
    }

    private void createAdapter(Bundle savedInstanceState)
    {
        pagerAdapter = new com.weltatix.jike.ui.adapter.FragmentListPagerAdapter<>(getSupportFragmentManager());
        if (savedInstanceState != null)
        {
            pagerAdapter.restoreFragments(savedInstanceState);
        }
        // Only an empty adapter gets fresh fragments: one per category, titled with its name, with
        // the category under "data" for CategoryTopicFragment.readArguments.
        if (pagerAdapter.getCount() == 0)
        {
            Observable.fromIterable(categories).forEach(category -> {
                CategoryTopicFragment fragment = new CategoryTopicFragment();
                Bundle arguments = new Bundle();
                arguments.putParcelable("data", category);
                fragment.setArguments(arguments);
                pagerAdapter.addFragment(fragment, category.name);
            });
        }
        mViewPager.setAdapter(pagerAdapter);
        // The page listener is not bound yet, so this first selection doesn't reach
        // scheduleColorUpdate; selectPage sets the header directly.
        selectPage(currentIndex);
    }

    ObjectAnimator scrimAnimator;

    private void scheduleColorUpdate(int selectedPage)
    {
        // Skips indices past the list. After 300 ms the expand view fills with the page's color
        // and sets the scrim to it when done, the new picture loads, the backgrounds cross-fade
        // and the icon switches.
        if (categories.size() > selectedPage)
        {
            final int color = ColorUtils.categoryColor(selectedPage);
            postDelayed(() -> {
                mExpandView.expand(color, () -> mFakeScrim.setBackgroundColor(color));
                FastGlide.with(this)
                        .load(categories.get(selectedPage).pictureUrl)
                        .into(altBgShown ? mIvBg2 : mIvBg);
                swapBackgrounds();
                IconSwitcher.switchIcon(mIvIcon, () -> loadIcon(selectedPage));
            }, 300);
        }
    }

    final void swapBackgrounds()
    {
        altBgShown = !altBgShown;
        final View expandedBg = altBgShown ? mIvBg : mIvBg2;
        final View hiddenBg = altBgShown ? mIvBg2 : mIvBg;

        expandedBg.setAlpha(0f);
        hiddenBg.setAlpha(1f);
        crossFade(hiddenBg, expandedBg);
    }

    private void bindPageListener()
    {
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener()
        {
            @Override
            public void onPageSelected(int selectedPage)
            {
                scheduleColorUpdate(selectedPage);
            }
        });
    }

    boolean appBarCollapsed;

    private void selectPage(int pageIndex)
    {
        // Sets the page and header at once, without animation: picture, icon, scrim color, and the
        // expand view prepared with the same color.
        mViewPager.setCurrentItem(pageIndex);
        // The picture goes into the view that is showing; the first swap loads into the other one.
        FastGlide.with(this)
                .load(categories.get(pageIndex).pictureUrl)
                .into(altBgShown ? mIvBg : mIvBg2);

        loadIcon(pageIndex);

        final int fakeScrimColor = ColorUtils.categoryColor(pageIndex);
        mFakeScrim.setBackgroundColor(fakeScrimColor);
        // True makes the first offset callback on an expanded bar count as a flip, fading the
        // scrim from 1 to 0.
        appBarCollapsed = true;
        mExpandView.prepareClear(fakeScrimColor);
    }

    /**
     * Fades {@code from} out and {@code to} in.
     *
     * @param from  The view going away.
     * @param to    The view coming in.
     */
    private void crossFade(final View from, final View to)
    {

        // Each view keeps its current fade animator under this tag; any still running on either
        // view is ended first, jumping to its final alpha, so an old fade stops writing alpha
        // before the new one starts.
        if (from.getTag(R.id.auto_recommend_topic_animator) != null)
        {
            Animator a = (Animator) from.getTag(R.id.auto_recommend_topic_animator);
            if (a.isRunning())
            {
                a.end();
            }
        }

        if (to.getTag(R.id.auto_recommend_topic_animator) != null)
        {
            Animator a = (Animator) to.getTag(R.id.auto_recommend_topic_animator);
            if (a.isRunning())
            {
                a.end();
            }
        }

        // The outgoing alpha is driven by hand from this animator's value so the fade-in can be
        // started at its midpoint.
        final ValueAnimator animator = ValueAnimator.ofFloat(1, 0);
        from.setTag(R.id.auto_recommend_topic_animator, animator);

        final Animator alpha = ObjectAnimator.ofFloat(to, "alpha", 0, 1);
        to.setTag(R.id.auto_recommend_topic_animator, alpha);
        // the incoming view starts fading in once the outgoing one is half transparent
        animator.addUpdateListener(animation -> {
            float value = (Float) animation.getAnimatedValue();
            from.setAlpha(value);
            // Example: the first update below 0.5, say 0.48, starts the fade-in; isStarted keeps
            // later updates from starting it again.
            if (value < 0.5 && !alpha.isStarted())
            {
                alpha.start();
            }
        });
        animator.addListener(new SimpleAnimatorListener()
        {
            @Override
            public void onAnimationStart(Animator animation)
            {
                from.setVisibility(View.VISIBLE);
                to.setVisibility(View.VISIBLE);
            }
        });
        alpha.addListener(new SimpleAnimatorListener()
        {
            @Override
            public void onAnimationEnd(Animator animation)
            {
                from.setVisibility(View.GONE);
                to.setVisibility(View.VISIBLE);
            }
        });
        animator.start();
    }
}
