/*
 * Binds the section item's close button and gradual layer after the base constructor has bound the
 * banner image. If iv_close or lay_gradual is missing from the layout, findRequiredView throws.
 */
package com.weltatix.jike.business.banner.ui;

import android.view.View;

import butterknife.internal.Utils;

import com.weltatix.jike.R;

public class BannerSectionItemViewHolder_ViewBinding extends BannerViewHolder_ViewBinding {
    private BannerSectionItemViewHolder target;

    public BannerSectionItemViewHolder_ViewBinding(BannerSectionItemViewHolder target, View source) {
        super(target, source);

        this.target = target;

        target.ivClose = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose'");
        target.layGradual = Utils.findRequiredView(source, R.id.lay_gradual, "field 'layGradual'");
    }
}
