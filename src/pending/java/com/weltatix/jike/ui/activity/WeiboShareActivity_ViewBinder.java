/*
 * Butter Knife view binder for WeiboShareActivity. bind returns a new WeiboShareActivityUnbinder
 * constructed from the given target, finder and source.
 */
package com.weltatix.jike.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WeiboShareActivity_ViewBinder
        implements ViewBinder<WeiboShareActivity> {
    @Override
    public Unbinder bind(Finder finder, final WeiboShareActivity target, Object source) {
        return new WeiboShareActivityUnbinder<>(target, finder, source);
    }
}
