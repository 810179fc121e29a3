/*
 * Shows one banner's thumbnail with rounded corners and a placeholder while it loads, and passes
 * taps to BannerViewHolder.bindClick.
 */
package com.weltatix.jike.business.category.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.weltatix.fastglide.request.FastGlide;
import com.weltatix.jike.R;
import com.weltatix.jike.business.banner.ui.BannerViewHolder;
import com.weltatix.jike.business.core.viewholder.JViewHolder;
import com.weltatix.jike.data.banner.BannerDto;
import com.weltatix.jike.lib.framework.ViewHolderHost;
import com.weltatix.jike.lib.ui.image.transform.RadiusTransform;
import com.weltatix.jike.lib.util.DensityUtil;

public class CategoryHeaderViewHolder extends JViewHolder<BannerDto>
{

    @BindView
    ImageView ivPic;

    public CategoryHeaderViewHolder(View itemView, ViewHolderHost host)
    {
        super(itemView, host);
    }

    @Override
    public void onCreated()
    {
        super.onCreated();
        // A supplier rather than the item itself, so a tap reads whatever item the holder holds at
        // that moment after recycling.
        BannerViewHolder.bindClick(itemView, () -> getItem(), null);
    }

    @Override
    public void onBind(BannerDto object, int position)
    {
        // The radius is converted from 5 dp to pixels for the current density before the transform
        // is built.
        FastGlide.with(ivPic.getContext())
                .load(object.preferThumbnailUrl())
                .transform(new RadiusTransform(DensityUtil.dp2px(5)))
                .placeholder(R.drawable.round_rect_radius_4_img_placeholder)
                .into(ivPic);
    }
}
