/*
 * Binds the fragment's category list view from the layout id categorys and clears it on unbind;
 * the lookup fails if the layout lacks that id.
 */
package com.weltatix.jike.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.weltatix.jike.R;

public class GuideCategoryFragment$$ViewBinder<T extends GuideCategoryFragment> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, T target, Object source) {
        target.mCategoriesView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.categorys, "field 'mCategoriesView'"), R.id.categorys, "field 'mCategoriesView'");
    }

    @Override
    public void unbind(T target) {
        target.mCategoriesView = null;
    }
}
