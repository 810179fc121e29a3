/*
 * A search screen that replaces the history panel with a category list and a pager holding one
 * SearchInteractTopicFragment per category. setupHistory builds the category recycler, whose data
 * is the configured topicCategoryRank list with a hot category put first. When that load
 * completes, setupPager creates the pages from the adapter's list. Tapping an unselected category
 * marks it, redraws the list and moves the pager to the same index, so the list and the pager must
 * keep the same order. The clicked flags sit on the shared config objects and are reset when the
 * view is destroyed.
 */
package com.weltatix.jike.business.search.ui.interact;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.weltatix.jike.R;
import com.weltatix.jike.business.search.ui.SearchFragment;
import com.weltatix.jike.data.server.meta.dynamicconfig.DcTopicCategoryRank;
import com.weltatix.jike.global.AppConfig;
import com.weltatix.jike.model.api.Analytics;
import com.weltatix.jike.ui.adapter.JAdapter;
import com.weltatix.jike.ui.adapter.TabFragmentAdapter;
import com.weltatix.jike.view.JRecyclerView;
import com.weltatix.jike.view.widget.JViewPager;

import io.reactivex.Observable;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;

public class SearchInteractContainerFragment extends SearchFragment {

    @BindView
    JViewPager mViewPager;

    private TabFragmentAdapter<SearchInteractTopicFragment> pagerAdapter;
    private JAdapter<InteractTopicCategoryViewHolder, DcTopicCategoryRank> categoryAdapter;
    private JRecyclerView<DcTopicCategoryRank> categoryRecycler;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_search_interact, container, false);
    }

    @Override
    protected void setupHistory(View rootView, Bundle savedInstanceState) {
        // Does not call super, so no SearchHistoryFlowLayout is built and historyLayout stays
        // null; showHistory's null check then skips loadHistory.
        setupCategories(savedInstanceState);
        // Pages are changed by the setCurrentItem call in the category click handler.
        mViewPager.setCanScroll(false);
    }

    private void setupCategories(Bundle savedInstanceState) {
        categoryAdapter = new JAdapter<InteractTopicCategoryViewHolder, DcTopicCategoryRank>() {
            @Override
            protected InteractTopicCategoryViewHolder createHolder(ViewGroup parent) {
                return new InteractTopicCategoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_interact_topic_category, parent, false), this) {
                    @Override
                    public void bindEvents() {
                        super.bindEvents();
                        RxView.clicks(itemView)
                                .a((Predicate<Object>) o -> isClickable())
                                .a((Predicate<Object>) o -> !getData().clicked)
                                .e(o -> {
                                    Analytics.send(Analytics.event("topic_selection", SearchInteractContainerFragment.this.getPageName())
                                            .with("type", "category", "title", getData().name));
                                    // The handler sets clicked to false on the adapter's
                                    // categories before marking the tapped one, so a single row
                                    // stays highlighted.
                                    Observable.fromIterable(categoryAdapter.getDataList())
                                            .b(rank -> {
                                                rank.clicked = false;
                                            })
                                            .g();
                                    getData().clicked = true;
                                    refreshAll();
                                    // The adapter index equals the pager index because setupPager
                                    // adds one fragment per adapter item, in the same order.
                                    mViewPager.setCurrentItem(categoryAdapter.indexOf(getData()), false);
                                });
                    }
                };
            }
        };

        categoryRecycler = new JRecyclerView<DcTopicCategoryRank>(getHostContext()) {

            @Override
            protected Observable<List<DcTopicCategoryRank>> fetchData(int page) {
                // The page argument is ignored. For example, config ranks [A, B] become [hot, A,
                // B]; copying into a new ArrayList leaves the config list itself unchanged.
                return Observable.just(AppConfig.get().base.ugc.topicCategoryRank).c(ranks -> {
                    List<DcTopicCategoryRank> list = new ArrayList<>(ranks);
                    list.add(0, DcTopicCategoryRank.createHotCategory());
                    return list;
                });
            }

            @Override
            protected boolean isLoadMoreEnabled() {
                // A single fetch supplies every category.
                return false;
            }

            @Override
            public void onLoadComplete() {
                super.onLoadComplete();
                // The pager is built only after the categories have loaded, since setupPager reads
                // the adapter's list; each completed load builds a new TabFragmentAdapter.
                setupPager();
            }
        };
        categoryRecycler.setAdapter(categoryAdapter);
        // Index 0 puts the category list ahead of any children the layout already holds in the
        // container.
        mLayHistoryContainer.addView(categoryRecycler, 0);
        categoryRecycler.load();
    }

    private void setupPager() {
        // Uses the child fragment manager, so the page fragments belong to this fragment.
        pagerAdapter = new TabFragmentAdapter<>(getChildFragmentManager());

        Observable.fromIterable(categoryAdapter.getDataList())
                .d(rank -> {
                    SearchInteractTopicFragment fragment = new SearchInteractTopicFragment();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("data", rank);
                    // Without SearchParams the pages get no "questionPreview", so a topic tap
                    // returns the topic to the calling activity instead of opening the post
                    // creator.
                    if (searchOption != null) {
                        bundle.putParcelable("questionPreview", searchOption.questionPreview);
                    }
                    fragment.setArguments(bundle);
                    // The category name becomes the page title.
                    pagerAdapter.addFragment(fragment, rank.name);
                });

        mViewPager.setAdapter(pagerAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The category list holds the same objects as the config list (the ArrayList copy is
        // shallow), so the clicked flags set by taps are reset on them here. The hot category is a
        // new object on each load and is not among them.
        Observable.fromIterable(AppConfig.get().base.ugc.topicCategoryRank)
                .e(rank -> {
                    rank.clicked = false;
                });
    }
}
