/*
 * Lets the user pick a place. With no query it lists nearby places in one page, and with a query
 * it pages through search results. The first page gets a "no place" entry and any place passed in,
 * placed on top, with chosen flags marking the current selection. Each query change or submit
 * stores the query and reloads. returnChosenPoi hands a place back under the "lbsPoi" extra and
 * finishes.
 */
package com.weltatix.jike.business.lbs.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.core.util.ResourceUtils;
import com.weltatix.jike.core.util.ScreenUtil;
import com.weltatix.jike.library.data.server.meta.Poi;
import com.weltatix.jike.library.data.server.response.PoiListResponse;
import com.weltatix.jike.model.api.IndustryRequest;
import com.weltatix.jike.ui.activity.RgGenericActivity;
import com.weltatix.jike.view.widget.SearchActionBarLayout;
import com.weltatix.jike.view.widget.recyclerview.RecyclerConfig;
import com.weltatix.jike.view.widget.recyclerview.RecyclerViewFactory;
import com.weltatix.jike.tracking.Analytics;

import io.reactivex.c.f;

public class SearchPoiActivity extends RgGenericActivity<Poi> {

    /**
     * An empty or null query means not searching, which selects the nearby request and turns
     * paging off.
     */
    private String query;
    /**
     * The place passed in under "lbsPoi", or null when none was given.
     */
    private Poi chosenPoi;

    @BindView(R.id.lay_root)
    View mLayRoot;
    @BindView(R.id.lay_container)
    ViewGroup mLayContainer;
    @BindView(R.id.lay_search_action_bar)
    SearchActionBarLayout mLaySearchActionBar;

    @Override
    public boolean readIntent(Intent intent) {
        chosenPoi = intent.getParcelableExtra("lbsPoi");
        return super.readIntent(intent);
    }

    @Override
    public void initContent() {
        super.initContent();

        mRecyclerView = RecyclerViewFactory.create(new RecyclerConfig<Poi>(this) {

            @Override
            protected Boolean canLoadMore() {
                // Only search results page; the nearby list is a single request.
                return isSearching();
            }

            @Override
            protected io.reactivex.v<PoiListResponse> loadPage(Object loadMoreKey) {
                boolean isFirstLoad = loadMoreKey == null;
                // The loading indicator is shown only for a first page, not for load-more.
                if (isFirstLoad) {
                    mLaySearchActionBar.setLoading(true);
                }
                io.reactivex.v<PoiListResponse> request;
                if (isSearching()) {
                    request = IndustryRequest.searchPois(query, loadMoreKey);
                } else {
                    request = IndustryRequest.getNearbyPois();
                }
                return request
                        .b((f<PoiListResponse>) response -> addFixedItems(isFirstLoad, response))
                        .e(this::onLoadFinished);
            }

            private void addFixedItems(boolean isFirstLoad, PoiListResponse response) throws Exception {
                // On a non-empty first page, Poi.NONE goes first and the current choice second.
                // For example, results [A, B] with chosenPoi C become [NONE, C, A, B], with only C
                // flagged chosen. Poi.NONE is a shared instance, so its flag is rewritten on each
                // first load. An empty page gets neither entry.
                if (isFirstLoad && !response.data.isEmpty()) {
                    Poi.NONE.chosen = chosenPoi == null;
                    response.data.add(0, Poi.NONE);
                    if (chosenPoi != null) {
                        chosenPoi.chosen = true;
                        response.data.add(1, chosenPoi);
                    }
                }
            }

            private void onLoadFinished() throws Exception {
                mLaySearchActionBar.setLoading(false);
            }
        });
        mAdapter = new PoiSearchAdapter();
        // Shown when the list has no items, which includes empty first pages, since no fixed rows
        // are added to those.
        mAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.layout_no_result, mRecyclerView, false));
        mRecyclerView.setAdapter(mAdapter);
        mLayContainer.addView(mRecyclerView);

        mLaySearchActionBar.setQueryHint(ResourceUtils.getString(R.string.poi_search_hint));
        mLaySearchActionBar.queryChanges().b((f<String>) this::onQueryChanged).a(bindToLifecycle()).a();
        mLaySearchActionBar.setOnQuerySubmitListener(this::onQuerySubmitted);
        mLaySearchActionBar.setOnBackClickListener(this::onBackClicked);

        // The initial load runs with a null query, so it fetches nearby places.
        mRecyclerView.refresh();
    }

    private void onQueryChanged(String s) throws Exception {
        search(s, false);
    }

    private void onQuerySubmitted(String s) {
        search(s, true);
    }

    private void onBackClicked(View v) {
        onBackPressed();
    }

    private void search(String query, boolean clearFocus) {
        // The query is stored before the refresh so loadPage picks search or nearby from it. An
        // emptied query returns to the nearby list.
        this.query = query;
        mRecyclerView.refresh();
        mRecyclerView.resetScroll();
        if (clearFocus) {
            // Only a submit clears focus; a query change while typing keeps focus on the field.
            mLaySearchActionBar.clearFocus();
        }
    }

    private boolean isSearching() {
        return !TextUtils.isEmpty(query);
    }

    public void returnChosenPoi(Poi poi) {
        Analytics.track(Analytics.event("choose_poi", getTrackPage())
                .with("poi_name", poi.name)
        );
        // Uses the same "lbsPoi" key that readIntent reads.
        setResult(RESULT_OK, new Intent().putExtra("lbsPoi", poi));
        finish();
    }

    @Override
    protected void adjustPadding() {
        super.adjustPadding();
        // Top padding equal to the status bar height keeps the root content below the status bar.
        mLayRoot.setPadding(0, ScreenUtil.getStatusBarHeight(), 0, 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_poi;
    }

    @Override
    public String getPageName() {
        return "CHOOSE_POI";
    }
}
