/*
 * Builds a banner list when views are set up: an adapter, a list that fetches pages from BannerApi
 * and reads cached data from the store, both placed in the bound container before loading starts.
 * When the container is released, the base release runs first and mContainer is then released
 * through ViewHelper.
 */
package com.weltatix.jike.business.banner.ui;

import android.os.Bundle;
import android.view.ViewGroup;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.core.AppCore;
import com.weltatix.jike.util.ViewHelper;
import com.weltatix.jike.library.data.server.meta.type.banner.Banner;
import com.weltatix.jike.model.api.BannerApi;
import com.weltatix.jike.ui.activity.JActivity;
import com.weltatix.jike.view.JRecyclerView;

import java.util.List;

import io.reactivex.l;

/**
 * Paged list of banners fetched by skip. A cached list stored under the key "packages" is also
 * offered to the list.
 */
public class PackageListActivity extends JActivity {
    @BindView(R.id.lay_container)
    ViewGroup mContainer;

    @Override
    protected int layoutId() {
        return R.layout.layout_container_with_action_bar_right_text;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Each row uses the full list_item_banner layout.
        adapter = new BannerAdapter(R.layout.list_item_banner);

        recyclerView = new JRecyclerView<Banner>(this) {
            @Override
            protected l<List<Banner>> fetchData(int skip) {
                return BannerApi.getBanners(skip);
            }

            @Override
            protected l<List<Banner>> fetchCachedData(int skip) {
                return AppCore.getStore().getList("packages", Banner.class);
            }
        };
        recyclerView.setAdapter(adapter);
        mContainer.addView(recyclerView);

        loadContent();
    }

    @Override
    protected void releaseContainer() {
        super.releaseContainer();
        ViewHelper.release(mContainer);
    }

}
