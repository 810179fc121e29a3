/*
 * Binds MainActivity's toolbar, navigation list and drawer layout to their fields by resource id,
 * after the parent binder has bound its own fields. bind and unbind mirror each other: every field
 * set in bind is cleared in unbind, once the parent has cleared its own.
 */
package com.weltatix.jike.ui.activity;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.activity.base.JikeActivity$$ViewBinder;

public class MainActivity$$ViewBinder<T extends MainActivity> extends JikeActivity$$ViewBinder<T> {
    /**
     * findRequiredView fails with the quoted field name when the id is absent from the source, so
     * a layout missing any of these three views stops binding at that view.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.navigation, "field 'mNavigation'");
        target.mNavigation = finder.castView(view, R.id.navigation, "field 'mNavigation'");
        view = finder.findRequiredView(source, R.id.drawer_layout, "field 'mDrawerLayout'");
        target.mDrawerLayout = finder.castView(view, R.id.drawer_layout, "field 'mDrawerLayout'");
    }

    @Override public void unbind(T target) {
        super.unbind(target);
        target.mToolbar = null;
        target.mNavigation = null;
        target.mDrawerLayout = null;
    }
}
