/*
 * Shows a banner's thumbnail as a header cell and hands clicks to BannerViewHolder's shared banner
 * listener. The listener reads the item through getItemWithRef, which tags it with a fixed ref
 * before it is used.
 */
package com.weltatix.jike.view.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.lib.core.image.ImageLoader;
import com.weltatix.jike.lib.core.image.ImageOptions;
import com.weltatix.jike.lib.core.image.transform.CircleTransformation;
import com.weltatix.jike.lib.core.image.transform.RoundedCornersTransformation;
import com.weltatix.jike.lib.framework.ViewHolderHost;
import com.weltatix.jike.lib.util.DensityUtils;
import com.weltatix.jike.model.bean.BannerBean;

public class CategoryHeaderViewHolder extends JikeViewHolder<BannerBean> {

    @BindView(R.id.iv_pic)
    ImageView ivPic;

    public CategoryHeaderViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
    }

    @Override
    public void initView() {
        super.initView();
        // The listener receives a supplier rather than the item, so each click reads whatever item
        // is bound at that moment.
        BannerViewHolder.setBannerListener(itemView.getContext(), itemView, this::getItemWithRef);
    }

    private BannerBean getItemWithRef() {
        // Returns null when no item is bound. Otherwise it overwrites ref on the bound bean itself
        // on every call.
        BannerBean bannerBean = getItem();
        if(bannerBean!=null){
            bannerBean.ref = "PACKAGE_EDITOR_CHOICE";
        }
        return bannerBean;
    }

    @Override
    public void updateView(BannerBean item, int position) {
        // Applies a circle transform and then 5dp rounded corners, with a rounded placeholder
        // shown until the image loads.
        ImageLoader.load(ivPic, item.thumbnailUrl, ImageOptions.builder()
                .transformations(
                        new CircleTransformation(itemView.getContext()),
                        new RoundedCornersTransformation(itemView.getContext(), DensityUtils.dp(5))
                )
                .placeholder(R.drawable.round_corner_img_placeholder)
                .build());
    }
}
