/*
 * Finds the list container and the empty-state text by id, stores them in the list fragment, and
 * clears both references on unbind so the fragment holds no views after teardown.
 */
package com.weltatix.jike.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weltatix.jike.R;

public class JikeListFragment$$ViewBinder<T extends com.weltatix.jike.ui.fragment.JikeListFragment> implements ButterKnife.ViewBinder<T> {


    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Both views are required, and a missing id fails with the field's name.
        view = finder.findRequiredView(source, R.id.container, "field 'mContainer'");
        target.mContainer = (ViewGroup) finder.castView(view, R.id.container, "field 'mContainer'");
        view = finder.findRequiredView(source, R.id.tv_empty, "field 'mTvEmpty'");
        target.mTvEmpty = (TextView) finder.castView(view, R.id.tv_empty, "field 'mTvEmpty'");
    }

    @Override
    public void unbind(T target) {
        target.mContainer = null;
        target.mTvEmpty = null;
    }


}
