/*
 * Binds the banner picture and its mask view by id into BannerViewHolder's fields and clears both
 * on unbind; both lookups are optional, so a missing id leaves that field null.
 */
package com.weltatix.jike.view.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.weltatix.jike.R;

public class BannerViewHolder$$ViewBinder<T extends BannerViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findOptionalView(source, R.id.banner_pic, null);
        target.bannerPic = finder.castView(view, R.id.banner_pic, "field 'bannerPic'");
        view = finder.findOptionalView(source, R.id.mask, null);
        target.mMask = view;
    }

    @Override public void unbind(T target) {
        target.bannerPic = null;
        target.mMask = null;
    }
}
