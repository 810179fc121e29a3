/*
 * Finds the iv_pic ImageView in the item view and stores it in the holder's ivBanner field. unbind
 * later clears that field.
 */
package com.weltatix.jike.business.banner.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public class BannerViewHolder_ViewBinding implements Unbinder {
    private BannerViewHolder target;

    public BannerViewHolder_ViewBinding(BannerViewHolder target, View source) {
        this.target = target;

        target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivBanner'", ImageView.class);
    }

    @Override
    public void unbind() {
        BannerViewHolder target = this.target;
        // On a second unbind, target is already null and this throws, so each binding can be
        // released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBanner = null;
    }
}
