/*
 * Shows the vouchers in a paged list inside a pull-to-refresh container. initViews builds a
 * VoucherAdapter for list_item_voucher rows and a LoadMoreRecyclerView whose requestData fetches
 * each page from CustomTopicApi.listVouchers with the given load key. It wraps the list in a
 * JRefreshLayout, adds that to mLayContainer, and then starts loading.
 */
package com.weltatix.jike.business.customtopic.ui;

import android.view.ViewGroup;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.data.customtopic.VoucherBean;
import com.weltatix.jike.data.customtopic.VoucherListResponse;
import com.weltatix.jike.model.api.CustomTopicApi;
import com.weltatix.jike.ui.activity.JActivity;
import com.weltatix.jike.util.ViewUtils;
import com.weltatix.jike.view.JRefreshLayout;
import com.weltatix.jike.view.widget.LoadMoreRecyclerView;

import rx.Observable;

public class VoucherListActivity extends JActivity {

    @BindView
    ViewGroup mLayContainer;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_container_with_action_bar;
    }

    @Override
    public void initViews() {
        ViewUtils.fitStatusBar(mLayContainer);
        adapter = new VoucherAdapter(R.layout.list_item_voucher);
        list = new LoadMoreRecyclerView<VoucherBean, VoucherListResponse>(this) {
            @Override
            protected Observable<VoucherListResponse> requestData(Object loadKey) {
                return CustomTopicApi.listVouchers(loadKey);
            }
        };
        list.setAdapter(adapter);

        JRefreshLayout layoutRefresh = new JRefreshLayout<>(getActivity());
        layoutRefresh.setRecyclerView(list);
        mLayContainer.addView(layoutRefresh);

        // startLoading is called last, once the adapter, list and refresh layout are all wired and
        // in the view tree.
        startLoading();
    }
}
