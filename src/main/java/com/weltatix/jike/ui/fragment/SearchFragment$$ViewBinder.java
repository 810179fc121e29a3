/*
 * Binds the four views of a SearchFragment layout to its fields by id and nulls the same fields on
 * unbind. Each lookup is required, so ButterKnife reports the quoted field name when its view is
 * absent from the layout.
 */
package com.weltatix.jike.ui.fragment;

import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.weltatix.jike.R;

public class SearchFragment$$ViewBinder<T extends SearchFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mNoResult = (android.view.View) finder.findRequiredView(source, R.id.no_result, "field 'mNoResult'");
        // castView casts the found view to the field's declared type, ViewGroup, while the other
        // three fields stay plain View.
        target.mContainer = finder.castView((android.view.View) finder.findRequiredView(source, R.id.container, "field 'mContainer'"), R.id.container, "field 'mContainer'");
        target.mTvFeedback = (android.view.View) finder.findRequiredView(source, R.id.tv_feedback, "field 'mTvFeedback'");
        target.mProgressBar = (android.view.View) finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'");
    }

    @Override
    public void unbind(T target) {
        target.mNoResult = null;
        target.mContainer = null;
        target.mTvFeedback = null;
        target.mProgressBar = null;
    }
}
