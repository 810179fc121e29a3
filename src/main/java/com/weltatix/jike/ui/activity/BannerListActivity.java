/*
 * Lists banner objects in a JikeRecyclerView that is built in code and added to the layout's
 * container. Paged requests come from PackageRepository, and the head request reads the list
 * stored under "packages" in PrefsStore. onCreate creates the adapter before the list so
 * setAdapter receives it, and refresh starts the first load.
 */
package com.weltatix.jike.ui.activity;

import android.os.Bundle;
import android.view.ViewGroup;

import com.weltatix.jike.R;
import com.weltatix.jike.model.api.PackageRepository;
import com.weltatix.jike.model.bean.BannerObject;
import com.weltatix.jike.ui.activity.base.SwipeBackActivity;
import com.weltatix.jike.ui.adapter.BannerAdapter;
import com.weltatix.jike.view.JikeRecyclerView;
import com.weltatix.jike.core.util.DisplayUtils;
import com.weltatix.jikelib.util.PrefsStore;

import java.util.List;

import rx.Observable;

public class BannerListActivity extends SwipeBackActivity {
    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_with_action_bar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initAdapter must run first, because initRecyclerView hands the adapter field to
        // setAdapter.
        initAdapter();
        initRecyclerView();
        ViewGroup container = (ViewGroup) findViewById(R.id.container);
        recyclerView.setPadding(0, DisplayUtils.dpToPx(5.0F), 0, DisplayUtils.dpToPx(5.0F));
        container.addView(recyclerView);
    }

    private void initAdapter() {
        adapter = new BannerAdapter(this, R.layout.list_item_banner);

    }

    private void initRecyclerView() {
        // The anonymous subclass supplies both data sources, and each request receives the page
        // number to fetch.
        recyclerView = new JikeRecyclerView<BannerObject>(this) {

            @Override
            protected Observable<List<BannerObject>> createRequest(int page) {
                return PackageRepository.getInstance().getPackages(page);
            }

            @Override
            protected Observable<List<BannerObject>> createHeadRequest(int page) {
                return PrefsStore.getList("packages", BannerObject.class);
            }
        };
        recyclerView.setAdapter(adapter);
        recyclerView.refresh();
    }
}
