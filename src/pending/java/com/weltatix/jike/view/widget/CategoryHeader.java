/*
 * Horizontal banner strip that loads banners into a paged recycler view filling this frame. The
 * list fetches from BannerApi, has load-more and the empty view turned off, snaps items into
 * place, and reloads on refresh. From a down event until up or cancel, it also asks parent views
 * not to intercept touches.
 */
package com.weltatix.jike.view.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.weltatix.jike.R;
import com.weltatix.jike.business.category.ui.CategoryHeaderAdapter;
import com.weltatix.jike.data.banner.BannerDto;
import com.weltatix.jike.lib.util.DensityUtil;
import com.weltatix.jike.model.api.BannerApi;
import com.weltatix.jike.view.PagedRecyclerView;
import com.weltatix.jike.view.widget.snap.SnapHelperAttacher;
import com.weltatix.jike.widget.view.base.BaseFrameLayout;

import io.reactivex.h_2;

import java.util.List;

public class CategoryHeader extends BaseFrameLayout {

    private PagedRecyclerView<BannerDto> bannerList;

    public CategoryHeader(Context context) {
        this(context, null, 0);
    }

    public CategoryHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CategoryHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initList();
    }

    private void initList() {
        bannerList = new PagedRecyclerView<BannerDto>((getContext())) {
            @Override
            protected h_2<List<BannerDto>> loadData(int loadType) {
                // Every load type, first load or refresh alike, fetches the full banner list from
                // BannerApi.
                return BannerApi.getBanners();
            }

            @Override
            protected boolean isLoadMoreEnabled() {
                return false;
            }

            @Override
            protected RecyclerView.LayoutManager createLayoutManager() {
                return new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            }

            @Override
            protected View createEmptyView(FrameLayout parent) {
                return null;
            }
        };
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        addView(bannerList, params);
        // Side padding with clipToPadding off lets items scroll through the padding area instead
        // of being cut at its edge.
        bannerList.setPadding(DensityUtil.getDimensionPixelSize(R.dimen.jike_list_common_padding), 0, DensityUtil.getDimensionPixelSize(R.dimen.jike_list_common_padding), 0);
        bannerList.setClipToPadding(false);

        // The footer-less adapter is set and the first load started only outside edit mode.
        if (!isInEditMode()) {
            CategoryHeaderAdapter adapter = new CategoryHeaderAdapter(R.layout.list_item_category_header) {
                @Override
                public boolean hasFooter() {
                    return false;
                }
            };

            bannerList.setAdapter(adapter);
            bannerList.refresh();
        }

        new SnapHelperAttacher().attachToRecyclerView(bannerList);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keep the parents from intercepting touch events while pressed
                requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
            // Up or cancel ends the gesture and gives interception back to the parents. In every
            // case the event still goes on to the default handling.
            case MotionEvent.ACTION_CANCEL:
                requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Reloads the banners through the list's own refresh.
     */
    public void refresh() {
        bannerList.refresh();
    }
}
