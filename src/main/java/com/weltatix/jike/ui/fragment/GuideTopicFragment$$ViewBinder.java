/*
 * Binds the fragment's hot container from the layout id container_hot and clears it on unbind; the
 * lookup fails if the layout lacks that id.
 */
package com.weltatix.jike.ui.fragment;

import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.weltatix.jike.R;

public class GuideTopicFragment$$ViewBinder<T extends GuideTopicFragment> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, T target, Object source) {
        target.mContainerHot = (ViewGroup) finder.castView((View) finder.findRequiredView(source, R.id.container_hot, "field 'mContainerHot'"), R.id.container_hot, "field 'mContainerHot'");
    }

    @Override
    public void unbind(T target) {
        target.mContainerHot = null;
    }
}
