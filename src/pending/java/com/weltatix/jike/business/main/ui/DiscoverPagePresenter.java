/*
 * Shows one tab and one RecommendTopicsFragment page per category title. updateCategories fills
 * the adapter by title name, reusing pages already in its fragment map, then stores the titles and
 * rebuilds the tabs. observeEmitter refreshes the current page and returns an observable whose
 * emitter is kept in a field. pageCallback, set on every page this class creates, signals through
 * that emitter when a page reports a data change.
 */
package com.weltatix.jike.business.main.ui;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.business.main.ui.topicdetail.RecommendTopicsFragment;
import com.weltatix.jike.core.functions.ActionCallback;
import com.weltatix.jike.core.functions.VoidResult;
import com.weltatix.jike.core.log.Logger;
import com.weltatix.jike.core.night.NightModeable;
import com.weltatix.jike.core.util.CollectionUtils;
import com.weltatix.jike.core.util.DisplayUtils;
import com.weltatix.jike.core.util.ViewInflater;
import com.weltatix.jike.library.data.server.meta.category.CategoryTitle;
import com.weltatix.jike.ktx.common.ColorUtils;
import com.weltatix.jike.ui.adapter.TabPagerAdapter;
import com.weltatix.jike.ui.presenter.PagerFragmentPresenter;
import com.weltatix.jike.view.callback.DataListener;

import org.joor.Reflect;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DiscoverPagePresenter extends PagerFragmentPresenter<RecommendTopicsFragment> {

    @BindView(R.id.lay_tab_container)
    View mLayTabContainer;

    /**
     * Last applied titles; updateCategories compares against this list, and setupTabs builds
     * nothing while it is empty.
     */
    private List<CategoryTitle> categoryTitles = new ArrayList<>();
    /**
     * Notifies {@link DiscoverFragment} when the data of a page has changed.
     */
    private io.reactivex.e_2<Object> emitter;

    public DiscoverPagePresenter(Context context) {
        super(context);
    }

    @Override
    protected void setupAdapter(FragmentManager fm) {
        adapter = new TabPagerAdapter<>(fm);
        mViewPager.setAdapter(adapter);
    }

    @Override
    protected void setupTabs() {
        // With no titles, no tabs are added and the tab container is not made visible.
        if (categoryTitles.isEmpty()) {
            return;
        }
        // setup tab
        mTab.b();
        for (int i = 0; i < categoryTitles.size(); i++) {
            View view = ViewInflater.inflate(context, R.layout.tab_discover_recommend, mViewPager);
            ((TextView) view.findViewById(R.id.tv_title)).setText(categoryTitles.get(i).name);
            TabLayout.Tab tab = mTab.a();
            tab.a(view);
            mTab.a(tab);
        }

        // make item selected
        mViewPager.setCurrentItem(0);
        TabLayout.Tab tab = mTab.a(0);
        if (tab != null) {
            tab.e();
        }

        // make it visible
        mLayTabContainer.setVisibility(View.VISIBLE);

        // watch for theme
        if (mTab instanceof NightModeable) {
            ((NightModeable) mTab).setNightCallback(() ->
                    mTab.setSelectedTabIndicatorColor(ColorUtils.getColor(mTab.getContext(), R.color.jike_accent)));
        }
        // Runs after the tabs are added, so the children whose margins are set already exist.
        applyTabMargins();
    }


    public void updateCategories(List<CategoryTitle> categoryTitles) {
        // An equal list leaves the adapter, the pages and the tabs untouched.
        if (CollectionUtils.isEqual(this.categoryTitles, categoryTitles)) {
            return;
        }
        Map<String, RecommendTopicsFragment> existedPages = adapter.getFragmentMap();
        for (CategoryTitle title : categoryTitles) {
            // Pages are looked up by title name, so a category that stays keeps its page instance
            // and state. Only new names get a page built from the alias, with pageCallback
            // attached.
            RecommendTopicsFragment page = existedPages.get(title.name);
            if (page == null) {
                page = RecommendTopicsFragment.newInstance(title.alias);
                page.setDataListener(pageCallback);
            }
            adapter.addFragment(page, title.name);
        }
        adapter.notifyDataSetChanged();
        // Keeps every page alive: 5 titles give a limit of 4. ViewPager raises values below 1 to
        // 1, as with a single title.
        mViewPager.setOffscreenPageLimit(categoryTitles.size() - 1);
        // Stored only after the adapter is updated, because setupTabs reads this list.
        this.categoryTitles.clear();
        this.categoryTitles.addAll(categoryTitles);
        setupTabs();
    }

    /**
     * Refreshes the current page and returns an observable
     * that emits once the data of a page has changed.
     */
    public Observable<Object> observeEmitter() {
        // A missing pager or adapter, an index outside the adapter or a null page skips the
        // refresh, but an observable is still returned.
        if (mViewPager != null && adapter != null) {
            int curr = mViewPager.getCurrentItem();
            if (curr >= 0 && curr < adapter.getCount()) {
                RecommendTopicsFragment page = adapter.getFragment(curr);
                if (page != null) {
                    page.refresh();
                }
            }
        }
        // Each subscription overwrites the field, so only the latest subscriber is notified.
        return Observable.a(emitter -> this.emitter = emitter);
    }

    private final DataListener pageCallback = new DataListener() {
        @Override
        public void onDataChanged() {
            // Changes reported before any subscription are dropped.
            if (emitter != null) {
                emitter.a((Object) VoidResult.INSTANCE);
                emitter.d();
            }
        }

        @Override
        public void onAction(ActionCallback callback) {
            // Actions from a page run right away on the calling thread.
            callback.call();
        }
    };

    private void applyTabMargins() {
        // 10dp on each side gives 20dp between neighbouring tabs, and the children's padding is
        // removed so that the margins alone set the spacing.
        int spacing = DisplayUtils.dp2px(10.0F);
        try {
            // The strip is looked up by the name mTabStrip. Any failure, including a child whose
            // layout params are not MarginLayoutParams, lands in the catch and is logged, and the
            // remaining tabs are left as they were.
            Object tabStrip = Reflect.a(mTab).b("mTabStrip");
            if (tabStrip instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) tabStrip;
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    View child = viewGroup.getChildAt(i);
                    child.setPadding(0, 0, 0, 0);
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
                    lp.leftMargin = spacing;
                    lp.rightMargin = spacing;
                    child.requestLayout();
                }
            }
        } catch (Exception e) {
            Logger.get().log(e);
        }
    }
}
