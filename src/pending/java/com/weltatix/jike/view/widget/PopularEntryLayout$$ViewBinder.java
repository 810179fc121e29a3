/*
 * Adapts Butter Knife's ViewBinder interface for PopularEntryLayout: each bind call creates a
 * PopularEntryLayout_ViewBinding for the target and returns it as the Unbinder.
 */
package com.weltatix.jike.view.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class PopularEntryLayout$$ViewBinder<T extends PopularEntryLayout> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new PopularEntryLayout_ViewBinding<>(target, finder, source);
    }
}
