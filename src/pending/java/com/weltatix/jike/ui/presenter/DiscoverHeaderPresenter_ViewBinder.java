/*
 * Returns a DiscoverHeaderPresenter_ViewBinding made from the given target, finder and source.
 */
package com.weltatix.jike.ui.presenter;

import butterknife.Unbinder;

public final class DiscoverHeaderPresenter_ViewBinder implements butterknife.a.d_2<DiscoverHeaderPresenter> {
    @Override
    public Unbinder bind(butterknife.a.a_2 finder, DiscoverHeaderPresenter target, Object source) {
        return new DiscoverHeaderPresenter_ViewBinding<>(target, finder, source);
    }
}
