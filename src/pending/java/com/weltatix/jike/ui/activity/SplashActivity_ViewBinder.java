/*
 * Butter Knife view binder for SplashActivity. bind returns a new SplashActivityUnbinder
 * constructed from the given target, finder and source.
 */
package com.weltatix.jike.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SplashActivity_ViewBinder
        implements ViewBinder<SplashActivity> {
    @Override
    public Unbinder bind(Finder finder, final SplashActivity target, Object source) {
        return new SplashActivityUnbinder<>(target, finder, source);
    }
}
