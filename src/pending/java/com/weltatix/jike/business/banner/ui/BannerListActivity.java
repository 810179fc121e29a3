/*
 * Shows banners in a paged list that is placed into the layout's container view and refreshed as
 * soon as the views are set up. Pages are fetched through the banner API. A cached list stands in
 * when the cache is read.
 */
package com.weltatix.jike.business.banner.ui;

import android.view.ViewGroup;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.core.cache.CacheStore;
import com.weltatix.jike.data.banner.BannerBean;
import com.weltatix.jike.network.api.BannerApi;
import com.weltatix.jike.ui.activity.JActivity;
import com.weltatix.jike.util.ViewUtils;
import com.weltatix.jike.view.PagingListView;

import java.util.List;

import rx.Observable;

public class BannerListActivity extends JActivity {
    @BindView(R.id.lay_container)
    ViewGroup mContainer;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_container_with_action_bar;
    }

    @Override
    public void initViews() {
        this.adapter = new BannerListAdapter(R.layout.list_item_banner);
        // The list view is subclassed inline so that it supplies both the network source for each
        // page and a cache source, which the paging logic chooses between.
        this.listView = new PagingListView<BannerBean>(this) {
            @Override
            protected Observable<List<BannerBean>> fetchPage(int page) {
                return BannerApi.listBanners(page);
            }

            @Override
            protected Observable<List<BannerBean>> fetchCachedPage(int page) {
                // The page number is ignored here, so every cached page request returns the same
                // stored list.
                return CacheStore.readList("packages", BannerBean.class);
            }
        };
        this.listView.setAdapter(this.adapter);
        this.mContainer.addView(this.listView);
        // The refresh starts only after the list view has its adapter and is attached to the
        // container, so loaded items have somewhere to go.
        refresh();
        ViewUtils.setupContainer(this.mContainer, true);
    }
}
