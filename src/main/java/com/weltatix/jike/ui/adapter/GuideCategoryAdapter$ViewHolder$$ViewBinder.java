/*
 * Looks up the four child views of a category row by id, stores them in the holder's fields, and
 * clears those fields again on unbind; bind must run before the holder uses any of them.
 */
package com.weltatix.jike.ui.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.weltatix.jike.R;

public class GuideCategoryAdapter$ViewHolder$$ViewBinder<T extends GuideCategoryAdapter$ViewHolder> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails when the id is missing from the layout, and the quoted text names
        // the field in that error.
        view = (View) finder.findRequiredView(source, R.id.iv_pic, "field 'ivPic'");
        target.ivPic = finder.castView(view, R.id.iv_pic, "field 'ivPic'");
        view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = (View) finder.findRequiredView(source, R.id.cb_select, "field 'cbSelect'");
        target.cbSelect = finder.castView(view, R.id.cb_select, "field 'cbSelect'");
        // The mask is kept as a plain View, so no cast is needed.
        view = (View) finder.findRequiredView(source, R.id.mask, "field 'mask'");
        target.mask = view;
    }

    @Override
    public void unbind(T target) {
        target.ivPic = null;
        target.tvName = null;
        target.cbSelect = null;
        target.mask = null;
    }
}
