/*
 * Binds the list container of a SearchHistoryListFragment by id, cast to ViewGroup through
 * castView, and nulls the field on unbind.
 */
package com.weltatix.jike.ui.fragment;

import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.weltatix.jike.R;

public class SearchHistoryListFragment$$ViewBinder<T extends SearchHistoryListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mContainer = finder.castView((android.view.View) finder.findRequiredView(source, R.id.container, "field 'mContainer'"), R.id.container, "field 'mContainer'");
    }

    @Override
    public void unbind(T target) {
        target.mContainer = null;
    }
}
